/*
 * Moves keyboard focus, once the splice advanced-parameters dialog opens, to the component the
 * dialog reports as its initiator.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.probe.gui.SpliceProbeTypePanel.AdvanceDlg;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class  SpliceProbeTypeAdvanceDlgOpenedListener extends WindowAdapter{
		SpliceProbeTypeAdvanceDlgOpenedListener( AdvanceDlg dlg) {
			this.dlg = dlg;
		}

		final  AdvanceDlg dlg;

		/**
         * Gives focus to the initiator component once the dialog is open.
         * @param event
         */
        public void windowOpened(final WindowEvent event) {
            final Component c = dlg.getIntiatorComponent();
            // With no initiator component nothing is requested, and focus stays wherever the
            // window placed it.
            if (c != null) {
                c.requestFocus();
            }
        }
    }
