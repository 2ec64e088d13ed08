/*
 * Menu action that runs the feature manager's search with the argument "For Exon Only".
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$21 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$21(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // With no selected row in the search status table nothing happens; unlike the SNP action
        // there is no app mode branch.
        if (topFrame.itsSearchStatusTbl.getSelectedRowCount() > 0)
            topFrame.itsFeatureManager.search("For Exon Only");
    }
}
