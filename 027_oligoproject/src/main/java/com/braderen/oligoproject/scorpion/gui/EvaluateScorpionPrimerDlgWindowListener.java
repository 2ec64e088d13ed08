/*
 * Routes window events of the advanced primer dialog back to it: closing calls its closeDialog,
 * and opening gives keyboard focus to itsHairpinMaxDG3EndlimTextFld.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateScorpionPrimerDlgWindowListener extends WindowAdapter {
   final AdvScorpionPrimerDlg advPrimerDlg;

   EvaluateScorpionPrimerDlgWindowListener(AdvScorpionPrimerDlg dlg) {
      this.advPrimerDlg = dlg;
   }

   public void windowClosing(WindowEvent event) {
      this.advPrimerDlg.closeDialog();
   }

   public void windowOpened(WindowEvent event) {
      this.advPrimerDlg.itsHairpinMaxDG3EndlimTextFld.requestFocus();
   }
}
