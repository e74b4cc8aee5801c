/*
 * Drives one assembly run. The source text is tokenized and parsed into a list of top-level nodes.
 * A fresh evaluation state is then set up with two built-in functions, and every node goes through
 * three passes in order. Each pass walks the whole list before the next one begins, so anything
 * registered in pass 0, such as user functions and struct constructors, is visible to later passes
 * wherever it appears in the file. A node may replace itself by returning a different node. The
 * command-line entry point reads the file named by the last argument and prints assembly errors
 * with their source location.
 */
package garnemex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.common.exceptions.AsmException;
import garnemex.common.log.Logger;
import garnemex.nonasm.tools.Timer;
import garnemex.parsing.Parser;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.function.Function;
import garnemex.pass.values.BinaryFileValue;
import garnemex.pass.values.Value;
import garnemex.pass.values.VectorValue;
import garnemex.state.EvaluationState;

public class Assembler {

	private static Timer parseTimer = new Timer("Parsing");
	private static Timer passTimer = new Timer("Passes");

	public static void assemble(String source, String fileName, Logger log) {
		parseTimer.start();
		List<AsmNode> nodes = new Parser(source, fileName).parse();
		parseTimer.stop();
		passTimer.start();
		EvaluationState state = new EvaluationState(log);
		// Files named in LoadBinary are resolved against the directory of the source file. For a
		// bare name like "x.asm", getParentFile gives null, and new File(null, name) then resolves
		// the name on its own.
		final File folder = new File(fileName).getParentFile();
		// Vector(x, y, z) converts each of its three arguments to a double. Function.call checks
		// the argument count before execute runs.
		state.functions.add(new Function("Vector", 3, VectorValue.invalid) {

			@Override
			public Value execute(Value[] args, EvaluationState state, SourceRange range) {
				return new VectorValue(args[0].getDouble(range), args[1].getDouble(range), args[2].getDouble(range));
			}
		});
		// LoadBinary(name, template) reads the whole file, then splits its length into blocks
		// according to the template string. A read failure becomes an assembly error at the call
		// site.
		state.functions.add(new Function("LoadBinary", 2, BinaryFileValue.invalid) {

			@Override
			public Value execute(Value[] args, EvaluationState state, SourceRange range) {
				String name = args[0].getString(range);
				byte[] file;
				try {
					file = Files.readAllBytes(new File(folder, name).toPath());
				} catch (IOException e) {
					throw new AsmErrorException("Can't read file: " + name, range);
				}
				return new BinaryFileValue(file, BinaryFileValue.templateToBlocks(args[1].getString(range), file.length, range));
			}
		});
		// Pass 0 runs meta registrations, pass 1 the prepass and pass 2 the main pass. The node
		// written back replaces the old one for the passes that follow.
		for (int pass = 0; pass < 3; pass++) {
			for (int i = 0; i < nodes.size(); i++) {
				AsmNode node = nodes.get(i);
				nodes.set(i, pass == 0 ? node.executeMetaRegistrations(state)
						: pass == 1 ? node.executePrepass(state) : node.executePass(state));
			}
		}
		passTimer.stop();
	}

	public static void main(String[] args) {
		// The input file is always the last argument, so an optional flag such as -time must come
		// before it.
		String fileName = args[args.length - 1];
		Logger log = new Logger(System.out);
		try {
			assemble(new String(Files.readAllBytes(Paths.get(fileName))), fileName, log);
		} catch (IOException e) {
			System.err.println("Error: Can't read file: " + fileName);
			System.exit(1);
		} catch (AsmException e) {
			System.err.println("Error: " + e.getMessage() + " at " + e.range);
			System.exit(1);
		}
		// Timers are printed only when the first argument is -time.
		if (args[0].equals("-time")) {
			Timer.printTimers(log);
		}
	}
}
