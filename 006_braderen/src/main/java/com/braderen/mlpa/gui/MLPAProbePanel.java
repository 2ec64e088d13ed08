/*
 * Shows MLPA probe results in a single-selection table below a status area with a read-only
 * accession number field, the ALT and error-result buttons and the error label. The constructor
 * lets OligoPanel set up the table, adds the probe popup menu, fixes the header height and then
 * calls init. init builds the status panel and appends an export item to the popup menu. That item
 * turns the displayed table into tab-separated text with getAllTableData, using filterSequence to
 * strip markup from sequence cells, writes it with SequenceUtil and opens the file through
 * SiteLauncher. setForegroundColor colours rows from a flag column and a type column of the model.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.results.MLPAResultsController;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class MLPAProbePanel extends OligoPanel {
    /**
     * Read-only accession display, created in init before createStatusPanel places it and filled
     * through setAccessionNumber.
     */
    private   JTextField itsAccnNumTxtFld;
    /**
     * Created in createStatusPanel and exposed through getErrorResultBtn; this class attaches no
     * listener to it.
     */
    JButton itsErrorBtn;
    
    /**
     * Gives the export action its app preferences and owns the AWT save dialog.
     */
    TopFrame itsTopFrame;
    /**
     * Constructor of the class.
     * 
     * @param dataModel The model used for table.
     * @param itsTopFrame The main frame.
     */
    public MLPAProbePanel(PDefaultTableModel dataModel, TopFrame itsTopFrame) {
        super(dataModel);
        this.itsTopFrame = itsTopFrame;
        addProbePopupMenu();
        
        JTableHeader itsJtableHeader = itsTable.getTableHeader();
        // Keeps the header's current width but fixes its height at 40 pixels.
        itsJtableHeader.setPreferredSize(new Dimension(itsJtableHeader.getWidth(),40));
        
        init();
        
    }
    
    /**
     * Initializes the GUI components.
     */
    private void init(){
        initTableHeaderRenderer();
        
        itsTable.setSelectionBackground(new Color(195, 175, 175));
        
        // Built here because createStatusPanel, called a few lines below, adds this field to the
        // layout; creating it afterwards would add a null component.
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        // Matching the selection and background colours to the panel makes the field read like a
        // label while its text can still be selected in black.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        add(createStatusPanel());
        add(new JScrollPane(itsTable));
        
        // An empty menu item is added before the export item to set it apart from the earlier
        // popup entries.
        final JMenuItem separator = new JMenuItem(); 
        itsPopupMenu.add(separator);
        
        // Menu item for exporting all table data to a file
        final JMenuItem exportFileItem = new JMenuItem( new AbstractAction(
                MLPAMenuBundle.getValue("EXPORT_TO_FILE")) { 
            
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                	  File file;

                	  // A preference of 0 uses PFileChooser; any other value uses the AWT
                	  // FileDialog.
                	  int fileChoserType=itsTopFrame.getApp().getAppPreferences().getFileChoserType();
                	    
                	   if(fileChoserType==0){
                       String filePath=System.getProperty("user.dir")+System.getProperty("file.separator")+"Output"+System.getProperty("file.separator")+"Result.csv";
                       PFileChooser fdialog = new PFileChooser(new File (System.getProperty("user.dir")+System.getProperty("file.separator")));
                       fdialog.setSelectedFile(new File(filePath));
                       
                       fdialog.setHomeButtonToolTip(PApplication.APP_NAME);
                       fdialog.setHomeButtonText (PApplication.APP_NAME);
                       File directory;
                       String fileName;
                       
                       if (fdialog.showSaveDialog(itsParentFrame) == JFileChooser.APPROVE_OPTION) {
                       
                           directory =fdialog.getSelectedFile();
                           fileName=directory.getAbsolutePath();
                           // The extension test is a case-insensitive search for ".csv" anywhere
                           // in the absolute path, so "Result" becomes "Result.csv" and "run.CSV"
                           // is kept, while "a.csv.txt" is also left unchanged.
                           if(fileName.toUpperCase().indexOf(".CSV")==-1){fileName+=".csv";}
                           SequenceUtil.writeFile(getAllTableData(),fileName);
                           SiteLauncher.displaySite("file://"+fileName); 
                       }
                       
                   }else{
                       FileDialog selectFileDialog;
                       String directoryPath;
                       String defaultFileName;
                       String fileName = null;
                       
                       selectFileDialog = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                       
                       directoryPath = System.getProperty("user.dir") + System.getProperty("file.separator")+ "Output" + System.getProperty("file.separator");
                       
                       defaultFileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
                       file = new File (directoryPath + defaultFileName);
                       // Creates the Output directory if missing so the dialog can open there; a
                       // failed mkdirs is not checked.
                       if(!file.getParentFile().exists())file.getParentFile().mkdirs();
                       selectFileDialog.setDirectory(directoryPath);
                       selectFileDialog.setFile(defaultFileName);
                       // show blocks until the modal dialog closes; getFile then returns null on
                       // cancel, which the check below relies on.
                       selectFileDialog.show();
                       
                       directoryPath = selectFileDialog.getDirectory();
                       fileName      = selectFileDialog.getFile();
                       
                       if (fileName != null) {
                           //Export the data into the given file
                           file = new File(directoryPath + fileName);
                           fileName= file.getAbsoluteFile().toString();
                           if(fileName.toUpperCase().indexOf(".CSV")==-1){
                               fileName+=".csv";
                           }
                           
                           SequenceUtil.writeFile(getAllTableData(),fileName);
                           SiteLauncher.displaySite("file://"+fileName);
                       }
                   }  
                } catch (Exception e) {
                    // Any failure while choosing, writing or opening the file is only printed; the
                    // user sees no message.
                    e.printStackTrace();
                }
                
            }
        });
        itsPopupMenu.add(exportFileItem);
        
        // Allow only a single row to be selected
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSize();
        
    }
    
    @Override
    protected void setColumnSize(){
        
        // These strings are used only for measuring: each one's pixel width in the table font
        // becomes the preferred width of the column at the same index, so trailing spaces widen a
        // column, and the table needs at least ten columns.
        String[] toolTipText = {"Left Oligo Probe(Intron 2)","Rating ","sequences Bases        ","Position","Length","TM ","GC % ","Hairpin DG","Run Length","Blast "};
        FontMetrics fontMetrics=itsTable.getFontMetrics(itsTable.getFont());
        
        int width;
        for(int i=0;i<toolTipText.length;i++){
            width=fontMetrics.stringWidth(toolTipText[i]);
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
            
        }
    }
    
    /**
     * Reads the table in view order: a line of each header's top text, a line of bottom texts,
     * then one line per row, with a tab after every cell so each line ends in a tab. Every header
     * value must be a ColumnHeader.
     */
    final String getAllTableData(){
        String parameter;
        int rowNum = itsTable.getRowCount();
        int colNum =itsTable.getColumnCount();
        int i=0,j=0;
        StringBuffer resultText1=new StringBuffer();
        
        //header of each column
        for(j=0;j<colNum;j++){
            ColumnHeader ch = (ColumnHeader)itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
            resultText1.append(ch.getTopText()+"\t");
        }
        
        
        resultText1.append("\n");
        for(j=0;j<colNum;j++){
            ColumnHeader ch = (ColumnHeader)itsTable.getColumn(itsTable.getColumnName(j)).getHeaderValue();
            resultText1.append(ch.getBottomText()+"\t");
        }
        
        resultText1.append("\n");
        for (i = 0; i < rowNum; i++){
            for (j = 0; j < colNum; j++){
                // Column 2 and the last column are cast to String and reduced to their plain text
                // by filterSequence; other cells use their string form, so a null cell is written
                // as "null".
                if(j==2 || j==colNum-1){
                    String rrr=filterSequence((String)itsTable.getValueAt(i ,j));
                    resultText1.append(rrr+"\t");
                }else{
                    resultText1.append(itsTable.getValueAt(i , j)+"\t");
                }
            }
            resultText1.append("\n");
        }
        parameter=resultText1.toString();
        return parameter;
    }
    
    /**
     * Concatenates every run of text that starts right after a '>' and ends at the next '<'. For
     * "<b>ACG</b>" the '>' at index 2 is followed by 'A' and the next '<' is at 6, adding "ACG";
     * the closing '>' is the last character and is skipped, so the result is "ACG". Input without
     * '>' gives an empty string, and null throws.
     */
    public String filterSequence(String seq){
        String buffer="";
        int indexfr=0;
        // Collects the text found between '>' and the following '<' (markup tags)
        while(seq.indexOf('>',indexfr)!=-1){
            // A '>' directly followed by '<' encloses no text and is skipped, as is a '>' in the
            // final position.
            if(seq.charAt(indexfr)=='>'&& (indexfr+1!=seq.length()) && (seq.charAt(indexfr+1)!='<')){
                if(seq.indexOf('<',indexfr)!=-1){
                    buffer+=seq.substring(indexfr+1,seq.indexOf('<',indexfr-1));
                }
            }
            indexfr++;
        }
        return buffer;
    }
    
    /**
     * Creates the status panel containing accession number text field and
     * the ALT and error result buttons.
     * 
     * @return	The status panel.
     */
    protected JPanel createStatusPanel() {
        //Panel for the text field containing accession number
        JPanel txtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel accnNumTxtFldLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
        txtFldPanel.add(accnNumTxtFldLbl);
        txtFldPanel.add(itsAccnNumTxtFld);
        
        //Panel for ALT button and error result button
        itsErrorBtn = new JButton(MLPAMenuBundle.getValue("ERROR_RESULT_BTN_LBL"));
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // itsAltBtn and itsErrorLabel come from OligoPanel; this method only lays them out and
        // recolours the label.
        btnPanel.add(itsAltBtn);
        btnPanel.add(itsErrorBtn);
        
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.add(btnPanel,BorderLayout.EAST);
        topPanel.add(txtFldPanel,BorderLayout.WEST);
        
        // The second row puts the status caption on the left and lets the error label, tinted with
        // ERROR_COLOR, fill the remaining width.
        JLabel status = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        JPanel statusLblAndErr = new JPanel();
        statusLblAndErr.setLayout(new BorderLayout());
        statusLblAndErr.add(status,BorderLayout.WEST);
        statusLblAndErr.add(itsErrorLabel,BorderLayout.CENTER);
        
        //Create a main panel and add all panels in it
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        mainPanel.add(topPanel);
        mainPanel.add(statusLblAndErr);
        return mainPanel;
    }
    
    
    /**
     * Sets the accession number in the accession number text field.
     * 
     * @param accessionNumber	The accession number to be set in the accession number text field.
     */
    public void setAccessionNumber(String accessionNumber){
        itsAccnNumTxtFld.setText(accessionNumber);
    }
    
    /**
     *	Returns the AccessionNumberTxtField.
     */
    public JTextField getAccNoTxtField(){
        return itsAccnNumTxtFld;
    }
    
    /**
     *@see com.braderen.oligoproject.general.gui.OligoPanel#setForegroundColor(Component, int, int) 
     */
    @Override
    protected void setForegroundColor(Component component, int row,	int column) {
        
        // The flag column must hold an Integer: 0 paints blue, 1 the antisense colour, and any
        // other value leaves the foreground unchanged.
        int p = ((Integer)itsTable.getModel().getValueAt(row,MLPAResultsController.FLAG_COLUMN_TWO)).intValue();
        /*
         * Condition for setting foreground color of sequences displayed in the results table.
         */
        switch(p){
            case 0: component.setForeground(Color.blue);
            break;
            case 1: component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        }
        
        // The type column then sets the background: AccnNo rows dark grey, Mutation and Exon rows
        // light grey, both forcing black text over the flag colour, and all other rows white with
        // the flag colour kept. A null type throws.
        String temp = (String)itsTableModel.getValueAt(row,MLPAResultsController.TYPE_COLUMN);
        if(temp.equals("AccnNo")){
            component.setBackground(new Color(150,150,150));
            component.setForeground(Color.black);
        } else if(temp.equals("Mutation") || temp.equals("Exon")){
            component.setBackground(Color.lightGray);
            component.setForeground(Color.black);
        } else
            component.setBackground(Color.white);
    }
    
    /**
     * returns the Reference<br> 
     * 
     * Variable	: <code> itsErrorBtn<code>
     *
     */
    public JButton getErrorResultBtn() {
        return itsErrorBtn;
    }
}
