/*
 * Outlines its rectangle in black, with no fill or text. It is built with no style data, so
 * nothing depends on a PrintData.
 */
package com.braderen.oligoproject.print.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class BorderBox extends PrintElement
{

    public BorderBox(Rectangle r)
    {
        bounds = r;
    }

    @Override
    public void paint(Graphics2D g)
    {
        g.setColor(Color.black);
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

}
