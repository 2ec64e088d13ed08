/*
 * Copies the state of the dialog's DG check box into its isToCalculateDG flag and passes the same
 * state to disableDGRangePanel; item events from any other source are ignored.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class EvaluateScorpionDGCheckListener implements ItemListener {
   final EvaluateScorpionDlg evaluateDlg;

   EvaluateScorpionDGCheckListener(EvaluateScorpionDlg dlg) {
      this.evaluateDlg = dlg;
   }

   public void itemStateChanged(ItemEvent event) {
      if (event.getSource() instanceof JCheckBox) {
         JCheckBox source = (JCheckBox)event.getSource();
         if (source.equals(this.evaluateDlg.itsDGCheckBox)) {
            boolean selected;
            // The flag and the panel call get the new selection state in either branch; for
            // example, unticking stores false and calls disableDGRangePanel(false).
            if (selected = source.isSelected()) {
               this.evaluateDlg.isToCalculateDG = selected;
               this.evaluateDlg.disableDGRangePanel(selected);
            } else {
               this.evaluateDlg.isToCalculateDG = selected;
               this.evaluateDlg.disableDGRangePanel(selected);
            }
         }
      }

   }
}
