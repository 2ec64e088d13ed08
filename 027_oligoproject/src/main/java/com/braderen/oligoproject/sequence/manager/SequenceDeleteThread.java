/*
 * Deletes the selected sequences one by one on a background thread, removing their table rows and
 * keeping the row-number vector the same length as the data. Each pass pairs the next sequence
 * with the next selected row, starts a SequenceRemovalThread for it and ticks progress while that
 * thread runs. The loop stops early once progress is interrupted.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class SequenceDeleteThread
        extends Thread {
    final SequenceManager owner;

    SequenceDeleteThread(SequenceManager owner, List sequenceList, Vector selectedRows, SearchProgressModel monitor) {
        this.owner = owner;
        this.sequences = sequenceList;
        this.selectedRows = selectedRows;
        this.progress = monitor;
    }

    public void run() {
        try {
            final Vector data = (Vector) ((PDefaultTableModel) this.owner.tableModel).getDataVector();
            Iterator seq = this.sequences.iterator();

            Iterator row = this.selectedRows.iterator();

            Vector rowNumbers = (Vector) this.owner.rowNumberModel.getDataVector();
            // Both iterators advance together, so the sequence list must hold at least as many
            // entries as there are selected rows, in the same order.
            while ((row.hasNext()) && (!this.progress.isIntrupted())) {
                SelectedSeqInfo assignedSequence = (SelectedSeqInfo) seq.next();
                int sequenceLength = AbstractOligoApplication.itsSeqModule.getSequenceLength(assignedSequence.getSeqNo());
                int assignedSequenceNbr = assignedSequence.getSeqNo();
                // A deleted sequence must not stay recorded as the renderer's last opened
                // sequence, and 0 clears it.
                if (ADMSeqCellRenderer.itsLastOpenedSeq == assignedSequenceNbr)
                    ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                Thread deleteThread = new SequenceRemovalThread(this, assignedSequence);
                deleteThread.start();

                //2, 从dataVector, rowNumberModel的datavector里面删除相关条目
                for (int i = 0; (i < sequenceLength) && (deleteThread.isAlive()); i++) {
                    // One tick every 15 ms, at most one per base. For example, a removal that ends
                    // after about 45 ms gives about 3 ticks.
                    Thread.sleep(15L);
                    this.progress.updateCurrentValue(1);
                }
                deleteThread.join();

                // The loop walks a copy, so removing rows from data does not shift the indexes
                // being walked.
                Vector tmpData = new Vector(data);
                // A sequence whose number equals its group number also takes every row that
                // carries its number. Each removed row drops the last row number.
                if (assignedSequenceNbr == assignedSequence.getGroupNumber()) {
                    for (int i = 0; i < tmpData.size(); i++) {
                        if ((((Integer) ((Vector) tmpData.get(i)).get(TableColumns.SEQ_NUMBER)).intValue() == assignedSequenceNbr) &&
                                (data.contains(tmpData.get(i)))) {
                            rowNumbers.remove(rowNumbers.size() - 1);
                            data.removeElement(tmpData.get(i));
                        }
                    }
                }
                Object o = row.next();
                // Only a row that is still present drops a row number, so a row already removed
                // above is not counted twice.
                if (data.contains(o)) {
                    rowNumbers.remove(rowNumbers.size() - 1);

                }
                data.remove(o);
                this.progress.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progress.setDone();
        this.owner.viewPanel.setCursor(new Cursor(0));
    }

    private final Vector selectedRows;
    private final List sequences;
    private final SearchProgressModel progress;
}
