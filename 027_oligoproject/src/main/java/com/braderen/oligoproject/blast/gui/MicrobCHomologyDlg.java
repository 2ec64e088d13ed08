package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.LaunchApp;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * <p> Description: This class is used to list known micro orgnisms which cross hybridize
 * with query sequence and blast parameters dialog box.</p>
 *
 */
public class MicrobCHomologyDlg extends PAbstractDlg {
    /** Constant for Checked column*/
    public static final int CHECKED_COLUMN = 0;
    /** Constant for desciption column*/
    public static final int DESCRIPTION_COLUMN = 2;
    /** Constant for reference column*/
    public static final int REFERENCE_COLUMN = 1;
    /** Constant for E-value column*/
    public static final int EVALUE_COLUMN = 3;
    /** Constant for From-To column*/
    public static final int FROM_TO_COLUMN = 4;
    /**
     * Constant for Identity column; the cross homology model is built with four columns (0 to 3),
     * so this index and FROM_TO_COLUMN have no column there.
     */
    public static final int IDENTITY_COLUMN = 5;

    /** Array for Checked column values*/
    private boolean[] isChecked = new boolean[0];

    /** Variable for previous selected row index*/
    int itsPrvIndex = 0;

    /**constant for E-value column of the homology region table.*/
    public static final int INDIVIDUAL_EVAL_COLUMN = 2;
    /**constant for Identity column of the homology region table.*/
    public static final int INDIVIDUAL_IDENTITY_COLUMN = 3;
    /**constant for From-To column of the homology region table.*/
    public static final int FROMTO_COLUMN = 1;

    /** object of CrossHybridization table*/
    HomologyTable itsCrossHomologyTbl;

    /** Threshold panel for the homology regions*/
    BlastThresholdPanel itsBlastThresholdPanel;
    /** Threshold panel for the E-value of the cross homology sequences*/
    BlastThresholdPanel itsEValBlastThresholdPanel;

    /** object of HomologyRegion table*/
    FromToTable itsFromToTbl;

    /** To get the homology sequences*/
    List itsHomologySeqList;

    /**
     * Buttons for the cross homology table (check/clear all) and for the homology region table
     * (select/clear).
     */
    private JButton itsBlastDetailsBtn, itsClearAllBtn, itsCheckAllBtn, itsSelectBtn, itsClearBtn;

    /** The CheckBox array to hold the check boxes*/
    JCheckBox[] itsCheckArray;

    /**
     * Row index of the cross homology table last selected.
     */
    private int itsRowSelected = 0;


    /** Panel include all checkbox*/
    private JPanel itsRangePanel;

    /** Scroll for range values*/
    private JScrollPane itsRangeScroll;

    /** CheckBox for selecting range values */
    private JCheckBox itsChBx;

    /** Column names of the homology region table*/
    private Vector itsColVec;

    /**
     * Help file shown by the Help button; passed in by the constructor.
     */
    private String itsHelpFile = "";

    /**
     * Strand type handed to both threshold panels; -1 when the three argument constructor is used.
     */
    int itsStrandType = -1;

    /**
     * Set when the user changes homology region checks by hand; OK then saves the region threshold
     * parameters.
     */
    boolean isUserSelection = false;

    /**
     * Set when the user changes cross homology checks by hand or with Select/Clear All; OK then
     * saves the e value threshold parameters.
     */
    boolean isDescUserSelection = false;

    /** Chech Box to select the range to avoid based on e-value*/
    private JCheckBox itsEValChkBx;

    /** Text field to enter the e value */
    FloatField itsEValTxtFld;

    /**
     * Reapplies the e value filter to the cross homology table.
     */
    private JButton itsUpdateBtnOfCrossHomologyTbl;

    /**
     * <p>public Constructor for creating a CrossHybridization Dialog.
     * <p>Initialise the UI Components required.
     */
    public MicrobCHomologyDlg(TopFrame aParentFrame, List aHomologySeqList, String aHelpFile) {

        super(aParentFrame);

        itsParentFrame = aParentFrame;
        //get the result bundle of the cross hybridization list
        itsHomologySeqList = aHomologySeqList;
        itsHelpFile = aHelpFile;

        //initialize the components
        initializeComponents();

        //Set the dialog properties
        setTitle(MenuBundle.getValue("CHOMOLOGY_DLG_TITLE"));

        //Make modal and resizable
        setModal(true);
        setResizable(true);

        // Column widths must be set before setDefaultSize, which reads the width they produce.
        itsFromToTbl.setColumnSize();
        //Set the size of the dialog
        setDefaultSize();

        //Center the dialog on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Centering uses the size set just above, so setDefaultSize must run first.
        setLocation((screenSize.width / 2) - (frameSize.width / 2), (screenSize.height / 2) - (frameSize.height / 2));
        addWindowListener(new MicrobCHomologyWindowListener(this));
    }


