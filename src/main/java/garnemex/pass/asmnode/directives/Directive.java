/*
 * Base for top-level directives; it holds the statement's source range for error reporting.
 */
package garnemex.pass.asmnode.directives;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;

public abstract class Directive extends AsmNode {

	protected SourceRange range;

	public Directive(SourceRange range) {
		this.range = range;
	}
}
