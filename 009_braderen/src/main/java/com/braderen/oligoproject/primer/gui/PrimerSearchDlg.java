/*
 * Collects primer search settings for the sequences selected in the parent frame, validates them
 * and stores them in a PrimerParameters object that the caller reads back through getParameters
 * and the range-list getters. The constructor first loads a serialized PPPrimerParamFactory from
 * the data folder. initializeComponents then builds and wires every control from the current
 * mode's parameters, and setLayout arranges them in a range tab and a primer tab. setValues copies
 * field values into the shared itsPrimerSearchParams. The Search action runs it, checks primer
 * lengths against product size, writes the factory back to disk and disposes. The radio listener
 * switches between the standard PCR and XMAP parameter sets, and the SNP-flanking checkbox toggles
 * which range and location controls may be edited.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PPPrimerParamFactory;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PrimerSearchDlg extends PAbstractDlg{
	/**
	 * Preferred size of a label showing the AMPLICON_RADIOBTN text, reused so the length-range
	 * label on the primer tab gets the same width.
	 */
	Dimension itsMaxLblSize=new JLabel(MenuBundle.getValue("AMPLICON_RADIOBTN")).getPreferredSize();
	/**
	 * Preferred size of the C_RANGE_LBL label text, applied to the "to" label of the
	 * product-length row so that row lines up with the rows above it.
	 */
	Dimension itsCRangeSize=new JLabel(MenuBundle.getValue("C_RANGE_LBL")).getPreferredSize();
	JCheckBox itsMaxBasesFEndChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	/**
	 * True when at least one selected sequence reports the SNP status "Selected". It drives the
	 * initial and default state of the SNP-flanking checkbox and of the max-bases-from-SNP field.
	 */
	boolean isMutationSelected=false;
	private JRadioButton itsStandardPCRRBtn,itsXMAPRBtn;
	private ButtonGroup itsOptionRBtnGrp;

	private JTabbedPane itsParamTabPane;
	/**
	 * Index of the range tab, which the dialog opens on; the primer-tab Advanced button also
	 * passes this value to the advanced dialog as the tab to show.
	 */
	public static final int SEARCH_PARAM_TAB = 0;
	public static final int PRIMER_PARAM_TAB = 1;

	private JLabel itsAccnNoLbl,itsFromLbl,itsToLbl;
	// two arraylist are used to get start position of the search Location
	private List itsRangeStartPosList;
	//to the end position of search location
	private List itsRangeEndPosList;
	//total no. of sequences with seqno selected for search
	private int itsSelSeqCount;
	/**
	 * Selected sequence infos in the order used by every per-row array below, so index i of the
	 * accession, from and to arrays always refers to element i of this list.
	 */
	private List itsSelectedSeqList=new ArrayList();
	private JTextField[] itsAccnNumTxtFldArr;
	private IntegerField[] itsSeqLenFromFldArr,itsSeqLenToFldArr;
	/**
	 * Holds one parameter set per mode type. The whole factory is what gets serialized to disk, so
	 * the standard PCR and XMAP settings persist together.
	 */
	private PPPrimerParamFactory itsParamFactory;

	private final int COL_SIZE = 6;
	private final int MAX_DIGITES=6;


	/**
	 * PRIMER_PARAM is stored in itsOption when a search is accepted; PRIMER_PAIR_PARAM is the tab
	 * the pair-parameter Advanced button asks the advanced dialog to show.
	 */
	public static final int PRIMER_PARAM=0;
	public static final int PRIMER_PAIR_PARAM=1;
	/**
	 * A search is only accepted when the gap between minimum and maximum primer length is below
	 * this value. For example, 18 to 42 (gap 24) passes, while 18 to 43 (gap 25) is rejected.
	 */
	private final int LENGTH_RANGE = 25;
	/**
	 * Stored in itsOption when the Default button resets the fields, setting that apart from an
	 * accepted search, which stores PRIMER_PARAM.
	 */
	public static final int DEFAULT_OPTION = 2;
	private JButton itsDefaultButton;
	private JRadioButton itsOptTARadioBtn,itsOptTMRadioBtn;
	private FloatField itsTargetTATextFld,itsTargetTMTextFld,itsTaToleranceTextFld,itsTmToleranceTextFld;
	private IntegerField itsMinPrimerLenTextFld,itsMaxPrimerLenTextFld,itsMinProductTextFld,itsMaxProductTextFld,itsMaxBasesFromEndTextFld;
	private JComboBox itsPrimerLocCmbBox;
	private IntegerField itsPrimerNoTxtFld;
    //  Saved parameters
	private PrimerParameters itsPrimerSearchParams;
	private AdvancePrimerSearchDlg itsAdvanceDlg;//Advance dialog

	private JButton itsAdvanceBtn,itsPrimerAdvanceBtn;

	private String itsHelpIndex = "";
	private String itsHelpAdvIndex = "";

	private JTextField itsMultiplexSetNameTxtFld;
	private JCheckBox itsMultiplexChkBox;
	//for SNP flanking primer 
	private IntegerField itsMaxBasesFromSnpTextFld;
	private JButton itsRConditionBtn;//r-conditions
	
	/**
	 * 1 for an ordinary search and 0 for a SNP-flanking search. It is set from itsSnpCount at
	 * start and flipped by the flanking checkbox, then stored as the sequence type in setValues
	 * and used in actions to choose the product-size check.
	 */
	private int itsSearchType;
	private JLabel itsMaxBasesFromSnpLbl, itsProdSizeDiffLbl;
	private IntegerField itsProdSizeDiffMinTextFld;
	private IntegerField itsProdSizeDiffMaxTextFld;
	private JRadioButton itsPrimerLocationRBtn, itsSeqLengthRBtn;
	private JLabel itsSearchLocationLbl;
	private JLabel itsMultiplexSetNameLbl;
	/**
	 * Number of SNPs passed in by the caller. A Search with the flanking checkbox on is refused
	 * when it is 0, and search location code 4 is used only when it is exactly 1.
	 */
	private int itsSnpCount;
	/**
	 * When this is 0 the avoid-homology checkbox stays disabled, both at start and whenever the
	 * flanking checkbox is cleared.
	 */
	private int itsBlastCount;
	JCheckBox itsSNPFlankingPrimerChk;
	/**
	 * True when the dialog is opened for an existing multiplex set. The sequences then come from
	 * the set, the multiplex checkbox is locked on, and the set name field shows itsSetName and
	 * cannot be edited.
	 */
	private boolean isMultiplex=false;
	private String itsSetName;
	private JCheckBox itsOverlappingCheckBox;
	/**
	 * Passed by the caller. It turns the multiplex checkbox on at start and on Default, and
	 * together with the multiplex and flanking checkboxes it decides whether the overlapping
	 * checkbox is offered.
	 */
	private boolean isMultipleSnpExist=false;

	/**
	 * Returns the live parameter object, not a copy, so the caller sees whatever setValues last
	 * stored. After a mode switch this is the object for the newly selected mode.
	 */
	public Object getParameters(){
		return itsPrimerSearchParams;
	}
	/**
	 * The order of steps matters. readPrimerParam must run before initializeComponents, because
	 * initializeComponents reads itsPrimerSearchParams and itsParamFactory to seed every field.
	 * setLayout must follow initializeComponents, because the panels only place components that
	 * already exist. Closing the window calls closeDialog rather than the Search handling.
	 */
	public PrimerSearchDlg(TopFrame parentFrame, boolean isMultiplex,boolean isMultipleSnpExist,int snpCount, int blastCount,String setName,String helpIndex, String helpAdvIndex){
		super(parentFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));

		itsPrimerSearchParams = readPrimerParam();
		itsSnpCount=snpCount;
		itsBlastCount=blastCount;
		itsHelpIndex = helpIndex;
		itsHelpAdvIndex = helpAdvIndex;
		this.isMultiplex=isMultiplex;
		this.isMultipleSnpExist=isMultipleSnpExist;
		itsSetName=setName;
		initializeComponents();
		setLayout();
		this.pack();


		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				closeDialog();
			}
		});
	}

	/**
	 * Overrides pack so that each packing also makes the dialog modal, fixes its size and centres
	 * it on the screen. Example: on a 1920x1080 screen a 600x400 dialog is placed at (660, 340).
	 */
	public void pack(){
		super.pack();
		this.setModal(true);
		this.setResizable(false);
    //To place dialog at the center of the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation(screenSize.width/2 - frameSize.width/2, screenSize.height/2 - frameSize.height/2);

	}

	protected void setLayout(){
		// The top strip holds the multiplex set panel and the design-option panel side by side;
		// the tabs sit in the centre and the buttons at the bottom.
		JPanel northPanel=new JPanel();
		BoxLayout boxlayout=new BoxLayout(northPanel,BoxLayout.X_AXIS);
		northPanel.setLayout(boxlayout);
		northPanel.add(createMultiplexSetPanel());
		northPanel.add(createSeachTypePanel());

		getContentPane().add(northPanel,BorderLayout.NORTH);
		getContentPane().add(searchParamPanel(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}
	/**
	 * One-row grid of the standard PCR and XMAP buttons; their exclusive group is built in
	 * initializeComponents.
	 */
	private JPanel assayOptionPanel() {
		JPanel assayOptionPanel = new JPanel();
		assayOptionPanel.setLayout(new GridLayout(1,0));
		assayOptionPanel.add(itsStandardPCRRBtn);
		assayOptionPanel.add(itsXMAPRBtn);
		return assayOptionPanel;
	}
	/**
	 * Creates and wires every control. The order is significant: several listeners and later
	 * checks read controls created earlier, so each control must exist before any listener that
	 * touches it can fire. An out-of-range exception from an IntegerField or FloatField
	 * constructor is printed, the rest of the try block is skipped, and setFocusOrder still runs.
	 */
	protected void initializeComponents(){
		super.initializeComponents();
		try{
			// With an existing set open, the sequences come from the set on the PPTopFrame parent;
			// otherwise they come from the parent frame's current selection.
			if(!isMultiplex) {
				//		upper frame contains reference to information
				itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();
			} else {
				itsSelectedSeqList = ((PPTopFrame)itsParentFrame).getSetSeqInfo();
			}
			itsSelSeqCount = itsSelectedSeqList.size();
			// More than one sequence means a multiplex search by default; the multiplex checkbox
			// handling further down can override this.
			if (itsSelSeqCount>1){
				itsPrimerSearchParams.setMultiplex(true);
			}else{
				itsPrimerSearchParams.setMultiplex(false);
			}
			itsParamTabPane = new JTabbedPane();

			RBtnItemListener listener = new RBtnItemListener();
			itsStandardPCRRBtn = new JRadioButton(MenuBundle.getValue("STANDARD_PCR_TYPE"),true);
			itsStandardPCRRBtn.setMnemonic(KeyEvent.VK_C);
			itsStandardPCRRBtn.addItemListener(listener);
			itsXMAPRBtn = new JRadioButton(MenuBundle.getValue("XMAP_TYPE"),false);
			itsXMAPRBtn.setMnemonic(KeyEvent.VK_X);
			itsXMAPRBtn.addItemListener(listener);
			itsOptionRBtnGrp = new ButtonGroup();
			itsOptionRBtnGrp.add(itsStandardPCRRBtn);
			itsOptionRBtnGrp.add(itsXMAPRBtn);

			itsPrimerLocationRBtn = new JRadioButton (MenuBundle.getValue("ANYWHERE_RBTN"));
			itsPrimerLocationRBtn.setMnemonic(KeyEvent.VK_L);
			itsPrimerLocationRBtn.addItemListener(listener);
			itsSeqLengthRBtn = new JRadioButton(MenuBundle.getValue("SEQ_RANGE"));
			itsSeqLengthRBtn.setMnemonic(KeyEvent.VK_R);
			// The range button is selected before its listener is attached. This keeps the
			// selection from running setRangeTextFldEnabled while the combo box and the range
			// arrays are still null.
			itsSeqLengthRBtn.setSelected(true);
			itsSeqLengthRBtn.addItemListener(listener);
			//To group the two search location radio buttons
			ButtonGroup repeatRBtnGrp = new ButtonGroup();
			repeatRBtnGrp.add(itsPrimerLocationRBtn);
			repeatRBtnGrp.add(itsSeqLengthRBtn);
			//Labels to be displayed on dialog in searchParamPanel
			itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
			itsFromLbl = new JLabel(MenuBundle.getValue("FROM_COL"));
			itsToLbl = new JLabel(MenuBundle.getValue("TO_COL"));
			itsAccnNumTxtFldArr = new JTextField[itsSelSeqCount];
		// One accession field per selected sequence, forming the first column of the range table;
		// rangeTablePanel later makes these read-only.
		for(int count=0;count<itsSelSeqCount;count++){//To display accession no. of the sequences selected for search
			String accNo=((SelectedSeqInfo)itsSelectedSeqList.get(count)).getAccNo();
			itsAccnNumTxtFldArr[count] = new JTextField(accNo);
			itsAccnNumTxtFldArr[count].setColumns(COL_SIZE);
		    }
			itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
			itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
			Iterator selSeqListTRef = itsSelectedSeqList.iterator();
		    int index = 0; 
			while(selSeqListTRef.hasNext()){
				int seqLength = (((SelectedSeqInfo)selSeqListTRef.next()).getSeqLength());
				// The to field defaults to the smaller of the sequence length and
				// TAQMAN_MAX_LENGTH_RANGE. A 500-base sequence with a larger limit starts at 500,
				// while a sequence longer than the limit starts at the limit.
				int lastPos = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));
				if(seqLength<lastPos) lastPos=seqLength;
				// Both range fields get DEF_BEACON_START_POS and seqLength as their second and
				// third arguments. The from field starts and defaults at DEF_BEACON_START_POS and
				// the to field at lastPos; resetSearchLocations restores these through
				// getDefaultValue.
				itsSeqLenFromFldArr[index] = new IntegerField( Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),seqLength, Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
				itsSeqLenFromFldArr[index].validateOnFocusLost(true);
				itsSeqLenFromFldArr[index].setColumns(COL_SIZE);
				itsSeqLenToFldArr[index] = new IntegerField( lastPos,
						Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")),seqLength,lastPos);
				itsSeqLenToFldArr[index].validateOnFocusLost(true);
				itsSeqLenToFldArr[index].setColumns(COL_SIZE);
				index++;
			}

			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsRConditionBtn = new JButton();
			itsRConditionBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_REACTION"));
			itsRConditionBtn.addActionListener(itsBtnListener);
			itsRConditionBtn.setMnemonic(KeyEvent.VK_R);
			// Both Advanced buttons copy the reaction-conditions button's preferred size so the
			// three buttons match.
			itsAdvanceBtn.setPreferredSize(itsRConditionBtn.getPreferredSize());
			itsPrimerAdvanceBtn.setPreferredSize(itsRConditionBtn.getPreferredSize());
			itsMultiplexChkBox = new JCheckBox (MenuBundle.getValue("MULTIPLEX_CHKBOX_LBL"));
			itsMultiplexChkBox.setMnemonic(KeyEvent.VK_P);             

			itsMultiplexSetNameTxtFld = new JTextField(10);
			// The multiplex checkbox is not selected yet, so the name field starts disabled; the
			// multiplex listener and the later setSelected call decide its final state.
			itsMultiplexSetNameTxtFld.setEnabled(itsMultiplexChkBox.isSelected());
			itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
			itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
			itsMultiplexSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_S);
			itsOverlappingCheckBox = new JCheckBox (MenuBundle.getValue("OVERLAPPING_CHECK"));
			itsOverlappingCheckBox.setMnemonic(KeyEvent.VK_G);                      
			itsOverlappingCheckBox.setSelected(false);
			// The overlapping option starts off and disabled. Only the multiplex listener and the
			// flanking branch of RBtnItemListener enable it, and only under their SNP conditions.
			itsOverlappingCheckBox.setEnabled(false);

			itsSNPFlankingPrimerChk =new JCheckBox(MenuBundle.getValue("MUTATION_FLANKING_PRIMER_CHK"));
			itsSNPFlankingPrimerChk.setMnemonic(KeyEvent.VK_E);

			Iterator seqListRef;
			seqListRef=itsSelectedSeqList.iterator(); 
			// Stops at the first sequence whose SNP status equals "Selected", so the flanking
			// checkbox starts checked exactly when such a sequence exists.
			while(seqListRef.hasNext()) {
				SelectedSeqInfo seqInfoRef = (SelectedSeqInfo)seqListRef.next();
				if(seqInfoRef.getSnpStatus().equals("Selected")){
					isMutationSelected=true;
					break;
				}
			}
			itsSNPFlankingPrimerChk.setSelected(isMutationSelected);
			// The listener is added after setSelected, so the initial state does not run the
			// flanking branch of RBtnItemListener. Part of that branch's effect is applied by hand
			// further down.
			itsSNPFlankingPrimerChk.addItemListener(listener);

			itsProdSizeDiffMinTextFld = new IntegerField(itsPrimerSearchParams.getMinProdSizeDiff(), itsPrimerSearchParams.getMinProdSizeDiffLR(), itsPrimerSearchParams.getMinProdSizeDiffUR(), itsPrimerSearchParams.getMinProdSizeDiffDefault());
			itsProdSizeDiffMinTextFld.validateOnFocusLost(true);
			itsProdSizeDiffMinTextFld.setColumns(MAX_DIGITES);
			// The product size difference fields are only enabled while the multiplex checkbox is
			// selected, which is still false here.
			itsProdSizeDiffMinTextFld.setEnabled(itsMultiplexChkBox.isSelected());

			itsProdSizeDiffMaxTextFld = new IntegerField(itsPrimerSearchParams.getMaxProdSizeDiff(), itsPrimerSearchParams.getMaxProdSizeDiffLR(), itsPrimerSearchParams.getMaxProdSizeDiffUR(), itsPrimerSearchParams.getMaxProdSizeDiffDefault());
			itsProdSizeDiffMaxTextFld.validateOnFocusLost(true);
			itsProdSizeDiffMaxTextFld.setColumns(MAX_DIGITES);
			itsProdSizeDiffMaxTextFld.setEnabled(itsMultiplexChkBox.isSelected());
			
			itsProdSizeDiffLbl = new JLabel(MenuBundle.getValue("AMPLICON_SIZE_DIFFERENCE"));
			itsProdSizeDiffLbl.setDisplayedMnemonic(KeyEvent.VK_F);
			

			// Keeps the set name, overlap option and product size difference controls in step with
			// the multiplex checkbox, and mirrors its state into the parameters. For an existing
			// set the name is shown but locked to itsSetName. For a new set the field is enabled
			// and focused so a name can be typed.
			itsMultiplexChkBox.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent ie){
					if(((JCheckBox)ie.getSource()).isSelected()){
						if(isMultiplex){
							itsMultiplexSetNameTxtFld.setEnabled(false);
							itsMultiplexSetNameTxtFld.setText(itsSetName);
							itsPrimerSearchParams.setMultiplex(true);
						}else{
							itsMultiplexSetNameTxtFld.setEnabled(true);
							itsMultiplexSetNameTxtFld.grabFocus();
							itsMultiplexSetNameLbl.setEnabled(true);
							itsPrimerSearchParams.setMultiplex(true);
						}
						// Overlap checking is offered only when multiplex and SNP-flanking are
						// both on and the caller reported multiple SNPs.
						if(itsSNPFlankingPrimerChk.isSelected() && isMultipleSnpExist){
							itsOverlappingCheckBox.setEnabled(true);
						}else{
							itsOverlappingCheckBox.setEnabled(false);
						}
						itsProdSizeDiffMinTextFld.setEnabled(true);
						itsProdSizeDiffMaxTextFld.setEnabled(true);
						itsProdSizeDiffLbl.setEnabled(true);
					}else{
						itsMultiplexSetNameTxtFld.setEnabled(false); 
						itsMultiplexSetNameLbl.setEnabled(false);
						itsPrimerSearchParams.setMultiplex(false);
						itsOverlappingCheckBox.setEnabled(false);
						itsProdSizeDiffMinTextFld.setEnabled(false);
						itsProdSizeDiffMaxTextFld.setEnabled(false);
						itsProdSizeDiffLbl.setEnabled(false);
					}
				}

			});
			// The checkbox starts unselected, so selecting it here fires the listener above, which
			// fills in or enables the set name. An existing set locks the box on. Several
			// sequences or multiple SNPs turn it on but leave it editable. Otherwise it stays off
			// and disabled.
			if(isMultiplex){
				itsMultiplexChkBox.setEnabled(false);
				itsMultiplexChkBox.setSelected(true);
				}
			else if (((TopFrame)itsParentFrame).getSelectedSeqInfo().size()>1||isMultipleSnpExist){
				itsMultiplexChkBox.setEnabled(true);
				itsMultiplexChkBox.setSelected(true);
				}

			else{
				itsMultiplexChkBox.setEnabled(false);
				itsMultiplexSetNameLbl.setEnabled(false);
				itsPrimerSearchParams.setMultiplex(false);
			}

			itsMaxBasesFEndChkBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL"));
			itsMaxBasesFEndChkBox.setMnemonic(KeyEvent.VK_B);
			// The max-bases-from-end field follows this checkbox only while the location combo box
			// is not on anywhere; the combo listener disables both otherwise.
			itsMaxBasesFEndChkBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected());
				}
			});
			itsMaxBasesFEndChkBox.setSelected(itsPrimerSearchParams.isMaxBasesFromEndCheck());

			itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
			itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
	 		itsAvoidCHomologyChkBox.setSelected(false);
	 		// Avoiding homology needs a nonzero blast count and is not offered for a SNP-flanking
	 		// search.
	 		if(itsBlastCount!=0 && ! itsSNPFlankingPrimerChk.isSelected())
				itsAvoidCHomologyChkBox.setEnabled(true);
	 		else
	 			itsAvoidCHomologyChkBox.setEnabled(false);
			// This advanced dialog shares the same parameter object. Each Advanced button replaces
			// it with a fresh instance when opened.
			itsAdvanceDlg = new AdvancePrimerSearchDlg( itsPrimerSearchParams,this, itsHelpIndex, itsHelpAdvIndex);

			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(), itsPrimerSearchParams.getMinLengthLR(), itsPrimerSearchParams.getMinLengthUR(), itsPrimerSearchParams.getMinLengthDefault());
			itsMinPrimerLenTextFld.validateOnFocusLost(true);
			itsMinPrimerLenTextFld.setColumns(MAX_DIGITES);

			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(), itsPrimerSearchParams.getMaxLengthUR(), itsPrimerSearchParams.getMaxLengthDefault());
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			itsMaxPrimerLenTextFld.setColumns(MAX_DIGITES);

			itsOptTARadioBtn = new JRadioButton();
			itsOptTMRadioBtn = new JRadioButton();

			itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(), itsPrimerSearchParams.getIdealTaUR(), itsPrimerSearchParams.getIdealTaDefault(), MAX_DIGITES);
			itsTargetTATextFld.validateOnFocusLost(true);
			itsTargetTATextFld.setColumns(MAX_DIGITES);		
			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(), itsPrimerSearchParams.getIdealTmLR(), itsPrimerSearchParams.getIdealTmUR(), itsPrimerSearchParams.getIdealTmDefault(), MAX_DIGITES);
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTargetTMTextFld.setColumns(MAX_DIGITES);		


			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(), itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams.getDefaultTaTolrence(), MAX_DIGITES);	
			itsTaToleranceTextFld.validateOnFocusLost(true);
			itsTaToleranceTextFld.setColumns(MAX_DIGITES);		

			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(), itsPrimerSearchParams.getTmToleranceLR(), itsPrimerSearchParams.getTmToleranceUR(), itsPrimerSearchParams.getTmToleranceDefault(), MAX_DIGITES);	
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld.setColumns(MAX_DIGITES);

			// Exactly one of the TA and TM field pairs is enabled, matching the saved optimise-Tm
			// flag; the radio listener keeps them exclusive afterwards.
			itsOptTARadioBtn.setSelected(! itsPrimerSearchParams.getOptimizeTm());
			itsTargetTATextFld.setEnabled(! itsPrimerSearchParams.getOptimizeTm());
			itsTaToleranceTextFld.setEnabled(! itsPrimerSearchParams.getOptimizeTm());

			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
			itsTargetTMTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm());
			itsTmToleranceTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm());

			itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMinProductLenLR(), itsPrimerSearchParams.getMinProductLenUR(), itsPrimerSearchParams.getMinProductLenDefault());
			itsMinProductTextFld.validateOnFocusLost(true);
			itsMinProductTextFld.setColumns(MAX_DIGITES);

			itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(), itsPrimerSearchParams.getMaxProductLenLR(), itsPrimerSearchParams.getMaxProductLenUR(), itsPrimerSearchParams.getMaxProductLenDefault());
			itsMaxProductTextFld.validateOnFocusLost(true);
			itsMaxProductTextFld.setColumns(MAX_DIGITES);
			itsMaxBasesFromEndTextFld = new IntegerField(itsPrimerSearchParams.getMaxBasesFromEnd(), itsPrimerSearchParams.getMaxBasesFromEndLR(), itsPrimerSearchParams.getMaxBasesFromEndUR(), itsPrimerSearchParams.getMaxBasesFromEndDefault());
			itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
			itsMaxBasesFromEndTextFld.setColumns(MAX_DIGITES);
			itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected());
            
			//  for flanking SNP
			itsMaxBasesFromSnpTextFld = new IntegerField(itsPrimerSearchParams.getMaxBasesFromSnp(), itsPrimerSearchParams.getMaxBasesFromSnpLR(), itsPrimerSearchParams.getMaxBasesFromSnpUR(), itsPrimerSearchParams.getMaxBasesFromSnpDefault());
			itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);
			itsMaxBasesFromSnpTextFld.setColumns(MAX_DIGITES);
			
			// Items are added in the order 3' end, 5' end, anywhere, so index 2 is anywhere;
			// defaultValues and the flanking branch of the listener rely on that index.
			itsPrimerLocCmbBox = new JComboBox();
			itsPrimerLocCmbBox.setMaximumRowCount(6);
			itsPrimerLocCmbBox.addItem(MenuBundle.getValue("3END_COMBOBOX_ITEM"));
			itsPrimerLocCmbBox.addItem(MenuBundle.getValue("5END_COMBOBOX_ITEM"));
			itsPrimerLocCmbBox.addItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
			// The combo box starts disabled because the range button is selected;
			// setRangeTextFldEnabled enables it only when the anywhere location button is chosen.
			itsPrimerLocCmbBox.setEnabled(false);
			// Anywhere was just selected, so this condition holds. It disables the
			// max-bases-from-end controls, which apply only to a 3' or 5' end location.
			if(itsPrimerLocCmbBox.getSelectedItem().equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))){
				itsMaxBasesFromEndTextFld.setEnabled(false);
				itsMaxBasesFEndChkBox.setEnabled(false);
			}
			itsSearchLocationLbl = new JLabel(PrimerBundle.getValue("SEARCH_LOCATION"));
			itsSearchLocationLbl.setDisplayedMnemonic(KeyEvent.VK_I);
			itsSearchLocationLbl.setLabelFor(itsPrimerLocCmbBox);
			
			itsMaxBasesFromSnpLbl = new JLabel(MenuBundle.getValue("MAX_BASES_FROM_SNP_LBL"));
			itsMaxBasesFromSnpLbl.setDisplayedMnemonic(KeyEvent.VK_B);
			itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld);
			// The max-bases-from-SNP field and its label are usable only when some sequence has a
			// selected SNP.
			itsMaxBasesFromSnpTextFld.setEnabled(isMutationSelected);
			itsMaxBasesFromSnpLbl.setEnabled(isMutationSelected);
			
			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(), itsPrimerSearchParams.getAltOligoCountLR(), itsPrimerSearchParams.getAltOligoCountUR(), itsPrimerSearchParams.getAltOligoCountDefault());
			itsPrimerNoTxtFld.validateOnFocusLost(true);
			itsPrimerNoTxtFld.setColumns(MAX_DIGITES);

			// Choosing a 3' or 5' end re-enables the end checkbox and lets its state decide
			// whether the numeric field is editable; choosing anywhere disables both.
			itsPrimerLocCmbBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					if(((String)((JComboBox)ae.getSource()).getSelectedItem()).equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))){
						itsMaxBasesFEndChkBox.setEnabled(false);
						itsMaxBasesFromEndTextFld.setEnabled(false);
					} else {
						itsMaxBasesFEndChkBox.setEnabled(true);
						itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected());
					}
				}
			});

			//   For SNP Flanking primers in primer blast
			itsPrimerLocationRBtn.setEnabled(! itsSNPFlankingPrimerChk.isSelected());
			itsSeqLengthRBtn.setEnabled(true);
            
			itsAccnNoLbl.setEnabled(true);
			itsFromLbl.setEnabled(true);
			itsToLbl.setEnabled(true);
			for(int count=0;count<itsSelSeqCount;count++){	
				itsSeqLenFromFldArr[count].setEditable(! itsSNPFlankingPrimerChk.isSelected());
				itsSeqLenToFldArr[count].setEditable(! itsSNPFlankingPrimerChk.isSelected());
				itsAccnNumTxtFldArr[count].setEditable(! itsSNPFlankingPrimerChk.isSelected());
				if(itsSNPFlankingPrimerChk.isSelected()){
					itsSeqLenFromFldArr[count].setBackground(getBackground());
					itsSeqLenToFldArr[count].setBackground(getBackground());
					itsAccnNumTxtFldArr[count].setBackground(getBackground());
				}
			}


			itsOptTARadioBtn.addItemListener(listener);
			itsOptTMRadioBtn.addItemListener(listener);

			// 1 means an ordinary search and 0 a SNP-flanking one, the same values the flanking
			// listener assigns.
			if(itsSnpCount==0){
				itsSearchType = 1;
			}else{
				itsSearchType = 0;
			}

			// Mode 1 is standard PCR, and that button already starts selected, so mode 1 causes no
			// switch. Selecting XMAP here fires the radio listener. It stores the current fields
			// through setValues, loads the XMAP parameter set from the factory and refills the
			// fields with fillValues.
			if(itsParamFactory.getCurrentModeType() == 1){
				itsStandardPCRRBtn.setSelected(true);
			} else {
				itsXMAPRBtn.setSelected(true);
			}


			itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultButton.setMnemonic(KeyEvent.VK_D);
			// Search is made the root pane's default button so Enter triggers it. The other
			// buttons are marked not default-capable so that focusing them does not take over that
			// role.
			itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
	    	itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
	   		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
	    	itsCancelBtn.setDefaultCapable(false);
	    	itsHelpBtn.setDefaultCapable(false);
	    	itsDefaultButton.setDefaultCapable(false);
	    	itsRConditionBtn.setDefaultCapable(false);
	    	getRootPane().setDefaultButton(itsOkBtn);
	   		itsOkBtn.grabFocus();
		} catch(TKOutOfRangeException tfe){
			tfe.printStackTrace();
		}

		// Runs even after a caught out-of-range exception, chaining the primer and pair fields in
		// a fixed tab order.
		setFocusOrder();
	}

	/**
	 * Builds the bottom row with Default on the left and Search, Cancel and Help on the right. It
	 * installs itsTKFldFocusManager as the current Swing focus manager and registers the H and D
	 * characters and the Escape key with it. It also attaches a TKFldMouseListener to Help and
	 * Default.
	 */
	private JPanel btnPanel(){
		FocusManager.setCurrentManager(itsTKFldFocusManager);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		JPanel innerLeftPanel = new JPanel();
		innerLeftPanel.setLayout(new BoxLayout(innerLeftPanel, BoxLayout.X_AXIS));
		JPanel innerRightPanel = new JPanel();

		innerRightPanel.add(itsDefaultButton);
		innerLeftPanel.add(itsOkBtn);
		innerLeftPanel.add(Box.createRigidArea(new Dimension(5,5)));
		innerLeftPanel.add(itsCancelBtn);
		innerLeftPanel.add(Box.createRigidArea(new Dimension(5,5)));
		innerLeftPanel.add(itsHelpBtn);
		innerLeftPanel.add(Box.createRigidArea(new Dimension(5,5)));

		// Only Default and Search get the button listener here; the reaction-conditions button was
		// attached in initializeComponents.
		itsDefaultButton.addActionListener(itsBtnListener);
		itsOkBtn.addActionListener(itsBtnListener);
		
		btnPanel.add(innerRightPanel, BorderLayout.WEST);
		btnPanel.add(innerLeftPanel, BorderLayout.EAST);

		char[] ignoreChars = {'H', 'D'};
		int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
		TKFldMouseListener mListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mListener);
		itsDefaultButton.addMouseListener(mListener);
		return btnPanel;

	}
	/**
	 * Dispatches on the action command. For these JButtons that command is their label text from
	 * MenuBundle, so changing a label in the bundle changes which branch runs.
	 */
	protected void actions(ActionEvent ae){

		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))){
			// A flanking search needs at least one SNP; with none, an error is shown and the
			// dialog stays open.
			if(itsSnpCount==0 && itsSNPFlankingPrimerChk.isSelected()){
				JOptionPane.showMessageDialog(this,MSGBundle.getValue("INVALID_SEARCH_TYPE_MSG_PRIMER"),MSGBundle.getValue("INVALID_SEARCH_TYPE_TITLE"),JOptionPane.ERROR_MESSAGE);
				return;
			}
			String setName = new String();
			// Only a new set needs a name, since an existing set's name is fixed. A blank name, or
			// one that validateSetName reports as already present, keeps the dialog open with
			// focus on the name field.
			if(itsMultiplexChkBox.isSelected() && (!isMultiplex)){
				if (itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase("")){
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"), MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
					itsMultiplexSetNameTxtFld.requestFocus();
					itsMultiplexSetNameTxtFld.grabFocus();
					return;
				} else {
					 boolean itsSetTag = validateSetName();
					 setName = itsMultiplexSetNameTxtFld.getText().trim(); 
					 if(itsSetTag){                                           
						 JOptionPane.showMessageDialog(this, "\"" + setName + "\""+ MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"), MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
						 itsMultiplexSetNameTxtFld.requestFocus();
						 itsMultiplexSetNameTxtFld.grabFocus();
						 return;         
					 }                                
				}
			}
			// setValues returns false when the focused field is invalid or a range row is too
			// wide; the dialog then stays open and nothing is written.
			if(setValues()){
				// Example: a minimum length of 18 and a maximum of 30 give a gap of 12, below
				// LENGTH_RANGE, so the search goes on to the product-size check.
				if(Math.abs(itsPrimerSearchParams.getMaxLength()-itsPrimerSearchParams.getMinLength())<LENGTH_RANGE){
					//get minimum length from oligo length
					//and get minimum Product length
					int min = Math.min(itsPrimerSearchParams.getMinLength(),itsPrimerSearchParams.getMaxLength());
					int mip = Math.min(itsPrimerSearchParams.getMinProductLen(),itsPrimerSearchParams.getMaxProductLen());
					if(!itsPrimerSearchParams.getEntireSeq()){
						// For an ordinary search the shortest product must exceed twice the
						// shortest primer; primers of 18 need a product of at least 37. On success
						// the choice is recorded, the factory is saved to disk and the dialog
						// closes.
						if (itsSearchType==1){
						if(mip> 2*min){
							itsOption = PRIMER_PARAM;
							writePrimerParam();
							dispose();
						}else{
								JOptionPane.showMessageDialog(this, MSGBundle.getValue("SMALL_PROD_LEN"),
									PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

						}
						
					}else{
						// For a SNP-flanking search the product must also cover the bases allowed
						// between each primer and the SNP. With primers of 18 and 50 bases from
						// the SNP, it must exceed 2*(18+50) = 136.
						if(mip> 2*(min+itsPrimerSearchParams.getMaxBasesFromSnp()))
						{
								itsOption = PRIMER_PARAM;
								writePrimerParam();
							dispose();
						}else {
							JOptionPane.showMessageDialog(this, MSGBundle.getValue("SMALL_PROD_LEN_1"),
										PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						}
					}
					}
					else {
						// When the entire sequence is searched, no product-size check applies; the
						// settings are saved and the dialog closes.
						writePrimerParam();
					itsOption = PRIMER_PARAM;
					dispose();
					}                   
				} else{
					// Shown when the minimum and maximum primer lengths differ by LENGTH_RANGE or
					// more; focus returns to the minimum length field.
					JOptionPane.showMessageDialog(this, MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " "+LENGTH_RANGE+".", PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
					itsMinPrimerLenTextFld.grabFocus();
				}
			}
		}
		// Default resets the advanced values, the main fields and the range rows but keeps the
		// dialog open; itsOption records that defaults were applied.
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
			itsAdvanceDlg.defaultAllAdvValues();
			defaultValues();
			resetSearchLocations();
			itsOption = DEFAULT_OPTION;
		}
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}
		// Opens the reaction conditions dialog through the PPTopFrame parent.
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_REACTION"))){
	    	((PPTopFrame)itsParentFrame).showRConditionDlg(true);
		}
	}

	/**
	 * Refreshes the fields from itsPrimerSearchParams after a mode switch has replaced that
	 * object, then asks the advanced dialog to fetch its own values. Any exception is printed and
	 * leaves the fields after the failing one unchanged.
	 */
	private void fillValues(){
		try {
			itsAvoidCHomologyChkBox.setSelected(false);
			itsMaxPrimerLenTextFld.setValue(itsPrimerSearchParams.getMaxLength());
			itsMaxProductTextFld.setValue(itsPrimerSearchParams.getMaxProductLen());
			itsMinPrimerLenTextFld.setValue(itsPrimerSearchParams.getMinLength());
			itsMinProductTextFld.setValue(itsPrimerSearchParams.getMinProductLen());
			itsOptTARadioBtn.setSelected(! itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
			boolean isRangeSelected = false;
			// Maps the stored search location code back to the controls: 2 is anywhere, 8 the 5'
			// end, 7 the 3' end and 5 the sequence range, the same codes setValues writes. Any
			// other code falls back to anywhere.
			switch(itsPrimerSearchParams.getSearchLocation()){
				case 2:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
				case 8:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("5END_COMBOBOX_ITEM"));
				break;
				case 7:
					itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("3END_COMBOBOX_ITEM"));
				break;
				case 5:
					isRangeSelected = true;
				break;
				default:
				itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
				break;
			}
			// After this line isRangeSelected is true whichever case ran, so the range button ends
			// up selected and the anywhere button cleared.
			if(! isRangeSelected) isRangeSelected = true;
			itsSeqLengthRBtn.setSelected(isRangeSelected);
			itsPrimerLocationRBtn.setSelected(! isRangeSelected);
			
			int i = SequenceUtil.snpSelectionState(itsSelectedSeqList);
			// When SequenceUtil reports state 1 for the selected list, the range rows are enabled
			// and the anywhere location cannot be chosen.
			if(i == 1) {
				setRangeTextFldEnabled(true);
				itsPrimerLocationRBtn.setEnabled(false);
				itsSeqLengthRBtn.setSelected(true);
			}
			if (!itsPrimerLocCmbBox.isEnabled())
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
			itsPrimerNoTxtFld.setValue(itsPrimerSearchParams.getAlternateOligoCount());
			itsTaToleranceTextFld.setValue(itsPrimerSearchParams.getTaTolrence());
			itsTmToleranceTextFld.setValue(itsPrimerSearchParams.getTmTolerance());
			itsTargetTATextFld.setValue(itsPrimerSearchParams.getIdealTa());
			itsTargetTMTextFld.setValue(itsPrimerSearchParams.getIdealTm());
			itsMaxBasesFromSnpTextFld.setValue(itsPrimerSearchParams.getMaxBasesFromSnp());
			
			itsProdSizeDiffMinTextFld.setValue(itsPrimerSearchParams.getMinProdSizeDiff());
			itsProdSizeDiffMaxTextFld.setValue(itsPrimerSearchParams.getMaxProdSizeDiff());
			
			itsAdvanceDlg.fetchAllValues();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Toggles between the two search location modes. With true, the range table is activated and
	 * the location combo box is disabled and reset to anywhere; with false, the reverse. The row
	 * helper is called inside the row loop, so with three rows it runs three times, each pass
	 * covering every row.
	 */
	private void setRangeTextFldEnabled(boolean enabled){
		itsPrimerLocCmbBox.setEnabled(! enabled);
		if (enabled){
			itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
		}
		for(int count=0;count<itsSelSeqCount;count++){
		itsAccnNumTxtFldArr[count].setEnabled(enabled);
		setRangeTextFldsEditable(enabled);
		}
		itsAccnNoLbl.setEnabled(enabled);
		itsToLbl.setEnabled(enabled);
		itsFromLbl.setEnabled(enabled);
	}
	//enables or disables the coordinate fields of the sequence range
	private void setRangeTextFldsEditable(boolean editable){
		for(int i=0;i<itsSelSeqCount;i++){
		itsSeqLenFromFldArr[i].setEnabled(editable);
		itsSeqLenToFldArr[i].setEnabled(editable);
		}
	}
	/**
	 * Restores the main fields to their defaults without touching the range rows, which
	 * resetSearchLocations handles. The multiplex checkbox follows the same rule as at start-up:
	 * on for an existing set, several sequences or multiple SNPs, otherwise off.
	 */
	public void defaultValues(){
		try{
			if(isMultiplex){
				itsMultiplexChkBox.setSelected(true);
				}
			else if (((TopFrame)itsParentFrame).getSelectedSeqInfo().size()>1||isMultipleSnpExist){
				itsMultiplexChkBox.setSelected(true);
												 
				}

			else{
				itsMultiplexChkBox.setSelected(false);

			}
			// The TM/TA choice and the temperature fields come from the parameters' default
			// getters, while the remaining numeric fields restore the default each IntegerField
			// was built with.
			itsSNPFlankingPrimerChk.setSelected(isMutationSelected);
		    itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());
			itsTargetTMTextFld.setValue(itsPrimerSearchParams.getIdealTmDefault());
			itsTargetTATextFld.setValue(itsPrimerSearchParams.getIdealTaDefault());
			itsTmToleranceTextFld.setValue(itsPrimerSearchParams.getTmToleranceDefault());
			itsTaToleranceTextFld.setValue(itsPrimerSearchParams.getDefaultTaTolrence());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
			itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld.getDefaultValue());
			itsMaxBasesFromSnpTextFld.setValue(itsMaxBasesFromSnpTextFld.getDefaultValue());
			
			itsProdSizeDiffMinTextFld.setValue(itsProdSizeDiffMinTextFld.getDefaultValue());
			itsProdSizeDiffMaxTextFld.setValue(itsProdSizeDiffMaxTextFld.getDefaultValue());
			// Index 2 is the anywhere item, the third one added in initializeComponents.
			itsPrimerLocCmbBox.setSelectedIndex(2);
			itsAvoidCHomologyChkBox.setSelected(false);
		} catch (TKOutOfRangeException tfe){
			tfe.printStackTrace();
		}
	}

	/**
	 * Puts every from and to field back to the default it was constructed with: the start
	 * position, and the smaller of the sequence length and the length limit.
	 */
	private void resetSearchLocations(){
		try{
			for (int i = 0; i < itsSelSeqCount; i++) {
				itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
				itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copies the dialog fields into itsPrimerSearchParams and reports whether the caller may
	 * proceed. It returns false when the focused text field fails validation or a range row is too
	 * wide. An out-of-range exception is printed and still yields true. The advanced dialog's
	 * values are applied last.
	 */
	public boolean setValues(){
		try{
			// Fields validate when they lose focus, so the field still holding focus is checked
			// explicitly before any value is read.
			Component comp = getFocusOwner();
			if(comp instanceof PJTextField){
				boolean isValid = ((PJTextField)comp).validateText();
				if(!isValid){
					if(comp instanceof IntegerField){
						((IntegerField)comp).getValue();
					}
					if(comp instanceof FloatField){
						((FloatField)comp).getValue();
					}
					return isValid;
				}
			}
			itsPrimerSearchParams.setMultiplex(itsMultiplexChkBox.isSelected());
			itsPrimerSearchParams.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			itsPrimerSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());
			itsPrimerSearchParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld.getValue());
			itsPrimerSearchParams.setSequenceType(itsSearchType);

			// The range limit is read from MSGBundle; it is the same value that capped the default
			// to positions in initializeComponents.
			int maxLen = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE")) ;
			for(int count=0;count<itsSelSeqCount;count++){
				// A reversed row is swapped in place so that from is not after to; from 300 and to
				// 100 become from 100 and to 300.
				if(itsSeqLenToFldArr[count].getValue()<itsSeqLenFromFldArr[count].getValue()){
					int startPos=itsSeqLenToFldArr[count].getValue();
					itsSeqLenToFldArr[count].setValue(itsSeqLenFromFldArr[count].getValue());
					itsSeqLenFromFldArr[count].setValue(startPos);
					itsPrimerSearchParams.setLengthRangeTo(itsSeqLenFromFldArr[count].getValue());
					itsPrimerSearchParams.setLengthRangeFrom(startPos);
				}

				// Applies only with range search selected. A row whose to minus from reaches the
				// limit is rejected: with a limit of 1000, from 1 to 1001 (difference 1000) fails,
				// while 1 to 1000 passes.
				if (itsSeqLengthRBtn.isSelected() && 
					(itsSeqLenToFldArr[count].getValue() - itsSeqLenFromFldArr[count].getValue()) >= maxLen) {
					JOptionPane.showMessageDialog(getParent(),MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " " + 
						maxLen+".", MSGBundle.getValue("INVALID_RANGE"), JOptionPane.ERROR_MESSAGE);
					itsSeqLenToFldArr[count].grabFocus();
					return false;
				}
			}			
			itsPrimerSearchParams.setEntireSeq(false);
			// A flanking search with exactly one SNP uses location code 4 and clears both location
			// buttons.
			if(itsSnpCount==1 && itsSNPFlankingPrimerChk.isSelected()){
				itsPrimerSearchParams.setSearchLocation(4);
				itsSeqLengthRBtn.setSelected(false);
				itsPrimerLocationRBtn.setSelected(false);
			}else{
				if(itsSeqLengthRBtn.isSelected()){
					//get the arraylist of start position
					itsPrimerSearchParams.setSearchLocation(5);
					itsRangeStartPosList=new ArrayList();//itsSeqLenFromFldArr
					itsRangeEndPosList=new ArrayList();//itsSeqLenToFldArr
					//arraylist to store start position & end position of search location 
					for(int count=0;count<(itsSeqLenFromFldArr.length);count++){
						itsRangeStartPosList.add(new Integer(itsSeqLenFromFldArr[count].getValue()));
						itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[count].getValue()));
						if(itsSelSeqCount == 1){
							itsPrimerSearchParams.setLengthRangeTo(itsSeqLenToFldArr[count].getValue());
							itsPrimerSearchParams.setLengthRangeFrom(itsSeqLenFromFldArr[count].getValue());
						}
					}
				} else {
					// Without a range, the combo item picks the code: 7 for the 3' end, 8 for the
					// 5' end and 2 for anywhere.
					String item = (String) itsPrimerLocCmbBox.getSelectedItem();
					if(item.equals(MenuBundle.getValue("3END_COMBOBOX_ITEM"))){
						itsPrimerSearchParams.setSearchLocation(7);
					} else if(item.equals(MenuBundle.getValue("5END_COMBOBOX_ITEM"))){
						itsPrimerSearchParams.setSearchLocation(8);
					} else {
						itsPrimerSearchParams.setSearchLocation(2);
					}
				}
			}
			itsPrimerSearchParams.setMinProdSizeDiff(itsProdSizeDiffMinTextFld.getValue());
			itsPrimerSearchParams.setMaxProdSizeDiff(itsProdSizeDiffMaxTextFld.getValue());
			// Swaps the two values so the minimum is not above the maximum; min 50 and max 20 are
			// stored as 20 and 50.
			if(itsPrimerSearchParams.getMinProdSizeDiff() > itsPrimerSearchParams.getMaxProdSizeDiff()){
				itsPrimerSearchParams.setMinProdSizeDiff(itsProdSizeDiffMaxTextFld.getValue());
				itsPrimerSearchParams.setMaxProdSizeDiff(itsProdSizeDiffMinTextFld.getValue());
			}
			// A disabled avoid-homology box stores false for the flag, while its raw selection is
			// still recorded through setAvoidChBxSelected.
			if(itsAvoidCHomologyChkBox.isEnabled()){
				itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			} else {
				itsPrimerSearchParams.setAvoidCHomology(false);
			}
			itsPrimerSearchParams.setAvoidTemplateStruct(false);
			itsPrimerSearchParams.setAvoidChBxSelected(itsAvoidCHomologyChkBox.isSelected());
			itsPrimerSearchParams.setMaxBasesFromEndCheck(itsMaxBasesFEndChkBox.isSelected());
			itsPrimerSearchParams.setCheckForOverlapping(itsOverlappingCheckBox.isSelected());
			itsAdvanceDlg.setAdvanceValues();
			return true;
		} catch (TKOutOfRangeException tfe){
			tfe.printStackTrace();
		}
		return true;
	}
	/**
	 * Adds the range tab first and the primer tab second, and opens on the range tab.
	 */
	private JPanel searchParamPanel(){
		//To add tabs on search dialog
		itsParamTabPane.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"), rangeParamPanel());
		itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"), basicParamPanel());
		itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);

		JPanel searchParamPanel = new JPanel();
		searchParamPanel.add(itsParamTabPane);
		return searchParamPanel;
	}
	/**
	 * The avoid-homology checkbox sits above the location controls and range table of the first
	 * tab.
	 */
	private JPanel rangeParamPanel(){//To be displayed in first tab range parameter tab
		JPanel rangeParamPanel = new JPanel();
		rangeParamPanel.setLayout(new BorderLayout());
		rangeParamPanel.add(avoidCHomologyPanel(), BorderLayout.NORTH);
		rangeParamPanel.add(rangePanel(), BorderLayout.CENTER);

		return rangeParamPanel;
	}
	private JPanel avoidCHomologyPanel() {
		JPanel avoidCHomologyPanel = new JPanel();
		avoidCHomologyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		avoidCHomologyPanel.add(itsAvoidCHomologyChkBox);
		return avoidCHomologyPanel;
	}
	/**
	 * Location choices sit above the range table, both inside a titled border.
	 */
	private JPanel rangePanel(){
		JPanel rangePanel = new JPanel();
		rangePanel.setLayout(new BorderLayout());
		rangePanel.add(searchLocationPanel(), BorderLayout.NORTH);

		JPanel innerRangePanel = new JPanel();
		innerRangePanel.setLayout(new VerticalFlowLayout());
		innerRangePanel.add(rangeTablePanel());
		rangePanel.add(innerRangePanel, BorderLayout.CENTER);
		rangePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RANGE_PARAM_LBL")));

		return rangePanel;
	}
	
	/**
	 * Two grid columns line up row by row: the anywhere button with the combo box, the end
	 * checkbox with the max-bases-from-end field, and the range button with a blank label.
	 */
	private JPanel searchLocationPanel(){
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new GridLayout(0,1));

		JPanel leftPanelRow1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftPanelRow1.add(itsPrimerLocationRBtn);

		JPanel leftPanelRow2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftPanelRow2.add(itsSeqLengthRBtn);
		JPanel leftPanelRow3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftPanelRow3.add(itsMaxBasesFEndChkBox);

		leftPanel.add(leftPanelRow1);
		leftPanel.add(leftPanelRow3);
		leftPanel.add(leftPanelRow2);

		JPanel endsPosPanel = new JPanel();
		endsPosPanel.add(itsPrimerLocCmbBox);

		JPanel subRightPanel1 = getPanel(itsMaxBasesFromEndTextFld);

		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridLayout(0,1));
		rightPanel.add(endsPosPanel);
		rightPanel.add(subRightPanel1);
		rightPanel.add(new JLabel(" "));
		JPanel searchLocPanel = new JPanel();
		searchLocPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		searchLocPanel.add(leftPanel);
		searchLocPanel.add(rightPanel);
		return searchLocPanel;
	}	
	/**
	 * Builds the range table as three grid columns (accession, from, to) with one row per selected
	 * sequence, inside a scroll pane under a header row of the three labels. Each from field
	 * passes focus to its to field, and each to field passes focus to the next row's from field.
	 */
	private JPanel rangeTablePanel(){		
		JPanel rngTblInnerPanelone = new JPanel();           
		rngTblInnerPanelone.setLayout(new BoxLayout(rngTblInnerPanelone,BoxLayout.X_AXIS));
		JPanel rngTblColOnePanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel rngTblColTwoPanel = new JPanel(new GridLayout(itsSelSeqCount,1));
		JPanel rngTblColThreePanel = new JPanel(new GridLayout(itsSelSeqCount,1));       
		itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsAccnNoLbl.setHorizontalAlignment(JLabel.CENTER);
		itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsFromLbl.setHorizontalAlignment(JLabel.CENTER);
		itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());
		itsToLbl.setHorizontalAlignment(JLabel.CENTER);

		itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
		itsToLbl.setPreferredSize(itsToLbl.getPreferredSize());

		// Every cell takes the preferred size of the To header label. The matte borders draw the
		// grid lines, and only the accession column gets a left edge.
		for(int count=0;count<itsSelSeqCount;count++){
		itsAccnNumTxtFldArr[count].setEditable(false);
		itsAccnNumTxtFldArr[count].setPreferredSize(itsToLbl.getPreferredSize());
		itsAccnNumTxtFldArr[count].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
		itsSeqLenFromFldArr[count].setPreferredSize(itsToLbl.getPreferredSize());
		itsSeqLenFromFldArr[count].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1, Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
		itsSeqLenToFldArr[count].setPreferredSize(itsToLbl.getPreferredSize());
		itsSeqLenToFldArr[count].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1, Color.black),BorderFactory.createEmptyBorder(0,0,0,0)));
		itsSeqLenFromFldArr[count].setNextFocusableComponent(itsSeqLenToFldArr[count]);
		if(count+1 < itsSelSeqCount) {
			itsSeqLenToFldArr[count].setNextFocusableComponent(itsSeqLenFromFldArr[count+1]);
		}
		}
		//panel for from and to labels
		JPanel rngTblLabelsPanel = new JPanel(new GridLayout(1,3));
		JPanel acclPanel = new JPanel(new GridLayout(1,1));
		JPanel frmlPanel = new JPanel(new GridLayout(1,1));
		JPanel tolPanel = new JPanel(new GridLayout(1,1));       
		acclPanel.add(itsAccnNoLbl);
		frmlPanel.add(itsFromLbl);
		tolPanel.add(itsToLbl);      
        //to add the seq length from and to label to same panel == rngTblLabelPanel
		rngTblLabelsPanel.add(acclPanel);      
		rngTblLabelsPanel.add(frmlPanel);
		rngTblLabelsPanel.add(tolPanel);
		for(int count=0;count<itsSelSeqCount;count++){
			rngTblColOnePanel.add(itsAccnNumTxtFldArr[count]);
			rngTblColTwoPanel.add(itsSeqLenFromFldArr[count]);
			rngTblColThreePanel.add(itsSeqLenToFldArr[count]);            
		}       
		rngTblColOnePanel.setPreferredSize(rngTblColThreePanel.getPreferredSize());
		rngTblColTwoPanel.setPreferredSize(rngTblColThreePanel.getPreferredSize());
		rngTblColThreePanel.setPreferredSize(rngTblColThreePanel.getPreferredSize());      
		rngTblInnerPanelone.add(rngTblColOnePanel);
		rngTblInnerPanelone.add(rngTblColTwoPanel);
		rngTblInnerPanelone.add(rngTblColThreePanel);
		JPanel rngTblBorderPanel = new JPanel(new BorderLayout());
		rngTblBorderPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));
		int rngTblWidth=0,rngTblHeight=0;
		// The scroll pane is sized for at most five rows. With cells 60 by 20 and three rows it is
		// 180 by 65; with eight rows it stays at 300 by 105 and the rest scroll.
		if(itsSelSeqCount<=5){//number of rows less than or equalto 5 then the preferred width calculated according to that else preferred width according to 5 rows even if number of rows are greater than 5
			rngTblWidth=(int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*itsSelSeqCount;
			rngTblHeight=(int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*itsSelSeqCount;
			rngTblLabelsPanel.getPreferredSize().setSize(rngTblWidth/itsSelSeqCount,rngTblHeight/itsSelSeqCount);
		} else {//if rows are greater than 5 then fix the width to show 5 rows
			rngTblWidth=(int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*5;
			rngTblHeight=(int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*5;
			rngTblLabelsPanel.getPreferredSize().setSize(rngTblWidth/5,rngTblHeight/5);
		}
		JPanel rngTblMainPanel = new JPanel();
		rngTblMainPanel.setLayout(new BoxLayout(rngTblMainPanel,BoxLayout.X_AXIS));
		rngTblMainPanel.add(rngTblLabelsPanel);		
		// The spacer label is added beside the header labels only when there are more rows than
		// the scroll pane shows.
		if(itsSelSeqCount>5){//to view the shrinking of labels panel
			rngTblMainPanel.add(new JLabel("     "));
		}		
		//scrollpane to contain range table
		JScrollPane rngTblScrollPane = new JScrollPane(rngTblInnerPanelone);
		rngTblScrollPane.setPreferredSize(new Dimension(rngTblWidth,rngTblHeight+5));
		rngTblBorderPanel.add(rngTblScrollPane,BorderLayout.SOUTH);
		rngTblBorderPanel.add(rngTblMainPanel,BorderLayout.NORTH);
		return rngTblBorderPanel;
	}

	/**
	 * Builds the primer tab: the assay option row, a primer block with the TM/TA targets,
	 * tolerances and length range, and the pair block. Labels and fields are split into grid
	 * columns whose rows line up by index, so a new row must be added to every column at the same
	 * position.
	 */
	private JPanel basicParamPanel(){
 	 	itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
    	itsAdvanceBtn.setDefaultCapable(false);
    	// Before opening the advanced dialog, the focused field is validated, since it has not yet
    	// been checked on focus loss; an invalid value keeps the advanced dialog closed. A new
    	// AdvancePrimerSearchDlg replaces itsAdvanceDlg each time and opens on tab 0.
    	itsAdvanceBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				boolean valesToUse = true;
				Component comp = getFocusOwner();
				if(comp instanceof PJTextField){
					valesToUse = ((PJTextField)comp).validateText();
					try{
						if(!valesToUse){
							if(comp instanceof IntegerField){
								((IntegerField)comp).getValue();
							}
							if(comp instanceof FloatField){
								((FloatField)comp).getValue();
							}
						}
					} catch (TKOutOfRangeException toe){
						toe.printStackTrace();
					}
				}
				if (valesToUse){
					itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, PrimerSearchDlg.this, itsHelpIndex, itsHelpAdvIndex );
			    	itsAdvanceDlg.showAdvanceParamDlg(SEARCH_PARAM_TAB);
				}
			}
    	});
		itsOptTARadioBtn.setMargin(new Insets(0,2,0,2));
		itsOptTARadioBtn.setText(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
		itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);

		itsOptTMRadioBtn.setMargin(new Insets(0,2,0,2));
		itsOptTMRadioBtn.setText(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
		itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);

		// The group makes the TA and TM buttons exclusive; RBtnItemListener then switches which
		// pair of fields is enabled.
		ButtonGroup targetRadioBtnGrp = new ButtonGroup();
		targetRadioBtnGrp.add(itsOptTARadioBtn);
		targetRadioBtnGrp.add(itsOptTMRadioBtn);

		itsTargetTATextFld.setColumns(MAX_DIGITES);

	 	JLabel targetTaRangeLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
	 	JLabel taToleranceLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		itsTaToleranceTextFld.setColumns(MAX_DIGITES);
 	   	itsTargetTMTextFld.setColumns(MAX_DIGITES);
 	   	itsTmToleranceTextFld.setColumns(MAX_DIGITES);
  		JLabel lengthRangeLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
    	lengthRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
    	lengthRangeLbl.setLabelFor(itsMinPrimerLenTextFld);
    	lengthRangeLbl.setPreferredSize(itsMaxLblSize);

    	JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
    	toLbl.setDisplayedMnemonic(KeyEvent.VK_O);
    	toLbl.setLabelFor(itsMaxPrimerLenTextFld);
 	   	JLabel basesLbl = new JLabel(MenuBundle.getValue("BP_LBL"));

 	   	itsMinPrimerLenTextFld.setColumns(MAX_DIGITES);
 	   	itsMaxPrimerLenTextFld.setColumns(MAX_DIGITES);

		JPanel centerPanel1 = new JPanel(new GridLayout(0,1));
		centerPanel1.add(getPanel(itsOptTMRadioBtn));
		centerPanel1.add(getPanel(itsOptTARadioBtn));
		centerPanel1.add(getPanel(lengthRangeLbl));

		JPanel centerPanel2 = getPanel(itsTargetTMTextFld);
		centerPanel2.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		JPanel centerPanel3 = getPanel(itsTmToleranceTextFld);
		centerPanel3.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel centerPanel4 = getPanel(itsTargetTATextFld);
		centerPanel4.add(targetTaRangeLbl);
		JPanel centerPanel5 = getPanel(itsTaToleranceTextFld);
		centerPanel5.add(taToleranceLbl);
		JPanel centerPanel6 = getPanel(itsMinPrimerLenTextFld);
		centerPanel6.add(toLbl);
		JPanel centerPanel7 = getPanel(itsMaxPrimerLenTextFld);
		centerPanel7.add(basesLbl);

		JPanel centerPanel8 = new JPanel(new GridLayout(0,1));
		centerPanel8.add(centerPanel2);
		centerPanel8.add(centerPanel4);
		centerPanel8.add(centerPanel6);
		JPanel centerPanel9 = new JPanel(new GridLayout(0,1));
		centerPanel9.add(centerPanel3);
		centerPanel9.add(centerPanel5);
		centerPanel9.add(centerPanel7);
		JPanel centerPanel10 = new JPanel();
		centerPanel10.setLayout(new BoxLayout(centerPanel10,BoxLayout.X_AXIS));
		centerPanel10.add(centerPanel1);
		centerPanel10.add(centerPanel8);
		centerPanel10.add(centerPanel9);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		btnPanel.add(itsRConditionBtn);
		btnPanel.add(itsAdvanceBtn);

    //add all the basic search parameters to one panel
		JPanel basicPanel = new JPanel();
		basicPanel.setLayout(new BoxLayout(basicPanel, BoxLayout.Y_AXIS));
		basicPanel.add(centerPanel10);
		basicPanel.add(btnPanel);

		//contains all the parameters + pair parameters
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setAlignmentX(LEFT_ALIGNMENT);

		basicPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Primer parameters"));
		mainPanel.add(new JLabel(" "));
		mainPanel.add(assayOptionPanel());
		mainPanel.add(new JLabel(" "));
		mainPanel.add(basicPanel);
		mainPanel.add(pairParamPanel());

		return mainPanel;
	}

	/**
	 * Builds the pair block: product length range, max bases from SNP, product size difference min
	 * and max, and the number of primers. These sit in three aligned grid columns, with blank
	 * labels filling the empty rows of the right-hand column.
	 */
	private JPanel pairParamPanel(){

		itsPrimerAdvanceBtn.setMnemonic(KeyEvent.VK_N);
    	itsPrimerAdvanceBtn.setDefaultCapable(false);
    	// Same focused-field validation as the primer-tab Advanced button, but the new advanced
    	// dialog opens on PRIMER_PAIR_PARAM.
    	itsPrimerAdvanceBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				boolean valesToUse = true;
				Component comp = getFocusOwner();
				if(comp instanceof PJTextField){
					valesToUse = ((PJTextField)comp).validateText();
					try{
						if(!valesToUse){
							if(comp instanceof IntegerField){
								((IntegerField)comp).getValue();
							}
							if(comp instanceof FloatField){
								((FloatField)comp).getValue();
							}
						}
					} catch (TKOutOfRangeException toe){
						toe.printStackTrace();
					}
				}
				if (valesToUse){
					itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, PrimerSearchDlg.this, itsHelpIndex, itsHelpAdvIndex);
					itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				}
			}
		});


    	JLabel toPairLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
    	toPairLbl.setLabelFor(itsMaxProductTextFld);
    	toPairLbl.setPreferredSize(itsCRangeSize);

    	JLabel productLenLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
 	  	itsMaxBasesFromEndTextFld.setColumns(MAX_DIGITES);

		JLabel amplicinLbl = new JLabel(PrimerBundle.getValue("AMPLICON_RADIOBTN"));
		amplicinLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		amplicinLbl.setLabelFor(itsMinProductTextFld);
		JLabel primerNoLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
	 	primerNoLbl.setDisplayedMnemonic(KeyEvent.VK_U);
	 	primerNoLbl.setLabelFor(itsPrimerNoTxtFld);

		JPanel subCenPairPanel1 = getPanel(itsMinProductTextFld);
		subCenPairPanel1.add(toPairLbl);

		JPanel subCenPairPanel4 = getPanel(itsMaxProductTextFld);
		subCenPairPanel4.add(productLenLbl);
		itsProdSizeDiffLbl.setLabelFor(itsProdSizeDiffMinTextFld);
		itsProdSizeDiffLbl.setEnabled(itsMultiplexChkBox.isSelected());
		JPanel prodSizePanel=new JPanel();
		prodSizePanel.setLayout(new BoxLayout(prodSizePanel, BoxLayout.X_AXIS));
		JLabel minLbl=new JLabel(MenuBundle.getValue("MIN_LBL"));
		minLbl.setLabelFor(itsProdSizeDiffMinTextFld);
		prodSizePanel.add(itsProdSizeDiffLbl);
		prodSizePanel.add(Box.createRigidArea(new Dimension(108,0)));
		prodSizePanel.add(minLbl);
		
		JLabel maxLbl=new JLabel(MenuBundle.getValue("MAX_LBL"));
		
		JPanel subCenPairPanel5 = getPanel(itsProdSizeDiffMinTextFld); 
		subCenPairPanel5.add(maxLbl);
		JPanel subCenPairPanel6=getPanel(itsProdSizeDiffMaxTextFld);
		
		
		JPanel subCenPairPanel2 = getPanel(itsMaxBasesFromSnpTextFld);
		JPanel subCenPairPanel3 = getPanel(itsPrimerNoTxtFld);

		JPanel leftCenPairPanel = new JPanel(new GridLayout(0,1));
		leftCenPairPanel.add(amplicinLbl);
		leftCenPairPanel.add(itsMaxBasesFromSnpLbl);
		leftCenPairPanel.add(prodSizePanel);
		leftCenPairPanel.add(primerNoLbl);
		
		JPanel rightCenPairPanel = new JPanel(new GridLayout(0,1));
		rightCenPairPanel.add(subCenPairPanel1);
		rightCenPairPanel.add(subCenPairPanel2);
		rightCenPairPanel.add(subCenPairPanel5);
		rightCenPairPanel.add(subCenPairPanel3);
		
		JPanel extremeRightPairPanel= new JPanel(new GridLayout(0,1));
		extremeRightPairPanel.add(subCenPairPanel4);
		extremeRightPairPanel.add(new JLabel(""));
		extremeRightPairPanel.add(subCenPairPanel6);
		extremeRightPairPanel.add(new JLabel(""));
	
		

		JPanel centerPairPanel = new JPanel();
		centerPairPanel.setLayout(new BoxLayout(centerPairPanel, BoxLayout.X_AXIS));
		centerPairPanel.add(leftCenPairPanel);
		centerPairPanel.add(rightCenPairPanel);
		centerPairPanel.add(extremeRightPairPanel);
	
		JPanel primerPairAdvancePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerPairAdvancePanel.add(itsPrimerAdvanceBtn);


		JPanel primerPairPanel = new JPanel();
		primerPairPanel.setLayout(new BoxLayout(primerPairPanel,BoxLayout.Y_AXIS));

		primerPairPanel.add(centerPairPanel);
		primerPairPanel.add(primerPairAdvancePanel);

		primerPairPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Primer pair parameters"));

  		return primerPairPanel;
	}

	/**
	 * Null until setValues has run with the range button selected; after that it holds one start
	 * per selected sequence.
	 */
	public List getRangeStartPosList(){
		return itsRangeStartPosList;
	}
    //to return the end position of search location
	public List getRangeEndPosList(){

		return itsRangeEndPosList;
	}
	public static void main(String s[]){
	}


	/**
	 * Handles the radio buttons and the SNP-flanking checkbox, telling buttons apart by their
	 * label text from MenuBundle. Swing fires it on both deselection and selection, so the mode
	 * branches act only on the newly selected button.
	 */
	private class RBtnItemListener implements ItemListener{
		public void itemStateChanged(ItemEvent ie) {
			if(ie.getSource() instanceof JRadioButton){
				JRadioButton button = (JRadioButton) ie.getSource();
				// The TA and TM branches keep exactly one target and tolerance pair editable.
				if(button.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
					itsTargetTATextFld.setEnabled(true);
					itsTaToleranceTextFld.setEnabled(true);

					itsTmToleranceTextFld.setEnabled(false);
					itsTargetTMTextFld.setEnabled(false);
				}
				if(button.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
					itsTmToleranceTextFld.setEnabled(true);
					itsTargetTMTextFld.setEnabled(true);

					itsTargetTATextFld.setEnabled(false);
					itsTaToleranceTextFld.setEnabled(false);
				}
				// The anywhere button hands the choice to the location combo box, and the range
				// button hands it to the range table.
				if (button.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))){
					setRangeTextFldEnabled(false);
				} else if (button.getText().equals(MenuBundle.getValue("SEQ_RANGE"))){
					setRangeTextFldEnabled(true);
				}
				else if(button.getText().equals(MenuBundle.getValue("STANDARD_PCR_TYPE"))){
					if(button.isSelected()){
						if(!setValues()) return;
						int modeType = 1;
						itsParamFactory.setCurrentModeType(modeType);
						itsPrimerSearchParams = (PrimerParameters)itsParamFactory.getPrimerParametere(modeType);
						//save Multiplex state
						if(itsMultiplexChkBox.isSelected()) itsPrimerSearchParams.setMultiplex(true);
						else itsPrimerSearchParams.setMultiplex(false);
						itsPrimerSearchParams.setPrimerSearchType(12);
						itsAdvanceDlg.setPrimerParams(itsPrimerSearchParams);
						fillValues();
					}
				} else if(button.getText().equals(MenuBundle.getValue("XMAP_TYPE"))){
					if(button.isSelected()){
						if(!setValues()) {
							return;
						}

						int modeType = 0;
						itsParamFactory.setCurrentModeType(modeType);
						itsPrimerSearchParams = (PrimerParameters)itsParamFactory.getPrimerParametere(modeType);
						//save Multiplex state
						if(itsMultiplexChkBox.isSelected()) itsPrimerSearchParams.setMultiplex(true);
						else itsPrimerSearchParams.setMultiplex(false);
						itsPrimerSearchParams.setPrimerSearchType(13);
						itsAdvanceDlg.setPrimerParams(itsPrimerSearchParams);
						fillValues();
					}
				}
			}
			// Among the checkboxes, only itsSNPFlankingPrimerChk has this listener, so this part
			// reacts to that box alone.
			if(ie.getSource() instanceof JCheckBox){
				// Turning flanking off restores an ordinary search. The end controls follow the
				// combo box unless it is on anywhere (index 2), avoid-homology follows the blast
				// count, the SNP distance field is disabled and the search type becomes 1.
				if (!itsSNPFlankingPrimerChk.isSelected()){
					if(itsPrimerLocCmbBox.getSelectedIndex() != 2){
						itsMaxBasesFEndChkBox.setEnabled(true);
						itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected());
					}
					if(itsBlastCount!=0)
						itsAvoidCHomologyChkBox.setEnabled(true);
					else
						itsAvoidCHomologyChkBox.setEnabled(false);
					itsMaxBasesFromSnpTextFld.setEnabled(false);
					itsMaxBasesFromSnpLbl.setEnabled(false);
					itsSearchType = 1;
					itsPrimerLocationRBtn.setEnabled(true);
					itsSeqLengthRBtn.setEnabled(true);
					
					itsAccnNoLbl.setEnabled(true);
					itsFromLbl.setEnabled(true);
					itsToLbl.setEnabled(true);
					itsPrimerLocCmbBox.setEnabled(itsPrimerLocationRBtn.isSelected());
					// Rows whose sequence has a selected SNP stay read-only with the dialog
					// background; the other rows become editable again.
					if(itsSeqLengthRBtn.isSelected()){
						boolean [] isFixedSeq =new boolean[itsSelSeqCount];
						for(int count=0;count<itsSelSeqCount;count++){
							SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsSelectedSeqList.get(count);
							isFixedSeq[count]=SequenceUtil.isSnpSelected(selSeqInfo);
						}
						for (int count=0;count<itsSelectedSeqList.size();count++){
							if(isFixedSeq[count]){
								itsSeqLenFromFldArr[count].setEditable(false);
								itsSeqLenFromFldArr[count].setBackground(getBackground());
								itsSeqLenToFldArr[count].setEditable(false);
								itsSeqLenToFldArr[count].setBackground(getBackground());
								itsAccnNumTxtFldArr[count].setEditable(false);
								itsAccnNumTxtFldArr[count].setBackground(getBackground());
							}
							else {
								itsSeqLenFromFldArr[count].setEditable(true);
								itsSeqLenFromFldArr[count].setEnabled(true);
								itsSeqLenToFldArr[count].setEditable(true);
								itsSeqLenToFldArr[count].setEnabled(true);
							}
						}
					}
					// With a single selected sequence, its SNP features are looked up in the
					// database, and more than one SNP disables the multiplex checkbox.
					if(((TopFrame)itsParentFrame).getSelectedSeqInfo().size() == 1){
						SeqFeatureModule fModule = ((SeqFeatureModule)DBModuleFactory.getSeqFeatureModule());
						int seqNumber = ((SelectedSeqInfo)((TopFrame)itsParentFrame).getSelectedSeqInfo().get(0)).getSeqNo();
						List snpList = null;
						snpList = fModule.getSelectedFeatureList(seqNumber, "Snp");
						if(snpList.size() > 1)
							itsMultiplexChkBox.setEnabled(false);

					}
					
					itsOverlappingCheckBox.setEnabled(false);
				    
				}if(itsSNPFlankingPrimerChk.isSelected()){
					itsAvoidCHomologyChkBox.setEnabled(false);
					itsPrimerLocCmbBox.setEnabled(false);
					itsMaxBasesFromEndTextFld.setEnabled(false);
					itsMaxBasesFEndChkBox.setEnabled(false);
					itsPrimerLocationRBtn.setEnabled(false);
					
					itsSeqLengthRBtn.setEnabled(true);
					itsSeqLengthRBtn.setSelected(true);
					for (int count=0;count<itsSelSeqCount;count++) {
						itsSeqLenFromFldArr[count].setEditable(false);
						itsSeqLenToFldArr[count].setEditable(false);
						itsAccnNumTxtFldArr[count].setEditable(false);
						
					}
					itsAccnNoLbl.setEnabled(true);
					itsToLbl.setEnabled(true);
					itsFromLbl.setEnabled(true);
					itsMaxBasesFromSnpTextFld.setEnabled(true);
					itsMaxBasesFromSnpLbl.setEnabled(true);
					itsSearchType = 0;
					
					// When a single sequence carries several SNPs, the multiplex checkbox becomes
					// available unless an existing set is open.
					if(((TopFrame)itsParentFrame).getSelectedSeqInfo().size() == 1){
						SeqFeatureModule fModule = ((SeqFeatureModule)DBModuleFactory.getSeqFeatureModule());
						int seqNumber = ((SelectedSeqInfo)((TopFrame)itsParentFrame).getSelectedSeqInfo().get(0)).getSeqNo();
						List snpList = null;
						snpList = fModule.getSelectedFeatureList(seqNumber, "Snp");
						if(snpList.size() > 1 && !isMultiplex)
							itsMultiplexChkBox.setEnabled(true);
					    
					}
					// Overlap checking is offered only when multiplex is on and the caller
					// reported multiple SNPs.
					if(itsMultiplexChkBox.isSelected() && isMultipleSnpExist)
						itsOverlappingCheckBox.setEnabled(true);
					else
						itsOverlappingCheckBox.setEnabled(false);
				}

			}
		}
	}

     //to write objects to the file
		private void writePrimerParam(){
		// Serializes the whole factory, so every mode's settings are saved, to the PRIMER_PARAM
		// file in DATA_FILES_FOLDER under the working directory. An I/O failure is printed, and
		// the dialog still closes.
		try{
		String fileExt = "";
		fileExt =	FileBundle.getValue("PRIMER_PARAM");
        ObjectOutputStream oos =new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
        FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileExt));

		oos.writeObject(itsParamFactory);
		oos.close();

		}catch(IOException ioe){
			  ioe.printStackTrace();
		}
		}
