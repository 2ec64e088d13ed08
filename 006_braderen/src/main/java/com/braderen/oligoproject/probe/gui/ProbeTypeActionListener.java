/*
 * Handles the action commands of a probe type panel. It opens the advanced-parameters dialog once
 * the focused field passes its check, and enables or disables the multiple-probe controls
 * according to the chosen design option. Commands are matched against localized strings from
 * MenuBundle, and every event ends by setting the enabled state of the two output-strand buttons.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class  ProbeTypeActionListener implements ActionListener{
		ProbeTypeActionListener(ProbeTypePanel panel) {
			this.panel = panel;
		}

		final ProbeTypePanel panel;

		/**
         * Action Listener to advance button
         */
        public void actionPerformed(final ActionEvent e) {			
			if (e.getActionCommand().equals( MenuBundle.getValue("ADVANCE_BTN") )) {
				boolean valid = true;
				// Only a PJTextField focus owner is validated; any other component leaves valid
				// true, so the dialog can open.
				final Component current = panel.itsFocusOwner;				
				if( current instanceof PJTextField) valid = ((PJTextField)current).validateText();
				//update number fields
				try{
					// When validation fails, getValue is called on an integer or float field and
					// its result discarded. A TKOutOfRangeException is printed rather than thrown,
					// and valid stays false, so no dialog opens.
					if( !( valid ) ){
						if(current instanceof IntegerField ) ((IntegerField)current).getValue();
						if(current instanceof FloatField )  ((FloatField)current).getValue();
					}										
				}catch( TKOutOfRangeException excpetion){
					excpetion.printStackTrace();
				}
				if( valid ){
					// A new AdvanceDlg is built on each successful click and replaces the one
					// stored in the panel.
					panel.itsAdvanceDlg = panel.new AdvanceDlg( panel.itsParent, panel.itsHelpIndex,panel.itsAdvHelpIndex  );
					panel.itsAdvanceDlg.showDlg();
				}								
			}
			
			// Choosing multiple designs enables the minimum-distance and count components, and
			// choosing best design disables the same four; other commands leave them untouched.
			if (e.getActionCommand().equals(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT") )) {
				panel.itsMinProbeDistField.setEnabled(true);
				panel.itsMinProbeDistLbl.setEnabled(true);
				panel.itsBpUnitLbl.setEnabled(true);
				panel.itsMultProbeTxtFld.setEnabled(true);
            }

            if (e.getActionCommand().equals( MenuBundle.getValue("PROBE_BESTDESIGN_OPT")) ) {
				panel.itsMinProbeDistField.setEnabled(false);
				panel.itsMinProbeDistLbl.setEnabled(false);
				panel.itsBpUnitLbl.setEnabled(false);
				panel.itsMultProbeTxtFld.setEnabled(false);
            }
            
            if(e.getSource().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
			{
				panel.itsOutputAntisensePRBtn.setEnabled(false);
				panel.itsOutputSensePRBtn.setEnabled(false);
			}
			else
			{
				panel.itsOutputAntisensePRBtn.setEnabled(true);
				panel.itsOutputSensePRBtn.setEnabled(true);
			}
        }
    };
