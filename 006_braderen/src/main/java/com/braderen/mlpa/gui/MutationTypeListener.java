/*
 * Reacts to the point/range radio buttons of the mutation add dialog by rebuilding the third row
 * (index 2) of its label panel and text-field panel. "Point" shows one position field, and "Range"
 * shows from/to fields with a base-pair suffix. On any state change it then clears every entry
 * field, reloads the mutation type from the combo box and picks a focus order. All state is shared
 * through the parent dialog's package-visible fields.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class MutationTypeListener implements ItemListener {
	final MLPAMutationAddDlg itsParent;
	MutationTypeListener(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}
	
	public void itemStateChanged(ItemEvent e) {
		String aRBAction;
		// Only a SELECTED event rebuilds the row. The DESELECTED event from the other button in
		// the group still falls through to the clearing below, so one switch clears the fields
		// twice.
		if(e.getStateChange() == ItemEvent.SELECTED){
			aRBAction = ((JRadioButton)e.getSource()).getActionCommand();
			
			if(aRBAction.equals("Point")){
				// A duplication type gets the duplicated-base label with mnemonic D, and every
				// other type gets the position label with mnemonic O.
				if (itsParent.itsMutationType.equals (MLPAMenuBundle.getValue("DUP_MUT"))) {
					itsParent.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("DUP_BASE_LBL"));
					itsParent.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_D);
				}
				else {
					itsParent.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("POS_LBL"));
					itsParent.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_O);
				}	
					// Ties the label's mnemonic to the single position field, so Alt plus the
					// mnemonic focuses it.
					itsParent.itsPositionLbl.setLabelFor(itsParent.itsPositionTxtFld);
					JPanel aLblPanel = new JPanel();
					aLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
					aLblPanel.add(itsParent.itsPositionLbl);
					JPanel aTxtPanel = new JPanel();
					aTxtPanel.add(itsParent.itsPositionTxtFld);
					// The old row is removed before the new one is inserted at the same index, so
					// the row count stays fixed. Both panels must already hold at least three
					// children, or remove(2) throws.
					itsParent.itsLabelPanel.remove(2);
					itsParent.itsTxtFldPanel.remove(2);
					itsParent.itsLabelPanel.add(aLblPanel,2);
					itsParent.itsTxtFldPanel.add(aTxtPanel,2);
					// Revalidation is needed because components were swapped after the dialog was
					// laid out; without it the old row stays on screen.
					itsParent.itsLabelPanel.revalidate();
					itsParent.itsTxtFldPanel.revalidate();
					itsParent.itsBtnPanel.revalidate();
					// In point mode the new-bases field also accepts commas; range mode at the end
					// of the next branch allows only the four letters.
					itsParent.itsNewBasesTxtFld.setAllowedChars("ATGC,");
					itsParent.itsNoteLbl.setEnabled(true);
					
			}else if(aRBAction.equals("Range")){
				// The type is re-read from the combo box before the label is chosen, so the range
				// label matches the current selection.
				itsParent.itsMutationType = (String)itsParent.itsMutationTypeCB.getSelectedItem();
				if (itsParent.itsMutationType.equals (MLPAMenuBundle.getValue("DUP_MUT"))) {
					itsParent.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("DUP_BASE_LBL"));
					itsParent.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_D);
				}
				else {
					itsParent.itsPositionLbl = new JLabel(MLPAMenuBundle.getValue("POS_LBL"));
					itsParent.itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_O);
				}
				// In range mode the mnemonic targets the "from" field.
				itsParent.itsPositionLbl.setLabelFor(itsParent.itsPosFromTxtFld);
				JLabel aFromLbl = new JLabel(MLPAMenuBundle.getValue("FROM_LBL"));
				JPanel aLblPanel = new JPanel();
				aLblPanel.setLayout(new BorderLayout());
				// The blank west label only adds a small left indent before the position label.
				aLblPanel.add(new JLabel(" "),BorderLayout.WEST);
				aLblPanel.add(itsParent.itsPositionLbl,BorderLayout.CENTER);
				aLblPanel.add(aFromLbl,BorderLayout.EAST);
				
				JPanel aTxtPanel = new JPanel();
				aTxtPanel.add(itsParent.itsPosFromTxtFld);
				JLabel aToLbl = new JLabel(MLPAMenuBundle.getValue("TO_LBL"));
				aTxtPanel.add(aToLbl);
				aTxtPanel.add(itsParent.itsPosToTxtFld);
				JLabel aBPLbl = new JLabel(MLPAMenuBundle.getValue("BP_LBL"));
				aTxtPanel.add(aBPLbl);
	
				itsParent.itsLabelPanel.remove(2);
				itsParent.itsTxtFldPanel.remove(2);
				itsParent.itsLabelPanel.add(aLblPanel,2);
				itsParent.itsTxtFldPanel.add(aTxtPanel,2);
				itsParent.itsLabelPanel.revalidate();
				itsParent.itsTxtFldPanel.revalidate();
				itsParent.itsBtnPanel.revalidate();
				itsParent.itsNewBasesTxtFld.setAllowedChars("ATGC");
				itsParent.itsNoteLbl.setEnabled(true);
			}
		}

		// Clearing runs for every event, so leftover values from the other layout never reach a
		// later validation.
		itsParent.itsPositionTxtFld.setText("");
		itsParent.itsBasesTxtFld.setText("");
		itsParent.itsNewBasesTxtFld.setText("");
		itsParent.itsExonTxtFld.setText("");
		itsParent.itsFromTxtFld.setText("");
		itsParent.itsToTxtFld.setText("");
		itsParent.itsPosFromTxtFld.setText("");
		itsParent.itsPosToTxtFld.setText("");
		itsParent.itsDupPosTxtFld.setText("");
		//sets the current mutation type to the one selected from the combo.
		itsParent.itsMutationType = (String)itsParent.itsMutationTypeCB.getSelectedItem();
		
		//focus order depending actual mutation type
		if(itsParent.itsMutationType.equals(MLPAMenuBundle.getValue("INS_MUT") )){
			// Insertion uses order 2, point mutations use 1, and every other type uses 3.
			itsParent.setFocusOrder(2);
		}
		else if(itsParent.itsMutationType.equals(MLPAMenuBundle.getValue("POINT_MUT") ) ){
			itsParent.setFocusOrder(1);
		}else{
			itsParent.setFocusOrder(3);
		}

	}
	
}
