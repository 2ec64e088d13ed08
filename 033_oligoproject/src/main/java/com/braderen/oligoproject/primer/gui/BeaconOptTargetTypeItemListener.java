/*
 * Reacts to the target-type radio buttons of the beacon option dialog. The dialog's primer TM text
 * field is enabled when the TM button is chosen and disabled when the TA button is chosen.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class BeaconOptTargetTypeItemListener implements ItemListener {

	final BeaconOptPrimerSearchDlg dialog;
	
	BeaconOptTargetTypeItemListener(BeaconOptPrimerSearchDlg dlg) {
		dialog = dlg;
	}
	/** method to handle item state changes.
	*/	
	@Override
	public void itemStateChanged(ItemEvent itemEvt) {
			
		// Deselect events and non-radio sources are ignored, so only the newly selected button
		// acts. Buttons are told apart by comparing their text with localized MenuBundle labels,
		// so a label change in the bundle must match the button text.
		if (itemEvt.getStateChange() == ItemEvent.SELECTED && (itemEvt.getSource() instanceof JRadioButton) ) {			
			JRadioButton rdbtn = (JRadioButton)itemEvt.getSource();
			if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){
				dialog.setPrimerTMTextFldEnabled(false);
			} else if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
				dialog.setPrimerTMTextFldEnabled(true);
			}
		}		
	}
}
