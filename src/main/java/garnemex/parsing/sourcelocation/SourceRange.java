package garnemex.parsing.sourcelocation;

public class SourceRange {

	private String fileName;
	private int line;

	public SourceRange(String fileName, int line) {
		this.fileName = fileName;
		this.line = line;
	}

	@Override
	public String toString() {
		return fileName + " line " + line;
	}
}
