/*
 * Passes settled list selection changes to AlternateTaqManOligoDlg.selectionChanged with the
 * event's source model; interim events, while getValueIsAdjusting is true, are dropped so the
 * dialog reacts once per change.
 */
package com.braderen.oligoproject.taqman.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OligoSelectionChangeListener implements ListSelectionListener
{
	final AlternateTaqManOligoDlg dialog;

	public OligoSelectionChangeListener(AlternateTaqManOligoDlg alttaqmanoligodlg)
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
		dialog.selectionChanged(listselectionmodel);
	}
}
