package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$20 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$20(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Does nothing with no selected rows; app mode 99 routes to the Mlpa SNP add, every other
        // mode to the plain one.
        if (topFrame.itsSearchStatusTbl.getSelectedRowCount() > 0)
            if (topFrame.getApp().getAppMode() == 99)
                topFrame.itsFeatureManager.addSNPInMLPAAction();
            else
                topFrame.itsFeatureManager.search();
    }
}
