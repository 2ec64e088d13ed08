/*
 * Keeps the two length fields of an EvalTaqManAdvDlg in step with its itsGCPerChkBox: both become
 * enabled and editable when the box is ticked, disabled and read-only otherwise. The box state is
 * read directly, so every item event gives the same result.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GCPerCheckBoxListener2 implements ItemListener
{
	final EvalTaqManAdvDlg dialog;

	GCPerCheckBoxListener2(EvalTaqManAdvDlg evaltaqmanadvdialog)
	{
		dialog = evaltaqmanadvdialog;
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		if (dialog.itsGCPerChkBox.isSelected())
		{
			dialog.itsGCPerMaxLenTxtFld.setEnabled(true);
			dialog.itsGCPerMinLenTxtFld.setEnabled(true);
			dialog.itsGCPerMaxLenTxtFld.setEditable(true);
			dialog.itsGCPerMinLenTxtFld.setEditable(true);

		}
		else
		{
			dialog.itsGCPerMaxLenTxtFld.setEnabled(false);
			dialog.itsGCPerMinLenTxtFld.setEnabled(false);
			dialog.itsGCPerMaxLenTxtFld.setEditable(false);
			dialog.itsGCPerMinLenTxtFld.setEditable(false);
		}
	}
}
