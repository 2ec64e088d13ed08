/*
 * Disposes the splice error result dialog when it is closed from the window menu, the same end
 * reached through SpliceErrorResultCloseListener.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class  SpliceErrorResultWindowListener extends WindowAdapter{
		
		SpliceErrorResultWindowListener(SpliceErrorResultDlg dlg){ this.dlg = dlg; }

		final SpliceErrorResultDlg dlg;

		/**
         * Choosing close from window menu.
         * @param event
         */
        public void windowClosing(final WindowEvent event) {
			dlg.dispose();
        }
		
    }
