package com.braderen.bd.gui;

import com.braderen.oligoproject.seqview.ViewOligoPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Action that toggles whether the template is shown and passes the new state to the oligo panel.
 */
class BDTopFrame$26 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$26(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      // It only switches off while the sequence pane is visible; with the pane hidden, a click
      // always switches it on.
      if(this.frame.isTemplateVisible && this.frame.isSeqPaneVisible) {
         this.frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Close.gif")));
         this.frame.isTemplateVisible = false;
      } else {
         this.frame.itsViewTemplateMenuItem.setIcon(new ImageIcon(this.frame.itsImageLoader.getResource("images/Checked.gif")));
         this.frame.isTemplateVisible = true;
      }

      // The state is applied only to a ViewOligoPanel; other panel types keep just the flag and
      // icon.
      if(this.frame.itsViewOligoPanel instanceof ViewOligoPanel) {
         this.frame.itsViewOligoPanel.setTemplateState(this.frame.isTemplateVisible);
         this.frame.itsViewOligoPanel.updatePopUpMenu();
         this.frame.itsViewOligoPanel.repaint();
      }

   }
}
