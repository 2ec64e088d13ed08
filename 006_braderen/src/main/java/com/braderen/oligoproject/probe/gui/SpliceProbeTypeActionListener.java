/*
 * Handles the action commands of a splice probe type panel. The literal commands Junction and
 * Spanning each validate the focused field and then open an advanced-parameters dialog bound to a
 * different parameter object. The localized design options toggle the multiple-probe controls, and
 * every event ends by setting the enabled state of the two output-strand buttons.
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

class  SpliceProbeTypeActionListener implements ActionListener{
		SpliceProbeTypeActionListener(SpliceProbeTypePanel panel) {
			this.panel = panel;
		}

		final SpliceProbeTypePanel panel;

		/**
         * Action Listener to the junction and spanning advance buttons
         */
        public void actionPerformed(final ActionEvent e) {			
			// Junction and Spanning differ only in the parameter object given to AdvanceDlg:
			// itsProbeSearchParams for junction and itsSpanningProbeSearchParams for spanning.
			if (e.getActionCommand().equals( "Junction") ) {
				boolean valid = true;
				final Component current = panel.itsFocusOwner;				
				// Only a PJTextField focus owner is checked; other components leave valid true.
				if( current instanceof PJTextField) valid = ((PJTextField)current).validateText();
				//update number fields
				try{
					// On failed validation the number field's getValue result is discarded and a
					// TKOutOfRangeException is only printed. Valid stays false, so the dialog is
					// not opened.
					if( !( valid ) ){
						if(current instanceof IntegerField ) ((IntegerField)current).getValue();
						if(current instanceof FloatField )  ((FloatField)current).getValue();
					}										
				}catch( TKOutOfRangeException excpetion){
					excpetion.printStackTrace();
				}
				if( valid ){
					// Both branches store their dialog in the same itsAdvanceDlg field, so opening
					// one replaces the panel's reference to the other.
					panel.itsAdvanceDlg = panel.new AdvanceDlg( panel.itsParent, panel.itsHelpIndex,panel.itsAdvHelpIndex,panel.itsProbeSearchParams  );
					panel.itsAdvanceDlg.showDlg();
				}								
			}
			
			if (e.getActionCommand().equals( "Spanning" )) {
				boolean valid = true;
				final Component current = panel.itsFocusOwner;				
				if( current instanceof PJTextField) valid = ((PJTextField)current).validateText();
				//update number fields
				try{
					if( !( valid ) ){
						if(current instanceof IntegerField ) ((IntegerField)current).getValue();
						if(current instanceof FloatField )  ((FloatField)current).getValue();
					}										
				}catch( TKOutOfRangeException excpetion){
					excpetion.printStackTrace();
				}
				if( valid ){
					panel.itsAdvanceDlg = panel.new AdvanceDlg( panel.itsParent, panel.itsHelpIndex,panel.itsAdvHelpIndex,panel.itsSpanningProbeSearchParams );
					panel.itsAdvanceDlg.showDlg();
				}								
			}
			
			// The multiple-design option enables the four distance and count components and the
			// best-design option disables them; other commands leave them untouched.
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
