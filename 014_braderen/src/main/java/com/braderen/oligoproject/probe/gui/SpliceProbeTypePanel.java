/*
 * Builds the Swing controls for splice-junction and exon-spanning probe options and moves values
 * between those controls and three parameter objects: a primary ProbeParameters, a spanning
 * ProbeParameters and a CommonProbeParams. A constructor stores the objects and flags, then
 * initializeComponents creates each control from the current parameter values and enables it
 * according to SNP count and design mode. Callers lay the controls out through the get...Panel
 * methods, which wrap the shared controls in new containers. setValues writes the controls back
 * into all three objects and then into the nested AdvanceDlg, a modal dialog for Tm, length,
 * hairpin, self-dimer and run-length limits.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.CommonProbeParams;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldFocusManager;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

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
import javax.swing.KeyStroke;

/**
 * Although this is a JPanel, no method here adds anything to the instance itself; getPanel returns
 * it as is, and the layout methods build separate panels that the caller must place.
 */
public class SpliceProbeTypePanel extends JPanel {

    /**
     * Mirrors the launch-result flag of CommonProbeParams: initializeComponents reads it,
     * setValues writes it back, and defaultValues turns it on.
     */
    JCheckBox itsLaunchResultChkBox;
    CommonProbeParams itsCommonProbeParam;
    protected TKFldFocusManager itsTKFldFocusManager;

    /**
     * Starts at 1 and is compared against 1 in initializeComponents, which offers multiplexing
     * only when more than one sequence is counted here.
     */
    private int itsNumSelectedSeqs = 1;

    private JCheckBox itsMultiplexChkBox;

    private JPanel itsProbeParamPanel;

    private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");

    private static final int BASE = 0;

    /**
     * Option codes derived from BASE: search is 0, cancel is 1 and default is 3.
     */
    public static final int SEARCH_OPTION = BASE;
    public static final int CANCEL_OPTION = BASE + 1;
    public static final int DEFAULT_OPTION = BASE + 3;
    /**
     * MAX_DIGITES is passed as the last constructor argument of each FloatField in AdvanceDlg;
     * MAX_SIZE_TEXTFIEDLD is the column count given to the numeric fields.
     */
    private final int MAX_DIGITES = 6;
    private final int MAX_SIZE_TEXTFIEDLD = 6;
    private final int LENGTH_RANGE = 25;

    /**
     * Replaced by a new dialog each time a Junction or Spanning advance request passes validation.
     * The outer setValues therefore pushes advanced values into whichever parameter set the latest
     * dialog was built with, which is the primary set until a replacement happens.
     */
    public AdvanceDlg itsAdvanceDlg;
    private boolean isRedrawn = false;
    PApplication itsApp;

    private JButton itsSearchBtn,
            itsDefaultBtn,
            itsAdvanceBtn,
            itsAdvanceBtnSecond,
            itsAdvanceJunctionBtn,
            itsAdvanceSpanningBtn,
            itsReactionBtn;

    private IntegerField itsProbeNoTxtFld;
    JRadioButton itsOutputSensePRBtn, 
                        itsOutputAntisensePRBtn;
    private JCheckBox itsCrossHomologyChkBox;
    JLabel itsNoOfProbesLbl, itsBpUnitLbl;
    /**
     * Number of SNPs. It drives the enable switch in initializeComponents and the 3'-end field
     * gating in AdvanceDlg, and OutputListener uses it to decide whether choosing upstream keeps
     * the output buttons usable.
     */
    private int itsSnpCount;
    /**
     * setValues writes to both sets. When the fields are built, the exon-count and
     * minimum-distance ranges come from the spanning set, and every other range comes from the
     * primary set.
     */
    ProbeParameters itsProbeSearchParams, itsSpanningProbeSearchParams;
    /**
     * Without a BLAST result the cross-homology box is disabled, and setValues then leaves the
     * avoid-cross-homology value of each set as it was.
     */
    private boolean hasBlastResult,
            hasSNPResult;

    private int SNPCOUNT;
    /**
     * Result of the multiplex rule in initializeComponents; it gates both the multiplex check box
     * and the kcal unit label.
     */
    private boolean isMultipleEnabled = false;

    private JLabel itsCDimerUnitLbl;

    /**
     * Editable only while itsMaxBpCheckBox is selected and the expression location is not the
     * anywhere item.
     */
    IntegerField itsMaxBasesFromEndTextFld;
    private JLabel itsSnpLbl, itsExpressionLbl;
    JLabel itsMinProbeDistLbl;

    /**
     * These two fields, the minimum-distance label and the bp unit label are enabled only while
     * the multiple-design radio button is selected.
     */
    IntegerField itsMultProbeTxtFld, itsMinProbeDistField;

    private JRadioButton itsCentreRBtn, itsUpStreamRBtn;

    private JRadioButton itsDesignBestRBtn, itsDesignMultipleRBtn;

    private JComboBox itsExpressionCmbBox;

    JCheckBox itsMaxBpCheckBox;

    /**
     * Created empty in initializeComponents; AdvanceDlg.spliceParamPanel copies its preferred size
     * onto the panel that holds the Probe Type label.
     */
    JPanel aMinProbeDistLblPnl;

    private JComboBox itsProbeTypeCmbBx;
    
    /**
     * The owning dialog. setValues validates its focus owner, and it is the parent of each
     * AdvanceDlg.
     */
    JDialog itsParent;
   private ActionListener itsBtnListener;
    /**
     * Attached only to itsReactionBtn, whose action command is set to "Reaction" so that this
     * listener recognises it.
     */
    protected ReactionBtnListener itsReactionBtnListener = new ReactionBtnListener();
    /**
     * Captured once at construction. AdvanceBtnListener validates this component, not whatever
     * holds focus at click time, before it opens an advanced dialog.
     */
    Component itsFocusOwner; 

    String itsHelpIndex;
    String itsAdvHelpIndex;
    /**
     * Enables or disables the multiple-design radio button, unless the single-SNP case in
     * initializeComponents disables it anyway.
     */
    private boolean isMultiple = false;
    /**
     * Assigned only by the constructors that take a TopFrame. The reaction-conditions dialog and
     * the advanced help dialog both use it as their parent.
     */
    TopFrame itsParentFrame;

    /**
     * Overlap count and step deviation take their ranges from the primary set; exon-spanning count
     * and minimum distance take theirs from the spanning set.
     */
    private IntegerField itsNumOverlapTxtFld,
            itsStepDeviationTxtFld,
            itsNumExonTxtFld,
            itsMinDistTxtFld;

    protected JCheckBox itsAdjExonExonChkBox,
            itsExonCombChkBox,
            itsAdjExonIntronChkBox,
            itsExonSpanningChkBox;
    /**
     * In alignment mode defaultValues clears cross-homology instead of setting it, and
     * getSpliceFinalPanel leaves out both option panels.
     */
    boolean isAlignemntMode = false;


    /**
     * Full constructor: stores the frame, both parameter sets, the common parameters, the caller's
     * listener and focus objects, and the result flags, then builds every control from those sets.
     */
    public SpliceProbeTypePanel(TopFrame aParent,
            ProbeParameters aProbeSearchParams,
            ProbeParameters aSpanningProbeSearchParams,
            JDialog aRetrievalDlg,
            ActionListener aBtnListener,
            TKFldFocusManager aTKFldFocusManager,
            Component aFocusOwner,
            boolean aHasBlastResult,
            boolean aHasSNPResult,
            int aSnpCount,
            boolean aIsMultiple, 
            String aHelpIndex, 
            String aAdvHelpIndex,
            CommonProbeParams aCommonProbeParam) {

        itsHelpIndex = aHelpIndex;
        itsAdvHelpIndex = aAdvHelpIndex;
        itsCommonProbeParam = aCommonProbeParam;
        isMultiple = aIsMultiple;
        hasBlastResult = aHasBlastResult;
        hasSNPResult = aHasSNPResult;
        itsSnpCount = aSnpCount;
        itsProbeSearchParams = aProbeSearchParams;
        itsSpanningProbeSearchParams = aSpanningProbeSearchParams;
        itsParent = aRetrievalDlg;
        itsBtnListener = aBtnListener;

        itsTKFldFocusManager = aTKFldFocusManager;
        itsFocusOwner = aFocusOwner;

        itsParentFrame = aParent;
        initializeComponents(itsProbeSearchParams, itsSpanningProbeSearchParams);
    }

    /**
     * Variant with no TopFrame, no spanning set and no CommonProbeParams argument. It stores the
     * remaining arguments the same way as the first constructor before building the controls.
     */
    public SpliceProbeTypePanel(ProbeParameters aProbeSearchParams,
            JDialog aRetrievalDlg,
            ActionListener aBtnListener,
            TKFldFocusManager aTKFldFocusManager,
            Component aFocusOwner,
            boolean aHasBlastResult,
            boolean aHasSNPResult,
            int aSnpCount,
            boolean aIsMultiple, 
            String aHelpIndex, 
            String aAdvHelpIndex) {

        itsHelpIndex = aHelpIndex;
        itsAdvHelpIndex = aAdvHelpIndex;
        isMultiple = aIsMultiple;
        hasBlastResult = aHasBlastResult;
        hasSNPResult = aHasSNPResult;
        itsSnpCount = aSnpCount;
        itsProbeSearchParams = aProbeSearchParams;
        itsParent = aRetrievalDlg;
        itsBtnListener = aBtnListener;

        itsTKFldFocusManager = aTKFldFocusManager;
        itsFocusOwner = aFocusOwner;

        initializeComponents(itsProbeSearchParams, itsSpanningProbeSearchParams);
    }

    /**
     * Variant that adds the alignment-mode flag and takes no spanning set or CommonProbeParams
     * argument. The flag changes what defaultValues selects and what getSpliceFinalPanel shows.
     */
    public SpliceProbeTypePanel(TopFrame aParent,
            ProbeParameters aProbeSearchParams,
            JDialog aRetrievalDlg,
            ActionListener aBtnListener,
            TKFldFocusManager aTKFldFocusManager,
            Component aFocusOwner,
            boolean aHasBlastResult,
            boolean aHasSNPResult,
            int aSnpCount,
            boolean aIsMultiple, 
            String aHelpIndex, 
            String aAdvHelpIndex,
            boolean aIsAlignemntMode) {

        isAlignemntMode = aIsAlignemntMode;
        itsHelpIndex = aHelpIndex;
        itsAdvHelpIndex = aAdvHelpIndex;
        isMultiple = aIsMultiple;
        hasBlastResult = aHasBlastResult;
        hasSNPResult = aHasSNPResult;
        itsSnpCount = aSnpCount;
        itsProbeSearchParams = aProbeSearchParams;
        itsParent = aRetrievalDlg;
        itsBtnListener = aBtnListener;

        itsTKFldFocusManager = aTKFldFocusManager;
        itsFocusOwner = aFocusOwner;

        itsParentFrame = aParent;
        initializeComponents(itsProbeSearchParams, itsSpanningProbeSearchParams);
    }



    /**
     * Returns the same primary object that setValues mutates, so callers see committed changes
     * without a copy step.
     */
    public ProbeParameters getParameters() {
        return itsProbeSearchParams;
    }

    /**
     * Returns the spanning parameter set, which setValues updates alongside the primary one.
     */
    public ProbeParameters getParameters_1() {
        return itsSpanningProbeSearchParams;
    }


