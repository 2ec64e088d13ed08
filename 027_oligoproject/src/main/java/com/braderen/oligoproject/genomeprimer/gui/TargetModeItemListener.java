/*
 * Reacts to selection changes of the dialog's radio buttons by comparing the source button's label
 * text. The two target labels, looked up in MenuBundle, enable their own target and tolerance
 * fields and disable the other pair. The fixed labels "Distinct Amplicon" and "Overlapping
 * Amplicon", when selected, switch which pair-parameter panel is visible and then reset the
 * dialog's focus order.
 */
package com.braderen.oligoproject.genomeprimer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class TargetModeItemListener implements ItemListener {

    final GenomePrimerSearchDlg dialog;
    TargetModeItemListener(GenomePrimerSearchDlg parmDlg) {
        dialog = parmDlg;
    }
    @Override
    public void itemStateChanged(ItemEvent event) {
        // Any exception, including a ClassCastException when the event source is not a
        // JRadioButton, is printed and otherwise ignored.
        try {
            JRadioButton radioBtnTarget = (JRadioButton) event.getSource();
            System.out.println(radioBtnTarget.getText());
            if (radioBtnTarget.getText().equals(
                    MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
                dialog.itsTargetTATextFld.setEnabled(true);
                dialog.itsTaToleranceTextFld.setEnabled(true);
                dialog.itsTmToleranceTextFld.setEnabled(false);
                dialog.itsTargetTMTextFld.setEnabled(false);
            }
            if (radioBtnTarget.getText().equals(
                    MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
                dialog.itsTmToleranceTextFld.setEnabled(true);
                dialog.itsTargetTMTextFld.setEnabled(true);
                dialog.itsTargetTATextFld.setEnabled(false);
                dialog.itsTaToleranceTextFld.setEnabled(false);
            }
            if (radioBtnTarget.getText().equals("Distinct Amplicon") && radioBtnTarget.isSelected()) {
                dialog.aOverlapPairParamPanel.setVisible(false);
                dialog.aGapPairParamPanel.setVisible(true);
                dialog.setFocusOrder();
            }
            if (radioBtnTarget.getText().equals("Overlapping Amplicon") && radioBtnTarget.isSelected()) {
                dialog.aGapPairParamPanel.setVisible(false);
                dialog.aOverlapPairParamPanel.setVisible(true);
                dialog.setFocusOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
