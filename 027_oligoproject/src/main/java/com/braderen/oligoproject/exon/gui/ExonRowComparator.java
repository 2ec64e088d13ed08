package com.braderen.oligoproject.exon.gui;

import java.util.Comparator;
import java.util.Vector;

/**
 * To compare rows of the table.
 */
@SuppressWarnings("unchecked")
public class ExonRowComparator implements Comparator {
	final ExonAddDlg dlg;

	public ExonRowComparator(ExonAddDlg dlg){
		this.dlg = dlg;
	}

	/**
	 * Compares the exon coordinates from
	 * the rows and returns the compared result.
	 */
	public int compare(Object objRow1_, Object objRow2_) {
		Vector row1 = (Vector) objRow1_;
		Vector row2 = (Vector) objRow2_;

		int row1From = ((Integer) row1.get(1)).intValue();
		int row2From = ((Integer) row2.get(1)).intValue();

		// Explicit comparisons avoid the overflow that subtracting two ints could cause.
		if (row1From == row2From)
			return 0;
		else if (row1From < row2From)
			return -1;
		else
			return 1;
	}
}
