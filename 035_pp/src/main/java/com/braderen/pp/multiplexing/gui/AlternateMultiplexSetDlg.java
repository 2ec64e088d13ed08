/*
 * Lists the alternate multiplex sets of the set chosen in the parent frame and lets the user pick
 * one to replace it. The constructor builds both tables and lays them out, then sizes the window
 * and calls fetchData. fetchData fills the upper set table from the database and selects its first
 * row. That selection reaches SetTableSelectionListener, which loads the chosen set's oligo rows
 * from MultiplexManager into the lower result table. Most methods read the first SetInfo of the
 * parent frame's getSelectedSetInfo list, and the search type passed in decides the help page and
 * which buttons appear.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Both table models come from the caller and must be PDefaultTableModel instances, because
 * fetchData, showMuxSetResults and setTableHeaders cast them to load, clear or label rows.
 */
public class AlternateMultiplexSetDlg extends PAbstractDlg {

    /**
     * Row of the set table chosen when Replace was accepted; it stays 0 until replace runs.
     */
    private int itsSelectedRow = 0;
    private AbstractManager itsMultiplexManager;
    TableModel itsMuxSetTableModel;
    private TableModel itsMuxSetResultTableModel;

    private JTable itsMuxSetTbl;
    private JTable itsMuxSetResultTbl;

    private JButton itsPrimerAllStructBtn;
    private JButton itsProbeAllStructBtn;
    private JButton itsMuxAllResBtn;
    private JButton itsMuxPrimersResBtn;
    private JButton itsMuxProbesResBtn;
    private JTextField itsMuxSetNameTxtFld;
    private String itsHelpFileName = "";
    protected boolean isReplaceBtnEnb;
    private int itsSearchType;
    /**
     * Set number and master set number of the row chosen by replace; they are null until then, so
     * getNewSetNum and getMasterSetNo must be called only after a successful replace or unboxing
     * fails.
     */
    private Integer itsNewSetNum;
    private Integer itsMasterSetNo;
    /**
     * Result vectors loaded by showMuxSetResults, keyed by set number; selecting the same set
     * again overwrites its entry.
     */
    private Hashtable itsHashTable;

    /**
     * Column positions in the set-table rows built by fetchData: SETNO is element 4, SEARCHSTATUS
     * element 5 and MSETNO element 6, counting from 0.
     */
    public static int SETNO_COL_INDEX = 4;
    public static int MSET_COL_INDEX = 6;
    /**
     * Static, so shared by every open dialog; actions sets it to ACC_NUM_ROW for primer structures
     * and to 0 for probe structures just before calling showSecStructure.
     */
    public static int itsAllStructure;
    public static int SEARCH_STATUS_INDEX = 5;

    public static final Color ACC_NUM = Color.black;
    public static final String NOT_PERFORM = "Not Perform";

    /**
     * Row-kind codes read from column 17 of the result model by setForegroundColor to pick each
     * row's text color.
     */
    public static final int ACC_NUM_ROW = 1;
    public static final int CAPTURE_PROBE_ROW = 2;
    public static final int WILD_PROBE_ROW = 3;
    public static final int MUTANT_PROBE_ROW = 4;
    public static final int SENSE_PRIMER_ROW = 5;
    public static final int ANTI_SENSE_PRIMER_ROW = 6;
    public static final int PRODUCT_ROW = 7;
    public static final int WILD_ASPE_ROW = 8;
    public static final int MUTANT_ASPE_ROW = 9;

