package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JRadioButton;

/**
 *		This class is an ItemListener for the short search type.
 */
class ShortSeqLengthListener implements ItemListener {
	// This refers to the main dialog.
	final TemplateStructMultipleSearchDlg dialog; 
	
	/**
	 *	Creates the listener for the given dialog.
	 *
	 *	@param myDialog This refers to the main dialog.
	 */
	ShortSeqLengthListener(TemplateStructMultipleSearchDlg myDialog) {
		dialog = myDialog;
	}

	/**
	 *	Sets the min and max sizes for all the selected sequences and 
	 *	enables the search button.
	 *
	 *	@param e The item event occurred on selecting a radio button.
	 */	
	public void itemStateChanged(ItemEvent e) {
		// i indexes the field arrays in step with itsSelSeqList, so both arrays must hold at least
		// as many entries as the selected list.
		int i = 0; // used to count loops

		// Get the item state and check whether it is selected
		if (e.getStateChange() == ItemEvent.SELECTED && 
			e.getSource() instanceof JRadioButton) {
			try {
				//	enable the search button
				dialog.itsLaunchResult.setEnabled(true);
		
				// Update the main dialog's sequence length field values
				for (SelectedSeqInfo tmpBean : (List<SelectedSeqInfo>) dialog.itsSelSeqList) {
					dialog.itsSeqLenFromFldArr[i].setValue(1);
					// The short search caps the upper bound at 1200, so a field maximum of 6000
					// becomes 1200.
					int max = Math.min(dialog.itsSeqLenToFldArr[i].getMaximumValue(), 1200);
					dialog.itsSeqLenToFldArr[i].setValue(max);
					// A 3000-base sequence gets a default of 1200, while an 800-base one keeps
					// 800.
					int defValue = Math.min(tmpBean.getSeqLength(),1200);
					dialog.itsSeqLenToFldArr[i].setDefaultValue(defValue);
					i++;
				}
			} catch(Exception ex) {
				// Any failure is only printed, and the search button stays enabled even if the
				// field updates stopped partway.
				ex.printStackTrace();
			}
		}
	}
}
