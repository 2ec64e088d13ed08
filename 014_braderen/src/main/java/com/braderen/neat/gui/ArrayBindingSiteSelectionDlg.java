/*
 * Shows a table that pairs each accession number with an array binding ID, that ID's bases and a
 * Select For Analysis flag, and stores the user's choices in the NEATTagParameters object. The
 * constructor calls init, which reads a serialized Vector of ArrayBindingSite objects from the
 * data folder and builds the rows, the combo-box editor, the radio buttons and the Reset button.
 * The table, the buttons and the layout are built only when that file yields at least one site.
 * Two listeners warn when an ID is already used by another checked row or by a sequence outside
 * this table: the combo item listener for column 1 and the mouse adapter for column 3. The row
 * being edited reaches the combo listener through itsSelectedRow, which MyCellEditor sets.
 * itsSelABSIDList holds the last accepted ID of each row, and setValues copies the rows into
 * itsNEATTagParameters both at construction and on OK.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Results are read through getSelectedArrayBindingSiteAccNoPairMap and getArrayBindingFileStatus.
 * Callers should check the status first, because the table is never built unless it is ABS_ADDED.
 */
public class ArrayBindingSiteSelectionDlg extends AbstractAdvDlg
{
    /**
     * Holds one entry per table row, in row order: the ID that row last accepted. The combo
     * listener uses it to spot a selection that did not change and to put back the old ID when the
     * user answers No.
     */
    List          itsSelABSIDList      = new ArrayList();
    /**
     * A single combo box serves as the editor for every cell in column 1, so it works out its row
     * from itsSelectedRow.
     */
    JComboBox     itsArrayBindingIDsComboBox;
    Vector        itsAccnNumVector;
    Vector        itsArrayBindingIDsVector;
    /**
     * Maps an array binding ID to its sequence bases. It also maps the SELECT_ID placeholder to
     * SELECT_SEQ, so an unassigned row shows dashes in column 2.
     */
    Map           itsArrayBindingSitesMap;
    Vector        itsDataVector;
    Vector        itsColVector;
    JTable        itsTable;
    PDefaultTableModel itsTableModel;
    /**
     * Maps accession number to ArrayBindingInfo. It is rebuilt on each setValues call and stays
     * null until the first one.
     */
    private Map   itsArrayBindingObjAccNoPairMap;
    private JRadioButton itsBindToLeftProbe;
    private JRadioButton itsBindToRightProbe;
    private JButton      itsResetBtn;
    private NEATTagParameters itsNEATTagParameters;
    TopFrame      itsTopFrame;
    public String itsHelpFileName      = "";
    public String itsHelpFileIndex     = "";
    /**
     * The placeholder ID always sits at index 0 of the combo choices, and the combo listener
     * treats index 0 as clearing the row.
     */
    private final String SELECT_ID     = "Select ID";
    private final String SELECT_SEQ    = "--------";
    /**
     * Filled from the indexSoquence argument. It maps an accession to the ID it had before, which
     * init and Reset reuse when that ID is still offered.
     */
    private Map itsArrayIDMap;
    private Map itsAssignedArrayIDMap;
    /**
     * A copy of itsAssignedArrayIDMap, so init can remove entries without touching the caller's
     * map. After init it holds only the assignments whose accession is not a key of itsArrayIDMap.
     */
    private Map itsAssignedExcSelSeqArrayIDMap;
    /**
     * Only its keys are read. An accession found here gets its flag set to false whenever it takes
     * an ID from the free pool.
     */
    private Map itsNotSelectedArrayIDMap;
    /**
     * Holds the IDs of sites selected for analysis that no value in itsAssignedArrayIDMap uses.
     * They are handed out in order to rows that have no usable ID of their own.
     */
    private List itsNotAssignedArrayIDList;
    public static final int FILE_NOT_FOUND = 0;
    public static final int NO_ABS_ADDED   = 1;
    public static final int ABS_ADDED      = 2;
    /**
     * Starts at 0, which equals FILE_NOT_FOUND, until init sets it.
     */
    private int itsArrayBindingFileStatus = 0;
    /**
     * Written by MyCellEditor when editing starts and read by ArrayIDComboBoxItemListener. It must
     * match the row whose combo box fired the event.
     */
    int itsSelectedRow = 0;
    int itsEventCount = 0;

