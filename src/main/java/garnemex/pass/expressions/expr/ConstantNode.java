/*
 * Expression holding a literal fixed at parse time; evaluation returns that same instance every
 * time.
 */
package garnemex.pass.expressions.expr;

import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class ConstantNode extends ExprNode {

	private Value value;

	public ConstantNode(Value value) {
		this.value = value;
	}

	@Override
	public Value evaluate(EvaluationState state) {
		return value;
	}
}
