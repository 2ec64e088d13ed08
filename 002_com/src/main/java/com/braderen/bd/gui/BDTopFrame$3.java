package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that prints the beacon manager's results, titled from the menu bundle's PRINT_TITLE
 * entry.
 */
class BDTopFrame$3 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$3(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsBeaconManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
   }
}
