/*
 * Reacts to the check boxes and radio buttons of the Beacon optimal primer search dialog, telling
 * sources apart by comparing labels with MenuBundle strings. Selecting avoid-template locks the
 * search to the whole sequence and then runs the template structure check. Clearing that box
 * unlocks the location controls and restores the search locations. Both check boxes are unchecked
 * again when their dialog check fails, and the Anywhere and sequence range buttons disable or
 * enable the range fields.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * The ItemListener class provide methods to be used for ItemListener type.
 * 
 */
class BeaconOptSearchItemListener implements ItemListener {
    
    final BeaconOptPrimerSearchDlg dialog;
    
    BeaconOptSearchItemListener(BeaconOptPrimerSearchDlg dlg) {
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
        if (ie.getSource() instanceof JCheckBox) {
            JCheckBox chkBox = (JCheckBox) ie.getSource();
            // A control whose label differs from the bundle value matches no branch and is
            // ignored.
            if (chkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
                // A selection on a disabled box falls through to the else branch instead of
                // locking the location controls.
                if (ie.getStateChange() == ItemEvent.SELECTED && chkBox.isEnabled()) {
                    dialog.itsPrimerLocationRBtn.setEnabled(false);
                    dialog.itsPrimerLocCmbBox.setEnabled(false);
                    dialog.itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
                    dialog.itsSeqLengthRBtn.setSelected(true);
                    dialog.setRangeTextFldsEditable(false);
                    dialog.setSearchLocations();
                    // Unchecking here fires a DESELECTED event back into this listener, which runs
                    // the else branch and unlocks the controls.
                    if (!dialog.checkForTemplateStructure())
                        chkBox.setSelected(false);
                } else {
                    if (dialog.itsSeqLengthRBtn.isSelected()) {
                        dialog.setRangeTextFldsEditable(true);
                    }
                    dialog.itsPrimerLocationRBtn.setEnabled(true);
                    dialog.itsSeqLengthRBtn.setEnabled(true);
                    // The else branch is also reached by a disabled box being selected. Locations
                    // change only if the box is really unchecked: they are reset for more than one
                    // selected sequence, and taken from the length range for one.
                    if (!chkBox.isSelected()) {
                        if (dialog.itsSelSeqCount > 1)
                            dialog.resetSearchLocations();
                        else
                            dialog.setLengthRangeLocations();
                    }
                }
            } else if (chkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
                if (!dialog.checkForCrossHomology())
                    chkBox.setSelected(false);
            }
        } else {
            // Radio buttons act only on selection, so the event from the button being left is
            // ignored.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                JRadioButton rdButton = (JRadioButton) ie.getSource();
                // check for the Anywhere condition                
                if (rdButton.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))) {
                    dialog.setRangeTextFldEnabled(false);
                }// check for the sequence range condition.
                else if (rdButton.getText().equals(MenuBundle.getValue("SEQ_RANGE"))) {
                   dialog.setRangeTextFldEnabled(true);
                }
            }
        }
    }
}