    /**
    * Creates the array binding site selection dialog.
    */
    public ArrayBindingSiteSelectionDlg (TopFrame parent, NEATProbeSearchDlg ndfa, Vector accessionNumber, Map indexSoquence, Map arrayIDMap, Map notSelectedArrayIDMap, NEATTagParameters neatTagParams,String helpFileName)
    {
        super(ndfa, MenuBundle.getValue("ARRAY_BINDING_SITE_SELECTION_DLG_TITLE"));
        itsAccnNumVector = accessionNumber;
        itsNEATTagParameters      = neatTagParams;
        itsArrayIDMap             = indexSoquence;
        itsAssignedArrayIDMap     = arrayIDMap;
        // Takes a copy so that the removals in init leave the caller's assigned map unchanged.
        itsAssignedExcSelSeqArrayIDMap = new HashMap(itsAssignedArrayIDMap);
        itsNotSelectedArrayIDMap  = notSelectedArrayIDMap;
        itsNotAssignedArrayIDList = new ArrayList();
        itsArrayBindingIDsVector  = new Vector();
        itsArrayBindingSitesMap   = new HashMap();
        super.initializeComponents();           
        //Help Dialog
        itsHelpFileName           = helpFileName;
        itsHelpFileIndex          = FileBundle.getValue("ARRAY_SITE_SELECTION_HELP_INDEX");

        // Everything below depends on init having built the table. If the file is missing, empty
        // or unreadable, the table, the radio buttons and the Reset button are never created, so
        // setValues and setLayout are skipped.
        init();
        if(itsArrayBindingFileStatus == ABS_ADDED)
        {
            // Called here as well as on OK, so the parameters object holds the initial row
            // assignments and binding position even if the dialog is closed without OK.
            setValues();
            // Must run after init has built itsTable, so that each row index has its starting ID
            // in itsSelABSIDList.
            initABSSelList();
            setLayout();        
        }

        addWindowListener(new WindowAdapter()
        {
            public void closeWindow(WindowEvent e)
            {
                System.exit(0);
            }
        });

        pack();
        // Dialog mnemonics are set up only when PApplication.itsOS equals 2.
        if (PApplication.itsOS == 2) 
        {
            SequenceUtil.setDialogMnemonics(this);
        }

    }  //end constructor
    
    /**
     * Copies column 1 of every row into itsSelABSIDList, in row order. This gives the item
     * listener a starting value to compare against for each row.
     */
    private void initABSSelList()
    {
        for(int i=0; i<itsTable.getRowCount();i++)
        {
            String selABSId = (String)itsTable.getModel().getValueAt(i,1);
            itsSelABSIDList.add(selABSId);
        }
    }
        
