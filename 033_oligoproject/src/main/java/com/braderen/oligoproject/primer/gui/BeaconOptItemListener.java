package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Listens to User selections on check boxes and radio buttons.
 */
class BeaconOptItemListener implements ItemListener{

	/**
	 * Mirrors the SYBR item listener for the beacon dialog.
	 */
	final BeaconOptPrimerSearchDlg dialog;
	BeaconOptItemListener(BeaconOptPrimerSearchDlg dlg) {
		dialog = dlg;
	}

	/*  method to make proper selection and deselction of GUI comps.
	 *  according to the selection and deselection of check box  and  radio
	 *  buttons
	 */
	@Override
	public void itemStateChanged(ItemEvent evt){

		//if check box has been modified
		if ( evt.getSource() instanceof JCheckBox ){

			JCheckBox  checkbox = (JCheckBox)evt.getSource();
			// if modified checkbox is avoid template.
			if (checkbox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
				// A selected but disabled box goes to the else branch, which re-enables location
				// controls.
				if ((ItemEvent.SELECTED == evt.getStateChange()) && checkbox.isEnabled()) {
					dialog.itsPrimerLocationRBtn.setEnabled(false);
					dialog.itsPrimerLocCmbBox.setEnabled(false);
					dialog.itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
					dialog.itsSeqLengthRBtn.setSelected(true);
					//explicity disabling accession no fields.
					dialog.setRangeTextFldsEditable(false);
					// Runs after the sequence range mode is chosen and its fields are locked.
					dialog.setSearchLocations();
				}
				else{
					if (dialog.itsSeqLengthRBtn.isSelected()){
						dialog.setRangeTextFldsEditable(true);
					}

					dialog.itsPrimerLocationRBtn.setEnabled(true);
					dialog.itsSeqLengthRBtn.setEnabled(true);
					// Search locations are reset only when the box is actually unchecked.
					if( !checkbox.isSelected() ){
						dialog.resetSearchLocations();
					}
				}
			}
		}	 
		else {
			if (evt.getStateChange() == ItemEvent.SELECTED){
				JRadioButton rdbtn = (JRadioButton)evt.getSource();
				if (rdbtn.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))){
					dialog.setRangeTextFldEnabled(false);
				} else if (rdbtn.getText().equals(MenuBundle.getValue("SEQ_RANGE"))){
					dialog.setRangeTextFldEnabled(true);	
				} 
			}
		}
	}
}
