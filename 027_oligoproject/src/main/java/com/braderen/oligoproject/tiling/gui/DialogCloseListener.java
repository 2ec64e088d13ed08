package com.braderen.oligoproject.tiling.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *A listener for close action of the Dialog.
 *
 */
class DialogCloseListener extends WindowAdapter {

  /**
   * Reference of the <code>TilingPrimerSearchDlg</code>.
   */
  final TilingPrimerSearchDlg dialog;

  /**
  * Constructs a <code>DialogCloseListener</code> object.
  * @param dlg instance of the <code>TilingPrimerSearchDlg</code>.
  */
  DialogCloseListener(TilingPrimerSearchDlg dlg) {
      // The listener keeps the dialog it was built with for its whole life; one listener serves
      // one dialog.
      dialog = dlg;
   }

/**
* Invoked when window closing action is initiated. Simply call the <code>closeDialog</code> method
* defined in <code>TilingPrimerSearchDlg</code>.
* @param eventObj the event object.
*/
public void windowClosing (WindowEvent eventObj) {
  // Closing goes through the dialog's own close routine, so the window is only hidden or disposed
  // in the way the dialog chooses, never by the default close operation alone.
  dialog.closeDialog();
   }

}
