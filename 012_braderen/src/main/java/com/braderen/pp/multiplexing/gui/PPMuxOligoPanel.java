/*
 * Shows the details of a multiplexed oligo set in a Swing table and lets the user copy its
 * contents through a right-click menu. Each constructor builds a 13-column header vector, creates
 * the table with a custom per-cell renderer, wires the popup menu and a selection listener, and
 * then lays out the panel; later steps read components made by earlier ones, so that order must
 * stay. Rendering, popup filtering and bulk copying read fixed row and column positions and use
 * the text in column 0 to decide what each row holds. Colours come from application preferences,
 * and the popup and copy code also read the multiplex set table of the owning frame, so
 * setTopFrame must be called before the table is painted or clicked. Each selection change
 * recomputes a temperature warning from three table cells and shows it in a status label.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Panel containing table with Oligo details.
 */
public class PPMuxOligoPanel extends JPanel {

    /**
     * Read by the three Tm getters; when false they parse an empty string, which fails, so they
     * return 0.
     */
    protected boolean isPrimerResultExists = true;
    /**
     * Marker text for probe names in column 0; every constructor sets it to "Probe", and the copy
     * actions compare row 1's name to it for exact equality.
     */
    String itsProbeStr = "";
    /**
     * Model behind itsTable; code also reads its raw row vectors, where index 14 holds a
     * Character, 15 and 16 hold the contig and RT strings used in tooltips, and 17 holds an
     * Integer row-type code.
     */
    PPDefaultTableModel itsTableModel;
    JTable itsTable;
    /**
     * popup menu that allows the user to copy information calculated in
     * oligos
     */
    protected JPopupMenu itsPopupMenu;
    /**
     * This text field displays the current set name displayed in it
     */
    protected JTextField itsSetNameTxtFld;
    /**
     * The first four copy items are shown or hidden per click by showPopup; the last four are
     * never removed and are moved to the end of the menu on each popup.
     */
    JMenuItem itsCopyOligoMenuItem;
    JMenuItem itsCopyASPEMenuItem;
    JMenuItem itsCopySensePrimerMenuItem;
    JMenuItem itsCopyAntiSensePrimerMenuItem;
    JMenuItem itsCopyAllBasesMenuItem;
    JMenuItem itsCopyAllTableData;
    JMenuItem itsExportToFileTableData;
    JMenuItem itsExportToHTMLFileTableData;
    protected JLabel itsErrorLabel;
    public static final Color ACC_NUM = Color.black;
    /**
     * Status text, matched ignoring case, that makes setOligoStatus blank the status labels.
     */
    public static final String NOT_PERFORM = "Not Perform";
    /**
     * Row-type codes matched against index 17 of each row vector by setForegroundColor; showPopup
     * and the copy actions also use ACC_NUM_ROW, CAPTURE_PROBE_ROW and WILD_PROBE_ROW directly as
     * table row indexes 1, 2 and 3.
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
    /**
     * When true, probe tooltips in column 0 also show the set name in parentheses; the (int,
     * model) constructor turns it on.
     */
    private boolean isShowSeqId;
    private JButton itsAltSetBtn;
    /** this is the secondary structure button */
    protected JButton itsSecStructBtn;
    protected JPanel itsBtnPanel;
    private JLabel itsStatusValue;
    private JLabel itsStatusLbl;
    private JLabel itsStatusValue1;
    private JLabel itsStatusLb2;
    private JLabel itsStatusValue2;
    /**
     * Number of header columns, set to 13 by getProbeTblHeader.
     */
    private int itsNoOfColumn;
    /**
     * Must be set through setTopFrame before rendering, since the colour methods dereference it;
     * showPopup and Copy All Bases also cast it to PPTopFrame.
     */
    TopFrame itsTopFrame;

    /**
     * The name is shown read-only and is appended to probe tooltips when isShowSeqId is true.
     */
    public void setSetName(String setName) {
        itsSetNameTxtFld.setText(setName);
    }

