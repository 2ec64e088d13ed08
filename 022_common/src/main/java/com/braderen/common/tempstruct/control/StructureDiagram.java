package com.braderen.common.tempstruct.control;

import com.braderen.common.tempstruct.data.BondedBasePair;
import com.braderen.common.tempstruct.data.Loop;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class is used to draw secondary structure diagrams per given folding
 * pattern specification.
 * 
 */
public class StructureDiagram {

	private final char blankChar = ' ';
	private final char gapChar = '-';
	private final char closeBraceChar = '}';
	private final char pairBarChar = '|';
	private final int leftSideCode = 0;
	private final int rightSideCode = 1;
	private final int unpairedLeftCode = 0;
	private final int unpairedRightCode = 1;
	private final String backslashStr = "\\";
	private final int tickInterval = 10;

	/**
	 * The leading blank makes the sequence 1-based, so position n of the input string is character
	 * n here; an empty input leaves only index 0.
	 */
	private StringBuffer sequence = new StringBuffer(" ");
	private List loops = new ArrayList();
	private byte[] loopDepth;

	/** List of Lists, each containing a group of neighbouring BondedBasePairs */
	private List pairGroups = new ArrayList();

	private StringBuffer output = new StringBuffer();
	private int numberOffset;
	private String leftTickLabel = "";
	private String rightTickLabel = "";

	/**
	 * Constructor taking the secondary structure that gets plotted into account.
	 * 
	 * @param dna_sequence The given full DNA sequence.
	 * @param pairs        The pairs involved in the structure.
	 * @param loops        The loops involved in the structure.
	 * @param num_offset   The number to consider in labeling.
	 */
	public StructureDiagram(String dna_sequence, List pairs, List loops, int num_offset) {
		sequence.append(dna_sequence);
		this.loops = assignLoopPositions(loops);
		this.pairGroups = groupByProximity(pairs);
		this.numberOffset = num_offset;

		// Must run after assignLoopPositions, because depth is counted over the adjusted loop
		// ranges, not the ones passed in.
		computeLoopDepth();
	}

	/**
	 * Computes for each position the number of loops that cover it.
	 */
	private void computeLoopDepth() {
		// Depth is a byte, so a position covered by more than 127 loops wraps to a negative count.
		loopDepth = new byte[sequence.length()];

		for (int i = 0; i < loops.size(); i++) {
			Loop loop = (Loop) loops.get(i);
			int startPosition = loop.getStartPosition();
			int endPosition = loop.getEndPosition();

			// Positions outside 0..sequence.length()-1 throw ArrayIndexOutOfBoundsException here.
			for (int pos = startPosition; pos <= endPosition; pos++) {
				loopDepth[pos]++;
			}
		}
	}

	/**
	 * Method to get the 1-base base at given index.
	 * 
	 * @param index Index of the base.
	 */
	private char baseAt(int index) {
		return sequence.charAt(index);
	}

