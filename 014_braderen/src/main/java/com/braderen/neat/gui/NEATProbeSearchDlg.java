/*
 * Collects the settings for a NEAT probe search. It loads the last-used NEATSearchParameter from a
 * serialized file in the data folder and shows its probe-design values in range-checked fields. It
 * also opens three helper dialogs, for primer, label-binding and array-binding sites, which are
 * all handed the same tag parameter object. Pressing Search runs the set-name, template and
 * cross-homology checks, copies the field values back into the parameter, saves it to the same
 * file and hides the dialog with itsOption set to SEARCH_OPTION. The nested AdvanceDlg writes the
 * thermodynamic and pairing limits straight into that same parameter object, so its changes reach
 * the file only through a later successful Search.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Values typed into the main panel reach itsNEATSearchParam only through setValues when Search
 * succeeds. The helper dialogs and AdvanceDlg work on the same parameter object directly.
 */
public class NEATProbeSearchDlg extends PAbstractDlg {

    /**
     * The three site dialogs are created once in the constructor and shown again from actions each
     * time their button is pressed.
     */
    PrimerSiteDlg itsPrimerSiteDlg;
    ArrayBindingSiteSelectionDlg itsArrayBindingSiteSelectionDlg;
    LabelBindingSiteSelectionDlg itsLabelBindingSiteSelectionDlg;
    /**
     * Offset for the option codes below: SEARCH_OPTION is 0, CANCEL_OPTION is 1 and DEFAULT_OPTION
     * is 3. actions stores SEARCH_OPTION in itsOption when a search is accepted.
     */
    private static final int BASE = 0;

    //some standard option values:
    public static final int SEARCH_OPTION = BASE;
    public static final int CANCEL_OPTION = BASE + 1;
    public static final int DEFAULT_OPTION = BASE + 3;

	// Gui Components
	private JRadioButton itsNEATProbeRBtn = new JRadioButton(
			MenuBundle.getValue("STANDARD_SEARCH"));
	/**
	 * The two search-type buttons are grouped in initializeComponents. actions later records 0 for
	 * the standard button and 1 for this one.
	 */
	private JRadioButton itsMutationSpecificNEATProbeRBtn = new JRadioButton(
			MenuBundle.getValue("MUTATION_SPECIFIC_PROBE"));
	/**
	 * Column width for the main dialog's numeric fields. AdvanceDlg declares its own value of 6.
	 */
	private final int MAX_DIGITES = 9;
	private final int LENGTH_RANGE = 15;
	/**
	 * Name of the serialized parameter file, taken from the bundle. Java runs field initialisers
	 * after the superclass constructor returns and before the rest of the constructor body, so
	 * readNEATParam already sees this value.
	 */
	private String itsFileName = FileBundle.getValue("NEAT_SEARCH_PARAM");

	/**
	 * The two avoid boxes decide, in checkForTemplateAndCrossHomology, whether pending accession
	 * lists block the search. The unique-ligation box decides whether a set name is required.
	 */
	private JCheckBox itsAvoidCHomologyChkBox, itsAvoidTempStructChkBox,
            itsUniqueLigationSiteChkBox;
	private JButton itsSearchBtn, itsAdvanceBtn, itsDefaultBtn;
	private JButton itsPrimerSelectionActionBtn;
	private JButton itsLabelBindingSiteActionBtn;
	private JButton itsArrayBindingSiteActionBtn;

    /**
     * Hybrid-sequence length bounds. initializeComponents creates them with a range of 10 to 60
     * and defaults of 13 and 26.
     */
    private IntegerField
            itsMinHybridSeq1ProbeLenTxtFld,
            itsMaxHybridSeq1ProbeLenTxtFld,
            itsMinHybridSeq1ProbeLenTxtFldqqq;
    /**
     * Tm, tolerance and GC bounds. Their ranges are fixed in initializeComponents and the same
     * default numbers are repeated in defaultValues, so change both places together.
     */
    private FloatField itsTargetTmTxtFld,
            itsTmToleranceTxtFld,
            itsMinGCPercentTxtField,
            itsMaxGCPercentTxtField;
    /**
     * Count of alternate results. Its range and default are read from the probe parameter rather
     * than fixed here.
     */
    private IntegerField itsAltNEATTxtFld;

	private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    private boolean isUniqueLigataionSiteOnSeq;
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;

	/**
	 * Accession numbers that checkForTemplateAndCrossHomology reports when the matching avoid box
	 * is ticked. The constructor replaces these initial empty lists with its arguments.
	 */
	private List itsAccessionListNoTemplate = new ArrayList(),
			itsAccessionListNoCrossHomology = new ArrayList();
	/**
	 * Created anew each time Advance is pressed, so its fields start from the current parameter
	 * values.
	 */
	private AdvanceDlg itsAdvanceDlg;
	/**
	 * The single parameter object shared with the site dialogs and AdvanceDlg.
	 * getNEATSearchParameters returns it.
	 */
	private NEATSearchParameter itsNEATSearchParam;
	/**
	 * Starts as the constructor's set name. showSetDlg replaces it with the trimmed, upper-cased
	 * text of the set-name field when it finds that name free.
	 */
	private String itsSeqSetName;
	private TopFrame itsTopFrame;
	private List itsSelectedPrimerSiteList;
	private Map itsSelectedLabelBindingSiteAccNoPairMap,
			itsSelectedArrayBindingSiteAccNoPairMap;
	/**
	 * True when the search runs on an existing NEAT set. The unique-ligation box is then forced on
	 * and disabled, the set-name database check is skipped, and sequences come from
	 * getNEATSetSeqInfo.
	 */
	private boolean isAnalysisOnSet;

    private JTextField itsSetNameTxtFld;
    /**
     * Help file base name. Both dialogs append ".htm" when opening help, and AdvanceDlg also
     * passes itsHelpFileIndex.
     */
    public String itsHelpFileName = "";
    public String itsHelpFileIndex = "";
    /**
     * These maps are handed unchanged to the three site dialogs in the constructor; this class
     * does not read them itself.
     */
    public Map itsArrayIDMap;
    public Map itsAssignedArrayIDMap;
    public Map itsNotSelectedArrayIDMap;
    public Map itsLabelIDMap;
    public Map itsNotSelectedLabelIDMap;
    public Map itsLeftPrimerMap;
    public Map itsRightPrimerMap;

    public String getSeqSetName() {
        return itsSeqSetName;
    }

