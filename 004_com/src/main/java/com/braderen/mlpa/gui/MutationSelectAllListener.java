/*
 * Handles the select-all and cancel-all commands on the mutation table for the first sequence
 * selected in the top frame. Each row's check column 0 is set to true or false, and the integer in
 * column 4 is written to the database with that flag. The table is then refreshed, and the
 * sequence's status is set to "Selected" or "Not Selected" in both the search status table and the
 * database.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DatabaseHub;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class MutationSelectAllListener implements ActionListener {
	final MutationPanel panel;
	MutationSelectAllListener(MutationPanel mutationpanel) {
		panel = mutationpanel;
	}
	public void actionPerformed(ActionEvent actionevent) {
		// Only the first selected sequence is used, so the selection list must not be empty.
		SeqInfo seqinfo = (SeqInfo)panel.itsTopFrame.getSelectedSeqInfo().get(0);
		boolean flag = false;
		int i = 0;
		// Any other command leaves the table and the database unchanged.
		if(actionevent.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL"))
		{
			Vector avector = panel.itsTableModel.getDataVector();
			for (int j=0;j<avector.size();j++)
			{
				((Vector)avector.get(j)).setElementAt(new Boolean(true), 0);
				// Reading the cell back yields the flag just written, and that flag is what gets
				// stored.
				flag = ((Boolean)panel.itsTableModel.getValueAt(j, 0)).booleanValue();
				i = ((Integer)panel.itsTableModel.getValueAt(j, 4)).intValue();
				DatabaseHub.getInstance().setMutationSelected(seqinfo.getSeqNo(), i, flag);
			}
			panel.itsTableModel.fireTableDataChanged();
			// The status cell is found by the sequence's row index in the search status table.
			panel.itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", seqinfo.getRowIndex(), GuiConstants.SELECTION_STATUS_COLUMN);
			DatabaseHub.getInstance().setSelectionStatus(seqinfo.getSeqNo(), "Selected");
		}
		if(actionevent.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL"))
		{
			Vector avector1 = panel.itsTableModel.getDataVector();
			for (int k=0;k<avector1.size();k++)
			{
				((Vector)avector1.get(k)).setElementAt(new Boolean(false), 0);
				flag = ((Boolean)panel.itsTableModel.getValueAt(k, 0)).booleanValue();
				i = ((Integer)panel.itsTableModel.getValueAt(k, 4)).intValue();
				DatabaseHub.getInstance().setMutationSelected(seqinfo.getSeqNo(), i, flag);
			}
			panel.itsTableModel.fireTableDataChanged();
			panel.itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not Selected", seqinfo.getRowIndex(), GuiConstants.SELECTION_STATUS_COLUMN);
			DatabaseHub.getInstance().setSelectionStatus(seqinfo.getSeqNo(), "Not Selected");
			return;
		}
	}
}
