/*
 * Reacts to changes of the accession combo box in MLPASnpAddDlg: deselecting an entry saves the
 * model, and selecting one loads that sequence and calls updateModel.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SnpAddDlgAccNoItemListener
    implements ItemListener
{
    final MLPASnpAddDlg dialog;

    SnpAddDlgAccNoItemListener( MLPASnpAddDlg adddlg )
    {
        dialog = adddlg;
    }

    public void itemStateChanged( ItemEvent kie )
    {
        // The value 1 is ItemEvent.SELECTED and 2 is ItemEvent.DESELECTED. JComboBox reports the
        // old item's deselection before the new item's selection, so saveModel runs while the
        // fields still hold the previous sequence.
        if ( kie.getStateChange() == 1 )
        {
            // itsSelSeqInfoList must be in the same order as the combo box entries, because the
            // selected index picks the entry.
            SelectedSeqInfo seqinfo = (SelectedSeqInfo) dialog.itsSelSeqInfoList.get( dialog.itsAccNuComboBox.getSelectedIndex() );
            dialog.itsAccnNo = seqinfo.getAccNo();
            dialog.itsSeqNo = seqinfo.getSeqNo();
            dialog.itsSelSequence = dialog.itsTopFrame.getSeqManager().getSeqFromDB( dialog.itsSeqNo );
            dialog.itsPositionTxtFld.setText( "" );
            dialog.itsOrigBasesTxtFld.setText( "" );
            dialog.itsNewBasesTxtFld.setText( "" );

            dialog.updateModel();

        }
        else if ( kie.getStateChange() == 2 )
        {
            dialog.saveModel();

        }
    }
}
