/*
 * Orders exon table rows, each a Vector, ascending by the Integer in element 1.
 */
package com.braderen.oligoproject.sequence.gui;

import java.util.Comparator;
import java.util.Vector;

public class ExonRowComparator implements Comparator
{
	final AddExonCombinationDlg dialog;

	public ExonRowComparator(AddExonCombinationDlg dialog)
	{
		this.dialog=dialog;
	}

    /**
     * A row holding 120 sorts after one holding 45 (returns 1), and equal values return 0. Element
     * 1 of each row must be a non-null Integer, or the cast or unboxing throws.
     */
    public int compare(Object ffisrt, Object second)
    {
        Vector first = (Vector) ffisrt;
        Vector sec  = (Vector) second;

        Integer firstInteger = (Integer)first.get(1);
        Integer secInteger= (Integer)sec.get(1);

        int f = firstInteger.intValue();
        int s = secInteger.intValue();


        if( f == s)
            return 0;
        if (f < s)
            return -1;
        else
            return 1;
    }


}
