package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.MenuBundle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JViewport;
import javax.swing.ToolTipManager;

/**
 * The tool checks the sites to avoid and displays
 * them on the detail view tabs.
 */

public class SeqViewAvoidRegionsPanel extends SeqViewPanel {

	/**
	 * This flag is static, so it is shared by every instance, and it carries over from one drawn
	 * token to the next and from one line to the next. A region that spans lines keeps it set
	 * until a '*' is read.
	 */
	public static boolean itsStartFlag = false; // true when grabing the string regions.

	private final Color EXON_COLOR = new Color(145, 145, 72);

	private final Color INTRON_COLOR = new Color(0, 0, 0);

	List itsExonIntronInfoForLineList = new ArrayList();

	List itsExonNameForLineList = new ArrayList();

	public SeqViewAvoidRegionsPanel(ViewOligoPanel viewPanel, int i,
			JViewport itsViewport) {
		super(viewPanel, i, itsViewport);
		// Registering with the shared ToolTipManager lets this panel show tooltips.
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	@Override
	public void drawBlastBases(Graphics g1) {

		if (!isHomologyRegAvailable()) {
			return;
		}
		if (!isHomologyRegionVisible) {
			return;
		}

		g1.setColor(new Color(0, 0, 0));
		int startingLine = 37;
		Color newColor = new Color(255, 255, 202);
		if (itsBases.length() == 0) {
			itsCopyAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			return;
		}
		itsSelectAllAction.setEnabled(true);
		if (!itsBlastRegionStartList.isEmpty()
				&& !itsBlastRegionEndList.isEmpty()) {
			// Draws one text row per itsBasesPerLine bases, from itsStartBase up to the smaller of
			// itsEndBase and the sequence length. The last row may be shorter.
			for (int totalLineNumber = itsStartBase; totalLineNumber < Math
					.min(itsEndBase, itsBases.length()); totalLineNumber += itsBasesPerLine) {
				// Line labels are 1-based. The same number is parsed back as lineStartBase, so
				// region positions are compared in 1-based terms.
				String lineNumberStr = new StringBuilder(String
						.valueOf(totalLineNumber + 1)).toString();
				int end = (int) Math.min(totalLineNumber + itsBasesPerLine,
						itsBases.length());
				String stringForEachRegion = getStringForRegionsInOneLine(
						itsBases.substring(totalLineNumber, Math.min(end,
								itsBases.length())), end, Integer
								.parseInt(lineNumberStr), itsBlastRegionStartList,
						itsBlastRegionEndList, false, false);
				// A line holding a marker is drawn token by token. Otherwise the whole line takes
				// one colour, picked by searchElement.
				if (stringForEachRegion.indexOf("#") != -1
						|| stringForEachRegion.indexOf("*") != -1) // entering the loop means the region lies within the current
				// line
				// set the current color and start base
				{
					g1.drawString(lineNumberStr, 5, startingLine);
					int startPos = COUNT_BASES_DIST; // starting position on the panel
					// to draw the line
					Rectangle2D rect = g1.getFontMetrics(g1.getFont())
							.getStringBounds(stringForEachRegion.substring(0),
									g1);
					Color defaultColor = g1.getColor(); // get the color
					String nextString = " ";
					StringTokenizer st = new StringTokenizer(
							stringForEachRegion, "#*", true);
					String regionChars = ""; // chars to display in blast region
					while (st.hasMoreTokens()) {
						String currentString = st.nextToken();
						if (currentString.equals("#")) {
							itsStartFlag = true; // region starts
							continue;
						} else if (currentString.equals("*")) {
							itsStartFlag = false; // region ends
							continue;

						} else if (st.hasMoreTokens()) {
							nextString = st.nextToken(); // look into the next
							// string if it is the
							// start of the blastregion or
							// end of the bastregion
							if (nextString.equals("#")) {
								defaultColor = Color.black;
								itsStartFlag = true;
							} else if (nextString.equals("*")) {
								defaultColor = Color.black;
								// The segment before a '*' lies inside a region, so it gets the
								// highlight background.
								defaultColor = newColor;
								itsStartFlag = false;
							}
							startPos = drawRegionsBG(g1, defaultColor,
									currentString, startPos, startingLine);
						} else { 
							// true
							// only in the case if the enitre
							// gapped string regions lie within
							// the region.
							if (itsStartFlag) {
								defaultColor = newColor;
							} else {
								defaultColor = Color.black;
							}
							startPos = drawRegionsBG(g1, defaultColor,
									currentString, startPos, startingLine);
						}
					}
				} else // no region lies within the currentline directly write
				// the line
				{
					int index = searchElement(
							Integer.parseInt(lineNumberStr), end,
							itsBlastRegionStartList, itsBlastRegionEndList);
					g1.setColor(Color.black);
					g1.drawString(lineNumberStr, 5, startingLine);
					// The line holds no marker, but its first base can still lie inside a region
					// that started on an earlier line. In that case the whole line is highlighted.
					if (index == -1) // We are not in the region set the color
					// to default
					{
						g1.setColor(Color.black);
					} else // Reached the region set the color
					{
						g1.setColor(newColor);
					}
					String stringToDraw = makeGappedString(
							itsBases.substring(totalLineNumber, end)).toString();
					if (g1.getColor().equals(newColor)) {
						drawRegionsBG(g1, newColor, stringToDraw, COUNT_BASES_DIST,
								startingLine);
						g1.setColor(Color.black);
					} else {
						g1.drawString(stringToDraw, COUNT_BASES_DIST,
								startingLine);
						// The complement strand is drawn only on the unhighlighted path here. On
						// the highlighted path, drawRegionsBG draws it.
						if (isDoubleStranded) {
							g1.drawString(complement(stringToDraw),
									COUNT_BASES_DIST, startingLine
									+ getCharHeight() - 5);
						}

					}
				}
				// Each row is one character high, or two when the complement strand is drawn below
				// it.
				startingLine += getCharHeight();
				if (isDoubleStranded) {
					startingLine += getCharHeight();
				}
			}
		} else { // if not sizeAvailable
			// Without region lists, the view falls back to plain bases and marks the region as
			// unavailable. The region stays off until a setter provides lists again.
			isHomologyRegionAvailable = false;
			super.drawBases(g1);
		}
	}

	@Override
	public void drawTemplateBases(Graphics g1) {
		if (!isTemplateRegAvailabe()) {
			return;
		}
		if (!isTemplateRegionVisible) {
			return;
		}

		g1.setColor(new Color(0, 0, 0));
		int startingLine = 37;
		Color newColor = new Color(255, 131, 9);
		if (itsBases.length() == 0) {
			itsCopyAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			return;
		}
		itsSelectAllAction.setEnabled(true);

		if (!itsTemplateRegionStartList.isEmpty()
				&& !itsTemplateRegionEndList.isEmpty()) {
			for (int totalLineNumber = itsStartBase; totalLineNumber < Math
					.min(itsEndBase, itsBases.length()); totalLineNumber += itsBasesPerLine) {
				String lineNumberStr = new StringBuilder(String
						.valueOf(totalLineNumber + 1)).toString();
				int end = (int) Math.min(totalLineNumber + itsBasesPerLine,
						itsBases.length());
				String stringForEachRegion = getStringForRegionsInOneLine(
						itsBases.substring(totalLineNumber, Math.min(end,
								itsBases.length())), end, Integer
								.parseInt(lineNumberStr), itsTemplateRegionStartList,
						itsTemplateRegionEndList, false, false);
				if (stringForEachRegion.indexOf("#") != -1
						|| stringForEachRegion.indexOf("*") != -1) // entering the loop means the region lies within the current
				// line
				// set the current color and start base
				{
					g1.drawString(lineNumberStr, 5, startingLine);
					int startPos = COUNT_BASES_DIST; // starting position on the panel
					// to draw the line
					Rectangle2D rect = g1.getFontMetrics(g1.getFont())
							.getStringBounds(stringForEachRegion.substring(0),
									g1);
					Color defaultColor = g1.getColor(); // get the color
					String nextString = " ";
					String extraChars = ""; // this string contains "_" which
					// we draw right on top of the string to indicate that the
					// region lies within this sequence
					String regionChars = ""; // chars to display in blast region
					StringTokenizer st = new StringTokenizer(
							stringForEachRegion, "#*", true);
					while (st.hasMoreTokens()) {
						String currentString = st.nextToken();
						if (currentString.equals("#")) {
							itsStartFlag = true; // region starts
							continue;
						} else if (currentString.equals("*")) {
							itsStartFlag = false; // region ends
							continue;
						} else if (st.hasMoreTokens()) {
							nextString = st.nextToken(); // look into the next
							// string if it is the
							// start of the blastregion or
							// end of the bastregion
							if (nextString.equals("#")) {
								defaultColor = Color.black;
								itsStartFlag = true;
								extraChars = "";
							} else if (nextString.equals("*")) {
								defaultColor = Color.black;
								defaultColor = newColor;
								itsStartFlag = false;
								// Underscores of the same length are drawn over the segment to
								// underline bases inside the template region.
								extraChars = getSingleCharactersString(currentString);
							}
							startPos = drawRegions(g1, defaultColor,
									currentString, extraChars, startPos,
									startingLine);
						} else { 
							// true
							// only in the case if the enitre
							// gapped string regions lie within
							// the region.
							if (itsStartFlag) {
								defaultColor = newColor;
								extraChars = getSingleCharactersString(currentString);
							} else {
								defaultColor = Color.black;
								extraChars = "";
							}
							startPos = drawRegions(g1, defaultColor,
									currentString, extraChars, startPos,
									startingLine);
						}

					}
				} else // no region lies within the currentline
				{
					int index = searchElement(
							Integer.parseInt(lineNumberStr), end,
							itsTemplateRegionStartList, itsTemplateRegionEndList);
					if (index == -1) // We are not in the region set the color
					// to default
					{
						g1.setColor(Color.black);
					} else // Reached the region set the color
					{
						g1.setColor(newColor);
					}
					g1.drawString(lineNumberStr, 5, startingLine);
					String stringToDraw = makeGappedString(
							itsBases.substring(totalLineNumber, end)).toString();
					g1.drawString(stringToDraw, COUNT_BASES_DIST, startingLine);
					if (isDoubleStranded) {
						int minEnd = (int) Math.min(totalLineNumber
								+ itsBasesPerLine, itsBases.length());
						String revMinStrand = complement(makeGappedString(
								itsBases.substring(totalLineNumber, minEnd)).toString());
						g1.drawString(revMinStrand, COUNT_BASES_DIST,
								startingLine + getCharHeight() - 5);
					}
				}
				startingLine += getCharHeight();
				if (isDoubleStranded) {
					startingLine += getCharHeight();
				}
			}
		} else { // if not sizeAvailable
			isTemplateRegionAvailable = false;
			super.drawBases(g1);
		}

	}

	@Override
	public void drawExonJunction(Graphics g1) {
		if (!isExonJunctionAvailable()) {
			return;
		}
		if (!isExonJunctionVisible) {
			return;
		}

		g1.setColor(new Color(0, 0, 0));
		int startingLine = 37;
		Color exonColor = EXON_COLOR;
		Color intronColor = INTRON_COLOR;
		if (itsBases.length() == 0) {
			itsCopyAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			return;
		}
		itsSelectAllAction.setEnabled(true);
		if (!itsExonsStartJuctionList.isEmpty()
				&& !itsExonsEndJuctionList.isEmpty()) {
			for (int totalLineNumber = itsStartBase; totalLineNumber < Math
					.min(itsEndBase, itsBases.length()); totalLineNumber += itsBasesPerLine) {
				String lineNumberStr = new StringBuilder(String
						.valueOf(totalLineNumber + 1)).toString();
				int end = (int) Math.min(totalLineNumber + itsBasesPerLine,
						itsBases.length());
				String stringForEachRegion = getStringForRegionsInOneLine(
						itsBases.substring(totalLineNumber, Math.min(end,
								itsBases.length())), end, Integer
								.parseInt(lineNumberStr), itsExonsStartJuctionList,
						itsExonsEndJuctionList, true, false);
				// This aliases the list that getStringForRegionsInOneLine just rebuilt, so it
				// holds only the junction names for this line.
				List listTokens = itsExonIntronInfoForLineList;
				if (stringForEachRegion.indexOf("#") != -1
						|| stringForEachRegion.indexOf("*") != -1) // entering the loop means the region lies within 
				// the current line
				// set the current color and start base
				{
					int startPos = COUNT_BASES_DIST; // starting position on the panel
					// to draw the line
					Rectangle2D rect = g1.getFontMetrics(g1.getFont())
							.getStringBounds(stringForEachRegion.substring(0),
									g1);
					Color defaultColor = g1.getColor(); // get the color
					String nextString = " ";
					String extraChars = "";
					StringTokenizer st = new StringTokenizer(
							stringForEachRegion, "#*", true);
					String regionChars = ""; // chars to display in blast region
					// The counter steps through the line's junction names in order. It advances
					// once per junction drawn, so the markers and the names must line up.
					int counter = 0; // to keep track of the no of exon. This is used to retrive the exon or intron information
					while (st.hasMoreTokens()) {
						String currentString = st.nextToken();
						if (currentString.equals("#")) {
							itsStartFlag = true; // region starts
							continue;
						} else if (currentString.equals("*")) {
							itsStartFlag = false; // region ends
							continue;

						} else if (st.hasMoreTokens()) {
							nextString = st.nextToken(); // look into the next
							// string if it is the
							// start of the blastregion or
							// end of the bastregion
							if (nextString.equals("#")) {
								defaultColor = Color.black;
								itsStartFlag = true;

								startPos = drawRegionsExonJuction(g1,
										defaultColor, currentString, "",
										startPos, startingLine);
							} else if (nextString.equals("*")) {
								defaultColor = exonColor;

								itsStartFlag = false;
								Color color1 = g1.getColor();
								Color color2 = g1.getColor();
								if (!listTokens.isEmpty()) {
									String strClose = listTokens.get(counter).toString();
									if (strClose.trim().equals(MenuBundle.getValue("EXON_EXON"))) {
										color1 = exonColor;
										color2 = exonColor;
									} else if (strClose.trim().equals(
											MenuBundle.getValue("INTRON_EXON"))) {
										color1 = intronColor;
										color2 = exonColor;
									} else {
										color1 = exonColor;
										color2 = intronColor;
									}
								}

								// A one-character segment has no split point, so it is drawn with
								// the exon colour and no junction arrows.
								if (currentString.length() < 2) { // exon
									// intron
									// position
									// not
									// found!
									startPos = drawRegionsExonJuction(g1,
											defaultColor, currentString, "",
											startPos, startingLine);

								} else {
									// The first base is drawn with '>' and the rest with '<' above
									// it. This puts the junction between the first and second base
									// of the segment.
									startPos = drawRegionsExonJuction(g1,
											color1, currentString.substring(0,
													1), ">", startPos,
											startingLine);
									startPos = drawRegionsExonJuction(g1,
											color2, currentString.substring(1),
											"<", startPos, startingLine);
									counter++;

								}

							}

						} else { 
							// true
							// only in the case if the enitre
							// gapped string regions lie within
							// the region.
							if (itsStartFlag) {
								defaultColor = exonColor;
								Color color1 = g1.getColor();
								Color color2 = g1.getColor();
								extraChars = "><";
								// This reads listTokens without checking whether it is empty. The
								// entry at counter must exist whenever a whole token lies inside a
								// junction region.
								String strClose = listTokens.get(counter).toString();
								if (strClose.trim().equals(MenuBundle.getValue("EXON_EXON"))) {
									color1 = exonColor;
									color2 = exonColor;
								} else if (strClose.trim().equals(
										MenuBundle.getValue("INTRON_EXON"))) {
									color1 = intronColor;
									color2 = exonColor;
								} else {
									color1 = exonColor;
									color2 = intronColor;
								}

								startPos = drawRegionsExonJuction(g1,
										color1, currentString.substring(0,
												1), ">", startPos,
										startingLine);
								startPos = drawRegionsExonJuction(g1,
										color2, currentString.substring(1),
										"<", startPos, startingLine);
							} else {
								defaultColor = Color.black;
								startPos = drawRegionsExonJuction(g1,
										defaultColor, currentString, "",
										startPos, startingLine);
							}

						}

					}
				}

				startingLine += getCharHeight();
				if (isDoubleStranded) {
					startingLine += getCharHeight();
				}
			}
		} else { // if not sizeAvailable
			isExonJunctionAvailable = false;
			super.drawBases(g1);
		}

	}

	@Override
	public void drawExonRegionBases(Graphics g1) {
		if (!isExonRegionAvailable()) {
			return;
		}
		if (!isExonRegionVisible) {
			return;
		}
		g1.setColor(new Color(0, 0, 0));
		int startingLine = 37;
		Color exonColor = EXON_COLOR;
		Color intronColor = INTRON_COLOR;
		if (itsBases.length() == 0) {
			itsCopyAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			return;
		}
		itsSelectAllAction.setEnabled(true);
		if (!itsExonStartRegionList.isEmpty()
				&& !itsExonEndRegionList.isEmpty()) {
			String prevRegion = "";

			for (int totalLineNumber = itsStartBase; totalLineNumber < Math
					.min(itsEndBase, itsBases.length()); totalLineNumber += itsBasesPerLine) {
				String lineNumberStr = new StringBuilder(String
						.valueOf(totalLineNumber + 1)).toString();
				int end = (int) Math.min(totalLineNumber
						+ itsBasesPerLine, itsBases.length());
				String stringForEachRegion = getStringForRegionsInOneLine(
						itsBases.substring(totalLineNumber, Math.min(end,
								itsBases.length())), end, Integer
								.parseInt(lineNumberStr),
						itsExonStartRegionList, itsExonEndRegionList,
						false, true);
				List listTokens = itsExonNameForLineList;
				// The counter is reset on every line because itsExonNameForLineList is rebuilt per
				// line.
				int counter = 0; // used to take into account that not all line
				// have the exon intron info.
				if (stringForEachRegion.indexOf("#") != -1
						|| stringForEachRegion.indexOf("*") != -1) // entering the loop means the region lies within 
				// the current line
				// set the current color and start base
				{
					int startPos = COUNT_BASES_DIST; // starting position on the panel
					// to draw the line
					Rectangle2D rect = g1.getFontMetrics(g1.getFont())
							.getStringBounds(stringForEachRegion.substring(0),
									g1);
					Color defaultColor = g1.getColor(); // get the color
					String nextString = " ";
					String extraChars = "";
					StringTokenizer st = new StringTokenizer(
							stringForEachRegion, "#*", true);
					String regionChars = ""; // chars to display in blast region
					while (st.hasMoreTokens()) {
						String currentString = st.nextToken();
						if (currentString.equals("#")) {
							itsStartFlag = true; // region starts
							// prevRegion keeps the last region name for following lines, so a
							// region that continues past its start line keeps its exon or intron
							// colour.
							prevRegion = listTokens.get(counter).toString();
							continue;
						} else if (currentString.equals("*")) {
							itsStartFlag = false; // region ends
							continue;
						} else if (st.hasMoreTokens()) {
							nextString = st.nextToken(); // look into the next
							// string if it is the
							// start of the blastregion or
							// end of the bastregion
							if (nextString.equals("#")) {
								defaultColor = Color.black;
								itsStartFlag = true;

							} else if (nextString.equals("*")) {
								defaultColor = exonColor;

								itsStartFlag = false;
								// If no '#' has set a name yet, the first name overlapping this
								// line is used.
								if (prevRegion.equals(""))
									prevRegion = listTokens.get(0).toString();
								if (prevRegion.trim().equals("exon")) {
									defaultColor = exonColor;

								} else if (prevRegion.trim().equals("intron")) {
									defaultColor = intronColor;

								}

							}
							startPos = drawRegionsExon(g1, defaultColor,
									currentString, startPos, startingLine);
							counter++;
						} else { 
							// true
							// only in the case if the enitre
							// gapped string regions lie within
							// the region.
							if (itsStartFlag) {
								defaultColor = exonColor;

								if (prevRegion.trim().equals("exon")) {
									defaultColor = exonColor;
								} else if (prevRegion.trim().equals("intron")) {
									defaultColor = intronColor;
								}
							} else {
								defaultColor = Color.black;
							}

							startPos = drawRegionsExon(g1, defaultColor,
									currentString, startPos, startingLine);
							counter++;
						}

					}
				} else {
					int index = searchElement(
							Integer.parseInt(lineNumberStr), end,
							itsExonStartRegionList, itsExonEndRegionList);
					// The name is taken only when none has been carried over, so a region spanning
					// lines keeps the colour from where it began.
					if (!itsExonNameForLineList.isEmpty()) {
						if (prevRegion.equals("")) {
							prevRegion = listTokens.get(counter).toString();
							counter++;
						}
					}

					Color newRegColor = g1.getColor();
					if (prevRegion.trim().equals("exon")) {
						newRegColor = exonColor;

					} else if (prevRegion.trim().equals("intron")) {
						newRegColor = intronColor;

					}

					g1.setColor(Color.black);
					g1.drawString(lineNumberStr, 5, startingLine);
					if (index == -1) // We are not in the region set the color to default
					{
						g1.setColor(Color.black);
					} else // Reached the region set the color
					{
						g1.setColor(newRegColor);
					}
					String stringToDraw = makeGappedString(
							itsBases.substring(totalLineNumber, end)).toString();
					// This is true only when index found a region, unless newRegColor already
					// matched the current colour.
					if (g1.getColor().equals(newRegColor)) {
						drawRegionsExon(g1, newRegColor, stringToDraw,
								COUNT_BASES_DIST, startingLine);
						g1.setColor(Color.black);

					} else {
						g1.drawString(stringToDraw, COUNT_BASES_DIST,
								startingLine);
						if (isDoubleStranded) {
							g1.drawString(complement(stringToDraw),
									COUNT_BASES_DIST, startingLine
									+ getCharHeight() - 5);
						}

					}

				}
				startingLine += getCharHeight();
				if (isDoubleStranded) {
					startingLine += getCharHeight();
				}
			}
		} else { // if not sizeAvailable
			isExonRegionAvailable = false;
			super.drawBases(g1);
		}
	}

	public String getSingleCharactersString(String str) {
		String extraChars = new String();
		int length = str.length();
		char[] array = new char[length];
		for (int i = 0; i < array.length; i++) {
			array[i] = '_';
		}
		extraChars = new String(array);
		return extraChars;

	}

	/**
	 * This method perform binary search and return the index where the element
	 * is found else returns -1
	 */

	private int searchElement(int minIndex, int maxIndex, List startList,
			List endList) {
		int first = 0;

		int last = startList.size() - 1;

		while (first <= last) {
			int middle = (first + last) / 2;
			if ((minIndex >= ((Integer) startList.get(middle)).intValue())
					&& (minIndex < ((Integer) endList.get(middle)).intValue())) // we found the index
			{
				return middle;
			} else if (((Integer) startList.get(middle)).intValue() > minIndex) // search left
			{
				last = middle - 1;
			} else
				// search right
			{
				first = middle + 1;
			}
		}
		return -1;
	}

	// lineStartBase is the start pos for the currently drawn line.
	// for eg the first line has a start base of 0 the second line has 1(second
	// base in sequence)so forth.
	// endBase- lineEndBase.. the end base of the above two eg will be 60,120..
	// statsBase refers to the first line drawn in the panel
	String getStringForRegionsInOneLine(String str, int endBase,
			int lineStartBase, List startRegionList, List endRegionList,
			boolean isExonJuctionRequired, boolean isExonRegionrequired) {

		List startingPos = new ArrayList();
		List endingPos = new ArrayList();
		// Both per-line info lists are replaced on every call. Callers must read
		// itsExonIntronInfoForLineList and itsExonNameForLineList right after calling this and
		// before the next line is built.
		itsExonIntronInfoForLineList = new ArrayList();
		itsExonNameForLineList = new ArrayList();
		Iterator startRegionStartPosIter = startRegionList.iterator();
		Iterator startRegionEndPosIter = endRegionList.iterator();
		StringBuffer strBuffer = new StringBuffer(str);
		int length = strBuffer.length();
		int startPosIndex = -1;
		int endPosIndex = -1;
		int size = startRegionList.size();
		if (isExonRegionAvailable && isExonRegionVisible
				&& isExonRegionrequired) // get the exon intron region name
		// for this line
		{

			getExonRegionName(str, endBase, lineStartBase, startRegionList,
					endRegionList, isExonJuctionRequired);
		}
		// parse the list to find the regions within the line drawn.
		while (startRegionStartPosIter.hasNext()) {
			int totalCharBefore = 0;
			int currentStartPos = ((Integer) startRegionStartPosIter.next())
			.intValue();

			// Only starts inside [lineStartBase, endBase] are marked. Both ends are inclusive, so
			// a position equal to endBase is marked on this line.
			if (currentStartPos >= lineStartBase
					&& currentStartPos <= endBase) {
				// The region start is turned into an index inside the gapped line. It is relative
				// to lineStartBase plus one offset for each block separator before it.
				startPosIndex = getGappedStringOffSets(currentStartPos
						- lineStartBase)
						+ (currentStartPos - lineStartBase);
				startingPos.add(new Integer(startPosIndex));
				if (isExonJunctionVisible && isExonJunctionAvailable
						&& isExonJuctionRequired) { // found the location,
					// found the exon intron
					// info for this region

					itsExonIntronInfoForLineList.add(itsJuctionNameList
							.get(startRegionList.indexOf(Integer
									.valueOf(currentStartPos))));
				}
			}
			// Stops early once a start lies past this line. This depends on startRegionList being
			// sorted ascending.
			if (currentStartPos > endBase)
				break;
		}
		while (startRegionEndPosIter.hasNext()) {
			int totalCharAfter = 0;
			int currentEndPos = ((Integer) startRegionEndPosIter.next())
			.intValue();

			if (currentEndPos >= lineStartBase && currentEndPos <= endBase) {
				endPosIndex = getGappedStringOffSets(currentEndPos
						- lineStartBase)
						+ (currentEndPos - lineStartBase);
				endingPos.add(new Integer(endPosIndex));

			}
			if (currentEndPos > endBase)
				break;

		}

		String returnStr = makeGappedString(strBuffer.toString(),
				startingPos, endingPos).toString();
		return returnStr;

	}

	public void getExonRegionName(String str, int endBase,
			int lineStartBase, List startRegionList, List endRegionList,
			boolean isExonJuctionRequired) {
		itsExonNameForLineList = new ArrayList();
		StringBuffer strBuffer = new StringBuffer(str);
		int startPosIndex = -1;
		int endPosIndex = -1;
		int size = startRegionList.size();
		// Collects the region name for every region that overlaps this line. The order follows the
		// region lists, and the first matching condition decides which list's indexOf is used.
		for (int i = 0; i < startRegionList.size(); i++) { // loop and
			// find if
			// any
			// region
			// lies
			// within
			// the
			// current
			// line
			int currentStartPos = ((Integer) startRegionList.get(i)).intValue();
			int currentEndPos = ((Integer) endRegionList.get(i)).intValue();
			if (lineStartBase >= currentStartPos
					&& lineStartBase <= currentEndPos) {
				itsExonNameForLineList.add(itsRegionNameList
						.get(startRegionList.indexOf(Integer
								.valueOf(currentStartPos))));
			} else if (endBase >= currentStartPos && endBase <= currentEndPos) {
				itsExonNameForLineList.add(itsRegionNameList
						.get(endRegionList.indexOf(Integer
								.valueOf(currentEndPos))));
			} else if (lineStartBase >= currentStartPos
					&& endBase <= currentEndPos) {
				itsExonNameForLineList.add(itsRegionNameList
						.get(startRegionList.indexOf(Integer
								.valueOf(currentStartPos))));
			} else if (currentStartPos >= lineStartBase
					&& currentEndPos <= endBase) {
				itsExonNameForLineList.add(itsRegionNameList
						.get(startRegionList.indexOf(Integer
								.valueOf(currentStartPos))));
			}

		}

	}

	int getGappedStringOffSets(int INTRONPos) { // this method returns the
		// offSets which needs to be
		// added to the number
		// if a gap in the string is inserted.
		int EXOnPosNoGaps = -1;
		int eIpos = -1;
		int iEpos = -1;
		int exonIntronPos = -1;
		int basesPerBlock = 10;
		if (itsBasesPerBlock == 3)
			basesPerBlock = 3;
		int offSets = 0;
		// Returns one gap per full block before the position. With 10 bases per block, position 23
		// gets 2 gaps, so its gapped index is 25. Only a block size of 3 is honoured; any other
		// itsBasesPerBlock is treated as 10.
		offSets = INTRONPos / basesPerBlock;
		eIpos = INTRONPos % basesPerBlock;

		iEpos = INTRONPos + offSets; // start position of exon in the gapped
		// string

		return offSets;

	}

	public String makeGappedString(String str, List start, List end) {
		Iterator iterStart = start.iterator();
		Iterator iterEnd = end.iterator();
		int length = str.length();
		int inStringLength = 0;
		int value = 0;
		int index = 0;
		int strLength = str.length();
		StringBuffer sb = new StringBuffer();
		// Splits the line into blocks of itsBasesPerBlock bases, each followed by a space, so the
		// gapped string matches the block layout of the plain view. For example, 25 bases in
		// blocks of 10 give "10 10 5 " with three spaces.
		for (int i = 0; i < strLength; i += itsBasesPerBlock) { // loop and find the number of blocks
			// break the string into length()/itsBasesPerBlock groups
			String strToProcess = str.substring(i, Math.min(i + itsBasesPerBlock, strLength));
			sb.append(strToProcess); 
			sb.append(" "); 
		}
		// Marker characters are written as char codes: 35 is '#' (region start) and 42 is '*'
		// (region end), the same delimiters the draw methods tokenize on.
		char c = ((char) 35);
		char d = ((char) 42);
		int flag = 89;
		int extraChars = 0;
		while (iterStart.hasNext() || iterEnd.hasNext()) {
			if (iterStart.hasNext()) {
				value = ((Integer) iterStart.next()).intValue();
				// Each inserted marker shifts every later index by one, so extraChars counts
				// markers already inserted and is added to each offset. For example, start 4 and
				// end 7 insert '#' at 4, then '*' at 7 + 1 + 1 = 9.
				index = value + extraChars++;
				sb = sb.insert(index, c);
			}
			if (iterEnd.hasNext()) {
				int newValue = ((Integer) iterEnd.next()).intValue() + 1
				+ extraChars++;
				// If the end marker would fall before the start marker just inserted, it is moved
				// back one place.
				if (index > newValue) {
					int prevIndex = newValue;
					newValue = prevIndex - 1;
				}
				sb = sb.insert(newValue, d);
			}
		}

		String gappedStr = sb.toString();
		// When a region closes exactly where the next opens, the markers come out as "#*".
		// Swapping them to "*#" closes the old region before the new one opens, so the tokenizer
		// sees the flags in order.
		String regionbuf = gappedStr.replace("#*", "*#");
		return new String(regionbuf);

	}

	int drawRegions(Graphics g, Color defaultColor, String str,
			String extraChars, int startPos, int startingLine) { // draws to the
		// panel and
		// returns the bound

		g.setColor(Color.black);
		g.drawString(str, startPos, startingLine);
		g.setColor(defaultColor);
		// The underscores are drawn at the same x as the bases, so they overlay them in the region
		// colour.
		g.drawString(extraChars, startPos, startingLine);
		if (isDoubleStranded) {
			String revStrand = complement(str);
			g.setColor(Color.black);
			g.drawString(revStrand, startPos, startingLine + getCharHeight()
					- 5);
			g.setColor(defaultColor);
			g.drawString(extraChars, startPos, startingLine + getCharHeight()
					- 5);

		}

//		adjusting the values for each region to be drawn
		Rectangle2D rect = g.getFontMetrics(g.getFont()).getStringBounds(str,
				g);
		// Returns the x position after the drawn text, so consecutive segments line up.
		Double startposVal = new Double(rect.getMaxX());
		startPos += startposVal.intValue();
		return startPos;

	}

	int drawRegionsExonJuction(Graphics g, Color defaultColor, String str,
			String token, int startPos, int startingLine) { // draws to the
		// panel and
		// returns the bound

		g.setColor(Color.black);
		g.drawString(str, startPos, startingLine);
		g.setColor(defaultColor);
		// Junction arrows are drawn 10 pixels above the base row.
		g.drawString(token, startPos, startingLine - 10);

		if (isDoubleStranded) {
			String revStrand = complement(str);
			g.setColor(Color.black);
			g.drawString(revStrand, startPos, startingLine + getCharHeight()
					- 5);
			g.setColor(defaultColor);
			g.drawString(token, startPos, startingLine + getCharHeight() - 5
					- 10);

		}

//		adjusting the values for each region to be drawn
		Rectangle2D rect = g.getFontMetrics(g.getFont()).getStringBounds(str,
				g);
		Double startposVal = new Double(rect.getMaxX());
		startPos += startposVal.intValue();
		return startPos;

	}

	int drawRegionsExon(Graphics g1, Color defaultColor, String str,
			int startPos, int startingLine) { // draws to the panel and returns
		// the bound

		g1.setColor(defaultColor);
		g1.drawString(str, startPos, startingLine); 
		if (isDoubleStranded) {
			String revStrand = "";
			revStrand = complement(str);
			g1.setColor(defaultColor);
			g1.drawString(revStrand, startPos, startingLine + getCharHeight()
					- 5);

		}

//		adjusting the values for each region to be drawn
		Rectangle2D rect = g1.getFontMetrics(g1.getFont()).getStringBounds(str,
				g1);
		Double startposVal = new Double(rect.getMaxX());
		startPos += startposVal.intValue();
		return startPos;
	}

	int drawRegionsBG(Graphics g, Color defaultColor, String str,
			int startPos, int startingLine) { // draws to the panel and
		// returns the bound
		Color newColor = new Color(255, 255, 202);
		g.setColor(defaultColor);
		// The background is filled only for the highlight colour. Other colours draw text alone.
		if (defaultColor.equals(newColor))
			g.fillRect(startPos, startingLine - getCharHeight() + 5, str
					.length()
					* getCharWidth(), getCharHeight() - 2);
		g.setColor(Color.black);
		g.drawString(str, startPos, startingLine);
		if (isDoubleStranded) {
			String token = "";
			String revStrand = complement(str);
			g.setColor(defaultColor);
			if (defaultColor.equals(newColor))
				g.fillRect(startPos, startingLine,
						revStrand.length() * getCharWidth(), getCharHeight() - 2);
			g.setColor(Color.black);
			g.drawString(revStrand, startPos, startingLine + getCharHeight() - 5);

		}

//		adjusting the values for each region to be drawn
		Rectangle2D rect = g.getFontMetrics(g.getFont()).getStringBounds(str,
				g);
		Double startposVal = new Double(rect.getMaxX());
		startPos += startposVal.intValue();
		return startPos;
	}

	@Override
	public void setBlastRegionToFromList(List seqRegionList) {
		// Index 0 holds the starts and index 1 the ends. Both lists are stored as given, not
		// copied.
		if (!seqRegionList.isEmpty()) {
			itsBlastRegionStartList = (List)seqRegionList.get(0);
			itsBlastRegionEndList = (List)seqRegionList.get(1);
			isHomologyRegionAvailable = true;
		} else {
			isHomologyRegionAvailable = false;
			itsBlastRegionStartList = new ArrayList();
			itsBlastRegionEndList = new ArrayList();
		}
	}

	@Override
	public void setTemplateRegionToFromList(List seqRegionList) {
		if (!seqRegionList.isEmpty()) {
			itsTemplateRegionStartList = (List)seqRegionList.get(0);
			itsTemplateRegionEndList = (List)seqRegionList.get(1);
			isTemplateRegionAvailable = true;
		} else {
			isTemplateRegionAvailable = false;
			itsTemplateRegionStartList = new ArrayList();
			itsTemplateRegionEndList = new ArrayList();
		}
	}

	@Override
	public void setExonsForJuctionList(List seqRegionList) {
		// seqRegionList contains exon start positions, exon end positions and
		// the junction names
		if (!seqRegionList.isEmpty()) {
			itsExonsStartJuctionList = (List)seqRegionList.get(0);
			itsExonsEndJuctionList = (List)seqRegionList.get(1);
			itsJuctionNameList = (List)seqRegionList.get(2);
			isExonJunctionAvailable = true;
		} else {
			isExonJunctionAvailable = false;
			itsExonsStartJuctionList = new ArrayList();
			itsExonsEndJuctionList = new ArrayList();
			itsJuctionNameList = new ArrayList();
		}

	}

	@Override
	public void setExonRegionToFromList(List seqRegionList) {
		if (!seqRegionList.isEmpty()) {
			itsExonStartRegionList = (List)seqRegionList.get(0);
			itsExonEndRegionList = (List)seqRegionList.get(1);
			// Index 2 holds the region names, "exon" or "intron", parallel to the region lists.
			itsRegionNameList = (List)seqRegionList.get(2);
			isExonRegionAvailable = true;
		} else {
			isExonRegionAvailable = false;
			itsExonStartRegionList = new ArrayList();
			itsExonEndRegionList = new ArrayList();
			itsRegionNameList = new ArrayList();
		}


	}

	@Override
	public void setBases(String bases) {
		itsBases = bases;
		// New bases invalidate any CpG region computed for the old sequence.
		isCpGRegionAvailable = false;
	}

	//configure selection
	@Override
	public void mousePressed(MouseEvent ev) {
		super.mousePressed(ev);
		
		// Clicking clears the highlight after the base class has handled the press.
		isHighlighted = false;
	}

}