	/**
	 * Method that builds the structure diagram based on the given sequence, base
	 * pairs, and loops.
	 * 
	 * @return The built structure diagram as a StringBuffer.
	 */
	public StringBuffer buildDiagram() {
		String symbol = "", prevSymbol = "";
		int lastBackslash = -1;
		int counter = 0;

		int[] slots = new int[10]; // Maximum 10 slots.
		for (int slot = 0; slot < slots.length; slot++) {
			slots[slot] = -1;
		}

		// For each group
		for (int groupIndex = 0; groupIndex < pairGroups.size(); groupIndex++) {
			boolean gapStarted = false;
			// Group i is drawn with loop i, so there must be at least as many loops as pair
			// groups, in the same order.
			Loop loop = (Loop) loops.get(groupIndex);
			int startPosition = loop.getStartPosition();
			int endPosition = loop.getEndPosition();
			// The depth at the loop start picks both the slot used for padding and which positions
			// count as belonging to this loop; depth is used as an index into the ten slots.
			byte depth = loopDepth[startPosition];

			// Get a new set of rows
			StringBuffer tickTop = new StringBuffer();
			StringBuffer leftRow = new StringBuffer();
			StringBuffer rightRow = new StringBuffer();
			StringBuffer barRow = new StringBuffer();
			StringBuffer tickBottom = new StringBuffer();

			// The row is indented to the column of the backslash left by the previous group, so a
			// nested loop lines up under the gap it hangs from.
			int padTo = lastBackslash; // reference point

			// if the previous group gave no usable offset
			if (padTo < 1) {
				// Get the last horizontal position of the similar loop we found
				padTo = slots[depth];
			}
			// The bound is inclusive, so padTo + 1 blanks are written; with padTo = -1 nothing is
			// written.
			for (int pad = 0; pad <= padTo; pad++) {
				tickTop.append(blankChar);
				leftRow.append(blankChar);
				rightRow.append(blankChar);
				barRow.append(blankChar);
				tickBottom.append(blankChar);
			}

			int prevLeft = -1;
			int prevRight = -1;
			// Get the first pair in the group
			int pairIdx = 0;
			BondedBasePair pair = (BondedBasePair) ((List) pairGroups.get(groupIndex)).get(pairIdx);
			int u_base = pair.get5PrimeBasePos();
			int v_base = pair.get3PrimeBasePos();
			pairIdx++;

			// For each base pair in the group
			while (endPosition - startPosition >= 0) {
				symbol = "";
				String pairSymbol = "";
				int leftPos = startPosition;
				int rightPos = endPosition;

				if (u_base == startPosition && v_base == endPosition) {
					// Pairs whose ends belong to a nested loop move the pointers without drawing
					// anything.
					if ((loopDepth[startPosition] == depth) && (loopDepth[endPosition] == depth)) {
						symbol = "" + baseAt(startPosition);
						leftRow.append(symbol);
						rightRow.append("" + (baseAt(endPosition)));
						barRow.append(pairBarChar);
					}
					startPosition++;
					endPosition--;
					// Reading the next pair in the group
					try {
						BondedBasePair nextPair = (BondedBasePair) ((List) pairGroups.get(groupIndex)).get(pairIdx);
						u_base = nextPair.get5PrimeBasePos();
						v_base = nextPair.get3PrimeBasePos();
						pairIdx++;
					} catch (Exception ex) {
						tickBottom = appendTick(tickBottom, rightRow, rightPos, false);
						break;
					}
				} else {
					// Get the next pair of bases
					char leftCh = 32; // Initialize to a blank character
					char rightCh = 32; // Initialize to a blank character

					// Set the next pair of bases
					// Unpaired base before the next pair - take the base at the current position
					if (startPosition < u_base) {
						// Post-increment: the base is read first and the pointer then moves, so
						// the depth test below looks at the next position.
						leftCh = baseAt(startPosition++);
					} else // Set base symbol to a gap symbol '-'
					{
						leftCh = gapChar;
					}
					// Unpaired base before the next pair
					if (endPosition > v_base) {
						rightCh = baseAt(endPosition--);
					} else {
						rightCh = gapChar;
					}

					// Both sides at the loop's own depth: the two unpaired bases are drawn
					// opposite each other without a bar.
					if (loopDepth[startPosition] == depth && loopDepth[endPosition] == depth) {
						symbol = "" + leftCh;
						leftRow.append(symbol);
						rightRow.append("" + rightCh);
						barRow.append(blankChar);
					} else if (loopDepth[startPosition] == depth) {
						if (!gapStarted) {
							gapStarted = true;
							leftRow.append(gapChar);
							tickTop.append(blankChar);
							rightRow.append(backslashStr);
							barRow.append(blankChar);
						}
						symbol = (leftCh) + "";
						String pairSymb = gapChar + "";
						if (symbol.equals(pairSymb + "") && pairSymb.equals(gapChar + "")) {
							// A gap on the left skips drawing and ticks; the loop goes on with the
							// pointers as they are.
							continue;
						}
						leftRow.append(leftCh);
						rightRow.append(gapChar);
						barRow.append(blankChar);
					}
				}
				// Ticks are written only for steps that drew a column, keeping tick rows aligned
				// with the base rows.
				if (!symbol.equals("")) {
					tickTop = appendTick(tickTop, leftRow, leftPos, true);
				}
				if (!symbol.equals("")) {
					tickBottom = appendTick(tickBottom, rightRow, rightPos, false);
				}
			}

			// Collect the remaining positions of this depth; -1 marks positions of nested loops
			List positions = new ArrayList();
			// Only the first run of nested-loop positions gives a -1, since noPosition never
			// changes; later nested positions are dropped.
			int noPosition = -1;

			for (int pos = startPosition; pos <= endPosition; pos++) {
				if (loopDepth[pos] == depth) {
					// Positions are stored as strings and parsed back below, so -1 and real
					// positions share one list.
					positions.add(pos + "");
				} else {
					if (noPosition == -1) {
						positions.add(noPosition + "");
					}
				}
			}

			int count = positions.size();
			if (count != 0) {
				// An even count folds the remaining bases into facing pairs and closes the hairpin
				// with '}'; an odd count puts the middle base in the bar row instead.
				if (count % 2 == 0) {
					for (int half = 0; half < count / 2; half++) {
						int s_l = Integer.parseInt(positions.get(half).toString());
						int s_r = Integer.parseInt(positions.get(count - 1 - half).toString());

						if (s_l != noPosition && s_r != noPosition) {
							symbol = baseAt(s_l) + "";
							leftRow.append(symbol);
							rightRow.append("" + (baseAt(s_r)));
							barRow.append(blankChar);
							if (!symbol.equals("")) {
								tickTop = appendTick(tickTop, leftRow, s_l, true);
							}
							if (!symbol.equals("")) {
								tickBottom = appendTick(tickBottom, rightRow, s_r, false);
							}
						} else {
							if (!gapStarted) {
								gapStarted = true;

								symbol = gapChar + "";
								tickTop.append(blankChar);
								String backSymbol = backslashStr;
								barRow.append(blankChar);

								// A -1 on the left swaps the symbols, so the backslash goes on the
								// top row and the gap on the bottom.
								if (s_l == -1) {
									String tmp = symbol;
									symbol = backSymbol;
									backSymbol = tmp;
								}

								leftRow.append(symbol);
								rightRow.append(backSymbol);
							}
						}
					}
					barRow.append(closeBraceChar);
				} else {
					int half;
					for (half = 0; half < count / 2; half++) {
						int s_l = Integer.parseInt(positions.get(half).toString());
						int s_r = Integer.parseInt(positions.get(count - 1 - half).toString());
						if (s_l == noPosition && s_r == noPosition) {
							continue;
						}
						if (s_l != noPosition && s_r != noPosition) {
							symbol = baseAt(s_l) + "";
							leftRow.append(symbol);
							rightRow.append("" + (baseAt(s_r)));
							barRow.append(blankChar);
						} else {
							if (!gapStarted) {
								gapStarted = true;

								tickTop.append(blankChar);
								barRow.append(blankChar);
								String backSymbol = backslashStr;
								if (s_l == -1) {
									String tmp = symbol;
									symbol = backSymbol;
									backSymbol = tmp;
								} else {
									symbol = "" + baseAt(s_l);
								}

								leftRow.append(symbol);
								rightRow.append(backSymbol);
							} else {
								if (s_l == -1) {
									symbol = gapChar + "";
								} else {
									symbol = "" + baseAt(s_l);
								}
								String backSymbol;
								if (s_r == -1) {
									backSymbol = gapChar + "";
								} else {
									backSymbol = "" + baseAt(s_r);
								}

								leftRow.append(symbol);
								rightRow.append(backSymbol);
								barRow.append(blankChar);
							}
						}
						if (!symbol.equals("")) {
							tickTop = appendTick(tickTop, leftRow, s_l, true);
						}
						if (!symbol.equals("")) {
							tickBottom = appendTick(tickBottom, rightRow, s_r, false);
						}
					}
					// After the loop, half equals count / 2, the middle entry; for count 5 that is
					// index 2.
					int midIdx = Integer.parseInt(positions.get(half).toString());
					if (midIdx != noPosition) {
						barRow.append(baseAt(midIdx));
					} else {
						barRow.append(closeBraceChar);
					}
				}
			}

			appendRows(tickTop, leftRow, barRow, rightRow, tickBottom);
			leftTickLabel = "";
			rightTickLabel = "";

			// slot[depth] = old horizontal pos if not set
			if (slots[depth] == -1) {
				slots[depth] = lastBackslash;
			}

			// The bottom row is searched first; if it has no backslash, the top row is used.
			lastBackslash = rightRow.toString().indexOf(backslashStr);
			if (lastBackslash == -1) {
				lastBackslash = leftRow.toString().indexOf(backslashStr);
			}
		}

		return output;
	}

