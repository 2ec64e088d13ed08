/*
 * Shows a dialog that lists the capture, wild and mutant probes stored for the first selected
 * sequence, each with its primer pair and product rows, and lets the user pick one row to replace
 * the current choice. The constructors build the table, load rows from the database through
 * fetchData, install header renderers, and then size and center the window. Each row built here
 * holds 20 values, and the hidden columns 17, 18 and 19 hold the row type, the checked flag and
 * the owning probe number. The table's renderer hook reads those columns to color cells. The
 * selection listener enables the Replace and secondary structure buttons from the selected row's
 * label and bases, and actions routes button commands. When Replace runs with a row selected,
 * updateSelIndex resolves it to a probe number and probe type, which stay readable through the
 * getters after the dialog is disposed, and loading also groups probe bases by group number into
 * itsMutantMap.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This dialog displayed all capture probe and oligos.
 * User can replace selection capture probes with these data.
 */
public class AlternateCaptureProbeDlg extends PAbstractDlg {

    /**
     * Model shared with itsCaptureProbeTbl. fetchData casts it to PDefaultTableModel to replace
     * all rows, and the renderer, listener and updateSelIndex read its cells by fixed column
     * index.
     */
    private TableModel itsCaptureProbeTableModel;
    private JTable itsCaptureProbeTbl;
    /**
     * Secondary structure button, sending the ALT_DLG_SEC_STRUCT action command. The selection
     * listener enables it only when the selected row has non-empty bases in column 2.
     */
    protected JButton itsAllStructBtn;
    public static final Color BLANK_BG = Color.darkGray;
    public static final String NOT_PERFORM = "Not Perform";
    /**
     * Row type codes stored in column 17 and matched by setForegroundColor. Probe rows store their
     * database OLIGOTYPE there, so the values 0, 1 and 2 line up with the capture, wild and mutant
     * codes.
     */
    public static final int CAPTURE_PROBE_ROW = 0;
    public static final int WILD_PROBE_ROW = 1;
    public static final int MUTANT_PROBE_ROW = 2;
    public static final int SENSE_PRIMER_ROW = 3;
    public static final int ANTI_SENSE_PRIMER_ROW = 4;
    public static final int PRODUCT_ROW = 5;
    public static final int BLANK_ROW = 6;

    private CaptureProbeManager itsCaptureProbeManager;
    /**
     * Probe number from column 19 of a row whose checked flag is 1; it is set during rendering,
     * not by user selection.
     */
    private int itsPreviousSelectedProbeNo = -1;
    /**
     * Stays -1 until updateSelIndex runs; after that it holds the probe number of the row chosen
     * for replacement.
     */
    private int itsNewSelectedProbeNo = -1;
    private String itsHelpFileName;
    /**
     * Stays -1 until updateSelIndex runs; after that it holds 0 for capture, 1 for wild or 2 for
     * mutant.
     */
    private int itsNewSelectedProbeType = -1;

    /**
     * Maps 1-based group numbers, as Integer keys, to lists of formatted bases. Each list holds
     * the group's capture or wild probe bases followed by the bases of each mutant probe read
     * after it, and every fetchData call rebuilds the map.
     */
    private HashMap itsMutantMap;


    public JTable getCaptureProbeTbl(){
    	return itsCaptureProbeTbl;
    }

    /**
     * Loads every capture probe of the selected sequence without a feature filter. The order of
     * steps matters: initializeComponents must run first because init creates the table that
     * receives the model, and itsParentFrame must be set before fetchData reads the selected
     * sequence from it.
     */
    public AlternateCaptureProbeDlg(TopFrame parent, String title, TableModel captureProbeTableModel,
            CaptureProbeManager captureProbeManager, String helpFileName, boolean hasFocus) {
        super(parent, title);
        initializeComponents();
        itsCaptureProbeTableModel = captureProbeTableModel;
        itsCaptureProbeTbl.setModel(itsCaptureProbeTableModel);

        itsParentFrame = parent;
        itsCaptureProbeManager = captureProbeManager;
        itsHelpFileName = helpFileName;
        itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Routes the window's close box to the inherited closeDialog.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
        // Besides filling the model, fetchData selects row 0, which fires the selection listener
        // and sets the initial button states.
        fetchData();
        initTableHeaderRenderer();
        setColumnSize(itsCaptureProbeTbl);
        setLayout();
        // Calls the overriding pack below, which sets a fixed size and centers the dialog instead
        // of packing to the layout.
        pack();
    }
    
