package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that opens the print preferences of the MethyLight manager; the event itself is not read.
 */
class BDTopFrame$18 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$18(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsMethyLightManager.setPrintPref();
   }
}
