/*
 * Mirrors the make-combination focus handling for the unselected-exons list. When this list gains
 * focus, deleting a combination is enabled, making one is disabled, and selection moves to this
 * list alone.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ExonUnselFocusAdapter extends FocusAdapter
{
	final AddExonCombinationDlg dialog;

	ExonUnselFocusAdapter(AddExonCombinationDlg dialog)
	{
		this.dialog = dialog;

	}

	public void focusGained(FocusEvent e)
	{

		dialog.itsMakeExonCombinationBtn.setEnabled(false);
		dialog.itsDeleteExonCombinationBtn.setEnabled(true);

		// A missing selection (-1) becomes 0, which selects the first item.
		dialog.itsUnSelExonList.setSelectedIndex(Math.max(0,dialog.itsUnSelExonList.getSelectedIndex()));
		dialog.itsSelExonList.clearSelection();
	}

	public void onFocusChanged(FocusEvent e)
	{

	}

}
