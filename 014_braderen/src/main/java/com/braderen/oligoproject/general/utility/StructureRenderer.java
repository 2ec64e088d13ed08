/*
 * Draws a table cell as a StructurePanel. A StructureOligoData value gets a new panel filled from
 * its four value/type pairs and shaded for checked or selected rows. A StructurePanel value is
 * returned unchanged, and any other value gives null.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class provides a set of table rendering methods to provide
 * graphical representation of an oligo structure.
 */
public class StructureRenderer extends JPanel implements TableCellRenderer{

	/**
	 * Passed to each new StructurePanel; the no-argument constructor leaves it null.
	 */
	private String itsLAMPPrimerName;
	
    public StructureRenderer(String theLAMPPrimerName) {
		this.itsLAMPPrimerName = theLAMPPrimerName;    
    }
	
	public StructureRenderer() {
	    
	}
	
    public Component getTableCellRendererComponent(JTable table, Object value,
                        boolean isSelected, boolean hasFocus, int row, int column) {
		
		// The cell is read from the table by row and column; the value parameter is not used.
		Object theCellObj = table.getValueAt( row, column );

		StructureOligoData oligoData;
		StructurePanel panel;
		if ( theCellObj instanceof StructureOligoData ) {
		
			panel = new StructurePanel( itsLAMPPrimerName );
			oligoData = (StructureOligoData)table.getValueAt(row, column);

			panel.setUpperLabelText(oligoData.getUpperVal(), oligoData.getUpperType());
			panel.setMidLabelText(oligoData.getMidVal(), oligoData.getMidType());
			panel.setMidLabel2Text(oligoData.getMidVal2(), oligoData.getMidType1());
			panel.setLowerLabelText(oligoData.getLowerVal(), oligoData.getLowerType());
			// The first column shows the line number
			if(column == 0)
				panel.setMidLabelText(Integer.toString(row+1), oligoData.getMidType());
			// Checked rows turn light grey, but the selection test below runs afterwards, so a
			// selected row ends up with the selection colours.
			if(oligoData.getChecked() == 1)  {
				panel.setBackground(Color.lightGray);
				panel.setLabelForeground(table.getSelectionForeground());
			}
			if(table.getSelectedRow() == row && 
							table.getRowSelectionAllowed())  {
				panel.setBackground(table.getSelectionBackground());
	            panel.setLabelForeground(table.getSelectionForeground());
			}
		}
		else if ( theCellObj instanceof StructurePanel ) {
			
			table.getSelectionBackground();
		
			panel = (StructurePanel)theCellObj;
			
		}
		else {
			// Any other cell type yields no component.
			return null;
		}

		return panel;
	}
}
