package com.braderen.bd.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;

/**
 * Keeps the sequence-pane menu icon and visibility flag in step with the oligo panel's actual
 * width.
 */
class BDTopFrame$176 extends ComponentAdapter {
   private final BDTopFrame frame;

   BDTopFrame$176(BDTopFrame frame) {
      this.frame = frame;
   }

   public void componentResized(ComponentEvent event) {
      // A width of zero or less means the divider has collapsed the pane, so it counts as hidden.
      if(this.frame.itsViewOligoPanel.getSize().width <= 0) {
         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
         this.frame.isSeqPaneVisible = false;
      } else {
         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
         this.frame.isSeqPaneVisible = true;
      }

   }
}
