/*
 * Draws one sequence feature as an outlined arrow over a SeqView: a box along the covered bases,
 * with an arrow head at the right end for sense features and at the left end for antisense ones.
 * The constructor turns the feature's position into 0-based sequence indices. draw maps those
 * indices to pixels through the view and, when the two ends fall on different lines, splits the
 * outline into a partial first line, full-width middle lines and a partial last line. drawBlock,
 * drawArrowHead and drawTriangle all derive their vertical band from the view's character height,
 * so they stay aligned with the text rows.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Renders a feature in form of an arrow going to left or right
 *
 */
public class ArrowFeatureRenderer
    extends AbstractFeatureRenderer {
  /**
   * Same object as the inherited seqView; every drawing call here goes through this reference.
   */
  private SeqView seqView2;
  /**
   * 0-based sequence indices of the first and last covered base, both inclusive, set once by
   * computeRange in the constructor.
   */
  private int startIndex;
  private int endIndex;
  private Color senseColor;
  private Color antisenseColor;
  /**
   * Outline styles for drawBlock: STYLE_BOX draws all four sides, while STYLE_RIGHT_EDGE and
   * STYLE_LEFT_EDGE draw top and bottom plus only that vertical side, leaving the other end open
   * for an arrow head.
   */
  private static final int STYLE_BOX = 3;
  private static final int STYLE_RIGHT_EDGE = 1;
  private static final int STYLE_LEFT_EDGE = 2;



  /**
   * 
   * @param seqView2 SeqView
   * @param sf SeqFeature
   */
  public ArrowFeatureRenderer(SeqView seqView2,
                              SeqFeature sf,
                              Color senseColor,
                              Color antisenseColor) {

    super(seqView2, sf);
    this.seqView2 = seqView2;
    this.senseColor = senseColor;
    this.antisenseColor = antisenseColor;
    // The range is fixed here, so later changes to the feature's start or length through the
    // SeqFeature setters are not seen by this renderer.
    computeRange();
  }

  /**
   * Computes the first and last sequence index covered by the feature.
   */
  private void computeRange() {

      // Sense features count rightward from a 1-based start position: start 5 with length 3 gives
      // indices 4 to 6.
      if (feature.isSense()) {
        startIndex = feature.getStartPosition() - 1;
        endIndex = startIndex + feature.getLength() - 1;
      }
      else {
        // Antisense features use the start position as the right end, without subtracting one:
        // start 10 with length 4 gives indices 7 to 10.
        endIndex = feature.getStartPosition();
        startIndex = endIndex - feature.getLength() + 1;
      }
  }

  /**
   * 
   * @param graphics Graphics
   */
  public void draw(Graphics graphics) {

      // Nothing is drawn until the view has a line layout with at least one base and one block per
      // line.
      if (seqView2.getBasesPerLine() <= 0 || seqView2.getBlocksPerLine() <= 0)
        return;

      ViewPosition point1 = seqView2.modelToViewSeqIndex(startIndex);
      ViewPosition point2 = seqView2.modelToViewSeqIndex(endIndex);

      int x1 = ( int) point1.getXPos();
      int y1 = ( int) point1.getYPos();

      int x2 = ( int) point2.getXPos();
      int y2 = ( int) point2.getYPos();

      // Pixels are mapped back to the model only to learn each end's line index; unequal indices
      // mean the feature wraps onto later lines.
      ViewPosition labelPos1 = seqView2.viewToModel(x1, y1);
      ViewPosition labelPos2 = seqView2.viewToModel(x2, y2);

      int lineNo1 = labelPos1.getLineIndex();
      int lineNo2 = labelPos2.getLineIndex();

      if (feature.isSense()) {
        graphics.setColor(senseColor);
      }
      else {
        graphics.setColor(antisenseColor);
        if (seqView2.isDoubleStranded()) {
          // In double-stranded mode the antisense outline moves down to the second strand row by
          // the character height minus a quarter of it, which is 12 pixels when the character
          // height is 16; an end with y at or below zero is left unshifted.
          if (y1 > 0)
            y1 += seqView2.getCharHeight() -
                seqView2.getCharHeight() / 4;
          if (y2 > 0)
            y2 += seqView2.getCharHeight() -
                seqView2.getCharHeight() / 4;
        }
      }

      int lineHeight1 = seqView2.getCharHeight() - 2;

      // Single-line case: the outline runs from x1 to x2 on one row.
      if (lineNo1 == lineNo2) {
      if(feature.isSense()) {
        // The left edge is closed and the right end stays open where the right-pointing head is
        // drawn at x2.
        drawBlock(graphics, x1, y1, x2 - x1, lineHeight1,STYLE_LEFT_EDGE);
        drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
      }
      else {
        int blockSize = point1.getBasesPerBlock();
        // This branch is for an antisense feature that starts exactly on a block boundary; with 10
        // bases per block, startIndex 20 qualifies.
        if (startIndex % blockSize == 0){
          // When the start is also the first base of a line, the head becomes a closed triangle
          // placed just after the position of the previous index, and the body is a closed box.
          if (startIndex % point1.getBasesPerLine() == 0) {
            ViewPosition posBySeqIndex = seqView2.modelToViewSeqIndex(startIndex -
                1);
            int newX1 = (int) posBySeqIndex.getXPos()+posBySeqIndex.getCharWidth();
            int newY1 = (int) posBySeqIndex.getYPos();
            int newX2 = newX1+posBySeqIndex.getCharWidth();
            int newY2 = newY1;
            drawTriangle(graphics, newX1,newY1);
            drawBlock(graphics, x1, y1, x2 - x1, lineHeight1, STYLE_BOX);

          }
          else {
            // On a mid-line block boundary, x1 moves left by one character width before the
            // open-left box and the left-pointing head are drawn.
            x1 = x1-point1.getCharWidth();
            drawBlock(graphics, x1, y1, x2 - x1, lineHeight1,STYLE_RIGHT_EDGE);
            drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
          }
        }
        else {
          drawBlock(graphics, x1, y1, x2 - x1, lineHeight1,STYLE_RIGHT_EDGE);
          drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
        }
      }
    }
    else {
      // Multi-line case: the first segment runs from the start to the view's right limit,
      // getMaxXPos.
      if (feature.isSense()) {
        drawBlock(graphics, x1, y1, seqView2.getMaxXPos() - x1,
                  lineHeight1,STYLE_BOX);
      }
      else {
        int blockSize = point1.getBasesPerBlock();
        if (startIndex % blockSize == 0){
          if (startIndex % point1.getBasesPerLine() == 0) {
            ViewPosition posBySeqIndex = seqView2.modelToViewSeqIndex(startIndex -
                1);
            int newX1 = (int) posBySeqIndex.getXPos()+posBySeqIndex.getCharWidth();
            int newY1 = (int) posBySeqIndex.getYPos();
            int newX2 = newX1+posBySeqIndex.getCharWidth();
            int newY2 = newY1;
            drawTriangle(graphics, newX1,newY1);
            drawBlock(graphics,SeqViewPanel.COUNT_BASES_DIST, y1, seqView2.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                     lineHeight1,STYLE_BOX);
          }
          else {
            x1 = x1 - point1.getCharWidth();
            drawBlock(graphics, x1, y1, seqView2.getMaxXPos() - x1,
                      lineHeight1, STYLE_RIGHT_EDGE);

            drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
          }
        }
        else {
          drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
          drawBlock(graphics, x1, y1, seqView2.getMaxXPos() - x1,
                    lineHeight1, STYLE_RIGHT_EDGE);
        }
      }
      // Middle lines are filled with full-width boxes from COUNT_BASES_DIST to getMaxXPos, one row
      // step apart.
      if (seqView2.isDoubleStranded() == false) {
        // When the end maps to no line (a negative index) while the start is on the page, the loop
        // runs to the last line of the page.
        if (lineNo1 >= 0 && lineNo2 < 0)
          lineNo2 = seqView2.getLinesPerPage();
        int newY = y1 + seqView2.getCharHeight();
        // When the start lies above the page (negative y), one extra row is added before the
        // middle boxes.
        if (y1 < 0)
          newY += seqView2.getCharHeight();
        for (int i = lineNo1 + 1; i < lineNo2; i++) {
          if (i != lineNo2) {
            drawBlock(graphics,SeqViewPanel.COUNT_BASES_DIST, newY,
                      seqView2.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                      lineHeight1, STYLE_BOX);
            newY += seqView2.getCharHeight();
          }
        }
      }
      else { //is double strand
        if (lineNo1 >= 0 && lineNo2 < 0)
          lineNo2 = seqView2.getLinesPerPage();
        // Double-stranded rows come in pairs, so each line advances by twice the character height.
        int newY = y1 + 2 * seqView2.getCharHeight();
        for (int i = lineNo1 + 1; i < lineNo2; i++) {
          drawBlock(graphics, SeqViewPanel.COUNT_BASES_DIST, newY,
                    seqView2.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                    lineHeight1, STYLE_BOX);
          newY += 2 * seqView2.getCharHeight();
        }
      }
      // Last line, drawn from COUNT_BASES_DIST to x2: a sense feature ends with an open-right
      // block and the head at x2, an antisense feature with a closed box.
      if (feature.isSense()) {
        drawBlock(graphics, SeqViewPanel.COUNT_BASES_DIST, y2,
                  x2 - SeqViewPanel.COUNT_BASES_DIST, lineHeight1, STYLE_LEFT_EDGE);
        drawArrowHead(graphics, feature.isSense(), x1, y1, x2, y2);
      }
      else {
        drawBlock(graphics, SeqViewPanel.COUNT_BASES_DIST, y2,
                  x2 - SeqViewPanel.COUNT_BASES_DIST, lineHeight1, STYLE_BOX);

      }
    }

  }

  /**
   * 
   * @param graphics Graphics
   * @param sense boolean
   * @param x1 int
   * @param y1 int
   * @param x2 int
   * @param y2 int
   */
  private void drawArrowHead(Graphics graphics, boolean sense, int x1, int y1, int x2,
                             int y2) {
    // Draws an open head one character wide in four segments: a stub up from the body edge, a
    // diagonal to the tip, a diagonal back and a stub up. The sense head points right from x2 and
    // the antisense head points left from x1.
    int width = seqView2.getCharWidth();
    int height = seqView2.getCharHeight();
    if (feature.isSense()) {

        // This offset centers the head on the text band: with a character height of 15, h1 is 7
        // and y is 13, so y2 moves down by 1.
        int h1 = seqView2.getCharHeight() / 2;

        int y = 2 * seqView2.getCharHeight() / 3;
        y += 3;
        y2 = y2 + h1 - y/ 2;
        // A head whose adjusted top is at or above zero is skipped.
        if (y2 > 0) {
          graphics.drawLine(x2, y2, x2, y2 - height / 4);
          graphics.drawLine(x2, y2 - height / 4, x2 + width,
          		            y2 + y / 2 + height / 8);
          graphics.drawLine(x2 + width, y2 + y / 2 + height / 8, x2, y2 + y + height / 4);
          graphics.drawLine(x2, y2 + y + height / 4, x2, y2 + y);
        }
    }
    else {
        int h1 = seqView2.getCharHeight() / 2;
        int y = 2 * seqView2.getCharHeight() / 3;
        y += 3;
        y1 = y1 + h1 - y/ 2;
        if (y1 > 0) {
          graphics.drawLine(x1, y1, x1, y1 - height / 4);
          graphics.drawLine(x1, y1 - height / 4, x1 - width,
          		            y1 + y / 2 + height / 8);
          graphics.drawLine(x1 - width, y1 + y / 2 + height / 8, x1, y1 + y + height / 4);
          graphics.drawLine(x1, y1 + y + height / 4, x1, y1 + y);
        }
    }
  }

  /**
   * 
   * @param graphics Graphics
   * @param x int
   * @param y int
   * @param width int
   * @param height int
   * @param direction int
   */
  private void drawBlock(Graphics graphics, int x, int y, int width, int height,int direction) {
    // The passed height is replaced by a band two thirds of the character height plus 2, centered
    // on the row; with a character height of 15 the top moves down 2 pixels and the height is 12.
    int h1 = seqView2.getCharHeight() / 2;
    int y1 = 2 * seqView2.getCharHeight() / 3;
    y =  y +h1-y1/2;
    height = y1 +2;
    if(direction==STYLE_BOX) {
      graphics.drawRect(x, y, width, height);
    }
    else {
      // Open styles always draw the top and bottom edges, then only the vertical side named by
      // direction.
      graphics.drawLine(x, y, x + width, y);
      if(direction==STYLE_RIGHT_EDGE) {
          graphics.drawLine(x+width, y, x+width, y+height);
      }
      if(direction==STYLE_LEFT_EDGE) {
          graphics.drawLine(x, y, x, y+height);
      }
      graphics.drawLine(x+width, y+height, x, y+height);

    }
  }
  /**
   * Draws a left-pointing triangle.
   * @param graphics Graphics
   * @param x1 int
   * @param y1 int
   */
  private void drawTriangle(Graphics graphics, int x1, int y1) {
    // Draws a closed left-pointing triangle one character wide, with its right side reaching a
    // quarter of the character height above and below the band.
    int width = seqView2.getCharWidth();
    int height = seqView2.getCharHeight();
    int h1 = seqView2.getCharHeight() / 2;

    int y = 2 * seqView2.getCharHeight() / 3;
    y+=3;

    // In double-stranded mode the triangle is placed on the lower antisense row, because the
    // position passed in comes from modelToViewSeqIndex without the antisense shift that draw
    // applies.
    if(seqView2.isDoubleStranded()) {
      y1 = y1-h1 +y/2+ height;
    }
    else {
      y1 = y1 + h1 - y/ 2;
    }

    if (y1 > 0) {
      graphics.drawLine(x1, y1 - height / 4, x1 - width,
                        y1 + y / 2 + height / 8);
      graphics.drawLine(x1 - width, y1 + y / 2 + height / 8, x1, y1 + y + height / 4);
      graphics.drawLine(x1, y1 + y + height / 4, x1, y1 -  height / 4);
    }
  }


}
