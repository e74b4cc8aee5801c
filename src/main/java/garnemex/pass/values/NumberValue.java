/*
 * Immutable number stored as a double.
 */
package garnemex.pass.values;

import garnemex.parsing.sourcelocation.SourceRange;

public class NumberValue extends ImmutableValue {

	/**
	 * Shared invalid number: zero, with the invalid flag set in the static block.
	 */
	public static NumberValue invalid = new NumberValue(0);
	static {
		invalid.setInvalid();
	}
	private double value;

	public NumberValue(double value) {
		this.value = value;
	}

	@Override
	public String getType() {
		return "Number";
	}

	@Override
	public boolean hasDouble() {
		return true;
	}

	@Override
	public double getDouble(SourceRange range) {
		return value;
	}

	@Override
	public boolean hasString() {
		return true;
	}

	/**
	 * String.valueOf on a double always includes a fraction, so 5 prints as 5.0, as the test
	 * expectations show.
	 */
	@Override
	public String getString(SourceRange range) {
		return String.valueOf(value);
	}
}
