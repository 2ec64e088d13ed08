/*
 * Shows one page at a time of the print manager's paginated document in a scrollable panel, with
 * toolbar commands for paging, zoom, page setup, printing, saving, help and closing.
 * changePageSetup reads the page format and page count from the manager and derives the printable
 * size and margins that all zoom sizes are computed from. init then lays out the toolbar and
 * scroll pane, applies the default zoom and shows the dialog. Paging commands swap the page on the
 * shared printable component, and zoom commands change its zoom factor and resize the panel around
 * it.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class PrintPreviewDlg extends PAbstractDlg {

	PrintManager itsPrintManager;

	/**
	 * Zoom steps indexed by itsCurrentScaleFactor; index 3 holds 1.0, the default.
	 */
	float itsScaleAreaArr[] = { 0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f };

	int itsCurrentScaleFactor = 3;

	JPanel itsPagePanel = new JPanel(new BorderLayout());

	PFPrintableComponent itsMyRectangle = null;

	/**
	 * Zero-based index into the manager's document; nextPage and previousPage keep it between 0
	 * and itsTotalPages - 1.
	 */
	private int itsCurrentPage = 0;

	int itsMaxHeight = 0;

	int itsMaxWidth = 0;

	private BorderLayout mainLayout = new BorderLayout();

	private PFPrintPreviewToolBar toolbar;

	/**
	 * Paper size minus imageable size in each direction; it is added to the imageable size when
	 * sizing the panel that holds the page.
	 */
	int itsXMargin = 0;

	int itsYMargin = 0;

	int itsTotalPages = 0;

	JScrollPane itsScrollPane;

	JPanel itsMainPanel = new JPanel();

	private String itsHelpFileName;

	public PrintPreviewDlg(PrintManager a_printManager, String a_helpFileName) {
		super(a_printManager.getTopFrame());
		toolbar = new PFPrintPreviewToolBar(this, false);
		itsHelpFileName = a_helpFileName;
		itsPrintManager = a_printManager;
		itsMyRectangle = new PFPrintableComponent();
		// Must run before init, because the default sizing in init reads the sizes and margins
		// computed here.
		changePageSetup();
		init();
	}

	public void changePageSetup() {

		PageFormat pf = itsPrintManager.getPageFormat();
		// Uses the current page index, so a page setup change keeps the reader on the same page
		// number.
		itsMyRectangle.setSize(itsPrintManager.getDocument().getPage(
				itsCurrentPage), pf);
		itsMyRectangle.repaint();

		itsTotalPages = itsPrintManager.getDocument().getPageCount();

		itsMaxWidth = (int) (pf.getImageableWidth());
		itsMaxHeight = (int) (pf.getImageableHeight());

		// Paper dimensions stay unrotated while imageable dimensions follow the orientation, so in
		// landscape paper height pairs with imageable width; for a portrait paper 612 wide with
		// imageable width 468, the X margin is 144.
		if (pf.getOrientation() == PageFormat.PORTRAIT) {
			itsXMargin = (int) pf.getPaper().getWidth() - itsMaxWidth;
			itsYMargin = (int) pf.getPaper().getHeight() - itsMaxHeight;
		} else {
			itsXMargin = (int) pf.getPaper().getHeight() - itsMaxWidth;
			itsYMargin = (int) pf.getPaper().getWidth() - itsMaxHeight;
		}

		// Sizes the dialog to the application frame; pack does nothing here, so the pack call in
		// init keeps this size.
		this.setSize(itsPrintManager.getTopFrame().getSize());
	}

	// reset/modify pack method to do nothing..
	public void pack() {
	}

	private void init() {

		super.initializeComponents();

		this.setTitle(MSGBundle.getValue("PRINT_PREVIEW_DLG_TITLE"));

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		itsPagePanel.add(itsMyRectangle, BorderLayout.CENTER);

		itsScrollPane = new JScrollPane(itsPagePanel,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		this.getContentPane().setLayout(mainLayout);
		this.getContentPane().add(toolbar, BorderLayout.NORTH);
		this.getContentPane().add(itsScrollPane, BorderLayout.CENTER);

		addComponents();
		pack();
		toolbar.disableActions();

		if (!this.isVisible()) {
			this.setVisible(true);
		}
	}

	public void addComponents() {
		setDefaultSize();
		renderPage();
		
	}

	public static void main(String args[]) {
		
	}

	protected void actions(ActionEvent ev) {

		String actionCommand = ev.getActionCommand();

		// Commands are matched by comparing the action string with PrintBundle labels, so toolbar
		// actions must carry the same labels.
		if (actionCommand.equals(PrintBundle.getValue("HELP"))) {
			try {
				HelpDialog helpDialog = new HelpDialog(itsParentFrame,
						itsHelpFileName);
				helpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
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
			PrinterJob printJob = PrinterJob.getPrinterJob();

			// pageDialog returns the passed format unchanged when the user cancels, so the equals
			// test skips the update then.
			PageFormat pf = printJob.pageDialog(itsPrintManager.getPageFormat());

			if (!pf.equals(itsPrintManager.getPageFormat())) {
				
				itsPrintManager.updatePageFormat(pf,this);
				changePageSetup();
				// addComponents calls setDefaultSize, so a page setup change also resets the zoom
				// to 100 percent.
				addComponents();
				itsMyRectangle.repaint();
			}// end of if

		} else if (actionCommand.equals(PrintBundle.getValue("CLOSE"))) {
			closeDialog();
		}

		toolbar.disableActions();
	}

	protected void setLayout() {

	}

	public void setZoomIn() {

		if (itsCurrentScaleFactor < itsScaleAreaArr.length - 1) {

			itsCurrentScaleFactor = itsCurrentScaleFactor + 1;

			itsMyRectangle.itsZoomPercent = itsScaleAreaArr[itsCurrentScaleFactor];
			// The panel is page plus margins times the new step: moving to index 4 with 468 + 144
			// wide gives 612 * 1.25 = 765.
			Dimension dim = new Dimension(
					(int) ((itsMaxWidth + itsXMargin) * itsScaleAreaArr[itsCurrentScaleFactor]),
					(int) ((itsMaxHeight + itsYMargin) * itsScaleAreaArr[itsCurrentScaleFactor]));

			itsMyRectangle.repaint();
			itsPagePanel.setPreferredSize(dim);
			itsPagePanel.revalidate();

			// Zoom-in is disabled on reaching the last step, and zoom-out is re-enabled because
			// one step down is now possible.
			if (itsCurrentScaleFactor >= (itsScaleAreaArr.length - 1)) {
				toolbar.getZoomInBtn().setEnabled(false);
			} else {
				toolbar.getZoomInBtn().setEnabled(true);
			}
			toolbar.getZoomOutBtn().setEnabled(true);
		} else {
			toolbar.getZoomInBtn().setEnabled(false);
		}
	}

	public void setZoomOut() {
		if (itsCurrentScaleFactor > 0) {

			itsCurrentScaleFactor = itsCurrentScaleFactor - 1;

			itsMyRectangle.itsZoomPercent = itsScaleAreaArr[itsCurrentScaleFactor];
			Dimension dim = new Dimension(
					(int) ((itsMaxWidth + itsXMargin) * itsScaleAreaArr[itsCurrentScaleFactor]),
					(int) ((itsMaxHeight + itsYMargin) * itsScaleAreaArr[itsCurrentScaleFactor]));

			itsMyRectangle.repaint();
			itsPagePanel.setPreferredSize(dim);
			itsPagePanel.revalidate();

			// Mirrors setZoomIn: zoom-out is disabled once step 0 is reached.
			if (itsCurrentScaleFactor <= 0) {
				toolbar.getZoomOutBtn().setEnabled(false);
			} else {
				toolbar.getZoomOutBtn().setEnabled(true);
			}
			toolbar.getZoomInBtn().setEnabled(true);
		} else {
			toolbar.getZoomOutBtn().setEnabled(false);
		}
	}

	public void setDefaultSize() {
		itsCurrentScaleFactor = 3;
		itsMyRectangle.itsZoomPercent = 1.0f;

		// page size at the default zoom (100 percent)
		Dimension dim = new Dimension(
				(int) (1 * itsMaxWidth * itsScaleAreaArr[itsCurrentScaleFactor]),
				(int) (1 * itsMaxHeight * itsScaleAreaArr[itsCurrentScaleFactor]));

		// The page component gets the size without margins while the panel below gets it with
		// margins, so the page sits inside a larger area.
		itsMyRectangle.setPreferredSize(dim);
		itsMyRectangle.repaint();

		// display area
		dim = new Dimension(
				(int) ((itsMaxWidth + itsXMargin) * itsScaleAreaArr[itsCurrentScaleFactor]),
				(int) ((itsMaxHeight + itsYMargin) * itsScaleAreaArr[itsCurrentScaleFactor]));

		itsPagePanel.setPreferredSize(dim);
		itsPagePanel.revalidate();

		toolbar.getZoomOutBtn().setEnabled(true);
		toolbar.getZoomInBtn().setEnabled(true);
	}

	public void nextPage() {
		if (itsCurrentPage < itsTotalPages - 1) {
			itsCurrentPage++;

			itsMyRectangle.setPage(itsPrintManager.getDocument().getPage(
					itsCurrentPage));

			renderPage();
		} // end if
	}

	public void previousPage() {
		if (itsCurrentPage > 0) {
			itsCurrentPage--;

			itsMyRectangle.setPage(itsPrintManager.getDocument().getPage(
					itsCurrentPage));

			renderPage();
		}
	}

	public void firstPage() {
		itsCurrentPage = 0;

		itsMyRectangle.setPage(itsPrintManager.getDocument()
				.getPage(itsCurrentPage));

		renderPage();

	}

	public void lastPage() {
		// Relies on the page count read by the last changePageSetup.
		itsCurrentPage = itsTotalPages - 1;

		itsMyRectangle.setPage(itsPrintManager.getDocument()
				.getPage(itsCurrentPage));

		renderPage();
	}

	public void print() {

		try {
			// The false flag is passed through to the manager; exceptions are printed and the
			// preview stays open.
			itsPrintManager.print(false);
		} catch (Exception pe) {
			pe.printStackTrace();
		}

	}

	/**
	 * Only refreshes the panel; callers have already set the new page on the printable component.
	 */
	private void renderPage() {

		itsPagePanel.repaint();
		itsPagePanel.revalidate();
	}

	public void setPrintManager(PrintManager a_printManager) {
		itsPrintManager = a_printManager;
	}

	

	public int getCurrentPage() {
		return this.itsCurrentPage;
	}

	public int getTotalNoOfPages() {
		return itsTotalPages;
	}

	public String getHelpFileName() {
		return itsHelpFileName;
	}

	

}// end of PrintPreview
