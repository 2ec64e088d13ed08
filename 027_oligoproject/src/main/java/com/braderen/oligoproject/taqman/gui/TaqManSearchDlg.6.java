package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.utility.BeaconDesignerStringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Search dialog for TaqMan probe and primer design. It builds one row of controls per selected
 * sequence, plus the probe, primer, LNA, multiplex and parameter-set controls. The per-sequence
 * arrays are all indexed in the same order as itsSelSeqList.
 */
public class TaqManSearchDlg extends PAbstractDlg {
    List itsSelSeqList;
    private boolean[] itsSNPArray;
    boolean[] itsSNPUsedArray;
    private LNADesignParameters itsLNADesignParameters;
    TaqManParameters itsTaqManParameters;
    TaqManPrimerParams itsTaqManPrimerParameters;
    TaqManSearchParameters itsTaqManSearchParameters;
    TaqManMultiplexParameters itsTaqManMuxParameters;

    private JButton itsSearchBtn;
    private JButton itsDefaultBtn;
    private JButton itsAdvanceBtn;
    private JButton itsRConditionBtn;
    JRadioButton itsTaqManProbeRBtn;
    JRadioButton itsLNAProbeRBtn;
    private ButtonGroup itsProbeOptionRBtnGrp;

    private IntegerField itsMinProbeLenTxtFld;
    private IntegerField itsMaxProbeLenTxtFld;
    IntegerField itsMinPrimerLenTxtFld;
    private IntegerField itsMaxPrimerLenTxtFld;
    IntegerField itsMinProductTxtFld;
    IntegerField itsMaxProductTxtFld;
    private IntegerField itsProbeNoTxtFld;
    private IntegerField itsLNABasesNumTxtFld;
    private IntegerField itsLNAFreqTxtFld;
    private IntegerField itsLNAPhaseTxtFld;

    FloatField itsPrimerTargetTmTxtFld;
    FloatField itsPrimerTmToleranceTxtFld;
    FloatField itsTaqManTargetTmTxtFld;
    FloatField itsTaqManTmToleranceTxtFld;

    JLabel itsPrimerLenRangeLbl;
    JLabel itsAmpliconLabel;

    AdvanceDlg itsAdvanceDlg;

    SearchDlgImportPrimerItemListener itsImportItemListener;
    JCheckBox itsAvoidTempStructChkBox;
    JCheckBox itsAvoidCHomologyChkBox;
    JCheckBox itsImportPrimerChkBox;

    private JRadioButton itsHouseKeepRBtn;
    private JRadioButton itsMultiplexRBtn;

    private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    private boolean isHouseKeep = false;

    private boolean isImportedChk;
    private int itsSnpStatus;

    IntegerField[] itsSeqLenFromFldArr;
    IntegerField[] itsSeqLenToFldArr;
    private JTextField[] itsAccnNumTxtFldArr;
    JCheckBox[] itsLockChkBoxArr;
    FloatField[] itsSenseTmFldArr;
    FloatField[] itsAntiTmFldArr;
    FloatField[] itsProbeTmFldArr;

    JPanel[] aCheckBoxPanel;
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;

    private JRadioButton itsPrimerSortRBtn;
    private JRadioButton itsProbeSortRBtn;

    String[] itsAccnNumArr;
    int itsSelSeqCount;

    JCheckBox itsGCChkBox;
    private List itsAccessionListNoLockTaqMan = new ArrayList();
    private boolean isAllSelected = true;
    private boolean isAllUnSelected = true;

    List itsSeqNoList = new ArrayList();
    List itsProbeTypeList = new ArrayList();
    boolean itsMuxStatus = false;

    private JLabel itsSetNameLbl;
    private JLabel itsSetNoLbl;
    BeaconDesignerStringField itsSetNameTxtFld;
    IntegerField itsSetNoTxtFld;

    private List itsFetchLengthRangeTo = new ArrayList();
    private List itsFetchLengthRangeFrom = new ArrayList();

    private List itsBlastNotPerformedSeqList;
    private List itsTemplateNotPerformedSeqList;