	/**
	 * Appends tick to the diagram.
	 * 
	 * @param tickRow   Tick row to append to.
	 * @param seqRow    Sequence row whose last symbol is checked for a gap.
	 * @param position  Position to append.
	 * @param isLeft    Whether to append to left or right.
	 * @return The tick row with the appended tick.
	 */
	private StringBuffer appendTick(StringBuffer tickRow, StringBuffer seqRow, int position, boolean isLeft) {
		// Ticks are placed every tenth label: with offset 0, positions 10, 20, 30 get labels,
		// others a blank.
		int label = position + numberOffset;
		String blank = "";
		if (label % tickInterval == 0) {
			int unusedIdx = -1;
			String unusedStr = "";
			String tickLabel;

			// For LHS ticks
			if (isLeft) {
				// prevLen is one less than the last label's length, which is how many trailing
				// characters are removed so a multi-digit label takes the place of the blanks
				// before it; for label "120", two characters are removed.
				int prevLen = leftTickLabel.length() - 1;
				tickLabel = label + "";
				// A label under a gap column is replaced by a blank so no number points at a '-'.
				if (seqRow.charAt(seqRow.length() - 1) == gapChar) {
					tickLabel = blankChar + "";
				}
				leftTickLabel = tickLabel;

				if (tickRow.length() >= prevLen && prevLen > 0) {
					tickRow.delete(tickRow.length() - prevLen, tickRow.length());
				}
			} else // For RHS ticks
			{
				int prevLen = rightTickLabel.length() - 1;
				String prevLabel = label + "";

				if (seqRow.length() > 0 && seqRow.charAt(seqRow.length() - 1) != gapChar) {
					tickLabel = label + "";
				} else {
					tickLabel = blankChar + "";
				}
				rightTickLabel = tickLabel;

				if (tickRow.length() >= prevLen && prevLen > 0) {
					tickRow.delete(tickRow.length() - prevLen, tickRow.length());
				}
			}
			tickRow.append(tickLabel);
		} else {
			tickRow.append(blankChar);
		}

		return tickRow;
	}

