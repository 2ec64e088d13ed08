/*
 * Shows the alternate multiplex sets stored for the first group in the parent frame's selected
 * group list, and lets the user pick one to replace the group's current set. The constructor
 * builds the upper set table, the lower result table and the buttons, and lays them out in a
 * vertical split pane. It then calls fetchData, which fills the set table from the database and
 * selects its first row. Selection changes on the set table go through selectionChanged to
 * showMuxSetResults, which builds probe, primer and product rows for the chosen set number, caches
 * them per set, and loads them into the result table. Replace stores the chosen set number and row
 * and disposes the dialog, so callers read getNewSetNum, getSelectedRow, getRatingLvl and
 * getSetStatus once showDialog has returned OK_OPTION.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Dialog listing the alternate multiplex sets of the selected TaqMan
 * multiplex group, letting the user replace the current set.
 */

public class AlternateTaqManMuxSetDlg extends PAbstractDlg {

    

    // col index of multiplex set table
    public static int SETNO_COL_INDEX = 2;
    /**
     * Column 3 of each row that fetchData builds holds the MUXSETSTATUS string, and column 2, read
     * through SETNO_COL_INDEX, holds the set number as an Integer.
     */
    public static int SETSTATUS_COL_INDEX = 3;

    // column index of multiplex group database table
    public static int GROUPNO_COL_INDEX = 13;
    /**
     * These indexes match the 16-column result rows. In a sequence header row, column 0 is the
     * accession number, columns 1 to 12 are empty strings, and columns 13, 14 and 15 hold the
     * group, set and sequence numbers. fillProbeVector puts the same three numbers at the same
     * positions.
     */
    public static int SELECTEDSETNO_COL_INDEX = 14;
    public static int SEQNO_COL_INDEX = 15;
    
    /**
     * Row of the set table chosen when Replace succeeded. It stays 0 until then, and getRatingLvl
     * and getSetStatus read their row from this field rather than from the table.
     */
    private int itsSelectedRow = 0;
    
    private AbstractManager itsAbstractManager;
    /**
     * Upper table model, cast to PDefaultTableModel by fetchData and filled with four columns per
     * set: a running index starting at 1, the rating, the set number and the status.
     */
    TableModel itsMuxSetTableModel ;
    /**
     * Lower table model, cast to PDefaultTableModel by showMuxSetResults and setTableHeaders, and
     * passed whole to showSecStructure.
     */
    private TableModel itsMuxSetResultTableModel;
    private JTable itsMuxSetTbl;
    private JTable itsMuxSetResultTbl;
    private JButton itsPrimerAllStructBtn;
    private JButton itsTaqManAllStructBtn;
    
    private JButton itsMuxPrimersResBtn;
    private JButton itsMuxTaqManPrimersResBtn;
    private JTextField itsMuxSetNameTxtFld;
    private String itsHelpFileName = "";
    protected boolean isReplaceBtnEnb ;
    /**
     * Set number read from SETNO_COL_INDEX of the chosen row. Only replace sets it, so it is null
     * until Replace succeeds.
     */
    private Integer itsNewSetNum;
    /**
     * Result rows cached by set number, so choosing a set again skips the database. init creates
     * it empty, and nothing here clears it, so entries last as long as the dialog.
     */
    private Hashtable itsHashTable;
    /**
     * Set to 1 just before showing primer structures and to 0 just before showing probe
     * structures. Because the field is static, every instance shares it.
     */
    public static int itsAllStructure; 
    /**
     * Creates the dialog and loads the sets of the selected group.
     */
    public AlternateTaqManMuxSetDlg(TopFrame topframe, String title, TableModel setTableModel, TableModel setResultTableModel ,AbstractManager abstractManager, String helpFileName, boolean enableReplaceBtn ) {
        // The superclass constructor supplies the inherited buttons, itsBtnListener and
        // itsParentFrame, which init and setLayout use.
        super(topframe, title);
        itsAbstractManager = abstractManager;
        itsHelpFileName = helpFileName;
        isReplaceBtnEnb = enableReplaceBtn;
        // Both models must be stored before initializeComponents, because init binds the tables to
        // them and setTableHeaders casts the result model.
        itsMuxSetTableModel = setTableModel;
        itsMuxSetResultTableModel = setResultTableModel ;
        initializeComponents();
        setLayout();
        // pack is overridden below to widen and center the dialog.
        pack();
        addWindowListener(new AlternateDlgWindowListener(this));
        // fetchData runs last, once both tables exist, because selecting its first row triggers
        // building the result rows.
        fetchData();
    }
    
