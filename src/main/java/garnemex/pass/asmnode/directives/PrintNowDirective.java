/*
 * Evaluates a message expression during the main pass and logs it at once with a fixed indent. It
 * also records the message as a print side effect, carried in the output node it returns.
 */
package garnemex.pass.asmnode.directives;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.asmnode.output.SideEffectOnlyOutput;
import garnemex.pass.expressions.expr.ExprNode;
import garnemex.pass.sideeffect.SEPrintNow;
import garnemex.state.EvaluationState;

public class PrintNowDirective extends Directive {

	private static final String indent = "   ";
	private ExprNode msgExpr;

	public PrintNowDirective(ExprNode msgExpr, SourceRange range) {
		super(range);
		this.msgExpr = msgExpr;
	}

	@Override
	public AsmNode copy() {
		return this;
	}

	@Override
	public AsmNode executeMetaRegistrations(EvaluationState s) {
		return this;
	}

	@Override
	public AsmNode executePrepass(EvaluationState state) {
		msgExpr.executePrepass(state);
		return this;
	}

	@Override
	public AsmNode executePass(EvaluationState state) {
		// Clearing first means the node returned below carries only the side effects of this
		// evaluation.
		state.sideeffectMgr.clearFunctionSideOutput();
		String toPrint = indent + msgExpr.evaluate(state).getString(range);
		state.log.println(toPrint);
		// The message has already been logged even when evaluation flagged errors; only the
		// recorded side effect and the output node are skipped, and the directive stays in place.
		if (state.sideeffectMgr.getErrorOrInvalidSideEffectsDuringFunctionEvaluation())
			return this;
		state.sideeffectMgr.addSideEffect(new SEPrintNow(toPrint));
		return new SideEffectOnlyOutput(state.sideeffectMgr.getFunctionSideOutput());
	}

}
