package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This dialog edits the advanced TaqManParameters and TaqManPrimerParams of a junction TaqMan
 * search. It shares its GC checkbox with the search dialog.
 */
class AdvanceDlg extends AbstractAdvDlg {

    /**
     * This value sets both the display width in columns and the digit count given to each
     * FloatField.
     */
    private final int MAX_DIGITES=6;
    private JLabel itsGCClampLbl;
    private JLabel itsMaxDGLbl;
    private JLabel itsKCalLbl;
    FloatField itsHairpinMaxDGlimTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsMultiplexingMaxDGLimTextFld;
    private FloatField itsMax3EndDGLimTextFld;
    private IntegerField itsMinGCClampTextFld;
    private IntegerField itsMaxAmpliconNTextFld;
    private FloatField itsMaxTmMismatchTextFld;
    private FloatField itsCrossDimerInternalTextFld;
    private IntegerField itsProbeNoTxtFld;
    private IntegerField itsMaxPrimerTaqManDistTxtFld;
    final JunctionTaqManSearchDlg searchDlg;
    private JButton itsDefaultBtn;
    private TaqManPrimerParams itsTaqManPrimerParameters;
    private TaqManParameters itsTaqManParameters;
    FloatField itsGCPerMaxLenTxtFld;
    FloatField itsGCPerMinLenTxtFld;
    JCheckBox itsGCPerChkBox;
    JCheckBox itsPrimerGCCountChk;
    IntegerField itsMaxGCCountTextFld;
    private JCheckBox itsAvoidTBaseChk;
    private JCheckBox itsAvoidGBasesChk;

    /**
     * theSearchDlg supplies the help file and the shared GC checkbox. parent owns the dialog
     * window.
     */
    public AdvanceDlg(JunctionTaqManSearchDlg theSearchDlg,
                      TaqManSearchParameters theTaqManSearchParameters,
                      JunctionTaqManSearchDlg parent) {

        super(parent, com.braderen.oligoproject.MSGBundle.getValue("ADV_SEARCH_TITLE"));

        searchDlg = theSearchDlg;
        itsTaqManParameters = theTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = theTaqManSearchParameters.getTaqManPrimerParameters();
        // The search dialog's parent is cast to JFrame and kept for the help dialog. If that
        // parent is not a JFrame, construction fails with a ClassCastException.
        itsParentFrame = (JFrame) parent.getParent();
        try {
            // The superclass must build the OK, Cancel and Help buttons first, because init()
            // sizes and wires them. If a BadRangeException is thrown, the stack trace is printed
            // and the window listener is never added.
            super.initializeComponents();
            init();
            addWindowListener(new JunctionTaqManAdvanceWindowListener(this));
        } catch (BadRangeException brExp) {
            brExp.printStackTrace();
        }

    }