    /**
     * <p>public Constructor for creating a CrossHybridization Dialog.
     * <p>Initialise the UI Components required.
     */
    public MicrobCHomologyDlg(TopFrame aParentFrame, List aHomologySeqList, String aHelpFile, int aStrandType) {

        super(aParentFrame);
        itsParentFrame = aParentFrame;
        //get the result bundle of the cross hybridization list
        itsHomologySeqList = aHomologySeqList;
        itsStrandType = aStrandType;
        itsHelpFile = aHelpFile;

        //initialize the components
        initializeComponents();

        //Set the dialog properties
        setTitle(MenuBundle.getValue("CHOMOLOGY_DLG_TITLE"));

        //Make modal and resizable
        setModal(true);
        setResizable(true);

        //Set the size of the dialog
        itsFromToTbl.setColumnSize();
        setDefaultSize();

        //Center the dialog on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        setLocation((screenSize.width / 2) - (frameSize.width / 2), (screenSize.height / 2) - (frameSize.height / 2));
        // This constructor registers a different window listener class than the three argument
        // one.
        addWindowListener(new MicrobCHomologyDialogWindowListener(this));
    }

    /**
     * Handles the actions for each button clicked
     *
     * @param aActionEvent action object
     */
    protected void actions(ActionEvent aActionEvent) {
        //if user click on ok button
        if (aActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // Option 0 marks that the dialog was closed with OK.
            itsOption = 0;
            if (isUserSelection) {
                // Threshold parameters are saved only when the user changed checks; otherwise the
                // stored ones are kept.
                updateCrHmUserSelection();
            }
            if (isDescUserSelection) {
                updateMicrbUserSelection();
            }
            //save the selected table data
            save();
            dispose();
        }

        if (aActionEvent.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
            try {
                // A bulk check overrides the e value filter, so its threshold field is reset to 0.
                itsEValBlastThresholdPanel.itsDescEValThrsTxtFld
                        .setValue(0.0f);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            isDescUserSelection = true;

            //update status of cross hybridization table status
            setStatus(true);
        }

        if (aActionEvent.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            try {
                // Clear All also resets the e value threshold to 0 and counts as a user selection.
                itsEValBlastThresholdPanel.itsDescEValThrsTxtFld
                        .setValue(0.0f);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            isDescUserSelection = true;
            //update status of cross hybridization table status
            setStatus(false);
        }

        //If user clicks Help
        if (aActionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
                //Load the Help File
                itsHelpDialog.showHelp();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save the data
     */
    private void save() {
        // The homology region table holds the regions of the row at itsPrvIndex, so its checks are
        // written back to that sequence.
        int count = 0;
        boolean rowSelected = false;

        if (itsFromToTbl.getRowCount() > 0) {
            CHomologySeq aCHomologySeq = (CHomologySeq) itsHomologySeqList.get(itsPrvIndex);
            List aHomologyRegionList = aCHomologySeq.getHomologyRegionList();
            Iterator aIterator = aHomologyRegionList.iterator();
            int i = 0;
            while (aIterator.hasNext()) {
                // Assumes the table rows match the region list one to one and in the same order.
                rowSelected = ((Boolean) itsFromToTbl.getValueAt(i, CHECKED_COLUMN)).booleanValue();
                HomologyRegion aHomologyRegion = (HomologyRegion) aIterator.next();
                aHomologyRegion.setChecked(rowSelected);
                i++;
            }
        }

        // isChecked is rebuilt on each save; row i of the table maps to element i of the sequence
        // list.
        isChecked = new boolean[itsCrossHomologyTbl.getRowCount()];
        for (int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++) {
            rowSelected = ((Boolean) itsCrossHomologyTbl.getValueAt(i, CHECKED_COLUMN)).booleanValue();
            isChecked[i] = rowSelected;
            CHomologySeq aCHomologySqnce = (CHomologySeq) itsHomologySeqList.get(i);
            aCHomologySqnce.setChecked(rowSelected);
        }
    }

    private void setStatus(boolean aState) {
        for (int j = 0; j < itsCrossHomologyTbl.getRowCount(); j++) {
            // Column 0 is CHECKED_COLUMN.
            itsCrossHomologyTbl.setValueAt(new Boolean(aState), j, 0);
        }
    }

    /**
     * Initialise the UI components
     */
    @Override
    public void initializeComponents() {
        super.initializeComponents();

        // Only the first selected sequence is used; its uid must parse as an int.
        String uid = String.valueOf(
                ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getUid());

        //The instantiation of object of BlastThresholdPanel to populate the fields related to threshold parameters
        itsBlastThresholdPanel = new BlastThresholdPanel(this, 3, Integer.parseInt(
                uid), itsStrandType);
        //The instantiation of object of BlastThresholdPanel to populate the fields related to threshold parameters
        itsEValBlastThresholdPanel = new BlastThresholdPanel(this, 2,
                Integer.parseInt(uid),
                itsStrandType);
        //The instantiation of table model for Cross Hybridization Table Columns
        DefaultTableModel crossHybridTableModel = new DefaultTableModel(0, 4) {
            @Override
            public Class getColumnClass(int aColumn) {
                if (aColumn == CHECKED_COLUMN) {
                    // Takes the class from row 0 so the checkbox renders; this needs at least one
                    // row, otherwise getValueAt throws.
                    return getValueAt(0, aColumn).getClass();
                }
                else {
                    return super.getColumnClass(aColumn);
                }
            }

            @Override
            public boolean isCellEditable(int aRow, int aColumn) {
                // Only the Avoid checkbox can be edited; the other cells are read only.
                if (aColumn == CHECKED_COLUMN) {
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public String getColumnName(int aColumn) {
                String rtnStr = "";
                switch (aColumn) {
                    case CHECKED_COLUMN:
                        rtnStr = "Avoid";
                        break;
                    case REFERENCE_COLUMN:
                        rtnStr = MenuBundle.getValue("REFERENCE_COLUMN");
                        break;
                    case DESCRIPTION_COLUMN:
                        rtnStr = MenuBundle.getValue("DESCRIPTION_COLUMN");
                        break;
                    case EVALUE_COLUMN:
                        rtnStr = MenuBundle.getValue("EVALUE_COLUMN");
                        break;
                    case IDENTITY_COLUMN:
                        rtnStr = MenuBundle.getValue("IDENTITY_COLUMN");
                        break;

                }
                return rtnStr;
            }
        };

        //The instantiation of vector for homology regions Table Columns
        itsColVec = new Vector();
        // Column order here must match CHECKED_COLUMN, FROMTO_COLUMN, INDIVIDUAL_EVAL_COLUMN and
        // INDIVIDUAL_IDENTITY_COLUMN.
        itsColVec.add("Checked");
        itsColVec.add(MenuBundle.getValue("FROM_TO_COLUMN"));
        itsColVec.add(MenuBundle.getValue("EVALUE_COLUMN"));
        itsColVec.add(MenuBundle.getValue("IDENTITY_COLUMN"));

        DefaultTableModel fromToTabelModel = new DefaultTableModel(new Vector(), itsColVec) {
            @Override
            public Class getColumnClass(int aColumn) {
                if (aColumn == CHECKED_COLUMN) {
                    return getValueAt(0, aColumn).getClass();
                }
                else {
                    return super.getColumnClass(aColumn);
                }
            }

            @Override
            public boolean isCellEditable(int aRow, int aColumn) {
                if (aColumn == CHECKED_COLUMN) {
                    return true;
                }
                else {
                    return false;
                }
            }
        };

        //Create the "Select All" and "Clear All" buttons of the homology region table
        itsClearBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsSelectBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectBtn.setMnemonic('S');
        itsClearBtn.setMnemonic('C');

        //The instantiation of HomologyTable for Cross Hybridization
        itsCrossHomologyTbl = new HomologyTable(this, crossHybridTableModel);
        TableColumn crossHybridCol = itsCrossHomologyTbl.getColumnModel().getColumn(EVALUE_COLUMN);
        crossHybridCol.setCellRenderer(new EValue_Identity_ColumnRenderer(this));


        crossHybridTableModel.addTableModelListener(new CrossHomologyTableModelListener(this));

        //The instantiation of FromToTable for HomologyRegions
        itsFromToTbl = new FromToTable(this, fromToTabelModel);
        itsFromToTbl.addMouseListener(new FromToTableMouseListener(this));
        itsFromToTbl.setRowSelectionAllowed(false);
        itsFromToTbl.setRequestFocusEnabled(false);
        itsFromToTbl.getTableHeader().setReorderingAllowed(false);

        //set the selection listener on Cross Hybridized Table
        ListSelectionModel mandatorySelectionModel = new JList().getSelectionModel();
        mandatorySelectionModel.addListSelectionListener(new CrossHomologySelectionListener(this));

        itsCrossHomologyTbl.setSelectionModel(mandatorySelectionModel);
        itsCrossHomologyTbl.getTableHeader().setReorderingAllowed(false);
        itsCrossHomologyTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        itsBlastDetailsBtn = new JButton(MenuBundle.getValue("BLAST_DETAIL_BUTTON"));
        itsBlastDetailsBtn.addActionListener(new ViewResultsListener(this));
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic('l');
        itsCheckAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsCheckAllBtn.setMnemonic('a');

        // Rows must exist before the sizing, first row selection and row 0 read below; an empty
        // sequence list makes setRowSelectionInterval(0, 0) throw.
        addData();

        itsCrossHomologyTbl.setRequestFocusEnabled(false);
        itsCrossHomologyTbl.setColumnSize();

        itsCrossHomologyTbl.setRowHeight(itsCrossHomologyTbl.getRowHeight() + 2);

        itsCrossHomologyTbl.setRowSelectionInterval(0, 0);

        // The region table is enabled only while the selected sequence is checked.
        setHRTableEnable(((Boolean) itsCrossHomologyTbl.getValueAt(0, CHECKED_COLUMN)).booleanValue());

        itsCrossHomologyTbl.addMouseListener(new CrossHomologyMouseListener(this));
        itsCrossHomologyTbl.addMouseMotionListener(new CrossHomologyTooltipListener(this));

        itsSelectBtn.addActionListener(new ResetThresholdsListener(this));

        itsClearBtn.addActionListener(new MicrobCHomologyResetListener(this));

        itsClearAllBtn.setDefaultCapable(false);
        itsClearBtn.setDefaultCapable(false);
        itsCheckAllBtn.setDefaultCapable(false);
        itsSelectBtn.setDefaultCapable(false);
        itsBlastDetailsBtn.setDefaultCapable(false);

        //Call the method for setting layout of dialog
        setLayout();
    }

    final void manualSelectionCrHmTb(MouseEvent aMouseEvent) {
        Point pnt = aMouseEvent.getPoint();
        int clickedColumn = 0;
        //Getting the column in which mouse clicked in to clickedColumn variable
        clickedColumn = itsCrossHomologyTbl.columnAtPoint(pnt);

        //if user clicks on the checked column
        if (clickedColumn == CHECKED_COLUMN) {

            try {
                // Clicking a check cell overrides the e value filter, so its threshold field is
                // reset to 0; a failure is ignored.
                itsEValBlastThresholdPanel.itsDescEValThrsTxtFld
                        .setValue(0.0f);
            }
            catch (Exception ex) {
            }
            isDescUserSelection = true;
        }
    }

    final void manualSelectionFrToTb(MouseEvent aMouseEvent) {
        Point pnt = aMouseEvent.getPoint();
        int clickedColumn = 0;
        //Getting the column in which mouse clicked in to clickedColumn variable
        clickedColumn = itsFromToTbl.columnAtPoint(pnt);
        if (clickedColumn == CHECKED_COLUMN) {
            // A manual region check switches both automatic filters off and resets their fields so
            // they do not disagree with the user's choice.
            itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
            itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
            try {
                itsBlastThresholdPanel.itsEValThrsTxtFld.setValue(0.0f);
                itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(itsBlastThresholdPanel.itsIdentityValTxtFld
                        .getDefaultValue());
            }
            catch (TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
            isUserSelection = true;
        }
    }

    /**
     * Recomputes region checks from the e value and identity thresholds; a checked row is kept,
     * unchecked means avoided.
     */
    public void updateCheckStatus() {
        int rowCount = itsFromToTbl.getRowCount();
        double threshold = 0.00;
        try {
            // The float threshold is turned back into a double through its string form.
            threshold = new Float(itsBlastThresholdPanel.getEValThrs() + "").doubleValue();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        float threshold1 = itsBlastThresholdPanel.getIValThrs();

        for (int i = 0; i < rowCount; i++) {
            double crossHybridValue = 0;
            float identityValue = 0f;
            try {
                crossHybridValue = Double.parseDouble(
                        itsFromToTbl.getValueAt(i, INDIVIDUAL_EVAL_COLUMN).
                        toString());
                identityValue = Float.parseFloat(itsFromToTbl.getValueAt(i, INDIVIDUAL_IDENTITY_COLUMN).toString());
            }
            catch (Exception aExce) {
                // An unparsable e value counts as 0, which meets any threshold of 0 or more, so
                // the row gets unchecked.
                crossHybridValue = 0.00;
            }
            //Checks if check box is true
            if (itsBlastThresholdPanel.isEValChkBxSelected() && itsBlastThresholdPanel.isIValChkBxSelected()) {
                //Condition 0: avoid only if both the e value and the identity value meet their thresholds
                if (itsBlastThresholdPanel.getThrsCondition() == 0) {
                    //Checks if e value is less than threshold and if identityval is greater than threshold
                    if (crossHybridValue <= threshold && identityValue > threshold1) {
                        //Setting the value for checkbox for that perticular row as false
                        itsFromToTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                    }
                    else {
                        //Setting the value for checkbox for that perticular row as true
                        itsFromToTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
                    }
                }

                //Condition 1: avoid if either the e value or the identity value meets its threshold
                else if (itsBlastThresholdPanel.getThrsCondition() == 1) {
                    // Condition 1 unchecks a row when either test matches, e.g. e value 1e-5 with
                    // threshold 1e-3, whatever the identity.
                    if (crossHybridValue <= threshold || identityValue > threshold1) {

                        itsFromToTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                    }
                    else {
                        //Setting the value for checkbox for that perticular row as true
                        itsFromToTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
                    }
                }
            }
            else if (itsBlastThresholdPanel.isEValChkBxSelected() && !itsBlastThresholdPanel.isIValChkBxSelected()) {
                // The e value test is inclusive (<=), while the identity test below is strict (>).
                if (crossHybridValue <= threshold) {

                    //Setting the value for checkbox for that perticular row as boolean false
                    itsFromToTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                }
                else {
                    //Setting the value for checkbox for that perticular row as boolean true
                    itsFromToTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
                }
            }
            else if (!itsBlastThresholdPanel.isEValChkBxSelected() && itsBlastThresholdPanel.isIValChkBxSelected()) {
                if (identityValue > threshold1) {

                    //Setting the value for checkbox for that perticular row as boolean false
                    itsFromToTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                }
                else {
                    //Setting the value for checkbox for that perticular row as boolean true
                    itsFromToTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
                }
            }

        }
    }

    /**
     * Unchecks a region that spans the whole query with 100% identity and a nonzero e value; it
     * never rechecks a row.
     */
    public void updateCheckStatusForHomology() {
        int rowCount = itsFromToTbl.getRowCount();

        double crossHybridValue = 0;
        for (int i = 0; i < rowCount; i++) {
            float identityValue = 0f;
            String subSequenceLoc = "";
            try {
                String cihi = itsFromToTbl.getValueAt(i, INDIVIDUAL_EVAL_COLUMN).toString();
                identityValue = Float.parseFloat(itsFromToTbl.
                                                 getValueAt(i, INDIVIDUAL_IDENTITY_COLUMN).
                                                 toString());
                subSequenceLoc = itsFromToTbl.getValueAt(i, FROMTO_COLUMN).toString();
                if (cihi.indexOf('e') > -1 || cihi.indexOf('E') > -1) {
                    crossHybridValue = Double.parseDouble(cihi);
                }
                else {
                    crossHybridValue = Double.parseDouble(cihi);
                }
            }
            catch (Exception aExce) {
                // An unparsable e value becomes 0, and a region with e value 0 is left as it is
                // below.
                crossHybridValue = 0.00;
            }

            //Checks if check box is true
            if (itsBlastThresholdPanel.isHomologyChkBxSelected()) {
                //Tokenizer for the "from-to" location column
                StringTokenizer subSqnceToken = new StringTokenizer(subSequenceLoc, "-");

                int fromValue = 0;
                int toValue = 0;
                int sblngth = 0;
                int itsLength = 0;
                boolean isFullLength = false;

                //Getting the length of subsequence
                try {
                    fromValue = Integer.parseInt(subSqnceToken.nextToken());
                    toValue = Integer.parseInt(subSqnceToken.nextToken());
                    // Span is inclusive: 1-20 gives 20 bases.
                    sblngth = toValue - fromValue + 1;

                    String uid = String.valueOf(
                            ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getUid());

                    // A difference of 0 means the region covers the whole sequence length.
                    itsLength = AbstractOligoApplication.itsSeqModule.getSeqLength(Integer.parseInt(uid)) - sblngth;

                    if (itsLength == 0) {
                        isFullLength = true;
                    }
                    if (isFullLength && crossHybridValue != 0.0 && identityValue == 100.00) {
                        itsFromToTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                    }
                }
                catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void updateStatusOfCrossHomologyTbl() {
        int rowCount = itsCrossHomologyTbl.getRowCount();

        for (int i = 0; i < rowCount; i++) {
            double crossHybridValue = 0;
            // Both branches parse the same way; only the e notation branch catches a parse
            // failure.
            String cihi = itsCrossHomologyTbl.getValueAt(i, EVALUE_COLUMN).toString();
            if (cihi.indexOf('e') > -1 || cihi.indexOf('E') > -1) {
                try {
                    crossHybridValue = Double.parseDouble(cihi);
                }
                catch (Exception ex) {
                    crossHybridValue = 0.00;
                }
            }
            else {
                crossHybridValue = Double.parseDouble(cihi);
            }
            double threshold = 0;

            try {
                threshold = itsEValTxtFld.getValue();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            //Checks if check box is true
            if (itsEValChkBx.isSelected()) {
                // The filter keeps (checks) sequences whose e value is above the threshold; with
                // the filter off every sequence is checked.
                if (crossHybridValue > threshold) {
                    itsCrossHomologyTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
                }
                else {
                    itsCrossHomologyTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
                }
            }
            else {
                itsCrossHomologyTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
            }
        }
    }

    public void updateDescCheckStatus() {
        int rowCount = itsCrossHomologyTbl.getRowCount();
        // Threshold from the e value panel; a sequence is checked only when its e value is
        // strictly above it.
        double threshold = itsEValBlastThresholdPanel.getCrHmEValThrs();

        for (int i = 0; i < rowCount; i++) {
            double crossHybridValue = 0;
            try {
                crossHybridValue = Double.parseDouble(
                        itsCrossHomologyTbl.getValueAt(i, EVALUE_COLUMN).
                        toString());
            }
            catch (Exception ex1) {
                // On a parse failure the e value stays 0, so the row is unchecked for any
                // threshold of 0 or more.
                ex1.printStackTrace();
            }
            //Checks if the e value is above the threshold

            if (crossHybridValue > threshold) {
                itsCrossHomologyTbl.setValueAt(new Boolean(true), i, CHECKED_COLUMN);
            }
            else {
                itsCrossHomologyTbl.setValueAt(new Boolean(false), i, CHECKED_COLUMN);
            }

        }
    }


    /**
     * Method for setting the Layout of dialog
     */
    public void setLayout() {
        JPanel resetEditButtonPanel = new JPanel();
        resetEditButtonPanel.setLayout(new BorderLayout());
        JPanel resetEditPanel = new JPanel();
        resetEditPanel.add(itsSelectBtn);
        resetEditPanel.add(itsClearBtn);

        resetEditButtonPanel.add(selectBtnPanel(), BorderLayout.EAST);
        resetEditButtonPanel.add(resetEditPanel, BorderLayout.WEST);

        //Creating panel for showing the title of Hit Table
        JPanel crossTitlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel crossTitle = new JLabel(MenuBundle.getValue("CH_BORDER_TITLE"));
        crossTitle.setLabelFor(itsCrossHomologyTbl);

        crossTitlePanel.add(crossTitle);

        JScrollPane crossScrollPane = new JScrollPane(itsCrossHomologyTbl);

        JPanel crossTable = new JPanel();
        crossTable.setLayout(new BoxLayout(crossTable, BoxLayout.Y_AXIS));

        crossTable.add(crossTitlePanel);
        crossTable.add(crossScrollPane);
        crossTable.add(getEValSelPanel());
        crossTable.add(getSelectClearPnl());


        JScrollPane fromToTblScroll = new JScrollPane(itsFromToTbl);

        JPanel subPosnLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel subPosnLabel = new JLabel(MenuBundle.getValue("HR_BORDER_TITLE"));
        subPosnLabel.setLabelFor(itsFromToTbl);

        subPosnLabelPanel.add(subPosnLabel);

        JPanel fromToTbl = new JPanel();
        fromToTbl.setLayout(new BoxLayout(fromToTbl, BoxLayout.Y_AXIS));
        fromToTbl.add(subPosnLabelPanel);
        fromToTbl.add(fromToTblScroll);
        fromToTbl.add(resetEditButtonPanel);
        fromToTbl.add(itsBlastThresholdPanel);

        //create split pane to seperate tables
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.add(crossTable, "left");
        splitPane.add(fromToTbl, "right");

        String osArchitecture = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");

        if (osArchitecture.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) {
            // Divider placed from the cross table width; the offset differs on Mac OS.
            splitPane.setDividerLocation(itsCrossHomologyTbl.itsSize - 15);
        }
        else {
            splitPane.setDividerLocation(itsCrossHomologyTbl.itsSize - 20);
        }

        // The cross homology side gets 60% of any extra width on resize.
        splitPane.setResizeWeight(0.60);

        //add panels to content pan
        getContentPane().add(splitPane, BorderLayout.CENTER);
        //Add OkButton, CancelButton etc to the content pan at South
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);

    }


    private JPanel getSelectClearPnl() {
        JPanel borderPnl = new JPanel();
        borderPnl.setLayout(new BorderLayout());
        JPanel selClearPnl = new JPanel();
        selClearPnl.add(itsCheckAllBtn);
        selClearPnl.add(itsClearAllBtn);
        itsClearAllBtn.setAlignmentX(2.0f);
        itsCheckAllBtn.setAlignmentX(2.0f);
        itsCheckAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        borderPnl.add(selClearPnl, BorderLayout.WEST);
        return borderPnl;
    }

    final void launchBrowser(MouseEvent aMoleEvent) {
        Point pnt = aMoleEvent.getPoint();
        int clickedColumn = 0;
        //Getting the column in which mouse clicked in to clickedColumn variable
        clickedColumn = itsCrossHomologyTbl.columnAtPoint(pnt);

        //if mouse is clicked in reference column
        if (clickedColumn == REFERENCE_COLUMN) {

            int clickedRow = itsCrossHomologyTbl.rowAtPoint(pnt);

            String sequenceValue = (String) itsCrossHomologyTbl.getValueAt(clickedRow, clickedColumn);

            //Splits the reference into its "|" separated entry parts
            StringTokenizer entryIDToken = new StringTokenizer(sequenceValue, "|");
            String[] entryStr = new String[2];
            int index = 0;
            while (entryIDToken.hasMoreTokens()) {
                // Only the first two "|" separated parts are kept; the second is appended to the
                // query link.
                entryStr[index++] = entryIDToken.nextToken();

                if (index == 2) {
                    break;
                }
            }
            try {
                LaunchApp aLaunchApp = new LaunchApp();
                // Throws if the reference has fewer than two parts or the row lookup fails; the
                // exception is only printed.
                aLaunchApp.launchApplication(QueryBundle.getValue("ENTREZ_QUERY_URL") + entryStr[1]);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    private JPanel btnPanel() {
        JPanel blastButtonPanel = new JPanel();
        blastButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        blastButtonPanel.add(itsBlastDetailsBtn);

        JPanel btnPanel = new JPanel();
        //set the layout to show the buttons
        btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);

        //Setting the size for helpButton
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMnemonic('H');

        itsBlastDetailsBtn.setMnemonic('D');

        MicrobCHomologyOkListener okListenr = new MicrobCHomologyOkListener(this);
        //close dialog on escape key
        this.setRootPaneCheckingEnabled(false);
        // Escape runs the same listener as Cancel.
        this.getRootPane().registerKeyboardAction(okListenr,
                                                  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                                  JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setDefaultButton(itsOkBtn);

        itsCancelBtn.addActionListener(okListenr);

        JPanel masterP = new JPanel();
        masterP.setLayout(new BorderLayout());
        masterP.add(blastButtonPanel, BorderLayout.WEST);
        masterP.add(btnPanel, BorderLayout.EAST);

        return masterP;
    }

    /**
     * Used to add panel contains the "Select All" and "Clear All" buttons
     */
    private JPanel selectBtnPanel() {
        //Using FlowLayout for alignment of buttons
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        leftPanel.add(itsCheckAllBtn);
        leftPanel.add(itsClearAllBtn);

        //Using FlowLayout for alignment of buttons
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        itsClearAllBtn.setMnemonic('l');
        itsCheckAllBtn.setMnemonic('a');

        itsCheckAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        itsCheckAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);

        JPanel centerP = new JPanel();
        centerP.add(new JLabel("   "));

        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BorderLayout());
        btnPanel.add(leftPanel, BorderLayout.WEST);
        btnPanel.add(centerP, BorderLayout.CENTER);
        btnPanel.add(rightPanel, BorderLayout.EAST);

        return btnPanel;
    }

    public void setBlastDetailAction(Action aBlastDetailAction) {
    }

    /**
     * Add values for Hit and Subject Sequence Table
     */
    private void addData() {
        int rowtCount = 0;
        Iterator aIterator = itsHomologySeqList.iterator();
        while (aIterator.hasNext()) {
            CHomologySeq aCHomologySeq = (CHomologySeq) itsHomologySeqList.get(rowtCount);
            ArrayList aHomologyRegionList = (ArrayList) aCHomologySeq.getHomologyRegionList();
            Iterator innerIterator = aHomologyRegionList.iterator();
            String temp = "";
            while (innerIterator.hasNext()) {
                temp += innerIterator.next() + ",";
            }
            // Requires at least one homology region per sequence; with none, lastIndexOf returns
            // -1 and substring throws.
            temp = temp.substring(0, temp.lastIndexOf(","));
            // The table row comes from the iterator; the region string is built from
            // get(rowtCount), the same element.
            CHomologySeq aCHomologySqnce = (CHomologySeq) aIterator.next();
            Object[] rowData = {new Boolean(aCHomologySqnce.isChecked()),
                               "<HTML><U><font color='blue'>" +
                               aCHomologySqnce.getSeqReference() + "</font></U></HTML>",
                               aCHomologySqnce.getSeqDefinition(),
                               aCHomologySqnce.getEValue()};

            DefaultTableModel homologyTableModel = (DefaultTableModel) itsCrossHomologyTbl.getModel();
            homologyTableModel.insertRow(rowtCount, rowData);
            rowtCount++;
        }
    }

    /**
     * Returns the boolean values of each row in Cross Hybridized Table
     *
     * @return (ans) array of checked values
     */
    public boolean[] getCheckedValues() {
        return isChecked;
    }

    /**
     * This method loads the given homology regions into the homology region table
     */
    final void getFromToTbl(ArrayList aHomologyRegionsList) {

        //Create an instance of Vector for HRTable values
        Vector homologyTblVec = new Vector();
        int count = 0;
        boolean rowSelected = false;

        // Before loading new regions, the checks shown for the previous sequence are written back
        // to its regions.
        if (itsFromToTbl.getRowCount() > 0) {
            CHomologySeq aCHomologySeq = (CHomologySeq) itsHomologySeqList.get(itsPrvIndex);
            List aHomologyRegionList = aCHomologySeq.getHomologyRegionList();
            Iterator aIterator = aHomologyRegionList.iterator();
            int i = 0;
            while (aIterator.hasNext()) {
                rowSelected = ((Boolean) itsFromToTbl.getValueAt(i, CHECKED_COLUMN)).booleanValue();
                HomologyRegion aHomologyRegion = (HomologyRegion) aIterator.next();
                aHomologyRegion.setChecked(rowSelected);
                i++;
            }
        }

        Iterator itr = aHomologyRegionsList.iterator();
        HomologyRegion aHomologyRegion = null;

        while (itr.hasNext()) {
            //Create an instance of Vector to hold the values of one homology region row
            Vector hRTblVec = new Vector();

            aHomologyRegion = (HomologyRegion) itr.next();
            hRTblVec.add(new Boolean(aHomologyRegion.isChecked()));

            hRTblVec.add(new StringBuilder(String.valueOf(aHomologyRegion.getFromVal())).append(
                    "-").append(
                    aHomologyRegion.getToVal()).toString());

            hRTblVec.add(aHomologyRegion.getEVal());

            hRTblVec.add(new StringBuilder(String.valueOf(aHomologyRegion.getIdentities())).toString());
            //Add the column values in a row of Vector
            homologyTblVec.add(hRTblVec);
        }
        DefaultTableModel homologyTableModel = (DefaultTableModel) itsFromToTbl.getModel();
        // setDataVector rebuilds the columns, so the renderers must be set again below.
        homologyTableModel.setDataVector(homologyTblVec, itsColVec);

        TableColumn crossHybridColInst = itsFromToTbl.getColumnModel().getColumn(INDIVIDUAL_EVAL_COLUMN);
        crossHybridColInst.setCellRenderer(new EValue_Identity_ColumnRenderer(this));
        crossHybridColInst = itsFromToTbl.getColumnModel().getColumn(INDIVIDUAL_IDENTITY_COLUMN);
        crossHybridColInst.setCellRenderer(new EValue_Identity_ColumnRenderer(this));

        // Needs a selected row; with none, getSelectedRow is -1 and getValueAt throws.
        setHRTableEnable(((Boolean) itsCrossHomologyTbl.getValueAt(itsCrossHomologyTbl.getSelectedRow(),
                CHECKED_COLUMN)).booleanValue());
    }

    /**
     * Select all or Clear all check boxes
     */
    private void selectCheckBox(boolean selectCondtion) {
        for (int i = 0; i < itsCheckArray.length; i++) {
            itsCheckArray[i].setSelected(selectCondtion);
        }
    }

    /**
     * Enables or disables the homology region table and its buttons
     */
    final void setHRTableEnable(boolean aIsEnable) {
        // Also sets foreground grey when disabled so unchecked sequences look inactive.
        enableCheckBox(aIsEnable);
        itsSelectBtn.setEnabled(aIsEnable);
        itsClearBtn.setEnabled(aIsEnable);
        itsSelectBtn.setEnabled(aIsEnable);
    }

    private void enableCheckBox(boolean enable) {

        itsFromToTbl.setEnabled(enable);

        itsBlastThresholdPanel.enableEIThersholdPanel(enable);

        if (!enable) {
            itsFromToTbl.setForeground(Color.lightGray);
        }
        else {
            itsFromToTbl.setForeground(itsCrossHomologyTbl.getForeground());
        }
    }

    /**
     * Set the default size of the dialog
     */
    public void setDefaultSize() {
        // Width is both tables plus a fixed margin, height the cross table plus a margin; itsOS 2
        // gets larger margins.
        if (AbstractOligoApplication.itsOS == 2) {
            setSize(new Dimension(
                    ((int) itsCrossHomologyTbl.getTableDimension().getWidth()) +
                    ((int) itsFromToTbl.getTableDimension().getWidth()) + 280,
                    ((int) itsCrossHomologyTbl.getTableDimension().getHeight()) + 80));
        }
        else {
            setSize(new Dimension(
                    ((int) itsCrossHomologyTbl.getTableDimension().getWidth()) +
                    ((int) itsFromToTbl.getTableDimension().getWidth()) + 225,
                    ((int) itsCrossHomologyTbl.getTableDimension().getHeight()) + 30));
        }
    }

    /**
     * Returns the initiator component
     */
    @Override
    protected Component getIntiatorComponent() {
        return itsOkBtn;
    }

    //save the homology region threshold parameters chosen by the user
    private void updateCrHmUserSelection() {
        itsBlastThresholdPanel.populateCrHmBlastThresholdFilterParam();
        itsBlastThresholdPanel.saveThrsBlastParameters();
    }

    //save the cross homology e value threshold parameters chosen by the user
    private void updateMicrbUserSelection() {
        itsEValBlastThresholdPanel.populateMicrbBlastThresholdFilterParam();
        itsEValBlastThresholdPanel.saveCrHmThrsBlastParameters();
    }

    public JPanel getEValSelPanel() {
        try {
            // Value 0 with a range from 0 to 999.
            itsEValTxtFld = new FloatField(0.0f, 0f, 999f, 0f, 8);
            itsEValTxtFld.validateOnFocusLost(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        itsEValTxtFld.setMaximumSize(new Dimension(40, 20));
        itsEValTxtFld.setPreferredSize(new Dimension(50, 20));
        itsEValTxtFld.setMinimumSize(new Dimension(30, 20));

        itsEValChkBx = new JCheckBox(MenuBundle.getValue("SELECT_SEQ_OF_E_VAL"));
        itsEValChkBx.setMnemonic('E');
        itsEValChkBx.setSelected(false);

        itsEValChkBx.addItemListener(new MicrobCHomologyEValToggleListener(this));

        // The filter starts off, so the field starts disabled.
        if (!itsEValChkBx.isSelected()) {
            itsEValTxtFld.setEnabled(false);
        }

        itsUpdateBtnOfCrossHomologyTbl = new JButton("Update");
        itsUpdateBtnOfCrossHomologyTbl.setMnemonic('T');
        itsUpdateBtnOfCrossHomologyTbl.addActionListener(new MicrobCHomologyStatusListener(this));

        JPanel eValPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        eValPanel.add(itsEValChkBx);
        eValPanel.add(itsEValTxtFld);
        eValPanel.add(itsUpdateBtnOfCrossHomologyTbl);

        return eValPanel;
    }
}