    /**
     * initialize UI
     */
    protected void initializeComponents() {
        super.initializeComponents();
        // The inherited OK button becomes Replace. If it has no explicit action command, Swing
        // uses its text, which is what actions compares against REPLACE_BTN.
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        init();
        // Headers are installed only on the result table; the set table keeps the header names its
        // model gives.
        setTableHeaders(itsMuxSetResultTbl);
    }
    
    
    public void  setTableHeaders(JTable table)
    {
        // The table's model must be a PDefaultTableModel whose header renderer is a
        // HeaderUnitSortButtonRenderer, or these casts throw ClassCastException.
        PDefaultTableModel model = (PDefaultTableModel) table.getModel();
        
        //init Headers
        model.initHeaders(table.getTableHeader());
        
        HeaderUnitSortButtonRenderer renderer = (HeaderUnitSortButtonRenderer ) model.getHeaderRenderer();
        TableColumn column = null;
        // Each column gets the shared renderer and the sort images for index k. Its header value
        // is its ColumnHeader, and its identifier is that header's string form, so getColumn
        // lookups by name match ColumnHeader.toString(). getColVector must hold one ColumnHeader
        // per model column.
        for(int k =0 ; k < table.getModel().getColumnCount(); k++)
        {
            table.getColumnModel().getColumn(k).setHeaderRenderer(renderer);
            ColumnHeader colName = (ColumnHeader)model.getColVector().get(k);
            renderer.setImages(k, colName.getUpImage(), colName.getDownImage(),"");
            table.getColumnModel().getColumn(k).setHeaderValue(colName);
            table.getColumnModel().getColumn(k).setIdentifier(colName.toString());
        }
    }
    
    
    public void setColumnSize(JTable table)
    {
        TableColumnModel columnModel = table.getColumnModel();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // Widths come from the pixel width of sample strings in the dialog font. A long label sets
        // the width of columns 0 and 2, a short decimal sets the width of columns 5 to 11, and
        // each adds a few pixels of padding. The table needs at least twelve columns.
        FontMetrics fontMetrics = toolkit.getFontMetrics(getFont());
        // label columns
        int stringWidth = fontMetrics.stringWidth("Mutant Sense TaqMan");
        columnModel.getColumn(0).setPreferredWidth(stringWidth);
        columnModel.getColumn(2).setPreferredWidth(stringWidth+5);
        // data size columns
        stringWidth = fontMetrics.stringWidth("99.99");
        columnModel.getColumn(5).setPreferredWidth(stringWidth+4);
        columnModel.getColumn(6).setPreferredWidth(stringWidth+5);
        columnModel.getColumn(7).setPreferredWidth(stringWidth+7);
        columnModel.getColumn(8).setPreferredWidth(stringWidth+7);
        columnModel.getColumn(9).setPreferredWidth(stringWidth+7);
        columnModel.getColumn(10).setPreferredWidth(stringWidth+8);
        columnModel.getColumn(11).setPreferredWidth(stringWidth+7);
    }
    
