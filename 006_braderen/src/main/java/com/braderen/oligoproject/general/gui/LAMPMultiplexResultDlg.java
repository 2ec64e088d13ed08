/*
 * Displays a modal, read-only three-column table in which each row shows two primers' types, their
 * two sequences aligned on a shared binding stretch, and the pair's maximum DG, with rows kept in
 * ascending DG order. addRow runs bondFormation and then otherBond, which pass their results
 * through the itsFirstLine, itsMidLine and itsLastLine fields, and then fills fresh MultiplexPanel
 * cells. Those panels pick their label colours from the dialog's itsFirstPrimerType and
 * itsSecondPrimerType fields, so addRow sets those fields first. showDlg sizes every row from the
 * first row's sequence cell, so rows are expected to be added before it is called.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TwoLineCellRenderer;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class LAMPMultiplexResultDlg extends PAbstractDlg {

    private JTable itsMultiplexResultTbl;
    private MultiplexPanel itsAccNoPanel;
    private MultiplexPanel itsTypePanel;
    private MultiplexPanel itsPrimerSeqPanel;
    private MultiplexPanel itsMaxDGPanel;
    
    /**
     * One renderer instance is shared by all three columns, and addRow installs it on each column
     * again every time it runs.
     */
    private LampResultCellRenderer itsMultiplexRenderer = new LampResultCellRenderer(this);
    
    private int itsMultiplexFor;
    /**
     * Scratch lines that bondFormation resets and writes, and that otherBond and addRow then read;
     * they only hold meaningful data within a single addRow call.
     */
    private String itsFirstLine = "";
    private String itsMidLine = "";
    private String itsLastLine = "";
    private String itsHelpFile;
    
    /**
     * Package-private so that MultiplexPanel can read them through its dialog reference. They must
     * hold the current pair's types before any coloured label setter runs, because the colour is
     * chosen at call time.
     */
    String itsFirstPrimerType = "";
    String itsSecondPrimerType = "";

    public LAMPMultiplexResultDlg(TopFrame parent, int aMultiplexFor, String aSlnHelpFile, String title) {
        super(parent, title);
        itsMultiplexFor = aMultiplexFor;
        itsHelpFile = aSlnHelpFile;
        
        // The order matters: initializeComponents installs the three-column model, setLayout wraps
        // that table in a scroll pane, and setColumnSize writes widths for columns 0 to 2.
        initializeComponents();
        setLayout();
        setColumnSize();
        
        // Make the OK, cancel and help buttons the same size.
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } 
        else {
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        // This calls the pack override below, so the dialog leaves the constructor modal, resized
        // and centred.
        pack();
    }

    @Override
    public void pack() {
        super.pack();
        this.setModal(true);
        this.setResizable(true);
        // Widens the dialog to 130% of the packed preferred width and trims it to 85% of the
        // packed height; for example, 600×400 becomes 780×340.
        this.setSize((int) (this.getPreferredSize().width * 1.3), (int) (this.getHeight() * 0.85));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();
        // Centres the dialog on the screen using the adjusted size; a 780-wide dialog on a
        // 1920-wide screen starts at x = 960 − 390 = 570.
        this.setLocation((screenSize.width / 2) - (dialogSize.width / 2), (screenSize.height / 2) - (dialogSize.height / 2));
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();
        itsAccNoPanel = new MultiplexPanel(this);
        itsMaxDGPanel = new MultiplexPanel(this);
        itsPrimerSeqPanel = new MultiplexPanel(this);
        itsTypePanel = new MultiplexPanel(this);
        
        // The 6×3 placeholder model is replaced below by an empty model, so the table starts with
        // zero rows and takes its columns from createLAMPColVctr.
        itsMultiplexResultTbl = new JTable(6, 3) {

            public boolean isCellEditable(int r, int c) {
                return false;
            }
        };
        itsMultiplexResultTbl.setEnabled(false);
        Vector<String> newVector = new Vector<String>();
        // A PDefaultTableModel is needed here because initTableHeaderRenderer casts the model to
        // it to read the column header objects.
        DefaultTableModel multiplexTableModel = new PDefaultTableModel(newVector, createLAMPColVctr());
        itsMultiplexResultTbl.setModel(multiplexTableModel);

        JTableHeader tableHeader = itsMultiplexResultTbl.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        // A 40-pixel header height leaves room for headers drawn by TwoLineCellRenderer.
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));
        initTableHeaderRenderer(itsMultiplexResultTbl);
    }
    
    /**
     * Installs a fresh TwoLineCellRenderer with the header font size on each model column, then
     * copies the matching ColumnHeader from the model's column vector in as the header value and
     * its toString as the identifier. The model must be a PDefaultTableModel whose column vector
     * holds ColumnHeader objects, or the casts throw ClassCastException.
     */
    public void initTableHeaderRenderer(JTable aOligoAnalysisTbl) {
        Object headerValue = null;
        
        // set the header renderer to modify the font.
        for (int index = 0; index < aOligoAnalysisTbl.getModel().getColumnCount(); index++) {
            TwoLineCellRenderer dtcr = new TwoLineCellRenderer();
            dtcr.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            aOligoAnalysisTbl.getColumnModel().
                getColumn(index).setHeaderRenderer(dtcr);
            headerValue = (ColumnHeader) ((PDefaultTableModel) aOligoAnalysisTbl.getModel()).
                getColVector().get(index);
            aOligoAnalysisTbl.getColumnModel().getColumn(index).setHeaderValue(headerValue);
            aOligoAnalysisTbl.getColumnModel().getColumn(index).setIdentifier(headerValue.toString());
        }
    }
    
    
    /**
     * The table fills the centre and the button row sits at the south; btnPanel places only the OK
     * and Help buttons.
     */
    protected void setLayout() {
        JScrollPane jsp = new JScrollPane(itsMultiplexResultTbl);
        getContentPane().add(jsp, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Buttons are matched by comparing their action command with bundle strings. OK records option
     * 0 before disposing of the dialog. Help builds a new HelpDialog on the constructor's help
     * file each time, and any failure there is only printed.
     */
    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            itsOption = 0;
            this.dispose();
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
                itsHelpDialog.showHelp();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    
    private JPanel btnPanel() {
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsHelpBtn);
        return btnPanel;
    }
    
    /**
     * Builds one result row: it aligns the two sequences around aPrimerSeq, fills new type,
     * sequence and DG panels, and inserts the row so that max DG stays in ascending order down the
     * table.
     */
    public void addRow(String aFirstPrimerAccNo,
                       String aSecondPrimerAccNo,
                       String aFirstPrimerType,
                       String aSecondPrimerType,
                       String firstPrimerSeq,
                       String secondPrimerSeq,
                       boolean aRunThemOfset,
                       boolean aRunOtherOfset,
                       float aMaxDG,
                       String aPrimerSeq) {
               
        // These are set first because the coloured label setters called below read them.
        itsFirstPrimerType = aFirstPrimerType;
        itsSecondPrimerType = aSecondPrimerType;
        
        // The second sequence gets its end markers reversed ("'3 … '5"), so that when
        // bondFormation reverses the whole string it reads "5' … 3'" with the sequence itself
        // reversed.
        bondFormation("5' " + firstPrimerSeq + " 3'", "'3 " + secondPrimerSeq + " '5",
                      aPrimerSeq, aRunThemOfset, aRunOtherOfset);
        // otherBond must run after bondFormation, because it reads the lines bondFormation just
        // wrote.
        itsMidLine = otherBond();
        // Fresh panels are needed because rows already in the model hold the previous panel
        // objects, and changing those objects would change those rows too.
        itsAccNoPanel = new MultiplexPanel(this);
        itsMaxDGPanel = new MultiplexPanel(this);
        itsPrimerSeqPanel = new MultiplexPanel(this);
        itsTypePanel = new MultiplexPanel(this);
        
        itsAccNoPanel.setUpperLabelText(aFirstPrimerAccNo);
        itsAccNoPanel.setLowerLabelText(aSecondPrimerAccNo);
        itsTypePanel.setUpperLabelText(aFirstPrimerType, aRunThemOfset);
        itsTypePanel.setLowerLabelText(aSecondPrimerType, aRunOtherOfset);
        itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, aRunThemOfset);
        itsPrimerSeqPanel.setMidLabelText(itsMidLine);
        itsPrimerSeqPanel.setLowerLabelText(itsLastLine, aRunOtherOfset);
        // setDG re-adds the lower label at CENTER. Container.add removes it and appends it again,
        // which makes it child index 2, the index the sort loop below reads the DG text from.
        itsMaxDGPanel.setDG(SequenceUtil.formatFloat(aMaxDG));
        
        float accurateMaxDG;
        
        // This is a sorted insert: the new row goes before the first existing row with a larger
        // DG, otherwise at the end. For existing rows -5.2 and -3.1 and a new row of -4.0, row 0
        // fails (-4.0 < -5.2 is false) and row 1 succeeds, so the new row lands at index 1. A new
        // row with an equal DG goes after the existing one.
        if (getMultiplexTable().getRowCount() != 0) {
            boolean insertOccurred = false;
            int rowNum = getMultiplexTable().getRowCount();
            for (int myRow = 0; myRow < rowNum; myRow++) {
              // compare the values of the max G
              JPanel getPanel = (JPanel) ((DefaultTableModel) (
                  getMultiplexTable().getModel())).getValueAt(myRow, 2);
              
              // Relies on the DG label being child index 2 of the panel, as arranged by setDG.
              JLabel maxDGLbl = (JLabel) getPanel.getComponent(2);
              
              
              // The pattern must accept the text written by SequenceUtil.formatFloat in setDG; text
              // that fails to parse is read as 0.0, so the new row lands before it whenever its
              // own DG is negative.
              DecimalFormat parseDF = new DecimalFormat("#0.0#");
              try {
                  accurateMaxDG = parseDF.parse(maxDGLbl.getText()).floatValue();                  
              }
              catch (ParseException pe) {
                  accurateMaxDG = 0.0f;
                  pe.printStackTrace(); 
              }
              
              if(aMaxDG < accurateMaxDG) {
                 Object[] rowToBeAdded = {itsTypePanel, 
                           itsPrimerSeqPanel, itsMaxDGPanel};
                 ((DefaultTableModel) getMultiplexTable().getModel()).insertRow(myRow, rowToBeAdded);
                 insertOccurred = true;
                 break;
              }
            }
            if(!insertOccurred) {
                Object[] rowToBeAdded = {itsTypePanel, 
                          itsPrimerSeqPanel, itsMaxDGPanel};
                ((DefaultTableModel) getMultiplexTable().getModel()).addRow(rowToBeAdded);              
            }
          }
        else {
            // With an empty table there is nothing to compare, so the row is simply appended.
            Object[] rowToBeAdded = {itsTypePanel, 
                      itsPrimerSeqPanel, itsMaxDGPanel};
            ((DefaultTableModel) getMultiplexTable().getModel()).addRow(rowToBeAdded);
        }

        TableColumnModel tcm = 
            itsMultiplexResultTbl.getColumnModel();
        
        // All three columns use the same renderer instance, which is installed again on every
        // addRow.
        tcm.getColumn(0).setCellRenderer(itsMultiplexRenderer);
        tcm.getColumn(1).setCellRenderer(itsMultiplexRenderer);
        tcm.getColumn(2).setCellRenderer(itsMultiplexRenderer);
    }
    
    public JTable getMultiplexTable() {
        return itsMultiplexResultTbl;
    }
    
    /**
     * Holds three labels in a BorderLayout: upper at north, mid at centre and lower at south.
     * Because the class is static, it keeps an explicit dialog reference so it can read the
     * dialog's primer-type fields for colouring.
     */
    static class MultiplexPanel extends JPanel {
        
        final LAMPMultiplexResultDlg dialog;

        private JLabel itsUpperLbl = new JLabel();
        private JLabel itsLowerLbl = new JLabel();
        private JLabel itsMidLbl = new JLabel();

        public MultiplexPanel(LAMPMultiplexResultDlg aParentDlg) {
            dialog = aParentDlg;
            setLayout(new BorderLayout());
            add(itsUpperLbl, BorderLayout.NORTH);
            add(itsLowerLbl, BorderLayout.SOUTH);
            add(itsMidLbl, BorderLayout.CENTER);
            this.setBackground(Color.white);
        }
        
        /**
         * The colour comes from the dialog's itsSecondPrimerType, not from the text passed in, so
         * the type and sequence panels of one row share colours. F2/B2, F1C/B1C and the loop
         * labels each get their GUIConstants colour, and anything else is black. The font is plain
         * 14 point.
         */
        public void setLowerLabelText(String aLowerLabelStr, boolean aRunFirst) {
            itsLowerLbl.setText(aLowerLabelStr);
            itsLowerLbl.setFont(new java.awt.Font(SequenceUtil.fontName, 0, 14));
            // set the foreground color.
            if (dialog.itsSecondPrimerType.equals(MenuBundle.getValue("F2_LABEL")) ||
                dialog.itsSecondPrimerType.equals(MenuBundle.getValue("B2_LABEL"))) {
                itsLowerLbl.setForeground(GUIConstants.F2_B2_COLOR);
            }
            else if (dialog.itsSecondPrimerType.equals(MenuBundle.getValue("F1C_LABEL")) ||
                     dialog.itsSecondPrimerType.equals(MenuBundle.getValue("B1C_LABEL"))) {
                itsLowerLbl.setForeground(GUIConstants.F1C_B1C_COLOR);
            }
            else if (dialog.itsSecondPrimerType.equals(MenuBundle.getValue("LOOPF_LABEL")) ||
                     dialog.itsSecondPrimerType.equals(MenuBundle.getValue("LOOPB_LABEL"))) {
                itsLowerLbl.setForeground(GUIConstants.LOOP_PRIMER_COLOR);
            }
            else {
                itsLowerLbl.setForeground(java.awt.Color.black);
            }
        }
        
        /**
         * Sets the text only, keeping the label's current font and colour.
         */
        public void setLowerLabelText(String aLowerLabelStr) {
            itsLowerLbl.setText(aLowerLabelStr);
        }
        
        /**
         * Works like the two-argument setLowerLabelText but takes its colour from
         * itsFirstPrimerType.
         */
        public void setUpperLabelText(String aUpperLabelStr, boolean aRunFirst) {
            itsUpperLbl.setText(aUpperLabelStr);
            itsUpperLbl.setFont(new java.awt.Font(SequenceUtil.fontName, 0, 14));
            // set the foreground color.
            if (dialog.itsFirstPrimerType.equals(MenuBundle.getValue("F2_LABEL")) ||
                dialog.itsFirstPrimerType.equals(MenuBundle.getValue("B2_LABEL"))) {
                itsUpperLbl.setForeground(GUIConstants.F2_B2_COLOR);
            }
            else if (dialog.itsFirstPrimerType.equals(MenuBundle.getValue("F1C_LABEL")) ||
                     dialog.itsFirstPrimerType.equals(MenuBundle.getValue("B1C_LABEL"))) {
                itsUpperLbl.setForeground(GUIConstants.F1C_B1C_COLOR);
            }
            else if (dialog.itsFirstPrimerType.equals(MenuBundle.getValue("LOOPF_LABEL")) ||
                     dialog.itsFirstPrimerType.equals(MenuBundle.getValue("LOOPB_LABEL"))) {
                itsUpperLbl.setForeground(GUIConstants.LOOP_PRIMER_COLOR);
            }
            else {
                itsUpperLbl.setForeground(java.awt.Color.black);
            }
        }
        
        public void setMidLabelText(String aMidLabelStr) {
            itsMidLbl.setText(aMidLabelStr);
            itsMidLbl.setFont(new java.awt.Font(SequenceUtil.fontName, 0, 14));
        }
        
        public void setUpperLabelText(String aUpperLblStr) {
             itsUpperLbl.setText(aUpperLblStr);
        }
        
        /**
         * BorderLayout keeps only the latest CENTER component, so once the lower label takes that
         * slot the mid label is no longer laid out.
         */
        public void setDG(String aDGStr){
            itsLowerLbl.setText(aDGStr);
            add(itsLowerLbl, BorderLayout.CENTER);            
        }
    }
    
    /**
     * Finds aPrimerSeqStr in the first string and its base complement in the reversed second
     * string. It then left-pads whichever string has the later-starting partner, so both matches
     * start in the same column. The mid line gets spaces up to that column and one '|' per base of
     * aPrimerSeqStr.
     */
    public void bondFormation(String aTempBond1Str, String aTempBond2Str, 
                              String aPrimerSeqStr, boolean aRunThemOfset, 
                              boolean aRunOtherOfset) {
        itsFirstLine = ""; // reset
        itsMidLine = "";
        itsLastLine = "";
        
        int tempBondLoc = -1;
        int otherBondLoc = -1;

        String invOther = reverse(aTempBond2Str); // reverse second primer        
        // Worked example: first string "5' AAGCTT 3'", second sequence AAGCT giving invOther "5'
        // TCGAA 3'", and aPrimerSeq GCT. Then tempBondLoc = 5 and the complement CGA gives
        // otherBondLoc = 4, so the first branch runs.
        tempBondLoc = aTempBond1Str.indexOf(aPrimerSeqStr);
        otherBondLoc = invOther.indexOf(complement(aPrimerSeqStr));
        // create a string with enough spaces to fill up all the other strings re: start position
        String fillerStr = "                                                                                                                                                                                                    ";
        
        // Continuing the example: the first line is unchanged, the mid line is five spaces plus
        // "|||", and the last line is one space plus invOther, which puts C under G at column 5.
        // If either match is missing (-1), neither branch runs and all three lines stay empty.
        if (tempBondLoc >= otherBondLoc && 
         	tempBondLoc > -1 && otherBondLoc > -1) {           
            itsFirstLine = aTempBond1Str;
                                 
            itsMidLine = fillerStr.substring(0, tempBondLoc);
            for (int i = 0; i < aPrimerSeqStr.length(); i++) {
                itsMidLine += "|";
            }
            
            itsLastLine = fillerStr.substring(0, tempBondLoc - otherBondLoc); 
            itsLastLine += invOther;
        }
        
        // The mirror case: the first string is padded instead, and the reversed second string is
        // used as is.
        if(tempBondLoc < otherBondLoc && 
           tempBondLoc > -1 && otherBondLoc > -1) {
            
            itsFirstLine = fillerStr.substring(0, otherBondLoc - tempBondLoc);
            itsFirstLine += aTempBond1Str;
            
            itsMidLine = fillerStr.substring(0, otherBondLoc);
            for (int i = 0; i < aPrimerSeqStr.length(); i++) {
                itsMidLine += "|";
            }
            itsLastLine = invOther;
        }        
    }
    
    // Reverses a string
    private String reverse(String aStr) {
        StringBuffer sb = new StringBuffer(aStr);
        String reverse = sb.reverse().toString();
        return reverse;
    }
    
    //Gets Complement of string
    private String complement(String aStr) {
        StringBuffer sb = new StringBuffer(aStr);
        for(int i = 0; i < sb.length(); i++) {
            switch(sb.charAt(i)) {
            case 'A':
            sb.setCharAt(i, 'T');
            break;
            case 'G':
            sb.setCharAt(i, 'C');
            break;
            case 'T':
            sb.setCharAt(i, 'A');
            break;
            case 'C':
            sb.setCharAt(i, 'G');
            break;
            default:
            break;
            }
        }
        return sb.toString();
    }
    
    // Reverse and take complement of string
    private String reverseComp(String aStr) {
        return complement(reverse(aStr));
    }

    
    /**
     * Marks extra pairing outside the matched stretch. It pads the mid line with spaces to the
     * length of the shorter outer line, then puts '¦' in every non-'|' column where the upper base
     * complements the lower one. In the example above, columns 4 (A over T) and 8 (T over A) get
     * '¦'. Empty lines from an unmatched bondFormation give an empty result.
     */
    private String otherBond() {
        // create a string with enough spaces to fill up all the other strings re: start position
        String fillerStr = "                                                                                                                                                                                                ";
        // pad the middle line to the length of the shorter outer line
        StringBuffer buf = new StringBuffer(itsMidLine);
        // In both branches bondFormation keeps the mid line no longer than either outer line, so
        // this padding length is never negative.
        buf.append(fillerStr.substring(0, Math.min(itsFirstLine.length(), itsLastLine.length()) - itsMidLine.length()));
        for (int i = 0; i < Math.min(itsFirstLine.length(), itsLastLine.length()); i++) {
            // complement(char) maps any character other than A, C, G and T to 'N', so an 'N' in
            // the upper line counts as a match against a space or end marker below it.
            if (itsFirstLine.charAt(i) == complement(itsLastLine.charAt(i))) { // check the right character
                if (buf.charAt(i) != '|') {
                    buf.setCharAt(i, '¦');
                }
            }
        }
        return buf.toString();
    }
    
    /**
     * Unlike the String version, an unrecognised character becomes 'N' here rather than staying
     * unchanged.
     */
    private char complement(char base) {

        if (base == 'A') {
            return 'T';
        }
        else if (base == 'T') {
            return 'A';
        }
        else if (base == 'C') {
            return 'G';
        }
        else if (base == 'G') {
            return 'C';
        }
        else if (base == 'N') {
            return 'N';
        }

        return 'N';
    }
    
    /**
     * Derives preferred widths from the header text's font metrics: column 0 gets the width of a
     * space plus 24 pixels, the sequence column 1.2 times its label width, and the DG column its
     * label width.
     */
    private void setColumnSize() {
        TableColumnModel columnModel = itsMultiplexResultTbl.getColumnModel();
        
        int width = 0;
        FontMetrics fontMetrics = itsMultiplexResultTbl.getFontMetrics(itsMultiplexResultTbl.getFont());
        int textWidth = 0;
        Object columnValue; 
        columnValue = null;
        
        int colCount = 2;
        
        // The array is sized from the column count but filled at indices 0 to 2, so the model
        // needs at least three columns.
        int colWidth[] = new int[columnModel.getColumnCount()];
        
        // type
        colWidth[0] = fontMetrics.stringWidth(" ") + 24; //Padding to look good
         
        // primer sequence
        colWidth[1] = (int)(fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL"))*1.2);
        
        // max DG
        colWidth[2] = fontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));
        
        
        
        // set the column widths
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(colWidth[j]);
        }
    }
    
    @Override
    protected Component getIntiatorComponent() {
        return null;
    }
    
    /**
     * Every row gets the preferred height of the sequence panel in row 0, which addRow places in
     * column 1. With no rows, the table keeps its default row height.
     */
    @Override
    public int showDlg() {
        TableModel model = this.itsMultiplexResultTbl.getModel();
        if (model.getRowCount() != 0) {
             MultiplexPanel pn = (MultiplexPanel) model.getValueAt(0, 1);
             Dimension d = pn.getPreferredSize();
             this.itsMultiplexResultTbl.setRowHeight((int)d.getHeight());
        }
        return super.showDlg();
    }
    
    /**
     * Builds three headers matching the row layout in addRow: a blank type column, the primer
     * sequence, and max DG built from two bundle strings.
     */
    private Vector createLAMPColVctr() {
        Vector<ColumnHeader> newVector = new Vector<ColumnHeader>();
        newVector.add(new ColumnHeader(" "));
        newVector.add(new ColumnHeader(MenuBundle.getValue("PRIMER_SEQ_LBL")));
        newVector.add(new ColumnHeader(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1")));
        
        return newVector;
    }
}
