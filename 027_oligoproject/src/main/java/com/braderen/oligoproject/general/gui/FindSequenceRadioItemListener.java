/*
 * Re-applies the text of the search field whose radio button is selected each time a radio item
 * changes state, so document listeners on that field run again.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FindSequenceRadioItemListener
  implements ItemListener
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceRadioItemListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void itemStateChanged(ItemEvent e)
  {
    
    // Accession is checked first; if neither button is selected, nothing happens.
    if(findSequenceDlg.itsAccessionRBtn.isSelected())
      findSequenceDlg.itsAccessionTxtFld.setText(findSequenceDlg.itsAccessionTxtFld.getText());
    else
   if(findSequenceDlg.itsDefinitionRBtn.isSelected())
      findSequenceDlg.itsDefinitionTxtFld.setText(findSequenceDlg.itsDefinitionTxtFld.getText());
  }

}
