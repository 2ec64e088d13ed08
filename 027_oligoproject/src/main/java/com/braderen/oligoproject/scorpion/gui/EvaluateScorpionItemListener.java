/*
 * Handles the evaluate dialog's radio buttons and import check box. Choosing sense or antisense
 * output while import is ticked fills the two primer fields from the imported pair, swapping the
 * order for antisense. Choosing Tm or Ta as the target enables that group of fields and labels and
 * disables the other group. Toggling the import box refills or clears the primer fields. Radio
 * buttons are told apart by comparing their text with localized bundle strings, so the button
 * labels and bundle values must match.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.scorpion.ScorpionBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class EvaluateScorpionItemListener implements ItemListener {
   final EvaluateScorpionDlg evaluateDlg;

   EvaluateScorpionItemListener(EvaluateScorpionDlg dlg) {
      this.evaluateDlg = dlg;
   }

   public void itemStateChanged(ItemEvent event) {
      // Only the selection half of a radio change is handled (state 1 is ItemEvent.SELECTED), so
      // the button deselected at the same moment does not run these branches again.
      if (event.getSource() instanceof JRadioButton && event.getStateChange() == 1) {
         JRadioButton source = (JRadioButton)event.getSource();
         // Antisense output puts imported element 1 in the sense field and element 0 in the
         // antisense field, so itsImportedPrimers must hold at least two entries.
         if (source.getText().equals(ScorpionBundle.getValue("OUTPUT_ANTISENSE")) && this.evaluateDlg.itsImportPrimersChkBox.isSelected()) {
            this.evaluateDlg.itsSPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[1]);
            this.evaluateDlg.itsASPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[0]);
         }

         if (source.getText().equals(ScorpionBundle.getValue("OUTPUT_SENSE")) && this.evaluateDlg.itsImportPrimersChkBox.isSelected()) {
            this.evaluateDlg.itsSPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[0]);
            this.evaluateDlg.itsASPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[1]);
         }

         if (source.getText().equals(ScorpionBundle.getValue("PRIMER_TARGET_TM_LBL"))) {
            this.evaluateDlg.itsTargetTaTxtFld.setEnabled(false);
            this.evaluateDlg.itsTargetTaTolTxtFld.setEnabled(false);
            this.evaluateDlg.itsTaRangeLbl.setEnabled(false);
            this.evaluateDlg.itsTaDegreeLbl.setEnabled(false);
            this.evaluateDlg.itsTargetTmTxtFld.setEnabled(true);
            this.evaluateDlg.itsTargetTmTolTxtFld.setEnabled(true);
            this.evaluateDlg.itsTmRangeLbl.setEnabled(true);
            this.evaluateDlg.itsTmDegreeLbl.setEnabled(true);
         }

         if (source.getText().equals(ScorpionBundle.getValue("PRIMER_TARGET_TA_LBL"))) {
            this.evaluateDlg.itsTargetTmTxtFld.setEnabled(false);
            this.evaluateDlg.itsTargetTmTolTxtFld.setEnabled(false);
            this.evaluateDlg.itsTmRangeLbl.setEnabled(false);
            this.evaluateDlg.itsTmDegreeLbl.setEnabled(false);
            this.evaluateDlg.itsTargetTaTxtFld.setEnabled(true);
            this.evaluateDlg.itsTargetTaTolTxtFld.setEnabled(true);
            this.evaluateDlg.itsTaRangeLbl.setEnabled(true);
            this.evaluateDlg.itsTaDegreeLbl.setEnabled(true);
         }
      }

      // Unlike the radio check above, this test ignores the state change, so it runs both on
      // ticking and on unticking the import box. Ticking takes the order from the current sense
      // button; unticking empties both fields.
      if (event.getSource().equals(this.evaluateDlg.itsImportPrimersChkBox)) {
         if (this.evaluateDlg.itsImportPrimersChkBox.isSelected()) {
            if (this.evaluateDlg.itsOutputSensePRBtn.isSelected()) {
               this.evaluateDlg.itsSPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[0]);
               this.evaluateDlg.itsASPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[1]);
            } else {
               this.evaluateDlg.itsSPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[1]);
               this.evaluateDlg.itsASPrimerTxtFld.setText(this.evaluateDlg.itsImportedPrimers[0]);
            }
         } else {
            this.evaluateDlg.itsSPrimerTxtFld.setText("");
            this.evaluateDlg.itsASPrimerTxtFld.setText("");
         }
      }

      event.getSource().equals(this.evaluateDlg.itsAvoidCHomologyChkBox);
      event.getSource().equals(this.evaluateDlg.itsAvoidTempStructChkBox);
   }
}
