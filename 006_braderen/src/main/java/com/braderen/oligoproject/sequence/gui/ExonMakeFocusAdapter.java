/*
 * When the selected-exons list gains focus, making a combination is enabled and deleting one is
 * disabled. Selection moves to this list, and the other list is cleared so only one list is
 * selected at a time.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ExonMakeFocusAdapter extends FocusAdapter
{
	final AddExonCombinationDlg dialog;
	
	ExonMakeFocusAdapter(AddExonCombinationDlg dialog)
	{
		this.dialog=dialog;
		
	}

	public void focusGained(FocusEvent e) 
	{ 
		dialog.itsMakeExonCombinationBtn.setEnabled(true);
		dialog.itsDeleteExonCombinationBtn.setEnabled(false);
		// Math.max turns -1 (nothing selected) into 0, so the first item gets selected.
		dialog.itsSelExonList.setSelectedIndex(Math.max(0,dialog.itsSelExonList.getSelectedIndex()));
		dialog.itsUnSelExonList.clearSelection();
		
	}
	
	
	public void onFocusChanged(FocusEvent e)
	{
		
	}
}
