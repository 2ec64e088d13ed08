/*
 * Reacts to a change of the mutation-type combo box. It maps the chosen localized label to an
 * internal code, clears the entry fields, sets the characters the mutant bases field accepts, and
 * refills the subtype combo box with the subtypes that type allows.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MutationTypeListener implements ItemListener
{
  final SNPAddDlg addDialog;
  
  MutationTypeListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  

  public void itemStateChanged(ItemEvent e)
  {
    String mutationType = "";
    String allowedChar = "";
    // The subtype list is emptied on every item event, deselection included, but it is refilled
    // only when an item is selected.
    addDialog.itsMutantSubtypecomboBox.removeAllItems();
    int type = addDialog.itsMutationTypeCB.getSelectedIndex();
    if ((type == 0) || (type == 1)) {
      allowedChar = "ATGC/,";
    }
    else
      allowedChar = "ATGC-/,";
    // State change 1 is ItemEvent.SELECTED.
    if (e.getStateChange() == 1)
    {
      mutationType = (String)addDialog.itsMutationTypeCB.getSelectedItem();
      
      // If the label matches none of the four bundle values, itsMutationType keeps its previous
      // code, and the branches below act on that code.
      if (mutationType.equals(MenuBundle.getValue("SNP_MUT"))) {
        addDialog.itsMutationType = "Snp";
      } else if (mutationType.equals(MenuBundle.getValue("MNP_MUT"))) {
        addDialog.itsMutationType = "MNP";
      } else if (mutationType.equals(MenuBundle.getValue("DIP_MUT"))) {
        addDialog.itsMutationType = "DIP";
      } else if (mutationType.equals(MenuBundle.getValue("MIX_MUT"))) {
        addDialog.itsMutationType = "Mixed";
      }
      
      addDialog.itsPositionTxtFld.setText("");
      addDialog.itsWildBasesTxtFld.setText("");
      addDialog.itsMutantBasesTxtFld.setText("");
      addDialog.itsPosFromTxtFld.setText("");
      addDialog.itsPosToTxtFld.setText("");
      
      // MNP offers only ranges, Snp only point substitution, DIP all three subtypes and Mixed only
      // insertion. Adding to the emptied combo box selects the first item, which lets the subtype
      // listener lay out the matching fields.
      if (addDialog.itsMutationType.equals("MNP"))
      {
        addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
        addDialog.itsMutantSubtypecomboBox.addItem("Range - Substitution");
      }
      else if (addDialog.itsMutationType.equals("Snp"))
      {
        addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
        addDialog.itsMutantSubtypecomboBox.addItem("Point - Substitution");
      }
      else if (addDialog.itsMutationType.equals("DIP"))
      {
        addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/-,");
        addDialog.itsMutantSubtypecomboBox.addItem("Point - Substitution");
        addDialog.itsMutantSubtypecomboBox.addItem("Range - Substitution");
        addDialog.itsMutantSubtypecomboBox.addItem("Point - Insertion");
      }
      else if (addDialog.itsMutationType.equals("Mixed"))
      {
        addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/-,");
        addDialog.itsMutantSubtypecomboBox.addItem("Point - Insertion");
      }
    }
  }
}
