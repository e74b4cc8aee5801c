/*
 * Plain mutable slot for a variable's value. get and getWithoutSideeffect both return the stored
 * value, ignoring state and range, and set replaces it.
 */
package garnemex.pass.valueholder;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class VariableValueHolder implements IValueHolder {

	private Value value;

	public VariableValueHolder(Value value) {
		this.value = value;
	}

	@Override
	public Value get(EvaluationState state, SourceRange range) {
		return value;
	}

	@Override
	public void set(Value value, EvaluationState state, SourceRange range) {
		this.value = value;
	}

	@Override
	public Value getWithoutSideeffect() {
		return value;
	}
}
