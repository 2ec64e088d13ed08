/*
 * Builds a modal-style Swing dialog that edits the advanced search limits held in a
 * MethylTaqManParameters object. The constructor runs initializeComponents, which calls init to
 * create range-checked fields seeded from the parameters. It then stacks three panels and packs
 * the window. actions() dispatches on each button's text. OK checks the focused field with
 * checkBounds and copies the fields back into the shared parameters object through setValues
 * before disposing. Default resets only the displayed fields, and Help opens a help dialog from
 * the file info given to setHelpFileInfo.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EvalMethylTaqManAdvDlg extends com.braderen.oligoproject.general.gui.AbstractAdvDlg {
    /**
     * Used both as the digit limit passed to each FloatField and as the visible column width of
     * all five fields; IntegerField constructors take no digit limit.
     */
    private final int MAX_DIGITES = 6;

    FloatField itsHairpinMaxDGlimTextFld;
    private com.braderen.toolkit300.utility.FloatField itsSelfDimer3EndDGlimTextFld;
    private com.braderen.toolkit300.utility.IntegerField itsMaxRunLenTextFld;
    private com.braderen.toolkit300.utility.FloatField itsMultiplexingMaxDGLimTextFld;
    private com.braderen.toolkit300.utility.IntegerField itsMaxPrimerTaqManDistTxtFld;
    private javax.swing.JLabel itsPrimerTaqDistLbl;
    private javax.swing.JButton itsDefaultBtn;
    /**
     * The caller's own parameters object: setValues writes into it in place, so the caller sees
     * edits only after OK passes checkBounds.
     */
    private MethylTaqManParameters itsMethylTaqManParameters;
    /**
     * Both help strings stay empty until setHelpFileInfo is called, and they are passed as-is to
     * HelpDialog when Help is pressed.
     */
    private String itsHelpFileName = "";
    private String itsHelpFileIndex = "";

    public void setHelpFileInfo(String helpFileName, String helpFileIndex) {
        itsHelpFileName = helpFileName;
        itsHelpFileIndex = helpFileIndex;
    }



    public EvalMethylTaqManAdvDlg(com.braderen.toolkit300.utility.AbstractDlg aParent, MethylTaqManParameters methylTaqManParameters){
        super(aParent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
        // Kept so the help dialog opened in actions() has the owning frame as its parent.
        itsParentFrame = aParent.getParentFrame();
        itsMethylTaqManParameters = methylTaqManParameters;
        // Must run before setLayout, because the panel builders add the fields created in init and
        // size labels from itsPrimerTaqDistLbl; with them unset, setLayout would hit null
        // components.
        initializeComponents();
        addWindowListener(
                new EvalMethylTaqManAdvDlgWindowAdapter(this));
        setLayout();
        pack();
    }

    @Override
    protected void initializeComponents(){
        super.initializeComponents();

        itsDefaultBtn = new javax.swing.JButton(MenuBundle.getValue
				("DIALOG_BUTTON_DEFAULT"));
        // Only the OK button may act as the root pane's default button, so pressing Enter in a
        // field triggers OK and never Default.
        itsDefaultBtn.setDefaultCapable(false);
        itsDefaultBtn.setMnemonic('D');
        getRootPane().setDefaultButton(itsOkBtn);

        // 'D' matches the Default button's mnemonic, and key code 27 equals KeyEvent.VK_ESCAPE;
        // both lists go to the inherited field focus manager.
        char[] iText = { 'H', 'D'};
        int[]  iKeyEvent = { 27};
        itsTKFldFocusManager.setIgnoreChars(iText);
        itsTKFldFocusManager.setIgnoreKeyEvents(iKeyEvent);

        // Default shares the inherited button listener, so its clicks reach actions(), where the
        // action command, which for a JButton defaults to its label, is compared with
        // itsDefaultBtn.getText().
        itsDefaultBtn.addActionListener(super.itsBtnListener);

        TKFldMouseListener mouseListner = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(mouseListner);
        itsDefaultBtn.addMouseListener(mouseListner);
        itsCancelBtn.addMouseListener(mouseListner);
        // If init throws, the exception is only printed and construction continues, so any field
        // not yet created stays null.
        try {
            init();
        } catch (BadRangeException e) {
            e.printStackTrace();
        }
    }

    private void init() throws BadRangeException {
        try {
            // Each field receives its current value, lower bound, upper bound and default from the
            // parameters; the default is read back later by defaultValues through getDefaultValue.
            itsHairpinMaxDGlimTextFld = new FloatField(
                       itsMethylTaqManParameters.getHairpinInternalDG(),
                       itsMethylTaqManParameters.getHPDGIntrLR(),
                       itsMethylTaqManParameters.getHPDGIntrUR(),
            itsMethylTaqManParameters.getHPDGIntrDefault(), MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
            // With validation on focus loss, a field is checked when the user tabs away, which is
            // why checkBounds only needs to inspect the field that still has focus.
            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(
                    itsMethylTaqManParameters.getSelfDimerInternalDG(),
                    itsMethylTaqManParameters.getDimerDGIntrLR(),
                    itsMethylTaqManParameters.getDimerDGIntrUR(),
                    itsMethylTaqManParameters.getDimerDGIntrDefault(),
                    MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

            itsMaxRunLenTextFld = new IntegerField(
					    itsMethylTaqManParameters.getMaxRunLen(),
                        itsMethylTaqManParameters.getMaxRunLenLR(),
                        itsMethylTaqManParameters.getMaxRunLenUR(),
                        itsMethylTaqManParameters.getMaxRunLenDefault());
            itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            itsMultiplexingMaxDGLimTextFld = new FloatField(
					    itsMethylTaqManParameters.getMultiplexDGlimit(),
                        itsMethylTaqManParameters.getMultiplexDgLR(),
                        itsMethylTaqManParameters.getMultiplexDgUR(),
                        itsMethylTaqManParameters.getMultiplexDgDefault(),
                        MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);
            // Created here rather than in advanceDesignPanel because commonParamPanel copies its
            // preferred size onto the run-length label, so the label column has matching widths in
            // both bordered panels.
            itsPrimerTaqDistLbl = new JLabel(MethylTaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));

            itsPrimerTaqDistLbl.setDisplayedMnemonic('M');
            itsMaxPrimerTaqManDistTxtFld = new IntegerField(
									itsMethylTaqManParameters.getMaxPriMethylTqDiff(),
                                   itsMethylTaqManParameters.getMaxPriMethylTqDiffLR(),
                                   itsMethylTaqManParameters.getMaxPriMethylTqDiffUR(),
                                    itsMethylTaqManParameters.getMaxPriMethylTqDiffDefault());
            // Pairs the 'M' mnemonic with the distance field, so Alt+M moves focus there.
            itsPrimerTaqDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
            itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
            itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }

    }

    protected void setLayout(){
        // A vertical BoxLayout places the common limits first, the advanced distance limit second
        // and the button row last.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(commonParamPanel());
        getContentPane().add(advanceDesignPanel());
        getContentPane().add(btnPanel());
    }

    private JPanel commonParamPanel(){
        JLabel hairpinLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
        hairpinLbl.setDisplayedMnemonic('N');
        hairpinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);

        JLabel selfDimerLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
        selfDimerLbl.setDisplayedMnemonic('S');
        selfDimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

        JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        runRepeatLbl.setPreferredSize(itsPrimerTaqDistLbl.getPreferredSize());
        runRepeatLbl.setDisplayedMnemonic('R');
        runRepeatLbl.setLabelFor(itsMaxRunLenTextFld);

        JLabel multiplexingLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
        multiplexingLbl.setDisplayedMnemonic('X');
        multiplexingLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

        // GridLayout(0, 1) gives one column with as many rows as added; the labels and the fields
        // sit in two parallel grids, so rows line up only while both are filled in the same order.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(hairpinLbl);
        labelPanel.add(selfDimerLbl);
        labelPanel.add(runRepeatLbl);
        labelPanel.add(multiplexingLbl);


        JPanel hairpinFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hairpinFieldPanel.add(itsHairpinMaxDGlimTextFld);
        // Unit label beside the field; kcal for the three free-energy limits, bp for run length.
        hairpinFieldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel selfDimerFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selfDimerFieldPanel.add(itsSelfDimer3EndDGlimTextFld);
        selfDimerFieldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel runRepeatFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        runRepeatFieldPanel.add(itsMaxRunLenTextFld);
        runRepeatFieldPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

        JPanel multiplexingFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        multiplexingFieldPanel.add(itsMultiplexingMaxDGLimTextFld);
        multiplexingFieldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel fieldPanel = new JPanel(new GridLayout(0, 1));
        fieldPanel.add(hairpinFieldPanel);
        fieldPanel.add(selfDimerFieldPanel);
        fieldPanel.add(runRepeatFieldPanel);
        fieldPanel.add(multiplexingFieldPanel);


        JPanel paramPanel = new JPanel();
        paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.X_AXIS));
        paramPanel.add(labelPanel);
        paramPanel.add(fieldPanel);
        paramPanel.setBorder(BorderFactory.createTitledBorder(
                MethylTaqManBundle.getValue("TAQMAN_PRIMER_SEARCH_BDR_LBL")));
        return paramPanel;
    }

    private JPanel advanceDesignPanel(){
        JPanel labelPanel = new JPanel(new GridLayout(0, 1));
        labelPanel.add(itsPrimerTaqDistLbl);

        JPanel distFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        distFieldPanel.add(itsMaxPrimerTaqManDistTxtFld);

        JLabel distUnitLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
        // The "bp" label is padded to the width of a "kcal" label, so this field's left edge lines
        // up with the fields in the panel above.
        distUnitLbl.setPreferredSize(new JLabel(MenuBundle.getValue("KCAL_LBL")).getPreferredSize());
        distFieldPanel.add(distUnitLbl);

        // Wrapped in a one-column grid to match the label-panel/field-panel structure of
        // commonParamPanel.
        JPanel distFieldColumn = new JPanel(new GridLayout(0, 1));
        distFieldColumn.add(distFieldPanel);

        JPanel advPanel = new JPanel();
        advPanel.setLayout(new BoxLayout(advPanel, BoxLayout.X_AXIS));
        advPanel.add(labelPanel);
        advPanel.add(distFieldColumn);

        advPanel.setBorder(BorderFactory.createTitledBorder
                (MenuBundle.getValue("ADV_DESIGN_PARAM_BORDER")));

        return advPanel;
    }


    private JPanel btnPanel(){
        JPanel dialogBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        dialogBtnPanel.add(itsOkBtn);
        dialogBtnPanel.add(itsCancelBtn);
        dialogBtnPanel.add(itsHelpBtn);

        JPanel defaultBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        defaultBtnPanel.add(itsDefaultBtn);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // Default sits at the left, and OK, Cancel and Help sit at the right of the same row.
        buttonPanel.add(defaultBtnPanel);
        buttonPanel.add(dialogBtnPanel);

        return buttonPanel;
    }

    protected void actions(java.awt.event.ActionEvent e) {
        if (e.getActionCommand().equals(itsOkBtn.getText())) {
            // When checkBounds returns false the dialog stays open and the parameters object is
            // left untouched.
            if(checkBounds()){
                setValues();
                // itsOption is set to 0 only on this accepted path, just before the window is
                // disposed.
                itsOption = 0;
                dispose();
            }
        }else if (e.getActionCommand().equals(itsHelpBtn.getText())) {
            try {
                // A new HelpDialog is built on every press; any exception is printed and the
                // dialog stays open.
                itsHelpDialog = new HelpDialog(itsParentFrame,
                        itsHelpFileName, itsHelpFileIndex);
                itsHelpDialog.showHelp();
            }	catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if (e.getActionCommand().equals(itsDefaultBtn.getText())) {
            defaultValues();
        }
        return;
    }

    /**
     * Changes only the displayed values; the parameters object keeps its old values until OK. If
     * one setValue throws, the fields after it keep what they showed.
     */
    private void defaultValues(){
        try {
            itsHairpinMaxDGlimTextFld.setValue(
                    itsHairpinMaxDGlimTextFld.getDefaultValue());
            itsSelfDimer3EndDGlimTextFld.setValue(
                    itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            itsMaxRunLenTextFld.setValue(
                    itsMaxRunLenTextFld.getDefaultValue() );
            itsMultiplexingMaxDGLimTextFld.setValue(
                    itsMultiplexingMaxDGLimTextFld.getDefaultValue());
            itsMaxPrimerTaqManDistTxtFld.setValue(
                    itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * delegate method to check the bounds of textfields
     */
    private boolean checkBounds(){

        try {
            // Only the focused component is checked. For example, if the user types into the
            // run-length field and presses Enter, that field still has focus and is validated
            // here. If the OK button holds focus, the method returns true at once.
            Component comp = getFocusOwner();
            if (comp instanceof com.braderen.toolkit300.utility.PJTextField) {
                boolean b = ((com.braderen.toolkit300.utility.PJTextField) comp).validateText();
                if (b) {
                    return true;
                } else {
                    // getValue() is called only for its validation side effect.
                    if (comp instanceof com.braderen.toolkit300.utility.IntegerField) {
                        ((com.braderen.toolkit300.utility.IntegerField) comp).getValue();
                    }
                    // Checked separately from IntegerField, so a failing float field also gets its
                    // getValue call.
                    if (comp instanceof com.braderen.toolkit300.utility.FloatField) {
                        ((com.braderen.toolkit300.utility.FloatField) comp).getValue();
                    }
                    // b is false here, so OK does nothing further and the dialog stays open.
                    return b;

                }
            }
            return true;
        } catch (TKOutOfRangeException e) {
           // An out-of-range value thrown by getValue ends up here, and the method falls through
           // to return false.
           e.printStackTrace();
        }
        return false;
    }

    private void setValues(){
        try {
            // Every accepted OK turns the GC check off, whatever its earlier state.
            itsMethylTaqManParameters.setGCCheck(false);
            itsMethylTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
            // One hairpin field drives two limits: the same value is stored as both the internal
            // and the 3' end hairpin ΔG.
            itsMethylTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
            itsMethylTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
            // Likewise, the self-dimer field value is stored as both the internal and the 3' end
            // self-dimer limit.
            itsMethylTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
            itsMethylTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
            itsMethylTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
            itsMethylTaqManParameters.setMaxPriMethylTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Component getIntiatorComponent(){
         return itsHairpinMaxDGlimTextFld;
    }

}
