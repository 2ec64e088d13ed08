package com.braderen.ad.gui;

import com.braderen.ad.database.ADSequenceModule;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Listens for a "Delete Sequence" action.
 */
class DeleteSequenceAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    DeleteSequenceAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Which tab is selected ?
        // If the multiplex tab is selected, the user must have pressed delete
        // to delete a multiplexed set.
        //
        if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
            frame.itsSeqInfoTabPane.indexOfTab(
            MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
            frame.itsMultiplexManager.delete();
            return;
        }

        // Deleting a multiplexed set goes straight to the multiplex manager, so the membership
        // check below never runs for that tab.
        List selSeqDetails = frame.getSelectedSeqInfo();

        List seqNumList = new ArrayList();

        for(Iterator it = selSeqDetails.iterator(); it.hasNext(); )
        {
            SelectedSeqInfo ssi = (SelectedSeqInfo)it.next();

            seqNumList.add(new Integer(ssi.getSeqNo()) );
        }

        // Ask which of the selected sequences still belong to a multiplexed set; the map is keyed
        // by accession number, and each value lists set names.
        HashMap mSetMap =
            ((ADSequenceModule)PApplication.itsSeqModule).getMSetAccNoMap(
            seqNumList);

        // A non-empty map blocks the whole delete, even when only one of several selected
        // sequences is still a member.
        if(!mSetMap.isEmpty())
        {
            Iterator it = mSetMap.keySet().iterator();
            int count = 0;
            String accStr1 = "";
            while(it.hasNext())
            {
                count++;
                String accNo = (String)it.next();

                List mSet = (List)mSetMap.get(accNo);

                accStr1 = accStr1 + accNo +
                    " is already a part of these Multiplexed Sets:\n";

                for(int i = 0; i < mSet.size(); i++)
                {
                    String newAcc = (String)mSet.get(i);

                    accStr1 = accStr1 + newAcc + "\n";
                }

                accStr1 = accStr1 + "\n";
            }

            // Two or more keys get the plural wording, and one key gets the singular.
            if(count > 1)
            {
                accStr1 = accStr1 +
                    "To delete these sequences, please delete the corresponding Multiplexed Sets first.";
            }
            else
            {
                accStr1 = accStr1 +
                          "To delete it, please delete the Multiplexed Sets first.";
            }

            // The message is written into the shared message document before the ViewLog window is
            // built to show it.
            PApplication.itsMessageDoc.a();
            PApplication.itsMessageDoc.if_(accStr1);

            ViewLog viewLog = new ViewLog(frame);
            viewLog.setTitle("PrimerPlex");
            viewLog.pack(400, 320, false);
            viewLog.setOkCancelBtnTxt("Close", "Cancel");
            viewLog.setMessageOptions("Continue?");
            viewLog.showLog(false);

            // Reset the cursor here because this path returns before the sequence manager ever
            // runs.
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // Reached only when no selected sequence belongs to a multiplexed set.
        frame.itsSeqManager.delete();
    }
}
