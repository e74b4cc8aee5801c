/*
 * Expression that calls a function, either a global one or a method looked up on a receiver value.
 */
package garnemex.pass.expressions.expr;

import java.util.ArrayList;
import java.util.List;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class CallNode extends ExprNode {

	private ExprNode owner;
	private String name;
	private List<ExprNode> args;
	private SourceRange range;

	public CallNode(ExprNode owner, String name, List<ExprNode> args, SourceRange range) {
		this.owner = owner;
		this.name = name;
		this.args = args;
		this.range = range;
	}

	@Override
	public Value evaluate(EvaluationState state) {
		List<Value> values = new ArrayList<Value>();
		// The receiver, when present, is evaluated first and passed as argument 0, so a + b calls
		// a's '+' with [a, b]. All arguments are evaluated left to right before the lookup.
		if (owner != null) {
			values.add(owner.evaluate(state));
		}
		for (ExprNode arg : args) {
			values.add(arg.evaluate(state));
		}
		// Global calls resolve in the state's table and method calls in the receiver's own table.
		// An unknown name fails with this call's range.
		FunctionTable functions = owner == null ? state.functions : values.get(0).getFunctions();
		return functions.get(name, range).call(values.toArray(new Value[values.size()]), state, range);
	}
}
