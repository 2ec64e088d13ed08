/*
 * Refreshes the result view of the evaluate-and-multiplex dialog when the selection in the
 * evaluation input table changes. It passes the selected row, with its sequence and feature
 * numbers, to the display that matches the open tab.
 */
package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PrimerEvalSelectionListener implements ListSelectionListener {

    final PrimerEvaluateAndMuxDlg dialog;

    PrimerEvalSelectionListener(PrimerEvaluateAndMuxDlg adaptee) {
        dialog = adaptee;
    }

    /**
     * valueChanged methods is to show the Evaluation results of the selected
     * row on TabbedPane
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still being adjusted, so results are
        // redrawn once per settled selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        int selectedRow_PrimerEvalTable = dialog.itsEvalInputAndStatusPanel.getSeletedRow();
        int selectedRow_seqNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
        int selectedRow_featureNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
        // Tab 0 shows evaluation results and tab 1 multiplex results; any other tab leaves the
        // view alone.
        if (dialog.itsTabbedPane.getSelectedIndex() == 0) {
            dialog.showEvaluateResultsPerSeq(selectedRow_PrimerEvalTable, selectedRow_seqNo, selectedRow_featureNo);
        } else if (dialog.itsTabbedPane.getSelectedIndex() == 1) {
            dialog.showMuxResultsPerSeq(selectedRow_PrimerEvalTable, selectedRow_seqNo, selectedRow_featureNo);
        }
    }
}
