/*
 * Changes how search status cells read and write, so the table can show a finished search as an
 * underlined Complete instead of its raw status text. Outside mode 5 the Blast and Template
 * columns are mapped in place. In mode 5 the status for columns 2 and 4 is held one column to the
 * right and column 3 shows column 4's value, so getValueAt and setValueAt both shift by one.
 * setMode switches between the two layouts.
 */
package com.braderen.al.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

public class ALSearchStatusModel extends SearchStatusModel {

  public ALSearchStatusModel(Vector columnNames, Vector dataVector) {
    super(columnNames, dataVector);
  }


 public Object getValueAt(int row, int column) {
     String currentValue = null;
     
     // Any status other than SEARCH_STATUS[3] or [0] becomes Complete. For the Blast column, [3]
     // also counts as Complete, so only [0] is shown raw there.
     if(itsAppMode != 5){
	     if(column==GUIConstants.BLAST_COLUMN_INDEX||column==GUIConstants.TEMPLATE_COLUMN_INDEX){
	        currentValue = (String)super.getValueAt(row,column);	        
	        if(!currentValue.equals(IAppParameters.SEARCH_STATUS[3]) && !currentValue.equals(IAppParameters.SEARCH_STATUS[0]))
	           return "<HTML><U>Complete</U></HTML>";
	        else{
	          if(column==GUIConstants.BLAST_COLUMN_INDEX && !currentValue.equals(IAppParameters.SEARCH_STATUS[0])){
	             return "<HTML><U>Complete</U></HTML>";
	          }
	          else{
	            return currentValue;
	          }
	        }
	     }
	     else
	           return super.getValueAt(row,column);
     }
     
  
  	 // Mode 5 applies the same rule, but the status comes from column+1; for example, reading
  	 // column 2 tests column 3's value.
  	 switch(column){
  	 
  	 case 2:
  	 case 4:
          //status is read from the next column
          currentValue = (String)super.getValueAt(row,column+1);
          if(!currentValue.equals(IAppParameters.SEARCH_STATUS[3]) && !currentValue.equals(IAppParameters.SEARCH_STATUS[0]))
             return "<HTML><U>Complete</U></HTML>";
          else{
              if(column==GUIConstants.BLAST_COLUMN_INDEX && !currentValue.equals(IAppParameters.SEARCH_STATUS[0])){
                 return "<HTML><U>Complete</U></HTML>";
              }
              else{
                 return currentValue;                   
              }
          }
  	 
  	 case 3:
  	 		// Column 3 displays column 4's content.
  	 		return super.getValueAt(row,column+1);
  	 default:
  	 	return  super.getValueAt(row,column);
  	 }
  }


  public void setValueAt(Object value, int row, int column) {
  	
  	if(itsAppMode != 5){
  		super.setValueAt(value,row,column);  		
  	}
  	else{
  		// A write to column 2, 3 or 4 rewrites that column's current value unchanged and stores
  		// the new value one column to the right, matching the shifted cells that getValueAt reads.
  		switch(column){
  		  case 3: 
  		  	  super.setValueAt(super.getValueAt(row,column),row,column);
  		  		super.setValueAt(value,row,column+1);
  		  		break;
  		  		
  		  case 2:
  		  case 4:
  		  	super.setValueAt(super.getValueAt(row,column),row,column);
  		  	super.setValueAt(value,row,column+1);
  		  		break;
  		  default:
  		  	super.setValueAt(value,row,column);
  		  	break;
  		}
  			
  	}
    
  }
  
  public void setMode(int itsAppMode) {
  	this.itsAppMode=itsAppMode;
  }
  
}
