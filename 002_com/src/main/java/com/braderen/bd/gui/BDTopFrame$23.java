package com.braderen.bd.gui;

import com.braderen.oligoproject.print.manager.PrintManager;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows the page-setup dialog, starting from the default page, and stores the chosen
 * format.
 */
class BDTopFrame$23 extends AbstractAction {
   private final BDTopFrame frame;

   BDTopFrame$23(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      // The format from pageDialog is passed on whether the dialog was confirmed or cancelled.
      PrintManager.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
   }
}
