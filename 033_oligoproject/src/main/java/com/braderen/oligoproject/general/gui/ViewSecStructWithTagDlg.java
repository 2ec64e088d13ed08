/*
 * Shows secondary-structure results together with bead-tag details: an accession-number field, a
 * disabled tag-name field, and a tag-status checkbox and label on top, a
 * SecStructTabbedPaneWithTagDlg in the center, and OK and Help buttons below. The constructors
 * store their arguments and then call initializeComponents and setLayout, which read them. Each
 * constructor then sizes the dialog to 90 percent of the parent frame. The checkbox listener sets
 * isTagStatus and the status text, and public getters and setters let callers read or drive the
 * tag widgets.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructData;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewSecStructWithTagDlg extends PAbstractDlg {
	
	/**
	 * Codes passed as secstructfor. Only SYBRGREEN_SEARCH is tested here, and only to leave the
	 * center empty in mutant mode.
	 */
	public static final int BEACON_SEARCH	 	= 0;
	public static final int PRIMER_SEARCH  		= 1;
	public static final int PROBE_SEARCH		= 2;
	public static final int TAQMAN_SEARCH 		= 3;
	public static final int SYBRGREEN_SEARCH 	= 4;
	
	private JTextField		itsAccnNoTxtFld;
	protected SecStructData itsSecStructures;
	private JPanel itsTagStatusPanel;	// Tag Status panel
	/**
	 * Disabled and never given text in this class; callers reach it through getTagNameTxtField.
	 */
	private JTextField itsTagNameTxtField;
	public JLabel itsTagStatusLabel;
	
	protected int[] itsOligoTypeArr;
	
	public static final int DIMER_ROW_HEIGHT 		= 50;
	public static final int HAIRPIN_ROW_HEIGHT 		= 50;
	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;
	
	private int itsHairpinRowHeight = HAIRPIN_ROW_HEIGHT;
	
	/**
	 * Null for the constructors without a beadTag argument; passed unchanged to the tabbed pane.
	 */
	protected String itsBeadTag;

	/**
	 * Tag outcome flag, changed only through setTagStatus, which the checkbox listener calls on
	 * each click.
	 */
	protected boolean isTagStatus = false;
	protected JCheckBox itsTagStatusChkBox;
	
	protected int itsSecStructFor;
	private String itsHelpFile;
	private String itsHelpFileIntrBookMark = "";
	private boolean isToShowMutant = false;
	
	/**
	 * Creates the dialog without mutant mode or a bead tag.
	 */
	public ViewSecStructWithTagDlg(TopFrame relTopFrame, SecStructData secstruct, 
									int[] iOligoTypes, int secstructfor, 
									String helpFile, String title) {		
		super(relTopFrame, title);

		itsSecStructures = secstruct;
		itsOligoTypeArr = iOligoTypes;
		itsSecStructFor = secstructfor;
		itsHelpFile = helpFile;
		
		initializeComponents();
		setLayout();
		
		// Gives all three buttons the preferred size of the wider of OK and Cancel, or Cancel's
		// size on a tie.
		if(itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width){
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		
		// Packs the dialog, then overrides its size to 90 percent of the parent frame and centers
		// it on screen. A 1000 by 800 parent gives 900 by 720, placed at 510, 180 on a 1920 by
		// 1080 screen.
		this.pack();
		this.setSize((int)(itsParentFrame.getWidth()*(0.90)), 
				(int)(itsParentFrame.getHeight()*(0.90)));
		this.setResizable(true);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension wndSize = this.getSize();
		this.setLocation(scrSize.width /2 - wndSize.width/2,
				scrSize.height/2 - wndSize.height/2);
	}

	public ViewSecStructWithTagDlg(TopFrame relTopFrame, SecStructData secstruct, 
									int[] iOligoTypes, int secstructfor, 
									String helpFile, String title, boolean isMutant) {		
		super(relTopFrame, title);

		itsSecStructures = secstruct;
		itsOligoTypeArr = iOligoTypes;
		itsSecStructFor = secstructfor;
		itsHelpFile = helpFile;
		isToShowMutant = isMutant;
		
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
		
		// Hands the 90 percent size to the base pack instead of centering by hand as the first
		// constructor does.
		pack((int)(itsParentFrame.getWidth()*(0.90)), 
				(int)(itsParentFrame.getHeight()*(0.90)),true);
	}

	/**
	 * Also records the bead tag, which setLayout passes to the tabbed pane.
	 */
	public ViewSecStructWithTagDlg(TopFrame relTopFrame, SecStructData secstruct, 
									int[] iOligoTypes, int secstructfor, 
									String helpFile, String title, boolean isMutant, String beadTag) {		
		super(relTopFrame, title);

		itsSecStructures = secstruct;
		itsOligoTypeArr = iOligoTypes;
		itsSecStructFor = secstructfor;
		itsHelpFile = helpFile;
		itsBeadTag = beadTag;
		isToShowMutant = isMutant;
		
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
		
		pack((int)(itsParentFrame.getWidth()*(0.90)), 
				(int)(itsParentFrame.getHeight()*(0.90)),true);
	}
	
	/**
	 * Reads itsSecStructures, so it must run after the constructors have stored it.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		
		itsAccnNoTxtFld = new JTextField(itsSecStructures.getAccessionNumber());
		itsAccnNoTxtFld.setColumns(14);
		itsAccnNoTxtFld.setEnabled(false);
		itsAccnNoTxtFld.setBackground(this.getBackground());
		itsAccnNoTxtFld.setDisabledTextColor(Color.black);
		itsAccnNoTxtFld.setToolTipText(itsSecStructures.getAccessionNumber());
		
		// The action listener runs on user clicks; setSelected calls made in code do not invoke
		// it.
		itsTagStatusChkBox = new JCheckBox(MenuBundle.getValue("SELECT_TAG_ADDITION"));
		itsTagStatusChkBox.addActionListener(new TagChkBoxAction(this));
		
		itsTagStatusPanel = new JPanel();
		itsTagStatusLabel = new JLabel();
		itsTagStatusLabel.setForeground(Color.RED);
		itsTagStatusLabel.setBackground(Color.RED);
		
		itsTagNameTxtField = new JTextField(14);
		itsTagNameTxtField.setEnabled(false);
		itsTagNameTxtField.setBackground(this.getBackground());
		itsTagNameTxtField.setDisabledTextColor(Color.black);
	}
	
	protected void setLayout() 
	{
    	JPanel mutantComboPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		
		// For SYBR Green in mutant mode nothing is added to the center, so only the top and button
		// panels show.
		if (itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant) 
		{
			
		} 
		else 
		{
			// With no structure tags and no dimer tags the checkbox is locked on. This setSelected
			// does not run TagChkBoxAction, so the status label stays blank and isTagStatus stays
			// false.
			if(itsSecStructures.getSecStructTags().isEmpty() 
					&& itsSecStructures.getDimerTags().isEmpty())
			{
				itsTagStatusChkBox.setSelected(true);
				itsTagStatusChkBox.setEnabled(false);
			}
			// The pane is kept only in this local variable. It receives the structure data, the
			// search code, the oligo types, true and the bead tag.
			SecStructTabbedPaneWithTagDlg itsSecStructTabbedPane = new SecStructTabbedPaneWithTagDlg(itsSecStructures,itsSecStructFor, itsOligoTypeArr,true,itsBeadTag);
			getContentPane().add(itsSecStructTabbedPane, BorderLayout.CENTER);
		}
		
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	protected JPanel btnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(itsOkBtn);
		panel.add(itsHelpBtn);
		return panel;
	}

	/**
	 * Builds the top row: the accession label and field, a 10-pixel gap, and the tag-name label
	 * and field, followed by the status panel with the checkbox, a 15-pixel gap, a fixed Status:
	 * label and the status label.
	 */
	protected JPanel accNoPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JPanel accNumPanel = new JPanel();
		accNumPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		JPanel acctextFiledPanel = new JPanel(new BorderLayout());
		// Wrapping each field in a BorderLayout panel at EAST keeps the field at its preferred
		// width.
		acctextFiledPanel.add(itsAccnNoTxtFld,BorderLayout.EAST);
		accNumPanel.add(acctextFiledPanel);
		accNumPanel.add(Box.createRigidArea(new Dimension(10,5)));
		JLabel tagNamelabel = new JLabel(MenuBundle.getValue("BEAD_TAG_NAME_LABEL"));
		tagNamelabel.setLabelFor(itsTagNameTxtField);
		accNumPanel.add(tagNamelabel);
		JPanel tagNamePanel = new JPanel(new BorderLayout());
		tagNamePanel.add(itsTagNameTxtField,BorderLayout.EAST);
		accNumPanel.add(tagNamePanel);
		itsTagStatusPanel.setLayout(new BoxLayout(itsTagStatusPanel,BoxLayout.X_AXIS));
		itsTagStatusPanel.add(itsTagStatusChkBox);
		itsTagStatusPanel.add(Box.createRigidArea(new Dimension(15,5)));
		JLabel tagStatuslabel = new JLabel("Status: ");
		itsTagStatusPanel.add(tagStatuslabel);
		itsTagStatusPanel.add(itsTagStatusLabel);
		panel.add(accNumPanel);
		panel.add(itsTagStatusPanel);
		
		return panel;
	}
	
	/**
	 * Commands are matched against localized button labels from MenuBundle; OK only disposes the
	 * dialog.
	 */
	protected void actions(ActionEvent e) {
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
			// OK button logic.
			dispose();
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
		    try {
		        	// The bookmark is read from FileBundle on every Help press, replacing any
		        	// value from setHelpFileBookMark. Failures are printed and the dialog stays
		        	// open.
		        	itsHelpFileIntrBookMark = FileBundle.getValue("FLEX_TAG_SEC_STRUCT_DLG_HELP_INDEX");
		        	itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpFileIntrBookMark);
		        	itsHelpDialog.showHelp();

			    } catch (Exception exc) {
			    	exc.printStackTrace();
			    }
		    }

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
	
	/**
	 * Mirrors the checkbox state into isTagStatus and the status label on each user click.
	 */
	class TagChkBoxAction extends AbstractAction
	{
		final ViewSecStructWithTagDlg dlg;
			
		TagChkBoxAction(ViewSecStructWithTagDlg d)
		{
			dlg = d;
		}
		
		public void actionPerformed(ActionEvent event)
		{
			// Selected gives true with Added*; cleared gives false with Failed.
			if(dlg.itsTagStatusChkBox.isSelected())
			       {

			    	   dlg.setTagStatus(true);
			    	   dlg.itsTagStatusLabel.setText("Added*");
			       }
			       else
			       {
			    	   dlg.itsTagStatusLabel.setText("Failed");
			    	   dlg.setTagStatus(false);
			       }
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
	/**
	 * @return the isTagStatus
	 */
	public boolean isTagStatus() 
	{
		return isTagStatus;
	}

	/**
	 * @param isTagStatus the isTagStatus to set
	 */
	public void setTagStatus(boolean isTagStatus)
	{
		this.isTagStatus = isTagStatus;
	}
	
	public void setTagSelChkBox(boolean isEnabled)
	{
		// Sets the enabled state from the argument but always selects the box. Because setSelected
		// does not fire the action listener, the status label and isTagStatus are not updated.
		itsTagStatusChkBox.setEnabled(isEnabled);
		itsTagStatusChkBox.setSelected(true);
	}
	
	public boolean isTagSelChkBox()
	{
		// Reports whether the checkbox is enabled, not whether it is selected.
		return itsTagStatusChkBox.isEnabled();
	}
	/**
	 * @return the itsTagStatusPanel
	 */
	public JPanel getTagStatusPanel()
	{
		return itsTagStatusPanel;
	}
	
	public JCheckBox getTagStatusChkBox()
	{
		return itsTagStatusChkBox;
	}

	/**
	 * @param itsTagStatusPanel the itsTagStatusPanel to set
	 */
	public void setTagStatusPanel(JPanel itsTagStatusPanel)
	{
		// Only replaces the reference; the panel already placed by accNoPanel stays in the layout.
		this.itsTagStatusPanel = itsTagStatusPanel;
	}

	public String getTagStatusLabelStr()
	{
		return itsTagStatusLabel.getText();
	}
	
	public void setTagStatusLabelStr(String tagStatus)
	{
		// Lets callers set the status text directly, independent of isTagStatus.
		itsTagStatusLabel.setText(tagStatus);
	}

	/**
	 * @return the itsTagNameTxtField
	 */
	public JTextField getTagNameTxtField()
	{
		return itsTagNameTxtField;
	}

	/**
	 * @param itsTagNameTxtField the itsTagNameTxtField to set
	 */
	public void setTagNameTxtField(JTextField itsTagNameTxtField)
	{
		// Only replaces the reference; the field already placed by accNoPanel stays on screen.
		this.itsTagNameTxtField = itsTagNameTxtField;
	}
    
}
