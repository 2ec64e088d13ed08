/*
 * Gives editor dialog buttons a rollover highlight by showing the border while the mouse is over
 * them and hiding it on exit.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class EditorButtonHighlightListener extends MouseAdapter {
  final EditorDlg dialog;

  EditorButtonHighlightListener(EditorDlg editordlg) {
    
    this.dialog = editordlg;

  }

  public void mouseEntered(MouseEvent mouseevent) {
    JButton jbutton = (JButton) mouseevent.getSource();
    // Disabled buttons stay flat on hover, while leaving a button always clears the border.
    if (jbutton.isEnabled()) {
      jbutton.setBorderPainted(true);
    }
  }

  public void mouseExited(MouseEvent mouseevent) {
    ((JButton) mouseevent.getSource()).setBorderPainted(false);
  }

}
