/*
 * One-argument function base that extracts the vector array from its argument and passes it to f.
 * An argument with no vector form raises an error at the call site.
 */
package garnemex.pass.function;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.valuerep.VectorRep;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public abstract class VectorFunction extends Function {

	public VectorFunction(String name, Value invalidResult) {
		super(name, 1, invalidResult);
	}

	@Override
	public Value execute(Value[] args, EvaluationState state, SourceRange range) {
		return f(VectorRep.getVector(args[0], range));
	}

	protected abstract Value f(double[] values);
}
