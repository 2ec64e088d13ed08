/*
 * Collects the settings for a beacon primer search in a two-tab dialog and keeps them in one
 * PrimerParameters object. The constructor loads that object from a serialized file under the
 * working directory's data folder, or creates a fresh BeaconPrimerParams, before any component is
 * built, because every field takes its starting value and its bounds from it. The first tab
 * chooses where to search and holds the avoid and multiplexing options. In range mode it also
 * shows a From/To row for each selected sequence, and otherwise an end-bias choice applies. The
 * second tab holds the temperature, length, product-size and count fields. On Search the values
 * are checked, copied into the object, written back to the same file and the dialog is disposed,
 * after which callers read getParameters and the two range lists.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Builds on PAbstractDlg, which supplies itsOkBtn, itsCancelBtn, itsHelpBtn, itsBtnListener,
 * itsTKFldFocusManager and itsOption; every button press ends up in actions, which dispatches on
 * the action command text.
 */
public class BeaconOptPrimerSearchDlg extends PAbstractDlg
{
    /**
     * Tab indexes follow the order of addTab in searchParamPanel: the range tab is added first (0)
     * and the primer tab second (1).
     */
    public static final int SEARCH_PARAM_TAB = 0;
    public static final int PRIMER_PARAM_TAB = 1;

    /* column size for text fields */
    public static final int COL_WIDTH = 6;

    private final int MAX_DIGITES = 6;

    public static final int PRIMER_PARAM = 0;
    public static final int PRIMER_PAIR_PARAM = 1;

    /**
     * Largest spread allowed between minimum and maximum primer length on Search; the check is
     * strict, so 18 to 42 (spread 24) passes while 18 to 43 (spread 25) is refused.
     */
    private final int LENGTH_RANGE = 25;

    /**
     * Filled from the loaded parameters in readPrimerParam.
     */
    private int itsSearchFor;

    private int itsSeqLength = 0;

    private JButton itsDefaultButton;

    /**
     * Both open the same AdvancePrimerSearchDlg; actions tells them apart by their action commands
     * "Primer" and "Primer Pair" and opens page 0 or 1 of that dialog.
     */
    private JButton itsPrimerAdvBtn, itsPairAdvBtn;

    /**
     * Exactly one is selected through a ButtonGroup; TM selected means the Tm fields are active
     * and the Ta fields greyed, and saveValues stores this choice through setOptimizeTm.
     */
    JRadioButton itsOptTARadioBtn,
            itsOptTMRadioBtn;

    /**
     * Chooses between searching anywhere, with the bias combo box, and searching only inside the
     * From/To rows of the range table.
     */
    JRadioButton itsPrimerLocationRBtn,
            itsSeqLengthRBtn;

    /**
     * Each field is built with the current value, lower bound, upper bound and default taken from
     * itsPrimerSearchParams, and validates itself when focus leaves it.
     */
    FloatField itsTargetTATextFld,
            itsTargetTMTextFld,
            itsTaToleranceTextFld,
            itsTmToleranceTextFld;

    /**
     * Built the same way as the float fields, with value, bounds and default from
     * itsPrimerSearchParams; the length and product pairs are swapped in saveValues when entered
     * in reverse order.
     */
    private IntegerField itsMinPrimerLenTextFld,
            itsMaxPrimerLenTextFld,
            itsMinProductTextFld,
            itsMaxProductTextFld,
            itsPrimerNoTxtFld;

    /**
     * The single parameter object the dialog reads and edits; it is shared with itsAdvanceDlg,
     * written to disk by writePrimerParam and handed out by getParameters.
     */
    private PrimerParameters itsPrimerSearchParams;

    /**
     * Receives the same itsPrimerSearchParams object, so its edits and this dialog's edits land in
     * one place.
     */
    private AdvancePrimerSearchDlg itsAdvanceDlg;

    private JLabel itsTmPlusMinusLbl,
            itsTaPlusMinusLbl,
            itsTmDgrLbl,
            itsTaDgrLbl;

    private JCheckBox itsAvoidTempStructChkBox,
            itsAvoidCHomologyChkBox,
            itsAutoMultiplexingChkBox;

    /**
     * Set once in the constructor and used as gates: the first two are true unless itsSNPStatus is
     * nonzero, and isMuxOnSeq is true only with more than one range entry and status 0. saveValues
     * copies a checkbox into the parameters only when its gate is true.
     */
    private boolean isTemplateSearchedOnSeq, isCHomologySearchedOnSeq,
            isMuxOnSeq;

    /**
     * Zero keeps the avoid options usable; any other value disables them, and the value 1 makes
     * saveValues store search location 4 instead of reading the location controls.
     */
    private int itsSNPStatus;

    /* Text fields for showing selected Accession Numbers */
    private JTextField[] itsAccnNumTxtFldArr;

    /* Starting Position for each Selected Accession Numbers */
    IntegerField[] itsSeqLenFromFldArr;

    /* Last Position for each Selected Accession Numbers */
    private IntegerField[] itsSeqLenToFldArr;

    /* Array of Selected Accession Numbers */
    private String[] itsAccnNumArr;

    /* array of selected sequences starting positions */
    private int[] itsSeqLenFromArr;

    /* array of selected sequences ending positions */
    private int[] itsSeqLenToArr;

    /* count of the selected sequences */
    private int itsSelSeqCount;

    /* Location CombBox of search options */
    JComboBox itsPrimerLocCmbBox;

    /* labels */
    private JLabel itsAccnNoLbl, itsFromLbl, itsToLbl;

    /* Stores the starting position for specific ranage */
    private List itsRangeStartPosList = new ArrayList();

    /* Stores the ending position for specific ranage */
    private List itsRangeEndPosList = new ArrayList();

    /* Stores the accession that has no template structure */
    private List itsAccNoListNoTemplate = new ArrayList();

    /* array for List of Selected Accession Numbers for which no Cross Homology found*/
    private List itsAccNoListNoCHomology = new ArrayList();

    /**
     * Help file and index are passed on to AdvancePrimerSearchDlg; itsHelpFile is used by this
     * dialog's own Help button.
     */
    private String itsAdvPrimerSearchHelpFile = "";

    private String itsAdvPrimerSearchHelpIndex = "";

    private String itsHelpFile = "";

    /**
     * One listener serves the avoid-template checkbox and both location radio buttons; it tells
     * them apart by component type and label text.
     */
    private BeaconOptPrimerItemListener itsItemListener = new BeaconOptPrimerItemListener();

    /* Stores the selected sequences Info */
    private List itsSelectedSeqList = new ArrayList();
    /**
     * Holds the two tabs; its change listener validates and saves before a tab switch is allowed.
     */
    JTabbedPane itsParamTabPane;
    /**
     * Index of the tab last accepted by TabChangeListener; a rejected switch is sent back to this
     * index.
     */
    int itsLastSelectedTab = 1;

    /**
     * The order of steps matters: the parameters are read and the SNP and multiplexing flags fixed
     * before setDialogProperties builds the fields from them, and setOnSNPStatus runs last because
     * it needs the checkboxes to exist.
     */
    public BeaconOptPrimerSearchDlg(TopFrame aParentFrame, int aSNPStatus, List aAccNoListNoTemplate, List aAccNoListNoCHomology, int[] aSeqLenFromArr, int[] aSeqLenToArr, String aAdvPrimerSearchHelpFile, String aAdvPrimerSearchHelpIndex, String aHelpFile)
    {
        super(aParentFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));

        itsParentFrame = aParentFrame;
        itsSNPStatus = aSNPStatus;

        itsAccNoListNoTemplate = aAccNoListNoTemplate;
        itsAccNoListNoCHomology = aAccNoListNoCHomology;

        // Falls back to a new BeaconPrimerParams when the file cannot be read, so
        // itsPrimerSearchParams is never null afterwards.
        itsPrimerSearchParams = readPrimerParam();
        // Example: two sequence ranges with SNP status 0 give true; a single range, or any nonzero
        // status, gives false.
        isMuxOnSeq = (aSeqLenFromArr.length > 1) && (itsSNPStatus == 0);

        // When multiplexing is not possible, the flag loaded from file is cleared so the checkbox
        // built later starts unticked.
        if (!isMuxOnSeq)
        {
            itsPrimerSearchParams.setMultiplex(isMuxOnSeq);
        }

        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;

