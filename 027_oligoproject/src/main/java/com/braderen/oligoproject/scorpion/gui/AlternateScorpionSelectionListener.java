/*
 * Keeps the dialog's OK button enabled only while each of its three tables has a row selected, and
 * rechecks this on every settled selection change.
 */
package com.braderen.oligoproject.scorpion.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateScorpionSelectionListener implements ListSelectionListener {
   final AlternateScorpionDlg alternateDlg;

   public AlternateScorpionSelectionListener(AlternateScorpionDlg dlg) {
      this.alternateDlg = dlg;
   }

   public void valueChanged(ListSelectionEvent event) {
      // Skips the intermediate events fired while a selection is still being dragged, so the check
      // runs once per settled selection.
      if (!event.getValueIsAdjusting()) {
         if (this.alternateDlg.itsScorpionTbl.getSelectedRow() >= 0 && this.alternateDlg.itsPrimerTbl.getSelectedRow() >= 0 && this.alternateDlg.itsTable.getSelectedRow() >= 0) {
            this.alternateDlg.itsOkBtn.setEnabled(true);
         } else {
            this.alternateDlg.itsOkBtn.setEnabled(false);
         }

      }
   }
}
