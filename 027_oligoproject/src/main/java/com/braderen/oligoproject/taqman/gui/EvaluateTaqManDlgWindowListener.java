/*
 * When an EvaluateTaqManDlg window opens, picks the field to focus from the oligo type combo
 * index: 0, 2 or 4 focus the sense field, 1 the antisense field, 3 the TaqMan field. Any other
 * index, such as -1 with nothing selected, leaves focus where Swing puts it.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateTaqManDlgWindowListener extends WindowAdapter
{
	final EvaluateTaqManDlg dialog;

	EvaluateTaqManDlgWindowListener(EvaluateTaqManDlg evaluatetaqmandlg)
	{
		dialog = evaluatetaqmandlg;
	}

	public void windowOpened(WindowEvent windowevent)
	{
		if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 2 || dialog.itsOligoTypeCmbBox.getSelectedIndex() == 4 || dialog.itsOligoTypeCmbBox.getSelectedIndex()==0)
		{
			dialog.itsSenseTxtFld.requestFocus();
		}
		else if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 1)
		{
			dialog.itsAntiSenseTxtFld.requestFocus();
		}
		else if (dialog.itsOligoTypeCmbBox.getSelectedIndex() == 3)
		{
			dialog.itsTaqManTxtFld.requestFocus();
		}
	}
}
