package com.braderen.mlpa.gui;

import java.util.Comparator;
import java.util.Vector;

/** Mutation Vector Comparator2 compares position index of one vector with the another vector position index.
    It returns -1, 0 or +1 depending on position index less than, equal to, or greater than
    another position index.
*/
public class MutationVectorComparator2 implements Comparator
{
    final MLPAMutationAddDlg dialog;

    public MutationVectorComparator2(MLPAMutationAddDlg mlpamutationadddlg_1)
    {
        dialog = mlpamutationadddlg_1;
    }

    /**
     * Elements must be Vectors holding an Integer at index 1. Example: 12 against 3 gives 1, and
     * equal positions give 0.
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
