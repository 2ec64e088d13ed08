/*
 * Runnable that shows the given download progress dialog when run; run does not use the stored
 * owner.
 */
package com.braderen.ad.probe;

import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;

class ProgressDialogTask implements Runnable {

	final BlastActions owner;


	private final DownLoadPrgDlg progressDialog;
	ProgressDialogTask(BlastActions blastActions,DownLoadPrgDlg pd) {
		owner = blastActions;
		progressDialog = pd;
	}
	public void run() {
		progressDialog.showDownLoadPrgDlg();
	}
}
