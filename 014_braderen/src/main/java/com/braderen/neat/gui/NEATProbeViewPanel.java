/*
 * Draws a DNA sequence and its NEAT probe pairs into a Swing panel, scrolled through two scroll
 * bars the panel creates and exposes as package fields. paint() picks one of two layouts: one row
 * per mutation group, where showSeq builds the mutant sequence, drawMutation marks the changed
 * bases and drawProbes colours the probes; or the plain sequence wrapped over lines by
 * showSingleSeq and drawProbesForSingleSeq. The drawing methods share a running pen position in
 * itsXCoordinate and itsYCoordinate, so each call continues where the previous one left the pen.
 * initialize() sizes the scroll bars once after each reset, gated by isSet. A right-click opens a
 * popup whose actions map the click to a mutation row and copy its probes, or the raw sequence, to
 * the clipboard.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.mlpa.data.Mutation;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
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

/**
 * Scrollable view of a sequence with its NEAT probes. For a search specific to
 * a mutation every mutation is drawn as one row of the mutant sequence with its
 * probes, the mutated region is highlighted and the positions of the first and
 * last bases of the row are shown. Otherwise the whole sequence is wrapped over
 * several lines with its probes highlighted. Deletion : Shows the deleted bases
 * above a red mark at the position where the deletion occurs in the mutant
 * sequence. Insertion/Duplication : Shows the inserted bases highlighted in
 * gray. Substitution : Shows the old bases in black just above the substituted
 * bases highlighted in gray.
 */
class NEATProbeViewPanel extends JPanel {

	/**
	 * Action copying the probes of the clicked mutation to the clipboard.
	 */
	private Action itsCopyProbeAction;

	/**
	 * NEATProbePair entries drawn in the wrapped single-sequence layout; whether it is empty also
	 * decides if Copy Probes starts enabled when the popup is first built.
	 */
	private List itsNEATProbePairList;

	/**
	 * One entry per row in the mutation layout; each entry is itself a list of Mutation objects,
	 * and its first element supplies the row's type, mutation number and start position.
	 */
	private List itsMutationList;

	private String itsSeqAccNo;

	private int itsSeqNo;

	/**
	 * Horizontal Scrollbar.
	 */
	JScrollBar itsHBar;

	/**
	 * Vertical Scrollbar.
	 */
	JScrollBar itsVBar;

	/**
	 * Panel width minus the left and right single-sequence margins, captured by initialize(); the
	 * bases-per-line figures of both layouts divide it by the character width.
	 */
	private double itsPanelWidth;

	private double itsPanelHeight;

	/**
	 * 0-based bounds of the window last drawn; the left index label shows itsStartPos + 1 and the
	 * right label shows itsEndPos.
	 */
	private int itsStartPos;

	private int itsEndPos;

	/**
	 * Longest sequence length known to the panel; showSeq raises it when an inserted sequence
	 * grows past it and then widens the horizontal bar.
	 */
	private int itsMaxSeqLength;

	private int itsNoOfSeq;

	/**
	 * Left edge, in pixels, of the sequence text in the mutation layout; the mutation title is
	 * drawn at x = 10, to the left of it.
	 */
	final int START_PRINT_COD_X = 140;

	final int START_PRINT_COD_Y = 30;

	/**
	 * Extra vertical pixels per mutation row; a row's pitch is the character height plus this gap,
	 * used both to place rows and to turn the vertical bar value into the first visible row.
	 */
	final int GAP_BTW_SEQ = 30;

	/**
	 * Gap between wrapped lines in the single-sequence layout; the line pitch there is the
	 * character height plus this value.
	 */
	final int GAP_BTW_SINGLE_SEQ = 5;

	/**
	 * Width reserved for the row title; the visible bases per row are (itsPanelWidth -
	 * TITLE_LENGTH) divided by the character width.
	 */
	final int TITLE_LENGTH = 140;

	/**
	 * Left margin where each wrapped line's text starts; the 1-based number of the line's first
	 * base is drawn at x = 0 inside this margin.
	 */
	final int LEFT_SPACE_FOR_SINGLE_SEQ = 50;

	final int RIGHT_SPACE_FOR_SINGLE_SEQ = 0;

	final int Y_COR_SPACE_FOR_PRINT_INDEX = 12;

	final int SEQ_ACC_N0_X_COR = 20;

	final int SEQ_ACC_NO_Y_COR = 20;

	/**
	 * Offset in pixels from the text baseline: highlight rectangles and old bases start this far
	 * above it, and index labels are drawn this far below it.
	 */
	final int Y_COOR_DIFF_RECT = 12;

	/**
	 * Base y for mutation rows; the j-th visible row (counting from 0) has its baseline at this
	 * value plus (j + 1) * GAP_BTW_SEQ. It is also added into the vertical bar's unit increment.
	 */
	int itsNextSeqPos = 25;

	/**
	 * Set by showSeq from the first mutation of the row and read by the seven-argument
	 * drawMutation to choose between highlighted text and a deletion mark.
	 */
	int itsMutationType;

	/**
	 * Codes stored in itsMutationType; showSeq maps "DEL", "INS" and ">" to deletion, insertion
	 * and substitution, and any other type string to duplication.
	 */
	final int INS_BASES = 1;

	final int DEL_BASES = 2;

	final int SUB_BASES = 3;

	final int DUP_BASES = 4;

	final Color SEQ_COLOR = Color.black;

	/**
	 * Painted under the panel's 0.75 alpha composite, so the grey rectangle filled after the
	 * mutated bases still lets them partly show through.
	 */
	final Color MUTATION_COLOR = Color.lightGray;

	final Color SEQ_TITLE_COLOR = Color.black;

	final Color SEQ_INDEX_COLOR = Color.blue;

	AlphaComposite itsAlphaComposite;

	/**
	 * Text Colour for the probe at the current index.
	 */
	Color itsCurrentProbeColor;

	/**
	 * Indexed by k % 2, the probe's position in its pair's probe list, so the first two sense
	 * probes of a pair get different colours.
	 */
	Color[] SENSE_PROBE_COLORS = { new Color(128, 0, 128), Color.blue };

	/**
	 * Same k % 2 scheme for antisense probes.
	 */
	Color[] ANTI_SENSE_PROBE_COLORS = { Color.red, Color.magenta };

	static int PROBE_COLOUR_INDEX = 0;

	/**
	 * Font size for the Seq String.
	 */
	int SEQ_FONT_SIZE = 12;

	/**
	 * Font size for the Title String.
	 */
	int TITLE_FONT_SIZE = 12;

	/**
	 * Font size for the Seq Header String.
	 */
	int SEQ_NAME_HEADER_FONT = 14;

	/*
	 * Plot the probe info when simply searching a seq for ligation and
	 * phosphorothioate probe.
	 */
	final int SIMPLE_SEARCH = 1;

	/*
	 * Specific search for a seq specific to a mutation and hence probes
	 * specific to a mutation are plotted
	 */
	final int MUTATION_SPEICIFIC_SEARCH = 2;

	/**
	 * Search type under which, with the group-analysis tab selected, paint and initialize still
	 * use the mutation-row layout when mutations exist.
	 */
	final int SEARCH_NOT_PERFORMED = 3;

	/**
	 * All fonts are monospaced, which the layout depends on: every x position is computed as a
	 * character count times the advance of one character.
	 */
	Font itsSeqFont = new Font("monospaced", Font.PLAIN, SEQ_FONT_SIZE);

	Font itsTitleFont = new Font("monospaced", Font.BOLD, TITLE_FONT_SIZE);

	Font itsSeqHeaderFont = new Font("monospaced", Font.BOLD,
			SEQ_NAME_HEADER_FONT);

	Font itsProbeFont = new Font("monospaced", Font.BOLD, SEQ_FONT_SIZE);

	/**
	 * X cordinate for the View panel which is determined by the position for
	 * the horizontal scroll bar.
	 */
	int itsXCoordinate = START_PRINT_COD_X;

