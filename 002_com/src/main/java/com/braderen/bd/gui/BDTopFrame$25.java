package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Action that toggles whether homology is shown and passes the new state to the oligo panel.
 */
class BDTopFrame$25 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$25(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      // It only switches off while the sequence pane is visible; with the pane hidden, a click
      // always switches it on.
      if(this.frame.isCHomologyVisible && this.frame.isSeqPaneVisible) {
         this.frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
         this.frame.isCHomologyVisible = false;
      } else {
         this.frame.itsViewHomologyMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
         this.frame.isCHomologyVisible = true;
      }

      // The state is applied only to a ViewOligoPanel; for other panel types only the flag and
      // icon change.
      if(this.frame.itsViewOligoPanel instanceof ViewOligoPanel) {
         this.frame.itsViewOligoPanel.setHomologyState(this.frame.isCHomologyVisible);
         this.frame.itsViewOligoPanel.updatePopUpMenu();
         this.frame.itsViewOligoPanel.repaint();
      }

   }
}