	/**
	 * Assigns start positions to the loops according to their nesting slots. A
	 * loop starting after the end stored in its slot is moved to start right after
	 * that end. The last loop that does not overlap its predecessors is extended
	 * to the end of the sequence.
	 */
	private List assignLoopPositions(List loops) {
		List result = new ArrayList();

		int[] slots = new int[10];
		for (int slot = 0; slot < slots.length; slot++) {
			slots[slot] = -1;
		}
		// Slot 0 begins at end 0, so the first loop at any position above 0 goes to slot 0 and is
		// moved to start at 1.
		slots[0] = 0;

		int lastIndex = -1;
		Loop lastLoop = new Loop();

		for (int idx = 0; idx < loops.size(); idx++) {
			Loop original = (Loop) loops.get(idx);
			int startPosition = original.getStartPosition();
			int endPosition = original.getEndPosition();
			int slotIndex = findSlot(slots, startPosition);

			// A loop is moved to begin just after the end stored in its slot, closing gaps between
			// loops at the same level.
			if (startPosition > slots[slotIndex] && slots[slotIndex] != -1) {
				startPosition = slots[slotIndex] + 1;
				slots[slotIndex] = endPosition;
			} else if (slots[slotIndex] == -1) {
				slots[slotIndex] = endPosition;
			}

			Loop placed = new Loop(startPosition, endPosition);

			// First element?
			if (lastIndex == -1 || lastLoop.getEndPosition() <= placed.getStartPosition()) {
				lastLoop = placed;
				lastIndex = idx;
			}

			result.add(placed);
		}

		// Extend the last non-overlapping loop to the end of the sequence
		((Loop) result.get(lastIndex)).setEndPosition(sequence.length() - 1);

		return result;
	}

