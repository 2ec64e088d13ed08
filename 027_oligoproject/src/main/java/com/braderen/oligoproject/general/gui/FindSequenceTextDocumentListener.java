/*
 * Refreshes the find sequence dialog's table through updateTable on every document notification:
 * insertion, removal or attribute change. The table therefore follows each edit of the search
 * text.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FindSequenceTextDocumentListener
  implements DocumentListener
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceTextDocumentListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void changedUpdate(DocumentEvent e)
 {
    findSequenceDlg.updateTable();
  }

  public void removeUpdate(DocumentEvent e)
  {
    findSequenceDlg.updateTable();
  }

  public void insertUpdate(DocumentEvent e)
  {
    findSequenceDlg.updateTable();
  }

}
