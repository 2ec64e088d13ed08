/*
 * Handles the select-for-analysis checkbox of the evaluate-and-multiplex dialog. For the selected
 * table row it writes a new marker into column 0, then updates the dialog's property list with an
 * analysis status and the selected flag. When multiplex results exist, the user must first confirm
 * a reset. On yes, the multiplex statuses are reset, the multiplex column is refreshed and the
 * multiplex view is cleared; on any other answer the checkbox is flipped back.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

class PrimerEvalSelectAnalysisListener implements ActionListener {

    final PrimerEvaluateAndMuxDlg dialog;

    PrimerEvalSelectAnalysisListener(PrimerEvaluateAndMuxDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int selectedRow_PrimerEvalTable = -1;
        int analyisStatusValue_PrimerEvalTable;
        int analysisColIndex_PrimerEvalTable;
        boolean isMuxPresent = false;
        // Starts at 0, which equals JOptionPane.YES_OPTION, so when no multiplex results exist the
        // change goes ahead without a prompt.
        int yesNo = 0;
        if (e.getSource() instanceof JCheckBox) {
            selectedRow_PrimerEvalTable = dialog.itsEvalInputAndStatusPanel.getSeletedRow();
            // With no selected row (-1), the click leaves the table and property list untouched.
            if (selectedRow_PrimerEvalTable != -1) {
                analysisColIndex_PrimerEvalTable = dialog.itsEvalInputAndStatusPanel.getAnalysisColIndex();
                // Read before any write, so the status reflects the row as it stood when the box
                // was clicked.
                analyisStatusValue_PrimerEvalTable = ((Integer) dialog.itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow_PrimerEvalTable, analysisColIndex_PrimerEvalTable)).intValue();
                if (dialog.itsSelectForAnalysisCheckBox.isSelected()) {
                    isMuxPresent = dialog.isMultiplexResultsPresent();
                    if (isMuxPresent) {
                        yesNo =
                                JOptionPane.showConfirmDialog(dialog, MSGBundle.getValue("RESET_WARNING_MSG"),
                                PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
                    }
                    // No, or closing the prompt, restores the previous tick; setSelected fires no
                    // action event, so this does not re-enter the listener.
                    if (yesNo != JOptionPane.YES_OPTION) {
                        dialog.itsSelectForAnalysisCheckBox.setSelected(!dialog.itsSelectForAnalysisCheckBox.isSelected());
                    } else {
                        // Skipped when column 0 already holds 4, so repeating the tick does not
                        // push the same property updates twice.
                        if (!dialog.itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow_PrimerEvalTable, 0).equals(new Integer(4))) {
                            dialog.itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(4), selectedRow_PrimerEvalTable, 0);

                            // A value of 2 in the analysis column is passed on as status 1, and
                            // any other value as status 3.
                            if (analyisStatusValue_PrimerEvalTable == 2) {
                                dialog.updatePropsListForAnalysisStatus(dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
                            } else {
                                dialog.updatePropsListForAnalysisStatus(dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 3);
                            }
                            dialog.updatePropsListForSelectedForAnalysisStatus(dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), true);
                        }
                        // The multiplex reset runs even when the row was already marked, because
                        // the user has agreed to discard those results.
                        if (isMuxPresent) {
                            dialog.resetMuxStatusInPropsList();
                            dialog.updateStatusForCol(dialog.itsMuxColIndex);
                            dialog.itsOligoMultiplexViewPanel.clearTableData();
                        }
                    }
                } else {
                    isMuxPresent = dialog.isMultiplexResultsPresent();
                    if (isMuxPresent) {
                        yesNo =
                                JOptionPane.showConfirmDialog(dialog, MSGBundle.getValue("RESET_WARNING_MSG"),
                                PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
                    }
                    if (yesNo != JOptionPane.YES_OPTION) {
                        dialog.itsSelectForAnalysisCheckBox.setSelected(!dialog.itsSelectForAnalysisCheckBox.isSelected());
                    } else {
                        if (dialog.itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow_PrimerEvalTable, 0).equals(new Integer(4))) {
                            // Unticking acts only on a row marked 4: the marker becomes 5,
                            // analysis status 2 is stored and the selected flag is cleared.
                            dialog.itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(5), selectedRow_PrimerEvalTable, 0);
                            dialog.updatePropsListForAnalysisStatus(dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
                            dialog.updatePropsListForSelectedForAnalysisStatus(dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), false);
                        }
                        // As in the ticked branch, a confirmed reset clears multiplex state
                        // whether or not the row changed.
                        if (isMuxPresent) {
                            dialog.resetMuxStatusInPropsList();
                            dialog.updateStatusForCol(dialog.itsMuxColIndex);
                            dialog.itsOligoMultiplexViewPanel.clearTableData();
                        }
                    }
                }
            }
        }
    }
}
