/*
 * Reacts to the target-type radio buttons of the SYBR primer search dialog. Choosing TM enables
 * the dialog's primer TM text field, and choosing TA disables it.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class SYBRTargetTypeItemListener implements ItemListener {
	final SYBRPrimerSearchDlg dialog;
	SYBRTargetTypeItemListener(SYBRPrimerSearchDlg dlg) {
		dialog = dlg;
	}
	/** method to handle item state changes.
	 */	
	@Override
	public void itemStateChanged(ItemEvent itemEvt) {

		// Only the button that has just been selected acts; deselect events and non-radio sources
		// do nothing.
		if (itemEvt.getStateChange() == ItemEvent.SELECTED &&
				(itemEvt.getSource() instanceof JRadioButton) ) {
			JRadioButton rdbtn = (JRadioButton)itemEvt.getSource();
			// Matching uses the localized MenuBundle label, so button text and bundle value must
			// agree.
			if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){				
				dialog.setPrimerTMTextFldEnabled(false);
			} else if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
				dialog.setPrimerTMTextFldEnabled(true);
			}
		}		
	}
}
