/*
 * Cell editor with no editing widget of its own: it hands back the table's renderer component for
 * the cell being edited. It records the edited row, and later returns the accession number from
 * that row of the search status model as the edited value. The constructor reads the application
 * mode and builds an expander panel tied to the top frame.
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

public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	private static MSeqExpanderPanel itsSeqPanel;
	private int itsAppMode = 0;
	public int itsLastEditRow = 0;
	
	private TopFrame itsTopFrame;
	private Object itsValue = null;

	public SeqTableCellEditor(TopFrame theTopFrame) {
		itsTopFrame = theTopFrame;
		itsAppMode = PApplication.itsSeqModule.getAppMode();
		itsSeqPanel = new MSeqExpanderPanel(itsTopFrame);
	}
	
	/**
	 * The renderer is asked with isSelected and hasFocus both true, so the cell is drawn as
	 * selected and focused while it is being edited.
	 */
	public Component getTableCellEditorComponent(JTable theJTable, Object theObject, boolean theBoolean, int theInteger, int theInteger2) {
		itsLastEditRow = theInteger;
		itsValue = theObject;
		TableCellRenderer rend = theJTable.getCellRenderer(theInteger,theInteger2);
		return rend.getTableCellRendererComponent(theJTable, theObject,true, true, theInteger, theInteger2);
    }

	public Object getCellEditorValue() {
		// The value always comes from the search status table's model at the accession column,
		// whichever table used this editor. Until the first edit it reads row 0.
		itsValue = itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsLastEditRow,
																						   GUIConstants.ACCNNO_COLUMN_INDEX);
		return itsValue; 
    }
    	
	/**
	 * Stops the process of cell editing at the same time informs the table model.
	 */
    public void fireEditingStopped() {
    	// AbstractCellEditor declares this method protected; overriding it as public lets other
    	// classes end editing.
    	super.fireEditingStopped();
    }

	
}
