/*
 * When the search dialog window first opens, focus goes to the dialog's initiator component if it
 * has one. Otherwise focus stays where the window puts it by default.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InitialFocusHandler extends WindowAdapter {
    final GenomeProbeSearchDlg dlg;

    InitialFocusHandler(GenomeProbeSearchDlg dialog) {
        dlg = dialog;
    }

    @Override
    public void windowOpened(WindowEvent windowevent) {
        Component component = dlg.getIntiatorComponent();
        if (component != null) {
            component.requestFocus();
        }
    }
}
