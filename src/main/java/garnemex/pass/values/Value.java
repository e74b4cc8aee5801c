/*
 * Base for all runtime values. Each capability (string, number, vector form, members, methods)
 * defaults to unavailable: the has* queries return false and the getters raise errors naming the
 * type. Subclasses override only what they support. The invalid flag marks placeholder results,
 * which Function.call passes on instead of executing.
 */
package garnemex.pass.values;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.common.exceptions.AsmException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.valueholder.IValueHolder;
import garnemex.pass.valuerep.ValueRepresentation;

public abstract class Value {

	/**
	 * Shared table returned by getFunctions for any type without its own.
	 */
	private static FunctionTable standardFunctions = new FunctionTable();
	private boolean invalid = false;

	public static FunctionTable getStandardFunctions() {
		return standardFunctions;
	}

	public void setInvalid() {
		invalid = true;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public boolean hasInvalidContent() {
		return false;
	}

	public boolean isInvalidOrInvalidContent() {
		return isInvalid() || hasInvalidContent();
	}

	public abstract String getType();

	public boolean hasString() {
		return false;
	}

	public String getString(SourceRange range) {
		throw new AsmErrorException("Can't get a string from " + getType(), range);
	}

	public boolean hasDouble() {
		return false;
	}

	public double getDouble(SourceRange range) {
		throw new AsmErrorException("Can't get a number from " + getType(), range);
	}

	/**
	 * Truncates toward zero through the double getter, so 2.9 gives 2 and -2.9 gives -2.
	 */
	public int getInt(SourceRange range) {
		return (int) getDouble(range);
	}

	public FunctionTable getFunctions() {
		return standardFunctions;
	}

	/**
	 * Null means the value has no member of that name; VariableNode turns that into an
	 * unknown-symbol error.
	 */
	public IValueHolder localGetVariable(String name, SourceRange range) throws AsmException {
		return null;
	}

	/**
	 * Null means the value has no representation for the given key.
	 */
	public Object getRepresentation(ValueRepresentation representation) throws AsmException {
		return null;
	}

	public void lock(SourceRange range) {
	}
}
