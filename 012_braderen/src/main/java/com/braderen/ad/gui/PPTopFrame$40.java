package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PPTopFrame$40 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$40(PPTopFrame topFrame, String name) {
		super(name);
		this.topFrame = topFrame;
	}

	public void actionPerformed(ActionEvent ae) {
		boolean isCut = false;

		// Clicking the radio button for the mode already shown does nothing, so updateStarand runs
		// only on a real change.
		if (ae.getSource().equals(topFrame.itsSingleStrndRBtn)) {
			if (topFrame.itsViewOligoPanel.isSingleStrand())
				return;
		} else if (ae.getSource().equals(topFrame.itsDblStrndRBtn)) {
			if (!topFrame.itsViewOligoPanel.isSingleStrand())
				return;
		}

		isCut = topFrame.itsViewOligoPanel.updateStarand();
		topFrame.itsViewOligoPanelForMultiplexTab.updateStarand();

		// The result drives every control: true selects double strand, false single strand, and
		// the toggle shows its border only while selected.
		if (isCut) {
			topFrame.itsDblStrndRBtn.setSelected(true);
		} else {
			topFrame.itsSingleStrndRBtn.setSelected(true);
		}
		
		topFrame.itsStrandTglBtn.setBorderPainted(true);
		topFrame.itsStrandTglBtn.setSelected(isCut);

		if (!isCut) {
			topFrame.itsStrandTglBtn.setBorderPainted(false);
		}
	}
}
