/*
 * Runs on each tick of the download dialog's timer, animating the progress bar and rewriting the
 * message label from the sequence load manager's state. While loading, the bar cycles through 0 to
 * 9. The label text depends on the load mode number and on how many sequences are being loaded.
 * Once the manager reports it is no longer loading, the tick stops the timer and fills the bar. It
 * then either relabels the stop button or disposes the dialog.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownLoadProgressTimerListener
  implements ActionListener
{

  final DownLoadPrgDlg downLoadPrgDlg;

  DownLoadProgressTimerListener(DownLoadPrgDlg downLoadPrgDlg)
  {
    this.downLoadPrgDlg = downLoadPrgDlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Forcing the counter to 9 makes this tick draw the bar at 9 out of 10 once loading has
    // finished.
    if(downLoadPrgDlg.itsSeqLoadManager.isLoadFinished())
      downLoadPrgDlg.itsCounts = 9;
    // The counter is shown modulo 10 and then incremented, so the bar loops while the load runs.
    // For example, 23 draws 3 and leaves 24.
    downLoadPrgDlg.itsProgressBar.setValue(downLoadPrgDlg.itsCounts++ % 10);
    // Mode 2 always shows the plain loading text. Otherwise a sequence count below 1 shows the
    // loaded text. Modes 1, 4, 0 and 3 show a single-sequence message or text such as "3 out of 7
    // loaded".
    if(downLoadPrgDlg.itsSeqLoadManager.getLoadMode() == 2)
    {
    	downLoadPrgDlg.itsMessageLabel.setText("Loading...");
	}
    
    else if(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount() < 1)
    	downLoadPrgDlg.itsMessageLabel.setText(" Loaded ");
    
    else
    {
    	
      if(downLoadPrgDlg.itsSeqLoadManager.getLoadMode() == 1)
      {

        if(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount() == 1)
          downLoadPrgDlg.itsMessageLabel.setText(MenuBundle.getValue("BLAST_RESULT"));
        else
          downLoadPrgDlg.itsMessageLabel.setText((new StringBuilder()).append(downLoadPrgDlg.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount()).append(" loaded").toString());
      }
      
      if(downLoadPrgDlg.itsSeqLoadManager.getLoadMode() == 4)
      {
    	  
    	  if(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount() == 1) {
    		  downLoadPrgDlg.itsMessageLabel.setText(MenuBundle.getValue("LOADING_TEMPLATE_RESULT"));
    		  
    	  } else 
    		  downLoadPrgDlg.itsMessageLabel.setText((new StringBuilder()).append(downLoadPrgDlg.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount()).append(" loaded").toString());
      }
      
      if(downLoadPrgDlg.itsSeqLoadManager.getLoadMode() == 0 || downLoadPrgDlg.itsSeqLoadManager.getLoadMode() == 3)
        if(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount() == 1)
          downLoadPrgDlg.itsMessageLabel.setText("Loading...");
        else
          downLoadPrgDlg.itsMessageLabel.setText((new StringBuilder()).append(downLoadPrgDlg.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(downLoadPrgDlg.itsSeqLoadManager.getSequenceCount()).append(" loaded").toString());
    }
    
    // This runs after the label update, so the final tick still refreshes the text before the
    // timer stops.
    if(!downLoadPrgDlg.itsSeqLoadManager.isLoading())
    {
      if(downLoadPrgDlg.itsTimer.isRunning())
        downLoadPrgDlg.itsTimer.stop();
      downLoadPrgDlg.itsProgressBar.setValue(10);
      if(!downLoadPrgDlg.isCloseOnEnd.isSelected())
        downLoadPrgDlg.itsStopOrCloseButton.setText("Close");
      
      if (downLoadPrgDlg.isCloseOnEnd.isSelected()) downLoadPrgDlg.dispose();
      
    }
  }

}
