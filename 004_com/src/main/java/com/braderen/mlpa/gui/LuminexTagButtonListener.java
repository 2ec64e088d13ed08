/*
 * Switches the stuffer-tag dialog to tag type 2, which is listed per instrument. It resets the
 * instrument combo box to its first entry and reads that instrument's rows through getMLPATagDBMap
 * and getDataVector. It fills the table, preferring a model cached in itsTableModelMap under the
 * instrument name. When no rows come back, the table is emptied, an error is shown and the buttons
 * are disabled. In both cases the combo box is re-enabled if it has items, and the table state is
 * refreshed from the attached model.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

class LuminexTagButtonListener implements ActionListener {
	final MLPAViewDeleteStufferTagDlg dialog;
	LuminexTagButtonListener(MLPAViewDeleteStufferTagDlg mlpaviewdeletestuffertagdlg) {
		dialog = mlpaviewdeletestuffertagdlg;
	}
	public void actionPerformed(ActionEvent actionevent) {
		// The toString calls below need a selected item, so they assume the combo box holds at
		// least one entry.
		if(dialog.itsInstrumentNameCombo.getItemCount() > 0)
			dialog.itsInstrumentNameCombo.setSelectedIndex(0);
		dialog.itsTAGType = 2;
		// The returned map is not used here; the rows come from getDataVector on the next line.
		dialog.getMLPATagDBMap(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), dialog.itsTAGType);
		Vector auniquetable = dialog.getDataVector(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), 2);
		// Unlike the custom-tag listener, this branch is chosen by the row vector itself rather
		// than by the tag map.
		if(auniquetable != null && !auniquetable.isEmpty())
		{
			// As in the other tag listeners, every data reset is followed by removing view column
			// 3 to keep that column out of view.
			dialog.itsTableModel.setDataVector(auniquetable, dialog.getTableColumnNameVector());
			dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
			if(dialog.itsTableModelMap != null && !dialog.itsTableModelMap.isEmpty())
			{
				if(dialog.itsTableModelMap.keySet().contains(dialog.itsInstrumentNameCombo.getSelectedItem().toString()))
				{
					dialog.itsTableModel.setDataVector(((PDefaultTableModel)dialog.itsTableModelMap.get(dialog.itsInstrumentNameCombo.getSelectedItem().toString())).getDataVector(), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				} else
				{
					dialog.itsTableModel.setDataVector(dialog.getDataVector(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), 2), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				}
			} else
			{
				dialog.itsTableModel.setDataVector(dialog.getDataVector(dialog.itsInstrumentNameCombo.getSelectedItem().toString(), 2), dialog.getTableColumnNameVector());
				dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
				dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
			}
			dialog.itsTagSequenceTable.repaint();
			dialog.itsTagSequenceTable.revalidate();
			dialog.enableDisableButtonPanel(true);
		} else
		{
			dialog.itsTableModel.setDataVector(new Vector(), dialog.getTableColumnNameVector());
			dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
			dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
			dialog.itsTagSequenceTable.repaint();
			dialog.itsTagSequenceTable.revalidate();
			// Message type 0 is JOptionPane.ERROR_MESSAGE, and the message is parented to
			// itsTopFrame.
			JOptionPane.showMessageDialog(dialog.itsTopFrame, MLPAMSGBundle.getValue("MLPA_NO_LUMINEX_TAG_AVAILABLE"), AppConstants.APP_TITLE, 0);
			dialog.enableDisableButtonPanel(false);
		}
		if(dialog.itsInstrumentNameCombo.getItemCount() > 0)
		{
			dialog.itsInstrumentNameCombo.setEnabled(true);
			dialog.itsInstrumentNameCombo.grabFocus();
		}
		// A combo box whose only entry matches the SELECT_ANY_BTN label, ignoring case, is
		// disabled again because there is nothing else to pick.
		if(dialog.itsInstrumentNameCombo.getItemCount() == 1 && dialog.itsInstrumentNameCombo.getSelectedItem().toString().equalsIgnoreCase(MLPAMenuBundle.getValue("SELECT_ANY_BTN")))
			dialog.itsInstrumentNameCombo.setEnabled(false);
		dialog.updateTableModelState((PDefaultTableModel)dialog.itsTagSequenceTable.getModel());
	}
}
