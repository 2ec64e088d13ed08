/*
 * Orders rows of an MLPAGroupSeqPanel table, each row a Vector, by the column held in the panel's
 * itsColumnToSort. The direction comes from the panel's flag for that column, which the panel's
 * mouse listener flips on each header click. Column 2 is compared as integers; the other columns
 * are compared by their toString text.
 */
package com.braderen.mlpa.gui;

import java.util.Comparator;
import java.util.Vector;

public class GroupSeqPanelComparator
        implements Comparator
{

    final MLPAGroupSeqPanel panel;

    public GroupSeqPanelComparator(MLPAGroupSeqPanel paramStr)
    {
        panel = paramStr;
    }

    public int compare( Object obj1, Object obj2 )
    {
        Vector <Object> v1 = (Vector<Object>) obj1;
        Vector <Object> v2 = (Vector<Object>) obj2;
        Object object1 = v1.get( panel.itsColumnToSort );
        Object object2 = v2.get( panel.itsColumnToSort );

        // A column without its own direction flag is sorted ascending.
        boolean order = true;

        switch ( panel.itsColumnToSort )
        {
            case 0:
                order = panel.isUpAccNo;
                break;
            case 1:
                order = panel.isUpStatus;
                break;
            case 2:
                order = panel.isUpSeqCount;
                break;
        }

        if ( panel.itsColumnToSort == 2 )
        {
            // Cells in column 2 must be Integer. For example, 3 against 5 gives -1 when ascending
            // and 1 when descending.
            int i1 = ( ( Integer ) object1 ).intValue();
            int i2 = ( ( Integer ) object2 ).intValue();
            if ( order )
            {
                if ( i1 == i2 ) return 0;
                if ( i1 > i2 ) return 1;
                return -1;
            }
            else
            {
                if ( i1 == i2 ) return 0;
                if ( i1 > i2 ) return -1;
                return 1;
            }
        }
        else
        {
            if ( order )
            {
                // Text order is lexicographic, so "10" sorts before "9".
                return object1.toString().compareTo( object2.toString() );
            }
            else
            {
                return object2.toString().compareTo( object1.toString() );
            }
        }
    }
}
