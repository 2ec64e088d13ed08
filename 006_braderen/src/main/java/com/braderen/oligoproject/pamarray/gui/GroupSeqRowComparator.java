/*
 * Orders table rows, each a Vector, by the column and direction flags held on the shared
 * PamArrayGroupSeqPanel, which GroupSeqMouseListener sets just before calling sort.
 */
package com.braderen.oligoproject.pamarray.gui;

import java.util.Comparator;
import java.util.Vector;

public class GroupSeqRowComparator implements Comparator {
    final PamArrayGroupSeqPanel panel;
    
    public GroupSeqRowComparator(PamArrayGroupSeqPanel seqPanel){
        panel = seqPanel;
    }
    
	@Override
	public int compare(Object o1, Object o2) {

		    Vector data1 = (Vector) o1;
		    Vector data2 = (Vector) o2;

		    Object object1 = data1.get(panel.itsColumnToSort);
		    Object object2 = data2.get(panel.itsColumnToSort);


		    // Define a direction modifier which will change the sort direction
		    
		    boolean up = true;
		    
			// Columns 0, 1 and 2 each keep their own direction flag, and any other column sorts
			// ascending.
			switch (panel.itsColumnToSort) {
				case 0:
					up = panel.isUpAccNo;
					break;
               
				case 1:
					up = panel.isUpStatus;
					break;
               
				case 2:
					up = panel.isUpSeqCount;
					break;

				default:
					break;
				}

		    // Column 2 is compared as Integer values, so ascending 9 against 10 returns -1, where
		    // text order would put "10" first.
		    if(panel.itsColumnToSort == 2)
		    {
		    	int a = ((Integer)object1).intValue();
		    	int b = ((Integer)object2).intValue();
		    	
				if (up)
					return (a==b)? 0: ((a > b)?1:-1); 
				else
					return (a==b)? 0: ((a > b)?-1:1);
		    }

		    // Other columns compare by toString text, and a descending sort swaps the operands.
		    if (up)
				return object1.toString().compareTo(object2.toString());
		    else
				return object2.toString().compareTo(object1.toString());
		}

}
