/*
 * Saves the project database on a background thread. For application index 0 it first creates the
 * project, then copies, reopens, updates and closes the database. Errors are printed, and the
 * progress is marked done in every case.
 */
package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.ProgressModel;
import com.braderen.oligoproject.app.PApplication;

class DatabaseSaveThread extends Thread {
	final ProjectController owner;
	private final float value;
	private final ProgressModel progressModel;

	DatabaseSaveThread(ProjectController owner, float value,
			ProgressModel progressModel) {
		this.owner = owner;
		this.value = value;
		this.progressModel = progressModel;
	}

	@Override
	public void run() {
		try {
			if (PApplication.APP_INDEX == 0) {
				// A project is created only when APP_INDEX is 0, using the name from the project
				// settings.
				this.owner.createProject(this.owner.projectSettings
						.getProjectName());
			}

			// The database is closed before copyOldDB and opened again after it; updateDatabase
			// runs on that connection, which is then closed.
			this.owner.appRef.getApp().getDataBase().closeConnection();
			this.owner.appRef.getApp().getDataBase().copyOldDB(
					this.owner.projectSettings.getDatabasePath(),
					this.owner.projectSettings.getDatabaseName(), this.value);
			this.owner.appRef.getApp().getDataBase().openConnection();
			this.owner.appRef.getApp().getDataBase().updateDatabase();
			this.owner.appRef.getApp().getDataBase().closeConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, so a failure anywhere above still completes the progress.
		this.progressModel.setDone();
	}
}
