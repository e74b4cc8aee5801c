/*
 * An immutable vector of three double components, exposed to scripts. A static function table
 * offers component access, * as dot product or scaling, addition, subtraction, division by a
 * number, cross product X, and componentwise equality. The helper base classes hand each f its
 * operands as double arrays. Other code reads the components through the VectorRep representation,
 * which returns a copy.
 */
package garnemex.pass.values;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.common.exceptions.AsmException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.Function;
import garnemex.pass.function.VectorDoubleFunction;
import garnemex.pass.function.VectorFunction;
import garnemex.pass.function.VectorX2Function;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.function.table.StdFunctionTable;
import garnemex.pass.valuerep.ValueRepresentation;
import garnemex.pass.valuerep.VectorRep;
import garnemex.state.EvaluationState;

public class VectorValue extends ImmutableValue {

	public static VectorValue invalid = new VectorValue();
	/**
	 * There are always exactly three components, x, y and z; the invalid instance keeps zeros.
	 */
	private double[] values = new double[3];
	
	static FunctionTable functions = new StdFunctionTable(getStandardFunctions());
	static {
		functions.add(new Function("get", 2, NumberValue.invalid) {

			@Override
			public Value execute(Value[] args, EvaluationState state,
					SourceRange range) {
				VectorValue vv = (VectorValue)args[0];
				int i = args[1].getInt(range);
				// The index must be 0, 1 or 2; index 3 raises an error.
				if (i<0 || 3<=i) throw new AsmErrorException("Invalid index : "+i, range);
				return new NumberValue(vv.values[i]);
			}
		});
		functions.add(new Function("*", 2, InvalidValue.instance) {

			@Override
			public Value execute(Value[] args, EvaluationState state,
					SourceRange range) {
				double[] v1 = ((VectorValue)args[0]).values;
				// A vector operand gives the dot product, so (1,2,3)*(4,5,6) = 4+10+18 = 32; a
				// number scales each component, so (1,2,3)*2 = (2,4,6).
				if (VectorRep.hasVector(args[1])) {
					double[] v2 = VectorRep.getVector(args[1], range);
					return new NumberValue(v1[0]*v2[0] + v1[1]*v2[1]+ v1[2]*v2[2]);
				}
				else if (args[1].hasDouble()) {
					double v2 = args[1].getDouble(range);
					return new VectorValue(v1[0]*v2 , v1[1]*v2, v1[2]*v2);
				}
				else throw new AsmErrorException("Invalid argument. Can't get vector or number representation.", range);
				
			}
		});
		functions.add(new VectorFunction("getX", NumberValue.invalid) {

			@Override
			protected Value f(double[] values) {
				return new NumberValue(values[0]);
			}
		});
		functions.add(new VectorFunction("getY", NumberValue.invalid) {

			@Override
			protected Value f(double[] values) {
				return new NumberValue(values[1]);
			}
		});
		functions.add(new VectorFunction("getZ", NumberValue.invalid) {

			@Override
			protected Value f(double[] values) {
				return new NumberValue(values[2]);
			}
		});
	
		functions.add(new VectorX2Function("+", invalid) {

			@Override
			protected Value f(double[] v1, double[] v2) {
				return new VectorValue(v1[0]+v2[0],v1[1]+v2[1],v1[2]+v2[2]);
			}
		});
		functions.add(new VectorX2Function("-", invalid) {

			@Override
			protected Value f(double[] v1, double[] v2) {
				return new VectorValue(v1[0]-v2[0],v1[1]-v2[1],v1[2]-v2[2]);
			}
		});
		functions.add(new VectorDoubleFunction("/", invalid) {

			@Override
			protected Value f(double[] v1, double denom) {
				// Division by zero follows double arithmetic and gives infinities or NaN rather
				// than an error.
				return new VectorValue(v1[0]/denom,v1[1]/denom,v1[2]/denom);
			}
		});
		
		
		functions.add(new VectorX2Function("X", invalid) {

			@Override
			protected Value f(double[] v1, double[] v2) {
				// Standard cross product: (1,0,0) X (0,1,0) = (0,0,1).
				return new VectorValue(
						v1[1]*v2[2]-v1[2]*v2[1],
						v1[2]*v2[0]-v1[0]*v2[2],
						v1[0]*v2[1]-v1[1]*v2[0]);
			}
		});
		functions.add(new VectorX2Function("==", BooleanValue.invalid) {

			@Override
			protected Value f(double[] v1, double[] v2) {
				// The comparison is exact on doubles, so (0.1+0.2,0,0) does not equal (0.3,0,0).
				return BooleanValue.get(v1[0]==v2[0] && v1[1]==v2[1] && v1[2]==v2[2]);
			}
		});
		functions.add(new VectorX2Function("!=", BooleanValue.invalid) {

			@Override
			protected Value f(double[] v1, double[] v2) {
				return BooleanValue.get(v1[0]!=v2[0] || v1[1]!=v2[1] || v1[2]!=v2[2]);
			}
		});
	
	}
	

	
	private VectorValue() {
		setInvalid();
	}
	public VectorValue(double[] values) {
		// Copies the first three entries, so later changes to the caller's array do not alter this
		// value; a shorter array throws.
		for (int i=0; i<3;i++) {
			this.values[i] = values[i];
		}
	}
	public VectorValue(double x, double y, double z) {
		values[0] = x;
		values[1] = y;
		values[2] = z;
	}

	@Override
	public String getType() {
		return "Vector";
	}

	@Override
	public Object getRepresentation(ValueRepresentation representation) throws AsmException {
		// Returning a clone keeps callers such as the * function from modifying this vector; any
		// other representation gives null.
		if (representation == VectorRep.representation) return values.clone();
		else return null;
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		// For example "(1.0,2.0,3.0)", using Java's default double formatting.
		return isInvalid() ? "<<Invalid Vector>>": "(" + values[0]+","+values[1]+","+values[2] + ")";
	}

	@Override
	public FunctionTable getFunctions() {
		return functions;
	}
	
	@Override
	public String toString() {
		return "Vector(" + values[0]+","+values[1]+","+values[2] + ")";
	}
}
