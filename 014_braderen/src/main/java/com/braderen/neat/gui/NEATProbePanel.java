/*
 * Shows probe results in a single-selection table with a status area above it, and lets the user
 * export the table to a file. The constructor sets the header height and then calls init. init
 * builds the accession field and the status panel and stacks them over the scrolled table. It also
 * adds an export item to the popup menu, sizes the columns and installs a hover listener that
 * gives probe-base cells a tooltip. Export pulls every row through getAllTableData, which cleans
 * the sequence columns with filterSequence, then writes the text and opens the file.
 * setForegroundColor shades rows by the type held in model column 11.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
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
import javax.swing.table.TableCellRenderer;

public class NEATProbePanel extends OligoPanel
{
    /**
     * Read-only accession display; it must exist before createStatusPanel runs, because that
     * method adds it to the status row.
     */
    private JTextField itsAccnNumTxtFld;
    /**
     * Owner frame; it parents the save dialogs and supplies the app preferences that choose which
     * dialog the export uses.
     */
    private TopFrame itsTopFrame;

    /**
     * Created inside createStatusPanel and reached through getErrorResultBtn; this panel adds no
     * listener to it.
     */
    JButton itsErrorBtn;

    /**
     * Model column whose cell text becomes the hover tooltip; getAllTableData filters the same
     * index, written there as the literal 2.
     */
    private int PROBE_BASES_COL = 2;

    public NEATProbePanel (PDefaultTableModel aTblModel, TopFrame aTopFrame)
    {
        // itsTable and itsPopupMenu are inherited, and the lines below rely on this superclass
        // call having set them up.
        super (aTblModel);
        itsTopFrame = aTopFrame;
        addProbePopupMenu();
        //setting header Height
        JTableHeader  header = itsTable.getTableHeader();
        // Only the height is forced, to 40 pixels; the width is kept at whatever the header
        // reports at this moment.
        Dimension newSize = new Dimension(header.getWidth(), 40); 
        header.setPreferredSize(newSize);
        init();
    }
    
    /**
     * Creates the accession field before calling createStatusPanel, which adds it, then stacks the
     * status panel above the scrolled table along the vertical axis.
     */
    private void init()
    {
        //setting header renderer
        initTableHeaderRenderer();
        itsTable.setSelectionBackground(new Color(195, 175, 175));
        itsAccnNumTxtFld = new JTextField(8);
        // Styled to read like a label: it cannot be edited, and its selection colour matches the
        // panel background, so selected text shows no highlight and stays black.
        itsAccnNumTxtFld.setEditable(false);
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel statusBar = createStatusPanel();
        this.add (statusBar);
        this.add (new JScrollPane(super.itsTable));
        JMenuItem item = new JMenuItem();
        itsPopupMenu.add(item);
        AbstractAction saveToFileMenuAction = new AbstractAction ("Export to File")
        {
            public void actionPerformed (ActionEvent ae)
            {
                try 
                {
                    // A preference value of 0 picks the Swing PFileChooser; any other value uses
                    // the AWT FileDialog.
                    int fileType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
                    if (fileType == 0)
                    {
                        // The suggested file is Output/Result.csv under the working directory,
                        // while the chooser itself opens at the working directory.
                        String filename = System.getProperty("user.dir")+System.getProperty("file.separator")+"Output"+System.getProperty("file.separator")+"Result.csv";
                        PFileChooser jfc = new PFileChooser (new File(System.getProperty("user.dir")+System.getProperty("file.separator")));
                        jfc.setSelectedFile(new File(filename));
                        jfc.setHomeButtonToolTip (PApplication.APP_NAME);
                        jfc.setHomeButtonText (PApplication.APP_NAME);
                        int choice = jfc.showSaveDialog (itsTopFrame);
                        // Cancelling or closing the chooser leaves without writing anything.
                        if (choice != JFileChooser.APPROVE_OPTION)
                            return ;

                        filename = jfc.getSelectedFile().getAbsolutePath ();
                        // Case-insensitive test for ".csv" anywhere in the path: "probes" becomes
                        // "probes.csv", while "Probes.CSV" and "run.csv.old" are kept as typed.
                        if (filename.toUpperCase ().indexOf(".CSV") == -1)                                  
                            filename = filename +".csv";

                        SequenceUtil.writeFile (getAllTableData (), filename);
                        SiteLauncher.displaySite ("file://"+filename);
                    }
                    else
                    {
                        FileDialog saveFileDialog = new FileDialog (itsTopFrame, "Save", FileDialog.SAVE);
                        String filename = System.getProperty("user.dir")
                            +System.getProperty("file.separator")+"Output"+System.getProperty("file.separator");
                        // The default file name comes from the resource bundle key
                        // DEFAULT_RESULT_FILE.
                        String name = (String) FileBundle.getValue ("DEFAULT_RESULT_FILE");
                        File f = new File (filename+name);
                        // Creates the Output folder if it is missing, so the dialog can open in
                        // it.
                        if (!f.getParentFile ().exists ())
                            f.getParentFile ().mkdirs ();

                        saveFileDialog.setDirectory (filename);
                        saveFileDialog.setFile (name);
                        // show blocks until the modal dialog closes; getFile returns null when the
                        // user cancels, which skips the write.
                        saveFileDialog.show();
                        String folder =saveFileDialog.getDirectory ();
                        String fileName =saveFileDialog.getFile();
                        if (fileName != null)
                        {
                            File file = new File (folder+fileName);
                            filename = file.getAbsoluteFile ().toString();
                            if (filename.toUpperCase ().indexOf(".CSV") == -1)                                  
                                filename = filename +".csv";

                            SequenceUtil.writeFile (getAllTableData (), filename);
                            SiteLauncher.displaySite ("file://"+filename);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any failure, including a write error, is only printed to the console, and
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        };
        JMenuItem saveToFile = new JMenuItem (saveToFileMenuAction);
        itsPopupMenu.add(saveToFile);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSize();
        // On every mouse move, sets the tooltip on the renderer component for the cell under the
        // pointer; that component must be a JLabel or the cast throws.
        itsTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent evt)
            {
                int col = itsTable.columnAtPoint(evt.getPoint ());
                int row = itsTable.rowAtPoint(evt.getPoint ());
                TableCellRenderer render = itsTable.getCellRenderer(row, col);
                JLabel label =(JLabel) render.getTableCellRendererComponent(itsTable, null, false, false, row, col);
                String tip = getRowTooltip(row, col);
                label.setToolTipText(tip);
            }
        });        
    }

    /**
     * Returns the probe-base cell's text, which must be a String, as the tooltip. Every other
     * column returns null, which Swing treats as no tooltip.
     */
    protected String getRowTooltip(int row, int column) 
    {
        if (column == PROBE_BASES_COL)
            return (String)itsTableModel.getValueAt(row, column);

        return null;
    }
    
    /**
     * Sets each column's preferred width to the pixel width of a sample string in the table's
     * font, so column 2 is sized from a 26-character placeholder. The table must have at least
     * these 11 columns.
     */
    protected void setColumnSize ()
    {
        String [] columnNames = new String[]{
            "Left Probe",
            "Rating ",
            "AAAAAAAAAAAAAAAAAAAAAAAAAA",
            "Position ",                
            "Length ",
            "TM  ",
            "GC %  ",
            "Hairpin DG",
            "Self Dimer DG",
            "Run Length ",
            "Blast status "
        };
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        for(int i=0;i<columnNames.length;i++)
        {
            int stringWidth = fm.stringWidth(columnNames[i]);
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(stringWidth);
        }
    }

    /**
     * This method Get All data of Table
     * @return table data in string from
     */
    private String getAllTableData ()
    {
       // The output has one header line, one unit line, then one line per table row; every cell,
       // including the last, is followed by a tab.
       int rowCount = itsTable.getRowCount();
       int colCount = itsTable.getColumnCount ();
       StringBuffer buf = new StringBuffer ();
       String sp = "\t";
       HeaderUnitModel model =null;
       for (int i=0; i<colCount; i++)
       {
          // Each column's header value must be a HeaderUnitModel; this pass takes its header text,
          // and the pass below takes its unit.
          model= (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
          buf.append (model.getHeader()+sp);
       }

       buf.append ("\n");
       for (int i=0; i<colCount; i++)
       {
          model= (HeaderUnitModel)itsTable.getColumn(itsTable.getColumnName(i)).getHeaderValue();
          buf.append (model.getUnit()+sp);
       }

       buf.append ("\n");
       for (int i=0; i<rowCount; i++)
       {
          for (int j=0; j<colCount; j++)
          {
              // Column 2 and the last column must hold Strings and go through filterSequence.
              // Other cells are appended by string concatenation, so a null cell prints as "null".
              if(j==2||j==colCount-1)
              {
                  String seq = filterSequence((String)itsTable.getValueAt(i, j));
                  buf.append (seq+sp);
                  continue;
              }
              buf.append (itsTable.getValueAt(i, j)+ sp);
          }
          buf.append ("\n");
       }
       return buf.toString ();

    }

    /**
     * Collects the text between each '>' and a following '<', in order. For "x>AC<y>G<" it returns
     * "ACG". A '>' directly followed by '<' or by the end adds nothing, text with no '>' gives "",
     * and a null seq throws NullPointerException.
     */
    public String filterSequence(String seq)
    {
        String someAmbiguousSeq = "";

        // The loop runs while a '>' remains at or after i, so it stops once the last '>' has been
        // passed.
        for (int i = 0; seq.indexOf('>', i) != -1; i++)
        {
            if (seq.charAt(i) == '>')
            {
                if (i+1!=seq.length() && seq.charAt(i+1) != '<'
                        && seq.indexOf('<', i) != -1)
                {
                    someAmbiguousSeq += seq.substring(i+1,
                            seq.indexOf('<', i-1));
                }
            }
        }
        return someAmbiguousSeq;
    }

    /**
     * Builds two stacked rows. The first has the accession label and field on the left, with the
     * inherited itsAltBtn and the new error button on the right. The second has a status label
     * followed by the inherited itsErrorLabel in the error colour.
     */
    protected JPanel createStatusPanel ()
    {
        JPanel accneNumberpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accneNumberpanel.add (new JLabel (MenuBundle.getValue ("ACCESSIONNUMBER_LABEL")));
        accneNumberpanel.add (itsAccnNumTxtFld);

        itsErrorBtn = new JButton("Error Result...");

        //buttonpanel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(itsAltBtn);
        buttonPanel.add(itsErrorBtn);

        JPanel northPanel = new JPanel ();
        northPanel.setLayout(new BorderLayout ());
        northPanel.add (buttonPanel, BorderLayout.EAST);
        northPanel.add (accneNumberpanel, BorderLayout.WEST);


        JPanel statusPanel = new JPanel ();
        statusPanel.setLayout (new BorderLayout ());
        statusPanel.add (new JLabel("  " +MenuBundle.getValue ("STATUS_LBL")+" "), BorderLayout.WEST);

        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        statusPanel.add (itsErrorLabel, BorderLayout.CENTER);

        JPanel pnl = new JPanel ();
        pnl.setLayout (new BoxLayout (pnl, BoxLayout.Y_AXIS));
        pnl.add (northPanel);
        pnl.add (statusPanel);
        return pnl;
    }

    public void setAccessionNumber(String aAccn)
    {
        itsAccnNumTxtFld.setText(aAccn);
    }

    public JTextField  getAccNoTxtField()
    {
        return itsAccnNumTxtFld;
    }

    /**
     * Sets the component's background: a row whose column 11 reads "AccnNo" gets dark grey,
     * "Mutation" gets light grey, and anything else gets white. Column 17 is first cast to Integer
     * and column 11 must hold a non-null String, or the call throws.
     */
    protected void setForegroundColor(Component aComp,int row,int col)
    {
        ((Integer)itsTable.getModel().getValueAt(row,17)).intValue();
        String isCheck = (String) itsTableModel.getValueAt(row,11);
        if(isCheck.equals("AccnNo"))
        {
            aComp.setBackground(new Color(150,150,150));
        }
        else if(isCheck.equals("Mutation"))
        {
            aComp.setBackground(Color.lightGray);
        }
        else
            aComp.setBackground(Color.white);
    }
    
    public JButton getErrorResultBtn()
    {
        return itsErrorBtn;
    }

}
