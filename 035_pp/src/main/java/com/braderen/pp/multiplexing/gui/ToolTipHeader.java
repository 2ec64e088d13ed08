/*
 * Replaces a table's header with one whose tooltip for each column is built from that column's
 * header and unit text. setToolTipHeader fills a static array with one string per column and
 * installs the new header. getToolTipText looks up the entry for the model column under the
 * pointer. Because the array is static, the last table passed to setToolTipHeader decides the
 * tooltips for every instance.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.HeaderUnitModel;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class ToolTipHeader extends JTableHeader {
    private static String [] toolTips;

    public ToolTipHeader(TableColumnModel aColModel) {
        super(aColModel);
    }    

    public static void setToolTipHeader(JTable aTable){
        ToolTipHeader headerTips;
        
           String header;
           String unit;
           toolTips = new String [aTable.getColumnCount()];
           
           headerTips = new ToolTipHeader(aTable.getColumnModel());
           
        headerTips.setToolTipStrings(toolTips);           
        aTable.setTableHeader(headerTips);
        
           for (int i=0;i<aTable.getColumnCount();i++)
           {         
            // The model must be a PPDefaultTableModel whose column vector holds a HeaderUnitModel
            // per column, or the casts fail. A header "Tm" with unit "C" gives "Tm (C)"; an empty
            // header stays empty and its unit is ignored.
            header = ((HeaderUnitModel)((PPDefaultTableModel)aTable.getModel()).getColVector().elementAt(i)).getHeader();
            if(header.length() != 0)
            {
                unit = ((HeaderUnitModel)((PPDefaultTableModel)aTable.getModel()).getColVector().elementAt(i)).getUnit();
                if(unit.length()!= 0)
                    header = header + " (" +unit+")";
            }
            toolTips[i] = header;
           }
    }    
    
    //Override
    public String getToolTipText(MouseEvent e) {
        String tip;
    
        java.awt.Point p = e.getPoint();
        int index = columnAtPoint(p);
        // The pointer gives a view column, but the array is indexed by model column, so reordered
        // columns still show their own text.
        int realIndex = 
        getTable().convertColumnIndexToModel(index );
        try{
        tip = toolTips[realIndex];
        }  catch(NullPointerException ex)  {
        tip = "";
        }
        catch(ArrayIndexOutOfBoundsException ex)  {
        tip = "";
        }
        // An empty entry, a missing array or index -1 from a point outside the columns falls back
        // to JTableHeader's own tooltip.
        if(tip.length() < 1) {
            tip = super.getToolTipText(e);
        }
        return tip;
    }
    
    // The tooltips are held in the static array filled by setToolTipHeader.
    public void setToolTipStrings(String [] tips) {
    }
}
