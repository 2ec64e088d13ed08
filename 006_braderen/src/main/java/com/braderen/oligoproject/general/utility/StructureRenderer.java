/*
 * Draws each StructureOligoData cell as a new StructurePanel that carries four label values with
 * their types and the name given at construction. The value is read again from the table at the
 * given row and column, and the value argument is not used. Checked cells get a light gray
 * background. The selected row then overrides that with the table's selection colors.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class StructureRenderer extends JPanel implements TableCellRenderer
{
	private String itsLAMPPrimerName;
	
	public StructureRenderer(String theName)
	{
		this.itsLAMPPrimerName = theName;
	}
	
	/**
	 * This form leaves the primer name null, and the null is passed to every panel it builds.
	 */
	public StructureRenderer()
	{
		
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
	{
		// cell data is rendered in a new structure panel; a structure panel in the cell is returned as is.
		Object temp = table.getValueAt(rowIndex, vColIndex);
		if(temp instanceof StructureOligoData)
		{
			StructurePanel temp2 = new StructurePanel(this.itsLAMPPrimerName);
			StructureOligoData aCell = (StructureOligoData) table.getValueAt(rowIndex, vColIndex);
			temp2.setUpperLabelText(aCell.getUpperVal(), aCell.getUpperType());
			temp2.setMidLabelText(aCell.getMidVal(), aCell.getMidType());
			temp2.setMidLabel2Text(aCell.getMidVal2(), aCell.getMidType1());
			temp2.setLowerLabelText(aCell.getLowerVal(), aCell.getLowerType());
			
			if(vColIndex==0)
			{
				// In the first column the middle label is replaced by the one-based row number, so
				// row index 4 shows "5".
				temp2.setMidLabelText(Integer.toString(rowIndex+1), aCell.getMidType());
			}
							
			// check if this cell should be highlighted or not.
			if(aCell.getChecked() == 1)
			{
				temp2.setBackground(Color.lightGray);
				temp2.setLabelForeground(table.getSelectionForeground());
			}
			// This runs after the checked test, so a row that is both checked and selected gets
			// the selection background. Only the row that getSelectedRow returns is colored, and
			// only when row selection is on.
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
			// A panel stored in the table is returned unchanged, without any selection coloring.
			return (StructurePanel) temp;
		}	
		else
		{
			return null;
		}
	}
}
