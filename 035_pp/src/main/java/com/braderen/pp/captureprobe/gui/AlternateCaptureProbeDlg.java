package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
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
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class used to create the alternate capture probe dialog
 * which is used to selects alternate capture probe
 */
public class AlternateCaptureProbeDlg extends PAbstractDlg {

    //instance data members
    private TableModel itsCaptureProbeTableModel;
    private JTable itsCaptureProbeTbl;
    protected JButton itsAllStructBtn;
    public static final Color BLANK_BG = Color.darkGray;
    public static final String NOT_PERFORM = "Not Perform";

    /**
     * These declarations are used to indicate row type of each type of Oligo in table
     * in the dialog.
     */
    public static final int CAPTURE_PROBE_ROW = 0;
    public static final int WILD_PROBE_ROW = 1;
    public static final int MUTANT_PROBE_ROW = 2;
    public static final int SENSE_PRIMER_ROW = 3;
    public static final int ANTI_SENSE_PRIMER_ROW = 4;
    public static final int PRODUCT_ROW = 5;
    public static final int BLANK_ROW = 6;

    private CaptureProbeManager itsCaptureProbeManager;

    private int  itsPreviousSelectedProbeNo = -1;
    private int  itsNewSelectedProbeNo = -1;

    private String itsHelpFileName;

    private int itsNewSelectedProbeType = -1;

