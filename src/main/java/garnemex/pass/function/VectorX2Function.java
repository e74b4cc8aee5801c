/*
 * Two-argument function base that extracts vector arrays from both arguments, argument 0 first,
 * and passes them to f. Either failed conversion raises an error naming the value's type.
 */
package garnemex.pass.function;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.valuerep.VectorRep;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public abstract class VectorX2Function extends Function {

	public VectorX2Function(String name, Value invalidResult) {
		super(name, 2, invalidResult);
	}

	@Override
	public Value execute(Value[] args, EvaluationState state, SourceRange range) {
		return f(VectorRep.getVector(args[0], range), VectorRep.getVector(args[1], range));
	}

	protected abstract Value f(double[] v1, double[] v2);
}
