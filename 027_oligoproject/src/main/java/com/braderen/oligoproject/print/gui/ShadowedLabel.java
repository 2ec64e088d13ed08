/*
 * Draws left-aligned text on a rounded panel. The panel is a foreground rounded rectangle over
 * bounds, with a background rounded rectangle drawn over the parent's inner shape, moved 2 px up
 * and left and grown by 2. Where the two shapes differ the foreground shows as an edge.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.PrintData;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class ShadowedLabel extends PrintElement
{

    public ShadowedLabel(String i, Rectangle r, PrintData s)
    {
        super(s);
        bounds = r;
        text = i;
    }

    @Override
    public void paint(Graphics2D g)
    {

        g.setFont(data.getFont());
        Rectangle2D d = null;
        d = g.getFontMetrics().getStringBounds(text, g);
        int x = bounds.x;
        int y = bounds.y;

        
        Shape brush = super.getInnerShape(bounds);


        // Uses the aligned box's LEFT code; this label takes no alignment argument.
        Point p = super.getAlignedPoint(AlignedTextBox.LEFT,bounds.width, d);

        g.setColor(data.getBackgroundColor());
        g.setColor(data.getForegroundColor());
        g.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height,6,6);        
        g.setColor(data.getBackgroundColor());

        Rectangle r = brush.getBounds();
        g.fillRoundRect(r.x-2,r.y-2,r.width+2, r.height+2, 6,6 );
        g.setColor(data.getForegroundColor());

        g.drawString(text, x+p.x, y+p.y);

    }

}
