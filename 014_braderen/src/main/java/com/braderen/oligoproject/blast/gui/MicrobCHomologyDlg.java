/*
 * Lets the user pick which BLAST cross-homology hits to keep and which of their homology regions
 * to check. The left table has one row per CHomologySeq in list order. Selecting a row there fires
 * TableSelectionListener, which calls getFromToTbl: it writes the right table's checks back into
 * the sequence at itsPrvIndex, then reloads the right table with the newly selected sequence's
 * regions. Checks change by hand, through select/clear buttons, or through E-value and identity
 * threshold filters. On OK, the threshold parameters are stored only if the user changed
 * selections, and save copies every check state into the CHomologySeq and HomologyRegion objects
 * and into isChecked. itsOption records OK as 0 and Cancel or Escape as 1.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.LaunchApp;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * 
 * Class for Homology parameter
 */

public class MicrobCHomologyDlg extends PAbstractDlg {
    /**
     * Column indexes of the cross homology table. Its model is created with four columns, so rows
     * hold the check flag, the underlined reference, the description and the E-value at indexes 0
     * to 3.
     */
    public static final int CHECKED_COLUMN      = 0;
    public static final int DESCRIPTION_COLUMN  = 2;
    public static final int REFERENCE_COLUMN    = 1;
    public static final int EVALUE_COLUMN       = 3;
    public static final int FROM_TO_COLUMN      = 4;
    public static final int IDENTITY_COLUMN     = 5;
    /**
     * Replaced on each OK with one entry per cross homology row, in row order. It stays empty
     * until the dialog has been confirmed once.
     */
    private boolean []      isChecked           = new boolean[0];
    /**
     * Index into itsHomologySeqList of the sequence whose regions the from-to table currently
     * shows. getFromToTbl and save write the table's checks back into that sequence, so it must be
     * updated only after the write-back.
     */
    int             itsPrvIndex         = 0;
    /**
     * Column indexes matching the from-to table's columns, which itsColVec orders as check (0),
     * range (1), E-value (2) and identity (3).
     */
    public static final int INDIVIDUAL_EVAL_COLUMN = 2;
    public static final int FROMTO_COLUMN      = 1;
    /**
     * Cross homology table. Row i holds itsHomologySeqList element i because addData inserts rows
     * in list order; save and TableSelectionListener rely on that match.
     */
    HomologyTable  itsCrossHomologyTbl;
    private JButton itsUpdateBtnOfCrossHomologyTbl;
    /**
     * Filter check box and value field of the left panel, created by getEValSelPanel and read by
     * updateStatusOfCrossHomologyTbl.
     */
    private JCheckBox itsEValChkBx;
    private JTextField itsEValTxtFld;
    /**
     * Threshold panel under the from-to table, whose E-value, identity and homology settings drive
     * updateCheckStatus and updateCheckStatusForHomology.
     */
    BlastThresholdPanel itsBlastThresholdPanel;
    /**
     * Threshold panel for the cross homology table, whose description E-value field is reset
     * whenever that table's checks are changed by hand or by button.
     */
    BlastThresholdPanel itsEValBlastThresholdPanel;
    /**
     * Sequence number of the first entry in the parent frame's selected sequence info. It is
     * passed to both threshold panels and is used for the full-length test in
     * updateCheckStatusForHomology.
     */
    int itsSeqNo;
    private FromToTable     itsFromToTbl;
    List            itsHomologySeqList;
    private JButton         itsBlastDetailsBtn;
    private JButton         itsClearAllBtn;
    private JButton         itsCheckAllBtn;
    private JButton         itsSelectBtn;
    private JButton         itsClearBtn;
    JCheckBox []            itsCheckArray;
    private int             itsRowSelected =0;
    private JPanel          itsRangePanel;
    private JScrollPane     itsRangeScroll;
    private JCheckBox       itsChBx;
    /**
     * Column header vector shared by the from-to model and every setDataVector call in
     * getFromToTbl, so the headers survive each reload of rows.
     */
    private Vector          itsColVec;
    private String          itsHelpFile ="";
    /**
     * Set when region checks change by hand or through the Select/Clear buttons. On OK it causes
     * updateCrHmUserSelection to store the region threshold parameters.
     */
    boolean isUserSelection = false;
    /**
     * Set when cross homology checks change by hand or through Select All/Clear All. On OK it
     * causes updateMicrbUserSelection to store the description threshold parameters.
     */
    boolean isDescUserSelection = false;
    /**
     * Constructor for Cross Homology parameter
     * @param aParent  reference to the parent frame. 
     * @param aList    list of Homologous sequences.
     * @param aHelpF   Help File Name
     */
    public MicrobCHomologyDlg(TopFrame aParent, List aList,String aHelpF) {
        super(aParent);
        // Assigned before initializeComponents, which reads getSelectedSeqInfo().get(0) from the
        // parent frame.
        itsParentFrame = aParent;
        // Must be set before initializeComponents, because addData and the first row selection
        // read this list.
        itsHomologySeqList= aList;
        itsHelpFile = aHelpF;
        initializeComponents();
        setTitle(MenuBundle.getValue("CHOMOLOGY_DLG_TITLE"));
        setModal(true);
        setResizable(true);
        // Sets the from-to widths here; the cross homology widths are set inside
        // initializeComponents. Both must be done before setDefaultSize, which sums the two
        // tables' widths.
        itsFromToTbl.setColumnSize();
        setDefaultSize();
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = this.getSize();
        // Centers the dialog: a 1280x1024 screen and an 800x600 dialog give the location (240,
        // 212).
        this.setLocation((screenSize.width/2 ) -(frameSize.width/2),(screenSize.height/2) -(frameSize.height/2));
                      
        // The window close button goes through closeDialog rather than the OK path, so save is not
        // run.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent we){
                closeDialog();
            }
            // sets the focus on the ok button.
            public void windowOpened(WindowEvent we){
                itsOkBtn.requestFocus();
            }
        });
    }

    /**
     * Constructor showing the given threshold E-value of the sequence in the threshold panel.
     * @param aExpValue stored threshold E-value (read back by getThresholdVal)
     */
    public MicrobCHomologyDlg(TopFrame aParent, List aList, String aHelpF, double aExpValue) {
        // Builds the whole dialog first, then overwrites the threshold field with the given value.
        this(aParent, aList, aHelpF);
        // getThresholdVal reads this field back through getEValThrs, so a value the user does not
        // change returns as given, after any parsing the panel applies.
        itsBlastThresholdPanel.itsEValThrsTxtFld.setText(String.valueOf(aExpValue));
    }

    /**
     * @return the threshold E-value of the threshold panel
     */
    public double getThresholdVal() {
        return itsBlastThresholdPanel.getEValThrs();
    }

    /**
     * Updates the blast paramters and the homology parameters
     * @param aE <B>ActionEvent</B> to indicate button pressed.
     */
    protected void actions(ActionEvent aE) {
       
        // Commands are compared with the localized labels, so each button's action command must
        // equal its label text.
        if(aE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // Marks OK; the Cancel and Escape handler in btnPanel sets 1 instead.
            itsOption = 0;
            // The threshold parameters are stored before save, and only when a selection changed
            // this session.
            if(isUserSelection){
                updateCrHmUserSelection();
            }
            if(isDescUserSelection){
                updateMicrbUserSelection();
            }
            // save runs before dispose, so getCheckedValues and the sequence objects hold the
            // final checks once the modal dialog returns.
            save();
            dispose();
        }
        // Reached by the Select All and Clear All buttons of the cross homology table, which are
        // registered with itsBtnListener. The region Select/Clear buttons share these labels but
        // have their own listeners.
        if(aE.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
            // Resets the description E-value threshold field to a formatted 0 and flags the
            // selection as the user's. setStatus then checks every row.
            itsEValBlastThresholdPanel.itsDescEValThrsTxtFld.setText((SequenceUtil.formatFloat(0f)));
            isDescUserSelection = true;
            setStatus(true);
        }
        if(aE.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            itsEValBlastThresholdPanel.itsDescEValThrsTxtFld.setText((SequenceUtil.formatFloat(0f)));
            isDescUserSelection = true;
            setStatus(false);
        }
        // Failures while opening help are only printed.
        if(aE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog= new HelpDialog(itsParentFrame,itsHelpFile);
                itsHelpDialog.showHelp();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    /** 
     * Saves the checked status of the Individual Homology region and Cross Homology parameters.
     */
    private void save() {
        // Writes back the region checks of the sequence at itsPrvIndex. Row i of the from-to table
        // matches the i-th region, because getFromToTbl fills rows in list order.
        int row           =0;
        
        if(itsFromToTbl.getRowCount()>0) {	
            HomologyRegion aHR;
            Iterator homologyRegionItr= ((CHomologySeq)(itsHomologySeqList.get(itsPrvIndex))).getHomologyRegionList().iterator();
            row               =0;
            // The region iterator drives the loop, so the table must have at least as many rows as
            // that region list.
            while(homologyRegionItr.hasNext()) {
                boolean isSelect = ((Boolean)itsFromToTbl.getValueAt(row,0)).booleanValue();
                aHR = (HomologyRegion)homologyRegionItr.next();
                /*This setChecked flag is used to notify the module 
                which part /parts of selected sequences are homologous 
                to itsCrossHomologyTbl data  */
                aHR.setChecked(isSelect);
                row++;
            }
        }  
        // cross homology table
        isChecked       = new boolean[itsCrossHomologyTbl.getRowCount()];
        for(int i=0;i<itsCrossHomologyTbl.getRowCount();++i) {
            isChecked[i] = ((Boolean)itsCrossHomologyTbl.getValueAt(i,CHECKED_COLUMN)).booleanValue();
            /*This setChecked flag is used to notify the module which
            cross Homology sequences need to be checked.  */
            CHomologySeq sequence = (CHomologySeq)itsHomologySeqList.get(i);
            sequence.setChecked(isChecked[i]);
        }
    }
    /**
     * Sets all the checkboxes in the Cross Homology Table to the given status.
     */
    private void setStatus(boolean aStatus){
        // Each setValueAt fires TblMdlListener, which enables or disables the region side from the
        // changed row, so the final state follows the new status.
        for(int i =0;i<itsCrossHomologyTbl.getRowCount();++i){
            itsCrossHomologyTbl.setValueAt(new Boolean(aStatus),i,CHECKED_COLUMN);
        }
    }
    public void initializeComponents(){
        // The order matters here. The threshold panels need itsSeqNo, addData must fill the table
        // before row 0 is selected, and setLayout runs last because it places every component
        // built here.
        super.initializeComponents();       
        // Requires a non-empty selected sequence list on the parent frame; only the first entry is
        // used.
        itsSeqNo = ((SelectedSeqInfo)(itsParentFrame.getSelectedSeqInfo().get(0))).getSeqNo();
        itsBlastThresholdPanel = new BlastThresholdPanel(this,3,itsSeqNo);
        itsEValBlastThresholdPanel = new BlastThresholdPanel(this,2,itsSeqNo);
        /**
        * Initializes all the component of the this dialog.
        * This method is used to initialize all the buttons, table <br> and panels of
        * this dialog.
        */
             
        DefaultTableModel model    = new DefaultTableModel(0,4){
            /**
	     * To get the class of the column.
	     */
            public Class getColumnClass(int c) {
                // Column 0 takes its class from row 0's Boolean, so JTable draws a check box
                // there. This needs at least one row whenever it is asked.
                if( c == 0 ) {
                    return getValueAt(0, c).getClass();
                }else{
                    return super.getColumnClass(c);
                }	
            }
            // Only the check column can be edited; the reference column is handled by mouse clicks
            // instead.
            public boolean isCellEditable(int row,int col) {	
                if(col ==0 ) {
                    return true;
                } else   {	    
                    return false;				
                }	
            }
            /**
	         * To get the column name of the column specified.
	         */
            public String getColumnName(int c) {
                // Columns with no case get an empty header.
                String s="";
                switch(c) {
	            case CHECKED_COLUMN :
	                s="Checked";
	                break;
	            case REFERENCE_COLUMN:
	                s=MenuBundle.getValue("REFERENCE_COLUMN");
	                break;
	            case DESCRIPTION_COLUMN:
	                s=MenuBundle.getValue("DESCRIPTION_COLUMN");
	                break;
	            case EVALUE_COLUMN:
	                s=MenuBundle.getValue("EVALUE_COLUMN");
	                break;
	            case IDENTITY_COLUMN:
	                s=MenuBundle.getValue("IDENTITY_COLUMN");
	                break;
	          }
	         return s;
	         }
        };
	       	      
             
        itsColVec     = new Vector();
        itsColVec.add("Avoid");
        itsColVec.add(MenuBundle.getValue("FROM_TO_COLUMN"));
        itsColVec.add(MenuBundle.getValue("EVALUE_COLUMN"));
	itsColVec.add(MenuBundle.getValue("IDENTITY_COLUMN"));

        // Same pattern as the cross homology model: Boolean class and editing only in column 0.
        // The rows come from getFromToTbl.
        DefaultTableModel fromToTblMdl = new DefaultTableModel(new Vector(),itsColVec){
       	   
           public Class getColumnClass(int c) {
               if( c == 0 ) {
                   return getValueAt(0, c).getClass();
               }else{
                   return super.getColumnClass(c);
               }	
           }
           public boolean isCellEditable(int row,int col) {	
               if(col ==0 ) {
                   return true;
               } else   {	    
                   return false;				
               }
           }
        };      
        itsClearBtn                = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsSelectBtn               = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectBtn.setMnemonic(KeyEvent.VK_S);
        itsClearBtn.setMnemonic(KeyEvent.VK_C);
        itsCrossHomologyTbl        = new HomologyTable(model);   
        // TblMdlListener returns early on INSERT events, so the rows added by addData do not
        // trigger it.
        model.addTableModelListener(new TblMdlListener());
        itsFromToTbl         = new FromToTable(fromToTblMdl); 
        // Any click in the check column of the region table counts as a manual choice.
        itsFromToTbl.addMouseListener(new MouseInputAdapter() { 
            public void mouseClicked(MouseEvent e){
                manualSelectionFrToTb(e);
            }
        });
    			
        itsFromToTbl.setRowSelectionAllowed(false);
        itsFromToTbl.setRequestFocusEnabled(false);
        itsFromToTbl.getTableHeader().setReorderingAllowed(false);
        // The table uses a JList's selection model, with TableSelectionListener attached. Each
        // change of the selected row reloads the region table.
        JList listObj             = new JList();
        ListSelectionModel lsm    = listObj.getSelectionModel();
        lsm.addListSelectionListener(new TableSelectionListener());
        itsCrossHomologyTbl.setSelectionModel(lsm);
        itsCrossHomologyTbl.getTableHeader().setReorderingAllowed(false); // disables column reordering
        // Single selection, so getSelectedRow names exactly one sequence.
        itsCrossHomologyTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // blast Details Button.
        itsBlastDetailsBtn         = new JButton(MenuBundle.getValue("BLAST_DETAIL_BUTTON"));
        // Fetches the BLAST result page for the first selected sequence with the arguments 100 and
        // -1 and the app mode. It writes the page to a file and opens that file through a file:
        // URL. Any failure is printed and nothing is shown.
        itsBlastDetailsBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent aE){
                String aBandPath ="";
                if(!(itsParentFrame.getSelectedSeqInfo().isEmpty())){
                    SelectedSeqInfo aSelInfo =  (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
                    try{
                        aBandPath = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelInfo.getSeqNo(),
                                                                                              itsParentFrame.getApp().getAppMode(),
                		                                                              100,-1);
                        
                        // The path is user.dir/OUT_FILES_FOLDER/OUTPUT_FILE, so every click writes
                        // to the same file.
                        String aFilePath = System.getProperty("user.dir")+System.getProperty("file.separator") +
			                   FileBundle.getValue("OUT_FILES_FOLDER") + 
			                   System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
                        SequenceUtil.writeFile(aBandPath,aFilePath);
                        SiteLauncher.displaySite("file://"+aFilePath);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        itsClearAllBtn   = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_L);
        itsCheckAllBtn   = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsCheckAllBtn.setMnemonic(KeyEvent.VK_A);
        // addData runs before the selection below, because selecting row 0 reads the sequence list
        // through TableSelectionListener.
        addData();
        itsCrossHomologyTbl.setRequestFocusEnabled(false);
        itsCrossHomologyTbl.setColumnSize();
        // Rows are made 2 pixels taller than the default.
        itsCrossHomologyTbl.setRowHeight(itsCrossHomologyTbl.getRowHeight()+2);
        if(itsCrossHomologyTbl.getRowCount()!=0){
            // Selecting row 0 fires TableSelectionListener, which loads that sequence's regions
            // into the from-to table.
            itsCrossHomologyTbl.setRowSelectionInterval(0,0);
            // The region side is enabled only while the selected sequence is checked.
            setHRTableEnable(((Boolean)itsCrossHomologyTbl.getValueAt(0,CHECKED_COLUMN)).booleanValue());	
        }
        // A click in column 0 marks the cross homology choice as manual, and a click in column 1
        // opens the reference in a browser.
        itsCrossHomologyTbl.addMouseListener(new MouseInputAdapter() { 
            public void mouseClicked(MouseEvent e){
               manualSelectionCrHmTb(e);
               launchBrowser(e);
            }
        });
        itsCrossHomologyTbl.addMouseMotionListener(new MouseInputAdapter() {
            public void mouseMoved(MouseEvent e){
                String aTip = null;
                int column = itsCrossHomologyTbl.columnAtPoint(e.getPoint());
                // Shows a hand cursor over the reference column (1). Any other column gets a
                // default cursor and a tooltip update.
                if(column==1){
                   itsCrossHomologyTbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
                }else{
                    int row = itsCrossHomologyTbl.rowAtPoint(e.getPoint());
                    TableCellRenderer renderer = itsCrossHomologyTbl.getCellRenderer(row,column);
                    Component component = renderer.getTableCellRendererComponent(itsCrossHomologyTbl,null,false,false,row,column);
                    // Exceptions while building the tooltip are ignored, so moving the mouse never
                    // interrupts the dialog.
                    try{
                        if((component instanceof JLabel)||(component instanceof JTextField)){
                           if(column==4){
                              String intervals = (String)itsCrossHomologyTbl.getValueAt(row,column);
                              StringTokenizer st = new StringTokenizer(intervals,",");
                              aTip = "<HTML>";
                              // Turns a comma list into HTML lines, for example "10-50,60-90"
                              // becomes "<HTML>10-50<BR>60-90" once the trailing break is cut.
                              while(st.hasMoreTokens()){
                                  aTip += st.nextToken()+"<BR>";
                              }
                              aTip = aTip.substring(0,aTip.lastIndexOf("<BR>"));
                              ((JComponent)component).setToolTipText(aTip);
                           }else{
                              ((JComponent)component).setToolTipText(null);
                           }
                        }
                    }catch(Exception ee){}
                    itsCrossHomologyTbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }       
            }
        });
        // Checks every region row. It first clears both filter boxes and resets the E-value
        // threshold to 0.0, so the threshold panel stops describing the checks. The identity value
        // is set to itself, which can raise TKOutOfRangeException.
        itsSelectBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
               itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
               itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
               try{
               itsBlastThresholdPanel.itsEValThrsTxtFld.setText("0.0");
               itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(itsBlastThresholdPanel.itsIdentityValTxtFld.getValue());
               }catch (TKOutOfRangeException toe){
                   toe.printStackTrace();
               }
                isUserSelection = true;
                for(int row = 0;row<itsFromToTbl.getRowCount();row++){
                  itsFromToTbl.setValueAt(new Boolean(true),row,0);  
                }
            }
        });
        
        // Same steps as the Select handler, but it unchecks every region row.
        itsClearBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
               itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
               itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
               try{
               itsBlastThresholdPanel.itsEValThrsTxtFld.setText("0.0");
               itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(itsBlastThresholdPanel.itsIdentityValTxtFld.getValue());
               }catch (TKOutOfRangeException toe){
                   toe.printStackTrace();
               }	
               isUserSelection = true;
               for(int row = 0;row<itsFromToTbl.getRowCount();row++){
                 itsFromToTbl.setValueAt(new Boolean(false),row,0);  
               }
            }
        });
        // Functions that should not respond to the 
        // Enter Key is turned off
        itsClearAllBtn.setDefaultCapable(false);
        // Setting these buttons not default-capable keeps the Enter key on the OK default button.
        itsClearBtn.setDefaultCapable(false);
        itsCheckAllBtn.setDefaultCapable(false);
        itsSelectBtn.setDefaultCapable(false);
        itsBlastDetailsBtn.setDefaultCapable(false);
        // Lays out the components, which must all exist by this point.
        setLayout();
        
    }
    /**
     * If the user manually checks/unchecks any checkBoxes of the Cross Homology Table .
     */
    void manualSelectionCrHmTb(MouseEvent e){
       // Any click in the check column, even one that leaves the value unchanged, resets the
       // description threshold and flags a manual choice.
       Point p = e.getPoint();
       int column = itsCrossHomologyTbl.columnAtPoint(p);
       if(column == CHECKED_COLUMN){
          itsEValBlastThresholdPanel.itsDescEValThrsTxtFld.setText(SequenceUtil.formatFloat(0f));
          isDescUserSelection = true;
       }
    }
    /**
     * If the user checks/unchecks the checkboxes of the From To Table.
     */
    void manualSelectionFrToTb(MouseEvent e){
       // A click in the region check column clears the filter boxes and resets the E-value
       // threshold to 0.0, like the Select and Clear buttons.
       Point p = e.getPoint();
       int column = itsFromToTbl.columnAtPoint(p);
       if(column == CHECKED_COLUMN){
         itsBlastThresholdPanel.itsEValChkBx.setSelected(false);
         itsBlastThresholdPanel.itsIValChkBx.setSelected(false);
         try{
         itsBlastThresholdPanel.itsEValThrsTxtFld.setText("0.0");
         itsBlastThresholdPanel.itsIdentityValTxtFld.setValue(itsBlastThresholdPanel.itsIdentityValTxtFld.getValue());
         }catch (TKOutOfRangeException toe){
             toe.printStackTrace();
         }
         isUserSelection = true;
       }
    }
    /**
    * Checks the checkBox in the From To Table depending upon
    * the user selected E-Value and identity.
    */ 
    public void updateCheckStatus(){
      double criticalEVal = 0;
      try{
      // The threshold goes through a String into a Float, so it is kept only to float precision.
      // If that fails it stays at 0.
      criticalEVal = (new Float(itsBlastThresholdPanel.getEValThrs()+"")).doubleValue();
      }catch(Exception e){
      	e.printStackTrace();
      }
      double individualEVal = 0;
      float identity   = 0;
      float userSelectedIden = itsBlastThresholdPanel.getIValThrs();
      for(int row = 0;row<itsFromToTbl.getRowCount();row++){
        individualEVal = 0;
        identity = 0;
        double temp;
        try{
           // Column 2 holds the E-value and column 3 the identity. If either fails to parse, temp
           // becomes 0, while identity keeps whatever was parsed before the failure.
           temp = Double.parseDouble(itsFromToTbl.getValueAt(row,2).toString());
           identity = Float.parseFloat(itsFromToTbl.getValueAt(row,3).toString());
        }catch(Exception e){
           temp = 0;
        } 
        // Rows that match the active filters are unchecked and all others are checked. With
        // thresholds 1e-5 and 90: a row at 1e-8 and 95 is unchecked under both conditions; a row
        // at 1e-8 and 80 is checked under condition 0 but unchecked under condition 1.
        if(itsBlastThresholdPanel.isEValChkBxSelected() && itsBlastThresholdPanel.isIValChkBxSelected()){
           // condition 0: both thresholds must hit, condition 1: either one
           if(itsBlastThresholdPanel.getThrsCondition()== 0){
              if((temp <= criticalEVal)&&(identity > userSelectedIden)){
                  itsFromToTbl.setValueAt(new Boolean(false),row,0); 
              }else{
                  itsFromToTbl.setValueAt(new Boolean(true),row,0);
              }
           }else if(itsBlastThresholdPanel.getThrsCondition()== 1){
              if((temp <= criticalEVal)|| (identity > userSelectedIden)){
                  itsFromToTbl.setValueAt(new Boolean(false),row,0); 
              }else{
                  itsFromToTbl.setValueAt(new Boolean(true),row,0);
              }
           }
        }else if(itsBlastThresholdPanel.isEValChkBxSelected() && !itsBlastThresholdPanel.isIValChkBxSelected()){
              if(temp <= criticalEVal){
                  itsFromToTbl.setValueAt(new Boolean(false),row,0); 
              }else{
                  itsFromToTbl.setValueAt(new Boolean(true),row,0);
              }  
        }else if(!itsBlastThresholdPanel.isEValChkBxSelected() && itsBlastThresholdPanel.isIValChkBxSelected()){
              if(identity > userSelectedIden){
                  itsFromToTbl.setValueAt(new Boolean(false),row,0); 
              }else{
                  itsFromToTbl.setValueAt(new Boolean(true),row,0);
              }
        }
      }
    }
    /**
    * Checks the checkBox in the Drill Down Table depending upon the user sel Homology Region.
    */ 
    
    public void updateCheckStatusForHomology(){
        
        // Only unchecks rows and never checks one. A row is unchecked when the homology box is
        // selected, its range covers the whole sequence, its E-value is nonzero and its identity
        // is exactly 100.
        for(int row = 0;row<itsFromToTbl.getRowCount();row++){
            double individualEVal = 0;
            float identity   = 0;
            String range = "";
            double temp;
            try{
                String aVal = itsFromToTbl.getValueAt(row,2).toString();
                identity = Float.parseFloat(itsFromToTbl.getValueAt(row,3).toString());
                range = itsFromToTbl.getValueAt(row,1).toString();
                // Both branches parse the same way. A value that does not parse leaves temp at 0,
                // which rules the row out below.
                boolean chk = aVal.indexOf('e')>-1||aVal.indexOf('E')>-1;
                if(chk==true){
                    temp  = Double.parseDouble(aVal);
                }else{
                	
                    temp  = Double.parseDouble(aVal);
                }
            }catch(Exception e){
                temp = 0;
            } 
            if(itsBlastThresholdPanel.isHomologyChkBxSelected()){
                StringTokenizer st = new StringTokenizer(range,"-");
                boolean isMatch = false;
                try{
                    int fromVal = Integer.parseInt(st.nextToken());
                    int toVal   = Integer.parseInt(st.nextToken());
                    // Turns the range into a length: "1-250" gives 250 - 1 + 1 = 250. With a
                    // sequence length of 250 the difference is 0, so the row counts as
                    // full-length.
                    toVal = toVal - fromVal + 1;
                    int length = PApplication.itsSeqModule.getSeqLength(itsSeqNo);
                    int aDiff = length - toVal;
                    int aVal = 0;
                    if(aDiff ==aVal){
                        isMatch = true;
                    }else{
                        isMatch = false;
                    }
                    
                    if(isMatch && temp != 0 && identity == 100){
                        itsFromToTbl.setValueAt(new Boolean(false),row,0);
                    }
                    
                }catch(NumberFormatException ne){
                   ne.printStackTrace(); 
                }
               
            }
        }
    }
    
    /**
     * Checks the rows of the Cross Homology Table whose E-Value is above the entered one.
     */
     public void updateStatusOfCrossHomologyTbl(){
        // With the filter box on, rows whose E-value is strictly above the field value are checked
        // and the rest unchecked. With the box off, every row is checked. For a field of 0.001, a
        // row at 0.01 is checked and a row at 1e-10 unchecked.
        double individualEVal = 0;
        for(int row = 0;row<itsCrossHomologyTbl.getRowCount();row++){
            individualEVal = 0;
            String aVal;
            double temp;
            aVal = itsCrossHomologyTbl.getValueAt(row,3).toString();
            boolean chk = aVal.indexOf('e')>-1||aVal.indexOf('E')>-1;
            if(chk==false){
                // E-values without an exponent are parsed outside any try, so a parse error leaves
                // this method. Exponent values that fail to parse count as 0.
                temp  = Double.parseDouble(aVal);
            }else{
                try{
                    temp  = Double.parseDouble(aVal);
                }catch(Exception e){
                    temp = 0;
                }
            }
            // Parsed again for every row. Text in the field that is not a number throws out of the
            // Update handler.
            double curEVal = Double.parseDouble(itsEValTxtFld.getText());
            if(itsEValChkBx.isSelected()){
                    
                if(temp >curEVal){
                    itsCrossHomologyTbl.setValueAt(new Boolean(true),row,0);
                }else{
                    itsCrossHomologyTbl.setValueAt(new Boolean(false),row,0);
                }
            }else{
                itsCrossHomologyTbl.setValueAt(new Boolean(true),row,0);
            }
        }
    }  
   
    /**
     * Checks the checkBox in the Cross Homology Table Depending upon the user selected E-Value.
     */   
     
    public void updateDescCheckStatus(){
        // Uses the description threshold: rows at or below it are unchecked and the rest checked.
        // An E-value that fails to parse is printed and counts as 0, which unchecks the row for
        // any threshold of 0 or more.
        double criticalEVal = itsEValBlastThresholdPanel.getCrHmEValThrs();
        for(int row = 0;row<itsCrossHomologyTbl.getRowCount();row++){
            double individualEVal = 0;
            try{
                individualEVal  = Double.parseDouble(itsCrossHomologyTbl.getValueAt(row,3).toString());
            }catch(Exception e){
            	e.printStackTrace();
            }
            if(individualEVal <= criticalEVal){
                itsCrossHomologyTbl.setValueAt(new Boolean(false),row,0); 
            }else{
                itsCrossHomologyTbl.setValueAt(new Boolean(true),row,0);
            }
        }    
    }
  
    /**
     * Adds all the components to this dialog depending upon their index.
     */
    public void setLayout() {
        // select/clear buttons panel of the from-to table
        JPanel upperPnlOfTbl1 = new JPanel();
        upperPnlOfTbl1.setLayout(new BorderLayout());
        JPanel upperPnlOfTbl1PgB = new JPanel();
        upperPnlOfTbl1PgB.add(itsSelectBtn);
        upperPnlOfTbl1PgB.add(itsClearBtn);
        // selectBtnPanel also places itsCheckAllBtn and itsClearAllBtn. A Swing component has only
        // one parent, so the later getSelectClearPnl call moves them into the left panel.
        upperPnlOfTbl1.add(selectBtnPanel(),BorderLayout.EAST);
        upperPnlOfTbl1.add(upperPnlOfTbl1PgB,BorderLayout.WEST);
        
        // label panel of the cross homology table
        JPanel upperPnlOfTbl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Left side: label, cross homology table, E-value filter panel and Select All/Clear All
        // panel, stacked vertically.
        JLabel label = new JLabel(MenuBundle.getValue("CH_BORDER_TITLE"));
        label.setLabelFor(itsCrossHomologyTbl);
        upperPnlOfTbl2.add(label);
        // cross homology table with scroll pane
        JScrollPane scrollPane1 = new JScrollPane(itsCrossHomologyTbl);

        // panel for the cross homology table, eValPanel, select/clear
        JPanel pnlOfTbl1 = new JPanel();
        pnlOfTbl1.setLayout(new BoxLayout(pnlOfTbl1,BoxLayout.Y_AXIS));  
        pnlOfTbl1.add(upperPnlOfTbl2);
        pnlOfTbl1.add(scrollPane1);
        pnlOfTbl1.add(getEValSelPanel());
        pnlOfTbl1.add(getSelectClearPnl());
      
        // from-to table and its label panel
        JScrollPane scrollPane2 = new JScrollPane(itsFromToTbl);
        // Right side: label, from-to table, Select/Clear buttons and the region threshold panel,
        // stacked vertically.
        JPanel upperPnlOfTbl1PgA = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel label2 = new JLabel(MenuBundle.getValue("HR_BORDER_TITLE"));
        label2.setLabelFor(itsFromToTbl);
        upperPnlOfTbl1PgA.add(label2);
        
       JPanel pnlOfTbl2 = new JPanel();
       pnlOfTbl2.setLayout(new BoxLayout(pnlOfTbl2,BoxLayout.Y_AXIS));  
       pnlOfTbl2.add(upperPnlOfTbl1PgA);
       pnlOfTbl2.add(scrollPane2);// fromToTbl
       pnlOfTbl2.add(upperPnlOfTbl1);//select/clear
       pnlOfTbl2.add(itsBlastThresholdPanel);

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.add(pnlOfTbl1,JSplitPane.LEFT);
        splitPane.add(pnlOfTbl2,JSplitPane.RIGHT);
        // The divider starts 95 pixels short of the left table's summed column width, which
        // setColumnSize computed during initializeComponents. A resize weight of 0.6 gives the
        // left side 60% of any extra space.
        splitPane.setDividerLocation(itsCrossHomologyTbl.itsSize-95);
        splitPane.setResizeWeight(.6);
        //adding the spiltPane and the btnPanel to the content pane
        getContentPane().add(splitPane,BorderLayout.CENTER);
        getContentPane().add(btnPanel(),BorderLayout.SOUTH);    	
    }
    /**
     * Panel which stores the check all and clear all buttons.
     */
    private JPanel getSelectClearPnl(){
        JPanel pnl = new JPanel();
        pnl.setLayout(new BorderLayout());
        JPanel aSubPnl = new JPanel();
        aSubPnl.add(itsCheckAllBtn);
        aSubPnl.add(itsClearAllBtn);
        // With a BorderLayout and a FlowLayout around them, these alignment values have no effect
        // on where the buttons are placed.
        itsClearAllBtn.setAlignmentX(2.0f);
        itsCheckAllBtn.setAlignmentX(2.0f);
        
        // Routes both buttons to actions through itsBtnListener, where they are matched by their
        // label text.
        itsCheckAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        pnl.add(aSubPnl,BorderLayout.WEST);
        return pnl;
    }
    /**
     * to launch the entrez browser to check the values (at Reference column) in detail for the HomologySeq.  
     */
    void launchBrowser(MouseEvent e){
       // Splits the reference cell on '|' and appends the second token to ENTREZ_QUERY_URL. For
       // example, "<HTML><U>gi|12345|ref</U></HTML>" yields "12345". Launch failures are printed.
       Point p = e.getPoint();
       int column = itsCrossHomologyTbl.columnAtPoint(p);
       if(column == 1){
          int row    = itsCrossHomologyTbl.rowAtPoint(p);
          String query  = (String)itsCrossHomologyTbl.getValueAt(row,column);
          StringTokenizer st = new StringTokenizer(query,"|");
          String []aLinks = new String[2];
          int count = 0;
          while(st.hasMoreTokens()){
            aLinks[count++] = st.nextToken();
            if(count == 2){
                break;
            }
          }
          try{
             LaunchApp aEntrezLauncher = new LaunchApp();
             aEntrezLauncher.launchApplication(QueryBundle.getValue("ENTREZ_QUERY_URL")+ aLinks[1]);
          }catch(Exception exce){
              exce.printStackTrace();
          }
       }
    
    }
    /**
    * Panel which stores the blast details button,OK button , cancel button and help buttons.
    * @return <B>JPanel</B>
    */
    
    private JPanel btnPanel(){
       // Blast Details sits on the left, and OK, Cancel and Help on the right. OK and Help are
       // sized to match Cancel.
       JPanel pnlOfBDetBtn = new JPanel();
       pnlOfBDetBtn.setLayout(new FlowLayout(FlowLayout.LEFT));
       pnlOfBDetBtn.add(itsBlastDetailsBtn);
       
       JPanel pnlOfOkCanHelpBtn = new JPanel();
       pnlOfOkCanHelpBtn.setLayout(new FlowLayout(FlowLayout.LEFT));
       
       pnlOfOkCanHelpBtn.add(itsOkBtn);
       pnlOfOkCanHelpBtn.add(itsCancelBtn);
       pnlOfOkCanHelpBtn.add(itsHelpBtn);
       
       itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
       itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
       itsHelpBtn.setMnemonic(KeyEvent.VK_H);       
       itsBlastDetailsBtn.setMnemonic(KeyEvent.VK_D);
       // closes the dialog on Escape or Cancel
       ActionListener actionListener = new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
             itsOption = 1;
             dispose();
          }
        };
        setRootPaneCheckingEnabled(false);
        getRootPane().registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        //default button for this Dialog
        getRootPane().setDefaultButton(itsOkBtn);
        
	    itsCancelBtn.addActionListener(actionListener);
        JPanel aBtnPnl = new JPanel();
        aBtnPnl.setLayout(new BorderLayout());
        aBtnPnl.add(pnlOfBDetBtn,BorderLayout.WEST);
        aBtnPnl.add(pnlOfOkCanHelpBtn,BorderLayout.EAST);
        
        return aBtnPnl;
    }
    /**
     * Panel contains  check all and clear all Buttons/
    */
    private JPanel selectBtnPanel(){
        // The filter panel stays empty, and the blank label pads the middle area. The mnemonics
        // and listeners repeat those set up elsewhere for the same buttons.
        JPanel itsTableSelPanel = new JPanel();
        itsTableSelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        itsTableSelPanel.add(itsCheckAllBtn);
        itsTableSelPanel.add(itsClearAllBtn);
        JPanel filterPanel= new JPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_L);
        itsCheckAllBtn.setMnemonic(KeyEvent.VK_A);
        itsCheckAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        itsCheckAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
        JPanel aPanel = new JPanel();
        aPanel.add(new JLabel("   "));
        JPanel madPanel = new JPanel();
        madPanel.setLayout(new BorderLayout());
        madPanel.add(itsTableSelPanel,BorderLayout.WEST);
        madPanel.add(aPanel,BorderLayout.CENTER);
        madPanel.add(filterPanel,BorderLayout.EAST);
     return madPanel;
    }  
    /**
     * Does nothing; the blast details button has its own listener.
     */
    public void setBlastDetailAction(Action aAction){
    }
    /**
     *  Adds all the <b>ArrayList</b> of <b>CHomologySeq</b> to the <b>CrossHomologyTbl</b>.<br>
     */
    private void addData(){
        // Adds one row per sequence in list order: check flag, the reference wrapped as underlined
        // HTML, definition and E-value. iter.next() and get(row) point to the same element,
        // because both advance once per pass.
        int row=0;
        Iterator iter = itsHomologySeqList.iterator();
        while(iter.hasNext()){
            Iterator htr =((ArrayList)(((CHomologySeq)itsHomologySeqList.get(row)).getHomologyRegionList())).iterator();
            String fromtoVal ="";
            while(htr.hasNext()){
                fromtoVal += htr.next()+",";
                
            }
            // Joins the regions' string forms, for example "1-20,40-60". Each sequence must have
            // at least one region: with an empty list, lastIndexOf returns -1 and substring
            // throws.
            fromtoVal=fromtoVal.substring(0,fromtoVal.lastIndexOf(","));
            CHomologySeq cseq = (CHomologySeq)iter.next();
            Object ob [] = {new Boolean(cseq.isChecked()),"<HTML><U>"+cseq.getSeqReference()+"</U></HTML>",cseq.getSeqDefinition(),cseq.getEValue()};
            ((DefaultTableModel)itsCrossHomologyTbl.getModel()).insertRow(row,ob);
            row++;
        }
    }
    /**
    *   Returns the checked state of each cross homology sequence, as saved on OK.
    */
    public boolean[] getCheckedValues() {
        // Returns the array filled by the last save. It is empty if OK was never pressed.
        return isChecked;
    }

    /**
    * Adds the homology regions ,evalues, identity to the itsFromToTbl. 
    * It populates this data depending upon the rows clicked at itsCrossHomologySeqTbl.
    */
    void getFromToTbl(ArrayList list) {
      // Writes the current table's checks into the sequence at itsPrvIndex before the rows are
      // replaced. TableSelectionListener updates itsPrvIndex only after this call, so it still
      // names the previous sequence here.
      int row  =0;  
      if(itsFromToTbl.getRowCount()>0){
        HomologyRegion aHR;
        Iterator homologyRegionItr= ((CHomologySeq)(itsHomologySeqList.get(itsPrvIndex))).getHomologyRegionList().iterator();
        while(homologyRegionItr.hasNext()){
            boolean isSelect = ((Boolean)itsFromToTbl.getValueAt(row,0)).booleanValue();
            aHR = (HomologyRegion)homologyRegionItr.next();
            /*This setChecked flag is used to notify the module which part /parts 
            of selected sequences are homologous to itsCrossHomologyTbl data  
            */
            aHR.setChecked(isSelect);
            row++;
        }
      }  
      Vector rowData = new Vector();
      Iterator iter = list.iterator();
      HomologyRegion hr=null;
      while(iter.hasNext()){
          // Each row holds the region's check flag, its "from-to" text, its E-value and its
          // identity as a string, in the column order of itsColVec.
          Vector rowValue = new Vector();
          hr = (HomologyRegion)iter.next();
          rowValue.add(new Boolean(hr.isChecked()));
          rowValue.add(hr.getFromVal()+"-"+hr.getToVal());
          rowValue.add(hr.getEVal());
          rowValue.add(hr.getIdentities()+"");
          rowData.add(rowValue);
      }
      DefaultTableModel dtm = (DefaultTableModel)itsFromToTbl.getModel(); 
      // Replaces every row but keeps the headers from itsColVec.
      dtm.setDataVector(rowData,itsColVec);
      // Requires a selected row; the only caller runs when getSelectedRow is not -1.
      setHRTableEnable(((Boolean)itsCrossHomologyTbl.getValueAt(itsCrossHomologyTbl.getSelectedRow(),CHECKED_COLUMN)).booleanValue());
    }
    /**
     * It selects all the checkBoxes of the ItsFromToTbl.
     */
    private  void selectCheckBox(boolean aSel){
        // Works through itsCheckArray, which must have been filled before this is called.
        for(int i =0;i<itsCheckArray.length;i++){
            itsCheckArray[i].setSelected(aSel);
        }
    }
    /**
     * Enables/disables the FromToTable, the threshold panel, selectBtn and clearBtn.
     */        
    void setHRTableEnable(boolean aEnable){
        // The region table, the threshold panel and the Select/Clear buttons follow the check
        // state of the selected cross homology row.
        enableCheckBox(aEnable);
        itsSelectBtn.setEnabled(aEnable);
        itsClearBtn.setEnabled(aEnable);
        itsSelectBtn.setEnabled(aEnable);
    }
         
    /**
     * To enable if CRoss Homology Table is selected and disable if not selected.
     * @param aFlag  boolean value used to enable/disable the checkboxes. 
     */
    private void enableCheckBox(boolean aFlag){
        // Disabled regions are drawn light gray; re-enabling copies the left table's foreground
        // color.
        itsFromToTbl.setEnabled(aFlag);
        itsBlastThresholdPanel.enableEIThersholdPanel(aFlag);
        if(aFlag == false){
          itsFromToTbl.setForeground(Color.lightGray);
        }else{
          itsFromToTbl.setForeground(itsCrossHomologyTbl.getForeground());
        }
    }
    /**
    * sets the size of the dialog to be shown.
    * Sets the size of this dialog depending upon
    * the CrossHomologyTbl and ItsFromToTbl dimension
    */
    public void setDefaultSize(){
        // Width is the two table widths plus a margin and height is the left table's 20-row height
        // plus a margin; itsOS 2 gets larger margins. For widths 500 and 300 and a row height of
        // 18, the other branch gives 955 x 390.
        if(PApplication.itsOS == 2) {
            setSize(new Dimension((int)(itsCrossHomologyTbl.getTableDimension().getWidth()+itsFromToTbl.getTableDimension().getWidth()+200),(int) itsCrossHomologyTbl.getTableDimension().getHeight()+80));
        } else {
            setSize(new Dimension((int)(itsCrossHomologyTbl.getTableDimension().getWidth()+itsFromToTbl.getTableDimension().getWidth()+155),(int) itsCrossHomologyTbl.getTableDimension().getHeight()+30));
        }
    }
    protected Component getIntiatorComponent() {
        return itsOkBtn;
    }
    /**
     * To store all the criteria and thershold parameters,depending upon its type.
     */
     private void updateCrHmUserSelection(){
        // The values are read into the filter parameters first, and those parameters are then
        // stored.
        itsBlastThresholdPanel.populateCrHmBlastThresholdFilterParam();
        itsBlastThresholdPanel.saveThrsBlastParameters();
        
    }
     /**
      * To save the criteria and thershold parameters for Microb module, depending upon 
      * its type
      */
     private void updateMicrbUserSelection(){
        // The same two steps for the description threshold panel.
        itsEValBlastThresholdPanel.populateMicrbBlastThresholdFilterParam();
        itsEValBlastThresholdPanel.saveCrHmThrsBlastParameters();
    }
    /**
     * the component which responds depending upon the mouse action.
     */ 
    class HomologyTable extends JTable {
        /**
         * Size bookkeeping: itsSize sums the preferred column widths and also positions the split
         * pane divider. MAX_VISIBLE_ROWS fixes the height used for sizing the dialog.
         */
        private int itsHeight = 0;
        private int itsWidth = 0;
        private  int MAX_VISIBLE_ROWS = 20;
        private int itsSize =0;
        protected RowEditorModel rowModel;
        
        public HomologyTable() {
            super();
            this.rowModel = null;
        }
        
        public HomologyTable(TableModel dm) {
            super(dm);
            this.rowModel = null;
        }
        
        public HomologyTable(TableModel dm, RowEditorModel rm) {
            super(dm);
            this.rowModel = rm;
        }
        
        public void setRowEditor(RowEditorModel rm) {
            rowModel = rm;
        }
       
        /**
         * Returns the default renderer for the column's class. Because that renderer is shared,
         * its foreground is set on every call: blue for the reference column and black for the
         * others.
         */
        public TableCellRenderer getCellRenderer(int row, int column) {
            TableCellRenderer renderer = null;
            renderer = (TableCellRenderer)getDefaultRenderer(getColumnClass(column));
            Component cellComponent = renderer.getTableCellRendererComponent(this,null,false,false,row,column);
            if(column==1){
              cellComponent.setForeground(Color.blue);
            }else{
              cellComponent.setForeground(Color.black); 
            } 
            return renderer;
        }
        public  TableCellEditor getCellEditor(int row, int col) {
            TableCellEditor tmpEditor = null;
            tmpEditor = super.getCellEditor(row, col);
            return tmpEditor;
        }
        /**
         * Widths come from font metrics: the check label once, "Reference" twice, "Description"
         * three times and the E-value label twice. A new, unlaid-out JScrollBar has width 0, so
         * the scroll bar line adds nothing.
         */
        private void setColumnSize() {
            TableColumnModel aModel      = itsCrossHomologyTbl.getColumnModel();
            Toolkit tk                  = Toolkit.getDefaultToolkit();
            FontMetrics fm              = tk.getFontMetrics(this.getFont());
            int width                   = fm.stringWidth("   Checked  ");
            aModel.getColumn(0).setPreferredWidth(width);
            itsSize += aModel.getColumn(0).getPreferredWidth();
            
            width                       = fm.stringWidth("Reference");
            aModel.getColumn(1).setPreferredWidth(width*2);
            itsSize += aModel.getColumn(1).getPreferredWidth();
            
            width                   = fm.stringWidth("Description");
            aModel.getColumn(2).setPreferredWidth(width*3);
            itsSize += aModel.getColumn(2).getPreferredWidth();
            
            width                   = fm.stringWidth("   E-Value  ");
            aModel.getColumn(3).setPreferredWidth(width*2);
            itsSize += aModel.getColumn(3).getPreferredWidth();
            
            JScrollBar verticalBar = new JScrollBar();
            itsSize += verticalBar.getWidth();
            itsWidth = itsSize;
        }
        public  Dimension getTableDimension(){
            // Height is always 20 rows, for example 20 x 18 = 360, whatever the actual row count.
            itsHeight = (MAX_VISIBLE_ROWS * getRowHeight());
            return new Dimension(itsWidth,itsHeight);
        }
    }
    private class TableSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent lse) {
            // Reloads the region table for the newly selected sequence, then records it as the one
            // to write back to next time.
            int i = itsCrossHomologyTbl.getSelectedRow();
            if(i!=-1){
              getFromToTbl((ArrayList)(((CHomologySeq)itsHomologySeqList.get(i)).getHomologyRegionList()));
              itsPrvIndex = itsCrossHomologyTbl.getSelectedRow();
            }
        }
    }
    private class TblMdlListener implements TableModelListener{
    	
        /**
         * Insert events are ignored. For updates, the region side is enabled from the changed
         * cell, so the event's column must be the check column.
         */
        public void tableChanged(TableModelEvent e){
          if(e.getType()==TableModelEvent.INSERT) {
           return;
          }
          setHRTableEnable(((Boolean)itsCrossHomologyTbl.getValueAt(e.getLastRow(),e.getColumn())).booleanValue());
      }
  }
    private class FromToTable extends JTable {
        int itsSize = 0;
        private int itsWidth = 0;
        private int itsHeight = 0;
        /**
         * Zero here makes getTableDimension report a height of 0 for this table, so only its width
         * counts in setDefaultSize.
         */
        private int MAX_VISIBLE_ROWS = 0;
        protected RowEditorModel rowModel;
        
        public FromToTable() {
            super();
            this.rowModel = null;
        }
        
        public FromToTable(TableModel dm) {
            super(dm);
            this.rowModel = null;
        }
        
        public FromToTable(TableModel dm, RowEditorModel rm) {
            super(dm);
            this.rowModel = rm;
        }
        
        public void setRowEditor(RowEditorModel rm) {
            rowModel = rm;
        }
       
        public TableCellRenderer getCellRenderer(int row, int column) {
            TableCellRenderer renderer = null;
            renderer = (TableCellRenderer)getDefaultRenderer(getColumnClass(column));
            return renderer;
        }
        /**
         * For column 4 the per-row editor comes from rowModel when one is set; the shown
         * constructors leave rowModel null. Every other column uses the default editor.
         */
        public TableCellEditor getCellEditor(int row, int col) {
            TableCellEditor tmpEditor = null;
            tmpEditor = super.getCellEditor(row, col);
            if (col == 4) { //FROM_TO_COLUMN
                if (rowModel != null) {
                    tmpEditor = rowModel.getRowEditor(row);
                }
            } else {
                tmpEditor = super.getCellEditor(row, col);
            }
            return tmpEditor;
        }
        /**
         * Sets widths only for the check, range and E-value columns, so the identity column keeps
         * its default width. The range column is sized to fit six-digit positions.
         */
        public void setColumnSize() {
            TableColumnModel aColModel  = getColumnModel();
            Toolkit tk = Toolkit.getDefaultToolkit();
            FontMetrics fm = tk.getFontMetrics(this.getFont());
            int width = fm.stringWidth("   Checked   ");
            itsSize += width;
            aColModel.getColumn(0).setPreferredWidth(width);
            
            width  = fm.stringWidth ("100000 - 100000"); 
            itsSize += width;
            aColModel.getColumn(1).setPreferredWidth(width);
            
            width  = fm.stringWidth ("  E - Value  ");
            itsSize += width;
            aColModel.getColumn(2).setPreferredWidth(width);
            JScrollBar verticalBar = new JScrollBar();
            itsSize += verticalBar.getWidth();
            itsWidth = itsSize;
        }
        public  Dimension getTableDimension(){
           itsHeight = MAX_VISIBLE_ROWS * getRowHeight();
           return new Dimension(itsWidth,itsHeight);
       }
    }
    private class RowEditorModel {
        /**
         * Maps a row number to that row's editor. getRowEditor returns null for a row with no
         * entry.
         */
        Hashtable data;
        public RowEditorModel() {
            data = new Hashtable();
        }
        public void addRowEditor(int row, TableCellEditor editor) {
            data.put(new Integer(row), editor);
        }
        public TableCellEditor getRowEditor(int row) {
            return (TableCellEditor)data.get(new Integer(row));
        }
    }
    /**
     * Builds new filter controls each time it is called; setLayout calls it once. The field is
     * enabled only while the check box is selected, and Update reapplies the filter to the cross
     * homology table.
     */
    public JPanel getEValSelPanel() {
        itsEValTxtFld = new JTextField("0.0");
        itsEValTxtFld.setMaximumSize(new Dimension(40,20));
        itsEValTxtFld.setPreferredSize(new Dimension(50,20));
        itsEValTxtFld.setMinimumSize(new Dimension(30,20));
        itsEValChkBx = new JCheckBox(MenuBundle.getValue("SELECT_SEQ_OF_E_VAL"));
        itsEValChkBx.setMnemonic(KeyEvent.VK_E);
        itsEValChkBx.setSelected(false);
        itsEValChkBx.addItemListener(
             new ItemListener(){
                 public void itemStateChanged(ItemEvent e){
                     if(e.getStateChange() == ItemEvent.SELECTED){
                        itsEValTxtFld.setEnabled(true);
                     }else if(e.getStateChange() == ItemEvent.DESELECTED){
                        itsEValTxtFld.setEnabled(false);
                     }
                 }
             }
       );
        if(!itsEValChkBx.isSelected()) {
            itsEValTxtFld.setEnabled(false);
        }
       itsUpdateBtnOfCrossHomologyTbl = new JButton("Update");
       itsUpdateBtnOfCrossHomologyTbl.setMnemonic(KeyEvent.VK_T);
       itsUpdateBtnOfCrossHomologyTbl.addActionListener(
           new ActionListener(){
               public void actionPerformed(ActionEvent aE){
                   updateStatusOfCrossHomologyTbl();
               }
           }
       );
        JPanel aSubPanel1 = new JPanel();
        aSubPanel1.add(itsEValChkBx);
        aSubPanel1.add(itsEValTxtFld);
        aSubPanel1.add(itsUpdateBtnOfCrossHomologyTbl);
        return aSubPanel1; 
  } 
}
