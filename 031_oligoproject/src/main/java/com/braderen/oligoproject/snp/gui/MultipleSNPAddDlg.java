/*
 * Collects one SNP, a mutant base and a 1-based position, for each sequence in a list of selected
 * sequences, and returns them as Snp objects once every row is filled. The constructor records
 * each sequence's length, builds the widgets and a three-column table with one row per sequence,
 * then lays out and sizes the modal dialog. Selecting a row loads its accession, stored base and
 * position into the entry fields and sets the length used for range checks. Add or OK validates
 * the fields, writes them into the selected row and moves to the next row. OK then converts the
 * rows into itsSnpList, which callers read with getSnpList after the dialog closes.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultipleSNPAddDlg extends PAbstractDlg {

    private final int MAX_DIGITES = 6;
    /**
     * Column indices passed to getValueAt and setValueAt on itsSnpTbl; accession is column 0, base
     * column 1 and position column 2, matching the header order set in initializeComponents.
     */
    public static final int ACCNO_COLUMN = 0;
    public static final int SNPPOS_COLUMN = 2;
    public static final int SNPBASE_COLUMN = 1;
    public static final int SEQLEN_COLUMN = 3;
    public static final int CHECKED_COLUMN = 4;
    //current entry table, listed all snp
    JTable itsSnpTbl;
    //contain all selected sequence information
    private java.util.List itsSelSeqList;
    //the add button is used to add a new snp to the current entry table
    JButton itsAddBtn;
    //display the accession number of current snp
    JTextField itsAccnNoTxtFld;
    //snp position text field
    IntegerField itsSnpLocTxtFld;
    //mutant base
    StringField itsMutantBaseTxtFld;
    //current sequence accessin number
    String itsAccnNo;
    //current sequence sequence length
    int itsSeqLength;
    //list to save the entries which was checked
    private java.util.List itsSnpList = new ArrayList();
    /**
     * Sequence lengths in list order, indexed by the selected table row to set itsSeqLength for
     * the range check.
     */
    int[] itsLengthArr;
    private String itsHelpIndex = "";

    /**
     * Expects a non-empty list of SelectedSeqInfo, because row 0 is selected while the components
     * are built.
     */
    public MultipleSNPAddDlg(TopFrame pTopFrame,
                             java.util.List pSelSeqList,
                             String pHelpIndex) {
        super(pTopFrame, MenuBundle.getValue("DIALOG_BUTTON_ADD"));

        itsSelSeqList = pSelSeqList;
        itsHelpIndex = pHelpIndex;
        int sSize = itsSelSeqList.size();
        // This array has to be filled before initializeComponents runs, because selecting row 0
        // there already fires TableSelectionListener, which reads the selected row's length from
        // it.
        itsLengthArr = new int[sSize];
        for (int i = 0; i < sSize; i++) {
            SelectedSeqInfo lSeqInfo = (SelectedSeqInfo) itsSelSeqList.get(i);
            itsLengthArr[i] = lSeqInfo.getSeqLength();
        }
        // setLayout places the components created here, and pack sizes the dialog from the
        // resulting preferred size, so these three calls must stay in this order.
        initializeComponents();
        setLayout();
        pack();

    }

    //setting appearence
    protected void setLayout() {

        //scroll panel for current mutant table
        JPanel sScrollPanel = new JPanel();
        sScrollPanel.setLayout(new BoxLayout(sScrollPanel, BoxLayout.X_AXIS));
        // Wrapping the table in a scroll pane shows its column header and lets long lists scroll.
        sScrollPanel.add(new JScrollPane(itsSnpTbl));
        sScrollPanel.setBorder(BorderFactory.createEmptyBorder(5, //top
                                                               5, //left
                                                               5, //bottom
                                                               5)); //right
        //main panel
        JPanel sMainPanel = new JPanel();
        sMainPanel.setLayout(new BoxLayout(sMainPanel, BoxLayout.Y_AXIS));
        // Top to bottom: entry fields with the Add button, the table, then the OK, Cancel and Help
        // row.
        sMainPanel.add(addSNPPanel());
        sMainPanel.add(sScrollPanel);
        sMainPanel.add(btnPanel());
        getContentPane().add(sMainPanel, BorderLayout.CENTER);
    }

    /**
     * Replaces the inherited pack: it fixes the size at the layout's preferred width less 100
     * pixels and a height of 325, and centers the dialog using only the parent's width and height;
     * for example a parent of 800x600 and a dialog of 500x325 give a location of (150, 138).
     */
    public void pack() {
        setModal(true);
        this.setSize(getPreferredSize().width - 100, 325);
        this.setResizable(false);
        Dimension sParSize = getParent().getSize();
        Dimension sDlgSize = getSize();
        this.setLocation(sParSize.width / 2 - sDlgSize.width / 2,
                         sParSize.height / 2 - sDlgSize.height / 2);
    }


    //init the member variables
    protected void initializeComponents() {
        // The inherited setup runs first, before anything here touches itsOkBtn.
        super.initializeComponents();

        itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));

        itsAddBtn.setMnemonic(KeyEvent.VK_A);

        itsAccnNoTxtFld = new JTextField(15);

        itsAccnNoTxtFld.setEditable(false);

        itsAccnNoTxtFld.setText(itsAccnNo);
        // Enter presses OK; the Add button is excluded from default-button handling further down.
        getRootPane().setDefaultButton(itsOkBtn);

        itsAccnNoTxtFld.setBackground(getBackground());

        try {
            itsSnpLocTxtFld = new IntegerField();
            // Caps the position value that the field accepts at 999999999.
            itsSnpLocTxtFld.setMaximumValue(999999999);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSnpLocTxtFld.setColumns(15);

        itsMutantBaseTxtFld = new StringField("ATGCatgc", 1, 1);
        itsMutantBaseTxtFld.setColumns(15);
        itsMutantBaseTxtFld.setShowCaps(true);

        //table column header
        Object[] columnNames = new Object[3];
        columnNames[0] = MenuBundle.getValue("ACCESSION_LBL");
        columnNames[1] = MenuBundle.getValue("SNP_BASE_COLUMN");
        columnNames[2] = MenuBundle.getValue("SNP_POS_COLUMN");

        //table data
        Object[][] data = new Object[itsSelSeqList.size()][3];
        //assign data
        for (int i = 0; i < itsSelSeqList.size(); i++) {
            SelectedSeqInfo sSeq = (SelectedSeqInfo) itsSelSeqList.get(i);
            // One row per selected sequence, in list order; base and position start as empty
            // strings, which setValues treats as not yet entered.
            data[i][ACCNO_COLUMN] = sSeq.getAccNo();
            data[i][SNPPOS_COLUMN] = "";
            data[i][SNPBASE_COLUMN] = "";

        }
        //intialize table
        itsSnpTbl = new JTable(data, columnNames) {
            // Only the accession column is locked; the base and position cells can also be typed
            // into directly.
            public boolean isCellEditable(int row, int column) {

                if (column == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        // getValueAt and setValueAt on a JTable take view column indices, so keeping the columns
        // in place keeps the column constants pointing at the right data.
        itsSnpTbl.getTableHeader().setReorderingAllowed(false);
//adjusting the colum width
        FontMetrics s = itsSnpTbl.getFontMetrics(itsSnpTbl.getFont());
        // Looks the column up by its identifier, which is the header text, and sets its preferred
        // width to the pixel width of that text in the table font.
        itsSnpTbl.getColumn(MenuBundle.getValue("ACCESSION_LBL")).setPreferredWidth(
                s.stringWidth(MenuBundle.getValue("ACCESSION_LBL")));
        //selection model
        ListSelectionModel sSelectionModel = new JList().getSelectionModel();
        // The listener is attached before the model is installed and before row 0 is selected, so
        // that first selection already fills the entry fields and itsSeqLength.
        sSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsSnpTbl.setSelectionModel(sSelectionModel);
        // With single selection the listener only ever sees zero or one selected rows.
        itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //default selected row
        itsSnpTbl.setRowSelectionInterval(0, 0);
        // Add is wired to the inherited itsBtnListener; the OK, Cancel and Help buttons come from
        // the superclass.
        itsAddBtn.addActionListener(itsBtnListener);
        itsAddBtn.setDefaultCapable(false);
        // When the window opens, WindowOpenedListener puts the focus in the mutant base field.
        addWindowListener(new WindowOpenedListener(this));
    }

    //setting the attributes of the table values
    public void setValues() {

        // The list is rebuilt from scratch on each call, so a repeated OK does not add the same
        // entries twice.
        itsSnpList.clear();
        // Walks the sequence list and the table rows in step, so row i belongs to the i-th
        // sequence.
        Iterator sIte = itsSelSeqList.iterator();
        SelectedSeqInfo sSeqInfo = null;
        int rowCount = 0;
        while (sIte.hasNext()) {
            Snp sSnp = new Snp();
            sSeqInfo = (SelectedSeqInfo) sIte.next();
            String lSNPPosition = (String) itsSnpTbl.getValueAt(rowCount,
                    SNPPOS_COLUMN);
            String lSNPBase = (String) itsSnpTbl.getValueAt(rowCount,
                    SNPBASE_COLUMN);
            // A row with either cell empty adds nothing, so the list ends up shorter than the row
            // count, which actions uses to detect unfinished rows. Example: rows (A1, g, 12) and
            // (A2, empty, empty) give one Snp with base G at location 12, a size of 1 against 2
            // rows.
            if (lSNPPosition.length() != 0 && lSNPBase.length() != 0) {

                sSnp.setSeqNo(sSeqInfo.getSeqNo());
                // The cell holds text, so it is parsed here; Integer.parseInt throws
                // NumberFormatException on anything other than a plain integer.
                sSnp.setSNPLocation(Integer.parseInt(lSNPPosition));
                // Locale.ENGLISH keeps the case conversion independent of the user's default
                // locale.
                sSnp.setBase(lSNPBase.toUpperCase(Locale.ENGLISH));
                itsSnpList.add(sSnp);
            }
            rowCount++;
        }
    }

    //current snp panel, display the information e.g Accession no of current
    //selected sequence, postion, mutant base
    private JPanel addSNPPanel() {
        //accession number
        JLabel sAccnLbl = new JLabel(MenuBundle.getValue(
                "ACCESSIONNUMBER_LABEL"));
        sAccnLbl.setLabelFor(itsAccnNoTxtFld);

        //position
        JLabel sPositionLbl = new JLabel(MenuBundle.getValue(
                "SNP_POSITION_LBL"));
        // setLabelFor ties each label to its field, so Alt plus S or Alt plus M moves the focus to
        // the position or base field.
        sPositionLbl.setDisplayedMnemonic(KeyEvent.VK_S);
        sPositionLbl.setLabelFor(itsSnpLocTxtFld);

        //mutant base
        JLabel sBaseLabel = new JLabel(MenuBundle.getValue("SNP_MUTANT_BASE_LBL"));
        sBaseLabel.setDisplayedMnemonic(KeyEvent.VK_M);
        sBaseLabel.setLabelFor(itsMutantBaseTxtFld);

        //Leftpanel
        JPanel sLabelPanel = new JPanel();
        sLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sLabelPanel.add(sAccnLbl);
        JPanel sPositionLblPanel = new JPanel();
        sPositionLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sPositionLblPanel.add(sPositionLbl);
        JPanel sBaseLblPanel = new JPanel();
        sBaseLblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sBaseLblPanel.add(sBaseLabel);
        JPanel sLblPanel = new JPanel();
        sLblPanel.setLayout(new BoxLayout(sLblPanel, BoxLayout.Y_AXIS));
        // Labels and fields sit in two separate vertical stacks that line up only by order,
        // accession, base, position in both; reordering one stack without the other puts the
        // labels next to the wrong fields.
        sLblPanel.add(sLabelPanel);
        sLblPanel.add(sBaseLblPanel);
        sLblPanel.add(sPositionLblPanel);

        //Right panel
        JPanel sFieldPanel = new JPanel();
        sFieldPanel.add(itsAccnNoTxtFld);
        JPanel sPositionPanel = new JPanel();
        sPositionPanel.add(itsSnpLocTxtFld);
        JPanel sBasePanel = new JPanel();
        sBasePanel.add(itsMutantBaseTxtFld);
        JPanel sTxtPanel = new JPanel();
        sTxtPanel.setLayout(new BoxLayout(sTxtPanel, BoxLayout.Y_AXIS));
        sTxtPanel.add(sFieldPanel);
        sTxtPanel.add(sBasePanel);
        sTxtPanel.add(sPositionPanel);
        //All panels together
        JPanel sThreePanels = new JPanel();
        sThreePanels.setLayout(new BoxLayout(sThreePanels, BoxLayout.X_AXIS));
        sThreePanels.add(sLblPanel);
        sThreePanels.add(sTxtPanel);

        // the panel containing the add button
        JPanel sButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        sButtonPanel.add(itsAddBtn);

        JPanel sFinalPanel = new JPanel();
        sFinalPanel.setLayout(new BoxLayout(sFinalPanel, BoxLayout.Y_AXIS));
        sFinalPanel.add(sThreePanels);
        sFinalPanel.add(sButtonPanel);
        // Five-pixel margin outside a raised bevel around the entry area.
        sFinalPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, //top
                                                5, //left
                                                5, //bottom
                                                5), // right
                BorderFactory.createRaisedBevelBorder()));

        return sFinalPanel;
    }


    /**
     * Returns the list instance that setValues clears and refills, so it holds the SNPs only after
     * OK has succeeded.
     */
    public java.util.List getSnpList() {
        return itsSnpList;
    }

    //button panel
    private JPanel btnPanel() {

        //setting the size of buttons
        itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        // OK and Help take Cancel's preferred size so the three buttons match.
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        // the panel containing the button panel
        JPanel sOverallPanel = new JPanel();
        sOverallPanel.setLayout(new BoxLayout(sOverallPanel, BoxLayout.Y_AXIS));

        // button panel containing ok, cancel and help button
        JPanel sButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        sButtonPanel.add(itsOkBtn);
        sButtonPanel.add(itsCancelBtn);

        sButtonPanel.add(itsHelpBtn);
        return sButtonPanel;
    }

    //validation
    private boolean validateText() {

        // An empty position is rejected before parsing, since Integer.parseInt would throw on
        // empty text.
        if (itsSnpLocTxtFld.getText().length() == 0) {
            Object[] sArrObj = {MenuBundle.getValue("DIALOG_BUTTON_OK")};
            JOptionPane.showOptionDialog(itsParentFrame,
                                         MSGBundle.getValue(
                    "EMPTY_FIELD_NUMBER"),
                                         MSGBundle.getValue(
                    "INVALIDNUMBER"), JOptionPane.YES_NO_OPTION,
                                         JOptionPane.ERROR_MESSAGE, null,
                                         sArrObj, sArrObj[0]);
            itsSnpLocTxtFld.requestFocus();
            return false;
        }
        //checking if the snp postion within the range in 1-seqlenngth
        int lSnpPos = Integer.parseInt(itsSnpLocTxtFld.getText().trim());
        // itsSeqLength is the length of the selected row's sequence, set by
        // TableSelectionListener; positions are 1-based, so for a length of 500 the values 1 to
        // 500 pass and 0 or 501 fail.
        if (lSnpPos < 1 || lSnpPos > itsSeqLength) {
            // The message pieces are joined with the value of the system property named space.
            String sBreak = System.getProperty("space");
            JOptionPane.showMessageDialog(itsParentFrame,
                                          new StringBuffer().
                                          append(MSGBundle.getValue(
                    "VALID_RANGE")).
                                          append(sBreak).
                                          append("1").append(sBreak).
                                          append(MSGBundle.getValue(
                    "AND")).append(sBreak).
                                          append(itsSeqLength).
                                          append(".").toString(),
                                          MSGBundle.getValue(
                    "OUT_OF_RANGE_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
            itsSnpLocTxtFld.grabFocus();
            return false;
        } else {
            // On success the entered values are committed to the selected row; the mutant base is
            // not checked here, so callers test it first.
            int sCurrentRowNo = itsSnpTbl.getSelectedRow();
            //refresh table
            int lNextRowNo = (sCurrentRowNo + 1) % itsSnpTbl.getRowCount();
            itsSnpTbl.setValueAt(itsSnpLocTxtFld.getText(), sCurrentRowNo,
                                 SNPPOS_COLUMN);
            itsSnpTbl.setValueAt(itsMutantBaseTxtFld.getText(), sCurrentRowNo,
                                 SNPBASE_COLUMN);

            if (sCurrentRowNo != -1) {
                // Changing the selection fires TableSelectionListener, which replaces the field
                // contents with the next row's stored values, empty if none have been entered yet.
                itsSnpTbl.setRowSelectionInterval(lNextRowNo, lNextRowNo);
                itsSnpLocTxtFld.grabFocus();
            }
            return true;
        }

    }

    //action for the ok, add and help buttons
    protected void actions(ActionEvent pEvent) {

        //handle ok button
        if (pEvent.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_OK"))) {

            // Buttons are told apart by comparing the action command with the localized labels
            // from MenuBundle. Both fields empty gives one combined message and puts the focus on
            // the base field.
            if (!(itsMutantBaseTxtFld.getText().length() != 0) &&
                !(itsSnpLocTxtFld.getText().length() != 0)) {

                JOptionPane.showMessageDialog(itsParentFrame,
                                              MSGBundle.getValue(
                        "VALID_BASE_POS"),
                                              MSGBundle.getValue(
                        "INVALID_BASE_POSITION"),
                                              JOptionPane.ERROR_MESSAGE);
                itsMutantBaseTxtFld.grabFocus();
                return;
            }
            //validate the entered mutant base, if there
            //does not have a valid mutant base, grab the focus
            if (itsMutantBaseTxtFld.getText().length() == 0) {

                JOptionPane.showMessageDialog(itsParentFrame,
                                              MSGBundle.getValue(
                        "EMPTY_FIELD_CHARACTER"),
                                              MSGBundle.getValue(
                        "INVALIDCHARACTER"),
                                              JOptionPane.ERROR_MESSAGE);
                itsMutantBaseTxtFld.grabFocus();
                return;
            }

            //validate the entered value of the mutantion positions
            //valid range.
            if (!validateText()) {
                // validateText has already shown its own message; on success it also writes the
                // fields into the selected row, so the row on screen counts even without pressing
                // Add.
                return;
            }
            setValues();

            //When user clicks Ok button before adding SNP first.
            if (itsSnpList.size() != itsSnpTbl.getRowCount()) {

                // Some row still lacks a base or a position, so the dialog stays open.
                JOptionPane.showMessageDialog(itsParentFrame,
                                              MSGBundle.getValue(
                        "VALID_BASE_POS"),
                                              MSGBundle.getValue(
                        "INVALID_BASE_POSITION"),
                                              JOptionPane.ERROR_MESSAGE);
            } else {
                // itsOption records OK for the caller; hiding a modal dialog returns control to
                // the code that showed it.
                itsOption = JOptionPane.OK_OPTION;
                setVisible(false);
            }
        }
        //handle add button
        if (pEvent.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_ADD"))) {

            //When user clicks Add button when both the position and mutant base are not entered.

            if (!(itsMutantBaseTxtFld.getText().length() != 0) &&
                !(itsSnpLocTxtFld.getText().length() != 0)) {
                // Add commits one row at a time; unlike OK it never builds the SNP list or closes
                // the dialog, and it ignores the result of validateText because that method
                // reports its own errors.
                JOptionPane.showMessageDialog(itsParentFrame,
                                              MSGBundle.getValue(
                        "VALID_BASE_POS"),
                                              MSGBundle.getValue(
                        "INVALID_BASE_POSITION"),
                                              JOptionPane.ERROR_MESSAGE);
                itsMutantBaseTxtFld.grabFocus();
                return;
            }
            //validate the entered mutant base, if there
            //does not have a valid mutant base, grab the focus
            if (itsMutantBaseTxtFld.getText().length() != 0) {

                //validate the entered value of the mutantion positions
                //valid range.
                validateText();
            } else {
                // Reached when the position is filled but the base is empty; a missing position
                // with a base present is reported by validateText instead.
                JOptionPane.showMessageDialog(itsParentFrame,
                                              MSGBundle.getValue(
                        "EMPTY_FIELD_CHARACTER"),
                                              MSGBundle.getValue(
                        "INVALIDCHARACTER"),
                                              JOptionPane.ERROR_MESSAGE);
                itsMutantBaseTxtFld.requestFocus();
            }
        }
        //handle help button
        if (pEvent.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_HELP"))) {
            try {
                // Opens help at the index passed to the constructor; any failure is printed, not
                // shown to the user.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //private class to handle the table selection actions
    private class TableSelectionListener implements ListSelectionListener {
        /**
         * Keeps the entry fields in step with the table: each selection change copies the selected
         * row's accession, base and position into the fields and takes itsSeqLength from
         * itsLengthArr by row index, which matches because the rows follow the list order.
         */
        public void valueChanged(ListSelectionEvent pEvent) {
            int selectedRow = itsSnpTbl.getSelectedRow();
            if (itsSnpTbl.getSelectedRowCount() == 1) {
                itsAddBtn.setEnabled(true);
                itsOkBtn.setEnabled(true);
                itsAccnNo = (String) itsSnpTbl.getValueAt(selectedRow,
                        ACCNO_COLUMN);
                itsSeqLength = itsLengthArr[selectedRow];
                String lBase = (String) itsSnpTbl.getValueAt(selectedRow,
                        SNPBASE_COLUMN);
                String lPoition = (String) itsSnpTbl.getValueAt(selectedRow,
                        SNPPOS_COLUMN);
                itsAccnNoTxtFld.setText(itsAccnNo);
                itsSnpLocTxtFld.setText(lPoition);
                itsMutantBaseTxtFld.setText(lBase);
            } else {
                // With no row selected, Add and OK are disabled and the fields cleared, so there
                // is no current row for them to write to.
                itsAddBtn.setEnabled(false);
                itsOkBtn.setEnabled(false);
                itsAccnNoTxtFld.setText("");
                itsSnpLocTxtFld.setText("");
                itsMutantBaseTxtFld.setText("");

            }
        }
    }
}
