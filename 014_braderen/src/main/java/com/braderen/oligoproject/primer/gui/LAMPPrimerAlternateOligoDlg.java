/*
 * Shows alternate LAMP primer sets in a single-selection table and lets the user replace the
 * current set or view an oligo's secondary structure. Each selection change runs through
 * TableSelectionListener. It enables Replace and records the set number and rating when the row
 * starts a set, and enables the structure button for rows naming a single oligo. Replace sets
 * itsOption to 0 and disposes the dialog. Callers then read getSetNo and getRating after
 * showDialog returns. The constructor must build the components before setLayout, because the
 * layout places the table scroll pane and the structure button that init and initializeComponents
 * create.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class LAMPPrimerAlternateOligoDlg extends PAbstractDlg {

    protected int itsSecStrcutFor;
    protected JTable itsTable;
    protected JButton itsAllStructBtn;
    protected SYBRGreenManager itsSYBRGreenManager;
	protected String itsHelpFileName = "";
	protected String itsHelpFileInternalIndex = "";
    protected TableModel itsTableModel;
    protected boolean isReplaceBtnEnb;
    public static final int SET_COL_NO = 0;
    private int itsSetNo = 0;
    private float itsRating = 0.0f;
    /**
     * Ratings are read from this column, RATING_ROW_COUNT rows below the row that holds the set
     * number.
     */
    private static final int RATING_COL_NO = 7;
    private static final int RATING_ROW_COUNT = 11;
    private int itsSelectedRow = -1;
    private static final int VAL_AT_COL_NO = 1;
    private static final int SEQUENCE_COL_NO = 2;
    int itsSelectedSetNo = 0;
    private JScrollPane itsTableScrollPane;
	/**
	 * This model column is removed from the table's view in init, so the view has one column fewer
	 * than the model.
	 */
	private static final int CHECKED_SET_COL_NO = 11;
    /**
     * Package-level access, so other classes in this package can use this colour.
     */
    static final Color CHECKED_SET_COLOR = Color.LIGHT_GRAY;
    /**
     * 
     * Constructor of the Alternate dialog
     * @param applicationFrame Parent Frame  
     * @param title Title of the dialog
     * @param tableMdl TableModel of the dialog
     * @param manager corresponding manager for this dialog
     * @param helpFileName Help file Name
     * @param helpFileInternalIndex Help file index
     * @param isReplcBtnEnb whether the replace buttons are enabled
     * @param secStructFor  SecondaryStructure for
     * @param selectedRow number of the set to be highlighted
     */
    public LAMPPrimerAlternateOligoDlg(TopFrame applicationFrame, String title,
            TableModel tableMdl, IOligoManager manager, String helpFileName,
            String helpFileInternalIndex, boolean isReplcBtnEnb,
            int secStructFor, int selectedRow) {
        // The fields must be set before initializeComponents, because init builds the table from
        // itsTableModel.
        super(applicationFrame, title);
        itsTableModel = tableMdl;
        itsSYBRGreenManager = (SYBRGreenManager) manager;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpFileInternalIndex;
        isReplaceBtnEnb = isReplcBtnEnb;
        itsSecStrcutFor = secStructFor;
        itsSelectedSetNo = selectedRow;
        initializeComponents();
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Runs after initializeComponents, since it adds itsTableScrollPane and itsAllStructBtn,
        // both created there.
        setLayout();
        pack();
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
            }

            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
    }

    public void pack() {
        super.pack();
        // Width is the packed preferred width plus 250 pixels, height is fixed at 500, and the
        // dialog is then centred on screen.
        setSize(getPreferredSize().width + 250, 500);
        setResizable(true);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        Dimension dialogSize = getSize();
        // For example, a 1920x1080 screen and a 1000x500 dialog give a location of (460, 290).
        setLocation(screenSize.width / 2 - dialogSize.width / 2, screenSize.height /
                        2 - dialogSize.height / 2);
    }

    protected void initializeComponents() {
        super.initializeComponents();
        // actions matches on this label, so the OK button's text has to equal REPLACE_BTN for
        // Replace to be recognised.
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        // init creates itsTable, so the header setup below must come after it.
        init();
        JTableHeader tableheader = itsTable.getTableHeader();
        tableheader.setReorderingAllowed(false);
        
        setTableHeaderListener(itsTable);
        tableheader.setPreferredSize(new Dimension(tableheader.getWidth(), 25));
        setColumnSize(itsTable);
    }

    protected void init() {
        // The listener is attached to a fresh list selection model before that model is installed
        // on the table, so every later row change reaches TableSelectionListener.
        ListSelectionModel lsm = new JList().getSelectionModel();
        //add table
        itsTable = new JTable();
        itsTable.setModel(itsTableModel);
        //selection listener
        lsm.addListSelectionListener(new LAMPPrimerAlternateOligoDlg.TableSelectionListener());
        itsTable.setSelectionModel(lsm);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.setDefaultRenderer(Object.class,new CheckTableRenderer(this));
        itsTableScrollPane = new JScrollPane(itsTable);
		// Hides the checked-set column from the view while the model still holds it, so the
		// renderer can still read it from the model.
		itsTable.removeColumn(itsTable.getColumnModel().getColumn(CHECKED_SET_COL_NO));
    }

    public int showDialog() {
        int headerHeight = itsTable.getTableHeader().getHeight();
        int headerWidth = itsTable.getTableHeader().getWidth();
        // Fixes the header's preferred size at its current on-screen size.
        itsTable.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight));
        // View column 5 (VAL_AT_COL_NO + 4) is widened by 10 pixels from its current width.
        int ratingColumnWidth = itsTable.getColumnModel().getColumn(VAL_AT_COL_NO + 4).getWidth();
        itsTable.getColumnModel().getColumn(VAL_AT_COL_NO+4).setPreferredWidth(ratingColumnWidth + 10);
        if (itsTable.getRowCount() > 0) {
            // Selecting row 0 fires the selection listener, which sets both buttons from that row;
            // an empty table gets no selection, so both buttons are disabled directly.
            itsTable.setRowSelectionInterval(0, 0);
        } else {
            setSecStructBtnEnabled(false);            
            itsOkBtn.setEnabled(false);
        }
        // Blocks in the base dialog and returns its option; after Replace this is 0.
        int intRetVal = super.showDlg();
        return intRetVal;
    }

    protected void setSecStructBtnEnabled(boolean flag) {
        itsAllStructBtn.setEnabled(flag);
    }

    protected void setLayout() {
        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        upperPanel.add(itsAllStructBtn);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomPanel.add(itsOkBtn);
		bottomPanel.add(itsCancelBtn);
        bottomPanel.add(itsHelpBtn);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(upperPanel, BorderLayout.WEST);
        contentPanel.add(bottomPanel, BorderLayout.EAST);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(itsTableScrollPane, BorderLayout.CENTER);

		getContentPane().add(buttonPanel, BorderLayout.CENTER);
		getContentPane().add(contentPanel, BorderLayout.SOUTH);
    }

    public JTable getTable() {
        return itsTable;
    }

    public void setColumnSize(JTable table) {
        FontMetrics fontMetric = table.getFontMetrics(table.getFont());
        String hdr = null;
        int width = 0;
        // Stops one short of the model's column count, which equals the number of view columns
        // after the checked-set column was removed.
        for (int i = 0; i < table.getModel().getColumnCount() - 1; i++) {
            hdr = ((HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i)).getHeader();
            int len = fontMetric.stringWidth(hdr);
            // Some headers are sized by placeholder strings instead of their own text: one "#" for
            // headers containing "#", two for the TM header, eight for a blank header, and
            // eighteen for the bases header.
            if (hdr.indexOf("#") > -1) {
                len = fontMetric.stringWidth("#");
            } else if (hdr.equals(MenuBundle.getValue("TM"))) {
                len = fontMetric.stringWidth("##");
            } else if (hdr.equals(" ")) {
                len = fontMetric.stringWidth("########");
            } else if (hdr.equals(MenuBundle.getValue("BASES"))) {
                len = fontMetric.stringWidth("##################");
            }
            width = width + len;
            table.getColumnModel().getColumn(i).setPreferredWidth(len);
        }
    }

    protected void actions(ActionEvent ae) {
        String actionCommand = ae.getActionCommand();

        if (actionCommand.equals(MenuBundle.getValue("REPLACE_BTN"))) {
            // The chosen set number and rating were already stored by the selection listener, so
            // the caller reads them after the dialog closes.
            itsOption = 0;
            dispose();
            
        } else if (actionCommand.equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
                // Uses the row last recorded by the selection listener; the button is enabled only
                // when that row names a single oligo.
                String seq = (String) itsTable.getValueAt(itsSelectedRow, SEQUENCE_COL_NO);
                String itsOligoName = (String) itsTable.getValueAt(itsSelectedRow, VAL_AT_COL_NO);
                itsSYBRGreenManager.showLAMPSecStructure(seq, itsOligoName);
        } else if (actionCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm",itsHelpFileInternalIndex);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    public void setTableHeaderListener(JTable table) {
        String hdr = null;
        // Copies each header from the model's HeaderUnitModel onto the matching view column and
        // uses its string form as the column identifier.
        for (int i = 0; i < table.getModel().getColumnCount() - 1; i++) {
            HeaderUnitModel hdrUnit = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(hdrUnit.getHeader());
            table.getColumnModel().getColumn(i).setIdentifier(hdrUnit.toString());
        }
    }

    private void setReplaceBtnEnable(int row) {
        int VAL_AT_COL_NO = 1;
        // A non-blank set-column value marks the first row of a set; Integer.parseInt throws
        // NumberFormatException if that text is not an integer.
        String str = (String) itsTable.getValueAt(row, SET_COL_NO);
        boolean enable = false;
        // For example, selecting row 3 whose set column holds "2" stores set number 2 and reads
        // the rating from row 14, column 7.
        int row1 = row+RATING_ROW_COUNT;
        if (str != null) {
            if (str.trim().length() != 0) {
                itsSetNo = Integer.parseInt(str);
                enable = true;
            } else {
                enable = false;
            }
        } else {
            enable = false;
        }
        //Get item rating based on the set no
        if (enable) {
            // If the rating row is past the end of the table, or its text has one character or
            // fewer, itsRating keeps its previous value.
            if (row1<itsTable.getRowCount()) {
                String ratingStr = (String) itsTable.getValueAt(row1, RATING_COL_NO);
                if (ratingStr.length() > 1) {
                    itsRating = Float.parseFloat(ratingStr);
                }
            }
        }
        // Rows with a blank or null set value disable Replace, but itsSetNo keeps the last parsed
        // number.
        itsOkBtn.setEnabled(enable);
    }

    public int getSetNo() {
        return itsSetNo;
    }

    public float getRating() {
        return itsRating;
    }

    private void setAllStructBtnEnable(int row) {
        int COL_NO = 1;
        String str = "";
        String valueAt = "";
        str = (String) itsTable.getValueAt(row, SET_COL_NO);
        valueAt = (String) itsTable.getValueAt(row, COL_NO);
        boolean enable = false;
        if ((str != null) && (valueAt != null)) {
            // A row that holds a set number is a set header, so the structure button stays off.
            if (str.trim().length() != 0) {
                enable = false;
            } else if (valueAt.trim().length() != 0) {
                // Label rows for FIP, BIP, the product and the LAMP set are not single oligos, so
                // the button is enabled only for other non-blank names.
                if (valueAt.equals(MenuBundle.getValue("FIP_LABEL")) ||
                    valueAt.equals(MenuBundle.getValue("BIP_LABEL")) ||
                    valueAt.equals(MenuBundle.getValue("PRODUCT")) ||
                    valueAt.equals(MenuBundle.getValue("LAMP_SET"))) {
                    enable = false;
                } else {
                    enable = true;
                }
            } else {
                enable = false;
            }
        } else {
            enable = false;
        }
        setSecStructBtnEnabled(enable); 
    }


    public class TableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent event) {

            ListSelectionModel lsm = (ListSelectionModel) event.getSource();
            // getMinSelectionIndex returns -1 when nothing is selected, which disables both
            // buttons.
            itsSelectedRow = lsm.getMinSelectionIndex();

            if (itsSelectedRow < 0) {
                LAMPPrimerAlternateOligoDlg.this.itsOkBtn.setEnabled(false);
                setSecStructBtnEnabled(false);
            } else { // Enable the buttons and set the selected row
                setReplaceBtnEnable(itsSelectedRow);
                setAllStructBtnEnable(itsSelectedRow);
                // Repaints so the renderer redraws the rows after the selection changes.
                itsTable.repaint();
            }
        }
    }

}
