/*
 * Shows the stored label binding sites (an ID and a sequence each) in a table, lets the user edit
 * one row at a time, and writes the whole list back to disk on OK. The constructor reads a
 * serialized Vector of LabelBindingSite objects and turns each into a row Vector in itsRowData.
 * The table model is built directly on that same Vector, so the edit handler can change itsRowData
 * in place and then tell the table to refresh. All buttons, including the edit dialog's OK button,
 * share one listener and reach actions(), which picks the branch by comparing action command
 * strings from MenuBundle.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.LabelBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class ViewLabelBindingDlg extends PAbstractDlg 
{
    //Local Variables
    private TopFrame itsTopFrame;
    /**
     * Wraps itsRowData without copying it; the inner model class also assigns this field and
     * itsColumnNames from its constructor arguments.
     */
    private ViewLabelBindingTableModel itsViewLabelBindingTableModel;
    /**
     * One Vector per table row, holding ID, sequence and a Boolean selected flag in that order;
     * the model, the edit handler and the save code all read this same object.
     */
    private Vector itsRowData;
    private Vector itsColumnNames;
    private JTable itsViewLabelBindingTable;
    private EditDialogLabel itsEditDialog;
    /**
     * Base name of the help page; the Help branch appends ".htm" to it.
     */
    public String itsHelpFileName = "";
    public String itsHelpFileIndex = "";


    ///////////////////////////////////////////
    /////---- Constructor ----/////
    ///////////////////////////////////////////
    
    public ViewLabelBindingDlg(TopFrame pTopFrame, String pTitle, String pHelpFileName, String pHelpFile)
    {
        super(pTopFrame, pTitle);
        itsTopFrame = pTopFrame;
        itsHelpFileName = pHelpFileName;
        itsHelpFileIndex = pHelpFile;

        //Load serilized data file if exists
        Vector inData = null;
        // Any failure here, such as a missing file, a bad stream or an element of another class,
        // ends in an empty table rather than an error.
        try
        {
            FileInputStream f_in =
                new FileInputStream(
                    System.getProperty("user.dir") + 
                    System.getProperty("file.separator") + 
                    FileBundle.getValue("DATA_FILES_FOLDER") + 
                    System.getProperty("file.separator") + 
                    FileBundle.getValue("LABEL_BINDING_FILE"));
            ObjectInputStream obj_in = 
                new ObjectInputStream (f_in);
            inData = (Vector)obj_in.readObject();
        }
        catch(Exception e){ inData = null; }

        //data
        if (inData != null)
        {
            itsRowData = new Vector();
            for (int i = 0; i < inData.size(); i++)
            {
                Vector row = new Vector();
                // Every element is cast to LabelBindingSite, so a file holding anything else sends
                // control to the catch above and the dialog opens empty.
                LabelBindingSite obj = (LabelBindingSite)inData.elementAt(i);
                row.add(obj.getSeqId()); //Name
                row.add(obj.getSequence()); //Sequence
                row.add(new Boolean(obj.getSelectedForAnalysis())); //Selected
                itsRowData.add(row);
            }
        }
        else itsRowData = new Vector();

        //components
        initializeComponents();
        // Must run after initializeComponents(), because the table it sizes is created there;
        // setLayout() must add the panels before pack() can compute the dialog size.
        setColumnSize(itsViewLabelBindingTable);
        setLayout();
        pack();
        setResizable(false);
    }


    /////////////////////////////
    /////---- Initialize Components ----/////
    /////////////////////////////
    public void initializeComponents()
    {
        super.initializeComponents();

        //Dialog
        itsEditDialog = new EditDialogLabel(itsTopFrame, itsBtnListener);
        
        //Table
        itsColumnNames = new Vector();
        itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_ID"));
        itsColumnNames.add(MenuBundle.getValue("LABEL_BINDING_SEQUENCE"));

        // Because the model keeps a reference to itsRowData, any later change to that Vector shows
        // in the table once a table-changed event is fired.
        itsViewLabelBindingTableModel = new ViewLabelBindingTableModel(itsRowData, itsColumnNames);
        itsViewLabelBindingTable = new JTable(itsViewLabelBindingTableModel);
        itsViewLabelBindingTable.setPreferredScrollableViewportSize(new Dimension(350, 120));
        // Single selection lets the Edit and Edit-OK branches treat getSelectedRow() as the one
        // row being edited.
        itsViewLabelBindingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsViewLabelBindingTable.setRowSelectionAllowed(true);
        itsViewLabelBindingTable.getTableHeader().setReorderingAllowed(false);
    }


    /////////////////////////////
    /////---- Actions ----/////
    /////////////////////////////
    protected void actions(ActionEvent event)
    {
        //Edit
        if (event.getActionCommand().equals(MenuBundle.getValue("LABEL_EDIT_BTN")))
        {
            // Focus is requested before the selection check, so the ID field is focused even when
            // no row is selected and the method returns with an error.
            itsEditDialog.getEditSeqIdTxt().grabFocus();
            //Get row num
            int row = itsViewLabelBindingTable.getSelectedRow();
            // getSelectedRow() returns -1 when nothing is selected, which this test catches before
            // any getValueAt call.
            if (row <= -1)
            {
                JOptionPane.showMessageDialog(
                    this, 
                    MSGBundle.getValue("ROW_SELECTION_NOT_FOUND"), 
                    MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"), 
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            //Get data
            String seqId = (String)itsViewLabelBindingTable.getValueAt(row, 0);
            String seq = (String)itsViewLabelBindingTable.getValueAt(row, 1);
            
            //****** load data
            itsEditDialog.getEditSeqIdTxt().setText(seqId);
            itsEditDialog.getEditSeqTxt().setText(seq);
            
            //Calibrate the center of the Edit Dialog
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension editSize = itsEditDialog.getSize();
            // Centres the edit dialog on the screen: with a 1920x1080 screen and a 400x200 dialog,
            // x = 960 - 200 = 760 and y = 540 - 100 = 440.
            int x = screenSize.width/2 - editSize.width/2;
            int y = screenSize.height/2 - editSize.height/2;
            itsEditDialog.setLocation(x, y);
            itsEditDialog.setVisible(true);
        } 
        //Edit OK btn pressed
        if (event.getActionCommand().equals(MenuBundle.getValue("LABEL_EDIT_OK_BTN_ACTION_COMMAND")))
        {
            //Get data from Edit dialog
            boolean duplicate = false;
            
            JFrame fr = new JFrame();
            String name = itsEditDialog.getEditSeqIdTxt().getText();
            String seq = itsEditDialog.getEditSeqTxt().getText();
            // The row still selected in the table is the one the edit replaces, and it is skipped
            // in both duplicate scans below.
            int row = itsViewLabelBindingTable.getSelectedRow();

            //Validate data
            if (name.trim().length() == 0) //Name
            {
                JOptionPane.showMessageDialog(
                    itsEditDialog, 
                    MSGBundle.getValue("LABEL_BINDING_ID_NOT_FOUND_MESSAGE"), 
                    MSGBundle.getValue("SPEC_SEQ_ID"), 
                    JOptionPane.ERROR_MESSAGE);
                itsEditDialog.getEditSeqIdTxt().grabFocus();
                return;
            }
            // Blank input is tested after trimming, so a value of only spaces is refused just like
            // an empty one.
            if (seq.trim().length() == 0) //Sequence
            {
                JOptionPane.showMessageDialog(
                    itsEditDialog, 
                    MSGBundle.getValue("LABEL_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"), 
                    MSGBundle.getValue("SPEC_SEQ"), 
                    JOptionPane.ERROR_MESSAGE);
                itsEditDialog.getEditSeqTxt().grabFocus();
                return;
            }
            //--dup id
            for (int i = 0; i < itsViewLabelBindingTable.getRowCount(); i++) 
            {
                // Skipping the row being edited lets the user save it again with its own ID
                // unchanged.
                if (i == row) continue;
                String rowName = (String)itsViewLabelBindingTable.getValueAt(i, 0);
                // The comparison ignores case, so editing row 1 to "p1" while row 0 holds "P1" is
                // refused as a duplicate ID.
                if (name.trim().equalsIgnoreCase(rowName))
                {
                    JOptionPane.showMessageDialog(
                        itsEditDialog,
                        MSGBundle.getValue("SAME_LABEL_BINDING_ID_FOUND_MESSAGE"),
                        MSGBundle.getValue("DUP_SEQ_ID"),
                        JOptionPane.ERROR_MESSAGE);
                    duplicate = true;
                    itsEditDialog.getEditSeqIdTxt().grabFocus();
                    return;
                }
            }
            //--dup sequence
            if (!duplicate)
            {
                for (int i = 0; i < itsViewLabelBindingTable.getRowCount(); i++) 
                {
                    if (i == row) continue;
                    String rowSeq = (String)itsViewLabelBindingTable.getValueAt(i, 1);
                    // Sequences are compared the same way as IDs: the input is trimmed and case is
                    // ignored, so "acgt" matches a stored "ACGT".
                    if (seq.trim().equalsIgnoreCase(rowSeq))
                    {
                        JOptionPane.showMessageDialog(
                            itsEditDialog,
                            MSGBundle.getValue("SAME_LABEL_BINDING_SEQUENCE_FOUND_MESSAGE"),
                            MSGBundle.getValue("DUP_SEQ"),
                            JOptionPane.ERROR_MESSAGE);
                        duplicate = true;
                        itsEditDialog.setVisible(true);
                        itsEditDialog.getEditSeqTxt().grabFocus();
                        return;
                    }
                }
            }
            //If no duplicate then replace the record in the table
            if (!duplicate)
            {
                Vector data = new Vector();
                data.add(name.trim());
                data.add(seq.trim());
                // An edited row is always marked as selected, whatever flag the old row held.
                data.add(new Boolean(true));
                //add record to indicated row
                itsRowData.remove(row);
                itsRowData.add(row, data);
                // The Vector was changed directly rather than through the model's own methods, so
                // no event was sent; this call makes the JTable reread and repaint every row.
                itsViewLabelBindingTableModel.fireTableDataChanged();
                itsEditDialog.dispose();
                if (row > 0) itsViewLabelBindingTable.setRowSelectionInterval(row -1, row);
            }
        }
        
        //OK button
        if (event.getActionCommand().equals(MenuBundle.getValue("LABEL_OK_BTN")))
        {
            //Create data vector
            Vector saveData = new Vector();
            // Rows are saved in table order, from columns 0 and 1 only; every saved site is marked
            // selected.
            for (int i = 0; i < itsViewLabelBindingTable.getRowCount(); i++ )
            {
                LabelBindingSite obj = new LabelBindingSite();
                obj.setSeqId(itsViewLabelBindingTable.getValueAt(i, 0).toString());
                obj.setSequence(itsViewLabelBindingTable.getValueAt(i, 1).toString());
                obj.setSelected(true);
                saveData.add(obj);
            }
                
            //Write serilized data file
            try
            {
                // Writes to the same path the constructor reads, so the whole file is replaced
                // with the current table contents.
                FileOutputStream f_out =
                    new FileOutputStream(
                        System.getProperty("user.dir") + 
                        System.getProperty("file.separator") + 
                        FileBundle.getValue("DATA_FILES_FOLDER") + 
                        System.getProperty("file.separator") + 
                        FileBundle.getValue("LABEL_BINDING_FILE"));
                ObjectOutputStream obj_out = 
                    new ObjectOutputStream (f_out);
                obj_out.writeObject(saveData);
                obj_out.flush();
            }
            catch(Exception e) { e.printStackTrace(); }

            //Close dialog
            dispose();
        }
        
        //Help Buttin
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            // The help page name is itsHelpFileName plus ".htm", opened at the index passed to the
            // constructor.
            try
            {
                //call help dialog
                itsHelpDialog = 
                    new HelpDialog(
                        itsParentFrame, 
                        itsHelpFileName + ".htm", 
                        itsHelpFileIndex); 
                itsHelpDialog.showHelp();
            }
            catch (Exception e) { e.printStackTrace(); }
        }

    }

    //////////////////////////////////
    /////------ Set Layout  ---------/////
    //////////////////////////////////
    protected void setLayout()
    {
        //edit btn
        JButton itsEditBtn = new JButton (MenuBundle.getValue("LABEL_EDIT_BTN"));
        itsEditBtn.setMnemonic(KeyEvent.VK_E);
        itsEditBtn.addActionListener(itsBtnListener);
        // Taking both sizes from the Cancel button makes the Edit button the same size as the
        // buttons on the right.
        itsEditBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
        itsEditBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        
        //EAST - Main btn
        JPanel row2Pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        row2Pnl.add(itsOkBtn);
        row2Pnl.add(itsCancelBtn);
        row2Pnl.add(itsHelpBtn);

        //WEST - edit
        JPanel addRemEdtBtnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addRemEdtBtnPnl.add(itsEditBtn);
        
        //SOUTH
        JPanel bottomPnl = new JPanel(new BorderLayout());
        bottomPnl.add(addRemEdtBtnPnl, BorderLayout.WEST);
        bottomPnl.add(row2Pnl, BorderLayout.EAST);
        
        //Table
        JScrollPane itsScrollPane = new JScrollPane(itsViewLabelBindingTable);
        JPanel centerPnl = new JPanel(new BorderLayout());
        centerPnl.add(itsScrollPane);
        centerPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("VIEW_LABEL_BINDING_TITLE_BORDER")));
        
        //main
        JPanel mainPnl = new JPanel();
        // A vertical BoxLayout stacks the titled table panel above the button bar, with Edit on
        // the left and OK, Cancel and Help on the right.
        mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
        mainPnl.add(centerPnl);
        mainPnl.add(bottomPnl);

        getContentPane().add(mainPnl);
    }    
    
    /**
     * Sizes the first two columns by measuring a sample string for each in the dialog's font and
     * adding 5 pixels of padding.
     */
    public void setColumnSize(JTable pTab)
    {
        TableColumnModel colModel = pTab.getColumnModel();
        int maxVal = 0;
        //default max size
        String colMaxSize[] = new String [2];
        colMaxSize[0] = "NAMEEEEEEE";
        colMaxSize[1] = "ACGTACGTACGTACGTACGTACGTACGTACGTACGT";
        FontMetrics fmetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        for (int i = 0; i<colMaxSize.length; i++) 
        {
            // If each character were 7 pixels wide, the 36-character sequence sample would give 36
            // * 7 + 5 = 257 pixels for column 1.
            maxVal = fmetrics.stringWidth(colMaxSize[i]);
            colModel.getColumn(i).setPreferredWidth(maxVal + 5);
        }
    } 


    // /////////////////////////////////////////////
    ////------ ViewLabelBindingTableModel Class------////
    // /////////////////////////////////////////////
    class ViewLabelBindingTableModel extends DefaultTableModel
    {
        //Constructor
        public ViewLabelBindingTableModel(Vector pData, Vector pColNames)
        {
            // Builds the model on the caller's Vector and then stores it in the enclosing dialog's
            // fields, so dialog and model share one row list.
            super(pData, pColNames);
            itsRowData = pData;
            itsColumnNames = pColNames;
        }
                
        //returns vector of vector
        public Vector getDataVector()
        {
            // Returns the dialog's shared row Vector itself, not a copy.
            return itsRowData;
        }
        
        //get value class from the first row
        public Class getColumnClass(int col) 
        {        
            // The class comes from the value in row 0, so each column is assumed to hold one type
            // in every row.
            return getValueAt(0, col).getClass();
        }


        //add row at index
        public void addRow(Vector v, int pRowIndex)
        {
            // Inserts straight into the shared Vector without firing an event, so callers must
            // refresh the table themselves, as the edit handler does.
            itsRowData.add(pRowIndex, v);
        }

        //col editable
        public boolean isCellEditable(int row, int col) 
        { 
            // Only column index 2, the selected flag, can be edited in the table; ID and sequence
            // change only through the edit dialog.
            if (col == 2) return true;
            return false;
        }
    }
    // /////////////////////////////////////////////
    ////------ ViewLabelBindingTableModel Class------////
    // /////////////////////////////////////////////

}
