/*
 * Enables the UCSC editor's cut and copy buttons only while text is selected.
 */
package com.braderen.mlpa.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class UCSCEditorDlgCaretListener
    implements CaretListener
{
  final UCSCEditorDlg dialog;

  UCSCEditorDlgCaretListener(UCSCEditorDlg uced)
  {
    dialog=uced;
  }
  
  public void caretUpdate(CaretEvent caretevent)
  {
    // Equal dot and mark mean nothing is selected, for example caret 5 with mark 5; dot 5 with
    // mark 9 selects four characters.
    if ( caretevent.getDot() == caretevent.getMark() )
    {
      dialog.itsCutBtn.setEnabled( false );
      dialog.itsCopyBtn.setEnabled( false );
    }
    else
    {
      dialog.itsCutBtn.setEnabled( true );
      dialog.itsCopyBtn.setEnabled( true );
    }
  }

}
