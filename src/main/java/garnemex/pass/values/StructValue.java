/*
 * Represents one instance of a named struct: field names keep declaration order in a list, while
 * each field's value sits in its own variable holder in a map keyed by name. A single static
 * function table, shared by all structs, offers name, field read and write, field listing and
 * count functions. Each of these runs through StructValueFunction, which returns an invalid result
 * for an invalid struct and resolves a field by index or by name. Locking and the invalid-content
 * check both walk the holders' current values.
 */
package garnemex.pass.values;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.common.exceptions.AsmException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.Function;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.function.table.StdFunctionTable;
import garnemex.pass.valueholder.IValueHolder;
import garnemex.pass.valueholder.VariableValueHolder;
import garnemex.state.EvaluationState;

public class StructValue extends LockableValue {

	private String structName;
	private List<String> variableNames;
	private Map<String, IValueHolder> variables = new HashMap<String, IValueHolder>();
	/**
	 * Built once in the constructor from the name count, so getNoOfFields returns the same value
	 * object on every call.
	 */
	private Value noOfFields ;
	
	private abstract static class StructValueFunction extends Function {

		public StructValueFunction(String name, int noOfArgs, Value invalidResult) {
			super(name, noOfArgs, invalidResult, true);
		}

		@Override
		public Value execute(Value[] args, EvaluationState state, SourceRange range) {
			// args[0] is the struct itself; an invalid struct yields the function's invalid result
			// without reading any field.
			StructValue structValue = (StructValue) args[0];
			if (structValue.isInvalid()) {
				return getInvalidResult(args);
			}
			return f(structValue, state, range, args);
		}

		protected abstract Value f(StructValue structValue, EvaluationState state, SourceRange range, Value... args);
		
		String getFieldName(Value indexOrFieldname,StructValue structValue, SourceRange range) {
			
			// A numeric argument is a position in declaration order, so index 1 of fields [x, y]
			// gives y; any other argument is taken as a name and must be declared.
			if (indexOrFieldname.hasDouble()) {
				int i = indexOrFieldname.getInt(range);
				if (i<0 || structValue.variableNames.size()<=i) {
					throw new AsmErrorException("Invalid name index: " + i, range);					
				}
				return structValue.variableNames.get(i);
			}
			else {
				String fieldName = indexOrFieldname.getString(range);
				if (!structValue.variableNames.contains(fieldName)){
					throw new AsmErrorException("Unknown field name: " + fieldName, range);
				}
				return fieldName;
			}
		}
	}
	static FunctionTable functions = new StdFunctionTable(getStandardFunctions());
	
	static {
		functions.add(new StructValueFunction("getStructName", 1, InvalidValue.instance) {

			@Override
			protected Value f(StructValue structValue, EvaluationState state,
					SourceRange range, Value... args) {
				return new StringValue(structValue.structName);
			}
		});

		functions.add(new StructValueFunction("get", 2, InvalidValue.instance) {

			@Override
			protected Value f(StructValue structValue, EvaluationState state,
					SourceRange range, Value... args) {
				// An invalid key gives an invalid value instead of raising a lookup error.
				if (args[1].isInvalid()) return InvalidValue.instance;
				String fieldName = getFieldName(args[1], structValue, range);
				return structValue.variables.get(fieldName).get(state, range);
			}
		});

		functions.add(new StructValueFunction("set", 3, InvalidValue.instance) {

			@Override
			protected Value f(StructValue structValue, EvaluationState state,
					SourceRange range, Value... args) {
				if (args[1].isInvalid()) return InvalidValue.instance;
				String fieldName = getFieldName(args[1], structValue, range);
				Value newValue = args[2];
				// The write goes through the field's holder, and set returns NullValue rather than
				// the new value.
				structValue.variables.get(fieldName).set(newValue, state, range);
				return NullValue.instance;
			}
		});
		functions.add(new StructValueFunction("getFieldNames", 1, InvalidValue.instance) {

			@Override
			protected Value f(StructValue structValue, EvaluationState state,
					SourceRange range, Value... args) {
				
				// A fresh list is built on each call from the ordered names, so changing it does
				// not affect the struct.
				ListValue list = new ListValue(0);
				for (String fieldName : structValue.variableNames)  {
					list.add(new StringValue(fieldName));
				}
				return list;
			}
		});
		functions.add(new StructValueFunction("getNoOfFields", 1, InvalidValue.instance) {

			@Override
			protected Value f(StructValue structValue, EvaluationState state,
					SourceRange range, Value... args) {
				return structValue.noOfFields;
			}
		});


	}

	public StructValue(String structName, List<String> variableNames,
			Value[] values) {
		this.structName = structName;
		this.variableNames = variableNames;
		this.noOfFields = new NumberValue(variableNames.size());
		for (int i=0; i<variableNames.size(); i++) {
			String variableName = variableNames.get(i);
			// A null values array sets every field to NullValue; otherwise values must be at least
			// as long as the name list. Duplicate names collapse into one holder with the later
			// value but still count toward noOfFields.
			Value initialValue = values==null ? NullValue.instance : values[i];
			VariableValueHolder valueHolder = new VariableValueHolder(initialValue);
			variables.put(variableName, valueHolder );
		}
	}

	private boolean checkingInvalidContent = false;
	@Override
	public boolean hasInvalidContent() {
		// The flag stops endless recursion when a struct contains itself directly or through other
		// values; a re-entered check reports no invalid content.
		if (checkingInvalidContent) return false;//Protect against recursion
		checkingInvalidContent = true;
		boolean hasInvalid = false;
		for (IValueHolder vh : variables.values()) {
			if (vh.getWithoutSideeffect().isInvalidOrInvalidContent()) {
				hasInvalid = true;
				break;
			}
		}
		checkingInvalidContent = false;
		return hasInvalid;
	}

	@Override
	public String getType() {
		return "struct"; 
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		return isInvalid() ? "<<Invalid Struct>>": structName + "-struct";
	}
	
	@Override
	public IValueHolder localGetVariable(String name, SourceRange range)
			throws AsmException {
		// Returns null for an unknown field name rather than throwing.
		return variables.get(name);
	}

	@Override
	public FunctionTable getFunctions() {
		return functions;
	}

	@Override
	public void lock(SourceRange range) {
		// Setting isLocked before recursing ends cycles, because a struct reached again returns at
		// once; each field's current value is then locked.
		if (isLocked) return;
		isLocked=true;
		for (IValueHolder vh : variables.values()) {
			vh.getWithoutSideeffect().lock(range);
		}
	}

}
