/*
 * A dialog that previews a PrintManager's document one page at a time in a scrollable panel. Its
 * toolbar commands cover paging, zoom, page setup, printing, saving, help and closing. The
 * constructor loads the format and first page through changePageSetup; init then lays out the
 * toolbar and scroll pane, applies the 100% size and shows the dialog. Zoom steps through a fixed
 * table of scales. The page panel's preferred size is the paper size times the current scale, so
 * the scroll pane fits the zoomed page.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PrintPreviewDlg extends PAbstractDlg
{
    PrintManager itsPrintManager;
    /**
     * Zoom steps from 25% to 175%; index 3 is 1.0, the default.
     */
    float itsScaleAreaArr[] = { 0.25f, 0.50f , 0.75f, 1.0f, 1.25f, 1.50f, 1.75f };
    /**
     * Index into itsScaleAreaArr; the zoom methods keep it between 0 and length minus 1.
     */
    int itsCurrentScaleFactor = 3;
    JPanel itsPagePanel = new JPanel( new BorderLayout() );
    PFPrintableComponent itsMyRectangle = null;
    /**
     * Zero-based index of the shown page in the document.
     */
    private int itsCurrentPage = 0;
    int itsMaxHeight = 0;
    int itsMaxWidth = 0;
    private BorderLayout mainLayout = new BorderLayout();
    private PFPrintPreviewToolBar toolbar = new PFPrintPreviewToolBar( this );
    /**
     * With itsYMargin, holds the paper size minus the imageable size along each axis, set in
     * changePageSetup. Adding them back to itsMaxWidth and itsMaxHeight gives the full paper size.
     */
    int itsXMargin = 0 ;
    int itsYMargin = 0 ;
    int itsTotalPages = 0;
    JScrollPane itsScrollPane;
    JPanel itsMainPanel = new JPanel();
	private String itsHelpFileName;


    public PrintPreviewDlg( PrintManager aPrintManager ,String helpFileName )
    {
        super( aPrintManager.getTopFrame() );
        itsHelpFileName = helpFileName;
        itsPrintManager = aPrintManager;
        itsMyRectangle = new PFPrintableComponent();
        // itsMyRectangle must exist before this call because changePageSetup calls setSize on it.
        // This call must run before init, because setDefaultSize there uses the sizes and margins
        // computed here.
        changePageSetup();
        init();
    }

    /**
     * Example: a portrait sheet of 612 by 792 points with 72-point margins has an imageable area
     * of 468 by 648, so both margins come to 144. In landscape the paper still reports portrait
     * dimensions, so they are swapped.
     */
    public void changePageSetup()
    {
        PageFormat aPageFormat = itsPrintManager.getPageFormat();
        itsMyRectangle.setSize( itsPrintManager.getDocument().getPage( itsCurrentPage ), aPageFormat );
        itsMyRectangle.repaint();
        itsTotalPages =  itsPrintManager.getDocument().getTotalNo();
        itsMaxWidth = (int)aPageFormat.getImageableWidth();
        itsMaxHeight = (int)aPageFormat.getImageableHeight();

        if( aPageFormat.getOrientation() == PageFormat.PORTRAIT )
        {
            itsXMargin = (int)aPageFormat.getPaper().getWidth() - itsMaxWidth;
            itsYMargin = (int)aPageFormat.getPaper().getHeight() - itsMaxHeight;
        }
        else
        {
            itsXMargin = (int)aPageFormat.getPaper().getHeight() - itsMaxWidth;
            itsYMargin = (int)aPageFormat.getPaper().getWidth() - itsMaxHeight;
        }

        // The dialog takes the top frame's size on every page setup change.
        setSize( itsPrintManager.getTopFrame().getSize() );
    }

    /**
     * An empty body makes the pack call in init do nothing, so the frame-sized bounds from
     * changePageSetup stay.
     */
    public void pack()
    {
    }

    private void init()
    {
        super.initializeComponents() ;
        setTitle( MSGBundle.getValue( "PRINT_PREVIEW_DLG_TITLE" ) );
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        itsPagePanel.add( itsMyRectangle, BorderLayout.CENTER );
        // 20 and 30 are the ScrollPaneConstants values for vertical and horizontal scrollbars
        // shown as needed.
        itsScrollPane = new JScrollPane( itsPagePanel ,20 ,30 );

        getContentPane().setLayout( mainLayout );
        getContentPane().add( toolbar, BorderLayout.NORTH );
        getContentPane().add( itsScrollPane, BorderLayout.CENTER );
        addComponents();
        pack() ;
        toolbar.disableActions() ;
        if( !isVisible() )
            setVisible( true );
    }

    /**
     * Resets zoom to 100% and repaints; it runs at start-up and after each page setup change.
     */
    public void addComponents()
    {
        setDefaultSize();
        renderPage();
    }

    public static void main( String args[] )
    {
    }

    /**
     * Compares the command with the PrintBundle strings in order; only the first match runs.
     */
    protected void actions(ActionEvent aEv)
    {
        String s = aEv.getActionCommand() ;

        if( s.equals( PrintBundle.getValue( "HELP" ) ))
        {
            try
            {
            	new HelpDialog(itsParentFrame,itsHelpFileName).showHelp();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else if( s.equals( PrintBundle.getValue( "NEXT_PAGE" ) ))
        {
            nextPage();
        }
        else if( s.equals( PrintBundle.getValue( "PREVIOUS_PAGE" ) ))
        {
            previousPage();
        }
        else if( s.equals( PrintBundle.getValue( "FIRST_PAGE" ) ) )
        {
            firstPage();
        }
        else if( s.equals( PrintBundle.getValue( "LAST_PAGE" ) ))
        {
            lastPage();
        }
        else if( s.equals( PrintBundle.getValue( "PRINT" ) ))
        {
            print();
        }
        else if( s.equals( PrintBundle.getValue( "ZOOMIN" ) ))
        {
            setZoomIn();
        }
        else if( s.equals( PrintBundle.getValue( "ZOOMOUT" ) ))
        {
            setZoomOut();
        }
        else if( s.equals( PrintBundle.getValue( "DEFAULT_SIZE" ) ))
        {
            setDefaultSize();
        }
        else if( s.equals( PrintBundle.getValue( "SAVE" )) )
        {
            itsPrintManager.saveReport() ;
        }
        else if( s.equals( PrintBundle.getValue( "PAGE_SETUP" ) ))
        {
            // pageDialog returns the original object on cancel, so the equals check then skips the
            // update.
            PageFormat aPageFormat = PrinterJob.getPrinterJob().pageDialog( itsPrintManager.getPageFormat() );

            if( !aPageFormat.equals( itsPrintManager.getPageFormat() ))
            {
                // The manager is updated first so changePageSetup reads the new format;
                // addComponents then resets zoom to 100% with the new sizes.
                itsPrintManager.updatePageFormat(aPageFormat, this) ;
                changePageSetup();
                addComponents();
                itsMyRectangle.repaint();
            }
        }
        else if( s.equals( PrintBundle.getValue( "CLOSE" )) )
        {
            closeDialog() ;
        }

        // Runs after every command, whether it matched or not.
        toolbar.disableActions() ;
    }

    protected void setLayout()
    {
    }

    /**
     * Example: one step up from index 3 gives 1.25, so a 612 by 792 point paper makes the panel
     * 765 by 990. At the last index, zoom in is disabled; any step re-enables zoom out.
     */
    public void setZoomIn()
    {
        if( itsCurrentScaleFactor < itsScaleAreaArr.length - 1 )
        {
            ++itsCurrentScaleFactor;
            itsMyRectangle.itsZoomPercent = itsScaleAreaArr[ itsCurrentScaleFactor ];
            Dimension aDim = new Dimension(
                                    (int) ( ( itsMaxWidth + itsXMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] ),
                                    (int) ( ( itsMaxHeight + itsYMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] )
                                );
            itsMyRectangle.repaint();
            // Only the panel's preferred size follows the zoom; itsMyRectangle keeps the size set
            // in setDefaultSize.
            itsPagePanel.setPreferredSize( aDim );
            itsPagePanel.revalidate();

            if( itsCurrentScaleFactor >= itsScaleAreaArr.length - 1 )
                toolbar.getZoomInBtn().setEnabled( false );
            else
                toolbar.getZoomInBtn().setEnabled( true );

            toolbar.getZoomOutBtn().setEnabled( true );
        }
        else
        {
            toolbar.getZoomInBtn().setEnabled( false );
        }
    }

    /**
     * At index 0 (25%), zoom out is disabled; any step re-enables zoom in.
     */
    public void setZoomOut()
    {
        if( itsCurrentScaleFactor > 0 )
        {
            --itsCurrentScaleFactor;
            itsMyRectangle.itsZoomPercent = itsScaleAreaArr[ itsCurrentScaleFactor ];
            Dimension aDimension = new Dimension(
                                            (int) ( ( itsMaxWidth + itsXMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] ),
                                            (int) ( ( itsMaxHeight + itsYMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] )
                                        );
            itsMyRectangle.repaint();
            itsPagePanel.setPreferredSize( aDimension );
            itsPagePanel.revalidate();

            if( itsCurrentScaleFactor <= 0 )
                toolbar.getZoomOutBtn().setEnabled( false );
            else
                toolbar.getZoomOutBtn().setEnabled( true );

            toolbar.getZoomInBtn().setEnabled( true );
        }
        else
        {
            toolbar.getZoomOutBtn().setEnabled( false );
        }
    }

    /**
     * Sets the component to the imageable size and the panel to the full paper size, both at scale
     * 1.0. Index 3 is mid-table, so both zoom buttons are enabled.
     */
    public void setDefaultSize()
    {
        itsCurrentScaleFactor = 3;
        itsMyRectangle.itsZoomPercent = 1.0f;

        Dimension itsDim = new Dimension(
                                    (int) ( itsMaxWidth * itsScaleAreaArr[ itsCurrentScaleFactor ] ),
                                    (int) ( itsMaxHeight * itsScaleAreaArr[ itsCurrentScaleFactor ] )
                            );

        itsMyRectangle.setPreferredSize( itsDim );
        itsMyRectangle.repaint();
        Dimension aDim = new Dimension(
                                    (int) ( ( itsMaxWidth + itsXMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] ),
                                    (int) ( ( itsMaxHeight + itsYMargin ) * itsScaleAreaArr[ itsCurrentScaleFactor ] )
                                );
        itsPagePanel.setPreferredSize( aDim );
        itsPagePanel.revalidate();

        toolbar.getZoomOutBtn().setEnabled( true );
        toolbar.getZoomInBtn().setEnabled( true );
    }

    /**
     * Stays on the last page; with zero pages the guard never passes.
     */
    public void nextPage()
    {
        if( itsCurrentPage < ( itsTotalPages - 1 ))
        {
            ++itsCurrentPage;
            itsMyRectangle.setPage( itsPrintManager.getDocument().getPage( itsCurrentPage ) );
            renderPage();
        }
    }

    public void previousPage()
    {
        if( itsCurrentPage > 0 )
        {
            --itsCurrentPage;
            itsMyRectangle.setPage( itsPrintManager.getDocument().getPage( itsCurrentPage ) );
            renderPage();
        }
    }

    public void firstPage()
    {
        itsCurrentPage = 0;
        itsMyRectangle.setPage( itsPrintManager.getDocument().getPage( itsCurrentPage ) );
        renderPage();
    }

    /**
     * Uses the page count read in changePageSetup.
     */
    public void lastPage()
    {
        itsCurrentPage = itsTotalPages - 1;
        itsMyRectangle.setPage( itsPrintManager.getDocument().getPage( itsCurrentPage ) );
        renderPage();
    }

    /**
     * Any exception from printing is only printed, and the dialog stays open.
     */
    public void print()
    {
        try
        {
            itsPrintManager.print( false );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Only refreshes the panel; page changes reach itsMyRectangle through setPage first.
     */
    private void renderPage()
    {
        itsPagePanel.repaint();
        itsPagePanel.revalidate();
    }

    /**
     * Replacing the manager reloads neither page nor format; changePageSetup does that.
     */
    public void setPrintManager( PrintManager aPrintManager )
    {
        itsPrintManager = aPrintManager;
    }

    public int getCurrentPage()
    {
        return itsCurrentPage;
    }

    public int getTotalNoOfPages()
    {
        return itsTotalPages;
    }

	public String getHelpFileName() {
		return this.itsHelpFileName;
	}

}
