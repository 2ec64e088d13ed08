package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that switches the frame to application mode 0, the mode checked for manual primers.
 */
class BDTopFrame$30 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$30(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.switchToMode(0);
   }
}
