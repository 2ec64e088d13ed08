package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructure;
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

/**
 * It displays the secondary structures in a tabbed pane.
 * 
 */

public class ViewSecStructDlg extends PAbstractDlg {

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
	private JTextField itsAccnNoLabel;

	/** displays secondary structures calculated in connection with itsAccnLabel **/
	protected SecStructure itsSecStructures;

	/**
	 * stores the secondary structure display dialog type(beacon, taqman
	 * tandonsequence, primer) in an array of int
	 */
	public int[] itsOligoTypeArr;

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

	/** stores the information that secondarystructure is calculated for which feature(Beacon,Probe,Primer) * */
	protected int itsSecStructFor;

	/** helpfile for this dialog */
	private String itsHelpFile;

	/**
	 * An empty bookmark opens the help file without a specific entry point, unless
	 * setHelpFileBookMark() is called first.
	 */
	private String itsHelpFileIntrBookMark = "";

	/*
	 * stores the information that weather it to show mutant or not * as
	 * initially the value is false as per the requirement it can be make true *
	 * so that method for mutant can be initiate
	 */
	private boolean isToShowMutant = false;

	/** combox for mutant search */
	private JComboBox itsMutantComboBox;

	private SecStructTabbedPane itsSecStructTabbedPane;

	/**
	 * constructs <code>ViewSecStructDlg</code> object.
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
	public ViewSecStructDlg(TopFrame parentFrame,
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
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		
		// On a matching Mac the dialog is packed at 960 by 550; everywhere else it is packed at
		// 600 by 480.
		if ((osName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 
				&& osVersion.indexOf("10.5") > -1)||osVersion.indexOf("10.6") > -1
				) {
			pack(960, 550, true);
		} else {
			pack(600, 480, true);
		}
	}

	/**
	 * constructs <code>ViewSecStructDlg</code> object for sybrgreen.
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
	public ViewSecStructDlg(TopFrame parentFrame,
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
		// set the preferred sizes of ok and help so that they are of size of biggest component
		if ((itsOkBtn.getPreferredSize().width) > (itsCancelBtn
				.getPreferredSize().width)) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if ((osName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 
				&& osVersion.indexOf("10.5") > -1)||osVersion.indexOf("10.6") > -1
				) {
			pack(960, 550, true);
		} else {
			pack(600, 480, true);
		}

	}

	/**
	 * <code>ViewSecStructDlg</code> for OP sybergreen
	 * 
	 * @param parentFrame
	 *            parent frame
	 * @param secStructures
	 *            secondary structure
	 * @param oligotype
	 *            indicates sense or antisense primer
	 * @param secStructFor
	 *            sybergreen operation(mutant or secondary struct)
	 * @param mutantResultList
	 *            mutants in short string array list
	 * @param helpFile
	 *            helpfile
	 * @param isToShowMutant
	 *            boolean to display mutants
	 */
	public ViewSecStructDlg(TopFrame parentFrame,
			SecStructure secStructures, int[] oligotype, int secStructFor,
			List mutantResultList, String helpFile, String title,
			boolean isToShowMutant) {
		super(parentFrame, title);
		itsSecStructures = secStructures;
		itsOligoTypeArr = oligotype;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		this.isToShowMutant = isToShowMutant;
		initializeComponents();
		// The combo box must exist before setLayout(), because setLayout() adds it to the north
		// panel whenever isToShowMutant is true.
		if (isToShowMutant) {
			// finding the index of current antisense primer in combobox (to
			// highlight on combobox)
			int defaultSequenceNoIndex = mutantResultList
					.indexOf(itsSecStructures.getAntiSensePrimer());

			itsMutantComboBox = new JComboBox(mutantResultList.toArray());
			if (defaultSequenceNoIndex != -1)
				itsMutantComboBox.setSelectedIndex(defaultSequenceNoIndex);

			// adds a action listener on the combo box
			itsMutantComboBox.addActionListener(new MutantComboBoxAction());

		}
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
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if ((osName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 
				&& osVersion.indexOf("10.5") > -1)||osVersion.indexOf("10.6") > -1
				) {
			pack(960, 550, true);
		} else {
			pack(600, 480, true);
		}

	}

