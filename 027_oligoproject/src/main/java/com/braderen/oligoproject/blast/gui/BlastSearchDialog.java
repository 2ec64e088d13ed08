/*
 * Modal Swing dialog that collects the settings for a BLAST search: the search group, genome,
 * database, strand and blast target. Each constructor first loads a serialized
 * CompositeBlastSelectionModel from a per-blast-type data file, or builds defaults from
 * BlastSearchConfig when loading fails. It then creates the components, restores the last
 * selection and lays out the panels. Item events from the group buttons and the database combo go
 * to stateChanged, which swaps in the group's BlastSelectionModel and refills the database combo;
 * button events go to actions. Accepting a search builds an XMLBlastParameter and writes the
 * composite model back to disk, while Cancel drops the models without writing.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.parser.BlastDbLister;
import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.blast.data.CompositeBlastSelectionModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastSearchConfig;
import com.braderen.oligoproject.blast.data.XMLBlastParameter;
import com.braderen.oligoproject.blast.search.BlastServerChecker;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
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
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

public class BlastSearchDialog extends PAbstractDlg {
	/**
	 * One radio button per name in itsSearchTypeArr, all in itsSearchGp; the button text is also
	 * the key into the composite model's group map.
	 */
	protected JRadioButton itsSearchTypeRBtn[];
	protected JRadioButton itsGenomeGrRBtn[];

	protected ButtonGroup itsSearchGp = new ButtonGroup();
	protected ButtonGroup itsGenomeGp = new ButtonGroup();
	private JPanel itsProgLbPanel, itsProgTxPanel; // components
	protected JTextField itsProgramField;
	protected JTextField itsGenomeTxtFld;
	protected JComboBox itsDataBaseCmbBox;
	protected JButton itsDefaultBtn;
	protected JButton itsGenomeBtn;
	protected JButton itsAdvanceBtn;
	protected JTextField itsServerTxtField;
	protected JButton itsHostBtn;
	protected JButton itsLocalHelpBtn;
	protected JLabel itsServerLbl;

	JCheckBox itsLaunchResultChkBox;
	/**
	 * Last server address that parsed; put back into the server field when a new address fails.
	 */
	protected String itsPreviousServer = "";
	private String itsEditServerHelpPage = ""; // edit server help page
	/**
	 * Decides both whether the launch check box is laid out and whether its state reaches the
	 * BlastParameter.
	 */
	private boolean isShowLauchResult; // true if it should show check box

	// persistant storage
	private BlastSearchConfig itsBlastDataModel = null; // this is designed for multiple genome
														// groups each associated with multiple
														// genome.
	private BlastSelectionModel itsBlastSelectionModel = null; // to hold the user defined persit
																// parameters
	private CompositeBlastSelectionModel itsCompositeBlastSelectionModel = null; // the whole model
																					// writes to the
																					// disk.

	private BlastParameter itsBlastParameter; // built when the search is confirmed
	/**
	 * Set from the selected button's trimmed text in stateChanged and passed to
	 * updateAllBlastParam on search.
	 */
	private String itsLastSelGenomeGrp; // last selected genome group
	private boolean isPreviousPersists = false;
	/**
	 * Filled by readBlastParam only when it builds defaults; otherwise initializeComponents fills
	 * it from the data model.
	 */
	private String itsSearchTypeArr[];
	TopFrame itsTopFrame;
	/**
	 * Database names listed from a local server or a desktop folder; also handed to LocalGenomeDlg
	 * for genome association.
	 */
	protected String itsLocalDBArray[] = null;
	protected String itsLocalBlastHelpFile = "";
	protected String itsLocalGenomeHelpFile = "";
	private String itsAdvanceHelpPage = "";
	private String itsHelpFileName = "";

	// for amplicon specification
	protected JRadioButton itsAmpliconBlastRBtn;
	protected JRadioButton itsPPairBlastRBtn;
	protected JRadioButton itsProbeBlastRBtn;
	// for database location
	protected JTextField itsDbLocationTxtField; // for path name
	protected JLabel itsDbLocationLbl;
	protected JButton itsDbLocBtn;
	private String itsDbRootLoc = ""; // database root location
	// for strand type
	protected JRadioButton itsSenseStrandRBtn;
	protected JRadioButton itsAntiSenseStrandRBtn;
	protected JRadioButton itsBothStrandRBtn;
	/**
	 * Set by setBlastStrandType during a search in app mode 8: 2 for sense, 3 for antisense, 4 for
	 * both.
	 */
	private int itsBlastStrandType = -1; // -1 when initializes
	/**
	 * Built by setBlastStrandArray, and only when itsBlastFor is 100; null until then.
	 */
	protected int itsBlastStrandArray[]; // for umut size higher then blast size
	protected int itsBlastStrandArrayLength = 0; // for umut size higher then blast size
	/**
	 * Shared with AdvanceDlg; stateChanged resets its identity threshold for each group, and
	 * setAdvanceParameter copies it into new AdvanceParameter objects.
	 */
	BlastThresholdFilterParam itsBlastThresholdFilterParam; // storing values for different
															// genome data blast
	private static final String PRG_INSTALL_DIR = "DesktopBlast";

	boolean isSenseStrandAvailable = false;
	boolean isAntiStrandAvailable = false;
	/**
	 * Stays -1 for the constructors that do not take strand flags; 100 skips the per-sequence
	 * availability checks on search.
	 */
	int itsBlastFor = -1;
	// redirected results
	public List itsUMUTAvailableList = new ArrayList(); // contains boolean, when true means
														// UMUT sequence
	public List itsSenseResultsAvailableList = new ArrayList();
	public List itsAntiSenseResultsAvailableList = new ArrayList();
	// contains availbale results,when true means the result exists
	int itsStrandTypeRedirect = -1;
	List itsSelectedSequenceInfoList = new ArrayList(); // contains list of sequenceInfo object

	/**
	 * Every constructor keeps the same order: itsTopFrame before setDialogTitle, which reads the
	 * app mode; the data model before readBlastParam, which picks the file by blastType;
	 * readBlastParam before initializeComponents, whose setPersistedValues needs the loaded
	 * composite model; setLayout last, because it adds components that initializeComponents
	 * created.
	 */
	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	/**
	 * Adds flags for whether sense and antisense results exist, and records pBlastFor so the
	 * strand checks can run on search.
	 */
	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor, boolean pSenseStrand, boolean pAntiStrand) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		isSenseStrandAvailable = pSenseStrand;
		isAntiStrandAvailable = pAntiStrand;
		itsBlastFor = pBlastFor;
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	// overloaded constructor controlling whether the launch result check box is shown
	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor, boolean pShowLaunchChk) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = pShowLaunchChk;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	/**
	 * Adds the per-sequence UMUT flags that setBlastStrandArray reads.
	 */
	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor, boolean pSenseStrand, boolean pAntiStrand,
			List pUMUTAvailList) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		isSenseStrandAvailable = pSenseStrand;
		isAntiStrandAvailable = pAntiStrand;
		itsUMUTAvailableList = pUMUTAvailList;
		itsBlastFor = pBlastFor;
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	// constructor wrt Redirect

	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor, List pSenseAvailList, List pAntiAvailList,
			List pUMUTAvailList, List pSelectedNodes) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsSelectedSequenceInfoList = pSelectedNodes;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		itsSenseResultsAvailableList = pSenseAvailList;
		itsAntiSenseResultsAvailableList = pAntiAvailList;
		itsUMUTAvailableList = pUMUTAvailList;
		itsBlastFor = pBlastFor;
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	// constructor wrt Redirect

	public BlastSearchDialog(TopFrame pFrame, String pHelpFile, String pAdvHelp, String pLocalhelp,
			String pLocalGenmHlp, int pBlastFor, boolean pSenseStrand, boolean pAntiStrand,
			List pUMUTAvailList, int pStrandTypeFlag, List pSelectedNodes) {
		super(pFrame);
		itsTopFrame = pFrame;
		itsSelectedSequenceInfoList = pSelectedNodes;
		itsLocalBlastHelpFile = pLocalhelp;
		itsLocalGenomeHelpFile = pLocalGenmHlp;
		itsAdvanceHelpPage = pAdvHelp;
		itsHelpFileName = pHelpFile;
		setDialogTitle(pBlastFor);
		itsBlastDataModel = new BlastSearchConfig(pBlastFor);
		isSenseStrandAvailable = pSenseStrand;
		isAntiStrandAvailable = pAntiStrand;
		itsUMUTAvailableList = pUMUTAvailList;
		itsBlastFor = pBlastFor;
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		itsStrandTypeRedirect = pStrandTypeFlag;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
	}

	/**
	 * Must run after initializeComponents, since each panel builder only places components that
	 * already exist.
	 */
	protected void setLayout() {
		getContentPane().add(createTopPanel(), "North");
		getContentPane().add(searchPanel(), "Center");
		getContentPane().add(createButtonPanel(), "South");
	}

	/**
	 * Turning off default capability on every button except OK makes Enter trigger the search
	 * button.
	 */
	private JPanel createButtonPanel() {
		// ////////// Button Panel ////////////
		itsCancelBtn.setDefaultCapable(false);
		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
		itsGenomeBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new BorderLayout());
		JPanel aBtnlhsPanel = new JPanel();
		aBtnlhsPanel.setLayout(new BoxLayout(aBtnlhsPanel, BoxLayout.X_AXIS));
		JPanel aBtnrhsPanel = new JPanel();
		aBtnrhsPanel.add(itsDefaultBtn);
		aBtnlhsPanel.add(itsOkBtn);
		aBtnlhsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		aBtnlhsPanel.add(itsCancelBtn);
		aBtnlhsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		aBtnlhsPanel.add(itsHelpBtn);
		aBtnlhsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		aBtnPanel.add(aBtnrhsPanel, BorderLayout.WEST);
		aBtnPanel.add(aBtnlhsPanel, BorderLayout.EAST);
		return aBtnPanel;
	}

	// //////////////////// Layout panel end ////////////
	protected JPanel createTopPanel() {
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.Y_AXIS));
		// shows up the perticular panel
		switch (itsBlastDataModel.blastType) {
			case 101:
			case 102:
			case 107: {
				if (itsTopFrame.getApp().getAppMode() == 8) {
					typePanel.add(createStrandOligoTypeSelectionPanel());
					typePanel.add(createBlastForPanel());
					typePanel.add(createSearchTypePanel());
				} else {
					typePanel.add(createBlastForPanel());
					typePanel.add(createSearchTypePanel());
				}
			}
				break;
			case 103:
			case 104:
			case 105:
			case 106:
			case 109: {
				typePanel.add(createBlastForPanel());
				typePanel.add(createSearchTypePanel());
			}
				break;
			default: { // for strand selection
				if (itsTopFrame.getApp().getAppMode() == 8) {
					typePanel.add(createStrandSelectionPanel());
					typePanel.add(createSearchTypePanel());
				} else {
					typePanel.add(createSearchTypePanel());
				}
			}
		}
		return typePanel;
	}

	// blast target selection (amplicon, primer pair, probe)
	protected JPanel createBlastForPanel() {
		JPanel aPanel = new JPanel(new GridLayout(1, 3));
		aPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BLAST_FOR_TITLE")));
		aPanel.add(itsAmpliconBlastRBtn);
		aPanel.add(itsPPairBlastRBtn);
		aPanel.add(itsProbeBlastRBtn);
		return aPanel;
	}

	/** for strand selection type */
	protected JPanel createStrandSelectionPanel() {
		// A GridLayout with a non-zero row count ignores the column count, so the three buttons
		// sit in one row of three.
		JPanel aPanel = new JPanel(new GridLayout(1, 2));
		aPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("CHOOSE_STRAND")));
		aPanel.add(itsSenseStrandRBtn);
		aPanel.add(itsAntiSenseStrandRBtn);
		aPanel.add(itsBothStrandRBtn);
		return aPanel;
	}

	/** for strand selection type */
	protected JPanel createStrandOligoTypeSelectionPanel() {
		// Offers only sense and antisense; the both button stays out of the layout, and sense is
		// preselected.
		JPanel aPanel = new JPanel(new GridLayout(1, 1));
		aPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("CHOOSE_STRAND")));
		aPanel.add(itsSenseStrandRBtn);
		aPanel.add(itsAntiSenseStrandRBtn);
		itsSenseStrandRBtn.setSelected(true);
		return aPanel;
	}

	protected JPanel searchPanel() {
		// ////////// setting Data Base panel ////////////
		JPanel dbSettingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dbSettingPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), MenuBundle.getValue("GENOME_BORDER_TITLE")));
		// genome button panel
		dbSettingPanel.add(itsGenomeTxtFld);
		dbSettingPanel.add(itsGenomeBtn);
		// database panel
		JPanel prgSettingPanel = new JPanel();
		JLabel prgLable = new JLabel(MenuBundle.getValue("PROGRAM_LBL"));
		JLabel dbLable = new JLabel(MenuBundle.getValue("DATABASE_LABEL"));
		dbLable.setDisplayedMnemonic(KeyEvent.VK_B);
		dbLable.setLabelFor(itsDataBaseCmbBox);
		prgSettingPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Both columns use one-column grids, so label row k and field row k get equal heights; the
		// 5-pixel vertical gap on the label rows aligns the text with the fields.
		itsProgLbPanel = new JPanel(new GridLayout(0, 1));
		itsProgTxPanel = new JPanel(new GridLayout(0, 1)); // for program DB
		prgSettingPanel.add(itsProgLbPanel);
		prgSettingPanel.add(itsProgTxPanel);
		JPanel prgPnlLbl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		prgPnlLbl.add(prgLable);
		JPanel prgPnlLabel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		prgPnlLabel.add(dbLable);
		itsProgLbPanel.add(prgPnlLbl);
		itsProgLbPanel.add(prgPnlLabel);
		JPanel prgPnlTxt = new JPanel();
		prgPnlTxt.setLayout(new FlowLayout(FlowLayout.LEFT));
		prgPnlTxt.add(itsProgramField);
		JPanel prgPnlCmb = new JPanel();
		prgPnlCmb.setLayout(new FlowLayout(FlowLayout.LEFT));
		prgPnlCmb.add(itsDataBaseCmbBox);
		itsProgTxPanel.add(prgPnlTxt);
		itsProgTxPanel.add(prgPnlCmb);
		JPanel prgBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// the launch result check box is shown only when asked for
		if (isShowLauchResult) {
			prgBtnPanel.add(itsLaunchResultChkBox);
		}
		JPanel prgBtnrPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		prgBtnrPanel.add(itsAdvanceBtn);
		JPanel commonPnl1 = new JPanel(new BorderLayout());
		commonPnl1.add(prgBtnPanel, BorderLayout.WEST);
		commonPnl1.add(prgBtnrPanel, BorderLayout.EAST);
		// panel for local blast server
		JPanel lblastPanel = new JPanel();
		lblastPanel.setLayout(new BoxLayout(lblastPanel, BoxLayout.Y_AXIS));
		lblastPanel.add(dbSettingPanel);
		lblastPanel.add(prgSettingPanel);
		lblastPanel.add(commonPnl1);
		lblastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), MenuBundle.getValue("DATABASE_OPTION_BORDER_TITLE")));
		return lblastPanel;
		// //////// DataBase Panel end//////////
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		itsLaunchResultChkBox = new JCheckBox(MenuBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		// In app mode 8 the results are never launched, so the box is unchecked and locked;
		// setDefaultValues keeps it unchecked there.
		if (itsTopFrame.getApp().getAppMode() == 8) {
			itsLaunchResultChkBox.setSelected(false);
			itsLaunchResultChkBox.setEnabled(false);
		} else {
			itsLaunchResultChkBox.setSelected(true);
			itsLaunchResultChkBox.setEnabled(true);
		}
		itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);
		if (itsSearchTypeArr == null) {
			itsSearchTypeArr = itsBlastDataModel.getGroupNames();
		}
		int i = 0;
		itsSearchTypeRBtn = new JRadioButton[itsSearchTypeArr.length];
		for (; i < itsSearchTypeArr.length; i++) {
			itsSearchTypeRBtn[i] = new JRadioButton(itsSearchTypeArr[i]);
			itsSearchGp.add(itsSearchTypeRBtn[i]);
		}
		itsAmpliconBlastRBtn = new JRadioButton(MenuBundle.getValue("AMPLICON_BLAST_LBL"));
		itsPPairBlastRBtn = new JRadioButton(MenuBundle.getValue("PPAIR_BLAST_LBL"));
		itsProbeBlastRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BLAST_LBL"));
		ButtonGroup adGp = new ButtonGroup();
		adGp.add(itsAmpliconBlastRBtn);
		adGp.add(itsPPairBlastRBtn);
		adGp.add(itsProbeBlastRBtn);
		// //////////// sense and antisense strand Blast ////////
		itsSenseStrandRBtn = new JRadioButton(MenuBundle.getValue("SENSESTRAND_BLAST_LBL"));
		itsAntiSenseStrandRBtn = new JRadioButton(MenuBundle.getValue("ANTISENSESTRAND_BLAST_LBL"));
		itsBothStrandRBtn = new JRadioButton(MenuBundle.getValue("BOTHSTRAND_BLAST_LBL"));
		ButtonGroup strandGp = new ButtonGroup();
		strandGp.add(itsSenseStrandRBtn);
		strandGp.add(itsAntiSenseStrandRBtn);
		strandGp.add(itsBothStrandRBtn);
		// default selection
		itsSenseStrandRBtn.setSelected(true);
		//////////////////////////////////////////////////////////////
		// ///////// setting Data Base panel ////////////
		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
		itsDbLocationLbl = new JLabel(MenuBundle.getValue("DB_LOCATION"));
		// setting the same width of labels
		itsDbLocationLbl.setPreferredSize(itsServerLbl.getPreferredSize());
		// text field
		itsDbLocationTxtField = new JTextField("", 26);
		itsDbLocBtn = new JButton(MenuBundle.getValue("BROWSE_DB_LOCATION_BTN"));
		itsDbLocationTxtField.setEditable(false);
		itsDbLocBtn.setDefaultCapable(false);
		// genome button panel
		itsGenomeTxtFld = new JTextField(45);
		itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));
		// database panel
		itsProgramField = new JTextField("blastn", 52);
		itsDataBaseCmbBox = new JComboBox();
		// shows each database name also as its tool tip
		itsDataBaseCmbBox.setRenderer(new DefaultListCellRenderer() {
			// A separate default renderer does the painting; the anonymous subclass only replaces
			// its text and tooltip with the value's string, so long database names can be read on
			// hover.
			ListCellRenderer itsDef = new DefaultListCellRenderer();

			public Component getListCellRendererComponent(JList pList, Object pValue, int pIdx,
					boolean pIsSelected, boolean pIsFocused) {
				Component aComp = itsDef.getListCellRendererComponent(pList, pValue, pIdx,
						pIsSelected, pIsFocused);
				if (aComp instanceof JLabel) {
					JLabel lbl = (JLabel) aComp;
					String valString;
					if (pValue == null) {
						valString = "";
					} else {
						valString = pValue.toString();
					}
					lbl.setText(valString);
					lbl.setToolTipText(valString);
				}
				return aComp;
			}
		});
		itsServerTxtField = new JTextField("", 26);
		itsPreviousServer = itsServerTxtField.getText();
		// for default value
		String serverTxt = itsServerTxtField.getText();
		// ////////buttons ///////////
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsLocalHelpBtn = new JButton("");
		itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));
		itsHostBtn.setPreferredSize(itsDbLocBtn.getPreferredSize());
		itsHostBtn.setDefaultCapable(false);
		// ////////buttons end ///////////
		itsProgramField.setEditable(false);
		// Disabled so it cannot be focused, with the disabled text color set to black so it still
		// reads like a normal label.
		itsProgramField.setEnabled(false);
		itsProgramField.setDisabledTextColor(Color.black);
		itsProgramField.setBackground(getBackground());
		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setBackground(getBackground());
		// button panel start
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		// standardizing
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());
		itsServerLbl.setLabelFor(itsServerTxtField);
		itsServerTxtField.setEditable(false);
		itsServerTxtField.setBackground(getBackground());
		itsServerTxtField.setForeground(Color.black);
		// Order matters: the listeners are attached before setPersistedValues, so the setSelected
		// calls it makes on group buttons send item events to the listener.
		setMnemonics();
		setButtonsListener(); // add listners
		setItemListener(); // add listner of item listner;
		setPersistedValues(); // values from dialogText Persit
	}

	/**
	 * Restores the launch box and the group's default database. Any exception is ignored and cuts
	 * the remaining steps short, for example when the combo is empty and getSelectedItem returns
	 * null.
	 */
	public void setDefaultValues() {
		try {
			if (itsTopFrame.getApp().getAppMode() == 8
					|| itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
				itsLaunchResultChkBox.setSelected(false);
			} else {
				itsLaunchResultChkBox.setSelected(true);
			}
			itsDataBaseCmbBox.setSelectedIndex(itsBlastDataModel.getDefDbIndex(
					itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel
							.getGenomeIndex()));
			itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString()); // added for
																		// a list
																		// item
																		// tool
																		// tips
			//////////////// for strand selection only /////////////// 
			if (itsTopFrame.getApp().getAppMode() == 8) {
				itsSenseStrandRBtn.setSelected(true); //default selection sense
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Runs for every item event. Thresholds are reset from the selected group's label: human and
	 * eukaryote get 95.0, microbial 93.0, any other group 98.0. Only the button that raised the
	 * event and is now selected goes on to reconfigure the dialog, so deselection events stop
	 * after the threshold update.
	 */
	protected void stateChanged(ItemEvent e) {
		Object src = e.getSource();
		if (src.equals(itsDataBaseCmbBox) && itsDataBaseCmbBox.getSelectedIndex() != -1) { // added
																				// for a
																				// list
																				// item
																				// tool
																				// tips
			itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
		}
		String resGrpName = "";
		// text of the selected search type
		for (int j = 0; j < itsSearchTypeRBtn.length; j++) {
			if (itsSearchTypeRBtn[j].isSelected()) {
				resGrpName = itsSearchTypeRBtn[j].getText();
			}
		}
		if (resGrpName.equals(MenuBundle.getValue("HUMAN_GENOME_BLAST"))) {
			itsBlastThresholdFilterParam.setThrshldIdenVal(95.0f); // human default
		} else if (resGrpName.equals(MenuBundle.getValue("EUKARYOTE_BLAST"))) {
			itsBlastThresholdFilterParam.setThrshldIdenVal(95.0f); // eukaryote default
		} else if (resGrpName.equals(MenuBundle.getValue("MICROBIAL_BLAST"))) {
			itsBlastThresholdFilterParam.setThrshldIdenVal(93.0f); // microbial default
		} else {
			// default for all except human eukaryote and microbial
			itsBlastThresholdFilterParam.setThrshldIdenVal(98.0f); // all default
		}
		for (int j = 0; j < itsSearchTypeRBtn.length; j++) {
			if (src.equals(itsSearchTypeRBtn[j]) && itsSearchTypeRBtn[j].isSelected()) {
				// Desktop BLAST results are not launched, so the box is unchecked and disabled;
				// every other group re-enables and checks it.
				if (itsSearchTypeRBtn[j].getText().equals("Desktop BLAST")) {
					itsLaunchResultChkBox.setSelected(false);
					itsLaunchResultChkBox.setEnabled(false);
				} else {
					itsLaunchResultChkBox.setSelected(true);
					itsLaunchResultChkBox.setEnabled(true);
				}
				itsLastSelGenomeGrp = itsSearchTypeRBtn[j].getText().trim();
				itsBlastDataModel.setProgram(itsSearchTypeRBtn[j].getText().trim()); // selected
																			// program
				itsBlastSelectionModel = (BlastSelectionModel) itsCompositeBlastSelectionModel
						.getSupportedGenomeGrpMap().get(itsSearchTypeRBtn[j].getText());
				itsBlastSelectionModel.setSupportedGenomeGrpName(itsSearchTypeRBtn[j].getText());
				int nChildren = itsBlastDataModel.getGroupChildCount(j);
				// Groups with no child genomes take their databases from a server or folder. The
				// two named cases each end the loop with break; a childless group with any other
				// name falls through to the genome-group path below.
				if (nChildren == 0) {
					if (itsSearchTypeRBtn[j].getText().equals("Local Database BLAST")) {
						itsGenomeBtn.setEnabled(false);
						// The combo is cleared first so getDbFrmLocalServer refills it from the
						// saved server; if the server yields nothing the combo stays empty and is
						// disabled.
						itsDataBaseCmbBox.removeAllItems();
						itsServerTxtField.setText(itsBlastSelectionModel.getServerTxt());
						itsDbLocationTxtField.setText("");
						itsDbLocBtn.setEnabled(false);
						itsBlastDataModel.setDbMap(itsBlastSelectionModel.getGenomeDatabaseMap());
						getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
						itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
						itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText()); // tip to changes
						// if no items available then disable
						if (itsDataBaseCmbBox.getItemCount() == 0) {
							itsDataBaseCmbBox.setEnabled(false);
						}
						itsHostBtn.setEnabled(true);
						setAdvanceParameter();
						break;
					} else if (itsSearchTypeRBtn[j].getText().equals("Desktop BLAST")) {
						itsGenomeBtn.setEnabled(false);
						itsDataBaseCmbBox.removeAllItems();
						itsDataBaseCmbBox.setToolTipText(null);
						itsServerTxtField.setText("");
						itsBlastDataModel.setDbMap(itsBlastSelectionModel.getGenomeDatabaseMap());
						if (itsDbLocationTxtField.getText() == null) {
							itsDbLocationTxtField.setText("");
						}
						// Lists the .txt/.fa files in the saved folder; the location field is then
						// set from the model even when listing fails.
						getDbFrmDesktopBlastDbLoc(itsBlastSelectionModel.getDesktopBlastDbLoc());
						itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
						if (itsDataBaseCmbBox.getItemCount() == 0) {
							itsDataBaseCmbBox.setEnabled(false);
						}
						itsHostBtn.setEnabled(false);
						itsDbLocationTxtField.setText(itsBlastSelectionModel
								.getDesktopBlastDbLoc());
						itsDbLocationTxtField.setToolTipText(itsBlastSelectionModel
								.getDesktopBlastDbLoc());
						itsDbLocBtn.setEnabled(true);
						setAdvanceParameter(); //set Advance parameter
						break;
					}
				}
				// Path for groups with genomes: server and folder controls are cleared and
				// disabled, and the combo is rebuilt for the group's current genome.
				itsServerTxtField.setText("");
				itsHostBtn.setEnabled(false);
				itsDbLocationTxtField.setText("");
				itsDbLocBtn.setEnabled(false);
				itsDataBaseCmbBox.setEnabled(true);
				itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
				itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText()); //  tool
																// tips to
																// changes
				// reinitialise data base combo box wrt the new genome selection
				reinitialseDbCombo();
				// For the microbial group the database is chosen in the genome dialog, so the
				// combo is shown but locked.
				if (itsSearchTypeRBtn[j].getText().equals("Microbial Genome BLAST")) {
					itsDataBaseCmbBox.setEnabled(false);
				} else {
					itsDataBaseCmbBox.setEnabled(true);
				}
				setAdvanceParameter(); //set Advance parameter
				// With a single child genome there is nothing to choose, so the genome button is
				// disabled.
				if (nChildren == 1) {
					itsGenomeBtn.setEnabled(false);
				} else {
					itsGenomeBtn.setEnabled(true);
				}
				break;
			}
		}
	}

	// resets the data base combo box
	public void setDbComboBox(String pDataBases[]) {
		itsDataBaseCmbBox.removeAllItems();
		for (int i = 0; i < pDataBases.length; i++) {
			itsDataBaseCmbBox.addItem(pDataBases[i]);
		}
		if (pDataBases.length > itsBlastSelectionModel.getDatabaseIndex()) {
			itsDataBaseCmbBox.setSelectedIndex(itsBlastSelectionModel.getDatabaseIndex());
		} else {
			itsDataBaseCmbBox.setSelectedIndex(0);
		}
		itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString()); // added for a
																	// list item
																	// tool tips
	}
	/**
	 * Creates the group's AdvanceParameter on first use and caches it in the selection model; on
	 * every call it pushes the parameter values into the data model, which uses them to build the
	 * command.
	 */
	public void setAdvanceParameter(){
		//////////////////// Advance parameter overwriting code //////////////////////
		AdvanceParameter aAdvParam = itsBlastSelectionModel.getAdvParam();
		// Local and desktop groups parse group-level defaults; the other groups parse per genome,
		// using the group and genome indexes.
		if (aAdvParam == null) { // for the very first time
			if (itsBlastDataModel.getProgram().equals("Local Database BLAST")
					|| itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
				aAdvParam = itsBlastDataModel.parseGroupAdvanceParameter(itsBlastSelectionModel
						.getSupportedGenomeGrpName()); // for none registry
			} else {
				aAdvParam = itsBlastDataModel.parseAdvanceParameter(itsBlastSelectionModel
						.getSupportedGenomeGrpName(), itsBlastSelectionModel
						.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()); // for
																	// XML
																	// none
																	// local
			}
			//////////////////// threshold setting ////////////////
			aAdvParam.setHumanThrshldIdenVal(itsBlastThresholdFilterParam.getHumanThrshldIdenVal());
			aAdvParam.setThrshldIdenVal(itsBlastThresholdFilterParam.getThrshldIdenVal());
			aAdvParam.setEukaryoThrshldIdenVal(itsBlastThresholdFilterParam.getEukaryoThrshldIdenVal());
			aAdvParam.setMicroThrshldIdenVal(itsBlastThresholdFilterParam.getMicroThrshldIdenVal());
			itsBlastSelectionModel.setAdvParam(aAdvParam); // registers the parameter
		}
		// in case of nr blast :overwrite the values with that of advance parameter
		itsBlastDataModel.setAdvancedParams(aAdvParam.getAdv_AdvOptions(), aAdvParam.getExpect(),
				aAdvParam.getAdv_Alignment(), aAdvParam.getDescription(), aAdvParam
						.getAdv_Filter(), aAdvParam.getAdv_NcbiGi(), itsBlastSelectionModel
						.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()); // necessary parameter call for
															// command making
		if (itsBlastSelectionModel.getSupportedGenomeGrpName().equals("nr BLAST")) { // if nr blast
			itsBlastDataModel.setEqMenuParams(aAdvParam.isOrganism(), aAdvParam.getOrganismName(),aAdvParam.getHumanRepeats(),
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel
							.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
			if (aAdvParam.getHumanRepeats()) {
				itsBlastDataModel.setRepeats(aAdvParam.getRepeatValue());
			}
			itsBlastDataModel.setScore(aAdvParam.getScore());
			itsBlastDataModel.setMaxSeq(aAdvParam.getMaxSeq());
			itsBlastDataModel.setGapCosts(aAdvParam.getGapCost());
		}
		itsBlastDataModel.setWordSize(aAdvParam.getWordSize());
		// /////////// advance parameter end//////////////
	}
	/**
	 * Rebuilds the combo from the database names for the current group and genome; setDbComboBox
	 * reselects the saved index when it is still in range.
	 */
	public void reinitialseDbCombo() {
		setDbComboBox(itsBlastDataModel.loadDbNames(itsBlastSelectionModel
				.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex())); // keeps the select value
	}

	public void setGenomeTxt(String pGenomeName) {
		itsGenomeTxtFld.setText(pGenomeName);
		itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText()); // tool tip
	}

	public String getGenomeTxt() {
		return itsGenomeTxtFld.getText();
	}

	/**
	 * One shared listener serves the group buttons, the blast-for buttons and the database combo.
	 * The strand buttons get none, so their state is read only when the search is accepted.
	 */
	protected void setItemListener() {
		BlastSearchItemListener bItemListner = new BlastSearchItemListener(this);
		int i = 0;
		for (; i < itsSearchTypeRBtn.length; i++) {
			itsSearchTypeRBtn[i].addItemListener(bItemListner);
		}
		itsAmpliconBlastRBtn.addItemListener(bItemListner);
		itsPPairBlastRBtn.addItemListener(bItemListner);
		itsProbeBlastRBtn.addItemListener(bItemListner);
		itsDataBaseCmbBox.addItemListener(bItemListner); 

	}

	private void setButtonsListener() {
		BlastSearchActionListener buttonListner = new BlastSearchActionListener(this);
		itsGenomeBtn.addActionListener(buttonListner);
		// The base dialog's default listener is removed from OK so that Search goes only through
		// actions, which validates before closing.
		itsOkBtn.removeActionListener(itsBtnListener); // remove default listner for search
		itsOkBtn.addActionListener(buttonListner);
		itsAdvanceBtn.addActionListener(buttonListner);
		itsDefaultBtn.addActionListener(buttonListner);
		itsCancelBtn.addActionListener(buttonListner);
		// server address
		itsHostBtn.addActionListener(buttonListner);
		// for Database location
		itsDbLocBtn.addActionListener(buttonListner);
	}

	/**
	 * Splits the group buttons over two columns, with ceil(n/2) on the left: 5 buttons give 3 left
	 * and 2 right, and because 5 is odd a strut is added under the right column.
	 */
	protected JPanel createSearchTypePanel() {
		JPanel designSrchPanel = new JPanel(new BorderLayout());
		designSrchPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), MenuBundle.getValue("BLASTSRCH_B_TITLE")));
		JPanel serverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		serverPanel.add(itsServerLbl);
		serverPanel.add(Box.createHorizontalStrut(22));
		serverPanel.add(itsServerTxtField);
		serverPanel.add(Box.createHorizontalStrut(22));
		serverPanel.add(itsHostBtn);
		// panel for choosing Data Base Location
		JPanel dbLocationPanel = createDesktopBlastPanel();
		JPanel btnRPanel = new JPanel(new BorderLayout());
		btnRPanel.add(serverPanel, BorderLayout.CENTER);
		btnRPanel.add(dbLocationPanel, BorderLayout.SOUTH);
		int half;
		JPanel designTwoColumnPanel = new JPanel();
		designTwoColumnPanel.setLayout(new BoxLayout(designTwoColumnPanel, BoxLayout.X_AXIS));
		half = (int) Math.ceil(itsSearchTypeRBtn.length / 2.0);
		JPanel lbtnblkLow2 = new JPanel(new GridLayout(1, 2));
		JPanel lbtnblkLow1 = new JPanel();
		lbtnblkLow1.setLayout(new BoxLayout(lbtnblkLow1, BoxLayout.Y_AXIS));
		for (int i = 0; i < half; i++) {
			lbtnblkLow1.add(itsSearchTypeRBtn[i]);
		}
		lbtnblkLow2.add(lbtnblkLow1);
		JPanel lbtnblkLow3 = new JPanel();
		lbtnblkLow3.setLayout(new BoxLayout(lbtnblkLow3, BoxLayout.Y_AXIS));
		int j;
		for (j = half; j < itsSearchTypeRBtn.length; j++) {
			lbtnblkLow3.add(itsSearchTypeRBtn[j]);
		}
		if (itsSearchTypeRBtn.length % 2 != 0) {
			lbtnblkLow3.add(Box.createHorizontalStrut(itsSearchTypeRBtn[j - 1].getWidth()));
		}
		lbtnblkLow2.add(lbtnblkLow3);
		designTwoColumnPanel.add(lbtnblkLow2);
		designTwoColumnPanel.add(btnRPanel);
		JPanel typePanel = new JPanel(new VerticalFlowLayout());
		// A Swing component has one parent, so each add moves btnRPanel; after the last add it
		// sits only in the SOUTH region of designSrchPanel.
		typePanel.add(btnRPanel);
		designSrchPanel.add(designTwoColumnPanel, BorderLayout.CENTER);
		designSrchPanel.add(btnRPanel, BorderLayout.SOUTH);
		return designSrchPanel;
	}

	public void showAdvanceDlg() {
		// Passing this dialog and the shared threshold object lets the advanced dialog update both
		// in place.
		AdvanceDlg dlg = new AdvanceDlg(this,itsTopFrame, itsHelpFileName, itsAdvanceHelpPage,itsBlastThresholdFilterParam);
		dlg.setVisible(true);
	}

	/**
	 * Returns true for groups other than local and desktop. For those two it fills the combo when
	 * it is empty, then requires the selected database to be mapped to a genome index other than
	 * -1. If it is not, the user is offered the genome dialog and the method returns false, even
	 * after an association is made, so the user must press Search again.
	 */
	public boolean checkforLocalDb() {
		boolean isValidated = true;
		if (itsBlastDataModel.getProgram().equals("Local Database BLAST")) {
			if (itsDataBaseCmbBox.getItemCount() == 0) { // then parse the databases
				isValidated = parseLocalDB(itsServerTxtField.getText());
			}
			// When parsing fails the database map is not consulted and the false result is
			// returned as is.
			if (isValidated) { // otherwise data base map not parsed,so ask to associate with views
				Map dbMap = itsBlastDataModel.getDbMap();
				// if the genome is not associated
				if (!dbMap.containsKey(itsDataBaseCmbBox.getSelectedItem())
						|| ((Integer) dbMap.get(itsDataBaseCmbBox.getSelectedItem())).intValue() == -1) {
					int confirm = JOptionPane.showConfirmDialog(itsParentFrame,
							MSGBundle.getValue("DB_GENOME_ASSOCIATE"), MenuBundle
									.getValue("DB_GENOME_ASSOCIATE"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if (confirm == JOptionPane.YES_OPTION) {
						showGenomeDlg(); // associate the view
					}
					return false;
				}
			}
		}
		// if desktop blast
		if (itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
			if (itsDataBaseCmbBox.getItemCount() == 0) { // then parse the databases
				if (itsDbLocationTxtField.getText() == null) {
					itsDbLocationTxtField.setText("");
				}
				// Uses the folder saved in the selection model, not the text field. An empty field
				// afterwards means no folder was ever set, so the user is sent to Help or to the
				// folder chooser.
				isValidated = setDBComboBoxFromRootDir(itsBlastSelectionModel
						.getDesktopBlastDbLoc());
				if (itsDbLocationTxtField.getText().equals("")) {
					String aErrMsg = MSGBundle.getValue("VALID_ROOTDB_ADD");
					String options[] = { MenuBundle.getValue("DIALOG_BUTTON_OK"),
							MenuBundle.getValue("DIALOG_BUTTON_HELP") };
					int anOption = JOptionPane.showOptionDialog(itsParentFrame, aErrMsg, MSGBundle
							.getValue("INVALID_ROOTDB_TITLE"), JOptionPane.YES_NO_OPTION,
							(JOptionPane.ERROR_MESSAGE), null, options, options[0]);
					if (anOption == 1) { // if user wants help
						try { // call help doc
							itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
							itsHelpDialog.showHelp();
						} catch (Exception ex) {
						}
					}
					if (anOption == 0) {
						// if user wants to edit the database location proceed to edit the location
						showDbLocFileChooser();
					}
				}
			}
			if (isValidated) { // otherwise data base map not parsed,so ask to associate with views
				Map dbMap = itsBlastDataModel.getDbMap();
				// if the genome is not associated
				if (!dbMap.containsKey(itsDataBaseCmbBox.getSelectedItem())
						|| ((Integer) dbMap.get(itsDataBaseCmbBox.getSelectedItem())).intValue() == -1) {
					int confirm = JOptionPane.showConfirmDialog(itsParentFrame,
							MSGBundle.getValue("DB_GENOME_ASSOCIATE"), MenuBundle
									.getValue("DB_GENOME_ASSOCIATE"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if (confirm == JOptionPane.YES_OPTION) {
						showGenomeDlg(); // associate the view
					}
					return false;
				}
			}
		}
		return isValidated;
	}

	/**
	 * Each source is tested separately, so one event runs each branch whose test it matches. The
	 * help branch matches on action command text rather than on the source.
	 */
	protected void actions(ActionEvent e) {
		if (e.getSource().equals(itsGenomeBtn)) {
			showGenomeDlg();
		}
		if (e.getSource().equals(itsAdvanceBtn)) { // for advance parameter
			showAdvanceDlg();
		}
		if (e.getSource().equals(itsDefaultBtn)) {
			setDefaultValues();
		}
		if (e.getSource().equals(itsCancelBtn)) {
			// set data to null so that it should not write the values to disk when cancel is
			// chosen
			itsBlastDataModel = null;
			itsBlastSelectionModel = null;
			itsCompositeBlastSelectionModel = null;
			closeDialog();
		}
		// for local blast support
		if (e.getSource().equals(itsHostBtn)) {
			showServerAddressDlg();
		}
		// for editing the location
		if (e.getSource().equals(itsDbLocBtn)) {
			showDbLocFileChooser();
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try { // call help doc
				itsHelpDialog = new HelpDialog(itsTopFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (e.getSource().equals(itsOkBtn)) { // ok button
			// Runs first and may open its own dialogs; its result gates the search only after the
			// strand checks below.
			boolean isParsed = checkforLocalDb();
			/////////////////  check for sequence not exist error for oligo design
			if (itsTopFrame.getApp().getAppMode() == 8) {
				ArrayList itsArrList = new ArrayList();
				int aCount = 0;
				if (itsSenseStrandRBtn.isSelected()) {
					if (itsBlastFor != 100) {
						Iterator aSenseList = itsSenseResultsAvailableList.iterator();
						while (aSenseList.hasNext()) { //this is run to check if Any UMUT sequence for sense strand blast
							isSenseStrandAvailable = ((Boolean) aSenseList.next())
									.booleanValue();
							SelectedSeqInfo aSelecSeqInfo = (SelectedSeqInfo) itsSelectedSequenceInfoList
									.get(aCount);
							if (!isSenseStrandAvailable) {
								itsArrList.add(aSelecSeqInfo.getAccNo());
							}
							aCount++;
						}
					}
					if (itsArrList.size() > 0 && itsBlastFor != 100) {
						JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("BLAST_RESULT_NOT_AVAILABLE_SENSE")
								+ getFormatedString(itsArrList),
								AbstractOligoApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						return;
					}
					setBlastStrandType(2);
				} else if (itsAntiSenseStrandRBtn.isSelected()) {
					if (itsBlastFor != 100) {
						Iterator aAntiSenseList = itsAntiSenseResultsAvailableList.iterator();
						while (aAntiSenseList.hasNext()) {
							isAntiStrandAvailable = ((Boolean) aAntiSenseList.next())
									.booleanValue(); //this is run to check if Any UMUT sequence for anti sense strand blast
							SelectedSeqInfo aSelectedSeq = (SelectedSeqInfo) itsSelectedSequenceInfoList
															.get(aCount);
							if (!isAntiStrandAvailable) {
								itsArrList.add(aSelectedSeq.getAccNo());
							}
							aCount++;
						}
					}
					if (itsArrList.size() > 0 && itsBlastFor != 100) {
						JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("BLAST_RESULT_NOT_AVAILABLE_ANTISENSE")
								+ getFormatedString(itsArrList),
								AbstractOligoApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						return;
					}
					setBlastStrandType(3);
				} else {
					setBlastStrandType(4);
				}
			} ///////////////// check ends
			if (isParsed) { // if database exists then with genomes
				setAdvanceParameter(); //set Advance parameter
				String geneticCodeStr = "";
				if (itsBlastDataModel.getProgram().equals("Local Database BLAST")
						|| itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
					geneticCodeStr = itsBlastDataModel.buildGroupQueryUrl(itsBlastSelectionModel
							.getSupportedGenomeGrpName(), itsDataBaseCmbBox.getSelectedItem()
							.toString());
				} else if (itsBlastDataModel.getProgram().equals("Microbial Genome BLAST")) {
					// extract genome id
					String genomeIdStr = getGenomeTxt().trim();
					// Keeps only the id inside a trailing "(taxid:...)": "Foo (taxid:123)" starts
					// 7 characters past "(taxid:" and drops the final ")", giving "123". Text
					// without the marker is used as typed.
					if (genomeIdStr.indexOf("(taxid:") != -1) { // for real name
						genomeIdStr = genomeIdStr.substring(genomeIdStr.indexOf("(taxid:")
								+ 7, genomeIdStr
								.length() - 1);
					}
					String dbName = (String) itsDataBaseCmbBox.getSelectedItem();
					itsBlastDataModel.loadDbNames(itsBlastSelectionModel
							.getSupportedGenomeGrpName(), itsBlastSelectionModel
							.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
					geneticCodeStr = itsBlastDataModel.buildQueryUrlWithArgs(
							itsBlastSelectionModel.getSupportedGenomeGrpName(),
							itsBlastSelectionModel.getGenomeGrpIndex(),
							itsBlastSelectionModel.getGenomeIndex(), itsDataBaseCmbBox
									.getSelectedIndex(), genomeIdStr, dbName);
				} else {
					geneticCodeStr = itsBlastDataModel.buildQueryUrl(itsBlastSelectionModel
							.getSupportedGenomeGrpName(), itsBlastSelectionModel
							.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex(),
							itsDataBaseCmbBox.getSelectedIndex());
				}
				// this is added to show warning dialog for the queries for which blast may take
				// more time
				String selectedDbName = itsDataBaseCmbBox.getSelectedItem().toString();
				String filePath = itsBlastSelectionModel.getDesktopBlastDbLoc()
						+ System.getProperty("file.separator") + selectedDbName;
				File fileObj = new File(filePath);
				long length = fileObj.length();
				// Word size and description count are parsed as integers here, so a non-numeric
				// value throws NumberFormatException, which this method does not catch. A
				// non-numeric expect value counts as zero.
				int wordSize = Integer.valueOf(itsBlastSelectionModel.getAdvParam().getWordSize())
						.intValue();
				double evalue = SequenceUtil.parseDoubleOrZero(itsBlastSelectionModel.getAdvParam().getExpect());
				boolean isLessComplexityFilter = itsBlastSelectionModel.getAdvParam()
						.getAdv_Filter();
				int descriptions = Integer.valueOf(itsBlastSelectionModel.getAdvParam().getDescription())
						.intValue();
				// A database over 500,000,000 bytes triggers the confirmation if any setting
				// widens the search: word size under 20, expect over 0.1, low-complexity filter
				// off, or more than 10 descriptions. For example, word size 11 on a 600 MB file
				// asks before running.
				if (length > 500000000L
						&& (wordSize < 20 || evalue > 0.1 || !isLessComplexityFilter || descriptions > 10)) {
					BlastWarningPanel blastWarningPanel = new BlastWarningPanel(itsTopFrame);
					int option = JOptionPane.showConfirmDialog(itsTopFrame, blastWarningPanel,
							AbstractOligoApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if (option != JOptionPane.YES_OPTION) {
						return;
					}
				}
				///////////////////////////////////////////////////////////////////////////////
				// persist parameters
				itsBlastSelectionModel.setDatabaseIndex(itsDataBaseCmbBox.getSelectedIndex());
				itsBlastSelectionModel.setServerTxt(itsServerTxtField.getText());
				itsBlastSelectionModel.getGenomeDatabaseMap().put(itsGenomeTxtFld.getText(),
						new Integer(itsDataBaseCmbBox.getSelectedIndex())); // side by side add data
																	// base map, for duplitcation
																	// using map and call in next
																	// time.
				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
				// Advanced parameters are also stored per genome, keyed by the trimmed genome
				// name.
				itsBlastSelectionModel.getGenomeAdvParamMap().put(itsGenomeTxtFld.getText().trim(),
						itsBlastSelectionModel.getAdvParam());
				itsCompositeBlastSelectionModel.updateAllBlastParam(itsBlastSelectionModel,
						itsLastSelGenomeGrp);
				itsBlastParameter = new XMLBlastParameter(itsBlastDataModel, itsBlastSelectionModel);
				if (isShowLauchResult) {
					itsBlastParameter.setResultLaunch(itsLaunchResultChkBox.isSelected());
				} else {
					itsBlastParameter.setResultLaunch(false);
				}
				// These four groups get non-HTML output; every other group gets HTML.
				if (itsBlastDataModel.getProgram().equals("Human Genome BLAST")
						|| itsBlastDataModel.getProgram().equals("Eukaryotic Genome BLAST")
						|| itsBlastDataModel.getProgram().equals("nr BLAST")
						|| itsBlastDataModel.getProgram().equals("Microbial Genome BLAST")) { // this is specific false,NR_BLAST,microbial
					itsBlastParameter.setIsFormatTypeHTML(false);
				} else {
					itsBlastParameter.setIsFormatTypeHTML(true);
				}
				if (itsBlastDataModel.getProgram() != "Desktop BLAST") {
					((XMLBlastParameter) itsBlastParameter).setRIDParam(geneticCodeStr); // genetic
																					// code for RID
																					// spec
				}
				// Without app mode 8 this is -1 unless a strand type was set earlier.
				itsBlastParameter.setBlastStrandType(itsBlastStrandType);
				itsBlastSelectionModel.setBlastStrandType(itsBlastStrandType);
				writeBlastParam();
				itsOption = JOptionPane.YES_OPTION;
				// The composite model is released after it has been written; the dialog is not
				// meant to be reused after a search.
				itsCompositeBlastSelectionModel = null;
				dispose();// closes the dialog
			}
		}
	}

	// returns the blast parameter
	public BlastParameter getBlastParameter() {
		return itsBlastParameter;
	}

	// Show genome selection dialog for current genome group
	public void showGenomeDlg() {
		if (itsBlastDataModel.getProgram().equals("Local Database BLAST")
				|| itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
			LocalGenomeDlg aDbGenomeDlg = new LocalGenomeDlg(itsParentFrame, itsLocalDBArray,
					(HashMap) itsBlastDataModel.getDbMap(), itsDataBaseCmbBox.getSelectedIndex(),
					itsLocalGenomeHelpFile);
			int aReturnCode = aDbGenomeDlg.showDlg();

			if (aReturnCode == JOptionPane.OK_OPTION) {
				HashMap aDBGenomeMap = aDbGenomeDlg.getDBGenomeMap(); // data base and genomes map
				itsBlastDataModel.setDbMap(aDBGenomeMap);
				itsBlastSelectionModel.setGenomeDatabaseMap(aDBGenomeMap);
				// get the name of the lastly selected data base
				try {
					String aLastSelDbName = aDbGenomeDlg.getLastSelectedDatabase();
					itsDataBaseCmbBox.setSelectedItem(aLastSelDbName);
					// sets the last genome name to the text field
					Integer findex = (Integer) itsBlastDataModel.getDbMap().get(aLastSelDbName);
					// The map value is an index into BlastSearchConfig.genomeNames; a database
					// with no entry yields null, and the resulting exception leads to the blank
					// text below.
					itsGenomeTxtFld.setText(BlastSearchConfig.genomeNames[findex.intValue()]);
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				} catch (Exception ex) {
					itsGenomeTxtFld.setText("");
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				}
				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
				///////Advance parameter setting for save dialog of local blast
				if(itsBlastSelectionModel.getAdvParam()==null){
					AdvanceParameter aadvParam=itsBlastDataModel.parseGroupAdvanceParameter(itsBlastSelectionModel.getSupportedGenomeGrpName());
					itsBlastSelectionModel.getGenomeAdvParamMap().put(itsBlastSelectionModel.getGenomeName(),aadvParam);
				}
			}
		} else if (itsBlastDataModel.getProgram().equals("Microbial Genome BLAST")) { // for microbial blast
			// Microbial genomes are fetched online, so without a working connection no dialog
			// opens.
			if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
				return; // if invalid connection
			}
			FetchMicrobialGenomeDlg aDlg = new FetchMicrobialGenomeDlg(this, itsParentFrame,
					itsBlastParameter, itsBlastSelectionModel, itsBlastDataModel,
					itsCompositeBlastSelectionModel.getLastSelectedMicrobialDatabase(),
					itsHelpFileName);// last selected database from
										// composite model
			int aReturnCode = aDlg.showDlg();
			if (aReturnCode == JOptionPane.OK_OPTION) {
				// obtain the stored data base, store it into composite
				itsCompositeBlastSelectionModel.setLastSelectedMicrobialDatabase(aDlg
						.getSelectedDatabase());
			}
		} else {
			new CustomGenomeDlg(this,itsTopFrame).setVisible(true);
		}
	}
	// returns the blast type
	public int getBlastFor() {
		return itsBlastDataModel.blastType; // returns blast type
	}

	public static void main(String[] args) {
	}

	public void setBlastSelectionModel(BlastSelectionModel pModel) {
		itsBlastSelectionModel = pModel;
	}

	public BlastSelectionModel getBlastSelectionModel() {
		return itsBlastSelectionModel;
	}

	/**
	 * The file name follows blastType, and any other type uses persistance.dat; readBlastParam
	 * uses the same mapping, so each blast type reads back what it wrote. The file sits in the
	 * data files folder under the working directory.
	 */
	protected void writeBlastParam() {
		String fname = "persistance.dat";
		switch (itsBlastDataModel.blastType) {
			case 100:
				fname = "persistance.dat";
				break;
			case 101:
				fname = "Amp_param.dat";
				break;
			case 102:
				fname = "PPair_Param.dat";
				break;
			case 103:
				fname = "Probe_Param.dat";
				break;
		}
		try { // creates an Obect Output Stream
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + fname));
			out.writeObject(itsCompositeBlastSelectionModel);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any failure, such as a missing file or a stored class that no longer matches, is swallowed
	 * and leaves the composite model null, which triggers the defaults below.
	 */
	protected void readBlastParam() {
		String fname = "persistance.dat";
		switch (itsBlastDataModel.blastType) {
			case 100:
				fname = "persistance.dat";
				break;
			case 101:
				fname = "Amp_param.dat";
				break;
			case 102:
				fname = "PPair_Param.dat";
				break;
			case 103:
				fname = "Probe_Param.dat";
				break;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(System
					.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + fname));
			itsCompositeBlastSelectionModel = (CompositeBlastSelectionModel) in.readObject();
			itsCompositeBlastSelectionModel.saveLastSelection();
			// updates the current dialog parameters using the last persisted group
			itsBlastSelectionModel = (BlastSelectionModel) itsCompositeBlastSelectionModel
					.getSupportedGenomeGrpMap().get(
							itsCompositeBlastSelectionModel.getLastSelectedGenomeGrp());
			in.close();
		} catch (Exception ex) {
		} // falls back to the defaults below
		if (itsCompositeBlastSelectionModel == null) {
			itsSearchTypeArr = itsBlastDataModel.getGroupNames(); // gets the group names
			// Default path: one selection model per group name, each given its leaf genome name
			// (empty for local and desktop), the group's default database index, and advanced
			// parameters carrying the current thresholds.
			itsCompositeBlastSelectionModel = new CompositeBlastSelectionModel(itsSearchTypeArr);
			Map aBlastSelectionMap = itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap();
			Set aMapKeySet = aBlastSelectionMap.keySet();
			BlastSelectionModel aBlastModel;
			String aSelectedGenomeGrpName;
			boolean isFirstTime = true;
			// iterate through all genome groups,
			// parses the parameters and set them
			Iterator genomeGrpte = aMapKeySet.iterator();
			while (genomeGrpte.hasNext()) {
				aSelectedGenomeGrpName = (String) genomeGrpte.next();
				// parsing the default parameters
				int aDefDatabaseIdx = itsBlastDataModel.getDefDbIndex(aSelectedGenomeGrpName, 0, 0); // genome
																							// group
																							// wise
				String aLeafName = "";
				AdvanceParameter aDefAdvParameterObj;
				aBlastModel = (BlastSelectionModel) aBlastSelectionMap.get(aSelectedGenomeGrpName);
				// parse the leaf names of each group for Genome Name,
				if (!(aSelectedGenomeGrpName.equals("Local Database BLAST"))
						&& !aSelectedGenomeGrpName.equals("Desktop BLAST")) {
					aLeafName = itsBlastDataModel.getLeafName(aBlastModel
							.getSupportedGenomeGrpName(), aBlastModel.getGenomeGrpIndex(),
							aBlastModel.getGenomeIndex());
				}
				aBlastModel.setGenomeName(aLeafName);
				aBlastModel.setDatabaseIndex(aDefDatabaseIdx);
				// parse the leaf names of each group for advance parameters
				// if advance parameter is not set yet.
				if (aBlastModel.getAdvParam() == null) {
					if (aSelectedGenomeGrpName.equals("Local Database BLAST")
							|| aSelectedGenomeGrpName.equals("Desktop BLAST")) {
						aDefAdvParameterObj = itsBlastDataModel.parseGroupAdvanceParameter(aBlastModel
								.getSupportedGenomeGrpName()); // for none registry
					} else {
						aDefAdvParameterObj = itsBlastDataModel.parseAdvanceParameter(
								aBlastModel.getSupportedGenomeGrpName(), aBlastModel
										.getGenomeGrpIndex(), aBlastModel.getGenomeIndex()); // for
																					// XML
																					// none
																					// local
					}
					//////////////////// threshold setting ////////////////
					aDefAdvParameterObj.setThrshldIdenVal(itsBlastThresholdFilterParam.getThrshldIdenVal());
					aDefAdvParameterObj.setHumanThrshldIdenVal(itsBlastThresholdFilterParam
							.getHumanThrshldIdenVal());
					aDefAdvParameterObj.setEukaryoThrshldIdenVal(itsBlastThresholdFilterParam
							.getEukaryoThrshldIdenVal());
					aDefAdvParameterObj.setMicroThrshldIdenVal(itsBlastThresholdFilterParam.getMicroThrshldIdenVal());
					/** default threshold values */
					aDefAdvParameterObj.setNrThrshldIdenVal(itsBlastThresholdFilterParam.getNrThrshldIdenVal());
					aDefAdvParameterObj.setLocalThrshldIdenVal(itsBlastThresholdFilterParam.getLocalThrshldIdenVal());
					aDefAdvParameterObj.setDesktopThrshldIdenVal(itsBlastThresholdFilterParam.getDesktopThrshldIdenVal());
					//////////////////////////////////////////////////
					aBlastModel.setAdvParam(aDefAdvParameterObj); // registers the parameter
				}
				// set to default
				itsBlastSelectionModel = aBlastModel;
				// initialize last selected genome group
				if (isFirstTime) {
					itsBlastSelectionModel = (BlastSelectionModel) aBlastSelectionMap
							.get(aSelectedGenomeGrpName);
					itsCompositeBlastSelectionModel
							.setLastSelectedGenomeGrp(aSelectedGenomeGrpName);
					isFirstTime = false;
				}
			}
			itsCompositeBlastSelectionModel.saveLastSelection(); // saves the last selection
		}
		// otherwise take from the disk
	}

	// sets the parameters from the last persisted model
	public void setPersistedValues() { // called from the costructor after initialization
		for (int i = 0; i < itsSearchTypeRBtn.length; i++) {
			if (itsSearchTypeRBtn[i].getText().equals(
					itsCompositeBlastSelectionModel.getLastSelectedGenomeGrp())) {
				itsSearchTypeRBtn[i].setSelected(true);
				itsBlastDataModel.setProgram(itsSearchTypeRBtn[i].getText()); // selected program
				int nChildren = itsBlastDataModel.getGroupChildCount(i);
				// Childless groups load databases from the saved server or folder and select the
				// saved database index when the combo has items; the break ends the search for the
				// matching button.
				if (nChildren == 0) { // no child genomes: local or desktop blast
					if (itsSearchTypeRBtn[i].getText().equals("Local Database BLAST")) {
						itsServerTxtField.setText(itsBlastSelectionModel.getServerTxt());
						getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt()); // parses the
																				// local db and
																				// with genomes
						itsBlastDataModel.setDbMap(itsBlastSelectionModel.getGenomeDatabaseMap());
					} else if (itsSearchTypeRBtn[i].getText().equals("Desktop BLAST")) {
						itsDbLocationTxtField.setText(itsBlastSelectionModel
								.getDesktopBlastDbLoc());
						getDbFrmDesktopBlastDbLoc(itsBlastSelectionModel.getDesktopBlastDbLoc()); // parses the
																						// local db
																						// and with
																						// genomes
						itsBlastDataModel.setDbMap(itsBlastSelectionModel.getGenomeDatabaseMap());
					}
					itsBlastDataModel.setDbMap(itsBlastSelectionModel.getGenomeDatabaseMap());
					getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt()); // parses the local
																			// db and with genomes
					itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
					if (itsDataBaseCmbBox.getItemCount() > 0) {
						itsDataBaseCmbBox.setSelectedIndex(itsBlastSelectionModel
								.getDatabaseIndex());
						itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem()
								.toString());
					}
					break; // for local server
				}
				itsGenomeTxtFld.setText(itsBlastDataModel.getLeafName(itsBlastSelectionModel
						.getSupportedGenomeGrpName(), itsBlastSelectionModel
						.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex()));
				reinitialseDbCombo();
				// The microbial group shows the stored genome name instead of the leaf name, and
				// its combo is locked.
				if (itsSearchTypeRBtn[i].getText()
						.equals("Microbial Genome BLAST")) {
					itsDataBaseCmbBox.setEnabled(false);
					itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
				} else {
					itsDataBaseCmbBox.setEnabled(true);
				}
				itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				itsServerTxtField.setText("");
			}
		}
		// Without a forced strand type the saved one is used: 3 antisense, 2 sense, anything else
		// both.
		if(itsStrandTypeRedirect==-1){
			if (itsBlastSelectionModel.getBlastStrandType() == 3) { //for sense and anti sense
				itsAntiSenseStrandRBtn.setSelected(true);
			} else if (itsBlastSelectionModel.getBlastStrandType() == 2) { //for sense and anti sense
				itsSenseStrandRBtn.setSelected(true);
			}else{
				itsBothStrandRBtn.setSelected(true);
			}
		}else if(itsStrandTypeRedirect==3){
			itsAntiSenseStrandRBtn.setSelected(true);
		}else if(itsStrandTypeRedirect==2){
			itsSenseStrandRBtn.setSelected(true);
		}else{
			itsBothStrandRBtn.setSelected(true);
		}
		
	
		itsProgramField.setText(itsBlastSelectionModel.getProgram());
		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setBackground(getBackground());
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());
		switch (itsBlastDataModel.blastType) {
			case 101: {
				itsAmpliconBlastRBtn.setSelected(true);
				itsPPairBlastRBtn.setEnabled(false);
				itsProbeBlastRBtn.setEnabled(false);
				itsBlastDataModel.setBlastType(101);
			}
				break;
			case 102: {
				itsPPairBlastRBtn.setSelected(true);
				itsProbeBlastRBtn.setEnabled(false); // overlaps condition
				itsAmpliconBlastRBtn.setEnabled(false);
				itsBlastDataModel.setBlastType(102);
			}
				break;
			// The probe type is narrowed by app mode: 0 gives 104, 1 gives 105, 4 gives 106, 8
			// gives 107 and 10 gives 109; any other mode keeps 103.
			case 103: {
				// blast type depends on the application mode
				if (itsTopFrame.getApp().getAppMode() == 0) {
					itsBlastDataModel.setBlastType(104);
				}
				if (itsTopFrame.getApp().getAppMode() == 1) {
					itsBlastDataModel.setBlastType(105);
				}
				if (itsTopFrame.getApp().getAppMode() == 4) {
					itsBlastDataModel.setBlastType(106);
				}
				///// for strand selection  setting blast type
				if (itsTopFrame.getApp().getAppMode() == 8) {
					itsBlastDataModel.setBlastType(107);
				}
				if (itsTopFrame.getApp().getAppMode() == 10) {
					itsBlastDataModel.setBlastType(109);
				}
				itsProbeBlastRBtn.setSelected(true);
				itsPPairBlastRBtn.setEnabled(false); // overlaps condition
				itsAmpliconBlastRBtn.setEnabled(false);
			}
		}
	}

	// //////////////////////setter getter for data model
	public void setBlastDataModel(BlastSearchConfig pModel) {
		itsBlastDataModel = pModel;
	}

	public BlastSearchConfig getBlastDataModel() {
		return itsBlastDataModel;
	}

	public boolean getPreviousPersist() {
		return isPreviousPersists;
	}

	/**
	 * Does nothing for a null or empty address. After a successful parse it shows the genome
	 * mapped to the selected database (blank when unmapped) and records the address as the last
	 * good server.
	 */
	public void getDbFrmLocalServer(String pServerAddress) {
		if (pServerAddress != null && pServerAddress.length() > 0
				&& parseLocalDB(pServerAddress)) {
			try {
				Object obj = itsDataBaseCmbBox.getSelectedItem();
				String dbName = "";
				if (obj != null) {
					dbName = obj.toString();
				}
				Integer findex = (Integer) itsBlastDataModel.getDbMap().get(dbName);
				itsGenomeTxtFld.setText(BlastSearchConfig.genomeNames[findex.intValue()]);
				itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
			} catch (Exception ex) {
				itsGenomeTxtFld.setText("");
				itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
			}
			itsPreviousServer = pServerAddress;
			itsServerTxtField.setText(pServerAddress);
		}
	}

	/**
	 * On OK, an address that parses is shown and saved into the selection model with the resolved
	 * genome name. When parsing fails, parseLocalDB's error path reopens this dialog, so the user
	 * is asked again until the address parses or the dialog is cancelled.
	 */
	private void showServerAddressDlg() {
		String aDialogTitle = MenuBundle.getValue("HOST_TITLE");
		EditServerDlg dialog = new EditServerDlg(itsParentFrame, MenuBundle
				.getValue("SERVER_NAME_LBL"), aDialogTitle, itsServerTxtField.getText(),
				itsLocalBlastHelpFile);
		int retValue = dialog.showDlg();
		if (retValue == JOptionPane.OK_OPTION) {
			String serverAddress = dialog.getServerAddress();
			if (serverAddress != null && serverAddress.length() > 0
					&& parseLocalDB(serverAddress)) {
				try { // sets the genome name of the selected database
					Object obj = itsDataBaseCmbBox.getSelectedItem();
					String dbName = "";
					if (obj != null) {
						dbName = obj.toString();
					}
					Integer findex = (Integer) itsBlastDataModel.getDbMap().get(dbName);
					itsGenomeTxtFld.setText(BlastSearchConfig.genomeNames[findex.intValue()]);
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				} catch (Exception ex) {
					itsGenomeTxtFld.setText("");
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				}
				itsPreviousServer = serverAddress;
				itsServerTxtField.setText(serverAddress);
				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
				itsBlastSelectionModel.setServerTxt(serverAddress);
			}
		}
	}

	// checks whether the given server contains blast data and parses its blast.rc
	private boolean parseLocalDB(String pServerAddress) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isParsed = false;
		System.getProperty("file.separator");
		String rcUrl = "http://" + pServerAddress + "//blast//" + "blast.rc";
		Object itsLocalArray[] = null;
		if (itsDataBaseCmbBox.getItemCount() > 0) {
			itsLocalArray = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {
				itsLocalArray[i] = itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems();
		}
		try {
			// for blank server name
			if (pServerAddress.trim().length() <= 0) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				showLocalBlastErrMsg(itsLocalArray, true);
				return false;
			}
			// for wrong server name
			if (!BlastServerChecker.isBlastServer(InternetSettingMng.getISettingMgr(),
					pServerAddress)) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				showLocalBlastErrMsg(itsLocalArray, false);
				return false;
			}
			// for correct server name
			parseDataBases(rcUrl);
			itsGenomeBtn.setEnabled(true);
			itsGenomeTxtFld.setEnabled(true);
			// for correct server name end
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			isParsed = true;
		} catch (Exception ex) {
			showLocalBlastErrMsg(itsLocalArray, true);
		}
		return isParsed;
	}

	private void showLocalBlastErrMsg(Object itsLocalArray[], boolean pIsToShowWarning) {
		// During construction the dialog is not yet visible, so a failure there only resets the
		// cursor: no message, no restored items and no reopened server dialog.
		if (!isVisible()) { // does not called from the dialog itself.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		if (pIsToShowWarning) {
			// correct error message
			String aErrMsg = MSGBundle.getValue("VALID_HOSTADD");
			String options[] = { MenuBundle.getValue("DIALOG_BUTTON_OK"),
					MenuBundle.getValue("DIALOG_BUTTON_HELP") };
			int anOption = JOptionPane.showOptionDialog(itsParentFrame, aErrMsg, MSGBundle
					.getValue("INVALID_HOST_TITLE"), JOptionPane.YES_NO_OPTION,
					(JOptionPane.ERROR_MESSAGE), null, options, options[0]);
			// if user wants help
			if (anOption == 1) { // call help doc
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception ex) {
				}
			}
		}
		itsServerTxtField.setText(itsPreviousServer);
		// restore the previous database of local server
		if (itsLocalArray != null) {
			for (int i = 0; i < itsLocalArray.length; i++) {
				itsDataBaseCmbBox.addItem(itsLocalArray[i]);
			}
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// call again (recursion)
		showServerAddressDlg();
	}

	/**
	 * Lists the databases that blast.rc offers for the program in the program field. With none
	 * found the combo stays as parseLocalDB left it, cleared, and is disabled.
	 */
	private void parseDataBases(String pRCUrl) {
		BlastDbLister itsBlastDbLister = new BlastDbLister(pRCUrl);
		itsLocalDBArray = itsBlastDbLister.listDatabases(itsProgramField.getText());
		if (itsLocalDBArray.length > 0) {
			itsBlastDataModel.setDbNames(itsLocalDBArray);
			setDbComboBox(itsLocalDBArray);
			itsDataBaseCmbBox.setEnabled(true);
		} else {
			itsDataBaseCmbBox.setEnabled(false);
		}
	}

	// depending on BlastFor(sequence/oligo) this mathod sets the BlastSearch Dialog title
	public void setDialogTitle(int pBlastFor) {
		// Called from each constructor before the data model exists, so it reads only pBlastFor
		// and the app mode.
		if (pBlastFor == 100) { //if doing blast for sequence
			if (itsTopFrame.getApp().getAppMode() == 8) {
				setTitle(MenuBundle.getValue("DIALOG_BLAST_TITLE_CONVERTED_STRAND")); //for converted dsDNA to ssDNA
			} else {
				setTitle(MenuBundle.getValue("DIALOG_BLAST_TITLE_SEQUENCE"));
			}
		} else { //if doing blast for oligos
			setTitle(MenuBundle.getValue("DIALOG_BLAST_TITLE_OTHERS"));
		}
	}

	private void setMnemonics() {
		itsProbeBlastRBtn.setMnemonic(KeyEvent.VK_O);
		itsAmpliconBlastRBtn.setMnemonic(KeyEvent.VK_I);
		itsPPairBlastRBtn.setMnemonic(KeyEvent.VK_P);
		itsGenomeBtn.setMnemonic(KeyEvent.VK_G);
		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
		itsHostBtn.setMnemonic(KeyEvent.VK_E);
		itsDbLocBtn.setMnemonic(KeyEvent.VK_W);
		for (int i = 0; i < itsSearchTypeArr.length; i++) {
			if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_U);
			} else if (itsSearchTypeRBtn[i].getText()
					.equals(MenuBundle.getValue("MICROBIAL_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_M);
			} else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("EUKARYOTE_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_K);
			} else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("LOCAL_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_L);
			} else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("NR_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_N);
			} else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("DESKTOP_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_T);
			}
		}
		//////////////////////  for strand selection
		itsSenseStrandRBtn.setMnemonic(KeyEvent.VK_S);
		itsAntiSenseStrandRBtn.setMnemonic(KeyEvent.VK_A);
		itsBothStrandRBtn.setMnemonic(KeyEvent.VK_B);
	}

	/**
	 * Row with the database folder label, its read-only field and the browse button; placed under
	 * the server row by createSearchTypePanel.
	 */
	public JPanel createDesktopBlastPanel() {
		JPanel dbLocationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dbLocationPanel.add(itsDbLocationLbl);
		dbLocationPanel.add(Box.createHorizontalStrut(22));
		dbLocationPanel.add(itsDbLocationTxtField);
		dbLocationPanel.add(Box.createHorizontalStrut(22));
		dbLocationPanel.add(itsDbLocBtn);
		return dbLocationPanel;
	}

	// for desktop blast
	public void getDbFrmDesktopBlastDbLoc(String pDesktopBlastDbLoc) {
		if (pDesktopBlastDbLoc != null && pDesktopBlastDbLoc.length() > 0) {
			pDesktopBlastDbLoc = pDesktopBlastDbLoc.trim();
			if (setDBComboBoxFromRootDir(pDesktopBlastDbLoc)) {
				try {
					Object obj = itsDataBaseCmbBox.getSelectedItem();
					String dbName = "";
					if (obj != null) {
						dbName = obj.toString();
					}
					Integer findex = (Integer) itsBlastDataModel.getDbMap().get(dbName);
					itsGenomeTxtFld.setText(BlastSearchConfig.genomeNames[findex.intValue()]);
				} catch (Exception ex) {
					ex.printStackTrace();
					itsGenomeTxtFld.setText("");
				}
				itsDbLocationTxtField.setText(pDesktopBlastDbLoc);
			}
		}
	}

	/**
	 * The chooser opens at the saved database folder, or the working directory when none is saved.
	 * On OS 1 it is limited to directories and the selected file is used; elsewhere the chooser's
	 * current directory is taken.
	 */
	private void showDbLocFileChooser() {
		String aPresentPath = System.getProperty("user.dir");
		String ds = System.getProperty("file.separator");
		String aDefaultDiretory = System.getProperty("user.dir") + ds + PRG_INSTALL_DIR;
		String aRootDir = itsBlastSelectionModel.getDesktopBlastDbLoc();
		// creates a new FileChooser
		if (aRootDir != null) {
			aPresentPath = aRootDir;
		}
		PFileChooser fileChooser = itsTopFrame.createFileChooser(1006, aPresentPath
				.trim());

        File aPresentDir = new File(aPresentPath.trim());

		if (AbstractOligoApplication.itsOS == 1) {
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setDialogTitle("Select Database Location ");
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
		}

		int returnVal = fileChooser.showOpenDialog(itsTopFrame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR)); //sets the wait cursor
			File file;
			if (AbstractOligoApplication.itsOS == 1) {
				file = fileChooser.getSelectedFile();
			} else {
				file = fileChooser.getCurrentDirectory();
			}
			itsDbRootLoc = file.toString(); //gets the file name
			// The program's own install folder (working directory plus DesktopBlast) is refused,
			// compared case-insensitively.
			if (file.toString().equalsIgnoreCase(aDefaultDiretory)) {
				String aErrMsg = MSGBundle.getValue("DEFAULT_TMP_IN_USE");
				String options[] = { MenuBundle.getValue("DIALOG_BUTTON_OK") };
				int anOption = JOptionPane.showOptionDialog(itsTopFrame, aErrMsg, MSGBundle
						.getValue("INVALID_TMP_LOC_TITLE"), JOptionPane.YES_NO_OPTION,
						(JOptionPane.ERROR_MESSAGE), null, options, options[0]);
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			if (!file.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String msgTxt1 = (file + "." + AbstractOligoApplication.APP_EXTN)
						+ MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, msgTxt1,
						AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// if dir exist
			if (itsDbRootLoc != null && itsDbRootLoc.length() > 0) {
				// sets the databases
				if (setDBComboBoxFromRootDir(itsDbRootLoc)) {
					itsDbLocationTxtField.setText(itsDbRootLoc);
					itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
					itsBlastSelectionModel.setDesktopBlastDbLoc(itsDbRootLoc);
				} else { // if wrong directory
					itsDbLocationTxtField.setText("");
					itsGenomeTxtFld.setText("");
					itsBlastSelectionModel.setDesktopBlastDbLoc("");
					itsBlastDataModel.setDbMap(new HashMap());
				}
				itsDbLocationTxtField.setText(itsDbRootLoc);
			}
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); //sets the default cursor
		}
	}

	/**
	 * Returns true only when the folder yields at least one database; the combo is cleared first
	 * and its old items come back only through the error path. A null folder counts as empty, not
	 * as an error.
	 */
	private boolean setDBComboBoxFromRootDir(String pDbRootDir) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isSet = false;
		System.getProperty("file.separator");
		Object itsLocalArray[] = null;
		if (itsDataBaseCmbBox.getItemCount() > 0) {
			itsLocalArray = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {
				itsLocalArray[i] = itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems();
		}
		try {
			// taking all files from the rootdata base
			if (pDbRootDir != null) {
				// File.list returns null for a path that is not a readable directory, so
				// fetchFiles throws and the catch restores the old items.
				itsLocalDBArray = fetchFiles(new File(pDbRootDir));
			} else {
				itsLocalDBArray = new String[0];
			}
			if (itsLocalDBArray.length > 0) {
				itsBlastDataModel.setDbNames(itsLocalDBArray);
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
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			isSet = true;
			if (itsDataBaseCmbBox.getItemCount() == 0) { //if no database file file
				isSet = false;
			}
		} catch (Exception ex) {
			showDesktopBlastErrMsg(itsLocalArray, true);
		}
		return isSet;
	}

	private void showDesktopBlastErrMsg(Object itsLocalArray[], boolean pIsToShowWarning) {
		if (!isVisible()) { // does not called from the dialog itself.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		if (pIsToShowWarning) {
			// correct error message
			String aErrMsg = MSGBundle.getValue("VALID_ROOTDB_ADD");
			String options[] = { MenuBundle.getValue("DIALOG_BUTTON_OK"),
					MenuBundle.getValue("DIALOG_BUTTON_HELP") };
			int anOption = JOptionPane.showOptionDialog(itsParentFrame, aErrMsg, MSGBundle
					.getValue("INVALID_ROOTDB_TITLE"), JOptionPane.YES_NO_OPTION,
					(JOptionPane.ERROR_MESSAGE), null, options, options[0]);
			// if user wants help
			if (anOption == 1) { // call help doc
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception ex) {
				}
			}
			if (anOption == 0) {
				// if user wants to edit the database location proceed to edit the location
				showDbLocFileChooser();
			}
		}
		if (itsLocalArray != null) {
			for (int i = 0; i < itsLocalArray.length; i++) {
				itsDataBaseCmbBox.addItem(itsLocalArray[i]);
			}
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Keeps regular files that are not empty and that isAcceptFile accepts, then copies them into
	 * an array of exactly that size. For a.fa, b.txt, notes and a zero-byte c.fa, the result is
	 * a.fa and b.txt, in the order dir.list returns them.
	 */
	public String[] fetchFiles(File dir) {
		String[] results1 = dir.list();
		String[] results = new String[results1.length];
		int accept = 0;
		File pdir = null;
		for (int i = 0; i < results1.length; i++) {
			pdir = new File(dir, results1[i]);
			if (pdir.isFile() && pdir.length() > 0) {
				if (isAcceptFile(pdir)) {
					results[accept] = pdir.getName();
					accept += 1;
				}
			}
		}
		String[] result = new String[accept];
		for (int i = 0; i < accept; i++) {
			result[i] = results[i];
		}
		return result;
	}

	/**
	 * Takes the text after the last dot, which may be neither the first nor the last character,
	 * and accepts txt or fa in any case: "seq.FA" passes, while ".fa", "seq." and "seq" fail.
	 */
	public boolean isAcceptFile(File f) {
		String extension = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		if (i > 0 && i < s.length() - 1) {
			extension = s.substring(i + 1).toLowerCase();
		}
		if (extension != null) {
			if (extension.equals("txt") || extension.equals("fa")) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The strand array is rebuilt only when blasting sequences (blast-for 100); in other cases
	 * only the type is stored.
	 */
	public void setBlastStrandType(int pType) {
		itsBlastStrandType = pType;
		if (itsBlastFor == 100) { //will happen only for blast for sequence
			setBlastStrandArray(itsBlastStrandType); //for UMUT sequences in List 
		}
	}
	
	public int getBlastStrandType() {
		return itsBlastStrandType;
	}

	// builds the strand type array, with extra entries for UMUT sequences
	public void setBlastStrandArray(int blastStrandType) {
		int m = 1;
		List aStrandTypeList = new ArrayList();
		for (int i = 0; i < itsSelectedSequenceInfoList.size(); i++) {
			boolean isUMUT = ((Boolean) itsUMUTAvailableList.get(i)).booleanValue();
			if (blastStrandType == 2) {
				if (!isUMUT) {
					aStrandTypeList.add(new Integer(2));
				} else {
					aStrandTypeList.add(new Integer(2));
					aStrandTypeList.add(new Integer(22));
					aStrandTypeList.add(new Integer(222));
				}
			} else if (blastStrandType == 3) {
				if (!isUMUT) {
					aStrandTypeList.add(new Integer(3));
				} else {
					aStrandTypeList.add(new Integer(3));
					aStrandTypeList.add(new Integer(33));
					aStrandTypeList.add(new Integer(333));
				}
			} else {
				if (!isUMUT) {
					aStrandTypeList.add(new Integer(2));
					aStrandTypeList.add(new Integer(3));
				} else {
					aStrandTypeList.add(new Integer(2));
					aStrandTypeList.add(new Integer(22));
					aStrandTypeList.add(new Integer(222));
					aStrandTypeList.add(new Integer(3));
					aStrandTypeList.add(new Integer(33));
					aStrandTypeList.add(new Integer(333));
				}
			}
		}
		itsBlastStrandArray = new int[aStrandTypeList.size()];
		Iterator aStrandIter = aStrandTypeList.iterator();
		int itsBlastStrand = 0;
		while (aStrandIter.hasNext()) {
			itsBlastStrandArray[itsBlastStrand] = ((Integer) aStrandIter.next()).intValue();
			itsBlastStrand = itsBlastStrand + 1;
		}
	}

	public int[] getBlastStrandArray() {
		return itsBlastStrandArray;
	}

	/**
	 * Only valid after setBlastStrandArray has run; before that the array is null and this throws.
	 */
	public int getBlastStrandArrayLength() {
		return itsBlastStrandArray.length;
	}

	/**
	 * List.toString gives "[A, B]", and replacing the brackets with spaces yields " A, B ", which
	 * is placed after the single or multiple message, chosen by count, and closed with a period.
	 */
	private String getFormatedString(ArrayList itsArrList) {
		String itsErrMsg = null;
		String itsUnAvailSeq = itsArrList.toString();
		itsUnAvailSeq = itsUnAvailSeq.replace('[', ' ');
		itsUnAvailSeq = itsUnAvailSeq.replace(']', ' ');
		if (itsArrList.size() > 1) {
			itsErrMsg = MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE_SEQ_MULTIPLE")+ itsUnAvailSeq +".";
		} else {
			itsErrMsg = MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE_SEQ_SINGLE")+ itsUnAvailSeq +".";			
		}
		return itsErrMsg;
	}
    /**
     * Returns the program last set on the data model, which is the selected group's name.
     */
    public String getSearchType(){
    	return itsBlastDataModel.getProgram();

    }
    /**
     * Exposes the database combo itself, so callers can read or change the selection directly.
     */
    public JComboBox getDataBaseCmbBox(){
    	return itsDataBaseCmbBox;
    }
}
