package com.braderen.oligoproject.hrm.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens to the Windows Events like opened and closing and acts
 * accordingly on the events.
 * 
 */
class PrimerEvaluateWindowListener extends WindowAdapter {

   /** Holds the evaluate dialog instance. */
   final HRMPrimerEvaluateDlg dialog;


   /**
    * This is the only constructor for the class, which assigns the
    * evaluate dialog instance.
    *
    * @param dialog the Evaluate Primer and Probe GUI
    */
   PrimerEvaluateWindowListener(final HRMPrimerEvaluateDlg dialog) {
      // Dialog notified on close and on open; this listener holds no other state.
      this.dialog = dialog;
   }


   /**
    * This function listens to window closing event. This closes the PrimerDialog.
    * 
    * @param e : the event object.
    */
   @Override
   public void windowClosing(final WindowEvent e) {
      // Routes the title-bar close through the dialog's own close logic so it matches closing by a
      // button.
      this.dialog.closeDialog();
   }


   /**
    * This function listens for window opened event and sets the focus to the sense
    * text field.
    * 
    * @param e : the window event.
    */
   @Override
   public void windowOpened(final WindowEvent e) {
      // Requested on open because focus can only go to a component once its window is showing.
      this.dialog.itsSenseTxtFld.requestFocus();  // set the focus to the sense
                                                  // text field.
   }
}
