/*
 * Runs the database delete of one sequence on its own thread, so SeqDeleteThread can advance
 * progress while waiting and then join it.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.app.PApplication;

class SeqDeleteWorker extends Thread
{
    private final SelectedSeqInfo seqInfo;
    final SeqDeleteThread deleteThread;

    SeqDeleteWorker(SeqDeleteThread seqdeletethread, SelectedSeqInfo seqinfo)
    {
    	deleteThread = seqdeletethread;
        seqInfo = seqinfo;
    }

    public void run()
    {
        PApplication.itsSeqModule.deleteSeq(seqInfo.getSeqNo());
    }
}
