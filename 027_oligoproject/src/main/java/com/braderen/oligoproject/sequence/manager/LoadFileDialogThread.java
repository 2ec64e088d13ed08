/*
 * Loads one sequence file chosen in an AWT file dialog on a background thread, reporting through
 * the progress model and dialog. The chosen directory becomes the owner's default directory, and
 * the progress model is marked done whether or not the file existed.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.search.SearchTask;
import com.braderen.oligoproject.sequence.filter.FilterFactory;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.FileDialog;
import java.io.File;

class LoadFileDialogThread
        extends Thread {
    final SequenceManager owner;

    LoadFileDialogThread(SequenceManager owner, FileDialog dialog, SearchProgressModel monitor, ProgressDlg dlg) {
        this.owner = owner;
        this.dialog = dialog;
        this.monitor = monitor;
        this.dlg = dlg;
    }

    public void run() {
        SearchTask st = null;

        this.owner.defaultDir = this.dialog.getDirectory();
        String filename = this.dialog.getFile();
        // The directory and file name are joined by plain string concatenation, so the directory
        // string must already end with a separator.
        File file = new File(this.owner.defaultDir + filename);
        if (file.exists()) {
            st = new SearchTask(FilterFactory.getFilter(this.owner.searchType));
            this.monitor.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            st.loadFile(file, this.monitor, this.owner.viewPanel.getApp().getAppMode());
            // Cancelling is turned off once loading returns, before the result-update phase
            // begins.
            this.dlg.disableCancelBtn();
            this.monitor.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        this.monitor.setDone();
    }

    private final FileDialog dialog;
    private final SearchProgressModel monitor;
    private final ProgressDlg dlg;
}
