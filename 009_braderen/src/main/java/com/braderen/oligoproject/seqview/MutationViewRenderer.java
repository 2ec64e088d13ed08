/*
 * Draws one ImageData either as a filled highlight over its bases or, when its bases are "-", as a
 * pair of green triangles marking a mutation site. init turns the entry's position and length into
 * a model index range once. draw maps both ends to screen coordinates and back to line numbers,
 * which decides whether one bar is enough or the range must be split across lines. Every bar goes
 * through drawCustRect, which redraws the view's bases afterwards so the letters stay on top.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Graphics;

public class MutationViewRenderer extends ViewRenderer {

  private ISeqView itsISeqView;
    private int itsStartPos;
    private int itsEndPos;
    private Color itsSenseColor;
    private Color itsAntisenseColor;

    public MutationViewRenderer(ISeqView seqView, ImageData imageData, Color senseColor, Color antisenseColor) {
        super(seqView, imageData);
        itsISeqView = seqView;
        itsSenseColor = senseColor;
        itsAntisenseColor = antisenseColor;
        init();
    }

    private void init() {
        // Sense entries count from a 1-based start, while antisense entries end at their start
        // position and extend backwards. Example: sense start 10 with length 4 gives indices 9 to
        // 13, and antisense start 20 with length 4 gives 16 to 20.
        if (itsImageData.isSense()) {
            itsStartPos = itsImageData.getStartPos() - 1; // Convert the base position to an array index
            itsEndPos = itsStartPos + itsImageData.getLength();
        } else {
            itsEndPos = itsImageData.getStartPos();
            itsStartPos = itsEndPos - itsImageData.getLength();
        }    
        
    }
    
    public void draw(Graphics g) {
        // Without a line layout there is nothing to place the bases on, so nothing is drawn.
        if (itsISeqView.getBasesPerLine() <= 0 || itsISeqView.getBlocksPerLine() <= 0)
            return;

        BaseIndices rV1 = itsISeqView.modelToViewSeqIndex(itsStartPos);
        BaseIndices rV2 = itsISeqView.modelToViewSeqIndex(itsEndPos);
        
        int x_1 = (int)rV1.getX();
        int y_1 = (int)rV1.getOligoY();
        int x_2 = (int)rV2.getX();
        int y_2 = (int)rV2.getOligoY();

        BaseIndices rVT1 = itsISeqView.viewToModel(x_1, y_1);
        BaseIndices rVT2 = itsISeqView.viewToModel(x_2, y_2);        
        int lineNumber0 = rVT1.getLineNumber();
        int lineNumber1 = rVT2.getLineNumber();
         
        if (itsImageData.isSense()) {
            g.setColor(itsSenseColor);
        } else {
            g.setColor(itsAntisenseColor);
            // Antisense bars drop by three quarters of a character height onto the lower strand
            // row; a position at or above the top edge is left as it is.
            if (itsISeqView.isDoubleStranded() ) {
                if (y_1 > 0) {
                    y_1 = y_1 + itsISeqView.getCharHeight() - itsISeqView.getCharHeight() / 4;
                }
                if (y_2 > 0) {
                    y_2 = y_2 + itsISeqView.getCharHeight() - itsISeqView.getCharHeight() / 4;
                }
            }
        }

      int height = itsISeqView.getCharHeight() - 2;
      // Marker entries never split, since their triangles sit at the start x only.
      if (lineNumber0 == lineNumber1 || itsImageData.getOligoBases().trim().equals("-") ) {
        drawCustRect(g, x_1, y_1, x_2 - x_1, height);
      } else {
        // A split range draws the tail of the first line, then full rows for the lines in between,
        // then the head of the last line starting at the count column.
        drawCustRect(g, x_1, y_1, itsISeqView.getMaxXPos() - x_1, height);
        if (! itsISeqView.isDoubleStranded() ) {
          // When the end falls off the page (negative line) while the start is visible, the loop
          // runs to the last visible line.
          if (lineNumber0 >= 0 && lineNumber1 < 0) {
            lineNumber1 = itsISeqView.getLinesPerPage();
          }
          int baseY = 0;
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
                         height);
            baseY += itsISeqView.getCharHeight();
          }
        } else {
          if (lineNumber0 >= 0 && lineNumber1 < 0) {
            lineNumber1 = 2 * itsISeqView.getLinesPerPage();
          }

          // Double-stranded rows are two character heights apart, one row per strand.
          int baseY = y_1 + 2 * itsISeqView.getCharHeight();
          for (int i = lineNumber0 + 1; i < lineNumber1; i++) {
            drawCustRect(g,  
                         SeqViewPanel.COUNT_BASES_DIST,
                         baseY, 
                         itsISeqView.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                         height);
            baseY += 2 * itsISeqView.getCharHeight();
          }
        }
        drawCustRect(g, SeqViewPanel.COUNT_BASES_DIST, y_2, x_2 - SeqViewPanel.COUNT_BASES_DIST, height);

      }
    
    }

    private void drawCustRect(Graphics g, int x0, int y0, int width, int height) {
        // Centres a bar two thirds of a character high plus 2 within the row, filled orange
        // whatever colour draw set. Example: char height 12 gives a shift of 6 - 4 = 2 and a bar
        // 10 pixels high.
        int cursorWidth = itsISeqView.getCharHeight() / 2;
        int h = itsISeqView.getCharHeight() * 2 / 3;
        y0 = y0 + cursorWidth - h / 2;
        cursorWidth = h + 2;
        g.setColor(Color.orange);
        if( !itsImageData.getOligoBases().equals( "-" ) ) {
          g.fillRect(x0, y0, width, cursorWidth);
        } else { // Mutation  
          g.setColor(new Color(102, 152, 0));
          // Both triangles sit at the left edge: one above the bar pointing down, and one below
          // pointing up, offset by 1.1 bar heights. A 10-pixel bar gives an offset of 11.
          int shift = ( 11 * cursorWidth ) / 10;
          g.fillPolygon(new int[] {x0+cursorWidth/4, x0+cursorWidth/4-cursorWidth/4, x0+cursorWidth/4+cursorWidth/4, x0+cursorWidth/4 }, new int []{ y0 - cursorWidth / 8 + shift, y0 + shift + cursorWidth / 4, y0 + shift + cursorWidth / 4, y0 - cursorWidth / 8 + shift}, 3); 
          g.fillPolygon(new int[] {x0+cursorWidth/4, x0+cursorWidth/4-cursorWidth/4, x0+cursorWidth/4+cursorWidth/4, x0+cursorWidth/4 }, new int []{ y0 + cursorWidth / 8, y0 - cursorWidth / 4, y0 - cursorWidth / 4, y0 + cursorWidth / 8}, 3); 
        }
        g.setColor(Color.BLACK);
        itsISeqView.drawBases(g);
    }
}
