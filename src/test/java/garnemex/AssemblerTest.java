/*
 * Tests the whole pipeline by assembling the example file or inline sources and checking the text
 * written to a captured log, along with the errors raised for bad input. Inline sources are
 * assembled under the example file's name, so LoadBinary looks for data beside that file and error
 * locations name it.
 */
package garnemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import garnemex.common.exceptions.AsmException;
import garnemex.common.log.Logger;
import garnemex.nonasm.tools.Timer;

public class AssemblerTest {

	private static String example = "examples/example.asm";
	/**
	 * JUnit creates a new test instance for each test, so each gets a fresh buffer and no output
	 * leaks between tests.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Logger log = new Logger(new PrintStream(out));

	private String run(String source) {
		Assembler.assemble(source, example, log);
		return out.toString();
	}

	private String runExample() throws Exception {
		return run(new String(Files.readAllBytes(Paths.get(example))));
	}

	/**
	 * Each '|' in the expected text stands for a newline plus three spaces of indentation. For
	 * example, "|Hi Ann|Hi Bob\n" must appear as "\n   Hi Ann\n   Hi Bob\n".
	 */
	private void assertPrints(String lines) throws Exception {
		assertTrue(runExample().contains(lines.replace("|", "\n   ")));
	}

	@Test
	public void printNowAtTopLevel() throws Exception {
		assertTrue(runExample().startsWith("   Hello\n"));
	}

	@Test
	public void printNowInFunction() throws Exception {
		assertPrints("|Hi Ann|Hi Bob\n");
	}

	@Test
	public void vectors() throws Exception {
		assertPrints("|(5.0,7.0,9.0)|(-3.0,-3.0,-3.0)|dot 32.0|(-3.0,6.0,-3.0)|(2.0,4.0,6.0)|(0.5,1.0,1.5)"
				+ "|get 2.0 1.0|eq false true\n");
	}

	@Test
	public void structs() throws Exception {
		assertPrints("|Point[x,y]2.0|x 1.0 2.0|x 5.0 null\n");
	}

	@Test
	public void binaryFile() throws Exception {
		assertPrints("|size 5.0 2.0 2.0|byte -1.0 255.0\n");
	}

	@Test
	public void timers() throws Exception {
		// Assembling an empty source still starts and stops both timers, so both have been used
		// before they are printed.
		run("");
		Timer.printTimers(log);
		assertTrue(out.toString().matches("(?s).*Parsing=\\d+ms \\(\\d+ calls\\)\n.*Passes=.*"));
	}

	private void assertError(String source, String message) {
		try {
			run(source);
			fail(source);
		} catch (AsmException e) {
			// Each failing source is laid out so the error lands on the source's second line,
			// either through a leading blank line or through a struct on the first line.
			assertEquals(message + " at examples/example.asm line 2", e.getMessage() + " at " + e.range);
		}
	}

	@Test
	public void binaryFileErrors() {
		assertError("\n.var f = LoadBinary(\"data.bin\", \"C64FILE, Code\")", "Invalid token in template: ' Code'");
		assertError("\n.var f = LoadBinary(\"data.bin\", \"Code=$x\")", "Invalid address of token : 'Code=$x'");
		assertError("\n.printnow \"\" + LoadBinary(\"data.bin\", \"C64FILE, Code=1\").getCode(4)", "index out of range : 4");
	}

	@Test
	public void vectorAndStructErrors() {
		assertError("\n.printnow \"\" + Vector(1, 2, 3).get(3)", "Invalid index : 3");
		assertError(".struct P {x}\n.printnow \"\" + P().get(\"y\")", "Unknown field name: y");
		assertError(".struct P {x}\n.printnow \"\" + P().get(1)", "Invalid name index: 1");
	}

	@Test
	public void startErrors() {
		assertError("\n.printnow q", "Unknown symbol: q");
		assertError("\n.printnow Vector(1)", "Wrong number of arguments to Vector");
		// With the name missing, '=' is read as the name, and '2' is then found where '=' was
		// expected.
		assertError("\n.var = 2", "Syntax error at '2', expected '='");
	}
}
