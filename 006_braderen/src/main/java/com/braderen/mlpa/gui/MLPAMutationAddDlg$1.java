package com.braderen.mlpa.gui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Table whose cells can never be edited.
 */
class MLPAMutationAddDlg$1 extends JTable {

	MLPAMutationAddDlg$1(MLPAMutationAddDlg dlg, TableModel model) {
		super(model);
	}

	/**
	 * Cells are not editable
	 */
	public boolean isCellEditable(int rowIndex, int mColIndex) {
		return false;
	}
}
