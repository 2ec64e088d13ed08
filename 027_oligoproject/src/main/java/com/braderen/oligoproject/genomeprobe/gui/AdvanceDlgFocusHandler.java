/*
 * When the advanced-options dialog window first opens, focus moves to the component the dialog
 * reports as its initiator.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgFocusHandler extends WindowAdapter {
    final GenomeProbeTypePanel.AdvanceDlg dlg;

    AdvanceDlgFocusHandler(com.braderen.oligoproject.genomeprobe.gui.GenomeProbeTypePanel.AdvanceDlg advancedlg) {
        dlg = advancedlg;
    }

    @Override
    public void windowOpened(WindowEvent windowevent) {
        Component component = dlg.getIntiatorComponent();
        // With no initiator recorded, the window keeps its default focus.
        if (component != null) {
            component.requestFocus();
        }
    }
}
