/*
 * Turns an item selection into a frame mode switch: the selected label is compared with
 * ADMenuBundle texts and mapped to standard 2, tiling 9, whole genome 7 or resequencing 10.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener {
	final ADTopFrame frame;

	ModeItemListener(ADTopFrame frame) {
		this.frame = frame;
	}
	
	// switches the application mode to the selected item's mode id
	public void itemStateChanged(ItemEvent event) {
		// Only SELECTED events act, so the DESELECTED event for the previous item is skipped;
		// unmatched labels do nothing.
		if ( event.getStateChange() == ItemEvent.SELECTED ) {
			if ( event.getItem().equals(ADMenuBundle.getValue("STANDARD_MODE")) ) {
				frame.switchToMode(2);
			}
			if ( event.getItem().equals(ADMenuBundle.getValue("TILING_MODE")) ) {
				frame.switchToMode(9);
			}
			if ( event.getItem().equals(ADMenuBundle.getValue("WHOLE_GENOME_MODE")) ) {
				frame.switchToMode(7);
			}
			if ( event.getItem().equals(ADMenuBundle.getValue("RESEQUENCING_MODE")) ) {
				frame.switchToMode(10);
			}
		}
	} // end of itemStateChanged() method
}
