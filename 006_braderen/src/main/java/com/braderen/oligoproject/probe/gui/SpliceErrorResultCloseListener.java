/*
 * Disposes the splice error result dialog when its close button fires an action.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  SpliceErrorResultCloseListener implements ActionListener{
		
		SpliceErrorResultCloseListener(SpliceErrorResultDlg dlg){ this.dlg = dlg; }

		final SpliceErrorResultDlg dlg;

		public void actionPerformed(final ActionEvent e) {

			dlg.dispose();
		}
}
