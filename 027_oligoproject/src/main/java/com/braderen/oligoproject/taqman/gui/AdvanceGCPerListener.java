/*
 * Keeps the advance dialog's itsGCPerMaxLenTxtFld and itsGCPerMinLenTxtFld in step with its
 * itsGCPerChkBox. On each item event, both fields become enabled and editable while the box is
 * selected, and disabled and read-only otherwise.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AdvanceGCPerListener implements ItemListener {

    final JunctionTaqManSearchDlg.AdvanceDlg dialog;

    AdvanceGCPerListener(JunctionTaqManSearchDlg.AdvanceDlg dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        // The event itself is not inspected; the check box's current state decides, so every item
        // event gives the same result for the same box state.
        if (dialog.itsGCPerChkBox.isSelected()) {
            dialog.itsGCPerMaxLenTxtFld.setEnabled(true);
            dialog.itsGCPerMinLenTxtFld.setEnabled(true);
            dialog.itsGCPerMaxLenTxtFld.setEditable(true);
            dialog.itsGCPerMinLenTxtFld.setEditable(true);
        } else {
            dialog.itsGCPerMaxLenTxtFld.setEnabled(false);
            dialog.itsGCPerMinLenTxtFld.setEnabled(false);
            dialog.itsGCPerMaxLenTxtFld.setEditable(false);
            dialog.itsGCPerMinLenTxtFld.setEditable(false);
        }
    }
}
