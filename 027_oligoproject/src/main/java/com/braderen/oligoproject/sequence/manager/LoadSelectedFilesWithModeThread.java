/*
 * Loads every file selected in the chooser on a background thread and passes the application's
 * current mode to SearchTask.loadFiles. It records the chooser's directory as the owner's default,
 * updates the progress messages, turns off cancel after loading and marks the progress model done.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.search.SearchTask;
import com.braderen.oligoproject.sequence.filter.FilterFactory;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;

class LoadSelectedFilesWithModeThread
        extends Thread {
    final SequenceManager owner;

    LoadSelectedFilesWithModeThread(SequenceManager owner, PFileChooser chooser, SearchProgressModel monitor, ProgressDlg dlg) {
        this.owner = owner;
        this.chooser = chooser;
        this.monitor = monitor;
        this.dlg = dlg;
    }

    public void run() {
        SearchTask st = null;

        this.owner.defaultDir = this.chooser.getCurrentDirectory().getAbsolutePath();
        File[] files = this.chooser.getSelectedFiles();
        if (files.length >= 0) {
            st = new SearchTask(FilterFactory.getFilter(this.owner.searchType));
            this.monitor.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            // The app mode is read from the owner's view panel when the thread runs, not when the
            // thread is built.
            st.loadFiles(files, this.monitor, this.owner.viewPanel.getApp().getAppMode());
            this.dlg.disableCancelBtn();
            this.monitor.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        // Done is signalled after the load and the message update, so it marks the end of the
        // whole job.
        this.monitor.setDone();
    }

    private final PFileChooser chooser;
    private final SearchProgressModel monitor;
    private final ProgressDlg dlg;
}
