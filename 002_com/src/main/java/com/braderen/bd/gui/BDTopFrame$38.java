package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that adds a manual primer to the beacon primer manager, passing code 17 to
 * addManualPrimer.
 */
class BDTopFrame$38 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$38(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsBeaconOptPrimerManager.addManualPrimer(17);
   }
}
