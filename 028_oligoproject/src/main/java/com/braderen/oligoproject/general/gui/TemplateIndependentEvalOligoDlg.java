/*
 * Shows a results table of computed properties for one primer pair (sense primer, antisense primer
 * and their product) and lets the user export it or open a secondary-structure view. The
 * constructor turns a PrimerPairProperties into row vectors, loads them into the table model, then
 * builds components, lays them out and sizes the window. The table model is the shared state:
 * button enabling, structure viewing and export all read back from the table rather than from the
 * original properties object. Button clicks reach actions(), which dispatches on the button's
 * localized label text. An inner dialog offers a CSV-or-HTML choice.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.DialogLocator;
import com.braderen.common.oligo.data.OligoCombination;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPairProperties;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.ColumnHeaderRenderer;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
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

public class TemplateIndependentEvalOligoDlg extends PAbstractDlg
{
    /**
     * Header values of this table are set to ColumnHeader objects, which the export code casts
     * back to read titles and units.
     */
    protected JTable itsTable;
    protected PDefaultTableModel itsTableModel;
    protected JButton itsAllStructBtn;
    private int itsRCondType;
    /**
     * Base help file name without extension; ".htm" is appended when the help dialog is opened.
     */
    protected String itsHelpFileName = "";
    protected String itsHelpFileInternalIndex="";
    /**
     * The model must be filled before initializeComponents runs, because that method reads the row
     * count to enable the structure button and binds the table to this model. Layout needs the
     * built components, and pack comes last so its size override is the final one.
     */
    public TemplateIndependentEvalOligoDlg(final TopFrame theParent, final String theTitle,
                                final PrimerPairProperties ppp, String aHfn, String aInternalIndex)
    {
        super(theParent, theTitle);
        itsHelpFileName=aHfn;
        itsHelpFileInternalIndex=aInternalIndex;
        Vector vRows = new Vector();
        itsTableModel = new PDefaultTableModel(new Vector(), getColNameVector());
        vRows.addAll(prepareTableRow(ppp));
        itsTableModel.setModel(vRows);
        initializeComponents();
        setLayout();
        pack();
        this.addWindowListener(new TemplateIndependentEvalCloseListener(this));
    }
    
    /**
     * The size set here replaces the size from super.pack: 90% of the screen width and the screen
     * height divided by 2.2, centred. For a 1920x1080 screen: width 1920-192=1728, height
     * round(490.9)=491, location (960-864, 540-245) = (96, 295).
     */
    public void pack()
    {
        super.pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(dim.width - Math.round(dim.width/10),Math.round(dim.height/2.2f)); 
        setResizable(true);
        Dimension frameSize = getSize(); 
        setLocation(dim.width / 2 - (frameSize.width / 2),
            dim.height / 2 - (frameSize.height / 2));
    }
    
    /**
     * Relabels the inherited OK button as the export button, so actions() must match its command
     * against the same EXPORT_DLG_BTN label.
     */
    protected void initializeComponents()
    {
        super.initializeComponents();
        
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        
        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setDefaultCapable(false);
        // The model has three rows only when both primers are present (sense, antisense, product),
        // so the structure button is enabled only then. actions() relies on this when it reads
        // rows 0 and 1 as the two sequences.
        if (itsTableModel.getRowCount() > 2)
        	itsAllStructBtn.setEnabled(true);
        else
        	itsAllStructBtn.setEnabled(false);
        itsTable = new JTable();
        itsTable.setModel(itsTableModel);
        JTableHeader th=itsTable.getTableHeader();
        th.setReorderingAllowed(false);
        // The column header values must be ColumnHeader objects before setColumnSize runs, since
        // it casts the model's column vector entries and reads their titles.
        initTableHeaderRenderer();
        th.setPreferredSize(new Dimension(th.getWidth(),25));
        setColumnSize(itsTable);
        // Runs after setColumnSize, so the preferred width it gives column 1 replaces the one set
        // there.
        showDialog();
    }
    
    /**
     * Registers the model's header listener for column 0 on this table's header, assigns the
     * model's ColumnHeader objects as header values and identifiers, then reapplies renderers to
     * itsTable.
     */
    public void setTableHeaderListener(JTable tb){
        ((PDefaultTableModel)tb.getModel()).addHeaderListener(tb.getTableHeader(),0);
        MouseListener headerFilter = null;
        ColumnHeader colName;
        for (int indx = 0; indx < tb.getModel().getColumnCount(); indx++)
        {
        	colName = (ColumnHeader)((PDefaultTableModel)tb.getModel()).getColVector().get(indx);
            tb.getColumnModel().getColumn(indx).setHeaderValue(colName);
            tb.getColumnModel().getColumn(indx).setIdentifier(colName.toString());
        }
        initTableHeaderRenderer();
    }
    
    /**
     * Defines the eleven columns in the order prepareTableRow fills each row; the two-argument
     * ColumnHeader form carries a unit label that becomes the second header line in the exported
     * text.
     */
    public Vector getColNameVector(){
        Vector colNames = new Vector();
        colNames.add(new ColumnHeader("#"));
        colNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
        colNames.add(new ColumnHeader(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("KCAL_LBL1")));
        return colNames;
    }
    
    /**
     * Gives each column its own renderer with the shared header colour. Setting the identifier to
     * the header's string form lets getAllTableData find a column again through getColumn(name).
     */
    public void initTableHeaderRenderer(){
        MouseListener headerFilter = null;
        ColumnHeader colName;
        for (int indx = 0; indx < itsTable.getModel().getColumnCount(); indx++)
        {
        	ColumnHeaderRenderer chr = new ColumnHeaderRenderer();
        	chr.setHeaderColor(UiColors.HEADER_COLOR);
        	itsTable.getColumnModel().getColumn(indx).setHeaderRenderer(chr);
            colName = (ColumnHeader)itsTableModel.getColVector().get(indx);
            itsTable.getColumnModel().getColumn(indx).setHeaderValue(colName);
            itsTable.getColumnModel().getColumn(indx).setIdentifier(colName.toString());
        }
        itsTable.getTableHeader().addMouseListener(headerFilter);
    }
    
    /**
     * Makes the header 35 pixels taller than its current height, presumably room for the title and
     * unit lines. Column 1 (the bases) gets column 5's current width plus 30. The return value is
     * always 0.
     */
    public int showDialog()
    {
    	int h = itsTable.getTableHeader().getHeight();
    	int w = itsTable.getTableHeader().getWidth();
        itsTable.getTableHeader().setPreferredSize(new Dimension(w, h+35));
        itsTable.getTableHeader().setMinimumSize(new Dimension(w, h+35));
        int l = itsTable.getColumnModel().getColumn(5).getWidth();
        itsTable.getColumnModel().getColumn(1).setPreferredWidth(l + 30);
        return 0;
    }
    
    /**
     * Structure button sits at the left of the bottom strip; export, cancel and help at the right.
     * The scrolled table fills the centre.
     */
    protected void setLayout()
    {
        JPanel bPnl = new JPanel();
        bPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        bPnl.add(itsAllStructBtn);
        
        JPanel okPnl = new JPanel();
        okPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        okPnl.add(itsOkBtn);
        okPnl.add(itsCancelBtn);
        okPnl.add(itsHelpBtn);
        
        JPanel btnPnl = new JPanel();
        btnPnl.setLayout(new BorderLayout());
        btnPnl.add(bPnl, BorderLayout.WEST);
        btnPnl.add(okPnl, BorderLayout.EAST);
        
        getContentPane().add(new JScrollPane(itsTable), "Center");
        getContentPane().add(btnPnl, "South");
    }
    
    /**
     * Builds up to three rows, each with exactly eleven entries matching getColNameVector. Primer
     * rows leave the GC clamp and optimal annealing columns blank. The product row is added only
     * when both primers exist and fills only length, Tm, GC clamp and TaOpt. Numbers are stored as
     * strings via String.valueOf. With only a sense primer, the result holds a single row.
     */
    private Vector prepareTableRow(PrimerPairProperties ppp)
    {
        Vector vRows = new Vector();
        if(ppp.getSensePrimer() != null)
        {
            Vector vSenseRow = new Vector();
            vSenseRow.add("Sense Primer ");
            vSenseRow.add(ppp.getSensePrimer().getSequence());
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getLength()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getTm()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getGcPercent()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getHairpinDG()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getDimerDG()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getCrossDimerDG()));
            vSenseRow.add(String.valueOf(ppp.getSensePrimer().getRunLength()));
            vSenseRow.add("");
            vSenseRow.add("");
            vRows.add(vSenseRow);
        }
        
        if(ppp.getAntiSensePrimer() != null)
        {
            Vector vAntiSenseRow = new Vector();
            
            vAntiSenseRow.add("AntiSense Primer ");
            vAntiSenseRow.add(ppp.getAntiSensePrimer().getSequence());
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getLength()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getTm()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getGcPercent()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getHairpinDG()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getDimerDG()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getCrossDimerDG()));
            vAntiSenseRow.add(String.valueOf(ppp.getAntiSensePrimer().getRunLength()));
            vAntiSenseRow.add("");
            vAntiSenseRow.add("");
            vRows.add(vAntiSenseRow);
        }
        
        if(ppp.getAntiSensePrimer() != null && ppp.getSensePrimer() != null)
        {
            Vector pRow = new Vector();
            pRow.add("Product ");
            pRow.add("");
            pRow.add(String.valueOf(ppp.getProductLength()));
            pRow.add(String.valueOf(ppp.getProductTm()));
            pRow.add("");
            pRow.add("");
            pRow.add("");
            pRow.add("");
            pRow.add("");
            pRow.add(String.valueOf(ppp.getGcClamp()));
            pRow.add(String.valueOf(ppp.getTaOpt()));
            vRows.add(pRow);
        }
        return vRows;
    }
    
    public JTable getTable()
    {
        return itsTable;
    }
    
    /**
     * Sizes each column from the pixel width of its header title in the table font. Titles
     * containing "#" get the width of four '#' characters, the TM title five, and a title equal to
     * "RANGE" in any case twelve. Column 1 gets 70 extra pixels for the sequence text.
     */
    public void setColumnSize(JTable tb)
    {
        FontMetrics fm = tb.getFontMetrics(tb.getFont());
        TableColumn col;
        ColumnHeader colName;
        int tCW=0;
        int cW = 0;
        for(int indx=0; indx<tb.getModel().getColumnCount(); indx++)
        {
            colName =(ColumnHeader)((PDefaultTableModel)tb.getModel()).getColVector().get(indx);
            cW = fm.stringWidth(colName.getTitle());
            if(colName.getTitle().indexOf("#") > -1)
                cW = fm.stringWidth("####");
            else if(colName.getTitle().equals(MenuBundle.getValue("TM")))
                cW = fm.stringWidth("#####");
            else if(colName.getTitle().toUpperCase().equals("RANGE"))
                cW = fm.stringWidth("############");
            
            tCW = tCW + cW;
            col = tb.getColumnModel().getColumn(indx);
            if(indx==1)
                col.setPreferredWidth(cW + 70);
            else
                col.setPreferredWidth(cW);
        }
    }
    
    /**
     * Dispatches by comparing the action command with localized button labels, so a command only
     * matches while the button text equals the bundle value.
     */
    protected void actions(ActionEvent theAction)
    {
        if(theAction.getActionCommand().equals(MenuBundle.getValue("EXPORT_DLG_BTN")))
        {
            export();
        }
        else if(theAction.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
            	// Help file and anchor come from the constructor arguments; any failure opening
            	// help is printed and the dialog stays open.
            	itsHelpDialog = new com.braderen.toolkit300.help.HelpDialog(itsParentFrame,itsHelpFileName+".htm",itsHelpFileInternalIndex);
                itsHelpDialog.showHelp();
            }
            catch(Exception ioexcp)
            {
                ioexcp.printStackTrace();
            }
        }
        else if(theAction.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN")))
        {
            // Column 1 of rows 0 and 1 holds the sense and antisense sequences; this holds because
            // the button is enabled only when both primer rows exist.
            secondaryStruct(itsTable.getValueAt(0, 1).toString(),itsTable.getValueAt(1, 1).toString());
        }
    }
    
    /**
     * Sets a status message and switches the parent to the structure tab while the structure
     * dialog is shown. Reaction conditions come from the application. The status returns to the
     * ready message once showDlg returns.
     */
    protected void secondaryStruct(String senseSequence, String antisenseSequence)
    {
        itsParentFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        itsParentFrame.setSelectedResultTab(UiColors.SEC_STRUCT_TAB);
        ReactionConditions rc = itsParentFrame.getApp().getReactionConditions();
        
        OligoCombination oc = new OligoCombination(rc, "", senseSequence,antisenseSequence);
        // Passes a two-element run-info array as {0, 1}.
        int[] RunInfo = new int[2];RunInfo[1] = 1;
        ViewSecStructDlg secDlg = new ViewSecStructDlg(itsParentFrame, oc, RunInfo, 1, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"), MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        secDlg.showDlg();
        itsParentFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }
    
    /**
     * Creates the directory if needed, defaults a null title to "Result.csv", and appends ".csv"
     * unless the title already contains ".csv" in any case. Directory and title are joined with no
     * separator added: export() leaves the leading separator on the title, so "/out" plus "/res"
     * gives "/out/res.csv".
     */
    public void exportResultToCSV(String fileDirectory, String title)
    {
        try
        {
            String directoryName = fileDirectory;
            File Directory = new File(directoryName);
            if(!Directory.exists())
                Directory.mkdirs();
            
            String titleName = (title == null) ? "Result.csv" : title;
            String fileName = "";
            if(titleName.toUpperCase().indexOf(".CSV") == -1)
                fileName = directoryName  + titleName+".csv";
            else
                fileName = directoryName  + titleName;
            
            // The text written is tab-separated, built by getAllTableData.
            DialogLocator.writeToFile(getAllTableData(), fileName);
            
            // Open the exported file
            String fullURL = "file://" + fileName;
            SiteLauncher.displaySite(fullURL);
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }
    
    /**
     * Same path rules as the CSV export, with "Result.html" as the default. A title containing
     * ".htm" or ".html" in any case is kept as is, so "res.HTM" is not renamed.
     */
    public void exportResultToHTML(String fileDirectory, String title)
    {
        try
        {
            
            String directoryName = fileDirectory;
            String titleName = (title == null) ? "Result.html" : title;
            File Directory = new File(directoryName);
            if(!Directory.exists())
                Directory.mkdirs();
            String fileName = "";
            if((titleName.toUpperCase().indexOf(".HTML") == -1) && (titleName.toUpperCase().indexOf(".HTM") == -1))
                fileName = directoryName +  titleName+".html";
            else
                fileName = directoryName + titleName;
            
            // The exporter does its work in its constructor; the created object itself is not
            // kept.
            new HtmlTableExporter(this, itsTable, fileName);
            
            // Open the exported file
            String fullURL = "file://" + fileName;
            SiteLauncher.displaySite(fullURL);
            
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }
    
    
    
    /**
     * Produces a header-title line, a unit line and one line per table row. Every cell is followed
     * by a tab, so each line ends with a trailing tab. Cells are printed through string
     * concatenation.
     */
    private String getAllTableData()
    {
        int numRows = itsTable.getRowCount();
        int numCols = itsTable.getColumnCount();
        StringBuffer strBuff = new StringBuffer();
        for(int colNum=0;colNum<numCols;colNum++)
        {
            // getColumn looks up by identifier; this matches because initTableHeaderRenderer set
            // each identifier to the header's string form.
            ColumnHeader header = (ColumnHeader)itsTable.getColumn(itsTable.getColumnName(colNum)).getHeaderValue();
            strBuff.append(header.getTitle() + "\t");
        }
        strBuff.append("\n");
        for(int colNum=0;colNum<numCols;colNum++)
        {
            ColumnHeader header = (ColumnHeader)itsTable.getColumn(itsTable.getColumnName(colNum)).getHeaderValue();
            strBuff.append(header.getUnit() + "\t");
        }
        strBuff.append("\n");
        for(int rowNum = 0;rowNum < numRows;rowNum++)
        {
            for(int colNum=0;colNum<numCols;colNum++)
            {
                strBuff.append(itsTable.getValueAt(rowNum,colNum)+"" + "\t");
            }
            strBuff.append("\n");
        }
        return strBuff.toString();
    }
    
    
    /**
     * Acts only when the preferred chooser type is 0; for any other type the method does nothing.
     * Cancelling the chooser returns with this dialog still open, while a completed export closes
     * it.
     */
    protected void export()
    {
        String rs = itsParentFrame.getApp().getAppPreferences().getOutputPath();
        int ft = itsParentFrame.getApp().getAppPreferences().getFileChoserType();
        itsParentFrame.getApp().getAppPreferences();
        if(ft == 0)
        {
            String[] fileExt = {"htm", "html"};
            ExtensionFileFilter htmlFilter = new ExtensionFileFilter(fileExt,
            MenuBundle.getValue("HTML_FILES"));
            ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv", "CSV files");
            PFileChooser pFileChooser = itsParentFrame.createFileChooser(0, rs);
            pFileChooser.setDialogTitle(MSGBundle.getValue("TITLE_SAVE_AS_DIALOG"));
            // Removes the chooser's current default filter so that only the HTML and CSV filters
            // are offered.
            pFileChooser.removeChoosableFileFilter(pFileChooser.getFileFilter());
            pFileChooser.addChoosableFileFilter(htmlFilter);
            pFileChooser.addChoosableFileFilter(csvFilter);
            int returnVal = pFileChooser.showSaveDialog(itsParentFrame);
            if (returnVal != JFileChooser.APPROVE_OPTION)
                return;
            String tempfileName = pFileChooser.getSelectedFile().toString();
            // Splits at the last separator: the directory excludes it and the title keeps it. For
            // "/out/res.csv" that gives "/out" and "/res.csv".
            String fileDirectory = tempfileName.substring(0, tempfileName.lastIndexOf(System.getProperty("file.separator")));
            String title = tempfileName.substring(tempfileName.lastIndexOf(System.getProperty("file.separator")), tempfileName.length());
            // CSV is chosen only when the active filter's description is exactly this text; every
            // other filter, including the HTML one, leads to HTML export.
            if(pFileChooser.getFileFilter().getDescription().equals("CSV files (*.csv)"))
                exportResultToCSV(fileDirectory,title);
            else
                exportResultToHTML(fileDirectory,title);
            this.dispose();
        }
    }
    
    protected Component getIntiatorComponent()
    {
        return null;
    }

    /**
     * Small modal-style choice between CSV and HTML output. After it closes, callers read
     * isCSVSelected and the inherited itsOption, which OK sets to 0.
     */
    public class ExportOptionDlg extends PAbstractDlg
    {
        private JRadioButton itsCSVExportRBtn;
        private JRadioButton itsHTMLExportRBtn;
        private String itsCSVExportRBtnLabel, itsHTMLExportRBtnLabel;
        private String itsBorderTitle;
        private boolean isCSVSelected;
        
        public ExportOptionDlg(final TopFrame theParent, final String theTitle)
        {
            super(theParent, theTitle);
            initializeComponents();
            setLayout();
            pack();
        }
        
        protected void initializeComponents()
        {
            super.initializeComponents();
            
            // The two radio buttons share one ButtonGroup, so exactly one can be selected; CSV
            // starts selected.
            itsHTMLExportRBtn = new JRadioButton("HTML Export");
            itsHTMLExportRBtn.setMnemonic(KeyEvent.VK_H);
            
            itsCSVExportRBtn  = new JRadioButton("CSV Export", true);
            itsCSVExportRBtn.setMnemonic(KeyEvent.VK_C);
            
            ButtonGroup enzymeExpRBG = new ButtonGroup();
            
            enzymeExpRBG.add(itsCSVExportRBtn);
            enzymeExpRBG.add(itsHTMLExportRBtn);
            
            // OK and Help copy Cancel's sizes so the three buttons line up at equal size in the
            // box layout.
            itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            // Pinned so actions() can recognise OK by the DIALOG_BUTTON_OK label.
            itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
            
            isCSVSelected = true;
            
            itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        
        /**
         * On OK, reads the radio state into isCSVSelected and closes the dialog; Cancel is left to
         * the inherited handling.
         */
        protected void actions(ActionEvent theAction)
        {
            if(theAction.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
            {
                if(itsCSVExportRBtn.isSelected())
                    isCSVSelected = true;
                
                if(itsHTMLExportRBtn.isSelected())
                    isCSVSelected = false;
                
                itsOption = 0;
                dispose();
            }
            if(theAction.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            {
                // This help uses fixed file and anchor keys from FileBundle rather than the outer
                // dialog's help fields.
                String aHelpFileName = FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
                
                String internalTargetName = null;
                internalTargetName =  FileBundle.getValue("EVAL_PRIMER_INTERNAL_LINK_HELP_FILE");
                itsHelpDialog = new com.braderen.toolkit300.help.HelpDialog(itsParentFrame,aHelpFileName,internalTargetName);
                itsHelpDialog.showHelp();
            }
        }
        
        /**
         * Stacks the titled radio-button panel above the right-aligned button strip.
         */
        protected void setLayout()
        {
            JPanel fOptionPnl = new JPanel();
            fOptionPnl.setLayout(new BoxLayout(fOptionPnl, BoxLayout.Y_AXIS));
            fOptionPnl.add(getRadioButtonPanel());
            fOptionPnl.add(getButtonPanel());
            getContentPane().add(fOptionPnl);
        }
        
        public JPanel getRadioButtonPanel()
        {
            JPanel rePnl = new JPanel();
            rePnl.setLayout(new BoxLayout(rePnl, BoxLayout.X_AXIS));
            rePnl.add(itsHTMLExportRBtn);
            rePnl.add(Box.createHorizontalStrut(30));
            rePnl.add(itsCSVExportRBtn);
            rePnl.setBorder(BorderFactory.createTitledBorder("Primer Export"));
            return rePnl;
        }
        
        
        public JPanel getButtonPanel()
        {
            JPanel bPnl = new JPanel();
            bPnl.setLayout(new BorderLayout());
            
            JPanel okPnl = new JPanel();
            okPnl.setLayout(new BoxLayout(okPnl, BoxLayout.X_AXIS));
            okPnl.add(itsOkBtn);
            okPnl.add(Box.createRigidArea(new Dimension(5,5)));
            okPnl.add(itsCancelBtn);
            okPnl.add(Box.createRigidArea(new Dimension(5,5)));
            okPnl.add(itsHelpBtn);
            okPnl.add(Box.createRigidArea(new Dimension(5,5)));
            bPnl.add(okPnl, BorderLayout.EAST);
            
            return bPnl;
        }
        
        /**
         * Holds the choice made at OK, and stays true if the dialog is dismissed without OK.
         */
        public boolean isCSVSelected()
        {
            return isCSVSelected;
        }
    }
}
