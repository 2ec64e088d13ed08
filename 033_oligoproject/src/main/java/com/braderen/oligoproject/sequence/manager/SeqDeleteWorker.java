/*
 * Deletes a batch of sequences on a background thread while driving a progress dialog and
 * shrinking the sequence table and its row-number table to match. For each sequence it starts a
 * SeqDeleteTask, ticks progress about once per marker while that task runs, joins it, then removes
 * the sequence's row and, for a parent sequence, its child rows. The seqInfos list and rowVectors
 * vector are walked in step, so entry i of each must describe the same sequence. The dialog is
 * marked done and the cursor reset after the loop, even when an exception ended it.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.ProgressTracker;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.app.PApplication;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class SeqDeleteWorker extends Thread {
   private final ProgressTracker progressDialog;
   private final List seqInfos;
   private final Vector rowVectors;
   final SequenceManager owner;

   SeqDeleteWorker(SequenceManager owner1, ProgressTracker dialog, List list, Vector vector) {
      this.owner = owner1;
      this.progressDialog = dialog;
      this.seqInfos = list;
      this.rowVectors = vector;
   }

   @Override
   public void run() {
      try {
         this.progressDialog.setMessage(MSGBundle.getValue("DELETING_SEQ"));
         Vector vector = ((PDefaultTableModel)this.owner.tableModel).getDataVector();
         Iterator iterator = this.seqInfos.iterator();
         Iterator iterator1 = this.rowVectors.iterator();
         Vector vector2 = this.owner.rowNumberModel.getDataVector();

         // An interruption from the dialog stops the batch between sequences; rows already removed
         // stay removed.
         while(iterator1.hasNext() && !this.progressDialog.isIntrupted()) {
            SeqInfo seqInfo = (SeqInfo)iterator.next();
            int noOfMarkers = PApplication.itsSeqModule.getMarkerCount(seqInfo.getSeqNo());
            int seqNo = seqInfo.getSeqNo();
            if (ADMSeqCellRenderer.itsLastOpenedSeq == seqNo) {
               ADMSeqCellRenderer.itsLastOpenedSeq = 0;
            }

            Thread deleteThread = new SeqDeleteTask(this,seqInfo);
            deleteThread.start();
            int count = 0;

            // Each tick sleeps 15 ms, so progress advances at most noOfMarkers steps and stops
            // early once the task finishes; for example, 40 markers give up to 40 ticks, about 600
            // ms.
            while(count < noOfMarkers && deleteThread.isAlive()) {
               Thread.sleep(15L);
               this.progressDialog.updateCurrentValue(1);
               ++count;
            }

            deleteThread.join();
            // The copy is what the loop walks, because matching rows are removed from the live
            // vector inside it.
            Vector v = new Vector(vector);
            int deletedSeq;
            // A parent sequence also takes the rows of its child sequences with it.
            if (seqNo == seqInfo.getParentSeqNo()) {
               for(deletedSeq = 0; deletedSeq < v.size(); ++deletedSeq) {
                  if ((Integer)((Vector)v.get(deletedSeq)).get(ColumnIndexes.PARENT_SEQ_COLUMN) == seqNo && vector.contains(v.get(deletedSeq))) {
                     // Every removed table row also drops the last row-number row, so both tables
                     // keep the same length.
                     vector2.remove(vector2.size() - 1);
                     vector.removeElement(v.get(deletedSeq));
                  }
               }
            }

            Object vec = iterator1.next();
            if (vector.contains(vec)) {
               vector2.remove(vector2.size() - 1);
            }

            vector.remove(vec);
            this.progressDialog.updateCurrentValue(1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.progressDialog.setDone();
      this.owner.topFrame.setCursor(new Cursor(0));
   }
}
