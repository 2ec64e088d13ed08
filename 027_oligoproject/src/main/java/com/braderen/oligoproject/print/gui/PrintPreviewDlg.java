/*
 * Shows the report pages of a ReportPrintManager one at a time in a scrollable, zoomable dialog.
 * Construction builds the toolbar, loads the current page and page format into a single
 * PFPrintableComponent, derives the page size and margins, then lays out and shows the dialog.
 * Toolbar clicks arrive in actions, which matches the action command. Navigation swaps the page
 * the component shows, zoom steps through a fixed scale table and resizes the page panel, and page
 * setup reloads everything from the new format. After each action the toolbar's navigation buttons
 * are refreshed from itsCurrentPage and itsTotalPages.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.print.preview.ReportPrintManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 *PrintPreviewDlg class is responsible to show print preview gui
 */
public class PrintPreviewDlg extends PAbstractDlg{
	ReportPrintManager itsPrintManager;
	/**
	 * Zoom levels indexed by itsCurrentScaleFactor; index 3 is 1.0, the default size.
	 */
	float[] itsScaleAreaArr = {0.25f,0.5f,0.75f,1f,1.25f,1.5f, 1.75f};
	int itsCurrentScaleFactor =3; 
	
	JPanel itsPagePanel = new JPanel(new BorderLayout());
	PFPrintableComponent itsMyRectangle=null;
	private int itsCurrentPage = 0;
	
	int itsMaxHeight = 0;
	int itsMaxWidth = 0;
	
	private BorderLayout mainLayout = new BorderLayout();
	private PFPrintPreviewToolBar toolbar;
	/**
	 * Paper size minus imageable size, so adding them to itsMaxWidth and itsMaxHeight gives the
	 * full sheet extent used for the panel size.
	 */
	int itsXMargin =0;
	int itsYMargin = 0;
	
	int itsTotalPages = 0;
	JScrollPane itsScrollPane;
	JPanel itsMainPanel=new JPanel();
	private String itsHelpFileName;

