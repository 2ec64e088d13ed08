package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that opens the print preferences of the FRET manager; the event itself is not read.
 */
class BDTopFrame$19 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$19(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsFRETManager.setPrintPref();
   }
}
