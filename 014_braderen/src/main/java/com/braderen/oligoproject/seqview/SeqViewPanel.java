/*
 * Paints a nucleotide string as numbered lines of space-separated blocks inside a read-only Swing
 * text component. Stretches covered by repeat-mask entries are drawn bold, and a complementary
 * strand can be drawn under each line. Each paint overlays a translucent selection and hands oligo
 * drawing to a ViewHandler built from the image data list. Layout fields such as block size,
 * blocks per line, lines per page and the visible base window are shared state: init,
 * setBasesPerBlock, resize and the scroll methods set them, and painting, modelToViewSeqIndex and
 * viewToModel read them to map base indices to pixels and back. Mouse press and release record
 * base indices that feed the highlight rectangles and copy(), and popup actions copy primer, probe
 * or amplicon bases taken from ImageData positions.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.data.RepeatMaskInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.activation.Application;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * <p>This class is the panel which displays the sequence, repeat mask and oligo.</p>
 */

public class SeqViewPanel extends JEditorPane implements MouseMotionListener, MouseListener,
  ISeqView {

  //variables

  private AlphaComposite itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
      0.25f);

  /**
   * Composite captured at the start of every paint; selectArea restores it after filling the
   * translucent rectangles, so the oligos drawn afterwards are opaque.
   */
  private Composite itsPrevAlphaComposite;

  /**
   * Baseline y of the first drawn line in drawBases; it is also subtracted from the height when
   * lines per page are computed.
   */
  public static final int TOP_OFFSET = 37;

  /**
   * Starts at 15; resize and setBasesPerBlock recompute it from the height, and it is halved when
   * both strands are shown.
   */
  public int itsLinesPerPage = 15;

  /**
   * init pairs 3-base blocks with 15 blocks per line (45 bases) and 10-base blocks with 5 per line
   * (50 bases); width-based recomputation later replaces the block count.
   */
  public static final int BASESPERBLOCK_3 = 3;

  public static final int BASESPERBLOCK_10 = 10;

  public static final int BLOCKSPERLINE_FOR3GP = 15;

  public static final int BLOCKSPERLINE_FOR10GP = 5;

  public int PRIMER_THICKNESS = 2;

  public static final int PROBE_THICKNESS = 1;

  public static final int BONDS_HEIGHT = 6;

  /**
   * Vertical offset of the first text row used by viewToModel and oligo y values; a y above it
   * maps to line -1.
   */
  public static final int MIN_OFFSET = 20;

  /**
   * Pixels of viewport scrolling that count as one text line in scrollBases.
   */
  private final int LINE_SCROLL_VAL = 25;

  /**
   * Static x where the first block starts, with line labels drawn to its left at START_X_POS; the
   * constructor raises it to 70 when PApplication.itsOS is 2, which changes it for every panel.
   */
  public static int COUNT_BASES_DIST = 50; //distance between line count and first block

  private final int START_X_POS = 5;

  /**
   * Static gap added to the font height by getCharHeight; it also shifts the complement strand up
   * and trims the highlight height.
   */
  public static int DIST_BET_LINES = 5; //distance between two lines counter

  public int itsBasesPerBlock = BASESPERBLOCK_10; //number of bases per block. Default is 10

  public int itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;

  /**
   * Bases per block times blocks per line, e.g. 10 * 5 = 50.
   */
  public int itsBasesPerLine;

  public int itsBasesPerPage;

  /**
   * itsStartBase and itsEndBase bound the visible window, with itsEndBase = itsStartBase +
   * itsBasesPerPage; drawBases loops from the first up to the second.
   */
  public int itsStartBase = 0;

  public int itsEndBase;

  public int itsCharHeight;

  public int itsCharWidth;

  private FontMetrics itsFontMetrics;

  public boolean isHighlighted = false;

  public boolean isDoubleStranded = false;

  /**
   * Right edge of the last block in pixels: COUNT_BASES_DIST + basesPerLine * charWidth + (blocks
   * - 1) * charWidth for the one-character gaps, e.g. 50 + 350 + 28 = 428 with width 7.
   */
  public int itsMaxXPos;

  private JViewport itsViewport;

  /**
   * The highlight is split into a partial first line, whole middle lines and a partial last line;
   * selectArea fills all three when isHighlighted is set.
   */
  private Rectangle itsFirstRec, itsMidRec, itsLastRec; //for highlighting

  private int itsIniX = 0, itsIniY = 0, itsFinalX = 0, itsFinalY = 0; //selected region geometry

  private ViewOligoPanel itsParent; //reference to parent panel

  /**
   * Base indices under the mouse at press and release; scrollBases rebuilds the highlight from
   * them after the view moves.
   */
  private int itsDragStartBase = 0, itsDragEndBase = 0;

  private boolean isFullPage = false;

  /**
   * Base indices from grid-snapped press and release points; each Prv field keeps the value that
   * was replaced by the latest press or release, and copy() reads those Prv fields.
   */
  private int itsCopyStartBase = 0, itsCopyEndBase = 0, itsCopyEndPrvValue = 0, itsCopyStarPrvValue = 0;

  private boolean isForward = true;

  /**
   * When set, scrollBases swaps the drag start and end once and clears the flag.
   */
  private boolean isStartBaseBelow = false;

  private String itsBases = "";

  /**
   * ImageData entries drawn through ViewHandler and read by the copy actions; setImageDataList
   * replaces the list and updates which actions are enabled.
   */
  private List itsImageDataList = new ArrayList();

  private Object itsOligoImageArray[];

  private String itsToolTipText;

  private ISeqView itsISeqView;

  private ViewHandler itsViewHandler;

  private Action itsCopyBases, itsCopyProbe, itsCopySensePrimer,
      itsCopyAntiSensePrimer, itsCopyAmplicon;

  private JPopupMenu itsPopupMenu;

  private boolean isPopPupVisible = false;

  private boolean isBasesSelected = false;

  private boolean isSelectAll = false;

  private boolean isMouseDragged = false;

  /**
   * RepeatMaskInfo entries; their start positions are 1-based and are reduced by one, while the
   * end is used as an exclusive bound.
   */
  private List itsRepeatMaskList = new ArrayList();


  /**
   * <p>Creates the bases panel for the given parent, block size and viewport.
   * </p>
   */
  public SeqViewPanel(ViewOligoPanel parent, int bases_per_block, JViewport viewPort) {

    // setBasesPerBlock and resize read and resize this parent.
    itsParent = parent;

    itsBases = "";

    // Must be set before init, which chooses the blocks per line from it.
    itsBasesPerBlock = bases_per_block;

    itsViewport = viewPort;

    setEditable(false);

    // init creates the copy actions that initPopUp then adds to the menu, so the two calls must
    // run in this order.
    init();

    // Once registered, Swing asks getToolTipText for the text, and this class returns the stored
    // itsToolTipText.
    ToolTipManager.sharedInstance().registerComponent(this);

    initPopUp();

    // OS code 2 needs wider spacing
    if (PApplication.itsOS == 2) {

      // These run after init, so the itsCharHeight from init still uses the old gap until
      // setProperties recomputes it on the next paint.
      COUNT_BASES_DIST = 70;
      DIST_BET_LINES = 6;
    }
  }

  // methods

  /**
   * <p>
   * Initialises the layout values, font metrics, copy actions and mouse listeners.
   * </p>
   */
  private void init() {

    setCursor(new Cursor(Cursor.TEXT_CURSOR));

    itsISeqView = this;

    setOpaque(true);

    // Any block size other than 3 or 10 falls back to 5 blocks per line.
    switch (itsBasesPerBlock) {
      case BASESPERBLOCK_3:
        itsBlocksPerLine = BLOCKSPERLINE_FOR3GP;
        break;
      case BASESPERBLOCK_10:
        itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;
        break;
      default:
        itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;
    }

    if (isDoubleStranded) {
      itsLinesPerPage = itsLinesPerPage / 2;
    }

    // With the defaults this is 15 lines * 10 bases * 5 blocks = 750 bases per page.
    itsBasesPerPage = itsLinesPerPage * itsBasesPerBlock * itsBlocksPerLine;

    itsEndBase = itsStartBase + itsBasesPerPage;

    itsBasesPerLine = (itsBasesPerBlock * itsBlocksPerLine);

    itsFirstRec = new Rectangle();
    itsMidRec = new Rectangle();
    itsLastRec = new Rectangle();

    String version = System.getProperty("java.version");
    int fSize = 12;

    // Font size is 15 instead of 12 when Application.OS_NAME is 1 and the runtime version starts
    // with "1.4"; setProperties uses the same rule.
    if (Application.OS_NAME == 1 && version.startsWith("1.4")) {

      fSize = 15;
    }

      itsFontMetrics = getFontMetrics(new Font("monospaced", Font.PLAIN,
        fSize));


      // The font is monospaced, so the width of 'A' serves as the width of every character
      // position.
      itsCharWidth = itsFontMetrics.charWidth('A');

      // getCharHeight reads itsFontMetrics, so the metrics must be assigned first.
      itsCharHeight = getCharHeight();

      // Copies the whole sequence, not just the selection.
      itsCopyBases = new AbstractAction("Copy Sequence") {
        public void actionPerformed(ActionEvent e) {
          SequenceUtil.copyToClipboard(itsBases);
        }
      };

      // Copies the labelled LAMP listing built by getBasesForLAMP; that method does not read its
      // arguments.
      itsCopyProbe = new AbstractAction(MenuBundle.getValue("POPUP_COPY_LAMP_PRIMER")) {
        public void actionPerformed(ActionEvent e) {
          SequenceUtil.copyToClipboard(getBasesForLAMP(1, true));
        }
      };

      // Both primer actions take the first matching type-0 entry through getBasesFor.
      itsCopySensePrimer = new AbstractAction("Copy Sense Primer") {
        public void actionPerformed(ActionEvent e) {
          SequenceUtil.copyToClipboard(getBasesFor(0, true));
        }
      };

      itsCopyAntiSensePrimer = new AbstractAction("Copy Anti-sense Primer") {
        public void actionPerformed(ActionEvent e) {
          SequenceUtil.copyToClipboard(getBasesFor(0, false));
        }
      };

      // Copies from the F2 start through the B2 start.
      itsCopyAmplicon = new AbstractAction("Copy Amplicon") {
        public void actionPerformed(ActionEvent e) {
          SequenceUtil.copyToClipboard(getAmpliconBasesForLAMP());
        }
      };

      addMouseMotionListener(this);
      addMouseListener(this);
  }


  /**
   * <p>
   * This method returns total lines of this sequence.
   * </p>
   */
  public int getLinesCount() {

    // Counts complete lines and adds one for the rest. For example, 120 bases at 50 per line gives
    // 2 + 1 = 3. When both strands are shown, ceil(3 / 2.0) = 2, times 3 gives 6. With zero blocks
    // per line the division is skipped and the result is 1.
    int counter = 0;

    if (itsBlocksPerLine > 0) {
      counter = itsBases.length() / (itsBasesPerBlock * itsBlocksPerLine);
    }

    if (isDoubleStranded) {
      return ((int) Math.ceil((counter + 1) / 2.0)) * 3 ;
    }

    return (counter + 1);
  }

  /**
   * <p>
   * This method performs select all operation on the base.
   * </p>
   */
  public void selectAll() {
    // Only sets the flag; the highlight rectangles keep whatever bounds they already have.
    isHighlighted = true;
  }

  /**
   * <p>
   * Overwritten paint method
   * </p>
   *
   * @param g
   */
  public void paintComponent(Graphics g) {

    //Subclasses that override this method for custom paintComponent should usually
    //call super.paintComponent(g).

    super.paintComponent(g);

    // The composite is taken before anything changes it, so selectArea can put it back.
    itsPrevAlphaComposite = ((Graphics2D)g).getComposite();

    // Font metrics, char sizes and itsMaxXPos must be refreshed before drawBases uses
    // getCharHeight.
    setProperties(g);

    drawBases(g);

    // The highlight goes over the bases but under the oligos.
    if(isHighlighted) {
      selectArea(g);
    }

    // Builds a new ViewHandler on every paint; mouseMoved uses the most recent one.
    drawOligo(g);
  }

  public void drawBases(Graphics g) {

    // Y is the baseline. It advances one char height per line, plus one more per line when the
    // complement strand is drawn.
    int Y = TOP_OFFSET;

    int fontSize = 12;

    // Only OS_NAME is checked here, with no version test, so bases can be drawn at 15 while
    // setProperties measured with 12.
    if(Application.OS_NAME == 1) {
      fontSize = 15;
    }

    // Walks the visible lines from itsStartBase in steps of a line, stopping at the window end or
    // the sequence end, whichever comes first.
    for (int i = itsStartBase; i < Math.min(itsEndBase, itsBases.length()); i = i + itsBasesPerLine) {

      // The label is 1-based, e.g. i = 50 shows "51".
      String sLineLabel = String.valueOf((i + 1));

      int j = i + itsBasesPerLine;

      Font f = new Font("monospaced", Font.PLAIN, fontSize);
      g.setFont(f);

      g.setColor(Color.black);

      g.drawString(sLineLabel, START_X_POS, Y);

      List maskList = new ArrayList();
      List indexList = new ArrayList();

      // indexList starts with the line bounds; each mask boundary strictly inside the line is
      // added, and after sorting consecutive pairs mark the segments to draw.
      indexList.add(new Integer(i));
      indexList.add(new Integer(j));

      int startPos = (int) Math.min(i + itsBasesPerLine, itsBases.length());

      String s = makeGappedString(itsBases.substring(i, startPos)).toString();

      for (int inx = 0; inx < itsRepeatMaskList.size(); inx++) {

        RepeatMaskInfo ri = (RepeatMaskInfo) itsRepeatMaskList.get(inx);
        // Converts the mask to a half-open 0-based range, e.g. mask 11..20 becomes [10, 20).
        int mask_start = ri.getStartPos() - 1;
        int mask_end = ri.getEndPos();

        // The comparisons are strict, so a boundary exactly at a line edge is not added; such a
        // line goes to the single-segment branch.
        if (i < mask_start && mask_start < j) {

          maskList.add(ri);
          indexList.add(new Integer(mask_start));

        }

        // One mask can add itself twice; maskList is only tested for being non-empty.
        if (i < mask_end && mask_end < j) {

          maskList.add(ri);
          indexList.add(new Integer(mask_end));
        }
      }

      if (maskList.size() != 0) {

        // Sorting orders the segments left to right: line [0,50) with mask [10,20) gives
        // 0,10,20,50, so the segments are [0,10), [10,20) and [20,50).
        Collections.sort(indexList);

        int offset = COUNT_BASES_DIST;

        int endPos = 0;

        int startPos1 = 0;

        for (int mInx = 0; mInx < indexList.size() - 1; mInx++) {

          Font f1 = new Font("monospaced", Font.PLAIN, fontSize);

          int _spos = ((Integer) indexList.get(mInx)).intValue();
          int _epos = ((Integer) indexList.get(mInx + 1)).intValue();

          // Moves through the gapped string until the segment's count of non-space bases is
          // covered. From 0 with diff 10, "AAAAAAAAAA CC..." ends at 10; the next segment starts
          // on the space and takes 11 characters.
          endPos = getPosWithGap(endPos, (_epos - _spos), s);

          String sNext = s.substring(startPos1, (int) Math.min(endPos, s.length())).toString();

          // The segment is bold when isRepeatMaskPresent matches its exact bounds or finds it
          // inside a mask.
          if (isRepeatMaskPresent(_spos, _epos)) {

            f1 = new Font("monospaced", Font.BOLD, fontSize);
          }

          g.setFont(f1);

          g.drawString(sNext, offset, Y);

          if (isDoubleStranded) {

            // The complement is drawn one row lower, pulled up by DIST_BET_LINES, at the same x.
            g.drawString(complement(sNext), offset, Y + getCharHeight()- DIST_BET_LINES);

              // The extra row for the complement is added only once per line, after the last
              // segment.
              if (mInx == (indexList.size() - 2)) {
                Y = Y + getCharHeight();
            }
          }

          // Uses the segment's own plain or bold metrics so the next segment starts right after
          // it; the field stays changed until setProperties runs again.
          itsFontMetrics = g.getFontMetrics(f1);

          offset = offset + itsFontMetrics.stringWidth(sNext);

          startPos1 = endPos;
        }

      } else {

        // Without inner mask boundaries the whole line is one segment in one font.
        int actualEnd = (int) Math.min(i + itsBasesPerLine, itsBases.length());

        String sNext = makeGappedString(itsBases.substring(i, actualEnd)).toString();

        if (isRepeatMaskPresent(i, actualEnd)) {
          f = new Font("monospaced", Font.BOLD, fontSize);
        }

        g.setFont(f);

        g.drawString(sNext, COUNT_BASES_DIST, Y);

        if (isDoubleStranded) {

          g.drawString(complement(sNext), COUNT_BASES_DIST, Y + getCharHeight() - DIST_BET_LINES);

            Y = Y + getCharHeight();
          }
      }
      Y = Y + getCharHeight();
    }
  }

  /**
   * Returns true when the range starts at a mask start, ends at a mask end, or has both ends
   * strictly inside a mask. With mask [10,20): [10,20) and [12,18) match, [5,15) does not.
   */
  public boolean isRepeatMaskPresent(int seq_start_pos, int seq_end_pos) {

    for (int i = 0; i < itsRepeatMaskList.size(); i++) {

      RepeatMaskInfo ri = (RepeatMaskInfo) itsRepeatMaskList.get(i);

      int mask_start = ri.getStartPos() - 1;
      int mask_end = ri.getEndPos();

      if ((seq_start_pos == mask_start) || (mask_end == seq_end_pos)) {
        return true;
      } else if ((mask_start < seq_start_pos && seq_start_pos < mask_end) &&
          (mask_start < seq_end_pos && seq_end_pos < mask_end)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the index in the gapped string reached after taking diff non-space characters from
   * start. The loop also stops at the string end or after diff + 16 characters, and returns start
   * when diff is 0.
   */
  public int getPosWithGap(int start, int diff, String str_temp) {
    int y = start;

    String s_actual = str_temp; //originalstring

    StringBuffer sb = new StringBuffer();

    int asd = 0;

    for (int i = start; asd < diff + 16 &&
        (removeBlankSpace(sb.toString()).length() != diff && s_actual.length() > i); i++, asd++) {

      char c = s_actual.charAt(i);
      sb.append(c);

      y++;
    }

    return y;
  }

  /**
   * Drops only ' ', the gap character makeGappedString inserts.
   */
  private String removeBlankSpace(String s) {

    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < s.length(); ++i) {

      char c = s.charAt(i);

      if (c != ' ') {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /*
   * This method is to highlight selected area.
   */
  private void selectArea(Graphics g) {

    Graphics2D g2 = (Graphics2D) g;

    // Fills all three rectangles at 25% opacity over the bases in the current colour, then
    // restores the saved composite.
    g2.setComposite(itsAlphaComposite);

    g2.fill(itsFirstRec);
    g2.fill(itsMidRec);
    g2.fill(itsLastRec);

    g2.setComposite(itsPrevAlphaComposite);
  }

  /**
   * <p>
   * This method is used to redraw all oligos in outer table.
   * </p>
   *
   * @param g
   */
  public void drawOligo(Graphics g) {

    // The handler gets this view for coordinate conversion and the current image list.
    itsViewHandler = new ViewHandler(itsISeqView, itsImageDataList);

    itsViewHandler.draw(g);
  }

  /**
   * <p>
   * This method is used to scroll the base according to SeqViewScrollPanel. If
   * user wants to select the region on dragging the slider then at that time
   * also scroll the base.
   * </p>
   *
   * @param viewPort
   */
  public void scrollBases(JViewport viewPort) {

    int value = (int) Math.ceil(viewPort.getViewPosition().getY() / LINE_SCROLL_VAL);

    itsStartBase = itsBasesPerLine * value;

    itsEndBase = itsStartBase + itsBasesPerPage;

    if (itsStartBase < 0) {
      itsStartBase = 0;
    }

    if (isStartBaseBelow) {

      int tempStart = itsDragEndBase;
      itsDragEndBase = itsDragStartBase;
      itsDragStartBase = tempStart;
      isStartBaseBelow = false;
    }

    // If the selection ends above the first visible line, the highlight collapses to a zero-width
    // rectangle at a single point.
    if ((modelToViewSeqIndex(itsDragEndBase).getLineNumber()) < value) { //if line num of
      // itsDragEndBase is too small
      drawSelectedArea(getGraphics(), COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST);
    } else if ((modelToViewSeqIndex(itsDragStartBase).getLineNumber()) < value) {

      // The selection starts above the view, so the highlight runs from the top down to the end
      // base, or to the last visible line when the end is also below the view.
      int maxy = (itsCharHeight * (itsLinesPerPage - 1)) + TOP_OFFSET;

      if(isDoubleStranded) {
        maxy = itsCharHeight * ((2 * itsLinesPerPage) - 1) + TOP_OFFSET + MIN_OFFSET;
      }

      if ((modelToViewSeqIndex(itsDragEndBase).getLineNumber()) > (value + itsLinesPerPage - 1)) {

        drawSelectedArea(getGraphics(), COUNT_BASES_DIST, (int) modelToViewSeqIndex(itsDragStartBase).getOligoY(),
            itsMaxXPos, maxy);
      } else {

        drawSelectedArea(getGraphics(), COUNT_BASES_DIST, (int) modelToViewSeqIndex(itsDragStartBase).getOligoY(),
            (int) modelToViewSeqIndex(itsDragEndBase).getX(), (int) modelToViewSeqIndex(itsDragEndBase).getOligoY());
      }
    } else if (((modelToViewSeqIndex(itsDragStartBase).getLineNumber()) >
        (value + itsLinesPerPage - 1))) { //if line num of itsDragStartBase
      // is too large.

      int maxy = 423;
      // If the selection starts below the view, it is collapsed the same way.
      drawSelectedArea(getGraphics(), COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST);
    } else if (((modelToViewSeqIndex(itsDragEndBase).getLineNumber()) >
        (value + itsLinesPerPage - 1))) {

      // Only the end is below the view, so the highlight runs from the start base to the right
      // edge at a fixed bottom y.
      drawSelectedArea(getGraphics(), (int) modelToViewSeqIndex(itsDragStartBase).getX(),
          (int) modelToViewSeqIndex(itsDragStartBase).getOligoY(), itsMaxXPos, 423);
    } else {

      // Both ends are visible, so the highlight spans them directly.
      drawSelectedArea(getGraphics(), (int) modelToViewSeqIndex(itsDragStartBase).getX(),
          (int) modelToViewSeqIndex(itsDragStartBase).getOligoY(), (int) modelToViewSeqIndex(itsDragEndBase).getX(),
          (int) modelToViewSeqIndex(itsDragEndBase).getOligoY());
    }

    this.repaint();
  }

  /**
   * <p>
   * This method scroll the base panel according to oligo by traversing the
   * olign image data list.
   * </p>
   *
   * @param viewPort
   */
  public void scrollBaseToVisibleOligo(JViewport viewPort) {

    // Uses the first entry's 1-based start. An empty list leaves 0, which shows the top of the
    // sequence.
    int startPos = 0;
    Iterator listIter = itsImageDataList.iterator();

    if (listIter.hasNext()) {
      ImageData id = (ImageData) listIter.next();
      startPos = id.getStartPos() - 1;
    }

    int value = 0;

    // For example, start 121 at 50 per line gives startPos 120 and ceil(2.4) = 3, so itsStartBase
    // = 50 * 2 = 100.
    if (startPos < itsBasesPerLine) {
      value = 1;
    } else
      value = (int) Math.ceil((double) startPos / (double) itsBasesPerLine);

    if (value == 0)
      value = 1;

    itsStartBase = itsBasesPerLine * (value - 1);
    itsEndBase = itsStartBase + itsBasesPerPage;

    this.repaint();

  }

  /**
   * <p>This method sets the dimension different properties to screen.
   * </p>
   *
   * @param g
   */
  private void setProperties(Graphics g) {

    // Same font-size rule as init, so painting and init measure with the same font.
    String version = System.getProperty("java.version");
    int fSize = 12;

    if (Application.OS_NAME == 1 && version.startsWith("1.4")) {

      fSize = 15;
    }

    Font f = new Font("monospaced", Font.PLAIN,
        fSize);

    g.setFont(f);

    // The metrics come from the Graphics being painted, which can differ from the component
    // metrics taken in init.
    itsFontMetrics = g.getFontMetrics(f);

    itsCharWidth = itsFontMetrics.charWidth('A');

    itsCharHeight = getCharHeight();

    // Recomputed on every paint because COUNT_BASES_DIST, a static, or the char width may have
    // changed.
    itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine * itsCharWidth) +
        ((itsBlocksPerLine - 1) * itsCharWidth);

    setBackground(Color.white);
  }

  /**
   * <p>
   * This method return the char height of graphics device
   * </p>
   *
   * @return
   */
  public int getCharHeight() {

    // Reads whatever metrics were last stored, which drawBases may have replaced with bold
    // metrics.
    return (itsFontMetrics.getAscent() + itsFontMetrics.getDescent() +
        itsFontMetrics.getLeading()) + DIST_BET_LINES;
  }

  public void mouseDragged(MouseEvent e) {

  }

  /**
   * <p>
   * This method is used to invoke specific method in mouse move, decided by
   * ViewHandler.
   * </p>
   *
   * @param e
   */
  public void mouseMoved(MouseEvent e) {

    // No handler exists until the first paint.
    if(itsViewHandler == null) return;

    itsViewHandler.MouseMotionHandler(e.getX(), e.getY());
  }

  public void mouseClicked(MouseEvent e) {

  }

  public void mouseEntered(MouseEvent e) {

  }

  public void mouseExited(MouseEvent e) {

  }

  /**
   * <p>
   * Set the coorinates of the mouse pressed event.
   * </p>
   *
   * @param me
   */
  public void mousePressed(MouseEvent me) {

    // Presses outside the base range are ignored completely, including popup triggers.
    if (!isMouseWithinBounds(me)) return;

    // After showing the popup, the press still starts a selection.
    if (me.isPopupTrigger()) {

      showPopUpMenu(me);

    }

    isHighlighted = true;

    itsIniX = me.getX();
    itsIniY = me.getY();

    itsDragStartBase = viewToModel((float) itsIniX, (float) itsIniY).getBaseIndex();

    isStartBaseBelow = false;

    // Snaps both coordinates down to multiples of the char width, e.g. x 100 with width 7 becomes
    // 98; y is snapped with the width too.
    int x = (itsIniX / itsCharWidth) * itsCharWidth;
    int y = (itsIniY / itsCharWidth) * itsCharWidth;
    // Keeps the replaced start so copy() can read it.
    itsCopyStarPrvValue = itsCopyStartBase;
    itsCopyStartBase = viewToModel((float) x, (float) y).getBaseIndex();

  }

  /**
   * <p>
   * Set the coorinates of the mouse released event and remember the selected
   * end base.
   * </p>
   *
   * @param me
   */
  public void mouseReleased(MouseEvent me) {

    // Unlike mousePressed, there is no bounds check here.
    if (me.isPopupTrigger()) {

      showPopUpMenu(me);

    }

    itsDragEndBase = viewToModel((float) me.getX(), (float) me.getY()).getBaseIndex();

    int x = (me.getX() / itsCharWidth) * itsCharWidth;
    int y = (me.getY() / itsCharWidth) * itsCharWidth;
    // Keeps the replaced end for copy().
    itsCopyEndPrvValue = itsCopyEndBase;
    itsCopyEndBase = viewToModel((float) x, (float) y).getBaseIndex();

  }

  /**
   * <p>
   * This method converts model location to view location
   * </p>
   *
   * @param m
   * @return
   */
  public BaseIndices modelToViewSeqIndex(int m) {

    int length = itsBases.length();

    // Negative indices clamp to 0, and anything past the end becomes length + 1.
    if (m < 0) {
      m = 0;
    }

    if (m > length) {
      m = length + 1;
    }

    BaseIndices bi = new BaseIndices();

    bi.setBaseIndex(m);

    bi.setLineNumber((int) m / itsBasesPerLine);
    bi.setBlockNumber(((int) m / itsBasesPerBlock) - (bi.getLineNumber() * itsBlocksPerLine));
    bi.setBasesPerBlock(itsBasesPerBlock);
    bi.setCharWidth(itsCharWidth);
    bi.setBasesPerLine(itsBasesPerLine);
    bi.setInsertIndex(m % itsBasesPerBlock);

    int x1 = bi.getBlockNumber() + bi.getInsertIndex() + (bi.getBlockNumber() * itsBasesPerBlock);

    bi.setX((x1 * itsCharWidth) + COUNT_BASES_DIST);

    int vln = 0;

    // The view line counts lines from itsStartBase, e.g. start 100, m 173 gives 1; it is -1
    // outside the window.
    if ((m >= itsStartBase) && (m <= itsEndBase)) {

      for (int i = itsStartBase; i < itsEndBase; i = i + itsBasesPerLine) {

        if ((m >= i) && (m <= i + itsBasesPerLine - 1)) {

          break;
        } else {

          ++vln;
        }
      }

    } else {

      vln = -1;
    }

    bi.setViewLineNumber(vln);
    bi.setY(((vln + 1) * itsCharHeight));

    int oigoy = 0;

    // Oligo y uses two text rows per line when both strands are shown; in single-stranded mode an
    // off-window line gets no MIN_OFFSET.
    if (isDoubleStranded) {

      if (vln > 0) {

        oigoy = ((vln) * (itsCharHeight * 2)) + MIN_OFFSET;

      } else {
        oigoy = (vln * (itsCharHeight * 2)) + MIN_OFFSET;
      }

    } else {

      if (vln < 0) {
        oigoy = (vln * itsCharHeight);
      } else {
        oigoy = (vln * itsCharHeight) + MIN_OFFSET;
      }
    }

    bi.setOligoY(oigoy);

    return bi;
  }

  /**
   * <p>
   * This method converts view location to model location
   * </p>
   */
  public BaseIndices viewToModel(float x, float y) {

    BaseIndices bi = new BaseIndices();

    // yPos is measured from the first text row.
    int yPos = ((int) y - MIN_OFFSET);

    int lineNum = (int) (y / itsCharHeight);

    if (y >= MIN_OFFSET) {

      if ((yPos % itsCharHeight) > 0) {

        lineNum = yPos / itsCharHeight;
      }

      if (lineNum < 0) {
        lineNum = 0;
      }

      if (isDoubleStranded) {

        // With both strands shown, each line takes two rows, so yPos is divided by twice the
        // height.
        lineNum = yPos / (2 * itsCharHeight);
      }

    } else {

      // Above the first row the line is -1, which moves baseIndex back by a whole line.
      lineNum = -1;
    }

    int y1 = COUNT_BASES_DIST + 1;

    int offsetCount = 0;
    int x2 = COUNT_BASES_DIST;
    int insIndex = 0;

    int blkNumber = 0;

    // Each block spans basesPerBlock characters followed by a one-character gap. With width 7,
    // 10-base blocks and an x start of 50, x 140 passes block 0 (50-120), lands in block 1
    // (127-197) at (140-127)/7 = 1, and gives offset 11.
    for (int i = 0; i < itsBlocksPerLine; i++) {

      if (i > 0) {

        x2 = x2 + (itsBasesPerBlock * itsCharWidth) + itsCharWidth;
      }

      int x3 = x2 + (itsBasesPerBlock * itsCharWidth);

      if ((x >= x2) && (x <= x3)) {

        insIndex = (int) (x - x2) / itsCharWidth;
        break;
      } else if (x < x2) {

        // A point in a gap or the left margin stops at the first base of the next block;
        // offsetCount keeps the blocks already passed.
        blkNumber = 0;
        insIndex = 0;
        break;
      } else {

        ++blkNumber;
        offsetCount += itsBasesPerBlock;
      }
    }

    // An x past the last block leaves offsetCount at a full line, which points at the first base
    // of the next line.
    int baseIndex = itsStartBase + (lineNum * itsBasesPerLine) + offsetCount + insIndex;

    //If the base position is beyond the region of view then these strand lines are not counted. Just use -1 for them.
    int viewLineNo = 0;

    // -1 marks an index outside the visible window.
    if ((baseIndex >= itsStartBase) && (baseIndex <= itsEndBase)) {

      for (int i = itsStartBase; i < itsEndBase; i = i + itsBasesPerLine) {

        if ((baseIndex >= i) && (baseIndex <= i + itsBasesPerLine + 1)) {

          break;
        } else {

          ++viewLineNo;
        }
      }

    } else {

      viewLineNo = -1;
    }

    bi.setBlockNumber(blkNumber);
    bi.setLineNumber(lineNum);
    bi.setViewLineNumber(viewLineNo);
    bi.setInsertIndex(insIndex);
    bi.setBaseIndex(baseIndex);
    bi.setX(x);
    bi.setY(y);

    return bi;
  }

  /**
   * <p>
   * This method is used for copying the mouse selected area data into clipboard.
   * </p>
   */
  public void copy() {

    // Uses the previous press and release values, shifted by one. For example, Prv values 10 and
    // 30 copy substring [11, 31), clipped to the sequence length.
    int startpos = Math.min(itsCopyEndPrvValue, itsCopyStarPrvValue) + 1;
    int endpos = Math.min(Math.max(itsCopyEndPrvValue, itsCopyStarPrvValue) + 1, itsBases.length());

    if (startpos < 0) {
      startpos = 0;
    }
    if (endpos > itsBases.length()) {
      endpos = itsBases.length();
    }

    String s = new String(itsBases.substring(startpos, endpos));

    // After selectAllBases the whole sequence is copied once, and the flag is cleared.
    if (isSelectAll) {
      s = itsBases.substring(0, itsBases.length());
      isSelectAll = false;
    }

      // Writes straight to the system clipboard and is both content and owner.
      Clipboard cb = this.getToolkit().getSystemClipboard();

      StringSelection st = new StringSelection(s);

      cb.setContents(st, st);

  }

  /**
   * <p>
   * This method is used for selecting the all the bases present on the screen.
   * </p>
   */
  public void selectAllBases() {

    // Both copy() and drawSelectedArea read this flag.
    isSelectAll = true;

    int y1 = COUNT_BASES_DIST + 1;
    // The selection runs from the y of base 1 at the left margin to itsMaxXPos, then scrollBases
    // redraws it for the current viewport.
    int y = (int) modelToViewSeqIndex(1).getY();
    int x = itsMaxXPos;
    int y2 = y + ((itsLinesPerPage + 1) * (itsBasesPerLine));

    // Drag bounds cover base 1 to the end, which scrollBases uses to place the highlight.
    itsDragStartBase = 1;
    itsDragEndBase = itsBases.length();

    int x1 = (int) ((COUNT_BASES_DIST / itsCharWidth) * itsCharWidth);

    drawSelectedArea(getGraphics(), y1, y, x, y2);

    scrollBases(itsViewport);
  }

  /**
   * <p>
   * This method insert the gap after specified number of bases.
   * user can specify the number of bases per block(either 3 or 10)
   * </p>
   *
   * @param str string
   * @return
   */
  public StringBuffer makeGappedString(String str) {

    String tempstr = str;
    int len = tempstr.length();

    int startindx = 0;

    StringBuffer sb = new StringBuffer();

    // Appends a space after every block, including the last. With 10-base blocks, 12 bases become
    // "ACGTACGTAC GT "; an empty string stays empty.
    for (startindx = 0; startindx < len; startindx += itsBasesPerBlock) {
      sb.append(tempstr.substring(startindx, (int) Math.min(startindx + itsBasesPerBlock, len)));
      sb.append(" ");
    }

    return sb;
  }

  /*
  * This method returns complement base strand.
  */
  public String complement(String s) {

    // Swaps A/T and G/C base by base, keeping case. Other characters such as spaces or N are
    // unchanged, and the order is not reversed.
    StringBuffer sb = new StringBuffer(s);

    for (int i = 0; i < sb.length(); i++) {

      char ch = sb.charAt(i);

      switch (ch) {
        case 'A':
          sb.setCharAt(i, 'T');
          break;
        case 'T':
          sb.setCharAt(i, 'A');
          break;
        case 'G':
          sb.setCharAt(i, 'C');
          break;
        case 'C':
          sb.setCharAt(i, 'G');
          break;
        case 'a':
          sb.setCharAt(i, 't');
          break;
        case 't':
          sb.setCharAt(i, 'a');
          break;
        case 'g':
          sb.setCharAt(i, 'c');
          break;
        case 'c':
          sb.setCharAt(i, 'g');
          break;
      }
    }

    return sb.toString();
  }

  /**
   * <p>
   * sets the bonds between upper and lower strands and repaints the screen.
   * </p>
   *
   * @param val boolean
   */
  public void setDoubleStranded(boolean val) {

    isDoubleStranded = val;

    // Rerunning setBasesPerBlock recomputes lines per page for the new mode, updates the parent's
    // line count and repaints.
    setBasesPerBlock(itsBasesPerBlock);
  }

  /**
   * <p>
   * checks whether upper and lower strands are bonded.
   * </p>
   */
  public boolean isDoubleStranded() {

    return isDoubleStranded;
  }

  /**
   * <p>This methid is used for highlight the selected portion with the specific rectangle area
   * defined by starting point and ending point.
   * </p>
   *
   * @param x1 int
   * @param y1 int
   * @param x2 int
   * @param y2 int
   */
  public void drawSelectedArea(Graphics g, int x1, int y1, int x2, int y2) {

    // Nothing changes unless both x values lie between COUNT_BASES_DIST and itsMaxXPos and the
    // indices are in range; the rectangles then keep their old bounds.
    int srtIndex = viewToModel((float) x1, (float) y1).getBaseIndex();
    int endIndex = viewToModel((float) x2, (float) y2).getBaseIndex();

    if ((x1 <= itsMaxXPos) && (x2 <= itsMaxXPos) && (x1 >= COUNT_BASES_DIST) && (x2 >= COUNT_BASES_DIST) && (srtIndex >=
        0) && (endIndex <= itsBases.length())) {

      // findout the x co-odinate which is multiple of the block width
      x1 = (int) ((x1 / itsCharWidth) * itsCharWidth);

      if (isSelectAll) {
        // Select-all forces the left edge to the first block.
        x1 = COUNT_BASES_DIST;
      }

      x2 = (int) ((x2 / itsCharWidth) * itsCharWidth);

      BaseIndices bi1 = viewToModel((float) x1, (float) y1);
      // getActualY gives the top of the start line's highlight.
      int actual_y = getActualY(x1, y1);

      BaseIndices bi2 = viewToModel((float) x2, (float) y2);

      int srtLineNum = bi1.getLineNumber();
      int endLineNum = bi2.getLineNumber();

      int rec_height = 0;
      // For example, height 20 and gap 5 give 20 - 2 + 3 = 21; the value doubles when both strands
      // are shown.
      rec_height = itsCharHeight - (DIST_BET_LINES / 2);
      rec_height = rec_height + 3;

      if (isDoubleStranded) {
        rec_height = rec_height * 2;
      }

      if (srtLineNum == endLineNum) {

        // On one line a single rectangle covers x1 to x2 in either drag direction, and the other
        // two are emptied.
        if (x2 >= x1) {
          itsFirstRec = new Rectangle(x1, actual_y, Math.abs(x2 - x1), rec_height);
        } else {
          itsFirstRec = new Rectangle(x2, actual_y, Math.abs(x2 - x1), rec_height);
        }

        itsMidRec = new Rectangle(0, 0, 0, 0);

        itsLastRec = new Rectangle(0, 0, 0, 0);

        this.repaint();

      } else {

        // Dragging down, the first line is covered from x1 to the right edge; dragging up, from
        // the left margin to x1.
        if (endLineNum > srtLineNum) {
          itsFirstRec = new Rectangle(x1, actual_y, (itsMaxXPos - x1), rec_height);
        } else {
          itsFirstRec = new Rectangle(COUNT_BASES_DIST, actual_y, Math.abs(COUNT_BASES_DIST - x1), rec_height);
        }

        int diff = (Math.abs(endLineNum - srtLineNum)) - 1;
        int midrec_height = 0;

        if (diff >= 1) {

          if (isDoubleStranded) {

            midrec_height = ((2 * itsCharHeight) * diff);
          } else {
            midrec_height = (itsCharHeight * diff);
          }
        }

        // Dragging down, the middle block sits under the start line; dragging up, it sits under
        // the end line.
        if (endLineNum > srtLineNum) {

          itsMidRec = new Rectangle(COUNT_BASES_DIST, actual_y + rec_height, (itsMaxXPos - COUNT_BASES_DIST), midrec_height);
        } else {

          if (isDoubleStranded) {

            itsMidRec = new Rectangle(COUNT_BASES_DIST, (getActualY(x2, y2) - 2) +
                rec_height, (itsMaxXPos - COUNT_BASES_DIST), midrec_height);
          } else {
            itsMidRec = new Rectangle(COUNT_BASES_DIST, (getActualY(x2, y2) - 1) +
                rec_height, (itsMaxXPos - COUNT_BASES_DIST), midrec_height);
          }
        }

        // Dragging down, the last line is covered from the margin to x2; dragging up, from x2 to
        // the right edge.
        if (endLineNum > srtLineNum) {

          if (isDoubleStranded) {

            itsLastRec = new Rectangle(COUNT_BASES_DIST, getActualY(COUNT_BASES_DIST, y2) + 2,
                (x2 - COUNT_BASES_DIST), rec_height);

          } else {

            itsLastRec = new Rectangle(COUNT_BASES_DIST, getActualY(COUNT_BASES_DIST, y2) + 1,
                (x2 - COUNT_BASES_DIST), rec_height);
          }
        } else {

          if (isDoubleStranded) {

            itsLastRec = new Rectangle(x2, getActualY(COUNT_BASES_DIST, y2) - 2,
                (itsMaxXPos - x2), rec_height);

          } else {

            itsLastRec = new Rectangle(x2, getActualY(COUNT_BASES_DIST, y2) - 1,
                (itsMaxXPos - x2), rec_height);
          }
        }

        this.repaint();

      }
    }
  }

  /**
   * <p>
   * Method is called whenever resize event is occured. After resizing the panel
   * it sets the number of lines,  blocks per line, and bases per block etc.
   * </p>
   *
   * @param evt
   */
  public void resize(ComponentEvent evt) {

    // The layout is taken from the event's component, not from this panel.
    Rectangle r = evt.getComponent().getBounds();

    Dimension min = getMinSize();

    // A too-small parent is enlarged to the minimum, but the layout below still uses the old
    // bounds.
    if (r.width < min.width || r.height < min.height) {

      itsParent.setSize(min.width, min.height);
    }

    //find out reaming width in pixels, leaving 20 pixels at the right.

    int availableWidth = (int) (r.getWidth()) - 20;

    // A block is its bases plus one gap character. For example, width 500, char width 7 and
    // 10-base blocks give (480 - 50) / 77 = 5 blocks.
    int oligowidth_block = (itsBasesPerBlock * itsCharWidth) + itsCharWidth;
    int remainwidth = availableWidth - COUNT_BASES_DIST;

    //get blocks per line
    int blockspline = (remainwidth / oligowidth_block);

    // If no block fits, the previous layout is kept, because a zero bases-per-line would break the
    // divisions in modelToViewSeqIndex.
    if (blockspline != 0) {

      itsBlocksPerLine = blockspline;

      itsBasesPerLine = (itsBlocksPerLine * itsBasesPerBlock);

      itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine * itsCharWidth) +
          ((itsBlocksPerLine - 1) * itsCharWidth);
    }

    // Neither a repaint nor the parent's line count is updated here.
    itsLinesPerPage = (int) ((r.getHeight()) - TOP_OFFSET) / itsCharHeight;

    if (isDoubleStranded) {

      itsLinesPerPage = itsLinesPerPage / 2;
    }

    itsBasesPerPage = itsLinesPerPage * (itsBasesPerBlock * itsBlocksPerLine);

    itsEndBase = itsStartBase + itsBasesPerPage;
  }

  /**
   * <p>This method returns the minimum size of the screen.
   * </p>
   *
   * @return
   */
  public Dimension getMinSize() {

    // For example, char width 7 and margin 50 give a width of 406 + 50 = 456.
    int width = (58 * itsCharWidth) + COUNT_BASES_DIST;

    int height = ((15 * (itsCharHeight)) + TOP_OFFSET) + 30;

    return new Dimension(width, height);
  }

  /**
   * <p>This method sets the given number of bases per block.
   * </p>
   *
   * @param ch int
   */

  public void setBasesPerBlock(int ch) {

    itsBasesPerBlock = ch;

    // Uses the parent's bounds, not this panel's.
    Rectangle r = itsParent.getBounds();

    int availableWidth = (int) (r.getWidth()) - 20;

    int oligowidth_block = (itsBasesPerBlock * itsCharWidth) + itsCharWidth;
    int remainwidth = availableWidth - COUNT_BASES_DIST;

    //get blocks per line
    itsBlocksPerLine = (remainwidth / oligowidth_block);

    // getLinesCount multiplies block size by block count itself, so it already sees the new values
    // even though itsBasesPerLine is updated only afterwards.
    itsParent.setLinesCount(getLinesCount());

    itsParent.validate();

    //get the number of bases per line
    itsBasesPerLine = (itsBlocksPerLine * itsBasesPerBlock);

    itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine * itsCharWidth) +
        ((itsBlocksPerLine - 1) * itsCharWidth);

    itsLinesPerPage = (int) ((r.getHeight()) - TOP_OFFSET) / itsCharHeight;

    // One extra line is counted so a partly visible line at the bottom is still painted.
    itsLinesPerPage = itsLinesPerPage + 1;

    if (isDoubleStranded) {

      itsLinesPerPage = itsLinesPerPage / 2;
    }

    itsBasesPerPage = itsLinesPerPage * itsBasesPerLine;

    itsEndBase = itsStartBase + itsBasesPerPage;

    repaint();
  }

  /**
   * @param x int
   * @param y int
   * @return
   */
  public int getActualY(int x, int y) {

    int actual_y = 0;

    actual_y = viewToModel((float) x, (float) y).getLineNumber();

    if (isDoubleStranded) {
      actual_y = (actual_y * itsCharHeight * 2) + 20 + ((int) DIST_BET_LINES / 2) - 2;
    } else {
      actual_y = (actual_y * itsCharHeight) + 20 + ((int) DIST_BET_LINES / 2) + 1;
    }

    return actual_y;
  }

  /**
   * <p>
   * This method sets the sequence bases
   * </p>
   *
   * @param s
   */
  public void setBases(String s) {

    // Only stores the string; the parent's line count changes when setBasesPerBlock runs, and the
    // next paint shows the new bases.
    itsBases = s;
  }

  public void setRepeatMaskList(List l) {

    // Keeps the given list, which is read on every paint.
    itsRepeatMaskList = l;
  }

  /**
   * <p>
   * This method put the oligo image data into list object which will be used later
   * for drawing the oligos in the view.
   * </p>
   *
   * @param l
   */
  public void setImageDataList(List l) {

    itsImageDataList = l;

    // Every copy action except Copy Sequence starts disabled, and only types present in the list
    // turn them back on.
    itsCopyProbe.setEnabled(false);
    itsCopySensePrimer.setEnabled(false);
    itsCopyAntiSensePrimer.setEnabled(false);
    itsCopyAmplicon.setEnabled(false);

    for (int i = 0; i < itsImageDataList.size(); i++) {

      ImageData id = (ImageData) itsImageDataList.get(i);

      switch (id.getType()) {

        // primer
        case 0:
          // Type 0 enables both primer copies and the amplicon.
          itsCopySensePrimer.setEnabled(true);
          itsCopyAntiSensePrimer.setEnabled(true);
          itsCopyAmplicon.setEnabled(true);
          break;

        // probe types
        case 1:
        case 2:
        case 3:
        case 4:
          // Types 1 to 4 enable the probe and amplicon copies; any other type enables nothing.
          itsCopyProbe.setEnabled(true);
          itsCopyAmplicon.setEnabled(true);
          break;

      }

    }

  }

  public List getImageDataList() {

    return itsImageDataList;
  }

  public String getBases() {

    return itsBases;
  }

  /**
   * <p>
   * This method set the tool tip string
   * </p>
   *
   * @param s
   */
  public void setToolTipString(String s) {

    // Changes only the value returned by getToolTipText, without calling setToolTipText.
    itsToolTipText = s;
  }

  public int getLinesPerPage() {

    return itsLinesPerPage;
  }

  public int getMaxXPos() {

    return itsMaxXPos;
  }

  public int getCharWidth() {

    return itsCharWidth;
  }

  /**
   * <p>
   * This method set the tool tip  for this view as the input parameter comes.
   * </p>
   */
  public void setToolTipTextForView(String s) {

    itsToolTipText = s;

    setToolTipText(s);
  }

  /**
   * <p>
   * Return the tool tip string
   * </p>
   */
  public String getToolTipText() {

    // Returns the same stored text wherever the mouse is; it is null until one of the setters
    // runs.
    return itsToolTipText;
  }

  public int getBasesLength() {

    return itsBases.length();
  }

  /**
   * <p>
   * Check whether cursor is positioned over base or not
   * </p>
   *
   * @param me
   * @return
   */
  private boolean isMouseWithinBounds(MouseEvent me) {

    BaseIndices bi = viewToModel(me.getX(), me.getY());

    int ind = bi.getBaseIndex();

    // Index equal to the length still counts as inside.
    if (ind > itsBases.length()) {
      return false;
    }

    if (ind < 0) {
      return false;
    }

    return true;
  }

  /**
   * <p>
   * This method initialize the popup menu for this panel
   * </p>
   */
  private void initPopUp() {

    itsPopupMenu = new JPopupMenu();

    // Only the sequence, probe and amplicon actions go into this menu.
    itsPopupMenu.add(itsCopyBases);
    itsPopupMenu.add(itsCopyProbe);
    itsPopupMenu.add(itsCopyAmplicon);

    itsPopupMenu.setInvoker(this);
  }

  /**
   * <p>
   * This method shows the popup menu
   * </p>
   *
   * @param me
   */
  private void showPopUpMenu(MouseEvent me) {

    // An empty sequence shows no menu.
    if (itsBases.length() == 0) return;

    isPopPupVisible = true;

    // The popup is placed at the event position converted to the root component's coordinates.
    me = SwingUtilities.convertMouseEvent(this, me, SwingUtilities.getRoot(this));

    itsPopupMenu.setVisible(true);
    itsPopupMenu.setLocation(me.getX(), me.getY());

    isPopPupVisible = false;
  }

  public int scrollBaseToVisibleOligo() {

    int startPos = 0;

    // Picks the first entry whose type is not 5; if none exists, startPos stays 0.
    for (Iterator iter = itsImageDataList.iterator(); iter.hasNext();) {

      ImageData id = (ImageData) iter.next();

      // type 5 entries are skipped
      if(id.getType() != 5) {
        startPos = id.getStartPos() - 1;
        break;
      }
    }

    int value = 0;

    // Returns a 1-based line number without moving the view, e.g. start 121 at 50 per line gives
    // 3, and start 30 gives 1.
    if (startPos < itsBasesPerLine) {
      value = 1;
    } else
      value = (int) Math.ceil((double) startPos / (double) itsBasesPerLine);

    return value;
  }

  public void removeSelection() {

    // Clears the rectangles and drag bounds but leaves isHighlighted set.
    itsFirstRec = new Rectangle(0, 0, 0, 0);
    itsMidRec = new Rectangle(0, 0, 0, 0);
    itsLastRec = new Rectangle(0, 0, 0, 0);

    itsDragEndBase = 0;

    itsDragStartBase = 0;

    repaint();
  }

  public boolean isMoreThanOnePage() {

    if (itsBases.length() > itsBasesPerPage) {

      return true;
    }

    return false;
  }

  public int getBasesPerLine() {

    return itsBasesPerLine;
  }

  public int getBlocksPerLine() {

    return itsBlocksPerLine;
  }

  /**
   * <p>
   * This method returns the bases for given type (0 primer, 1 probe, 6 span
   * between the sense and anti-sense primers)
   * </p>
   *
   * @param type
   * @param isSense
   * @return
   */
  private String getBasesFor(int type, boolean isSense) {

    String result = "";

    // Type 6 takes the span from the forward primer's first base to the reverse primer's start
    // inclusive. Both type-0 primers must exist, since getPrimerImageData returns null when one is
    // missing.
    if(type == 6) {

      ImageData fImageData = getPrimerImageData(type, true);
      ImageData rImageData = getPrimerImageData(type, false);

      int startValue = fImageData.getStartPos() - 1;

      int endValue = rImageData.getStartPos();

      result = itsBases.substring(startValue, endValue);

      return result;
    }

    for (int i = 0; i < itsImageDataList.size(); i++) {

      int ttype = -1;
      ImageData id = (ImageData) itsImageDataList.get(i);

      // Types 0 and 1 to 4 map to 0 and 1; any other type stays -1 and never matches.
      switch (id.getType()) {

        case 0:
          ttype = 0;
          break;

        case 1:
        case 2:
        case 3:
        case 4:
          ttype = 1;
          break;

        default:
      }

      // The loop stops at the first type-0 entry that is sense when isSense is requested, or at
      // any antisense type-0 entry, whichever comes first.
      if (ttype == type && type == 0) {

        if (id.isSense() && isSense) {
          // A sense entry's start is its first base, so it takes [start - 1, start - 1 + length).
          result = itsBases.substring(id.getStartPos() - 1, (id.getStartPos() + id.getLength()) - 1);
          break;
        } else if (!id.isSense()) {
          // An antisense entry's start is its last base. For example, start 120 and length 20 take
          // [100, 120), which are bases 101 to 120.
          result = itsBases.substring(id.getStartPos() - id.getLength(), id.getStartPos());
          break;
        }
      } else if (ttype == type && ttype == 1) {

        if (id.isSense()) {
          // Every probe is appended with a ';' separator.
          result = result + itsBases.substring(id.getStartPos() - 1, (id.getStartPos() + id.getLength()) - 1) + ";";
        } else {
          result = result + itsBases.substring(id.getStartPos() - id.getLength(), id.getStartPos()) + ";";
        }
      }
    }

    // Only the trailing separator is removed.
    if (result.lastIndexOf(";") > -1) {
      result = result.substring(0, result.lastIndexOf(";"));
    }

    return result;
  }

  /**
   * <p>
   * This method return the image data for the primer on particular base strand.
   * </p>
   * @param type
   * @param isFsense
   * @return
   */
  private ImageData getPrimerImageData(int type, boolean isFsense) {

    for (int i = 0; i < itsImageDataList.size(); i++) {

      ImageData id = (ImageData) itsImageDataList.get(i);

      if(id.getType() == 0) {
        // Returns the first type-0 entry whose sense flag matches; the type argument is not read.
        if(isFsense == id.isSense()) {
          return id;
        }
      }
    }
    return null;
  }

  private String getBasesForLAMP(int type, boolean isSense) {

    String f3Str = "";
    String f2Str = "";
    String loopfStr = "";
    String f1Str = "";
    String b3Str = "";
    String b2Str = "";
    String loopbStr = "";
    String b1Str = "";
    String r1cStr = "";

    for (int i = 0; i < itsImageDataList.size(); i++) {

      ImageData id = (ImageData) itsImageDataList.get(i);

      String s = "";

      // Bases are cut with the same sense and antisense rules as getBasesFor, and entries are then
      // matched by comparing tooltips to bundle texts.
      if (id.isSense()) {
          s = itsBases.substring(id.getStartPos() - 1, (id.getStartPos() + id.getLength()) - 1);
      } else {
          s = itsBases.substring(id.getStartPos() - id.getLength(), id.getStartPos());
      }

      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_F3_PRIMER"))) {
        // Each line is the bundle label, two tabs and the bases; a later entry with the same
        // tooltip replaces an earlier one.
        f3Str = MenuBundle.getValue("F3_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_F2_PRIMER"))) {
        f2Str = MenuBundle.getValue("F2_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_F1C_PRIMER"))) {
        f1Str = MenuBundle.getValue("F1C_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_LOOPF_PRIMER"))) {
        loopfStr = MenuBundle.getValue("LOOPF_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_B3_PRIMER"))) {
        b3Str = MenuBundle.getValue("B3_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_B2_PRIMER"))) {
        b2Str = MenuBundle.getValue("B2_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_B1C_PRIMER"))) {
        b1Str = MenuBundle.getValue("B1C_LABEL")+"\t\t"+s +"\n";
      }
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_LOOPB_PRIMER"))) {
        loopbStr = MenuBundle.getValue("LOOPB_LABEL")+"\t\t"+s+"\n";
      }
    }

    // Roles are listed in a fixed order whatever the list order is; a missing role adds nothing.
    return f3Str +
      b3Str +
      loopfStr +
      loopbStr +
      f2Str +
      f1Str +
      b2Str +
      b1Str;
  }

  private String getAmpliconBasesForLAMP() {

    int f2Inx = -1, b2Inx = -1;

    for (int i = 0; i < itsImageDataList.size(); i++) {

      ImageData id = (ImageData) itsImageDataList.get(i);

      // Both F2 and B2 entries must be present; if either is missing, its index stays -1 and the
      // substring call throws.
      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_F2_PRIMER"))) {
        f2Inx = id.getStartPos();
      }

      if (id.getToolTip().equals(MenuBundle.getValue("TOOLTIP_B2_PRIMER"))) {
        b2Inx = id.getStartPos();
      }
    }

    // Converts the 1-based F2 start to 0-based and includes the base at B2's start position.
    return itsBases.substring(f2Inx -1, b2Inx);
  }

}
