/*
 * Background worker that refreshes a project database: for APP_INDEX 0 it first creates the
 * project directory. It then closes the connection, copies the old database from the project's
 * path and name using threshold, reopens, runs updateDatabase and closes again.
 */
package com.braderen.oligoproject.general.task;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.app.PApplication;

   /**
    * Runs the project database operations and marks the progressCounter done.
    */
    class DatabaseThread extends Thread {
        final DatabaseTask task;
        private final float threshold;
        private final SearchProgressModel progressCounter;
        
      DatabaseThread(final DatabaseTask task, float threshold, final SearchProgressModel progressCounter) {
        	this.task            = task;
            this.threshold  = threshold;
            this.progressCounter = progressCounter;
        }

        @Override
        public void run() {
           try {
                if (PApplication.APP_INDEX == 0) {
                    task.createProjectDirectory(task.project.getProjectName());
                }

                // The copy runs with no open connection; one is reopened only for updateDatabase.
                task.holder.getApp().getDataBase().closeConnection();
                task.holder.getApp().getDataBase().copyOldDB(task.project.getDatabasePath(), task.project.getDatabaseName(), threshold);
                task.holder.getApp().getDataBase().openConnection();
                task.holder.getApp().getDataBase().updateDatabase();
                task.holder.getApp().getDataBase().closeConnection();
            } catch (Exception ex) {
               ex.printStackTrace();
            }
            // Placed after the try, so the counter is marked done even when a step throws;
            // failures are only printed.
            progressCounter.setDone();
        }
    }
