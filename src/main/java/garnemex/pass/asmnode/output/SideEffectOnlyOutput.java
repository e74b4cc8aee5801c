/*
 * A top-level node that only holds a list of print-now side effects. It overrides no pass hook, so
 * every pass leaves it unchanged.
 */
package garnemex.pass.asmnode.output;

import java.util.List;

import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.sideeffect.SEPrintNow;

public class SideEffectOnlyOutput extends AsmNode {

	private List<SEPrintNow> sideEffects;

	public SideEffectOnlyOutput(List<SEPrintNow> sideEffects) {
		this.sideEffects = sideEffects;
	}
}