	/**
	 * The toolbar and print manager must exist before changePageSetup and init, because those read
	 * page data and add and refresh the toolbar.
	 */
	public PrintPreviewDlg(ReportPrintManager printManager, boolean isReadOnly, String helpFileName) {
		super(printManager.getTopFrame());
		toolbar = new PFPrintPreviewToolBar(this, isReadOnly);
		itsHelpFileName = helpFileName;
		itsPrintManager=printManager;
		itsMyRectangle = new PFPrintableComponent();
		changePageSetup();
		init();
		
	}
	/**
	 * Reloads page, count and geometry from the manager's current format. A portrait 612x792 sheet
	 * with a 468x648 imageable area gives margins of 144 and 144. Landscape subtracts from the
	 * paper height for the x margin. It ends by sizing the dialog to the top frame.
	 */
	public void changePageSetup(){
		PageFormat temppageFormat = itsPrintManager.getPageFormat();
		// Loads itsCurrentPage, so after a page-setup change the same page index is shown again.
		itsMyRectangle.setSize(itsPrintManager.getPageData().getPage(itsCurrentPage), temppageFormat);
		itsMyRectangle.repaint();
		itsTotalPages=itsPrintManager.getPageData().getPageCount();
		
		itsMaxWidth = (int)temppageFormat.getImageableWidth();
		itsMaxHeight = (int)temppageFormat.getImageableHeight();
		
		if(temppageFormat.getOrientation() == PageFormat.PORTRAIT){
			itsXMargin = (int)temppageFormat.getPaper().getWidth() - itsMaxWidth;
			itsYMargin = (int)temppageFormat.getPaper().getHeight()- itsMaxHeight;
		}else{
			itsXMargin = (int)temppageFormat.getPaper().getHeight() - itsMaxWidth;
			itsYMargin = (int)temppageFormat.getPaper().getWidth()- itsMaxHeight;
		}
		
		this.setSize(itsPrintManager.getTopFrame().getSize());
	}
	/**
	 * Left empty so the call in init does not shrink the dialog from the top-frame size set in
	 * changePageSetup.
	 */
	public void pack(){
		
	}
	private void init() {
		super.initializeComponents();
		setTitle(MSGBundle.getValue("PRINT_PREVIEW_DLG_TITLE"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		itsPagePanel.add(itsMyRectangle, BorderLayout.CENTER);
		itsScrollPane = new JScrollPane(itsPagePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		itsScrollPane.getVerticalScrollBar().setUnitIncrement(10);
		getContentPane().setLayout(mainLayout);
		getContentPane().add(toolbar, BorderLayout.NORTH);
		
		getContentPane().add(itsScrollPane,BorderLayout.CENTER);
	
		addComponents();
		pack();
		
		// Refreshes navigation before the dialog is first shown, so one-page reports start with
		// every page button off.
		toolbar.disableActions();
		if(!this.isVisible())	setVisible(true);
	}
	
	public void addComponents(){
		
		setDefaultSize();
		renderPage();
	}

	public static void main(String args[]){
	}

	protected void actions(ActionEvent pActionEvent) {
		String actionCommand = pActionEvent.getActionCommand();
	    if (actionCommand.equals(PrintBundle.getValue("HELP"))) {
			try {
				HelpDialog hd = new HelpDialog(itsParentFrame, itsHelpFileName);
				hd.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (actionCommand.equals(PrintBundle.getValue("NEXT_PAGE"))) {
			nextPage();
		} else if (actionCommand.equals(PrintBundle.getValue("PREVIOUS_PAGE"))) {
			previousPage();
		} else if (actionCommand.equals(PrintBundle.getValue("FIRST_PAGE"))) {
			firstPage();
		} else if (actionCommand.equals(PrintBundle.getValue("LAST_PAGE"))) {
			lastPage();
		} else if (actionCommand.equals(PrintBundle.getValue("PRINT"))) {
			print();
		} else if (actionCommand.equals(PrintBundle.getValue("ZOOMIN"))) {
			setZoomIn();
		} else if (actionCommand.equals(PrintBundle.getValue("ZOOMOUT"))) {
			setZoomOut();
		} else if (actionCommand.equals(PrintBundle.getValue("DEFAULT_SIZE"))) {
			setDefaultSize();
		} else if (actionCommand.equals(PrintBundle.getValue("SAVE"))) {
			itsPrintManager.saveReport();
		} else if (actionCommand.equals(PrintBundle.getValue("PAGE_SETUP"))) {
			// A cancelled page dialog returns the format that was passed in, so the equality check
			// skips reloading.
			PageFormat tempFormat = PrinterJob.getPrinterJob().pageDialog(itsPrintManager.getPageFormat());
			if(!tempFormat.equals(itsPrintManager.getPageFormat())){
			    itsPrintManager.updatePageFormat(tempFormat,this);
				changePageSetup();
				// Resets zoom to the default level and re-renders with the new geometry.
				addComponents();
				itsMyRectangle.repaint();
			}
		} else if (actionCommand.equals(PrintBundle.getValue("CLOSE"))) {
			closeDialog();
		}
		
		// Runs after every command, including ones that change no page, so the buttons always
		// match the current page.
		toolbar.disableActions();
	}
	
	protected void setLayout(){
		
	}
	
	public void setZoomIn(){
		if (itsCurrentScaleFactor < itsScaleAreaArr.length){
			itsCurrentScaleFactor++;
			itsMyRectangle.itsZoomPercent = itsScaleAreaArr[itsCurrentScaleFactor];
			// The panel is sized to the full sheet times the new scale, for example 612 points at
			// 1.25 gives 765, so the scroll pane's range follows the zoom.
			Dimension Dim = new Dimension((int)((itsMaxWidth+itsXMargin)*itsScaleAreaArr[itsCurrentScaleFactor]),(int)((itsMaxHeight+itsYMargin)*itsScaleAreaArr[itsCurrentScaleFactor]));
			itsMyRectangle.repaint();
			itsPagePanel.setPreferredSize(Dim);
			itsPagePanel.revalidate();
			// At the last table index zoom-in is switched off, and zoom-out is always switched
			// back on.
			if(itsCurrentScaleFactor >= itsScaleAreaArr.length-1) toolbar.getZoomInBtn().setEnabled(false);
			else toolbar.getZoomInBtn().setEnabled(true);
			toolbar.getZoomOutBtn().setEnabled(true);
		}else{
			toolbar.getZoomInBtn().setEnabled(false);
		}
	}
	
	public void setZoomOut(){
		if (itsCurrentScaleFactor >= 0 ){
			itsCurrentScaleFactor= itsCurrentScaleFactor-1;
			itsMyRectangle.itsZoomPercent = itsScaleAreaArr[itsCurrentScaleFactor];
			Dimension Dim = new Dimension((int)((itsMaxWidth+itsXMargin)*itsScaleAreaArr[itsCurrentScaleFactor]),(int)((itsMaxHeight+itsYMargin)*itsScaleAreaArr[itsCurrentScaleFactor]));
			itsMyRectangle.repaint();
			itsPagePanel.setPreferredSize(Dim);
			itsPagePanel.revalidate();
			// At index 0 zoom-out is switched off, and zoom-in is always switched back on.
			if (itsCurrentScaleFactor <= 0)toolbar.getZoomOutBtn().setEnabled(false);
			else toolbar.getZoomOutBtn().setEnabled(true);
			toolbar.getZoomInBtn().setEnabled(true);
		}else{
			toolbar.getZoomOutBtn().setEnabled(false);
		}
	}
	
	public void setDefaultSize(){
		// Index 3 is the 1.0 entry, matching the zoom of 1 set on the component.
		itsCurrentScaleFactor = 3;
		itsMyRectangle.itsZoomPercent = 1;
		Dimension dim = new Dimension((int)(itsMaxWidth*itsScaleAreaArr[itsCurrentScaleFactor]),(int)(itsMaxHeight*itsScaleAreaArr[itsCurrentScaleFactor]));
		// The component's preferred size covers only the imageable area, while the panel below
		// gets the full sheet size including margins.
		itsMyRectangle.setPreferredSize(dim);
		itsMyRectangle.repaint();
		Dimension dim1 = new Dimension((int)((itsMaxWidth+itsXMargin)*itsScaleAreaArr[itsCurrentScaleFactor]),(int)((itsMaxHeight+itsYMargin)*itsScaleAreaArr[itsCurrentScaleFactor]));
		itsPagePanel.setPreferredSize(dim1);
		itsPagePanel.revalidate();
		toolbar.getZoomOutBtn().setEnabled(true);
		toolbar.getZoomInBtn().setEnabled(true);
	}
	
	public void nextPage(){
		// Moves only while a later page exists, so repeated clicks on the last page do nothing.
		if (itsCurrentPage < itsTotalPages-1 ){
				itsCurrentPage++;
				itsMyRectangle.setPage(itsPrintManager.getPageData().getPage(itsCurrentPage));
				renderPage();
		}
	}

	public void previousPage(){
		if (itsCurrentPage > 0 ){
				itsCurrentPage--;
				itsMyRectangle.setPage(itsPrintManager.getPageData().getPage(itsCurrentPage));
				renderPage();
		}
	}

	public void firstPage(){
		itsCurrentPage = 0;
		itsMyRectangle.setPage(itsPrintManager.getPageData().getPage(itsCurrentPage));
		renderPage();
	}

	public void lastPage(){
		// Jumps to index itsTotalPages - 1 without a range check.
		itsCurrentPage = itsTotalPages-1;
		itsMyRectangle.setPage(itsPrintManager.getPageData().getPage(itsCurrentPage));
		renderPage();
	}

	public void print(){
		// Any exception is printed to standard error, and the dialog stays open.
		try {
			itsPrintManager.print(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repaints and revalidates the panel holding the component, so it redraws with the page just
	 * set.
	 */
	private void renderPage(){
			itsPagePanel.repaint();
			itsPagePanel.revalidate();
	}
	public void setPrintManager(ReportPrintManager printManager){
	    itsPrintManager=printManager;
	}
    public int getCurrentPage(){
    	return itsCurrentPage;
    }
    public int getTotalNoOfPages(){
    	return itsTotalPages;
    }
    public String getHelpFileName() {
    	return itsHelpFileName;
    }
}