    // Constructor
	public NEATProbeSearchDlg(TopFrame owner,
                              List accessionListNoTemplate, List accessionListNoCrossHomology,
                              Map arrayIdMap, Map assignedArrayIDMap, Map notSelectedArrayIDMap,
                              Map labelIDMap, Map notSelectedLabelIDMap,
                              Map leftPrimerMap, Map rightPrimerMap,
                              boolean isAnalysisOnSet,
			                  String seqSetName,String helpFileName,String helpFileIndex) {
		// Order matters here. The parameter is loaded first and then the fields are stored,
		// because initializeComponents reads itsNEATSearchParam, isAnalysisOnSet and
		// itsSeqSetName, and setLayout places the components that initializeComponents creates.
		super(owner, "NEAT Probe Search"); // Calling super class constructor

		itsNEATSearchParam = readNEATParam();
        // The tag maps loaded with the saved parameter are replaced with empty maps. Primer,
        // array-binding and label-binding choices therefore start empty for every dialog, while
        // the other saved values are kept.
        itsNEATSearchParam.getNEATTagParameter().setLeftPrimerMap(new HashMap());
        itsNEATSearchParam.getNEATTagParameter().setRightPrimerMap(new HashMap());
        itsNEATSearchParam.getNEATTagParameter().setArrayBindingMap(new HashMap());
        itsNEATSearchParam.getNEATTagParameter().setLabelBindingMap(new HashMap());
        this.isAnalysisOnSet = isAnalysisOnSet;
		itsSeqSetName = seqSetName;
		this.itsAccessionListNoTemplate = accessionListNoTemplate;
		this.itsAccessionListNoCrossHomology = accessionListNoCrossHomology;
		this.itsArrayIDMap = arrayIdMap;
        this.itsAssignedArrayIDMap = assignedArrayIDMap;
        this.itsNotSelectedArrayIDMap = notSelectedArrayIDMap;
        this.itsLabelIDMap = labelIDMap;
        this.itsNotSelectedLabelIDMap = notSelectedLabelIDMap;
        this.itsLeftPrimerMap = leftPrimerMap;
        this.itsRightPrimerMap = rightPrimerMap;
		itsTopFrame=owner;
		this.itsHelpFileName = helpFileName;
		this.itsHelpFileIndex = helpFileIndex;
		initializeComponents();
		setLayout();

        // The site dialogs need only accession numbers. These come from the current selection for
        // a normal search, or from the NEAT set when a set is analysed.
        List selectedSeqInfo;
        if(!isAnalysisOnSet){
            selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        }
        else{
            selectedSeqInfo = itsTopFrame.getNEATSetSeqInfo();
        }
        Vector tempVect = new Vector();
        for (int i=0; i<selectedSeqInfo.size(); i++)
            tempVect.add(((SelectedSeqInfo)selectedSeqInfo.get(i)).getAccNo());

        // The three dialogs receive the tag parameter held by itsNEATSearchParam, which is the
        // same object written to file on Search.
        itsPrimerSiteDlg = new PrimerSiteDlg(itsTopFrame,MenuBundle.getValue("PRIMER_DLG_TITLE"),
                tempVect, itsLeftPrimerMap, itsRightPrimerMap, itsNEATSearchParam.getNEATTagParameter(),itsHelpFileName);
        itsLabelBindingSiteSelectionDlg = new LabelBindingSiteSelectionDlg(this,tempVect,
                itsLabelIDMap, itsNotSelectedLabelIDMap,itsNEATSearchParam.getNEATTagParameter(),itsHelpFileName);
        itsArrayBindingSiteSelectionDlg = new ArrayBindingSiteSelectionDlg(itsTopFrame,this,tempVect, itsArrayIDMap,
                itsAssignedArrayIDMap, itsNotSelectedArrayIDMap, itsNEATSearchParam.getNEATTagParameter(),itsHelpFileName);
		pack();
		// Closing the window goes through closeDialog of the base class.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				closeDialog();
			}

