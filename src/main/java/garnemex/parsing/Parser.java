/*
 * Turns source text into top-level assembler nodes using a hand-written recursive-descent parser
 * over a token list. The constructor tokenizes every line up front and records each token's
 * 1-based line number in a parallel list, which range() uses for error locations. parse() then
 * reads directives one after another, each starting with a dot, and builds expression trees
 * through expr, postfix and primary. All of these advance the shared cursor pos, mostly through
 * the small helpers peek, next, accept and expect.
 */
package garnemex.parsing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.asmnode.AsmNode;
import garnemex.pass.asmnode.directives.FunctionDefDirective;
import garnemex.pass.asmnode.directives.PrintNowDirective;
import garnemex.pass.asmnode.directives.StructDirective;
import garnemex.pass.asmnode.directives.VarDirective;
import garnemex.pass.expressions.expr.CallNode;
import garnemex.pass.expressions.expr.ConstantNode;
import garnemex.pass.expressions.expr.ExprNode;
import garnemex.pass.expressions.expr.VariableNode;
import garnemex.pass.functionnode.FunctionNode;
import garnemex.pass.functionnode.PrintNowFDirective;
import garnemex.pass.values.NumberValue;
import garnemex.pass.values.StringValue;

public class Parser {

	/**
	 * Tokens, tried in this order at each position: a line comment, a double-quoted string without
	 * escapes, a number with an optional fraction, a word, the two-character operators == and !=,
	 * or any other single non-space character.
	 */
	private static final Pattern token = Pattern.compile("//.*|\"[^\"]*\"|\\d+(\\.\\d+)?|\\w+|==|!=|\\S");
	/**
	 * Binary operator levels from lowest to highest precedence. expr(level) handles one row and
	 * recurses into the next, so 1 + 2 * 3 groups as 1 + (2 * 3).
	 */
	private static final String[][] operators = { { "==", "!=" }, { "+", "-" }, { "*", "/" } };
	private String fileName;
	private List<String> tokens = new ArrayList<String>();
	private List<Integer> lines = new ArrayList<Integer>();
	private int pos = 0;

	public Parser(String source, String fileName) {
		this.fileName = fileName;
		String[] sourceLines = source.split("\n");
		for (int i = 0; i < sourceLines.length; i++) {
			Matcher m = token.matcher(sourceLines[i]);
			// Tokenizing a line stops at its first comment token, so nothing after // on that line
			// is kept. Line numbers are stored 1-based.
			while (m.find() && !m.group().startsWith("//")) {
				tokens.add(m.group());
				lines.add(i + 1);
			}
		}
	}

	/**
	 * Each top-level statement must be '.' followed by a directive word. The range is taken before
	 * the dot so errors point to the statement's line. A function body accepts only .printnow
	 * statements; anything else fails in expect.
	 */
	public List<AsmNode> parse() {
		List<AsmNode> nodes = new ArrayList<AsmNode>();
		while (pos < tokens.size()) {
			SourceRange range = range();
			expect(".");
			String directive = next();
			if (directive.equals("printnow")) {
				nodes.add(new PrintNowDirective(expr(0), range));
			} else if (directive.equals("var")) {
				String name = next();
				expect("=");
				nodes.add(new VarDirective(name, expr(0), range));
			} else if (directive.equals("struct")) {
				String name = next();
				expect("{");
				nodes.add(new StructDirective(name, names("}"), range));
			} else if (directive.equals("function")) {
				String name = next();
				expect("(");
				List<String> parameters = names(")");
				expect("{");
				List<FunctionNode> body = new ArrayList<FunctionNode>();
				while (!accept("}")) {
					SourceRange bodyRange = range();
					expect(".");
					expect("printnow");
					body.add(new PrintNowFDirective(expr(0), bodyRange));
				}
				nodes.add(new FunctionDefDirective(name, parameters, body, range));
			} else {
				throw new AsmErrorException("Unknown directive: ." + directive, range);
			}
		}
		return nodes;
	}

	/**
	 * Reads a comma-separated list of names up to and including the end token. An empty list such
	 * as "{}" or "()" is allowed.
	 */
	private List<String> names(String end) {
		List<String> names = new ArrayList<String>();
		while (!accept(end)) {
			if (!names.isEmpty()) {
				expect(",");
			}
			names.add(next());
		}
		return names;
	}

	/**
	 * Left-associative: for a - b - c, the loop makes the first CallNode the receiver of the
	 * second, giving (a - b) - c. Each operator becomes a method call on the left operand with the
	 * right operand as its only argument, so a + b is dispatched through a's function table.
	 */
	private ExprNode expr(int level) {
		if (level == operators.length) {
			return postfix();
		}
		ExprNode expr = expr(level + 1);
		// At end of input peek returns "", which matches no operator and ends the loop.
		while (Arrays.asList(operators[level]).contains(peek())) {
			SourceRange range = range();
			String operator = next();
			expr = new CallNode(expr, operator, Collections.singletonList(expr(level + 1)), range);
		}
		return expr;
	}

	private ExprNode postfix() {
		ExprNode expr = primary();
		// A dot continues a member access only when it is on the same line as the previous token;
		// a dot at the start of a new line is left for parse() as the next directive. For example,
		// a.b(1).c yields a call b on a, then a lookup of c on that result.
		while (peek().equals(".") && lines.get(pos).equals(lines.get(pos - 1))) {
			SourceRange range = range();
			pos++;
			String name = next();
			expr = accept("(") ? new CallNode(expr, name, args(), range) : new VariableNode(expr, name, range);
		}
		return expr;
	}

	private ExprNode primary() {
		SourceRange range = range();
		String t = next();
		if (t.equals("(")) {
			ExprNode expr = expr(0);
			expect(")");
			return expr;
		}
		// The quotes are stripped and the content is kept verbatim, with no escape handling.
		if (t.matches("\".*\"")) {
			return new ConstantNode(new StringValue(t.substring(1, t.length() - 1)));
		}
		// Any token starting with a digit came from the number pattern, so parseDouble accepts it.
		if (t.matches("\\d.*")) {
			return new ConstantNode(new NumberValue(Double.parseDouble(t)));
		}
		if (!t.matches("\\w+")) {
			throw new AsmErrorException("Syntax error at '" + t + "'", range);
		}
		// A bare word followed by '(' is a global call with no receiver; otherwise it is a
		// variable lookup.
		return accept("(") ? new CallNode(null, t, args(), range) : new VariableNode(null, t, range);
	}

	private List<ExprNode> args() {
		List<ExprNode> args = new ArrayList<ExprNode>();
		while (!accept(")")) {
			if (!args.isEmpty()) {
				expect(",");
			}
			args.add(expr(0));
		}
		return args;
	}

	private SourceRange range() {
		// Clamped to the last token so that an error at the end of the file reports the final
		// line.
		return new SourceRange(fileName, lines.get(Math.min(pos, lines.size() - 1)));
	}

	private String peek() {
		// Returns "" past the end. That matches no expected token, so accept returns false there
		// instead of throwing.
		return pos < tokens.size() ? tokens.get(pos) : "";
	}

	/**
	 * Unlike peek, consuming past the end is a syntax error, reported at the last token's line.
	 */
	private String next() {
		if (pos == tokens.size()) {
			throw new AsmErrorException("Syntax error at end of file", range());
		}
		return tokens.get(pos++);
	}

	private boolean accept(String t) {
		if (!peek().equals(t)) {
			return false;
		}
		pos++;
		return true;
	}

	private void expect(String t) {
		if (!accept(t)) {
			throw new AsmErrorException("Syntax error at '" + peek() + "', expected '" + t + "'", range());
		}
	}
}