        // A nonzero SNP status turns off both avoid searches and clears both flags in the stored
        // parameters, so a value saved earlier is not carried into this search.
        if (itsSNPStatus != 0)
        {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;

            ((OligoParameters)itsPrimerSearchParams).setAvoidCHomology(isCHomologySearchedOnSeq);
            ((OligoParameters)itsPrimerSearchParams).setAvoidTemplateStruct(isCHomologySearchedOnSeq);
        }

        // Preset positions per sequence, used by setSearchLocations when the avoid-template box is
        // ticked; an entry of -1 on either side means no preset for that row.
        itsSeqLenFromArr = aSeqLenFromArr;
        itsSeqLenToArr = aSeqLenToArr;

        itsAdvPrimerSearchHelpFile = aAdvPrimerSearchHelpFile;
        itsAdvPrimerSearchHelpIndex = aAdvPrimerSearchHelpIndex;

        itsHelpFile = aHelpFile;

        // Builds all components, lays them out and installs the window listener.
        setDialogProperties();

        setOnSNPStatus();
    }

    /**
     * Runs init, then setLayout, then pack; the panels in setLayout place the components created
     * in init, so init must come first.
     */
    private void setDialogProperties()
    {
        try
        {
            init();
        }

        catch (BadRangeException e)
        {
            // The exception is only printed, and layout continues with whatever init managed to
            // build.
            e.printStackTrace();
        }

        setLayout();
        pack();

        this.addWindowListener(new WindowAdapter()
        {
            /****************************************************
             * extends WindowAdapter
             * listener for windowClosing event
             ***************************************************/
            public void windowClosing(WindowEvent e)
            {
                closeDialog();
            }

            public void windowOpened(WindowEvent e)
            {
                // Focus goes to the first From field in range mode and to the anywhere button
                // otherwise, matching getIntiatorComponent; it needs at least one selected
                // sequence.
                if (itsSeqLengthRBtn.isSelected())
                {
                    itsSeqLenFromFldArr[0].requestFocus();
                }

                else
                {
                    itsPrimerLocationRBtn.requestFocus();
                }
            }
        });
    }

    /**
     * Called after construction so the checkboxes exist; with a nonzero SNP status both avoid
     * options are greyed out, matching the flags cleared in the constructor.
     */
    private void setOnSNPStatus()
    {
        if (itsSNPStatus != 0)
        {
            try
            {
                itsAvoidCHomologyChkBox.setEnabled(false);
                itsAvoidTempStructChkBox.setEnabled(false);
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /*
     * Disables the given text fileds
     */
    void setRangeTextFldEnabled(boolean aFlag)
    {
        // Passing true means range mode: the bias combo box is disabled and the accession fields
        // and column labels are enabled. The From/To fields follow aFlag, except that with the
        // avoid-template box enabled and ticked they take the opposite value, so in range mode
        // they stay locked to the preset positions. With no selected sequences only the combo box
        // and labels change.
        itsPrimerLocCmbBox.setEnabled(!aFlag);

        for (int i = 0; i < itsSelSeqCount; i++)
        {
            itsAccnNumTxtFldArr[i].setEnabled(aFlag);

            if (itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected())
            {
                setRangeTextFldsEditable(!aFlag);
            }

            else
            {
                setRangeTextFldsEditable(aFlag);
            }
        }

        itsAccnNoLbl.setEnabled(aFlag);
        itsToLbl.setEnabled(aFlag);
        itsFromLbl.setEnabled(aFlag);
    }

    /**
     * Enables or disables every From and To field together; the accession column is handled by
     * setRangeTextFldEnabled.
     */
    void setRangeTextFldsEditable(boolean aFlag)
    {
        for (int i = 0; i < itsSelSeqCount; i++)
        {
            itsSeqLenFromFldArr[i].setEnabled(aFlag);
            itsSeqLenToFldArr[i].setEnabled(aFlag);
        }
    }

    /*
     * Sets start and last positions in case of Avoid Template checked
     */
    void setSearchLocations()
    {
        // Copies preset positions into the range table for each row whose start and end are both
        // set; for example a preset of 120 and 480 shows From 120 and To 480, while a row with -1
        // keeps its current values. The preset arrays must have at least itsSelSeqCount entries.
        try
        {
            Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

            Iterator tsSeqInfoItr = itsSelectedSeqList.iterator();

            for (int i = 0; i < itsSelSeqCount; i++)
            {
                SelectedSeqInfo tsSelectedSeqInfo = (SelectedSeqInfo)tsSeqInfoItr.next();

                if ((itsSeqLenFromArr[i] != -1) && (itsSeqLenToArr[i] != -1))
                {
                    itsSeqLenFromFldArr[i].setValue(itsSeqLenFromArr[i]);
                    itsSeqLenToFldArr[i].setValue(itsSeqLenToArr[i]);
                }
            }
        }

        catch (Exception e)
        {
            // Any exception, including a TAQMAN_MAX_LENGTH_RANGE value that does not parse or a
            // position outside a field's bounds, is printed and the remaining rows are left
            // unchanged.
            e.printStackTrace();
        }
    }

    /*
     * resets start and last positions in case Avoid Template turn off
     */
    void resetSearchLocations()
    {
        // Returns every From field to its default start position and every To field to its default
        // end, the capped length worked out in initSearchParamTab.
        try
        {
            for (int i = 0; i < itsSelSeqCount; i++)
            {
                itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
                itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Enable/disable textField & labels of Primer panel
     */
    void setPrimerTMTextFldEnabled(boolean aFlagBool)
    {
        // True activates the Tm target and tolerance and greys the Ta pair, false does the
        // reverse; the active fields get a white background and the inactive ones the dialog's
        // background so the state is visible.
        itsTmPlusMinusLbl.setEnabled(aFlagBool);
        itsTmDgrLbl.setEnabled(aFlagBool);
        itsTargetTMTextFld.setEnabled(aFlagBool);
        itsTmToleranceTextFld.setEnabled(aFlagBool);

        itsTargetTATextFld.setEnabled(!aFlagBool);
        itsTaToleranceTextFld.setEnabled(!aFlagBool);
        itsTaPlusMinusLbl.setEnabled(!aFlagBool);
        itsTaDgrLbl.setEnabled(!aFlagBool);

        if (aFlagBool)
        {
            itsTargetTMTextFld.setBackground(java.awt.Color.white);
            itsTmToleranceTextFld.setBackground(java.awt.Color.white);

            itsTargetTATextFld.setBackground(this.getBackground());
            itsTaToleranceTextFld.setBackground(this.getBackground());
        }

        else
        {
            itsTargetTMTextFld.setBackground(this.getBackground());
            itsTmToleranceTextFld.setBackground(this.getBackground());

            itsTargetTATextFld.setBackground(java.awt.Color.white);
            itsTaToleranceTextFld.setBackground(java.awt.Color.white);
        }
    }

    /*
     * Components(Buttons,Radio Buttons, labels, textFields etc) initialization
     */
    protected void init() throws BadRangeException
    {
        // Creates the inherited buttons first, then the tab pane, then the contents of both tabs;
        // the selected sequences come from the parent TopFrame, and their count sizes every
        // per-sequence array and grid built later.
        super.initializeComponents();
        itsParamTabPane = new JTabbedPane();
        // The change listener is attached before any tab is added, so it also sees the selection
        // made while the tabs are filled.
        itsParamTabPane.addChangeListener(new TabChangeListener());
        /* Gets the Selected Sequences from the parent frame */
        itsSelectedSeqList = ((TopFrame)getParent()).getSelectedSeqInfo();

        // Everything per sequence is indexed 0 to itsSelSeqCount - 1 in the order of this list.
        itsSelSeqCount = itsSelectedSeqList.size();

        /* initializes componenets on "Search Parameters" tab */
        initSearchParamTab();

        /* initializes componenets on "Primer Parameters" tab */
        initPrimerParamTab();

        /* default button initialization and button listeners */
        itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        // The OK button is relabelled as Search; actions recognises the search by comparing with
        // this same bundle value.
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        // These listeners can only be added here, after initPrimerParamTab has created the two
        // advance buttons.
        itsPairAdvBtn.addActionListener(itsBtnListener);
        itsPrimerAdvBtn.addActionListener(itsBtnListener);
        itsDefaultButton.addActionListener(itsBtnListener);

        // Not default-capable, so pressing Enter cannot trigger Default or an advance dialog.
        itsDefaultButton.setDefaultCapable(false);
        itsPrimerAdvBtn.setDefaultCapable(false);
        itsPairAdvBtn.setDefaultCapable(false);

        // All four main buttons are capped at the Default button's preferred size so they come out
        // the same width in btnPanel's box row.
        itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
    }

    /**
     * Builds the range-tab controls and sets their starting state from the loaded parameters. The
     * item listeners are attached before the final setSelected calls, so those calls run the same
     * handlers a user click would and leave the enable states consistent.
     */
    protected void initSearchParamTab()
    {
        itsPrimerLocationRBtn = new JRadioButton(MenuBundle.getValue("ANYWHERE_RBTN"));
        itsPrimerLocationRBtn.setMnemonic('S');

        itsSeqLengthRBtn = new JRadioButton(MenuBundle.getValue("SEQ_RANGE"));
        itsSeqLengthRBtn.setMnemonic('R');

        // Grouping makes the two location choices exclusive.
        ButtonGroup tsBtnGrp = new ButtonGroup();
        tsBtnGrp.add(itsPrimerLocationRBtn);
        tsBtnGrp.add(itsSeqLengthRBtn);

        itsPrimerLocCmbBox = new JComboBox();
        // Three rows show all three bias choices without scrolling.
        itsPrimerLocCmbBox.setMaximumRowCount(3);

        itsPrimerLocCmbBox.addItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
        itsPrimerLocCmbBox.addItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
        itsPrimerLocCmbBox.addItem(MenuBundle.getValue("ANYWHERE_BIAS_COMBOBOX_ITEM"));

        // Records whether the loaded search location asks for range mode.
        boolean tsIsseq = false;

        /* 2:Anywhere, 5:Sequence range, 7:3' end bias, 8:5' end bias */
        switch (itsPrimerSearchParams.getSearchLocation())
        {
            // For location 5 no combo item is selected explicitly, so the combo box keeps its
            // first added item, the 3' end bias.
            case 5:
                tsIsseq = true;
                break;

            case 2:
                itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
                break;

            case 7:
                itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
                break;

            case 8:
                itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
                break;

            default:
                itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
                break;

        }

        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('O');

        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('A');

        // The listener is attached only when template search is available; with a nonzero SNP
        // status, ticking the box does not switch to range mode.
        if (isTemplateSearchedOnSeq)
        {
            itsAvoidTempStructChkBox.addItemListener(itsItemListener);
        }

        itsAccnNoLbl = new JLabel(MenuBundle.getValue("ACCESSION_LBL"));
        itsFromLbl = new JLabel(MenuBundle.getValue("FROM_COL"));
        itsToLbl = new JLabel(MenuBundle.getValue("TO_COL"));

        itsAccnNumTxtFldArr = new JTextField[itsSelSeqCount];

        String tsAccnNo;

        // True for a sequence whose SNP is selected; its whole row is made read-only and greyed
        // further down.
        boolean[] isSelLockedSeqArr = new boolean[itsSelSeqCount];

        for (int i = 0; i < itsSelSeqCount; i++)
        {
            isSelLockedSeqArr[i] = (SequenceUtil.isSnpSelected((SelectedSeqInfo)itsSelectedSeqList.get(i)));

            tsAccnNo = ((SelectedSeqInfo)itsSelectedSeqList.get(i)).getAccNo();

            // The accession column shows each sequence's accession number in list order.
            itsAccnNumTxtFldArr[i] = new JTextField(tsAccnNo);
            itsAccnNumTxtFldArr[i].setColumns(COL_WIDTH);
        }

        itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
        itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
        itsAccnNumArr = new String[itsSelSeqCount];

        SelectedSeqInfo tsSelectedSeqInfo;
        Iterator tsSelectedSeqItr = itsSelectedSeqList.iterator();

        int tsSeqCount = 0;

        // Builds one From field and one To field per selected sequence; tsSeqCount is the row
        // index and follows the same order as the accession fields.
        while (tsSelectedSeqItr.hasNext())
        {
            tsSelectedSeqInfo = (SelectedSeqInfo)tsSelectedSeqItr.next();

            int SELECTED = 0;

            if (tsSelectedSeqInfo.getSnpStatus().equals("Selected"))
            {
                SELECTED = 0;
            }

            else
            {
                SELECTED = 0;
            }

            int tsTotalSeqLength = tsSelectedSeqInfo.getSeqLength();

            // The To field starts at the smaller of the bundle limit and the sequence length; for
            // example a limit of 1000 gives 600 for a 600-base sequence and 1000 for a 5000-base
            // one.
            int maxRange = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

            if (tsTotalSeqLength < maxRange)
            {
                maxRange = tsTotalSeqLength;
            }

            try
            {
                // Arguments are value, lower bound, upper bound and default: From starts and
                // defaults to DEF_BEACON_START_POS and may go up to the sequence length; To starts
                // and defaults to the capped maxRange over the same bounds.
                itsSeqLenFromFldArr[tsSeqCount] = new IntegerField(Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")), Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")), tsTotalSeqLength, Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")));
                itsSeqLenFromFldArr[tsSeqCount].validateOnFocusLost(true);
                itsSeqLenFromFldArr[tsSeqCount].setColumns(COL_WIDTH);

                itsSeqLenToFldArr[tsSeqCount] = new IntegerField(maxRange, Integer.parseInt(MenuBundle.getValue("DEF_BEACON_START_POS")), tsTotalSeqLength, maxRange);
                itsSeqLenToFldArr[tsSeqCount].validateOnFocusLost(true);
                itsSeqLenToFldArr[tsSeqCount].setColumns(COL_WIDTH);
            }

            catch (TKOutOfRangeException e)
            {
                e.printStackTrace();
            }

            // Rows for SNP-selected sequences cannot be edited in any column, and they take the
            // dialog background to show it.
            if (isSelLockedSeqArr[tsSeqCount])
            {
                itsSeqLenFromFldArr[tsSeqCount].setEditable(false);
                itsSeqLenFromFldArr[tsSeqCount].setEnabled(false);
                itsSeqLenFromFldArr[tsSeqCount].setBackground(this.getBackground());

                itsSeqLenToFldArr[tsSeqCount].setEditable(false);
                itsSeqLenToFldArr[tsSeqCount].setEnabled(false);
                itsSeqLenToFldArr[tsSeqCount].setBackground(this.getBackground());

                itsAccnNumTxtFldArr[tsSeqCount].setEditable(false);
                itsAccnNumTxtFldArr[tsSeqCount].setEnabled(false);
                itsAccnNumTxtFldArr[tsSeqCount].setBackground(this.getBackground());
            }

            tsSeqCount++;
        }

        itsAutoMultiplexingChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEXING_CHKBOX_LBL"));
        itsAutoMultiplexingChkBox.setMnemonic('U');
        // Multiplexing can only be ticked when the constructor found more than one range with SNP
        // status 0.
        itsAutoMultiplexingChkBox.setEnabled(isMuxOnSeq);
        itsAutoMultiplexingChkBox.setSelected(((OligoParameters)itsPrimerSearchParams).isMultiplexing());

        itsSeqLengthRBtn.addItemListener(itsItemListener);
        itsPrimerLocationRBtn.addItemListener(itsItemListener);

        if (!tsIsseq)
        {
            tsIsseq = itsAvoidTempStructChkBox.isSelected();
        }

        itsPrimerLocCmbBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                JComboBox cb = (JComboBox)event.getSource();
                String name = (String)cb.getSelectedItem();
            }
        });

        itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
        itsAvoidCHomologyChkBox.setSelected(((OligoParameters)itsPrimerSearchParams).isAvoidCHomology());

        // These calls fire itsItemListener: selecting the anywhere button disables the range
        // table, selecting range mode enables it.
        itsSeqLengthRBtn.setSelected(tsIsseq);
        itsPrimerLocationRBtn.setSelected(!tsIsseq);

        // Ticking here fires itsItemListener when it is attached, which locks range mode, disables
        // the anywhere options and fills in the preset positions.
        itsAvoidTempStructChkBox.setSelected(((OligoParameters)itsPrimerSearchParams).isAvoidTemplateStruct());
        itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);

        // When SequenceUtil reports state 1 for the selection, range mode is forced and the
        // anywhere option is disabled, so it cannot be chosen.
        if (SequenceUtil.snpSelectionState(itsSelectedSeqList) == 1)
        {
            setRangeTextFldEnabled(true);
            itsPrimerLocationRBtn.setEnabled(false);
            itsSeqLengthRBtn.setSelected(true);
        }
    }

    /*
     * Initialize Components on basic parameters panel
     */
    protected void initPrimerParamTab()
    {
        // Builds the temperature, length, product-size and count fields, each bounded by the range
        // and default held in itsPrimerSearchParams. Any exception is printed, and the fields
        // after the failing one are not created.
        try
        {
            itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
            itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));

            /* advance Dialog Initialization */
            itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);

            /* Advance Buttons */
            itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            // Both buttons carry the same label and differ only in mnemonic and action command.
            itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPrimerAdvBtn.setMnemonic('N');
            itsPairAdvBtn.setMnemonic('V');
            // These commands are the strings that actions compares against.
            itsPrimerAdvBtn.setActionCommand("Primer");
            itsPairAdvBtn.setActionCommand("Primer Pair");

            /* TextFields for primer length range */
            itsMinPrimerLenTextFld = new IntegerField(((OligoParameters)itsPrimerSearchParams).getMinLength(),
                    ((OligoParameters)itsPrimerSearchParams).getMinLengthLR(), ((OligoParameters)itsPrimerSearchParams).getMinLengthUR(),
                    ((OligoParameters)itsPrimerSearchParams).getMinLengthDefault());
            // The column count is the same for every field so the fields line up in the grid
            // panels.
            itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
            itsMinPrimerLenTextFld.validateOnFocusLost(true);

            itsMaxPrimerLenTextFld = new IntegerField(((OligoParameters)itsPrimerSearchParams).getMaxLength(),
                    ((OligoParameters)itsPrimerSearchParams).getMaxLengthLR(), ((OligoParameters)itsPrimerSearchParams).getMaxLengthUR(),
                    ((OligoParameters)itsPrimerSearchParams).getMaxLengthDefault());
            itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
            itsMaxPrimerLenTextFld.validateOnFocusLost(true);

            /* TextField for primers Ta(Annealing Temperture) */
            itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(),
                    itsPrimerSearchParams.getIdealTaLR(), itsPrimerSearchParams.getIdealTaUR(),
                    itsPrimerSearchParams.getIdealTaDefault(), COL_WIDTH);
            itsTargetTATextFld.setColumns(COL_WIDTH);
            itsTargetTATextFld.validateOnFocusLost(true);

            /* TextField for primers Tm */
            itsTargetTMTextFld = new FloatField(((OligoParameters)itsPrimerSearchParams).getIdealTm(),
                    ((OligoParameters)itsPrimerSearchParams).getIdealTmLR(), ((OligoParameters)itsPrimerSearchParams).getIdealTmUR(),
                    ((OligoParameters)itsPrimerSearchParams).getIdealTmDefault(), COL_WIDTH);
            itsTargetTMTextFld.setColumns(COL_WIDTH);
            itsTargetTMTextFld.validateOnFocusLost(true);

            /* Text Field for Tolerance(Min,Max) of Primers TA */
            itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(),
                    itsPrimerSearchParams.getTaTolrenceLR(), itsPrimerSearchParams.getTaTolrenceUR(),
                    itsPrimerSearchParams.getDefaultTaTolrence(), COL_WIDTH);
            itsTaToleranceTextFld.setColumns(COL_WIDTH);
            itsTaToleranceTextFld.validateOnFocusLost(true);

            /* Text Field for Tolerance(Min,Max) of Primers Tm */
            itsTmToleranceTextFld = new FloatField(((OligoParameters)itsPrimerSearchParams).getTmTolerance(),
                    ((OligoParameters)itsPrimerSearchParams).getTmToleranceLR(), ((OligoParameters)itsPrimerSearchParams).getTmToleranceUR(),
                    ((OligoParameters)itsPrimerSearchParams).getTmToleranceDefault(), COL_WIDTH);
            itsTmToleranceTextFld.setColumns(COL_WIDTH);
            itsTmToleranceTextFld.validateOnFocusLost(true);

            /* radio Butons to select between ta/tm */
            itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
            itsOptTARadioBtn.setMnemonic('A');

            itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
            itsOptTMRadioBtn.setMnemonic('T');

            // The group keeps exactly one target selected.
            ButtonGroup tsTargetBtnGrp = new ButtonGroup();
            tsTargetBtnGrp.add(itsOptTARadioBtn);
            tsTargetBtnGrp.add(itsOptTMRadioBtn);

            // The listener reacts only to a button becoming selected, so each click gives a single
            // call to setPrimerTMTextFldEnabled.
            TargetRadioListener tsTargetBtnListener = new TargetRadioListener();

            itsOptTARadioBtn.addItemListener(tsTargetBtnListener);
            itsOptTMRadioBtn.addItemListener(tsTargetBtnListener);

            // The enable state is set directly as well, because the radio events alone may not
            // reach the listener, for example when the button set here was already selected.
            itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
            itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
            setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

            /* product length */
            itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMinProductLenLR(),
                    itsPrimerSearchParams.getMinProductLenUR(), itsPrimerSearchParams.getMinProductLenDefault());
            // Product lengths are stored in the same units as the primer lengths; the Search check
            // compares them directly against twice the minimum primer length.
            itsMinProductTextFld.setColumns(COL_WIDTH);
            itsMinProductTextFld.validateOnFocusLost(true);

            itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(), itsPrimerSearchParams.getMaxProductLenLR(),
                    itsPrimerSearchParams.getMaxProductLenUR(), itsPrimerSearchParams.getMaxProductLenDefault());
            itsMaxProductTextFld.setColumns(COL_WIDTH);
            itsMaxProductTextFld.validateOnFocusLost(true);

            /* #Primers */
            itsPrimerNoTxtFld = new IntegerField(((OligoParameters)itsPrimerSearchParams).getAlternateOligoCount(),
                    ((OligoParameters)itsPrimerSearchParams).getAltOligoCountLR(), ((OligoParameters)itsPrimerSearchParams).getAltOligoCountUR(),
                    ((OligoParameters)itsPrimerSearchParams).getAltOligoCountDefault());
            itsPrimerNoTxtFld.setColumns(COL_WIDTH);
            itsPrimerNoTxtFld.validateOnFocusLost(true);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The tab pane fills the centre and the button row sits at the bottom; both panels are built
     * here from components created earlier in init.
     */
    protected void setLayout()
    {
        getContentPane().add(searchParamPanel(), BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Returns false, with an explanation shown and the range tab brought forward, when an avoid
     * option is enabled and ticked but some accessions lack the result it needs. Each accession
     * list is printed without its brackets, so [AB1, AB2] becomes "AB1, AB2". The message names
     * cross homology, template structure or both, and true means the search may go on.
     */
    private boolean checkForTemplateAndCrossHomology()
    {
        StringBuffer tsBuff = new StringBuffer("");
        String tsAccNoListSTR = itsAccNoListNoCHomology.toString();
        String tsAccNoListSTRCH = tsAccNoListSTR.substring(1, tsAccNoListSTR.length() - 1);
        String tsAccNoListSTR_T = itsAccNoListNoTemplate.toString();
        String tsAccNoListSTRT = tsAccNoListSTR_T.substring(1, tsAccNoListSTR_T.length() - 1);

        boolean isCrossHomology = itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() && itsAccNoListNoCHomology.size() != 0;
        boolean isTemplate = itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() && itsAccNoListNoTemplate.size() != 0;

        // Plural wording is used only when both options need the user's attention.
        String tsStr = new String("checkbox");

        if ((isCrossHomology) && (isTemplate))
        {
            tsBuff.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            tsBuff.append(MSGBundle.getValue("AND"));
            tsBuff.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            tsBuff.append(MSGBundle.getValue("PERFORMBLASTON") + tsAccNoListSTRCH + MSGBundle.getValue("SEQUENCE_N"));
            tsBuff.append(MSGBundle.getValue("ANDTEMPLATESEARCHON") + tsAccNoListSTRT + MSGBundle.getValue("SEQUENCE"));
            tsStr = "checkbox(s)";
        }

        else if (isCrossHomology)
        {
            tsBuff.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY_N"));
            tsBuff.append(MSGBundle.getValue("PERFORMBLASTON") + tsAccNoListSTRCH + MSGBundle.getValue("SEQUENCE"));
        }

        else if (isTemplate)
        {
            tsBuff.append(MSGBundle.getValue("BEFORAVOIDTEMPLATESTRUCTURE_N"));
            tsBuff.append(MSGBundle.getValue("TEMPLATESEARCHON") + tsAccNoListSTRT + MSGBundle.getValue("SEQUENCE"));
        }

        // An empty buffer means neither check applies, so the search is allowed.
        if (tsBuff.length() > 0)
        {
            tsBuff.append("\n" + MSGBundle.getValue("UNSELECTCHKBX1"));
            tsBuff.append(" " + tsStr + " ");
            tsBuff.append(MSGBundle.getValue("UNSELECTCHKBX2"));

            itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);
            JOptionPane.showMessageDialog(this.getParent(), tsBuff, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Validates only the component that currently has focus, and only when it is a PJTextField;
     * any other focus owner counts as valid. On failure getValue is called on the field, and its
     * out-of-range exception is caught and printed, so the method only returns false.
     */
    boolean checkBounds()
    {
        boolean ret = true;
        Component comp = getFocusOwner();

        if (comp instanceof PJTextField)
        {
            ret = ((PJTextField)comp).validateText();

            try
            {
                if (!ret)
                {
                    if (comp instanceof IntegerField)
                    {
                        ((IntegerField)comp).getValue();
                    }

                    if (comp instanceof FloatField)
                    {
                        ((FloatField)comp).getValue();
                    }
                }
            }

            catch (TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /*
     * Panel for region options and assay type
     */
    private JPanel searchParamPanel()
    {
        /* Adding tab to TabbedPane */
        itsParamTabPane.addTab(MenuBundle.getValue("RANGE_PARAM_TAB_TITLE"), rangeParamPanel());
        // The order of these calls fixes the tab indexes behind SEARCH_PARAM_TAB and
        // PRIMER_PARAM_TAB; the range tab is then selected so the dialog opens on it.
        itsParamTabPane.addTab(MenuBundle.getValue("PRIMER_PARAM_TAB_TITLE"), basicParamPanel());

        itsParamTabPane.setSelectedIndex(SEARCH_PARAM_TAB);

        JPanel tsSearchParamPnl = new JPanel();

        tsSearchParamPnl.add(itsParamTabPane);

        return tsSearchParamPnl;
    }
    /**
     * This method creates a panel containing the avoid/multiplexing
     * options and the search range options.
     *
     * @return    JPanel
     */
    private JPanel rangeParamPanel()
    {
        // The checkboxes run along the top and the location and range panel takes the remaining
        // space.
        JPanel tsSearchParamPnl = new JPanel();
        tsSearchParamPnl.setLayout(new BorderLayout());
        tsSearchParamPnl.add(aAvoidAndMuxingPanel(), BorderLayout.NORTH);
        tsSearchParamPnl.add(aRangePanel());
        return tsSearchParamPnl;
    }

    /**
     * A left-aligned flow row holding the three option checkboxes.
     */
    private JPanel aAvoidAndMuxingPanel()
    {
    	JPanel tsRangeRadioBtnPnlOpt = new JPanel();
        tsRangeRadioBtnPnlOpt.setLayout(new FlowLayout(FlowLayout.LEFT));

        tsRangeRadioBtnPnlOpt.add(itsAvoidTempStructChkBox);
        tsRangeRadioBtnPnlOpt.add(itsAvoidCHomologyChkBox);
        tsRangeRadioBtnPnlOpt.add(itsAutoMultiplexingChkBox);
        
        return tsRangeRadioBtnPnlOpt;
    }
    /*
     *  Panel for location options region options tables and region bias
     */
    private JPanel aRangePanel()
    {
        // The radio buttons and bias box go on top, and the range table sits in a vertical flow
        // panel under the titled border.
        JPanel tsRangePnl = new JPanel();

        tsRangePnl.setLayout(new BorderLayout());
        tsRangePnl.add(aRBPanel(), BorderLayout.NORTH);

        JPanel tsRangeTablePnl = new JPanel();
        tsRangeTablePnl.setLayout(new VerticalFlowLayout());

        tsRangeTablePnl.add(aTblPanel());
        tsRangePnl.add(tsRangeTablePnl, BorderLayout.CENTER);
        tsRangePnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("RANGE_PARAM_LBL")));

        return tsRangePnl;
    }

    /*
     * Location option Radio buttons and bias combo box
     */
    private JPanel aRBPanel()
    {
        // The two radio buttons sit in a one-column grid, and the bias combo box sits beside them
        // in a two-row grid whose blank second label keeps the box level with the first button.
        // The empty panels between them only add spacing.
        JPanel tsRegionRBPnl = new JPanel();
        tsRegionRBPnl.setLayout(new GridLayout(0, 1));

        JPanel tsRBPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel tsRBPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsRBPnl1.add(itsPrimerLocationRBtn);
        tsRBPnl2.add(itsSeqLengthRBtn);

        tsRegionRBPnl.add(tsRBPnl1);
        tsRegionRBPnl.add(tsRBPnl2);

        JPanel tsBiasCmbBoxPnl = new JPanel();
        tsBiasCmbBoxPnl.add(itsPrimerLocCmbBox);

        JPanel tsBiasPnl = new JPanel();
        tsBiasPnl.setLayout(new GridLayout(0, 1));
        tsBiasPnl.add(tsBiasCmbBoxPnl);
        tsBiasPnl.add(new JLabel(""));

        JPanel tsRegionLocPnl = new JPanel();
        tsRegionLocPnl.setLayout(new FlowLayout(FlowLayout.LEFT));

        tsRegionLocPnl.add(tsRegionRBPnl);
        tsRegionLocPnl.add(new JPanel());
        tsRegionLocPnl.add(new JPanel());

        tsRegionLocPnl.add(tsBiasPnl);

        return tsRegionLocPnl;
    }

    /**
     * Lays out the range table as three side-by-side columns, each a one-column grid with a header
     * label plus one row per selected sequence; three sequences give four rows per column. Every
     * cell takes the To label's preferred size so the columns line up.
     */
    private JPanel aTblPanel()
    {
        JPanel tsRangeTablePnl = new JPanel();
        tsRangeTablePnl.setLayout(new BoxLayout(tsRangeTablePnl, BoxLayout.X_AXIS));

        JPanel tsAccnNoPnl = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));
        JPanel tsFromPnl = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));
        JPanel tsToPnl = new JPanel(new GridLayout(itsSelSeqCount + 1, 1));

        itsAccnNoLbl.setBorder(BorderFactory.createRaisedBevelBorder());
        itsAccnNoLbl.setHorizontalAlignment(SwingConstants.CENTER);
        itsAccnNoLbl.setPreferredSize(itsToLbl.getPreferredSize());

        itsFromLbl.setHorizontalAlignment(SwingConstants.CENTER);
        itsFromLbl.setBorder(BorderFactory.createRaisedBevelBorder());
        itsFromLbl.setPreferredSize(itsToLbl.getPreferredSize());

        itsToLbl.setHorizontalAlignment(SwingConstants.CENTER);
        itsToLbl.setBorder(BorderFactory.createRaisedBevelBorder());
        itsToLbl.setPreferredSize(itsToLbl.getPreferredSize());

        // Keyboard focus runs From, To, then the next row's From, so tabbing walks the table row
        // by row; the last To field has no explicit successor.
        for (int i = 0; i < itsSelSeqCount; i++)
        {
            itsAccnNumTxtFldArr[i].setEditable(false);
            itsAccnNumTxtFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
            itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));

            itsSeqLenFromFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
            itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));

            itsSeqLenToFldArr[i].setPreferredSize(itsToLbl.getPreferredSize());
            itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));

            itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);

            if (i + 1 < itsSelSeqCount)
            {
                itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i + 1]);
            }
        }

        tsAccnNoPnl.add(itsAccnNoLbl);
        tsFromPnl.add(itsFromLbl);
        tsToPnl.add(itsToLbl);

        for (int i = 0; i < itsSelSeqCount; i++)
        {
            tsAccnNoPnl.add(itsAccnNumTxtFldArr[i]);
            tsFromPnl.add(itsSeqLenFromFldArr[i]);
            tsToPnl.add(itsSeqLenToFldArr[i]);
        }

        // All three columns take the To column's preferred size so they come out equally wide.
        tsAccnNoPnl.setPreferredSize(tsToPnl.getPreferredSize());
        tsFromPnl.setPreferredSize(tsToPnl.getPreferredSize());
        tsToPnl.setPreferredSize(tsToPnl.getPreferredSize());

        tsRangeTablePnl.add(tsAccnNoPnl);
        tsRangeTablePnl.add(tsFromPnl);
        tsRangeTablePnl.add(tsToPnl);

        tsRangeTablePnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

        JPanel tsRegionLocPnl = new JPanel();
        tsRegionLocPnl.setLayout(new BorderLayout());
        tsRegionLocPnl.add(Box.createHorizontalStrut(25), BorderLayout.WEST);
        tsRegionLocPnl.add(tsRangeTablePnl, BorderLayout.CENTER);

        return tsRangeTablePnl;
    }
    /**
     * This method creates a panel containing controls for
     * Primer/Primer pair selection selection.
     *
     * @return    JPanel
     */
    private JPanel basicParamPanel()
    {
        // Stacks the primer panel above the primer-pair panel on the second tab.
        JPanel tsSincoDetailPanel = new JPanel();
        tsSincoDetailPanel.setLayout(new BoxLayout(tsSincoDetailPanel, BoxLayout.Y_AXIS));
        tsSincoDetailPanel.setAlignmentX(0f);
        tsSincoDetailPanel.add(primerPanel());
        tsSincoDetailPanel.add(primerPairPanel());

        return tsSincoDetailPanel;
    }
    /**
     * This method creates a panel containing controls for
     * single primer selection.
     *
     * @return    JPanel
     */
    private JPanel primerPanel()
    {
        // Each column is a four-row grid, so row 1 holds the Tm controls, row 2 the Ta controls,
        // row 3 the length range and row 4 the advance button, and the labels line up across
        // columns.
        JLabel tsPrimerLenLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
        tsPrimerLenLbl.setDisplayedMnemonic('L');
        tsPrimerLenLbl.setLabelFor(itsMinPrimerLenTextFld);

        JLabel tsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
        tsToLbl.setLabelFor(itsMaxPrimerLenTextFld);

        JPanel tsPrimerRBPnl1 = new JPanel(new GridLayout(4, 1));
        tsPrimerRBPnl1.add(itsOptTMRadioBtn);
        tsPrimerRBPnl1.add(itsOptTARadioBtn);
        tsPrimerRBPnl1.add(tsPrimerLenLbl);
        tsPrimerRBPnl1.add(new JLabel());

        JPanel tsPrimerRBPnl2 = new JPanel(new GridLayout(4, 1));
        JPanel tsTmRBPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsTmRBPnl.add(itsTargetTMTextFld);
        tsTmRBPnl.add(itsTmPlusMinusLbl);
        JPanel tsTaRBPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsTaRBPnl.add(itsTargetTATextFld);
        tsTaRBPnl.add(itsTaPlusMinusLbl);
        JPanel tsLenRBPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsLenRBPnl.add(itsMinPrimerLenTextFld);
        tsLenRBPnl.add(tsToLbl);

        tsPrimerRBPnl2.add(tsTmRBPnl);
        tsPrimerRBPnl2.add(tsTaRBPnl);
        tsPrimerRBPnl2.add(tsLenRBPnl);
        tsPrimerRBPnl2.add(new JLabel());

        JPanel tsPrimerBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tsPrimerBtnPnl.add(itsPrimerAdvBtn);

        JPanel tsPrimerRBPnl3 = new JPanel(new GridLayout(4, 1));
        JPanel tsTMRBPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsTMRBPnl.add(itsTmToleranceTextFld);
        tsTMRBPnl.add(itsTmDgrLbl);
        JPanel tsTARBPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsTARBPnl.add(itsTaToleranceTextFld);
        tsTARBPnl.add(itsTaDgrLbl);

        JPanel tsBpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsBpPnl.add(itsMaxPrimerLenTextFld);
        tsBpPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        tsPrimerRBPnl3.add(tsTMRBPnl);
        tsPrimerRBPnl3.add(tsTARBPnl);
        tsPrimerRBPnl3.add(tsBpPnl);
        tsPrimerRBPnl3.add(tsPrimerBtnPnl);

        JPanel tsPrimerPnl = new JPanel();
        // With one row fixed, GridLayout takes the column count from the four components added, so
        // the blank panel becomes a spacer column.
        tsPrimerPnl.setLayout(new GridLayout(1, 3));
        tsPrimerPnl.add(tsPrimerRBPnl1);
        tsPrimerPnl.add(new JPanel());
        tsPrimerPnl.add(tsPrimerRBPnl2);
        tsPrimerPnl.add(tsPrimerRBPnl3);
        tsPrimerPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));

        return tsPrimerPnl;
    }
    /**
     * This method creates a panel containing controls for
     * Primer Pair selection.
     *
     * @return    JPanel
     */
    private JPanel primerPairPanel()
    {
        /*Primer Pair*/
        JLabel tsPairProductLabel = new JLabel("" + MenuBundle.getValue("TO_LBL") + " ");
        // The label mnemonics move focus to the linked fields: M to the minimum product size, P to
        // the primer count.
        tsPairProductLabel.setLabelFor(itsMaxProductTextFld);

        JLabel tsPrNoLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
        tsPrNoLbl.setDisplayedMnemonic('P');
        tsPrNoLbl.setLabelFor(itsPrimerNoTxtFld);

        JPanel tsPairProductPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsPairProductPnl.add(itsMinProductTextFld);
        tsPairProductPnl.add(tsPairProductLabel);
        tsPairProductPnl.add(Box.createHorizontalStrut(17));
        tsPairProductPnl.add(itsMaxProductTextFld);
        tsPairProductPnl.add(new JLabel("" + MenuBundle.getValue("BP_LBL") + " "));

        JPanel tsPrimerNoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tsPrimerNoPnl.add(itsPrimerNoTxtFld);

        JLabel tsLblAmpliconLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
        tsLblAmpliconLbl.setDisplayedMnemonic('M');
        tsLblAmpliconLbl.setLabelFor(itsMinProductTextFld);

        JPanel tsAmpliconLblPnl = new JPanel(new GridLayout(0, 1));
        tsAmpliconLblPnl.add(tsLblAmpliconLbl);
        tsAmpliconLblPnl.add(tsPrNoLbl);
        tsAmpliconLblPnl.add(new JLabel(" "));

        JPanel tsPairRBPnl1 = new JPanel(new GridLayout(0, 1));
        tsPairRBPnl1.add(tsPairProductPnl);
        tsPairRBPnl1.add(tsPrimerNoPnl);

        JPanel tsPairBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tsPairBtnPnl.add(itsPairAdvBtn);

        tsPairRBPnl1.add(tsPairBtnPnl);

        JPanel tsPairPnl = new JPanel();
        tsPairPnl.setLayout(new GridLayout(1, 2));
        tsPairPnl.add(tsAmpliconLblPnl);
        tsPairPnl.add(tsPairRBPnl1);
        tsPairPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));

        return tsPairPnl;
    }
    /**
     * This method creates OK, cancel and Help button panel.
     *
     * @return   JPanel
     */
    private JPanel btnPanel()
    {
        // Default sits on the left; Search, Cancel and Help sit on the right, separated by fixed
        // 5-pixel gaps.
        JPanel mainBtnsPanel = new JPanel();
        mainBtnsPanel.setLayout(new BorderLayout());

        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
        btnPanel.add(itsOkBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnPanel.add(itsCancelBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnPanel.add(itsHelpBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

        itsDefaultButton.setMnemonic('D');
        JPanel defaultPanel = new JPanel();
        defaultPanel.add(itsDefaultButton);

        // The H and D mnemonic characters and the Escape key are registered with the inherited
        // focus manager's ignore lists.
        char[] ingoreChars =
                {
                        'H', 'D'
                };

        int[] ignoreKeys =
                {
                        KeyEvent.VK_ESCAPE
                };

        itsTKFldFocusManager.setIgnoreChars(ingoreChars);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
        TKFldMouseListener fldMouseListener = new TKFldMouseListener();

        itsHelpBtn.addMouseListener(fldMouseListener);
        itsDefaultButton.addMouseListener(fldMouseListener);

        mainBtnsPanel.add(defaultPanel, BorderLayout.WEST);
        mainBtnsPanel.add(btnPanel, BorderLayout.EAST);

        return mainBtnsPanel;
    }

    /*
     * loads Default Settings
     */
    public void defaultValues()
    {
        // Resets only the tab now on screen. On the primer tab every field returns to the default
        // it was built with, and the target choice to the stored default. On the range tab any
        // option that is still enabled is switched on.
        try
        {
            if (itsParamTabPane.getSelectedIndex() == PRIMER_PARAM_TAB)
            {
                itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());
                itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());

                itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
                itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
                itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
                itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
                itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
                itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
                itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
                itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
                itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
            }

            else
            {
                // The explicit setRangeTextFldEnabled call covers the case where anywhere was
                // already selected, when setSelected raises no item event.
                if (itsPrimerLocationRBtn.isEnabled())
                {
                    itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
                    itsPrimerLocationRBtn.setSelected(true);
                    itsSeqLengthRBtn.setSelected(false);
                    setRangeTextFldEnabled(false);
                }

                // This runs after the location reset, so when the template box goes from unticked
                // to ticked its listener switches back to range mode with the preset positions,
                // and that becomes the final state.
                if (itsAvoidTempStructChkBox.isEnabled())
                {
                    itsAvoidTempStructChkBox.setSelected(true);
                }

                if (itsAvoidCHomologyChkBox.isEnabled())
                {
                    itsAvoidCHomologyChkBox.setSelected(true);
                }

                if (itsAutoMultiplexingChkBox.isEnabled())
                {
                    itsAutoMultiplexingChkBox.setSelected(true);
                }
            }
        }

        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }
    }

    /*
     * save settings to itsPrimerSearchParams
     */
    private boolean saveValues()
    {
        // Returns false, leaving the parameters partly updated at most, when a range is too wide,
        // the focused field fails validation or a field value is out of range. Otherwise every
        // value is copied into itsPrimerSearchParams and true is returned.
        try
        {
            /*===========================================
             * Checks for "To" position to be Less than
             * "From" position if so then swaps both values
             *===========================================*/
            int tsSearchLengthMax = Integer.parseInt(MSGBundle.getValue("TAQMAN_MAX_LENGTH_RANGE"));

            // Reversed rows are put right first; for example From 500 and To 100 become From 100
            // and To 500.
            for (int i = 0; i < itsSelSeqCount; i++)
            {
                if (itsSeqLenToFldArr[i].getValue() < itsSeqLenFromFldArr[i].getValue())
                {
                    int tsTempLength = itsSeqLenToFldArr[i].getValue();
                    itsSeqLenToFldArr[i].setValue(itsSeqLenFromFldArr[i].getValue());
                    itsSeqLenFromFldArr[i].setValue(tsTempLength);
                }

                // Width is checked only in range mode and must stay below the bundle limit; with a
                // limit of 1000, 1 to 1000 (999) is accepted and 1 to 1001 (1000) is refused, with
                // focus sent to that row's To field.
                if (itsSeqLengthRBtn.isSelected())
                {
                    if (((itsSeqLenToFldArr[i].getValue() - itsSeqLenFromFldArr[i].getValue()) >= tsSearchLengthMax))
                    {
                        JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " " + tsSearchLengthMax + ".", MSGBundle.getValue("INVALID_RANGE"), JOptionPane.ERROR_MESSAGE);
                        itsSeqLenToFldArr[i].grabFocus();
                        return false;
                    }
                }
            }

            /*===========================================
             * Calls functionality check and the valuation
             * of the data inserted in the fields(TextFeilds)
             *============================================*/
            if (!checkBounds())
            {
                return false;
            }

            /* saving primer parameter values */
            itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());

            ((OligoParameters)itsPrimerSearchParams).setIdealTm(itsTargetTMTextFld.getValue());
            itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
            ((OligoParameters)itsPrimerSearchParams).setTmTolerance(itsTmToleranceTextFld.getValue());
            itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());

            /*===========================================
             * Checks for "Max Length" to be Less than
             * "Min Length" if so then swaps both values
             *============================================*/

            ((OligoParameters)itsPrimerSearchParams).setMinLength(itsMinPrimerLenTextFld.getValue());
            ((OligoParameters)itsPrimerSearchParams).setMaxLength(itsMaxPrimerLenTextFld.getValue());

            // Example: a minimum of 30 and a maximum of 18 are stored as 18 and 30.
            if (((OligoParameters)itsPrimerSearchParams).getMinLength() > ((OligoParameters)itsPrimerSearchParams).getMaxLength())
            {
                ((OligoParameters)itsPrimerSearchParams).setMinLength(itsMaxPrimerLenTextFld.getValue());
                ((OligoParameters)itsPrimerSearchParams).setMaxLength(itsMinPrimerLenTextFld.getValue());
            }

            ((OligoParameters)itsPrimerSearchParams).setAlternateOligoCount(itsPrimerNoTxtFld.getValue());

            /* saving product size values */
            itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
            itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());

            // Product sizes are swapped the same way, so 300 to 100 is stored as 100 to 300.
            if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen())
            {
                itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
                itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
            }

            // Cleared on every save, so the Search handler in actions always takes the
            // product-size check branch.
            itsPrimerSearchParams.setEntireSeq(false);

            /*=====================================================
             * Search Locations
             * 2:Anywhere, 4:SNP, 5:Sequence range, 7:3' end bias, 8:5' end bias
             */
            if (itsSNPStatus == 1)
            {
                // SNP status 1 fixes the location to 4 no matter what the location controls show.
                itsPrimerSearchParams.setSearchLocation(4);

                itsSeqLengthRBtn.setSelected(false);
                itsPrimerLocationRBtn.setSelected(false);
            }

            else
            {
                /* if user selects an specific segment(sub seq) to look primers for */
                if (itsSeqLengthRBtn.isSelected())
                {
                    // The position lists are rebuilt as new lists in table row order. In the other
                    // modes they keep whatever an earlier save stored, which is empty at first.
                    itsPrimerSearchParams.setSearchLocation(5);
                    itsRangeStartPosList = new ArrayList();
                    itsRangeEndPosList = new ArrayList();

                    for (int ii = 0; ii < itsSeqLenFromFldArr.length; ii++)
                    {
                        itsRangeStartPosList.add(new Integer(itsSeqLenFromFldArr[ii].getValue()));
                        itsRangeEndPosList.add(new Integer(itsSeqLenToFldArr[ii].getValue()));
                    }
                }

                /* otherwise the location is taken from the bias combo box */
                else
                {
                    /* Biased Search Locations */
                    String tsSearchLocation = (String)itsPrimerLocCmbBox.getSelectedItem();

                    // The combo text is matched against the same bundle strings it was filled
                    // from; anything else, including the anywhere item, maps to location 2.
                    if (tsSearchLocation.equals(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM")))
                    {
                        itsPrimerSearchParams.setSearchLocation(7);
                    }

                    else if (tsSearchLocation.equals(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM")))
                    {
                        itsPrimerSearchParams.setSearchLocation(8);
                    }

                    else
                    {
                        itsPrimerSearchParams.setSearchLocation(2);
                    }
                }

                //Auto Multiplexing
                if (isMuxOnSeq)
                {
                    // Each option is copied only when its gate flag from the constructor allows
                    // it; otherwise the value set in the constructor stays.
                    itsPrimerSearchParams.setMultiplex(itsAutoMultiplexingChkBox.isSelected());
                }

                //Avoid Template Structure
                if (isTemplateSearchedOnSeq)
                {
                    ((OligoParameters)itsPrimerSearchParams).setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
                }

                //Avoid Cross Homology
                if (isCHomologySearchedOnSeq)
                {
                    ((OligoParameters)itsPrimerSearchParams).setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
                }
            }

            // Called last, after every value from this dialog has been stored in the shared
            // object.
            itsAdvanceDlg.setAdvanceValues();
            return true;
        }

        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * checks the focused field and then calls saveValues()
     */
    public boolean setValues()
    {
        // Checks the focused field first, then hands over to saveValues, whose result is returned.
        boolean ret = true;

        ret = checkBounds();

        if (!ret)
        {
            return ret;
        }

        try
        {
            return saveValues();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }


    /*
     * (non-Javadoc)
     * @see PAbstractDlg#actions(java.awt.event.ActionEvent)
     */
    protected void actions(ActionEvent e)
    {
        /* invoked by respective advance button to call Advance dialog box*/
        if (e.getActionCommand().equals("Primer"))
        {
            // Each advance dialog opens only when the focused field is valid, and afterwards focus
            // returns to the first active field of the matching panel.
            if (checkBounds())
            {
                itsAdvanceDlg.showAdvanceParamDlg(0);

                if (itsOptTMRadioBtn.isSelected())
                {
                    itsTargetTMTextFld.grabFocus();
                }

                else
                {
                    itsTargetTATextFld.grabFocus();
                }
            }
        }

        else if (e.getActionCommand().equals("Primer Pair"))
        {
            if (checkBounds())
            {
                itsAdvanceDlg.showAdvanceParamDlg(1);
                itsMinProductTextFld.grabFocus();
            }
        }

        /* invoked when Search button is clicked */
        else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")))
        {
            // Search runs in stages: the avoid-option check, then validating and saving, then the
            // primer length spread, then the product size. A failure at any stage keeps the dialog
            // open with an explanation.
            if (checkForTemplateAndCrossHomology())
            {
                if (setValues())
                {
                    // Spread example with LENGTH_RANGE 25: lengths 18 and 30 give 12 and pass.
                    if (Math.abs(((OligoParameters)itsPrimerSearchParams).getMaxLength() - ((OligoParameters)itsPrimerSearchParams).getMinLength()) < LENGTH_RANGE)
                    {
                        int tsOligoMinLen = Math.min(((OligoParameters)itsPrimerSearchParams).getMinLength(), ((OligoParameters)itsPrimerSearchParams).getMaxLength());
                        int tsProdMinLen = Math.min(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMaxProductLen());

                        if (!itsPrimerSearchParams.getEntireSeq())
                        {
                            // The smaller product size must exceed twice the smaller primer
                            // length; with primers from 18, a minimum product of 40 passes (40 >
                            // 36) and 30 is refused.
                            if (tsProdMinLen > (tsOligoMinLen * 2))
                            {
                                // itsOption is set to 0 only on this accepted path, before the
                                // parameters are written and the dialog closes.
                                itsOption = 0;

                                writePrimerParam();

                                dispose();
                            }

                            else
                            {
                                // Selecting the primer tab runs TabChangeListener, which validates
                                // and saves again before the message appears.
                                itsParamTabPane.setSelectedIndex(1);
                                JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("SMALL_PROD_LEN"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                                itsMinProductTextFld.grabFocus();
                            }
                        }

                        else
                        {
                            if (setValues())
                            {
                                writePrimerParam();

                                itsOption = 0;

                                dispose();
                            }
                        }
                    }

                    else
                    {
                        // Too wide a length range brings the primer tab forward and puts focus on
                        // the maximum length field.
                        itsParamTabPane.setSelectedIndex(1);

                        JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " + LENGTH_RANGE + ".", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                        itsMaxPrimerLenTextFld.grabFocus();
                    }
                }
            }
        }

        /* invoked by restore button to restore default values */
        else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
        {
            // Only the tab on screen is reset, as defaultValues decides.
            defaultValues();
        }

        else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                // Help opens only when the focused field is valid; any failure while showing it is
                // printed.
                if (checkBounds())
                {
                    itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
                    itsHelpDialog.showHelp();
                }
            }

            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the live object, not a copy; tab switches call setValues, so it may hold edited
     * values even when Search was never pressed.
     */
    public Object getParameters()
    {
        return (itsPrimerSearchParams);
    }

    /*
     * Write Advance Options Selected to drive
     */
    private void writePrimerParam()
    {
        // Writes to the same path that readPrimerParam reads from, built from the working
        // directory, the data folder and the file name in FileBundle. An IOException is only
        // printed, and the search still goes ahead.
        try
        {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")));
            objectOutputStream.writeObject(itsPrimerSearchParams);
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Read Advance Options Selected
     */
    private PrimerParameters readPrimerParam()
    {
        // A missing file, a read failure, or a stored object that is not a BeaconPrimerParams all
        // land in the empty catch, leaving params null, so the defaults of a new
        // BeaconPrimerParams are used.
        PrimerParameters params = null;

        try
        {
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")));

            params = (BeaconPrimerParams)objectInputStream.readObject();
            objectInputStream.close();
        }

        catch (Exception e)
        {
        }

        if (params == null)
        {
            params = new BeaconPrimerParams();
        }

        // Recorded from whichever object was finally chosen, loaded or new.
        itsSearchFor = params.getPrimerSearchFor();

        return params;
    }

    /**
     * Return the start position of the specific range
     *
     * @return
     */
    public List getRangeStartPosList()
    {
        // Start positions in table row order, as stored by the last save made in range mode; empty
        // until then.
        return itsRangeStartPosList;
    }

    /*
     * Return the end position of the specific range
     */
    public List getRangeEndPosList()
    {
        // End positions matching getRangeStartPosList index for index.
        return itsRangeEndPosList;
    }

    /**
     * returns the button as the default selection of the dialog.
     * Function overrides the function of PAbstractDlg class
     *
     * @return
     */
    protected Component getIntiatorComponent()
    {
        // Same choice as the window-opened handler: the first From field in range mode, the
        // anywhere button otherwise.
        if (itsSeqLengthRBtn.isSelected())
        {
            return itsSeqLenFromFldArr[0];
        }

        else
        {
            return itsPrimerLocationRBtn;
        }
    }

    /**
     * Allows a tab switch only after the focused field validates and every value saves. A failed
     * check sends the pane back to itsLastSelectedTab.
     */
    protected class TabChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent changeEvent)
        {
            // The first test also stops recursion: the revert below raises another change event,
            // whose index equals itsLastSelectedTab, and that event is simply reselected.
            if ((itsParamTabPane.getSelectedIndex() == itsLastSelectedTab) || (!checkBounds()) || (!setValues()))
            {
                itsParamTabPane.setSelectedIndex(itsLastSelectedTab);
            }

            else
            {
                itsLastSelectedTab = itsParamTabPane.getSelectedIndex();

                // After a successful switch, focus goes to the active target temperature field or
                // to the first usable range control.
                if (itsParamTabPane.getSelectedIndex() == PRIMER_PARAM_TAB)
                {
                    if (itsOptTARadioBtn.isSelected())
                    {
                        itsTargetTATextFld.requestFocus();
                    }

                    else
                    {
                        itsTargetTMTextFld.requestFocus();
                    }
                }

                else
                {
                    if (itsPrimerLocationRBtn.isEnabled() && itsPrimerLocationRBtn.isSelected())
                    {
                        itsPrimerLocationRBtn.requestFocus();
                    }

                    else
                    {
                        // Reached when the anywhere button is disabled or not selected; it needs
                        // at least one selected sequence.
                        itsSeqLenFromFldArr[0].requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Listener for Target(TA/TM) Radio Buttons
     *
     * @see                     ItemListener
     */
    private class TargetRadioListener implements ItemListener
    {
        /*****************************************
         * event handler
         *****************************************/
        public void itemStateChanged(ItemEvent event)
        {
            // Only selection events are handled, and the button is identified by comparing its
            // text with the bundle labels it was created with.
            if (event.getStateChange() == ItemEvent.SELECTED && event.getSource() instanceof JRadioButton)
            {
                JRadioButton src = (JRadioButton)event.getSource();

                if (src.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN")))
                {
                    setPrimerTMTextFldEnabled(false);
                }

                else if (src.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN")))
                {
                    setPrimerTMTextFldEnabled(true);
                }
            }
        }
    }

    /***************************************
     * handles item events for the avoid template check box
     * and the location radio buttons
     ***************************************/
    private class BeaconOptPrimerItemListener implements ItemListener
    {
        /**
         * Ticking the enabled avoid-template box locks the search to range mode with preset
         * positions. Unticking it, or any event while it is disabled, unlocks the location
         * choices. Radio selections switch the range table on or off.
         */
        public void itemStateChanged(ItemEvent event)
        {
            Object tsObj = event.getSource();
            //checkBox event Handling
            if (tsObj instanceof JCheckBox)
            {
                JCheckBox tsChkBox = (JCheckBox)tsObj;

                if (tsChkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
                {
                    if ((event.getStateChange() == ItemEvent.SELECTED) && tsChkBox.isEnabled())
                    {
                        itsPrimerLocationRBtn.setEnabled(false);
                        itsPrimerLocCmbBox.setEnabled(false);
                        // Selecting range mode fires this same listener's radio branch, which
                        // calls setRangeTextFldEnabled(true). With the box ticked, that already
                        // leaves the From/To fields disabled, and the next line confirms it.
                        itsSeqLengthRBtn.setSelected(true);
                        setRangeTextFldsEditable(false);
                        // Fills in the preset positions for rows that have them.
                        setSearchLocations();
                    }

                    else
                    {
                        /* Enables primer location options */
                        if (itsSeqLengthRBtn.isSelected())
                        {
                            // The From/To fields become editable again only when range mode is
                            // still selected.
                            setRangeTextFldsEditable(true);
                        }

                        // The bias combo box stays as it is here; it is re-enabled when the
                        // anywhere button is next selected.
                        itsPrimerLocationRBtn.setEnabled(true);
                        itsSeqLengthRBtn.setEnabled(true);
                    }
                }
            }
            //radioButton event Handling
            else if (event.getStateChange() == ItemEvent.SELECTED)
            {
                // Every non-checkbox source registered with this listener is one of the two
                // location radio buttons, so the cast holds.
                JRadioButton src = (JRadioButton)event.getSource();

                if (src.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN")))
                {
                    setRangeTextFldEnabled(false);
                }

                else if (src.getText().equals(MenuBundle.getValue("SEQ_RANGE")))
                {
                    setRangeTextFldEnabled(true);
                }
            }
        }
    }
}
