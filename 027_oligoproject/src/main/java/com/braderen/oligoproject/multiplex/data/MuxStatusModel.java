package com.braderen.oligoproject.multiplex.data;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * Table model of the multiplex sets (one row per set); like every search status model
 * it hands each change on to the models that depend on it.
 */
public class MuxStatusModel extends SearchStatusModel {

	public MuxStatusModel(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}
}
