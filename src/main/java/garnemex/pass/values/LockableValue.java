/*
 * Base for values that carry a lock flag, which starts unlocked.
 */
package garnemex.pass.values;

public abstract class LockableValue extends Value {

	protected boolean isLocked = false;
}
