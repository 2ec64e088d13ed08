/*
 * Enables itsMaxGCCountTextFld of an EvalTaqManPrimerAdvDlg exactly when its itsPrimerGCCountChk
 * box is ticked, acting only on events whose source is a JCheckBox.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class PrimerGCCountListener2 implements ItemListener
{
	final EvalTaqManPrimerAdvDlg dialog;

	PrimerGCCountListener2(EvalTaqManPrimerAdvDlg evaltaqmanprimeradvdialog)
	{
		dialog = evaltaqmanprimeradvdialog;
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		if (itemevent.getSource() instanceof JCheckBox)
		{
			dialog.itsMaxGCCountTextFld.setEnabled(dialog.itsPrimerGCCountChk.isSelected());
		}
	}
}
