package com.braderen.oligoproject.probe.gui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for the probe search dialog being opened and gives focus to the
 * component that initiated it.
 * 
 */
class  ProbeSearchDlgWindowListener extends WindowAdapter {
		final ProbeSearchDlg dlg;

		ProbeSearchDlgWindowListener(ProbeSearchDlg dlg) {
			this.dlg = dlg;
		}

		/**
         * Gives focus to the initiator component once the dialog is open.
         * @param event
         */
        public void windowOpened(final WindowEvent event) {
            // The initiator may be null; focus is then left wherever the window system puts it.
            final Component c = dlg.getIntiatorComponent();
            if (c != null) {
                c.requestFocus();
            }
        }
    }
