/*
 * When the evaluate dialog opens, focuses the sense primer field if its evaluation parameters
 * report a primer pair, and the probe field otherwise.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateScorpionWindowListener extends WindowAdapter {
   final EvaluateScorpionDlg evaluateDlg;

   EvaluateScorpionWindowListener(EvaluateScorpionDlg dlg) {
      this.evaluateDlg = dlg;
   }

   public void windowOpened(WindowEvent event) {
      if (this.evaluateDlg.itsScorpEvalParams.isEvalPPair()) {
         this.evaluateDlg.itsSPrimerTxtFld.requestFocus();
      } else {
         this.evaluateDlg.itsProbeTxtFld.requestFocus();
      }

   }
}
