/*
 * Loads every file selected in a PFileChooser by passing the application's current mode to
 * QueryRunner.loadSequenceFiles, and reports through the shared progress model. The chooser's
 * current directory is first stored as the manager's working directory. The remaining steps match
 * SeqFileLoadThread: load, disable cancel, show the result-update message, then set progress done.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.search.QueryRunner;
import com.braderen.oligoproject.sequence.type.SeqTypeUtil;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;

class SeqFileLoadWithModeThread extends Thread
{
    private final PFileChooser chooser;
    final SequenceManager owner;
    private final SearchProgressModel progress;
    private final ProgressDlg dialog;

    SeqFileLoadWithModeThread(SequenceManager seqmanager, PFileChooser pfilechooser, SearchProgressModel progresscounter, ProgressDlg progressdlg)
    {
    	owner = seqmanager;
        chooser = pfilechooser;
        progress = progresscounter;
        dialog = progressdlg;
    }

    public void run()
    {
        owner.workingDir = chooser.getCurrentDirectory().getAbsolutePath();
        File afile[] = chooser.getSelectedFiles();
        if(afile.length >= 0)
        {
            QueryRunner queryrunner = new QueryRunner(SeqTypeUtil.convert(owner.seqType));
            progress.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            // The app mode is read from the manager's frame at load time, not fixed when the
            // thread is built.
            queryrunner.loadSequenceFiles(afile, progress, owner.frame.getApp().getAppMode());
            // Cancel is switched off once loading returns, leaving only the result update.
            dialog.disableCancelBtn();
            progress.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        progress.setDone();
    }
}
