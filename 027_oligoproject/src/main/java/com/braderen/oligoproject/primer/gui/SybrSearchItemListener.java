package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * ItemListener for the check boxes and radio buttons of the SYBR primer search dialog.
 * 
 */
class SybrSearchItemListener implements ItemListener {
    
    final SYBRPrimerSearchDlg dialog;
    
    
    SybrSearchItemListener(SYBRPrimerSearchDlg dlg) {
        dialog=dlg;
    }

    /**
     * Invoked when an item has been selected or deselected.
     * Check which item is selected or deselected, and take the corresponding 
     * Checkbox which is specified also defined implemented.
     * @param ie Item Event
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        //The Check box
        if (ie.getSource() instanceof JCheckBox) {
            JCheckBox chkBox = (JCheckBox) ie.getSource();
            // Checkboxes are told apart by their localized label text, so a change to a bundle
            // value must keep the same key.
            if (chkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
                // Avoiding template structure forces a search over the whole sequence, so location
                // choice is disabled and the range fields are locked.
                if (ie.getStateChange() == ItemEvent.SELECTED && chkBox.isEnabled()) {
                    dialog.itsPrimerLocationRBtn.setEnabled(false);
                    dialog.itsPrimerLocCmbBox.setEnabled(false);
                    dialog.itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
                    dialog.itsSeqLengthRBtn.setSelected(true);
                    dialog.setRangeTextFldsEditable(false);
                    dialog.setSearchLocations();
                    // If the structure check fails, the box is unchecked again, which fires this
                    // listener once more and runs the else branch to restore the controls.
                    if (!dialog.checkForTemplateStructure())
                        chkBox.setSelected(false);
                } else {
                    if (dialog.itsSeqLengthRBtn.isSelected()) {
                        dialog.setRangeTextFldsEditable(true);
                    }
                    dialog.itsPrimerLocationRBtn.setEnabled(true);
                    dialog.itsSeqLengthRBtn.setEnabled(true);
                    // Search locations are reset only when the box really is unchecked now; with
                    // more than one selected sequence the locations reset, and with one the length
                    // range is applied.
                    if (!chkBox.isSelected()) {
                        if (dialog.itsSelSeqCount > 1)
                            dialog.resetSearchLocations();
                        else
                            dialog.setLengthRangeLocations();
                    }
                }
            }
            // This label check has an empty body, so it has no effect.
            if (chkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
            }
            // The cross-homology check runs for every checkbox event, the template box included,
            // and a failure unchecks whichever box fired it.
            if (!dialog.checkForCrossHomology())
                chkBox.setSelected(false);
        } else {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                // Any source that is not a checkbox is cast to JRadioButton, so only those two
                // kinds of control may have this listener added.
                JRadioButton rdButton = (JRadioButton) ie.getSource();
                // check for the Anywhere condition
                if (rdButton.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))) {
                    dialog.setRangeTextFldEnabled(false);
                }// check for the sequence range condition.
                else if (rdButton.getText().equals(MenuBundle.getValue("SEQ_RANGE"))) {
                    dialog.setRangeTextFldEnabled(true);
                }
                // code for Last search button.
                else if (rdButton.equals(dialog.itsLastSearchedParamRbt)) {
                    dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                    PrimerParameters params = dialog.readPrimerParam();
                    // With a nonzero SNP status, both avoid options from the last search are
                    // turned off before they are shown.
                    if(dialog.itsSNPStatus != 0) {
                    	params.setAvoidCHomology(false);
                    	params.setAvoidTemplateStruct(false);
                    }
                    dialog.updateAllParameterFields(params, true);
                } 
                //code for User defined button ( other than default and last search 
                // param set ).
                else if (rdButton.equals(dialog.itsUserDefinedParamRbt)) {
                    dialog.itsUserDefinedParamSetCmb.setEnabled(true);
                    // Selecting the placeholder makes the set listener skip loading, so the user
                    // must choose a set by name.
                    dialog.itsUserDefinedParamSetCmb.setSelectedItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
                } 
                // code for default button.
                else if (rdButton.equals(dialog.itsDefaultParamRbt)) {
                    dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                    dialog.defaultValues();
                    // Both the main and the advanced dialogs are reset, so their default values
                    // stay in step.
                    dialog.itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
                }
            }
        }
    }
}
