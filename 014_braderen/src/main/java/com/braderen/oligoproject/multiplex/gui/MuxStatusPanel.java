package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;

/**
 * <CODE>MuxStatusPanel</CODE> is an extension of
 * <CODE>SearchStatusPanel</CODE> for displaying the status of
 * the multiplex search results in a JTable.
 *
 */

public class MuxStatusPanel extends SearchStatusPanel
{
    
    /**
     * These column positions must match the column order of the table model.
     */
    protected static final int NAME_COL_INDEX = 0;
    
    protected static final int STATUS_COL_INDEX = 1;
    
    protected static final int RATING_COL_INDEX = 2;
    
    protected static final int SEARCHTYPE_COL_INDEX = 3;
    
    /**
     * Creates the panel for the given table model.
     *
     * @param tableModel the model of the status table
     */
    public MuxStatusPanel(PDefaultTableModel tableModel)
    {
        // The true argument is passed on to SearchStatusPanel.
        super(tableModel, true);
        addProbePopupMenu();
    }
    
    /**
     * Method to set the sorting images for the header of the table.
     * The status column has its own three images, the other columns
     * use sorting images for indicating whether their values are sorted in
     * ascending or descending order
     */
    protected void setHeaderImages()
    {
        // Set the icon for the column header.
        SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        
        //iterate through the columns of the table
        for (int i=0; i<itsTable.getModel().getColumnCount(); i++)
        {
            // One shared renderer serves every header cell, and it holds separate images for each
            // column index.
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            
            switch (i)
            {
                // The status column gets its own up, down and standard-set images. The other
                // columns get arrow images with no third image.
                case STATUS_COL_INDEX:
                    headerRenderer.setImages(i, "TaqmanUp.gif","TaqmanDown.gif",
                            "Taqman_Standard_Set.gif");
                    break;
                default:
                    headerRenderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","");
                    break;
            }
        }
        // update the header
        itsTable.getTableHeader().repaint();
    }// end setHeaderImages method
    
    
    /**
     * Method to set the descriptive tool tips depending on the column
     *
     * @param aMouseEvent is MouseEvent object generated whenever the user clicks
     * a mouse button
     */
    protected void setHeaderToolTips(MouseEvent aMouseEvent)
    {
        try
        {
            // get the current column number which when the mouse hovers over
            //the column header sets the tool tip accordingly
            SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
            
            Point point = aMouseEvent.getPoint();
            // Gives -1 away from any column, and getColumn(-1) then throws. The catch below
            // absorbs that.
            int colNum = itsTable.columnAtPoint(point);
            
            // get the header component rendered for the target column
            itsTable.getColumnModel().getColumn(colNum).setHeaderRenderer(renderer);
            // Casts the renderer component to JButton, so SortButtonRenderer must keep rendering
            // buttons.
            JButton cmp = (JButton)renderer.getTableCellRendererComponent(itsTable,
                    null, false, false, 0, colNum);
            
            // based on column number, set the respective tool tip
            switch (colNum)
            {
                case NAME_COL_INDEX:
                    cmp.setToolTipText(MenuBundle.getValue("SETNAME_TOOLTIP"));
                    break;
                case STATUS_COL_INDEX:
                    cmp.setToolTipText(MenuBundle.getValue("SET_STATUS_TOOLTIP"));
                    break;
                case RATING_COL_INDEX:
                    cmp.setToolTipText(MenuBundle.getValue("SETRATING_TOOLTIP"));
                    break;
                case SEARCHTYPE_COL_INDEX:
                    cmp.setToolTipText(MenuBundle.getValue("SEARCHTYPE_TOOLTIP"));
                    break;
                default:
                    cmp.setToolTipText(null);
                    break;
            }
        }
        catch (Exception e) { e.printStackTrace();}
        // update the header
        itsTable.getTableHeader().repaint();
    }
    
    
    /**
     * Set different foreground colors for table cells depending on their column and status
     *
     * @param aComp is the header or row cell in the JTable
     * @param aRow is the row number which is incremented from top to the bottom
     * @param aCol is the column number which is incremented from left to right
     */
    protected void setForegroundColor(Component aComp, int aRow, int aCol)
    {
        // color the status column by its status value
        if (aCol == STATUS_COL_INDEX)
        {
            String str = (String)itsTableModel.getValueAt(aRow, aCol);
            // keep only the part of the status before the first "-"
            if (str.indexOf("-") > 0)
                str = str.substring(0,str.indexOf("-"));
            // binarySearch needs SEARCH_STATUS sorted; the case numbers are positions in that
            // array. A miss gives a negative number, which turns the text blue.
            switch (Arrays.binarySearch(IAppParameters.SEARCH_STATUS, str))
            {
                case 0: aComp.setForeground(Color.black);
                break;
                case 1: aComp.setForeground(itsGreenColor);
                break;
                case 2: aComp.setForeground(itsGreenColor);
                break;
                case 3: aComp.setForeground(itsMaroonColor);
                break;
                case 4: aComp.setForeground(itsOrangeColor);
                break;
                default:  aComp.setForeground(Color.blue);
            }
        }
        else if (aCol == SEARCHTYPE_COL_INDEX)
        {
            aComp.setForeground(Color.blue);
        }
        else
        {
            aComp.setForeground(Color.black);
        }
    }// end setForegroundColor method
    
    
    /**
     * sets the preferred width in pixels of the set name column,
     * calculated from the width of its header string
     */
    protected void setColumnSize()
    {
        FontMetrics fmetric = itsTable.getFontMetrics(itsTable.getFont());
        // The column is found by its header text, so it must match the model's header exactly, or
        // getColumn throws. The extra 20 pixels add room beyond the text width.
        itsTable.getColumn(MenuBundle.getValue("SETNAME_LBL")).
                setPreferredWidth(fmetric.stringWidth(
                MenuBundle.getValue("SETNAME_LBL"))+20);
    }
    
}// end class
