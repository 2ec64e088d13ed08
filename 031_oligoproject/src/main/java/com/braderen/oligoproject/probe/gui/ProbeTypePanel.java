/*
 * Builds the Swing controls that edit one ProbeParameters object, cast to OligoParameters
 * throughout: Tm and length fields, location and output tabs, and a modal advanced dialog for
 * hairpin, self-dimer and run-length limits. The constructor stores the caller's flags and SNP
 * count, then calls initializeComponents, which creates every control from the parameters' current
 * values, limits and defaults and sets which controls are enabled from the SNP count, the BLAST
 * and SNP result flags and the design mode. The caller then places the controls with
 * probeParamPanel, getTabPanel or the two panel builders. Listeners keep the enabled states in
 * step as the user switches design mode, expression location or SNP location. setValues writes the
 * controls back into the same parameter object in place, and getParameters returns it. The nested
 * AdvanceDlg edits fields held by this panel and keeps a snapshot of its five values so Cancel and
 * Escape can restore them.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.probe.ProbeBundle;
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

/**
 * A JPanel subclass whose controls are created up front but placed only when a caller asks for one
 * of the builder panels, so the same control instances are shared by every panel it returns.
 */
public class ProbeTypePanel extends JPanel
{

    /**
     * Probe parameters passed to the panel.
     */
    private ProbeParameters itsProbeParameters;
    /**
     * Variable for floatField focus manager.
     */
    protected TKFldFocusManager itsTKFldFocusManager;

    /**
     * Stays at 1 unless changed elsewhere; initializeComponents compares it with 1 to decide
     * whether the multiplex check box is enabled.
     */
    private int itsNumSelectedSeqs = 1;

    private JCheckBox itsMultiplexChkBox;
    
    private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");

    /**
     * Base value for the option constants.
     */
    private static final int BASE = 0;

    /**
     * Option codes built from BASE, giving SEARCH_OPTION 0, CANCEL_OPTION 1 and DEFAULT_OPTION 3;
     * code 2 is not assigned.
     */
    public static final int SEARCH_OPTION = BASE;
    public static final int CANCEL_OPTION = BASE + 1;
    public static final int DEFAULT_OPTION = BASE + 3;
    /**
     * Passed as the last constructor argument of every FloatField created in initializeComponents.
     */
    private final int MAX_DIGITES = 6;

    /**
     * Column count applied with setColumns to the numeric fields, here and in
     * AdvanceDlg.createPanel through probePanel.MAX_SIZE_TEXTFIEDLD.
     */
    private final int MAX_SIZE_TEXTFIEDLD = 6;
    private final int LENGTH_RANGE = 25;

    /*
    * advance dialog object
    */
    private AdvanceDlg itsAdvanceDlg;

    private boolean isRedrawn = false;

    private JButton itsSearchBtn;

    private JButton itsDefaultBtn;

    private JButton itsAdvanceBtn;

    private IntegerField itsMinProbeLenTextFld;

    private IntegerField itsMaxProbeLenTextFld;

    private FloatField itsSelfDimer3EndDGlimTextFld;

    private FloatField itsInternalSelfDimerDGlimTextFld;

    private FloatField itsHairpin3EndDGlimTextFld;

    private FloatField itsInternalHairpinDGlimTextFld;
    /**
     * temperature in degree.
     */
    private FloatField itsTargetTMTextFld;

    private FloatField itsTmToleranceTextFld;

    private IntegerField itsMaxRunLenTextFld;

    private IntegerField itsProbeNoTxtFld;

    private JRadioButton itsOutputSensePRBtn;

    private JRadioButton itsOutputAntisensePRBtn;

    private JCheckBox itsCrossHomologyChkBox;

    private JLabel itsNoOfProbesLbl;

    private JLabel itsBpUnitLbl;
    /**
     * SNP count; decides which location and output options are enabled.
     */
    private int itsSnpCount;


    /**
     * Set in initializeComponents to the same object the constructor stores in itsProbeParameters,
     * so both fields refer to one parameter object; setValues and AdvanceDlg.setValues change it
     * in place.
     */
    private ProbeParameters itsProbeSearchParams;

    ProbeParameterFactory itsProbeParameterFactory;

    /**
     * With hasSNPResult, decides whether the cross homology check box can be used: it is enabled
     * only when this is true and hasSNPResult is false.
     */
    private boolean hasBlastResult;

    private boolean hasSNPResult;

    private int SNPCOUNT;

    /**
     * Computed once in initializeComponents and applied to the multiplex check box and the kcal
     * unit label.
     */
    private boolean isMultiplexEnabled = false;

    private JLabel itsCDimerUnitLbl;

    private IntegerField itsMaxBasesFromEndTextFld;

    private JLabel itsSnpLbl;

    private JLabel itsExpressionLbl;

    private JLabel itsMinProbeDistLbl;

    private IntegerField itsMultProbeTxtFld;

    private IntegerField itsMinProbeDistField;

    private JRadioButton itsCentreRBtn;

    private JRadioButton itsUpStreamRBtn;

    private JRadioButton itsDesignBestRBtn;

    private JRadioButton itsDesignMultipleRBtn;

    private JComboBox itsExpressionCmbBox;

    private JCheckBox itsMaxBpCheckBox;
    /**
     * Created in initializeComponents rather than in outputOptionsPanel because probeParamPanel
     * reads its preferred size, which includes the min distance label only after
     * outputOptionsPanel has added it.
     */
    JPanel aMinProbeDistLblPnl;
    
    private JComboBox itsProbeTypeCmbBx;
    /**
     * Source of the focus owner that setValues checks, and the parent window of every AdvanceDlg.
     */
    private JDialog itsParent;

    /**
     * Caller's listener, added to both design radio buttons beside this panel's own
     * AdvanceBtnListener, so the caller also hears design mode changes.
     */
    private ActionListener itsBtnListener;


    /**
     * Captured once at construction; the Advanced button validates this component, not whatever
     * holds focus when it is pressed.
     */
    private Component itsFocusOwner;

    private String itsHelpIndex;

    private String itsAdvHelpIndex;

    /*
    * whether multiple probe design may be selected
    */
    private boolean isMultiple;

    /*
    * integer variable to store the difference in length of min and max length.
    */
    private int itsLengthRangeDiff = 15;

    /**
     * Only stores the arguments and creates the controls; nothing is laid out until a builder
     * method is called, and those builders dereference controls made in initializeComponents, so
     * they must not run before construction finishes.
     */
    public ProbeTypePanel(final ProbeParameters probeSearchParams, JDialog parent,
                          ActionListener btnListener, TKFldFocusManager fldFocusManager,
                          Component focusOwner, boolean hasBlastResult, boolean hasSNPResult, int snpCount,
                          boolean isMultiple, String helpIndex, String advHelpIndex)
    {

        itsHelpIndex = helpIndex;
        itsAdvHelpIndex = advHelpIndex;
        this.isMultiple = isMultiple;
        this.hasBlastResult = hasBlastResult;
        this.hasSNPResult = hasSNPResult;
        itsSnpCount = snpCount;
        itsProbeParameters = probeSearchParams;
        itsParent = parent;
        itsBtnListener = btnListener;
        itsTKFldFocusManager = fldFocusManager;
        itsFocusOwner = focusOwner;

        // Must be last, because initializeComponents reads the SNP count, result flags,
        // isMultiple, parent and help indexes stored above, and the AdvanceDlg it creates reads
        // them too.
        initializeComponents(itsProbeParameters);
    }

