package com.braderen.oligoproject.msa.gui;

import java.util.Comparator;
import java.util.Vector;

/**
 * Orders AlignedSeqPanel rows: view column 0 sorts by row item 0, column 1 by item 2, column 2 by
 * item 8.
 */
public class AlignedSeqRowComparator implements Comparator {

	final AlignedSeqPanel panel;

	public AlignedSeqRowComparator(final AlignedSeqPanel panel) {
		this.panel=panel;
	}
	/***************************************************************************
	 * Method Name : compare
	 * 
	 * Description : Compares two rows by the panel's sort column and direction
	 * @param o first row, o1 second row
	 *            
	 ***************************************************************************/
	@Override
	public int compare(final Object o, final Object o1) {
		final Vector lvector1 = (Vector) o;
		final Vector lvector2 = (Vector) o1;
		// Get the selected row object
		Object lObject1 = lvector1.get(0);
		Object lObject2 = lvector2.get(0);
		boolean flag = true;
		// For any other column, item 0 is compared in ascending order.
		switch (panel.itsColumnToSort) {
		case 0: {
			lObject1 = lvector1.get(0);
			lObject2 = lvector2.get(0);
			flag = panel.isUpAccNo;
		}
			break;
		case 1: {
			lObject1 = lvector1.get(2);
			lObject2 = lvector2.get(2);
			flag = panel.isUpStatus;
		}
			break;
		case 2: {
			lObject1 = lvector1.get(8);
			lObject2 = lvector2.get(8);
			flag = panel.isUpSeqCount;
		}
			break;
		default:
			break;

		}

		// Item 8 must be an Integer, so the count sorts numerically, e.g. 9 before 10; the other
		// columns compare as strings, where "10" comes before "9".
		if (panel.itsColumnToSort == 2) {
			final int lInt1 = ((Integer) lObject1).intValue();
			final int lInt2 = ((Integer) lObject2).intValue();
			if (flag) {
				if (lInt1 == lInt2) {
					return 0;
				} else if (lInt1 > lInt2) {
					return 1;
				} else {
					return -1;
				}
			} else {
				if (lInt1 == lInt2) {
					return 0;
				} else if (lInt1 > lInt2) {
					return -1;
				} else {
					return 1;
				}
			}
		}
		// Sort them according to their String value
		else if (flag) {
			return lObject1.toString().compareTo(lObject2.toString());
		} else {
			return lObject2.toString().compareTo(lObject1.toString());
		}
	}

}//End of Class AlignedSeqRowComparator
