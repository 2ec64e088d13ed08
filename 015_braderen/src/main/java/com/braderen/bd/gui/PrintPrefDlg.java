/*
 * Collects the user's choices of what a printed oligo-assay report should contain and hands them
 * back through a shared OligoAssayPrintParam. The integer itsRepDlgFor decides four things: which
 * print panels createPanels builds, which tabbed view setLayout shows, which panels setValues and
 * selectAll touch, and which file writeParam serializes the parameters to. Each constructor stores
 * its arguments and then calls initializeComponents, which makes the controls and the south button
 * panel. It then calls setLayout, which assembles the tabs and packs and centres the dialog. Print
 * Preview and Print both copy the panel selections into the parameters, save them, set itsOption
 * and hide the dialog; in application mode 8, Preview first checks the chosen strand and builds
 * the list of result codes that callers read afterwards. A tab change listener rebuilds the south
 * panel, showing search-parameter options on some tabs and the buttons alone on others.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.gui.BeaconPrintPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.gui.FRETPrintPanel;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.probe.gui.ProbePrintPanel;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.oligoproject.scorpion.data.ScorpionPrintParameters;
import com.braderen.oligoproject.scorpion.gui.ScorpionPrintPanel;
import com.braderen.oligoproject.sequence.gui.SequencePrintPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * dialog to take input from user for printing the result on the printer.
 * user will be able to select the information to print.
 */
public class PrintPrefDlg extends PAbstractDlg{
    /**
     * Set only by the first constructor and handed out by getReportInfo; the other constructors
     * leave it null.
     */
    private ReportInfo itsReportInfo;
    /**
     * Select All and Clear All pairs for three tabs: the T pair sits on the probe-type tab, the P
     * pair on the primer pair tab and the S pair on the scorpion tab. All pairs share the same
     * labels, so actions() receives the same command from each, and selectAll works out the target
     * from the visible tab.
     */
    private JButton itsSelectAllBtnT;
    private JButton itsClearAllBtnT;
    private JButton itsSelectAllBtnP;
    private JButton itsClearAllBtnP;
    private JButton itsSelectAllBtnS;
    private JButton itsClearAllBtnS;
    /**
     * Opens AdvPrintPrefDlg over the advanced part of the print parameters.
     */
    private JButton itsAdvancedInfoBtn;
    private JButton itsPageSetUpBtn;
    private JButton itsPrintBtn;

    /**
     * Created in createPanels only for the options that use them. A panel that an option does not
     * need stays null, so any code reaching it has to sit under the same option switch.
     */
    private SequencePrintPanel itsSeqPrintPanel;
    private ProbePrintPanel itsProbePrintPanel;
    private PrimerPairPrintPanel itsPrimerPrintPanel;
    private BeaconPrintPanel itsBeaconPrintPanel;
    private ScorpionPrintPanel itsScorpionPrintPanel;
    /**
     * Turns a click on one of the three search-parameter radio buttons into a code in
     * itsParamToInclude.
     */
    private OptionSelectionListener itsSearchListener;

    /**
     * Tab change listener.
     */
    private TabChangeListener itsTabChangeListener;


    /**
     * Holds whichever south panel is currently in the content pane, either search options plus
     * buttons or buttons only, so TabChangeListener can remove it before adding a replacement.
     */
    private JPanel itsSearchBtnPanel;
    private JPanel itsSearchParamPanel;
    /**
     * Three choices for how many search parameters go into the report; selecting them stores 37,
     * 38 or 39 in itsParamToInclude.
     */
    private JRadioButton itsSelCorParametersRBtn;
    private JRadioButton itsSelAllParametersRBtn;
    private JRadioButton itsNoneParametersRBtn;
    /**
     * Filled in createSearchParameterPanel, not where it is created.
     */
    private ButtonGroup itsRBtnGroup;
    private JCheckBox itsInBlastParameterCkBox;
    /**
     * Built only for option 44.
     */
    private FRETPrintPanel itsFRETPrintPanel;
    /**
     * Report option passed to the constructor. The switches handle 40, 41, 42, 43, 44, 45, 60, 65,
     * 68 and 69; any other value gets no print panels and no tab view.
     */
    private int itsRepDlgFor = 0;
    /**
     * Help Index
     */
    private String itsHelpIndex = "";


    /**
     * has the flags to show only the free engergies calculated
     * for the internal portion of the oligo.
     */
    private final boolean SHOW_INTERNAL_FREE_ENGS = false;
    private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;

    /**
     * Selected Tab index
     */
    private int itsSelectedPanelIndex = 0;

    /**
     * Tab panes for the probe, primer and sequence views
     */

    private JTabbedPane itsBeaconTabPane;
    /**
     * Each pane is made by the one builder that setLayout calls for the current option, so only
     * that field is non-null; selectAll reads it to find the visible tab.
     */
    private JTabbedPane itsTaqManTabPane;
    private JTabbedPane itsPrimerTabPane;
    private JTabbedPane itsFRETTabPane;
    private JTabbedPane itsMethylTaqManTabPane;
    private JTabbedPane itsScorpionTabPane;





    /**
     * Both flags come from the second and third constructors and decide which search-parameter
     * controls stay enabled. The first constructor leaves them false, which takes the branch that
     * disables all of those controls.
     */
    private boolean isBlastParamUsed;


    private boolean isSearchParamExists;

    /**
     * Last chosen search-parameter code: 37 for corresponding, 38 for all, 39 for none. It is
     * loaded from the print parameters at start, updated on each radio click and written back by
     * setValues.
     */
    private int itsParamToInclude;


    /**
     * Shared parameter object. initializeComponents reads the last saved choices from it, the
     * print panels are built over its sub-parameters, setValues writes into it, writeParam
     * serializes it and getOligoAssayPrintParam returns it.
     */
    OligoAssayPrintParam itsOligoAssayPrintParam;


    private String itsHelpName;
    /**
     * Value put in itsOption when Print closes the dialog; Print Preview puts 0 there instead.
     * setValues also uses it as a map key.
     */
    final public static int PRINT_OPTION = 2;
    /**
     * Set by TabChangeListener on the first change event that it handles; while the flag is true,
     * later change events return before rebuilding anything.
     */
    boolean itsDONE = false;



    // variables to contain the selected strand type
    private JRadioButton itsSenseStrandRBtn;
    // variables to contain the selected strand type
    private JRadioButton itsAntiSenseStrandRBtn;
    // button group, to group the above two strand type buttons.
    private ButtonGroup itsStrandTypeRBtnGrp;

    // variables to contain the selected sequence type
    private JCheckBox itsMDNACheckBox;
    // variables to contain the selected sequence type
    private JCheckBox itsUMDNACheckBox;
    // variables to contain the selected sequence type
    private JCheckBox itsUTDNACheckBox;

    private JLabel itsMDNALabel;
    private JLabel itsUMDNALabel;
    private JLabel itsUTDNALabel;

    /**
     * The Available flags record whether the matching strand result list is non-empty, and the
     * Checked flags record which strand radio button was selected when last read. isUMUTAvailable
     * decides whether the two optional sequence-type boxes are enabled.
     */
    boolean isSenseAvailable = false;
    boolean isAntiAvailable = false;
    boolean isSenseChecked = false;
    boolean isAntiSenseChecked = false;
    boolean isUMUTAvailable = false;

