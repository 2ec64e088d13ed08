/*
 * Keeps the mutation dialog in step with its accession combo box. Selecting an entry loads that
 * entry's sequence and exon list, clears the input fields and updates the model. Deselecting an
 * entry saves the model first.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

/** Item listener for accession number combobox.*/
class MutationAccnComboListener implements ItemListener
{
    final MLPAMutationAddDlg dialog;

    MutationAccnComboListener(MLPAMutationAddDlg mlpamutationadddlg_1)
    {
        dialog = mlpamutationadddlg_1;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // 1 and 2 are ItemEvent.SELECTED and DESELECTED.
        if(e.getStateChange() == 1)
        {
            // The combo index picks the entry, so the combo box and itsSelSeqInfoList must list
            // entries in the same order.
            SelectedSeqInfo seqinfo = (SelectedSeqInfo)dialog.itsSelSeqInfoList.get(dialog.itsAccNuComboBox.getSelectedIndex());
            dialog.itsAccnNo = seqinfo.getAccNo();
            dialog.itsSeqNo = seqinfo.getSeqNo();
            dialog.itsSelSequence = dialog.itsTopFrame.getSeqManager().getSeqFromDB(dialog.itsSeqNo);
            dialog.itsExonList = (List)dialog.itsSeqFeatureMap.get(dialog.itsAccnNo);
            dialog.itsMutationTxtFld.setText("");
            dialog.itsBasesTxtFld.setText("");
            dialog.itsExonTxtFld.setText("");
            dialog.itsFromTxtFld.setText("");
            dialog.itsToTxtFld.setText("");
            dialog.updateModel();
        } else
        if(e.getStateChange() == 2)
            dialog.saveModel();
    }
}
