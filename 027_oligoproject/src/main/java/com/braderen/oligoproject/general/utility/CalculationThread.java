package com.braderen.oligoproject.general.utility;

import com.braderen.common.sequence.data.NSequence;

//for Running threads
class CalculationThread extends Thread
{
    //reference to the runner
    final CalculationRunner owner;
    private final NSequence sequence;
    //constructor sets the thread group and name, initalizes references
    CalculationThread(CalculationRunner cr, ThreadGroup tg, String name, NSequence seqData)
    {
        // Placed in the runner's group so activeCount includes it.
        super(tg, name);
        owner = cr;
        sequence = seqData;
    }
    //overriding run() in Thread
    public void run()
    {
        owner.runCalculation(sequence);
    }
}
