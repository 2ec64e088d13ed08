/*
 * Draws a bordered, filled label holding a name and, when subtext is usable, a divider line with
 * the subtext beneath it. For two lines the horizontal offset is computed from the longer string
 * with " (Inter)" appended, and both lines share that offset. Otherwise the name alone is measured
 * and centred vertically.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.PrintData;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Label with an optional second line showing an intermediate
 * or 3' end sequence below the name.
 */
public class AnnotatedLabel extends PrintElement
{

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    /**
     * No code here assigns this, so labels are always laid out with CENTER.
     */
    private int alignment = CENTER;
    /**
     * Null, or any value containing "na", gives the single-line layout.
     */
    String subtext;


    public AnnotatedLabel(String name, Rectangle r, PrintData s)
    {
        super(s);
        bounds = r;
        text = name;

    }

     public AnnotatedLabel(String name,String name2, Rectangle r, PrintData s)
    {
        super(s);
        bounds = r;
        text = name;
        subtext = name2;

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

        Point p = null;

        // The test is a substring match, so "name" or "dna" also fall back to a single line, not
        // only "na".
        if(subtext!=null && subtext.indexOf("na")==-1)
        {

            String longerText = null;

            //use the string with more characters
            if(text.length()>subtext.length())
            {
                longerText = text;
            }
            else
            {
                longerText = subtext;
            }

            // Measuring with the suffix appended leaves room so the wider of the two lines still
            // fits at the shared offset.
            Rectangle2D c = g.getFontMetrics().getStringBounds(longerText+" (Inter)", g);
            p = super.getAlignedPoint(alignment,bounds.width, c);
        }
        else
        {
            p = super.getAlignedPoint(alignment,bounds.width, d);
        }
        
        g.setColor(data.getBackgroundColor());
        g.fill(brush);

        g.setColor(data.getForegroundColor());
        g.draw(bounds);

        if(subtext!=null && subtext.indexOf("na")==-1)
        {
                    Rectangle2D c = g.getFontMetrics().getStringBounds("(Inter)", g);
                    g.drawString(text, x+p.x, y+p.y-2);
                    // The divider spans the full box width, 3 px below the first line's text
                    // height.
                    g.drawLine(x, y+(int)(d.getHeight())+3, x+(int)(bounds.getWidth()), y+(int)(d.getHeight())+3);
                    // Subtext containing "=" is drawn as is; any other gets " (3'End)" appended,
                    // 15 px below the text height.
                    if(subtext.indexOf("=")!=-1)
                    {
                        g.drawString(subtext, x+p.x, y+(int)(d.getHeight())+15);
                    }
                    else
                    {
                            g.drawString(subtext+" (3'End)", x+p.x, y+(int)(d.getHeight())+15);
                    }

        }
        else
        {
                // Same vertical centring as the single-line case in the aligned box: middle of
                // bounds plus a third of the text height.
                g.drawString(text, x+p.x, bounds.y+(int)(bounds.getHeight()/2)+(int)(d.getHeight()/3));
        }

    }

}
