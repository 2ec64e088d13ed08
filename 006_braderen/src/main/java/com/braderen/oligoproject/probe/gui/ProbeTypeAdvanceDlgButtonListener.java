/*
 * Dispatches the buttons of a probe type panel's advanced-parameters dialog by comparing the
 * action command with localized labels from MenuBundle. The outcome is recorded in the dialog's
 * option field.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.probe.gui.ProbeTypePanel.AdvanceDlg;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  ProbeTypeAdvanceDlgButtonListener implements ActionListener{
		ProbeTypeAdvanceDlgButtonListener(AdvanceDlg advanceDlg) {
			this.dlg = advanceDlg;
		}

		final AdvanceDlg dlg;

		/**
         * Action Listener for the advanced parameters dialog butons.
         * @param e Button chosen in the dialog
         */
        public void actionPerformed ( final ActionEvent e ){

            // OK hides the dialog with option 0 only when setValues succeeds. It first makes the
            // accepted values the new previous values, so a later cancel returns to them.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_OK") )  ) {
                if( dlg.setValues() ){
                	dlg.updatePreviousValues();
                   	dlg.setVisible( false );
                   	dlg.option = 0;
                }
            }

            // Default refills the fields but leaves the dialog open, with option 3.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_DEFAULT") ) ){
                dlg.defaultValues();
                dlg.option = 3;
            }

            // Cancel restores the previous values and commits them; the dialog is disposed with
            // option 1 only if that commit succeeds.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_CANCEL") )  ) {
            	dlg.setPreviousValues();
            	if( dlg.setValues() ) {
            		dlg.option = 1;
            		dlg.dispose();
            	}
            }

            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_HELP") )  ){
		        // A new HelpDialog is created on each click; any exception is printed and the
		        // advanced dialog is left as it was.
		        try {
		            dlg.itsHelpDialog = new HelpDialog( dlg.itsParentFrame, dlg.itsHelpIndex, dlg.itsAdvHelpIndex );
		            dlg.itsHelpDialog.showHelp();
		        } catch (final Exception e1) {
		            e1.printStackTrace();
		        }
            }
        }

    }
