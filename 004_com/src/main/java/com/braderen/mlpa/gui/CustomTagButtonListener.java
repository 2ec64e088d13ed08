/*
 * Switches the stuffer-tag dialog to tag type 1 and lists its "Custom_Stuffer_Tag" rows. When the
 * tag map for that key has entries, the table is filled from a model cached in itsTableModelMap
 * under that key, or otherwise fresh from getDataVector. The buttons are then enabled and the
 * instrument combo is locked. With no entries it shows an empty table and an error, then selects
 * the other tag radio button and runs that button's first action listener with the same event.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

class CustomTagButtonListener implements ActionListener {
	final MLPAViewDeleteStufferTagDlg dialog;
	CustomTagButtonListener(MLPAViewDeleteStufferTagDlg mlpaviewdeletestuffertagdlg) {
		dialog = mlpaviewdeletestuffertagdlg;
	}
	public void actionPerformed(ActionEvent actionevent) {
		dialog.itsTAGType = 1;
		LinkedHashMap linkedhashmap = dialog.getMLPATagDBMap("Custom_Stuffer_Tag", dialog.itsTAGType);
		// A null map and an empty map are handled alike: both take the no-tags branch.
		if(linkedhashmap != null && !linkedhashmap.isEmpty())
		{	
			// Every branch below overwrites this first fill. Each setDataVector is paired with
			// removing view column 3, so that column stays out of view while its data stays in the
			// model.
			dialog.itsTableModel.setDataVector(dialog.getDataVector("Custom_Stuffer_Tag", 2), dialog.getTableColumnNameVector());
			dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
			if(dialog.itsTableModelMap != null && !dialog.itsTableModelMap.isEmpty())
			{
				// A model cached under this key is reused in preference to reading the rows again
				// through getDataVector.
				if(dialog.itsTableModelMap.keySet().contains("Custom_Stuffer_Tag"))
				{
					dialog.itsTableModel.setDataVector(((PDefaultTableModel)dialog.itsTableModelMap.get("Custom_Stuffer_Tag")).getDataVector(), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				} else
				{
					dialog.itsTableModel.setDataVector(dialog.getDataVector("Custom_Stuffer_Tag", 2), dialog.getTableColumnNameVector());
					dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
					dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
				}
			} else
			{
				dialog.itsTableModel.setDataVector(dialog.getDataVector("Custom_Stuffer_Tag", 2), dialog.getTableColumnNameVector());
				dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
				dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
			}
			dialog.itsTagSequenceTable.repaint();
			dialog.itsTagSequenceTable.revalidate();
			dialog.enableDisableButtonPanel(true);
			dialog.itsInstrumentNameCombo.setEnabled(false);
			dialog.itsCustomTagRBtn.grabFocus();
			// The model now attached to the table is passed on, so updateTableModelState sees
			// whichever data vector was chosen above.
			dialog.updateTableModelState((PDefaultTableModel)dialog.itsTagSequenceTable.getModel());
		} else
		{
			dialog.itsTableModel.setDataVector(new Vector(), dialog.getTableColumnNameVector());
			dialog.itsTagSequenceTable.removeColumn(dialog.itsTagSequenceTable.getColumnModel().getColumn(3));
			dialog.itsTagSequenceTable.setModel(dialog.itsTableModel);
			dialog.itsTagSequenceTable.repaint();
			dialog.itsTagSequenceTable.revalidate();
			dialog.enableDisableButtonPanel(false);
			// Message type 0 is JOptionPane.ERROR_MESSAGE.
			JOptionPane.showMessageDialog(dialog.itsParentFrame, MLPAMSGBundle.getValue("MLPA_CUSTOM_TAGS_UNAVAILABLE"), AppConstants.APP_TITLE, 0);
			dialog.itsInstrumentNameCombo.setEnabled(true);
			// no custom tags: fall back to the Luminex tags
			dialog.itsLuminexTagRBtn.setSelected(true);
			// The listener is called directly because setSelected alone does not fire a button's
			// action listeners.
			dialog.itsLuminexTagRBtn.getActionListeners()[0].actionPerformed(actionevent);
		}
	}
}
