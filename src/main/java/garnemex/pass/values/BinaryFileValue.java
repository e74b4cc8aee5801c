/*
 * Wraps a loaded byte array as a script value whose own function table reads named blocks of the
 * file. templateToBlocks parses a comma-separated template of name=address entries, sorts them by
 * start, sets each length from the next start, and appends an unnamed block covering the whole
 * file. The constructor registers a signed reader, an unsigned reader and a size function for each
 * block. A C64FILE token sets an offset of 2, which readers add to every index and which is
 * subtracted from the file size.
 */
package garnemex.pass.values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import garnemex.common.exceptions.AsmErrorException;
import garnemex.parsing.sourcelocation.SourceRange;
import garnemex.pass.function.Function;
import garnemex.pass.function.table.FunctionTable;
import garnemex.pass.function.table.StdFunctionTable;
import garnemex.state.EvaluationState;

public class BinaryFileValue extends ImmutableValue {

	public static class Block {
		public int start;
		public int length;
		public String name;
	}
	public static class BlockData {
		public int offset = 0;
		public List<Block> blocks = new ArrayList<Block>();
	}
	/**
	 * Example: "C64FILE,a=$0,b=$10" with fileSize 50 gives offset 2, a length 16, b length
	 * 50-2-16=32, and a whole block of start 0 and length 48.
	 */
	public static BlockData templateToBlocks(String template, int fileSize, SourceRange range) {
		BlockData blockData = parseBlocks(template, range);
		{
			Comparator<Block> comp = new Comparator<Block>() {
	
				@Override
				public int compare(Block o1, Block o2) {
					// Sorting by start lets the next loop take each length as the gap to the
					// following start; two equal starts give the earlier block length zero.
					if (o1.start == o2.start) return 0;
					if (o1.start < o2.start) return -1;
					return 1;
					
				}
				
			};
			Collections.sort(blockData.blocks,comp );
		}
		{
			Block prev = null;
			for (Block next : blockData.blocks) {
				if (prev!=null) {
					prev.length = next.start-prev.start;
				}
				prev = next;
			}
			if (prev!=null) {
				prev.length = fileSize-blockData.offset-prev.start;
			}
		}
		
		// An empty name produces plain get, uget and getSize functions that cover the file after
		// the offset.
		Block wholeBlock = new Block();
		wholeBlock.name = "";
		wholeBlock.start = 0;
		wholeBlock.length = fileSize-blockData.offset;
		blockData.blocks.add(wholeBlock);
		
		return blockData;
	}

	private static BlockData parseBlocks(String template, SourceRange range) {
		BlockData blockData = new BlockData();
		StringTokenizer tokenizer = new StringTokenizer(template,",");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			// The token may appear anywhere in the list; it only sets the offset and adds no
			// block.
			if (token.trim().equals(c64FileToken)) {
				blockData.offset = 2;
				continue;
			}
			
			int equalsPos = token.indexOf('=');
			if (equalsPos<0) {
				throw new AsmErrorException("Invalid token in template: '"+token+"'",range);
			}
			String name = token.substring(0,equalsPos).trim();
			String addressStr = token.substring(equalsPos+1).trim();
			int address = 0;
			try { 
				int radix= 10;
				// A leading $ selects hexadecimal, so $10 is 16; any parse failure, including an
				// empty address, becomes an AsmErrorException.
				if (addressStr.charAt(0)=='$') {
					radix=16;
					addressStr = addressStr.substring(1);
				}
				address=Integer.valueOf(addressStr, radix);
			}
			catch (Exception e) {
				throw new AsmErrorException("Invalid address of token : '"+token+"'",range);
			}
			Block block = new Block();
			block.start = address;
			block.name = name;
			blockData.blocks.add(block);
			
		}
		return blockData;
	}

	public static BinaryFileValue invalid = new BinaryFileValue();
	
	/**
	 * The table belongs to each instance because the constructor adds block functions specific to
	 * this file.
	 */
	FunctionTable functions = new StdFunctionTable(getStandardFunctions());

	private byte[] file;

	private BinaryFileValue() {
		setInvalid();
	}

	private static class BlockSizeFunction extends Function {
		private Block block;
		public BlockSizeFunction(String name, Block block) {
			super(name,1, NumberValue.invalid);
			this.block = block;
		}

		@Override
		public Value execute(Value[] args, EvaluationState state, SourceRange range) {
			return new NumberValue(block.length);
		}
		
	}
	private class BlockGetFunction extends Function {

		private Block block;
		private boolean unsigned;
		public BlockGetFunction(String name, Block block, boolean unsigned) {
			// execute checks the argument count itself and accepts at most two, the second being
			// an optional index that defaults to 0.
			super(name, null, NumberValue.invalid);
			this.block = block;
			this.unsigned = unsigned;
		}

		@Override
		public Value execute(Value[] args, EvaluationState state, SourceRange range) {
			
			int idx = 0;
			if (args.length>2) {
				throw new AsmErrorException("Invalid number of arguments : " + (args.length-1), range);
			}
			if (args.length==2) {
				idx = args[1].getInt(range);
			}
			// The index is relative to the block start and shifted by the offset; block start 16,
			// index 3 and offset 2 read file[21], and positions outside the array raise an error.
			int readfrom = block.start+idx+offset;
			if (readfrom<0 || readfrom>=file.length) {
				throw new AsmErrorException("index out of range : "+idx, range);	
			}

			int result = file[readfrom];
			// Java bytes are signed; masking with 0xFF turns -1 into 255 for the uget variants.
			if (unsigned) result = result & 0xFF;
			return new NumberValue(result);
		}
		
	}

	private int offset = 0;
	private static final String c64FileToken = "C64FILE";
	
	public BinaryFileValue(byte[] file, BlockData blockData) {
		this.file = file;
		this.offset = blockData.offset;
		for (Block block : blockData.blocks) {
			functions.add(new BlockGetFunction("get"+block.name, block, false));
			functions.add(new BlockGetFunction("uget"+block.name, block, true));
			functions.add(new BlockSizeFunction("get"+block.name+"Size", block));
		}
	}

	@Override
	public boolean hasString() {
		return true;
	}

	@Override
	public String getString(SourceRange range) {
		return isInvalid() ? "<<Invalid Binary file>>": "Binary file";
	}

	@Override
	public String getType() {
		return "Binary file";
	}

	@Override
	public FunctionTable getFunctions() {
		return functions;
	}

}
