/*
 * Whenever either sequence-type checkbox changes state, it calls the dialog's
 * updateSequenceTypeSelection with the unmethylated flag first and the untreated flag second. Each
 * flag is true only when its checkbox is both enabled and selected, so a disabled but checked box
 * is passed as false.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SequenceTypeItemListener
    implements ItemListener
{

    SequenceTypeItemListener(EvaluateMethylTaqManDlg evaluatemethyltaqmandlg)
    {
        super();
        dialog = evaluatemethyltaqmandlg;
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        dialog.updateSequenceTypeSelection(dialog.itsUnMethylatedSelectionCheckBox.isEnabled() && dialog.itsUnMethylatedSelectionCheckBox.isSelected(), dialog.itsUntreatedSelectionCheckBox.isEnabled() && dialog.itsUntreatedSelectionCheckBox.isSelected());
    }

    final EvaluateMethylTaqManDlg dialog;
}
