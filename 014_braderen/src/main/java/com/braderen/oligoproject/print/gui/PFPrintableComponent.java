/*
 * A Swing component that draws one PFPage on a paper-shaped area, for on-screen preview and as a
 * Printable. paintComponent moves the origin to the imageable area and scales by itsZoomPercent.
 * It then fills the paper white, outlines it in blue and draws each page item as an
 * AbstractCellComponent. print resets the zoom to 1 and reuses paintComponent, so printed output
 * matches the 100% preview. A page must be set through the two-argument constructor, setPage or
 * setSize before painting, or reading its contents throws NullPointerException.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.oligoproject.print.data.PFPage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JComponent;

public class PFPrintableComponent
    extends JComponent
    implements Printable
{

    PFPage itsPage;
    /**
     * Scale factor where 1.0 is actual size; the preview dialog writes it directly and print
     * forces it back to 1.0.
     */
    public float itsZoomPercent = 1.0f;
    PageFormat itsPageFormat;

    public PFPrintableComponent(
                        PFPage aPFPage,
                        PageFormat aPageFormat )
    {
        itsPageFormat = PrinterJob.getPrinterJob().defaultPage();
        setSize( aPFPage, aPageFormat );
    }

    public PFPrintableComponent()
    {
        itsPageFormat = PrinterJob.getPrinterJob().defaultPage();
    }

    public void paintComponent( Graphics aGraphics )
    {
        super.paintComponent( aGraphics );

        Graphics2D g = ( Graphics2D ) aGraphics;
        /*
         * Translate is used for Aligning the Top Left corner to the Printable Area
         * else it will be printed overlapping Page Margins
         */
        g.translate(
            itsPageFormat.getImageableX() + 3.0,
            itsPageFormat.getImageableY() + 3.0);

        // Scaling after translating leaves the margin offset unscaled, while everything drawn
        // below grows or shrinks with the zoom.
        g.scale( (double) itsZoomPercent, (double) itsZoomPercent);

        getPreferredSize();
        /*
         * Drawing White Rectangle Corr to Paper Height and Width
         */
        g.setColor( Color.white );

        // Paper width and height are given in portrait terms, so landscape swaps them. Starting at
        // minus the imageable offset puts the paper edge at (X+3) minus X times zoom; with X of
        // 72, that is 3 points in at zoom 1 and 39 points in at zoom 0.5.
        if( itsPageFormat.getOrientation() == PageFormat.PORTRAIT )
        {
            g.fillRect(
                    - (int) itsPageFormat.getImageableX(),
                    - (int) itsPageFormat.getImageableY(),
                    (int) itsPageFormat.getPaper().getWidth(),
                    (int) itsPageFormat.getPaper().getHeight()
                );
        }
        else
        {
            g.fillRect(
                    - (int) itsPageFormat.getImageableX(),
                    - (int) itsPageFormat.getImageableY(),
                    (int) itsPageFormat.getPaper().getHeight(),
                    (int) itsPageFormat.getPaper().getWidth()
                );
        }

        //Drawing Blue Rectangle Corr to Paper Height and Width
        g.setColor( Color.blue );

        // Same geometry as the fill, drawn after it so the outline stays on top.
        if( itsPageFormat.getOrientation() == PageFormat.PORTRAIT )
        {
            g.drawRect(
                    - (int) itsPageFormat.getImageableX(),
                    - (int) itsPageFormat.getImageableY(),
                    (int) itsPageFormat.getPaper().getWidth(),
                    (int) itsPageFormat.getPaper().getHeight()
                );
        }
        else
        {
            g.drawRect(
                    - (int) itsPageFormat.getImageableX(),
                    - (int) itsPageFormat.getImageableY(),
                    (int) itsPageFormat.getPaper().getHeight(),
                    (int) itsPageFormat.getPaper().getWidth()
                );
        }

        // Items draw in list order, so later items paint over earlier ones; any item that is not
        // an AbstractCellComponent fails the cast.
        if( itsPage.getPageContents().size() > 0 )
        {
            List aList = itsPage.getPageContents();

            for( int i = 0; i < aList.size(); i++)
            {
                ( (AbstractCellComponent) aList.get(i)).draw(g);
            }
        }
    }

    /**
     * aIntType is the zero-based page index from the printer job. Any index up to getPageNo gets
     * PAGE_EXISTS and draws this component's one page.
     */
    public int print(
                    Graphics aGraphics,
                    PageFormat aPageFormat,
                    int aIntType
                )
    {
        if (aIntType > itsPage.getPageNo() )
        {
            return Printable.NO_SUCH_PAGE;
        } /* end if */

        Graphics2D g2d = (Graphics2D) aGraphics;
        /*
         * Printing is always done at the original size
         */
        itsZoomPercent = 1.0f;
        // A scale of 1 keeps the printer's transform. The zoom reset persists, so an open preview
        // repaints at 100% until its zoom next changes.
        g2d.scale( (double) itsZoomPercent, (double) itsZoomPercent);
        paintComponent(g2d);

        return Printable.PAGE_EXISTS;
    }

    public void setPage(PFPage aPage)
    {
        itsPage = aPage;
    }

    /**
     * Unlike Component.setSize, this overload only stores the page and format and does not resize
     * the component; the preview dialog calls it on every page setup change.
     */
    public void setSize(
            PFPage aPage,
            PageFormat aPageFormat )
    {
        itsPage = aPage;
        itsPageFormat = aPageFormat;
    }
}
