/*
 * Orders OligoLocation objects by ascending start and, for equal starts, ascending end; for
 * example (5,10) sorts before (5,12). Any other element type fails with a ClassCastException.
 */
package com.braderen.oligoproject.fret.manager;

import com.braderen.common.oligo.data.OligoLocation;

import java.util.Comparator;

class OligoPositionComparator implements Comparator
{
    final FRETProbeAnalysisManager manager;

    OligoPositionComparator(FRETProbeAnalysisManager manager)
    {
        this.manager = manager;
    }

    public int compare(Object o1, Object o2)
    {
        OligoLocation left = (OligoLocation)o1;
        OligoLocation right = (OligoLocation)o2;

        if (left.start == right.start)
        {
            if (left.end == right.end)
                return 0;
            return left.end >= right.end ? 1 : -1;
        }
        return left.start >= right.start ? 1 : -1;
    }
}
