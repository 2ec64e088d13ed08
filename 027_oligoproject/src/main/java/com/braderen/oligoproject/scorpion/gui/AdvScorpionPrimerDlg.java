package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for the advanced scorpion search limits. Each field is seeded from the owner's primer or
 * probe parameter objects and writes back to them only when OK passes checkBounds().
 */
class AdvScorpionPrimerDlg extends AbstractAdvDlg {
    private final int MAX_DIGITES = 6;
    private FloatField itsHairpinMaxDGIntlimTextFld;
    FloatField itsHairpinMaxDG3EndlimTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private FloatField itsSelfDimerIntEndDGlimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsMax3EndDGLimTextFld;
    private IntegerField itsMinGCClampTextFld;
    private IntegerField itsMaxAmpliconNTextFld;
    private FloatField itsMaxTmMismatchTextFld;
    private FloatField itsCrossDimer3EndTextFld;
    private FloatField itsCrossDimerInternalTextFld;
    private IntegerField itsScorpPrimerProbeDistTxtFld;
    private IntegerField itsScorpionPrimerProbeDistTolFld;
    private JLabel itsScorpPrimerProbeDistLabel;
    private JButton itsDefaultBtn;
    /**
     * Supplies both the current values and the allowed ranges and defaults through
     * itsScorpPrimerParams and itsScorpProbeParams; setValues() writes into these same objects.
     */
    final EvaluateScorpionDlg owner;

