package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the beacon manager to add a beacon entered by hand; the event is not read.
 */
class BDTopFrame$40 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$40(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsBeaconManager.addManualBeacon();
   }
}
