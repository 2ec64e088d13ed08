package com.braderen.ad.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * Search status model whose cell values depend on the application mode and the selected tab.
 */
public class ADSearchStatusModel extends SearchStatusModel{
	TopFrame itsTopFrame;
	public ADSearchStatusModel(Vector tv, Vector cn,ADTopFrame topframe){
		super(tv,cn);
		itsTopFrame = topframe;
	}
	/**
	   * For the first row of the link columns this returns an underlined
	   * HTML placeholder, unless the status text is the first or the fourth
	   * status value. In application modes 10 and 9 some columns are mapped
	   * to other model columns or to the selected row of the resequencing or
	   * tiling results table.
	   * @param row int
	   * @param column int
	   * @return Object
	   */ 
	  @Override
	  public Object getValueAt(int row, int column){

  		  // Because of the first test, only the ANNOTATION_COL cell of row 0 enters this block. &&
  		  // binds tighter than ||, so the mode 10 test applies only to the ANNOTATION_COL
  		  // alternative.
  		  if((row==0)&&(column==GuiConstants.ANNOTATION_COL) &&
  				  (column == GuiConstants.STATUS_LINK_COL 
  						  || column == GuiConstants.RESULT_LINK_COL 
  						  || column == GuiConstants.DETAIL_LINK_COL 
  						  || column == GuiConstants.SPECIAL_BLAST_COL 
  						  || column == GuiConstants.ANNOTATION_COL
  						  && itsTopFrame.getApp().getAppMode() == (byte)10)) {
  			  
  			  String str;
  			  if(column==GuiConstants.ANNOTATION_COL){
  				  // The annotation value is read from the last model column.
  				  str = (String)super.getValueAt(row,GuiConstants.COLUMN_COUNT - 1);
  			  }else{
  				  str = (String)super.getValueAt(row,column);
  			  }
  			  
  			  // The first and fourth status values are shown as text; any other status shows the
  			  // underlined blank.
  			  if(str.equals(Constants.QUALITY_LABELS[0]) || 
  					  str.equals(Constants.QUALITY_LABELS[3])){
  				  
  				  return str;
  			  }
  			  
  			 return "<HTML><U> </U></HTML>";
  		  }
   		// In mode 10 on the resequencing tab, the view columns are mapped to model columns.
   		if(itsTopFrame.getApp().getAppMode() == (byte)10){
   			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.RESEQ_TAB_INDEX) {
  			if(column == GuiConstants.RESEQ_PROBE_VIEW_COL) {
  				return super.getValueAt(row,GuiConstants.RESEQ_PROBE_COL);
  			}else if(column == GuiConstants.SPECIAL_BLAST_VIEW_COL) {
  				return super.getValueAt(row,GuiConstants.SPECIAL_BLAST_COL);
  			}else if(column == GuiConstants.RESEQ_PROBE_COL){
  				// Shows column 1 of the selected resequencing row only when a row is selected and
  				// the table has columns. Otherwise it falls through to the mode 9 check and then
  				// to super.
  				if(itsTopFrame.getReseqResultsTable().getSelectedRow() != -1 
  						&& itsTopFrame.getReseqResultsTable().getColumnCount() > 0){
  					return itsTopFrame.getReseqResultsTable().getValueAt(itsTopFrame.getReseqResultsTable().getSelectedRow(),1);
  				}
  			}
  			
  			}else{
  			// Mode 10 on any other tab maps the probe view column and the annotation column.
  			if(column == GuiConstants.RESEQ_PROBE_VIEW_COL) {
  				return super.getValueAt(row,GuiConstants.RESEQ_PROBE_COL);
  			}else if(column== GuiConstants.ANNOTATION_COL){
  				return super.getValueAt(row,GuiConstants.COLUMN_COUNT
  						-1);
  			}
  		}
   		}
  			
  				
  		// Mirrors the resequencing branch, using the tiling results table in mode 9.
  		if(itsTopFrame.getApp().getAppMode() 
   				== (byte)9 
   				&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() 
   				== GuiConstants.TILING_TAB_INDEX ){
  			if(column == GuiConstants.RESEQ_PROBE_VIEW_COL) {
  				return super.getValueAt(row,GuiConstants.RESEQ_PROBE_COL);
  			}else if(column == GuiConstants.SPECIAL_BLAST_VIEW_COL) {
  				return super.getValueAt(row,GuiConstants.SPECIAL_BLAST_COL);
  			}else if(column == GuiConstants.RESEQ_PROBE_COL){
  				if(itsTopFrame.getTilingResultsTable().getSelectedRow() != -1 
  						&& itsTopFrame.getTilingResultsTable().getColumnCount() > 0){
  					return itsTopFrame.getTilingResultsTable().getValueAt(itsTopFrame.getTilingResultsTable().getSelectedRow(),1);
  				}
  			}
  		}

		
		return super.getValueAt(row,column);  
	   
  	  }
	  
	  /**
  	   * In application mode 10 the annotation column is sorted on the last
  	   * model column; every other case is sorted by the super class.
  	   * @param acolumnindex column on which the user pressed the mouse
  	   * @return int displayed column index
  	   */
  	  @Override
  	  public int sortColumn(int acolumnindex){
  		  int icolumnIndex = acolumnindex;
  		  // Mode 10 sorts the annotation column on the last model column. It does the header,
  		  // mouse release and row restore here instead of in super.
  		  if((itsTopFrame.getApp().getAppMode() == (byte)10)&&(icolumnIndex == GuiConstants.ANNOTATION_COL)){
  				sort(GuiConstants.COLUMN_COUNT-1);
  				setHeaderProperties(icolumnIndex);
  				mouseRelease();
  				selectLastSelRow();
  			}else{
  				
  				return super.sortColumn(icolumnIndex);
  			}

  		return icolumnIndex;
  	}

	  
	 
	
	
}
