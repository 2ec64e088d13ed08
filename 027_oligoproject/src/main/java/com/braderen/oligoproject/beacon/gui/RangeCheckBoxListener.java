/*
 * Enables the beacon dG minimum and maximum text fields while the range check box is selected and
 * disables them when it is cleared, so the two fields change together.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class RangeCheckBoxListener implements ItemListener {
  RangeCheckBoxListener(BeaconSearchDlg dlg) {
    this.dialog = dlg;
  }

  public void itemStateChanged(ItemEvent e) {
    JCheckBox tempObj = (JCheckBox)e.getSource();
    if (tempObj.isSelected())
    {
      this.dialog.itsBeacondDgMaxTxtFld.setEnabled(true);
      this.dialog.itsBeacondDgMinTxtFld.setEnabled(true);
    } else {
      this.dialog.itsBeacondDgMaxTxtFld.setEnabled(false);
      this.dialog.itsBeacondDgMinTxtFld.setEnabled(false);
    }
  }

final BeaconSearchDlg dialog;
}