	/**
	 * Finds the slot for the given position: the first slot whose stored end lies
	 * before the position. All later slots are reset. Returns the number of slots
	 * if none fits.
	 */
	private static int findSlot(int[] slots, int position) {
		int unused = 0;
		int slot;
		for (slot = 0; slot < slots.length; slot++) {
			// A slot at -1 is free and always matches any position of 0 or more.
			if (position > slots[slot]) {
				for (int next = slot + 1; next < slots.length; next++) {
					// Invalidate all slots after this one, they are no longer usable
					slots[next] = -1;
				}
				return slot;
			}
		}
		// Returns slots.length (10) when nothing fits; the caller then indexes out of bounds.
		return slot;
	}

	/**
	 * The algorithm used by this method decides whether to include a pair in an
	 * already existing group or to leave it outside based on the base pair position
	 * in the sequence.
	 * 
	 * @param pairs The base pairs in order.
	 * @return A list of groups, each a list of neighbouring pairs.
	 */
	private List groupByProximity(List pairs) {
		List groups = new ArrayList();

		// An empty pair list throws here; at least one pair is needed.
		BondedBasePair prev = (BondedBasePair) pairs.get(0);
		List current = new ArrayList();
		current.add(prev);

		for (int idx = 1; idx < pairs.size(); idx++) {
			BondedBasePair pair = (BondedBasePair) pairs.get(idx);
			// Pairs must be in order: only consecutive pairs are compared, so a group is a run of
			// neighbours.
			if (!BondedBasePair.isInProximity(prev, pair)) {
				groups.add(current);
				current = new ArrayList();
			}
			current.add(pair);
			prev = pair;
		}
		groups.add(current);

		return groups;
	}

