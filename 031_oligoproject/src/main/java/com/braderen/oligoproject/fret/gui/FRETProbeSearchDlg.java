/*
 * Implements a modal search dialog that gathers primer and FRET probe settings, checks them and
 * saves them between runs. The constructor first loads a serialized FRETSearchParameters from the
 * data folder, or makes a new one, and takes its primer and probe parts. initializeComponents then
 * builds each input field from those values and bounds, and setLayout stacks the primer, probe and
 * output panels. On Search, actions runs the focused-field check, the range checks, setValues, and
 * the accession-list check, in that order. Only when all pass does it write the object back to the
 * same file, set itsOption to 0 and dispose; getParameters then hands out that object. In SNP mode
 * the search-location controls and the avoid checkboxes are hidden, and both avoid flags are
 * forced off.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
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

/**
 * Relies on the inherited itsCancelBtn, itsHelpBtn, itsBtnListener, itsTKFldFocusManager,
 * itsParentFrame, itsHelpDialog and itsOption. None of them is assigned in this class.
 */
public class FRETProbeSearchDlg extends PAbstractDlg {
    /**
     * These combo indexes follow the order of the addItem calls in initializeComponents: 3' bias
     * first, then 5' bias, then anywhere. Both the load switch and setPrimerParams map them to the
     * stored codes 7, 8 and 2.
     */
    private final int BIAS3END_INDEX = 0;
    private final int BIAS5END_INDEX = 1;
    private final int ANYWHERE_INDEX = 2;
    /**
     * Lowest position accepted by the search-range fields; the highest is itsSeqLength.
     */
    private static final int MIN_SEQUENCE_RANGE = 1;
    /**
     * Used both as the digit limit of every FloatField and as the combo box's visible row count.
     */
    private final int MAX_DIGITES = 6;
    private String itsHelpFileName = "";
    private FRETProbeParameters itsFRETParameters;
    private FRETOptPrimerParameters itsFRETPrimerParameters;
    private FRETSearchParameters itsFRETSearchParameters;
    private JButton itsSearchBtn;
    private JButton itsDefaultBtn;
    private JRadioButton itsOutputSensePRBtn;
    private JRadioButton itsOutputAntisensePRBtn;
    private IntegerField itsMaxPrimerLenTxtFld;
    IntegerField itsMinPrimerLenTxtFld;
    private IntegerField itsMaxAmpLenTxtFld;
    private IntegerField itsMinAmpLenTxtFld;
    private FloatField itsTargetTmTxtFld;
    private FloatField itsTargetTmTolTxtFld;
    private IntegerField itsFromSrchLocTxtFld;
    private IntegerField itsToSearchLocTxtFld;
    private IntegerField itsAltFRETTxtFld;
    private JComboBox itsSearchLocationCmbBox;
    private FloatField itsAddProbeTmTxtFld;
    private FloatField itsAddProbeTmTolTxtFld;
    private IntegerField itsProbeLenFromTxtFld;
    private IntegerField itsProbeLenToTxtFld;
    private JButton itsProbeAdvanceBtn;
    private JButton itsPrimerAdvanceBtn;
    private JRadioButton itsSrchRangeRBtn;
    private JRadioButton itsSrchLocRBtn;
    private JCheckBox itsAvoidTempStructChkBox;
    private JCheckBox itsAvoidCHomologyChkBox;
    /**
     * These flags are true unless the dialog is opened for SNP. They decide whether the two avoid
     * checkboxes are enabled and whether setPrimerParams copies their state into the primer
     * parameters.
     */
    private boolean isTemplateSearchedOnSeq;
    private boolean isCHomologySearchedOnSeq;
    private final int COL_SIZE = 6;
    private int itsSeqLength = 0;
    private JLabel itsToLbl;
    private boolean isSNP;
    /**
     * Only element 0 of each array is read, as the fixed from/to range used while template
     * avoidance is on. The arrays must therefore hold at least one element when that checkbox is
     * selected.
     */
    private int[] itsSeqLenFromArr;
    private int[] itsSeqLenToArr;
    private String itsAdvanceHelpPrimerPage = "";
    private String itsAdvFRETProbeHelpFileName = "";
    /**
     * Accession items that still need the template search or the cross-homology run. A non-empty
     * list, with its checkbox enabled and selected, blocks the search in
     * checkForTemplateAndCrossHomology.
     */
    private List itsAccessionListNoTemplate = new ArrayList();
    private List itsAccessionListNoCrossHomology = new ArrayList();
    /**
     * Largest span allowed for the primer and probe length ranges; a span of 25 or more is
     * rejected. For example, 18–42 (span 24) passes and 18–43 (span 25) fails.
     */
    private final int LENGTH_RANGE = 25;

    /**
     * seqLen sets the upper bound of the search-range fields. The three file names are help pages,
     * for the main help and for the two advanced dialogs.
     */
    public FRETProbeSearchDlg(TopFrame parent, int seqLen, boolean isSNP, List accNoTemplate, List accNoCrsHom,
        int[] seqLenFromArr, int[] seqLenToArr, String primerHelpFilename, String advancePrimerHelpFilename,
        String advanceProbeHelpFilename) {
        super(parent, FRETMenuBundle.getValue("FRET_PROBE_DLG_TITLE"));
        this.isSNP = isSNP;
        this.itsSeqLength = seqLen;
        this.itsHelpFileName = primerHelpFilename;
        this.itsAdvanceHelpPrimerPage = advancePrimerHelpFilename;
        this.itsAdvFRETProbeHelpFileName = advanceProbeHelpFilename;
        itsAccessionListNoTemplate = accNoTemplate;
        itsAccessionListNoCrossHomology = accNoCrsHom;
        itsSeqLenFromArr = seqLenFromArr;
        itsSeqLenToArr = seqLenToArr;
        // The parameters must be loaded before initializeComponents, because each field takes its
        // starting value, bounds and default from these objects.
        itsFRETSearchParameters = readFRETParam();
        itsFRETParameters = itsFRETSearchParameters.getFRETProbeParameters();
        itsFRETPrimerParameters = itsFRETSearchParameters.getFRETOptPrimerParameters();
        isTemplateSearchedOnSeq = true;
        isCHomologySearchedOnSeq = true;
        // For SNP, both avoid flags are written as false into the loaded primer parameters. The
        // checkboxes are then created disabled and unchecked, and setPrimerParams leaves these
        // flags untouched.
        if (this.isSNP) {
            isTemplateSearchedOnSeq = false;
            isCHomologySearchedOnSeq = false;
            itsFRETPrimerParameters.setAvoidCHomology(isCHomologySearchedOnSeq);
            itsFRETPrimerParameters.setAvoidTemplateStruct(isTemplateSearchedOnSeq);
        }
        // Components must exist before setLayout, since the panel builders add the fields and
        // buttons created here; pack then sizes the dialog to that layout.
        initializeComponents();
        setLayout();
        pack();
        // Closing the window goes through the superclass closeDialog, and opening it puts the
        // focus in the minimum primer length field.
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    FRETProbeSearchDlg.super.closeDialog();
                }