    JRadioButton itsLastSearchedParamRbt;
    JRadioButton itsUserDefinedParamRbt;
    JComboBox itsUserDefinedParamSetCmb;
    JRadioButton itsDefaultParamRbt;
    private JButton itsResetBtn;
    Map itsUserDefinedParamSetMap;
    private int itsTaqManSearchType = 11;
    private JButton itsSaveAsUserDefBtn;

    /**
     * Builds every control from the current parameter objects. itsTaqManParameters,
     * itsTaqManPrimerParameters, itsSelSeqList, itsSNPArray, itsBlastNotPerformedSeqList and
     * itsTemplateNotPerformedSeqList must be set before this runs, because they are dereferenced
     * without null checks. In multiplex mode, itsSNPUsedArray and itsTaqManMuxParameters must also
     * be set.
     */
    @Override
    public void initializeComponents()
    {
        super.initializeComponents();

        // The LNA fields further down read from this object, so it has to be fetched before the
        // try block.
        itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();

        // Probe type radio buttons
        itsTaqManProbeRBtn = new JRadioButton(MenuBundle.getValue("TAQMAN_PROBE_TYPE"), true);
        itsLNAProbeRBtn = new JRadioButton(MenuBundle.getValue("LNA_TAQMAN_PROBE_TYPE"), false);

        itsTaqManProbeRBtn.setMnemonic(KeyEvent.VK_R);
        itsLNAProbeRBtn.setMnemonic(KeyEvent.VK_L);

        // The probe type follows the search type; otherwise it follows the stored parameter type
        if (itsTaqManSearchType == 12)
        {
            itsTaqManProbeRBtn.setSelected(false);
            itsLNAProbeRBtn.setSelected(true);
        }
        else if (itsTaqManSearchType == 11)
        {
            itsTaqManProbeRBtn.setSelected(true);
        }
        else if ((itsTaqManParameters.getTaqManParamType() == 12)
                || (itsTaqManParameters.getTaqManParamType() == 14))
        {
            itsLNAProbeRBtn.setSelected(true);
            itsTaqManProbeRBtn.setSelected(false);
        }

        // The group is only formed after the selection state is set above. With both buttons in
        // one group, selecting one clears the other.
        itsProbeOptionRBtnGrp = new ButtonGroup();
        itsProbeOptionRBtnGrp.add(itsTaqManProbeRBtn);
        itsProbeOptionRBtnGrp.add(itsLNAProbeRBtn);

        TKFldMouseListener tkMouseListener = new TKFldMouseListener();

        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsDefaultBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addActionListener(itsBtnListener);


        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        // Search, Cancel and Help copy the Default button's sizes so the button row lines up
        // evenly.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
        itsAdvanceBtn.addActionListener(itsBtnListener);

        itsRConditionBtn = new JButton(MenuBundle.getValue("RCONDITION_BTN"));
        itsRConditionBtn.setMnemonic(KeyEvent.VK_C);
        itsRConditionBtn.addActionListener(itsBtnListener);

        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

        List selSeqList = itsSelSeqList;
        // These arrays are sized to the list rather than to itsSelSeqCount, which is only assigned
        // further down.
        itsAccnNumTxtFldArr = new JTextField[selSeqList.size()];
        itsLockChkBoxArr = new JCheckBox[selSeqList.size()];
        aCheckBoxPanel = new JPanel[selSeqList.size()];

        for (int j = 0; j < selSeqList.size(); j++)
        {
            // itsSNPArray is not allocated here. It must already hold at least as many slots as
            // there are selected sequences, or this throws ArrayIndexOutOfBoundsException.
            itsSNPArray[j] = CommonUtils.hasSnp((SequenceInfo) selSeqList.get(j));

            if (itsMuxStatus)
            {
                // itsSNPUsedArray is only written in multiplex mode, so outside that mode its
                // entries keep whatever values they held before.
                itsSNPUsedArray[j] = ManagerRegistry.getSequenceSettings()
                        .isSnpUsed(((SequenceInfo) selSeqList.get(j)).getSequenceId(), 4, -1);
            }

            String accessionNo = ((SequenceInfo) selSeqList.get(j)).getAccessionNo();
            int seqId = ((SequenceInfo) selSeqList.get(j)).getSequenceId();
            itsSeqNoList.add((((SequenceInfo) selSeqList.get(j)).getSequenceNo()));

            // There is one probe-type entry per sequence, starting at 0 and kept in step with
            // itsSeqNoList.
            itsProbeTypeList.add(new Integer(0));

            itsAccnNumTxtFldArr[j] = new JTextField(accessionNo);
            itsAccnNumTxtFldArr[j].setBackground(this.getBackground());
            aCheckBoxPanel[j] = new JPanel();
            itsLockChkBoxArr[j] = new JCheckBox();
            aCheckBoxPanel[j].setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
            aCheckBoxPanel[j].setSize(20, 20);
            itsLockChkBoxArr[j].setPreferredSize(new Dimension(14, 14));

            itsLockChkBoxArr[j].setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black),
                    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
            aCheckBoxPanel[j].add(itsLockChkBoxArr[j]);
            // The index j is passed so that the listener can address this row's entry in the
            // per-sequence arrays.
            itsLockChkBoxArr[j].addItemListener(new LockCheckBoxListener(this, j, seqId, accessionNo));

            if (isHouseKeep)
            {
                // In house-keeping mode a second listener is added to the same checkbox, so both
                // fire on every toggle.
                itsLockChkBoxArr[j].addItemListener(new LockCheckBoxItemListener(this, seqId, accessionNo));
            }
        }

