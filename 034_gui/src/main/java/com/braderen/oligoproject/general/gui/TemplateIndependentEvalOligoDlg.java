/*
 * Shows a primer pair in a table, one row for each primer that is present, with its computed
 * values, plus a product row when both primers exist. The constructor builds the table model from
 * the pair and then calls initializeComponents, setLayout and pack in that order, because each
 * step uses what the one before it created. Button presses reach actions, which dispatches on the
 * command text. When the chooser-type preference is 0, export asks for a file and writes either
 * tab-separated text or an HTML table built by HTMLExporter, then opens the result. The structure
 * button passes the bases in the first two rows to a secondary-structure view. Header cells are
 * HeaderUnitModel objects carrying a header and a unit, and both the header renderers and the
 * exporters read them.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Dialog whose table is filled once in the constructor and never rebuilt; sizing, header and
 * export code all work on the eleven columns from getColNameVector.
 */
public class TemplateIndependentEvalOligoDlg extends PAbstractDlg {

    /**
     * Table shown in the dialog and also the source for every export, which reads cells and header
     * values from it rather than from the model.
     */
    protected JTable itsTable;
    protected String itsHelpFileName= "";
    protected String itsHelpFileInternalIndex= "";
    /**
     * Holds the rows from prepareTableRow and the HeaderUnitModel column vector; several methods
     * cast the table's model back to PDefaultTableModel, so it must stay this type.
     */
    protected PDefaultTableModel itsTableModel;
    /**
     * Opens the secondary-structure view for the two primers; it is created in
     * initializeComponents and placed in setLayout.
     */
    protected JButton itsAllStructBtn;
    private int itsRCondType;


    /**
     * The model is built before initializeComponents runs because that method reads its row count
     * to enable the structure button and attaches it to the new table; the help prefix and index
     * are kept for the Help action, which appends ".htm" to the prefix.
     */
    public TemplateIndependentEvalOligoDlg(TopFrame theFrame, String theTitle, PrimerPair primerPair, String helpFileprefix, String helpFileInternalIndex) {

        super(theFrame, theTitle);

        itsHelpFileName = helpFileprefix;
        itsHelpFileInternalIndex = helpFileInternalIndex;


        // The model is created with the column vector and no rows; the rows are collected
        // separately and handed over through setModel.
        Vector rowData = new Vector();
        itsTableModel = new PDefaultTableModel(new Vector(), getColNameVector());


        rowData.addAll(prepareTableRow(primerPair));
        itsTableModel.setModel(rowData);

        // Order matters: initializeComponents creates the table and buttons that setLayout adds,
        // and pack then sizes the finished layout.
        initializeComponents();
        setLayout();
        pack();

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
            }

