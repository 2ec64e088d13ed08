package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.general.data.CellData;
import com.braderen.oligoproject.general.gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders table cells as StructurePanel components, each carrying the LAMP primer name given at
 * construction.
 */
public class StructureRenderer extends JPanel implements TableCellRenderer
{
	private String itsLAMPPrimerName;
	
	public StructureRenderer(String theName)
	{
		this.itsLAMPPrimerName = theName;
	}
	
	public StructureRenderer()
	{
		
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
	{
		// cell data is rendered in a new structure panel; a structure panel in the cell is returned as is.
		Object temp = table.getValueAt(rowIndex, vColIndex);
		if(temp instanceof CellData)
		{
			// A new panel is built on every call, so nothing is shared between cells.
			StructurePanel temp2 = new StructurePanel(this.itsLAMPPrimerName);
			CellData aCell = (CellData) table.getValueAt(rowIndex, vColIndex);
			temp2.setUpperLabelText(aCell.getUpperText(), aCell.getUpperStyle());
			temp2.setMidLabelText(aCell.getMidText(), aCell.getMidStyle());
			temp2.setMidLabel2Text(aCell.getMid2Text(), aCell.getMid2Style());
			temp2.setLowerLabelText(aCell.getLowerText(), aCell.getLowerStyle());
			
			// The first column shows the 1-based row number in place of the stored mid text, e.g.
			// row index 4 shows "5".
			if(vColIndex==0)
			{
				temp2.setMidLabelText(Integer.toString(rowIndex+1), aCell.getMidStyle());
			}
							
			// check if this cell should be highlighted or not.
			if(aCell.getHighlight() == 1)
			{
				temp2.setBackground(Color.lightGray);
				temp2.setLabelForeground(table.getSelectionForeground());
			}
			// Applied after the highlight, so a selected row's colours win over the light-grey
			// highlight.
			if (table.getSelectedRow() == rowIndex && table.getRowSelectionAllowed()) 
			{
				temp2.setBackground(table.getSelectionBackground());
				temp2.setLabelForeground(table.getSelectionForeground());
			}
			
			return temp2;
		}
		else if(temp instanceof StructurePanel)
		{
			table.getSelectionBackground();
			return (StructurePanel) temp;
		}	
		else
		{
			// Any other cell value gives the table no component to paint.
			return null;
		}
	}
}
