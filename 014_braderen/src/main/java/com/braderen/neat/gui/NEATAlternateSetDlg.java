/*
 * Shows the alternate NEAT probe sets stored under the master set of the first NEAT set selected
 * in the parent frame, and lets the user pick one as a replacement. The constructor copies its
 * arguments, builds both tables in init(), lays them out and sizes the window, then runs
 * fetchData(). fetchData() fills the upper set table and selects its first row, which fires
 * SetTableSelectionListener. That listener calls showNEATSetResults() to rebuild the lower result
 * table with accession, mutation and probe rows for the chosen set. Selection in either table
 * re-runs setSecStructBtnEnabled(). Replace stores the chosen set number and row and sets
 * itsOption to 0, which showDialog() returns, after which callers read the getters.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.List;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class NEATAlternateSetDlg extends PAbstractDlg {
    
	/**
	 * Column positions in the set-table rows built by fetchData(): 0 is a 1-based counter, 1 the
	 * rating, 2 the set number, 3 the search status and 4 the master set number.
	 */
	public static int SETNO_COL_INDEX = 2;
	public static int SETSTATUS_COL_INDEX = 3;
	public static int MSETNO_COL_INDEX = 4;
	/**
	 * Positions in the result-table rows built by showNEATSetResults(). Entries 0–10 are the
	 * visible values, 11 is the row kind ("AccnNo", "Mutation" or "Probe"), 12 the mutation
	 * number, 13 the pair number, 14 the set number, 15 the sequence number, 16 the probe number,
	 * 17 the type and 18 the master set number.
	 */
	public static int IDENTIFIER_INDEX = 11;
	public static int NEAT_PROBE_PAIR_NUM_INDEX=13;
	public static int NEAT_SET_NUM_INDEX=14;
	public static int NEAT_SEQ_NUM_INDEX=15;
	public static int NEAT_MSET_NUM_INDEX=18;
	
	/**
	 * Result column holding the formatted probe bases; it is the only column that gets a hover
	 * tooltip.
	 */
	private int PROBE_BASES_COL=2;
	
	/**
	 * Written only by replace(). getRatingLvl() and getSetStatus() read the set-table row at this
	 * index.
	 */
	private int itsSelectedRow=0;
	private IOligoManager itsOligoManager;
	private TableModel itsNEATSetTableModel;
	private TableModel itsNEATSetResultTableModel;
	private JTable itsNEATSetTbl;
	private JTable itsNEATSetResultTbl;
	private JButton itsAllStructBtn;
	private JTextField itsNEATSetNameTxtFld;
	private String itsHelpFileName="";
	private String itsHelpFileIndex="";
	protected boolean isReplaceBtnEnb;
	
	/**
	 * Stays null until replace() has run.
	 */
	private Integer itsNewSetNum;
	private int itsSelectedSetNo;
	/**
	 * Taken from the parent frame's first selected NEAT set in init(). fetchData() uses it to
	 * query the sets and itsSetNo to grey out the set that is currently in use.
	 */
	private int itsMasterSetNo;
	private int itsSetNo;
	/**
	 * Rebuilt from scratch on each call to showNEATSetResults() and handed to the result model as
	 * its full row data.
	 */
	private Vector itsDataVector;
	
	public NEATAlternateSetDlg(final TopFrame parentFrame, String title, TableModel NEATSetTableModel,TableModel NEATSetResultTableModel,IOligoManager oligoManager
			,String helpFileName, String helpFileIndex, boolean replaceBtnState) {
		
		// The order matters. The models must be stored before initializeComponents() builds tables
		// on them, and components must exist before setLayout() places them. fetchData() runs last
		// because its row selection fires the listener that fills the result table.
		super(parentFrame, title);
		
		this.itsOligoManager = oligoManager;
		this.itsHelpFileName = helpFileName;
		this.itsHelpFileIndex = helpFileIndex;
		this.isReplaceBtnEnb = replaceBtnState;
		this.itsNEATSetTableModel = NEATSetTableModel;
		this.itsNEATSetResultTableModel = NEATSetResultTableModel;
		
		initializeComponents();
		setLayout();

		pack();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}//end windowClosing

			public void windowOpened(WindowEvent e) {
				// Once the window is shown, scrolls the selected result row into view and gives
				// focus to the Replace button.
				scrollRectVisible();
				itsOkBtn.requestFocus();
			}//end windowOpened
		});//end WindowAdapter

		fetchData();
		
	}//end constructor
	
	protected void initializeComponents() {
		super.initializeComponents();
		// The base dialog's OK button becomes Replace; actions() matches the event's command
		// against the same REPLACE_BTN bundle value.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(82);
		init();
	}//end initializeComponents
	
	protected void init() {
		
		// Assumes the parent frame's selected-set list holds at least one entry. Only the first
		// entry is used for the master set name, master set number and current set number.
		SelectedNEATSetInfo selNEATSetInfoObj=(SelectedNEATSetInfo)itsParentFrame.getSelectedNEATSetInfo().get(0);
		String neatSetName = selNEATSetInfoObj.getMasterSetName();
		itsMasterSetNo = selNEATSetInfoObj.getMasterSetNo();
		itsSetNo = selNEATSetInfoObj.getSetNo();
		itsNEATSetNameTxtFld = new JTextField(20);
		itsNEATSetNameTxtFld.setEnabled(false);
		itsNEATSetNameTxtFld.setText(neatSetName);
		
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(83);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setActionCommand(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setDefaultCapable(false);
				
		itsNEATSetTbl = new JTable() {
				
			// Before JTable paints a cell, this fetches the shared default renderer for the column
			// class and sets its background. A DefaultTableCellRenderer keeps that as its
			// unselected background, so the colour carries into the real paint. Rows whose set
			// number equals itsSetNo show light grey, all others white.
			public TableCellRenderer getCellRenderer(int row, int column) {
					
				TableCellRenderer renderer = getDefaultRenderer(
					getColumnClass(column));
				Component c = renderer.getTableCellRendererComponent(this,
					null, false, false, row, column);
				if (((Integer)itsNEATSetTableModel.getValueAt(row,SETNO_COL_INDEX)).intValue() == itsSetNo)
					c.setBackground(Color.lightGray);
				else
					c.setBackground(Color.white);
				return renderer;
			}//end CellRenderer
		};//end JTable 

        itsNEATSetTbl.setModel(itsNEATSetTableModel);
        JTableHeader tblHeader=itsNEATSetTbl.getTableHeader();
		tblHeader.setReorderingAllowed(false);
		// Adds 20 px to the header height so the column titles have room.
		tblHeader.setPreferredSize(new Dimension(tblHeader.getWidth(), tblHeader.getHeight()+20));
		// The table gets a fresh list selection model so this dialog can attach its own listener.
		// Every settled change then refreshes the results and the buttons.
		ListSelectionModel lsm = (new JList()).getSelectionModel();
		itsNEATSetTbl.setSelectionModel(lsm);
		itsNEATSetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lsm.addListSelectionListener(new SetTableSelectionListener());
		
		itsNEATSetResultTbl = new JTable(itsNEATSetResultTableModel) {
			
			// Cell colours come from drawCell(), which chooses a background by row kind. Editing
			// goes through drawCellEdit().
			public TableCellRenderer getCellRenderer(int row, int column) {
				return drawCell(row, column);
			}

			public TableCellEditor getCellEditor(int row, int column) {
				return drawCellEdit(row, column);
			}
		};
				
		tblHeader=itsNEATSetResultTbl.getTableHeader();
		tblHeader.setReorderingAllowed(false);
		tblHeader.setPreferredSize(new Dimension(tblHeader.getWidth(), 38));
		itsNEATSetResultTbl.repaint();
		itsNEATSetResultTbl.updateUI();
		        
		ListSelectionModel lsm1 = new JList().getSelectionModel();
		lsm1.addListSelectionListener(new SetResultsTableSelectionListener());
		itsNEATSetResultTbl.setSelectionModel(lsm1);
		itsNEATSetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsNEATSetResultTbl.getSelectionModel().setSelectionInterval(-1,-1);
		itsNEATSetResultTbl.setSelectionBackground(new Color(195,175,175));
		
		// Headers are installed before setColumnSize() so that the column widths apply to the
		// final column set.
		initTableHeaderRenderer();
		setColumnSize( itsNEATSetResultTbl);
		
		itsNEATSetResultTbl.addMouseMotionListener(new MouseMotionAdapter(){
	         public void mouseMoved( MouseEvent e ) {
	  	          // On each mouse move, the renderer component for the hovered cell gets the
	  	          // tooltip for that cell. The tooltip is the bases text in PROBE_BASES_COL and
	  	          // null elsewhere, which clears any tooltip left from that column.
	  	          int col = itsNEATSetResultTbl.columnAtPoint( e.getPoint() );
	  	          int row = itsNEATSetResultTbl.rowAtPoint( e.getPoint() );
	  	          TableCellRenderer renderer=itsNEATSetResultTbl.getCellRenderer( row , col);
	  	          JLabel tableCellRendererComponent = (JLabel)renderer.getTableCellRendererComponent(itsNEATSetResultTbl, null, false, false, row, col);
	  	          tableCellRendererComponent.setToolTipText( getRowTooltip(row, col ));
	        }
	   });      
	}//end init()
	
	/* Returns String value of row which needs to be displayed when mouse is over a particular row */
	protected String getRowTooltip(int row, int col ) {
		// Returns the full bases string from the model for the bases column so a long probe can be
		// read on hover. It returns null for every other column.
		String rowAsString=null;
        if (col ==PROBE_BASES_COL ) {
        	rowAsString = (String)itsNEATSetResultTableModel.getValueAt(row,col);
        }      	
		return rowAsString; 
	}
	
	/* The Probe Result table should have a minimum width of table cells such that
	 * the content of the table is readable */
	public void setColumnSize(JTable table){
		// Sets each of the first ten columns to the pixel width of a sample string in the dialog
		// font, plus 5. For example, if "Rating" measures 36 px, column 1 gets 41. The long run of
		// 'A's reserves room for the bases column. The table must have at least ten columns.
		TableColumnModel tableColumnModel = table.getColumnModel();
		int columnCount = 10;
		int columnIndex = 0 ;
		int colWidth = 0 ;
		String[] ColmName={"Probe 1  ","Rating","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
				"Position","Length"," Tm   ","GC% ","Hair Pin dG","Self Dimer dG",
				"Run/Repeats"};
		Toolkit toolKit = Toolkit.getDefaultToolkit();
		FontMetrics fontMetrics=toolKit.getFontMetrics(getFont());
		while (columnCount> 0 ) {
			colWidth=fontMetrics.stringWidth(ColmName[columnIndex]);
			tableColumnModel.getColumn(columnIndex).setPreferredWidth(colWidth + 5);
			columnCount--;
			columnIndex ++;
		}
	}
	
	protected void setLayout() {
			
		// The top panel holds the read-only set name and the set table. The bottom panel holds the
		// result table and the structure button. A vertical split pane with its divider at 170 px
		// separates them, and the Replace, Cancel and Help buttons sit at the bottom right.
		JPanel fstPnl = new JPanel();
		fstPnl.setLayout(new BoxLayout(fstPnl,BoxLayout.Y_AXIS));
						
		JPanel tmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmpPnl.add(new JLabel(MenuBundle.getValue("NEAT_SET_NAME_LBL")));
		tmpPnl.add(itsNEATSetNameTxtFld);
		
		JPanel setTblPnl = new JPanel(new GridLayout(1, 1));
		setTblPnl.add(new JScrollPane(itsNEATSetTbl));
		setTblPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("NEAT_SET_TITLE_BORDER")));

		fstPnl.add(tmpPnl);
		fstPnl.add(setTblPnl);
			
		JPanel secPnl = new JPanel();
		secPnl.setLayout(new BoxLayout(secPnl,BoxLayout.Y_AXIS));
		JScrollPane sp = new JScrollPane(itsNEATSetResultTbl); 
		
		JPanel panelBottom=new JPanel(new FlowLayout(FlowLayout.LEFT));							
		panelBottom.add(itsAllStructBtn);		
		
		secPnl.add(sp);
		secPnl.add(panelBottom);
		secPnl.setBorder(BorderFactory.createTitledBorder(""));
		
		JSplitPane centSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, fstPnl, secPnl);
		centSplitPane.setDividerSize(8);
		centSplitPane.setOneTouchExpandable(true);
		centSplitPane.setDividerLocation(170);
		
		JPanel buttonPnl=new JPanel();
		buttonPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPnl.add(itsOkBtn);		
		buttonPnl.add(itsCancelBtn);		
		buttonPnl.add(itsHelpBtn);
						
		getContentPane().add(centSplitPane, BorderLayout.CENTER);
		getContentPane().add(buttonPnl, BorderLayout.SOUTH);
		
	}//end setLayout()
	
	public void pack() {
		// Starts from the packed size, widens it by 300 px, fixes the height at 550 and centres
		// the window. For example, on a 1920×1080 screen a 900×550 window is placed at (510, 265).
		super.pack();
		setSize(getPreferredSize().width +300, 550);
		setResizable(true);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		setLocation(((dim.width/2 ) - (frameSize.width/2)), ((dim.height/2) - (frameSize.height/2)));
	}//end pack
			
	private void showNEATSetResults() {

		/*fill the data vector with the values corresponding to the selected set
		and then set it as the data of the result table model*/
		if (itsNEATSetTbl.getRowCount()>0){
			// Reads the set and master set numbers from the selected set row. Callers only reach
			// here while a set row is selected; selectionChanged() checks that the selection is
			// not empty.
			int newSetNo = ((Integer)itsNEATSetTableModel.getValueAt(itsNEATSetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
			int mastrNEATSetNo = ((Integer)itsNEATSetTableModel.getValueAt(itsNEATSetTbl.getSelectedRow(), MSETNO_COL_INDEX)).intValue();
			
			itsDataVector = new Vector();
			
			List neatSetSeqInfo=itsParentFrame.getNEATSetSeqInfo();
			for (int i=0;i<neatSetSeqInfo.size();i++){
				SelectedSeqInfo selSeqInfoObj=(SelectedSeqInfo) neatSetSeqInfo.get(i);
				int seqNo=selSeqInfoObj.getSeqNo();
				String accnNo=selSeqInfoObj.getAccNo();
				
				// For each sequence of the current NEAT set, this fetches the checked probe pairs
				// for that sequence in the chosen set. A sequence with no pairs adds no rows at
				// all.
				List neatProbeSetsList=DBModuleFactory.getNEATProbeModule().getCheckedNEATProbePairList(seqNo, newSetNo, mastrNEATSetNo);
				//		if there is at least one probe pair then print AccnNo 	
				/*****************************************************************************/
							
				if (neatProbeSetsList.size()>0){
					// Accession header row. Its pair number is 0, which setSecStructBtnEnabled()
					// uses to keep the structure button off. Its type and master set are -1.
					Vector neatProbeSeqSetsList=new Vector();			

					//fill acc no
					neatProbeSeqSetsList.add(accnNo);
					// Ten blank strings pad the row to eleven visible entries, so the row kind
					// lands at IDENTIFIER_INDEX (11). The same padding appears in the mutation
					// row.
					for (int n=0;n<10;n++)
						neatProbeSeqSetsList.add("");
					
					//fill identifier
					neatProbeSeqSetsList.add("AccnNo");
					
					//fill mutno
					neatProbeSeqSetsList.add(new Integer(-1));
					
					//fill pairno
					neatProbeSeqSetsList.add(new Integer(0));
					
					//fill setno
					neatProbeSeqSetsList.add(new Integer(newSetNo));
					
					//fill seqno
					neatProbeSeqSetsList.add(new Integer(seqNo));
					
					//fill probeno 
					neatProbeSeqSetsList.add(new Integer(0));
					
					//fill type
					neatProbeSeqSetsList.add(new Integer(-1));
					
					//fill master setno
					neatProbeSeqSetsList.add(new Integer(-1));

					itsDataVector.add(neatProbeSeqSetsList);
	
				}
				
				/*****************************************************************************/
				for (int m=0;m<neatProbeSetsList.size(); m++){
					NEATProbePair neatProbePairObj=(NEATProbePair)neatProbeSetsList.get(m);
					List neatProbesList=neatProbePairObj.getProbesList();
					int mutNo=neatProbePairObj.getMutationNo();
					
					//print mutation rows
					
					
					if (mutNo != -1){
						// A pair with mutation number -1 gets no mutation row, and its probe rows
						// follow the accession row directly.
						Vector neatProbeSeqSetsList=new Vector();			
						
						//fill mutation site
						String mutcodon=DBModuleFactory.getMLPAMutationModule().getMutationSite(seqNo, mutNo);
						String exonname=DBModuleFactory.getMLPAMutationModule().getExonName(seqNo, mutNo);
						// Labels the row as the mutation site followed by its exon name in
						// parentheses.
						neatProbeSeqSetsList.add(mutcodon+" ("+exonname+")");
						
						for (int n=0;n<10;n++)
							neatProbeSeqSetsList.add("");
						
				
						//fill identifier
						neatProbeSeqSetsList.add("Mutation");
						
						//fill mutno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getMutationNo()));
						
						//fill pairno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getPairNo()));
						
						//fill setno
						neatProbeSeqSetsList.add(new Integer(newSetNo));
						
						//fill seqno
						neatProbeSeqSetsList.add(new Integer(seqNo));
						
						//fill probeno 
						neatProbeSeqSetsList.add(new Integer(0));
						
						//fill type
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getType()));
						
						//fill master setno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getMasterSetNo()));
						
						itsDataVector.add(neatProbeSeqSetsList);

					}
					
					/*****************************************************************************/									
					for (int k=0;k<neatProbesList.size(); k++){
						Vector neatProbeSeqSetsList=new Vector();
						NEATProbe neatProbeObj=(NEATProbe)neatProbesList.get(k);
						int probeNo=neatProbeObj.getProbeType();	
						
						
						//fill probe name
						String exName="";
						// The sequence's exon list is used to find which exons the probe's first
						// and last bases fall in.
						List exList=DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
						String stexon= new String ("");
						String edexon= new String ("");
						int startP=-1,endP=-1,startPos=-1,endPos=-1;
						startP=neatProbeObj.getstartPos();
						
						// Type 0 treats the stored position as the first base. Any other type
						// treats it as the last base and counts back. For example, position 100
						// with length 20 spans 100–119 for type 0 and 81–100 otherwise.
						if (neatProbeObj.getType() == 0)
						{
							endP=startP+neatProbeObj.getLength()-1;
							
						}
						else
						{
							endP=startP;
							startP=neatProbeObj.getstartPos()-neatProbeObj.getLength()+1;
						}			
						
						// Every exon is checked. If exons overlap, the last exon in the list that
						// contains a position wins.
						for (int p=0; p<exList.size(); p++){
							Exon ex=(Exon)exList.get(p);
							startPos=ex.getStartPos();
							endPos=ex.getEndPos();
							
							if ((startP>=startPos)  && ( startP<=endPos)){
								stexon=ex.getExonName();
							}
							if ((endP>=startPos)  && ( endP<=endPos)){					
								edexon=ex.getExonName();					
							}
						}
						
						// endPos stays -1 only when the exon list is empty, and then no suffix is
						// added. Otherwise a probe inside one exon gets " (name)" and a probe
						// spanning two exons gets " (start-end)".
						if(endPos!=-1){
							if (stexon.equals(edexon))
								exName=" ("+stexon+")";
							else
								exName=" ("+stexon+"-"+edexon+")";							
						}
						
						String NC="";
						if(neatProbeObj.getType() == 0){
							NC="Sense ";
						}
						else {
							NC="Anti-sense ";
						}								
						
						// A probe type of 1 uses the PROBE1 label; any other value uses PROBE2.
						// The label is prefixed with Sense or Anti-sense.
						if (probeNo==1)
							neatProbeSeqSetsList.add(NC+MenuBundle.getValue("PROBE1")+exName);
						else
							neatProbeSeqSetsList.add(NC+MenuBundle.getValue("PROBE2")+exName);
								
							
						
						//fill probe rating
						neatProbeSeqSetsList.add(SequenceUtil.formatFloat(neatProbeObj.getRating())+"");
						
						//fill base
						neatProbeSeqSetsList.add(neatProbeObj.getFormattedBases());
												
						//fill start pos
						neatProbeSeqSetsList.add(SequenceUtil.formatInt(neatProbeObj.getstartPos())+"");
						
						//fill length
						neatProbeSeqSetsList.add(SequenceUtil.formatInt(neatProbeObj.getLength())+"");					
						
						//fill probe Tm
						neatProbeSeqSetsList.add(SequenceUtil.formatFloat(neatProbeObj.getProbeTm())+"");							
						
						//fill gc per
						neatProbeSeqSetsList.add(SequenceUtil.formatFloat(neatProbeObj.getGCPer())+"");														
					
						//fill hair pin dg
						neatProbeSeqSetsList.add(SequenceUtil.formatFloat(neatProbeObj.getHPDgIntr())+"");	
																		
						//fill self dimer dg
						neatProbeSeqSetsList.add(SequenceUtil.formatFloat(neatProbeObj.getDimerDgIntr())+"");													
					
						//fill 'Run/Repeat'
						neatProbeSeqSetsList.add(SequenceUtil.formatInt(neatProbeObj.getRunLength())+"");																							
					
						// The eleventh visible entry holds the sequence number as text.
						neatProbeSeqSetsList.add(new String(neatProbeObj.getSeqNo()+""));
						
						//fill identifier
						neatProbeSeqSetsList.add("Probe");
						
						//fill mutno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getMutationNo()));
						
						//fill pairno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getPairNo()));
						
						//fill setno
						neatProbeSeqSetsList.add(new Integer(newSetNo));
						
						//fill seqno
						neatProbeSeqSetsList.add(new Integer(seqNo));
						
						//fill probeno 
						neatProbeSeqSetsList.add(new Integer(neatProbeObj.getProbeNo()));
						
						//fill type
						neatProbeSeqSetsList.add(new Integer(neatProbeObj.getType()));
						
						//fill master setno
						neatProbeSeqSetsList.add(new Integer(neatProbePairObj.getMasterSetNo()));
						
						itsDataVector.add(neatProbeSeqSetsList);												
		 			
					}			
		
				}
			
				
				
				/*****************************************************************************/
				
			}			
			
			((PDefaultTableModel)itsNEATSetResultTableModel).setModel(itsDataVector);		
		}		
		
		else{
			((PDefaultTableModel)itsNEATSetResultTableModel).deleteAllRows();
		}
		
	}//end showNEATSetResults()
	
	public void scrollRectVisible(){
		
		try{
			// Brings column 1 of the selected result row into view. Any failure is printed and
			// otherwise ignored.
			Rectangle cellRect = itsNEATSetResultTbl.getCellRect(itsNEATSetResultTbl.getSelectedRow(), 1, false);
		    itsNEATSetResultTbl.scrollRectToVisible(cellRect);
		}
		catch ( Exception ee){
			 ee.printStackTrace();	
		}
	}
	
	protected void selectionChanged(ListSelectionModel lsm) {
		// A cleared set selection empties the result table. A non-empty one rebuilds it for the
		// selected set.
		if (!lsm.isSelectionEmpty()) {
			if (itsNEATSetTbl.getRowCount()>0){				
				showNEATSetResults();
			}	
		}
		else 
		{
			((PDefaultTableModel)itsNEATSetResultTableModel).deleteAllRows();
		}
	}
	private void updateSelIndexes(){		
		// Records the set number of the selected set row for getNewSetNum().
		itsNewSetNum=(Integer)itsNEATSetTableModel.getValueAt(itsNEATSetTbl.getSelectedRow(),SETNO_COL_INDEX);
	}
	
	protected void replace(){
			// Without a selected set row, the user is told to select one and the dialog stays
			// open.
			if( itsNEATSetTbl.getSelectedRow() == -1 ){
				JOptionPane.showMessageDialog(this, "Select an NEAT probe for replacing it", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}//end if
			
			updateSelIndexes();
			// An option value of 0 tells the showDialog() caller that Replace was chosen. The
			// selected row is stored before dispose() so the getters still work afterwards.
			itsOption = 0;
			itsSelectedRow = itsNEATSetTbl.getSelectedRow();		
			this.dispose();
	}
	
	public int getNewSetNum(){
		// Unboxes itsNewSetNum, so it is meant to be called only after replace() has run.
		return itsNewSetNum;
	}
	
	public int getSelectedRow(){
		return itsSelectedRow;
	}
	
	protected void actions(ActionEvent ae) {
		// Each command is checked independently: Replace, Help (which opens the help page named by
		// the constructor arguments) and the structure view.
		if (ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
			replace();
		}//end if
		if ( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try{
				itsHelpDialog= new HelpDialog(itsParentFrame, itsHelpFileName+".htm",itsHelpFileIndex );
				itsHelpDialog.showHelp();
			}catch(Exception e){e.printStackTrace();}
		}	
		if (ae.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {		
			int row=itsNEATSetResultTbl.getSelectedRow();
			// Hands the selected result row index and the result model to the oligo manager, which
			// reads the probe data from that row.
			itsOligoManager.showSecStructure(row, itsNEATSetResultTableModel);
		}//end if	
	}//end actions()
	
	protected void setSecStructBtnEnabled() {
		
		// Replace is enabled only while a set row is selected.
		if( itsNEATSetTbl.getSelectedRowCount() > 0 ){				
				itsOkBtn.setEnabled(true);
		}//end if
		else
		{
			itsOkBtn.setEnabled(false);			
		}
		
		if( itsNEATSetResultTbl.getSelectedRowCount() > 0 ){
			int index=itsNEATSetResultTbl.getSelectedRow();
			// The structure button is enabled only for a selected mutation or probe row, whose
			// pair number is non-zero. Accession rows carry pair number 0.
			int pairNo=((Integer)itsNEATSetResultTableModel.getValueAt(index,NEAT_PROBE_PAIR_NUM_INDEX)).intValue();		
			if (pairNo == 0)
				itsAllStructBtn.setEnabled(false);
			else
				itsAllStructBtn.setEnabled(true);		
		}
		else		
			itsAllStructBtn.setEnabled(false);
	}//end setSecStructBtnEnabled()
	
	private void fetchData(){
		
		// Loads every set under the master set. Each row becomes [counter from 1, rating, set
		// number, status, master set number], matching the *_COL_INDEX constants.
		ResultSet setRs=DBModuleFactory.getNEATProbeModule().getAllSetsRS(itsMasterSetNo);

		Vector data=new Vector();
			
		if (setRs!=null){
			int cnt = 0;
			try{
				while(setRs.next()){
					Vector v = new Vector();
					++cnt;
					v.add(new Integer(cnt));
					v.add(new Float(setRs.getFloat("RATING")));
					v.add(new Integer(setRs.getInt("SETNO")));
					v.add(setRs.getString("SEARCHSTATUS"));
					v.add(new Integer(setRs.getInt("MSETNO")));
					data.add(v);				
				}//end while
			}
			catch( Exception err){err.printStackTrace();}			
			((PDefaultTableModel)itsNEATSetTableModel).setModel(data);
			if (itsNEATSetTbl.getRowCount()>0)
			{
				// Selecting the first row fires SetTableSelectionListener, which fills the result
				// table for that set.
				itsNEATSetTbl.setRowSelectionInterval(0,0);
			}
		}
		else
			((PDefaultTableModel)itsNEATSetTableModel).deleteAllRows();
	}//end fetchData()
	
	public class SetTableSelectionListener implements javax.swing.event.ListSelectionListener {
		
		public void valueChanged(ListSelectionEvent e) {
			// Events still in progress are skipped, so the results are rebuilt once per settled
			// selection.
			if (e.getValueIsAdjusting()) {
				return;
			}//end if
			else{
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				selectionChanged(lsm);
				setSecStructBtnEnabled();
			}//end else
		}//end valueChanged()
	}//end SetTableSelectionListener class
	
	public class SetResultsTableSelectionListener
		implements javax.swing.event.ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting()) {
				return;
			} else {
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();				
				// Selection in the result table only changes which buttons are enabled.
				setSecStructBtnEnabled();
			}
				
		}//end valueChanged()
	}//end SetResultsTableSelectionListener class
	
	protected Component getIntiatorComponent() {
		return null;		
	}
	
	public int showDialog() {
		
		// After the constructor's pack, 15 px is added to the current height of each table header.
		int HeaderHeight =itsNEATSetTbl.getTableHeader().getHeight();
		int HeaderWidth=itsNEATSetTbl.getTableHeader().getWidth();
		itsNEATSetTbl.getTableHeader().setPreferredSize(new Dimension(HeaderWidth, HeaderHeight+15));
		
		HeaderHeight =itsNEATSetResultTbl.getTableHeader().getHeight();
		HeaderWidth=itsNEATSetResultTbl.getTableHeader().getWidth();
		itsNEATSetResultTbl.getTableHeader().setPreferredSize(new Dimension(HeaderWidth, HeaderHeight+15));
		
		// On the platform identified by itsOS value 2, dialog mnemonics are installed before the
		// dialog is shown.
		if (PApplication.itsOS == 2){
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
		}
		else{
			setVisible(true);
		}
		
		// Returns 0 if replace() ran; otherwise it returns whatever value the base dialog left in
		// itsOption.
		return itsOption;
	}
		
	public float getRatingLvl()
	{
		// Finds the set table's rating column by its header identifier and reads the value at
		// itsSelectedRow. getSelectedRow() here is this class's getter, not JTable's. The Float is
		// parsed back through its text form, with a fallback to zero.
		String RatingStr=MenuBundle.getValue("RATING");
		int ratingWidth=itsNEATSetTbl.getColumn(RatingStr).getModelIndex();		
		return SequenceUtil.parseFloatOrZero(((Float)itsNEATSetTbl.getValueAt(getSelectedRow(),ratingWidth)).toString());
	}
	
	
	public String getSetStatus()
	{
		// Returns the search status text of the set row recorded by replace().
		return (String)itsNEATSetTableModel.getValueAt(getSelectedRow(),SETSTATUS_COL_INDEX);
	}

	protected TableCellRenderer drawCell(int row, int column) {

		TableCellRenderer renderer = null;
		// Sets the colours of the shared default renderer for this result cell before JTable
		// paints it, as the set table does.
		renderer = itsNEATSetResultTbl.getDefaultRenderer(itsNEATSetResultTbl.getColumnClass(column));
		Component tmpcomponent = renderer.getTableCellRendererComponent(
			        itsNEATSetResultTbl, null, false, false,
			        row, column);
		setForegroundColor(tmpcomponent, row, column);
		return renderer;
	}//end drawCell
		
	protected TableCellEditor drawCellEdit(int row, int column) {

		TableCellEditor editor = null;
		return editor;
	}//end drawCellEdit
	
	protected void setForegroundColor(Component comp,int row, int column){

		// Text is always black. The background follows the row kind: dark grey (150,150,150) for
		// accession rows, light grey for mutation rows and white for probe rows.
		comp.setForeground(Color.black);
		String compValue= (String)itsNEATSetResultTableModel.getValueAt(row, IDENTIFIER_INDEX);		
		
		if (compValue.equals("AccnNo")){
			comp.setBackground(new Color(150,150,150));
		}
		else if (compValue.equals("Mutation")){
			comp.setBackground(Color.lightGray);
		}
		else{			
			comp.setBackground(Color.WHITE);
		}
	}
	
	/** 
	 * Table cell renderer that sets the cell colors
	 * according to the row identifier.
	 */ 
	
	class ForeGroundRenderer extends DefaultTableCellRenderer{
	
		public ForeGroundRenderer(){
			super();
		}
		
		/**
		 * Renders normally, then applies the same row-kind colours as setForegroundColor().
		 */
		public Component getTableCellRendererComponent(JTable table, 
							Object value,
						    boolean isSelected, 
						    boolean hasFocus, 
						    int rowIndex, 
						    int vColIndex) {
			Component tmpcomponent
			       = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, 
			                    rowIndex, vColIndex);
			setForegroundColor(tmpcomponent,rowIndex,vColIndex);
			return tmpcomponent;
		}
	}
		
	public void setCustomForegroundColor(Component component, int row, int column) {
		// Gives callers outside this class the row-kind colouring used by the result table.
		setForegroundColor(component, row, column);	
	}
	
	/** 
	 * Initialize Table header cell renderer. 
	 */ 
	public void initTableHeaderRenderer(){
		
		Object headerVectorElement = null;
		// Each column gets its own HeaderUnitRenderer at the standard header font size. The
		// column's header value is the matching HeaderUnitModel from the model's column vector,
		// and its identifier is that model's text. The column vector must have at least as many
		// entries as the model has columns.
		int colCount = itsNEATSetResultTbl.getModel().getColumnCount();
		for( int index= 0 ; index < colCount;index++ ){
			HeaderUnitRenderer headerUnit = new HeaderUnitRenderer();
			headerUnit.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsNEATSetResultTbl.getColumnModel().getColumn(index).setHeaderRenderer(headerUnit);
			headerVectorElement=(HeaderUnitModel) ((PDefaultTableModel)itsNEATSetResultTbl.getModel()).
					getColVector().get(index);
			itsNEATSetResultTbl.getColumnModel().getColumn(index).setHeaderValue(headerVectorElement);
			itsNEATSetResultTbl.getColumnModel().getColumn(index).setIdentifier(headerVectorElement.toString());
		}//end for
		
	}//end initTableHeaderRenderer()
	
	
}//end NEATAlternateSetDlg class
