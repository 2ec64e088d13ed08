/*
 * Guards the primer columns of the evaluation input table. After a cell edit, it compares the new
 * value with the dialog's stored primer for that row. If the analysis status is non-zero and the
 * value differs, it shows a message and writes the stored primer back. Which columns hold the
 * primers depends on the dialog's search type.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PrimerEvalTableModelListener implements TableModelListener {

    final PrimerEvaluateAndMuxDlg dialog;

    PrimerEvalTableModelListener(PrimerEvaluateAndMuxDlg adaptee) {
        dialog = adaptee;
    }

    // Finds out the individual cell being modified and the new value
    @Override
    public void tableChanged(TableModelEvent e) {
        // The edited cell's row also indexes the sense and antisense lists, so those lists must
        // stay in table-row order.
        int row = e.getFirstRow();
        int column = e.getColumn();
        PDefaultTableModel model;
        int analysisStatus;
        Object sensePrimer = null;
        Object antiSensePrimer = null;
        model = (PDefaultTableModel) e.getSource();
        model.getColumnName(column);
        Object data = model.getValueAt(row, column);

        int seqNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
        int featureNo = dialog.itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
        // The status is looked up for the selected row's sequence and feature, not for the edited
        // row.
        analysisStatus = dialog.itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(seqNo,
                featureNo);
        dialog.itsEvalInputAndStatusPanel.getMuxStatusForSeqNo(seqNo, featureNo);

        if ((dialog.itsSensePrimerList != null) && (!dialog.itsSensePrimerList.isEmpty())) {
            sensePrimer = dialog.itsSensePrimerList.get(row);
        }
        if ((dialog.itsAntisensePrimerList != null) && (!dialog.itsAntisensePrimerList.isEmpty())) {
            antiSensePrimer = dialog.itsAntisensePrimerList.get(row);
        }
        // For "Primers" the sense and antisense primers sit in columns 1 and 2; for "Mutation
        // Flanking Primers" they sit one column to the right, in 2 and 3.
        if (dialog.itsSearchType.equals("Primers")) {
            // A status of 0 leaves the primer cells editable, and edits in any other column always
            // pass through.
            if (((column == 1) || (column == 2)) && (analysisStatus != 0)) {
                if (column == 1) {
                    // Returning on equal values also ends any nested event raised by the
                    // write-back below: if the model notifies listeners on setValueAt, the cell
                    // then equals the stored primer and the call returns.
                    if (sensePrimer.equals(data)) {
                        return;
                    } else {
                        JOptionPane.showMessageDialog(dialog,
                                "Hello dnt modify the table");
                        model.setValueAt(sensePrimer, row, column);
                        return;
                    }
                }
                if (column == 2) {
                    if (antiSensePrimer.equals(data)) {
                        return;
                    } else {
                        JOptionPane.showMessageDialog(dialog,
                                "Hello dnt modify the table");
                        model.setValueAt(antiSensePrimer, row, column);
                        return;
                    }
                }
            }
        } else if (dialog.itsSearchType.equals("Mutation Flanking Primers")) {
            // Same guard with the shifted columns: column 2 is checked against the sense primer
            // and column 3 against the antisense primer.
            if (((column == 2) || (column == 3)) && (analysisStatus != 0)) {
                if (column == 2) {
                    if (sensePrimer.equals(data)) {
                        return;
                    } else {
                        JOptionPane.showMessageDialog(dialog,
                                "Hello dnt modify the table");
                        model.setValueAt(sensePrimer, row, column);
                        return;
                    }
                }
                if (column == 3) {
                    if (antiSensePrimer.equals(data)) {
                        return;
                    } else {
                        JOptionPane.showMessageDialog(dialog,
                                "Hello dnt modify the table");
                        model.setValueAt(antiSensePrimer, row, column);
                        return;
                    }
                }
            }
        }
    }
}
