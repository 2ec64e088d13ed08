/*
 * Shows alternative PamArray probe pairs for the first selected sequence in an upper table and,
 * for the chosen pair, its primers in a lower table, each split into two panes. The constructor
 * sets the primer model and renderers, then fetchData loads every probe pair from the PamArray
 * database module into itsTableModel. A selection on the probe table is handled by
 * selectionChanged, which calls showPrimers to query the primers for the selected row number;
 * selectPrimerRows recolours the primer cells and tracks the previous row in PREVIOUS_SEL_INDEX.
 * replace first stores the pair number and the 1-based row number, which the getters hand back,
 * and then defers to the superclass.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.PrimerRowSelectionListener;
import com.braderen.oligoproject.general.gui.ProbeSelectionListener;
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
import java.sql.ResultSet;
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
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PamArrayAlternatemRNAProbeDlg extends AlternateOligoDlg{        
    private int PREVIOUS_SEL_INDEX1 = -1;
    /**
     * Index of the probe type value inside each per-probe record built by fetchData; that record's
     * eleventh entry, index 10, holds the Integer from getType().
     */
    private final int PROBE_SENSE_COL_INDEX = 10;
    
    /**
     * Matches the row layout from fetchData: cells 0 to 10 are StructureOligoData, index 11 holds
     * the pair number and index 12 the set number.
     */
    public static int PPAIRSET_COL_INDEX = 11;
    public static int SEL_PPAIR_COL_INDEX = 12;
    /**
     * Same column as PPAIRSET_COL_INDEX; updateSelIndexes reads the pair number of the selected
     * probe row from here.
     */
    public static int PAMARRAY_PROBE_PAIR_NUM_INDEX = 11;   
    private TableModel itsPrimerTableModel;
    private JTable itsPrimerTbl;
    private JButton itsPrimerAllStructBtn;
  
    private int itsPrevPrimerNum;
    private int itsNewPrimerNum;
    private int itsNewTqNum;
    private int itsMutationNo;
    /**
     * Pair number copied from the selected probe row by updateSelIndexes and returned by
     * getNewPamArrayProbeGroupNum.
     */
    private int itsNewPamArrayProbeGroupNum;
    
    /**
     * itsPrimerTbl has no field initializer and is created in init, so its value must already
     * exist once super(...) returns. A field initializer would run after the superclass
     * constructor and replace that value.
     */
    public PamArrayAlternatemRNAProbeDlg(TopFrame parentFrame,
    						   String title,
    						   TableModel seqTableModel,
    						   TableModel primerTableModel,
                               IOligoManager taskListener,
                               String thisDlgHash,
                               String itsDBName,
                               boolean isReplaceBtnEnb,
                               int itsColumnNo,
                               int pairNumIndex,
                               int mutatioNo                          
                            ){
    	
    	super(parentFrame,title,seqTableModel,taskListener, 
    			thisDlgHash, itsDBName, isReplaceBtnEnb, itsColumnNo, 
    			pairNumIndex);
    	itsMutationNo = mutatioNo;    	
    	itsParentFrame=parentFrame;    	
    	itsPrimerTableModel = primerTableModel;    
    	// The header listener added later casts this model to PDefaultTableModel, so
    	// primerTableModel must be one.
    	itsPrimerTbl.setModel(itsPrimerTableModel);   	
    	
    	// Each primer column gets its own StructureRenderer instance; selectPrimerRows casts the
    	// component each one returns to StructurePanel.
    	for (int i=0;i<itsPrimerTbl.getColumnCount(); i++) {    		
    	    	StructureRenderer renderer = new StructureRenderer();    	    	
    	    	itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(renderer);    		
    	}
    	// A fixed-width font keeps the bases in the coloured sequence cells lined up from row to
    	// row.
    	itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
    	super.setColumnSize(itsPrimerTbl);
    	addWindowListener(new AlternatemRNAProbeWindowListener(this));
    	// Fills the probe table before any selection exists, so the primer table stays empty until
    	// a probe row is chosen.
    	fetchData();
    	// Runs after setModel, since it reads column headers from the primer model and installs
    	// their renderers.
    	setTableHeaderListener(itsPrimerTbl);
    }	
    /**
     * Sets preferred widths for the first nine primer columns from the pixel width of sample
     * strings, measured with the dialog font. The samples follow the primer column order used by
     * showPrimers: index, rating, sequence, position, length, Tm, GC percent, hairpin and dimer.
     */
    public void setColumnSize(JTable primerTbl) {
    	TableColumnModel model=primerTbl.getColumnModel();
		String[] values={"12345",
				MenuBundle.getValue("RATING"),
				"Sequencebases",
				MenuBundle.getValue("POSITION"),
				MenuBundle.getValue("LENGTH"),
				"99.99 ",
				MenuBundle.getValue("GCPERCENTAGE"),
				MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("DIMERDG")};
                
		FontMetrics fontMetrics= Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int i;
		// Column 0 is sized to hold a five-digit index plus five pixels of padding.
		int columnWidth =fontMetrics.stringWidth(values[0]);
		model.getColumn(0).setPreferredWidth(columnWidth+5);
        
        // With eleven columns the rating column gets fifteen pixels of padding, and each column i
        // from 2 to 8 takes the width of sample i-1 plus five pixels.
        if(itsColumnNo==11)
        {
            columnWidth = fontMetrics.stringWidth(values[1]);
            model.getColumn(1).setPreferredWidth(columnWidth+15);
            for(i=2;i<values.length;i++)
            {
                columnWidth = fontMetrics.stringWidth(values[i-1]);
                model.getColumn(i).setPreferredWidth(columnWidth+5);
            }
        }
        else
        {
            // In any other case, each column i from 1 to 8 takes exactly the width of sample i,
            // with no padding.
            for(i=1;i<values.length;i++)
            {
                columnWidth = fontMetrics.stringWidth(values[i]);
                model.getColumn(i).setPreferredWidth(columnWidth);
            }
        }		
	}
    /**
     * Creates the primer table and the primer structure button. The constructor calls setModel on
     * itsPrimerTbl straight after super(...), so this method must have run by then.
     */
    protected void init(){
    	super.init();
    	itsTable.setSelectionBackground(new Color(195,175,175));
    	
    	itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
    	itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
    	itsPrimerAllStructBtn.addActionListener(itsBtnListener);
    	itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
    	itsPrimerAllStructBtn.setDefaultCapable(false);
        // The header is 38 pixels tall and the primer rows 25, while probe rows are set to 35
        // below. Each cell draws StructureOligoData over several lines.
        itsPrimerTbl = new JTable();
        JTableHeader tableHeader = itsPrimerTbl.getTableHeader();        
        tableHeader.setReorderingAllowed(false);
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),38));        
        itsPrimerTbl.setRowHeight(25);
        // A JList selection model is used as a stand-alone DefaultListSelectionModel, so the
        // listener can be attached before the model is handed to the table.
        ListSelectionModel rowSelectionModel = new JList().getSelectionModel();        
        rowSelectionModel.addListSelectionListener(new PrimerRowSelectionListener(this));
        itsPrimerTbl.setSelectionModel(rowSelectionModel);        
        itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsPrimerTbl.setSelectionBackground(new Color(195,175,175));
        itsTable.setRowHeight(35);
    	ListSelectionModel model=new JList().getSelectionModel();
    	model.addListSelectionListener(new ProbeSelectionListener(this));
    	itsTable.setSelectionModel(model);     
    	itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	
    }	
    /**
     * Stacks the probe pane above the primer pane in a one-touch vertical split, with the OK,
     * Cancel and Help buttons aligned right below it. The probe pane holds radio buttons for the
     * first and second probe, the probe table and the all-structures button.
     */
    protected void setLayout() {     
	    JScrollPane jsp = new JScrollPane(itsTable);        	         
        JPanel jpTblPanel1 = new JPanel();        
        jpTblPanel1.setLayout(new BoxLayout(jpTblPanel1,BoxLayout.Y_AXIS));        
        String selections[] = new String[2];
        selections[0] = PamArrayBundle.getValue("PROBE1");
        selections[1] = PamArrayBundle.getValue("PROBE2");
        RadioButtonPanel radioButton = new RadioButtonPanel(selections, itsParentFrame);
        jpTblPanel1.add(radioButton);
        jpTblPanel1.add(jsp);                
        
        JPanel jpSecStruct = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
        jpSecStruct.add(itsAllStructBtn);
        jpTblPanel1.add(jpSecStruct);
        jpTblPanel1.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALT_PAMARRAY_PROBE_BORDER_TITLE")));
        
        JScrollPane primerJSP = new JScrollPane(itsPrimerTbl);
        JPanel jpTblPanel2 = new JPanel();        
        jpTblPanel2.setLayout(new BoxLayout(jpTblPanel2,BoxLayout.Y_AXIS)); 
        jpTblPanel2.add(primerJSP);        
        JPanel jpPrimerSecStruct = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
        jpPrimerSecStruct.add(itsPrimerAllStructBtn);
        jpTblPanel2.add(jpPrimerSecStruct);
        jpTblPanel2.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALT_PAMARRAY_PRIMER_BORDER_TITLE")));
        
        // The divider starts 275 pixels from the top, which gives the probe table most of the
        // first view.
        JSplitPane jspn = new JSplitPane(JSplitPane.VERTICAL_SPLIT,jpTblPanel1,jpTblPanel2);
        jspn.setOneTouchExpandable(true);
        jspn.setDividerLocation(275);

        JPanel jpButtonPanel=new JPanel();
                
        jpButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        jpButtonPanel.add(itsOkBtn);
        jpButtonPanel.add(itsCancelBtn);
        jpButtonPanel.add(itsHelpBtn);
        
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setDefaultCapable(false);

        getContentPane().add(jspn,BorderLayout.CENTER);
        getContentPane().add(jpButtonPanel,BorderLayout.SOUTH);
        
    }
    /**
     * Scrolls the primer table so that column 1 of the selected row is visible. Any exception is
     * printed and not rethrown.
     */
    public void scrollRectVisible(){
    	try{
    		Rectangle rect = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(),1, false);
        	itsPrimerTbl.scrollRectToVisible(rect);
    	}catch(Exception e){
    		e.printStackTrace();
    	}    	
    }
    /**
     * Keeps the primer structure button enabled or disabled together with the button handled by
     * the superclass.
     */
    protected void setSecStructBtnEnabled(boolean status){
    	super.setSecStructBtnEnabled(status);  
    	itsPrimerAllStructBtn.setEnabled(status);
    }
    /**
     * The superclass handles its own commands first. This override adds only the "Primer Sec
     * Struct" command, which shows the secondary structure of the selected primer row.
     */
    protected void actions(ActionEvent e) {
    	super.actions(e);
    	if(e.getActionCommand().equals("Primer Sec Struct")){
    		int parentNum;
    		int groupNum;
    		// Outside the sequence group analysis tab, the pair number is read using the probe
    		// dialog's column index and there is no group (-1). An unselected probe table falls
    		// back to row 0.
    		if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != 
    			itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){        		
    			SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);             
    			int rowNo = itsTable.getSelectedRow();                
    			if( rowNo == -1 )
    			{
    				rowNo = 0;
    			}
    			// With no probe selected, rowNo becomes 0, so the first pair's number is used.
    			parentNum = ((Integer)itsTableModel.getValueAt(rowNo,PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
    			groupNum = -1;
    		}else{
    			// On the group analysis tab the sequence number is read from the selected probe
    			// row, while the pair and set numbers use the set dialog's column indexes.
    			int seqNum =((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),
												PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
    			String currentSeq = DBModuleFactory.getPamArrayModule().getAccNo(seqNum);  
    			SelectedSeqInfo seqInfo =  new SelectedSeqInfo(new Integer(seqNum), currentSeq,0);      	        
    			int rowNo = itsTable.getSelectedRow();                
    			if( rowNo == -1 )
    			{
    				rowNo = 0;
    			}
    			parentNum = ((Integer)itsTableModel.getValueAt(rowNo,PamArrayAlternateSetDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
    			groupNum = ((Integer)itsTableModel.getValueAt(rowNo,PamArrayAlternateSetDlg.PAMARRAY_SET_NUM_INDEX)).intValue();    			
    		} 		
    		
    		// The primer row, the primer model, the pair number and the group number all go to the
    		// primer manager, which draws the structure.
    		itsParentFrame.getPrimerManager().showSecondaryStructure(itsPrimerTbl.getSelectedRow(), itsPrimerTableModel,parentNum,groupNum);                 	
    	}
    }
    /**
     * Builds one table row per probe pair. Each row has 11 StructureOligoData cells, then the pair number at
     * index 11 and the set number at index 12. Inside a cell, line 1 holds the first probe of the
     * pair and line 2 the second.
     */
    private void fetchData()  {
        // Only the first entry of the selected sequence list is used. The pair query passes -1 as
        // its second argument together with the dialog's mutation number.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);             
        Vector vctRecordSet = new Vector();

        List list=DBModuleFactory.getPamArrayModule().getPamArrayProbePairList(seqInfo.getSeqNo(),-1,itsMutationNo);
        
        for (int i=0;i<list.size();i++)
        {
            Vector vctRecord = new Vector();
            PamArrayProbePair pairProbes=(PamArrayProbePair)list.get(i);
            List listProbe=pairProbes.getProbesList();
            for (int j=0;j<listProbe.size();j++)
            {
                Vector vctRecord1 = new Vector();
                PamArrayProbe probe = (PamArrayProbe)listProbe.get(j);
                int probeType = probe.getProbeType();
                        		
                // Fetches the exon list again for every probe, with the same sequence number each
                // time.
                List exonLst = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqInfo.getSeqNo());
        		String startExonName = new String("");
                String endExonName = new String("");
                String exonName =  "";
                int startPos = probe.getstartPos();
                int seqBase = probe.getstartPos();

                int exonStartPos = -1;
                int exonEndPos = -1;
                int end = 0;																
                // Type 0 probes run forward from startPos, and other types run backward from it.
                // For example, with start 100 and length 20, type 0 spans 100 to 119, while any
                // other type spans 81 to 100.
                if(probe.getType() == 0){
                	end = seqBase + probe.getLength() -1;
                }else{
                	end = probe.getstartPos();
                	startPos = seqBase - probe.getLength() + 1;
                }
                startExonName = "";
                endExonName = "";
                // When exons overlap, a later exon in the list overwrites an earlier name. A
                // position that lies in no exon leaves its name empty, so the label can come out
                // as " (-4)".
                for(int exon=0; exon<exonLst.size(); exon++) {
                	Exon newExon = (Exon) exonLst.get(exon);									
                	exonStartPos = newExon.getStartPos();
                	exonEndPos = newExon.getEndPos();

                	if(startPos >= exonStartPos && startPos <= exonEndPos) {									
                		startExonName = newExon.getExonName();	
                	}

                	if(end >= exonStartPos && end <= exonEndPos) {
                		endExonName = newExon.getExonName();
                	}
                }
			
                // exonEndPos is still -1 only when the exon list is empty, and then no exon label
                // is added. A probe inside exon 3 gets " (3)", and one from exon 3 to 4 gets "
                // (3-4)".
                if(exonEndPos != -1) {			
                	if(startExonName.equals(endExonName)) {
                		exonName = " (" + startExonName + ")";
                	}else {
                		exonName = " (" + startExonName + "-" + endExonName + ")";
                	}
                }                                                                    
                if(probeType == 1){
                	vctRecord1.add (PamArrayBundle.getValue("PROBE1") + exonName);
                }else{                                                   							
                	vctRecord1.add (PamArrayBundle.getValue("PROBE2") + exonName);
                }
                vctRecord1.add (probe.getRating() + "");
                        			
                String nucleotides="";
                String probeStr;
                String nucleotidsTag;
                String col;
                // The colour of the probe's own bases depends on direction: type 0 uses one colour
                // and any other type another.
                if (probe.getType()==0)
                {
                    nucleotidsTag="#3333FF";
                }
                else
                {
                    nucleotidsTag="#993300";
                }

                // For the first probe, the universal sequence loses its last seven characters and
                // is followed by the nucleotide, the stuffer sequence and the bases. A universal
                // sequence shorter than seven characters makes substring throw.
                if(probeType == 1){
                	probeStr =probe.getUniversalSeq().
        							substring(0,probe.getUniversalSeq().length() -7);
                		
                	col=PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR");
                	nucleotides = 
                		probeStr +  
                		"<font color = #00CC99>"+ probe.getNucleotide()+"</font>"+
                		"<font color ="+ col + ">" + probe.getStufferSeq() + "</font>" +"<font color = "+ nucleotidsTag  + ">"+
                		probe.getBases()+"</font>"+
                		"</HTML>";

                }else{		
                	// For the second probe the order is reversed: bases, then nucleotide, then the
                	// full universal sequence in its own colour.
                	col = "#FF33FF";
                	nucleotides = "<HTML>" + 
						"<font color = "+ nucleotidsTag +  ">" +probe.getBases() + "</font>"+
						"<font color = #00CC99>" + probe.getNucleotide()+ "</font>" + 
						"<font color = " + col + ">" + probe.getUniversalSeq() + "</font>"+
								"</HTML>";			
                }
                vctRecord1.add(nucleotides);		
                        	                        			
                vctRecord1.add (probe.getstartPos() + "");
                        			
                vctRecord1.add (SequenceUtil.formatInt(probe.getLength()) + "");
                vctRecord1.add (SequenceUtil.formatFloat(probe.getProbeTm()) + "");
                vctRecord1.add(SequenceUtil.formatFloat(probe.getGCPer()) + "");
                vctRecord1.add (SequenceUtil.formatFloat(probe.getHPDgIntr()) + "");
                vctRecord1.add (SequenceUtil.formatFloat(probe.getDimerDgIntr()) + "");
                vctRecord1.add (SequenceUtil.formatInt(probe.getRunLength()) + "");
                // Stored as the eleventh value of the record. It only picks bold text later and is
                // never shown as a cell.
                vctRecord1.add (new Integer(probe.getType()));
                                        			
                        			
                vctRecord.add(vctRecord1);
            }
            Vector vctRow = new Vector();    
            // Column 0 is the only checkable cell, and it carries the row index. Columns 1 to 10
            // take the first ten values of each probe record.
            StructureOligoData cellData[] = new StructureOligoData[11];        	          	        
            for(int i1=0;i1<cellData.length;i1++){
                cellData[i1] = new StructureOligoData();
                cellData[i1].setDisplayType(1);
                if(i1 == 0){
                    cellData[i1].setCheckable(true);
                }
                vctRow.add(cellData[i1]);
            }  
            // the index cell is bold when the first probe of the pair has type 0
            int val = ((Integer)((Vector)vctRecord.get(0)).get(10)).intValue();
            boolean isBold=false;
            if(val == 0){
            	isBold = true;	
            }
            // The index is 0-based and goes on the second line, so the first pair shows " 0.". Its
            // boldness follows the first probe's type.
            this.addInfo(cellData[0], " "+new Integer(i)+".", 2, isBold, pairProbes.getChecked());
            int row = 1;
            for(Vector vctRecord1 : (Vector<Vector>)vctRecord){                
                isBold=false;
                val = ((Integer)vctRecord1.get(10)).intValue();
                if(val == 0){
                    isBold = true;	
                }
                // Cell j1 takes value j1-1 of the record, so cell 1 gets the probe name, cell 2
                // the rating and cell 3 the coloured sequence.
                for(int j1=1;j1<cellData.length;j1++){
    				this.addInfo(cellData[j1],vctRecord1.get(j1-1), row,isBold, pairProbes.getChecked());
    			}
                row++;
            }
            vctRow.add(new Integer(pairProbes.getPairNo()));
            vctRow.add(new Integer(pairProbes.getSetNo()));
            vctRecordSet.add(vctRow);
        }
        ((PDefaultTableModel)itsTableModel).setModel(vctRecordSet);      
    }
    private void addInfo(StructureOligoData cellData, Object object, int row,boolean flag, int checked){
    	cellData.setChecked(checked);        
    	// Values pass through SequenceUtil.formatValue before they are stored.
    	switch(row){
    		case 1:
    			cellData.setFirstLine(SequenceUtil.formatValue(object), flag);
                break;
            case 2:
                cellData.setSecondLine(SequenceUtil.formatValue(object), flag);
                break;
            case 3:
            	cellData.setThirdLine(SequenceUtil.formatValue(object));
                break;
        }
    }  
    
    /**
     * Loads the primers for the selected probe row into the primer table as a single row of eleven
     * cells. Exceptions are printed, and scrolling still runs afterwards.
     */
    private void showPrimers(){
    	ResultSet rs;
        try{        	
            int cnt = 1;
            int checked = 1;
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
            int primerNo = itsTable.getSelectedRow();
            // The primer query uses the 1-based row number, so row 0 asks for primer 1. The same
            // +1 is applied in getNewPrimerNum.
            rs = DBModuleFactory.getPamArrayPrimerModule().getPamArrayPrimerRS(seqInfo.getSeqNo(), -1, primerNo+1);
            Vector vctRecordSet = new Vector();
            StructureOligoData index = new StructureOligoData();
            StructureOligoData rating = new StructureOligoData();
            StructureOligoData sequence = new StructureOligoData();
            StructureOligoData tm = new StructureOligoData();
            StructureOligoData pos = new StructureOligoData();
            StructureOligoData length = new StructureOligoData();
            StructureOligoData gcPer = new StructureOligoData();
            StructureOligoData hairPinDg = new StructureOligoData();
            StructureOligoData dimerDg = new StructureOligoData();;
            StructureOligoData runLength = new StructureOligoData();
            StructureOligoData gcClamp = new StructureOligoData();
            boolean isBold = false;
            int searchtype;            
            Vector vctRow = new Vector();
            // The eleven cell objects are shared by every pass, so each result row overwrites
            // their lines and checked state. Only one table row is added after the loop, even when
            // there are no results.
            while(rs.next()){            	
                searchtype = rs.getInt("SEARCHTYPE");
                if(searchtype == 0){
                    isBold = true;
                }else{
                    isBold = false;
                }
                // A SEARCHTYPE of 0 makes the text bold, the same rule fetchData applies to the
                // probe type. The index counts up from 1 on the second line.
                index.setSecondLine(Integer.toString(cnt++),isBold);
                index.setChecked(rs.getInt("CHECKED"));
                index.setCheckable(true);
                index.setDisplayType(checked);

                rating.setFirstLine(SequenceUtil.formatValue(rs.getObject("RATING")), isBold);
                rating.setChecked(rs.getInt("CHECKED"));
                rating.setCheckable(true);
                rating.setDisplayType(checked);

                sequence.setFirstLine(SequenceUtil.formatValue(rs.getObject("SEQBASE")), isBold);
                sequence.setChecked(rs.getInt("CHECKED"));
                sequence.setCheckable(true);
                sequence.setDisplayType(checked);

                pos.setFirstLine(rs.getObject("POS")+"", isBold);
                pos.setChecked(rs.getInt("CHECKED"));
                pos.setCheckable(true);
                pos.setDisplayType(checked);

                length.setFirstLine(SequenceUtil.formatValue(rs.getObject("LENGTH")), isBold);
                length.setChecked(rs.getInt("CHECKED"));
                length.setCheckable(true);
                length.setDisplayType(checked);

                tm.setFirstLine(SequenceUtil.formatValue(rs.getObject("TM")), isBold);
                tm.setChecked(rs.getInt("CHECKED"));
                tm.setCheckable(true);
                tm.setDisplayType(checked);

                gcPer.setFirstLine(SequenceUtil.formatValue(rs.getObject("GCPER")), isBold);
                gcPer.setChecked(rs.getInt("CHECKED"));
                gcPer.setCheckable(true);
                gcPer.setDisplayType(checked);

                hairPinDg.setFirstLine(SequenceUtil.formatValue(rs.getObject("HPDG3END")), isBold);
                hairPinDg.setChecked(rs.getInt("CHECKED"));
                hairPinDg.setCheckable(true);
                hairPinDg.setDisplayType(checked);

                dimerDg.setFirstLine(SequenceUtil.formatValue(rs.getObject("DIMERDG3END")), isBold);
                dimerDg.setChecked(rs.getInt("CHECKED"));
                dimerDg.setCheckable(true);
                dimerDg.setDisplayType(checked);
                      			
                runLength.setFirstLine(SequenceUtil.formatValue(rs.getObject("RUNLENGTH")), isBold);
                runLength.setChecked(rs.getInt("CHECKED"));
                runLength.setCheckable(true);
                runLength.setDisplayType(checked);
                  			
                gcClamp.setFirstLine(SequenceUtil.formatValue(rs.getObject("GCCLAMP")), isBold);
                gcClamp.setChecked(rs.getInt("CHECKED"));
                gcClamp.setCheckable(true);
                gcClamp.setDisplayType(checked);
            }		            
            vctRow.add(index);
            vctRow.add(rating);
            vctRow.add(sequence);
            vctRow.add(pos);
            vctRow.add(length);
            vctRow.add(tm);
            vctRow.add(gcPer);
            vctRow.add(hairPinDg);
            vctRow.add(dimerDg);
            vctRow.add(runLength);
            vctRow.add(gcClamp);
            vctRecordSet.add(vctRow);
            ((PDefaultTableModel)itsPrimerTableModel).setModel(vctRecordSet);
            // Selecting row 0 triggers the primer table's selection listener. It assumes that the
            // model has at least one row, and an exception here is caught below.
            itsPrimerTbl.addRowSelectionInterval(0, 0);
		} catch (Exception e){
            e.printStackTrace();
        }
        scrollRectVisible();
    }
    /**
     * Handles selection on the probe table. With an empty selection it disables the structure and
     * OK buttons. Otherwise it reloads the primers and enables OK only when replacing is allowed.
     */
    protected void selectionChanged(ListSelectionModel rowSM) {	 
    	if (rowSM.isSelectionEmpty()) {           
    		itsAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);                
    	} else {          
    		
    		// An empty probe table skips the primer query, and the buttons keep their current
    		// state.
    		if(itsTable.getRowCount() > 0) {
    			showPrimers();
    			itsAllStructBtn.setEnabled(true);               
    			itsOkBtn.setEnabled(isReplaceBtnEnb);
    		}
    	}    	                
    }
    /**
     * Handles selection on the primer table by painting the selected row's components in the probe
     * table's selection colours and restoring the previous row to white. PREVIOUS_SEL_INDEX
     * carries the previous row between calls.
     */
    protected void selectPrimerRows(ListSelectionModel rowSM){    	
    	if (rowSM.isSelectionEmpty()) {
    		itsPrimerAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);                
            // When the selection clears, only the components at the previous row are reset, and
            // PREVIOUS_SEL_INDEX keeps its value.
            if( itsPrimerTbl.getRowCount() > 0 ) {
            	for (int i=0; i<itsPrimerTbl.getColumnCount(); i++) {
            		TableCellRenderer cellRenderer = itsPrimerTbl.getColumnModel().getColumn(i).getCellRenderer();
                	StructurePanel renderer = (StructurePanel)cellRenderer.getTableCellRendererComponent(itsPrimerTbl, null, true, true, 
    						PREVIOUS_SEL_INDEX, i);
                	renderer.setBackground(Color.white);
                    renderer.resetColor();
                }                
            }            
    		return;    		
    	}else{
    		if(itsTable.getSelectedRow() >= 0) {
    			itsOkBtn.setEnabled(isReplaceBtnEnb);
    		}
    		itsPrimerAllStructBtn.setEnabled(true);
    		// The primer table uses single selection, so the minimum index is the selected row.
    		int selectedRow = rowSM.getMinSelectionIndex();
    			
    		TableColumnModel colModel = itsPrimerTbl.getColumnModel();
    		for (int j=0; j<itsPrimerTbl.getColumnCount(); j++) {
    			try{    				
    	    		TableCellRenderer cellRenderer = colModel.getColumn(j).getCellRenderer();
                	StructurePanel renderer = (StructurePanel)cellRenderer.getTableCellRendererComponent(
                			itsPrimerTbl, null, true, true,	selectedRow, j);                	
                	renderer.setBackground(itsTable.getSelectionBackground());                	
                	renderer.setLabelForeground(itsTable.getSelectionForeground());                	
                	// With a single row, or when the same row is picked again, the previous row is
                	// left as it is.
                	if(itsPrimerTbl.getRowCount() > 1) {                	        
                			if(selectedRow != PREVIOUS_SEL_INDEX) {                				
                				// Restore color of the previously selected row
                				renderer = (StructurePanel)cellRenderer.getTableCellRendererComponent(
    									itsPrimerTbl, null, true, true,	
    									PREVIOUS_SEL_INDEX, j);
            					
            					renderer.setBackground(Color.white);
            					renderer.resetColor();
                			}                	        		
                	}    				
    			}catch (Exception e) {
       				e.printStackTrace();
    			}
            }
   			// Updated only after every column has been painted, so the loop can still reach the
   			// old row.
   			PREVIOUS_SEL_INDEX = selectedRow;   		    	
    	}    	
    }
    /**
     * Refuses to replace when no probe row is selected. Otherwise it stores the new indexes before
     * the superclass replace runs, so those values are current by then.
     */
    protected void replace(){     
    	if(itsTable.getSelectedRow()==-1){    		
            JOptionPane.showMessageDialog(this,MSGBundle.getValue("PAMARRAY_PROBE_SELECT_BEFORE_REPLACE"),
                                          PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);    		
            return;
        }
        updateSelIndexes();
        super.replace();
        
    }
    /**
     * Stores the 0-based probe row, or 0 when none is selected, together with the pair number at
     * column 11 of that row.
     */
    private void updateSelIndexes()
    {
        int primerIndx=itsTable.getSelectedRow();
        if(primerIndx==-1)
        {
            primerIndx=0;
        }
        itsNewPrimerNum = primerIndx;
        // This reads the selected row again, without the fallback to 0, so it expects a selection.
        // replace ensures there is one.
        itsNewPamArrayProbeGroupNum=((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();            
    }
    public int getNewPamArrayProbeGroupNum()
    {
        return itsNewPamArrayProbeGroupNum;
    }    
    /**
     * Returns the mean of the two probe ratings in the rating column of the selected row, parsed
     * with SequenceUtil.parseFloatOrZero. For example, ratings of 80 and 70 give 75.0.
     */
    public float getRatingLvl(){
    	String ratingStr = MenuBundle.getValue("RATING");
        ColumnHeader ratingHeader = new ColumnHeader(ratingStr);
        // The rating column is found through its identifier, which is the header's string form, so
        // a column moved by the user is still found and its model index used.
        TableColumn ratingTC = itsTable.getColumn(ratingHeader.toString());
        int ratingIndx = ratingTC.getModelIndex();    	
        String probe1Team = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),ratingIndx)).getFirstLine();
        String probe2Team = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),ratingIndx)).getSecondLine();
        float probe1Rating = SequenceUtil.parseFloatOrZero(probe1Team);
        float probe2Rating = SequenceUtil.parseFloatOrZero(probe2Team);
    	return (probe1Rating+probe2Rating)/2;
    }
    /**
     * Converts the stored 0-based row to the 1-based number used in the primer query. Row 2
     * becomes 3.
     */
    public int getNewPrimerNum()
    {
        return itsNewPrimerNum+1;
    }    
    /**
     * Installs the model's sort-button header renderer on every column and gives each column its
     * ColumnHeader as both the header value and the identifier. Requires a PDefaultTableModel.
     */
    public void setTableHeaderListener(JTable currTable){
        ((PDefaultTableModel)currTable.getModel()).addHeaderListenerForPamArray(currTable.getTableHeader());
        HeaderUnitSortButtonRenderer r = (HeaderUnitSortButtonRenderer)((PDefaultTableModel) currTable.getModel()).getHeaderRenderer();
        ColumnHeader header = null;
        for( int j=0; j< currTable.getModel().getColumnCount(); j++ ){
          currTable.getColumnModel().getColumn(j).setHeaderRenderer(r);
          // Column j takes the header at position j of the model's column vector, so both must
          // have the same order and length.
          header = ((ColumnHeader)((PDefaultTableModel)currTable.getModel()).getColVector().get(j));
          
          r.setImages(j, header.getUpImage(),header.getDownImage(),"");
          currTable.getColumnModel().getColumn(j).setHeaderValue(header);
          // The string identifier allows lookups by column name through JTable.getColumn, as
          // getRatingLvl does.
          currTable.getColumnModel().getColumn(j).setIdentifier(header.toString());
        }
		// Runs after every column has its header renderer and value, so the superclass sees the
		// finished headers.
		this.initTableHeaderRenderer(currTable);
    }
}