    public AdvScorpionPrimerDlg(EvaluateScorpionDlg dlg, JDialog p) {
        super(p, MSGBundle.getValue("ADV_SEARCH_TITLE"));
        this.owner = dlg;
        // The cast assumes the parent dialog is itself owned by a JFrame; any other owner type
        // throws ClassCastException here.
        this.itsParentFrame = (JFrame) p.getParent();
        // Fields must exist before setLayout() adds them to panels; reversing these two calls
        // would add nulls.
        initializeComponents();
        setLayout();
        pack();
        // Registered after pack() so the listener sees a fully built dialog.
        addWindowListener(new EvaluateScorpionPrimerDlgWindowListener(this));
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();
        try {
            TKFldMouseListener mouseLis = new TKFldMouseListener();
            this.itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            this.itsDefaultBtn.setMnemonic(68);
            this.itsDefaultBtn.setDefaultCapable(false);
            this.itsDefaultBtn.addActionListener(this.itsBtnListener);
            this.itsDefaultBtn.addMouseListener(mouseLis);
            this.itsHelpBtn.addMouseListener(mouseLis);
            // The focus manager is told to ignore 'D' and 'H' and key code 27 (Escape). 'D' is the
            // same key as the Default button mnemonic (68 is KeyEvent.VK_D).
            char[] ignoreChar = new char[]{'D', 'H'};
            int[] keyEventArray = new int[]{27};
            this.itsTKFldFocusManager.setIgnoreChars(ignoreChar);
            this.itsTKFldFocusManager.setIgnoreKeyEvents(keyEventArray);
            // Arguments are current value, lower limit, upper limit, default, then 6. The same
            // pattern repeats for every float field; integer fields take no fifth argument.
            this.itsHairpinMaxDGIntlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getHairpinInternalDG(), this.owner.itsScorpPrimerParams.getHPDGIntrLR(), this.owner.itsScorpPrimerParams.getHPDGIntrUR(), this.owner.itsScorpPrimerParams.getHPDGIntrDefault(), 6);
            this.itsHairpinMaxDGIntlimTextFld.setColumns(6);
            // Range checking runs as each field loses focus, which is why checkBounds() only needs
            // to look at the field that still holds focus.
            this.itsHairpinMaxDGIntlimTextFld.validateOnFocusLost(true);
            this.itsHairpinMaxDG3EndlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getHairpin3EndDG(), this.owner.itsScorpPrimerParams.getHPDG3EndLR(), this.owner.itsScorpPrimerParams.getHPDG3EndUR(), this.owner.itsScorpPrimerParams.getHPDG3EndDefault(), 6);
            this.itsHairpinMaxDG3EndlimTextFld.setColumns(6);
            this.itsHairpinMaxDG3EndlimTextFld.validateOnFocusLost(true);
            this.itsSelfDimer3EndDGlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getSelfDimer3EndDG(), this.owner.itsScorpPrimerParams.getDimerDG3EndLR(), this.owner.itsScorpPrimerParams.getDimerDG3EndUR(), this.owner.itsScorpPrimerParams.getDimerDG3EndDefault(), 6);
            this.itsSelfDimer3EndDGlimTextFld.setColumns(6);
            this.itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            this.itsSelfDimerIntEndDGlimTextFld = new FloatField(this.owner.itsScorpPrimerParams.getSelfDimerInternalDG(), this.owner.itsScorpPrimerParams.getDimerDGIntrLR(), this.owner.itsScorpPrimerParams.getDimerDGIntrUR(), this.owner.itsScorpPrimerParams.getDimerDGIntrDefault(), 6);
            this.itsSelfDimerIntEndDGlimTextFld.setColumns(6);
            this.itsSelfDimerIntEndDGlimTextFld.validateOnFocusLost(true);
            this.itsMaxRunLenTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMaxRunLen(), this.owner.itsScorpPrimerParams.getMaxRunLenLR(), this.owner.itsScorpPrimerParams.getMaxRunLenUR(), this.owner.itsScorpPrimerParams.getMaxRunLenDefault());
            this.itsMaxRunLenTextFld.setColumns(6);
            this.itsMaxRunLenTextFld.validateOnFocusLost(true);
            this.itsMax3EndDGLimTextFld = new FloatField(this.owner.itsScorpPrimerParams.get3EndDGlimit(), this.owner.itsScorpPrimerParams.get3EndDGlimitLR(), this.owner.itsScorpPrimerParams.get3EndDGlimitUR(), this.owner.itsScorpPrimerParams.get3EndDGlimitDefault(), 6);
            this.itsMax3EndDGLimTextFld.setColumns(6);
            this.itsMax3EndDGLimTextFld.validateOnFocusLost(true);
            this.itsMinGCClampTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMinGCClamp(), this.owner.itsScorpPrimerParams.getMinGCClampLR(), this.owner.itsScorpPrimerParams.getMinGCClampUR(), this.owner.itsScorpPrimerParams.getMinGCClampDefault());
            this.itsMinGCClampTextFld.setColumns(6);
            this.itsMinGCClampTextFld.validateOnFocusLost(true);
            this.itsMaxAmpliconNTextFld = new IntegerField(this.owner.itsScorpPrimerParams.getMaxAmpliconN(), this.owner.itsScorpPrimerParams.getMaxAmpliconNLR(), this.owner.itsScorpPrimerParams.getMaxAmpliconNUR(), this.owner.itsScorpPrimerParams.getMaxAmpliconNDefault());
            this.itsMaxAmpliconNTextFld.setColumns(6);
            this.itsMaxAmpliconNTextFld.validateOnFocusLost(true);
            this.itsMaxTmMismatchTextFld = new FloatField(this.owner.itsScorpPrimerParams.getMaxTmMismatch(), this.owner.itsScorpPrimerParams.getMaxTmMismatchLR(), this.owner.itsScorpPrimerParams.getMaxTmMismatchUR(), this.owner.itsScorpPrimerParams.getMaxTmMismatchDefault(), 6);
            this.itsMaxTmMismatchTextFld.setColumns(6);
            this.itsMaxTmMismatchTextFld.validateOnFocusLost(true);
            this.itsCrossDimerInternalTextFld = new FloatField(this.owner.itsScorpPrimerParams.getCrossDimerInternalDG(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGLR(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGUR(), this.owner.itsScorpPrimerParams.getCrossDimerInternalDGDefault(), 6);
            this.itsCrossDimerInternalTextFld.setColumns(6);
            this.itsCrossDimerInternalTextFld.validateOnFocusLost(true);
            this.itsCrossDimer3EndTextFld = new FloatField(this.owner.itsScorpPrimerParams.getCrossDimer3EndDG(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGLR(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGUR(), this.owner.itsScorpPrimerParams.getCrossDimer3EndDGDefault(), 6);
            this.itsCrossDimer3EndTextFld.setColumns(6);
            this.itsCrossDimer3EndTextFld.validateOnFocusLost(true);
            // The two distance fields come from the probe parameters, not the primer parameters,
            // and are written back to the same object.
            this.itsScorpPrimerProbeDistTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDist(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
            this.itsScorpPrimerProbeDistTxtFld.setColumns(6);
            this.itsScorpPrimerProbeDistTxtFld.validateOnFocusLost(true);
            this.itsScorpionPrimerProbeDistTolFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTol(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
            this.itsScorpionPrimerProbeDistTolFld.setColumns(6);
            this.itsScorpionPrimerProbeDistTolFld.validateOnFocusLost(true);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(ScorpionBundle.getValue("DISTANCE_BTN_SCORP_PRIMER_PROBE"));
            // The trailing spaces widen the label so the probe section's label column lines up
            // with the wider sections above it.
            stringBuffer.append("           ");
            this.itsScorpPrimerProbeDistLabel = new JLabel(stringBuffer.toString());
            this.itsScorpPrimerProbeDistLabel.setDisplayedMnemonic(68);
            this.itsScorpPrimerProbeDistLabel.setLabelFor(this.itsScorpPrimerProbeDistTxtFld);
        } catch (TKOutOfRangeException ue) {
            ue.printStackTrace();
        }
    }

    protected void setLayout() {
        // Axis 1 is BoxLayout.Y_AXIS: the sections stack top to bottom in the order they are
        // added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(primerPanel());
        getContentPane().add(primerPairPanel());
        getContentPane().add(probePanel());
        getContentPane().add(getBtnPanel());
    }

    protected void actions(ActionEvent actionEvent) {
        if (actionEvent.getSource().equals(this.itsOkBtn)) {
            // On failure the dialog stays open and no value is copied to the owner.
            if (checkBounds()) {
                setValues();
                // 0 marks the dialog as closed with OK; callers read itsOption to tell this from
                // Cancel.
                this.itsOption = 0;
                dispose();
            }
        } else if (actionEvent.getSource().equals(this.itsDefaultBtn)) {
            defaultValues();
        } else if (actionEvent.getSource().equals(this.itsHelpBtn)) {
            this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.owner.itsSearchProbeHelpIndex, this.owner.itsAdvPrimerSearchHelpIndex);
            this.itsHelpDialog.showHelp();
        }
    }

    /**
     * Only the focused field is checked here. The other fields were already range-checked when
     * they lost focus, but the focused one has not had a focus-lost event yet.
     */
    private boolean checkBounds() {
        boolean retFlag = true;
        Component comp = getFocusOwner();
        if (comp instanceof PJTextField) {
            retFlag = ((PJTextField) comp).validateText();
            try {
                // The getValue() results are discarded. These calls are made only on invalid text,
                // and only their TKOutOfRangeException is caught. retFlag stays false either way.
                if (!retFlag) {
                    if (comp instanceof IntegerField) {
                        ((IntegerField) comp).getValue();
                    }
                    if (comp instanceof FloatField) {
                        ((FloatField) comp).getValue();
                    }
                }
            } catch (TKOutOfRangeException ue) {
                ue.printStackTrace();
            }
        }
        return retFlag;
    }

    /**
     * Setters run in the order listed. An exception from any getValue() or setter skips all of the
     * later ones, so earlier values may already be written.
     */
    private void setValues() {
        try {
            this.owner.itsScorpPrimerParams.setHairpinInternalDG(this.itsHairpinMaxDGIntlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setHairpin3EndDG(this.itsHairpinMaxDG3EndlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setSelfDimerInternalDG(this.itsSelfDimerIntEndDGlimTextFld.getValue());
            this.owner.itsScorpPrimerParams.set3EndDGlimit(this.itsMax3EndDGLimTextFld.getValue());
            this.owner.itsScorpPrimerParams.setCrossDimerInternalDG(this.itsCrossDimerInternalTextFld.getValue());
            this.owner.itsScorpPrimerParams.setCrossDimer3EndDG(this.itsCrossDimer3EndTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMinGCClamp(this.itsMinGCClampTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxRunLen(this.itsMaxRunLenTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxTmMismatch(this.itsMaxTmMismatchTextFld.getValue());
            this.owner.itsScorpPrimerParams.setMaxAmpliconN(this.itsMaxAmpliconNTextFld.getValue());
            this.owner.itsScorpProbeParams.setProbeScorpPrimerDist(this.itsScorpPrimerProbeDistTxtFld.getValue());
            this.owner.itsScorpProbeParams.setProbeScorpPrimerDistTol(this.itsScorpionPrimerProbeDistTolFld.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets the on-screen fields. Nothing reaches the parameter objects until OK is pressed.
     */
    private void defaultValues() {
        try {
            this.itsHairpinMaxDGIntlimTextFld.setValue(this.owner.itsScorpPrimerParams.getHPDGIntrDefault());
            this.itsHairpinMaxDG3EndlimTextFld.setValue(this.owner.itsScorpPrimerParams.getHPDG3EndDefault());
            this.itsSelfDimer3EndDGlimTextFld.setValue(this.owner.itsScorpPrimerParams.getDimerDG3EndDefault());
            this.itsSelfDimerIntEndDGlimTextFld.setValue(this.owner.itsScorpPrimerParams.getDimerDGIntrDefault());
            this.itsMax3EndDGLimTextFld.setValue(this.owner.itsScorpPrimerParams.get3EndDGlimitDefault());
            this.itsCrossDimerInternalTextFld.setValue(this.owner.itsScorpPrimerParams.getCrossDimerInternalDGDefault());
            this.itsCrossDimer3EndTextFld.setValue(this.owner.itsScorpPrimerParams.getCrossDimer3EndDGDefault());
            this.itsMinGCClampTextFld.setValue(this.owner.itsScorpPrimerParams.getMinGCClampDefault());
            this.itsMaxRunLenTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxRunLenDefault());
            this.itsMaxTmMismatchTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxTmMismatchDefault());
            this.itsMaxAmpliconNTextFld.setValue(this.owner.itsScorpPrimerParams.getMaxAmpliconNDefault());
            this.itsScorpPrimerProbeDistTxtFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
            this.itsScorpionPrimerProbeDistTolFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JPanel primerPairPanel() {
        String space = ScorpionBundle.getValue("FILLER");
        StringBuffer buff = new StringBuffer();
        buff.append(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        buff.append(space);
        JLabel label = new JLabel(buff.toString());
        // Mnemonic codes are KeyEvent virtual keys, equal to the uppercase letter codes. For
        // example, 65 is 'A' and 80 is 'P'.
        label.setDisplayedMnemonic(65);
        label.setLabelFor(this.itsMaxAmpliconNTextFld);
        JLabel label1 = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
        label1.setDisplayedMnemonic(80);
        label1.setLabelFor(this.itsMaxTmMismatchTextFld);
        JLabel label2 = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_Internal"));
        label2.setDisplayedMnemonic(73);
        label2.setLabelFor(this.itsCrossDimerInternalTextFld);
        JLabel label3 = new JLabel(ScorpionBundle.getValue("CROSS_DIMER_LBL_3End"));
        label3.setDisplayedMnemonic(67);
        label3.setLabelFor(this.itsCrossDimer3EndTextFld);
        // GridLayout(0, 1) is a single column with as many rows as added. Row i of the label
        // column sits beside row i of fieldsPanel, so both panels must be added to in the same
        // order.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(label);
        labelPanel.add(label1);
        // label3 (3' end) comes before label2 (internal) to match dimer3EndPanel preceding
        // dimerIntPanel below.
        labelPanel.add(label3);
        labelPanel.add(label2);
        // FlowLayout(0) is FlowLayout.LEFT, which keeps each field and its unit label flush left
        // in its row.
        JPanel ambiguousBsPanel = new JPanel(new FlowLayout(0));
        ambiguousBsPanel.add(this.itsMaxAmpliconNTextFld);
        JPanel mismatchPanel = new JPanel(new FlowLayout(0));
        mismatchPanel.add(this.itsMaxTmMismatchTextFld);
        mismatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
        JPanel dimerIntPanel = new JPanel(new FlowLayout(0));
        dimerIntPanel.add(this.itsCrossDimerInternalTextFld);
        dimerIntPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel dimer3EndPanel = new JPanel(new FlowLayout(0));
        dimer3EndPanel.add(this.itsCrossDimer3EndTextFld);
        dimer3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel fieldsPanel = new JPanel(new GridLayout(0, 1));
        fieldsPanel.add(ambiguousBsPanel);
        fieldsPanel.add(mismatchPanel);
        fieldsPanel.add(dimer3EndPanel);
        fieldsPanel.add(dimerIntPanel);
        JPanel panel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS: labels on the left, fields on the right.
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(labelPanel);
        panel.add(fieldsPanel);
        panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return panel;
    }

    private JPanel primerPanel() {
        JLabel label2 = new JLabel(ScorpionBundle.getValue("HAIRPIN_INT__LBL"));
        label2.setDisplayedMnemonic(78);
        label2.setLabelFor(this.itsHairpinMaxDGIntlimTextFld);
        JLabel label3 = new JLabel(ScorpionBundle.getValue("HAIRPIN_3End__LBL"));
        label3.setDisplayedMnemonic(77);
        label3.setLabelFor(this.itsHairpinMaxDG3EndlimTextFld);
        JLabel label4 = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_3End"));
        label4.setDisplayedMnemonic(83);
        label4.setLabelFor(this.itsSelfDimer3EndDGlimTextFld);
        JLabel label5 = new JLabel(ScorpionBundle.getValue("SELF_DIMER_LBL_INTERNAL"));
        label5.setDisplayedMnemonic(69);
        label5.setLabelFor(this.itsSelfDimerIntEndDGlimTextFld);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(MenuBundle.getValue("MIN_GCCLAMP_LBL"));
        // The extra space is part of the label text, so it widens the label column of this
        // section.
        stringBuffer.append(" ");
        JLabel label6 = new JLabel(stringBuffer.toString());
        label6.setDisplayedMnemonic(71);
        label6.setLabelFor(this.itsMinGCClampTextFld);
        JLabel label7 = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        label7.setDisplayedMnemonic(82);
        label7.setLabelFor(this.itsMaxRunLenTextFld);
        JPanel hpDGPanel3 = new JPanel(new FlowLayout(0));
        hpDGPanel3.add(this.itsHairpinMaxDG3EndlimTextFld);
        hpDGPanel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel hpDGPanel2 = new JPanel(new FlowLayout(0));
        hpDGPanel2.add(this.itsHairpinMaxDGIntlimTextFld);
        hpDGPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimer3EndPanel = new JPanel(new FlowLayout(0));
        selfDimer3EndPanel.add(this.itsSelfDimer3EndDGlimTextFld);
        selfDimer3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimerIntPanel = new JPanel(new FlowLayout(0));
        selfDimerIntPanel.add(this.itsSelfDimerIntEndDGlimTextFld);
        selfDimerIntPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel runRepeatPanel = new JPanel(new FlowLayout(0));
        runRepeatPanel.add(this.itsMaxRunLenTextFld);
        runRepeatPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JLabel label8 = new JLabel(MenuBundle.getValue("3END_LBL"));
        label8.setDisplayedMnemonic(51);
        label8.setLabelFor(this.itsMax3EndDGLimTextFld);
        // Order here must match fieldsPanel2: 3' end hairpin, internal hairpin, self dimer 3' end,
        // self dimer internal, run length, 3' end limit, then GC clamp last.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(label3);
        labelPanel.add(label2);
        labelPanel.add(label4);
        labelPanel.add(label5);
        labelPanel.add(label7);
        labelPanel.add(label8);
        labelPanel.add(label6);
        JPanel max3DGFieldPanel = new JPanel(new FlowLayout(0));
        max3DGFieldPanel.add(this.itsMax3EndDGLimTextFld);
        max3DGFieldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel minGCClampPanel = new JPanel(new FlowLayout(0));
        minGCClampPanel.add(this.itsMinGCClampTextFld);
        // Each row wraps its field in a FlowLayout panel so the field keeps its 6-column width
        // instead of stretching to the grid cell.
        JPanel fieldsPanel2 = new JPanel(new GridLayout(0, 1));
        fieldsPanel2.add(hpDGPanel3);
        fieldsPanel2.add(hpDGPanel2);
        fieldsPanel2.add(selfDimer3EndPanel);
        fieldsPanel2.add(selfDimerIntPanel);
        fieldsPanel2.add(runRepeatPanel);
        fieldsPanel2.add(max3DGFieldPanel);
        fieldsPanel2.add(minGCClampPanel);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, 0));
        mainPanel.add(labelPanel);
        mainPanel.add(fieldsPanel2);
        mainPanel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        return mainPanel;
    }

    private JPanel probePanel() {
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(this.itsScorpPrimerProbeDistLabel);
        JPanel txtFldPanel = new JPanel(new FlowLayout(0));
        txtFldPanel.add(this.itsScorpPrimerProbeDistTxtFld);
        // One row holds the distance, a range label, then the tolerance, followed by a single unit
        // label for both values.
        txtFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
        txtFldPanel.add(this.itsScorpionPrimerProbeDistTolFld);
        txtFldPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        JPanel txtPanel = new JPanel(new GridLayout(0, 1));
        txtPanel.add(txtFldPanel);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(labelPanel);
        panel.add(txtPanel);
        panel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
        return panel;
    }

    private JPanel getBtnPanel() {
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        // One row of three equal cells with 5-pixel gaps for OK, Cancel and Help. Default sits
        // apart on the west edge.
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));
        buttonPanel.add(this.itsOkBtn);
        buttonPanel.add(this.itsCancelBtn);
        buttonPanel.add(this.itsHelpBtn);
        topPanel.add(this.itsDefaultBtn, BorderLayout.WEST);
        topPanel.add(buttonPanel, BorderLayout.EAST);
        topPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return topPanel;
    }

    @Override
    protected Component getIntiatorComponent() {
        return this.itsHairpinMaxDG3EndlimTextFld;
    }
}
