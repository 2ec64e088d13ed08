package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Action on Accession combo box; on selection it loads the sequence for that accession number
 * and clears the text fields, on deselection it saves the model.
 */
class SnpAccnComboListener implements ItemListener {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASnpAddDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    SnpAccnComboListener(MLPASnpAddDlg mlpasnpadddlg) {
        dialog = mlpasnpadddlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void itemStateChanged(ItemEvent itemevent) {
        // Selecting an accession loads its sequence and clears the inputs; deselecting saves the
        // current model first.
        if (itemevent.getStateChange() == 1) {
            // The combo index must match itsSelSeqInfoList order.
            SelectedSeqInfo seqinfo = (SelectedSeqInfo) dialog.itsSelSeqInfoList.get(dialog.itsAccNuComboBox.getSelectedIndex());

            dialog.itsAccnNo         = seqinfo.getAccNo();
            dialog.itsSeqNo          = seqinfo.getSeqNo();
            dialog.itsSelSequence    = dialog.itsTopFrame.getSeqManager().getSeqFromDB(dialog.itsSeqNo);
            dialog.itsPositionTxtFld.setText("");
            dialog.itsOrigBasesTxtFld.setText("");
            dialog.itsNewBasesTxtFld.setText("");
            dialog.updateModel();
        } else if (itemevent.getStateChange() == 2) {
            dialog.saveModel();
        }
    }

}
