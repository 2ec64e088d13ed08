package com.braderen.oligoproject.multiplex.data;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * Table model of the multiplex set members (one row per sequence of the selected set); like every search status model
 * it hands each change on to the models that depend on it.
 */
public class MuxSubStatusModel extends SearchStatusModel {

	public MuxSubStatusModel(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}
}
