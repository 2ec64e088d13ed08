/*
 * Shows designed probe pairs for a mutation in a single-selection table, with a status strip above
 * it and a popup menu entry that exports the table. The constructor builds the status strip and
 * the table, then adds the export action to the popup menu. Export calls getAllTableData, which
 * writes a header row, a unit row and then one row per table row, each cell followed by a tab.
 * Columns 2 and 10 pass through filterSequence first. The export path comes from either a Swing
 * chooser or an AWT FileDialog, depending on a stored preference.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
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

/**
 * This class provides the GUI at the time of designing Probe Pair for a
 * Mutation.
 */
public class PamArrayProbePanel extends OligoPanel
{

    /** Accession number Text field.*/
    private JTextField itsAccnNumTxtFld;

    /** Error button.*/
    JButton itsErrorBtn;

    /**
     * Reference to the itsTopFrame.
     */
    private TopFrame itsTopFrame;

    public PamArrayProbePanel(PDefaultTableModel probeTableModel_p, TopFrame topFrame_p)
    {
        super(probeTableModel_p);
        itsTopFrame = topFrame_p;
        addProbePopupMenu();
        JTableHeader header = itsTable.getTableHeader();
        // Keeps the header's current width and fixes its preferred height at 40 pixels.
        header.setPreferredSize(new Dimension(header.getWidth(), 40));

        // Runs after the header setup above and after itsTopFrame is set, because the export
        // action built in init reads itsTopFrame when it fires.
        init();
    }

    /**
     * Initializes component.
     */
    private void init()
    {
        initTableHeaderRenderer();
        itsTable.setSelectionBackground(new Color(195, 175, 175));

        // The field must exist before createStatusPanel runs below, since that method adds this
        // same instance to the status strip.
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);

        // Selecting text in the read-only field shows no highlight, because the selection colour
        // matches the panel background and the text stays black.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // With a vertical BoxLayout, the status strip sits above the scrolled table in the order
        // the two are added.
        add(createStatusPanel());
        add(new JScrollPane(itsTable));

        JMenuItem temp = new JMenuItem();
        itsPopupMenu.add(temp);

        JMenuItem lMenuItem = new JMenuItem(new AbstractAction(PamArrayBundle.getValue("EXPORT_TO_FILE"))
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    int lChooserType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
                    itsTopFrame.getApp().getAppPreferences();

                    // Preference value 0 selects the Swing chooser; any other value uses the
                    // native AWT FileDialog.
                    if (lChooserType == 0)
                    {   // for swing
                        // Suggests Output/Result.csv under the working directory, but this branch
                        // does not create the Output folder.
                        String lOutputFileToBeSelected = System.getProperty("user.dir") +
                            System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + "Result.csv";

                        PFileChooser chooser = new PFileChooser(new File(System.getProperty("user.dir") +
                                System.getProperty("file.separator")));

                        chooser.setSelectedFile(new File(lOutputFileToBeSelected));
                        chooser.setHomeButtonToolTip(PApplication.APP_NAME);
                        chooser.setHomeButtonText(PApplication.APP_NAME);

                        if (chooser.showSaveDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
                        {
                            File lFile = chooser.getSelectedFile();
                            String lAbPath = lFile.getAbsolutePath();

                            // The test looks for ".CSV" anywhere in the upper-cased path. For
                            // example, "run.csv.txt" is kept unchanged, while "run" becomes
                            // "run.csv". The content written is tab-separated text from
                            // getAllTableData.
                            if (lAbPath.toUpperCase().indexOf(".CSV") == -1)
                            {
                                lAbPath += ".csv";
                            }

                            SequenceUtil.writeFile(getAllTableData(), lAbPath);
                            SiteLauncher.displaySite("file://" + lAbPath);
                        }
                    }
                    else
                    {
                        FileDialog fd = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
                        String lDir = System.getProperty("user.dir") + System.getProperty("file.separator") +
                            "Output" + System.getProperty("file.separator");

                        String lFile1 = FileBundle.getValue("DEFAULT_RESULT_FILE");
                        File f = new File(lDir + lFile1);

                        // Creates the Output folder if needed, so that the dialog can open in it.
                        if (!f.getParentFile().exists())
                        {
                            f.getParentFile().mkdirs();
                        }

                        fd.setDirectory(lDir);
                        fd.setFile(lFile1);
                        // FileDialog is modal, so this call blocks until the user confirms or
                        // cancels.
                        fd.show();

                        String lDir1 = fd.getDirectory();
                        String lFileName = fd.getFile();

                        // getFile returns null when the dialog is cancelled, and then nothing is
                        // written.
                        if (lFileName != null)
                        {
                            File lTempFile = new File(lDir1 + lFileName);
                            String lAbPath1 = lTempFile.getAbsoluteFile().toString();

                            if (lAbPath1.toUpperCase().indexOf(".CSV") == -1)
                            {
                                lAbPath1 += ".csv";
                            }

                            SequenceUtil.writeFile(getAllTableData(), lAbPath1);
                            SiteLauncher.displaySite("file://" + lAbPath1);
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Any failure in either branch is only printed to standard error; the user
                    // gets no message.
                    ex.printStackTrace();
                }
            }
        });

