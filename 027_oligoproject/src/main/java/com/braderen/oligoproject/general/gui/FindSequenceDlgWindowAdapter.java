/*
 * Closes the find sequence dialog when its window is closing, and puts keyboard focus in the
 * dialog's initiator component when the window opens.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;

class FindSequenceDlgWindowAdapter
  extends WindowAdapter
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceDlgWindowAdapter(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void windowClosing(WindowEvent e)
  {
    findSequenceDlg.closeDialog();
  }

  /**
   * The cast requires getIntiatorComponent to return a JTextField; anything else throws
   * ClassCastException.
   */
  public void windowOpened(WindowEvent e)
  {
     
    ((JTextField)findSequenceDlg.getIntiatorComponent()).grabFocus();
  }

}
