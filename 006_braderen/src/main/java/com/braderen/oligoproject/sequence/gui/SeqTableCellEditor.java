/*
 * Cell editor for the sequence table that shows the cell's own renderer component while editing.
 * On commit it hands back the accession value from the search status table, not anything typed.
 * The row given to getTableCellEditorComponent is stored in itsLastEditRow, which
 * getCellEditorValue then reads, so the two must be called in that order for the same cell.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor 
{
	protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	private static MSeqExpanderPanel itsSeqPanel;

	private int itsAppMode = 0;

	public int itsLastEditRow = 0;
	
	private TopFrame itsTopFrame;

	private Object itsValue = null;
	
	public SeqTableCellEditor(TopFrame topFrame) 
	{
		itsTopFrame = topFrame;
		
		// The app mode is read once, at construction.
		itsAppMode = PApplication.itsSeqModule.getAppMode();
		itsSeqPanel = new MSeqExpanderPanel(topFrame);
		
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
	{
		Component comp = null;
		
		itsLastEditRow = row;
		TableCellRenderer itsRenderer = table.getCellRenderer(row, column);
		itsValue = value;
	
		boolean hasFocus = false;
		
		// Rendering with both selected and focused set to true draws the edited cell as
		// highlighted.
		comp = itsRenderer.getTableCellRendererComponent(table, value, true,
				true, row, column);
		
		return comp;
	}

	public Object getCellEditorValue() 
	{
		itsValue = itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsLastEditRow, GUIConstants.ACCNNO_COLUMN_INDEX);
		
		return itsValue;
	}

	/**
	 * The public override lets code outside the editor's subclasses end editing directly.
	 */
	public void fireEditingStopped()
	{
		super.fireEditingStopped();
	}

}
