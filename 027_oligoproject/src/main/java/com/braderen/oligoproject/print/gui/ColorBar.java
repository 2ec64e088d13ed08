/*
 * Draws a band starting at x 0 whatever bounds.x is. It fills the background colour, draws a black
 * outline one pixel wider and then draws an inner foreground fill inset 4 px at the sides. With y
 * 50 and height 20, the background covers y 47 to 72.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.PrintData;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColorBar extends PrintElement
{

    PrintData style = null;

    public ColorBar(PrintData s, Rectangle r)
    {
        super(s);
        bounds = r;
        style = s;
    }

    @Override
    public void paint(Graphics2D g)
    {
        g.setColor(style.getBackgroundColor());
        g.fillRect(0, bounds.y-3, bounds.width, bounds.height+5);
        g.setColor(Color.black);
        g.drawRect(0, bounds.y-4, bounds.width+1, bounds.height+5);
        g.setColor(style.getForegroundColor());
        g.fillRect(4, bounds.y+1, bounds.width-8, bounds.height-8+5);
    }



}
