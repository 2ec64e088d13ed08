/*
 * After a mouse release, any edit in progress in the top frame's search status table or sequence
 * table is discarded rather than committed. Keyboard focus then goes to whichever of those two
 * tables is on screen.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * On mouse release, cancels cell editing in the top frame's tables
 * and returns the focus to the visible table.
 */
class MSeqExpanderPanelReleaseListener extends MouseAdapter 
{
	final MSeqExpanderPanel mSeqExpanderPanel;

	MSeqExpanderPanelReleaseListener (MSeqExpanderPanel mSeqExpanderPanel) 
	{
		this.mSeqExpanderPanel = mSeqExpanderPanel;
	}

	public void mouseReleased (MouseEvent e) 
	{
		// getCellEditor returns non-null only while a cell is being edited, so idle tables are
		// skipped; cancelCellEditing drops whatever was typed.
		if (mSeqExpanderPanel.itsTopFrame.getSearchStatusTable().getCellEditor() != null)
			mSeqExpanderPanel.itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
		if (mSeqExpanderPanel.itsTopFrame.getSequencePanel().getTable().getCellEditor() != null)
			mSeqExpanderPanel.itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
	
		// The sequence table gets focus when its panel is showing; otherwise the search status
		// table gets it, without any visibility check.
		if (mSeqExpanderPanel.itsTopFrame.getSequencePanel().isShowing())
			mSeqExpanderPanel.itsTopFrame.getSequencePanel().getTable().requestFocus();
		else
			mSeqExpanderPanel.itsTopFrame.getSearchStatusTable().requestFocus();
	}
}
