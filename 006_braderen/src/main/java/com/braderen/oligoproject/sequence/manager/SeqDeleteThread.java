/*
 * Deletes the selected sequences off the event thread and keeps the sequence table and its
 * row-number column in step. For each pair of selection record and table row, a SeqDeleteWorker
 * does the database delete while this thread ticks the shared progress model. The row is then
 * removed from both table data vectors, and for a parent sequence its child rows go too. Records
 * and rows are read in the same order, so they must be aligned one to one. Progress is marked done
 * and the cursor reset even when a delete throws.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class SeqDeleteThread extends Thread
{
    private final Vector rows;
    private final List records;
    private final SearchProgressModel progress;
    final SequenceManager owner;

    SeqDeleteThread(SequenceManager seqmanager, List list, SearchProgressModel progresscounter, Vector vector)
    {
    	owner = seqmanager;
        records = list;
        progress = progresscounter;
        rows = vector;
    }

    public void run()
    {
        try
        {
            // Picks the singular or plural message by how many records are to be deleted.
            if(records.size() == 1)
                progress.setMessage(MSGBundle.getValue("DELETING_SEQ_1"));
            else
                progress.setMessage(MSGBundle.getValue("DELETING_SEQ_2"));
            Vector vector = ((PDefaultTableModel)owner.seqTableModel).getDataVector();
            Iterator iterator = records.iterator();
            Iterator iterator1 = rows.iterator();
            Vector vector1 = owner.rowNumberModel.getDataVector();
            // The loop is driven by rows, and records is advanced alongside it, one element per
            // pass.
            while(iterator1.hasNext()) 
            {
                // Cancellation is checked only between sequences, so a delete that has started
                // always runs to its end.
                if(progress.isIntrupted())
                    break;
                SelectedSeqInfo seqinfo = (SelectedSeqInfo)iterator.next();
                int i = PApplication.itsSeqModule.countDeleteSteps(seqinfo.getSeqNo());
                int j = seqinfo.getSeqNo();
                // Clears the renderer's remembered sequence so it no longer points at a deleted
                // one.
                if(ADMSeqCellRenderer.itsLastOpenedSeq == j)
                    ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                Thread thread = new SeqDeleteWorker(this, seqinfo);
                thread.start();
                // Progress advances one step per 15 ms, up to the step count reported for this
                // sequence, and stops early once the worker ends; for example, 40 steps with a
                // worker done after 300 ms give about 20 ticks.
                for(int k = 0; k < i && thread.isAlive(); k++)
                {
                    sleep(15L);
                    progress.updateCurrentValue(1);
                }

                // Waits for the database delete to finish before any table row is touched.
                thread.join();
                // A snapshot copy, so rows can be removed from vector while this scan runs.
                Vector vector2 = new Vector(vector);
                // a parent sequence also takes the rows of its child sequences
                if(j == seqinfo.getMSeqNo())
                {
                    for(int l = 0; l < vector2.size(); l++)
                        if(((Integer)((Vector)vector2.get(l)).get(GUIConstants.PARENT_SEQ_COL)).intValue() == j && vector.contains(vector2.get(l)))
                        {
                            // One row-number entry is dropped per removed row, always from the
                            // end, so the numbering column shrinks with the table.
                            vector1.remove(vector1.size() - 1);
                            vector.removeElement(vector2.get(l));
                        }

                }
                Object obj = iterator1.next();
                // The row may already be gone because it was removed as a child above; in that
                // case the row-number column is not shortened again.
                if(vector.contains(obj) && vector1.size() != 0)
                    vector1.remove(vector1.size() - 1);
                vector.remove(obj);
                // One extra tick counts the table update for this sequence.
                progress.updateCurrentValue(1);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        progress.setDone();
        owner.frame.setCursor(new Cursor(0));
    }

}
