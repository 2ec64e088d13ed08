/*
 * Runs on its own thread to delete one sequence and, only when that sequence's SNP status string
 * is non-empty, its stored features too; a SeqDeleteWorker starts each task and waits for it.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.dao.DataManager;

class SeqDeleteTask extends Thread {
   private final SeqInfo seqInfo;
   final SeqDeleteWorker owner;

   SeqDeleteTask(SeqDeleteWorker worker1, SeqInfo seqInfo1) {
      this.owner = worker1;
      this.seqInfo = seqInfo1;
   }

   @Override
   public void run() {
      PApplication.itsSeqModule.deleteSequence(this.seqInfo.getSeqNo());
      if (!this.seqInfo.getSnpStatus().equals("")) {
         DataManager.getFeatureDb().deleteSeqFeatures(this.seqInfo.getSeqNo());
      }

   }
}
