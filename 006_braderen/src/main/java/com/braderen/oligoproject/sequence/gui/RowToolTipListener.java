/*
 * On each mouse move, sets a tooltip for the table cell under the pointer, taking the text from
 * the panel's getRowTooltip.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

class RowToolTipListener extends MouseMotionAdapter
{
	final SequenceViewPanel panel;
	
	RowToolTipListener(SequenceViewPanel panel)
	{
		this.panel=panel;
	}

	public void mouseMoved(MouseEvent evt) 
	{
		int column = panel.getTable().columnAtPoint(evt.getPoint());
		int row = panel.getTable().rowAtPoint(evt.getPoint());
		
		TableCellRenderer renderer = panel.getTable().getCellRenderer(row,column);
		
		// The renderer hands back its shared component, which JTable also asks for a cell's
		// tooltip, so the text set here is what the hovered cell shows; null shows none.
		JComponent comp= (JComponent)renderer.getTableCellRendererComponent(panel.getTable(),null,false,false,row,column);
		
		
		comp.setToolTipText(panel.getRowTooltip(row,column));
		
	}

}
