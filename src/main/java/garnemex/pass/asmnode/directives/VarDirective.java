/*
 * Binds a name to the value of an expression when the main pass reaches the directive.
 */
package garnemex.pass.asmnode.directives;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.expressions.expr.ExprNode;
import garnemex.pass.valueholder.VariableValueHolder;
import garnemex.state.EvaluationState;

public class VarDirective extends Directive {

	private String name;
	private ExprNode valueExpr;

	public VarDirective(String name, ExprNode valueExpr, SourceRange range) {
		super(range);
		this.name = name;
		this.valueExpr = valueExpr;
	}

	/**
	 * Evaluation happens only in the main pass, in file order, so only code that runs later can
	 * read the variable. Redefining a name replaces its holder.
	 */
	@Override
	public AsmNode executePass(EvaluationState state) {
		state.variables.put(name, new VariableValueHolder(valueExpr.evaluate(state)));
		return this;
	}
}
