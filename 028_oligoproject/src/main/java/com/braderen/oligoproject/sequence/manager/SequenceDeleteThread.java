/*
 * Deletes a set of sequences on a background thread, one at a time, advancing a TaskMonitor as it
 * goes. Each SeqInfo is paired in order with a table row object. For each pair it starts a
 * SequenceRemovalThread, ticks the monitor while that thread runs, and waits for it to end. It
 * then drops the matching rows from the panel's sequence table data and removes one row-number
 * entry per row removed. The loop stops early once the monitor is interrupted, and afterwards the
 * monitor is marked done and the cursor reset.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.TaskMonitor;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.gui.ColumnIndex;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class SequenceDeleteThread
extends Thread {
    final SequenceManagerPanel panel;
    /**
     * Parallel to rows: the n-th SeqInfo belongs to the n-th row object, and the loop advances
     * both iterators together.
     */
    private final List sequences;
    private final Vector rows;
    private final TaskMonitor monitor;

    SequenceDeleteThread(SequenceManagerPanel jPanel, List seqList, Vector vctr, TaskMonitor taskMonitor) {
        this.panel = jPanel;
        this.sequences = seqList;
        this.rows = vctr;
        this.monitor = taskMonitor;
    }

    @Override
    public void run() {
        try {
            Vector tmpDataVctr = ((PDefaultTableModel)this.panel.sequenceTableModel).getDataVector();
            Iterator seqIterator = this.sequences.iterator();
            Iterator rowIteraror = this.rows.iterator();
            Vector seqDataVctr = this.panel.rowNumberModel.getDataVector();
            // Only the row iterator is checked, so sequences must hold at least as many entries as
            // rows.
            while (rowIteraror.hasNext() && !this.monitor.isIntrupted()) {
                SeqInfo seqInfo = (SeqInfo)seqIterator.next();
                int stepSize = OligoApp.itsSeqModule.getStepCount(seqInfo.getId());
                int delSeqId = seqInfo.getId();
                // Resets the renderer's remembered open sequence to 0 when it is the one being
                // deleted.
                if (ADMSeqCellRenderer.itsLastOpenedSeq == delSeqId) {
                    ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                }
                Thread seqDelThread = new SequenceRemovalThread(this, seqInfo);
                seqDelThread.start();
                // advance the progress while the removal is still running
                for (int i = 0; i < stepSize && seqDelThread.isAlive(); ++i) {
                    // Each tick waits 15 ms, so a sequence with 40 steps reports at most 40 units
                    // over about 600 ms, fewer if removal finishes sooner.
                    SequenceDeleteThread.sleep(15L);
                    this.monitor.updateCurrentValue(1);
                }
                seqDelThread.join();
                // The scan runs over a copy, so removing elements from tmpDataVctr does not shift
                // the indices being read.
                Vector tmpVctr = new Vector(tmpDataVctr);
                int delTmpseqId = seqInfo.getParentId();
                // When a sequence is its own parent, every table row with the same SEQ_ID is
                // removed, together with one row-number entry each.
                if (delSeqId == delTmpseqId) {
                    for (int j = 0; j < tmpVctr.size(); ++j) {
                        Object seqId = ((Vector)tmpVctr.get(j)).get(ColumnIndex.SEQ_ID);
                        int tmpSeqId = (Integer)seqId;
                        if (tmpSeqId != delSeqId || !tmpDataVctr.contains(tmpVctr.get(j))) continue;
                        seqDataVctr.remove(seqDataVctr.size() - 1);
                        tmpDataVctr.removeElement(tmpVctr.get(j));
                    }
                }
                Object object = rowIteraror.next();
                // A row already removed by the parent pass has no row-number entry left to drop.
                if (tmpDataVctr.contains(object)) {
                    seqDataVctr.remove(seqDataVctr.size() - 1);
                }
                tmpDataVctr.remove(object);
                this.monitor.updateCurrentValue(1);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.monitor.setDone();
        // Cursor type 0 is Cursor.DEFAULT_CURSOR.
        this.panel.mainFrame.setCursor(new Cursor(0));
    }
}
