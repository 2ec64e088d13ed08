/*
 * Draws a rounded label from a LabelData. A foreground rounded rectangle goes first, then a
 * background one offset by 2 px, leaving a foreground rim at the top and left, and the text is
 * centred over both.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.LabelData;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class RoundedLabel extends PrintElement
{

    LabelData data4 = null;

    public RoundedLabel(LabelData s, Rectangle r)
    {
        super(s);
        data4 = s;
        bounds = r;
    }

    @Override
    public void paint(Graphics2D g)
    {
        g.setFont(data4.getFont());
        Rectangle2D d = g.getFontMetrics(data4.getFont()).getStringBounds(data4.getText(), g);

        g.setColor(data4.getForegroundColor());
        g.fillRoundRect(bounds.x, bounds.y, bounds.width+2, bounds.height-2, 6,6);

        g.setColor(data4.getBackgroundColor());
        g.fillRoundRect(bounds.x+2, bounds.y+2, bounds.width-2, bounds.height-2, 6,6);
        g.setColor(data4.getForegroundColor());

        // Horizontal centring subtracts the text width from the box width and halves it, e.g.
        // width 100 and text 40 put the text 30 px in; the baseline is the middle plus a third of
        // the text height.
        g.drawString(data4.getText(), bounds.x + (bounds.width-(int)(d.getWidth()))/2, bounds.y+(int)(bounds.getHeight()/2)+(int)(d.getHeight()/3));

    }

}
