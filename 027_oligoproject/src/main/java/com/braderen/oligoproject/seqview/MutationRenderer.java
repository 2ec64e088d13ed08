/*
 * Highlights a feature's bases as a filled orange band on each row it covers, or, for a label of
 * "-", as two small green triangles at its start. computeExtent fixes a half-open index range in
 * the constructor. paint maps the ends to pixels and rows, then draws a first row, full-width
 * middle rows and a last row, or a single band. Each band is followed by a call that has the
 * SeqViewPanel draw its mutation bases over it.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Graphics;

public class MutationRenderer
        extends SeqFeatureRenderer {
    private SeqView    view;
    private int        startIndex;
    private int        endIndex;
    private Color      senseColor;
    private Color      antisenseColor;

    public MutationRenderer( SeqView view,
            SeqSegment rangeFeature,
            Color senseColor,
            Color antisenseColor ) {
        super( view, rangeFeature );
        this.view = view;
        this.senseColor = senseColor;
        this.antisenseColor = antisenseColor;
        computeExtent();
    }

    /**
     * Unlike BracketRenderer, the end index here is one past the last base. For a sense feature,
     * start 5 with length 3 gives 4 to 7, so the x of index 7 is where the third base ends and re
     * - rs spans three characters. For an antisense feature, start 10 with length 3 gives 7 to 10.
     */
    private void computeExtent() {
        if ( feature.isSense() ) {
            startIndex = feature.getStartPosition() - 1;
            endIndex = startIndex + feature.getLength();
        } else {
            endIndex = feature.getStartPosition();
            startIndex = endIndex - feature.getLength();
        }
    }

    @Override
    public void paint( Graphics g ) {
    	
    	if( view.getBasesPerLine() <= 0 || view.getBlocksPerLine() <= 0 ) return; 
    		
        SeqPosition p1 = view.modelToViewSeqIndex( startIndex );
        SeqPosition p2 = view.modelToViewSeqIndex( endIndex );
        int rs = ( int ) p1.getClickX();
        int se = ( int ) p1.getClickAnchor();
        int re = ( int ) p2.getClickX();
        int ee = ( int ) p2.getClickAnchor();

        SeqPosition rv = view.viewToModel( rs, se );
        SeqPosition  ev = view.viewToModel( re, ee );
        int rowStart = ( int ) rv.getLineIndex();
        int rowEnd = ( int ) ev.getLineIndex();

        if ( feature.isSense() ) {
            g.setColor( senseColor );
        } else {
            g.setColor( antisenseColor );

            // moves to antisense strand for DS entry

            if ( view.isDoubleStranded() ) {
                if ( se > 0 ) {
                    se += view.getCharHeight() - view.getCharHeight() / 4;
                }
                if ( ee > 0 ) {
                    ee += view.getCharHeight() - view.getCharHeight() / 4;
                }
            }
        }

		int charHeight = view.getCharHeight()-2;

        // The row-spanning path is taken only when the trimmed label is not "-"; a "-" feature
        // always gets a single drawBand call from rs with width re - rs.
        if ( rowStart != rowEnd &&
       		 !feature.getLabel().trim().equals("-") ) {

            // extends a line to the end of the screen

            drawBand( g, rs, se, view.getMaxXPos() - rs, charHeight );

            // draw intermediate lines

            if ( !view.isDoubleStranded() ) {

                // move to end of bottom strand

                if ( rowStart >= 0 && rowEnd < 0 ) {
                    rowEnd = view.getLinesPerPage();
                }

                // Single-stranded rows are one charHeight apart, and a negative se moves the next
                // row down by one extra row.
                int yPos = se + view.getCharHeight();
                if ( se < 0 ) {
                    yPos += view.getCharHeight();
                }

                for ( int i = rowStart + 1; i < rowEnd && i != rowEnd; ++i ) {

                    // Draw line across full screen in current strand

                    drawBand( g,
                                  SeqViewPanel.COUNT_BASES_DIST,
                                  yPos,
                                  view.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                                  charHeight );
                    yPos += view.getCharHeight();
                }
            } else {

                // move to end of bottom strand

                if ( rowStart >= 0 && rowEnd < 0 ) {
                    // Each double-stranded line carries two strands, so an end row off the page
                    // becomes twice the page's line count, and the rows step by two charHeights.
                    rowEnd = 2 * view.getLinesPerPage();
                }


                int yPos = se + 2 * view.getCharHeight();

                for ( int i = rowStart + 1; i < rowEnd; ++i ) {

                    drawBand( g,
                                  SeqViewPanel.COUNT_BASES_DIST,
                                  yPos,
                                  view.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                                  charHeight );

                    yPos += 2 * view.getCharHeight();
                }
            }

            // Fills-out last line.

            drawBand( g,
                          SeqViewPanel.COUNT_BASES_DIST,
                          ee,
                          re - SeqViewPanel.COUNT_BASES_DIST,
                          charHeight );

        } else {
        	drawBand( g, rs, se, re-rs, charHeight );
        }
    }

    /**
     * Centres the band at half the char height on every platform: charHeight 15 gives hh 7 and bh
     * 10, so the top is y + 2 and the height 12.
     */
    private void drawBand( Graphics g,
                               int x,
                               int y,
                               int len,
                               int charHeight ) {
        int hh = view.getCharHeight() / 2;
        int bh = view.getCharHeight() * 2 / 3;
        int ys = y + hh - bh / 2;
        int bhh = bh + 2;

        g.setColor(Color.orange);
        // The label is compared untrimmed here, so a label such as " - " takes the single-band
        // path in paint but still gets an orange fill.
        if (!feature.getLabel().equals("-")) {
        	g.fillRect(x, ys, len, bhh);
        } else {
        	
        	g.setColor(new Color(0x66, 0x98, 0x00));
	        // Only the first three points of each array are drawn. The first triangle, bhh/2 wide,
	        // has its apex at x + bhh/4 near the bottom of the band and its base a quarter band
	        // lower. The second mirrors it above the band, so the two point at each other.
	        int[] arrowheadX = {
	        				x + bhh/4, 
					        x + bhh/4 - bhh/4,
					        x + bhh/4 + bhh/4,
	        				x + bhh/4
	        				};
	        int[] arrowheadY = {
					        ys - bhh/8 + 11*bhh/10,
					        ys + 11*bhh/10 + bhh/4,
					        ys + 11*bhh/10 + bhh/4,
					        ys - bhh/8 + 11*bhh/10
	    					};
	        g.fillPolygon( arrowheadX,arrowheadY, 3);

	        int[] arrowheadX2 = {
	        				x + bhh/4, 
					        x + bhh/4 - bhh/4,
					        x + bhh/4 + bhh/4,
	        				x + bhh/4
	        				};
	        int[] arrowheadY2 = {
					        ys + bhh/8,
					        ys - bhh/4,
					        ys - bhh/4,
					        ys + bhh/8
	    					};
	        g.fillPolygon( arrowheadX2,arrowheadY2, 3);
        }
    	// This needs the view to be a SeqViewPanel, or the cast throws; it runs after the fill, so
    	// its output lands on top of the band.
    	g.setColor(Color.BLACK);
        ((SeqViewPanel)view).drawMutationBases(g);
    }
}
