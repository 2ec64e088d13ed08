package app;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

/**
 * Prints a single component on one page: the user picks the printer in the print dialog, and the
 * component is drawn at the top left of the page's printable area.
 */
public class PrintUtilities implements Printable {

    private final Component itsComponent;

    public static void printComponent(Component c) {
        new PrintUtilities(c).print();
    }

    public PrintUtilities(Component c) {
        itsComponent = c;
    }

    public void print() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);
        // Nothing is printed when the user cancels the dialog.
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException pe) {
                System.out.println("Error printing: " + pe);
            }
        }
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // Double buffering is switched off while painting so the component draws straight onto
        // the printer graphics instead of an off-screen image.
        RepaintManager currentManager = RepaintManager.currentManager(itsComponent);
        currentManager.setDoubleBufferingEnabled(false);
        itsComponent.paint(g2d);
        currentManager.setDoubleBufferingEnabled(true);
        return PAGE_EXISTS;
    }
}
