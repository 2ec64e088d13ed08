/*
 * Table model for search status rows that shows columns 1 to 4 from the next underlying column.
 * Status values other than search status values 0 and 3 are shown as underlined "Complete" HTML
 * text.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.DataConstants;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class MLPASearchStatusModel extends SearchStatusModel {

   public MLPASearchStatusModel(Vector columnNames, Vector data) {
      super(columnNames, data);
   }

   
   /**
	 * @see TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 1:
		case 3:
			return super.getValueAt(row, col + 1);
		case 2:
		case 4:
			String s = ((String) super.getValueAt(row, col + 1));

			// Status values 0 and 3 are returned unchanged. In the search status column, value 3
			// still becomes "Complete", so only value 0 stays raw there.
			if (s.equals(DataConstants.SEARCH_STATUS_VALUES[3])
					|| s.equals(DataConstants.SEARCH_STATUS_VALUES[0])) {
				if (col == GuiConstants.COL_SEARCH_STATUS) {
					if (!s.equals(DataConstants.SEARCH_STATUS_VALUES[0]))
						return "<HTML><U>Complete</U></HTML>";
				}
				return s;
			} else {
				return "<HTML><U>Complete</U></HTML>";
			}
		}
		return super.getValueAt(row, col);
	}

   
   /**
    * @see TableModel#setValueAt(Object, int, int)
    */
	@Override
	public void setValueAt(Object value, int row, int col) {
		switch (col) {
		case 1:
		case 2:
		case 3:
		case 4:
			// Writes go one column to the right, matching getValueAt; column col is written again
			// with its own current value.
			super.setValueAt(super.getValueAt(row, col), row, col);
			super.setValueAt(value, row, col + 1);
			break;
		default:
			super.setValueAt(value, row, col);
		}
	}   

   
   public void setMode(int mode) {
      itsAppMode = mode;
   }
}
