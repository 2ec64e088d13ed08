package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the beacon manager to copy the beacon sequence; the event is not read.
 */
class BDTopFrame$41 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$41(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsBeaconManager.copyBeaconSeq();
   }
}
