/*
 * Loads the files picked in a LoadUCSCSeqDlg through QueryRunner.loadMlpaFiles, with the manager's
 * sequence type, the application mode and a flag fixed when the thread is created. It reports on
 * the shared progress model and sets no working directory. At the end it marks progress done and
 * resets the frame cursor to the default.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.mlpa.gui.LoadUCSCSeqDlg;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.search.QueryRunner;
import com.braderen.oligoproject.sequence.type.SeqTypeUtil;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.File;

class UcscSeqLoadThread extends Thread
{
    private final LoadUCSCSeqDlg ucscSeqDlg;
    final SequenceManager owner;
    private final SearchProgressModel progress;
    private final boolean loadFlag;
    private final ProgressDlg dialog;

    UcscSeqLoadThread(SequenceManager seqmanager, LoadUCSCSeqDlg loaducscseqdlg, SearchProgressModel progresscounter, boolean flag, ProgressDlg progressdlg)
    {
    	owner = seqmanager;
        ucscSeqDlg = loaducscseqdlg;
        progress = progresscounter;
        // Passed through unchanged as the last argument of loadMlpaFiles.
        loadFlag = flag;
        dialog = progressdlg;
    }

    public void run()
    {
        File afile[] = ucscSeqDlg.getSelectedFiles();
        if(afile.length >= 0)
        {
            QueryRunner queryrunner = new QueryRunner(SeqTypeUtil.convert(owner.seqType));
            progress.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            queryrunner.loadMlpaFiles(afile, progress, owner.frame.getApp().getAppMode(), loadFlag);
            dialog.disableCancelBtn();
            progress.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        progress.setDone();
        // Cursor type 0 is Cursor.DEFAULT_CURSOR, which restores the normal pointer after the
        // load.
        owner.frame.setCursor(new Cursor(0));
    }
}
