/*
 * Supplies the sequence view table's cell renderers and editors, choosing them on each call from
 * the sequence mode read through PApplication.itsSeqModule. Both constructors pass their arguments
 * to SequenceViewPanel and keep the top frame for the renderer and the editor.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;
import com.braderen.oligoproject.sequence.gui.SequenceViewPanel;

import java.util.Vector;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ADSequenceViewPanel extends SequenceViewPanel {
	private TopFrame itsTopFrame;

	public ADSequenceViewPanel(PDefaultTableModel columnModel,
			Vector columnData, PDefaultTableModel model, boolean select,
			TopFrame topframe) {
		super(columnModel, columnData, model, select);
		itsTopFrame = topframe;
	}

	public ADSequenceViewPanel(PDefaultTableModel columnModel,
			Vector columnData, PDefaultTableModel model, boolean select,
			boolean b, TopFrame topframe) {
		super(columnModel, columnData, model, select, b);
		itsTopFrame = topframe;
	}

	protected TableCellRenderer drawCell(int row, int column) {
		int iSequenceMode = PApplication.itsSeqModule.getSequenceMode();
		// In sequence mode 2, column 0 loses its special renderer and uses the default one like
		// every other column.
		if (column == 0 && iSequenceMode != 2) {
			return (new ADMSeqCellRenderer(itsTopFrame));
		} else
			return (new ADDefaultTableCellRenderer(this));
	}
	
	protected TableCellEditor drawCellEdit(int row, int col) {
		int iSequenceMode = PApplication.itsSeqModule.getSequenceMode();
		SeqTableCellEditor sctobj = new SeqTableCellEditor(itsTopFrame);
		// An editor is returned only for the editable column outside mode 2, and only when the
		// lock column of the same row does not hold 1. The lock value is cast to Integer, so that
		// column must hold Integer values.
		if (col == GuiConstants.EDITABLE_COL
				&& iSequenceMode != 2) {
			Object Annot_CellVal = null;

			Annot_CellVal = itsTable.getModel().getValueAt(row,
					GuiConstants.EDIT_LOCK_COL);

			// a value of 1 locks the cell against editing
			if (((Integer) Annot_CellVal).intValue() != 1) {
				return sctobj;
			} else {
				return null;
			}
		}

		return null;
	}
	
}
