/*
 * Growable list of values; the size passed to the constructor is only the initial capacity.
 */
package garnemex.pass.values;

import java.util.ArrayList;
import java.util.List;

import garnemex.parsing.sourcelocation.SourceRange;

public class ListValue extends LockableValue {

	private List<Value> values;

	public ListValue(int size) {
		values = new ArrayList<Value>(size);
	}

	public void add(Value value) {
		values.add(value);
	}

	@Override
	public String getType() {
		return "List";
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		List<String> strings = new ArrayList<String>();
		for (Value value : values) {
			strings.add(value.getString(range));
		}
		return "[" + String.join(",", strings) + "]";
	}
}
