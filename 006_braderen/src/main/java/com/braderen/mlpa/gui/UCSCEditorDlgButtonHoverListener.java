/*
 * Shows a button's border only while the pointer is over it and the button is enabled; leaving the
 * button always hides the border.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class UCSCEditorDlgButtonHoverListener
    extends MouseAdapter
{
  final UCSCEditorDlg dialog;

  UCSCEditorDlgButtonHoverListener(UCSCEditorDlg uced)
  {
    dialog=uced;
  }
  
  public void mouseEntered(MouseEvent mouseevent)
  {
    // The event source must be a JButton for this cast to succeed.
    JButton jbutton = (JButton) mouseevent.getSource();
    if ( jbutton.isEnabled() )
    {
      jbutton.setBorderPainted( true );
    }
  }

  public void mouseExited(MouseEvent mouseevent)
  {
    JButton jbutton = (JButton) mouseevent.getSource();
    jbutton.setBorderPainted( false );
  }
}
