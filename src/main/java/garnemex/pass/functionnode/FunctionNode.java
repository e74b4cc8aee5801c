/*
 * Contract for function-body statements. The first two hooks run with the top-level passes and
 * return the node to keep, while executeFunctionPass runs on each call.
 */
package garnemex.pass.functionnode;

import garnemex.state.EvaluationState;

public abstract class FunctionNode {

	public abstract FunctionNode executeMetaRegistrations(EvaluationState state);

	public abstract FunctionNode executePrepass(EvaluationState state);

	public abstract void executeFunctionPass(EvaluationState state);
}
