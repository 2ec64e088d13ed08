/*
 * Reloads the stuffer-tag table under a wait cursor when an instrument is picked in the combo box.
 * It queries the tag map for that instrument and the current itsTAGType. Only when that map has
 * entries does it swap in data: a model cached in itsTableModelMap under the instrument name if
 * there is one, otherwise rows from getDataVector. Afterwards the table state is refreshed unless
 * the custom-tag radio button is selected.
 */
package com.braderen.mlpa.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

import javax.swing.JComboBox;

class InstrumentComboListener implements ItemListener {
	final MLPAViewDeleteStufferTagDlg dialog;
	
	InstrumentComboListener(MLPAViewDeleteStufferTagDlg mlpaviewdeletestuffertagdlg) {
		dialog = mlpaviewdeletestuffertagdlg;
	}

	/**
	 * The state change is not checked, so this runs for both the deselect and the select event.
	 * Each run reads the current selection, so both runs load the same instrument.
	 */
	public void itemStateChanged(ItemEvent itemevent) {
		// Cursor 3 is Cursor.WAIT_CURSOR. It is set back to Cursor 0, the default cursor, once the
		// reload is done.
		dialog.setCursor(new Cursor(3));
		JComboBox jcombobox = (JComboBox)itemevent.getSource();
		String s = jcombobox.getSelectedItem().toString();
		LinkedHashMap linkedhashmap = dialog.getMLPATagDBMap(s, dialog.itsTAGType);
		
		// With a null or empty map, the table keeps its previous rows and the buttons stay as they
		// were.
		if(linkedhashmap != null && !linkedhashmap.isEmpty())
		{
			if(dialog.itsTableModelMap != null && !dialog.itsTableModelMap.isEmpty())
			{
				if(dialog.itsTableModelMap.keySet().contains(s))
				{
					dialog.itsTableModel.setDataVector(((PDefaultTableModel)dialog.itsTableModelMap.get(s)).getDataVector(), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				} else
				{
					dialog.itsTableModel.setDataVector(dialog.getDataVector(s, 2), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				}
			} else
			{
				dialog.itsTableModel.setDataVector(dialog.getDataVector(s, 2), dialog.getTableColumnNameVector());
				dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
				dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
			}
			// Listeners are told the data changed only after the model has been reattached to the
			// table.
			dialog.itsTableModel.fireTableDataChanged();
			dialog.enableDisableButtonPanel(true);
		}
		
		dialog.setCursor(new Cursor(0));
		if(dialog.itsTagSequenceTable != null && dialog.itsTagSequenceTable.getModel() != null && !dialog.itsCustomTagRBtn.isSelected())
			dialog.updateTableModelState((PDefaultTableModel)dialog.itsTagSequenceTable.getModel());
	}
}