	/**
	 * Main method just for demonstration of the functionality of drawing a
	 * representative diagram.
	 * 
	 * @param args Not used.
	 */
	public static void main(String[] args) {
		List loops = new ArrayList();
		loops.add(new Loop(1, 36));
		loops.add(new Loop(37, 68));
		loops.add(new Loop(69, 115));
		loops.add(new Loop(116, 142));
		loops.add(new Loop(143, 170));
		loops.add(new Loop(171, 310));
		loops.add(new Loop(218, 281));
		loops.add(new Loop(254, 274));
		loops.add(new Loop(311, 335));
		loops.add(new Loop(336, 375));

		String seq = new String(
				"AAATCAAGATCGAAAGTCAGAGGTTCGAAGACGATCAGATACCGTCGTAGTTCTGACCATAAACGATGCCAACTAGCGATCCGCCGGAGTTGCTTCAATGACTCGGCGGGCAGCTTACGGGAAACCAAAGTTTTTGGGTTCCGGGGGAAGTATGGTTGCAAAGCTGAAACTTAAAGGAATTGACGGAAGGGCACCACCAGGAGTGGAGCCTGCGGCTTAATTTGACTCAACACGGGAAAACTCACCCGGCCCGGACACTGTAAGGATTGACAGATTGAGAGCTCTTTCTTGATTCGGTGGGTGGTGGTGCATGGCCGTTCTTAGTTGGTGGAGCGATTTGTCTGGTTAATTCCGATAACGAACGAGACTCTAGCC");
		List pairs = new ArrayList();
		pairs.add(new BondedBasePair(8, 36));
		pairs.add(new BondedBasePair(9, 35));
		pairs.add(new BondedBasePair(10, 34));
		pairs.add(new BondedBasePair(11, 33));
		pairs.add(new BondedBasePair(12, 32));

		pairs.add(new BondedBasePair(43, 68));
		pairs.add(new BondedBasePair(44, 67));
		pairs.add(new BondedBasePair(45, 66));
		pairs.add(new BondedBasePair(46, 65));
		pairs.add(new BondedBasePair(47, 64));
		pairs.add(new BondedBasePair(48, 63));

		pairs.add(new BondedBasePair(75, 115));
		pairs.add(new BondedBasePair(76, 114));
		pairs.add(new BondedBasePair(77, 113));
		pairs.add(new BondedBasePair(80, 110));
		pairs.add(new BondedBasePair(81, 109));
		pairs.add(new BondedBasePair(82, 108));
		pairs.add(new BondedBasePair(83, 107));
		pairs.add(new BondedBasePair(84, 106));
		pairs.add(new BondedBasePair(85, 105));
		pairs.add(new BondedBasePair(86, 104));

		pairs.add(new BondedBasePair(120, 142));
		pairs.add(new BondedBasePair(121, 141));
		pairs.add(new BondedBasePair(122, 140));
		pairs.add(new BondedBasePair(123, 139));
		pairs.add(new BondedBasePair(125, 137));
		pairs.add(new BondedBasePair(126, 136));
		pairs.add(new BondedBasePair(127, 135));
		pairs.add(new BondedBasePair(128, 134));

		pairs.add(new BondedBasePair(155, 170));
		pairs.add(new BondedBasePair(156, 169));
		pairs.add(new BondedBasePair(157, 168));
		pairs.add(new BondedBasePair(159, 166));
		pairs.add(new BondedBasePair(160, 165));

		pairs.add(new BondedBasePair(191, 310));
		pairs.add(new BondedBasePair(192, 309));
		pairs.add(new BondedBasePair(193, 308));
		pairs.add(new BondedBasePair(194, 307));
		pairs.add(new BondedBasePair(195, 306));
		pairs.add(new BondedBasePair(196, 305));
		pairs.add(new BondedBasePair(197, 304));
		pairs.add(new BondedBasePair(198, 303));
		pairs.add(new BondedBasePair(199, 302));
		pairs.add(new BondedBasePair(200, 285));
		pairs.add(new BondedBasePair(201, 284));
		pairs.add(new BondedBasePair(202, 283));
		pairs.add(new BondedBasePair(203, 282));

		pairs.add(new BondedBasePair(207, 217));
		pairs.add(new BondedBasePair(208, 216));
		pairs.add(new BondedBasePair(209, 215));
		pairs.add(new BondedBasePair(210, 214));

		pairs.add(new BondedBasePair(226, 279));
		pairs.add(new BondedBasePair(227, 278));
		pairs.add(new BondedBasePair(228, 277));
		pairs.add(new BondedBasePair(229, 276));
		pairs.add(new BondedBasePair(230, 275));

		pairs.add(new BondedBasePair(233, 253));
		pairs.add(new BondedBasePair(234, 252));
		pairs.add(new BondedBasePair(235, 251));
		pairs.add(new BondedBasePair(236, 250));

		pairs.add(new BondedBasePair(258, 273));
		pairs.add(new BondedBasePair(259, 272));
		pairs.add(new BondedBasePair(260, 271));
		pairs.add(new BondedBasePair(261, 270));

		pairs.add(new BondedBasePair(316, 335));
		pairs.add(new BondedBasePair(317, 334));
		pairs.add(new BondedBasePair(318, 333));
		pairs.add(new BondedBasePair(319, 332));
		pairs.add(new BondedBasePair(320, 331));

		pairs.add(new BondedBasePair(340, 368));
		pairs.add(new BondedBasePair(341, 367));
		pairs.add(new BondedBasePair(342, 366));
		pairs.add(new BondedBasePair(343, 365));
		pairs.add(new BondedBasePair(345, 363));
		pairs.add(new BondedBasePair(346, 362));
		pairs.add(new BondedBasePair(347, 361));

		try {
			// The diagram is only constructed; buildDiagram is not called, so nothing is printed
			// unless construction throws.
			new StructureDiagram(seq, pairs, loops, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Append the rows to the output StringBuffer, separated by new lines.
	 * 
	 * @param tickTop    Tick labels above the left row.
	 * @param leftRow    Bases of the 5' side.
	 * @param barRow     Pairing bars between both sides.
	 * @param rightRow   Bases of the 3' side.
	 * @param tickBottom Tick labels below the right row.
	 */
	private void appendRows(StringBuffer tickTop, StringBuffer leftRow, StringBuffer barRow, StringBuffer rightRow,
			StringBuffer tickBottom) {
		output.append(tickTop.toString());
		output.append("\n");
		output.append(leftRow.toString());
		output.append("\n");
		output.append(barRow.toString());
		output.append("\n");
		output.append(rightRow.toString());
		output.append("\n");
		output.append(tickBottom.toString());
		output.append("\n\n");
	}
}
