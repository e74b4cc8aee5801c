/*
 * Name-to-function map used both for global functions and for per-type method tables. Looking up a
 * missing name raises an "Unknown function" error at the given range.
 */
package garnemex.pass.function.table;

import java.util.HashMap;
import java.util.Map;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.Function;

public class FunctionTable {

	protected Map<String, Function> functions = new HashMap<String, Function>();

	/**
	 * Adding a function under an existing name replaces the earlier one.
	 */
	public void add(Function function) {
		functions.put(function.name, function);
	}

	public Function get(String name, SourceRange range) {
		Function function = functions.get(name);
		if (function == null) {
			throw new AsmErrorException("Unknown function: " + name, range);
		}
		return function;
	}
}
