/*
 * Keeps the SnpPanel select and unselect buttons in step with the table's selection model.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpPanelSelectionListener
       implements ListSelectionListener {
 final SnpPanel panel;

 SnpPanelSelectionListener(SnpPanel panel) {
	    this.panel = panel;
 }

 @Override
 public void valueChanged(ListSelectionEvent inEvent) {
   // The event source is cast to a selection model, so this listener must be registered on a
   // selection model, as SnpPanel does.
   ListSelectionModel theLsm = (ListSelectionModel) inEvent.getSource();
    if (!theLsm.isSelectionEmpty()) {
      panel.itsSelectBtn.setEnabled(true);
      // Unselect additionally needs a position already shown in the position field.
      if (panel.itsSnpPositionTxtField.getText().length() > 0) {
        panel.itsUnselectBtn.setEnabled(true);
      } else {
        panel.itsUnselectBtn.setEnabled(false);
      }
    } else {
      panel.itsSelectBtn.setEnabled(false);
      panel.itsUnselectBtn.setEnabled(false);
    }
  }
 }
