/*
 * Draws a scrollable, striped list of exon, junction and combination records as monospaced base
 * sequences, with a position ruler under each sequence and boxes around the oligos found in them.
 * A pop-up menu filters which record types are shown and copies sequences or probes to the
 * clipboard. Each paint resets the pen position, then calls initialize to filter the list by the
 * three show flags and size both scroll bars. It then runs showExons, which walks the filtered
 * rows and calls drawSeq, drawOligo and drawExonPosInfo. These helpers share the pen fields
 * itsXPos/itsYPos and the visible window itsVerticalOffset..itsVerticalOffsetUL, so they rely on
 * showExons' call order, and setExonCombinationList must be called before the first paint.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.exon.ExonCombination;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

class MyExonPanel extends JPanel {
    /**
     * Copies the oligo bases of every record of one type; the menu item's action command ("2", "0"
     * or "3") picks the type, using the same codes as ExonCombination.getType.
     */
    protected Action itsCopyExonProbeAction;
    /**
     * Copies the exon sequences of every record of one type, chosen by action command in the same
     * way as the probe action.
     */
    protected Action itsCopyExonInfoAction;
    /**
     * Both bars report to the one ExonPanelScrollListener made in the constructor; initialize
     * gives the horizontal bar a range in bases and the vertical bar a range in pixels.
     */
    JScrollBar itsHBar, itsVBar;
    /**
     * Read while drawing as the first visible base index (X) and as the number of content pixels
     * scrolled off the top (Y).
     */
    int itsXCoordinate, itsYCoordinate;
    /**
     * The width leaves out the ID column (MAX_ID_LEN) and EXON_TITLE_GAP, so it is the room left
     * for sequence text; both values are reset by every initialize.
     */
    double itsPanelWidth, itsPanelHeight;
    /**
     * Set by showExons for each row and read by drawOligo: true on junction/combination rows,
     * where box colours cycle through OLIGO_COLOR_ARR instead of showing sense/antisense.
     */
    boolean isJunctionOligo = false;
    // for painting the oligo box boundaries colors in the Junction
    Color OLIGO_COLOR_ARR[] = {Color.blue, Color.red, Color.black};
    /**
     * View flags that initialize reads to decide which record types enter
     * itsSelectedCombinationList; all start true, matching the preselected radio items below.
     */
    boolean isShowExons = true;
    boolean isShowJunctions = true;
    boolean isShowCombinations = true;
    String EXONS_OPTION = "Exons";
    String JUNCTION_OPTION = "Junctions";
    String COMBINATION_OPTION = "Combinations";
    String ALL_OPTION = "All";
    Color FIRST_COLOR = Color.blue;
    Color SECOND_COLOR = Color.magenta;
    Color SENSE_PROBE_COLOR = Color.blue;
    Color ANTISENSE_PROBE_COLOR = Color.magenta;
    Color EXON_LINE_COLOR = Color.lightGray;
    Color ID_COLOR = new Color(0, 0, 128);
    Color JUNCTION_COLOR = Color.black;
    int itsMax_X_Pos = -1;
    int itsMax_Y_Pos = -1;
    /**
     * Full list given to setExonCombinationList; the copy actions read this list, so the View
     * filters do not limit what gets copied.
     */
    List itsCombinationList;
    /**
     * Rebuilt by every initialize with only the record types whose show flag is set; painting and
     * all size calculations walk this list.
     */
    List itsSelectedCombinationList;
    final int STARTPOS_X = 10;
    final int STARTPOS_Y = 20;
    final int EXON_SEQ_POS_GAP = 10;
    final int EXON_EXON_INFO_GAP = 35;
    final int EXON_TITLE_GAP = 15;
    final int MAX_ID_LEN = 110;
    /**
     * Pen position in content pixels, not screen pixels; paint resets it, and showExons moves it
     * as rows and sequence lines are laid out.
     */
    int itsXPos = 10, itsYPos = 20;
    /**
     * Top of the visible window in content pixels, copied from itsYCoordinate; the UL field adds
     * the panel height. Anything is drawn only when itsYPos is in [offset, UL), at screen y =
     * itsYPos - offset.
     */
    int itsVerticalOffset = -1;
    int itsVerticalOffsetUL = -1;
    int FONT_SIZE = 12;
    int TITLE_SIZE = 13;
    int EXON_POS_FONT_SIZE = 10;
    Font itsTitleFont = new Font("monospaced", Font.BOLD, TITLE_SIZE);
    Font itsExonFont = new Font("monospaced", Font.PLAIN, FONT_SIZE);
    Font itsExonPosFont = new Font("monospaced", Font.PLAIN, EXON_POS_FONT_SIZE);
    Font itsIDFont = new java.awt.Font("monospaced", Font.BOLD, FONT_SIZE);
    /**
     * True while a single-exon row is drawn; drawOligo then keeps every box at the same height
     * instead of staggering them.
     */
    boolean isSpanning = false;
    private JPopupMenu itsPopupMenu; // pop-up
    PRadioButtonMenuItem itsExonMenuItem = new PRadioButtonMenuItem(EXONS_OPTION, true);
    PRadioButtonMenuItem itsJunctionMenuItem = new PRadioButtonMenuItem(JUNCTION_OPTION, true);
    PRadioButtonMenuItem itsCombinationMenuItem = new PRadioButtonMenuItem(COMBINATION_OPTION, true);
    /**
     * Shared listener for the three View radio items; it is attached when the pop-up is first
     * built.
     */
    ExonPanelItemListener aOptionListener = new ExonPanelItemListener(this);

    public MyExonPanel() {
        itsHBar = new JScrollBar(Adjustable.HORIZONTAL);
        itsVBar = new JScrollBar(Adjustable.VERTICAL);
        ExonPanelScrollListener aLis = new ExonPanelScrollListener(this);
        itsHBar.addAdjustmentListener(aLis);
        itsVBar.addAdjustmentListener(aLis);
        // The popup trigger is tested on press, release and click, because platforms differ in
        // which mouse event reports it.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopup(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopup(e);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopup(e);
                }
            }
        });
    }

    /**
     * Filters the full list into itsSelectedCombinationList, then derives content length and
     * height from the filtered rows to set both scroll bars. It must run before showExons, which
     * reads the filtered list and the panel size stored here. A null itsCombinationList makes the
     * loop throw.
     */
    public void initialize(Graphics g) {
        itsSelectedCombinationList = new ArrayList();
        // Counts ID text rows: one for each exon or junction record, and one for each exon pair of
        // a combination; it only feeds the extra height on OS_NAME 1.
        int numJunctions = 0;
        for (int i = 0; i < itsCombinationList.size(); i++) {
            ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
            // 2: exon, 0/1: junction, 3: combination
            if (isShowExons && senc.getType() == 2) {
                itsSelectedCombinationList.add(senc);
                numJunctions++;
            }
            if (isShowJunctions && (senc.getType() == 0 || senc.getType() == 1)) {
                itsSelectedCombinationList.add(senc);
                numJunctions++;
            }
            if (isShowCombinations && senc.getType() == 3) {
                itsSelectedCombinationList.add(senc);
                numJunctions = numJunctions + senc.getTotalJunctions();
            }
        }

        int maxHeight = -1;
        // On OS_NAME 1, one extra character height per counted row is added to the content height;
        // on other platforms getMaxHeight is used alone. The vertical bar maximum below repeats
        // the same choice.
        if (Application.OS_NAME == 1) {
            maxHeight = getMaxHeight(g) + (numJunctions * getCharHeight(g)); // Calculate the maximum height for the junction identifier
        } else {
            maxHeight = getMaxHeight(g);
        }
        int maxLen = getMaxLength(g);
        Dimension ext = getSize();
        // Example: a panel 600 px wide leaves 600 - 110 - 15 = 475 px for sequence text.
        itsPanelWidth = (ext.getWidth() - MAX_ID_LEN - EXON_TITLE_GAP);
        itsPanelHeight = ext.getHeight();
        // Check for how much a scroll should move
        int hBlock = (int) Math.ceil(maxLen / itsPanelWidth);
        int vBlock = (int) Math.ceil(maxHeight / itsPanelHeight);
        // Redefine horizontal scrollbar
        itsHBar.setMinimum(0);
        // The horizontal range is in bases, matching itsXCoordinate, which showExons uses directly
        // as a base index into the sequences.
        itsHBar.setMaximum(getMaxBaseLength());
        // Visible amount is in characters: 475 px / 7 px per character = 67, minus 5 gives 62.
        itsHBar.setVisibleAmount((int) (itsPanelWidth / getCharWidth(g)) - 5); // remove some char width - to position the manual scrollbar at the end
        itsHBar.setBlockIncrement(hBlock);
        // Redefine vertical scrollbar
        itsVBar.setMinimum(0);
        if (Application.OS_NAME == 1) {
            itsVBar.setMaximum(getMaxHeight(g) + (numJunctions * getCharHeight(g)));
        } else {
            itsVBar.setMaximum(getMaxHeight(g));
        }
        // The vertical range is in pixels; the visible amount is the panel height less 15.
        itsVBar.setVisibleAmount((int) itsPanelHeight - 15);
        itsVBar.setBlockIncrement(vBlock);

    }

    /**
     * Replaces the data and requests a repaint; paint rebuilds the filtered list and scroll ranges
     * from the new list.
     */
    public void setExonCombinationList(List combList) {
        this.itsCombinationList = combList;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // The pen must be reset before layout, because showExons only moves it forward from its
        // current place.
        itsXPos = STARTPOS_X;
        itsYPos = STARTPOS_Y;
        // initialize runs first so itsSelectedCombinationList, itsPanelWidth and itsPanelHeight
        // are current before anything is measured or drawn.
        initialize(g);
        // The panel paints its own background first, so the rows drawn afterwards stay on top.
        super.paint(g);
        g.setFont(itsExonFont);
        showExons(g);
        setPreferredSize(new Dimension(itsMax_X_Pos, itsMax_Y_Pos));
        revalidate();
    }

    /**
     * Method showExons This method is used to draw the exons in the panel.
     *
     * @param g
     */
    private void showExons(Graphics g) {
        // Fixes the visible window for this pass from the current vertical scroll offset; every
        // visibility test below compares against these two values.
        itsVerticalOffset = itsYCoordinate;
        itsVerticalOffsetUL = (int) (itsVerticalOffset + itsPanelHeight);
        // alternating Exon display colours
        Color stripeRowColor = new Color(255, 221, 204);
        Color stripeRowColor2 = Color.white;
        Color stripeRowBackColor = g.getColor();
        // Background bands span the ID column, the title gap and the sequence area, so a band
        // covers the full usable width.
        int layoutWidth = (int) (EXON_TITLE_GAP + MAX_ID_LEN + itsPanelWidth);
        int counter = 0;
        for (int i = 0; i < itsSelectedCombinationList.size(); i++) {

            Color currentColour = g.getColor();
            // Rows alternate stripe colours: rows 0, 2, 4… get the light peach colour and rows 1,
            // 3… get white. The chosen colour is kept in stripeRowBackColor and the previous
            // graphics colour is restored.
            if (counter % 2 == 0) {
                g.setColor(stripeRowColor);
            } else {
                g.setColor(stripeRowColor2);
            }
            stripeRowBackColor = g.getColor();
            counter++;
            g.setColor(currentColour);

            ExonCombination senc = (ExonCombination) itsSelectedCombinationList.get(i);
            String idStr = senc.getCombinationStr();
            // A null combination string falls back to a placeholder that splits into two tokens,
            // so idList.get(0) and get(1) still exist.
            if (idStr == null) {
                idStr = "Combination-Str";
            }
            // Splits the IDs: "E1-E2-E3" gives [E1, E2, E3]. Pair j is labelled with ids j and
            // j+1, so the string needs one token more than getTotalJunctions.
            StringTokenizer st = new StringTokenizer(idStr, "-");
            List idList = new ArrayList(st.countTokens());
            while (st.hasMoreTokens()) {
                idList.add(st.nextToken());
            }
            String idStr1 = "";
            String idStr2 = "";
            List oligoSet = new ArrayList();
            // Rows with at least one exon pair are drawn as a title line followed, for each pair,
            // by an ID, a sequence line and a ruler. Rows without pairs take the single-exon
            // branch.
            if (senc.getTotalJunctions() > 0) { // check for the number of combinations/ junctions
                // exon spanning feature
                isSpanning = false;
                isJunctionOligo = true;  // juntion , combination

                g.setColor(ID_COLOR);
                String label = "";

                // Type 3 rows are titled "Combination:"; every other row that has pairs is titled
                // "Junction:".
                if (senc.getType() == 3) {
                    label = "Combination: " + senc.getCombinationStr();
                } else {
                    label = "Junction: " + senc.getCombinationStr();
                }

                if (label == null) {
                    label = "";
                }
                g.setFont(itsTitleFont);
                Color backColor = g.getColor();
                g.setColor(stripeRowBackColor);
                // Title band background: 1.9 character heights tall, starting STARTPOS_Y above the
                // baseline, drawn only when the title line is in view.
                if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                    g.fillRect(0, itsYPos - itsVerticalOffset - STARTPOS_Y, layoutWidth, (int) (1.9 * getCharHeight(g)));
                }
                g.setColor(backColor);

                if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                    // The title text starts 200 px to the right of the pen x.
                    g.drawString(label, itsXPos + 200, itsYPos - itsVerticalOffset);
                }
                g.setFont(itsExonFont);
                itsYPos += EXON_TITLE_GAP;

                for (int j = 0; j < senc.getTotalJunctions(); j++) { // for each junction

                    Color backColor2 = g.getColor();
                    g.setColor(stripeRowBackColor);

                    if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                        // Background band for one pair: 3.8 character heights starting TITLE_SIZE
                        // above the baseline, tall enough to cover the ID, the sequence and the
                        // ruler.
                        g.fillRect(0, itsYPos - itsVerticalOffset - TITLE_SIZE, layoutWidth, (int) (3.8 * getCharHeight(g)));
                    }
                    g.setColor(backColor2);

                    g.setColor(JUNCTION_COLOR);
                    List combination = senc.getExonPair(j);
                    Exon exon1 = (Exon) combination.get(0);
                    Exon exon2 = (Exon) combination.get(1);
                    // Display combination ID
                    g.setFont(itsIDFont);

                    String id = "" + idList.get(j).toString() + "-" + idList.get(j + 1).toString();
                    if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                        g.drawString(id, itsXPos, itsYPos - itsVerticalOffset);
                    }

                    // Moves the pen to the sequence column: with itsXPos at STARTPOS_X it becomes
                    // 10 + 10 + 110 = 130. Resetting to STARTPOS_X after each pair keeps this from
                    // growing.
                    itsXPos += itsXPos + MAX_ID_LEN;
                    oligoSet = senc.getOligoExons();

                    // The concatenated pair is the search text for oligos that cross the junction.
                    // The visible window is bases [xStart, xEnd), with maxSize = panel width /
                    // char width.
                    String combinationSeq = exon1.getSeq() + exon2.getSeq();
                    int exonLength1 = exon1.getSeq().length();
                    int exonLength2 = exon2.getSeq().length();
                    int combinationLength = combinationSeq.length();
                    int charWidth = getCharWidth(g);
                    // Recalculate boundaries
                    int maxSize = (int) (itsPanelWidth / charWidth);

                    int xStart = itsXCoordinate;// horizontal moving control
                    int xEnd = itsXCoordinate + maxSize;

                    // Case 1: the window lies wholly inside exon1, so only exon1 text and exon1
                    // coordinates are shown.
                    if (itsXCoordinate < exonLength1 && xEnd < exonLength1) {
                        String tempStr1 = exon1.getSeq().substring(xStart, xEnd);
                        g.setColor(FIRST_COLOR);
                        g.setFont(itsExonFont);
                        drawSeq(g, tempStr1);
                        String oligoSeq = tempStr1;
                        if (oligoSet != null && !oligoSet.isEmpty()) {
                            drawOligo(g, oligoSet, combinationSeq, oligoSeq);
                        }
                        itsYPos = itsYPos + EXON_SEQ_POS_GAP;
                        drawExonPosInfo(g, exon1, tempStr1);

                        g.setColor(FIRST_COLOR);
                        g.setFont(itsExonFont);
                    } else {
                        // Case 2: the window starts in exon1 and runs past its end. Example: len1
                        // = 50, len2 = 40, xStart = 30, maxSize = 60 gives xEnd = 90; the exon1
                        // tail is bases 30..49 (20 chars) and exon2Size = min(90 - 30 - 20, 40) =
                        // 40.
                        if (itsXCoordinate < exonLength1 && xEnd >= exonLength1) {
                            g.setColor(FIRST_COLOR); // first exon colour
                            g.setFont(itsExonFont); //FONT_SIZE font
                            String tempStr1_1 = exon1.getSeq().substring(xStart);
                            drawSeq(g, tempStr1_1);
                            int exon2Size = Math.min(xEnd - itsXCoordinate - tempStr1_1.length(), exonLength2);
                            String tempStr2 = exon2.getSeq().substring(0, exon2Size);
                            // for combined seq
                            String oligoSeq = tempStr1_1 + tempStr2;
                            if (oligoSet != null && !oligoSet.isEmpty()) {
                                drawOligo(g, oligoSet, combinationSeq, oligoSeq);
                            }
                            itsYPos = itsYPos + EXON_SEQ_POS_GAP;
                            drawExonPosInfo(g, exon1, tempStr1_1);

                            // Steps back up so the exon2 text shares the exon1 baseline, and
                            // shifts x by the width of the exon1 tail so exon2 continues right
                            // after it.
                            itsYPos = itsYPos - EXON_SEQ_POS_GAP;
                            g.setColor(SECOND_COLOR);// second exon colour
                            g.setFont(itsExonFont);
                            int skipSize = (tempStr1_1.length() * getCharWidth(g));
                            itsXPos += skipSize;
                            drawSeq(g, tempStr2);
                            itsYPos = itsYPos + EXON_SEQ_POS_GAP;
                            drawExonPosInfo(g, exon2, tempStr2);
                        } else {
                            // Case 3: the window starts at or past the end of exon1. Offsets then
                            // index the combined string, and the ruler under it shows exon2
                            // coordinates.
                            if (itsXCoordinate < combinationLength) {
                                g.setColor(SECOND_COLOR);// second exon colour
                                g.setFont(itsExonFont);
                                String tempStr1_1 = "";
                                if (itsXCoordinate < combinationLength && xEnd < combinationLength) {
                                    tempStr1_1 = combinationSeq.substring(xStart, xEnd);
                                } else {
                                    if (itsXCoordinate < combinationLength && xEnd >= combinationLength) {
                                        tempStr1_1 = combinationSeq.substring(xStart);
                                    }
                                }
                                drawSeq(g, tempStr1_1);
                                String oligoSeq = tempStr1_1;
                                if (oligoSet != null && !oligoSet.isEmpty()) {
                                    drawOligo(g, oligoSet, combinationSeq, oligoSeq);
                                }
                                itsYPos = itsYPos + EXON_SEQ_POS_GAP;
                                // exon2 position info  after sequence
                                drawExonPosInfo(g, exon2, tempStr1_1);
                            } else {
                                // The window is past the whole pair: nothing is drawn, but y still
                                // advances so later rows keep their spacing.
                                itsYPos += EXON_SEQ_POS_GAP;
                            }
                        }
                    }
                    // Back to the left margin, then down EXON_EXON_INFO_GAP to the next pair's
                    // line.
                    itsXPos = STARTPOS_X;
                    itsYPos = itsYPos + EXON_EXON_INFO_GAP;

                } // for each junction of a specific exon

            } else { // Exons
                // exon-sequence print position
                isSpanning = true;

                // exon spanning feature
                Color backColor2 = g.getColor();

                g.setColor(stripeRowBackColor);
                if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                    // Background band of 3.9 character heights, starting STARTPOS_Y above the
                    // baseline.
                    g.fillRect(0, itsYPos - itsVerticalOffset - STARTPOS_Y, layoutWidth, (int) (3.9 * getCharHeight(g)));
                }
                g.setColor(backColor2);

                isJunctionOligo = false; // exon oligos
                List combination = senc.getExons();
                Exon exon = (Exon) combination.get(0);
                // A single exon is labelled with the first token of the combination string.
                String id = idList.get(0).toString();
                oligoSet = senc.getOligoExons();
                String seq = exon.getSeq();
                g.setColor(Color.black);
                g.setFont(itsIDFont);
                if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                    g.drawString(id, itsXPos, itsYPos - itsVerticalOffset);
                }
                int exonSeqLength = seq.length();
                int charWidth = getCharWidth(g);
                int maxSize = (int) (itsPanelWidth / charWidth);
                int xStart = itsXCoordinate;// horizontal moving control
                int xEnd = itsXCoordinate + maxSize;

                itsXPos += itsXPos + MAX_ID_LEN;
                g.setColor(FIRST_COLOR);
                g.setFont(itsExonFont);
                String tempStr1 = "";
                // If xStart is past the exon's end, tempStr1 stays empty: no text is drawn, and
                // the ruler gets zero length and no end tick.
                if (itsXCoordinate < exonSeqLength && xEnd < exonSeqLength) {
                    tempStr1 = seq.substring(xStart, xEnd);
                    drawSeq(g, tempStr1);
                } else if (itsXCoordinate < exonSeqLength && xEnd >= exonSeqLength) {
                    tempStr1 = seq.substring(xStart);
                    drawSeq(g, tempStr1);
                }
                String oligoSeq = tempStr1;
                if (oligoSet != null && !oligoSet.isEmpty()) {
                    // Oligos are located against the whole exon sequence; the visible slice tells
                    // drawOligo where the window begins.
                    drawOligo(g, oligoSet, seq, oligoSeq);
                }
                itsYPos += EXON_SEQ_POS_GAP;
                drawExonPosInfo(g, exon, tempStr1);
                itsXPos = STARTPOS_X;
                itsYPos = itsYPos + EXON_EXON_INFO_GAP;
            }
        }
    }

    // Highest combination length
    public int getMaxLength(Graphics g) {

        Font prevFont = g.getFont();
        g.setFont(itsExonFont);
        int maxLen = 0;
        int tempLen = 0;
        // Find the longest combination

        for (int i = 0; i < itsSelectedCombinationList.size(); i++) {
            ExonCombination senc = (ExonCombination) itsSelectedCombinationList.get(i);
            int numJunctions = senc.getTotalJunctions();

            for (int j = 0; j < numJunctions; j++) {
                List combination = senc.getExonPair(j);
                Exon exon1 = (Exon) combination.get(0);
                Exon exon2 = (Exon) combination.get(1);
                tempLen = exon1.getSeq().length() + exon2.getSeq().length();

                if (maxLen < tempLen) {
                    maxLen = tempLen;
                }

            }
        } // for each exon

        int extraLen = 90;
        maxLen = (extraLen + maxLen) * getCharWidth(g);
        g.setFont(prevFont);
        return maxLen;
    }

    /**
     * Longest sequence in bases over the filtered rows: the summed pair length for rows with
     * pairs, the first exon's length for rows without. It becomes the horizontal scroll maximum,
     * so scrolling can reach the last base of any row.
     */
    public int getMaxBaseLength() {
        int maxLen = 0;
        int tempLen = 0;
        // Find the longest combination or exon
        for (int i = 0; i < itsSelectedCombinationList.size(); i++) {
            ExonCombination senc = (ExonCombination) itsSelectedCombinationList.get(i);
            int numJunctions = senc.getTotalJunctions();
            if (numJunctions > 0) {
                for (int j = 0; j < numJunctions; j++) {
                    List combination = senc.getExonPair(j);
                    Exon exon1 = (Exon) combination.get(0);
                    Exon exon2 = (Exon) combination.get(1);
                    tempLen = exon1.getSeq().length() + exon2.getSeq().length();
                    if (maxLen < tempLen) {
                        maxLen = tempLen;
                    }
                }
            } else {
                List combination = senc.getExons();
                Exon exon1 = (Exon) combination.get(0);
                tempLen = exon1.getSeq().length();
                if (maxLen < tempLen) {
                    maxLen = tempLen;
                }
            }

        } // for each exon
        return maxLen;
    }

    /**
     * Sums row heights in pixels: a row with n pairs takes 3n + 1 character heights (title plus
     * three per pair), a single exon takes 3. Example: two pairs at 15 px give 7 * 15 = 105.
     */
    public int getMaxHeight(Graphics g) {
        Font prevFont = g.getFont();
        g.setFont(itsExonFont);
        int maxHeight = 0;
        int tempHeight = 0;
        for (int i = 0; i < itsSelectedCombinationList.size(); i++) {
            ExonCombination senc = (ExonCombination) itsSelectedCombinationList.get(i);
            int numJunctions = senc.getTotalJunctions();
            int junctionLenFactor = 0;
            if (numJunctions != 0) {
                tempHeight = (numJunctions * 3) * getCharHeight(g) + 1 * getCharHeight(g);
            } else {
                tempHeight = 3 * getCharHeight(g);
            }

            maxHeight += tempHeight;
        }

        g.setFont(prevFont);
        return maxHeight;
    }

    /**
     * Method drawSeq
     *
     * @param g Graphics
     * @param str String
     */
    public void drawSeq(Graphics g, String str) {
        // Draws at the pen position only when the pen's y is inside the visible window, converting
        // to screen y by subtracting the offset.
        if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
            g.drawString(str, itsXPos, itsYPos - itsVerticalOffset);
        }
    }

    /**
     * Draws a grey ruler under a sequence slice, with a label "Exon(start,end)" centred in a gap.
     * The label reads "Intron" unless the exon name contains "exon" in any case.
     */
    public void drawExonPosInfo(Graphics g, Exon exon, String exonSeq) {
        String exonStr = (exon.getExonName().toUpperCase().indexOf("EXON") > -1) ? "Exon" : "Intron";
        Font prevFont = g.getFont();
        Color prevColor = g.getColor();

        // The width is read from the font active on entry (the exon font in showExons), before
        // switching to the smaller position font, so label widths are estimated with the larger
        // glyphs.
        int charWidth = getCharWidth(g);

        int exonSeqLen = exonSeq.length() * charWidth;
        g.setFont(itsExonPosFont);
        String exonPos = exonStr + "(" + exon.getStartPos() + "," + exon.getEndPos() + ")";
        int exonPosStr_Len = exonPos.length() * charWidth;
        int toolTipSpace = exonSeqLen - exonPosStr_Len;
        int line1_End_XPos = itsXPos + (toolTipSpace / 2);
        int line2_Start_XPos = itsXPos + ((toolTipSpace / 2) + exonPosStr_Len);
        int line2_End_XPos = itsXPos + exonSeqLen;

        // When the label would not fit inside the slice width, only one unbroken line is drawn
        // under the slice.
        if (exonPosStr_Len < exonSeqLen) {
            if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {

                g.setColor(EXON_LINE_COLOR);
                g.drawLine(itsXPos, itsYPos - itsVerticalOffset,
                        line1_End_XPos, itsYPos - itsVerticalOffset);
                g.setFont(itsExonPosFont);
                g.setColor(Color.darkGray);
                g.drawString(exonPos, line1_End_XPos + 7, itsYPos - itsVerticalOffset + 3);
                g.setColor(EXON_LINE_COLOR);
                g.drawLine(line2_Start_XPos, itsYPos - itsVerticalOffset,
                        line2_End_XPos, itsYPos - itsVerticalOffset);

            }

        } else {
            g.setColor(EXON_LINE_COLOR);
            if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {

                g.drawLine(itsXPos, itsYPos - itsVerticalOffset,
                        line2_End_XPos, itsYPos - itsVerticalOffset);
            }
        }

        // End tick, 10 px tall, drawn only for a non-empty slice whose end lies left of the
        // sequence area's limit, so it is not drawn beyond the right edge.
        if (exonSeqLen > 0 && line2_End_XPos < (itsPanelWidth + MAX_ID_LEN + EXON_SEQ_POS_GAP)) {
            g.setColor(EXON_LINE_COLOR);
            if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {

                g.drawLine(line2_End_XPos, itsYPos - itsVerticalOffset - 5,
                        line2_End_XPos, itsYPos - itsVerticalOffset + 5);
            }

        }
        g.setColor(prevColor);
        g.setFont(prevFont);

    }

    /**
     * Method getCharWidth
     *
     * @param g Graphics
     * @return int
     */
    public int getCharWidth(Graphics g) {
        // Measures the advance of "A" in the current font, with no transform, no antialiasing and
        // integer metrics, cut to an int; the fonts are monospaced, so this width serves every
        // base.
        TextLayout mLayout = new TextLayout("A", g.getFont(), new FontRenderContext(null, false, false));
        int charWidth = (int) mLayout.getAdvance();
        return charWidth;
    }

    /**
     * Method getCharHeight
     *
     * @param g Graphics
     * @return int
     */
    public int getCharHeight(Graphics g) {

        // Always measures the exon font, whatever font is active, so line heights stay the same
        // across the title, ID and position fonts; the previous font is restored.
        Font prevFont = g.getFont();

        g.setFont(itsExonFont);
        TextLayout mLayout = new TextLayout("A", g.getFont(), new FontRenderContext(null, false, false));
        int charHeight = (int) (mLayout.getAscent() + mLayout.getDescent());
        g.setFont(prevFont);
        return charHeight;
    }

    /**
     * Draws boxes around the oligos found in the displayed sequence.
     *
     * @param g Graphics
     * @param oList List
     * @param wholeSeq String
     * @param seq String
     */
    private void drawOligo(Graphics g, List oList, String wholeSeq, String seq) {
        // For each oligo, finds it in the whole sequence (sense first, then reverse complement)
        // and boxes the part that falls in the visible slice. x positions are fixed from 120 px,
        // close to the 130 px sequence column. Oligos found in neither form are skipped.
        Font prevFont = g.getFont();
        Color prevColor = g.getColor();

        int side = 0; // for handling vertical position
        for (int i = 0; i < oList.size(); i++) {
            Oligo oligo = (Oligo) oList.get(i);
            String bases = oligo.getBases();
            int oLen = bases.length();
            int seqLen = seq.length();
            // seqStart is the first occurrence of the slice in the whole sequence, so a slice that
            // repeats earlier in the sequence maps to that earlier place.
            int seqStart = wholeSeq.indexOf(seq);
            int seqEnd = seqStart + seqLen;
            int oligoStart = wholeSeq.indexOf(bases);
            int oligoEnd = oligoStart + oLen;
            int yStart = seq.indexOf(bases);

            g.setFont(itsExonFont);
            // When the sense form is not found, the reverse complement is searched and the box
            // uses the antisense colour.
            if (oligoStart == -1) {
                // look for the antisense form
                oligoStart = wholeSeq.indexOf(SequenceUtil.reverseComplement(bases));
                oligoEnd = oligoStart + oLen;
                yStart = seq.indexOf(SequenceUtil.reverseComplement(bases));

                g.setColor(ANTISENSE_PROBE_COLOR);
            } else {
                g.setColor(SENSE_PROBE_COLOR);
            }
            // Oligos separated by junction color
            if (isJunctionOligo) {
                // Junction rows cycle colours by list index: (i + 3) % 3 equals i % 3, so oligo 4
                // is red and oligo 5 black.
                g.setColor(OLIGO_COLOR_ARR[(i + OLIGO_COLOR_ARR.length) % OLIGO_COLOR_ARR.length]);
            }
            int oligoLeft = -1;
            int oligoRight = -1;
            int oligoStartPos = -1;
            int oligoEndPos = -1;

            if (oligoStart > -1) {
                // On junction rows, each found oligo steps through positions 0, -1, 1 so
                // overlapping boxes nest. A box's top is 12 + 2*position above the baseline and
                // its height is 15 + 4*position: position 1 gives 19 px, position -1 gives 11 px.
                int position = -2; // vertical shift of the oligo box
                if (isSpanning) {
                    position = 0;
                } else {
                    switch (side) {
                        case 0:
                            position = 0;
                            break;
                        case 1:
                            position = -1;
                            break;
                        case 2:
                            position = 1;
                            side = -1;
                            break;
                    }
                    side++;
                }
                // Slices of 6 bases or fewer get no boxes.
                if (seqLen > 6) {
                    // Oligo wholly inside the slice: a closed box. Example: yStart 4, char width 7
                    // gives left = 120 + 5 * 7 + 2 = 157.
                    if (oligoStart >= seqStart && oligoEnd <= seqEnd) {
                        oligoLeft = 120 + (yStart + 1) * getCharWidth(g) + 2;
                        oligoRight = oligoLeft + oLen * getCharWidth(g) + 1;
                        if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                            g.drawRect(oligoLeft, itsYPos - itsVerticalOffset - 12 - (2 * position),
                                (oligoRight - oligoLeft), 15 + (4 * position));
                        }
                    } else if (oligoStart < seqStart && oligoEnd > seqStart) {
                        oLen = oLen - (seqStart - oligoStart);
                        oligoLeft = 122;
                        oligoRight = oligoLeft + (oLen + 1) * getCharWidth(g) + 1;
                        if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                            g.drawLine(oligoLeft + 7, itsYPos - itsVerticalOffset - 12 - (2 * position),
                                oligoRight, itsYPos - itsVerticalOffset - 12 - (2 * position));

                            g.drawLine(oligoLeft + 7, itsYPos - itsVerticalOffset + 3 + (2 * position),
                                oligoRight, itsYPos - itsVerticalOffset + 3 + (2 * position));

                            g.drawLine(oligoRight, itsYPos - itsVerticalOffset - 12 - (2 * position),
                                oligoRight, itsYPos - itsVerticalOffset + 3 + (2 * position));
                        }
                    } else if (oligoStart < seqEnd && oligoEnd > seqEnd) {
                        yStart = oligoStart - seqStart;
                        oLen = seqLen - yStart;
                        oligoLeft = 120 + (yStart + 1) * getCharWidth(g) + 2;
                        oligoRight = oligoLeft + (oLen + 1) * getCharWidth(g) + 1;
                        if (itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL) {
                            g.drawLine(oligoLeft, itsYPos - itsVerticalOffset - 12 - (2 * position),
                                oligoRight, itsYPos - itsVerticalOffset - 12 - (2 * position));

                            g.drawLine(oligoLeft, itsYPos - itsVerticalOffset + 3 + (2 * position),
                                oligoRight, itsYPos - itsVerticalOffset + 3 + (2 * position));

                            g.drawLine(oligoLeft, itsYPos - itsVerticalOffset - 12 - (2 * position),
                                oligoLeft, itsYPos - itsVerticalOffset + 3 + (2 * position));
                        }
                    }
                }

            }

        }
        g.setColor(prevColor);
        g.setFont(prevFont);
    }

    /**
     * Shows the pop-up menu at the mouse position.
     *
     * @param e MouseEvent
     */
    public void showPopup(MouseEvent e) {
        // The menu is built on first use only, so its listeners and actions are attached once.
        if (itsPopupMenu == null) {
            createPopupMenu();
        }
        itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Builds View, Copy Probes and Copy Exons submenus. Each copy submenu has three items sharing
     * one action, told apart by the action commands "2" (exons), "0" (junctions) and "3"
     * (combinations).
     */
    public void createPopupMenu() {
        itsCopyExonProbeAction = new AbstractAction(MenuBundle.getValue("COPY_EXON_PROBE"),
            new ImageIcon("")) {
            public void actionPerformed(ActionEvent ae) {
                StringBuffer strBuff = new StringBuffer("");

                // Each block appends a header and then one line per probe's bases, e.g. "\nE1-E2
                // Junction: \nACGT…\n" for a junction; records with no oligos add nothing.
                if (ae.getActionCommand().equals("2")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 2) {
                            List probeList = senc.getOligoExons(); // for exon level oligo
                            if (probeList != null && !probeList.isEmpty()) {
                                strBuff.append("\n" + senc.getCombinationStr() + ": \n");
                                for (int j = 0; j < probeList.size(); j++) {
                                    Probe probe = (Probe) probeList.get(j);
                                    strBuff.append(probe.getBases() + "\n");
                                }
                            }
                        }
                    }
                }
                if (ae.getActionCommand().equals("0")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 0 || senc.getType() == 1) {
                            List probeList = senc.getOligoExons();
                            if (probeList != null && !probeList.isEmpty()) {
                                strBuff.append("\n" + senc.getCombinationStr() + " Junction: \n");
                                for (int j = 0; j < probeList.size(); j++) {
                                    Probe probe = (Probe) probeList.get(j);
                                    strBuff.append(probe.getBases() + "\n");
                                }
                            }
                        }
                    }
                }
                if (ae.getActionCommand().equals("3")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 3) {
                            List probeList = senc.getOligoExons(); // for comb oligo
                            if (probeList != null && !probeList.isEmpty()) {
                                strBuff.append("\nCombination - " + senc.getCombinationStr() + ": \n");
                                for (int j = 0; j < probeList.size(); j++) {
                                    Probe probe = (Probe) probeList.get(j);
                                    strBuff.append(probe.getBases() + "\n");
                                }
                            }
                        }
                    }
                }
                // The whole collected text goes to the clipboard even when empty, so an empty copy
                // replaces what was there.
                SequenceUtil.copyToClipboard(strBuff.toString());
            }
        }
        ;

        itsCopyExonInfoAction = new AbstractAction(MenuBundle.getValue("COPY_EXON_PROBE"),
            new ImageIcon("")) {
            public void actionPerformed(ActionEvent ae) {
                StringBuffer strBuff = new StringBuffer("");
                // Exon records are written as "name:  sequence"; junction records join the two
                // exons from getExons with "-".
                if (ae.getActionCommand().equals("2")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 2) {
                            List combination = senc.getExons();
                            Exon exon = (Exon) combination.get(0);
                            strBuff.append("\n" + senc.getCombinationStr() + ":  " + exon.getSeq() + "\n");
                        }
                    }
                }
                if (ae.getActionCommand().equals("0")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 0 || senc.getType() == 1) {
                            List combination = senc.getExons();
                            Exon exon1 = (Exon) combination.get(0);
                            Exon exon2 = (Exon) combination.get(1);
                            strBuff.append("\n" + senc.getCombinationStr() + " Junction :  " + exon1.getSeq()
                                + "-" + exon2.getSeq() + "\n");
                        }
                    }
                }
                // For combinations, writes a header, then one line per exon pair naming both exons
                // and joining their sequences.
                if (ae.getActionCommand().equals("3")) {
                    for (int i = 0; i < itsCombinationList.size(); i++) {
                        ExonCombination senc = (ExonCombination) itsCombinationList.get(i);
                        if (senc.getType() == 3) {
                            int numJunctions = senc.getTotalJunctions();
                            strBuff.append("\nCombination : " + senc.getCombinationStr() + "\n");
                            for (int j = 0; j < numJunctions; j++) {
                                List combination = senc.getExonPair(j);
                                Exon exon1 = (Exon) combination.get(0);
                                Exon exon2 = (Exon) combination.get(1);
                                strBuff.append(exon1.getExonName() + "-" + exon2.getExonName() + " Junction :  " + exon1.getSeq()
                                    + "-" + exon2.getSeq() + "\n");
                            }
                        }
                    }
                }
                SequenceUtil.copyToClipboard(strBuff.toString());
            }

        }
        ;

        itsPopupMenu = new JPopupMenu();
        JMenu viewMenu = new JMenu("View");
        JMenu copyExonsMenu = new JMenu("Copy Exons");
        JMenu copyProbesMenu = new JMenu("Copy Probes");

        // probes in copy menu
        PMenuItem copyExonsProbes = new PMenuItem(itsCopyExonProbeAction);
        PMenuItem copyJunctionProbes = new PMenuItem(itsCopyExonProbeAction);
        PMenuItem copyCombinationProbes = new PMenuItem(itsCopyExonProbeAction);
        copyExonsProbes.setText(EXONS_OPTION);
        copyExonsProbes.setActionCommand("2");
        copyJunctionProbes.setText(JUNCTION_OPTION);
        copyJunctionProbes.setActionCommand("0");
        copyCombinationProbes.setText(COMBINATION_OPTION);
        copyCombinationProbes.setActionCommand("3");

        // exons
        PMenuItem copyExon = new PMenuItem(itsCopyExonInfoAction);
        PMenuItem copyJunction = new PMenuItem(itsCopyExonInfoAction);
        PMenuItem copyCombination = new PMenuItem(itsCopyExonInfoAction);
        copyExon.setText(EXONS_OPTION);
        copyExon.setActionCommand("2");
        copyJunction.setText(JUNCTION_OPTION);
        copyJunction.setActionCommand("0");
        copyCombination.setText(COMBINATION_OPTION);
        copyCombination.setActionCommand("3");

        // The View radio items share one item listener, which is added here, once, when the menu
        // is first built.
        itsExonMenuItem.addItemListener(aOptionListener);
        itsJunctionMenuItem.addItemListener(aOptionListener);
        itsCombinationMenuItem.addItemListener(aOptionListener);
        viewMenu.add(itsExonMenuItem);
        viewMenu.add(itsJunctionMenuItem);
        viewMenu.add(itsCombinationMenuItem);

        copyProbesMenu.add(copyExonsProbes);
        copyProbesMenu.add(copyJunctionProbes);
        copyProbesMenu.add(copyCombinationProbes);

        copyExonsMenu.add(copyExon);
        copyExonsMenu.add(copyJunction);
        copyExonsMenu.add(copyCombination);

        itsPopupMenu.add(viewMenu);
        itsPopupMenu.add(copyProbesMenu);
        itsPopupMenu.add(copyExonsMenu);
    }


}
