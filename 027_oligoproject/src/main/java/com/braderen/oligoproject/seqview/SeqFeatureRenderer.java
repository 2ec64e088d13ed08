/*
 * Base for objects that draw one sequence segment and report whether a given base position falls
 * inside it. setPosition stores the position and recomputes the active flag, and while the
 * position is inside, the segment's tooltip is pushed to the view.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Graphics;

public abstract class SeqFeatureRenderer
{

    public SeqFeatureRenderer(SeqView view, SeqSegment segment)
    {
        panel = view;
        feature = segment;
        // The tooltip is read once, here, and that cached value is what later highlights push to
        // the view.
        toolTipText = feature.getToolTipText();
    }

    public abstract void paint(Graphics g);

    public void setPosition(int i)
    {
        position = i;
        updateHighlight(toolTipText);
    }

    protected void updateHighlight(String s)
    {
        int i = 0;
        int j = 0;
        // The covered range is inclusive. A sense segment with start 50 and length 10 covers 50 to
        // 59, while an antisense segment with start 50 and length 10 covers 41 to 50, because its
        // start is its highest position.
        if(feature.isSense())
        {
            j = feature.getStartPosition();
            i = (feature.getStartPosition() + feature.getLength()) - 1;
        } else
        {
            i = feature.getStartPosition();
            j = (i - feature.getLength()) + 1;
        }
        if(position >= j && position <= i)
        {
            active = true;
            panel.setToolTipString(toolTipText);
        } else
        {
            active = false;
        }
    }

    protected boolean isActive()
    {
        return active;
    }

    protected SeqView panel;
    protected SeqSegment feature;
    protected int position;
    protected String toolTipText;
    protected boolean active;
}
