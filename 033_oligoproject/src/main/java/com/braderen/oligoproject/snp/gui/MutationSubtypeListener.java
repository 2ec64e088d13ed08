/*
 * Rebuilds part of the add dialog when the mutation subtype changes. Point subtypes put a single
 * position field in slot 2 of the label and text-field panels, while Range - Substitution puts a
 * from/to pair there. The listener then narrows the characters the mutant bases field accepts,
 * based on both the subtype and the dialog's mutation type. Finally it empties every position and
 * bases field, so no value entered under the old layout carries over.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MutationSubtypeListener implements ItemListener
{
  final SNPAddDlg addDialog;
  
  MutationSubtypeListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  


  public void itemStateChanged(ItemEvent e)
  {
    JComboBox cb = (JComboBox)e.getSource();
    String mutationSubType = (String)cb.getSelectedItem();
    
    // A null item means nothing is selected. In that case the layout is left alone and only the
    // clearing at the end runs.
    if (mutationSubType != null)
    {

      if ((mutationSubType.equals("Point - Substitution")) || (mutationSubType.equals("Point - Insertion")))
      {
        addDialog.itsPositionLbl.setLabelFor(addDialog.itsPositionTxtFld);
        

        JPanel positionPanel = new JPanel();
        positionPanel.setLayout(new FlowLayout(0));
        // A Swing component has a single parent, so adding the shared position label here takes it
        // out of whichever panel held it before.
        positionPanel.add(addDialog.itsPositionLbl);
        

        JPanel positionTxtPanel = new JPanel(new FlowLayout(0));
        positionTxtPanel.add(addDialog.itsPositionTxtFld);
        

        // Both panels must already hold at least three children. Slot 2 is swapped in the label
        // panel and in the text-field panel at the same index, so the label and its field stay
        // side by side.
        addDialog.itsLabelPanel.remove(2);
        addDialog.itsTxtFldPanel.remove(2);
        addDialog.itsLabelPanel.add(positionPanel, 2);
        addDialog.itsTxtFldPanel.add(positionTxtPanel, 2);
        

        // revalidate makes the layout pick up the swapped child components.
        addDialog.itsLabelPanel.revalidate();
        addDialog.itsTxtFldPanel.revalidate();
        

        if ((addDialog.itsMutationType.equals("DIP")) || (addDialog.itsMutationType.equals("Mixed")))
        {
          if (mutationSubType.equals("Point - Substitution")) {
            // For DIP or Mixed, only an insertion allows "-"; a point substitution does not.
            addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
          }
          else {
            addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
          }
        }
        

        if ((addDialog.itsMutationType.equals("Snp")) || (addDialog.itsMutationType.equals("MNP"))) {
          addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
        }
      }
      else if (mutationSubType.equals("Range - Substitution"))
      {
        JPanel positionPanel = new JPanel();
        positionPanel.setLayout(new FlowLayout(0));
        positionPanel.add(addDialog.itsPositionLbl);
        

        JPanel positionTxtPanel = new JPanel(new FlowLayout(0));
        positionTxtPanel.add(addDialog.itsPosFromTxtFld);
        positionTxtPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        positionTxtPanel.add(addDialog.itsPosToTxtFld);
        positionTxtPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        // The from/to row gets the wild bases field's preferred size, so it lines up with the
        // other rows.
        positionTxtPanel.setPreferredSize(new Dimension((int)addDialog.itsWildBasesTxtFld.getPreferredSize().getWidth(), (int)addDialog.itsWildBasesTxtFld.getPreferredSize().getHeight()));
        


        addDialog.itsLabelPanel.remove(2);
        addDialog.itsTxtFldPanel.remove(2);
        addDialog.itsLabelPanel.add(positionPanel, 2);
        addDialog.itsTxtFldPanel.add(positionTxtPanel, 2);
        

        addDialog.itsLabelPanel.revalidate();
        addDialog.itsTxtFldPanel.revalidate();
        

        // A range under DIP or Mixed allows "-", while any other type is limited to bases, "/" and
        // ",".
        if ((addDialog.itsMutationType.equals("Mixed")) || (addDialog.itsMutationType.equals("DIP"))) {
          addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
        }
        else {
          addDialog.itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
        }
      }
    }
    
    // These lines run for every item event, deselection and null selection included.
    addDialog.itsPositionTxtFld.setText("");
    addDialog.itsWildBasesTxtFld.setText("");
    addDialog.itsMutantBasesTxtFld.setText("");
    addDialog.itsPosFromTxtFld.setText("");
    addDialog.itsPosToTxtFld.setText("");
  }
}
