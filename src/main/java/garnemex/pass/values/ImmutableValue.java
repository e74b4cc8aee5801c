/*
 * Common base of the string, number, boolean, null and invalid value types.
 */
package garnemex.pass.values;

public abstract class ImmutableValue extends Value {
}
