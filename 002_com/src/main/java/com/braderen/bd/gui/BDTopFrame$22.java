package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.manager.PrintManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

/**
 * Action that opens a saved report, with the dialog owned by the given top frame rather than this
 * frame.
 */
class BDTopFrame$22 extends AbstractAction {
   private final TopFrame itsFrame;
   private final BDTopFrame frame;

   BDTopFrame$22(BDTopFrame frame, String name, Icon icon, TopFrame itsFrame) {
      super(name, icon);
      this.frame = frame;
      this.itsFrame = itsFrame;
   }

   public void actionPerformed(ActionEvent event) {
      PrintManager manager = new PrintManager();
      manager.setParentFrame(this.itsFrame);

      try {
         manager.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
      } catch (JAXBException e) {
         JOptionPane.showMessageDialog(this.itsFrame, BDMSGBundle.getValue("JAXB_ERR_MSG"), "Error reading file", 0);
      }

   }
}
