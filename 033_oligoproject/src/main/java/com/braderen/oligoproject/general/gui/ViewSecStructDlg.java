/*
 * Shows a read-only view of secondary-structure results: an accession-number field and an optional
 * mutant selector on top, a tabbed structure pane in the center, and OK and Help buttons below.
 * Each constructor stores its arguments in fields and then calls initializeComponents and
 * setLayout, which read those fields, so that order must be kept. Choosing a mutant in the combo
 * builds new SecStructData and a new SecStructTabbedPane, and updateContents swaps the new pane
 * into the center slot of the content pane.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructData;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sybrgreen.gui.SYBRSecStructTabbedPane;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewSecStructDlg extends PAbstractDlg {

	/**
	 * Codes passed as secStructfor. Within this class only SYBRGREEN_SEARCH changes behaviour: it
	 * selects the SYBR pane when mutants are shown.
	 */
	public static final int BEACON_SEARCH	 	= 0;
	public static final int PRIMER_SEARCH  		= 1;
	public static final int PROBE_SEARCH		= 2;
	public static final int TAQMAN_SEARCH 		= 3;
	public static final int SYBRGREEN_SEARCH 	= 4;
	
	private JTextField 	itsAccnNoLabel;
	/**
	 * Starts as the constructor's data and is replaced by MutantComboBoxAction whenever a
	 * non-blank mutant name is chosen.
	 */
	protected SecStructData itsSecStructures;
	public int[] itsOligoTypeArr;

	public static final int DIMER_ROW_HEIGHT 		= 50;
	public static final int HAIRPIN_ROW_HEIGHT 		= 50;
	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;
	private int itsHairpinRowHeight = HAIRPIN_ROW_HEIGHT;

	protected int itsSecStructFor;
	private String itsHelpFile;
	/**
	 * Empty by default and passed as the bookmark to HelpDialog; setHelpFileBookMark changes it
	 * before Help is pressed.
	 */
	private String itsHelpFileIntrBookMark = "";
	/**
	 * Set only by the constructors that take showMutant. When true, setLayout adds the mutant
	 * label and combo and, for SYBRGREEN_SEARCH, the SYBR pane.
	 */
	private boolean isToShowMutant = false;

	private JComboBox itsMutantComboBox;

	/**
	 * Built in setLayout even when the SYBR pane is shown instead, and rebuilt by
	 * MutantComboBoxAction on each combo selection.
	 */
	SecStructTabbedPane itsSecStructTabbedPane;
	
	public ViewSecStructDlg(TopFrame relTopFrame, SecStructData secstruct, 
			int[] iOligoTypes, int secStructfor, 
			String helpFile, String title) {		
		super(relTopFrame, title);
		
		itsSecStructures 	= secstruct;
		itsOligoTypeArr 	= iOligoTypes;
		itsSecStructFor 	= secStructfor;
		itsHelpFile 		= helpFile;

		initializeComponents();
		setLayout();

		// Gives all three buttons the preferred size of the wider of OK and Cancel. For example,
		// OK at 60 and Cancel at 80 pixels makes all three 80; equal widths take the Cancel size.
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width){
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}

		String OSName = System.getProperty("os.name");
		String OSVersion = System.getProperty("os.version");

		// Passes 960 by 550 to the base pack when the OS name contains MAC and the version
		// contains 10.5, or when the version contains 10.6 on any OS; otherwise it passes 600 by
		// 480.
		if(((OSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) &&
				(OSVersion.indexOf("10.5") > -1)) || (OSVersion.indexOf("10.6") > -1))
			pack(960,550,true);
		else
			pack(600,480,true);

	}

	public ViewSecStructDlg(TopFrame relTopFrame, SecStructData secstruct, 
			int[] iOligoTypes, int secStructfor, 
			String helpFile, String title, boolean showMutant) {		
		super(relTopFrame, title);
		
		itsSecStructures 	= secstruct;
		itsOligoTypeArr 	= iOligoTypes;
		itsSecStructFor 	= secStructfor;
		itsHelpFile 		= helpFile;
		isToShowMutant	 	= showMutant;

		initializeComponents();
		setLayout();
		
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width){
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}

		String OSName = System.getProperty("os.name");
		String OSVersion = System.getProperty("os.version");

		if(((OSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) &&
				(OSVersion.indexOf("10.5") > -1)) 
				|| (OSVersion.indexOf("10.6") > -1))
			pack(960,550,true);
		else
			pack(600,480,true);

	}

	/**
	 * Creates the dialog with a mutant combo filled from mutList.
	 */
	public ViewSecStructDlg(TopFrame relTopFrame, SecStructData secstruct, 
			int[] iOligoTypes, int secStructfor, List mutList, 
			String helpFile, String title, boolean showMutant) {		
		super(relTopFrame, title);
		
		itsSecStructures 	= secstruct;
		itsOligoTypeArr 	= iOligoTypes;
		itsSecStructFor 	= secStructfor;
		itsHelpFile 		= helpFile;
		isToShowMutant	 	= showMutant;

		initializeComponents();
		
		// The combo is built between initializeComponents and setLayout because setLayout sizes
		// and adds itsMutantComboBox when the mutant flag is set.
		if(showMutant)
		{
			// If the current mutant name is not in mutList, indexOf gives -1 and the combo keeps
			// its default selection, which for a non-empty list is the first item.
			int mutantIndex = mutList.indexOf(itsSecStructures.getMutantName());
			itsMutantComboBox = new JComboBox(mutList.toArray());
			if(mutantIndex != -1)
				itsMutantComboBox.setSelectedIndex(mutantIndex);
			// The listener is attached after the starting index is set, so that initial selection
			// does not trigger a rebuild.
			itsMutantComboBox.addActionListener(new MutantComboBoxAction(this));
		}

		setLayout();
		
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width){
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}

		String OSName = System.getProperty("os.name");
		String OSVersion = System.getProperty("os.version");

		if(((OSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) &&
				(OSVersion.indexOf("10.5") > -1)) 
				|| (OSVersion.indexOf("10.6") > -1))
			pack(960,550,true);
		else
			pack(600,480,true);

	}

	/**
	 * Reads itsSecStructures, so it must run after the constructors have stored it.
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		itsAccnNoLabel = new JTextField(itsSecStructures.getAccessionNumber());

		String OSName = System.getProperty("os.name");
		String OSVersion = System.getProperty("os.version");

		// Uses an 8-column field on Mac OS 10.4 and 15 columns elsewhere; the tooltip still shows
		// the full accession number if the field cuts it off.
		if(((OSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) && (OSVersion.indexOf("10.4") > -1)))
			itsAccnNoLabel.setColumns(8);
		else
			itsAccnNoLabel.setColumns(15);

		// Disabled, with black disabled text and the dialog background, the text field acts as a
		// read-only label.
		itsAccnNoLabel.setEnabled(false);
		itsAccnNoLabel.setToolTipText(itsSecStructures.getAccessionNumber());
		itsAccnNoLabel.setBackground(this.getBackground());
		itsAccnNoLabel.setDisabledTextColor(Color.black);
		
	}

	/**
	 * Adds the top panel, center pane and button panel in that order; updateContents depends on
	 * this order to find the center pane.
	 */
	protected void setLayout() {
    	JLabel listlabel = new JLabel(MenuBundle.getValue("MUTANT_LIST_FOR_SEC_STRUCT"));
    	JPanel mutantComboPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	
    	JPanel topPnl = new JPanel();
		topPnl.setLayout(new BoxLayout(topPnl, BoxLayout.X_AXIS));
		topPnl.add(accNoPanel());
		
		if (isToShowMutant) 
		{
			mutantComboPnl.add(listlabel);
			String OSName = System.getProperty("os.name");
			String OSVersion = System.getProperty("os.version");

			// Mac OS 10.4 gets a 150-pixel preferred combo width and other systems get 190; the
			// minimum stays 150 in both cases.
			if(((OSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) && (OSVersion.indexOf("10.4") > -1))) 
			{
				itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
				itsMutantComboBox.setPreferredSize(new Dimension(150, 22));
			}
			else 
			{
				itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
				itsMutantComboBox.setPreferredSize(new Dimension(190, 22));
			}

			mutantComboPnl.add(itsMutantComboBox);
			topPnl.add(mutantComboPnl);
		}
		getContentPane().add(topPnl, BorderLayout.NORTH);
		

		itsSecStructTabbedPane = new SecStructTabbedPane(itsSecStructures,itsSecStructFor,itsOligoTypeArr);
		// For SYBR Green with mutants a SYBRSecStructTabbedPane is shown instead, and the
		// itsSecStructTabbedPane built above is not added.
		if(itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant)
		{
			SYBRSecStructTabbedPane itsSecstructTabbedPane_pri = new SYBRSecStructTabbedPane(itsSecStructures,itsSecStructFor,itsOligoTypeArr);
			getContentPane().add(itsSecstructTabbedPane_pri, BorderLayout.CENTER);
		}
		else
			getContentPane().add(itsSecStructTabbedPane, BorderLayout.CENTER);
			
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Cancel is sized in the constructors but is not added here, so only OK and Help appear.
	 */
	protected JPanel btnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(itsOkBtn);
		panel.add(itsHelpBtn);
		return panel;
	}

	protected JPanel accNoPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		panel.add(itsAccnNoLabel);
		return panel;
	}
	
	/**
	 * Commands are matched against localized button labels from MenuBundle; OK only disposes the
	 * dialog.
	 */
	protected void actions(ActionEvent e) {
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
			dispose();
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
		    // Help errors are printed to standard error and the dialog stays open.
		    try {
		        	itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpFileIntrBookMark);
		        	itsHelpDialog.showHelp();

			    } catch (Exception exc) {
			    	exc.printStackTrace();
			    }
		    }	
   }

	     /**
	      * Removes the current center pane and inserts the new one at the same position,
	      * validating after each step so the layout is refreshed.
	      */
	     public void updateContents(SecStructTabbedPane secstructTbdPane){
	    	 // index 1 is the center component, between the top panel and the button panel
	    	 this. getContentPane().remove(1);
	    	 getContentPane().validate();
			getContentPane().add( secstructTbdPane, BorderLayout.CENTER,1);
	    	getContentPane().validate();
		  
	     }

	/**
	 * @param bookMark the help file bookmark to set
	 */
	public void setHelpFileBookMark(String bookMark) {
		itsHelpFileIntrBookMark = bookMark;
	}

	/**
	 * @return the help file bookmark
	 */
	public String getHelpFileBookMark() {
		return itsHelpFileIntrBookMark;
	}
	
	class MutantComboBoxAction extends AbstractAction
	{
		final ViewSecStructDlg dlg;
		
		MutantComboBoxAction(ViewSecStructDlg d)
		{
			dlg = d;
		}

		public void actionPerformed(ActionEvent event)
		{
			JComboBox cb = (JComboBox)event.getSource();
			String mutantName = (String)cb.getSelectedItem();
			// A null or blank selection keeps the existing SecStructData, but the pane is still
			// rebuilt and swapped in.
			if(mutantName != null && mutantName.trim().length() != 0)
			{
				// The new data keeps the sequence name, accession number and oligo type, and takes
				// only the mutant name from the selection.
				dlg.itsSecStructures = new SecStructData(dlg.itsSecStructures.getSeqInfo().getName(), dlg.itsSecStructures.getAccessionNumber(),
						dlg.itsSecStructures.getOligoType(), mutantName);
			}
			// Replaces whichever center pane is showing, including the SYBR pane from setLayout,
			// with a plain SecStructTabbedPane.
			itsSecStructTabbedPane = new SecStructTabbedPane(dlg.itsSecStructures,dlg.itsSecStructFor, dlg.itsOligoTypeArr);
			dlg.updateContents(itsSecStructTabbedPane);
		}

	}
	/**
	 * A null initiator means FirstActivationFocus, if attached, requests focus for no component on
	 * first activation.
	 */
	@Override
	protected Component getIntiatorComponent() {
		return null;
	}
}
