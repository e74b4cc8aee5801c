/*
 * Registers a constructor function named after a .struct directive during the meta-registration
 * pass, so the struct can be built anywhere in the file.
 */
package garnemex.pass.asmnode.directives;

import java.util.List;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.function.Function;
import garnemex.pass.values.InvalidValue;
import garnemex.pass.values.StructValue;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class StructDirective extends Directive {

	private String name;
	private List<String> fieldNames;

	public StructDirective(String name, List<String> fieldNames, SourceRange range) {
		super(range);
		this.name = name;
		this.fieldNames = fieldNames;
	}

	@Override
	public AsmNode executeMetaRegistrations(EvaluationState state) {
		// A null argument count turns off the count check in Function.call, so execute can accept
		// either no arguments or exactly one per field.
		state.functions.add(new Function(name, null, InvalidValue.instance) {

			@Override
			public Value execute(Value[] args, EvaluationState state, SourceRange range) {
				// For example, with fields {x, y}, P() and P(1, 2) are accepted while P(1) fails.
				// With zero arguments, null is passed as the values.
				if (args.length != 0 && args.length != fieldNames.size()) {
					throw new AsmErrorException("Wrong number of arguments to " + name, range);
				}
				return new StructValue(name, fieldNames, args.length == 0 ? null : args);
			}
		});
		return this;
	}
}
