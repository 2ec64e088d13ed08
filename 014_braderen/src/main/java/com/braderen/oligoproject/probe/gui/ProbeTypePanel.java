/*
 * Builds the probe search form and keeps it in step with a ProbeParameters object. Construction
 * calls initializeComponents, which builds each control from the object's stored values, bounds
 * and defaults and enables controls by SNP count. The layout methods then place these shared
 * controls, and getFinalPanel must run before reInitializeComponents because it stores the panel
 * that method retitles. setValues copies the controls back, defaultValues resets them and
 * getParameters returns the object. AdvanceDlg edits the energy and run-length fields modally,
 * keeping a snapshot so Cancel or Escape can restore them, while the listener classes toggle which
 * controls are enabled.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldFocusManager;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;


public class ProbeTypePanel extends JPanel {
    /**
     * Parameter object handed to the constructor; initializeComponents copies it into
     * itsProbeSearchParams, and all later reads and writes go through that field, so
     * reInitializeComponents can swap in a different object without touching this one.
     */
    private ProbeParameters itsProbeParameters;
    protected TKFldFocusManager itsTKFldFocusManager;
    /**
     * Starts at 1 and is only compared in initializeComponents: the multiplex check box is enabled
     * only when this exceeds 1 and itsSnpCount is 0 or 1.
     */
    private int itsNumSelectedSeqs = 1;
    private JCheckBox itsMultiplexChkBox;
    /**
     * Assigned by getFinalPanel from probeParamPanel; reInitializeComponents sets its border
     * title, so getFinalPanel has to have run before any reinitialisation.
     */
    private JPanel itsProbeParamPanel;
    private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");
    private static final int BASE = 0;
    public static final int SEARCH_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    public static final int DEFAULT_OPTION = 3;
    private final int MAX_DIGITES = 6;
    /**
     * Column count handed to setColumns for most numeric fields, so they share one visible width.
     */
    private final int MAX_SIZE_TEXTFIEDLD = 6;
    private final int LENGTH_RANGE = 25;
    /**
     * Modal dialog for the energy limits and run length. It is built once in initializeComponents
     * and built again on every Advanced click, and the outer setValues also calls its setValues.
     */
    AdvanceDlg itsAdvanceDlg;
    private boolean isRedrawn = false;
    PApplication itsApp;

    // Advanced search button
    private JButton itsSearchBtn;
    private JButton itsDefaultBtn;
    private JButton itsAdvanceBtn;
    private JButton itsReactionBtn;

    private IntegerField itsMinProbeLenTextFld;
    private IntegerField itsMaxProbeLenTextFld;

    private FloatField itsSelfDimer3EndDGlimTextFld;
    private FloatField itsInternalSelfDimerDGlimTextFld;
    private FloatField itsHairpin3EndDGlimTextFld;

    private FloatField itsInternalHairpinDGlimTextFld;
    private FloatField itsTargetTMTextFld;
    private FloatField itsTmToleranceTextFld;    // Tm range
    private IntegerField itsMaxRunLenTextFld;
    private IntegerField itsProbeNoTxtFld;

    JRadioButton itsOutputSensePRBtn;
    JRadioButton itsOutputAntisensePRBtn;
    private JCheckBox itsCrossHomologyChkBox;
    private JLabel itsNoOfProbesLbl;
    JLabel itsBpUnitLbl;
    /**
     * SNP count from the caller. initializeComponents treats 0, 1 and any other value as three
     * cases when enabling the SNP, expression and multi-probe controls; OutputListener and
     * AdvanceDlg read it again later.
     */
    int itsSnpCount;
    /**
     * Parameter object the controls are loaded from and written back to; getParameters returns
     * this reference, and reInitializeComponents replaces it.
     */
    private ProbeParameters itsProbeSearchParams;
    ProbeParameterFactory itsProbeParameterFactory;
    /**
     * With no BLAST result the cross-homology check box is disabled, and setValues then leaves the
     * stored avoid-homology flag as it was.
     */
    private boolean hasBlastResult;
    private boolean hasSNPResult;

    private int SNPCOUNT;

    private boolean isMultiplexEnabled = false;

    private JLabel itsCDimerUnitLbl;

    IntegerField itsMaxBasesFromEndTextFld;
    // Expression probe design - Tab
    private JLabel itsSnpLbl;
    private JLabel itsExpressionLbl;
    JLabel itsMinProbeDistLbl;

    IntegerField itsMultProbeTxtFld;

    IntegerField itsMinProbeDistField;
    private JRadioButton itsCentreRBtn;
    private JRadioButton itsUpStreamRBtn;
    private JRadioButton itsDesignBestRBtn;
    private JRadioButton itsDesignMultipleRBtn;
    private JComboBox itsExpressionCmbBox;
    JCheckBox itsMaxBpCheckBox;

    // for left alignment
    JPanel aMinProbeDistLblPnl;
    private JComboBox itsProbeTypeCmbBx;
    JDialog itsParent;
    /**
     * Caller's listener; it is added to the best and multiple design radio buttons alongside this
     * panel's own AdvanceBtnListener.
     */
    private java.awt.event.ActionListener itsBtnListener;

    /**
     * Handles only the Reaction command; see BtnListener.
     */
    protected BtnListener itsReactionBtnListener = new BtnListener();

    /**
     * Component passed to the constructor as the focus owner; AdvanceBtnListener validates it
     * before opening the advanced dialog.
     */
    java.awt.Component itsFocusOwner;
    String itsHelpIndex;
    String itsAdvHelpIndex;
    private boolean isMultiple = false;
    /**
     * Starts at 25 and is only read and written through its getter and setter.
     */
    private int itsLengthRangeDiff = 25;
    TopFrame itsParentFrame;

    private IntegerField itsNumOverlapTxtFld;
    private IntegerField itsStepDeviationTxtFld;
    private IntegerField itsNumExonTxtFld;
    private IntegerField itsMinDistTxtFld;

    private javax.swing.JCheckBox itsAdjExonExonChkBox;
    private javax.swing.JCheckBox itsExonCombChkBox;
    private javax.swing.JCheckBox itsAdjExonIntronChkBox;
    private javax.swing.JCheckBox itsExonSpanningChkBox;

    /**
     * Set only by the last constructor. When true, getFinalPanel leaves the tabs out and
     * defaultValues clears the cross-homology box instead of ticking it.
     */
    boolean isAlignemntMode = false;

    public ProbeTypePanel(TopFrame aTopFrame, ProbeParameters aProbeSearchParams, JDialog aParent,
    ActionListener aGetValuesBtnListener, TKFldFocusManager aTKFldFocusManager, java.awt.Component aFocuswner,
        boolean hasBlastResult, boolean hasSNPResult, int aSNPCount,boolean isMultiple,String helpIndex,String aAdvHelpIndex) {
        // All three constructors store their arguments before calling initializeComponents,
        // because that method reads itsSnpCount, hasBlastResult, isMultiple, the help indexes and
        // the parent dialog while building controls.
        this.itsHelpIndex = helpIndex;
        this.itsAdvHelpIndex = aAdvHelpIndex;
        this.isMultiple = isMultiple;
        this.hasBlastResult = hasBlastResult;
        this.hasSNPResult = hasSNPResult;
        this.itsSnpCount = aSNPCount;
        this.itsProbeParameters = aProbeSearchParams;
        this.itsParent = aParent;
        this.itsBtnListener = aGetValuesBtnListener;
        this.itsTKFldFocusManager = aTKFldFocusManager;
        this.itsFocusOwner = aFocuswner;
        this.itsParentFrame = aTopFrame;
        initializeComponents(itsProbeParameters);
    }

    /*
     This constructor is only for Multiplexing, which calls one after another
     for each sequence individually.
     */
    public ProbeTypePanel(ProbeParameters aProbeSearchParams, JDialog aParent, ActionListener aGetValuesBtnListener, TKFldFocusManager aTKFldFocusManager, java.awt.Component aFocuswner, boolean hasBlastResult,  boolean hasSNPResult, int aSNPCount, boolean isMultiple,String helpIndex,String aAdvHelpIndex) {
        // Same assignments as the first constructor except that no TopFrame is stored, so
        // itsParentFrame stays null for instances built this way.
        this.itsHelpIndex = helpIndex;
        this.itsAdvHelpIndex = aAdvHelpIndex;
        this.isMultiple = isMultiple;
        this.hasBlastResult = hasBlastResult;
        this.hasSNPResult = hasSNPResult;
        this.itsSnpCount = aSNPCount;
        this.itsProbeParameters = aProbeSearchParams;
        this.itsParent = aParent;
        this.itsBtnListener = aGetValuesBtnListener;
        this.itsTKFldFocusManager = aTKFldFocusManager;
        this.itsFocusOwner = aFocuswner;

        initializeComponents(itsProbeParameters);
    }

    public ProbeTypePanel(TopFrame aTopFrame, ProbeParameters aProbeSearchParams, JDialog aParent,
    ActionListener aGetValuesBtnListener, TKFldFocusManager aTKFldFocusManager, java.awt.Component aFocuswner,
        boolean hasBlastResult, boolean hasSNPResult, int aSNPCount,boolean isMultiple,String helpIndex,String aAdvHelpIndex,
        boolean isAlignemntMode) {
        // The alignment flag is stored first, like the other fields, before initializeComponents
        // runs.
        this.isAlignemntMode = isAlignemntMode;
        this.itsHelpIndex = helpIndex;
        this.itsAdvHelpIndex = aAdvHelpIndex;
        this.isMultiple = isMultiple;
        this.hasBlastResult = hasBlastResult;
        this.hasSNPResult = hasSNPResult;
        this.itsSnpCount = aSNPCount;
        this.itsProbeParameters = aProbeSearchParams;
        this.itsParent = aParent;
        this.itsBtnListener = aGetValuesBtnListener;
        this.itsTKFldFocusManager = aTKFldFocusManager;
        this.itsFocusOwner = aFocuswner;
        this.itsParentFrame = aTopFrame;
        initializeComponents(itsProbeParameters);
    }

  public JPanel getTabPanel() {

    // Each call builds fresh tab contents. Swing gives a component only one parent, so the shared
    // controls move into the newest tabs and drop out of any built earlier.
    JPanel aPanel = new JPanel();

    JTabbedPane xtabbedPane = new JTabbedPane();
    xtabbedPane.addTab(com.braderen.oligoproject.MenuBundle.getValue("PROBELOC_BORDER_TITLE"), locationPanel());
        xtabbedPane.addTab(com.braderen.oligoproject.MenuBundle.getValue("PROBE_OUTPUT_BORDER"), outputOptionsPanel());

    aPanel.add(xtabbedPane);
    return aPanel;
  }


    protected void initializeComponents(ProbeParameters aProbeSearchParams) {
        // aMinProbeDistLblPnl is created here rather than in a layout method so that both
        // outputOptionsPanel and probeParamPanel can refer to it.
        aMinProbeDistLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsProbeSearchParams = aProbeSearchParams;

        // Each numeric field is built from the parameter object's current value, lower bound,
        // upper bound and default, the same bounds reInitializeComponents later passes to
        // setMinimumValue and setMaximumValue. A TKOutOfRangeException anywhere in this block
        // skips the rest of it, leaving later controls null.
        try {
            itsCDimerUnitLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL"));
            itsBpUnitLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("BP_LBL"));

            itsMultiplexChkBox = new JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("MULTIPLEX_TAQMAN"));
            itsMultiplexChkBox.setMnemonic(KeyEvent.VK_M);
            itsMultiplexChkBox.setSelected(itsProbeSearchParams.isMultiplexing());

            // Multiplexing is offered only with more than one selected sequence and at most one
            // SNP; for example one sequence with zero SNPs leaves the check box and its unit label
            // disabled.
            if (itsNumSelectedSeqs > 1 && (itsSnpCount == 1 || itsSnpCount == 0)) {
                isMultiplexEnabled = true;
            }
            else {
                isMultiplexEnabled = false;
            }

            itsMultiplexChkBox.setEnabled(isMultiplexEnabled);
            itsCDimerUnitLbl.setEnabled(isMultiplexEnabled);

            // Every numeric field built here also has validateOnFocusLost switched on.
            itsTargetTMTextFld = new FloatField(itsProbeSearchParams.getIdealTm(), itsProbeSearchParams.getIdealTmLR(), itsProbeSearchParams.getIdealTmUR(), itsProbeSearchParams.getIdealTmDefault(), MAX_DIGITES);
            itsTargetTMTextFld.validateOnFocusLost(true);

            itsTmToleranceTextFld = new FloatField(itsProbeSearchParams.getTmTolerance(), itsProbeSearchParams.getTmToleranceLR(), itsProbeSearchParams.getTmToleranceUR(), itsProbeSearchParams.getTmToleranceDefault(), MAX_DIGITES);
            itsTmToleranceTextFld.validateOnFocusLost(true);

            itsMinProbeLenTextFld = new IntegerField(itsProbeSearchParams.getMinLength(),
                  itsProbeSearchParams.getMinLengthLR(), itsProbeSearchParams.getMinLengthUR(), itsProbeSearchParams.getMinLengthDefault());
            itsMinProbeLenTextFld.validateOnFocusLost(true);

            itsMaxProbeLenTextFld = new IntegerField(itsProbeSearchParams.getMaxLength(), itsProbeSearchParams.getMaxLengthLR(), itsProbeSearchParams.getMaxLengthUR(), itsProbeSearchParams.getMaxLengthDefault());
            itsMaxProbeLenTextFld.validateOnFocusLost(true);

            itsHairpin3EndDGlimTextFld = new FloatField(itsProbeSearchParams.getHairpin3EndDG(), itsProbeSearchParams.getHPDG3EndLR(), itsProbeSearchParams.getHPDG3EndUR(), itsProbeSearchParams.getHPDG3EndDefault(), MAX_DIGITES);
            itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);

            itsInternalHairpinDGlimTextFld = new FloatField(itsProbeSearchParams.getHairpinInternalDG(), itsProbeSearchParams.getHPDGIntrLR(), itsProbeSearchParams.getHPDGIntrUR(), itsProbeSearchParams.getHPDGIntrDefault(), MAX_DIGITES);
            itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(itsProbeSearchParams.getSelfDimer3EndDG(), itsProbeSearchParams.getDimerDG3EndLR(), itsProbeSearchParams.getDimerDG3EndUR(), itsProbeSearchParams.getDimerDG3EndDefault(), MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

            itsInternalSelfDimerDGlimTextFld = new FloatField(itsProbeSearchParams.getSelfDimerInternalDG(), itsProbeSearchParams.getDimerDGIntrLR(), itsProbeSearchParams.getDimerDGIntrUR(), itsProbeSearchParams.getDimerDGIntrDefault(), MAX_DIGITES);
            itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);

            itsMaxRunLenTextFld = new IntegerField(itsProbeSearchParams.getMaxRunLen(), itsProbeSearchParams.getMaxRunLenLR(), itsProbeSearchParams.getMaxRunLenUR(), itsProbeSearchParams.getMaxRunLenDefault());
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            itsCrossHomologyChkBox = new JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX"));
            itsCrossHomologyChkBox.setMnemonic(KeyEvent.VK_C);

            // Starts enabled and is disabled only without a BLAST result; its tick still mirrors
            // the stored avoid-homology flag either way.
            itsCrossHomologyChkBox.setEnabled(true);
            itsCrossHomologyChkBox.setSelected(itsProbeSearchParams.isAvoidCHomology());
            if (hasBlastResult == false) {
                itsCrossHomologyChkBox.setEnabled(false);
            }

            itsOutputSensePRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
            itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
            itsOutputAntisensePRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
            itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);

            // Both output buttons join one ButtonGroup, so at most one stays selected; if both
            // stored flags were true, the antisense button, selected second, would win.
            itsOutputSensePRBtn.setSelected(itsProbeSearchParams.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams.isOutputAntiSenseProbe());
            ButtonGroup aBg = new ButtonGroup();
            aBg.add(itsOutputSensePRBtn);
            aBg.add(itsOutputAntisensePRBtn);

            // Alternate probe count field; its label below carries mnemonic N and moves focus to
            // it.
            itsProbeNoTxtFld = new IntegerField(itsProbeSearchParams.getAlternateOligoCount(), itsProbeSearchParams.getAltOligoCountLR(), itsProbeSearchParams.getAltOligoCountUR(), itsProbeSearchParams.getAltOligoCountDefault());
            itsProbeNoTxtFld.validateOnFocusLost(true);
            itsProbeNoTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsNoOfProbesLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("NO_OF_PROBES"));
            itsNoOfProbesLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            itsNoOfProbesLbl.setLabelFor(itsProbeNoTxtFld);

            // Advanced search button
            itsDefaultBtn = new JButton(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsSearchBtn = new JButton(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));

            itsAdvanceBtn = new JButton(com.braderen.oligoproject.MenuBundle.getValue("ADVANCE_BTN"));
            // Neither the Advanced nor the Reaction button may become the dialog's default button,
            // so Enter never triggers them.
            itsAdvanceBtn.setDefaultCapable(false);
            itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
            itsAdvanceBtn.addActionListener(new AdvanceBtnListener());


            itsReactionBtn = new JButton(com.braderen.oligoproject.MenuBundle.getValue("REACTION_CONDITION_BUTTON"));
            itsReactionBtn.setDefaultCapable(false);
            itsReactionBtn.setMnemonic(KeyEvent.VK_R);
            // BtnListener matches this action command to open the reaction-condition dialog.
            itsReactionBtn.setActionCommand("Reaction");
            itsReactionBtn.addActionListener(itsReactionBtnListener);

            // The Advanced button copies the Reaction button's preferred size so the two render at
            // the same size in their row.
            itsAdvanceBtn.setPreferredSize(itsReactionBtn.getPreferredSize());


            // Expression probe design - Tab
            itsSnpLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("SNP_PROBE_LBL"));
            itsExpressionLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("EXPRESSION_LBL"));
            itsMaxBpCheckBox = new JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("MAX_BP_LBL"));

            // To enable the Max base pair field
            itsMaxBpCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());
                }
            });

            itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());

            itsMaxBasesFromEndTextFld = new IntegerField(itsProbeSearchParams.getMaxBasesFromEnd(), itsProbeSearchParams.getMaxBasesFromEndLR(), itsProbeSearchParams.getMaxBasesFromEndUR(), itsProbeSearchParams.getMaxBasesFromEndDefault());
            itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
            // Aligns the field with the check box now, since the listener above has not run for
            // the stored selection.
            itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());

            // Item order matters: the selected index is stored as the expression search location,
            // so indexes 0, 1 and 2 map to the 3' end, 5' end and anywhere items, and
            // defaultValues selects index 2.
            itsExpressionCmbBox = new JComboBox();
            itsExpressionCmbBox.addItem(com.braderen.oligoproject.MenuBundle.getValue("3END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(com.braderen.oligoproject.MenuBundle.getValue("5END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(com.braderen.oligoproject.MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
            itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());


            itsCentreRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("CENTRE_SNP_RBTN"));
            itsUpStreamRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("UPSTREAM_SNP_RBTN"));

            itsCentreRBtn.setMnemonic(KeyEvent.VK_S);
            itsUpStreamRBtn.setMnemonic(KeyEvent.VK_U);
            // The upstream button gets OutputListener as well as AdvanceBtnListener, so choosing
            // it can disable the sense and antisense buttons.
            itsUpStreamRBtn.addActionListener(new OutputListener());

            itsCentreRBtn.addActionListener(new AdvanceBtnListener());
            itsUpStreamRBtn.addActionListener(new AdvanceBtnListener());

            // The two SNP buttons are set from one stored flag, so exactly one of them starts
            // selected.
            itsCentreRBtn.setSelected(itsProbeSearchParams.isSnpCentreLocation());
            itsUpStreamRBtn.setSelected(!itsProbeSearchParams.isSnpCentreLocation());

            ButtonGroup aButtonGrp = new ButtonGroup();
            aButtonGrp.add(itsCentreRBtn);
            aButtonGrp.add(itsUpStreamRBtn);


            // Must come after the energy fields, the SNP radio buttons and itsProbeSearchParams
            // exist, because the dialog's constructor snapshots the parameters and lays out those
            // fields by the upstream selection.
            itsAdvanceDlg = new AdvanceDlg(itsParent, itsHelpIndex,itsAdvHelpIndex);

            // Choosing anywhere disables both the max-bases check box and its field; any other
            // item re-enables the check box and enables the field only if the box is ticked.
            itsExpressionCmbBox.addActionListener(
               new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    String aItemSelected = (String) ((JComboBox) ae.getSource()).getSelectedItem();
                    if (aItemSelected.equals(com.braderen.oligoproject.MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
                        itsMaxBpCheckBox.setEnabled(false);
                        itsMaxBasesFromEndTextFld.setEnabled(false);
                    }
                    else {
                        itsMaxBpCheckBox.setEnabled(true);
                        itsMaxBasesFromEndTextFld.setEnabled( itsMaxBpCheckBox.isSelected() );
                    }
                }
            }
            );

            itsMinProbeDistField = new IntegerField(itsProbeSearchParams.getMinProbesDist(), itsProbeSearchParams.getMinProbeDistLR(), itsProbeSearchParams.getMinProbeDistUR(), itsProbeSearchParams.getMinProbeDistDefault());
            itsMinProbeDistField.validateOnFocusLost(true);

            // Count of probes for multiple design; it and the distance field are enabled only
            // while multiple design is selected.
            itsMultProbeTxtFld = new IntegerField(itsProbeSearchParams.getMultipleOligoCount(), itsProbeSearchParams.getMultipleOligoCountLR(), itsProbeSearchParams.getMultipleOligoCountUR(), itsProbeSearchParams.getMultipleOligoCountDefault());
            itsMultProbeTxtFld.validateOnFocusLost(true);

            itsMinProbeDistField.setColumns(6);
            itsMultProbeTxtFld.setColumns(6);

            itsMinProbeDistLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("MIN_OVERLAPPING_DIST"));
            itsMinProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_B);
            itsMinProbeDistLbl.setLabelFor(itsMinProbeDistField);

            itsDesignBestRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("PROBE_BESTDESIGN_OPT"));
            itsDesignBestRBtn.setMnemonic(KeyEvent.VK_E);
            // AdvanceBtnListener tells these buttons apart by action command, which for a button
            // with no command set is its label text.
            itsDesignBestRBtn.addActionListener(new AdvanceBtnListener());
            itsDesignMultipleRBtn = new JRadioButton(com.braderen.oligoproject.MenuBundle.getValue("PROBE_MULT_DESIGN_OPT"));
            itsDesignMultipleRBtn.addActionListener(new AdvanceBtnListener());

            itsDesignMultipleRBtn.setMnemonic(KeyEvent.VK_M);

            // Multiple design can be chosen only when the caller passes isMultiple as true.
            itsDesignMultipleRBtn.setEnabled(isMultiple);

            ButtonGroup aButtonGrp2 = new ButtonGroup();
            aButtonGrp2.add(itsDesignBestRBtn);
            aButtonGrp2.add(itsDesignMultipleRBtn);

            itsDesignBestRBtn.addActionListener(itsBtnListener);
            itsDesignMultipleRBtn.addActionListener(itsBtnListener);

            // Default selection

            if (itsProbeSearchParams.isBestProbeSearch()) {
                itsDesignBestRBtn.setSelected(true);
                itsDesignMultipleRBtn.setSelected(false);
                itsMultProbeTxtFld.setEnabled(false);
                itsMinProbeDistField.setEnabled(false);
                itsMinProbeDistLbl.setEnabled(false);
                itsBpUnitLbl.setEnabled(false);
            }
            else {
                itsDesignMultipleRBtn.setSelected(true);
                itsDesignBestRBtn.setSelected(false);
                itsMultProbeTxtFld.setEnabled(true);
                itsMinProbeDistField.setEnabled(true);
                itsMinProbeDistLbl.setEnabled(true);
                itsBpUnitLbl.setEnabled(true);
            }

            // The combo box selection was set before its listener was added, so the anywhere case
            // is applied here by hand.
            if ((  (String)itsExpressionCmbBox.getSelectedItem()).equals(com.braderen.oligoproject.MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
                itsMaxBasesFromEndTextFld.setEnabled(false);
                itsMaxBpCheckBox.setEnabled(false);
            }


            // Runs after the design block so it can override it. With 0 SNPs the SNP location
            // controls are off and the expression controls on; with 1 SNP that is reversed and the
            // design, probe count and max-bases controls are disabled too; 2 or more enables both
            // groups and the output buttons.
            switch( itsSnpCount) {
                case 0:
                    itsCentreRBtn.setEnabled(false);
                    itsUpStreamRBtn.setEnabled(false);
                    itsSnpLbl.setEnabled(false);
                    itsExpressionCmbBox.setEnabled(true);
                    itsExpressionLbl.setEnabled(true);
                    break;
                case 1:
                    itsCentreRBtn.setEnabled(true);
                    itsUpStreamRBtn.setEnabled(true);
                    itsSnpLbl.setEnabled(true);
                    itsExpressionCmbBox.setEnabled(false);
                    itsExpressionLbl.setEnabled(false);

                    itsDesignBestRBtn.setEnabled(false);

                    itsDesignMultipleRBtn.setEnabled(false);
                    itsMultProbeTxtFld.setEnabled(false);
                    itsMinProbeDistField.setEnabled(false);
                    itsMinProbeDistLbl.setEnabled(false);
                    itsBpUnitLbl.setEnabled(false);
                    itsProbeNoTxtFld.setEnabled(false);
                    itsNoOfProbesLbl.setEnabled(false);
                    itsMaxBpCheckBox.setEnabled(false);
                    itsMaxBasesFromEndTextFld.setEnabled(false);

                    // With one SNP and upstream stored, the sense and antisense buttons are
                    // disabled as well.
                    if(itsUpStreamRBtn.isSelected()) {
                        itsOutputAntisensePRBtn.setEnabled(false);
                        itsOutputSensePRBtn.setEnabled(false);
                    }
                    break;
                case 2:
                default:
                    itsCentreRBtn.setEnabled(true);
                    itsUpStreamRBtn.setEnabled(true);
                    itsExpressionCmbBox.setEnabled(true);
                    itsSnpLbl.setEnabled(true);
                    itsExpressionLbl.setEnabled(true);
                    itsOutputAntisensePRBtn.setEnabled(true);
                    itsOutputSensePRBtn.setEnabled(true);
                    break;
            }

            // The exon check boxes and four exon fields follow the same pattern: loaded here,
            // reloaded by reInitializeComponents and written back by setValues; defaultValues
            // resets the four fields but not the boxes.
            itsAdjExonExonChkBox = new javax.swing.JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("ADJ_EXON_EXON_LBL"));
            itsAdjExonExonChkBox.setMnemonic(KeyEvent.VK_E);
            itsExonCombChkBox = new javax.swing.JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("EXON_COMBINATION_LBL"));
            itsExonCombChkBox.setMnemonic(KeyEvent.VK_C);
            itsAdjExonIntronChkBox = new javax.swing.JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("ADJ_EXON_INTRON_LBL"));
            itsAdjExonIntronChkBox.setMnemonic(KeyEvent.VK_J);
            itsExonSpanningChkBox = new javax.swing.JCheckBox(com.braderen.oligoproject.MenuBundle.getValue("EXON_SPANNING_LBL"));
            itsExonSpanningChkBox.setMnemonic(KeyEvent.VK_X);
            itsNumOverlapTxtFld = new IntegerField(itsProbeSearchParams.getExonNumOverlappingProbes(), itsProbeSearchParams.getExonNumOverlappingProbesLR(), itsProbeSearchParams.getExonNumOverlappingProbesUR(), itsProbeSearchParams.getExonNumOverlappingProbesDefault());
            itsNumOverlapTxtFld.validateOnFocusLost(true);
            itsNumOverlapTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsStepDeviationTxtFld = new IntegerField(itsProbeSearchParams.getStepDeviation(), itsProbeSearchParams.getStepDeviationLR(), itsProbeSearchParams.getStepDeviationUR(), itsProbeSearchParams.getStepDeviationDefault());
            itsStepDeviationTxtFld.validateOnFocusLost(true);
            itsStepDeviationTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsNumExonTxtFld = new IntegerField(itsProbeSearchParams.getNumOfExonSpanningProbes(), itsProbeSearchParams.getNumOfExonSpanningProbesLR(), itsProbeSearchParams.getNumOfExonSpanningProbesUR(), itsProbeSearchParams.getNumOfExonSpanningProbesDefault());
            itsNumExonTxtFld.validateOnFocusLost(true);
            itsNumExonTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsMinDistTxtFld = new IntegerField(itsProbeSearchParams.getMinDistBetweenProbes(), itsProbeSearchParams.getMinDistBetweenProbesLR(), itsProbeSearchParams.getMinDistBetweenProbesUR(), itsProbeSearchParams.getMinDistBetweenProbesDefault());
            itsMinDistTxtFld.validateOnFocusLost(true);
            itsMinDistTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsAdjExonExonChkBox.setSelected(itsProbeSearchParams.isAdjExonExonJunSel());
            itsAdjExonIntronChkBox.setSelected(itsProbeSearchParams.isAdjExonIntronJunSel());
            itsExonCombChkBox.setSelected(itsProbeSearchParams.isExonCombinationSel());
            itsExonSpanningChkBox.setSelected(itsProbeSearchParams.isExonSpanningSel());

        }
        catch(TKOutOfRangeException aEx) {
            aEx.printStackTrace();
        }

        // Runs even after a caught exception, and needs the Tm, tolerance and both length fields
        // to exist.
        setFocusOrder();
    }



  public void setLengthRangeDiff(int aLengthRangeDiff) {
    itsLengthRangeDiff = aLengthRangeDiff;
  }

  public int getLengthRangeDiff() {
    return itsLengthRangeDiff;
  }


  /**
   * Moves focus to the maximum length field.
   */
  public void setFocusOnLengthRangeField() {
    itsMaxProbeLenTextFld.grabFocus();
  }
  public JPanel getPanel() {
    return this;
  }


   /**
    * Lays out the output tab as three side-by-side 4-row grids above the sense and antisense
    * buttons. Row by row the first column holds best design, multiple design, the minimum distance
    * label and the probe count label; the second holds a blank cell, the multiple count field, the
    * distance field with its bp unit, and the probe count field.
    */
   public JPanel outputOptionsPanel() {

     JPanel MainPanel = new JPanel(new GridLayout(6, 0, 0, 0));

     MainPanel.add( new JLabel() );    // Blank level
     MainPanel.add( new JLabel() );
     MainPanel.add( itsBpUnitLbl );
     MainPanel.add( new JLabel() );  // Blank level
     MainPanel.add( new JLabel() );  // Blank level
     MainPanel.add( new JLabel() );  // Blank level

     JPanel aGrid1 = new JPanel(new GridLayout(4, 0, 0, 0));  // 4 rows and 1 columns

       // Blank first cell so the multiple count field lands on the same row as the multiple design
       // button.
       aGrid1.add( new JLabel( "" ) );


     JPanel aMultiOligoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aMultiOligoPnl.add( itsMultProbeTxtFld );
     aGrid1.add( aMultiOligoPnl );

     JPanel aMinDistPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aMinDistPnl.add( itsMinProbeDistField );
     // Adding itsBpUnitLbl here takes it out of MainPanel, since a Swing component has only one
     // parent.
     aMinDistPnl.add( itsBpUnitLbl);
     aGrid1.add( aMinDistPnl );

     JPanel aFlowPnl3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnl3.add( itsProbeNoTxtFld );
     aGrid1.add( aFlowPnl3 );


     // for upward alignment
      JPanel aLblPnl = new JPanel();
      aLblPnl.setLayout( new GridLayout(4, 0, 0, 0) );

     aMinProbeDistLblPnl.add( itsMinProbeDistLbl );

     JPanel aFlowPnl0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnl0.add( itsDesignBestRBtn );
     // Both radio button cells take the minimum distance label's preferred size, keeping the first
     // column a single width.
     aFlowPnl0.setPreferredSize( itsMinProbeDistLbl.getPreferredSize() );
     aLblPnl.add( aFlowPnl0 );

     JPanel aFlowPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnl2.add( itsDesignMultipleRBtn );
     aFlowPnl2.setPreferredSize( itsMinProbeDistLbl.getPreferredSize() );
     aLblPnl.add( aFlowPnl2 );

     aLblPnl.add(aMinProbeDistLblPnl);


     JPanel aFlowPnlA = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnlA.add( itsNoOfProbesLbl );
     // The probe count label cell is sized like the distance label cell so the last row lines up
     // with the others.
     aFlowPnlA.setPreferredSize( aMinProbeDistLblPnl.getPreferredSize() ) ;
     aLblPnl.add( aFlowPnlA );

     // used for align two panels. ( radio button pannel )

     JPanel aFlowPnlB = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnlB.add( itsOutputSensePRBtn );

     JPanel aLinePnl = new JPanel(new GridLayout(4, 0, 0, 0));

     JLabel aLbl4Suze = new JLabel( "" );
     aLbl4Suze.setPreferredSize( itsProbeNoTxtFld.getPreferredSize() );
     aLinePnl.add( aLbl4Suze );


     aLinePnl.add( new JLabel( "" ) );
     aLinePnl.add( new JLabel( "" ) );
     aLinePnl.add( new JLabel( "" ) );


     JPanel aLinePnl2 = new JPanel(new GridLayout(4, 0, 0, 0));
     // aLinePnl2 is the spacer column placed beside the fields: one blank cell sized like the
     // probe count field, then three empty cells.
     JLabel aLbl4Suze2 = new JLabel( "" );
     aLbl4Suze2.setPreferredSize( itsProbeNoTxtFld.getPreferredSize() );
     aLinePnl2.add( aLbl4Suze2 );

     aLinePnl2.add( new JLabel( "" ) );
     aLinePnl2.add( new JLabel( "" ) );
     aLinePnl2.add( new JLabel( "" ) );


     JPanel aFlowPnlC = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnlC.add( itsOutputAntisensePRBtn );

     JPanel aColumnPnl = new JPanel();
     aColumnPnl.setLayout( new BoxLayout(aColumnPnl, BoxLayout.X_AXIS)  );

      aColumnPnl.add(aLblPnl);
      aColumnPnl.add(aGrid1);
       aColumnPnl.add(aLinePnl2);

     JPanel aRadioPnl = new JPanel();
     aRadioPnl.setLayout( new BoxLayout(aRadioPnl, BoxLayout.Y_AXIS)  );
     // The sense and antisense buttons stack vertically below the three columns.
     aRadioPnl.add( aFlowPnlB );
     aRadioPnl.add( aFlowPnlC );

     JPanel aOutPnl = new JPanel();
        // When Application.OS_NAME is 1, an empty border insets the tab 10 pixels from the top and
        // 15 from the left.
        if(Application.OS_NAME==1) {
                aOutPnl.setBorder(BorderFactory.createEmptyBorder(10, 15, 0, 0));
        }
     aOutPnl.setLayout( new BoxLayout(aOutPnl, BoxLayout.Y_AXIS) );
     aOutPnl.add(aColumnPnl);
     aOutPnl.add(aRadioPnl);

      return aOutPnl;
   }




