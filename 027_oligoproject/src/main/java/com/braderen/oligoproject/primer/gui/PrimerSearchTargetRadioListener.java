/*
 * Switches a PrimerSearchDlg between target annealing temperature and target melting temperature
 * input, enabling the value and tolerance fields of the chosen target and disabling the other
 * pair.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class PrimerSearchTargetRadioListener implements ItemListener {
	PrimerSearchTargetRadioListener(PrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		JRadioButton tRadioButton = (JRadioButton)e.getSource();
		// The button is matched by its localized label, not by reference, so labels must equal the
		// bundle values TARGET_TA_RADIOBTN and TARGET_TM_RADIOBTN.
		String tSelectedTargetType = tRadioButton.getText();
		String tTATypeString = MenuBundle.getValue("TARGET_TA_RADIOBTN");
		String tTMTypeString = MenuBundle.getValue("TARGET_TM_RADIOBTN");
		// The state change is not checked, so a deselection event also applies the deselected
		// button's layout; a button whose label matches neither value changes nothing.
		if(tSelectedTargetType.equals(tTATypeString)){
			adaptee.itsTargetTATextFld.setEnabled(true);
			adaptee.itsTaToleranceTextFld.setEnabled(true);
			adaptee.itsTmToleranceTextFld.setEnabled(false);
			adaptee.itsTargetTMTextFld.setEnabled(false);
		}
		if(tSelectedTargetType.equals(tTMTypeString)){
			adaptee.itsTmToleranceTextFld.setEnabled(true);
			adaptee.itsTargetTMTextFld.setEnabled(true);
			adaptee.itsTargetTATextFld.setEnabled(false);
			adaptee.itsTaToleranceTextFld.setEnabled(false);
		}
	}
	final PrimerSearchDlg adaptee;
}
