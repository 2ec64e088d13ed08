/*
 * Forwards window events of the advanced flex-tag dialog: closing the window runs the dialog's
 * closeDialog routine, and opening it puts keyboard focus on itsHairpin3EndDGlimTextFld.
 */
package com.braderen.oligoproject.tags.gui2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancedFlexTagDlgWindowListener extends WindowAdapter {
    final  TagSelectionDlg.AdvancedFlexTagDlg dialog;

    AdvancedFlexTagDlgWindowListener(TagSelectionDlg.AdvancedFlexTagDlg dialog) {
        this.dialog = dialog;
    }

    @Override
	public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }

    @Override
	public void windowOpened(WindowEvent e) {
        dialog.itsHairpin3EndDGlimTextFld.requestFocus();
    }
}
