/*
 * Manages the primer-search results of the selected sequences: it builds the header columns and
 * table model of the primer result table, fills them from the primer database module, and opens
 * the secondary-structure and multiplexing dialogs. load reads the selected row of the frame's
 * search-status table to pick the column layout, rows and error text, and casts the panel to
 * SYBRGreenPrimerPanel, so it needs that panel. secondaryStruct picks a reaction-condition type
 * from the application mode and stores it in itsRCondType, replacing the value given to the
 * constructor. multiplexPrimer gathers each selected sequence's primer pair, scores every two of
 * their primers against each other and lists the results. getRowVector turns a database result set
 * into table rows whose cells each stack sense, antisense and pair values.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.bd.gui.PRTopFrame;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class PrimerManager extends OligoManager{

	/**
	 * Reaction-condition type; set by the constructor but overwritten by secondaryStruct on every
	 * call, so it reflects the last dialog opened, not a fixed setting.
	 */
	protected int itsRCondType;
	
	protected AbstractPrimerModule itsPrimerModule;
	
	/**
	 * The frame's search-status table; load and multiplexPrimer fetch it again before use, so a
	 * table replaced in the frame is still picked up.
	 */
	protected JTable itsSeqTable;
	
	protected int itsPrimerNum;
	
	protected String itsSecStructHlpFileName = "";
	
	protected String itsMultiplexingHlpFileName = "";
	
	/**
	 * Only nonzero while search(int) runs; it is reset to 0 right after search() returns.
	 */
	protected int itsPrimerSearchType;
	
	public void setSecStructHlpFileName(String secStructHlpFileName) {
		itsSecStructHlpFileName = secStructHlpFileName;
	}
	
	public void setMultiplexingHlpFileName(String multiplexingHlpFileName) {
		itsMultiplexingHlpFileName = multiplexingHlpFileName;
	}
	
	public PrimerManager(TopFrame topFrame, AbstractPrimerModule primerModule, int rCondType){
		super(topFrame);
		itsPrimerModule = primerModule;
		itsRCondType = rCondType;
		// init runs inside the constructor, so itsTableModel already exists when construction ends
		// and the panel can bind to it.
		itsSeqTable = topFrame.getSearchStatusTable();
		init();	
	}
	
	/**
	 * Runs the search with the given primer search type, then resets the type.
	 *
	 * @param searchType
	 */
	public void search(int searchType){
		itsPrimerSearchType = searchType;
		// The inherited search() can read itsPrimerSearchType during this call, which is the only
		// time it holds the given value.
		search();
		itsPrimerSearchType = 0;
	}
	
	/**
	 * To Initialize the Table values
	 */
	protected void init(){
		// Builds thirteen columns, the first with a default header; the model starts empty and
		// load later replaces both headers and rows.
		Vector colModels = new Vector();
		Vector dataVector = null; 
		colModels.add(new HeaderUnitModel());
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		dataVector = new Vector();
		// A new model object is made each time, so updateTableHeaders also drops any rows held in
		// the previous model.
		itsTableModel = new PDefaultTableModel(dataVector, colModels);
	}
	
	/**
	 * From <code>OligoManager</code>
	 */
	public void delete() {
	}

	/**
	 * From <code>OligoManager</code>
	 *
	 */
	public void deleteAll() {
	}

	/**
	 * From <code>OligoManager</code>
	 */
	public void clearResults() {
		((PDefaultTableModel)(itsTableModel)).deleteAllRows();
		// Clearing the error together with the rows keeps a stale message from showing beside an
		// empty table.
		itsOligoPanel.setError("");
	}

	/**
	 * From <code>OligoManager</code>
	 */
	public void load(){
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Only the first selected sequence is shown; the selection list must not be empty, or
		// get(0) throws.
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String error = "";
		Vector dataVector = new Vector();
		// The status comes from the selected row of the status table, so a row must be selected;
		// getSelectedRow returns -1 otherwise.
		String searchStatus = (String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.PRIMER_COLUMN_INDEX);
		// When the status equals SEARCH_STATUS[3], no rows are loaded and only the module's stored
		// search error is shown.
		if(!searchStatus.equals(IAppParameters.SEARCH_STATUS[3])){
		    int searchType = 0;
			// The analysis type chooses both the headers and the data source; type 1 adds an
			// orientation column and reads evaluate data, so the two must stay in step.
			searchType = ((Integer)(itsSeqTable.getModel()).getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.ANALYSISTYPE_COLUMN_INDEX)).intValue();
			((PDefaultTableModel)(itsTableModel)).setColumnIdentifiers(getUpdatedColumnVector(searchType));
			if(searchType == 1){
				// This cast requires the module to be a SYBRGreenPrimerModule whenever the
				// analysis type is 1.
				dataVector = ((SYBRGreenPrimerModule)itsPrimerModule).getDataVectorForEvaluate(selectedSeqInfo.getSeqNo());
			}else{
				dataVector = itsPrimerModule.getDataVector(selectedSeqInfo.getSeqNo());
			}
			// A stored search error takes precedence; only when none exists is the warning text
			// built by updateWarningMessage shown instead.
			if(itsPrimerModule.getSearchError(selectedSeqInfo.getSeqNo()) == null){
			    error = updateWarningMessage(itsPrimerModule, selectedSeqInfo.getSeqNo());
			}else{
				error = itsPrimerModule.getSearchError(selectedSeqInfo.getSeqNo());
			}
		}else{
			error = itsPrimerModule.getSearchError(selectedSeqInfo.getSeqNo());
		}
		((PDefaultTableModel)(itsTableModel)).setModel(dataVector);
		itsOligoPanel.setError(error);
		((SYBRGreenPrimerPanel)itsOligoPanel).initTableHeaderRenderer();
		// The mutant base and position are cleared first, so a sequence without a used feature
		// never shows values left from the previously loaded one.
		int seqNo = selectedSeqInfo.getSeqNo();
		((SYBRGreenPrimerPanel)itsOligoPanel).setMutantBase("");
		((SYBRGreenPrimerPanel)itsOligoPanel).setMutantPos("");
		if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo)){
			// The SNP returned here is dereferenced without a check, so isFeatureUsed being true
			// is taken to mean it exists.
			Snp snp = DBModuleFactory.getSeqFeatureModule().getUsedSNP(seqNo, 6);
			((SYBRGreenPrimerPanel)itsOligoPanel).setMutantBase(snp.getFeatureBases());
			((SYBRGreenPrimerPanel)itsOligoPanel).setMutantPos(snp.getSNPLocation() + "");
		}
	}
	
	/**
	 * Same headers as init, but the first header is an empty string and an orientation column goes
	 * after Bases when the type is 1, giving fourteen columns instead of thirteen.
	 */
	protected Vector getUpdatedColumnVector(int searchype){
		Vector colModels = new Vector();
		colModels.add(new HeaderUnitModel(""));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		if(searchype == 1){
			colModels.add(new HeaderUnitModel(MenuBundle.getValue("ORIENTATION")));
		}
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		colModels.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		return colModels;
	}
	
	/**
	 * Copies the sense or antisense primer of the chosen result row to the clipboard; nothing
	 * happens when no sequence is selected.
	 */
	public void copyPrimerSeq(boolean isSense){
		List selectedSeqInfoList=itsTopFrame.getSelectedSeqInfo();
		if(!selectedSeqInfoList.isEmpty()){
			int seqno = ((SelectedSeqInfo)selectedSeqInfoList.get(0)).getSeqNo();
			// the SYBR Green primer panel this manager loads (PRTopFrame or BDTopFrame)
			SYBRGreenPrimerPanel sgPanel= (SYBRGreenPrimerPanel)itsOligoPanel;
			JTable table= sgPanel.getTable();
			int sRIndex=table.getSelectedRow();
			if(sRIndex==-1)
			{
			    // With no row selected the first result row is used, so copying still works right
			    // after a search.
			    sRIndex=0;
			}
			// the model column right after the visible ones holds the primer number
			String primerNum=(String)itsTableModel.getValueAt(sRIndex, table.getColumnCount());
			// Throws NumberFormatException if that model cell is not a decimal string.
			int primerNo=Integer.parseInt(primerNum);
			String primer = "";
			// Casting this to SYBRGreenManager means only that subclass can run this method
			// without a ClassCastException.
			boolean oligo = ((SYBRGreenManager)this).isDesignPrimers(seqno);
			if(!oligo)
			{	
				// When primers were not designed, the numbered primer of the chosen row is
				// fetched; otherwise the module's single primer pair is used and the row number
				// does not matter.
				primer= ((SYBRGreenPrimerModule)itsPrimerModule).getPrimerSeq(seqno, isSense, primerNo);
			}
			else
			{
				primer = itsPrimerModule.getPrimerSeq(seqno, isSense);
			}
			SequenceUtil.copyToClipboard(primer);
		}
	}
	
	/**
	 * From <code>OligoManager</code>
	 * 
	 * This method shows the secondary structure of the first primer pair in the result table in a dialog.
	 */
	public void showSecStructure(){
	    // The status label is set before the modal dialog and restored after it, so READY shows
	    // again once the dialog closes.
	    itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
	    itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// Column 2 holds the bases; row 0 is read as the forward primer and row 1 as the reverse,
		// so the table needs at least two rows.
		String forwardBases = (String)itsTableModel.getValueAt(0, 2);
		String reverseBases = (String)itsTableModel.getValueAt(1, 2);
		secondaryStruct(selectedSeqInfo, forwardBases, reverseBases, -1);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * From <code>OligoManager</code>
	 * 
	 * This method shows the secondary structure of the primer pair in the given row in a dialog.
	 * @param row 
	 * @param dataModel 
	 */
	public void showSecStructure(int row, TableModel dataModel){
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// Here each row cell stacks both primers: the upper value is the forward bases and the
		// middle value the reverse.
		StructureOligoData structureOligoData = (StructureOligoData)dataModel.getValueAt(row, 2);
		String forwardBases = structureOligoData.getUpperVal();
		String reverseBases = structureOligoData.getMidVal();
		secondaryStruct(selectedSeqInfo, forwardBases, reverseBases, -1);
	}
	
	/**
	 * To show Secondary structure
	 * @param selectedSeqInfo
	 * @param forwardBases
	 * @param reverseBases
	 * @param labellingMethod
	 */
	protected void secondaryStruct(SelectedSeqInfo selectedSeqInfo, String forwardBases, String reverseBases, int labellingMethod){
		SecStructure secStructure = null;
		// reaction condition type depends on the application mode
		if(itsTopFrame.getApp().getAppMode() == 5){
			itsRCondType = 9;
		}else if(itsTopFrame.getApp().getAppMode() == 4){
			itsRCondType = 8;
		}else if(itsTopFrame.getApp().getAppMode() == 1){
		    
		    int searchType = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType((int)selectedSeqInfo.getSeqNo());
		    // For mode 1, a probe search type of 11 selects condition type 3; every other probe
		    // search type selects 11.
		    if(searchType != 11){
		        itsRCondType = 11;
		    }else{
		        itsRCondType = 3;
		    }
		}else if(itsTopFrame.getApp().getAppMode() == 8){
		    itsRCondType = 12;
		}else if(itsTopFrame.getApp().getAppMode() == 10){
		    itsRCondType = 13;
		}else{
			itsRCondType = 1;
		}
		// The conditions are read per sequence and type, so the same sequence can show different
		// structures in different modes.
		ReactionConditions rCond = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam((int)selectedSeqInfo.getSeqNo(), itsRCondType);
		// A null or a lone dash (surrounding spaces ignored) becomes an empty string, so a missing
		// primer is passed on as blank rather than as a literal dash.
		if(forwardBases == null || forwardBases.trim().equals("-")){
			forwardBases = "";
		}
		if(reverseBases == null || reverseBases.trim().equals("-")){
			reverseBases = "";
		}
		secStructure = new SecStructure(rCond, selectedSeqInfo.getAccNo(), forwardBases, reverseBases);
		int dialogType = 1;
		if(itsTopFrame.getApp().getAppMode() == 10){
		    // In mode 10 the label in cell (0,0) picks the dialog type: one particular label gives
		    // 7 and any other gives 8; other modes keep type 1.
		    if(((String)((PDefaultTableModel)(itsTableModel)).getValueAt(0, 0)).equals("Scorpions\u00ae Primer")){ 
		        dialogType = 7;
		    }else{
		        dialogType = 8;
		    }
		}
		// Index 0 stays at its default 0 and index 1 is set to 1; the dialog receives both.
		int selectedIndex[] = new int[2];
		selectedIndex[1] = 1;
		new ViewSecStructDlg(itsTopFrame, secStructure, selectedIndex, dialogType, itsSecStructHlpFileName, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
	}
	
	/**
	 * To show the multiple Primers to perform Multiplexing.
	 */
	public void multiplexPrimer(){
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(itsTopFrame, 1, itsMultiplexingHlpFileName, MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
		
		// The arrays hold one accession number and one primer pair per selected sequence, and two
		// bases strings per sequence, sense then antisense.
		List selectedSeqInfoList = (List)itsTopFrame.getSelectedSeqInfo();
		String accNoArray[] = new String[selectedSeqInfoList.size()];
		String basesArray[] = new String[selectedSeqInfoList.size() * 2];
		int basesArrayIndex = 0;
		int accNoArrayIndex = 0;
		PrimerPair primerPairArray[] = new PrimerPair[selectedSeqInfoList.size()];
		Iterator iter = selectedSeqInfoList.iterator();
		SelectedSeqInfo selectedSeqInfo;
		// Despite its name this flag turns false as soon as any sequence lacks a usable primer
		// pair, which then blocks multiplexing.
		boolean isPrimerNull = true;
		StringBuffer errorBuffer = new StringBuffer();
		String searchStatus;
		TableModel tableModel = itsSeqTable.getModel();
		while(iter.hasNext()){
			selectedSeqInfo = (SelectedSeqInfo)iter.next();
			try {
				primerPairArray[accNoArrayIndex] = itsPrimerModule.getPrimerPair((int)selectedSeqInfo.getSeqNo());
				searchStatus = (String)tableModel.getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				// A sequence is listed as unusable when it has no primer pair or its status equals
				// SEARCH_STATUS[0] or SEARCH_STATUS[3]; the check continues for all sequences so
				// every unusable one is named.
				if(primerPairArray[accNoArrayIndex] == null || searchStatus.equals(IAppParameters.SEARCH_STATUS[0]) || searchStatus.equals(IAppParameters.SEARCH_STATUS[3])){
					isPrimerNull = false;
					errorBuffer.append(selectedSeqInfo.getAccNo() + ", ");
				}
				accNoArrayIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!isPrimerNull){
			// Each accession number was appended with a trailing ", ", so removing the last comma
			// and adding a period closes the list.
			errorBuffer.deleteCharAt(errorBuffer.toString().lastIndexOf(","));
			errorBuffer.append(".");
			JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("NO_PRIMER_MUX_MULTIPLE")+"\n"+errorBuffer, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		// The wait cursor covers the bases collection and all pairwise scoring below and is reset
		// before the dialog opens.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		accNoArrayIndex = 0;
		for(Iterator itr =  selectedSeqInfoList.iterator(); itr.hasNext();){
			try {
				selectedSeqInfo = (SelectedSeqInfo)itr.next();
				accNoArray[accNoArrayIndex] = selectedSeqInfo.getAccNo();
				// Bases are stored in pairs: index 2k is the sense and 2k+1 the antisense primer
				// of sequence k, which the scoring loop relies on.
				basesArray[basesArrayIndex] = primerPairArray[accNoArrayIndex].getSensePrimer().getBases();
				basesArrayIndex++;
				basesArray[basesArrayIndex] = primerPairArray[accNoArrayIndex].getAntiSensePrimer().getBases();
				accNoArrayIndex++;
				basesArrayIndex++;				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The condition type is switched before reading the app's reaction conditions, so the
		// calculator uses the multiplexing set in subclasses that override it.
		updateReactionCondition(9);
		ReactionConditions rCondObject = itsTopFrame.getApp().getReactionConditions();
		ThermoCalculator analysis=new ThermoCalculator(rCondObject);
		float score;
		String bases[];
		// Each unordered pair of primers is scored once; with two sequences the array has 4
		// entries and six pairs are tried, including each sequence's own sense and antisense.
		for(int i = 0; i <= basesArray.length; i++){
			for(int j = i+1; j < basesArray.length; j++){
				bases = new String[2];
				bases[0] = basesArray[i];
				bases[1] = basesArray[j];
				score = 0;
				try {
					// A thrown exception leaves the score at 0, so that pair is not listed.
					score = analysis.scanAlignment(0, 1, bases, 0, bases[0].length(), 0, bases[1].length(), true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean isReverse0 = false;
				boolean isReverse1 = false;
				// Even indices hold sense primers, so these flags are true for sense primers and
				// false for antisense ones.
				if(i % 2 == 0)
					isReverse0 = true;
				if(j % 2 == 0)
					isReverse1 = true;
				// Only pairs scoring below zero are added; i/2 maps a bases index to its sequence,
				// e.g. index 3 gives sequence 1.
				if(score < 0)
					multiplexResultDlg.addRow((accNoArray[i/2]), (accNoArray[j/2]), MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), bases[0], bases[1], isReverse0, isReverse1, score, analysis.getBestMatch(), false);
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// If no pair scored below zero, one placeholder row naming the first two selected
		// sequences is added so the dialog is not empty; it reads index 1, so at least two
		// sequences must be selected.
		if(multiplexResultDlg.getMultiplexTable().getModel().getRowCount() == 0)
			multiplexResultDlg.addRow((((SelectedSeqInfo)(selectedSeqInfoList.get(0))).getAccNo()), (((SelectedSeqInfo)(selectedSeqInfoList.get(1))).getAccNo()), MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), "", "", false, false, 0, "", true);
		multiplexResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Switches the app's reaction conditions to the given type before an analysis; the managers of
	 * the programs that keep several condition sets override it.
	 */
	public void updateReactionCondition(int type) {
	}

	/**
	 * Builds ten headers; all but the # and Bases columns use ColumnHeader with up and down arrow
	 * icons.
	 */
	public Vector getColNameVector(){
		Vector colNameVector = new Vector();
		colNameVector.add(new HeaderUnitModel("#"));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNameVector.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		return colNameVector;
	}
	
	/**
	 * Inserts each extra column in array order, so each position counts the columns already
	 * inserted; e.g. positions {3, 5} put the second column at index 5 of the grown vector.
	 */
	protected Vector addColsToVector(String colsToAdd[], int positionsToAdd[]){
		Vector colNameVector = getColNameVector();
		for(int i = 0; i < colsToAdd.length; i++){
			colNameVector.add(positionsToAdd[i], new HeaderUnitModel(colsToAdd[i]));
		}
		return colNameVector;
	}
	
	protected Vector getRowVector(ResultSet resultSet){
		Vector rowVector = new Vector();
		Vector singleRowVector;
		StructureOligoData senseStructureOligoData, orderStructureOligoData, hairPinStructureOligoData, dimerStructureOligoData, crossDimerStructureOligoData;
		StructureOligoData basesStructureOligoData, positionStructureOligoData, relPosStructureOligoData, lengthStructureOligoData, tmStructureOligoData, gcStructureOligoData;
		// Row counter shown in the order cell as " 1.", " 2." and so on, increasing by one per
		// result row.
		int i = 1;
		relPosStructureOligoData = null;
		try {
			while(resultSet.next()){
				senseStructureOligoData = new StructureOligoData();
				senseStructureOligoData.setUpperVal(SequenceUtil.formatDouble(resultSet.getDouble("SENSERATING")), true);
				senseStructureOligoData.setMidVal(SequenceUtil.formatDouble(resultSet.getDouble("ANTIRATING")), false);
				// Each three-part cell shows the sense value on top, the antisense value in the
				// middle and the pair or product value, if any, at the bottom.
				senseStructureOligoData.setLowerVal(SequenceUtil.formatDouble(resultSet.getDouble("PAIRRATING")));
				senseStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				basesStructureOligoData = new StructureOligoData();
				basesStructureOligoData.setUpperVal(resultSet.getString("SENSESEQBASE"), true);
				basesStructureOligoData.setMidVal(resultSet.getString("ANTISEQBASE"), false);
				basesStructureOligoData.setLowerVal("  ");
				basesStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				basesStructureOligoData.setCompFlag(true);
				positionStructureOligoData = new StructureOligoData();
				positionStructureOligoData.setUpperVal(Integer.toString(resultSet.getInt("SENSEPOS")), true);
				positionStructureOligoData.setMidVal(Integer.toString(resultSet.getInt("ANTIPOS")), false);
				positionStructureOligoData.setLowerVal("  ");
				positionStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				
				// relative positions are optional columns
				try{
				    if(resultSet.getObject("RELPOSSENSE") != null){
				        relPosStructureOligoData = new StructureOligoData();
				        relPosStructureOligoData.setUpperVal(Integer.toString(resultSet.getInt("RELPOSSENSE")), true);
				        relPosStructureOligoData.setMidVal(Integer.toString(resultSet.getInt("RELPOSANTISENSE")), false);
				        relPosStructureOligoData.setLowerVal("  ");
				        relPosStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				    }
				} catch (Exception e){}
								
				lengthStructureOligoData = new StructureOligoData();
				lengthStructureOligoData.setUpperVal(Integer.toString(resultSet.getInt("SENSELENGTH")), true);
				lengthStructureOligoData.setMidVal(Integer.toString(resultSet.getInt("ANTILENGTH")), false);
				lengthStructureOligoData.setLowerVal(Integer.toString(resultSet.getInt("PRODLENGTH")));
				lengthStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				tmStructureOligoData = new StructureOligoData();
				tmStructureOligoData.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSETM")), true);
				tmStructureOligoData.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTITM")), false);
				tmStructureOligoData.setLowerVal(SequenceUtil.formatFloat(resultSet.getFloat("PRODTM")));
				tmStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				gcStructureOligoData = new StructureOligoData();
				gcStructureOligoData.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSEGCPER")), true);
				gcStructureOligoData.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTISENSEGCPER")), false);
				gcStructureOligoData.setLowerVal("  ");
				gcStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				hairPinStructureOligoData = new StructureOligoData();
				// The hairpin cell shows the lower of the internal and 3'-end values for each
				// primer, e.g. -2.1 and -0.8 show -2.1.
				hairPinStructureOligoData.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEHPDGINTR"), resultSet.getFloat("SENSEHPDG3END"))), true);
				hairPinStructureOligoData.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIHPDGINTR"), resultSet.getFloat("ANTIHPDG3END"))), false);
				hairPinStructureOligoData.setLowerVal(" ");
				hairPinStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				dimerStructureOligoData = new StructureOligoData();
				dimerStructureOligoData.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"), resultSet.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
				dimerStructureOligoData.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"), resultSet.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
				dimerStructureOligoData.setLowerVal(" ");
				dimerStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				crossDimerStructureOligoData =new StructureOligoData();
				crossDimerStructureOligoData.setUpperVal(" ");
				crossDimerStructureOligoData.setMidVal(" ");
				crossDimerStructureOligoData.setLowerVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("CROSSDIMERDGINTR"), resultSet.getFloat("CROSSDIMERDG3END"))));
				crossDimerStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				orderStructureOligoData = new StructureOligoData();
				orderStructureOligoData.setUpperVal(" ");
				// The counter increments after use, so the first row reads " 1.".
				orderStructureOligoData.setMidVal(" " + (i++) + ".");
				orderStructureOligoData.setLowerVal(" ");
				orderStructureOligoData.setChecked(resultSet.getInt("CHECKED"));
				orderStructureOligoData.setCompFlag(true);
				// The pair number is added after the visible cells, so the row carries one more
				// element than the data columns.
				Integer pairNo = (Integer) resultSet.getObject("PRIMERPAIRNO");
				singleRowVector = new Vector();
				singleRowVector.add(orderStructureOligoData);
				singleRowVector.add(senseStructureOligoData);
				singleRowVector.add(basesStructureOligoData);
				singleRowVector.add(positionStructureOligoData);
				// The relative-position cell is added only when it exists, so rows are one cell
				// longer when those values are present.
				if(relPosStructureOligoData != null){
				    singleRowVector.add(relPosStructureOligoData);
				}
				singleRowVector.add(lengthStructureOligoData);
				singleRowVector.add(tmStructureOligoData);
				singleRowVector.add(gcStructureOligoData);
				singleRowVector.add(hairPinStructureOligoData);
				singleRowVector.add(dimerStructureOligoData);
				singleRowVector.add(crossDimerStructureOligoData);
				singleRowVector.add(pairNo);
				rowVector.add(singleRowVector);
			}
		} catch (SQLException e) {
			// A database error stops reading and the rows built so far are still returned.
			e.printStackTrace();		}
		return rowVector;
	}

	/**
	 * To Update Table Headers
	 */
	public void updateTableHeaders() {
		// Rebuilding through init gives fresh headers in the current MenuBundle text along with an
		// empty model.
		init();
	}
	
	/**
	 * The exon-junction primer search of the frame's current primer manager; the managers that
	 * have one (beacon, SYBR Green primers) override it.
	 */
	public void searchPrimersOnJunction() {
	}

}