    public AlternateMultiplexSetDlg(TopFrame theParent, String theTitle, TableModel theMuxSetTableModel,
            TableModel theMuxSetResultTableModel, AbstractManager theMultiplexManager, boolean isReplaceBtnEnb,
            int theSearchType) {
        super(theParent, theTitle);
        itsMultiplexManager = theMultiplexManager;
        this.isReplaceBtnEnb = isReplaceBtnEnb;
        this.itsMuxSetTableModel = theMuxSetTableModel;
        this.itsMuxSetResultTableModel = theMuxSetResultTableModel;
        this.itsSearchType = theSearchType;

        // Search types 3 to 6 use the capture-probe help page and 7 or 8 the primer page; any
        // other value, such as 1 or 2, falls through to the ASPE page.
        if (itsSearchType == 3
                || itsSearchType == 5
                || itsSearchType == 4
                || itsSearchType == 6) {
            itsHelpFileName = FileBundle.getValue("CP_MUX_SET_ALL_RESULTS_HELP_INDEX");
        } else if (itsSearchType == 7
                || itsSearchType == 8) {
            itsHelpFileName = FileBundle.getValue("PRIMER_MUX_SET_ALL_RESULTS_HELP_INDEX");
        } else {
            itsHelpFileName = FileBundle.getValue("ASPE_MUX_SET_ALL_RESULTS_HELP_INDEX");
        }

        // The components must exist before setLayout places them, and pack runs after layout so
        // the preferred size reflects the filled panels.
        initializeComponents();

        setLayout();

        // Size and center the window.
        pack();
        // Closing the window goes through closeDialog, and opening it moves focus to the Replace
        // button.
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent theWindowEvent) {
                closeDialog();
            }

