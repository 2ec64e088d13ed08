/*
 * Keeps both GC percentage bounds fields of the advanced dialog in step with its check box. Each
 * item event reads the box state directly, so a repeated event still leaves both fields matching
 * the box.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//Listener for the GC percentage check box; enables the GC percentage fields while it is selected.
class AdvanceDlgGCPerItemListener
        implements ItemListener {

    final TaqManSearchDlg.AdvanceDlg dialog;

    AdvanceDlgGCPerItemListener(TaqManSearchDlg.AdvanceDlg advancedlg) {
        dialog = advancedlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {

        // Enabled and editable are switched together on both fields, so neither field can be left
        // enabled but read-only.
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
