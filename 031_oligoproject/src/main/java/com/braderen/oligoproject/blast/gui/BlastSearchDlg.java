/*
 * Builds a Swing dialog where the user picks one of four BLAST search groups (human, eukaryote,
 * microbial or a local server), a database and a genome, then saves the choice. The constructor
 * first deserializes a BlastParameterList from the data folder under the working directory, or
 * builds a fresh one, because component setup reads the current BlastParameter. Item events from
 * the radio buttons and the database combo reach stateChanged, which switches the list's selected
 * group and replaces itsBlastParam. Button and text-field actions reach actions. For the local
 * group, database names are fetched over HTTP from the server's blast.rc, and each database maps
 * to a genome index. Search copies the fields into the parameter, writes the whole list back to
 * the same file and disposes the dialog.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.parser.UrlTokenFetcher;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.common.blast.data.IBlast;
import com.braderen.common.blast.data.StandaloneBlastParam;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.search.BlastServerChecker;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This dialog is for searching the blast.
 * 
 */
public class BlastSearchDlg extends PAbstractDlg {

	// JRadio buttons for selecting the search
	protected JRadioButton itsHumanBlastRBtn;

	protected JRadioButton itsEukaryoteBlastRBtn;

	protected JRadioButton itsLocalBlastRBtn;

	protected JRadioButton itsMicrobialBlastRBtn;

	/**
	 * Holds the BLAST program name. It is read only, and parseDataBases passes its text to
	 * fetchTokens when it reads the local databases.
	 */
	protected JTextField itsProgramField;

	// Text field showing the genome.
	protected JTextField itsGenomeTxtFld;

	// Combo box showing the data base.
	protected JComboBox itsDataBaseCmbBox;

	// Object for showing the default values.
	protected JButton itsDefaultBtn;

	// shows the genome.
	protected JButton itsGenomeBtn;

	protected JButton itsAdvanceBtn;

	/**
	 * Groups the four search-type radio buttons, so selecting one deselects the previous one; that
	 * deselection is what runs the DESELECTED branches in stateChanged.
	 */
	protected ButtonGroup itsSearchGp = new ButtonGroup();

	private JCheckBox itsLaunchResultChkBox;

	/**
	 * Recreated each time the Advance button is pressed, and edits the current itsBlastParam.
	 */
	protected AdvanceBlastDlg itsAdvanceDlg;

	protected TopFrame itsParentFrame;

	protected JTextField itsServerTxtField;

	protected JButton itsHostBtn;

	/**
	 * Persisted as a whole by writeBlastParam. Its selected group index decides which
	 * BlastParameter getParameter returns.
	 */
	protected BlastParameterList itsBlastParameterList;

	/**
	 * Parameter of the currently selected group. It is reassigned on every search-type change, so
	 * a reference taken earlier may belong to another group.
	 */
	protected BlastParameter itsBlastParam;

	/**
	 * Database names last fetched from the local server, or null until a fetch succeeds.
	 * showGenomeDlg passes it to LocalGenomeDlg, replacing null with an empty array.
	 */
	protected String[] itsLocalDBArray = null;

	protected JLabel itsServerLbl;

	private String itsHelpFileName = "";

	private String itsAdvanceHelpPage = "";

	protected JButton itsLocalHelpBtn;

	protected String itsLocalBlastHelpFile = "";

	protected String itsLocalGenomeHelpFile = "";

	private String itsEditServerHelpPage = "";

	/**
	 * Last server name accepted. showLocalBlastErrMsg puts it back into the server field after a
	 * failed lookup.
	 */
	protected String itsPreviousServer = "";

	/**
	 * When false, the launch checkbox is not added to the layout, and Search always stores false
	 * for result launch.
	 */
	private boolean isShowLauchResult=false;
	
	protected JPanel itsProgLbPanel;
	
	protected JPanel itsProgTxPanel;
	
	/**
	 * It shows the blast search dialog
	 * @param frame
	 * @param helpFileName
	 * @param advanceHelpPage
	 * @param localBlastHelpFile
	 * @param localGenomeHelpFile
	 * @param isShowLauchResult
	 */
	public BlastSearchDlg(TopFrame frame, String helpFileName,
			String advanceHelpPage, String localBlastHelpFile,
			String localGenomeHelpFile, boolean isShowLauchResult) {

		// The title comes from the menu bundle. The OK, Cancel and Help buttons and itsBtnListener
		// used below are not declared here; they come from the base dialog.
		super(frame, MenuBundle.getValue("DIALOG_BLAST_TITLE"));

		this.isShowLauchResult = isShowLauchResult;
		
		itsLocalBlastHelpFile = localBlastHelpFile;

		itsLocalGenomeHelpFile = localGenomeHelpFile;

		itsAdvanceHelpPage = advanceHelpPage;

		itsHelpFileName = helpFileName;

		itsParentFrame = frame;

		// Must run before initializeComponents, which reads itsBlastParam for the launch flag, the
		// database list and the server name.
		readBlastParam();

		initializeComponents();

		// Builds the panels from the components just created, so it has to follow
		// initializeComponents; pack then sizes the window to them.
		setLayout();

		pack();// packs the panel.

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window goes straight to the base close routine, so nothing is saved;
				// only the Search path calls writeBlastParam.
				BlastSearchDlg.super.closeDialog();
			}

