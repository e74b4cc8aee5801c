/*
 * Function table that starts as a copy of another table's entries; later additions here leave the
 * source table unchanged.
 */
package garnemex.pass.function.table;

public class StdFunctionTable extends FunctionTable {

	public StdFunctionTable(FunctionTable standardFunctions) {
		functions.putAll(standardFunctions.functions);
	}
}
