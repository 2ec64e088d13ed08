package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

/**
 * Table model whose display columns 1 and 2 show other model columns.
 */
public class ADResequencingResultsModel extends PDefaultTableModel {
	
	public ADResequencingResultsModel(Vector columnData,
			Vector columnNames) {
		super(columnData, columnNames);
	}
	
	/** Maps display column 1 to the resequencing probe column and
	 * display column 2 to the special BLAST column of the model.
	 */
	@Override
	public Object getValueAt(int row, int column) {
		
		// Only display indexes 1 and 2 are redirected; every other index reads the model column of
		// the same number.
		if(column == 1){
			   return super.getValueAt(row, (GuiConstants.RESEQ_PROBE_COL));
		   }
		   else if(column == 2){
			   return super.getValueAt(row, (GuiConstants.SPECIAL_BLAST_COL));
		   }else {
			   return super.getValueAt(row, column);
		   }
	}
	   
	/**  
	 * Sorts the rows on the column with the given displayed index; columns
	 * 1 and 2 are sorted on the model columns they are mapped to.
	 * 
	 * @param acolumnindex
	 *           displayed column number
	 * @return the displayed column number
	 */
	public int sortColumn(int acolumnindex){
		int icolumnIndex = acolumnindex;

		if(icolumnIndex == 1){
			   sort(GuiConstants.RESEQ_PROBE_COL);
		}
		else if(icolumnIndex == 2){
			   sort(GuiConstants.SPECIAL_BLAST_COL);
		}else{
			// Columns other than 1 and 2 are sorted by sortOnReseqSeqs.
			sortOnReseqSeqs(icolumnIndex);
		}	
		
	    // The header marks the displayed index, not the model column that was sorted.
	    itsHeaderRenderer.setPressedColumn(icolumnIndex);
	    itsHeaderRenderer.setSelectedColumn(icolumnIndex);
	    itsTableHeader.repaint();
	    
	
		// Restores the previously selected row after the rows are reordered.
		selectLastSelRow();
		
		return icolumnIndex;
	}


	
}
