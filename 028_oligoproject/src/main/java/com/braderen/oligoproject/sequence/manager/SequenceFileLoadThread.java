/*
 * Loads every file selected in a PFileChooser on a background thread. It stores the chooser's
 * current directory on the panel and builds a SequenceLoader for the panel's filterType. It then
 * calls loadFiles, which, unlike the chooser loader that uses loadFilesInMode, is given no
 * application mode. Afterwards it disables the progress dialog's cancel button, shows the
 * result-update message and marks the monitor done.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.TaskMonitor;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.loader.SequenceLoader;
import com.braderen.oligoproject.sequence.validation.FilterFactory;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;

class SequenceFileLoadThread
extends Thread {
    final SequenceManagerPanel panel;
    private final PFileChooser chooser;
    private final TaskMonitor monitor;
    private final ProgressDlg progressDialog;

    SequenceFileLoadThread(SequenceManagerPanel jPanel, PFileChooser pFileChooser, TaskMonitor taskMonitor, ProgressDlg progressDlg) {
        this.panel = jPanel;
        this.chooser = pFileChooser;
        this.monitor = taskMonitor;
        this.progressDialog = progressDlg;
    }

    @Override
    public void run() {
        // The directory is saved before loading, even when no files are selected.
        this.panel.lastDirectory = this.chooser.getCurrentDirectory().getAbsolutePath();
        File[] files = this.chooser.getSelectedFiles();
        if (files.length >= 0) {
            SequenceLoader seqLoader = new SequenceLoader(FilterFactory.getFilter(this.panel.filterType));
            this.monitor.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            // The loader reports progress and messages through the same monitor the caller
            // watches.
            seqLoader.loadFiles(files, this.monitor);
            this.progressDialog.disableCancelBtn();
            this.monitor.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        this.monitor.setDone();
    }
}
