/*
 * Forwards primer table selection changes to AlternateTaqManOligoDlg.selectPrimerRows once the
 * selection settles, skipping interim events. The event source is cast to ListSelectionModel, so
 * this listener has to be registered on a selection model.
 */
package com.braderen.oligoproject.taqman.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is a listener for the user's selection on primer table 
 */
public class PrimerRowSelectionListener implements ListSelectionListener
{
	final AlternateTaqManOligoDlg dialog;

	public PrimerRowSelectionListener(AlternateTaqManOligoDlg alttaqmanoligodlg)
	{
		dialog = alttaqmanoligodlg;
	}

	public void valueChanged(ListSelectionEvent listselectionevent)
	{
		if (listselectionevent.getValueIsAdjusting())
		{
			return;
		}
		ListSelectionModel listselectionmodel = (ListSelectionModel) listselectionevent.getSource();
		dialog.selectPrimerRows(listselectionmodel);
	}
}
