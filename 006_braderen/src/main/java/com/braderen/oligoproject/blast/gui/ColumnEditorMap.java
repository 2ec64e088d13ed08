/*
 * Maps table column indexes to cell editors: setEditor stores an editor under its boxed column
 * number, replacing any earlier one, and getEditor returns null for a column never set.
 */
package com.braderen.oligoproject.blast.gui;

import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

class ColumnEditorMap {

	Hashtable editors;
	final CrossHomologyDlg crossHomologyDlg;

	public ColumnEditorMap(CrossHomologyDlg crosshomologydlg) {
		crossHomologyDlg = crosshomologydlg;
		editors = new Hashtable();
	}

	public void setEditor(int column, TableCellEditor tablecelleditor) {
		editors.put(new Integer(column), tablecelleditor);
	}

	public TableCellEditor getEditor(int column) {
		return (TableCellEditor) editors.get(new Integer(column));
	}

}
