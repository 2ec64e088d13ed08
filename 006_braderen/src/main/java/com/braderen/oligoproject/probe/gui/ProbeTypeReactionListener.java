/*
 * Opens the reaction conditions dialog when the panel fires the literal command Reaction, fetching
 * the application object from the parent frame on each click.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.general.gui.ReactionConditionDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  ProbeTypeReactionListener implements ActionListener{
		ProbeTypeReactionListener(ProbeTypePanel panel) {
			this.panel = panel;
		}

		final ProbeTypePanel panel;

		/**
     * Action Listener for the reaction conditions.
     * @param e Button chosen in the dialog
     */
    public void actionPerformed ( final ActionEvent e ){
        if( e.getActionCommand().equals(  "Reaction" )  ) {
            // The application is stored back into the panel before its reaction conditions are
            // handed to the new dialog.
            panel.itsApp = panel.itsParentFrame.getApp();
            new ReactionConditionDlg(panel.itsParentFrame, panel.itsApp.getReactionConditions()).showDlg();
        }
    }

		
    }
