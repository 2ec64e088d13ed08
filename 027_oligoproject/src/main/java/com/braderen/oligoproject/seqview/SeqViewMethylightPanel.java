/*
 * Renders a sequence panel in which bases inside CpG regions are drawn green, C-G dinucleotides
 * inside them red, and bases outside black, as numbered rows of gapped blocks. setCpGDataList
 * sorts the regions and setBases stores the sequence. drawBases then copies region starts and ends
 * into parallel lists and asks getStringForRegionsInOneLine for each row's gapped text with '#'
 * before each region start and '*' after each region end. It splits that text on the markers and
 * hands each piece to drawCpGRegions, which colours it and overlays red CG pairs found by
 * getCGBasesString; drawBasesOld with drawCGBasesRed is a second drawing path. setBasesPerBlock
 * recomputes the row and page geometry these loops use, and the static itsStartFlag and the
 * instance isCGBasesContinued carry state from one row or call to the next, so rows must be drawn
 * in order.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JViewport;
import javax.swing.ToolTipManager;

/**
 * Adds CpG-region colouring on top of the avoid-region panel it extends, falling back to the
 * parent's drawing when no regions are set.
 */
public class SeqViewMethylightPanel extends SeqViewAvoidRegionsPanel {

  /**
   * Static, so one value is shared by every panel; drawCGBasesRed clears it after painting a
   * trailing C red because the next row opens with G.
   */
  public static boolean aNLineFlag = false;
  /**
   * Static and shared; drawCGBasesRed clears it after painting a leading G red that pairs with a C
   * ending the previous row.
   */
  public static boolean aNewLineFlag = false;
  /**
   * Set by getCGBasesString when a row's last base is C and the next row begins with G, so the
   * following call paints that leading G red; cleared once that call has checked it.
   */
  private boolean isCGBasesContinued = false;
  /**
   * Tells drawBases whether text after the last marker read lies inside a region: '#' sets it and
   * '*' clears it. It is static and never reset per row, so a trailing token with no marker after
   * it is coloured by whatever marker came last, possibly on an earlier row.
   */
  public static boolean itsStartFlag = false;

