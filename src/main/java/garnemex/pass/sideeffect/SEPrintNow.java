/*
 * Holds the text of one print-now side effect.
 */
package garnemex.pass.sideeffect;

public class SEPrintNow {

	private String text;

	public SEPrintNow(String text) {
		this.text = text;
	}
}
