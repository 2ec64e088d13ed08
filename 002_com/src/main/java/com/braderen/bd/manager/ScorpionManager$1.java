package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the Scorpion export on a worker thread so the progress bar stays responsive during the
 * export.
 */
class ScorpionManager$1 extends Thread {
    private final ExportDlg aScorpionExportDlg;
    private final ProgressBarModel aPrgBarModel;
    private final List aSelSeqList;
    private final ScorpionManager manager;

    ScorpionManager$1(ScorpionManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
        this.manager = manager;
        aScorpionExportDlg = dlg;
        aPrgBarModel = model;
        aSelSeqList = list;
    }

    public void run() {
        try {
            ExportInfo exportInfo = aScorpionExportDlg.getExportInfo();
            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
        } catch (Exception e1) {
            // Progress is ended before the modal error dialog blocks this worker thread.
            aPrgBarModel.setDone();
            // Show notification to user
            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            aPrgBarModel.setDone();
            e1.printStackTrace();
            // The early return leaves the last setDone to successful runs.
            return;
        }
        aPrgBarModel.setDone();
    }
}
