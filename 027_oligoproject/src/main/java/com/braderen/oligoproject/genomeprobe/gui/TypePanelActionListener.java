/*
 * Handles actions on the genome probe type panel. The Advance button opens a new advanced dialog,
 * but only if the focused field passes validation when it is a PJTextField. The multiple-design
 * option enables the minimum probe distance field, its two labels and the probe count field; the
 * best-design option disables the same four.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypePanelActionListener implements ActionListener {
    final GenomeProbeTypePanel panel;

    TypePanelActionListener(GenomeProbeTypePanel genomeprobetypepanel) {
        panel = genomeprobetypepanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getActionCommand().equals(MenuBundle
                .getValue("ADVANCE_BTN"))) {
            boolean validText = true;
            // The panel's stored focus owner is checked; a focus owner that is not a PJTextField
            // lets the dialog open.
            Object focusOwner = panel.itsFocusOwner;
            if (focusOwner instanceof PJTextField) {
                validText = validText && ((PJTextField) focusOwner).validateText();
                try {
                    // For invalid text, the value is still read from an IntegerField or FloatField
                    // and the result discarded. An out-of-range exception is only printed, and
                    // validText stays false, so no dialog opens.
                    if (!validText) {
                        if (focusOwner instanceof IntegerField) {
                            ((IntegerField) focusOwner).getValue();
                        }

                        if (focusOwner instanceof FloatField) {
                            ((FloatField) focusOwner).getValue();
                        }
                    }
                } catch (TKOutOfRangeException ex) {
                    ex.printStackTrace();
                }
            }
            if (validText) {
                // Each click creates a fresh dialog and stores it on the panel before showing it.
                panel.itsAdvanceDlg = new GenomeProbeTypePanel.AdvanceDlg(panel, panel.itsParent, panel.itsHelpIndex, panel.itsAdvHelpIndex);
                panel.itsAdvanceDlg.showDlg();
            }
        }
        if (actionevent.getActionCommand().equals(MenuBundle
                .getValue("PROBE_MULT_DESIGN_OPT"))) {
            panel.itsMinProbeDistField.setEnabled(true);
            panel.itsMinProbeDistLbl.setEnabled(true);
            panel.itsBpUnitLbl.setEnabled(true);
            panel.itsMultProbeTxtFld.setEnabled(true);
        }
        if (actionevent.getActionCommand().equals(MenuBundle
                .getValue("PROBE_BESTDESIGN_OPT"))) {
            panel.itsMinProbeDistField.setEnabled(false);
            panel.itsMinProbeDistLbl.setEnabled(false);
            panel.itsBpUnitLbl.setEnabled(false);
            panel.itsMultProbeTxtFld.setEnabled(false);
        }
        if (actionevent.getSource().equals(MenuBundle
                .getValue("UPSTREAM_SNP_RBTN"))) {
            panel.itsOutputAntisensePRBtn.setEnabled(false);
            panel.itsOutputSensePRBtn.setEnabled(false);
        } else {
            panel.itsOutputAntisensePRBtn.setEnabled(true);
            panel.itsOutputSensePRBtn.setEnabled(true);
        }
    }
}
