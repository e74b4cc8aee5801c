/*
 * Base unchecked exception for assembly failures; range records the file and line that are
 * reported alongside the message.
 */
package garnemex.common.exceptions;

import garnemex.parsing.sourcelocation.SourceRange;

public class AsmException extends RuntimeException {

	public SourceRange range;

	public AsmException(String message, SourceRange range) {
		super(message);
		this.range = range;
	}
}
