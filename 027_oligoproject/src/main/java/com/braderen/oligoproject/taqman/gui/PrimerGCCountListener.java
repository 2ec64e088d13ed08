/*
 * Enables the max GC count field of an AdvanceDlg only while its primer GC count check box is
 * selected. Item events whose source is not a JCheckBox are ignored, and the field's editable flag
 * is never touched.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class PrimerGCCountListener implements ItemListener {
	
	final TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg;
	
	PrimerGCCountListener(TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg) {
		this.advanceDlg = advanceDlg;
	}
	public void itemStateChanged(ItemEvent e) {
		if(e.getSource() instanceof JCheckBox)
			advanceDlg.itsMaxGCCountTextFld.setEnabled(advanceDlg.itsPrimerGCCountChk.isSelected());
	}
}
