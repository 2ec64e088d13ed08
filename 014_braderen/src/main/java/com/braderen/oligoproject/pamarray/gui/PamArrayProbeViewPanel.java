/*
 * Swing panel that paints a nucleotide sequence with its PAM array probes coloured, either as one
 * sequence wrapped over many rows or as one row per group of mutations, where each row shows the
 * sequence with that group's changes applied. paint chooses the mode from the search type, the
 * selected tab of the top frame and whether mutations exist, then hands off to showSingleSeq or
 * showSeq, which call the lower drawing methods. All of these share the drawing cursor fields
 * (itsXCoordinate, itsYCoordinate, itsStartPos, itsEndPos), so each step depends on where the
 * previous one left them. The setters must supply the sequence, mutation list, probe lists and
 * probe map before the first paint. initialize sizes both scroll bars once, and setBarValue makes
 * the next paint size them again. A right-click popup copies probe bases or the whole sequence to
 * the clipboard.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.Mutation;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.utility.PMenuItem;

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
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * Holds the scroll bars as fields but does not add them to itself, and reads their values on every
 * paint to pick the visible window.
 */
class PamArrayProbeViewPanel extends JPanel {

	/**
	 * Single action shared by the three probe copy items, which it tells apart by action command.
	 * Built in createPopupMenu; showPopup sets whether it is enabled.
	 */
	private Action itsCopyProbeAction;
	/**
	 * PamArrayProbePair objects drawn in single-sequence mode. Outside mutation search, the copy
	 * actions read the first pair's first two probes.
	 */
	private List itsPamArrayProbePairList;
	/**
	 * Mutations in display order. Consecutive entries with the same mutation number form one drawn
	 * row, and the list size also sets the vertical scroll range.
	 */
	private List itsMutationList;
	private String itsSeqAccNo;
	private int itsSeqNo;
	// Varaibles which holds the value of panel
	JScrollBar itsHBar;
	/**
	 * Both bars are registered with the same ProbeViewScrollListener. The vertical value is
	 * divided by a row pitch to find the first row drawn.
	 */
	JScrollBar itsVBar;
	/**
	 * Set by initialize to the panel width minus 50 pixels and to the panel height, and used to
	 * work out how many characters fit on a row.
	 */
	private double itsPanelWidth;
	private double itsPanelHeight;
	/**
	 * First and end index of the row being drawn, written while rows are laid out and read back
	 * for the position labels at the row ends.
	 */
	private int itsStartPos;
	private int itsEndPos;
	/**
	 * Grows in showSeq when an insertion or duplication makes the mutated sequence longer, and the
	 * horizontal scroll maximum is widened to match.
	 */
	private int itsMaxSeqLength;
	private int itsNoOfSeq;

	final int START_PRINT_COD_X = 140;
	/**
	 * Baseline of the first wrapped row in single-sequence mode; also the top reference in the row
	 * hit test for copying probes.
	 */
	final int START_PRINT_COD_Y = 30;

	/**
	 * Added to the character height to give the vertical pitch of mutation rows. With a 15-pixel
	 * character height the pitch is 45, so a scroll value of 90 skips 2 rows.
	 */
	final int GAP_BTW_SEQ = 30;
	/**
	 * Extra vertical space between wrapped rows of the single sequence.
	 */
	final int GAP_BTW_SINGLE_SEQ = 5;
	/**
	 * Pixels kept on the left of each mutation row for its title and start label; sequence text
	 * starts at this x.
	 */
	final int TITLE_LENGTH = 140;
	/**
	 * Left margin in single-sequence mode; the row's 1-based start position is written at x = 0
	 * inside it.
	 */
	final int LEFT_SPACE_FOR_SINGLE_SEQ = 50;
	final int RIGHT_SPACE_FOR_SINGLE_SEQ = 0;
	final int Y_COR_SPACE_FOR_PRINT_INDEX = 12;
	final int SEQ_ACC_N0_X_COR = 20;
	final int SEQ_ACC_NO_Y_COR = 20;

	/**
	 * Offset used three ways: index labels sit 12 pixels below the baseline, highlight rectangles
	 * start 12 pixels above it, and old substituted bases are written 12 pixels above it.
	 */
	final int Y_COOR_DIFF_RECT = 12;
	// it memories the next sequence postion which need to be printed.
	int itsNextSeqPos = 25;
	/**
	 * Set by showSeq from the first mutation of a group and used to pick the drawing branch; the
	 * four constants below are its possible values.
	 */
	int itsMutationType;
	final int INS_BASES = 1;
	final int DEL_BASES = 2;
	final int SUB_BASES = 3;
	final int DUP_BASES = 4;

	final Color SEQ_COLOR = Color.black;
	/**
	 * Mutated bases are drawn in this colour and then covered with a filled rectangle of the same
	 * colour, which stays see-through because of the alpha composite.
	 */
	final Color MUTATION_COLOR = Color.lightGray;
	final Color SEQ_TITLE_COLOR = Color.black;
	final Color SEQ_INDEX_COLOR = Color.blue;
	/**
	 * SRC_OVER at 0.75 alpha, set on the graphics in paint, so later drawing partly shows what
	 * lies beneath.
	 */
	AlphaComposite itsAlphaComposite;
	/**
	 * Colour of the probe being drawn, picked for each probe before its text is painted.
	 */
	Color itsCurrentProbeColor;
	/**
	 * Indexed by the probe's position in its pair modulo 2, so the two sense probes of a pair get
	 * different colours.
	 */
	Color[] SENSE_PROBE_COLORS = { new Color(128, 0, 128), // Violet
			Color.blue };
	/**
	 * Same two-colour scheme for antisense probes, indexed by the position of the partner probe
	 * whose coordinates are used.
	 */
	Color[] ANTI_SENSE_PROBE_COLORS = { Color.red, Color.magenta };
	static int PROBE_COLOUR_INDEX = 0;
	// Font size to paint the seq
	int SEQ_FONT_SIZE = 12;
	int TITLE_FONT_SIZE = 12;
	int SEQ_NAME_HEADER_FONT = 14;
	/**
	 * Search type codes. paint treats only MUTATION_SPEICIFIC_SEARCH specially; any other value,
	 * including an unset 0, goes to its default branch.
	 */
	final int SIMPLE_SEARCH = 1;
	final int MUTATION_SPEICIFIC_SEARCH = 2;
	final int SEARCH_NOT_PERFORMED = 3;

	/**
	 * Monospaced fonts give every base the same advance, which the x arithmetic "substring length
	 * * getCharWidth" depends on.
	 */
	Font itsSeqFont = new Font("monospaced", Font.PLAIN, SEQ_FONT_SIZE);
	Font itsTitleFont = new Font("monospaced", Font.BOLD, TITLE_FONT_SIZE);
	Font itsSeqHeaderFont = new Font("monospaced", Font.BOLD, SEQ_NAME_HEADER_FONT);
	/**
	 * Bold font of the same size, so probe bases stay aligned with the plain bases around them.
	 */
	Font itsProbeFont = new Font("monospaced", Font.BOLD, SEQ_FONT_SIZE);

	/**
	 * Drawing cursor shared by the render methods; each method moves it as text is painted and
	 * some reset it at the start of a row.
	 */
	int itsXCoordinate = TITLE_LENGTH; // X-coudinate of panel.
	int itsYCoordinate = START_PRINT_COD_Y; // Y-coudinate of panel.
	/**
	 * Reference sequence, empty until setSeqInfo so length checks work before data arrives.
	 * showSeq edits copies of it, never this string.
	 */
	private String itsSeq;
	/* This will hold the sequennce mutation and its corresponding probe list */
	private Map itsMutationsWiseProbeListMap;
	private int itsSearchType;
	/**
	 * False until initialize has sized the scroll bars; setBarValue clears it so the next paint
	 * sizes them again.
	 */
	private boolean isSet = false;
	/**
	 * Mouse position of the last popup request; the y value picks the mutation row whose probes
	 * are copied.
	 */
	private int itsXCoordinateForCopyProbes;
	private int itsYCoordinateForCopyProbes;
	private int itsCharHeight;
	/**
	 * Queried for the selected tab, which decides the drawing mode, and for the current
	 * selections, which decide whether the popup appears.
	 */
	private  TopFrame itsTopFrame;
	/**
	 * Built lazily on the first popup and reused afterwards.
	 */
	private JPopupMenu itsPopupMenu;

