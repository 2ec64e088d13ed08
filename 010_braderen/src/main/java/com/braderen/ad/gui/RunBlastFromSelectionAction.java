/*
 * Text-only Swing action that runs blast on the first selected sequence's probe data, but only
 * when the selected row's blast status cell has more than one character.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunBlastFromSelectionAction extends AbstractAction{
	ADTopFrame frame;
	public RunBlastFromSelectionAction(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		int probeSelection = 103;
		// At least one sequence must be selected; only the first entry's id is used.
		int probeID = ((SeqInfo)frame.getSelectedSeqInfo().get(0)).getId();
		int probeBlastStatusColumn = GuiConstants.BLAST_STATUS_COLUMN;
		int rowIndex = 0;
		// On the resequencing tab, the row comes from the resequencing results table and the
		// status column becomes 2; otherwise the row comes from table 0 and the standard blast
		// status column is used.
		if(frame.itsSeqInfoTabPane.getSelectedIndex()==GuiConstants.RESEQUENCING_TAB){
			rowIndex = frame.itsReseqSearchResultsTbl.getSelectedRow();
			probeBlastStatusColumn = 2;
		}
		else rowIndex = frame.getTable(0).getSelectedRow();
		String probeBlastStatus = (String)frame.itsSearchStatusTbl.getValueAt(
			rowIndex, probeBlastStatusColumn);
		// only run when the status cell holds more than a single character
		if(probeBlastStatus.length()>1){
			// Probe data is fetched for the id with selection 103, and 103 is passed both as the
			// selection and as the final argument.
			frame.itsBlastManager.runBlastOnProbe(
				probeSelection, frame.itsProbeManager.getProbeData(probeID, probeSelection), 103 );
		}
	}
}
