package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the sequence manager to duplicate a sequence; the icon is only for display.
 */
class BDTopFrame$174 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$174(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsSeqManager.duplicateSeq();
   }
}