    /**
     * Constructor for creating the alternate capture probe dialog
     * @param parentFrame -  parentFrame
     * @param title  - Dialog title
     */
    public AlternateCaptureProbeDlg(TopFrame parentFrame, String title,
                                    TableModel captureProbeTableModel, CaptureProbeManager captureProbeManager,
                                    String helpFileName, boolean modal) {
        // The table has to exist before the model is set, so the components are created first.
        super(parentFrame, title);
        initializeComponents();
        itsCaptureProbeTableModel = captureProbeTableModel;
        itsCaptureProbeTbl.setModel(itsCaptureProbeTableModel);
        itsParentFrame = parentFrame;
        itsCaptureProbeManager = captureProbeManager;
        itsHelpFileName = helpFileName;
        itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog();
            }
        });
        // The data is loaded before the header renderers and column sizes are set, and before the
        // layout and pack(), so those steps work on a filled model.
        fetchData();

        initTableHeaderRenderer();
        setColumnSize(itsCaptureProbeTbl);
        setLayout();
        pack();
    }

    /**
     * This method is used to create various components of  dialog. It also sets
     * the mnemonics for the buttons.
     */
    protected void initializeComponents() {
        super.initializeComponents();

        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        itsOkBtn.setActionCommand(
                PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD"));

        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

        // init() creates the table, so the header can only be locked after this call.
        init ();

        // Column reordering is turned off because the cell and header code address columns by
        // fixed index.
        itsCaptureProbeTbl.getTableHeader().setReorderingAllowed(false);

    }

    /**
     * This method adds the listener for the header of the table which is used for
     * sorting the result data
     */
    public void setTableHeaderListener(JTable fromTbl) {
        ((PDefaultTableModel) fromTbl.getModel()).addHeaderListener(
                fromTbl.getTableHeader(), 0);
        // This assumes the table model is a PDefaultTableModel whose header renderer is a
        // HeaderUnitSortButtonRenderer, and that each entry of its column vector is a
        // HeaderUnitModel.
        HeaderUnitSortButtonRenderer renderer = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)
                fromTbl.getModel()).getHeaderRenderer();
        HeaderUnitModel colUnit = null;
        for (int col = 0; col < fromTbl.getModel().getColumnCount(); col++) {
            TableColumn column = fromTbl.getColumnModel().getColumn(col);
            column.setHeaderRenderer(renderer);
            colUnit = (HeaderUnitModel) ((PDefaultTableModel) fromTbl.getModel()).getColVector().get(col);
            renderer.setImages(col, colUnit.getUpPath(),
                               colUnit.getDownPath(), "");
            column.setHeaderValue(colUnit);
            column.setIdentifier(colUnit.toString());
        }
    }

    /**
     * This method creates the HeaderUnit renderer for the table header
     */
    public void initTableHeaderRenderer() {
        ((PDefaultTableModel) itsCaptureProbeTbl.getModel()).initHeaders(
                itsCaptureProbeTbl.getTableHeader());

        HeaderUnitModel colUnit = null;
        for (int col = 0; col < itsCaptureProbeTbl.getModel().getColumnCount();
                             col++) {
            // Each column gets its own renderer at the shared header font size.
            HeaderUnitRenderer renderer = new HeaderUnitRenderer();
            renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            TableColumn column = itsCaptureProbeTbl.getColumnModel().getColumn(
                    col);
            column.setHeaderRenderer(renderer);
            colUnit = (HeaderUnitModel) ((PDefaultTableModel)
                                         itsCaptureProbeTbl.getModel()).getColVector().get(col);
            column.setHeaderValue(colUnit);
            column.setIdentifier(colUnit.toString());
        }

    }

    /**
     * This method calculates the preferred size of the window displayed on the screen
     */
    public void pack() {
        // The height is fixed at 500 pixels and the width is the preferred width plus 250. The
        // window is then centred: on a 1920 by 1080 screen a width of 850 gives x = 960 - 425 =
        // 535 and y = 540 - 250 = 290.
        setSize(getPreferredSize().width + 250, 500);
        setResizable(true);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        setLocation(screenSize.width / 2 - frameSize.width / 2,
                    screenSize.height / 2 - frameSize.height / 2);
    }

    /**
     * This method used to set the size to the columns
     */
    public void setColumnSize(JTable fromTbl) {
        TableColumnModel colModel = itsCaptureProbeTbl.getColumnModel();

        String firstColString = new String("Capture probe 1");
        String[] seArr = {firstColString, MenuBundle.getValue("RATING"), "Sequence" +
                                                                         "bases", MenuBundle.getValue("POSITION"),
                          MenuBundle.getValue("LENGTH"), "99.99 ",
                          MenuBundle.getValue("GCPERCENTAGE"),
                          MenuBundle.getValue("HAIRPINDG"),
                          MenuBundle.getValue("DIMERDG")};

        int firstColW = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).
                        stringWidth(firstColString);
        // Only the first column is sized, to the width of "Capture probe 1" in the dialog font
        // plus 25 pixels of padding.
        colModel.getColumn(0).setPreferredWidth(firstColW + 25);

    }

    /**
     * This method creates the secondary structure button and the table with its
     * row renderer and selection listener.
     */
    protected void init () {

        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setActionCommand(PPMenuBundle.getValue
                ("ALT_DLG_SEC_STRUCT_ACTION_CMD"));

        itsAllStructBtn.setDefaultCapable(false);

        // Every cell's renderer is recoloured per row before being returned, so each row shows the
        // colour for its oligo type rather than one table-wide colour.
        itsCaptureProbeTbl = new JTable() {

            //the getCellRenderer method below returns table cell renderer
            //for each row of the table in the oligo result dialog
            public TableCellRenderer getCellRenderer(int row, int column) {
                boolean isSen = true;
                TableCellRenderer tmp = getDefaultRenderer(getColumnClass(column));
                // The component is fetched once with a null value and a selected state only so its
                // colours can be set here; JTable asks the same renderer again for the real cell
                // value when painting.
                Component comp = tmp.getTableCellRendererComponent(
                        this, null, isSen, false, row, column);

                //set the row foreground
                setForegroundColor(comp, row, column);

                return tmp;
            }
        };

        // The selection model is taken from a throwaway JList and shared with the table, so the
        // listener added below receives the table's row selection changes.
        ListSelectionModel listMod = (new JList()).getSelectionModel();

        itsCaptureProbeTbl.setSelectionModel(listMod);
        // Single selection lets replace() and updateSelIndex() read one row through
        // getSelectedRow().
        itsCaptureProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(
                new OligoTableSelectionListener());

    }

    /**
     * This method sets the foreground color set by user in the
     * Application preferences for the row in Table, and the background
     * depending on whether the row is the selected one
     * @param comp - Current component for renderer
     * @param row - row no in table
     * @param column - column no in table
     */
    protected void setForegroundColor(Component comp, int row, int column) {

        Color fgColor = Color.darkGray;
        // Rows built in fetchData hold 20 values: 0 to 12 are shown, 13 to 16 are keys, 17 is the
        // row type, 18 the checked flag and 19 the capture probe number. Columns 17, 18 and 19
        // must stay at these positions for this method and updateSelIndex().
        int probeType = ((Integer) itsCaptureProbeTableModel.getValueAt(row,
                17)).intValue();

        int isSelected = ((Integer) itsCaptureProbeTableModel.getValueAt(row,
                18)).intValue();

        // Painting a checked row also records its probe number in itsPreviousSelectedProbeNo, so
        // that field is set as a side effect of rendering, not of selection. Blank rows store 0
        // here and are never counted.
        if (isSelected == 1) {
            comp.setBackground(Color.lightGray);
            Integer probeNo = (Integer) itsCaptureProbeTableModel.getValueAt(row,
                    19);
            itsPreviousSelectedProbeNo = probeNo.intValue();
        } else {
            comp.setBackground(Color.white);
        }

        // Blank rows carry type 7, which matches no case, so they keep the default foreground and
        // only the background above is set.
        switch (probeType) {

            // Probe rows store their database OLIGOTYPE (0, 1 or 2) as the row type, which is why
            // these constants must equal those OLIGOTYPE values.
            case CAPTURE_PROBE_ROW: //----------------SENSE CAPTURE PROBE
                fgColor = itsParentFrame.getApp().
                          getAppPreferences().getSenseProbeRowColor();
                comp.setForeground(fgColor);
                break;

            case WILD_PROBE_ROW: //---------------SENSE WILD CAPTURE PROBE
                fgColor = itsParentFrame.getApp().
                          getAppPreferences().getSenseWildProbeRowColor();
                comp.setForeground(fgColor);
                break;

            case MUTANT_PROBE_ROW: //--------------SENSE MUTANT CAPTURE PROBE
                fgColor = itsParentFrame.getApp().
                          getAppPreferences().getSenseMutantProbeRowColor();
                comp.setForeground(fgColor);
                break;

            case SENSE_PRIMER_ROW: //--------SENSE PRIMER
                fgColor = itsParentFrame.getApp().
                          getAppPreferences().getSensePrimerRowColor();
                comp.setForeground(fgColor);
                break;

            case ANTI_SENSE_PRIMER_ROW: //-----------ANTI SENSE PRIMER
                fgColor = itsParentFrame.getApp().
                          getAppPreferences().getAntiSensePrimerRowColor();
                comp.setForeground(fgColor);
                break;

            case PRODUCT_ROW: //--------PRODUCT ROW
                fgColor = itsParentFrame.getApp().getAppPreferences().
                          getProductRowColor();
                comp.setForeground(fgColor);
                break;
		}//end of switch
    }

    /**
     * Here the layout of the dialog is set using border layout.
     */
    protected void setLayout() {
        JScrollPane scroll = new JScrollPane(itsCaptureProbeTbl);

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
        tablePanel.add(scroll);

        JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tempPanel.add(itsAllStructBtn);
        tablePanel.add(tempPanel);
        TitledBorder ttlBorder = BorderFactory.createTitledBorder(
                PPMenuBundle.getValue("ALT_CP_BORDER_TITLE"));
        tablePanel.setBorder(ttlBorder);

        String[] rowLabels = {"Sense Primer", "AntiSense Primer", "Product "};

        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);

        this.getContentPane().add(tablePanel, BorderLayout.CENTER);
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);

    }

    /**
     * replace method gets called when used clicks on Replace alternate capture probe
     * with current capture probe button from Alternate capture Probe dialog
     */
    protected void replace() {
        // Without a selected row there is nothing to replace, so the dialog stays open and nothing
        // is recorded.
        if (itsCaptureProbeTbl.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this,
                                          PPMSGBundle.getValue("ALT_CP_REPLACE_ERR_MSG"),
                                          PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        itsOption = 0;
        // The selected probe must be read before dispose(), while the table and its selection
        // still exist.
        updateSelIndex();
        dispose();
    }

    /**
     * updateSelindex method updates the new selected probe index depending on
     * the clicked row of alternate capture probe dialog.
     */
    public void updateSelIndex() {

        int row = itsCaptureProbeTbl.getSelectedRow();
        Integer probeNO = new Integer(itsCaptureProbeTableModel.getValueAt(
                row, 19).toString());
        String oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                row, 0);

        // Rows follow the order probe, sense primer, antisense primer, product, so a primer or
        // product row is mapped back to its probe: antisense is two rows below the probe, sense
        // one row, product three rows.
        if (oligoType.equalsIgnoreCase("AntiSense Primer")) {
            oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                    row - 2, 0);
        } else if (oligoType.equalsIgnoreCase("Sense Primer")) {
            oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                    row - 1, 0);
        }
        // This is a separate if, not an else branch, so it only acts on the label of the row
        // actually clicked when that row is a product row; a label found by the primer steps above
        // is a probe label.
        if (oligoType.equalsIgnoreCase("Product")) { // If product row is clicked then it gets the probe row three rows above
            oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                    row - 3, 0);
        }

        // Sense and antisense forms map to the same type: 0 for capture probe, 1 for wild probe,
        // and anything else, such as a mutant probe, to 2.
        if (oligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")) ||
            oligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))) {
            itsNewSelectedProbeType = 0;
        } else if (oligoType.equalsIgnoreCase(PPMenuBundle.getValue(
                "SENSE_WILD_PROBE_TYPE")) ||
                   oligoType.equalsIgnoreCase(PPMenuBundle.getValue(
                           "ANTISENSE_WILD_PROBE_TYPE"))) {
            itsNewSelectedProbeType = 1;
        } else {
            itsNewSelectedProbeType = 2;
        }
        // Column 19 is the same on the probe row and on its primer and product rows, so the number
        // can be read from whichever row was clicked.
        itsNewSelectedProbeNo = probeNO.intValue();
    } //end of the method


    /**
     * The getNewSelectedCPNo method is used to get the Orderno of new selected capture
     * probe
     * @return New selected capture probe order no of the alternate capture probe
     */
    public int getNewSelectedCPNo() {
        return itsNewSelectedProbeNo;
    }

    /**
     * The getNewSelectedProbeType method is used to get the Probetype of new
     * selected capture probe which is alternate capture probe
     * @return selected alternate probetype
     */
    public int getNewSelectedProbeType() {
        return itsNewSelectedProbeType;
    }

    /**
     * This method gets called when used clicks on ViewSecondaryStructure,help button
     * and all other button in the Alternate Capture Probe dialog
     * Depending upon the user click particular action gets performed.
     * @param event 	th object containing event data
     */
    protected void actions(ActionEvent event) {
        // Each command is checked on its own, and a command that matches none of the three does
        // nothing.
        if (event.getActionCommand().equals(PPMenuBundle.getValue(
                "ALT_DLG_SEC_STRUCT_ACTION_CMD"))) {
            // The selected row is passed as is; with no selection it is -1.
            itsCaptureProbeManager.showSecStructure(itsCaptureProbeTbl.getSelectedRow(),
                                                    itsCaptureProbeTableModel);
        }

        if (event.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_HELP"))) { //---------------help
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
            itsHelpDialog.showHelp();
        }

        if (event.getActionCommand().equals(PPMenuBundle.getValue(
                "ALT_DLG_OK_BTN_ACTION_CMD"))) { //----Replace
            replace();
        }

    }

    /**
     * The setSecStructEnabled method is used to enabled or disabled the button
     * wither used for system select row wihout probebases or product row
     */
    protected void setSecStructBtnEnabled(boolean enabled) {

        itsAllStructBtn.setEnabled(enabled);
    }

    /**
     * This method fetches the capture probes of the selected sequence from the
     * database and fills this data in table model
     */
    private void fetchData() {

        ResultSet set = null;
        // Only the first entry of the selected sequence list is used, so the dialog shows the
        // capture probes of that one sequence.
        int selSeqno = ((SelectedSeqInfo) itsParentFrame.
                        getSelectedSeqInfo().get(0)).getSeqNo();

        set = DBModuleFactory.getPPlexProbeModule().getAllCaptureProbeResultSet(
                -1, -1, selSeqno);

        // A null result set empties the table instead of leaving rows from an earlier load.
        if (set != null) {

            Vector data = new Vector();
            Vector colVector = null;
            // The group number shown on blank separator rows, starting at 1.
            int order = 1;
            try {

                int probeType = 0;
                while (set.next()) {

                    colVector = new Vector();

                    probeType = set.getInt("OLIGOTYPE");

                    //check for  sense or anti sense capture probe
                    if (set.getInt("SENSETYPE") == 0) { //-----------Sense
                        // A blank separator row, labelled with the group number, goes before each
                        // capture or wild probe but not before a mutant probe, so a mutant probe
                        // stays in the same group as the wild probe above it.
                        if (probeType == 0) {
                            data.add(getBlankVector(order));
                            colVector.add(d.a(
                                    PPMenuBundle.getValue(
                                            "SENSE_CAPTURE_PROBE_TYPE")));
                        } else if (probeType == 1) {
                            data.add(getBlankVector(order));
                            colVector.add(d.a(
                                    PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                        } else if (probeType == 2) {
                            colVector.add(d.a(
                                    PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                        }
                    } else { //--------------------------------------AntiSense
                        if (probeType == 0) {
                            data.add(getBlankVector(order));
                            colVector.add(d.a(
                                    PPMenuBundle.getValue(
                                            "ANTISENSE_CAPTURE_PROBE_TYPE")));
                        } else if (probeType == 1) {
                            data.add(getBlankVector(order));
                            colVector.add(d.a(
                                    PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                        } else if (probeType == 2) {
                            colVector.add(d.a(
                                    PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                        }
                    }

                    // Entry of Rating field
                    colVector.add(d.a(set.getFloat("RATING")));

                    // Entry of Probebases field
                    colVector.add(d.a(set.getString("PROBEBASES")));

                    // Entry of Position field
                    colVector.add(d.do_(set.getInt("STARTPOS")));

                    // Entry of Length field
                    colVector.add(d.do_(set.getInt("LENGTH")));

                    // Entry of Tm field
                    colVector.add(d.a(set.getFloat("TM")));

                    // Entry of  GC%field
                    colVector.add(d.a(set.getFloat("GCPERCENT")));

                    // Entry of HairPin field
                    colVector.add(d.a(set.getFloat("HAIRPIN")));

                    //Entry of dimer
                    colVector.add(d.a(set.getFloat("SELFDIMER")));

                    // Entry of  Run field
                    colVector.add(d.do_(set.getInt("RUNLENGTH")));

                    // Entry of GCClamp field
                    colVector.add(d.a(""));

                    // Entry of TaOpt
                    colVector.add(d.a(""));

                    // Entry of intDimer field
                    colVector.add(d.a(""));

                    // SELECTEDPRIMER, MSETNO and SEQNO are kept both as hidden columns and as
                    // locals, because the primer pair lookup below uses them.
                    int selectedPrimer = set.getInt("SELECTEDPRIMER");
                    colVector.add(new Integer(selectedPrimer));

                    int mSetNo = set.getInt("MSETNO");
                    int seqNo = set.getInt("SEQNO");
                    colVector.add(new Integer(mSetNo));
                    colVector.add(new Integer(seqNo));
                    colVector.add(new Integer(set.getInt("SETNO")));
                    colVector.add(new Integer(set.getInt("OLIGOTYPE")));
                    int checkProd = set.getInt("CHECKED");
                    colVector.add(new Integer(checkProd));
                    int probeNo = set.getInt("PROBENO");
                    colVector.add(new Integer(probeNo));

                    data.add(colVector);

                    // Wild probes get no primer rows and do not advance the group number, so a
                    // wild probe and the mutant probe after it share one number. For example,
                    // capture, wild, mutant gives groups "1." and "2.".
                    if (probeType != 1) {
                        PrimerPair primerPair = DBModuleFactory.
                                                getPPlexPrimerModule().
                                                getPrimerPair(mSetNo, seqNo,
                                                selectedPrimer);
                        // Primer and product rows are added only when the pair has a product
                        // length above zero; otherwise the probe row stands alone.
                        // updateSelIndex() depends on these rows coming in this order.
                        if (primerPair.getProdLength() > 0) {
                            data.add(getPrimerVector(
                                    primerPair.
                                    getSensePrimer(),
                                    1,
                                    primerPair.getSeqNo(), -1, -1, checkProd,
                                    probeNo));
                            data.add(getPrimerVector(
                                    primerPair.
                                    getAntiSensePrimer(),
                                    2,
                                    primerPair.getSeqNo(), -1, -1, checkProd,
                                    probeNo));
                            Vector prodVector = new Vector();
                            prodVector.add(d.a(
                                    PPMenuBundle.getValue("PRODUCT_ROW")));
                            prodVector.
                            add(d.a(primerPair.getPairRating())); //Add pair rating
                            prodVector.add(d.a("")); //Add pairbases
                            prodVector.add(d.a("")); //Add pair position
                            prodVector.add(d.do_(primerPair.getProdLength())); //Add pair length
                            prodVector.add(d.a(primerPair.getProdTm())); //Add pair tm
                            prodVector.add(d.a("")); //Add pair GCP
                            prodVector.add(d.a("")); //Add pair hairping
                            prodVector.add(d.a("")); //Add pair dimer
                            prodVector.add(d.a("")); //Add pair run
                            prodVector.add(d.a("")); //Add pair gcclamp
                            prodVector.add(d.a(primerPair.getProdTaOpt()));
                            prodVector.add(d.a(
                                    primerPair.getCrossDimerDgIntr()));
                            prodVector.
                            add(new Integer(primerPair.getSeqNo()));
                            prodVector.add(new Integer(-1));
                            prodVector.add(new Integer(-1));
                            prodVector.add(new Integer(primerPair.
                                    getPrimerPairNo()));
                            prodVector.
                            add(new Integer(PRODUCT_ROW));
                            // The product row copies the checked flag and probe number of its
                            // probe, so the colouring and updateSelIndex() treat it as part of
                            // that probe.
                            prodVector.add(new Integer(checkProd));
                            prodVector.add(new Integer(probeNo));
                            data.add(prodVector);
                        }
                        order++;
                    }
                } //end of while
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            ((PDefaultTableModel) itsCaptureProbeTableModel).setModel(data);

            if (itsCaptureProbeTbl.getRowCount() > 0) {
                // The first row is selected so the buttons are enabled or disabled from the start;
                // when the first probe is a capture or wild probe this row is a blank separator.
                itsCaptureProbeTbl.setRowSelectionInterval(0, 0);
            }

        } else { //------------ELSE ResultSet null
            ((PDefaultTableModel) itsCaptureProbeTableModel).deleteAllRows();
        }

    }

    /**
     * Thid method used to create a vector for primer
     */
    private Vector getPrimerVector(Primer primer, int primerType, int seqNo,
                                   int scrNO,
                                   int itrn, int check, int captureProbNo) {
        Vector colVector = new Vector();

        // primerType 1 means sense; any other value is treated as antisense.
        if (primerType == 1) { // Col Value 0 : "Order no"
            colVector.add(d.a(PPMenuBundle.getValue("SENSE_OLIGO_TYPE")));
        } else {
            colVector.add(d.a(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE")));
        }
        colVector.add(d.a(primer.getRating())); // Col Value 1 : "Rating"
        colVector.add(d.a(primer.getBases())); // Col Value 2 : "Bases"
        colVector.add(d.do_(primer.getstartPos())); // Col Value 3 : "Position"
        colVector.add(d.do_(primer.getLength())); // Col Value 4 : "Length"
        colVector.add(d.a(primer.getTm())); // Col Value 5 : "Tm"
        colVector.add(d.a(primer.getGCPer())); // Col Value 6 : "GC%"
        colVector.add(d.a(primer.getHPDgIntr())); // Col Value 7 : "Hairpin"
        colVector.add(d.a(primer.getDimerDgIntr())); // Col Value 8 : "Dimer"
        colVector.add(d.do_(primer.getRunLength())); // Col Value 9 : "Run"
        colVector.add(d.do_(primer.getGCClamp())); // Col Value 10 : "GC Clamp"
        colVector.add(d.a("")); // Col Value 11 : "TaOpt"
        colVector.add(d.a(""));
// Col Value 12 : "Cross dimer"
        colVector.add(new Integer(seqNo));
        colVector.add(new Integer(scrNO));
        colVector.add(new Integer(itrn));
        colVector.add(new Integer(-1)); // In column Primer it contains PrimerID
        if (primerType == 1) {
            colVector.add(new Integer(SENSE_PRIMER_ROW));
        } else {
            colVector.add(new Integer(ANTI_SENSE_PRIMER_ROW));
        }
        colVector.add(new Integer(check));
        colVector.add(new Integer(captureProbNo));
        return colVector;
    }

    /**
     * This method is used to create blank vector
     * @param order - order number shown in the first column
     * @return the blank row data
     */
    public Vector getBlankVector(int order) {
        Vector blankVector = new Vector();
        // The first column shows the group number with a dot, for example order 3 gives "3.".
        blankVector.add(new StringBuffer().append("").append(order).append(".").
                        toString());
        // Twelve empty strings fill shown columns 1 to 12, so column 2 is empty and the secondary
        // structure button is disabled on these rows.
        for (int x = 0; x < 12; x++) {
            blankVector.add("");
        }
        blankVector.add(new Integer( -1));
        blankVector.add(new Integer( -1));
        blankVector.add(new Integer( -1));
        blankVector.add(new Integer( -1));
        // Row type 7 is outside every case in setForegroundColor, and the checked flag 0 keeps
        // these rows from being painted or recorded as selected.
        blankVector.add(new Integer(7));
        blankVector.add(new Integer(0));
        blankVector.add(new Integer( -1));

        return blankVector;
    }

    /**
     * This class implements the listener for the list selection
     */
    public class OligoTableSelectionListener implements
            javax.swing.event.ListSelectionListener {

        public void valueChanged(javax.swing.event.ListSelectionEvent event) {

            // Only the final selection is handled, not each step of a drag.
            if (event.getValueIsAdjusting())
                return;

            // Column 2 holds the bases; it is empty on blank and product rows, so the structure
            // view is offered only for rows with a sequence.
            String oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                    itsCaptureProbeTbl.getSelectedRow(),
                    2);
            if (oligoType.length() > 0) {
                setSecStructBtnEnabled(true);
            } else {
                setSecStructBtnEnabled(false);
            }

            // enables the Replace Previous Selected capture probe button if the focus is
            // set to the row of type 'Probe'. Not exectly for Sense and Antisense but any of the probe is tested
            oligoType = (String) itsCaptureProbeTableModel.getValueAt(
                    itsCaptureProbeTbl.getSelectedRow(),
                    0);
            // Blank rows are labelled only with a number such as "1.", so none of these words
            // match and Replace is disabled on them.
            if (oligoType.indexOf("Probe") != -1 ||
                oligoType.indexOf("Primer") != -1 ||
                oligoType.indexOf("Product") != -1) {
                itsOkBtn.setEnabled(true);
            } else {
                itsOkBtn.setEnabled(false);
            }

        } //end of selValue changed

    } //end of this class

} //end of the class
