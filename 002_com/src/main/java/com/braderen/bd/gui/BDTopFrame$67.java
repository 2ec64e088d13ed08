package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Deletes the selected sequences only if checkSequenceNos returns none; otherwise it reports the
 * returned numbers and deletes nothing.
 */
class BDTopFrame$67
    extends AbstractAction
{
    private final BDTopFrame topFrame;
    private final TopFrame itsFrame;

    BDTopFrame$67(BDTopFrame topFrame, String s, Icon icon, TopFrame topframe)
    {
        super(s, icon);
        this.topFrame = topFrame;
        itsFrame = topframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Gather the sequence numbers as Integers because checkSequenceNos takes a list of integer
        // numbers.
        List selectedList = topFrame.getSelectedSeqInfo();
        List intSelectedList = new ArrayList();
        for (Iterator iterator = selectedList.iterator(); iterator.hasNext(); )
        {
            SelectedSeqInfo selectedseqinfo = (SelectedSeqInfo)iterator.next();
            intSelectedList.add(new Integer(selectedseqinfo.getSeqNo()));
        }
        List validSeqNo = ((BDSequenceModule)PApplication.itsSeqModule).checkSequenceNos(intSelectedList);
        // An empty result means none of the selected numbers were flagged, so the whole deletion
        // goes ahead.
        if (validSeqNo.size() == 0)
        {
            topFrame.itsSeqManager.delete();
        } else
        {
            // The list text, for example "[3, 7]", has its brackets stripped by d.a, leaving "3,
            // 7" for the message.
            String s = validSeqNo.toString();
            s = d.a(s, "[", "");
            s = d.a(s, "]", "");
            // The message suffix depends on how many numbers are flagged: 1, 2 to 3, 4 to 5, or 6
            // and more each use a different bundle key.
            if (validSeqNo.size() <= 3)
            {
                if (validSeqNo.size() == 1)
                {
                    JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24")).toString(), "Error Deleting Sequences", 0);
                } else
                {
                    JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21")).toString(), "Error Deleting Sequences", 0);
                }
            } else if (validSeqNo.size() == 4 || validSeqNo.size() == 5)
            {
                JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22")).toString(), "Error Deleting Sequences", 0);
            } else
            {
                JOptionPane.showMessageDialog(itsFrame, (new StringBuffer()).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_1")).append(s).append(BDMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23")).toString(), "Error Deleting Sequences", 0);
            }
        }
        // This runs on both paths. An empty status table clears the MethyLight panel's selection
        // by setting -1.
        if (topFrame.itsSearchStatusTbl.getRowCount() == 0)
            topFrame.itsViewOligoMethylightPanel.setSelSeqNo(-1);
    }
}
