/*
 * Recomputes the dialog's available tag count whenever the instrument combo fires an item event,
 * using the event's item and the dialog's current itsTAGType.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.al.gui.ALTopFrame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

class InstrumentSelectionListener implements ItemListener {
	final MLPATagSelectionDlg dialog;
	
	InstrumentSelectionListener(MLPATagSelectionDlg dialog){
		this.dialog = dialog;
	}
	public void itemStateChanged(ItemEvent arg0) {
		String value = arg0.getItem().toString();
		LinkedHashMap<Integer, String> itsTags = ((ALTopFrame)dialog.itsParentFrame).getFlexTagManager().
			getTags(value, dialog.itsTAGType);

		if (itsTags != null && !itsTags.isEmpty())
		{
			// The count is one less than the map size, so 5 entries give 4; a null or empty map
			// keeps the previous count.
			dialog.itsAvailableTags = itsTags.size()-1;
		}

		
	}
}
