/*
 * Switches the mutation dialog to another sequence when the accession combo changes. On
 * deselection the dialog saves its model for the old sequence. On selection it takes the list
 * entry at the combo's index, loads that sequence from the database, fetches the exon features by
 * accession, clears the entry fields and updates the model.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

class SequenceSelectionListener implements ItemListener {
	
	final MLPAMutationAddDlg itsParent;
	
	SequenceSelectionListener(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}

	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED){
			
			// Relies on the combo box items and itsSelSeqInfoList being in the same order, since
			// the combo index is used directly as the list index.
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) itsParent.itsSelSeqInfoList.get(itsParent.itsAccNuComboBox.getSelectedIndex());
			itsParent.itsAccnNo = aSeqInfo.getAccNo();
			itsParent.itsSeqNo = aSeqInfo.getSeqNo();
			itsParent.itsSelSequence = itsParent.itsTopFrame.getSeqManager().getSeqFromDB(itsParent.itsSeqNo);
			itsParent.itsExonList = (List) itsParent.itsSeqFeatureMap.get(itsParent.itsAccnNo);
			itsParent.itsMutationTxtFld.setText("");
			itsParent.itsBasesTxtFld.setText("");
			itsParent.itsExonTxtFld.setText("");
			itsParent.itsFromTxtFld.setText("");
			itsParent.itsToTxtFld.setText("");
			itsParent.updateModel();
	        
		}else if(e.getStateChange() == ItemEvent.DESELECTED){
			itsParent.saveModel();
		}

	}
	
	
}
