package com.braderen.pp.multiplexing.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PreferencesDlgCloseAdapter
    extends WindowAdapter {
  private final PreferencesDlg dialog;

  PreferencesDlgCloseAdapter(PreferencesDlg preferencesDlg) {
    dialog = preferencesDlg;
  }

  /**
   * Closing from the window frame records option 1 before disposing, so callers see that value
   * afterwards.
   */
  public void windowClosing(WindowEvent event) {
    ( (PreferencesDlg) dialog).itsOption = 1;
    dialog.dispose();
  }
}
