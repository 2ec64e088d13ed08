/*
 * Loads one sequence file chosen in an AWT FileDialog on a background thread. It stores the
 * dialog's directory on the panel and joins it with the chosen name. Only if that file exists does
 * it load it through a SequenceLoader built for the panel's filterType, in the app's current mode.
 * After the load it disables the cancel button and switches the message. The monitor is marked
 * done whether or not anything was loaded.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.TaskMonitor;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.loader.SequenceLoader;
import com.braderen.oligoproject.sequence.validation.FilterFactory;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.FileDialog;
import java.io.File;

class SequenceDialogLoadThread
extends Thread {
    final SequenceManagerPanel panel;
    private final FileDialog fileDialog;
    private final TaskMonitor monitor;
    private final ProgressDlg progressDialog;

    SequenceDialogLoadThread(SequenceManagerPanel jPanel, FileDialog sequenceDialog, TaskMonitor taskMonitor, ProgressDlg progressDlg) {
        this.panel = jPanel;
        this.fileDialog = sequenceDialog;
        this.monitor = taskMonitor;
        this.progressDialog = progressDlg;
    }

    @Override
    public void run() {
        this.panel.lastDirectory = this.fileDialog.getDirectory();
        String filename = this.fileDialog.getFile();
        // The directory and name are joined with no separator added. If no file was chosen,
        // getFile returns null and the path ends in "null".
        File actualFile = new File(String.valueOf(this.panel.lastDirectory) + filename);
        if (actualFile.exists()) {
            SequenceLoader seqLoader = new SequenceLoader(FilterFactory.getFilter(this.panel.filterType));
            this.monitor.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            seqLoader.loadFile(actualFile, this.monitor, this.panel.mainFrame.getApp().getAppMode());
            // The cancel button is disabled only after loadFile returns.
            this.progressDialog.disableCancelBtn();
            this.monitor.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
        }
        this.monitor.setDone();
    }
}
