/*
 * Switches which search field of the find sequence dialog is active when the accession number or
 * definition radio button fires. The chosen field is enabled and focused, and the other is
 * disabled.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindSequenceRadioActionListener
  implements ActionListener
{

  final FindSequenceDlg findSequenceDlg;

  FindSequenceRadioActionListener(FindSequenceDlg findSequenceDlg)
  {
    this.findSequenceDlg = findSequenceDlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    if(e.getActionCommand().equals(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL")))
    {
      findSequenceDlg.itsAccessionTxtFld.setEnabled(true);
      findSequenceDlg.itsAccessionTxtFld.grabFocus();
      findSequenceDlg.itsDefinitionTxtFld.setEnabled(false);
      // Setting the field to its own text replaces the document content. This fires remove and
      // insert events to the field's document listeners even though the text is the same; an empty
      // field fires none.
      findSequenceDlg.itsAccessionTxtFld.setText(findSequenceDlg.itsAccessionTxtFld.getText());
    }
    // Matching is on the localized label from MenuBundle, so the command must equal that label
    // exactly.
    if(e.getActionCommand().equals(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL")))
    {
      findSequenceDlg.itsDefinitionTxtFld.setEnabled(true);
      findSequenceDlg.itsDefinitionTxtFld.grabFocus();
      findSequenceDlg.itsAccessionTxtFld.setEnabled(false);
      findSequenceDlg.itsDefinitionTxtFld.setText(findSequenceDlg.itsDefinitionTxtFld.getText());
    }
  }

}