        // Entry k is read as an integer. Any nonzero value disables the lock checkbox for row k
        // and shows the "primer not found" tooltip. Entries are matched to rows by position, so
        // this list must not be longer than the selection, or aCheckBoxPanel[k] throws.
        for (int k = 0; k < itsAccessionListNoLockTaqMan.size(); k++)
        {

            if (Integer.parseInt(itsAccessionListNoLockTaqMan.get(k).toString()) != 0)
            {

                aCheckBoxPanel[k].setEnabled(false);
                aCheckBoxPanel[k].setBackground(getBackground());
                itsLockChkBoxArr[k].setEnabled(false);

                aCheckBoxPanel[k].setToolTipText(MenuBundle.getValue("MUX_TAQMANPRIMER_NOTFOUND"));

            }
            else
            {
                // Both branches set white, so the SNP flag makes no visible difference here.
                if (itsSNPArray[k])
                {
                    aCheckBoxPanel[k].setBackground(Color.white);
                }
                else
                {
                    aCheckBoxPanel[k].setBackground(Color.white);

                }
            }
        }

        itsSelSeqCount = selSeqList.size();
        itsSeqLenFromFldArr = new IntegerField[this.itsSelSeqCount];
        itsSeqLenToFldArr = new IntegerField[this.itsSelSeqCount];
        itsSenseTmFldArr = new FloatField[this.itsSelSeqCount];
        itsAntiTmFldArr = new FloatField[this.itsSelSeqCount];
        itsProbeTmFldArr = new FloatField[this.itsSelSeqCount];
        itsAccnNumArr = new String[this.itsSelSeqCount];

        // This second pass walks the same list in the same order, and k tracks the row index.
        Iterator seqIterator = selSeqList.iterator();

        int k = 0;
        // The label is a literal string rather than a bundle key.
        itsHouseKeepRBtn = new JRadioButton("House Keep");
        if (isHouseKeep)
        {
            itsHouseKeepRBtn.addItemListener(new SearchDlgTargetFieldsToggleListener(this));
        }
        // Any exception here is only printed. Fields that were not yet created stay null, and
        // later code that touches them, such as the mnemonic labels, can then throw
        // NullPointerException.
        try
        {
            itsMultiplexRBtn = new JRadioButton(MenuBundle.getValue("MULTIPLEXING_CHKBOX_LBL"));
            itsMinProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(), itsTaqManParameters.getMinLengthLR(),
                    itsTaqManParameters.getMinLengthUR(), itsTaqManParameters.getMinLengthDefault());
            itsMinProbeLenTxtFld.setColumns(6);
            itsMinProbeLenTxtFld.validateOnFocusLost(true);

            itsMaxProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(), itsTaqManParameters.getMaxLengthLR(),
                    itsTaqManParameters.getMaxLengthUR(), itsTaqManParameters.getMaxLengthDefault());
            itsMaxProbeLenTxtFld.setColumns(6);
            itsMaxProbeLenTxtFld.validateOnFocusLost(true);

            itsMinPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMinLengthLR(),
                    itsTaqManPrimerParameters.getMinLengthUR(), itsTaqManPrimerParameters.getMinLengthDefault());
            itsMinPrimerLenTxtFld.setColumns(6);
            itsMinPrimerLenTxtFld.validateOnFocusLost(true);

            itsMaxPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(), itsTaqManPrimerParameters.getMaxLengthLR(),
                    itsTaqManPrimerParameters.getMaxLengthUR(), itsTaqManPrimerParameters.getMaxLengthDefault());
            itsMaxPrimerLenTxtFld.setColumns(6);
            itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

            itsPrimerTargetTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(), itsTaqManPrimerParameters.getIdealTmLR(),
                    itsTaqManPrimerParameters.getIdealTmUR(), itsTaqManPrimerParameters.getIdealTmDefault(), 6);
            itsPrimerTargetTmTxtFld.setColumns(6);
            itsPrimerTargetTmTxtFld.validateOnFocusLost(true);

            itsPrimerTmToleranceTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(), itsTaqManPrimerParameters.getTmToleranceLR(),
                    itsTaqManPrimerParameters.getTmToleranceUR(), itsTaqManPrimerParameters.getTmToleranceDefault(), 6);
            itsPrimerTmToleranceTxtFld.setColumns(6);
            itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);

            // Status 0 uses the normal lower bound for the probe-to-primer Tm difference. Any
            // other status uses the SNP lower bound. A stored value below the chosen bound is
            // raised to it before the field is built, so the field never opens out of range. The
            // negated >= test also replaces NaN.
            if (itsSnpStatus == 0)
            {
                if (!(itsTaqManParameters.getTqPrmTmDiff() >= itsTaqManParameters.getTqPrmTmDiffLR()))
                {
                    itsTaqManParameters.setTqPrmTmDiff(itsTaqManParameters.getTqPrmTmDiffLR());
                }
                itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
                        itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), 6);
            }
            else
            {
                if (!(itsTaqManParameters.getTqPrmTmDiff() >= itsTaqManParameters.getTqPrmSnpTmDiffLR()))
                {
                    itsTaqManParameters.setTqPrmTmDiff(itsTaqManParameters.getTqPrmSnpTmDiffLR());
                }
                itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmSnpTmDiffLR(),
                        itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), 6);

            }

            itsTaqManTargetTmTxtFld.setColumns(6);
            itsTaqManTargetTmTxtFld.validateOnFocusLost(true);

            itsTaqManTmToleranceTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(), itsTaqManParameters.getTqPrmTmDiffTolLR(),
                    itsTaqManParameters.getTqPrmTmDiffTolUR(), itsTaqManParameters.getTqPrmTmDiffTolDefault(), 6);
            itsTaqManTmToleranceTxtFld.setColumns(6);
            itsTaqManTmToleranceTxtFld.validateOnFocusLost(true);

            itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinProductLen(), itsTaqManPrimerParameters.getMinProductLenLR(),
                    itsTaqManPrimerParameters.getMinProductLenUR(), itsTaqManPrimerParameters.getMinProductLenDefault());
            itsMinProductTxtFld.setColumns(6);
            itsMinProductTxtFld.validateOnFocusLost(true);

            itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxProductLen(), itsTaqManPrimerParameters.getMaxProductLenLR(),
                    itsTaqManPrimerParameters.getMaxProductLenUR(), itsTaqManPrimerParameters.getMaxProductLenDefault());
            itsMaxProductTxtFld.setColumns(6);
            itsMaxProductTxtFld.validateOnFocusLost(true);

             itsLNABasesNumTxtFld = new IntegerField(itsLNADesignParameters.getNumberOfLNABases(),
                    itsLNADesignParameters.getNumberOfLNABasesMin(),
                    itsLNADesignParameters.getNumberOfLNABasesMax(),
                    itsLNADesignParameters.getNumberOfLNABasesDefault());
            itsLNABasesNumTxtFld.setColumns(6);
            itsLNABasesNumTxtFld.validateOnFocusLost(true);

            itsLNAFreqTxtFld = new IntegerField(itsLNADesignParameters.getLNABaseFrequency(),
                    itsLNADesignParameters.getLNABaseFrequencyMin(),
                    itsLNADesignParameters.getLNABaseFrequencyMax(),
                    itsLNADesignParameters.getLNABaseFrequencyDefault());
            itsLNAFreqTxtFld.setColumns(6);
            itsLNAFreqTxtFld.validateOnFocusLost(true);

            itsLNAPhaseTxtFld = new IntegerField(itsLNADesignParameters.getLNAPhaseValue(),
                    itsLNADesignParameters.getLNAPhaseValueMin(),
                    itsLNADesignParameters.getLNAPhaseValueMax(),
                    itsLNADesignParameters.getLNAPhaseValueDefault());
            itsLNAPhaseTxtFld.setColumns(6);
            itsLNAPhaseTxtFld.validateOnFocusLost(true);

            // The alternate-set count field exists only in multiplex mode. Otherwise
            // itsSetNoTxtFld stays null.
            if (itsMuxStatus)
            {
                itsSetNoTxtFld = new IntegerField(itsTaqManMuxParameters.getAltMuxSetCount(), itsTaqManMuxParameters.getAltMuxSetCountLR(),
                        itsTaqManMuxParameters.getAltMuxSetCountUR(), itsTaqManMuxParameters.getAltMuxSetCountDefault());
                itsSetNoTxtFld.setColumns(6);
                itsSetNoTxtFld.validateOnFocusLost(true);
            }

            while (seqIterator.hasNext())
            {
                SequenceInfo seqInfo = (SequenceInfo) seqIterator.next();

                // Every sequence that is not "Selected" clears isAllSelected, and every "Selected"
                // one clears isAllUnSelected. With an empty list, both flags stay true.
                if ((seqInfo.getSelectionStatus().equals("Selected")))
                {
                    isAllUnSelected = false;
                } else
                {
                    isAllSelected = false;
                }

                int seqLength = seqInfo.getSequenceLength();
                int currentlyProbedItsfromIndex;
                currentlyProbedItsfromIndex = 0;
                // The default end of the range is capped at the smaller of the sequence length and
                // the bundle's maximum. For example, with a maximum of 10000 and a sequence of 600
                // bases, the default is 600. Integer.parseInt throws on a non-numeric bundle
                // value, and that is caught below.
                int maxSupportedLength = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));

                if (seqLength < maxSupportedLength)
                {
                    maxSupportedLength = seqLength;
                }
                itsAccnNumArr[k] = seqInfo.getAccessionNo();

                int lengthRangeTo = this.itsTaqManPrimerParameters.getLengthRangeTo();
                int lengthRangeFrom = this.itsTaqManPrimerParameters.getLengthRangeFrom();

                // A stored From/To range is reused only when there is a single sequence and both
                // ends are nonzero. Otherwise it falls back to the multiplex values or to the
                // defaults.
                if ((this.itsSelSeqCount == 1) && (lengthRangeTo != 0) && (lengthRangeFrom != 0))
                {

                    this.itsSeqLenFromFldArr[k] = new IntegerField(lengthRangeFrom, 1, seqLength, 1);
                    this.itsSeqLenToFldArr[k] = new IntegerField(lengthRangeTo, 1, seqLength, maxSupportedLength);
                } else if ((this.itsMuxStatus == true) && (this.itsTaqManMuxParameters.getMuxGroupNo() != 0))
                {

                    // The fetched range lists are read by row index and unboxed. They must have an
                    // entry for each row, or this throws, and a null entry throws
                    // NullPointerException.
                    int fetchedRangeTo = (Integer) this.itsFetchLengthRangeTo.get(k);
                    currentlyProbedItsfromIndex = (Integer) this.itsFetchLengthRangeFrom.get(k);

                    this.itsSeqLenFromFldArr[k] = new IntegerField(currentlyProbedItsfromIndex, 1, seqLength, 1);

                    this.itsSeqLenToFldArr[k] = new IntegerField(fetchedRangeTo, 1, seqLength, maxSupportedLength);
                } else
                {

                    // The default range runs from base 1 to the capped length. Both ends are
                    // bounded to the range 1 to seqLength.
                    this.itsSeqLenFromFldArr[k] = new IntegerField(1, 1, seqLength, 1);
                    this.itsSeqLenToFldArr[k] = new IntegerField(maxSupportedLength, 1, seqLength, maxSupportedLength);
                }
                this.itsSeqLenFromFldArr[k].validateOnFocusLost(true);
                this.itsSeqLenToFldArr[k].validateOnFocusLost(true);
                // The Tm cells are read-only. They are given a white background so they do not
                // look disabled.
                this.itsSenseTmFldArr[k] = new FloatField();
                this.itsSenseTmFldArr[k].setEditable(false);
                this.itsSenseTmFldArr[k].setBackground(Color.white);

                this.itsAntiTmFldArr[k] = new FloatField();
                this.itsAntiTmFldArr[k].setEditable(false);
                this.itsAntiTmFldArr[k].setBackground(Color.white);

                this.itsProbeTmFldArr[k] = new FloatField();
                this.itsProbeTmFldArr[k].setEditable(false);
                this.itsProbeTmFldArr[k].setBackground(Color.white);

                // For SNP sequences, the range and accession fields are locked, so the search
                // region cannot be edited.
                if (this.itsSNPArray[k] == true)
                {
                    this.itsSeqLenFromFldArr[k].setEditable(false);
                    this.itsSeqLenFromFldArr[k].setEnabled(false);
                    this.itsSeqLenFromFldArr[k].setBackground(Color.white);
                    this.itsSeqLenToFldArr[k].setEditable(false);
                    this.itsSeqLenToFldArr[k].setEnabled(false);
                    this.itsSeqLenToFldArr[k].setBackground(Color.white);
                    this.itsAccnNumTxtFldArr[k].setEditable(false);
                    this.itsAccnNumTxtFldArr[k].setEnabled(false);
                    this.itsAccnNumTxtFldArr[k].setBackground(this.getBackground());
                }

                k++;
            }

            itsAmpliconLabel = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
            itsAmpliconLabel.setDisplayedMnemonic(KeyEvent.VK_M);
            itsAmpliconLabel.setLabelFor(itsMinProductTxtFld);

            itsPrimerLenRangeLbl = new JLabel(TaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"));
            itsPrimerLenRangeLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            itsPrimerLenRangeLbl.setLabelFor(itsMinPrimerLenTxtFld);

            itsProbeNoTxtFld = new IntegerField(itsTaqManParameters.getAlternateOligoCount(), itsTaqManParameters.getAltOligoCountLR(),
                    itsTaqManParameters.getAltOligoCountUR(), itsTaqManParameters.getAltOligoCountDefault());
            itsProbeNoTxtFld.setColumns(6);
            itsProbeNoTxtFld.validateOnFocusLost(true);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
        itsGCChkBox.setMnemonic(KeyEvent.VK_Q);
        itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());

        if (isHouseKeep)
        {
            // In house-keeping mode, multiplexing is offered only when more than one sequence is
            // present and none is marked "Selected". Otherwise the house-keeping option is forced
            // on and both choices are disabled.
            if ((isAllUnSelected) && (itsSelSeqCount > 1))
            {
                itsMultiplexRBtn.setSelected(true);
                itsHouseKeepRBtn.setEnabled(true);
            } else
            {
                itsMultiplexRBtn.setEnabled(false);
                itsHouseKeepRBtn.setEnabled(false);
                itsHouseKeepRBtn.setSelected(true);
            }
        }

        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
        itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq ? true : false);
        itsAvoidCHomologyChkBox.addItemListener(new AvoidOptionListener(this));

        // The stored C-homology choice is restored only outside multiplex mode, for a single
        // sequence, and when no sequence is missing its homology search. In every other case it
        // starts unchecked.
        if (!itsMuxStatus)
        {
            if (itsSelSeqCount == 1)
            {
                if (itsBlastNotPerformedSeqList.size() == 0)
                {
                    itsAvoidCHomologyChkBox.setSelected(itsTaqManPrimerParameters.isAvoidCHomology());
                }
                else
                {
                    itsAvoidCHomologyChkBox.setSelected(false);
                }
            }
            else
            {
                itsAvoidCHomologyChkBox.setSelected(false);
            }
        }
        else
        {
            itsAvoidCHomologyChkBox.setSelected(false);
        }
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_A);
        itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq ? true : false);
        itsAvoidTempStructChkBox.addItemListener(new AvoidOptionListener(this));

        // This follows the same rule as C-homology, but it depends on the template-structure
        // search list.
        if (!itsMuxStatus)
        {
            if (itsSelSeqCount == 1)
            {
                if (itsTemplateNotPerformedSeqList.size() == 0)
                {
                    itsAvoidTempStructChkBox.setSelected(itsTaqManPrimerParameters.isAvoidTemplateStruct());
                }
                else
                {
                    itsAvoidTempStructChkBox.setSelected(false);
                }
            }
            else
            {
                itsAvoidTempStructChkBox.setSelected(false);
            }
        }
        else
        {
            itsAvoidTempStructChkBox.setSelected(false);
        }

        itsImportItemListener = new SearchDlgImportPrimerItemListener(this);
        itsImportPrimerChkBox = new JCheckBox(MenuBundle.getValue("USE_SYBR_PRIMERS"));
        itsImportPrimerChkBox.addItemListener(itsImportItemListener);
        itsImportPrimerChkBox.setHorizontalTextPosition(SwingConstants.RIGHT);
        itsImportPrimerChkBox.setMnemonic(KeyEvent.VK_U);

        // Importing primers is only considered outside multiplex and house-keeping modes. The
        // final if/else always unchecks the box. It enables it only when isImportedChk is true and
        // the SNP status is neither 1 nor 2.
        if (!itsMuxStatus && !isHouseKeep)
        {
            if (!isAllUnSelected)
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            }
            if (!isImportedChk)
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            }

            if ((itsSnpStatus == 2) || (itsSnpStatus == 1))
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(false);
            } else
            {
                itsImportPrimerChkBox.setSelected(false);
                itsImportPrimerChkBox.setEnabled(isImportedChk ? true : false);
            }
        }

        itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_SENSE_TQ"));
        itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);

        itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUT_ANTISENSE_TQ"));
        itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_G);

        ButtonGroup outputRBtnGroup = new ButtonGroup();
        outputRBtnGroup.add(itsOutputSensePRBtn);
        outputRBtnGroup.add(itsOutputAntisensePRBtn);

        // Both choices are loaded from the parameters, and the button group keeps at most one
        // selected. setSenseStatus then adjusts them for the SNP status.
        itsOutputSensePRBtn.setSelected(itsTaqManParameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsTaqManParameters.isOutputAntiSenseProbe());
        setSenseStatus(itsSnpStatus);

        itsPrimerSortRBtn = new JRadioButton(MenuBundle.getValue("PRIMER_SORT"));
        itsPrimerSortRBtn.setMnemonic(KeyEvent.VK_P);

        itsProbeSortRBtn = new JRadioButton(MenuBundle.getValue("PROBE_SORT"));
        itsProbeSortRBtn.setMnemonic(KeyEvent.VK_Q);

        ButtonGroup sortRBtnGroup = new ButtonGroup();
        sortRBtnGroup.add(itsPrimerSortRBtn);
        sortRBtnGroup.add(itsProbeSortRBtn);

        itsPrimerSortRBtn.setSelected(itsTaqManParameters.isPrimerSort());
        itsProbeSortRBtn.setSelected(itsTaqManParameters.isProbeSort());

        itsSetNameLbl = new JLabel(TaqManBundle.getValue("MUX_SETNAME_LBL"));
        itsSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_N);

        // Set names are limited to the listed characters and 0 to 20 in length.
        itsSetNameTxtFld = new BeaconDesignerStringField("abcdefghijklmnopqrstuvwxyz1234567890_", 0, 20);
        itsSetNameTxtFld.validateOnFocusLost(true);
        itsSetNameLbl.setLabelFor(itsSetNameTxtFld);
        // An existing multiplex group keeps its name, which cannot be edited.
        if ((itsMuxStatus) && (itsTaqManMuxParameters.getMuxGroupNo() != 0))
        {
            itsSetNameTxtFld.setEnabled(false);
            itsSetNameTxtFld.setText(itsTaqManMuxParameters.getMuxGroupName());
        }

        itsSetNoLbl = new JLabel(MenuBundle.getValue("MUXALTSETNAME_LABEL"));
        itsSetNoLbl.setDisplayedMnemonic(KeyEvent.VK_A);

        itsAdvanceBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
        // Presumably these make the field focus manager ignore H, D and Escape, so those shortcuts
        // are not consumed as field input.
        char[] compChList = {'H', 'D'};
        int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(compChList);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

        // A new listener instance is created. The Default button now holds two mouse listeners,
        // the one from above and this one.
        tkMouseListener = new TKFldMouseListener();

        itsHelpBtn.addMouseListener(tkMouseListener);
        itsDefaultBtn.addMouseListener(tkMouseListener);

        // Dialog holding the advanced search options
        itsAdvanceDlg = new AdvanceDlg(itsTaqManSearchParameters, this);

        itsLastSearchedParamRbt = new JRadioButton(MenuBundle.getValue("LAST_SEARCHED_RBT"));
        itsLastSearchedParamRbt.setMnemonic(KeyEvent.VK_C);

        itsUserDefinedParamRbt = new JRadioButton(MenuBundle.getValue("USER_DEFINED_RBT"));
        itsUserDefinedParamRbt.setMnemonic(KeyEvent.VK_F);

        //Multiplexing
        if(itsMuxStatus){
        itsUserDefinedParamSetMap = UserDefinedParamSetStore.getMultiplexParamSetMap();
        }
        else{
         itsUserDefinedParamSetMap = UserDefinedParamSetStore.getParamSetMap();
        }
        itsUserDefinedParamSetCmb = new JComboBox();
        itsUserDefinedParamSetCmb.setPreferredSize(itsAdvanceBtn.getPreferredSize());
        // The placeholder is added first, so saved sets are listed after index 0.
        itsUserDefinedParamSetCmb.addItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
        updateUserDefinedParamSetCombo();

        itsDefaultParamRbt = new JRadioButton(MenuBundle.getValue("DEFAULT_RBT"));
        itsDefaultParamRbt.setMnemonic(KeyEvent.VK_D);

        ButtonGroup lastSearchedParamTypeRbtGroup = new ButtonGroup();
        lastSearchedParamTypeRbtGroup.add(itsLastSearchedParamRbt);
        lastSearchedParamTypeRbtGroup.add(itsUserDefinedParamRbt);
        lastSearchedParamTypeRbtGroup.add(itsDefaultParamRbt);

        // The initial parameter-type choice is applied before the listeners are attached, so
        // setting it does not trigger them.
        setInitialParameterTypeOptions();
        itsUserDefinedParamSetCmb.addActionListener(new UserParamSetListener(this));
        itsDefaultParamRbt.addItemListener(new SearchTypeRadioItemListener(this));
        itsUserDefinedParamRbt.addItemListener(new SearchTypeRadioItemListener(this));
        itsLastSearchedParamRbt.addItemListener(new SearchTypeRadioItemListener(this));

        itsResetBtn = new JButton(MenuBundle.getValue("RESET_BTN"));
        itsResetBtn.addActionListener(itsBtnListener);
        itsResetBtn.setDefaultCapable(false);
        itsResetBtn.setToolTipText(MenuBundle.getValue("RESTORE_BTN_TOOLTIP"));

        itsSaveAsUserDefBtn = new JButton(MenuBundle.getValue("SAVE AS USER DEFINED_BTN"));
        itsSaveAsUserDefBtn.addActionListener(itsBtnListener);
        itsSaveAsUserDefBtn.setDefaultCapable(false);
        itsSaveAsUserDefBtn.setMnemonic(KeyEvent.VK_U);
        itsSaveAsUserDefBtn.setToolTipText(MenuBundle.getValue("SAVE_TAQMAN_PARAMETERES_AS_USER_DEFINED_SET_TOOL_TIP"));
    }

}
