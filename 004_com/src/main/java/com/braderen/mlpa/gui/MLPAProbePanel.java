/*
 * Shows MLPA probe results in a single-selection table, with a status strip above it holding the
 * accession number, two buttons and an error label. The constructor builds the table so that every
 * cell renderer request goes through drawCell, then builds the layout and popup menu. drawCell
 * colors ordinary cells through setForegroundColor and sends the sequence column to
 * TableTAGRenderer. The popup exports the table through getAllTableData, which strips tags from
 * the sequence and last columns with filterSequence. viewSecStructWithTag and
 * getSelectedFeatureNoForTag read the selected row's model values for the tag features; the table
 * listeners are given this panel.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeaderData;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructData;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.results.ProbeResultsController;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.DatabaseHub;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.pp.tags.gui.ViewSecStructWithTagDlg;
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
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class MLPAProbePanel extends OligoPanel {

    /**
     * Read-only field whose background and selection color match the panel, so the accession
     * number looks like a label but can still be selected and copied.
     */
    private JTextField itsAccnNumTxtFld;
    JButton itsErrorBtn;
    TopFrame itsTopFrame;
    JMenuItem itsDeleteTagMenuItem;


    /**
     * Constructs the panel.
     */
    public MLPAProbePanel(PDefaultTableModel model, TopFrame inTopFrame) {
        super(model);
        // The table must exist before addProbePopupMenu and init run, because both work on
        // itsTable; overriding getCellRenderer sends every cell, whatever its column class,
        // through drawCell.
        itsTable = new JTable(itsTableModel){
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                return drawCell(row, column);
            }
        };
        // With reordering off, view column indexes stay equal to model indexes, which the fixed
        // column numbers used in this class (2, 15, 17) rely on.
        itsTable.getTableHeader().setReorderingAllowed(false); //Reordering of table not allowed.
        itsTopFrame = inTopFrame;
        addProbePopupMenu();
        JTableHeader head = itsTable.getTableHeader();
        // The header gets a fixed height of 40 pixels; the header values carry a first and a
        // second line of text (see getAllTableData).
        head.setPreferredSize(new Dimension(head.getWidth(), 40));
        init();
    }

    /**
     * Builds the status area, the probe table and its popup menu.
     */
    private void init() {
        initTableHeaderRenderer();
         itsTable.setSelectionBackground(new Color(195, 175, 175));
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        itsAccnNumTxtFld.setSelectionColor(this.getBackground());
        itsAccnNumTxtFld.setBackground(this.getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Add in the labels at top; and the scrollable data table in the middle
        add(createStatusPanel());
        add(new JScrollPane(itsTable));

        // Add an empty popup menu item
        JMenuItem pmAddItem = new JMenuItem();
        itsPopupMenu.add(pmAddItem);

        JMenuItem pmExportItem = new JMenuItem(new AbstractAction(MLPAMenuBundle.getValue("EXPORT_TO_FILE")) {
            @Override
            public void actionPerformed(ActionEvent inEvent) {
                try {
                    String fs = System.getProperty("file.separator");

                    File outputFile;
                    // Preference value 0 selects the Swing PFileChooser; any other value uses the
                    // native AWT FileDialog. Both paths write the same text and open it
                    // afterwards.
                    if (itsTopFrame.getApp().getAppPreferences().getFileChoserType() == 0) {
                        String defaultPath = System.getProperty("user.dir") + fs + "Output" + fs + "Result.csv";
                        PFileChooser t = new PFileChooser(new File(System.getProperty("user.dir") + fs));
                        t.setSelectedFile(new File(defaultPath));
                        t.setHomeButtonToolTip(AppConstants.APP_NAME);
                        t.setHomeButtonText(AppConstants.APP_NAME);
                        if (t.showSaveDialog(itsParentFrame) == JFileChooser.APPROVE_OPTION) {
                            String importFile = t.getSelectedFile().getAbsolutePath();
                            // The check is case-insensitive and matches ".CSV" anywhere in the
                            // path, so "out.csv.txt" is kept as is while "out" becomes "out.csv".
                            if (importFile.toUpperCase().indexOf(".CSV") == -1) {
                                importFile = importFile + ".csv";
                            }
                            NumberParser.writeToFile(getAllTableData(), importFile);
                            SiteLauncher.displaySite("file://" + importFile);
                        }
                    } else {
                        //Run File Dialog
                        FileDialog fd = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String dirName1 = System.getProperty("user.dir") + fs + "Output" + fs;

                        String fileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
                        outputFile = new File(dirName1 + fileName);

                        // If parent directory for default import file doesn't exist, create it
                        if (!outputFile.getParentFile().exists()) {
                            outputFile.getParentFile().mkdirs();
                        }

                        fd.setDirectory(dirName1);
                        fd.setFile(fileName);
                        // The dialog is modal, so show blocks until the user closes it; getFile
                        // then returns null on cancel, which skips the write.
                        fd.show();
                        String dirName = fd.getDirectory();
                        fileName = fd.getFile();
                        if (fileName != null) {
                            outputFile = new File(dirName + fileName);
                            File ofile = outputFile.getAbsoluteFile();
                            String importFile = ofile.toString();
                            if (importFile.toUpperCase().indexOf(".CSV") == -1) {
                                importFile = importFile + ".csv";
                            }
                            NumberParser.writeToFile(getAllTableData(), importFile);
                            SiteLauncher.displaySite("file://" + importFile);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        itsPopupMenu.add(pmExportItem);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        this.setColumnSize();

        itsDeleteTagMenuItem = new JMenuItem(new AbstractAction(MLPAMenuBundle.getValue("DELETE_TAG_INFO")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((ALTopFrame) (Object) itsTopFrame).deleteMLPATagInfo();
            }
      
        });
    itsPopupMenu.add(itsDeleteTagMenuItem);

itsTable.addMouseListener(new ProbeTableMouseListener(this));
    itsTable.addMouseMotionListener(new ProbeTableMouseMotionListener(this));


    }

    /**
     * Sets the calumn width to fit for all the column header.
     */
    @Override
    protected void setColumnSize() {
        // Widths come from these fixed label strings, not from the real header text; trailing
        // spaces widen a column, so "sequences Bases        " gives the sequence column extra
        // room. The table needs at least ten columns or getColumn throws.
        String[] colNames = {"Left Oligo Probe(Intron 2)", "Rating ", "sequences Bases        ", "Position", "Length", "TM ", "GC % ", "Hairpin DG", "Run Length", "Blast "};
        FontMetrics fm = this.itsTable.getFontMetrics(this.itsTable.getFont());

        for (int cntr = 0; cntr < colNames.length; cntr++) {
            int iwidth = fm.stringWidth(colNames[cntr]);
            
            this.itsTable.getColumnModel().getColumn(cntr).setPreferredWidth(iwidth);
        }
    }

    /**
     * Gets the table data in a tab separated string.
     *
     * @return a string containing probe table data
     */
    final String getAllTableData() {
        int rowCount = itsTable.getRowCount();
        int colCount = itsTable.getColumnCount();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < colCount; i++) {
            // Every header value must be a ColumnHeaderData; its first and second lines become two
            // separate header rows in the output.
            ColumnHeaderData columnHeaderData = (ColumnHeaderData) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            sb.append(columnHeaderData.getFirstLine() + "\t");
        }
        sb.append("\n");


        for (int historyCol = 0; historyCol < colCount; historyCol++) {
            ColumnHeaderData columnHeaderData = (ColumnHeaderData) itsTable.getColumn(itsTable.getColumnName(historyCol)).getHeaderValue();
            sb.append(columnHeaderData.getSecondLine() + "\t");
        }
        sb.append("\n");

        // Each line, header rows included, ends with a tab before the newline. Column 2 and the
        // last column hold HTML-tagged text, so only their plain text is written; other cells go
        // through string concatenation, so a null cell is written as "null".
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                if (j == 2 || j == colCount - 1) {
                    String sequence = (String) itsTable.getValueAt(i, j);
                    String col_2 = filterSequence(sequence);
                    sb.append(col_2 + "\t");
                } else {
                    sb.append(itsTable.getValueAt(i, j) + "\t");
                }
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Strips the markup tags and returns the text found between them.
     */
    public String filterSequence(String col_2) {
        String sequence = "";
        // Scans each '>' and, when non-tag text follows it and a later '<' exists, appends the
        // text up to that '<'. Example "<B>ACG</B>": at index 2 the next char is 'A' and the next
        // '<' is at 6, giving "ACG"; the '>' at 9 is the last char and is skipped.
        for (int i = 0; col_2.indexOf('>', i) != -1; i++) {
            if (col_2.charAt(i) == '>' && (i + 1) != col_2.length() && col_2.charAt(i + 1) != '<' && col_2.indexOf('<', i) != -1) {
                sequence += col_2.substring(i + 1, col_2.indexOf('<', i - 1));
            }
        }
        return sequence;
    }

    /**
     * Left side: accession label and field. Right side: the inherited itsAltBtn and the error
     * button. Below them sits a row with the status label and the inherited error label, which is
     * drawn in the error color.
     */
    protected JPanel createStatusPanel() {
        JPanel holdButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        holdButtonPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        holdButtonPanel.add(itsAccnNumTxtFld);

        itsErrorBtn = new JButton(MLPAMenuBundle.getValue("ERROR_RESULT_BTN_LBL"));

        JPanel maskErrBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        maskErrBtnPanel.add(itsAltBtn);
        maskErrBtnPanel.add(itsErrorBtn);
        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());
        statusPanel.add(maskErrBtnPanel, BorderLayout.EAST);
        statusPanel.add(holdButtonPanel, BorderLayout.WEST);


        JPanel statusArea = new JPanel();
        statusArea.setLayout(new BorderLayout());
        JLabel status = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        itsErrorLabel.setForeground(GuiConstants.ERROR_LABEL_COLOR);
        statusArea.add(status, BorderLayout.WEST);
        statusArea.add(itsErrorLabel, BorderLayout.CENTER);

        JPanel mainLabelPanel = new JPanel();
        mainLabelPanel.setLayout(new BoxLayout(mainLabelPanel, BoxLayout.Y_AXIS));
        mainLabelPanel.add(statusPanel);
        mainLabelPanel.add(statusArea);


        return mainLabelPanel;
    }

    public void setAccessionNumber(String accNo) {
        itsAccnNumTxtFld.setText(accNo);


    }

    public JTextField getAccNoTxtField() {
        return itsAccnNumTxtFld;
    }

    @Override
    protected void setForegroundColor(Component comp, int row, int column) {
        // The probe type column picks the text color: 0 is blue, 1 is the antisense color, and any
        // other value leaves the color unchanged.
        int probeType = (Integer) itsTable.getModel().getValueAt(row, ProbeResultsController.COL_PROBE_TYPE);
        switch (probeType) {
            case 0:
                comp.setForeground(Color.blue);
                break;
            case 1:
                comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
            default:
                break;
        }

        // The row kind then sets the background. Accession header rows get dark gray and mutation
        // or exon rows light gray, both with black text. Every other row gets white and keeps its
        // probe type text color.
        String probe = (String) itsTableModel.getValueAt(row, ProbeResultsController.COL_ROW_KIND);
        if (probe.equals("AccnNo")) {
            comp.setBackground(new Color(150, 150, 150));
            comp.setForeground(Color.black);

        } else if (probe.equals("Mutation") || probe.equals("Exon")){
            comp.setBackground(Color.lightGray);
            comp.setForeground(Color.black);
        } else {
            comp.setBackground(Color.white);
        }
    }

    public JButton getErrorResultBtn() {
        return itsErrorBtn;
    }

    /**
     * view the secondary structure with the tag orientation for selected probe.
     */
    public void viewSecStructWithTag(int selRow, int[] tagOrientationInfo) {
        ViewSecStructWithTagDlg secStructDlg = null;
        //Fetch the accession number from the panel i.e. on which secondary structure is displayed.
        String accNo = (String) itsTable.getModel().getValueAt(selRow, GuiConstants.COL_ACCESSION_NO);
        String patientName = (String) itsTable.getModel().getValueAt(selRow, GuiConstants.COL_PATIENT_NAME);
        // Column 15 holds the probe ID; with the feature number it selects the sequence that
        // DatabaseHub returns for the structure.
        int probeID = (Integer) itsTable.getModel().getValueAt(selRow, 15);

        // Fetch the reaction conditions from the application
        ReactionConditions tcs = itsTopFrame.getApp().getReactionConditions();

        int probeNumber = (Integer) itsTable.getModel().getValueAt(selRow, GuiConstants.COL_FEATURE_NO);
        String seq = DatabaseHub.getInstance().getProbeSequence(probeID, probeNumber);

        // Patient name joined with accession number is passed as both name arguments of the
        // structure data.
        SecStructData ssp = new SecStructData(tcs, seq, patientName + accNo, patientName + accNo);

        //Show the secondary structure
        if (tagOrientationInfo[0] == 0) {    //Means secondary structure with all tag orientation
            secStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, ssp,
                    tagOrientationInfo,
                    2,
                    FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                    MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"), true, patientName, true);

        } else if (tagOrientationInfo[1] != -1) {    //Means secondary structure with a single tag orientation
            secStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, ssp,
                    tagOrientationInfo,
                    2,
                    FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                    MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"), true, patientName, true);
        } else {
            secStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, ssp,
                    tagOrientationInfo,
                    2,
                    FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                    MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_DLG_TITLE"), true, patientName, true);
        }
        
        // The tag checkbox is set, and the tag number is filled in only when it is not blank. The
        // dialog's status panel is emptied before it is shown.
        secStructDlg.setTagSelChkBox(true);
        
        String tagNo = (String) itsTable.getModel().getValueAt(selRow, GuiConstants.COL_TAG_NO);
        if (tagNo != null && tagNo.trim().length() != 0) {
            secStructDlg.getTagNameTxtField().setText(tagNo);
        }
        //Remove the contents of the status panel.
        secStructDlg.getTagStatusPanel().removeAll();
        secStructDlg.showDlg();
    }

    //Returns the tag renderer for the sequence column, otherwise the colored default renderer
    @Override
    protected TableCellRenderer drawCell(int rowIndex, int columnIndex) {
        // The default renderer for the column class is asked for its component with a null value,
        // so that component can be colored before the renderer is returned. Column 2 instead gets
        // a new TableTAGRenderer on each call.
        TableCellRenderer result = itsTable.getDefaultRenderer(itsTable.getColumnClass(columnIndex));
        Component c = result.getTableCellRendererComponent(itsTable, null, false, false, rowIndex, columnIndex);

        if (columnIndex == 2) {
            return new TableTAGRenderer();
        }
        setForegroundColor(c, rowIndex, columnIndex);
        return result;
    }

    /**
     * Returns -1 when no row is selected. Otherwise it reads the model row at the selected index
     * and parses the feature number through its string form, so either an Integer or a String cell
     * works.
     */
    public int getSelectedFeatureNoForTag() {
        int selectedRow = itsTable.getSelectedRow();
        int selectedFeatureNo = -1;
        Vector vector = itsTableModel.getDataVector();
        Vector colVector = new Vector();
        if (selectedRow != -1) {
            colVector = (Vector) vector.get(selectedRow);
            selectedFeatureNo = Integer.valueOf("" + colVector.get(GuiConstants.COL_FEATURE_NO));
        }
        return selectedFeatureNo;
    }

    /**
     * Renders the sequence column. It gives the cell a tooltip with a click hint, applies the
     * panel's row colors and uses the same selection color as the table.
     */
    class TableTAGRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Vector colVector = (Vector) itsTableModel.getDataVector().get(row);
            // Column 17 of the row vector must hold an Integer, or the cast throws.
            int probeType = (Integer) colVector.get(17);
            JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);

            Color tableRowColor = null;
            String pre = "";

            switch (probeType) {
                case 0:
                    tableRowColor = AppConstants.getAppPreferences().getSenseProbeRowColor();
                    break;
                case 1:
                    tableRowColor = AppConstants.getAppPreferences().getSenseWildProbeRowColor();
                    break;
                case 2:
                    tableRowColor = AppConstants.getAppPreferences().getSenseMutantProbeRowColor();
                    break;
                default:
                    tableRowColor = Color.black;
            }

            // Rows shorter than the patient name column, or with a name of one character or less
            // after trimming, get no tooltip.
            if (colVector.size() > GuiConstants.COL_PATIENT_NAME) {
                pre = (String) (colVector.get(GuiConstants.COL_PATIENT_NAME));
            }

            if (pre != null) {
                if (pre.trim().length() > 1) {
                    // The cell value must be an HTML String. Its closing tag is cut so the hint
                    // stays inside one HTML block, e.g. "<HTML>ACG</HTML>" becomes
                    // "<HTML>ACG<BR><I>Click here to view Secondary Structure. </I></BR> </HTML>".
                    String tip = (String) (value);
                    if (tip.indexOf("</HTML>") != -1) {
                        tip = tip.substring(0, tip.indexOf("</HTML>"));
                    }
                    component.setToolTipText((tip) + "<BR><I>" + "Click here to view Secondary Structure. " + "</I></BR> </HTML>");
                }
            }
            setForegroundColor(component, row, column);
            if (isSelected) {
                 // Selection color is applied after setForegroundColor so that a selected row's
                 // background is not replaced by the row kind color.
                 component.setBackground(new Color(195, 175, 175));
            }
            return component;
        }
    }


}
