/*
 * On each mouse move over the panel's table, finds the cell under the pointer and sets the panel's
 * tooltip text for that cell on the cell's renderer label.
 */
package com.braderen.mlpa.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

class TableTooltipMotionListener extends MouseMotionAdapter{
     
	final MLPAGroupSubSeqPanel panel;
     
     TableTooltipMotionListener(MLPAGroupSubSeqPanel groupsubseqpanel)
     {
       panel = groupsubseqpanel;
     }

	/**
	 * Places a tooltip in the each row indicating the status of the
	 * probe.
	 * @param e
	 */
     public void mouseMoved(MouseEvent e){
       
       int maxColumn = panel.getTable().columnAtPoint(e.getPoint()); 
       int maxRow = panel.getTable().rowAtPoint(e.getPoint());    
       TableCellRenderer renderer =  panel.getTable().getCellRenderer(maxRow, maxColumn); 
       // Asks the renderer for its component with a null value, so the returned label can carry
       // the tooltip text the panel builds for the hovered row and column.
       Component comp = renderer.getTableCellRendererComponent(panel.getTable(),null, false,false, maxRow, maxColumn);
       JLabel colTooltip = (JLabel)comp;
       String strProbeID = panel.getRowTooltip(maxRow,maxColumn);       
       colTooltip.setToolTipText(strProbeID);   
     }
}
