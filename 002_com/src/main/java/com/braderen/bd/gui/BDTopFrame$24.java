package com.braderen.bd.gui;

import com.braderen.common.general.utility.d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Action that shows or hides the sequence pane by moving the split divider, then updates the icon
 * and flag.
 */
class BDTopFrame$24 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$24(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      // A hidden pane gets the divider at 0.5; a visible one gets it at 1.0, collapsing the pane.
      if(this.frame.isSeqPaneVisible) {
         this.frame.aTopSplitPane.setDividerLocation(d.a(1.0D, false));
         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
         this.frame.isSeqPaneVisible = false;
      } else {
         this.frame.aTopSplitPane.setDividerLocation(d.a(0.5D, false));
         this.frame.itsViewSeqMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
         this.frame.isSeqPaneVisible = true;
      }

   }
}