  public SeqViewMethylightPanel(ViewOligoPanel parent, int width,JViewport viewport) {
    super(parent, width, viewport);
    // Registering with the shared ToolTipManager lets Swing ask this panel for tooltip text as the
    // mouse moves over it.
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
   * Walks the regions with one iterator alongside the rows, asking the inherited makeGappedString
   * for each row's text and splitting it at the first '#' and, when a following region starts on
   * the same row, at the '*'. Pieces are drawn left to right, each starting where the previous
   * one's measured width ends, in black or green, with drawCGBasesRed painting CG pairs red.
   */
  public void drawBasesOld(Graphics g) {

    int y = 0 + 37;
    int cnt = 1;
    int size = 0;
    boolean status = false;
    int avoidStart = 0;
    boolean staplePosition = false;
    boolean matchStapleRegion = false;
    CpGIsland cpgObj = null;
    CpGIsland counterObj = null;
    int stapleStart = 0;
    boolean matchCpGRegion = false;
    int spaceIndex = 0;
    // listPos counts regions taken from itr, so it is one past cpgObj's index and get(listPos)
    // reads the start of the region after cpgObj.
    int listPos = 0;
    // Two iterators over the same list: stapleItr fills the start and end lists up front, while
    // itr advances through regions as rows are drawn.
    Iterator itr = itsCpGDataList.iterator();
    Iterator stapleItr = itsCpGDataList.iterator();
    List itsStapleRegionStartList = new ArrayList();
    List  itsStapleRegionEndList = new ArrayList();
    while (stapleItr.hasNext())
    {
      CpGIsland sObj = (CpGIsland)stapleItr.next();
      itsStapleRegionStartList.add((new Integer(sObj.getStartPosition())));
      itsStapleRegionEndList.add((new Integer(sObj.getEndPosition())));
    }
    // With no sequence there is nothing to copy or select, so both actions are disabled and
    // nothing is drawn.
    if(itsBases.length() == 0) {
        itsCopyAction.setEnabled(false);
        itsSelectAllAction.setEnabled(false);
        return;
    }
    itsSelectAllAction.setEnabled(true);
    // With no regions this path hands the whole page to the inherited drawing.
    if (itsCpGDataList.isEmpty()) {
      super.drawBases(g);
      return;
    }
    if (itr.hasNext()) { /*moving the iterator to the 1st element*/
      cpgObj = (CpGIsland)itr.next();
      listPos++;
    }
    // cpgObj is read without a null check because the isEmpty test above ensures itr yielded a
    // first region.
    int start = cpgObj.getStartPosition();
    int end   = cpgObj.getEndPosition();
    // Skips regions ending at or before the first visible base (itsStartBase + 1 in 1-based
    // terms); the last region is kept even if it also ends earlier.
    while (end <= (itsStartBase + 1)) { /*fetching the region*/
      if (itr.hasNext()) {
        cpgObj = (CpGIsland)itr.next();
        start = cpgObj.getStartPosition();
        end   = cpgObj.getEndPosition();
        listPos++;
      }
      else {
        break;
      }
    }
    // A region ending exactly on the first visible base means the page opens inside it, so drawing
    // starts in green.
    if (end == (itsStartBase + 1)) {
      g.setColor(new Color(0, 159, 0));
    }
    for (int k = itsStartBase; k < Math.min(itsEndBase, itsBases.length());
         k+= itsBasesPerLine) {
      // lineNum is the 1-based position of the row's first base and doubles as its printed label;
      // lineEnd is the 0-based exclusive end, which equals the 1-based position of the row's last
      // base.
      String lineNum = (k + 1 + "");
      int lineEnd = (int) Math.min( (double) k + itsBasesPerLine,
                                   itsBases.length());

      if (end < Integer.parseInt(lineNum)) { /*if region is before lineNum*/
        if (itr.hasNext()) {
          cpgObj = (CpGIsland)itr.next();
          listPos++;
          start = cpgObj.getStartPosition();
          end = cpgObj.getEndPosition();
        }
      }
      else {
        if (end == Integer.parseInt(lineNum)) { /*if region is present in the line*/
          // status marks that this row holds a region boundary; avoidStart 0 means the boundary is
          // an end, 1 a start.
          status         = true;
          avoidStart     = 0;
          if(listPos < itsStapleRegionStartList.size())
            stapleStart = Integer.parseInt(itsStapleRegionStartList.get(listPos).toString());
          if((stapleStart >= Integer.parseInt( lineNum)
              && stapleStart <= lineEnd)) {
            staplePosition = true;
            size = Math.abs(stapleStart -
                            Integer.parseInt( lineNum));
          }
        }
      }

      if (start >= Integer.parseInt( lineNum) && start <= (lineEnd)) { /*if the region starts in that line*/
        status = true;
        avoidStart = 1;
        // matchCpGRegion marks a region beginning on the row's first base, which later prefixes
        // '#' to the text and switches to green.
        if (start == Integer.parseInt( lineNum)) {
          matchCpGRegion = true;
        }
      }
      else if (start < Integer.parseInt(lineNum)
          && Integer.parseInt(lineNum) < end) {
        g.setColor(new Color(0, 159, 0));
        if ((end >= Integer.parseInt(lineNum))
            && end <= (lineEnd)) {
          avoidStart = 0;
          status = true;
          if (listPos < itsStapleRegionStartList.size())
            stapleStart = Integer.parseInt(itsStapleRegionStartList.get(listPos).
                                         toString());
          if (stapleStart >= Integer.parseInt(lineNum)
              && stapleStart <= (lineEnd)) {
            staplePosition = true;
            size = Math.abs(stapleStart -
                            Integer.parseInt(lineNum)) + 1;
          }
        }
      }
      // regionPos is the 1-based column of the boundary within the row: start - lineNum + 1 for a
      // start, end - lineNum + 2 for an end, one past the last region base. Example: lineNum 61
      // and start 65 give 5. After an end is placed the next region is fetched, so later rows test
      // against it.
      int regionPos;
      if (status == true) {
        if (avoidStart == 1) {
          regionPos = Math.abs(start - Integer.parseInt( lineNum)) + 1;
        }
        else {
          regionPos = Math.abs(end - Integer.parseInt( lineNum)) + 2;
          if (itr.hasNext()) { /*fetching the next region*/
            cpgObj = (CpGIsland)itr.next();
            listPos++;
            start = cpgObj.getStartPosition();
            end = cpgObj.getEndPosition();
          }
        }
      }
      else {
        regionPos = 0;
      }
      String regionString = "";
      String regionCpGInfo = "";

      // With a second boundary on the row (staplePosition) the three-argument makeGappedString
      // also receives its offset; otherwise regionPos is made 0-based, and 0 is passed unchanged
      // when the row has no boundary.
      if (staplePosition == true) {
        regionString = makeGappedString( (String) itsBases.substring(k, lineEnd), regionPos - 1,
                                    size).toString();
      }
      else {
        if (regionPos > 0) {
          regionString = makeGappedString( (String) itsBases.substring(k, lineEnd), regionPos - 1).
              toString();
        }
        else {
          regionString = makeGappedString( (String) itsBases.substring(k, lineEnd), regionPos).
              toString();
        }

      }
      String regionStringComp = complement(regionString);
      if (matchCpGRegion == true) {
        StringBuffer sb = new StringBuffer(regionString);
        sb.insert(0, '#');
        regionString = sb.toString();
        g.setColor(new Color(0, 159, 0));
        matchCpGRegion= false;
      }
      if (status == true) { /*printing the regionString in the appropriate line*/
        g.drawString(lineNum, 5, y);
        // n1 becomes the index of the first '#', or of the last '#' before the first '*' when a
        // staple marker is present, and n2 the index of that '*'.
        int n1 = 0;
        int n2 = 0;
        for (int i = 0; i < regionString.length(); i++) {
          if (staplePosition) {
            if (regionString.charAt(i) == '#') {
              n1 = i;
            }
            else if (regionString.charAt(i) == '*') {
              n2 = i;
              break;
            }
          }
          else {
            if (regionString.charAt(i) == '#') {
              n1 = i;
              break;
            }
          }
        }

        /**sets position to print for preceding nonCpG substring*/
        if (g.getColor().equals( new Color(0, 159, 0))) {
          // For a full row, tempStr2 holds the previous row's bases and tempStr the next row's,
          // letting drawCGBasesRed colour CG pairs split across row breaks; on the first row only
          // the next row is read, and on the last row tempStr stays empty.
          String tempStr = "";
          String tempStr2 = "";
          if (lineEnd > itsBasesPerLine) {
            if (lineEnd == itsBases.length()) {
              tempStr2 = itsBases.substring(lineEnd - (2 * itsBasesPerLine),
                                            lineEnd - itsBasesPerLine);
            }
            else {
              tempStr2 = itsBases.substring(lineEnd - (2 * itsBasesPerLine),
                                            lineEnd - itsBasesPerLine);
              if (lineEnd + itsBasesPerLine < itsBases.length()) {
                tempStr = itsBases.substring(lineEnd,
                                             lineEnd + itsBasesPerLine);
              }
            }
          }
          else {
            tempStr = itsBases.substring(lineEnd, lineEnd + itsBasesPerLine);
          }
          // When the region starts at base 1 and '#' leads the text, the marker character itself
          // is skipped.
          if (n1 == 0 && start == 1) {
           drawCGBasesRed(regionString.substring(n1 + 1), tempStr2, tempStr, g, y,
                      0);
          }
          else {
          drawCGBasesRed(regionString.substring(0, n1), tempStr2, tempStr, g, y,
                      0);
          }
        }
        else {
          g.drawString(regionString.substring(0, n1), 50, y);
        }
        if (isDoubleStranded) {
          g.drawString(regionStringComp.substring(0, n1), 50,
                       y + getCharHeight() - 5);
        }

        // The right edge of the pre-marker text becomes the x offset of the next piece drawn.
        Rectangle2D stringSize1 = g.getFontMetrics(g.getFont()).
            getStringBounds( (String) regionString.substring(0, n1), g);
        if (avoidStart == 1) {
          g.setColor(new Color(0, 159, 0));
        }
        else {
          g.setColor(Color.black);
        }
        if (staplePosition == true) {
            if(matchCpGRegion)
                g.setColor(new Color(0, 159, 0));
            else
                 g.setColor(Color.black);
          g.drawString(regionString.substring(n1 + 1, n2),
                       50 + Integer.parseInt(NumberFormat.getNumberInstance().
              format(stringSize1.getMaxX())), y);
          Rectangle2D stringSize2 = g.getFontMetrics(g.getFont()).
              getStringBounds( (String) regionString.substring(n1 + 1, n2), g);
          boolean staple_col = true;
          if (isDoubleStranded) {
            int lineEnd1 = (int) Math.min( (double) k + itsBasesPerLine,
                                          itsBases.length());
            regionString = complement(regionString);
            g.drawString( (String) regionString.substring(n1 + 1, n2), 50 +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize1.getMaxX())), y + getCharHeight() - 5);
          }
          if (staple_col == true) {
            g.setColor(new Color(0, 159, 0));
          }
          else {
            g.setColor(Color.black);
          }
          if (g.getColor().equals(new Color(0, 159, 0))) {
            int lineEnd1 = (int) Math.min( (double) k + itsBasesPerLine,
                                          itsBases.length());
            String tempStr = "";
            String tempStr1 = "";
            if (lineEnd1 > itsBasesPerLine) {
              tempStr1 = itsBases.substring(lineEnd, lineEnd + itsBasesPerLine);
            }
            drawCGBasesRed(regionString.substring(n2 + 1), tempStr,
                           tempStr1, g, y,
                           Integer.parseInt(NumberFormat.getNumberInstance().
                                            format(stringSize1.getMaxX())) +
                           Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize2.getMaxX())));
          }
          else {
            g.drawString( (String) regionString.substring(n2 + 1), 50 +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                                          format(stringSize2.getMaxX())) +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize1.getMaxX())), y);
          }
          avoidStart = 0;
          if (isDoubleStranded) {
            int lineEnd1 = (int) Math.min( (double) k + itsBasesPerLine,
                                          itsBases.length());
            g.drawString(complement(regionString).substring(n2 + 1), 50 +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize2.getMaxX())) + Integer.parseInt(NumberFormat.
                getNumberInstance().format(stringSize1.getMaxX())),
                         y + getCharHeight() - 5);
            y += getCharHeight();
          }
        }
        else {
          if (g.getColor().equals(new Color(0, 159, 0))) {
            int lineEnd1 = (int) Math.min( (double) k + itsBasesPerLine,
                                          itsBases.length());
            String tempStr = "";
            String tempStr1 = "";
            if (lineEnd1 > itsBasesPerLine) {
              tempStr = itsBases.substring(lineEnd - (2 * itsBasesPerLine),
                                           lineEnd - itsBasesPerLine);
              tempStr1 = itsBases.substring(lineEnd, lineEnd + itsBasesPerLine);
            }
            drawCGBasesRed(regionString.substring(n1 + 1), tempStr, tempStr1, g,
                         y,
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize1.getMaxX())));
          }
          else {
            g.drawString(regionString.substring(n1 + 1), 50 +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize1.getMaxX())), y);
          }
          if (isDoubleStranded) {
            int lineEnd1 = (int) Math.min( (double) k + itsBasesPerLine,
                                          itsBases.length());
            g.drawString(complement(regionString).substring(n1 + 1), 50 +
                         Integer.parseInt(NumberFormat.getNumberInstance().
                format(stringSize1.getMaxX())),
                         y + getCharHeight() - 5);

            y += getCharHeight();
          }
        }
        // Boundary state is cleared per row, but the drawing colour is not, so a green colour set
        // inside a region carries to the next row.
        status = false;
        if (staplePosition == true) {
          staplePosition = false;
        }
      }
      else {
        // Rows without a boundary are drawn whole, through drawCGBasesRed when the current colour
        // is green and as plain text otherwise.
        g.drawString(lineNum, 5, y);
        if (g.getColor().equals( new Color(0, 159, 0))) {
          String tempStr = "";
          String tempStr1 = "";
          if (lineEnd > itsBasesPerLine) {
            if (lineEnd == itsBases.length()) {
              tempStr1 = itsBases.substring(lineEnd - (2 * itsBasesPerLine),
                                            lineEnd - itsBasesPerLine);
            }
            else {
              tempStr1 = itsBases.substring(lineEnd - (2 * itsBasesPerLine),
                                            lineEnd - itsBasesPerLine);
              if (lineEnd + itsBasesPerLine < itsBases.length()) {
                tempStr = itsBases.substring(lineEnd,
                                             lineEnd + itsBasesPerLine);
              }
            }
          }
          else {
            tempStr = itsBases.substring(lineEnd, lineEnd + itsBasesPerLine);
          }
          drawCGBasesRed(regionString, tempStr1, tempStr, g, y, 0);
        }
        else {
          g.drawString(regionString, 50, y);
        }
        if (isDoubleStranded) {
          int k1 = (int) Math.min( (double) k + itsBasesPerLine,
                                  itsBases.length());
          g.drawString(regionStringComp, 50, y + getCharHeight() - 5);
          // The complement occupies an extra row below, so y advances one more character height
          // here besides the per-row step.
          y += getCharHeight();
        }
      }
      y += getCharHeight();
    }
  }

  /**
   * Recomputes blocks per row, bases per row, the right edge of the text and the page size for a
   * new block size, from the parent's bounds, then repaints.
   */
  public void setBasesPerBlock(int basesPerBlock) {

    itsBasesPerBlock = basesPerBlock;
    Rectangle viewRect = itsParent.getBounds();
    // Each block costs its bases plus one space of itsCharWidth, and 70 pixels are held back from
    // the width. Example: width 800, itsCharWidth 8, block 10: 730 / 88 = 8 blocks, so 80 bases
    // per row and itsMaxXPos = 50 + 640 + 7 * 8 = 746.
    int blocksPerLine = ( (int) viewRect.getWidth() - 20 - 50) /
        (itsBasesPerBlock * itsCharWidth + itsCharWidth);
    String sysVersion = System.getProperty("java.version");
    if (Application.OS_NAME == 1 &&
        sysVersion.startsWith("1.4")) {
      blocksPerLine = blocksPerLine - 1;
    }
    itsBlocksPerLine = blocksPerLine;
    itsParent.setLinesCount(getLinesCount());
    itsParent.validate();
    itsBasesPerLine = itsBlocksPerLine * itsBasesPerBlock;
    itsMaxXPos = 50 + itsBasesPerLine * itsCharWidth +
        (itsBlocksPerLine - 1) * (itsCharWidth);
    // Sequences longer than 232 bases in the parent's sequence panel pack rows at itsCharHeight;
    // shorter ones space them 10 pixels further apart, giving fewer rows per page. 37 is the
    // baseline of the first row in drawBases. Example: height 600, itsCharHeight 14: 563 / 14 =
    // 40, plus 2 is 42, or 21 when double-stranded because each row then takes two.
    if (itsParent.itsSeqPanel.itsBases.length() > 232) {
      itsLinesPerPage = ( ( (int) viewRect.height - 37) / (itsCharHeight));
      itsLinesPerPage = itsLinesPerPage + 2;
      if (isDoubleStranded) {
        itsLinesPerPage = itsLinesPerPage / 2;
      }
      itsBasesPerPage = itsLinesPerPage * itsBasesPerLine;
      // itsEndBase bounds the per-row loops of the drawing methods, so a page shows
      // itsBasesPerPage bases starting at itsStartBase.
      itsEndBase = itsStartBase + itsBasesPerPage;
    }
    else {
      itsLinesPerPage = ( ( (int) viewRect.height - 37) / (itsCharHeight + 10));
      itsLinesPerPage=itsLinesPerPage + 2;
      if (isDoubleStranded) {
        itsLinesPerPage = itsLinesPerPage / 2;
      }
      itsBasesPerPage = itsLinesPerPage * itsBasesPerLine;
      itsEndBase = itsStartBase + itsBasesPerPage;
    }

    repaint();
  }
   /**
    * Draws one row's text at x = 50 + constantxPos in green with each C-G pair, including one
    * split by a block space or a row break, in red; tempStr1 is the text before this row and
    * TempStr the text after it, and either may be empty. Example: for "ACGT", 'C' at 1 and 'G' at
    * 2 set suffixEndIndex 1 and suffixStartIndex 2, so "A" is drawn green and "CG" red; the scan
    * then ends without another pair and "T" is drawn in the current colour.
    */
   public void drawCGBasesRed(String regionString,String tempStr1,String TempStr,Graphics g,int y,int constantxPos)    {
    int prefixIndex=0;
    int suffixStartIndex=0;
    int suffixEndIndex=0;
    int i=0;
   int prefiStartIndex=0;
    int xPos=0+constantxPos;
    Rectangle2D stringSize1 = g.getFontMetrics(g.getFont()).
        getStringBounds( (String) regionString.substring(0), g);
    // cPrev and cNext test for a CG straddling the start of this text; 'Y' matches neither base.
    // With no previous text, this text's own last character stands in for cPrev and the next row
    // supplies cNext.
    char cPrev='Y';
    char cNext='Y';
    if(tempStr1.equals(""))
    {
      cPrev=regionString.charAt(regionString.length()-1);
      if(!TempStr.equals(""))
      {
      cNext=TempStr.charAt(0);
      }
    }
    else{
      cPrev=tempStr1.charAt(tempStr1.length()-1);
      if(!regionString.equals(""))
      {
      cNext=regionString.charAt(0);
      }
    }
      // A C just before this text and a G leading it form a pair across the break, so the first
      // character is drawn red and scanning resumes at index 1.
      if(cPrev=='C'&&cNext=='G'){
        prefixIndex=0;
        suffixStartIndex=0;
        g.setColor(Color.red);
        g.drawString(regionString.substring(prefixIndex,suffixStartIndex+1), 50 + xPos, y);
        Rectangle2D stringSize = g.getFontMetrics(g.getFont()).
        getStringBounds( (String) regionString.substring(0, 1), g);
        g.setColor(new Color(0, 159, 0));
        aNewLineFlag = false;
        i++;
        suffixEndIndex = i;
        prefiStartIndex=(int)suffixStartIndex+1;
        xPos=xPos+ Integer.parseInt(NumberFormat.getNumberInstance().
                                                      format(stringSize.getMaxX()));
      }
    // Each outer pass finds at most one C-G pair: prefixIndex is the C, suffixStartIndex the G,
    // and suffixEndIndex normally the C's index, ending the green stretch drawn before it.
    while (i < regionString.length()) {
      boolean flag = false;
      while (flag == false) {
        if(i==regionString.length())
        {
          break;
        }
        if (regionString.charAt(i) == 'C') { //get the start of prefix
          prefixIndex = i;
        }
        else{
          flag = false;
          if (i != 0) {
            // '= + i' is plain assignment of i; the unary plus changes nothing.
            suffixEndIndex = + i;
          }
          if (i + 1 <= regionString.length()) {
            i++;
          }
          continue;
        }
        if(i+1<regionString.length())
          i++;
        else if(i+1==regionString.length())
        {
          i++;
          break;
        }
        // After a C, a space or another C may come before the G: a space is stepped over, and a
        // second C becomes the new pair start, so "CCG" pairs the later C.
        if ( (regionString.charAt(i) == ' ') || (regionString.charAt(i) == 'C')&&i<=regionString.length()) { //get the end of prefix
          if (regionString.charAt(i) == ' ') {
            if (i + 1 < regionString.length()) {
              i++;
            }
          }
          else if (regionString.charAt(i) == 'C') {
            prefixIndex = i;
            if (i + 1 < regionString.length()) {
              i++;
            }
          }
          if (regionString.charAt(i) == 'G') { //get the end of prefix
            if(i!=regionString.length()){
            if (prefixIndex != 0) {
              suffixEndIndex = prefixIndex;
            }
            suffixStartIndex = i;
            flag = true;
            i++;
            }
            else{
              if (i != 0) {
                suffixEndIndex = + i;
              }
              if (i + 1 <= regionString.length()) {
                  if((regionString.charAt(i)=='C'||regionString.charAt(i)==' ')==false)
                    i++;
              }
              flag = false;
              continue;
            }
          }
          else {
            flag = false;
            if (i != 0) {
              suffixEndIndex = + i;
            }
            if (i + 1 <= regionString.length()) {
                if((regionString.charAt(i) == 'C'||regionString.charAt(i)==' ')==false)
              i++;
            }
            continue;
          }
        }
        else {
          if (regionString.charAt(i) != 'G') {
            flag = false;
            if (i != 0) {
              suffixEndIndex = + i;
            }
            if (i + 1 <= regionString.length()) {
              i++;
            }
            continue;
          }
          if (i != 0) {
            suffixEndIndex =  + i-1;
          }
          suffixStartIndex = i;
          flag = true;
          i++;
        }
        //end of point
        break;
      }
      // The scan reached the end without a pair. a1 is the last character, or the second-to-last
      // on strings of three or more; if it is a C and the next row opens with G, text up to that C
      // is drawn in the current colour and the C onwards in red, unless the whole text is a lone
      // "C". Otherwise the rest is drawn as is, and either way the method returns.
      if(i==regionString.length()&&flag==false)
      {
        char a1='Z';
        cNext='Y';
        if(!regionString.equals(""))
        {
          if(regionString.length() == 1) {
                    a1 = regionString.charAt(regionString.length() - 1);
                }
                else if(regionString.length() == 2) {
                    a1 = regionString.charAt(regionString.length() -1);
                }
                else {
                    a1 = regionString.charAt(regionString.length() - 2);
                }
        }
       if(!TempStr.equals(""))
      {
      cNext=TempStr.charAt(0);
      }
      if(a1=='C'&&cNext=='G'&&!TempStr.equals(""))
      {
        g.drawString(regionString.substring(prefiStartIndex, prefixIndex), 50 + xPos, y);
        Rectangle2D stringSize = g.getFontMetrics(g.getFont()).
               getStringBounds( (String) regionString.substring(prefiStartIndex,prefixIndex), g);
         xPos = xPos+ Integer.parseInt(NumberFormat.getNumberInstance().
                                                     format(stringSize.getMaxX()));
          if(regionString.length() == 1 && regionString.charAt(0) == 'C') {
                    g.setColor(new Color(0, 159, 0));
                }
          else
          {
               g.setColor(Color.red);
          }
         g.drawString(regionString.substring(prefixIndex), 50+ xPos , y);
         g.setColor(new Color(0, 159, 0));
        aNLineFlag = false;
      }
      else
      {
          g.drawString(regionString.substring( prefiStartIndex), 50 + xPos , y);
      }
       return ;
      }
        // A pair was found: the green stretch from prefiStartIndex up to the C is drawn, then the
        // pair in red, each advancing xPos by its measured width; the next stretch starts just
        // after the G.
        if (flag == true) {
          g.setColor(new Color(0, 159, 0));
          g.drawString(regionString.substring(prefiStartIndex, suffixEndIndex), 50 + xPos, y);
          Rectangle2D stringSize = g.getFontMetrics(g.getFont()).
               getStringBounds( (String) regionString.substring(prefiStartIndex, suffixEndIndex), g);
          g.setColor(Color.red);
           xPos = xPos+ Integer.parseInt(NumberFormat.getNumberInstance().
                                                     format(stringSize.getMaxX()));
          g.drawString(regionString.substring(prefixIndex,
              suffixStartIndex + 1), 50 + xPos, y);
         Rectangle2D stringSize2 = g.getFontMetrics(g.getFont()).
                    getStringBounds( (String) regionString.substring(prefixIndex,
              suffixStartIndex + 1), g);
          xPos = xPos +
              Integer.parseInt(NumberFormat.getNumberInstance().
                               format(stringSize2.getMaxX()));
          prefiStartIndex = suffixStartIndex + 1;

          g.setColor( new Color(0, 159, 0));
          flag = false;
        }

    }
  }

  public void drawBases(Graphics g) {
    // Parallel lists rebuilt on every paint: entry i holds the start and end of region i in
    // itsCpGDataList order, which searchElement and getStringForRegionsInOneLine expect to ascend.
    List itsStapleRegionStartList = new ArrayList();
    List  itsStapleRegionEndList = new ArrayList();
    g.setColor(new Color(0, 0, 0));
    int y = 0 + 37;
    Color green = new Color(0,159, 0);
    Color col = green;
    if (itsBases.length() == 0) {
        itsCopyAction.setEnabled(false);
        itsSelectAllAction.setEnabled(false);
        return;
    }
    itsSelectAllAction.setEnabled(true);
    Iterator itr = itsCpGDataList.iterator();
    while(itr.hasNext()) {
          CpGIsland sObj = (CpGIsland)itr.next();
        itsStapleRegionStartList.add((new Integer(sObj.getStartPosition())));
        itsStapleRegionEndList.add((new Integer(sObj.getEndPosition())));
    }
   // setBases sets this flag even when no regions are stored; empty start and end lists then give
   // text without markers and searchElement returns -1, so every row is drawn black.
   if (isCpGRegionAvailable == false) {
      isCpGRegionAvailable = false;
      super.drawBases(g);
      return;
    }
    else {
      for (int k = itsStartBase; k < Math.min(itsEndBase, itsBases.length());
         k+= itsBasesPerLine) {
      // lineNum is the 1-based position of the row's first base and is printed as the label at x
      // 5; the bases start at x 50.
      String lineNum = (k + 1+ "");
      int lineEnd = (int) Math.min( (double) k + itsBasesPerLine,
                                   itsBases.length());
      String  stringContainingRegionMarkersAndGappedString = "";
      Rectangle2D stringSize =null;
      stringContainingRegionMarkersAndGappedString =
          getStringForRegionsInOneLine(itsBases.substring(k, Math.min( (int)lineEnd, itsBases.length())),
                                       lineEnd, Integer.parseInt(lineNum),
                                       itsStapleRegionStartList,
                                       itsStapleRegionEndList);
      // No marker on this row: the whole row is either inside one region or outside all, decided
      // by whether its first base falls in a region, start inclusive and end exclusive.
      if (stringContainingRegionMarkersAndGappedString.indexOf("#") == -1 &&
          stringContainingRegionMarkersAndGappedString.indexOf("*") == -1) {
         if (searchElement(Integer.parseInt(lineNum), (int) lineEnd,
                        itsStapleRegionStartList, itsStapleRegionEndList)==-1)
         {
             g.setColor(Color.black);
         }else{
             g.setColor(col);
         }

        g.drawString(lineNum, 5, y);
        String s = makeGappedString( (String) itsBases.substring(k, (int) lineEnd)).
            toString();
        g.drawString(s, 50, y); //for nonCpG Region
        // Inside a region the red CG mask from getCGBasesString is drawn over the same text at the
        // same x, so only the C-G letters change colour.
        if (g.getColor().equals(col)) {
          g.setColor(Color.red); //for CpG Region
          g.drawString(getCGBasesString(s, (int) lineEnd), 50, y);
          g.setColor(col);
        }
        if(isDoubleStranded) {
          g.drawString(complement(s), 50, y+getCharHeight()-5); //for double stranded line
        }
         }
      else {
        g.drawString(lineNum, 5, y);
        int xPos = 50;
        stringSize = g.getFontMetrics(g.getFont()).getStringBounds(
                                                       (String)
                                                       stringContainingRegionMarkersAndGappedString.
                                                       substring(
            0), g);
        Color regionCol = g.getColor();
        String gappedstring = " ";
        String tempStr3 = "";
        // Delimiters come back as tokens. A text token followed by '#' lies before a region start
        // and is drawn black; one followed by '*' lies before a region end and is drawn green.
        // Reading the delimiter ahead consumes it, so its flag update happens here. Example:
        // "AA#CG*T" draws AA black, CG green, then T black since '*' cleared the flag.
        StringTokenizer st = new StringTokenizer(stringContainingRegionMarkersAndGappedString, "#*", true);
        String regionFlag = "";
    while (st.hasMoreTokens()) {
                String str=st.nextToken();
                if(str.equals("#")){
                    itsStartFlag = true;
                   continue;
                }
                else if(str.equals("*"))
                {
                    itsStartFlag = false;
                    continue;
                }

                 if(st.hasMoreTokens()) {
                    regionFlag=st.nextToken();
                    if (regionFlag.equals("#")){
                        regionCol = new Color(0, 0, 0);
                        itsStartFlag = true;
                        regionFlag="";
                    }
                    else if (regionFlag.equals("*")){
                        regionCol = new Color(0, 159, 0);
                        itsStartFlag = false;
                        regionFlag="";
                    }
                        xPos=   drawCpGRegions(g,regionCol,str,regionFlag,xPos,y,lineEnd);
                      }  //if condition for stringTokkenizer
                    else {
                      if(itsStartFlag){
                        regionCol = new Color(0, 159, 0);
                        regionFlag="";
                      }
                      else{
                          regionCol = new Color(0, 0, 0);
                          regionFlag="";
                      }
                      xPos=	drawCpGRegions(g,regionCol,str,regionFlag,xPos,y,lineEnd);
                  }
        }


      }
      // Each row advances one character height, and one more when the complement row is shown
      // beneath it.
      y += getCharHeight();
                if(isDoubleStranded) {
                     y += getCharHeight();
               }
        }
    }
  }

  /**
   * Returns a run of '_' as long as the input, e.g. "ACGT" gives "____".
   */
  public String getSingleCharactersString(String string) {
    String countString = "";
    char str[] = new char[string.length()];
    for (int i = 0; i < str.length; i++) {
      str[i] = '_';
    }
    return new String(str);
  }

    /**
     * Binary search for the region containing val, start inclusive and end exclusive; returns its
     * list index or -1 and needs the starts in ascending order. Example: starts [10, 50], ends
     * [20, 80], val 60: at mid 0, 60 is not below 20 and 10 is not above 60, so low becomes 1; mid
     * 1 matches and 1 is returned.
     */
    private int searchElement(int val,int end,List listOfstapleStarts,List listOfstapleEnds){
        int low = 0,mid = 0,high;
        high = listOfstapleStarts.size() - 1;
        while(low <= high) {
            mid = (low + high)/2;
             if(val >= Integer.parseInt(listOfstapleStarts.get(mid).toString()) && val < Integer.parseInt(listOfstapleEnds.get(mid).toString())) {
                return mid;
            }
            if(Integer.parseInt(listOfstapleStarts.get(mid).toString()) > val) {
                high = mid -1;
            }
            else{
                low = mid+1;
            }
        }
        return -1;
    }
   /**
    * Converts region starts and ends falling on this row into offsets within the gapped row text,
    * then returns that text with markers inserted. start is the 1-based position of the row's
    * first base and end that of its last; each scan stops at the first value past the row, relying
    * on the values ascending. Example: blocks of 10, row at 101, region start 125: offset 24 plus
    * 24 / 10 = 2 gaps gives 26.
    */
   String getStringForRegionsInOneLine(String sequence, int end,int start,List listOfstapleStarts,List listOfstapleEnds)
  {
    String sequence_containing_regions="";
    List startListOfCurrentLine=new ArrayList();
    List endListOfCurrentLine=new ArrayList();
    Iterator itrBegin=listOfstapleStarts.iterator();
    Iterator itrEnd=listOfstapleEnds.iterator();
    StringBuffer StringContainingGappedString=new StringBuffer(sequence);
   int startRegionNumber=-1;
   int endRegionNumber=-1;
    int listSize=listOfstapleStarts.size();
   //get the start of the occupied regions
  while(itrBegin.hasNext()==true){
      int temp=((Integer)itrBegin.next()).intValue();
      if(temp>= start&&temp<=end){
      startListOfCurrentLine.add(new Integer((temp-start)+ getGappedStringOffSets(temp-start)));
     }
      if(temp>end)
      {
        break;
       }
  }
   while(itrEnd.hasNext()==true){
      int temp=((Integer)itrEnd.next()).intValue();
      if(temp>= start&&temp<=end){
      endListOfCurrentLine.add(new Integer((temp-start)+ getGappedStringOffSets(temp-start)));
     }
      if(temp>end)
      {
        break;
       }
  }


    sequence_containing_regions=makeGappedString(StringContainingGappedString.toString(),startListOfCurrentLine,endListOfCurrentLine).toString();

   return sequence_containing_regions;
  }
  // number of block gaps that precede the given offset in the gapped string
  int  getGappedStringOffSets(int NumOfCharBetweenTwoTags)
  {
    int number_of_gaps=-1;
    int offSet_posInGappedString=-1;
    int gapInSubSequence=-1;
    int lineEnd=-1;
    int gapSize;
    // Blocks of 3 get a gap every 3 characters; every other block size is counted as 10 per gap.
    // Example: offset 24 with blocks of 10 gives 2.
    if(itsBasesPerBlock==3)
    {
      gapSize=3;
    }
    else
    {
      gapSize=10;
    }
    int numberOfGapsIngappedString=(NumOfCharBetweenTwoTags)/gapSize;
    int remainder=NumOfCharBetweenTwoTags%gapSize;
    int offSetPos=NumOfCharBetweenTwoTags+numberOfGapsIngappedString;
    return numberOfGapsIngappedString;
  }

   /**
    * Splits sequence into itsBasesPerBlock-sized blocks each followed by one space, the last
    * included, then inserts markers at offsets already in gapped-text coordinates, taking one
    * start and one end in turn; an end marker goes one past its end base. Example: "ACGTACGT",
    * blocks of 4, start 2, end 5: "ACGT ACGT " becomes "AC#GT ACGT ", then "AC#GT A*CGT ".
    */
   public String makeGappedString(String sequence,List listOfstapleStarts,List listOfstapleEnds)
    {
	int addCharInBases=0;
    int a=0;
    int b=0;
    int shiftCntr = 0;
    Iterator itrstapleStart = listOfstapleStarts.iterator();
    Iterator itrstapleEnd = listOfstapleEnds.iterator();
     int len = sequence.length();
      int k = 0;
      StringBuffer sb=new StringBuffer();
       while (k < len) {
        sb.append(sequence.substring(k, (int)Math.min(k+itsBasesPerBlock,len)));
        sb.append(" ");
        k += itsBasesPerBlock;
      }
       a = 0;
       // '#' marks a region start and '*' a region end; each insert shifts later positions by one
       while((itrstapleStart.hasNext() || itrstapleEnd.hasNext())) {
        if(itrstapleStart.hasNext() == true) {
            a= Integer.parseInt(itrstapleStart.next().toString()) + addCharInBases++;
            sb= sb.insert(a,'#');

        }
        if(itrstapleEnd.hasNext() == true) {
            b = Integer.parseInt(itrstapleEnd.next().toString()) + 1 + addCharInBases++;
            // When this start lies after the end, the '#' just inserted sits beyond the end
            // position and did not shift it, so the extra count is taken back; this arises when a
            // row holds the end of a region that began on an earlier row.
            if(a > b) {
                b = b-1;
            }
            sb= sb.insert(b,'*');

        }
       }
      return sb.toString();
    }

     /**
      * Draws one piece of a row at xPos in Color1 and returns the x where the next piece begins.
      * For any colour but black the red overlay is the CG mask from getCGBasesString; for black it
      * is the passed string, which drawBases always gives as empty. The complement row is drawn in
      * Color1 without a red overlay, and the graphics colour is left at Color1.
      */
     int  drawCpGRegions(Graphics g,Color Color1,String regionMarkedString,String CpGArray_indexes_dependsOnRegionMarkedString,int xPos,int y,int lineEnd){
     String   alternateStringToDrawForColOtherThanBlack = CpGArray_indexes_dependsOnRegionMarkedString;
     String strComplement = "";

     if(!Color1.equals(Color.black))
    {
      alternateStringToDrawForColOtherThanBlack= getCGBasesString(regionMarkedString, lineEnd);
    }
    g.setColor(Color1);
    g.drawString(regionMarkedString,xPos, y);
    g.setColor(Color.red);
    g.drawString(alternateStringToDrawForColOtherThanBlack,xPos, y);
    if (isDoubleStranded) {
          strComplement = complement(regionMarkedString);
          g.setColor(Color1);

          g.drawString(strComplement,xPos, y + getCharHeight() - 5);

          g.drawString("",xPos, y + getCharHeight() - 5);

    }
    Rectangle2D stringSize1 = g.getFontMetrics(g.getFont()).
        getStringBounds(regionMarkedString, g);
    // The measured width is truncated to whole pixels before being added.
    xPos=xPos+  new Double(stringSize1.getMaxX()).intValue();

    g.setColor(Color1);
    return xPos;
    }
    /**
     * Returns a mask as long as str: blanks except the C and G of each CG pair, including a pair
     * split by one block space. pos is the 0-based index in itsBases just past this text, used to
     * see whether a trailing C pairs with the next row's G. Example: "ACG TCG " gives " CG  CG ",
     * and "AAC GAA " gives "  C G   ".
     */
    private String getCGBasesString(String str,int pos)
    {
         char[] tempArray = new char[str.length()];
              for (int i = 0; i < tempArray.length; i++) {
                tempArray[i] = ' ';
              }
              for (int i = 0; i < tempArray.length-2; i++) {
                if (str.charAt(i) == 'C') {
                  if (str.charAt(i + 1) == ' ') {
                    if (str.charAt(i + 2) == 'G') {
                      tempArray[i] = 'C';
                      tempArray[i + 1] = ' ';
                      tempArray[i + 2] = 'G';
                      i = i + 2;
                    }
                  }
                  else if (str.charAt(i + 1) == 'G') {
                    tempArray[i] = 'C';
                    tempArray[i + 1] = 'G';
                    i++;
                  }
                }
              }
              // A C ending the previous call's text set this flag; if this text opens with G, that
              // G completes the pair. The flag is cleared either way.
              if (isCGBasesContinued) {
                if (str.charAt(0) == 'G') {
                  tempArray[0] = 'G';
                }
                isCGBasesContinued = false;
              }

              // Since only spaces can follow the trimmed last character, str.lastIndexOf('C')
              // finds that trailing C in the untrimmed text.
              if ((str.trim().charAt(str.trim().length() - 1) == 'C') &&
                  (pos < itsBases.length())) {
                if (itsBases.charAt(pos) == 'G') {
                  tempArray[str.lastIndexOf('C')] = 'C';
                  isCGBasesContinued = true;
                }
              }
              return new String(tempArray);

            }

  /**
   * Element 0 is taken as the start list and element 1 as the end list, both kept by reference; an
   * empty argument clears the homology flag and installs new empty lists.
   */
  public void setBlastRegionToFromList(List seqRegionList) {

    if (!seqRegionList.isEmpty()) {
      itsBlastRegionStartList = (List) seqRegionList.get(0);
      itsBlastRegionEndList = (List) seqRegionList.get(1);
      isHomologyRegionAvailable = true;
    }
    else {
      isHomologyRegionAvailable = false;
      itsBlastRegionStartList = new ArrayList();
      itsBlastRegionEndList = new ArrayList();
    }

  }

  /**
   * Same layout as setBlastRegionToFromList, for template regions: element 0 starts, element 1
   * ends, and an empty argument clears the flag.
   */
  public void setTemplateRegionToFromList(List seqRegionList) {

    if (!seqRegionList.isEmpty()) {
      itsTemplateRegionStartList = (List) seqRegionList.get(0);
      itsTemplateRegionEndList = (List) seqRegionList.get(1);
      isTemplateRegionAvailable = true;
    }
    else {
      isTemplateRegionAvailable = false;
      itsTemplateRegionStartList = new ArrayList();
      itsTemplateRegionEndList = new ArrayList();
    }

  }

  /**
   * Sorts the caller's list in place by CpGIsland's natural ordering and keeps that same list, so
   * later changes by the caller show here; the drawing code expects the regions in ascending start
   * order.
   */
  public void setCpGDataList(List cpgRegionList) {

    Collections.sort(cpgRegionList);
    itsCpGDataList = cpgRegionList;
    if (itsCpGDataList.isEmpty()) {
      isCpGRegionAvailable = false;
    }
    else {
      isCpGRegionAvailable = true;
    }
  }

  /**
   * Marks regions available even when none are stored, which routes drawBases through its marker
   * path; with empty lists that path draws every row black.
   */
  public void setBases(String basesSeq) {
    itsBases = basesSeq;
    isCpGRegionAvailable = true;
  }
}
