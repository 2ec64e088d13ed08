package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that switches the frame to application mode 10, as understood by switchToMode.
 */
class BDTopFrame$29 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$29(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.switchToMode(10);
   }
}