//read objects from file

	private PrimerParameters readPrimerParam(){
	// Reads the factory that writePrimerParam saved, from the same path. Any failure, such as a
	// missing file or a stored object of another class, is swallowed and leaves the factory null,
	// so a new default factory is created. The returned set belongs to the factory's current mode,
	// which also decides which assay button starts selected.
	try{

		String fileExt = "";

		fileExt =	FileBundle.getValue("PRIMER_PARAM");
        ObjectInputStream ois =new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
        FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+fileExt));
		itsParamFactory=(PPPrimerParamFactory) ois.readObject();
		ois.close();
		}
		catch (Exception ioe){

		}
	    if (itsSelSeqCount > 1)
			itsParamFactory = null;

		if(itsParamFactory == null) {
			itsParamFactory =	new PPPrimerParamFactory();
		}
		return itsParamFactory.getPrimerParametere(itsParamFactory.getCurrentModeType());
	}


	private JPanel getPanel(Component comp){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(comp);
		return panel;
	}
	/**
	 * Picks the target field for the current optimisation mode: the TM target when TM is selected,
	 * otherwise the TA target.
	 */
	protected Component getIntiatorComponent(){
		Component comp = null;

		if(itsOptTMRadioBtn.isSelected()){
			comp= itsTargetTMTextFld;
		} else {
			comp = itsTargetTATextFld;
		}
		return comp;

	}
    
	/**
	 * Chains the tab order from the TM target down to the pair Advanced button. The chain passes
	 * through the avoid-homology box, the reaction-conditions and Advanced buttons and the search
	 * location controls.
	 */
	private void setFocusOrder(){
		
		itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
		itsTmToleranceTextFld.setNextFocusableComponent(itsTargetTATextFld);
		
		itsTargetTATextFld.setNextFocusableComponent(itsTaToleranceTextFld);
		itsTaToleranceTextFld.setNextFocusableComponent(itsMinPrimerLenTextFld);
		
		itsMinPrimerLenTextFld.setNextFocusableComponent(itsMaxPrimerLenTextFld);
		itsMaxPrimerLenTextFld.setNextFocusableComponent(itsAvoidCHomologyChkBox);
		
		itsAvoidCHomologyChkBox.setNextFocusableComponent(itsRConditionBtn);
		itsRConditionBtn.setNextFocusableComponent(itsAdvanceBtn);
		itsAdvanceBtn.setNextFocusableComponent(itsMinProductTextFld);
		
		itsMinProductTextFld.setNextFocusableComponent(itsMaxProductTextFld);
	
		itsMaxProductTextFld.setNextFocusableComponent(itsPrimerLocCmbBox);
		itsPrimerLocCmbBox.setNextFocusableComponent(itsMaxBasesFEndChkBox);
		itsMaxBasesFEndChkBox.setNextFocusableComponent(itsMaxBasesFromEndTextFld);
		itsMaxBasesFromEndTextFld.setNextFocusableComponent(itsMaxBasesFromSnpTextFld);
		itsMaxBasesFromSnpTextFld.setNextFocusableComponent(itsPrimerNoTxtFld);
		itsPrimerNoTxtFld.setNextFocusableComponent(itsPrimerAdvanceBtn);
	}	
	/**
	 * Places the multiplex checkbox beside the set name label and field in a titled group.
	 */
	private JPanel createMultiplexSetPanel(){
		JPanel multiplexPanel=new JPanel();
		multiplexPanel.setLayout(new BoxLayout(multiplexPanel,BoxLayout.X_AXIS));
		multiplexPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("RESULTANT_MUX_SET_BORDER_TITLE")));
		JPanel multiplexSetNamePanel=new JPanel(new FlowLayout());
		multiplexSetNamePanel.add(itsMultiplexSetNameLbl);
		multiplexSetNamePanel.add(itsMultiplexSetNameTxtFld);
		
		multiplexPanel.add(getPanel(itsMultiplexChkBox));  
		multiplexPanel.add(multiplexSetNamePanel);
		
		return multiplexPanel;
	}
	
	/**
	 * Stacks the flanking and overlapping checkboxes in a two-row grid under the design option
	 * title.
	 */
	private JPanel createSeachTypePanel(){
		
		JPanel searchTypePanel=new JPanel();
		searchTypePanel.setLayout(new GridLayout(2,0,1,0));
		searchTypePanel.add(itsSNPFlankingPrimerChk);
		searchTypePanel.add(itsOverlappingCheckBox);
		searchTypePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_OPT_LBL")));
		
		return searchTypePanel;
		
	}
	/**
	 * Returns true when the name is already taken, which makes the Search action reject it. The
	 * trimmed name is upper-cased before the lookup, so "set1" and "SET1" are checked as the same
	 * name.
	 */
	public boolean validateSetName(){
		String setName=itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
		boolean isSetExists=DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName);
		return isSetExists;
	}
}
