package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that starts the project manager's save-as step, so the user picks a new target.
 */
class BDTopFrame$173 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$173(BDTopFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsProjectManager.saveAsProject();
   }
}
