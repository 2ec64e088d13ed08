/*
 * Loads a sequence file chosen in an AWT file dialog through a QueryRunner built for the manager's
 * sequence type and the application mode, and reports on the shared progress model. It also stores
 * the dialog's directory as the manager's working directory. Progress is set done whether or not
 * the file exists, so the waiting progress dialog can close.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.search.QueryRunner;
import com.braderen.oligoproject.sequence.type.SeqTypeUtil;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.FileDialog;
import java.io.File;

class SeqDialogLoadThread extends Thread
{
    private final FileDialog fileDialog;
    final SequenceManager owner;
    private final SearchProgressModel progress;
    private final ProgressDlg progressDlg;

    SeqDialogLoadThread(SequenceManager seqmanager, FileDialog filedialog, SearchProgressModel progresscounter, ProgressDlg progressdlg)
    {
    	owner = seqmanager;
        fileDialog = filedialog;
        progress = progresscounter;
        progressDlg = progressdlg;
    }

    public void run()
    {
        owner.workingDir = fileDialog.getDirectory();
        String s = fileDialog.getFile();
        // Directory and file name are joined by plain concatenation, so the path relies on the
        // directory string ending with a separator.
        File file = new File((new StringBuilder(String.valueOf(owner.workingDir))).append(s).toString());
        // A missing file skips loading, and only the done signal is sent.
        if(file.exists())
        {
            QueryRunner queryrunner = new QueryRunner(SeqTypeUtil.convert(owner.seqType));
            progress.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            queryrunner.loadSequenceFile(file, progress, owner.frame.getApp().getAppMode());
            // Cancel is disabled once loading returns, so the result update that follows cannot be
            // interrupted.
            progressDlg.disableCancelBtn();
            progress.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        progress.setDone();
    }
}
