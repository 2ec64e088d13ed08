/*
 * Draws a feature as a bracket-shaped box along the sequence rows. An arrowhead shows strand
 * direction, and an antisense feature that starts on a marker boundary gets a triangular cap. The
 * constructor fixes the feature's model index range once. paint maps both ends to pixels with
 * modelToViewSeqIndex, maps those pixels back through viewToModel to get row numbers, and then
 * draws either a single-row shape or a first row, full-width middle rows and a last row.
 * drawSegment, drawArrow and drawTerminator use the same vertical centring rule, so their shapes
 * line up on a row.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.Graphics;

public class BracketRenderer
        extends SeqFeatureRenderer {
    private SeqView view;
    private int        startIndex;
    private int        endIndex;
    private Color      senseColor;
    private Color      antisenseColor;

    /**
     * Style selectors checked in drawSegment: RECT_STYLE closes all four sides, while RIGHT_EDGE
     * and LEFT_EDGE close only that side; any other value draws just the top and bottom lines.
     */
    private final static int       RECT_STYLE = 3;
    private final static int       RIGHT_EDGE = 1;
    private final static int       LEFT_EDGE = 2;

    public BracketRenderer( SeqView view,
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
     * Turns the 1-based start into an inclusive 0-based index range. A sense feature runs forward,
     * so start 5 with length 20 gives indices 4 to 23. An antisense feature treats the start
     * position as the high end, so start 30 with length 20 gives 11 to 30.
     */
    private void computeExtent() {
        if ( feature.isSense() ) {
            startIndex = feature.getStartPosition() - 1;
            endIndex = startIndex + feature.getLength() - 1 ;
        } else {
            endIndex = feature.getStartPosition();
            startIndex = endIndex - feature.getLength() + 1;
        }
    }

    @Override
    public void paint( Graphics g ) {

        // Without a line layout there are no positions to map, so nothing is drawn.
        if ( view.getBasesPerLine() <= 0 || view.getBlocksPerLine() <= 0 )return;
		
    	// A range reaching before the first base is skipped, and so is any range whose index span
    	// is under 10 (fewer than 11 bases): length 10 gives a span of 9 and draws nothing, while
    	// length 11 is drawn.
    	if ( startIndex <= -1 )return;
    	else if ( endIndex - startIndex < 10 )return;

        SeqPosition p1 = view.modelToViewSeqIndex( startIndex );
        SeqPosition p2 = view.modelToViewSeqIndex( endIndex );

        // rs and re are the x pixels of the first and last base, and se and ee are the y anchors
        // of their rows; converting these back gives the row numbers that decide between
        // single-row and multi-row drawing.
        int rs = ( int ) p1.getClickX();
        int se = ( int ) p1.getClickAnchor();
        int re = ( int ) p2.getClickX();
        int ee = ( int ) p2.getClickAnchor();

        SeqPosition  rv = view.viewToModel( rs, se );
        SeqPosition  ev = view.viewToModel( re, ee );
        int rowStart = ( int ) rv.getLineIndex();
        int rowEnd = ( int ) ev.getLineIndex();

        // The colour is chosen by strand before any drawing, so every shape below uses it.
        if ( feature.isSense() ) {
            g.setColor( senseColor );
        } else {
            g.setColor( antisenseColor );

            // moves to antisense strand for DS entry

            if ( view.isDoubleStranded() ) {
                // On a double-stranded view the antisense bracket drops to the lower strand by
                // charHeight minus a quarter of it, for example 16 - 4 = 12 pixels; a y of zero or
                // less is left unchanged.
                if ( se > 0 ) {
                    se += view.getCharHeight() - view.getCharHeight() / 4;
                }
                if ( ee > 0 ) {
                    ee += view.getCharHeight() - view.getCharHeight() / 4;
                }
            }
        }

		int charHeight = view.getCharHeight() - 2;

        if ( rowStart == rowEnd ) {


        	// A sense feature on one row gets an open box closed on the left, with the arrowhead
        	// at the right end re.
        	if (feature.isSense()) {
        		// open box with left edge
                drawSegment( g, rs, se, re - rs, charHeight, LEFT_EDGE);
                drawArrow(g, feature.isSense(), rs, se, re, ee);
			} else {
				// When the first index is a multiple of the marker width, the bracket has to clear
				// the marker there. If it is also a multiple of the marker offset, a left-pointing
				// cap is drawn one marker height right of the previous base and the box is closed
				// on all sides; otherwise the box starts one marker height further left.
				int mw = p1.getMarkerWidth();

				if (startIndex % mw == 0) { 

                    if ( startIndex % p1.getMarkerOffset() == 0) {

						// p3 is the view position of the base before the feature; y3 and y4 are
						// its x plus marker height and its row's y, where the cap goes.
						SeqPosition p3 = view.modelToViewSeqIndex( startIndex-1);
		                int y3 = ( int ) p3.getClickX() + p3.getMarkerHeight();
		                int y4 = ( int ) p3.getClickAnchor();
		                int y5 = y3 + p3.getMarkerHeight();
		                int y6 = y4;
                        drawTerminator(g, y3, y4);		                		
		        		drawSegment( g, rs, se, re - rs, charHeight, RECT_STYLE);
                    }
					else {
						int xx = rs - p1.getMarkerHeight();
		        		drawSegment( g, xx, se, re - xx, charHeight, RIGHT_EDGE);
		                drawArrow(g, feature.isSense(), xx, se, re, ee);
					}
				} else {
	        		// The ordinary antisense case: a box closed on the right, with the arrowhead
	        		// pointing left from rs.
	        		drawSegment( g, rs, se, re - rs, charHeight, RIGHT_EDGE );
	                drawArrow(g, feature.isSense(), rs, se, re, ee);
				}
			}
        }
        else {
        	if (feature.isSense()) {
	        	// The first row of a multi-row sense feature runs from rs to the view's right
	        	// limit as a closed box.
	        	drawSegment( g, rs, se, view.getMaxXPos() - rs, charHeight, RECT_STYLE);
	        }
	        else {

	        	// if first base is at a terminator cap, draw the cap at the previous base.

	        	int mw = p1.getMarkerWidth();

				if (startIndex % mw == 0) { 

                    if ( startIndex  % p1.getMarkerOffset() == 0 ) {

		                SeqPosition p3 = view.modelToViewSeqIndex( startIndex-1);
		                int y3 = ( int ) p3.getClickX() + p3.getMarkerHeight();
		                int y4 = ( int ) p3.getClickAnchor();
		                int y5 = y3 + p3.getMarkerHeight();
		                int y6 = y4;
		                drawTerminator(g, y3, y4);

                        // With a terminator cap, the first row is drawn as a closed box from the
                        // left offset COUNT_BASES_DIST across to the right limit, not from rs.
                        drawSegment( g,
                        		SeqViewPanel.COUNT_BASES_DIST,
                        		se,
                        		view.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                        		charHeight, RECT_STYLE);
                    }
					else {
						// rs is moved left by one marker height so the box and the arrowhead clear
						// the marker.
						rs -= p1.getMarkerHeight();
		        		drawSegment( g, rs, se, view.getMaxXPos() - rs, charHeight, RIGHT_EDGE);
		                drawArrow(g, feature.isSense(), rs, se, re, ee);
					}
				} else {
	                drawArrow(g, feature.isSense(), rs, se, re, ee);
	        		drawSegment( g, rs, se, view.getMaxXPos() - rs, charHeight, RIGHT_EDGE);
				}
	        	
	        }

            // Draw line between lines.

            if ( !view.isDoubleStranded() ) {
                // If the end row is off the page (negative) while the start row is on it, the
                // middle rows run up to the page's line count.
                if ( rowStart >= 0 && rowEnd < 0 ) {
                   rowEnd = view.getLinesPerPage();
                }

                // Single-stranded rows are one charHeight apart, so the next row's y is se plus
                // charHeight; a negative se moves it one more row down.
                int yPos = se + view.getCharHeight();
                if ( se < 0 ) {
                    yPos += view.getCharHeight();
                }

                for ( int i = rowStart + 1; i < rowEnd && i != rowEnd; ++i ) {

                    // Draw line across full screen in current strand

                    drawSegment( g,
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 yPos,
                                 view.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                                 charHeight, RECT_STYLE);
                    yPos += view.getCharHeight();
                }
            } else {

                if ( rowStart >= 0 && rowEnd < 0 ) {
                    rowEnd = view.getLinesPerPage();
                }

                // Each double-stranded line holds two strands, so the middle rows step by two
                // charHeights.
                int yPos = se + 2 * view.getCharHeight();

                for ( int i = rowStart + 1; i < rowEnd; ++i ) {
                    drawSegment( g,
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 yPos,
                                 view.getMaxXPos() - SeqViewPanel.COUNT_BASES_DIST,
                                 charHeight, RECT_STYLE);
                    yPos += 2 * view.getCharHeight();
                }
            }

            // Fills-out last line.
        	if (feature.isSense()) {
		        // The last row runs from the left offset to re at height ee. A sense feature keeps
		        // the left side closed and adds the arrowhead at re; an antisense feature gets a
		        // closed box.
		        drawSegment( g,
		                SeqViewPanel.COUNT_BASES_DIST,
		                ee,
		                re - SeqViewPanel.COUNT_BASES_DIST,
		                charHeight, LEFT_EDGE);
	            drawArrow(g, feature.isSense(), rs, se, re, ee);
        	}
	        else {
		        drawSegment( g,
		                SeqViewPanel.COUNT_BASES_DIST,
		                ee,
		                re - SeqViewPanel.COUNT_BASES_DIST,
		                charHeight, RECT_STYLE);
	        }

        }
    }

    /**
     * Draws a chevron from four lines: a short vertical, a diagonal out to the tip one char width
     * away, a diagonal back and a short vertical. The direction is chosen by feature.isSense(): a
     * sense arrow sits at (re, ee) and points right, an antisense arrow sits at (rs, se) and
     * points left.
     */
    private void drawArrow( Graphics g,boolean doArrow,
                            int rs, int se, int re, int ee ) {

        // Draws directional arrow head

        int w = view.getCharWidth();
        int h = view.getCharHeight();

        int hhh = 0;

        if ( feature.isSense() ) {

            // The vertical centre is 66% of the char height when Application.OS_NAME is 1 and half
            // otherwise; with charHeight 15 in the half case, hhh is 7, bh is 10 + 3 = 13, and es
            // = ee + 7 - 6 = ee + 1.
            if (Application.OS_NAME == 1) {
                hhh = view.getCharHeight()*66/100;
            } else {
                hhh = view.getCharHeight() / 2;
            }
            int bh = view.getCharHeight() * 2 / 3;
            bh += 3; // Makes hump bigger
            int es = ee + hhh - bh / 2;
            // Nothing is drawn when the top of the arrowhead would be at or above the top of the
            // panel.
            if (es > 0) {
				g.drawLine( re, es, re, es - h / 4 );
				g.drawLine( re, es - h / 4, re + w, es + bh / 2+ h / 8 );
				g.drawLine( re + w, es + bh / 2 + h / 8, re, es + bh + h / 4 );
				g.drawLine( re, es + bh + h / 4, re, es + bh );
            }
        } else {
            if (Application.OS_NAME == 1) {
                hhh = view.getCharHeight()*66/100;
            } else {
                hhh = view.getCharHeight() / 2;
            }
            int bh = view.getCharHeight() * 2 / 3;
            bh += 3; // Makes hump bigger
            int ms = se + hhh - bh / 2;
            if (ms > 0) {
				g.drawLine( rs, ms, rs, ms - h / 4 );
				g.drawLine( rs, ms - h / 4, rs - w, ms + bh / 2 + h / 8 );
				g.drawLine( rs - w, ms + bh / 2 + h / 8, rs, ms + bh + h / 4 );
				g.drawLine( rs, ms + bh + h / 4, rs, ms + bh );
            }
        }
    }

    /**
     * Draws the box for one row from x to x + len. Its top is y + hh - bh/2 and its height is bh +
     * 2, so charHeight 15 (hh 7, bh 10) gives a top of y + 2 and a height of 12, a little lower
     * than the arrowhead's 13-pixel hump.
     */
    private void drawSegment( Graphics g,
                               int x,
                               int y,
                               int len,
                               int charHeight,
        					   int style) {
        int hh;
        if (Application.OS_NAME == 1) {
            hh = view.getCharHeight()*66/100;
        } else {
            hh = view.getCharHeight() / 2;
        }
        int bh = view.getCharHeight() * 2 / 3;
        int ys = y + hh - bh / 2;
        int bhh = bh + 2;

        if (style == RECT_STYLE) {
        	g.drawRect(x, ys, len, bhh);
        } else {
        	// The open styles draw the top and bottom lines and then only the side named by style.
        	g.drawLine( x, ys, x + len, ys );
        	if (style == RIGHT_EDGE) {
            	g.drawLine( x + len, ys, x + len, ys + bhh);
        	} 
        	if (style == LEFT_EDGE) {
            	g.drawLine( x, ys, x, ys + bhh);
        	}
        	g.drawLine( x + len, ys + bhh, x, ys + bhh);

        }
    }

    /**
     * Draws a left-pointing triangle outline one char width wide, with its flat side at x; it is
     * skipped when its top would be at or above the panel top.
     */
    private void drawTerminator( Graphics g, int x, int y ) {
        int w = view.getCharWidth();
        int h = view.getCharHeight();
        int hhh;
        if (Application.OS_NAME == 1) {
            hhh = view.getCharHeight()*66/100;
        } else {
            hhh = view.getCharHeight() / 2;
        }
        int bh = view.getCharHeight() * 2 / 3;
        bh += 3; // Makes hump bigger
        int es = 0;
        // On a double-stranded view the cap is placed against the lower strand at y - hhh + bh/2 +
        // h; otherwise it is centred like the arrowhead.
        if ( view.isDoubleStranded()) {
            es = y - hhh + bh/2 + h;
        } else {
            es = y + hhh - bh/2 ;
        }
        if (es > 0) {
        	g.drawLine( x, es - h / 4, x - w , es + bh / 2 + h / 8);
        	g.drawLine( x - w, es + bh / 2 + h / 8, x, es + bh + h / 4 );
        	g.drawLine( x, es + bh + h / 4, x, es - h / 4 );
        }
    }
}