	/**
	 * Y cordinate for the View panel.
	 */
	int itsYCoordinate = START_PRINT_COD_Y;

	/**
	 * Current sequence which is displayed in this view Panel.
	 */
	private String itsSeq;

	/**
	 * Maps a mutation number, boxed as an Integer, to the NEATProbePair list found for that
	 * mutation; paint and the copy code call size() on each lookup, so every mutation number in
	 * itsMutationList needs an entry, even an empty one.
	 */
	private Map itsMutationsWiseProbeListMap;

	/**
	 * One of SIMPLE_SEARCH, MUTATION_SPEICIFIC_SEARCH or SEARCH_NOT_PERFORMED; it chooses the
	 * layout in paint and initialize and whether Copy Probes can be enabled.
	 */
	private int itsSearchType;

	/**
	 * False until initialize() has sized the scroll bars; setBarValue() clears it so the next
	 * paint recomputes them.
	 */
	private boolean isSet = false;

	/**
	 * Mouse position of the last popup trigger, used to work out which mutation row Copy Probes
	 * refers to.
	 */
	private int itsXCoordinateForCopyProbes;

	private int itsYCoordinateForCopyProbes;

	private int itsCharHeight;

	/**
	 * Supplies the sequence-info tab pane whose selected tab helps decide between the row and
	 * wrapped layouts.
	 */
	private TopFrame itsTopFrame;

	/**
	 * Built on the first popup trigger and reused afterwards.
	 */
	private JPopupMenu itsPopupMenu;
	

