/*
 * Runs the launcher's file extraction and then the application's on a background thread, used by
 * checkUpdateNMode on Mac, and then marks the shared progress model done.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.data.IProgressBarModel;

class ExtractFilesThread extends Thread
{
   private final Application application;
   private final IProgressBarModel progressModel;

   ExtractFilesThread(Application application1, IProgressBarModel progressModel1)
   {
       application = application1;
       progressModel = progressModel1;
   }

   public void run()
   {
      application.itsJWSLauncher.extractFiles();
      application.extractFiles();
      progressModel.setDone();

   }

}
