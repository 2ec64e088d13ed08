/*
 * Handles item events from the junction search dialog's check boxes, telling them apart by label
 * text taken from MenuBundle. Selecting the avoid-template box is undone when the dialog's
 * template-structure check fails, and the table model is then refreshed if a table exists. The
 * cross-homology box is unselected whenever its check fails.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class JunctionCheckBoxListener implements ItemListener {

    final JunctionTaqManSearchDlg dialog;

    JunctionCheckBoxListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox tempChkBox = (JCheckBox) e.getSource();
            if (tempChkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Only an enabled box is reverted; setSelected(false) fires a DESELECTED event
                    // back into this method, which skips the check and only refreshes the table.
                    if (tempChkBox.isEnabled() && !dialog.checkForTemplateStructure()) {
                        tempChkBox.setSelected(false);
                    }
                }
                if (dialog.itsTable != null) {
                    dialog.updateTableModel();
                }
            }
            if (tempChkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
                // Unlike the template box, this check runs on both select and deselect events.
                if (!dialog.checkForCrossHomology()) {
                    tempChkBox.setSelected(false);
                }
            }
        }
    }
}
