/*
 * Immutable boolean value backed by two shared true and false instances.
 */
package garnemex.pass.values;

import garnemex.parsing.sourcelocation.SourceRange;

public class BooleanValue extends ImmutableValue {

	/**
	 * Separate invalid instance, flagged in the static block. get never returns it, since get only
	 * hands out the two shared constants.
	 */
	public static BooleanValue invalid = new BooleanValue(false);
	static {
		invalid.setInvalid();
	}
	private static BooleanValue trueValue = new BooleanValue(true);
	private static BooleanValue falseValue = new BooleanValue(false);
	private boolean value;

	private BooleanValue(boolean value) {
		this.value = value;
	}

	/**
	 * Returns a cached instance, so equal booleans are the same object.
	 */
	public static BooleanValue get(boolean value) {
		return value ? trueValue : falseValue;
	}

	@Override
	public String getType() {
		return "Boolean";
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		return String.valueOf(value);
	}
}
