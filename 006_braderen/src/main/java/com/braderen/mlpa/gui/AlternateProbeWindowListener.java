/*
 * Closes the alternate probe dialog through its own closeDialog method when the user clicks the
 * window's close control.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateProbeWindowListener extends WindowAdapter
{
  final MLPAMutantAlternateProbeDlg dialog;
  AlternateProbeWindowListener(MLPAMutantAlternateProbeDlg mlpamutantalternateprobedlg)
  {
    dialog = mlpamutantalternateprobedlg;
  }

  public void windowClosing(WindowEvent e)
  {
  	dialog.closeDialog();
  }  
}//end of alternate listener
