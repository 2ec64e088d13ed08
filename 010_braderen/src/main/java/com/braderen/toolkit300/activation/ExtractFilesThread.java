/*
 * Runs file extraction on its own thread: the launcher's extraction first, then the application's,
 * and only after both finish it marks the progress bar model done.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.data.IProgressBarModel;

class ExtractFilesThread extends Thread {
  final Application application;
  private final IProgressBarModel progressBarModel;
  
  ExtractFilesThread(Application application, IProgressBarModel progressBarModel) {
    this.application = application;
    this.progressBarModel = progressBarModel;
  }
  
  public void run() {
    this.application.itsJWSLauncher.extractFiles();
    this.application.extractFiles();
    this.progressBarModel.setDone();
  }
}
