package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The ChangeListener class
 * It has to check which tab is currently in Focus, based on that need to implement the task.
 * 
 */
public class SybrSearchTabChangeListener implements ChangeListener{
    
    final SYBRPrimerSearchDlg dialog;
    
    /**
     * Class Constructor
     * @param dlg  Reference for the creator class for future reference
     */
    protected SybrSearchTabChangeListener(SYBRPrimerSearchDlg dlg){
    	dialog=dlg;
    }
    /**
     * 
     * Invoked when the target of the listener has changed its state.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // A tab switch is kept only if checkBounds passes; otherwise the pane goes back to the
        // last valid tab.
        if((dialog.itsParamTabPane.getSelectedIndex()!= dialog.itsLastSelectedTab) && dialog.checkBounds()) {            
            // The last tab is saved before focus moves, so the setSelectedIndex call below does
            // not bounce back.
            dialog.itsLastSelectedTab = dialog.itsParamTabPane.getSelectedIndex();
            // Tab 1 holds the target Ta/Tm fields, and focus follows whichever option is chosen.
            if(dialog.itsParamTabPane.getSelectedIndex() == 1){
                if(dialog.itsOptTARadioBtn.isSelected())
                    dialog.itsTargetTATextFld.requestFocus();
                else
                    dialog.itsTargetTMTextFld.requestFocus();
            }
            else if(dialog.itsPrimerLocationRBtn.isEnabled()&&dialog.itsPrimerLocationRBtn.isSelected())
                dialog.itsPrimerLocationRBtn.requestFocus();
            else
                dialog.itsSeqLenFromFldArr[0].requestFocus();
        }            
        else
            dialog.itsParamTabPane.setSelectedIndex(dialog.itsLastSelectedTab);
    }
}
