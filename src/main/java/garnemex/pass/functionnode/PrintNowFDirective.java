/*
 * Inside a function body, evaluates the message in the function pass, logs it indented and adds a
 * print side effect, with no error check and no output node.
 */
package garnemex.pass.functionnode;

import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.expressions.expr.ExprNode;
import garnemex.pass.sideeffect.SEPrintNow;
import garnemex.state.EvaluationState;

public class PrintNowFDirective extends FunctionDirective {

	private static final String indent = "   ";
	private ExprNode msgExpr;

	public PrintNowFDirective(ExprNode msgExpr, SourceRange range) {
		super(range);
		this.msgExpr = msgExpr;
	}

	@Override
	public FunctionNode executeMetaRegistrations(EvaluationState s) {
		return this;
	}

	@Override
	public FunctionNode executePrepass(EvaluationState state) {
		// The prepass only prepares the expression; the message is not evaluated until the
		// function pass.
		msgExpr.executePrepass(state);
		return this;
	}

	@Override
	public void executeFunctionPass(EvaluationState state) {
		String toPrint = indent + msgExpr.evaluate(state).getString(range);
		state.log.println(toPrint);
		state.sideeffectMgr.addSideEffect(new SEPrintNow(toPrint));
	}

}