    private void init() throws BadRangeException {
        // If any field's stored value is out of its range, the TKOutOfRangeException ends this
        // block. Every field created after that one then stays null.
        try {
            TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            itsDefaultBtn.addActionListener(itsBtnListener);
            itsDefaultBtn.addMouseListener(tkFldMouseListener);
            itsCancelBtn.addMouseListener(tkFldMouseListener);

            // Cancel, Help and OK copy the Default button's size so the button row has equal
            // widths.
            itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

            // The OK text comes from the same bundle key that actions() compares against, so both
            // must stay on DIALOG_BUTTON_OK.
            itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_OK"));
            itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

            //the common Parameter panel text fields
            itsHairpinMaxDGlimTextFld = new FloatField(itsTaqManPrimerParameters.
                    getHairpinInternalDG(), itsTaqManPrimerParameters.getHPDGIntrLR(),
                    itsTaqManPrimerParameters.getHPDGIntrUR(),
                    itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(itsTaqManPrimerParameters.
                    getSelfDimerInternalDG(), itsTaqManPrimerParameters.getDimerDGIntrLR(),
                    itsTaqManPrimerParameters.getDimerDGIntrUR(),
                    itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

            itsMaxRunLenTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxRunLen(),
                    itsTaqManPrimerParameters.getMaxRunLenLR(),
                    itsTaqManPrimerParameters.getMaxRunLenUR(),
                    itsTaqManPrimerParameters.getMaxRunLenDefault());
            itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            itsMultiplexingMaxDGLimTextFld = new FloatField(itsTaqManParameters.getMultiplexDGlimit(),
                    itsTaqManParameters.getMultiplexDgLR(), itsTaqManParameters.getMultiplexDgUR(),
                    itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

            itsMaxPrimerTaqManDistTxtFld = new IntegerField(itsTaqManParameters.getMaxPriTqDiff(),
                    itsTaqManParameters.getMaxPriTqDiffLR(),
                    itsTaqManParameters.getMaxPriTqDiffUR(),
                    itsTaqManParameters.getMaxPriTqDiffDefault());
            itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
            itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);

            itsMax3EndDGLimTextFld = new FloatField(itsTaqManPrimerParameters.get3EndDGlimit(),
                    itsTaqManPrimerParameters.get3EndDGlimitLR(),
                    itsTaqManPrimerParameters.get3EndDGlimitUR(),
                    itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);
            itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
            itsMax3EndDGLimTextFld.validateOnFocusLost(true);

            itsMinGCClampTextFld = new IntegerField(itsTaqManPrimerParameters.
                    getMinGCClamp(),
                    itsTaqManPrimerParameters.getMinGCClampLR(),
                    itsTaqManPrimerParameters.getMinGCClampUR(),
                    itsTaqManPrimerParameters.getMinGCClampDefault());
            itsMinGCClampTextFld.setColumns(MAX_DIGITES);
            itsMinGCClampTextFld.validateOnFocusLost(true);

            // maximum number of ambiguous bases in the amplicon
            itsMaxAmpliconNTextFld = new IntegerField(itsTaqManPrimerParameters.
                    getMaxAmpliconN(),
                    itsTaqManPrimerParameters.getMaxAmpliconNLR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNUR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNDefault());
            itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconNTextFld.validateOnFocusLost(true);

            itsMaxTmMismatchTextFld = new FloatField(itsTaqManPrimerParameters.
                    getMaxTmMismatch(),
                    itsTaqManPrimerParameters.getMaxTmMismatchLR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchUR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);
            itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
            itsMaxTmMismatchTextFld.validateOnFocusLost(true);

            itsCrossDimerInternalTextFld = new FloatField(itsTaqManPrimerParameters.
                    getCrossDimerInternalDG(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGUR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);
            itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
            itsCrossDimerInternalTextFld.validateOnFocusLost(true);

            itsGCClampLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("MIN_GCCLAMP_LBL") +
                    " ");
            itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
            itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);


            itsMaxDGLbl = new JLabel(com.braderen.oligoproject.MenuBundle.
                    getValue("MULTIPLEXING_LBL"));
            itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
            itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

            itsKCalLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL"));

            // The Default button must not become the root pane's default button. Enter is reserved
            // for OK in btnPanel().
            itsDefaultBtn.setDefaultCapable(false);

            itsGCPerMaxLenTxtFld = new FloatField(itsTaqManParameters.
                    getGCpercentageMax(),
                    itsTaqManParameters.getMaxGCpercentageLR(),
                    itsTaqManParameters.getMaxGCpercentageUR(),
                    itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);
            itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMaxLenTxtFld.validateOnFocusLost(true);

            itsGCPerMinLenTxtFld = new FloatField(itsTaqManParameters.
                    getGCpercentageMin(),
                    itsTaqManParameters.getMinGCpercentageLR(),
                    itsTaqManParameters.getMinGCpercentageUR(),
                    itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);
            itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMinLenTxtFld.validateOnFocusLost(true);


            itsGCPerChkBox = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("GC_PER_CHKBOX"));
            itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
            itsGCPerChkBox.setSelected(itsTaqManParameters.isGCPerChecked());

            itsGCPerChkBox.addItemListener(new AdvanceGCPerListener(this));
            // The GC percent fields start enabled and editable only when the stored GC percent
            // flag is set.
            if (itsTaqManParameters.isGCPerChecked()) {
                itsGCPerMaxLenTxtFld.setEnabled(true);
                itsGCPerMinLenTxtFld.setEnabled(true);
                itsGCPerMaxLenTxtFld.setEditable(true);
                itsGCPerMinLenTxtFld.setEditable(true);
            } else {
                itsGCPerMaxLenTxtFld.setEnabled(false);
                itsGCPerMinLenTxtFld.setEnabled(false);
                itsGCPerMaxLenTxtFld.setEditable(false);
                itsGCPerMinLenTxtFld.setEditable(false);
            }


            itsAvoidGBasesChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("AVOID_G_BASE_CHKBOX"));
            itsAvoidGBasesChk.setSelected(itsTaqManParameters.isAvoidGBaseAt5End());
            itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);

                   // advance primer parameter
            itsPrimerGCCountChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("GC_COUNT_CHKBOX"));
            itsPrimerGCCountChk.setSelected(itsTaqManPrimerParameters.isGCCountChecked());
            itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);

            itsPrimerGCCountChk.addItemListener(new AdvancePrimerGCCountListener(this));
            itsMaxGCCountTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxGCCount(),
                    itsTaqManPrimerParameters.getMaxGCCountLR(),
                    itsTaqManPrimerParameters.getMaxGCCountUR(),
                    itsTaqManPrimerParameters.getMaxGCCountDefault());
            itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
            itsMaxGCCountTextFld.validateOnFocusLost(true);

            // The max GC count field starts enabled only when its checkbox is selected. Its
            // editable state is not touched here.
            itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected());


            itsAvoidTBaseChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("AVOID_T_BASE_CHKBOX"));
            itsAvoidTBaseChk.setSelected(itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);

        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels take the preferred size of the search dialog's GC checkbox, so label columns line up
     * across panels.
     */
    private void setLblSize(JLabel lbl) {
        lbl.setPreferredSize(searchDlg.itsGCChkBox.getPreferredSize());
    }

    /**
     * The content pane is cleared and rebuilt on every showDlg(). Each call makes new panels
     * around the same field instances, stacked top to bottom in the order added.
     */
    protected void setLayout() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().removeAll();

        JPanel paramPanel = commonParamPanel();
        JPanel advancePanel = advancePanel();
        JPanel pairPanel = advancePairPanel();
        JPanel btnPanel = btnPanel();

        getContentPane().add(paramPanel);
        getContentPane().add(advancePanel);
        getContentPane().add(pairPanel);
        getContentPane().add(btnPanel);
    }

    /**
     * Field values are reloaded from the parameter objects before layout, so the dialog shows the
     * stored values, not edits left from an earlier cancelled show. The method returns itsOption,
     * which actions() sets to 0 only on a successful OK.
     */
    @Override
    public int showDlg() {
        try {
            fetchValues();
        }catch (Exception exc){
            exc.printStackTrace();
        }
        setLayout();
        pack();
        // The dialog adjustment runs only when PApplication.itsOS equals 2.
        if(PApplication.itsOS == 2)
            SequenceUtil.setDialogMnemonics(this);
        setVisible(true);
        return itsOption;
    }

    /**
     * This panel holds the common design parameters: hairpin, self-dimer, run length,
     * multiplexing, primer-probe distance, GC percent and the GC and avoid-G checkboxes.
     */
    private JPanel commonParamPanel() {
        JLabel hairpinTxtLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
        hairpinTxtLbl.setDisplayedMnemonic(KeyEvent.VK_N);
        hairpinTxtLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
        JLabel selfDimerTxtLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
        selfDimerTxtLbl.setDisplayedMnemonic(KeyEvent.VK_S);
        selfDimerTxtLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
        JLabel maxRunLenTxtLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        // The run-length label copies the GC clamp label's sizes so its width matches the label
        // column of the advanced primer panel.
        maxRunLenTxtLbl.setSize(itsGCClampLbl.getSize());
        maxRunLenTxtLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
        maxRunLenTxtLbl.setMinimumSize(itsGCClampLbl.getMinimumSize());
        maxRunLenTxtLbl.setDisplayedMnemonic(KeyEvent.VK_R);
        maxRunLenTxtLbl.setLabelFor(itsMaxRunLenTextFld);
        JLabel maxPrimerProbeDistLbl=new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
        maxPrimerProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
        maxPrimerProbeDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
        // Labels and fields sit in two single-column grids that pair by row index. Both grids hold
        // seven rows, so a row added to one needs a matching row in the other.
        JPanel lblPanel = new JPanel(new GridLayout(0,1));
        lblPanel.add(hairpinTxtLbl);
        lblPanel.add(selfDimerTxtLbl);
        lblPanel.add(maxRunLenTxtLbl);
        lblPanel.add(itsMaxDGLbl);
        lblPanel.add(maxPrimerProbeDistLbl);
        lblPanel.add(itsGCPerChkBox);
        // Adding the search dialog's own GC checkbox here moves it into this panel, because a
        // Swing component has only one parent.
        lblPanel.add(searchDlg.itsGCChkBox);

        JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hairpinPanel.add(itsHairpinMaxDGlimTextFld);
        hairpinPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selfDimerPanel.add(itsSelfDimer3EndDGlimTextFld);
        selfDimerPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL")));
        JPanel maxRunLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxRunLenPanel.add(itsMaxRunLenTextFld);
        maxRunLenPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("BP_LBL")));
        JPanel maxDGTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxDGTxt.add(itsMultiplexingMaxDGLimTextFld);
        maxDGTxt.add(itsKCalLbl);

        JPanel primerTaqManProbeDistTxt=new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTaqManProbeDistTxt.add(itsMaxPrimerTaqManDistTxtFld);
        primerTaqManProbeDistTxt.add(new JLabel(""));


        JPanel gCPerPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
        gCPerPanel.add(itsGCPerMinLenTxtFld);
        gCPerPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        gCPerPanel.add(itsGCPerMaxLenTxtFld);
        JPanel txtFldPanel = new JPanel(new GridLayout(0,1));
        txtFldPanel.add(hairpinPanel);
        txtFldPanel.add(selfDimerPanel);
        txtFldPanel.add(maxRunLenPanel);
        txtFldPanel.add(maxDGTxt);
        txtFldPanel.add(primerTaqManProbeDistTxt);
        txtFldPanel.add(gCPerPanel);
        txtFldPanel.add(itsAvoidGBasesChk);

        JPanel commParamPanel = new JPanel();
        commParamPanel.setLayout(new BoxLayout(commParamPanel, BoxLayout.X_AXIS));
        commParamPanel.add(lblPanel);
        commParamPanel.add(txtFldPanel);
        commParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADVANCE_DESIGN_PARAMETERS")));
        return commParamPanel;

    }

    /**
     * This panel holds the primer pair limits: ambiguous bases, Tm mismatch and cross-dimer.
     */
    private JPanel advancePairPanel() {
        JLabel probeNotxt = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        setLblSize(probeNotxt);
        probeNotxt.setDisplayedMnemonic(KeyEvent.VK_A);
        probeNotxt.setLabelFor(itsMaxAmpliconNTextFld);
        JLabel primerMismatchTxtLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
        primerMismatchTxtLbl.setDisplayedMnemonic(KeyEvent.VK_P);
        primerMismatchTxtLbl.setLabelFor(itsMaxTmMismatchTextFld);
        JLabel crossDimerTxtLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
        crossDimerTxtLbl.setDisplayedMnemonic(KeyEvent.VK_C);
        crossDimerTxtLbl.setLabelFor(itsCrossDimerInternalTextFld);
        JPanel pairLblPanel = new JPanel(new GridLayout(0, 1));
        pairLblPanel.add(probeNotxt);
        pairLblPanel.add(primerMismatchTxtLbl);
        pairLblPanel.add(crossDimerTxtLbl);

        JPanel probeNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeNoPanel.add(itsMaxAmpliconNTextFld);

        JPanel primerMismatchtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerMismatchtPanel.add(itsMaxTmMismatchTextFld);
        primerMismatchtPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        JPanel crossDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        crossDimerPanel.add(itsCrossDimerInternalTextFld);
        crossDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel pairTxtPnl = new JPanel(new GridLayout(0, 1));
        pairTxtPnl.add(probeNoPanel);
        pairTxtPnl.add(primerMismatchtPanel);
        pairTxtPnl.add(crossDimerPanel);


        JPanel pairParamPanel = new JPanel();
        pairParamPanel.setLayout(new BoxLayout(pairParamPanel, BoxLayout.X_AXIS));
        pairParamPanel.add(pairLblPanel);
        pairParamPanel.add(pairTxtPnl);
        pairParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return pairParamPanel;

    }

    /**
     * This panel holds the primer limits: 3' end, GC clamp, GC count and avoid-T.
     */
    private JPanel advancePanel() {
        JLabel end3DGlimitTxtLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
        end3DGlimitTxtLbl.setDisplayedMnemonic(KeyEvent.VK_E);
        end3DGlimitTxtLbl.setLabelFor(itsMax3EndDGLimTextFld);
        setLblSize(end3DGlimitTxtLbl);
        JPanel advanceLblPanel = new JPanel(new GridLayout(0, 1));
        advanceLblPanel.add(end3DGlimitTxtLbl);
        advanceLblPanel.add(itsGCClampLbl);
        advanceLblPanel.add(itsPrimerGCCountChk);
        advanceLblPanel.add(itsAvoidTBaseChk);

        JPanel end3DGlimitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        end3DGlimitPanel.add(itsMax3EndDGLimTextFld);
        end3DGlimitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel gcClampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        gcClampPanel.add(itsMinGCClampTextFld);
        JPanel advanceTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        advanceTxtPanel.add(itsMaxGCCountTextFld);
        JPanel advanceTxtPnl = new JPanel(new GridLayout(0, 1));
        advanceTxtPnl.add(end3DGlimitPanel);
        advanceTxtPnl.add(gcClampPanel);
        advanceTxtPnl.add(advanceTxtPanel);
        // This empty label fills the fourth row so the field grid keeps as many rows as the label
        // grid, which ends with the avoid-T checkbox.
        advanceTxtPnl.add(new JLabel());


        JPanel advanceParamPanel = new JPanel();
        advanceParamPanel.setLayout(new BoxLayout(advanceParamPanel, BoxLayout.X_AXIS));
        advanceParamPanel.add(advanceLblPanel);
        advanceParamPanel.add(advanceTxtPnl);
        advanceParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        return advanceParamPanel;

    }

    private JPanel btnPanel() {
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
        JPanel tempPanel = new JPanel();
        tempPanel.add(itsDefaultBtn);

        rightPanel.add(itsOkBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsCancelBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsHelpBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        // Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(itsOkBtn);

        // The field focus manager is told to ignore these characters and the Escape key.
        char[] ignoreFldChrList = {'H', 'D'};
        int[] ignoreFldKeys = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(ignoreFldChrList);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreFldKeys);
        TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(tkFldMouseListener);
        itsDefaultBtn.addMouseListener(tkFldMouseListener);

        tmpPanel.add(rightPanel);
        return tmpPanel;
    }

    /**
     * Buttons are told apart by their localized action command, so each button's text must equal
     * its bundle value.
     */
    protected void actions(ActionEvent e) {

        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // The dialog is disposed only when every value was accepted. Otherwise it stays open.
            if (setValues()) {
                itsOption = 0;
                dispose();
            }
        }
        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.
                                        getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help file name and index come from the search dialog, so this dialog opens
                // its section of the search dialog's help.
                itsHelpDialog = new HelpDialog(itsParentFrame,
                                               searchDlg.itsHelpFileName, searchDlg.itsAdvHelpFileIndex);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {

            defaultValues();
        }
    }

    /**
     * Only the dialog's controls are reset. Every checkbox, including the search dialog's GC
     * checkbox, is set to selected, whatever was stored. The parameter objects change only on a
     * later OK.
     */
    final void defaultValues() {
        try {

            searchDlg.itsGCChkBox.setSelected(true);
            itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
            itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
            itsMultiplexingMaxDGLimTextFld.setValue(
                    itsMultiplexingMaxDGLimTextFld.getDefaultValue());
            itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
            itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
            itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
            itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
            itsCrossDimerInternalTextFld.setValue(
                    itsCrossDimerInternalTextFld.getDefaultValue());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
            itsGCPerChkBox.setSelected(true);
            itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
            itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
            itsPrimerGCCountChk.setSelected(true);
            itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
            itsAvoidTBaseChk.setSelected(true);
            itsAvoidGBasesChk.setSelected(true);


        }
        catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }


    public boolean setValues() {
        try{
        Component comp = getFocusOwner();

        if (comp instanceof PJTextField) {
            boolean lValid = ((PJTextField) comp).validateText();
            if (!lValid) {
                if (comp instanceof IntegerField) {
                    ((IntegerField) comp).getValue();
                }
                if (comp instanceof FloatField) {
                    ((FloatField) comp).getValue();
                }
                return lValid;
            }
        }



        // The focused field has not lost focus yet, so its focus-lost validation has not run. It
        // is validated here first, and an invalid entry returns false, which keeps the dialog open
        // with nothing written.
        itsTaqManParameters.setGCCheck(searchDlg.itsGCChkBox.isSelected());
        itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());

        // One hairpin field feeds both the internal and the 3' end hairpin limit, in both
        // parameter objects. Likewise the self-dimer field sets both self-dimer limits, and the
        // cross-dimer field sets both cross-dimer limits.
        itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());

        itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());

        itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

        itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

        itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
        itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
        itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
        itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());

        itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
        itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
        itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
        itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());

        itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
        itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
        itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());

        itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
        itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
        itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
        itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());
        return true;

        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hairpin and self-dimer values are read from the primer parameters. setValues() writes the
     * same value to both objects, so either object holds it. Any failure is printed, and the
     * fields after the failing one keep their earlier values.
     */
    private void fetchValues() {

        try {
            searchDlg.itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());
            itsHairpinMaxDGlimTextFld.setValue(itsTaqManPrimerParameters.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(itsTaqManPrimerParameters.getSelfDimerInternalDG());
            itsMaxRunLenTextFld.setValue(itsTaqManPrimerParameters.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(itsTaqManParameters.getMultiplexDGlimit());
            itsMax3EndDGLimTextFld.setValue(itsTaqManPrimerParameters.get3EndDGlimit());
            itsMinGCClampTextFld.setValue(itsTaqManPrimerParameters.getMinGCClamp());
            itsMaxAmpliconNTextFld.setValue(itsTaqManPrimerParameters.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(itsTaqManPrimerParameters.getMaxTmMismatch());
            itsCrossDimerInternalTextFld.setValue(
                    itsTaqManPrimerParameters.getCrossDimerInternalDG());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsTaqManParameters.getMaxPriTqDiff());
            itsPrimerGCCountChk.setSelected(itsTaqManPrimerParameters.isGCCountChecked());
            itsMaxGCCountTextFld.setValue(itsTaqManPrimerParameters.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidGBasesChk.setSelected(itsTaqManParameters.isAvoidGBaseAt5End());
            itsGCPerChkBox.setSelected(itsTaqManParameters.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(itsTaqManParameters.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(itsTaqManParameters.getGCpercentageMin());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The hairpin field is the first field of the top panel.
     */
    @Override
    protected Component getIntiatorComponent() {
        return itsHairpinMaxDGlimTextFld;
    }

    /**
     * Only the fields are refreshed from theSearchParams. The parameter objects held since
     * construction are not replaced, so a later OK still writes into those objects, not into
     * theSearchParams.
     */
    final void updateAllAdvancedParameterFields(TaqManSearchParameters theSearchParams) {

        try {
            TaqManPrimerParams itsPrimerParams = theSearchParams.getTaqManPrimerParameters();
            com.braderen.common.taqman.data.TaqManParameters itsProbeParams =
                    theSearchParams.getTaqManParameters();

            itsHairpinMaxDGlimTextFld.setValue(itsPrimerParams.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(itsPrimerParams.getSelfDimerInternalDG());
            itsMaxRunLenTextFld.setValue(itsPrimerParams.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(itsProbeParams.getMultiplexDGlimit());
            itsMinGCClampTextFld.setValue(itsPrimerParams.getMinGCClamp());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsProbeParams.getMaxPriTqDiff());
            itsGCPerChkBox.setSelected(itsProbeParams.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(itsProbeParams.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(itsProbeParams.getGCpercentageMin());
            searchDlg.itsGCChkBox.setSelected(itsProbeParams.isGCCheck());
            itsAvoidGBasesChk.setSelected(itsProbeParams.isAvoidGBaseAt5End());
            itsMax3EndDGLimTextFld.setValue(itsPrimerParams.get3EndDGlimit());
            itsPrimerGCCountChk.setSelected(itsPrimerParams.isGCCountChecked());
            itsMaxGCCountTextFld.setValue(itsPrimerParams.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(itsPrimerParams.isAvoidTBaseAt3End());
            itsMaxAmpliconNTextFld.setValue(itsPrimerParams.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(itsPrimerParams.getMaxTmMismatch());
            itsCrossDimerInternalTextFld.setValue(
                    itsPrimerParams.getCrossDimerInternalDG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
