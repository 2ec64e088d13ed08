/*
 * Builds the non-floating toolbar of the print preview dialog and hands every button click to that
 * dialog. Each button gets an icon or text label, a localized action command and tooltip, and this
 * toolbar as its listener. actionPerformed passes the event to PrintPreviewDlg.actions, which
 * picks the operation by comparing the command string. disableActions recomputes which of the four
 * page-navigation buttons are enabled from the dialog's current page and page count, and the
 * dialog calls it after setup and after each action. The dialog also reaches the zoom buttons
 * through their getters so it can enable or disable them at the ends of its scale range.
 */
package com.braderen.oligoproject.print.gui;

import com.braderen.common.print.PrintBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

class PFPrintPreviewToolBar extends JToolBar implements ActionListener{
	
	private JButton firstPage = new JButton();
	private JButton lastPage = new JButton();
	private JButton nextPage = new JButton();
	private JButton previousPage = new JButton();
	private JButton zoomIn = new JButton();
	private JButton zoomOut = new JButton();
	private JButton print = new JButton();
	/**
	 * The defaultSize and close buttons show text rather than an icon, and their label is the same
	 * bundle value that init later sets as their action command.
	 */
	private JButton defaultSize = new JButton(PrintBundle.getValue("DEFAULT_SIZE"));
	private JButton pageSetup = new JButton();
	private JButton save = new JButton();
	private JButton close = new JButton(PrintBundle.getValue("CLOSE"));
	private JButton help = new JButton();
	/**
	 * Back-reference set in the constructor, used both to dispatch clicks and to read page state
	 * in disableActions, so it must be non-null before any click or refresh.
	 */
	PrintPreviewDlg itsPrintPreviewDlg;
	
	/**
	 * Returned to the dialog, whose zoom methods turn these buttons on or off when the scale index
	 * reaches either end of its table.
	 */
	public JButton getZoomInBtn(){
		return zoomIn;
	}
	public JButton getZoomOutBtn(){
		return zoomOut;
		
	}
	
	/**
	 * When isReadOnly is true only the save button is disabled; every other button stays enabled
	 * until disableActions runs.
	 */
	public PFPrintPreviewToolBar(PrintPreviewDlg previewDlg, boolean isReadOnly) {
		itsPrintPreviewDlg = previewDlg;
		setFloatable(false);
	    init();
	    save.setEnabled(!isReadOnly);
	}

