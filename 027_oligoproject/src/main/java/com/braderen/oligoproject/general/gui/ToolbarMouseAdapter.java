/*
 * Forwards the mouse entering and leaving toolbar buttons to the top frame's matching handlers,
 * passing each mouse event on unchanged.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ToolbarMouseAdapter extends MouseAdapter {

  final TopFrame topFrame;

  protected ToolbarMouseAdapter(TopFrame topFrame) {
    this.topFrame = topFrame;
  }

  public void mouseEntered(MouseEvent mouseevent) {
    topFrame.mouseEnteredOnToolbarButton(mouseevent);
  }

  public void mouseExited(MouseEvent mouseevent) {
    topFrame.mouseExitedFromToolbarButton(mouseevent);
  }

}
