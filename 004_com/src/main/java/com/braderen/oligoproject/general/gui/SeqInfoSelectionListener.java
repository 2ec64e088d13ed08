package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Called when the sequence selection changes. Updates the status bar, the
 * actions and the sequence details; if multiple sequences are selected, the
 * first selection is used.
 */
class SeqInfoSelectionListener implements ListSelectionListener {

	final TopFrame frame;

	SeqInfoSelectionListener(TopFrame frame) {
		this.frame = frame; 
	}

	/**
	 * Refreshes the status-bar counts, actions, details and alignment menus whenever the table
	 * selection changes.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// get the list of seqinfo objects and update the itsSelectedSeqInfo
		// list
		frame.itsSelectedSeqInfoList = frame.getSelectedSeqInfoNew();
		int totalSequences = frame.itsSelectedSeqInfoList.size();
		int countAccnNums = frame.itsSearchStatusTbl.getRowCount();
		frame.itsStatusBar.getSearchStatusBarLbl().setText(
				"Poor: 0-50 Good: 50-75 Best: 75-100    Sequences: "
						+ totalSequences + "/" + countAccnNums);

		frame.setAction();

		List tempList = frame.itsSelectedSeqInfoList;
		if (!tempList.isEmpty()) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) tempList.get(0);
			// Details are reloaded only when the first selected id changes and exactly one row is
			// selected.
			if (frame.itsPrevSel == seqInfo.getSeqNo()) {
				;
			} else {
				frame.itsPrevSel = seqInfo.getSeqNo();
				if (frame.itsSearchStatusTbl.getSelectedRowCount() == 1) {
					frame.showSeqDetails();
				}
			}
		}
		frame.scrollRectVisible();

		frame.showResultsPerSeq();

		// check cond and enable the alignment menu according to cond.
		int seqDetailsIndex = frame.itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB"));
		int statusIndex = frame.itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"));

		// Alignment is enabled only in app modes 0, 1, 2, 5 or 108, on the details or status tab,
		// with more than one aligned row selected.
		if ((frame.itsApp.getAppMode() == 0
				|| frame.itsApp.getAppMode() == 1
				|| frame.itsApp.getAppMode() == 2
				|| frame.itsApp.getAppMode() == 5 || frame.itsApp
				.getAppMode() == 108)
				&& (frame.itsSeqInfoTabPane.getSelectedIndex() == seqDetailsIndex
						|| frame.itsSeqInfoTabPane.getSelectedIndex() == statusIndex)
				&& (frame.itsAlignedSeqPanel.getTable().getSelectedRowCount() > 1)) {
			frame.itsPerformAlignmentAction.setEnabled(true);
		} else {
			frame.itsPerformAlignmentAction.setEnabled(false);
		}

		if (frame.itsSeqInfoTabPane.getSelectedIndex() == seqDetailsIndex
				|| frame.itsSeqInfoTabPane.getSelectedIndex() == statusIndex) {
			// Check if only 1 aligned seq is selected, then only enable the
			// secStructSearch
			// menu.
			if (frame.itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
				frame.itsTempSecStructSearchAction.setEnabled(true);
				frame.itsAdvanceBlastAction.setEnabled(true);
			}
		} else {
			frame.itsTempSecStructSearchAction.setEnabled(false);
			frame.itsTempSecStructLoadAction.setEnabled(false);
		}

		// Mode 2 always disables secondary structure search, overriding the enabling above.
		if (frame.getApp().getAppMode() == 2) {
			frame.itsTempSecStructSearchAction.setEnabled(false);
		}
	}
}
