/*
 * Rebuilds the position row of the mutation dialog when the point or range radio button changes.
 * On a selection it replaces the panels at index 2 with a single position field or a from/to pair,
 * and sets which characters the new bases field accepts. On every event it then clears all input
 * fields, rereads the mutation type and picks a focus order from it.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Listener for the point/range radio buttons; it swaps the position panel
    depending on the selection and resets the text fields.
*/
class MutationTypeListener implements ItemListener
{
    final MLPAMutationAddDlg dialog;

    MutationTypeListener(MLPAMutationAddDlg mlpamutationadddlg)
    {
        dialog = mlpamutationadddlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // 1 is ItemEvent.SELECTED; a deselect event skips the rebuild but still reaches the
        // clearing below.
        if(e.getStateChange() == 1)
        {
            if(((JRadioButton)e.getSource()).getActionCommand().equals("Point"))
            {
                // A duplication type gets its own label and mnemonic, and all other types share
                // the position label.
                if(dialog.itsMutationType.equals(MLPAMenuBundle.getValue("DUP_MUT")))
                {
                    dialog.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("DUP_BASE_LBL"));
                    dialog.itsPositionLbl.setDisplayedMnemonic('D');
                } else
                {
                    dialog.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("POS_LBL"));
                    dialog.itsPositionLbl.setDisplayedMnemonic('O');
                }
                dialog.itsPositionLbl.setLabelFor(dialog.itsPositionTxtFld);
                JPanel jpanel = new JPanel();
                // FlowLayout(0) is left alignment, which keeps the label flush left in its cell.
                jpanel.setLayout(new FlowLayout(0));
                jpanel.add(dialog.itsPositionLbl);
                JPanel jpanel1 = new JPanel();
                jpanel1.add(dialog.itsPositionTxtFld);
                // Slot 2 of both panels holds the position row. The old row is removed before the
                // new one goes in at the same index, so labels and fields stay aligned.
                dialog.itsLabelPanel.remove(2);
                dialog.itsTxtFldPanel.remove(2);
                dialog.itsLabelPanel.add(jpanel, 2);
                dialog.itsTxtFldPanel.add(jpanel1, 2);
                // Both panels and the button panel are laid out again after the swap so that the
                // new row sizes take effect.
                dialog.itsLabelPanel.revalidate();
                dialog.itsTxtFldPanel.revalidate();
                dialog.itsBtnPanel.revalidate();
                // Point entries accept a comma as well as bases, while range entries below accept
                // bases only.
                dialog.itsNewBasesTxtFld.setAllowedChars("ATGC,");
                dialog.itsNoteLbl.setEnabled(true);
            } else
            if(((JRadioButton)e.getSource()).getActionCommand().equals("Range"))
            {
                dialog.itsMutationType = (String)dialog.itsMutationTypeCB.getSelectedItem();
                if(dialog.itsMutationType.equals(MLPAMenuBundle.getValue("DUP_MUT")))
                {
                    dialog.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("DUP_BASE_LBL"));
                    dialog.itsPositionLbl.setDisplayedMnemonic('D');
                } else
                {
                    dialog.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("POS_LBL"));
                    dialog.itsPositionLbl.setDisplayedMnemonic('O');
                }
                // The label's mnemonic moves focus to the from field of the range pair.
                dialog.itsPositionLbl.setLabelFor(dialog.itsPosFromTxtFld);
                JLabel jlabel = new JLabel(MLPAMenuBundle.getValue("FROM_LBL"));
                JPanel jpanel2 = new JPanel();
                jpanel2.setLayout(new BorderLayout());
                // A blank label on the west pads the position label, and the from text sits on the
                // east next to the from field.
                jpanel2.add(new JLabel(" "), "West");
                jpanel2.add(dialog.itsPositionLbl, "Center");
                jpanel2.add(jlabel, "East");
                JPanel jpanel3 = new JPanel();
                jpanel3.add(dialog.itsPosFromTxtFld);
                jpanel3.add(new JLabel(MLPAMenuBundle.getValue("TO_LBL")));
                jpanel3.add(dialog.itsPosToTxtFld);
                jpanel3.add(new JLabel(MLPAMenuBundle.getValue("BP_LBL")));
                dialog.itsLabelPanel.remove(2);
                dialog.itsTxtFldPanel.remove(2);
                dialog.itsLabelPanel.add(jpanel2, 2);
                dialog.itsTxtFldPanel.add(jpanel3, 2);
                dialog.itsLabelPanel.revalidate();
                dialog.itsTxtFldPanel.revalidate();
                dialog.itsBtnPanel.revalidate();
                dialog.itsNewBasesTxtFld.setAllowedChars("ATGC");
                dialog.itsNoteLbl.setEnabled(true);
            }
        }
        // This runs on every event, so any earlier position or bases text is dropped when the type
        // changes.
        dialog.itsPositionTxtFld.setText("");
        dialog.itsBasesTxtFld.setText("");
        dialog.itsNewBasesTxtFld.setText("");
        dialog.itsExonTxtFld.setText("");
        dialog.itsFromTxtFld.setText("");
        dialog.itsToTxtFld.setText("");
        dialog.itsPosFromTxtFld.setText("");
        dialog.itsPosToTxtFld.setText("");
        dialog.itsDupPosTxtFld.setText("");
        dialog.itsMutationType = (String)dialog.itsMutationTypeCB.getSelectedItem();
        // Insertion uses order 2, point mutation uses order 1, and every other type uses order 3.
        if(dialog.itsMutationType.equals(MLPAMenuBundle.getValue("INS_MUT")))
            dialog.setFocusOrder(2);
        else
        if(dialog.itsMutationType.equals(MLPAMenuBundle.getValue("POINT_MUT")))
            dialog.setFocusOrder(1);
        else
            dialog.setFocusOrder(3);
    }
}