            // Sends the window's close button through closeDialog.
            public void windowClosing(WindowEvent e) {

                closeDialog();

            }
        });

    }

    /**
     * Replaces the size super.pack computed: the width is nine tenths of the screen width, the
     * height is the screen height divided by 2.2, and the dialog is then centred. On a 1920 by
     * 1080 screen, 1920 / 10 is 192 in integer division, giving a width of 1728; 1080 / 2.2 rounds
     * to 491; the location becomes (960 - 864, 540 - 245), that is (96, 295).
     */
    public void pack() {

        super.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(screenSize.width - Math.round(screenSize.width / 10), Math.round(screenSize.height / (float) 2.2));
        setResizable(true);
        Dimension dlgSize = getSize();


        setLocation(screenSize.width / 2 - dlgSize.width / 2, screenSize.height / 2 - dlgSize.height / 2);

    }


    protected void initializeComponents() {

        // Must run first because it creates the OK, Cancel and Help buttons that are reused below.
        super.initializeComponents();
        // The OK button is relabelled as the export button; its action command defaults to its
        // text, so actions recognises a press through the EXPORT_DLG_BTN value.
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);

        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsAllStructBtn.addActionListener(itsBtnListener);


        itsAllStructBtn.setDefaultCapable(false);
        // More than two rows only happens when both primers exist, since prepareTableRow adds the
        // product row only then; the structure action reads rows 0 and 1, so with a single primer
        // the button stays disabled.
        if (itsTableModel.getRowCount() > 2) itsAllStructBtn.setEnabled(true);
        else
            itsAllStructBtn.setEnabled(false);


        itsTable = new JTable();
        itsTable.setModel(itsTableModel);

        JTableHeader aTableHeader = itsTable.getTableHeader();
        // With reordering off, view column indexes stay equal to model indexes, which the
        // structure action (column 1) and showDialog (columns 1 and 5) depend on.
        aTableHeader.setReorderingAllowed(false);


        initTableHeaderRenderer();

        // Sets a 25-pixel header height; showDialog later adds 35 to the header's current height.
        aTableHeader.setPreferredSize(new Dimension(aTableHeader.getWidth(), 25));

        // showDialog runs after this, so the width it gives column 1 replaces the one set here.
        setColumnSize(itsTable);

        showDialog();

    }




    /**
     * Registers the model's header listener on the table header with index 0, then gives each
     * column its HeaderUnitModel as header value and that model's toString as identifier. Export
     * code finds columns with getColumn(getColumnName(j)), which matches on identifier, so the
     * identifiers must equal the names the table reports; initTableHeaderRenderer then repeats the
     * value and identifier assignment.
     */
    public void setTableHeaderListener(JTable table) {
        ((PDefaultTableModel) table.getModel()).addHeaderListener(table.getTableHeader(), 0);

        HeaderUnitModel tmpHeaderUnitModel = null;
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            tmpHeaderUnitModel = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(tmpHeaderUnitModel);
            table.getColumnModel().getColumn(i).setIdentifier(tmpHeaderUnitModel.toString());
        }
        initTableHeaderRenderer();

    }


    /**
     * Eleven header models in display order, and each row from prepareTableRow has eleven cells.
     * The two-argument form adds a unit, which appears under the header on screen, as the second
     * line of the text export, and after a line break in the HTML header.
     */
    public Vector getColNameVector() {
        Vector v = new Vector();

        v.add(new HeaderUnitModel("#"));
        v.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
        v.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
                MenuBundle.getValue("BP_LBL")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
                MenuBundle.getValue("C_DEGREE_LBL")));

        v.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
                MenuBundle.getValue("KCAL_LBL1")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
                MenuBundle.getValue("KCAL_LBL1")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),
                MenuBundle.getValue("KCAL_LBL1")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),
                MenuBundle.getValue("BP_LBL")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));


        v.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),
                MenuBundle.getValue("KCAL_LBL1")));


        return v;
    }


    /**
     * Gives every column its own HeaderUnitRenderer at the header font size and sets its header
     * value and identifier from the model's column vector; it needs itsTable to exist, so it only
     * runs after the table is created.
     */
    public void initTableHeaderRenderer() {


        HeaderUnitModel tmpHeaderUnitModel = null;
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            HeaderUnitRenderer aHeaderUnitRenderer = new HeaderUnitRenderer();
            aHeaderUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(aHeaderUnitRenderer);


            tmpHeaderUnitModel = (HeaderUnitModel) itsTableModel.getColVector().get(i);
            itsTable.getColumnModel().getColumn(i).setHeaderValue(tmpHeaderUnitModel);
            itsTable.getColumnModel().getColumn(i).setIdentifier(tmpHeaderUnitModel.toString());
        }

        itsTable.getTableHeader().addMouseListener(null);
    }


    /**
     * Grows the header by 35 pixels in both preferred and minimum size, then bases column 1's
     * width on column 5's; it always returns 0.
     */
    public int showDialog() {

        int height = itsTable.getTableHeader().getHeight();
        int width = itsTable.getTableHeader().getWidth();
        itsTable.getTableHeader().setPreferredSize(new Dimension(width, height + 35));
        itsTable.getTableHeader().setMinimumSize(new Dimension(width, height + 35));

        // For example, a current column 5 width of 75 gives column 1 a preferred width of 105.
        int pw1 = itsTable.getColumnModel().getColumn(5).getWidth();


        itsTable.getColumnModel().getColumn(1).setPreferredWidth(pw1 + 30);
        return 0;
    }


    /**
     * The table fills the centre inside a scroll pane; the south strip holds the structure button
     * on the left and OK, Cancel and Help on the right.
     */
    protected void setLayout() {

        JPanel secStuctPnl = new JPanel();
        secStuctPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        secStuctPnl.add(itsAllStructBtn);


        JPanel btnPnl = new JPanel();
        btnPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnPnl.add(itsOkBtn);
        btnPnl.add(itsCancelBtn);
        btnPnl.add(itsHelpBtn);

        JPanel pnl1 = new JPanel();
        pnl1.setLayout(new BorderLayout());
        pnl1.add(secStuctPnl, BorderLayout.WEST);
        pnl1.add(btnPnl, BorderLayout.EAST);

        getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
        getContentPane().add(pnl1, BorderLayout.SOUTH);

    }


    /**
     * Returns up to three rows: one for each non-null primer, holding its label, its bases and its
     * computed values, and a product row only when both primers are present. With only the sense
     * primer the result has one row, and with neither it is empty. Empty strings fill cells that
     * have no value, and the HTML export turns them into <BR>.
     */
    private Vector prepareTableRow(PrimerPair primerPair) {


        Vector rowsData = new Vector();

        if (primerPair.getSensePrimer() != null) {
            Vector rowData1 = new Vector();
            rowData1.add("Sense Primer ");
            rowData1.add(primerPair.getSensePrimer().getBases());
            // Numeric values become strings by concatenation with the empty string, so the table
            // shows them as text.
            rowData1.add(primerPair.getSensePrimer().getLength() + "");
            rowData1.add(primerPair.getSensePrimer().getTm() + "");
            rowData1.add(primerPair.getSensePrimer().getGCPer() + "");
            rowData1.add(primerPair.getSensePrimer().getHPDg3End() + "");
            rowData1.add(primerPair.getSensePrimer().getDimerBond3End() + "");
            rowData1.add(primerPair.getSensePrimer().getRunLength() + "");
            rowData1.add(primerPair.getSensePrimer().getGCClamp() + "");
            rowData1.add("");
            rowData1.add("");

            rowsData.add(rowData1);
        }


        if (primerPair.getAntiSensePrimer() != null) {
            Vector rowData = new Vector();
            rowData.add("AntiSense Primer ");
            rowData.add(primerPair.getAntiSensePrimer().getBases());
            rowData.add(primerPair.getAntiSensePrimer().getLength() + "");
            rowData.add(primerPair.getAntiSensePrimer().getTm() + "");
            rowData.add(primerPair.getAntiSensePrimer().getGCPer() + "");
            rowData.add(primerPair.getAntiSensePrimer().getHPDg3End() + "");
            rowData.add(primerPair.getAntiSensePrimer().getDimerBond3End() + "");
            rowData.add(primerPair.getAntiSensePrimer().getRunLength() + "");
            rowData.add(primerPair.getAntiSensePrimer().getGCClamp() + "");
            rowData.add("");
            rowData.add("");

            rowsData.add(rowData);
        }

        // Product values need both primers, so this row appears only then; it carries the product
        // length and Tm, TaOpt and the cross-dimer value, with blanks elsewhere.
        if (primerPair.getAntiSensePrimer() != null && primerPair.getSensePrimer() != null) {

            Vector rowData2 = new Vector();
            rowData2.add("Product ");
            rowData2.add("");
            rowData2.add(primerPair.getProdLength() + "");
            rowData2.add(primerPair.getProdTm() + "");
            rowData2.add("");
            rowData2.add("");
            rowData2.add("");
            rowData2.add("");
            rowData2.add("");
            rowData2.add(primerPair.getProdTaOpt() + "");
            rowData2.add(primerPair.getCrossDimerDg3End() + "");


            rowsData.add(rowData2);
        }


        return rowsData;
    }


    public JTable getTable() {
        return itsTable;
    }


    /**
     * Sets each column's preferred width to the pixel width of its header text in the table font,
     * with fixed sample strings for some headers. A header containing "#" uses the width of
     * "####", the Tm header uses "#####", and a header equal to RANGE in any case uses twelve "#"
     * characters. Column 1 gets 70 extra pixels, and showDialog later overrides that column.
     */
    public void setColumnSize(JTable table) {
        String header = null;
        int stringWidth = 0;
        FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
        TableColumn handledColumn = null;
        int totalWidth = 0;

        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            // Reads the header text from the model's column vector, so the model must be a
            // PDefaultTableModel holding HeaderUnitModel entries.
            header = ((HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i)).getHeader();
            stringWidth = fontMetrics.stringWidth(header);


            if (header.indexOf("#") > -1) {
                stringWidth = fontMetrics.stringWidth("####");
            }

            else
                if (header.equals(MenuBundle.getValue("TM")))  {
                stringWidth = fontMetrics.stringWidth("#####");
            } else if (header.toUpperCase().equals("RANGE")) {
                stringWidth = fontMetrics.stringWidth("############");
            }

            totalWidth += stringWidth;
            handledColumn = table.getColumnModel().getColumn(i);
            if (i == 1) {
                handledColumn.setPreferredWidth(stringWidth + 70);
            } else handledColumn.setPreferredWidth(stringWidth);

        }
    }




    /**
     * Dispatches by comparing the action command with localized labels, so a button's command must
     * equal its MenuBundle value exactly; a failure in Help is printed and the dialog stays open.
     */
    protected void actions(ActionEvent theEvent) {


        if (theEvent.getActionCommand().equals(MenuBundle.getValue("EXPORT_DLG_BTN"))) {

            export();

        } else if (theEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

            try {

                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex);
                itsHelpDialog.showHelp();

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (theEvent.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
            // Rows 0 and 1, column 1, hold the sense and antisense bases; this is reached only
            // while the button is enabled, that is, with all three rows present.
            secondaryStruct(itsTable.getValueAt(0, 1).toString(), itsTable.getValueAt(1, 1).toString());

        }


    }


    /**
     * Sets the status bar, selects the primer result tab, and builds a SecStructure from the
     * application's current reaction conditions and the two sequences. It shows that structure in
     * ViewSecStructDlg with indexes 0 and 1 selected, and puts the ready message back once showDlg
     * returns.
     */
    protected void secondaryStruct(String seq1, String seq2) {

        itsParentFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        itsParentFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);





        ReactionConditions  reactionConditions = itsParentFrame.getApp().getReactionConditions() ;



        // The second argument is an empty name; seq1 and seq2 are the two bases strings.
        SecStructure itsSecStructure = new SecStructure(reactionConditions, "", seq1, seq2);

        int[] selectedIdxs = {0,1};


        ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg(itsParentFrame,
                itsSecStructure, selectedIdxs, 1,
                MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"), MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        aViewSecStructDlg.showDlg();


        itsParentFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));


    }


    /**
     * Creates the directory if it is missing, defaults the name to Result.csv, and appends ".csv"
     * unless the name already contains ".CSV" in any case. It then writes the tab-separated table
     * text and opens the file through a file URL. The path is joined by plain concatenation, so
     * the name must begin with a separator, as export passes it. For directory /out and name /res
     * the file is /out/res.csv, while /res.CSV is kept as is. Exceptions are printed, not
     * rethrown.
     */
    public void exportResultToCSV(String dirPath, String fileName1) {


        try {

            String fileDirPath = dirPath;


            File tmpfile = new File(fileDirPath);


            if (!tmpfile.exists()) {
                tmpfile.mkdirs();
            }
            String fileName = (fileName1 != null) ? fileName1:"Result.csv";

            String dirName = "";

            if ( fileName.toUpperCase().indexOf(".CSV") == -1)
                dirName = fileDirPath + fileName + ".csv";

            else   dirName = fileDirPath + fileName;


            SequenceUtil.writeFile(getAllTableData(), dirName);
            SiteLauncher.displaySite("file://" + dirName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the same directory and naming steps as the CSV export, with Result.html as the default
     * and ".html" appended unless the name contains ".HTML" or ".HTM" in any case, so a.htm and
     * a.html are both kept. Constructing HTMLExporter writes the file, and the file is then opened
     * through a file URL.
     */
    public void exportResultToHTML(String dirPath, String fileName1) {


        try {



            String fileDirPath = dirPath;
            String fileName = (fileName1 != null)?fileName1:"Result.html";

            File tmpfile = new File(fileDirPath);

            if (!tmpfile.exists()) {
                tmpfile.mkdirs();
            }



            String dirName = "";

            if (fileName.toUpperCase().indexOf(".HTML") == -1 && fileName.toUpperCase().indexOf(".HTM") == -1)
                dirName = fileDirPath + fileName + ".html";

            else dirName = fileDirPath + fileName;

            // The constructor does all the writing before it returns, so the object is not used
            // afterwards.
            HTMLExporter aHtmlExporter = new HTMLExporter(itsTable, dirName);



            SiteLauncher.displaySite("file://" + dirName);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Builds the text export: a line of header texts, a line of units, then one line per table
     * row, with every cell followed by a tab and every line ended by a newline. For headers "#"
     * and Bases the first line is "#\tBases\t" followed by a newline. Columns are found by name,
     * so each column's identifier must equal its name.
     */
    private String getAllTableData() {
        int nbTuples = itsTable.getRowCount();
        int nbColumns = itsTable.getColumnCount();

        StringBuffer tmpBuff = new StringBuffer();
        HeaderUnitModel header = null;

        for (int j = 0; j < nbColumns; j++) {
            header = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
            tmpBuff.append(header.getHeader() + "\t");
        }
        tmpBuff.append("\n");

        for (int j = 0; j < nbColumns; j++) {
            header = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
            tmpBuff.append(header.getUnit() + "\t");
        }
        tmpBuff.append("\n");


        for (int i = 0; i < nbTuples; i++) {
            for (int j = 0; j < nbColumns; j++) {
                tmpBuff.append((itsTable.getValueAt(i, j)) + "\t");
            }
            tmpBuff.append("\n");

        }

        return tmpBuff.toString();
    }




    /**
     * Acts only when the preference's file chooser type is 0; for any other value it does nothing.
     * The chooser starts at the preferred output path with its default filter removed and HTML and
     * CSV filters added. After approval, the selected path is split at its last separator, the
     * chosen filter decides the format, and the dialog is disposed; cancelling leaves the dialog
     * open.
     */
    protected void export () {


        String outputPath = PApplication.getAppPreferences().getOutputPath();
        int choseType = PApplication.getAppPreferences().getFileChoserType();


        if (choseType == 0) {
            String[] suffix = {"htm", "html"};
            PCustomFileFilter aHtmlCustomFilter = new PCustomFileFilter(suffix,
                    MenuBundle.getValue("HTML_FILES"));

            PCustomFileFilter aCsvCustomFilter = new PCustomFileFilter("csv", "CSV files");


            PFileChooser exDialog = itsParentFrame.createFileChooser(JFileChooser.OPEN_DIALOG, outputPath);
            exDialog.setDialogTitle(MSGBundle.getValue("TITLE_SAVE_AS_DIALOG"));
            exDialog.removeChoosableFileFilter(exDialog.getFileFilter());

            exDialog.addChoosableFileFilter(aHtmlCustomFilter);
            exDialog.addChoosableFileFilter(aCsvCustomFilter);

            if (exDialog.showSaveDialog(itsParentFrame) != JFileChooser.APPROVE_OPTION) {

                return;
            }

            else {

                String path = exDialog.getSelectedFile().toString();

                // The file part keeps its leading separator: /out/res becomes directory /out and
                // name /res, which the export methods join back into /out/res plus an extension.
                String fileDirPath = path.substring(0, path.lastIndexOf(System.getProperty("file.separator")));
                String outFileName = path.substring(path.lastIndexOf(System.getProperty("file.separator")), path.length());

                // Only a filter whose description equals "CSV files (*.csv)" selects CSV; any
                // other filter, including the HTML one, leads to HTML export.
                if (!exDialog.getFileFilter().getDescription().equals("CSV files (*.csv)"))
                    exportResultToHTML(fileDirPath, outFileName);
                else exportResultToCSV(fileDirPath, outFileName);


                dispose();


            }

        }

    }

    protected Component getIntiatorComponent() {
        return null;
    }

    /**
     * Small dialog offering CSV or HTML export; the choice is stored only when OK is pressed and
     * is read through isCSVSelected.
     */
    public class ExportOptionDlg extends PAbstractDlg {

        private JRadioButton itsCSVExportRBtn;
        private JRadioButton itsHTMLExportRBtn;
        private String itsCSVExportRBtnLabel;
        private String itsHTMLExportRBtnLabel;
        private String itsBorderTitle;
        private boolean isCSVSelected;

        public ExportOptionDlg(TopFrame theFrame, String theTitle) {
            super(theFrame, theTitle);
            initializeComponents();
            setLayout();
            pack();
        }


        /**
         * CSV is preselected and isCSVSelected starts true to match. OK gets DIALOG_BUTTON_OK as
         * an explicit action command so actions can match it whatever its text, and OK and Help
         * take Cancel's sizes so the three buttons line up.
         */
        protected void initializeComponents() {

            super.initializeComponents();
            itsHTMLExportRBtn = new JRadioButton("HTML Export");
            itsHTMLExportRBtn.setMnemonic(KeyEvent.VK_H);

            itsCSVExportRBtn = new JRadioButton("CSV Export", true);
            itsCSVExportRBtn.setMnemonic(KeyEvent.VK_C);

            ButtonGroup aBtnGroup = new ButtonGroup();
            aBtnGroup.add(itsCSVExportRBtn);
            aBtnGroup.add(itsHTMLExportRBtn);
            itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());


            itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
            isCSVSelected = true;

            itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        }



        protected void actions(ActionEvent theEvent) {

            // The flag is copied from the radio buttons only here, so Cancel keeps the earlier
            // value: true, unless a previous OK chose HTML. itsOption is set to 0 before dispose.
            if (theEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

                if (itsCSVExportRBtn.isSelected())

                    isCSVSelected = true;

                if (itsHTMLExportRBtn.isSelected())
                    isCSVSelected = false;


                itsOption = 0;

                 dispose();
            }
            if (theEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

                // Help here always opens the primer evaluation help file and its internal link
                // from FileBundle, not the outer dialog's help names.
                String helpFileName = FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
                String helpFileNameInternalIndex = null;
                helpFileNameInternalIndex = FileBundle.getValue("EVAL_PRIMER_INTERNAL_LINK_HELP_FILE");


                itsHelpDialog = new HelpDialog(itsParentFrame, helpFileName, helpFileNameInternalIndex);
                itsHelpDialog.showHelp();

            }

        }

        /**
         * The radio panel sits above the button panel, stacked on the Y axis in a new panel that
         * is added to the content pane.
         */
        protected void setLayout() {

            JPanel itsContentPane = new JPanel();

            itsContentPane.setLayout(new BoxLayout(itsContentPane, BoxLayout.Y_AXIS));
            itsContentPane.add(getRadioButtonPanel());
            itsContentPane.add(getButtonPanel());

            getContentPane().add(itsContentPane);
        }


        /**
         * The HTML and CSV buttons sit side by side with a 30-pixel strut between them, under a
         * titled border.
         */
        public JPanel getRadioButtonPanel() {
            JPanel radioButtonPanel = new JPanel();
            radioButtonPanel.setLayout(new BoxLayout(radioButtonPanel, BoxLayout.X_AXIS));
            radioButtonPanel.add(itsHTMLExportRBtn);

            radioButtonPanel.add(Box.createHorizontalStrut(30));
            radioButtonPanel.add(itsCSVExportRBtn);
            radioButtonPanel.setBorder(BorderFactory.createTitledBorder("Primer Export"));
            return radioButtonPanel;
        }


        /**
         * OK, Cancel and Help sit in a row with 5-pixel spacers, pinned to the east edge.
         */
        public JPanel getButtonPanel() {

            JPanel itsButtonPanel = new JPanel();
            itsButtonPanel.setLayout(new BorderLayout());

            JPanel rightPanel = new JPanel();
            rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
            rightPanel.add(itsOkBtn);

            rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            rightPanel.add(itsCancelBtn);

            rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            rightPanel.add(itsHelpBtn);
            rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
            itsButtonPanel.add(rightPanel, BorderLayout.EAST);

            return itsButtonPanel;

        }


        public boolean isCSVSelected() {
            return isCSVSelected;

        }
    }


    /**
     * Writes a JTable as an HTML file during construction. The opening tags are written with
     * writeFile, and the rest of the table is built in a buffer and added with
     * writeFileWithAppend, in that order. Header cells come from the HeaderUnitModel header
     * values, and each row's text colour is chosen from words found in its column 0 label.
     */
    public class HTMLExporter {
        /**
         * Each colour value includes its double quotes, so it can be placed directly after COLOR=
         * in the tags.
         */
        String CAPTURE_PROBE_COLOR = "\"#008080\"";
        String WILD_CAPTURE_PROBE_COLOR = "\"#008080\"";
        String MUTANT_CAPTURE_PROBE_COLOR = "\"#ff00ff\"";
        String WILD_ASPE_COLOR = "\"#008080\"";
        String MUTANT_ASPE_COLOR = "\"#ff00ff\"";
        String SENSE_PRIMER_COLOR = "\"#0000ff\"";
        String ANTISENSE_PRIMER_COLOR = "\"#ff3366\"";
        String PRODUCT_COLOR = "\"#000000\"";
        String SEQ_ID_COLOR = "\"#000000\"";

        JTable itsTable;
        String itsFileName;

        public HTMLExporter(JTable table, String fileName) {

            itsTable = table;
            itsFileName = fileName;

            generateReport();

        }

        /**
         * With extraBlank true, each cell also gets a black font span before the coloured text;
         * otherwise the output matches the two-argument constructor.
         */
        public HTMLExporter(JTable table, String fileName, boolean extraBlank) {

            itsTable = table;
            itsFileName = fileName;

            if (extraBlank)
                generateReportWithTag();

            else
                generateReport();

        }


        private void generateReport() {
            try {


                // Writes the opening HTML, table and header-row tags first; everything else is
                // appended to this file afterwards.
                SequenceUtil.writeFile("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>", itsFileName);

                StringBuffer temp = new StringBuffer();
                String columnName = null;
                int nbColumns = itsTable.getColumnCount();
                HeaderUnitModel header = null;
                String colName = null;
                String rowName = null;
                String line = "";
                String cell = "";

                String color = "";

                for (int j = 0; j < nbColumns; j++) {
                    header = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
                    colName = header.getHeader();
                    // The ΔG character is replaced by the &Delta;G entity. Any header text after
                    // ΔG is dropped, leaving only the prefix plus the entity.
                    if (colName.indexOf("\u0394G") > -1) {
                        colName = colName.substring(0, colName.indexOf("\u0394G")) + "&Delta;G";
                    }
                    // Each header cell shows the header text, a line break, then the unit.
                    temp.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + colName
                            + "<BR>" + header.getUnit() + "</B></FONT></P></TH>\n");
                }
                temp.append("</TR></THEAD>\n");
                temp.append("<TBODY>\n");

                for (int row = 0; row < itsTable.getRowCount(); row++) {
                    temp.append("<TR>");
                    boolean cellCompensator = false;
                    String rendererType = "";

                    // Column 0 holds the row label that picks the colour; in this dialog the
                    // labels are "Sense Primer ", "AntiSense Primer " and "Product ".
                    rowName = (String) itsTable.getValueAt(row, 0);

                    // The tests run in order and the first match wins. "anti-sense mutant" is
                    // tested before "sense mutant" because the longer phrase contains the shorter,
                    // and that order is the only way it reaches its own branch. For "Product ",
                    // the lowercase text matches only "product" and gets PRODUCT_COLOR.
                    if (rowName.toLowerCase().indexOf("sense capture probe") > -1) {//aspe
                        color = CAPTURE_PROBE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("anti-sense capture probe") > -1) {//aspe
                        color = CAPTURE_PROBE_COLOR;
                    } else if (rowName.toLowerCase().indexOf("wild capture probe") > -1) {//aspe
                        color = WILD_CAPTURE_PROBE_COLOR;
                    } else if (rowName.toLowerCase().indexOf("mutant capture probe") > -1) {//aspe
                        color = MUTANT_CAPTURE_PROBE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("sense wild") > -1) {//aspe
                        color = WILD_ASPE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("anti-sense wild") > -1) {
                        color = WILD_ASPE_COLOR;
                    }
                   else if (rowName.toLowerCase().indexOf("anti-sense mutant") > -1) {
                        color = MUTANT_ASPE_COLOR;
                    }

                    else if (rowName.toLowerCase().indexOf("sense mutant") > -1) {//aspe
                        color = MUTANT_ASPE_COLOR;

                    } else if ((rowName.toLowerCase().indexOf("anti-sense primer") > -1)) {
                        color = ANTISENSE_PRIMER_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("sense primer") > -1) ) {
                        color = SENSE_PRIMER_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("product") > -1)) {
                        color = PRODUCT_COLOR;
                    } else {

                        // A label that matches none of the phrases gives the row a grey background
                        // and SEQ_ID_COLOR text.
                        cellCompensator = true;
                        color = SEQ_ID_COLOR;
                    }

                    for (int col = 0; col < nbColumns; col++) {

                        cell = (String) itsTable.getValueAt(row, col);
                        // An empty cell becomes <BR> so the cell still has content; the cast
                        // expects every cell to be a String.
                        if (cell.length() == 0) cell = "<BR>";
                        line = "";


                        if (cellCompensator) {
                            line = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR=" + color +
                                    "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + cell + "</FONT></FONT></P></TD>\n";

                        } else
                            line = "<TD><P><FONT COLOR=" + color + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + cell + "</FONT></FONT></P></TD>\n";

                        temp.append(line);
                    }


                    temp.append("</TR>\n");
                }

                temp.append("</TBODY></TABLE></BODY></HTML>");

                // Appends the buffered body and closing tags after the header that was written at
                // the start.
                SequenceUtil.writeFileWithAppend(temp.toString(), itsFileName, true);


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Produces the same output as generateReport, except that each cell first holds a black
         * font span with the local blank text, followed by a space and the coloured cell text.
         */
        private void generateReportWithTag() {
            try {
                SequenceUtil.writeFile("<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>", itsFileName);

                StringBuffer temp = new StringBuffer();
                String columnName = null;
                int nbColumns = itsTable.getColumnCount();
                HeaderUnitModel header = null;
                String colName = null;
                String rowName = null;
                String line = "";
                String cell = "";

                String color = "";

                for (int j = 0; j < nbColumns; j++) {
                    header = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
                    colName = header.getHeader();
                    if (colName.indexOf("\u0394G") > -1) {
                        colName = colName.substring(0, colName.indexOf("\u0394G")) + "&Delta;G";
                    }
                    temp.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + colName
                            + "<BR>" + header.getUnit() + "</B></FONT></P></TH>\n");
                }
                temp.append("</TR></THEAD>\n");
                temp.append("<TBODY>\n");

                for (int row = 0; row < itsTable.getRowCount(); row++) {
                    temp.append("<TR>");
                    boolean cellCompensator = false;
                    String rendererType = "";

                    rowName = (String) itsTable.getValueAt(row, 0);

                    if (rowName.toLowerCase().indexOf("sense capture probe") > -1) {//aspe
                        color = CAPTURE_PROBE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("anti-sense capture probe") > -1) {//aspe
                        color = CAPTURE_PROBE_COLOR;
                    } else if (rowName.toLowerCase().indexOf("wild capture probe") > -1) {//aspe
                        color = WILD_CAPTURE_PROBE_COLOR;
                    } else if (rowName.toLowerCase().indexOf("mutant capture probe") > -1) {//aspe
                        color = MUTANT_CAPTURE_PROBE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("sense wild") > -1) {//aspe
                        color = WILD_ASPE_COLOR;

                    } else if (rowName.toLowerCase().indexOf("anti-sense wild") > -1) {
                        color = WILD_ASPE_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("anti-sense mutant") > -1)) {
                        color = MUTANT_ASPE_COLOR;
                    } else if (rowName.toLowerCase().indexOf("sense mutant") > -1) {//aspe
                        color = MUTANT_ASPE_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("anti-sense primer") > -1)) {
                        color = ANTISENSE_PRIMER_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("sense primer") > -1)) {
                        color = SENSE_PRIMER_COLOR;
                    } else if ((rowName.toLowerCase().indexOf("product") > -1)) {
                        color = PRODUCT_COLOR;
                    } else {

                        cellCompensator = true;
                        color = SEQ_ID_COLOR;
                    }

                    for (int col = 0; col < nbColumns; col++) {
                        // This text goes into the black span placed ahead of each cell's value.
                        String blank = "";

                        cell = (String) itsTable.getValueAt(row, col);
                        if (cell.length() == 0) cell = "<BR>";
                        line = "";

                        if (cellCompensator) {


                            line = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + blank + "</FONT></FONT> <FONT COLOR=" + color +
                                    "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + cell + "</FONT></FONT></P></TD>\n";

                        } else
                            line = "<TD><P> <FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + blank + "</FONT></FONT> <FONT COLOR=" + color + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + cell + "</FONT></FONT></P></TD>\n";


                        temp.append(line);
                    }


                    temp.append("</TR>\n");
                }

                temp.append("</TBODY></TABLE></BODY></HTML>");


                SequenceUtil.writeFileWithAppend(temp.toString(), itsFileName, true);


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


}
