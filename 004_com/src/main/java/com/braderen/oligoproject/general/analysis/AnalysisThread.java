/*
 * Worker started by runWithProgress that validates the frame's selected sequences, builds the
 * owner's ReportPrinter and prepares it. It reports completion through the ProgressState it shares
 * with the progress dialog.
 */
package com.braderen.oligoproject.general.analysis;

import com.braderen.common.general.data.ProgressState;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.print.report.ReportPrinter;

import javax.swing.JOptionPane;

class AnalysisThread extends Thread {
    private final String     viewMode;

    final AbstractAnalysis owner;

    private final ProgressState      progressState;

    AnalysisThread(AbstractAnalysis primerAnalysis, String viewMode2,
            ProgressState progressState) {
        owner = primerAnalysis;
        viewMode = viewMode2;
        this.progressState = progressState;

    }

    @Override
    public void run() {

        try {
            owner.validateSequences(owner.frame.getSelectedSeqInfo(), viewMode, progressState);
            owner.printer = new ReportPrinter(owner.report,owner.frame);
            owner.printer.prepare(progressState);
        } catch (Exception e) {
            // Any failure marks progress done, shows the exception message in an error dialog and
            // returns without the final update.
            progressState.setDone();
            JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(),
                    AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progressState.setDone();
            e.printStackTrace();
            return;
        }
        // An interrupted state skips the final update and setDone.
        if (!progressState.isIntrupted()) {
            progressState
                    .updateCurrentValue(30);
            progressState.setDone();
        }
    }
}
