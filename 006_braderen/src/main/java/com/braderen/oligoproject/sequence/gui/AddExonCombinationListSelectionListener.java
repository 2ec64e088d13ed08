/*
 * Holds the exon-combination dialog and receives list selection events; valueChanged changes no
 * state when one arrives.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AddExonCombinationListSelectionListener implements ListSelectionListener {
  final AddExonCombinationDlg dialog;

  AddExonCombinationListSelectionListener(AddExonCombinationDlg addexoncombinationdlg) {
    
    this.dialog = addexoncombinationdlg;

    
  }

  public void valueChanged(ListSelectionEvent listselectionevent) {
  }

}