                public void windowOpened(WindowEvent e) {
                    itsMinPrimerLenTxtFld.requestFocus();
                }
            });
    }

    /**
     * The command checks are separate ifs rather than else-ifs, but each button sends one command,
     * so only one branch runs per event. The two advanced dialogs edit the same parameter objects
     * this dialog holds, so their changes are written along with everything else on Search.
     */
    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals("PrimerAdvance")) {
            new AdvFRETPrimerDlg(this, itsFRETPrimerParameters, itsAdvanceHelpPrimerPage).showDlg();
        }
        if (e.getActionCommand().equals("ProbeAdvance")) {
            new AdvFRETProbeDlg(this, itsFRETParameters, itsAdvFRETProbeHelpFileName).showDlg();
        }
        // The Search steps run in a fixed order: the focused field's text, then the cross-field
        // ranges, then copying into the parameters, then the accession lists. Any failure leaves
        // the dialog open. When setValues has already run, a later failure leaves the parameter
        // objects holding the new values, but nothing is written to disk.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
            if (checkBounds()) {
                if (!isValidParams()) {
                    return;
                }
                if (!setValues()) {
                    return;
                } else if (!checkForTemplateAndCrossHomology()) {
                    return;
                }
                // Reached only after every check passed: the settings are saved for the next
                // opening and the dialog closes with itsOption set to 0.
                writeFRETSearchParam();
                itsOption = 0;
                dispose();
            }
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            defaultValues();
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds one informational message from the two accession lists and returns false when there
     * is anything to report, which keeps the dialog open. Each list counts only if its checkbox is
     * both enabled and selected. When both count, a combined wording is used instead of the two
     * single ones.
     */
    private boolean checkForTemplateAndCrossHomology() {
        StringBuffer message = new StringBuffer("");
        String strCrsHomAccNums = itsAccessionListNoCrossHomology.toString();
        // List.toString gives "[a, b]", and the substring removes the outer brackets to leave "a,
        // b". An empty list's "[]" becomes "".
        strCrsHomAccNums = strCrsHomAccNums.substring(1, strCrsHomAccNums.length() - 1);
        String strPrimerAccNums = itsAccessionListNoTemplate.toString();
        strPrimerAccNums = strPrimerAccNums.substring(1, strPrimerAccNums.length() - 1);
        boolean isCrossHomOn = itsAvoidCHomologyChkBox.isEnabled() && itsAvoidCHomologyChkBox.isSelected() &&
            itsAccessionListNoCrossHomology.size() != 0;
        boolean isTemplateOn = itsAvoidTempStructChkBox.isEnabled() && itsAvoidTempStructChkBox.isSelected() &&
            itsAccessionListNoTemplate.size() != 0;
        if (isCrossHomOn && isTemplateOn) {
            message.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY"));
            message.append(MSGBundle.getValue("AND"));
            message.append(MSGBundle.getValue("TEMPLATESTRUCTURE_N"));
            message.append(MSGBundle.getValue("PERFORMBLASTON") + strCrsHomAccNums + MSGBundle.getValue("SEQUENCE_N"));
            message.append(MSGBundle.getValue("ANDTEMPLATESEARCHON") + strPrimerAccNums + MSGBundle.getValue("SEQUENCE"));
        } else {
            if (isCrossHomOn) {
                message.append(MSGBundle.getValue("BEFORAVOIDCROSSHOMOLOGY_N"));
                message.append(MSGBundle.getValue("PERFORMBLASTON") + strCrsHomAccNums + MSGBundle.getValue("SEQUENCE"));
            }
            if (isTemplateOn) {
                message.append(MSGBundle.getValue("BEFORAVOIDTEMPLATESTRUCTURE_N"));
                message.append(MSGBundle.getValue("TEMPLATESEARCHON") +
                    strPrimerAccNums + MSGBundle.getValue("SEQUENCE"));
            }
        }
        // An empty message means neither condition applied, so the search may go on.
        if (message.length() > 0) {
            JOptionPane.showMessageDialog(getParent(), message, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Validates only the component that owns the focus, since all other fields already validated
     * themselves on focus loss. When that text is invalid, getValue is called on the field, and
     * any TKOutOfRangeException is only printed. The method still returns false in that case.
     */
    private boolean checkBounds() {
        Component focusOwner = getFocusOwner();
        boolean focusValid = true;
        if (focusOwner instanceof PJTextField) {
            focusValid = ( ( (PJTextField) focusOwner)).validateText();
            try {
                if (!focusValid) {
                    if (focusOwner instanceof IntegerField) {
                        ( ( (IntegerField) focusOwner)).getValue();
                    }
                    if (focusOwner instanceof com.braderen.toolkit300.utility.FloatField) {
                        ( ( (FloatField) focusOwner)).getValue();
                    }
                }
            } catch (TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
        }
        return focusValid;
    }

    /**
     * Lays out three grid columns (labels, "from" fields with their joiner label, "to" fields with
     * units) side by side in an X-axis BoxLayout. All three GridLayouts need the same row count so
     * the rows line up. For that reason each optional row is added to all three together, and only
     * outside SNP mode.
     */
    private JPanel getPrimerParamPanel() {
        JLabel outputAS = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
        JLabel label = new JLabel(FRETMenuBundle.getValue("PRIMER_LEN_RANGE_LBL"));
        label.setLabelFor(itsMinPrimerLenTxtFld);
        label.setDisplayedMnemonic('L');
        // The width of the antisense-output label is used as a common label width. This keeps the
        // label columns of the panels in this dialog aligned.
        label.setPreferredSize(outputAS.getPreferredSize());
        JLabel label2 = new JLabel(FRETMenuBundle.getValue("AMP_LEN_LBL"));
        label2.setLabelFor(itsMinAmpLenTxtFld);
        label2.setDisplayedMnemonic('A');
        JLabel label3 = new JLabel(FRETMenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
        label3.setLabelFor(itsTargetTmTxtFld);
        label3.setDisplayedMnemonic('T');
        JPanel labelPrim = new JPanel(getFlowLayout());
        labelPrim.add(label);
        JPanel labelAmp = new JPanel(getFlowLayout());
        labelAmp.add(label2);
        JPanel labelTM = new JPanel(getFlowLayout());
        labelTM.add(label3);
        JLabel label4 = new JLabel(FRETMenuBundle.getValue("SEARCH_RANGE_LBL"));
        label4.setLabelFor(itsSrchRangeRBtn);
        itsSrchRangeRBtn.setPreferredSize(outputAS.getPreferredSize());
        JPanel labelSearchRange = new JPanel(getFlowLayout());
        labelSearchRange.add(itsSrchRangeRBtn);
        itsSrchLocRBtn.setPreferredSize(outputAS.getPreferredSize());
        JPanel labelSearchLoc = new JPanel(getFlowLayout());
        labelSearchLoc.add(itsSrchLocRBtn);

        JPanel primParamPage1Lbl1Panel = new JPanel(new GridLayout(0, 1));
        primParamPage1Lbl1Panel.add(labelPrim);
        primParamPage1Lbl1Panel.add(labelAmp);
        primParamPage1Lbl1Panel.add(labelTM);
        if (!isSNP) {
            primParamPage1Lbl1Panel.add(labelSearchLoc);
            primParamPage1Lbl1Panel.add(labelSearchRange);
        }
        JPanel primMinPanel = new JPanel(getFlowLayout());
        primMinPanel.add(itsMinPrimerLenTxtFld);
        primMinPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel ampMinPanel = new JPanel(getFlowLayout());
        ampMinPanel.add(itsMinAmpLenTxtFld);
        ampMinPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel primTMPnl = new JPanel(getFlowLayout());
        primTMPnl.add(itsTargetTmTxtFld);
        primTMPnl.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        JPanel searchLocPanel = new JPanel(getFlowLayout());
        searchLocPanel.add(itsSearchLocationCmbBox);
        JPanel fromToPanel = new JPanel(getFlowLayout());
        fromToPanel.add(itsFromSrchLocTxtFld);
        fromToPanel.add(itsToLbl);

        JPanel primParamPage1MinFldPanel = new JPanel(new GridLayout(0, 1));
        primParamPage1MinFldPanel.add(primMinPanel);
        primParamPage1MinFldPanel.add(ampMinPanel);
        primParamPage1MinFldPanel.add(primTMPnl);
        if (!isSNP) {
            primParamPage1MinFldPanel.add(searchLocPanel);
            primParamPage1MinFldPanel.add(fromToPanel);
        }
        JPanel primMaxPanel = new JPanel(getFlowLayout());
        primMaxPanel.add(itsMaxPrimerLenTxtFld);
        primMaxPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel ampMaxPanel = new JPanel(getFlowLayout());
        ampMaxPanel.add(itsMaxAmpLenTxtFld);
        ampMaxPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel TMTolPanel = new JPanel(getFlowLayout());
        TMTolPanel.add(itsTargetTmTolTxtFld);
        TMTolPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        // This empty cell fills the max column beside the search-location combo row, keeping the
        // from/to range row aligned below it.
        JPanel labelPnl = new JPanel(getFlowLayout());
        labelPnl.add(new JLabel(""));
        labelPnl.add(new JLabel(""));
        JPanel searchLocMaxPanel = new JPanel(getFlowLayout());
        searchLocMaxPanel.add(itsToSearchLocTxtFld);
        searchLocMaxPanel.add(new JLabel(""));

        JPanel primParamPage1MaxFldPanel = new JPanel(new GridLayout(0, 1));
        primParamPage1MaxFldPanel.add(primMaxPanel);
        primParamPage1MaxFldPanel.add(ampMaxPanel);
        primParamPage1MaxFldPanel.add(TMTolPanel);
        if (!isSNP) {
            primParamPage1MaxFldPanel.add(labelPnl);
            primParamPage1MaxFldPanel.add(searchLocMaxPanel);
        }
        // Only outside SNP mode does the northern part also get the template and cross-homology
        // checkboxes, under the three columns.
        JPanel primParamPage1Panel = new JPanel();
        primParamPage1Panel.setLayout(new BoxLayout(primParamPage1Panel, BoxLayout.X_AXIS));
        primParamPage1Panel.add(primParamPage1Lbl1Panel);
        primParamPage1Panel.add(primParamPage1MinFldPanel);
        primParamPage1Panel.add(primParamPage1MaxFldPanel);
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(primParamPage1Panel, BorderLayout.NORTH);
        if (!isSNP) {
            northPanel.add(getChkBoxPanel(), BorderLayout.CENTER);
        }
        JPanel PrimerAdvPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        PrimerAdvPnl.add(itsPrimerAdvanceBtn);
        JPanel primerPanel = new JPanel();
        primerPanel.setLayout(new BorderLayout());
        primerPanel.add(northPanel, BorderLayout.NORTH);
        primerPanel.add(PrimerAdvPnl, BorderLayout.CENTER);
        primerPanel.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("PRIMER_PARAMETER_TITLE")));
        return primerPanel;
    }

    private JPanel getChkBoxPanel() {
        JPanel chkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        chkBoxPanel.add(itsAvoidTempStructChkBox);
        chkBoxPanel.add(itsAvoidCHomologyChkBox);
        return chkBoxPanel;
    }

    /**
     * Uses the same three-column arrangement as the primer panel: a label column, the probe length
     * minimum and Tm offset, and the length maximum and Tm tolerance offset. The Tm label text
     * joins the target-Tm label and the plus label, because these values are offsets that
     * setValues adds to the primer Tm.
     */
    private JPanel getFRETProbePanel() {
        JLabel outputAS = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
        JLabel lengthLabel = new JLabel(FRETMenuBundle.getValue("PRIMER_LEN_RANGE_LBL"));
        lengthLabel.setDisplayedMnemonic('R');
        lengthLabel.setLabelFor(itsProbeLenFromTxtFld);
        lengthLabel.setPreferredSize(outputAS.getPreferredSize());
        JLabel TMLabel = new JLabel(FRETMenuBundle.getValue("PRIMER_TARGET_TM_LBL") + "    " +
            FRETMenuBundle.getValue("PRIMER_TM_PLUS"));
        TMLabel.setDisplayedMnemonic('P');
        TMLabel.setLabelFor(itsAddProbeTmTxtFld);
        JPanel panelLengthLabel = new JPanel(getFlowLayout());
        panelLengthLabel.add(lengthLabel);
        JPanel panelTMLabel = new JPanel(getFlowLayout());
        panelTMLabel.add(TMLabel);
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(panelLengthLabel);
        labelPanel.add(panelTMLabel);
        JPanel bpCDegPanel = new JPanel(new GridLayout(0, 1));
        bpCDegPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        bpCDegPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel fromLengthPanel = new JPanel(getFlowLayout());
        fromLengthPanel.add(itsProbeLenFromTxtFld);
        fromLengthPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        JPanel fromTMPanel = new JPanel(getFlowLayout());
        fromTMPanel.add(itsAddProbeTmTxtFld);
        fromTMPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        JPanel fromFldPnl = new JPanel(new GridLayout(0, 1));
        fromFldPnl.add(fromLengthPanel);
        fromFldPnl.add(fromTMPanel);
        JPanel toNumPanel = new JPanel(new GridLayout(0, 1));
        toNumPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        toNumPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        JPanel toLengthPanel = new JPanel(getFlowLayout());
        toLengthPanel.add(itsProbeLenToTxtFld);
        toLengthPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel toTMPanel = new JPanel(getFlowLayout());
        toTMPanel.add(itsAddProbeTmTolTxtFld);
        toTMPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel toFldPnl = new JPanel(new GridLayout(0, 1));
        toFldPnl.add(toLengthPanel);
        toFldPnl.add(toTMPanel);
        JPanel primParamPage2Panel = new JPanel();
        primParamPage2Panel.setLayout(new BoxLayout(primParamPage2Panel, BoxLayout.X_AXIS));
        primParamPage2Panel.add(labelPanel);
        primParamPage2Panel.add(fromFldPnl);
        primParamPage2Panel.add(toFldPnl);
        JPanel probeAdvPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        probeAdvPnl.add(itsProbeAdvanceBtn);
        JPanel probePanel = new JPanel();
        probePanel.setLayout(new BoxLayout(probePanel, BoxLayout.Y_AXIS));
        probePanel.add(primParamPage2Panel);
        probePanel.add(probeAdvPnl);
        probePanel.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("PROBE_PARMETER_TITLE")));
        return probePanel;
    }

    /**
     * Places Default on the left and Search, Cancel and Help on the right, with 5-pixel rigid gaps
     * between them.
     */
    private JPanel btnPanel() {
        JPanel btnsPanel = new JPanel();
        btnsPanel.setLayout(new BorderLayout());
        JPanel okCanHelpBtnsPanel = new JPanel();
        okCanHelpBtnsPanel.setLayout(new BoxLayout(okCanHelpBtnsPanel, BoxLayout.X_AXIS));
        JPanel defaultBtnsPanel = new JPanel();
        defaultBtnsPanel.add(itsDefaultBtn);
        okCanHelpBtnsPanel.add(itsSearchBtn);
        okCanHelpBtnsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        okCanHelpBtnsPanel.add(itsCancelBtn);
        okCanHelpBtnsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        okCanHelpBtnsPanel.add(itsHelpBtn);
        okCanHelpBtnsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        // Search becomes the root pane's default button, so Enter triggers it. Default and the two
        // Advanced buttons are marked not default-capable in initializeComponents.
        getRootPane().setDefaultButton(itsSearchBtn);
        btnsPanel.add(defaultBtnsPanel, BorderLayout.WEST);
        btnsPanel.add(okCanHelpBtnsPanel, BorderLayout.EAST);
        return btnsPanel;
    }

    /**
     * Builds every field from the current value, the LR and UR bounds, and the default of its
     * parameter. It then restores the radio buttons, the combo and the checkboxes from the stored
     * state. The creation order matters here: itsToLbl and all the range fields must exist before
     * the radio buttons are selected, because that selection fires FRETProbeItemListener, which
     * touches them.
     */
    public void initializeComponents() {
        super.initializeComponents();
        TKFldMouseListener fldMouseLst = new TKFldMouseListener();
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        itsDefaultBtn.setMnemonic('D');
        itsDefaultBtn.addMouseListener(fldMouseLst);
        itsDefaultBtn.addActionListener(itsBtnListener);
        itsSearchBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsSearchBtn.addActionListener(itsBtnListener);
        // The Search, Cancel and Help buttons all take the Default button's preferred and maximum
        // size, so the row has buttons of equal width.
        itsSearchBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsSearchBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
        // Every field validates itself when it loses focus, which is why checkBounds only has to
        // look at the focused one. If any constructor here throws, the exception is printed, and
        // the fields after it in this block are not created.
        try {
            itsMinPrimerLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMinLength(),
                itsFRETPrimerParameters.getMinLengthLR(), itsFRETPrimerParameters.getMinLengthUR(),
                itsFRETPrimerParameters.getMinLengthDefault());
            itsMinPrimerLenTxtFld.setColumns(COL_SIZE);
            itsMinPrimerLenTxtFld.validateOnFocusLost(true);
            itsMaxPrimerLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMaxLength(),
                itsFRETPrimerParameters.getMaxLengthLR(), itsFRETPrimerParameters.getMaxLengthUR(),
                itsFRETPrimerParameters.getMaxLengthDefault());
            itsMaxPrimerLenTxtFld.setColumns(COL_SIZE);
            itsMaxPrimerLenTxtFld.validateOnFocusLost(true);
            itsMinAmpLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMinProductLen(),
                itsFRETPrimerParameters.getMinProductLenLR(), itsFRETPrimerParameters.getMinProductLenUR(),
                itsFRETPrimerParameters.getMinProductLenDefault());
            itsMinAmpLenTxtFld.setColumns(COL_SIZE);
            itsMinAmpLenTxtFld.validateOnFocusLost(true);
            itsMaxAmpLenTxtFld = new IntegerField(itsFRETPrimerParameters.getMaxProductLen(),
                itsFRETPrimerParameters.getMaxProductLenLR(), itsFRETPrimerParameters.getMaxProductLenUR(),
                itsFRETPrimerParameters.getMaxProductLenDefault());
            itsMaxAmpLenTxtFld.setColumns(COL_SIZE);
            itsMaxAmpLenTxtFld.validateOnFocusLost(true);
            itsTargetTmTxtFld = new FloatField(itsFRETPrimerParameters.getIdealTm(), itsFRETPrimerParameters.getIdealTmLR(),
                itsFRETPrimerParameters.getIdealTmUR(), itsFRETPrimerParameters.getIdealTmDefault(), MAX_DIGITES);
            itsTargetTmTxtFld.setColumns(COL_SIZE);
            itsTargetTmTxtFld.validateOnFocusLost(true);
            itsTargetTmTolTxtFld = new FloatField(itsFRETPrimerParameters.getTmTolerance(), itsFRETPrimerParameters.getTmToleranceLR(),
                itsFRETPrimerParameters.getTaTolrenceUR(), itsFRETPrimerParameters.getTmToleranceDefault(), MAX_DIGITES);
            itsTargetTmTolTxtFld.setColumns(COL_SIZE);
            itsTargetTmTolTxtFld.validateOnFocusLost(true);
            int seqSize = this.itsSeqLength;
            // The search range always starts as 1 to the sequence length, bounded by the same
            // limits; for a length of 500 that is 1 and 500. It is not restored from the saved
            // start and end.
            itsFromSrchLocTxtFld = new IntegerField(MIN_SEQUENCE_RANGE, MIN_SEQUENCE_RANGE, seqSize, MIN_SEQUENCE_RANGE);
            itsFromSrchLocTxtFld.setColumns(COL_SIZE);
            itsFromSrchLocTxtFld.validateOnFocusLost(true);
            itsToSearchLocTxtFld = new IntegerField(seqSize, MIN_SEQUENCE_RANGE, seqSize, seqSize);
            itsToSearchLocTxtFld.setColumns(COL_SIZE);
            itsToSearchLocTxtFld.validateOnFocusLost(true);
            itsProbeLenFromTxtFld = new IntegerField(itsFRETParameters.getMinLength(),
                itsFRETParameters.getMinLengthLR(), itsFRETParameters.getMinLengthUR(),
                itsFRETParameters.getMinLengthDefault());
            itsProbeLenFromTxtFld.setColumns(COL_SIZE);
            itsProbeLenFromTxtFld.validateOnFocusLost(true);
            itsProbeLenToTxtFld = new IntegerField(itsFRETParameters.getMaxLength(),
                itsFRETParameters.getMaxLengthLR(), itsFRETParameters.getMaxLengthUR(),
                itsFRETParameters.getMaxLengthDefault());
            itsProbeLenToTxtFld.setColumns(COL_SIZE);
            itsProbeLenToTxtFld.validateOnFocusLost(true);
            itsAddProbeTmTxtFld = new FloatField(itsFRETParameters.getAddFRETProbeTm(),
                itsFRETParameters.getAddFRETProbeTmLR(), itsFRETParameters.getAddFRETProbeTmUR(),
                itsFRETParameters.getAddFRETProbeTmDefault(), MAX_DIGITES);
            itsAddProbeTmTxtFld.setColumns(COL_SIZE);
            itsAddProbeTmTxtFld.validateOnFocusLost(true);
            itsAddProbeTmTolTxtFld = new FloatField(itsFRETParameters.getAddFRETProbeTmTol(),
                itsFRETParameters.getAddFRETProbeTmTolLR(), itsFRETParameters.getAddFRETProbeTmTolUR(),
                itsFRETParameters.getAddFRETProbeTmTolDefault(), MAX_DIGITES);
            itsAddProbeTmTolTxtFld.setColumns(COL_SIZE);
            itsAddProbeTmTolTxtFld.validateOnFocusLost(true);
            itsAltFRETTxtFld = new IntegerField(itsFRETParameters.getAlternateOligoCount(),
                itsFRETParameters.getAltOligoCountLR(), itsFRETParameters.getAltOligoCountUR(),
                itsFRETParameters.getAltOligoCountDefault());
            itsAltFRETTxtFld.setColumns(COL_SIZE);
            itsAltFRETTxtFld.validateOnFocusLost(true);
            // The items are added in the order that the BIAS3END_INDEX, BIAS5END_INDEX and
            // ANYWHERE_INDEX constants assume.
            itsSearchLocationCmbBox = new JComboBox();
            itsSearchLocationCmbBox.setMaximumRowCount(MAX_DIGITES);
            itsSearchLocationCmbBox.addItem(MenuBundle.getValue("3END_BIAS_COMBOBOX_ITEM"));
            itsSearchLocationCmbBox.addItem(MenuBundle.getValue("5END_BIAS_COMBOBOX_ITEM"));
            itsSearchLocationCmbBox.addItem(MenuBundle.getValue("ANYWHERE_BIAS_COMBOBOX_ITEM"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsOutputSensePRBtn = new JRadioButton(FRETMenuBundle.getValue("OUTPUT_SENSE_FRET"));
        itsOutputSensePRBtn.setMnemonic('S');
        itsOutputAntisensePRBtn = new JRadioButton(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
        itsOutputAntisensePRBtn.setMnemonic('I');
        ButtonGroup outputBtnGroup = new ButtonGroup();
        outputBtnGroup.add(itsOutputSensePRBtn);
        outputBtnGroup.add(itsOutputAntisensePRBtn);
        itsOutputSensePRBtn.setSelected(itsFRETParameters.isOutputSenseProbe());
        itsOutputAntisensePRBtn.setSelected(itsFRETParameters.isOutputAntiSenseProbe());
        // The characters 'H' and 'D' and the Escape key are passed to the inherited focus manager
        // to be ignored.
        itsDefaultBtn.setDefaultCapable(false);
        char[] charArr = {
            'H', 'D'};
        int[] intArr = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(charArr);
        itsTKFldFocusManager.setIgnoreKeyEvents(intArr);
        TKFldMouseListener objTKFldMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(objTKFldMouseListener);
        itsDefaultBtn.addMouseListener(objTKFldMouseListener);
        itsPrimerAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsPrimerAdvanceBtn.setActionCommand("PrimerAdvance");
        itsPrimerAdvanceBtn.addActionListener(itsBtnListener);
        itsPrimerAdvanceBtn.setMnemonic('N');
        itsPrimerAdvanceBtn.setDefaultCapable(false);
        itsProbeAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
        itsProbeAdvanceBtn.setActionCommand("ProbeAdvance");
        itsProbeAdvanceBtn.addActionListener(itsBtnListener);
        itsProbeAdvanceBtn.setMnemonic('V');
        itsProbeAdvanceBtn.setDefaultCapable(false);
        // Created before the radio buttons get their listeners and selection, because the listener
        // enables and disables this label.
        itsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
        itsSrchLocRBtn = new JRadioButton(FRETMenuBundle.getValue("SEARCH_LOC"));
        itsSrchLocRBtn.setMnemonic('E');
        itsSrchRangeRBtn = new JRadioButton(FRETMenuBundle.getValue("SEARCH_RANGE"));
        itsSrchRangeRBtn.setMnemonic('C');
        ButtonGroup bg = new ButtonGroup();
        bg.add(itsSrchLocRBtn);
        bg.add(itsSrchRangeRBtn);
        // Each radio button and the template checkbox get their own listener instance. The
        // listener keeps no state, so this has the same effect as sharing one.
        itsSrchLocRBtn.addItemListener(new FRETProbeItemListener());
        itsSrchRangeRBtn.addItemListener(new FRETProbeItemListener());
        boolean isRangeSearch = false;
        int comboBIasIndex = ANYWHERE_INDEX;
        // Map the stored search location code to the combo box index or range mode
        switch (itsFRETPrimerParameters.getSearchLocation()) {
            case 2:
                comboBIasIndex = ANYWHERE_INDEX;
                break;
            case 7:
                comboBIasIndex = BIAS3END_INDEX;
                break;
            case 8:
                comboBIasIndex = BIAS5END_INDEX;
                break;
            // Code 5 means a from/to range search, so the combo keeps the anywhere index. Any code
            // other than 2, 5, 7 or 8 also falls back to anywhere with location mode.
            case 5:
                isRangeSearch = true;
        }
        itsSearchLocationCmbBox.setSelectedIndex(comboBIasIndex);
        itsSrchRangeRBtn.setSelected(isRangeSearch);
        itsSrchLocRBtn.setSelected(!isRangeSearch);
        // The template checkbox's listener is attached only after its initial setSelected, so that
        // call fires no event. This is why the block below applies its effect by hand.
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic('O');
        itsAvoidTempStructChkBox.setEnabled(isTemplateSearchedOnSeq);
        itsAvoidTempStructChkBox.setSelected(itsFRETPrimerParameters.isAvoidTemplateStruct());
        itsAvoidTempStructChkBox.addItemListener(new FRETProbeItemListener());
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic('G');
        itsAvoidCHomologyChkBox.setEnabled(isCHomologySearchedOnSeq);
        itsAvoidCHomologyChkBox.setSelected(itsFRETPrimerParameters.isAvoidCHomology());
        // Repeats the listener's checked-state actions: it fills the fixed template range, forces
        // range mode, disables the location option and makes both range fields read-only.
        if (itsAvoidTempStructChkBox.isSelected() &&
            itsAvoidTempStructChkBox.isEnabled()) {
            setTemplateSearchLocations();
            itsSrchRangeRBtn.setSelected(true);
            itsSrchLocRBtn.setEnabled(false);
            itsToSearchLocTxtFld.setEditable(false);
            itsFromSrchLocTxtFld.setEditable(false);
        }
    }

    /**
     * The alternate-probe row is built first, so both output radio buttons can take its preferred
     * size. The sense and antisense buttons belong to one ButtonGroup, so only one of them can be
     * selected at a time.
     */
    private JPanel outputOptionsPanel() {
        JLabel label5 = new JLabel(FRETMenuBundle.getValue("OUTPUT_ANTISENSE_FRET"));
        JLabel label2 = new JLabel(FRETMenuBundle.getValue("ALT_FRET_PROBE_LBL"));
        label2.setDisplayedMnemonic('F');
        label2.setLabelFor(itsAltFRETTxtFld);
        label2.setPreferredSize(label5.getPreferredSize());
        JPanel altPanel = new JPanel(getFlowLayout());
        altPanel.add(label2);
        altPanel.add(itsAltFRETTxtFld);
        itsOutputSensePRBtn.setPreferredSize(altPanel.getPreferredSize());
        itsOutputAntisensePRBtn.setPreferredSize(altPanel.getPreferredSize());
        JPanel outputSensePnl = new JPanel(getFlowLayout());
        JPanel outputASensePnl = new JPanel(getFlowLayout());

        JPanel outputBtnPnl = new JPanel(new VerticalFlowLayout(0, 5, 0, false, false));
        outputBtnPnl.add(itsOutputSensePRBtn);
        outputBtnPnl.add(itsOutputAntisensePRBtn);

        JPanel maxProdLenPanel = new JPanel();
        maxProdLenPanel.setLayout(new BoxLayout(maxProdLenPanel, BoxLayout.Y_AXIS));
        maxProdLenPanel.add(altPanel);
        maxProdLenPanel.add(outputBtnPnl);
        maxProdLenPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBE_OUTPUT_BORDER")));

        return maxProdLenPanel;
    }

    /**
     * Stacks the three parameter panels vertically in the north, with the button row in the center
     * of the content pane.
     */
    public void setLayout() {
        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));
        mainPane.add(getPrimerParamPanel());
        mainPane.add(getFRETProbePanel());
        mainPane.add(outputOptionsPanel());
        getContentPane().add(mainPane, BorderLayout.NORTH);
        getContentPane().add(btnPanel(), BorderLayout.CENTER);
    }

    /**
     * Returns the same object that was loaded in the constructor. After a successful Search it
     * holds the values just written to disk; after Cancel it holds whatever was loaded, plus any
     * changes from a blocked Search.
     */
    public Object getParameters() {
        return itsFRETSearchParameters;
    }

    /**
     * Restores the free range to 1 and the sequence length. The listener calls this when template
     * avoidance is unchecked.
     */
    private void setSequenceSearchLocation() {
        try {
            int seqSize = this.itsSeqLength;
            itsFromSrchLocTxtFld.setValue(MIN_SEQUENCE_RANGE);
            itsToSearchLocTxtFld.setValue(seqSize);
        } catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the first entry of each template range array into the from and to fields. An
     * out-of-range value is printed and does not stop the dialog.
     */
    private void setTemplateSearchLocations() {
        try {
            itsFromSrchLocTxtFld.setValue(itsSeqLenFromArr[0]);
            itsToSearchLocTxtFld.setValue(itsSeqLenToArr[0]);
        } catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the field values into the parameters; the probe Tm and tolerance
     * are derived from the primer values plus the probe offsets.
     */
    protected boolean setValues() {
        try {
            if (setPrimerParams()) {
                if (setProbeParams()) {
                    // The probe's ideal Tm is the primer's ideal Tm plus the probe offset. For
                    // example, a primer at 60.0 with an offset of 10.0 stores a probe Tm of 70.0.
                    // The tolerance is the sum of the primer value from getTaTolrence and the
                    // probe tolerance offset, so 2.0 plus 1.0 gives 3.0.
                    itsFRETParameters.setIdealTm(itsFRETPrimerParameters.getIdealTm() + itsFRETParameters.getAddFRETProbeTm());
                    itsFRETParameters.setTmTolerance(itsFRETPrimerParameters.getTaTolrence() + itsFRETParameters.
                        getAddFRETProbeTmTol());
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the primer fields into itsFRETPrimerParameters and always returns true. A
     * TKOutOfRangeException from a field propagates to setValues, which returns false.
     */
    private boolean setPrimerParams() throws TKOutOfRangeException {
        int minValue = itsMinPrimerLenTxtFld.getValue();
        int maxValue = itsMaxPrimerLenTxtFld.getValue();
        itsFRETPrimerParameters.setMinLength(minValue);
        itsFRETPrimerParameters.setMaxLength(maxValue);
        // A reversed pair is stored swapped, while the fields themselves keep their text. For
        // example, a min of 30 and a max of 20 are stored as min 20 and max 30, and the product
        // lengths are handled the same way below.
        if (minValue > maxValue) {
            itsFRETPrimerParameters.setMinLength(maxValue);
            itsFRETPrimerParameters.setMaxLength(minValue);
        }
        minValue = itsMinAmpLenTxtFld.getValue();
        maxValue = itsMaxAmpLenTxtFld.getValue();
        itsFRETPrimerParameters.setMinProductLen(minValue);
        itsFRETPrimerParameters.setMaxProductLen(maxValue);
        if (minValue > maxValue) {
            itsFRETPrimerParameters.setMinProductLen(maxValue);
            itsFRETPrimerParameters.setMaxProductLen(minValue);
        }
        // Tm optimisation is always on, and entire-sequence and multiplex are always off for the
        // primer part, whatever the user did elsewhere.
        itsFRETPrimerParameters.setOptimizeTm(true);
        itsFRETPrimerParameters.setIdealTm(itsTargetTmTxtFld.getValue());
        itsFRETPrimerParameters.setTmTolerance(itsTargetTmTolTxtFld.getValue());
        itsFRETPrimerParameters.setEntireSeq(false);
        // In SNP mode these flags keep the false values the constructor wrote.
        if (isTemplateSearchedOnSeq) {
            itsFRETPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
        }
        if (isCHomologySearchedOnSeq) {
            itsFRETPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
        }
        itsFRETPrimerParameters.setMultiplex(false);
        // Range mode stores code 5 along with the typed from and to positions. Otherwise the combo
        // index is turned back into 7, 8 or 2, the reverse of the mapping used in
        // initializeComponents.
        if (itsSrchRangeRBtn.isSelected()) {
            itsFRETPrimerParameters.setSearchLocation(5);
            itsFRETPrimerParameters.setBPStartRange(itsFromSrchLocTxtFld.getValue());
            itsFRETPrimerParameters.setBPEndRange(itsToSearchLocTxtFld.getValue());
        } else {
            switch (itsSearchLocationCmbBox.getSelectedIndex()) {
                case BIAS3END_INDEX:
                    itsFRETPrimerParameters.setSearchLocation(7);
                    break;
                case BIAS5END_INDEX:
                    itsFRETPrimerParameters.setSearchLocation(8);
                    break;
                case ANYWHERE_INDEX:
                    itsFRETPrimerParameters.setSearchLocation(2);
                    break;
            }
        }
        return true;
    }

    /**
     * Copies the probe fields with the same swap rule for a reversed length pair. Multiplex is
     * forced on, and both avoid flags are forced off on the probe parameters.
     */
    private boolean setProbeParams() throws TKOutOfRangeException {
        int minValue = itsProbeLenFromTxtFld.getValue();
        int maxValue = itsProbeLenToTxtFld.getValue();
        itsFRETParameters.setMinLength(minValue);
        itsFRETParameters.setMaxLength(maxValue);
        if (minValue > maxValue) {
            itsFRETParameters.setMinLength(maxValue);
            itsFRETParameters.setMaxLength(minValue);
        }
        itsFRETParameters.setAddFRETProbeTm(itsAddProbeTmTxtFld.getValue());
        itsFRETParameters.setAddFRETProbeTmTol(itsAddProbeTmTolTxtFld.getValue());
        itsFRETParameters.setAlternateOligoCount(itsAltFRETTxtFld.getValue());
        itsFRETParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
        itsFRETParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
        itsFRETParameters.setMultiplex(true);
        itsFRETParameters.setAvoidCHomology(false);
        itsFRETParameters.setAvoidTemplateStruct(false);
        return true;
    }

    /**
     * Resets every field to its default and selects sense output, location mode and the anywhere
     * bias. Each avoid checkbox is checked only if it is enabled, so in SNP mode they stay
     * cleared.
     */
    private void defaultValues() {
        try {
            itsMinPrimerLenTxtFld.setValue(itsFRETPrimerParameters.getMinLengthDefault());
            itsMaxPrimerLenTxtFld.setValue(itsFRETPrimerParameters.getMaxLengthDefault());
            itsMinAmpLenTxtFld.setValue(itsFRETPrimerParameters.getMinProductLenDefault());
            itsMaxAmpLenTxtFld.setValue(itsFRETPrimerParameters.getMaxProductLenDefault());
            itsTargetTmTxtFld.setValue(itsFRETPrimerParameters.getIdealTmDefault());
            itsTargetTmTolTxtFld.setValue(itsFRETPrimerParameters.getTmToleranceDefault());
            // The range fields were built with defaults of 1 and the sequence length, so these
            // restore the full-sequence range.
            itsFromSrchLocTxtFld.setValue(itsFromSrchLocTxtFld.getDefaultValue());
            itsToSearchLocTxtFld.setValue(itsToSearchLocTxtFld.getDefaultValue());
            itsProbeLenToTxtFld.setValue(itsFRETParameters.getMaxLengthDefault());
            itsProbeLenFromTxtFld.setValue(itsFRETParameters.getMinLengthDefault());
            itsAddProbeTmTolTxtFld.setValue(itsFRETParameters.getAddFRETProbeTmTolDefault());
            itsAddProbeTmTxtFld.setValue(itsFRETParameters.getAddFRETProbeTmDefault());
            itsAltFRETTxtFld.setValue(itsFRETParameters.getAltOligoCountDefault());
            itsOutputSensePRBtn.setSelected(true);
            itsOutputAntisensePRBtn.setSelected(false);
            // Selecting location mode fires the listener when it changes the selection. If the
            // template checkbox then changes from unchecked to checked, its event switches the
            // dialog back to range mode with the template range.
            itsSrchLocRBtn.setSelected(true);
            itsSearchLocationCmbBox.setSelectedIndex(ANYWHERE_INDEX);
            if (itsAvoidCHomologyChkBox.isEnabled()) {
                itsAvoidCHomologyChkBox.setSelected(true);
            }
            if (itsAvoidTempStructChkBox.isEnabled()) {
                itsAvoidTempStructChkBox.setSelected(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks cross-field rules on the raw field values, in priority order, and stops at the first
     * failure. The first two rules move the focus to the offending field. An exception while
     * reading a field is printed, and the result stays true.
     */
    private boolean isValidParams() {
        boolean isValid = true;
        int seqSize = this.itsSeqLength;
        String message = "";
        try {
            // Math.min is used because setPrimerParams accepts reversed pairs. With fields of 30
            // and 18, the effective primer minimum is 18.
            int primerMinLen = Math.min(itsMinPrimerLenTxtFld.getValue(), itsMaxPrimerLenTxtFld.getValue());
            int ampMinLen = Math.min(itsMinAmpLenTxtFld.getValue(), itsMaxAmpLenTxtFld.getValue());
            if (Math.abs(itsMaxPrimerLenTxtFld.getValue() - itsMinPrimerLenTxtFld.getValue()) >= LENGTH_RANGE) {
                JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " +
                    LENGTH_RANGE + ".", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                itsMaxPrimerLenTxtFld.grabFocus();
                isValid = false;
            } else if (Math.abs(itsProbeLenFromTxtFld.getValue() - itsProbeLenToTxtFld.getValue()) >= LENGTH_RANGE) {
                JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE") + " " +
                    LENGTH_RANGE + ".", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                itsProbeLenToTxtFld.grabFocus();
                isValid = false;
            } else if (ampMinLen < 2 * primerMinLen) {
                JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("AMPLEN_SMALL_DOUBEL_PRIMERLEN"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Puts both parameter parts back into the search object and serializes it. The path is the
     * working directory, then the DATA_FILES_FOLDER entry, then the FRET_SEARCH_PARAM file name,
     * the same file that readFRETParam loads. A write error is printed and does not stop the
     * dialog from closing.
     */
    private void writeFRETSearchParam() {
        try {
            String searchParamFileName = FRETMenuBundle.getValue("FRET_SEARCH_PARAM");
            itsFRETSearchParameters.setFRETProbeParameters(itsFRETParameters);
            itsFRETSearchParameters.setFRETOptPrimerParameters(itsFRETPrimerParameters);
            ObjectOutputStream tempOut = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
                searchParamFileName));
            tempOut.writeObject(itsFRETSearchParameters);
            tempOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure while reading the file, including a missing file, an I/O error or a class
     * mismatch, results in a fresh FRETSearchParameters. The dialog therefore always receives an
     * object.
     */
    private FRETSearchParameters readFRETParam() {
        String searchParamFileName = FRETMenuBundle.getValue("FRET_SEARCH_PARAM");
        FRETSearchParameters primerProbeParam = null;
        try {
            ObjectInputStream tempInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") +
                System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +
                System.getProperty("file.separator") + searchParamFileName));
            primerProbeParam = (FRETSearchParameters)tempInputStream.readObject();
            tempInputStream.close();
        } catch (Exception e) {
            // a missing or unreadable file falls back to the defaults below
        }
        if (primerProbeParam == null) {
            primerProbeParam = new FRETSearchParameters();
        }
        return primerProbeParam;
    }

    /**
     * Each call returns a new left-aligned FlowLayout with gaps of 5 and 3. A layout instance is
     * not shared between panels.
     */
    private FlowLayout getFlowLayout() {
        return new FlowLayout(FlowLayout.LEFT, 5, 3);
    }

    /**
     * The minimum primer length field is the component the dialog starts from; windowOpened also
     * requests focus for it.
     */
    protected Component getIntiatorComponent() {
        return itsMinPrimerLenTxtFld;
    }

    /**
     * Keeps the search-location controls consistent with the radio buttons and the template
     * checkbox. The radio button is identified by its label text, so that text must match the
     * FRETMenuBundle value it was created with.
     */
    private class FRETProbeItemListener
        implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // Only the SELECTED event is handled. The group's DESELECTED event for the other
            // button is ignored, because the newly selected button sets up the whole state.
            if (ie.getSource() instanceof JRadioButton) {
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    JRadioButton radioBtn = (JRadioButton) ie.getSource();
                    // Location mode disables both range fields and paints them in the dialog's
                    // background color, then enables the bias combo.
                    if (radioBtn.getText().equals(FRETMenuBundle.getValue("SEARCH_LOC"))) {
                        itsFromSrchLocTxtFld.setEnabled(false);
                        itsFromSrchLocTxtFld.setBackground(getBackground());
                        itsToSearchLocTxtFld.setEnabled(false);
                        itsToSearchLocTxtFld.setBackground(getBackground());
                        itsSearchLocationCmbBox.setEnabled(true);
                        itsToLbl.setEnabled(false);
                    } else if (radioBtn.getText().equals(FRETMenuBundle.getValue("SEARCH_RANGE"))) {
                        itsFromSrchLocTxtFld.setEnabled(true);
                        itsFromSrchLocTxtFld.setBackground(itsProbeLenToTxtFld.getBackground());
                        itsToSearchLocTxtFld.setEnabled(true);
                        itsToSearchLocTxtFld.setBackground(itsProbeLenToTxtFld.getBackground());
                        itsSearchLocationCmbBox.setEnabled(false);
                        itsToLbl.setEnabled(true);
                    }
                }
            }
            // Checking template avoidance forces range mode with the fixed template range and
            // makes the range fields read-only. The location option stays disabled until the box
            // is unchecked.
            if (ie.getSource() instanceof JCheckBox) {
                if ( ( (JCheckBox) ie.getSource()).isSelected()) {
                    itsSrchLocRBtn.setEnabled(false);
                    itsSrchRangeRBtn.setSelected(true);
                    setTemplateSearchLocations();
                    itsToSearchLocTxtFld.setEditable(false);
                    itsFromSrchLocTxtFld.setEditable(false);
                } else {
                    itsSrchLocRBtn.setEnabled(true);
                    setSequenceSearchLocation();
                    itsToSearchLocTxtFld.setEditable(true);
                    itsFromSrchLocTxtFld.setEditable(true);
                }
            }
        }
    }
}
