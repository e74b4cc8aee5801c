/*
 * Base for top-level nodes. Each pass hook returns the node to keep in the list; the defaults
 * return this, so a subclass overrides only the passes it needs. copy also returns the same
 * instance by default.
 */
package garnemex.pass.asmnode;

import garnemex.state.EvaluationState;

public abstract class AsmNode {

	public AsmNode copy() {
		return this;
	}

	public AsmNode executeMetaRegistrations(EvaluationState state) {
		return this;
	}

	public AsmNode executePrepass(EvaluationState state) {
		return this;
	}

	public AsmNode executePass(EvaluationState state) {
		return this;
	}
}
