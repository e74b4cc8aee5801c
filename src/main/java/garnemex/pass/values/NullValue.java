/*
 * Shared null value, printed as "null"; user-defined functions return it from execute.
 */
package garnemex.pass.values;

import garnemex.parsing.sourcelocation.SourceRange;

public class NullValue extends ImmutableValue {

	public static NullValue instance = new NullValue();

	@Override
	public String getType() {
		return "Null";
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		return "null";
	}
}
