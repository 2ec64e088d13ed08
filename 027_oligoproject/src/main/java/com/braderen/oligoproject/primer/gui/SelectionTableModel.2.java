package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.TableRanges;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

class SelectionTableModel extends AbstractTableModel
{
	Map				itsExonLocationMap	= new LinkedHashMap();
	Object[][]		data;
	String[]		columnNames			= new String[3];
	final JunctionSYBRPrimerSearchDlg dlg;

	/**
	 * Leaves data null; used only as a placeholder until updateTableModel installs a filled model.
	 */
	public SelectionTableModel(JunctionSYBRPrimerSearchDlg dlg)
	{
		this.dlg = dlg;
	}
	
	SelectionTableModel(JunctionSYBRPrimerSearchDlg dlg, Map exonLocationMap, String[] columns)
	{
		this.dlg = dlg;
		itsExonLocationMap = exonLocationMap;
		columnNames = columns;
		data = new Object[itsExonLocationMap.size()][3];
		// Assumes the search parameters and their selected exon list are non-null.
		List selectedExonsList = dlg.itsPrimerSearchParams.getSelectedExonsList(); // If exon list available, show check mark.
		int i = 0;
		int[] nuclProtEnd = TableRanges.getRangeBounds(dlg.itsParentFrame.getSearchStatusTable()
				.getModel(),dlg.itsParentFrame.getSelectedSeqInfo(),TableColumns.TEMPLATE_STRUCT_COLUMN,1);			
				int[] nuclProt = TableRanges.getRangeBounds(dlg.itsParentFrame.getSearchStatusTable()
				.getModel(),dlg.itsParentFrame.getSelectedSeqInfo(),TableColumns.TEMPLATE_STRUCT_COLUMN,0);
				
		for (Iterator keys = itsExonLocationMap.keySet().iterator(); keys
				.hasNext();)
		{
			String key = (String) keys.next();
			// bExonStart and aExonEnd are read from the key and, without template avoidance,
			// pushed outward by the maximum product length.
			int bExonStart = Integer.parseInt(key.substring(key
			.indexOf(" and ") + 5, key.lastIndexOf("..")));
			int aExonEnd = Integer.parseInt(key.substring(key
			.indexOf("..") + 2, key.indexOf(" and")));
			try{
				if(!dlg.itsAvoidTempStructChkBox.isSelected()){
				aExonEnd-=dlg.itsMaxProductTextFld.getValue();
				bExonStart+=dlg.itsMaxProductTextFld.getValue();				
				}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				int end = 50000;
				int start = 1;
				
				// With template avoidance, a row starts checked when it overlaps the template
				// structure range.
				if(dlg.itsAvoidTempStructChkBox.isSelected()){
				start = nuclProt[0];
				end = nuclProtEnd[0];	
				}
				if(dlg.itsAvoidTempStructChkBox.isSelected() && start <= aExonEnd && bExonStart <= end)
				{
					data[i][0] = new Boolean(true);				
				}
				else if (selectedExonsList.isEmpty() && !dlg.itsAvoidTempStructChkBox.isSelected() && bExonStart <= end)
				{				
					data[i][0] = new Boolean(true);
				}
				else if (!selectedExonsList.isEmpty() && selectedExonsList.contains(key) && !dlg.itsAvoidTempStructChkBox.isSelected())
				{
					data[i][0] = new Boolean(true);
				}				 
				else
					data[i][0] = new Boolean(false);
				
				data[i][1] = itsExonLocationMap.get(key);
				data[i][2] = key;
				i++;		
		}
	}
	
	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}

	@Override
	public int getRowCount()
	{
		return data.length;
	}

	@Override
	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}

	@Override
	public Class getColumnClass(int c)
	{
		// Uses row 0 to pick the column class, so it throws on an empty table.
		return getValueAt(0, c).getClass();
	}

	/*
	 * Don't need to implement this method unless your table's editable.
	 */
	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Dont allow editing of columns except first col
		if (col == 0)
			return true;
		else
			return false;
	}

	/*
	 * Don't need to implement this method unless your table's data can change.
	 */
	@Override
	public void setValueAt(Object value, int row, int col)
	{
		data[row][col] = value;
	}

}
