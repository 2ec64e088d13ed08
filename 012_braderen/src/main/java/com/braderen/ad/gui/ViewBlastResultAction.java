/*
 * Shows BLAST results for the selected sequence: it takes the first selected sequence's number,
 * checks the selected row's probe-blast cell in the frame's search status table, then fetches that
 * sequence's oligo numbers from the probe manager and passes them to the blast manager.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * <code>ViewBlastResultAction</code> listens for "View Blast Result" action.
 */

class ViewBlastResultAction extends AbstractAction {
    private final PPTopFrame frame;

    ViewBlastResultAction(PPTopFrame frame, String text) {
        super(text);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event) {
        int type = 103;

        List selSeqDetails = frame.getSelectedSeqInfo();
        // At least one sequence must be selected; any beyond the first are ignored.
        SelectedSeqInfo sinfo = (SelectedSeqInfo)selSeqDetails.get(0);
        int seqNum = sinfo.getSeqNo();

        int searchPolicy = 0;
        int windowSize = 0;
        int ind = frame.getTable(0).
            getSelectedRow();
        String nCount = (String)frame.itsSearchStatusTbl.getValueAt(ind,
            GUIConstants.PROBEBLAST_COLUMN_INDEX);
        // A cell of zero or one character ends the action silently; for example "7" returns, while
        // "12" goes on to show results.
        if (nCount.length() <= 1) {
            return;
        }
        else {
            List oNums = frame.itsProbeManager.getOligoNums(seqNum, type);
            frame.itsBlastManager.viewBlastResult(type, oNums,
                                                  103);
        }
    }
}