        itsPopupMenu.add(lMenuItem);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSize();
    } // End of init()

    /**
     * Sets the preferred width of each column from the width of its
     * header text.
     */
    @Override
    protected void setColumnSize()
    {
        // set column size depending upon header length also
        String[] header = {"Left Oligo Probe(Intron 2)", "Rating ", "sequences Bases        ",
            "Position", "Length", "TM ", "GC % ", "Hairpin DG", "Self Dimer DG", "Run Length"};

        // Each of the first ten columns gets a preferred width equal to the pixel width of its
        // label in the table font. Trailing spaces in a label widen its column. The table must
        // have at least ten columns, or getColumn fails.
        FontMetrics jm = itsTable.getFontMetrics(itsTable.getFont());

        for (int u = 0; u < header.length; u++)
        {
            int leng = jm.stringWidth(header[u]);
            itsTable.getColumnModel().getColumn(u).setPreferredWidth(leng);
        }
    }

    /**
     * This method is used to get All the table data.
     * @return java.lang.String
     */
    private String getAllTableData()
    {
        int lNumberofRows = itsTable.getRowCount();
        int lNumberofColumns = itsTable.getColumnCount();
        StringBuffer strBuffer = new StringBuffer();

        //printing header
        for (int i = 0; i < lNumberofColumns; i++)
        {
            // Each column's header value must be a HeaderUnitModel. Its header text goes in the
            // first output row and its unit in the second.
            HeaderUnitModel headerUnitModel = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            strBuffer.append(headerUnitModel.getHeader() + "\t");
        }

        strBuffer.append("\n");

        //putting units
        for (int i = 0; i < lNumberofColumns; i++)
        {
            HeaderUnitModel headerUnitModel = (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
            strBuffer.append(headerUnitModel.getUnit() + "\t");
        }

        strBuffer.append("\n");

        //puting data
        for (int i = 0; i < lNumberofRows; i++)
        {
            for (int j = 0; j < lNumberofColumns; j++)
            {
                // Only columns 2 and 10 are cast to String and stripped of <...> spans, so those
                // cells must hold strings. Every other cell is written through string conversion,
                // so a null becomes "null".
                if ((j == 2) || (j == 10))
                {//filtering out < and > charcters

                    String lFiltered_Seq = filterSequence((String)itsTable.getValueAt(i, j));
                    strBuffer.append(lFiltered_Seq + "\t");
                }
                else
                {
                    strBuffer.append((itsTable.getValueAt(i, j)) + "\t");
                }
            }

            strBuffer.append("\n");
        }

        return (strBuffer.toString());
    }

    /**
     * This method filters out the substring between < and > charcters
     * @param lSeq String
     * @return java.lang.String
     */
    public String filterSequence(String lSeq)
    {
        int lStart = 0, lEnd = 0, lPos = 0;

        // Scans left to right, remembering the last '<' seen. At a '>', it removes the text from
        // that '<' through the '>' and restarts at 0. The loop stops once no '>' remains. For
        // example, "AC<x>GT" sets lStart=2 at the '<' and lEnd=4 at the '>', removes "<x>" to give
        // "ACGT", and then exits.
        while (lSeq.indexOf('>', lPos) != -1)
        {
            if (lSeq.charAt(lPos) == '<')
            {
                lStart = lPos;
            }
            else if (lSeq.charAt(lPos) == '>')
            {
                lEnd = lPos;
                // replaceFirst treats its first argument as a regular expression, not as literal
                // text.
                lSeq = lSeq.replaceFirst(lSeq.substring(lStart, lEnd + 1), "");
                lPos = 0;
                continue;
            }

            lPos++;
        }

        return lSeq;
    }

    /**
     * Creates a JPanel which contains the Accession no. and Error buttons.
     * @return JPanel
     */
    protected JPanel createStatusPanel()
    {
        // Puts the accession label and field on the left, and the alternate and error buttons on
        // the right. The status label and itsErrorLabel go on a second line. itsAltBtn and
        // itsErrorLabel are inherited fields.
        JPanel lAccnNoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lAccnNoPnl.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        lAccnNoPnl.add(itsAccnNumTxtFld);

        // itsErrorBtn is created here, so getErrorResultBtn returns null until init has run.
        itsErrorBtn = new JButton(PamArrayBundle.getValue("ERROR_RESULT_BTN_LBL"));

        JPanel lBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        lBtnPnl.add(itsAltBtn);
        lBtnPnl.add(itsErrorBtn);

        JPanel lButtonPnl = new JPanel();
        lButtonPnl.setLayout(new BorderLayout());
        lButtonPnl.add(lBtnPnl, BorderLayout.EAST);
        lButtonPnl.add(lAccnNoPnl, BorderLayout.WEST);

        JPanel lInfoPnl = new JPanel();
        lInfoPnl.setLayout(new BorderLayout());

        JLabel lStaticLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        // Shows status messages in GUIConstants.ERROR_COLOR.
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        lInfoPnl.add(lStaticLbl, BorderLayout.WEST);
        lInfoPnl.add(itsErrorLabel, BorderLayout.CENTER);

        JPanel statusPnl = new JPanel();
        statusPnl.setLayout(new BoxLayout(statusPnl, BoxLayout.Y_AXIS));
        statusPnl.add(lButtonPnl);
        statusPnl.add(lInfoPnl);

        return statusPnl;
    }

    /**
     * This method is used to set Accession number
     *  @param lAccessionNo java.lang.String
     */
    public void setAccessionNumber(String lAccessionNo)
    {
        itsAccnNumTxtFld.setText(lAccessionNo);
    }

    /**
     * @return JTextField Returns the accession no. text box.
     */
    public JTextField getAccNoTxtField()
    {
        return itsAccnNumTxtFld;
    }

    /**
     * This method sets the background color for accession no or
     * for mutation rows in table
     * @param cell java.awt.Component
     * @param row int
     * @param col  int
     */
    @Override
    protected void setForegroundColor(Component cell, int row, int col)
    {
        ((Integer)itsTable.getModel().getValueAt(row, 17)).intValue();
        // Despite its name, this method sets the cell background. It reads a marker string from
        // model column 11: "AccnNo" rows get dark grey (150,150,150), "Mutation" rows get light
        // grey, and all others get white. A null marker throws a NullPointerException at equals.
        String lDummyStr = (String)itsTableModel.getValueAt(row, 11);

        if (lDummyStr.equals("AccnNo"))
        {
            cell.setBackground(new Color(150, 150, 150));
        }
        else if (lDummyStr.equals("Mutation"))
        {
            cell.setBackground(Color.lightGray);
        }
        else
        {
            cell.setBackground(Color.white);
        }
    }

    /**
     *
     * getErrorResultBtn
     *
     * This method will return Error Result Button
     *
     * @return JButton
     */
    public JButton getErrorResultBtn()
    {
        return itsErrorBtn;
    }
} // End of PamArrayProbePanel class
