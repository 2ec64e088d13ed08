/*
 * Redraws the result panel when the user changes tabs, so the newly shown tab reflects the row
 * already selected in the evaluation input table. It uses the same per-row display calls as the
 * table selection listener.
 */
package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrimerEvalTabChangeListener implements ChangeListener {

    final PrimerEvaluateAndMuxDlg dialog;

    public PrimerEvalTabChangeListener(PrimerEvaluateAndMuxDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        int selectedRow_PrimerEvalTable = dialog.itsEvalInputAndStatusPanel.getSeletedRow();
        int selectedRow_seqNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
        int selectedRow_featureNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
        if (dialog.itsTabbedPane.getSelectedIndex() == 0) {
            dialog.showEvaluateResultsPerSeq(selectedRow_PrimerEvalTable, selectedRow_seqNo, selectedRow_featureNo);
        }
        // Tab indices 0 and 1 cannot both match, so at most one display call runs; other tabs
        // trigger none.
        if (dialog.itsTabbedPane.getSelectedIndex() == 1) {
            dialog.showMuxResultsPerSeq(selectedRow_PrimerEvalTable, selectedRow_seqNo, selectedRow_featureNo);
        }
    }
}
