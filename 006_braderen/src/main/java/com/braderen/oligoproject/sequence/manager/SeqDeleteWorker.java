package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.AppConstants;

class SeqDeleteWorker extends Thread
{
    private final SeqInfo seqInfo;
    final SeqDeleteThread deleteThread;

    SeqDeleteWorker(SeqDeleteThread seqdeletethread, SeqInfo seqinfo)
    {
    	deleteThread = seqdeletethread;
        seqInfo = seqinfo;
    }

    /**
     * Runs the actual delete on its own thread so the caller can animate progress while waiting.
     */
    public void run()
    {
        AppConstants.itsSeqModule.deleteSeq(seqInfo.getSeqNo());
    }
}
