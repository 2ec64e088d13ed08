package com.braderen.bd.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.oligoproject.MSGBundle;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;

/**
 * Deletes the selected multiplex groups one at a time in the background. It stops early once the
 * progress model reports an interruption.
 */
class MuxTaqManManager$1 extends Thread {
    private final ProgressBarModel aPrgBarModel;
    private final List aSelSetList;
    private final MuxTaqManManager manager;

    MuxTaqManManager$1(MuxTaqManManager manager, ProgressBarModel model, List list) {
        this.manager = manager;
        aPrgBarModel = model;
        aSelSetList = list;
    }

    public void run() {
        try {
            aPrgBarModel.setMessage(MSGBundle.getValue("DELETING_SET"));
            for (Iterator iter = aSelSetList.iterator(); iter.hasNext() && !aPrgBarModel.isIntrupted();) {
                SelectedMuxGroupInfo selectedMuxGroupInfo = (SelectedMuxGroupInfo) iter.next();
                int selGroupNo = selectedMuxGroupInfo.getGroupNo();
                Thread deleteThread = new MuxTaqManManager$2(this, selGroupNo);
                deleteThread.start();
                // Join makes each delete finish before the next one starts, so the deletes run in
                // order.
                deleteThread.join();
            }
            // The progress bar is advanced once, after all groups, not once per group.
            aPrgBarModel.updateCurrentValue(1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Runs after the try/catch, so progress finishes and the cursor resets even when a delete
        // throws.
        aPrgBarModel.setDone();
        manager.itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
