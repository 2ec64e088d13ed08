/*
 * Draws a one-character-wide rectangle outline around the base at the segment's start position, in
 * the renderer's color.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.awt.Graphics;

public class CursorRenderer
        extends SeqFeatureRenderer {
    private SeqView    view;
    private Color      color;

    public CursorRenderer( SeqView view,
                           SeqSegment rangeFeature,
                           Color color ) {
        super( view,
               rangeFeature );
        this.view = view;
        this.color = color;
    }

    @Override
    public void paint( Graphics g ) {

        if ( view.getBasesPerLine() <= 0 || view.getBlocksPerLine() <= 0 ) {
            return;
        }

        // Start positions are 1-based, so one is subtracted to get the model index.
        SeqPosition p1 = view.modelToViewSeqIndex( feature.getStartPosition() -
                1 );
        int rowStart = ( int ) p1.getClickX();
        int qstart = ( int ) p1.getClickAnchor();
        int hhh;
        // The centre is three quarters of the char height when Application.OS_NAME is 1 and half
        // otherwise; charHeight 12 in the half case gives hhh 6, bh 8 and a top at qstart + 2.
        if (Application.OS_NAME == 1) {
            hhh = view.getCharHeight()*3/4;
        } else {
            hhh = view.getCharHeight() / 2;
        }
        int bh = view.getCharHeight() * 2 / 3;
        int es = qstart + hhh - bh / 2;

        g.setColor( color );
        g.drawRect( rowStart - 1, es, view.getCharWidth(), bh );
        g.setColor( color );

    }

}