    /**
     * init components: tables, buttons, text fields
     */
    protected void init() {
        // The per-set result cache starts empty for each dialog.
        itsHashTable = new Hashtable();
        
        // A fresh JList supplies a default selection model that replaces the table's own. The
        // listener is attached to that same model so it receives the row changes.
        ListSelectionModel selectionModel = new JList().getSelectionModel();
        
        itsMuxSetTbl = new JTable()
        {
            // Tints whole rows in the set table. The default renderer for the column class is
            // configured with a null value, its component is shaded light gray when the row's set
            // number equals the group's current set number and white otherwise, and the renderer
            // is returned.
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                int c = column;
                TableCellRenderer renderer = getDefaultRenderer(getColumnClass(c));
                Component comp = renderer.getTableCellRendererComponent(this, null, false, false, row, column);
                SelectedMuxGroupInfo groupInfo = (SelectedMuxGroupInfo)itsParentFrame.getMuxSelectedGroupInfo().get(0);
                int setNo = groupInfo.getSetNo();
                // Column SETNO_COL_INDEX must hold an Integer, as fetchData stores it. For
                // example, if the group currently uses set 7, the row holding set number 7 turns
                // gray.
                Integer value = (Integer) itsMuxSetTableModel.getValueAt(row, SETNO_COL_INDEX);
                // highlight the set currently used by the group
                if(value.intValue() == setNo)
                {
                    comp.setBackground(Color.lightGray);
                }
                else
                {
                    comp.setBackground(Color.white);
                }
                
                return renderer;
            }
        };
        itsMuxSetTbl.setModel(itsMuxSetTableModel);
        JTableHeader header = itsMuxSetTbl.getTableHeader();
        header.setReorderingAllowed(false);
        // The header is made 3 pixels taller than its current height.
        Dimension dim = new Dimension(header.getWidth(), header.getHeight() + 3 );
        header.setPreferredSize(dim);
        itsMuxSetTbl.setSelectionModel(selectionModel);
        // Single selection keeps exactly one set in view, which is what showMuxSetResults and
        // replace read.
        itsMuxSetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new SelectionChangeListener(this));
        
        itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN"));
        itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
        itsPrimerAllStructBtn.addActionListener(itsBtnListener);
        itsPrimerAllStructBtn.setActionCommand(MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN"));
        itsPrimerAllStructBtn.setDefaultCapable(false);

        
        itsTaqManAllStructBtn = new JButton(MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN"));
        itsTaqManAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsTaqManAllStructBtn.addActionListener(itsBtnListener);
        itsTaqManAllStructBtn.setActionCommand(MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN"));
        itsTaqManAllStructBtn.setDefaultCapable(false);
        itsPrimerAllStructBtn.setPreferredSize(itsTaqManAllStructBtn.getPreferredSize());
        
        itsMuxPrimersResBtn = new JButton(MenuBundle.getValue("VIEW_MUX_PRIMERS_RES_BTN"));
        itsMuxPrimersResBtn.setMnemonic(KeyEvent.VK_P);
        itsMuxPrimersResBtn.addActionListener(itsBtnListener);
        itsMuxPrimersResBtn.setActionCommand(MenuBundle.getValue("VIEW_MUX_PRIMERS_RES_BTN"));
        itsMuxPrimersResBtn.setDefaultCapable(false);
        
        itsMuxTaqManPrimersResBtn = new JButton(MenuBundle.getValue("VIEW_MUX_TAQ_PRIMERS_RES_BTN"));
        itsMuxTaqManPrimersResBtn.setMnemonic(KeyEvent.VK_M);
        itsMuxTaqManPrimersResBtn.addActionListener(itsBtnListener);
        itsMuxTaqManPrimersResBtn.setActionCommand(MenuBundle.getValue("VIEW_MUX_TAQ_PRIMERS_RES_BTN"));
        itsMuxTaqManPrimersResBtn.setDefaultCapable(false);
        itsMuxPrimersResBtn.setPreferredSize(itsMuxTaqManPrimersResBtn.getPreferredSize());
        
        itsMuxSetNameTxtFld = new JTextField(20);
        itsMuxSetNameTxtFld.setEnabled(false);
        // The group name is shown read-only. Like the renderer and fetchData, this reads index 0
        // of the selected group list, so the parent frame must hold at least one selected group.
        SelectedMuxGroupInfo groupInfo = (SelectedMuxGroupInfo)this.itsParentFrame.getMuxSelectedGroupInfo().get(0);
        itsMuxSetNameTxtFld.setText(groupInfo.getGroupName());
        
        itsMuxSetResultTbl = new JTable()
        {
            // Colors in the result table depend only on the row's label in column 0, which
            // setForegroundColor checks.
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                int c = column;
                TableCellRenderer renderer = getDefaultRenderer(getColumnClass(c));
                Component comp = renderer.getTableCellRendererComponent(this, null, false, false, row, column);
                setForegroundColor(comp, row, column);
                return renderer;
            }
        };
        itsMuxSetResultTbl.setModel(itsMuxSetResultTableModel);
        JTableHeader header1 = itsMuxSetResultTbl.getTableHeader();
        header1.setReorderingAllowed(false);
        header1.setPreferredSize(new Dimension(header1.getWidth(), 38));
        // A second selection model from a fresh JList, with its own listener, so choosing a result
        // row is reported separately from choosing a set.
        ListSelectionModel	selectionModel2 = new JList().getSelectionModel();
        selectionModel2.addListSelectionListener(new SecStructSelectionListener(this));
        itsMuxSetResultTbl.setSelectionModel(selectionModel2);
        itsMuxSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
    }
    
    protected void setForegroundColor(Component c, int row, int column)
    {
        // GRAPE is built from float RGB components and marks antisense rows.
        final Color GRAPE = new Color((float).75,(float)0.0,(float)0.3);
        
        // Column 0 must hold a String; a null there would throw NullPointerException at equals.
        // Sense probe labels and the sense primer are shown in blue, antisense probe labels and
        // the antisense primer in GRAPE, and product rows in black, all on white. Any other text,
        // such as the accession number of a sequence header row, is black on light gray, so each
        // sequence's block starts with a gray row.
        String value = (String)itsMuxSetResultTableModel.getValueAt(row, 0);
        if (value.equals(MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL")) || value.equals(MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL")) || value.equals(MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL")))
        {
            c.setForeground(Color.blue);
            c.setBackground(Color.white);
        }
        else if (value.equals(MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL")) || value.equals(MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL")) || value.equals(MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL")))
        {
            c.setForeground(GRAPE);
            c.setBackground(Color.white);
        }
        else if (value.equals(MenuBundle.getValue("SENSE_PRIMER_TBL_LBL")))
        {
            c.setForeground(Color.blue);
            c.setBackground(Color.white);
        }
        else if (value.equals(MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL")))
        {
            c.setForeground(GRAPE);
            c.setBackground(Color.white);
        }
        else if (value.equals(MenuBundle.getValue("PRODUCT_TBL_LBL")))
        {
            c.setForeground(Color.black);
            c.setBackground(Color.white);
        }
        else
        {
            c.setForeground(Color.black);
            c.setBackground(Color.lightGray);
        }
    }
    
    
    /**
     * layout UI
     */
    protected void setLayout() {
        // The upper half stacks the name row, the scrolled set table and the two result buttons.
        // The lower half holds the scrolled result table above the two structure buttons. A
        // vertical split pane joins them with its divider at 200 pixels, and Replace, Cancel and
        // Help sit along the bottom.
        JPanel topMostPnl = new JPanel();
        topMostPnl.setLayout(new BoxLayout(topMostPnl, BoxLayout.Y_AXIS));
        
        JPanel mlxSetNameJP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        mlxSetNameJP.add(new JLabel(MenuBundle.getValue("MUX_SET_NAME_LBL")));
        mlxSetNameJP.add(itsMuxSetNameTxtFld);
        JPanel upJP = new JPanel(new GridLayout(1, 1));
        JScrollPane pane = new JScrollPane(itsMuxSetTbl);
        upJP.add(pane);
        upJP.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("MUXSET_TITLE_BORDER")));
        
        JPanel upresultJP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        upresultJP.add(itsMuxPrimersResBtn);
        upresultJP.add(itsMuxTaqManPrimersResBtn);
        
        
        topMostPnl.add(mlxSetNameJP);
        topMostPnl.add(upJP);
        topMostPnl.add(upresultJP);
        
        JPanel downJP = new JPanel();
        downJP.setLayout(new BoxLayout(downJP, BoxLayout.Y_AXIS));
        JScrollPane pane1 = new JScrollPane(itsMuxSetResultTbl);
        JPanel secStructureJP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        secStructureJP.add(itsPrimerAllStructBtn);
        secStructureJP.add(itsTaqManAllStructBtn);
        downJP.add(pane1);
        downJP.add(secStructureJP);
        downJP.setBorder(BorderFactory.createTitledBorder(""));
        
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topMostPnl, downJP);
        splitPane.setDividerSize(8);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerLocation(200);
        
        JPanel btnJP = new JPanel();
        btnJP.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnJP.add(itsOkBtn);
        btnJP.add(itsCancelBtn);
        btnJP.add(itsHelpBtn);
        
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(btnJP, BorderLayout.SOUTH);
    }
    
    
    public void pack()
    {
        // super.pack computes the preferred size first. The width then becomes the preferred width
        // plus 250, the height is fixed at 500, and the dialog is centered. For example, a
        // preferred width of 700 on a 1920 by 1080 screen gives a 950 by 500 dialog at (485, 290).
        super.pack();
        
        // widen the dialog beyond its preferred width
        setSize(getPreferredSize().width + 250 , 500);
        
        //Center the frame
        setResizable(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension frameSize = getSize();
        setLocation(screenSize.width  / 2 - frameSize.width  / 2,
                    screenSize.height / 2 - frameSize.height / 2);

    }
    
    private void showMuxSetResults()
    {
        // An empty set table clears the result table; otherwise the set number is read from the
        // selected row.
        if (itsMuxSetTbl.getRowCount() > 0)
        {
            // This relies on a selected row, because getSelectedRow returns -1 when none is
            // selected. selectionChanged only calls this method when the selection model is not
            // empty.
            int setNo = ((Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), this.SETNO_COL_INDEX)).intValue();
            // On a cache hit the stored rows are reused without a query. Selecting row 0
            // afterwards needs the cached vector to contain at least one row.
            Vector result = (Vector)itsHashTable.get(new Integer(setNo));
            if (result != null)
            {
                PDefaultTableModel model = (PDefaultTableModel)itsMuxSetResultTableModel;
                model.setModel(result);
                itsMuxSetResultTbl.setRowSelectionInterval(0, 0);
            }
            else
            {
            
                ResultSet  muxData, setData, primerData;
                
                SelectedMuxGroupInfo selectedGrpInfo = (SelectedMuxGroupInfo)this.itsParentFrame.getMuxSelectedGroupInfo().get(0);
                
                // Three cursors serve this group and set: muxData lists the group's sequences,
                // setData the probe rows and primerData the primer rows. The loop pairs them only
                // by position, so all three must come back in the same sequence order.
                muxData = DBModuleFactory.getTaqManMultiplexModuleInstance().getSetSequenceInfo(selectedGrpInfo.getGroupNo().intValue());
               
                setData = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManRS(setNo, selectedGrpInfo.getGroupNo().intValue());
                primerData = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerRS(setNo, selectedGrpInfo.getGroupNo().intValue());
                
                Vector rows = new Vector();
                Vector probeRow, primerRow, muxRow;
                String accnNo;
                
                if (muxData != null)
                {
                    // set when a probe row was already read for the next sequence
                    boolean hasToMove2NextRow = false;
                    try
                    {
                        while (muxData.next())
                        {
                            // Every sequence starts with a 16-column header row holding the
                            // accession number, twelve empty strings, and then the group, set and
                            // sequence numbers as strings.
                            muxRow = new Vector();
                            
                            // Accession Number
                            accnNo = muxData.getString("ACCNNO");
                            muxRow.add(accnNo);
                            
                            String tempStr = "";
                            
                            // empty data columns
                            for (int k =1; k<=12; k++)
                                muxRow.add(tempStr);
                            
                            // add group No
                            muxRow.add(selectedGrpInfo.getGroupNo().toString());
                            
                            muxRow.add(new Integer(setNo).toString() );
                            
                            // add seq No
                            muxRow.add( muxData.getObject("SEQNO").toString());
                            
                            rows.add(muxRow);
                            
                            Object	senseSeqBase=null, pos=null, length=null, tm=null, gcPer=null, hPdgIntr=null, dimerPdgIntr=null, runLength=null, rating=null, muxGroupNo=null, muxSetNo=null;
                            Object oriSeqNo=null, type=null;
                            // The short-circuit matters: when the flag is set, setData.next() is
                            // not called and the row already under the cursor is read.
                            if (hasToMove2NextRow ==true || setData.next()==true)
                            {
                                hasToMove2NextRow = false;
                                type = setData.getInt("TYPE");
                                // The rating is read from column 14 by position, not by name.
                                rating = setData.getObject(14);
                                senseSeqBase = setData.getObject("SEQBASE");
                                pos = setData.getObject("STARTPOS");
                                length = setData.getObject("LENGTH");
                                tm = setData.getObject("TM");
                                gcPer = setData.getObject("GCPER");
                                hPdgIntr = setData.getObject("HPDGINTR");
                                dimerPdgIntr = setData.getObject("DIMERDGINTR");
                                runLength = setData.getObject("RUNLENGTH");
                                muxGroupNo = setData.getObject("MUXGROUPNO");
                                muxSetNo = setData.getObject("MUXSETNO");
                                
                                int tmp= setData.getInt("SEQNO");
                                oriSeqNo = setData.getObject("SEQNO");
                                // Example with SEQNO rows 5, 5, 8. On the pass for sequence 5, the
                                // code reads the first 5, reads ahead to the second 5, finds them
                                // equal and adds both probe rows. On the pass for 8, it calls
                                // next(), reads 8, finds no row after it and adds one row. With
                                // rows 5, 8 instead, the pass for 5 adds one row and sets the
                                // flag, and the pass for 8 reads 8 without calling next().
                                if (setData.next() == true)
                                {
                                    int tmp1 = setData.getInt("SEQNO");
                                    if (tmp == tmp1)
                                    {
                                        hasToMove2NextRow = false;
                                        probeRow = new Vector();
                                        fillProbeVector(probeRow, (String)getType(((Integer)type).intValue()), rating, senseSeqBase, pos, length, tm, gcPer, hPdgIntr, dimerPdgIntr, "", runLength, "", "", muxGroupNo, muxSetNo, oriSeqNo );
                                        rows.add(probeRow);
                                        
                                        
                                        probeRow = new Vector();
                                        // The second probe row of the same sequence is read
                                        // straight from the cursor, which now sits on it.
                                        fillProbeVector(probeRow, (String)getType(setData.getInt("TYPE")), setData.getObject(14), setData.getObject("SEQBASE"), setData.getObject("STARTPOS"), setData.getObject("LENGTH"), setData.getObject("TM"), setData.getObject("GCPER"), setData.getObject("HPDGINTR"), setData.getObject("DIMERDGINTR"), "", setData.getObject("RUNLENGTH"), "", "", setData.getObject("MUXGROUPNO"), setData.getObject("MUXSETNO"), setData.getObject("SEQNO") );
                                        rows.add(probeRow);
                                        
                                    }
                                    else
                                    {
                                        // The row read ahead stays under the cursor for the next
                                        // sequence's pass.
                                        hasToMove2NextRow = true;
                                        probeRow = new Vector();
                                        fillProbeVector(probeRow, (String)getType(((Integer)type).intValue()), rating, senseSeqBase, pos, length, tm, gcPer, hPdgIntr, dimerPdgIntr, "", runLength, "", "", muxGroupNo, muxSetNo, oriSeqNo );
                                        rows.add(probeRow);
                                    }
                                }
                                else
                                {
                                    // This is the last probe row. Later passes call next() again,
                                    // get false, and add no probe rows for the remaining
                                    // sequences.
                                    probeRow = new Vector();
                                    fillProbeVector(probeRow, (String)getType(((Integer)type).intValue()), rating, senseSeqBase, pos, length, tm, gcPer, hPdgIntr, dimerPdgIntr, "", runLength, "", "", muxGroupNo, muxSetNo, oriSeqNo );
                                    rows.add(probeRow);
                                }
                            }
                            
                            // Each primerData row expands into three result rows: the sense
                            // primer, the antisense primer, and a product row that carries the
                            // pair rating, product length, product Tm, cross-dimer value and
                            // PRODTAOPT.
                            if (primerData.next())
                            {
                                primerRow = new Vector();
                                fillProbeVector(primerRow, MenuBundle.getValue("SENSE_PRIMER_TBL_LBL"), primerData.getObject("SENSERATING"), primerData.getObject("SENSESEQBASE"), primerData.getObject("SENSEPOS"), primerData.getObject("SENSELENGTH"), primerData.getObject("SENSETM"), primerData.getObject("SENSEGCPER"), primerData.getObject("SENSEHPDGINTR"), primerData.getObject("SENSEDIMERDGINTR"), "", primerData.getObject("SENSERUNLENGTH"), primerData.getObject("SENSEGCCLAMP"), "", primerData.getObject("MUXGROUPNO"), primerData.getObject("MUXSETNO"), primerData.getObject("SEQNO") );
                                rows.add(primerRow);
                                
                                primerRow = new Vector();
                                fillProbeVector(primerRow, MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL"), primerData.getObject("ANTIRATING"), primerData.getObject("ANTISEQBASE"), primerData.getObject("ANTIPOS"), primerData.getObject("ANTILENGTH"), primerData.getObject("ANTITM"), primerData.getObject("ANTISENSEGCPER"), primerData.getObject("ANTIHPDGINTR"), primerData.getObject("ANTIDIMERDGINTR"), "", primerData.getObject("ANTIRUNLENGTH"), primerData.getObject("ANTIGCCLAMP"), "", primerData.getObject("MUXGROUPNO"), primerData.getObject("MUXSETNO"), primerData.getObject("SEQNO") );
                                rows.add(primerRow);

                                primerRow = new Vector();
                                fillProbeVector(primerRow, MenuBundle.getValue("PRODUCT_TBL_LBL"), primerData.getObject("PAIRRATING"), "", "", primerData.getObject("PRODLENGTH"), primerData.getObject("PRODTM"), "", "", "", primerData.getObject("CROSSDIMERDGINTR"), "", "", primerData.getObject("PRODTAOPT"), primerData.getObject("MUXGROUPNO"), primerData.getObject("MUXSETNO"), primerData.getObject("SEQNO") );
                                rows.add(primerRow);
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        // Any SQL or cast error stops reading early, but the rows built so far are
                        // still cached and shown.
                        e.printStackTrace();
                    }
                    // The entry is cached even when rows is partial or empty, so later selections
                    // of this set reuse it.
                    itsHashTable.put(new Integer(setNo), (Vector)rows);
                    PDefaultTableModel model = (PDefaultTableModel)itsMuxSetResultTableModel;
                    model.setModel(rows);
                    // Selecting row 0 requires that muxData returned at least one sequence.
                    itsMuxSetResultTbl.setRowSelectionInterval(0, 0);
                }
                else
                {
                    // When the database layer returns a null cursor, the table is cleared and
                    // nothing is cached, so the query runs again the next time this set is
                    // selected.
                    PDefaultTableModel model = (PDefaultTableModel)itsMuxSetResultTableModel;
                    model.deleteAllRows();
                }
                
            }
        }
        else
        {
            PDefaultTableModel model = (PDefaultTableModel)itsMuxSetResultTableModel;
            model.deleteAllRows();
        }
        
    }
    
   
    public String getType(int type)
    {
        // Maps probe TYPE codes 0 to 5 to their localized labels. These are the same labels
        // setForegroundColor tests, so a new code needs both places updated. Any other code yields
        // an empty string, which is then drawn black on light gray.
        switch (type)
        {
            case 0: return MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL");
            
            case 1: return MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL");
            
            case 2: return MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL");
            
            case 3: return MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL");
            
            case 4: return MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL");
            
            case 5: return MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL");
        }
        return "";
    }
    
    
    public void fillProbeVector(Vector probeData, String type, Object rating, Object senseSeqBase, Object pos, Object length, Object tm, Object gcPer, Object hPdgIntr, Object dimerPdgIntr, Object gcClamp, Object runLength, Object hairpinSeq, Object dimerSeq, Object groupNo, Object setNo, Object seqNo)
    {
        // Appends 16 values in a fixed column order, each passed through SequenceUtil.formatValue.
        // The last three land at GROUPNO_COL_INDEX, SELECTEDSETNO_COL_INDEX and SEQNO_COL_INDEX.
        // The calls in this dialog pass empty strings for the columns that do not apply to a row.
        probeData.add((Object) SequenceUtil.formatValue(type));
        probeData.add( SequenceUtil.formatValue(rating) );
        probeData.add( SequenceUtil.formatValue(senseSeqBase) );
        probeData.add( SequenceUtil.formatValue(pos) );
        probeData.add( SequenceUtil.formatValue(length) );
        probeData.add( SequenceUtil.formatValue(tm) );
        probeData.add( SequenceUtil.formatValue(gcPer) );
        probeData.add( SequenceUtil.formatValue(hPdgIntr) );
        probeData.add( SequenceUtil.formatValue(dimerPdgIntr) );
        probeData.add( SequenceUtil.formatValue(gcClamp) );
        probeData.add( SequenceUtil.formatValue(runLength) );
        probeData.add( SequenceUtil.formatValue(hairpinSeq) );
        probeData.add( SequenceUtil.formatValue(dimerSeq) );
        probeData.add( SequenceUtil.formatValue(groupNo) );
        probeData.add( SequenceUtil.formatValue(setNo) );
        probeData.add( SequenceUtil.formatValue(seqNo) );
    }
    
    
    public void scrollRectVisible()
    {
        try
        {
            // Scrolls the result table so that column 1 of its selected row is visible. Any
            // exception is printed and otherwise ignored.
            Rectangle visibleRect = itsMuxSetResultTbl.getCellRect (itsMuxSetResultTbl.getSelectedRow(), 1, false);
            itsMuxSetResultTbl.scrollRectToVisible(visibleRect);
        }catch(Exception exp) { exp.printStackTrace(); }
    }
    
    /**
     * performs actions to perform when user changes selection
     * refer  SelectionChangeListener
     * @param model the selection model of JTable
     */
    protected void selectionChanged(ListSelectionModel model){
        // A nonempty selection with a nonempty set table rebuilds the lower table, and an empty
        // selection clears it.
        if (!model.isSelectionEmpty())
        {
            if (itsMuxSetTbl.getRowCount() > 0)
            {
                
                showMuxSetResults();
                
            }
        }
        else
        {
            
            PDefaultTableModel	model1 = (PDefaultTableModel)itsMuxSetResultTableModel;
            
            model1.deleteAllRows();
            
        }
    }
    
    
    private void updateSelIndexes()
    {
        // Reads the set number at SETNO_COL_INDEX of the selected row. replace calls this only
        // after confirming that a row is selected.
        itsNewSetNum = (Integer)itsMuxSetTableModel.getValueAt(itsMuxSetTbl.getSelectedRow(), this.SETNO_COL_INDEX);
        
    }
    
    
    /**
     * Options to be performed when the "Replace" button is clicked
     */
    protected void replace() {
        
        // With no set selected, the user gets a message and the dialog stays open with itsOption
        // unchanged.
        if (itsMuxSetTbl.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this,
            MSGBundle.getValue("MUXSET_SELECT_BEFORE_REPLACE"),
            PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        updateSelIndexes();
        // itsOption, which showDialog returns, becomes OK_OPTION. The selected row is kept so
        // getSelectedRow, getRatingLvl and getSetStatus can still answer after dispose.
        itsOption = JOptionPane.OK_OPTION;
        itsSelectedRow = itsMuxSetTbl.getSelectedRow();
        this.dispose();
    }
    
    public Integer getNewSetNum()
    {
        return itsNewSetNum;
    }
    
    public int getSelectedRow()
    {
        return itsSelectedRow;
    }
    /**
     * perform some specific actions depending on the button user has pressed.
     * @param event ActionEvent invoked
     */
    protected void actions(ActionEvent event)
    {
        // Commands are compared with localized bundle values, so each button's action command must
        // equal its label value, as init sets for the four view buttons. The checks are separate
        // ifs, so every one of them is tested for each event.
        if (event.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
        {
            replace();
        }
        
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                // The help file name gets an .htm suffix, and any failure while opening it is
                // printed.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName+".htm");
                itsHelpDialog.showHelp();
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
            
        }
        
        if ( event.getActionCommand().equals( MenuBundle.getValue( "VIEW_PRIMER_SEC_STRUCT_BTN" ) ) )
        {
            // Both structure buttons pass the selected result row and the whole result model. Only
            // itsAllStructure differs: 1 for primers and 0 for probes.
            int selectedRow = itsMuxSetResultTbl.getSelectedRow();
            itsAllStructure = 1 ;
            itsAbstractManager.showSecStructure( selectedRow, itsMuxSetResultTableModel );
        }
        if ( event.getActionCommand().equals( MenuBundle.getValue( "VIEW_TAQMAN_SEC_STRUCT_BTN" ) ) )
        {
            int selectedRow = itsMuxSetResultTbl.getSelectedRow();
            itsAllStructure = 0 ;
            itsAbstractManager.showSecStructure( selectedRow, itsMuxSetResultTableModel );
        }
        if ( event.getActionCommand().equals( MenuBundle.getValue( "VIEW_MUX_PRIMERS_RES_BTN" ) ) )
        {
            // The VIEW_MUX_PRIMERS_RES_BTN button passes 1 and the VIEW_MUX_TAQ_PRIMERS_RES_BTN
            // button passes 0 as the isMux flag.
            showMuxTaqManResult(1);
        }
        if ( event.getActionCommand().equals( MenuBundle.getValue( "VIEW_MUX_TAQ_PRIMERS_RES_BTN" ) ) )
        {
            showMuxTaqManResult(0);
        }
    }
    
    /**
     * set  Enabled state of  view seconadry structure and view primer results depending on selection
     *
     */
    protected void setSecStructBtnEnabled()
    {
        // There are two independent checks. A set selection enables the two result buttons and
        // Replace, and a result-row selection enables the two structure buttons.
        if (itsMuxSetTbl.getSelectedRowCount() > 0)
        {
            itsMuxPrimersResBtn.setEnabled(true);
            itsMuxTaqManPrimersResBtn.setEnabled(true);
            
            itsOkBtn.setEnabled(true);
        }
        else
        {
            itsMuxPrimersResBtn.setEnabled(false);
            itsMuxTaqManPrimersResBtn.setEnabled(false);
           
            itsOkBtn.setEnabled(false);
        }
        
        
        if (itsMuxSetResultTbl.getSelectedRowCount() > 0)
        {
            itsPrimerAllStructBtn.setEnabled(true);
            itsTaqManAllStructBtn.setEnabled(true);
        }
        else
        {
            itsPrimerAllStructBtn.setEnabled(false);
            itsTaqManAllStructBtn.setEnabled(false);
        }
    }
    
    
    private void fetchData()
    {
        // Loads every set of the first selected group.
        SelectedMuxGroupInfo groupInfo = (SelectedMuxGroupInfo)itsParentFrame.getMuxSelectedGroupInfo().get(0);                
        
       
        ResultSet setData = DBModuleFactory.getTaqManMultiplexModuleInstance().getAllSets( groupInfo.getGroupNo().intValue() );
        
        Vector rows = new Vector();
        Vector data;
        if( setData != null )
        {
            // count numbers rows 1, 2, 3 in database order for column 0. Column 1 holds RATING as
            // a Float, column 2 MUXSETNO as an Integer and column 3 MUXSETSTATUS. getRatingLvl
            // casts to Float and other methods cast column 2 to Integer, so these types must stay
            // as they are.
            int count = 0;
            try
            {
                while( setData.next() )
                {
                    data = new Vector();
                    data.add(new Integer( ++count ));
                    Float dummy = new Float(setData.getFloat("RATING"));
                    data.add(dummy);
                    data.add(new Integer(setData.getInt("MUXSETNO")));
                    data.add(setData.getString("MUXSETSTATUS"));
                    rows.add(data);
                }
            }
            catch( Exception exp )
            {
		// On a read error, the rows gathered so far are still loaded into the model.
		exp.printStackTrace();
            }
            
            ((PDefaultTableModel)itsMuxSetTableModel).setModel( rows );

            // Selecting the first row notifies the selection model's listener, which is how the
            // result table gets its first contents.
            if (itsMuxSetTbl.getRowCount() > 0)
            {
                itsMuxSetTbl.setRowSelectionInterval(0, 0);
            }
        }
        else
        {
            ((PDefaultTableModel)itsMuxSetTableModel).deleteAllRows();

        }
    }
    /**
     * display the dialog
     * return the option selected by user, either OK_OPTION or CANCEL_OPTION
     */
    public int showDialog()
    {
        // After pack the headers have real sizes, so each becomes 15 pixels taller than its
        // current height before the dialog is shown.
        int extraHeight = 15;
        
        int headerHeight = itsMuxSetTbl.getTableHeader().getHeight();
        int headerWidth = itsMuxSetTbl.getTableHeader().getWidth();
        itsMuxSetTbl.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight + extraHeight));
        
        int headerHeight11 = itsMuxSetResultTbl.getTableHeader().getHeight();
        int headerWidth11 = itsMuxSetResultTbl.getTableHeader().getWidth();
        itsMuxSetResultTbl.getTableHeader().setPreferredSize(new Dimension(headerWidth11, headerHeight11 + extraHeight));
        
        // When PApplication.itsOS is 2, SequenceUtil sets the dialog mnemonics before the dialog
        // is shown; otherwise it is shown as is.
        if ( PApplication.itsOS == 2 )
        {
            SequenceUtil.setDialogMnemonics(this);
            setVisible(true);
        }
        else
        {
            setVisible(true);
        }
        // Returns whatever itsOption holds when setVisible returns. In this class only replace
        // sets it to OK_OPTION.
        return itsOption;             // returns OK or CANCEL
    }
    
    /* returns Rating Level */
    public float getRatingLvl()
    {
        // Finds the rating column by its localized header name and reads the Float at the row
        // stored by replace, then parses its string form; for example, a stored 87.5 returns
        // 87.5f. Column reordering is disabled in init, so the model index found here is also the
        // view index.
        String columnName = MenuBundle.getValue("RATING");
        int columnIndex = itsMuxSetTbl.getColumn(columnName).getModelIndex();
        return SequenceUtil.parseFloatOrZero((((Float)itsMuxSetTbl.getValueAt(getSelectedRow(), columnIndex)).toString()));
    }
    /* returns set status of selected set */
    public String getSetStatus()
    {
        
        // Reads the status string at SETSTATUS_COL_INDEX of the row stored by replace, directly
        // from the model.
        return (String)itsMuxSetTableModel.getValueAt(getSelectedRow(), this.SETSTATUS_COL_INDEX);
    }

    @Override
    protected Component getIntiatorComponent() {
        return null;
    }
    
    /* Show Mux and TaQman Primer Results */
    private void showMuxTaqManResult(int isMux )
    {
        // Acts only when a set is selected. The number passed to multiplexOligo is the set number
        // read from SETNO_COL_INDEX.
        if (itsMuxSetTbl.getSelectedRow() != -1 )
        {
            int selectedGrpNo = -1;
            try
            {
                selectedGrpNo = ((Integer)itsMuxSetTbl.getModel().getValueAt(itsMuxSetTbl.getSelectedRow(), this.SETNO_COL_INDEX)).intValue();
            }
            catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }
            // isMux is passed through unchanged: 1 from the VIEW_MUX_PRIMERS_RES_BTN button and 0
            // from the VIEW_MUX_TAQ_PRIMERS_RES_BTN button.
            itsAbstractManager.multiplexOligo(selectedGrpNo, isMux);
        }
    }
}
