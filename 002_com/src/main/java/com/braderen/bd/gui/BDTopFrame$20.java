package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$20 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$20(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsSYBRGreenManager.setPrintPref();
   }
}
