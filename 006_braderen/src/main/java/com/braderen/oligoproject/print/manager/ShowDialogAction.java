package com.braderen.oligoproject.print.manager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;

/**
 * The "Show PageDialog" button of PrintManager.main: opens the printer's page setup dialog.
 */
public class ShowDialogAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.pageDialog(job.defaultPage());
    }
}
