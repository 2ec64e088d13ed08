package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$8 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$8(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Adding a text sequence is refused with the demo message when the app is not activated.
        if (topFrame.itsApp.isActivated())
            topFrame.itsSeqManager.addTextSeq();
        else
            topFrame.displayDemoMessage();
    }
}
