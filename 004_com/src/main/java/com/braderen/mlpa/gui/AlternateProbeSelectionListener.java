/*
 * Once a table selection settles, sets two buttons of the alternate-probe dialog from the selected
 * row. The secondary-structure button is enabled when column 2 holds non-empty text, and OK is
 * enabled when column 0 contains "Probe".
 */
package com.braderen.mlpa.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateProbeSelectionListener implements ListSelectionListener {
	final MLPAMutantAlternateProbeDlg dialog;
	public AlternateProbeSelectionListener(MLPAMutantAlternateProbeDlg mlpamutantalternateprobedlg) {
		dialog = mlpamutantalternateprobedlg;
	}

	public void valueChanged(ListSelectionEvent listselectioneventobj) {
		// Intermediate events fired while the selection is still changing are skipped, and only
		// the final event updates the buttons.
		if (listselectioneventobj.getValueIsAdjusting())
			return;
		// Columns 0 and 2 are cast to String, so the model must hold String values there.
		if(((String)dialog.itsAlternateProbeTableModel.getValueAt(dialog.itsAlternateProbeTbl.getSelectedRow(), 2)).length()>0)
			dialog.setSecStructBtnEnabled(true);
		else
			dialog.setSecStructBtnEnabled(false);
		if(((String)dialog.itsAlternateProbeTableModel.getValueAt(dialog.itsAlternateProbeTbl.getSelectedRow(), 0)).indexOf("Probe") != -1)
			dialog.itsOkBtn.setEnabled(true);
		else
			dialog.itsOkBtn.setEnabled(false);
	}
}
