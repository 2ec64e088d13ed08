/*
 * Runs an export on its own thread. It reads the export settings from the dialog and passes them,
 * with the progress model and sequence list, to the results controller's exportRows. The progress
 * model is marked done whether exportRows returns or throws an Exception. On an Exception the
 * message is shown in an error dialog over the controller's top frame and the stack trace is
 * printed.
 */
package com.braderen.mlpa.results;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.mlpa.gui.MLPAExportDlg;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportData;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread
{
    final MLPAResultsController owner;
    private final SearchProgressModel progress;
    private final List seqInfos;
    private final boolean replaceExisting;
    private final MLPAExportDlg dialog;
    
    ExportThread(final MLPAResultsController owner, final MLPAExportDlg dialog, final SearchProgressModel progress, final List seqInfos, final boolean replaceExisting) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.progress = progress;
        this.seqInfos = seqInfos;
        this.replaceExisting = replaceExisting;
    }
    
    @Override
    public void run() {
        try {
            final ExportData exportInfo = this.dialog.getExportInfo();
            this.owner.exportRows(exportInfo, this.progress, this.seqInfos, this.replaceExisting);
        }
        catch (Exception ex) {
            this.progress.setDone();
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(this.owner.topFrame, ex.getLocalizedMessage(), PApplication.APP_TITLE, 0);
            this.progress.setDone();
            ex.printStackTrace();
            return;
        }
        this.progress.setDone();
    }
}
