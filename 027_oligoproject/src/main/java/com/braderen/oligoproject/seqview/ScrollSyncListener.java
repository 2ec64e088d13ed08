/*
 * When the viewport scrolls and the methylight panel is visible, the text area is sized to the
 * line count plus five rows and the bases are scrolled to match the viewport.
 */
package com.braderen.oligoproject.seqview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollSyncListener implements ChangeListener {

	final ViewOligoMethylightPanel panel;

	ScrollSyncListener(ViewOligoMethylightPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		// Any exception thrown while syncing is swallowed, so a failed update leaves the view as
		// it was.
		try {
			if (panel.isVisible()) {
				panel.itsTempArea.setRows(panel.itsSeqPanel.getLinesCount() + 5);
				panel.itsSeqPanel.scrollBases(panel.itsViewPort);
			}
		} catch (Exception ignored) {
		}
	}
}
