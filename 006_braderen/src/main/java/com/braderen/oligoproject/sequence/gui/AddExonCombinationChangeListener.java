/*
 * Resets the exon-combination dialog when the state change it listens to fires. It re-enables
 * making a combination, disables deleting one, keeps one exon selected and clears the unselected
 * list.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AddExonCombinationChangeListener implements ChangeListener {
  final AddExonCombinationDlg dialog;

  AddExonCombinationChangeListener(AddExonCombinationDlg addexoncombinationdlg) {
    
    this.dialog = addexoncombinationdlg;

    
  }

  public void stateChanged(ChangeEvent changeevent) {
    this.dialog.itsMakeExonCombinationBtn.setEnabled(true);
    this.dialog.itsDeleteExonCombinationBtn.setEnabled(false);
    // Math.max keeps the index at 0 or above, so with no selection (-1) the first exon becomes
    // selected.
    this.dialog.itsSelExonList.setSelectedIndex(Math.max(0,
                                                  this.dialog.itsSelExonList.getSelectedIndex()
                                                  ));
    this.dialog.itsUnSelExonList.clearSelection();
  }

}
