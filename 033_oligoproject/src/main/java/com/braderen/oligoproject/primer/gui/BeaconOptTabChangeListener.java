package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  This class listens to the changes in the tabbed pane.
 */


	public class BeaconOptTabChangeListener implements ChangeListener {
	
		/**
		 * Tab changes go through only if checkBounds and setValues accept the current tab.
		 */
		final BeaconOptPrimerSearchDlg dialog;
		
		protected BeaconOptTabChangeListener(BeaconOptPrimerSearchDlg dlg) {
			dialog = dlg;
		}
		
		/**
		 * Method to set focus when tab change occurs.
		 */
		@Override
		public void stateChanged(ChangeEvent e) {
		// setValues is skipped when checkBounds fails, so out-of-range values are never stored.
		if ( dialog.itsParamTabPane.getSelectedIndex() !=
				dialog.itsLastSelectedTab &&
				dialog.checkBounds() && dialog.setValues() )
		{
			dialog.itsLastSelectedTab = dialog.itsParamTabPane.getSelectedIndex();
			//if second tab selected provide the focus to TA or TM according to the seletion.
			if (dialog.itsParamTabPane.getSelectedIndex() == 1){
				if (dialog.itsOptTARadioBtn.isSelected()){
					dialog.itsTargetTATextFld.requestFocus();
				}
				else{
					dialog.itsTargetTMTextFld.requestFocus();
				}				
			}
			else{
				if (dialog.itsPrimerLocationRBtn.isEnabled() && dialog.itsPrimerLocationRBtn.isSelected()){
					dialog.itsPrimerLocationRBtn.requestFocus();
				}
				else{
					// Requires a first range row to exist.
					dialog.itsSeqLenFromFldArr[0].requestFocus();
				}
			}
		}
		else{
			// Sends the pane back to the last tab; the nested event then finds an equal index.
			dialog.itsParamTabPane.setSelectedIndex(dialog.itsLastSelectedTab);

		}		
	}
}
