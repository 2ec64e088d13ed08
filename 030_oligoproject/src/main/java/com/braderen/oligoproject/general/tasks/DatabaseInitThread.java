/*
 * Opens the application database on a background thread. It then marks the progress done whether
 * or not opening failed, so a waiting progress dialog can end.
 */
package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.ProgressModel;
import com.braderen.oligoproject.general.database.PAppDataBase;

class DatabaseInitThread extends Thread {
	final ProjectController owner;
	private final ProgressModel progressModel;

	DatabaseInitThread(ProjectController owner, ProgressModel progressModel) {
		this.owner = owner;
		this.progressModel = progressModel;
	}

	@Override
	public void run() {
		try {
			// The returned database is discarded; the call is made for its effect before the
			// connection is opened.
			this.owner.appRef.getApp().getDataBase();
			PAppDataBase.getDatabase().openConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.progressModel.setDone();
	}
}
