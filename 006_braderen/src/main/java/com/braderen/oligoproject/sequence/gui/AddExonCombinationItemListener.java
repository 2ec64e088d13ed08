/*
 * Switches the exon-combination dialog between loading exons from a file and typing exon ranges by
 * hand, each time a radio button's item state changes.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class AddExonCombinationItemListener implements ItemListener {
  final AddExonCombinationDlg dialog;

  AddExonCombinationItemListener(AddExonCombinationDlg addexoncombinationdlg) {
    
    this.dialog = addexoncombinationdlg;

    
  }

  public void itemStateChanged(ItemEvent itemevent) {
    // Events from other sources are ignored. The selected radio button decides the mode, and if
    // neither button is selected nothing changes.
    if (itemevent.getSource() instanceof JRadioButton) {
      if (this.dialog.itsLoadExonFrmFileRadioBtn.isSelected()) {
        this.dialog.itsExonFromTxtFld.setEditable(false);
        this.dialog.itsExonToTxtFld.setEditable(false);
        this.dialog.itsExonAddBtn.setEnabled(false);
        this.dialog.itsBrowseBtn.setEnabled(true);
        this.dialog.itsLoadFileTxtFld1.setEnabled(true);
        this.dialog.itsLoadFileTxtFld1.setBackground(Color.white);
        // In file mode, focus goes from the file radio button to Browse and then to OK, past the
        // manual-entry fields that are now read-only.
        this.dialog.itsLoadExonFrmFileRadioBtn.setNextFocusableComponent(this.dialog.itsBrowseBtn);
        this.dialog.itsBrowseBtn.setNextFocusableComponent(this.dialog.itsOkBtn);
      } else if (this.dialog.itsLoadExonManualRadioBtn.isSelected()) {
        this.dialog.itsExonFromTxtFld.setEditable(true);
        this.dialog.itsExonToTxtFld.setEditable(true);
        this.dialog.itsExonAddBtn.setEnabled(true);
        this.dialog.itsBrowseBtn.setEnabled(false);
        this.dialog.itsLoadFileTxtFld1.setEnabled(false);
        // The disabled file field takes the parent frame's background, so it looks inactive.
        this.dialog.itsLoadFileTxtFld1.setBackground(this.dialog.itsParentFrame.getBackground());
      }
    }
  }

}
