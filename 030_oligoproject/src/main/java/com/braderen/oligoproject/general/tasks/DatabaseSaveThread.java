package com.braderen.oligoproject.general.tasks;

import com.braderen.common.general.data.ProgressModel;
import com.braderen.oligoproject.app.AppContext;

/**
 * Saves the project database under a new path and name, then reconnects to refresh it.
 */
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
			if (AppContext.APP_INDEX == 0) {
				this.owner.createProject(this.owner.projectSettings
						.getProjectName());
			}

			// The database is disconnected before saveAs and connected again after it; refresh
			// runs on that connection, which is then closed.
			this.owner.appRef.getApp().getDataBase().disconnect();
			this.owner.appRef.getApp().getDataBase().saveAs(
					this.owner.projectSettings.getDatabasePath(),
					this.owner.projectSettings.getDatabaseName(), this.value);
			this.owner.appRef.getApp().getDataBase().connect();
			this.owner.appRef.getApp().getDataBase().refresh();
			this.owner.appRef.getApp().getDataBase().disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a failure, so the waiting progress dialog always closes.
		this.progressModel.setDone();
	}
}
