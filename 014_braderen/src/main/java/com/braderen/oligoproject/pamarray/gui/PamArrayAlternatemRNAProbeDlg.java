/*
 * Shows alternate PAMArray probe pairs for the selected sequence in an upper table, and the
 * primers for the chosen pair in a lower table, so one can be picked to replace the current
 * choice. The constructor relies on init() and setLayout() from the superclass flow to build both
 * tables, then loads probe pairs through fetchData(). Selecting a probe row calls
 * selectionChanged(), which reloads the primer table in showPrimers(); selecting a primer row
 * recolours cells in selectPrimerRows(). replace() records the chosen row and pair number before
 * handing over to the superclass, which can then read them through getNewPrimerNum() and
 * getNewPamArrayProbeGroupNum().
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.al.manager.PamArrayOptPrimerManager;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PamArrayAlternatemRNAProbeDlg extends AlternateOligoDlg {
    
    /**
     * Equals the position at which fetchData() stores the probe type Integer in each per-probe
     * vector.
     */
    private final int PROBE_SENSE_COL_INDEX = 10;
    private int PREV_SEL_INDEX = -1;
    public static int PPAIRSET_COL_INDEX = 11;
    public static int SEL_PPAIR_COL_INDEX = 12;
    /**
     * Column of the probe-pair number in each probe table row; fetchData() appends the pair number
     * right after the eleven display cells (indices 0 to 10), and updateSelIndexes() reads it back
     * from here.
     */
    public static int PAMARRAY_PROBE_PAIR_NUM_INDEX =  11;
    private TableModel itsPrimerTableModel;
    private JTable itsPrimerTbl;
    private JButton itsPrimerAllStructBtn;
    /**
     * Row index of the probe table chosen for replace, 0-based; getNewPrimerNum() adds one when
     * returning it.
     */
    private int itsPrevPrimerNum;
    private int itsNewPrimerNum;
    private int itsNewTqNum;
    private int itsMutationNo;
    /**
     * Pair number read from the selected row in updateSelIndexes(), returned by
     * getNewPamArrayProbeGroupNum().
     */
    private int itsNewPamArrayProbeGroupNum;

    /** Creates a new instance of PamArrayAlternatemRNAProbeDlg */
    public PamArrayAlternatemRNAProbeDlg(TopFrame parentFrame, String title, 
            TableModel probeTableModel,TableModel primerTableModel, IOligoManager oligoMgr,
                String fileName, String ratingToolTip, boolean isMultipleSelectionAllowed,
            int allProbeNums, int probeNum, int mutationNo) {
        // Probe pair and mutation data are read in fetchData(), so itsMutationNo must be assigned
        // below before that call.
        super(parentFrame, title, probeTableModel, oligoMgr, fileName, ratingToolTip,
                isMultipleSelectionAllowed, allProbeNums, probeNum);
        itsMutationNo = mutationNo;
        itsParentFrame = parentFrame;       
        this.itsPrimerTableModel = primerTableModel;
        // itsPrimerTbl is only assigned in init(), so this line depends on init() having run
        // during the superclass constructor; for the same reason, a field initializer on
        // itsPrimerTbl would run after super() and replace the table built there.
        itsPrimerTbl.setModel(itsPrimerTableModel);

        // Renderers are installed after setModel so that getColumnCount() reflects the primer
        // model's columns.
        for(int i = 0 ; i < itsPrimerTbl.getColumnCount(); i++) 
            itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
        
        // A fixed-width font keeps the sequence bases of stacked probes lined up in the same
        // column.
        itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
        // Sizes the primer table through the superclass version, not the override below.
        super.setColumnSize(itsPrimerTbl);
        addWindowListener(new AlternatemRNAProbeWindowListener(this));

        // Fill the probe table first, then add the sortable header to the primer table, whose
        // columns exist only once its model is set.
        fetchData();
        setTableHeaderListener(itsPrimerTbl);
    }

    /**
     * Sets each column's preferred width from the pixel width of a sample heading in the dialog
     * font. Column 0 uses "12345" plus 5 px.
     */
    public void setColumnSize(JTable table){
        TableColumnModel colModel = table.getColumnModel();

        String[] columnNames = {"12345", MenuBundle.getValue("RATING"), 
                "Sequencebases",  MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"), 
                "99.99 ", MenuBundle.getValue("GCPERCENTAGE"), 
                MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG")};

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        FontMetrics fMetric = toolkit.getFontMetrics(getFont()); 

        int stringWidth = fMetric.stringWidth(columnNames[0]);
        colModel.getColumn(0).setPreferredWidth(stringWidth + 5);

        // With 11 columns, column 1 gets the rating heading plus 15 px. Each later column i is
        // sized by heading i-1: column 2 by the rating heading, column 3 by "Sequencebases", and
        // so on, each plus 5 px.
        if(itsColumnNo == 11){
          stringWidth = fMetric.stringWidth(columnNames[1]);
          colModel.getColumn(1).setPreferredWidth(stringWidth + 15);

          for(int i = 2; i < columnNames.length; i++) {
              stringWidth = fMetric.stringWidth(columnNames[i - 1]);
              colModel.getColumn(i).setPreferredWidth(stringWidth + 5);
          }
          return;
        }
        // Any other column count maps heading i straight to column i with no padding, so the table
        // needs at least nine columns.
        for(int i = 1; i < columnNames.length; i++) {
            stringWidth = fMetric.stringWidth(columnNames[i]);
            colModel.getColumn(i).setPreferredWidth(stringWidth);
        }
    }
    
    /**
    *To initialise components
    */
    protected void init() {
        // The superclass builds the probe table and the common buttons before this method adds the
        // primer-side parts.
        super.init();
 
        itsTable.setSelectionBackground(new Color(195, 175, 175));

        itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
        // Shares the dialog button listener; actions() tells this button apart by its "Primer Sec
        // Struct" command.
        itsPrimerAllStructBtn.addActionListener(itsBtnListener);
        itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
        itsPrimerAllStructBtn.setDefaultCapable(false);
        itsPrimerTbl = new JTable();

        JTableHeader tableHeader = itsPrimerTbl.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        // A 38 px header leaves room for the sort-button header renderer set in
        // setTableHeaderListener().
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 38));
        itsPrimerTbl.setRowHeight(25);
        
        // A fresh list selection model is used so the primer selection listener is attached before
        // the table is in use; single selection mode is set after the model, so it applies to that
        // model.
        ListSelectionModel itsPrimerTblSelectionModel = (new JList()).getSelectionModel();
        itsPrimerTblSelectionModel.addListSelectionListener(new PrimerTableSelectionListener());
        itsPrimerTbl.setSelectionModel(itsPrimerTblSelectionModel);
        itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        itsPrimerTbl.setSelectionBackground(new Color(195, 175, 175));
        itsTable.setRowHeight(35);
        
        // The probe table gets its own listener-bearing model in the same way, which drives the
        // primer reload on each probe selection.
        ListSelectionModel itsTableSelectionModel = (new JList()).getSelectionModel();
        itsTableSelectionModel.addListSelectionListener(new TableSelectionListener());
        itsTable.setSelectionModel(itsTableSelectionModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
    *To set the layout of the dialog.
    */
    protected void setLayout() {
        // The top pane holds the probe type radio buttons, the probe table and its structure
        // button; the bottom pane holds the primer table and its own structure button.
        JScrollPane tableScrollPane = new JScrollPane(itsTable);
        JPanel tmpPanal = new JPanel();
        tmpPanal.setLayout(new BoxLayout(tmpPanal, BoxLayout.Y_AXIS));  
        String [] probeTypes ={PamArrayBundle.getValue("PROBE1"),PamArrayBundle.getValue("PROBE2")};        
        tmpPanal.add(new RadioButtonPanel(probeTypes, itsParentFrame)); 
        tmpPanal.add(tableScrollPane);          

        JPanel tmpPanal2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tmpPanal2.add(itsAllStructBtn);
        tmpPanal.add(tmpPanal2);
    
        tmpPanal.setBorder(BorderFactory.createTitledBorder(
             MenuBundle.getValue("ALT_PAMARRAY_PROBE_BORDER_TITLE")));

        JScrollPane primerTableSP = new JScrollPane(itsPrimerTbl);

        JPanel tmpPanal3 = new JPanel();
        tmpPanal3.setLayout(new BoxLayout(tmpPanal3, BoxLayout.Y_AXIS));
        tmpPanal3.add(primerTableSP);           
    
        JPanel tmpPanal4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tmpPanal4.add(itsPrimerAllStructBtn);
        tmpPanal3.add(tmpPanal4);   
    
        tmpPanal3.setBorder(BorderFactory.createTitledBorder(
            MenuBundle.getValue("ALT_PAMARRAY_PRIMER_BORDER_TITLE")));      
    
        // Vertical split with the divider 275 px from the top, giving the probe pane its starting
        // height; one-touch arrows let either pane be collapsed.
        JSplitPane splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tmpPanal, tmpPanal3);
        splitPanel.setOneTouchExpandable(true);
        splitPanel.setDividerLocation(275);
    
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);

        // The probe structure button is wired here, while the primer one is wired in init().
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setDefaultCapable(false);

        getContentPane().add(splitPanel, BorderLayout.CENTER);
        getContentPane().add(btnPanel, BorderLayout.SOUTH); 
    }
    
    /**
     * Scrolls the primer table so column 1 of its selected row is in view; any exception is
     * printed rather than thrown to the caller.
     */
    public void scrollRectVisible(){
        try{
            int rowIndex = itsPrimerTbl.getSelectedRow();
            Rectangle rect = itsPrimerTbl.getCellRect(rowIndex,1,false);
            itsPrimerTbl.scrollRectToVisible(rect);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Keeps the primer structure button enabled or disabled together with the superclass buttons.
     */
    protected void setSecStructBtnEnabled(boolean flag){
        super.setSecStructBtnEnabled(flag);
        itsPrimerAllStructBtn.setEnabled(flag);
    }
    
    /**
    *Action Listener for the buttons in dialog
    *@param e ActionEvent for the action performed.
    */
    protected void actions(ActionEvent e) {
        // The superclass handles the shared commands first; only the primer structure command is
        // added here.
        super.actions(e);
        String cmd = e.getActionCommand();
    
        if(cmd.equals("Primer Sec Struct")) {	
            SelectedSeqInfo selectedSeqInfo = null;
            int seqNum;
            int probePairNum;
            int setNum;
            JTabbedPane seqTabPane = itsParentFrame.getSeqInfoTabPane();                  
            // Outside the sequence group analysis tab, the pair number is read using
            // PamArrayAlternateProbeDlg's column index and no set number applies (-1); inside that
            // tab, PamArrayAlternateSetDlg's indices give the sequence, pair and set numbers.
            if(seqTabPane.getSelectedIndex() != seqTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                selectedSeqInfo = ((SelectedSeqInfo) (itsParentFrame.getSelectedSeqInfo().get(0)));	
                int curRow = itsTable.getSelectedRow();
                // With no probe row selected, the first row is used.
                if(curRow == -1) curRow = 0;
                probePairNum = ((Integer)itsTableModel.getValueAt(curRow, PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
                setNum = -1;
            } else {
                // Unlike the other branch, this reads the selected row directly, so a probe row
                // must be selected when this tab is active.
                seqNum = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
                String accNo = (DBModuleFactory.getPamArrayModule()).getAccNo(seqNum);
                selectedSeqInfo = new SelectedSeqInfo(new Integer(seqNum), accNo, 0);
                int curRow = itsTable.getSelectedRow();
                if(curRow == -1) curRow = 0;
                probePairNum = ((Integer)itsTableModel.getValueAt(curRow, PamArrayAlternateSetDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
                setNum = ((Integer)itsTableModel.getValueAt(curRow, PamArrayAlternateSetDlg.PAMARRAY_SET_NUM_INDEX)).intValue();
            }
        ((PamArrayOptPrimerManager) itsParentFrame.getPrimerManager()).showSecStructure(itsPrimerTbl.getSelectedRow(),
            itsPrimerTableModel, probePairNum, setNum);
        }
    }
    
    /**
    * Fetches Data From Probe Pair Table
    */ 
    private void fetchData(){
        // Builds one probe table row per probe pair of the first selected sequence and the current
        // mutation number, then replaces the model's data with these rows.
        SelectedSeqInfo selectedSeqInfo;
        selectedSeqInfo = ((SelectedSeqInfo) (itsParentFrame.getSelectedSeqInfo().get(0)));		
        Vector data = new Vector();
    
        List probePairList = DBModuleFactory.getPamArrayModule().getPamArrayProbePairList(
                        selectedSeqInfo.getSeqNo(), -1,itsMutationNo);
    
        for(int i = 0; i < probePairList.size(); i++) {
            Vector tmpData = new Vector();	
            PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)(probePairList.get(i));	
            List pamArrayProbeList = pamArrayProbePair.getProbesList();	
        
            for(int j = 0; j < pamArrayProbeList.size(); j++) {
                Vector newData = new Vector();
                PamArrayProbe pamArrayProbe = (PamArrayProbe)(pamArrayProbeList.get(j));
                int probeType = pamArrayProbe.getProbeType();
                // The exon list depends only on the sequence, yet is fetched again for every
                // probe.
                List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(selectedSeqInfo.getSeqNo());
                String tempName1 = new String("");
                String tempName2 = new String("");
                String exonNames = "";
                int beginPos = pamArrayProbe.getstartPos();
                int endPos = -1;
                // Type 0 probes start at getstartPos() and run forward; any other type ends there.
                // Example: start 100, length 20 gives 100 to 119 for type 0, and 81 to 100
                // otherwise.
                if (pamArrayProbe.getType() == 0){
                    endPos = beginPos + pamArrayProbe.getLength() -1; 
                } else{
                    endPos = beginPos;
                    beginPos = pamArrayProbe.getstartPos()-pamArrayProbe.getLength() + 1;     			
                }
                int eb = -1;
                int ee = -1;
                // Exon names covering the probe's begin and end positions
                for (int temp = 0; temp < exonList.size(); temp++){
                    Exon tempExon = (Exon)exonList.get(temp);
                    eb = tempExon.getStartPos();
                    ee = tempExon.getEndPos();
                    if (beginPos >= eb && beginPos <= ee){
                        tempName1 = tempExon.getExonName();
                    }
                    if (endPos >= eb && endPos <= ee)
                        tempName2 = tempExon.getExonName();				
                }
                // ee keeps -1 only when the exon list is empty, and then no exon label is added.
                // Otherwise the label is " (E1)" when both ends fall in the same exon and "
                // (E1-E2)" when they differ.
                if (ee == -1); 
                else if (tempName1.equals(tempName2))
                    exonNames = " (" +tempName1 +")";
                else 
                    exonNames = " (" +tempName1 + "-" +tempName2 +")";
                // Probe type 1 is labelled with the first probe name, and any other type with the
                // second.
                if (probeType == 1)
                    newData.add(PamArrayBundle.getValue("PROBE1") + exonNames);
                else 
                    newData.add(PamArrayBundle.getValue("PROBE2") + exonNames);

                newData.add(pamArrayProbe.getRating() + "");	
                String coverage = "";
                    
                String nucleotideColor;       
                // The colour of the target bases depends on the probe's search type, 0 or other.
                if (pamArrayProbe.getType() == 0) 
                    nucleotideColor = "#3333FF";
                else nucleotideColor = "#993300";
                String probe;
                if (probeType == 1){
                    // For probe type 1 the last seven characters of the universal sequence are
                    // dropped, then the nucleotide, stuffer and target bases follow, each in its
                    // own colour. The other type shows the bases first and the universal sequence
                    // last.
                    probe = pamArrayProbe.getUniversalSeq().substring(0,pamArrayProbe.getUniversalSeq().length()-7)
                        + "<font color = #00CC99>"
                        + pamArrayProbe.getNucleotide() + "</font>" 
                        + "<font color ="
                        + PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR") + ">"
                        + pamArrayProbe.getStufferSeq() + "</font>"
                        + "<font color = " + nucleotideColor + ">"
                        + pamArrayProbe.getBases() + "</font></HTML>";
                } else{
                    probe = "<HTML>"+ "<font color = " + nucleotideColor + ">"
                        + pamArrayProbe.getBases() + "</font>"
                        + "<font color = #00CC99>" + pamArrayProbe.getNucleotide()+"</font>"
                        + "<font color = #FF33FF>" + pamArrayProbe.getUniversalSeq() + "</font></HTML>";
                }
                    
                newData.add(probe);
            
                // Entries 3 to 9 are position, length, Tm, GC %, hairpin dG, dimer dG and run
                // length; entry 10 is the probe type, which is used for the 3' flag and not shown.
                newData.add(pamArrayProbe.getstartPos() + "");	
                newData.add(SequenceUtil.formatInt(pamArrayProbe.getLength()) + "");						
                newData.add(SequenceUtil.formatFloat(pamArrayProbe.getProbeTm()) + "");					
                newData.add(SequenceUtil.formatFloat(pamArrayProbe.getGCPer()) + "");						
                newData.add(SequenceUtil.formatFloat(pamArrayProbe.getHPDgIntr()) + "");					
                newData.add(SequenceUtil.formatFloat(pamArrayProbe.getDimerDgIntr()) + "");					
                newData.add(SequenceUtil.formatInt(pamArrayProbe.getRunLength()) + "");
                newData.add(new Integer(pamArrayProbe.getType()));
            
                tmpData.add(newData);
            }
        
            Vector tmpNewData = new Vector();                
            // One cell per display column. Each cell stacks up to three probes of the pair in its
            // upper, middle and lower slots.
            StructureOligoData[] primer = new StructureOligoData[11];
    
            for (int c1 = 0; c1 < primer.length; c1++) {
                primer[c1] = new StructureOligoData();
                primer[c1].setType(1);
                if (c1 == 0)
                    primer[c1].setCompFlag(true);
                tmpNewData.add(primer[c1]);
            }

            int column = 1;                 

            boolean is3primeEnd = false;
            // The row label's 3' flag comes from the first probe's type, so every pair must hold
            // at least one probe or get(0) fails.
            if (((Integer) ((Vector)tmpData.get(0)).get(10)).intValue() == 0)
                is3primeEnd = true;
            // Column 0 shows the 0-based pair index in the middle slot, e.g. " 0." for the first
            // pair.
            addInfo(primer[0], " " + new Integer(i) + ".", 2,
                is3primeEnd, (pamArrayProbePair).getChecked());

            // column counts probes from 1: the first probe fills upper slots, the second middle,
            // the third lower; addInfo() ignores any further probes.
            for (Iterator y = tmpData.iterator(); y.hasNext(); ) {
                Vector z = ((Vector) (y.next()));
                boolean is3filled = false;
                if (((Integer) z.get(10)).intValue() == 0)
                    is3filled = true;

                for(int l = 1; l < primer.length; l++) {
                    // Cell l receives entry l-1 of the probe vector, so cells 1 to 10 show entries
                    // 0 to 9.
                    addInfo(primer[l], z.get(l - 1), column, is3filled, (pamArrayProbePair).getChecked());
                }
                column++;
            }
            // Pair and set numbers go after the eleven cells, at indices 11 and 12, for later
            // lookups by column index.
            tmpNewData.add(new Integer(pamArrayProbePair.getPairNo()));
            tmpNewData.add(new Integer(pamArrayProbePair.getSetNo()));
            data.add(tmpNewData);
        }
    
        PDefaultTableModel tableModel = (PDefaultTableModel)itsTableModel;
    
        tableModel.setModel(data);
    }

    /**
     * Marks the cell with the pair's keep flag and writes the value into the slot chosen by the
     * probe's place in the pair; any primerIndex outside 1 to 3 sets only the flag.
     */
    private void addInfo(StructureOligoData oligo, Object data, int primerIndex, boolean pamArray3End,int keepFlag) {
        oligo.setChecked(keepFlag);
        switch(primerIndex){
            case 1:
                oligo.setUpperVal(SequenceUtil.formatValue(data), pamArray3End);
                break;
            case 2:
                oligo.setMidVal(SequenceUtil.formatValue(data), pamArray3End);
                break;
            case 3:
                oligo.setLowerVal(SequenceUtil.formatValue(data));
                break;
        }
    }

    /**
     * Loads primers for the selected probe row, passing row + 1 as the pair number (row 0 asks for
     * pair 1), and shows them as a single row in the primer table.
     */
    private void showPrimers(){
        try{                
            int seqType = 1;
            int c = 1;
            SelectedSeqInfo selectedSeqInfo = null;
            selectedSeqInfo = ((SelectedSeqInfo) (itsParentFrame.getSelectedSeqInfo().get(0)));		

            int curRow = itsTable.getSelectedRow();
            
            // A selected row of -1 would pass 0 here.
            ResultSet rs = (DBModuleFactory.getPamArrayPrimerModule()).getPamArrayPrimerRS(
                    selectedSeqInfo.getSeqNo(), -1, curRow+1);
                    
            Vector dataRows = new Vector();
            // Only the first eleven of the thirteen slots are created and shown.
            StructureOligoData[] tmpData1 = new StructureOligoData[13];
                
            tmpData1[0] = new StructureOligoData();
            tmpData1[1] = new StructureOligoData();
            tmpData1[2] = new StructureOligoData();
            tmpData1[3] = new StructureOligoData();
            tmpData1[4] = new StructureOligoData();
            tmpData1[5] = new StructureOligoData();
            tmpData1[6] = new StructureOligoData();
            tmpData1[7] = new StructureOligoData();
            tmpData1[8] = new StructureOligoData();
            tmpData1[9] = new StructureOligoData();
            tmpData1[10] = new StructureOligoData();
                    
            Vector dataRow = new Vector();

            int rowIndex = 0;
            // The eleven cells are created once and each result row writes into them; a row with
            // SEARCHTYPE 0 is drawn with the 3' end filled. c numbers the rows from 1.
            while(rs.next()) {
                boolean is3Filled = (rs.getInt("SEARCHTYPE") == 0) ? true : false;
                
                tmpData1[0].setMidVal(Integer.toString(c++), is3Filled);
                tmpData1[0].setChecked(rs.getInt("CHECKED"));
                tmpData1[0].setCompFlag(true);
                tmpData1[0].setType(seqType);
                
                tmpData1[1].setUpperVal(SequenceUtil.formatValue(rs.getObject("RATING")), is3Filled);
                tmpData1[1].setChecked(rs.getInt("CHECKED"));
                tmpData1[1].setCompFlag(true);
                tmpData1[1].setType(seqType);
                
                tmpData1[2].setUpperVal(SequenceUtil.formatValue(rs.getObject("SEQBASE")), is3Filled);
                tmpData1[2].setChecked(rs.getInt("CHECKED"));
                tmpData1[2].setCompFlag(true);
                tmpData1[2].setType(seqType);

                tmpData1[3].setUpperVal(rs.getObject("POS") + "", is3Filled);
                tmpData1[3].setChecked(rs.getInt("CHECKED"));
                tmpData1[3].setCompFlag(true);
                tmpData1[3].setType(seqType);
                
                tmpData1[4].setUpperVal(SequenceUtil.formatValue(rs.getObject("LENGTH")), is3Filled);
                tmpData1[4].setChecked(rs.getInt("CHECKED"));
                tmpData1[4].setCompFlag(true);
                tmpData1[4].setType(seqType);
                
                tmpData1[5].setUpperVal(SequenceUtil.formatValue(rs.getObject("TM")), is3Filled);
                tmpData1[5].setChecked(rs.getInt("CHECKED"));
                tmpData1[5].setCompFlag(true);
                tmpData1[5].setType(seqType);
                
                tmpData1[6].setUpperVal(SequenceUtil.formatValue(rs.getObject("GCPER")), is3Filled);
                tmpData1[6].setChecked(rs.getInt("CHECKED"));
                tmpData1[6].setCompFlag(true);
                tmpData1[6].setType(seqType);
                
                tmpData1[7].setUpperVal(SequenceUtil.formatValue(rs.getObject("HPDG3END")), is3Filled);
                tmpData1[7].setChecked(rs.getInt("CHECKED"));
                tmpData1[7].setCompFlag(true);
                tmpData1[7].setType(seqType);
                
                tmpData1[8].setUpperVal(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")), is3Filled);
                tmpData1[8].setChecked(rs.getInt("CHECKED"));
                tmpData1[8].setCompFlag(true);
                tmpData1[8].setType(seqType);
                
                tmpData1[9].setUpperVal(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")), is3Filled);
                tmpData1[9].setChecked(rs.getInt("CHECKED"));
                tmpData1[9].setCompFlag(true);
                tmpData1[9].setType(seqType);
                
                tmpData1[10].setUpperVal(SequenceUtil.formatValue(rs.getObject("GCCLAMP")), is3Filled);
                tmpData1[10].setChecked(rs.getInt("CHECKED"));
                tmpData1[10].setCompFlag(true);
                tmpData1[10].setType(seqType);
            }
                    
            // A single row vector is built after the loop from the same eleven cells; with no
            // result rows it holds empty cells.
            dataRow.add(tmpData1[0]);
            dataRow.add(tmpData1[1]);
            dataRow.add(tmpData1[2]);
            dataRow.add(tmpData1[3]);
            dataRow.add(tmpData1[4]);
            dataRow.add(tmpData1[5]);
            dataRow.add(tmpData1[6]);
            dataRow.add(tmpData1[7]);
            dataRow.add(tmpData1[8]);
            dataRow.add(tmpData1[9]);
            dataRow.add(tmpData1[10]);
            dataRows.add(dataRow);

            PDefaultTableModel primerModel = (PDefaultTableModel)itsPrimerTableModel;
            primerModel.setModel(dataRows);

            // Selecting the new row fires the primer selection listener, which recolours the row
            // and enables the primer buttons.
            itsPrimerTbl.addRowSelectionInterval(0, 0);     
                    
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the catch as well, so the scroll is tried even when loading failed.
        scrollRectVisible();
    }

    /**
     * A non-empty probe selection reloads the primers and enables the structure button; the OK
     * button follows isReplaceBtnEnb. An empty selection disables both.
     */
    protected void selectionChanged(ListSelectionModel lsm){      
        if(!lsm.isSelectionEmpty()) {
            if(itsTable.getRowCount() > 0) {
                showPrimers();
    
                itsAllStructBtn.setEnabled(true);
                itsOkBtn.setEnabled(isReplaceBtnEnb);
            }
        } else {
            itsAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
        }       
    }

    /**
     * Recolours renderer components by hand: the newly selected row takes the probe table's
     * selection colours and the stored previous row is reset to white.
     */
    protected void selectPrimerRows(ListSelectionModel lsm){                       
        if(!lsm.isSelectionEmpty()) {
            // OK is enabled only while a probe row is also selected; otherwise it keeps its
            // current state.
            if(itsTable.getSelectedRow() >= 0)
                itsOkBtn.setEnabled(isReplaceBtnEnb);


            itsPrimerAllStructBtn.setEnabled(true);	
            int primerSelIndex = lsm.getMinSelectionIndex();			
            
            TableColumnModel cm = itsPrimerTbl.getColumnModel();
            
            for(int i = 0 ; i < itsPrimerTbl.getColumnCount(); i++) {
                try {
                    // repaint selected cell
                    StructurePanel cell = (StructurePanel)cm
                            .getColumn(i).getCellRenderer()
                            .getTableCellRendererComponent(itsPrimerTbl,
                                    null, true, true, primerSelIndex, i);

                    cell.setBackground(itsTable.getSelectionBackground());
                    cell.setLabelForeground(itsTable.getSelectionForeground());
                    

                    // repaint earlier selected cell  
                    if(itsPrimerTbl.getRowCount() > 1) {                 
                        // With a single row, or when the same row is selected again, the previous
                        // row is not reset, so the selected colours stay.
                        if(primerSelIndex != PREVIOUS_SEL_INDEX) {
                            
                            StructurePanel prevCell = (StructurePanel)cm
                                    .getColumn(i).getCellRenderer()
                                     .getTableCellRendererComponent(itsPrimerTbl,
                                    null, true, true, PREVIOUS_SEL_INDEX, i);
                            prevCell.setBackground(Color.white);
                            prevCell.resetColor();
                        }
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                }       
            }
    
            // Stored so the next change, or a cleared selection, knows which row to reset.
            PREVIOUS_SEL_INDEX = primerSelIndex; 
        } else {
            // A cleared selection disables both buttons and resets the cells of the last selected
            // row.
            itsPrimerAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
            if(itsPrimerTbl.getRowCount() > 0) {
                for(int i = 0 ; i < itsPrimerTbl.getColumnCount(); i++) {
                    StructurePanel prevCell = (StructurePanel)itsPrimerTbl.getColumnModel()
                            .getColumn(i).getCellRenderer()
                            .getTableCellRendererComponent(itsPrimerTbl,
                                                null, true, true, PREVIOUS_SEL_INDEX, i);
                    prevCell.setBackground(Color.white);
                    prevCell.resetColor();
                    
                }
            }
        }
    }

    protected void replace() { 
        // Without a probe row there is no pair number to read, so the user is told and nothing is
        // replaced.
        if(itsTable.getSelectedRow() == -1) {
        JOptionPane.showMessageDialog(this, 
        MSGBundle.getValue("PAMARRAY_PROBE_SELECT_BEFORE_REPLACE"), 
        PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        return;
        }
        // Indexes are stored before super.replace() so the getters already return the chosen row
        // and pair while it runs.
        updateSelIndexes();
        super.replace();
    }

    private void updateSelIndexes() {
        //set the new primer number selected for replace
        int curRow = itsTable.getSelectedRow();
        // Falls back to row 0 for the primer number only; the pair number below reads the selected
        // row again, which replace() has checked is not -1.
        if(curRow == -1) curRow = 0;

        itsNewPrimerNum = curRow;

        curRow = itsTable.getSelectedRow();
        // Reads the pair number stored at index 11 by fetchData().
        itsNewPamArrayProbeGroupNum = ((Integer) itsTableModel.getValueAt(curRow,
                PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
    }
    
    public int getNewPamArrayProbeGroupNum() {
        return itsNewPamArrayProbeGroupNum;
    }

    
    /**
     * Averages the upper and middle values of the rating cell in the selected row; the lower slot
     * is not included. Example: upper "8.0" and middle "6.0" give 7.0.
     */
    public float getRatingLvl() {
        HeaderUnitModel colName = new HeaderUnitModel(MenuBundle.getValue("RATING"));
        // The rating column is found by its header text, which works because
        // setTableHeaderListener() sets each column identifier to its header string.
        int colIndex= itsTable.getColumn(colName.toString()).getModelIndex();
            
        String upVal = ((StructureOligoData)itsTableModel.getValueAt(this.getSelectedRow(),colIndex)).getUpperVal();
        String midVal = ((StructureOligoData)itsTableModel.getValueAt(this.getSelectedRow(),colIndex)).getMidVal();

        return (SequenceUtil.parseFloatOrZero(upVal)+SequenceUtil.parseFloatOrZero(midVal))/2.0F;
    }
    
    
    /**
     * Returns a 1-based number: selected row 2 gives 3.
     */
    public int getNewPrimerNum() {
        return itsNewPrimerNum + 1;
    }

    /**
     * Adds the model's sort-header listener, then gives every column the model's shared
     * sort-button renderer, that column's up and down images, its header object as value and its
     * text as identifier.
     */
    public void setTableHeaderListener(JTable tblHeader){
        ((PDefaultTableModel) tblHeader.getModel()).addHeaderListenerForPamArray(tblHeader.getTableHeader());        
        HeaderUnitSortButtonRenderer btnRenderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) tblHeader.getModel()).getHeaderRenderer();
        Object itsRenderButton = null;
        for(int i=0; i<tblHeader.getModel().getColumnCount(); i++){
            tblHeader.getColumnModel().getColumn(i).setHeaderRenderer((javax.swing.table.TableCellRenderer) btnRenderer);
            HeaderUnitModel colNameVector = (HeaderUnitModel)((PDefaultTableModel) tblHeader.getModel()).getColVector().get(i);                            
            btnRenderer.setImages(i,((ColumnHeader) colNameVector).getUpImage(), ((ColumnHeader) colNameVector).getDownImage(), "");
            tblHeader.getColumnModel().getColumn(i).setHeaderValue(colNameVector);
            tblHeader.getColumnModel().getColumn(i).setIdentifier(colNameVector.toString());
         
        }
        // The final renderer setup runs once all columns have their header values and identifiers.
        initTableHeaderRenderer(tblHeader);
    }
    
    
}