	/**
	 * Stores the data lists and frame, creates both scroll bars with one shared listener that
	 * repaints on scrolling, and registers the popup handler. The sequence starts empty, so
	 * setSeqInfo must be called before anything useful is drawn.
	 */
	public NEATProbeViewPanel(TopFrame parent, String seq,
			List NEATProbePairList, List mutationList) {
		itsNEATProbePairList = NEATProbePairList;
		super.setSize(300, 300);
		itsTopFrame = parent;
		itsMutationList = mutationList;

		itsHBar = new JScrollBar(JScrollBar.HORIZONTAL);
		itsVBar = new JScrollBar(JScrollBar.VERTICAL);
		// 75% opaque source-over: everything painted after it, including the grey highlight
		// rectangles, blends with what is already drawn.
		itsAlphaComposite = AlphaComposite.getInstance(
				AlphaComposite.SRC_OVER, (float) 0.75);
		PanelAdjustmentListener lPanelListener = new PanelAdjustmentListener();
		itsHBar.addAdjustmentListener(lPanelListener);
		itsVBar.addAdjustmentListener(lPanelListener);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setPreferredSize(new Dimension(300, 300));
		this.setBackground(Color.white);
		this.setLayout(new GridLayout(1, 0));
		itsSeq = "";
		// The popup trigger is checked on press, release and click because platforms differ in
		// which mouse event reports it.
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.isPopupTrigger())
					showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					showPopup(e);
			}

			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger())
					showPopup(e);
			}
		});
	}

	public void setMutationList(List mutationList) {
		itsMutationList = mutationList;
	}

	/**
	 * Scrolls both bars back to the start and forces initialize() on the next paint, so the bar
	 * ranges are recomputed for newly set data.
	 */
	public void setBarValue() {
		itsHBar.setValue(0);
		itsVBar.setValue(0);

		isSet = false;
	}

	public void setNEATProbePairList(List probeList) {
		itsNEATProbePairList = probeList;
	}

	/**
	 * Sets the sequence that is drawn and copied; the accession number is passed on to showSeq.
	 */
	public void setSeqInfo(String seqAccNo, int seqNo, String seq) {
		itsSeqAccNo = seqAccNo;
		itsSeqNo = seqNo;
		itsSeq = seq;
	}

	public void setSearchType(int searchType) {
		itsSearchType = searchType;
	}

	public void setMutationsWiseProbeListMap(Map mutationWiseProbeListMap) {
		itsMutationsWiseProbeListMap = mutationWiseProbeListMap;
	}

	/**
	 * Displays the NEATProbe sequences on the screen. The display depends on
	 * the searchType used for a particular project. If the seq is simply
	 * searched for ligation and phosphorothioate probes, then all the probes
	 * corresponding to the sequence are displayed in the view panel. If the
	 * search is specific to a particular mutation, then the corresponding
	 * mutation info is also displayed along with the appropriate probes
	 * corresponding to the mutations.
	 */

	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;

		// Scroll bar ranges are computed on the first paint after a reset because they need the
		// panel's real size.
		if (isSet == false)
			initialize(g2);

		// super.paint clears the background and paints the border, so the sequence text has to be
		// drawn after it or it would be painted over.
		super.paint(g2);
		g.setFont(itsSeqFont);
		g2.setComposite(itsAlphaComposite);

		int lEndPos = 0;
		int lStartPos = 0;
		int lPrevEndPos = 0;

		int lNextSeqPos = itsNextSeqPos;

		switch (itsSearchType) {

		case MUTATION_SPEICIFIC_SEARCH:
			// Converts the vertical scroll offset into the first mutation row to draw, since each
			// row is the character height plus GAP_BTW_SEQ tall; with a 15-pixel character height
			// and a bar value of 135, drawing starts at row 135 / 45 = 3.
			int lrow = (itsVBar.getValue()) / (getCharHeight(g) + GAP_BTW_SEQ);
			List lrows = new ArrayList();
			int jm = 0;
			// Draws every row from there to the end of the list; jm counts the rows drawn so far
			// and places each one GAP_BTW_SEQ below the previous, and rows past the bottom edge
			// fall outside the clip.
			for (int irow = lrow; irow < itsMutationList.size(); irow++) {
				g.setColor(SEQ_COLOR);
				List l2 = (ArrayList) itsMutationList.get(irow);
				Mutation lMutation = (Mutation) l2.get(0);
				List lMutationList = (ArrayList) itsMutationsWiseProbeListMap
						.get(new Integer(lMutation.getMutationNo()));
				// A mutation without probe pairs is still drawn, with an empty list, so only its
				// mutant sequence appears.
				if (lMutationList.size() > 0) {
					showSeq(g, lNextSeqPos + (jm + 1) * GAP_BTW_SEQ,
							lMutationList, itsSeqAccNo, l2);
					lrows = new ArrayList();
					jm++;
				} else {
					showSeq(g, lNextSeqPos + (jm + 1) * GAP_BTW_SEQ, lrows,
							itsSeqAccNo, l2);
					lrows = new ArrayList();
					jm++;
				}
			}
			break;

		default:
			// Uses the row layout even without a mutation-specific search when mutations exist and
			// either a tab other than the group-analysis tab is selected, or that tab is selected
			// and no search was performed.
			if ((itsMutationList.size() > 0 && itsTopFrame.getSeqInfoTabPane()
					.getSelectedIndex() != itsTopFrame.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
					|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
					&& (itsSearchType == SEARCH_NOT_PERFORMED)
					&& (itsMutationList.size() > 0)) {
				int row = (itsVBar.getValue()) / (getCharHeight(g) + GAP_BTW_SEQ);
				List rows = new ArrayList();
				int j = 0;
				for (int i = row; i < itsMutationList.size(); i++) {
					g.setColor(SEQ_COLOR);
					List l2 = (ArrayList) itsMutationList.get(i);
					Mutation mutation = (Mutation) l2.get(0);
					List mutationList = (ArrayList) itsMutationsWiseProbeListMap
							.get(new Integer(mutation.getMutationNo()));
					if (mutationList.size() > 0) {
						showSeq(g, lNextSeqPos + (j + 1) * GAP_BTW_SEQ,
								mutationList, itsSeqAccNo, l2);
						rows = new ArrayList();
						j++;
					} else {
						showSeq(g, lNextSeqPos + (j + 1) * GAP_BTW_SEQ, rows,
								itsSeqAccNo, l2);
						rows = new ArrayList();
						j++;
					}
				}
			} else {
				g.setColor(SEQ_COLOR);
				// Wrapped layout for the plain sequence; an empty list draws the sequence without
				// probe colours.
				if (itsNEATProbePairList.size() > 0)
					showSingleSeq(g, itsNEATProbePairList);
				else
					showSingleSeq(g, new ArrayList());

			}
		}
		this.revalidate();
	}

	/**
	 * Works out the wrapped layout's window: how many bases fit across a line, how many lines fit
	 * down the panel and the base range of the first visible line, then hands these to
	 * drawProbesForSingleSeq.
	 */
	public void showSingleSeq(Graphics g, List probeList) {

		itsYCoordinate = START_PRINT_COD_Y;
		itsXCoordinate = START_PRINT_COD_X;
		// get the line shown first and the number of bases that fit in one
		// line of the panel.

		int lLineNo = itsVBar.getValue() / getCharHeight(g);
		// The vertical bar value is divided by the character height alone, without the line gap,
		// to get the first visible line.
		int lCharWidth = (int) (itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ - RIGHT_SPACE_FOR_SINGLE_SEQ) / getCharWidth(g);
		// Bases per line: for a 650-pixel panel itsPanelWidth is 600, and with 7-pixel characters
		// (600 - 50 - 0) / 7 = 78.
		int lXDiff = LEFT_SPACE_FOR_SINGLE_SEQ + lCharWidth * getCharWidth(g);
		int lMaxSeqLine = (int) (itsPanelHeight / (GAP_BTW_SINGLE_SEQ + getCharHeight(g)));

		// Line n starts at base n times the bases per line, and its end is clipped to the sequence
		// length.
		int lStartPos = lLineNo * lCharWidth;
		int lEndPos = lLineNo * lCharWidth + lCharWidth;
		lStartPos = Math.max(lStartPos, 0);
		lEndPos = Math.min(lEndPos, itsSeq.length());
		itsStartPos = lStartPos;
		itsEndPos = lEndPos;
		// Clamping the line width to the sequence length keeps a sequence shorter than one line
		// from stepping past its end on later lines.
		lCharWidth = Math.min(lCharWidth, itsSeq.length());

		drawProbesForSingleSeq(g, itsSeq, probeList, lStartPos, lEndPos,
				lMaxSeqLine, lCharWidth);
	}

	/**
	 * Draws up to MaxSeqLine lines, each covering [startPos, endPos) of seq and advancing by
	 * CharWidth per line. Within a line each probe of each pair is tested against the current
	 * range and text goes out left to right: plain bases up to the probe in black, then the
	 * probe's bases in its colour. startPos moves past whatever was drawn, so later probes only
	 * add text to the right of it, and the rest of the line is drawn in black at the end.
	 */
	public void drawProbesForSingleSeq(Graphics g, String seq, List probeList2,
			int startPos, int endPos, int MaxSeqLine, int CharWidth) {

		int liniEndPos = 0;
		int lEndProbePos = 0;

		for (int i = 0; i < MaxSeqLine; i++) {

			// Each line restarts at the left margin; itsYCoordinate moves down only when a line is
			// completed below.
			itsXCoordinate = LEFT_SPACE_FOR_SINGLE_SEQ;
			g.setColor(SEQ_COLOR);
			// get the probe list
			for (int j = 0; j < probeList2.size(); j++) {

				NEATProbePair lNEATProbePair = (NEATProbePair) probeList2
						.get(j);
				List lProbes = lNEATProbePair.getProbesList();
				for (int k = 0; k < lProbes.size(); k++) {
					int lIniProbePos = 0;
					// For a sense probe the range comes from a pair partner: the probe at k == 0
					// takes the coordinates of the probe at index 1 and any other takes those of
					// index 0. The start is 1-based, so start 11 with length 20 gives [10, 30).
					if (((Probe) lProbes.get(k)).getType() == 0) // sense probe
					{
						int lProbeIndex;
						if (k == 0)
							lProbeIndex = 1; // for lig probe
						else
							// k==1
							lProbeIndex = 0; // for phospho probe
						lIniProbePos = ((Probe) lProbes.get(lProbeIndex))
								.getstartPos() - 1;
						lEndProbePos = lIniProbePos
								+ ((Probe) lProbes.get(lProbeIndex)).getLength();
						itsCurrentProbeColor = SENSE_PROBE_COLORS[k % 2];
					} else // antisense probes
					{
						// An antisense probe's stored start is used as the exclusive right end and
						// its length reaches left, so start 50 with length 20 gives [30, 50).
						lEndProbePos = ((Probe) lProbes.get(k)).getstartPos();
						lIniProbePos = lEndProbePos
								- ((Probe) lProbes.get(k)).getLength();
						itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[k % 2];

					}

					// The probe begins inside the current range; if it also ends inside, the bases
					// before it and the whole probe are drawn, otherwise the probe runs off the
					// line and is coloured up to endPos.
					if ((lIniProbePos >= startPos)
							&& (lIniProbePos <= endPos)) {
						if ((lEndProbePos >= startPos)
								&& (lEndProbePos <= endPos)) {

							g.setColor(SEQ_COLOR);
							g.setFont(itsSeqFont);

							g.drawString(seq.substring(startPos, lIniProbePos),
									itsXCoordinate, itsYCoordinate);
							g.setColor(itsCurrentProbeColor);

							g.setFont(itsProbeFont);

							itsXCoordinate += (seq.substring(startPos,
									lIniProbePos).length())
									* getCharWidth(g);
							int sp2 = lIniProbePos;
							g.drawString(seq.substring(lIniProbePos,
									lEndProbePos), itsXCoordinate, itsYCoordinate);
							itsXCoordinate += (seq.substring(lIniProbePos,
									lEndProbePos).length())
									* getCharWidth(g);
							startPos = lEndProbePos;
						} else {
							g.setColor(SEQ_COLOR);
							g.setFont(itsSeqFont);
							g.drawString(seq.substring(startPos, lIniProbePos),
									itsXCoordinate, itsYCoordinate);
							itsXCoordinate += (seq.substring(startPos,
									lIniProbePos).length())
									* getCharWidth(g);
							int sp2 = lIniProbePos;
							g.setColor(itsCurrentProbeColor);

							g.setFont(itsProbeFont);

							g.drawString(seq.substring(sp2, endPos),
									itsXCoordinate, itsYCoordinate);
							itsXCoordinate += (seq.substring(lIniProbePos,
									endPos).length())
									* getCharWidth(g);
							startPos = endPos;
						}
					} else if ((startPos >= lIniProbePos)
							&& (startPos <= lEndProbePos)
							&& (endPos <= lEndProbePos)
							&& (startPos < endPos)) {
						// Reached when the current range lies wholly inside the probe, such as a
						// probe carried over from the previous line, so the whole range is drawn
						// in the probe colour.
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(seq.substring(startPos, endPos),
								itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(startPos, endPos)
								.length())
								* getCharWidth(g);
						startPos = endPos;
					} else if ((lEndProbePos >= startPos)
							&& (lEndProbePos <= endPos)) {
						// Reached when only the probe's tail falls in the range: its bases from
						// startPos to the probe end are coloured.
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(seq.substring(startPos, lEndProbePos),
								itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(startPos,
								lEndProbePos).length())
								* getCharWidth(g);
						startPos = lEndProbePos;
					}
				}
			} // for of probelist2

			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);

			// A line is completed only while its window stops short of the sequence end; once
			// endPos reaches the length this block is skipped and the final line is left to the
			// block after the loop.
			if ((startPos <= endPos) && (endPos < seq.length())) {
				g.setColor(SEQ_TITLE_COLOR);
				// 1-based number of the line's first base, drawn at x = 0 in the left margin.
				g.drawString(String.valueOf(itsStartPos + 1), 0, itsYCoordinate);
				g.setColor(SEQ_COLOR);

				if ((lEndProbePos >= startPos) && (lEndProbePos <= endPos)) {
					itsXCoordinate += (seq.substring(startPos, lEndProbePos)
							.length())
							* getCharWidth(g);
					startPos = lEndProbePos;
				}

				if (startPos < endPos) {
					g.drawString(seq.substring(startPos, endPos),
							itsXCoordinate, itsYCoordinate);
				}

				// Moves down one line pitch and slides the window right by one line width,
				// clipping its end to the sequence length; with 78 bases per line and 200 bases
				// the windows are [0, 78), [78, 156) and then [156, 200).
				itsYCoordinate += (getCharHeight(g) + GAP_BTW_SINGLE_SEQ);
				startPos = endPos;
				endPos = startPos + CharWidth;
				itsStartPos = startPos;
				itsEndPos = endPos;
				endPos = Math.min(seq.length(), endPos);
			} // if end
		} // for of line.

		// Draws the remaining window at the current pen position; for the sequence's last line
		// this is the only place it is drawn.
		if (startPos < endPos) {
			g.setColor(SEQ_TITLE_COLOR);
			g.drawString(String.valueOf(itsStartPos + 1), 0, itsYCoordinate);
			g.setColor(SEQ_COLOR);
			if ((lEndProbePos >= startPos) && (lEndProbePos <= endPos)) {
				itsXCoordinate += (seq.substring(itsStartPos, lEndProbePos)
						.length())
						* getCharWidth(g);
				startPos = lEndProbePos;
			}
			g.drawString(seq.substring(startPos, endPos), itsXCoordinate,
					itsYCoordinate);
		}
	}

	/**
	 * To draw one seq with its probe.
	 */
	public void showSeq(Graphics g, int yCordinate, List probeList,
			String seqAccNo, List MutationList) {
		// Draws one mutation row at baseline yCordinate: a title with the type and positions at x
		// = 10, then the mutant sequence built by applying every Mutation in MutationList to
		// itsSeq, with start and end index labels, the changed bases from drawMutation and the
		// probes from drawProbes. All mutations of a row are treated as the type of the first one.
		itsYCoordinate = yCordinate;
		itsXCoordinate = START_PRINT_COD_X;

		int lSeqHeight = getCharHeight(g);
		int lLineNo = itsVBar.getValue() / (lSeqHeight + GAP_BTW_SEQ);

		// first search the mutation type and start & end pos
		Mutation lMutation = (Mutation) MutationList.get(0);
		String lMutationType = lMutation.getMutationType();

		String lTypeMutationString;

		if (lMutationType.equalsIgnoreCase("DEL")) {
			itsMutationType = DEL_BASES;
			lTypeMutationString = "DEL ";
		} else if (lMutationType.equalsIgnoreCase("INS")) {
			itsMutationType = INS_BASES;
			lTypeMutationString = "INS ";
		} else if (lMutationType.equalsIgnoreCase(">")) {
			itsMutationType = SUB_BASES;
			lTypeMutationString = "SUB ";
		} else {
			itsMutationType = DUP_BASES;// if dup
			lTypeMutationString = "DUP ";
		}
		// Bases visible across a row, e.g. (600 - 140) / 7 = 65.
		int lCharWidth = (int) (itsPanelWidth - TITLE_LENGTH) / getCharWidth(g);
		// The horizontal bar value is a pixel offset; dividing it by the character width gives the
		// first visible base, so a value of 140 with 7-pixel characters shows bases [20, 85).
		int lXDiff = itsHBar.getValue();
		int lRectWidth = lXDiff + lCharWidth * getCharWidth(g);

		// first find the starting and ending pos

		int lStartPos = lXDiff / getCharWidth(g);
		int lEndPos = lStartPos + lCharWidth;

		switch (itsMutationType) // insertion
		{
		// Insertions and duplications lengthen the sequence, so each mutation's new bases are
		// inserted into a copy of itsSeq in list order, with later positions shifted by the bases
		// already inserted.
		case INS_BASES:
		case DUP_BASES:
			StringBuffer lInsertedSeq = new StringBuffer(itsSeq);
			int lInsStart = lMutation.getStartPosition();
			int lInsEnd = ((Mutation) MutationList.get(MutationList.size() - 1))
					.getEndPosition();
			String lInsertedSeqTitle;
			// The title shows a single position when the first mutation starts where the last one
			// ends, and a start..end range otherwise.
			if (lInsStart == lInsEnd)
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart;
			else
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart + ".."
						+ lInsEnd;
			g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(lInsertedSeqTitle, 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);
			// Running total of bases already inserted, used to shift the positions of later
			// insertions.
			int lIndex = 0;
			for (int j = 0; j < MutationList.size(); j++) {
				lMutation = (Mutation) MutationList.get(j);
				int lMutIniPos = lMutation.getStartPosition() - 1;
				int lMutEndPos0 = lMutation.getEndPosition();

				String lNewBases0 = lMutation.getNewBases();
				int lMutIniPos0 = lMutation.getStartPosition() - 1;
				int lMutEndPos01 = lMutation.getEndPosition();

				int lInsertPos;
				int lMutEndPos;
				// A duplicate copy goes right after its 1-based end position, shifted by the new
				// bases of all earlier mutations; end 10 with 3 earlier inserted bases inserts at
				// index 13.
				if (itsMutationType == DUP_BASES) {
					// a duplication is inserted after the duplicated bases,
					// shifted by the bases inserted before it
					lMutEndPos = lMutEndPos0 + lNewBases0.length();

					int lCount = 0;
					for (int k = 0; k < j; k++) {
						lCount = lCount
								+ ((Mutation) MutationList.get(k)).getNewBases()
										.length();
					}
					lInsertPos = lMutEndPos0 + lCount;

				} else {
					// An insertion goes at its 0-based start plus the bases already inserted, and
					// that same stretch is highlighted; start 21 with 4 earlier bases and 3 new
					// ones inserts at 24 and highlights [24, 27).
					lInsertPos = lMutIniPos + lIndex;
					lMutIniPos0 = lMutIniPos0 + lIndex;
					lMutEndPos = lMutIniPos + lNewBases0.length() + lIndex;
					lIndex = lIndex + lNewBases0.length();
				}
				lInsertedSeq = lInsertedSeq.insert(lInsertPos, lNewBases0);
				// A mutant sequence longer than any seen before raises the stored maximum and
				// widens the horizontal bar to that length plus the title space, in pixels.
				if (lInsertedSeq.length() > getMaximumSeqLength()) {
					setMaximumSeqLengh(lInsertedSeq.length());
					int lLeftSpace = TITLE_LENGTH;
					g.setFont(itsSeqFont);
					itsHBar.setMaximum((getMaximumSeqLength() + lLeftSpace)
							* getCharWidth(g));
				}

				// The window is clipped again after each mutation because the sequence grows as
				// bases are inserted.
				lStartPos = Math.max(lStartPos, 0);
				lEndPos = Math.min(lEndPos, lInsertedSeq.length());
				itsStartPos = lStartPos;
				itsEndPos = lEndPos;

				lCharWidth = Math.min(lCharWidth, lInsertedSeq.length());

				// A window starting past the end of the mutant sequence stops drawing this row,
				// probes included.
				if (lStartPos > lInsertedSeq.length()) {
					lEndPos = lInsertedSeq.length() - lCharWidth;
					lStartPos = lEndPos;
					lEndPos = lInsertedSeq.length() - 1;
					return;
				} else if (lEndPos > lInsertedSeq.length()) {
					lStartPos = lInsertedSeq.length() - lCharWidth;
					lEndPos = lInsertedSeq.length() - 1;
				}
				g.setFont(itsSeqFont);
				// The first base number is printed once per row, below the baseline at the row's
				// left edge, while the window starts before the last base.
				if ((itsStartPos < (lInsertedSeq.length() - 1)) && j == 0) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsStartPos + 1),
							itsXCoordinate, itsYCoordinate
									+ Y_COOR_DIFF_RECT);
				}
				// When the window reaches the sequence end, the end number goes on the baseline
				// right after the last drawn base; otherwise it goes below the baseline at the
				// full-row position.
				if (((itsStartPos + lCharWidth) > lInsertedSeq.length())) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), TITLE_LENGTH
							+ (itsEndPos - itsStartPos) * getCharWidth(g),
							itsYCoordinate);
				} else {
					int seqN0 = START_PRINT_COD_X + lCharWidth * getCharWidth(g);
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), seqN0,
							itsYCoordinate + Y_COOR_DIFF_RECT);
				}
				// The highlighted copy starts after the original bases: the 0-based start is
				// shifted by all earlier new bases and by this mutation's own, so start 8, end 10
				// and new bases "CGA" with nothing earlier highlight [10, 13).
				if (itsMutationType == DUP_BASES) {
					int lDupEndPos = lMutEndPos;
					int lDupIniPos = lMutation.getStartPosition() - 1;
					for (int k = 0; k < j; k++) {
						Mutation lPrevMutation = (Mutation) MutationList.get(k);
						lDupIniPos += lPrevMutation.getNewBases().length();
						lDupEndPos += lPrevMutation.getNewBases().length();
					}
					lDupIniPos += lMutation.getNewBases().length();
					drawMutation(g, lInsertedSeq.toString(), lDupIniPos,
							lDupEndPos, lStartPos, lEndPos);
				} else {
					drawMutation(g, lInsertedSeq.toString(), lMutIniPos0,
							lMutEndPos, lStartPos, lEndPos);
				}
			}
			// Probes are drawn from the row's left edge over the same window after the highlights,
			// so probe colours are painted on top of the changed bases.
			itsXCoordinate = START_PRINT_COD_X;
			g.setColor(SEQ_COLOR);
			drawProbes(g, lInsertedSeq.toString(), probeList, lStartPos, lEndPos);
			break;

		case DEL_BASES: // deletion
			// Deletions remove each mutation's range from a copy of itsSeq; n shifts later ranges
			// left by the length of each earlier mutation's new bases.
			StringBuffer lDeletedSeq = new StringBuffer(itsSeq);
			lInsStart = lMutation.getStartPosition();
			lInsEnd = ((Mutation) MutationList.get(MutationList.size() - 1))
					.getEndPosition();

			if (lInsStart == lInsEnd)
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart;
			else
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart + ".."
						+ lInsEnd;

			g.setFont(itsTitleFont);
			g.setColor(SEQ_TITLE_COLOR);
			g.drawString(lInsertedSeqTitle, 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);
			int n = 0;
			for (int j = 0; j < MutationList.size(); j++) {
				lMutation = (Mutation) MutationList.get(j);

				// delete takes a 0-based start and an exclusive end, so a 1-based range 5..7
				// removes indices [4, 7).
				lDeletedSeq.delete(lMutation.getStartPosition() - 1 - n,
						lMutation.getEndPosition() - n);
				n = n + lMutation.getNewBases().length();
			}
			for (int j = 0; j < MutationList.size(); j++) {
				lMutation = (Mutation) MutationList.get(j);
				int lMutIniPos = lMutation.getStartPosition() - 1;
				int lMutEndPos = lMutation.getEndPosition();
				String lOldBases = lMutation.getOldBases();
				// The marked range is recomputed from the old bases: it starts at the 0-based
				// start and spans their length, and the old bases are passed on to be drawn at the
				// cut.
				lMutEndPos = lMutation.getStartPosition() - 1
						+ lOldBases.length();

				lStartPos = Math.max(lStartPos, 0);
				lEndPos = Math.min(lEndPos, lDeletedSeq.length());

				itsStartPos = lStartPos;
				itsEndPos = lEndPos;
				lCharWidth = Math.min(lCharWidth, lDeletedSeq.length());

				if (lStartPos > lDeletedSeq.length()) {
					lEndPos = lDeletedSeq.length() - lCharWidth;
					lStartPos = lEndPos;
					lEndPos = lDeletedSeq.length() - 1;
					return;
				} else if (lEndPos > lDeletedSeq.length()) {
					lStartPos = lDeletedSeq.length() - lCharWidth;
					lEndPos = lDeletedSeq.length() - 1;
				}

				if ((itsStartPos < (lDeletedSeq.length())) && j == 0) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsStartPos + 1),
							itsXCoordinate, itsYCoordinate
									+ Y_COOR_DIFF_RECT);
				}
				if (((itsStartPos + lCharWidth) > lDeletedSeq.length())) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), TITLE_LENGTH
							+ (itsEndPos - itsStartPos) * getCharWidth(g),
							itsYCoordinate);
				} else {
					int seqN0 = START_PRINT_COD_X + lCharWidth * getCharWidth(g);
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), seqN0,
							itsYCoordinate + Y_COOR_DIFF_RECT);
				}
				drawMutation(g, lDeletedSeq.toString(), lMutIniPos, lMutEndPos,
						lStartPos, lEndPos, lOldBases);
			}
			itsXCoordinate = START_PRINT_COD_X;
			g.setColor(SEQ_COLOR);
			drawProbes(g, lDeletedSeq.toString(), probeList, lStartPos, lEndPos);
			break;

		case SUB_BASES: // substitution
			// A substitution overwrites bases in place, so the length does not change: from each
			// mutation's 0-based start, as many bases as it has new bases are replaced.
			StringBuffer lSubsitutedSeq = new StringBuffer(itsSeq);
			lInsStart = lMutation.getStartPosition();
			lInsEnd = ((Mutation) MutationList.get(MutationList.size() - 1))
					.getEndPosition();
			if (lInsStart == lInsEnd)
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart;
			else
				lInsertedSeqTitle = lTypeMutationString + " " + lInsStart + ".."
						+ lInsEnd;
			g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(lInsertedSeqTitle, 10, itsYCoordinate);
			g.setFont(itsSeqFont);
			g.setColor(SEQ_COLOR);

			for (int j = 0; j < MutationList.size(); j++) {
				lMutation = (Mutation) MutationList.get(j);
				int lMutIniPos = lMutation.getStartPosition() - 1;
				int lMutEndPos = lMutation.getEndPosition();
				String lOldBases = lMutation.getOldBases();
				String lNewBases = lMutation.getNewBases();
				// For start 12 and new bases "AG", indices [11, 13) are replaced.
				lSubsitutedSeq = lSubsitutedSeq.replace(lMutIniPos,
						lMutIniPos + lNewBases.length(), lNewBases);
				lStartPos = Math.max(lStartPos, 0);
				lEndPos = Math.min(lEndPos, lSubsitutedSeq.length());
				itsStartPos = lStartPos;
				itsEndPos = lEndPos;
				lCharWidth = Math.min(lCharWidth, lSubsitutedSeq.length());

				if (lStartPos > lSubsitutedSeq.length()) {
					lEndPos = lSubsitutedSeq.length() - lCharWidth;
					lStartPos = lEndPos;
					lEndPos = lSubsitutedSeq.length() - 1;
					return;
				}

				else if (lEndPos > lSubsitutedSeq.length()) {
					lStartPos = lSubsitutedSeq.length() - lCharWidth;
					lEndPos = lSubsitutedSeq.length() - 1;
				}

				if ((itsStartPos < (lSubsitutedSeq.length())) && j == 0) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsStartPos + 1),
							itsXCoordinate, itsYCoordinate
									+ Y_COOR_DIFF_RECT);
				}
				if (((itsStartPos + lCharWidth) > lSubsitutedSeq.length())) {
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), TITLE_LENGTH
							+ (itsEndPos - itsStartPos) * getCharWidth(g),
							itsYCoordinate);
				} else {
					int seqN0 = START_PRINT_COD_X + lCharWidth * getCharWidth(g);
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos), seqN0,
							itsYCoordinate + Y_COOR_DIFF_RECT);
				}
				// The old bases are passed along so they can be drawn above the substituted ones.
				drawMutation(g, lSubsitutedSeq.toString(), lMutIniPos,
						lMutEndPos, lStartPos, lEndPos, lOldBases);
			}
			itsXCoordinate = START_PRINT_COD_X;
			g.setColor(SEQ_COLOR);
			drawProbes(g, lSubsitutedSeq.toString(), probeList, lStartPos,
					lEndPos);
		}
	}

	/**
	 * Draws one row's window [startPos, endPos) from the current pen position, colouring each
	 * probe range it meets. It follows the same left-to-right scheme as drawProbesForSingleSeq on
	 * a single line: startPos advances past each drawn piece, so the final block draws only the
	 * bases right of the last coloured probe.
	 */
	public void drawProbes(Graphics g, String seq, List probeList2,
			int startPos, int endPos) {
		for (int j = 0; j < probeList2.size(); j++) {

			NEATProbePair lNEATProbePair = (NEATProbePair) probeList2
					.get(j);
			List lAllrobes = lNEATProbePair.getProbesList();
			List lProbes = new ArrayList();

			// Probes of type 3 and 4 are left out; the partner lookup below indexes into this
			// filtered list, not the pair's full list.
			for (int k = 0; k < lAllrobes.size(); k++) {

				if (((NEATProbe) lAllrobes.get(k)).getProbeType() != 3
						&& ((NEATProbe) lAllrobes.get(k)).getProbeType() != 4)
					lProbes.add(lAllrobes.get(k));
			}
			for (int k = 0; k < lProbes.size(); k++) {
				int lIniProbePos = 0;
				int lEndProbePos = 0;
				// Same range rules as the wrapped layout: a sense probe takes a partner's 1-based
				// start and length, and an antisense probe's start is its exclusive right end.
				if (((Probe) lProbes.get(k)).getType() == 0) // sense probe
				{
					int lProbeIndex;
					if (k == 0)
						lProbeIndex = 1; // for lig probe
					else
						// k==1
						lProbeIndex = 0; // for phospho probe
					lIniProbePos = ((Probe) lProbes.get(lProbeIndex))
							.getstartPos() - 1;
					lEndProbePos = lIniProbePos
							+ ((Probe) lProbes.get(lProbeIndex)).getLength();
					itsCurrentProbeColor = SENSE_PROBE_COLORS[k % 2];
				} else // antisense probes
				{
					lEndProbePos = ((Probe) lProbes.get(k)).getstartPos();
					lIniProbePos = lEndProbePos
							- ((Probe) lProbes.get(k)).getLength();
					itsCurrentProbeColor = ANTI_SENSE_PROBE_COLORS[k % 2];

				}

				if ((lIniProbePos >= startPos)
						&& (lIniProbePos <= endPos)) {
					if ((lEndProbePos >= startPos)
							&& (lEndProbePos <= endPos)) {

						// The plain bases before the probe are drawn in the current colour, which
						// the caller sets to black and each probe iteration resets at its end.
						g.drawString(seq.substring(startPos, lIniProbePos),
								itsXCoordinate, itsYCoordinate);
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);

						itsXCoordinate += (seq.substring(startPos,
								lIniProbePos).length())
								* getCharWidth(g);
						int sp2 = lIniProbePos;
						g.drawString(seq.substring(lIniProbePos,
								lEndProbePos), itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(lIniProbePos,
								lEndProbePos).length())
								* getCharWidth(g);
						startPos = lEndProbePos;
					} else {
						g.setColor(SEQ_COLOR);
						g.drawString(seq.substring(startPos, lIniProbePos),
								itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(startPos,
								lIniProbePos).length())
								* getCharWidth(g);
						int sp2 = lIniProbePos;
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(seq.substring(sp2, endPos),
								itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(sp2, endPos)
								.length())
								* getCharWidth(g);
						startPos = endPos;
					}
				} else if ((startPos >= lIniProbePos)
						&& (startPos <= lEndProbePos)
						&& (endPos <= lEndProbePos)) {
					// The guard skips an empty range, as when an earlier probe already used up the
					// window.
					if (startPos < endPos) {
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						g.drawString(seq.substring(startPos, endPos),
								itsXCoordinate, itsYCoordinate);
						itsXCoordinate += (seq.substring(startPos, endPos)
								.length())
								* getCharWidth(g);
						startPos = endPos;
					}
				} else if ((lEndProbePos >= startPos)
						&& (lEndProbePos <= endPos)) {
					g.setColor(itsCurrentProbeColor);
					g.setFont(itsProbeFont);
					g.drawString(seq.substring(startPos, lEndProbePos),
							itsXCoordinate, itsYCoordinate);
					itsXCoordinate += (seq.substring(startPos, lEndProbePos)
							.length())
							* getCharWidth(g);
					startPos = lEndProbePos;
					g.setColor(SEQ_COLOR);
				}
				// Restoring black and the plain font after each probe keeps the next stretch of
				// plain bases from taking the probe's styling.
				g.setColor(SEQ_COLOR);
				g.setFont(itsSeqFont);
			}
		}
		if (startPos < endPos) {
			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);
			g.drawString(seq.substring(startPos, endPos), itsXCoordinate,
					itsYCoordinate);
			itsXCoordinate += (seq.substring(startPos, endPos).length()
					* getCharWidth(g));
		}
	}

	/**
	 * Highlights the part of [mutIniPos, mutEndPos) that overlaps the window [iniPos, endPos) by
	 * drawing those bases in grey and filling a grey rectangle over them. The pen goes to the
	 * row's left edge plus the offset of the first overlapping base, e.g. 140 + (30 - 20) * 7 =
	 * 210 for a mutation at 30 in a window starting at 20.
	 */
	public void drawMutation(Graphics g, String seq, int mutIniPos,
			int mutEndPos, int iniPos, int endPos) {
		// The mutation starts in the window: it is highlighted to its end, or to the window end
		// when it runs past.
		if ((mutIniPos >= iniPos) && (mutIniPos <= endPos)) {
			if (mutEndPos <= endPos) {
				itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
						* getCharWidth(g);
				g.setColor(MUTATION_COLOR);
				String str = seq.substring(mutIniPos, mutEndPos);
				g.drawString(str, itsXCoordinate, itsYCoordinate);
				g.setColor(MUTATION_COLOR);
				// The rectangle's top is Y_COOR_DIFF_RECT above the baseline, one character height
				// tall and one character width per base.
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT,
						str.length() * getCharWidth(g), getCharHeight(g));
			} else {
				itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
						* getCharWidth(g);
				g.setColor(MUTATION_COLOR);
				String str = seq.substring(mutIniPos, endPos);
				g.drawString(str, itsXCoordinate, itsYCoordinate);
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT,
						str.length() * getCharWidth(g), getCharHeight(g));
			}
		} else if ((mutEndPos >= iniPos) && (mutEndPos <= endPos)) {
			// Only the tail is visible, so the highlight runs from the window start to the
			// mutation end.
			itsXCoordinate = START_PRINT_COD_X;
			g.setColor(MUTATION_COLOR);
			String str = seq.substring(iniPos, mutEndPos);
			g.drawString(str, itsXCoordinate, itsYCoordinate);
			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT,
					str.length() * getCharWidth(g), getCharHeight(g));
		} else if ((iniPos >= mutIniPos) && (mutEndPos >= iniPos)
				&& (mutEndPos > endPos)) {
			// The mutation covers the whole window, so all of it is highlighted.
			itsXCoordinate = START_PRINT_COD_X;
			g.setColor(MUTATION_COLOR);
			String str = seq.substring(iniPos, endPos);
			g.drawString(str, itsXCoordinate, itsYCoordinate);
			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT,
					str.length() * getCharWidth(g), getCharHeight(g));
		}
	}

	public void drawMutation(Graphics g, String seq, int mutIniPos,
			int mutEndPos, int iniPos, int endPos, String oldSeq) {
		// Also shows the bases before the change. For any type but deletion it works like the
		// six-argument form but writes the matching part of oldSeq in black, Y_COOR_DIFF_RECT
		// above the new bases. For a deletion nothing of the mutant sequence is highlighted: the
		// deleted bases are written above the position where they were removed and a one-pixel red
		// bar marks it.
		if (itsMutationType != DEL_BASES) {

			if ((mutIniPos >= iniPos) && (mutIniPos <= endPos)) {
				if (mutEndPos <= endPos) {
					itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
							* getCharWidth(g);
					String str = seq.substring(mutIniPos, mutEndPos);
					g.drawString(seq.substring(mutIniPos, mutEndPos),
							itsXCoordinate, itsYCoordinate);
					g.setColor(SEQ_COLOR);
					// The last (mutEndPos - mutIniPos) characters of oldSeq are shown, so when the
					// old and new lengths match this is all of it, e.g. "CT" over a two-base
					// range.
					g.drawString(
							oldSeq.substring(oldSeq.length()
									- (mutEndPos - mutIniPos)), itsXCoordinate,
							itsYCoordinate - Y_COOR_DIFF_RECT);
					g.setColor(MUTATION_COLOR);
					g.fillRect(itsXCoordinate, itsYCoordinate
							- Y_COOR_DIFF_RECT, str.length()
							* getCharWidth(g), getCharHeight(g));

				} else {
					itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
							* getCharWidth(g);

					String str = seq.substring(mutIniPos, endPos);
					g.drawString(seq.substring(mutIniPos, endPos),
							itsXCoordinate, itsYCoordinate);
					g.setColor(SEQ_COLOR);
					// When the mutation runs past the window the old bases are cut at the right by
					// the overhang mutEndPos - endPos; 5 old bases with 2 past the window show the
					// first 3.
					g.drawString(oldSeq.substring(0, oldSeq.length()
							- (mutEndPos - endPos)), itsXCoordinate,
							itsYCoordinate - Y_COOR_DIFF_RECT);
					g.setColor(MUTATION_COLOR);
					g.fillRect(itsXCoordinate, itsYCoordinate
							- Y_COOR_DIFF_RECT, str.length()
							* getCharWidth(g), getCharHeight(g));

				}
			} else if ((mutEndPos >= iniPos) && (mutEndPos <= endPos)) {
				itsXCoordinate = START_PRINT_COD_X;
				String str = seq.substring(iniPos, mutEndPos);
				g.drawString(seq.substring(iniPos, mutEndPos),
						itsXCoordinate, itsYCoordinate);
				g.setColor(SEQ_COLOR);
				// Only the tail is visible, so the last (mutEndPos - iniPos) old bases line up
				// with it.
				g.drawString(oldSeq.substring(oldSeq.length()
						- (mutEndPos - iniPos)), itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT);
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT, str.length()
								* getCharWidth(g), getCharHeight(g));

			} else if ((iniPos >= mutIniPos) && (mutEndPos >= iniPos)
					&& (mutEndPos > endPos)) {

				itsXCoordinate = START_PRINT_COD_X;
				String str = seq.substring(iniPos, endPos);

				g.drawString(seq.substring(iniPos, endPos), itsXCoordinate,
						itsYCoordinate);
				g.setColor(SEQ_COLOR);
				// The window lies inside the mutation, so the last (endPos - iniPos) old bases are
				// shown at its left edge.
				g.drawString(oldSeq.substring(oldSeq.length()
						- (endPos - iniPos)), itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT);
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT, str.length()
								* getCharWidth(g), getCharHeight(g));

			}
		}

		if (itsMutationType == DEL_BASES) {

			if ((mutIniPos >= iniPos) && (mutIniPos <= endPos)) {
				if (mutEndPos <= endPos) {
					itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
							* getCharWidth(g);
					g.setColor(SEQ_COLOR);
					g.drawString(
							oldSeq.substring(oldSeq.length()
									- (mutEndPos - mutIniPos)), itsXCoordinate,
							itsYCoordinate - Y_COOR_DIFF_RECT);
					g.setColor(Color.red);
					// A one-pixel-wide red bar of character height marks the cut.
					g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, 1, getCharHeight(g));
				} else {
					itsXCoordinate = START_PRINT_COD_X + (mutIniPos - iniPos)
							* getCharWidth(g);
					g.setColor(SEQ_COLOR);
					g.drawString(oldSeq.substring(0, oldSeq.length()
							- (mutEndPos - endPos)), itsXCoordinate,
							itsYCoordinate - Y_COOR_DIFF_RECT);
					g.setColor(Color.red);
					g.fillRect(itsXCoordinate, itsYCoordinate - Y_COOR_DIFF_RECT, 1, getCharHeight(g));
				}
			} else if ((iniPos >= mutIniPos) && (mutEndPos >= iniPos)
					&& (mutEndPos > endPos)) {

				// A deletion spanning the whole window shows the last (endPos - iniPos) deleted
				// bases at the left edge with the red bar there.
				itsXCoordinate = START_PRINT_COD_X;
				g.setColor(SEQ_COLOR);
				g.drawString(oldSeq.substring(oldSeq.length()
						- (endPos - iniPos)), itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT);

				g.setColor(Color.red);
				g.fillRect(itsXCoordinate,
						itsYCoordinate - Y_COOR_DIFF_RECT, 1, getCharHeight(g));
			}
		}
	}

	/**
	 * Reads the panel size and sets the ranges and increments of both scroll bars for the current
	 * layout, then sets isSet so paint does not repeat it. The layout test matches the one in
	 * paint, with a mutation-specific search also choosing the row layout.
	 */
	public void initialize(Graphics g) {

		Dimension lSize = this.getSize();

		// Width minus the single-sequence margins; later width calculations subtract their own
		// margins from this value.
		itsPanelWidth = lSize.getWidth() - (LEFT_SPACE_FOR_SINGLE_SEQ + RIGHT_SPACE_FOR_SINGLE_SEQ);
		itsPanelHeight = lSize.getHeight();
		itsMaxSeqLength = getMaximumSeqLength();
		g.setFont(itsSeqFont);
		int lPanelWidth = 0;
		int lPanelHeight = 0;

		if ((itsMutationList.size() > 0 && itsTopFrame.getSeqInfoTabPane()
				.getSelectedIndex() != itsTopFrame.getSeqInfoTabPane()
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
				|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
						.getSeqInfoTabPane().indexOfTab(
								MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
				&& (itsSearchType == SEARCH_NOT_PERFORMED)
				&& (itsMutationList.size() > 0)
				|| itsSearchType == MUTATION_SPEICIFIC_SEARCH) {
			lPanelWidth = (int) ((itsPanelWidth - TITLE_LENGTH - 21) / getCharWidth(g));
			lPanelHeight = itsMaxSeqLength / lPanelWidth;
			g.setFont(itsTitleFont);
			int lLeftSpace = TITLE_LENGTH;
			g.setFont(itsSeqFont);

			// Row layout: the horizontal range covers the longest sequence plus the title space in
			// pixels, e.g. (300 + 140) * 7 = 3080, and the vertical range is the row pitch times
			// the mutation count minus 4.
			itsHBar.setMaximum((itsMaxSeqLength + lLeftSpace) * getCharWidth(g));

			itsVBar.setMaximum((itsMutationList.size() - 4)
					* (getCharHeight(g) + GAP_BTW_SEQ));
		} else {
			lPanelWidth = (int) ((itsPanelWidth - LEFT_SPACE_FOR_SINGLE_SEQ) / getCharWidth(g));
			lPanelHeight = itsMaxSeqLength / lPanelWidth;
			// Wrapped layout: lines wrap, so the horizontal range is just the panel width, and the
			// vertical range is the number of full lines times the character height; 1000 bases at
			// 78 per line gives 12 * 15 = 180.
			itsHBar.setMaximum((int) (itsPanelWidth));
			itsVBar.setMaximum(lPanelHeight * getCharHeight(g));

		}

		itsHBar.setMinimum(0);
		itsHBar.setVisibleAmount((int) (itsPanelWidth / getCharWidth(g)));
		itsHBar.setBlockIncrement((int) itsPanelWidth - TITLE_LENGTH - getCharWidth(g));
		itsHBar.setUnitIncrement(getCharWidth(g));

		itsVBar.setMinimum(0);
		itsVBar.setVisibleAmount((int) (itsPanelHeight / getCharHeight(g)) - GAP_BTW_SEQ);
		itsVBar.setBlockIncrement((int) itsPanelHeight - 200);
		// The vertical unit step is the character height plus the single-line gap plus
		// itsNextSeqPos, e.g. 15 + 5 + 25 = 45; the row lookup for copying divides the bar value
		// by this step.
		itsVBar.setUnitIncrement(getCharHeight(g) + GAP_BTW_SINGLE_SEQ + itsNextSeqPos);
		isSet = true;
	}

	/**
	 * Advance of one "C" in the graphics' current font, truncated to whole pixels; it stands for
	 * every base only because the fonts are monospaced, and the result depends on which font is
	 * set on g at the time.
	 */
	public int getCharWidth(Graphics g) {
		TextLayout t = new TextLayout("C", g.getFont(), new FontRenderContext(
				null, false, false));
		return (int) (t.getAdvance());
	}

	/**
	 * Height of the sequence font as the ascent plus descent of "A", whatever g's current font is;
	 * that font is restored before returning.
	 */
	public int getCharHeight(Graphics g) {

		Font lOldFont = g.getFont();
		g.setFont(itsSeqFont);
		TextLayout t = new TextLayout("A", g.getFont(), new FontRenderContext(
				null, false, false));
		int lHeight = (int) (t.getAscent() + t.getDescent());
		g.setFont(lOldFont);
		return lHeight;
	}

	public void setMaximumSeqLengh(int maxSeqLength) {
		itsMaxSeqLength = maxSeqLength;
	}

	public int getMaximumSeqLength() {
		return itsMaxSeqLength;
	}

	class PanelAdjustmentListener implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
			// Repaints on TRACK adjustments from either bar; a horizontal change also stores the
			// bar value in itsXCoordinate, while the draw methods read the bar values directly.
			if (e.getAdjustmentType() == AdjustmentEvent.TRACK) {
				Adjustable lAdj = e.getAdjustable();
				if (lAdj.getOrientation() == Adjustable.HORIZONTAL) {
					itsXCoordinate = lAdj.getValue();
				}
				repaint();
			}
		}
	}

	public AlphaComposite getAlphaComposite() {
		return itsAlphaComposite;
	}

	/**
	 * Records the click position, builds the menu on first use, and enables Copy Probes only in a
	 * mutation-specific search where the clicked row has probe pairs.
	 */
	public void showPopup(MouseEvent e) {

		setCordinateForCopyProbesInMutation(e);

		if (itsPopupMenu == null) {
			createPopupMenu();
		}
		if (itsSearchType == MUTATION_SPEICIFIC_SEARCH)
			setCopyEnabledForMutation();
		else
			itsCopyProbeAction.setEnabled(false);

		itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	public void setCopyEnabledForMutation() {

		// Maps the click to a mutation row: the first visible row is the bar value over its unit
		// increment, plus the click's offset from the top divided by the row pitch.
		int lStartIndex = itsVBar.getValue() / itsVBar.getUnitIncrement();
		int lIndex = (itsYCoordinateForCopyProbes - START_PRINT_COD_Y)
				/ (GAP_BTW_SEQ + itsCharHeight);
		lIndex += lStartIndex;
		if (lIndex >= 0 && lIndex < itsMutationList.size()) {
			Mutation lMutation = (Mutation) ((ArrayList) itsMutationList.get(lIndex))
					.get(0);

			List lMutationList = (List) itsMutationsWiseProbeListMap.get(new Integer(lMutation.getMutationNo()));
			if (lMutationList.size() < 1)
				itsCopyProbeAction.setEnabled(false);
			else
				itsCopyProbeAction.setEnabled(true);

		} else
			itsCopyProbeAction.setEnabled(false);
	}

	/**
	 * Builds the popup with Copy Probes and Copy Sequence items; the Copy Probes item starts
	 * enabled only when itsNEATProbePairList is not empty, and showPopup updates the action's
	 * state on each trigger.
	 */
	public void createPopupMenu() {

		/**
		 * Action copying the wild and mutant probes of the clicked mutation
		 * to the clipboard.
		 */
		itsCopyProbeAction = new AbstractAction(MenuBundle.getValue("COPY__PROBES"),
				new ImageIcon("")) {

			public void actionPerformed(ActionEvent e) {

				StringBuffer lProbeBase = new StringBuffer("");

				// Outside a mutation-specific search, or on a row with no probe pairs, the buffer
				// stays empty and an empty string is copied.
				if (itsSearchType == MUTATION_SPEICIFIC_SEARCH) {

					int lStartIndex = itsVBar.getValue()
							/ itsVBar.getUnitIncrement();
					int lIndex = (itsYCoordinateForCopyProbes - START_PRINT_COD_Y)
							/ (GAP_BTW_SEQ + itsCharHeight);
					lIndex += lStartIndex;

					if (lIndex >= 0 && lIndex < itsMutationList.size()) {
						Mutation lMutation = (Mutation) ((ArrayList) itsMutationList
								.get(lIndex)).get(0);

						List lMutationList = (List) itsMutationsWiseProbeListMap
								.get(new Integer(lMutation.getMutationNo()));

						if (lMutationList.size() > 0) {
							// Only the first probe pair of the clicked row is copied; its probes
							// are sorted by type, with 3 and 5 going to the wild and mutant
							// ligation labels and 4 and 6 to the phosphorothioate labels, and a
							// missing type leaves its label empty.
							NEATProbePair lNEATProbePair = (NEATProbePair) lMutationList
									.get(0);

							List lProbes = lNEATProbePair.getProbesList();

							String lWildLigProbe = "";
							String lWildPhospProbe = "";
							String lMutantLigprobe = "";
							String lMutantPhospProbe = "";

							for (int i = 0; i < lProbes.size(); i++) {
								NEATProbe lNEATProbe = (NEATProbe) lProbes
										.get(i);
								if (lNEATProbe.getProbeType() == 3)
									lWildLigProbe = lNEATProbe.getBases();
								else if (lNEATProbe.getProbeType() == 5)
									lMutantLigprobe = lNEATProbe.getBases();
								else if (lNEATProbe.getProbeType() == 4)
									lWildPhospProbe = lNEATProbe.getBases();
								else if (lNEATProbe.getProbeType() == 6)
									lMutantPhospProbe = lNEATProbe.getBases();

							}
							// Four labelled lines, separated by newlines, are copied as one text.
							lProbeBase
									.append("Wild Ligation Probe: "
											+ lWildLigProbe);
							lProbeBase
									.append("\nWild Phosphorothioate Probe: "
											+ lWildPhospProbe);
							lProbeBase.append("\nMutant Ligation Probe: "
									+ lMutantLigprobe);
							lProbeBase
									.append("\nMutant Phosphorothioate Probe: "
											+ lMutantPhospProbe);
						}
					}

				}

				SequenceUtil.copyToClipboard(lProbeBase.toString());
			}
		};

		itsPopupMenu = new JPopupMenu();
		JMenuItem lCopySeq = new JMenuItem(new AbstractAction(
				MenuBundle.getValue("COPY_SEQ")) {

			public void actionPerformed(ActionEvent e) {
				// Copies the whole unmutated sequence, whichever row was clicked.
				SequenceUtil.copyToClipboard(itsSeq);

			}
		});
		JMenuItem lCopyProbesItem = new JMenuItem(itsCopyProbeAction);
		// Replaces the text the item took from the action with a fixed label.
		lCopyProbesItem.setText("Copy Probes");
		itsPopupMenu.add(lCopyProbesItem);
		itsPopupMenu.add(lCopySeq);

		if (itsNEATProbePairList.size() < 1)
			lCopyProbesItem.setEnabled(false);
		else
			lCopyProbesItem.setEnabled(true);
	}

	public void setCordinateForCopyProbesInMutation(MouseEvent e) {
		// Stores the raw mouse position; the row lookup later subtracts START_PRINT_COD_Y and
		// divides by GAP_BTW_SEQ plus itsCharHeight.
		itsXCoordinateForCopyProbes = e.getX();
		itsYCoordinateForCopyProbes = e.getY();

	}

}
