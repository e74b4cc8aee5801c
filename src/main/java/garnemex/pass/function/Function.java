/*
 * Base for callable functions. call checks the argument count and short-circuits on invalid
 * arguments before handing off to execute, which subclasses implement.
 */
package garnemex.pass.function;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.values.Value;
import garnemex.state.EvaluationState;

public abstract class Function {

	public String name;
	/**
	 * A null count means any number of arguments is accepted.
	 */
	private Integer noOfArgs;
	private Value invalidResult;
	/**
	 * When false, any invalid argument makes call return the invalid result without running
	 * execute.
	 */
	private boolean handlesInvalidArgs;

	public Function(String name, Integer noOfArgs, Value invalidResult) {
		this(name, noOfArgs, invalidResult, false);
	}

	public Function(String name, Integer noOfArgs, Value invalidResult, boolean handlesInvalidArgs) {
		this.name = name;
		this.noOfArgs = noOfArgs;
		this.invalidResult = invalidResult;
		this.handlesInvalidArgs = handlesInvalidArgs;
	}

	public abstract Value execute(Value[] args, EvaluationState state, SourceRange range);

	public Value getInvalidResult(Value[] args) {
		return invalidResult;
	}

	public Value call(Value[] args, EvaluationState state, SourceRange range) {
		// Comparing Integer with int unboxes noOfArgs, which is why the null check has to come
		// first.
		if (noOfArgs != null && noOfArgs != args.length) {
			throw new AsmErrorException("Wrong number of arguments to " + name, range);
		}
		// The first invalid argument ends the scan. getInvalidResult may be overridden to choose a
		// result based on the arguments.
		for (Value arg : args) {
			if (arg.isInvalid() && !handlesInvalidArgs) {
				return getInvalidResult(args);
			}
		}
		return execute(args, state, range);
	}
}
