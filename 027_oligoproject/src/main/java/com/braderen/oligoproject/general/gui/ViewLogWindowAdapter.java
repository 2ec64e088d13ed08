/*
 * Hides the log view when its window is closing, instead of disposing it, so it can be shown
 * again.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ViewLogWindowAdapter
  extends WindowAdapter
{

  final ViewLog viewLog;

  ViewLogWindowAdapter(ViewLog viewLog)
  {
    this.viewLog = viewLog;
  }

  public void windowClosing(WindowEvent e)
  {
    viewLog.setVisible(false);
  }

}