    /*This function creates the table model , adds  a mouse listener to the table and sets the column width
     */
    public void init()
    {
        // Column order is fixed: 0 accession, 1 ID, 2 bases, 3 flag. All later code addresses the
        // cells by these indexes.
        itsColVector = getColNameVector();         // get column names of table
        itsDataVector = new Vector();
        Vector arrayBindingVector;
        try
        {
            // reads the saved array binding sites
            FileInputStream fis = new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("ARRAY_BINDING_FILE"));             
            ObjectInputStream ois= new ObjectInputStream( fis );
            arrayBindingVector = (Vector) ois.readObject();
        }
        catch (FileNotFoundException fe)      // file not found exception
        {
            itsArrayBindingFileStatus = FILE_NOT_FOUND;
            return;
        }
        catch(Exception ex)
        {
            itsArrayBindingFileStatus = NO_ABS_ADDED;
            return;
        }
        if(arrayBindingVector.size() != 0)
        {
            // Index 0 of the combo choices is the placeholder, with dashes as its sequence.
            itsArrayBindingIDsVector.add(SELECT_ID);
            itsArrayBindingSitesMap.put(SELECT_ID,SELECT_SEQ);

            // check if any of ArrayIds is assigned for an unselected sequence
            // don't keep this array id as not assigned if it is not selected for analysis
            // removed from itsAssignedExcSelSeqArrayIDMap arrays which are selected for analysis
            Set selArrayIDSet = itsAssignedArrayIDMap.keySet();
            // Drops from the copy every accession that this dialog also has a prior ID for. For
            // example, if the assigned map is {A->X, B->Y} and itsArrayIDMap has A, the copy keeps
            // only B->Y. The warnings can then name sequences outside the table that already hold
            // an ID.
            Iterator iter = selArrayIDSet.iterator();
            while(iter.hasNext())
            {
                String accnno = (String)iter.next();
                // removed arrays which are selected for analysis
                if(itsArrayIDMap.containsKey(accnno))
                {
                    if(itsAssignedExcSelSeqArrayIDMap.containsKey(accnno))
                        itsAssignedExcSelSeqArrayIDMap.remove(accnno);                    
                }
            }
                    
            List unSelectedABSList = new ArrayList();
            // Only sites flagged as selected for analysis become choices, and they keep their
            // order from the file.
            for(int i=0; i<arrayBindingVector.size();i++)
            {
                ArrayBindingSite arrayBindingSite = (ArrayBindingSite)arrayBindingVector.get(i);
                if(arrayBindingSite.getSelectedForAnalysis()==true)
                {
                    String seqId = arrayBindingSite.getSeqId();
                    String seqBases = arrayBindingSite.getSequence();
                    itsArrayBindingIDsVector.add(seqId);
                    itsArrayBindingSitesMap.put(seqId,seqBases);
                    // An ID that no accession in the assigned map uses goes into the free pool for
                    // rows without a usable ID.
                    if(!itsAssignedArrayIDMap.containsValue(seqId))
                        itsNotAssignedArrayIDList.add(seqId);
                }
            }
            itsNotAssignedArrayIDList.addAll(unSelectedABSList);            
            itsArrayBindingFileStatus = ABS_ADDED;
            Vector dataVector;
            String arrayId;
            String accn;
           int index=0;
            // Each row takes one of three outcomes. It keeps its prior ID if that ID is not the
            // placeholder, is still offered, and the accession is not in the not-selected map.
            // Otherwise it takes the next free ID, and index moves forward across rows so each
            // free ID is used at most once. Otherwise it gets the placeholder and false. For
            // example, with accessions [A,B,C], prior {A->X}, X offered and pool [Z]: A gets X and
            // true, B gets Z and true, C gets Select ID and false.
            for(int i=0; i< itsAccnNumVector.size(); i++)
            {
                dataVector = new Vector();
                accn = (String)itsAccnNumVector.get(i);
                dataVector.add(accn);
                arrayId =  SELECT_ID;
                if(itsArrayIDMap.get(accn) != null && !itsArrayIDMap.get(accn).equals(SELECT_ID) && !itsNotSelectedArrayIDMap.containsKey(accn) )
                {
                    if(itsArrayBindingIDsVector.contains(itsArrayIDMap.get(accn)))
                    {
                        arrayId = (String)itsArrayIDMap.get(accn);
                        dataVector.add(arrayId);
                        dataVector.add((String)itsArrayBindingSitesMap.get(arrayId));
                        dataVector.add(new Boolean(true));
                    }
                    else
                    {
                        if(index<itsNotAssignedArrayIDList.size())
                        {
                            arrayId = (String)itsNotAssignedArrayIDList.get(index++);
                            dataVector.add(arrayId);
                            dataVector.add((String)itsArrayBindingSitesMap.get(arrayId));
                            if(itsNotSelectedArrayIDMap.containsKey(accn))
                                dataVector.add(new Boolean(false));
                            else
                                dataVector.add(new Boolean(true));
                        }
                        else
                        {
                            dataVector.add(arrayId);
                            dataVector.add((String)itsArrayBindingSitesMap.get(arrayId));
                            dataVector.add(new Boolean(false));
                        }
                    }
                }
                else
                {
                    // The accession has no prior ID, only the placeholder, or is in the
                    // not-selected map, so it is given an ID from the pool if one is left.
                    if(index<itsNotAssignedArrayIDList.size())
                    {
                        arrayId = (String)itsNotAssignedArrayIDList.get(index++);
                        dataVector.add(arrayId);
                        dataVector.add((String)itsArrayBindingSitesMap.get(arrayId));
                        // A pooled ID is still given to an accession that is not selected, but its
                        // flag starts unchecked.
                        if(itsNotSelectedArrayIDMap.containsKey(accn))
                            dataVector.add(new Boolean(false));
                        else
                            dataVector.add(new Boolean(true));
                    }
                    else
                    {
                        dataVector.add(arrayId);
                        dataVector.add((String)itsArrayBindingSitesMap.get(arrayId));
                        dataVector.add(new Boolean(false));
                    }
                }

                itsDataVector.add(dataVector);
            }
            
            // build the table model; only the ID and selection columns are editable
            itsTableModel = new PDefaultTableModel(itsDataVector,itsColVector);
            // Only the ID column and the flag column can be edited. The same rule is repeated in
            // the JTable override below.
            int editCols[] = {1, 3};
            itsTableModel.setEditingColumns(editCols);

            itsTable = new JTable(itsTableModel) 
            {
                public boolean isCellEditable(int row, int col) 
                {
                    if(col == 3 || col == 1)
                        return true;
                    else
                        return false;
                }
                // The class of each column comes from row 0's value, so column 3 holds Booleans
                // and gets JTable's standard check-box renderer and editor.
                public Class getColumnClass(int column) {
                  return getValueAt(0, column).getClass();
                }
            };

            // add Mouse listeners for the table events
            TableMouseAdapter table_ma = new TableMouseAdapter();
            // After a click on column 3, this listener checks whether the ID is already in use.
            itsTable.addMouseListener(table_ma);

            itsTable.getSelectionModel().setSelectionInterval(0,0);                        
            setColumnSize(itsTable);
            // Columns cannot be reordered because every listener reads cells by fixed indexes 0 to
            // 3.
            itsTable.getTableHeader().setReorderingAllowed(false);            
            itsBindToLeftProbe = new JRadioButton("Ligation Probe");
            itsBindToLeftProbe.setMnemonic(KeyEvent.VK_L);
            itsBindToRightProbe = new JRadioButton("Phosphorothioate Probe");
            itsBindToRightProbe.setMnemonic(KeyEvent.VK_R);
            ButtonGroup group = new ButtonGroup();
            group.add(itsBindToLeftProbe);
            group.add(itsBindToRightProbe);

            // A binding position of 1 selects the ligation (left) probe, and any other value
            // selects the right one. setValues writes back 1 or 2.
            if(itsNEATTagParameters.getArrayBindingPos() == 1)
                itsBindToLeftProbe.setSelected(true);
            else
                itsBindToRightProbe.setSelected(true);

            // The OK, Help and Reset buttons take their size from Cancel so the button row is
            // even.
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

            //Reset Button
            itsResetBtn = new JButton("Reset");
            itsResetBtn.setMnemonic(KeyEvent.VK_S);
            // A JButton's action command defaults to its label, so actions sees "Reset" for this
            // button.
            itsResetBtn.addActionListener(itsBtnListener);
            itsResetBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsResetBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
            

            getRootPane().setDefaultButton(itsOkBtn);
        }
        else
        {
            itsArrayBindingFileStatus = NO_ABS_ADDED;
        }
    }

    /**
     * The header order here must match the cell indexes used throughout: 0 accession, 1 ID, 2
     * bases, 3 flag.
     */
    private Vector getColNameVector()
    {
        Vector colName = new Vector();
        colName.add("Sequences");
        colName.add("Array Binding ID");
        colName.add("Array Binding Sequence");
        colName.add("Select For Analysis");
        return colName;
    }

    /**
     * Returns the row vectors themselves, not a copy.
     */
    public Vector getDataVector()
    {
        return itsDataVector;
    }
    
    /**
     * The table goes at the top, the binding-position radio panel at the left and the button row
     * at the bottom.
     */
    protected void setLayout()
    {
        JPanel centralPanel = new JPanel(new BorderLayout());
        centralPanel.add(getTablePanel(),BorderLayout.NORTH);
        centralPanel.add(getBindingPosPanel(),BorderLayout.WEST);
        centralPanel.add(btnPanel(),BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(centralPanel,BorderLayout.CENTER);
    }
    
    private JPanel getTablePanel()
    {
        JPanel tablePanel = new JPanel();        
        JScrollPane scrollPane = new JScrollPane(itsTable);
        // Installs the combo editor and renderer on the ID column before the panel is shown. The
        // scroll pane has a fixed preferred size of 500 by 200 pixels.
        setUpSportColumn(itsTable, itsTable.getColumnModel().getColumn(1));
        scrollPane.setPreferredSize(new Dimension(500,200));
        tablePanel.add(scrollPane);
        tablePanel.setBorder( BorderFactory.createTitledBorder("Assign array binding sites to sequences"));
        return tablePanel;
    }

    /**
     * The editor and the renderer are separate combo boxes built on the same ID vector. Only the
     * editor combo has the item listener, so painting a cell never triggers the conflict checks.
     */
    public void setUpSportColumn(JTable table, TableColumn sportColumn) 
    {
        //Set up the editor for the array binding ID cells.
        itsArrayBindingIDsComboBox = new JComboBox(itsArrayBindingIDsVector);
        ArrayIDComboBoxItemListener listener = new ArrayIDComboBoxItemListener();
        itsArrayBindingIDsComboBox.addItemListener(listener);
        sportColumn.setCellEditor(new MyCellEditor(itsArrayBindingIDsComboBox));

        //Set up the renderer for the array binding ID cells.
        sportColumn.setCellRenderer(new MyComboBoxRenderer(itsArrayBindingIDsVector));
    }

    /**
     * One combo box instance paints every ID cell. Its colours are reset on each call, and it
     * shows the cell's value as the selected item.
     */
    public static class MyComboBoxRenderer extends JComboBox
                                           implements TableCellRenderer
    {
        public MyComboBoxRenderer(Vector itsArrayBindingIDsVector) 
        {
            super(itsArrayBindingIDsVector);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) 
        {
            if (isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } 
            else 
            {                    
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // Select the current value
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Records the row before handing out the shared combo box, because the item listener relies on
     * itsSelectedRow to know which row it is changing.
     */
    class MyCellEditor extends DefaultCellEditor
    {
        MyCellEditor(JComboBox comboBox)
        {
            super(comboBox);
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
               boolean isSelected, int row, int column)
        {
            itsSelectedRow = row;
            return super.getTableCellEditorComponent(table, value, isSelected, row, column );
        }
    }

    /**
     * Handles a new choice in the ID combo box. Column 1 itself is committed by the cell editor
     * when editing stops; this listener updates the bases and flag columns and itsSelABSIDList.
     */
    private class ArrayIDComboBoxItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent changeEventInfo)
        {

            // DESELECTED events are ignored, so each change is handled once.
            if(changeEventInfo.getStateChange()==ItemEvent.SELECTED)
            {
                itsEventCount++;
                itsEventCount = 0;
                int comboBoxSelectedIndex = itsArrayBindingIDsComboBox.getSelectedIndex();
                Object selectedElem = itsArrayBindingIDsComboBox.getSelectedItem();
                String selABSID = selectedElem.toString();                
                // When editing starts, DefaultCellEditor loads the row's current value into the
                // combo box, which can fire a SELECTED event. Comparing with the stored ID for the
                // row turns that event into a no-op with no prompt.
                if(((String)itsSelABSIDList.get(itsSelectedRow)).equals(selABSID))
                {
                    return;
                }
                else if(comboBoxSelectedIndex != 0)
                {
                    int tableRows = itsTable.getRowCount();
                    Set arrayBindingSeqId = new TreeSet();
                    boolean isAlreadySelected=false;

                    // First gathers the sequences outside the table that already hold this ID.
                    if(itsAssignedExcSelSeqArrayIDMap.containsValue(selABSID))
                    {
                        isAlreadySelected = true;
                        Set unSelSeqKeySet = itsAssignedExcSelSeqArrayIDMap.keySet();
                        Iterator iter = unSelSeqKeySet.iterator();
                        while(iter.hasNext())
                        {
                            String seqName = (String)iter.next();
                            String arrayId = (String)itsAssignedExcSelSeqArrayIDMap.get(seqName);
                            if(arrayId.equals(selABSID))
                                arrayBindingSeqId.add(seqName);
                        }
                    }

                    // Then adds the other rows whose ID matches and whose flag is checked. The
                    // edited row is skipped.
                    for(int i=0;i<tableRows;i++)
                    {
                        if(i!=itsSelectedRow)
                        {
                            String arrayId = (String)itsTable.getValueAt(i,1);
                            if(arrayId.equals(selABSID) && ((Boolean)itsTable.getValueAt(i,3)).equals(new Boolean(true)))
                            {
                                isAlreadySelected = true;
                                arrayBindingSeqId.add((String)itsTable.getValueAt(i,0));
                            }
                        }
                    }

                    if(isAlreadySelected == true)
                    {
                        StringBuffer seqNamesDisplayStringBuffer = new StringBuffer();
                        int seqCount = 0;
                        Iterator seqNamesIterator = arrayBindingSeqId.iterator();
                        while(seqNamesIterator.hasNext())
                        {
                            String seq = (String)seqNamesIterator.next();
                            seqNamesDisplayStringBuffer.append( seq + ", " );
                            seqCount++;
                        }
                        // Removes the trailing separator, so the set {A, B} becomes "A, B". The
                        // set is never empty here, because isAlreadySelected is set only when a
                        // name was added.
                        String seqNamesDisplaystring = (seqNamesDisplayStringBuffer.substring(0, seqNamesDisplayStringBuffer.length()-2));
                        int response;
                        //if only one sequence
                        if(seqCount == 1)
                        {
                            response = JOptionPane.showConfirmDialog(ArrayBindingSiteSelectionDlg.this, MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL1") + "\n" + seqNamesDisplaystring + "\nContinue?", "Already Selected",JOptionPane.YES_NO_OPTION);
                        }
                        else
                        {
                            response = JOptionPane.showConfirmDialog(ArrayBindingSiteSelectionDlg.this, MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL") + "\n" + seqNamesDisplaystring + "\nContinue?", "Already Selected",JOptionPane.YES_NO_OPTION);
                        }

                        // user clicks No: restore the previous array binding id
                        if(response==1)
                        {
                            itsArrayBindingIDsComboBox.setSelectedItem(itsSelABSIDList.get(itsSelectedRow));
                            itsArrayBindingIDsComboBox.updateUI();
                            itsTable.setValueAt((String)itsArrayBindingSitesMap.get(itsArrayBindingIDsComboBox.getSelectedItem()),itsSelectedRow,2);
                        }
                        else
                        {
                            // Yes, or any response other than 1: the new ID is accepted, its bases
                            // are shown, the row is checked and the new ID is recorded for the
                            // row.
                            itsTable.setValueAt((String)itsArrayBindingSitesMap.get(selABSID),itsSelectedRow,2);
                            itsTable.setValueAt(new Boolean(true),itsSelectedRow,3);
                            itsSelABSIDList.remove(itsSelectedRow);
                            itsSelABSIDList.add(itsSelectedRow, selABSID);
                        }
                    }
                    else
                    {
                        // No other user of the ID was found, so it is accepted straight away. The
                        // bases are looked up through the selected index of the shared ID vector.
                        itsTable.setValueAt((String)itsArrayBindingSitesMap.get(itsArrayBindingIDsVector.get(comboBoxSelectedIndex)),itsSelectedRow,2);
                        itsTable.setValueAt(new Boolean(true),itsSelectedRow,3);
                        itsSelABSIDList.remove(itsSelectedRow);
                        itsSelABSIDList.add(itsSelectedRow, selABSID);
                    }
                }
                else
                {
                    // Index 0 is the placeholder: column 2 shows the dashes, the row is unchecked
                    // and the placeholder is stored as the row's ID.
                    itsTable.setValueAt((String)itsArrayBindingSitesMap.get((String)itsArrayBindingIDsVector.get(0)),itsSelectedRow,2);
                    itsTable.setValueAt(new Boolean(false),itsSelectedRow,3);
                    itsSelABSIDList.remove(itsSelectedRow);
                    itsSelABSIDList.add(itsSelectedRow, selABSID);
                }
            }
        }
    }

    /**
     * Wraps the two probe radio buttons in a titled panel. The button group built in init keeps
     * only one of them selected.
     */
    public JPanel getBindingPosPanel()
    {
        JPanel securityPanel;
        JPanel securityPanel1 = new JPanel(new FlowLayout());

        securityPanel  = new JPanel();

        securityPanel.add(itsBindToLeftProbe);
        securityPanel.add(itsBindToRightProbe);
        securityPanel.setBorder( BorderFactory.createTitledBorder(MenuBundle.getValue("POS_BINDING_SITE_BORDER_TITLE") ));
        return securityPanel;
    }

    /**
     * Places Reset on the left, and OK, Cancel and Help in a horizontal box on the right with
     * 5-pixel gaps between them.
     */
    private JPanel btnPanel()
    {
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BorderLayout());
        JPanel btnPanel1 = new JPanel();
        btnPanel1.setLayout(new BoxLayout(btnPanel1, BoxLayout.X_AXIS));
        JPanel btnPanel2 = new JPanel();
        btnPanel2.add(itsResetBtn);
        btnPanel1.add(itsOkBtn);
        btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));
        btnPanel1.add(itsCancelBtn);
        btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));
        btnPanel1.add(itsHelpBtn);
        btnPanel1.add(Box.createRigidArea(new Dimension(5,5)));

        getRootPane().setDefaultButton(itsOkBtn);

        // sets shortcut keys to omit
        char[] charSequence =  {'H','D'};
        int[] keyCodes = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(charSequence);
        itsTKFldFocusManager.setIgnoreKeyEvents(keyCodes);

        TKFldMouseListener obj = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(obj);


        btnPanel.add(btnPanel2,BorderLayout.WEST);
        btnPanel.add(btnPanel1,BorderLayout.EAST);
        return btnPanel;
    }
    
    /**
     * Dispatches on the action command. OK saves the rows and hides the dialog, Reset rebuilds the
     * rows, and Help opens the help page.
     */
    public void actions(ActionEvent evt)
    {
        if( evt.getActionCommand().equals("OK") )
        {
            setValues();
            setVisible(false);
        }

        // Reset applies the same three rules as init, with the pool index starting again at 0, so
        // the rows return to their initial layout. It goes through setValueAt on the live table
        // rather than rebuilding the vectors.
        if(evt.getActionCommand().equals("Reset"))
        {
            String accn;
            String arrayId;
            int index=0;
            for(int i = 0; i< itsTable.getRowCount(); i++)
            {
                arrayId =  SELECT_ID;
                accn = (String)itsAccnNumVector.get(i);
                if(itsArrayIDMap.get(accn) != null && !itsArrayIDMap.get(accn).equals(SELECT_ID) && !itsNotSelectedArrayIDMap.containsKey(accn))
                {
                    if(itsArrayBindingIDsVector.contains(itsArrayIDMap.get(accn)))
                    {
                        arrayId = (String)itsArrayIDMap.get(accn);
                        itsTable.setValueAt(arrayId,i,1);
                        itsTable.setValueAt(itsArrayBindingSitesMap.get(arrayId),i,2);
                        itsTable.setValueAt(new Boolean(true),i,3);
                    }
                    else
                    {
                        if(index<itsNotAssignedArrayIDList.size())
                        {
                            arrayId = (String)itsNotAssignedArrayIDList.get(index++);
                            itsTable.setValueAt(arrayId,i,1);
                            itsTable.setValueAt(itsArrayBindingSitesMap.get(arrayId),i,2);
                            if(itsNotSelectedArrayIDMap.containsKey(accn))
                                itsTable.setValueAt(new Boolean(false),i,3);
                            else
                                itsTable.setValueAt(new Boolean(true),i,3);
                        }
                        else
                        {
                            itsTable.setValueAt(arrayId,i,1);
                            itsTable.setValueAt(itsArrayBindingSitesMap.get(arrayId),i,2);
                            itsTable.setValueAt(new Boolean(false),i,3);
                        }
                    }
                }
                else
                {
                    if(index<itsNotAssignedArrayIDList.size())
                    {
                        arrayId = (String)itsNotAssignedArrayIDList.get(index++);
                        itsTable.setValueAt(arrayId,i,1);
                        itsTable.setValueAt(itsArrayBindingSitesMap.get(arrayId),i,2);
                        if(itsNotSelectedArrayIDMap.containsKey(accn))
                            itsTable.setValueAt(new Boolean(false),i,3);
                        else
                            itsTable.setValueAt(new Boolean(true),i,3);
                    }
                    else
                    {
                        itsTable.setValueAt(arrayId,i,1);
                        itsTable.setValueAt(itsArrayBindingSitesMap.get(arrayId),i,2);
                        itsTable.setValueAt(new Boolean(false),i,3);
                    }
                }
            }

            // Reset takes the probe choice from the default binding position (2 means right,
            // anything else left), not from the current one that init used.
            if(itsNEATTagParameters.getDefaultArrayBindingPos() == 2)
                itsBindToRightProbe.setSelected(true);
            else
                itsBindToLeftProbe.setSelected(true);

            ((DefaultTableModel)itsTableModel).fireTableDataChanged();
            // Refreshes the table view after the batch of setValueAt calls and selects the first
            // row again.
            itsTable.getSelectionModel().setSelectionInterval(0,0);
        }

        // Compared with the localized Help label. The page is itsHelpFileName plus ".htm", opened
        // at the index from FileBundle, and any failure is only printed.
        if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                itsHelpDialog = new HelpDialog (itsParentFrame,itsHelpFileName + ".htm",itsHelpFileIndex);
                itsHelpDialog.showHelp();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
    /**
     * Returns null until setValues has run. After a construction with status ABS_ADDED it is
     * already set.
     */
    public Map getSelectedArrayBindingSiteAccNoPairMap()
    {
        return itsArrayBindingObjAccNoPairMap;
    }
    
    public static void main(String args[]) 
    {
    }

    /**
     * Returns one of FILE_NOT_FOUND, NO_ABS_ADDED or ABS_ADDED, as set by init.
     */
    public int getArrayBindingFileStatus()
    {
        return itsArrayBindingFileStatus;
    }

    /**
     * Sets each column's preferred width to the pixel width of a sample string in the dialog's
     * font, plus 5. For example, a string 120 pixels wide gives a width of 125.
     */
    public void setColumnSize(JTable table)
    {
        // set the column sizes required
        TableColumnModel tcm = table.getColumnModel();
        // get the column names
        String columnNames[] = new String[4];
        columnNames[0] = "SSSSSSSSSSSS";
        columnNames[1] = "ARRAY BINDING SEQID";
        columnNames[2] = "ARRAY BINDING SEQUENCE BASES";
        columnNames[3] = "SELECTED FOR ANALYSIS";                

        // By default all the columns have equal width
        // get the font metrics
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        int temp = 0;

        for(int col = 0; col< columnNames.length; col++)
        {
            int width = fm.stringWidth(columnNames[col]);
            tcm.getColumn(col).setPreferredWidth(width+5);
        }
    }    

    /**
     * Builds one ArrayBindingInfo per row, keyed by accession, so a repeated accession keeps only
     * its last row. The sequence is looked up from the ID through itsArrayBindingSitesMap rather
     * than read from column 2. The result replaces the map in the parameters object.
     */
    public void setValues()
    {
        itsArrayBindingObjAccNoPairMap = new HashMap();
        int rows = itsTableModel.getRowCount();
        Vector newData;
        for(int i=0; i<rows; i++)
        {
            newData = (Vector)itsDataVector.get(i);
            ArrayBindingInfo arrayBindingInfo = new ArrayBindingInfo();
            arrayBindingInfo.setAccnNo((String)newData.get(0));
            arrayBindingInfo.setArrayId((String)newData.get(1));
            arrayBindingInfo.setArraySeq((String)itsArrayBindingSitesMap.get(newData.get(1)));
            // Column 3 always holds a Boolean, set in init, Reset or the listeners, so this cast
            // is valid.
            arrayBindingInfo.setArrayIDSelected((Boolean)newData.get(3));
            itsArrayBindingObjAccNoPairMap.put(newData.get(0),arrayBindingInfo);
        }
        itsNEATTagParameters.setArrayBindingMap(itsArrayBindingObjAccNoPairMap);

        // Stores 1 for the left (ligation) probe and 2 for the right one, the same encoding init
        // reads.
        if(itsBindToLeftProbe.isSelected())
            itsNEATTagParameters.setArrayBindingPos(1);
        else
            itsNEATTagParameters.setArrayBindingPos(2);
    }

    /**
     * Runs when the user clicks a check box in column 3 and applies the same in-use check as the
     * combo listener. It acts only when the clicked cell now holds true.
     */
    private class TableMouseAdapter extends MouseInputAdapter
    {
         //Mouse listener for table events
        public void mouseClicked(MouseEvent evt) 
        {
            int col;
            int row;
            Point p = evt.getPoint();
            col = itsTable.columnAtPoint(p);
            row = itsTable.rowAtPoint(p);

            // if this column is selected for analysis (checkbox column) 
            if(col == 3 && ((Boolean)itsTable.getValueAt(row,col)).booleanValue())
            {
                String selABSID = (String)itsTable.getValueAt(row,1);
                String seqName  = (String)itsTable.getValueAt(row,0);
                int tableRows = itsTable.getRowCount();

                // A row that still has the placeholder ID cannot be selected, so the user is told
                // to pick an ID and the flag is cleared.
                if(selABSID.equals(SELECT_ID))
                {
                    JOptionPane.showMessageDialog(ArrayBindingSiteSelectionDlg.this,MSGBundle.getValue("SEL_ARR_BINDING_ID"),"Select Array Binding ID",JOptionPane.INFORMATION_MESSAGE);
                    itsTable.setValueAt(new Boolean(false), row, col);
                    return;
                }

                // get all selected sequences which are currently selected with array binding site id selectedABSID
                //check other sequences if selected list
                //arrayBindingSeqId --- contains seqnames for selectedABSID
                Set arrayBindingSeqId  = new TreeSet();
                boolean isAlreadySelected=false;

                // Sequences outside the table that hold this ID count as conflicts, just as in the
                // combo listener.
                if(itsAssignedExcSelSeqArrayIDMap.containsValue(selABSID))
                {
                    isAlreadySelected = true;
                    Set unSelSeqKeySet = itsAssignedExcSelSeqArrayIDMap.keySet();
                    Iterator iter = unSelSeqKeySet.iterator();
                    while(iter.hasNext())
                    {
                        String seqNameTmp = (String)iter.next();
                        String arrayId = (String)itsAssignedExcSelSeqArrayIDMap.get(seqNameTmp);
                        if(arrayId.equals(selABSID))
                            arrayBindingSeqId.add(seqNameTmp);
                    }
                }
                
                // Every other checked row with the same ID is also a conflict. The clicked row is
                // skipped.
                for(int i=0;i<tableRows;i++)
                {
                    if(i!=row)
                    {
                        String arrayId = (String)itsTable.getValueAt(i,1);                        
                        if(arrayId.equals(selABSID) && ((Boolean)itsTable.getValueAt(i,3)).equals(new Boolean(true)))
                        {
                            isAlreadySelected = true;
                            arrayBindingSeqId.add((String)itsTable.getValueAt(i,0));
                        }
                    }
                }                
                
                if(isAlreadySelected == true)
                {
                    StringBuffer seqNamesDisplayStringBuffer = new StringBuffer();
                    int seqCount = 0;
                    Iterator seqNamesIterator = arrayBindingSeqId.iterator();
                    while(seqNamesIterator.hasNext())
                    {
                        String sName = (String)seqNamesIterator.next();
                        seqNamesDisplayStringBuffer.append( sName + ", " );
                        seqCount++;
                    }
                    
                    // Joins the conflicting sequence names with ", " and drops the final
                    // separator.
                    String seqNamesDisplaystring = (seqNamesDisplayStringBuffer.substring(0, seqNamesDisplayStringBuffer.length()-2));
                    int response;
                    if(seqCount == 1)
                        response = JOptionPane.showConfirmDialog(ArrayBindingSiteSelectionDlg.this, MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL1") + "\n" + seqNamesDisplaystring + "\nContinue?", "Already Selected",JOptionPane.YES_NO_OPTION);
                    else
                        response = JOptionPane.showConfirmDialog(ArrayBindingSiteSelectionDlg.this, MSGBundle.getValue("ARR_BIND_SEQ_ALREADY_SEL") + "\n" + seqNamesDisplaystring + "\nContinue?", "Already Selected",JOptionPane.YES_NO_OPTION);

                    // Any response other than Yes (0) clears the flag, including closing the
                    // prompt, which returns -1.
                    if(response!=0)
                        itsTable.setValueAt(new Boolean(false), row, col);
                }
                else
                    itsTable.setValueAt(new Boolean(true), row, col);            
            }
        }
    }
}
