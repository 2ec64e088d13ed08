/*
 * Before opening page 1 of the advanced parameter dialog, checks that the focused text field of
 * the PrimerSearchDlg holds a valid value, and opens the page only when it does.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimerSearchAdvanceParam1Listener implements ActionListener {
	PrimerSearchAdvanceParam1Listener(PrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		boolean isTextFieldOK=true;
		Component tComponent = adaptee.getFocusOwner();
		// Only PJTextField components are validated; a null focus owner or any other component
		// leaves isTextFieldOK true.
		if(tComponent instanceof PJTextField){
			isTextFieldOK = ((PJTextField)tComponent).validateText();
			try{
				// On a failed check, getValue is read from an IntegerField or FloatField, and a
				// TKOutOfRangeException raised there is printed; showAdvanceParamDlg is then
				// skipped.
				if(!isTextFieldOK){
					if(tComponent instanceof IntegerField){
						int tMyInt = ((IntegerField)tComponent).getValue();
					}
					if(tComponent instanceof FloatField){
						double tMyDouble = ((FloatField)tComponent).getValue();
					}
				}
			}catch(TKOutOfRangeException tkore){
				tkore.printStackTrace();
			}
		}
		if(isTextFieldOK){
			adaptee.itsAdvanceDlg.showAdvanceParamDlg(1);
		}
	}
	final PrimerSearchDlg adaptee;
}
