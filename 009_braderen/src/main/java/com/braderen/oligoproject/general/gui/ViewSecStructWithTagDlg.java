package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructure;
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

/**
 * It displays the secondary structures in a tabbed pane .
 * 
 */
public class ViewSecStructWithTagDlg extends PAbstractDlg {
	/* indicates that search for beacon is requested */
	public static final int BEACON_SEARCH = 0;

	/* indicates that search for primer is requested */
	public static final int PRIMER_SEARCH = 1;

	/* indicates that search for probe is requested */
	public static final int PROBE_SEARCH = 2;

	/* indicates that search for taqman is requested */
	public static final int TAQMAN_SEARCH = 3;
	
	/* indicates that search for sybrgreen is requested */
    public static final int SYBRGREEN_SEARCH = 4;

	/** displays accession number* */
	private JTextField itsAccnNoTxtFld;

	/**
	 * displays secondary structures calculated in connection with itsAccnLabel *
	 */
	protected SecStructure itsSecStructures;

	/** a panel to hold bead tag components */
	private JPanel itsTagStatusPanel;

	/** a text field to hold bead tag name */
	private JTextField itsTagNameTxtField;

	/** a label showing the tag status */
	public JLabel itsTagStatusLabel;

	/**
	 * stores the secondary structure display dialog type(beacon, taqman
	 * tandonsequence, primer) in an array of int
	 */
	protected int[] itsOligoTypeArr;

	/** the amount in pixels by which the dialog is to be stretched(for Dimer) */
	public static final int DIMER_ROW_HEIGHT = 50;

	/**
	 * the amount in pixels by which the dialog is to be stretched(for Hairpin)
	 */
	public static final int HAIRPIN_ROW_HEIGHT = 50;

	/**
	 * the amount in pixels by which the dialog is to be stretched(for Hairpin)
	 * for beacon
	 */
	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;

	/**
	 * the amount in pixels by which the dialog is to be stretched(as per demand
	 * initialize with DIMER_ROW_HEIGHT)
	 */
	private int itsHairpinRowHeight = DIMER_ROW_HEIGHT;

	/** stores bead tag */
	protected String itsBeadTag;

	/** stores tag status */
	protected boolean isTagStatus;

	/** check box to seelect tag */
	protected JCheckBox itsTagStatusChkBox;

	/** stores the information that secondarystructure is calculated for which feature(Beacon,Probe,Primer) * */
	protected int itsSecStructFor;

	/** helpfile for this dialog */
	private String itsHelpFile;

	/** helpFileIntrBookMark is for updation of help book mark index. */
	private String itsHelpFileIntrBookMark = "";

	/*
	 * stores the information that weather it to show mutant or not * as
	 * initially the value is false as per the requirement it can be make true *
	 * so that method for mutant can be initiate
	 */
	private boolean isToShowMutant = false;

