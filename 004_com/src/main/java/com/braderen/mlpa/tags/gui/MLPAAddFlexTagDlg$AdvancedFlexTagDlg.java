package com.braderen.mlpa.tags.gui;

import com.braderen.common.general.utility.NumberParser;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Parameter dialog for the two 3' end free energy limits of flex tag search; edits are copied back
 * into the FlexTagParameters it was given.
 */
class MLPAAddFlexTagDlg$AdvancedFlexTagDlg extends AbstractAdvDlg
{
    private final int MAX_DIGITES;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    FloatField itsHairpin3EndDGlimTextFld;
    private FloatField itsMultiplexDgTextFld;
    private FloatField itsMultiplexMaxTmDiffTextFld;
    private FlexTagParameters itsProbeSearchParameters;
    private String itsHelpFile;
    private String itsInternalHelpIndex;
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$AdvancedFlexTagDlg(final MLPAAddFlexTagDlg dlg, final FlexTagParameters itsProbeSearchParameters, final TopFrame itsParentFrame, final String itsHelpFile, final String itsInternalHelpIndex) {
        super(itsParentFrame, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));
        this.MAX_DIGITES = 6;
        this.owner = dlg;
        this.itsParentFrame = itsParentFrame;
        this.itsProbeSearchParameters = itsProbeSearchParameters;
        this.itsHelpFile = itsHelpFile;
        this.itsInternalHelpIndex = itsInternalHelpIndex;
        // A BadRangeException here is only printed, so the dialog may still open with fields left
        // unset.
        try {
            super.initializeComponents();
            this.init();
            this.addWindowListener(new AdvancedFlexTagWindowListener(this));
        }
        catch (BadRangeException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Rebuilds the content pane from scratch, so calling it again does not stack duplicate panels.
     */
    protected void setLayout() {
        this.getContentPane().removeAll();
        this.setResizable(true);
        this.getContentPane().add(this.advancePanel());
        this.itsHairpin3EndDGlimTextFld.requestFocus();
        this.pack();
        // OK is the default button, so Enter confirms the dialog.
        this.getRootPane().setDefaultButton(this.itsOkBtn);
        this.itsOkBtn.setDefaultCapable(true);
    }
    
    /**
     * Blocks while the dialog is visible if it is modal, then returns the option chosen; OK sets
     * it to 0 in actions.
     */
    public int showAdvanceParamDlg() {
        this.setDlgProperties();
        if (AppConstants.itsOS == 2) {
            NumberParser.centerOnScreen(this);
        }
        this.itsHairpin3EndDGlimTextFld.grabFocus();
        this.setVisible(true);
        return this.itsOption;
    }
    
    private void setDlgProperties() {
        this.setLayout();
        this.pack();
    }
    
    /**
     * Each field is built from the current value, its lower and upper limits, its default and a
     * width of 6 digits; an out of range value is printed and the fields after it stay null.
     */
    private void init() {
        try {
            this.itsHairpin3EndDGlimTextFld = new FloatField(this.itsProbeSearchParameters.getHairpin3EndDG(), this.itsProbeSearchParameters.getHPDG3EndLR(), this.itsProbeSearchParameters.getHPDG3EndUR(), this.itsProbeSearchParameters.getHPDG3EndDefault(), 6);
            this.itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
            this.itsHairpin3EndDGlimTextFld.setColumns(6);
            this.itsSelfDimer3EndDGlimTextFld = new FloatField(this.itsProbeSearchParameters.getSelfDimer3EndDG(), this.itsProbeSearchParameters.getDimerDG3EndLR(), this.itsProbeSearchParameters.getDimerDG3EndUR(), this.itsProbeSearchParameters.getDimerDG3EndDefault(), 6);
            this.itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
            this.itsSelfDimer3EndDGlimTextFld.setColumns(6);
        }
        catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Restores both fields to the defaults they were built with; it does the same as
     * defaultAllAdvValues.
     */
    public void defaultAdvValues() {
        try {
            this.itsHairpin3EndDGlimTextFld.setValue(this.itsHairpin3EndDGlimTextFld.getDefaultValue());
            this.itsSelfDimer3EndDGlimTextFld.setValue(this.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
        }
        catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }
    
    public void defaultAllAdvValues() {
        try {
            this.itsHairpin3EndDGlimTextFld.setValue(this.itsHairpin3EndDGlimTextFld.getDefaultValue());
            this.itsSelfDimer3EndDGlimTextFld.setValue(this.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
        }
        catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns false, writing nothing, when the focused field holds invalid text; otherwise copies
     * both values into the parameters.
     */
    public boolean setValues() {
        final boolean checkBounds = this.checkBounds();
        if (!checkBounds) {
            return checkBounds;
        }
        try {
            this.itsProbeSearchParameters.setHairpin3EndDG(this.itsHairpin3EndDGlimTextFld.getValue());
            this.itsProbeSearchParameters.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());
            return true;
        }
        catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Copies both values without the focused field check that setValues does.
     */
    public void setAdvanceValues() {
        try {
            this.itsProbeSearchParameters.setHairpin3EndDG(this.itsHairpin3EndDGlimTextFld.getValue());
            this.itsProbeSearchParameters.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());
        }
        catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only the field that has focus is validated; a field that lost focus was already checked by
     * validateOnFocusLost.
     */
    private boolean checkBounds() {
        boolean validateText = true;
        final Component focusOwner = this.getFocusOwner();
        if (focusOwner instanceof PJTextField) {
            validateText = ((PJTextField)focusOwner).validateText();
            try {
                // Reading an invalid field's value is done only for its side effect, likely
                // raising the range exception, which is printed.
                if (!validateText) {
                    if (focusOwner instanceof IntegerField) {
                        ((IntegerField)focusOwner).getValue();
                    }
                    if (focusOwner instanceof FloatField) {
                        ((FloatField)focusOwner).getValue();
                    }
                }
            }
            catch (TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
        }
        return validateText;
    }
    
    private JPanel advancePanel() {
        final JLabel label = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
        // Mnemonic codes 80 and 83 are the key codes for P and S.
        label.setDisplayedMnemonic(80);
        label.setLabelFor(this.itsHairpin3EndDGlimTextFld);
        final JLabel label2 = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
        label2.setDisplayedMnemonic(83);
        label2.setLabelFor(this.itsSelfDimer3EndDGlimTextFld);
        final JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(label);
        panel.add(label2);
        final JPanel panel2 = new JPanel(new FlowLayout(0));
        panel2.add(this.itsHairpin3EndDGlimTextFld);
        panel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        final JPanel panel3 = new JPanel(new FlowLayout(0));
        panel3.add(this.itsSelfDimer3EndDGlimTextFld);
        panel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        final JPanel panel4 = new JPanel(new GridLayout(0, 1));
        panel4.add(panel2);
        panel4.add(panel3);
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new BoxLayout(panel5, 0));
        panel5.add(panel);
        panel5.add(panel4);
        panel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL")));
        final JPanel panel6 = new JPanel(new BorderLayout());
        panel6.add(panel5, "Center");
        panel6.add(this.btnPanel(), "South");
        return panel6;
    }
    
    private JPanel btnPanel() {
        final JButton button = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        button.setMnemonic(68);
        button.addActionListener(super.itsBtnListener);
        // The H and D mnemonic keys and Escape (27) are excluded from the focus manager's field
        // validation, so Help, Default and Cancel work while a field holds bad text.
        final char[] array = { 'H', 'D' };
        final int[] array2 = { 27 };
        super.itsTKFldFocusManager.setIgnoreChars(array);
        super.itsTKFldFocusManager.setIgnoreKeyEvents(array2);
        super.itsCancelBtn.addMouseListener(new TKFldMouseListener());
        super.itsHelpBtn.addMouseListener(new TKFldMouseListener());
        button.addMouseListener(new TKFldMouseListener());
        final JPanel panel = new JPanel();
        // The empty label makes a gap between Default and the OK, Cancel and Help group.
        panel.setLayout(new GridLayout(1, 6, 5, 0));
        panel.add(button);
        panel.add(new JLabel());
        panel.add(super.itsOkBtn);
        panel.add(super.itsCancelBtn);
        panel.add(super.itsHelpBtn);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
        button.setDefaultCapable(false);
        return panel;
    }
    
    protected void actions(final ActionEvent actionEvent) {
        // Commands are matched against the bundle labels, so they depend on the button text of the
        // active locale.
        if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            super.itsOption = 0;
            // The dialog is disposed before the owner is told, so paramAction runs with this
            // dialog closed.
            this.dispose();
            this.owner.paramAction(super.itsOption);
        }
        if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                super.itsHelpDialog = new HelpDialog(super.itsParentFrame, this.itsHelpFile, this.itsInternalHelpIndex);
                super.itsHelpDialog.showHelp();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
            this.defaultAdvValues();
        }
    }
    
    protected Component getIntiatorComponent() {
        return this.itsHairpin3EndDGlimTextFld;
    }
}
