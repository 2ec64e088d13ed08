/*
 * Switches the search dialog's options whenever the copy number radio button changes state, using
 * only whether that button is now selected.
 */
package com.braderen.mlpa.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables or disables the search options depending on whether copy number probes are selected.
 */
class SearchCopyNumberListener implements ItemListener {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASearchDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SearchCopyNumberListener object.
     */
    SearchCopyNumberListener(MLPASearchDlg mlpasearchdlg) {
        dialog = mlpasearchdlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void itemStateChanged(ItemEvent itemevent) {
        // With copy number probes, SNP and homology avoidance are turned on and locked. Repeat
        // avoidance is turned on but left editable. The location box, the overlap box and the
        // range button become usable.
        if (dialog.itsCopyNumberMLPAProbeRBtn.isSelected()) {
            dialog.itsLHSRHSLocationCmbBox.setEnabled(true);
            dialog.itsAlternateCanOverlapChk.setEnabled(true);
            dialog.itsAvoidSNPChk.setSelected(true);
            dialog.itsAvoidSNPChk.setEnabled(false);
            dialog.itsAvoidCHomologyChkBox.setSelected(true);
            dialog.itsAvoidCHomologyChkBox.setEnabled(false);
            dialog.itsAvoidRepeatsChkBox.setEnabled(true);
            dialog.itsAvoidRepeatsChkBox.setSelected(true);
            dialog.itsSearchRangeBtn.setEnabled(true);
            dialog.itsSearchRangeBtn.setEnabled(true);
        } else {
            // Otherwise SNP avoidance is turned off and locked, and homology avoidance stays on
            // but becomes editable. Repeat avoidance is turned off and disabled. Location resets
            // to Anywhere and overlap is allowed, with both disabled.
            dialog.itsLHSRHSLocationCmbBox.setEnabled(false);
            dialog.itsAlternateCanOverlapChk.setEnabled(false);
            dialog.itsAvoidSNPChk.setSelected(false);
            dialog.itsAvoidSNPChk.setEnabled(false);
            dialog.itsAvoidCHomologyChkBox.setSelected(true);
            dialog.itsAvoidCHomologyChkBox.setEnabled(true);
            dialog.itsAvoidRepeatsChkBox.setEnabled(false);
            dialog.itsAvoidRepeatsChkBox.setSelected(false);
            dialog.itsLHSRHSLocationCmbBox.setSelectedItem("Anywhere");
            dialog.itsAlternateCanOverlapChk.setSelected(true);
            dialog.itsSearchRangeBtn.setEnabled(false);
            dialog.itsSearchRangeBtn.setEnabled(false);
        }
    }

}
