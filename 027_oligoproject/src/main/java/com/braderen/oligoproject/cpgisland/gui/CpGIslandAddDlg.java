/*
 * Modal dialog that adds CpG islands by hand to the selected sequence. Ranges come either one at a
 * time from the From/To fields or as a batch read from a text file. Both paths apply the same
 * checks: positions inside the sequence, a span of at least 200 bases, no overlap with islands
 * already listed, and the GC percentage and CG frequency thresholds of a new
 * CpGIslandSearchParameters. Each accepted range becomes a CpGIsland in itsAllCpGIslandList, which
 * getCpGIslandList returns, and a row in the dialog's own table. Island numbering depends on the
 * status in the main frame's search status table.
 */
package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.cpgisland.data.CpGIslandSearchParameters;
import com.braderen.common.general.data.Interval;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class CpGIslandAddDlg extends PAbstractDlg {

    /**
     * Column width used for every text field in the dialog.
     */
    private final int COL_SIZE = 6;
    private JLabel itsAccNumLbl, itsRangeLbl, itsFromLbl, itsToLbl, itsUploadLbl;
    private StringField itsAccNumTxtFld;
    /**
     * Read-only display of the chosen upload file path, filled by showCpGIslandFileChooser.
     */
    StringField itsUploadTxtFld;
    IntegerField itsFromTxtFld, itsToTxtFld;
    /**
     * Not used by the shown code.
     */
    private List itsSelSeqList;

    private String itsHelpFileName = "";
    private JButton itsAddBtn;
    JButton itsBrowseBtn;
    private JTable itsCpGIslandTbl;
    private JRadioButton itsSearchRangeRBtn, itsUploadRBtn;
    private ButtonGroup itsCpGBtnGrp;
    private SelectedSeqInfo itsSelSeqInfo;
    private TopFrame itsTopFrame;
    /**
     * itsCpGIslandCount is the next row number for the dialog's table and starts at 1.
     * itsCpGIslandPanelCount is the number of rows the panel table held when the dialog opened.
     */
    private int itsCpGIslandCount = 1, itsCpGIslandPanelCount = 0;
    /**
     * Bases of the selected sequence, reloaded at the start of every validation so getWindowBases
     * reads current data.
     */
    private String itsOrgSeqBases = "";
    // For CpG Island parameters
    private List itsAllCpGIslandList, itsCpGIslandList, itsCriteriaFailList, itsOverlapList, itsSameRangeList, itsOutofRangeList;
    /**
     * Shared table of the islands already listed for this sequence; it is read for overlap checks
     * and row counts.
     */
    DefaultTableModel itsCpGPanelModel;
    /**
     * Number of the last stored island for this sequence. It stays -1 unless the panel table had
     * rows at construction. New manual islands continue from it when the search status is not
     * "Found".
     */
    private int itsLastCpGNo = -1;
    /**
     * Counter for island numbers when the panel table was empty and the status is not "Found"; the
     * first island gets 1.
     */
    private int itsCpGCount = 0;

    public CpGIslandAddDlg(TopFrame aParentFrame, SelectedSeqInfo aSeqInfo,
            DefaultTableModel aPanelModel, String aHelpFileName) {
        super(aParentFrame, MSGBundle.getValue("CPGISLAND_ADD_DLG_TITLE"));
        itsTopFrame = aParentFrame;
        itsSelSeqInfo = aSeqInfo;
        itsCpGPanelModel = aPanelModel;
        // Captured once, so rows added to the panel model later do not change how new islands are
        // numbered.
        itsCpGIslandPanelCount = itsCpGPanelModel.getRowCount();
        itsAllCpGIslandList = new ArrayList();
        // Starts empty, so choosing Add in upload mode before any file is parsed goes to the
        // no-file branch.
        itsCpGIslandList = new ArrayList();

        itsHelpFileName = aHelpFileName;

        // Components must exist before setLayout places them, and pack sizes the finished layout.
        initializeComponents();
        setLayout();
        pack();

        // Stored island entries for the sequence, each a Vector whose index 3 holds the island
        // number.
        Vector cpgInfo = ManagerRegistry.getCpgIslandSettings().getCpgIslandList(itsSelSeqInfo.getSeqNo());
        // Only when the panel shows islands is the last stored entry read. This assumes the
        // settings list is non-empty and ordered so that its last element has the highest number,
        // e.g. a last number 7 makes the next manual island 8.
        if (aPanelModel.getRowCount() > 0) {
            itsLastCpGNo = Integer.parseInt(((Vector) cpgInfo.get(cpgInfo.size() - 1)).get(3).toString());
        }

        this.addWindowListener(new AddDlgWindowListener(this));
    }

    /**
     * Method to initialize GUI components.
     */
    @Override
    protected void initializeComponents() {
        // Creates the shared OK, Cancel and Help buttons and itsBtnListener used below.
        super.initializeComponents();

        // CPG Island panel
        itsCpGBtnGrp = new ButtonGroup();
        itsSearchRangeRBtn = new JRadioButton(MenuBundle.getValue("CPGISLAND_RANGE_LBL") + " ");
        itsSearchRangeRBtn.setMnemonic(KeyEvent.VK_G);
        // Typed-range mode is the default; actions checks this button to choose between the typed
        // and file paths.
        itsSearchRangeRBtn.setSelected(true);
        itsSearchRangeRBtn.addActionListener(new SourceModeListener(this));
        itsCpGBtnGrp.add(itsSearchRangeRBtn);

        itsUploadRBtn = new JRadioButton(MenuBundle.getValue("UPLOAD_FROM_FILE_LBL") + "   ");
        itsUploadRBtn.setMnemonic(KeyEvent.VK_U);
        itsUploadRBtn.addActionListener(new SourceModeListener(this));
        itsCpGBtnGrp.add(itsUploadRBtn);


        itsAccNumLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL") + " ");
        itsFromLbl = new JLabel(MenuBundle.getValue("FROM_LBL"));
        itsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));

        // StringField and IntegerField constructors may throw TKOutOfRangeException; the exception
        // is only printed and construction continues.
        try {
            itsAccNumTxtFld = new StringField();
            itsAccNumTxtFld.setColumns(COL_SIZE);
            itsFromTxtFld = new IntegerField();
            itsFromTxtFld.setColumns(COL_SIZE);
            itsToTxtFld = new IntegerField();
            itsToTxtFld.setColumns(COL_SIZE);
            itsUploadTxtFld = new StringField();
            itsUploadTxtFld.setColumns(COL_SIZE);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
        itsFromLbl.setLabelFor(itsFromTxtFld);
        itsToLbl.setLabelFor(itsToTxtFld);

        // The accession number is shown for reference only and cannot be edited.
        itsAccNumTxtFld.setText(itsSelSeqInfo.getAccNo());
        itsAccNumTxtFld.setEditable(false);
        itsAccNumTxtFld.setBackground(this.getBackground());
        itsUploadTxtFld.setEditable(false);
        itsUploadTxtFld.setBackground(this.getBackground());

        itsAddBtn = new JButton(MenuBundle.getValue("ADD_CPGISLAND_BTN"));
        itsAddBtn.setMnemonic(KeyEvent.VK_A);
        itsAddBtn.setDefaultCapable(false);
        itsAddBtn.addActionListener(itsBtnListener);

        itsBrowseBtn = new JButton(MenuBundle.getValue("BROWSE_FILE_LOCATION_BTN"));
        itsBrowseBtn.setMnemonic(KeyEvent.VK_B);
        itsBrowseBtn.setDefaultCapable(false);
        itsBrowseBtn.addActionListener(itsBtnListener);
        // Browse stays disabled until upload mode is chosen through SourceModeListener.
        itsBrowseBtn.setEnabled(false);

        itsAddBtn.setPreferredSize(itsBrowseBtn.getPreferredSize());
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        // OK is enabled only once at least one island has been accepted, so the dialog cannot
        // confirm an empty addition.
        itsOkBtn.setEnabled(false);
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        // table
        Vector tblHeaders = new Vector();

        tblHeaders.add(" # ");
        tblHeaders.add(MenuBundle.getValue("FROM_COL"));
        tblHeaders.add(MenuBundle.getValue("TO_COL"));

        Vector tblData = new Vector();

        DefaultTableModel model = new DefaultTableModel(tblData, tblHeaders);

        // Table rows are read-only; rows are only added by the validation methods.
        itsCpGIslandTbl = new JTable() {

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        itsCpGIslandTbl.setModel(model);
        itsCpGIslandTbl.getTableHeader().setReorderingAllowed(false);
        // The table takes its selection model from a throwaway JList, then is limited to single
        // row selection.
        JList the_list = new JList();
        ListSelectionModel selectionModel = the_list.getSelectionModel();
        itsCpGIslandTbl.setSelectionModel(selectionModel);
        itsCpGIslandTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    protected void setLayout() {

        // Scrollable table of islands added in this dialog, placed between the input panel and the
        // OK/Cancel/Help row.
        JPanel viewSCPanel = new JPanel();
        viewSCPanel.setLayout(new BoxLayout(viewSCPanel, BoxLayout.X_AXIS));
        viewSCPanel.add(new JScrollPane(itsCpGIslandTbl));
        viewSCPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(createCpgPanel());
        mainPanel.add(viewSCPanel);
        mainPanel.add(createButtonPanel());

        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * Builds the input panel in three rows: the accession number, the typed range with its From/To
     * fields, and the upload file with its Browse button. The Add button sits in a right-aligned
     * row below them. Empty JPanels act as horizontal spacers in the left-aligned flow layouts.
     */
    private JPanel createCpgPanel() {
        JPanel accNumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accNumPanel.add(itsAccNumLbl);

        JPanel line1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A Swing component has only one parent, so adding the label here removes it from
        // accNumPanel.
        line1Panel.add(itsAccNumLbl);
        line1Panel.add(new JPanel());
        line1Panel.add(itsAccNumTxtFld);

        JPanel line2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        line2Panel.add(itsSearchRangeRBtn);
        line2Panel.add(new JPanel());
        line2Panel.add(new JPanel());
        line2Panel.add(itsFromLbl);
        line2Panel.add(itsFromTxtFld);
        line2Panel.add(itsToLbl);
        line2Panel.add(itsToTxtFld);
        line2Panel.add(new JLabel("bp"));

        JPanel line3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        line3Panel.add(itsUploadRBtn);
        line3Panel.add(new JPanel());
        line3Panel.add(new JPanel());
        line3Panel.add(itsUploadTxtFld);
        line3Panel.add(new JPanel());
        line3Panel.add(new JLabel(" "));
        line3Panel.add(itsBrowseBtn);

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 22, 7));
        btnPanel.add(itsAddBtn);

        JPanel cpgIslandPanel = new JPanel();
        cpgIslandPanel.setLayout(new BoxLayout(cpgIslandPanel, BoxLayout.Y_AXIS));
        cpgIslandPanel.add(line1Panel);
        cpgIslandPanel.add(line2Panel);
        cpgIslandPanel.add(line3Panel);
        cpgIslandPanel.add(btnPanel);

        cpgIslandPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createRaisedBevelBorder()));
        return cpgIslandPanel;

    }

    private JPanel createButtonPanel() {
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);
        // OK becomes the root pane's default button, so Enter triggers it. Help and Cancel are
        // made non-default so they never take over that role.
        getRootPane().setDefaultButton(itsOkBtn);
        itsHelpBtn.setDefaultCapable(false);
        itsCancelBtn.setDefaultCapable(false);
        return btnPanel;
    }

    /**
     * Sizes the dialog and centres it over its parent.
     */
    @Override
    public void pack() {
        super.pack();
        // Modality and fixed size are set here, so every pack call reapplies them.
        setModal(true);
        setResizable(false);

        // Width is the preferred width less 40 pixels, and height is fixed at 400 whatever the
        // table holds.
        setSize((getPreferredSize()).width - 40, 400);

        // Position is computed from the parent's width and height halves, e.g. a 1000x800 parent
        // and a 500x400 dialog give location (250, 200).
        Dimension parentSize = getParent().getSize();
        Dimension dlgSize = getSize();
        setLocation(parentSize.width / 2 - dlgSize.width / 2,
                parentSize.height / 2 - dlgSize.height / 2);
    }

    /**
     * Single dispatcher for the dialog's buttons, matched by comparing the action command against
     * bundle labels. Several labels are checked in turn rather than with else-if, so a command
     * matching more than one label runs each branch.
     */
    protected void actions(ActionEvent aE) {
        if (aE.getActionCommand().equals(MenuBundle.getValue("CPGISLAND_ADD_BTN"))) {
            // Typed mode: both fields must be non-empty before validateLocations parses them,
            // otherwise focus moves to the empty field and an error is shown.
            if (itsSearchRangeRBtn.isSelected()) {
                if (itsFromTxtFld.getText().length() == 0) {
                    itsFromTxtFld.grabFocus();
                    JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_CPGISLAND_POSITION"),
                            MSGBundle.getValue("INVALID_CPGISLAND_POSITION_TITLE"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (itsToTxtFld.getText().length() == 0) {
                    itsToTxtFld.grabFocus();
                    JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_CPGISLAND_POSITION"),
                            MSGBundle.getValue("INVALID_CPGISLAND_POSITION_TITLE"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    validateLocations();
                }
            } else {
                // Upload mode: itsCpGIslandList holds the intervals parsed when the file was
                // chosen. An empty list means no file, or a file parseFile could not read.
                if (itsCpGIslandList.size() != 0) {
                    if (itsUploadTxtFld.getText().equals("")) {
                        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_FILENAME"),
                                MSGBundle.getValue("INVALID_FILENAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                        return;
                    } else {
                        // Rejected ranges are gathered per category as text such as "10-20, 30-40,
                        // " across all intervals of the file.
                        String criteriaFailRanges = "", overlapRanges = "", sameRangeRanges = "", outofRangeRanges = "";
                        Iterator iter = itsCpGIslandList.iterator();
                        while (iter.hasNext()) {
                            Interval iPair = ((Interval) iter.next());
                            int from = iPair.getStart();
                            int to = iPair.getEnd();
                            // validateFileLocations resets the four rejection lists on every call,
                            // so after each call they hold at most the one current interval. That
                            // is why their text is appended right away, before the next iteration.
                            validateFileLocations(from, to);
                            if (itsCriteriaFailList.size() > 0) {
                                criteriaFailRanges = criteriaFailRanges + buildMessage(itsCriteriaFailList);
                            }
                            if (itsOverlapList.size() > 0) {
                                overlapRanges = overlapRanges + buildMessage(itsOverlapList);
                            }
                            if (itsSameRangeList.size() > 0) {
                                sameRangeRanges = sameRangeRanges + buildMessage(itsSameRangeList);
                            }
                            if (itsOutofRangeList.size() > 0) {
                                outofRangeRanges = outofRangeRanges + buildMessage(itsOutofRangeList);
                            }
                        }
                        // Built before the log text is assembled, but only shown if at least one
                        // range was rejected.
                        ViewLog viewLog = new ViewLog(itsTopFrame);
                        String NL = "\n";
                        String msgLog = "";
                        if (criteriaFailRanges.length() > 0) {
                            // The substring drops the trailing ", " that buildMessage leaves after
                            // the last range, e.g. "10-20, 30-40, " becomes "10-20, 30-40".
                            msgLog = msgLog + MSGBundle.getValue("MIN_CRITERIA_LOGMSG") + criteriaFailRanges.substring(0, criteriaFailRanges.length() - 2) + NL + NL;
                        }
                        if (overlapRanges.length() > 0) {
                            msgLog = msgLog + MSGBundle.getValue("OVERLAP_LOGMSG") + overlapRanges.substring(0, overlapRanges.length() - 2) + NL + NL;
                        }
                        if (sameRangeRanges.length() > 0) {
                            msgLog = msgLog + MSGBundle.getValue("SAME_RANGE_LOGMSG") + sameRangeRanges.substring(0, sameRangeRanges.length() - 2) + NL + NL;
                        }
                        if (outofRangeRanges.length() > 0) {
                            msgLog = msgLog + MSGBundle.getValue("OUTOFRANGE_LOGMSG") + outofRangeRanges.substring(0, outofRangeRanges.length() - 2) + NL;
                        }
                        // The message is written to the shared application message document, which
                        // is cleared after display so the next log starts empty.
                        PApplication.itsMessageDoc.insertNormalMsg(msgLog);
                        if (msgLog.length() > 0) {
                            viewLog.showLog(false);
                        }
                        PApplication.itsMessageDoc.clear();
                    }
                } else {
                    // display cpg island file format error
                    // if no file is chosen display message
                    if (itsUploadTxtFld.getText().equals("")) {
                        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_FILENAME"),
                                MSGBundle.getValue("INVALID_FILENAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // A file was chosen but gave no intervals, so the format message is shown and
                    // the dialog is closed without adding anything from this path.
                    JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_FILE_FORMAT"),
                            PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                    dispose();
                }
            }
        }
        if (aE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // OK only hides the dialog and sets itsOption to 0. The accepted islands stay
            // available through getCpGIslandList.
            this.setVisible(false);
            itsOption = 0;
        }
        if (aE.getActionCommand().equals(MenuBundle.getValue("BROWSE_FILE_LOCATION_BTN"))) {
            showCpGIslandFileChooser();
        }
        if (aE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // Any failure while opening help is printed and otherwise ignored.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
    }

    /**
     * Validates the typed From/To pair and, if it passes every check, records it as a new island.
     * Checks run in a fixed order: both positions within 1..seqLen, not equal, span over 198, no
     * overlap, GC percentage, then CG frequency. The first failure shows its message, moves focus
     * back and returns without changing any list or table.
     */
    private void validateLocations() {
        CpGIslandSearchParameters params = new CpGIslandSearchParameters();
        int selectedSeqId = itsSelSeqInfo.getSeqNo();

        try {
            // If loading the bases fails, the exception is only printed and itsOrgSeqBases keeps
            // its previous value.
            itsOrgSeqBases = PApplication.itsSeqModule.getBases(selectedSeqId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        int seqLen = itsSelSeqInfo.getSeqLength();

        // actions has already made sure both fields are non-empty; the text is trimmed before
        // parsing.
        int from = Integer.parseInt(itsFromTxtFld.getText().trim());
        int to = Integer.parseInt(itsToTxtFld.getText().trim());

        if (from >= 1 && from <= seqLen) {
            if (to >= 1 && to <= seqLen) {
                // A single-base island is rejected outright.
                if (from == to) {
                    itsToTxtFld.grabFocus();
                    JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("SAME_CPGISLAND_RANGE"),
                            MSGBundle.getValue("SAME_CPGISLAND_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    // Positions are inclusive and may be typed in either order; the difference
                    // must exceed 198, so the shortest island is 200 bases, e.g. from 1 to 200
                    // gives 199 and passes, while 1 to 199 fails.
                    boolean valid = false;
                    if (from > to) {
                        if (from - to > 198) {
                            valid = true;
                        }
                    } else if (to - from > 198) {
                        valid = true;
                    }
                    if (valid) {
                        String bases = "";

                        // Converts 1-based inclusive positions into the 0-based substring range,
                        // e.g. from 1 to 200 reads substring(0, 200), exactly 200 bases. Reversed
                        // input uses the smaller position as the start.
                        if (from > to) {
                            bases = getWindowBases((to - 1), from);
                        } else {
                            bases = getWindowBases((from - 1), to);
                        }

                        DefaultTableModel model = (DefaultTableModel) itsCpGIslandTbl.getModel();
                        Vector rowData = model.getDataVector();

                        Vector colNames = new Vector();
                        colNames.add("No");
                        colNames.add("From");
                        colNames.add("To");

                        DefaultTableModel dummyModel;

                        // The island numbering and the overlap set depend on whether the selected
                        // row of the main search status table reads "Found" in column 1. This
                        // assumes a row is selected.
                        if (itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(), 1).equals("Found")) {
                            // With status "Found", only the islands added in this dialog are
                            // checked for overlap.
                            dummyModel = new DefaultTableModel(model.getDataVector(), colNames);
                        } else {
                            // Otherwise the overlap set combines the panel's existing islands with
                            // those added in this dialog. Each dialog row is reshaped to three
                            // columns so checkOverlapping reads From at index 1 and To at index 2.
                            dummyModel = new DefaultTableModel(itsCpGPanelModel.getDataVector(), colNames);
                            if (model.getRowCount() > 0) {
                                for (Iterator iter = model.getDataVector().iterator(); iter.hasNext();) {
                                    Vector row = (Vector) iter.next();
                                    Vector tblRows = new Vector();
                                    tblRows.add(((Integer) row.get(1)));
                                    tblRows.add(((Integer) row.get(1)));
                                    tblRows.add(((Integer) row.get(2)));
                                    dummyModel.addRow(tblRows);
                                }
                            }
                        }

                        if (!checkOverlapping(dummyModel, from, to)) {
                            float percentageCG = 0.0f;
                            if (from > to) {
                                // The length passed is the inclusive span, which equals the length
                                // of bases, e.g. 200 for positions 1 to 200.
                                percentageCG = calcGCPercentage(bases, (from - to + 1));
                            } else {
                                percentageCG = calcGCPercentage(bases, (to - from + 1));
                            }
                            // Thresholds come from a newly built CpGIslandSearchParameters, so its
                            // default values apply rather than any settings of the current search.
                            if (percentageCG >= params.getGCPercentage()) {
                                float cgFrequency = 0.0f;
                                if (from > to) {
                                    cgFrequency = calcCGFrequency(bases, (from - to + 1));
                                } else {
                                    cgFrequency = calcCGFrequency(bases, (to - from + 1));
                                }
                                if (cgFrequency >= params.getCGFrequency()) {
                                    CpGIsland aCpgIsland = new CpGIsland();
                                    // The island is always stored with start <= end, whatever
                                    // order the user typed.
                                    if (from > to) {
                                        aCpgIsland.setStartPosition(to);
                                        aCpgIsland.setEndPosition(from);
                                    } else {
                                        aCpgIsland.setStartPosition(from);
                                        aCpgIsland.setEndPosition(to);
                                    }
                                    aCpgIsland.setCGFrequency(cgFrequency);
                                    aCpgIsland.setGCPercentage(percentageCG);
                                    if (itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(), 1).equals("Found")) {
                                        // With status "Found" the island number matches the
                                        // dialog's row number. Otherwise numbering continues after
                                        // the last stored island or, for a sequence with no
                                        // islands in the panel, counts up from 1.
                                        aCpgIsland.setCpgIslandNumber(itsCpGIslandCount);
                                    } else {
                                        if (itsCpGIslandPanelCount > 0) {
                                            aCpgIsland.setCpgIslandNumber(++itsLastCpGNo);
                                        } else {
                                            aCpgIsland.setCpgIslandNumber(++itsCpGCount);
                                        }
                                    }
                                    // Marked manual so it can be told apart from islands produced
                                    // by a search.
                                    aCpgIsland.setIsManual(true);
                                    itsAllCpGIslandList.add(aCpgIsland);

                                    Vector tableRows = new Vector();
                                    // Column 0 is the dialog-local row number, distinct from the
                                    // island number set above.
                                    tableRows.add(new Integer(itsCpGIslandCount));
                                    if (from > to) {
                                        tableRows.add(new Integer(to));
                                        tableRows.add(new Integer(from));
                                    } else {
                                        tableRows.add(new Integer(from));
                                        tableRows.add(new Integer(to));
                                    }
                                    model.addRow(tableRows);

                                    if (!itsOkBtn.isEnabled()) {
                                        itsOkBtn.setEnabled(true);
                                    }

                                    // The fields are cleared for the next entry; itsCpGIslandCount
                                    // advances only after a successful add.
                                    itsFromTxtFld.grabFocus();
                                    itsFromTxtFld.setText("");
                                    itsToTxtFld.setText("");
                                    itsCpGIslandCount++;
                                } else {
                                    itsFromTxtFld.grabFocus();
                                    JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_CPGISLAND")
                                            + "CG Frequency >= 0.6.", MSGBundle.getValue("INVALID_CPGISLAND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                                    return;
                                }
                            } else {
                                itsFromTxtFld.grabFocus();
                                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_CPGISLAND")
                                        + "GC% >= 50.", MSGBundle.getValue("INVALID_CPGISLAND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }
                        } else {
                            itsFromTxtFld.grabFocus();
                            JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("OVERLAP_CPGISLAND"), MSGBundle.getValue("OVERLAP_CPGISLAND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                            return;
                        }
                    } else {
                        itsFromTxtFld.grabFocus();
                        JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_CPGISLAND_RANGE"),
                                MSGBundle.getValue("INVALID_CPGISLAND_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            } else {
                itsToTxtFld.grabFocus();
                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_CPGISLAND_RANGE") + seqLen + ".",
                        MSGBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            if (to >= 1 && to <= seqLen) {
                itsFromTxtFld.grabFocus();
                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_CPGISLAND_RANGE") + seqLen,
                        MSGBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                itsFromTxtFld.grabFocus();
                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("VALID_CPGISLAND_RANGE") + seqLen,
                        MSGBundle.getValue("OUT_OF_RANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * File counterpart of validateLocations. It uses the same checks and the same island creation,
     * but instead of showing a message each rejection records the interval in one of the four
     * rejection lists. Those lists are recreated on every call, so they hold only the current
     * interval's result. Equal positions go to the same-range list; a short span or failed GC/CG
     * threshold goes to the criteria list.
     */
    private void validateFileLocations(int argFrom, int argTo) {
        CpGIslandSearchParameters params = new CpGIslandSearchParameters();
        int selectedSeqId = itsSelSeqInfo.getSeqNo();
        itsCriteriaFailList = new ArrayList();
        itsOverlapList = new ArrayList();
        itsSameRangeList = new ArrayList();
        itsOutofRangeList = new ArrayList();

        try {
            // The bases are reloaded for every interval in the file, not once per file.
            itsOrgSeqBases = PApplication.itsSeqModule.getBases(selectedSeqId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        int seqLen = itsSelSeqInfo.getSeqLength();

        int from = argFrom;
        int to = argTo;
        Interval iPair;
        // Either position outside 1..seqLen puts the interval in the out-of-range list, with no
        // further checks.
        if (from >= 1 && from <= seqLen) {
            if (to >= 1 && to <= seqLen) {
                if (from == to) {
                    iPair = new Interval(from, to);
                    itsSameRangeList.add(iPair);
                    return;
                } else {
                    boolean valid = false;
                    if (from > to) {
                        if (from - to > 198) {
                            valid = true;
                        }
                    } else if (to - from > 198) {
                        valid = true;
                    }
                    if (valid) {
                        String bases = "";

                        if (from > to) {
                            bases = getWindowBases((to - 1), from);
                        } else {
                            bases = getWindowBases((from - 1), to);
                        }

                        DefaultTableModel model = (DefaultTableModel) itsCpGIslandTbl.getModel();

                        Vector colNames = new Vector();
                        colNames.add("No");
                        colNames.add("From");
                        colNames.add("To");

                        DefaultTableModel dummyModel;

                        // As in validateLocations, the overlap set depends on the selected search
                        // status row. Islands accepted earlier from the same file are already in
                        // the dialog table, so they also block overlapping ranges later in the
                        // file.
                        if (itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(), 1).equals("Found")) {
                            dummyModel = new DefaultTableModel(model.getDataVector(), colNames);
                        } else {
                            dummyModel = new DefaultTableModel(itsCpGPanelModel.getDataVector(), colNames);
                            if (model.getRowCount() > 0) {
                                for (Iterator iter = model.getDataVector().iterator(); iter.hasNext();) {
                                    Vector row = (Vector) iter.next();
                                    Vector tblRows = new Vector();
                                    tblRows.add(((Integer) row.get(1)));
                                    tblRows.add(((Integer) row.get(1)));
                                    tblRows.add(((Integer) row.get(2)));
                                    dummyModel.addRow(tblRows);
                                }
                            }
                        }

                        if (!checkOverlapping(dummyModel, from, to)) {
                            float percentageCG = 0.0f;
                            if (from > to) {
                                percentageCG = calcGCPercentage(bases, (from - to + 1));
                            } else {
                                percentageCG = calcGCPercentage(bases, (to - from + 1));
                            }
                            if (percentageCG >= params.getGCPercentage()) {
                                float cgFrequency = 0.0f;
                                if (from > to) {
                                    cgFrequency = calcCGFrequency(bases, (from - to + 1));
                                } else {
                                    cgFrequency = calcCGFrequency(bases, (to - from + 1));
                                }
                                if (cgFrequency >= params.getCGFrequency()) {
                                    CpGIsland aCpgIsland = new CpGIsland();
                                    if (from > to) {
                                        aCpgIsland.setStartPosition(to);
                                        aCpgIsland.setEndPosition(from);
                                    } else {
                                        aCpgIsland.setStartPosition(from);
                                        aCpgIsland.setEndPosition(to);
                                    }

                                    aCpgIsland.setCGFrequency(cgFrequency);
                                    aCpgIsland.setGCPercentage(percentageCG);
                                    if (itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(), 1).equals("Found")) {
                                        aCpgIsland.setCpgIslandNumber(itsCpGIslandCount);
                                    } else {
                                        if (itsCpGIslandPanelCount > 0) {
                                            aCpgIsland.setCpgIslandNumber(++itsLastCpGNo);
                                        } else {
                                            aCpgIsland.setCpgIslandNumber(++itsCpGCount);
                                        }
                                    }
                                    aCpgIsland.setIsManual(true);
                                    itsAllCpGIslandList.add(aCpgIsland);

                                    Vector tableRows = new Vector();
                                    tableRows.add(new Integer(itsCpGIslandCount));

                                    if (from > to) {
                                        tableRows.add(new Integer(to));
                                        tableRows.add(new Integer(from));
                                    } else {
                                        tableRows.add(new Integer(from));
                                        tableRows.add(new Integer(to));
                                    }
                                    model.addRow(tableRows);

                                    if (!itsOkBtn.isEnabled()) {
                                        itsOkBtn.setEnabled(true);
                                    }

                                    // Unlike typed mode, no fields are cleared, because the
                                    // interval came from the file.
                                    itsCpGIslandCount++;
                                } else {
                                    iPair = new Interval(from, to);
                                    itsCriteriaFailList.add(iPair);
                                    return;
                                }
                            } else {
                                iPair = new Interval(from, to);
                                itsCriteriaFailList.add(iPair);
                                return;
                            }
                        } else {
                            iPair = new Interval(from, to);
                            itsOverlapList.add(iPair);
                            return;
                        }
                    } else {
                        iPair = new Interval(from, to);
                        itsCriteriaFailList.add(iPair);
                        return;
                    }
                }
            } else {
                iPair = new Interval(from, to);
                itsOutofRangeList.add(iPair);
                return;
            }
        } else {
            iPair = new Interval(from, to);
            itsOutofRangeList.add(iPair);
            return;
        }
    }

    /**
     * Takes 0-based, end-exclusive indexes; callers pass start-1 and end so the window covers the
     * inclusive 1-based range.
     */
    private String getWindowBases(int aFromNo, int aToNo) {
        return itsOrgSeqBases.substring(aFromNo, aToNo);
    }

    /**
     * Percentage of bases in the window that are 'C' or 'G', e.g. 120 of 200 gives 60.0. Only
     * upper-case letters are counted. The divisor is the length the caller passes, which matches
     * the window length.
     */
    private float calcGCPercentage(String aBases, int aSeqLen) {
        int gccount = 0;
        for (int i = 0; i < aBases.length(); i++) {
            char base = aBases.charAt(i);
            if (base == 'C' || base == 'G') {
                gccount++;
            }
        }
        // The cast to float before dividing keeps the fractional part, e.g. 13 of 200 gives 6.5
        // rather than 6.
        return (float) ((gccount * 100) / (float) aSeqLen);
    }

    /**
     * Observed over expected CG dinucleotides: the number of 'C' followed directly by 'G', divided
     * by (C count x G count / window length). For example, 200 bases with 60 C, 60 G and 20 CG
     * pairs give an expected 3600/200 = 18 and a result of 20/18, about 1.11.
     */
    public float calcCGFrequency(String aWindowBases, int aWindowLen) {
        float expectedCGSequenceRate = 0.0f;
        int numGs = 0, numCs = 0, numCGs = 0;
        for (int i = 0; i < aWindowBases.length(); i++) {
            char currbase = aWindowBases.charAt(i);

            if (currbase == 'C') {
                numCs++;
                // The last base has no successor, so it can add to the C count but never start a
                // CG pair.
                if (i != aWindowBases.length() - 1) {
                    char nextbase = aWindowBases.charAt(i + 1);
                    if (nextbase == 'G') {
                        numCGs++;
                    }
                }
            }
            if (currbase == 'G') {
                numGs++;
            }
        }
        // A window with no C or no G makes the expected value 0, so the result is NaN or infinite.
        // NaN fails the threshold comparison in the callers.
        expectedCGSequenceRate = (float) (numCGs / ((numCs * numGs) / (float) aWindowLen));
        double i = (numCGs / ((numCs * numGs) / (float) aWindowLen));
        double j = (float) (numCGs / ((numCs * numGs) / (float) aWindowLen));
        return expectedCGSequenceRate;
    }

    /**
     * Returns true if the range [aFrom, aTo] shares any position with a row of aModel, reading
     * each row's start and end as inclusive integers from columns 1 and 2. Touching ranges count
     * as overlapping, e.g. an existing 100-300 blocks a new 300-500.
     */
    private boolean checkOverlapping(DefaultTableModel aModel, int aFrom, int aTo) {
        // Shortcut for the first island of the dialog against an empty model; the loop below would
        // also return false for an empty model.
        if (itsCpGIslandCount == 1) {
            if (aModel.getRowCount() == 0) {
                return false;
            }
        }

        for (int i = 0; i < aModel.getRowCount(); i++) {
            int fr = Integer.parseInt(aModel.getValueAt(i, 1).toString());
            int t = Integer.parseInt(aModel.getValueAt(i, 2).toString());
            // The first two tests catch a new endpoint inside an existing range; the last two
            // catch an existing range lying inside the new one.
            if (aFrom >= fr && aFrom <= t) {
                return true;
            }

            if (aTo >= fr && aTo <= t) {
                return true;
            }

            if (fr >= aFrom && fr <= aTo) {
                return true;
            }

            if (t >= aFrom && t <= aTo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list of every island accepted in this dialog from either mode, in the order
     * it was added.
     */
    public List getCpGIslandList() {
        return itsAllCpGIslandList;
    }

    /**
     * <code>showCpGIslandFileChooser</code> shows the File Chooser dialog.
     */
    private void showCpGIslandFileChooser() {
        // The chooser starts in the process's working directory, which is also the fallback
        // selection.
        String homeDir = System.getProperty("user.dir");
        PFileChooser fc = itsTopFrame.createFileChooser(1007, homeDir.trim());
        File selectedFile = new File(homeDir.trim());

        // Extra open-dialog setup and file selection apply only when PApplication.itsOS is 1.
        // Otherwise the chooser's current directory is taken as the selection.
        if (PApplication.itsOS == 1) {
            fc.setDialogType(JFileChooser.OPEN_DIALOG);
            fc.setDialogTitle(MSGBundle.getValue("SELECT_FILECHOOSER_DLG_TITLE"));
            fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
            fc.addChoosableFileFilter(fc.getAcceptAllFileFilter());
        }
        int retval = fc.showOpenDialog(itsTopFrame);
        if (retval == JFileChooser.APPROVE_OPTION) {
            if (PApplication.itsOS == 1) {
                selectedFile = fc.getSelectedFile();
            } else {
                selectedFile = fc.getCurrentDirectory();
            }
            // A missing selection is reported in the application log, and the upload field is
            // cleared so Add reports that no file was chosen.
            if (!selectedFile.exists()) {
                PApplication.itsMessageDoc.insertErrorMsg(selectedFile.getName()
                        + "-" + QueryBundle.getValue("FILE_NOT_FOUND")
                        + System.getProperty("line.separator"));
                PApplication.itsViewLog.showLog(false);
                itsUploadTxtFld.setText("");
                itsBrowseBtn.grabFocus();
            } else {
                itsUploadTxtFld.setText(selectedFile.toString());
                itsUploadTxtFld.setToolTipText(selectedFile.toString());
                // The file is parsed right away, so changes to it after choosing are not seen
                // unless it is browsed again.
                itsCpGIslandList = parseFile(selectedFile.toString());
            }
        }
    }

    /**
     * Reads one interval per non-blank line and returns them in file order, keeping duplicates and
     * reversed pairs for the validation step. Any failure, such as an unreadable file, a line with
     * one number or a non-numeric token, discards everything read so far and returns an empty
     * list. The caller treats that as a format error.
     */
    private List parseFile(String aCpGIslandFile) {
        String NL = System.getProperty("line.separator");
        String linetxt = "";
        BufferedReader in = null;
        List posList = new ArrayList();
        TreeSet aposList = new TreeSet();
        try {
            in = new BufferedReader(new FileReader(aCpGIslandFile));
            while ((linetxt = in.readLine()) != null) {
                linetxt = linetxt.trim();
                // Lines are trimmed first, so blank lines equal the trimmed line separator and are
                // skipped.
                if (!linetxt.equals("\n") && !linetxt.equals("\r") && !linetxt.equals(NL.trim())) {
                    // each line holds one "from to" pair
                    StringTokenizer tokenizer = new StringTokenizer(linetxt, ",\t- ");
                    int from = Integer.parseInt(tokenizer.nextToken().trim());
                    int to = Integer.parseInt(tokenizer.nextToken().trim());
                    Interval iPair = new Interval(from, to);
                    posList.add(iPair);
                }
            }
        } catch (Exception e1) {
            return new ArrayList();
        }
        return posList;
    }

    /**
     * Formats each interval as "start-end, ", leaving a trailing separator that actions removes.
     * An empty list gives an empty string, which actions takes as "nothing to report".
     */
    private String buildMessage(List aList) {
        String msg = "";
        Iterator iter = aList.iterator();
        while (iter.hasNext()) {
            Interval iPair = (Interval) iter.next();
            msg = msg + iPair.getStart() + "-" + iPair.getEnd() + ", ";
        }
        return msg;
    }
}
