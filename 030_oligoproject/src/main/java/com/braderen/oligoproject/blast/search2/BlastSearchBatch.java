/*
 * Runs one BLAST search per sequence in a batch and acts as the TaskManager of a TaskPool. runAll
 * queues a BlastSearchTask for each sequence info, starts the pool and blocks the calling thread,
 * polling until the pool stops. The pool takes tasks through nextTask and reports each one to
 * onTaskFinished. That method collects the results into the status table and stops the pool once
 * the finished count equals the sequence count. Afterwards the table selection saved at
 * construction is restored, and the log is shown if any messages were recorded.
 */
package com.braderen.oligoproject.blast.search2;

import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.general.concurrent.Task;
import com.braderen.common.general.concurrent.TaskManager;
import com.braderen.common.general.concurrent.TaskPool;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BlastSearchBatch implements TaskManager
{
    /**
     * seqInfos sets the number of tasks. sequences is the full record list given to every task.
     */
    private List seqInfos, sequences;
    private ProjectBlastParameter blastParam;
    private boolean active = true;
    private TaskPool taskPool;
    private PDefaultTableModel statusModel;
    /**
     * Maps a sequence mode id to a status-table row index, so that finished tasks update the right
     * row.
     */
    private Map seqIdMap;
    private final int MAX_THREADS = 5;
    private boolean started = false;
    private int finishedCount;
    private TopFrame frame;
    private int[] selectedRows;

    private LinkedList pendingTasks = new LinkedList();

    public BlastSearchBatch(TopFrame frame, PDefaultTableModel model, List seqInfos, List sequences, ProjectBlastParameter blastParam)
    {
        taskPool = new TaskPool(this, 10);
        this.frame = frame;

        buildIdMap(seqInfos);

        this.seqInfos = seqInfos;
        this.sequences = sequences;
        this.blastParam = blastParam;
        statusModel = model;

        //the table selection is saved here and restored in runAll() once all searches are finished
        selectedRows = this.frame.getSearchStatusTable().getSelectedRows();
    }

    public void runAll()
    {
        started = true;
        active = true;
        for(int i = 0 ; i < seqInfos.size() ; i++)
        {
            // Each task gets its own parameter instance, because every task calls setDataBase on
            // the parameter it holds.
            ProjectBlastParameter nextParam = new ProjectBlastParameter(blastParam);
            int seqId = ((SequenceInfo)seqInfos.get(i)).getSeqId();
            // The sequence id also serves as the database id. The task leaves that sequence out of
            // the database and uses it as the query.
            BlastSearchTask task = new BlastSearchTask(this, sequences, seqId, nextParam);
            pendingTasks.add(task);
        }
        taskPool.start();
        do
        {
            try
            {
                // Polls every 2000 ms. sleep is static and pauses the thread calling runAll.
                Thread.currentThread().sleep(2000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        while(taskPool.isRunning());

        //at this point we have all the blast searches finished
        for(int i = 0 ; i < selectedRows.length ; i++)
        {
            frame.getSearchStatusTable().addRowSelectionInterval(selectedRows[i], selectedRows[i]);
        }

        // Shows the log only when the shared message document holds text.
        if(PApplication.itsMessageDoc.getLength() != 0)
        {
            PApplication.itsViewLog.showLog(false);
        }
    }

    public int getMaxThreads()
    {
        return MAX_THREADS;
    }

    public boolean isStarted()
    {
        return started;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Synchronized to keep finishedCount consistent when callbacks run concurrently. Each call
     * first pulls the task's results into the table.
     */
    public synchronized void onTaskFinished(Task task)
    {
        BlastSearchTask bTask = (BlastSearchTask) task;
        bTask.collectResults();
        finishedCount++;
        if(finishedCount == getTaskCount())
        {
            stopIfIdle();
        }
    }

    /**
     * Clears active before stopping the pool, and does nothing if the pool has already stopped.
     */
    public void stopIfIdle()
    {
        if(taskPool.isRunning())
        {
            active = false;
            taskPool.stop();
        }
    }

    public int getTaskCount()
    {
        return seqInfos.size();
    }

    public int getFinishedCount()
    {
        return finishedCount;
    }

    public PDefaultTableModel getStatusModel()
    {
        return statusModel;
    }

    private void buildIdMap(List seqInfos)
    {
        seqIdMap = new HashMap();
        for(SequenceInfo info : (List<SequenceInfo>)seqInfos)
        {
            seqIdMap.put(info.getSeqModeId(), new Integer(info.getRowIndex()));
        }
    }

    public int getMappedId(int seq_mode_id)
    {
        // Calling intValue on a missing key's null value throws NullPointerException, so every id
        // reported by a task must be in the map.
        return ((Integer)seqIdMap.get(new Integer(seq_mode_id))).intValue();
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * An empty queue returns null and resets started to false.
     */
    public Task nextTask()
    {
        if(pendingTasks.size() > 0)
        {
            return (Task)pendingTasks.removeFirst();
        }
        started = false;
        return null;
    }
}
