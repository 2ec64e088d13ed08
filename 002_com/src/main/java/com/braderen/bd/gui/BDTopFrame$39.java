package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that runs the beacon manager's search, which takes no arguments, unlike the primer
 * search.
 */
class BDTopFrame$39 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$39(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsBeaconManager.search();
   }
}