    /**
     * Constructor creates panel containing table with oligo details.
     */
    public PPMuxOligoPanel() {
        // The header vector is set before initTable so initTableHeaderRenderer can read one entry
        // per model column; init needs the table from initTable, and setPanelLayout needs the
        // labels and text field made in init.
        itsTableModel = new PPDefaultTableModel();
        itsTableModel.setColVector(getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        init();
        setPanelLayout();
    }

    public PPDefaultTableModel getModel() {
        return itsTableModel;
    }

    public JTable getTable() {
        return itsTable;
    }

    public void setShowSeqId(boolean isShowSeqId) {
        this.isShowSeqId = isShowSeqId;
    }

    /**
     * Same build sequence as the no-argument constructor, plus a header tooltip.
     */
    public PPMuxOligoPanel(boolean isShowSeqId, int colNo, List OligObj) {
        this.isShowSeqId = isShowSeqId;
        itsTableModel = new PPDefaultTableModel();
        itsTableModel.setColVector(getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        init();
        setPanelLayout();
        // Runs last because it needs the table created by initTable.
        ToolTipHeader.setToolTipHeader(itsTable);
    }

    public PPMuxOligoPanel(int colNo, PPDefaultTableModel resultset) {
        // Forces the set name into probe tooltips.
        isShowSeqId = true;
        itsTableModel = new PPDefaultTableModel();
        Vector colWiseData = itsTableModel.getDataVector();
        itsTableModel.setModel(colWiseData);
        itsTableModel.setColVector(getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        init();
        setPanelLayout();
    }

    private void init() {

        // Created here because createErrorPanel, called later from setPanelLayout, colours and
        // places this label.
        itsErrorLabel = new JLabel();
        itsStatusLbl = new JLabel(PPMenuBundle.getValue("STATUS"));
        itsStatusLb2 = new JLabel("     ");
        // Red status text reads "Not Found" until setOligoStatus replaces it.
        itsStatusValue = new JLabel("Not Found");
        itsStatusValue1 = new JLabel("");
        itsStatusValue2 = new JLabel("");
        itsStatusValue.setForeground(Color.red);
        itsStatusValue1.setForeground(Color.red);
        itsStatusValue2.setForeground(Color.red);

        // A separate JList supplies a selection model so TableSelectionListener can be attached
        // before the model is given to the table; from then on every row selection change in the
        // table reaches the listener.
        JList list = new JList();
        ListSelectionModel listSelectionModel = list.getSelectionModel();
        listSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsTable.setSelectionModel(listSelectionModel);
        // Single selection means getSelectedRow returns the one chosen row used by the copy
        // actions and Tm getters.
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Read-only field whose selection colour and background match the panel, so the name looks
        // like a label yet can still be selected.
        itsSetNameTxtFld = new JTextField(20);
        itsSetNameTxtFld.setEditable(false);
        itsSetNameTxtFld.setSelectionColor(getBackground());
        itsSetNameTxtFld.setBackground(getBackground());
        itsSetNameTxtFld.setSelectedTextColor(Color.black);
    }

    /**
     * Colours column 0 text by the row-type code at index 17 of the row vector, mapping codes 1 to
     * 9 to colours from the static application preferences; any other code keeps the renderer's
     * foreground. The row index is used as a model index, which matches the view row because no
     * sorter is set on the table.
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        Vector vector = (Vector) itsTableModel.getDataVector().get(row);
        // The row vector must hold an Integer at index 17; a different type fails the cast and a
        // null fails on intValue.
        Integer colRow = (Integer) vector.get(17);

        switch (colRow.intValue()) {
            case ACC_NUM_ROW:
                comp.setForeground(ACC_NUM);
                break;
            case CAPTURE_PROBE_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
                break;
            case WILD_PROBE_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
                break;
            case MUTANT_PROBE_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
                break;
            case SENSE_PRIMER_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
                break;
            case ANTI_SENSE_PRIMER_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());
                break;
            case PRODUCT_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getProductRowColor());
                break;
            case WILD_ASPE_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSenseWildASPERowColor());
                break;
            case MUTANT_ASPE_ROW:
                itsTopFrame.getApp();
                comp.setForeground(PApplication.getAppPreferences().getSenseMutantASPERowColor());
                break;
        }// end switch
    }// end setForegroundColor

    /**
     * This method sets the layout of panel.
     */
    private void setPanelLayout() {
        // The layout ends with the scrolling table in the centre and, in the north, a column
        // holding the set-name row and the error panel.
        setLayout(new BorderLayout());
        JPanel altSetPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton setNameButton = new JButton(PPMenuBundle.getValue("ALT_SET_LBL") + " ");
        Dimension preferredSize = setNameButton.getPreferredSize();

        itsAltSetBtn = new JButton("");
        // The button gets no action here; callers reach it through getAltSetBtn. VK_S gives it an
        // Alt+S mnemonic.
        setButtonProperties(itsAltSetBtn, PPMenuBundle.getValue("ALT_SET_LBL"), KeyEvent.VK_S, preferredSize);
        altSetPanel.add(itsAltSetBtn);
        // Clicking the button does not pull keyboard focus away from the table.
        itsAltSetBtn.setRequestFocusEnabled(false);

        JPanel setNamePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        setNamePnl.add(new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL")));
        setNamePnl.add(itsSetNameTxtFld);

        JPanel statuslbl = new JPanel();
        statuslbl.setLayout(new BoxLayout(statuslbl, BoxLayout.Y_AXIS));
        statuslbl.add(itsStatusLbl);
        statuslbl.add(itsStatusLb2);

        JPanel colPnl = new JPanel();
        colPnl.setLayout(new BoxLayout(colPnl, BoxLayout.Y_AXIS));
        colPnl.add(itsStatusValue);
        colPnl.add(itsStatusValue1);

        JPanel myPnl = new JPanel();
        myPnl.setLayout(new BoxLayout(myPnl, BoxLayout.X_AXIS));
        myPnl.add(statuslbl);
        myPnl.add(colPnl);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new GridLayout(2, 1));
        statusPanel.add(myPnl);
        statusPanel.add(itsStatusValue2);

        JPanel statusPnl = new JPanel();
        statusPnl.setLayout(new BoxLayout(statusPnl, BoxLayout.X_AXIS));
        statusPnl.add(setNamePnl);
        statusPnl.add(altSetPanel);

        JPanel bpanel = new JPanel();
        bpanel.setLayout(new BorderLayout());
        add(createPanel(), BorderLayout.CENTER);
        add(bpanel, BorderLayout.NORTH);

        JPanel bottomPannel = new JPanel();
        bottomPannel.setLayout(new BoxLayout(bottomPannel, BoxLayout.Y_AXIS));
        bottomPannel.add(statusPnl);

        // Needs itsErrorLabel, which init created earlier.
        bottomPannel.add(createErrorPanel());
        // BorderLayout holds one component per region, so this replaces bpanel in the north slot.
        add(bottomPannel, BorderLayout.NORTH);
        revalidate();
    }

    private JPanel getPanel(JComponent cmp) {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(cmp);
        return panel;
    }

    private JPanel createPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.white);
        panel.setSize(600, 200);
        // The JScrollPane is what shows the table's column header and lets rows scroll.
        panel.add(new JScrollPane(itsTable), BorderLayout.CENTER);
        return panel;
    }

    /**
     * This method sets the button properties on the button panel.
     *
     * @param button				the button whose properties need to be set.
     * @param str				the text to be set
     * @param keyeventVkRRelated	 the key code to be set as mnemonic
     */
    private void setButtonProperties(final JButton button, String str, int keyeventVkRRelated, Dimension preferedSize) {
        button.setText(str);
        button.setMnemonic(keyeventVkRRelated);
        button.setIcon(null);
    }

    /**
     * Initializes the table object and sets the default table model
     */
    private void initTable() {
        itsTable = new JTable() {
            // Takes the default renderer for the column's class instead of the renderer passed in,
            // so each cell gets that class's default look plus the colours and tooltip set below.
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // First obtain the component we are decorating rather than
                // preparing with the super class
                Component comp = getDefaultRenderer(getColumnClass(column)).getTableCellRendererComponent(this,
                        getValueAt(row, column),
                        isCellSelected(row, column),
                        hasFocus(),
                        row,
                        column);
                // Every cell gets the striped background first; column 0 may then also get a
                // row-type foreground.
                setBackgroundColor(comp, row, column);

                String cmpToToolTip = "";

                // Only the name column gets a tooltip and foreground; its text is read from the
                // model using the view column, which matches because column reordering is turned
                // off.
                if (column == 0) {
                    String oligoName = (String) itsTableModel.getValueAt(row, column);
                    String tmpOligoName = oligoName;
                    if (oligoName.length() > 0) {
                        Vector rowVector = (Vector) itsTableModel.getDataVector().get(row);
                        // A name counts as a probe only when itsProbeStr appears after its first
                        // character, so a name that is exactly "Probe" is not annotated. Example:
                        // "X Probe" with direction 'a', contig "c1", RT "r1" and set "S" becomes
                        // "X Probe [a/c1/r1] (S)" when isShowSeqId is true.
                        if (oligoName.indexOf(itsProbeStr) > 0) {
                            char dir = ((Character) rowVector.get(14)).charValue();
                            String contig = (String) rowVector.get(15);
                            String RT = (String) rowVector.get(16);
                            String setName = itsSetNameTxtFld.getText();
                            oligoName = tmpOligoName + " [" + dir + "/" + contig + "/" + RT + "]";
                            if (isShowSeqId) {
                                oligoName += " (" + setName + ")";
                            }

                            // Tooltips longer than 135 characters get an HTML line break after
                            // character 135; a 150-character text shows 135 characters, then 15.
                            if (oligoName.length() > 135) {
                                String part1 = oligoName.substring(0, 135);
                                oligoName = part1 + "<br>" + oligoName.substring(135, oligoName.length());
                            }
                            // The html prefix is added only in the probe branch, after the line
                            // break is inserted.
                            cmpToToolTip = "<html>";

                        }
                        cmpToToolTip += oligoName + "</html>";
                        setForegroundColor(comp, row, column);
                        ((JComponent) comp).setToolTipText(cmpToToolTip);

                    }
                }
                return comp;
            }
        };
        // Reordering stays off because the renderer, popup and copy actions address columns by
        // fixed view index.
        itsTable.getTableHeader().setReorderingAllowed(false);
        itsTable.setModel(itsTableModel);
        // Runs after setModel so column 0 exists to be sized.
        setColumnSize();
    }

