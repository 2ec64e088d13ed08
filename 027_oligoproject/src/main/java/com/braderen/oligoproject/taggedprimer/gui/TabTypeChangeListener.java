/*
 * Points the dialog's itsOligoTypeArr at the outer-primer array when tab 0 is showing, and at the
 * inner-primer array for any other tab. This matches the order in which addComponents adds the
 * tabs.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabTypeChangeListener implements ChangeListener {
    final TaggedPrimerSecStructDlg dialog;

    TabTypeChangeListener(TaggedPrimerSecStructDlg secondaryStructureDlg) {
        dialog = secondaryStructureDlg;

    }

    public void stateChanged(ChangeEvent ce) {
        if (dialog.itsTabbedPane.getSelectedIndex() == 0) {
            dialog.itsOligoTypeArr = dialog.itsOuterPrimerTypeArr;
        } else {
            dialog.itsOligoTypeArr = dialog.itsInnerPrimerTypeArr;
        }
    }
}
