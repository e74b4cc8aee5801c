/*
 * Base for expression trees: evaluate computes a value from the current state, and the prepass
 * hook does nothing by default.
 */
package garnemex.pass.expressions.expr;

import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public abstract class ExprNode {

	public void executePrepass(EvaluationState state) {
	}

	public abstract Value evaluate(EvaluationState state);
}
