/*
 * Collects primer search settings for the exon–exon or exon–intron junctions of the first selected
 * sequence, checks them, and stores them in the database. The constructor loads the saved
 * PrimerParameters for that sequence first, because init builds every field from those values
 * before setLayout arranges them. The junction table is filled through SelectionTableModel, which
 * reads this dialog's package-visible checkbox, product field and parameters to decide which rows
 * start checked. On Search, setValues validates the focused field and copies the fields, the
 * checked junctions and a computed base-pair range into the shared parameter object. actions then
 * checks the primer and product lengths, writes the object with writePrimerParam and disposes the
 * dialog.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class JunctionBeaconPrimerSearchDlg
    extends PAbstractDlg {
    private JLabel itsSequenceLabel;
    /**
     * Starts empty; init replaces it with the parent frame's current selection.
     */
    public List itsSelectedSeqList = new ArrayList();
    SelectionTableModel itsSelectionModel;
    JTable itsTable;
    JScrollPane itsScrollPane;
    public JButton itsSelectAllBtn;
    public JButton itsClearAllBtn;
    /**
     * Column count given to every numeric text field in this dialog.
     */
    public static final int COL_WIDTH = 6;
    private final int MAX_DIGITES = 6;
    /**
     * Maps a junction location string to its description; the constructor replaces this TreeMap
     * with its argument, whose key order then sets the table's row order.
     */
    Map itsExonLocationMap = new TreeMap();
    /**
     * Search rejects a max–min primer length difference of 25 or more: 18 to 42 (difference 24)
     * passes, 18 to 43 is refused.
     */
    private final int LENGTH_RANGE = 25;
    private AbstractOligoApplication itsApp;
    private JButton itsDefaultButton;
    private JButton itsPrimerAdvBtn;
    private JButton itsReactionBtn;
    private JButton itsPairAdvBtn;
    private JRadioButton itsOptTARadioBtn;
    private JRadioButton itsOptTMRadioBtn;
    private FloatField itsTargetTATextFld;
    private FloatField itsTargetTMTextFld;
    private FloatField itsTaToleranceTextFld;
    private FloatField itsTmToleranceTextFld;
    private JLabel itsTmPlusMinusLbl;
    private JLabel itsTaPlusMinusLbl;
    private JLabel itsTmDgrLbl;
    private JLabel itsTaDgrLbl;
    private IntegerField itsMinPrimerLenTextFld;
    private IntegerField itsMaxPrimerLenTextFld;
    private IntegerField itsMinProductTextFld;
    IntegerField itsMaxProductTextFld;
    private IntegerField itsPrimerNoTxtFld;
    /**
     * One instance is shared with AdvancePrimerSearchDlg and read by SelectionTableModel;
     * saveValues writes the form into it and writePrimerParam stores that same object.
     */
    PrimerParameters itsPrimerSearchParams;
    private AdvancePrimerSearchDlg itsAdvanceDlg;
    private String itsAdvPrimerSearchHelpFile = "";
    private String itsAdvPrimerSearchHelpIndex = "";
    private String itsHelpFile = "";
    /**
     * Passed to AdvancePrimerSearchDlg, stored in itsOption and written as a column of the saved
     * database row.
     */
    public static final int PRIMER_PARAM = 0;
    /**
     * Passed only when the advanced dialog is opened from the primer pair section.
     */
    public static final int PRIMER_PAIR_PARAM = 1;
    protected boolean isMultiplex = false;
    /**
     * Package-visible so SelectionTableModel can read its state when choosing which rows start
     * checked.
     */
    JCheckBox itsAvoidTempStructChkBox;
    private JCheckBox itsAvoidCHomologyChkBox;
    /**
     * Never reassigned in this class, so the template checkbox always gets its listener and its
     * state is always saved.
     */
    private boolean isTemplateSearchedOnSeq = true;
    private boolean isCHomologySearchedOnSeq = true;
    /**
     * SelectedSeqInfo entries without BLAST results; a non-empty list forces the cross-homology
     * box off at start and makes checkForCrossHomology prompt the user.
     */
    private List itsBlastNotPerformedSeqList;
    /**
     * SelectedSeqInfo entries without template structure results; used like the BLAST list, for
     * the template structure box and checkForTemplateStructure.
     */
    private List itsTemplateStructNotPerfSeqList;
    /**
     * One listener instance is shared by both avoid checkboxes.
     */
    private JunctionBeaconOptionCheckListener itsItemListener = new JunctionBeaconOptionCheckListener(this);
    private JRadioButton itsJunctionTypeExonExonRBtn;
    private JRadioButton itsJunctionTypeExonIntronRBtn;
    /**
     * Splits the settings (top) from the junction table (bottom); the divider is hidden, and the
     * location read right after creation is kept in a package-visible field.
     */
    JSplitPane itsSplitPane;
    int itsSplitPaneActualDividerLocation;
    String itsExonHelpFile;
    /**
     * Null until saveValues runs; after a completed save each list holds the single computed range
     * start or end.
     */
    private List itsRangeStartPosList;
    private List itsRangeEndPosList;

    public boolean isMultiplexing() {
        return isMultiplex;
    }

    /**
     * Method defaultValues.
     *
     */
    public void defaultValues() {
        // Puts each field back to the default its constructor received, selects the Ta target, and
        // clears both avoid boxes. Selecting the Ta radio notifies
        // JunctionBeaconTargetRadioListener. Any failure is only printed.
        try {
            itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
            itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue());
            itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
            itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue());
            itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
            itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
            itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
            itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
            itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
            itsOptTARadioBtn.setSelected(true);
            itsAvoidCHomologyChkBox.setSelected(false);
            itsAvoidTempStructChkBox.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getParameters() {
        return itsPrimerSearchParams;
    }

    /**
     *
     * Method actions.
     *
     * @param event
     */
    protected void actions(ActionEvent event) {
        // Reaction, Primer and Primer Pair are literal commands set in initPrimerParamTab. The
        // other commands are compared with bundle labels, which Swing uses as a button's command
        // when none is set; that is why init relabels the OK button with the search label.
        if (event.getActionCommand().equals("Reaction")) {
            // The application is fetched from the parent frame each time, and the reaction dialog
            // is built from its current reaction conditions.
            itsApp = this.itsParentFrame.getApp();
            ReactionConditionDlg tempDlg =
                new ReactionConditionDlg(this.itsParentFrame,
                    itsApp.getReactionConditions(), 26, false);
            tempDlg.showDlg();
        }
        if (event.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_SEARCH"))) {
            // Counts the unchecked rows. If every row is unchecked, or the table is empty, the
            // count equals the row count and the search stops with a message.
            int count = 0;
            int length = itsTable.getRowCount();
            for (int i = 0; i < length; i++) {
                if (!((Boolean) itsTable.getModel().getValueAt(i, 0)).booleanValue()) {
                    count++;
                }
            }
            if (count == length) {
                JOptionPane.showMessageDialog(this,
                    MSGBundle.getValue("SELECT_ONE_JUNCTION"),
                    AbstractOligoApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // setValues both validates and copies the form into itsPrimerSearchParams, so the
            // checks below read the stored values, with reversed min/max already swapped.
            if (setValues()) {
                if (Math.abs(itsPrimerSearchParams.getMaxLength() -
                            itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE) {
                    // The smaller product bound must exceed twice the shorter primer length: with
                    // 18 bp primers a product of 36 is refused and 37 accepted.
                    int minLen = Math.min(itsPrimerSearchParams.getMinLength(),
                            itsPrimerSearchParams.getMaxLength());
                    int prodLen = Math.min(itsPrimerSearchParams.getMinProductLen(),
                            itsPrimerSearchParams.getMaxProductLen());

                    // saveValues sets the entire-sequence flag to false, so after a completed save
                    // this branch runs. The else branch calls setValues again before writing.
                    if (!itsPrimerSearchParams.getEntireSeq()) {
                        if (prodLen > minLen * 2) {
                            // Sets itsOption, stores the parameters for the first selected
                            // sequence, then closes the dialog.
                            itsOption = PRIMER_PARAM;
                            writePrimerParam();
                            dispose();
                        } else {
                            JOptionPane.showMessageDialog(this.getParent(),
                                MSGBundle.getValue("SMALL_PROD_LEN"),
                                AbstractOligoApplication.APP_TITLE,
                                JOptionPane.INFORMATION_MESSAGE);
                            // Focus moves to the minimum product field so the user can enlarge it;
                            // the dialog stays open.
                            this.itsMinProductTextFld.grabFocus();
                        }
                    } else { // incase of selecting entire seq option.
                        if (setValues()) {
                            writePrimerParam();
                            itsOption = PRIMER_PARAM;
                            dispose();
                        }
                    }
                } else {
                    // The message ends with the limit, for example "... 25.", and focus goes back
                    // to the maximum length field.
                    JOptionPane.showMessageDialog(this.getParent(),
                        (MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " +
                        LENGTH_RANGE + "."), AbstractOligoApplication.APP_TITLE,
                        JOptionPane.INFORMATION_MESSAGE);
                    this.itsMaxPrimerLenTextFld.grabFocus();
                }
            }
        } else if (event.getActionCommand().equals(MenuBundle.getValue(
                    "CLEARALL_BTN"))) {
            // The model's setValueAt fires no event, so after the loop the table is told its data
            // changed.
            int length = itsTable.getRowCount();
            for (int i = 0; i < length; i++) {
                itsTable.getModel().setValueAt(new Boolean(false), i, 0);
            }
            ((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
        } else if (event.getActionCommand().equals(MenuBundle.getValue(
                    "EDIT_SELECTALL"))) {
            // Same as Clear All but checks every row.
            int length = itsTable.getRowCount();
            for (int i = 0; i < length; i++) {
                itsTable.getModel().setValueAt(new Boolean(true), i, 0);
            }
            ((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
        } else if (event.getActionCommand().equals("Primer")) {
            // The focused field is validated first, so an out-of-range entry stops the advanced
            // dialog from opening. Afterwards focus returns to the Tm or Ta target field that
            // matches the selected radio.
            if (checkBounds()) {
                this.itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM,
                    BDFileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
                if (itsOptTMRadioBtn.isSelected()) {
                    itsTargetTMTextFld.grabFocus();
                } else {
                    itsTargetTATextFld.grabFocus();
                }
            }
        } else if (event.getActionCommand().equals("Primer Pair")) {
            // Opens the advanced pair parameters after the same focused-field check, then returns
            // focus to the minimum product field.
            if (checkBounds()) {
                this.itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM,
                    BDFileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
                this.itsMinProductTextFld.grabFocus();
            }
        } else if (event.getActionCommand().equals(MenuBundle.getValue(
                    "DIALOG_BUTTON_HELP"))) {
            try {
                // Help opens only if the focused field is valid; the exon help file given to the
                // constructor is shown.
                if (checkBounds()) {
                    this.itsHelpDialog = new HelpDialog(itsParentFrame,
                            itsExonHelpFile);
                    this.itsHelpDialog.showHelp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getActionCommand().equals(MenuBundle.getValue(
                    "DIALOG_BUTTON_DEFAULT"))) {
            defaultValues();
        }
    }

    /**
     * Order matters. Parameters are read before initializeComponents and setDialogProperties,
     * because building the fields dereferences itsPrimerSearchParams. The location map and the
     * lists of sequences lacking BLAST or template results are also set first, since
     * initSearchParamTab reads them.
     */
    public JunctionBeaconPrimerSearchDlg(TopFrame topFrame,
        Map locationsMap, List blastList, List templateList,
        String advPrimerSearchHelpFile, String advPrimerSearchHelpIndex,
        String helpFile, String exonHelpFile) {
        super(topFrame, MenuBundle.getValue("EXON_JUNCTION_PRIMER_SEARCH_TITLE"));
        itsExonLocationMap = locationsMap;
        // Uses the parent frame's first selected sequence, so the frame must have at least one
        // selected.
        itsPrimerSearchParams = readPrimerParam();
        itsAdvPrimerSearchHelpFile = advPrimerSearchHelpFile;
        itsAdvPrimerSearchHelpIndex = advPrimerSearchHelpIndex;
        itsHelpFile = helpFile;
        itsExonHelpFile = exonHelpFile;

        itsBlastNotPerformedSeqList = blastList;
        itsTemplateStructNotPerfSeqList = templateList;
        initializeComponents();
        setDialogProperties();
    }

    /**
     * Method setDialogProperties.
     */
    private void setDialogProperties() {
        // Builds the widgets in init, arranges them in setLayout, then pack sizes the window from
        // the components' preferred sizes.
        try {
            init();
        } catch (BadRangeException e) {
            e.printStackTrace();
        }
        setLayout();
        pack();
    }

    /**
     * initPrimerParamTab runs before initSearchParamTab because the junction table's model reads
     * the maximum product field created there.
     */
    public void init() {
        super.initializeComponents();
        initPrimerParamTab();
        initSearchParamTab();

        itsSelectedSeqList = ((TopFrame) getParent()).getSelectedSeqInfo();

        itsDefaultButton = new JButton(MenuBundle.getValue(
                    "DIALOG_BUTTON_DEFAULT"));
        itsDefaultButton.setMnemonic(KeyEvent.VK_D);
        // Relabelling the OK button also makes its default action command equal the search label
        // that actions compares against.
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
        itsDefaultButton.addActionListener(itsBtnListener);
        itsPairAdvBtn.addActionListener(itsBtnListener);
        itsPrimerAdvBtn.addActionListener(itsBtnListener);
        itsReactionBtn.addActionListener(itsBtnListener);
        // These helper buttons cannot be made the root pane's default button.
        itsDefaultButton.setDefaultCapable(false);
        itsPrimerAdvBtn.setDefaultCapable(false);
        itsPairAdvBtn.setDefaultCapable(false);
        itsReactionBtn.setDefaultCapable(false);

        // All four bottom buttons get the Default button's preferred size as their maximum, so
        // they come out the same size.
        itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
    }

    protected void setLayout() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        JPanel spAdj = new JPanel();
        spAdj.setLayout(new BoxLayout(spAdj, BoxLayout.Y_AXIS));
        spAdj.add(this.createAvoidTemplate_CHomologyPanel());
        spAdj.add(createPrimerParamPanel());
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, spAdj,
                createSearchParamPanel());
        // A zero divider size hides the divider, so the user cannot drag it. The split is changed
        // through the header button, which carries JunctionBeaconSplitToggleListener.
        itsSplitPane.setDividerSize(0);
        itsSplitPaneActualDividerLocation = itsSplitPane.getDividerLocation();
        itsSplitPane.setOneTouchExpandable(true);
        // With resize weight 0, all extra height goes to the bottom part that holds the junction
        // table.
        itsSplitPane.setResizeWeight(0);
        mainPanel.add(itsSplitPane, BorderLayout.CENTER);
        mainPanel.add(btnPanel(), BorderLayout.SOUTH);
        getContentPane().add(mainPanel);
    }

    protected void initSearchParamTab() {
        itsSequenceLabel = new JLabel(MenuBundle.getValue("SEQUENCE"));
        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        // Each junction-type radio gets its own listener class. Both radios sit in one
        // ButtonGroup, so selecting one clears the other.
        itsJunctionTypeExonExonRBtn = new JRadioButton(MenuBundle.getValue(
                    "EXON_EXON"));
        itsJunctionTypeExonExonRBtn.addItemListener(new JunctionBeaconTableListener(
                this));
        itsJunctionTypeExonIntronRBtn = new JRadioButton(MenuBundle.getValue(
                    "EXON_INTRON"));
        itsJunctionTypeExonIntronRBtn.addItemListener(new JunctionBeaconTableUpdateListener(
                this));
        ButtonGroup junctionType = new ButtonGroup();
        junctionType.add(itsJunctionTypeExonExonRBtn);
        junctionType.add(itsJunctionTypeExonIntronRBtn);
        itsJunctionTypeExonExonRBtn.setMnemonic(KeyEvent.VK_E);
        itsJunctionTypeExonIntronRBtn.setMnemonic(KeyEvent.VK_I);
        itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue(
                    "AVOID_TEMPLATE_CHKBOX_LBL"));
        itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_U);
        // The shared item listener is attached before the box's initial state is set, so restoring
        // a checked state notifies it.
        if (isTemplateSearchedOnSeq) {
            itsAvoidTempStructChkBox.addItemListener(itsItemListener);
        }
        if (itsPrimerSearchParams == null) {
            itsAvoidTempStructChkBox.setSelected(false);
        } else {
            // A saved "avoid template" choice is restored only when every sequence has template
            // structure results; otherwise the box starts cleared.
            if (itsTemplateStructNotPerfSeqList.size() == 0) {
                itsAvoidTempStructChkBox.setSelected(
                    itsPrimerSearchParams.isAvoidTemplateStruct());
            } else { // template structure search missing on some sequence
                itsAvoidTempStructChkBox.setSelected(false);
            }
        }
        // This one-argument model builds no row data. The table's rows come from updateTableModel,
        // which installs a model built from the location map.
        itsSelectionModel = new SelectionTableModel(this);
        itsTable = new JTable(itsSelectionModel);
        // Called after the table exists, since the radios it selects already carry item listeners.
        updateJunctionTypeSelection();
        itsTable.setPreferredScrollableViewportSize(new Dimension(300, 70));
        // Column 0 holds only the check box, so its width is pinned to 50 pixels.
        itsTable.getColumnModel()
                .getColumn(0)
                .setMaxWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setMinWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setPreferredWidth(50);
        itsScrollPane = new JScrollPane(itsTable);
        itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue(
                    "AVOID_CHOMOLOGY_CHKBOX_LBL"));
        itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
        itsAvoidCHomologyChkBox.addItemListener(itsItemListener);
        if (itsPrimerSearchParams == null) {
            itsAvoidCHomologyChkBox.setSelected(false);
        } else {
            // As with the template box, the saved cross-homology choice is restored only if no
            // sequence lacks BLAST results.
            if (itsBlastNotPerformedSeqList.size() == 0) {
                itsAvoidCHomologyChkBox.setSelected(
                    itsPrimerSearchParams.isAvoidCHomology());
            } else { // blast search missing on some sequence
                itsAvoidCHomologyChkBox.setSelected(false);
            }
        }
        // Restores a saved exon–intron search if that radio is still enabled; otherwise it falls
        // back to exon–exon when that radio is enabled. If neither is enabled, the selection is
        // left as is.
        if ((itsPrimerSearchParams != null) &&
                itsPrimerSearchParams.isExonIntronJunctionSearch() &&
                itsJunctionTypeExonIntronRBtn.isEnabled()) {
            itsJunctionTypeExonIntronRBtn.setSelected(true);
        } else if (itsJunctionTypeExonExonRBtn.isEnabled()) {
            itsJunctionTypeExonExonRBtn.setSelected(true);
        }
    }

    /**
     * Method initPrimerParamTab.
     *
     */
    protected void initPrimerParamTab() {
        // Any exception while building these fields is only printed, leaving later fields unset.
        try {
            itsTmPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTaPlusMinusLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
            itsTmDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
            itsTaDgrLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
            // The advanced dialog gets the same parameter object, so its settings and this
            // dialog's end up in one instance.
            this.itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams,
                    this, itsAdvPrimerSearchHelpFile, itsAdvPrimerSearchHelpIndex);
            itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPairAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
            itsPrimerAdvBtn.setMnemonic(KeyEvent.VK_N);
            itsPairAdvBtn.setMnemonic(KeyEvent.VK_V);
            // These literal commands are the strings actions matches for the two Advanced buttons
            // and the Reaction button.
            itsPrimerAdvBtn.setActionCommand("Primer");
            itsPairAdvBtn.setActionCommand("Primer Pair");
            itsReactionBtn = new JButton(MenuBundle.getValue("RCONDITION_BTN"));
            itsReactionBtn.setMnemonic(KeyEvent.VK_R);
            itsReactionBtn.setActionCommand("Reaction");
            // The primer Advanced button takes the Reaction button's preferred size, so the two
            // buttons in the same row match.
            itsPrimerAdvBtn.setPreferredSize(itsReactionBtn.getPreferredSize());
            // Each numeric field gets the saved value, two range limits and a default from the
            // parameter object. validateOnFocusLost makes the field validate when focus leaves it;
            // checkBounds relies on this for fields that are not focused.
            itsMinPrimerLenTextFld = new IntegerField(
                    itsPrimerSearchParams.getMinLength(),
                    itsPrimerSearchParams.getMinLengthLR(),
                    itsPrimerSearchParams.getMinLengthUR(),
                    itsPrimerSearchParams.getMinLengthDefault());
            itsMinPrimerLenTextFld.setColumns(COL_WIDTH);
            itsMinPrimerLenTextFld.validateOnFocusLost(true);
            itsMaxPrimerLenTextFld = new IntegerField(
                    itsPrimerSearchParams.getMaxLength(),
                    itsPrimerSearchParams.getMaxLengthLR(),
                    itsPrimerSearchParams.getMaxLengthUR(),
                    itsPrimerSearchParams.getMaxLengthDefault());
            itsMaxPrimerLenTextFld.setColumns(COL_WIDTH);
            itsMaxPrimerLenTextFld.validateOnFocusLost(true);
            itsTargetTATextFld = new FloatField(
                    itsPrimerSearchParams.getIdealTa(),
                    itsPrimerSearchParams.getIdealTaLR(),
                    itsPrimerSearchParams.getIdealTaUR(),
                    itsPrimerSearchParams.getIdealTaDefault(), COL_WIDTH);
            itsTargetTATextFld.setColumns(COL_WIDTH);
            itsTargetTATextFld.validateOnFocusLost(true);
            itsTargetTMTextFld = new FloatField(
                    itsPrimerSearchParams.getIdealTm(),
                    itsPrimerSearchParams.getIdealTmLR(),
                    itsPrimerSearchParams.getIdealTmUR(),
                    itsPrimerSearchParams.getIdealTmDefault(), COL_WIDTH);
            itsTargetTMTextFld.setColumns(COL_WIDTH);
            itsTargetTMTextFld.validateOnFocusLost(true);
            itsTaToleranceTextFld = new FloatField(
                    itsPrimerSearchParams.getTaTolrence(),
                    itsPrimerSearchParams.getTaTolrenceLR(),
                    itsPrimerSearchParams.getTaTolrenceUR(),
                    itsPrimerSearchParams.getDefaultTaTolrence(), COL_WIDTH);
            itsTaToleranceTextFld.setColumns(COL_WIDTH);
            itsTaToleranceTextFld.validateOnFocusLost(true);
            itsTmToleranceTextFld = new FloatField(
                    itsPrimerSearchParams.getTmTolerance(),
                    itsPrimerSearchParams.getTmToleranceLR(),
                    itsPrimerSearchParams.getTmToleranceUR(),
                    itsPrimerSearchParams.getTmToleranceDefault(), COL_WIDTH);
            itsTmToleranceTextFld.setColumns(COL_WIDTH);
            itsTmToleranceTextFld.validateOnFocusLost(true);
            itsOptTARadioBtn = new JRadioButton(MenuBundle.getValue(
                        "TARGET_TA_RADIOBTN"));
            itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
            itsOptTMRadioBtn = new JRadioButton(MenuBundle.getValue(
                        "TARGET_TM_RADIOBTN"));
            itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
            ButtonGroup primerParamBnGrp = new ButtonGroup();
            primerParamBnGrp.add(itsOptTARadioBtn);
            primerParamBnGrp.add(itsOptTMRadioBtn);

            // One listener serves both radios and is attached before they are selected.
            // setPrimerTMTextFldEnabled is then called directly, so the enabled fields match the
            // saved Tm/Ta choice even if no event fires.
            JunctionBeaconTargetRadioListener targetRadioLst = new
                JunctionBeaconTargetRadioListener(this);
            itsOptTARadioBtn.addItemListener(targetRadioLst);
            itsOptTMRadioBtn.addItemListener(targetRadioLst);
            itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
            itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
            setPrimerTMTextFldEnabled(itsPrimerSearchParams.getOptimizeTm());

            // PRIMER PAIR PARAMETERS
            itsMinProductTextFld = new IntegerField(
                    itsPrimerSearchParams.getMinProductLen(),
                    itsPrimerSearchParams.getMinProductLenLR(),
                    itsPrimerSearchParams.getMinProductLenUR(),
                    itsPrimerSearchParams.getMinProductLenDefault());
            itsMinProductTextFld.setColumns(COL_WIDTH);
            itsMinProductTextFld.validateOnFocusLost(true);
            itsMaxProductTextFld = new IntegerField(
                    itsPrimerSearchParams.getMaxProductLen(),
                    itsPrimerSearchParams.getMaxProductLenLR(),
                    itsPrimerSearchParams.getMaxProductLenUR(),
                    itsPrimerSearchParams.getMaxProductLenDefault());
            itsMaxProductTextFld.setColumns(COL_WIDTH);
            itsMaxProductTextFld.validateOnFocusLost(true);
            itsPrimerNoTxtFld = new IntegerField(
                    itsPrimerSearchParams.getAlternateOligoCount(),
                    itsPrimerSearchParams.getAltOligoCountLR(),
                    itsPrimerSearchParams.getAltOligoCountUR(),
                    itsPrimerSearchParams.getAltOligoCountDefault());
            itsPrimerNoTxtFld.setColumns(COL_WIDTH);
            itsPrimerNoTxtFld.validateOnFocusLost(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method setPrimerTMTextFldEnabled.
     *
     * @param b
     */
    final void setPrimerTMTextFldEnabled(boolean b) {
        // With b true the Tm target and tolerance are active and the Ta pair is greyed; with false
        // the reverse. Active fields get a white background and inactive ones the dialog's
        // background.
        itsTmPlusMinusLbl.setEnabled(b);
        itsTmDgrLbl.setEnabled(b);
        itsTargetTMTextFld.setEnabled(b);
        itsTmToleranceTextFld.setEnabled(b);
        itsTargetTATextFld.setEnabled(!b);
        itsTaToleranceTextFld.setEnabled(!b);
        itsTaPlusMinusLbl.setEnabled(!b);
        itsTaDgrLbl.setEnabled(!b);
        if (b) {
            itsTargetTMTextFld.setBackground(Color.white);
            itsTmToleranceTextFld.setBackground(Color.white);
            itsTargetTATextFld.setBackground(this.getBackground());
            itsTaToleranceTextFld.setBackground(this.getBackground());
        } else {
            itsTargetTMTextFld.setBackground(this.getBackground());
            itsTmToleranceTextFld.setBackground(this.getBackground());
            itsTargetTATextFld.setBackground(Color.white);
            itsTaToleranceTextFld.setBackground(Color.white);
        }
    }

    /**
     * Method checkBounds.
     *
     * @return boolean
     */
    private boolean checkBounds() {
        // Only the component that owns focus is checked, since other fields validated when they
        // lost focus; a focused component that is not a PJTextField passes. An invalid
        // IntegerField or FloatField is read once more with getValue, and its
        // TKOutOfRangeException is printed; the result stays false.
        Component comp = getFocusOwner();
        boolean result = true;
        if (comp instanceof PJTextField) {
            result = ((PJTextField) comp).validateText();
            try {
                if (!result) {
                    if (comp instanceof IntegerField) {
                        ((IntegerField) comp).getValue();
                    }
                    if (comp instanceof FloatField) {
                        ((FloatField) comp).getValue();
                    }
                }
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Method saveValues.
     *
     * @return boolean
     */
    private boolean saveValues() {
        try {
            if (!checkBounds()) {
                return false;
            }

            // Values go straight into the shared parameter object, so a later false return leaves
            // the fields already set here in place.
            itsPrimerSearchParams.setMultiplex(false);
            itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
            itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
            itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
            itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
            itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
            itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
            itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());

            // Reversed bounds are swapped: min 30 and max 18 are stored as min 18 and max 30.
            // Product lengths follow the same rule below.
            if (itsPrimerSearchParams.getMinLength() > itsPrimerSearchParams.getMaxLength()) {
                itsPrimerSearchParams.setMinLength(itsMaxPrimerLenTextFld.getValue());
                itsPrimerSearchParams.setMaxLength(itsMinPrimerLenTextFld.getValue());
            }
            itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
            itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
            itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());

            if (itsPrimerSearchParams.getMinProductLen() > itsPrimerSearchParams.getMaxProductLen()) {
                itsPrimerSearchParams.setMinProductLen(itsMaxProductTextFld.getValue());
                itsPrimerSearchParams.setMaxProductLen(itsMinProductTextFld.getValue());
            }

            // Clears the entire-sequence flag that actions tests after setValues.
            itsPrimerSearchParams.setEntireSeq(false);
            if (isTemplateSearchedOnSeq) {
                itsPrimerSearchParams.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
            }
            if (isCHomologySearchedOnSeq) {
                itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
            }
            itsPrimerSearchParams.setMultiplex(false);
            itsPrimerSearchParams.setSearchLocation(5);
            itsRangeStartPosList = new ArrayList();
            itsRangeEndPosList = new ArrayList();

            // Running extremes over the checked rows: intronbpStart becomes the smallest
            // first-exon end and intronbpEnd the largest second-exon start. The bp start/end pair
            // track the outermost exon bounds.
            int bpStartRange = Integer.MAX_VALUE;
            int bpEndRange = 0;
            int intronbpStart = Integer.MAX_VALUE;
            int intronbpEnd = 0;

            // bounds of the template structure region of the selected sequence
            int[] identifierFirstRange = TableRanges.getRangeBounds(this.itsParentFrame.getSearchStatusTable().getModel(),
                    this.itsParentFrame.getSelectedSeqInfo(), GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
            int[] identifierSecondRange = TableRanges.getRangeBounds(this.itsParentFrame.getSearchStatusTable().getModel(),
                    this.itsParentFrame.getSelectedSeqInfo(), GUIConstants.TEMPLATE_COLUMN_INDEX, 1);

            List unselectedExonExonJunctionList = new ArrayList();
            List selectedExonExonJunctionList = new ArrayList();

            // The check column is compared as text, so a Boolean true matches; column 2 holds the
            // location key.
            for (int count = 0; count < itsTable.getModel().getRowCount(); count++) {
                if (itsTable.getModel()
                        .getValueAt(count, 0).toString().equalsIgnoreCase("true")) {
                    String junctionLocation = itsTable.getModel()
                            .getValueAt(count, 2).toString();
                    // bounds of the first exon
                    int firstExonStart = Integer.parseInt(junctionLocation.substring(1,
                            junctionLocation.indexOf("..")));
                    int firstExonEnd = Integer.parseInt(junctionLocation.substring(
                            junctionLocation.indexOf("..") + 2, junctionLocation.indexOf(" and")));
                    if (intronbpStart > firstExonEnd) {
                        intronbpStart = firstExonEnd;
                    }
                    if (bpStartRange > firstExonStart) {
                        bpStartRange = firstExonStart;
                    }
                    // bounds of the second exon
                    int secondExonEnd = Integer.parseInt(junctionLocation.substring(
                            junctionLocation.lastIndexOf("..") + 2, junctionLocation.length() - 1));
                    int secondExonStart = Integer.parseInt(junctionLocation.substring(
                            junctionLocation.indexOf(" and ") + 5, junctionLocation.lastIndexOf("..")));
                    if (intronbpEnd < secondExonStart) {
                        intronbpEnd = secondExonStart;
                    }
                    if (bpEndRange < secondExonEnd) {
                        bpEndRange = secondExonEnd;
                    }
                    // junctions outside the template structure region are not supported
                    if (this.itsAvoidTempStructChkBox.isSelected() &&
                            (identifierFirstRange[0] > firstExonEnd || identifierSecondRange[0] < secondExonStart)) {
                        unselectedExonExonJunctionList.add(junctionLocation);
                    } else {
                        selectedExonExonJunctionList.add(junctionLocation);
                    }
                }
            }

            // The length of the first selected sequence caps the range end when the template
            // region is not used.
            int templateLength = ((SelectedSeqInfo) itsParentFrame.
                    getSelectedSeqInfo().get(0)).getSeqLength();
            int identifierBPStartRange;
            int identifierBPEndRange;
            // With the box checked, the range is the template region itself. Otherwise it runs
            // from the smallest first-exon end minus the maximum product to the largest
            // second-exon start plus it, clamped to 1 and the sequence length. Example: 250, 900,
            // max product 300 and length 5000 give 1 (from -50) to 1200.
            if (this.itsAvoidTempStructChkBox.isSelected()) {
                identifierBPStartRange = identifierFirstRange[0];
                identifierBPEndRange = identifierSecondRange[0];
            } else {
                identifierBPStartRange = intronbpStart - itsMaxProductTextFld.getValue();
                if (identifierBPStartRange < 1) {
                    identifierBPStartRange = 1;
                }
                identifierBPEndRange = intronbpEnd + itsMaxProductTextFld.getValue();
                if (identifierBPEndRange > templateLength) {
                    identifierBPEndRange = templateLength;
                }
            }

            int diff = identifierBPEndRange - identifierBPStartRange;
            // the searched range must not exceed 50000 bp
            if (diff > 50000) {
                ViewLog log = new ViewLog(itsParentFrame);
                StringBuffer msg = new StringBuffer();
                msg.append(MSGBundle.getValue(
                        "JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF1") + " ");
                msg.append("50000.\n\n");
                msg.append(MSGBundle.getValue("JUNCTION_SEARCH_SEQ_LENGTH_RANGE_DIFF2") + "\n\n");
                // Lists the selected junctions whose reach passes 50000. The reach is the second
                // exon start plus the maximum product, or the template region end when template
                // structure is avoided.
                for (int i = 0; i < selectedExonExonJunctionList.size(); i++) {
                    String str = (String) selectedExonExonJunctionList.get(i);
                    int outLoc = Integer.parseInt(str.substring(str.indexOf(" and ") + 5,
                            str.lastIndexOf("..")));
                    try {
                        if (itsAvoidTempStructChkBox.isSelected()) {
                            outLoc = identifierSecondRange[0];
                        } else {
                            outLoc += itsMaxProductTextFld.getValue();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (outLoc > 50000) {
                        msg.append(str + "\n");
                    }
                }
                // The text goes through the application's shared message document, which is
                // cleared right after the log is shown.
                AbstractOligoApplication.itsMessageDoc.insertNormalMsg(msg.toString());
                log.showLog(false);
                AbstractOligoApplication.itsMessageDoc.clear();
                // Returning false makes setValues fail, so actions neither writes nor closes and
                // the user can change the selection.
                return false;
            }

            // Out-of-range junctions are reported with the computed range, but saving goes on with
            // the remaining ones. Saving fails only when no selected junction is left.
            if (!unselectedExonExonJunctionList.isEmpty()) {
                ViewLog log = new ViewLog(this.itsParentFrame);
                StringBuffer msg = new StringBuffer();
                msg.append(MSGBundle.getValue("UNSUPPORTED_TEMPLATE_REGION_JUNCTIONS_MSG")
                        + " (" + identifierBPStartRange + "-" + identifierBPEndRange + "):"
                        + "\n\n");
                for (int i = 0; i < unselectedExonExonJunctionList.size(); i++) {
                    msg.append(unselectedExonExonJunctionList.get(i) + "\n");
                }
                AbstractOligoApplication.itsMessageDoc.insertNormalMsg(msg.toString());
                log.showLog(false);
                AbstractOligoApplication.itsMessageDoc.clear();
                if (selectedExonExonJunctionList.isEmpty()) {
                    return false;
                }
            }

            // The computed range goes into both the parameters and the one-element lists returned
            // by getRangeStartPosList and getRangeEndPosList.
            itsPrimerSearchParams.setBPStartRange(identifierBPStartRange);
            itsPrimerSearchParams.setBPEndRange(identifierBPEndRange);
            itsRangeStartPosList.add(identifierBPStartRange);
            itsRangeEndPosList.add(identifierBPEndRange);
            itsPrimerSearchParams.setSelectedExonsList(selectedExonExonJunctionList);
            itsPrimerSearchParams.setExonIntronJunctionSearch(this.itsJunctionTypeExonIntronRBtn.isSelected());
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Method setValues.
     *
     * @return boolean
     */
    public boolean setValues() {
        // checkBounds runs here and again at the start of saveValues; both calls check the same
        // focused field.
        boolean boundsValidation = checkBounds();
        if (!boundsValidation) {
            return boundsValidation;
        } else {
            try {
                return saveValues();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Method createPrimerParamPanel.
     *
     * @return JPanel
     */
    private JPanel createPrimerParamPanel() {
        // Stacks the primer section above the primer pair section; setLayout places this below the
        // avoid checkboxes in the top half of the split.
        JPanel primerParamPnl = new JPanel();
        primerParamPnl.setLayout(new BoxLayout(primerParamPnl, BoxLayout.Y_AXIS));
        primerParamPnl.add(primerPanel());
        primerParamPnl.add(primerPairPanel());
        return primerParamPnl;
    }

    /**
     * Method createSearchParamPanel.
     *
     * @return JPanel
     */
    private JPanel createSearchParamPanel() {
        // Junction-type radios and the split button go on top, the table in the centre, and Select
        // All and Clear All at the bottom right.
        JPanel searchParamPnl = new JPanel();
        searchParamPnl.setLayout(new BorderLayout());
        searchParamPnl.setBorder(BorderFactory.createTitledBorder(
                MenuBundle.getValue("EXON_SELECTION")));

        searchParamPnl.add(this.createJunctionTypePanel(), BorderLayout.NORTH);
        searchParamPnl.add(itsScrollPane, BorderLayout.CENTER);

        JPanel selectButtonPanel = new JPanel();
        selectButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        selectButtonPanel.add(itsSelectAllBtn);
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
        selectButtonPanel.add(itsClearAllBtn);
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
        searchParamPnl.add(selectButtonPanel, BorderLayout.SOUTH);
        return searchParamPnl;
    }

    /**
     * Method primerPanel.
     *
     * @return JPanel
     */
    private JPanel primerPanel() {
        // setDisplayedMnemonic with setLabelFor lets the label's mnemonic move focus to the
        // minimum length field.
        JLabel seqSearchRangJLbl = new JLabel(MenuBundle.getValue(
                    "LENGTH_RANGE_LBL"));
        seqSearchRangJLbl.setDisplayedMnemonic(KeyEvent.VK_L);
        seqSearchRangJLbl.setLabelFor(itsMinPrimerLenTextFld);

        JLabel seqSearchtoJLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
        seqSearchtoJLbl.setLabelFor(itsMaxPrimerLenTextFld);

        // Three rows in each column group: Tm target, Ta target and length range, split into a
        // label column, a value column and a tolerance/maximum column.
        JPanel leftGupPan = new JPanel(new GridLayout(3, 1));
        leftGupPan.add(itsOptTMRadioBtn);
        leftGupPan.add(itsOptTARadioBtn);
        leftGupPan.add(seqSearchRangJLbl);

        JPanel middleGrpPan = new JPanel(new GridLayout(3, 1));
        JPanel temLblPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        temLblPan.add(itsTargetTMTextFld);
        temLblPan.add(itsTmPlusMinusLbl);
        JPanel taLblPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taLblPan.add(itsTargetTATextFld);
        taLblPan.add(itsTaPlusMinusLbl);
        JPanel seqRgMinPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        seqRgMinPan.add(itsMinPrimerLenTextFld);
        seqRgMinPan.add(seqSearchtoJLbl);
        middleGrpPan.add(temLblPan);
        middleGrpPan.add(taLblPan);
        middleGrpPan.add(seqRgMinPan);

        JPanel btnPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPan.add(itsReactionBtn);
        btnPan.add(itsPrimerAdvBtn);

        JPanel rightGrpPan = new JPanel(new GridLayout(3, 1));

        JPanel temLblPan2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        temLblPan2.add(itsTmToleranceTextFld);
        temLblPan2.add(this.itsTmDgrLbl);

        JPanel taLblPan2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taLblPan2.add(itsTaToleranceTextFld);
        taLblPan2.add(this.itsTaDgrLbl);

        JPanel seqRgMaxPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        seqRgMaxPan.add(itsMaxPrimerLenTextFld);
        seqRgMaxPan.add(new JLabel(MenuBundle.getValue("BP_LBL")));
        rightGrpPan.add(temLblPan2);
        rightGrpPan.add(taLblPan2);
        rightGrpPan.add(seqRgMaxPan);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel temPan = new JPanel();
        temPan.setLayout(new GridLayout(1, 3));
        temPan.add(leftGupPan);
        // A GridLayout with one row ignores its column count, so the four panels get four equal
        // columns; this empty panel is a spacer cell.
        temPan.add(new JPanel());
        temPan.add(middleGrpPan);
        temPan.add(rightGrpPan);
        panel.add(temPan);
        panel.add(btnPan);
        panel.setBorder(BorderFactory.createTitledBorder(
                MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));

        return panel;
    }

    /**
     * Method primerPairPanel.
     *
     * @return JPanel
     */
    private JPanel primerPairPanel() {
        // Labels go on the left and fields on the right. The padding label keeps the left column
        // three rows high, matching the right column's amplicon, oligo count and button rows.
        JLabel toJLbl = new JLabel(MenuBundle.getValue("TO_LBL") + " ");
        toJLbl.setLabelFor(itsMaxProductTextFld);

        JLabel primerNoSpinJLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
        primerNoSpinJLbl.setDisplayedMnemonic(KeyEvent.VK_P);
        primerNoSpinJLbl.setLabelFor(itsPrimerNoTxtFld);

        JPanel ampliconPan1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        ampliconPan1.add(itsMinProductTextFld);
        ampliconPan1.add(toJLbl);
        ampliconPan1.add(Box.createHorizontalStrut(17));
        ampliconPan1.add(itsMaxProductTextFld);
        ampliconPan1.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));

        JPanel primerNoPan = new JPanel(new FlowLayout(FlowLayout.LEFT));

        primerNoPan.add(itsPrimerNoTxtFld);

        JLabel ampliconJLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
        ampliconJLbl.setDisplayedMnemonic(KeyEvent.VK_M);
        ampliconJLbl.setLabelFor(itsMinProductTextFld);

        JPanel leftPan = new JPanel(new GridLayout(0, 1));

        leftPan.add(ampliconJLbl);
        leftPan.add(primerNoSpinJLbl);
        leftPan.add(new JLabel(" ")); // For Padding

        JPanel btnPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPan.add(itsPairAdvBtn);

        JPanel rightPan = new JPanel(new GridLayout(0, 1));
        rightPan.add(ampliconPan1);
        rightPan.add(primerNoPan);
        rightPan.add(btnPan);

        JPanel primerPairDummy = new JPanel();
        primerPairDummy.setLayout(new GridLayout(1, 2));

        primerPairDummy.add(leftPan);
        primerPairDummy.add(rightPan);

        primerPairDummy.setBorder(BorderFactory.createTitledBorder(
                MenuBundle.getValue("PPAIR_BORDER_TITLE")));

        return primerPairDummy;
    }

    /**
     * Method btnPanel.
     *
     * @return JPanel
     */
    private JPanel btnPanel() {
        // Installs itsTKFldFocusManager as Swing's current focus manager; below, it is given the H
        // and D characters and the Escape key to ignore.
        FocusManager.setCurrentManager(this.itsTKFldFocusManager);

        JPanel mainButtonPanel = new JPanel();
        mainButtonPanel.setLayout(new BorderLayout());

        JPanel rightButtonsPanel = new JPanel();
        rightButtonsPanel.setLayout(new BoxLayout(rightButtonsPanel,
                BoxLayout.X_AXIS));

        JPanel leftButtonsPanel = new JPanel();
        leftButtonsPanel.add(itsDefaultButton);
        rightButtonsPanel.add(itsOkBtn);
        rightButtonsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightButtonsPanel.add(itsCancelBtn);
        rightButtonsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightButtonsPanel.add(itsHelpBtn);
        rightButtonsPanel.add(Box.createRigidArea(new Dimension(5, 5)));

        itsDefaultButton.addActionListener(itsBtnListener);

        mainButtonPanel.add(leftButtonsPanel, BorderLayout.WEST);
        mainButtonPanel.add(rightButtonsPanel, BorderLayout.EAST);

        // Setting Disabling keys "H &D"
        char keys[] = { KeyEvent.VK_H, KeyEvent.VK_D };
        int events[] = { KeyEvent.VK_ESCAPE };
        this.itsTKFldFocusManager.setIgnoreChars(keys);
        this.itsTKFldFocusManager.setIgnoreKeyEvents(events);

        TKFldMouseListener listener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(listener);
        itsDefaultButton.addMouseListener(listener);
        return mainButtonPanel;
    }

    /**
     * Offers the template structure search for sequences that lack its results.
     *
     * @return boolean
     */
    final boolean checkForTemplateStructure() {
        // Returns true when the box is absent or cleared, or when every sequence already has
        // template structure results. Otherwise it asks the user. Yes closes this dialog, marks
        // the missing sequences as selected rows in the parent frame and starts the template
        // structure search there. Both answers return false.
        if (itsAvoidTempStructChkBox != null) {
            if (itsAvoidTempStructChkBox.isSelected()) {
                String msg = "";
                String ques = "";
                Iterator seqIterator = this.itsTemplateStructNotPerfSeqList.iterator();
                List seqNameList = new ArrayList();
                while (seqIterator.hasNext()) {
                    SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqIterator.next();
                    String seqName = seqInfo.getAccNo();
                    seqNameList.add(seqName);
                }
                // List.toString gives "[A, B]"; the brackets become spaces, giving " A, B " inside
                // the message.
                String seqNameString = seqNameList.toString().replace('[', ' ').
                        replace(']', ' ');
                // Both non-empty branches build identical text here, while checkForCrossHomology
                // asks a different question for one sequence than for several.
                if (itsTemplateStructNotPerfSeqList.size() == 0) {
                    return true;
                } else if (itsTemplateStructNotPerfSeqList.size() > 1) {
                    msg = MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE") +
                        seqNameString + ".";
                    ques = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
                } else {
                    msg = MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE") +
                        seqNameString + ".";
                    ques = MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH");
                }
                Object[] settingsOptions = { "Yes", "No" };
                int result = JOptionPane.showOptionDialog(getParent(),
                        msg + "\n" + ques, AbstractOligoApplication.APP_TITLE,
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                        null, settingsOptions, settingsOptions[0]);
                if (result == JOptionPane.YES_OPTION) {
                    dispose();
                    TopFrame parent = (TopFrame) getParent();
                    parent.updatedRowSelection(itsTemplateStructNotPerfSeqList);
                    parent.templateStructSearch();
                    return false;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Offers the blast search for sequences that lack its results.
     *
     * @return boolean
     */
    final boolean checkForCrossHomology() {
        // Same flow as checkForTemplateStructure, for sequences lacking BLAST results. Yes starts
        // the parent frame's BLAST search on them, and both answers return false.
        if (itsAvoidCHomologyChkBox != null) {
            if (itsAvoidCHomologyChkBox.isSelected()) {
                String msg = "";
                String ques = "";
                Iterator seqIterator = this.itsBlastNotPerformedSeqList.iterator();

                List seqNameList = new ArrayList();

                while (seqIterator.hasNext()) {
                    SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqIterator.next();
                    String seqName = seqInfo.getAccNo();
                    seqNameList.add(seqName);
                }
                String seqNameString = seqNameList.toString().replace('[', ' ').
                        replace(']', ' ');
                if (itsBlastNotPerformedSeqList.size() == 0) {
                    return true;
                } else if (itsBlastNotPerformedSeqList.size() > 1) {
                    msg = MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE") +
                        seqNameString + ".";
                    ques = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE");
                } else {
                    msg = MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE") +
                        seqNameString + ".";
                    ques = MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
                }
                Object[] settingsOptions = { "Yes", "No" };
                int result = JOptionPane.showOptionDialog(getParent(),
                        msg + "\n" + ques, AbstractOligoApplication.APP_TITLE,
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                        null, settingsOptions, settingsOptions[0]);
                if (result == JOptionPane.YES_OPTION) {
                    dispose();
                    TopFrame parent = (TopFrame) getParent();
                    parent.updatedRowSelection(itsBlastNotPerformedSeqList);
                    parent.blastSearch();
                    return false;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    private JPanel createAvoidTemplate_CHomologyPanel() {
        // Both avoid checkboxes share one left-aligned row at the top of the dialog.
        JPanel avoidTemplateCboxPanel = new JPanel();
        avoidTemplateCboxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        avoidTemplateCboxPanel.add(itsAvoidTempStructChkBox);
        avoidTemplateCboxPanel.add(itsAvoidCHomologyChkBox);
        return avoidTemplateCboxPanel;
    }

    final void updateTableModel() {
        // Rebuilds the table for the selected junction type. Entries whose description contains
        // that type's bundle label are kept in the location map's order, and a new
        // SelectionTableModel decides which rows start checked.
        Map junctionMap = new LinkedHashMap();
        Set keySet = this.itsExonLocationMap.keySet();
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = ((String) it.next());
            String junctionValue = (String) this.itsExonLocationMap.get(key);
            // Each branch also tests its radio, so a description that contains both labels goes to
            // whichever type is selected.
            if ((junctionValue != null) &&
                    (junctionValue.indexOf(MenuBundle.getValue("EXON_EXON")) != -1) &&
                    itsJunctionTypeExonExonRBtn.isSelected()) {
                junctionMap.put(key, junctionValue);
            } else if ((junctionValue != null) &&
                    (junctionValue.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1) &&
                    itsJunctionTypeExonIntronRBtn.isSelected()) {
                junctionMap.put(key, junctionValue);
            }
        }
        String[] columnNames = {
                " ", MenuBundle.getValue("EXON_EXON_JUNCTION"),
                MenuBundle.getValue("LOCATION")
            };
        // The second column's header names the selected junction type; the first is a blank header
        // over the check boxes.
        if (itsJunctionTypeExonIntronRBtn.isSelected()) {
            columnNames[1] = MenuBundle.getValue("EXON_INTRON_JUNCTION");
        } else {
            columnNames[1] = MenuBundle.getValue("EXON_EXON_JUNCTION");
        }
        itsTable.removeAll();
        SelectionTableModel model = new SelectionTableModel(this, junctionMap,
                columnNames);
        // setModel recreates the table's columns from the new model, so the width of column 0 and
        // the header lock must be applied again afterwards.
        itsTable.setModel(model);
        itsTable.setPreferredScrollableViewportSize(new Dimension(300, 70));
        itsTable.getColumnModel()
                .getColumn(0)
                .setMaxWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setMinWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setWidth(50);
        itsTable.getColumnModel()
                .getColumn(0)
                .setPreferredWidth(50);
        itsTable.getTableHeader().setReorderingAllowed(false);
        model.fireTableDataChanged();
    }

    private void updateJunctionTypeSelection() {
        // Sorts the descriptions by type. If both types are present, exon–exon is selected. If
        // only one type is present, it is selected and the other radio disabled. If neither is
        // present, both radios are left untouched. A description containing both labels counts as
        // exon–exon.
        Map exonExonMap = new TreeMap();
        Map exonIntronMap = new TreeMap();
        Set keySet = this.itsExonLocationMap.keySet();
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = ((String) it.next());
            String junctionValue = (String) this.itsExonLocationMap.get(key);
            if ((junctionValue != null) &&
                    (junctionValue.indexOf(MenuBundle.getValue("EXON_EXON")) != -1)) {
                exonExonMap.put(key, junctionValue);
            } else if ((junctionValue != null) &&
                    (junctionValue.indexOf(MenuBundle.getValue("EXON_INTRON")) != -1)) {
                exonIntronMap.put(key, junctionValue);
            }
        }
        if ((exonExonMap.size() > 0) && (exonIntronMap.size() > 0)) {
            itsJunctionTypeExonExonRBtn.setSelected(true);
        } else if ((exonExonMap.size() > 0) && (exonIntronMap.size() == 0)) {
            itsJunctionTypeExonExonRBtn.setSelected(true);
            itsJunctionTypeExonIntronRBtn.setEnabled(false);
        } else if ((exonExonMap.size() == 0) && (exonIntronMap.size() > 0)) {
            itsJunctionTypeExonIntronRBtn.setSelected(true);
            itsJunctionTypeExonExonRBtn.setEnabled(false);
        }
    }

    private JPanel createJunctionTypePanel() {
        JPanel radioPanel1 = new JPanel();
        radioPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        radioPanel1.add(itsJunctionTypeExonExonRBtn);
        JPanel radioPanel2 = new JPanel();
        radioPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        radioPanel2.add(itsJunctionTypeExonIntronRBtn);
        // Five equal cells: the label, the two radios, an empty spacer and the split button panel.
        JPanel exonJunctionPanel = new JPanel(new GridLayout(1, 5));
        exonJunctionPanel.add(new JLabel(MenuBundle.getValue("JUNCTION_TYPE") +
                ":"));
        exonJunctionPanel.add(radioPanel1);
        exonJunctionPanel.add(radioPanel2);
        exonJunctionPanel.add(new JLabel(""));
        exonJunctionPanel.add(getSlitPaneButtenPanel());
        return exonJunctionPanel;
    }

    private JPanel getSlitPaneButtenPanel() {
        // The icon is loaded from the classpath resource images/ShiftUp.gif. The button shows no
        // border or focus ring, toggles the split through JunctionBeaconSplitToggleListener, and
        // gets hover handling from JunctionBeaconButtonHoverListener.
        ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().
            getResource("images/ShiftUp.gif"));
        JButton splitPaneBtn = new JButton(icon);
        splitPaneBtn.setBorderPainted(false);
        splitPaneBtn.setFocusPainted(false);
        splitPaneBtn.setMargin(new Insets(0, 4, 0, 4));
        splitPaneBtn.
                setToolTipText(MenuBundle.getValue("FULL_VIEW"));
        splitPaneBtn.addActionListener(new JunctionBeaconSplitToggleListener(this));
        splitPaneBtn.addMouseListener(new JunctionBeaconButtonHoverListener(this,
                splitPaneBtn));
        JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        headerPanel.add(splitPaneBtn);
        return headerPanel;
    }

    private void writePrimerParam() {
        try {
            // The statement text is looked up by name from the query manager. For the first
            // selected sequence, its existing parameters are deleted and then a row is inserted.
            // The values are the sequence number, the parameter object as JAVA_OBJECT,
            // PRIMER_PARAM, and 26, the same constant given to ReactionConditionDlg. With no
            // selection nothing is written, and errors are only printed.
            String updateString = PAppDataBase.getQueryManager().getQuery(
                    "PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
            PreparedStatement updateStmt = PAppDataBase.getDatabase().getPreparedStatement(
                    updateString);
            List selectedSeq = ((TopFrame) this.getParent()).getSelectedSeqInfo();
            if (!selectedSeq.isEmpty()) {
                int selID = ((SelectedSeqInfo) selectedSeq.get(0)).getSeqNo();
                ManagerRegistry.getPrimerCriteria().deletePrimerParameters(selID);
                updateStmt.setInt(1, selID);
                updateStmt.setObject(2, itsPrimerSearchParams,
                    Types.JAVA_OBJECT);
                updateStmt.setInt(3, PRIMER_PARAM);
                updateStmt.setInt(4, 26);
                updateStmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PrimerParameters readPrimerParam() {
        // Loads the saved parameters of the parent frame's first selected sequence; an empty
        // selection makes get(0) throw. The constructor calls this before any widget exists.
        PrimerParameters primerParam = null;
        List selectedSeq = ((TopFrame) this.getParent()).getSelectedSeqInfo();
        int selID = ((SelectedSeqInfo) selectedSeq.get(0)).getSeqNo();
        primerParam = ManagerRegistry.getPrimerCriteria().getPrimerParameters(selID);
        return primerParam;
    }

    /**
     * Null until saveValues reaches its list creation; after a completed save it holds one
     * element.
     */
    public List getRangeStartPosList() {
       return itsRangeStartPosList;
   }

   public List getRangeEndPosList() {
       return itsRangeEndPosList;
   }
}
