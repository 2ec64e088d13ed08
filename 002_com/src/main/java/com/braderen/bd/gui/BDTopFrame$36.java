package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that adds a manual primer, sending it to a different manager depending on the application
 * mode.
 */
class BDTopFrame$36 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$36(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      // Mode 0 goes to the beacon primer manager; every other mode falls through to the SYBR Green
      // manager.
      if(this.frame.itsApp.getAppMode() == 0) {
         this.frame.itsBeaconOptPrimerManager.addManualPrimer();
      } else {
         this.frame.itsSYBRGreenManager.addManualPrimer();
      }

   }
}
