package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * The ChangeListener class
 * It has to check which tab is currently in Focus, based on that need to implement the task.
 */
public class BeaconOptTabChangeListener implements ChangeListener {

    final BeaconOptPrimerSearchDlg dialog;
    
    /**
     * Class Constructor
     * @param dlg  Reference for the creator class for future reference
     */
    protected BeaconOptTabChangeListener(BeaconOptPrimerSearchDlg dlg){
        dialog=dlg;
    }
    /**
     * 
     * Invoked when the target of the listener has changed its state.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // Leaving a tab requires both checkBounds and setValues to pass; if either fails, the pane
        // returns to the last tab.
        if ((dialog.itsParamTabPane.getSelectedIndex()!= dialog.itsLastSelectedTab) &&
                dialog.checkBounds() && dialog.setValues()){
            dialog.itsLastSelectedTab = dialog.itsParamTabPane.getSelectedIndex();
            // Tab 1 holds the target fields, and focus follows the Ta or Tm choice.
            if(dialog.itsParamTabPane.getSelectedIndex() == 1) {
                if(dialog.itsOptTARadioBtn.isSelected())
                    dialog.itsTargetTATextFld.requestFocus();
                else
                    dialog.itsTargetTMTextFld.requestFocus();
            }
            else if(dialog.itsPrimerLocationRBtn.isEnabled() && dialog.itsPrimerLocationRBtn.isSelected()) {
                dialog.itsPrimerLocationRBtn.requestFocus();
            } else {
                dialog.itsSeqLenFromFldArr[0].requestFocus();
            }
        } else {
            // This nested change event finds the index equal to the last tab and settles without
            // looping.
            dialog.itsParamTabPane.setSelectedIndex(dialog.itsLastSelectedTab);
        }
    }
}