    /**
     * Creates every control and sets its initial state from the parameter sets and flags. Enable
     * rules are applied in order (design mode, then the anywhere location, then SNP count), so a
     * later rule can disable what an earlier one enabled.
     */
    protected void initializeComponents(ProbeParameters aProbeSearchParams,
                                    ProbeParameters aSpanningProbeSearchParams) {
        itsLaunchResultChkBox = new JCheckBox(MenuBundle.getValue("LAUNCH_RESULT_CHKBOX_STR"), false);
        itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_L);
        // The launch-result state comes from CommonProbeParams, not from either ProbeParameters.
        itsLaunchResultChkBox.setSelected(itsCommonProbeParam.isLaunchResult());

        aMinProbeDistLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsProbeSearchParams = aProbeSearchParams;
        itsSpanningProbeSearchParams = aSpanningProbeSearchParams;
        try {
            itsCDimerUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            itsBpUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));

            itsMultiplexChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEX_TAQMAN"));
            itsMultiplexChkBox.setMnemonic(KeyEvent.VK_M);
            // Both sets are applied one after the other, so the spanning set's multiplex flag
            // decides the final state of the box.
            itsMultiplexChkBox.setSelected(itsProbeSearchParams.isMultiplexing());
            itsMultiplexChkBox.setSelected(itsSpanningProbeSearchParams.isMultiplexing());

            // Example: with three sequences and itsSnpCount 1, multiplexing is enabled; with three
            // sequences and itsSnpCount 2, it is not; with a single sequence it is never enabled.
            if (itsNumSelectedSeqs > 1 && (itsSnpCount == 1 || itsSnpCount == 0)) {
                this.isMultipleEnabled = true;
            } else {
                this.isMultipleEnabled = false;
            }
            itsMultiplexChkBox.setEnabled(isMultipleEnabled);

            itsCDimerUnitLbl.setEnabled(isMultipleEnabled);

            itsCrossHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX"));
            itsCrossHomologyChkBox.setMnemonic(KeyEvent.VK_C);
            itsCrossHomologyChkBox.setEnabled(true);
            // As with multiplexing, the spanning set's value, applied second, is the one the box
            // ends up showing.
            itsCrossHomologyChkBox.setSelected(itsProbeSearchParams.isAvoidCHomology());
            itsCrossHomologyChkBox.setSelected(itsSpanningProbeSearchParams.isAvoidCHomology());
            
            // The box was enabled unconditionally just above. setValues checks isEnabled to decide
            // whether the selection may be copied into avoid-cross-homology.
            if (!hasBlastResult) {
                itsCrossHomologyChkBox.setEnabled(false);
            }

            itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
            itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
            itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
            itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);
            // Both selections are read from CommonProbeParams before the buttons join one
            // ButtonGroup, so at most one stays selected after grouping.
            itsOutputSensePRBtn.setSelected(itsCommonProbeParam.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsCommonProbeParam.isOutputAntiSenseProbe());

            ButtonGroup aOutProbeBtnGp = new ButtonGroup();
            aOutProbeBtnGp.add(itsOutputSensePRBtn);
            aOutProbeBtnGp.add(itsOutputAntisensePRBtn);

            // Bound to CommonProbeParams rather than to either ProbeParameters; setValues stores
            // its value there first and then copies it into both sets.
            itsProbeNoTxtFld = new IntegerField(itsCommonProbeParam.getAlternateOligoCount(), itsCommonProbeParam.getAltOligoCountLR(),
                    itsCommonProbeParam.getAltOligoCountUR(), itsCommonProbeParam.getAltOligoCountDefault());
            itsProbeNoTxtFld.validateOnFocusLost(true);
            itsProbeNoTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsNoOfProbesLbl = new JLabel(MenuBundle.getValue("NO_OF_PROBES"));
            itsNoOfProbesLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            itsNoOfProbesLbl.setLabelFor(itsProbeNoTxtFld);

            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
            itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            // setDefaultCapable(false) keeps these buttons from becoming the root pane's default
            // button, so Enter does not trigger them.
            itsAdvanceBtn.setDefaultCapable(false);
            itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
            itsAdvanceBtn.addActionListener(new AdvanceBtnListener());


            itsAdvanceJunctionBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            // The "Junction" and "Spanning" action commands let AdvanceBtnListener choose which
            // parameter set the new advanced dialog edits.
            itsAdvanceJunctionBtn.setActionCommand("Junction");
            itsAdvanceJunctionBtn.setDefaultCapable(false);
            itsAdvanceJunctionBtn.setMnemonic(KeyEvent.VK_V);
            itsAdvanceJunctionBtn.addActionListener(new AdvanceBtnListener());

            itsAdvanceSpanningBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsAdvanceSpanningBtn.setActionCommand("Spanning");
            itsAdvanceSpanningBtn.setDefaultCapable(false);
            itsAdvanceSpanningBtn.setMnemonic(KeyEvent.VK_A);
            itsAdvanceSpanningBtn.addActionListener(new AdvanceBtnListener());


            itsReactionBtn = new JButton(MenuBundle.getValue("REACTION_CONDITION_BUTTON"));
            itsReactionBtn.setDefaultCapable(false);
            itsReactionBtn.setMnemonic(KeyEvent.VK_R);
            itsReactionBtn.setActionCommand("Reaction");
            itsReactionBtn.addActionListener(itsReactionBtnListener);

            // Giving the three advance buttons the reaction button's preferred size makes them all
            // the same size.
            itsAdvanceBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
            itsAdvanceJunctionBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
            itsAdvanceSpanningBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
            
            // The first advanced dialog is bound to the primary set. It is built here, before the
            // SNP radio buttons exist.
            itsAdvanceDlg = new SpliceProbeTypePanel.AdvanceDlg(itsParent, itsHelpIndex, itsAdvHelpIndex, itsProbeSearchParams);
            itsSnpLbl = new JLabel(MenuBundle.getValue("SNP_PROBE_LBL"));

            itsExpressionLbl = new JLabel(MenuBundle.getValue("EXPRESSION_LBL"));

            itsMaxBpCheckBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL"));
            // The listener receives this panel. setSelected on a check box fires item events, not
            // action events, so the listener is not run for the initial state; the enable step
            // below handles that instead.
            itsMaxBpCheckBox.addActionListener(new SpliceProbeTypeMaxBpListener(SpliceProbeTypePanel.this));
            itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());
            
            itsMaxBasesFromEndTextFld = new IntegerField(itsProbeSearchParams.getMaxBasesFromEnd(), itsProbeSearchParams.getMaxBasesFromEndLR(),
                    itsProbeSearchParams.getMaxBasesFromEndUR(), itsProbeSearchParams.getMaxBasesFromEndDefault());
            itsMaxBasesFromEndTextFld.validateOnFocusLost(true);

            itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());

            // Items are added in a fixed order, giving index 0 for 3' end, 1 for 5' end and 2 for
            // anywhere. The stored expression location is used directly as this index.
            itsExpressionCmbBox = new JComboBox();
            itsExpressionCmbBox.addItem(MenuBundle.getValue("3END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(MenuBundle.getValue("5END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
            itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());

            itsCentreRBtn = new JRadioButton(MenuBundle.getValue("CENTRE_SNP_RBTN"));
            itsUpStreamRBtn = new JRadioButton(MenuBundle.getValue("UPSTREAM_SNP_RBTN"));
            itsCentreRBtn.setMnemonic(KeyEvent.VK_S);
            itsUpStreamRBtn.setMnemonic(KeyEvent.VK_U);

            // The upstream button has both OutputListener and AdvanceBtnListener; the centre
            // button has only AdvanceBtnListener.
            itsUpStreamRBtn.addActionListener(new OutputListener());
            itsCentreRBtn.addActionListener(new AdvanceBtnListener());
            itsUpStreamRBtn.addActionListener(new AdvanceBtnListener());

            // Exactly one of centre or upstream is selected, according to the stored
            // centre-location flag.
            itsCentreRBtn.setSelected(itsProbeSearchParams.isSnpCentreLocation());
            itsUpStreamRBtn.setSelected(!itsProbeSearchParams.isSnpCentreLocation());

            ButtonGroup aSnpRBtnGp = new ButtonGroup();
            aSnpRBtnGp.add(itsCentreRBtn);
            aSnpRBtnGp.add(itsUpStreamRBtn);

            // Registered after the initial setSelectedIndex, so loading the stored location does
            // not notify this listener.
            itsExpressionCmbBox.addActionListener(new SpliceProbeTypeAnywhereComboListener(SpliceProbeTypePanel.this));

            itsMinProbeDistField = new IntegerField(itsProbeSearchParams.getMinProbesDist(), itsProbeSearchParams.getMinProbeDistLR(),
                    itsProbeSearchParams.getMinProbeDistUR(), itsProbeSearchParams.getMinProbeDistDefault());
            itsMinProbeDistField.validateOnFocusLost(true);
            itsMultProbeTxtFld = new IntegerField(itsProbeSearchParams.getMultipleOligoCount(), itsProbeSearchParams.getMultipleOligoCountLR(),
                    itsProbeSearchParams.getMultipleOligoCountUR(), itsProbeSearchParams.getMultipleOligoCountDefault());
            itsMultProbeTxtFld.validateOnFocusLost(true);
            itsMinProbeDistField.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsMultProbeTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsMinProbeDistLbl = new JLabel(MenuBundle.getValue("MIN_OVERLAPPING_DIST"));
            itsMinProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_B);
            itsMinProbeDistLbl.setLabelFor(itsMinProbeDistField);

            // A radio button's action command defaults to its text, so AdvanceBtnListener detects
            // the two design options by comparing commands with these labels.
            itsDesignBestRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BESTDESIGN_OPT"));
            itsDesignBestRBtn.setMnemonic(KeyEvent.VK_E);
            itsDesignBestRBtn.addActionListener(new AdvanceBtnListener());

            itsDesignMultipleRBtn = new JRadioButton(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT"));
            itsDesignMultipleRBtn.addActionListener(new AdvanceBtnListener());
            itsDesignMultipleRBtn.setMnemonic(KeyEvent.VK_M);
            // Multiple design can be chosen only when the caller passed aIsMultiple as true.
            itsDesignMultipleRBtn.setEnabled(isMultiple);

            ButtonGroup aDesignBtnGp = new ButtonGroup();
            aDesignBtnGp.add(itsDesignBestRBtn);
            aDesignBtnGp.add(itsDesignMultipleRBtn);
            // The design buttons also notify the caller's listener, in addition to the
            // AdvanceBtnListener added above.
            itsDesignBestRBtn.addActionListener(itsBtnListener);
            itsDesignMultipleRBtn.addActionListener(itsBtnListener);

            // Best design disables the multiple-count and minimum-distance controls; multiple
            // design enables them. AdvanceBtnListener repeats this toggling when the user changes
            // the choice.
            if (itsProbeSearchParams.isBestProbeSearch()) {
                itsDesignBestRBtn.setSelected(true);
                itsDesignMultipleRBtn.setSelected(false);
                itsMultProbeTxtFld.setEnabled(false);
                itsMinProbeDistField.setEnabled(false);
                itsMinProbeDistLbl.setEnabled(false);
                itsBpUnitLbl.setEnabled(false);
            } else {
                itsDesignMultipleRBtn.setSelected(true);
                itsDesignBestRBtn.setSelected(false);
                itsMultProbeTxtFld.setEnabled(true);
                itsMinProbeDistField.setEnabled(true);
                itsMinProbeDistLbl.setEnabled(true);
                itsBpUnitLbl.setEnabled(true);
            }



            // When the anywhere item is selected, the max-bases controls are disabled regardless
            // of the check box state set earlier; nothing in this method re-enables them.
            if (((String) itsExpressionCmbBox.getSelectedItem()).equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
                itsMaxBasesFromEndTextFld.setEnabled(false);
                itsMaxBpCheckBox.setEnabled(false);
            }


            // Example: itsSnpCount 0 turns off the SNP position buttons and keeps the expression
            // location. With 1, the SNP position is kept and expression, design, probe count and
            // max-bases controls are turned off. Any other count turns both SNP and expression
            // controls and the output buttons on.
            switch (itsSnpCount) {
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

                    // With a single SNP and upstream selected, neither sense nor antisense output
                    // can be changed.
                    if(itsUpStreamRBtn.isSelected()){
                        itsOutputAntisensePRBtn.setEnabled(false); 
                        itsOutputSensePRBtn.setEnabled(false);
                    }
                    break;

                // Covers counts of 2 or more. It does not touch the design, probe-count or
                // max-bases controls, so they keep the state set by the earlier rules.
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
            itsAdjExonExonChkBox = new JCheckBox(MenuBundle.getValue("ADJ_EXON_EXON_LBL"));
            itsAdjExonExonChkBox.setMnemonic(KeyEvent.VK_E);
            itsExonCombChkBox = new JCheckBox(MenuBundle.getValue("EXON_COMBINATION_LBL"));
            itsExonCombChkBox.setMnemonic(KeyEvent.VK_C);
            itsAdjExonIntronChkBox = new JCheckBox(MenuBundle.getValue("ADJ_EXON_INTRON_LBL"));
            itsAdjExonIntronChkBox.setMnemonic(KeyEvent.VK_J);
            itsExonSpanningChkBox = new JCheckBox(MenuBundle.getValue("EXON_SPANNING_LBL"));
            itsExonSpanningChkBox.setMnemonic(KeyEvent.VK_X);
            
            // Built from the current value and the range and default getters of the matching set;
            // reInitializeComponents shows the UR getter is used as the maximum and the LR getter
            // as the minimum.
            itsNumOverlapTxtFld = new IntegerField(itsProbeSearchParams.getExonNumOverlappingProbes(), itsProbeSearchParams.getExonNumOverlappingProbesLR(),
                    itsProbeSearchParams.getExonNumOverlappingProbesUR(), itsProbeSearchParams.getExonNumOverlappingProbesDefault());
            itsNumOverlapTxtFld.validateOnFocusLost(true);
            itsNumOverlapTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsStepDeviationTxtFld = new IntegerField(itsProbeSearchParams.getStepDeviation(), itsProbeSearchParams.getStepDeviationLR(),
                    itsProbeSearchParams.getStepDeviationUR(), itsProbeSearchParams.getStepDeviationDefault());
            itsStepDeviationTxtFld.validateOnFocusLost(true);
            itsStepDeviationTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsNumExonTxtFld = new IntegerField(itsSpanningProbeSearchParams.getNumOfExonSpanningProbes(), itsSpanningProbeSearchParams.getNumOfExonSpanningProbesLR(),
                    itsSpanningProbeSearchParams.getNumOfExonSpanningProbesUR(), itsSpanningProbeSearchParams.getNumOfExonSpanningProbesDefault());
            itsNumExonTxtFld.validateOnFocusLost(true);
            itsNumExonTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsMinDistTxtFld = new IntegerField(itsSpanningProbeSearchParams.getMinDistBetweenProbes(), itsSpanningProbeSearchParams.getMinDistBetweenProbesLR(),
                    itsSpanningProbeSearchParams.getMinDistBetweenProbesUR(), itsSpanningProbeSearchParams.getMinDistBetweenProbesDefault());
            itsMinDistTxtFld.validateOnFocusLost(true);
            itsMinDistTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            // All four exon check boxes take their initial state from the primary set only.
            itsAdjExonExonChkBox.setSelected(itsProbeSearchParams.isAdjExonExonJunSel());
            itsAdjExonIntronChkBox.setSelected(itsProbeSearchParams.isAdjExonIntronJunSel());
            itsExonCombChkBox.setSelected(itsProbeSearchParams.isExonCombinationSel());
            itsExonSpanningChkBox.setSelected(itsProbeSearchParams.isExonSpanningSel());


        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }


    }

    public JPanel getPanel() {
        return this;
    }

    /**
     * Preferred size of a fixed English label. AdvanceDlg uses it as the width of its target-Tm
     * label so that the rows line up.
     */
    public Dimension getMaxLblSize() {
        JLabel aJL = new JLabel("Minimum Distance Between Probes:");
        return aJL.getPreferredSize();
    }

    /**
     * Points the panel at new parameter sets and refreshes the max-bases field, the four exon
     * fields, the exon check boxes, the output buttons and the expression location. The str
     * argument is not read. Other controls, such as the probe-count, minimum-distance and
     * multiple-count fields and the design and SNP buttons, keep what they show.
     */
    public void reInitializeComponents(ProbeParameters aProbeSearchParams, String str, ProbeParameters aSpanningProbeSearchParams) {
        itsProbeSearchParams = aProbeSearchParams;
        itsSpanningProbeSearchParams = aSpanningProbeSearchParams;
        try {
            // The output choice comes from CommonProbeParams, which this method does not replace.
            itsOutputSensePRBtn.setSelected(itsCommonProbeParam.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsCommonProbeParam.isOutputAntiSenseProbe());

            itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());

            // For each field, the maximum, minimum and default from the new set are installed
            // before setValue applies the new value.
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

            itsNumExonTxtFld.setMaximumValue(itsSpanningProbeSearchParams.getNumOfExonSpanningProbesUR());
            itsNumExonTxtFld.setMinimumValue(itsSpanningProbeSearchParams.getNumOfExonSpanningProbesLR());
            itsNumExonTxtFld.setDefaultValue(itsSpanningProbeSearchParams.getNumOfExonSpanningProbesDefault());
            itsNumExonTxtFld.setValue(itsSpanningProbeSearchParams.getNumOfExonSpanningProbes());
            itsNumExonTxtFld.validateOnFocusLost(true);
            itsNumExonTxtFld.repaint();

            itsMinDistTxtFld.setMaximumValue(itsSpanningProbeSearchParams.getMinDistBetweenProbesUR());
            itsMinDistTxtFld.setMinimumValue(itsSpanningProbeSearchParams.getMinDistBetweenProbesLR());
            itsMinDistTxtFld.setDefaultValue(itsSpanningProbeSearchParams.getMinDistBetweenProbesDefault());
            itsMinDistTxtFld.setValue(itsSpanningProbeSearchParams.getMinDistBetweenProbes());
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

            // Uses the same index mapping as initializeComponents, with 2 meaning the anywhere
            // item.
            itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());

            // Only disables; it does not re-enable the max-bases controls when a different
            // location is loaded.
            if (((String) itsExpressionCmbBox.getSelectedItem()).equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))) {
                itsMaxBasesFromEndTextFld.setEnabled(false);
                itsMaxBpCheckBox.setEnabled(false);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * Commits every control into the primary set, the spanning set and CommonProbeParams, then
     * asks itsAdvanceDlg to commit its own fields. It returns false, with nothing written, when
     * the parent's focused text field fails validation. It also returns false when a getValue call
     * throws, in which case writes made before that call remain.
     */
    public boolean setValues() {
        try {
            // Only the field that currently has focus in the parent dialog is validated; other
            // fields are trusted to have passed their own focus-lost checks.
            Component c = itsParent.getFocusOwner();
            if (c instanceof PJTextField) {
                PJTextField t = (PJTextField) c;
                boolean result = t.validateText();

                // On failed validation, the matching getValue is still called; if it throws, the
                // catch below also yields false, so the result is false either way.
                if (result == false) {
                    if (c instanceof IntegerField) {
                        IntegerField t1 = (IntegerField) c;
                        int value1 = t1.getValue();
                    }

                    if (c instanceof FloatField) {
                        FloatField t2 = (FloatField) c;
                        float value2 = t2.getValue();
                    }

                    return result;
                }
            }
            if (itsDesignBestRBtn.isSelected()) {
                itsProbeSearchParams.setBestProbeSearch(true);
                itsSpanningProbeSearchParams.setBestProbeSearch(true);
            } else {
                itsProbeSearchParams.setBestProbeSearch(false);
                itsSpanningProbeSearchParams.setBestProbeSearch(false);
            }

            itsProbeSearchParams.setSnpCentreLocation(itsCentreRBtn.isSelected());
            int aProbeSearchLocation = itsExpressionCmbBox.getSelectedIndex();
            itsProbeSearchParams.setExpProbeSearchLocation(aProbeSearchLocation);
            itsSpanningProbeSearchParams.setExpProbeSearchLocation(aProbeSearchLocation);

            // A selected centre button stores location 4 in both sets; otherwise 3 is stored.
            if (itsCentreRBtn.isSelected()) {
                itsProbeSearchParams.setSNPProbeSearchLocation(4);
                itsSpanningProbeSearchParams.setSNPProbeSearchLocation(4);
            } else {
                itsProbeSearchParams.setSNPProbeSearchLocation(3);
                itsSpanningProbeSearchParams.setSNPProbeSearchLocation(3);
            }
            // Only copied while the box is enabled. The raw selection is still recorded through
            // setAvoidChBxSelected on the next line, even when no BLAST result exists.
            if (itsCrossHomologyChkBox.isEnabled()) {
                itsProbeSearchParams.setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
                itsSpanningProbeSearchParams.setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
            }
            itsProbeSearchParams.setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());
                                  
            // CommonProbeParams is updated here, before the copy into both sets further down;
            // reordering these steps would copy stale output and alternate-count values.
            itsCommonProbeParam.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsCommonProbeParam.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
            itsProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());
            itsProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());
            // Stores the launch-result selection through the boolean-argument isLaunchResult
            // method of CommonProbeParams.
            itsCommonProbeParam.isLaunchResult(itsLaunchResultChkBox.isSelected());
            itsCommonProbeParam.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
            itsProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());
            itsProbeSearchParams.setMultipleOligoCount(itsMultProbeTxtFld.getValue());
            itsProbeSearchParams.setExonNumOverlappingProbes(itsNumOverlapTxtFld.getValue());
            itsProbeSearchParams.setStepDeviation(itsStepDeviationTxtFld.getValue());
            itsProbeSearchParams.setNumOfExonSpanningProbes(itsNumExonTxtFld.getValue());
            itsProbeSearchParams.setMinDistBetweenProbes(itsMinDistTxtFld.getValue());
            itsProbeSearchParams.setAdjExonExonJunSel(itsAdjExonExonChkBox.isSelected());
            itsProbeSearchParams.setAdjExonIntronJunSel(itsAdjExonExonChkBox.isSelected());
            itsProbeSearchParams.setExonCombinationSel(itsExonCombChkBox.isSelected());
            itsProbeSearchParams.setExonSpanningSel(itsExonSpanningChkBox.isSelected());

            itsSpanningProbeSearchParams.setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());
            itsSpanningProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());
            itsSpanningProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());            
            itsSpanningProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());            
            itsSpanningProbeSearchParams.setMultipleOligoCount(itsMultProbeTxtFld.getValue());
            itsSpanningProbeSearchParams.setExonNumOverlappingProbes(itsNumOverlapTxtFld.getValue());
            itsSpanningProbeSearchParams.setStepDeviation(itsStepDeviationTxtFld.getValue());
            itsSpanningProbeSearchParams.setNumOfExonSpanningProbes(itsNumExonTxtFld.getValue());
            itsSpanningProbeSearchParams.setMinDistBetweenProbes(itsMinDistTxtFld.getValue());
            itsSpanningProbeSearchParams.setAdjExonExonJunSel(itsAdjExonExonChkBox.isSelected());
            itsSpanningProbeSearchParams.setAdjExonIntronJunSel(itsAdjExonExonChkBox.isSelected());
            itsSpanningProbeSearchParams.setExonCombinationSel(itsExonCombChkBox.isSelected());
            itsSpanningProbeSearchParams.setExonSpanningSel(itsExonSpanningChkBox.isSelected());

            if (itsDesignBestRBtn.isSelected()) {
                
                itsSpanningProbeSearchParams.setBestProbeSearch(true);
                itsProbeSearchParams.setBestProbeSearch(true);                
            } else {
                
                itsSpanningProbeSearchParams.setBestProbeSearch(false);
                itsProbeSearchParams.setBestProbeSearch(false);                
            }

            itsSpanningProbeSearchParams.setSnpCentreLocation(itsCentreRBtn.isSelected());
            itsProbeSearchParams.setSnpCentreLocation(itsCentreRBtn.isSelected());


            aProbeSearchLocation = itsExpressionCmbBox.getSelectedIndex();
            itsSpanningProbeSearchParams.setExpProbeSearchLocation(aProbeSearchLocation);
            itsProbeSearchParams.setExpProbeSearchLocation(aProbeSearchLocation);

            if (itsCentreRBtn.isSelected()) {
                itsSpanningProbeSearchParams.setSNPProbeSearchLocation(4);
                itsProbeSearchParams.setSNPProbeSearchLocation(4);
            } else {
                itsSpanningProbeSearchParams.setSNPProbeSearchLocation(3);
                itsProbeSearchParams.setSNPProbeSearchLocation(3);
            }

            if (itsCrossHomologyChkBox.isEnabled()) {
                
                itsSpanningProbeSearchParams.setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
                itsProbeSearchParams.setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
            }

            itsSpanningProbeSearchParams.setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());
                        
            itsSpanningProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());

            itsSpanningProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());
            itsSpanningProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());
            
            itsSpanningProbeSearchParams.setMultipleOligoCount(itsMultProbeTxtFld.getValue());
            itsSpanningProbeSearchParams.setExonNumOverlappingProbes(itsNumOverlapTxtFld.getValue());
            itsSpanningProbeSearchParams.setStepDeviation(itsStepDeviationTxtFld.getValue());
            itsSpanningProbeSearchParams.setNumOfExonSpanningProbes(itsNumExonTxtFld.getValue());
            itsSpanningProbeSearchParams.setMinDistBetweenProbes(itsMinDistTxtFld.getValue());
            itsSpanningProbeSearchParams.setAdjExonExonJunSel(itsAdjExonExonChkBox.isSelected());
            itsSpanningProbeSearchParams.setAdjExonIntronJunSel(itsAdjExonExonChkBox.isSelected());
            itsSpanningProbeSearchParams.setExonCombinationSel(itsExonCombChkBox.isSelected());
            itsSpanningProbeSearchParams.setExonSpanningSel(itsExonSpanningChkBox.isSelected());

            itsProbeSearchParams.setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());
            itsProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());

            itsProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());
            itsProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());

            itsProbeSearchParams.setMultipleOligoCount(itsMultProbeTxtFld.getValue());
            itsProbeSearchParams.setExonNumOverlappingProbes(itsNumOverlapTxtFld.getValue());
            itsProbeSearchParams.setStepDeviation(itsStepDeviationTxtFld.getValue());
            itsProbeSearchParams.setNumOfExonSpanningProbes(itsNumExonTxtFld.getValue());
            itsProbeSearchParams.setMinDistBetweenProbes(itsMinDistTxtFld.getValue());
            itsProbeSearchParams.setAdjExonExonJunSel(itsAdjExonExonChkBox.isSelected());
            itsProbeSearchParams.setAdjExonIntronJunSel(itsAdjExonExonChkBox.isSelected());
            itsProbeSearchParams.setExonCombinationSel(itsExonCombChkBox.isSelected());
            itsProbeSearchParams.setExonSpanningSel(itsExonSpanningChkBox.isSelected());


            // Copies the just-committed common values into each set, so both sets carry the same
            // alternate count and sense/antisense flags.
            itsProbeSearchParams.setAlternateOligoCount(itsCommonProbeParam.getAlternateOligoCount());
            itsProbeSearchParams.setOutputSenseProbe(itsCommonProbeParam.isOutputSenseProbe());
            itsProbeSearchParams.setOutputAntiSenseProbe(itsCommonProbeParam.isOutputAntiSenseProbe());

            itsSpanningProbeSearchParams.setAlternateOligoCount(itsCommonProbeParam.getAlternateOligoCount());
            itsSpanningProbeSearchParams.setOutputSenseProbe(itsCommonProbeParam.isOutputSenseProbe());
            itsSpanningProbeSearchParams.setOutputAntiSenseProbe(itsCommonProbeParam.isOutputAntiSenseProbe());
            // Passes the advanced fields to whichever set itsAdvanceDlg was last built for. If
            // that dialog reports failure, setValues still returns true, because its result is not
            // checked here.
            itsAdvanceDlg.setValues();
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Resets controls to default states and field defaults without writing to any parameter
     * object; setValues must run afterwards for the defaults to take effect.
     */
    public void defaultValues() {
        try {
            // Disabled buttons keep their state, so in the single-SNP upstream case the output
            // choice is not reset.
            if (itsOutputSensePRBtn.isEnabled()) {
                itsOutputSensePRBtn.setSelected(true);
            }
            if (itsOutputAntisensePRBtn.isEnabled()) {
                itsOutputAntisensePRBtn.setSelected(false);
            }
            itsLaunchResultChkBox.setSelected(true);

            // In alignment mode the default is to allow cross-homology; otherwise it is avoided.
            // Either way, only an enabled box is changed.
            if(isAlignemntMode){
                if (itsCrossHomologyChkBox.isEnabled()) {
                    itsCrossHomologyChkBox.setSelected(false);
                }
            }else{
                if (itsCrossHomologyChkBox.isEnabled()) {
                    itsCrossHomologyChkBox.setSelected(true);
                }
            }
            // Index 2 is the anywhere item. setSelectedIndex notifies the combo's action listener,
            // which receives this panel.
            itsExpressionCmbBox.setSelectedIndex(2);
            itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld.getDefaultValue());
            itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());



            itsMinProbeDistField.setValue(itsMinProbeDistField.getDefaultValue());

            // Centre and best design are the defaults, but each button is changed only when it is
            // enabled.
            if (itsCentreRBtn.isEnabled()) {
                itsCentreRBtn.setSelected(true);
            }
            if (itsUpStreamRBtn.isEnabled()) {
                itsUpStreamRBtn.setSelected(false);
            }
            if (itsDesignBestRBtn.isEnabled()) {
                itsDesignBestRBtn.setSelected(true);
            }
            if (itsDesignMultipleRBtn.isEnabled()) {
                itsDesignMultipleRBtn.setSelected(false);
            }


            // These controls are disabled unconditionally, matching the best-design default even
            // when the design buttons themselves were left unchanged.
            itsMultProbeTxtFld.setEnabled(false);
            itsMinProbeDistField.setEnabled(false);
            itsMinProbeDistLbl.setEnabled(false);
            itsBpUnitLbl.setEnabled(false);

            // Each exon field returns to the default installed when it was built or last
            // reinitialized.
            itsNumOverlapTxtFld.setValue(itsNumOverlapTxtFld.getDefaultValue());
            itsStepDeviationTxtFld.setValue(itsStepDeviationTxtFld.getDefaultValue());
            itsNumExonTxtFld.setValue(itsNumExonTxtFld.getDefaultValue());
            itsMinDistTxtFld.setValue(itsMinDistTxtFld.getDefaultValue());
            itsAdjExonExonChkBox.setSelected(true);
            itsExonCombChkBox.setSelected(true);
            itsAdjExonIntronChkBox.setSelected(true);
            itsExonSpanningChkBox.setSelected(true);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new container holding the exon-combination and adjacent exon-exon boxes, the
     * overlap-count row and the step-deviation row with the junction advance button. The shared
     * controls are moved into this panel each time it is called.
     */
    public JPanel getSpliceJunctionOptionPanel() {

        JPanel aJButPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // A Swing component has only one parent, so adding the button to aTmpPnl2 below moves it
        // out of aJButPnl; the button ends up on the east side of the step row.
        aJButPnl.add(itsAdvanceJunctionBtn);

        JLabel aExonOverLapLbl = new JLabel(MenuBundle.getValue("JUNCTION_OVER_PROBE_LBL"));
        JLabel aStepSizeLbl = new JLabel(MenuBundle.getValue("STEP_SIZE_OVER_PROBE_LBL"));
        JLabel aStepSizeLbl1 = new JLabel(MenuBundle.getValue("STEP_SIZE_OVER_PROBE_LBL_2"));

        aExonOverLapLbl.setLabelFor(itsNumOverlapTxtFld);
        aStepSizeLbl.setLabelFor(itsStepDeviationTxtFld);

        aExonOverLapLbl.setDisplayedMnemonic(KeyEvent.VK_O);
        aStepSizeLbl.setDisplayedMnemonic(KeyEvent.VK_F);

        // Both step-size label lines and the overlap label are given the preferred size of the
        // overlap label text, which keeps the label column a single width.
        JLabel t = new JLabel(MenuBundle.getValue("JUNCTION_OVER_PROBE_LBL"));
        Dimension maxproblength = t.getPreferredSize();
        aExonOverLapLbl.setPreferredSize(maxproblength);
        aStepSizeLbl.setPreferredSize(maxproblength);
        aStepSizeLbl1.setPreferredSize(maxproblength);

        JPanel aNumBasePanel = new JPanel();
        aNumBasePanel.setLayout(new BoxLayout(aNumBasePanel, BoxLayout.Y_AXIS));
        aNumBasePanel.add(aStepSizeLbl);
        aNumBasePanel.add(aStepSizeLbl1);

        // The false flag leaves out the bp unit label for the overlap count.
        JPanel aTmpPnl = getFlowPanel(aExonOverLapLbl, itsNumOverlapTxtFld, false);

        JPanel aTmpPnl0 = new JPanel(new BorderLayout());

        JPanel aTmpPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTmpPnl1.add(aNumBasePanel);
        aTmpPnl1.add(itsStepDeviationTxtFld);
        aTmpPnl1.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        // A blank label pads the step row before the advance button column.
        aTmpPnl1.add(new JLabel("         "));

        JPanel aTmpPnl2 = new JPanel();
        aTmpPnl2.add(itsAdvanceJunctionBtn);

        aTmpPnl0.add(aTmpPnl1, BorderLayout.WEST);
        aTmpPnl0.add(aTmpPnl2, BorderLayout.EAST);

        JPanel aSubSearchPnl1 = new JPanel();
        aSubSearchPnl1.setLayout(new BoxLayout(aSubSearchPnl1, BoxLayout.Y_AXIS));

        Dimension aAdjExonDim;
        // Label text plus "ZZZZ" sets one shared preferred size for the junction check boxes, so
        // they line up at the same width.
        aAdjExonDim = new JLabel((MenuBundle.getValue("ADJ_EXON_INTRON_LBL")) + "ZZZZ").getPreferredSize();
        itsAdjExonExonChkBox.setPreferredSize(aAdjExonDim);
        itsExonCombChkBox.setPreferredSize(aAdjExonDim);
        itsAdjExonIntronChkBox.setPreferredSize(aAdjExonDim);

        JPanel aSubSearchPnl2 = new JPanel();
        aSubSearchPnl2.setLayout(new BoxLayout(aSubSearchPnl2, BoxLayout.Y_AXIS));

        aSubSearchPnl2.add(getPanel(itsExonCombChkBox));
        aSubSearchPnl2.add(getPanel(itsAdjExonExonChkBox));
        aSubSearchPnl2.add(aTmpPnl);
        aSubSearchPnl2.add(aTmpPnl0);

        JPanel aSubSearchPnl4 = new JPanel();
        aSubSearchPnl4.setLayout(new BoxLayout(aSubSearchPnl4, BoxLayout.Y_AXIS));

        JPanel aSubSearchPnl3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aSubSearchPnl3.add(aSubSearchPnl2);
        aSubSearchPnl3.add(aSubSearchPnl4);
        aSubSearchPnl1.add(aSubSearchPnl3);

        return aSubSearchPnl1;
    }

    /**
     * Builds a new container with the exon-spanning check box, the spanning-count and
     * minimum-distance rows, and the spanning advance button in a right-aligned row with a
     * horizontal gap of 17.
     */
    public JPanel getSpliceSpanningOptionPanel() {

        JPanel aReturnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 17, 0));
        aReturnPanel.add(itsAdvanceSpanningBtn);
        
        JLabel aNumExon = new JLabel(MenuBundle.getValue("EXON_NUMBER_LBL"));
        JLabel aMinDist = new JLabel(MenuBundle.getValue("MINIMUM_DISTANCE_LBL"));
        aNumExon.setLabelFor(itsNumExonTxtFld);
        aMinDist.setLabelFor(itsMinDistTxtFld);

        aNumExon.setDisplayedMnemonic(KeyEvent.VK_P);
        aMinDist.setDisplayedMnemonic(KeyEvent.VK_M);

        // Only the minimum-distance row passes true, which adds spacer labels before its field and
        // a bp unit label after it.
        JPanel a1 = getRightFlowPanel(aNumExon, itsNumExonTxtFld, false);
        JPanel a2 = getRightFlowPanel(aMinDist, itsMinDistTxtFld, true);



        Dimension aAdjExonDim;
        // The spanning check box is sized from the exon-combination label plus "ZZZZZZZ", giving
        // it a width close to the junction panel's check boxes.
        aAdjExonDim = new JLabel((MenuBundle.getValue("EXON_COMBINATION_LBL")) + "ZZZZZZZ").getPreferredSize();
        itsExonSpanningChkBox.setPreferredSize(aAdjExonDim);
        JPanel idExonSpan = new JPanel();
        
        idExonSpan.setLayout(new BoxLayout(idExonSpan, BoxLayout.Y_AXIS));
        idExonSpan.add(getPanel(itsExonSpanningChkBox));
       
        JPanel aSubSearchPnl21 = new JPanel();
        aSubSearchPnl21.setLayout(new BoxLayout(aSubSearchPnl21, BoxLayout.Y_AXIS));
        
        aSubSearchPnl21.add(a1);
        aSubSearchPnl21.add(a2);

        JPanel aReturnPanel1 = new JPanel();
        aReturnPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        aReturnPanel1.add(idExonSpan);
        aReturnPanel1.add(aSubSearchPnl21);
        
        JPanel aSubSearchPnl5 = new JPanel();
        aSubSearchPnl5.setLayout(new BoxLayout(aSubSearchPnl5, BoxLayout.Y_AXIS));
        aSubSearchPnl5.add(aReturnPanel1);
        aSubSearchPnl5.add(aReturnPanel);
        
 
        return aSubSearchPnl5;
    }

    /**
     * Wraps the reaction-conditions button in a right-aligned row with gaps of 18 and 3.
     */
    public JPanel getReactionBtnPanel() {
        JPanel aBtnPanelGP =
                new JPanel(new FlowLayout(FlowLayout.RIGHT, 18, 3));
        aBtnPanelGP.add(itsReactionBtn);
        return aBtnPanelGP;
    }

    /**
     * Builds the titled output section with the sense/antisense pair in one row, the launch-result
     * box beside the alternate-count row, and the reaction button beneath them.
     */
    public JPanel getSpliceOutputOptionPanel() {
        JPanel aLeftPanel = new JPanel();

        aLeftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        aLeftPanel.add(itsLaunchResultChkBox);

        JLabel aJL1 = new JLabel(MenuBundle.getValue("ALT_PROBE_LBL"));

        aJL1.setLabelFor(itsProbeNoTxtFld);

        aJL1.setDisplayedMnemonic(KeyEvent.VK_N);

        JPanel tmpPnl = getFlowPanel(aJL1, itsProbeNoTxtFld, false);

        // Each getGridPanel call gives its two components equal halves of one row.
        JPanel anOptionBtnPnl = getGridPanel(itsOutputSensePRBtn, itsOutputAntisensePRBtn);

        JPanel aNodePanel = getGridPanel(aLeftPanel, tmpPnl);
        JPanel aIsCheckBoxPanel = new JPanel();

        aIsCheckBoxPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                MenuBundle.getValue("OUTPUT_REACTION_TITLE")));

        aIsCheckBoxPanel.setLayout(new BoxLayout(aIsCheckBoxPanel, BoxLayout.Y_AXIS));
        aIsCheckBoxPanel.add(anOptionBtnPnl);
        aIsCheckBoxPanel.add(aNodePanel);

        aIsCheckBoxPanel.add(getReactionBtnPanel());



        return aIsCheckBoxPanel;
    }

    /**
     * Wraps a single component in a left-aligned row with no horizontal gap and a vertical gap of
     * 1.
     */
    private JPanel getPanel(JComponent aComponent) {
        JPanel aTmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        aTmpPnl.add(aComponent);

        return aTmpPnl;
    }

    /**
     * One row, two equal columns, so the two components share the width evenly.
     */
    private JPanel getGridPanel(JComponent comp1,
            JComponent comp2) {
        JPanel aTmpPnl = new JPanel(new GridLayout(1, 2));
        aTmpPnl.add(comp1);
        aTmpPnl.add(comp2);
        return aTmpPnl;
    }

    /**
     * Places the two components left-aligned; when addAdvanceBtn is true, it appends a bp unit
     * label instead of a button. The blank labels created here are never added.
     */
    private JPanel getFlowPanel(JComponent aComponent1,
            JComponent aComponent2,
            boolean addAdvanceBtn) {

        JLabel aBlankLabel = new JLabel("           ");
        JLabel aBpUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
        JLabel aLBl = new JLabel("  ");
        JPanel aTmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTmpPnl.add(aComponent1);
        aTmpPnl.add(aComponent2);

        if (addAdvanceBtn) {
            aTmpPnl.add(aBpUnitLbl);
        }

        return aTmpPnl;
    }

    /**
     * Like getFlowPanel, but a true addAdvanceBtn also inserts spacer labels between label and
     * field, so the field sits further right.
     */
    private JPanel getRightFlowPanel(JComponent aComponent1,
            JComponent aComponent2,
            boolean addAdvanceBtn) {


        JLabel aBpUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
        JLabel aLBl = new JLabel("    ");
        JPanel aTmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTmpPnl.add(aComponent1);
        if (addAdvanceBtn) {
            aTmpPnl.add(new JLabel("    "));
            aTmpPnl.add(new JLabel("    "));
            aTmpPnl.add(new JLabel("   "));
            // When PApplication.itsOS is 2, one more single-space label widens the gap.
            if (PApplication.itsOS == 2) {
                aTmpPnl.add(new JLabel(" "));
            }

        }
        aTmpPnl.add(aComponent2);
        if (addAdvanceBtn) {
            aTmpPnl.add(aBpUnitLbl);
        }
        return aTmpPnl;
    }

    /**
     * Left-aligned row with no horizontal gap and a vertical gap of 3, separating the two
     * components with a blank spacer label.
     */
    private JPanel getFlowPanel1(JComponent aComponent1, JComponent aComponent2) {
        JLabel aBlankLabel = new JLabel("           ");
        JPanel aTmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 3));
        aTmpPnl.add(aComponent1);
        aTmpPnl.add(aBlankLabel);
        aTmpPnl.add(aComponent2);
        return aTmpPnl;
    }

    /**
     * Stacks the junction and spanning option panels under one etched border; in alignment mode
     * only the bordered box is returned. numberOfComp and probeBest are not read.
     */
    public JPanel getSpliceFinalPanel(int numberOfComp, String probeBest) {
        JPanel aMainPanel = new JPanel();

        aMainPanel.setLayout(new BoxLayout(aMainPanel, BoxLayout.Y_AXIS));

        JPanel aSearchOptionPanel = getSpliceJunctionOptionPanel();

        // The junction panel has a fixed preferred size of 300 by 170 pixels.
        aSearchOptionPanel.setPreferredSize(new Dimension(300, 170));


        JPanel aTaqManPnl = getSpliceSpanningOptionPanel();

        // The spanning panel's height is fixed at 110 pixels and its width is taken from
        // itsProbeParamPanel's current width.
        aTaqManPnl.setPreferredSize(new Dimension(itsProbeParamPanel.getWidth(), 110));

        if(!isAlignemntMode){
            aMainPanel.add(aSearchOptionPanel);
            aMainPanel.add(aTaqManPnl);
        }
        aMainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
        return aMainPanel;
    }

    /**
     * Opens the reaction-conditions dialog. It fetches the application from the parent frame at
     * click time, so itsParentFrame must have been set by a TopFrame constructor.
     */
    private class ReactionBtnListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            if (ae.getActionCommand().equals("Reaction")) {
                itsApp = itsParentFrame.getApp();
                ReactionConditionDlg rd = new ReactionConditionDlg(itsParentFrame, itsApp.getReactionConditions());
                rd.showDlg();
            }
        }
    }


    /**
     * Modal dialog for Tm, length, hairpin, self-dimer and run-length limits of one
     * ProbeParameters object. OK commits the fields and refreshes the snapshot used by Cancel,
     * Default resets the fields, and Cancel writes the snapshot back before committing.
     */
    protected class AdvanceDlg extends PAbstractDlg {

        /**
         * Slots 0 to 3 hold the 3'-end hairpin, internal hairpin, 3'-end self-dimer and internal
         * self-dimer values; previousParamInt holds the maximum run length. Tm, tolerance and
         * lengths are not part of the snapshot.
         */
        private float[] previousParamFloat = new float[5];
        private int previousParamInt;

        private final int LENGTH_RANGE = 25;
        private static final int BASE = 0;
        public static final int OK_OPTION = BASE;
        public static final int CANCEL_OPTION = BASE + 1;
        public static final int DEFAULT_OPTION = BASE + 3;
        /**
         * Starts at 1, the CANCEL_OPTION value, so closing the window without a button leaves
         * showAdvDlg reporting cancel.
         */
        int option = 1;
        private JButton itsHelpBtn;
        String itsHelpIndex;
        String itsAdvHelpIndex;
        private ProbeParameters itsProbeParams;
        private FloatField itsTargetTMTextFld,
                itsTmToleranceTextFld;

        private IntegerField itsMinProbeLenTextFld,
                itsMaxProbeLenTextFld;

        private FloatField itsHairpin3EndDGlimTextFld,
                itsInternalHairpinDGlimTextFld;

        private FloatField itsSelfDimer3EndDGlimTextFld,
                itsInternalSelfDimerDGlimTextFld;

        private IntegerField itsMaxRunLenTextFld;

        /**
         * Starts at LENGTH_RANGE, 25, and changes only through setLengthRangeDiff.
         */
        private int itsLengthRangeDiff = LENGTH_RANGE;


        /**
         * Order matters: the snapshot is taken from the parameters before any field exists, the
         * fields are created before setLayout places them, and pack runs after the layout is in
         * place.
         */
        public AdvanceDlg(JDialog aParent, String aHelpIndex, String aAdvHelpIndex, ProbeParameters aProbeParams) {
            super(aParent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            itsProbeParams = aProbeParams;

            itsHelpIndex = aHelpIndex;
            itsAdvHelpIndex = aAdvHelpIndex;
            updatePreviousValues();
            setModal(true);
            initializeComponent(itsProbeParams);
            setLayout();
            // When the window opens, focus goes to the component returned by getIntiatorComponent,
            // if it is not null.
            addWindowListener(new WindowAdapter() {
                @Override
                public void windowOpened(WindowEvent aEvent) {
                    Component cp = getIntiatorComponent();
                    if (cp != null) {
                        cp.requestFocus();
                    }
                }
            });

            setResizable(true);
            pack();
            // The closing listener receives this dialog; what it does on close is defined in that
            // class.
            addWindowListener(new SpliceProbeTypeAdvanceDlgClosingListener(this));
        }

        /**
         * Creates the seven limit fields and the two length fields from aProbeParams, then sets
         * their Tab order. An out-of-range value stops creation at that field, and fields after it
         * stay null.
         */
        public void initializeComponent(ProbeParameters aProbeParams) {

            super.initializeComponents();

            itsProbeParams = aProbeParams;
            try {
                // FloatFields take the current value, the LR and UR range getters, the default,
                // and MAX_DIGITES.
                itsTargetTMTextFld = new FloatField(itsProbeParams.getIdealTm(), itsProbeParams.getIdealTmLR(), itsProbeParams.getIdealTmUR(),
                        itsProbeParams.getIdealTmDefault(), MAX_DIGITES);

                itsTargetTMTextFld.validateOnFocusLost(true);
                itsTmToleranceTextFld = new FloatField(itsProbeParams.getTmTolerance(), itsProbeParams.getTmToleranceLR(), itsProbeParams.getTmToleranceUR(),
                        itsProbeParams.getTmToleranceDefault(), MAX_DIGITES);
                itsTmToleranceTextFld.validateOnFocusLost(true);


                itsMinProbeLenTextFld = new IntegerField(itsProbeParams.getMinLength(), itsProbeParams.getMinLengthLR(), itsProbeParams.getMinLengthUR(),
                        itsProbeParams.getMinLengthDefault());
                itsMinProbeLenTextFld.validateOnFocusLost(true);
                itsMaxProbeLenTextFld = new IntegerField(itsProbeParams.getMaxLength(), itsProbeParams.getMaxLengthLR(), itsProbeParams.getMaxLengthUR(),
                        itsProbeParams.getMaxLengthDefault());
                itsMaxProbeLenTextFld.validateOnFocusLost(true);

                itsHairpin3EndDGlimTextFld = new FloatField(itsProbeParams.getHairpin3EndDG(), itsProbeParams.getHPDG3EndLR(),
                        itsProbeParams.getHPDG3EndUR(), itsProbeParams.getHPDG3EndDefault(), MAX_DIGITES);
                itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
                itsInternalHairpinDGlimTextFld = new FloatField(itsProbeParams.getHairpinInternalDG(), itsProbeParams.getHPDGIntrLR(),
                        itsProbeParams.getHPDGIntrUR(), itsProbeParams.getHPDGIntrDefault(), MAX_DIGITES);
                itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);

                itsSelfDimer3EndDGlimTextFld = new FloatField(itsProbeParams.getSelfDimer3EndDG(), itsProbeParams.getDimerDG3EndLR(),
                        itsProbeParams.getDimerDG3EndUR(), itsProbeParams.getDimerDG3EndDefault(), MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                itsInternalSelfDimerDGlimTextFld = new FloatField(itsProbeParams.getSelfDimerInternalDG(), itsProbeParams.getDimerDGIntrLR(),
                        itsProbeParams.getDimerDGIntrUR(), itsProbeParams.getDimerDGIntrDefault(), MAX_DIGITES);
                itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
                itsMaxRunLenTextFld = new IntegerField(itsProbeParams.getMaxRunLen(), itsProbeParams.getMaxRunLenLR(), itsProbeParams.getMaxRunLenUR(),
                        itsProbeParams.getMaxRunLenDefault());
                itsMaxRunLenTextFld.validateOnFocusLost(true);
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
            setFocusOrder();
        }

        public void setLengthRangeDiff(int aInt) {
            itsLengthRangeDiff = aInt;
        }

        public int getLengthRangeDiff() {
            return itsLengthRangeDiff;
        }

        /**
         * Moves focus to the maximum-length field, letting callers send the user straight to the
         * length range.
         */
        public void setFocusOnLengthRangeField() {
            itsMaxProbeLenTextFld.grabFocus();
        }

        /**
         * Rebinds the dialog to aProbeParams and refreshes each field's maximum, minimum, default
         * and value in that order. Any exception stops the refresh at that field, and later fields
         * keep their old values.
         */
        public void reInitializeComponents(ProbeParameters aProbeParams) {

            itsProbeParams = aProbeParams;
            try {
                itsTargetTMTextFld.setMaximumValue(itsProbeParams.getIdealTmUR());
                itsTargetTMTextFld.setMinimumValue(itsProbeParams.getIdealTmLR());
                itsTargetTMTextFld.setDefaultValue(itsProbeParams.getIdealTmDefault());
                itsTargetTMTextFld.setValue(itsProbeParams.getIdealTm());
                itsTargetTMTextFld.validateOnFocusLost(true);
                itsTargetTMTextFld.repaint();

                itsTmToleranceTextFld.setMaximumValue(itsProbeParams.getTmToleranceUR());
                itsTmToleranceTextFld.setMinimumValue(itsProbeParams.getTmToleranceLR());
                itsTmToleranceTextFld.setDefaultValue(itsProbeParams.getTmToleranceDefault());
                itsTmToleranceTextFld.setValue(itsProbeParams.getTmTolerance());
                itsTmToleranceTextFld.validateOnFocusLost(true);
                itsTmToleranceTextFld.repaint();

                itsMinProbeLenTextFld.setMaximumValue(itsProbeParams.getMinLengthUR());
                itsMinProbeLenTextFld.setMinimumValue(itsProbeParams.getMinLengthLR());
                itsMinProbeLenTextFld.setDefaultValue(itsProbeParams.getMinLengthDefault());
                itsMinProbeLenTextFld.setValue(itsProbeParams.getMinLength());
                itsMinProbeLenTextFld.validateOnFocusLost(true);
                itsMinProbeLenTextFld.repaint();

                itsMaxProbeLenTextFld.setMaximumValue(itsProbeParams.getMaxLengthUR());
                itsMaxProbeLenTextFld.setMinimumValue(itsProbeParams.getMaxLengthLR());
                itsMaxProbeLenTextFld.setDefaultValue(itsProbeParams.getMaxLengthDefault());
                itsMaxProbeLenTextFld.setValue(itsProbeParams.getMaxLength());
                itsMaxProbeLenTextFld.validateOnFocusLost(true);
                itsMaxProbeLenTextFld.repaint();

                itsHairpin3EndDGlimTextFld.setMaximumValue(itsProbeParams.getHPDG3EndUR());
                itsHairpin3EndDGlimTextFld.setMinimumValue(itsProbeParams.getHPDG3EndLR());
                itsHairpin3EndDGlimTextFld.setDefaultValue(itsProbeParams.getHPDG3EndDefault());
                itsHairpin3EndDGlimTextFld.setValue(itsProbeParams.getHairpin3EndDG());
                itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
                itsHairpin3EndDGlimTextFld.repaint();

                itsInternalHairpinDGlimTextFld.setMaximumValue(itsProbeParams.getHPDGIntrUR());
                itsInternalHairpinDGlimTextFld.setMinimumValue(itsProbeParams.getHPDGIntrLR());
                itsInternalHairpinDGlimTextFld.setDefaultValue(itsProbeParams.getHPDGIntrDefault());
                itsInternalHairpinDGlimTextFld.setValue(itsProbeParams.getHairpinInternalDG());
                itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
                itsInternalHairpinDGlimTextFld.repaint();


                itsSelfDimer3EndDGlimTextFld.setMaximumValue(itsProbeParams.getDimerDG3EndUR());
                itsSelfDimer3EndDGlimTextFld.setMinimumValue(itsProbeParams.getDimerDG3EndLR());
                itsSelfDimer3EndDGlimTextFld.setDefaultValue(itsProbeParams.getDimerDG3EndDefault());
                itsSelfDimer3EndDGlimTextFld.setValue(itsProbeParams.getSelfDimer3EndDG());
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                itsSelfDimer3EndDGlimTextFld.repaint();

                itsInternalSelfDimerDGlimTextFld.setMaximumValue(itsProbeParams.getDimerDGIntrUR());
                itsInternalSelfDimerDGlimTextFld.setMinimumValue(itsProbeParams.getDimerDGIntrLR());
                itsInternalSelfDimerDGlimTextFld.setDefaultValue(itsProbeParams.getDimerDGIntrDefault());
                itsInternalSelfDimerDGlimTextFld.setValue(itsProbeParams.getSelfDimerInternalDG());
                itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
                itsInternalSelfDimerDGlimTextFld.repaint();


                itsMaxRunLenTextFld.setMaximumValue(itsProbeParams.getMaxRunLenUR());

                itsMaxRunLenTextFld.setMinimumValue(itsProbeParams.getMaxRunLenLR());
                itsMaxRunLenTextFld.setDefaultValue(itsProbeParams.getMaxRunLenDefault());
                itsMaxRunLenTextFld.setValue(itsProbeParams.getMaxRunLen());
                itsMaxRunLenTextFld.validateOnFocusLost(true);
                itsMaxRunLenTextFld.repaint();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        /**
         * Fills the content pane once during construction: parameter panel on top, limit panel in
         * the centre, buttons at the bottom. The SNP state read here is the outer panel's state at
         * the time the dialog is built.
         */
        public void setLayout() {
            // 3'-end DG fields are only editable for upstream SNP probes
            boolean isLeadTemplate = false;
            // Example: itsSnpCount 2 with upstream selected gives true; itsSnpCount 0 gives false
            // whatever the radio buttons show.
            if (SpliceProbeTypePanel.this.itsSnpCount == 0) {
                isLeadTemplate = false;
            } else {
                if (SpliceProbeTypePanel.this.itsUpStreamRBtn.isSelected()) {
                    isLeadTemplate = true;
                } else {
                    isLeadTemplate = false;
                }
            }

            getContentPane().add(spliceParamPanel(1, ""), BorderLayout.NORTH);
            getContentPane().add(createPanel(isLeadTemplate), BorderLayout.CENTER);
            getContentPane().add(btnPanel(), BorderLayout.SOUTH);

        }

        /**
         * Rebuilds the content pane from the current SNP state, packs, centres the dialog on the
         * screen, then shows it modally. option is read only after the dialog closes.
         */
        public int showAdvDlg() {
            // Clearing the pane first prevents a second set of panels from being stacked on the
            // one added by setLayout.
            getContentPane().removeAll();


            boolean isLeadTemplate = false;
            if (SpliceProbeTypePanel.this.itsSnpCount == 0) {
                isLeadTemplate = false;            
            } else {
                if (SpliceProbeTypePanel.this.itsUpStreamRBtn.isSelected()) {

                    isLeadTemplate = true;                                        
                } else {
                    isLeadTemplate = false;
                    
                }
            }

            getContentPane().add(spliceParamPanel(1, ""), BorderLayout.NORTH);
            getContentPane().add(createPanel(isLeadTemplate), BorderLayout.CENTER);
            getContentPane().add(btnPanel(), BorderLayout.SOUTH);

            pack();

            setResizable(false);
            Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension tmp = this.getSize();
            // Example: on a 1920×1080 screen a 600×400 dialog is placed at (960 − 300, 540 − 200),
            // which is (660, 340).
            setLocation(dm.width / 2 - tmp.width / 2, dm.height / 2 - tmp.height / 2);
            setVisible(true);

            // Returns the option field set by the button handlers, not the inherited itsOption
            // that showDlg returns.
            return option;
        }

        /**
         * Builds the titled Tm and length section. tabIndex is not read, and probeBest only fills
         * the title.
         */
        public JPanel spliceParamPanel(int tabIndex, String probeBest) {

            itsTargetTMTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsTmToleranceTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel aJL4 = new JLabel(MenuBundle.getValue("TO_LBL"));
            aJL4.setLabelFor(itsMaxProbeLenTextFld);

            JLabel aJL5 = new JLabel(MenuBundle.getValue("BP_LBL"));


            itsMinProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsMaxProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            // Hard-coded English text, unlike the bundle-driven labels around it.
            JLabel aJL = new JLabel("Probe Type");
            JPanel unitPrblbl = new JPanel();
            unitPrblbl.setLayout(new GridLayout(3, 0));

            unitPrblbl.add(aJL);
            JPanel cpnent = new JPanel(new FlowLayout(FlowLayout.LEFT));
            cpnent.add(itsTargetTMTextFld);
            cpnent.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
            cpnent.add(itsTmToleranceTextFld);
            cpnent.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
            JPanel cpnent1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            cpnent1.add(itsMinProbeLenTextFld);
            cpnent1.add(aJL4);
            cpnent1.add(Box.createHorizontalStrut(15));
            cpnent1.add(itsMaxProbeLenTextFld);
            cpnent1.add(aJL5);

            JPanel aTmpPnl1 = new JPanel();

            aTmpPnl1.setLayout(new BoxLayout(aTmpPnl1, BoxLayout.Y_AXIS));
            aTmpPnl1.add(cpnent);
            aTmpPnl1.add(cpnent1);

            JPanel tmp = new JPanel();
            tmp.setLayout(new BoxLayout(tmp, BoxLayout.X_AXIS));
            tmp.add(unitPrblbl);
            tmp.add(aTmpPnl1);

            JLabel aJL1 = new JLabel(MenuBundle.getValue("TARGET_TM_LBL"));
            aJL1.setDisplayedMnemonic(KeyEvent.VK_T);
            aJL1.setLabelFor(itsTargetTMTextFld);

            JLabel aJL2 = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
            aJL2.setDisplayedMnemonic(KeyEvent.VK_L);
            aJL2.setLabelFor(itsMinProbeLenTextFld);

            // The target-Tm label takes the width from getMaxLblSize so it lines up with the outer
            // panel's widest label.
            aJL1.setPreferredSize(SpliceProbeTypePanel.this.getMaxLblSize());

            JPanel aLeftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aLeftPanel.add(aJL1);
            JPanel aLeftPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aLeftPanel1.add(aJL2);
            JPanel aRightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aRightPanel.add(aJL);
            aJL.setPreferredSize(new JLabel("Minimum Distance between probes").getPreferredSize());

            // The panel size comes from aMinProbeDistLblPnl, which is empty, so its preferred size
            // is whatever an empty FlowLayout panel reports.
            aRightPanel.setPreferredSize(SpliceProbeTypePanel.this.aMinProbeDistLblPnl.getPreferredSize());

            JPanel TmPann = new JPanel();
            TmPann.setLayout(new GridLayout(2, 0));
            TmPann.add(aLeftPanel);
            TmPann.add(aLeftPanel1);

            // The Tm, tolerance and length fields were added to cpnent and cpnent1 above; since a
            // component has one parent, these later adds move them into probcpnent, probpnent1,
            // cpnent5 and cpnent6, which make up the returned panel.
            JPanel probcpnent = new JPanel(new FlowLayout(FlowLayout.LEFT));
            probcpnent.add(itsTargetTMTextFld);
            JLabel nlable = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));

            probcpnent.add(nlable);

            JPanel probpnent1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            probpnent1.add(itsMinProbeLenTextFld);
            probpnent1.add(aJL4);

            JPanel problabelpnent = new JPanel();

            problabelpnent.setLayout(new GridLayout(2, 0));
            problabelpnent.add(probcpnent);
            problabelpnent.add(probpnent1);

            JPanel cpnent5 = new JPanel();
            JLabel aJL41 = new JLabel("");
            aJL41.setPreferredSize(itsTmToleranceTextFld.getPreferredSize());
            cpnent5.add(itsTmToleranceTextFld);
            cpnent5.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

            JPanel cpnent6 = new JPanel();
            cpnent6.add(itsMaxProbeLenTextFld);
            cpnent6.add(aJL5);

            JPanel cpnent7 = new JPanel();
            cpnent7.setLayout(new GridLayout(2, 0));

            cpnent7.add(cpnent5);
            cpnent7.add(cpnent6);


            JPanel cpnent02 = new JPanel();
            cpnent02.setLayout(new BoxLayout(cpnent02, BoxLayout.X_AXIS));
            cpnent02.add(TmPann);
            cpnent02.add(problabelpnent);
            cpnent02.add(cpnent7);

            JPanel aParmp = new JPanel();
            // With the empty probeBest passed by setLayout and showAdvDlg, the border reads the
            // SEARCH_PARAMETERS text followed by " ( mer)".
            aParmp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("SEARCH_PARAMETERS") + " (" + probeBest + " mer)"));
            aParmp.setLayout(new BoxLayout(aParmp, BoxLayout.Y_AXIS));
            aParmp.add(cpnent02);

            return aParmp;
        }



        /**
         * Commits the fields into itsProbeParams. It returns false, with nothing written, when
         * this dialog's focused text field fails validation, and also when any getValue throws,
         * keeping whatever was written before that call.
         */
        public boolean setValues() {

            try {
                // Window.getFocusOwner returns null when the window is not focused, so a call from
                // the outer setValues, with the dialog hidden, skips this check.
                Component c = getFocusOwner();
                if (c instanceof PJTextField) {
                    PJTextField t = (PJTextField) c;
                    boolean result = t.validateText();

                    if (result == false) {
                        if (c instanceof IntegerField) {
                            IntegerField t1 = (IntegerField) c;
                            int value1 = t1.getValue();
                        }
                        if (c instanceof FloatField) {
                            FloatField t2 = (FloatField) c;
                            float value2 = t2.getValue();
                        }

                        return result;
                    }
                }

                itsProbeParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
                itsProbeParams.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());

                itsProbeParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                itsProbeParams.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());


                itsProbeParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
                itsProbeParams.setIdealTm(itsTargetTMTextFld.getValue());

                itsProbeParams.setTmTolerance(itsTmToleranceTextFld.getValue());

                itsProbeParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
                itsProbeParams.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());

                itsProbeParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                itsProbeParams.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());

                // Lengths are written without comparing minimum to maximum; each value is checked
                // only within its own field.
                itsProbeParams.setMinLength(itsMinProbeLenTextFld.getValue());
                itsProbeParams.setMaxLength(itsMaxProbeLenTextFld.getValue());
                itsProbeParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }


        public Component getFirstComponent() {
            return itsTargetTMTextFld;
        }

        public Color getTextFieldForGroundColor() {
            return itsTargetTMTextFld.getForeground();
        }

        public Color getTextFieldBakGroundColor() {
            return itsTargetTMTextFld.getBackground();
        }

        /**
         * Builds the button row and wires Cancel, Default and Help to a new AdvBtnListener. It
         * runs on every layout pass, so the shared Default button gains another listener each
         * time.
         */
        private JPanel btnPanel() {

            itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
            itsHelpBtn.setMnemonic(KeyEvent.VK_H);
            // The Default button belongs to the outer panel and is reused here; adding it to this
            // row removes it from any container it was in before.
            SpliceProbeTypePanel.this.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            // itsOkBtn is the root pane's default button, so Enter triggers OK.
            getRootPane().setDefaultButton(itsOkBtn);

            AdvBtnListener itsBtnListener = new AdvBtnListener();

            itsCancelBtn.addActionListener(itsBtnListener);
            SpliceProbeTypePanel.this.itsDefaultBtn.addActionListener(itsBtnListener);
            itsHelpBtn.addActionListener(itsBtnListener);

            itsHelpBtn.setDefaultCapable(false);
            SpliceProbeTypePanel.this.itsDefaultBtn.setDefaultCapable(false);
            itsCancelBtn.setDefaultCapable(false);


            char[] alt = {KeyEvent.VK_H,
                KeyEvent.VK_D};
            int[] vk = {KeyEvent.VK_ESCAPE};
            TKFldMouseListener ptm = new TKFldMouseListener();

            itsCancelBtn.addMouseListener(ptm);
            itsHelpBtn.addMouseListener(ptm);
            SpliceProbeTypePanel.this.itsDefaultBtn.addMouseListener(ptm);


            // Escape restores the previous values and closes like Cancel
            ActionListener actionListener = new SpliceProbeTypeAdvanceDlgApplyListener(this);
            setRootPaneCheckingEnabled(false);
            getRootPane().registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

            JPanel aBtnPnl = new JPanel();

            // One row with six equal cells and a 5-pixel gap; an empty label holds the second cell
            // so Default stands apart from OK, Cancel and Help.
            aBtnPnl.setLayout(new GridLayout(1, 6, 5, 0));
            aBtnPnl.add(SpliceProbeTypePanel.this.itsDefaultBtn);
            aBtnPnl.add(new JLabel());
            aBtnPnl.add(itsOkBtn);
            aBtnPnl.add(itsCancelBtn);
            aBtnPnl.add(itsHelpBtn);
            aBtnPnl.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));

            return aBtnPnl;
        }

        /**
         * Sets Tab order: target Tm, then tolerance, then minimum length, then maximum length.
         */
        private void setFocusOrder() {

            itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
            itsTmToleranceTextFld.setNextFocusableComponent(itsMinProbeLenTextFld);

            itsMinProbeLenTextFld.setNextFocusableComponent(itsMaxProbeLenTextFld);
        }

        /**
         * Builds the five-row limit section: internal hairpin, 3'-end hairpin, internal
         * self-dimer, 3'-end self-dimer and run length, each with its unit. When anIsLeadTeamp is
         * false, the two 3'-end rows are disabled.
         */
        private JPanel createPanel(boolean anIsLeadTeamp) {
            JPanel aBasicParamPanel = new JPanel();
            aBasicParamPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            JLabel aJL1 = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            aJL1.setDisplayedMnemonic(KeyEvent.VK_A);
            aJL1.setLabelFor(itsHairpin3EndDGlimTextFld);
            JLabel aJL5 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            JLabel aJL6 = new JLabel(MenuBundle.getValue("KCAL_LBL"));

            JLabel aJL7 = new JLabel(MenuBundle.getValue("KCAL_LBL"));

            itsHairpin3EndDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);



            JLabel aJL2 = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            aJL2.setDisplayedMnemonic(KeyEvent.VK_I);
            aJL2.setLabelFor(itsInternalHairpinDGlimTextFld);
            JLabel aJL9 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            itsInternalHairpinDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);


            JLabel aJL3 = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            aJL3.setDisplayedMnemonic(KeyEvent.VK_S);
            aJL3.setLabelFor(itsSelfDimer3EndDGlimTextFld);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel aJL4 = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
            aJL4.setDisplayedMnemonic(KeyEvent.VK_E);
            aJL4.setLabelFor(itsInternalSelfDimerDGlimTextFld);
            itsInternalSelfDimerDGlimTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JLabel aJL10 = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
            aJL10.setDisplayedMnemonic(KeyEvent.VK_R);
            aJL10.setLabelFor(itsMaxRunLenTextFld);
            JLabel aJL8 = new JLabel(MenuBundle.getValue("BP_LBL"));
            itsMaxRunLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            JPanel label2 = new JPanel();
            // Labels and units use a vertical gap of 14, while the value column uses 10.
            label2.setLayout(new GridLayout(5, 1, 0, 14));
            JPanel valuepnent = new JPanel();
            valuepnent.setLayout(new GridLayout(5, 1, 0, 10));
            JPanel unitpnent = new JPanel();
            unitpnent.setLayout(new GridLayout(5, 1, 0, 14));

            // Rows must be added in the same order to all three columns, or labels, fields and
            // units will no longer line up.
            label2.add(aJL2);
            label2.add(aJL1);
            label2.add(aJL4);
            label2.add(aJL3);
            label2.add(aJL10);
            valuepnent.add(itsInternalHairpinDGlimTextFld);
            valuepnent.add(itsHairpin3EndDGlimTextFld);
            valuepnent.add(itsInternalSelfDimerDGlimTextFld);
            valuepnent.add(itsSelfDimer3EndDGlimTextFld);
            valuepnent.add(itsMaxRunLenTextFld);
            unitpnent.add(aJL9);
            unitpnent.add(aJL6);
            unitpnent.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            unitpnent.add(aJL5);
            unitpnent.add(aJL8);

            if (!anIsLeadTeamp) {
                aJL6.setEnabled(false);
                aJL5.setEnabled(false);
                aJL1.setEnabled(false);
                aJL3.setEnabled(false);

                // Disabled 3'-end fields take the panel background; the enabled branch copies the
                // internal self-dimer field's background back onto them.
                itsHairpin3EndDGlimTextFld.setBackground(unitpnent.getBackground());
                itsHairpin3EndDGlimTextFld.setEnabled(false);
                itsSelfDimer3EndDGlimTextFld.setBackground(unitpnent.getBackground());
                itsSelfDimer3EndDGlimTextFld.setEnabled(false);
            } else {
                itsHairpin3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
                itsSelfDimer3EndDGlimTextFld.setBackground(itsInternalSelfDimerDGlimTextFld.getBackground());
                itsHairpin3EndDGlimTextFld.setEnabled(true);
                itsSelfDimer3EndDGlimTextFld.setEnabled(true);
            }

            JPanel aParmp = new JPanel(new FlowLayout(FlowLayout.LEFT));
            aParmp.add(label2);
            aParmp.add(valuepnent);
            aParmp.add(unitpnent);
            aParmp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("ADV_PROBE_BORDER")));

            return aParmp;
        }

        /**
         * Snapshots the four dimer and hairpin limits and the run length from itsProbeParams. It
         * runs at construction and after each successful OK. A failure is printed and leaves the
         * earlier snapshot in place.
         */
        void updatePreviousValues() {
            try {
                previousParamFloat[0] = itsProbeParams.getHairpin3EndDG();
                previousParamFloat[1] = itsProbeParams.getHairpinInternalDG();
                previousParamFloat[2] = itsProbeParams.getSelfDimer3EndDG();
                previousParamFloat[3] = itsProbeParams.getSelfDimerInternalDG();
                previousParamInt = itsProbeParams.getMaxRunLen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the snapshot back into the fields as text; Cancel then commits it through
         * setValues, so the parameters return to the snapshot.
         */
        void setPreviousValues() {
            itsHairpin3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[0]));
            itsInternalHairpinDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[1]));
            itsSelfDimer3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[2]));
            itsInternalSelfDimerDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[3]));
            itsMaxRunLenTextFld.setText(Integer.toString(previousParamInt));
        }

        /**
         * Resets every field to its stored default, including the outer panel's multiple-count
         * field. Nothing is written to the parameters until OK or Cancel.
         */
        void defaultValues() {
            try {
                itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld.getDefaultValue());
                itsInternalHairpinDGlimTextFld.setValue(itsInternalHairpinDGlimTextFld.getDefaultValue());
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
                itsInternalSelfDimerDGlimTextFld.setValue(itsInternalSelfDimerDGlimTextFld.getDefaultValue());
                itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());

                itsMinProbeLenTextFld.setValue(itsMinProbeLenTextFld.getDefaultValue());
                itsMaxProbeLenTextFld.setValue(itsMaxProbeLenTextFld.getDefaultValue());
                itsMultProbeTxtFld.setValue(itsMultProbeTxtFld.getDefaultValue());
                itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
                itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
            } catch (TKOutOfRangeException e) {

                e.printStackTrace();
            }

        }


        /**
         * Same button handling as AdvBtnListener, except that Help does nothing here.
         */
        public void actions(ActionEvent aEvent) {

            // OK hides the dialog only when setValues succeeds, so an invalid field keeps the
            // dialog open.
            if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) ) {
                if (setValues()) {
                    
                    updatePreviousValues();                    
                    setVisible(false);
                    option = OK_OPTION;
                }
            }
            if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultValues();
                option = DEFAULT_OPTION;
            }
            // Cancel commits the restored snapshot, along with the current Tm, tolerance and
            // length fields, because setValues writes all of them.
            if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
                setPreviousValues();
                if (setValues()) {
                    option = CANCEL_OPTION;
                    dispose();
                }
            }
            if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

            }
        }

        /**
         * When PApplication.itsOS is 2, SequenceUtil.setDialogMnemonics runs before the modal
         * dialog is shown.
         */
        @Override
        public int showDlg() {
            if (PApplication.itsOS == 2) {
                SequenceUtil.setDialogMnemonics(this);
                setVisible(true);
            } else {
                setVisible(true);
            }
            // Returns the inherited itsOption, which the handlers in this class never set.
            return itsOption;
        }

        /**
         * Handles Default, Cancel and Help through the row built in btnPanel, and also OK when an
         * OK event arrives here. It uses the same rules as actions.
         */
        private class AdvBtnListener implements ActionListener {

            public void actionPerformed(ActionEvent aEvent) {

                if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))  ) {
                    if (setValues()) {
                        updatePreviousValues();
                        setVisible(false);
                        option = OK_OPTION;

                    }
                }

                if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                    defaultValues();
                    option = DEFAULT_OPTION;
                }
                // Dispose happens only after the restored values commit successfully; otherwise
                // the dialog stays open.
                if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {

                    setPreviousValues();
                    if (setValues()) {
                        option = CANCEL_OPTION;
                        dispose();
                    }

                }
                // Opens the advanced-parameters help topic under itsParentFrame; any failure is
                // printed and the dialog stays as it is.
                if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                    try {
                        itsHelpDialog = new HelpDialog(itsParentFrame, itsAdvHelpIndex, "Advanced_Search_Parameters_for_junction");
                        itsHelpDialog.showHelp();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }

                }

            }
        }
    }


    /**
     * Attached to the upstream button. Choosing upstream makes sense/antisense output selectable
     * only when itsSnpCount is exactly 2, while any other source re-enables both output buttons.
     */
    private class OutputListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {

            // The source's text is compared with the bundle label, so renaming the upstream label
            // in one place but not the other breaks this match.
            if (((JRadioButton) ae.getSource()).getText().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN"))){
                if (itsSnpCount == 2) {
                    itsOutputAntisensePRBtn.setEnabled(true);
                    itsOutputSensePRBtn.setEnabled(true);
                } else {
                    itsOutputAntisensePRBtn.setEnabled(false);
                    itsOutputSensePRBtn.setEnabled(false);
                }
            }
            else {
                itsOutputAntisensePRBtn.setEnabled(true);
                itsOutputSensePRBtn.setEnabled(true);
            }
        }
    }

    /**
     * Handles advance requests ("Junction" or "Spanning") and design-mode toggles. It is also
     * attached to the SNP radio buttons and itsAdvanceBtn, whose commands match none of the
     * advance cases.
     */
    private class AdvanceBtnListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            if (ae.getActionCommand().equals("Junction")) {
                boolean result = true;
                // Validates the focus owner captured at construction; when that component is not a
                // PJTextField, result stays true and the dialog opens.
                Component c = itsFocusOwner;
                if (c instanceof PJTextField) {
                    PJTextField t = (PJTextField) c;
                    result = t.validateText();
                    try {
                        if (result == false) {
                            if (c instanceof IntegerField) {
                                IntegerField t1 = (IntegerField) c;
                                int value1 = t1.getValue();
                            }
                            if (c instanceof FloatField) {
                                FloatField t2 = (FloatField) c;
                                float value2 = t2.getValue();
                            }
                        }
                    } catch (TKOutOfRangeException e) {
                        e.printStackTrace();
                    }
                }
                // A new dialog replaces itsAdvanceDlg on the primary set. It snapshots the current
                // parameter values, so Cancel returns to what they were when it opened.
                if (result == true) {
                    itsAdvanceDlg = new AdvanceDlg(itsParent, itsHelpIndex, itsAdvHelpIndex, itsProbeSearchParams);
                    itsAdvanceDlg.showDlg();
                }
            }


            if (ae.getActionCommand().equals("Spanning")) {
                boolean result = true;
                Component c = itsFocusOwner;
                if (c instanceof PJTextField) {
                    PJTextField t = (PJTextField) c;
                    result = t.validateText();
                    try {
                        if (result == false) {
                            if (c instanceof IntegerField) {
                                IntegerField t1 = (IntegerField) c;
                                int value1 = t1.getValue();
                            }
                            if (c instanceof FloatField) {
                                FloatField t2 = (FloatField) c;
                                float value2 = t2.getValue();
                            }
                        }
                    } catch (TKOutOfRangeException e) {
                        e.printStackTrace();
                    }
                }
                if (result == true) {
                    // Binds the new dialog to the spanning set; from then on, the outer setValues
                    // commits advanced values into that set.
                    itsAdvanceDlg = new AdvanceDlg(itsParent, itsHelpIndex, itsAdvHelpIndex, itsSpanningProbeSearchParams);
                    itsAdvanceDlg.showDlg();
                }
            }

            // Enables multiple-design inputs, matching the else branch of the design rule in
            // initializeComponents.
            if (ae.getActionCommand().equals(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT"))) {
                itsMinProbeDistField.setEnabled(true);
                itsMinProbeDistLbl.setEnabled(true);
                itsBpUnitLbl.setEnabled(true);
                itsMultProbeTxtFld.setEnabled(true);
            }


            if (ae.getActionCommand().equals(MenuBundle.getValue("PROBE_BESTDESIGN_OPT"))) {
                itsMinProbeDistField.setEnabled(false);
                itsMinProbeDistLbl.setEnabled(false);
                itsBpUnitLbl.setEnabled(false);
                itsMultProbeTxtFld.setEnabled(false);
            }

            if (ae.getSource().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN"))) {
                itsOutputAntisensePRBtn.setEnabled(false);
                itsOutputSensePRBtn.setEnabled(false);
            }
            else{
                itsOutputAntisensePRBtn.setEnabled(true);
                itsOutputSensePRBtn.setEnabled(true);
            }
        }
    }
}
