/*
 * Renders the status column on the alternate row colour. The exact text "Added*" is shown in red
 * through HTML, and any other value appears as plain text.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.app.AppConstants;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class StatusCellRenderer implements TableCellRenderer { 
	final MLPAAddFlexTagDlg dialog;
	
	StatusCellRenderer(MLPAAddFlexTagDlg dialog){
		this.dialog = dialog;
	}
	public Component getTableCellRendererComponent (JTable table, Object value,
			boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {

		JLabel itsLabel = new JLabel();
		itsLabel.setOpaque(true);
		
			if(value.toString().equals("Added*"))
				itsLabel.setText("<html><FONT Color = Red> " + value.toString() + "</FONT></html>");
			else
			itsLabel.setText(value.toString());

		itsLabel
		.setBackground(AppConstants.getAppPreferences()
				.getAlternateRow_2_Color());

		// The whole selected row takes the selection colour with white text, while the red HTML
		// font still colours "Added*".
		if(dialog.itsTagTable.getSelectedRow() == rowIndex)
		{
			itsLabel.setBackground(dialog.itsSelColor);
			itsLabel.setForeground(Color.white);	
		}

		return itsLabel;
	}
}
