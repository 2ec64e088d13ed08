/*
 * Paints one PrintPage both on screen in the preview and on a printer. paintComponent moves the
 * origin to the imageable area plus a 3-pixel offset, scales by itsZoomPercent, fills the whole
 * sheet white and outlines it in blue, then has each item on the page paint itself as a
 * PrintElement. print reuses the same painting at scale 1.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.oligoproject.print.data.PrintPage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JComponent;

public class PFPrintableComponent extends JComponent implements Printable{

	/**
	 * The scale paintComponent applies. The preview dialog writes it directly when zooming, and
	 * print resets it to 1.
	 */
	public float itsZoomPercent =1;
	PrintPage itsPage;
	/**
	 * Used until setSize replaces it; itsPage has no default, so a page must be set before any
	 * painting.
	 */
	PageFormat itsPageFormat = PrinterJob.getPrinterJob().defaultPage();
	
	public PFPrintableComponent(PrintPage printpage, PageFormat pageFormat){
		setSize(printpage, pageFormat);
	}
	
	public PFPrintableComponent(){
		
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		g2d.translate(itsPageFormat.getImageableX()+3, itsPageFormat.getImageableY()+3);
		g2d.scale(itsZoomPercent, itsZoomPercent);
		getPreferredSize();
		g2d.setColor(Color.white);
		// The rectangle starts at the negative imageable offsets, so after the translation it
		// covers the sheet from its corner. Landscape swaps paper width and height because Paper
		// keeps its portrait dimensions.
		if(itsPageFormat.getOrientation() == PageFormat.PORTRAIT)g2d.fillRect(-(int)itsPageFormat.getImageableX(), -(int)itsPageFormat.getImageableY(),(int)itsPageFormat.getPaper().getWidth(),(int)itsPageFormat.getPaper().getHeight());
		else g2d.fillRect(-(int)itsPageFormat.getImageableX(), -(int)itsPageFormat.getImageableY(),(int)itsPageFormat.getPaper().getHeight(),(int)itsPageFormat.getPaper().getWidth());
		g2d.setColor(Color.blue);
		if(itsPageFormat.getOrientation() == PageFormat.PORTRAIT)g2d.drawRect(-(int)itsPageFormat.getImageableX(), -(int)itsPageFormat.getImageableY(),(int)itsPageFormat.getPaper().getWidth(),(int)itsPageFormat.getPaper().getHeight());
		else g2d.drawRect(-(int)itsPageFormat.getImageableX(), -(int)itsPageFormat.getImageableY(),(int)itsPageFormat.getPaper().getHeight(),(int)itsPageFormat.getPaper().getWidth());
		if (itsPage.getItems().size()>0){
			List itemsList = itsPage.getItems();
			// Every item is cast to PrintElement, so a page holding any other type fails here.
			for (int i=0;i<itemsList.size();i++) ((PrintElement)itemsList.get(i)).paint(g2d);
		}
		
	}
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// Reports no such page once the requested index passes this page's own page index.
		if (pageIndex > itsPage.getPageIndex()) return Printable.NO_SUCH_PAGE;
		Graphics2D g2d = (Graphics2D)g;
	    double scale = 1;
	    // Overwrites the preview zoom, so after printing the preview draws at scale 1 until the
	    // dialog sets a zoom again.
	    itsZoomPercent = (float) scale;
	    g2d.scale(scale, scale);
	    paintComponent(g2d);

	    return Printable.PAGE_EXISTS;
	}
	
	public void setPage(PrintPage page){
		itsPage=page;
	}
	
	public void setSize(PrintPage printpage, PageFormat pageFormat){
		itsPage = printpage;
		itsPageFormat = pageFormat;
	}
}
