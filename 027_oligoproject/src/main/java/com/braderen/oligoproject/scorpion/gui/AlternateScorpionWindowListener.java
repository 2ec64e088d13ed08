/*
 * Routes window events of the alternate dialog back to it: closing the window calls its
 * closeDialog, and opening it calls scrollRectVisible.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateScorpionWindowListener extends WindowAdapter {
   final AlternateScorpionDlg alternateDlg;

   AlternateScorpionWindowListener(AlternateScorpionDlg dlg) {
      this.alternateDlg = dlg;
   }

   public void windowClosing(WindowEvent event) {
      this.alternateDlg.closeDialog();
   }

   public void windowOpened(WindowEvent event) {
      this.alternateDlg.scrollRectVisible();
   }
}
