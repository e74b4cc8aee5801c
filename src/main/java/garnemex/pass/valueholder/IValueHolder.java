/*
 * Storage slot for a value: get and set take the state and the range, while getWithoutSideeffect
 * reads with neither.
 */
package garnemex.pass.valueholder;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public interface IValueHolder {

	Value get(EvaluationState state, SourceRange range);

	void set(Value value, EvaluationState state, SourceRange range);

	Value getWithoutSideeffect();
}
