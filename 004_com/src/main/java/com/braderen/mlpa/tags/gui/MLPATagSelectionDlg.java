/*
 * Shows a dialog where the user picks a tag type with two radio buttons (itsxTagRBtn is type 1,
 * itsMAGPlexTagRBtn is type 2 and tied to an instrument from StufferTagRegistry) and picks
 * automatic or manual tag selection. The constructor builds the widgets in initializeComponents,
 * lays them out and packs. showDlg displays the dialog and returns itsOption, which only an
 * accepted OK sets to 0. On OK, actions asks the parent frame's flex tag manager for the tag map
 * of the chosen instrument and type, and warns when the oligos outnumber the tags; callers then
 * read the outcome through the getters. The parameters button opens the nested AdvancedFlexTagDlg,
 * which writes two limits into the shared FlexTagParameters object.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.StufferTagRegistry;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MLPATagSelectionDlg extends PAbstractDlg {

    /**
     * Assigned only in actions when OK is pressed, from whichever tag-type radio button is
     * selected.
     */
    int itsTAGType; // 1 = XTag, 2 = MAGPLexTag

    protected JRadioButton itsxTagRBtn;
    protected JRadioButton itsMAGPlexTagRBtn;

    protected JRadioButton itsBestTagBtn;
    protected JRadioButton itsManualTagBtn;
    protected JButton itsParamDlgBtn;

    protected AdvancedFlexTagDlg itsParameterDlg;
    /**
     * The constructor replaces this fresh object with the caller's params before
     * initializeComponents runs, so the advanced dialog writes into the caller's object.
     */
    FlexTagParameters itsFlexTagParam = new FlexTagParameters();
    private String itsHelpFileName;

    JComboBox itsInstrumentNameCombo;
    /**
     * Compared against itsAvailableTags on OK to decide whether the over-limit prompt appears.
     */
    private int itsOligoCount;

    /**
     * Changed only after the user confirms the over-limit prompt: true for manual selection, false
     * for automatic.
     */
    private boolean isAllowRepeatedTags = false;
    /**
     * One less than the entry count of the last non-empty tag map looked up; stays 0 until such a
     * map is found.
     */
    int itsAvailableTags;

    /**
     * Fields must be stored before initializeComponents, which hands itsFlexTagParam to
     * ParameterDlgAction, and setLayout needs the components it builds.
     */
    public MLPATagSelectionDlg(TopFrame topframe, FlexTagParameters params, String title, String helpFileName, int oligoCount) {
        super(topframe, title);
        itsOligoCount = oligoCount;
        itsHelpFileName = helpFileName;
        itsFlexTagParam = params;
        initializeComponents();
        setLayout();

        if (AppConstants.itsOS == 2) {
            NumberParser.centerOnScreen(this);
        }
        pack();
    }

    /**
     * Handles OK and Help by comparing the action command with the bundle labels; any early return
     * leaves the dialog open and itsOption untouched.
     */
    protected void actions(java.awt.event.ActionEvent e) {

        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

            if (itsxTagRBtn.isSelected()) {
                itsTAGType = 1;
            } else {
                itsTAGType = 2;
            }

            // initializeComponents adds a placeholder when the registry has no instruments, so the
            // combo always has a selected item here.
            String instrument = itsInstrumentNameCombo.getSelectedItem().toString();
            // The placeholder is no real instrument, so type 2 with the placeholder is refused
            // with an error and the dialog stays open.
            if (itsMAGPlexTagRBtn.isSelected() && instrument.equalsIgnoreCase(MLPAMenuBundle.getValue("SELECT_ANY_BTN"))) {
                JOptionPane.showMessageDialog(itsParentFrame, MLPAMSGBundle.getValue("MLPA_NO_LUMINEX_TAG_AVAILABLE"), AppConstants.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The parent frame must be an ALTopFrame, or this cast throws ClassCastException.
            LinkedHashMap tagMap = ((ALTopFrame) itsParentFrame).getFlexTagManager().getTagMap(instrument, itsTAGType);

            if (!(tagMap == null || tagMap.isEmpty())) {
                // Example: a map with 11 entries gives 10 available tags; with itsOligoCount 12,
                // 12 > 10 triggers the prompt. A null or empty map skips the check entirely and
                // accepts.
                itsAvailableTags = tagMap.size() - 1;
                if (itsOligoCount > itsAvailableTags) {

                    String[] options = new String[]{" Yes ", "No"};
                    JPanel msgPanel = new JPanel();
                    msgPanel.setLayout(new BoxLayout(msgPanel, BoxLayout.Y_AXIS));

                    String message = "<html>" + MLPAMSGBundle.getValue("MLPA_OLIGO_EXCEEDS_TAGS_LIMIT_MSG_TAG") + "<BR>" + MSGBundle.getValue("CONTINUE_QUESTION") + "<BR></html>";
                    msgPanel.add(new JLabel(message));
                    // With a custom options array, showOptionDialog returns the index of the
                    // clicked button: 0 for " Yes ", 1 for "No", and CLOSED_OPTION (-1) if the
                    // window is closed.
                    int option = JOptionPane.showOptionDialog(this, msgPanel, MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                    // OK_OPTION is 0, so only " Yes " gets past this return.
                    if (option != JOptionPane.OK_OPTION) {
                        return;
                    }
                    // Once Yes is chosen, the repeated-tags flag follows the selection radio
                    // buttons: manual allows repeats, automatic does not.
                    if (option == JOptionPane.OK_OPTION && itsManualTagBtn.isSelected()) {
                        isAllowRepeatedTags = true;
                    } else if (option == JOptionPane.OK_OPTION && itsBestTagBtn.isSelected()) {
                        isAllowRepeatedTags = false;
                    }
                }
            }
            // Setting itsOption to 0 tells the caller of showDlg that OK was accepted.
            itsOption = 0;
            dispose();
        }

        // Help is checked separately from OK. Any failure while building or showing the HelpDialog
        // is only printed.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public JRadioButton getBestTagBtn() {
        return itsBestTagBtn;
    }

    public void setBestTagBtn(JRadioButton itsBestTagBtn) {
        this.itsBestTagBtn = itsBestTagBtn;
    }

    public FlexTagParameters getFlexTagParam() {
        return itsFlexTagParam;
    }

    public void setFlexTagParam(FlexTagParameters itsFlexTagParam) {
        this.itsFlexTagParam = itsFlexTagParam;
    }

    public JRadioButton getManualTagBtn() {
        return itsManualTagBtn;
    }

    public void setManualTagBtn(JRadioButton itsManualTagBtn) {
        this.itsManualTagBtn = itsManualTagBtn;
    }

    /**
     * On OS 2 the parent frame's actions are disabled while the dialog is shown. After setVisible
     * returns, they are re-enabled, and the frame is refreshed through setAction and
     * showResultsPerSeq.
     */
    @Override
    public int showDlg() {
        if (AppConstants.itsOS == 2) {
            itsParentFrame.setActionStatus(false);
            NumberParser.centerOnScreen(this);
            setVisible(true);

            itsParentFrame.setActionStatus(true);
            itsParentFrame.setAction();
            itsParentFrame.showResultsPerSeq();
        } else {
            setVisible(true);
        }

        return itsOption;

    }

    @Override
    protected java.awt.Component getIntiatorComponent() {
        return itsBestTagBtn;
    }

    @Override
    protected void initializeComponents() {
        // The OK, Cancel and Help buttons used below must exist once the base initialization
        // returns.
        super.initializeComponents();

        // Automatic selection starts selected; the ButtonGroup keeps the two choices mutually
        // exclusive.
        itsBestTagBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"), true);
        itsManualTagBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_MANUAL_TAG_SELECTION_BTN_LABEL"));

        ButtonGroup group = new ButtonGroup();
        group.add(itsBestTagBtn);
        group.add(itsManualTagBtn);

        itsParamDlgBtn = new JButton(MenuBundle.getValue("SET_PARAMETERS_BTN_LABEL"));
        // The help file name gets ".htm" appended and is passed with an index for the advanced
        // dialog's Help button.
        itsParamDlgBtn.addActionListener(new ParameterDlgAction(itsFlexTagParam,
                itsParentFrame, FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX")));

        itsManualTagBtn.setMnemonic(KeyEvent.VK_M);
        itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
        itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);

        // OK and Help are given Cancel's sizes so the three buttons match.
        itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        // The combo lists the registry's selected instrument names; an empty list is handled by
        // the branches below.
        itsInstrumentNameCombo = new JComboBox(StufferTagRegistry.getInstance().getSelectedInstrumentNames().toArray());
        itsInstrumentNameCombo.addItemListener(new InstrumentSelectionListener(this));

        itsxTagRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_CUSTOM_TAG"), true);
        itsMAGPlexTagRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_LUMINEX_TAG"));
        itsxTagRBtn.setMnemonic(KeyEvent.VK_C);
        itsMAGPlexTagRBtn.setMnemonic(KeyEvent.VK_L);

        ButtonGroup tagTypeGroup = new ButtonGroup();
        tagTypeGroup.add(itsxTagRBtn);
        tagTypeGroup.add(itsMAGPlexTagRBtn);

        // Type 1 with a nonzero tag count keeps itsxTagRBtn and disables the combo. Every other
        // case selects itsMAGPlexTagRBtn and enables the combo, unless there are no instruments.
        if (itsTAGType == 1 && itsAvailableTags != 0) {
            itsxTagRBtn.setSelected(true);
            if (itsInstrumentNameCombo.getItemCount() == 0) {
                // With no instruments, the placeholder is added so that getSelectedItem never
                // returns null.
                itsInstrumentNameCombo.addItem(MLPAMenuBundle.getValue("SELECT_ANY_BTN"));
                itsxTagRBtn.setSelected(true);
            } else {
                itsInstrumentNameCombo.setSelectedIndex(0);
            }
            itsInstrumentNameCombo.setEnabled(false);
        } else {
            itsMAGPlexTagRBtn.setSelected(true);
            // With no instruments, type 2 cannot be used. The ButtonGroup moves the selection back
            // to itsxTagRBtn, and the combo is disabled so the placeholder cannot be picked.
            if (itsInstrumentNameCombo.getItemCount() == 0) {
                itsInstrumentNameCombo.addItem(MLPAMenuBundle.getValue("SELECT_ANY_BTN"));
                itsxTagRBtn.setSelected(true);
                itsInstrumentNameCombo.setEnabled(false);
            } else {
                itsInstrumentNameCombo.setSelectedIndex(0);
                itsInstrumentNameCombo.setEnabled(true);
            }
        }

        // Listeners are attached only after the initial selection, so the setup above fires none
        // of them.
        itsxTagRBtn.addActionListener(new XTagRadioActionListener(this));
        itsxTagRBtn.addItemListener(new TagTypeItemListener(this));
        itsMAGPlexTagRBtn.addItemListener(new TagTypeItemListener(this));

        // Primes itsAvailableTags from the map for the combo's current item and the current
        // itsTAGType. A null or empty map leaves the count unchanged.
        LinkedHashMap tagMap = ((ALTopFrame) itsParentFrame).getFlexTagManager().getTagMap(itsInstrumentNameCombo.getSelectedItem().toString(), itsTAGType);
        if (!(tagMap == null || tagMap.isEmpty())) {
            itsAvailableTags = tagMap.size() - 1;
        }

    }

    /**
     * Tag-type and selection panels fill the center, and the button row sits at the bottom.
     */
    protected void setLayout() {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(getTopPanel(), BorderLayout.CENTER);
        getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Stacks the tag-type row above the selection-mode row.
     */
    private Component getTopPanel() {
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(getInstrumentComboPanel());
        topPanel.add(getRadioButtonPanel());
        return topPanel;
    }

    /**
     * A one-row, two-cell grid puts automatic selection flush left and manual selection flush
     * right.
     */
    public JPanel getRadioButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 2));

        JPanel radioLeftPanel = new JPanel();
        radioLeftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        radioLeftPanel.add(itsBestTagBtn);
        panel.add(radioLeftPanel);

        JPanel radioRightPanel = new JPanel();
        radioRightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        radioRightPanel.add(itsManualTagBtn);
        panel.add(radioRightPanel);

        panel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPA_TAG_ADDITION_OPTION")));

        return panel;
    }

    /**
     * Builds a button row with the parameters button west and OK, Cancel and Help east, separated
     * by 5-pixel rigid gaps.
     */
    public JPanel getButtonPanel_old() {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new BorderLayout());

        JPanel btnGroupPanel = new JPanel();
        btnGroupPanel.setLayout(new BoxLayout(btnGroupPanel, BoxLayout.X_AXIS));
        btnGroupPanel.add(itsOkBtn);
        btnGroupPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnGroupPanel.add(itsCancelBtn);
        btnGroupPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        btnGroupPanel.add(itsHelpBtn);
        btnGroupPanel.add(Box.createRigidArea(new Dimension(5, 5)));

        JPanel parPanel = new JPanel();
        parPanel.add(itsParamDlgBtn);

        buttonPanel.add(parPanel, BorderLayout.WEST);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        buttonPanel.add(btnGroupPanel, BorderLayout.EAST);

        return buttonPanel;
    }

    /**
     * The parameters button is placed west and OK, Cancel and Help east. A blank label fills the
     * center so the two groups sit at opposite edges.
     */
    public JPanel getButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(this.itsParamDlgBtn);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(this.itsOkBtn);
        buttonPanel.add(this.itsCancelBtn);
        buttonPanel.add(this.itsHelpBtn);

        JPanel panelGroup = new JPanel(new BorderLayout());
        panelGroup.add(buttonPanel, BorderLayout.EAST);
        panelGroup.add(new JLabel("   "), BorderLayout.CENTER);
        panelGroup.add(panel, BorderLayout.WEST);

        return panelGroup;

    }

    /**
     * itsxTagRBtn sits on the left; itsMAGPlexTagRBtn and the instrument combo sit on the right,
     * separated by a blank spacer label.
     */
    public JPanel getInstrumentComboPanel() {

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        JPanel topRightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JPanel topLeftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topLeftPanel.add(itsxTagRBtn);

        panel.add(topLeftPanel);
        JLabel seperatorLbl = new JLabel("          ");
        panel.add(seperatorLbl);

        topRightPanel.add(itsMAGPlexTagRBtn);
        topRightPanel.add(itsInstrumentNameCombo);

        panel.add(topRightPanel);

        panel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPA_BORDER_TAG_TYPE")));

        return panel;
    }

    /**
     * Returns an empty string whenever the combo is disabled, so the placeholder or an item left
     * over from the type-1 layout is never reported.
     */
    public String getSelectedInstrument() {
        if (itsInstrumentNameCombo.isEnabled()) {
            return itsInstrumentNameCombo.getSelectedItem().toString();
        } else {
            return "";
        }
    }

    /**
     * Meaningful only after OK passed the over-limit prompt; otherwise it keeps its previous
     * value, initially false.
     */
    public boolean isAllowRepeatedTags() {
        return isAllowRepeatedTags;
    }

    /**
     * Reflects the most recent tag-map lookup, made in initializeComponents or on OK.
     */
    public int getAvailableTags() {
        return itsAvailableTags;
    }

    /**
     * Reflects the last accepted or attempted OK: 1 or 2.
     */
    public int getTAGType() {
        return itsTAGType;
    }

    /**
     * Opens the advanced parameter dialog. Its own itsParentFrame field hides the outer one, while
     * itsFlexTagParam refers to the outer dialog's field.
     */
    class ParameterDlgAction extends javax.swing.AbstractAction {

        TopFrame itsParentFrame;
        String itsHelpFile;
        String itsInternalHelpIndex;

        public ParameterDlgAction(FlexTagParameters pParamArg, TopFrame parent, String helpFile, String internalHelpIndex) {
            super();
            // This assigns the outer dialog's itsFlexTagParam, because the inner class declares no
            // field of that name.
            itsFlexTagParam = pParamArg;
            itsParentFrame = parent;
            itsHelpFile = helpFile;
            itsInternalHelpIndex = internalHelpIndex;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            itsParameterDlg = new AdvancedFlexTagDlg(itsFlexTagParam, itsParentFrame, itsHelpFile, itsInternalHelpIndex);
            itsParameterDlg.showAdvanceParamDlg();
        }
    }

    /**
     * Edits two limits of a FlexTagParameters object, one FloatField each. Values are written back
     * only through setValues or setAdvanceValues.
     */
    class AdvancedFlexTagDlg extends AbstractAdvDlg {

        /**
         * Passed as the last FloatField constructor argument for both fields.
         */
        private final int MAX_DIGITES = 6;

        private IntegerField itsMaxRunLenTextFld;
        private FloatField itsSelfDimer3EndDGlimTextFld;
        FloatField itsHairpin3EndDGlimTextFld;

        private FloatField itsMultiplexDgTextFld;
        private FloatField itsMultiplexMaxTmDiffTextFld;

        private FlexTagParameters itsProbeSearchParameters;
        private String itsHelpFile;
        private String itsInternalHelpIndex;

        /**
         * The base components are created before init builds the fields. Layout is deferred to
         * showAdvanceParamDlg, and a range error during construction is only printed.
         */
        public AdvancedFlexTagDlg(FlexTagParameters pProbeSearchParam, TopFrame parentFrame, String helpFileArg, String internalHelpIndexArg) {
            super(parentFrame, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));

            itsParentFrame = parentFrame;
            itsProbeSearchParameters = pProbeSearchParam;
            itsHelpFile = helpFileArg;
            itsInternalHelpIndex = internalHelpIndexArg;

            try {

                super.initializeComponents();
                init();
                addWindowListener(new TagSelectionWindowListener(this));

            } catch (BadRangeException pEmbEx) {
                pEmbEx.printStackTrace();
            }
        }

        /**
         * removeAll lets repeated calls rebuild the content instead of stacking panels. Making OK
         * the default button lets Enter trigger it.
         */
        protected void setLayout() {
            getContentPane().removeAll();
            setResizable(true);

            getContentPane().add(advancePanel());
            this.itsHairpin3EndDGlimTextFld.requestFocus();

            pack();
            getRootPane().setDefaultButton(this.itsOkBtn);
            itsOkBtn.setDefaultCapable(true);
        }

        /**
         * Rebuilds the layout on every show, centers it on OS 2, and focuses the hairpin field
         * before display. It returns itsOption, which OK sets to 0.
         */
        public int showAdvanceParamDlg() {
            setDlgProperties();

            if (AppConstants.itsOS == 2) {
                NumberParser.centerOnScreen(this);
            }

            this.itsHairpin3EndDGlimTextFld.grabFocus();
            this.setVisible(true);

            return itsOption;
        }

        private void setDlgProperties() {
            setLayout();
            pack();
        }

        private void init() {
            try {

                // Each FloatField takes the current value, lower bound, upper bound and default
                // value from the parameters, plus the digit limit.
                this.itsHairpin3EndDGlimTextFld = new FloatField(
                        this.itsProbeSearchParameters.getHairpin3EndDG(),
                        this.itsProbeSearchParameters.getHPDG3EndLR(),
                        this.itsProbeSearchParameters.getHPDG3EndUR(),
                        this.itsProbeSearchParameters.getHPDG3EndDefault(),
                        MAX_DIGITES);

                // Range checking runs when the field loses focus; setColumns(6) sizes the field to
                // match the six-digit limit.
                this.itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
                this.itsHairpin3EndDGlimTextFld.setColumns(6);

                this.itsSelfDimer3EndDGlimTextFld = new FloatField(
                        this.itsProbeSearchParameters.getSelfDimer3EndDG(),
                        this.itsProbeSearchParameters.getDimerDG3EndLR(),
                        this.itsProbeSearchParameters.getDimerDG3EndUR(),
                        this.itsProbeSearchParameters.getDimerDG3EndDefault(),
                        MAX_DIGITES);

                this.itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                this.itsSelfDimer3EndDGlimTextFld.setColumns(6);

            } catch (TKOutOfRangeException pEx) {
                pEx.printStackTrace();
            }
        }

        /**
         * Resets both fields to the defaults they were built with. The parameter object is
         * unchanged until OK writes the values.
         */
        public void defaultAdvValues() {
            try {

                this.itsHairpin3EndDGlimTextFld.setValue(this.itsHairpin3EndDGlimTextFld.getDefaultValue());
                this.itsSelfDimer3EndDGlimTextFld.setValue(this.itsSelfDimer3EndDGlimTextFld.getDefaultValue());

            } catch (TKOutOfRangeException outOfRangeEx) {
                outOfRangeEx.printStackTrace();
            }
        }

        /**
         * Resets the same two fields as defaultAdvValues.
         */
        public void defaultAllAdvValues() {
            try {

                this.itsHairpin3EndDGlimTextFld.setValue(this.itsHairpin3EndDGlimTextFld.getDefaultValue());
                this.itsSelfDimer3EndDGlimTextFld.setValue(this.itsSelfDimer3EndDGlimTextFld.getDefaultValue());

            } catch (TKOutOfRangeException outOfRangeEx) {
                outOfRangeEx.printStackTrace();
            }
        }

        /**
         * Writes both field values into the parameters only if the focused field passes
         * checkBounds. It returns false on a failed check or when reading a value throws.
         */
        public boolean setValues() {
            boolean boundStatus = checkBounds();

            if (boundStatus) {
                try {

                    this.itsProbeSearchParameters.setHairpin3EndDG(this.itsHairpin3EndDGlimTextFld.getValue());
                    this.itsProbeSearchParameters.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());

                    return true;

                } catch (TKOutOfRangeException outOfRangeEx) {
                    outOfRangeEx.printStackTrace();
                }
            }

            return false;
        }

        /**
         * Writes both field values without the focus bound check; a TKOutOfRangeException is
         * printed and any remaining write is skipped.
         */
        public void setAdvanceValues() {
            try {

                this.itsProbeSearchParameters.setHairpin3EndDG(this.itsHairpin3EndDGlimTextFld.getValue());
                this.itsProbeSearchParameters.setSelfDimerDG3EndDG(this.itsSelfDimer3EndDGlimTextFld.getValue());

            } catch (TKOutOfRangeException outOfRangeEx) {
                outOfRangeEx.printStackTrace();
            }
        }

        /**
         * Only the field that owns focus is validated. If focus is on a button or elsewhere, the
         * result is true.
         */
        private boolean checkBounds() {
            Component focusComponent = getFocusOwner();
            boolean boundStatus = true;

            if (focusComponent instanceof PJTextField) {
                boundStatus = ((PJTextField) focusComponent).validateText();
                try {
                    if (!boundStatus) {
                        // getValue is called only for its side effects; the value is discarded and
                        // any TKOutOfRangeException is printed.
                        if (focusComponent instanceof IntegerField) {
                            ((IntegerField) focusComponent).getValue();
                        }

                        if (focusComponent instanceof FloatField) {
                            ((FloatField) focusComponent).getValue();
                        }
                    }
                } catch (TKOutOfRangeException e) {
                    e.printStackTrace();
                }

            }

            return boundStatus;
        }

        /**
         * Labels and fields sit in two one-column grids side by side so each label lines up with
         * its field row. setLabelFor makes the label's mnemonic move focus to the field.
         */
        private JPanel advancePanel() {

            JLabel hairpinLbl = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            hairpinLbl.setDisplayedMnemonic(KeyEvent.VK_P);
            hairpinLbl.setLabelFor(itsHairpin3EndDGlimTextFld);

            JLabel dimerLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            dimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            dimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

            JPanel lblPanel = new JPanel(new GridLayout(0, 1));
            lblPanel.add(hairpinLbl);
            lblPanel.add(dimerLbl);

            JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            hairpinPanel.add(itsHairpin3EndDGlimTextFld);
            hairpinPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
            JPanel dimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            dimerPanel.add(itsSelfDimer3EndDGlimTextFld);
            dimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            JPanel fldPanel = new JPanel(new GridLayout(0, 1));
            fldPanel.add(hairpinPanel);
            fldPanel.add(dimerPanel);

            JPanel lblFldPanel = new JPanel();
            lblFldPanel.setLayout(new BoxLayout(lblFldPanel, BoxLayout.X_AXIS));
            lblFldPanel.add(lblPanel);

            lblFldPanel.add(fldPanel);
            lblFldPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL")));

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(lblFldPanel, BorderLayout.CENTER);
            panel.add(btnPanel(), BorderLayout.SOUTH);
            return panel;
        }

        private JPanel btnPanel() {

            JButton defaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            defaultBtn.setMnemonic(KeyEvent.VK_D);
            // The shared itsBtnListener routes the Default button's action command to actions.
            defaultBtn.addActionListener(itsBtnListener);

            // Registers the characters H and D and the Escape key with the field focus manager's
            // ignore lists.
            char ignoreChars[] = {'H', 'D'};
            int ignoreKeyEvents[] = {KeyEvent.VK_ESCAPE};
            itsTKFldFocusManager.setIgnoreChars(ignoreChars);
            itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);

            itsCancelBtn.addMouseListener(new TKFldMouseListener());
            itsHelpBtn.addMouseListener(new TKFldMouseListener());
            defaultBtn.addMouseListener(new TKFldMouseListener());
            JPanel btnPanel = new JPanel();

            // With rows fixed at 1, GridLayout ignores the column count and sizes by component
            // count. The five components get five equal cells, with the empty label as a gap
            // between Default and OK.
            btnPanel.setLayout(new GridLayout(1, 6, 5, 0));
            btnPanel.add(defaultBtn);
            btnPanel.add(new JLabel());
            btnPanel.add(itsOkBtn);
            btnPanel.add(itsCancelBtn);
            btnPanel.add(itsHelpBtn);
            btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
            // Keeps the Default button from ever becoming the Enter target.
            defaultBtn.setDefaultCapable(false);
            return btnPanel;
        }

        /**
         * OK sets itsOption to 0 and closes whatever setValues returns. If the focused field fails
         * its bound check, the parameter object keeps its earlier values.
         */
        protected void actions(ActionEvent e) {
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
                itsOption = 0;
                setValues();
                dispose();
            }
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                try {
                    itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpIndex);
                    itsHelpDialog.showHelp();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Default resets only the displayed fields; nothing is written until OK.
            if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultAdvValues();
            }
        }

        @Override
        protected java.awt.Component getIntiatorComponent() {
            return this.itsHairpin3EndDGlimTextFld;
        }
    }
}
