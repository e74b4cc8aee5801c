/*
 * Expression that reads a named variable, either from the current scope or as a member of a
 * receiver value.
 */
package garnemex.pass.expressions.expr;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.valueholder.IValueHolder;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class VariableNode extends ExprNode {

	private ExprNode owner;
	private String name;
	private SourceRange range;

	public VariableNode(ExprNode owner, String name, SourceRange range) {
		this.owner = owner;
		this.name = name;
		this.range = range;
	}

	@Override
	public Value evaluate(EvaluationState state) {
		// Without a receiver, the name is looked up in the state's variable map; with one, the
		// receiver is evaluated and asked for the member. A null holder from either path is
		// reported as, for example, "Unknown symbol: q".
		IValueHolder holder = owner == null ? state.variables.get(name) : owner.evaluate(state).localGetVariable(name, range);
		if (holder == null) {
			throw new AsmErrorException("Unknown symbol: " + name, range);
		}
		return holder.get(state, range);
	}
}
