/*
 * Swing action that removes selected items, choosing the manager from the sequence module's mode
 * and, in mode 9, from the selected tab.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqManagerAAction extends AbstractAction{
	ADTopFrame frame;
	public SeqManagerAAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		// Mode 10 uses the resequencing manager; mode 9 uses the tiling probe manager only on the
		// tiling-probe tab and the sequence manager otherwise; any other mode uses the sequence
		// manager.
		switch(PApplication.itsSeqModule.getModuleMode()){
			case 10: 
			frame.itsResequencingManager.removeSelected();
			break;
			case 9: 
			if(frame.itsSeqInfoTabPane.getSelectedIndex() ==
				GuiConstants.TILING_PROBE_TAB ) frame.itsTilingProbeManager.removeSelected();
			else frame.itsSeqManager.removeSelected();
			break;
			default: 
			frame.itsSeqManager.removeSelected();
			break;
		}
	}
}
