package com.braderen.mlpa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * View columns 1 to 4 are shifted by one onto the model, so model column col+1 holds the value
 * shown in view column col.
 */
public class MLPASearchStatusModel extends SearchStatusModel {
	public MLPASearchStatusModel(Vector rowData, Vector colIDs) {
		super(rowData, colIDs);
	}

	/**
	 * Returns the value shown for a cell. Columns 1 to 4 are read from the
	 * next model column; status columns are shown as a completed link unless
	 * the status is the first or fourth search status.
	 * @param row Row 
	 * @param col Column
	 * @return Object Object
	 */
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 1:
		case 3:
			return super.getValueAt(row, col + 1);
		case 2:
		case 4:
			// The status cell must be a non-null String. Status [0] and status [3] are shown as
			// they are. In the Blast column, only status [0] is shown as it is.
			String status = (String) super.getValueAt(row, col + 1);
			if (!status.equals(IAppParameters.SEARCH_STATUS[3]) && !status.equals(IAppParameters.SEARCH_STATUS[0])) {
				return "<HTML><U>Complete</U></HTML>";
			} else if(col==GUIConstants.BLAST_COLUMN_INDEX){
				if(!status.equals(IAppParameters.SEARCH_STATUS[0]))
					return "<HTML><U>Complete</U></HTML>";
				else
					return status;
			} else {
				return status;
			}
		}
		return super.getValueAt(row, col);
	}
	
	/**
	 * This method delegates the value set by view to the super class model
	 * @param value Object whose value will be set
	 * @param row Row
	 * @param col Column
	 */
	public void setValueAt(Object value, int row, int col) {
		switch (col) {
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    	// Column col keeps its old value, and the new value goes to col+1, which matches the
	    	// shift used by getValueAt.
	    	super.setValueAt(super.getValueAt(row,col),row,col);
	    	super.setValueAt(value,row,col+1);
	    	break;
	    default: super.setValueAt(value,row,col);
		}
	}

    public void setMode(int mode){
    	itsAppMode=mode;
    }
 }
