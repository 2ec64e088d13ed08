/*
 * Routes window events of the advanced probe dialog back to it: closing calls its closeDialog, and
 * opening gives keyboard focus to itsHPDGTxtFld.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateScorpionProbeDlgWindowListener extends WindowAdapter {
   final AdvScorpionProbeDlg advProbeDlg;

   EvaluateScorpionProbeDlgWindowListener(AdvScorpionProbeDlg dlg) {
      this.advProbeDlg = dlg;
   }

   public void windowClosing(WindowEvent event) {
      this.advProbeDlg.closeDialog();
   }

   public void windowOpened(WindowEvent event) {
      this.advProbeDlg.itsHPDGTxtFld.requestFocus();
   }
}
