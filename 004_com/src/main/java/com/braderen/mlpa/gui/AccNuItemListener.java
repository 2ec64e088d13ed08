/*
 * Keeps the mutation-add dialog in step with its accession combo box. On a selection event (state
 * change 1, ItemEvent.SELECTED) it loads the matching sequence info, sequence and exon list and
 * clears the entry fields before calling updateModel. On a deselection event (2,
 * ItemEvent.DESELECTED) it calls saveModel, so the outgoing choice is saved before the incoming
 * one loads.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

class AccNuItemListener implements ItemListener {
	final MLPAMutationAddDlg dialog;
	AccNuItemListener(MLPAMutationAddDlg mlpamutationadddlg) {
		dialog = mlpamutationadddlg;
	}

	public void itemStateChanged(ItemEvent itemevent) {
		if(itemevent.getStateChange() == 1)
		{
			// The combo box index is used directly as the index into itsSelSeqInfoList, so both
			// must list the sequences in the same order.
			SeqInfo seqinfo = (SeqInfo)dialog.itsSelSeqInfoList.get(dialog.itsAccNuComboBox.getSelectedIndex());
			dialog.itsAccnNo = seqinfo.getAccnNo();
			dialog.itsSeqNo = seqinfo.getSeqNo();
			dialog.itsSelSequence = dialog.itsTopFrame.getSeqManager().getSequence(dialog.itsSeqNo);
			// itsSeqFeatureMap is keyed by accession number, and a missing key leaves itsExonList
			// null.
			dialog.itsExonList = (List)dialog.itsSeqFeatureMap.get(dialog.itsAccnNo);
			dialog.itsPositionTxtFld.setText("");
			dialog.itsBasesTxtFld.setText("");
			dialog.itsNewBasesTxtFld.setText("");
			dialog.itsExonTxtFld.setText("");
			dialog.itsFromTxtFld.setText("");
			dialog.itsToTxtFld.setText("");
			dialog.itsDupPosTxtFld.setText("");
			dialog.updateModel();
		} else
		if(itemevent.getStateChange() == 2)
			dialog.saveModel();
	}
}