		    public void windowOpened(WindowEvent e) {
                // Focus starts in the minimum-length field when the window opens.
                itsMinHybridSeq1ProbeLenTxtFld.requestFocus();
            }
        });
	}

    /**
     * Returns true when the search may go ahead. A check counts only when its avoid box is enabled
     * and ticked and its accession list is non-empty. If either check applies, a message naming
     * the accession numbers is written to the application message document and shown in a ViewLog,
     * and false is returned. List.toString gives "[A1, B2]", and the substring drops the brackets,
     * leaving "A1, B2" for the message.
     */
    private boolean checkForTemplateAndCrossHomology() {
        StringBuffer str = new StringBuffer("");
        String accNoOfCrossHomology = itsAccessionListNoCrossHomology.toString();
        String accNoListOfCrossHomology = accNoOfCrossHomology.substring(1, accNoOfCrossHomology.length() - 1);
        String accNoOfTemplate = itsAccessionListNoTemplate.toString();
        String accNoListOfTemplate = accNoOfTemplate.substring(1, accNoOfTemplate.length() - 1);
        boolean _crossHomology = false, _template = false;
        if (itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() &&
                itsAccessionListNoCrossHomology.size() != 0)
            _crossHomology = true;

        if (itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() &&
                itsAccessionListNoTemplate.size() != 0)
            _template = true;

        String prop = new String("checkbox");
        // When both checks apply, one combined message is built. The singular or plural sequence
        // wording follows each list's own size: one cross-homology accession and three template
        // accessions pick SEQUENCE_N_1 and SEQUENCE_2.
        if (_crossHomology && _template) {
            str.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            str.append(MSGBundle.getValue("AND"));
            str.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            str.append(MSGBundle.getValue("PERFORMBLASTON") + "-\n" + accNoListOfCrossHomology);
            if (itsAccessionListNoCrossHomology.size() == 1)
                str.append(MSGBundle.getValue("SEQUENCE_N_1"));
            else
                str.append(MSGBundle.getValue("SEQUENCE_N_2"));

            str.append("\n" + MSGBundle.getValue("ANDTEMPLATESEARCHON") + "-\n" + accNoListOfTemplate);
            if (itsAccessionListNoTemplate.size() == 1)
                str.append(MSGBundle.getValue("SEQUENCE_1"));
            else
                str.append(MSGBundle.getValue("SEQUENCE_2"));
        } else if (_crossHomology) {
            // When only one check applies, the message also asks the user to untick that checkbox,
            // with the word "checkbox" appended from prop.
            str.append(MSGBundle.getValue("PERFORM_BLAST_ON") + "\n" + accNoListOfCrossHomology);
            if (itsAccessionListNoCrossHomology.size() == 1)
                str.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
            else
                str.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

            str.append(MSGBundle.getValue("UNCHECK"));
            str.append(MSGBundle.getValue("AVOID_CROSS_HOMOLOGY") + " " + prop + ".");
        } else if (_template) {
            str.append(MSGBundle.getValue("TEMPLATE_SEARCH_ON") + "\n" + accNoListOfTemplate);
            if (itsAccessionListNoTemplate.size() == 1)
                str.append(MSGBundle.getValue("SEQUENCE_NOS_1"));
            else
                str.append(MSGBundle.getValue("SEQUENCE_NOS_2"));

            str.append(MSGBundle.getValue("UNCHECK"));
            str.append(MSGBundle.getValue("AVOID_TEMPLATE_SEARCH") + " " + prop + ".");
        }

        // Any message at all blocks the search. The log window's buttons are relabelled with the
        // close and cancel strings before it is shown.
        if (str.length() > 0) {
            PApplication.itsMessageDoc.insertNormalMsg(str.toString());
            ViewLog log = new ViewLog(itsParentFrame);
            if (str.length() > 0) {
                log.setOkCancelBtnTxt(
                        MLPAMenuBundle.getValue(
                                "MLPA_CLOSE_BTN_STRING"),
                        MLPAMenuBundle.getValue(
                                "MLPA_CANCEL_BTN_STRING"));
                log.setMessageOptions("");
                log.showLog(false);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates only the component that currently has focus, and returns true when that is not a
     * PJTextField. When its text fails validation, getValue is called so the field raises its
     * range exception; that exception is printed here and the result is still false, so Advance
     * does not open.
     */
    private boolean checkBounds(){
        boolean validInput = true;
        Component comp = this.getFocusOwner();
        if(comp instanceof PJTextField){
            validInput =((PJTextField)comp).validateText() ;
            try {
            if(!validInput){
                if(comp instanceof IntegerField){
                    ((IntegerField)comp).getValue();
                }
                if(comp instanceof FloatField){
                    ((FloatField)comp).getValue();
                }
            }
            } catch (TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
            }
            return validInput;
    }

    /**
     * Dispatches on the action command, which is compared with the same bundle strings used as
     * button labels. A MenuBundle change must keep each label and its comparison string equal.
     */
    protected void actions(ActionEvent ae){
        if (ae.getActionCommand().equals(
            MenuBundle.getValue("ADVANCE_BTN"))) {
            if (checkBounds()) {
                itsAdvanceDlg = new AdvanceDlg(NEATProbeSearchDlg.this);
                itsAdvanceDlg.showDlg();
            }
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
            boolean status = validateBindingSites();
            if(status == false){
                JOptionPane.showMessageDialog(NEATProbeSearchDlg.this,"Plz select the Binding Sites(Array,Label,Primer)","Invalid Input",JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The set-name check runs only for a selection search. validateSetName returns true
            // when the name already exists in the database; that blocks the search and puts focus
            // back on the name field. As a side effect, a free name is stored trimmed and
            // upper-cased in itsSeqSetName, so " set a " becomes "SET A".
            boolean nameExist = false;
            if(!isAnalysisOnSet){
                nameExist = validateSetName();
            }
            if(nameExist){
                itsSetNameTxtFld.requestFocus();
                itsSetNameTxtFld.grabFocus();
                return;
            }
            // With unique ligation ticked, a set name is required. This tests itsSeqSetName, which
            // the previous step has just refreshed from the text field for a selection search.
            if(itsSeqSetName.trim().equalsIgnoreCase("")&& itsUniqueLigationSiteChkBox.isSelected()){
                JOptionPane.showMessageDialog(itsParentFrame,
                           MSGBundle.getValue("INVALID_SET_NAME_MSG"),
                           MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
                           JOptionPane.ERROR_MESSAGE);
               itsSetNameTxtFld.grabFocus();
               return;
            }
            // Field values are copied only after both checks pass. setValues returns false when a
            // field is out of range, which leaves the dialog open.
            if (checkForTemplateAndCrossHomology()) {
                if (setValues()) {
                    int searchType = 0;
                    // The button group keeps at most one of the two buttons selected, so exactly
                    // one of these assignments decides the type.
                    if (itsNEATProbeRBtn.isSelected())
                        searchType = 0;
                    if (itsMutationSpecificNEATProbeRBtn.isSelected())
                        searchType = 1;
                    itsNEATSearchParam.setSearchType(searchType);
                    // Saving here means the next dialog opens with these values, including the
                    // search type that initializeComponents reads back.
                    writeNEATSearchParam();
                    itsOption = SEARCH_OPTION;
                    setVisible(false);
                }
            }
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            defaultValues();
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // ".htm" is appended to the help name. A failure opening help is printed and the
                // dialog stays usable.
                itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm");
                itsHelpDialog.showHelp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("ARRAY_BINDING_SITE_BTN_TXT"))) {
            // Only status 2 shows the array-binding dialog; statuses 1 and 0 explain the problem
            // and dispose of it. Any other status does nothing.
            int nFileStatus = itsArrayBindingSiteSelectionDlg.getArrayBindingFileStatus();
            if (nFileStatus == 2) { // File available and have valid array binding sites
                itsArrayBindingSiteSelectionDlg.setVisible(true);
            }
            else if(nFileStatus == 1){ // File available, but no valid array binding sites
                String sMsg = "Please add atleast one array binding site";
                JOptionPane.showMessageDialog(NEATProbeSearchDlg.this, sMsg,"Site Not Added",JOptionPane.ERROR_MESSAGE);
                itsArrayBindingSiteSelectionDlg.setVisible(false);
                itsArrayBindingSiteSelectionDlg.dispose();
            }
            else if(nFileStatus == 0){
                String sMsg = "Array binding file not found";
                JOptionPane.showMessageDialog(NEATProbeSearchDlg.this, sMsg,"File Not Found",JOptionPane.ERROR_MESSAGE);
                itsArrayBindingSiteSelectionDlg.setVisible(false);
                itsArrayBindingSiteSelectionDlg.dispose();
            }
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("LABEL_BINDING_SITE_BTN_TXT"))) {
            // Same status handling as the array-binding button, applied to the label-binding
            // dialog.
            int nFileStatus = itsLabelBindingSiteSelectionDlg.getLabelBindingFileStatus();
            if (nFileStatus == 2) { // File available and have valid label binding sites
                itsLabelBindingSiteSelectionDlg.setVisible(true);
            }
            else if(nFileStatus == 1){ // File available, but no valid label binding sites
                String sMsg = "Please add atleast one label binding site";
                JOptionPane.showMessageDialog(NEATProbeSearchDlg.this, sMsg,"Site Not Added",JOptionPane.ERROR_MESSAGE);
                itsLabelBindingSiteSelectionDlg.setVisible(false);
                itsLabelBindingSiteSelectionDlg.dispose();
            }
            else if(nFileStatus == 0){
                String sMsg = "Label binding file not found";
                JOptionPane.showMessageDialog(NEATProbeSearchDlg.this, sMsg,"File Not Found",JOptionPane.ERROR_MESSAGE);
                itsLabelBindingSiteSelectionDlg.setVisible(false);
                itsLabelBindingSiteSelectionDlg.dispose();
            }
        }
        if (ae.getActionCommand().equals(
                MenuBundle.getValue("PRIMER_SELECTION_BTN_TXT"))) {
            // The primer dialog has no file-status check and is shown directly.
            itsPrimerSiteDlg.setVisible(true);
        }
    }

    public boolean validateBindingSites() {
        return true;
    }

    /**
     * Lays out three GridLayout(0, 1) columns side by side: labels, first values and second
     * values. Row n of each column therefore lines up; the first row reads minimum length, "to",
     * maximum length, "bp". Each label's mnemonic moves focus to the field given in setLabelFor.
     */
    private JPanel probeParamPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("DESIGN_PARAM")));
		JLabel hybridSeqLenLbl = new JLabel(MenuBundle.getValue("HYBRID_SEQ_LBL"));
		hybridSeqLenLbl.setDisplayedMnemonic(KeyEvent.VK_Y);
		hybridSeqLenLbl.setLabelFor(itsMinHybridSeq1ProbeLenTxtFld);
		JLabel mlpaTargetTmLbl = new JLabel(MenuBundle
				.getValue("MLPA_TARGET_TM_LBL"));
		mlpaTargetTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		mlpaTargetTmLbl.setLabelFor(itsTargetTmTxtFld);
		JLabel gcPerctLbl = new JLabel(MenuBundle.getValue("GC_PER_LBL"));
		gcPerctLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		gcPerctLbl.setLabelFor(itsMinGCPercentTxtField);
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(0, 1));
		panel1.add(hybridSeqLenLbl);
		panel1.add(mlpaTargetTmLbl);
		panel1.add(gcPerctLbl);
		JPanel panel2 = new JPanel(new GridLayout(0, 1));
		JPanel minSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		minSeqPanel.add(itsMinHybridSeq1ProbeLenTxtFld);
		minSeqPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		JPanel targetTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		targetTmPanel.add(itsTargetTmTxtFld);
		targetTmPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		JPanel GCPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		GCPanel.add(itsMinGCPercentTxtField);
		GCPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		panel2.add(minSeqPanel);
		panel2.add(targetTmPanel);
		panel2.add(GCPanel);

		JPanel panel3 = new JPanel(new GridLayout(0, 1));
		JPanel maxSeqPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxSeqPanel.add(itsMaxHybridSeq1ProbeLenTxtFld);
		maxSeqPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		JPanel targetTmTolePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		targetTmTolePanel.add(itsTmToleranceTxtFld);
		targetTmTolePanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel GCPerPercentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		GCPerPercentPanel.add(itsMaxGCPercentTxtField);
		GCPerPercentPanel.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));
		panel3.add(maxSeqPanel);
		panel3.add(targetTmTolePanel);
		panel3.add(GCPerPercentPanel);

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(panel1);
		p.add(panel2);
		p.add(panel3);
		// The Advance button sits right-aligned under the grid.
		JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel4.add(itsAdvanceBtn);

		panel.add(p);
		panel.add(panel4);
		return panel;
	}

    private JPanel createOutputPanel(){
        // Puts the site-selection buttons above the output options. The three empty labels only
        // add horizontal space before the alternate-result field.
        JLabel jAltNEATS = new JLabel(MenuBundle.getValue("ALT_RESULTS_LBL"));
        jAltNEATS.setDisplayedMnemonic(KeyEvent.VK_R);
        jAltNEATS.setLabelFor(itsAltNEATTxtFld);
        JPanel altNEATCntPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        altNEATCntPanel.add(jAltNEATS);
        altNEATCntPanel.add(new JLabel());
        altNEATCntPanel.add(new JLabel());
        altNEATCntPanel.add(new JLabel());
        altNEATCntPanel.add(itsAltNEATTxtFld);

        JPanel probeSequencePanel = new JPanel();
        // Antisense is added before sense, with a one-pixel horizontal gap.
        probeSequencePanel.setLayout(new GridLayout(1,0,1,0));
        probeSequencePanel.add(itsOutputAntisensePRBtn);
        probeSequencePanel.add(itsOutputSensePRBtn);

        JPanel outputPanel = new JPanel();
        outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.Y_AXIS));
        outputPanel.add(altNEATCntPanel);
        outputPanel.add(probeSequencePanel);
        outputPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(getSiteSelectionPanel(),BorderLayout.NORTH);
        panel.add(outputPanel,BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Default sits on the left, and Search, Cancel and Help sit on the right with 5-pixel spacers.
     * Search becomes the root pane's default button so Enter starts a search; Advance and Default
     * are made not default-capable in initializeComponents so they do not take that role.
     */
    private JPanel btnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel NextCancelHelp = new JPanel();
		NextCancelHelp.setLayout(new BoxLayout(NextCancelHelp,
				BoxLayout.X_AXIS));
		JPanel Default = new JPanel();
		Default.add(itsDefaultBtn);
		NextCancelHelp.add(itsSearchBtn);
		NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
		NextCancelHelp.add(itsCancelBtn);
		NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
		NextCancelHelp.add(itsHelpBtn);
		NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
		getRootPane().setDefaultButton(itsSearchBtn);
		panel.add(Default, BorderLayout.WEST);
		panel.add(NextCancelHelp, BorderLayout.EAST);
		return panel;
	}

    /**
     * Builds every component from the loaded itsNEATSearchParam, so it must run after
     * readNEATParam and after isAnalysisOnSet and itsSeqSetName are set.
     * super.initializeComponents is called first because the Cancel and Help buttons resized here
     * are not created in this class.
     */
    public void initializeComponents() {
		super.initializeComponents();
		itsNEATProbeRBtn.setMnemonic(KeyEvent.VK_C);
		itsMutationSpecificNEATProbeRBtn.setMnemonic(KeyEvent.VK_M);
		itsSetNameTxtFld = new JTextField(30);
		itsSetNameTxtFld.setText(itsSeqSetName);
		ButtonGroup neatTypeGrp = new ButtonGroup();
		neatTypeGrp.add(itsNEATProbeRBtn);
		neatTypeGrp.add(itsMutationSpecificNEATProbeRBtn);
		// Any saved search type other than 0 selects the mutation-specific button.
		if (itsNEATSearchParam.getSearchType() == 0)
			itsNEATProbeRBtn.setSelected(true);
		else
			itsMutationSpecificNEATProbeRBtn.setSelected(true);

		TKFldMouseListener listner = new TKFldMouseListener();
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.addMouseListener(listner);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsSearchBtn.addActionListener(itsBtnListener);
		// Search, Cancel and Help copy the Default button's preferred and maximum sizes so the
		// buttons in the row match.
		itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
		itsAdvanceBtn.addActionListener(itsBtnListener);
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
		itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsArrayBindingSiteActionBtn = new JButton(MenuBundle.getValue("ARRAY_BINDING_SITE_BTN_TXT"));
        itsArrayBindingSiteActionBtn.setMnemonic(KeyEvent.VK_B);
        itsArrayBindingSiteActionBtn.addActionListener(itsBtnListener);

        itsLabelBindingSiteActionBtn = new JButton(MenuBundle.getValue("LABEL_BINDING_SITE_BTN_TXT"));
        itsLabelBindingSiteActionBtn.setMnemonic(KeyEvent.VK_L);
        // The label and primer buttons take the array-binding button's preferred size so the three
        // site buttons match.
        itsLabelBindingSiteActionBtn.setPreferredSize(itsArrayBindingSiteActionBtn.getPreferredSize());
        itsLabelBindingSiteActionBtn.addActionListener(itsBtnListener);

        itsPrimerSelectionActionBtn = new JButton(MenuBundle.getValue("PRIMER_SELECTION_BTN_TXT"));
        itsPrimerSelectionActionBtn.setMnemonic(KeyEvent.VK_P);
        itsPrimerSelectionActionBtn.setPreferredSize(itsArrayBindingSiteActionBtn.getPreferredSize());
        itsPrimerSelectionActionBtn.addActionListener(itsBtnListener);

		try {
			// IntegerField arguments are current value, lower bound, upper bound and default,
			// matching the LR, UR and Default getters used for the alternate-count field.
			// FloatField adds a digit limit as a fifth argument. The length fields, for example,
			// accept 10 to 60, with defaults of 13 and 26.
			itsMinHybridSeq1ProbeLenTxtFld = new IntegerField(itsNEATSearchParam
					.getNEATProbeParameter().getHybridSeqMinLen(), 10,
                    60, 13);
			itsMinHybridSeq1ProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMinHybridSeq1ProbeLenTxtFld.validateOnFocusLost(true);
            itsMaxHybridSeq1ProbeLenTxtFld = new IntegerField(itsNEATSearchParam
                    .getNEATProbeParameter().getHybridSeqMaxLen(), 10,
                    60, 26
            );
            itsMaxHybridSeq1ProbeLenTxtFld.setColumns(MAX_DIGITES);
            itsMaxHybridSeq1ProbeLenTxtFld.validateOnFocusLost(true);
			itsTargetTmTxtFld = new FloatField(itsNEATSearchParam
					.getNEATProbeParameter().getTm(),20.0f,99.0f,55.0f,MAX_DIGITES);
			itsTargetTmTxtFld.setColumns(MAX_DIGITES);
            itsTargetTmTxtFld.validateOnFocusLost(true);
            itsTmToleranceTxtFld = new FloatField(itsNEATSearchParam.getNEATProbeParameter()
                    .getTmTolerance(), 0.1f,
                    15.0f,5.0f,MAX_DIGITES);
			itsTmToleranceTxtFld.setColumns(MAX_DIGITES);
            itsTmToleranceTxtFld.validateOnFocusLost(true);
            itsMinGCPercentTxtField = new FloatField(itsNEATSearchParam
					.getNEATProbeParameter().getGCPerMin(), 35.0f,
                    80.0f, 40.0f,
                    MAX_DIGITES);
			itsMinGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMinGCPercentTxtField.validateOnFocusLost(true);
			// Tab from the minimum GC field goes to the maximum-length field at the top of the
			// second value column.
			itsMinGCPercentTxtField.setNextFocusableComponent(itsMaxHybridSeq1ProbeLenTxtFld);
            itsMaxGCPercentTxtField = new FloatField(itsNEATSearchParam
					.getNEATProbeParameter().getGCPerMax(), 35.0f,
                    80.0f, 50.0f,
                    MAX_DIGITES);
			itsMaxGCPercentTxtField.setColumns(MAX_DIGITES);
            itsMaxGCPercentTxtField.validateOnFocusLost(true);
            itsAltNEATTxtFld = new IntegerField(itsNEATSearchParam
                .getNEATProbeParameter().getAlternateOligoCount(),
                itsNEATSearchParam.getNEATProbeParameter().getAltOligoCountLR(),
                itsNEATSearchParam.getNEATProbeParameter().getAltOligoCountUR(),
                itsNEATSearchParam.getNEATProbeParameter().getAltOligoCountDefault());
            itsAltNEATTxtFld.setColumns(MAX_DIGITES);
            itsAltNEATTxtFld.validateOnFocusLost(true);

		} catch (Exception tkoore) {
			// A range failure in any of these constructors is printed and construction continues;
			// fields not yet reached stay null.
			tkoore.printStackTrace();
		}

		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle
				.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		itsAvoidCHomologyChkBox.setEnabled(true);
		// Both avoid boxes start enabled and take their ticked state from the saved parameter.
		itsAvoidCHomologyChkBox.setSelected(itsNEATSearchParam
				.getNEATProbeParameter().isAvoidCHomology());
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle
				.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_I);
		itsAvoidTempStructChkBox.setEnabled(true);
		itsAvoidTempStructChkBox.setSelected(itsNEATSearchParam
				.getNEATProbeParameter().isAvoidTemplateStruct());

        itsUniqueLigationSiteChkBox = new JCheckBox(MLPAMenuBundle.getValue("UNIQUE_LIGATION_SITE"));
        itsUniqueLigationSiteChkBox.setMnemonic(KeyEvent.VK_U);
        itsUniqueLigationSiteChkBox.setEnabled(true);
        // For a selection search, the set-name field follows this box only while more than one
        // sequence is selected; with one or none, the first click disables the box. For a set
        // analysis, any click re-ticks the box and keeps it and the name field disabled.
        itsUniqueLigationSiteChkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(!isAnalysisOnSet){
                    if (itsTopFrame.getSelectedSeqInfo().size() > 1) {
                        if (itsUniqueLigationSiteChkBox.isSelected()) {
                            itsSetNameTxtFld.setEnabled(true);
                            itsSetNameTxtFld.setBackground(Color.white);
                            itsSetNameTxtFld.grabFocus();
                        } else {
                            itsSetNameTxtFld.setEnabled(false);
                            itsSetNameTxtFld.setBackground(getBackground());
                        }
                    }
                    else{
                        itsUniqueLigationSiteChkBox.setEnabled(false);
                    }
                }
                else{
                    itsUniqueLigationSiteChkBox.setSelected(true);
                    itsUniqueLigationSiteChkBox.setEnabled(false);
                    itsSetNameTxtFld.setEnabled(false);
                    itsSetNameTxtFld.setBackground(getBackground());
                }
            }
        });
        // The initial state depends on the search status table. With more than one row selected,
        // the box and name field restore the saved unique-ligation flag; otherwise both are
        // disabled. Set analysis forces the box on.
        if(!isAnalysisOnSet){
            if(itsParentFrame.getSearchStatusTable().getSelectedRowCount() > 1) {
                itsUniqueLigationSiteChkBox.setSelected(itsNEATSearchParam.getNEATProbeParameter().isUniqueLigationSite());
                itsSetNameTxtFld.setEnabled(itsNEATSearchParam.getNEATProbeParameter().isUniqueLigationSite());
            }
            else{
                itsUniqueLigationSiteChkBox.setEnabled(false);
                itsSetNameTxtFld.setEnabled(false);
            }
        }
        else{
            itsUniqueLigationSiteChkBox.setSelected(true);
            itsUniqueLigationSiteChkBox.setEnabled(false);
            itsSetNameTxtFld.setEnabled(false);
            itsSetNameTxtFld.setBackground(getBackground());
        }
        // A white background marks an editable name field; a disabled one takes the dialog's
        // background.
        if(itsSetNameTxtFld.isEnabled())
            itsSetNameTxtFld.setBackground(Color.white);
        else
            itsSetNameTxtFld.setBackground(getBackground());


        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
        itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
        itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_A);
        ButtonGroup grp = new ButtonGroup();
        grp.add(itsOutputSensePRBtn);
        grp.add(itsOutputAntisensePRBtn);
        // Both output buttons are set from the saved flags. Because they share a group, if both
        // flags are true the later call leaves antisense selected; if both are false, neither
        // button is selected.
        itsOutputSensePRBtn.setSelected(itsNEATSearchParam.getNEATProbeParameter().isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsNEATSearchParam.getNEATProbeParameter().isOutputAntiSenseProbe());

		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
	}

    private JPanel getSetNamePanel() {
        JPanel setNamePanel = new JPanel();
        setNamePanel.setLayout(new BoxLayout(setNamePanel, BoxLayout.X_AXIS));
        JLabel jlabel = new JLabel(MenuBundle.getValue("SET_NAME_LBL"));
        jlabel.setDisplayedMnemonic(KeyEvent.VK_N);
        JPanel panel1 = new JPanel();
        JPanel setNamePanel1 = new JPanel();
        setNamePanel1.setLayout(new BoxLayout(setNamePanel1, BoxLayout.X_AXIS));
        setNamePanel1.add(itsSetNameTxtFld);
        setNamePanel.add(jlabel);
        setNamePanel.add(panel1);
        setNamePanel.add(setNamePanel1);
        return setNamePanel;
    }

    /**
     * Stacks the search type, avoid checkboxes and design parameters in the north, site selection
     * and output in the centre, and the buttons in the south. It takes no arguments, so it
     * overloads rather than replaces Container.setLayout(LayoutManager).
     */
    public void setLayout() {

		JPanel NeatPanel = new JPanel(new GridLayout(1, 0));
		NeatPanel.add(itsNEATProbeRBtn);
		NeatPanel.add(itsMutationSpecificNEATProbeRBtn);
		NeatPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("NEATPANEL_TYPE")));
		JPanel secondPanel = new JPanel(new GridLayout(1, 0));
		secondPanel.add(itsAvoidTempStructChkBox);
		secondPanel.add(itsAvoidCHomologyChkBox);
		secondPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle
				.getValue("SEARCH_PARAMETERS")));
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(NeatPanel);
		panel.add(secondPanel);
		panel.add(probeParamPanel());
		getContentPane().add(panel, BorderLayout.NORTH);
        getContentPane().add(createOutputPanel(), BorderLayout.CENTER);

        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

    /**
     * Container.add returns the component it adds, so new JPanel().add(button) yields the button
     * itself and the button goes straight into the row. The empty panels between the buttons act
     * as spacers.
     */
    public JPanel getSiteSelectionPanel(){
        JPanel topSitesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topSitesPanel.add(new JLabel("Select the primer, label binding and array binding sequences to be attached."));
        JPanel bottomSitesPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        bottomSitesPanel.add(new JPanel().add(itsPrimerSelectionActionBtn));
        bottomSitesPanel.add(new JPanel());
        bottomSitesPanel.add(new JPanel().add(itsLabelBindingSiteActionBtn));
        bottomSitesPanel.add(new JPanel());
        bottomSitesPanel.add(new JPanel().add(itsArrayBindingSiteActionBtn));

        JPanel sitesPanel = new JPanel();
        sitesPanel.setLayout(new BoxLayout(sitesPanel, BoxLayout.Y_AXIS));
        sitesPanel.add(topSitesPanel);
        sitesPanel.add(bottomSitesPanel);
        sitesPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SITE_SELECTION_BORDER_TITLE")));
        return sitesPanel;
    }

    /**
     * Copies each field into the probe parameter in order. getValue throws TKOutOfRangeException
     * for an out-of-range entry, which stops the copy at that point and returns false, so setters
     * earlier in the sequence may already have run. The single target field feeds both Tm and
     * ideal Tm.
     */
    private boolean setValues() {
        // Performed on Search button of this Dialog
        // Set the values of the paramter selected from this dialog in the
        // corresponding field of the parameter
		try {
			itsNEATSearchParam.getNEATProbeParameter().setHybridSeqMinLen(
                itsMinHybridSeq1ProbeLenTxtFld.getValue());
            itsNEATSearchParam.getNEATProbeParameter().setHybridSeqMaxLen(
                itsMaxHybridSeq1ProbeLenTxtFld.getValue());
			itsNEATSearchParam.getNEATProbeParameter().setTm(
					itsTargetTmTxtFld.getValue());
			itsNEATSearchParam.getNEATProbeParameter().setIdealTm(
					itsTargetTmTxtFld.getValue());
			itsNEATSearchParam.getNEATProbeParameter().setTmTolerance(
					itsTmToleranceTxtFld.getValue());
			itsNEATSearchParam.getNEATProbeParameter().setGCPerMin(
					itsMinGCPercentTxtField.getValue());
			itsNEATSearchParam.getNEATProbeParameter().setGCPerMax(
					itsMaxGCPercentTxtField.getValue());
            itsNEATSearchParam.getNEATProbeParameter().setUniqueLigationSite(itsUniqueLigationSiteChkBox.isSelected());
            itsNEATSearchParam.getNEATProbeParameter().setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsNEATSearchParam.getNEATProbeParameter().setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());

			itsNEATSearchParam.getNEATProbeParameter().setAvoidCHomology(
					itsAvoidCHomologyChkBox.isSelected());
			itsNEATSearchParam.getNEATProbeParameter().setAvoidTemplateStruct(
					itsAvoidTempStructChkBox.isSelected());
            itsNEATSearchParam.getNEATProbeParameter().setAlternateOligoCount(
                itsAltNEATTxtFld.getValue());
			// The stored set name is the raw field text, not the trimmed, upper-cased
			// itsSeqSetName.
			itsNEATSearchParam.setNEATSetName(itsSetNameTxtFld.getText());
			return true;
		} catch (TKOutOfRangeException tkoore) {
			tkoore.printStackTrace();
			return false;
		}

	}

    /**
     * Resets the main fields to the constants initializeComponents uses as defaults (13, 26, 55,
     * 5, 40, 50) and the alternate count to 2. Nothing is written to the parameter until Search.
     */
    private void defaultValues() {
        // Performed on Default button of this dialog
        // Set the default values in the parameter of this dialog
		try {
			itsNEATProbeRBtn.setSelected(true);
            // Unique ligation is cleared and, for a selection search, the set-name field is
            // disabled with it.
            itsUniqueLigationSiteChkBox.setSelected(false);
            if(!isAnalysisOnSet){
                if (itsUniqueLigationSiteChkBox.isSelected()) {
                    itsSetNameTxtFld.setEnabled(true);
                    itsSetNameTxtFld.setBackground(Color.white);
                } else {
                    itsSetNameTxtFld.setEnabled(false);
                    itsSetNameTxtFld.setBackground(getBackground());
                }
            }
            else{
                itsUniqueLigationSiteChkBox.setSelected(true);
                itsUniqueLigationSiteChkBox.setEnabled(false);
                itsSetNameTxtFld.setEnabled(true);
                itsSetNameTxtFld.setBackground(getBackground());
            }
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);
			itsMinHybridSeq1ProbeLenTxtFld.setValue(13);
            itsMaxHybridSeq1ProbeLenTxtFld.setValue(26);
			itsTargetTmTxtFld.setValue(55.0f);
			itsTmToleranceTxtFld.setValue(5.0f);
			itsMinGCPercentTxtField.setValue(40.0f);
			itsMaxGCPercentTxtField.setValue(50.0f);
            // Antisense output is the default, matching the fallback in readNEATParam.
            itsOutputAntisensePRBtn.setSelected(true);
            itsOutputSensePRBtn.setSelected(false);
            itsAltNEATTxtFld.setValue(2);
		} catch (TKOutOfRangeException tkoore) {
			tkoore.printStackTrace();
		}

	}

	/**
	 * Builds the path from user.dir, the data folder and the file name, joined with the platform
	 * separator. Any failure, from a missing file to an incompatible stored class, is ignored and
	 * yields a fresh NEATSearchParameter with both avoid flags off and antisense output chosen.
	 */
	private NEATSearchParameter readNEATParam() {
		NEATSearchParameter nsParam = null;
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")
					+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + itsFileName));
			nsParam = (NEATSearchParameter) ois.readObject();
			ois.close();
		} catch (Exception ex) {
		}
		if (nsParam == null) {
			nsParam = new NEATSearchParameter();
			nsParam.getNEATProbeParameter().setAvoidCHomology(false);
			nsParam.getNEATProbeParameter().setAvoidTemplateStruct(false);
            nsParam.getNEATProbeParameter().setOutputSenseProbe(false);
            nsParam.getNEATProbeParameter().setOutputAntiSenseProbe(true);
        }
		return nsParam;
	}

	/**
	 * Overwrites the same file that readNEATParam reads, serialising the whole parameter including
	 * its tag maps. An I/O failure is printed and the search still proceeds.
	 */
	private void writeNEATSearchParam() {
		try {
			ObjectOutputStream oos;

			oos = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")
					+ System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator") + itsFileName));
			oos.writeObject(itsNEATSearchParam);
			oos.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

    /*
	 * Returns the search type code; always "A".
	 */
	public String getSearchType() {
		return "A";
	}

	/**
	 * Returns the live object, so the caller sees the values stored by setValues and AdvanceDlg
	 * and any changes the site dialogs make to its tag parameter.
	 */
	public NEATSearchParameter getNEATSearchParameters() {
		return itsNEATSearchParam;
	}

	/**
	 * Returns true when the name is already taken, after telling the user. False means the name is
	 * free or could not be checked.
	 */
	public boolean validateSetName() {
		boolean isValidSetNAme = showSetDlg();
		if (isValidSetNAme) {
			JOptionPane.showMessageDialog(itsParentFrame,
					MSGBundle.getValue("MSG_SET_ALREADY_EXSIST"),
					MSGBundle.getValue("INVALID_SET_NAME_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
		return isValidSetNAme;
	}

    /**
     * Trims and upper-cases the field text, then asks the NEAT probe module whether a set of that
     * name exists; if not, it adopts the name as itsSeqSetName. Null text or any exception returns
     * false.
     */
    private boolean showSetDlg() {
		try {
			String seqSetName = "";
			String temp = new String();
			temp = itsSetNameTxtFld.getText();
			if (temp != null) {
				temp = temp.trim();
				seqSetName = temp.toUpperCase();
				boolean isSetNameExist = false;
				boolean isSetExist = DBModuleFactory.getNEATProbeModule().isSetNameExists(seqSetName);
				if (isSetExist) {

					isSetNameExist = true;

				}
				if (!isSetNameExist) {
					itsSeqSetName = seqSetName;
				}
				return isSetNameExist;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}

    /**
     * Edits the advanced probe limits of the outer itsNEATSearchParam. OK writes them straight
     * into that object, and they are saved to file only when the outer Search succeeds.
     */
    private class AdvanceDlg extends AbstractAdvDlg {
        JLabel itsGCPerLbl;
        /**
         * Shadows the outer MAX_DIGITES, so fields here allow 6 digits instead of 9.
         */
        private final int MAX_DIGITES = 6;
        private final int COL_SIZE = 6;
        private JLabel itsMaxDGLbl,
                itsKCalLbl;
        private FloatField itsHairpinMaxDGlimTextFld,
                itsSelfDimer3EndDGlimTextFld;
        private IntegerField itsMaxRunLenTextFld,
                itsToleranceFromCenterTextFld;
        private FloatField itsMultiplexingMaxDGLimTextFld,
                itsMaxTmMismatchTextFld,
                itsCrossDimerInternalTextFld,
                itsMaxGCPerMisMatchTextFld;
        private IntegerField itsProbeNoTxtFld;
        private JButton itsDefaultBtn;
        private Dimension itsPreferedSize;
        private JRadioButton itsCntProbeRBtn,
                itsOneBaseDiffProbeRBtn;
        private JCheckBox itsStartBaseTConstraintChkBox;

        /**
         * The owner dialog's parent becomes itsParentFrame, which the help dialog uses as its
         * parent. Base components are initialised before init, which resizes the OK, Cancel and
         * Help buttons they provide.
         */
        public AdvanceDlg(NEATProbeSearchDlg owner) {
            super(owner, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            itsParentFrame = (JFrame) owner.getParent();
            try {
                super.initializeComponents();
                init();

                addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        closeDialog();
                    }

                    public void windowOpened(WindowEvent e) {
                        itsHairpinMaxDGlimTextFld.requestFocus();
                    }
                });
            } catch (BadRangeException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Most ranges and defaults come from the probe parameter's LR, UR and Default getters. The
         * multiplex and cross-dimer limits are fixed at 0.1 to 99.9 with default 6, Tm mismatch at
         * 0.1 to 20 with default 5, and GC mismatch at 0.1 to 20 with default 20.
         */
        private void init() throws BadRangeException {
            try {

                TKFldMouseListener listner = new TKFldMouseListener();
                itsDefaultBtn = new JButton(MenuBundle
                        .getValue("DIALOG_BUTTON_DEFAULT"));
                itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
                itsDefaultBtn.addActionListener(itsBtnListener);
                itsDefaultBtn.addMouseListener(listner);
                itsCancelBtn.addMouseListener(listner);
                itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                itsCancelBtn.setPreferredSize(itsDefaultBtn
                        .getPreferredSize());
                itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
                itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
                itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

                itsHairpinMaxDGlimTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getHairpinInternalDG(),
                        itsNEATSearchParam.getNEATProbeParameter().getHPDGIntrLR(),
                        itsNEATSearchParam.getNEATProbeParameter().getHPDGIntrUR(),
                        itsNEATSearchParam.getNEATProbeParameter().getHPDGIntrDefault(), MAX_DIGITES);
                itsHairpinMaxDGlimTextFld.setColumns(COL_SIZE);
                itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

                itsSelfDimer3EndDGlimTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getSelfDimerInternalDG(),
                        itsNEATSearchParam.getNEATProbeParameter().getDimerDGIntrLR(),
                        itsNEATSearchParam.getNEATProbeParameter().getDimerDGIntrUR(),
                        itsNEATSearchParam.getNEATProbeParameter().getDimerDGIntrDefault(), MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

                itsMaxRunLenTextFld = new IntegerField(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxRunLen(),
                        itsNEATSearchParam.getNEATProbeParameter().getMaxRunLenLR(),
                        itsNEATSearchParam.getNEATProbeParameter().getMaxRunLenUR(),
                        itsNEATSearchParam.getNEATProbeParameter().getMaxRunLenDefault());
                itsMaxRunLenTextFld.setColumns(COL_SIZE);
                itsMaxRunLenTextFld.validateOnFocusLost(true);

                itsToleranceFromCenterTextFld = new IntegerField(itsNEATSearchParam.
                        getNEATProbeParameter().getTolerance(),
                        itsNEATSearchParam.getNEATProbeParameter().getToleranceLR(),
                        itsNEATSearchParam.getNEATProbeParameter().getToleranceUR(),
                        itsNEATSearchParam.getNEATProbeParameter().getToleranceDefault());
                itsToleranceFromCenterTextFld.setColumns(COL_SIZE);
                itsToleranceFromCenterTextFld.validateOnFocusLost(true);

                itsMultiplexingMaxDGLimTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getMultiplexDGlimit(), 0.1f,
                        99.9f, 6.0f, MAX_DIGITES);

                itsMultiplexingMaxDGLimTextFld.setColumns(COL_SIZE);
                itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

                itsMaxTmMismatchTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxTmMismatch(), 0.1f,
                        20f, 5.0f, MAX_DIGITES);
                itsMaxTmMismatchTextFld.setColumns(COL_SIZE);
                itsMaxTmMismatchTextFld.validateOnFocusLost(true);

                itsCrossDimerInternalTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getCrossDimerInternalDG(),
                        0.1f, 99.9f,
                        6.0f, MAX_DIGITES);

                itsCrossDimerInternalTextFld.setColumns(COL_SIZE);
                itsCrossDimerInternalTextFld.validateOnFocusLost(true);

                itsMaxGCPerMisMatchTextFld = new FloatField(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxGCPerMismatch(), 0.1f,
                        20f, 20f, MAX_DIGITES);
                itsMaxGCPerMisMatchTextFld.setColumns(COL_SIZE);
                itsMaxGCPerMisMatchTextFld.validateOnFocusLost(true);

                itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
                itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
                itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

                itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

                itsCntProbeRBtn = new JRadioButton("0");
                itsCntProbeRBtn.setMnemonic(KeyEvent.VK_0);
                itsOneBaseDiffProbeRBtn = new JRadioButton("1");
                itsOneBaseDiffProbeRBtn.setMnemonic(KeyEvent.VK_1);
                // Distance between probes is either 0 or 1; any stored value other than 0 selects
                // the "1" button.
                if (itsNEATSearchParam.getNEATProbeParameter().
                    getDistanceBetweenProbes() == 0)
                    itsCntProbeRBtn.setSelected(true);
                else
                    itsOneBaseDiffProbeRBtn.setSelected(true);
                ButtonGroup probeSelectionGrp = new ButtonGroup();
                probeSelectionGrp.add(itsCntProbeRBtn);
                probeSelectionGrp.add(itsOneBaseDiffProbeRBtn);
                itsStartBaseTConstraintChkBox = new JCheckBox(MenuBundle.
                        getValue("START_BASE_T_CONSTRAINT"));
                itsStartBaseTConstraintChkBox.setMnemonic(KeyEvent.VK_T);
                itsStartBaseTConstraintChkBox.setSelected(itsNEATSearchParam.
                    getNEATProbeParameter().isLeftProbeStartWithT());

                itsDefaultBtn.setDefaultCapable(false);
            } catch (TKOutOfRangeException tr) {
                tr.printStackTrace();
            }
        }

        private void setLblSize(JLabel lbl) {
            lbl.setPreferredSize(itsPreferedSize);
        }

        protected void setLayout() {
            // removeAll lets the content be rebuilt on each showDlg without duplicating panels.
            getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
            getContentPane().removeAll();
            getContentPane().add(commonParamPanel());
            getContentPane().add(advancePairPanel());
            getContentPane().add(btnPanel());
        }

        /**
         * Refreshes the fields from the parameter, then lays out and packs before showing. The
         * mnemonic adjustment runs only when PApplication.itsOS is 2. The returned value is
         * itsOption as read after setVisible returns.
         */
        public int showDlg() {
            try {
                fetchValues();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setLayout();
            pack();
            // OS-specific adjustment of the dialog
            if (PApplication.itsOS == 2) {
                SequenceUtil.setDialogMnemonics(AdvanceDlg.this);
            }
            setVisible(true);
            return itsOption;
        }

        /**
         * Only the numeric fields are refreshed; the start-with-T box and the distance buttons
         * keep the state set in init. A failing setValue is printed and the remaining fields are
         * skipped.
         */
        private void fetchValues() {
            // Update the values of the field-components of this panel depending on the
            // corresponding parameters.
            try {
                itsHairpinMaxDGlimTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getHairpinInternalDG());
                itsSelfDimer3EndDGlimTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getSelfDimerInternalDG());
                itsMaxRunLenTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxRunLen());
                itsToleranceFromCenterTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getTolerance());
                itsMultiplexingMaxDGLimTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getMultiplexDGlimit());
                itsMaxTmMismatchTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxTmMismatch());
                itsMaxGCPerMisMatchTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getMaxGCPerMismatch());
                itsCrossDimerInternalTextFld.setValue(itsNEATSearchParam.
                        getNEATProbeParameter().getCrossDimerInternalDG());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the same label-column and value-column pattern as the outer probe panel. The fifth
         * row pairs the distance label with the 0 and 1 buttons.
         */
        private JPanel commonParamPanel() {

            JLabel jHPIntLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            jHPIntLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            jHPIntLbl.setLabelFor(itsHairpinMaxDGlimTextFld);

            JLabel jSelf3PrimeLbl = new JLabel(MenuBundle
                    .getValue("INTERNAL_SELF_DIMER_LBL"));

            jSelf3PrimeLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            jSelf3PrimeLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

            JLabel jRunLen = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
            jRunLen.setDisplayedMnemonic(KeyEvent.VK_R);
            jRunLen.setLabelFor(itsMaxRunLenTextFld);

            JLabel jTolerance = new JLabel(MenuBundle.getValue("TOLERANCE_LBL"));
            jTolerance.setDisplayedMnemonic(KeyEvent.VK_M);
            jTolerance.setLabelFor(itsToleranceFromCenterTextFld);
            JLabel jDistBetwProbes = new JLabel(MenuBundle.
                    getValue("MAX_DIST_BTW_PROBES"));
            //Panel displaying all labels
            JPanel lblPanel = new JPanel(new GridLayout(0, 1));
            lblPanel.add(jHPIntLbl);
            lblPanel.add(jSelf3PrimeLbl);
            lblPanel.add(jRunLen);
            lblPanel.add(jTolerance);
            lblPanel.add(jDistBetwProbes);
            //panel showing all textfields and units related to the labels
            JPanel valuePanel = new JPanel(new GridLayout(0, 1));
            JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            hairpinPanel.add(itsHairpinMaxDGlimTextFld);
            hairpinPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            selfDimerPanel.add(itsSelfDimer3EndDGlimTextFld);
            selfDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            JPanel runLengthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            runLengthPanel.add(itsMaxRunLenTextFld);
            runLengthPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
            JPanel tolerancePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            tolerancePanel.add(itsToleranceFromCenterTextFld);
            tolerancePanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
            JPanel multiPlexingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            multiPlexingPanel.add(itsMultiplexingMaxDGLimTextFld);
            multiPlexingPanel.add(itsKCalLbl);

            JPanel probeDistance = new JPanel(new FlowLayout(FlowLayout.LEFT));
            probeDistance.add(itsCntProbeRBtn);
            probeDistance.add(itsOneBaseDiffProbeRBtn);
            valuePanel.add(hairpinPanel);
            valuePanel.add(selfDimerPanel);
            valuePanel.add(runLengthPanel);
            valuePanel.add(tolerancePanel);
            valuePanel.add(probeDistance);
            //panel displaying constraints check boxes and others
            JPanel southPanel = new JPanel(new FlowLayout());
            // The start-with-T box sits below the grid, on the west side.
            southPanel.add(itsStartBaseTConstraintChkBox, 0);

            JPanel centerPanel = new JPanel();
            centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.X_AXIS));
            centerPanel.add(lblPanel);
            centerPanel.add(valuePanel);
            JPanel northPanel = new JPanel(new BorderLayout());
            northPanel.add(centerPanel, BorderLayout.NORTH);
            northPanel.add(southPanel, BorderLayout.WEST);
            northPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle
                    .getValue("ADV_DESIGN_PARAMS_BORDER_TITLE")));

            return northPanel;
        }

        /**
         * The rows are Tm mismatch, GC mismatch and cross dimer. The label column is filled in
         * that same order so each label lines up with its field.
         */
        private JPanel advancePairPanel() {
            JLabel jMaxMisMatchLbl = new JLabel(MenuBundle
                    .getValue("MAX_PROBEMISMATCH_LBL"));
            jMaxMisMatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
            jMaxMisMatchLbl.setLabelFor(itsMaxTmMismatchTextFld);

            JLabel jCrossDimerLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
            jCrossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
            jCrossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);

            JLabel jGcPerLbl = new JLabel(MenuBundle.getValue("MAX_GC_PER_MISMATCH"));
            jGcPerLbl.setDisplayedMnemonic(KeyEvent.VK_G);
            jGcPerLbl.setLabelFor(itsMaxGCPerMisMatchTextFld);
            JPanel lblPanel = new JPanel(new GridLayout(0, 1));
            lblPanel.add(jMaxMisMatchLbl);
            lblPanel.add(jGcPerLbl);
            lblPanel.add(jCrossDimerLbl);
            JPanel valuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            valuePanel.add(itsMaxTmMismatchTextFld);
            valuePanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

            JPanel valuePanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            valuePanel1.add(itsMaxGCPerMisMatchTextFld);
            valuePanel1.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

            JPanel valuePanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            valuePanel2.add(itsCrossDimerInternalTextFld);
            valuePanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            JPanel valuePanel8 = new JPanel(new GridLayout(0, 1));
            valuePanel8.add(valuePanel);
            valuePanel8.add(valuePanel1);
            valuePanel8.add(valuePanel2);

            JPanel p = new JPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
            p.add(lblPanel);
            p.add(valuePanel8);
            p.setBorder(BorderFactory.createTitledBorder(MenuBundle
                    .getValue("ADV_PROBEPAIR_PARAM_BORDER")));
            return p;
        }

        private JPanel btnPanel() {

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            JPanel NextCancelHelp = new JPanel();
            NextCancelHelp.setLayout(new BoxLayout(NextCancelHelp,
                    BoxLayout.X_AXIS));
            JPanel Default = new JPanel();
            Default.add(itsDefaultBtn);
            NextCancelHelp.add(itsOkBtn);
            NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
            NextCancelHelp.add(itsCancelBtn);
            NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
            NextCancelHelp.add(itsHelpBtn);
            NextCancelHelp.add(Box.createRigidArea(new Dimension(5, 5)));
            // OK is the default button, so Enter triggers it.
            getRootPane().setDefaultButton(itsOkBtn);

            char[] ignoreKeys = {'H', 'D'};
            int[] ignoreKeysChked = {KeyEvent.VK_ESCAPE};
            itsTKFldFocusManager.setIgnoreChars(ignoreKeys);
            itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeysChked);
            TKFldMouseListener listner = new TKFldMouseListener();
            itsHelpBtn.addMouseListener(listner);
            itsDefaultBtn.addMouseListener(listner);
            panel.add(Default, BorderLayout.WEST);
            panel.add(NextCancelHelp, BorderLayout.EAST);
            return panel;
        }

        protected void actions(ActionEvent ae) {
            if (ae.getActionCommand().equals(
                    MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
                // The dialog closes only when setValues succeeds; on failure it stays open for
                // correction, and itsOption is set to 0 only on success.
                boolean b = setValues();
                if (b) {
                    itsOption = 0;
                    dispose();
                }

            }
            if (ae.getActionCommand().equals(
                    MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultValues();
            }
            if (ae.getActionCommand().equals(
                    MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                try {
                    // Unlike the main dialog's help, this call also passes the index.
                    itsHelpDialog = new HelpDialog(itsParentFrame,NEATProbeSearchDlg.this.itsHelpFileName+".htm",NEATProbeSearchDlg.this.itsHelpFileIndex);
                    itsHelpDialog.showHelp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * If the focused field holds invalid text, getValue is called to raise its range
         * exception, which lands in the catch and returns false; if it does not throw, false is
         * returned directly. Otherwise each field is copied. The hairpin, self-dimer and
         * cross-dimer values each feed both their Internal and 3End setters, and an out-of-range
         * value stops the copy midway with false.
         */
        private boolean setValues() {
            try {
                boolean validInput = true;
                Component comp = this.getFocusOwner();
                if(comp instanceof PJTextField){
                    validInput =((PJTextField)comp).validateText() ;
                    if(!validInput){
                    if(comp instanceof IntegerField){
                        ((IntegerField)comp).getValue();
                    }
                    if(comp instanceof FloatField){
                        ((FloatField)comp).getValue();
                    }
                    return validInput;
                    }
                }
                // Set the values of the paramter selected from this dialog in the
                // corresponding field of the parameter
                itsNEATSearchParam.getNEATProbeParameter().setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setMaxRunLen(itsMaxRunLenTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setTolerance(itsToleranceFromCenterTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setMaxGCPerMismatch(itsMaxGCPerMisMatchTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
                itsNEATSearchParam.getNEATProbeParameter().setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());

                itsNEATSearchParam.getNEATProbeParameter().setLeftProbeStartWithT(itsStartBaseTConstraintChkBox.isSelected());
                if (itsCntProbeRBtn.isSelected()) {
                    itsNEATSearchParam.getNEATProbeParameter()
                            .setDistanceBetweenProbes(0); //Zero base difference
                } else {
                    itsNEATSearchParam.getNEATProbeParameter()
                            .setDistanceBetweenProbes(1); //One base diff
                }
                return true;
            } catch (TKOutOfRangeException tkoore) {
                tkoore.printStackTrace();
                return false;
            }

        }

        /**
         * Each numeric field returns to the default passed to its constructor, start-with-T is
         * ticked and distance 0 is chosen. The parameter changes only on OK.
         */
        private void defaultValues() {
            // Performed on Default button of this dialog
            // Set the default values in the parameter of this dialog
            try {

                itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());

                itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
                itsToleranceFromCenterTextFld.setValue(itsToleranceFromCenterTextFld.getDefaultValue());

                itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
                itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
                itsMaxGCPerMisMatchTextFld.setValue(itsMaxGCPerMisMatchTextFld.getDefaultValue());

                itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
                itsStartBaseTConstraintChkBox.setSelected(true);

                // zero base distance between probes
                itsCntProbeRBtn.setSelected(true);
            } catch (TKOutOfRangeException tkoore) {
                tkoore.printStackTrace();
            }

        }

        /**
         * Hands the base class the hairpin field, which is also the field focused when the window
         * opens.
         */
        protected Component getIntiatorComponent() {
            return itsHairpinMaxDGlimTextFld;
        }

    }

}
