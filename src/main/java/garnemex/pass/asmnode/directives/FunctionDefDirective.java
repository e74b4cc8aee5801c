/*
 * Defines a user function from a .function directive. During meta registration it registers a
 * callable whose argument count equals the parameter count, so calls anywhere in the file resolve
 * in later passes. A call runs the body nodes in a fresh variable scope copied from the caller's,
 * with each parameter bound to its argument, and execute always returns the null value.
 */
package garnemex.pass.asmnode.directives;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.function.Function;
import garnemex.pass.functionnode.FunctionNode;
import garnemex.pass.valueholder.IValueHolder;
import garnemex.pass.valueholder.VariableValueHolder;
import garnemex.pass.values.InvalidValue;
import garnemex.pass.values.NullValue;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public class FunctionDefDirective extends Directive {

	private String name;
	private List<String> parameters;
	private List<FunctionNode> body;

	public FunctionDefDirective(String name, List<String> parameters, List<FunctionNode> body, SourceRange range) {
		super(range);
		this.name = name;
		this.parameters = parameters;
		this.body = body;
	}

	@Override
	public AsmNode executeMetaRegistrations(EvaluationState state) {
		// Body nodes run their own meta registrations before the function itself is registered,
		// and each may replace itself in the list.
		for (int i = 0; i < body.size(); i++) {
			body.set(i, body.get(i).executeMetaRegistrations(state));
		}
		state.functions.add(new Function(name, parameters.size(), InvalidValue.instance) {

			@Override
			public Value execute(Value[] args, EvaluationState state, SourceRange range) {
				// The caller's map is copied, so names bound inside the body are not added to the
				// outer scope while outer variables stay readable. The holders themselves are
				// shared by both maps.
				Map<String, IValueHolder> outer = state.variables;
				state.variables = new HashMap<String, IValueHolder>(outer);
				// args.length equals parameters.size() here, because the Function was built with
				// that count and call rejects any other.
				for (int i = 0; i < args.length; i++) {
					state.variables.put(parameters.get(i), new VariableValueHolder(args[i]));
				}
				for (FunctionNode node : body) {
					node.executeFunctionPass(state);
				}
				// The caller's scope is put back once the body finishes.
				state.variables = outer;
				return NullValue.instance;
			}
		});
		return this;
	}

	@Override
	public AsmNode executePrepass(EvaluationState state) {
		// Prepass results from the body replace the old body nodes, as at the top level.
		for (int i = 0; i < body.size(); i++) {
			body.set(i, body.get(i).executePrepass(state));
		}
		return this;
	}
}
