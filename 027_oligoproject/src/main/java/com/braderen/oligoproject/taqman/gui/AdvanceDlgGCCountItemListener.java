package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

//Listener for the GC count check box; enables the GC count field while it is selected.
class AdvanceDlgGCCountItemListener
        implements ItemListener {

    final TaqManSearchDlg.AdvanceDlg dialog;

    AdvanceDlgGCCountItemListener(TaqManSearchDlg.AdvanceDlg advancedlg) {
        dialog = advancedlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Ignores events from any source that is not a check box; the field follows the GC count
        // check box's selection, not the event source's.
        if (itemevent.getSource() instanceof JCheckBox) {
            //If the check box is selected then enable the GC count field for user to
            //edit it.

            dialog.itsMaxGCCountTextFld.setEnabled(dialog.itsPrimerGCCountChk.isSelected());
        }
    }

}
