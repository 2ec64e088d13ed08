/*
 * Gives buttons in the oligo evaluation dialog a rollover highlight by painting the border while
 * the mouse is over them and removing it on exit.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class EvaluateOligoInputButtonHighlightListener extends MouseAdapter {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputButtonHighlightListener(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

  }

  public void mouseEntered(MouseEvent mouseevent) {
    JButton jbutton = (JButton) mouseevent.getSource();
    // Disabled buttons get no border on hover, but leaving any button always hides it.
    if (jbutton.isEnabled()) {
      jbutton.setBorderPainted(true);
    }
  }

  public void mouseExited(MouseEvent mouseevent) {
    ((JButton) mouseevent.getSource()).setBorderPainted(false);
  }

}
