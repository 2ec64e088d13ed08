/*
 * Closes the alternate oligo dialog through its closeDialog method when the window is closing; the
 * window-opened callback does nothing.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateOligoDlgCloseWindowAdapter
  extends WindowAdapter
{

  final AlternateOligoDlg alternateOligoDlg;

  AlternateOligoDlgCloseWindowAdapter(AlternateOligoDlg alternateOligoDlg)
  {
    this.alternateOligoDlg = alternateOligoDlg;
  }

  public void windowClosing(WindowEvent e)
  {
    this.alternateOligoDlg.closeDialog();
  }
  
  public void windowOpened(WindowEvent e) {
	  
	  
  }

}
