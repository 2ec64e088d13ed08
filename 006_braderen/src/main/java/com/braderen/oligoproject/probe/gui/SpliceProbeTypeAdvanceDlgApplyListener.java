/*
 * Restores the splice advanced dialog's previous values and commits them with setValues. The
 * dialog is disposed with option 1 only on success; otherwise it remains open for correction.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.probe.gui.SpliceProbeTypePanel.AdvanceDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  SpliceProbeTypeAdvanceDlgApplyListener implements ActionListener{
		SpliceProbeTypeAdvanceDlgApplyListener( AdvanceDlg advanceDlg) {
			this.dlg = advanceDlg;
		}

		final  AdvanceDlg dlg;

		public void actionPerformed(final ActionEvent e) {
			dlg.setPreviousValues();
			if( dlg.setValues() ) {

               	dlg.option = 1;
               	dlg.dispose();

			}
        }
    }
