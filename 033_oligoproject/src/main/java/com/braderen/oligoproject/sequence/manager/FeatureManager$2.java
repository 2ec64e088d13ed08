/*
 * Swing action labelled by the name passed to its constructor and holding the SnpManager it was
 * created with.
 */
package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FeatureManager$2 extends AbstractAction {
   final SnpManager snpManager;

   FeatureManager$2(SnpManager snpManager, String name) {
      super(name);
      this.snpManager = snpManager;
   }

   public void actionPerformed(ActionEvent e) {
   }
}
