package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that runs the primer manager's search with code 14, as understood by search.
 */
class BDTopFrame$34 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$34(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      this.frame.itsPrimerManager.search(14);
   }
}