    public void setLayout()
    {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(MenuBundle.getValue("PROBELOC_BORDER_TITLE"), locationPanel());
        tabbedPane.addTab(MenuBundle.getValue("PROBE_OUTPUT_BORDER"), outputOptionsPanel());

        final JPanel aPanel = new JPanel();
        aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.Y_AXIS));

        aPanel.add(probeParamPanel(1));
        aPanel.add(tabbedPane);
    }

    /**
     * Wraps the location and output tabs in a new panel; because Swing gives a component one
     * parent, calling this again moves the shared controls into the newest tab pane.
     */
    public JPanel getTabPanel()
    {
        JPanel tabPanel = new JPanel();
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(MenuBundle.getValue("PROBELOC_BORDER_TITLE"), locationPanel());
        tabbedPane.addTab(MenuBundle.getValue("PROBE_OUTPUT_BORDER"), outputOptionsPanel());
        tabPanel.add(tabbedPane);

        return tabPanel;
    }

    /**
     * Method to intitalize all the components of Probe panel.
     * @param probeParameters probe search filter parameters.
     */
    protected void initializeComponents(final ProbeParameters probeParameters)
    {
    	// The label is added here only by outputOptionsPanel; until then the panel is empty and
    	// small.
    	aMinProbeDistLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsProbeSearchParams = probeParameters;

        try
        {
            itsCDimerUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            itsBpUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
            itsMultiplexChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEX_TAQMAN"));
            itsMultiplexChkBox.setMnemonic('M');
            // Every cast to OligoParameters in this class requires the object passed in to be an
            // OligoParameters, otherwise a ClassCastException is thrown here.
            itsMultiplexChkBox.setSelected(((OligoParameters) itsProbeSearchParams).isMultiplexing());

            // Multiplexing is offered only with more than one selected sequence and an SNP count
            // of 0 or 1; for example 1 sequence and any count leaves it disabled, as does 3
            // sequences with count 2.
            if (itsNumSelectedSeqs > 1 && (itsSnpCount == 1 || itsSnpCount == 0))
            {
                isMultiplexEnabled = true;
            }
            else
            {
                isMultiplexEnabled = false;
            }
            itsMultiplexChkBox.setEnabled(isMultiplexEnabled);
            itsCDimerUnitLbl.setEnabled(isMultiplexEnabled);

            // Each numeric field receives, in this order, the current value, the parameter's LR
            // and UR values and its default value; defaultValues later restores from
            // getDefaultValue.
            itsTargetTMTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getIdealTm(),
                    ((OligoParameters) itsProbeSearchParams).getIdealTmLR(),
                    ((OligoParameters) itsProbeSearchParams).getIdealTmUR(),
                    ((OligoParameters) itsProbeSearchParams).getIdealTmDefault(), MAX_DIGITES);
            // Text is checked when the field loses focus, which is why setValues and the Advanced
            // button separately validate the field that still holds focus.
            itsTargetTMTextFld.validateOnFocusLost(true);
            itsTmToleranceTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getTmTolerance(),
                    ((OligoParameters) itsProbeSearchParams).getTmToleranceLR(),
                    ((OligoParameters) itsProbeSearchParams).getTmToleranceUR(),
                    ((OligoParameters) itsProbeSearchParams).getTmToleranceDefault(), MAX_DIGITES);
            itsTmToleranceTextFld.validateOnFocusLost(true);

            itsMinProbeLenTextFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getMinLength(),
                                                   ((OligoParameters) itsProbeSearchParams).getMinLengthLR(),
                                                   ((OligoParameters) itsProbeSearchParams).getMinLengthUR(),
                                                   ((OligoParameters) itsProbeSearchParams).getMinLengthDefault());
            itsMinProbeLenTextFld.validateOnFocusLost(true);
            itsMaxProbeLenTextFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getMaxLength(),
                                                   ((OligoParameters) itsProbeSearchParams).getMaxLengthLR(),
                                                   ((OligoParameters) itsProbeSearchParams).getMaxLengthUR(),
                                                   ((OligoParameters) itsProbeSearchParams).getMaxLengthDefault());
            itsMaxProbeLenTextFld.validateOnFocusLost(true);

            itsHairpin3EndDGlimTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getHairpin3EndDG(),
                    ((OligoParameters) itsProbeSearchParams).getHPDG3EndLR(),
                    ((OligoParameters) itsProbeSearchParams).getHPDG3EndUR(),
                    ((OligoParameters) itsProbeSearchParams).getHPDG3EndDefault(),
                    MAX_DIGITES);
            itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
            itsInternalHairpinDGlimTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getHairpinInternalDG(),
                    ((OligoParameters) itsProbeSearchParams).getHPDGIntrLR(),
                    ((OligoParameters) itsProbeSearchParams).getHPDGIntrUR(),
                    ((OligoParameters) itsProbeSearchParams).getHPDGIntrDefault(),
                    MAX_DIGITES);
            itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getSelfDimer3EndDG(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDG3EndLR(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDG3EndUR(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDG3EndDefault(),
                    MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            itsInternalSelfDimerDGlimTextFld = new FloatField(((OligoParameters) itsProbeSearchParams).getSelfDimerInternalDG(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDGIntrLR(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDGIntrUR(),
                    ((OligoParameters) itsProbeSearchParams).getDimerDGIntrDefault(),
                    MAX_DIGITES);
            itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);

            itsMaxRunLenTextFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getMaxRunLen(),
                    ((OligoParameters) itsProbeSearchParams).getMaxRunLenLR(),
                    ((OligoParameters) itsProbeSearchParams).getMaxRunLenUR(),
                    ((OligoParameters) itsProbeSearchParams).getMaxRunLenDefault());
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            itsCrossHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX"));
            itsCrossHomologyChkBox.setMnemonic('C');
            itsCrossHomologyChkBox.setSelected(((OligoParameters) itsProbeSearchParams).isCHomologyChBxSelected());

            // Cross homology is usable only when hasBlastResult is true and hasSNPResult is false;
            // any other combination disables it, though its stored selection is still shown.
            if (hasBlastResult == false)
            {
                itsCrossHomologyChkBox.setEnabled(false);
            }
            else
            {
                if(hasSNPResult == true)
                    itsCrossHomologyChkBox.setEnabled(false);
                else
                    itsCrossHomologyChkBox.setEnabled(true);
            }

            itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
            itsOutputSensePRBtn.setMnemonic('S');
            itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
            itsOutputAntisensePRBtn.setMnemonic('I');
            // Both selections come from the parameters; the button group added next lets at most
            // one stay selected, so if both flags are true the later selection wins.
            itsOutputSensePRBtn.setSelected(itsProbeSearchParams.isOutputSenseProbe());
            itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams.isOutputAntiSenseProbe());
            final ButtonGroup outputBtnGroup = new ButtonGroup();
            outputBtnGroup.add(itsOutputSensePRBtn);
            outputBtnGroup.add(itsOutputAntisensePRBtn);

            itsProbeNoTxtFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getAlternateOligoCount(),
                    ((OligoParameters) itsProbeSearchParams).getAltOligoCountLR(),
                    ((OligoParameters) itsProbeSearchParams).getAltOligoCountUR(),
                    ((OligoParameters) itsProbeSearchParams).getAltOligoCountDefault());
            itsProbeNoTxtFld.validateOnFocusLost(true);
            itsProbeNoTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsNoOfProbesLbl = new JLabel(MenuBundle.getValue("NO_OF_PROBES"));
            itsNoOfProbesLbl.setDisplayedMnemonic(KeyEvent.VK_N);
            itsNoOfProbesLbl.setLabelFor(itsProbeNoTxtFld);

            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
            itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            // Keeps the Advanced button from becoming the dialog's default button, so Enter does
            // not open the advanced dialog.
            itsAdvanceBtn.setDefaultCapable(false);
            itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
            // Opens the advanced dialog; the listener recognises this button by its action
            // command, which is the button's label text.
            itsAdvanceBtn.addActionListener(new AdvanceBtnListener());

            itsSnpLbl = new JLabel(MenuBundle.getValue("SNP_PROBE_LBL"));
            itsExpressionLbl = new JLabel(MenuBundle.getValue("EXPRESSION_LBL"));

            itsMaxBpCheckBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL"));
            // Added before setSelected because setSelected fires no ActionEvent, so this listener
            // cannot touch the field created below before it exists; the field's first enabled
            // state is set explicitly afterwards.
            itsMaxBpCheckBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());
                }
            });
            itsMaxBpCheckBox.setSelected(((OligoParameters) itsProbeSearchParams).isMaxBasesFromEndCheck());
            itsMaxBasesFromEndTextFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getMaxBasesFromEnd(),
                    ((OligoParameters) itsProbeSearchParams).getMaxBasesFromEndLR(),
                    ((OligoParameters) itsProbeSearchParams).getMaxBasesFromEndUR(),
                    ((OligoParameters) itsProbeSearchParams).getMaxBasesFromEndDefault());
            itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
            // Max bases from end is editable only while its check box is ticked; the combo
            // listener and the SNP switch below may disable it again.
            itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());

            itsExpressionCmbBox = new JComboBox();
            itsExpressionCmbBox.addItem(MenuBundle.getValue("3END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(MenuBundle.getValue("5END_COMBOBOX_ITEM"));
            itsExpressionCmbBox.addItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
            // The stored index selects among the three items just added: 0 for the 3' end item, 1
            // for the 5' end item and 2 for the anywhere item.
            itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());

            itsCentreRBtn = new JRadioButton(MenuBundle.getValue("CENTRE_SNP_RBTN"));
            itsUpStreamRBtn = new JRadioButton(MenuBundle.getValue("UPSTREAM_SNP_RBTN"));
            itsCentreRBtn.setMnemonic(KeyEvent.VK_S);
            itsUpStreamRBtn.setMnemonic(KeyEvent.VK_U);
            // The upstream button gets both OutputListener and AdvanceBtnListener, while the
            // centre button gets only AdvanceBtnListener.
            itsUpStreamRBtn.addActionListener(new OutputListener());
            itsCentreRBtn.addActionListener(new AdvanceBtnListener());
            itsUpStreamRBtn.addActionListener(new AdvanceBtnListener());
            itsCentreRBtn.setSelected(itsProbeSearchParams.isSnpCentreLocation());
            itsUpStreamRBtn.setSelected(!itsProbeSearchParams.isSnpCentreLocation());
            final ButtonGroup snpSearchLocationBtGrp = new ButtonGroup();
            snpSearchLocationBtGrp.add(itsCentreRBtn);
            snpSearchLocationBtGrp.add(itsUpStreamRBtn);

            // Created after the SNP radio buttons and advanced fields exist, because the dialog's
            // constructor lays itself out from itsSnpCount, itsUpStreamRBtn and the DG fields.
            itsAdvanceDlg = new AdvanceDlg(this, itsParent, itsHelpIndex, itsAdvHelpIndex);

            /*
            * Action performed Listener on Combo box
            */
            itsExpressionCmbBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    final JComboBox comboBox = (JComboBox) ae.getSource();
                    String currValue = (String) comboBox.getSelectedItem();
                    // Choosing the anywhere item disables both max-bp controls; choosing an end
                    // item re-enables the check box and enables the field only if the box is
                    // ticked.
                    if (currValue.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")))
                    {
                        itsMaxBpCheckBox.setEnabled(false);
                        itsMaxBasesFromEndTextFld.setEnabled(false);
                    }
                    else
                    {
                        itsMaxBpCheckBox.setEnabled(true);
                        itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());
                    }

                }
            });

            // Min probe distance and multiple probe count fields.
            itsMinProbeDistField = new IntegerField(itsProbeSearchParams.getMinProbesDist(),
                    itsProbeSearchParams.getMinProbeDistLR(),
                    itsProbeSearchParams.getMinProbeDistUR(),
                    itsProbeSearchParams.getMinProbeDistDefault());
            itsMinProbeDistField.validateOnFocusLost(true);

            itsMultProbeTxtFld = new IntegerField(((OligoParameters) itsProbeSearchParams).getMultipleOligoCount(),
                    ((OligoParameters) itsProbeSearchParams).getMultipleOligoCountLR(),
                    ((OligoParameters) itsProbeSearchParams).getMultipleOligoCountUR(),
                    ((OligoParameters) itsProbeSearchParams).getMultipleOligoCountDefault());
            itsMultProbeTxtFld.validateOnFocusLost(true);


            itsMinProbeDistField.setColumns(MAX_SIZE_TEXTFIEDLD);
            itsMultProbeTxtFld.setColumns(MAX_SIZE_TEXTFIEDLD);

            itsMinProbeDistLbl = new JLabel(MenuBundle.getValue("MIN_OVERLAPPING_DIST"));
            itsMinProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_B);

            itsMinProbeDistLbl.setLabelFor(itsMinProbeDistField);

            itsDesignBestRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BESTDESIGN_OPT"));
            itsDesignBestRBtn.setMnemonic('E');
            itsDesignBestRBtn.addActionListener(new AdvanceBtnListener());
            itsDesignMultipleRBtn = new JRadioButton(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT"));
            itsDesignMultipleRBtn.addActionListener(new AdvanceBtnListener());
            itsDesignMultipleRBtn.setMnemonic('M');
            // Multiple design is selectable only when the caller passes isMultiple true; the SNP
            // switch below can still disable it.
            itsDesignMultipleRBtn.setEnabled(isMultiple);

            final ButtonGroup searchBtnRadioGroup = new ButtonGroup();
            searchBtnRadioGroup.add(itsDesignBestRBtn);
            searchBtnRadioGroup.add(itsDesignMultipleRBtn);
            itsDesignBestRBtn.addActionListener(itsBtnListener);
            itsDesignMultipleRBtn.addActionListener(itsBtnListener);

            // Best design greys out the multiple count, min distance and its unit label; multiple
            // design enables them.
            if (itsProbeSearchParams.isBestProbeSearch())
            {
                itsDesignBestRBtn.setSelected(true);
                itsDesignMultipleRBtn.setSelected(false);

                itsMultProbeTxtFld.setEnabled(false);
                itsMinProbeDistField.setEnabled(false);
                itsMinProbeDistLbl.setEnabled(false);
                itsBpUnitLbl.setEnabled(false);
            }
            else
            {
                itsDesignMultipleRBtn.setSelected(true);
                itsDesignBestRBtn.setSelected(false);

                itsMultProbeTxtFld.setEnabled(true);
                itsMinProbeDistField.setEnabled(true);
                itsMinProbeDistLbl.setEnabled(true);
                itsBpUnitLbl.setEnabled(true);
            }

            // The combo listener was added after the initial setSelectedIndex, so it never saw the
            // stored selection; this repeats its anywhere rule once for the starting state.
            if (((String) itsExpressionCmbBox.getSelectedItem()).equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")))
            {
                itsMaxBasesFromEndTextFld.setEnabled(false);
                itsMaxBpCheckBox.setEnabled(false);
            }

            // SNP count 0 disables the SNP location controls and leaves expression location
            // active; count 1 locks expression, design, counts and max-bp controls; any other
            // count enables both groups and the output options.
            switch (itsSnpCount)
            {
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
                    // With a single SNP and the upstream location selected, the sense and
                    // antisense output choice is disabled as well.
                    if (itsUpStreamRBtn.isSelected())
                    {
                        itsOutputAntisensePRBtn.setEnabled(false);
                        itsOutputSensePRBtn.setEnabled(false);
                    }
                    break;

                // Reached for counts other than 0 and 1, including 2 and higher; design and count
                // controls keep whatever state was set above.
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
        }
        catch (TKOutOfRangeException e)
        {
            // A TKOutOfRangeException from any step skips the rest of the block, so controls
            // created after the failing step stay null; setFocusOrder below still runs.
            e.printStackTrace();
        }

        // Needs the Tm and length fields created above.
        setFocusOrder();
    }

    /*
    * set method to set the difference in length of min and max length.
    */
    public void setLengthRangeDiff(int diff)
    {
        // Only stored here and returned by getLengthRangeDiff; this class does not use the value
        // itself, which starts at 15.
        itsLengthRangeDiff = diff;
    }

    /*
    * get method to retrieve difference in length of min and max length.
    */
    public int getLengthRangeDiff()
    {
        return itsLengthRangeDiff;
    }

    /*
    * Method to set the focus on Length range Field.
    */
    public void setFocusOnLengthRangeField()
    {
        // Moves focus to the max length field, the second field of the length range row.
        itsMaxProbeLenTextFld.grabFocus();
    }

    /**
     * Returns this panel itself, so callers can treat it as a plain JPanel.
     */
    public JPanel getPanel()
    {
        return this;
    }

    /**
     * Method to return Probe Output Options panel.
     * @return <code>JPanel</code> as output Options.
     */
    public JPanel outputOptionsPanel()
    {
        JLabel aLabelPanel1;
        JLabel aLabelPanel2;
        JLabel aLabelPanel3;

        // labelsPanel is filled but not placed in the returned panel; the unit label added to it
        // is moved again below, since a component has one parent.
        final JPanel labelsPanel = new JPanel(new GridLayout(6, 0, 0, 0));
        aLabelPanel1 = new JLabel("");
        labelsPanel.add(aLabelPanel1);

        aLabelPanel2 = new JLabel("");
        labelsPanel.add(aLabelPanel2);

        // itsBpUnitLbl is later added to aNoOfProbesPanel1, which removes it from labelsPanel;
        // only its final place beside the min distance field shows.
        labelsPanel.add(itsBpUnitLbl);

        aLabelPanel3 = new JLabel("");
        labelsPanel.add(aLabelPanel3);

        final JLabel aLabelPanel4 = new JLabel("");
        labelsPanel.add(aLabelPanel4);

        final JLabel aLabelPanel5 = new JLabel("");
        labelsPanel.add(aLabelPanel5);

        // Field column of four rows that lines up with the four rows of designOptionsPanel: a
        // blank beside the best design button, the multiple count beside the multiple button, the
        // min distance field with its unit beside its label, and the probe count beside its label.
        final JPanel aPanel = new JPanel(new GridLayout(4, 0, 0, 0));

        JLabel tempLabel = new JLabel("");
        aPanel.add(tempLabel);
        
        JPanel ProbeNoBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ProbeNoBtnPanel.add(itsMultProbeTxtFld);
        aPanel.add(ProbeNoBtnPanel);

        final JPanel aNoOfProbesPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aNoOfProbesPanel1.add(itsMinProbeDistField);
        aNoOfProbesPanel1.add(itsBpUnitLbl);

        aPanel.add(aNoOfProbesPanel1);

        final JPanel aNoOfProbesPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aNoOfProbesPanel2.add(itsProbeNoTxtFld);
        aPanel.add(aNoOfProbesPanel2);

        // Left column of four rows: best design radio, multiple design radio, the shared min
        // distance label panel and the number of probes label.
        final JPanel designOptionsPanel = new JPanel();
        designOptionsPanel.setLayout(new GridLayout(4, 0, 0, 0));

        final JPanel designOptionsPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        designOptionsPanel1.add(itsDesignBestRBtn);
        designOptionsPanel.add(designOptionsPanel1);

        final JPanel designOptionsPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        designOptionsPanel2.add(itsDesignMultipleRBtn);
        designOptionsPanel.add(designOptionsPanel2);

        // Fills the panel created in initializeComponents, so probeParamPanel afterwards sizes its
        // label panel from the min distance label.
        aMinProbeDistLblPnl.add(itsMinProbeDistLbl);
        designOptionsPanel.add(aMinProbeDistLblPnl);

        final JPanel designOptionsPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        designOptionsPanel4.add(itsNoOfProbesLbl);
        designOptionsPanel.add(designOptionsPanel4);

        final JPanel probesInPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probesInPanel.add(itsOutputSensePRBtn);

        // Two blank four-row columns follow the fields; their first cells take the probe count
        // field's preferred width, adding fixed space to the right of the field column.
        final JPanel senseRadPanel = new JPanel(new GridLayout(4, 0, 0, 0));
        final JLabel senseRadLabel = new JLabel("");
        senseRadLabel.setPreferredSize(itsProbeNoTxtFld.getPreferredSize());
        senseRadPanel.add(senseRadLabel);

        final JLabel senseRadLabel2 = new JLabel("");
        senseRadPanel.add(senseRadLabel2);

        final JLabel senseRadLabel3 = new JLabel("");
        senseRadPanel.add(senseRadLabel3);

        final JLabel senseRadLabel4 = new JLabel("");
        senseRadPanel.add(senseRadLabel4);

        final JPanel antiSenseRadPanel = new JPanel(new GridLayout(4, 0, 0, 0));
        final JLabel antiSenseRadLabel = new JLabel("");
        antiSenseRadLabel.setPreferredSize(itsProbeNoTxtFld.getPreferredSize());
        antiSenseRadPanel.add(antiSenseRadLabel);

        final JLabel antiSenseRadLabel2 = new JLabel("");
        antiSenseRadPanel.add(antiSenseRadLabel2);

        final JLabel antiSenseRadLabel3 = new JLabel("");
        antiSenseRadPanel.add(antiSenseRadLabel3);

        final JLabel antiSenseRadLabel4 = new JLabel("");
        antiSenseRadPanel.add(antiSenseRadLabel4);

        final JPanel antiSensePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        antiSensePanel.add(itsOutputAntisensePRBtn);

        // Puts the label, field and two spacer columns side by side; the sense and antisense
        // buttons are stacked beneath this row.
        final JPanel aDesignPanel1 = new JPanel();
        aDesignPanel1.setLayout(new BoxLayout(aDesignPanel1, BoxLayout.X_AXIS));

        aDesignPanel1.add(designOptionsPanel);

        aDesignPanel1.add(aPanel);

        aDesignPanel1.add(senseRadPanel);
        aDesignPanel1.add(antiSenseRadPanel);

        final JPanel aPanel1 = new JPanel();
        aPanel1.setLayout(new BoxLayout(aPanel1, BoxLayout.Y_AXIS));

        aPanel1.add(aDesignPanel1);

        // The two output radio buttons sit in one column below the design options, each in its own
        // left-aligned panel.
        final JPanel aRadioPanel = new JPanel();
        aRadioPanel.setLayout(new BoxLayout(aRadioPanel, BoxLayout.Y_AXIS));

        aRadioPanel.add(probesInPanel);
        aRadioPanel.add(antiSensePanel);

        aPanel1.add(aRadioPanel);

        return aPanel1;
    }

    /**
     * Method to return Probe Location Options panel.
     * @return <code>JPanel</code> as location Options.
     */
    public JPanel locationPanel()
    {
        // Sets keyboard aids each time it runs; the mnemonic E moves focus to the expression combo
        // box through setLabelFor.
        itsExpressionLbl.setDisplayedMnemonic(KeyEvent.VK_E);
        itsExpressionLbl.setLabelFor(itsExpressionCmbBox);
        itsMaxBpCheckBox.setMnemonic(KeyEvent.VK_M);
        itsMaxBasesFromEndTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

        final JPanel anExpressionPanel = new JPanel();
        anExpressionPanel.setLayout(new BoxLayout(anExpressionPanel, BoxLayout.Y_AXIS));

        // This panel is added to anExpressionPanel and later to val1Panel; the second add moves
        // it, so it ends up in val1Panel.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(itsExpressionCmbBox);
        anExpressionPanel.add(panel);
        final JPanel aMaxBasesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aMaxBasesPanel.add(itsMaxBasesFromEndTextFld);
        anExpressionPanel.add(aMaxBasesPanel);

        // The expression label and max-bp check box are placed here and then added again below,
        // which moves them into anExprLblPanel and aMaxBpPanel.
        final JPanel expressionPanelsPanel = new JPanel();
        final JPanel exPresnPanel = new JPanel();
        exPresnPanel.add(itsExpressionLbl);
        expressionPanelsPanel.add(exPresnPanel);
        final JPanel aMaxBpChkBxPanel = new JPanel();
        aMaxBpChkBxPanel.add(itsMaxBpCheckBox);
        expressionPanelsPanel.add(aMaxBpChkBxPanel);

        new JPanel(new FlowLayout(FlowLayout.LEFT));

        // The SNP label goes into snpPanel, while the SNP section placed in the result uses a
        // titled border instead of this label.
        final JLabel snpLabel = itsSnpLbl;

        final JPanel snpPanel = new JPanel();
        snpPanel.setLayout(new BoxLayout(snpPanel, BoxLayout.Y_AXIS));
        snpPanel.add(snpLabel);
        snpPanel.add(new JLabel(""));

        final JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new VerticalFlowLayout());
        radioPanel.add(itsCentreRBtn);
        radioPanel.add(itsUpStreamRBtn);

        final JPanel anExprLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        anExprLblPanel.add(itsExpressionLbl);

        // The reference label is only measured; giving the expression label that width keeps the
        // label column as wide as a long label.
        final JLabel aSizeLabel = new JLabel("Minimum distance between probes");
        itsExpressionLbl.setPreferredSize(aSizeLabel.getPreferredSize());

        final JPanel aMaxBpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aMaxBpPanel.add(itsMaxBpCheckBox);

        // Two rows: the expression label over the max-bp check box, matching val1Panel's two rows
        // of combo box over max bases field.
        final JPanel expresionMaxBaseCheckBoxpanel = new JPanel(new GridLayout(2, 0));
        expresionMaxBaseCheckBoxpanel.add(anExprLblPanel);
        expresionMaxBaseCheckBoxpanel.add(aMaxBpPanel);

        final JPanel val1Panel = new JPanel(new GridLayout(2, 0));
        val1Panel.add(panel);
        val1Panel.add(aMaxBasesPanel);

        // Two spacer columns, each as wide as the max bases field, pad the row on the right.
        final JLabel a3Val1Label = new JLabel();
        a3Val1Label.setPreferredSize(itsMaxBasesFromEndTextFld.getPreferredSize());
        final JPanel val3Panel = new JPanel(new GridLayout(2, 0));
        val3Panel.add(a3Val1Label);
        val3Panel.add(new JLabel(""));

        final JLabel a33Val1Label = new JLabel();
        a33Val1Label.setPreferredSize(itsMaxBasesFromEndTextFld.getPreferredSize());
        final JPanel val33Panel = new JPanel(new GridLayout(2, 0));
        val33Panel.add(a33Val1Label);
        val33Panel.add(new JLabel(""));

        // Left to right: labels, controls and the two spacer columns.
        final JPanel aPanel1 = new JPanel();
        aPanel1.setLayout(new BoxLayout(aPanel1, BoxLayout.X_AXIS));

        aPanel1.add(expresionMaxBaseCheckBoxpanel);
        aPanel1.add(val1Panel);
        aPanel1.add(val3Panel);
        aPanel1.add(val33Panel);


        // The SNP location radio buttons in a titled, etched border; the title text is fixed here
        // rather than read from MenuBundle.
        final JPanel snpPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        snpPanel1.add(radioPanel);
        snpPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SNP probe location"));

        // Stacks the SNP section above the expression row.
        final JPanel aPanel = new JPanel();
        aPanel.setLayout(new VerticalFlowLayout());
        aPanel.add(snpPanel1);
        aPanel.add(aPanel1);

        return aPanel;
    }

    /*
    * Method to return max label size.
    */
    public Dimension getMaxLblSize()
    {
        // Measures a fixed label text; probeParamPanel uses the result as the width of the target
        // Tm label so its label column lines up.
        JLabel targetTmJLabel = new JLabel("Minimum Distance Between Probes:");
        return targetTmJLabel.getPreferredSize();
    }

    /**
     * Method to return Probe Parameters panel.
     * @param option 1 to show the cross homology check box, otherwise the multiplex check box.
     * @return <code>JPanel</code> as probe parameters.
     */
    public JPanel probeParamPanel(int option)
    {
        // Calling this again re-adds the same fields to new containers, moving them out of any
        // earlier result.
        itsTargetTMTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        itsTmToleranceTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        final JLabel toLabel = new JLabel(MenuBundle.getValue("TO_LBL"));
        toLabel.setLabelFor(itsMaxProbeLenTextFld);
        final JLabel baseLabel = new JLabel(MenuBundle.getValue("BP_LBL"));
        itsMinProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
        itsMaxProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);

        final JPanel checkBoxAdvancePanel = new JPanel();
        checkBoxAdvancePanel.setLayout(new BoxLayout(checkBoxAdvancePanel, BoxLayout.X_AXIS));

        final JPanel aCheckBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aCheckBoxPanel.add(itsCrossHomologyChkBox);
        
        // An option of 1 places the cross homology check box; any other value places the multiplex
        // check box; the Advanced button follows either way.
        if(option == 1)
        	checkBoxAdvancePanel.add(aCheckBoxPanel);
        else
        	checkBoxAdvancePanel.add(itsMultiplexChkBox);
        checkBoxAdvancePanel.add(itsAdvanceBtn);

        // Text is fixed here rather than taken from MenuBundle.
        JLabel unitLabel = new JLabel("Probe Type");
        final JPanel anUnitLabelPanel = new JPanel();
        anUnitLabelPanel.setLayout(new GridLayout(3, 0));

        anUnitLabelPanel.add(unitLabel);

        // Fields and units are added here and added again to tempPanel, tempPanel1, tempPanel4 and
        // tempPanel5 further down; each later add moves them, so those later panels hold them in
        // the returned layout.
        final JPanel anUnitFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        anUnitFldPanel.add(itsTargetTMTextFld);

        anUnitFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

        anUnitFldPanel.add(itsTmToleranceTextFld);
        anUnitFldPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        final JPanel aLengthFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aLengthFldPnl.add(itsMinProbeLenTextFld);
        aLengthFldPnl.add(toLabel);

        // A fixed 15-pixel gap between the "to" label and the max length field.
        Component crt = Box.createHorizontalStrut(15);

        aLengthFldPnl.add(crt);

        aLengthFldPnl.add(itsMaxProbeLenTextFld);

        aLengthFldPnl.add(baseLabel);

        new JPanel();

        final JPanel aLengFldPnl = new JPanel();
        aLengFldPnl.setLayout(new BoxLayout(aLengFldPnl, BoxLayout.Y_AXIS));

        aLengFldPnl.add(anUnitFldPanel);
        aLengFldPnl.add(aLengthFldPnl);

        final JPanel aLengFldPnl2 = new JPanel();
        aLengFldPnl2.setLayout(new BoxLayout(aLengFldPnl2, BoxLayout.X_AXIS));
        aLengFldPnl2.add(anUnitLabelPanel);
        aLengFldPnl2.add(aLengFldPnl);

        JLabel tmRangeLbl = new JLabel(MenuBundle.getValue("TARGET_TM_LBL"));
        tmRangeLbl.setDisplayedMnemonic(KeyEvent.VK_T);

        tmRangeLbl.setLabelFor(itsTargetTMTextFld);

        final JLabel lengthRangeLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
        lengthRangeLbl.setDisplayedMnemonic(KeyEvent.VK_L);
        lengthRangeLbl.setLabelFor(itsMinProbeLenTextFld);

        // Gives the Tm label the width of getMaxLblSize so labels line up with the other panels
        // built from the same reference text.
        tmRangeLbl.setPreferredSize(getMaxLblSize());
        JPanel tmRangeLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tmRangeLblPnl.add(tmRangeLbl);
        JPanel lengthRangeLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lengthRangeLblPnl.add(lengthRangeLbl);

        JPanel lblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lblPnl.add(unitLabel);
        unitLabel.setPreferredSize(new JLabel("Minimum Distance between probes").getPreferredSize());
        // Uses the min distance label panel's current size, which includes the label only if
        // outputOptionsPanel has already run.
        lblPnl.setPreferredSize(aMinProbeDistLblPnl.getPreferredSize());

        final JPanel labPanel1 = new JPanel();
        labPanel1.setLayout(new GridLayout(2, 0));
        labPanel1.add(tmRangeLblPnl);
        labPanel1.add(lengthRangeLblPnl);

        // Final home of the target Tm field and the min length field with its "to" label, one per
        // grid row.
        final JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tempPanel.add(itsTargetTMTextFld);
        tempPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));

        final JPanel tempPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tempPanel1.add(itsMinProbeLenTextFld);
        tempPanel1.add(toLabel);

        // Two rows pairing target Tm with min length, beside the label column.
        JPanel p4 = new JPanel();
        p4.setLayout(new GridLayout(2,0));
        p4.add(tempPanel);
        p4.add(tempPanel1);

        final JLabel temPanel3 = new JLabel("");
        temPanel3.setPreferredSize(itsTmToleranceTextFld.getPreferredSize());

        final JPanel tempPanel4 = new JPanel();
        tempPanel4.add(itsTmToleranceTextFld);
        tempPanel4.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        final JPanel tempPanel5 = new JPanel();
        tempPanel5.add(itsMaxProbeLenTextFld);
        tempPanel5.add(baseLabel);

        // Second value column: tolerance with its degree unit over max length with its bp unit.
        final JPanel aBox2 = new JPanel();
        aBox2.setLayout(new GridLayout(2, 0));

        aBox2.add(tempPanel4);
        aBox2.add(tempPanel5);

        // Left to right: labels, first values, second values; the returned panel stacks this row
        // over the check box and Advanced button row.
        JPanel newLblPnl1 = new JPanel();
        newLblPnl1.setLayout(new BoxLayout(newLblPnl1, BoxLayout.X_AXIS));
        newLblPnl1.add(labPanel1);
        newLblPnl1.add(p4);
        newLblPnl1.add(aBox2);

        final JPanel aPanel = new JPanel();
        aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.Y_AXIS));
        aPanel.add(newLblPnl1);
        aPanel.add(checkBoxAdvancePanel);
        return aPanel;
    }

    /**
     * Method to get values fromUI components.
     * @return <code>true</code> if parameters are set successfully.
     */
    public boolean setValues()
    {
        try
        {

            // Fields validate on focus loss, so the field still holding focus may carry unchecked
            // text; it is checked first and, if invalid, false is returned before any parameter is
            // written.
            final Component objectInError = itsParent.getFocusOwner();
            if (objectInError instanceof PJTextField)
            {
                final PJTextField aPJTextField = (PJTextField) objectInError;
                final boolean b = aPJTextField.validateText();
                if (b == false)
                {
                    if (objectInError instanceof IntegerField)
                    {
                        final IntegerField anIntegerField = (IntegerField) objectInError;
                        final Object aValue = anIntegerField.getValue();
                    }
                    if (objectInError instanceof FloatField)
                    {
                        final FloatField aFloatField = (FloatField) objectInError;
                        final Object aValue = aFloatField.getValue();
                    }
                    // Either getValue call above may throw instead, which the catch also turns
                    // into false.
                    return b;
                }
            }

            /*
            * taking output options paramaeters
            */

            if (itsDesignBestRBtn.isSelected())
            {
                // Stores the design mode; a caller reading the parameters should expect best
                // design exactly when the best radio button is selected.
                itsProbeSearchParams.setBestProbeSearch(true);
            }
            else
            {
                itsProbeSearchParams.setBestProbeSearch(false);
            }

            // The centre flag and the SNP search location number are both stored: centre gives 4,
            // upstream gives 3.
            itsProbeSearchParams.setSnpCentreLocation(itsCentreRBtn.isSelected());
            // The combo index maps back to the same 0, 1, 2 order initializeComponents uses to
            // restore it.
            final int selectedRow = itsExpressionCmbBox.getSelectedIndex();
            itsProbeSearchParams.setExpProbeSearchLocation(selectedRow);

            if(itsCentreRBtn.isSelected())
                itsProbeSearchParams.setSNPProbeSearchLocation(4);
            else
                itsProbeSearchParams.setSNPProbeSearchLocation(3);
            // Cross homology is only avoided while its check box is enabled.
            if (itsCrossHomologyChkBox.isEnabled())
            {
                ((OligoParameters) itsProbeSearchParams).setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
            }
            else
            {
                ((OligoParameters) itsProbeSearchParams).setAvoidCHomology(false);
            }
            ((OligoParameters) itsProbeSearchParams).setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());

            // Both flags come straight from the radio buttons, so at most one is true after a
            // group selection.
            itsProbeSearchParams.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
            itsProbeSearchParams.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());

            ((OligoParameters) itsProbeSearchParams).setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());

            ((OligoParameters) itsProbeSearchParams).setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());

            //Probe params
            ((OligoParameters) itsProbeSearchParams).setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());

            ((OligoParameters) itsProbeSearchParams).setMinLength(itsMinProbeLenTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setMaxLength(itsMaxProbeLenTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setMaxRunLen(itsMaxRunLenTextFld.getValue());

            ((OligoParameters) itsProbeSearchParams).setAlternateOligoCount(itsProbeNoTxtFld.getValue());
            // Values are written one by one; if a getValue throws TKOutOfRangeException midway,
            // the parameters already set keep their new values and the method returns false.
            itsProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());
            ((OligoParameters) itsProbeSearchParams).setMultipleOligoCount(itsMultProbeTxtFld.getValue());

            /* taking Tm Parameters*/

            ((OligoParameters) itsProbeSearchParams).setIdealTm(itsTargetTMTextFld.getValue());
            ((OligoParameters) itsProbeSearchParams).setTmTolerance(itsTmToleranceTextFld.getValue());
            // Writes the five advanced values again through the dialog, with its own focus check.
            itsAdvanceDlg.setValues();
        }
        catch (TKOutOfRangeException e)
        {
            // The exception is printed and not shown to the user; the caller sees only false.
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * Method to get the ProbeParameters
     * @return <code>ProbeParameters</code> as output option.
     */
    public ProbeParameters getParameters()
    {
        // The same object passed to the constructor, updated in place by setValues.
        return itsProbeSearchParams;
    }

    /**
     * Method to set default values.
     */
    public void defaultValues()
    {
        try
        {
            // Choices are changed only while their controls are enabled, so a state locked by the
            // SNP count or result flags is kept.
            if (itsOutputSensePRBtn.isEnabled())
                itsOutputSensePRBtn.setSelected(true);
            if (itsOutputAntisensePRBtn.isEnabled())
                itsOutputAntisensePRBtn.setSelected(false);
            if (itsCrossHomologyChkBox.isEnabled())
                itsCrossHomologyChkBox.setSelected(true);
            // Index 2 is the anywhere item; selecting it fires the combo listener, which disables
            // the max-bp check box and field.
            itsExpressionCmbBox.setSelectedIndex(2);
            itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld.getDefaultValue());
            itsMinProbeLenTextFld.setValue(itsMinProbeLenTextFld.getDefaultValue());
            itsMaxProbeLenTextFld.setValue(itsMaxProbeLenTextFld.getDefaultValue());
            itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());
            itsMinProbeDistField.setValue(itsMinProbeDistField.getDefaultValue());
            itsMultProbeTxtFld.setValue(itsMultProbeTxtFld.getDefaultValue());
            itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
            itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
            // With the SNP buttons disabled, for example when the SNP count is 0, the previous
            // location selection stays.
            if (itsCentreRBtn.isEnabled())
                itsCentreRBtn.setSelected(true);
            if (itsUpStreamRBtn.isEnabled())
                itsUpStreamRBtn.setSelected(false);
            if (itsDesignBestRBtn.isEnabled())
                itsDesignBestRBtn.setSelected(true);
            if (itsDesignMultipleRBtn.isEnabled())
                itsDesignMultipleRBtn.setSelected(false);

            // The multiple design controls are disabled even if the best design button was
            // disabled and could not be selected.
            itsMultProbeTxtFld.setEnabled(false);
            itsMinProbeDistField.setEnabled(false);
            itsMinProbeDistLbl.setEnabled(false);
            itsBpUnitLbl.setEnabled(false);
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets the Tab order for the Tm and length fields: target Tm, tolerance, min length, then max
     * length.
     */
    private void setFocusOrder()
    {
        itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
        itsTmToleranceTextFld.setNextFocusableComponent(itsMinProbeLenTextFld);
        itsMinProbeLenTextFld.setNextFocusableComponent(itsMaxProbeLenTextFld);
    }

    /**
     * Method to return first focus able component.
     * @return <code> Component </code> as focus component.
     */
    public Component getFirstComponent()
    {
        // The target Tm field is the first in the focus chain set by setFocusOrder.
        return itsTargetTMTextFld;
    }

    /**
     * Method to return Target tm foreground color.
     * @return <code> Color </code> as fore ground color.
     */
    public Color getTextFieldForGroundColor()
    {
        // Lets a caller reuse the target Tm field's colours, for example to style other text.
        return itsTargetTMTextFld.getForeground();
    }

    /*
    * Method to return tm field back ground color.
    */
    public Color getTextFieldBakGroundColor()
    {
        return itsTargetTMTextFld.getBackground();
    }

    /*
    * ActionListener for Advance Button.
    */
    private class AdvanceBtnListener implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionevent)
        {

            // Matches the Advanced button by its label text, since a button's default action
            // command is its text.
            if (actionevent.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN")))
            {

                boolean displayAdvDlg = true;

                // Checks the component captured at construction; if its text is invalid the dialog
                // is not shown.
                final Component objectInError = itsFocusOwner;
                if (objectInError instanceof PJTextField)
                {
                    final PJTextField aPJTextField = (PJTextField) objectInError;
                    displayAdvDlg = aPJTextField.validateText();
                    try
                    {
                        if (displayAdvDlg == false)
                        {
                            if (objectInError instanceof IntegerField)
                            {
                                final IntegerField anIntegerField = (IntegerField) objectInError;
                                final Object aValue = anIntegerField.getValue();
                            }
                            if (objectInError instanceof FloatField)
                            {
                                final FloatField aFloatField = (FloatField) objectInError;
                                final Object aValue = aFloatField.getValue();
                            }
                        }
                    }
                    catch (TKOutOfRangeException e)
                    {
                        e.printStackTrace();
                    }
                }


                if (displayAdvDlg)
                {
                    // A new dialog each time takes a fresh snapshot of the current parameters and
                    // lays out the 3' end fields for the current upstream choice.
                    itsAdvanceDlg = new AdvanceDlg(ProbeTypePanel.this, itsParent, itsHelpIndex, itsAdvHelpIndex);
                    itsAdvanceDlg.showDlg();
                }
            }
            
            /*
            * Action Listener on Radio Buttons
            */

            if (actionevent.getActionCommand().equals(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT")))
            {
                // Multiple design enables the min distance and count controls; best design
                // disables them.
                itsMinProbeDistField.setEnabled(true);
                itsMinProbeDistLbl.setEnabled(true);
                itsBpUnitLbl.setEnabled(true);
                itsMultProbeTxtFld.setEnabled(true);
            }

            if (actionevent.getActionCommand().equals(MenuBundle.getValue("PROBE_BESTDESIGN_OPT")))
            {
                itsMinProbeDistField.setEnabled(false);
                itsMinProbeDistLbl.setEnabled(false);
                itsBpUnitLbl.setEnabled(false);
                itsMultProbeTxtFld.setEnabled(false);
            }

            if (actionevent.getSource().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
            {
                itsOutputAntisensePRBtn.setEnabled(false);
                itsOutputSensePRBtn.setEnabled(false);
            }
            else
            {
                itsOutputAntisensePRBtn.setEnabled(true);
                itsOutputSensePRBtn.setEnabled(true);
            }
        }
    }

    /*
    * ActionListener for Output Options.
    */
    private class OutputListener implements ActionListener
    {

        public void actionPerformed(final ActionEvent actionevent)
        {
            // Attached only to the upstream button, so the source is that button and the cast
            // holds.
            final JRadioButton button = (JRadioButton) actionevent.getSource();

            if (button.getText().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
            {
                // With the upstream location, two SNPs allow choosing sense or antisense output;
                // any other count disables the choice.
                if (itsSnpCount == 2)
                {
                    itsOutputAntisensePRBtn.setEnabled(true);
                    itsOutputSensePRBtn.setEnabled(true);
                }
                else
                {
                    itsOutputAntisensePRBtn.setEnabled(false);
                    itsOutputSensePRBtn.setEnabled(false);
                }
            }
            else
            {
                itsOutputAntisensePRBtn.setEnabled(true);
                itsOutputSensePRBtn.setEnabled(true);
            }


        }


    }

    /**
     * Class for Advance Dialog related to Parameters Panel.
     */
    protected static class AdvanceDlg extends PAbstractDlg
    {
        /**
         * Snapshot of the advanced limits taken by updatePreviousValues: indexes 0 to 3 hold 3'
         * end hairpin, internal hairpin, 3' end self dimer and internal self dimer, and
         * previousParamInt holds max run length.
         */
        private float previousParamFloat[];
        private int previousParamInt;
        private final int LENGTH_RANGE = 25;
        /**
         * Base value for the option constants.
         */
        private static final int BASE = 0;

        public static final int OK_OPTION = BASE;
        public static final int CANCEL_OPTION = BASE + 1;
        public static final int DEFAULT_OPTION = BASE + 3;
        /**
         * Starts as CANCEL_OPTION and is changed by the button handlers; showAdvDlg returns it.
         */
        int option = CANCEL_OPTION;

        private JButton itsHelpBtn;

        private String itsHelpIndex;

        private String itsAdvHelpIndex;

        /**
         * The owning panel; the dialog reads and writes that panel's fields and parameter object
         * directly.
         */
        private final ProbeTypePanel  probePanel;

        /**
         * Builds a modal dialog over the given parent, snapshots the current advanced values, lays
         * out the content and packs it.
         */
        public AdvanceDlg(final ProbeTypePanel probePanel, JDialog parent, String helpIndex, String advHelpIndex)
        {
            super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
            this.probePanel = probePanel;
            previousParamFloat = new float[5];
            itsHelpIndex = helpIndex;
            itsAdvHelpIndex = advHelpIndex;
            // Must run before any edit so Cancel and Escape can restore the values the dialog
            // opened with.
            updatePreviousValues();
            setModal(true);
            initializeComponent();
            setLayout();
            addWindowListener(new WindowAdapter()
            {
                // On first opening, focus goes to the inherited initiator component if there is
                // one.
                public void windowOpened(final WindowEvent windowevent)
                {
                    final Component comp = getIntiatorComponent();
                    if (comp != null)
                        comp.requestFocus();
                }
            });

            setResizable(true);
            pack();

            // Closing the window runs closeDialog, not the Cancel path, so the snapshot is not
            // written back here.
            addWindowListener(new WindowAdapter()
            {
                public void windowClosing(final WindowEvent windowevent)
                {
                    closeDialog();
                }
            });
        }

        public void initializeComponent()
        {
            // Delegates to the base class; the constructor calls it before setLayout.
            super.initializeComponents();
        }

        /**
         * Method to set Advance Dialog Layout
         */
        public void setLayout()
        {
            // The 3' end fields are enabled only when the SNP count is non-zero and the upstream
            // location is selected.
            boolean isUpstream = false;

            if (probePanel.itsSnpCount != 0)
            {
                if (probePanel.itsUpStreamRBtn.isSelected())
                {
                    isUpstream = true;
                }
            }

            getContentPane().add(createPanel(isUpstream), BorderLayout.NORTH);
            getContentPane().add(btnPanel(), BorderLayout.SOUTH);
        }

        /**
         * Method to show the Advance Dialog.
         * @return the selected option.
         */
        public int showAdvDlg()
        {
            // Clears and rebuilds the content each call, so the 3' end fields follow the current
            // SNP location before the dialog is shown.
            getContentPane().removeAll();
            boolean isUpstream = false;
            if (probePanel.itsSnpCount != 0)
            {
                if (probePanel.itsUpStreamRBtn.isSelected())
                {
                    isUpstream = true;
                }
            }
            getContentPane().add(createPanel(isUpstream), BorderLayout.NORTH);
            getContentPane().add(btnPanel(), BorderLayout.SOUTH);
            pack();
            setResizable(false);
            // Centres the dialog: for a 1920 by 1080 screen and a 400 by 300 dialog it is placed
            // at 760, 390.
            final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            final Dimension dialogSize = getSize();
            setLocation((screenSize.width / 2) - (dialogSize.width / 2),
                      (screenSize.height / 2) - (dialogSize.height / 2));
            setVisible(true);

            // The dialog is modal, so setVisible returns only after it is hidden; option then
            // holds the button that closed it.
            return option;
        }

        public boolean setValues()
        {
            try
            {
                PJTextField tempPJTextField = null;
                // Checks the field focused in this dialog first, as the panel's setValues does,
                // and returns false on invalid text before writing.
                final Component objectInError = this.getFocusOwner();
                if (objectInError instanceof PJTextField)
                {
                    tempPJTextField = (PJTextField) objectInError;
                    final boolean b = tempPJTextField.validateText();
                    if (b == false)
                    {
                        if (objectInError instanceof IntegerField)
                        {
                            final IntegerField anIntegerField = (IntegerField) objectInError;
                            final Object aValue = anIntegerField.getValue();
                        }
                        if (objectInError instanceof FloatField)
                        {
                            final FloatField aFloatField = (FloatField) objectInError;
                            final Object aValue = aFloatField.getValue();
                        }
                        return b;
                    }
                }


                ((OligoParameters) this.probePanel.itsProbeSearchParams).setHairpin3EndDG(probePanel.itsHairpin3EndDGlimTextFld.getValue());
                ((OligoParameters) this.probePanel.itsProbeSearchParams).setHairpinInternalDG(probePanel.itsInternalHairpinDGlimTextFld.getValue());

                ((OligoParameters) this.probePanel.itsProbeSearchParams).setSelfDimerDG3EndDG(probePanel.itsSelfDimer3EndDGlimTextFld.getValue());
                ((OligoParameters) this.probePanel.itsProbeSearchParams).setSelfDimerInternalDG(probePanel.itsInternalSelfDimerDGlimTextFld.getValue());

                ((OligoParameters) this.probePanel.itsProbeSearchParams).setMaxRunLen(probePanel.itsMaxRunLenTextFld.getValue());
            }
            catch (final TKOutOfRangeException e)
            {
                // As in the panel's setValues, limits written before a failing getValue stay
                // changed.
                e.printStackTrace();
                return (false);
            }
            return (true);
        }

        /**
         * Method to create the button panel of the Advance dialog.
         */
        private JPanel btnPanel()
        {
            // A new help button and new listeners are created on each call; the default button
            // belongs to the panel and is placed in this dialog's button row.
            itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
            itsHelpBtn.setMnemonic(KeyEvent.VK_H);
            probePanel.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            // Enter triggers OK.
            getRootPane().setDefaultButton(itsOkBtn);

            final AdvBtnListener btnListener = new AdvBtnListener();
            itsCancelBtn.addActionListener(btnListener);
            probePanel.itsDefaultBtn.addActionListener(btnListener);
            itsHelpBtn.addActionListener(btnListener);

            itsHelpBtn.setDefaultCapable(false);
            probePanel.itsDefaultBtn.setDefaultCapable(false);
            itsCancelBtn.setDefaultCapable(false);

            final char mnemonics[] =
                    { KeyEvent.VK_H, KeyEvent.VK_D };

            final int shortcutKeys[] =
                    { KeyEvent.VK_ESCAPE };

            final TKFldMouseListener mouseListener = new TKFldMouseListener();
            itsCancelBtn.addMouseListener(mouseListener);
            itsHelpBtn.addMouseListener(mouseListener);
            probePanel.itsDefaultBtn.addMouseListener(mouseListener);

            //add action listener to handle esc key.
            final ActionListener escListener = new ActionListener()
            {
                // Escape restores the snapshot into the fields, writes it back to the parameters
                // and closes only if that succeeds.
                public void actionPerformed(final ActionEvent actionEvent)
                {
                    setPreviousValues();
                    if (setValues())
                    {
                        option = CANCEL_OPTION;
                        dispose();
                    }
                }
            };
            // Registers Escape on the root pane for the whole focused window.
            setRootPaneCheckingEnabled(false);
            getRootPane().registerKeyboardAction(escListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);

            final JPanel borderPanel = new JPanel();
            // With one row fixed, GridLayout derives the column count from the components, so the
            // five added give five equal cells with a blank between Default and OK.
            borderPanel.setLayout(new GridLayout(1, 6, 5, 0));

            borderPanel.add(probePanel.itsDefaultBtn);

            final JLabel tempLbl = new JLabel();
            borderPanel.add(tempLbl);
            borderPanel.add(itsOkBtn);
            borderPanel.add(itsCancelBtn);
            borderPanel.add(itsHelpBtn);

            borderPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));

            return borderPanel;
        }

        /**
         * Method to create Advance Options panel.
         * @param enableFieldAndLbl true if snp exist and upstream option is selected,
         * false otherwise.
         * @return <code> JPanel </code> as Advance options.
         */
        private JPanel createPanel(boolean enableFieldAndLbl)
        {
            // Five rows, one per advanced limit.
            final int rowCount = 5;

            final JPanel centerPanel = new JPanel();
            centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            final JLabel lblHairpin3EndDG = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            lblHairpin3EndDG.setDisplayedMnemonic(KeyEvent.VK_A);
            lblHairpin3EndDG.setLabelFor(probePanel.itsHairpin3EndDGlimTextFld);

            final JLabel selfDimer3EndDGUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            final JLabel hairpin3EndDGlimUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            new JLabel(MenuBundle.getValue("KCAL_LBL"));

            // Sets column widths on the panel's fields each time the dialog is built.
            probePanel.itsHairpin3EndDGlimTextFld.setColumns(probePanel.MAX_SIZE_TEXTFIEDLD);

            final JLabel lblHairpinInternalDG = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
            lblHairpinInternalDG.setDisplayedMnemonic(KeyEvent.VK_I);
            lblHairpinInternalDG.setLabelFor(probePanel.itsInternalHairpinDGlimTextFld);

            final JLabel hairpinInternalDGlimUnitLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
            probePanel.itsInternalHairpinDGlimTextFld.setColumns(probePanel.MAX_SIZE_TEXTFIEDLD);

            final JLabel seldimer3EndDGLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            seldimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            seldimer3EndDGLbl.setLabelFor(probePanel.itsSelfDimer3EndDGlimTextFld);

            probePanel.itsSelfDimer3EndDGlimTextFld.setColumns(probePanel.MAX_SIZE_TEXTFIEDLD);

            final JLabel selfDimerInternalLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
            selfDimerInternalLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            selfDimerInternalLbl.setLabelFor(probePanel.itsInternalSelfDimerDGlimTextFld);

            probePanel.itsInternalSelfDimerDGlimTextFld.setColumns(probePanel.MAX_SIZE_TEXTFIEDLD);

            final JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
            runRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
            runRepeatLbl.setLabelFor(probePanel.itsMaxRunLenTextFld);

            final JLabel runRepeat3EndDGUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
            probePanel.itsMaxRunLenTextFld.setColumns(probePanel.MAX_SIZE_TEXTFIEDLD);

            /*
            *  Label, field and unit columns of the Advance dialog
            */

            final JPanel paramPanel = new JPanel(new GridLayout(rowCount, 1, 0, 14));
            // Labels, fields and units sit in three parallel five-row columns; the field column
            // uses a 10-pixel gap against 14 for the others.
            final JPanel paramPanel1 = new JPanel(new GridLayout(rowCount, 1, 0, 10));
            final JPanel paramPanel2 = new JPanel(new GridLayout(rowCount, 1, 0, 14));

            // Row order is internal hairpin, 3' end hairpin, internal self dimer, 3' end self
            // dimer and run length, the same in all three columns.
            paramPanel.add(lblHairpinInternalDG);
            paramPanel.add(lblHairpin3EndDG);
            paramPanel.add(selfDimerInternalLbl);
            paramPanel.add(seldimer3EndDGLbl);
            paramPanel.add(runRepeatLbl);
            paramPanel1.add(probePanel.itsInternalHairpinDGlimTextFld);
            paramPanel1.add(probePanel.itsHairpin3EndDGlimTextFld);
            paramPanel1.add(probePanel.itsInternalSelfDimerDGlimTextFld);
            paramPanel1.add(probePanel.itsSelfDimer3EndDGlimTextFld);
            paramPanel1.add(probePanel.itsMaxRunLenTextFld);
            paramPanel2.add(hairpinInternalDGlimUnitLbl);
            paramPanel2.add(hairpin3EndDGlimUnitLbl);
            paramPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            paramPanel2.add(selfDimer3EndDGUnitLbl);
            paramPanel2.add(runRepeat3EndDGUnitLbl);

            // Without an upstream SNP location the two 3' end fields are disabled and take the
            // panel background; otherwise they take the internal self dimer field's background and
            // are enabled.
            if (!enableFieldAndLbl)
            {
                // The 3' end fields and their labels are disabled.
                hairpin3EndDGlimUnitLbl.setEnabled(false);
                selfDimer3EndDGUnitLbl.setEnabled(false);
                lblHairpin3EndDG.setEnabled(false);
                seldimer3EndDGLbl.setEnabled(false);
                ((JComponent) probePanel.itsHairpin3EndDGlimTextFld).setBackground(paramPanel2.getBackground());
                ((JComponent) probePanel.itsHairpin3EndDGlimTextFld).setEnabled(false);
                ((JComponent) probePanel.itsSelfDimer3EndDGlimTextFld).setBackground(paramPanel2.getBackground());
                ((JComponent) probePanel.itsSelfDimer3EndDGlimTextFld).setEnabled(false);

            }
            else
            {
                ((JComponent) probePanel.itsHairpin3EndDGlimTextFld).setBackground(probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());
                ((JComponent) probePanel.itsSelfDimer3EndDGlimTextFld).setBackground(probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());
                ((JComponent) probePanel.itsHairpin3EndDGlimTextFld).setEnabled(true);
                ((JComponent) probePanel.itsSelfDimer3EndDGlimTextFld).setEnabled(true);
            }

            // The three columns side by side under a titled border read from ProbeBundle.
            JPanel finalpnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
            finalpnl.add(paramPanel);
            finalpnl.add(paramPanel1);
            finalpnl.add(paramPanel2);
            finalpnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                    ProbeBundle.getValue("ADV_PROBE_BORDER")));
            return finalpnl;
        }

        /**
         * Method to update Previous Values.,
         */
        private void updatePreviousValues()
        {
            // Copies the current advanced limits from the parameters into the snapshot used by
            // Cancel and Escape.
            try
            {
                previousParamFloat[0] = ((OligoParameters) probePanel.itsProbeSearchParams).getHairpin3EndDG();
                previousParamFloat[1] = ((OligoParameters) probePanel.itsProbeSearchParams).getHairpinInternalDG();
                previousParamFloat[2] = ((OligoParameters) probePanel.itsProbeSearchParams).getSelfDimer3EndDG();
                previousParamFloat[3] = ((OligoParameters) probePanel.itsProbeSearchParams).getSelfDimerInternalDG();

                previousParamInt = ((OligoParameters) probePanel.itsProbeSearchParams).getMaxRunLen();
            }
            catch (final Exception e)
            {
                // Any exception is printed, leaving the snapshot partly updated.
                e.printStackTrace();
            }
        }

        /**
         * Method to set Previous values.
         */
        final void setPreviousValues()
        {
            // Writes the snapshot back as field text only; the parameters change only when
            // setValues runs afterwards.
            probePanel.itsHairpin3EndDGlimTextFld.setText(((d.a(previousParamFloat[0]))));
            probePanel.itsInternalHairpinDGlimTextFld.setText(((d.a(previousParamFloat[1]))));
            probePanel.itsSelfDimer3EndDGlimTextFld.setText(((d.a(previousParamFloat[2]))));
            probePanel.itsInternalSelfDimerDGlimTextFld.setText(((d.a(previousParamFloat[3]))));
            probePanel.itsMaxRunLenTextFld.setText((Integer.toString(previousParamInt)));
        }

        /**
         * Method to set default values for Advance Dialog.
         */
        private void defaultValues()
        {
            try
            {
                // Resets the five advanced fields to their defaults without writing the
                // parameters; OK does that.
                probePanel.itsHairpin3EndDGlimTextFld.setValue(probePanel.itsHairpin3EndDGlimTextFld.getDefaultValue());
                probePanel.itsInternalHairpinDGlimTextFld.setValue(probePanel.itsInternalHairpinDGlimTextFld.getDefaultValue());
                probePanel.itsSelfDimer3EndDGlimTextFld.setValue(probePanel.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
                probePanel.itsInternalSelfDimerDGlimTextFld.setValue(probePanel.itsInternalSelfDimerDGlimTextFld.getDefaultValue());
                probePanel.itsMaxRunLenTextFld.setValue(probePanel.itsMaxRunLenTextFld.getDefaultValue());
            }
            catch (final TKOutOfRangeException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Handles the dialog button actions.
         */
        public void actions(final ActionEvent ae)
        {
            // OK writes the fields to the parameters and, on success, refreshes the snapshot,
            // hides the dialog and records OK_OPTION.
            if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
            {
                if (setValues())
                {
                    updatePreviousValues();
                    setVisible(false);
                    option = OK_OPTION;
                }
            }
            // Default resets the fields and leaves the dialog open.
            if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
            {
                defaultValues();
                option = DEFAULT_OPTION;
            }
            // Cancel restores the snapshot, writes it back and disposes the dialog only if that
            // succeeds.
            if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
            {
                setPreviousValues();
                if (setValues())
                {
                    option = CANCEL_OPTION;

                    dispose();
                }

            }
            if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            {
            }
        }

        /**
         * Method to show the Advance Dialog.
         */
        public int showDlg()
        {
            // On OS code 2 the dialog is passed to d.a before being shown; otherwise it is shown
            // directly, blocking while modal.
            if (PApplication.itsOS == 2)
            {
                d.a(this);
                this.setVisible(true);
            }
            else
            {
                this.setVisible(true);
            }
            return itsOption;
        }

        private class AdvBtnListener implements ActionListener
        {
            /**
             * Same OK, Default and Cancel handling as actions, plus opening help.
             */
            public void actionPerformed(final ActionEvent ae)
            {
                if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
                {
                    if (setValues())
                    {
                        updatePreviousValues();
                        setVisible(false);
                        option = OK_OPTION;
                    }
                }
                if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
                {
                    defaultValues();
                    option = DEFAULT_OPTION;
                }
                if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
                {
                    setPreviousValues();
                    if (setValues())
                    {
                        option = CANCEL_OPTION;

                        dispose();
                    }

                }
                if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
                {
                    try
                    {
                        // Opens help with the inherited parent frame and both help indexes; any
                        // failure is printed and the dialog stays open.
                        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex, itsAdvHelpIndex);
                        itsHelpDialog.showHelp();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
