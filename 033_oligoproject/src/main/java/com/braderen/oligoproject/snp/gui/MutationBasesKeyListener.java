/*
 * Key handling for a bases field of the add dialog. Key releases pass the event to the dialog, and
 * key presses handle a comma and keep the field's text to eight characters.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class MutationBasesKeyListener extends KeyAdapter
{
  final SNPAddDlg addDialog;
  
  public MutationBasesKeyListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  

  public void keyReleased(KeyEvent e)
  {
    addDialog.setBasesTxtFldValue(e);
  }
  
  public void keyPressed(KeyEvent e) {
    // comma key
    if (e.getKeyCode() == 44)
    {
      // A trailing comma in the position field is removed. For example, "12," becomes "12".
      // Otherwise, when the type is not MNP, a comma is appended to the wild bases field.
      String position = addDialog.itsPositionTxtFld.getText();
      if (position.length() > 0)
      {
        if (position.charAt(position.length() - 1) == ',') {
          addDialog.itsPositionTxtFld.setText(position.substring(0, position.lastIndexOf(',')));
        }
        else if (!addDialog.itsMutationType.equals("MNP")) {
          addDialog.itsWildBasesTxtFld.setText(addDialog.itsWildBasesTxtFld.getText() + ",");
        }
      }
      else if (!addDialog.itsMutationType.equals("MNP")) {
        addDialog.itsWildBasesTxtFld.setText(addDialog.itsWildBasesTxtFld.getText() + ",");
      }
    }
    
    // limit the field to 8 characters
    JTextField textBox = (JTextField)e.getSource();
    String basesTxt = textBox.getText();
    if (basesTxt.length() > 8)
    {
      basesTxt = basesTxt.substring(0, 8);
      textBox.setText(basesTxt);
    }
  }
}