            public void windowOpened(WindowEvent e) {
                itsOkBtn.requestFocus();
            }

        });

        // Runs last, after init has registered the set-table selection listener, so selecting the
        // first fetched row also loads its results.
        fetchData();
    }

    protected void initializeComponents() {
        super.initializeComponents();
        // The OK button is relabeled as Replace; actions compares against this same bundle text to
        // call replace.
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic('R');
        init();
        // Only the result table gets the custom header renderers, and this must follow init
        // because init creates that table.
        this.setTableHeaders(this.itsMuxSetResultTbl);

    }

    /**
     * Sets the custom renderers to table headers.
     * 
     * @param table
     */
    public void setTableHeaders(JTable table) {
        ((PDefaultTableModel) table.getModel()).initHeaders(table.getTableHeader());
        TableColumnModel colModel = table.getColumnModel();
        HeaderUnitRenderer renderer = null;
        HeaderUnitModel model = null;
        int size = table.getModel().getColumnCount();
        // Each column gets its own HeaderUnitRenderer. The header value is the HeaderUnitModel at
        // the same index of the model's column vector, and its toString becomes the column
        // identifier, so that vector needs at least getColumnCount entries.
        for (int i = 0; i < size; i++) {
            renderer = new HeaderUnitRenderer();
            renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            colModel.getColumn(i).setHeaderRenderer(renderer);
            model = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            colModel.getColumn(i).setHeaderValue(model);
            colModel.getColumn(i).setIdentifier(model.toString());
        }
    }

    /**
     * Sets the preferred column widths of the given table.
     * 
     * @param table
     */
    public void setColumnSize(JTable table) {
        TableColumnModel tbModel = table.getColumnModel();
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
        // Columns 0 and 2 are sized to the width of the text "Mutant Capture Probe" in the
        // dialog's font, column 2 with 5 extra pixels.
        int width = fm.stringWidth("Mutant Capture Probe");
        tbModel.getColumn(0).setPreferredWidth(width);
        tbModel.getColumn(2).setPreferredWidth(width + 5);
        // Columns 5 to 11 are sized to a number such as 99.99 plus 4 to 8 pixels; the table needs
        // at least 12 columns or getColumn throws.
        width = fm.stringWidth("99.99");
        tbModel.getColumn(5).setPreferredWidth(width + 4);
        tbModel.getColumn(6).setPreferredWidth(width + 5);
        tbModel.getColumn(7).setPreferredWidth(width + 7);
        tbModel.getColumn(8).setPreferredWidth(width + 7);
        tbModel.getColumn(9).setPreferredWidth(width + 7);
        tbModel.getColumn(10).setPreferredWidth(width + 8);
        tbModel.getColumn(11).setPreferredWidth(width + 7);
    }

    /**
     * Initialize fields.
     */
    protected void init() {
        itsHashTable = new Hashtable();

        // Selection model for the set table.
        ListSelectionModel aTableSelectionModel = new JList().getSelectionModel();

        // Initialize the set table; the currently selected set is shown with a gray background.
        itsMuxSetTbl = new JTable() {
            // Asks the default renderer for its component with a null value only to preset its
            // background. The row whose SETNO column equals the set number of the parent's first
            // selected SetInfo turns light gray and every other row white, and the same renderer
            // is returned so JTable draws the cell with it.
            public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer tmp = getDefaultRenderer(getColumnClass(column));
                Component renderer = tmp.getTableCellRendererComponent(this, null, false, false, row, column);
                PPTopFrame parent = (PPTopFrame) itsParentFrame;
                // Requires the parent frame to be a PPTopFrame whose getSelectedSetInfo list holds
                // at least one SetInfo; the cast and get(0) throw otherwise.
                int selectedSetNo = ((com.braderen.pp.multiplexing.data.SetInfo) parent.getSelectedSetInfo().get(0))
                        .getSetNo();
                int currentSetNo = ((Integer) itsMuxSetTableModel.getValueAt(row, SETNO_COL_INDEX)).intValue();
                if (currentSetNo == selectedSetNo) {
                    renderer.setBackground(Color.lightGray);
                } else {
                    renderer.setBackground(Color.white);
                }
                return (TableCellRenderer) tmp;
            }
        };

        itsMuxSetTbl.setModel(itsMuxSetTableModel);
        itsMuxSetTbl.getTableHeader().setReorderingAllowed(false);
        // Single selection keeps getSelectedRow pointing at exactly one set, which
        // showMuxSetResults, replace and showMuxOligoResult all read.
        itsMuxSetTbl.setSelectionModel(aTableSelectionModel);
        itsMuxSetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Listen for valuechanged events in the set table selection model.
        aTableSelectionModel.addListSelectionListener(new SetTableSelectionListener());

        // Add a "Secondary Structure" button.
        itsPrimerAllStructBtn = new JButton(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
        itsPrimerAllStructBtn.setMnemonic('A');
        itsPrimerAllStructBtn.addActionListener(this.itsBtnListener);
        // The structure buttons get explicit action commands, so relabeling them later in
        // setLayout does not change the command actions compares against.
        itsPrimerAllStructBtn.setActionCommand(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"));
        itsPrimerAllStructBtn.setDefaultCapable(false);

        itsProbeAllStructBtn = new JButton(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
        itsProbeAllStructBtn.setMnemonic('S');
        itsProbeAllStructBtn.addActionListener(this.itsBtnListener);
        itsProbeAllStructBtn.setActionCommand(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"));
        itsProbeAllStructBtn.setDefaultCapable(false);

        /************ Add Multiplex Results buttons starts here ***********/

        itsMuxPrimersResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"));
        itsMuxPrimersResBtn.setMnemonic('P');
        itsMuxPrimersResBtn.addActionListener(this.itsBtnListener);
        // No action command is set on the result buttons, so Swing uses the button text as the
        // command; when setLayout relabels the probes button to the ASPE text, actions receives
        // VIEW_MULIPLEX_ASPE_RES instead.
        itsMuxPrimersResBtn.setDefaultCapable(false);

        itsMuxProbesResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"));
        itsMuxProbesResBtn.setMnemonic('U');
        itsMuxProbesResBtn.addActionListener(this.itsBtnListener);
        itsMuxProbesResBtn.setDefaultCapable(false);

        itsMuxAllResBtn = new JButton(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"));
        itsMuxAllResBtn.setMnemonic('M');
        itsMuxAllResBtn.addActionListener(this.itsBtnListener);
        itsMuxAllResBtn.setDefaultCapable(false);

        itsMuxSetNameTxtFld = new JTextField(20);
        // Disabled, so it only displays the name of the parent's first selected set.
        itsMuxSetNameTxtFld.setEnabled(false);
        itsMuxSetNameTxtFld
                .setText(((com.braderen.pp.multiplexing.data.SetInfo) ((PPTopFrame) this.itsParentFrame)
                        .getSelectedSetInfo().get(0)).getSetName());

        /************ Add Multiplex Results buttons ends here ***********/

        /************ MuxSet Results Table initialization starts here ***********/
        itsMuxSetResultTbl = new JTable() {
            public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer tmp = getDefaultRenderer(getColumnClass(column));
                Component renderer = tmp.getTableCellRendererComponent(this, null, false, false, row, column);
                // Colors the cell text by the row's kind, so every cell of a row shares one color.
                setForegroundColor(renderer, row, column);
                return (TableCellRenderer) tmp;
            }
        };
        itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
        itsMuxSetResultTbl.getTableHeader().setReorderingAllowed(false);

        // A separate selection model with no listener; its single selected row is what the
        // structure buttons pass to showSecStructure.
        ListSelectionModel aSetResTableSelectionModel = (ListSelectionModel) new JList().getSelectionModel();

        itsMuxSetResultTbl.setSelectionModel(aSetResTableSelectionModel);
        itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        /************ MuxSet Results Table initialization ends here ***********/

    }

    protected void setForegroundColor(Component theComp, int theRow, int theColumn) {
        // Column 17 of the result model holds an Integer row-kind code. For example, 5 matches
        // SENSE_PRIMER_ROW and takes the sense-primer color from the application preferences.
        // Codes outside 1 to 9 leave the component's current foreground as it is.
        switch (((Integer) itsMuxSetResultTableModel.getValueAt(theRow, 17)).intValue()) {
        case ACC_NUM_ROW: {
            // Accession rows use a fixed black rather than a preference color.
            theComp.setForeground(ACC_NUM);
            break;
        }

        case CAPTURE_PROBE_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSenseProbeRowColor());
            break;
        }
        case WILD_PROBE_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSenseWildProbeRowColor());
            break;
        }
        case MUTANT_PROBE_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSenseMutantProbeRowColor());
            break;
        }

        case SENSE_PRIMER_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSensePrimerRowColor());
            break;
        }

        case ANTI_SENSE_PRIMER_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getAntiSensePrimerRowColor());
            break;
        }

        case PRODUCT_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getProductRowColor());
            break;
        }

        case WILD_ASPE_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSenseWildASPERowColor());
            break;
        }
        case MUTANT_ASPE_ROW: {
            PApplication app = (PApplication) itsParentFrame.getApp();
            theComp.setForeground(app.getAppPreferences().getSenseMutantASPERowColor());
            break;
        }
        default:
            break;
        }
    }

    /**
     * Sets panel layout.
     */
    protected void setLayout() {
        JPanel aMainPanel = new JPanel();
        aMainPanel.setLayout(new BoxLayout(aMainPanel, BoxLayout.Y_AXIS));
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.add(new JLabel(PPMenuBundle.getValue("MUX_SET_NAME_LBL")));
        topPanel.add(itsMuxSetNameTxtFld);

        JPanel aMuxSetsTablePanel = new JPanel(new GridLayout(1, 1));
        JScrollPane aMuxSetScrollPane = new JScrollPane(itsMuxSetTbl);

        aMuxSetsTablePanel.add(aMuxSetScrollPane);
        aMuxSetsTablePanel
                .setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("MUX_SET_DLG_BORDER_TITLE")));

        // Add a Panel to hold buttons.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JPanel allStructPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        /************ Add Multiplex Results buttons starts here ***********/
        if (itsSearchType == 3
                || itsSearchType == 5) {

            buttonPanel.add(itsMuxPrimersResBtn);
            buttonPanel.add(itsMuxProbesResBtn);

            allStructPanel.add(this.itsPrimerAllStructBtn);
            allStructPanel.add(this.itsProbeAllStructBtn);
        }

        else if (itsSearchType == 2) {
            // Relabeling changes this button's action command to the ASPE text, while the
            // structure button keeps its fixed PROBE_ALL_STRUCT_BTN command.
            itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
            buttonPanel.add(itsMuxProbesResBtn);

            itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
            allStructPanel.add(this.itsProbeAllStructBtn);
        }

        else if (itsSearchType == 4
                || itsSearchType == 6) {
            buttonPanel.add(itsMuxProbesResBtn);
            allStructPanel.add(this.itsProbeAllStructBtn);
        }

        else if (itsSearchType == 7
                || itsSearchType == 8) {
            buttonPanel.add(itsMuxPrimersResBtn);
            allStructPanel.add(this.itsPrimerAllStructBtn);
        }

        else if (itsSearchType == 1) {
            buttonPanel.add(itsMuxPrimersResBtn);
            itsMuxProbesResBtn.setLabel(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"));
            buttonPanel.add(itsMuxProbesResBtn);

            allStructPanel.add(this.itsPrimerAllStructBtn);
            itsProbeAllStructBtn.setLabel(PPMenuBundle.getValue("ASPE_ALL_STRUCT"));
            allStructPanel.add(this.itsProbeAllStructBtn);
        }

        /************ Add Multiplex Results buttons ends here ***********/

        // Add label and text field for multiplexset name

        aMainPanel.add(topPanel);
        aMainPanel.add(aMuxSetsTablePanel);

        // Add buttons to the bottom of the aMainPanel.
        aMainPanel.add(buttonPanel);

        // The lower half holds the result table with the structure buttons beneath it.
        JPanel aResultPanel = new JPanel();
        aResultPanel.setLayout(new BoxLayout(aResultPanel, BoxLayout.Y_AXIS));
        JScrollPane aMuxSetResultScrollPane = new JScrollPane(itsMuxSetResultTbl);
        aResultPanel.add(aMuxSetResultScrollPane);
        aResultPanel.add(allStructPanel);
        aResultPanel
                .setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE")));

        // Create a split pane with the aMainPanel in its top
        // and the aResultPanel in its bottom.
        JSplitPane aSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aMainPanel, aResultPanel);
        aSplitPane.setDividerSize(8);
        aSplitPane.setOneTouchExpandable(true);
        // The divider starts 200 pixels from the top, giving the set table and its buttons that
        // much height at first.
        aSplitPane.setDividerLocation(200);

        JPanel aBtnPanel = new JPanel();
        aBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.add(itsOkBtn);
        aBtnPanel.add(itsCancelBtn);
        aBtnPanel.add(itsHelpBtn);

        // The split pane takes all spare space, and the Replace, Cancel and Help buttons stay at
        // the bottom right.
        this.getContentPane().add(aSplitPane, BorderLayout.CENTER);
        this.getContentPane().add(aBtnPanel, BorderLayout.SOUTH);

    }

    public void pack() {
        super.pack();
        // The width is the packed preferred width plus 300 pixels and the height is fixed at 530;
        // a preferred width of 600 gives a 900 by 530 dialog.
        setSize(getPreferredSize().width + 300, 530);
        setResizable(true);

        // Center the dialog on the desktop.
        Dimension theScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension aDlgSize = this.getSize();
        // Centers the dialog: on a 1280 by 1024 screen a 900 by 530 dialog is placed at x = 640 -
        // 450 = 190 and y = 512 - 265 = 247.
        setLocation(theScreenSize.width / 2 - aDlgSize.width / 2, theScreenSize.height / 2 - aDlgSize.height / 2);
    }

    private void showMuxSetResults() {
        // Reached only through selectionChanged after it has checked for a non-empty selection, so
        // getSelectedRow is a valid row here.
        if (itsMuxSetTbl.getRowCount() > 0) {

            int selectedSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    SETNO_COL_INDEX)).intValue();
            int selectedMuxSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    MSET_COL_INDEX)).intValue();
            int searchType = ((com.braderen.pp.multiplexing.data.SetInfo) ((PPTopFrame) this.itsParentFrame)
                    .getSelectedSetInfo().get(0)).getSearchType();

            // The set number and master set number come from the selected row, and the search type
            // from the parent's first selected SetInfo.
            SetInfo infoObj = new SetInfo(selectedSetNo, selectedMuxSetNo, searchType);

            searchType = ((com.braderen.pp.multiplexing.data.SetInfo) ((PPTopFrame) this.itsParentFrame)
                    .getSelectedSetInfo().get(0)).getSearchType();
            Vector data = ((MultiplexManager) itsMultiplexManager).getDataVector(infoObj);
            // The fetched vector is cached under the set number and also becomes the result
            // table's data.
            itsHashTable.put(new Integer(selectedSetNo), data);
            ((PDefaultTableModel) itsMuxSetResultTableModel).setModel(data);
            // Selecting the first result row gives the structure buttons a row to pass to
            // showSecStructure.
            this.itsMuxSetResultTbl.setRowSelectionInterval(0, 0);
        } else {
            ((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();
        }
    }

    /**
     * Shows the results of the selected set if a set is selected, otherwise
     * clears the result table.
     * 
     * @param theSelectionModel
     *            Selection model for the set table.
     */
    protected void selectionChanged(ListSelectionModel theSelectionModel) {
        // A selection with an empty table does nothing, while an empty selection clears the result
        // table.
        if (!theSelectionModel.isSelectionEmpty()) {
            if (itsMuxSetTbl.getRowCount() > 0) {
                showMuxSetResults();
            }
        } else {
            ((PDefaultTableModel) itsMuxSetResultTableModel).deleteAllRows();

        }
    }

    private void updateSelIndexes() {
        // Keeps the selected row's SETNO and MSETNO Integer objects for the getters after the
        // dialog is disposed.
        itsNewSetNum = (Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), SETNO_COL_INDEX);
        itsMasterSetNo = (Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), MSET_COL_INDEX);
    }

    /**
     * Local listener for the set-table selection models when a cell is selected
     * value changed event.
     */
    public class SetTableSelectionListener implements ListSelectionListener {

        /**
         * listener method for handling the value changed event.
         * 
         * @param theEvent
         *            Table selection event.
         */
        public void valueChanged(ListSelectionEvent theEvent) {
            // Return if the value of the changed event is being
            // adjusted because the last row will be fired again.
            if (theEvent.getValueIsAdjusting()) {
                // Intermediate events during a drag are skipped; only the final event loads
                // results.
                return;
            }

            // The source is the set table's selection model this listener was registered on in
            // init.
            ListSelectionModel aSelectionModel = (ListSelectionModel) theEvent.getSource();

            // Show the results of the selected set, or clear them.
            selectionChanged(aSelectionModel);

        } // end of valueChanged for the set table.

    } // end of SetTableSelectionListener class.

    /**
     * Stores the selected set and closes the dialog with the replace option.
     */
    protected void replace() {

        // With no set chosen an information message is shown and the dialog stays open.
        if (this.itsMuxSetTbl.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("ALT_SET_REPLACE_ERR_MSG"), PApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Get value of new set number and master set number.
        updateSelIndexes();
        // Option 0 marks the replace outcome that showDialog returns to its caller.
        itsOption = 0;
        itsSelectedRow = itsMuxSetTbl.getSelectedRow();
        dispose();
    }

    public int getNewSetNum() {
        return itsNewSetNum.intValue();
    }

    public int getMasterSetNo() {
        return itsMasterSetNo.intValue();
    }

    public int getSelectedRow() {
        return itsSelectedRow;
    }

    /**
     * Listens for button actions performed on the dialog buttons.
     * 
     * @param e
     *            Event to be handled by the listener.
     */
    protected void actions(ActionEvent e) {
        // The checks are independent ifs rather than else-ifs, so each command string is compared
        // in turn.
        if (e.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
            replace();
        }

        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {

                // The help page name chosen in the constructor gets the ".htm" extension; any
                // failure to open it is only printed.
                this.itsHelpDialog = new HelpDialog(itsParentFrame, (this.itsHelpFileName + ".htm"));
                this.itsHelpDialog.showHelp();

            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        /************ View buttons results starts here ***********/
        if (e.getActionCommand().equals(PPMenuBundle.getValue("PRIMER_ALL_STRUCT_BTN"))) {
            int selectedRow = itsMuxSetResultTbl.getSelectedRow();
            // The static flag is set before the call, so it already holds 1 for primers, or 0 for
            // probes below, when showSecStructure runs.
            AlternateMultiplexSetDlg.itsAllStructure = AlternateMultiplexSetDlg.ACC_NUM_ROW;
            ((MultiplexManager) itsMultiplexManager).showSecStructure(selectedRow, itsMuxSetResultTableModel);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("PROBE_ALL_STRUCT_BTN"))) {
            int selectedRow = itsMuxSetResultTbl.getSelectedRow();
            AlternateMultiplexSetDlg.itsAllStructure = 0;
            ((MultiplexManager) itsMultiplexManager).showSecStructure(selectedRow, itsMuxSetResultTableModel);
        }
        /************ View buttons results ends here ***********/

        /************ Add Multiplex Results buttons starts here ***********/
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PRIMERS_RES"))) {
            // Oligo type 0 requests primer results, 1 probe results (also used for the ASPE label)
            // and 2 all results.
            this.showMuxOligoResult(0);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_PROBES_RES"))) {
            this.showMuxOligoResult(1);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ASPE_RES"))) {
            this.showMuxOligoResult(1);
        }
        if (e.getActionCommand().equals(PPMenuBundle.getValue("VIEW_MULIPLEX_ALL_RES"))) {
            this.showMuxOligoResult(2);
        }
        /************ Add Multiplex Results buttons ends here ***********/
    }

    protected void setSecStructBtnEnabled() {
    }

    private void fetchData() {
        SetInfo infoObj = (com.braderen.pp.multiplexing.data.SetInfo) ((PPTopFrame) this.itsParentFrame)
                .getSelectedSetInfo().get(0);
        // Alternates are read by the master set number of the parent's first selected set; a null
        // result set clears the table.
        java.sql.ResultSet rs = DBModuleFactory.getPPlexMultiplexModule().getAlternateRS(infoObj.getMasterSetNo());
        Vector data = new Vector();
        if (rs != null) {
            try {
                Vector row = null;
                int counter = 0;

                // The total sequence count of the master set, used as the denominator of each
                // row's coverage column.
                int seqCount = DBModuleFactory.getPPlexMultiplexModule().getSeqCount(infoObj.getMasterSetNo());

                while (rs.next()) {
                    row = new Vector();
                    // Row cells are built in column order. For example, the third row with RATING
                    // 8.5, CROSSDIMERDG -3.2, SEQUENCECOUNT 4 and seqCount 6 gives "3.", "8.5",
                    // "-3.2" and " 4/6", then the Integer SETNO, the status text, the Integer
                    // MSETNO and the Integer CHECKED.
                    row.add(new StringBuffer().append(new Integer(++counter)).append(".").toString());
                    row.add(new StringBuffer().append(new Float(rs.getFloat("RATING"))).append("").toString());
                    row.add(new StringBuffer().append(new Float(rs.getFloat("CROSSDIMERDG"))).append("").toString());
                    row.add(new StringBuffer().append(" ").append(rs.getInt("SEQUENCECOUNT")).append("/")
                            .append(seqCount).toString());
                    row.add(new Integer(rs.getInt("SETNO")));
                    row.add(rs.getString("SEARCHSTATUS"));
                    row.add(new Integer(rs.getInt("MSETNO")));
                    row.add(new Integer(rs.getInt("CHECKED")));

                    data.add(row);
                }
            } catch (Exception exp) {
                // A failure stops reading, and the rows read so far are still loaded into the
                // table below.
                exp.printStackTrace();
            }
            ((PDefaultTableModel) itsMuxSetTableModel).setModel(data);

            // Selecting the first row fires the selection listener, which loads that set's
            // results.
            if (itsMuxSetTbl.getRowCount() > 0) {
                itsMuxSetTbl.setRowSelectionInterval(0, 0);
            }
        } else {
            ((PDefaultTableModel) itsMuxSetTableModel).deleteAllRows();
        }
    }

    public int showDialog() {

        // Each table header's preferred height becomes its current height plus 15 pixels at the
        // same width, so an 18-pixel header grows to 33.
        int headerHeight = itsMuxSetTbl.getTableHeader().getHeight();
        int headerWidth = itsMuxSetTbl.getTableHeader().getWidth();
        itsMuxSetTbl.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight + 15));
        headerHeight = itsMuxSetResultTbl.getTableHeader().getHeight();
        headerWidth = itsMuxSetResultTbl.getTableHeader().getWidth();
        itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight + 15));
        if (PApplication.itsOS == 2) {
            d.a(this);
            this.setVisible(true);
        } else {
            this.setVisible(true);
        }
        // Returns itsOption once setVisible returns; replace sets it to 0.
        return itsOption;
    }

    private void showMuxOligoResult(int theOligoTye) {
        // Without a selected set nothing is shown.
        if (itsMuxSetTbl.getSelectedRow() != -1) {

            int selectedSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    SETNO_COL_INDEX)).intValue();
            int selectedMuxSetNo = ((Integer) itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(),
                    MSET_COL_INDEX)).intValue();

            PPTopFrame parent = (PPTopFrame) itsParentFrame;
            int searchType = ((com.braderen.pp.multiplexing.data.SetInfo) parent.getSelectedSetInfo().get(0))
                    .getSearchType();

            // A wait cursor covers the multiplexOligo call and is reset to the default afterwards.
            this.setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));

            ((MultiplexManager) itsMultiplexManager).multiplexOligo(selectedMuxSetNo, selectedSetNo, searchType,
                    theOligoTye);

            this.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

}
