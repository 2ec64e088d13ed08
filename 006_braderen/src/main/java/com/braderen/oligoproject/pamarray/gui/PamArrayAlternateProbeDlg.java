/*
 * Lists the stored probe pairs for the first selected sequence and the given mutation number so
 * the user can pick one as a replacement. fetchData turns each pair into one model row of 11
 * StructureOligoData cells, each carrying the first and second probe's value, followed by the pair
 * and set numbers. Selecting a row recolours its structure panels and enables the buttons. replace
 * records the chosen pair number, which getNewPamArrayProbeGroupNum then returns.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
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
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PamArrayAlternateProbeDlg extends AlternateOligoDlg {

	/**
	 * Row highlighted last time, or -1 before any selection, so its panels can be reset to white.
	 */
	private int PREVIOUS_SEL_INDEX1 = -1;
	/**
	 * Model rows hold 11 StructureOligoData cells, then the pair number (index 11) and the set number (index
	 * 12).
	 */
	public static int PAMARRAY_PROBE_PAIR_NUM_INDEX = 11;
	private int itsNewPamArrayProbeGroupNum;
	private Color itsColor = Color.red;
	/**
	 * Position of the probe type inside each per-probe vector built by fetchData; type 0 marks a
	 * probe as checked.
	 */
	private final int PROBE_SENSE_COL_INDEX = 10;
	private int itsMutationNo;
	
	
	public PamArrayAlternateProbeDlg(TopFrame parentFrame, String title,
			TableModel model,  IOligoManager taskListener,
			String listTitle, String btnTxt, boolean isProteinButtonEnabled,int frame, int size, int mutationNo) {
		super(parentFrame, title, model, taskListener, listTitle, btnTxt, isProteinButtonEnabled,frame,size);
		itsMutationNo = mutationNo;
		itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
		addWindowListener(new AlternateProbeWindowListener(this));
		// The model is filled before row 0 is selected, and the selection is only made when at
		// least one row exists.
		fetchData();
		itsTable.setRowHeight(35);
		if(itsTable.getRowCount()> 0)
			itsTable.setRowSelectionInterval(0, 0);
	}
	
	
	
	/**
	 * Sizes the first 11 columns from sample strings measured in the dialog font plus 5 pixels, so
	 * the column model must have at least 11 columns.
	 */
	public void setColumnSize(JTable table) {
		TableColumnModel tmpColumnModel = table.getColumnModel();
		int numCols = 11;
		// The 18-character sample sets the width of the sequence column.
		String[] colWidth = {" # ", "Probe 1  ", "Rating", "AAAAAAAAAAAAAAAAAA", "Position", "Length",
				" Tm   ", "GC% ", "Hair Pin dG", "Self Dimer dG", "Run/Repeats"};
		FontMetrics m = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int len = 0;
		for (int i = 0; i < numCols; i++) {
			len = m.stringWidth(colWidth[i]);
			tmpColumnModel.getColumn(i).setPreferredWidth(len + 5);
		}
	}
	
	/**
	 * Initializes alternative oligos dialog components.
	 */
	protected void init() {
		
		
		itsTable = new JTable();
		itsTable.setModel(itsTableModel);
		
		itsTable.setSelectionBackground(new Color(195,175,175));

		super.initTableHeaderRenderer(itsTable);
		
		int r = 0;
		int c;
		int rowHeight = 35;

		
		// In case of showing sec structure renderer in the table.
		c = 11;
		// Columns 0-10 hold StructureOligoData and get the structure renderer.
		for (r = 0; r < c; r++) {
			itsTable.getColumnModel().getColumn(r).setCellRenderer(new StructureRenderer());
		}

		// Borrows a JList selection model to carry the ProbeSelectionListener, and single
		// selection keeps getMinSelectionIndex equal to the one chosen row.
		ListSelectionModel listSelectionModel = (new JList())
				.getSelectionModel();
		listSelectionModel.addListSelectionListener(new ProbeSelectionListener(this));
		itsTable.setSelectionModel(listSelectionModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Sets the layout for Alternative oligos dialog box.
	 * Probe 1, Probe 2 options are placed above the table.
	 */
	protected void setLayout() {
		JScrollPane tblPanel = new JScrollPane(itsTable);
		JPanel jpr = new JPanel();
		jpr.setLayout(new BoxLayout(jpr, BoxLayout.Y_AXIS));
		String[] btnLabels = {PamArrayBundle.getValue("PROBE1"), PamArrayBundle.getValue("PROBE2")};
		RadioButtonPanel btnGroup = new RadioButtonPanel(btnLabels,itsParentFrame);
		
		jpr.add(btnGroup);
		jpr.add(tblPanel);
		JPanel borderPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		borderPnl.add(itsAllStructBtn);
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPnl.add(borderPnl);
		btnPnl.add(itsOkBtn);
		btnPnl.add(itsCancelBtn);
		btnPnl.add(itsHelpBtn);
		itsOkBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false); // remove default enter key.
		
		JPanel southPnl = new JPanel();
		southPnl.setLayout(new BorderLayout());
		southPnl.add(borderPnl, "West");
		southPnl.add(btnPnl, "East");

		getContentPane().add(jpr, BorderLayout.CENTER);
		getContentPane().add(southPnl, BorderLayout.SOUTH);
	}

	/**
	 * Paints every column's renderer panel for the selected row in selection colours and returns
	 * the previous row's panels to white, then stores the new index.
	 */
	protected void selectionChanged(ListSelectionModel lsm) {
		if (!lsm.isSelectionEmpty()) {
			int index = lsm.getMinSelectionIndex();
			StructurePanel panel = null;
			TableColumnModel tmpColumnModel = itsTable.getColumnModel();
			for (int j = 0; j < itsTable.getColumnCount(); j++) {
				// An exception from one column is dropped and the loop moves on to the next
				// column; on the first selection the previous index is still -1.
				try {
					panel = ((StructurePanel) tmpColumnModel
							.getColumn(j).getCellRenderer()
							.getTableCellRendererComponent(itsTable,
									null, true, true, index, j));
					panel.setBackground(itsTable.getSelectionBackground());
					panel
							.setLabelForeground(itsTable
									.getSelectionForeground());
					// Resetting is skipped when the same row is chosen again or the table has a
					// single row.
					if (itsTable.getRowCount() > 1
							&& index != PREVIOUS_SEL_INDEX1) {
						StructurePanel panel1 = ((StructurePanel) tmpColumnModel
								.getColumn(j).getCellRenderer()
								.getTableCellRendererComponent(itsTable,
										null, true, true, PREVIOUS_SEL_INDEX1,
										j));
						panel1.setBackground(Color.white);
						panel1.resetColor();
					}
				} catch (Exception e) {
				}
			}
			PREVIOUS_SEL_INDEX1 = index;
			if (itsTable.getRowCount() > 0) {
				itsAllStructBtn.setEnabled(true);
				// OK follows the parent's isReplaceBtnEnb flag, while the structure button is
				// always enabled.
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			
		} else {
			// With no selection both buttons are disabled and the last highlighted row is reset,
			// with no exception handling here.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			StructurePanel panel = null;

			for (int j = 0; j < itsTable.getColumnCount(); j++) {
				panel = ((StructurePanel) itsTable.getColumnModel()
						.getColumn(j).getCellRenderer()
						.getTableCellRendererComponent(itsTable, null, true,
								true, PREVIOUS_SEL_INDEX1, j));
				panel.setBackground(Color.white);
				panel.resetColor();

			}
		}
	}
	
	private void updateSelIndexes(){
		// Reads the pair number from model column 11 of the selected row, so a row must be
		// selected.
		itsNewPamArrayProbeGroupNum = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
	}
		
	protected void replace(){
		// Stores the pair number before the parent's replace runs, so it matches the row chosen at
		// that moment.
		updateSelIndexes();
		super.replace();
	}
	
	public int getNewPamArrayProbeGroupNum(){
		return itsNewPamArrayProbeGroupNum;
	}
	
	protected void actions(ActionEvent e) {
		super.actions(e);
	}
	
	protected void setSecStructBtnEnabled(boolean isEnb){
		super.setSecStructBtnEnabled(isEnb);
	}
	
	// index 1 and 2 fill the first and second probe's value, 3 a single value
	private void addInfo(StructureOligoData cData, Object val, int index, boolean chk,int selSetGroupNo){
		// The group number is set on every call, while index values other than 1 to 3 change
		// nothing else.
		cData.setGroupNo(selSetGroupNo);
		switch(index){
		case 1 :
			cData.setFirstProbeValue(SequenceUtil.formatValue(val),chk);
			break;
		case 2 :
			cData.setSecondProbeValue(SequenceUtil.formatValue(val),chk);
			break;
		case 3 :
			cData.setThirdProbeValue(SequenceUtil.formatValue(val));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds one table row per probe pair: each probe first becomes an 11-entry vector, and those
	 * vectors are then folded into shared cells.
	 */
	private void fetchData(){
		SelectedSeqInfo seqInfo = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0));
		Vector dataV = new Vector();
		List pamArrayProbeList = (List)DBModuleFactory.getPamArrayModule().getPamArrayProbePairList(seqInfo.getSeqNo(),-1,itsMutationNo);
		for(int fetchCnt = 0; fetchCnt <  pamArrayProbeList.size(); fetchCnt++){
			Vector innerV = new Vector();
			PamArrayProbePair probePairObj =(PamArrayProbePair)pamArrayProbeList.get(fetchCnt);
			List l = probePairObj.getProbesList();
			for(int j = 0; j < l.size(); j++){
			Vector ithProbeV = new Vector();
			PamArrayProbe obj =(PamArrayProbe)l.get(j);
			int probeType =  obj.getProbeType(); 
			//For exon
			List exonsList = (List)DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqInfo.getSeqNo());
			String name1 = new String("");
			String name2 = new String("");
			String exonName = "";
			// Type 0 probes run forward from the start, so start 100 and length 20 give 100..119;
			// other types end at the start, giving 81..100.
			int sPos = obj.getstartPos();
			int ePos = -1;
			if(obj.getType() == 0)
				ePos = obj.getstartPos() + obj.getLength() -1;
			else {
				ePos = obj.getstartPos();
				sPos = obj.getstartPos() - obj.getLength() + 1;
			}
			int sPosEx = -1;
			int ePosEx = -1;
			// Every exon is checked, so a later exon holding the start or end overrides an earlier
			// match.
			for(int exCnt = 0; exCnt < exonsList.size(); exCnt++ ){
				Exon exObj = (Exon)exonsList.get(exCnt);
				sPosEx = exObj.getStartPos();
				ePosEx = exObj.getEndPos();
				if((sPos >= sPosEx)&&(sPos <= ePosEx)){
					name1 = exObj.getExonName();
				}
				if((ePos >= sPosEx)&&(ePos <= ePosEx)){
					name2 = exObj.getExonName();
				}
			}
			// When the exon list is not empty the label gets " (E)" if both ends share a name,
			// else " (Start-End)"; a name stays empty if no exon holds that end.
			if(ePosEx != -1){
				if(name1.equals(name2))
					exonName =" ("+name1+")";
				else
					exonName =" ("+name1+"-"+name2+")";
			}
			

			// Probe type 1 is labelled PROBE1 and any other type PROBE2.
			if(probeType == 1)
				ithProbeV.add(PamArrayBundle.getValue("PROBE1")+exonName);
			else
				ithProbeV.add(PamArrayBundle.getValue("PROBE2")+exonName);
			ithProbeV.add(obj.getRating()+"");
			String bodyColor = "";
			if(obj.getType() == 0)
				bodyColor = "#3333FF";
			else
				bodyColor = "#993300";
			String strValue = "";
			// For type 1 the last 7 characters of the universal sequence are dropped before the
			// coloured nucleotide, stuffer and bases, so that sequence must have at least 7
			// characters.
			if(probeType == 1){
				strValue = obj.getUniversalSeq().substring(0, obj.getUniversalSeq().length()-7)
					+"<font color = #00CC99>"+ obj.getNucleotide()+"</font>"
					+"<font color ="+PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR")+">"+obj.getStufferSeq()+"</font>"
					+"<font color = "+bodyColor+">"+obj.getBases()+"</font>"+"</HTML>";
			}else{
				strValue = "<HTML><font color = "+bodyColor+">"+obj.getBases()+"</font>"
					+ "<font color = #00CC99>"+ obj.getNucleotide()+"</font>"
					+ "<font color = #FF33FF>"+obj.getUniversalSeq()+"</font></HTML>";
			}

			ithProbeV.add(strValue);
			ithProbeV.add(obj.getstartPos()+"");
			ithProbeV.add(SequenceUtil.asString(obj.getLength())+"");
			ithProbeV.add(SequenceUtil.formatFloat(obj.getProbeTm())+"");
			ithProbeV.add(SequenceUtil.formatFloat(obj.getGCPer())+"");
			ithProbeV.add(SequenceUtil.formatFloat(obj.getHPDgIntr())+"");
			ithProbeV.add(SequenceUtil.formatFloat(obj.getDimerDgIntr())+"");
			ithProbeV.add(SequenceUtil.asString(obj.getRunLength())+"");
			// The type goes last, at PROBE_SENSE_COL_INDEX, and is not copied into any cell.
			ithProbeV.add(new Integer(obj.getType()));
			innerV.add(ithProbeV);
			}//End of ith probe loop
			Vector vRow = new Vector();
			// Each cell starts with flag 1, and only the first cell, which holds the row number,
			// is marked selected.
			StructureOligoData cData [] = new StructureOligoData[11] ;
			for(int dataCnt = 0; dataCnt < cData.length; dataCnt++){
				cData[dataCnt] = new StructureOligoData();
				cData[dataCnt].setFlag(1);
				if(dataCnt == 0)
					cData[dataCnt].setSelected(true);//First column selected always
				vRow.add(cData[dataCnt]);
			}

			
			int index = 1;
			boolean isSelected = false;
			if(((Integer)(((Vector)innerV.get(0)).get(PROBE_SENSE_COL_INDEX))).intValue() == 0){
				isSelected = true;
			}
			// The row label uses the zero-based pair count, so the fourth pair reads " 3.", and it
			// is stored as a second-probe value.
			addInfo(cData[0], new StringBuilder(" ").append(new Integer(fetchCnt)).append(".").toString(),2,isSelected,probePairObj.getChecked());
			// Probe vector entry k-1 goes to cell k; the first probe fills first-probe values, the
			// second fills second-probe values, a third fills third values, and any further probe
			// only sets the group number.
			for(Iterator iter  = innerV.iterator(); iter.hasNext();){
				Vector cV = (Vector)iter.next();
				isSelected = false;
				if(((Integer)cV.get(PROBE_SENSE_COL_INDEX)).intValue() == 0){
					isSelected = true;
				}
				for(int cellDataCnt = 1; cellDataCnt < cData.length; cellDataCnt++){
					addInfo(cData[cellDataCnt],cV.get(cellDataCnt-1),index,isSelected,probePairObj.getChecked());
				}
				index++;
			}

			// Pair and set numbers land at model columns 11 and 12, behind the 11 cells.
			vRow.add(new Integer(probePairObj.getPairNo()));
			vRow.add(new Integer(probePairObj.getSetNo()));
			dataV.add(vRow);
		}
		((PDefaultTableModel)itsTableModel).setModel(dataV);
	}
	
	/**
	 * Finds the Rating column by its header string and averages the two probes' values, each
	 * parsed by SequenceUtil.parseFloatOrZero; values 7 and 5 give 6.0.
	 */
	public float getRatingLvl(){
		String strheaderCol = MenuBundle.getValue("RATING");
		ColumnHeader colHeaderOb = new ColumnHeader(strheaderCol);
		String colStr = colHeaderOb.toString();
		int index = itsTable.getColumn(colStr)
		.getModelIndex();
		String val1 = ((StructureOligoData) itsTableModel.getValueAt(getSelectedRow(),index))
				.getFirstProbeValue();
		String val2 = ((StructureOligoData) itsTableModel.getValueAt(getSelectedRow(),index))
				.getSecondProbeValue();
		return (SequenceUtil.parseFloatOrZero(val1)+SequenceUtil.parseFloatOrZero(val2))/2.0F;
	}
	
	/**
	 * Installs one shared sort-button renderer on every column and uses each ColumnHeader and its
	 * string as header value and identifier; getColumn lookups by header string, as in
	 * getRatingLvl, match these identifiers.
	 */
	public void setTableHeaderListener(JTable tmpTable) {
		((PDefaultTableModel) tmpTable.getModel()).addHeaderListenerForPamArray(tmpTable
				.getTableHeader());
		HeaderUnitSortButtonRenderer arrImageButton = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) tmpTable
				.getModel()).getHeaderRenderer();
		ColumnHeader colHeaderOb = null;
		for (int i = 0; i < tmpTable.getModel().getColumnCount(); i++) {
			tmpTable.getColumnModel().getColumn(i).setHeaderRenderer(arrImageButton);
			colHeaderOb = (ColumnHeader) ((PDefaultTableModel) tmpTable.getModel())
					.getColVector().get(i);
			arrImageButton.setImages(i, colHeaderOb.getPrimaryImage(), colHeaderOb
					.getSecondaryImage(), "");
			
			tmpTable.getColumnModel().getColumn(i).setHeaderValue(colHeaderOb);
			tmpTable.getColumnModel().getColumn(i).setIdentifier(colHeaderOb.toString());
		}
		initTableHeaderRenderer(tmpTable);
	}
}
