package com.braderen.bd.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BDTopFrame$126 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$126(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent ae)
    {
        int primerNo=103;
        // get(0) throws if no sequence is selected. The cast requires the first element to be a
        // SelectedSeqInfo.
        SelectedSeqInfo selectedSeqInfo=(SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);
        selectedSeqInfo.getSeqNo();
        int rowIndex=frame.getTable(0).getSelectedRow();
        int col=GUIConstants.PROBEBLAST_COLUMN_INDEX;
    }
}
