/*
 * Shows the gap or overlap parameter card in the panel's card layout to match the selected
 * probe-type radio button, then resets focus order.
 */
package com.braderen.oligoproject.tiling.gui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class ProbeTypeItemListener implements ItemListener {

	final TilingProbeTypePanel panel;
	ProbeTypeItemListener(TilingProbeTypePanel target) {
		panel = target;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		try{
			// Buttons are matched by label text, so renaming one stops its card from showing.
			JRadioButton btn = (JRadioButton) event.getSource();
			// The deselect event for the other button fails isSelected, so only the newly selected
			// one switches cards.
			if(btn.getText().equals("Distinct Probes") && btn.isSelected()){
				((CardLayout)(panel.itsOptionalParamPanel.getLayout())).show(panel.itsOptionalParamPanel,"GAP_PARAM");
				panel.setFocusOrder();
			}
			if(btn.getText().equals("Overlapping Probes") && btn.isSelected()){
				((CardLayout)(panel.itsOptionalParamPanel.getLayout())).show(panel.itsOptionalParamPanel,"OVERLAP_PARAM");
				panel.setFocusOrder();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
}
