/*
 * Runs a modal Swing dialog that gathers BLAST search settings (search type, genome, database,
 * program, strand and advanced parameters) and, on Search, turns them into an XMLBlastParameter
 * for the caller. Every constructor follows the same order: set the title, build a BlastDataModel,
 * call readBlastParam to load or create the CompositeBlastSelectionModel, build the widgets in
 * initializeComponents, then lay out and pack. That order matters because initializeComponents and
 * setPersistedValues read itsSearchTypeArr, itsCompositeBlastSelectionModel and
 * itsBlastSelectionModel, which readBlastParam fills. Item events all go through stateChanged and
 * button events through actions, so both methods share and rewrite the same widget and model
 * fields. Local Database BLAST reads its database list from a server's blast.rc file, and Desktop
 * BLAST lists .txt and .fa files in a chosen directory. The Search path serializes the whole
 * composite model to a data file picked by the blast-for code.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.parser.UrlTokenFetcher;
import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.blast.data.CompositeBlastSelectionModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.search.BlastServerChecker;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.blast.data.XMLBlastParameter;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.PFileChooser;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class BlastSearchDialog extends PAbstractDlg {

	/**
	 * One radio button per entry of itsSearchTypeArr, at the same index. The index is also passed
	 * to getNum_Genome, and the button text is the key into the composite model's genome group
	 * map.
	 */
	protected JRadioButton[] itsSearchTypeRBtn;
	protected JRadioButton[] itsGenomeGrRBtn;
	/**
	 * Holds the search type radios so that only one search type is selected at a time.
	 */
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
	protected JButton itsHostBtn;
	protected JButton itsLocalHelpBtn;
	protected JLabel itsServerLbl;
	JCheckBox itsLaunchResultChkBox;

	
	
	/**
	 * Last server address that loaded successfully. When a later server check fails, this value is
	 * written back into the server field.
	 */
	protected String itsPreviousServer = "";
	private String itsEditServerHelpPage = "";
	/**
	 * Decides whether the launch-result checkbox is added to the panel. When false, actions forces
	 * the parameter's result launch flag to false.
	 */
	private boolean isShowLauchResult;
	private BlastDataModel itsBlastDataModel = null;    
	/**
	 * Selection state for the currently chosen search type. It is an entry of the composite
	 * model's map, so edits here reach what writeBlastParam serializes.
	 */
	private BlastSelectionModel itsBlastSelectionModel = null; 
	/**
	 * Holds one BlastSelectionModel per search type plus the last selected group. It is the object
	 * read from and written to the data file.
	 */
	private CompositeBlastSelectionModel itsCompositeBlastSelectionModel=null;
	private BlastParameter itsBlastParameter;
	/**
	 * Text of the search type radio most recently selected in stateChanged. It is passed to
	 * updateAllBlastParam on Search.
	 */
	private String itsLastSelGenomeGrp;
	private boolean isPreviousPersists = false;
	/**
	 * Stays null when readBlastParam loads a saved model; in that case initializeComponents fills
	 * it from the data model.
	 */
	private String[] itsSearchTypeArr;
	TopFrame itsTopFrame;
	/**
	 * Database names from the last successful server or directory listing. They are handed to
	 * LocalGenomeDlg.
	 */
	protected String[] itsLocalDBArray = null;

	protected String itsLocalBlastHelpFile = "";
	protected String itsLocalGenomeHelpFile = "";
	private String itsAdvanceHelpPage = "";
	private String itsHelpFileName = "";

	protected JRadioButton itsAmpliconBlastRBtn;
	protected JRadioButton itsPPairBlastRBtn;
	protected JRadioButton itsProbeBlastRBtn;
	
	protected JTextField itsDbLocationTxtField;
	protected JLabel itsDbLocationLbl;
	protected JButton itsDbLocBtn;
	private String itsDbRootLoc = "";
	/**
	 * Set by readBlastParam when it built default advanced parameters in app mode 99. stateChanged
	 * then sets the expect value to "1" for the matching groups.
	 */
	private boolean isAdvParamNull = false;
	BlastThresholdFilterParam aBlastThresholdFilterParam;
	// for strand type
	protected JRadioButton itsSenseStrandRBtn;
	protected JRadioButton itsAntiSenseStrandRBtn;
	protected JRadioButton itsBothStrandRBtn;
	/**
	 * Set by actions to 2 for sense, 3 for antisense or 4 for both, and only in app mode 8.
	 * Otherwise it keeps -1, which is passed on to the parameter and the selection model.
	 */
	private int itsBlastStrandType = -1; // -1 when initializes
	/**
	 * Filled only by setBlastStrandArray, which runs only when itsBlastFor is 100.
	 */
	protected int itsBlastStrandArray[]; // for umut size higher then blast size
	protected int itsBlastStrandArrayLength = 0; // for umut size higher then blast size

	boolean isSenseStrandAvailable = false;
	boolean isAntiStrandAvailable = false;
	/**
	 * Assigned only by the two redirect constructors; the other constructors leave it at -1. The
	 * checks against 100 in actions and setBlastStrandType depend on this.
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
	 * readBlastParam must run before initializeComponents, because the widgets are built from the
	 * search types and the selection model it loads. itsBlastFor keeps -1 with this constructor.
	 */
	public BlastSearchDialog(TopFrame parentFrame, String helpFileName,String advHelpPage, String localBlastHelpFile, String genomeHelpFile, int blastFor) {
		super(parentFrame);
		
		itsTopFrame = parentFrame;
		itsLocalBlastHelpFile = localBlastHelpFile;
		itsLocalGenomeHelpFile = genomeHelpFile;
		itsAdvanceHelpPage =advHelpPage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		aBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;

		// Only blast-for code 100 shows the launch-result checkbox here. For every other code,
		// actions sets the result launch flag to false.
		if (blastFor != 100) {
			isShowLauchResult = false;
		}

		initializeComponents();

		setModal(true);

		setLayout();

		pack();

		// Closing from the window frame takes the same path as the Cancel button.
		this.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
		    {
		      closeDialog();
		    }

		});
		
	}

	/**
	 * Delegates to the inherited close and then asks the JVM for garbage collection.
	 */
	public void closeDialog()
	{
		
		super.closeDialog();        
		System.gc();
	}
		
	/**
	 * Drops the models and the built parameter, so getBlastParameter returns null afterwards. Most
	 * handlers dereference these fields, so call this only once the dialog is no longer in use.
	 */
	public void makeParamNull(){
		
		itsBlastDataModel = null;
		itsBlastSelectionModel = null;
		itsCompositeBlastSelectionModel =null;
		itsBlastParameter= null;
		aBlastThresholdFilterParam = null;
		
		System.gc();
	}
	
	/**
	 * Same sequence as the first constructor, except the caller chooses whether the launch-result
	 * checkbox appears.
	 */
	public BlastSearchDialog(TopFrame parentFrame, String helpFileName, String advHelpPage, String localBlastHelpFile, String genomeHelpFile, int blastFor, boolean isShowLauchResult) {

		super(parentFrame);

		itsTopFrame =parentFrame;
		itsLocalBlastHelpFile = localBlastHelpFile;
		itsLocalGenomeHelpFile = genomeHelpFile;
		itsAdvanceHelpPage = advHelpPage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		aBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		this.isShowLauchResult = isShowLauchResult;
		
		initializeComponents();

		setModal(true);

		setLayout();

		pack();

		this.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
		    {
		      closeDialog();
		    }

		});
	}

	// constructor wrt Redirect
	public BlastSearchDialog(TopFrame parentFrame, String helpFileName, String advHelpPage, String localBlastHelpFile,
			String genomeHelpFile, int blastFor, List senseAvailList, List antiAvailList,
			List umutAvailList, List selectedNodes) {
		// Takes per-sequence result-availability lists for each strand and a UMUT list, all
		// aligned by index with selectedNodes. actions uses them to refuse a strand that has no
		// results for some sequence.
		super(parentFrame);
		itsTopFrame = parentFrame;
		itsSelectedSequenceInfoList = selectedNodes;
		itsLocalBlastHelpFile = localBlastHelpFile;
		itsLocalGenomeHelpFile = genomeHelpFile;
		itsAdvanceHelpPage = advHelpPage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		itsSenseResultsAvailableList = senseAvailList;
		itsAntiSenseResultsAvailableList = antiAvailList;
		itsUMUTAvailableList = umutAvailList;
		itsBlastFor = blastFor;
		aBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
		this.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
		    {
		      closeDialog();
		    }
		});
	}

	// constructor wrt Redirect
	public BlastSearchDialog(TopFrame parentFrame, String helpFileName, String advHelpPage, String localBlastHelpFile,
			String genomeHelpFile, int blastFor, boolean senseStrand, boolean antiStrand,
			List umutAvailList, int strandTypeFlag, List selectedNodes) {
		// Takes one availability flag per strand instead of lists, plus a strand flag that
		// overrides the persisted strand choice in setPersistedValues.
		super(parentFrame);
		itsTopFrame = parentFrame;
		itsSelectedSequenceInfoList = selectedNodes;
		itsLocalBlastHelpFile = localBlastHelpFile;
		itsLocalGenomeHelpFile = genomeHelpFile;
		itsAdvanceHelpPage = advHelpPage;
		itsHelpFileName = helpFileName;
		setDialogTitle(blastFor);
		itsBlastDataModel = new BlastDataModel(blastFor);
		isSenseStrandAvailable = senseStrand;
		isAntiStrandAvailable = antiStrand;
		itsUMUTAvailableList = umutAvailList;
		itsBlastFor = blastFor;
		aBlastThresholdFilterParam = new BlastThresholdFilterParam();
		readBlastParam();
		isShowLauchResult = true;
		itsStrandTypeRedirect = strandTypeFlag;
		initializeComponents();
		setModal(true);
		setLayout();
		pack();
		this.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
		    {
		      closeDialog();
		    }
		});
	}

	/**
	 * Must run after initializeComponents, because each panel builder adds fields created there.
	 */
	protected void setLayout() {

		this.getContentPane().add(createTopPanel(), BorderLayout.NORTH);
		this.getContentPane().add(searchPanel(), BorderLayout.CENTER);
		this.getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Turning off default capability leaves the Search (OK) button as the only one here that can
	 * become the root pane's default button.
	 */
	private JPanel createButtonPanel() {

		itsCancelBtn.setDefaultCapable(false);
		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
		itsGenomeBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);

		JPanel all = new JPanel();
		all.setLayout(new BorderLayout());
		JPanel   buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));

		JPanel leftPanel = new JPanel();
		// The Default button sits alone on the left; Search, Cancel and Help are grouped on the
		// right with 5-pixel gaps.
		leftPanel.add(itsDefaultBtn);

		buttonPanel.add(itsOkBtn);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		buttonPanel.add(itsHelpBtn);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		all.add(leftPanel, BorderLayout.WEST);
		all.add(buttonPanel, BorderLayout.EAST);

		return all;
	}

	/**
	 * Runs during setLayout, after setPersistedValues, so it sees the blast-for code as
	 * setPersistedValues left it. For example, 103 in app mode 99 has already become 108, which
	 * still takes the 101–110 branch.
	 */
	protected JPanel  createTopPanel()
	{
		JPanel  topPanel = new JPanel(new BorderLayout());
		JPanel blstForPanel;


		switch(itsBlastDataModel.itsBlastFor)
		{

			case 101 :
			case 102 :
			case 103 :
			case 104 :
			case 105 :
			case 106 :
			case 107 :
			case 108 :
			case 109 :
			case 110:
				blstForPanel = createBlastForPanel();
				// MethyLight (mode 8) oligo BLAST: the strand choice stands above the blast-for panel
				int blastFor = itsBlastDataModel.itsBlastFor;
				// Only codes 101, 102 and 107 in mode 8 wrap the blast-for panel with the
				// two-button strand panel above it.
				if (itsTopFrame.getApp().getAppMode() == 8 && (blastFor == 101 || blastFor == 102 || blastFor == 107)) {
					JPanel strandForPanel = new JPanel(new BorderLayout());
					strandForPanel.add(createStrandOligoTypeSelectionPanel(), BorderLayout.NORTH);
					strandForPanel.add(blstForPanel, BorderLayout.SOUTH);
					blstForPanel = strandForPanel;
				}
				topPanel.add(blstForPanel, BorderLayout.NORTH);
				topPanel.add(createSearchTypePanel(),BorderLayout.SOUTH);
				break;
				// Codes outside 101–110 get no blast-for panel. In mode 8 they get the
				// three-button strand panel instead.
				default:
					if (itsTopFrame.getApp().getAppMode() == 8) { // for strand selection
						topPanel.add(createStrandSelectionPanel(), BorderLayout.NORTH);
					}
					topPanel.add(createSearchTypePanel(),BorderLayout.SOUTH);
					break;

		}



		return topPanel;

	}

	/**
	 * All three buttons share one ButtonGroup; which one is selected or disabled is decided in
	 * setPersistedValues.
	 */
	protected JPanel createBlastForPanel() {

		JPanel root = new JPanel(new FlowLayout(FlowLayout.LEFT));
		root.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("BLAST_FOR_TITLE")));

		JPanel ampPanel = new JPanel(new VerticalFlowLayout());
		ampPanel.add(itsAmpliconBlastRBtn);

		JPanel pprPanel = new JPanel(new VerticalFlowLayout());
		pprPanel.add(itsPPairBlastRBtn);

		JPanel probePanel = new JPanel(new VerticalFlowLayout());
		probePanel.add(itsProbeBlastRBtn);

		root.add(ampPanel);
		// The label of spaces only adds horizontal space between the radios.
		root.add(new JLabel("               "));
		root.add(pprPanel);
		
		// In app mode 5 the probe radio and its spacer are left out of the panel.
		if(itsTopFrame.getApp().getAppMode()!= 5)
		{
			root.add(new JLabel("               "));
			root.add(probePanel);
		}
			
		return root;
	}

	/** for strand selection type */
	protected JPanel createStrandSelectionPanel() {
		// With a nonzero row count, GridLayout ignores the column count, so the three strand
		// radios sit in one row of three.
		JPanel aPanel = new JPanel(new GridLayout(1, 2));
		aPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("CHOOSE_STRAND")));
		aPanel.add(itsSenseStrandRBtn);
		aPanel.add(itsAntiSenseStrandRBtn);
		aPanel.add(itsBothStrandRBtn);
		return aPanel;
	}

	/** for strand selection type */
	protected JPanel createStrandOligoTypeSelectionPanel() {
		// Only the sense and antisense radios are added here, so "both" cannot be chosen from this
		// panel. Selecting sense replaces the strand that setPersistedValues restored, because
		// this runs later, in setLayout.
		JPanel aPanel = new JPanel(new GridLayout(1, 1));
		aPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("CHOOSE_STRAND")));
		aPanel.add(itsSenseStrandRBtn);
		aPanel.add(itsAntiSenseStrandRBtn);
		itsSenseStrandRBtn.setSelected(true);
		return aPanel;
	}

	/**
	 * Labels and fields go into two GridLayout(0,1) columns so that the program row and the
	 * database row line up.
	 */
	protected JPanel searchPanel() {
		JPanel genomePanel= new JPanel(new FlowLayout(FlowLayout.LEFT));
		genomePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),MenuBundle.getValue("GENOME_BORDER_TITLE")));
		genomePanel.add(itsGenomeTxtFld);
		genomePanel.add(itsGenomeBtn);

		JLabel itsProgLbl = new JLabel(MenuBundle.getValue("PROGRAM_LBL"));

		JLabel itsDataBaseLbl = new JLabel(MenuBundle.getValue("DATABASE_LABEL"));
		itsDataBaseLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		itsDataBaseLbl.setLabelFor(itsDataBaseCmbBox);

		JPanel localPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsProgLbPanel = new JPanel(new GridLayout(0,1));
		itsProgTxPanel = new JPanel(new GridLayout(0,1));
		localPanel.add(itsProgLbPanel);
		localPanel.add(itsProgTxPanel);


		JPanel  progPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
		progPanel1.add(itsProgLbl);


		JPanel dbLabelPanel =  new JPanel(new FlowLayout(FlowLayout.LEFT,0,5));
		dbLabelPanel.add(itsDataBaseLbl);

		itsProgLbPanel.add(progPanel1);
		itsProgLbPanel.add(dbLabelPanel);

		JPanel progPanel2 = new JPanel();
		progPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		progPanel2.add(itsProgramField);

		JPanel dbPanel = new JPanel();
		dbPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dbPanel.add(itsDataBaseCmbBox);


		itsProgTxPanel.add(progPanel2);
		itsProgTxPanel.add(dbPanel);
		
		JPanel leftside = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The checkbox is still created and kept selected when hidden, but actions ignores it in
		// that case.
		if(isShowLauchResult)
			leftside.add(itsLaunchResultChkBox);
		
		JPanel rightside = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightside.add(itsAdvanceBtn);
		
		JPanel launchAdvance = new JPanel(new BorderLayout());
		launchAdvance.add(leftside,BorderLayout.WEST);
		launchAdvance.add(rightside, BorderLayout.EAST);

		JPanel dbOptPanel = new JPanel();
		dbOptPanel.setLayout(new BoxLayout(dbOptPanel,BoxLayout.Y_AXIS));
		dbOptPanel.add(genomePanel); 
		dbOptPanel.add(localPanel);
		dbOptPanel.add(launchAdvance);
		
		dbOptPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),MenuBundle.getValue("DATABASE_OPTION_BORDER_TITLE")));

		return dbOptPanel;
	}  

	/**
	 * super.initializeComponents runs first because the inherited itsOkBtn, itsCancelBtn and
	 * itsHelpBtn are used below. Listeners are attached before setPersistedValues, so restoring
	 * the saved search type fires stateChanged.
	 */
	protected  void initializeComponents() {

		super.initializeComponents();
		
		itsLaunchResultChkBox = new JCheckBox(MenuBundle.getValue("LAUNCH_RES_CHKBOX_VAL"));
		itsLaunchResultChkBox.setSelected(true);
		itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_R);
		

		// Null here means readBlastParam loaded a saved model and did not fill the array.
		if(itsSearchTypeArr ==null)	
			itsSearchTypeArr = itsBlastDataModel.getSearchTypes();

		itsSearchTypeRBtn = new JRadioButton[itsSearchTypeArr.length];

		// Each radio's text is a search type name. That text is later matched against map keys and
		// against literal group names such as "Local Database BLAST".
		for (int indx = 0; indx < itsSearchTypeArr.length; indx++) {
			itsSearchTypeRBtn[indx] = new JRadioButton(itsSearchTypeArr[indx]);
			itsSearchGp.add( itsSearchTypeRBtn[indx]);

		}
		
		itsAmpliconBlastRBtn = new JRadioButton(MenuBundle.getValue("AMPLICON_BLAST_LBL"));
		itsPPairBlastRBtn = new JRadioButton(MenuBundle.getValue("PPAIR_BLAST_LBL"));
		itsProbeBlastRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BLAST_LBL"));

		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(itsAmpliconBlastRBtn);
		btnGroup.add(itsPPairBlastRBtn);
		btnGroup.add(itsProbeBlastRBtn);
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
		
		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
		itsDbLocationLbl = new JLabel(MenuBundle.getValue("DB_LOCATION"));

		itsDbLocationLbl.setPreferredSize(itsServerLbl.getPreferredSize());

		itsDbLocationTxtField = new JTextField("", 13);
		itsDbLocBtn = new JButton(MenuBundle.getValue("BROWSE_DB_LOCATION_BTN"));
		itsDbLocationTxtField.setEditable(false);
		itsDbLocBtn.setDefaultCapable(false);

		itsGenomeTxtFld = new JTextField(18);
		itsGenomeBtn = new JButton(MenuBundle.getValue("GENOME_BTN"));
		// "blastn" is only the starting text. setPersistedValues replaces it with the selection
		// model's program, and parseDataBases passes it to fetchTokens.
		itsProgramField = new JTextField("blastn", 25);


		itsDataBaseCmbBox = new JComboBox();

		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));

		itsServerTxtField = new JTextField("", 13);

		// The server field is still empty here, so itsPreviousServer starts as an empty string.
		itsPreviousServer = itsServerTxtField.getText();

		String serverAddress = itsServerTxtField.getText();

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));    	

		itsLocalHelpBtn = new JButton("");

		itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));
		itsHostBtn.setDefaultCapable(false);

		// Disabled but drawn in black, so the program name reads as normal text that cannot be
		// edited.
		itsProgramField.setEditable(false);
		itsProgramField.setEnabled(false);
		itsProgramField.setDisabledTextColor(Color.black);
		itsProgramField.setBackground(this.getBackground());
		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setBackground(this.getBackground());
		

		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));


		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

		// The combo takes the program field's size so the two stacked rows keep equal widths.
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());

		itsServerLbl.setLabelFor (itsServerTxtField); 
		itsServerTxtField.setEditable (false); 
		itsServerTxtField.setBackground(this.getBackground() );
		itsServerTxtField.setForeground(Color.black);

		// The order matters: mnemonics and listeners need every widget created, and
		// setPersistedValues needs the listeners attached so its selections go through
		// stateChanged.
		setMnemonics();
		setButtonsListener();
		setItemListener();
		setPersistedValues();
	}

	/**
	 * Resets the checkbox, the strand (only in mode 8) and the search type to the first radio.
	 * Selecting that radio fires stateChanged only if it was not already selected.
	 */
	public void setDefaultValues() {   
		
		itsLaunchResultChkBox.setSelected(true);
		//////////////// for strand selection only /////////////// 
		if (itsTopFrame.getApp().getAppMode() == 8) {
			itsSenseStrandRBtn.setSelected(true); //default selection sense
		}
		itsSearchTypeRBtn[0].setSelected(true);	
		// The default database index comes from the data model for the current group and genome.
		// The combo must then hold an item at that index, because the tooltip reads the selected
		// item.
		itsDataBaseCmbBox.setSelectedIndex(itsBlastDataModel.getDefDbIndx(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(),itsBlastSelectionModel.getGenomeIndex()));
		itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
		

	}

	/**
	 * Receives every item event from the search type radios, the blast-for radios and the database
	 * combo, both selections and deselections. The threshold default is recomputed on each event;
	 * the model switch happens only for a search type radio that became selected.
	 */
	protected void stateChanged(ItemEvent e) {    	

		Object srcObj = e.getSource();
		if(srcObj.equals(itsDataBaseCmbBox)) {
			// The index is -1 while the combo is being emptied or refilled by removeAllItems and
			// addItem, which also fire item events.
			if(itsDataBaseCmbBox.getSelectedIndex()!=-1)
			{
				itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
			}
		}
		String srchType = "";
		for(int j=0; j< itsSearchTypeRBtn.length; j++)
		{
			if (itsSearchTypeRBtn[j].isSelected()) {
				srchType =itsSearchTypeRBtn[j].getText();
		    }
		}
		
		
		// The default identity threshold follows the selected search type label. For example, a
		// selected Eukaryote label sets 95, Microbial sets 93, and Human or any other label sets
		// 98.
		if(srchType.equals(MenuBundle.getValue("HUMAN_GENOME_BLAST")))
		{
			aBlastThresholdFilterParam.setIValueDefault(98);
		}
		else if(srchType.equals(MenuBundle.getValue("EUKARYOTE_BLAST")))
		{
			aBlastThresholdFilterParam.setIValueDefault(95);
		}
		else if(srchType.equals(MenuBundle.getValue("MICROBIAL_BLAST")))
		{
			aBlastThresholdFilterParam.setIValueDefault(93);
		}
		else
		{
			aBlastThresholdFilterParam.setIValueDefault(98);
		}
		
		
		
		for (int i = 0; i < itsSearchTypeRBtn.length; i++) {

			// The radio losing its selection also fires an event, but isSelected is false for it,
			// so only the newly selected radio gets here.
			if (srcObj.equals(itsSearchTypeRBtn[i]) && itsSearchTypeRBtn[i].isSelected()) {

				itsLastSelGenomeGrp = itsSearchTypeRBtn[i].getText().trim();
				itsBlastDataModel.setSearchType(itsSearchTypeRBtn[i].getText().trim());
				
				// The map lookup uses the exact radio text, so the keys created from
				// getSearchTypes must match the button labels.
				itsBlastSelectionModel = (BlastSelectionModel)itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap().
				get(itsSearchTypeRBtn[i].getText());
				
				// Only applies when readBlastParam built default advanced parameters in mode 99.
				// Then blast-for codes 108 and 103 reset expect to "1" for the three named genome
				// groups.
				if (isAdvParamNull) {
					
					if((itsTopFrame.getApp().getAppMode() == 99) &&
							(itsBlastDataModel.itsBlastFor == 108 || 
									itsBlastDataModel.itsBlastFor == 103)) 
					{
						if(itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") ||
								itsBlastDataModel.getSearchType().equals("Human Genome BLAST") ||
								itsBlastDataModel.getSearchType().equals("nr BLAST"))
						{
							itsBlastSelectionModel.getAdvParam().setExpect("1");
						}
					}
					
				}
		
				itsBlastSelectionModel.setSupportedGenomeGrpName(itsSearchTypeRBtn[i].getText());

				// A count of 0 marks groups without predefined genomes. Local Database BLAST and
				// Desktop BLAST return early from their own branches, and any other zero-count
				// group continues to the general path below.
				int genomeCount = itsBlastDataModel.getNum_Genome(i);
		
				if (genomeCount == 0) {

					// This branch returns early so that the general path's reinitialseDbCombo does
					// not replace the database list read from the server.
					if(itsSearchTypeRBtn[i].getText().equals("Local Database BLAST")) {
						
						itsGenomeBtn.setEnabled(false);
						itsDataBaseCmbBox.removeAllItems();
						itsServerTxtField.setText(itsBlastSelectionModel.getServerTxt());
						itsDbLocationTxtField.setText("");
						itsDbLocBtn.setEnabled(false);						
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
						// Loads the server's databases. With an empty saved server nothing is
						// loaded, the combo stays empty and is then disabled.
						getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
						itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
						itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
						if (itsDataBaseCmbBox.getItemCount() == 0) {
							
							itsDataBaseCmbBox.setEnabled(false);
						} 
						itsHostBtn.setEnabled(true);
						setAdvanceParameter();
						return;
					
					} else if(itsSearchTypeRBtn[i].getText().equals("Desktop BLAST")) {
						
						itsGenomeBtn.setEnabled(false);
						itsDataBaseCmbBox.removeAllItems();
						itsDataBaseCmbBox.setToolTipText(null);
						
						itsServerTxtField.setText("");
						
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
						if (itsDbLocationTxtField.getText() == null) {
							itsDbLocationTxtField.setText("");
						}
						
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

				// General path for groups with predefined genomes: clear the local and desktop
				// fields, then refill the combo from the data model.
				itsServerTxtField.setText("");
				
				itsHostBtn.setEnabled(false);
				itsDbLocationTxtField.setText("");
				itsDbLocBtn.setEnabled(false);
				itsDataBaseCmbBox.setEnabled(true);
				itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName());
				itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				reinitialseDbCombo();
				setAdvanceParameter();
				// The genome button is enabled only when the group has more than one genome to
				// choose from.
				if (genomeCount == 1) {
					
					itsGenomeBtn.setEnabled(false);
				} else {
					itsGenomeBtn.setEnabled(true);
				}
				
				// Only one radio can be the event source, so the loop stops once it has been
				// handled.
				break;
			}
		}

	}

	/**
	 * Replaces the combo contents, then restores the saved database index. dbNames must be
	 * non-empty and the saved index must be within range, because the tooltip then reads the
	 * selected item.
	 */
	public void setDbComboBox(String[] dbNames) {
		itsDataBaseCmbBox.removeAllItems();
		for (int i = 0; i < dbNames.length; i++) {
			itsDataBaseCmbBox.addItem(dbNames[i]);
		}
		
		itsDataBaseCmbBox.setSelectedIndex(itsBlastSelectionModel.getDatabaseIndex());
		itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
	}

	/**
	 * When the selection model has no advanced parameters yet, builds defaults and stores them
	 * back, so later calls reuse that object. It then copies the values into the data model.
	 */
	public void setAdvanceParameter() {

		AdvanceParameter advPara =  itsBlastSelectionModel.getAdvParam();

		if (advPara == null) {

			// Local and desktop groups get defaults by group name alone; the other groups also
			// pass the genome group and genome indices.
			if (itsBlastDataModel.getSearchType().equals("Local Database BLAST") || itsBlastDataModel.getSearchType().equals("Desktop BLAST")) {

				advPara = itsBlastDataModel.getDefaultAdvParam(itsBlastSelectionModel.getSupportedGenomeGrpName());
			} else {

				advPara = itsBlastDataModel.getDefaultAdvParam(itsBlastSelectionModel.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
			}

			// In mode 99, expect becomes "1" for blast-for 100 and for 108 with the Eukaryotic,
			// Human or nr group. For example, 108 with "Microbial" keeps the default expect.
			if((itsTopFrame.getApp().getAppMode() == 99) && 
					(itsBlastDataModel.itsBlastFor == 100 
							|| (itsBlastDataModel.itsBlastFor == 108 &&
							(itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") ||
							itsBlastDataModel.getSearchType().equals("Human Genome BLAST") ||
							itsBlastDataModel.getSearchType().equals("nr BLAST")))))
			{
				advPara.setExpect("1");
			}
			// The thresholds come from the shared aBlastThresholdFilterParam, whose default
			// stateChanged updates before calling this method.
			advPara.setHumanThrshldIdenVal(aBlastThresholdFilterParam.getHumanIValue());
			advPara.setThrshldIdenVal(aBlastThresholdFilterParam.getIValue());
			advPara.setEukaryoThrshldIdenVal(aBlastThresholdFilterParam.getEukaryoIValue());
			advPara.setMicroThrshldIdenVal(aBlastThresholdFilterParam.getMicroIValue());
			itsBlastSelectionModel.setAdvParam(advPara);
			
		}

		itsBlastDataModel.setAdvanceParam(advPara.getAdv_AdvOptions(), advPara.getExpect(), advPara.getAdv_Alignment(), 
				advPara.getDescription(), advPara.getAdv_Filter(), advPara.getAdv_NcbiGi(), 
				itsBlastSelectionModel.getSupportedGenomeGrpName(), 
				itsBlastSelectionModel.getGenomeGrpIndex(), 
				itsBlastSelectionModel.getGenomeIndex());

		// Only the nr BLAST group carries organism, repeat, score, sequence count, gap cost and
		// word size into the data model.
		if(itsBlastSelectionModel.getSupportedGenomeGrpName().equals("nr BLAST")){

			itsBlastDataModel.setStandardAdvanceParam(advPara.getOrganismName(), advPara.getHumanRepeats(), itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex());

			itsBlastDataModel.setRepeatValue(advPara.getRepeatValue());
			itsBlastDataModel.setScore(advPara.getScore());
			itsBlastDataModel.setMaxSeq(advPara.getMaxSeq());
			itsBlastDataModel.setGapCost(advPara.getGapCost());
			itsBlastDataModel.setWordSize(advPara.getWordSize());
		}  	
	}


	/**
	 * Looks up the database names for the current group and genome in the data model, then shows
	 * them through setDbComboBox.
	 */
	public void reinitialseDbCombo() {

		String dbNames[] = itsBlastDataModel.genomeDBNames(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), 
				itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex());
		
		setDbComboBox(dbNames);

	}

	/**
	 * Keeps the tooltip in step with the genome text so long names stay readable in the narrow
	 * field.
	 */
	public void setGenomeTxt(String text) {
		itsGenomeTxtFld.setText(text);
		itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());

	}
	public String getGenomeTxt(){
		return itsGenomeTxtFld.getText();
	}

	/**
	 * One listener instance serves every search type radio, the three blast-for radios and the
	 * database combo.
	 */
	protected void setItemListener() {

		SearchTypeListener local = new SearchTypeListener();
		for(int i= 0; i<itsSearchTypeRBtn.length; i++)
		{
			itsSearchTypeRBtn[i].addItemListener(local);
		}
		
		itsAmpliconBlastRBtn.addItemListener(local);
		itsPPairBlastRBtn.addItemListener(local);
		itsProbeBlastRBtn.addItemListener(local);

		itsDataBaseCmbBox.addItemListener(local);
	}

	private void setButtonsListener() {

		ButtonListener local = new ButtonListener();
		itsGenomeBtn.addActionListener(local);
		itsOkBtn.addActionListener(local);
		itsAdvanceBtn.addActionListener(local);
		itsDefaultBtn.addActionListener(local);
		itsCancelBtn.addActionListener(local);
		itsHostBtn.addActionListener(local);
		itsDbLocBtn.addActionListener(local);

	}  

	/**
	 * Forwards to the protected stateChanged so a subclass can override the handling.
	 */
	public class  SearchTypeListener  implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{			
			stateChanged(e);
		}
	}

	/**
	 * Forwards to the protected actions so a subclass can override the handling.
	 */
	public class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event) {
			actions(event);
		}
	}


	/**
	 * Splits the search type radios into two columns: the first holds ceil(n/2) buttons and the
	 * second the rest. For example, with five radios x is 3, indices 0–2 go left, 3–4 go right,
	 * and the odd count adds a strut sized from button 4.
	 */
	protected JPanel createSearchTypePanel() {
		JPanel searchOptPanel = new JPanel(new BorderLayout());

		searchOptPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
				MenuBundle.getValue("BLASTSRCH_B_TITLE"))
		);

		JPanel serverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		serverPanel.add(itsServerLbl);
		serverPanel.add(itsServerTxtField);
		serverPanel.add(itsHostBtn);
		
		JPanel rootDirPanel = createDesktopBlastPanel();

		JPanel serverDbRootPanel= new JPanel(new BorderLayout());
		serverDbRootPanel.add(serverPanel,BorderLayout.CENTER);
		serverDbRootPanel.add(rootDirPanel, BorderLayout.SOUTH);

		int i = 0;
		JPanel container = new JPanel();

		container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
		JPanel box1 = new JPanel();
		JPanel box2 = new JPanel();
		int x = (int) Math.ceil((double) itsSearchTypeRBtn.length / 2.0);
		int y = itsSearchTypeRBtn.length;

		box1.setLayout(new BoxLayout(box1, BoxLayout.Y_AXIS));
		for (; i < x; i++) {
			box1.add(itsSearchTypeRBtn[i]);
		}
		container.add(box1);

		box2.setLayout(new BoxLayout(box2, BoxLayout.Y_AXIS));
		for (i = x; i < y; i++) {
			box2.add(itsSearchTypeRBtn[i]);
		}
		if ((y % 2) != 0) {
			box2.add(Box.createHorizontalStrut(itsSearchTypeRBtn[i - 1].getWidth()));
		}
		container.add(box2);
		// A Swing component has only one parent, so each later add moves serverDbRootPanel. It
		// ends up in the SOUTH of searchOptPanel, below the radio columns.
		container.add(serverDbRootPanel);

		JPanel temp = new JPanel(new VerticalFlowLayout());
		temp.add(serverDbRootPanel);
		searchOptPanel.add(container, BorderLayout.CENTER);
		searchOptPanel.add(serverDbRootPanel, BorderLayout.SOUTH);

		return searchOptPanel;
	}

	/**
	 * The advanced dialog gets this dialog and the shared threshold object, so changes made there
	 * are seen by setAdvanceParameter and by the Search path.
	 */
	public void showAdvanceDlg() {
		new AdvanceDlg(this, itsTopFrame,itsHelpFileName,
				itsAdvanceHelpPage, aBlastThresholdFilterParam).setVisible(true);
	}

	/**
	 * Runs before a search. It returns false to stop the Search when the local server or desktop
	 * directory gives no databases, or when the selected database has no genome attached (no map
	 * entry, or entry -1).
	 */
	public boolean checkforLocalDb(){
		boolean isvalid = true;
		if(itsBlastDataModel.getSearchType().equals("Local Database BLAST")){
			// An empty combo means no list is loaded, so the server is parsed again before
			// checking the selected database.
			if(itsDataBaseCmbBox.getItemCount() == 0){
				isvalid = parseLocalDB(itsServerTxtField.getText());
			}
			
			if (isvalid) {
				Map map = itsBlastDataModel.getDBGenomeMap();
				if (!map.containsKey(itsDataBaseCmbBox.getSelectedItem()) || ((Integer) map.get(itsDataBaseCmbBox.getSelectedItem())).intValue() == -1) {

					// Whatever the user answers, the search is stopped. Yes only opens the genome
					// dialog so the user can attach a genome and press Search again.
					int confirmDialog = JOptionPane.showConfirmDialog(itsParentFrame, MSGBundle.getValue("DB_GENOME_ASSOCIATE"), 
							MenuBundle.getValue("DB_GENOME_ASSOCIATE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					if (confirmDialog == JOptionPane.YES_OPTION) {
						showGenomeDlg();
					}
					return false;
				}
			}
		}
		
		if(itsBlastDataModel.getSearchType().equals("Desktop BLAST")){
			if(itsDataBaseCmbBox.getItemCount() == 0){
				if(itsDbLocationTxtField.getText() == null){
					itsDbLocationTxtField.setText("");
				}
					
				// The directory is listed before the empty-location check, so an empty saved
				// location gives both a combo with no items and the prompt below.
				isvalid = setDBComboBoxFromRootDir(itsBlastSelectionModel.getDesktopBlastDbLoc());
				
				if (itsDbLocationTxtField.getText().equals("")) {
					
					String msg = MSGBundle.getValue("VALID_ROOTDB_ADD");
					String[] options = {MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP")};
					int dlgAction = JOptionPane.showOptionDialog(itsParentFrame,
							msg,
							MSGBundle.getValue("INVALID_ROOTDB_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE,
							null,
							options,
							options[0]);

					
					// Option index 1 is Help and 0 is OK, following the order of the options
					// array.
					if (dlgAction == 1) {
						try {
							itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
							itsHelpDialog.showHelp();
						} catch (Exception e) {
							// Nothing to do
						}
					}

					if (dlgAction == 0) {
						
						showDbLocFileChooser();
					}
					
					
				}
			}
			
			if (isvalid) {
				Map map = itsBlastDataModel.getDBGenomeMap();
				if (!map.containsKey(itsDataBaseCmbBox.getSelectedItem()) || ((Integer) map.get(itsDataBaseCmbBox.getSelectedItem())).intValue() == -1) {

					int confirmDialog = JOptionPane.showConfirmDialog(itsParentFrame, MSGBundle.getValue("DB_GENOME_ASSOCIATE"), 
							MenuBundle.getValue("DB_GENOME_ASSOCIATE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					if (confirmDialog == JOptionPane.YES_OPTION) {
						showGenomeDlg();
					}
					return false;
				}
			}
		}
		
		return isvalid;
	}
	
	/**
	 * Each button check is independent, and everything after the Help check runs only for the
	 * Search button.
	 */
	protected void actions(ActionEvent event){
		if (event.getSource().equals(itsGenomeBtn)) {
			showGenomeDlg();
		}

		if (event.getSource().equals(itsAdvanceBtn)) {
			showAdvanceDlg();
		}



		if (event.getSource().equals(itsDefaultBtn)) {
			setDefaultValues();
		}

		if (event.getSource().equals(itsCancelBtn)) 
		{
			closeDialog();
		}

		if (event.getSource().equals(itsHostBtn)) {
			showServerAddressDlg();
		}
		
		if (event.getSource().equals(itsDbLocBtn)) {
			showDbLocFileChooser();
		}

		// Help is detected by its action command text matching the localized Help label, not by
		// comparing the event source.
		if( event.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_HELP")) ) {

			try {
				itsHelpDialog = new HelpDialog(itsTopFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
				}

		}
				
	
		if (!event.getSource().equals(itsOkBtn)) { return; }

		// For checking Local database parsing
		
		if (!checkforLocalDb()) {
			return;
		}
		/////////////////  check for sequence not exist error for oligo design
		if (itsTopFrame.getApp().getAppMode() == 8) {
			// Collects the accession numbers of selected sequences that have no existing result
			// for the chosen strand.
			ArrayList itsArrList = new ArrayList();
			int aCount = 0;
			if (itsSenseStrandRBtn.isSelected()) {
				// With the non-redirect constructors itsBlastFor is -1 and the availability lists
				// are empty, so this loop does nothing. For code 100 the check is skipped.
				if (itsBlastFor != 100) {
					Iterator aSenseList = itsSenseResultsAvailableList.iterator();
					while (aSenseList.hasNext()) { //this is run to check if Any UMUT sequence for sense strand blast
						isSenseStrandAvailable = ((Boolean) aSenseList.next())
								.booleanValue();
						// aCount walks itsSelectedSequenceInfoList in step with the availability
						// list, so the two lists must have the same order and at least the same
						// length.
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
							PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Strand code 2 is sense, 3 antisense and 4 both; setBlastStrandType may also
				// build the per-sequence strand array.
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
							PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
				setBlastStrandType(3);
			} else {
				setBlastStrandType(4);
			}
		} ///////////////// check ends
		
		// Local and desktop searches build the query from the chosen database name; the other
		// groups use the genome group, genome and database indices.
		String query;
		if (itsBlastDataModel.getSearchType().equals("Local Database BLAST")
				|| itsBlastDataModel.getSearchType().equals("Desktop BLAST")) {

			query = itsBlastDataModel.getQuery(itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsDataBaseCmbBox.getSelectedItem().toString());
		}
		else {
			query = itsBlastDataModel.getQuery(itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex(),
					itsDataBaseCmbBox.getSelectedIndex());
		}
		// The current choices are stored in the selection model before it is copied into the
		// composite model and serialized.
		itsBlastSelectionModel.setDatabaseIndex(itsDataBaseCmbBox.getSelectedIndex());
		itsBlastSelectionModel.setServerTxt(itsServerTxtField.getText());      
		Debug.println("Query: : " + query);
		
		// Records which database index goes with this genome name, and the advanced parameters by
		// trimmed genome name, so both can be restored on the next run.
		itsBlastSelectionModel.getGenomeDatabaseMap().put(itsGenomeTxtFld.getText(), new Integer(itsDataBaseCmbBox.getSelectedIndex()));
		itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());

		itsBlastSelectionModel.getGenomeAdvParamMap().put(itsGenomeTxtFld.getText().trim()  , itsBlastSelectionModel.getAdvParam() );
	
		itsCompositeBlastSelectionModel.updateAllBlastParam(itsBlastSelectionModel, itsLastSelGenomeGrp);
		// The parameter is built from both models after they hold the final choices, so it must
		// come after the updates above.
		itsBlastParameter = new XMLBlastParameter(itsBlastDataModel,itsBlastSelectionModel);
		if(isShowLauchResult){
			itsBlastParameter.setResultLaunch(itsLaunchResultChkBox.isSelected());
		}
		else{
			itsBlastParameter.setResultLaunch(false);
		}
		
		// Desktop BLAST gets no RID parameter; every other search type passes the query string to
		// setRIDParam.
		if(!"Desktop BLAST".equals(itsBlastDataModel.getSearchType()))
		{
			((XMLBlastParameter)itsBlastParameter).setRIDParam(query);
		}
		itsBlastParameter.setBlastStrandType(itsBlastStrandType);
		itsBlastSelectionModel.setBlastStrandType(itsBlastStrandType);
		// Persistence happens before dispose, so the next dialog for the same blast-for code
		// starts from these choices.
		writeBlastParam();

		// itsOption is set to 0 only on this successful Search path.
		itsOption = 0;
		this.dispose();   	


	}

	public BlastParameter getBlastParameter() {
		return itsBlastParameter;
	}

	/**
	 * Groups with predefined genomes use CustomGenomeDlg. Local and desktop groups use
	 * LocalGenomeDlg, which edits the database-to-genome-index map.
	 */
	public void showGenomeDlg() {
		if (!itsBlastDataModel.getSearchType().equals("Local Database BLAST")
				&& !itsBlastDataModel.getSearchType().equals("Desktop BLAST")) {
			CustomGenomeDlg g1 = new CustomGenomeDlg(this, itsTopFrame);
			g1.setVisible(true);
		}
		else {  

			LocalGenomeDlg localGenomeDlg = new LocalGenomeDlg(itsParentFrame, itsLocalDBArray,(HashMap)itsBlastDataModel.getDBGenomeMap(),itsDataBaseCmbBox.getSelectedIndex(),itsLocalGenomeHelpFile);

			int opt = localGenomeDlg.showDlg();
			// 0 is the OK result of LocalGenomeDlg; any other result leaves the maps and fields
			// unchanged.
			if (opt == 0) {
				itsBlastDataModel.setDBGenomeMap(localGenomeDlg.getDBGenomeMap());
				itsBlastSelectionModel.setGenomeDatabaseMap(localGenomeDlg.getDBGenomeMap());
				
				try {
					String lastSelectedDatabase = localGenomeDlg.getLastSelectedDatabase();
					itsDataBaseCmbBox.setSelectedItem(lastSelectedDatabase);
					// The map value indexes BlastDataModel.LOCAL_GENOMES. A missing entry or an
					// index out of range throws and leaves the genome text empty.
					Integer genomeIndex = (Integer)itsBlastDataModel.getDBGenomeMap().get(lastSelectedDatabase);
					int indx = genomeIndex.intValue();
					itsGenomeTxtFld.setText(BlastDataModel.LOCAL_GENOMES[indx]);
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());

				} catch (Exception e) {

					itsGenomeTxtFld.setText("");
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				}

				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());

				// The default advanced parameters created here go into the genome map under the
				// current genome name, not into the selection model's own advanced parameter
				// field.
				if (itsBlastSelectionModel.getAdvParam() == null) {

					AdvanceParameter advParam = itsBlastDataModel.getDefaultAdvParam(itsBlastSelectionModel.getSupportedGenomeGrpName());
					itsBlastSelectionModel.getGenomeAdvParamMap().put(itsBlastSelectionModel.getGenomeName(), advParam);

					if((itsTopFrame.getApp().getAppMode() == 99) && 
							(itsBlastDataModel.itsBlastFor == 100
									|| (itsBlastDataModel.itsBlastFor == 108 &&
									(itsBlastDataModel.getSearchType().equals("Eukaryotic Genome BLAST") ||
									itsBlastDataModel.getSearchType().equals("Human Genome BLAST") ||
									itsBlastDataModel.getSearchType().equals("nr BLAST")))))

					{
						advParam.setExpect("1");
					}
				}
			}                                                 
		}
	}

	public int getBlastFor()
	{
		return itsBlastDataModel.itsBlastFor;
	}
	public static void main (String args[]) {

	}

	public void setBlastSelectionModel(BlastSelectionModel blastSelectionModel) {
		this.itsBlastSelectionModel = blastSelectionModel; 
	}

	public BlastSelectionModel getBlastSelectionModel() {
		return itsBlastSelectionModel; 
	}

	/**
	 * Picks the file from the blast-for code: 100 gives persistance.dat, 101 Amp_param.dat, 102
	 * PPair_Param.dat and 103–110 Probe_Param.dat. Any other code keeps persistance.dat. The file
	 * sits in DATA_FILES_FOLDER under user.dir.
	 */
	protected void writeBlastParam() {  

		String blastParamFile = "persistance.dat";
		switch (itsBlastDataModel.itsBlastFor) {

			case 100:  
				blastParamFile = "persistance.dat"; break;

			case 101:
				blastParamFile = "Amp_param.dat"; break;

			case 102:
				blastParamFile = "PPair_Param.dat"; break;

			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
				blastParamFile = "Probe_Param.dat";
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream( System.getProperty("user.dir")+
					System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + 
					System.getProperty("file.separator") + blastParamFile));

			// The whole composite model is written, so the saved selections of every search type
			// persist, not only the current one.
			out.writeObject(itsCompositeBlastSelectionModel);
		} catch (IOException e) {

			e.printStackTrace();
		}                 
	}

	/**
	 * Lists only 100–103; any other code, such as 107, reads persistance.dat. Any failure to open
	 * or deserialize is ignored and leaves the composite null, which triggers the defaults below.
	 */
	protected void readBlastParam() {  

		String blastParamFile = "persistance.dat";
		switch (itsBlastDataModel.itsBlastFor) {

			case 100:  
				blastParamFile = "persistance.dat"; break;

			case 101:
				blastParamFile = "Amp_param.dat"; break;

			case 102:
				blastParamFile = "PPair_Param.dat"; break;

			case 103:
				blastParamFile = "Probe_Param.dat";
		}

		try {
			FileInputStream fileIn = new FileInputStream(System.getProperty("user.dir")+
					System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + 
					System.getProperty("file.separator") + blastParamFile);
			ObjectInputStream in = new ObjectInputStream(fileIn);

			itsCompositeBlastSelectionModel  = (CompositeBlastSelectionModel)in.readObject();
			// saveLastSelection runs on the loaded model before the last selected group's model is
			// looked up.
			itsCompositeBlastSelectionModel.saveLastSelection();

			itsBlastSelectionModel = (BlastSelectionModel)itsCompositeBlastSelectionModel.
			getSupportedGenomeGrpMap().get(itsCompositeBlastSelectionModel.
					getLastSelectedGenomeGrp());

			in.close();

		} catch (Exception e) {

			// Do nothing
		}        

		// Builds a fresh composite from the search types and fills each group with its default
		// database index, genome name and advanced parameters.
		if (itsCompositeBlastSelectionModel == null) {

			// read default values
			itsSearchTypeArr = itsBlastDataModel.getSearchTypes();
			itsCompositeBlastSelectionModel = new CompositeBlastSelectionModel(itsSearchTypeArr);


			Map  map = itsCompositeBlastSelectionModel.getSupportedGenomeGrpMap();
			Set keys = map.keySet();
			Iterator itr = keys.iterator();
			String key;
			String genomeName;
			boolean isFirstGenome = true;
			BlastSelectionModel blastSelectionModel;

			while (itr.hasNext()) {
				key = (String)itr.next();

				int indx = itsBlastDataModel.getDefDbIndx(key, 0,0);

				genomeName =""; 
				blastSelectionModel = (BlastSelectionModel)map.get(key);

				// Local and desktop groups start with an empty genome name; the others get the
				// genome named by their group and indices.
				if (key.equals("Local Database BLAST") || key.equals("Desktop BLAST")) {
					genomeName = "";
				}
				else {
					genomeName = itsBlastDataModel.getGenome(blastSelectionModel.getSupportedGenomeGrpName(), blastSelectionModel.getGenomeGrpIndex(),blastSelectionModel.getGenomeIndex());
				}            
				blastSelectionModel.setGenomeName(genomeName);
				blastSelectionModel.setDatabaseIndex(indx);

				if ((blastSelectionModel.getAdvParam()) == null) {

					AdvanceParameter advParam = null;
					if (key.equals("Local Database BLAST") || key.equals("Desktop BLAST")) {
						advParam = itsBlastDataModel.getDefaultAdvParam(blastSelectionModel.getSupportedGenomeGrpName());
					}else {
						advParam = itsBlastDataModel.getDefaultAdvParam(blastSelectionModel.getSupportedGenomeGrpName(),
								blastSelectionModel.getGenomeGrpIndex(), blastSelectionModel.getGenomeIndex());
					}

					// In mode 99 isAdvParamNull is set, and for blast-for 100 expect becomes "1"
					// at once. For other codes, stateChanged applies the expect rule later.
					if(itsTopFrame.getApp().getAppMode() == 99) 
					{
						isAdvParamNull = true;
						
						if(itsBlastDataModel.itsBlastFor == 100)
						{
							advParam.setExpect("1");
						}
					}

					advParam.setThrshldIdenVal(aBlastThresholdFilterParam.getIValue());
					advParam.setHumanThrshldIdenVal(aBlastThresholdFilterParam.getHumanIValue());
					advParam.setEukaryoThrshldIdenVal(aBlastThresholdFilterParam.getEukaryoIValue());
					advParam.setMicroThrshldIdenVal(aBlastThresholdFilterParam.getMicroIValue());
					advParam.setNrThrshldIdenVal(aBlastThresholdFilterParam.getNrIValue());
					advParam.setLocalThrshldIdenVal(aBlastThresholdFilterParam.getLocalIValue());
					advParam.setDesktopThrshldIdenVal(aBlastThresholdFilterParam.getDesktopIValue());

					blastSelectionModel.setAdvParam(advParam);
				}

				// Each pass overwrites itsBlastSelectionModel, so the loop ends on the last key's
				// model, while the first key, in the map's iteration order, becomes the last
				// selected group. setPersistedValues then selects that group's radio, and
				// stateChanged loads its model.
				itsBlastSelectionModel = blastSelectionModel;

				if (isFirstGenome) {               
					isFirstGenome = false;
					itsBlastSelectionModel = (BlastSelectionModel)map.get(key);
					itsCompositeBlastSelectionModel.setLastSelectedGenomeGrp(key);
				}
				
			}	
			itsCompositeBlastSelectionModel.saveLastSelection();
		}        
	}

	/**
	 * Selects the saved search type radio, which fires stateChanged first. The code below then
	 * refills the genome, server and database fields for that type, restores the strand choice and
	 * adjusts the blast-for radios.
	 */
	public void setPersistedValues() {
		for (int i = 0; i< itsSearchTypeRBtn.length; i++ ) {      
			if (itsSearchTypeRBtn[i].getText().equals(itsCompositeBlastSelectionModel. getLastSelectedGenomeGrp())) {

				itsSearchTypeRBtn[i].setSelected(true);
				itsBlastDataModel.setSearchType(itsSearchTypeRBtn[i].getText());
				// Zero genomes means a local or desktop group, whose database list is read from
				// the server or directory instead of the data model.
				if (itsBlastDataModel.getNum_Genome(i) == 0L) {

					if (itsSearchTypeRBtn[i].getText().equals("Local Database BLAST")) {
						itsServerTxtField.setText(itsBlastSelectionModel.getServerTxt());
						getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
					}
					else if (itsSearchTypeRBtn[i].getText().equals("Desktop BLAST")) {
						itsDbLocationTxtField.setText(itsBlastSelectionModel.getDesktopBlastDbLoc());
						getDbFrmDesktopBlastDbLoc(itsBlastSelectionModel.getDesktopBlastDbLoc());
						itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap());
					}
					itsBlastDataModel.setDBGenomeMap(itsBlastSelectionModel.getGenomeDatabaseMap()); 
					getDbFrmLocalServer(itsBlastSelectionModel.getServerTxt());
					itsGenomeTxtFld.setText(itsBlastSelectionModel.getGenomeName()); 
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
					// The combo may still be empty when the server or directory gave nothing, so
					// the saved index is applied only when items exist.
					if (itsDataBaseCmbBox.getItemCount()>0) {
						itsDataBaseCmbBox.setSelectedIndex(itsBlastSelectionModel.getDatabaseIndex());
						itsDataBaseCmbBox.setToolTipText(itsDataBaseCmbBox.getSelectedItem().toString());
					}
					break;
				}
				else {              
					itsGenomeTxtFld.setText(itsBlastDataModel.getGenome(itsBlastSelectionModel.getSupportedGenomeGrpName(),
							itsBlastSelectionModel.getGenomeGrpIndex(),
							itsBlastSelectionModel.getGenomeIndex()));
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
					itsServerTxtField.setText(""); 
					reinitialseDbCombo();
				}
			}
		}   

		// A redirect strand flag wins over the persisted one. For example, flag 3 selects
		// antisense whatever the saved model holds.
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
		itsGenomeTxtFld.setBackground(this.getBackground());
		itsDataBaseCmbBox.setPreferredSize(itsProgramField.getPreferredSize());


		
		// Code 101 fixes the amplicon radio and 102 the primer-pair radio, disabling the others.
		// 103 and 107 select the probe radio and remap the data model's code by app mode: 0→104,
		// 1→105, 4→106, 2→107, 99→108, 102→109, 107→110. Other modes keep the original code.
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

			case 103 :
			case 107 :
				if(itsTopFrame.getApp().getAppMode() == 0 )
				{
					itsBlastDataModel.setBlastFor(104);
				}
				if(itsTopFrame.getApp().getAppMode() == 1 )
				{
					itsBlastDataModel.setBlastFor(105);
				}
				if(itsTopFrame.getApp().getAppMode() == 4 )
				{
					itsBlastDataModel.setBlastFor(106);
				}
				if(itsTopFrame.getApp().getAppMode() == 2)
				{
					itsBlastDataModel.setBlastFor(107);
				}
				if(itsTopFrame.getApp().getAppMode() == 99 )
				{
					itsBlastDataModel.setBlastFor(108);
				}
				if(itsTopFrame.getApp().getAppMode() == 102 )
				{
					itsBlastDataModel.setBlastFor(109);
				}
				if(itsTopFrame.getApp().getAppMode() == 107 )
				{
					itsBlastDataModel.setBlastFor(110);
				}



		    	itsProbeBlastRBtn.setSelected(true);
				itsPPairBlastRBtn.setEnabled(false);
				itsAmpliconBlastRBtn.setEnabled(false);
				break;

		}


	}
	public void setBlastDataModel(BlastDataModel  blastDataModel ) {
		itsBlastDataModel = blastDataModel; 

	} 

	public BlastDataModel getBlastDataModel() {
		return itsBlastDataModel; 
	}

	public boolean getPreviousPersist() {
		return (isPreviousPersists);
	}

	// Loads the database list from the given local BLAST server
	public void getDbFrmLocalServer(String serverAdd) {

		if (serverAdd != null && serverAdd.length()>0) {

			boolean isValid = parseLocalDB(serverAdd);

			if (isValid) {

				try {
					Object db = itsDataBaseCmbBox.getSelectedItem();
					String dbStr ="";
					if (db != null) {
						dbStr = db.toString();
					}

					Integer genomeIndex = (Integer)itsBlastDataModel.getDBGenomeMap().get(dbStr);
					int indx = genomeIndex.intValue();
					itsGenomeTxtFld.setText(BlastDataModel.LOCAL_GENOMES[indx]);
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				} catch (Exception e) {
					itsGenomeTxtFld.setText("");            		
					itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
				}

				itsPreviousServer =  serverAdd;
				itsServerTxtField.setText(serverAdd);

			}            
		}
	}

	// Asks for a local BLAST server address and loads its databases
	private void showServerAddressDlg() {

		EditServerDlg serverDlg = new EditServerDlg(itsParentFrame, MenuBundle.getValue("SERVER_NAME_LBL"), MenuBundle.getValue("HOST_TITLE"), itsServerTxtField.getText(), itsLocalBlastHelpFile);

		int dlgAction = serverDlg.showDlg();

		if (dlgAction == 0) {

			String serverAddress = serverDlg.getServerAddress();

			if (serverAddress != null && serverAddress.length()>0) {

				boolean isValid = parseLocalDB(serverAddress);
				if (isValid) {

					try {
						Object db = itsDataBaseCmbBox.getSelectedItem();
						String dbStr ="";
						if (db != null) {
							dbStr = db.toString();
						}

						Integer genomeIndex = (Integer)itsBlastDataModel.getDBGenomeMap().get(dbStr);
						int indx = genomeIndex.intValue();
						itsGenomeTxtFld.setText(BlastDataModel.LOCAL_GENOMES[indx]);
						itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());

					} catch (Exception e) {

						itsGenomeTxtFld.setText("");            		
						itsGenomeTxtFld.setToolTipText(itsGenomeTxtFld.getText());
					}

					itsPreviousServer =  serverAddress;
					itsServerTxtField.setText(serverAddress);
					itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
					itsBlastSelectionModel.setServerTxt(serverAddress);
				}// if blast server address is valid          
			}// if server add is not empty 
		}// if ok press 
	}// Show server dialog
	
	/**
	 * Saves and clears the current combo items, checks that the server answers, then reads the
	 * database list. On any failure the error handler restores the saved items and the previous
	 * server.
	 */
	private boolean parseLocalDB(String serverAddress) {


		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isValid = false;
		String dirSep = System.getProperty("file.separator");
		String url = "http://"  + serverAddress + "//blast//" + "blast.rc";

		Object[] dbs = null;

		if (itsDataBaseCmbBox.getItemCount() > 0) {
			dbs = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {

				dbs[i] = itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems(); 
		}
		try {
			// A blank or whitespace-only address skips the server check and goes straight to the
			// invalid-host message.
			if (serverAddress.trim().length() > 0) {
					boolean varify = BlastServerChecker.checkServer(InternetSettingMng.getISettingMgr(), serverAddress);
					

					// An unreachable server is reported with isServerInvalid false, so no message
					// box appears, but the previous state is restored and the server dialog
					// reopens.
					if (!varify) {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						showLocalBlastErrMsg(dbs, false);
						return false;
					}
					
					parseDataBases(url);
					itsGenomeBtn.setEnabled(true);
					itsGenomeTxtFld.setEnabled(true);
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					isValid = true;
			} else {

				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				showLocalBlastErrMsg(dbs, true);
				return false;
			}
		} catch (Exception e) {
			showLocalBlastErrMsg(dbs, true);
		}
		return isValid;
	}
	
	/**
	 * While the dialog is not yet visible, for example during construction, it only resets the
	 * cursor. In that case the saved items are not put back and no dialog opens.
	 */
	private void showLocalBlastErrMsg(Object[] dbs, boolean isServerInvalid) {
		if (!this.isVisible()) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		if(isServerInvalid){
			String msg = MSGBundle.getValue("VALID_HOSTADD");
			String[] options = {MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP")};
			int dlgAction = JOptionPane.showOptionDialog(itsParentFrame,
					msg,
					MSGBundle.getValue("INVALID_HOST_TITLE"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					options,
					options[0]);

			if (dlgAction == 1) {
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception e) {
					// Nothing to do
				}
			}
		}
		// Puts the last good server back and refills the combo with the items saved before
		// parsing.
		itsServerTxtField.setText(itsPreviousServer);

		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				itsDataBaseCmbBox.addItem(dbs[i]);
			}
		}

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// Reopens the server dialog. A new invalid entry comes back through parseLocalDB to this
		// method, so the cycle continues until the user enters a working address or cancels.
		showServerAddressDlg();
	}

	/**
	 * The program field's text (for example "blastn") decides which database names fetchTokens
	 * returns. An empty result leaves the combo empty and disabled.
	 */
	private void parseDataBases(String url) throws IOException, Exception {
		UrlTokenFetcher blastRC = new UrlTokenFetcher(url);
		itsLocalDBArray = blastRC.fetchTokens(itsProgramField.getText());

		if (itsLocalDBArray.length > 0) {
			itsBlastDataModel.setGenomeDBNames(itsLocalDBArray);
			setDbComboBox(itsLocalDBArray);
			itsDataBaseCmbBox.setEnabled(true);
		} else {

			itsDataBaseCmbBox.setEnabled(false);
		}
	}
	/**
	 * Code 100 gets the sequence BLAST title; every other code gets the shared title for the other
	 * BLAST modes.
	 */
	public void setDialogTitle( int blastFor){

		if(blastFor == 100){
			this.setTitle(MenuBundle.getValue("DIALOG_BLAST_TITLE_SEQUENCE"));
		}
		else{
			this.setTitle(MenuBundle.getValue("DIALOG_BLAST_TITLE_OTHERS"));
		}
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
		
		// Search type mnemonics are assigned by matching the localized labels; a radio whose text
		// matches none of them gets no mnemonic.
		for (int i = 0; i < itsSearchTypeArr.length; i++) {
			if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("HUMAN_GENOME_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_U);
			}
			else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("MICROBIAL_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_M);
			}
			else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("EUKARYOTE_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_K);
			}
			else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("LOCAL_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_L);
			}
			else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("NR_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_N);
			}
			else if (itsSearchTypeRBtn[i].getText().equals(MenuBundle.getValue("DESKTOP_BLAST"))) {
				itsSearchTypeRBtn[i].setMnemonic(KeyEvent.VK_T);
			}
		}
		//////////////////////  for strand selection
		itsSenseStrandRBtn.setMnemonic(KeyEvent.VK_S);
		itsAntiSenseStrandRBtn.setMnemonic(KeyEvent.VK_A);
		itsBothStrandRBtn.setMnemonic(KeyEvent.VK_B);
	}
	
	public JPanel createDesktopBlastPanel() {

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(itsDbLocationLbl);
		panel.add(itsDbLocationTxtField);
		panel.add(itsDbLocBtn);

		return panel;
	}
	
	/**
	 * Trims the path and lists its database files. On success, the genome text follows the
	 * selected database's genome map entry and the location field shows the trimmed path.
	 */
	public void getDbFrmDesktopBlastDbLoc(String desktopBlastDbLoc){
		
		if (desktopBlastDbLoc != null && desktopBlastDbLoc.length() > 0) {

			desktopBlastDbLoc = desktopBlastDbLoc.trim();
			
			boolean isValid = setDBComboBoxFromRootDir(desktopBlastDbLoc);
			
			if (isValid) {

				try {
					Object db = itsDataBaseCmbBox.getSelectedItem();
					String dbStr = "";
					if (db != null) {
						dbStr = db.toString();
					}

					Integer genomeIndex = (Integer)itsBlastDataModel.getDBGenomeMap().get(dbStr);
					int indx = genomeIndex.intValue();
					itsGenomeTxtFld.setText(BlastDataModel.LOCAL_GENOMES[indx]);
				} catch (Exception e) {
					e.printStackTrace();
					itsGenomeTxtFld.setText("");            		
				}

				itsDbLocationTxtField.setText(desktopBlastDbLoc);

			}
		}
	}
	
	/**
	 * Starts from the saved desktop location, or user.dir when none is saved. A valid choice is
	 * stored in the selection model; an invalid one clears the location, the genome and the
	 * database-to-genome map.
	 */
	private void showDbLocFileChooser() {
		
		String currentDir = System.getProperty("user.dir");
		String desktopBlastDbLoc = itsBlastSelectionModel.getDesktopBlastDbLoc();
		if(desktopBlastDbLoc != null){
			currentDir = desktopBlastDbLoc;
		}
		PFileChooser fileChooser = itsTopFrame.createFileChooser (1007, currentDir.trim());
		File currentSelectedFile = new File(currentDir.trim());
		// When PApplication.itsOS is 1, the chooser selects directories and the selected file is
		// used. Otherwise the chooser's current directory is taken, so picking any file inside the
		// folder selects that folder.
		if (PApplication.itsOS == 1) {
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setDialogTitle("Select Database Location ");
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
		}
		int returnVal = fileChooser.showOpenDialog(itsTopFrame);
		if (returnVal != JFileChooser.APPROVE_OPTION) { return; }

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		if (PApplication.itsOS == 1) {
			currentSelectedFile = fileChooser.getSelectedFile();
		} else {
			currentSelectedFile = fileChooser.getCurrentDirectory();
		}

		itsDbRootLoc = currentSelectedFile.toString();
		// A path that does not exist stops here with a message, and the combo and models are left
		// untouched.
		if (!currentSelectedFile.exists()) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			String str = currentSelectedFile + "." + PApplication.APP_EXTN + MSGBundle.getValue("FILE_NOT_FOUND");
			JOptionPane.showMessageDialog(itsTopFrame, str, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (itsDbRootLoc != null && itsDbRootLoc.length() > 0) {

			boolean isValid = setDBComboBoxFromRootDir(itsDbRootLoc);

			if (isValid) {

				itsDbLocationTxtField.setText(itsDbRootLoc);
				itsBlastSelectionModel.setGenomeName(itsGenomeTxtFld.getText());
				itsBlastSelectionModel.setDesktopBlastDbLoc(itsDbRootLoc);
			} else {
				itsDbLocationTxtField.setText("");
				itsGenomeTxtFld.setText("");
				itsBlastSelectionModel.setDesktopBlastDbLoc("");
				itsBlastDataModel.setDBGenomeMap(new HashMap());
			}
			// This runs after both branches, so the location field ends up showing the chosen path
			// even when the listing was rejected.
			itsDbLocationTxtField.setText(itsDbRootLoc);
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Saves and clears the current combo items, then lists database files. The result is true only
	 * when the combo ends up with at least one item. A thrown exception shows the error and
	 * restores the saved items.
	 */
	private boolean setDBComboBoxFromRootDir(String dbLocation) {

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isValid = false;
		String dirSep = System.getProperty("file.separator");
		
		Object[] dbs = null;

		if (itsDataBaseCmbBox.getItemCount() > 0) {
			dbs = new Object[itsDataBaseCmbBox.getItemCount()];
			for (int i = 0; i < itsDataBaseCmbBox.getItemCount(); i++) {

				dbs[i] = itsDataBaseCmbBox.getItemAt(i);
			}
			itsDataBaseCmbBox.removeAllItems();
		}
		try {
			// A null location is treated as an empty listing, which disables the combo and the
			// genome button and returns false.
			if (dbLocation != null) {
				File file = new File(dbLocation);
				itsLocalDBArray = fetchFiles(file);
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
				itsGenomeTxtFld.setText("");
			}

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			isValid = true;
			if (itsDataBaseCmbBox.getItemCount() == 0) {
			isValid = false;
			}
		} catch (Exception e) {
			showDesktopBlastErrMsg(dbs, true);
		}
		return isValid;
	}
	
	/**
	 * Like the local server handler: while invisible it only resets the cursor. Otherwise it
	 * offers OK, which reopens the folder chooser, or Help, then restores the saved combo items.
	 */
	private void showDesktopBlastErrMsg(Object[] dbs, boolean isInvalidLoc) {
		if (!this.isVisible()) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		if(isInvalidLoc){
			String msg = MSGBundle.getValue("VALID_ROOTDB_ADD");
			String[] options = {MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP")};
			int dlgAction = JOptionPane.showOptionDialog(itsParentFrame,
					msg,
					MSGBundle.getValue("INVALID_ROOTDB_TITLE"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					options,
					options[0]);

			if (dlgAction == 1) {
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsLocalBlastHelpFile);
					itsHelpDialog.showHelp();
				} catch (Exception e) {
					// Nothing to do
				}
			}
			
			if (dlgAction == 0) {
				
				showDbLocFileChooser();
			}
		}

		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				itsDataBaseCmbBox.addItem(dbs[i]);
			}
		}

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Keeps non-empty regular files with an accepted extension, first into a full-size array, then
	 * copied into one of exact length. For example, hs.fa, notes.doc, an empty x.txt and a
	 * subfolder give ["hs.fa"]. File.list returns null for a path that is not a directory, so the
	 * length access then throws.
	 */
	public String[] fetchFiles(File directory) {   

		String files1[] = directory.list();
		File directory1;
		String databaseName[] = new String[files1.length];
		int index = 0;

		for (int i = 0; i < files1.length; i++) {

			directory1 = new File(directory, files1[i]);

			if (directory1.isFile() && directory1.length() > 0L && isAcceptFile(directory1)) {    
				databaseName[index] = directory1.getName();    
				index++;  
			}    
		}   

		String s1[] = new String[index];                          

		for (int i = 0; i < index; i++) {
			s1[i] = databaseName[i];
		}

		return s1; 

	}

	/**
	 * Takes the text after the last dot, in lower case, and accepts only "txt" and "fa". A dot at
	 * position 0 or at the end counts as no extension, so ".fa" and "db." are rejected, while
	 * "a.tar.FA" is accepted.
	 */
	public boolean isAcceptFile(File file) {     
		String extension = null;          

		String str = file.getName();    
		int ind = str.lastIndexOf('.');      

		if (ind > 0 && ind < (str.length() - 1)) {   
			extension = str.substring(ind + 1).toLowerCase(); 
		}    

		if (extension != null) {  

			if(extension.equals("txt") || extension.equals("fa")) {    
				return true;   
			}   
			else {   
				return false;  
			}  
		}  

		return false;   
	}
	public String getSearchType()
	{
		return itsBlastDataModel.getSearchType();
	}

	/**
	 * Records the strand code. The per-sequence array is built only when itsBlastFor is 100, which
	 * only the redirect constructors can set.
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
		// The Integer list is copied into a plain int array in the same order.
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
	 * Reads the array's own length, so setBlastStrandArray must have run first.
	 */
	public int getBlastStrandArrayLength() {
		return itsBlastStrandArray.length;
	}

	/**
	 * Turns the list's text form into a message by replacing the brackets with spaces and picking
	 * the singular or plural prefix. For example, ["X1"] gives the single-sequence prefix, then "
	 * X1 ", then ".".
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
}
