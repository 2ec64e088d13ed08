package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the beacon export off the calling thread so the progress bar can update while it works. The
 * progress model is marked done on both the success and the failure path.
 */
class BeaconManager$1 extends Thread {
    private final ExportDlg aBeaconExportDlg;
    private final ProgressBarModel aPrgBarModel;
    private final List aSelSeqList;
    private final BeaconManager manager;

    BeaconManager$1(BeaconManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
        this.manager = manager;
        aBeaconExportDlg = dlg;
        aPrgBarModel = model;
        aSelSeqList = list;
    }

    public void run() {
        try {
            ExportInfo exportInfo = aBeaconExportDlg.getExportInfo();
            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
        } catch (Exception e1) {
            // Marks progress done before the modal error dialog, so the progress display is
            // released while the user reads the message.
            aPrgBarModel.setDone();
            // Show notification to user
            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            aPrgBarModel.setDone();
            e1.printStackTrace();
            // Returns early so setDone below runs only on the success path.
            return;
        }
        aPrgBarModel.setDone();
    }
}
