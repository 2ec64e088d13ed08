/*
 * Draws a bordered box filled with the style's background colour, with one or two lines of text
 * placed by an alignment code. The paint method sets the font and measures the first string. It
 * asks the parent for an offset for that width and, for two lines, a second offset from both
 * strings. It then fills, outlines and draws the text. Offsets are relative to the top-left corner
 * of bounds.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.PrintData;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class AlignedTextBox extends PrintElement
{

    //textbox with border that is off center in either left or right alignment

    public static final int LEFT = 0;
    /**
     * Alignment codes passed to getAlignedPoint; boxes built without one use CENTER.
     */
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    /**
     * Null or the literal "na" both give the single-line layout.
     */
    private String secondText = null;
    private int alignment = CENTER;


    public AlignedTextBox(String i, Rectangle r, PrintData s)
    {
        super(s);
        bounds = r;
        text = i;
    }

    public AlignedTextBox(String i, Rectangle r, int a, PrintData s)
    {
        super(s);
        bounds = r;
        text = i;
        alignment = a;
    }

    public AlignedTextBox(String i,String i2, Rectangle r, PrintData s)
    {
        super(s);
        bounds = r;
        text = i;
        secondText = i2;
    }

    public AlignedTextBox(String i,String i2, Rectangle r, int a, PrintData s)
    {
        super(s);
        bounds = r;
        text = i;
        secondText = i2;
        alignment = a;
    }

    @Override
    public void paint(Graphics2D g)
    {

        g.setFont(data.getFont());
        Rectangle2D d = null;
        d = g.getFontMetrics().getStringBounds(text, g);
        int x = bounds.x;
        int y = bounds.y;

        Point p1 = null;
        Point p = null;
        boolean twoline = false;
        p1 = super.getAlignedPoint(alignment,bounds.width, d);

        // The exact string "na" counts as no second line, so callers can pass it as a placeholder.
        if(secondText!=null && !secondText.equals("na"))
        {
            twoline = true;
            p = super.getTextPoint(text,secondText,p1.x+0,g);
        }

        //now we have the correct Point to write at
        //and two bounds to draw

        Shape brush = super.getInnerShape(bounds);
        // Fill first so the border drawn next stays visible on top.
        g.setColor(data.getBackgroundColor());
        g.fill(brush);

        g.setColor(data.getForegroundColor());
        g.draw(bounds);

        g.setColor(data.getForegroundColor());

        if(twoline)
        {
            g.drawString(text,x+p1.x, y+p1.y);
             g.drawString(secondText,x+p.x, y+p.y);
        }
        else
        {
            // Single line is vertically centred: the baseline is the box middle plus a third of
            // the text height, e.g. y 100, height 40 and text height 12 give a baseline of
            // 100+20+4=124.
            g.drawString(text,x+p1.x, bounds.y+(int)(bounds.getHeight()/2)+(int)(d.getHeight()/3));
        }
        
    }

}
