/*
 * Swing action that picks a find dialog from the sequence module's mode and the frame's selected
 * tab, falling back to the frame's own findSequence.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.FindBasePositionDlg;
import com.braderen.oligoproject.general.gui.FindProbePositionDlg;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FindSequenceAction extends AbstractAction{
	ADTopFrame frame;
	public FindSequenceAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		// Checks mode 10 with the resequencing tab first, then mode 9 with the tiling-probe tab; a
		// mismatched pair, such as mode 10 on the tiling-probe tab, falls through to findSequence.
		if(PApplication.itsSeqModule.getModuleMode()==10 && frame.itsSeqInfoTabPane.getSelectedIndex()==GuiConstants.RESEQUENCING_TAB){
			// Each dialog is built with the frame as its owner and shown at once.
			FindBasePositionDlg findDlg = new FindBasePositionDlg (frame);
			findDlg.showDlg();
		}
		else if(PApplication.itsSeqModule.getModuleMode()==9 && frame.itsSeqInfoTabPane.getSelectedIndex()==GuiConstants.TILING_PROBE_TAB){
			FindProbePositionDlg findDlg = new FindProbePositionDlg (frame);
			findDlg.showDlg();
		}
		else
			frame.findSequence();
	}
}
