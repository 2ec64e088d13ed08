/*
 * Sends the system-menu close of the splice advanced-parameters dialog to its closeDialog method,
 * so a title-bar close follows the dialog's own closing steps rather than a direct dispose.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.probe.gui.SpliceProbeTypePanel.AdvanceDlg;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class  SpliceProbeTypeAdvanceDlgClosingListener extends WindowAdapter {
		SpliceProbeTypeAdvanceDlgClosingListener( AdvanceDlg advanceDlg) {
			this.dlg = advanceDlg;
		}

		final  AdvanceDlg dlg;

		/**
         * Choosing close from system menu.
         * @param event
         */
        public void windowClosing(final WindowEvent event) {
			dlg.closeDialog();
        }
    }