    // contains the List of sense total result/results.
    List itsSenseResultList = new ArrayList();
    // contains the List of anti sense total result/results.
    List itsAntiSenseResultList = new ArrayList();
    // the selected strand type
    private int itsStrandTypeSelected = -1;

    /**
     * Codes of the requested results that prepareSeqStrandTypeList found in the chosen strand's
     * list. It starts empty and is replaced only when at least one code matches.
     */
    List itsMethylSeqStrandTypeList = new ArrayList();



    /**
     * Stores the report info and help name; unlike the other two constructors it takes no print
     * parameters, search flags or result lists.
     */
    public PrintPrefDlg(TopFrame aParent, int aRepFor, ReportInfo reportInfo, String aHelpName) {
        super(aParent);
        itsParentFrame = aParent;
        itsRepDlgFor = aRepFor;
        itsHelpName = aHelpName;
        itsReportInfo = reportInfo;
        initializeComponents();
        setLayout();
        // Makes Enter press itsOkBtn, which initializeComponents relabels as Print Preview.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();

    }

    /**
     * Takes no result lists, so both strand lists stay empty and initializeComponents disables
     * both strand buttons.
     */
    public PrintPrefDlg(TopFrame aParent, int opt,
                        OligoAssayPrintParam printParam,
                        boolean isSearchParamExists, boolean isBlastParamUsed, String aHelpName) {
        super(aParent);
        itsParentFrame = aParent;
        itsRepDlgFor = opt;
        itsHelpName = aHelpName;
        this.isSearchParamExists = isSearchParamExists;
        this.isBlastParamUsed = isBlastParamUsed;
        itsOligoAssayPrintParam = printParam;
        initializeComponents();
        setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();

    }

    /**
     * Also takes the per-strand result code lists and whether the optional sequence types exist.
     * The parameter names hide the fields, hence the this. prefixes. The lists have to be stored
     * before initializeComponents, which reads their sizes to enable the strand buttons.
     */
    public PrintPrefDlg(TopFrame aParent, int opt,
                        OligoAssayPrintParam printParam,
                        boolean isSearchParamExists,
                        boolean isBlastParamUsed, String aHelpName, List itsSenseResultList, List itsAntiSenseResultList,
                        boolean isUMUTAvailable) {
        super(aParent);
        itsParentFrame = aParent;
        itsRepDlgFor = opt;
        itsHelpName = aHelpName;
        this.isSearchParamExists = isSearchParamExists;
        this.isBlastParamUsed = isBlastParamUsed;
        itsOligoAssayPrintParam = printParam;

        this.itsSenseResultList = itsSenseResultList;
        this.itsAntiSenseResultList = itsAntiSenseResultList;
        this.isUMUTAvailable = isUMUTAvailable;

        initializeComponents();
        setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();

    }

    protected void initializeComponents() {
        itsSenseStrandRBtn = new JRadioButton(MenuBundle.getValue("SENSE_STRAND_TYPE"), true);
        itsAntiSenseStrandRBtn = new JRadioButton(MethylTaqManBundle.getValue("ANTI_SENSE_STRAND_TYPE"));
        itsStrandTypeRBtnGrp = new ButtonGroup();
        itsStrandTypeRBtnGrp.add(itsSenseStrandRBtn);
        itsStrandTypeRBtnGrp.add(itsAntiSenseStrandRBtn);
        itsSenseStrandRBtn.setSelected(true);
        // The sense button was just selected, so this branch is always taken; validateStrands
        // later recomputes both Checked flags from the buttons.
        if (itsSenseStrandRBtn.isSelected()) {
            isSenseChecked = true;
        }

        // A strand is offered only if its result list holds at least one code. Example: an empty
        // sense list and an anti-sense list holding 3 and 33 give a disabled Sense button and an
        // enabled Anti-sense button.
        if (itsSenseResultList.size() != 0)
            isSenseAvailable = true;
        else
            isSenseAvailable = false;

        if (itsAntiSenseResultList.size() != 0)
            isAntiAvailable = true;
        else {
            isAntiAvailable = false;
        }

        itsSenseStrandRBtn.setEnabled(isSenseAvailable);
        itsAntiSenseStrandRBtn.setEnabled(isAntiAvailable);

        // Moves the selection to Anti-sense when Sense has no results; in the example above,
        // Anti-sense ends up selected. The move happens even when the anti-sense list is empty as
        // well, which leaves a selected but disabled Anti-sense button.
        if (isSenseChecked && !isSenseAvailable) {
            itsAntiSenseStrandRBtn.setSelected(true);
        }


        // The first sequence-type box is checked and locked, so its code is added whenever the
        // chosen strand has results; its text is shown by the separate itsMDNALabel.
        itsMDNACheckBox = new JCheckBox();
        itsMDNACheckBox.setSelected(true);
        itsMDNACheckBox.setEnabled(false);

        itsUMDNACheckBox = new JCheckBox(MenuBundle.getValue("BI_SUL_UNMETHYLATED"));
        itsUTDNACheckBox = new JCheckBox(MenuBundle.getValue("UNTREATED"));

        itsUMDNACheckBox.setMnemonic(KeyEvent.VK_Y);
        itsUTDNACheckBox.setMnemonic(KeyEvent.VK_E);

        itsMDNALabel = new JLabel(MenuBundle.getValue("BI_SUL_METHYLATED"));
        itsUMDNALabel = new JLabel(MenuBundle.getValue("BI_SUL_UNMETHYLATED"));
        itsUTDNALabel = new JLabel(MenuBundle.getValue("UNTREATED"));


        // Without the optional types, both boxes are locked while unchecked, so only the first
        // type's code can be requested.
        if (!isUMUTAvailable) {
            itsUMDNACheckBox.setEnabled(false);
            itsUTDNACheckBox.setEnabled(false);
        }


        // Created before setLayout runs, because each tab builder there registers this listener on
        // its pane.
        itsTabChangeListener = new TabChangeListener(this);
        createPanels();
        super.initializeComponents();
        // Gives itsOkBtn the Print Preview label while the next line keeps the OK command string
        // that actions() checks for.
        itsOkBtn.setText(PrintBundle.getValue("PRINT_PREVIEW"));
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        // These buttons get no explicit action command, so Swing uses their label text, which is
        // the same bundle string that actions() compares against; all three Select All buttons
        // therefore send one command.
        itsSelectAllBtnT = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtnT.setMnemonic(KeyEvent.VK_A);
        itsSelectAllBtnP = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtnP.setMnemonic(KeyEvent.VK_A);
        itsSelectAllBtnS = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtnS.setMnemonic(KeyEvent.VK_A);


        // The explicit command equals the label and matches the Page Setup branch in actions().
        itsPageSetUpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_PAGESETUP"));
        itsPageSetUpBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_PAGESETUP"));

        // Page Setup and Print copy the Print Preview button's preferred size as their minimum,
        // preferred and maximum, so the three stay the same size inside box layouts.
        itsPageSetUpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        itsPageSetUpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
        itsPageSetUpBtn.setMinimumSize(itsOkBtn.getPreferredSize());

        itsPrintBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_PRINT"));
        itsPrintBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_PRINT"));
        itsPrintBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        itsPrintBtn.setMaximumSize(itsOkBtn.getPreferredSize());
        itsPrintBtn.setMinimumSize(itsOkBtn.getPreferredSize());

        // Pins Cancel to its own preferred size so box layouts cannot stretch or shrink it; Help
        // is then given the same size. pack later resizes both to match the wider of Cancel and
        // Print Preview.
        itsCancelBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());


        itsAdvancedInfoBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvancedInfoBtn.setMnemonic(KeyEvent.VK_V);
        itsAdvancedInfoBtn.setActionCommand(MenuBundle.getValue("ADVANCE_BTN"));

        itsClearAllBtnT = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtnT.setMnemonic(KeyEvent.VK_C);
        itsClearAllBtnP = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtnP.setMnemonic(KeyEvent.VK_C);
        itsClearAllBtnS = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtnS.setMnemonic(KeyEvent.VK_C);


        // actions() tells these buttons apart only by their command strings.
        itsAdvancedInfoBtn.addActionListener(itsBtnListener);
        itsSelectAllBtnT.addActionListener(itsBtnListener);
        itsClearAllBtnT.addActionListener(itsBtnListener);
        itsSelectAllBtnP.addActionListener(itsBtnListener);
        itsClearAllBtnP.addActionListener(itsBtnListener);
        itsSelectAllBtnS.addActionListener(itsBtnListener);
        itsClearAllBtnS.addActionListener(itsBtnListener);
        itsPrintBtn.addActionListener(itsBtnListener);
        itsPageSetUpBtn.addActionListener(itsBtnListener);
        // These buttons can never become the root pane's default button, so Enter keeps triggering
        // Print Preview.
        itsSelectAllBtnT.setDefaultCapable(false);
        itsClearAllBtnT.setDefaultCapable(false);
        itsSelectAllBtnP.setDefaultCapable(false);
        itsClearAllBtnP.setDefaultCapable(false);
        itsSelectAllBtnS.setDefaultCapable(false);
        itsClearAllBtnS.setDefaultCapable(false);

        // Select the correponding parameter radio button as per the last used options.
        itsParamToInclude = itsOligoAssayPrintParam.getSearchParamToInclude();
        itsSelCorParametersRBtn = new JRadioButton(PrintBundle.getValue("SELECT_CORRESPONDING_PARAM"));
        itsSelAllParametersRBtn = new JRadioButton(PrintBundle.getValue("SELECT_ALL_PARAM"));
        itsNoneParametersRBtn = new JRadioButton(PrintBundle.getValue("NONE"));
        itsSelCorParametersRBtn.setMnemonic(KeyEvent.VK_D);
        itsSelAllParametersRBtn.setMnemonic(KeyEvent.VK_S);
        itsNoneParametersRBtn.setMnemonic(KeyEvent.VK_O);
        // Any saved code other than 37, 38 or 39 leaves all three radio buttons unselected.
        if (itsParamToInclude == 38) {

            itsSelAllParametersRBtn.setSelected(true);
        } else if (itsParamToInclude == 37) {

            itsSelCorParametersRBtn.setSelected(true);
        } else if (itsParamToInclude == 39) {

            itsNoneParametersRBtn.setSelected(true);
        }


        itsInBlastParameterCkBox = new JCheckBox(PrintBundle.getValue("INCLUDE_BLAST_PARAM"));
        // Restores the BLAST choice saved in the print parameters.
        itsInBlastParameterCkBox.setSelected(itsOligoAssayPrintParam.getIsBlastParamToInclude());
        itsInBlastParameterCkBox.setMnemonic(KeyEvent.VK_B);

        // The group is filled later in createSearchParameterPanel, which searchNBtnPanel calls on
        // the next line.
        itsRBtnGroup = new ButtonGroup();
        itsSearchListener = new OptionSelectionListener();
        // Builds the search-parameter and button panel now, so itsSearchBtnPanel already holds a
        // panel when TabChangeListener first swaps it.
        itsSearchBtnPanel = searchNBtnPanel();
        itsSelCorParametersRBtn.addActionListener(itsSearchListener);
        itsSelAllParametersRBtn.addActionListener(itsSearchListener);
        itsNoneParametersRBtn.addActionListener(itsSearchListener);


