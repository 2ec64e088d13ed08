package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JRadioButton;

/**
 *		This class is an ItemListener for the long search type.
 */
class LongSeqLengthListener implements ItemListener {
	// This refers to the main dialog.
	final TemplateStructMultipleSearchDlg dialog; 
	
	/**
	 *	Creates the listener for the given dialog.
	 *
	 *	@param myDialog This refers to the main dialog.
	 */
	LongSeqLengthListener(TemplateStructMultipleSearchDlg myDialog) {
		dialog = myDialog;
	}

	/**
	 *	Sets the min and max sizes for all the selected sequences and 
	 *	disables the search button.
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
				// disable the search button
				dialog.itsLaunchResult.setEnabled(false);
		
				// Update the main dialog's sequence length field values
				for (SelectedSeqInfo tmpBean : (List<SelectedSeqInfo>) dialog.itsSelSeqList) {
					dialog.itsSeqLenFromFldArr[i].setValue(1);
					// The upper bound is capped at 6000, so a field whose maximum is 8000 is set
					// to 6000 and one whose maximum is 5000 stays at 5000.
					int max = Math.min (dialog.itsSeqLenToFldArr[i].getMaximumValue(), 6000);
					dialog.itsSeqLenToFldArr[i].setValue(max);
					// A 7000-base sequence gets a default of 6000, while a 500-base one keeps 500.
					int defValue = Math.min(tmpBean.getSeqLength(),6000);
					dialog.itsSeqLenToFldArr[i].setDefaultValue(defValue);
					i++;
				}
			} catch(Exception ex) {
				// Any failure, such as an index past the end of a field array, is only printed, so
				// fields already updated keep their new values.
				ex.printStackTrace();
			}
		}
	}
}
