package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Exports the selected multiplex groups in the background. Failures are reported to the user in a
 * dialog.
 */
class MuxTaqManManager$3 extends Thread {
    private final ExportDlg aTaqManExportDlg;
    private final ProgressBarModel aPrgBarModel;
    private final List aSelGroupList;
    private final MuxTaqManManager manager;

    MuxTaqManManager$3(MuxTaqManManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
        this.manager = manager;
        aTaqManExportDlg = dlg;
        aPrgBarModel = model;
        aSelGroupList = list;
    }

    public void run() {
        try {
            ExportInfo exportInfo = aTaqManExportDlg.getExportInfo();
            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelGroupList);
        } catch (Exception e1) {
            // The progress display ends before the modal error dialog appears.
            aPrgBarModel.setDone();
            // Show notification to user
            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            aPrgBarModel.setDone();
            e1.printStackTrace();
            // Skips the trailing setDone, which belongs to the success path.
            return;
        }
        aPrgBarModel.setDone();
    }
}
