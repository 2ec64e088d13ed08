/*
 * Shows a table in a scrolling panel and adds a popup-menu item that writes every row to a
 * user-chosen .csv file, then opens that file. The export path runs from the menu action, through
 * a save dialog, to getAllTableData, which builds tab-separated text and strips tags from two
 * columns with filterSequence. The constructor relies on itsTable, itsTableModel and itsPopupMenu,
 * which it uses but does not create. A row background is chosen from a text cell, and the first
 * eleven column widths come from fixed header labels.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

public class PamArrayPanel extends ViewPanel {

    private TopFrame itsTopFrame;
    protected JFrame itsParentFrame;
    private String itsFirstRowColor;
    private String itsSecondRowColor = "";

    public PamArrayPanel(PDefaultTableModel tableMode, TopFrame topFrame) {
        super(tableMode);
        itsTopFrame = topFrame;
        addProbePopupMenu();
        JTableHeader header = itsTable.getTableHeader();
        // Only the height is fixed at 40 pixels so the header can fit taller header values; the
        // width is whatever the header reports at this point.
        Dimension d = new Dimension(header.getWidth(), 40);
        header.setPreferredSize(d);
        init();
    }

    private void init() {
        itsTable.setSelectionBackground(new Color(195, 175, 175));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new JScrollPane(itsTable));

        // An empty, label-less item is added before the export item and acts as a visual divider
        // in the popup menu.
        JMenuItem sep = new JMenuItem();
        itsPopupMenu.add(sep);
        JMenuItem copyTableMI = new JMenuItem(new AbstractAction(PamArrayBundle.getValue("EXPORT_TO_FILE")) {

            public void actionPerformed(ActionEvent e) {
                try {
                    String oStr;
                    // A preference value of 0 selects the Swing file chooser; any other value
                    // falls through to the AWT FileDialog branch.
                    int type = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
                    if (type == 0) {
                        // The suggested target is user.dir/Output/Result.csv, while the chooser
                        // itself opens at user.dir.
                        String fileName = System.getProperty("user.dir") + System.getProperty("file.separator")
                                + "Output" + System.getProperty("file.separator") + "Result.csv";
                        PFileChooser fc = new PFileChooser(new File(System.getProperty("user.dir") +
                                System.getProperty("file.separator")));
                        fc.setSelectedFile(new File(fileName));
                        fc.setHomeButtonToolTip(PApplication.APP_NAME);
                        fc.setHomeButtonText(PApplication.APP_NAME);
                        if (fc.showSaveDialog(itsParentFrame) == fc.APPROVE_OPTION) {
                            oStr = fc.getSelectedFile().getAbsolutePath();
                            // The check looks for ".CSV" anywhere in the upper-cased path, not
                            // only at the end: "run" becomes "run.csv", "run.Csv" is kept, and
                            // "a.csv.txt" gets no suffix.
                            if (oStr.toUpperCase().indexOf(".CSV") == -1) {
                                oStr += ".csv";
                            }
                            SequenceUtil.writeFile(getAllTableData(), oStr);
                            // After writing, the file is handed to the launcher as a file URL so
                            // the user sees the result at once.
                            SiteLauncher.displaySite("file://" + oStr);
                        }
                    } else {
                        FileDialog fd = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String s = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output" + System.getProperty("file.separator");
                        String sOutFile = FileBundle.getValue("DEFAULT_RESULT_FILE");
                        File flOut = new File(s + sOutFile);
                        // The Output folder is created first, so the dialog can open in it and the
                        // default name resolves there.
                        if (!flOut.getParentFile().exists()) {
                            flOut.getParentFile().mkdirs();
                        }
                        fd.setDirectory(s);
                        fd.setFile(sOutFile);
                        fd.show();
                        String d1 = fd.getDirectory();
                        String sInFile1 = fd.getFile();
                        // FileDialog returns a null file name when the user cancels, so nothing is
                        // written in that case.
                        if (sInFile1 != null) {
                            oStr = new File(d1 + sInFile1).getAbsoluteFile().toString();
                            if (oStr.toUpperCase().indexOf(".CSV") == -1) {
                                oStr += ".csv";
                            }
                            SequenceUtil.writeFile(getAllTableData(), oStr);
                            SiteLauncher.displaySite("file://" + oStr);
                        }
                    }

                } catch (Exception ex) {
                    // A failure in the dialog, the write or the launch is only printed; the menu
                    // action ends without telling the user.
                    ex.printStackTrace();
                }

            }
        });
        itsPopupMenu.add(copyTableMI);
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so only one row can be selected at a
        // time.
        itsTable.setSelectionMode(0);
        setColumnSize();
    }

    /**
     * Despite its name, this sets the row background from the text in model column 11: "AccnNo"
     * gives dark gray (150,150,150), "Mutation" gives light gray, and anything else gives white.
     * Both columns 11 and 17 must exist, and column 17 must hold an Integer or the cast fails.
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        int usrSelVal = ((Integer) itsTable.getModel().getValueAt(row, 17)).intValue();
        String dispStr = (String) itsTableModel.getValueAt(row, 11);
        if (dispStr.equals("AccnNo")) {
            comp.setBackground(new Color(150, 150, 150));
        } else if (dispStr.equals("Mutation")) {
            comp.setBackground(Color.lightGray);
        } else {
            comp.setBackground(Color.white);
        }
    }

    /**
     * Each of the first eleven columns gets a preferred width equal to the pixel width of a fixed
     * label in the table's font, so trailing spaces widen a column. The table needs at least
     * eleven columns, or getColumn throws.
     */
    protected void setColumnSize() {
        String[] colnames = new String[]{"Left Oligo Probe(Intron 2)", "Rating ", "sequences Bases        ",
            "Position", "Length", "TM ", "GC % ", "Hairpin DG", "Self Dimer DG", "Run Length", "Blast Status"};
        int textWidth;
        FontMetrics font = itsTable.getFontMetrics(itsTable.getFont());
        for (int i = 0; i < colnames.length; i++) {
            textWidth = font.stringWidth(colnames[i]);
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(textWidth);
        }
    }

    /**
     * Builds the export text in view order: one line of header values, one line of units, both
     * read from the HeaderUnitModel that each column's header holds, then one line per row. Every
     * cell is followed by a tab, so each line ends in a tab before its newline.
     */
    private String getAllTableData() {
        int tableRows = itsTable.getRowCount();
        int tableColumns = itsTable.getColumnCount();
        StringBuffer ret = new StringBuffer();
        HeaderUnitModel model;
        for (int i = 0; i < tableColumns; i++) {
            model = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            ret.append(String.valueOf(model.getHeader()) + "\t");
        }
        ret.append("\n");
        for (int i = 0; i < tableColumns; i++) {
            model = (HeaderUnitModel) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            ret.append(String.valueOf(model.getUnit()) + "\t");
        }
        ret.append("\n");
        for (int i = 0; i < tableRows; i++) {
            for (int j = 0; j < tableColumns; j++) {
                // View columns 2 and 10 hold markup around the bases; filterSequence strips it, so
                // only plain text is written.
                if (j == 2 || j == 10) {
                    String cellValue = filterSequence((String) itsTable.getValueAt(i, j));
                    ret.append(String.valueOf(cellValue) + "\t");
                } else {
                    ret.append(itsTable.getValueAt(i, j) + "\t");
                }
            }
            ret.append("\n");
        }
        return ret.toString();
    }

    /**
     * Removes every <...> tag. The scan remembers the last '<'; on reaching a '>', it deletes that
     * span and restarts at index 0. Trace for "A<b>C": '<' at 1, '>' at 3, so "<b>" is removed,
     * giving "AC". No '>' is left, so the loop ends and "AC" is returned. Text with no '>' comes
     * back unchanged.
     */
    public String filterSequence(String s) {
        int startTag = 0, endTag = 0, index = 0;
        while (s.indexOf('>', index) != -1) {
            if (s.charAt(index) == '<') {
                startTag = index;
                index++;
            } else if (s.charAt(index) == '>') {
                endTag = index;
                s = s.replaceFirst(s.substring(startTag, endTag + 1), "");
                index = 0;
            } else {
                index++;
            }
        }
        return s;
    }
}