			public void windowOpened(WindowEvent e) {
			}
		});
	}

	/**
	 * This method initialises the components of the dialog and sets the
	 * properties of these components.
	 * 
	 */
	protected void initializeComponents() {

		super.initializeComponents();
		
		itsLaunchResultChkBox = new JCheckBox(MenuBundle
				.getValue("LAUNCH_RES_CHKBOX_VAL"));
		// Starts from the launch flag stored in the loaded parameter.
		itsLaunchResultChkBox.setSelected(itsBlastParam.isResultLaunch());
		itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);

		itsHumanBlastRBtn = new JRadioButton(MenuBundle
				.getValue("HUMAN_GENOME_BLAST"));

		itsEukaryoteBlastRBtn = new JRadioButton(MenuBundle
				.getValue("EUKARYOTE_BLAST"));

		itsMicrobialBlastRBtn = new JRadioButton(MenuBundle
				.getValue("MICROBIAL_BLAST"));

		itsLocalBlastRBtn = new JRadioButton(MenuBundle
				.getValue("LOCAL_BLAST"));

		itsSearchGp.add(itsHumanBlastRBtn);
		itsSearchGp.add(itsEukaryoteBlastRBtn);
		itsSearchGp.add(itsMicrobialBlastRBtn);
		itsSearchGp.add(itsLocalBlastRBtn);

		itsGenomeTxtFld = new JTextField(25);

		itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));

		// Always starts as blastn. The field cannot be edited, and parseDataBases hands this text
		// to the token fetcher.
		itsProgramField = new JTextField("blastn", 12);

		itsDataBaseCmbBox = new JComboBox(itsBlastParam.getDatabaseArr());

		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));

		// Prefilled with the server name saved in the parameter. The same value is kept as
		// itsPreviousServer for restoring after a failed lookup.
		itsServerTxtField = new JTextField(itsBlastParam.getServerName(), 13);

		itsPreviousServer = itsServerTxtField.getText();

		itsServerTxtField.getText();

		// actions recognises the Search button by comparing the action command with this same
		// bundle label, so both must use the same key.
		this.itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));

		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

		// Button used for making help
		itsLocalHelpBtn = new JButton("");

		itsHostBtn = new JButton(MenuBundle
				.getValue("EDIT_LOCAL_ADD_BTN"));

		itsHostBtn.setDefaultCapable(false);

		// Disabled but painted with black text on the dialog background, so the program name reads
		// as fixed text.
		itsProgramField.setEditable(false);

		itsProgramField.setEnabled(false);

		itsProgramField.setDisabledTextColor(Color.black);

		itsProgramField.setBackground(getBackground());

		itsGenomeTxtFld.setEditable(false);

		// Genome and local-server controls start disabled. The radio selection made in setValues
		// enables the ones its group needs.
		setGenomeCompEnabled(false);

		itsGenomeTxtFld.setBackground(getBackground());

		// Every insertion into the genome field notifies observers and rebuilds the database
		// combo; see notifyObservers.
		itsGenomeTxtFld.getDocument().addDocumentListener(
				new ObservableDocListener());

		// Help takes Cancel's preferred size as its preferred, minimum and maximum size, so the
		// two buttons stay the same width.
		this.itsHelpBtn.setPreferredSize((this.itsCancelBtn.getPreferredSize()));

		this.itsHelpBtn.setMinimumSize(this.itsCancelBtn.getPreferredSize());

		this.itsHelpBtn.setMaximumSize(this.itsCancelBtn.getPreferredSize());

		// The combo takes the program field's preferred size, so the two grid rows line up in
		// width.
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());

		itsServerLbl.setLabelFor(itsServerTxtField);

		// The server field cannot be typed into. The server is changed through the Edit button and
		// EditServerDlg.
		itsServerTxtField.setEditable(false);

		itsServerTxtField.setBackground(getBackground());

		setLocalCompEnabled(false);

		itsServerTxtField.setForeground(Color.black);

		setMnemonics();

		// Listeners are attached before setValues selects a radio button. That selection therefore
		// fires stateChanged and loads the group's databases and genome.
		setButtonsListener();

		setItemListener();

		setValues();
	}

	/**
	 * Registers the search listener to all the buttons
	 * 
	 */
	protected void setItemListener() {

		// One listener instance serves the combo and all four radio buttons; stateChanged tells
		// them apart by event source.
		SearchTypeListener sl = new SearchTypeListener();

		itsDataBaseCmbBox.addItemListener(sl);

		itsHumanBlastRBtn.addItemListener(sl);

		itsEukaryoteBlastRBtn.addItemListener(sl);

		itsMicrobialBlastRBtn.addItemListener(sl);

		itsLocalBlastRBtn.addItemListener(sl);
	}

	/**
	 * Adds actionListener to the buttons
	 * 
	 */
	private void setButtonsListener() {

		this.itsGenomeBtn.addActionListener(this.itsBtnListener);

		this.itsDefaultBtn.addActionListener(this.itsBtnListener);

		this.itsAdvanceBtn.addActionListener(this.itsBtnListener);

		// Pressing Enter in the server field sends the command Server, which re-reads the local
		// databases. The Edit button sends Edit, which opens the server editor.
		this.itsServerTxtField.addActionListener(this.itsBtnListener);

		this.itsServerTxtField.setActionCommand("Server");

		this.itsHostBtn.addActionListener(this.itsBtnListener);

		this.itsHostBtn.setActionCommand("Edit");
	}

	/**
	 * Sets up the current values on the components
	 * 
	 */
	protected void setValues() {
		// Group indexes map as 0 human, 1 microbial, 2 local and 3 eukaryote. Any other index
		// selects no button and leaves the genome and server controls disabled. A saved index of 2
		// contacts the saved server before the dialog is shown.
		switch (itsBlastParameterList.getSelectedGroupIndex()) {
		case 0:
			itsHumanBlastRBtn.setSelected(true);
			break;

		case 1:
			itsMicrobialBlastRBtn.setSelected(true);
			break;
		case 2:
			itsLocalBlastRBtn.setSelected(true);
			break;

		case 3:
			itsEukaryoteBlastRBtn.setSelected(true);
			break;
		}
	}

	/**
	 * Sets the Mnemonics to the button.
	 * 
	 */
	private void setMnemonics() {

		this.itsHumanBlastRBtn.setMnemonic(KeyEvent.VK_U);

		this.itsMicrobialBlastRBtn.setMnemonic(KeyEvent.VK_M);

		this.itsEukaryoteBlastRBtn.setMnemonic(KeyEvent.VK_K);

		this.itsLocalBlastRBtn.setMnemonic(KeyEvent.VK_L);

		this.itsGenomeBtn.setMnemonic(KeyEvent.VK_G);

		this.itsHelpBtn.setMnemonic(KeyEvent.VK_H);

		this.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		this.itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);

		itsHostBtn.setMnemonic(KeyEvent.VK_E);
	}

	/* Sets the layout for the top panel. */
	protected JPanel createSearchTypePanel() {

		JPanel searchPanel = new JPanel(new BorderLayout()); // Main panel.

		searchPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), MenuBundle
						.getValue("BLASTSRCH_B_TITLE"))); // sets the Top border

		// to the main panel.

		JPanel hostPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)); // the
		// panel than
		// shows
		// Host
		// label,textfield
		// then edit
		// button is added
		// to the panel.

		hostPanel.add(itsServerLbl);

		hostPanel.add(itsServerTxtField);

		hostPanel.add(itsHostBtn);

		JPanel panel1 = new JPanel(new VerticalFlowLayout()); // add the radio
		// buttons then
		// host panel to
		// it.

		panel1.add(itsHumanBlastRBtn);

		panel1.add(itsLocalBlastRBtn);
		panel1.add(hostPanel);

		JPanel panel2 = new JPanel(new VerticalFlowLayout()); // so this panel
		// is added t the
		// center of the
		// searchType
		// panel.(in the
		// dialog.

		panel2.add(itsEukaryoteBlastRBtn);

		panel2.add(itsMicrobialBlastRBtn);

		JPanel panel3 = new JPanel(new VerticalFlowLayout()); // this panel is
		// not used

		panel3.add(hostPanel);

		// Human and local buttons form the west column, and eukaryote and microbial form the
		// centre column.
		searchPanel.add(panel1, BorderLayout.WEST);

		searchPanel.add(panel2, BorderLayout.CENTER);

		// A Swing component has only one parent, so this last add moves hostPanel out of panel1
		// and panel3; it appears once, below the radio buttons.
		searchPanel.add(hostPanel, BorderLayout.SOUTH);

		return searchPanel;
	}

	/*
	 * Creates the search panel for the dialog.About half of the dialog is this
	 * panel.
	 */
	protected JPanel searchPanel() {

		// Genome row: the read-only genome name and the button that opens the group's genome
		// dialog.
		JPanel databasePanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		databasePanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), MenuBundle
				.getValue("GENOME_BORDER_TITLE")));

		databasePanel1.add(itsGenomeTxtFld);

		databasePanel1.add(itsGenomeBtn);

		JLabel proglb = new JLabel(MenuBundle
				.getValue("PROGRAM_LBL"));

		JLabel lb = new JLabel(MenuBundle
				.getValue("DATABASE_LABEL"));

		// Alt+B moves focus to the database combo through setLabelFor.
		lb.setDisplayedMnemonic(KeyEvent.VK_B);

		lb.setLabelFor(this.itsDataBaseCmbBox); // sets the component for labels

		JPanel databasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Zero rows and one column means each add becomes a new row, so label row n sits beside
		// field row n in the neighbouring panel.
		itsProgLbPanel = new JPanel(new GridLayout(0, 1));
		itsProgTxPanel = new JPanel(new GridLayout(0, 1));

		databasePanel.add(itsProgLbPanel);

		databasePanel.add(itsProgTxPanel);

		JPanel progPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5)); // this
		// panel
		// triggers
		// the
		// label
		// to
		// a
		// flow
		// layout

		progPanel.add(proglb);

		JPanel databaseCmbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0,
				5));

		databaseCmbPanel.add(lb);

		itsProgLbPanel.add(progPanel);

		itsProgLbPanel.add(databaseCmbPanel);

		JPanel textPanel = new JPanel();

		textPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		textPanel.add(itsProgramField);// add the program field inside the panel

		JPanel databaseTextPanel = new JPanel();

		databaseTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		databaseTextPanel.add(itsDataBaseCmbBox);

		itsProgTxPanel.add(textPanel);

		itsProgTxPanel.add(databaseTextPanel);

		// chb box and advance button panel with
		// layout manager as border layout

		JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		if (isShowLauchResult) {
			checkBoxPanel.add(itsLaunchResultChkBox);
		}
		
		JPanel defaultbuttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		defaultbuttonPanel.add(this.itsAdvanceBtn); // add buttons inside the
		// panel

		JPanel temPanel = new JPanel(new BorderLayout());

		// Checkbox on the left and Advance on the right of the same row.
		temPanel.add(checkBoxPanel, BorderLayout.WEST);

		temPanel.add(defaultbuttonPanel, BorderLayout.EAST);

		JPanel topPanel = new JPanel();

		// Stacks the genome row, the program and database rows, and the checkbox row vertically.
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS)); // make
		// BOX
		// Layout
		// manager

		topPanel.add(databasePanel1);

		topPanel.add(databasePanel);

		topPanel.add(temPanel);

		topPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), MenuBundle
				.getValue("DATABASE_OPTION_BORDER_TITLE")));

		return topPanel;
	}

	/* Create the button panel for the dialog */
	private JPanel createButtonPanel() {

		this.itsCancelBtn.setDefaultCapable(false); // only the OK button stays default capable

		this.itsAdvanceBtn.setDefaultCapable(false);

		this.itsDefaultBtn.setDefaultCapable(false);

		this.itsGenomeBtn.setDefaultCapable(false);

		this.itsHelpBtn.setDefaultCapable(false);

		// Default sits at the left; OK, Cancel and Help sit at the right, separated by 5-pixel
		// rigid gaps.
		JPanel buttonPanel = new JPanel(); // this is the main panel

		buttonPanel.setLayout(new BorderLayout());

		JPanel buttonPanel1 = new JPanel();

		buttonPanel1.setLayout(new BoxLayout(buttonPanel1, BoxLayout.X_AXIS));

		JPanel defaultPanel = new JPanel();

		defaultPanel.add(itsDefaultBtn);

		buttonPanel1.add(this.itsOkBtn);

		buttonPanel1.add(Box.createRigidArea(new Dimension(5, 5)));

		buttonPanel1.add(this.itsCancelBtn);

		buttonPanel1.add(Box.createRigidArea(new Dimension(5, 5)));

		buttonPanel1.add(this.itsHelpBtn);

		buttonPanel1.add(Box.createRigidArea(new Dimension(5, 5)));

		buttonPanel.add(defaultPanel, BorderLayout.WEST);// add button one panel

		// to another

		buttonPanel.add(buttonPanel1, BorderLayout.EAST);

		return buttonPanel;
	}

	/* Function to set the default parameters of the dialog */
	protected void defaultValues() {

		// Resets only the launch checkbox and the database choice. The search group, server and
		// genome stay as they are.
		itsLaunchResultChkBox.setSelected(true);

		itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDefaultDatabase());
	}

	/* Function to set that values to the blast parameter list */
	protected void setParam() {

		// Copies the visible choices into the current group's parameter. The genome comes from the
		// text field, so a blank field stores an empty genome.
		itsBlastParam.setDataBase((String) itsDataBaseCmbBox.getSelectedItem());

		itsBlastParam.setServerName(itsServerTxtField.getText());

		itsBlastParam.setGenome(itsGenomeTxtFld.getText());

		// This value is what getBlastFor reports after a completed search.
		itsBlastParameterList.setBlastFor(100);
	}

	public BlastParameter getBlastParameter() {
		return itsBlastParam;
	}

	/* To write the parameters to the file */
	protected void writeBlastParam() {

		try {

			// The path is the working directory, then the DATA_FILES_FOLDER entry, then the
			// ADV_BLAST_PARAM file name. It is the same path readBlastParam opens.
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("ADV_BLAST_PARAM")));

			// Serializes the whole list object, not only itsBlastParam.
			out.writeObject(itsBlastParameterList);

			out.close();

		} catch (IOException e) {

			// A write failure is only printed. The caller still sets itsOption and disposes the
			// dialog.
			e.printStackTrace();
		}

	}

	/* This function is used to read the blast parameter from the hard disk. */
	protected void readBlastParam() {

		try {

			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("ADV_BLAST_PARAM")));

			// Any failure here, such as a missing file or an incompatible class, is swallowed by
			// the empty catch below.
			itsBlastParameterList = (BlastParameterList) in.readObject();
			itsBlastParam = itsBlastParameterList.getParameter();

			in.close();
		}

		catch (Exception e) {
		}

		// A null list here means the read failed. A fresh list is then built, with one description
		// and alignment applied to every parameter.
		if (itsBlastParameterList == null) {

			itsBlastParameterList = new BlastParameterList();
			setDescriptionAlign(itsBlastParameterList);
			itsBlastParam = itsBlastParameterList.getParameter();
		}

		// The advanced command is cleared on every open, so it never carries over from the saved
		// file.
		itsBlastParam.setAdvCmd("");
	}

	/* Sets the properties to the search parameters used for the search */
	protected void setPropertiesOfSearchType(int searchType, int genomeType) {

		// setting the current selected group index
		itsBlastParameterList.setSelectedGroupIndex(searchType);

		// The group index must be set first, because getParameter returns the parameter of the
		// selected group, which becomes itsBlastParam.
		itsBlastParam = itsBlastParameterList.getParameter();

		// java.util.Observable ignores an observer it already holds, so switching to the same
		// group again does not register it twice.
		addObserver(itsBlastParam);

		itsBlastParam.setSearchType(searchType);

		// The combo gets a new model holding this group's databases, and then the database stored
		// in the parameter is reselected.
		itsDataBaseCmbBox.setModel(new DefaultComboBoxModel(itsBlastParam
				.getDatabaseArr()));

		itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDataBase());

		itsDataBaseCmbBox.setEnabled(true);

		// Callers in this class pass genome type 1 for human, 2 for microbial and 3 for eukaryote.
		itsBlastParam.setGenomeType(genomeType);
	}

	/* function to enable the button to be used for the dialog */
	protected void setGenomeCompEnabled(boolean isEnabled) {

		this.itsGenomeBtn.setEnabled(isEnabled);

		this.itsGenomeTxtFld.setEnabled(isEnabled);
	}

	/*
	 * Function to set the values for the drop down panel items , whether to
	 * enable the button or not
	 */
	protected void stateChanged(ItemEvent e) {

		// Database changes matter only for the local group (type 2), where each database maps to a
		// genome index.
		if (e.getSource().equals(itsDataBaseCmbBox)) {

			// only the local search maps databases to genomes
			if (itsBlastParam.getSearchType() != 2)

				return;

			try {

				Object item = itsDataBaseCmbBox.getSelectedItem();

				String selectedDB;

				// A null selection, as with an empty combo, falls back to the stored database
				// without changing it.
				if (item == null) {

					selectedDB = itsBlastParam.getDataBase();

				} else {

					selectedDB = item.toString();

					itsBlastParam.setDataBase(selectedDB);
				}

				// Looks up the genome index for the database. For example, a map entry dbA -> 2
				// shows LOCAL_GENOMES[2]. A missing entry gives null, and an entry of -1 is out of
				// range; both end in the catch.
				Integer genome = (Integer) ((StandaloneBlastParam) itsBlastParam)
						.getDBGenomeMap().get(selectedDB);

				itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genome
						.intValue()]);

			} catch (Exception e1) {

				// Any lookup failure, including a parameter that is not a StandaloneBlastParam,
				// blanks the genome field. Empty text inserts nothing, so observers are not
				// notified.
				itsGenomeTxtFld.setText("");
			}

		}

		else if (e.getSource().equals(itsEukaryoteBlastRBtn)) {

			if (e.getStateChange() == ItemEvent.SELECTED) {

				// Eukaryote is group 3 with genome type 3. The genome controls are enabled and
				// show that group's stored genome.
				setPropertiesOfSearchType(3, 3);

				setGenomeCompEnabled(true);

				itsGenomeTxtFld.setText(itsBlastParam.getGenome());
			}

			else {

				itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);// set
				// the
				// Null
				// genome
				// variable

				setGenomeCompEnabled(false);
			}

		}

		else if (e.getSource().equals(itsMicrobialBlastRBtn)) {
			if (e.getStateChange() == ItemEvent.SELECTED) {

				// Microbial is group 1 with genome type 2. Its stored genome is shown in the
				// enabled genome field.
				setPropertiesOfSearchType(1, 2);

				setGenomeCompEnabled(true);

				itsGenomeTxtFld.setText(itsBlastParam.getGenome());

			}

			else {
				itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);// set
				// the
				// Null
				// genome
				// variable

				setGenomeCompEnabled(false);
			}

		}

		else if (e.getSource().equals(itsLocalBlastRBtn)) {

			if (e.getStateChange() == ItemEvent.SELECTED) {

				// setting the current selected group index
				itsBlastParameterList.setSelectedGroupIndex(2);

				// The local group does not use setPropertiesOfSearchType. Its database list comes
				// from the server rather than the stored array, and no observer is added.
				itsBlastParam = itsBlastParameterList.getParameter();

				itsBlastParam.setSearchType(2);

				setLocalCompEnabled(true);

				// Clearing here means parseLocalDB finds an empty combo. A failed fetch therefore
				// leaves it empty instead of restoring another group's databases.
				itsDataBaseCmbBox.removeAllItems();

				// checks to see whether the server name is wrong or not
				String server = itsServerTxtField.getText();

				if (server.length() > 0) {

					// On failure, parseLocalDB has already reported the error or fallen back to
					// the human button, so this handler stops.
					if (!parseLocalDB(server)) {

						return;
					}

					itsDataBaseCmbBox.setSelectedItem(itsBlastParam
							.getDataBase());
				}

				else {

					// With no server known, the combo stays disabled until a server is entered
					// through Edit.
					itsDataBaseCmbBox.setEnabled(false);
				}

				try {

					Object item = itsDataBaseCmbBox.getSelectedItem();

					String selectedDB;

					if (item == null) {

						selectedDB = itsBlastParam.getDataBase();

					}

					else {

						selectedDB = item.toString();

						itsBlastParam.setDataBase(selectedDB);
					}

					Integer genome = (Integer) ((StandaloneBlastParam) itsBlastParam)
							.getDBGenomeMap().get(selectedDB);

					itsGenomeTxtFld
							.setText(BlastParameterList.LOCAL_GENOMES[genome
									.intValue()]);

				} catch (Exception e1) {

					itsGenomeTxtFld.setText("");
				}

				// Genome controls are usable only when at least one local database was loaded.
				if (itsDataBaseCmbBox.getItemCount() > 0)
					setGenomeCompEnabled(true);

				else

					setGenomeCompEnabled(false);
			}

			else {
				itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[0]);// set

				// the
				// Null
				// genome
				// variable

				setLocalCompEnabled(false);

				setGenomeCompEnabled(false);

				itsServerTxtField.setBackground(getBackground());

			}

		}

		else if (e.getSource().equals(itsHumanBlastRBtn)) {

			if (e.getStateChange() == ItemEvent.SELECTED) {

				// Human is group 0 with genome type 1. Only the genome text field is enabled here;
				// the Genome button's state is not changed.
				setPropertiesOfSearchType(0, 1);

				itsGenomeTxtFld.setEnabled(true);// enabled the text field to
				// true
				itsGenomeTxtFld.setText(itsBlastParam.getGenome());
			}

		}

	}

	/*
	 * To individually set up the layout of top panel,head panel,button panel
	 */
	protected void setLayout() {

		// Search type panel at the top, database options in the centre and buttons at the bottom.
		this.getContentPane().add(createTopPanel(), BorderLayout.NORTH);

		this.getContentPane().add(searchPanel(), BorderLayout.CENTER);

		this.getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/* This function creates the headpanel when executed */
	protected JPanel createTopPanel() {

		JPanel head = new JPanel(new BorderLayout());

		head.add(createSearchTypePanel(), BorderLayout.SOUTH);

		return head;
	}

	/*
	 * Handles the actions of the buttons of the dialog.
	 */
	protected void actions(ActionEvent e) {

		if (e.getSource().equals(this.itsAdvanceBtn)) {

			// A new advanced dialog is built on every press and edits the current group's
			// parameter.
			itsAdvanceDlg = new AdvanceBlastDlg(this, itsBlastParam,
					itsHelpFileName, itsAdvanceHelpPage);

			itsAdvanceDlg.showDlg();
		}

		else if (e.getSource().equals(this.itsGenomeBtn)) {

			showGenomeDlg();

		} else if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {

			boolean isSelect = true;
			// The checkbox is honoured only when it is shown; otherwise result launch is stored as
			// false.
			if(isShowLauchResult){
				itsBlastParam.setResultLaunch(itsLaunchResultChkBox.isSelected());
			}else{
				itsBlastParam.setResultLaunch(false);
			}
			if (itsBlastParam.getSearchType() == 2) {

				// An empty combo means no databases have been fetched yet, so the server is
				// queried now. A failed query keeps the dialog open.
				if (itsDataBaseCmbBox.getItemCount() == 0) {

					isSelect = parseLocalDB(itsServerTxtField.getText());
				}

				if (isSelect) {

					// Search is refused until the selected database has a genome. A database
					// absent from the map, or mapped to -1, prompts the user instead.
					HashMap genomeMap = ((StandaloneBlastParam) itsBlastParam)
							.getDBGenomeMap();

					// -1 means no genome is associated with the database
					if (!genomeMap.containsKey(itsDataBaseCmbBox
							.getSelectedItem())
							|| ((Integer) genomeMap.get(itsDataBaseCmbBox
									.getSelectedItem())).intValue() == -1) {

						int option = JOptionPane.showConfirmDialog(
								itsParentFrame, MSGBundle.getValue("DB_GENOME_ASSOCIATE"),
								MenuBundle.getValue("DB_GENOME_ASSOCIATE"), JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);

						// Yes opens the genome dialog. Either answer returns without closing, so
						// the user must press Search again.
						if (option == JOptionPane.YES_OPTION) {

							showGenomeDlg();
						}

						return;
					}

					// The mapped index becomes the genome type; a database mapped to 4 searches
					// with genome type 4.
					itsBlastParam.setGenomeType(((Integer) genomeMap
							.get(itsDataBaseCmbBox.getSelectedItem()))
							.intValue());
				}
			}

			if (isSelect) {

				// going to set the parameter and close the dialog
				setParam();

				// Order matters: setParam fills the parameter before the list is written.
				// itsOption is then set to 0 before the dialog is disposed.
				writeBlastParam();

				this.itsOption = 0;

				this.dispose();
			}

		}

		else if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {

			defaultValues();

		} else if (e.getActionCommand().equals("Server")) {

			// Re-reads the databases from the server named in the field.
			parseLocalDB(itsServerTxtField.getText());

		} else if (e.getActionCommand().equals("Edit")) {

			showServerAddressDlg();

		} else if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Help failures are only printed.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception exe) {
				exe.printStackTrace();
			}
		}

	}

	/* this shows the server address dialog for adding the server name */
	private void showServerAddressDlg() {

		// The editor starts with the current server and uses the local BLAST help file.
		EditServerDlg dlg = new EditServerDlg(itsParentFrame, MenuBundle
				.getValue("SERVER_NAME_LBL"), MenuBundle
				.getValue("HOST_TITLE"), itsServerTxtField.getText(),
				itsLocalBlastHelpFile);

		// Only a return of 0 is acted on, and a null or blank address is ignored.
		if (dlg.showDlg() == 0) {

			String newServer = ((EditServerDlg) dlg)
					.getServerAddress();

			if (newServer != null && newServer.length() > 0) {

				// Only a server whose lookup succeeds replaces itsPreviousServer and the field
				// text.
				if (parseLocalDB(newServer)) {
					try {

						// Same database-to-genome lookup as in stateChanged, refreshing the genome
						// field for the newly loaded databases.
						Object item = itsDataBaseCmbBox.getSelectedItem();

						String selectedDB;

						if (item == null) {

							selectedDB = itsBlastParam.getDataBase();

						} else {

							selectedDB = item.toString();

							itsBlastParam.setDataBase(selectedDB);
						}

						Integer genome = (Integer) ((StandaloneBlastParam) itsBlastParam)
								.getDBGenomeMap().get(selectedDB);

						itsGenomeTxtFld
								.setText(BlastParameterList.LOCAL_GENOMES[genome
										.intValue()]);

					} catch (Exception e1) {

						itsGenomeTxtFld.setText("");
					}

					this.itsPreviousServer = newServer;

					itsServerTxtField.setText(newServer);
				}
			}
		}
	}

	/* this is to set the local component enabled and disabled */
	private void setLocalCompEnabled(boolean isEnabled) {

		itsHostBtn.setEnabled(isEnabled);

		itsServerLbl.setEnabled(isEnabled);

		itsServerTxtField.setEnabled(isEnabled);
	}

	/*
	 * Function used to parse the programs given in the data base
	 */
	private boolean parseLocalDB(String server) {

		// This is to set the wait cursor icon
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		boolean isValid = false;

		System.getProperty("file.separator");

		String findPath = "http://" + server + "//blast//" + "blast.rc";

		Object[] previousList = null;

		// Remember the current databases so they can be restored on failure
		if (itsDataBaseCmbBox.getItemCount() > 0) {

			// Copies the current items so that showLocalBlastErrMsg can put them back, then
			// empties the combo.
			previousList = new Object[itsDataBaseCmbBox.getItemCount()];

			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {

				previousList[i] = itsDataBaseCmbBox.getItemAt(i);
			}

			itsDataBaseCmbBox.removeAllItems();
		}

		try {

			// A blank or whitespace-only server fails at once with the invalid-host message. When
			// the dialog is not yet visible, the group falls back to human.
			if (server.trim().length() <= 0) {

				if (!isVisible()) {

					itsHumanBlastRBtn.setSelected(true);
				}

				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				showLocalBlastErrMsg(previousList, true);

				return false;
			}

			// The server must pass BlastServerChecker with the application's internet settings
			// before the file is read. A failure reports without the invalid-host prompt.
			if (!BlastServerChecker.checkServer(InternetSettingMng
					.getISettingMgr(), server)) {

				if (!isVisible()) {

					itsHumanBlastRBtn.setSelected(true);
				}

				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				showLocalBlastErrMsg(previousList, false);

				return false;
			}

			// parseDataBases fills the combo. The genome controls are enabled even when no
			// databases were found.
			parseDataBases(findPath);

			setGenomeCompEnabled(true);

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			isValid = true;

		} catch (IOException e) {

			// An I/O failure restores the previous state through showLocalBlastErrMsg, with the
			// host prompt.
			e.printStackTrace();

			showLocalBlastErrMsg(previousList, true);

		} catch (Exception e) {

			// Any other failure is only printed and returns false, leaving the combo emptied.
			e.printStackTrace();
		}

		return isValid;
	}

	private void showLocalBlastErrMsg(Object[] previousList, boolean isHost) {

		// While the dialog is on screen, the error is shown and the previous server and databases
		// are restored. Before the dialog is shown, the search falls back to the human group with
		// no messages.
		if (isVisible()) {

			if (isHost) {

				String msg = MSGBundle.getValue("VALID_HOSTADD");

				String[] options = {
						MenuBundle.getValue("DIALOG_BUTTON_OK"),
						MenuBundle.getValue("DIALOG_BUTTON_HELP") };

				int selectedOption = JOptionPane.showOptionDialog(
						itsParentFrame, msg, MSGBundle.getValue("INVALID_HOST_TITLE"),
						JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
						null, options, options[0]);

				// Option index 1 is the Help entry in the options array.
				if (selectedOption == 1) {
					try {
						itsHelpDialog = new HelpDialog(itsParentFrame,
								itsLocalBlastHelpFile);
						itsHelpDialog.showHelp();
					} catch (Exception e) {
					}
				}
			}

			itsServerTxtField.setText(itsPreviousServer);

			if (previousList != null) {

				for (int i = 0; i < previousList.length; i++) {

					itsDataBaseCmbBox.addItem(previousList[i]);
				}
			}

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			// Reopens the server editor so that another address can be entered; an accepted value
			// goes back through parseLocalDB.
			showServerAddressDlg();

		} else {

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			itsHumanBlastRBtn.setSelected(true);
		}
	}

	/* This parses the programs and the database */
	private void parseDataBases(String findPath) throws IOException, Exception {

		UrlTokenFetcher controller = new UrlTokenFetcher(
				findPath);

		// The token fetch is given the program name from the read-only field.
		itsLocalDBArray = controller.fetchTokens(itsProgramField
				.getText());

		// A non-empty result becomes both the parameter's database array and the combo's model. An
		// empty one only disables the combo and keeps the old array.
		if (itsLocalDBArray.length > 0) {

			itsBlastParam.setDatabaseArr(itsLocalDBArray);

			itsDataBaseCmbBox.setModel(new DefaultComboBoxModel(
					itsLocalDBArray));

			itsDataBaseCmbBox.setEnabled(true);

		} else {

			itsDataBaseCmbBox.setEnabled(false);
		}
	}

	/* Function used to set the genome name to the corresponding database. */
	protected void showGenomeDlg() {

		// Only groups 1, 2 and 3 have a genome dialog; for the human group (0) nothing happens.
		switch (itsBlastParam.getSearchType()) {

		case 1:

			MicrobialGenomeDlg microbialDlg = new MicrobialGenomeDlg(itsParentFrame,
					itsBlastParameterList);

			// On acceptance, the group's properties are reapplied so that the combo and genome
			// field show what the microbial dialog stored in the list.
			if (microbialDlg.showDlg() == 0) {
				setPropertiesOfSearchType(1, 2);

				itsGenomeTxtFld.setText(itsBlastParam.getGenome());
			}

			break;
		case 2:

			// LocalGenomeDlg always gets an array, empty if no databases were fetched, along with
			// the current map and selected index.
			if (itsLocalDBArray == null || itsLocalDBArray.length <= 0)
				itsLocalDBArray = new String[0];

			LocalGenomeDlg genomeDlg = new LocalGenomeDlg(itsParentFrame, itsLocalDBArray,
					((StandaloneBlastParam) itsBlastParam).getDBGenomeMap(),
					itsDataBaseCmbBox.getSelectedIndex(),
					itsLocalGenomeHelpFile);

			if (genomeDlg.showDlg() == 0) {

				((StandaloneBlastParam) itsBlastParam)

				.setDBGenomeMap(genomeDlg

				.getDBGenomeMap());

				try {

					// The database last chosen in the genome dialog becomes the current one; if
					// there is none, the current database is kept.
					String selectedDB = genomeDlg
							.getLastSelectedDatabase();

					if (selectedDB == null) {

						selectedDB = itsBlastParam.getDataBase();

					} else {
						itsBlastParam.setDataBase(selectedDB);
						itsDataBaseCmbBox.setSelectedItem(selectedDB);
					}

					Integer genome = ((Integer) ((StandaloneBlastParam) itsBlastParam)
							.getDBGenomeMap().get(selectedDB));

					// As elsewhere, a missing or -1 mapping lands in the catch and blanks the
					// field.
					itsGenomeTxtFld.setText(BlastParameterList.LOCAL_GENOMES[genome
							.intValue()]);

					// The displayed genome name is also stored in the parameter.
					itsBlastParam.setGenome(itsGenomeTxtFld.getText());

				} catch (Exception e) {

					itsGenomeTxtFld.setText("");
				}
			}

			break;

		case 3:

			EukGenomeDlg eukDlg = new EukGenomeDlg(itsParentFrame, itsBlastParameterList);

			if (eukDlg.showDlg() == 0) {

				// Reapplies group 3 so that the combo and genome field reflect what the eukaryote
				// dialog stored in the list.
				setPropertiesOfSearchType(3, 3);

				itsGenomeTxtFld.setText(itsBlastParam.getGenome());
			}

			break;
		}

	}

	/**
	 * 
	 * @return which type of blast should be used.
	 */
	public int getBlastFor() {
		// Returns the value stored in the list: the value set by setParam once Search has run,
		// otherwise whatever the loaded or new list held.
		return itsBlastParameterList.getBlastFor();
	}

	protected Component getIntiatorComponent() {
		// No initiator component is supplied to the base dialog.
		return null;
	}

	/**
	 * Only insertions trigger notification. Removals and attribute changes are ignored, so
	 * clearing the genome field notifies nobody.
	 */
	private class ObservableDocListener implements DocumentListener {

		public void changedUpdate(DocumentEvent e) {
			// do nothing
		}

		public void removeUpdate(DocumentEvent e) {
			// do nothing

		}

		public void insertUpdate(DocumentEvent e) {
			// any time the genome text changes, inform the observers.
			notifyObservers();
		}
	}

	/**
	 * Wraps Observable so that one call both marks the state as changed and notifies. Without
	 * setChanged, Observable.notifyObservers would do nothing.
	 */
	private static class BlastObservable extends Observable {

		private final BlastSearchDlg dlg;

		private BlastObservable(BlastSearchDlg dlg) {
			super();
			this.dlg = dlg;
		}

		public void notifyObservers() {
			setChanged();
			super.notifyObservers();
			clearChanged();
		}

	}

	/**
	 * Initialised with the instance before the constructor body runs, so observers can be added
	 * while setValues fires the first selection.
	 */
	private Observable itsObservable = new BlastObservable(this);

	/**
	 * Within this class, the observers added are the BlastParameter objects registered by
	 * setPropertiesOfSearchType.
	 */
	public void addObserver(Observer o) {
		itsObservable.addObserver(o);
	}

	protected void notifyObservers() {
		// inform the observers, then refresh the database list
		itsObservable.notifyObservers();

		// After observers have run, the combo model is rebuilt from the current parameter's
		// database array, and the stored database is reselected.
		itsDataBaseCmbBox.setModel(new DefaultComboBoxModel(itsBlastParam
				.getDatabaseArr()));

		itsDataBaseCmbBox.setSelectedItem(itsBlastParam.getDataBase());

	}

	public class SearchTypeListener implements ItemListener
	{
		/* To inform the selection made in the Check list */
		public void itemStateChanged(ItemEvent e) {
			// Forwards every item event to stateChanged; one instance is registered on the combo
			// and on the four radio buttons.
			stateChanged(e);
		}
	}

	// sets one-line descriptions and matching alignments on every blast parameter
	private void setDescriptionAlign(BlastParameterList paramList) {
		// Only entries that are Lists are walked. Each BlastParameter gets description
		// DESCRIPTION_VALUE_LIST[2] and an alignment equal to that description.
		for (Object objList : paramList.getAllBlastList()) {
			if (objList instanceof List) {
				for (BlastParameter parameter : (List<BlastParameter>) objList) {
					parameter.setDescription(IBlast.DESCRIPTION_VALUE_LIST[2]);
					parameter.setAlignment(parameter.getDescription());
				}
			}
		}
	}
	
}