/**
 * Lays out the location tab: a titled SNP location box holding the centre and upstream buttons,
 * above two rows that pair the expression label with the combo box and the max-bases check box
 * with its field.
 */
public JPanel locationPanel() {
    // Mnemonic E on the label moves focus to the expression combo box.
    itsExpressionLbl.setDisplayedMnemonic(KeyEvent.VK_E);
    itsExpressionLbl.setLabelFor(itsExpressionCmbBox);

    itsMaxBpCheckBox.setMnemonic(KeyEvent.VK_M);
    itsMaxBasesFromEndTextFld.setColumns ( MAX_SIZE_TEXTFIEDLD );

      JPanel aPnl = new JPanel();
      aPnl.setLayout( new BoxLayout(aPnl, BoxLayout.Y_AXIS)  );

      JPanel aCmbPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
      aCmbPnl.add( itsExpressionCmbBox );
      aPnl.add( aCmbPnl );

      JPanel aMaxBasesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
      aMaxBasesPnl.add( itsMaxBasesFromEndTextFld );
      aPnl.add( aMaxBasesPnl );

        JPanel aPnlRight = new JPanel();

         JPanel aLblPnl = new JPanel();
         aLblPnl.add( itsExpressionLbl );
        aPnlRight.add( aLblPnl );

          aLblPnl = new JPanel();
          aLblPnl.add( itsMaxBpCheckBox );
        aPnlRight.add( aLblPnl );

        JPanel aFlowPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

       JPanel aSNPPnl = new JPanel();
       aSNPPnl.setLayout( new BoxLayout(aSNPPnl, BoxLayout.Y_AXIS)  );

      aSNPPnl.add(itsSnpLbl);
      aSNPPnl.add(new JLabel(""));

      JPanel aRadioPnl = new JPanel();
      aRadioPnl.setLayout( new VerticalFlowLayout()  );

      aRadioPnl.add(itsCentreRBtn);
      aRadioPnl.add(itsUpStreamRBtn);

     // setting up 1st row
     JPanel aFlowPnlRow1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     // itsExpressionLbl was already placed in aLblPnl, and aCmbPnl in aPnl; adding them to the row
     // panels moves them, so these rows are where they appear.
     aFlowPnlRow1.add( itsExpressionLbl );

     // This label only measures text; the expression label takes its preferred size so the left
     // column has the width of that text.
     JLabel aLbl = new JLabel("Minimum distance between probes");
     itsExpressionLbl.setPreferredSize( aLbl.getPreferredSize() );

     JPanel aFlowPnlRow2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
     aFlowPnlRow2.add( itsMaxBpCheckBox );

      // GridLayout(0, 2) gives each row two equal columns, label on the left and control on the
      // right.
      JPanel aTmpPnlRow1 = new JPanel(new GridLayout(0, 2));
     aTmpPnlRow1.add(aFlowPnlRow1);
     aTmpPnlRow1.add(aCmbPnl);

      JPanel aTmpPnlRow2 = new JPanel(new GridLayout(0, 2));
     aTmpPnlRow2.add(aFlowPnlRow2);
     aTmpPnlRow2.add(aMaxBasesPnl);

       JLabel aBlankLbl3 = new JLabel();

    aBlankLbl3.setPreferredSize( itsMaxBasesFromEndTextFld.getPreferredSize() );

      JPanel aLabelPnl3 = new JPanel(new GridLayout(2, 0));
      aLabelPnl3.add(aBlankLbl3);
      aLabelPnl3.add(new JLabel(""));

         JLabel aBlankLbl4 = new JLabel();

    aBlankLbl4.setPreferredSize( itsMaxBasesFromEndTextFld.getPreferredSize() );

     JPanel aLabelPnl4 = new JPanel(new GridLayout(2, 0));
      aLabelPnl4.add(aBlankLbl4);
      aLabelPnl4.add(new JLabel(""));

    JPanel aTmpPnlExpression = new JPanel();
    aTmpPnlExpression.setLayout( new BoxLayout(aTmpPnlExpression, BoxLayout.Y_AXIS)  );
      aTmpPnlExpression.add(aTmpPnlRow1);
      aTmpPnlExpression.add(aTmpPnlRow2);

      JPanel aLocPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
      aLocPnl.add(aRadioPnl);
      aLocPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SNP probe location"));

      JPanel aOutPnl = new JPanel();
        // Same 10 and 15 pixel inset as the output tab when Application.OS_NAME is 1.
        if(Application.OS_NAME==1) {
            aOutPnl.setBorder(BorderFactory.createEmptyBorder(10, 15, 0, 0));
        }
      aOutPnl.setLayout( new VerticalFlowLayout()  );
      aOutPnl.add(aLocPnl);
      aOutPnl.add(aTmpPnlExpression);

        return aOutPnl;
  }




    /**
     * Preferred size of a label with that text; probeParamPanel gives the Target Tm label this
     * size so the label column has a fixed width.
     */
    public java.awt.Dimension getMaxLblSize() {

     JLabel aLabel = new JLabel("Minimum Distance Between Probes:");
     return aLabel.getPreferredSize() ;

  }


    //***********************full panel ****************

    public JPanel getFinalPanel(int probetype, String errorString) {

        // Places the search parameters north and the location and output tabs south, leaving the
        // tabs out in alignment mode. probeParamPanel runs first and its panel is kept in
        // itsProbeParamPanel for reInitializeComponents.
        JPanel aPnl = new JPanel();
        aPnl.setLayout( new BorderLayout() );

        itsProbeParamPanel = probeParamPanel(probetype, errorString);
        aPnl.add(itsProbeParamPanel, "North");

        JPanel tabPanel = getTabPanel();
        // Fixes the tab height at 233 pixels, taking the width from the parameter panel's current
        // width.
        tabPanel.setPreferredSize(new Dimension(itsProbeParamPanel.getWidth(), 233));
        if(isAlignemntMode == false)
           aPnl.add(tabPanel, "South");

        aPnl.setBorder(BorderFactory.createTitledBorder(
	            BorderFactory.createEtchedBorder()));

        return aPnl;
    }


    /**
     * Rebinds the form to a new parameter object: the title gets the new length text, and each
     * numeric field gets its new maximum, minimum and default before its value, so setValue is
     * applied against the new range. The probe count, multiple count and minimum distance fields,
     * the design and SNP radio buttons and the cross-homology box are not touched here and keep
     * their state.
     */
    public void reInitializeComponents(ProbeParameters aProbeSearchParams, String errorString) {
        itsProbeSearchParams = aProbeSearchParams;
        itsProbeParamPanel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            com.braderen.oligoproject.probe.ProbeBundle.getValue("SEARCH_PARAMETERS")+" ("+errorString+" mer)"));

        // One catch covers the whole block, so a failure stops the fields after it from being
        // reloaded while those before it keep their new values.
        try {
            itsTargetTMTextFld.setMaximumValue(itsProbeSearchParams.getIdealTmUR());
            itsTargetTMTextFld.setMinimumValue(itsProbeSearchParams.getIdealTmLR());
            itsTargetTMTextFld.setDefaultValue(itsProbeSearchParams.getIdealTmDefault());
            itsTargetTMTextFld.setValue(itsProbeSearchParams.getIdealTm());
            itsTargetTMTextFld.validateOnFocusLost(true);
            itsTargetTMTextFld.repaint();

            itsTmToleranceTextFld.setMaximumValue(itsProbeSearchParams.getTmToleranceUR());
            itsTmToleranceTextFld.setMinimumValue(itsProbeSearchParams.getTmToleranceLR());
            itsTmToleranceTextFld.setDefaultValue(itsProbeSearchParams.getTmToleranceDefault());
            itsTmToleranceTextFld.setValue(itsProbeSearchParams.getTmTolerance());
            itsTmToleranceTextFld.validateOnFocusLost(true);
            itsTmToleranceTextFld.repaint();

            itsMinProbeLenTextFld.setMaximumValue(itsProbeSearchParams.getMinLengthUR());
            itsMinProbeLenTextFld.setMinimumValue(itsProbeSearchParams.getMinLengthLR());
            itsMinProbeLenTextFld.setDefaultValue(itsProbeSearchParams.getMinLengthDefault());
            itsMinProbeLenTextFld.setValue(itsProbeSearchParams.getMinLength());
            itsMinProbeLenTextFld.validateOnFocusLost(true);
            itsMinProbeLenTextFld.repaint();

            itsMaxProbeLenTextFld.setMaximumValue(itsProbeSearchParams.getMaxLengthUR());
            itsMaxProbeLenTextFld.setMinimumValue(itsProbeSearchParams.getMaxLengthLR());
            itsMaxProbeLenTextFld.setDefaultValue(itsProbeSearchParams.getMaxLengthDefault());
            itsMaxProbeLenTextFld.setValue(itsProbeSearchParams.getMaxLength());
            itsMaxProbeLenTextFld.validateOnFocusLost(true);
            itsMaxProbeLenTextFld.repaint();

            itsHairpin3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams.getHPDG3EndUR());
            itsHairpin3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams.getHPDG3EndLR());
            itsHairpin3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams.getHPDG3EndDefault());
            itsHairpin3EndDGlimTextFld.setValue(itsProbeSearchParams.getHairpin3EndDG());
            itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
            itsHairpin3EndDGlimTextFld.repaint();

            itsInternalHairpinDGlimTextFld.setMaximumValue(itsProbeSearchParams.getHPDGIntrUR());
            itsInternalHairpinDGlimTextFld.setMinimumValue(itsProbeSearchParams.getHPDGIntrLR());
            itsInternalHairpinDGlimTextFld.setDefaultValue(itsProbeSearchParams.getHPDGIntrDefault());
            itsInternalHairpinDGlimTextFld.setValue(itsProbeSearchParams.getHairpinInternalDG());
            itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
            itsInternalHairpinDGlimTextFld.repaint();

            itsSelfDimer3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams.getDimerDG3EndUR());
            itsSelfDimer3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams.getDimerDG3EndLR());
            itsSelfDimer3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams.getDimerDG3EndDefault());
            itsSelfDimer3EndDGlimTextFld.setValue(itsProbeSearchParams.getSelfDimer3EndDG());
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            itsSelfDimer3EndDGlimTextFld.repaint();

            itsInternalSelfDimerDGlimTextFld.setMaximumValue(itsProbeSearchParams.getDimerDGIntrUR());
            itsInternalSelfDimerDGlimTextFld.setMinimumValue(itsProbeSearchParams.getDimerDGIntrLR());
            itsInternalSelfDimerDGlimTextFld.setDefaultValue(itsProbeSearchParams.getDimerDGIntrDefault());
            itsInternalSelfDimerDGlimTextFld.setValue(itsProbeSearchParams.getSelfDimerInternalDG());
            itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
            itsInternalSelfDimerDGlimTextFld.repaint();

            itsMaxRunLenTextFld.setMaximumValue(itsProbeSearchParams.getMaxRunLenUR());
            itsMaxRunLenTextFld.setMinimumValue(itsProbeSearchParams.getMaxRunLenLR());
            itsMaxRunLenTextFld.setDefaultValue(itsProbeSearchParams.getMaxRunLenDefault());
            itsMaxRunLenTextFld.setValue(itsProbeSearchParams.getMaxRunLen());
            itsMaxRunLenTextFld.validateOnFocusLost(true);
            itsMaxRunLenTextFld.repaint();

            itsOutputSensePRBtn.setSelected(itsProbeSearchParams.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams.isOutputAntiSenseProbe());

            itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());
            itsMaxBasesFromEndTextFld.setMaximumValue(itsProbeSearchParams.getMaxBasesFromEndUR());
            itsMaxBasesFromEndTextFld.setMinimumValue(itsProbeSearchParams.getMaxBasesFromEndLR());
            itsMaxBasesFromEndTextFld.setDefaultValue(itsProbeSearchParams.getMaxBasesFromEndDefault());
            itsMaxBasesFromEndTextFld.setValue(itsProbeSearchParams.getMaxBasesFromEnd());
            itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
            itsMaxBasesFromEndTextFld.repaint();

            itsNumOverlapTxtFld.setMaximumValue(itsProbeSearchParams.getExonNumOverlappingProbesUR());
            itsNumOverlapTxtFld.setMinimumValue(itsProbeSearchParams.getExonNumOverlappingProbesLR());
            itsNumOverlapTxtFld.setDefaultValue(itsProbeSearchParams.getExonNumOverlappingProbesDefault());
            itsNumOverlapTxtFld.setValue(itsProbeSearchParams.getExonNumOverlappingProbes());
            itsNumOverlapTxtFld.validateOnFocusLost(true);
            itsNumOverlapTxtFld.repaint();

            itsStepDeviationTxtFld.setMaximumValue(itsProbeSearchParams.getStepDeviationUR());
            itsStepDeviationTxtFld.setMinimumValue(itsProbeSearchParams.getStepDeviationLR());
            itsStepDeviationTxtFld.setDefaultValue(itsProbeSearchParams.getStepDeviationDefault());
            itsStepDeviationTxtFld.setValue(itsProbeSearchParams.getStepDeviation());
            itsStepDeviationTxtFld.validateOnFocusLost(true);
            itsStepDeviationTxtFld.repaint();

            itsNumExonTxtFld.setMaximumValue(itsProbeSearchParams.getNumOfExonSpanningProbesUR());
            itsNumExonTxtFld.setMinimumValue(itsProbeSearchParams.getNumOfExonSpanningProbesLR());
            itsNumExonTxtFld.setDefaultValue(itsProbeSearchParams.getNumOfExonSpanningProbesDefault());
            itsNumExonTxtFld.setValue(itsProbeSearchParams.getNumOfExonSpanningProbes());
            itsNumExonTxtFld.validateOnFocusLost(true);
            itsNumExonTxtFld.repaint();

            itsMinDistTxtFld.setMaximumValue(itsProbeSearchParams.getMinDistBetweenProbesUR());
            itsMinDistTxtFld.setMinimumValue(itsProbeSearchParams.getMinDistBetweenProbesLR());
            itsMinDistTxtFld.setDefaultValue(itsProbeSearchParams.getMinDistBetweenProbesDefault());
            itsMinDistTxtFld.setValue(itsProbeSearchParams.getMinDistBetweenProbes());
            itsMinDistTxtFld.validateOnFocusLost(true);
            itsMinDistTxtFld.repaint();

            itsAdjExonExonChkBox.setSelected(itsProbeSearchParams.isAdjExonExonJunSel());
            itsAdjExonExonChkBox.repaint();
            itsAdjExonIntronChkBox.setSelected(itsProbeSearchParams.isAdjExonIntronJunSel());
            itsAdjExonIntronChkBox.repaint();
            itsExonCombChkBox.setSelected(itsProbeSearchParams.isExonCombinationSel());
            itsExonCombChkBox.repaint();
            itsExonSpanningChkBox.setSelected(itsProbeSearchParams.isExonSpanningSel());
            itsExonSpanningChkBox.repaint();

            // The stored location is used as an index into the three combo items; the anywhere
            // case then disables the max-bases controls, as in initializeComponents.
            itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());
            if ((  (String)itsExpressionCmbBox.getSelectedItem()).equals(com.braderen.oligoproject.MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
                itsMaxBasesFromEndTextFld.setEnabled(false);
                itsMaxBpCheckBox.setEnabled(false);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the parameters section: a row of three columns (labels, the Tm and minimum length
     * fields, the tolerance and maximum length fields), then the cross-homology box when probetype
     * is 1 or the multiplex box otherwise, then the Reaction and Advanced buttons on the right.
     */
    public JPanel probeParamPanel(int probetype, String errorString) {

        itsTargetTMTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        itsTmToleranceTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

        JLabel aToLbl = new JLabel( MenuBundle.getValue("TO_LBL") );
        aToLbl.setLabelFor(itsMaxProbeLenTextFld);

        JLabel anUnitBPLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
        itsMinProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        itsMaxProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        JPanel pbcheckpanel = new JPanel();
        pbcheckpanel.setLayout( new BoxLayout(pbcheckpanel ,BoxLayout.X_AXIS) );

        JPanel pbcheckpanel_2 = new JPanel();
        pbcheckpanel_2.setLayout( new FlowLayout(FlowLayout.LEFT)  );
        pbcheckpanel_2.add(itsCrossHomologyChkBox);

        // Only one of the two check boxes is shown, chosen by probetype.
        if(probetype==1)
        	pbcheckpanel.add(pbcheckpanel_2);
        else
        	pbcheckpanel.add(itsMultiplexChkBox);

        JPanel aFlowPannel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        aFlowPannel.add(itsReactionBtn);
        aFlowPannel.add(itsAdvanceBtn);

        JLabel aLabel = new JLabel("Probe Type");

          JPanel aLeftPnl = new JPanel();
          aLeftPnl.setLayout( new GridLayout(3, 0 )  );
          aLeftPnl.add( aLabel );

          // aPnl_1 and aPnl1 first receive the Tm and length fields and aToLbl, but those are
          // added again to the column panels below; with one parent per component, the column
          // panels are where they end up.
          JPanel aPnl_1 = new JPanel(new FlowLayout(FlowLayout.LEFT)  );
          aPnl_1.add( itsTargetTMTextFld );
          aPnl_1.add( new JLabel(MenuBundle.getValue("C_RANGE_LBL")) );
          aPnl_1.add( itsTmToleranceTextFld );
          aPnl_1.add( new JLabel(MenuBundle.getValue("C_DEGREE_LBL")) );

          JPanel aPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT)  );
          aPnl1.add( itsMinProbeLenTextFld );
          aPnl1.add( aToLbl );
          // middle gap
          aPnl1.add( Box.createHorizontalStrut(15) );
          aPnl1.add( itsMaxProbeLenTextFld );
          aPnl1.add( anUnitBPLbl );

          JPanel aFlowPnl = new JPanel() ;

          JPanel aRightPnl = new JPanel();
          aRightPnl.setLayout( new BoxLayout(aRightPnl, BoxLayout.Y_AXIS)  );
          aRightPnl.add(aPnl_1);
          aRightPnl.add(aPnl1);

          JPanel aLftPanl = new JPanel();
          aLftPanl.setLayout( new BoxLayout(aLftPanl, BoxLayout.X_AXIS)  );

          aLftPanl.add( aLeftPnl );

          aLftPanl.add( aRightPnl );

        JLabel aTargetTmLbl = new JLabel(MenuBundle.getValue("TARGET_TM_LBL"));
        aTargetTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
        aTargetTmLbl.setLabelFor(itsTargetTMTextFld);

        JLabel aLengthRangeLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
        aLengthRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
        aLengthRangeLbl.setLabelFor(itsMinProbeLenTextFld);

        // The fixed width from getMaxLblSize keeps the Target Tm and Length range labels in one
        // column of stable width.
        aTargetTmLbl.setPreferredSize( getMaxLblSize() );

        JPanel aTargetTmLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTargetTmLblPnl.add(aTargetTmLbl);

        JPanel aLengthRangeLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aLengthRangeLblPnl.add(aLengthRangeLbl);

        JPanel aProbeTypeLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aProbeTypeLblPnl.add(aLabel);
        aLabel.setPreferredSize(new JLabel("Minimum Distance between probes").getPreferredSize());
        aProbeTypeLblPnl.setPreferredSize( aMinProbeDistLblPnl.getPreferredSize() );

        JPanel aLblColumnPnl = new JPanel();
        aLblColumnPnl.setLayout( new GridLayout(2, 0) );
        aLblColumnPnl.add(aTargetTmLblPnl);
        aLblColumnPnl.add(aLengthRangeLblPnl);

        JPanel aTargetTmPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTargetTmPnl.add( itsTargetTMTextFld );
        aTargetTmPnl.add( new JLabel(MenuBundle.getValue("C_RANGE_LBL")) );

        JPanel aMinLenPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aMinLenPnl.add( itsMinProbeLenTextFld );
        aMinLenPnl.add( aToLbl );

        JPanel aMinColumnPnl = new JPanel();
        aMinColumnPnl.setLayout( new GridLayout(2, 0) );
        aMinColumnPnl.add(aTargetTmPnl);
        aMinColumnPnl.add(aMinLenPnl);

        JLabel anEmptyLbl = new JLabel("");
        anEmptyLbl.setPreferredSize( itsTmToleranceTextFld.getPreferredSize() );

        JPanel aTolerancePnl = new JPanel();
        aTolerancePnl.add( itsTmToleranceTextFld );
        aTolerancePnl.add( new JLabel(MenuBundle.getValue("C_DEGREE_LBL")) );

        JPanel aMaxLenPnl = new JPanel();
        aMaxLenPnl.add( itsMaxProbeLenTextFld );
        aMaxLenPnl.add( anUnitBPLbl );

        JPanel aMaxColumnPnl = new JPanel();
        aMaxColumnPnl.setLayout( new GridLayout(2, 0) );
        aMaxColumnPnl.add(aTolerancePnl);
        aMaxColumnPnl.add(aMaxLenPnl);

        JPanel aParamRowPnl = new JPanel();
        aParamRowPnl.setLayout( new BoxLayout(aParamRowPnl, BoxLayout.X_AXIS) );
        aParamRowPnl.add(aLblColumnPnl);
        aParamRowPnl.add(aMinColumnPnl);
        aParamRowPnl.add(aMaxColumnPnl);

        JPanel optionPanel = new JPanel();
         // Title is the SEARCH_PARAMETERS text plus the length text in brackets; errorString "20"
         // gives "(20 mer)".
         optionPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),ProbeBundle.getValue("SEARCH_PARAMETERS")+" ("+errorString+" mer)"));
        optionPanel.setLayout( new BoxLayout(optionPanel, BoxLayout.Y_AXIS) );
        optionPanel.add(aParamRowPnl);
        optionPanel.add(pbcheckpanel);
        optionPanel.add(aFlowPannel);

        return optionPanel;
    }

    /**
     * Copies every control into itsProbeSearchParams and returns true, or returns false when the
     * focused field is invalid or a read throws TKOutOfRangeException. Writes happen one by one,
     * so a throw partway leaves the earlier setters applied.
     */
    public boolean setValues() {
        try  {
        	// Validate the field that currently holds the focus first
        	Component valComp = itsParent.getFocusOwner();
           if((Object)valComp instanceof PJTextField)
		   {
		           boolean val = ((PJTextField)valComp).validateText();
		           if(!val)
				    {
		        	   if(valComp instanceof IntegerField)
		        		   ((IntegerField) valComp).getValue();
		        	   if(valComp instanceof FloatField)
		        		   ((FloatField) valComp).getValue();
		        	   return val;
		           }
            }
            if( itsDesignBestRBtn.isSelected() ) {
                itsProbeSearchParams.setBestProbeSearch( true );
            }
            else {
                itsProbeSearchParams.setBestProbeSearch( false );
            }

            itsProbeSearchParams.setSnpCentreLocation( itsCentreRBtn.isSelected() );

            int aExp = itsExpressionCmbBox.getSelectedIndex();
            itsProbeSearchParams.setExpProbeSearchLocation( aExp );

             // SNP processing
            if(itsCentreRBtn.isSelected()) {
                itsProbeSearchParams.setSNPProbeSearchLocation( 4 );
            }
            else {
                itsProbeSearchParams.setSNPProbeSearchLocation( 3 );
            }

            // The avoid-homology flag changes only while the box is enabled, so without a BLAST
            // result the stored flag is kept; the box's raw tick is recorded on the next line
            // every time.
            if( itsCrossHomologyChkBox.isEnabled() ) {
                itsProbeSearchParams.setAvoidCHomology( itsCrossHomologyChkBox.isSelected() );
            }
            itsProbeSearchParams.setAvoidChBxSelected( itsCrossHomologyChkBox.isSelected() );

            itsProbeSearchParams.setOutputSenseProbe( itsOutputSensePRBtn.isSelected() );
            itsProbeSearchParams.setOutputAntiSenseProbe( itsOutputAntisensePRBtn.isSelected() );
            itsProbeSearchParams.setHairpin3EndDG( itsHairpin3EndDGlimTextFld.getValue() );
            itsProbeSearchParams.setHairpinInternalDG( itsInternalHairpinDGlimTextFld.getValue() );
            itsProbeSearchParams.setSelfDimerDG3EndDG( itsSelfDimer3EndDGlimTextFld.getValue() );
            itsProbeSearchParams.setSelfDimerInternalDG( itsInternalSelfDimerDGlimTextFld.getValue() );


            // The max-bases value is written even while its field is disabled, together with the
            // check box state.
            itsProbeSearchParams.setMaxBasesFromEnd( itsMaxBasesFromEndTextFld.getValue() );
            itsProbeSearchParams.setMaxBasesFromEndCheck( itsMaxBpCheckBox.isSelected() );
            itsProbeSearchParams.setMinLength( itsMinProbeLenTextFld.getValue() );
            itsProbeSearchParams.setMaxLength( itsMaxProbeLenTextFld.getValue() );
            itsProbeSearchParams.setMaxRunLen( itsMaxRunLenTextFld.getValue() );
            itsProbeSearchParams.setAlternateOligoCount( itsProbeNoTxtFld.getValue() );


            itsProbeSearchParams.setMinProbesDist( itsMinProbeDistField.getValue() );
            itsProbeSearchParams.setMultipleOligoCount( itsMultProbeTxtFld.getValue() );

            // Target Tm and tolerance are read last among the main fields, so a throw from an
            // earlier read leaves them unchanged.
            itsProbeSearchParams.setIdealTm( itsTargetTMTextFld.getValue() );
            itsProbeSearchParams.setTmTolerance( itsTmToleranceTextFld.getValue() );

            itsProbeSearchParams.setExonNumOverlappingProbes( itsNumOverlapTxtFld.getValue() );
            itsProbeSearchParams.setStepDeviation( itsStepDeviationTxtFld.getValue() );
            itsProbeSearchParams.setNumOfExonSpanningProbes( itsNumExonTxtFld.getValue() );
            itsProbeSearchParams.setMinDistBetweenProbes( itsMinDistTxtFld.getValue() );
            itsProbeSearchParams.setAdjExonExonJunSel( itsAdjExonExonChkBox.isSelected() );
            itsProbeSearchParams.setAdjExonIntronJunSel( itsAdjExonIntronChkBox.isSelected() );
            itsProbeSearchParams.setExonCombinationSel( itsExonCombChkBox.isSelected() );
            itsProbeSearchParams.setExonSpanningSel( itsExonSpanningChkBox.isSelected() );

            // Also runs the advanced dialog's setValues, which validates that dialog's focused
            // field and writes the four energy limits and run length again; its boolean result is
            // not checked here.
            itsAdvanceDlg.setValues();

        }
        catch(TKOutOfRangeException aEx) {
            aEx.printStackTrace();
           return false;
        }
        return true;
    }

    public ProbeParameters getParameters(){
        return itsProbeSearchParams;
    }


    /**
     * Resets the form: radio buttons and the cross-homology box change only when enabled, so
     * choices locked by the SNP count survive; numeric fields take the default they were built or
     * last reinitialised with; and the multi-probe fields are disabled to match best design.
     * Energy and run-length fields are reset by AdvanceDlg.defaultValues instead.
     */
    public void defaultValues() {
        try {

            if( itsOutputSensePRBtn.isEnabled() ) {
                itsOutputSensePRBtn.setSelected(true);
            }

            if( itsOutputAntisensePRBtn.isEnabled() ) {
                itsOutputAntisensePRBtn.setSelected(false);
            }


            // In alignment mode the default is not to avoid cross homology; otherwise it is to
            // avoid it, in both cases only when the box is enabled.
            if( isAlignemntMode ) {
                if( itsCrossHomologyChkBox.isEnabled() ) {
                    itsCrossHomologyChkBox.setSelected(false);
                }
            }
            else {

                if( itsCrossHomologyChkBox.isEnabled() ) {
                    itsCrossHomologyChkBox.setSelected(true);
                }
            }

            // Index 2 is the anywhere item; selecting it fires the combo box's action listener,
            // which disables the max-bases check box and field.
            itsExpressionCmbBox.setSelectedIndex(2);

            itsMaxBasesFromEndTextFld.setValue( itsMaxBasesFromEndTextFld.getDefaultValue() );
            itsMinProbeLenTextFld.setValue( itsMinProbeLenTextFld.getDefaultValue() );
            itsMaxProbeLenTextFld.setValue( itsMaxProbeLenTextFld.getDefaultValue() );
            itsProbeNoTxtFld.setValue( itsProbeNoTxtFld.getDefaultValue() );
            itsMinProbeDistField.setValue( itsMinProbeDistField.getDefaultValue() );
            itsMultProbeTxtFld.setValue( itsMultProbeTxtFld.getDefaultValue() );
            itsTargetTMTextFld.setValue( itsTargetTMTextFld.getDefaultValue() );
            itsTmToleranceTextFld.setValue( itsTmToleranceTextFld.getDefaultValue() );



            // Selecting one button of a ButtonGroup deselects its partner, so selecting centre is
            // what clears upstream.
            if( itsCentreRBtn.isEnabled() ) {
                itsCentreRBtn.setSelected(true);
            }
            if( itsUpStreamRBtn.isEnabled() ) {
                itsUpStreamRBtn.setSelected(false);
            }

            if( itsDesignBestRBtn.isEnabled() ) {
                itsDesignBestRBtn.setSelected(true);
            }
            if( itsDesignMultipleRBtn.isEnabled() ) {
                itsDesignMultipleRBtn.setSelected(false);
            }

            // These are disabled unconditionally, even when the best design button is itself
            // disabled and so was not selected above.
            itsMultProbeTxtFld.setEnabled( false );
            itsMinProbeDistField.setEnabled( false );
            itsMinProbeDistLbl.setEnabled( false );
            itsBpUnitLbl.setEnabled( false );

            itsNumOverlapTxtFld.setValue( itsNumOverlapTxtFld.getDefaultValue() );
            itsStepDeviationTxtFld.setValue( itsStepDeviationTxtFld.getDefaultValue() );
            itsNumExonTxtFld.setValue( itsNumExonTxtFld.getDefaultValue() );
            itsMinDistTxtFld.setValue( itsMinDistTxtFld.getDefaultValue() );
        }
        catch(TKOutOfRangeException aEx) {
            aEx.printStackTrace();
        }
      }

    /**
     * Tab order runs target Tm, tolerance, minimum length, maximum length.
     */
    private void setFocusOrder() {
       itsTargetTMTextFld.setNextFocusableComponent( itsTmToleranceTextFld );
        // Tm range
        itsTmToleranceTextFld.setNextFocusableComponent( itsMinProbeLenTextFld );
        itsMinProbeLenTextFld.setNextFocusableComponent( itsMaxProbeLenTextFld );
    }


    /**
     * Gives callers the target Tm field to focus first.
     */
    public java.awt.Component getFirstComponent() {
        return itsTargetTMTextFld;
    }

    /**
     * The two colour getters expose the target Tm field's colours so callers can style other
     * fields to match.
     */
    public Color getTextFieldForGroundColor() {
        return itsTargetTMTextFld.getForeground();
    }

    public Color getTextFieldBakGroundColor() {
        return itsTargetTMTextFld.getBackground();
    }



    /**
     * Opens the reaction-condition dialog for the Reaction command, reading the application from
     * itsParentFrame at click time and passing it the application's current reaction conditions.
     */
    private class BtnListener implements ActionListener {
        public void actionPerformed(ActionEvent aActEvent) {
            if( aActEvent.getActionCommand().equals("Reaction") ) {
               itsApp = itsParentFrame.getApp();
                ReactionConditionDlg aRctionCondDlg = new ReactionConditionDlg(itsParentFrame, itsApp.getReactionConditions());
                aRctionCondDlg.showDlg();
            }
        }
    }





    /**
     * Modal dialog over the parent dialog that edits the outer panel's hairpin, self-dimer and
     * run-length fields. previousParamFloat indexes 0 to 3 hold the 3' hairpin, internal hairpin,
     * 3' self-dimer and internal self-dimer values; previousParamInt holds run length. OK commits
     * and refreshes that snapshot; Cancel and Escape put it back into the fields and then the
     * parameters.
     */
    protected class AdvanceDlg extends PAbstractDlg  {
        private float[] previousParamFloat = new float[5];
        private int previousParamInt;
        private final int LENGTH_RANGE = 25;   // Difference between Min and Max length

        private static final int BASE = 0;
        public static final int OK_OPTION = 0;
        public static final int CANCEL_OPTION = 1;
        public static final int DEFAULT_OPTION = 3;
        /**
         * Result returned by showAdvDlg; it stays CANCEL_OPTION until a button handler sets it.
         */
        int option = CANCEL_OPTION;
        private JButton itsHelpBtn;
        String itsHelpIndex;
        String itsAdvHelpIndex;

        /**
         * Order matters: the snapshot is taken first, the superclass components are created, then
         * the content is added. The first window listener focuses the initiator component, if any,
         * when the window opens; the second routes the close box through closeDialog.
         */
        public AdvanceDlg(JDialog aParentDlg,String helpIndex,String aAdvHelpIndex) {
            super(aParentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            this.itsHelpIndex = helpIndex;
            this.itsAdvHelpIndex = aAdvHelpIndex;
            updatePreviousValues();
            setModal(true);
            initializeComponent();
            setLayout();
           addWindowListener(new WindowAdapter(){
              public void windowOpened(WindowEvent e) {
               Component  intiatorComponent = getIntiatorComponent();
               if (intiatorComponent != null)
               {
                intiatorComponent.requestFocus();
               }
              }
        });
        setResizable( true );
            pack();
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    closeDialog();
                }
            });

        }

        public void initializeComponent() {
         super.initializeComponents();
        }

        public void setLayout() {
            // The 3' end energy fields are editable only with at least one SNP and upstream
            // selected; for example one SNP with centre chosen leaves them disabled.
            boolean isSNPDropDown = false;
            if( itsSnpCount!=0 && itsUpStreamRBtn.isSelected() )
            {
                    isSNPDropDown = true;
            }

            getContentPane().add( createPanel(isSNPDropDown), BorderLayout.NORTH);
                getContentPane().add( btnPanel(), BorderLayout.SOUTH );

        }

        /**
         * Rebuilds the content so the 3' end fields follow the current upstream selection, centres
         * the dialog and blocks until it is hidden, since it is modal. A 1920 by 1080 screen and a
         * 400 by 300 dialog give the location (760, 390).
         */
        public int showAdvDlg() {

            getContentPane().removeAll();
            boolean isSNPDropDown = false;
            if( itsSnpCount!=0 && itsUpStreamRBtn.isSelected() )
            {
                    isSNPDropDown = true;
            }

            getContentPane().add( createPanel(isSNPDropDown), BorderLayout.NORTH);
             getContentPane().add( btnPanel(), BorderLayout.SOUTH );

            pack();
            setResizable( false );
             Dimension aDim = Toolkit.getDefaultToolkit().getScreenSize();
             Dimension aSize = getSize();
             setLocation( (aDim.width/2) - (aSize.width/2), (aDim.height/2) - (aSize.height/2) );
            setVisible(true);
            return option;
        }


        /**
         * Same validation as the outer setValues: an invalid focused field makes it return false.
         * Otherwise it writes the four energy limits and the run length to the shared parameters,
         * returning false if any read throws.
         */
        public boolean setValues() {
          try {

            Component valComp = getFocusOwner();
            if((Object)valComp instanceof PJTextField)
			{
		           boolean val = ((PJTextField)valComp).validateText();
		           if(!val)
				   {
		        	   if(valComp instanceof IntegerField)
		        		   ((IntegerField) valComp).getValue();

		        	   if(valComp instanceof FloatField)
		        		   ((FloatField) valComp).getValue();

		               return val;
		           }
            }
            itsProbeSearchParams.setHairpin3EndDG( itsHairpin3EndDGlimTextFld.getValue() );
            itsProbeSearchParams.setHairpinInternalDG( itsInternalHairpinDGlimTextFld.getValue() );
            itsProbeSearchParams.setSelfDimerDG3EndDG( itsSelfDimer3EndDGlimTextFld.getValue() );
            itsProbeSearchParams.setSelfDimerInternalDG( itsInternalSelfDimerDGlimTextFld.getValue() );
            itsProbeSearchParams.setMaxRunLen( itsMaxRunLenTextFld.getValue() );

        }
        catch(TKOutOfRangeException aEx) {
            aEx.printStackTrace();
            return false;
        }
        return true;
        }

         /**
          * Builds the button row at the bottom:
          * Default  OK  Cancel  Help
          */

       private JPanel btnPanel() {


            // Help is created on every call, while Default is the outer panel's itsDefaultBtn; OK
            // and Cancel are inherited, not created here. Making OK the root pane's default button
            // lets Enter activate it.
            itsHelpBtn  = new JButton( MenuBundle.getValue("DIALOG_BUTTON_HELP") );

            itsHelpBtn.setMnemonic( KeyEvent.VK_H );
            ProbeTypePanel.this.itsDefaultBtn.setMnemonic( KeyEvent.VK_D );

            getRootPane().setDefaultButton( itsOkBtn );
            AdvanceDlg.AdvBtnListener  aBtnListener = new AdvanceDlg.AdvBtnListener();

            itsCancelBtn.addActionListener( aBtnListener );
            ProbeTypePanel.this.itsDefaultBtn.addActionListener( aBtnListener );

             itsHelpBtn.addActionListener( aBtnListener );

            itsHelpBtn.setDefaultCapable( false );
            ProbeTypePanel.this.itsDefaultBtn.setDefaultCapable( false );
            itsCancelBtn.setDefaultCapable( false );

           // Cancel <ESC>
            char[] aMnemonics = { 'H', 'D' };
             int[] aIntArray = {KeyEvent.VK_ESCAPE};

            TKFldMouseListener aMouseLstnr = new TKFldMouseListener();
            itsCancelBtn.addMouseListener(aMouseLstnr);
            itsHelpBtn.addMouseListener(aMouseLstnr);
            ProbeTypePanel.this.itsDefaultBtn.addMouseListener(aMouseLstnr);

            // <Esc> action
            ActionListener aEscapeAction = new ActionListener() {
                public void actionPerformed( ActionEvent anActionEvent ) {

                        setPreviousValues();

                        if(setValues()) {
                            option=CANCEL_OPTION;
                            dispose();
                        }
                }
            };

             setRootPaneCheckingEnabled(false);
            // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog holds
            // focus.
            getRootPane().registerKeyboardAction( aEscapeAction, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW);

            JPanel  aPnl = new JPanel();
            // One row of six cells with 5 pixel gaps; the blank label separates Default from OK,
            // Cancel and Help.
            aPnl.setLayout( new GridLayout(1, 6, 5,0) );

            aPnl.add( ProbeTypePanel.this.itsDefaultBtn );
            aPnl.add( new JLabel( ));
            aPnl.add( itsOkBtn );
            aPnl.add( itsCancelBtn);
            aPnl.add( itsHelpBtn );



            aPnl.setBorder( BorderFactory.createEmptyBorder( 5, 3, 5, 3 ) );
            return aPnl;
        }

        /**
         * Builds three 5-row grids, labels, fields and units, in the order internal hairpin, 3'
         * hairpin, internal self-dimer, 3' self-dimer and run length. Unless isSNPDropDown is true
         * the 3' end rows are disabled and their fields painted with the panel background;
         * otherwise they take the background of the internal self-dimer field.
         */
        private JPanel createPanel( boolean isSNPDropDown ) {

            JPanel anAdvDialogPanel = new JPanel();
            anAdvDialogPanel.setLayout( new FlowLayout( FlowLayout.LEFT) );
            JLabel hairpin3EndDGlimLbl = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            hairpin3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_A);
            hairpin3EndDGlimLbl.setLabelFor(itsHairpin3EndDGlimTextFld);
            JLabel rightUnit1Lbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            JLabel bottomUnit1Lbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            JLabel bottomUnit2Lbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            itsHairpin3EndDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel internalHairpinDGlimLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            internalHairpinDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_I);
            internalHairpinDGlimLbl.setLabelFor(itsInternalHairpinDGlimTextFld);
            JLabel rightUnit2Lbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            itsInternalHairpinDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel selfDimer3EndDGlimLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            selfDimer3EndDGlimLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            selfDimer3EndDGlimLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel internalSelfDimerDGLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
            internalSelfDimerDGLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            internalSelfDimerDGLbl.setLabelFor(itsInternalSelfDimerDGlimTextFld);
            itsInternalSelfDimerDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
            runRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
            runRepeatLbl.setLabelFor(itsMaxRunLenTextFld);
            JLabel aLblBp = new JLabel(MenuBundle.getValue("BP_LBL"));
            itsMaxRunLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JPanel leftPnl = new JPanel( new GridLayout( 5, 1, 0,14 ) );
            JPanel middle = new JPanel( new GridLayout( 5, 1, 0,10 ) );
            JPanel rightUnit = new JPanel( new GridLayout( 5, 1, 0,14 ) );
            leftPnl.add( internalHairpinDGlimLbl );
            leftPnl.add( hairpin3EndDGlimLbl );
            leftPnl.add( internalSelfDimerDGLbl );
            leftPnl.add( selfDimer3EndDGlimLbl );
            leftPnl.add(runRepeatLbl );

            middle.add( itsInternalHairpinDGlimTextFld );
            middle.add( itsHairpin3EndDGlimTextFld );
            middle.add( itsInternalSelfDimerDGlimTextFld );
            middle.add( itsSelfDimer3EndDGlimTextFld );
            middle.add( itsMaxRunLenTextFld );

            // rightUnit1Lbl and bottomUnit1Lbl fall on rows 4 and 2, the 3' self-dimer and 3'
            // hairpin rows, which is why only those two units are greyed out below.
            rightUnit.add(rightUnit2Lbl);
            rightUnit.add( bottomUnit1Lbl );
            rightUnit.add( new JLabel( MenuBundle.getValue("KCAL_LBL") ) );
            rightUnit.add(rightUnit1Lbl);

            rightUnit.add( aLblBp );

           if( isSNPDropDown != true )
           {
               // 3' end fields are disabled
               bottomUnit1Lbl.setEnabled(false);
               rightUnit1Lbl.setEnabled(false);
               hairpin3EndDGlimLbl.setEnabled(false);
               selfDimer3EndDGlimLbl.setEnabled(false);
                itsHairpin3EndDGlimTextFld.setBackground(rightUnit.getBackground());
                itsHairpin3EndDGlimTextFld.setEnabled(false);
                itsSelfDimer3EndDGlimTextFld.setBackground(rightUnit.getBackground());
                itsSelfDimer3EndDGlimTextFld.setEnabled(false);
           }
           else
           {
                itsHairpin3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
                itsSelfDimer3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
                itsHairpin3EndDGlimTextFld.setEnabled(true);
                itsSelfDimer3EndDGlimTextFld.setEnabled(true);

           }

           JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
               aPanel.add(leftPnl);
               aPanel.add(middle);
               aPanel.add(rightUnit);
               aPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),com.braderen.oligoproject.probe.ProbeBundle.getValue("ADV_PROBE_BORDER") )  );

           return aPanel;
        }


        /**
         * Snapshot of the stored parameters used by Cancel and Escape; refreshed after each
         * successful OK.
         */
        void updatePreviousValues() {
            try {
                previousParamFloat[0] = itsProbeSearchParams.getHairpin3EndDG();
                previousParamFloat[1] = itsProbeSearchParams.getHairpinInternalDG();
                previousParamFloat[2] = itsProbeSearchParams.getSelfDimer3EndDG();
                previousParamFloat[3] = itsProbeSearchParams.getSelfDimerInternalDG();
                previousParamInt = itsProbeSearchParams.getMaxRunLen();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the snapshot back as text, floats through SequenceUtil.formatFloat; the
         * parameters change only when setValues runs afterwards. If the snapshot holds -2.0 for
         * internal hairpin and the user typed -5.0, Cancel shows -2.0 again and setValues stores
         * it.
         */
        void setPreviousValues() {
            itsHairpin3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[0]));
            itsInternalHairpinDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[1]));
            itsSelfDimer3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[2]));
            itsInternalSelfDimerDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[3]));
            itsMaxRunLenTextFld.setText(Integer.toString(previousParamInt));
        }

        /**
         * Sets the five dialog fields to the defaults they were built or reinitialised with; the
         * parameters change only when OK runs setValues.
         */
        void defaultValues() {
            try {

                     itsHairpin3EndDGlimTextFld.setValue( itsHairpin3EndDGlimTextFld.getDefaultValue()   );
                itsInternalHairpinDGlimTextFld.setValue(  itsInternalHairpinDGlimTextFld.getDefaultValue() );
                itsSelfDimer3EndDGlimTextFld.setValue( itsSelfDimer3EndDGlimTextFld.getDefaultValue() );
                itsInternalSelfDimerDGlimTextFld.setValue( itsInternalSelfDimerDGlimTextFld.getDefaultValue() );
                itsMaxRunLenTextFld.setValue(  itsMaxRunLenTextFld.getDefaultValue() );
            }
            catch(TKOutOfRangeException aEx) {
                aEx.printStackTrace();
            }
        }


        /**
         * Handles the same commands as AdvBtnListener, matched against the bundle labels, except
         * that Help does nothing here. OK hides the dialog only after setValues succeeds.
         */
        public void actions(ActionEvent aActEvt) {
            if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) ) {

                if(setValues()) {
                    updatePreviousValues();
                    setVisible(false);
                    option=OK_OPTION;
                }
            }

            if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")) ) {
                defaultValues();
				option = DEFAULT_OPTION;
            }

            if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")) ) {
                setPreviousValues();
                if(setValues()) {
                    option=CANCEL_OPTION;
                    dispose();
                }
            }

            if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")) ) {
            }
        }


          public int showDlg()
{
           if( PApplication.itsOS == 2 )
    {
        // When itsOS is 2, SequenceUtil.setDialogMnemonics is called on this dialog before it is shown.
        SequenceUtil.setDialogMnemonics( this );
        setVisible(true);
    }
    else
        setVisible(true);

    return itsOption;
}


        /**
         * Inner class which listens for actions
         */
        private class AdvBtnListener implements ActionListener {
            /**
             * Commands are matched against bundle label texts. OK keeps the dialog open when
             * setValues fails so the field can be corrected; Default resets only the fields and
             * sets DEFAULT_OPTION without closing; Cancel closes only once the restored values are
             * written.
             */
            public void actionPerformed(ActionEvent aActEvt) {

                if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) ) {

                    if(setValues()) {
                        updatePreviousValues();
                        setVisible(false);
                        option=OK_OPTION;
                    }
                }

                if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")) ) {
                    defaultValues();
                    option=DEFAULT_OPTION;
                }

                if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")) ) {
                    setPreviousValues();

                    if(setValues()) {
                        option=CANCEL_OPTION;
                        dispose();
                    }
                }



                if( aActEvt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")) ) {

                    try {
                    	// Help opens a HelpDialog on the outer frame with both help indexes; any
                    	// failure is printed and ignored.
                    	itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpIndex,itsAdvHelpIndex);
                    	itsHelpDialog.showHelp();
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    }


    /**
     * Registered on the upstream SNP button. Choosing upstream keeps the sense and antisense
     * buttons enabled only when itsSnpCount is 2; any other count disables them. A source with a
     * different label enables them.
     */
    private class OutputListener implements ActionListener {
        public void actionPerformed(ActionEvent aActEvt) {
           JRadioButton aSrcRadioBtn = (JRadioButton) aActEvt.getSource();
           String aSelectedLbl = aSrcRadioBtn.getText();
           if(aSelectedLbl.equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN"))) {
                if( itsSnpCount==2 )
                {
                    itsOutputAntisensePRBtn.setEnabled(true);
                    itsOutputSensePRBtn.setEnabled(true);
                }
                else
                {
                   itsOutputAntisensePRBtn.setEnabled( false );
                   itsOutputSensePRBtn.setEnabled( false );

                }
           }
           else
           {
                itsOutputAntisensePRBtn.setEnabled( true );
                itsOutputSensePRBtn.setEnabled( true );
           }
       }
    }


    /**
     * Shared by the Advanced button and the design and SNP radio buttons, told apart by action
     * command, which for these buttons equals their label text.
     */
    private class AdvanceBtnListener implements ActionListener {
        public void actionPerformed(ActionEvent aActEvt) {
            if( aActEvt.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN")) ) {

                   // The focus owner passed to the constructor is validated first, and an invalid
                   // value blocks the dialog. A new AdvanceDlg is built on each click, so its
                   // snapshot and 3' end enabling follow the parameters and upstream selection at
                   // that moment.
                   boolean val = true;
                    Component valComp = itsFocusOwner;

                   if((Object)valComp instanceof PJTextField)
				   {
        					val = ((PJTextField)valComp).validateText();
        					try {
        						if(val == false) {
        							if(valComp instanceof IntegerField) ((IntegerField) valComp).getValue();
        							if(valComp instanceof FloatField) ((FloatField) valComp).getValue();
        						}
        					} catch (TKOutOfRangeException evt) {
        						evt.printStackTrace();
        					}
           }

               if(val == true)
			   {
                 itsAdvanceDlg = new AdvanceDlg(itsParent,itsHelpIndex,itsAdvHelpIndex);
                 itsAdvanceDlg.showDlg();
               }

           }


           // Multiple probe design option
           if( aActEvt.getActionCommand().equals(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT")) )
           {
                // Multiple design enables the count field, the minimum distance field and its
                // labels; the best design branch below disables the same four.
                itsMinProbeDistField.setEnabled( true );
                itsMinProbeDistLbl.setEnabled( true );
                 itsBpUnitLbl.setEnabled(true);    // only for multiple probe
                itsMultProbeTxtFld.setEnabled( true );

           }

           // Best probe design option
           if( aActEvt.getActionCommand().equals(MenuBundle.getValue("PROBE_BESTDESIGN_OPT")) )
           {
                itsMinProbeDistField.setEnabled( false );
                itsMinProbeDistLbl.setEnabled( false );
                itsBpUnitLbl.setEnabled(false);
                itsMultProbeTxtFld.setEnabled( false );
           }
           if( aActEvt.getSource().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
           {
               itsOutputAntisensePRBtn.setEnabled( false );
               itsOutputSensePRBtn.setEnabled( false );
           }
           else {
               itsOutputAntisensePRBtn.setEnabled( true );
               itsOutputSensePRBtn.setEnabled( true );

           }

        }
    }
}
