/*
 * Shows MLPA probe results in a single-selection table beneath a status area, and lets the user
 * export the whole table from the popup menu. The constructor runs the superclass setup, then
 * init, which builds the status panel, adds the export action and sizes the columns. Export asks
 * for a file through either a Swing chooser or an AWT FileDialog, depending on an application
 * preference. It then writes the text built by getAllTableData, stripping markup from the sequence
 * columns with filterSequence. setForegroundColor colours each cell from the probe type and the
 * row identifier held in the table model.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.manager.MLPAManager;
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
import javax.swing.Action;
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

/**
 * MLPA Probe Panel.
 * 
 */
public class MLPAProbePanel extends OligoPanel {    
    /**
     * Used as the owner of the save dialogs and as the source of the application preferences that
     * choose which dialog is used.
     */
    private TopFrame itsTopFrame;
    private JTextField itsAccnNumTxtFld;
    /**
     * Created in createStatusPanel and handed out through getErrorResultBtn; it stays null until
     * init has run.
     */
    JButton itsErrorBtn;

    /**
     * Create Probe Panel.
     * 
     * @param tableModel
     *            Table Model
     * @param topFrame
     *            Top Frame
     */
    public MLPAProbePanel(PDefaultTableModel tableModel,
            TopFrame topFrame) {
        super(tableModel);
        itsTopFrame = topFrame;

        // Runs before init, which appends its own items to itsPopupMenu.
        addProbePopupMenu();
        JTableHeader header = itsTable.getTableHeader();
        // Fixes the header height at 40 pixels and keeps its current width.
        header.setPreferredSize(new Dimension(header.getWidth(), 40));
        init();
    }

