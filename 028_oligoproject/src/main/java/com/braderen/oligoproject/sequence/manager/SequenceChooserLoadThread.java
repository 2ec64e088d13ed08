/*
 * Loads the files picked in a PFileChooser on a background thread and reports progress through a
 * TaskMonitor and a ProgressDlg. It stores the chooser's directory on the panel and builds a
 * SequenceLoader with the filter for the panel's filterType. It then loads every selected file in
 * the application's current mode, disables the cancel button, switches the message and marks the
 * monitor done.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.TaskMonitor;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.loader.SequenceLoader;
import com.braderen.oligoproject.sequence.validation.FilterFactory;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;

class SequenceChooserLoadThread
extends Thread {
    final SequenceManagerPanel panel;
    private final PFileChooser chooser;
    private final TaskMonitor monitor;
    private final ProgressDlg progressDialog;

    SequenceChooserLoadThread(SequenceManagerPanel jPanel, PFileChooser pFileChooser, TaskMonitor taskMonitor, ProgressDlg progressDlg) {
        this.panel = jPanel;
        this.chooser = pFileChooser;
        this.monitor = taskMonitor;
        this.progressDialog = progressDlg;
    }

    @Override
    public void run() {
        // The directory is written to the shared panel field before loading starts, even if no
        // file was selected.
        this.panel.lastDirectory = this.chooser.getCurrentDirectory().getAbsolutePath();
        File[] files = this.chooser.getSelectedFiles();
        if (files.length >= 0) {
            SequenceLoader seqLoader = new SequenceLoader(FilterFactory.getFilter(this.panel.filterType));
            this.monitor.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            // The app mode is read from the panel's main frame at load time; loadFilesInMode
            // receives it along with the files and monitor.
            seqLoader.loadFilesInMode(files, this.monitor, this.panel.mainFrame.getApp().getAppMode());
            this.progressDialog.disableCancelBtn();
            this.monitor.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        this.monitor.setDone();
    }
}
