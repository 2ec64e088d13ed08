package com.braderen.msa.gui;

import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;

/**
 * Table model of the alignment oligo tables: the never-editable model with a column vector of
 * HeaderUnitModel items that the header tooltips read.
 */
public class ADefaultTableModel extends PPDefaultTableModel {

	public ADefaultTableModel() {
		super();
	}
}
