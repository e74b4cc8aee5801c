/*
 * An assembly error that carries its message and the source location where it was found.
 */
package garnemex.common.exceptions;

import garnemex.parsing.sourcelocation.SourceRange;

public class AsmErrorException extends AsmException {

	public AsmErrorException(String message, SourceRange range) {
		super(message, range);
	}
}