	/**
	 * Sets the components.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		itsAccnNoLabel = new JTextField(itsSecStructures.getAccNo());
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		// On Mac OS X 10.4 the accession field is 8 columns wide; elsewhere it is 15.
		if ((osName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 && osVersion
				.indexOf("10.4") > -1)) {
			itsAccnNoLabel.setColumns(8);

		} else {
			itsAccnNoLabel.setColumns(15);
		}
		// The field is disabled so it can only be read. The black disabled text colour keeps it
		// legible, and the tooltip shows the full number when the field is too narrow.
		itsAccnNoLabel.setEnabled(false);
		itsAccnNoLabel.setToolTipText(itsSecStructures.getAccNo());
		itsAccnNoLabel.setBackground(getBackground());
		itsAccnNoLabel.setDisabledTextColor(Color.black);

	}

	/**
	 * Sets the layout.
	 */
	protected void setLayout() {
		JLabel mutantResultLabel = new JLabel(MenuBundle
				.getValue("MUTANT_LIST_FOR_SEC_STRUCT"));
		JPanel mutantPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		JPanel panel = new JPanel();
		/** using box layout so that center justification aligns */
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(accNoPanel());

		if (isToShowMutant) {
			mutantPanel.add(mutantResultLabel);
			String osName = System.getProperty("os.name");
			String osVersion = System.getProperty("os.version");
			// On Mac OS X 10.4 the combo box is 150 pixels wide; elsewhere it is 190. The minimum
			// width of 150 is the same in both cases.
			if ((osName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 && osVersion
					.indexOf("10.4") > -1)) {
				itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
				itsMutantComboBox.setPreferredSize(new Dimension(150, 22));

			} else {
				itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
				itsMutantComboBox.setPreferredSize(new Dimension(190, 22));
			}
			mutantPanel.add(itsMutantComboBox);
			panel.add(mutantPanel);

		}
		getContentPane().add(panel, BorderLayout.NORTH);
		itsSecStructTabbedPane = new SecStructTabbedPane(
				itsSecStructures, itsSecStructFor, itsOligoTypeArr);

		// For SYBR Green with mutants, the centre shows a SYBRSecStructTabbedPane. The
		// itsSecStructTabbedPane built above is kept but is not displayed until updateContents()
		// swaps a pane in.
		if (itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant) {
			getContentPane()
					.add(
							new SYBRSecStructTabbedPane(
									itsSecStructures,
									itsSecStructFor, itsOligoTypeArr),
							BorderLayout.CENTER);
		} else
			getContentPane().add(itsSecStructTabbedPane, BorderLayout.CENTER);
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
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		/* displaying the accession no if present */
		panel.add(itsAccnNoLabel);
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
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsHelpFile, itsHelpFileIntrBookMark);

				itsHelpDialog.showHelp();
			} catch (Exception he) {
				he.printStackTrace();
			}

		}
	}

	// changes for mutatn in op,just updating the content of dlg without
	// recreating the contentpane
	/**
	 * 
	 * updates contents of <code>ViewSecStructDlg</code> object.
	 * 
	 * @param itsSecStructTabbedPane
	 *            new SecStructTabbedPane Object.
	 */
	public void updateContents(SecStructTabbedPane itsSecStructTabbedPane) {
		// Index 1 is the centre tab pane. The content pane gets the NORTH panel first, the centre
		// pane second and the button panel third. Adding anything to the content pane before the
		// centre pane would make this remove the wrong child.
		getContentPane().remove(1);
		// Validating after the removal as well as after the add keeps the layout in step at each
		// change.
		getContentPane().validate();
		// Re-inserting at index 1 keeps the button panel as the last child, so later updates again
		// find the tab pane at index 1.
		getContentPane().add(itsSecStructTabbedPane, BorderLayout.CENTER, 1);
		getContentPane().validate();

	}

	/**
	 * for updating help file book mark refer
	 * 
	 * @param fileIndex
	 */
	public void setHelpFileBookMark(String fileIndex) {
		itsHelpFileIntrBookMark = fileIndex;
	}

	public String getHelpFileBookMark() {
		return itsHelpFileIntrBookMark;
	}

	/**
	 * get the component which fired the Op
	 */
	protected Component getIntiatorComponent() {
		// No initiator component is reported for this dialog.
		return null;

	}

	/**
	 * 
	 * This action listener is used to handle the object added the mutantlist
	 * combo box (it pairs the sense primer with the selected mutant primer
	 * and rebuilds the secondary structures)
	 * 
	 * 
	 */
	class MutantComboBoxAction extends AbstractAction {
		/**
		 * Rebuilds the structure with the sense primer and the chosen mutant as antisense primer,
		 * then swaps the centre pane in place.
		 */
		public void actionPerformed(ActionEvent e) {
			/*
			 * getting the selected combobox item and use it as antisense primer
			 */
			String mutantString = (String) ((JComboBox) e.getSource())
					.getSelectedItem();

			// A null or blank selection keeps the previous structures, but the pane below is still
			// rebuilt from them.
			if (mutantString != null && mutantString.trim().length() != 0) {
				itsSecStructures = new SecStructure(itsSecStructures
						.getSecStructAnalysis().getReactionConditions(), itsSecStructures
						.getAccNo(), itsSecStructures.getSensePrimer(),
						mutantString);

			}

			// code for updating the contents of dialog
			itsSecStructTabbedPane = new SecStructTabbedPane(
					itsSecStructures, itsSecStructFor, itsOligoTypeArr);
			updateContents(itsSecStructTabbedPane);
		}
	}
} // End of Class
