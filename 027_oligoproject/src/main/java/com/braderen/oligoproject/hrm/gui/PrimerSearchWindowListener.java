package com.braderen.oligoproject.hrm.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the window adapter class for the PrimerSearch GUI. This listens for
 * the closing window event, and does the needful.
 * 
 */
class PrimerSearchWindowListener extends WindowAdapter {
   /**
    * Dialog closed by this listener and whose first search field gets focus on open.
    */
   final HRMPrimerSearchDlg dialog;


   /**
    * This is the only constructor for the class.
    *
    * @param dialog the Primer Search GUI
    */
   PrimerSearchWindowListener(final HRMPrimerSearchDlg dialog) {
      // Stored once at construction.
      this.dialog = dialog;
   }


   /**
    * This listens for the closing window event, and then calls the function to do
    * the needful.
    * 
    * @param e : the window event object.
    */
   @Override
   public void windowClosing(final WindowEvent e) {
      // Uses the dialog's own close routine instead of the default window disposal.
      this.dialog.closeDialog();
   }


   /**
    * This is called when the dialog is opened. This sets the focus on the first
    * field in the PrimerSearch dialog.
    * 
    * @param e : the window event object.
    */
   @Override
   public void windowOpened(final WindowEvent e) {
      // The first range field is only usable in sequence-length mode; otherwise focus goes to the
      // primer location button.
      if (this.dialog.itsSeqLengthRBtn.isSelected()) {
         this.dialog.itsSeqLenFromFldArr[0].requestFocus();
      } else {
         this.dialog.itsPrimerLocationRBtn.requestFocus();
      }
   }
}
