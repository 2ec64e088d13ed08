package com.braderen.mlpa.gui;

import java.util.Comparator;
import java.util.Vector;

/** Mutation Vector Comparator compares position index of one vector with the another vector position index.
    It returns -1, 0 or +1 depending on position index less than, equal to, or greater than
    another position index.
*/
public class MutationVectorComparator implements Comparator
{
    final MLPAMutationAddDlg dialog;

    public MutationVectorComparator(MLPAMutationAddDlg mlpamutationadddlg)
    {
        dialog = mlpamutationadddlg;
    }

    /**
     * Elements must be Vectors holding an Integer at index 1; anything else throws
     * ClassCastException. Example: positions 5 and 9 give -1, while 9 and 9 give 0.
     */
    public int compare(Object obj, Object obj1)
    {
        Vector vector = (Vector)obj;
        Vector vector1 = (Vector)obj1;
        int i = ((Integer)vector.get(1)).intValue();
        int j = ((Integer)vector1.get(1)).intValue();
        if(i == j)
            return 0;
        return i >= j ? 1 : -1;
    }
}
