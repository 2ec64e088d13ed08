/*
 * Renderer for a sequence segment whose paint returns at once, so a segment given to it draws
 * nothing; the view and color are only stored.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Graphics;

public class BlankRenderer extends SeqFeatureRenderer {
    private SeqView    view;
    private Color      color;

    public BlankRenderer(SeqView view,
                         SeqSegment rangeFeature,
                         Color color) {
        super(view,
              rangeFeature);
        this.view = view;
        this.color = color;
    }

    @Override
    public void paint(Graphics g) {
        return;
    }
}
