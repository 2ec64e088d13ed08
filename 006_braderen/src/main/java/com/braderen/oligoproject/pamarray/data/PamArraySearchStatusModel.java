/*
 * A table model that shows its parent's data shifted by one column. Columns 1 to 4 read and write
 * the parent's next column. Columns 2 and 4 show an underlined HTML "Complete" label in place of
 * most values.
 */
package com.braderen.oligoproject.pamarray.data;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class PamArraySearchStatusModel extends SearchStatusModel {

	public PamArraySearchStatusModel(Vector allData, Vector allHeaders) {
		super(allData, allHeaders);
	}

	/**
	 * Columns 1 and 3 show the parent's column j+1, and every other column outside 1 to 4 is shown
	 * unchanged.
	 */
	public Object getValueAt(final int i, final int j) {

		switch (j) {
		case 1:
			return super.getValueAt(i, j + 1);
		case 3:
			return super.getValueAt(i, j + 1);
		case 2:
			// The value is cast to String. Any value other than labelNames[0] or [3] shows
			// "Complete". labelNames[3] also shows "Complete" when j is the status column, and in
			// every other case the raw value is shown.
			if (((String) super.getValueAt(i, j + 1)).equals(PrimerConstants.labelNames[3])
					|| super.getValueAt(i, j + 1).equals(PrimerConstants.labelNames[0])) {
				if (j == GUIConstants.STATUS_COL) {
					if (!super.getValueAt(i, j + 1).equals(PrimerConstants.labelNames[0])) {
						return ("<HTML><U>Complete</U></HTML>");
					} else
						return super.getValueAt(i, j + 1);
				}
				return super.getValueAt(i, j + 1);
			} else {
				return "<HTML><U>Complete</U></HTML>";
			}
		case 4:
			// Same rules as column 2, applied to the parent's column 5.
			if (((String) super.getValueAt(i, j + 1)).equals(PrimerConstants.labelNames[3])
					|| super.getValueAt(i, j + 1).equals(PrimerConstants.labelNames[0])) {
				if (j == GUIConstants.STATUS_COL) {
					if (!super.getValueAt(i, j + 1).equals(PrimerConstants.labelNames[0])) {
						return ("<HTML><U>Complete</U></HTML>");
					} else
						return super.getValueAt(i, j + 1);
				}
				return super.getValueAt(i, j + 1);
			} else {
				return "<HTML><U>Complete</U></HTML>";
			}
		}

		return super.getValueAt(i, j);

	}

	/**
	 * Columns 1 to 4 store the new value one column to the right after writing the current value
	 * back unchanged. Other columns are written directly.
	 */
	public void setValueAt(Object aValue, int row, int col) {
		switch (col) {
		case 1:
			// Keep the current value and store the new one in the next column
			super.setValueAt(super.getValueAt(row, col), row, col);
			super.setValueAt(aValue, row, col + 1);
			break;
		case 3:
			super.setValueAt(super.getValueAt(row, col), row, col);
			super.setValueAt(aValue, row, col + 1);
			break;
		case 2:
			super.setValueAt(super.getValueAt(row, col), row, col);
			super.setValueAt(aValue, row, col + 1);
			break;
		case 4:
			super.setValueAt(super.getValueAt(row, col), row, col);
			super.setValueAt(aValue, row, col + 1);
			break;
		default:
			super.setValueAt(aValue, row, col);

		}
	}

	public void setMode(int mode) {
		// itsAppMode is inherited from SearchStatusModel.
		itsAppMode = mode;
	}

}
