/*
 * Extends OligoAnalyzer2 to search a suffix of a sequence for repeat runs and to report their
 * start positions in coordinates of the full sequence. Both methods copy the buffer from pos
 * onward and run the inherited forward or reverse search on that copy. They then shift each run's
 * start by pos and sort the list using RepeatRun's natural ordering.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeatRunFinder extends OligoAnalyzer2
{

    public RepeatRunFinder(ReactionConditions conditions)
    {
        super(conditions);
    }

    public List findRepeatRunsFrom(StringBuffer sb, int pos)
    {
        List newList = new ArrayList();
        // substring throws if pos is greater than the buffer length; pos 0 searches the whole
        // sequence.
        StringBuffer newSb = new StringBuffer(sb.substring(pos));
        List oldList = super.findRepeatRuns(new StringBuffer(newSb));
        ListIterator iter = oldList.listIterator();
        RepeatRun tmpRR;
        while(iter.hasNext())
        {
            tmpRR = (RepeatRun)iter.next();
            // Moves the start from suffix coordinates to full-sequence coordinates: with pos 10, a
            // run found at 3 becomes 13.
            tmpRR.setStartPos(tmpRR.getStartPos() + pos);
        }
        // Sorts the returned list in place, so RepeatRun must be Comparable.
        Collections.sort(oldList);
        return oldList;
    }

    public List findRepeatRunsTail(StringBuffer sb, int pos)
    {
        List newList = new ArrayList();
        StringBuffer newSb = new StringBuffer(sb.substring(pos));
        // Same as findRepeatRunsFrom, but uses the inherited reverse search.
        List oldList = super.findRepeatRunsReverse(new StringBuffer(newSb));
        ListIterator iter = oldList.listIterator();
        RepeatRun tmpRR;
        while(iter.hasNext())
        {
            tmpRR = (RepeatRun)iter.next();
            tmpRR.setStartPos(tmpRR.getStartPos() + pos);
        }
        Collections.sort(oldList);
        return oldList;
    }
}
