/*
 * Outlines a feature's bases with closed rectangles on each row it covers. The constructor fixes a
 * half-open index range. paint maps its ends to pixel positions with modelToViewSeqIndex and back
 * to rows with viewToModel. It then draws one rectangle if both ends share a row; otherwise it
 * draws a first row to the right limit, full-width middle rows and a last row up to the end. On a
 * double-stranded view, antisense features move to the lower strand.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.Graphics;

public class OutlineRenderer
        extends SeqFeatureRenderer {
    private SeqView    view;
    private int        startIndex;
    private int        endIndex;
    private Color      senseColor;
    private Color      antisenseColor;

    public OutlineRenderer( SeqView view,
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
     * The end index is one past the last base: a sense start of 5 with length 3 gives 4 to 7, and
     * an antisense start of 10 with length 3 gives 7 to 10.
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
        if ( view.getBasesPerLine() <= 0 || view.getBlocksPerLine() <= 0 )
            return;

        SeqPosition p1 = view.modelToViewSeqIndex( startIndex );
        SeqPosition p2 = view.modelToViewSeqIndex( endIndex );
        int rs = ( int ) p1.getClickX();
        int se = ( int ) p1.getClickAnchor();
        int re = ( int ) p2.getClickX();
        int ee = ( int ) p2.getClickAnchor();

        SeqPosition  rv = view.viewToModel( rs, se );
        SeqPosition  ev = view.viewToModel( re, ee );
        int rowStart = ( int ) rv.getLineIndex();
        int rowEnd = ( int ) ev.getLineIndex();

        if ( feature.isSense() ) {
            g.setColor( senseColor );
        } else {
            g.setColor( antisenseColor );

            // moves to antisense strand for DS entry

            if ( view.isDoubleStranded() ) {
                // Shifts to the lower strand by charHeight minus a quarter of it, for example 16 -
                // 4 = 12 pixels; a y at or below zero stays where it is.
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
            drawOutline( g, rs, se, re - rs, charHeight );
        } else {

            // extends a line to the end of the screen

            drawOutline( g, rs, se, view.getMaxXPos() - rs, charHeight );

            // draw intermediate lines

            if ( !view.isDoubleStranded() ) {

                // move to end of bottom strand

                if ( rowStart >= 0 && rowEnd < 0 ) {
                    // An end row off the page (negative) while the start row is on it becomes the
                    // page's line count, so the loop stops at the last visible row.
                    rowEnd = view.getLinesPerPage();
                }

                // Single-stranded rows are one charHeight apart; a negative se is moved down one
                // extra row.
                int yPos = se + view.getCharHeight();
                if ( se < 0 ) {
                    yPos += view.getCharHeight();
                }

                for ( int i = rowStart + 1; i < rowEnd && i != rowEnd; ++i ) {

                    // Draw line across full screen in current strand

                    drawOutline( g,
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 yPos,
                                 view.getMaxXPos() -
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 charHeight );
                    yPos += view.getCharHeight();
                }
            } else {

                // move to end of bottom strand

                if ( rowStart >= 0 && rowEnd < 0 ) {
                    // Each double-stranded line holds two strands, so the limit doubles and the
                    // rows step by two charHeights.
                    rowEnd = 2 * view.getLinesPerPage();
                }

                int yPos = se + 2 * view.getCharHeight();

                for ( int i = rowStart + 1; i < rowEnd; ++i ) {

                    drawOutline( g,
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 yPos,
                                 view.getMaxXPos() -
                                 SeqViewPanel.COUNT_BASES_DIST,
                                 charHeight );

                    yPos += 2 * view.getCharHeight();
                }
            }

            // Fills-out last line.

            drawOutline( g,
                         SeqViewPanel.COUNT_BASES_DIST,
                         ee,
                         re - SeqViewPanel.COUNT_BASES_DIST, charHeight );
        }
    }

    /**
     * The box top is y + hh - bh/2 and its height is bh + 2, where hh is 66% of charHeight when
     * Application.OS_NAME is 1 and half otherwise; charHeight 15 in the half case gives a top of y
     * + 2 and a height of 12.
     */
    private void drawOutline( Graphics g, int x, int y, int len, int charHeight ) {
        int hh;
        if (Application.OS_NAME == 1) {
            hh = view.getCharHeight()*66/100;
        } else {
            hh = view.getCharHeight() / 2;
        }
        int bh = view.getCharHeight() * 2 / 3;
        g.drawRect( x, y + hh - bh / 2, len, bh + 2 );
    }
}
