/*
 * Timer handler that animates a download progress dialog and writes its status text. Each tick
 * advances a cycling progress value and picks a message from the load manager's mode code and
 * query counts. Once the manager reports that querying should not continue, the handler stops the
 * timer, fills the bar, and then either relabels the stop button or closes the dialog.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownLoadProgressListener implements ActionListener
{
    final DownLoadPrgDlg dialog;

 DownLoadProgressListener(DownLoadPrgDlg downloadprgdlg)
    {
        dialog = downloadprgdlg;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Forcing the counter to 9 makes this tick show the last step of the cycle once the
        // manager asks the timer to stop.
        if(dialog.itsSeqLoadManager.getStopTimer())
            dialog.itsCounts = 9;
        // Post-increment and then modulo 10 cycle the bar through 0 to 9; for example, a counter
        // of 23 shows 3 and leaves 24.
        dialog.itsProgressBar.setValue(dialog.itsCounts++ % 10);
        if(dialog.itsSeqLoadManager.getManagerFor() == 2)
            dialog.itsMessageLabel.setText("Loading...");
        else
        if(dialog.itsSeqLoadManager.getQuerySize() < 1)
            dialog.itsMessageLabel.setText(" Loaded ");
        else
        {
            // For mode codes 1, 4, 0 and 3, a single query shows a fixed message and several
            // queries show a count such as "3 out of 5 loaded".
            if(dialog.itsSeqLoadManager.getManagerFor() == 1)
                if(dialog.itsSeqLoadManager.getQuerySize() == 1)
                    dialog.itsMessageLabel.setText(MenuBundle.getValue("BLAST_RESULT"));
                else
                    dialog.itsMessageLabel.setText((new StringBuilder()).append(dialog.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(dialog.itsSeqLoadManager.getQuerySize()).append(" loaded").toString());
            if(dialog.itsSeqLoadManager.getManagerFor() == 4)
                if(dialog.itsSeqLoadManager.getQuerySize() == 1)
                    dialog.itsMessageLabel.setText(MenuBundle.getValue("LOADING_TEMPLATE_RESULT"));
                else
                    dialog.itsMessageLabel.setText((new StringBuilder()).append(dialog.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(dialog.itsSeqLoadManager.getQuerySize()).append(" loaded").toString());
            if(dialog.itsSeqLoadManager.getManagerFor() == 0 || dialog.itsSeqLoadManager.getManagerFor() == 3)
                if(dialog.itsSeqLoadManager.getQuerySize() == 1)
                    dialog.itsMessageLabel.setText("Loading...");
                else
                    dialog.itsMessageLabel.setText((new StringBuilder()).append(dialog.itsSeqLoadManager.getLoadedCount()).append(" out of ").append(dialog.itsSeqLoadManager.getQuerySize()).append(" loaded").toString());
        }
        // When querying ends, the bar is set to 10 whatever the cycle position. The close-on-end
        // checkbox chooses between keeping the dialog open with a Close button and disposing of it
        // at once.
        if(!dialog.itsSeqLoadManager.getContinueQry())
        {
            if(dialog.itsTimer.isRunning())
                dialog.itsTimer.stop();
            dialog.itsProgressBar.setValue(10);
            if(!dialog.isCloseOnEnd.isSelected())
                dialog.itsStopOrCloseButton.setText("Close");
            if(dialog.isCloseOnEnd.isSelected())
                dialog.dispose();
        }
    }
}
