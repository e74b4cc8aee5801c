/*
 * Collects print-now side effects produced during function evaluation into a list that can be read
 * and reset.
 */
package garnemex.pass.sideeffect;

import java.util.ArrayList;
import java.util.List;

public class SideEffectMgr {

	private List<SEPrintNow> functionSideOutput = new ArrayList<SEPrintNow>();

	/**
	 * Replaces the list instead of emptying it, so a list obtained earlier from
	 * getFunctionSideOutput keeps its contents.
	 */
	public void clearFunctionSideOutput() {
		functionSideOutput = new ArrayList<SEPrintNow>();
	}

	public void addSideEffect(SEPrintNow sideEffect) {
		functionSideOutput.add(sideEffect);
	}

	public List<SEPrintNow> getFunctionSideOutput() {
		return functionSideOutput;
	}

	public boolean getErrorOrInvalidSideEffectsDuringFunctionEvaluation() {
		return false;
	}
}