	/**
	 * constructs <code>ViewSecStructWithTagDlg</code> object.
	 * 
	 * @param parentFrame
	 *            parent frame as an object of {@link TopFrame}.
	 * @param secStructures
	 *            secondary structures as an object of {@link SecStructure}.
	 * @param oligotype
	 *            int[] contains oligo type beacon, taqman etc.
	 * @param secStructFor
	 *            int wether secondary structure is for beacon, probe or primer.
	 * @param helpFile
	 *            name of the help file.
	 */
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructure secStructures, int[] oligotype, int secStructFor,
			String helpFile, String title) {
		super(parentFrame, title);
		itsSecStructures = secStructures;
		itsOligoTypeArr = oligotype;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		initializeComponents();
		setLayout();
		// set the preferred sizes of ok and help so that they are of size of
		// largest button
		if ((itsOkBtn.getPreferredSize().width) > (itsCancelBtn
				.getPreferredSize().width)) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack();
		// The dialog is sized to 90% of the parent and then centred on the screen. For example, a
		// 1000 by 800 parent gives a 900 by 720 dialog, which on a 1920 by 1080 screen is placed
		// at (510, 180).
		setSize((int) (itsParentFrame.getWidth() * 0.9),
				(int) (itsParentFrame.getHeight() * 0.9));
		setResizable(true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();

		setLocation(screenSize.width / 2 - (frameSize.width / 2),
				screenSize.height / 2 - (frameSize.height / 2));
	}

	/**
	 * consructs <code>ViewSecStructWithTagDlg</code> object with sybrgreen.
	 * 
	 * @param parentFrame
	 *            parent frame as an object of {@link TopFrame}.
	 * @param secStructures
	 *            secondary structures as an object of {@link SecStructure}.
	 * @param oligotype
	 *            int[] contains oligo type beacon, taqman etc.
	 * @param secStructFor
	 *            int wether secondary structure is for sybrgreen.
	 * @param helpFile
	 *            name of the help file.
	 * @param isToShowMutant
	 *            boolean weather to display mutant panel or not ( for sybr
	 *            green)
	 */
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructure secStructures, int[] oligotype, int secStructFor,
			String helpFile, String title, boolean isToShowMutant) {
		super(parentFrame, title);
		itsSecStructures = secStructures;
		itsOligoTypeArr = oligotype;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		this.isToShowMutant = isToShowMutant;
		initializeComponents();
		setLayout();
		// set the preferred sizes of ok and help so that they are of size of
		// biggest component
		if ((itsOkBtn.getPreferredSize().width) > (itsCancelBtn
				.getPreferredSize().width)) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		// These constructors pass 90% of the parent's width and height to pack(). They do not
		// centre the dialog themselves.
		pack((int) (itsParentFrame.getWidth() * 0.9), (int) (itsParentFrame
				.getHeight() * 0.9), true);

	}

	/**
	 * 
	 * <code>ViewSecStructWithTagDlg</code> for flextag and sybergreen
	 * 
	 * @param parentFrame
	 *            parent frame
	 * @param secStructures
	 *            secondary structure
	 * @param oligotype
	 *            indicates sense or antisense primer
	 * @param secStructFor
	 *            sybergreen operation(mutant or secondary struct)
	 * @param isToShowMutant
	 *            boolean to display mutants
	 * @param beadTag
	 *            currently used for only FT.
	 */
	public ViewSecStructWithTagDlg(TopFrame parentFrame,
			SecStructure secStructures, int[] oligotype, int secStructFor,
			String helpFile, String title, boolean isToShowMutant,
			String beadTag) {
		super(parentFrame, title);
		itsSecStructures = secStructures;
		itsOligoTypeArr = oligotype;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		itsBeadTag = beadTag;
		this.isToShowMutant = isToShowMutant;
		initializeComponents();
		setLayout();
		// set the preferred sizes of ok and help so that they are of size of
		// biggest component
		if ((itsOkBtn.getPreferredSize().width) > (itsCancelBtn
				.getPreferredSize().width)) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack((int) (itsParentFrame.getWidth() * 0.9), (int) (itsParentFrame
				.getHeight() * 0.9), true);

	}

	/**
	 * Sets the components.
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		itsAccnNoTxtFld = new JTextField(itsSecStructures.getAccNo());
		// The accession field is read-only. The black disabled text colour keeps it legible, and
		// the tooltip shows the full number when it does not fit in 14 columns.
		itsAccnNoTxtFld.setColumns(14);
		itsAccnNoTxtFld.setEnabled(false);
		itsAccnNoTxtFld.setBackground(getBackground());
		itsAccnNoTxtFld.setDisabledTextColor(Color.black);
		itsAccnNoTxtFld.setToolTipText(itsSecStructures.getAccNo());

		itsTagStatusChkBox = new JCheckBox(MenuBundle
				.getValue("SELECT_TAG_ADDITION"));
		itsTagStatusChkBox.addActionListener(new TagChkBoxAction());

		itsTagStatusPanel = new JPanel();
		itsTagStatusLabel = new JLabel();
		// The status text is drawn in red. A JLabel is not opaque by default, so the background
		// colour alone paints nothing.
		itsTagStatusLabel.setForeground(Color.RED);
		itsTagStatusLabel.setBackground(Color.RED);

		// The tag name field is display-only. Callers fill it through getTagNameTxtField().
		itsTagNameTxtField = new JTextField(14);
		itsTagNameTxtField.setEnabled(false);
		itsTagNameTxtField.setBackground(getBackground());
		itsTagNameTxtField.setDisabledTextColor(Color.black);

	}

	/**
	 * Sets the layout.
	 */
	protected void setLayout() {
		JPanel mutantPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		// When this is a SYBR Green search with mutants, nothing is added to the centre; only the
		// accession row and the buttons are shown.
		if (!(itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant)) {
			// no dimers and no hairpins: the tag is selected and cannot be changed
			if (itsSecStructures.getCrossDimerList().isEmpty()
					&& itsSecStructures.getSenseHairPinList().isEmpty()) {
				itsTagStatusChkBox.setSelected(true);
				itsTagStatusChkBox.setEnabled(false);
			}
			// The tag pane receives itsBeadTag, which is null unless the constructor that takes
			// beadTag was used.
			getContentPane()
					.add(
							new SecStructTabbedPaneWithTagDlg(
									itsSecStructures, itsSecStructFor,
									itsOligoTypeArr, true, itsBeadTag),
							BorderLayout.CENTER);
		}
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * consists of "OK" and "Help" buttons.
	 * 
	 * @return the panel.
	 */
	protected JPanel btnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		panel.add(itsOkBtn);
		panel.add(itsHelpBtn);

		return panel;
	}

	/**
	 * displays the accession number of the secondary structures.
	 * 
	 * @return a panel.
	 */
	protected JPanel accNoPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JPanel panel1 = new JPanel();
		panel1.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		/* displaying the accession no if present */
		JPanel assnoPanel = new JPanel(new BorderLayout());
		assnoPanel.add(itsAccnNoTxtFld, BorderLayout.EAST);
		panel1.add(assnoPanel);

		// A fixed 10 pixel gap separates the accession number from the bead tag label.
		panel1.add(Box.createRigidArea(new Dimension(10, 5)));
		JLabel beadTagLabel = new JLabel(MenuBundle
				.getValue("BEAD_TAG_NAME_LABEL"));
		beadTagLabel.setLabelFor(itsTagNameTxtField);
		panel1.add(beadTagLabel);

		JPanel tagNamePanel = new JPanel(new BorderLayout());
		tagNamePanel.add(itsTagNameTxtField, BorderLayout.EAST);
		panel1.add(tagNamePanel);

		itsTagStatusPanel.setLayout(new BoxLayout(itsTagStatusPanel,
				BoxLayout.X_AXIS));
		itsTagStatusPanel.add(itsTagStatusChkBox);
		// A fixed 15 pixel gap separates the check box from the status text.
		itsTagStatusPanel.add(Box.createRigidArea(new Dimension(15, 5)));
		JLabel statusLabel = new JLabel("Status: ");
		itsTagStatusPanel.add(statusLabel);
		itsTagStatusPanel.add(itsTagStatusLabel);

		panel.add(panel1);
		panel.add(itsTagStatusPanel);

		return panel;
	}

	/**
	 * invoked when a user performs some action on the components.
	 * 
	 * @param event
	 *            object of type <code>ActionEvent</code>.
	 */
	protected void actions(ActionEvent event) {
		// Action commands are compared with the localized bundle labels, so the button texts must
		// match these bundle values.
		if (event.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			dispose();
		}

		if (event.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Pressing Help always replaces the bookmark with the flex tag index. Any value
				// set through setHelpFileBookMark() is therefore overwritten here.
				itsHelpFileIntrBookMark = FileBundle
						.getValue("FLEX_TAG_SEC_STRUCT_DLG_HELP_INDEX");
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsHelpFile, itsHelpFileIntrBookMark);

				itsHelpDialog.showHelp();
			} catch (Exception he) {
				he.printStackTrace();
			}

		}
	}

	/**
	 * for updating help file book mark refer
	 * 
	 * @param fileIndex
	 *            string which indicates the index of help search book mark.
	 */
	public void setHelpFileBookMark(String fileIndex) {
		itsHelpFileIntrBookMark = fileIndex;
	}

	public String getHelpFileBookMark() {
		return itsHelpFileIntrBookMark;
	}

	/**
	 * @see PAbstractDlg#getIntiatorComponent()
	 */
	protected Component getIntiatorComponent() {
		return null;

	}

	/**
	 * returns the Tag Status of the tag
	 * 
	 * @return boolean
	 */
	public boolean isTagStatus() {
		return isTagStatus;
	}

	/**
	 * sets whether the tag is to be added to primer/probe
	 * 
	 * @param isTagStatus
	 */
	public void setTagStatus(boolean isTagStatus) {
		this.isTagStatus = isTagStatus;
	}

	/**
	 * Enables or disables "itsTagStatusChkBox" with the specified value and
	 * selects it.
	 * 
	 * @param status
	 */
	public void setTagSelChkBox(boolean status) {
		// The box is always selected, whatever the value of status. Only its enabled state follows
		// the argument. No ActionEvent is fired, so the tag status and its label do not change.
		itsTagStatusChkBox.setEnabled(status);
		itsTagStatusChkBox.setSelected(true);
	}

	/**
	 * returns whether itsTagStatusChkBox enabled or disabled.
	 * 
	 * @return boolean
	 */
	public boolean isTagSelChkBox() {
		// This reports whether the box is enabled, not whether it is selected.
		return itsTagStatusChkBox.isEnabled();
	}

	/**
	 * returns JPanel itsTagStatusPanel
	 * 
	 * @return JPanel.
	 */
	public JPanel getTagStatusPanel() {
		return itsTagStatusPanel;
	}

	/**
	 * returns JCheckBox itsTagStatusChkBox
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getTagStatusChkBox() {
		return itsTagStatusChkBox;
	}

	/**
	 * @param "itsTagStatusPanel" as JPanel
	 */
	public void setTagStatusPanel(JPanel itsTagStatusPanel) {
		// This only replaces the field. The panel already placed by accNoPanel() stays in the
		// dialog.
		this.itsTagStatusPanel = itsTagStatusPanel;
	}

	/**
	 * returns String itsTagStatusLabel
	 * 
	 * @return String
	 */
	public String getTagStatusLabelStr() {
		return itsTagStatusLabel.getText();
	}

	/**
	 * @param "itsTagStatusLabel" as String.
	 */
	public void setTagStatusLabelStr(String tagStatus) {
		itsTagStatusLabel.setText(tagStatus);
	}

	/**
	 * returns JTextField itsTagNameTxtField
	 * 
	 * @return JTextField
	 */
	public JTextField getTagNameTxtField() {
		return itsTagNameTxtField;
	}

	/**
	 * @param "itsTagNameTxtField" as JTextField.
	 */
	public void setTagNameTxtField(JTextField itsTagNameTxtField) {
		// This only replaces the field. The text field already in the layout stays on screen.
		this.itsTagNameTxtField = itsTagNameTxtField;
	}

	/**
	 * <code>TagChkBoxAction</code> handles the action events of the tag
	 * check box and updates the tag status and its label.
	 * 
	 * 
	 */

	private class TagChkBoxAction extends AbstractAction {

		/**
		 * Sets the tag status from the check box selection and shows it in
		 * the status label.
		 * 
		 * @param event
		 *            an <code>ActionEvent<code> object is passed to
		 * this method
		 */
		public void actionPerformed(ActionEvent event) {
			// This keeps isTagStatus and the label in step with user clicks: selected shows
			// "Added*" and sets true, cleared shows "Failed" and sets false.
			if (itsTagStatusChkBox.isSelected()) {
				setTagStatus(true);
				itsTagStatusLabel.setText("Added*");
			} else {
				itsTagStatusLabel.setText("Failed");
				setTagStatus(false);
			}

		}
	}

} // End of Class
