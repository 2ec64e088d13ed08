/*
 * Draws a sequence string in a Swing panel with its probes highlighted in colour, either as one
 * wrapped sequence or as one row per SNP group with the SNP bases substituted and shaded. paint
 * runs initialize once to size the two scroll bars, then picks a layout from the search type, the
 * SNP list and the selected tab of the top frame's sequence-info pane; both layouts read the
 * scroll bar values to choose what is visible. The drawing methods share the pen position in
 * itsXCoordinate and itsYCoordinate and the current window in itsStartPos and itsEndPos, each
 * advancing them as text is drawn. A popup menu copies the sequence, or in SNP-specific search the
 * probes of the row under the click, to the clipboard.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Adjustable;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

class MLPAProbeViewPanel extends JPanel {
	/**
	 * Created by createPopupMenu on first popup; showPopup sets its enabled state before every
	 * show, and the Copy Probes item built from it follows that state when it changes.
	 */
	private Action itsCopyProbeAction;

	/**
	 * Probe pairs (MLPAProbePair) drawn in the single-sequence layout; its size also gives the
	 * Copy Probes item its initial enabled state.
	 */
	private List itsMLPAProbePairList;

	/**
	 * MLPASnpInfo entries; consecutive entries with the same getSNo() are drawn together as one
	 * row, and vertical scrolling indexes this list directly.
	 */
	private List itsSNPList;

	private String itsSeqAccNo;

	private int itsSeqNo;

	JScrollBar itsHBar, itsVBar; // Horiz and Vertical Scroll Bar

	private double itsPanelWidth, itsPanelHeight;

	/**
	 * Window of sequence indices for the line being drawn, start inclusive and end exclusive;
	 * drawProbesForSingleSeq moves it forward line by line and prints itsStartPos + 1 as the
	 * line's number.
	 */
	private int itsStartPos, itsEndPos;

	private int itsMaxSeqLength, itsNoOfSeq;

	final int START_PRINT_COD_X = 100; // Starting Position for x coordinate

	final int START_PRINT_COD_Y = 30; // Starting Position for y coordinate

	final int GAP_BTW_SEQ = 30;

	final int GAP_BTW_SINGLE_SEQ = 5;

	final int TITLE_LENGTH = 100; // Length of the Title for SNP

	final int LEFT_SPACE_FOR_SINGLE_SEQ = 50;

	final int RIGHT_SPACE_FOR_SINGLE_SEQ = 0;

	final int Y_COR_SPACE_FOR_PRINT_INDEX = 12;

	final int SEQ_ACC_N0_X_COR = 20;

	final int SEQ_ACC_NO_Y_COR = 20;

	final int Y_COOR_DIFF_RECT = 12;

	/**
	 * Base y offset for SNP rows: row k, counted from 0, is drawn at itsNextSeqPos + (k + 1) *
	 * GAP_BTW_SEQ, so with 25 and 30 the rows fall at 55, 85, 115; it also forms part of the
	 * vertical unit increment.
	 */
	int itsNextSeqPos = 25;

	final Color SEQ_COLOR = Color.black;

	final Color SNP_COLOR = Color.lightGray;

	final Color SEQ_TITLE_COLOR = Color.black;

	final Color SEQ_INDEX_COLOR = Color.blue;

	/**
	 * Applied in paint to all drawing, so the SNP rectangles filled over the SNP text leave that
	 * text visible.
	 */
	AlphaComposite itsAlphaComposite;

	/**
	 * Set per probe by the drawing loops and used for that probe's own characters.
	 */
	Color itsCurrentProbeColor;

	/**
	 * Sense probes are coloured by their position in the pair, index 0 purple and index 1 blue,
	 * wrapping by modulo for longer pairs.
	 */
	Color[] SENSE_PROBE_COLORS = { new Color(128, 0, 128), Color.blue }; 

	/**
	 * Antisense probes are coloured by the index of the partner probe their span is measured from,
	 * red for 0 and magenta for 1.
	 */
	Color[] ANTI_SENSE_PROBE_COLORS = { Color.red, Color.magenta }; 

	static int PROBE_COLOUR_INDEX = 0;

	int SEQ_FONT_SIZE = 12, TITLE_FONT_SIZE = 12, SEQ_NAME_HEADER_FONT = 14;

	/**
	 * Values of itsSearchType; paint treats SIMPLE_SEARCH and any other unlisted value alike, and
	 * SEARCH_NOT_PERFORMED matters only while the group-analysis tab is selected.
	 */
	final int SIMPLE_SEARCH = 1, SNP_SPEICIFIC_SEARCH = 2, SEARCH_NOT_PERFORMED = 3;

	Font itsSeqFont = new Font("monospaced", Font.PLAIN, SEQ_FONT_SIZE), itsTitleFont = new Font("monospaced",
			Font.BOLD, TITLE_FONT_SIZE), itsSeqHeaderFont = new Font("monospaced", Font.BOLD, SEQ_NAME_HEADER_FONT),
			itsProbeFont = new Font("monospaced", Font.BOLD, SEQ_FONT_SIZE);

	/**
	 * Pen position shared by all drawing methods; each layout resets it at its start and advances
	 * x by the characters drawn times getCharWidth.
	 */
	int itsXCoordinate = START_PRINT_COD_X, itsYCoordinate = START_PRINT_COD_Y;

	private String itsSeq;

	/**
	 * Maps an Integer SNP number (getSNo) to the list of MLPAProbePair drawn on that SNP's row;
	 * paint, setCopyEnabledForSNP and the copy action look rows up here.
	 */
	private Map itsSNPsWiseProbeListMap;

	private int itsSearchType;

	/**
	 * False until initialize has sized the scroll bars; setBarValue clears it so the next paint
	 * recomputes them.
	 */
	private boolean isSet = false;

	/**
	 * Point of the last popup request, turned into a SNP row index by setCopyEnabledForSNP and the
	 * copy action.
	 */
	private int itsXCoordinateForCopyProbes;

	private int itsYCoordinateForCopyProbes;

	private int itsCharHeight;

	private TopFrame itsTopFrame;

	private JPopupMenu itsPopupMenu;

	public MLPAProbeViewPanel(TopFrame aTopFrame, String aSeq, List aList, List aSNPList) {
		itsMLPAProbePairList = aList;
		super.setSize(300, 300);
		itsTopFrame = aTopFrame;
		itsSNPList = aSNPList;
		itsHBar = new JScrollBar(JScrollBar.HORIZONTAL);
		itsVBar = new JScrollBar(JScrollBar.VERTICAL);
		// Source-over at 0.75 alpha: each later drawing covers earlier pixels only partly.
		itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.75);
		// One listener, given this panel, serves both bars.
		ProbeViewScrollListener panelListener = new ProbeViewScrollListener(this);
		itsHBar.addAdjustmentListener(panelListener);
		itsVBar.addAdjustmentListener(panelListener);
		setBorder(BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(300, 300));
		setBackground(Color.white);
		setLayout(new GridLayout(1, 0));
		// Starts empty so the length-based clamping in the drawing methods has a string before
		// setSeqInfo is called.
		itsSeq = "";
		addMouseListener(new ProbeViewPopupListener(this));

	}

	public void setSNPList(List aSNPList) {
		itsSNPList = aSNPList;
	}

	public void setBarValue() {
		// Scrolls both bars back to 0 and clears isSet, so the next paint calls initialize again
		// and sizes the bar ranges for the current content.
		itsHBar.setValue(0);
		itsVBar.setValue(0);
		isSet = false;
	}

	public void setMLPAProbePairList(List aList) {
		itsMLPAProbePairList = aList;
	}

	public void setSeqInfo(String aSeqAccNo, int aSeqNo, String aSeq) {
		// itsSeq is what gets drawn and copied; itsSeqAccNo is passed on to showSeq.
		itsSeqAccNo = aSeqAccNo;
		itsSeqNo = aSeqNo;
		itsSeq = aSeq;
	}

	public void setSearchType(int type) {
		itsSearchType = type;
	}

	public void setSNPWiseProbeListMap(Map itsSNPWiseProbeListMap) {
		this.itsSNPsWiseProbeListMap = itsSNPWiseProbeListMap;
	}

	// Overide the paint() method of JPanel.
	@Override
	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		// initialize runs before super.paint on the first paint after construction or setBarValue,
		// so the scroll ranges match the current panel size and content.
		if (!isSet)
			this.initialize(g);
		super.paint(g);
		graphics.setFont(itsSeqFont);
		// Every later draw in this paint is blended at 75% opacity.
		g.setComposite(itsAlphaComposite); 
		int vBarMin = 0, startSnpNo = 0, endSnpNo = 0;
		List snpList;
		// SIMPLE_SEARCH falls through to default, so the two share the SNP-row or single-sequence
		// choice below.
		switch (itsSearchType) {
		case SIMPLE_SEARCH: // Simple Search
			// Check for no of snps. If snps are not preset show Simple sequence.
		default:
			// SNP rows are drawn when SNPs exist and either another tab is selected or the
			// group-analysis tab is selected with no search run; otherwise the single sequence is
			// drawn.
			if (itsSNPList.size() > 0
					&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane()
							.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
					|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane()
							.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
							&& itsSearchType == SEARCH_NOT_PERFORMED && itsSNPList.size() > 0)) {
				// Each SNP row takes charHeight + GAP_BTW_SEQ pixels, so the bar value over that
				// is the first list entry drawn; e.g. value 90 with height 15 starts at entry 90 /
				// 45 = 2.
				vBarMin = itsVBar.getValue() / (this.getCharHeight(graphics) + GAP_BTW_SEQ);
				snpList = new ArrayList();
				int counter = 0;
				// Decide the no of lines to print the sequnece. Start printing
				// the sequence and snps.
				for (int i = vBarMin; i < itsSNPList.size(); counter++) {
					graphics.setColor(SEQ_COLOR);
					MLPASnpInfo snpInfo = (MLPASnpInfo) itsSNPList.get(i);
					snpList.add(snpInfo);
					int temp = i + 1;
					if (temp < itsSNPList.size()) {
						try {
							// Gathers the following entries with the same SNo into snpList so they
							// share one row; e.g. SNo values 4, 4, 7 give the rows [4, 4] and [7].
							while (temp < itsSNPList.size() && ((MLPASnpInfo) itsSNPList.get(temp)).getSNo() == snpInfo.getSNo()) {
								snpList.add(itsSNPList.get(temp));
								temp++;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						i = temp;
					} else
						i = i + 1;
					// Probe list for this row's SNP number; a non-empty one is drawn with the row,
					// otherwise the row shows the sequence and SNP marks only.
					List probesList = (ArrayList) itsSNPsWiseProbeListMap.get(new Integer(snpInfo.getSNo()));
					// Show the sequence
					if (probesList.size() > 0) {
						showSeq(graphics, itsNextSeqPos + (counter + 1) * GAP_BTW_SEQ, probesList, this.itsSeqAccNo, snpList);
						// A new list for the next group; continue skips the empty-probe draw
						// below.
						snpList = new ArrayList();
						continue;
					}
					showSeq(graphics, itsNextSeqPos + (counter + 1) * GAP_BTW_SEQ, new ArrayList(), this.itsSeqAccNo, snpList);
					snpList = new ArrayList();
				}

			} else {
				graphics.setColor(SEQ_COLOR);
				// The single layout draws the sequence, with the probe pairs when there are any.
				if (itsMLPAProbePairList.size() > 0)
					showSingleSeq(graphics, itsMLPAProbePairList);
				else
					showSingleSeq(graphics, new ArrayList());
			}
			break;
		case SNP_SPEICIFIC_SEARCH:
			// SNP-specific search always uses the SNP-row layout, with the same grouping and row
			// spacing as the branch above.
			vBarMin = itsVBar.getValue() / (this.getCharHeight(graphics) + GAP_BTW_SEQ);
			int counter = 0;
			snpList = new ArrayList();
			for (int i = vBarMin; i < itsSNPList.size(); counter++) {
				graphics.setColor(SEQ_COLOR);
				MLPASnpInfo snpInfo = (MLPASnpInfo) itsSNPList.get(i);
				snpList.add(snpInfo);
				int temp = i + 1;
				if (temp < itsSNPList.size()) {
					try {
						while (temp < itsSNPList.size() && ((MLPASnpInfo) itsSNPList.get(temp)).getSNo() == snpInfo.getSNo()) {
							snpList.add(itsSNPList.get(temp));
							temp++;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					i = temp;
				} else
					i = i + 1;
				List probesList = (ArrayList) itsSNPsWiseProbeListMap.get(new Integer(snpInfo.getSNo()));
				// Show the sequence
				if (probesList.size() > 0) {
					showSeq(graphics, itsNextSeqPos + (counter + 1) * GAP_BTW_SEQ, probesList, this.itsSeqAccNo, snpList);
					snpList = new ArrayList();
					continue;
				}
				showSeq(graphics, itsNextSeqPos + (counter + 1) * GAP_BTW_SEQ, new ArrayList(), this.itsSeqAccNo, snpList);
				snpList = new ArrayList();
			}

		}// end of switch
		revalidate();
	}

	/**
	 * Invoked when there is no SNP to show; draws only the sequence together with its probes.
	 */
	public void showSingleSeq(Graphics graphics, List probesList) {
		// Each paint restarts the pen at the top; drawProbesForSingleSeq then moves it line by
		// line.
		this.itsYCoordinate = START_PRINT_COD_Y;
		this.itsXCoordinate = START_PRINT_COD_X;
		int vBarMinValue = this.itsVBar.getValue();
		// Vertical scroll is counted in lines of getCharHeight pixels; lineNo times the characters
		// per line gives the first index shown, e.g. bar 60, height 15 and 85 per line give start
		// 4 * 85 = 340.
		int lineNo = vBarMinValue / this.getCharHeight(graphics);
		int charWidth = this.getCharWidth(graphics);
		// Width left after the margins, in whole characters; e.g. itsPanelWidth 650 and character
		// width 7 give (650 - 50) / 7 = 85.
		int nuclCanFitInLine = (int) (itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ - RIGHT_SPACE_FOR_SINGLE_SEQ)
				/ charWidth;

		int panelWidth = LEFT_SPACE_FOR_SINGLE_SEQ + nuclCanFitInLine * this.getCharWidth(graphics);

		// Rows that fit vertically, each one character height plus GAP_BTW_SINGLE_SEQ tall; this
		// count bounds the row loop.
		int noOfSeqRowsFitInPanel = (int) (itsPanelHeight
				/ (GAP_BTW_SINGLE_SEQ + this.getCharHeight(graphics)));
		int start = nuclCanFitInLine * lineNo;
		int end = start + nuclCanFitInLine;
		// Constrain the value
		start = Math.max(start, 0);
		// The end is clamped to the sequence length, and nuclCanFitInLine is clamped too so a
		// short sequence fits on one line.
		end = Math.min(end, itsSeq.length());
		this.itsStartPos = start;
		this.itsEndPos = end;
		nuclCanFitInLine = Math.min(nuclCanFitInLine, itsSeq.length());
		// The visible row count goes in the parameter named nuclCanFitInLine and the characters
		// per line in charsPerLine.
		drawProbesForSingleSeq(graphics, itsSeq, probesList, start, end, noOfSeqRowsFitInPanel, nuclCanFitInLine);

	}

	/**
	 * display probes in case when there is no snp list.
	 */
	public void drawProbesForSingleSeq(Graphics graphics, String seq, List probesList, int aStartPos, int maxEndPos,
			int nuclCanFitInLine, int charsPerLine) {
		// After the probe loops these hold the last probe's span, which the row-finishing code
		// uses to move the pen past it.
		int pStartPos = 0;
		int pEndPos = 0;
		// loop is performed for number of lines which is visible.
		for (int count = 0; count < nuclCanFitInLine; count++) {
			this.itsXCoordinate = LEFT_SPACE_FOR_SINGLE_SEQ;
			graphics.setColor(SEQ_COLOR);
			for (int i = 0; i < probesList.size(); i++) {
				// Loop through the probe pairs
				List groupWiseProbesList = ((MLPAProbePair) probesList.get(i)).getProbesList();
				for (int p = 0; p < groupWiseProbesList.size(); p++) {
					// type 0 is a sense probe
					if (((MLPAProbe) groupWiseProbesList.get(p)).getType() == 0) {
						// Starting index of the probe minus 1 is being done for indexing at 0.
						pStartPos = ((MLPAProbe) groupWiseProbesList.get(p)).getstartPos() - 1;
						pEndPos = pStartPos
								+ ((MLPAProbe) groupWiseProbesList.get(p)).getLength(); // End index of the probe.
						itsCurrentProbeColor = SENSE_PROBE_COLORS[p
								% SENSE_PROBE_COLORS.length]; 
					} else {
						// A non-zero type is drawn as an antisense probe measured from its partner
						// (index 1 when p is 0, otherwise 0): the span ends at the partner's
						// startPos and reaches back by the partner's length, e.g. start 200 and
						// length 30 give 170..200.
						int index = 0;
						if (p == 0)
							index = 1; 
						else
							index = 0;
						pEndPos = ((MLPAProbe) groupWiseProbesList.get(index)).getstartPos();
						pStartPos = pEndPos
								- ((MLPAProbe) groupWiseProbesList.get(index)).getLength();
						itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[index
								% ANTI_SENSE_PROBE_COLORS.length]; 
					}
					int str = pStartPos;
					// Following if statements are check for whether the following left, reight, left-right
					// exceeds the lines.
					if (pStartPos >= aStartPos && pStartPos <= maxEndPos) {
						if (pEndPos >= aStartPos && pEndPos <= maxEndPos) {

							graphics.drawString(seq.substring(aStartPos, pStartPos), this.itsXCoordinate,
									this.itsYCoordinate);
							graphics.setColor(itsCurrentProbeColor);
							graphics.setFont(itsProbeFont);
							this.itsXCoordinate += seq.substring(aStartPos, pStartPos).length() * this.getCharWidth(graphics);
							graphics.drawString(seq.substring(pStartPos, pEndPos), this.itsXCoordinate,
									this.itsYCoordinate);
							this.itsXCoordinate += seq.substring(pStartPos, pEndPos).length() * this.getCharWidth(graphics);
							aStartPos = pEndPos;
						} else {
							// Probe runs past the row end: only the part up to maxEndPos is drawn
							// and the row counts as done.
							graphics.setColor(SEQ_COLOR);
							graphics.drawString(seq.substring(aStartPos, pStartPos), this.itsXCoordinate,
									this.itsYCoordinate);
							this.itsXCoordinate += seq.substring(aStartPos, pStartPos).length() * this.getCharWidth(graphics);
							pStartPos = str;
							graphics.setColor(itsCurrentProbeColor);
							graphics.setFont(itsProbeFont);
							graphics.drawString(seq.substring(pStartPos, maxEndPos), this.itsXCoordinate,
									this.itsYCoordinate);
							this.itsXCoordinate += seq.substring(pStartPos, maxEndPos).length() * this.getCharWidth(graphics);
							aStartPos = maxEndPos;
						}
					} else if (aStartPos >= pStartPos && aStartPos <= pEndPos && maxEndPos <= pEndPos
							&& aStartPos < maxEndPos) {
						graphics.setColor(itsCurrentProbeColor);
						graphics.setFont(itsProbeFont);
						graphics.drawString(seq.substring(aStartPos, maxEndPos), this.itsXCoordinate,
								this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(aStartPos, maxEndPos).length() * this.getCharWidth(graphics);
						aStartPos = maxEndPos;
					} else if (pEndPos >= aStartPos && pEndPos <= maxEndPos) {
						// Probe began before this window and ends inside it: colour from aStartPos
						// to its end.
						graphics.setColor(itsCurrentProbeColor);
						graphics.setFont(itsProbeFont);
						graphics.drawString(seq.substring(aStartPos, pEndPos), this.itsXCoordinate,
								this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(aStartPos, pEndPos).length() * this.getCharWidth(graphics);
						aStartPos = pEndPos;
					}

				} // end of probe for
			}// end of list for
			graphics.setColor(SEQ_COLOR);
			graphics.setFont(itsSeqFont);
			// Finishes a row that is not the sequence's last: prints itsStartPos + 1 at x 0, draws
			// the plain tail, moves the window on by charsPerLine and the pen down a row. When
			// maxEndPos equals the sequence length this is skipped and the block after the loop
			// draws the last row.
			if (aStartPos <= maxEndPos && maxEndPos < seq.length()) {
				// Show the sequence index and reset the start and endPos.
				graphics.setColor(SEQ_TITLE_COLOR);
				graphics.drawString(this.itsStartPos + 1 + "", 0, this.itsYCoordinate);
				graphics.setColor(SEQ_COLOR);
				// Check whether the probes are just in between the string.
				if (pEndPos >= aStartPos && pEndPos <= maxEndPos) {
					this.itsXCoordinate += seq.substring(aStartPos, pEndPos).length() * this.getCharWidth(graphics);
					aStartPos = pEndPos;
				}
				if (aStartPos < maxEndPos) {
					graphics.drawString(seq.substring(aStartPos, maxEndPos), this.itsXCoordinate,
							this.itsYCoordinate);
				}
				this.itsYCoordinate += this.getCharHeight(graphics) + GAP_BTW_SINGLE_SEQ;
				aStartPos = maxEndPos;
				maxEndPos = aStartPos + charsPerLine;
				// itsEndPos keeps the unclamped end; only maxEndPos is clamped, e.g. 425 + 85 =
				// 510 becomes 480 for a 480-long sequence.
				itsStartPos = aStartPos;
				itsEndPos = maxEndPos;
				maxEndPos = Math.min(seq.length(), maxEndPos);
			}

		} // end of count.
		// Print sequence index for the last line.
		if (aStartPos < maxEndPos) {
			// Show the sequence index and reset the start and endPos.
			graphics.setColor(SEQ_TITLE_COLOR);
			graphics.drawString(itsStartPos + 1 + "", 0, this.itsYCoordinate);
			graphics.setColor(SEQ_COLOR);
			// Check whether the probes are just in between the string.
			if (pEndPos >= aStartPos && pEndPos <= maxEndPos) {
				// The width skipped here is measured from itsStartPos, the row's first index.
				this.itsXCoordinate += seq.substring(itsStartPos, pEndPos).length() * this.getCharWidth(graphics);
				aStartPos = pEndPos;
			}
			graphics.drawString(seq.substring(aStartPos, maxEndPos), this.itsXCoordinate, this.itsYCoordinate);
		}

	}

	/**
	 * Draw the sequence
	 * 
	 * @param graphics
	 * @param aYCoor
	 * @param probesList
	 * @param seqAccNo
	 * @param aSnpList
	 */
	public void showSeq(Graphics graphics, int aYCoor, List probesList, String seqAccNo, List aSnpList) {
		this.itsYCoordinate = aYCoor;
		// Each SNP row restarts its pen at START_PRINT_COD_X; the title sits left of it at x 10.
		this.itsXCoordinate = START_PRINT_COD_X;
		int charHeight = this.getCharHeight(graphics);
		int vBarMin = itsVBar.getValue();
		int noOfLines = vBarMin / (charHeight + GAP_BTW_SEQ);
		String snp = "SNP";
		int charWidth = this.getCharWidth(graphics);
		int nuclCanFitInLine = (int) (itsPanelWidth - START_PRINT_COD_X) / charWidth;
		int hBarMin = itsHBar.getValue();
		int hBarMax = hBarMin + nuclCanFitInLine * this.getCharWidth(graphics);

		/*
		 * Calculate the start and end position.
		 */

		int ABarMin = itsHBar.getValue(); // Get current minimum value of Horiz bar.
		// Horizontal scroll picks the columns: start is the bar value in characters and end adds
		// one panel width of characters, e.g. bar 140 and width 7 start at index 20.
		int start = ABarMin / this.getCharWidth(graphics);
		int end = start + nuclCanFitInLine;
		// A working copy of itsSeq into which this row's SNP bases are written before anything is
		// drawn.
		StringBuffer snpSeq = new StringBuffer(itsSeq);
		// aSnpList needs at least one entry; the title uses the first entry's position, or
		// first..last when they differ, such as SNP 120..125.
		int minSnpPos = ((MLPASnpInfo) aSnpList.get(0)).getSNPPosition();
		int maxSnpPos = 1;
		maxSnpPos = ((MLPASnpInfo) aSnpList.get(aSnpList.size() - 1)).getSNPPosition();
		String title;
		if (minSnpPos != maxSnpPos)
			title = snp + " " + minSnpPos + ".." + maxSnpPos;
		else
			title = snp + " " + minSnpPos;
		graphics.setColor(SEQ_TITLE_COLOR);
		graphics.setFont(itsTitleFont); // Set the font for title
		graphics.drawString(title, 10, itsYCoordinate);
		graphics.setFont(itsSeqFont);
		graphics.setColor(SEQ_COLOR);

		for (int i = 0; i < aSnpList.size(); i++) {
			MLPASnpInfo snpInfo = (MLPASnpInfo) aSnpList.get(i);
			int snpStart = snpInfo.getSNPPosition() - 1;
			int snpEnd = snpInfo.getSNPPosition();
			String oldBases = snpInfo.getOldBases();
			String newBases = snpInfo.getNewBases();
			int start1 = snpInfo.getSNPPosition() - 1;
			// Changes the sequence according to the SNP Position.
			snpSeq = snpSeq.replace(start1, start1 + newBases.length(), newBases);
			start = Math.max(start, 0);
			end = Math.min(end, snpSeq.length());
			itsStartPos = start;
			itsEndPos = end;
			nuclCanFitInLine = Math.min(nuclCanFitInLine, snpSeq.length());

			// A window starting past the sequence end ends the row before the probes and sequence
			// are drawn.
			if (start > snpSeq.length()) {
				start = snpSeq.length() - nuclCanFitInLine;
				end = snpSeq.length() - 1;
				return;
			}
			if (end > snpSeq.length()) {
				start = snpSeq.length() - nuclCanFitInLine;
				end = snpSeq.length() - 1;
			}

			// Printing of index of sequence.
			if (itsStartPos < snpSeq.length() && i == 0) {
				// Set the colors and font for sequence index
				graphics.setColor(SEQ_INDEX_COLOR);
				graphics.drawString(itsStartPos + 1 + "", this.itsXCoordinate, this.itsYCoordinate
						+ Y_COR_SPACE_FOR_PRINT_INDEX);
			}
			// The end index goes just after the last visible character: on the baseline when the
			// window reaches past the sequence end, otherwise one full line width across and
			// Y_COR_SPACE_FOR_PRINT_INDEX lower.
			if ((itsStartPos + nuclCanFitInLine) > snpSeq.length()) {
				graphics.setColor(SEQ_INDEX_COLOR);
				graphics.drawString(itsEndPos + "", START_PRINT_COD_X
						+ ((itsEndPos - itsStartPos) * this.getCharWidth(graphics)), this.itsYCoordinate);
			} else {
				graphics.setColor(SEQ_INDEX_COLOR);
				graphics.drawString(itsEndPos + "", START_PRINT_COD_X
						+ (nuclCanFitInLine * this.getCharWidth(graphics)), this.itsYCoordinate
						+ Y_COR_SPACE_FOR_PRINT_INDEX);
			}
			// SNP marks are drawn before the sequence text, so drawProbes writes the bases over
			// the translucent shading.
			drawSNP(graphics, snpSeq.toString(), snpStart, snpEnd, start, end, oldBases);
		} // SNP list loop.
		// drawSNP moved the pen, so it goes back to the row start before the whole window is
		// drawn.
		this.itsXCoordinate = START_PRINT_COD_X;
		graphics.setColor(SEQ_COLOR);
		drawProbes(graphics, snpSeq.toString(), probesList, start, end);

	}

	/**
	 * this draw method is for draw probes in case of group wise.
	 * 
	 * @param graphics
	 * @param seq
	 * @param probesList
	 * @param aStartPos
	 * @param aEndPos
	 */
	public void drawProbes(Graphics graphics, String seq, List probesList, int aStartPos, int aEndPos) {
		// Same segment logic as drawProbesForSingleSeq for a single window: plain text,
		// probe-coloured spans, then any plain remainder, all advancing itsXCoordinate.
		for (int i = 0; i < probesList.size(); i++) {
			int pStartPos = 0, pEndPos = 0;
			List groupWiseProbesList = ((MLPAProbePair) probesList.get(i)).getProbesList();
			for (int p = 0; p < groupWiseProbesList.size(); p++) {
				// type 0 is a sense probe
				if (((MLPAProbe) groupWiseProbesList.get(p)).getType() == 0) {
					// Starting index of the probe minus 1 is being done for indexing at 0.
					pStartPos = ((MLPAProbe) groupWiseProbesList.get(p)).getstartPos() - 1;
					pEndPos = pStartPos
							+ ((MLPAProbe) groupWiseProbesList.get(p)).getLength(); // End index of the probe.
					itsCurrentProbeColor = SENSE_PROBE_COLORS[p % SENSE_PROBE_COLORS.length]; 
				} else {
					int index = 0;
					if (p == 0)
						index = 1; 
					else
						index = 0;
					// As in the single-sequence layout, an antisense span ends at the partner
					// probe's start and extends back by the partner's length.
					pEndPos = ((MLPAProbe) groupWiseProbesList.get(index)).getstartPos();
					pStartPos = pEndPos - ((MLPAProbe) groupWiseProbesList.get(index)).getLength();
					itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[index
							% ANTI_SENSE_PROBE_COLORS.length]; 
				}
				// Following if statements are check for whether the following left, reight, left-right exceeds
				// the lines.
				if (pStartPos >= aStartPos && pStartPos <= aEndPos) {
					if (pEndPos >= aStartPos && pEndPos <= aEndPos) {
						graphics.drawString(seq.substring(aStartPos, pStartPos), this.itsXCoordinate,
								this.itsYCoordinate);
						graphics.setColor(itsCurrentProbeColor);
						graphics.setFont(itsProbeFont);
						this.itsXCoordinate += seq.substring(aStartPos, pStartPos).length() * this.getCharWidth(graphics);
						graphics.drawString(seq.substring(pStartPos, pEndPos), this.itsXCoordinate,
								this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(pStartPos, pEndPos).length() * this.getCharWidth(graphics);
						aStartPos = pEndPos;
					} else {
						graphics.setColor(SEQ_COLOR);
						graphics.drawString(seq.substring(aStartPos, pStartPos), this.itsXCoordinate,
								this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(aStartPos, pStartPos).length() * this.getCharWidth(graphics);
						graphics.setColor(itsCurrentProbeColor);
						graphics.setFont(itsProbeFont);
						graphics.drawString(seq.substring(pStartPos, aEndPos), this.itsXCoordinate, this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(pStartPos, aEndPos).length() * this.getCharWidth(graphics);
						aStartPos = aEndPos;
					}
				} else if (aStartPos >= pStartPos && aStartPos <= pEndPos && aEndPos <= pEndPos) {
					if (aStartPos < aEndPos) {
						graphics.setColor(itsCurrentProbeColor);
						graphics.setFont(itsProbeFont);
						graphics.drawString(seq.substring(aStartPos, aEndPos), this.itsXCoordinate,
								this.itsYCoordinate);
						this.itsXCoordinate += seq.substring(aStartPos, aEndPos).length() * this.getCharWidth(graphics);
						aStartPos = aEndPos;
					}
				} else if (pEndPos >= aStartPos && pEndPos <= aEndPos) {
					graphics.setColor(itsCurrentProbeColor);
					graphics.setFont(itsProbeFont);
					graphics.drawString(seq.substring(aStartPos, pEndPos), this.itsXCoordinate, this.itsYCoordinate);
					this.itsXCoordinate += seq.substring(aStartPos, pEndPos).length() * this.getCharWidth(graphics);
					aStartPos = pEndPos;
					graphics.setColor(SEQ_COLOR);
				}
				// Colour and font go back to plain after each probe, so the next probe's leading
				// plain text is drawn in SEQ_COLOR.
				graphics.setColor(SEQ_COLOR);
				graphics.setFont(itsSeqFont);

			}// end of probe for
		}// end of list for
		// Plain text after the last probe, or the whole window when no probe touched it.
		if (aStartPos < aEndPos) {
			graphics.setColor(SEQ_COLOR);
			graphics.setFont(itsSeqFont); // Set the sequence font
			graphics.drawString(seq.substring(aStartPos, aEndPos), this.itsXCoordinate, this.itsYCoordinate);
			this.itsXCoordinate += seq.substring(aStartPos, aEndPos).length() * this.getCharWidth(graphics);
		}

	}

	/**
	 * Shades the SNP span [snpStartPos, snpEndPos) clipped to the window [start, end) in four
	 * cases: fully inside, cut at the right edge, cut at the left edge, or covering the window; x
	 * is START_PRINT_COD_X plus the offset from start in characters.
	 */
	public void drawSNP(Graphics graphics, String seq, int snpStartPos, int snpEndPos, int start, int end) {
		if (snpStartPos >= start && snpStartPos <= end) {
			if (snpEndPos <= end) {
				this.itsXCoordinate = START_PRINT_COD_X + (snpStartPos - start) * this.getCharWidth(graphics);
				graphics.setColor(SNP_COLOR);
				String str = seq.substring(snpStartPos, snpEndPos);
				graphics.drawString(str, this.itsXCoordinate, this.itsYCoordinate);
				graphics.setColor(this.SNP_COLOR);
				// The rectangle's top is Y_COOR_DIFF_RECT above the baseline and it is one
				// character height tall, so it lies over the characters just drawn.
				graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
						* this.getCharWidth(graphics), this.getCharHeight(graphics));
			} else {
				this.itsXCoordinate = START_PRINT_COD_X + (snpStartPos - start) * this.getCharWidth(graphics);
				graphics.setColor(SNP_COLOR);
				String str = seq.substring(snpStartPos, end);
				graphics.drawString(str, this.itsXCoordinate, this.itsYCoordinate);
				graphics.setColor(this.SNP_COLOR);
				graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
						* this.getCharWidth(graphics), this.getCharHeight(graphics));
			}
		} else if (snpEndPos >= start && snpEndPos <= end) {
			this.itsXCoordinate = START_PRINT_COD_X;
			graphics.setColor(SNP_COLOR);
			String str = seq.substring(start, snpEndPos);
			graphics.drawString(str, this.itsXCoordinate, this.itsYCoordinate);
			graphics.setColor(this.SNP_COLOR);
			graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
					* this.getCharWidth(graphics), this.getCharHeight(graphics));
		} else if (start >= snpStartPos && snpEndPos >= start && snpEndPos > end) {
			this.itsXCoordinate = START_PRINT_COD_X;
			graphics.setColor(SNP_COLOR);
			String str = seq.substring(start, end);
			graphics.drawString(str, this.itsXCoordinate, this.itsYCoordinate);
			graphics.setColor(this.SNP_COLOR);
			graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
					* this.getCharWidth(graphics), this.getCharHeight(graphics));
		}

	} // end of draw Snp

	/**
	 * Same four clipping cases as the overload above, also writing the old bases Y_COOR_DIFF_RECT
	 * above the baseline in SEQ_COLOR; only the trailing old bases matching the visible width
	 * show, e.g. one visible column and "CA" show "A". The substituted bases use whatever colour
	 * the caller left set.
	 */
	public void drawSNP(Graphics graphics, String seq, int snpStartPos, int snpEndPos, int start, int end,
			String oldBase) {
		if (snpStartPos >= start && snpStartPos <= end) {
			if (snpEndPos <= end) {
				this.itsXCoordinate = START_PRINT_COD_X + (snpStartPos - start) * this.getCharWidth(graphics);
				String str = seq.substring(snpStartPos, snpEndPos);
				graphics.drawString(seq.substring(snpStartPos, snpEndPos), this.itsXCoordinate, this.itsYCoordinate);
				graphics.setColor(SEQ_COLOR);
				graphics.drawString(oldBase.substring(oldBase.length() - (snpEndPos - snpStartPos)),
						this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT);
				graphics.setColor(this.SNP_COLOR);
				graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
						* this.getCharWidth(graphics), this.getCharHeight(graphics));
			} else {
				this.itsXCoordinate = START_PRINT_COD_X + (snpStartPos - start) * this.getCharWidth(graphics);
				String str = seq.substring(snpStartPos, end);
				graphics.drawString(seq.substring(snpStartPos, end), this.itsXCoordinate, this.itsYCoordinate);
				graphics.setColor(SEQ_COLOR);
				graphics.drawString(oldBase.substring(oldBase.length() - (end - snpStartPos)), this.itsXCoordinate,
						this.itsYCoordinate - this.Y_COOR_DIFF_RECT);
				graphics.setColor(this.SNP_COLOR);
				graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
						* this.getCharWidth(graphics), this.getCharHeight(graphics));
			}
		} else if (snpEndPos >= start && snpEndPos <= end) {
			this.itsXCoordinate = START_PRINT_COD_X;
			String str = seq.substring(start, snpEndPos);
			graphics.drawString(seq.substring(start, snpEndPos), this.itsXCoordinate, this.itsYCoordinate);
			graphics.setColor(SEQ_COLOR);
			graphics.drawString(oldBase.substring(oldBase.length() - (snpEndPos - start)), this.itsXCoordinate,
					this.itsYCoordinate - this.Y_COOR_DIFF_RECT);
			graphics.setColor(this.SNP_COLOR);
			graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
					* this.getCharWidth(graphics), this.getCharHeight(graphics));
		} else if (start >= snpStartPos && snpEndPos >= start && snpEndPos > end) {
			this.itsXCoordinate = START_PRINT_COD_X;
			String str = seq.substring(start, end);
			graphics.drawString(seq.substring(start, end), this.itsXCoordinate, this.itsYCoordinate);
			graphics.setColor(SEQ_COLOR);
			graphics.drawString(oldBase.substring(oldBase.length() - (end - start)), this.itsXCoordinate,
					this.itsYCoordinate - this.Y_COOR_DIFF_RECT);
			graphics.setColor(this.SNP_COLOR);
			graphics.fillRect(this.itsXCoordinate, this.itsYCoordinate - this.Y_COOR_DIFF_RECT, str.length()
					* this.getCharWidth(graphics), this.getCharHeight(graphics));
		}

	} // end of draw Snp

	/**
	 * Initalise the panel.
	 * 
	 * @param graphics
	 */
	public void initialize(Graphics graphics) {
		
		Dimension dim = this.getSize();
		// itsPanelWidth is the panel width less the single-sequence margins; itsPanelHeight is the
		// full height.
		this.itsPanelWidth = dim.getWidth() - LEFT_SPACE_FOR_SINGLE_SEQ - RIGHT_SPACE_FOR_SINGLE_SEQ;
		this.itsPanelHeight = dim.getHeight();
		int totalRows = 0;
		// Reads the value given to setMaximumSeqLengh; it sizes both bars below.
		itsMaxSeqLength = this.getMaximumSeqLength(); // sequence length
		graphics.setFont(itsSeqFont);
		// Same SNP-row test as paint, with SNP-specific search also counting as the SNP layout.
		if ((this.itsSNPList.size() > 0
				&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
				|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
						&& itsSearchType == SEARCH_NOT_PERFORMED && itsSNPList.size() > 0) || this.itsSearchType == SNP_SPEICIFIC_SEARCH) {
			int nuclCanFitInLine = (int) ((itsPanelWidth - START_PRINT_COD_X - 21) / this.getCharWidth(graphics));
			int columnsTotalToPrint = itsMaxSeqLength / nuclCanFitInLine;
			int rowsTotalToPrint = itsSNPList.size();
			graphics.setFont(itsTitleFont);
			int maxTitleLength = TITLE_LENGTH;
			graphics.setFont(itsSeqFont);
			// SNP layout: the horizontal range covers the title width plus the longest sequence in
			// pixels; the vertical range gives each SNP entry a row of charHeight + GAP_BTW_SEQ
			// less four rows, e.g. 10 entries and height 15 give 6 * 45 = 270.
			itsHBar.setMaximum((maxTitleLength + itsMaxSeqLength) * this.getCharWidth(graphics));
			itsVBar.setMaximum((rowsTotalToPrint - 4) * (this.getCharHeight(graphics) + GAP_BTW_SEQ));
		} else {
			// Single layout: the vertical range is the wrapped line count times the character
			// height, e.g. length 1000 in 85-character lines gives 11 lines; the horizontal range
			// is the panel width.
			int nuclCanFitInLine = (int) ((itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ) / this.getCharWidth(graphics));
			int columnsTotalToPrint = itsMaxSeqLength / nuclCanFitInLine;
			itsHBar.setMaximum((int) this.itsPanelWidth);
			itsVBar.setMaximum(columnsTotalToPrint * this.getCharHeight(graphics));
		}
		itsHBar.setMinimum(0);
		itsHBar.setVisibleAmount((int) (itsPanelWidth / this.getCharWidth(graphics)));
		itsHBar.setBlockIncrement((int) itsPanelWidth - TITLE_LENGTH - this.getCharWidth(graphics));
		// The horizontal bar steps by one character.
		itsHBar.setUnitIncrement(this.getCharWidth(graphics));
		itsVBar.setMinimum(0);
		itsVBar.setVisibleAmount((int) (itsPanelHeight / this.getCharHeight(graphics)) - GAP_BTW_SEQ);
		itsVBar.setBlockIncrement((int) itsPanelHeight - 200);
		// This unit step is what setCopyEnabledForSNP and the copy action divide the bar value by
		// to count scrolled rows.
		itsVBar.setUnitIncrement(this.getCharHeight(graphics) + GAP_BTW_SINGLE_SEQ + itsNextSeqPos);
		// paint skips initialize while this stays true, until setBarValue clears it.
		isSet = true;

	}

	/**
	 * Returns the charactor width required to print.
	 * 
	 * @param graphics
	 * @return
	 */
	public int getCharWidth(Graphics graphics) {
		// Advance of "C" in the graphics' current font, truncated to whole pixels, with no
		// transform, anti-aliasing or fractional metrics; as the fonts are monospaced it holds for
		// each character of that font.
		FontRenderContext ctx = new FontRenderContext(null, false, false);
		TextLayout layout = new TextLayout("C", graphics.getFont(), ctx);
		return (int) layout.getAdvance();
	}

	/**
	 * Returns the char height required to print the char.
	 * 
	 * @param graphics
	 * @return
	 */
	public int getCharHeight(Graphics graphics) {
		// Always measures itsSeqFont, whatever font is set, and restores the caller's font; the
		// height is the ascent plus descent of "A", truncated.
		int charHeight = 0;
		Font font = graphics.getFont();
		graphics.setFont(itsSeqFont);
		FontRenderContext ctx = new FontRenderContext(null, false, false);
		TextLayout layout = new TextLayout("A", graphics.getFont(), ctx);
		charHeight = (int) (layout.getAscent() + layout.getDescent());
		graphics.setFont(font);
		return charHeight;
	}

	/**
	 * Sets the length of the maexiumum length.
	 * 
	 * @param aMaxSeqLength
	 */
	public void setMaximumSeqLengh(int aMaxSeqLength) {
		itsMaxSeqLength = aMaxSeqLength;
	}

	public int getMaximumSeqLength() {
		return itsMaxSeqLength;
	}

	// Returns the AlphaComposite.
	public AlphaComposite getAlphaComposite() {
		return itsAlphaComposite;
	}

	/**
	 * Shows the popup menu, creating it on first use.
	 */
	public void showPopup(MouseEvent event) {
		// The click is recorded before the enable check so the row lookup uses this click.
		setCordinateForCopyProbesInSNP(event);
		if (itsPopupMenu == null) {
			createPopupMenu();
		}
		// Probe copying is offered only in SNP-specific search; in other modes the action is
		// disabled.
		if (this.itsSearchType == SNP_SPEICIFIC_SEARCH) {
			setCopyEnabledForSNP();
		} else {
			itsCopyProbeAction.setEnabled(false);
		}
		itsPopupMenu.show(event.getComponent(), event.getX(), event.getY());
	}

	public void setCopyEnabledForSNP() {
		// Turns the click y into an entry of itsSNPList: rows scrolled (bar value over unit
		// increment) plus rows down from the first row; e.g. y 100, itsCharHeight 15, unscrolled
		// gives (100 - 30) / 45 = 1. The action is enabled only when that entry's SNo maps to a
		// non-empty probe list.
		int vBarMin = itsVBar.getValue(); // Get current minimum value of vertical bar.
		int noOfLines = vBarMin / itsVBar.getUnitIncrement();
		int snpIndex = ((itsYCoordinateForCopyProbes - GAP_BTW_SEQ) / (GAP_BTW_SEQ + this.itsCharHeight)) + noOfLines;
		if (snpIndex >= 0 && snpIndex < itsSNPList.size()) {
			MLPASnpInfo snpInfo = ((MLPASnpInfo) itsSNPList.get(snpIndex));
			List list = ((List) itsSNPsWiseProbeListMap.get(new Integer(snpInfo.getSNo())));
			if (list.size() < 1)
				itsCopyProbeAction.setEnabled(false);
			else
				itsCopyProbeAction.setEnabled(true);
		} else
			itsCopyProbeAction.setEnabled(false);
	}

	public void createPopupMenu() {
		// Repeats the row lookup of setCopyEnabledForSNP and copies the first probe pair's
		// sequences by probe type; outside SNP-specific search or for an out-of-range row the
		// empty buffer is copied.
		itsCopyProbeAction = new AbstractAction(MenuBundle.getValue("COPY__PROBES"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aActionEvetn) {
				StringBuffer buffer = new StringBuffer("");
				if (itsSearchType == SNP_SPEICIFIC_SEARCH) {
					int vBarMin = itsVBar.getValue()
							/ itsVBar.getUnitIncrement();
					int snpIndex = ((itsYCoordinateForCopyProbes - GAP_BTW_SEQ) / (GAP_BTW_SEQ + itsCharHeight))
							+ vBarMin;
					if (snpIndex >= 0 && snpIndex < itsSNPList.size()) {
						MLPASnpInfo snpInfo = ((MLPASnpInfo) itsSNPList
								.get(snpIndex));
						List list = ((List) itsSNPsWiseProbeListMap
								.get(new Integer(snpInfo.getSNo())));
						if (list.size() > 0) {
							List probesList = ((MLPAProbePair) list.get(0))
									.getProbesList();
							String wildLeft = "", wildRight = "", mutantLeft = "", mutantRight = "";
							for (int p = 0; p < probesList.size(); p++) {
								MLPAProbe probe = ((MLPAProbe) probesList
										.get(p));
								// probe types: 3 wild left, 5 mutant left, 4 wild right, 6 mutant right
								if (probe.getProbeType() == 3)
									wildLeft = probe.getBases();
								else if (probe.getProbeType() == 5)
									mutantLeft = probe.getBases();
								else if (probe.getProbeType() == 4)
									wildRight = probe.getBases();
								else if (probe.getProbeType() == 6)
									mutantRight = probe.getBases();
							}
							// Wild lines are written only when a wild-left sequence was found; the
							// mutant lines are always written, possibly with empty sequences, each
							// starting with a newline.
							if (wildLeft.length() > 0) {
								buffer.append("Wild Left Hybridization Sequence: "
										+ wildLeft);
								buffer
										.append("\nWild Right Hybridization Sequence: "
												+ wildRight);
							}
							buffer
									.append("\nMutant Left Hybridization Sequence: "
											+ mutantLeft);
							buffer
									.append("\nMutant Right Hybridization Sequence: "
											+ mutantRight);
						}
					}
				}
				SequenceUtil.copyToClipboard(buffer
						.toString());
			}
		};
		itsPopupMenu = new JPopupMenu();
		JMenuItem item = new JMenuItem(new AbstractAction(MenuBundle.getValue("COPY_SEQ")) {
			public void actionPerformed(ActionEvent aActionEvetn) {
				SequenceUtil.copyToClipboard(itsSeq);
			}
		});
		// This text replaces the action's bundle name on the item.
		JMenuItem copyProbes = new JMenuItem(this.itsCopyProbeAction);
		copyProbes.setText("Copy Probes");
		itsPopupMenu.add(copyProbes);
		itsPopupMenu.add(item);
		// Initial state from the probe-pair count; showPopup later sets the action's enabled
		// state, which the item follows when that state changes.
		if (itsMLPAProbePairList.size() < 1)
			copyProbes.setEnabled(false);
		else
			copyProbes.setEnabled(true);
	} // end of PanelAdjustmentListener

	public void setCordinateForCopyProbesInSNP(MouseEvent event) {
		// Stored for the copy-probes row lookup, which reads only the y value.
		this.itsXCoordinateForCopyProbes = event.getX();
		this.itsYCoordinateForCopyProbes = event.getY();
	}

}
