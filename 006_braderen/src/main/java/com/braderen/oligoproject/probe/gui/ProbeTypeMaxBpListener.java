package com.braderen.oligoproject.probe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  ProbeTypeMaxBpListener implements ActionListener{
		ProbeTypeMaxBpListener(ProbeTypePanel panel) {
			this.panel = panel;
		}

		final ProbeTypePanel panel;

        // ---------------------------this action performed method is for Max bp
        // to end of gene text field--------
        /**
         * Action performed within the subpanel.
         * @param e button chosen
         */
        public void actionPerformed(final ActionEvent e) {
			panel.itsMaxBasesFromEndTextFld.setEnabled(panel.itsMaxBpCheckBox
					.isSelected());

        }
    };
