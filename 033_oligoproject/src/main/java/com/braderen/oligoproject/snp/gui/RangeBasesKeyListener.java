/*
 * Key handling for a range bases field: key releases go to the dialog, and each key press cuts the
 * field's text to at most eight characters.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class RangeBasesKeyListener extends KeyAdapter
{
  final SNPAddDlg addDialog;
  
  public RangeBasesKeyListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  

  public void keyReleased(KeyEvent e)
  {
    addDialog.setRangeBasesTxtFldValue(e);
  }
  
  public void keyPressed(KeyEvent e) {
    JTextField textBox = (JTextField)e.getSource();
    String basesTxt = textBox.getText();
    // At exactly eight characters the same text is set back unchanged.
    if (basesTxt.length() >= 8)
    {
      basesTxt = basesTxt.substring(0, 8);
      textBox.setText(basesTxt);
    }
  }
}
