/*
 * Helpers for reading a value's vector form as a double array, using the shared key below.
 */
package garnemex.pass.valuerep;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.values.Value;

public class VectorRep {

	/**
	 * Passed to getRepresentation; the base Value returns null for every key, which means no
	 * vector.
	 */
	public static ValueRepresentation representation = new ValueRepresentation();

	public static boolean hasVector(Value value) {
		return value.getRepresentation(representation) != null;
	}

	/**
	 * A null representation becomes an error naming the value's type, for example "Can't get a
	 * vector from String".
	 */
	public static double[] getVector(Value value, SourceRange range) {
		double[] vector = (double[]) value.getRepresentation(representation);
		if (vector == null) {
			throw new AsmErrorException("Can't get a vector from " + value.getType(), range);
		}
		return vector;
	}
}
