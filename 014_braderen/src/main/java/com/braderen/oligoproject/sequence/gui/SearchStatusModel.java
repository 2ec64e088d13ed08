/*
 * Table model for the search status table that copies its own changes into a list of dependent
 * models. It listens to itself, so every event it fires is pushed on. An all-columns event
 * replaces each dependent's data with this model's data vector. A single-cell event copies one
 * value, read through a mode-based column mapping. Sorting also refreshes each dependent's header
 * and data, then reselects the last selected row.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public abstract class SearchStatusModel extends PDefaultTableModel implements TableModelListener {

  /**
   * The mode starts at 0, for which getColumnFrmConverter returns every column unchanged.
   */
  protected int itsAppMode = 0;

  protected List itsDependantModelList = new ArrayList();

  public SearchStatusModel(Vector rowdata,Vector columnName) {
    super(rowdata,columnName);
    // Registering as its own listener means each change to this model reaches tableChanged.
    addTableModelListener(this);
  }

  public void addDependantModel(PDefaultTableModel model){
    itsDependantModelList.add(model);
  }

  public void tableChanged(TableModelEvent tableEvent){
    try{
      int row = tableEvent.getFirstRow();
      int col = tableEvent.getColumn();
      PDefaultTableModel tmpModel;
      Iterator iter = itsDependantModelList.iterator();
      while(iter.hasNext()){
        tmpModel = (PDefaultTableModel) iter.next();
        // -1 is TableModelEvent.ALL_COLUMNS, so a whole-row or structural change resets the
        // dependent's entire data.
        if(tableEvent.getColumn() == -1){
          tmpModel.setModel(getDataVector());
        }else{
          // Only the source column is mapped; the row and the target column stay unmapped.
          // Example: in mode 5, an event on column 4 reads column 3 here and writes it to column 4
          // of the dependent.
          tmpModel.setValueAt(getValueAt(row, getColumnFrmConverter(col)),row,col);
        }
      }
    }catch(Exception ex){
       ex.printStackTrace();
    }
  }

	/**
	 * Example: in mode 102, columns 2 to 5 map to one less, so 2 becomes 1, and column 6 stays 6.
	 * Modes not listed return the column unchanged.
	 */
	public int getColumnFrmConverter(int col){
  //maps a dependant model column to this model's column for the current application mode.

	switch(itsAppMode){
		case 5:
			switch(col){
        case 3:
        case 4:
        case 5:
        				return col -1;
        default:return col;
      }
    case 99:
    case 102:
    case 107:
    	 switch(col){
         case 2:
         case 3:
         case 4:
         case 5:
        				return col -1;
        default:return col;
      }
		}
		return col;
	}

	public int sortColumn(int colToSort) {
    int colIndex =  super.sortColumn(colToSort);
    PDefaultTableModel tmpModel;
    Iterator iter = itsDependantModelList.iterator();
    while(iter.hasNext()){
      tmpModel = (PDefaultTableModel) iter.next();
      // Sorting on the accession column passes that index and triggers mouseRelease; any other
      // column passes 5 as the header index.
      if(colIndex == GUIConstants.ACCNNO_COLUMN_INDEX){
        tmpModel.setHeaderProperties(colIndex);
        tmpModel.mouseRelease();
      }else{
        tmpModel.setHeaderProperties(5);
      }
      tmpModel.setModel(getDataVector());
    } 
    // The last selected row is restored only after every dependent has been given the sorted data.
    selectLastSelRow();
    return colIndex;
  }

}
