/*
 * Menu action that calls the primer manager's showAlternetResults directly, with no project,
 * activation or selection check made before the call.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$18 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$18(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.showAlternetResults();
    }
}
