/*
 * Builds a modal Swing dialog where the user picks a BLAST search type, genome, database and
 * options, and turns those choices into a BlastParameter. Selections for each search type live in
 * a CompositeBlastSelectionModel, and itsBlastSelectionModel holds the entry for the chosen type.
 * readBlastParam loads that model from a serialized file during construction, and writeBlastParam
 * saves it back when Search succeeds. Radio-button and combo events go through SearchTypeListener
 * into stateChanged, and button clicks go through ButtonListener into actions. Local Database
 * BLAST fills the database list from a server address, Desktop BLAST fills it from files in a
 * chosen folder, and the other types fill it from the data model by genome indices.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.control.c;
import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.CompositeBlastSelectionModel;
import com.braderen.common.blast.data.IBlastDataModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.search.BlastServerChecker;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.blast.data.XMLBlastParameter;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class BlastSearchDialog extends PAbstractDlg {
	/**
	 * One button per search-type name, in the order returned by the data model, so index i here is
	 * the same i passed to getNum_Genome.
	 */
	protected JRadioButton[] itsSearchTypeRBtn;

	protected JRadioButton[] itsGenomeGrRBtn;

	protected ButtonGroup itsSearchGp = new ButtonGroup();

	protected ButtonGroup itsGenomeGp = new ButtonGroup();

	private JPanel itsProgLbPanel;

	private JPanel itsProgTxPanel;

	protected JTextField itsProgramField;

	protected JTextField itsGenomeTxtFld;

	protected JComboBox itsDataBaseCmbBox;

	protected JButton itsDefaultBtn;

	protected JButton itsGenomeBtn;

	protected JButton itsAdvanceBtn;

	protected JTextField itsServerTxtField;

	protected JTextField itsDbLocationTxtField;

	protected JLabel itsDbLocationLbl;
	
	protected JButton itsHostBtn;

	protected JButton itsLocalHelpBtn;

	protected JButton itsDbLocBtn;

	protected JLabel itsServerLbl;
	
	JCheckBox itsLaunchResultChkBox;

	/**
	 * Last server address whose database list loaded; showLocalBlastErrMsg puts it back into the
	 * server field when a new address fails.
	 */
	protected String itsPreviousServer = "";

	private String itsEditServerHelpPage = "";

	/**
	 * When false, the launch checkbox is left off the panel and the built parameter is always told
	 * not to launch results.
	 */
	private boolean isShowLauchResult;

	private BlastDataModel itsBlastDataModel = null;

	/**
	 * Entry of the composite model for the currently selected search type; stateChanged swaps it
	 * whenever a different type is chosen.
	 */
	private BlastSelectionModel itsBlastSelectionModel = null;

	/**
	 * Holds one BlastSelectionModel per search-type label, keyed by that label, and is the whole
	 * object written to and read from the persistence file.
	 */
	private CompositeBlastSelectionModel itsCompositeBlastSelectionModel = null;

	/**
	 * Stays null until Search passes checkforLocalDb, so getBlastParameter returns null after
	 * Cancel.
	 */
	private BlastParameter itsBlastParameter;

	/**
	 * Label of the search type chosen last, passed to updateAllBlastParam when Search is pressed.
	 */
	private String itsLastSelGenomeGrp;

	private boolean isPreviousPersists = false;

	private String[] itsSearchTypeArr;

	TopFrame itsTopFrame;

	/**
	 * Database names from the most recent server or folder scan, handed to LocalGenomeDlg so it
	 * can list them.
	 */
	protected String[] itsLocalDBArray = null;

	protected String itsLocalBlastHelpFile = "";

	protected String itsLocalGenomeHelpFile = "";

	private String itsAdvanceHelpPage = "";

	private String itsHelpFileName = "";
	
	protected JRadioButton itsAmpliconBlastRBtn;
	
	protected JRadioButton itsPPairBlastRBtn;
	
	protected JRadioButton itsProbeBlastRBtn;
	
	/**
	 * Folder most recently chosen in the database-location chooser.
	 */
	private String itsDbRootLoc = "";

	public BlastSearchDialog(TopFrame parentFrame, String helpFileName,
			String advDlghelppage, String locDb_helppage, String genome_helppage,
			int blastFor) {

		// The order of these steps matters: the data model must exist before readBlastParam picks
		// a file by its itsBlastFor. The saved model must be loaded before initializeComponents
		// restores the selection from it. Components must exist before setLayout places them in
		// panels.
		super(parentFrame);
		itsTopFrame = parentFrame;
		itsLocalBlastHelpFile = locDb_helppage;
		itsLocalGenomeHelpFile = genome_helppage;
		itsAdvanceHelpPage = advDlghelppage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		readBlastParam();
		isShowLauchResult=true;
		initializeComponents();
		this.setModal(true);
		setLayout();
		pack();
	}
	
	public BlastSearchDialog(TopFrame parentFrame, String helpFileName,
			String advDlghelppage, String locDb_helppage, String genome_helppage,
			int blastFor,boolean isShowLauchResult) {

		// Same build sequence as the other constructor; the only difference is the caller-supplied
		// flag that controls the launch checkbox.
		super(parentFrame);
		itsTopFrame = parentFrame;
		itsLocalBlastHelpFile = locDb_helppage;
		itsLocalGenomeHelpFile = genome_helppage;
		itsAdvanceHelpPage = advDlghelppage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		readBlastParam();
		this.isShowLauchResult=isShowLauchResult;
		initializeComponents();
		this.setModal(true);
		setLayout();
		pack();
	}

	/**
	 * Takes no arguments, so it is a separate method and does not replace
	 * Container.setLayout(LayoutManager); it is called once from the constructor after every
	 * component has been created.
	 */
	protected void setLayout() {
		getContentPane().add(createTopPanel(), BorderLayout.NORTH);
		getContentPane().add(searchPanel(), BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createButtonPanel() {
		// Turning off default capability on every button except OK keeps any of them from becoming
		// the root pane's default button.
		itsCancelBtn.setDefaultCapable(false);
		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
		itsGenomeBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		JPanel bPanel = new JPanel();
		bPanel.setLayout(new BorderLayout());
		JPanel okCanPanel = new JPanel();
		okCanPanel.setLayout(new BoxLayout(okCanPanel, BoxLayout.X_AXIS));
		JPanel defPanel = new JPanel();
		defPanel.add(itsDefaultBtn);
		okCanPanel.add(itsOkBtn);
		okCanPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		okCanPanel.add(itsCancelBtn);
		okCanPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		okCanPanel.add(itsHelpBtn);
		okCanPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		bPanel.add(defPanel, BorderLayout.WEST);
		bPanel.add(okCanPanel, BorderLayout.EAST);
		return bPanel;
	}

	protected JPanel createTopPanel() {
		JPanel topPanel = new JPanel(new BorderLayout());
		// Values 101 to 106 add the blast-for row above the search types; any other value shows
		// only the search-type panel.
		switch (itsBlastDataModel.itsBlastFor) {
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
		case 106:
			topPanel.add(createBlastForPanel(), BorderLayout.NORTH);
			topPanel.add(createSearchTypePanel(), BorderLayout.SOUTH);
			break;
		default:
			topPanel.add(createSearchTypePanel(), BorderLayout.SOUTH);
			break;
		}
		return topPanel;
	}

	protected JPanel createBlastForPanel() {
		JPanel blastForPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		blastForPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("BLAST_FOR_TITLE")));
		JPanel amplicon = new JPanel(new VerticalFlowLayout());
		amplicon.add(itsAmpliconBlastRBtn);
		JPanel ppair = new JPanel(new VerticalFlowLayout());
		ppair.add(itsPPairBlastRBtn);
		JPanel probe = new JPanel(new VerticalFlowLayout());
		probe.add(itsProbeBlastRBtn);
		blastForPanel.add(amplicon);
		// A label of blank spaces acts as a fixed horizontal gap between the two option columns.
		blastForPanel.add(new JLabel("               "));
		blastForPanel.add(ppair);
		return blastForPanel;
	}

	protected JPanel searchPanel() {
		JPanel genomePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border etchedBrd = BorderFactory.createEtchedBorder();
		genomePanel.setBorder(BorderFactory.createTitledBorder(etchedBrd, MenuBundle.getValue("GENOME_BORDER_TITLE")));
		genomePanel.add(itsGenomeTxtFld);
		genomePanel.add(itsGenomeBtn);

		JLabel programLabel = new JLabel(MenuBundle.getValue("PROGRAM_LBL"));

		JLabel databaseLabel = new JLabel(MenuBundle.getValue("DATABASE_LABEL"));
		databaseLabel.setDisplayedMnemonic(KeyEvent.VK_B);
		databaseLabel.setLabelFor(itsDataBaseCmbBox);

		JPanel progPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Two single-column grids, one for labels and one for fields, so the program label and the
		// database label line up row by row with their controls.
		itsProgLbPanel = new JPanel(new GridLayout(0,1));
		itsProgTxPanel = new JPanel(new GridLayout(0,1));

		progPanel.add(itsProgLbPanel);
		progPanel.add(itsProgTxPanel);

		final JPanel progLbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		progLbPanel.add(programLabel);

		final JPanel dbLbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		dbLbPanel.add(databaseLabel);

		itsProgLbPanel.add(progLbPanel);
		itsProgLbPanel.add(dbLbPanel);

		final JPanel progTxPanel = new JPanel();
		progTxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		progTxPanel.add(itsProgramField);

		final JPanel dbTxPanel = new JPanel();
		dbTxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		dbTxPanel.add(itsDataBaseCmbBox);

		itsProgTxPanel.add(progTxPanel);
		itsProgTxPanel.add(dbTxPanel);
	
		JPanel launchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The checkbox is still created and consulted even when hidden; actions ignores it when
		// isShowLauchResult is false.
		if(isShowLauchResult)
			launchPanel.add(itsLaunchResultChkBox);
		
		JPanel advPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		advPanel.add(itsAdvanceBtn);
		JPanel launch_adv = new JPanel(new BorderLayout());
		launch_adv.add(launchPanel, BorderLayout.WEST);
		launch_adv.add(advPanel, BorderLayout.EAST);
		
		JPanel optionPanel = new JPanel();
		optionPanel.setLayout(new BoxLayout(optionPanel, BoxLayout.Y_AXIS));
		optionPanel.add(genomePanel);
		optionPanel.add(progPanel);
		optionPanel.add(launch_adv);
		etchedBrd = BorderFactory.createEtchedBorder();
		optionPanel.setBorder(BorderFactory.createTitledBorder(etchedBrd,
				MenuBundle.getValue("DATABASE_OPTION_BORDER_TITLE")));

		return optionPanel;
	}

	protected void initializeComponents() {
		super.initializeComponents();
		// The launch checkbox starts selected, and setDefaultValues selects it again.
		itsLaunchResultChkBox=new JCheckBox(MenuBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		itsLaunchResultChkBox.setSelected(true);
		itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);
		
		// readBlastParam fills this array only when it has to build default settings; after a
		// successful load it is still null, so it is fetched here.
		if (itsSearchTypeArr == null)
			itsSearchTypeArr = itsBlastDataModel.getSearchTypes();

		itsSearchTypeRBtn = new JRadioButton[itsSearchTypeArr.length];
		for (int i = 0; i < itsSearchTypeArr.length; i++) {
			itsSearchTypeRBtn[i] = new JRadioButton(itsSearchTypeArr[i]);
			itsSearchGp.add(itsSearchTypeRBtn[i]);
		}
		itsAmpliconBlastRBtn = new JRadioButton(MenuBundle.getValue("AMPLICON_BLAST_LBL"));
		itsPPairBlastRBtn = new JRadioButton(MenuBundle.getValue("PPAIR_BLAST_LBL"));
		itsProbeBlastRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BLAST_LBL"));
		ButtonGroup bg = new ButtonGroup();
		bg.add(itsAmpliconBlastRBtn);
		bg.add(itsPPairBlastRBtn);
		bg.add(itsProbeBlastRBtn);
		itsGenomeTxtFld = new JTextField(25);
		itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));
		// The program name starts as blastn and is later replaced by the saved program in
		// setPersistedValues. parseDataBases passes it on, so it is read-only and disabled, with
		// black disabled text to stay legible.
		itsProgramField = new JTextField("blastn", 13);
		itsDataBaseCmbBox = new JComboBox();
		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
		itsServerTxtField = new JTextField("", 13);
		itsPreviousServer = itsServerTxtField.getText();
		itsServerTxtField.getText();
		itsDbLocationLbl = new JLabel(MenuBundle.getValue("DB_LOCATION"));
		// Matching the preferred sizes of labels and buttons keeps the server row and the
		// database-location row aligned.
		itsDbLocationLbl.setPreferredSize(itsServerLbl.getPreferredSize());
		itsDbLocationTxtField = new JTextField("", 13);
		itsDbLocBtn = new JButton(MenuBundle.getValue("BROWSE_DB_LOCATION_BTN"));
		itsDbLocationTxtField.setEditable(false);
		itsDbLocBtn.setDefaultCapable(false);
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsLocalHelpBtn = new JButton("");
		itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));

		itsHostBtn.setPreferredSize(itsDbLocBtn.getPreferredSize());
		itsHostBtn.setDefaultCapable(false);

		itsProgramField.setEditable(false);
		itsProgramField.setEnabled(false);
		itsProgramField.setDisabledTextColor(Color.black);

		itsProgramField.setBackground(getBackground());

		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setBackground(getBackground());

		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());

		itsServerLbl.setLabelFor(itsServerTxtField);
		itsServerTxtField.setEditable(false);
		itsServerTxtField.setBackground(getBackground());
		itsServerTxtField.setForeground(Color.black);

		// Listeners are attached before setPersistedValues, so selecting the saved radio button
		// there fires stateChanged and loads that type's selection model.
		setMnemonics();
		setButtonsListener();
		setItemListener();
		setPersistedValues();
	}

	/**
	 * Needs itsBlastSelectionModel to be set; an empty combo is left alone, otherwise the data
	 * model's default index for the current genome group and genome is selected.
	 */
	public void setDefaultValues() {
		itsLaunchResultChkBox.setSelected(true);
		if(itsDataBaseCmbBox.getItemCount() > 0){
			itsDataBaseCmbBox.setSelectedIndex(itsBlastDataModel.getDefDbIndx(
					itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));
			itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem()
					.toString());
		}
	}

	/**
	 * Handles both combo changes, which only refresh the tooltip, and search-type radio changes.
	 * Events from the three blast-for buttons match neither check and change nothing here.
	 */
	protected void stateChanged(ItemEvent ie) {
		Object obj = ie.getSource();
		if (obj.equals(itsDataBaseCmbBox)) {
			if (itsDataBaseCmbBox.getSelectedIndex() != -1) {
				itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox
						.getSelectedItem().toString());
			}
		}
		for (int i = 0; i < itsSearchTypeRBtn.length; i++) {
			if (obj.equals(itsSearchTypeRBtn[i])) {
				// Deselect events arrive too; only the newly selected button goes through the
				// update.
				if (itsSearchTypeRBtn[i].isSelected()) {
					itsLastSelGenomeGrp = itsSearchTypeRBtn[i].getText().trim();
					itsBlastDataModel.setSearchType(itsSearchTypeRBtn[i].getText().trim());
					// The map is keyed by the raw button label, while the search type stored above
					// is trimmed; both sides must carry the same label text for the lookup to find
					// a model.
					itsBlastSelectionModel = (BlastSelectionModel) itsCompositeBlastSelectionModel
							.getSupportedGenomeGrpMap().get(
									itsSearchTypeRBtn[i].getText());
					itsBlastSelectionModel.setSupportedGenomeGrpName(itsSearchTypeRBtn[i].getText());
					
					// Zero genomes marks the two local variants, Local Database BLAST and Desktop
					// BLAST, which take their databases from a server or a folder rather than from
					// the data model's genome lists.
					int numGen = itsBlastDataModel.getNum_Genome(i);
					if (numGen == 0) {
						if (itsSearchTypeRBtn[i].getText().equals("Local Database BLAST")) {
							itsGenomeBtn.setEnabled(false);
							itsDataBaseCmbBox.removeAllItems();
							itsDataBaseCmbBox.setToolTipText(null);
							itsServerTxtField.setText(itsBlastSelectionModel.getServerTxt());
							itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
							getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
							itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
							// An empty list after loading disables the combo so the user cannot
							// submit with no database.
							if (itsDataBaseCmbBox.getItemCount() == 0) {
								itsDataBaseCmbBox.setEnabled(false);
							}
							itsHostBtn.setEnabled(true);
							itsDbLocationTxtField.setText("");
							itsDbLocBtn.setEnabled(false);
							setAdvanceParameter();
							// Returning here skips the generic reset below, which would otherwise
							// clear the server field just filled.
							return;
						} else if (itsSearchTypeRBtn[i].getText().equals("Desktop BLAST")) {
							itsGenomeBtn.setEnabled(false);
							itsDataBaseCmbBox.removeAllItems();
							itsDataBaseCmbBox.setToolTipText(null);
							itsServerTxtField.setText("");
							itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
							// JTextField.getText does not return null for a field built with text,
							// so this guard only matters if the document was replaced.
							if (itsDbLocationTxtField.getText() == null) {
								itsDbLocationTxtField.setText("");
							}
							// Rebuilds the combo from the data files in the saved folder, and
							// looks up the genome for the selected database.
							getDbFrmDesktopBlastDbLoc(itsBlastSelectionModel.getDesktopBlastDbLoc());
							itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
							if (itsDataBaseCmbBox.getItemCount() == 0) {
								itsDataBaseCmbBox.setEnabled(false);
							}
							itsHostBtn.setEnabled(false);
							itsDbLocationTxtField.setText(itsBlastSelectionModel.getDesktopBlastDbLoc());
							itsDbLocationTxtField.setToolTipText(itsBlastSelectionModel.getDesktopBlastDbLoc());
							itsDbLocBtn.setEnabled(true);
							setAdvanceParameter();
							return;
						}
					}
					itsServerTxtField.setText("");
					itsHostBtn.setEnabled(false);
					itsDbLocationTxtField.setText("");
					itsDbLocBtn.setEnabled(false);
					itsDataBaseCmbBox.setEnabled(true);
					itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
					reinitialseDbCombo();
					setAdvanceParameter();
					// With exactly one genome there is nothing to choose, so the genome button is
					// disabled; with two or more it is enabled.
					if (numGen == 1) {
						itsGenomeBtn.setEnabled(false);
					} else {
						itsGenomeBtn.setEnabled(true);
					}
					break;
				}
			}
		}
	}

	/**
	 * Removing and adding items fires item events that reach stateChanged, which keeps the tooltip
	 * current. Adding to an empty combo selects the first item by default, so with three items and
	 * a saved index of 5 the first item stays selected, while a saved index of 2 selects the
	 * third.
	 */
	public void setDbComboBox(String[] str) {
		itsDataBaseCmbBox.removeAllItems();
		for (int i = 0; i < str.length; i++)
			itsDataBaseCmbBox.addItem(str[i]);
		if (itsDataBaseCmbBox.getItemCount() > itsBlastSelectionModel.getDatabaseIndex()) {
			itsDataBaseCmbBox.setSelectedIndex(itsBlastSelectionModel.getDatabaseIndex());
		}
		if (itsDataBaseCmbBox.getSelectedItem() != null)
			itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
		// An empty database list clears the genome text, because no genome can be tied to a
		// missing database.
		if (itsDataBaseCmbBox.getItemCount() == 0)
			itsGenomeTxtFld.setText("");
	}

	/**
	 * Copies the advance parameters of the current selection into the data model, creating
	 * defaults the first time. Depends on setSearchType having been called for the current type.
	 */
	public void setAdvanceParameter() {
		AdvanceParameter advPram = itsBlastSelectionModel.getAdvParam();
		if (advPram == null) {
			// The two local types use the group-only default overload; the other types need the
			// genome-group and genome indices to pick their defaults.
			if (!(itsBlastDataModel.getSearchType().equals("Local Database BLAST") || itsBlastDataModel
					.getSearchType().equals("Desktop BLAST"))) {
				advPram = itsBlastDataModel.getDefaultAdvParam(
						itsBlastSelectionModel.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(),
						itsBlastSelectionModel.getGenomeIndex());
			} else {
				advPram = itsBlastDataModel.getDefaultAdvParam(itsBlastSelectionModel
						.getSupportedGenomeGrpName());
			}
			// Storing the default on the selection model means later calls reuse it instead of
			// rebuilding it.
			itsBlastSelectionModel.setAdvParam(advPram);
		}
		itsBlastDataModel.setAdvanceParam(advPram.getAdv_AdvOptions(),
				advPram.getExpect(), advPram.getAdv_Alignment(), advPram
						.getDescription(), advPram.getAdv_Filter(), advPram
						.getAdv_NcbiGi(), itsBlastSelectionModel
						.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(),
						itsBlastSelectionModel.getGenomeIndex(), advPram
						.getOutputFormat(), advPram.getThrshldEVal());
		
		// Only the nr Database BLAST group receives the organism-name and human-repeats fields.
		if(itsBlastSelectionModel.getSupportedGenomeGrpName().equals("nr Database BLAST")){
			itsBlastDataModel.setStandardAdvanceParam(advPram.getOrganismName(), advPram
					.getHumanRepeats(), itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex());
		}
	}

	/**
	 * Used by the genome-indexed types; the local types fill the combo through parseLocalDB or
	 * setDBComboBoxFromRootDir instead.
	 */
	public void reinitialseDbCombo() {
		setDbComboBox(itsBlastDataModel.genomeDBNames(itsBlastSelectionModel
				.getSupportedGenomeGrpName(), itsBlastSelectionModel
				.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
	}

	public void setGenomeTxt(String str) {
		itsGenomeTxtFld.setText(str);
	}

	public String getGenomeTxt() {
		return itsGenomeTxtFld.getText();
	}

	protected void setItemListener() {
		// A single listener instance serves every radio button and the combo, and stateChanged
		// tells them apart by event source.
		SearchTypeListener stl = new SearchTypeListener();
		for (int i = 0; i < itsSearchTypeRBtn.length; i++)
			itsSearchTypeRBtn[i].addItemListener(stl);
		itsAmpliconBlastRBtn.addItemListener(stl);
		itsPPairBlastRBtn.addItemListener(stl);
		itsProbeBlastRBtn.addItemListener(stl);
		itsDataBaseCmbBox.addItemListener(stl);
	}

	private void setButtonsListener() {
		// itsOkBtn and itsHelpBtn are not registered here even though actions handles them.
		ButtonListener bl = new ButtonListener();
			itsGenomeBtn.addActionListener(bl);
			itsAdvanceBtn.addActionListener(bl);
			itsDefaultBtn.addActionListener(bl);
			itsCancelBtn.addActionListener(bl);
			itsHostBtn.addActionListener(bl);
			itsDbLocBtn.addActionListener(bl);
	}

	protected JPanel createSearchTypePanel() {
		JPanel searchTypePanel = new JPanel(new BorderLayout());
		Border etchedBrd = BorderFactory.createEtchedBorder();
		searchTypePanel.setBorder(BorderFactory.createTitledBorder(etchedBrd,
				MenuBundle.getValue("BLASTSRCH_B_TITLE")));

		JPanel desktopBlastPanel = createDesktopBlastPanel();
		final JPanel serverPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		serverPanel1.add(itsServerLbl);
		serverPanel1.add(itsServerTxtField);
		serverPanel1.add(itsHostBtn);

		JPanel serverPanel = new JPanel(new BorderLayout());
		serverPanel.add(serverPanel1, BorderLayout.CENTER);

		JPanel searchTypePanel1 = new JPanel();
		searchTypePanel1.setLayout(new BoxLayout(searchTypePanel1, BoxLayout.X_AXIS));
		// Splits the search types into two columns, with the first column taking the extra button.
		// For example, 5 types give half = 3, so buttons 0 to 2 go left and 3 and 4 go right.
		int half = (int) Math.ceil(itsSearchTypeRBtn.length / 2.0);

		JPanel searchTypePanel2 = new JPanel();
		searchTypePanel2.setLayout(new BoxLayout(searchTypePanel2,BoxLayout.Y_AXIS));

		for (int i = 0; i < half; i++)
			searchTypePanel2.add(itsSearchTypeRBtn[i]);

		searchTypePanel1.add(searchTypePanel2);

		JPanel searchTypePanel3 = new JPanel();
		searchTypePanel3.setLayout(new BoxLayout(searchTypePanel3,BoxLayout.Y_AXIS));

		int i = half;

		for (; i < itsSearchTypeRBtn.length; i++)

			searchTypePanel3.add(itsSearchTypeRBtn[i]);
		// For an odd count the right column gets a strut sized from the last button. After the
		// loop i equals the array length, so i - 1 is that last button.
		if ((itsSearchTypeRBtn.length) % 2 != 0)
			searchTypePanel3.add(Box.createHorizontalStrut(itsSearchTypeRBtn[i - 1].getWidth()));

		searchTypePanel1.add(searchTypePanel3);

		// A Swing component has only one parent, so the later adds of serverPanel move it; the
		// south position is the one that remains.
		searchTypePanel1.add(serverPanel);

		JPanel radioButtonPanel = new JPanel(new VerticalFlowLayout());
		radioButtonPanel.add(serverPanel);

		searchTypePanel.add(searchTypePanel1, BorderLayout.CENTER);

		// the server panel finally ends up below the search types
		searchTypePanel.add(serverPanel, BorderLayout.SOUTH);

		return searchTypePanel;

	}

	/**
	 * Called from createSearchTypePanel, but the returned panel is not added anywhere there.
	 */
	public JPanel createDesktopBlastPanel() {
		JPanel desktopBlastPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		desktopBlastPanel.add(itsDbLocationLbl);
		desktopBlastPanel.add(itsDbLocationTxtField);
		desktopBlastPanel.add(itsDbLocBtn);
		return desktopBlastPanel;
	}

	/**
	 * Opens the advance-options dialog with this dialog as owner, so it can work on the current
	 * selection.
	 */
	public void showAdvanceDlg() {
		AdvanceDlg dlg = new AdvanceDlg(this, itsTopFrame, itsHelpFileName,
				itsAdvanceHelpPage);
		dlg.setVisible(true);
	}

	/**
	 * Runs before Search for the two local types and returns true for every other type. For Local
	 * Database BLAST an empty list is reloaded from the server, and the selected database must map
	 * to a genome index other than -1. Otherwise the user is offered the genome dialog and false
	 * is returned, whatever they answer.
	 */
	public boolean checkforLocalDb() {
		boolean flag = true;
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST")) { // Local
																				// Database
																				// BLAST
			if (itsDataBaseCmbBox.getItemCount() == 0) { // No database genomes
				flag = parseLocalDB(itsServerTxtField.getText());
			}
			if (flag == true) {
				Map genomeAssociation = itsBlastDataModel.getDBGenomeMap();
				// The containsKey test runs first, so the Integer cast and intValue below only
				// happen for databases that are present in the map.
				if ((!genomeAssociation.containsKey(itsDataBaseCmbBox
						.getSelectedItem()))
						|| (((Integer) genomeAssociation.get(itsDataBaseCmbBox
								.getSelectedItem())).intValue() == -1)) {
					if (JOptionPane.showConfirmDialog(itsParentFrame, MSGBundle
							.getValue("DB_GENOME_ASSOCIATE"), MenuBundle
							.getValue("DB_GENOME_ASSOCIATE"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						showGenomeDlg();
					}
					return false;
				}
			}
		}
		if (itsBlastDataModel.getSearchType().equals("Desktop BLAST")) { // Using
																			// Desktop
																			// Blast
			if (itsDataBaseCmbBox.getItemCount() == 0) {
				if (itsDbLocationTxtField.getText() == null) {
					itsDbLocationTxtField.setText("");
				}
				// For Desktop BLAST an empty combo is reloaded from the saved folder, and flag
				// records whether any database file was found.
				flag = setDBComboBoxFromRootDir(itsBlastSelectionModel
						.getDesktopBlastDbLoc());

				if (itsDbLocationTxtField.getText().equals("")) {
					String msgstr = MSGBundle.getValue("VALID_ROOTDB_ADD");
					String[] btn = {
									MenuBundle.getValue("DIALOG_BUTTON_OK"),
									MenuBundle.getValue("DIALOG_BUTTON_HELP")
					};
					// With a custom button array, showOptionDialog returns the index of the
					// clicked button, so OK (index 0) compares equal to YES_OPTION and Help (index
					// 1) to NO_OPTION.
					int option = JOptionPane.showOptionDialog(itsParentFrame,
							msgstr, MSGBundle.getValue("INVALID_ROOTDB_TITLE"),
							JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
							null, btn, btn[0]);

					if (option == JOptionPane.NO_OPTION) {
						try {
							itsHelpDialog = new HelpDialog(
									itsParentFrame,
									itsLocalBlastHelpFile);
							itsHelpDialog.showHelp();
						} catch (Exception exc) {
						}
					}
					if (option == JOptionPane.YES_OPTION) {
						showDbLocFileChooser();
					}

				}

			}
			if (flag == true) {
				Map genomeAssociation = itsBlastDataModel.getDBGenomeMap();
				if ((!genomeAssociation.containsKey(itsDataBaseCmbBox
						.getSelectedItem()))
						|| (((Integer) genomeAssociation.get(itsDataBaseCmbBox
								.getSelectedItem())).intValue() == -1)) {
					if (JOptionPane.showConfirmDialog(itsParentFrame, MSGBundle
							.getValue("DB_GENOME_ASSOCIATE"), MenuBundle
							.getValue("DB_GENOME_ASSOCIATE"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						showGenomeDlg();
					}
					return false;
				}
			}

		}
		return flag;
	}

	/**
	 * The ifs are independent rather than else-if, so every matching branch runs; in practice an
	 * event matches at most one source.
	 */
	protected void actions(ActionEvent ae) {
		if (ae.getSource().equals(itsGenomeBtn))
			showGenomeDlg();
		if (ae.getSource().equals(itsAdvanceBtn))
			showAdvanceDlg();
		if (ae.getSource().equals(itsDefaultBtn))
			setDefaultValues();
		if (ae.getSource().equals(itsCancelBtn))
			closeDialog();
		if (ae.getSource().equals(itsHostBtn))
			showServerAddressDlg();
		if (ae.getSource().equals(itsDbLocBtn)) {
			showDbLocFileChooser();
		}
		// Help is recognised by its action command, the localized button label, rather than by its
		// source.
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			
			try {
				itsHelpDialog = new HelpDialog(itsTopFrame,
						itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception exc) {
				exc.printStackTrace();
			}
				
		}
		if (ae.getSource().equals(itsOkBtn)) {
			// Returns with the dialog still open, so the user can fix the server, folder or genome
			// association and press Search again.
			if (checkforLocalDb() == false)
				return;
			itsBlastSelectionModel.setDatabaseIndex(itsDataBaseCmbBox
					.getSelectedIndex());
			itsBlastSelectionModel.setServerTxt(itsServerTxtField.getText());
			// Records which database index was chosen for this genome, so the genome keeps its
			// database the next time it is selected.
			itsBlastSelectionModel.getGenomeDatabaseMap().put(
					itsGenomeTxtFld.getText(),
					new Integer(itsDataBaseCmbBox.getSelectedIndex()));
			itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());

			// Stores the advance parameters per genome under the trimmed genome text, while the
			// map above uses the untrimmed text as its key.
			itsBlastSelectionModel.getGenomeAdvParamMap().put(
					itsGenomeTxtFld.getText().trim(),
					itsBlastSelectionModel.getAdvParam());
			itsCompositeBlastSelectionModel.updateAllBlastParam(
					itsBlastSelectionModel, itsLastSelGenomeGrp);
			itsBlastParameter = new XMLBlastParameter(itsBlastDataModel,
					itsBlastSelectionModel);
			if(isShowLauchResult)
				itsBlastParameter.setResultLaunch(itsLaunchResultChkBox.isSelected());
			else
				itsBlastParameter.setResultLaunch(false);

			String queuename = "";
			// Local types look up the query by database name, because their list comes from a
			// server or folder; the other types look it up by genome-group, genome and database
			// indices.
			if (itsBlastDataModel.getSearchType().equals(
					"Local Database BLAST")
					|| itsBlastDataModel.getSearchType().equals(
							"Desktop BLAST")) {
				queuename = itsBlastDataModel
						.getQuery(itsBlastSelectionModel
								.getSupportedGenomeGrpName(), itsDataBaseCmbBox
								.getSelectedItem().toString());
			} else {
				queuename = itsBlastDataModel.getQuery(itsBlastSelectionModel
						.getSupportedGenomeGrpName(), itsBlastSelectionModel
						.getGenomeGrpIndex(), itsBlastSelectionModel
						.getGenomeIndex(), itsDataBaseCmbBox.getSelectedIndex());
			}
			// Desktop BLAST gets no RID parameter; every other type, Local Database BLAST
			// included, stores the query name as its RID.
			if (!itsBlastDataModel.getSearchType().equals("Desktop BLAST")) {

				((XMLBlastParameter) itsBlastParameter).setRIDParam(queuename);
			}

			//saves blast parameters
			writeBlastParam();

			// itsOption is set to OK before dispose so the caller can tell a completed search from
			// a cancel.
			itsOption = JOptionPane.OK_OPTION;
			this.dispose();
		}
	}

	public BlastParameter getBlastParameter() {
		return itsBlastParameter;
	}

	/**
	 * Local types use LocalGenomeDlg to tie databases to entries of LOCAL_GENOMES; every other
	 * type opens CustomGenomeDlg with this dialog as owner.
	 */
	public void showGenomeDlg() {
		if ((itsBlastDataModel.getSearchType().equals("Local Database BLAST"))
				|| (itsBlastDataModel.getSearchType().equals("Desktop BLAST"))) {
			LocalGenomeDlg dlg = new LocalGenomeDlg(itsParentFrame,
					itsLocalDBArray, (HashMap) itsBlastDataModel
							.getDBGenomeMap(), itsDataBaseCmbBox
							.getSelectedIndex(), itsLocalGenomeHelpFile);

			if (dlg.showDlg() == JOptionPane.OK_OPTION) {
				itsBlastDataModel.setDBGenomeMap(dlg.getDBGenomeMap());
				itsBlastSelectionModel.setGenomeDatabaseMap(dlg
						.getDBGenomeMap());

				try {
					// A database with no map entry makes the unboxing throw, and an index outside
					// LOCAL_GENOMES throws too; the catch clears the genome text in both cases. A
					// stored -1 means no genome is associated, so the text is left as it was.
					Object obj = dlg.getLastSelectedDatabase();
					itsDataBaseCmbBox.setSelectedItem(obj);
					Integer local = new Integer(
							((Integer) itsBlastDataModel.getDBGenomeMap().get(
									obj)).intValue());
					if (local.intValue() != -1)
						itsGenomeTxtFld
								.setText(IBlastDataModel.LOCAL_GENOMES[local
										.intValue()]);
				} catch (Exception exc) {
					exc.printStackTrace();

					itsGenomeTxtFld.setText("");
				}

				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
				// When no advance parameters exist yet, the group default is stored in the
				// per-genome map under the new genome name.
				if(itsBlastSelectionModel.getAdvParam() == null){
					AdvanceParameter advPram = itsBlastDataModel
						.getDefaultAdvParam(itsBlastSelectionModel.getSupportedGenomeGrpName());
					itsBlastSelectionModel.getGenomeAdvParamMap().put(itsBlastSelectionModel.getGenomeName(),advPram);
				}
			}
		} else {
			CustomGenomeDlg dlg = new CustomGenomeDlg(this, itsTopFrame);

			dlg.setVisible(true);
		}
	}
	
	public int getBlastFor() {
		return itsBlastDataModel.itsBlastFor;
	}

	public static void main(String[] args) {

	}

	public void setBlastSelectionModel(BlastSelectionModel bsm) {
		itsBlastSelectionModel = bsm;
	}

	public BlastSelectionModel getBlastSelectionModel() {
		return itsBlastSelectionModel;
	}

	/**
	 * Picks the file by itsBlastFor: 101 gives Amp_param.dat, 102 PPair_Param.dat and 103
	 * Probe_Param.dat, while 100 and any other value keep persistance.dat. readBlastParam uses the
	 * same mapping, so a value reads the file it wrote.
	 */
	protected void writeBlastParam() {
		String blastParamFileName = "persistance.dat";
		switch (itsBlastDataModel.itsBlastFor) {
		case 100:
			blastParamFileName = "persistance.dat";
			break;
		case 101:
			blastParamFileName = "Amp_param.dat";
			break;
		case 102:
			blastParamFileName = "PPair_Param.dat";
			break;
		case 103:
			blastParamFileName = "Probe_Param.dat";
			break;
		}
		try {
			// The path is the working directory, then the DATA_FILES_FOLDER name from FileBundle,
			// then the file name, joined by the platform separator.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ blastParamFileName));
			oos.writeObject(itsCompositeBlastSelectionModel);
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		}

	}
	
	private void saveEValToDb() {
		// For blastFor 100 only, writes the threshold E-value of the current advance parameters
		// for each selected sequence number. It then reads the parameter row set back and parses
		// its PROJECTEXPECT column as a double.
		for (int i = 0; i < itsTopFrame.getSelectedSeqInfo().size(); i++) {
			SelectedSeqInfo seqinfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(i);
			int tblSeqIndex = seqinfo.getSeqNo();
			if (itsBlastDataModel.itsBlastFor == 100) {
				DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(tblSeqIndex, itsBlastSelectionModel.getAdvParam().getThrshldEVal(), 0);
				ResultSet rs;
				double dbEVal = 0;
				try {
					rs = DBModuleFactory.getBlastParameterModule().getBlastParameterRS(tblSeqIndex, 0);
					while (rs.next()) {
						dbEVal = Double.valueOf(rs.getString("PROJECTEXPECT")).doubleValue();
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 	
		}
	}

	protected void readBlastParam() {
		String blastParamFileName = "persistance.dat";
		switch (itsBlastDataModel.itsBlastFor) {
		case 100:
			blastParamFileName = "persistance.dat";
			break;
		case 101:
			blastParamFileName = "Amp_param.dat";
			break;
		case 102:
			blastParamFileName = "PPair_Param.dat";
			break;
		case 103:
			blastParamFileName = "Probe_Param.dat";
			break;
		}
		// Any failure, such as a missing file or a stored object of another type, is swallowed,
		// and the composite model stays null so the defaults block below builds a fresh one.
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ blastParamFileName));
			itsCompositeBlastSelectionModel = (CompositeBlastSelectionModel) ois
					.readObject();
			// saveLastSelection runs right after loading, and the selection model is then taken
			// from the map by the last selected group.
			itsCompositeBlastSelectionModel.saveLastSelection();

			itsBlastSelectionModel = (BlastSelectionModel) itsCompositeBlastSelectionModel
					.getSupportedGenomeGrpMap().get(
							itsCompositeBlastSelectionModel
									.getLastSelectedGenomeGrp());

			ois.close();
		} catch (Exception ex) {

		}
		if (null == itsCompositeBlastSelectionModel) {

			// Without a saved file, one selection model is created per search type and filled with
			// default database index, genome name and advance parameters. Local Database BLAST and
			// Desktop BLAST get an empty genome name.
			itsSearchTypeArr = itsBlastDataModel.getSearchTypes();
			itsCompositeBlastSelectionModel = new CompositeBlastSelectionModel(
					itsSearchTypeArr);
			Map map = itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap();
			Set s = map.keySet();
			boolean flag = true;
			for (Iterator i = s.iterator(); i.hasNext();) {
				String str = (String) i.next();
				String genomeName = "";
				// Every group starts from genome group 0 and genome 0 when its default database
				// index is looked up.
				int dbIndex = itsBlastDataModel.getDefDbIndx(str, 0, 0);
				BlastSelectionModel bsm = (BlastSelectionModel) map.get(str);

				if (!(str.equals("Local Database BLAST") || str
						.equals("Desktop BLAST"))) {
					genomeName = itsBlastDataModel.getGenome(bsm
							.getSupportedGenomeGrpName(), bsm
							.getGenomeGrpIndex(), bsm.getGenomeIndex());
				}
				bsm.setGenomeName(genomeName);
				bsm.setDatabaseIndex(dbIndex);
				if (bsm.getAdvParam() == null) {
					AdvanceParameter advPram;
					if ((str.equals("Local Database BLAST"))
							|| (str.equals("Desktop BLAST"))) {
						advPram = itsBlastDataModel.getDefaultAdvParam(bsm
								.getSupportedGenomeGrpName());
					} else {
						advPram = itsBlastDataModel.getDefaultAdvParam(bsm
								.getSupportedGenomeGrpName(), bsm
								.getGenomeGrpIndex(), bsm.getGenomeIndex());
					}
					bsm.setAdvParam(advPram);
				}
				itsBlastSelectionModel = bsm;
				// Only the first key visited becomes the last selected group, so which type is
				// preselected depends on the map's key order.
				if (flag) {
					itsBlastSelectionModel = (BlastSelectionModel) map.get(str);
					itsCompositeBlastSelectionModel
							.setLastSelectedGenomeGrp(str);
					flag = false;
				}

			}
			itsCompositeBlastSelectionModel.saveLastSelection();
		}
	}

	/**
	 * Restores the saved search type: selecting its button fires stateChanged, which sets
	 * itsBlastSelectionModel to that type's entry before the rest of this method reads it. Then
	 * syncs the program field and fixes the blast-for buttons.
	 */
	public void setPersistedValues() {
		for (int i = 0; i < itsSearchTypeRBtn.length; i++) {
			if (itsSearchTypeRBtn[i].getText().equals(
					itsCompositeBlastSelectionModel.getLastSelectedGenomeGrp())) {
				itsSearchTypeRBtn[i].setSelected(true);
				itsBlastDataModel.setSearchType(itsSearchTypeRBtn[i].getText());
				int numGen = itsBlastDataModel.getNum_Genome(i);
				// Local types refill the combo from the saved server or folder and restore the
				// saved database index only when it is within the new item count, for example
				// index 2 needs at least three items.
				if (numGen == 0) {
					if (itsSearchTypeRBtn[i].getText().equals(
							"Local Database BLAST")) {
						itsServerTxtField.setText(itsBlastSelectionModel
								.getServerTxt());
						getDbFrmLocalServer(itsBlastSelectionModel
								.getServerTxt());
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel
								.getGenomeDatabaseMap());
					} else if (itsSearchTypeRBtn[i].getText().equals(
							"Desktop BLAST")) {
						itsDbLocationTxtField
								.setText(itsBlastSelectionModel
										.getDesktopBlastDbLoc());
						getDbFrmDesktopBlastDbLoc(itsBlastSelectionModel
								.getDesktopBlastDbLoc());
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel
								.getGenomeDatabaseMap());
					}
					itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel
							.getGenomeDatabaseMap());
					getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
					itsGenomeTxtFld.setText(itsBlastSelectionModel
							.getGenomeName());
					if (itsDataBaseCmbBox.getItemCount() > itsBlastSelectionModel
							.getDatabaseIndex()) {
						itsDataBaseCmbBox
								.setSelectedIndex(itsBlastSelectionModel
										.getDatabaseIndex());
						if (itsDataBaseCmbBox.getSelectedItem() != null)
							itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox
									.getSelectedItem().toString());
					}
					break;
				}
				// Genome-indexed types take the genome name from the data model and clear the
				// server and folder fields, which do not apply to them.
				itsGenomeTxtFld.setText(itsBlastDataModel.getGenome(
						itsBlastSelectionModel.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(),
						itsBlastSelectionModel.getGenomeIndex()));
				itsServerTxtField.setText("");
				itsDbLocationTxtField.setText("");
				reinitialseDbCombo();
			}
		}

		itsProgramField.setText(itsBlastSelectionModel.getProgram());
		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setBackground(getBackground());
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());
		
		// Selects the button that matches itsBlastFor and disables the other two, so the user
		// cannot switch targets here. For 103 the app mode narrows the value: mode 0 gives 104,
		// mode 1 gives 105 and mode 4 gives 106, while other modes leave 103.
		switch (itsBlastDataModel.itsBlastFor) {
		case 101:				
			itsAmpliconBlastRBtn.setSelected(true);
			itsPPairBlastRBtn.setEnabled(false);
			itsProbeBlastRBtn.setEnabled(false);
			itsBlastDataModel.setBlastFor(101);
			break;
		case 102:
			itsPPairBlastRBtn.setSelected(true);
			itsProbeBlastRBtn.setEnabled(false);
			itsAmpliconBlastRBtn.setEnabled(false);
			itsBlastDataModel.setBlastFor(102);
			break;
		case 103:
			if(itsTopFrame.getApp().getAppMode() == 0)
				itsBlastDataModel.setBlastFor(104);
			if(itsTopFrame.getApp().getAppMode() == 1)
				itsBlastDataModel.setBlastFor(105);
			if(itsTopFrame.getApp().getAppMode() == 4)
				itsBlastDataModel.setBlastFor(106);
			itsProbeBlastRBtn.setSelected(true);
			itsPPairBlastRBtn.setEnabled(false);
			itsAmpliconBlastRBtn.setEnabled(false);
			break;
		}	
	}

	public void setBlastDataModel(BlastDataModel blastDataModel) {
		this.itsBlastDataModel = blastDataModel;
	}

	public BlastDataModel getBlastDataModel() {
		return itsBlastDataModel;
	}

	public boolean getPreviousPersist() {
		return isPreviousPersists;
	}

	/**
	 * A null or empty address is ignored. On a successful load the genome shown follows the
	 * selected database's index in the genome map; a missing entry makes the unboxing throw, which
	 * clears the genome text.
	 */
	public void getDbFrmLocalServer(String str) {
		if ((str != null) && (str.length() > 0)) {

			if (parseLocalDB(str)) {

				try {
					Object obj = itsDataBaseCmbBox.getSelectedItem();
					String temp = "";
					if (obj != null)
						temp = obj.toString();
					Integer local = new Integer(
							((Integer) itsBlastDataModel.getDBGenomeMap().get(
									temp)).intValue());
					itsGenomeTxtFld.setText(IBlastDataModel.LOCAL_GENOMES[local
							.intValue()]);
				} catch (Exception exc) {
					itsGenomeTxtFld.setText("");
				}
				// The address is remembered only after it loads, so a later failure can restore
				// it.
				itsPreviousServer = str;
				itsServerTxtField.setText(str);
			}
		}
	}

	/**
	 * The path is trimmed before scanning. A database with no genome entry clears the genome text
	 * instead of throwing, unlike the server variant.
	 */
	public void getDbFrmDesktopBlastDbLoc(String str) {
		if ((str != null) && (str.length() > 0)) {
			Object obj;
			String temp;
			String selStr = str.trim();
			if (setDBComboBoxFromRootDir(selStr)) {

				try {
					obj = itsDataBaseCmbBox.getSelectedItem();
					temp = "";
					if (obj != null)
						temp = obj.toString();
					Integer local = (Integer) itsBlastDataModel.getDBGenomeMap()
							.get(temp);
					if (local != null)
						itsGenomeTxtFld
								.setText(IBlastDataModel.LOCAL_GENOMES[local
										.intValue()]);
					else
						itsGenomeTxtFld.setText("");
				} catch (Exception exc) {
					exc.printStackTrace();
					itsGenomeTxtFld.setText("");
				}
				itsDbLocationTxtField.setText(selStr);
			}
		}
	}

	/**
	 * Lets the user edit the server address; Cancel or an empty address changes nothing. A working
	 * address updates the combo, the genome text and the selection model. On failure parseLocalDB
	 * reopens this dialog through showLocalBlastErrMsg, so the user is asked again until they
	 * cancel or enter a working address.
	 */
	private void showServerAddressDlg() {
		EditServerDlg dlg = null;
		dlg = new EditServerDlg(itsParentFrame, MenuBundle
				.getValue("SERVER_NAME_LBL"), MenuBundle
				.getValue("HOST_TITLE"), itsServerTxtField.getText(),
				itsLocalBlastHelpFile);

		if (dlg.showDlg() == JOptionPane.OK_OPTION) {
			String selStr = dlg.getServerAddress();
			if ((selStr != null) && (selStr.length() > 0)) {

				if (parseLocalDB(selStr)) {

					try {
						Object obj = itsDataBaseCmbBox.getSelectedItem();

						String temp = "";
						if (obj != null)

							temp = obj.toString();

						Integer local = new Integer(
								((Integer) itsBlastDataModel.getDBGenomeMap()
										.get(temp)).intValue());
						itsGenomeTxtFld
								.setText(IBlastDataModel.LOCAL_GENOMES[local
										.intValue()]);
					}

					catch (Exception exc) {
						itsGenomeTxtFld.setText("");
					}
					itsPreviousServer = selStr;

					itsServerTxtField.setText(selStr);
					itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld
							.getText());
					itsBlastSelectionModel.setServerTxt(selStr);
				}
			}
		}
	}

	private void showDbLocFileChooser() {
		String currPath = System.getProperty("user.dir");

		// Starts the chooser in the saved database folder, or in the working directory when none
		// is stored.
		String locDbLoc = itsBlastSelectionModel.getDesktopBlastDbLoc();

		if (locDbLoc != null) {
			currPath = locDbLoc;
		}

		JFileChooser chooser = itsTopFrame.createFileChooser(
				1006, currPath.trim());

		File file = new File(currPath.trim());

		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		chooser.setDialogTitle("Select Database Location ");
		// Removing the accept-all filter, together with directories-only mode, limits the chooser
		// to picking a folder.
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());

		int returnVal = chooser.showOpenDialog(itsTopFrame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			File selFile = chooser.getSelectedFile();
			itsDbRootLoc = selFile.toString();

			// A typed path that does not exist ends the method after a message; the cursor is
			// reset first because the wait cursor was set just above.
			if (!selFile.exists()) {
				itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				String mesg = selFile + "." + PApplication.APP_EXTN
						+ MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, mesg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

				return;
			}
			if (itsDbRootLoc != null) {
				if ((itsDbRootLoc.length() > 0)) {
					// On success the folder and the current genome text are stored on the
					// selection model. On failure the stored folder is reset to empty and the
					// genome map is replaced with an empty one.
					if (setDBComboBoxFromRootDir(itsDbRootLoc)) {
						itsDbLocationTxtField.setText(itsDbRootLoc);
						itsBlastSelectionModel
								.setGenomeName(itsGenomeTxtFld.getText());
						itsBlastSelectionModel
								.setDesktopBlastDbLoc(itsDbRootLoc);
					} else {
						itsDbLocationTxtField.setText("");
						itsGenomeTxtFld.setText("");
						itsBlastSelectionModel.setDesktopBlastDbLoc("");
						itsBlastDataModel.setDBGenomeMap(new HashMap());
					}
					itsDbLocationTxtField.setText(itsDbRootLoc);

				}
			}
			itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Loads the database list of a BLAST server. The current combo items are saved and the combo
	 * is cleared, so a failed attempt can put them back. The server is checked with the
	 * application's internet settings before its blast.rc resource is read. Returns true only when
	 * the check passes and parsing throws nothing.
	 */
	private boolean parseLocalDB(String selStr) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean rtnVal = false;
		String fsep = System.getProperty("file.separator");

		String inputURL = "http://" + selStr + "//blast//" + "blast.rc";
		Object[] dbs = null;
		if (itsDataBaseCmbBox.getItemCount() > 0) {
			dbs = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {
				dbs[i] = (Object) itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems();
		}
		try {
			// A blank address skips the server check and goes straight to the error path with the
			// message shown.
			if (selStr.trim().length() > 0) {
				if (BlastServerChecker.checkServer(InternetSettingMng
						.getISettingMgr(), selStr)) {
					parseDataBases(inputURL);

					itsGenomeBtn.setEnabled(true);
					itsGenomeTxtFld.setEnabled(true);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

					rtnVal = true;
				} else {

					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// An unreachable server takes the error path without the error message, but
					// showLocalBlastErrMsg still restores the items and reopens the server dialog.
					showLocalBlastErrMsg(dbs, false);

					rtnVal = false;
				}
			} else {

				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				showLocalBlastErrMsg(dbs, true);

				rtnVal = false;
			}

		} catch (Exception exc) {
			showLocalBlastErrMsg(dbs, true);
		}
		return rtnVal;
	}

	/**
	 * Fills the combo with the data files found in a folder. Returns true only when at least one
	 * file was found, and an empty result disables the combo and the genome controls. Only an
	 * exception restores the previous items, through showDesktopBlastErrMsg.
	 */
	private boolean setDBComboBoxFromRootDir(String selStr) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean rtnVal = false;
		String fsep = System.getProperty("file.separator");

		Object[] dbs = null;
		if (itsDataBaseCmbBox.getItemCount() > 0) {
			dbs = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {
				dbs[i] = (Object) itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems();
		}
		try {

			if (selStr != null) {
				File rootDir = new File(selStr);
				// File.list returns null for a path that is not a readable directory; fetchFiles
				// then throws while reading the length, and the catch below handles it.
				itsLocalDBArray = fetchFiles(rootDir);

			} else {
				itsLocalDBArray = new String[0];
			}

			if (itsLocalDBArray.length > 0) {
				itsBlastDataModel.setGenomeDBNames(itsLocalDBArray);

				setDbComboBox(itsLocalDBArray);
				itsDataBaseCmbBox.setEnabled(true);

				itsGenomeBtn.setEnabled(true);
				itsGenomeTxtFld.setEnabled(true);
			} else {
				itsDataBaseCmbBox.setEnabled(false);
				itsGenomeBtn.setEnabled(false);
				itsGenomeTxtFld.setEnabled(false);
				itsGenomeTxtFld.setText("");
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			rtnVal = true;

			if (itsDataBaseCmbBox.getItemCount() == 0)
				rtnVal = false;

		} catch (Exception exc) {
			showDesktopBlastErrMsg(dbs, true);
		}
		return rtnVal;
	}

	/**
	 * While the dialog is not yet visible, for example during construction, this only resets the
	 * cursor, so the server text and the old items are not restored. Once visible it optionally
	 * shows the error with a Help choice, restores the previous server text and items, then
	 * reopens the server dialog.
	 */
	private void showLocalBlastErrMsg(Object[] dbs, boolean err) {

		if (!isVisible()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		if (err) {
			String msgstr = MSGBundle.getValue("VALID_HOSTADD");
			String[] btn = {
							MenuBundle.getValue("DIALOG_BUTTON_OK"),
							MenuBundle.getValue("DIALOG_BUTTON_HELP")
			};
			int option = JOptionPane.showOptionDialog(itsParentFrame,
							msgstr, MSGBundle.getValue("INVALID_HOST_TITLE"),
							JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
							null, btn, btn[0]);
			if (option == JOptionPane.NO_OPTION) {
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception exp) {
				}
			}
		}
		itsServerTxtField.setText(itsPreviousServer);

		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				itsDataBaseCmbBox.addItem(dbs[i]);
			}

		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		showServerAddressDlg();
	}

	/**
	 * Same as the server variant, except that OK reopens the folder chooser and the server field
	 * is left unchanged.
	 */
	private void showDesktopBlastErrMsg(Object[] dbs, boolean err) {
		if (!isVisible()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		if (err) {
			String msgstr = MSGBundle.getValue("VALID_ROOTDB_ADD");
			String[] btn = {
							MenuBundle.getValue("DIALOG_BUTTON_OK"),
							MenuBundle.getValue("DIALOG_BUTTON_HELP")
			};
			int option = JOptionPane.showOptionDialog(itsParentFrame, msgstr,
					MSGBundle.getValue("INVALID_ROOTDB_TITLE"),
					JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
					btn, btn[0]);

			if (option == JOptionPane.NO_OPTION) {
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception exp) {
				}
			}
			if (option == JOptionPane.YES_OPTION) {
				showDbLocFileChooser();
			}

		}

		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				itsDataBaseCmbBox.addItem(dbs[i]);
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void parseDataBases(String inputURL) throws IOException, Exception {
		// The array returned for the current program name becomes the database list; an empty
		// array disables the combo without clearing it.
		c lb = new c(inputURL);
		itsLocalDBArray = lb.a(itsProgramField.getText());

		if (itsLocalDBArray.length > 0) {
			itsBlastDataModel.setGenomeDBNames(itsLocalDBArray);
			setDbComboBox(itsLocalDBArray);
			itsDataBaseCmbBox.setEnabled(true);
		} else
			itsDataBaseCmbBox.setEnabled(false);

	}

	public void setDialogTitle(int blastFor) {
		if (blastFor == 100)
			setTitle("This is test -- Remove it");
		else
			setTitle("This is test -- Remove it");
	}

	private void setMnemonics() {
		itsProbeBlastRBtn.setMnemonic(KeyEvent.VK_O);
		itsAmpliconBlastRBtn.setMnemonic(KeyEvent.VK_I);
		itsPPairBlastRBtn.setMnemonic(KeyEvent.VK_P);
		itsGenomeBtn.setMnemonic(KeyEvent.VK_G);
		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
		itsHostBtn.setMnemonic(KeyEvent.VK_E);
		itsDbLocBtn.setMnemonic(KeyEvent.VK_W);
		// Compares each button label with the localized group names from MenuBundle, so a label
		// with no matching entry gets no mnemonic.
		for (int i = 0; i < itsSearchTypeArr.length; i++) {
			if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("HUMAN_GENOME_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_U);
			else if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("MICROBIAL_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_M);
			else if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("EUKARYOTE_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_K);
			else if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("LOCAL_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_L);
			else if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("STANDARD_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_N);
			else if (itsSearchTypeRBtn[i].getText().equals(
					MenuBundle.getValue("DESKTOP_BLAST")))
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_T);
		}
	}

	/**
	 * Keeps only plain, non-empty files that pass isAcceptFile. The names go into an array the
	 * size of the directory listing and are then copied into one of exact length, so five entries
	 * with two matches return a two-element array.
	 */
	public String[] fetchFiles(File dir) {

		String children[] = dir.list();
		String accepted[] = new String[children.length];
		int actualAccepted = 0;
		for (int i = 0; i < children.length; i++) {
			File child = new File(dir, children[i]);
			if (child.isFile() && (child.length() > 0)) {
				if (isAcceptFile(child)) {
					accepted[actualAccepted] = child.getName();
					actualAccepted++;
				}
			}
		}
		String[] acceptedFiles = new String[actualAccepted];
		for (int i = 0; i < actualAccepted; i++) {
			acceptedFiles[i] = accepted[i];
		}
		return acceptedFiles;
	}

	/**
	 * Accepts names whose text after the last dot is txt or fa, in any case. For example, hs.fa
	 * and DATA.TXT are accepted, while .fa (dot at index 0), name. (dot at the end) and names
	 * without a dot are rejected.
	 */
	public boolean isAcceptFile(File f) {
		String extension = null;

		String s = f.getName();
		int i = s.lastIndexOf('.');

		if (i > 0 && i < s.length() - 1) {
			extension = s.substring(i + 1).toLowerCase();
		}
		if (extension != null) {
			if (extension.equals("txt") || extension.equals("fa"))
				return true;
			else
				return false;
		}
		return false;
	}

	// SearchTypeListener and ButtonListener classes
	public class SearchTypeListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			// Delegates to the protected method so a subclass can override the handling without
			// replacing the listener.
			stateChanged(ie);
		}
	}

	public class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Delegates to the protected actions method, which subclasses may override.
			actions(ae);
		}
	}

	// end of inner classes
}
