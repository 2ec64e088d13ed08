package com.braderen.common.general.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class used to handle dialog close feature.
 *
 */

class DialogCloseListener implements ActionListener {
  /**
   * The dialog is hidden, not disposed, so it can be shown again.
   */
  final MessageDialog dialog;

  DialogCloseListener(final MessageDialog d) {
    dialog = d;
  }

  public void actionPerformed(final ActionEvent event) {
    // Hiding rather than disposing keeps the dialog reusable.
    dialog.setVisible(false);
  }
}
