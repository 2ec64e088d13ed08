/*
 * Outlines one primer-like ImageData over its bases and adds an arrowhead pointing right for sense
 * and left for antisense. init fixes an inclusive model index range. draw maps both ends to screen
 * positions and line numbers, then draws the outline pieces through drawCustRect, whose cut codes
 * leave open the side where an arrowhead attaches. The head comes from drawArrowImage, or from
 * drawArrowImageForBoundary at the end of the previous line when an antisense range starts a line.
 * Sizes in all three helpers depend on Application.OS_NAME.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.Graphics;

public class PrimerViewRenderer extends ViewRenderer {

    private ISeqView itsISeqView;
    private int itsStartPos;
    private int itsEndPos;
    private Color itsSenseColor;
    private Color itsAntisenseColor;
    /**
     * Cut codes for drawCustRect: NO_CUT draws a closed rectangle, LEFT_CUT leaves the left edge
     * open and RIGHT_CUT the right edge, so that an arrowhead can take that side's place.
     */
    private static final int NO_CUT = 3;
    private static final int LEFT_CUT = 1;
    private static final int RIGHT_CUT = 2;

    public PrimerViewRenderer(ISeqView seqView, ImageData imageData, Color senseColor, Color antisenseColor) {
        super(seqView, imageData);
        itsISeqView = seqView;
        itsSenseColor = senseColor;
        itsAntisenseColor = antisenseColor;
        init();
    }

    private void init() {
        // Both ends are inclusive. Example: sense start 10 with length 5 gives indices 9 to 13,
        // and antisense start 20 with length 5 gives 16 to 20, with the arrowhead at index 16.
        if (itsImageData.isSense()) {
            itsStartPos = itsImageData.getStartPos() - 1; // Convert the base position to an array index
            itsEndPos = itsStartPos + itsImageData.getLength() - 1;
        } else {
            itsEndPos = itsImageData.getStartPos();
            itsStartPos = itsEndPos - itsImageData.getLength() + 1;
        }
    }
    
    public void draw(Graphics g) {
        // Without a line layout there is nothing to map positions onto, so nothing is drawn.
        if (itsISeqView.getBasesPerLine() <= 0 || itsISeqView.getBlocksPerLine() <= 0)
            return;

        BaseIndices rV1       = itsISeqView.modelToViewSeqIndex(itsStartPos);
        BaseIndices rV2       = itsISeqView.modelToViewSeqIndex(itsEndPos);
        int x_1             = (int)rV1.getX();
        int y_1             = (int)rV1.getOligoY();
        int x_2             = (int)rV2.getX();
        int y_2             = (int)rV2.getOligoY();
        // Mapping the pixel positions back gives each end's line number, which decides between
        // drawing one piece and splitting the range.
        BaseIndices rVT1      = itsISeqView.viewToModel(x_1, y_1);
        BaseIndices rVT2      = itsISeqView.viewToModel(x_2, y_2);        
        int lineNumber0       = rVT1.getLineNumber();
        int lineNumber1       = rVT2.getLineNumber();
         
        if (itsImageData.isSense()) {
            g.setColor(itsSenseColor);
        } else {
            g.setColor(itsAntisenseColor);
            // Antisense pieces move down three quarters of a character height onto the lower
            // strand row; a position at or above the top edge stays as it is.
            if (itsISeqView.isDoubleStranded() ) {
                if (y_1 > 0) {
                    y_1 = y_1 + itsISeqView.getCharHeight() - itsISeqView.getCharHeight() / 4;
                }
                if (y_2 > 0) {
                    y_2 = y_2 + itsISeqView.getCharHeight() - itsISeqView.getCharHeight() / 4;
                }
            }
        }

        int height        = itsISeqView.getCharHeight() - 2;
        int boundaryCharX = x_2;
        int boundaryCharY  = y_2;
        if (lineNumber0 == lineNumber1) {
            // A sense range on one line is open on the right, with its head at x_2 pointing right.
            if (itsImageData.isSense()) {
                drawCustRect(g, x_1, y_1, x_2 - x_1, height, RIGHT_CUT);  // Right Cut
                drawArrowImage(g, itsImageData.isSense(), x_1, y_1, x_2, y_2);
            } else {
                // Logic 
                // ------
                // (1) If 'itsStartPos' is not a multiple of basesPerBlock:
                //                          draw left cut.
                // (2) If 'itsStartPos' is a multiple of BasesPerLine:
                //                          draw the arrow behind the char previous to itsStartPos and draw no cut.
                // (3) Else shift the start back by one char and draw the arrow head with a left cut.
                int basesPerBlock = rV1.getBasesPerBlock();
                if (itsStartPos % basesPerBlock != 0) { 
                   drawCustRect(g, x_1, y_1, x_2 - x_1, height, LEFT_CUT); // Left Cut 
                   drawArrowImage(g, itsImageData.isSense(), x_1, y_1, x_2, y_2);
                } else {
                    if (itsStartPos % rV1.getBasesPerLine() == 0) {
                      // Draw the arrow on the last char of the previous line and draw no cut.
                      BaseIndices rVBoundary = itsISeqView.modelToViewSeqIndex(itsStartPos - 1);               
                      // The arrow's base sits at the right edge of the last base on the previous
                      // line, and its tip points left across that base.
                      boundaryCharX  = (int)rVBoundary.getX() + rVBoundary.getCharWidth();
                      boundaryCharY = (int)rVBoundary.getOligoY();
                      int boundaryEndX = boundaryCharX + rVBoundary.getCharWidth();
                      int boundaryEndY = boundaryCharY;
                      drawArrowImageForBoundary(g, boundaryCharX, boundaryCharY );
                      drawCustRect(g, x_1, y_1, x_2 - x_1, height, NO_CUT);
                    } else {
                       // At a block start inside a line, the outline and the head begin one
                       // character width to the left of x_1.
                       drawCustRect(g, x_1 - rV1.getCharWidth(), y_1, x_2 - (x_1 - rV1.getCharWidth()) , height, LEFT_CUT); // Left Cut
                       drawArrowImage(g, itsImageData.isSense(), x_1 - rV1.getCharWidth(), y_1, x_2, y_2);
                    }      
                }
            }
        } else {
            // A multi-line range first runs from its start to the right margin; the sense piece is
            // closed there because its head belongs on the last line.
            if (itsImageData.isSense() ) {
              drawCustRect(g, x_1, y_1, itsISeqView.getMaxXPos() - x_1, height, NO_CUT); // No cut 
            } else { // Antisense
               int basesPerBlock = rV1.getBasesPerBlock();
               if (itsStartPos % basesPerBlock != 0) { 
                 drawArrowImage(g, itsImageData.isSense(), x_1, y_1, x_2, y_2);
                 drawCustRect(g, x_1, y_1, itsISeqView.getMaxXPos() - x_1, height, LEFT_CUT); // Left cut          
               } else {
                 if (itsStartPos % rV1.getBasesPerLine() == 0) {
                   BaseIndices rVBoundary = itsISeqView.modelToViewSeqIndex(itsStartPos - 1);               
                   boundaryCharX  = (int)rVBoundary.getX() + rVBoundary.getCharWidth(); 
                   boundaryCharY = (int)rVBoundary.getOligoY();
                   int boundaryEndX = boundaryCharX + rVBoundary.getCharWidth();
                   int boundaryEndY = boundaryCharY;
                   drawArrowImageForBoundary(g, boundaryCharX, boundaryCharY );
                   // We don't have to draw the overhangs also since it is the NO CUT case.
                   drawCustRect(g, 
                                SeqViewPanel.COUNT_BASES_DIST, 
                                y_1, 
                                itsISeqView.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST, 
                                height,
                                NO_CUT);          
                 } else {
                   x_1 = x_1 - rV1.getCharWidth();
                   drawCustRect(g, x_1, y_1, itsISeqView.getMaxXPos() - x_1, height, LEFT_CUT); // Left cut    
                   drawArrowImage(g, itsImageData.isSense(), x_1, y_1, x_2, y_2);
                 }
               } 
            } // End: Antisense
            if (! itsISeqView.isDoubleStranded()) {
              // When the end is below the page (negative line) while the start is visible, the
              // middle loop runs to the last visible line.
              if (lineNumber0 >= 0 && lineNumber1 < 0) {
                lineNumber1 = itsISeqView.getLinesPerPage();
              }
              int baseY = 0;
              // Middle rows start one character height below the first line, or two when the first
              // line's y is negative.
              if (y_1 >= 0) {
                baseY = y_1 + itsISeqView.getCharHeight();
              } else {
                baseY = y_1 + 2 * itsISeqView.getCharHeight();
              }  
              for (int i = lineNumber0 + 1; i < lineNumber1; i++) {
                if (i == lineNumber1) {
                  break;
                }
                drawCustRect(g,  
                             SeqViewPanel.COUNT_BASES_DIST,
                             baseY, 
                             itsISeqView.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                             height, NO_CUT);
                baseY += itsISeqView.getCharHeight();
              }
            } else {
              if (lineNumber0 >= 0 && lineNumber1 < 0) {
                // Double-stranded layouts clamp to linesPerPage and step two character heights per
                // line, one per strand.
                lineNumber1 = itsISeqView.getLinesPerPage();
              }

              int baseY = y_1 + 2 * itsISeqView.getCharHeight();
              for (int i = lineNumber0 + 1; i < lineNumber1; i++) {
                drawCustRect(g,  
                             SeqViewPanel.COUNT_BASES_DIST,
                             baseY, 
                             itsISeqView.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                             height, NO_CUT);
                baseY += 2 * itsISeqView.getCharHeight();
              }
            }
            // On the last line a sense range runs from the count column to x_2 and gets its head
            // there; an antisense range is closed at x_2 because its head is on the first line.
            if (itsImageData.isSense()) {
              drawCustRect(g, SeqViewPanel.COUNT_BASES_DIST, y_2, x_2 - SeqViewPanel.COUNT_BASES_DIST, height, RIGHT_CUT);
              drawArrowImage(g, itsImageData.isSense(), x_1, y_1, x_2, y_2);
            } else {
              drawCustRect(g, SeqViewPanel.COUNT_BASES_DIST, y_2, x_2 - SeqViewPanel.COUNT_BASES_DIST, height, NO_CUT);
            }
        }
    }

    /**
     * Draws an open arrowhead whose direction follows the image data's strand: sense at x1
     * pointing right, antisense at x0 pointing left. The vertical strokes reach a quarter
     * character height beyond the bar, and the tip lies one character width away.
     */
    private void drawArrowImage(Graphics g, boolean isSense, int x0, int y0, int x1, int y1) {
        int charWidth  = itsISeqView.getCharWidth();
        int charHeight = itsISeqView.getCharHeight();

        if (itsImageData.isSense()) { // Sense
            int cursorWidth = 0;
            // Where Application.OS_NAME is 1, the vertical offset is 66% of the character height
            // instead of half.
            if (Application.OS_NAME == 1) {
            	cursorWidth = itsISeqView.getCharHeight() * 66 / 100;
            } else {
            	cursorWidth = itsISeqView.getCharHeight() / 2;
            }
            int h = itsISeqView.getCharHeight() * 2 / 3;
            // The head is 3 pixels taller than the two-thirds bar. Example: char height 12 on
            // other systems gives h = 11 and a shift of 6 - 5 = 1.
            h = h + 3;
            y1 = y1 + cursorWidth - h / 2;
            // A head that would start at or above the top edge is skipped.
            if (y1 > 0) {
              g.drawLine(x1, y1, x1, y1 - charHeight / 4);
              g.drawLine(x1, y1 - charHeight / 4, x1 + charWidth, y1 + h / 2 + charHeight / 8);
              g.drawLine(x1 + charWidth, y1 + h / 2 + charHeight / 8, x1, y1 + h + charHeight / 4);
              g.drawLine(x1, y1 + h + charHeight / 4, x1, y1 + h);
            }
        } else {  // Antisense
            int cursorWidth = 0;
            if (Application.OS_NAME == 1) {
            	cursorWidth = itsISeqView.getCharHeight() * 66 / 100;
            } else {
            	cursorWidth = itsISeqView.getCharHeight() / 2;
            }
            int h = itsISeqView.getCharHeight() * 2 / 3;
            h = h + 3;
            y0 = y0 + cursorWidth - h / 2;
            if (y0 > 0) {
              g.drawLine(x0, y0, x0, y0 - charHeight / 4);
              g.drawLine(x0, y0 - charHeight / 4, x0 - charWidth, y0 + h / 2 + charHeight / 8);
              g.drawLine(x0 - charWidth, y0 + h / 2 + charHeight / 8, x0, y0 + h + charHeight / 4);
              g.drawLine(x0, y0 + h + charHeight / 4, x0, y0 + h);
            }
        }
    }

    /**
     * Draws one line's outline piece, centred like the arrowheads and two thirds of a character
     * high plus 2. Example: char height 12 gives cursorWidth 6 (7 where OS_NAME is 1) and h 8, so
     * a shift of 2 (or 3) and an outline 10 pixels high.
     */
    private void drawCustRect(Graphics g, int x0, int y0, int width, int height, int overhang) {
        int cursorWidth = 0;
        if (Application.OS_NAME == 1) {
        	cursorWidth = itsISeqView.getCharHeight() * 66 / 100;
        } else {
        	cursorWidth = itsISeqView.getCharHeight() / 2;
        }
        int h = itsISeqView.getCharHeight() * 2 / 3;
        y0 = y0 + cursorWidth - h / 2;
        cursorWidth = h + 2;
        if (overhang == NO_CUT) {
          g.drawRect(x0, y0, width, cursorWidth);
        } else {
          g.drawLine(x0, y0, x0 + width, y0);
          if (overhang == LEFT_CUT) {
            g.drawLine(x0 + width, y0, x0 + width, y0 + cursorWidth);
          }  
          if (overhang == RIGHT_CUT ) {
            g.drawLine(x0, y0, x0, y0 + cursorWidth);
          }  
          g.drawLine(x0 + width, y0 + cursorWidth, x0, y0 + cursorWidth);
        }
    }

    // Draws a closed arrow head pointing left, used when an antisense oligo starts at a line boundary.
    private void drawArrowImageForBoundary(Graphics g, int x0, int y0) {
        int charWidth  = itsISeqView.getCharWidth();
        int charHeight = itsISeqView.getCharHeight();
        int cursorWidth = 0;
        if (Application.OS_NAME == 1) {
        	cursorWidth = itsISeqView.getCharHeight() * 66 / 100;
        } else {
        	cursorWidth = itsISeqView.getCharHeight() / 2;
        }
        int h = itsISeqView.getCharHeight() * 2 / 3;
        h = h + 3;
        int arrowY = 0;
        // Double-stranded views move the head down to the lower strand row. Example: char height
        // 12 on other systems gives cursorWidth 6 and h 11, so arrowY is y0 + 11 when
        // double-stranded and y0 + 1 otherwise.
        if (itsISeqView.isDoubleStranded()) {
          arrowY = y0 - cursorWidth + h / 2 + charHeight;
        } else {
          arrowY = y0 + cursorWidth - h / 2;
        }
        if (arrowY > 0) {
          g.drawLine(x0, arrowY - charHeight / 4, x0 - charWidth, arrowY + h / 2 + charHeight / 8);
          g.drawLine(x0 - charWidth, arrowY + h / 2 + charHeight / 8, x0, arrowY + h + charHeight / 4);
          g.drawLine(x0, arrowY + h + charHeight / 4, x0, arrowY - charHeight / 4);
        }
    }
}
