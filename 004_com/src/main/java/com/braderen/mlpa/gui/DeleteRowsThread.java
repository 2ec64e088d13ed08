/*
 * Runs the dialog's row deletion and then its table-state refresh on a background thread. It marks
 * the shared ProgressState done both when the work completes and when it throws, so whoever polls
 * it sees the end in either case.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ProgressState;

class DeleteRowsThread extends Thread {
	final MLPAViewDeleteStufferTagDlg dialog;
	private final ProgressState progress;
	
	DeleteRowsThread(MLPAViewDeleteStufferTagDlg mlpaviewdeletestuffertagdlg, ProgressState progress) {
		dialog = mlpaviewdeletestuffertagdlg;
		this.progress = progress;
	}
	public void run() {
		try
		{
			dialog.deleteSelectedRowData();
			dialog.updateTableModelState(dialog.itsTableModel);
		}
		catch (Exception exception) {
			progress.setDone();
			exception.printStackTrace();
			return;
		}
		progress.setDone();
	}

}
