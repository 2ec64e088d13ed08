/*
 * Table model for search-status rows that copies its own changes into any number of dependant
 * models. It registers itself as its own listener, so each change event it fires is replayed on
 * every dependant. A whole-table change hands over the full data vector. A single-cell change
 * copies one value, read from a column shifted by the app-mode rule in getColumnFrmConverter.
 * Sorting resorts this model, reloads each dependant and restores the last selected row.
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

public abstract class SearchStatusModel extends PDefaultTableModel implements TableModelListener
{
	//This decides to which table the columns names have to be positioned
	protected int itsAppMode = 0;
	
	//Models that mirror the data of this model
	protected List itsDependantModelList = new ArrayList();
	
	public SearchStatusModel(Vector data, Vector name)

	{
		super(data,name);
		// With itself as listener, edits made to this model reach the dependants through
		// tableChanged.
		addTableModelListener(this);		
	}
	
	public void addDependantModel(PDefaultTableModel dependantModel)
	{
		itsDependantModelList.add(dependantModel);
	}
		
	public void tableChanged(TableModelEvent tme)

	{
		try
		{
			//Dependent Model
			
			PDefaultTableModel dependentModel;

			Object value;

			// For a single-cell change, only the event's first row is copied.
			int row = tme.getFirstRow();
			int col = tme.getColumn();
			
			Iterator itr = itsDependantModelList.iterator();
			
			while(itr.hasNext())
			{
				dependentModel = (PDefaultTableModel)itr.next();
				
				if (tme.getColumn() == TableModelEvent.ALL_COLUMNS)
		        {
		            dependentModel.setModel(getDataVector());
		        }
		        
				else
				{
					int colFrm = getColumnFrmConverter(col);
					value = getValueAt(row,colFrm);
					dependentModel.setValueAt(value,row,col);
				}
			}
			
		}
		catch(Exception e)
		{
			// An exception ends the loop, so dependants after the failing one miss this change.
			e.printStackTrace();
		}

	}
	
	/**
	 * In mode 5, columns 3 to 5 read from one column lower. In modes 99, 102 and 107, columns 2 to
	 * 5 do; mode 102 maps 4 to 3 and leaves 6 as 6. Any other mode, including the default 0, maps
	 * each column to itself.
	 */
	public int getColumnFrmConverter(int col)
	{
		int colFrm;
		
		if(itsAppMode==5)
		{
			switch(col)
			{
				case 3:
				case 4:
				case 5:
					colFrm= col-1;
					break;
				default:
					colFrm=col;
			}
		}else if(itsAppMode==99
					||itsAppMode==102 
					||itsAppMode==107)
		{
			switch(col)
			{
				case 2:
				case 3:
				case 4:
				case 5:
					colFrm= col-1;
					break;
				default:
					colFrm=col;
			}
		}else
		{
			colFrm=col;
		}
		
		return colFrm;
		
	}
	
	public int sortColumn(int column)

	{
		PDefaultTableModel dependentModel;
		int colFrm=super.sortColumn(column);
		Iterator itr = itsDependantModelList.iterator();
		while(itr.hasNext())
		{
			dependentModel = (PDefaultTableModel)itr.next();
			// Sorting on the accession column passes that index to the dependants' headers and
			// calls mouseRelease; any other column sets header properties for index 5.
			if (colFrm == GUIConstants.ACCNNO_COLUMN_INDEX)
			{
				dependentModel.setHeaderProperties(colFrm);
				dependentModel.mouseRelease();
			} 
			else 
			{
				dependentModel.setHeaderProperties(5);
			}
			dependentModel.setModel(getDataVector());
		}
		selectLastSelRow();
		
		return colFrm;
	}
}