	/**
	 * Each icon is looked up through the class loader, so the path is resolved from the class-path
	 * root and the images folder must sit at that level.
	 */
	private void init() {
		firstPage.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/FirstPage.gif")));
		firstPage.setActionCommand(PrintBundle.getValue("FIRST_PAGE"));
		firstPage.setToolTipText(PrintBundle.getValue("FIRST_PAGE_TOOLTIP"));
		firstPage.addActionListener(this);
		firstPage.setMinimumSize(new Dimension(35, 35));
		firstPage.setMaximumSize(new Dimension(35, 35));
		// Minimum, maximum and preferred sizes are all 35x35, so the toolbar layout can neither
		// stretch nor shrink the button.
		firstPage.setPreferredSize(new Dimension(35, 35));
		
		
		previousPage.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/PreviousPage.gif")));
		previousPage.setActionCommand(PrintBundle.getValue("PREVIOUS_PAGE"));
		previousPage.setToolTipText(PrintBundle.getValue("PREVIOUS_PAGE_TOOLTIP"));
		previousPage.addActionListener(this);
		// The other icon buttons copy firstPage's preferred size, so changing the 35x35 above
		// resizes all of them together.
		previousPage.setMinimumSize(firstPage.getPreferredSize());
		previousPage.setMaximumSize(firstPage.getPreferredSize());
		previousPage.setPreferredSize(firstPage.getPreferredSize());

		
		nextPage.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/NextPage.gif")));
		nextPage.setActionCommand(PrintBundle.getValue("NEXT_PAGE"));
		nextPage.setToolTipText(PrintBundle.getValue("NEXT_PAGE_TOOLTIP"));
		nextPage.addActionListener(this);
		nextPage.setMinimumSize(firstPage.getPreferredSize());
		nextPage.setMaximumSize(firstPage.getPreferredSize());
		nextPage.setPreferredSize(firstPage.getPreferredSize());
		
		
		lastPage.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/LastPage.gif")));
		lastPage.setActionCommand(PrintBundle.getValue("LAST_PAGE"));
		lastPage.setToolTipText(PrintBundle.getValue("LAST_PAGE_TOOLTIP"));
		lastPage.addActionListener(this);
		lastPage.setMinimumSize(firstPage.getPreferredSize());
		lastPage.setMaximumSize(firstPage.getPreferredSize());
		lastPage.setPreferredSize(firstPage.getPreferredSize());
		
		
		
		zoomIn.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/ZoomIn.gif")));
		zoomIn.setActionCommand(PrintBundle.getValue("ZOOMIN_TOOLTIP"));
		zoomIn.setToolTipText(PrintBundle.getValue("ZOOMIN"));
		zoomIn.addActionListener(this);
		zoomIn.setMinimumSize(firstPage.getPreferredSize());
		zoomIn.setMaximumSize(firstPage.getPreferredSize());
		zoomIn.setPreferredSize(firstPage.getPreferredSize());
		

		zoomOut.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/ZoomOut.gif")));
		zoomOut.setActionCommand(PrintBundle.getValue("ZOOMOUT_TOOLTIP"));
		zoomOut.setToolTipText(PrintBundle.getValue("ZOOMOUT"));
		zoomOut.addActionListener(this);
		zoomOut.setMinimumSize(firstPage.getPreferredSize());
		zoomOut.setMaximumSize(firstPage.getPreferredSize());
		zoomOut.setPreferredSize(firstPage.getPreferredSize());

		
		print.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Print.gif")));
		print.setActionCommand(PrintBundle.getValue("PRINT"));
		print.setToolTipText(PrintBundle.getValue("PRINT_TOOLTIP"));
		print.addActionListener(this);
		print.setMinimumSize(firstPage.getPreferredSize());
		print.setMaximumSize(firstPage.getPreferredSize());
		print.setPreferredSize(firstPage.getPreferredSize());
		
		defaultSize.setActionCommand(PrintBundle.getValue("DEFAULT_SIZE"));
		defaultSize.addActionListener(this);
		// Keeps the width Swing computes from the label text but forces the height to 35 so the
		// text button lines up with the 35x35 icon buttons.
		defaultSize.setMinimumSize(new Dimension((int)defaultSize.getPreferredSize().getWidth(), 35));
		defaultSize.setMaximumSize(new Dimension((int)defaultSize.getPreferredSize().getWidth(), 35));
		defaultSize.setPreferredSize(new Dimension((int)defaultSize.getPreferredSize().getWidth(), 35));
		
		
		pageSetup.setActionCommand(PrintBundle.getValue("PAGE_SETUP"));
		pageSetup.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/PageSetup.gif")));
		pageSetup.setToolTipText(PrintBundle.getValue("PAGE_SETUP_TOOLTIP"));
		pageSetup.addActionListener(this);
		pageSetup.setMinimumSize(firstPage.getPreferredSize());
		pageSetup.setMaximumSize(firstPage.getPreferredSize());
		pageSetup.setPreferredSize(firstPage.getPreferredSize());
		
		
		save.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Save.gif")));
		save.setActionCommand(PrintBundle.getValue("SAVE"));
		save.setToolTipText(PrintBundle.getValue("SAVE_TOOLTIP"));
		save.addActionListener(this);
		save.setMinimumSize(firstPage.getPreferredSize());
		save.setMaximumSize(firstPage.getPreferredSize());
		save.setPreferredSize(firstPage.getPreferredSize());
		
		close.setActionCommand(PrintBundle.getValue("CLOSE"));
		close.addActionListener(this);
		close.setMinimumSize(new Dimension((int)close.getPreferredSize().getWidth(), 35));
		close.setMaximumSize(new Dimension((int)close.getPreferredSize().getWidth(), 35));
		close.setPreferredSize(new Dimension((int)close.getPreferredSize().getWidth(), 35));

		help.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Help.gif")));
		help.setActionCommand(PrintBundle.getValue("HELP"));
		help.setToolTipText(PrintBundle.getValue("HELP_TOOLTIP"));
		help.addActionListener(this);
		help.setMinimumSize(firstPage.getPreferredSize());
		help.setMaximumSize(firstPage.getPreferredSize());
		help.setPreferredSize(firstPage.getPreferredSize());
		
		
		// The order of these add calls, not the order of configuration above, sets the
		// left-to-right order on the toolbar.
		add(save);
		add(print);
		add(pageSetup);
		add(firstPage);
		add(previousPage);
		add(nextPage);
		add(lastPage);
		add(zoomIn);
		add(zoomOut);
		add(defaultSize);
		add(help);
		add(close);
		
		
	}
	/**
	 * Every button registers this toolbar as its listener, so every click arrives here and the
	 * dialog decides what to do from the action command.
	 */
	public void actionPerformed(ActionEvent e) {
		itsPrintPreviewDlg.actions(e);
	}
	
	/**
	 * Enables navigation from the dialog's page state. With 1 page all four buttons are off; with
	 * 5 pages, page 0 enables only next and last, page 4 only first and previous, and pages 1 to 3
	 * enable all four. With 0 pages, total minus 1 is -1, so the else branch runs and next and
	 * last stay enabled.
	 */
	public void disableActions(){
		if (itsPrintPreviewDlg.getCurrentPage() == 0){
			// A single-page document has nowhere to go in either direction.
			if ((itsPrintPreviewDlg.getTotalNoOfPages()-1) == 0){
				firstPage.setEnabled(false);
				previousPage.setEnabled(false);
				nextPage.setEnabled(false);				
				lastPage.setEnabled(false);				
			}else{
				firstPage.setEnabled(false);
				previousPage.setEnabled(false);
				nextPage.setEnabled(true);
				lastPage.setEnabled(true);
			}
		}else if (itsPrintPreviewDlg.getCurrentPage() == (itsPrintPreviewDlg.getTotalNoOfPages()-1)){
			nextPage.setEnabled(false);
			lastPage.setEnabled(false);
			firstPage.setEnabled(true);
			previousPage.setEnabled(true);
		}else{
			firstPage.setEnabled(true);
			previousPage.setEnabled(true);
			nextPage.setEnabled(true);
			lastPage.setEnabled(true);
		}
	}
	
}
