/*
 * Responds to the oligo type combo box through either action or item events. It enables the primer
 * and probe inputs that suit the chosen type, then rebuilds the search parameter panel.
 */
package com.braderen.oligoproject.scorpion.gui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EvaluateScorpionOligoTypeListener implements ActionListener, ItemListener {
   final EvaluateScorpionDlg evaluateDlg;

   EvaluateScorpionOligoTypeListener(EvaluateScorpionDlg dlg) {
      this.evaluateDlg = dlg;
   }

   public void actionPerformed(ActionEvent event) {
      this.handleOligoTypeChange(event);
   }

   public void itemStateChanged(ItemEvent event) {
      this.handleOligoTypeChange(event);
   }

   private void handleOligoTypeChange(AWTEvent event) {
      if (event.getSource().equals(this.evaluateDlg.itsOligoTypeCmbBox)) {
         // Index 0 enables only the probe inputs. Index 1 enables only the primer inputs, with
         // probe params on. Index 2 enables both, turns probe params off and moves focus to the
         // sense primer field. Any other index leaves the fields unchanged.
         switch(this.evaluateDlg.itsOligoTypeCmbBox.getSelectedIndex()) {
         case 0:
            this.evaluateDlg.enablePrimerInputFields(false);
            this.evaluateDlg.enableProbeInputFields(true);
            break;
         case 1:
            this.evaluateDlg.enablePrimerInputFields(true);
            this.evaluateDlg.enableProbeInputFields(false);
            this.evaluateDlg.enableProbeParams(true);
            break;
         case 2:
            this.evaluateDlg.enablePrimerInputFields(true);
            this.evaluateDlg.enableProbeInputFields(true);
            this.evaluateDlg.enableProbeParams(false);
            this.evaluateDlg.itsSPrimerTxtFld.requestFocus();
         }

         // The panel's first child is removed before the new one from updateSearchParamPanel is
         // added, so the panel holds one fresh child instead of piling them up.
         if (this.evaluateDlg.itsSearchParamPanel.getComponentCount() > 0) {
            this.evaluateDlg.itsSearchParamPanel.remove(0);
         }

         this.evaluateDlg.itsSearchParamPanel.add(this.evaluateDlg.updateSearchParamPanel());
         this.evaluateDlg.itsSearchParamPanel.updateUI();
      }

   }
}
