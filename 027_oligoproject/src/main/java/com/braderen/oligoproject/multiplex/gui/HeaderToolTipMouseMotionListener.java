/*
 * Forwards every mouse move to the owning MuxSubStatusPanel so it can set header tool tips for the
 * pointer position.
 */
package com.braderen.oligoproject.multiplex.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HeaderToolTipMouseMotionListener extends MouseMotionAdapter {
final MuxSubStatusPanel panel;

HeaderToolTipMouseMotionListener(MuxSubStatusPanel panel) {
	this.panel = panel;
}
@Override
public void mouseMoved(MouseEvent e) {
	panel.setHeaderToolTips(e);
}
}
