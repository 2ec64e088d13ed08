/*
 * Keeps one table cell editor per row number, so a caller can store an editor for a row and fetch
 * it again later.
 */
package com.braderen.oligoproject.blast.gui;

import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

class CellEditorMap
{

	Hashtable editors;

	final MicrobCHomologyDlg itsOwner;
	
	public CellEditorMap(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
		
		editors = new Hashtable();
	}

	public void setEditor(int row, TableCellEditor editor)
	{
		editors.put(new Integer(row), editor);
	}

	public TableCellEditor getEditor(int row)
	{
		// Returns null for a row that was never set; setting the same row twice keeps only the
		// later editor.
		return (TableCellEditor) editors.get(new Integer(row));
	}
}
