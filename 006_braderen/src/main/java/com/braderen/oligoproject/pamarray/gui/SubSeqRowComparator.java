package com.braderen.oligoproject.pamarray.gui;

import java.util.Comparator;
import java.util.Vector;

/** This class is the comparator which is possibly handed over to functions that sort
 	* the Table model. The parameters passed are the Vector objects representing the rows
 	* that need to be compared. Sorting is done based on whether the row is being sorted
 	* as ascending or descending order.
 	* Ascending - A-Z or 0-9
 	* Descending - Z-A or 9-0
 	*/

public class SubSeqRowComparator implements Comparator 
{
	final PamArrayGroupSubSeqPanel panel;

	public SubSeqRowComparator(PamArrayGroupSubSeqPanel parent)
	{
		panel = parent;
	}

	/**
	 * Both arguments must be row Vectors with at least itsColumnToSort + 1 elements and no null in
	 * that column, since toString() is called on them.
	 */
	public int compare(Object arg1,Object arg2)
	{
		Vector first = (Vector)arg1;
		Vector second = (Vector)arg2;

		Object a = first.get(panel.itsColumnToSort);
		Object b = second.get(panel.itsColumnToSort);

		boolean sortAscending;
		// The direction flag must match the column chosen in SubSeqHeaderClickListener; unknown
		// columns sort ascending.
		switch (panel.itsColumnToSort)
		{
			case 0:
				sortAscending = panel.isUpAccNo;
				break;
			case 1:
				sortAscending = panel.isUpProbe;
				break;
			case 2:
				sortAscending = panel.isUpBlast;
				break;
			case 3:
				sortAscending = panel.isUpTemplate;
				break;
			default:
				sortAscending = true;
		}

		if (sortAscending)
		{
			// Comparison is by string form, so numbers sort lexically: "10" comes before "9".
			return a.toString().compareTo(b.toString());
		}
		else	//if descending
		{
			return b.toString().compareTo(a.toString());
		}
	}
}