    /**
     * Stripes rows: even rows take the first alternate colour and odd rows the second, so rows 0
     * and 1 differ; both branches replace the initial white.
     */
    protected void setBackgroundColor(Component comp, int row, int col) {
        comp.setBackground(Color.white);
        if (row % 2 == 0) {
            itsTopFrame.getApp();
            comp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
        } else {
            itsTopFrame.getApp();
            comp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
        }
    }// end setBackgroundColor

    /**
     * Method sets the column size for table.
     */
    private void setColumnSize() {
        // Only column 0 is sized, to the pixel width of 23 '#' characters in the table's font; the
        // other columns keep JTable's default widths.
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        int width = 0;
        HeaderUnitModel colModel = null;
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            if (i == 0) {
                String str = "#######################";
                width = fm.stringWidth(str);
                TableColumn col = itsTable.getColumnModel().getColumn(i);
                col.setPreferredWidth(width);
            }
        }
    }

    /**
     * Builds the 13 headers in display order: an unnamed name column, then the entries keyed
     * RATING, BASES, POSITION, LENGTH, TM, GCPERCENTAGE, HAIRPINDG, DIMERDG, RUNLENGTH, GCCLAMP,
     * TAOPT and CROSSDIMERDG. Two-argument entries also carry a unit. Index positions used
     * elsewhere follow this order; for example BASES is column 2, which Copy Probe reads.
     */
    private Vector getProbeTblHeader() {

        Vector headerVec = new Vector();
        headerVec.add(new HeaderUnitModel(""));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

        // Equals the size of the vector built above, 13.
        itsNoOfColumn = headerVec.size();
        return headerVec;
    }// end getTblHeader

    /**
     * Method set the column headers for table.
     */
    public void initTableHeaderRenderer() {
        HeaderUnitModel colModel = null;
        // Gives each model column its own HeaderUnitRenderer, with the HeaderUnitModel as header
        // value and its toString as identifier; getAllTableData later finds columns by that
        // identifier. The column vector needs at least as many entries as the model has columns,
        // or get(i) throws.
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {

            HeaderUnitRenderer headerRenderer = new HeaderUnitRenderer();
            headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            colModel = (HeaderUnitModel) ((PPDefaultTableModel) itsTable.getModel()).getColVector().get(i);
            itsTable.getColumnModel().getColumn(i).setHeaderValue(colModel);
            itsTable.getColumnModel().getColumn(i).setIdentifier(colModel.toString());
        }
    }

    /**
     * This method sets Oligo object list to the panel.
     *
     * @param obligList Oligo object list.
     */
    public void setOligoObjList(List obligList) {
    }

    public void adjustAltSetBtn() {
        itsAltSetBtn.setVisible(true);
    }

    public JButton getAltSetBtn() {
        return itsAltSetBtn;
    }

    /**
     * NOT_PERFORM, in any case, blanks both caption and value; any other text longer than one
     * character restores the Status caption and shows the text; a text of zero or one character
     * changes nothing. The status must not be null, since equalsIgnoreCase is called on it.
     */
    public void setOligoStatus(String status) {
        if (status.equalsIgnoreCase(NOT_PERFORM)) {
            itsStatusLbl.setText(" ");
            setStatusValue(" ");
        } else if (status.length() > 1) {
            itsStatusLbl.setText(PPMenuBundle.getValue("STATUS"));
            setStatusValue(status);
        }
    }

    private void setStatusValue(String status) {
        // Texts over 125 characters are split over two labels at the last space in the first 125
        // characters, and the word after that space moves down with the rest. Example: 130
        // characters whose last space in range is at index 120 show characters 0 to 119, then 121
        // to 129, and the tooltip joins both with a newline. Those first 125 characters must
        // contain a space, since lastIndexOf gives -1 otherwise and substring throws.
        if (status.length() > 125) {
            String sstr = status.substring(0, 125);
            String colon = status.substring(125, status.length());
            int idx = sstr.lastIndexOf(" ");
            String modstr = sstr.substring(0, idx);
            String lineAfterColon = sstr.substring(idx + 1, sstr.length());
            String lineAfterColonWithColon = lineAfterColon + colon;
            modstr = modstr + "\n" + lineAfterColonWithColon;
            itsStatusValue.setText(sstr.substring(0, idx));
            itsStatusValue1.setText(lineAfterColonWithColon);
            itsStatusValue1.setVisible(true);
            itsStatusLb2.setVisible(true);
            itsStatusValue.setToolTipText(modstr);
        } else {
            itsStatusValue.setText(status);
            itsStatusValue1.setVisible(false);
            itsStatusLb2.setVisible(false);
            itsStatusValue.setToolTipText(status);
        }
    }

    private void setStatus2Value(String status) {
        // Shows the primer warning from TableSelectionListener; an empty message leaves the label
        // visible but blank.
        itsStatusValue2.setText(status);
        itsStatusValue2.setVisible(true);
    }

    /**
     * This method displays the copy popup on mouse click on table.
     *
     * @param me				the mouse event generated.
     */
    final void showPopup(MouseEvent me) {
        // The menu is tied to the table; the four type-specific copy items are first restored,
        // then removed or kept below according to row contents.
        itsPopupMenu.setInvoker(itsTable);
        addAllMenuItemsInPopup();
        String name = "";
        //get the name from row 1 of the table
        String columnVal = (String) itsTableModel.getValueAt(ACC_NUM_ROW, 0);
        // Needs the frame to be a PPTopFrame, and reads column 1 of the selected row in its
        // multiplex set table.
        PPTopFrame f = (PPTopFrame) itsTopFrame;
        JTable t = f.getMultiplexSetTable();
        int row1 = t.getSelectedRow();
        TableModel model = t.getModel();
        name = (String) model.getValueAt(row1, 1);
        // if the value is not a probe
        if (columnVal.indexOf("Probe") == -1) {
            itsPopupMenu.remove(itsCopyOligoMenuItem);
            itsPopupMenu.remove(itsCopyASPEMenuItem);
            String tempName = "";
            tempName = (String) itsTableModel.getValueAt(ACC_NUM_ROW, 0);
            // Wild or Mutant in row 1's name brings Copy Probe back.
            if (tempName.indexOf("Wild") > -1 || tempName.indexOf("Mutant") > -1) {
                itsPopupMenu.add(itsCopyOligoMenuItem);
            } else {
                itsPopupMenu.remove(itsCopyOligoMenuItem);
            }
            if (tempName != null && tempName.indexOf("Primer") != -1) {
                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
            } else {
                itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
            }
            // A selected set name containing "ASPE" swaps Copy Probe for Copy ASPE.
            if (name.indexOf("ASPE") != -1) {
                itsPopupMenu.add(itsCopyASPEMenuItem);
                itsPopupMenu.remove(itsCopyOligoMenuItem);
            } else {
                itsPopupMenu.remove(itsCopyASPEMenuItem);
            }
            // Rows 2 and 3 are checked as well, so a primer name in either row still enables both
            // primer items.
            if (itsTable.getRowCount() > 3) {
                String val2 = (String) itsTableModel.getValueAt(2, 0);
                String val3 = (String) itsTableModel.getValueAt(3, 0);
                if (val2.indexOf("Primer") != -1 || val3.indexOf("Primer") != -1) {
                    itsPopupMenu.add(itsCopySensePrimerMenuItem);
                    itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
                }
            }
        } else {
            // if the value is a probe
            itsPopupMenu.remove(itsCopyASPEMenuItem);
            String tempName = "";
            // Matching "Sense Primer" also matches "Anti-Sense Primer", so either primer name in
            // row 2 enables both primer items.
            name = (String) itsTableModel.getValueAt(CAPTURE_PROBE_ROW, 0);
            if (name.indexOf("Sense Primer") == -1) {
                itsPopupMenu.remove(itsCopySensePrimerMenuItem);
                itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
            } else {
                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
            }
            // The row-count test guards the row 3 read; the last condition also needs more than
            // two items already in the menu.
            if (itsTableModel.getRowCount() > WILD_PROBE_ROW && ((String) itsTableModel.getValueAt(WILD_PROBE_ROW, 0)).indexOf("Sense Primer") != -1 && itsPopupMenu.getComponentCount() > 2) {
                itsPopupMenu.add(itsCopySensePrimerMenuItem);
                itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
            }
        }
        // The four general items are never removed, so this test always passes and moves them to
        // the end, after any copy items kept above.
        if (itsPopupMenu.countComponents() > 0) {
            itsPopupMenu.add(itsCopyAllBasesMenuItem);
            itsPopupMenu.add(itsCopyAllTableData);
            itsPopupMenu.add(itsExportToFileTableData);
            itsPopupMenu.add(itsExportToHTMLFileTableData);
        }

        // Placement uses screen coordinates, the table's screen origin plus the click offset, and
        // compares them with the root window's width and height. Example: table at screen y 300, a
        // click at y 250, a popup 200 high and a root height of 700 give a bottom edge of 750, so
        // the menu opens upward at y 350.
        Rectangle rect = SwingUtilities.getRoot(itsTable).getBounds();
        Dimension prefferedSize = itsPopupMenu.getPreferredSize();
        int xpoint = itsTable.getLocationOnScreen().x;
        int xpoint1 = me.getX();
        xpoint = xpoint + xpoint1;
        int ypoint = itsTable.getLocationOnScreen().y;
        int ypoint1 = me.getY();
        ypoint = ypoint + ypoint1;
        xpoint1 = xpoint + prefferedSize.width;
        ypoint1 = ypoint + prefferedSize.height;
        if (ypoint1 > rect.height) {
            ypoint1 = prefferedSize.height;
            ypoint = ypoint - ypoint1;
            // When the menu flips upward, it also moves left by its own width if its right edge
            // passes the root width.
            if (xpoint1 > rect.width) {
                xpoint -= prefferedSize.width;
            }
            itsPopupMenu.setLocation(xpoint, ypoint);
            itsPopupMenu.setVisible(true);
        } else if (xpoint1 > rect.width) {
            xpoint -= prefferedSize.width;
            itsPopupMenu.setLocation(xpoint, ypoint);
            itsPopupMenu.setVisible(true);
        } else {
            itsPopupMenu.setLocation(xpoint, ypoint);
            itsPopupMenu.setVisible(true);
        }
    }

    public void addAllMenuItemsInPopup() {
        // Puts back the four type-specific copy items before showPopup filters them; Container.add
        // first removes a child from its current parent, so items already present are moved, not
        // duplicated.
        itsPopupMenu.add(itsCopyOligoMenuItem);
        itsPopupMenu.add(itsCopyASPEMenuItem);
        itsPopupMenu.add(itsCopySensePrimerMenuItem);
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
    }

    /**
     * Adds the multiplex popupmenu to the table
     */
    public void addMuxPopupMenu() {
        // Builds all eight items in menu order and registers the table's mouse listener, so it
        // must run after initTable.
        itsPopupMenu = new JPopupMenu();
        String name = "";

        itsCopyOligoMenuItem = (new JMenuItem(new AbstractAction("Copy Probe") {

            public void actionPerformed(final ActionEvent ae) {
                // Copies column 2, the BASES column, of the selected row; with no selection
                // nothing is copied, and a null cell is copied as the text "null".
                int row = itsTable.getSelectedRow();
                if (row < 0) {
                    return;
                }
                String text = String.valueOf(itsTable.getValueAt(row, 2));
                StringSelection theString = new StringSelection(text);
                Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
                // The StringSelection also acts as its own clipboard owner.
                clipBoard.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopyOligoMenuItem);

        itsCopyASPEMenuItem = (new JMenuItem(new AbstractAction("Copy ASPE") {

            public void actionPerformed(final ActionEvent ae) {
                String oligoType = "ASPE";
                StringSelection theString;
                int row = itsTable.getSelectedRow();
                // When row 1's name is exactly "Probe", the selected cell is copied as it is;
                // otherwise the text runs from the first "ASPE" through the first ")" in the row's
                // name. Example: "Wild ASPE (c1)" gives "ASPE (c1)". The name must contain "ASPE"
                // before a ")", or substring throws.
                if (itsTableModel.getValueAt(ACC_NUM_ROW, 0).equals(itsProbeStr)) {
                    int col = itsTable.getSelectedColumn();
                    // The cast needs the table's model to be a DefaultTableModel.
                    String cellVal = (String) ((DefaultTableModel) itsTable.getModel()).getValueAt(row, col);
                    theString = new StringSelection(cellVal);
                } else {
                    String text = (String) itsTableModel.getValueAt(row, 0);
                    int start = text.indexOf(oligoType);
                    int last = text.indexOf(")") + 1;
                    text = text.substring(start, last);
                    theString = new StringSelection(text);
                }

                Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
                cb.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopyASPEMenuItem);

        itsCopySensePrimerMenuItem = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER")) {

            public void actionPerformed(final ActionEvent ae) {
                String oligoType = "Sense";
                StringSelection theString;
                int row = itsTable.getSelectedRow();
                // Same extraction keyed on "Sense"; because "Anti-Sense" contains that word,
                // "Anti-Sense Primer (p)" yields "Sense Primer (p)".
                if (itsTableModel.getValueAt(ACC_NUM_ROW, 0).equals(itsProbeStr)) {
                    int col = itsTable.getSelectedColumn();
                    String cellVal = (String) ((DefaultTableModel) itsTable.getModel()).getValueAt(row, col);
                    theString = new StringSelection(cellVal);
                } else {
                    String text = (String) itsTableModel.getValueAt(row, 0);
                    int start = text.indexOf(oligoType);
                    int last = text.indexOf(")") + 1;
                    text = text.substring(start, last);
                    theString = new StringSelection(text);
                }

                Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
                cb.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopySensePrimerMenuItem);

        itsCopyAntiSensePrimerMenuItem = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")) {

            public void actionPerformed(final ActionEvent ae) {
                StringSelection theString;
                String oligoType = "Anti-Sense";
                int row = itsTable.getSelectedRow();
                // Same extraction keyed on "Anti-Sense", from its first occurrence through the
                // first ")".
                if (itsTableModel.getValueAt(ACC_NUM_ROW, 0).equals(itsProbeStr)) {
                    int col = itsTable.getSelectedColumn();
                    String cellVal = (String) ((DefaultTableModel) itsTable.getModel()).getValueAt(row, col);
                    theString = new StringSelection(cellVal);
                } else {
                    String text = (String) itsTableModel.getValueAt(row, 0);
                    int start = text.indexOf(oligoType);
                    int last = text.indexOf(")") + 1;
                    text = text.substring(start, last);
                    theString = new StringSelection(text);
                }
                Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
                cb.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);

        itsCopyAllBasesMenuItem = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")) {

            public void actionPerformed(final ActionEvent ae) {
                StringSelection theString;
                String bases = "";
                // For a probe set, where row 1 is named exactly "Probe", it joins column 1 of
                // every row in the frame's multiplex set table; rows "a" and "b" give "a\nb\n".
                // Otherwise it copies row 1's name text.
                String columnVal = (String) itsTableModel.getValueAt(ACC_NUM_ROW, 0);
                if (columnVal.equals(itsProbeStr)) {
                    PPTopFrame f = (PPTopFrame) itsTopFrame;
                    TableModel occurrenceModel = f.getMultiplexSetTable().getModel();
                    for (int i = 0; i < occurrenceModel.getRowCount(); i++) {
                        bases += (String) occurrenceModel.getValueAt(i, 1);
                        // Inside the loop i is always below the row count, so every line, the last
                        // one included, ends with a newline.
                        if (i < occurrenceModel.getRowCount()) {
                            bases += "\n";
                        }
                    }
                } else {
                    bases = (String) itsTableModel.getValueAt(ACC_NUM_ROW, 0);
                }
                theString = new StringSelection(bases);
                Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
                cb.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopyAllBasesMenuItem);

        itsCopyAllTableData = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL")) {

            public void actionPerformed(final ActionEvent ae) {
                // Copies a tab-separated dump of headers, units and every cell.
                String text = getAllTableData();
                StringSelection theString = new StringSelection(text);
                Clipboard clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
                clipBoard.setContents(theString, theString);
            }
        }));
        itsPopupMenu.add(itsCopyAllTableData);

        itsExportToFileTableData = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE")) {

            public void actionPerformed(final ActionEvent ae) {
            }
        }));
        itsPopupMenu.add(itsExportToFileTableData);

        itsExportToHTMLFileTableData = (new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE")) {

            public void actionPerformed(final ActionEvent ae) {
            }
        }));
        itsPopupMenu.add(itsExportToHTMLFileTableData);

        // Both press and release are checked because platforms differ on which of the two is the
        // popup trigger.
        itsTable.addMouseListener(new MouseAdapter() {

            public void mousePressed(final MouseEvent me) {
                if (me.isPopupTrigger()) {
                    showPopup(me);
                }
            }

            public void mouseReleased(final MouseEvent me) {
                if (me.isPopupTrigger()) {
                    showPopup(me);
                }
            }
        });
    }

    final String getAllTableData() {
        HeaderUnitModel columnModel;
        // Builds a line of header names, a line of units, then one line per row; every entry is
        // followed by a tab, so each line ends with a tab before its newline. Example for columns
        // H1 and H2 with units U1 and U2 and one row v1, v2: "H1\tH2\t\nU1\tU2\t\nv1\tv2\t\n".
        // Null cell values print as "null".
        int row = itsTable.getRowCount();
        int col = itsTable.getColumnCount();
        StringBuffer sbuf = new StringBuffer();
        for (int c = 0; c < col; c++) {
            // Finds each column by its name, which must equal an identifier set in
            // initTableHeaderRenderer; getColumn throws IllegalArgumentException when none
            // matches.
            columnModel = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(c)).getHeaderValue();
            sbuf.append(columnModel.getHeader() + "\t");
        }
        sbuf.append("\n");
        for (int c = 0; c < col; c++) {
            columnModel = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(c)).getHeaderValue();
            sbuf.append(columnModel.getUnit() + "\t");
        }
        sbuf.append("\n");
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < col; c++) {
                sbuf.append(itsTable.getValueAt(r, c) + "\t");
            }
            sbuf.append("\n");
        }

        return sbuf.toString();
    }

    public String updateWarningMessage(float senseTm, float antiTm, float taqOptTm) {
        // Returns a message naming the primer whose concentration to raise, or an empty string
        // when neither Tm is strictly below the optimum. If both are below, it names the one with
        // the lower Tm, and sense on a tie. Example: sense 55, anti-sense 58 and optimum 60 give a
        // message ending "60.0ºC, please increase sense primer concentration.", preceded by a
        // space and a newline.
        String str = "";
        String head = " \nFor success at the reaction temperature of ";
        String tail = "ºC, please increase";
        String tail1 = " primer concentration.";
        float tempAll = senseTm;
        float tempAntiAll = antiTm;
        float taqOptAll = taqOptTm;
        if (tempAll < taqOptAll && tempAntiAll < taqOptAll) {
            // A higher sense Tm means the anti-sense Tm is the lower one.
            if (tempAll > tempAntiAll) {
                str = head + taqOptAll + tail + " anti-sense" + tail1;
                return str;
            } else {
                str = head + taqOptAll + tail + " sense" + tail1;
                return str;
            }
        } else if (tempAll < taqOptAll) {
            str = head + taqOptAll + tail + " sense" + tail1;
            return str;
        } else if (tempAntiAll < taqOptAll) {
            str = head + taqOptAll + tail + " anti-sense" + tail1;
            return str;
        } else {
            return str;
        }
    }

    private float getSensePrimerTm() {

        try {
            // Rows form groups of five: the selected row is rounded down to the first row of its
            // group, and the value is parsed from column 6 two rows further on. Example: selection
            // 7 gives group row 5 and reads row 7. Integer division truncates toward zero, so a
            // selection of -1 maps to row 0. Any exception, from a bad index, a non-String cell or
            // unparsable text, returns 0.
            int entriesInRow = 5;
            int row = (itsTable.getSelectedRow() / entriesInRow) * entriesInRow;
            if (row < 0) {
                return 0;
            }

            String tmString = "";
            // Without a primer result the empty string fails to parse, and the catch returns 0.
            if (isPrimerResultExists) {
                tmString = (String) itsTable.getValueAt(row + 2, 6);
            }
            return Float.parseFloat(tmString);
        } catch (Exception e) {
        }
        return 0;
    }

    private float getAntiSensePrimerTm() {
        try {
            // Same grouping as getSensePrimerTm, but reads column 6 three rows after the first row
            // of the group.
            int entriesInRow = 5;
            int row = (itsTable.getSelectedRow() / entriesInRow) * entriesInRow;
            if (row < 0) {
                return 0;
            }

            String tmString = "";
            if (isPrimerResultExists) {
                tmString = (String) itsTable.getValueAt(row + 3, 6);
            }
            return Float.parseFloat(tmString);
        } catch (Exception e) {
        }
        return 0;
    }

    private float getTaqOptTm() {
        try {
            // Reads column 13 four rows after the first row of the group; any failure, including a
            // column index past the model's columns, returns 0.
            int entriesInRow = 5;
            int row = (itsTable.getSelectedRow() / entriesInRow) * entriesInRow;
            if (row < 0) {
                return 0;
            }

            String tmString = "";
            if (isPrimerResultExists) {
                tmString = (String) itsTable.getValueAt(row + 4, 13);
            }
            return Float.parseFloat(tmString);
        } catch (Exception e) {
        }
        return 0;
    }

    public void setTopFrame(TopFrame topframe) {
        // Must be called before the table is painted, because the colour methods dereference this
        // frame.
        this.itsTopFrame = topframe;
    }

    protected JPanel createErrorPanel() {
        // Pairs a Status caption with itsErrorLabel, so init must have created that label first.
        JPanel itsErrPanel = new JPanel();
        itsErrPanel.setLayout(new BorderLayout());

        JLabel label = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");

        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        itsErrPanel.add(label, BorderLayout.WEST);
        itsErrPanel.add(itsErrorLabel, BorderLayout.CENTER);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(itsErrPanel);
        return mainPanel;
    }

    public void setError(String err) {
        // The label shows the full text; texts over 110 characters get an HTML tooltip broken
        // after character 110, so 150 characters split into 110 and 40. Messages of length 0 or 1
        // clear the tooltip, and a null message throws on length.
        String toolTipErrMsg = err;
        if (err.length() > 110) {
            String sstr = err.substring(0, 110);
            String colon = err.substring(110, err.length());
            toolTipErrMsg = "<html>" + sstr + "<br>";
            toolTipErrMsg = toolTipErrMsg + colon;
        }
        itsErrorLabel.setText(err);
        if (toolTipErrMsg.length() > 1) {
            itsErrorLabel.setToolTipText(toolTipErrMsg);
        } else {
            itsErrorLabel.setToolTipText(null);
        }
    }

    /**
     * Recomputes the warning on every selection event, including intermediate ones while the
     * selection is still adjusting, using the three temperatures read for the selected row's
     * group.
     */
    private class TableSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent event) {
            float sensePrimerTm = getSensePrimerTm();
            float antiSensePrimerTm = getAntiSensePrimerTm();
            float taqOptTm = getTaqOptTm();
            String message = updateWarningMessage(sensePrimerTm, antiSensePrimerTm, taqOptTm);
            setStatus2Value(message);
        }
    }
}// end PPMuxOligoPanel
