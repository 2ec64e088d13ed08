package com.braderen.mlpa.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * MLPASearchStatusModel is model containing details of status(Queued, searching,
 * Complete, etc.) of different parts of search for a oligo.
 */
public class MLPASearchStatusModel extends SearchStatusModel{

	/**
	 * Constructor for the class.
	 */
	public MLPASearchStatusModel(Vector colIdentifiers, Vector numericColumns) {
		super(colIdentifiers, numericColumns);
	}

	/**
	 * Returns the object at position (i,j) of table.
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int i, int j) {
		// The four search columns are stored one position to the right in the underlying model, so
		// view column j reads stored column j+1.
		switch(j){
		case MLPASearchStatusPanel.MLPA_PROBE_COLUMN_INDEX:
		case MLPASearchStatusPanel.MUTATION_COLUMN_INDEX:
			return super.getValueAt(i,j+1);
		case MLPASearchStatusPanel.BLAST_COLUMN_INDEX:
		case MLPASearchStatusPanel.TEMPLATE_COLUMN_INDEX:
			// For Blast and Template, any status except STATUS_VALUES[3] and [0] is shown as
			// underlined "Complete". In the column equal to LAST_STATUS_COLUMN, [3] is also shown
			// as "Complete". The stored value must be a non-null String.
			String resultValue = ((String)super.getValueAt(i,j+1));
			if(!resultValue.equals(PrimerConstants.labelNames[3]) && 
					!resultValue.equals(PrimerConstants.labelNames[0]))
				return "<HTML><U>Complete</U></HTML>";
			else if(j == GUIConstants.LAST_STATUS_COLUMN && !resultValue.equals(PrimerConstants.labelNames[0]))
				return "<HTML><U>Complete</U></HTML>";
			else
				return resultValue;
		case MLPASearchStatusPanel.ACCNNO_COLUMN_INDEX:
		default:
			return super.getValueAt(i,j);
		}
	}

	/**
	 * Sets the object in the columns storing results.
	 */
	@Override
	public void setValueAt(Object obj, int i, int j){
		switch(j){
		case MLPASearchStatusPanel.MLPA_PROBE_COLUMN_INDEX: 
		case MLPASearchStatusPanel.MUTATION_COLUMN_INDEX: 
		case MLPASearchStatusPanel.BLAST_COLUMN_INDEX: 
		case MLPASearchStatusPanel.TEMPLATE_COLUMN_INDEX: 
			// Rewrites column j with its own current value, then stores obj in j+1, matching the
			// one-column shift in getValueAt.
			super.setValueAt(super.getValueAt(i,j),i,j);
			super.setValueAt(obj, i, j+1);
			break;
		case MLPASearchStatusPanel.ACCNNO_COLUMN_INDEX:
		default:
			super.setValueAt(obj, i, j);
		}
	}
	
	public void setMode(int index) {
		itsAppMode = index;
	}
}
