/*
 * Immutable string value whose method table adds '+' for concatenation on top of the standard
 * functions.
 */
package garnemex.pass.values;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.Function;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.function.table.StdFunctionTable;
import garnemex.state.EvaluationState;

public class StringValue extends ImmutableValue {

	/**
	 * Copied from the standard table when the class initializes, so standard functions added after
	 * that are not seen here.
	 */
	static FunctionTable functions = new StdFunctionTable(getStandardFunctions());
	static {
		// '+' converts both operands to strings, so "n=" + 5 gives "n=5.0". A right operand
		// without a string form raises an error.
		functions.add(new Function("+", 2, InvalidValue.instance) {

			@Override
			public Value execute(Value[] args, EvaluationState state, SourceRange range) {
				return new StringValue(args[0].getString(range) + args[1].getString(range));
			}
		});
	}
	private String value;

	public StringValue(String value) {
		this.value = value;
	}

	@Override
	public String getType() {
		return "String";
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		return value;
	}

	@Override
	public FunctionTable getFunctions() {
		return functions;
	}
}