	/**
	 * Only stores data and sets up listeners and bars; nothing is measured until the first paint,
	 * because character sizes need a Graphics.
	 */
	public PamArrayProbeViewPanel(TopFrame topFrame, String seq, List pamProbePairList,List mutationList) {
		itsPamArrayProbePairList = pamProbePairList;
		super.setSize(300, 300);
		itsTopFrame =topFrame;
		itsMutationList = mutationList; 
		itsHBar = new JScrollBar(Adjustable.HORIZONTAL);
		itsVBar = new JScrollBar(Adjustable.VERTICAL);
		// Translucent composite used while painting so the grey highlight boxes do not fully hide
		// the bases.
		itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f);
		// One listener object serves both bars and receives this panel.
		ProbeViewScrollListener panelAdjustmentListener = new ProbeViewScrollListener(this);
		itsHBar.addAdjustmentListener(panelAdjustmentListener);
		itsVBar.addAdjustmentListener(panelAdjustmentListener);
		this.setBorder(BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(300, 300));
		setBackground(Color.white);
		this.setLayout(new GridLayout(1, 0));

		// Starts empty so showPopup's length check and the single-sequence drawing see a length of
		// 0 instead of a null string.
		itsSeq = "";
		// Mouse events go to ProbeViewPopupListener, which receives this panel; showPopup is the
		// method here that builds and shows the menu.
		this.addMouseListener(new ProbeViewPopupListener(this));
	}

	public void setMutationList(List mutationList) {
		itsMutationList = mutationList;
	}

	/**
	 * Scrolls back to the top-left and forces initialize on the next paint; call it after new data
	 * so the scroll ranges match the new sequence and mutations.
	 */
	public void setBarValue() {
		itsHBar.setValue(0);
		itsVBar.setValue(0);
		isSet = false;
	}

	public void setPamArrayProbePairList(List pamProbePairList) {
		itsPamArrayProbePairList = pamProbePairList;
	}

	/**
	 * Supplies the accession number passed to each mutation row, a count stored in itsSeqNo, and
	 * the sequence itself.
	 */
	public void setSeqInfo(String seqAccNo, int noOfSeq, String seq) {
		itsSeqAccNo = seqAccNo;
		itsSeqNo = noOfSeq;
		itsSeq = seq;
	}

	public void setSearchType(int searchType) {
		itsSearchType = searchType;
	}

	/**
	 * Installs the probe lookup by mutation number used both by mutation rows and by the copy
	 * actions.
	 */
	public void setMutationsWiseProbeListMap(Map mutationsWiseProbeListMap) {
		itsMutationsWiseProbeListMap = mutationsWiseProbeListMap;
	} 

	/**
	 * Sizes the scroll bars on the first paint after a reset, lets the superclass paint the
	 * background, then draws either mutation rows or the wrapped single sequence, and finally
	 * revalidates so the layout reflects any scroll maximum changed during drawing.
	 */
	public void paint(Graphics  g) {
		Graphics2D g2D = (Graphics2D) g;
		if (isSet == false) {
			initialize(g2D);
		}
		// Runs after initialize but before any text, so the background is cleared under the new
		// drawing.
		super.paint(g2D);
		g.setFont(itsSeqFont);
		// Set once here, so every string and rectangle drawn below is blended at 0.75 alpha.
		g2D.setComposite(itsAlphaComposite);
		int noOfSeqPrinted = 0;
		int noOfSeqPresent = 0;
		int currentSeqNo = 0;
		// The mutation-specific case and the first half of the default case share the same row
		// loop; the default case falls back to the single sequence when its condition fails.
		switch (itsSearchType) {
		case MUTATION_SPEICIFIC_SEARCH:
			// First list index to draw is the scroll value divided by the row pitch. With a
			// character height of 15 and a bar value of 90 this is 90 / 45 = 2.
			int intValBar = itsVBar.getValue();
			int panelFont = getCharHeight(g);
			int noOfGap = intValBar / (GAP_BTW_SEQ + panelFont);
			List mutation = new ArrayList();
			noOfSeqPrinted = noOfGap;
			int indexForLoop = noOfSeqPrinted;
			// Each pass takes one mutation, pulls in the following entries with the same mutation
			// number, and draws them all on one row.
			while (indexForLoop < itsMutationList.size()) {
				g.setColor(SEQ_COLOR);
				Mutation tempMutation = (Mutation) itsMutationList.get(indexForLoop);
				Mutation m1 = tempMutation;
				mutation.add(m1);
				noOfSeqPresent = 1;
				indexForLoop++;
				if (indexForLoop < itsMutationList.size()) {
					Mutation m2 = (Mutation) itsMutationList.get(indexForLoop);
					try {
						// Stops at the first entry with a different number and leaves indexForLoop
						// on it, so it starts the next group. Numbers [1, 1, 2] give one row of
						// two mutations and then one row of one.
						while (indexForLoop < itsMutationList.size() && m2.getMutationNo() == m1.getMutationNo()) {
							m2 = (Mutation) itsMutationList.get(indexForLoop);
							if (m2.getMutationNo() == m1.getMutationNo()) {
								mutation.add(itsMutationList.get(indexForLoop));
								noOfSeqPresent++;
								indexForLoop++;
							}
						}

					} catch (Exception ee) {
						ee.printStackTrace();
					}
				} else {
					indexForLoop++;

				}

				// Probes are looked up by the first mutation's number. An empty result still draws
				// the row, with no probe colouring.
				List probeList = (ArrayList) itsMutationsWiseProbeListMap.get(new Integer(m1.getMutationNo()));
				if (probeList.size() > 0) {
					// Baseline grows by GAP_BTW_SEQ for each row drawn, starting from the scroll
					// offset count. With nothing scrolled, rows land at 55, 85, 115 and so on.
					showSeq(g, itsNextSeqPos + ((noOfSeqPrinted + 1) * GAP_BTW_SEQ), probeList, itsSeqAccNo, mutation);
					noOfSeqPrinted++;
					mutation = new ArrayList();
				} else {
					showSeq(g, itsNextSeqPos + ((noOfSeqPrinted + 1) * GAP_BTW_SEQ), new ArrayList(), itsSeqAccNo,
							mutation);
					noOfSeqPrinted++;
					mutation = new ArrayList();
				}
			}
			break;
		default:
			// Because && binds tighter than ||, mutation rows are drawn when mutations exist and
			// the group-analysis tab is not selected, or when that tab is selected, no search was
			// performed and mutations exist. Any other state shows the wrapped single sequence.
			if (itsMutationList.size() > 0
					&& itsTopFrame.getSeqInfoTabPane()
							.getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
					|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
					.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
					&& itsSearchType == SEARCH_NOT_PERFORMED && itsMutationList.size() > 0)) {
				intValBar = itsVBar.getValue();
				panelFont = getCharHeight(g);
				noOfGap = intValBar / (GAP_BTW_SEQ + panelFont);
				mutation = new ArrayList();
				noOfSeqPrinted = noOfGap;
				indexForLoop = noOfSeqPrinted;
				while (indexForLoop < itsMutationList.size()) {
					g.setColor(SEQ_COLOR);
					Mutation tempMutation = (Mutation) itsMutationList.get(indexForLoop);
					Mutation m1 = tempMutation;
					mutation.add(m1);
					noOfSeqPresent = 1;
					indexForLoop++;
					if (indexForLoop < itsMutationList.size()) {
						Mutation m2 = (Mutation) itsMutationList.get(indexForLoop);
						try {
							while (indexForLoop < itsMutationList.size() && m2.getMutationNo() == m1.getMutationNo()) {
								m2 = (Mutation) itsMutationList.get(indexForLoop);
								if (m2.getMutationNo() == m1.getMutationNo()) {
									mutation.add(itsMutationList.get(indexForLoop));
									noOfSeqPresent++;
									indexForLoop++;
								}
							}

						} catch (Exception ee) {
							ee.printStackTrace();
						}
					} else {
						indexForLoop++;

					}

					List probeList = (ArrayList) itsMutationsWiseProbeListMap.get(new Integer(m1.getMutationNo()));
					if (probeList.size() > 0) {
						showSeq(g, itsNextSeqPos + ((noOfSeqPrinted + 1) * GAP_BTW_SEQ), probeList, itsSeqAccNo,
								mutation);
						noOfSeqPrinted++;
						mutation = new ArrayList();
					} else {
						showSeq(g, itsNextSeqPos + ((noOfSeqPrinted + 1) * GAP_BTW_SEQ), new ArrayList(), itsSeqAccNo,
								mutation);
						noOfSeqPrinted++;
						mutation = new ArrayList();
					}
				}
			}
			else {
				// Single-sequence mode always runs, with an empty list when there are no probes,
				// so the bare sequence is still drawn.
				g.setColor(SEQ_COLOR);
				if (itsPamArrayProbePairList.size() > 0) {
					showSingleSeq(g, itsPamArrayProbePairList);
				} else {
					showSingleSeq(g, new ArrayList());
				}
			}
			break;
		}
		// Asks Swing to lay out again after painting.
		revalidate();
	}

	/**
	 * Works out the visible window of the wrapped sequence and hands it to drawProbesForSingleSeq.
	 */
	public void showSingleSeq(Graphics g, List list) {
		itsYCoordinate = START_PRINT_COD_Y;
		itsXCoordinate = TITLE_LENGTH;
		/* gets the starting postion where  scroll bar is  */


		int startPosOfSeqToPrint = itsVBar.getValue() / getCharHeight(g);
		// Characters per row come from the width left after the left margin. With itsPanelWidth
		// 600 and a 7-pixel advance, (600 - 50) / 7 = 78.
		int noCharOnRow = (int) ((itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ - RIGHT_SPACE_FOR_SINGLE_SEQ)
				/ getCharWidth(g));
		int widthOfBoard = LEFT_SPACE_FOR_SINGLE_SEQ + (noCharOnRow * getCharWidth(g));
		// Rows that fit vertically, each taking a character height plus the 5-pixel gap.
		int height = (int) (itsPanelHeight / ((GAP_BTW_SINGLE_SEQ) + getCharHeight(g)));
		// The first row's index comes from the scroll value divided by the character height.
		// Scrolled by 2 rows at 78 characters per row, the window is [156, 234).
		int startSeqIndex = (startPosOfSeqToPrint * noCharOnRow);
		int endSeqIndex = startSeqIndex + noCharOnRow;
		int s = Math.max(startSeqIndex, 0);
		// Clamps the first window to the sequence end, so a short sequence yields a window shorter
		// than a full row.
		int e = Math.min(endSeqIndex, itsSeq.length());
		itsStartPos =s;
		itsEndPos =e;
		// Capping the row width at the sequence length keeps later rows from stepping past the end
		// of a short sequence.
		noCharOnRow = Math.min(noCharOnRow, itsSeq.length());
		drawProbesForSingleSeq(g, itsSeq, list, s, e, height, noCharOnRow);
	}

	/**
	 *  method to print the probe for single sequence
	 * 
	 */

	public void drawProbesForSingleSeq(Graphics g, String seqToPrint, List pamProbePairList, int startPos, int endPos,
			int noOfRows, int noOfCharPresentOnOneRow) {
		// Loops over the rows that fit. On each row it paints the plain bases up to a probe, the
		// probe in its colour, and then the rest, moving startPos forward so no base is drawn
		// twice. Both probe boundaries persist across rows, because the code after the loop reads
		// them.
		int illuminRStart = 0;
		int illuminREnd = 0;
		int probeStartPosOne = 0;
		int probeStartPosTwo = 0;
		// Each row restarts at the left margin; itsYCoordinate only moves down when the code
		// further on advances to the next row.
		for (int row = 0; row < noOfRows; row++) {
			itsXCoordinate = LEFT_SPACE_FOR_SINGLE_SEQ;
			g.setColor(SEQ_COLOR);
			// Probes are handled in list order, so the cursor logic assumes pairs and probes come
			// in increasing position.
			for (int probePair = 0; probePair < pamProbePairList.size(); probePair++) {

				List tempOneProbePairList = ((PamArrayProbePair) pamProbePairList.get(probePair)).getProbesList();
				for (int oneProbePair = 0; oneProbePair < tempOneProbePairList.size(); oneProbePair++) {
					// Type 0 is handled as sense: its 1-based start becomes a 0-based index and
					// the span is [start - 1, start - 1 + length). A start of 11 with length 20
					// gives [10, 30).
					if (((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getType() == 0) {
						probeStartPosOne = ((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getstartPos() - 1;
						probeStartPosTwo = probeStartPosOne
								+ ((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getLength();
						itsCurrentProbeColor = SENSE_PROBE_COLORS[oneProbePair % 2];
					} else {
						// For a non-zero type the span comes from the pair's other probe (index 1
						// when this is index 0, otherwise index 0): that probe's start is used as
						// the span end and its length is counted back from it. The partner's index
						// also picks the colour.
						int secondProbe;

						if (oneProbePair == 0) {
							secondProbe = 1;
						} else {
							secondProbe = 0;
						}
						probeStartPosTwo = ((PamArrayProbe) tempOneProbePairList.get(secondProbe)).getstartPos();
						probeStartPosOne = probeStartPosTwo
								- ((PamArrayProbe) tempOneProbePairList.get(secondProbe)).getLength();
						itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[secondProbe % 2];
					}
					// Case where the probe begins inside the current window.
					if (probeStartPosOne >= startPos && probeStartPosOne <= endPos) {
						// Probe lies wholly in the window: plain bases up to its start, then the
						// probe in colour, and the cursor continues after the probe. For window
						// [0, 78) and probe [10, 30), 10 plain bases and 20 coloured ones are
						// drawn and startPos becomes 30.
						if (probeStartPosTwo >= startPos && probeStartPosTwo <= endPos) {
							g.drawString(seqToPrint.substring(startPos, probeStartPosOne), itsXCoordinate,
									itsYCoordinate);
							g.setColor(itsCurrentProbeColor);
							g.setFont(itsProbeFont);
							itsXCoordinate = itsXCoordinate
									+ (seqToPrint.substring(startPos, probeStartPosOne).length() * getCharWidth(g));
							g.drawString(seqToPrint.substring(probeStartPosOne, probeStartPosTwo), itsXCoordinate,
									itsYCoordinate);
							itsXCoordinate = itsXCoordinate
									+ ((seqToPrint.substring(probeStartPosOne, probeStartPosTwo).length()) * getCharWidth(g));
							startPos = probeStartPosTwo;
						} else {
							// Probe runs past the window end, so only the part up to endPos is
							// coloured and the row is used up.
							g.setColor(SEQ_COLOR);
							g.drawString(seqToPrint.substring(startPos, probeStartPosOne), itsXCoordinate, itsYCoordinate);
							itsXCoordinate = itsXCoordinate
									+ (seqToPrint.substring(startPos, probeStartPosOne).length() * getCharWidth(g));
							g.setColor(itsCurrentProbeColor);
							g.setFont(itsProbeFont);
							g.drawString(seqToPrint.substring(probeStartPosOne, endPos), itsXCoordinate, itsYCoordinate);
							itsXCoordinate = itsXCoordinate
									+ ((seqToPrint.substring(probeStartPosOne, endPos).length()) * getCharWidth(g));
							startPos = endPos;
						}
					} else if (startPos >= probeStartPosOne && startPos <= probeStartPosTwo
							&& endPos <= probeStartPosTwo) {
						// The window starts inside a probe and ends before the probe does, so the
						// whole remaining window is probe colour; nothing is drawn when the window
						// is empty.
						if (startPos < endPos) {
							g.setColor(itsCurrentProbeColor);
							g.setFont(itsProbeFont);
							g.drawString(seqToPrint.substring(startPos, endPos), itsXCoordinate, itsYCoordinate);
							itsXCoordinate = itsXCoordinate
									+ (seqToPrint.substring(startPos, endPos).length() * getCharWidth(g));
							startPos = endPos;
						}
					} else if (probeStartPosTwo >= startPos && probeStartPosTwo <= endPos) {
						// Probe started before the window and ends inside it: colours from the
						// cursor to the probe end.
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(seqToPrint.substring(startPos, probeStartPosTwo), itsXCoordinate, itsYCoordinate);
						itsXCoordinate = itsXCoordinate
								+ (seqToPrint.substring(startPos, probeStartPosTwo).length() * getCharWidth(g));
						startPos = probeStartPosTwo;
					}
				}
			}

			// Restores the plain colour and font before the row's remaining bases are drawn.
			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);

			// Taken only while a window end before the sequence end is still left; that is where
			// the 1-based row start is written in the margin and the window steps forward.
			if (startPos <= endPos && endPos < seqToPrint.length()) {
				g.setColor(SEQ_TITLE_COLOR);
				g.drawString(String.valueOf(this.itsStartPos + 1), 0, itsYCoordinate);
				g.setColor(SEQ_COLOR);
				// If the last probe's end falls in the remaining window, the cursor jumps past it
				// before the plain tail is drawn.
				if (probeStartPosTwo >= startPos && probeStartPosTwo <= endPos) {
					itsXCoordinate = itsXCoordinate
							+ (seqToPrint.substring(startPos, probeStartPosTwo).length() * getCharWidth(g));
					startPos = probeStartPosTwo;
				}
				if (startPos < endPos) {
					g.drawString(seqToPrint.substring(startPos, endPos), itsXCoordinate, itsYCoordinate);
				}
				// Moves down one character height plus the 5-pixel gap for the next row.
				itsYCoordinate = itsYCoordinate + (getCharHeight(g) + GAP_BTW_SINGLE_SEQ);
				startPos = endPos;
				// Next window starts where this one ended and is one row wide, clamped to the
				// sequence length; itsStartPos/itsEndPos keep the unclamped end for the label
				// code.
				endPos = startPos + noOfCharPresentOnOneRow;
				this.itsStartPos = startPos;
				this.itsEndPos = endPos;
				endPos = Math.min(seqToPrint.length(), endPos);
			}
		}
		// Print the rest of string
		if (startPos < endPos) {
			// Draws whatever window is left after the row loop, with its 1-based start label.
			g.setColor(SEQ_TITLE_COLOR);
			g.drawString(String.valueOf(this.itsStartPos + 1), 0, itsYCoordinate);
			g.setColor(SEQ_COLOR);
			if (probeStartPosTwo >= startPos && probeStartPosTwo <= endPos) {
				itsXCoordinate = itsXCoordinate
						+ (seqToPrint.substring(this.itsStartPos, probeStartPosTwo).length() * getCharWidth(g));
				startPos = probeStartPosTwo;
			}
			g.drawString(seqToPrint.substring(startPos, endPos), itsXCoordinate, itsYCoordinate);
		}

	}

	/**
	 * Draws one group of mutations of the sequence together with its probes.
	 */
	public void showSeq(Graphics g, int yCor, List pamArrayProbePair, String accNo, List mutationList) {
		// Draws one mutation row: a title such as "INS  12..14", a copy of the sequence with the
		// group's changes applied, grey highlights over the changed bases, start and end labels,
		// and finally the probes over the mutated text. The horizontal scroll bar sets which
		// stretch of the sequence is visible.
		int startMutationPos;
		int endMutationPos;
		int startPosOfSeqToPrint;
		int noCharOnRow;
		this.itsYCoordinate = yCor;
		itsXCoordinate = TITLE_LENGTH;
		int charHeight = getCharHeight(g);
		int intValBar = itsVBar.getValue();
		int panelFont = charHeight + GAP_BTW_SEQ;
		startPosOfSeqToPrint = intValBar / panelFont;

		/* Set the title of string */
		StringBuffer preName;
		StringBuffer seqBuff;
		// The first mutation's type decides the branch for the whole group: "DEL", "INS" and ">"
		// are matched without regard to case, and anything else is drawn as a duplication.
		String mutType = ((Mutation) mutationList.get(0)).getMutationType();
		String mutString= mutType;
		if (mutType.equalsIgnoreCase("DEL")) {
			itsMutationType = DEL_BASES;
			mutString = "DEL ";
		} else if (mutType.equalsIgnoreCase("INS")) {
			itsMutationType = INS_BASES;
			mutString = "INS ";
		} else if (mutType.equalsIgnoreCase(">")) {
			itsMutationType = SUB_BASES;
			mutString = "SUB ";
		} else {
			itsMutationType = DUP_BASES;
			mutString = "DUP ";
		}
		// Visible characters after the title space. With itsPanelWidth 600 and a 7-pixel advance,
		// (600 - 140) / 7 = 65.
		noCharOnRow = (int) ((itsPanelWidth - TITLE_LENGTH) / getCharWidth(g));
		// Horizontal scroll is in pixels, so dividing by the advance gives the first visible base.
		// A value of 140 gives index 20 and a window of [20, 85).
		int preWidthOfMutation = itsHBar.getValue();
		int postWidthOfMutation = preWidthOfMutation + (noCharOnRow * getCharWidth(g));
		int startSeqIndex = (preWidthOfMutation) / getCharWidth(g);
		int endSeqIndex = startSeqIndex + noCharOnRow;

		
		// Each branch rebuilds the mutated copy from itsSeq, so nothing is carried over from one
		// row to the next.
		switch (itsMutationType) {
		case INS_BASES:
		case DUP_BASES:
			seqBuff = new StringBuffer(itsSeq);
			// Title range runs from the first mutation's start to the last one's end; equal values
			// print a single position.
			startMutationPos = ((Mutation) mutationList.get(0)).getStartPosition();
			endMutationPos = ((Mutation) mutationList.get(mutationList.size() - 1)).getEndPosition();
			if (startMutationPos == endMutationPos) {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos);
			} else {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos).append("..").append(
						endMutationPos);
			}
			g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(preName.toString(), 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);
			// Running count of bases already inserted in this group, so later insertion points
			// shift right by that amount.
			int noOfBasesInsert = 0;
			for (int mutCount = 0; mutCount < mutationList.size(); mutCount++) {
				Mutation tempMutation = (Mutation) mutationList.get(mutCount);
				// Start positions are 1-based; subtracting 1 gives the buffer index.
				int mutStartPos = tempMutation.getStartPosition() - 1;
				int mutEnd = tempMutation.getEndPosition();
				String insStr = tempMutation.getNewBases();
				int insertPos;
				if (itsMutationType != INS_BASES) {
					// the duplicated bases are inserted behind the original ones
					int dupEnd = tempMutation.getEndPosition();
					// A duplication's copy goes right after the original bases, so its highlight
					// ends the new-bases length past the original end.
					mutEnd = dupEnd + insStr.length();
					int incrementPos = 0;
					// Adds up the new bases of earlier duplications in the group, because each one
					// pushes later positions to the right.
					for(int mutCount1 = 0; mutCount1 < mutCount;mutCount1++){
						Mutation mut  = (Mutation)mutationList.get(mutCount1);
						String newSeq = mut.getNewBases();
						incrementPos = incrementPos + newSeq.length();
					}
					// Example: one duplication with end 7 and new bases "CGA" is inserted at index
					// 7, right after the original.
					insertPos = dupEnd + incrementPos;
				} else {
					// Example: insertions at 10 ("AC") and 20 ("G") go in at index 9 and then at
					// 19 + 2 = 21, with highlights [9, 11) and [21, 22).
					insertPos = mutStartPos + noOfBasesInsert;
					mutStartPos += noOfBasesInsert; // for highlighting
					mutEnd = tempMutation.getStartPosition() - 1 + insStr.length() + noOfBasesInsert;
					noOfBasesInsert += insStr.length();
				}
				// Inserting into the shared buffer means each later mutation in the loop sees the
				// buffer already lengthened.
				seqBuff = seqBuff.insert(insertPos, insStr);
				/* Widen the horizontal scroll range for the longer sequence */
				if (seqBuff.length() > this.getMaximumSeqLength()) {
					// Widens the horizontal range to (length + 140) * advance pixels. For a
					// 1000-base buffer and a 7-pixel advance this gives 7980.
					setMaximumSeqLengh(seqBuff.length());
					intValBar = TITLE_LENGTH;
					g.setFont(itsSeqFont);
					itsHBar.setMaximum((getMaximumSeqLength() + intValBar) * getCharWidth(g));
				}
				// Clamps the window to the current buffer, which may have grown during this loop.
				startSeqIndex = Math.max(startSeqIndex, 0);
				endSeqIndex = Math.min(endSeqIndex, seqBuff.length());
				itsStartPos = startSeqIndex;
				itsEndPos = endSeqIndex;
				noCharOnRow = Math.min(noCharOnRow, seqBuff.length());
				// If the scrolled window starts past the buffer end, the row keeps only its title
				// and drawProbes is never reached.
				if (startSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
					return;
				} else if (endSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
				}
				g.setFont(itsSeqFont);

				int tempWidth = 0;
				// Only the first mutation writes the 1-based start label, below the left edge of
				// the sequence text.
				if (itsStartPos < seqBuff.length() - 1) {
					if (mutCount == 0) {
						g.setColor(SEQ_INDEX_COLOR);
						g.drawString(String.valueOf(itsStartPos + 1), itsXCoordinate, this.itsYCoordinate
								+ Y_COOR_DIFF_RECT);
					}
				}
				// When the buffer ends inside the window, the end label follows the last base on
				// the baseline; otherwise it goes at the right edge, 12 pixels lower.
				if (itsStartPos + noCharOnRow > seqBuff.length()) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ ((itsEndPos - itsStartPos) * getCharWidth(g)) + TITLE_LENGTH, this.itsYCoordinate);
				} else {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ (noCharOnRow * getCharWidth(g)) + TITLE_LENGTH, (this.itsYCoordinate + Y_COOR_DIFF_RECT));
				}
				
				if (itsMutationType == DUP_BASES) {
					int startPos = tempMutation.getStartPosition()-1;
					int endPosition = mutEnd; 
					for(int m = 0; m < mutCount;m++){
						Mutation m1 = (Mutation)mutationList.get(m);
						startPos = startPos + m1.getNewBases().length();
						endPosition = endPosition + m1.getNewBases().length();
					}
					// The highlight covers the inserted copy, not the original. For start 5 and
					// new bases "CGA" it covers [4 + 3, 7 + 3) = [7, 10).
					int startDupPos=  startPos + tempMutation.getNewBases().length();
					drawMutation(g, seqBuff.toString(), startDupPos, endPosition, startSeqIndex,
							endSeqIndex);
					
				} else {
					drawMutation(g, seqBuff.toString(), mutStartPos, mutEnd, startSeqIndex,
							endSeqIndex);
				}
			}
			// Resets the cursor to the title edge because drawMutation moved it to the highlight
			// position.
			itsXCoordinate = TITLE_LENGTH;
			g.setColor(SEQ_COLOR);
			// Probes are drawn over the mutated copy, so their positions are read against the
			// lengthened sequence.
			drawProbes(g, seqBuff.toString(), pamArrayProbePair, startSeqIndex, endSeqIndex);
			/* To print the highlighted sequence */
			break;
		// Deletions leave the buffer unchanged and only highlight the bases that would be removed.
		case DEL_BASES:
			seqBuff = new StringBuffer(itsSeq);

			startMutationPos = ((Mutation) mutationList.get(0)).getStartPosition();
			endMutationPos = ((Mutation) mutationList.get(mutationList.size() - 1)).getEndPosition();
			if (startMutationPos == endMutationPos) {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos);
			} else {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos).append("..").append(
						endMutationPos);
			}
			g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(preName.toString(), 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);
			
			for (int mutCount = 0; mutCount < mutationList.size(); mutCount++) {
				Mutation tempMutation = (Mutation) mutationList.get(mutCount);
				int mutStartPos = tempMutation.getStartPosition() - 1;
				String delStr = tempMutation.getOldBases();
				// The highlight runs for the old bases' length from the 0-based start. Start 30
				// with old bases "TT" gives [29, 31).
				int mutEnd = tempMutation.getStartPosition() - 1 + delStr.length();
				startSeqIndex = Math.max(startSeqIndex, 0);
				endSeqIndex = Math.min(endSeqIndex, seqBuff.length());
				itsStartPos = startSeqIndex;
				itsEndPos = endSeqIndex;
				noCharOnRow = Math.min(noCharOnRow, seqBuff.length());
				if (startSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
					return;
				} else if (endSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
				}
				int tempWidth = 0;
				if (itsStartPos < seqBuff.length()) {
					if (mutCount == 0) {
						g.setColor(SEQ_INDEX_COLOR);
						g.drawString(String.valueOf(itsStartPos + 1), itsXCoordinate, this.itsYCoordinate
								+ Y_COOR_DIFF_RECT);
					}
				}
				if (itsStartPos + noCharOnRow > seqBuff.length()) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ ((itsEndPos - itsStartPos) * getCharWidth(g)) + TITLE_LENGTH, this.itsYCoordinate);
				} else {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ (noCharOnRow * getCharWidth(g)) + TITLE_LENGTH, (this.itsYCoordinate + Y_COOR_DIFF_RECT));
				}
				drawMutation(g, seqBuff.toString(), mutStartPos, mutEnd, startSeqIndex,
						endSeqIndex);
			}
			itsXCoordinate = TITLE_LENGTH;
			g.setColor(SEQ_COLOR);
			drawProbes(g, seqBuff.toString(), pamArrayProbePair, startSeqIndex, endSeqIndex);
			/* To print the highlighted sequence */
			break;
		// Substitutions write the new bases over the old ones in the copy, keeping the length, and
		// show the old bases above them.
		case SUB_BASES:
			seqBuff = new StringBuffer(itsSeq);
			startMutationPos = ((Mutation) mutationList.get(0)).getStartPosition();
			endMutationPos = ((Mutation) mutationList.get(mutationList.size() - 1)).getEndPosition();
			if (startMutationPos == endMutationPos) {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos);
			} else {
				preName = new StringBuffer(mutString).append(" ").append(startMutationPos).append("..").append(
						endMutationPos);

			}
			g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);

			g.drawString(preName.toString(), 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);
			
			for (int mutCount = 0; mutCount < mutationList.size(); mutCount++) {
				Mutation tempMutation = (Mutation) mutationList.get(mutCount);
				int mutStartPos = tempMutation.getStartPosition() - 1;
				int mutEnd = tempMutation.getEndPosition();
				String oldSubStr = tempMutation.getOldBases();
				String subStr = tempMutation.getNewBases();
				mutStartPos = tempMutation.getStartPosition() - 1;
				// Replaces as many characters as the new bases hold from the 0-based start. Start
				// 8 with new "G" replaces index 7.
				seqBuff.replace(mutStartPos, mutStartPos + subStr.length(), subStr);
				startSeqIndex = Math.max(startSeqIndex, 0);
				endSeqIndex = Math.min(endSeqIndex, seqBuff.length());
				itsStartPos = startSeqIndex;
				itsEndPos = endSeqIndex;
				noCharOnRow = Math.min(noCharOnRow, seqBuff.length());
				if (startSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
					return;
				} else if (endSeqIndex > seqBuff.length()) {
					startSeqIndex = seqBuff.length() - noCharOnRow;
					endSeqIndex = seqBuff.length() - 1;
				}
				int tempWidth = 0;
				if (itsStartPos < seqBuff.length()) {
					if (mutCount == 0) {
						g.setColor(SEQ_INDEX_COLOR);
						g.drawString(String.valueOf(itsStartPos + 1), itsXCoordinate, this.itsYCoordinate
								+ Y_COOR_DIFF_RECT);
					}
				}
				if (itsStartPos + noCharOnRow > seqBuff.length()) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ ((itsEndPos - itsStartPos) * getCharWidth(g)) + TITLE_LENGTH, this.itsYCoordinate);
				} else {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), tempWidth
							+ (noCharOnRow * getCharWidth(g)) + TITLE_LENGTH, (this.itsYCoordinate + Y_COOR_DIFF_RECT));
				}
				// The overload with the old bases also writes the replaced bases above the new
				// ones.
				drawMutation(g, seqBuff.toString(), mutStartPos, mutEnd, startSeqIndex, endSeqIndex, oldSubStr);
			}
			itsXCoordinate = TITLE_LENGTH;
			g.setColor(SEQ_COLOR);
			drawProbes(g, seqBuff.toString(), pamArrayProbePair, startSeqIndex, endSeqIndex);
			/* To print the highlighted sequence */
			break;
		}
	}

	/**
	 * Draws the visible part of the sequence, highlighting the probes.
	 */
	public void drawProbes(Graphics g, String localSeq, List pamArrayProbePair, int startSeqIndex, int endSeqIndex) {
		// Paints one row of localSeq from startSeqIndex to endSeqIndex, starting at the current
		// itsXCoordinate. Probe spans are computed as in drawProbesForSingleSeq, and the same four
		// overlap cases decide what is coloured. startSeqIndex moves forward so each base is drawn
		// once, and any tail after the last probe is drawn plainly.
		int probeStartPosOne = 0;
		int probeStartPosTwo = 0;

		// Probes are expected in increasing position; the cursor only moves forward.
		for (int probePair = 0; probePair < pamArrayProbePair.size(); probePair++) {

			List tempOneProbePairList = ((PamArrayProbePair) pamArrayProbePair.get(probePair)).getProbesList();
			for (int oneProbePair = 0; oneProbePair < tempOneProbePairList.size(); oneProbePair++) {
				// Type 0 span is [start - 1, start - 1 + length), so start 21 with length 15 gives
				// [20, 35).
				if (((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getType() == 0) {
					probeStartPosOne = ((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getstartPos() - 1;
					probeStartPosTwo = probeStartPosOne
							+ ((PamArrayProbe) tempOneProbePairList.get(oneProbePair)).getLength();
					itsCurrentProbeColor = SENSE_PROBE_COLORS[oneProbePair % 2];
				} else {
					// Non-zero types take the span from the pair's other probe, ending at its
					// start and counting back its length; the partner's index picks the colour.
					int secondProbe;
					if (oneProbePair == 0) {
						secondProbe = 1;
					} else {
						secondProbe = 0;
					}
					probeStartPosTwo = ((PamArrayProbe) tempOneProbePairList.get(secondProbe)).getstartPos();
					probeStartPosOne = probeStartPosTwo
							- ((PamArrayProbe) tempOneProbePairList.get(secondProbe)).getLength();
					itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[secondProbe % 2];
				}
				// Probe starts inside the window; if it also ends there, plain text, then coloured
				// text, then the cursor moves to the probe end.
				if (probeStartPosOne >= startSeqIndex && probeStartPosOne <= endSeqIndex) {
					if (probeStartPosTwo >= startSeqIndex && probeStartPosTwo <= endSeqIndex) {
						g.drawString(localSeq.substring(startSeqIndex, probeStartPosOne), itsXCoordinate, itsYCoordinate);
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						itsXCoordinate = itsXCoordinate
								+ (localSeq.substring(startSeqIndex, probeStartPosOne).length() * getCharWidth(g));
						g.drawString(localSeq.substring(probeStartPosOne, probeStartPosTwo), itsXCoordinate,
								itsYCoordinate);
						itsXCoordinate = itsXCoordinate
								+ ((localSeq.substring(probeStartPosOne, probeStartPosTwo).length()) * getCharWidth(g));
						startSeqIndex = probeStartPosTwo;

					} else {
						g.setColor(SEQ_COLOR);
						g.drawString(localSeq.substring(startSeqIndex, probeStartPosOne), itsXCoordinate, itsYCoordinate);
						itsXCoordinate = itsXCoordinate
								+ (localSeq.substring(startSeqIndex, probeStartPosOne).length() * getCharWidth(g));
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(localSeq.substring(probeStartPosOne, endSeqIndex), itsXCoordinate, itsYCoordinate);
						itsXCoordinate = itsXCoordinate
								+ ((localSeq.substring(probeStartPosOne, endSeqIndex).length()) * getCharWidth(g));
						// Probe spills past the window end, so the rest of the window is coloured
						// and used up.
						startSeqIndex = endSeqIndex;
					}
				} else if (startSeqIndex >= probeStartPosOne && startSeqIndex <= probeStartPosTwo
						&& endSeqIndex <= probeStartPosTwo) {
					// Window starts inside a probe that outlasts it, so the whole remaining window
					// is coloured.
					if (startSeqIndex < endSeqIndex) {
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(localSeq.substring(startSeqIndex, endSeqIndex), itsXCoordinate, itsYCoordinate);
						itsXCoordinate = itsXCoordinate
								+ (localSeq.substring(startSeqIndex, endSeqIndex).length() * getCharWidth(g));
						startSeqIndex = endSeqIndex;
					}
				} else if (probeStartPosTwo >= startSeqIndex && probeStartPosTwo <= endSeqIndex) {
					// Probe began before the window and ends inside it, so only the stretch up to
					// its end is coloured.
					g.setColor(itsCurrentProbeColor);
					g.setFont(itsProbeFont);
					g.drawString(localSeq.substring(startSeqIndex, probeStartPosTwo), itsXCoordinate, itsYCoordinate);
					itsXCoordinate = itsXCoordinate
							+ (localSeq.substring(startSeqIndex, probeStartPosTwo).length() * getCharWidth(g));
					startSeqIndex = probeStartPosTwo;
					g.setColor(SEQ_COLOR);
				}
				// Plain colour and font are restored after each probe, so the next plain stretch
				// is not drawn bold or coloured.
				g.setColor(SEQ_COLOR);
				g.setFont(itsSeqFont);
			}
		}
		// Draws the plain bases left after the last probe.
		if (startSeqIndex < endSeqIndex) {
			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);
			g.drawString(localSeq.substring(startSeqIndex, endSeqIndex), itsXCoordinate, itsYCoordinate);
			itsXCoordinate = itsXCoordinate
					+ (localSeq.substring(startSeqIndex, endSeqIndex).length() * getCharWidth(g));
		}
	}

	/**
	 * method to draw sequence mutation.
	 */

	public void drawMutation(Graphics g, String seqBuffStr, int startPos, int endPos, int startSeqIndex, int endSeqIndex) {
		// Highlights the part of the mutation span [startPos, endPos) that falls in the window
		// [startSeqIndex, endSeqIndex): grey text and then a grey box one character high starting
		// 12 pixels above the baseline. Spans outside the window draw nothing.
		if (startPos >= startSeqIndex && startPos <= endSeqIndex) {
			if (endPos <= endSeqIndex) {
				// Window [20, 85) and mutation [30, 33) with a 7-pixel advance give x = 140 + 10 *
				// 7 = 210 and a 21-pixel box.
				itsXCoordinate = TITLE_LENGTH + ((startPos - startSeqIndex) * getCharWidth(g));
				g.setColor(MUTATION_COLOR);
				String mutationStr1 = seqBuffStr.substring(startPos, endPos);
				g.drawString(mutationStr1, itsXCoordinate, itsYCoordinate);

				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr1.length() * getCharWidth(g),
						getCharHeight(g));

			} else {
				itsXCoordinate = TITLE_LENGTH + ((startPos - startSeqIndex) * getCharWidth(g));
				g.setColor(MUTATION_COLOR);
				// Mutation starts in view but runs past the right edge, so it is cut at the window
				// end.
				String mutationStr1 = seqBuffStr.substring(startPos, endSeqIndex);
				g.drawString(mutationStr1, itsXCoordinate, itsYCoordinate);

				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr1.length() * getCharWidth(g),
						getCharHeight(g));
			}
		} else if (endPos >= startSeqIndex && endPos <= endSeqIndex) {
			// Mutation started left of the window and ends inside it, so the box starts at the
			// title edge.
			itsXCoordinate = TITLE_LENGTH;
			g.setColor(MUTATION_COLOR);
			String mutationStr1 = seqBuffStr.substring(startSeqIndex, endPos);
			g.drawString(mutationStr1, itsXCoordinate, itsYCoordinate);

			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr1.length() * getCharWidth(g),
					getCharHeight(g));
		} else if (startSeqIndex >= startPos && endPos >= startSeqIndex && endPos > endSeqIndex) {
			// Mutation covers the whole window, so the entire visible stretch is boxed.
			itsXCoordinate = TITLE_LENGTH;
			g.setColor(MUTATION_COLOR);
			String mutationStr1 = seqBuffStr.substring(startSeqIndex, endSeqIndex);
			g.drawString(mutationStr1, itsXCoordinate, itsYCoordinate);

			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr1.length() * getCharWidth(g),
					getCharHeight(g));
		}
	}

	/**
	 * method to draw substitution mutation.
	 */

	public void drawMutation(Graphics g, String seqBuffStr, int startPos, int endPos, int startSeqIndex, int endSeqIndex,
			String oldMutBases) {
		// Same four overlap cases as the other drawMutation, but the replaced bases are also
		// written in the plain colour 12 pixels above the new ones before the grey box goes on.
		String oldMutStr;
		if (startPos >= startSeqIndex && startPos <= endSeqIndex) {
			if (endPos <= endSeqIndex) {
				itsXCoordinate = TITLE_LENGTH + ((startPos - startSeqIndex) * getCharWidth(g));
				String mutationStr = seqBuffStr.substring(startPos, endPos);
				g.drawString(seqBuffStr.substring(startPos, endPos), itsXCoordinate, itsYCoordinate);
				g.setColor(SEQ_COLOR);
				// Takes as many of the last old bases as are visible. Old bases "ACG" with 2 bases
				// visible give "CG"; substring requires the visible count to be no more than the
				// old bases' length.
				oldMutStr = oldMutBases.substring(oldMutBases.length() - (endPos - startPos));
				g.drawString(oldMutStr, (itsXCoordinate), (itsYCoordinate - Y_COOR_DIFF_RECT));
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr.length() * getCharWidth(g),
						getCharHeight(g));
			} else {
				itsXCoordinate = TITLE_LENGTH + ((startPos - startSeqIndex) * getCharWidth(g));
				String mutationStr = seqBuffStr.substring(startPos, endSeqIndex);
				g.drawString(seqBuffStr.substring(startPos, endSeqIndex), itsXCoordinate, itsYCoordinate);
				g.setColor(SEQ_COLOR);
				oldMutStr = oldMutBases.substring(oldMutBases.length() - (endSeqIndex - startPos));
				g.drawString(oldMutStr, (itsXCoordinate), (itsYCoordinate - Y_COOR_DIFF_RECT));
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr.length() * getCharWidth(g),
						getCharHeight(g));
			}
		} else if (endPos >= startSeqIndex && endPos <= endSeqIndex) {
			itsXCoordinate = TITLE_LENGTH;
			String mutationStr = seqBuffStr.substring(startSeqIndex, endPos);
			g.drawString(seqBuffStr.substring(startSeqIndex, endPos), itsXCoordinate, itsYCoordinate);
			g.setColor(SEQ_COLOR);
			oldMutStr = oldMutBases.substring(oldMutBases.length() - (endPos - startSeqIndex));
			g.drawString(oldMutStr, (itsXCoordinate), (itsYCoordinate - Y_COOR_DIFF_RECT));
			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr.length() * getCharWidth(g),
					getCharHeight(g));
		} else if (startSeqIndex >= startPos && endPos >= startSeqIndex && endPos > endSeqIndex) {
			itsXCoordinate = TITLE_LENGTH;
			String mutationStr = seqBuffStr.substring(startSeqIndex, endSeqIndex);
			g.drawString(seqBuffStr.substring(startSeqIndex, endSeqIndex), itsXCoordinate, itsYCoordinate);
			g.setColor(SEQ_COLOR);
			oldMutStr = oldMutBases.substring(oldMutBases.length() - (endSeqIndex - startSeqIndex));
			g.drawString(oldMutStr, (itsXCoordinate), (itsYCoordinate - Y_COOR_DIFF_RECT));

			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, mutationStr.length() * getCharWidth(g),
					getCharHeight(g));
		}
	}

	/**
	 * Sets up the scroll bar ranges from the panel size.
	 */
	
	public void initialize(Graphics g) {
		// Sizes both scroll bars from the panel size and the seq font. It is called from paint
		// while isSet is false and sets isSet at the end, so it runs once per reset. The width of
		// at least one character must fit on a row, since noCharOnRow is used as a divisor.
		Dimension size = this.getSize();
		// 50 pixels are taken off the width before any row calculation.
		itsPanelWidth = size.getWidth() - 50;
		itsPanelHeight = size.getHeight();
		itsMaxSeqLength = getMaximumSeqLength();
		int noCharOnRow = 0;
		int noOfRows = 0;
		g.setFont(itsSeqFont);
		// Same test as in paint, plus mutation-specific search, selects mutation-row scroll
		// ranges; otherwise the single-sequence ranges are used.
		if ((itsMutationList.size() > 0 && itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				|| itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
						.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
				&& itsSearchType == SEARCH_NOT_PERFORMED && itsMutationList.size() > 0
				|| itsSearchType == MUTATION_SPEICIFIC_SEARCH)) {
			// With itsPanelWidth 600 and a 7-pixel advance, (600 - 140 - 21) / 7 = 62 characters.
			noCharOnRow = (int) ((itsPanelWidth - TITLE_LENGTH - 21) / getCharWidth(g));
			noOfRows = itsMaxSeqLength / noCharOnRow;
			g.setFont(itsTitleFont);
			int intValBar = TITLE_LENGTH;
			g.setFont(itsSeqFont);
			// Horizontal range in pixels covers the longest sequence plus the title space: a
			// 1240-base maximum at 7 pixels gives (1240 + 140) * 7 = 9660.
			itsHBar.setMaximum((itsMaxSeqLength + intValBar) * getCharWidth(g));
			// Vertical range is four rows less than the mutation count, each row being a character
			// height plus the 30-pixel gap.
			itsVBar.setMaximum((itsMutationList.size() - 4) * (getCharHeight(g) + GAP_BTW_SEQ));
		} else {
			// Single-sequence mode wraps instead of scrolling sideways, so the horizontal range is
			// just the panel width.
			noCharOnRow = (int) ((itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ) / getCharWidth(g));
			noOfRows = itsMaxSeqLength / noCharOnRow;
			itsHBar.setMaximum((int) itsPanelWidth);
			// Vertical range is the number of wrapped rows times the character height; 1240 bases
			// at 78 per row give 15 rows.
			itsVBar.setMaximum(noOfRows * getCharHeight(g));
		}
		itsHBar.setMinimum(0);
		// Visible amount and increments are derived from the same advance and height so a click
		// moves by whole characters or rows.
		itsHBar.setVisibleAmount((int) (itsPanelWidth / getCharWidth(g)));
		itsHBar.setBlockIncrement((int) (itsPanelWidth) - TITLE_LENGTH - getCharWidth(g));
		itsHBar.setUnitIncrement(getCharWidth(g));
		itsVBar.setMinimum(0);
		itsVBar.setVisibleAmount((int) (itsPanelHeight / getCharHeight(g)) - GAP_BTW_SEQ);
		itsVBar.setBlockIncrement((int) itsPanelHeight - GAP_BTW_SEQ - 170);
		// One vertical step is a character height plus the 5-pixel gap plus the 25-pixel offset.
		itsVBar.setUnitIncrement(getCharHeight(g) + GAP_BTW_SINGLE_SEQ + itsNextSeqPos);
		// Marks the bars as sized so later paints skip this method until setBarValue clears it.
		isSet = true;
	}

	/**
	 * Width of one base as the truncated advance of "C" in the graphics' current font. With a
	 * monospaced font this holds for every base, so callers set the seq font before measuring
	 * positions.
	 */
	public int getCharWidth(Graphics g) {
		// A context with no transform, no antialiasing and no fractional metrics gives
		// measurements that do not depend on the device being painted.
		FontRenderContext context = new FontRenderContext(null, false, false);
		TextLayout tempLayout1 = new TextLayout("C", g.getFont(), context);
		return ((int) tempLayout1.getAdvance());
	}

	/**
	 * Line height as the truncated ascent plus descent of "A", always measured in the seq font
	 * whatever font is set.
	 */
	public int getCharHeight(Graphics g) {
		FontRenderContext context = new FontRenderContext(null, false, false);
		Font font = g.getFont();
		// Switches to the seq font only for the measurement and restores the caller's font
		// afterwards, so calls in the middle of drawing leave the font unchanged.
		g.setFont(itsSeqFont);
		TextLayout tempLayout1 = new TextLayout("A", g.getFont(), context);
		int height = (int) (tempLayout1.getAscent() + tempLayout1.getDescent());
		g.setFont(font);
		return height;
	}

	/**
	 * Called from showSeq when a mutated buffer is longer than the recorded maximum; initialize
	 * reads the value when it sizes the bars.
	 */
	public void setMaximumSeqLengh(int itsMaxSeqLength) {
		this.itsMaxSeqLength = itsMaxSeqLength;
	}

	public int getMaximumSeqLength() {
		return itsMaxSeqLength;
	}

	/**
	 * Exposes the 0.75-alpha composite that paint applies.
	 */
	public AlphaComposite getAlphaComposite() {
		return itsAlphaComposite;
	}

	/**
	 * method to show popup on right click for copy functionality.
	 */
	public void showPopup(MouseEvent e) {
		// Shows the copy menu at the click point unless nothing is selected: on the group-analysis
		// tab that means no selected PAM array set or an empty sequence, on other tabs no selected
		// sequence.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(
				MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			if (itsTopFrame.getSelectedPamArraySetInfo().size() == 0 || itsSeq.length() == 0) {
				return;
			}
		} else {
			if (itsTopFrame.getSelectedSeqInfo().size() == 0) {
				return;
			}
		}
		// The click position is stored before the menu appears, because the copy action reads it
		// later to pick the mutation row.
		setCordinateForCopyProbesInMutation(e);
		// Menu and shared action are built once and reused.
		if (itsPopupMenu == null) {
			createPopupMenu();
		}
		// In mutation search the enabled state depends on the row under the click; otherwise it
		// depends only on whether any probe pair exists.
		if (itsSearchType == MUTATION_SPEICIFIC_SEARCH) {
			setCopyEnabledForMutation();
		} else if (itsPamArrayProbePairList.size() >= 1) {
			itsCopyProbeAction.setEnabled(true);
		} else {
			itsCopyProbeAction.setEnabled(false);
		}
		// Shown relative to the component that received the event.
		itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Enables the copy action only when the clicked row maps to a mutation whose probe list is not
	 * empty; clicks outside the list disable it.
	 */
	public void setCopyEnabledForMutation() {
		// Rows scrolled past are the vertical value divided by its unit increment; the click's row
		// inside the view is added to that.
		int startPosOfSeqToPrint = itsVBar.getValue() / itsVBar.getUnitIncrement();
		int row = (itsYCoordinateForCopyProbes - START_PRINT_COD_Y) / (GAP_BTW_SEQ + itsCharHeight)
				+ startPosOfSeqToPrint;
		// The computed row is used directly as an index into itsMutationList.
		if (row >= 0 && row < itsMutationList.size()) {
			Mutation tempMutation = (Mutation) itsMutationList.get(row);
			List probeList = (List) itsMutationsWiseProbeListMap.get(new Integer(tempMutation
					.getMutationNo()));
			if (probeList.size() < 1) {
				itsCopyProbeAction.setEnabled(false);
			} else {
				itsCopyProbeAction.setEnabled(true);
			}
		} else {
			itsCopyProbeAction.setEnabled(false);
		}
	}

	/**
	 * Builds the popup with a "Copy Probes" submenu whose three items share one action, and an
	 * item that copies the whole sequence.
	 */
	public void createPopupMenu() {
		// One handler serves probe 1, probe 2 and both probes. It reads them from the first pair,
		// either of the clicked mutation row in mutation search or of itsPamArrayProbePairList
		// otherwise.
		itsCopyProbeAction = new AbstractAction(MenuBundle.getValue("COPY__PROBES"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
				StringBuffer copyProbe = new StringBuffer("");
				// Mutation search repeats the row calculation of setCopyEnabledForMutation, so the
				// copied probes belong to the same row that enabled the action.
				if (itsSearchType == MUTATION_SPEICIFIC_SEARCH) {
					int startPosOfSeqToPrint = itsVBar.getValue() / itsVBar.getUnitIncrement();
					int row = (itsYCoordinateForCopyProbes - START_PRINT_COD_Y) / (GAP_BTW_SEQ + itsCharHeight)
							+ startPosOfSeqToPrint;
					if (row >= 0 && row < itsMutationList.size()) {
						Mutation tempMutation = (Mutation) itsMutationList.get(row);
						List probeList = (List) itsMutationsWiseProbeListMap
								.get(new Integer(tempMutation.getMutationNo()));
						if (probeList.size() > 0) {
							// The item's action command says which probe to copy; "COPY_ALL_PROBE"
							// joins both with "Probe 1:" and "Probe 2:" labels on separate lines.
							if (e.getActionCommand().equals("COPY_PROBE_1")) {
								PamArrayProbe pamProbe = ((PamArrayProbe) ((PamArrayProbePair) probeList.get(0))
										.getProbesList().get(0));
								int endProbe = (pamProbe.getstartPos() - 1) + pamProbe.getLength();
								copyProbe = copyProbe.append((pamProbe.getBases()));
							} else if (e.getActionCommand().equals("COPY_PROBE_2")) {
								PamArrayProbe pamProbe = ((PamArrayProbe) ((PamArrayProbePair) probeList.get(0))
										.getProbesList().get(1));
								int endProbe = (pamProbe.getstartPos() - 1) + pamProbe.getLength();
								copyProbe = copyProbe.append((pamProbe.getBases()));
							} else if (e.getActionCommand().equals("COPY_ALL_PROBE")) {
								List probesList = ((PamArrayProbePair) probeList.get(0)).getProbesList();
								PamArrayProbe pamProbe = ((PamArrayProbe) probesList.get(0));
								copyProbe = copyProbe.append("Probe 1:").append((pamProbe.getBases()));
								PamArrayProbe pamProbe1 = ((PamArrayProbe) probesList.get(1));
								copyProbe = copyProbe.append("\n").append("Probe 2:").append(
										(pamProbe1.getBases()));
							}
						}
					}
				} else {
					// Outside mutation search the first pair of the panel's probe list is used, so
					// copying assumes that list has a pair with at least two probes.
					if (e.getActionCommand().equals("COPY_PROBE_1")) {
						PamArrayProbe pamProbe = ((PamArrayProbe) ((PamArrayProbePair) itsPamArrayProbePairList
								.get(0)).getProbesList().get(0));
						int endProbe = (pamProbe.getstartPos() - 1) + pamProbe.getLength();
						copyProbe = copyProbe.append((pamProbe.getBases()));
					} else if (e.getActionCommand().equals("COPY_PROBE_2")) {
						PamArrayProbe pamProbe = ((PamArrayProbe) ((PamArrayProbePair) itsPamArrayProbePairList
								.get(0)).getProbesList().get(1));
						int endProbe = (pamProbe.getstartPos() - 1) + pamProbe.getLength();
						copyProbe = copyProbe.append((pamProbe.getBases()));
					} else if (e.getActionCommand().equals("COPY_ALL_PROBE")) {
						List probesList = ((PamArrayProbePair) itsPamArrayProbePairList.get(0)).getProbesList();
						PamArrayProbe pamProbe = ((PamArrayProbe) probesList.get(0));
						int endProbe = (pamProbe.getstartPos() - 1) + pamProbe.getLength();
						copyProbe = copyProbe.append("Probe 1:").append((pamProbe.getBases()));
						PamArrayProbe pamProbe1 = ((PamArrayProbe) probesList.get(1));
						int endProbe1 = (pamProbe1.getstartPos() - 1) + pamProbe1.getLength();
						copyProbe = copyProbe.append("\n").append("Probe 2:").append((pamProbe1.getBases()));
					}

				}
				// Both copy actions hand their text to SequenceUtil.copyToClipboard; when no branch matches, the empty
				// buffer is passed on unchanged.
				SequenceUtil.copyToClipboard(copyProbe.toString());
			}
		};
		// Submenu holds the probe items; the plain item after it copies itsSeq.
		itsPopupMenu = new JPopupMenu();
		JMenu copyProbeMenu = new JMenu("Copy Probes");
		// Copies the whole reference sequence, not the mutated copy drawn in a row.
		JMenuItem copySeqItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("COPY_SEQ")) {
			public void actionPerformed(ActionEvent e) {
				SequenceUtil.copyToClipboard(itsSeq);
			}
		});

		// Each item gets the same action, its own label and its own action command.
		PMenuItem copyAllProbeItem = new PMenuItem();
		PMenuItem copyProbe1Item = new PMenuItem();
		PMenuItem copyProbe2Item = new PMenuItem();
		// Text and command are set after setAction because setAction configures the button's text
		// and command from the action, which would overwrite values set earlier.
		copyProbe1Item.setAction(itsCopyProbeAction);
		copyProbe1Item.setText(PamArrayBundle.getValue("PROBE1"));
		copyProbe1Item.setActionCommand("COPY_PROBE_1");
		copyProbe2Item.setAction(itsCopyProbeAction);
		copyProbe2Item.setText(PamArrayBundle.getValue("PROBE2"));
		copyProbe2Item.setActionCommand("COPY_PROBE_2");
		copyAllProbeItem.setAction(itsCopyProbeAction);
		copyAllProbeItem.setText("All Probes");
		copyAllProbeItem.setActionCommand("COPY_ALL_PROBE");
		copyProbeMenu.add(copyProbe1Item);
		copyProbeMenu.add(copyProbe2Item);
		copyProbeMenu.add(copyAllProbeItem);
		itsPopupMenu.add(copyProbeMenu);
		itsPopupMenu.add(copySeqItem);
		// Initial enabled state follows the probe list at build time. Later, showPopup changes the
		// shared action's enabled flag, and the items follow it.
		if (itsPamArrayProbePairList.size() < 1) {
			copyProbe1Item.setEnabled(false);
			copyProbe2Item.setEnabled(false);
			copyAllProbeItem.setEnabled(false);
		} else {
			copyProbe1Item.setEnabled(true);
			copyProbe2Item.setEnabled(true);
			copyAllProbeItem.setEnabled(true);
		}
	}

	/**
	 * Only the y value is read later, to choose the mutation row for copying.
	 */
	public void setCordinateForCopyProbesInMutation(MouseEvent e) {
		itsXCoordinateForCopyProbes = e.getX();
		itsYCoordinateForCopyProbes = e.getY();
	}
}
