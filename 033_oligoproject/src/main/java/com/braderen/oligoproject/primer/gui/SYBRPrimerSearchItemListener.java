package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Listens to User selections on check boxes and radio buttons.
 */
class SYBRPrimerSearchItemListener implements ItemListener {
	
	/**
	 * Events are told apart by component type and label text.
	 */
	final SYBRPrimerSearchDlg dialog;
	
	SYBRPrimerSearchItemListener(SYBRPrimerSearchDlg dlg) {
		dialog = dlg;
	}
	
	/*  method to make proper selection and deselction of GUI comps.
	 *  according to the selection and deselection of check box  and  radio
	 *  buttons
	 */
	@Override
	public void itemStateChanged(ItemEvent itemEvt) {
		//if check box has been modified
		if ( itemEvt.getSource() instanceof JCheckBox ){
			JCheckBox  checkbox = (JCheckBox)itemEvt.getSource();
			// if modified checkbox is avoid template.
			if (checkbox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
				// The disabled state is also used when the box is selected but disabled, so
				// location controls are re-enabled.
				if ((ItemEvent.SELECTED == itemEvt.getStateChange()) && checkbox.isEnabled()) {
					dialog.itsPrimerLocationRBtn.setEnabled(false);
					dialog.itsPrimerLocCmbBox.setEnabled(false);
					dialog.itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
					dialog.itsSeqLengthRBtn.setSelected(true);
					//explicity disabling accession no fields.
					dialog.setRangeTextFldsEditable(false);
					// Must follow the field updates so the search locations use the sequence range
					// mode.
					dialog.setSearchLocations();
				}
				else{
					if (dialog.itsSeqLengthRBtn.isSelected()){
						dialog.setRangeTextFldsEditable(true);
					}

					dialog.itsPrimerLocationRBtn.setEnabled(true);
					dialog.itsSeqLengthRBtn.setEnabled(true);
					// Search locations are reset only on an actual uncheck, not on a disabled but
					// checked box.
					if( !checkbox.isSelected() ){
						dialog.resetSearchLocations();
					}
				}
			}
		}	 
		else {
			if (itemEvt.getStateChange() == ItemEvent.SELECTED){
				JRadioButton rdbtn = (JRadioButton)itemEvt.getSource();
				if (rdbtn.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))){
					dialog.setRangeTextFldEnabled(false);
				} else if (rdbtn.getText().equals(MenuBundle.getValue("SEQ_RANGE"))){
					dialog.setRangeTextFldEnabled(true);	
				} 
			}
		}
	}
}
