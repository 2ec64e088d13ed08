/*
 * Draws a LabelData's text in its font and foreground colour with the baseline at a point copied
 * at construction, so later changes to the caller's Point do not move it.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.LabelData;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Text label that prints arbitrary information as a string.
 */

public class TextLabel extends PrintElement
{

    LabelData data3;
    Point origin = null;

    public TextLabel(LabelData s, Point origin)
    {
        super(s);
        data3 = s;
        this.origin = new Point(origin.x,origin.y);
    }

    @Override
    public void paint(Graphics2D g)
    {
        String label = data3.getText();
        g.setFont(data3.getFont());
        g.setColor(data3.getForegroundColor());
        g.drawString(label, origin.x, origin.y);
    }

}
