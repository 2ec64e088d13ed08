package com.braderen.bd.gui;

import com.braderen.common.general.utility.d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared handler for the strand radio buttons that switches between single and double strand
 * display.
 */
class BDTopFrame$2 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$2(BDTopFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   /**
    * A click on a button for the mode already shown returns early, so nothing gets toggled back.
    */
   public void actionPerformed(ActionEvent event) {
      // Ignore clicks that would not change the current strand mode
      if(event.getSource().equals(this.frame.itsSingleStrndRBtn)) {
         if(this.frame.itsViewOligoPanel.isSingleStrand()) {
            return;
         }
      } else if(event.getSource().equals(this.frame.itsDblStrndRBtn) && !this.frame.itsViewOligoPanel.isSingleStrand()) {
         return;
      }

      // A hidden sequence pane is reopened to half height first, so the strand change can be seen.
      if(!this.frame.isSeqPaneVisible) {
         this.frame.aTopSplitPane.setDividerLocation(d.a(0.5D, false));
      }

      // The oligo panel decides the new mode; its result drives both the buttons and the toggle
      // below.
      boolean doubleStrand = this.frame.itsViewOligoPanel.updateStarand();
      // Mode 8 updates the template reference view, and every other mode updates the MethyLight
      // panel.
      if(this.frame.itsApp.getAppMode() != 8) {
         this.frame.itsViewOligoMethylightPanel.updateStarand();
      } else {
         this.frame.itsTempRef.updateStarand();
      }

      if(doubleStrand) {
         this.frame.itsDblStrndRBtn.setSelected(true);
      } else {
         this.frame.itsSingleStrndRBtn.setSelected(true);
      }

      // The border is turned on before selecting and off again for single strand, so only double
      // strand shows one.
      this.frame.itsStrandTglBtn.setBorderPainted(true);
      this.frame.itsStrandTglBtn.setSelected(doubleStrand);
      if(!doubleStrand) {
         this.frame.itsStrandTglBtn.setBorderPainted(false);
      }

   }
}
