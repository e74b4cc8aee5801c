/*
 * Two-argument function base that converts argument 0 to a vector array and argument 1 to a
 * double, then passes both to f. A value without a vector form fails with an error naming its
 * type.
 */
package garnemex.pass.function;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.valuerep.VectorRep;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public abstract class VectorDoubleFunction extends Function {

	public VectorDoubleFunction(String name, Value invalidResult) {
		super(name, 2, invalidResult);
	}

	@Override
	public Value execute(Value[] args, EvaluationState state, SourceRange range) {
		return f(VectorRep.getVector(args[0], range), args[1].getDouble(range));
	}

	protected abstract Value f(double[] v1, double v2);
}
