/*
 * Keeps the evaluation dialog's inputs in step with two kinds of control. The target-type radio
 * buttons switch which target value and tolerance pair can be edited. A checkbox event re-reads
 * the SNP flanking checkbox, toggles the SNP-related fields and sets the dialog's search type.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

class EvalTargetTypeListener implements ItemListener {

    final EvalPrimerParamDlg dialog;

    EvalTargetTypeListener(EvalPrimerParamDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() instanceof JRadioButton) {
            JRadioButton itsSrc = (JRadioButton) (e.getSource());
            // Buttons are told apart by their displayed label, so the texts must match the
            // MenuBundle entries exactly; a label that matches neither changes nothing.
            if (itsSrc.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
                dialog.itsTargetTATextFld.setEnabled(true);
                dialog.itsTaToleranceTextFld.setEnabled(true);
                dialog.itsTmToleranceTextFld.setEnabled(false);
                dialog.itsTargetTMTextFld.setEnabled(false);
            }
            if (itsSrc.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
                dialog.itsTmToleranceTextFld.setEnabled(true);
                dialog.itsTargetTMTextFld.setEnabled(true);
                dialog.itsTargetTATextFld.setEnabled(false);
                dialog.itsTaToleranceTextFld.setEnabled(false);
            }
        }
        // Any checkbox source runs this branch, yet only the SNP flanking checkbox state is read.
        if (e.getSource() instanceof JCheckBox) {
            if (!dialog.itsSNPFlankingPrimerChk.isSelected()) {
                // Homology avoidance is offered only when itsBlastCount is non-zero; with 0 the
                // box stays disabled.
                if (dialog.itsBlastCount != 0) {
                    dialog.itsAvoidCHomologyChkBox.setEnabled(true);
                } else {
                    dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                }
                dialog.itsMaxBasesFromSnpTextFld.setEnabled(false);
                dialog.itsMaxBasesFromSnpLbl.setEnabled(false);
                // The two tests exclude each other, so itsSearchType ends as 1 when the box is
                // unchecked and 0 when it is checked.
                dialog.itsSearchType = 1;
            }
            if (dialog.itsSNPFlankingPrimerChk.isSelected()) {
                dialog.itsAvoidCHomologyChkBox.setEnabled(false);
                dialog.itsMaxBasesFromSnpTextFld.setEnabled(true);
                dialog.itsMaxBasesFromSnpLbl.setEnabled(true);
                dialog.itsSearchType = 0;
            }
        }
    }
}
