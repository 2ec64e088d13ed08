/*
 * Runs a modal dialog in which the user attaches a tag sequence from a per-instrument tag table
 * (itsTAGDB, tag name to sequence, in insertion order) to each probe row of a JTable, either
 * automatically or by picking from a combo box. The rows live in itsFlexTableModel, and the tag
 * chosen for each row is kept separately in itsComboBoxIndex as a position in itsTAGDB's key
 * order, keyed by the row number as a string. In automatic mode, TagAdditionThread runs under a
 * progress dialog and bestSeqListWithTag shares out the lowest-scoring tags; in manual mode,
 * TAGComboBoxAction checks for repeats, scores the pick with setSecStructStatusImage and writes
 * the row through manualTagTableRowAdd. Every step communicates through the status column strings
 * "Added", "Added*", "Failed" and "". OK is accepted only when at least one row is tagged and
 * either every row is tagged (multiplexed tab) or each wild/mutant group is tagged consistently.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.al.seq.SeqModule;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnHeaderData;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.oligo.data.DimerEntry;
import com.braderen.common.oligo.data.HairpinEntry;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructData;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.db.DatabaseHub;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.ColumnHeaderRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.pp.tags.gui.ViewSecStructWithTagDlg;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import java.awt.event.MouseEvent;
import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.ComboBoxModel;
import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.awt.GridLayout;

public class MLPAAddFlexTagDlg extends PAbstractDlg {

    /**
     * Tag category passed with the instrument name to the parent frame's tag manager to choose
     * which tag set fills itsTAGDB.
     */
    private int itsTAGType = 2;
    protected boolean isFirstTime = true;
    /**
     * Prefixes (sequence name plus oligo name up to its last "]") of wild/mutant groups judged
     * inconsistent by isValidWildMutantWithTAG; clearWildMutantCombination clears the rows that
     * match them.
     */
    private Set itsInvalidWildMutant;
    protected JRadioButton itsBestTagBtn;
    /**
     * Oligo names gathered by isValidWildMutantWithTAG for showLogError to print; it is rebuilt on
     * each validation.
     */
    private List itsShowErrorInfoList;
    protected JRadioButton itsManualTagBtn;
    protected JButton itsClearBtn;
    protected JButton itsParamDlgBtn;
    protected JTable itsTagTable;
    protected Vector itsSelectedSeqInfo;
    /**
     * When false, bestSeqListWithTag removes each tag it hands out from every other oligo's
     * candidates, so no tag is used twice. RadioBtnAction sets it back to false on every radio
     * click.
     */
    boolean isRepetitionAllowedAboveTagLimit = false;
    /**
     * Parameter dialog last opened from the Set Parameters button or from testBestTagAdd;
     * paramAction reads the edited limits back through its setValues.
     */
    protected AdvancedFlexTagDlg itsParameterDlg;
    protected JTextField itsAccNoTxtField;
    /**
     * Model behind itsTagTable; initTable swaps in a new instance, so hold no reference to it
     * across a reset or rebuild.
     */
    PDefaultTableModel itsFlexTableModel;
    /**
     * Tag status chosen in the last secondary-structure dialog; setSecStructStatusImage reads it
     * when called for the renderer path to choose between "Added*" and "Failed".
     */
    boolean itsTagstatus;
    boolean isRepeationAllowed = true;
    /**
     * launchBestTagAddition does nothing unless this is true. Most paths set it true; only
     * setManualBtnEnable(false) clears it.
     */
    boolean isBestRBSelected = false;
    boolean isSNPSelected = false;
    JCheckBox itsErrorMsgChkbox;
    JCheckBox itsShowSecStructChkbox;
    /**
     * Tag name to sequence map. Position 0 in its key order stands for "no tag":
     * bestSecStructInternal skips it, bestTagTableRowAdd treats it as failure and
     * setRepeativeErrorDlg ignores it.
     */
    protected LinkedHashMap itsTAGDB;
    /**
     * Row number as a String mapped to an Integer position in itsTAGDB's key order. Code that
     * draws or scores a row looks up the tag through this map, not through the visible cell.
     */
    protected LinkedHashMap itsComboBoxIndex;
    /**
     * Model column that holds the serial number; it is copied first whenever rows are rebuilt.
     */
    public static int ROW_INDEX = 0;
    public FlexTagParameters itsFlexTagParam;
    private String itsBestTagSeq[][];
    /**
     * One entry per pick made by bestSeqListWithTag: a three-element list of oligo name, tag name
     * and score text.
     */
    ArrayList itsBestTagNameDgList;
    /**
     * Selection colour taken from a fresh JTextField, used as the background of selected cells in
     * macOSBeadTagProbeRenderer.
     */
    Color itsSelColor;
    /**
     * Compared with the OLIGO_TYPE_COL value to find the row that opens a wild/mutant group.
     */
    private final String WILD_STRING = "Wild";
    private final String MUTANT_STRING = "Mutant";
    private String itsInstrumentName;
    /**
     * Row-count threshold: above it, the automatic path asks before running and bestTagOligoAdd
     * accepts only plain "Added" rows.
     */
    private int itsAvailableTags;
    /**
     * Passed to each ViewSecStructWithTagDlg this dialog opens.
     */
    private boolean isForMLPA = true;

    /**
     *
     * @param itsInstrumentName String
     * @param isRepetitionAllowedAboveTagLimit boolean
     * @param itsTAGType int
     * @param parent TopFrame
     * @param title String
     * @param vector Vector
     * @param itsFlexTagParam FlexTagParameters
     * @param isSNPSelected boolean
     * @param autoTagging boolean
     * @param itsAvailableTags int
     */
    public MLPAAddFlexTagDlg(TopFrame parent, String title,
            Vector vector, FlexTagParameters itsFlexTagParam,
            boolean isSNPSelected, boolean autoTagging,
            String itsInstrumentName,
            boolean isRepetitionAllowedAboveTagLimit,
            int itsAvailableTags,
            final int itsTAGType) {
        // The fields below are stored before initializeComponents because that method reads the
        // instrument, tag type and tag limit, and may start automatic tagging at once.
        super(parent, title);
        this.itsInstrumentName = itsInstrumentName;
        this.isRepetitionAllowedAboveTagLimit =
                isRepetitionAllowedAboveTagLimit;
        this.itsAvailableTags = itsAvailableTags;
        this.itsTAGType = itsTAGType;
        // Widgets and the table must exist before setLayout places them, and pack then sizes and
        // centres the finished dialog.
        initializeComponents(vector, itsFlexTagParam,
                isSNPSelected, autoTagging);
        setLayout();
        pack();
        windListener();
    }

    /**
     * initializeComponents
     *
     * @param vector Vector
     * @param itsFlexTagParam FlexTagParameters
     * @param isSNPSelected boolean
     * @param autoTagging boolean
     */
    protected void initializeComponents(Vector vector,
            final FlexTagParameters itsFlexTagParam,
            boolean isSNPSelected, boolean autoTagging) {
        // Base-class setup runs first so inherited parts exist before this dialog adds its own
        // widgets.
        super.initializeComponents();
        // The button group makes the automatic and manual radio buttons exclusive; both share one
        // RadioBtnAction, which checks the event source.
        final ButtonGroup group = new ButtonGroup();
        itsBestTagBtn = new JRadioButton(
                MLPAMenuBundle.getValue(
                "MLPA_AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"), true);
        itsManualTagBtn = new JRadioButton(
                MLPAMenuBundle.getValue(
                "MLPA_MANUAL_TAG_SELECTION_BTN_LABEL"));
        itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
        itsManualTagBtn.setMnemonic(KeyEvent.VK_M);
        itsBestTagBtn.addActionListener(new RadioBtnAction(this));
        itsManualTagBtn.addActionListener(new RadioBtnAction(this));
        group.add(itsBestTagBtn);
        group.add(itsManualTagBtn);

        // Text-free checkbox reused inside the repeat-tag warning as a "do not ask again" option;
        // setRepeativeErrorDlg sets its label.
        itsErrorMsgChkbox = new JCheckBox();
        itsClearBtn = new JButton(
                MenuBundle.getValue(
                "RESET_ALL_TAG_RADIO_BTN_LABEL"));
        itsClearBtn.setMnemonic(KeyEvent.VK_R);
        itsClearBtn.addActionListener(new TAGResetAction(this));
        itsShowSecStructChkbox = new JCheckBox(
                MLPAMenuBundle.getValue(
                "MLPA_SEC_STRUCT_STUFFER_LAUNCH_CHK_BOX_LABEL"));
        itsShowSecStructChkbox.setMnemonic(KeyEvent.VK_L);
        itsShowSecStructChkbox.setSelected(false);
        // Stored before ParameterDlgAction is built, and that action's constructor writes the same
        // object onto this dialog again.
        this.itsFlexTagParam = itsFlexTagParam;
        itsInvalidWildMutant = new HashSet();
        itsParamDlgBtn = new JButton(
                MenuBundle.getValue("SET_PARAMETERS_BTN_LABEL"));
        itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);
        itsParamDlgBtn.addActionListener(new ParameterDlgAction(this,
                this.itsFlexTagParam, itsParentFrame,
                FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm",
                FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX")));
        itsSelColor = new JTextField().getSelectionColor();
        // TagTable asks drawCell for the renderer of each cell, so the colour and renderer rules
        // live in this class.
        itsTagTable = new TagTable(this);
        this.isSNPSelected = isSNPSelected;
        int vectorSize = vector.size();
        // Placeholder model carrying only the headers; initTable replaces it with the caller's
        // rows a few lines below.
        itsFlexTableModel = new PDefaultTableModel(new Vector(), TagColumnName());
        // Loads the tag set for this instrument and tag type; its key order fixes the meaning of
        // every combo index.
        itsTAGDB = ((ALTopFrame) itsParentFrame).getFlexTagManager().getTags(itsInstrumentName, itsTAGType);
        itsComboBoxIndex = new LinkedHashMap();
        // Each input row starts at index 0, the position the rest of the code reads as no tag
        // chosen.
        for (int i = 0; i < vectorSize; i++) {
            itsComboBoxIndex.put(i + "", new Integer(0));
        }
        // Collects tag names in itsTAGDB key order so item i of a combo box matches the i-th key.
        String[] comboList = new String[itsTAGDB.keySet().size()];
        int index = 0;
        for (Object obj : itsTAGDB.keySet()) {
            comboList[index++] = (String) obj;
        }

        WideComboBox comboBox = new WideComboBox(this, comboList);
        comboBox.addActionListener(new TAGComboBoxAction(this));
        // Builds the model from the caller's rows before any tagging, since both modes read
        // itsFlexTableModel.
        initTable(vector);
        // With autoTagging, the automatic search starts at once and false skips the over-limit
        // question. Otherwise the manual radio is selected and only the tag name column is
        // editable.
        if (autoTagging) {
            isBestRBSelected = true;
            launchBestTagAddition(false);
        } else {
            itsManualTagBtn.setSelected(true);
            isBestRBSelected = true;
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(
                    new int[]{GuiConstants.TAG_NAME_COL});
        }
        // Borrows a list selection model from a fresh JList and limits it to single selection,
        // since every handler works on one selected row.
        ListSelectionModel rowSM = new JList().getSelectionModel();
        rowSM.addListSelectionListener(new TagSelectionListener(this));
        itsTagTable.setSelectionModel(rowSM);
        itsTagTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTagTable.addMouseListener(new TagTableClickListener(this));
        itsTagTable.addMouseMotionListener(new TagTableMouseMotionListener(this));
        itsTagTable.addKeyListener(new EscapeKeyListener(this));
    }

    /**
     * launchBestTagAddition
     *
     * @param updateTagTable boolean
     */
    public void launchBestTagAddition(boolean updateTagTable) {
        // Starts automatic tagging. When called from the radio button (updateTagTable true) and
        // there are more rows than itsAvailableTags, it first asks whether to continue; answer 0
        // is " Yes ", and anything else, including closing the prompt (-1), falls back to manual
        // mode.
        int selection = -1;
        if (isBestRBSelected) {
            if (updateTagTable &&
                    (itsFlexTableModel.getDataVector().size() > itsAvailableTags)) {

                String[] yesNo = {" Yes ", "No"};
                JPanel panel = new JPanel();
                panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                panel.add(new JLabel("<html>" + MLPAMSGBundle.getValue(
                        "MLPA_OLIGO_EXCEEDS_LUMINEX_TAGS_LIMIT_MSG") + "<BR>" +
                        MSGBundle.getValue("CONTINUE_QUESTION") + "<BR></html>"));
                selection = JOptionPane.showOptionDialog(
                        this, panel, MLPAMSGBundle.getValue(
                        "MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                        JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, yesNo, yesNo[0]);
                if (selection != 0) {
                    itsManualTagBtn.setSelected(true);
                    return;
                } else if ((selection == 0) && itsManualTagBtn.isSelected()) {
                    isRepetitionAllowedAboveTagLimit = true;
                } else if ((selection == 0) && itsBestTagBtn.isSelected()) {
                    isRepetitionAllowedAboveTagLimit = false;
                }
            }
            // Results already in the table would be overwritten, so the user confirms first; OK
            // (0) clears and reruns, and cancel puts the dialog back in manual mode.
            if (isTagAdded((Vector) itsFlexTableModel.getDataVector())) {
                if (JOptionPane.showConfirmDialog(
                        this, "<html>" + MLPAMSGBundle.getValue(
                        "MLPA_LUMINEX_TAG_RESULTS_LOST_MSG") + "<br>" +
                        MSGBundle.getValue("CONTINUE_QUESTION") + "</html>",
                        MLPAMSGBundle.getValue(
                        "MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                        JOptionPane.OK_CANCEL_OPTION) == 0) {
                    resetTagTable();
                    testBestTagAdd();
                } else {
                    itsBestTagBtn.setSelected(false);
                    itsManualTagBtn.setSelected(true);
                    isBestRBSelected = true;
                    return;
                }
            } else {
                // Even with no tagged rows the table is reset, which clears "Failed" rows and
                // zeroes every stored combo index before the new run.
                resetTagTable();
                testBestTagAdd();
            }
        }
    }

    /**
     * launchSecStructDlg
     */
    public void launchSecStructDlg() {
        // Opens the secondary-structure viewer for the selected row with that row's current tag,
        // then writes the user's verdict back into the status column. A row must be selected,
        // because the row index feeds the model and map lookups.
        int row = itsTagTable.getSelectedRow();
        MLPAProbe mlpaProbe = (MLPAProbe) itsTagTable.getModel().getValueAt(row,
                GuiConstants.PROBE_COL);
        // Only the first slot is filled here; the second stays -1 and is passed along with the
        // first.
        int[] probeType = {-1, -1};
        String probeName = new String();
        String bases = "";
        String tag_seq = "";
        int snpPosition = -1;
        bases = mlpaProbe.getBases();
        // In SNP mode the oligo name picks the type: a name containing "W" maps probe type 0 to 2
        // and others to 4; "M" maps 0 to 3 and others to 5. "W" is tested first, so a name holding
        // both letters counts as wild.
        if (isSNPSelected) {
            snpPosition = ((Integer) itsFlexTableModel.getValueAt(row,
                    GuiConstants.SNP_POSITION_COL)).intValue();
            String seqName = (String) itsTagTable.getValueAt(row, 2);
            if (seqName.indexOf("W") != -1) {
                if (mlpaProbe.getType() == 0) {
                    probeType[0] = 2;
                } else {
                    probeType[0] = 4;
                }
            } else if (seqName.indexOf("M") != -1) {
                if (mlpaProbe.getType() == 0) {
                    probeType[0] = 3;
                } else {
                    probeType[0] = 5;
                }
            } else {
                probeType[0] = mlpaProbe.getType();
            }
        } else {
            probeType[0] = mlpaProbe.getType();
        }
        // The sequence index column also serves as the reaction id for looking up reaction
        // conditions.
        int reactionId = ((Integer) itsFlexTableModel.getValueAt(row,
                GuiConstants.SEQ_INDEX_COL)).intValue();
        ReactionConditions reactionCon = (ReactionConditions) DatabaseHub.getConditionsStore().getItem(
                reactionId, 0);
        // The row's tag is found by walking itsTAGDB's keys to the stored position; for position 2
        // the third key and its sequence are used. A position past the end leaves TAGSeq empty,
        // and then no dialog opens.
        int selectedTagInd = ((Integer) itsComboBoxIndex.get(
                row + "")).intValue();
        String TAGName = "";
        String TAGSeq = "";

        int i = 0;
        for (Iterator keySetIter = itsTAGDB.keySet().iterator();
                keySetIter.hasNext(); i++) {
            TAGName = (String) keySetIter.next();
            if (selectedTagInd == i) {
                TAGSeq = itsTAGDB.get(TAGName).toString();
                break;
            }
        }

        if (!TAGSeq.equals("")) {
            String seq = "";
            // Without SNP mode the text in column 1 serves as the sequence; in SNP mode the
            // sequence store builds the sequence for that reaction and SNP position.
            if (snpPosition == -1) {
                seq = (String) itsFlexTableModel.getValueAt(row, 1);
            } else {
                seq = DatabaseHub.getSequenceStore().getSnpSequence(reactionId,
                        snpPosition);
            }
            // Both probe strings are the tag sequence followed by the probe bases, so the analysis
            // covers the tag and probe joined.
            SecStructData secStructData = new SecStructData(reactionCon,
                    seq,
                    TAGSeq + bases,
                    TAGSeq + bases);
            ViewSecStructWithTagDlg secStrDlg = null;
            // All three branches pass the same arguments, so the dialog receives the probe type
            // array and the row's tag sequence cell in each case.
            if (probeType[0] == 0) {
                secStrDlg = new ViewSecStructWithTagDlg(itsParentFrame,
                        secStructData,
                        probeType, 2,
                        FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm",
                        MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"),
                        true, itsTagTable.getValueAt(row,
                        GuiConstants.TAG_SEQ_COL).toString(),
                        isForMLPA);
            } else {
                if (probeType[1] != -1) {
                    secStrDlg = new ViewSecStructWithTagDlg(itsParentFrame,
                            secStructData,
                            probeType, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm",
                            MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"),
                            true,
                            itsTagTable.getValueAt(row, GuiConstants.TAG_SEQ_COL).toString(), isForMLPA);
                } else {
                    secStrDlg = new ViewSecStructWithTagDlg(itsParentFrame,
                            secStructData,
                            probeType, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm",
                            MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"),
                            true,
                            itsTagTable.getValueAt(row, GuiConstants.TAG_SEQ_COL).toString(), isForMLPA);
                }
            }
            // The current status presets the dialog: "Added" shows a locked, ticked checkbox;
            // "Failed" an open, unticked one; "Added*" an open, ticked one with tag status true.
            String status = itsTagTable.getValueAt(row, GuiConstants.STATUS_COL).toString();

            if (status.equals("Added")) {
                secStrDlg.setTagStatusLabelStr(
                        "<html><FONT Color='blue'>Successful </font> </html>");
                secStrDlg.getTagStatusChkBox().setEnabled(false);
                secStrDlg.getTagStatusChkBox().setSelected(true);
            }
            if (status.equals("Failed")) {
                secStrDlg.setTagStatusLabelStr("Failed");
                secStrDlg.getTagStatusChkBox().setEnabled(true);
                secStrDlg.getTagStatusChkBox().setSelected(false);
            }
            if (status.equals("Added*")) {
                secStrDlg.setTagStatusLabelStr("Added*");
                secStrDlg.getTagStatusChkBox().setEnabled(true);
                secStrDlg.getTagStatusChkBox().setSelected(true);
                secStrDlg.setTagStatus(true);
            }
            secStrDlg.getTagNameTxtField().setText(TAGName);

            secStrDlg.showDlg();


            // The values below are read right after showDlg returns, so they reflect what the user
            // left in the dialog.
            itsTagstatus = secStrDlg.isTagStatus();


            // A ticked checkbox yields "Added*" when the user kept the tag status and "Failed"
            // otherwise; an unticked checkbox yields plain "Added".
            if (secStrDlg.isTagSelChkBox()) {
                if (itsTagstatus) {
                    itsTagTable.getModel().
                            setValueAt("Added*", row, GuiConstants.STATUS_COL);
                } else {
                    itsTagTable.getModel().
                            setValueAt("Failed", row, GuiConstants.STATUS_COL);
                }
            } else {
                itsTagTable.getModel().
                        setValueAt("Added", row, GuiConstants.STATUS_COL);
            }
        }
    }

    /**
     * isValidWildMutantWithTAG
     *
     * @param allSSRowDataVector Vector
     * @return boolean
     */
    public boolean isValidWildMutantWithTAG(Vector allSSRowDataVector) {
        // Checks that, within each wild/mutant group, the wild row and its mutant rows are either
        // all tagged or all untagged. It fills itsInvalidWildMutant and itsShowErrorInfoList for
        // showLogError and clearWildMutantCombination. Both are reset first so they describe only
        // this check, and without SNP rows the check passes at once.
        itsInvalidWildMutant = new HashSet();
        itsShowErrorInfoList = new ArrayList();
        if (!isSNPSelected) {
            return true;
        }
        ArrayList wildAddedStatus = null, wildMutantCombo = null;
        boolean isValidOligoName = true;
        int rowInd, index = 0;
        String curOligoType, preOligoType, curSSName,
                preSSName, wildMutantComboStr;
        Object wildList, mutList;
        HashMap allAddStatus = new HashMap();
        HashMap allWildMutComb = new HashMap();
        for (Iterator tableRowIter = allSSRowDataVector.iterator();
                tableRowIter.hasNext(); index++) {
            Vector rowData = (Vector) tableRowIter.next();
            curOligoType = (String) rowData.get(GuiConstants.OLIGO_TYPE_COL);
            preOligoType = preSSName = "";
            wildList = mutList = null;
            rowInd = ((Integer) rowData.get(GuiConstants.SEQ_INDEX_COL)).intValue();
            curSSName = ((SeqModule) AppConstants.itsSeqModule).
                    getSeqNameAt(
                    rowInd);
            // A wild row opens a group keyed by sequence name plus column 2 text. The same new
            // lists go into both maps, and later mutant rows append to them through the shared
            // references, so mutants must follow their wild row.
            if (curOligoType.equals(WILD_STRING)) {
                wildMutantComboStr = curSSName +
                        (String) rowData.get(
                        2);
                wildAddedStatus = new ArrayList();
                wildMutantCombo = new ArrayList();
                String status = (String) rowData.get(
                        GuiConstants.STATUS_COL);
                boolean isAdded = false;
                if ((status.equals("Added")) || (status.equals("Added*"))) {
                    isAdded = true;
                }
                wildAddedStatus.add(new Boolean(isAdded));
                allAddStatus.put(wildMutantComboStr, wildAddedStatus);
                allWildMutComb.put(wildMutantComboStr, wildMutantCombo);
            } else if (curOligoType.equals(MUTANT_STRING)) {
                String status = (String) rowData.get(
                        GuiConstants.STATUS_COL);
                // A mutant seen before any wild row gets fresh lists that neither map holds, so it
                // takes no part in the check.
                if (wildMutantCombo == null) {
                    wildMutantCombo = new ArrayList();
                }
                if (wildAddedStatus == null) {
                    wildAddedStatus = new ArrayList();
                }
                wildMutantCombo.add(curSSName +
                        (String) rowData.get(
                        2));
                if ((status.equals("Added")) || (status.equals("Added*"))) {
                    wildAddedStatus.add(new Boolean(true));
                } else {
                    wildAddedStatus.add(new Boolean(false));
                }
            }

        } //for

        // Both maps hold the same keys; each group's status list starts with the wild row's flag,
        // followed by one flag per mutant in the same order as the mutant names.
        Iterator wildMutComboIter = allAddStatus.keySet().iterator();
        Iterator wildAddIter = allWildMutComb.keySet().iterator();
        while (wildMutComboIter.hasNext()) {
            String wildMutComboName = (String) wildMutComboIter.next();
            String addedWildName = (String) wildAddIter.next();
            ArrayList allAddedStatus = (ArrayList) allAddStatus.get(
                    wildMutComboName);
            ArrayList allWildMutCombo = (ArrayList) allWildMutComb.get(
                    wildMutComboName);
            index = 0;
            boolean wildStatus = ((Boolean) allAddedStatus.get(0))
                    .booleanValue();
            String mutantName = "";
            // The flags after the first line up with allWildMutCombo, so index walks both lists
            // together.
            List mutStatus = allAddedStatus.subList(1, allAddedStatus.size());
            // Tagged wild row: every untagged mutant marks the group invalid and is listed by
            // name. For key "S1[5]W" the stored prefix is "S1[5]", cut after the last "]".
            if (wildStatus) {
                Iterator preWildMutIter = mutStatus.iterator();
                while (preWildMutIter.hasNext()) {
                    boolean preStatus = ((Boolean) preWildMutIter.next()).
                            booleanValue();
                    mutantName = (String) allWildMutCombo.get(index++);
                    if (!preStatus) {
                        itsInvalidWildMutant.add(wildMutComboName.substring(0,
                                wildMutComboName.lastIndexOf("]") + 1));
                        isValidOligoName = false;
                        itsShowErrorInfoList.add(mutantName);

                    }
                }
            } else {
                // Untagged wild row: each tagged mutant marks the group invalid. The reported list
                // is the wild key followed by the mutants that stayed untagged, because the tagged
                // ones are removed from the stored name list first.
                String wildNameStr = "";
                ArrayList errorLists = new ArrayList();
                Iterator preWildMutIter = mutStatus.iterator();
                while (preWildMutIter.hasNext()) {
                    boolean preStatus = ((Boolean) preWildMutIter.next()).
                            booleanValue();
                    mutantName = (String) allWildMutCombo.get(index++);
                    if (preStatus) {
                        itsInvalidWildMutant.add(wildMutComboName.substring(0,
                                wildMutComboName.lastIndexOf("]") + 1));
                        errorLists.add(mutantName); //mutant name
                        isValidOligoName = false;
                    }
                }
                if (!errorLists.isEmpty()) {
                    allWildMutCombo.removeAll(errorLists);
                    errorLists.clear();
                    errorLists.add(wildMutComboName);
                    errorLists.addAll(allWildMutCombo);
                    itsShowErrorInfoList.addAll(errorLists);
                }
            }
        } //while

        return isValidOligoName;
    }

    /**
     * Returns the bases of the probe object held in the row's probe column.
     */
    public String getOligoBases(int rowIndex) {
        String bases = new String();
        MLPAProbe mlpaProbe = (MLPAProbe) itsFlexTableModel.getValueAt(
                rowIndex, GuiConstants.PROBE_COL);
        return mlpaProbe.getBases();

    }

    /**
     * isTagAdded
     *
     * @param allRowSpecSeq Vector
     * @return boolean
     */
    public boolean isTagAdded(Vector allRowSpecSeq) {
        // Returns true at the first row whose status is "Added" or "Added*"; an empty table or one
        // with only "" and "Failed" rows gives false.
        String status;
        boolean isAdded = false;
        Vector nextVector;
        for (Iterator rowTableEntryIter = allRowSpecSeq.
                iterator();
                rowTableEntryIter.hasNext(); ) {
            nextVector = (Vector) rowTableEntryIter.next();
            status = (String) nextVector.get(GuiConstants.STATUS_COL);
            if (status.equals("Added") || status.equals("Added*")) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }

    /**
     * paramAction
     *
     * @param option int
     */
    public void paramAction(int option) {
        // Handles a confirmed parameter change (option 0 from the parameter dialog's OK). Any row
        // with a result status means the change would invalidate results, so the user confirms
        // before the new limits are applied.
        boolean isResetReq = false;
        int ssAddInd = -1;
        Vector nextVector;
        for (Iterator rowTableEntryIter = itsFlexTableModel.getDataVector().
                iterator();
                rowTableEntryIter.hasNext(); ) {
            nextVector = (Vector) rowTableEntryIter.next();
            String status = (String) nextVector.get(
                    GuiConstants.STATUS_COL);
            if (status.equals("Added") ||
                    status.equals("Failed") ||
                    status.equals("Added*")) {
                isResetReq = true;
                break;
            }

        }
        if (option != 1) {
            // Automatic mode applies the limits and reruns the search, clearing old results first
            // when there are any.
            if (itsBestTagBtn.isSelected()) {

                if (isResetReq) {
                    if (JOptionPane.showConfirmDialog(this,
                            MLPAMSGBundle.getValue("MLPA_LUMINEX_REANALYSE_FOR_RESULT_MSG"),
                            MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                            JOptionPane.OK_CANCEL_OPTION) == 0) {
                        itsParameterDlg.setValues();
                        resetTagTable();
                        testBestTagAdd();
                    }
                } else {
                    itsParameterDlg.setValues();
                    testBestTagAdd();
                }

            } else {
                // Manual mode keeps each row's chosen tag and only rescores it against the new
                // limits through setTagTableRows.
                if (isResetReq) {
                    if (JOptionPane.showConfirmDialog(this,
                            MLPAMSGBundle.getValue("MLPA_LUMINEX_REANALYSE_FOR_RESULT_MSG_MANUAL"),
                            MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                            JOptionPane.OK_CANCEL_OPTION) == 0) {
                        itsParameterDlg.setValues();
                        setTagTableRows();
                    }
                } else {
                    itsParameterDlg.setValues();
                    setTagTableRows();
                }
            }

        }
    }

    /**
     * Clears every tag result while keeping the row identity columns, and zeroes every stored
     * combo index.
     */
    public void resetTagTable() {
        for (int rowInd = 0; rowInd < itsTagTable.getRowCount(); rowInd++) {
            itsComboBoxIndex.put(rowInd + "", new Integer(0));
        }
        Vector vector = new Vector();
        for (int j = 0; j < itsTagTable.getRowCount(); j++) {
            // Each rebuilt row holds twelve entries, whose positions must match the GuiConstants
            // column indices: the seven header columns, with tag name, tag sequence, tag-probe and
            // status emptied, then probe, sequence index, sequence info, SNP position and oligo
            // type.
            Vector rowDataVector = new Vector();
            rowDataVector.add(itsTagTable.getValueAt(j, ROW_INDEX));
            rowDataVector.add(itsTagTable.getValueAt(j, 1));
            if (isSNPSelected) {
                rowDataVector.add(itsFlexTableModel.getValueAt(j, 2));
            } else {
                rowDataVector.add("");
            }
            rowDataVector.add(""); //combo-box
            rowDataVector.add("");
            rowDataVector.add("");
            rowDataVector.add("");
            rowDataVector.add(itsFlexTableModel.getValueAt(j, GuiConstants.PROBE_COL));
            rowDataVector.add(itsFlexTableModel.getValueAt(j, GuiConstants.SEQ_INDEX_COL));
            rowDataVector.add(itsFlexTableModel.getValueAt(j, GuiConstants.SEQ_INFO_COL));
            if (isSNPSelected) {
                rowDataVector.add(itsFlexTableModel.getValueAt(j, GuiConstants.SNP_POSITION_COL));
                rowDataVector.add(itsFlexTableModel.getValueAt(j, GuiConstants.OLIGO_TYPE_COL));
            } else {
                rowDataVector.add("");
                rowDataVector.add("");
            }
            vector.add(rowDataVector);
        }
        initTable(vector);
        // Unticks the "do not ask again" box so repeat-tag warnings come back after a reset.
        itsErrorMsgChkbox.setSelected(false);
    }

    /**
     * initTable
     *
     * @param vector Vector
     */
    public void initTable(Vector vector) {
        // A fresh model is built each time and attached to the table, so earlier references to
        // itsFlexTableModel go stale.
        itsFlexTableModel = new PDefaultTableModel(new Vector(), TagColumnName());
        itsFlexTableModel.setModel(vector);
        itsTagTable.setModel(itsFlexTableModel);
        // Column reordering stays off because the code calls the table's getValueAt with model
        // column constants, which only holds while view and model order match.
        itsTagTable.getTableHeader().setReorderingAllowed(false);
        // Automatic mode makes no column editable; manual mode opens only the tag name column.
        if (itsBestTagBtn.isSelected()) {
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(
                    new int[]{});
        } else {
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(
                    new int[]{GuiConstants.TAG_NAME_COL});
        }
        // The combo-box editor is attached through the bead column's header text, so that text
        // must match the header TagColumnName supplies.
        itsTagTable.getColumn(MLPAMenuBundle.getValue(
                "MLPA_BEAD_COL_NAME_LABEL")).
                setCellEditor(new
                        ComboBoxEditor(this));
        setColumnSize();
        itsShowSecStructChkbox.setEnabled(true);
    }

    /**
     * bestTagOligoAdd
     *
     * @param allSelectedRows Vector
     * @return boolean
     */
    public boolean bestTagOligoAdd(Vector allSelectedRows) {
        // Runs the automatic search on TagAdditionThread while the progress dialog is shown, then
        // judges the result once showDlg returns. An interrupted run counts as success, so
        // testBestTagAdd shows no failure prompt.
        LinkedHashMap allOligoTagStr = new LinkedHashMap();
        DefaultProgressBarModel progressBarModel = new DefaultProgressBarModel(0,
                allSelectedRows.size());
        ProgressDlg progDlg = new ProgressDlg(itsParentFrame, progressBarModel,
                MenuBundle.getValue("PROGRESS_BAR_DLG_LABEL"), false);
        TagAdditionThread addTagThread =
                new TagAdditionThread(this,
                allSelectedRows,
                progressBarModel, allOligoTagStr);
        addTagThread.start();
        progDlg.showDlg();
        if (!progressBarModel.isIntrupted()) {
            // Above the tag limit, only rows with plain "Added" count. At or below it, any "" or
            // "Failed" row fails the run, and "Added*" passes.
            if (itsFlexTableModel.getDataVector().size() > itsAvailableTags) {
                if (isAllTagAdded()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                String status;
                for (Iterator allRowsDataIter = itsFlexTableModel.getDataVector().
                        iterator();
                        allRowsDataIter.hasNext(); ) {
                    Vector rowDataVector = (Vector) allRowsDataIter.
                            next();
                    status = (String) rowDataVector.get(
                            GuiConstants.STATUS_COL);
                    if (status.equals("") || status.equals("Failed")) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Counts rows whose status is exactly "Added"; with 3 rows of which one is "Added*", the count
     * is 2 and the result is false. An empty table gives 0 == 0, so true.
     */
    private boolean isAllTagAdded() {
        Iterator allRowsDataIter;
        String status;
        int rowCount = 0;
        for (allRowsDataIter = itsFlexTableModel.getDataVector().iterator();
                allRowsDataIter.hasNext(); ) {
            Vector rowDataVector = (Vector) allRowsDataIter.
                    next();
            status = (String) rowDataVector.get(
                    GuiConstants.STATUS_COL);
            if (status.equals("Added")) {
                rowCount++;
            }
        }
        if (rowCount == itsFlexTableModel.getDataVector().size()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * bestTagTableRowAdd
     *
     * @param rowInd int
     * @param tagName String
     * @param status String
     */
    final void bestTagTableRowAdd(int rowInd, String tagName, String status) {
        // Writes one automatic result into row rowInd. A tag name missing from itsTAGDB, or equal
        // to its first key, gives position 0, which is written as a failure below.
        Color wildProbeBackColor =
                itsParentFrame.getApp().
                getAppPreferences().getSenseWildProbeRowColor();
        Vector rowData = (Vector) itsFlexTableModel.getDataVector().get(
                rowInd);
        List tagNameList = new ArrayList(itsTAGDB.keySet());
        int tagNameIndex = 0;
        if (tagNameList.contains(tagName)) {
            tagNameIndex = tagNameList.indexOf(tagName);
        }
        itsTagTable.getModel().setValueAt(rowData.get(ROW_INDEX), rowInd,
                ROW_INDEX);
        itsTagTable.getModel().setValueAt(rowData.get(1), rowInd, 1);
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(rowData.get(2), rowInd, 2);
            // In SNP mode an oligo name containing "-M" switches the probe bases to the mutant row
            // colour.
            if (rowData.get(2).toString().indexOf("-M") != -1) {
                wildProbeBackColor =
                        itsParentFrame.getApp().
                        getAppPreferences().
                        getSenseMutantProbeRowColor();
            } else {
                wildProbeBackColor =
                        itsParentFrame.getApp().
                        getAppPreferences().getSenseWildProbeRowColor();
            }
        }
        // An unknown tag name gives an empty sequence rather than null.
        String tagSeq = itsTAGDB.get(tagName) == null ? "" :
                (String) itsTAGDB.get(tagName);
        if (status.equals("")) {
            itsTagTable.getModel().setValueAt("", rowInd, GuiConstants.TAG_SEQ_COL);
        } else {
            itsTagTable.getModel().setValueAt(tagSeq, rowInd,
                    GuiConstants.TAG_SEQ_COL);
        }
        String oliBases = getOligoBases(rowInd);
        // A real tag with a status stores the position and builds the tag-probe cell as HTML: the
        // tag in italics, then the bases in the row colour as hex of the RGB masked to 24 bits.
        // Pure blue (getRGB 0xFF0000FF) gives "ff", since toHexString drops leading zeros.
        if ( (tagNameIndex != 0) && (status != "")) {
            itsComboBoxIndex.put(rowInd + "", new Integer(tagNameIndex));
            itsTagTable.getModel().setValueAt( (new StringBuilder(
                    "<HTML><U><FONT Color = ")).
                    append( (new Color(250, 0, 0)) + "")
                    .append(" ><I>")
                    .append(tagSeq)
                    .append("</I></FONT>")
                    .append("<FONT Color = ")
                    .append(Integer.toHexString(wildProbeBackColor.getRGB() &
                    0x00ffffff))
                    .append(" >").append(oliBases)
                    .append("</FONT></U></HTML>").
                    toString(), rowInd,
                    GuiConstants.TAG_PROBE_COL);
            itsTagTable.getModel().setValueAt(status + "", rowInd,
                    GuiConstants.STATUS_COL);
        } else {
            // Otherwise the row falls back to position 0, an empty tag-probe cell and "Failed".
            itsComboBoxIndex.put(rowInd + "", new Integer(0));
            itsTagTable.getModel().setValueAt("", rowInd, GuiConstants.TAG_PROBE_COL);
            itsTagTable.getModel().setValueAt("Failed", rowInd, GuiConstants.STATUS_COL);
        }
        // The identity columns are copied back so later lookups by row still find the probe and
        // reaction.
        itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.PROBE_COL), rowInd,
                GuiConstants.PROBE_COL);
        itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.SEQ_INDEX_COL), rowInd,
                GuiConstants.SEQ_INDEX_COL);
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.SNP_POSITION_COL),
                    rowInd, GuiConstants.SNP_POSITION_COL);
        }
    }

    /**
     * manualTagTableRowAdd
     *
     * @param rowInd int
     * @param tagName String
     * @param status String
     */
    final void manualTagTableRowAdd(int rowInd, String tagName, String status) {
        // Writes a manual pick into row rowInd with the status the caller computed. Unlike the
        // automatic path, the position and status are stored as given, even for position 0.
        Color senseProbeColor =
                itsParentFrame.getApp().
                getAppPreferences().getSenseWildProbeRowColor();
        Vector rowData = (Vector) itsFlexTableModel.getDataVector().get(
                rowInd);
        List tagNameList = new ArrayList(itsTAGDB.keySet());
        int tagNameIndex = 0;
        if (tagNameList.contains(tagName)) {
            tagNameIndex = tagNameList.indexOf(tagName);
        }
        itsTagTable.getModel().setValueAt(rowData.get(ROW_INDEX), rowInd,
                ROW_INDEX);
        itsTagTable.getModel().setValueAt(rowData.get(1), rowInd, 1);
        //oligo name
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(rowData.get(2), rowInd, 2);
            if (rowData.get(2).toString().indexOf("-M") != -1) {
                senseProbeColor =
                        itsParentFrame.getApp().
                        getAppPreferences().
                        getSenseMutantProbeRowColor();
            } else {
                senseProbeColor =
                        itsParentFrame.getApp().
                        getAppPreferences().getSenseWildProbeRowColor();
            }
        }
        String tagSeq = (String) itsTAGDB.get(tagName);
        itsTagTable.getModel().setValueAt(tagSeq, rowInd,
                GuiConstants.TAG_SEQ_COL);
        String oliBases = "";
        // Probe bases are added to the tag-probe cell only when a tag sequence is present, so an
        // empty tag leaves the cell with no sequence text.
        if (!tagSeq.equals("")) {
            oliBases = getOligoBases(rowInd);
        }
        itsComboBoxIndex.put(rowInd + "", new Integer(tagNameIndex));
        itsTagTable.getModel().setValueAt( (new StringBuilder(
                "<HTML><U><FONT Color = ")).
                append( (new Color(250, 0, 0)) + "")
                .append(" ><I>")
                .append(tagSeq)
                .append("</I></FONT>")
                .append("<FONT Color = ")
                .append(Integer.toHexString(senseProbeColor.getRGB() &
                0x00ffffff))
                .append(" >").append(oliBases)
                .append("</FONT></U></HTML>").
                toString(), rowInd,
                GuiConstants.TAG_PROBE_COL);
        itsTagTable.getModel().setValueAt(status + "", rowInd,
                GuiConstants.STATUS_COL);
        itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.PROBE_COL), rowInd,
                GuiConstants.PROBE_COL);
        itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.SEQ_INDEX_COL), rowInd,
                GuiConstants.SEQ_INDEX_COL);
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(rowData.get(GuiConstants.SNP_POSITION_COL),
                    rowInd, GuiConstants.SNP_POSITION_COL);
        }

    }

    /**
     * testBestTagAdd
     */
    public void testBestTagAdd() {
        // Runs the automatic search over all rows. On success, setManualBtnEnable(false) locks
        // automatic mode with no editable columns; on failure, the user picks one of three
        // options.
        Vector ssRangeAllRows = itsFlexTableModel.getDataVector();
        if (bestTagOligoAdd(ssRangeAllRows)) {
            setManualBtnEnable(false);
        } else {
            String[] options = {"OK",
                               MLPAMSGBundle.getValue(
                                       "MLPA_ADD_TAGS_MANUALLY"),
                               "Ignore"};
            int nRetVal = JOptionPane.showOptionDialog(
                    this,
                    "<html>" + MSGBundle.getValue("INCREASE_SEC_STRUCT_RANGE") + "</html>",
                    MLPAMSGBundle.getValue("MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            // 0 opens the parameter dialog, and a non-zero result from it keeps automatic mode; 1
            // switches to manual; 2 keeps automatic mode. Closing the prompt returns -1, which
            // matches no case and changes nothing.
            switch (nRetVal) {
                case 0: // adjust parameters
                    itsBestTagBtn.setSelected(true);
                    itsParameterDlg = new AdvancedFlexTagDlg(this,
                            itsFlexTagParam, itsParentFrame,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm",
                            FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX"));
                    if (itsParameterDlg.showAdvanceParamDlg() != 0) {
                        setManualBtnEnable(false);
                    }
                    break;
                case 1: // Manual Mode
                    setManualBtnEnable(true);
                    break;
                case 2:// ignore
                    setManualBtnEnable(false);
                    break;
            }

        }
    }

    /**
     * setManualBtnEnable
     *
     * @param status boolean
     */
    public void setManualBtnEnable(boolean status) {
        // true switches to manual picking: the tag name column becomes editable and the radio
        // moves. false locks automatic mode and clears isBestRBSelected, so clicking the automatic
        // button does nothing until a later path sets that flag again.
        if (status) {
            isBestRBSelected = true;
            ((PDefaultTableModel) itsTagTable.getModel()).
                    setEditingColumns(new int[]{
                    GuiConstants.TAG_NAME_COL});
            itsManualTagBtn.setSelected(true);
        } else {
            itsBestTagBtn.setSelected(true);
            isBestRBSelected = false;
            ((PDefaultTableModel) itsTagTable.getModel()).
                    setEditingColumns(new int[]{});
        }
        itsTagTable.repaint();
        // The secondary-structure checkbox is enabled and ticked only while manual picking is on.
        itsShowSecStructChkbox.setEnabled(status);
        itsShowSecStructChkbox.setSelected(status);
    }

    /**
     * bestSeqListWithTag
     *
     * @param allOligoTagStr LinkedHashMap
     */
    final void bestSeqListWithTag(LinkedHashMap allOligoTagStr) {
        // Shares tags out among oligos. Each map value is a two-element list: candidate tag names
        // and matching scores, best first. The loop runs until the map is empty: with no keys
        // left, isTagListEmpty is true and the second clause also fails.
        int oligoIndex = 0;
        itsBestTagNameDgList = new ArrayList();
        ArrayList availableTagList = new ArrayList();
        int flaggedTag = -1;
        while ( (allOligoTagStr.size() > 0) ||
                ( (!isTagListEmpty(allOligoTagStr)) &&
                (flaggedTag != itsFlexTableModel.getDataVector().size()))) {
            availableTagList.clear();
            for (Iterator oliNameWithTagIter = allOligoTagStr.keySet().iterator();
                    oliNameWithTagIter.hasNext(); ) {
                boolean isTagEmpty = false;
                List BestTagSearchList = null;
                String oliName = (String) oliNameWithTagIter.next();
                String bestDgTag = null;
                String bestTagName = null;
                double bestTagDGVal = 99.;
                // Skips oligos already given a tag during this pass.
                if (availableTagList.indexOf(oliName) != -1) { //tag selected
                    continue;
                }
                List tagNameDgValDetails = (List) allOligoTagStr.get(oliName);
                List tagNameDetails = (List) tagNameDgValDetails.get(0);
                List sortTagVales = null;
                if (tagNameDetails.isEmpty()) {
                    isTagEmpty = true;
                } else {
                    // Gathers every oligo whose first candidate is this oligo's first candidate.
                    // Each value is compared with the first one's, so the last value at or below
                    // it wins: with scores 2.0, 1.0, 1.5, the third oligo (1.5) gets the tag.
                    BestTagSearchList = bestTagSearch(allOligoTagStr,
                            (String) tagNameDetails.get(0));
                }
                if (!isTagEmpty) {
                    ArrayList oliNamesWithTags =
                            (ArrayList) BestTagSearchList.get(0);
                    ArrayList tagNameDetailsList =
                            (ArrayList) BestTagSearchList.get(1);
                    ArrayList tagDGValList =
                            (ArrayList) BestTagSearchList.get(2);
                    double tagDGVal = ( (Double) tagDGValList.get(0)).
                            doubleValue();
                    for (int ind = 0; ind < tagDGValList.size(); ind++) {
                        if (( (Double) tagDGValList.get(ind)).doubleValue() <=
                                tagDGVal) {
                            bestTagDGVal = ( (Double) tagDGValList.get(ind)).
                                    doubleValue();
                            bestDgTag = (String) tagNameDetailsList.get(ind);
                            bestTagName = (String) oliNamesWithTags.get(ind);
                        }
                    }
                } else {
                    // An oligo with no candidates left is recorded with an empty tag and score 0,
                    // so it still leaves the map.
                    bestTagDGVal = 0;
                    bestDgTag = "";
                    bestTagName = oliName;
                }
                // The winner may be another oligo than the one being visited; the visited one then
                // stays in the map for a later pass.
                availableTagList.add(bestTagName);
                ArrayList detail = new ArrayList();
                detail.add(bestTagName);
                detail.add(bestDgTag);
                detail.add(bestTagDGVal + "");
                itsBestTagNameDgList.add(detail);

                // With repeats off, the won tag is dropped from every other oligo's candidates and
                // the winner's own lists are emptied.
                if ( (isRepetitionAllowedAboveTagLimit == false) &&
                        (isTagEmpty == false)) {
                    bestTagRepeatRemove(allOligoTagStr, bestDgTag, bestTagName);
                }

            }
            // Winners are removed after the key loop ends, because removing keys from a
            // LinkedHashMap while iterating its keySet would throw
            // ConcurrentModificationException.
            flaggedTag += availableTagList.size();
            for (int dg = 0; dg < availableTagList.size(); dg++) {
                allOligoTagStr.remove(availableTagList.get(dg));
            }
        }

    }

    /**
     * isTagListEmpty
     *
     * @param allOligoTagStr LinkedHashMap
     * @return boolean
     */
    private boolean isTagListEmpty(LinkedHashMap allOligoTagStr) {
        // Returns false at the first oligo that still has a candidate tag; an empty map or
        // all-empty lists give true.
        Iterator oliNameWithTagIter = allOligoTagStr.keySet().iterator();
        while (oliNameWithTagIter.hasNext()) {
            List tagAndDgVec = null;
            List tagNameDgVec = null;
            tagNameDgVec = (List) allOligoTagStr.get(
                    (String) oliNameWithTagIter.next());
            tagAndDgVec = (List) tagNameDgVec.get(0); //Tag List
            if (!tagAndDgVec.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * bestTagSearch
     *
     * @param allOliNameWithTags Map
     * @param compTag String
     * @return List
     */
    public List bestTagSearch(Map allOliNameWithTags, String compTag) {
        // Returns three parallel lists (oligo names, tag names all equal to compTag, and each
        // oligo's first score) for the oligos whose current first candidate is compTag, in the
        // map's key order. An oligo with a null or empty list is compared as "" and does not match
        // a non-empty tag.
        ArrayList oliNames = new ArrayList();
        ArrayList tagNames = new ArrayList();
        ArrayList DgVals = new ArrayList();
        String nextOliName;
        List nextNameTagDgVec;
        Iterator nextOliNameWithTagsIter = allOliNameWithTags.keySet().iterator();
        while (nextOliNameWithTagsIter.hasNext()) {
            nextOliName = (String) nextOliNameWithTagsIter.next();
            nextNameTagDgVec = (List) allOliNameWithTags.get(
                    nextOliName);
            List tagNameDetails = (List) nextNameTagDgVec.get(0);
            String curTagName = "";
            if (tagNameDetails != null && (!tagNameDetails.isEmpty())) {
                curTagName = (String) tagNameDetails.get(0);
            }
            if (compTag.equals(curTagName)) {
                oliNames.add(nextOliName);
                tagNames.add(curTagName);
                DgVals.add( ( (List) nextNameTagDgVec.get(
                        1)).get(0));
            }
        }
        List BestTagSearch = new ArrayList();
        BestTagSearch.add(oliNames);
        BestTagSearch.add(tagNames);
        BestTagSearch.add(DgVals);
        return BestTagSearch;

    }

    /**
     * bestTagRepeatRemove
     *
     * @param allOligoTagStr Map
     * @param curTag String
     * @param curOligoName String
     */
    private void bestTagRepeatRemove(Map allOligoTagStr, String curTag,
            String curOligoName) {
        // Empties the winning oligo's own name and score lists, then removes curTag from every
        // other oligo.
        String nextOligoName;
        Iterator oliNameWithTagIter = allOligoTagStr.keySet().iterator();
        List nextTagDgVec;
        while (oliNameWithTagIter.hasNext()) {
            nextOligoName = (String) oliNameWithTagIter.next();
            nextTagDgVec = (List) allOligoTagStr.get(
                    nextOligoName);
            List tagNameDgVec = (List) nextTagDgVec.get(0);
            List tagNameValue = (List) nextTagDgVec.get(1);
            if (curOligoName.equals(nextOligoName)) {
                tagNameDgVec.clear();
                tagNameValue.clear();
                continue;
            }
            if (tagNameDgVec.contains(curTag)) {
                // The score is removed before the name because its index comes from the name's
                // position, which is lost once the name goes.
                tagNameValue.remove(tagNameDgVec.indexOf(curTag));
                tagNameDgVec.remove(curTag);
            }
        }
    }

    /**
     * bestSecStructInternal
     *
     * @param seqPart String
     * @param tagSeq String
     * @param selectedRow int
     * @param secStrType int
     * @return List
     */
    public List bestSecStructInternal(String seqPart, String tagSeq,
            int selectedRow,
            int secStrType) {
        // Scores every tag except the one at position 0 against a sequence part and probe, and
        // returns two parallel lists, tag names and scores, in ascending score order. secStrType 1
        // uses reverse dimers and hairpins; any other value uses forward ones.
        LinkedList tagnameList = new LinkedList();
        LinkedList DGList = new LinkedList();
        double temp;
        int selDimer, selHairpin;
        double dimerDg = 0., hairpinDg = 0., dimerDg1 = 0., hairpinDg1 = 0.,
                bestTagDGVal = 100.;
        int foundTags = 0, l, k;
        List TAGNames = new ArrayList(itsTAGDB.keySet());
        for (int j = 1; j < TAGNames.size(); j++) {
            l = k = 0;
            dimerDg = hairpinDg = dimerDg1 = hairpinDg1 = 0;
            selDimer = selHairpin = 1;
            String nextTagSeq = (String) itsTAGDB.get(TAGNames.get(j));
            ReactionConditions reactionCon = (ReactionConditions) DatabaseHub.getConditionsStore().
                    getItem(((Integer) itsFlexTableModel.getValueAt(selectedRow,
                    GuiConstants.SEQ_INDEX_COL)).intValue(), 0);
            // The probe is analysed as candidate tag plus tagSeq, and only the first reported
            // dimer and the first hairpin are checked.
            SecStructData secStruct = new SecStructData(reactionCon,
                    seqPart,
                    nextTagSeq + tagSeq,
                    nextTagSeq + tagSeq);
            double worst = 0.;
            if (secStrType == 1) {
                if (secStruct.getReverseDimers().size() == 0) {
                    selDimer = 1;
                } else {
                    DimerEntry dimerentry = (DimerEntry) secStruct.getReverseDimers().get(0);
                    // A structure passes when its free energy is at most 0 and its magnitude is
                    // within the limit. With a limit of 6: -4 passes and adds 4; -8 fails; +1
                    // fails because it is above 0.
                    if ( ( -dimerentry.getDeltaG() <=
                            itsFlexTagParam.getSelfDimer3EndDG()
                            ) &&
                            (dimerentry.getDeltaG() <= (float) 0.0)) {
                        selDimer = k = 1;
                        dimerDg = -dimerentry.getDeltaG();
                    } else {
                        selDimer = 0;
                    }
                }
                if (secStruct.getReverseHairpins().size() == 0) {
                    selHairpin = 1;
                } else {
                    HairpinEntry hairpinentry = (HairpinEntry) secStruct.getReverseHairpins().get(0);
                    if ( (
                            -hairpinentry.getDeltaG() <=
                            itsFlexTagParam.getHairpin3EndDG()
                            ) && (hairpinentry.getDeltaG() <= (float) 0.0)) {
                        selHairpin = l = 1;
                        hairpinDg = -hairpinentry.getDeltaG();
                    } else {
                        selHairpin = 0;
                    }
                }
                // The score is the mean of the two accepted magnitudes: a dimer of -4 and no
                // hairpin give (4 + 0) / 2 = 2.0.
                worst = (dimerDg + hairpinDg) / 2.0;
            } else {
                if (secStruct.getForwardDimers().size() == 0) {
                    selDimer = 1;
                } else {
                    DimerEntry dimerentry =
                            (DimerEntry) secStruct.getForwardDimers().get(0);
                    if ( ( -dimerentry.getDeltaG() <=
                            itsFlexTagParam.getSelfDimer3EndDG()
                            ) &&
                            (
                            dimerentry.getDeltaG() <= (float) 0.0)) {
                        selDimer = 1;
                        dimerDg1 = -dimerentry.getDeltaG();
                    } else {
                        selDimer = 0;
                    }
                }
                if (secStruct.getForwardHairpins().size() == 0) {
                    selHairpin = 1;
                } else {
                    HairpinEntry hairpinentry =
                            (HairpinEntry) secStruct.getForwardHairpins().get(0);
                    if ( (
                            -hairpinentry.getDeltaG() <=
                            itsFlexTagParam.getHairpin3EndDG()
                            ) &&
                            (
                            hairpinentry.getDeltaG() <= (float) 0.0)) {
                        selHairpin = 1;
                        hairpinDg1 = -hairpinentry.getDeltaG();
                    } else {
                        selHairpin = 0;
                    }
                }
                worst = (dimerDg1 + hairpinDg1) / 2.0;
            }

            // A tag is kept only if both checks pass. A new lowest score goes to the front; other
            // scores are placed by binary search, which works because the list stays sorted.
            // Scores 3, 1, 2 arrive as [3], then [1, 3], then 2 lands at insertion point 1, giving
            // [1, 2, 3].
            if ( (selHairpin != 0) && (selDimer != 0)) {
                if (bestTagDGVal >= worst) {
                    bestTagDGVal = worst;
                    tagnameList.addFirst(TAGNames.get(j));
                    DGList.addFirst(new Double(worst));
                } else {
                    int index = Collections.binarySearch(DGList, new Double(worst));
                    if (index > -1) {
                        tagnameList.add(index, TAGNames.get(j));
                        DGList.add(index, new Double(worst));
                    } else {
                        tagnameList.add( ( -index) - 1, TAGNames.get(j));
                        DGList.add( ( -index) - 1, new Double(worst));
                    }
                }
            }
        }
        List allTagWithSecDg = new ArrayList();
        allTagWithSecDg.add(tagnameList);
        allTagWithSecDg.add(DGList);
        return allTagWithSecDg;
    }

    /**
     * TagColumnName
     *
     * @return Vector
     */
    public Vector TagColumnName() {
        // Gives the seven column headers in the order the GuiConstants indices and setColumnSize
        // expect; the bead header is also the key initTable uses to attach the combo editor.
        Vector tagColumn = new Vector();
        tagColumn.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        tagColumn.add(MenuBundle.getValue("ACCESSION_LBL"));
        tagColumn.add(MenuBundle.getValue("SNP_COL_NAME_LABEL"));
        tagColumn.add(MLPAMenuBundle.getValue("MLPA_BEAD_COL_NAME_LABEL"));
        tagColumn.add(MLPAMenuBundle.getValue("MLPA_TAG_SEQ_COL_NAME_LABEL"));
        ((ALTopFrame) itsParentFrame).getSeqInfoTabPane();
        tagColumn.add(MLPAMenuBundle.getValue("MLPA_TAG_COL_NAME_LHS_LABEL"));
        tagColumn.add(MenuBundle.getValue("STATUS_COL_NAME_LABEL"));
        return tagColumn;
    }

    /**
     * setRepeativeErrorDlg
     *
     * @param selectedIndex int
     * @return int
     */
    public int setRepeativeErrorDlg(int selectedIndex) {

        // Returns 1 to accept a combo pick, -1 to reject it, or 0 on the CANCEL_OPTION branch.
        // Re-picking the row's current position returns 1 at once.
        int status;
        Iterator allRowIter = itsComboBoxIndex.keySet().iterator();
        if (selectedIndex == ( (Integer) itsComboBoxIndex.
                               get(itsTagTable.getSelectedRow() +
                                   "")).intValue()) {
            return status = 1;
        }
        // Warns only when another row already holds the same non-zero position and the "do not ask
        // again" box is unticked; with the box ticked the loop finds nothing to ask and 1 is
        // returned.
        while (allRowIter.hasNext()) {
            String strInd = (String) allRowIter.next(); ////for row index
            Integer index = (Integer) itsComboBoxIndex.get(strInd);
            if ( (index == selectedIndex) && (index != 0) &&
                    !itsErrorMsgChkbox.isSelected()) {
                itsErrorMsgChkbox.setText(MenuBundle.getValue(
                        "ERROR_MSG_REPEAT_BTN_LABEL"));
                int selectedOption = JOptionPane.showConfirmDialog(
                        this, new Object[]{"<html>" + MLPAMSGBundle.getValue(
                        "MLPA_LUMINEX_TAG_ALREADY_SELECTED_MSG") + "<br>" +
                        MSGBundle.getValue("DO_YOU_STILL_ADD_IT") + "</html>",
                        itsErrorMsgChkbox},
                        MLPAMSGBundle.getValue(
                        "MLPA_ADD_LUMINEX_TAG_DLG_TITLE"),
                        JOptionPane.YES_NO_OPTION);
                // Yes (0) allows the repeat; No (1) or closing the prompt (-1) rejects it, and the
                // caller then restores the row's old pick.
                if (selectedOption == 0) {
                    isRepeationAllowed = true;
                    status = 1;
                    return status;
                } else if (selectedOption == JOptionPane.CANCEL_OPTION) {
                    isRepeationAllowed = false;
                    status = 0;
                    return status;
                } else if ( (selectedOption == JOptionPane.NO_OPTION) ||
                           (selectedOption == JOptionPane.CLOSED_OPTION)) {
                    isRepeationAllowed = false;
                    status = -1;
                    return status;
                }
            }
        }
        return 1;
    }

    /**
     * saveFlexTagDB
     *
     * @return boolean
     */
    public boolean saveFlexTagDB() {
        // Returns true as soon as any row is "Added" or "Added*"; the OK handler needs this before
        // any further check.
        Vector next;
        String status;
        for (Iterator allRowsDataIter = ( (PDefaultTableModel) itsTagTable.
                                          getModel()).
                                       getDataVector().iterator();
                allRowsDataIter.hasNext(); ) {
            next = (Vector) allRowsDataIter.next();
            status = (String) next.get(GuiConstants.STATUS_COL);
            if (status.equals("Added") || status.equals("Added*")) {
                return true;
            }
        }
        return false;
    }

    /**
     * setTagTableRows
     */
    public void setTagTableRows() {
        // Rebuilds every row with its tag kept but its status rescored against the current limits,
        // for example after a parameter change in manual mode. Blank statuses stay blank.
        Vector tagColVector = new Vector();
        for (int i = 0; i < itsTagTable.getRowCount(); i++) {
            Vector tagRowVector = new Vector();
            tagRowVector.add(itsTagTable.getValueAt(i, ROW_INDEX));
            tagRowVector.add(itsTagTable.getModel().getValueAt(i, 1));
            if (isSNPSelected) {
                tagRowVector.add(itsTagTable.getValueAt(i, 2));
            } else {
                tagRowVector.add("");
            }
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.TAG_NAME_COL));
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.TAG_SEQ_COL));
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.TAG_PROBE_COL));
            if (itsTagTable.getModel().getValueAt(i, GuiConstants.STATUS_COL).toString().
                equals("") ||
                itsTagTable.getModel().getValueAt(i, GuiConstants.STATUS_COL).toString().
                equals(" ")) {
                tagRowVector.add("");
            } else {
                // The false argument makes a failing check give "Failed" instead of the "Added*"
                // that the user's earlier choice might give.
                tagRowVector.add( (setSecStructStatusImage(i, false)) + "");
            }
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.PROBE_COL));
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.SEQ_INDEX_COL));
            tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                    GuiConstants.SEQ_INFO_COL));
            if (isSNPSelected) {
                tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                        GuiConstants.SNP_POSITION_COL));
                tagRowVector.add(itsTagTable.getModel().getValueAt(i,
                        GuiConstants.OLIGO_TYPE_COL));
            } else {
                tagRowVector.add("");
                tagRowVector.add("");
            }
            tagColVector.add(tagRowVector);
        }
        initTable(tagColVector);

    }

    /**
     * setSecStructStatusImage
     *
     * @param selectedRow int
     * @param isFromStatusCellRenderer boolean
     * @return String
     */
    public String setSecStructStatusImage(int selectedRow,
            boolean isFromStatusCellRenderer) {
        // Scores the row's stored tag and returns "Added", "Failed" or "Added*", or "" when the
        // tag sequence is empty. Probe type 0 uses forward dimers and hairpins and type 1 reverse;
        // any other type leaves both flags 0, so the row does not pass.
        int selfDimer3EndDGStatus = 0;
        int hairPin3EndDGStatus = 0;
        Object probeValue = itsTagTable.getModel().getValueAt(selectedRow,
                GuiConstants.PROBE_COL);
        MLPAProbe mlpaProbe;
        String bases = "";
        mlpaProbe = null;
        mlpaProbe = (MLPAProbe) probeValue;
        bases = mlpaProbe.getBases();
        int probeType = mlpaProbe.getType();

        int reactionId = ((Integer) itsFlexTableModel.getValueAt(selectedRow,
                GuiConstants.SEQ_INDEX_COL)).intValue();
        ReactionConditions reactionCon = (ReactionConditions)DatabaseHub.getConditionsStore().getItem(reactionId,
                0);
        int tagStrInd = ( (Integer) itsComboBoxIndex.get(selectedRow + "")).
                        intValue();
        String compTagSeq = "";

        // The key loop does not stop at the match, but only the matching position sets compTagSeq.
        int i = 0;
        for (Iterator keySetIter = itsTAGDB.keySet().iterator();
                keySetIter.hasNext(); i++) {
            String TAGName = (String) keySetIter.next();
            if (tagStrInd == i) {
                compTagSeq = itsTAGDB.get(TAGName).toString();
            }
        }
        if (!compTagSeq.equals("")) {
            // Column 1's text is used as the sequence and tag plus bases as the probe, matching
            // the checks in bestSecStructInternal.
            SecStructData secStructData = new SecStructData(reactionCon,
                    itsTagTable.getValueAt(selectedRow, 1).toString(),
                    compTagSeq + bases, compTagSeq + bases);

            if (probeType == 0) {
                if (secStructData.getForwardDimers().size() == 0) {
                    selfDimer3EndDGStatus = 1;
                } else {
                    DimerEntry dimerEntry = (DimerEntry)secStructData.getForwardDimers().
                                            get(0);
                    if ( ( -dimerEntry.getDeltaG() <= itsFlexTagParam.
                          getSelfDimer3EndDG()) &&
                            (dimerEntry.getDeltaG() <= (float) 0.0)) {
                        selfDimer3EndDGStatus = 1;
                    } else {
                        selfDimer3EndDGStatus = 0;
                    }
                }
                if (secStructData.getForwardHairpins().size() == 0) {
                    hairPin3EndDGStatus = 1;
                } else {
                    HairpinEntry hairpinEntry = (HairpinEntry)secStructData.
                            getForwardHairpins().get(0);
                    if ( ( -hairpinEntry.getDeltaG() <= itsFlexTagParam.getHairpin3EndDG()) &&
                            (hairpinEntry.getDeltaG() <= (float) 0.0)) {
                        hairPin3EndDGStatus = 1;
                    } else {
                        hairPin3EndDGStatus = 0;
                    }
                }
            } else if (probeType == 1) {
                if (secStructData.getReverseDimers().size() == 0) {
                    selfDimer3EndDGStatus = 1;
                } else {
                    DimerEntry dimerEntry = (DimerEntry)secStructData.getReverseDimers().
                                            get(0);
                    if ( ( -dimerEntry.getDeltaG() <= itsFlexTagParam.
                          getSelfDimer3EndDG()) &&
                            (dimerEntry.getDeltaG() <= (float) 0.0)) {
                        selfDimer3EndDGStatus = 1;
                    } else {
                        selfDimer3EndDGStatus = 0;
                    }
                }
                if (secStructData.getReverseHairpins().size() == 0) {
                    hairPin3EndDGStatus = 1;
                } else {
                    HairpinEntry hairpinEntry = (HairpinEntry)secStructData.
                            getReverseHairpins().get(0);
                    if ( ( -hairpinEntry.getDeltaG() <= itsFlexTagParam.getHairpin3EndDG()) &&
                            (hairpinEntry.getDeltaG() <= (float) 0.0)) {
                        hairPin3EndDGStatus = 1;
                    } else {
                        hairPin3EndDGStatus = 0;
                    }
                }
            }
            // The same rule as the search applies: both structures must be absent or within the
            // limits. On failure, a call from the renderer path follows the user's last
            // secondary-structure verdict in itsTagstatus.
            if ( (selfDimer3EndDGStatus != 0) &&
                    (hairPin3EndDGStatus != 0)) {
                return "Added";
            } else if (isFromStatusCellRenderer) {
                if (itsTagstatus) {
                    return "Added*";
                } else {
                    return "Failed";
                }
            } else {
                return "Failed";
            }
        } else {
            return "";
        }

    }

    /**
     * drawCell
     *
     * @param row int
     * @param col int
     * @return TableCellRenderer
     */
    protected TableCellRenderer drawCell(int row, int col) {
        // Picks the renderer for one cell. Colours are applied to the component of the shared
        // default renderer for the column class, which the table reuses when it draws the real
        // value.
        if (col == GuiConstants.TAG_NAME_COL) {
            // The tag name column gets its own combo-style renderer before any other rule is
            // checked.
            return new TagComboCellRenderer(this);
        }
        TableCellRenderer renderer = itsTagTable.getDefaultRenderer(
                itsTagTable.getColumnClass(col));
        Component comp = renderer.getTableCellRendererComponent(itsTagTable, null,
                false, false, row, col);
        // While the tag name column is locked (automatic mode), the tag sequence cells turn light
        // gray.
        if ( (col == GuiConstants.TAG_SEQ_COL) && (!itsTagTable.isCellEditable(row,
                GuiConstants.TAG_NAME_COL))) {
            comp.setBackground(Color.LIGHT_GRAY);
            setForegroundColor(comp, row, col);
            return renderer;
        } else if ( (col == GuiConstants.TAG_NAME_COL) &&
                   (!itsTagTable.isCellEditable(row, GuiConstants.TAG_NAME_COL))) {
            comp.setBackground(Color.LIGHT_GRAY);
            setForegroundColor(comp, row, col);
            return renderer;
        } else if (col == GuiConstants.TAG_PROBE_COL) {
            return new FlexTagCellRenderer(this);
        }
        setForegroundColor(comp, row, col);
        setBackgroundColor(comp, row, col);
        if (col == GuiConstants.STATUS_COL) {
            return new StatusCellRenderer(this);
        } else {
            return renderer;
        }
    }

    /**
     * macOSBeadTagProbeRenderer
     *
     * @param row int
     * @param col int
     * @param colorStr String
     * @return JPanel
     */
    public JPanel macOSBeadTagProbeRenderer(int row, int col, String colorStr) {
        // Builds a two-label panel for a tag-probe cell: the tag comes from the text between "<I>"
        // and "</I>" in colorStr, and the bases come from the probe object. For
        // "...<I>ACGT</I>..." the tag is "ACGT", with the +3 skipping "<I>".
        JPanel secPanel = new JPanel();
        JLabel tagLabel = new JLabel();
        JLabel probeLabel = new JLabel();
        tagLabel.setOpaque(true);
        probeLabel.setOpaque(true);
        secPanel.setLayout(new BoxLayout(secPanel, BoxLayout.X_AXIS));
        secPanel.add(tagLabel);
        secPanel.add(probeLabel);
        Color tagProbeForeColor = null;
        tagLabel.setForeground(new Color(250, 0, 0));
        Color probeForeColor;
        // Column 2 containing "-M" selects the mutant colour for the bases, otherwise the wild
        // colour.
        if ( (itsFlexTableModel.getValueAt(row, 2)).toString().indexOf("-M") !=
            -1) {
            probeForeColor =
                    itsParentFrame.getApp().
                    getAppPreferences().
                    getSenseMutantProbeRowColor();
        } else {
            probeForeColor =
                    itsParentFrame.getApp().
                    getAppPreferences().getSenseWildProbeRowColor();
        }
        probeLabel.setForeground(probeForeColor);
        StringBuffer tagProbeStr = new StringBuffer(colorStr.toString());
        String tagStr = "";
        String probeStr = "";
        if ( (tagProbeStr.indexOf("</I>") != -1) &&
                (tagProbeStr.indexOf("<I>") != -1)) {
            int beginTagIndex = tagProbeStr.indexOf("<I>");
            int endTagIndex = tagProbeStr.indexOf("</I>");
            tagStr = tagProbeStr.substring(beginTagIndex + 3, endTagIndex);
            probeStr = ( (MLPAProbe) itsFlexTableModel.getValueAt(row,
                    GuiConstants.PROBE_COL)).getBases();
            // A tag of one character or less hides the bases too, so an untagged row shows
            // nothing.
            if (tagStr.length() <= 1) {
                probeStr = "";
            }
        }
        JLabel label = new JLabel();
        label.setOpaque(true);
        tagLabel.setText(tagStr);
        probeLabel.setText(probeStr);
        probeLabel.setBackground(AppConstants.getAppPreferences().getAlternateRow_2_Color());
        tagLabel.setBackground(AppConstants.getAppPreferences().getAlternateRow_2_Color());
        secPanel.setBackground(AppConstants.getAppPreferences().getAlternateRow_2_Color());
        // Selected cells use white bases and a yellow tag on the selection colour; others use a
        // black tag and the row-colour bases, which replaces the red set above.
        if (itsTagTable.isCellSelected(row, col)) {
            probeLabel.setForeground(Color.white);
            tagLabel.setForeground(Color.yellow);
            probeLabel.setBackground(itsSelColor);
            tagLabel.setBackground(itsSelColor);
            secPanel.setBackground(itsSelColor);
        } else {
            tagLabel.setForeground(Color.black);
            probeLabel.setForeground(probeForeColor);
        }
        return secPanel;
    }

    /**
     * tagTablePanel
     *
     * @return JPanel
     */
    public JPanel tagTablePanel() {
        // Stacks the mode radio buttons at the top, the scrolling tag table in the centre and the
        // checkbox, hint and parameter button below.
        JScrollPane jScrollPane = new JScrollPane(itsTagTable);
        JPanel tagSelPanel = new JPanel();
        tagSelPanel.setLayout(new BoxLayout(tagSelPanel, BoxLayout.X_AXIS));
        tagSelPanel.add(itsBestTagBtn);
        tagSelPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        tagSelPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        tagSelPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        tagSelPanel.add(itsManualTagBtn);


        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.X_AXIS));

        optionsPanel.add(tagSelPanel);
        optionsPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 5, 5, 5),
                BorderFactory.createTitledBorder(
                MLPAMenuBundle.getValue("MLPA_TAG_ADDITION_OPTION"))));


        JPanel mainTagTblPanel = new JPanel();
        mainTagTblPanel.setLayout(new BorderLayout());
        mainTagTblPanel.add(optionsPanel, BorderLayout.NORTH);
        mainTagTblPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        mainTagTblPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        mainTagTblPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        JPanel jTableSecBtn = new JPanel(new BorderLayout());
        jTableSecBtn.add(jScrollPane, BorderLayout.CENTER);
        jTableSecBtn.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 5, 0, 5),
                BorderFactory.createTitledBorder(
                MLPAMenuBundle.getValue("MLPA_SELECT_TAG"))));
        mainTagTblPanel.add(jTableSecBtn, BorderLayout.CENTER);
        mainTagTblPanel.add(secBtnPanel(), BorderLayout.SOUTH);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(mainTagTblPanel);
        return panel;

    }

    /**
     * secBtnPanel
     *
     * @return JPanel
     */
    public JPanel secBtnPanel() {
        // Places the secondary-structure checkbox on the left, the parameter button on the right
        // and the hint text underneath.
        JPanel jPanel = new JPanel(new BorderLayout());
        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.Y_AXIS));

        JPanel topCheckBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topCheckBoxPanel.add(itsShowSecStructChkbox);

        String statusInfo = "";

        JLabel statusInfoLabel = new JLabel(MLPAMSGBundle.getValue("MLPA_HINT") +
                                            statusInfo);
        JPanel statusInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel innerStatusInfoPanel = new JPanel();
        innerStatusInfoPanel.add(statusInfoLabel);
        statusInfoPanel.add(innerStatusInfoPanel);

        statusInfoLabel.setOpaque(true);
        statusInfoLabel.setForeground(AppConstants.getAppPreferences().
                                      getAntiSensePrimerRowColor());

        checkBoxPanel.add(topCheckBoxPanel);
        jPanel.add(checkBoxPanel, BorderLayout.WEST);
        jPanel.add(new JPanel(), BorderLayout.CENTER);
        JPanel paramPanel = new JPanel();
        paramPanel.add(itsParamDlgBtn);

        jPanel.add(paramPanel, BorderLayout.EAST);
        jPanel.add(statusInfoPanel, BorderLayout.SOUTH);

        JPanel mainSecBtnPanel = new JPanel();
        mainSecBtnPanel.setLayout(new BoxLayout(mainSecBtnPanel, BoxLayout.Y_AXIS));
        JPanel btnPanel = new JPanel(new BorderLayout());
        JPanel clearPanel = new JPanel();
        btnPanel.add(clearPanel, BorderLayout.CENTER);
        mainSecBtnPanel.add(jPanel);
        mainSecBtnPanel.add(btnPanel);
        return mainSecBtnPanel;

    }

    /**
     * setForegroundColor
     *
     * @param comp Component
     * @param row int
     * @param col int
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        // Default foreground for cells drawn through drawCell; it is protected so a subclass can
        // override it.
        comp.setForeground(Color.black);
    }

    /**
     * setCustomForegroundColor
     *
     * @param comp Component
     * @param row int
     * @param col int
     */
    public void setCustomForegroundColor(Component comp, int row, int col) {
        // Public route to the foreground rule, for renderer classes that colour cells themselves.
        setForegroundColor(comp, row, col);
    }

    /**
     * setBackgroundColor
     *
     * @param comp Component
     * @param row int
     * @param col int
     */
    protected void setBackgroundColor(Component comp, int row, int col) {
        // Background from the alternate-row colour in the application preferences.
        comp.setBackground(AppConstants.getAppPreferences().getAlternateRow_2_Color());

    }

    protected void setLayout() {
        // Button texts are set before sizing so the Cancel button's preferred size reflects its
        // final label when OK and Help copy it.
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsHelpBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

        getContentPane().add(tagTablePanel(), BorderLayout.CENTER);
        getContentPane().add(okCancelPanel(), BorderLayout.SOUTH);

    }

    public JPanel okCancelPanel() {
        // OK, Cancel and Help sit on the right and the reset button on the left.
        JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanel.add(itsOkBtn);
        jPanel.add(itsCancelBtn);
        jPanel.add(itsHelpBtn);
        JPanel clearPanel = new JPanel();
        clearPanel.add(itsClearBtn);
        JPanel totalPanel = new JPanel(new BorderLayout());
        totalPanel.add(clearPanel, BorderLayout.WEST);
        totalPanel.add(jPanel, BorderLayout.EAST);
        return totalPanel;

    }

    /**
     * Installs a styled header renderer on each column and uses each column's ColumnHeaderData as
     * header value, with its text as identifier, so getColumn by header text can find the column.
     */
    public void setTableHeaders(JTable table) {
        ( (PDefaultTableModel) table.getModel()).initHeaders(table.
                getTableHeader());
        ColumnHeaderData columnHeaderData = null;
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            ColumnHeaderRenderer renderer = new ColumnHeaderRenderer();
            renderer.setStyle(GuiConstants.HEADER_STYLE);
            table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            columnHeaderData = (ColumnHeaderData)
                               ( (PDefaultTableModel) table.getModel()).
                               getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(
                    columnHeaderData);
            table.getColumnModel().getColumn(i).setIdentifier(
                    columnHeaderData.toString());
        }
    }

    private void windListener() {
        // Registers InitiatorFocusListener on this dialog.
        addWindowListener(new InitiatorFocusListener(this));
    }

    /**
     * Help opens the tag help file. OK needs at least one tagged row; on the multiplexed tab every
     * row must be tagged ("Added*" counts), otherwise each wild/mutant group must be consistent.
     */
    protected void actions(ActionEvent evt) {
        if (evt.getActionCommand()
                .equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            itsHelpDialog = new HelpDialog(itsParentFrame,
                                           FileBundle.getValue(
                    "FLEX_TAG_HELP_FILE") + ".htm");
            itsHelpDialog.showHelp();
        }
        if (evt.getActionCommand()
                .equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            if (saveFlexTagDB()) {
                if ((itsParentFrame.getSeqInfoTabPane().
                        getSelectedIndex() ==
                        itsParentFrame.getSeqInfoTabPane().
                     indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))) {
                    Vector allRowsData = ( (PDefaultTableModel) itsTagTable.
                                           getModel()).
                                         getDataVector();
                    boolean isAllTagAdded = true;
                    for (Iterator allRowsDataIter = allRowsData.iterator();
                            allRowsDataIter.hasNext(); ) {
                        Vector rowDataVector = (Vector) allRowsDataIter.
                                               next();
                        String status = (String) rowDataVector.get(GuiConstants.
                                STATUS_COL);
                        if (status.equals("") ||
                                status.equals("Failed")) {
                            isAllTagAdded = false;
                            break;
                        }
                    }
                    if (isAllTagAdded) {
                        // itsOption 0 is the value showDlg hands back to signal an accepted
                        // dialog.
                        itsOption = 0;
                        dispose();
                    } else {
                        JOptionPane.showMessageDialog(this,
                                "<html>" +
                                MSGBundle.getValue(
                                "INVALID_TAG_ADDITION_FOR_SET") +
                                "</html>",
                                AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                } else {
                    if (isValidWildMutantWithTAG( (itsFlexTableModel.getDataVector()))) {
                        itsOption = 0;
                        dispose();
                    } else {
                        // On a failed wild/mutant check the dialog stays open and the offending
                        // groups are shown with an offer to clear them.
                        showLogError();
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "<html>" +
                        MLPAMSGBundle.getValue(
                        "MLPA_LUMINEX_OK_WITHOUT_TAG_ADDITION_MSG") +
                        "</html>",
                        AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    public void showLogError() {
        // Turns the error list into one name per line: ["S1[5]W", "S1[5]M"] prints as "[S1[5]W,
        // S1[5]M]", loses its brackets, and the comma becomes a newline, leaving " S1[5]M" with a
        // leading space.
        String logMsg = itsShowErrorInfoList.toString();
        logMsg = logMsg.substring(1, logMsg.length() - 1);
        logMsg = logMsg.replace(',', '\n');
        String errorMsg = MSGBundle.getValue("INVALID_WILD_MUTANT_TAG_ADDITION") + "\n" + logMsg;
        AppConstants.itsMessageDoc.clear();
        AppConstants.itsMessageDoc.insertNormalMsg(errorMsg);
        ViewLog viewLog = new ViewLog(itsParentFrame);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel messagePanel = new JPanel();
        messagePanel.add(new JLabel(
                "Do you want to clear these wild/mutation combination ?"));
        JPanel buttonPanel = new JPanel();
        JButton yesBtn = new JButton("Yes");
        JButton NoBtn = new JButton("No");
        yesBtn.addActionListener(new
                                 YesButtonListener(this, viewLog));
        NoBtn.addActionListener(new NoButtonListener(this,
                viewLog));
        buttonPanel.add(yesBtn);
        buttonPanel.add(NoBtn);
        panel.add(messagePanel);
        panel.add(buttonPanel);
        // Content pane component 1 of ViewLog is swapped for the yes/no panel, which depends on
        // that dialog's own layout order.
        viewLog.getContentPane().remove(1);
        viewLog.getContentPane().add(panel, BorderLayout.SOUTH);
        viewLog.setTitle(AppConstants.APP_TITLE);
        viewLog.pack(400, 320, false);
        viewLog.setVisible(true);
        viewLog.setOkCancelBtnTxt("Close", "Cancel");
        viewLog.setMessageOptions("Continue?");
    }

    public void clearWildMutantCombination() {
        // For each invalid prefix, finds rows whose sequence name plus oligo name up to the last
        // "]" equals it, then empties tag, tag-probe, status and combo position for that row and
        // the run of mutant rows after it.
        String selectedOli;
        int rowInd, nextInd;
        for (Iterator invalidIter = itsInvalidWildMutant.iterator();
                invalidIter.hasNext(); ) {
            String wildMutValidName = (String) invalidIter.next();
            for (int mainRowInd = 0;
                    mainRowInd < itsFlexTableModel.getDataVector().size();
                    mainRowInd++) {
                Vector allRowDataVector = (Vector) itsFlexTableModel.
                                          getDataVector().
                                          get(mainRowInd);
                selectedOli = (String) allRowDataVector.get(2); //oli name
                selectedOli = selectedOli.substring(0,
                        selectedOli.lastIndexOf("]") +
                        1); //wild/mutant name
                rowInd = ( (Integer) allRowDataVector.get(GuiConstants.SEQ_INDEX_COL)).
                         intValue();
                String seqNameAtRow = ( (SeqModule) AppConstants.itsSeqModule).
                        getSeqNameAt(rowInd);
                if ( (seqNameAtRow + selectedOli).equals(wildMutValidName)) {
                    itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.TAG_SEQ_COL);
                    itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.TAG_PROBE_COL);
                    itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.STATUS_COL);
                    itsComboBoxIndex.put(mainRowInd + "", new Integer(0));
                    // The row after a matched wild row is read before the mutant loop, so a
                    // matched row at the end of the table has no following row to read.
                    mainRowInd++; //next index
                    String oliType = (String) ( (Vector) itsFlexTableModel.
                                                getDataVector().
                                                get(
                            mainRowInd)).get(GuiConstants.OLIGO_TYPE_COL);
                    while (oliType.equals(MUTANT_STRING)) {
                        itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.TAG_SEQ_COL);
                        itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.TAG_PROBE_COL);
                        itsFlexTableModel.setValueAt("", mainRowInd, GuiConstants.STATUS_COL);
                        itsComboBoxIndex.put(mainRowInd + "", new Integer(0));
                        mainRowInd++;
                        // Stops at the table's end; when the run ends on a non-mutant row, the
                        // outer loop's increment then moves past that row.
                        if (mainRowInd == itsFlexTableModel.getDataVector().size()) {
                            break;
                        }
                        oliType = (String) ( (Vector) itsFlexTableModel.
                                             getDataVector().get(
                                mainRowInd)).get(GuiConstants.OLIGO_TYPE_COL);
                    }
                }

            }

        } //for
        // Ends any open edit so the editor cannot write a stale tag back into a cleared row.
        if (itsTagTable.getCellEditor() != null) {
            itsTagTable.getCellEditor().stopCellEditing();
        }
        itsTagTable.revalidate();
        itsTagTable.repaint();

    }

    /**
     * checkValidity
     *
     * @param textField PJTextField
     * @return boolean
     */
    protected boolean checkValidity(PJTextField textField) {
        // Uses the base class's field validation unchanged.
        return super.checkValidity(textField);
    }

    /**
     * getIntiatorComponent
     *
     * @return Component
     */
    protected Component getIntiatorComponent() {
        // Uses the base class's initiating component unchanged.
        return super.getIntiatorComponent();
    }

    /**
     * pack
     */
    public void pack() {
        // Makes the dialog modal and fixed at 80% of the screen, then centres it: a 1920x1080
        // screen gives 1536x864 at (192, 108). Layout-based sizing is not used.
        this.setModal(true);
        this.setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        float dblDlgWidth = (float) (screenSize.width * 0.8);
        float dblDlgHeight = (float) (screenSize.height * 0.8);
        this.setSize(new Dimension( (int) dblDlgWidth, (int) dblDlgHeight));
        Dimension dlgSize = getSize();
        // Help and the narrower button take the wider of OK's and Cancel's preferred sizes, so all
        // three match.
        if (itsOkBtn.getPreferredSize().width >
                itsCancelBtn.getPreferredSize().width) {
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());

        } else {
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        setLocation(screenSize.width / 2 - dlgSize.width / 2,
                    screenSize.height / 2 - dlgSize.height / 2);
    }

    public LinkedHashMap getComboBoxIndex() {
        // Returns the live map, so changes made by callers affect what rows draw and score.
        return itsComboBoxIndex;
    }

    private void setColumnSize() {
        // Sets each column's width from its header text times a factor, in TagColumnName's order;
        // the bead column gets twice its label width. Any column after the seventh gets a
        // preferred width of 0.
        TableColumnModel colModel = itsTagTable.getColumnModel();
        FontMetrics fm = itsTagTable.getFontMetrics(itsTagTable.getFont());
        int colWidth = 0;
        int[] requiredWidth = new int[colModel.getColumnCount()];
        int index = 0;
        requiredWidth[index++] =
                (int) (fm.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN")) *
                       .8);
        requiredWidth[index++] = (int) (fm.stringWidth(MenuBundle.getValue(
                "ACCESSION_LBL")) * .6);
        requiredWidth[index++] =
                (int) fm.stringWidth(MenuBundle.getValue("SNP_COL_NAME_LABEL"));
        requiredWidth[index++] = (int) (fm.stringWidth(MLPAMenuBundle.getValue(
                "MLPA_BEAD_COL_NAME_LABEL")) * 2);
        requiredWidth[index++] = (int) (fm.stringWidth(MLPAMenuBundle.getValue(
                "MLPA_TAG_SEQ_COL_NAME_LABEL")) * 0.8);
        requiredWidth[index++] = (int) (fm.stringWidth(MLPAMenuBundle.getValue(
                "MLPA_TAG_COL_NAME_LHS_LABEL")) * 1.7);
        requiredWidth[index++] = (int) (fm.stringWidth(MenuBundle.getValue(
                "STATUS_COL_NAME_LABEL")) * 1.2);
        for (int i = 0; i < colModel.getColumnCount(); i++) {
            colModel.getColumn(i).setPreferredWidth(requiredWidth[i]);
        }
    }

    public boolean isSNPSelected() {
        // True when rows carry wild/mutant SNP data, which turns on the SNP columns, colours and
        // checks.
        return isSNPSelected;
    }

    /**
     * showDlg
     *
     * @return int
     */
    public int showDlg() {
        // When itsOS is 2, the parent's actions are switched off while the dialog shows and
        // refreshed afterwards. The dialog is modal, so setVisible blocks until it closes and
        // itsOption then holds the result.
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

    public void setSNPSelected(boolean isSNPSelected) {
        this.isSNPSelected = isSNPSelected;
    }

    public PDefaultTableModel getFlexTableModel() {
        // Current table model; initTable replaces it, so fetch it again after any reset.
        return itsFlexTableModel;
    }

    public void setFlexTableModel(PDefaultTableModel itsFlexTableModel) {
        // Replaces the field only; the table keeps whatever model it was given until initTable
        // runs.
        this.itsFlexTableModel = itsFlexTableModel;
    }

    public LinkedHashMap getTAGDB() {
        // Live tag map whose key order defines every stored combo position.
        return itsTAGDB;
    }

    public void setTAGDB(LinkedHashMap itsTAGDB) {
        // Changing the map changes what each stored position points to.
        this.itsTAGDB = itsTAGDB;
    }

    public JTable getTagTable() {
        // The table whose renderers and editors this dialog supplies.
        return itsTagTable;
    }

    public void setTagTable(JTable itsTagTable) {
        // Replaces the field only; listeners and renderers set up on the old table are not moved.
        this.itsTagTable = itsTagTable;
    }

    public boolean getIsForMLPA() {
        // Passed to each secondary-structure dialog this dialog opens.
        return isForMLPA;
    }

    /**
     * JTable that gets every cell renderer from the owning dialog's drawCell.
     */
    static class TagTable extends JTable {
    
        /**
         * Dialog whose drawCell and itsTagTable this table uses.
         */
        final MLPAAddFlexTagDlg owner;

        TagTable(final MLPAAddFlexTagDlg dlg) {
            super();
            this.owner = dlg;
        }
    
        public TableCellRenderer getCellRenderer(final int n, final int n2) {
            // Delegates so renderer choice can depend on row, column and the current mode.
            return this.owner.drawCell(n, n2);
        }
    
        public String getToolTipText(final MouseEvent mouseEvent) {
            // Shows a hint over the secondary-structure column when the cell text is longer than
            // one character, meaning a result is present; other cells get no tooltip.
            final JTable table = (JTable)mouseEvent.getSource();
            final int columnAtPoint = table.columnAtPoint(mouseEvent.getPoint());
            final int rowAtPoint = table.rowAtPoint(mouseEvent.getPoint());
            if (table.equals(this.owner.itsTagTable)) {
                final String s = (String)table.getValueAt(rowAtPoint, columnAtPoint);
                if (columnAtPoint == GuiConstants.SEC_STRUCT_COLUMN && s.length() > 1) {
                    return new String("To view Secondary Structure click Here");
                }
            }
            return null;
        }
    }

    static class RadioBtnAction extends AbstractAction
    {
        /**
         * Dialog whose mode fields and table this action updates.
         */
        final MLPAAddFlexTagDlg owner;
    
        public RadioBtnAction(final MLPAAddFlexTagDlg dlg) {
            super();
            this.owner = dlg;
        }
    
        public void actionPerformed(final ActionEvent actionEvent) {
            // Each radio click first disallows tag repeats; the over-limit prompt in
            // launchBestTagAddition may enable them again.
            this.owner.isRepetitionAllowedAboveTagLimit = false;
            // The automatic button runs the search with the over-limit prompt. The manual button
            // makes the tag column editable and enables the secondary-structure checkbox.
            if (((JRadioButton)actionEvent.getSource()).equals(this.owner.itsBestTagBtn)) {
                this.owner.launchBestTagAddition(true);
            }
            else {
                this.owner.isBestRBSelected = true;
                ((PDefaultTableModel)this.owner.itsTagTable.getModel()).setEditingColumns(new int[] { GuiConstants.TAG_COLUMN });
                this.owner.itsTagTable.repaint();
                this.owner.itsShowSecStructChkbox.setEnabled(true);
            }
        }
    }

    static class TAGResetAction extends AbstractAction
    {
        /**
         * Dialog whose table this action resets.
         */
        final MLPAAddFlexTagDlg owner;
    
        public TAGResetAction(final MLPAAddFlexTagDlg dlg) {
            super("Clear");
            this.owner = dlg;
        }
    
        public void actionPerformed(final ActionEvent actionEvent) {
            // Clears every tag result through resetTagTable.
            this.owner.resetTagTable();
        }
    }

    static class okBtnAction extends AbstractAction
    {
        /**
         * Dialog whose table this action resets.
         */
        final MLPAAddFlexTagDlg owner;
    
        public okBtnAction(final MLPAAddFlexTagDlg dlg) {
            super("Clear");
            this.owner = dlg;
        }
    
        public void actionPerformed(final ActionEvent actionEvent) {
            // Same effect as the reset action: all tag results are cleared.
            this.owner.resetTagTable();
        }
    }

    static class ParameterDlgAction extends AbstractAction
    {
        /**
         * Frame, help file and help index handed to each new parameter dialog.
         */
        TopFrame itsParentFrame;
        String itsHelpFile;
        String itsInternalHelpIndex;
        /**
         * Dialog that receives the new parameter dialog and the parameters.
         */
        final MLPAAddFlexTagDlg owner;
    
        public ParameterDlgAction(final MLPAAddFlexTagDlg dlg, final FlexTagParameters itsFlexTagParam, final TopFrame itsParentFrame, final String itsHelpFile, final String itsInternalHelpIndex) {
            super();
            this.owner = dlg;
            // Writes the parameters onto the dialog so later checks and parameter dialogs read
            // this same object.
            dlg.itsFlexTagParam = itsFlexTagParam;
            this.itsParentFrame = itsParentFrame;
            this.itsHelpFile = itsHelpFile;
            this.itsInternalHelpIndex = itsInternalHelpIndex;
        }
    
        public void actionPerformed(final ActionEvent actionEvent) {
            // A new parameter dialog is built on each click so it starts from the current
            // parameter values; its OK reaches back through paramAction.
            this.owner.itsParameterDlg = new AdvancedFlexTagDlg(this.owner, this.owner.itsFlexTagParam, this.itsParentFrame, this.itsHelpFile, this.itsInternalHelpIndex);
            this.owner.itsParameterDlg.showAdvanceParamDlg();
        }
    }

    static class TAGComboBoxAction extends AbstractAction
    {
        /**
         * Dialog whose selection map, table and checks this action drives.
         */
        final MLPAAddFlexTagDlg owner;
    
        TAGComboBoxAction(final MLPAAddFlexTagDlg dlg) {
            super();
            this.owner = dlg;
        }
    
        public void actionPerformed(final ActionEvent actionEvent) {
            // Handles a manual tag pick: checks repeats, stores or restores the position, scores
            // the row and writes it, then may open the secondary-structure viewer.
            final WideComboBox wideComboBox = (WideComboBox)actionEvent.getSource();
            String selectedItem = (String)wideComboBox.getSelectedItem();
            final int selectedRow = this.owner.itsTagTable.getSelectedRow();
            final int repeativeErrorDlg = this.owner.setRepeativeErrorDlg(wideComboBox.getSelectedIndex());
            switch (repeativeErrorDlg) {
                // On rejection the item and the combo go back to the stored position. If
                // reselecting fires this listener again, the nested call matches the stored
                // position, so setRepeativeErrorDlg returns 1 without a prompt.
                case -1: {
                    selectedItem = (String)wideComboBox.getItemAt((Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString()));
                    ((JComboBox)actionEvent.getSource()).setSelectedIndex((Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString()));
                    break;
                }
                case 1: {
                    // Only an accepted pick updates the stored position that scoring and drawing
                    // read.
                    this.owner.itsComboBoxIndex.put(new StringBuilder(String.valueOf(selectedRow)).toString(), new Integer(wideComboBox.getSelectedIndex()));
                    break;
                }
            }
            // Scoring uses the stored position, so after a rejection the old tag is scored; true
            // makes a failed check follow the last secondary-structure verdict.
            final String setSecStructStatusImage = this.owner.setSecStructStatusImage(selectedRow, true);
            this.owner.manualTagTableRowAdd(selectedRow, selectedItem, setSecStructStatusImage);
            // The viewer opens only for accepted picks while its checkbox is ticked.
            if (this.owner.itsShowSecStructChkbox.isSelected() && repeativeErrorDlg == 1) {
                this.owner.launchSecStructDlg();
            }
        }
    }

    static class WideComboBox extends JComboBox
    {
        /**
         * When true, the box reports at least its preferred width outside layout.
         */
        private boolean itsWide;
        /**
         * True only while doLayout runs, so layout still sees the real width.
         */
        private boolean islayOut;
        /**
         * Dialog this box belongs to.
         */
        final MLPAAddFlexTagDlg owner;
    
        public WideComboBox(final MLPAAddFlexTagDlg dlg) {
            super();
            this.itsWide = true;
            this.islayOut = false;
            this.owner = dlg;
        }
    
        public WideComboBox(final MLPAAddFlexTagDlg dlg, final Object[] array) {
            super(array);
            this.itsWide = true;
            this.islayOut = false;
            this.owner = dlg;
        }
    
        public WideComboBox(final MLPAAddFlexTagDlg dlg, final Vector vector) {
            super(vector);
            this.itsWide = true;
            this.islayOut = false;
            this.owner = dlg;
        }
    
        public WideComboBox(final MLPAAddFlexTagDlg dlg, final ComboBoxModel comboBoxModel) {
            super(comboBoxModel);
            this.itsWide = true;
            this.islayOut = false;
            this.owner = dlg;
        }
    
        public boolean isWide() {
            return this.itsWide;
        }
    
        public void setWide(final boolean itsWide) {
            this.itsWide = itsWide;
        }
    
        /**
         * The finally block clears the layout flag even if layout throws, so getSize does not stay
         * stuck at the real width.
         */
        public void doLayout() {
            try {
                this.islayOut = true;
                super.doLayout();
            }
            finally {
                this.islayOut = false;
            }
        }
    
        /**
         * Outside layout, getSize reports at least the preferred width, so code that sizes from
         * it, such as a drop-down list, gets room for the longest tag name while the box itself
         * keeps its cell width.
         */
        public Dimension getSize() {
            final Dimension size = super.getSize();
            if (!this.islayOut && this.isWide()) {
                size.width = Math.max(size.width, this.getPreferredSize().width);
            }
            return size;
        }
    }

    static class ComboBoxEditor extends AbstractCellEditor implements TableCellEditor
    {
        /**
         * Dialog whose tag map and selection map this editor reads.
         */
        final MLPAAddFlexTagDlg owner;
    
        public ComboBoxEditor(final MLPAAddFlexTagDlg dlg) {
            super();
            this.owner = dlg;
        }
    
        /**
         * Each edit builds a new combo box of the tag names in key order, wired to
         * TAGComboBoxAction so a pick updates the row at once.
         */
        public Component getTableCellEditorComponent(final JTable table, final Object o, final boolean b, final int n, final int n2) {
            final String[] array = new String[this.owner.itsTAGDB.keySet().size()];
            int n3 = 0;
            final Iterator<String> iterator = this.owner.itsTAGDB.keySet().iterator();
            while (iterator.hasNext()) {
                array[n3++] = iterator.next();
            }
            final WideComboBox owner = new WideComboBox(this.owner, array);
            owner.addActionListener(new TAGComboBoxAction(this.owner));
            return owner;
        }
    
        public Object getCellEditorValue() {
            // The value committed to the cell is the tag name at the selected row's stored
            // position, not the combo's own selection, so a rejected repeat leaves the old name.
            final int selectedRow = this.owner.itsTagTable.getSelectedRow();
            final Integer n = (Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString());
            final String[] array = new String[this.owner.itsTAGDB.keySet().size()];
            int n2 = 0;
            final Iterator<String> iterator = this.owner.itsTAGDB.keySet().iterator();
            while (iterator.hasNext()) {
                array[n2] = iterator.next();
                ++n2;
            }
            return array[n];
        }
    }

    static class AdvancedFlexTagDlg extends AbstractAdvDlg
    {
        /**
         * Digit count given to both limit fields.
         */
        private final int MAX_DIGITES;
        private IntegerField itsMaxRunLenTextFld;
        private FloatField itsSelfDimer3EndDGlimTextFld;
        FloatField itsHairpin3EndDGlimTextFld;
        private FloatField itsMultiplexDgTextFld;
        private FloatField itsMultiplexMaxTmDiffTextFld;
        /**
         * The parameters object shared with the main dialog; setValues writes the edited limits
         * into it.
         */
        private FlexTagParameters itsProbeSearchParameters;
        private String itsHelpFile;
        private String itsInternalHelpIndex;
        /**
         * Main dialog told of confirmed changes through paramAction.
         */
        final MLPAAddFlexTagDlg owner;
    
        public AdvancedFlexTagDlg(final MLPAAddFlexTagDlg dlg, final FlexTagParameters itsProbeSearchParameters, final TopFrame itsParentFrame, final String itsHelpFile, final String itsInternalHelpIndex) {
            // Fields are created only after the base components exist; a BadRangeException from
            // setup is printed and the dialog is still built.
            super(itsParentFrame, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));
            this.MAX_DIGITES = 6;
            this.owner = dlg;
            this.itsParentFrame = itsParentFrame;
            this.itsProbeSearchParameters = itsProbeSearchParameters;
            this.itsHelpFile = itsHelpFile;
            this.itsInternalHelpIndex = itsInternalHelpIndex;
            try {
                super.initializeComponents();
                this.init();
                this.addWindowListener(new AdvancedFlexTagWindowListener(this));
            }
            catch (BadRangeException ex) {
                ex.printStackTrace();
            }
        }
    
        protected void setLayout() {
            // Rebuilds the content on each show so the panel reflects the current fields, and
            // makes OK the default button for Enter.
            this.getContentPane().removeAll();
            this.setResizable(true);
            this.getContentPane().add(this.advancePanel());
            this.itsHairpin3EndDGlimTextFld.requestFocus();
            this.pack();
            this.getRootPane().setDefaultButton(this.itsOkBtn);
            this.itsOkBtn.setDefaultCapable(true);
        }
    
        public int showAdvanceParamDlg() {
            // Lays out, centres when itsOS is 2, focuses the hairpin field and shows the dialog;
            // itsOption is returned after setVisible.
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
    
        private void init() {
            try {
                // Each field holds the current limit with lower and upper bounds, a default and 6
                // digits, and validates when it loses focus.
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
         * Puts both fields back to their defaults; the parameters change only when setValues runs.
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
    
        /**
         * Same reset as defaultAdvValues: only the hairpin and self-dimer fields are restored.
         */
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
         * Copies both field values into the parameters once the focused field passes its bounds
         * check. It returns false on a failed check or a TKOutOfRangeException.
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
         * Copies both values without the focused-field check; a range error is printed and nothing
         * is reported.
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
         * Only the focused text field is checked. When it is invalid, its getValue is called
         * inside a try that prints any TKOutOfRangeException, and the validateText result is still
         * what is returned.
         */
        private boolean checkBounds() {
            boolean validateText = true;
            final Component focusOwner = this.getFocusOwner();
            if (focusOwner instanceof PJTextField) {
                validateText = ((PJTextField)focusOwner).validateText();
                try {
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
            // Mnemonics 80 and 83 are the key codes for P and S; labels are bound to their fields
            // so those mnemonics move focus there.
            final JLabel label = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            label.setDisplayedMnemonic(80);
            label.setLabelFor(this.itsHairpin3EndDGlimTextFld);
            final JLabel label2 = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            label2.setDisplayedMnemonic(83);
            label2.setLabelFor(this.itsSelfDimer3EndDGlimTextFld);
            final JPanel panel = new JPanel(new GridLayout(0, 1));
            panel.add(label);
            panel.add(label2);
            // FlowLayout(0) is left alignment, and BoxLayout axis 0 below lays the label column
            // and field column side by side.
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
            // The Default button uses mnemonic 68 (D) and shares the base dialog's button
            // listener, so its click arrives in actions.
            final JButton button = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            button.setMnemonic(68);
            button.addActionListener(super.itsBtnListener);
            final char[] array = { 'H', 'D' };
            // The characters H and D and key code 27 (Escape) go to the focus manager's ignore
            // lists, and the non-OK buttons get TKFldMouseListener.
            final int[] array2 = { 27 };
            super.itsTKFldFocusManager.setIgnoreChars(array);
            super.itsTKFldFocusManager.setIgnoreKeyEvents(array2);
            super.itsCancelBtn.addMouseListener(new TKFldMouseListener());
            super.itsHelpBtn.addMouseListener(new TKFldMouseListener());
            button.addMouseListener(new TKFldMouseListener());
            final JPanel panel = new JPanel();
            // One row of six cells with 5-pixel gaps: Default, a spacer, OK, Cancel and Help.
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
            // OK closes this dialog first and then calls paramAction(0), which reads the fields
            // through setValues and applies the new limits to the table.
            if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
                super.itsOption = 0;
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
            // Default resets only the fields; nothing is applied until OK.
            if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                this.defaultAdvValues();
            }
        }
    
        protected Component getIntiatorComponent() {
            // The hairpin field is the component that starts with focus.
            return this.itsHairpin3EndDGlimTextFld;
        }
    }
}
