/*
 * Filters the keys typed into the duplicate accession number field and enables or disables the
 * dialog's OK button by the field's length.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class DuplicateSeqNameKeyFilter
  implements KeyListener
{

  final DuplicateSeqNameDlg duplicateSeqNameDlg;

  DuplicateSeqNameKeyFilter(DuplicateSeqNameDlg duplicateSeqNameDlg)
  {
    this.duplicateSeqNameDlg = duplicateSeqNameDlg;
  }

  public void keyTyped(KeyEvent e)
  {
    // Only digits, ASCII letters, underscore and backspace pass. Once the field already holds more
    // than 24 characters only backspace passes, so typing stops at 25 characters.
    if(!(e.getKeyChar() >= '0' && e.getKeyChar() <= '9') && e.getKeyChar() != '\b' && (e.getKeyChar() < 'A' || e.getKeyChar() > 'Z') && (e.getKeyChar() < 'a' || e.getKeyChar() > 'z') && e.getKeyChar() != '_' || duplicateSeqNameDlg.itsDuplicateAccNo.getText().length() > 24 && e.getKeyChar() != '\b')
    {
      e.consume();
      return;
    }
                
    // The length is read before the key takes effect and is lowered by 2 for backspace. A length
    // of 1 plus backspace gives -1 and disables OK; any other accepted key enables it.
    int length=duplicateSeqNameDlg.itsDuplicateAccNo.getText().length(); 
    if(e.getKeyChar() == '\b'){
    	length=length-2;
    }
    if(length>=0) {
      duplicateSeqNameDlg.itsOkBtn.setEnabled(true);
    }else{
      duplicateSeqNameDlg.itsOkBtn.setEnabled(false);
    }
  }

  public void keyReleased(KeyEvent keyevent)
  {
  }

  public void keyPressed(KeyEvent keyevent)
  {
  }

}
