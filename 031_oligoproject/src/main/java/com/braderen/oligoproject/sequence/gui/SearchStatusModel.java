package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * This class is responsible for handling seach info table 
 */
public abstract class SearchStatusModel extends PDefaultTableModel implements TableModelListener
{
	protected List itsDependantModelList = new ArrayList();

	public SearchStatusModel(Vector data, Vector colNames)
	{
		super(data, colNames);
		// The model listens to itself, so every change it fires is also forwarded to the dependant
		// models.
		this.addTableModelListener(this);
	}

	public void addDependantModel(PDefaultTableModel model)
	{
		itsDependantModelList.add(model);
	}

	/**
	 * TableChanged: As the table model changes this method notifies all the table models depending on this table model.
	 * @param e The TableModelEvent
	 */
	public void tableChanged(TableModelEvent e)
	{
		try
		{
			int firstRow = e.getFirstRow();
			int column = e.getColumn();
			Iterator modelListenerIterator = itsDependantModelList.listIterator();
			while (modelListenerIterator.hasNext())
			{
				PDefaultTableModel model = (PDefaultTableModel) modelListenerIterator.next();
				// A whole-row or structural event replaces each dependant's data with this model's
				// data vector; a single-cell event copies just that one cell.
				if (e.getColumn() == TableModelEvent.ALL_COLUMNS)
				{
					model.setModel(this.getDataVector());
				}
				else
				{
					model.setValueAt(getValueAt(firstRow, column), firstRow, column);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * sortColumn : This method sorts the clicked column in the Searching Table Model.
	 */
	public int sortColumn(int col)
	{
		int column = super.sortColumn(col);
		Iterator modelListenerIterator = itsDependantModelList.listIterator();
		while (modelListenerIterator.hasNext())
		{
			PDefaultTableModel model = (PDefaultTableModel) modelListenerIterator.next();
			if (column == GUIConstants.ACCNNO_COLUMN_INDEX)
			{
				model.setHeaderProperties(column);
				model.mouseRelease();
			}
			else
			{
				// For any column other than the accession column, dependants get header index 5
				// instead of the sorted column.
				model.setHeaderProperties(5);
			}
			// Each dependant is reloaded from this model's data vector after the sort so all views
			// show the same row order.
			model.setModel(this.getDataVector());
		}
		((SearchStatusModel) this).selectLastSelRow();
		return column;
	}

}
