/*
 * Single shared value, flagged invalid from construction and used as the invalid result of
 * functions.
 */
package garnemex.pass.values;

public class InvalidValue extends ImmutableValue {

	public static InvalidValue instance = new InvalidValue();

	private InvalidValue() {
		setInvalid();
	}

	@Override
	public String getType() {
		return "Invalid";
	}
}
