/*
 * Runs the controller's calculate on its own thread and prints any exception. It then always marks
 * the progress done, so the waiting dialog can finish.
 */
package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.ProgressModel;

class AnalysisRunThread extends Thread {
	final ProjectController owner;
	private final ProgressModel progressModel;

	AnalysisRunThread(ProjectController owner, ProgressModel progressModel) {
		this.owner = owner;
		this.progressModel = progressModel;
	}

	@Override
	public void run() {
		try {
			this.owner.calculate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.progressModel.setDone();
	}
}
