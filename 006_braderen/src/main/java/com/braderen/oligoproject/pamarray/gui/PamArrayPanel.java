/*
 * Shows oligo probe results in a single-selection table and adds a popup action that exports the
 * whole table to a file. The constructor adds the probe popup menu and sets a 40-pixel header,
 * then init() lays out the scroll pane, appends the export item and sizes eleven columns. The
 * export action chooses a Swing PFileChooser or an AWT FileDialog from the application
 * preferences, builds tab-separated text with getAllTableData, writes it through
 * SequenceUtil.writeFile and opens it with SiteLauncher. filterSequence strips angle-bracket tags
 * from the sequence columns before they are exported.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ColumnHeader;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class PamArrayPanel extends ViewPanel {
    private String itsFirstRowColor;
    private String itsSecondRowColor = "";
    TopFrame itsTopFrame;
    protected JFrame itsParentFrame;

    /**
     * init() appends to itsPopupMenu, so the separator and export item follow any items that
     * addProbePopupMenu adds.
     */
    public PamArrayPanel(PDefaultTableModel p_tm, TopFrame p_topFrame) {
        super(p_tm);
        itsTopFrame = p_topFrame;
        addProbePopupMenu();
        JTableHeader th = itsTable.getTableHeader();
        // The header's current width is kept, but its height is fixed at 40 pixels.
        th.setPreferredSize(new Dimension(th.getWidth(), 40));
        init();
    }

    private void init() {
        itsTable.setSelectionBackground(new Color(195, 175, 175));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new JScrollPane(itsTable));

        // An empty menu item serves as a divider before the export entry.
        JMenuItem jSeparator = new JMenuItem();
        itsPopupMenu.add(jSeparator);

        // All failures in the export action are printed to the console rather than shown to the
        // user.
        JMenuItem menuItem = new JMenuItem(new AbstractAction(PamArrayBundle.getValue("EXPORT_TO_FILE")) {
            public void actionPerformed(ActionEvent evt) {
                FileDialog jFileChooser;
                String fileSeperater;
                File file;
                String absolutePathName;
                String path;
                String fileName;

                try {
                	PFileChooser itsFileChooser;
                    fileSeperater = System.getProperty("file.separator");
                    itsTopFrame.getApp();
                    // A chooser type of 0 selects the Swing-based PFileChooser; any other value
                    // selects the AWT FileDialog branch.
                    int temp = PApplication.getAppPreferences().getFileChoserType();
                    itsTopFrame.getApp();
                    PApplication.getAppPreferences();
                    if(temp == 0) {
                        File defaultFolderName = new File(System.getProperty("user.dir") + fileSeperater);
                        // The suggested file is Output/Result.csv under the working directory.
                        String defaultFileName = System.getProperty("user.dir") + fileSeperater + "Output"+fileSeperater + "Result.csv";
                        File defaultFileSelection = new File(defaultFileName);
                        itsFileChooser = new PFileChooser(defaultFolderName);
                        itsFileChooser.setSelectedFile(defaultFileSelection);
                        itsFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
                        itsFileChooser.setHomeButtonText(PApplication.APP_NAME);

                        if(itsFileChooser.showSaveDialog(itsParentFrame) == JFileChooser.APPROVE_OPTION) {
                           absolutePathName = itsFileChooser.getSelectedFile().getAbsolutePath();

                            // The check ignores case and looks for ".CSV" anywhere in the path:
                            // "result" becomes "result.csv", while "a.csv.txt" is left unchanged.
                            if(absolutePathName.toUpperCase().indexOf(".CSV") == -1) {
                                absolutePathName += ".csv";
                            }

                                // The table text is written first, and the saved file is then
                                // opened through a file: URL.
                                SequenceUtil.writeFile(getAllTableData(), absolutePathName);
                            SiteLauncher.displaySite("file://" + absolutePathName);
                        }
                    }
                    else {
                        jFileChooser = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String tempDefaultFolderName = System.getProperty("user.dir") + fileSeperater+"Output"+fileSeperater;
                        String tempDefaultFileName = FileBundle.getValue("DEFAULT_RESULT_FILE");

                        File tempDefaultFileSelection = new File(tempDefaultFolderName + tempDefaultFileName);
                        // Only this branch creates the Output folder when it is missing.
                        if(!tempDefaultFileSelection.getParentFile().exists()) {
                            tempDefaultFileSelection.getParentFile().mkdirs();
                        }
                        jFileChooser.setDirectory(tempDefaultFolderName);
                        jFileChooser.setFile(tempDefaultFileName);
                        // FileDialog is modal, so this call returns only after the user closes the
                        // dialog.
                        jFileChooser.show();

                        path = jFileChooser.getDirectory();
                        fileName = jFileChooser.getFile();
                        // FileDialog.getFile returns null when the user cancels, so nothing is
                        // written in that case.
                        if(fileName != null) {
                            file = new File(path + fileName);
                                absolutePathName = file.getAbsoluteFile().toString();

                                if(absolutePathName.toUpperCase().indexOf(".CSV") == -1) {
                                    absolutePathName += ".csv";
                                }

                                    SequenceUtil.writeFile(getAllTableData(), absolutePathName);
                                SiteLauncher.displaySite("file://" + absolutePathName);
                        }
                    }//else end
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        itsPopupMenu.add(menuItem);

        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSize();
    }

    @Override
    protected void setForegroundColor(Component desCom, int row, int col) {
        // Column 11 drives the colour: an exact, case-sensitive "AccnNo" gives a dark grey
        // background and "Mutation" gives light grey; any other text gives white. Only the
        // background changes.
        int probeIdx = ((Integer)itsTable.getModel().getValueAt(row,17)).intValue();
        String match=  (String) itsTableModel.getValueAt(row,11);
        if(match.equals("AccnNo")) {
            desCom.setBackground(new Color(150,150,150));
        }
        else if(match.equals("Mutation")) {
            desCom.setBackground(Color.lightGray);
        }
        else {
            desCom.setBackground(Color.white);
        }
    }

    /**
     * Each of the first eleven columns gets the pixel width of its label in the table font;
     * trailing spaces widen a column. The table needs at least eleven columns.
     */
    protected void setColumnSize() {
        String [] colNameArr = {"Left Oligo Probe(Intron 2)", "Rating ",
                                "sequences Bases        ", "Position",
                                "Length", "TM ",
                                "GC % ", "Hairpin DG",
                                "Self Dimer DG", "Run Length",
                                "Blast Status"};
        FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
        int width=0;
        for(int i=0; i<colNameArr.length; i++) {
            width = fontMetrics.stringWidth(colNameArr[i]);
            itsTable.getColumnModel ().getColumn (i).setPreferredWidth (width);
        }
    }

    /**
     * Builds three blocks of text: a row of header titles, a row of header descriptions, then one
     * line per table row. Every value ends with a tab and every line ends with "\n", so two
     * columns "A" and "B" give "A\tB\t\n". Each header value must be a ColumnHeader.
     */
    final String getAllTableData() {
        int rowCnt = itsTable.getRowCount();
        int colCnt = itsTable.getColumnCount();
        ColumnHeader colHeader;
        StringBuffer conBuffer = new StringBuffer();

        for(int i=0;i<colCnt;i++){
            // Columns are found by their display name, so the export follows the table's current
            // column order.
            colHeader = (ColumnHeader) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            conBuffer.append(colHeader.getTitle()+"\t");
        }

        conBuffer.append("\n");
        for(int i=0;i<colCnt;i++){
            colHeader = (ColumnHeader) itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            conBuffer.append(colHeader.getDescription()+"\t");
        }

        conBuffer.append("\n");
        for(int i=0;i<rowCnt;i++) {
            for(int j=0;j<colCnt;j++) {
                // Columns 2 and 10 hold sequence text with markup, which is stripped before
                // export.
                if(j==2 || j==10)
                {
                    String oligo = (String)itsTable.getValueAt(i,j);
                    String st = filterSequence(oligo);
                    conBuffer.append(st + "\t");
                }
                else {
                    conBuffer.append("" + itsTable.getValueAt(i,j)+"\t");
                }
            }
            conBuffer.append("\n");
        }

        return conBuffer.toString();
    }

    // removes all <...> tags from the sequence text
    public String filterSequence(String p_s)
    {
        String s = p_s;
        int i =0, index = 0, i1 = 0;
        while(s.indexOf('>', index)!= -1)
        {
            if(s.charAt(index) == '<')
            {
                i = index;
                index++;
            }
            else if(s.charAt(index) == '>')
            {
                String s2 = s.substring(i, index+1);
                s = s.replaceFirst(s2, "");
                index = 0;

            }
            else
            {
              index++;
            }
        }
        return s;
    }
}
