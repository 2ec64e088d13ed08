/*
 * Draws a sequence feature as a plain outlined box over a SeqView. It wraps over lines the same
 * way the arrow renderer does: a first segment to the right limit, full-width middle boxes, and a
 * last segment starting at the left margin. The constructor fixes the index range once; draw maps
 * both ends to pixels and lines and calls drawBlock for each segment. Sense and antisense features
 * differ only in color and, in double-stranded mode, in the row they sit on.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Graphics;

public class BarFeatureRenderer
extends AbstractFeatureRenderer
{
    private SeqView seqView3;
    /**
     * Range set by computeRange; here endIndex is one past the last covered base.
     */
    private int startIndex;
    private int endIndex;
    private Color senseColor;
    private Color antisenseColor;	
	
	  /**
	   * 
	   * @param seqView3 SeqView
	   * @param sf SeqFeature
	   */
	  public BarFeatureRenderer(SeqView seqView3,
	                              SeqFeature sf,
	                              Color senseColor,
	                              Color antisenseColor) {
	
	    super(seqView3, sf);
	    this.seqView3 = seqView3;
	    this.senseColor = senseColor;
	    this.antisenseColor = antisenseColor;
	    computeRange();
	  }
	
	  /**
	   * Computes the first and last sequence index covered by the feature.
	   */
	  private void computeRange() {
	
	      // Sense: start 5 with length 3 gives indices 4 and 7, so the box spans from index 4 to
	      // the position of index 7.
	      if (feature.isSense()) {
	        startIndex = feature.getStartPosition() - 1;
	        endIndex = startIndex + feature.getLength();
	      }
	      else {
	        // Antisense: start 10 with length 4 gives indices 6 to 10.
	        endIndex = feature.getStartPosition();
	        startIndex = endIndex - feature.getLength();
	      }
	  }	
	
	  /**
	   * 
	   * @param graphics Graphics
	   */
	  public void draw(Graphics graphics) {
	
	      // With no line layout yet there is nothing to draw.
	      if (seqView3.getBasesPerLine() <= 0 || seqView3.getBlocksPerLine() <= 0)
	        return;
	
	      ViewPosition point1 = seqView3.modelToViewSeqIndex(startIndex);
	      ViewPosition point2 = seqView3.modelToViewSeqIndex(endIndex);
	
	      int x1 = ( int) point1.getXPos();
	      int y1 = ( int) point1.getYPos();
	
	      int x2 = ( int) point2.getXPos();
	      int y2 = ( int) point2.getYPos();
	
	      ViewPosition labelPos1 = seqView3.viewToModel(x1, y1);
	      ViewPosition labelPos2 = seqView3.viewToModel(x2, y2);
	
	      int lineNo1 = labelPos1.getLineIndex();
	      int lineNo2 = labelPos2.getLineIndex();
	
	      if (feature.isSense()) {
	        graphics.setColor(senseColor);
	      }
	      else {
	        graphics.setColor(antisenseColor);
	        // In double-stranded mode antisense outlines drop to the second strand row; an end
	        // with y at or below zero stays where it is.
	        if (seqView3.isDoubleStranded()) {
	          if (y1 > 0)
	            y1 += seqView3.getCharHeight() -
	                seqView3.getCharHeight() / 4;
	          if (y2 > 0)
	            y2 += seqView3.getCharHeight() -
	                seqView3.getCharHeight() / 4;
	        }
	      }
	
	      int lineHeight1 = seqView3.getCharHeight() - 2;
	
	      // When both ends are on one line, a single box is drawn from x1 to x2.
	      if (lineNo1 == lineNo2) {
	        drawBlock(graphics, x1, y1, x2 - x1, lineHeight1);
	    }
	    else {
	        drawBlock(graphics, x1, y1, seqView3.getMaxXPos() - x1,
	                  lineHeight1);
	      if (seqView3.isDoubleStranded() == false) {
	        if (lineNo1 >= 0 && lineNo2 < 0)
	          lineNo2 = seqView3.getLinesPerPage();
	        int newY = y1 + seqView3.getCharHeight();
	        if (y1 < 0)
	          newY += seqView3.getCharHeight();
	        for (int i = lineNo1 + 1; i < lineNo2; i++) {
	          if (i != lineNo2) {
	            drawBlock(graphics,SeqViewPanel.COUNT_BASES_DIST, newY,
	                      seqView3.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
	                      lineHeight1);
	            newY += seqView3.getCharHeight();
	          }
	        }
	      }
	      else { //is double strand
	        // Here the fallback end line is twice the lines per page, and rows step by two
	        // character heights.
	        if (lineNo1 >= 0 && lineNo2 < 0)
	          lineNo2 = 2*seqView3.getLinesPerPage();
	        int newY = y1 + 2 * seqView3.getCharHeight();
	        for (int i = lineNo1 + 1; i < lineNo2; i++) {
	          drawBlock(graphics, SeqViewPanel.COUNT_BASES_DIST, newY,
	                    seqView3.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
	                    lineHeight1);
	          newY += 2 * seqView3.getCharHeight();
	        }
	      }
	        // The final segment runs from the left margin to the end position.
	        drawBlock(graphics, SeqViewPanel.COUNT_BASES_DIST, y2,
	                  x2 - SeqViewPanel.COUNT_BASES_DIST,
	                  lineHeight1);
	      }	
	  }
	  /**
	   * 
	   * @param graphics Graphics
	   * @param x int
	   * @param y int
	   * @param width int
	   * @param height int
	   */
	  private void drawBlock(Graphics graphics,
	                         int x,
	                         int y,
	                         int width,
	                         int height) {
	    // The height argument is replaced by two thirds of the character height plus 2, centered
	    // in the row; a character height of 18 gives a top offset of 3 and a height of 14.
	    int h1 = seqView3.getCharHeight() / 2;
	    int y1 = 2 * seqView3.getCharHeight() / 3;
	    y = y + h1 - y1 / 2;
	    height = y1 + 2;
	    graphics.drawRect(x, y, width, height);
	          
	  }
}
