/*
 * Shows the alternative NEAT probe pairs for the first selected sequence and this dialog's
 * mutation number as a table in which each row is one pair, and records which pair the user
 * chooses. The constructor loads the rows through fetchData. fetchData packs each pair's probes
 * into eleven StructureOligoData cells, each holding stacked upper, middle and lower values, and
 * follows them with the pair and set numbers. Row selection recolours the cell panels and enables
 * or disables the buttons. replace stores the chosen pair number so getNewNEATProbeGroupNum can
 * report it, and getRatingLvl averages the two ratings shown in the selected row.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.oligoproject.MenuBundle;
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class NEATAlternateProbeDlg extends AlternateOligoDlg {
  
  /**
   * Row that last got selection colours. It is -1 until the first selection, and selectionChanged
   * resets this row's panels when the selection moves.
   */
  private int PREVIOUS_SEL_INDEX1=-1;
  
  /**
   * Model column that holds the pair number. fetchData stores eleven cells at 0 to 10, then the
   * pair number at 11 and the set number at 12.
   */
  public static int NEAT_PROBE_PAIR_NUM_INDEX = 11;
  public static int NEAT_MSET_NUM_INDEX = 18;
  
  private int itsNewNEATProbeGroupNum;
  
  private Color itsColor = Color.red;
  /**
   * Position of the probe type (0 for sense) inside each per-probe vector built by fetchData. It
   * is the eleventh entry, and no cell shows it.
   */
  private final int PROBE_SENSE_COL_INDEX = 10;
  private int itsMutationNo;
  
  public NEATAlternateProbeDlg(TopFrame parentFrame, String dlgStr, TableModel tableModel, IOligoManager oligoManager, 
                               String dbOrgSeqPK,    String dbMutationPK, 
                               boolean showDeletedProbes, int colMargin, int itsNumOfTolRows, int itsMutationNo) {
    super(parentFrame, dlgStr, tableModel, oligoManager, dbOrgSeqPK,dbMutationPK, showDeletedProbes, colMargin, itsNumOfTolRows);
    // Must be set before fetchData below, which passes it to the probe pair query.
    this.itsMutationNo=itsMutationNo;
    itsTable.setFont(new Font("Courier New",Font.PLAIN,14));
    addWindowListener(
        new WindowAdapter()
        { public void windowClosing(WindowEvent e)
          { closeDialog();
          }
        }
      );
    fetchData();
    itsTable.setRowHeight(35);
    // Row 0 is selected only when fetchData produced at least one pair.
    if(itsTable.getRowCount() > 0)
     itsTable.setRowSelectionInterval(0,0);
    pack();
  }

  public void pack()
  { super.pack();
    
    // Width is the packed preferred width plus 300 pixels and height is fixed at 550, then the
    // dialog is centred; for example, a 900-wide dialog on a 1920-wide screen starts at x = 510.
    setSize(getPreferredSize().width  + 300,  550);
    setResizable(true);
    Dimension screenSize = ( Toolkit.getDefaultToolkit() ).getScreenSize();
    Dimension size = getSize();
    setLocation(screenSize.width / 2 - size.width / 2, screenSize.height / 2 - size.height / 2);
  }
  
  /**
   * Gives each of the first eleven columns a preferred width equal to the pixel width of a sample
   * string in the dialog font plus 5, so the table must have at least eleven columns.
   */
  public void setColumnSize(JTable table){
    //header strings whose widths give each column its preferred width;
    //the row of A's keeps the sequence column wide enough
    String[] all_cols = {" # " , "Probe 1  " , "Rating" ,
                         "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "Position",
                         "Length" , " Tm   " , "GC% ", "Hair Pin dG", "Self Dimer dG", "Run/Repeats"};  
    
    TableColumnModel cm = (TableColumnModel)table.getColumnModel();
    Font font                     = getFont();
    FontMetrics metrics           = Toolkit.getDefaultToolkit().getFontMetrics(font);
    for(int c=0; c < all_cols.length; ++c) {
      int  w = metrics.stringWidth(all_cols[c]);
      cm.getColumn(c).setPreferredWidth(w+5);
    }
  }

  protected void init()
  { itsTable = new JTable();
    itsTable.setModel(itsTableModel);
    itsTable.setSelectionBackground(new Color(195,175,175));  
    super.initTableHeaderRenderer(itsTable);
    // Columns 0 to 10 get a StructureRenderer. The pair and set number columns after them keep the
    // table's default renderer.
    int	noCols = 11;
    int rowHeight = 35;
    for(int col=0; col < noCols; ++col){
      itsTable.getColumnModel().getColumn(col).setCellRenderer( new StructureRenderer()); 
    }
    // A selection model taken from a new JList carries the TableSelectionListener and replaces the
    // table's own selection model.
    ListSelectionModel rowSelectionModel = ( new JList()).getSelectionModel();
    rowSelectionModel.addListSelectionListener
      (new TableSelectionListener());
    itsTable.setSelectionModel(rowSelectionModel);
    //only one probe pair can be selected at a time
    itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
  }

  protected void setLayout()
  { JScrollPane p2 = new JScrollPane(itsTable);
    JPanel up = new JPanel();
    up.setLayout(new BoxLayout(up, BoxLayout.Y_AXIS));
    // The radio panel above the table offers the two probe labels that fetchData also uses in its
    // row labels.
    String[] radioPanelStrArr = {MenuBundle.getValue("PROBE1"), MenuBundle.getValue("PROBE2")};
    up.add(new RadioButtonPanel(radioPanelStrArr, itsParentFrame));
    up.add(p2);

    
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    left.add(itsAllStructBtn);
    
    JPanel btnPanel = new JPanel();
    btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    btnPanel.add(left); 
    btnPanel.add(itsOkBtn);
    btnPanel.add(itsCancelBtn);
    btnPanel.add(itsHelpBtn);
		
    itsOkBtn.addActionListener(itsBtnListener);
    itsAllStructBtn.addActionListener(itsBtnListener);
    
    itsAllStructBtn.setDefaultCapable(false);
    
    JPanel mainBtnPanel = new JPanel();
    mainBtnPanel.setLayout(new BorderLayout());
    // A Swing component has only one parent, so adding left here takes it out of btnPanel, and it
    // ends up at the west edge alone.
    mainBtnPanel.add(left, BorderLayout.WEST);
    mainBtnPanel.add(btnPanel, BorderLayout.EAST);
    
    getContentPane().add(up, BorderLayout.CENTER);
    getContentPane().add(mainBtnPanel, BorderLayout.SOUTH);
  }

	/**
	 * Called when the row selection changes; recolours the newly selected
	 * row and resets the previously selected one.
	 */
    protected void selectionChanged(ListSelectionModel lsm){
	  // Colours every column's panel for the selected row with the table's selection colours. If
	  // the row changed and the table has more than one row, it also paints the previous row's
	  // panels white and resets their colour.
	  if( !lsm.isSelectionEmpty() )
	    {  int selectedRow = lsm.getMinSelectionIndex();
	    	
	    	TableColumnModel tm = itsTable.getColumnModel();
	    	for(int col=0; col<itsTable.getColumnCount(); ++col){
	    		// An exception from one column's renderer or cast is dropped, so the remaining
	    		// columns are still processed.
	    		try{
			    	StructurePanel container = (StructurePanel )(tm.getColumn(col).getCellRenderer().
			    			   getTableCellRendererComponent(itsTable, null,true, true, selectedRow,col));
			    	container.setBackground(itsTable.getSelectionBackground()); 
			    	container.setLabelForeground(itsTable.getSelectionForeground());
			    	if(itsTable.getRowCount() > 1 && selectedRow != PREVIOUS_SEL_INDEX1){
			    	  StructurePanel container2 = (StructurePanel )(tm.getColumn(col).getCellRenderer().
                getTableCellRendererComponent(itsTable, null,true, true, PREVIOUS_SEL_INDEX1,col));
                 container2.setBackground(Color.white); 
                container2.resetColor();
			    	}
	    		}catch(Exception e)  {
                             }
	    	}
        // Stored only after the loop, so the reset above still used the old row.
        PREVIOUS_SEL_INDEX1 = selectedRow;
	    	
        if(itsTable.getRowCount() > 0){
          itsAllStructBtn.setEnabled(true);
          // The OK button follows the inherited isReplaceBtnEnb flag rather than being enabled
          // unconditionally.
          itsOkBtn.setEnabled(isReplaceBtnEnb);
        }
	    }
	    else{
	    	// With no selection both buttons are disabled, and the last highlighted row's panels
	    	// go back to white.
	    	itsAllStructBtn.setEnabled(false);
          
          itsOkBtn.setEnabled(false);
          for(int col=0; col<itsTable.getColumnCount(); ++col){
                StructurePanel container = (StructurePanel )itsTable.getColumnModel().
                  getColumn(col).getCellRenderer().
                  getTableCellRendererComponent(itsTable, null,true, true, PREVIOUS_SEL_INDEX1,col);
                container.setBackground(Color.white); 
                container.resetColor();
          }
	    }
	    
	    
	  }	  


  
 	/**
 	 * Stores the probe pair number of the selected row.
	 */
	private void updateSelIndexes(){
		// Model column 11 holds the Integer pair number that fetchData appended after the eleven
		// cells.
		int newProbeGrpNo = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), NEAT_PROBE_PAIR_NUM_INDEX);
		itsNewNEATProbeGroupNum = newProbeGrpNo;
  }
  
  protected void replace(){
    // Stored before the inherited replace runs, so callers can read it afterwards through
    // getNewNEATProbeGroupNum.
    updateSelIndexes();
    super.replace();
  }
  
  public int getNewNEATProbeGroupNum(){
    return itsNewNEATProbeGroupNum;
  }

  protected void actions(ActionEvent event)
  {
     super.actions(event);
  }
  
  protected void setSecStructBtnEnabled(boolean b){
    super.setSecStructBtnEnabled(b);
  }
  
  //upper_or_mid_or_lower: 1 = upper, 2 = mid, 3 = lower value of the cell
  private void addInfo(StructureOligoData data, Object obj, int upper_or_mid_or_lower, boolean compFlag, int tableCheck){
    // Every call sets the checked flag. A slot number other than 1, 2 or 3 stores no value, and
    // the lower slot ignores compFlag.
    data.setChecked(tableCheck);
    switch(upper_or_mid_or_lower){
      case 1:
        data.setUpperVal(SequenceUtil.formatValue(obj), compFlag);
        break;
      case 2:
        data.setMidVal(SequenceUtil.formatValue(obj), compFlag);
        break;
      case 3:
        data.setLowerVal(SequenceUtil.formatValue(obj));
        break;
    }
  }
  
  private void fetchData(){
        // Only the first selected sequence is used; an empty selection list makes get(0) throw.
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
        Vector data = new Vector();
        // The query receives the sequence number and this dialog's mutation number.
        List neatProbePairList = DBModuleFactory.getNEATProbeModule().
            getNEATProbePairList(selectedSeqInfo.getSeqNo(),-1,-1,itsMutationNo);
        List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(selectedSeqInfo.getSeqNo());
        for(int i=0; i<neatProbePairList.size(); i++){
          Vector probeRows = new Vector();
          NEATProbePair neatProbePair = (NEATProbePair)neatProbePairList.get(i);
          List probesList = neatProbePair.getProbesList();
          for(int j=0; j<probesList.size(); j++){
            Vector probeVector = new Vector();
            NEATProbe neatProbe = (NEATProbe)probesList.get(j);
            int probeType = neatProbe.getProbeType();
            String startExonName = new String("");
            String endExonName = new String("");
            String exonStr = "";
            int endForExon = -1;
            // Works out the span the probe covers. A type 0 probe starting at 100 with length 20
            // covers 100 to 119; any other type starting at 100 covers 81 to 100.
            int startPos = neatProbe.getstartPos();
            int endPos = startPos;
            if (neatProbe.getType() == 0){
                endPos = startPos + neatProbe.getLength() - 1;
            }
            else{
                //anti-sense probes extend backwards from their start position
                startPos = neatProbe.getstartPos() - neatProbe.getLength() + 1;
            }
            // Every exon is checked, so when exons overlap, the last one that contains an end
            // supplies that end's name.
            for(int e=0; e<exonList.size(); e++){
                Exon exon = (Exon)exonList.get(e);
                int eStartPos = exon.getStartPos();
                int eEndPos = exon.getEndPos();
                endForExon = eEndPos;
                if (startPos >= eStartPos && startPos <= eEndPos){
                    startExonName = exon.getExonName();
                }
                if (endPos >= eStartPos && endPos <= eEndPos){
                    endExonName = exon.getExonName();
                }
            }
            // endForExon changes only inside the loop, so it stays -1 when the sequence has no
            // exons, and the label then gets no exon part. If neither end lies in an exon, both
            // names are empty and the label ends in " ()".
            if(endForExon != -1){
                if (startExonName.equals(endExonName)){
                    exonStr = " ("+startExonName+")";
                }
                else exonStr =" ("+startExonName +"-"+endExonName+")";
            }    
            String strandStr = "";
            if (neatProbe.getType() == 0){
                strandStr = "Sense ";
            }
            else strandStr = "Anti-sense ";
            // Type 1 gets the PROBE1 label; any other value gets PROBE2.
            if(probeType ==1){
              probeVector.add(strandStr + MenuBundle.getValue("PROBE1") + exonStr);
            }else probeVector.add(strandStr + MenuBundle.getValue("PROBE2") + exonStr);
            // The ten shown fields follow in the order of table columns 1 to 10. The position
            // shown is the stored start, not the span start computed above.
            probeVector.add(""+neatProbe.getRating());
            probeVector.add(neatProbe.getFormattedBases());
            probeVector.add(""+neatProbe.getstartPos());
            probeVector.add(""+SequenceUtil.formatInt(neatProbe.getLength()));
            probeVector.add(""+SequenceUtil.formatFloat(neatProbe.getProbeTm()));
            probeVector.add(""+SequenceUtil.formatFloat(neatProbe.getGCPer()));
            probeVector.add(""+SequenceUtil.formatFloat(neatProbe.getHPDgIntr()));
            probeVector.add(""+SequenceUtil.formatFloat(neatProbe.getDimerDgIntr()));
            probeVector.add(""+SequenceUtil.formatInt(neatProbe.getRunLength()));
            // The type goes last, at PROBE_SENSE_COL_INDEX, where the cell filling below reads it
            // but never displays it.
            probeVector.add(new Integer(neatProbe.getType()));
            probeRows.add(probeVector);
          }
          Vector group = new Vector();
          // Eleven cells, one per shown column; only cell 0, which shows the pair index, has its
          // comp flag set here.
          StructureOligoData structureOligoData[] = new StructureOligoData[11];
          for(int m=0;m<structureOligoData.length;m++){
              structureOligoData[m] = new StructureOligoData();
              structureOligoData[m].setType(1);
              if(m==0){
                 structureOligoData[m].setCompFlag(true);
              }
              group.add(structureOligoData[m]);
          }
          int rowId = 1;
          boolean compFlag = false;
          // Cell 0's flag follows the first probe's type, so a pair with no probes makes get(0)
          // throw.
          if(((Integer)((Vector)probeRows.get(0)).get(PROBE_SENSE_COL_INDEX)).intValue() == 0)
            compFlag = true;
          // The shown index is the zero-based list position; for example, the first pair reads "
          // 0." and goes in the middle slot.
          addInfo(structureOligoData[0], " " + new Integer(i)+".", 2, compFlag, neatProbePair.getChecked());
          Iterator it = probeRows.iterator();
          while (it.hasNext()) {
            Vector probeVector = (Vector)it.next();
            boolean isSense = false;
            if(((Integer)probeVector.get(PROBE_SENSE_COL_INDEX)).intValue() == 0) isSense = true;
            // Probe field b-1 goes into cell b, and rowId picks the slot: the first probe fills
            // the upper values, the second the middle, the third the lower. A fourth probe only
            // sets the checked flag.
            for(int b=1;b<structureOligoData.length;b++){
              addInfo(structureOligoData[b], probeVector.get(b-1), rowId, isSense, neatProbePair.getChecked());
            }
            rowId++;
          }
          // The pair and set numbers sit at indices 11 and 12 after the cells; updateSelIndexes
          // reads index 11.
          group.add(new Integer(neatProbePair.getPairNo()));
          group.add(new Integer(neatProbePair.getSetNo()));
          data.add(group);
        }
    ((PDefaultTableModel)itsTableModel).setModel(data);
  }
  
  public float getRatingLvl(){
  	String ratingHeaderStr = MenuBundle.getValue("RATING");
  	HeaderUnitModel rating = new HeaderUnitModel(ratingHeaderStr);
  	// The column is looked up by the identifier that setTableHeaderListener gives each column, so
  	// that method must have run first.
  	TableColumn ratingCol = itsTable.getColumn(rating.toString());
  	int ratingColIndex = ratingCol.getModelIndex();
  	String upper=((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),ratingColIndex)).getUpperVal();
  	String mid=((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(),ratingColIndex)).getMidVal();
  	// Upper and middle hold the two probes' ratings, so 7.0 and 8.0 give 7.5.
  	return (SequenceUtil.parseFloatOrZero(upper)+SequenceUtil.parseFloatOrZero(mid))/2.0F;
  }
  
  public void setTableHeaderListener(JTable table) {
    ((PDefaultTableModel)table.getModel()).addHeaderListenerForNEAT(table.getTableHeader());
    HeaderUnitSortButtonRenderer headerRenderer = 
      (HeaderUnitSortButtonRenderer)((PDefaultTableModel)table.getModel()).getHeaderRenderer();
    JTable tableView = null;
    // Each column gets the same shared sort-button header renderer, with images set per column
    // index.
    for(int i=0;i<table.getModel().getColumnCount();i++) {
         table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
         
         HeaderUnitModel hdModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);
         // Each header model is cast to ColumnHeader for its sort images, so every entry in the
         // column vector must be one.
         headerRenderer.setImages(i,((ColumnHeader) hdModel).getUpImage(),((ColumnHeader) hdModel).getDownImage(),"");
         table.getColumnModel().getColumn(i).setHeaderValue(hdModel);
         // The identifier matches the header model's text, which getRatingLvl relies on to find
         // the rating column.
         table.getColumnModel().getColumn(i).setIdentifier(hdModel.toString());        
     }
     initTableHeaderRenderer(table);
  }

  
}
