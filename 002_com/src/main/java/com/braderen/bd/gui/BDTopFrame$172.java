package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that hands its event straight to the frame's export routine and uses no event data.
 */
class BDTopFrame$172 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$172(BDTopFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.export();
   }
}
