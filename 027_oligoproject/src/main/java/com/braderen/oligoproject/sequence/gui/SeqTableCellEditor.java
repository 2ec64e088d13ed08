package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	/**
	 * The panel is static, so every new editor replaces the one shared by all editor instances.
	 */
	private static MSeqExpanderPanel itsSeqPanel;

	private int itsAppMode = 0;

	public int itsLastEditRow = 0;

	private TopFrame itsTopFrame;

	private Object itsValue = null;

	/**
	 * Constructor
	 * @param aTopFrame
	 */
	public SeqTableCellEditor(TopFrame aTopFrame) {
		itsTopFrame = aTopFrame;

		itsAppMode = AbstractOligoApplication.itsSeqModule.getAppMode();

		itsSeqPanel = new MSeqExpanderPanel(aTopFrame);
	}

	/**
	 *
	 * <i>Description copied from the superclass:</i><br>
	 *
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param row
	 * @param column
	 * @return
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		itsLastEditRow = row;

		itsValue = value;

		TableCellRenderer rndr = table.getCellRenderer(row, column);

		// The editor returns the renderer's component, drawn as selected and focused, instead of
		// its own widget.
		return rndr.getTableCellRendererComponent(table, value, true, true, row, column);
	}

	/**
	 *
	 * <i>Description copied from the interface:</i><br>
	 * Returns the value contained in the editor.
	 * @return
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	@Override
	public Object getCellEditorValue() {
		// The value is always reread from the sequence info column of the last edited row, so
		// whatever was passed in is ignored.
		itsValue = itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsLastEditRow, GUIConstants.ACCNNO_COLUMN_INDEX);

		return itsValue;
	}

	@Override
	public void fireEditingStopped() {
		super.fireEditingStopped();
	}
}
