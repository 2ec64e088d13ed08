/*
 * Forwards every mouse move to the panel, which sets the header tooltips from the event.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HeaderToolTipListener extends MouseMotionAdapter {
    final SequenceViewPanel panel;
    HeaderToolTipListener(SequenceViewPanel panel1) {
        super();
        panel = panel1;
    }
    public void mouseMoved(MouseEvent mouseevent) {
        panel.setHeaderToolTips(mouseevent);
    }
}
