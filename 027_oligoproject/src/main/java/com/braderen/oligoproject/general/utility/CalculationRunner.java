/*
 * Runs a genome probe search on a background thread. startCalculation creates a CalculationThread
 * in this runner's thread group, and that thread calls back runCalculation, which builds a
 * GenomeProbeSearchTask from the objects given to the constructor and runs it. All searches from
 * one runner share those objects, and each call starts a new thread without waiting for earlier
 * ones, so searches can overlap.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.genomeprobe.search.GenomeProbeSearchTask;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import javax.swing.table.TableModel;

//run a thread where whole calculation occurs
public class CalculationRunner
{
    private ThreadGroup threadGroup;
    private SearchProgressModel dataSet;
    private ReactionConditions reactionConditions;
    private TableModel tableModel;
    private BlastParameter blastParameter;
    private GenomeProbeParameters genomeProbeParameters;
    ReferenceQueue referenceQueue;

    public CalculationRunner(SearchProgressModel data, ReactionConditions reaConditions, TableModel table, GenomeProbeParameters parameters, BlastParameter blastParameters)
	{
	    dataSet = data;
	    reactionConditions = reaConditions;
        tableModel = table;
        genomeProbeParameters = parameters;
        blastParameter = blastParameters;
        // Threads started here, and threads they create without naming another group, belong to
        // this group, which getActiveThreadCount counts.
        threadGroup = new ThreadGroup("MAIN THREAD");
        referenceQueue = new ReferenceQueue();
	}

    public synchronized void startCalculation(NSequence inputSeq)
    {
        // synchronized covers only creating and starting the thread; the search runs on that
        // thread, so this returns at once.
        CalculationThread simThread = new CalculationThread(this, threadGroup, "CHILD THREAD", inputSeq);
        simThread.start();
    }

    public int getActiveThreadCount()
    {
        // ThreadGroup.activeCount is an estimate that includes subgroups; it falls as search
        // threads finish run.
        return threadGroup.activeCount();
    }

    protected void runCalculation(NSequence inputSeq)
    {
        // Runs on the CalculationThread; a fresh task is built for each call and is also handed
        // this runner.
        GenomeProbeSearchTask task = new GenomeProbeSearchTask(dataSet, reactionConditions, tableModel, genomeProbeParameters, blastParameter, this);
        // Once the task is unreachable after the search and the collector clears it, this weak
        // reference is enqueued on referenceQueue.
        WeakReference weakRef1 = new WeakReference(task, referenceQueue);
        task.startSearch(inputSeq);
        task = null;
    }
}