    /**
     * Initializes the components
     */
    private void init() {
        initTableHeaderRenderer();
        itsTable.setSelectionBackground(new Color(195, 175, 175));

        // The field must exist before createStatusPanel is called below, because that method adds
        // it to the accession row. It is read-only and takes the panel background for both its
        // body and its selection, so it looks like a label while its text can still be selected
        // and copied.
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        itsAccnNumTxtFld.setSelectionColor(this.getBackground());
        itsAccnNumTxtFld.setBackground(this.getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);

        // Stacks the status area above the scrolling table.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createStatusPanel());
        add(new JScrollPane(itsTable));

        JMenuItem cut = new JMenuItem();
        itsPopupMenu.add(cut);

        Action exportFile = new AbstractAction(MLPAMenuBundle
                .getValue("EXPORT_TO_FILE")) {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A preference value of 0 selects the Swing PFileChooser, preset to
                    // Output/Result.csv under the working directory. Any other value uses the AWT
                    // FileDialog.
                    if (itsTopFrame.getApp().getAppPreferences()
                            .getFileChoserType() == 0) {                    	
                        String defaultFilePath = System.getProperty("user.dir")
                        + System.getProperty("file.separator") + "Output"
                        + System.getProperty("file.separator") + "Result.csv";

                        PFileChooser fileChooser = null;
	                    itsTopFrame.getApp().getAppPreferences();
	                    fileChooser = new PFileChooser(new File((System
                            .getProperty("user.dir")).toString()
                            + System.getProperty("file.separator")));	
						
	                    fileChooser.setSelectedFile(new File(defaultFilePath));
	                    fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
	                    fileChooser.setHomeButtonText(PApplication.APP_NAME);
	                    if (fileChooser.showSaveDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION) {
	                        String filePath = fileChooser.getSelectedFile()
                                .getAbsolutePath();
	                        // The check is case-insensitive and looks anywhere in the path.
	                        // "results.txt" becomes "results.txt.csv", while "data.CSV" or
	                        // "a.csv.bak" is left unchanged.
	                        if (filePath.toUpperCase().indexOf(".CSV") == -1)
	                            filePath = filePath + ".csv";
	
	                        SequenceUtil.writeFile(getAllTableData(), filePath);
	                        SiteLauncher.displaySite("file://" + filePath);
	                    } 							                   	
                    } else {
                    	FileDialog fd = new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
                        String defaultFilePath = (System.getProperty("user.dir")
                                + System.getProperty("file.separator") + "Output" + System
                                .getProperty("file.separator")).toString();                    
                        String fileName = FileBundle
                        .getValue("DEFAULT_RESULT_FILE");                        
                        File file = new File(defaultFilePath+fileName);
                        // Creates the Output folder if it does not exist, so the dialog can open
                        // in it.
                        if (!file.getParentFile().exists())
                        	file.getParentFile().mkdirs();
                        fd.setDirectory(defaultFilePath);
                        fd.setFile(fileName);
                        // The dialog is modal and blocks here until the user closes it.
                        fd.show();
           
                        String filePath = fd.getDirectory();
                        String fName = fd.getFile();
                        // getFile returns null when the dialog is cancelled, and in that case
                        // nothing is written.
                        if (fName != null) {
                            File fileName_tmp = new File(filePath + fName);
                            filePath = fileName_tmp.getAbsoluteFile().toString();
                            if (filePath.toUpperCase().indexOf(".CSV") == -1)
                                filePath += ".csv";
                            SequenceUtil.writeFile(getAllTableData(), filePath);
	                        SiteLauncher.displaySite("file://" + filePath);
                        } 
                    }

                } catch (Exception err) {
                    // Any failure, whether in the dialog, the write or the launch, is only
                    // printed; the user sees no message.
                    err.printStackTrace();
                }
            }
        };

        JMenuItem probeHistory = new JMenuItem(exportFile);
        itsPopupMenu.add(probeHistory);

        // Only one row can be selected at a time.
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        setColumnSize();
    }

    /**
     * Set Column Sizes.
     */
    @Override
    protected void setColumnSize() {
        // Each string is a sample whose pixel width in the table font becomes the preferred width
        // of the column at the same position. The table therefore needs at least ten columns, or
        // getColumn throws.
        String[] columnWidthString = { "Left Oligo Probe(Intron 2)",
               
                "Rating ",
                
                "sequences Bases        ",
                
                "Position",
                
                "Length",
                
                "TM ",
                "GC % ",
                
                "Hairpin DG",
               
                "Run Length",
                
                "Blast " };

        FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());

        int stringWidth = 0;

        for (int index = 0; index < columnWidthString.length; index++) {
            stringWidth = fontMetrics.stringWidth(columnWidthString[index]);
            itsTable.getColumnModel().getColumn(index).setPreferredWidth(
                    stringWidth);
        }
    }

    private String getAllTableData() {
        // Builds tab-separated text. The first line holds each column's header, the second holds
        // each column's unit, and one line follows per table row. Each field, including the last,
        // is followed by a tab. Every column's header value must be a HeaderUnitModel, or the cast
        // fails.
        int rowTotal = itsTable.getRowCount();
        int colTotal = itsTable.getColumnCount();
        StringBuffer headerBuf = new StringBuffer();

        for (int index = 0; index < colTotal; index++) {
            HeaderUnitModel headerModel = (HeaderUnitModel) itsTable.getColumn(
                    itsTable.getColumnName(index)).getHeaderValue();
            headerBuf.append(headerModel.getHeader() + "\t");
        }
        headerBuf.append("\n");
        for (int index = 0; index < colTotal; index++) {
            HeaderUnitModel headerModel = (HeaderUnitModel) itsTable.getColumn(
                    itsTable.getColumnName(index)).getHeaderValue();
            headerBuf.append(headerModel.getUnit() + "\t");
        }
        headerBuf.append("\n");

        for (int rowIndex = 0; rowIndex < rowTotal; rowIndex++) {
            for (int colIndex = 0; colIndex < colTotal; colIndex++) {
                // Column 2 and the last column hold marked-up text, so only the text between the
                // tags is exported. These cells must be Strings. Other cells are joined as text,
                // so a null cell is written as "null".
                if (colIndex == 2 || colIndex == colTotal - 1) {
                    String seq = filterSequence((String) itsTable.getValueAt(
                            rowIndex, colIndex));
                    headerBuf.append(seq + "\t");
                } else
                    headerBuf.append(itsTable.getValueAt(rowIndex, colIndex)
                            + "\t");
            }
            headerBuf.append("\n");
        }
        return (headerBuf.toString());
    }


    /**
     * Collects the text found between markup tags of the given sequence.
     * 
     * @param seq
     *            Marked-up sequence
     * @return String Text without tags
     */
    public String filterSequence(String seq) {
        String filteredSeq = "";
        // Scans every position while a '>' remains at or after it. Each '>' that is not last and
        // not directly followed by '<' contributes the text up to the next '<'. For example,
        // "<font>ACG</font>" gives "ACG". Text after the final '>' with no later '<' is dropped,
        // so "<b>AC</b>GT" gives "AC". Input with no '>' gives "". A null input throws.
        for (int index = 0; (seq.indexOf('>', index)) != -1; index++) {
            if (seq.charAt(index) == '>' && (index + 1) != seq.length()) {
                if (seq.charAt(index + 1) != '<') {
                    if (seq.indexOf('<', index) != -1) {
                        int end = seq.indexOf('<', index - 1);
                        filteredSeq = filteredSeq
                                + seq.substring(index + 1, end);
                    }
                }

            }
        }
        return filteredSeq;
    }

    /**
     * Creates the Status Panel
     * 
     * @return JPanel Status Panel
     */
    protected JPanel createStatusPanel() {
        //create accession number panel
        JPanel accessionNumberPanel = new JPanel(new FlowLayout(
                FlowLayout.LEFT));
        // The top row has the accession label and field on the left and the inherited itsAltBtn
        // plus the error-result button on the right. The row beneath it holds the status label and
        // the inherited itsErrorLabel.
        JLabel accNoLabel = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
        accessionNumberPanel.add(accNoLabel);
        accessionNumberPanel.add(itsAccnNumTxtFld);

        itsErrorBtn=new JButton(MLPAMenuBundle
                .getValue("ERROR_RESULT_BTN_LBL"));
        JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rangePanel.add(itsAltBtn);
        rangePanel.add(itsErrorBtn);               
        
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.add(rangePanel, BorderLayout.EAST);
        topPanel.add(accessionNumberPanel, BorderLayout.WEST);

        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL")
                + " ");
        // Error text is drawn in the shared error colour.
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        leftPanel.add(statusLabel, BorderLayout.WEST);
        leftPanel.add(itsErrorLabel, BorderLayout.CENTER);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));
        statusPanel.add(topPanel);
        statusPanel.add(leftPanel);

        return statusPanel;
    }    

    /**
     * Sets the Accession Number
     * 
     * @param accNum
     *            Accession Number
     */
    public void setAccessionNumber(String accNum) {
        itsAccnNumTxtFld.setText(accNum);
    }
    
    /**
     * Retrieves the Accession Number field.
     * 
     * @return Accession Number field
     */
    public JTextField getAccNoTxtField() {
        return itsAccnNumTxtFld;
    }

    /**
     * Colours a cell by probe type and row identifier.
     * 
     * @param component
     * @param row
     * @param column
     */
    @Override
    protected void setForegroundColor(Component component, int row,
                int column) {        
        // Probe type 0 is drawn in blue and type 1 in the antisense colour. Other types keep the
        // current foreground. The model value must be an Integer.
        switch (((Integer) itsTable.getModel().getValueAt(row,
                MLPAManager.PROBETYPE_INDEX)).intValue()) {
            case 0:
                component.setForeground(Color.blue);
                break;

            case 1:
                component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
        }

        // Identifier rows take priority. "AccnNo" rows get a dark grey background, and "Mutation"
        // or "Exon" rows get light grey. Both use black text, which overrides the probe-type
        // colour. All other rows get a white background and keep the probe-type foreground. A null
        // identifier throws.
        String identifier = (String) itsTableModel.getValueAt(row,
                MLPAManager.IDENTIFIER_INDEX);

        if (identifier.equals("AccnNo")) {
            component.setBackground(new Color(150, 150, 150));
            component.setForeground(Color.black);
        } else if (identifier.equals("Mutation") || identifier.equals("Exon")) {
            component.setBackground(Color.lightGray);
            component.setForeground(Color.black);
        } else {
            component.setBackground(Color.white);
        }
    }
	
	/**
	 * Retrieves the Error Result Button.
	 * 
	 * @return Error Result Button
	 */
	public JButton getErrorResultBtn() {
		return itsErrorBtn;
	}
}
