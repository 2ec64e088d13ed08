package com.braderen.oligoproject.general.gui;

import com.braderen.common.database.Database;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$12 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$12(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Select-all does nothing unless a project is open; which table it selects depends on
        // whether the group analysis tab is showing.
        if (Database.IS_OPEN_PROJECT == true)
            if (topFrame.itsSeqInfoTabPane.getSelectedIndex()
                    == topFrame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                // Empty tables are skipped, so selectAll is only called when there is at least one
                // row.
                if (topFrame.itsMLPAGroupSeqPanel.getTable().getRowCount() != 0)
                    topFrame.itsMLPAGroupSeqPanel.getTable().selectAll();
            } else if (topFrame.itsSearchStatusTbl.getRowCount() != 0)
                topFrame.itsSearchStatusTbl.selectAll();
    }
}