    /**
     * Same construction sequence as the first constructor, except that fetchData(featureId)
     * filters probes by feature and places primer rows after the feature's mutant probes.
     */
    public AlternateCaptureProbeDlg(TopFrame parent, String title, TableModel captureProbeTableModel,
            CaptureProbeManager captureProbeManager, String helpFileName, boolean hasFocus,int featureId) {
        super(parent, title);
        initializeComponents();
        itsCaptureProbeTableModel = captureProbeTableModel;
        itsCaptureProbeTbl.setModel(itsCaptureProbeTableModel);

        itsParentFrame = parent;
        itsCaptureProbeManager = captureProbeManager;
        itsHelpFileName = helpFileName;
        itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
        fetchData(featureId);
        initTableHeaderRenderer();
        setColumnSize(itsCaptureProbeTbl);
        setLayout();
        pack();
    }

    /**
     * Turns the inherited OK button into the Replace button, with mnemonic R and the action
     * command that actions() matches before calling replace.
     */
    protected void initializeComponents() {
        super.initializeComponents();
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        itsOkBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD"));
        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        // init builds another itsAllStructBtn that replaces the one created just above, and that
        // newer button is the one wired to itsBtnListener. init also creates the table, so the
        // header call below must come after it.
        init();
        //Disable reordering in Header of table.
        itsCaptureProbeTbl.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Sets up sortable headers. It registers the model's header listener on the table header, with
     * argument 0, and shares one HeaderUnitSortButtonRenderer across all columns, giving each
     * column its own up and down images. Every entry of the model's column vector must be a
     * ColumnHeader, or the cast throws ClassCastException.
     */
    public void setTableHeaderListener(final JTable table) {
        ((PDefaultTableModel) table.getModel()).addHeaderListener(table.getTableHeader(), 0);
        HeaderUnitSortButtonRenderer renderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) table.getModel()).getHeaderRenderer();
        HeaderUnitModel unit = null;
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            unit = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            renderer.setImages(i, ((ColumnHeader) unit).getUpImage(), ((ColumnHeader) unit).getDownImage(), "");
            table.getColumnModel().getColumn(i).setHeaderValue(unit);
            table.getColumnModel().getColumn(i).setIdentifier(unit.toString());
        }
    }

    /**
     * Header setup used by the constructors. The model first initializes its headers; then each
     * column gets its own HeaderUnitRenderer at the standard header font size. The column's
     * HeaderUnitModel becomes its header value, and that model's string form becomes its
     * identifier, so a column can be looked up by name.
     */
    public void initTableHeaderRenderer() {
        ((PDefaultTableModel) itsCaptureProbeTbl.getModel()).initHeaders(itsCaptureProbeTbl.getTableHeader());
        HeaderUnitRenderer renderer = null;
        HeaderUnitModel unit = null;
        for (int i = 0; i < itsCaptureProbeTbl.getModel().getColumnCount(); i++) {
            renderer = new HeaderUnitRenderer();
            renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            unit = (HeaderUnitModel) ((PDefaultTableModel) itsCaptureProbeTbl.getModel()).getColVector().get(i);
            itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderValue(unit);
            itsCaptureProbeTbl.getColumnModel().getColumn(i).setIdentifier(unit.toString());
        }
    }

    /**
     * Sets the size directly to the preferred width plus 250 and a fixed height of 500, then
     * centers the dialog. Example: on a 1920x1080 screen with an 850-pixel preferred width, the
     * size becomes 1100x500 and the location (960-550, 540-250) = (410, 290).
     */
    public void pack() {
        setSize(getPreferredSize().width + 250, 500);
        setResizable(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension paneSize = getSize();
        int x = screenSize.width / 2 - paneSize.width / 2;
        int y = screenSize.height / 2 - paneSize.height / 2;
        setLocation(x, y);
    }

    /**
     * Sizes only the label column of itsCaptureProbeTbl: the pixel width of the sample text
     * "Capture probe 1" in the dialog font, plus 25 pixels. The other columns keep their default
     * widths.
     */
    public void setColumnSize(JTable table) {
        TableColumnModel columnModel = itsCaptureProbeTbl.getColumnModel();
        String[] colSizesArr = new String[]{"Capture probe 1", MenuBundle.getValue("RATING"), "Sequencebases",
            MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"), "99.99 ",
            MenuBundle.getValue("GCPERCENTAGE"), MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG")};

        int width = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth(colSizesArr[0]);


        columnModel.getColumn(0).setPreferredWidth(width + 25);
    }

    protected void init() {
        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD"));
        // Keeps this button from becoming the root pane's default button, so pressing Enter does
        // not open the secondary structure view.
        itsAllStructBtn.setDefaultCapable(false);

        // The table overrides getCellRenderer so that every cell's renderer is colored for its row
        // before JTable uses it.
        itsCaptureProbeTbl = new JTable() {

            public TableCellRenderer getCellRenderer(int row, int col) {
                TableCellRenderer tmpCellRenderer = getDefaultRenderer(getColumnClass(col));
                // Calls the renderer once with a null value and the selected flag set, only to
                // reach its component and recolor it. For a DefaultTableCellRenderer,
                // setForeground and setBackground store these colors as its unselected colors, so
                // they carry into the real call that JTable makes with the cell value.
                Component comp = tmpCellRenderer.getTableCellRendererComponent(this, null, true, false, row, col);

                setForegroundColor(comp, row, col);

                return tmpCellRenderer;
            }
        };
        // Borrows the default list selection model of a throwaway JList. With single selection,
        // getSelectedRow identifies the one row that the listener, Replace and the secondary
        // structure action act on.
        ListSelectionModel selectionModel = new JList().getSelectionModel();
        itsCaptureProbeTbl.setSelectionModel(selectionModel);
        itsCaptureProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new OligoTableSelectionListener());
    }

    /**
     * Colors one cell from hidden columns of its row. A checked flag of 1 in column 18 gives a
     * light gray background and any other value gives white. The row type in column 17 picks the
     * foreground from the application preferences. Blank separator rows store 7, which matches no
     * case, so their foreground is left as the renderer had it.
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        int rowtype = ((Integer) itsCaptureProbeTableModel.getValueAt(row, 17)).intValue();
        int select = ((Integer) itsCaptureProbeTableModel.getValueAt(row, 18)).intValue();
        if (select == 1) {
            comp.setBackground(Color.lightGray);
            // Every rendered checked row overwrites this field, so it holds the probe number of
            // the checked row painted most recently.
            itsPreviousSelectedProbeNo = ((Integer) itsCaptureProbeTableModel.getValueAt(row, 19)).intValue();
        } else {
            comp.setBackground(Color.white);
        }

        switch (rowtype) {
            case CAPTURE_PROBE_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseProbeRowColor());
                break;
            case WILD_PROBE_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor());
                break;
            case MUTANT_PROBE_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor());
                break;
            case SENSE_PRIMER_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getSensePrimerRowColor());
                break;
            case ANTI_SENSE_PRIMER_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
                break;
            case PRODUCT_ROW:
                comp.setForeground(itsParentFrame.getApp().getAppPreferences().getProductRowColor());
                break;

        }
    }

    /**
     * The center holds the table's scroll pane above a left-aligned secondary structure button,
     * inside a titled border. The south holds the Replace, Cancel and Help buttons, aligned right.
     */
    protected void setLayout() {
        JScrollPane scrollPane = new JScrollPane(itsCaptureProbeTbl);
        JPanel tmpPnl = new JPanel();
        tmpPnl.setLayout(new BoxLayout(tmpPnl, BoxLayout.Y_AXIS));
        tmpPnl.add(scrollPane);

        JPanel secStructPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        secStructPnl.add(itsAllStructBtn);
        tmpPnl.add(secStructPnl);
        tmpPnl.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("ALT_CP_BORDER_TITLE")));

        String[] legendArr = new String[]{"Sense Primer", "AntiSense Primer", "Product "};
        JPanel btnPnl = new JPanel();
        btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnPnl.add(itsOkBtn);
        btnPnl.add(itsCancelBtn);
        btnPnl.add(itsHelpBtn);

        getContentPane().add(tmpPnl, BorderLayout.CENTER);
        getContentPane().add(btnPnl, BorderLayout.SOUTH);
    }

    /**
     * With no row selected, the method shows a message and leaves the dialog open. Otherwise it
     * records option 0 in the inherited itsOption field and stores the chosen probe through
     * updateSelIndex before dispose closes the dialog.
     */
    protected void replace() {
        if (itsCaptureProbeTbl.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("ALT_CP_REPLACE_ERR_MSG"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        itsOption = 0;
        updateSelIndex();
        dispose();
    }

    /**
     * Resolves the selected row to a probe number and type. Column 19 of primer and product rows
     * holds their owning probe's number, so selecting any of them yields the same number as
     * selecting the probe itself; blank rows yield -1.
     */
    public void updateSelIndex() {
        int selRow = itsCaptureProbeTbl.getSelectedRow();
        int primerNo = new Integer(itsCaptureProbeTableModel.getValueAt(selRow, 19).toString()).intValue();

        String oligoType = (String) itsCaptureProbeTableModel.getValueAt(selRow, 0);

        // Rows after a probe follow the order probe, sense primer, antisense primer, product, so
        // stepping back 1, 2 or 3 rows reaches the probe's label. Example: rows "1.", capture,
        // sense, antisense, product; selecting row 3 (antisense) reads the capture label at row 1
        // and gives type 0. In the feature-filtered load, the label reached is that of the group's
        // last mutant probe.
        if (oligoType.equalsIgnoreCase("AntiSense Primer")) {
            oligoType = (String) itsCaptureProbeTableModel.getValueAt((selRow - 2), 0);
        } else if (oligoType.equalsIgnoreCase("Sense Primer")) {
            oligoType = (String) itsCaptureProbeTableModel.getValueAt((selRow - 1), 0);
        }
        if (oligoType.equalsIgnoreCase("Product")) {
            oligoType = (String) itsCaptureProbeTableModel.getValueAt((selRow - 3), 0);
        }
        // 0 = capture probe, 1 = wild probe, 2 = mutant probe
        if (oligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))
                || oligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))) {
            itsNewSelectedProbeType = 0;
        } else {
            if (oligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
                    || oligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))) {

                itsNewSelectedProbeType = 1;
            } else {

                itsNewSelectedProbeType = 2;
            }
        }
        itsNewSelectedProbeNo = primerNo;
    }

    public int getNewSelectedCPNo() {
        return itsNewSelectedProbeNo;
    }

    //Returns the probe type selected when the Replace button was clicked.
    public int getNewSelectedProbeType() {
        return itsNewSelectedProbeType;
    }

    /**
     * Each action command is tested independently, with no else. The secondary structure action
     * hands the selected row and the model to the manager, and the help action opens the help file
     * given at construction.
     */
    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD"))) {
            itsCaptureProbeManager.showSecStructure(itsCaptureProbeTbl.getSelectedRow(), itsCaptureProbeTableModel);
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
            itsHelpDialog.showHelp();
        }

        if (e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD"))) {
            replace();
        }
    }

    protected void setSecStructBtnEnabled(boolean enabled) {
        itsAllStructBtn.setEnabled(enabled);
    }

    /**
     * Updates the enabled state of both buttons after each completed selection change.
     */
    public class OligoTableSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) // Mouse is still down
            {
                return;
            }

            // Column 2 holds the bases. Product and blank rows store empty text there, so the
            // secondary structure button is disabled on them.
            if (((String) itsCaptureProbeTableModel.getValueAt(itsCaptureProbeTbl.getSelectedRow(), 2)).length() > 0) {
                setSecStructBtnEnabled(true);
            } else {
                setSecStructBtnEnabled(false);
            }

            // Replace is enabled only when the row label contains "Probe", "Primer" or "Product".
            // Blank separator rows, labelled "1.", "2.", and so on, never do.
            String data = (String) itsCaptureProbeTableModel.getValueAt(itsCaptureProbeTbl.getSelectedRow(), 0);
            if (data.indexOf("Probe") != -1 || data.indexOf("Primer") != -1
                    || data.indexOf("Product") != -1) {
                itsOkBtn.setEnabled(true);
            } else {
                itsOkBtn.setEnabled(false);
            }
        }
    } //To fetch data from database and then fill into table model.

    /**
     * For every result row it adds a probe row. Capture and mutant probes are then followed by
     * sense primer, antisense primer and product rows whenever the selected primer pair has a
     * product length above 0. Example: results capture, mutant, wild give the rows "1.", capture,
     * its three pair rows, mutant, its three pair rows, "2.", wild.
     */
    private void fetchData() {
            itsMutantMap = new HashMap();
        ArrayList mutantList = new ArrayList();

        // Reads only the first entry of the parent's selected-sequence list, so that list must not
        // be empty.
        int seqNo = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        ResultSet capProbeRs = (ResultSet) DBModuleFactory.getPPlexProbeModule().getAllCaptureProbeResultSet(-1, -1, seqNo);
        int totalBlankRow = 0;
        // A null result set empties the table in the else branch below, instead of building rows.
        if (capProbeRs != null) {
            Vector tempVect = null;
            Vector dataVect = new Vector();
            try {
                while (capProbeRs.next()) {
                    tempVect = new Vector();
                    int oligoType = capProbeRs.getInt("OLIGOTYPE");
                    int senseType = capProbeRs.getInt("SENSETYPE");
                    // A senseType of 0 picks the sense labels and any other value picks antisense.
                    // Oligo types 0 (capture) and 1 (wild) each open a new group: they bump the
                    // counter, store a fresh bases list in itsMutantMap and insert a blank "n."
                    // row before the probe row. Type 2 (mutant) joins the current group.
                    if (senseType == 0) {
                        if (oligoType == 0) {
                            totalBlankRow++;
                            mutantList = new ArrayList();
                            itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                            dataVect.add(getBlankVector(totalBlankRow));
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                        } else if (oligoType == 1) {
                            totalBlankRow++;
                            mutantList = new ArrayList();
                            itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                            dataVect.add(getBlankVector(totalBlankRow));
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                        } else if (oligoType == 2) {
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                        }
                    } else {
                        if (oligoType == 0) {
                        	totalBlankRow++;
                            mutantList = new ArrayList();
                            itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                            dataVect.add(getBlankVector(totalBlankRow));
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                        } else if (oligoType == 1) {
                            totalBlankRow++;
                            mutantList = new ArrayList();
                            itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                            dataVect.add(getBlankVector(totalBlankRow));
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                        } else if (oligoType == 2) {
                            tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                        }
                    }
                    //add rating.
                    tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("RATING")));
                    //add probebase.
                    tempVect.add(SequenceUtil.formatValue((Object) capProbeRs.getString("PROBEBASES")));
                    // Appends the bases to the current group's list. Example: a capture followed
                    // by two mutants leaves group 1 holding [capture bases, mutant 1 bases, mutant
                    // 2 bases].
                    mutantList.add(SequenceUtil.formatValue((Object) capProbeRs.getString("PROBEBASES")));
                    //add startpos.
                    tempVect.add(SequenceUtil.formatInt(capProbeRs.getInt("STARTPOS")));
                    //add length.
                    tempVect.add(SequenceUtil.formatInt(capProbeRs.getInt("LENGTH")));
                    //add tm.
                    tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("TM")));
                    //add GCPercent.
                    tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("GCPERCENT")));
                    //add HairPin.
                    tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("HAIRPIN")));
                    //add SelfDimer.
                    tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("SELFDIMER")));
                    //add run length.
                    int runLength = capProbeRs.getInt("RUNLENGTH");
                    tempVect.add(SequenceUtil.formatInt(runLength));
                    //add primer pair name.
                    tempVect.add(SequenceUtil.formatValue((Object) ""));
                    //add primer pair TA.
                    tempVect.add(SequenceUtil.formatValue((Object) ""));
                    //add primer pair cross dimer.
                    tempVect.add(SequenceUtil.formatValue((Object) ""));

                    // The hidden columns 13 to 19 are the selected primer number, MSETNO, SEQNO,
                    // SETNO, OLIGOTYPE (which doubles as row type 0 to 2), CHECKED and PROBENO.
                    // The renderer, updateSelIndex and the manager read them by position.
                    int primerNo = capProbeRs.getInt("SELECTEDPRIMER");
                    tempVect.add(new Integer(primerNo));
                    
                    int setNo = capProbeRs.getInt("MSETNO");
                    int seqNo1 = capProbeRs.getInt("SEQNO");
                    
                    tempVect.add(new Integer(setNo));
                    tempVect.add(new Integer(seqNo1));
                    tempVect.add(new Integer(capProbeRs.getInt("SETNO")));

                    tempVect.add(new Integer(capProbeRs.getInt("OLIGOTYPE")));
                    int probeChecked = capProbeRs.getInt("CHECKED");
                    tempVect.add(new Integer(probeChecked));
                    int probeNo = capProbeRs.getInt("PROBENO");
                    tempVect.add(new Integer(probeNo));
                    
                    dataVect.add(tempVect);
                    // Wild probes get no primer rows. The pair is looked up by MSETNO, SEQNO and
                    // SELECTEDPRIMER, and a product length of 0 or less adds nothing.
                    if (oligoType != 1) {
                        PrimerPair pp = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(setNo, seqNo1, primerNo);
                        if (pp.getProdLength() > 0) {
                            // Primer rows get -1 for sense type and set number in columns 14 and
                            // 15, and they copy the probe's checked flag and number. They
                            // therefore share the probe's highlight and resolve to the same probe
                            // in updateSelIndex.
                            dataVect.add(getPrimerVector(pp.getSensePrimer(), 1, pp.getSeqNo(), -1, -1, probeChecked,probeNo));
                            dataVect.add(getPrimerVector(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), -1, -1, probeChecked,probeNo));
                            // The product row puts the pair rating in column 1, the product length
                            // in column 4, the product Tm in column 5, the optimal annealing
                            // temperature in column 11, the cross-dimer value in column 12, the
                            // sequence number in column 13, the primer pair number in column 16
                            // and PRODUCT_ROW in column 17, followed by the probe's checked flag
                            // and number.
                            Vector prodVect = new Vector();
                            prodVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
                            prodVect.add(SequenceUtil.formatFloat(pp.getPairRating()));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatInt(pp.getProdLength()));
                            prodVect.add(SequenceUtil.formatFloat(pp.getProdTm()));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatValue((Object) ""));
                            prodVect.add(SequenceUtil.formatFloat(pp.getProdTaOpt()));
                            prodVect.add(SequenceUtil.formatFloat(pp.getCrossDimerDgIntr()));
                            prodVect.add(new Integer(pp.getSeqNo()));
                            prodVect.add(new Integer(-1));
                            prodVect.add(new Integer(-1));
                            prodVect.add(new Integer(pp.getPrimerPairNo()));
                            prodVect.add(new Integer(PRODUCT_ROW));
                            prodVect.add(new Integer(probeChecked));
                            prodVect.add(new Integer(probeNo));
                            
                            dataVect.add(prodVect);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading ends the loop. The rows built so far are still loaded
                // into the model below.
                e.printStackTrace();
            }
            ((PDefaultTableModel) itsCaptureProbeTableModel).setModel(dataVect);
            // Selecting row 0 fires the selection listener. Row 0 is a blank separator whenever
            // the first probe is a capture or wild probe, so Replace then starts disabled.
            if (itsCaptureProbeTbl.getRowCount() > 0) {
                itsCaptureProbeTbl.setRowSelectionInterval(0, 0);
            }
        } else {
            ((PDefaultTableModel) itsCaptureProbeTableModel).deleteAllRows();
        }
    }
    
    /**
     * Feature-filtered variant: it passes featureId to the probe query and, for any featureId
     * other than -1, reads the feature's mutation count. It differs from fetchData() only in when
     * the primer, antisense primer and product rows are added.
     */
    private void fetchData(int featureId) {
        itsMutantMap = new HashMap();
    ArrayList mutantList = new ArrayList();

    int seqNo = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    ResultSet capProbeRs = (ResultSet) DBModuleFactory.getPPlexProbeModule().getAllCaptureProbeResultSet(-1, -1, seqNo,featureId);
    int mutantCount = 0 ;
    // With featureId -1, mutantCount stays 0, so primer rows may follow a capture probe directly.
    if(featureId != -1){
    	mutantCount = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo,featureId).getMutationsCount();
    }
    
    int totalBlankRow = 0;
    int oligoType = -1;
    int senseType = -1;
    int mSetNo;
    int seqNo1;
    int mutantIndex = -1;
    int probeNo = -1;
    int primerNo = -1;
    if (capProbeRs != null) {
        Vector tempVect = null;
        Vector dataVect = new Vector();
        try {
            while (capProbeRs.next()) {
                tempVect = new Vector();
                oligoType = capProbeRs.getInt("OLIGOTYPE");
                senseType = capProbeRs.getInt("SENSETYPE");
                if (senseType == 0) {
                    if (oligoType == 0) {
                        totalBlankRow++;
                        mutantList = new ArrayList();
                        itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                        dataVect.add(getBlankVector(totalBlankRow));
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                    } else if (oligoType == 1) {
                        totalBlankRow++;
                        mutantList = new ArrayList();
                        itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                        dataVect.add(getBlankVector(totalBlankRow));
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                    } else if (oligoType == 2) {
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                    }
                } else {
                    if (oligoType == 0) {
                    	totalBlankRow++;
                        mutantList = new ArrayList();
                        itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                        dataVect.add(getBlankVector(totalBlankRow));
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                    } else if (oligoType == 1) {
                        totalBlankRow++;
                        mutantList = new ArrayList();
                        itsMutantMap.put(new Integer(totalBlankRow), mutantList);
                        dataVect.add(getBlankVector(totalBlankRow));
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                    } else if (oligoType == 2) {
                        tempVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                    }
                }
                //add rating.
                tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("RATING")));
                //add probebase.
                tempVect.add(SequenceUtil.formatValue((Object) capProbeRs.getString("PROBEBASES")));
                    mutantList.add(SequenceUtil.formatValue((Object) capProbeRs.getString("PROBEBASES")));
                    //add startpos.
                    tempVect.add(SequenceUtil.formatInt(capProbeRs.getInt("STARTPOS")));
                //add length.
                tempVect.add(SequenceUtil.formatInt(capProbeRs.getInt("LENGTH")));
                //add tm.
                tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("TM")));
                //add GCPercent.
                tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("GCPERCENT")));
                //add HairPin.
                tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("HAIRPIN")));
                //add SelfDimer.
                tempVect.add(SequenceUtil.formatFloat(capProbeRs.getFloat("SELFDIMER")));
                //add run length.
                int runLength = capProbeRs.getInt("RUNLENGTH");
                tempVect.add(SequenceUtil.formatInt(runLength));
                //add primer pair name.
                tempVect.add(SequenceUtil.formatValue((Object) ""));
                //add primer pair TA.
                tempVect.add(SequenceUtil.formatValue((Object) ""));
                //add primer pair cross dimer.
                tempVect.add(SequenceUtil.formatValue((Object) ""));
                    primerNo = capProbeRs.getInt("SELECTEDPRIMER");
                    tempVect.add(new Integer(primerNo));
                    // Counts the probe rows since the last primer block; the first row after a
                    // reset gets index 0.
                    mutantIndex++;
                    mSetNo = capProbeRs.getInt("MSETNO");
                seqNo1 = capProbeRs.getInt("SEQNO");
                tempVect.add(new Integer(mSetNo));
                tempVect.add(new Integer(seqNo1));
                tempVect.add(new Integer(capProbeRs.getInt("SETNO")));
                tempVect.add(new Integer(capProbeRs.getInt("OLIGOTYPE")));
                int probeChecked = capProbeRs.getInt("CHECKED");
                tempVect.add(new Integer(probeChecked));
                probeNo = capProbeRs.getInt("PROBENO"); 
                tempVect.add(new Integer(probeNo));
                dataVect.add(tempVect);
                // primer rows follow only after all mutant probes of the feature
                if (oligoType != 1 && mutantIndex == mutantCount) {
                	// Example with mutantCount 2: wild (index 0), mutant (1), mutant (2). At index
                	// 2 the type is 2, so the pair rows follow the second mutant and the counter
                	// resets. With mutantCount 0, a capture row at index 0 gets its pair rows at
                	// once. The lookup uses the set, sequence and primer numbers of the current
                	// row.
                	mutantIndex = -1;
                    // The primer pair lookup is filtered by featureId as well.
                    PrimerPair pp = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(mSetNo, seqNo1, primerNo,featureId);
                    if (pp.getProdLength() > 0) {
                        dataVect.add(getPrimerVector(pp.getSensePrimer(), 1, 
                        		pp.getSeqNo(),-1, -1, probeChecked, probeNo));
                        dataVect.add(getPrimerVector(pp.getAntiSensePrimer(), 2, 
                        		pp.getSeqNo(), -1, -1, probeChecked,probeNo));
                        Vector prodVect = new Vector();
                        prodVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
                        prodVect.add(SequenceUtil.formatFloat(pp.getPairRating()));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatInt(pp.getProdLength()));
                        prodVect.add(SequenceUtil.formatFloat(pp.getProdTm()));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatValue((Object) ""));
                        prodVect.add(SequenceUtil.formatFloat(pp.getProdTaOpt()));
                        prodVect.add(SequenceUtil.formatFloat(pp.getCrossDimerDgIntr()));
                        prodVect.add(new Integer(pp.getSeqNo()));
                        prodVect.add(new Integer(-1));
                        prodVect.add(new Integer(-1));
                        prodVect.add(new Integer(pp.getPrimerPairNo()));
                        prodVect.add(new Integer(PRODUCT_ROW));
                        prodVect.add(new Integer(probeChecked));
                        prodVect.add(new Integer(probeNo));
                        dataVect.add(prodVect);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PDefaultTableModel) itsCaptureProbeTableModel).setModel(dataVect);
        if (itsCaptureProbeTbl.getRowCount() > 0) {
            itsCaptureProbeTbl.setRowSelectionInterval(0, 0);
        }
    } else {
        ((PDefaultTableModel) itsCaptureProbeTableModel).deleteAllRows();
    }
}


    /**
     * Builds a primer row with 20 values. Here oligoType is 1 for sense and anything else for
     * antisense, not the database oligo type. Column 10 holds the GC clamp, where probe rows hold
     * empty text. Columns 13 to 19 hold the sequence number, senseType, setNo, -1,
     * SENSE_PRIMER_ROW or ANTI_SENSE_PRIMER_ROW, the checked flag and the probe number.
     */
    private Vector getPrimerVector(Primer capProbePrimer, int oligoType, int snprimerSeq, int senseType,
            int setNo, int checked,int probeNo) {
        Vector oligoVect = new Vector();
        if (oligoType == 1) {
            oligoVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_OLIGO_TYPE")));
        } else {
            oligoVect.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE")));
        }
        //add rating.
        oligoVect.add(SequenceUtil.formatFloat(capProbePrimer.getRating()));
        //add probebase.
        oligoVect.add(SequenceUtil.formatValue((Object) capProbePrimer.getBases()));
        //add startpos.
        oligoVect.add(SequenceUtil.formatInt(capProbePrimer.getstartPos()));
        //add length.
        oligoVect.add(SequenceUtil.formatInt(capProbePrimer.getLength()));
        //add tm.
        oligoVect.add(SequenceUtil.formatFloat(capProbePrimer.getTm()));
        //add GCPercent.
        oligoVect.add(SequenceUtil.formatFloat(capProbePrimer.getGCPer()));
        //add HairPin.
        oligoVect.add(SequenceUtil.formatFloat(capProbePrimer.getHPDgIntr()));
        //add SelfDimer.
        oligoVect.add(SequenceUtil.formatFloat(capProbePrimer.getDimerDgIntr()));
        //add run length.
        int runLength = capProbePrimer.getRunLength();
        oligoVect.add(SequenceUtil.formatInt(runLength));
        //add GC clamp.
        oligoVect.add(SequenceUtil.formatInt(capProbePrimer.getGCClamp()));
        //add primer pair TA.
        oligoVect.add(SequenceUtil.formatValue((Object) ""));
        //add primer pair cross dimer.
        oligoVect.add(SequenceUtil.formatValue((Object) ""));

        oligoVect.add(new Integer(snprimerSeq));
        oligoVect.add(new Integer(senseType));
        oligoVect.add(new Integer(setNo));
        oligoVect.add(new Integer(-1));
        if (oligoType == 1) {
            oligoVect.add(new Integer(SENSE_PRIMER_ROW));
        } else {
            oligoVect.add(new Integer(ANTI_SENSE_PRIMER_ROW));
        }
        oligoVect.add(new Integer(checked));
        oligoVect.add(new Integer(probeNo));


        return oligoVect;
    }

    /**
     * Builds the separator row that opens a group: the label "n." (group 3 gives "3."), empty text
     * in columns 1 to 12, -1 in columns 13 to 16, row type 7, checked 0 (white background) and
     * probe number -1. Its empty bases and label keep both action buttons disabled.
     */
    public Vector getBlankVector(int blankRow) {
        Vector oligoVect = new Vector();
        //add blank column.
        oligoVect.add(blankRow + ".");
        for (int i = 0; i < 12; i++) {
            oligoVect.add("");
        }
        oligoVect.add(new Integer(-1));
        oligoVect.add(new Integer(-1));
        oligoVect.add(new Integer(-1));
        oligoVect.add(new Integer(-1));

        oligoVect.add(new Integer(7));
        oligoVect.add(new Integer(0));
        oligoVect.add(new Integer(-1));
        return oligoVect;
    }

	/**
	 * Returns the group-to-bases map built by the most recent fetchData call.
	 */
	public HashMap getMutantMap() {
		return itsMutantMap;
	}

	/**
	 * Replaces the group-to-bases map; the next fetchData call overwrites it with a freshly built
	 * map.
	 */
	public void setMutantMap(HashMap itsMutantMap) {
		this.itsMutantMap = itsMutantMap;
	}
}
