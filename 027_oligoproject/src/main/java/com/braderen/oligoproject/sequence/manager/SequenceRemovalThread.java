/*
 * Deletes one sequence from the shared sequence module in its own thread, so SequenceDeleteThread
 * can tick progress while it waits for this thread to finish.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.app.AbstractOligoApplication;

class SequenceRemovalThread
        extends Thread {
    final SequenceDeleteThread owner;

    SequenceRemovalThread(SequenceDeleteThread owner, SelectedSeqInfo assignedSequence) {
        this.owner = owner;
        this.sequence = assignedSequence;
    }

    public void run() {
        AbstractOligoApplication.itsSeqModule.deleteSequence(this.sequence.getSeqNo());
    }

    private final SelectedSeqInfo sequence;
}
