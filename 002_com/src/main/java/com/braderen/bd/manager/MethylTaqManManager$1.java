package com.braderen.bd.manager;

import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the MethylTaqMan export in the background. It also passes the dialog's sequence export
 * parameters on to the manager.
 */
class MethylTaqManManager$1 extends Thread {
    private final ExportDlg aMethylTaqManExportDlg;
    private final ProgressBarModel aPrgBarModel;
    private final List aSelSeqList;
    private final MethylTaqManManager manager;

    MethylTaqManManager$1(MethylTaqManManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
        this.manager = manager;
        aMethylTaqManExportDlg = dlg;
        aPrgBarModel = model;
        aSelSeqList = list;
    }

    public void run() {
        try {
            ExportInfo exportInfo = aMethylTaqManExportDlg.getExportInfo();
            SequenceExportParameters seqParams = aMethylTaqManExportDlg.getSeqParams();
            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList, seqParams);
        } catch (Exception e1) {
            // Progress is finished before the modal error dialog blocks this thread.
            aPrgBarModel.setDone();
            // Show notification to user
            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            aPrgBarModel.setDone();
            e1.printStackTrace();
            // The early return leaves the final setDone to the success path.
            return;
        }
        aPrgBarModel.setDone();
    }
}
