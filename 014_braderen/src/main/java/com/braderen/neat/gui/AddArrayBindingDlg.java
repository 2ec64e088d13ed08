/*
 * Dialog for editing the stored list of array binding sites. The constructor reads a serialized
 * Vector of ArrayBindingSite objects from the array binding file in the data folder under the
 * working directory and turns each into a table row. It then builds the widgets, sizes the
 * columns, lays them out and packs, in that order. The user adds rows after blank and duplicate
 * checks, deletes the selected row or sets the check box column. OK rebuilds ArrayBindingSite
 * objects from every row, overwrites the file and closes. actions dispatches by comparing each
 * action command with localized button labels, so a button's text is its command.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

//******************************************
public class AddArrayBindingDlg extends PAbstractDlg
{
  private TopFrame itsTopFrame;
  public ArrayAddTableModel itsArrayAddTableModel;
  public JTable itsArrayBindTable;
  private StringField itsSeqTxt;
  private JTextField itsSeqIdTxt;
  /**
   * Row data shared with the table model: ArrayAddTableModel's constructor points this field at
   * the same vector, so both work on one list.
   */
  private Vector itsDataVector;
  private Vector itsColumnNames;
  private String itsHelpFileName = "";

  //******************************************
  public AddArrayBindingDlg(TopFrame itsTopFrame, String title, String helpFileName)
  {
    super(itsTopFrame, title);
    this.itsTopFrame = itsTopFrame;
    this.itsHelpFileName = helpFileName;

    // Any failure while opening or reading the file, such as a missing file or an object of
    // another class, leaves this null and the dialog starts with an empty table.
    Vector arrayBindingSites = null;
    try
    {
      FileInputStream fis = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("ARRAY_BINDING_FILE"));
      ObjectInputStream ois = new ObjectInputStream(fis);
      arrayBindingSites =   (Vector)ois.readObject();

    }
    catch (Exception e)
    {
      arrayBindingSites = null;
    }

    if (arrayBindingSites != null)
    {
      itsDataVector = new Vector();
      for(int i=0;i<arrayBindingSites.size();i++)
      {
        // Each row holds the site id and sequence, in the order of the two column names, followed
        // by a Boolean true.
        Vector rowVector = new Vector();
        ArrayBindingSite arrayBindingSite = (ArrayBindingSite)arrayBindingSites.get(i);
        rowVector.add(arrayBindingSite.getSeqId());
        rowVector.add(arrayBindingSite.getSequence());
        rowVector.add(new Boolean(true));
        itsDataVector.add(rowVector);
      }

    }
    else
       itsDataVector = new Vector();

    // Order matters: the model is built from itsDataVector, which must already be filled;
    // setColumnSize needs the table that initializeComponents creates; and pack must follow
    // setLayout so the window is sized to the added panels.
    initializeComponents();
    setColumnSize(itsArrayBindTable);
    setLayout();
    pack();
    setResizable(false) ;
  }

  //******************************************
  public void initializeComponents()
  {
    super.initializeComponents();

    itsSeqTxt = new StringField(MenuBundle.getValue("ARRAY_ALLOWED_SEQUENCE"));
    itsSeqTxt.setShowCaps(true);
    itsSeqTxt.setColumns(35);

    itsSeqIdTxt = new JTextField(35);

    itsColumnNames = new Vector();
    itsColumnNames.add(MenuBundle.getValue("ARRAY_BINDING_ID"));
    itsColumnNames.add(MenuBundle.getValue("ARRAY_BINDING_SEQUENCE"));

    itsArrayAddTableModel = new ArrayAddTableModel(itsDataVector, itsColumnNames);

    itsArrayBindTable = new JTable(itsArrayAddTableModel);
    // With columns fixed, view columns 0 and 1 stay the id and sequence columns that actions reads
    // by index.
    itsArrayBindTable.getTableHeader().setReorderingAllowed(false);// columns cannot be moved
    itsArrayBindTable.setPreferredScrollableViewportSize(new Dimension(350, 150));
    // One row at a time, so Delete removes exactly the single row getSelectedRow reports.
    itsArrayBindTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itsArrayBindTable.setRowSelectionAllowed(true);

  }

  //******************************************
  protected void actions(ActionEvent e)
  {
    JFrame f = new JFrame();

    // These are separate ifs, not else-ifs; each compares the command to a bundle label, and every
    // branch whose label matches runs.
    if(e.getActionCommand().equals(MenuBundle.getValue("ARRAY_ADD_BTN")))
    {
      // Checks are on trimmed text, so an id or sequence of only spaces counts as empty; the id is
      // checked before the sequence.
      if(itsSeqIdTxt.getText().trim().length() == 0)
      {
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("ARRAY_BINDING_ID_NOT_FOUND_MESSAGE"), MSGBundle.getValue("SPEC_SEQ_ID"), JOptionPane.ERROR_MESSAGE);
        itsSeqIdTxt.grabFocus();
      }
      else if(itsSeqTxt.getText().trim().length() == 0)
      {
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("ARRAY_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"), MSGBundle.getValue("SPEC_SEQ"), JOptionPane.ERROR_MESSAGE);
        itsSeqTxt.grabFocus();
      }
      else
      {
        String seqId;
        int y=0;
        // Duplicate ids are refused case-insensitively against the trimmed input, e.g. typing "
        // abc " when row 0 holds ABC shows the error and adds nothing.
        for(int x=0;x < itsArrayBindTable.getRowCount();x++)
        {
          seqId = (String)itsArrayBindTable.getValueAt(x, 0);
          if(itsSeqIdTxt.getText().trim().equalsIgnoreCase(seqId))
          {
            y=1;
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("SAME_ARRAY_BINDING_ID_FOUND_MESSAGE"), MSGBundle.getValue("DUP_SEQ_ID"), JOptionPane.ERROR_MESSAGE);
            itsSeqIdTxt.grabFocus();
            return;
          }
        }
        String seq;
        if(y==0)
        {
          // Sequences are compared case-insensitively too, but against the field text as typed,
          // without trimming.
          for(int x=0;x < itsArrayBindTable.getRowCount();x++)
          {
            seq = (String)itsArrayBindTable.getValueAt(x, 1);
            if(itsSeqTxt.getText().equalsIgnoreCase(seq))
            {
              y=1;
              JOptionPane.showMessageDialog(this, MSGBundle.getValue("SAME_ARRAY_BINDING_SEQUENCE_FOUND_MESSAGE"), MSGBundle.getValue("DUP_SEQ"), JOptionPane.ERROR_MESSAGE);
              itsSeqTxt.grabFocus();
              return;
            }
          }
        }

        if(y==0)
        {
          // currPos is the row count before adding, which becomes the new row's index.
          int currPos = itsArrayBindTable.getRowCount();
          Vector rowVector = new Vector();
          rowVector.add(itsSeqIdTxt.getText().trim());
          rowVector.add(itsSeqTxt.getText().trim());
          rowVector.add(new Boolean(true));
          itsArrayAddTableModel.addRow(rowVector);
          itsSeqTxt.setText("");
          itsSeqIdTxt.setText("");
          itsSeqIdTxt.grabFocus();
          // Under SINGLE_SELECTION the selection model keeps only the second index, so with three
          // existing rows the call (2, 3) selects just the new row 3; an empty table (currPos 0)
          // gets no selection, avoiding index -1.
          if(currPos > 0)
            itsArrayBindTable.setRowSelectionInterval(currPos - 1, currPos);// to select the row already in table
        }
      }
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("ARRAY_OK_BTN")))
    {
      // Every row becomes a new ArrayBindingSite with its cell values as text and selected set to
      // true, whatever the check box shows; the file is then overwritten with the whole list.
      Vector arrayBindingSites = new Vector();
      for(int x=0;x < itsArrayBindTable.getRowCount();x++)
      {
        ArrayBindingSite arrayBindingSite = new ArrayBindingSite();
        arrayBindingSite.setSeqId(itsArrayBindTable.getValueAt(x, 0).toString());
        arrayBindingSite.setSequence(itsArrayBindTable.getValueAt(x, 1).toString());
        arrayBindingSite.setSelected(true);
        arrayBindingSites.add(arrayBindingSite);
      }

      try
      {
        FileOutputStream fos = new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("ARRAY_BINDING_FILE"));
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(arrayBindingSites);
        oos.flush();
      }
      catch (Exception ex)
      {
        // Write errors are only printed; the dialog still closes below.
        ex.printStackTrace();
      }

      dispose();
    }
    // for deleting seq selected in table
    if(e.getActionCommand().equals(MenuBundle.getValue("ARRAY_DELETE_BTN")))
    {
      // getSelectedRow returns -1 when nothing is selected; no sorter is set, so the view row
      // equals the model row removed.
      int x = itsArrayBindTable.getSelectedRow();
      if(x > -1)
        itsArrayAddTableModel.removeRow(x);
      else
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("ROW_SELECTION_NOT_FOUND"), MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"), JOptionPane.ERROR_MESSAGE);
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("ARRAY_SELECT_ALL_BTN")))
    {
      // Sets the Boolean in column 2, the check box column, to true for each row; Clear All below
      // does the same with false.
      for(int row=0;row < itsArrayBindTable.getRowCount();row++)
      {
          itsArrayAddTableModel.setValueAt(new Boolean(true) , row, 2);
      }
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("ARRAY_CLEAR_ALL_BTN")))
    {
      for(int row=0;row < itsArrayBindTable.getRowCount();row++)
      {
          itsArrayAddTableModel.setValueAt(new Boolean(false) , row, 2);
      }
    }

    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    {
      try
      {
        // itsHelpDialog and itsParentFrame are inherited; the page name is the constructor's help
        // file name plus .htm, e.g. "arraybind" opens "arraybind.htm".
        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm");
        itsHelpDialog.showHelp();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  //******************************************
  protected void setLayout()
  {
    // panel for Add , Delete, etc.
    JButton addArrayBtn = new JButton(MenuBundle.getValue("ARRAY_ADD_BTN"));
    addArrayBtn.setMnemonic(KeyEvent.VK_A);
    // Wiring to the inherited itsBtnListener routes clicks to actions, where this button's
    // MenuBundle label is matched as the command.
    addArrayBtn.addActionListener(itsBtnListener);

    JButton deleteArrayBtn = new JButton(MenuBundle.getValue("ARRAY_DELETE_BTN"));
    deleteArrayBtn.setMnemonic(KeyEvent.VK_D);
    deleteArrayBtn.addActionListener(itsBtnListener);

    JButton selectAllArrayBtn = new JButton(MenuBundle.getValue("ARRAY_SELECT_ALL_BTN"));
    selectAllArrayBtn.setMnemonic(KeyEvent.VK_S);
    selectAllArrayBtn.addActionListener(itsBtnListener);

    JButton clearAllArrayBtn = new JButton(MenuBundle.getValue("ARRAY_CLEAR_ALL_BTN"));
    clearAllArrayBtn.setMnemonic(KeyEvent.VK_C);
    clearAllArrayBtn.addActionListener(itsBtnListener);


    // Panel for Ok, Cancel, Help
    JPanel btnsPanel = new JPanel();
    // OK, Cancel and Help come from the base dialog and sit right-aligned in the bottom row.
    btnsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    btnsPanel.add (itsOkBtn);
    btnsPanel.add (itsCancelBtn);
    btnsPanel.add (itsHelpBtn);

    // table Panel
    JPanel arrayBindTablePanel = new JPanel();
    arrayBindTablePanel.setLayout(new BoxLayout(arrayBindTablePanel, BoxLayout.Y_AXIS));
    TitledBorder arrayBindTableBorder =
    BorderFactory.createTitledBorder(MenuBundle.getValue("ARRAY_BINDING_TABLE_TITLE"));
    arrayBindTablePanel.setBorder(arrayBindTableBorder);
    arrayBindTablePanel.setSize(400, 100);

    JScrollPane scrollPane = new JScrollPane(itsArrayBindTable);

    JPanel panelForTable = new JPanel();
    panelForTable.add(scrollPane, BorderLayout.CENTER);

    //panel for button actions
    JPanel deleteSelectAllPnl = new JPanel();
    deleteSelectAllPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
    deleteSelectAllPnl.setSize(380,30);
    deleteSelectAllPnl.add(deleteArrayBtn);
    deleteSelectAllPnl.add(selectAllArrayBtn);

    arrayBindTablePanel.add(panelForTable);

    //Panel for Seq & SeqId
    JPanel seqPanel = new JPanel();
    TitledBorder seqBorderPanel =
    BorderFactory.createTitledBorder(MenuBundle.getValue("ENTER_ARRAY_BINDING_SEQUENCE_TITLE"));

    seqPanel.setBorder(seqBorderPanel);

    seqPanel.setLayout(new BoxLayout(seqPanel, BoxLayout.Y_AXIS));

    JLabel seqIdLbl = new JLabel(MenuBundle.getValue("ARRAY_SEQUENCE_ID_LBL"));
    JLabel seqLbl = new JLabel(MenuBundle.getValue("ARRAY_SEQUENCE_LBL"));

    JPanel boxPnl = new JPanel();
    // One-column grids: the label grid and the field grid get one row per entry, so each label
    // lines up with its field when the two sit side by side below.
    boxPnl.setLayout(new GridLayout(0,1));
    JPanel tempLblPnl01 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    tempLblPnl01.add(seqIdLbl);
    JPanel tempLblPnl02 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    tempLblPnl02.add(seqLbl);
    boxPnl.add(tempLblPnl01);
    boxPnl.add(tempLblPnl02);


    JPanel txtPnl = new JPanel();
    txtPnl.setLayout(new GridLayout(0,1));
    JPanel tempTxtPnl01 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    tempTxtPnl01.add(itsSeqIdTxt);
    JPanel tempTxtPnl02 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    tempTxtPnl02.add(itsSeqTxt);

    txtPnl.add(tempTxtPnl01);
    txtPnl.add(tempTxtPnl02);


    JPanel tempPnl = new JPanel();
    // Labels on the left, fields on the right, with the Add button beneath them inside the entry
    // panel.
    tempPnl.setLayout(new BoxLayout(tempPnl, BoxLayout.X_AXIS));
    tempPnl.add(boxPnl);
    tempPnl.add(txtPnl);

    JPanel btnPnl01 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    btnPnl01.add(addArrayBtn);

    seqPanel.add(tempPnl);
    seqPanel.add(btnPnl01);

    JPanel pnl= new JPanel();
    // Stacked top to bottom: entry form, table, then the OK/Cancel/Help row.
    pnl.setLayout(new BoxLayout(pnl , BoxLayout.Y_AXIS));
    pnl.add(seqPanel);
    pnl.add(arrayBindTablePanel);
    pnl.add(btnsPanel);

    getContentPane ().add (pnl);
  }

  //******************************************
  public void setColumnSize(JTable table)
  {
    TableColumnModel columnModel = table.getColumnModel();
    // Sample strings whose measured widths, plus the margin, become the preferred widths of
    // columns 0 and 1; e.g. a sample measuring 80 pixels gives a width of 85.
    String[] longValues = new String[] {"NAMEEEEEEE", "ACGTACGTACGTACGTACGTACGTACGTACGTACGT"};

    // Widths are measured in the dialog's current font.
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
    int margin = 5;
    int totalWidth = 0;
    for (int i = 0; i < longValues.length; ++i)
    {
        int width = fm.stringWidth( longValues[i] ) + margin;
        columnModel.getColumn(i).setPreferredWidth(width);
        totalWidth += width;
    }
  }

  //******************************************
  class ArrayAddTableModel extends DefaultTableModel
  {
    /**
     * As a non-static inner class, this constructor sets the enclosing dialog's itsDataVector and
     * itsColumnNames to the vectors it is given, which keeps the dialog and model on one data
     * list.
     */
    public ArrayAddTableModel(Vector data, Vector columnNames)
    {
      super(data, columnNames);
      itsDataVector = data;
      itsColumnNames = columnNames;
    }

    /**
     * Returns the dialog's shared row vector.
     */
    public Vector getDataVector()
    {
      return itsDataVector;
    }

    //Need this method to display check box in column
    public Class getColumnClass(int column)
    {
      // Reports the class of the value in row 0, so a Boolean cell gets JTable's check box
      // renderer and editor while String cells show as text.
      return getValueAt(0, column).getClass();
    }

    public void addRow(Vector row, int pos)
    {
      // Inserts straight into the shared vector at pos; unlike the inherited addRow used by
      // actions, it fires no table change event.
      itsDataVector.add(pos,row);
    }

    public boolean isCellEditable(int row, int col)
    {
      // Id and sequence cells are read-only, so they change only through Add and Delete.
      if (col == 2)
        return true;// the checkBox column is only editable
      else
        return false;
    }
  }
}
