/*
 * On mouse release, cancels any cell edit open in the search-status table and in the sequence
 * panel's table, discarding the unsaved values, then gives focus to the sequence table if its
 * panel is showing, otherwise to the search-status table.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExpanderReleaseListener extends MouseAdapter
{
	final MSeqExpanderPanel panel;
	
	ExpanderReleaseListener(final MSeqExpanderPanel inPanel)
	{
		panel = inPanel;
	}
	
	public void mouseReleased(MouseEvent inEvent)
	{
		
		if(panel.itsTopFrame.getSearchStatusTable().getCellEditor() != null)
			panel.itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
			
		if(panel.itsTopFrame.getSequencePanel().getTable().getCellEditor() != null)
			panel.itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
		
		if(panel.itsTopFrame.getSequencePanel().isShowing())
			panel.itsTopFrame.getSequencePanel().getTable().requestFocus();
		else
			panel.itsTopFrame.getSearchStatusTable().requestFocus();
	}
}
