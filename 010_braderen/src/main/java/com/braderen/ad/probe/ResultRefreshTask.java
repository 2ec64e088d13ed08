/*
 * Runnable that refreshes the given BLAST result panel when run; run does not use the stored
 * owner.
 */
package com.braderen.ad.probe;

import com.braderen.oligoproject.blast.result.BlastResultPanel;

class ResultRefreshTask implements Runnable {

	final BlastActions owner;

	private final BlastResultPanel panelBlastResult;

	ResultRefreshTask(BlastActions blastActions,BlastResultPanel pbrp) {
		owner = blastActions;

		panelBlastResult = pbrp;
	}

	public void run() {
		panelBlastResult.refresh();
	}
}
