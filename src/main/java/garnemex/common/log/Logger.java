/*
 * Thin wrapper that writes whole lines to a given print stream; mark writes its line exactly as
 * println does.
 */
package garnemex.common.log;

import java.io.PrintStream;

public class Logger {

	private PrintStream out;

	public Logger(PrintStream out) {
		this.out = out;
	}

	public void println(String line) {
		out.println(line);
	}

	public void mark(String line) {
		println(line);
	}
}
