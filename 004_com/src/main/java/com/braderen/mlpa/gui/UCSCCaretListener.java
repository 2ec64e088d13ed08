/*
 * Keeps the editor dialog's cut and copy buttons in step with the text selection on every caret
 * move.
 */
package com.braderen.mlpa.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class UCSCCaretListener implements CaretListener {
	final UCSCEditorDlg dialog;

	UCSCCaretListener(UCSCEditorDlg ucsceditordlg) {
		dialog = ucsceditordlg;
	}

	public void caretUpdate(CaretEvent careteventobj) {
		// cut and copy are only available while text is selected
		if(careteventobj.getDot() == careteventobj.getMark())
		{
			dialog.itsCutBtn.setEnabled(false);
			dialog.itsCopyBtn.setEnabled(false);
		} else
		{
			dialog.itsCutBtn.setEnabled(true);
			dialog.itsCopyBtn.setEnabled(true);
		}
	}
}
