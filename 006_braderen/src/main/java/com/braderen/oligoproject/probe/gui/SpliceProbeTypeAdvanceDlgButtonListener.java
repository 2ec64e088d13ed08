/*
 * Dispatches the buttons of the splice advanced-parameters dialog by matching the action command
 * against MenuBundle labels. The result is recorded in the dialog's option field.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.probe.gui.SpliceProbeTypePanel.AdvanceDlg;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  SpliceProbeTypeAdvanceDlgButtonListener implements ActionListener{
		SpliceProbeTypeAdvanceDlgButtonListener( AdvanceDlg advanceDlg) {
			this.dlg = advanceDlg;
		}

		final  AdvanceDlg dlg;

		/**
         * Action Listener for the advanced parameters dialog butons.
         * @param e Button chosen in the dialog
         */
        public void actionPerformed ( final ActionEvent e ){

            // OK succeeds only if setValues does. The accepted values then become the previous
            // values, and the dialog is hidden, not disposed, with option 0.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_OK") )  ) {
                if( dlg.setValues() ){
                	dlg.updatePreviousValues();
                   	dlg.setVisible( false );
                   	dlg.option = 0;
                }
            }

            // Default resets the fields, sets option 3 and keeps the dialog open.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_DEFAULT") ) ){
                dlg.defaultValues();
                dlg.option = 3;
            }

            // Cancel reverts to the previous values and commits them, disposing the dialog with
            // option 1 only when that commit succeeds.
            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_CANCEL") )  ) {
            	dlg.setPreviousValues();
            	if( dlg.setValues() ) {
            		dlg.option = 1;
            		dlg.dispose();
            	}
            }

            if( e.getActionCommand().equals(  MenuBundle.getValue("DIALOG_BUTTON_HELP") )  ){
		        try {
		            // The help dialog gets itsAdvHelpIndex and a fixed junction topic name instead
		            // of the two stored indexes; any exception is printed.
		            dlg.itsHelpDialog = new HelpDialog( dlg.itsParentFrame, dlg.itsAdvHelpIndex, "Advanced_Search_Parameters_for_junction" );
		            dlg.itsHelpDialog.showHelp();
		        } catch (final Exception e1) {
		            e1.printStackTrace();
		        }
            }
        }

    }
