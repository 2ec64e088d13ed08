package com.braderen.oligoproject.hrm.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens for Window event and mainly helps in setting the focus to
 * the Output file text field on the dialog.
 * 
 */
class ExportDlgFocusListener extends WindowAdapter {
   /**
    * Dialog whose output file text field receives focus; assigned once at construction and never
    * replaced.
    */
   final HRMExportDlg dialog;

   /**
    * This is the only constructor for the class. This constructor takes the input
    * objects and sets them to the class properties.
    *
    * @param dialog the HRM Export dialog
    */
   ExportDlgFocusListener(final HRMExportDlg dialog) {
      this.dialog = dialog;
   }


   /**
    * This uses the window activation event to set the focus to the Output text
    * field.
    * 
    * @param e : the window event
    */
   @Override
   public void windowActivated(final WindowEvent e) {
      // Runs on every activation, not only the first, so returning to the dialog from another
      // window puts focus back on the output file field.
      this.dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
   }


   /**
    * This uses the window open event to set the focus to the Output text field.
    * 
    * @param e : window event
    */
   @Override
   public void windowOpened(final WindowEvent e) {
      // Covers the first display as well, since focus requested before the window is shown has no
      // effect.
      this.dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
   }
}
