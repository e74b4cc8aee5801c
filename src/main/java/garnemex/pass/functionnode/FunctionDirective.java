/*
 * Base for statements inside a function body; it holds the statement's source range for error
 * reporting.
 */
package garnemex.pass.functionnode;

import garnemex.parsing.sourcelocation.SourceRange;

public abstract class FunctionDirective extends FunctionNode {

	protected SourceRange range;

	public FunctionDirective(SourceRange range) {
		this.range = range;
	}
}
