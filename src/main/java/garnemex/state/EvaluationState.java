/*
 * Mutable state shared through all passes of one run: the log, the side-effect collector, the
 * global function table and the current variable scope. FunctionDefDirective swaps the scope for a
 * copy during each call.
 */
package garnemex.state;

import java.util.HashMap;
import java.util.Map;

import garnemex.common.log.Logger;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.sideeffect.SideEffectMgr;
import garnemex.pass.valueholder.IValueHolder;

public class EvaluationState {

	public Logger log;
	public SideEffectMgr sideeffectMgr = new SideEffectMgr();
	public FunctionTable functions = new FunctionTable();
	public Map<String, IValueHolder> variables = new HashMap<String, IValueHolder>();

	public EvaluationState(Logger log) {
		this.log = log;
	}
}