        // With neither search nor BLAST parameters, every search control is locked and None is
        // shown selected.
        if (!isBlastParamUsed && !isSearchParamExists) {
            itsInBlastParameterCkBox.setSelected(false);
            itsInBlastParameterCkBox.setEnabled(false);
            itsSelAllParametersRBtn.setSelected(false);
            itsSelAllParametersRBtn.setEnabled(false);
            itsSelCorParametersRBtn.setSelected(false);
            itsSelCorParametersRBtn.setEnabled(false);
            itsNoneParametersRBtn.setSelected(true);
            itsNoneParametersRBtn.setEnabled(false);
        } else if (isSearchParamExists && !isBlastParamUsed) {
            itsInBlastParameterCkBox.setSelected(false);
            itsInBlastParameterCkBox.setEnabled(false);
        }

    }

    /**
     * Create panels.
     */
    private void createPanels() {

        // Reads the project name and the accession number of the first selected sequence for the
        // sequence panel, so at least one sequence has to be selected. The casts below require the
        // stored probe parameters to be of the matching class; otherwise a ClassCastException is
        // thrown.
        String projName = itsParentFrame.getProjectManager().getProjectInfo().getProjectName();
        String accNo = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getAccNo();
        // Only options 42, 43, 44, 45, 60, 65, 68 and 69 (HRM) create panels here. For 40 and 41,
        // setLayout() and selectAll() read panel fields that stay null.
        switch (itsRepDlgFor) {
            // Option 42 uses sequence, beacon and primer pair panels.
            case 42:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));
                itsSeqPrintPanel = new
                        SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);
                itsBeaconPrintPanel = new BeaconPrintPanel(
                        (BeaconPrintParameters) itsOligoAssayPrintParam.
                        getProbeParameters());
                itsPrimerPrintPanel = new
                        PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(),
                        false);

                break;
            // Options 43 and 60 share sequence, probe and primer pair panels.
            case 43:
            case 60:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));
                itsSeqPrintPanel = new
                        SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);
                itsProbePrintPanel = new ProbePrintPanel(
                        (ProbePrintParameters) itsOligoAssayPrintParam.
                        getProbeParameters());
                itsPrimerPrintPanel = new
                        PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(), false);
                break;

            // Option 44 puts a FRET panel in the probe slot.
            case 44:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));
                itsSeqPrintPanel = new
                        SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);
                itsFRETPrintPanel = new FRETPrintPanel(
                        (FRETPrintParameters) itsOligoAssayPrintParam.
                        getProbeParameters());
                itsPrimerPrintPanel = new
                        PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(), false);

                break;

            // Options 45 and 69 get only sequence and primer pair panels.
            case 45:
            case 69:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));
                itsSeqPrintPanel = new
                        SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);
                itsPrimerPrintPanel = new
                        PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(), false);

                break;

            // Option 65 passes an extra true argument to both the probe and the primer
            // constructors.
            case 65:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));
                itsSeqPrintPanel = new
                        SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);
                itsProbePrintPanel = new ProbePrintPanel(
                        (ProbePrintParameters) itsOligoAssayPrintParam.
                        getProbeParameters(), true);
                itsPrimerPrintPanel = new
                        PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(), false,
                        true);

                break;

            // Option 68 uses a beacon panel for the probe tab, plus a scorpion panel built over
            // the separate scorpion parameters.
            case 68:
                setTitle(PrintBundle.getValue("GENERATE_REPORT"));

                itsSeqPrintPanel = new SequencePrintPanel(itsOligoAssayPrintParam.getSeqPrintParameters(),
                        projName, accNo);

                itsBeaconPrintPanel = new BeaconPrintPanel((BeaconPrintParameters) itsOligoAssayPrintParam.getProbeParameters());

                itsPrimerPrintPanel = new PrimerPairPrintPanel(itsOligoAssayPrintParam.getPrimerParameters(), false, false);
                itsScorpionPrintPanel = new ScorpionPrintPanel((ScorpionPrintParameters) itsOligoAssayPrintParam.getScorpionParameters());

                break;


        }


    }

    /**
     * Copies the selections of the panels into the print parameters.
     */
    private void setValues() {

        // set search param to include
        itsOligoAssayPrintParam.setSearchParamToInclude(itsParamToInclude);
        //set blast param to include
        itsOligoAssayPrintParam.setIsBlastParamToInclude(itsInBlastParameterCkBox.isSelected());

        //set all param values to parameter classes
        itsSeqPrintPanel.setValues();

        HashMap seqPrintParam = new HashMap();
        seqPrintParam.put(new Integer(PRINT_OPTION),
                itsSeqPrintPanel.getSequenceExpParams());


        // The search, BLAST and sequence choices are stored first; then each option calls
        // setValues on the same panels that createPanels built for it. The two switches therefore
        // have to list the same cases: a panel named here but not created would be null.
        switch (itsRepDlgFor) {

            case 42:
                itsPrimerPrintPanel.setValues();
                itsBeaconPrintPanel.setValues();
                break;
            case 60:
                itsPrimerPrintPanel.setValues();
                itsProbePrintPanel.setValues();

                break;
            case 43:
                itsPrimerPrintPanel.setValues();
                itsProbePrintPanel.setValues();

                break;

            case 44:
                itsPrimerPrintPanel.setValues();
                itsFRETPrintPanel.setValues();
                break;


            case 45:
            case 69:
                itsPrimerPrintPanel.setValues();

                break;

            case 65:
                itsPrimerPrintPanel.setValues();
                itsProbePrintPanel.setValues();

                break;

            case 68:
                itsPrimerPrintPanel.setValues();
                itsBeaconPrintPanel.setValues();
                itsScorpionPrintPanel.setValues();

                break;


        }
    }


    /**
     * Returns Report info.
     *
     * @return report info..
     */
    public ReportInfo getReportInfo() {
        return itsReportInfo;
    }

    /**
     * Action listener for buttons in template dialog.
     */
    protected void actions(ActionEvent ae) {
        // Print Preview: in application mode 8 the strand check runs first, and if it fails an
        // error has already been shown and the dialog stays open. Otherwise the selections are
        // copied, itsOption becomes 0, the parameters are saved and the dialog hides, in that
        // order, so the saved file holds the new choices.
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            //check the strand selection in app mode 8.
            boolean result = true;
            if (itsParentFrame.getApp().getAppMode() == 8) {
                result = validateStrands();
            }

            if (result) {
                setValues();
                itsOption = 0;
                writeParam();
                setVisible(false);
            }
        }
        // The advanced parameters are replaced only when the sub-dialog's showDlg returns 0.
        if (ae.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
            AdvPrintPrefDlg advPrintPrefDlg = new AdvPrintPrefDlg(this,
                    itsOligoAssayPrintParam.getAdvancePrintParam());
            if (advPrintPrefDlg.showDlg() == 0) {
                AdvPrintParameters advPrint =
                        advPrintPrefDlg.getAdvPrintParameters();
                itsOligoAssayPrintParam.setAdvPrintParameters(advPrint);
            }
        }


        // A failure to open help is printed, and the dialog stays open.
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new
                        HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
                itsHelpDialog.showHelp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Select All and Clear All from any tab arrive here; selectAll decides from the visible
        // tab which panel to change.
        if (ae.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
            selectAll(true);
        }
        if (ae.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            selectAll(false);
        }
        // PrinterJob.pageDialog returns the page it was given when the user cancels, so cancelling
        // stores the default page format.
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_PAGESETUP"))) {
            PrinterJob myPrtJob = PrinterJob.getPrinterJob();
            PrintManager.setPageFormat(myPrtJob.pageDialog(myPrtJob.defaultPage()));
        }
        // Print skips the strand check that Print Preview runs in mode 8, stores PRINT_OPTION in
        // itsOption and otherwise follows the same copy, save and hide steps.
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_PRINT"))) {
            setValues();
            itsOption = PRINT_OPTION;
            writeParam();
            setVisible(false);
        }


    }


    /**
     * Serializes the whole print parameter object, which therefore has to be Serializable, into a
     * per-option file inside the data folder under the working directory. Write failures are
     * printed and not reported to the user, and the callers in actions() still hide the dialog
     * afterwards.
     */
    protected void writeParam() {
        String fName = "";

        switch (itsRepDlgFor) {
            case 42:
                fName = FileBundle.getValue("BEACON_PRINT_PARAM");
                break;
            case 60:
                fName = FileBundle.getValue("TAQMAN_MUX_PRINT_PARAM");
                break;
            case 43:
                fName = FileBundle.getValue("TAQMAN_PRINT_PARAM");
                break;
            case 44:
                fName = FileBundle.getValue("FRET_PRINT_PARAM");
                break;
            case 45:
                fName = FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM");
                break;
            case 69:
                fName = FileBundle.getValue("HRM_PRINT_PARAM");
                break;
            case 65:
                fName = FileBundle.getValue("METHYL_TAQMAN_PRINT_PARAM");
                break;
            case 68:
                fName = FileBundle.getValue("SCORPION_PRINT_PARAM");
                break;


        }

        // The path is built from the user.dir and file.separator properties. Example: working
        // directory /home/u, folder name data and file name p.ser give /home/u/data/p.ser.
        try {
            // OS independent path
            ObjectOutputStream out =
                    new ObjectOutputStream(new FileOutputStream(
                            System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue(
                                    "DATA_FILES_FOLDER") +
                            System.getProperty("file.separator") + fName));
            out.writeObject(itsOligoAssayPrintParam);
            out.close();

        } catch (IOException ioe) {
            ioe.printStackTrace();

        }

    }


    /**
     * This no-argument setLayout is the dialog's own builder and does not replace
     * Container.setLayout(LayoutManager). It picks the tab view for the option, puts the strand
     * panel on top only in application mode 8, and ends with pack, which this class overrides to
     * size and centre the dialog.
     */
    protected void setLayout() {
        JPanel SeqNstrandPanel = new JPanel();
        SeqNstrandPanel.setLayout(new BoxLayout(SeqNstrandPanel, BoxLayout.Y_AXIS));
        // The strand panel is always built, even though it is added to the dialog only in mode 8.
        SeqNstrandPanel.add(getProbeOptionPanel());


        JPanel tmpPnl = new JPanel();
        tmpPnl.setLayout(new BoxLayout(tmpPnl, BoxLayout.Y_AXIS));
        switch (itsRepDlgFor) {
            case 40:
                tmpPnl.add(primerPanel());
                break;
            case 41:
                tmpPnl.add(probePanel());
                break;
            case 42:
                tmpPnl.add(beaconPanel());
                break;
            case 43:
            case 60:
                tmpPnl.add(taqmanPanel());
                break;
            case 44:
                tmpPnl.add(fretProbePanel());
                break;
            case 45:
            case 69:
                tmpPnl.add(sybrGreenPanel());
                break;
            case 65:
                tmpPnl.add(methyltaqmanPanel());
                break;
            case 68:
                tmpPnl.add(scorpionPanel());
                break;


        }
        if ((itsParentFrame.getApp().getAppMode() == 8)) {
            getContentPane().add(SeqNstrandPanel, BorderLayout.NORTH);
        }
        // Added without a constraint, which a BorderLayout content pane places in the centre.
        getContentPane().add(tmpPnl);
        pack();
    }

    /**
     * Returns Taqman panel.
     */
    private JTabbedPane taqmanPanel() {
        // View for options 43 and 60: tab 0 is the probe, tab 1 the primer pair, tab 2 the
        // sequence. selectAll relies on tab 0 being the probe tab, and TabChangeListener relies on
        // tab 2 being the sequence tab.
        itsTaqManTabPane = new JTabbedPane();
        itsTaqManTabPane.addChangeListener(itsTabChangeListener);


        JPanel tmpPnl = new JPanel(new BorderLayout());


        JPanel pPnl = new JPanel(new BorderLayout());
        // The probe panel sits west so it keeps its preferred width; the T buttons go beneath it.
        pPnl.add(itsProbePrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"), tmpPnl);


        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());
        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);
        itsTaqManTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);

        return itsTaqManTabPane;
    }

    /**
     * Returns MethylTAqman panel.
     */

    private JTabbedPane methyltaqmanPanel() {
        // Same three-tab order as taqmanPanel, used for option 65, with its own probe tab title
        // and a plain sequence tab title.
        itsMethylTaqManTabPane = new JTabbedPane();
        itsMethylTaqManTabPane.addChangeListener(itsTabChangeListener);


        JPanel tmpPnl = new JPanel(new BorderLayout());


        JPanel pPnl = new JPanel(new BorderLayout());
        pPnl.add(itsProbePrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        itsMethylTaqManTabPane.add(MenuBundle.getValue("EXP_METHYL_PROBE_BORDER_TITLE"), tmpPnl);


        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());
        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsMethylTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);
        itsMethylTaqManTabPane.add(MenuBundle.getValue("SEQUENCE"), itsSeqPrintPanel);

        return itsMethylTaqManTabPane;
    }


    /**
     * Returns Beacon result panel.
     */
    private JTabbedPane beaconPanel() {
        // View for option 42, in the same probe, primer pair, sequence order.
        itsBeaconTabPane = new JTabbedPane();
        itsBeaconTabPane.addChangeListener(itsTabChangeListener);


        JPanel tmpPnl = new JPanel(new BorderLayout());


        JPanel pPnl = new JPanel(new BorderLayout());
        pPnl.add(itsBeaconPrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"), tmpPnl);
        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());


        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);
        itsBeaconTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);


        return itsBeaconTabPane;
    }

    /**
     * Returns FRET PRobe panel
     */
    private JTabbedPane fretProbePanel() {
        // View for option 44, in the same order, with the FRET panel on tab 0.
        itsFRETTabPane = new JTabbedPane();
        itsFRETTabPane.addChangeListener(itsTabChangeListener);


        JPanel tmpPnl = new JPanel(new BorderLayout());


        JPanel pPnl = new JPanel(new BorderLayout());
        pPnl.add(itsFRETPrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        itsFRETTabPane.add(FRETMenuBundle.getValue("EXP_FRET_PROBE_BORDER_TITLE"), tmpPnl);


        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());
        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsFRETTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);
        itsFRETTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);

        return itsFRETTabPane;

    }


    /**
     * Returns SCorpion panel.
     */
    private JTabbedPane scorpionPanel() {
        // View for option 68, with four tabs: 0 beacon probe, 1 primer pair, 2 scorpion probe, 3
        // sequence. selectAll tests index 2 before index 0, and TabChangeListener shows the
        // buttons alone on index 2, which here is the scorpion tab.
        itsScorpionTabPane = new JTabbedPane();
        itsScorpionTabPane.addChangeListener(itsTabChangeListener);

        // probe panel

        JPanel tmpPnl = new JPanel(new BorderLayout());
        JPanel pPnl = new JPanel(new BorderLayout());
        pPnl.add(itsBeaconPrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Properties"));
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        // Uses a literal title rather than a bundle value.
        itsScorpionTabPane.add("Probe", tmpPnl);

        // primer panel
        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());
        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsScorpionTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);


        tmpPnl = new JPanel(new BorderLayout());
        pPnl = new JPanel(new BorderLayout());
        pPnl.add(itsScorpionPrintPanel, BorderLayout.WEST);
        pPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnS);
        btPnl.add(itsClearAllBtnS);
        pPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(pPnl, BorderLayout.CENTER);
        itsScorpionTabPane.add(ScorpionBundle.getValue("EXP_SCOR_PROBE_BORDER_TITLE"), tmpPnl);

        itsScorpionTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);

        return itsScorpionTabPane;

    }

    /**
     * Returns Primer panel.
     */
    private JTabbedPane primerPanel() {

        // PrimerPairPrintPanel is itself a JTabbedPane, as this return type requires; its own
        // selected index tells selectAll whether primers (0) or products are showing.
        return itsPrimerPrintPanel;

    }

    /**
     * Returns panel displayed for case itsRepDlgFor =
     * Probe.
     */
    private JPanel probePanel() {
        // The probe panel is returned directly, with no tab pane around it.
        return itsProbePrintPanel;
    }

    /**
     * Selects / clears all items for field.
     */
    private void selectAll(boolean state) {
        // Select All and Clear All both land here, with state true to select and false to clear.
        // The outer tab index picks the panel: tab 0 means the probe-type panel, and otherwise the
        // primer pair panel, where inner tab 0 means primers and any other inner tab means
        // products. Example: option 43 with the primer tab showing its products sub-tab calls
        // selectAllProduct.
        switch (itsRepDlgFor) {

            case 40:
                if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);
                }
                break;
            case 41:
                itsProbePrintPanel.selectAll(state);
                break;
            case 45:
            case 69:
                if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);
                }
                break;
            case 43:
            case 60:
                if (itsTaqManTabPane.getSelectedIndex() == 0) {
                    itsProbePrintPanel.selectAll(state);
                } else if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);

                }
                break;

            case 42:
                if (itsBeaconTabPane.getSelectedIndex() == 0) {
                    itsBeaconPrintPanel.selectAll(state);
                } else if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);

                }
                break;


            case 44:
                if (itsFRETTabPane.getSelectedIndex() == 0) {
                    itsFRETPrintPanel.selectAll(state);
                } else if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);

                }
                break;


            case 65:
                if (itsMethylTaqManTabPane.getSelectedIndex() == 0) {
                    itsProbePrintPanel.selectAll(state);
                } else if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);

                }
                break;


            case 68:

                // Index 2 is tested first because in scorpionPanel the scorpion tab sits between
                // primer pair (1) and sequence (3).
                if (itsScorpionTabPane.getSelectedIndex() == 2) {
                    itsScorpionPrintPanel.selectAll(state);
                } else if (itsScorpionTabPane.getSelectedIndex() == 0) {
                    itsBeaconPrintPanel.selectAll(state);
                } else if (itsPrimerPrintPanel.getSelectedIndex() == 0) {
                    itsPrimerPrintPanel.selectAllPrimers(state);
                } else {
                    itsPrimerPrintPanel.selectAllProduct(state);
                }
                break;


        }
    }

    /**
     * Returns the button panel for the current OS.
     */
    private JPanel btnPanel() {
        // OS_NAME 1 gets the btnPanelForMAC arrangement; any other value gets btnPanelForWin.
        if (PApplication.OS_NAME == 1) {
            return btnPanelForMAC();
        } else {
            return btnPanelForWin();
        }
    }

    /**
     * Returns panel with btns - page setup, preview, print, cancel, help, advanced.
     */
    private JPanel btnPanelForMAC() {
        // Each call moves the shared dialog buttons into new panels. A Swing component has one
        // parent, so the buttons leave whatever panel held them before; this is how
        // TabChangeListener's rebuild keeps a single working set of buttons.
        JPanel btnP = new JPanel();
        btnP.setLayout(new BorderLayout());
        JPanel leftBtnPnl = new JPanel();
        leftBtnPnl.setLayout(new BoxLayout(leftBtnPnl,
                BoxLayout.X_AXIS));
        JPanel rightBtnPnl = new JPanel();
        rightBtnPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        leftBtnPnl.add(itsPageSetUpBtn);
        leftBtnPnl.add(Box.createHorizontalStrut(4));
        leftBtnPnl.add(itsOkBtn);
        leftBtnPnl.add(Box.createHorizontalStrut(4));
        leftBtnPnl.add(itsPrintBtn);
        rightBtnPnl.add(itsCancelBtn);
        rightBtnPnl.add(itsHelpBtn);


        JPanel advBtnPnl = new JPanel();
        advBtnPnl.setLayout(new BoxLayout(advBtnPnl, BoxLayout.Y_AXIS));

        // Advanced sits right-aligned on a top row, above Page Setup, Print Preview and Print on
        // the left with 4-pixel struts, and Cancel and Help on the right.
        JPanel tmpPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tmpPnl.add(itsAdvancedInfoBtn);
        JPanel subPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        subPanel.add(leftBtnPnl);


        btnP.add(subPanel, BorderLayout.WEST);

        btnP.add(Box.createHorizontalGlue());
        btnP.add(rightBtnPnl, BorderLayout.EAST);


        JPanel tmpPnl2 = new JPanel();
        tmpPnl2.setLayout(new BoxLayout(tmpPnl2, BoxLayout.Y_AXIS));
        advBtnPnl.add(tmpPnl);

        advBtnPnl.add(btnP);

        tmpPnl2.add(advBtnPnl);
        return tmpPnl2;
    }

    /**
     * Returns panel with btns for Windows.- page setup, preview, print, cancel, help, advanced.
     */
    private JPanel btnPanelForWin() {
        // Advanced sits right-aligned above a row with Page Setup, Print Preview and Print on the
        // west, Cancel and Help on the east, and a 20-pixel rigid area in the centre.
        JPanel advBtnPnl = new JPanel();
        advBtnPnl.setLayout(new BorderLayout());

        JPanel btnP = new JPanel();
        btnP.setLayout(new BorderLayout());
        JPanel leftBtnPnl = new JPanel();
        JPanel rightBtnPnl = new JPanel();
        rightBtnPnl.setLayout(new BoxLayout(rightBtnPnl, BoxLayout.X_AXIS));
        JButton pgPreview = new JButton(PrintBundle.getValue("PRINT_PREVIEW"));
        pgPreview.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        pgPreview.addActionListener(new ActionListener() {
            /**
             * Invoked when an action occurs.
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                setValues();
                itsOption = 0;
                setVisible(false);
            }
        });

        leftBtnPnl.add(itsPageSetUpBtn);
        leftBtnPnl.add(itsOkBtn);
        leftBtnPnl.add(itsPrintBtn);
        rightBtnPnl.add(itsCancelBtn);
        rightBtnPnl.add(Box.createHorizontalStrut(4));
        rightBtnPnl.add(itsHelpBtn);
        rightBtnPnl.add(Box.createHorizontalStrut(4));


        JPanel tmpPnl2 = new JPanel();
        tmpPnl2.setLayout(new BoxLayout(tmpPnl2, BoxLayout.Y_AXIS));

        JPanel tmpPnl1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tmpPnl1.add(itsAdvancedInfoBtn);
        btnP.add(leftBtnPnl, BorderLayout.WEST);
        btnP.add(Box.createRigidArea(new Dimension(20, 20)));
        btnP.add(rightBtnPnl, BorderLayout.EAST);
        JPanel tmpPnl3 = new JPanel();
        tmpPnl3.setLayout(new BoxLayout(tmpPnl3, BoxLayout.Y_AXIS));
        tmpPnl3.add(advBtnPnl);
        tmpPnl2.add(tmpPnl1);
        tmpPnl2.add(btnP);
        tmpPnl3.add(tmpPnl2);

        return tmpPnl3;
    }


    /**
     * set the file name of the Help
     *
     * @param helpIndex Help File Name
     */
    public void setHelpFileName(String helpIndex) {
        // Read by the Help branch of actions() when it builds the help page name.
        itsHelpIndex = helpIndex;
    }


    /**
     * No initiator component.
     */
    protected Component getIntiatorComponent() {
        return null;
    }

    /**
     * Get the values specified in Print Preferences Dialog
     */
    public OligoAssayPrintParam getOligoAssayPrintParam() {
        // Holds the user's choices only after Print Preview or Print has run setValues; before
        // that it holds what the caller passed in.
        return itsOligoAssayPrintParam;
    }


    public int getParamToInclude() {
        return itsParamToInclude;
    }

    public boolean isBlastParamToInclude() {
        // Reads the check box live, so the result can differ from the stored parameter until
        // setValues runs.
        return itsInBlastParameterCkBox.isSelected();
    }

    /**
     * View for options 45 and 69, with two tabs: 0 primer pair and 1 sequence. This is why
     * TabChangeListener treats index 1 of itsPrimerTabPane as the buttons-only tab.
     */
    public JTabbedPane sybrGreenPanel() {
        itsPrimerTabPane = new JTabbedPane();
        itsPrimerTabPane.addChangeListener(itsTabChangeListener);

        JPanel tmpPnl = new JPanel(new BorderLayout());


        JPanel pPnl = new JPanel(new BorderLayout());
        JPanel btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnT);
        btPnl.add(itsClearAllBtnT);
        pPnl.add(btPnl, BorderLayout.SOUTH);

        tmpPnl = new JPanel(new BorderLayout());
        JPanel prPnl = new JPanel(new BorderLayout());
        prPnl.add(itsPrimerPrintPanel, BorderLayout.CENTER);
        prPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                "Properties"));
        btPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btPnl.add(itsSelectAllBtnP);
        btPnl.add(itsClearAllBtnP);
        prPnl.add(btPnl, BorderLayout.SOUTH);
        tmpPnl.add(prPnl, BorderLayout.CENTER);
        itsPrimerTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), tmpPnl);
        itsPrimerTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), itsSeqPrintPanel);

        return itsPrimerTabPane;
    }


    public JPanel createSearchParameterPanel() {

        // Adding the three radio buttons to one group keeps at most one of them selected.
        itsRBtnGroup.add(itsSelCorParametersRBtn);
        itsRBtnGroup.add(itsSelAllParametersRBtn);
        itsRBtnGroup.add(itsNoneParametersRBtn);

        JPanel SearchParam = new JPanel();
        JPanel paramPanel = new JPanel();
        JPanel blastParamPanel = new JPanel();

        // In mode 8 the radio buttons share one row with 50- and 80-pixel gaps and the BLAST box
        // below; otherwise they form a four-row grid with the BLAST box last.
        if ((itsParentFrame.getApp().getAppMode() == 8)) {

            JPanel newPnl = new JPanel();
            newPnl.setLayout(new BoxLayout(newPnl, BoxLayout.X_AXIS));
            SearchParam.setLayout(new BorderLayout());
            newPnl.add(itsSelCorParametersRBtn);
            newPnl.add(Box.createHorizontalStrut(50));
            newPnl.add(itsSelAllParametersRBtn);
            newPnl.add(Box.createHorizontalStrut(80));
            newPnl.add(itsNoneParametersRBtn);
            SearchParam.add(newPnl, BorderLayout.NORTH);
            SearchParam.add(itsInBlastParameterCkBox, BorderLayout.SOUTH);
            SearchParam.setBorder(BorderFactory.createTitledBorder("Search parameters"));
            return SearchParam;
        } else {
            paramPanel.setLayout(new GridLayout(4, 1));
            paramPanel.add(itsSelCorParametersRBtn);
            paramPanel.add(itsSelAllParametersRBtn);
            paramPanel.add(itsNoneParametersRBtn);
            paramPanel.add(itsInBlastParameterCkBox);
            paramPanel.setBorder(BorderFactory.createTitledBorder("Search parameters"));

            return paramPanel;
        }


    }


    public JPanel searchNBtnPanel() {
        // Places the search options in the centre and the OS-specific buttons to the south, and
        // refreshes itsSearchParamPanel along the way.
        JPanel searchNBtnPanel = new JPanel(new BorderLayout());
        itsSearchParamPanel = createSearchParameterPanel();
        searchNBtnPanel.add(itsSearchParamPanel, BorderLayout.CENTER);
        searchNBtnPanel.add(btnPanel(), BorderLayout.SOUTH);
        return searchNBtnPanel;
    }


    /**
     * creates panel , asks user to choose the strand. This panel is shown only
     * in app mode 8.
     *
     * @return Panel to choose the strand.
     */
    private JPanel getProbeOptionPanel() {
        // The two strand radio buttons sit side by side in a two-column grid, with the
        // sequence-type boxes underneath.
        JPanel probeOptPnl = new JPanel();
        probeOptPnl.setLayout(new BoxLayout(probeOptPnl, BoxLayout.Y_AXIS));
        probeOptPnl.setAlignmentX(Component.LEFT_ALIGNMENT);
        probeOptPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SELECT_STRAND")));
        JPanel tmpPnl = new JPanel(new GridLayout(0, 2));
        tmpPnl.add(itsSenseStrandRBtn);
        tmpPnl.add(itsAntiSenseStrandRBtn);
        probeOptPnl.add(tmpPnl);
        probeOptPnl.add(Box.createHorizontalGlue());
        probeOptPnl.add(getMethyLightSeqTypeSelectionPanel());
        return probeOptPnl;
    }

    /**
     * creates panel, asks user to choose the sequence type.
     *
     * @return Panel to choose the sequence type.
     */
    private JPanel getMethyLightSeqTypeSelectionPanel() {
        // A caption taken from the RESULT key plus a colon sits on its own left-aligned row, and
        // the three sequence-type boxes follow in one row. The first box and its label share a
        // sub-panel so the label stays next to the box, which has no text of its own.
        JPanel MethyLightSeqTypeSelectionPanel = new JPanel();
        MethyLightSeqTypeSelectionPanel.setLayout(new BoxLayout(MethyLightSeqTypeSelectionPanel, BoxLayout.Y_AXIS));
        MethyLightSeqTypeSelectionPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        JLabel label = new JLabel(MenuBundle.getValue("RESULT") + ":");
        label.setAlignmentX(Component.RIGHT_ALIGNMENT);
        MethyLightSeqTypeSelectionPanel.add(getPanelFor(label));

        //Left Aligned check boxes.
        JPanel tmpPnl = new JPanel();
        tmpPnl.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        JPanel sulPanel = new JPanel();
        sulPanel.setLayout(new BoxLayout(sulPanel, BoxLayout.X_AXIS));
        sulPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        sulPanel.add(itsMDNACheckBox);
        sulPanel.add(itsMDNALabel);
        sulPanel.add(Box.createHorizontalGlue());

        // The explicit indices fix the order: MDNA box with its label, then UMDNA, then UTDNA.
        tmpPnl.add(sulPanel, 0);
        tmpPnl.add(itsUMDNACheckBox, 1);
        tmpPnl.add(itsUTDNACheckBox, 2);
        MethyLightSeqTypeSelectionPanel.add(tmpPnl);

        return MethyLightSeqTypeSelectionPanel;
    }


    /**
     * utility method to wrap the given comonent in a left aligned flow layout.
     *
     * @return panel with the component specified aligned to left edge
     */
    private JPanel getPanelFor(JComponent comp) {
        // A zero vertical gap keeps the wrapper from adding height around the component.
        JPanel tmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        tmpPnl.add(comp);
        return tmpPnl;
    }


    /**
     * Maps the selected strand button to itsStrandTypeSelected, 2 for sense and 3 for anti-sense,
     * and resets both Checked flags to match. If the chosen strand has results, the requested
     * codes are collected and true is returned; otherwise an error message is shown, and false
     * keeps the dialog open.
     */
    private boolean validateStrands() {
        //check for strand type
        if (itsSenseStrandRBtn.isSelected()) {
            isSenseChecked = true;
            itsStrandTypeSelected = 2;
            isAntiSenseChecked = false;

        } else if (itsAntiSenseStrandRBtn.isSelected()) {
            isSenseChecked = false;
            itsStrandTypeSelected = 3;
            isAntiSenseChecked = true;
        }

        boolean ifStrandNextCheck = true;
        if (isSenseChecked) {
            if (isSenseAvailable) {
                ifStrandNextCheck = true;
                prepareSeqStrandTypeList();
            } else {
                ifStrandNextCheck = false;
                JOptionPane.showMessageDialog(this,
                        MSGBundle.getValue("RESULT_NOT_AVAILABLE_SENSE") + ".",
                        PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            }
        } else if (isAntiSenseChecked) {
            if (isAntiAvailable) {
                ifStrandNextCheck = true;
                prepareSeqStrandTypeList();
            } else {
                ifStrandNextCheck = false;
                JOptionPane.showMessageDialog(this,
                        MSGBundle.getValue("RESULT_NOT_AVAILABLE_ANTISENSE") +
                        ".", PApplication.APP_TITLE,
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        return ifStrandNextCheck;
    }


    /**
     * Requests one code per checked box: sense gives 2, 22 and 222 and anti-sense gives 3, 33 and
     * 333 for the MDNA, UMDNA and UTDNA boxes. Only codes found in the chosen strand's result list
     * are kept. Example: sense with list [2, 222] and all three boxes checked requests 2, 22 and
     * 222 and keeps 2 and 222.
     */
    public void prepareSeqStrandTypeList() {
        // prepare a list of total sequence type selected
        List methylSeqTypeResultList = new ArrayList();

        if (itsMDNACheckBox.isSelected()) {
            if ((isSenseAvailable) && (isSenseChecked))
                methylSeqTypeResultList.add(
                        new Integer(2));
            else if ((isAntiAvailable) && (isAntiSenseChecked))
                methylSeqTypeResultList.add(new
                        Integer(3));
        }
        if (itsUMDNACheckBox.isSelected()) {
            if ((isSenseAvailable) && (isSenseChecked))
                methylSeqTypeResultList.add(new
                        Integer(22));
            else if ((isAntiAvailable) && (isAntiSenseChecked))
                methylSeqTypeResultList.add(new Integer(33));

        }
        if (itsUTDNACheckBox.isSelected()) {
            if ((isSenseAvailable) && (isSenseChecked))
                methylSeqTypeResultList.add(new Integer(222));
            else if ((isAntiAvailable) && (isAntiSenseChecked))
                methylSeqTypeResultList.add(new Integer(333));
        }

        List currentVNVList = new ArrayList();

        List checkVNVList = new ArrayList();
        if ((isSenseChecked) && (isSenseAvailable)) {

            checkVNVList = itsSenseResultList;

        } else if ((isAntiSenseChecked) && (isAntiAvailable)) {
            checkVNVList = itsAntiSenseResultList;
        }
        Iterator itr = methylSeqTypeResultList.iterator();
        while (itr.hasNext()) {

            Integer checkResult = (Integer) itr.next();
            // List.contains compares with equals, so the Integer codes match by value even though
            // new Integer objects were created.
            if (checkVNVList.contains(checkResult)) {
                currentVNVList.add(checkResult);
            }
        }
        // When nothing matches, the list from an earlier call, or the initial empty list, stays in
        // place.
        if (currentVNVList.size() != 0) {

            setMethylSeqStrandTypeList(currentVNVList);
        }
    }

    public List getMethylSeqStrandTypeList() {
        return itsMethylSeqStrandTypeList;
    }

    public void setMethylSeqStrandTypeList(List methylSeqStrandTypeList) {
        itsMethylSeqStrandTypeList = methylSeqStrandTypeList;
    }


    public int getStrandTypeSelected() {
        // -1 until validateStrands runs, then 2 or 3.
        return itsStrandTypeSelected;
    }

    /**
     * Sizes the frame so that all its contents are at or above their
     * preferred sizes, equalizes the button sizes and centers the dialog.
     */
    public void pack() {
        super.pack();

        // After the superclass pack, Help, Cancel and Print Preview all take the preferred size of
        // the wider of Print Preview and Cancel.
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } else {
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }


        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int screenWidth = d.width;
        int screenHeight = d.height;

        if (PApplication.OS_NAME == 1) {
            // With OS_NAME 1 the size is fixed to half the screen width and 65 percent of its
            // height, using integer division; a 1920 by 1080 screen gives 960 by 702.
            this.setSize((screenWidth * 50) / 100, (screenHeight * 65) / 100);
        }


        d = getSize();
        // Centres the dialog on the screen; for the 960 by 702 example the location is 960 - 480 =
        // 480 and 540 - 351 = 189.
        this.setLocation(
                screenWidth / 2 - d.width / 2, screenHeight / 2 - d.height / 2);
    }


    public class OptionSelectionListener implements ActionListener {
        /**
         * Invoked when an action occurs.
         */
        public void actionPerformed(ActionEvent ae) {
            // Three separate checks; a source can equal only one of the buttons, so at most one
            // assignment happens.
            if (ae.getSource().equals(itsSelCorParametersRBtn)) {
                itsParamToInclude = 37;
            }
            if (ae.getSource().equals(itsSelAllParametersRBtn)) {
                itsParamToInclude = 38;
            }
            if (ae.getSource().equals(itsNoneParametersRBtn)) {
                itsParamToInclude = 39;
            }
        }
    }

    /**
     * Swaps the south panel between the search parameter panel and the plain
     * button panel when the tab changes.
     */
    public class TabChangeListener implements ChangeListener {
        /**
         * The dialog itself, kept so the listener can reach its content pane.
         */
        private PAbstractDlg itsOuterPanel;

        public TabChangeListener(PAbstractDlg aParent) {
            itsOuterPanel = aParent;
        }


        /**
         * Rebuilds the south panel for the selected tab. On itsPrimerTabPane, tab 1 gets the
         * buttons only; on every other pane tab 2 does, and all remaining tabs get search options
         * plus buttons. Each rebuild first removes the current panel through itsSearchBtnPanel, so
         * two south panels never coexist.
         */
        public void stateChanged(ChangeEvent ce) {
            if (itsDONE) {
                return;
            }
            int sel = ((JTabbedPane) ce.getSource()).getSelectedIndex();
            itsDONE = true;

            if ((((JTabbedPane) ce.getSource()) == itsPrimerTabPane)) {
                if (sel == 1) {
                    itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
                    itsSearchBtnPanel = btnPanel();
                    itsOuterPanel.getContentPane().add(itsSearchBtnPanel, BorderLayout.SOUTH);

                } else {
                    itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
                    itsSearchBtnPanel = searchNBtnPanel();
                    itsOuterPanel.getContentPane().add(itsSearchBtnPanel, BorderLayout.SOUTH);

                }

            } else {
                if (sel == 2) {
                    itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
                    itsSearchBtnPanel = btnPanel();
                    itsOuterPanel.getContentPane().add(itsSearchBtnPanel, BorderLayout.SOUTH);

                } else {
                    itsOuterPanel.getContentPane().remove(itsSearchBtnPanel);
                    itsSearchBtnPanel = searchNBtnPanel();
                    itsOuterPanel.getContentPane().add(itsSearchBtnPanel, BorderLayout.SOUTH);

                }

            }
        }
    }


}
