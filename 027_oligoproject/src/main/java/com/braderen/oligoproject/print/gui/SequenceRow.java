/*
 * Draws one oligo row. An optional leading tick line comes first. A header line follows with the
 * start, length and end numbers spread across the sequence's width, then the sequence one text
 * height lower. An optional trailing line runs either a fixed tail width or to an absolute x
 * limit. Paint works on a copy of the origin and shifts it right by TICK_WIDTH when the tick is
 * shown, so the numbers, sequence and tail all follow that shift.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.data.OligoPosition;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SequenceRow extends PrintElement
{

    OligoPosition data2;
    Point origin = null;
    boolean showLeading = true;
    boolean showTrailing= true;

    final int TICK_WIDTH = 15;
    final int TAIL_WIDTH = 20;

    boolean hasLimit = false;
    int limit = 0;


    public SequenceRow(OligoPosition s, Point origin, boolean showLeadingLine,
            boolean showTrailingLine, boolean hasTrailingLimit, int trailingLimit)
    {
        super(s);
        data2 = s;
        // Copying means later changes to the caller's Point do not move this row.
        this.origin = new Point(origin.x, origin.y);
        this.showLeading = showLeadingLine;
        this.showTrailing = showTrailingLine;
        this.hasLimit = hasTrailingLimit;
        this.limit = trailingLimit;
    }

    @Override
    public void paint(Graphics2D g)
    {
        Point drawPoint = new Point(origin);

        g.setFont(data2.getFont());
        String label = data2.getSequence();
        Rectangle2D d = g.getFontMetrics().getStringBounds(label, g);

        if(showLeading)
        {
            // Tick and tail lines use the background colour, three quarters of a text height below
            // origin.y.
            g.setColor(data2.getBackgroundColor());
            g.drawLine(drawPoint.x,
                    drawPoint.y+(int) (d.getHeight()*3/4),
                    drawPoint.x+TICK_WIDTH,
                    drawPoint.y+(int)(d.getHeight()*3/4));
            // Text starts after the tick, so rows without one start at origin.x.
            drawPoint = new Point(origin.x+TICK_WIDTH,origin.y);

        }
        String start = String.valueOf(data2.getStart());
        String end = String.valueOf(data2.getEnd());

        // The end number's width is used both to right-align it and to centre the length, e.g.
        // sequence width 200 and end width 24 put the length at +88 and the end at +176.
        Rectangle2D d2 = g.getFontMetrics().getStringBounds(end, g);

        g.setColor(data2.getForegroundColor());
        g.drawString(start,drawPoint.x, drawPoint.y);
        g.drawString(String.valueOf(label.length()),
                drawPoint.x+((int)(d.getWidth())-(int)(d2.getWidth()))/2,
                drawPoint.y);
        g.drawString(end,drawPoint.x+((int)(d.getWidth())-(int)(d2.getWidth())), drawPoint.y);
        g.setColor(data2.getForegroundColor());
        // The sequence sits one text height below the header numbers.
        g.drawString(label, drawPoint.x, drawPoint.y+(int)(d.getHeight()));

        if(showTrailing)
        {

            Point drawPoint2 = new Point(drawPoint.x+(int)d.getWidth(),origin.y);
            g.setColor(data2.getBackgroundColor());
            // limit is an absolute x coordinate where the tail ends, not a length.
            if(hasLimit)
            {
                g.drawLine(drawPoint2.x,
                drawPoint2.y+(int) (d.getHeight()*3/4),
                limit,
                                drawPoint2.y+(int)(d.getHeight()*3/4));
            }
            else
            {
                // Without a limit the tail is TAIL_WIDTH (20 px) past the sequence end.
                g.drawLine(drawPoint2.x,
                drawPoint2.y+(int) (d.getHeight()*3/4),
                                drawPoint2.x+TAIL_WIDTH,
                                drawPoint2.y+(int)(d.getHeight()*3/4));
            }

        }


    }

}
