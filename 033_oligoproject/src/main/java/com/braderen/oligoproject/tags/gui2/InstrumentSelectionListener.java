/*
 * Keeps TagSelectionDlg's available-tag count in step with the instrument combo. Each item event
 * looks up the chosen instrument's tag map using the dialog's current tag type and oligo count,
 * then stores the map's size less one.
 */
package com.braderen.oligoproject.tags.gui2;

import com.braderen.ad.gui.PPTopFrame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

class InstrumentSelectionListener implements ItemListener {

	final TagSelectionDlg dialog;
	InstrumentSelectionListener(TagSelectionDlg dialog) {
		this.dialog = dialog;
	}
	
	public void itemStateChanged(ItemEvent ie) {
		String selectedItem = ie.getItem().toString();
		LinkedHashMap itsCustomFlexTagMap = ((PPTopFrame)dialog.itsParentFrame).getFlexTagManager().getTagMap(selectedItem,
				dialog.itsTAGType, dialog.itsOligoCount);
		if (itsCustomFlexTagMap != null && !itsCustomFlexTagMap.isEmpty()) {
			// A null or empty map leaves the previous count in place. A 49-entry map gives 48.
			dialog.itsAvailableTags = itsCustomFlexTagMap.size() - 1;
			
		}
	}
}
