/*
 * Drives the TaqMan probe assay for the sequences selected in the top frame. It fills the probe
 * results table, opens the search, evaluation, junction-search and alternate-result dialogs,
 * checks probes and primers of several sequences against each other, and exports or prints
 * results. Methods take the selection from itsTopFrame.getSelectedSeqInfo(), read each sequence's
 * status strings from the search status table to choose a branch, and fetch stored results through
 * DBModuleFactory modules. The search methods follow the same path: a dialog, the application
 * reaction conditions, TaqManSearchManager.analyze(), a progress dialog and showResultsPerSeq().
 * setAssayPanel must be called before the result views are used, and the print parameters must be
 * read before a report is prepared.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.ReportRootType;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.sybrgreen.data.SYBRGreenImport;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.oligoproject.taqman.gui.AlternatePrimerTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManOligoDlg;
import com.braderen.oligoproject.taqman.gui.EvaluateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.JunctionTaqManSearchDlg;
import com.braderen.oligoproject.taqman.gui.TaqManSearchDlg;
import com.braderen.oligoproject.taqman.manager.TaqManSearchManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TaqManManager extends OligoManager implements IOligoManager{
	
	/**
	 * Report description handed to fetchDataForXML; that method keeps it here and adds the
	 * reaction conditions, the oligo column names and, when present, the used SNP to it before the
	 * Report is built.
	 */
	ReportInfo itsReportInfo; 
	/**
	 * Database column names of the sense primer, probe and antisense primer in report order;
	 * rebuilt on every fetchDataForXML call and stored in the report info under
	 * OLIGO_DB_COL_NAMES.
	 */
	List itsOligosDBColNames;
	/**
	 * Used twice: as the sequence parameter name searched for in the report's sequence list, and
	 * as the key under which the used Snp is put into the report info.
	 */
	final String SNP = "SNP";
	/**
	 * Keys under which fetchDataForXML stores the headers, values and units of the reaction
	 * conditions in the report info.
	 */
	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES  = "RC_VALUES";
	final String RC_UNITS   = "RC_UNITS";
	/**
	 * Report info keys for the oligo column name list and for the columns holding the sense and
	 * antisense primer bases.
	 */
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";	 
	final String S_PRIMER_DB_COL    = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL    = "ANTISENSE_PRIMER_DB_COL";
	/**
	 * Report info key for the Boolean that tells whether the primer parameters were Tm-optimised;
	 * set in prepareAppReportRoot.
	 */
	final String TM_TA = "TM_TA";
	
	
	/**
	 * Panel with the probe and primer tables and the status text; the constructor leaves it null,
	 * so setAssayPanel has to run before load, clearResults, the alternate dialogs,
	 * showSecStructure or getOligoImageData.
	 */
	protected AssayPanel itsAssayPanel;
	
	/**
	 * Search parameter selection passed to the report builders; 39 makes fetchDataForXML leave out
	 * the primer parameter groups, and prepareAppReportRoot forces 39 when the first sequence has
	 * no primer parameters. Overwritten from the stored print parameters and from the preferences
	 * dialog.
	 */
	private int itsParamToInclude = 38;
	
	/**
	 * This property is used to identify wheter BLAST parameters  
	 * to include in report 
	 */
	private boolean isBlastParamToInclude = true;
	
	/**
	 * Print parameters loaded from file by readTaqManAssayPrintParam; prepareAppReportRoot and
	 * updateProjectPrintInfo dereference it, which is why print, printPreview and setPrintPref
	 * read it first.
	 */
	private OligoAssayPrintParam itsTaqManAssayPrintParam;

	/**
	 * Search type handed to the search dialogs; it is 0 except while search(int) or
	 * manaulTaqManSearch(int) run, which set it for that one call and reset it afterwards.
	 */
	private int itsTaqManSearchType  = 0;
	
	public void setAssayPanel( AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
		
	}
	
	/**
	 * Column of itsTableModel that holds the probe number as a String; the alternate-result
	 * methods parse it to find the probe being replaced.
	 */
	public static int PROBENUM_COL = 11;
	
	/**
	* Blast Status Column
	*/
	public static final int BLAST_STATUS = 10;
	/**
	* Reference for JTable
	*/
	protected JTable itsSeqTable;
	
	/**
	 * Search parameters per sequence, keyed by Integer sequence number and filled by
	 * mulAndHouseKeepSearch from the stored TaqMan and primer parameters before being passed to
	 * its dialog.
	 */
	private Map itsTaqParamList = new HashMap();
	
	/**
	 * Reaction conditions per sequence, keyed like itsTaqParamList and read with parameter id 3.
	 */
	private Map itsReactionCondList = new HashMap();
	
	private List itsTaqPrimerParamList = new ArrayList();
	
	/**
	 * One flag per selected sequence, rebuilt by readTaqManParam: true where stored search
	 * parameters were found for that sequence. search() passes it to TaqManSearchDlg.
	 */
	boolean[] itsSeqNoCheck;
	/**
	 * Set by readTaqManParam; after a normal pass it is true only when exactly one sequence is
	 * selected and its stored parameters were found.
	 */
	private boolean itsIsLastSearchParamExist = false;
	
	/**
	 * Takes the search status table from the frame and builds the empty default results model; the
	 * assay panel is not set here.
	 */
	public TaqManManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}
	
	public void delete() {
		
	}


	/**
	 * Builds an empty results model with eleven headers: an unlabelled first column, then rating,
	 * bases, position, length, Tm, GC percentage, hairpin and dimer dG, run length and BLAST
	 * status. It replaces itsTableModel, so updateTableHeaders also drops any loaded rows.
	 */
	private void init() {
		Vector a_headings = new Vector();
		a_headings.add( new ColumnHeader());
		a_headings.add( new ColumnHeader(MenuBundle.getValue("RATING")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("BASES")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("POSITION")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("BLASTSTATUS")));
		Vector a_rows = new Vector();
		itsTableModel = new PDefaultTableModel(a_rows, a_headings);	
		
		
	}
	
	
	public void deleteAll() {
	}
	
	
	/**
	 * Clears the TaqMan results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		// The status text is cleared together with the rows, so no message from the previous
		// sequence stays next to the empty table.
		itsAssayPanel.setStatus("");
		
	}
	/**
	 * Loads the TaqMan results of the selected sequence into the table
	 * and shows the search status
	 */
	public void load() {
		// Works on the first selected sequence only, so at least one sequence must be selected.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqTable =itsTopFrame.getSearchStatusTable();		
		String itsStatus="";
		
		// Stays empty, giving an empty table, when the TaqMan status equals SEARCH_STATUS[3].
		Vector a_vec = new Vector();
		
		String a_Primerstatus= (String) itsSeqTable.getModel().
		getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// Any TaqMan status other than SEARCH_STATUS[3] loads the stored probe rows; the status
		// text then comes from the primer side: updateWarningMessage when the primer status is not
		// SEARCH_STATUS[3] and the primer module reports no error (null), otherwise the stored
		// primer search error.
		if(!((String)itsSeqTable.getModel().
		getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.TAQMAN_COLUMN_INDEX)).equals(IAppParameters.SEARCH_STATUS[3])){
		  a_vec = DBModuleFactory.getTaqManModuleInstance().getDataVector(aSeqInfo.getSeqNo());
		  if(!a_Primerstatus.equals(IAppParameters.SEARCH_STATUS[3])){
			if(DBModuleFactory.getTaqManPrimerModule().getSearchError(aSeqInfo.getSeqNo())==null)
			itsStatus= updateWarningMessage(DBModuleFactory.getTaqManPrimerModule(), aSeqInfo.getSeqNo());
		  	else
			itsStatus = DBModuleFactory.getTaqManPrimerModule().getSearchError(aSeqInfo.getSeqNo()); 
		  }
		  else
			itsStatus= DBModuleFactory.getTaqManPrimerModule().getSearchError(aSeqInfo.getSeqNo());
		}
		else{
		  // With TaqMan status SEARCH_STATUS[3] no rows are loaded and the text follows the primer
		  // status: SEARCH_STATUS[3] shows the primer error, SEARCH_STATUS[5] shows the primer
		  // error or, if that is blank, the TaqMan error, and any other value shows the TaqMan
		  // error.
		  if(a_Primerstatus.equals(IAppParameters.SEARCH_STATUS[3]))
			itsStatus=DBModuleFactory.getTaqManPrimerModule().getSearchError(aSeqInfo.getSeqNo());
		  else if(a_Primerstatus.equals(IAppParameters.SEARCH_STATUS[5])){
		   itsStatus=DBModuleFactory.getTaqManPrimerModule().getSearchError(aSeqInfo.getSeqNo());
		    if(itsStatus.trim().length()==0)
			 itsStatus =DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", aSeqInfo.getSeqNo());
		  }
		  else{
			itsStatus =DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", aSeqInfo.getSeqNo());
		  }
		}		 
		
		((PDefaultTableModel)itsTableModel).setColumnIdentifiers(getColNameVector());
		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		//update the table header renderer
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		// The headers were reset before the rows so the first column label follows the current
		// probe search type, as getColNameVector builds it; the status is shown after the table
		// has its new rows.
		itsAssayPanel.setStatus(itsStatus);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		itsAssayPanel.getPrimerPanel().getTable();
		// Preselects the first probe row when there is one; an empty table leaves the selection
		// untouched.
		if(aProbeTable.getRowCount()>0)
		aProbeTable.addRowSelectionInterval(0,0 );
	}
	/**
	 * Chooses the alternate dialog by how the first selected sequence was sorted: primer-sorted
	 * sequences get showAlternateAssayResultsForPrimer, the others
	 * showAlternetAssayResultsForTaqMan.
	 */
	public void showAlternetResults(){
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		if(DBModuleFactory.getTaqManParameterModule().isPrimerSortOnSequence(aSeqInfo.getSeqNo()))
			showAlternateAssayResultsForPrimer();
		else
			showAlternetAssayResultsForTaqMan();
	}
	/**
	 * Opens the alternate assay dialog for a probe-sorted sequence and, when accepted, stores the
	 * newly chosen probe and primer pair and updates both status cells of the sequence.
	 */
	public void showAlternetAssayResultsForTaqMan(){
		
		// The wait cursor is reset at the end of the method whether or not a sequence is selected.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(! aSeqList.isEmpty() ){
			AlternateTaqManDlg aAlternetTaqManDlg; 
			// Two rows in the probe table mean a pair of probes is shown; this adds a Type column
			// to the primer headers, moves the probe position argument to 11 instead of 10 and
			// makes the new selection cover two probe numbers.
			int aNoOfRows = itsAssayPanel.getProbePanel().getTable().getRowCount();		
			Vector aPrimerHeaders = new Vector();
			SelectedSeqInfo asinfo =  (SelectedSeqInfo)aSeqList.get( 0 );
			int aSeqNo=asinfo.getSeqNo();
			DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSeqNo);
			aPrimerHeaders.add(new ColumnHeader(" # "));
			if(aNoOfRows == 2) 
				aPrimerHeaders.add(new ColumnHeader("Type"));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("BASES")));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));		
			  // Both models start without rows and are passed to the dialog; the probe headers add
			  // a cross dimer dG column and never have a Type column.
			  Vector aProbeRows = new Vector();
			  Vector aProbeColNames = new Vector();		
			  aProbeColNames.add(new ColumnHeader(" #"));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));		
			  
			  PDefaultTableModel aPrimerTableModel = new PDefaultTableModel(aProbeRows,aPrimerHeaders);
			  PDefaultTableModel aProbeTableModel = new PDefaultTableModel( new Vector(),aProbeColNames);	  
				  
			  TaqManModule aTaqManModule = DBModuleFactory.getTaqManModuleInstance();		  
			  itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);		  
			  String aHelpFileName = null;
			  String aHelpId = null;
			  int aProbeNo,aPrimerNo,aProbeCheck;
			  int aProbePos;
			  if(aNoOfRows == 2) {
				  	aProbePos = 11;
			  }
			  else {
				  	aProbePos = 10;
			  }
			  // The accept path reads the current probe number from this row, and the dialog is
			  // told through aRowNumber >= 0 whether a row is selected.
			  int aRowNumber = itsAssayPanel.getProbePanel().getTable().getSelectedRow();
			  int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().
			  											getProbeSearchType(((SelectedSeqInfo)aSeqList.get( 0 )).getSeqNo());
			  // Help topics exist for probe search types 11 and 12 only; any other type leaves
			  // aHelpFileName and aHelpId null.
			  if(aProbeSearchType == 11) {
				  aHelpFileName = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
				  aHelpId = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");	
			  }
			  if(aProbeSearchType == 12) {
				  aHelpFileName = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
				  aHelpId = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");	
			  }
			  aAlternetTaqManDlg = new AlternateTaqManDlg(itsTopFrame,BDMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"),
					  					aPrimerTableModel,aProbeTableModel, this,aHelpFileName, aHelpId, aRowNumber >= 0,aProbePos, 3);
			  // A return of 0 is the accept path; any other result changes nothing in the database
			  // or the tables.
			  if(aAlternetTaqManDlg.showDialog() == 0)
				{
					// The old probe number comes from the main results model before any update, so
					// updateSelectedTaqMan can swap the old selection for the new one.
					aProbeNo = Integer.parseInt((String)itsTableModel.getValueAt(aRowNumber,PROBENUM_COL)); 
					aProbeCheck = aAlternetTaqManDlg.getNewTqNum();
					aPrimerNo = aAlternetTaqManDlg.getNewPrimerNum();
					// For a probe pair the new selection is two consecutive numbers, for example a
					// new number 7 gives {7, 8}; a single probe uses only slot 0 and leaves slot 1
					// at 0.
					int[] aSelTqNo = new int[2];
					if(aNoOfRows == 2) {
					  	aSelTqNo[0] = aProbeCheck;
					  	aSelTqNo[1] = aProbeCheck+1;
					}
					else
						 aSelTqNo[0] = aProbeCheck;
					
					// The current primer pair number is read before updateSelectedPrimerPair so
					// the module receives both the old and the new pair number.
					int aSelPprimeNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(aSeqNo);		
					
					aTaqManModule.updateSelectedTaqMan(aSeqNo, aProbeNo, aSelTqNo, aPrimerNo);
					
					DBModuleFactory.getTaqManPrimerModule().updateSelectedPrimerPair(aSeqNo,aSelPprimeNo, aPrimerNo);
					
					
					// The status cells are recomputed from the ratings of the new choice; for the
					// probe and the primer column separately, the database and the table cell are
					// written only when the text actually changes.
					TableModel aStatusTbModel = itsTopFrame.getSearchStatusTable().getModel();
					String  aGetTxStatus	= SequenceUtil.searchStatusFor(aAlternetTaqManDlg.getRatingLvl());
					String aPresentTxStatus = (String)aStatusTbModel.getValueAt(asinfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
					String aGetPrimerStatus	= SequenceUtil.searchStatusFor(aAlternetTaqManDlg.getPrimerRating());
					String aPresentPrimStatus = (String)aStatusTbModel.getValueAt(asinfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
					if(!aPresentTxStatus.equals(aGetTxStatus)) {
						PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"PROBESEARCHSTATUS", aGetTxStatus);
						aStatusTbModel.setValueAt(aGetTxStatus,asinfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
					}
					if(!aPresentPrimStatus.equals(aGetPrimerStatus)) {
						PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"TAQMANPRIMERSEARCHSTATUS", aGetPrimerStatus);
						aStatusTbModel.setValueAt(aGetPrimerStatus,asinfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
					}
					// Rebuilds the per-sequence result views so the new selection is displayed.
					itsTopFrame.showResultsPerSeq();
				}
				
			}	
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	
	
	/**
	 * Returns the column headers of the TaqMan results table.
	 * @return
	 */
	public Vector getColNameVector(){
		// Same eleven columns as init, except that the first header carries the LNA TaqMan label
		// when the first selected sequence was searched with probe search type 12.
		Vector a_headings = new Vector();	
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		TaqManModule aTaqManModule = DBModuleFactory.getTaqManModuleInstance();
		
		int aSeqNo = aSelectedSeqInfo.getSeqNo();
		if(aTaqManModule.getProbeSearchType(aSeqNo) == 12)
			a_headings.add(new ColumnHeader(MenuBundle.getValue("LNA_TAQMAN")));
		else
		a_headings.add( new ColumnHeader());
		a_headings.add( new ColumnHeader(MenuBundle.getValue("RATING")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("BASES")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("POSITION")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new ColumnHeader(MenuBundle.getValue("BLASTSTATUS")));
		return a_headings;
	}
	/**
	 * To view Secondary structure for TaqMan
	 */
	public void showSecStructure(){
		// The status bar message is set before the structure dialog call and reset to ready after
		// it.
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		TaqManModule aTaqManModule = DBModuleFactory.getTaqManModuleInstance();
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String aSenseSeq ="";
		String aAntiSenseSeq="";
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		// Each slot stays -1 unless the matching strand is filled; slot 0 belongs to the sense
		// sequence and slot 1 to the antisense one.
		int[] aRowNos={-1,-1};
		// TaqMan type 1 shows two probe rows: row 0 supplies the sense bases and row 1 the
		// antisense bases from view column 2, and model column 12 of each row gives the slot
		// values.
		if(aTaqManModule.getTaqManType(aSeqInfo.getSeqNo()) == 1){
			aSenseSeq = (String)aProbeTable.getValueAt(0,2);
			aAntiSenseSeq = (String)aProbeTable.getValueAt(1,2);
			aRowNos[0]=(Integer)aProbeTable.getModel().getValueAt(0,12);
			aRowNos[1]=(Integer)aProbeTable.getModel().getValueAt(1,12);
		}
		else{
			// Otherwise one row is used, the selected one or row 0 when nothing is selected; a 0
			// in model column 12 puts its bases into the sense slot, any other value into the
			// antisense slot.
			int aRowNumber = aProbeTable.getSelectedRow();
			if(aRowNumber < 0)
				aRowNumber = 0;
			if(((Integer)aProbeTable.getModel().getValueAt(aRowNumber,12)).intValue()==0){
				aSenseSeq = (String)aProbeTable.getValueAt(aRowNumber,2);
				aRowNos[0] = 0;
			}
			else{
				aAntiSenseSeq = (String)aProbeTable.getValueAt(aRowNumber,2);
				aRowNos[1] = 1;
			}
		}
		secondaryStruct(aSeqInfo, aSenseSeq, aAntiSenseSeq, aRowNos);
		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	
	/**
	 * To view Secondary structure for selected TaqMan
	 */
	public void showSecStructure(int aRowNum, TableModel aStructModel){
		String aSenseSeq ="";
		String aAntiSenseSeq="";
		int[] aRowNos={-1,-1};
		int aRowNumber = aRowNum;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// Columns 11 and 10 are where fetchData stores the probe type in pair rows and in single
		// rows, so the type is read from the matching one.
		int aPrimerType;
		/**
		 * If there are two probes displayed in probe panel
		 */
		if(itsAssayPanel.getProbePanel().getTable().getRowCount() == 2)
			aPrimerType= ((Integer)aStructModel.getValueAt(aRowNumber,11)).intValue();
		else
			aPrimerType= ((Integer)aStructModel.getValueAt(aRowNumber,10)).intValue();
		//To get sense and antisense sequences from the structure table
		switch(aPrimerType) 
		{
			// Types 0 and 1 are single probes whose bases sit in the upper value of column 2.
			// Types 2 to 5 come from pair rows: column 3 holds the sense bases as upper value and
			// the antisense bases as mid value, slot 0 takes the type from column 11, and slot 1
			// becomes 3 for type 2 and 5 otherwise, so type 4 gives {4, 5}. Any other type leaves
			// both sequences empty.
			case 0		:
				aSenseSeq = ((StructureOligoData)aStructModel.getValueAt(aRowNumber,2)).getUpperVal();
				aRowNos[0]=aPrimerType;
				break;
			case 1		:	
				aAntiSenseSeq = ((StructureOligoData)aStructModel.getValueAt(aRowNumber,2)).getUpperVal();
				aRowNos[1]=aPrimerType;
				break;
			case 2		:
			case 3		:
			case 4		:
			case 5		:	StructureOligoData aOligoModel = (StructureOligoData)aStructModel.getValueAt(aRowNumber,3);
							aSenseSeq = aOligoModel.getUpperVal();
							aAntiSenseSeq = aOligoModel.getMidVal();
							aRowNos[0]=((Integer)aStructModel.getValueAt(aRowNumber,11)).intValue();
							if(aPrimerType==2)
							{
								aRowNos[1]=3;
							}
							else
							{
								aRowNos[1]=5;
							}
							break;
		}
		secondaryStruct(aSeqInfo, aSenseSeq, aAntiSenseSeq, aRowNos);
	}
	
	/**
	 * Reaction conditions are looked up by probe search type: type 11 reads the stored parameter
	 * with id 3, every other type the one with id 11. The accession number, both strands and the
	 * search type go into the SecStructure shown by the dialog, together with the strand slots.
	 */
	private void secondaryStruct(SelectedSeqInfo asinfo, String aSenseSeq, String aAntiSenseSeq, int[] aRowNos) {
		ReactionConditions aReactionCondition;
		int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(asinfo.getSeqNo());
		if (aProbeSearchType != 11) 
			
			  aReactionCondition =(ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(asinfo.getSeqNo(), 11);
		else 
			
			  aReactionCondition =(ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(asinfo.getSeqNo(),3);
			 
		SecStructure aSecStructure = new SecStructure(aReactionCondition,asinfo.getAccNo(), aSenseSeq,aAntiSenseSeq, aProbeSearchType);
		String helpFile = BDFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX")+".htm";
		String aTitle=TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE");
		new ViewSecStructDlg(itsTopFrame, aSecStructure,aRowNos,3,helpFile, aTitle).showDlg();
	}
	
	
	/**
	 * Copies the TaqMan sequence of the first selected sequence
	 */
	public void copyProbeSeq() {
		// Does nothing with an empty selection; otherwise only the first selected sequence is used
		// and the text to copy comes from the TaqMan module.
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()){
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			TaqManModule aTaqModule =  DBModuleFactory.getTaqManModuleInstance();
			String aSelctSeq =aTaqModule.getTaqManCopySeq(aSeqInfo.getSeqNo());
			SequenceUtil.copyToClipboard(aSelctSeq);
		}
	}
	/**
	 * The TaqManSearchManager starts search
	 * @param aTaqManSearchParameters
	 */
	public void compatiblePrimerSearch(TaqManSearchParameters aTaqManSearchParameters){
		
		// Fixes the primer search location to 5 on the caller's parameter object before the search
		// starts.
		aTaqManSearchParameters.getTaqManPrimerParameters().setSearchLocation(5);
		itsTopFrame.getStatusBar().setStatusBarLbl(
				BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(
				BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));	
		// No input oligos are supplied in this search mode; the map stays empty.
		HashMap aInputOligoList = new HashMap();
		int aProbeSearchType = aTaqManSearchParameters.getTaqManParameters().
												getTaqManParamType();
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// updateReactionCondition stores the conditions in the application, which the next
		// statement reads back, so the two calls must stay in this order.
		updateReactionCondition(aProbeSearchType);
		ReactionConditions aReactionCondition = 
			itsTopFrame.getApp().getReactionConditions();
		// Search mode 9 with the preset parameters; the same progress model is later handed to the
		// progress dialog, which is how the two share progress.
		TaqManSearchManager aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aSearchProgressModel,
				aReactionCondition,itsSeqTable.getModel(),
				9
				,aTaqManSearchParameters,aInputOligoList);
		
		aSearchProgressModel.setSearchType("A");
		SearchProgressDialog aSearchProgressDialog = 
			new SearchProgressDialog(itsTopFrame,aSearchProgressModel);
		
		// Switches the sequence info tab pane to its second tab before the analysis starts.
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		aTaqManSearchManger.analyze();
		aSearchProgressDialog.showDlg();
	
	}
	/**
	 * To start TaqMan Search
	 */
	public void search(){
		// The wait cursor covers the data gathering below and is reset just before the search
		// dialog is shown.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsSeqTable.getSelectedRows();
		// The SNP selection state of the selection is passed to the dialog as its second argument.
		int aSeqLen = SequenceUtil.snpSelectionState(aSelectedSeqInfo);
		SequenceUtil.isSnpSelected((SelectedSeqInfo)aSelectedSeqInfo.get( 0 ));
	
		// Bounds of the template column over the selected rows, computed once with flag 0 and once
		// with flag 1, and the lists of selected sequences whose template or BLAST cells are empty
		// all go to the dialog.
		int[] aSeqArr = TableRanges.getRangeBounds(itsSeqTable.getModel(),
				aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX,0);
		int[] aSeqArr2 = TableRanges.getRangeBounds(itsSeqTable.getModel(),
				aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX,1);
		List aNotPerTemSeqLst = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX);
		List aNotPerBlastSeqLst = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
				GUIConstants.BLAST_COLUMN_INDEX);
		boolean aTemplateUsed = false;
		Iterator aIter = aSelectedSeqInfo.iterator();
		IOligoImport aSYBRGreenImport = null;
		List aSelectedOligoList = new ArrayList();
		// Builds an import per selected sequence, respecting whether feature 6 is used, and
		// collects its oligo lists; collection stops at the first sequence with nothing imported.
		// The import built last is the one handed to the dialog.
		while (aIter.hasNext()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			aTemplateUsed = DBModuleFactory.getSeqFeatureModule().
			isFeatureUsed(aSeqInfo.getSeqNo(),6,-1);		
			aSYBRGreenImport = new SYBRGreenImport(aSeqInfo.getSeqNo(), aTemplateUsed);
			if(aSYBRGreenImport.isImported())
				aSelectedOligoList.add(aSYBRGreenImport.getAllOligoList());
			else
				break;
		}
		// Sequences whose BLAST id lookup returns -1, and sequences whose template cell is blank,
		// SEARCH_STATUS[0] or SEARCH_STATUS[3], are passed to the dialog as not performed.
		List aBlastNotPerformedSeqList = getBlastNotPerformedSeqList();
		List aNotPerformedTemplateSeqList =
			findNotPerformedInColumnIndex(itsSeqTable.getModel(),aSelectedSeqInfo,GUIConstants.TEMPLATE_COLUMN_INDEX );
		// readTaqManParam also refreshes itsSeqNoCheck and itsIsLastSearchParamExist, which the
		// dialog receives below, so it must run before the dialog is built; calling it twice gives
		// the dialog two separately built parameter sets.
		TaqManParamsFactory taqManParams = readTaqManParam();
		TaqManParamsFactory taqManParams2 = readTaqManParam();
		TaqManSearchDlg aTaqManSearchDlg = new TaqManSearchDlg(itsTopFrame,aSeqLen,aSYBRGreenImport,
				aBlastNotPerformedSeqList, aNotPerformedTemplateSeqList, aNotPerTemSeqLst, aNotPerBlastSeqLst, 
				aSelectedSeqInfo, aSeqArr, aSeqArr2,BDFileBundle.getValue("TAQMAN_HELP_INDEX")+ ".htm",BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),itsTaqManSearchType, taqManParams, itsSeqNoCheck, itsIsLastSearchParamExist, taqManParams2);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// On accept the search runs; on cancel only the result views are refreshed.
		if(aTaqManSearchDlg.showDlg() == 0)
		{
			itsTopFrame.getStatusBar().setStatusBarLbl(
					BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			TaqManSearchParameters aTaqManSearchParameters = 
				(TaqManSearchParameters)aTaqManSearchDlg.getParameters();
			List aNotPerformedList2 =aTaqManSearchDlg.getLockedList();
		// 	Updates ReactionCondition 
			updateReactionCondition(aTaqManSearchParameters.getTaqManParameters().
				getTaqManParamType());
			ReactionConditions aReactionCondition = 
					itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			TaqManSearchManager aTaqManSearchManger;
			// With imported primers, the oligo lists collected above go in under key 1 of the
			// input map; otherwise the sequences the dialog reports as locked go to the other
			// constructor. Both use search mode 4.
			if( aTaqManSearchParameters.getTaqManPrimerParameters().isImportPrimers() ) {
				HashMap aInputOligoList = new HashMap();
				aInputOligoList.put(new Integer(1),aSelectedOligoList);
				aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aSearchProgressModel,
						aReactionCondition,itsSeqTable.getModel(),4
						,aTaqManSearchParameters,aInputOligoList);
			}
			else {
				aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aNotPerformedList2,aSearchProgressModel,
					aReactionCondition,itsSeqTable.getModel(),4
					,(TaqManSearchParameters)aTaqManSearchDlg.getParameters());
			}
			aSearchProgressModel.setSearchType(aTaqManSearchDlg.getSearchType());
			SearchProgressDialog aSearchProgressDialog = 
				new  SearchProgressDialog(itsTopFrame,aSearchProgressModel);
			
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aTaqManSearchManger.analyze();
			aSearchProgressDialog.showDlg();
		}
		// Runs after both accept and cancel.
		itsTopFrame.showResultsPerSeq();
	
	}
	
	
	/**
	 * To start TaqMan Search with the stored parameters of each sequence
	 */
	public void mulAndHouseKeepSearch(){
		// Unlike search(), the dialog here receives each sequence's stored parameters and reaction
		// conditions.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsSeqTable.getSelectedRows();
		int aSeqLen = SequenceUtil.snpSelectionState(aSelectedSeqInfo);
		SequenceUtil.isSnpSelected((SelectedSeqInfo)aSelectedSeqInfo.get( 0 ));
	
		int[] aSeqArr = TableRanges.getRangeBounds(itsSeqTable.getModel(),
				aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX,0);
		int[] aSeqArr2 = TableRanges.getRangeBounds(itsSeqTable.getModel(),
				aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX,1);
		List aNotPerTemSeqLst = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX);
		List aNotPerBlastSeqLst = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
				GUIConstants.BLAST_COLUMN_INDEX);
		
		// Lists taken from the primer and TaqMan columns of the selected rows, also passed to the
		// dialog.
		List aNotPerPrimerSeqList = TableRanges.getIdsOrZero(itsSeqTable.getModel(),aSelectedSeqInfo, 
				GUIConstants.PRIMER_COLUMN_INDEX);
		List aNotPerTaqmanSeqList = TableRanges.getIdsOrZero(itsSeqTable.getModel(),aSelectedSeqInfo, 
				GUIConstants.TAQMAN_COLUMN_INDEX);
		
		
		boolean aTemplateUsed = false;
		Iterator aIter = aSelectedSeqInfo.iterator();
		SYBRGreenImport aSYBRGreenImport = null;
		
		
		List aSelectedImportedOligoList = new ArrayList();
		while (aIter.hasNext()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
				// For each sequence the stored TaqMan parameters and primer parameter set 1 are
				// combined into one search parameter object, and reaction conditions with id 3 are
				// read; a failure is printed, that sequence may be missing from the maps, and the
				// loop continues.
				try {
					TaqManSearchParameters aTaqManSearchParameters = 
						new TaqManSearchParameters();
					aTaqManSearchParameters.setTaqManParameters(DBModuleFactory.getTaqManParameterModule().getTaqManParamObject(aSeqInfo.getSeqNo()));
					aTaqManSearchParameters.setTaqManPrimerParameters((TaqManPrimerParams)(Object)DBModuleFactory.getPrimerParameterModule().getPrimerParameterObject(aSeqInfo.getSeqNo(), 1));
					itsTaqParamList.put(new Integer(aSeqInfo.getSeqNo()), aTaqManSearchParameters);
					itsReactionCondList.put(new Integer(aSeqInfo.getSeqNo()),
							DBModuleFactory.getRCondModuleInstance(). getParam(aSeqInfo.getSeqNo(),3));
				}
				catch(Exception e) {e.printStackTrace();
				}
			aTemplateUsed = DBModuleFactory.getSeqFeatureModule().
				isFeatureUsed(aSeqInfo.getSeqNo(),6,-1);
			// Only the import of the last sequence survives the loop and is passed to the dialog.
			aSYBRGreenImport = new SYBRGreenImport(aSeqInfo.getSeqNo(), aTemplateUsed);
			
		}
		
		// Also refreshes itsSeqNoCheck and itsIsLastSearchParamExist, though this dialog is not
		// given them.
		TaqManParamsFactory taqManParams = readTaqManParam();
		
		TaqManSearchDlg aTaqManSearchDlg = new TaqManSearchDlg(itsTopFrame,aSeqLen,aSYBRGreenImport,
				aNotPerTemSeqLst, aNotPerBlastSeqLst, aNotPerPrimerSeqList, aNotPerTaqmanSeqList,itsTaqParamList, itsReactionCondList, 
				aSelectedSeqInfo, aSeqArr, aSeqArr2,BDFileBundle.getValue("TAQMAN_HELP_INDEX")+ ".htm",BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),
				taqManParams);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aTaqManSearchDlg.showDlg() == 0)
		{
			itsTopFrame.getStatusBar().setStatusBarLbl(
					BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			TaqManSearchParameters aTaqManSearchParameters = 
				(TaqManSearchParameters)aTaqManSearchDlg.getParameters();
			List aNotPerformedList2 =aTaqManSearchDlg.getLockedList();
			// The application's current reaction conditions are used as they are;
			// updateReactionCondition is not called on this path.
			ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			TaqManSearchManager aTaqManSearchManger;
			if( aTaqManSearchParameters.getTaqManPrimerParameters().isImportPrimers() ) {
				HashMap aInputOligoList = new HashMap();
				aInputOligoList.put(new Integer(1),aSelectedImportedOligoList);
				aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aSearchProgressModel,aReactionCondition,itsSeqTable.getModel(),
					4,aTaqManSearchParameters,aInputOligoList);
			}
			else {
				aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aNotPerformedList2,aSearchProgressModel,aReactionCondition,
						itsSeqTable.getModel(),4,(TaqManSearchParameters)aTaqManSearchDlg.getParameters());
			}
			aSearchProgressModel.setSearchType(aTaqManSearchDlg.getSearchType());
			SearchProgressDialog aSearchProgressDialog = new  SearchProgressDialog(itsTopFrame,aSearchProgressModel);
			
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aTaqManSearchManger.analyze();
			aSearchProgressDialog.showDlg();
		}
		// Runs after both accept and cancel.
		itsTopFrame.showResultsPerSeq();
	
	}
	
	
	
	/**
	 * StartMultiplex TaqMan
	 */
	public void multiplexTaqMan(){
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		boolean isResultFound = false;
		TaqManModule aTaqManModule = DBModuleFactory.getTaqManModuleInstance();
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// The first selected sequence sets the probe search type the others must share and picks
		// the help page for types 11 and 12; other types leave aFileName null.
		int aProbeType = 
			DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(((SelectedSeqInfo)aSelectedSeqInfo.get(0)).getSeqNo());
		String aFileName = null;
		if (aProbeType == 11) aFileName = "Multiplex_TaqMan_R_.htm";
	    if (aProbeType == 12) aFileName = "Multiplex_LNA_Substituted_T.htm";
		MultiplexResultDlg aMultiResultDlg = new MultiplexResultDlg(itsTopFrame,4, aFileName, MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"));
		SelectedSeqInfo aSeqInfo;
		TableModel aTableModel = aSearchStatusTable.getModel();
		String aTxStatus,aPrimerStatus;
		aTxStatus = (String)aTableModel.getValueAt(((SelectedSeqInfo)aSelectedSeqInfo.get(0)).getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
		aPrimerStatus = (String)aTableModel.getValueAt(((SelectedSeqInfo)aSelectedSeqInfo.get(0)).getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
		// The type check below runs only when the first sequence has neither SEARCH_STATUS[0] nor
		// SEARCH_STATUS[3] in its TaqMan and primer columns.
		boolean aErrCheckRes=!aTxStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aTxStatus.equals(IAppParameters.SEARCH_STATUS[3])
												&& !aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]);
		if(aErrCheckRes){
			// From the second sequence on, the check stops at the first sequence whose TaqMan
			// status is SEARCH_STATUS[0] or SEARCH_STATUS[3] and leaves it to the gathering loop
			// below; a probe search type that differs from the first, for example 12 after 11,
			// aborts with an error message before anything is computed.
			for (int i = 1; i < aSelectedSeqInfo.size(); i++) {
				aSeqInfo= (SelectedSeqInfo)aSelectedSeqInfo.get(i);
				int aProbesearchtype = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSeqInfo.getSeqNo());
				aTxStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
				aErrCheckRes=aTxStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aTxStatus.equals(IAppParameters.SEARCH_STATUS[3]);
					if(aErrCheckRes)
						break;	
				if(aProbeType != aProbesearchtype){
					JOptionPane.showMessageDialog(itsTopFrame,
							BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA"),
								BDMSGBundle.getValue("NO_TAQMAN_MUX_LNA_TITLE"),
								JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		// The conditions of the first sequence's probe search type are used for every energy
		// calculation below.
		updateReactionCondition(aProbeType);
		ReactionConditions aReactionCondition = 
							itsTopFrame.getApp().getReactionConditions();
		String[] aSeqBaseArray = new String[aSelectedSeqInfo.size()];
		// Primers are stored two per sequence: index 2k holds the sense and 2k+1 the antisense
		// primer of sequence k, so sequence 2 owns indices 4 and 5.
		String[] aPrimerBaseArray = new String[2*aSelectedSeqInfo.size()];
		String[] aProbeSeqBaseArray = new String[aSelectedSeqInfo.size()];
		PrimerPair[] aPrimerPairArray = new PrimerPair[aSelectedSeqInfo.size()];
		TaqMan[] aTaqmanArray = new TaqMan[aSelectedSeqInfo.size()];
		boolean aIsTaqManFound = true;
		int aSeqCount = 0;
		int aPrimerArrayCount = 0;
		boolean[] aUplist = new boolean[aSelectedSeqInfo.size()];
		
		Iterator aItr = aSelectedSeqInfo.iterator();
		StringBuffer aAccNoForMuxTaqmanErr = new StringBuffer();
		int aCount = 0;
		// Gathers the best TaqMan and primer pair per sequence in selection order; a sequence with
		// SEARCH_STATUS[0] or SEARCH_STATUS[3] in either column, or without a stored pair or
		// probe, adds its accession number to the error list. aCount advances for those too,
		// keeping the arrays aligned with the selection.
		while (aItr.hasNext()) {
			
			try {
				aSeqInfo = (SelectedSeqInfo)aItr.next();
				aTxStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
				aPrimerStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
				if(aTxStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aTxStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])){
					aIsTaqManFound = false;
					aAccNoForMuxTaqmanErr.append(aSeqInfo.getAccNo()+", ");
				}
				else{
					aPrimerPairArray[aCount] = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
					aTaqmanArray[aCount] = aTaqManModule.getBestTaqMan(aSeqInfo.getSeqNo());
					if (aTaqmanArray[aCount] == null || aPrimerPairArray[aCount] == null) {
						aIsTaqManFound = false;
						aAccNoForMuxTaqmanErr.append(aSeqInfo.getAccNo()+", ");
					}
				}
				aCount++;
			}
			catch (Exception aExp) {
				aExp.printStackTrace();
			}
		}
		// A missing result stops the run. The trailing separator is trimmed: 'A1, B2, ' loses its
		// last comma and gains a period, giving 'A1, B2 .'; the message wording depends on whether
		// one or several sequences are selected.
		if(!aIsTaqManFound){
			aAccNoForMuxTaqmanErr.deleteCharAt(aAccNoForMuxTaqmanErr.toString().lastIndexOf(","));
			aAccNoForMuxTaqmanErr.append(".");
			if(aSelectedSeqInfo.size()==1)
				JOptionPane.showMessageDialog(itsTopFrame,
					BDMSGBundle.getValue("NO_TAQMAN_MUX_SINGLE_SEQ")+"\n"+aAccNoForMuxTaqmanErr,
					PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(itsTopFrame,
					BDMSGBundle.getValue("NO_TAQMAN_MUX_MULTIPLE_SEQ")+"\n"+aAccNoForMuxTaqmanErr,
					PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Fills the names, probe bases and primer bases; aPrimerArrayCount moves by two per
		// sequence to keep the 2k and 2k+1 layout.
		for (Iterator aSeqIter = aSelectedSeqInfo.iterator(); aSeqIter.hasNext();) {
			try {
			aSeqInfo = (SelectedSeqInfo) aSeqIter.next();
			
			aSeqBaseArray[aSeqCount] = aSeqInfo.getAccNo();
			
			aProbeSeqBaseArray[aSeqCount] = aTaqmanArray[aSeqCount].getBases();
			// Types 0, 2 and 3 set the up flag passed to the result rows, types 1, 4 and 5 clear
			// it, and any other type keeps the default false.
			switch (aTaqmanArray[aSeqCount].getType()) {
			case 0:
			case 2:
			case 3:
				aUplist[aSeqCount] = true;
				break;
			case 1:
			case 4:
			case 5:
				aUplist[aSeqCount] = false;
				break;
			}
			aPrimerBaseArray[aPrimerArrayCount] = 
				aPrimerPairArray[aSeqCount].getSensePrimer().getBases();
			aPrimerArrayCount++;
			aPrimerBaseArray[aPrimerArrayCount] = aPrimerPairArray[aSeqCount].getAntiSensePrimer().getBases();
			aSeqCount++;
			aPrimerArrayCount++;
		
			} catch (Exception aExp) {
				aExp.printStackTrace();
			}
			}
		
		// Energies are computed at the reaction temperature; with a threshold of 0 only negative
		// minimum scores produce a result row.
		ThermoCalculator aHybrisationAnalyser = new ThermoCalculator(aReactionCondition);
		aHybrisationAnalyser.setTemperature(aReactionCondition.getTemperature());
		float aHgbindgEnergy_max = 0;
		
		// Probes are compared only with their neighbour in selection order: with three sequences
		// the pairs are (0,1) and (1,2), not (0,2).
		for (int i = 0; i < aProbeSeqBaseArray.length-1; i++) {
		float aHgbindgEnergy = 0;
			try {
				aHgbindgEnergy = aHybrisationAnalyser.minScore(aProbeSeqBaseArray[i], aProbeSeqBaseArray[i+1]);
			} catch (Exception e) {	e.printStackTrace(); }
			if (aHgbindgEnergy < aHgbindgEnergy_max) {
				
				
				aMultiResultDlg.addRow(aSeqBaseArray[i],
						aSeqBaseArray[i+1],BDMenuBundle.getValue("MUX_TAQMAN"),BDMenuBundle.getValue("MUX_TAQMAN"),
									aProbeSeqBaseArray[i],
									aProbeSeqBaseArray[i+1],
									aUplist[i],aUplist[i+1], aHgbindgEnergy,
													 aHybrisationAnalyser.getBestMatch());
				isResultFound = true;
			}
		}
		// Every probe is compared with every primer, its own included; j/2 names the sequence that
		// owns primer j and an even j marks a sense primer, so j = 5 is the antisense primer of
		// sequence 2.
		for (int i = 0; i < aProbeSeqBaseArray.length; i++) {
			for (int j = 0; j  < aPrimerBaseArray.length; j++) {
				float aHgbindgEnergy = 0;
				try {
					aHgbindgEnergy = aHybrisationAnalyser.
										minScore(aProbeSeqBaseArray[i],aPrimerBaseArray[j]);
				}
				catch (Exception e) { e.printStackTrace(); }
				boolean aIsSense = false;
				if (j%2 == 0)  aIsSense = true;
				if (aHgbindgEnergy < aHgbindgEnergy_max) {
				aMultiResultDlg.addRow(
						aSeqBaseArray[i],
						aSeqBaseArray[j/2],
								BDMenuBundle.getValue("MUX_TAQMAN"),
								MenuBundle.getValue("MUX_PRIMER"),
											aProbeSeqBaseArray[i],
											aPrimerBaseArray[j],
												aUplist[i],aIsSense, aHgbindgEnergy,
												aHybrisationAnalyser.getBestMatch());
				isResultFound = true;
				 }
				
			}
		}
		// With no interaction found, an information message replaces the result dialog and the
		// cursor is reset before returning.
		if (!isResultFound) {
			if(aSelectedSeqInfo.size()==1)
				JOptionPane.showMessageDialog(itsTopFrame,
						BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_SINGLE_SEQ"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(itsTopFrame,
						BDMSGBundle.getValue("NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		aMultiResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	/**
	 * To set the Sequence table into this class
	 * @param aSeqInfoTable
	 */
	public void setSeqInfoTable(JTable aSeqInfoTable){
		// The search methods reassign itsSeqTable from the frame, so a table set here is replaced
		// on their next call.
		itsSeqTable = aSeqInfoTable;
	}

	/**
	 * To start TaqMan evaluation
	 */
	public void manaulTaqManSearch(){
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo =  (SelectedSeqInfo)aSelectedSeqInfo.get( 0 );
		// The import and the sequence length given to the dialog come from the first selected
		// sequence; the import respects whether feature 6 is used.
		boolean aTemplateUsed = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSeqInfo.getSeqNo(),
				6,-1);
		IOligoImport aSelectedImportedOligoList = 
			new SYBRGreenImport(aSeqInfo.getSeqNo(), aTemplateUsed);
		boolean isFeatureSelected = false;
		// True when the sequence has at least one selected feature.
		if(DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(aSeqInfo.getSeqNo()).size()>0)
			isFeatureSelected = true;			
		
		// Whether every selected row has its template and its BLAST cell filled; both flags go to
		// the dialog.
		boolean PrimerSearchdone=TableRanges.allFilled(itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
		boolean  BlastSearchdone=TableRanges.allFilled(itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.BLAST_COLUMN_INDEX);
		
		EvaluateTaqManDlg aEvalTaqManDlg	 = new EvaluateTaqManDlg(itsTopFrame,
				aSelectedImportedOligoList,aSeqInfo.getSeqLength(),
				BDFileBundle.getValue("EVAL_TAQMAN_PARAMETERS_HELP")+".htm",
				BDFileBundle.getValue("EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP"),BDFileBundle.getValue("EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP"),						
				BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm",isFeatureSelected,PrimerSearchdone,BlastSearchdone,
				itsTaqManSearchType
				);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aEvalTaqManDlg.showDlg() == 0) {
			// A full evaluation runs with the dialog's probe parameters plus its primer search
			// parameters and the oligos picked in the import, in search mode 8; the single-primer
			// choice is handed to compatiblePrimerSearch instead.
			if(!aEvalTaqManDlg.isSinglePrimerEvaluate()) {
				itsTopFrame.getStatusBar().setStatusBarLbl(
						BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
				SearchProgressModel aSearchProgressModel = new SearchProgressModel(
						BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));	
				HashMap aInputOligoList = new HashMap();
				
				EvaluateTaqManSearchParameters aTaqManSearchParameters = aEvalTaqManDlg.getParameters();
				aTaqManSearchParameters.setTaqManPrimerParameters(aEvalTaqManDlg.getPrimerSearchParameters());
				updateReactionCondition(aTaqManSearchParameters.getTaqManParameters().
					getTaqManParamType());
				ReactionConditions aReactionCondition = 
				itsTopFrame.getApp().getReactionConditions();
				aInputOligoList.put(new Integer(1),aSelectedImportedOligoList.getSelectedOlgo());
				TaqManSearchManager aTaqManSearchManger =new TaqManSearchManager(aSelectedSeqInfo,aSearchProgressModel,
						aReactionCondition,itsSeqTable.getModel(),
						8
						,aTaqManSearchParameters,aInputOligoList);
				aSearchProgressModel.setSearchType("A");
				SearchProgressDialog aSearchProgressDialog = 
					new SearchProgressDialog(itsTopFrame,aSearchProgressModel);
				
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
				aTaqManSearchManger.analyze();
				aSearchProgressDialog.showDlg(); }
			else {
				compatiblePrimerSearch(aEvalTaqManDlg.getCompatiblePrimerSearchParameters()); 
			}
		}
		// Runs after both accept and cancel.
		itsTopFrame.showResultsPerSeq();
	
	}
	
	/**
	 * Writes the TaqMan export for the given sequences: sorts them into buckets by their status
	 * cells, exports fully searched ones in one of three layouts chosen by the export oligo type,
	 * then writes message rows for evaluated, failed and not-searched sequences, and finally
	 * completes the export.
	 */
	protected void fetchDataAndExport( ExportInfo aExportInfo, 
									   ProgressBarModel aPrgBarModel, 
									   List aSelSeqList)throws Exception {
		int aExportType = aExportInfo.getExportOutputInfo().getExportOligoType();
		Export aExportMng = new Export( itsTopFrame, 
										aExportInfo.getExportOutputInfo(), 
										aExportInfo.getHeaderList(), 
										aPrgBarModel );
		
		// The full column list is sequence, TaqMan and primer columns in that order; the other
		// lists below keep the sequence columns first.
		List aSeqList = aExportInfo.getParamsList(new Integer( ExportDlg.SEQ_PARAM ) );
		List aTaqManList = aExportInfo.getParamsList(new Integer( ExportDlg.TAQMAN_PARAM ) );
		List aPrimerList = aExportInfo.getParamsList( new Integer(ExportDlg.PRIMER_PARAM) );
		List aColList = new ArrayList();
		aColList.addAll( aSeqList );
		aColList.addAll( aTaqManList );
		aColList.addAll( aPrimerList );
		
		// Probe-only rows add an Error column after the TaqMan columns.
		List aColListForProbeReport = new ArrayList();
		aColListForProbeReport.addAll(aSeqList);
		aColListForProbeReport.addAll( aTaqManList );
		aColListForProbeReport.add("Error");
		
		// Primer-only rows put Error where the first TaqMan column goes and one quoted blank for
		// each further TaqMan column, so the primer columns line up with the full list: with three
		// TaqMan columns, Error plus two blanks fill the three slots.
		List aColListForPrimerReport = new ArrayList();
		aColListForPrimerReport.addAll(aSeqList);
		aColListForPrimerReport.add("Error");
		if(aTaqManList.size() > 1){
			for(int i=1; i<aTaqManList.size(); i++)
				aColListForPrimerReport.add( "' '" );
		}
		aColListForPrimerReport.addAll( aPrimerList );
		
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		aColListForErrMsg.add(" Error ");
		
		List aColListForNotSearch = new ArrayList();
		aColListForNotSearch.addAll(aSeqList);
		// Not-searched rows get one quoted literal column made of the TaqMan name and the
		// localised not-searched text.
		aColListForNotSearch.add(" 'TaqMan\u00ae "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		
		List aSearchperformedList = new ArrayList();
		List aSeqErrList = new ArrayList();
		List aSeqNotPerfList = new ArrayList();
		List aProbeEvalList = new ArrayList();
		List aPrimerEvalList = new ArrayList();
		List aPrimerProbeEvalList = new ArrayList();
		
		Iterator aIter = aSelSeqList.iterator();
		SelectedSeqInfo aSeqInfo;
		String aTaqManSearchstaus,aPrimerSearchStatus;
		// The tests run in order and the first match wins: TaqMan SEARCH_STATUS[3] with primer
		// SEARCH_STATUS[3] or [0] is an error, TaqMan [0] is not searched, a TaqMan status
		// starting with [5] splits by whether the primer status equals [5], a primer status of [5]
		// alone marks a primer evaluation, and everything else counts as fully searched.
		while(aIter.hasNext()) {
			aSeqInfo = (SelectedSeqInfo)aIter.next();
			aTaqManSearchstaus= (String) itsTopFrame.getSearchStatusTable().
									getModel().getValueAt(aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
			aPrimerSearchStatus= (String) itsTopFrame.getSearchStatusTable().
									getModel().getValueAt(aSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			if(aTaqManSearchstaus.equals(IAppParameters.SEARCH_STATUS[3]) && aPrimerSearchStatus.equals(IAppParameters.SEARCH_STATUS[3])){
				aSeqErrList.add(aSeqInfo.getSeqNoObj());
			}
			else if(aTaqManSearchstaus.equals(IAppParameters.SEARCH_STATUS[3]) && aPrimerSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])){
				aSeqErrList.add(aSeqInfo.getSeqNoObj());
			}
			else if(aTaqManSearchstaus.equals(IAppParameters.SEARCH_STATUS[0])){
				aSeqNotPerfList.add(aSeqInfo.getSeqNoObj());
			}
			else if(aTaqManSearchstaus.startsWith(IAppParameters.SEARCH_STATUS[5]) && aPrimerSearchStatus.equals(IAppParameters.SEARCH_STATUS[5])){
				aPrimerProbeEvalList.add(aSeqInfo.getSeqNoObj());
			}
			else if(aTaqManSearchstaus.startsWith(IAppParameters.SEARCH_STATUS[5]) && !aPrimerSearchStatus.equals(IAppParameters.SEARCH_STATUS[5])){
				aProbeEvalList.add(aSeqInfo.getSeqNoObj());
			}
			else if(!aTaqManSearchstaus.startsWith(IAppParameters.SEARCH_STATUS[5]) && aPrimerSearchStatus.equals(IAppParameters.SEARCH_STATUS[5])){
				aPrimerEvalList.add(aSeqInfo.getSeqNoObj());
			}
			else {
				aSearchperformedList.add(aSeqInfo.getSeqNoObj());
			}
				
		}
																						
		// Searched sequences are handled 100 at a time: 250 of them give chunks 0-99, 100-199 and
		// 200-249. An interrupted progress model stops the loop before the next chunk.
		int aMaxSeq = 100;
		List aSubSeqList = null;
		
		if(aSearchperformedList.size() > 0) {
			// Sequences are exported in chunks of aMaxSeq
			for(int i = 0; i < aSearchperformedList.size() &&  !aPrgBarModel.isIntrupted() ; i+= aMaxSeq) {
				aSubSeqList = new ArrayList();
				aSubSeqList.addAll( aSearchperformedList.subList( i, Math.min( i+aMaxSeq, aSearchperformedList.size() ) 
                     ) );
				List aSeqNoForSortOnPrimer = new ArrayList();
				List aSeqNoForSortOnProbe = new ArrayList();
				// Each chunk is split by how the sequence's results were sorted, primer first or
				// probe first, because the two groups are queried differently.
				for(Iterator itr = aSubSeqList.iterator(); itr.hasNext();){
					Integer iSeqNum = (Integer)itr.next();
					int seqNum = iSeqNum.intValue();
					if(DBModuleFactory.getTaqManParameterModule().isPrimerSortOnSequence(seqNum)){
						aSeqNoForSortOnPrimer.add(new Integer(seqNum));
					}else aSeqNoForSortOnProbe.add(new Integer(seqNum));
				}
					
				// Type 1 exports the selected results with one query per sort group.
				if(aExportType == 1) {
					ResultSet aExportNormalRS;
					if(aSeqNoForSortOnPrimer.size() > 0){
						aExportNormalRS= DBModuleFactory.getTaqManModuleInstance().getExportRS( aColList, aSeqNoForSortOnPrimer );
						aExportMng.exportProps( aExportNormalRS );
					}
					if(aSeqNoForSortOnProbe.size() > 0){
						aExportNormalRS= DBModuleFactory.getTaqManModuleInstance().getExportRS( aColList, aSeqNoForSortOnProbe );
						aExportMng.exportProps( aExportNormalRS );					
					}
				}
			  if(aExportType == 3) { 
			  		if(aSeqNoForSortOnPrimer.size() > 0){
			  			for(int j=0;j<aSeqNoForSortOnPrimer.size();j++){
			  				int aTmpSeqNo = ((Integer)aSeqNoForSortOnPrimer.get(j)).intValue();
			  				// Type 3 exports all alternates. For a primer-sorted sequence the
			  				// primer pair numbers of all alternates are merged into a TreeSet,
			  				// which drops duplicates and orders them ascending; each pair then
			  				// gets its own block with the TaqMans whose PPAIRLIST contains it. The
			  				// alternate result set is queried again for every pair.
			  				List ppairLst = DBModuleFactory.getTaqManModuleInstance().getAllAlternatePrimerNoList(aTmpSeqNo);
			  				Set aPrimerPairNoSet = new TreeSet();
			  				for(int zz=0;zz<ppairLst.size();zz++){
			  					aPrimerPairNoSet.addAll((ArrayList)ppairLst.get(zz));
			  				}
			  				for(Object imyInt:aPrimerPairNoSet){
			  					int pprimeNo = ((Integer)imyInt).intValue();
			  					List alternateTaqmanList = new ArrayList();
			  					ResultSet tmpRs = DBModuleFactory.getTaqManModuleInstance().getAlternateRS(aTmpSeqNo);
			  					while (tmpRs.next()) {
			  						List aPPairLst = (List) tmpRs.getObject("PPAIRLIST");
			  						if (aPPairLst.contains(new Integer(pprimeNo)))
			  							alternateTaqmanList.add(new Integer(tmpRs.getInt("TAQMANNO")));	
			  					}
			  					ResultSet aResultSet=DBModuleFactory.getTaqManModuleInstance()
			  							.getExportPrimerAltProbe(aColList, ((Integer)aSeqNoForSortOnPrimer.get(j)).intValue(), alternateTaqmanList, pprimeNo);
			  					aExportMng.exportProps(aResultSet );	
			  				}
			  			}
			  		}  
			  		if(aSeqNoForSortOnProbe.size() > 0){
			  			List alterTxList=null;
			  			List primeList=null;
			  			String aSNPStatus;
			  			Iterator altPrIter,altTxIter;
			  			for(int i2=0;i2<aSeqNoForSortOnProbe.size();i2++){
			  				// For a probe-sorted sequence with SNP status Selected, k runs 1, 3, 5
			  				// and on up to the list size, and each step takes the next alternate
			  				// list with positions k and k+1, so a list of four gives two exports.
			  				// Otherwise each alternate list is exported with the probe at the same
			  				// position of getProbesPerSeq.
			  				aSNPStatus=DBModuleFactory.getTaqManModuleInstance().getSNPStatus((Integer)aSeqNoForSortOnProbe.get(i2));
			  				alterTxList = DBModuleFactory.getTaqManModuleInstance().getAllAlternatePrimerNoList(
									(Integer)aSeqNoForSortOnProbe.get(i2));
			  				primeList = DBModuleFactory.getTaqManModuleInstance().getProbesPerSeq((Integer)aSeqNoForSortOnProbe.get(i2));
			  					altTxIter=alterTxList.iterator();
			  					altPrIter=primeList.iterator();
			  					if(aSNPStatus.equals("Selected")){
			  						for(int k=1;k<=alterTxList.size();k+=2){
			  							ResultSet a_rs=DBModuleFactory.getTaqManModuleInstance().getSNPExportAltProbePrimersRS(aColList,((Integer)aSeqNoForSortOnProbe.get(i2)).intValue(),(List)altTxIter.next(),k,k+1);
			  							aExportMng.exportProps(a_rs);
			  						}
			  					}else{
			  						while(altTxIter.hasNext()){
			  							ResultSet a_rs=DBModuleFactory.getTaqManModuleInstance().getExportAltProbePrimersRS(aColList,((Integer)aSeqNoForSortOnProbe.get(i2)).intValue(),(List)altTxIter.next(),((Integer)altPrIter.next()).intValue());
			  							aExportMng.exportProps(a_rs);
			  						}
			  					}
			  			}	
			  		}
			  }
			  /*For best primer alternate list*/
			  if(aExportType == 2) { 
			  		// For type 2 a primer-sorted sequence exports only the TaqMans that go with
			  		// its current primer pair, and nothing when none does.
			  		if(aSeqNoForSortOnPrimer.size() > 0){
			  			for(int j=0;j<aSeqNoForSortOnPrimer.size();j++){
			  				List alternateTaqmanList = new ArrayList();
			  				int primerNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(
			  						((Integer)aSeqNoForSortOnPrimer.get(j)).intValue()); 
			  				ResultSet tmpRs = DBModuleFactory.getTaqManModuleInstance().getAlternateRS(((Integer)aSeqNoForSortOnPrimer.get(j)).intValue());
			  				while (tmpRs.next()) {
			  					List aPPairLst = (List) tmpRs.getObject("PPAIRLIST");
			  					if (aPPairLst.contains(new Integer(primerNo)))
			  						alternateTaqmanList.add(new Integer(tmpRs.getInt("TAQMANNO")));	
			  				}
			  				if(alternateTaqmanList.size()>0){
			  					ResultSet aResultSet=DBModuleFactory.getTaqManModuleInstance().getExportPrimerAltProbe(aColList, ((Integer)aSeqNoForSortOnPrimer.get(j)).intValue(), alternateTaqmanList, primerNo);
			  					aExportMng.exportProps(aResultSet );	
			  				}
			  			}
			  		}
			  		if(aSeqNoForSortOnProbe.size() > 0){
		  				String aSNPStatus;
			  			Iterator altTxIter;
			  			for(int i2=0;i2<aSeqNoForSortOnProbe.size();i2++){
			  				// A probe-sorted sequence with SNP status Selected exports only its
			  				// first best alternate list; otherwise every list is exported.
			  				aSNPStatus=DBModuleFactory.getTaqManModuleInstance().getSNPStatus((Integer)aSeqNoForSortOnProbe.get(i2));
			  				altTxIter=(DBModuleFactory.getTaqManModuleInstance().getAllBestAlternatePrimerNoList((Integer)aSeqNoForSortOnProbe.get(i2))).iterator();			  				
			  				if(aSNPStatus.equals("Selected")){
		  							ResultSet a_rs=DBModuleFactory.getTaqManModuleInstance().getBestExportAltProbePrimersRS(aColList, ((Integer)aSeqNoForSortOnProbe.get(i2)).intValue(),(List)altTxIter.next());
		  							aExportMng.exportProps(a_rs);
			  					
			  				}else
			  				{
			  					while(altTxIter.hasNext()){
			  						ResultSet a_rs=DBModuleFactory.getTaqManModuleInstance().getBestExportAltProbePrimersRS(aColList,((Integer)aSeqNoForSortOnProbe.get(i2)).intValue(),(List)altTxIter.next());
		  							aExportMng.exportProps(a_rs);
				  					
			  					}
			  				}
			  			}
			  		}
			   }
			  }
		}
		
		// The evaluation, error and not-searched buckets are written as message rows with their
		// own column lists; exportComplete follows after all buckets.
		if(aPrimerProbeEvalList.size() > 0) {
		ResultSet aEvalProbePrimerRS = 
			DBModuleFactory.getTaqManModuleInstance().getExportRS(aColList, aPrimerProbeEvalList );
		aExportMng.exportSearchMessage(aEvalProbePrimerRS);
		}
		if(aProbeEvalList.size() > 0) {
		ResultSet aEvalProbeRS = 
			DBModuleFactory.getTaqManModuleInstance().getExportEvalProbeRS(aColListForProbeReport, aProbeEvalList );
		
		aExportMng.exportSearchMessage( aEvalProbeRS);
		}
		if(aPrimerEvalList.size() > 0){
		ResultSet aEvalPrimerRS = 
				DBModuleFactory.getTaqManPrimerModule().getExportEvalPrimerRS(aColListForPrimerReport, aPrimerEvalList );
			
			aExportMng.exportSearchMessage( aEvalPrimerRS);
		}
		if(aSeqErrList.size() > 0) {
		ResultSet aExportErrMsgRS = DBModuleFactory.getTaqManModuleInstance().getExportErrorRS(aColListForErrMsg, aSeqErrList);
		
		aExportMng.exportSearchMessage( aExportErrMsgRS );
		}
		if(aSeqNotPerfList.size() > 0) {
		ResultSet aExportNotPerformedRS = DBModuleFactory.getTaqManModuleInstance().getExportNotPerfRS(aColListForNotSearch, aSeqNotPerfList);
		
		aExportMng.exportSearchMessage( aExportNotPerformedRS );}
		aExportMng.exportComplete();	
	}
	
	/**
	 * To Export TaqMan Results
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		// Export dialog in mode 3 for TaqMan results.
		final ExportDlg aTaqManExportDlg = new ExportDlg(itsTopFrame,
				3);
		aTaqManExportDlg.setHelpFileName(BDFileBundle.getValue(
							"TAQMAN_EXPORT_HELP_INDEX"));
		final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if( aTaqManExportDlg.showDlg() == 0 ) {
			// Progress runs from 0 to the number of selected sequences.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel( 0, aSelSeqList.size() );
			ProgressDlg aProgressDlg = new 
					ProgressDlg( itsTopFrame, aPrgBarModel, 
								 BDMenuBundle.getValue("EXPORT_TAQMAN_TITLE"), 
								 true);
			// The export runs on its own thread while the progress dialog is shown; both the
			// normal and the exception path mark the progress model done, and an exception is also
			// reported in a message box.
			Thread aThread = new Thread() {
				public void run() {
					
					try {
						ExportInfo aExportInfo = aTaqManExportDlg.getExportInfo();
						fetchDataAndExport( aExportInfo, aPrgBarModel, aSelSeqList );
					} catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(
								itsTopFrame,
								aExp.getLocalizedMessage(),
								PApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
						
						aPrgBarModel.setDone();
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			};
			aThread.start();
			aProgressDlg.showDlg();	
		}
				
	}
	
	/**
	 * Exports the sequence view with the best TaqMan and primer pair of each selected sequence
	 */
	protected void fetchDataAndExportSeqView(SeqViewExportParam itsTaqManSeqViewExportParam, ProgressBarModel aPrgBarModel ) {
		
		
		// For each selected sequence the best TaqMan and the sense and antisense primers of its
		// stored pair become one sorted list; lists are built only when the export includes
		// oligos, otherwise the exporter gets an empty list.
		List a_sel = itsTopFrame.getSelectedSeqInfo();
		Iterator a_iter=a_sel.iterator();
		List oligModel=new ArrayList();
		List primList;
		while (a_iter.hasNext()) {
			//seq No
		int a_seqNo=(( SelectedSeqInfo )a_iter.next()).getSeqNo();
		TaqMan a_Taqman=DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(a_seqNo);
		Primer a_sense=DBModuleFactory.getTaqManPrimerModule().getPrimerPair(a_seqNo).getSensePrimer();
		Primer a_antisense=DBModuleFactory.getTaqManPrimerModule().getPrimerPair(a_seqNo).getAntiSensePrimer();
		int a_Alttxtype=DBModuleFactory.getTaqManModuleInstance().getProbeSearchType( a_seqNo );
		primList =new ArrayList();
		if (itsTaqManSeqViewExportParam.isExportWithOligos()) {
			String a_toolTipTxt="";
			// Probe search type 11 gets the TaqMan tooltip; every other type the LNA TaqMan one.
			if(a_Alttxtype == 11)
				a_toolTipTxt = MenuBundle.getValue("TOOLTIP_TAQMAN");
			else
				a_toolTipTxt = MenuBundle.getValue("LNA_TAQMAN");
			
			primList.add( new OligoExportData(a_Taqman,a_Taqman.getType(),a_toolTipTxt));
		    // The sense and antisense primers carry kinds 1 and 2, while the probe keeps its own
		    // TaqMan type.
		    primList.add( new OligoExportData(a_sense,1,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
		    primList.add( new OligoExportData(a_antisense,2,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			
			
		    Collections.sort(primList);
						
			oligModel.add(primList);
		}
		
		}
		SeqViewExporter mySeqviewExport=new SeqViewExporter(itsTaqManSeqViewExportParam,aPrgBarModel,oligModel);
		mySeqviewExport.exportSeqView();
		
	}
	
	
	
	public void exportSeqView(SeqViewExportParam aSeqViewExportParam){
		try{	
			// The progress range is the base count of the first selected sequence.
			SelectedSeqInfo selSeqInfo = ( SelectedSeqInfo )itsTopFrame.getSelectedSeqInfo().get(0);
			int seqNo = selSeqInfo.getSeqNo();
			String seq = (String)PApplication.itsSeqModule.getBases(seqNo);
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,seq.length());
			aPrgBarModel.setMessage( MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg aProgressDlg = new 
					ProgressDlg( itsTopFrame, aPrgBarModel, 
								 BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), 
								 true);
			// The export runs on a worker thread and marks the progress model done on both the
			// normal and the exception path; errors raised before the thread starts are printed by
			// the outer catch.
			Thread aThread = new Thread() {
				public void run() {
					try {
							fetchDataAndExportSeqView(aSeqViewExportParam,aPrgBarModel);
					} catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(
								itsTopFrame,
								aExp.getLocalizedMessage(),
								PApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
						
						aPrgBarModel.setDone();
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			};
			aThread.start();
			aProgressDlg.showDlg();

		}
		catch(Exception ae){
			ae.printStackTrace();
		}
		
	}
	
	
	
	public void print(String aTitle) { 
		// The flag set here is overwritten by readTaqManAssayPrintParam, which restores the BLAST
		// and parameter flags from the stored print parameters before the report is generated in
		// mode 1; printPreview does the same in mode 3.
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		readTaqManAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
		generateReport(aTitle, 1);
	}
	public void printPreview(String aTitle) {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		readTaqManAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
		generateReport(aTitle, 3);
	}
	public void setPrintPref() {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		readTaqManAssayPrintParam(aSelSeq);
		boolean isPrimerUsed = true;
		boolean isBlastParamUsed = true;
		// The dialog learns whether primer parameter set 1 and BLAST parameter set 4 exist for the
		// first selected sequence.
		if(!DBModuleFactory.getPrimerParameterModule().
				isPrimerParametersExist(((SelectedSeqInfo)aSelSeq.get( 0 )).getSeqNo(), 1)) {
			isPrimerUsed = false;
		}
		//Check BlastParam Exists or not ?
		if(!DBModuleFactory.getBlastParameterModule().
			isBlastParametersUsed(((SelectedSeqInfo)aSelSeq.get( 0 )).getSeqNo(), 4)) {
			isBlastParamUsed = false;
		}
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame,
				43,
				itsTaqManAssayPrintParam, 
				isPrimerUsed,
				isBlastParamUsed,
				BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX")+".htm" 
				);
			aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
			int aStatus = aPrefDlg.showDlg(); 
		// Status 0 applies the chosen parameters and generates the report in mode 2; status 2
		// applies them and goes through print().
		if(aStatus == 0) { 
			itsTaqManAssayPrintParam = (OligoAssayPrintParam)aPrefDlg.
											getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			generateReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);
		}
		if(aStatus == 2) { 
			itsTaqManAssayPrintParam = (OligoAssayPrintParam)aPrefDlg.
											getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			print(BDMenuBundle.getValue("PRINT_TITLE"));
		}

	}
	
	
	public void generateReport() {}
	
	/**
	 * Builds the XML report of the TaqMan results of the given sequences
	 */
	protected Report fetchDataForXML( ReportInfo aReportInfo, 
			 						  ProgressBarModel aPrgBarModel, 
			 						  List aSelSeqList ) throws Exception{
		// The report info object is kept in the field and filled in place.
		itsReportInfo = aReportInfo;
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get( 0 );
		
		ReactionConditions aReactionCondition =null;
		// Reaction conditions are chosen as in secondaryStruct: id 3 for search type 11, id 11 for
		// every other type, both taken from the first sequence.
		int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSelSeqInfo.getSeqNo());
		
		if (aProbeSearchType != 11) 
			  aReactionCondition =(ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(), 11);
		else 
			  aReactionCondition =(ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(),3);
		itsReportInfo.put(RC_HEADERS, aReactionCondition.getRCHeaders() ); 
		itsReportInfo.put(RC_VALUES,  aReactionCondition.getRCValues() );
		itsReportInfo.put(RC_UNITS,   aReactionCondition.getRCUnits() );
		
		// Parameter groups are fetched by the numeric ids the report info uses.
		List aSeqList = itsReportInfo.getParamsList(new Integer(50));
		List aTaqManSearchParamList = itsReportInfo.getParamsList(new Integer(2));
		List aPrimerSearchParamList=itsReportInfo.getParamsList(new Integer(4));
		List aTaqManProbeParamList  = itsReportInfo.getParamsList(new Integer(3));
		List aPrimerHRParamList	= itsReportInfo.getParamsList(new Integer(19));
		List aPrimerDimerParamList  = itsReportInfo.getParamsList(new Integer(22));
		List aRefDimerParamList     = itsReportInfo.getParamsList(new Integer(25));		
		List aSeffDimerParamList    = itsReportInfo.getParamsList(new Integer(28));			
		List aPPairCompParamList    = itsReportInfo.getParamsList(new Integer(31));
		List aPrimerParamList       = itsReportInfo.getParamsList(new Integer(34));
		
		List aExportParamList	= new ArrayList();	
		// The BLAST group, when included, is placed first in the parameter list.
		if(isBlastParamToInclude) {
			aExportParamList.addAll(itsReportInfo.getParamsList(new Integer(47)));
		}
		
		// Column names run sense primer, probe, antisense primer. The probe columns are added only
		// when the first sequence's TaqMan status is neither SEARCH_STATUS[0] nor
		// SEARCH_STATUS[3].
		itsOligosDBColNames = new ArrayList();
		itsOligosDBColNames.add("SENSESEQBASE");
		itsOligosDBColNames.add("SENSEPOS");
		itsOligosDBColNames.add("SENSELENGTH");
		itsOligosDBColNames.add("SENSETYPE");
		itsReportInfo.put(OLIGO_DB_COL_NAMES,itsOligosDBColNames);
		itsReportInfo.put(S_PRIMER_DB_COL, new String("SENSESEQBASE"));
		SelectedSeqInfo asinfo = (SelectedSeqInfo)aSelSeqList.get(0);
		String a_txStatus= (String)itsTopFrame.getSearchStatusTable().getModel().
								getValueAt(asinfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
		boolean a_errCheckRes=a_txStatus.equals(IAppParameters.SEARCH_STATUS[0])|| a_txStatus.equals(IAppParameters.SEARCH_STATUS[3]);
		if(!a_errCheckRes){
			itsOligosDBColNames.add("SEQBASE");
			itsOligosDBColNames.add("STARTPOS");
			itsOligosDBColNames.add("LENGTH");
			// Model column 12 of the first probe row picks the probe type column: 0, 2 or 3 give
			// the sense one, 1, 4 or 5 the antisense one.
			int a_probeType=(Integer)itsAssayPanel.getProbePanel().getTable().getModel().getValueAt(0,12);
			if(a_probeType==0||a_probeType==2||a_probeType==3)
				itsOligosDBColNames.add("SENSE_PROBETYPE");
			else if(a_probeType==1||a_probeType==4||a_probeType==5)
				itsOligosDBColNames.add("ANTISENSE_PROBETYPE");	
			itsReportInfo.put(new String("PROBE_DB_COL"), new String("SEQBASE"));
		}
		itsOligosDBColNames.add("ANTISEQBASE");
		itsOligosDBColNames.add("ANTIPOS");
		itsOligosDBColNames.add("ANTILENGTH");
		itsOligosDBColNames.add("ANTISENSETYPE");
		itsReportInfo.put(new String(A_PRIMER_DB_COL), new String("ANTISEQBASE"));
		
		
		// The used SNP is stored only when the sequence parameters ask for SNP and feature 4 is
		// used on the first sequence.
		boolean isSNPFound = false;
		for(int i=0; i<aSeqList.size(); i++) {
			String a_SeqHeaderName =  (String)aSeqList.get(i);
			if(a_SeqHeaderName.equals(SNP)) {
				isSNPFound = true;
				break;
			}
		}
		
		if( isSNPFound ){
			if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(asinfo.getSeqNo(), 4, -1) ) {
				Snp aSNP = DBModuleFactory.getSeqFeatureModule().getUsedSNP(
							asinfo.getSeqNo(),4);
				itsReportInfo.put(SNP, aSNP);
			}
		}						

		
		aExportParamList.addAll( aTaqManSearchParamList );
		aExportParamList.addAll( aPrimerSearchParamList );
		aExportParamList.addAll( aTaqManProbeParamList );
		// itsParamToInclude 39 keeps the six primer parameter groups out.
		if (itsParamToInclude != 39 ) {
			aExportParamList.addAll( aPrimerHRParamList );
			aExportParamList.addAll( aPrimerDimerParamList );
			aExportParamList.addAll( aRefDimerParamList );
			aExportParamList.addAll( aSeffDimerParamList );
			aExportParamList.addAll( aPPairCompParamList );
			aExportParamList.addAll( aPrimerParamList );
			
		}		
		Report aRpt = new Report(itsTopFrame,itsReportInfo,aPrgBarModel);

		List aProbeSearchedSeqList = new ArrayList();
		Iterator aSeqIter = aSelSeqList.iterator();
		String a_Status;
		// Only sequences whose TaqMan status is neither SEARCH_STATUS[3] nor [0] are reported; the
		// others are only logged to standard output.
		while (aSeqIter.hasNext()) {
			SelectedSeqInfo aSelSeqInfo1 = (SelectedSeqInfo)aSeqIter.next();
			a_Status = ( String )itsTopFrame.getSearchStatusTable().getModel().
			getValueAt(aSelSeqInfo1.getTableIndex(), GUIConstants.TAQMAN_COLUMN_INDEX );
			if(a_Status.equals(IAppParameters.SEARCH_STATUS[3]))
				System.out.println("TAQMAN NOT FOUND");
			else if(a_Status.equals(IAppParameters.SEARCH_STATUS[0]))
				System.out.println("TAQMAN NOT PREF");
			else
			aProbeSearchedSeqList.add( aSelSeqInfo1.getSeqNoObj() );
		}
		if(aProbeSearchedSeqList.size() > 0) {
			int aMaxSeq = 100;
			List aSubSearchedSeqList;
				// Chunks of 100 as in the export; the loop stops when the progress model is
				// interrupted.
				for(int i = 0; i < aProbeSearchedSeqList.size() && !aPrgBarModel.isIntrupted() ; i+= aMaxSeq) {
						aSubSearchedSeqList = new ArrayList();
						aSubSearchedSeqList.addAll(aProbeSearchedSeqList.subList( i, Math.min( i+aMaxSeq, 					
																aProbeSearchedSeqList.size())));
						// Position and length columns of all three oligos are added when the
						// selected parameters lack them.
						if(!aExportParamList.contains("SENSEPOS"))
							aExportParamList.add("SENSEPOS");
						if(!aExportParamList.contains("SENSELENGTH"))
							aExportParamList.add("SENSELENGTH");
						if(!aExportParamList.contains("STARTPOS"))
							aExportParamList.add("STARTPOS");
						if(!aExportParamList.contains("LENGTH"))
							aExportParamList.add("LENGTH");
						if(!aExportParamList.contains("ANTIPOS"))
							aExportParamList.add("ANTIPOS");
						if(!aExportParamList.contains("ANTILENGTH"))
							aExportParamList.add("ANTILENGTH");
						aExportParamList.add("TYPE");
						if(!aExportParamList.contains("SEQLENGTH"))
							aExportParamList.add("SEQLENGTH");
						// A query for the chunk's first sequence is counted first; only when it
						// yields more than one row is the whole chunk queried, else that result is
						// null. Counting consumes the result set, so the single-sequence query is
						// run again for the report root.
						List a_selectedRows= new ArrayList();
						a_selectedRows.add(aSubSearchedSeqList.get(0));
					
						ResultSet aRs = DBModuleFactory.getTaqManModuleInstance().getPrintRS(aExportParamList,a_selectedRows,isBlastParamToInclude,itsParamToInclude);	
						int cnt=0;
						while(aRs.next()) {
							cnt=cnt+1;
						}
						ResultSet aPPSearchRS;
						if(cnt>1)
							aPPSearchRS = DBModuleFactory.getTaqManModuleInstance().getPrintRS(aExportParamList,aSubSearchedSeqList, isBlastParamToInclude,itsParamToInclude);
						else 
							aPPSearchRS = null;
						
						ResultSet aSinglePPSearchRS= DBModuleFactory.getTaqManModuleInstance().getPrintRS(aExportParamList,a_selectedRows,isBlastParamToInclude,itsParamToInclude);
						((XMLExporter)(Object)aRpt.getExporter()).createAppReportRoot(aSinglePPSearchRS,aPPSearchRS,"TaqMan");
				}
									
			}
		
		return aRpt;
		
	}
	
	/**
	 * Returns the image data of the SNP, the best TaqMan with its primer pair
	 * and the exon junctions of the selected sequence, and updates the status
	 */
	public List getOligoImageData()
	{
		// Any exception is printed and the markers gathered up to that point are returned.
		List nList = new ArrayList();
		try{
			List aSel=itsTopFrame.getSelectedSeqInfo();
			// An empty selection gives an empty list.
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = ( SelectedSeqInfo )aSel.get(0);
			//SNP location
			if(SequenceUtil.isSnpSelected(aSeqInfo))  {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				int sLocation = aSnp.getSNPLocation();
				nList.add(new ImageData(sLocation, 1, true,
						5,MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String a_txStatus= (String)itsTopFrame.getSearchStatusTable().getModel().
										getValueAt(aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
			String a_PrimerStatus= (String)itsTopFrame.getSearchStatusTable().getModel().
										getValueAt(aSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			// Probe and primer markers are considered only when neither status is SEARCH_STATUS[3]
			// or [0].
			if(!(a_txStatus.equals(IAppParameters.SEARCH_STATUS[3])) && !(a_txStatus.equals(IAppParameters.SEARCH_STATUS[0])) && !(a_PrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])) && !(a_PrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]))){		
				  AbstractPrimerModule aPrimerModule =  (AbstractPrimerModule)DBModuleFactory.getTaqManPrimerModule();
				  PrimerPair a_PrimerPair = aPrimerModule.getPrimerPair(aSeqInfo.getSeqNo());
				  Primer a_sensePrim = a_PrimerPair.getSensePrimer();
				  Primer a_antiPrim = a_PrimerPair.getAntiSensePrimer();
				  TaqMan a_Taqman = DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(aSeqInfo.getSeqNo());
				  // With neither status SEARCH_STATUS[5], the probe span is computed from its
				  // start and length; the start is the lower end for types 0 and 2 and the upper
				  // end otherwise. Example: start 120, length 20 gives 120-139 for type 0 and
				  // 101-120 for type 1.
				  if(!(a_txStatus.equals(IAppParameters.SEARCH_STATUS[5]))&& !(a_PrimerStatus.equals(IAppParameters.SEARCH_STATUS[5]))){
					  boolean a_Up=false;
					  int type = a_Taqman.getType();
					  int a_startPos=a_Taqman.getstartPos()-(a_Taqman.getLength()-1);
					  int a_HelpEnd=a_Taqman.getstartPos();
					  if(type == 0 || type == 2){
						  a_startPos=a_Taqman.getstartPos();
						  a_HelpEnd=a_Taqman.getstartPos()+(a_Taqman.getLength()-1);
						  a_Up=true;
					  }
					  // The probe must lie strictly between the end of the sense primer and the
					  // lower end of the antisense primer: sense at 50 with length 20 ends at 69,
					  // antisense at 200 with length 22 begins at 179, so 101-120 passes. A
					  // failing layout shows the TaqMan error and adds no primer or probe markers.
					  int aSenseEnd=a_sensePrim.getstartPos()+(a_sensePrim.getLength()-1);
					  int aBackHelpStart = a_antiPrim.getstartPos()-(a_antiPrim.getLength()-1);
					  // The TaqMan has to lie between the sense and the antisense primer
					  if(!(aSenseEnd<a_startPos && a_HelpEnd<aBackHelpStart)){
						  String a_tooltipTxt = (String)(DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", aSeqInfo.getSeqNo()));
						  itsAssayPanel.setStatus(a_tooltipTxt);
					  }
					  else
					  {
						String a_toolTipTxt="";
						if(DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSeqInfo.getSeqNo()) == 12) {
							a_toolTipTxt = MenuBundle.getValue("LNA_TAQMAN");
							}
						else
							a_toolTipTxt = MenuBundle.getValue("TOOLTIP_TAQMAN");
					  
					  nList.add(new ImageData(a_sensePrim.getstartPos(),a_sensePrim.getLength(),true,0,
							  MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
					  nList.add(new ImageData(a_antiPrim.getstartPos(),a_antiPrim.getLength(),false,0,
							  MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
					  nList.add(new ImageData(a_Taqman.getstartPos(), a_Taqman.getLength(), 
										a_Up, 3,a_toolTipTxt));
					  
					  // Counts G and C in the probe, ignoring case; a probe starting with G and
					  // with more G than C gets both messages, so GGACT (2 G, 1 C) gets both, GACC
					  // only the G-start one.
					  int ia=0;
					  int ic=0;
					  String probeSeq = a_Taqman.getBases();
					  int probeLength =probeSeq.length();
					  for(int ilen=0;ilen<probeLength;ilen++){
						  Character ba = new Character(probeSeq.charAt(ilen));
						  if ((ba=='C')|| (ba=='c'))
							ic++;
						  else if((ba=='g')||(ba=='G'))
						    ia++;
					  } String a_Msg="";
					 if((probeSeq.startsWith("g")||probeSeq.startsWith("G")) && (ic<ia)) {
						 a_Msg=MSGBundle.getValue("TAQMAN_HAVE_MORE_G_THAN_C_STATUS_MSG")+" and "+
						 	MSGBundle.getValue("TAQMAN_START_G_STATUS_MSG");
					 } else if(probeSeq.startsWith("g")||probeSeq.startsWith("G"))
						a_Msg =MSGBundle.getValue("TAQMAN_START_G_STATUS_MSG");
					 else if(ic<ia) {
						a_Msg=MSGBundle.getValue("TAQMAN_HAVE_MORE_G_THAN_C_STATUS_MSG");
					 }
					 // A stored TaqMan error is put in front of the message.
					 String a_probeError=DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", aSeqInfo.getSeqNo());
					 if(a_probeError.length()>0)
						 a_Msg=a_probeError+" "+a_Msg;
					 
				     // If the stored junction search parameters enable junction primer search, the
				     // junction status from the feature manager replaces the whole message.
				     TaqManPrimerParams aTaqManPrimerParam = DBModuleFactory.getTaqManPrimerModule().readJunction_TaqManSearchParam(
				    		 aSeqInfo.getSeqNo()).getTaqManPrimerParameters();
				     if(aTaqManPrimerParam != null && aTaqManPrimerParam.isJunctionPrimerSearch() && !a_PrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				    	  a_Msg=itsTopFrame.getFeatureManager().getPrimerJunctionStatus(itsTopFrame.getApp().getAppMode());	
					 itsAssayPanel.setStatus(a_Msg);
					 
				  }
					  
				  }
				  else{
					  // When either status is SEARCH_STATUS[5], the status shows the primer error,
					  // or the TaqMan error when the primer error is blank.
					  String a_tooltipTxt="";
					  a_tooltipTxt = (String)(DBModuleFactory.getTaqManPrimerModule().getSearchError( aSeqInfo.getSeqNo()));
					  if(a_tooltipTxt.trim().length()==0)
					   a_tooltipTxt =DBModuleFactory.getTaqManModuleInstance().getSearchError("TaqManError", aSeqInfo.getSeqNo());
					  
					  itsAssayPanel.setStatus( a_tooltipTxt);
				   
				  }
				 
				  
			}
			
			// Exon junction markers are added whether or not search results exist: positions from
			// list 0, names from list 2, length 2 and kind 8.
			List a_vExon=DBModuleFactory.getSeqFeatureModule().getExonsForJuctionRangeList(aSeqInfo.getSeqNo());
			List a_status=(List)a_vExon.get(0);
			List a_name=(List)a_vExon.get(2);
			for(int myint=0;myint<a_status.size();myint++){
				nList.add(new ImageData(((Integer)a_status.get(myint)).intValue(),2,true,8,a_name.get(myint).toString()));
			}
			
		}
		catch(Exception e){e.printStackTrace();}
		return nList;
	}	
	
	/**
	 * Reads a serialized object from the data files folder under the working directory; any
	 * failure, or a null object, yields a new ProbeAssayPrintParam.
	 */
	private Object readReportParam( String aFileName ) {
		
		Object list = null;
		try {
			ObjectInputStream aInputStream =	new ObjectInputStream( new FileInputStream(
							System.getProperty("user.dir") + 
							System.getProperty("file.separator") +
							FileBundle.getValue("DATA_FILES_FOLDER") + 
						    System.getProperty("file.separator") + 
							aFileName));
			list  =  aInputStream.readObject(); 				
			
			aInputStream.close();
		}
		catch( Exception anExp ) {
		}
		if(list == null) {
			list =  new ProbeAssayPrintParam();
		}
		return 	list;
	}
	/**
	 * Reads the last used TaqMan search parameters of the selected sequences;
	 * builds default parameters when none are found or several sequences are selected.
	 */
	private TaqManParamsFactory readTaqManParam() {
		TaqManParamsFactory list  = null;
		    String selQry="";
		    List aSeqList=itsTopFrame.getSelectedSeqInfo();
		    int aLen=aSeqList.size();
		    itsSeqNoCheck=new boolean[aLen];
			try {
				for(int i=0;i<aLen;i++){
					// Each selected sequence is looked up with the placeholders #SEQNO#,
					// #MODETYPE# = 1 and #ANALYSISTYPE# = 0 filled in.
					selQry =PAppDataBase.getQueryManager().
					getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY" );
					
					HashMap aNameVsValue=new HashMap();
					int aSeqNo=((SelectedSeqInfo)aSeqList.get(i)).getSeqNo();
					aNameVsValue.put("#SEQNO#",new StringBuilder(String.valueOf(aSeqNo)).toString());
					aNameVsValue.put("#MODETYPE#","1");
					aNameVsValue.put("#ANALYSISTYPE#","0");
					selQry =PAppDataBase.getQueryManager().getQuery(selQry,aNameVsValue);
					ResultSet aRs = PAppDataBase.getDatabase().executeQuery(selQry);
				 	 if(aRs.next())	{
				 		 // Column 2 holds the stored factory; it is wrapped in a new factory and
				 		 // the primer parameters of its current mode are replaced by a new
				 		 // TaqManPrimerParams built from them.
				 		 list = (TaqManParamsFactory)aRs.getObject(2);
				 		 list = new TaqManParamsFactory(list);
				 		 TaqManPrimerParams tmParam = list.getProbeParametere(list.getCurrentModeType()).getTaqManPrimerParameters();
						 TaqManPrimerParams taqManPrimerParameters_copy = new TaqManPrimerParams(tmParam);
						 list.getProbeParametere(list.getCurrentModeType()).setTaqManPrimerParameters(taqManPrimerParameters_copy);
				 		itsSeqNoCheck[i]=true;
				 		itsIsLastSearchParamExist=true;
				 	 }else{
				 		itsSeqNoCheck[i]=false;
				 		itsIsLastSearchParamExist=false;
				 	 }
				}
				// With more than one sequence the stored parameters are dropped and defaults are
				// built, whatever was found.
				if(aLen > 1) {
					list = null;
					itsIsLastSearchParamExist = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		if(list == null)	{
			list = new  TaqManParamsFactory();
			// For a single sequence the defaults turn off template structure and C-homology
			// avoidance in modes 0 and 1.
			if(aLen == 1) {
				TaqManSearchParameters tmProbeParam1 =list.getProbeParametere(0);
				tmProbeParam1.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
				tmProbeParam1.getTaqManPrimerParameters().setAvoidCHomology(false);
				tmProbeParam1 =list.getProbeParametere(1);
				tmProbeParam1.getTaqManPrimerParameters().setAvoidTemplateStruct(false);
				tmProbeParam1.getTaqManPrimerParameters().setAvoidCHomology(false);
			}
			List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
			SelectedSeqInfo  asinfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
			boolean isProbeSort = SequenceUtil.isSnpSelected(asinfo);
			int ProbeSearchType=
				SequenceUtil.snpSelectionState(aSelectedSeqInfoList); 
		
			// A single sequence with a selected SNP gets probe sort in mode 0; otherwise the SNP
			// selection state decides: 1 gives probe sort, 0 or 2 primer sort, any other value
			// neither. Example: two sequences with state 1 get probe sort.
			if(aLen == 1 && isProbeSort) {
				TaqManSearchParameters tmProbeParam1 =list.getProbeParametere(0);
				tmProbeParam1.getTaqManParameters().setProbeSort(true);
			}
			else{
				TaqManSearchParameters tmProbeParam1 =list.getProbeParametere(0);
				if(ProbeSearchType==1)
					tmProbeParam1.getTaqManParameters().setProbeSort(true);
				if(ProbeSearchType==0 || ProbeSearchType==2)
					tmProbeParam1.getTaqManParameters().setPrimerSort(true);
			}
		}
				
		return list;
	}
	
	private void writeExportParam( Object aReportParam, String aFileName ) {
	
	try {
		ObjectOutputStream aExportStream 	=	new ObjectOutputStream(	new FileOutputStream(
					System.getProperty("user.dir") + 
					System.getProperty("file.separator") +
					FileBundle.getValue("DATA_FILES_FOLDER") + 
				    System.getProperty("file.separator") + aFileName));
		aExportStream.writeObject( aReportParam );
	
	} catch (IOException e) {
		e.printStackTrace();
	}						
	}
	
	/**
	 * Returns the report root set by the last prepareAppReportRoot call.
	 */
	public ReportRootType.AppReportType getAppReportRoot(){
		return itsAppReport;
	}
	/**
	 * The file object is cast to ProbeAssayPrintParam, and the parameter and BLAST flags are taken
	 * from it, replacing values set earlier.
	 */
	public void readTaqManAssayPrintParam( List aSelSeq ) {
		itsTaqManAssayPrintParam = 
			(ProbeAssayPrintParam)readReportParam(FileBundle.getValue("TAQMAN_PRINT_PARAM"));
		itsParamToInclude = itsTaqManAssayPrintParam.getSearchParamToInclude();
		isBlastParamToInclude = itsTaqManAssayPrintParam.getIsBlastParamToInclude();
		
		updateProjectPrintInfo( aSelSeq );
		
	}
	/**
	 * Stamps the print parameters with the project name, the first sequence's accession number and
	 * the application name, under the TaqMan label.
	 */
	public void updateProjectPrintInfo( List aSelSeq ) {
		
		String aProjectName = itsTopFrame.getProjectManager().getProjectInfo().getProjectName(); 
		String aSelSeqAccNo	= ((SelectedSeqInfo)aSelSeq.get(0)).getAccNo(); 
		String aModuleName = PApplication.APP_NAME;
		
		ProjectPrintInfo aProjPrintInfo = new ProjectPrintInfo( aProjectName, aSelSeqAccNo, aModuleName );
		itsTaqManAssayPrintParam.setProjectPrintInfo( aProjPrintInfo, "TaqMan" );
		
		
	}
	public boolean prepareAppReportRoot( List aSelSeqList, String aToFileName, ProgressBarModel aPrgBarModel ){
		// Without primer parameter set 1 for the first sequence, the primer groups are excluded by
		// setting 39, and the Tm optimisation check is skipped, leaving false under TM_TA.
		if(!DBModuleFactory.getPrimerParameterModule().
				isPrimerParametersExist(((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo(), 1)) {
			itsParamToInclude = 39;
		}
		List aSelSeqInfo = aSelSeqList;
		ReportInfo aReportInfo =new ReportInfo();
		//Check whether TmOptimization done on Oligos
		boolean isTmOptimized=false;
		   if(itsParamToInclude!=39)
			   isTmOptimized = DBModuleFactory.getPrimerParameterModule()
		    .isPrimerParamTmOptimized(
				((SelectedSeqInfo) aSelSeqInfo.get(0)).getSeqNo(), 1);
			aReportInfo.put(TM_TA, new Boolean(isTmOptimized));	
		    
		  	// Column name maps of the sequence, probe, probe parameter, primer and primer
		  	// parameter tables let the print parameters resolve their fields; the primer
		  	// parameters also get the report info.
		  	HashMap aDBColNames = PApplication.itsSeqModule.getColNamesMap(0);
			itsTaqManAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(aDBColNames);
		
			//-- to fetch the probe details
			HashMap aMap = DBModuleFactory.getTaqManModuleInstance().
			getColNamesMap(0);
			HashMap aParamMap = DBModuleFactory.getTaqManParameterModule().
				getColNamesMap(0);
			
			((ProbePrintParameters)itsTaqManAssayPrintParam.getProbeParameters()).setColNamesHashMap( aMap );
			((ProbePrintParameters)itsTaqManAssayPrintParam.getProbeParameters()).setParamColNamesHashMap( aParamMap );
			
			//-- to fetch the primer details
			
			HashMap aPrimerMap = DBModuleFactory.getTaqManPrimerModule().
									getColNamesMap(0);
			HashMap aPrimerParamMap = DBModuleFactory.getPrimerParameterModule().
									getColNamesMap(0);
			itsTaqManAssayPrintParam.getPrimerParameters().setColNamesHashMap(aPrimerMap );
			itsTaqManAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(aPrimerParamMap );
			itsTaqManAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);
			
			
			// BLAST parameters are dropped when the first selected sequence in the frame has no
			// BLAST parameter set 4.
			try{
				//	 Check whether Blast parameters used	
				if( isBlastParamToInclude && !DBModuleFactory.getBlastParameterModule().
					isBlastParametersUsed( ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0 )).getSeqNo(), 4)) {
					isBlastParamToInclude = false;
				}
			}catch(Exception a_Exp){a_Exp.printStackTrace();}
				
			// The report info built from the final flags is passed to fetchDataForXML, whose
			// exporter's app report becomes the root later returned by getAppReportRoot.
			ReportInfo a_PrintParameters = itsTaqManAssayPrintParam.getReportInfo( itsParamToInclude, isBlastParamToInclude );
			Report aRpt = null;
			try{ 
			aRpt = fetchDataForXML(a_PrintParameters ,aPrgBarModel,aSelSeqInfo);
			}catch(Exception aExp){ aExp.printStackTrace();}
			itsAppReport= ((XMLExporter)(Object)aRpt.getExporter()).getAppReport();
		return true;										
}
	
	/**
	 * Sets the application reaction conditions for the given probe search type,
	 * filling in default concentrations where one of them is zero.
	 * @param aProbeSearchType
	 */
	public void updateReactionCondition(int aProbeSearchType) {
		// Probe search type 11 uses the TAQMAN_RCOND entry, every other type LNA_RCOND.
		String aRKey;
		if(aProbeSearchType != 11)
			aRKey = "LNA_RCOND";
		else
			aRKey = "TAQMAN_RCOND";
	ReactionConditions aReactionCondition = 
		(ReactionConditions)itsTopFrame.getApp().getRCondMap().get(aRKey);
	// If any of the four concentrations is 0, the primer and probe concentrations and their
	// default and range values are replaced by those of a fresh ReactionConditions(true); this
	// changes the object held in the map.
	if(aReactionCondition.getPrimerConc() == 0 || aReactionCondition.getPrimerConcLNA() == 0
			|| aReactionCondition.getProbeConc() == 0 || aReactionCondition.getProbeConcLNA() == 0)	{
		ReactionConditions dummyCondition = new ReactionConditions(true);	
		aReactionCondition.setPrimerConc(dummyCondition.getPrimerConcDefault());
		aReactionCondition.setPrimerConcDefault(dummyCondition.getPrimerConcDefault());
		aReactionCondition.setPrimerConcLR(dummyCondition.getPrimerConcLR());
		aReactionCondition.setPrimerConcUR(dummyCondition.getPrimerConcUR());
		aReactionCondition.setPrimerConcLNA(dummyCondition.getPrimerConcDefaultLNA());
		aReactionCondition.setPrimerConcDefaultLNA(dummyCondition.getPrimerConcDefaultLNA());
		aReactionCondition.setPrimerConcLRLNA(dummyCondition.getPrimerConcLRLNA());
		aReactionCondition.setPrimerConcLRLNA(dummyCondition.getPrimerConcLRLNA());
		aReactionCondition.setProbeConc(dummyCondition.getProbeConcDefault());
		aReactionCondition.setProbeConcDefault(dummyCondition.getProbeConcDefault());
		aReactionCondition.setProbeConcLR(dummyCondition.getProbeConcLR());
		aReactionCondition.setProbeConcUR(dummyCondition.getProbeConcUR());
		aReactionCondition.setProbeConcLNA(dummyCondition.getProbeConcDefaultLNA());
		aReactionCondition.setProbeConcDefaultLNA(dummyCondition.getProbeConcDefaultLNA());
		aReactionCondition.setProbeConcLRLNA(dummyCondition.getProbeConcLRLNA());
		aReactionCondition.setProbeConcLRLNA(dummyCondition.getProbeConcLRLNA());
	}
	// Callers read the conditions back through getApp().getReactionConditions(), so this must run
	// before they do.
	itsTopFrame.getApp().setReactionConditions(aReactionCondition);
											
	}
	/**
	 * Runs the TaqMan search with the given search type.
	 */
	public void search( int aSearchType ) {
		// The type lasts for this one call; afterwards it returns to 0.
		itsTaqManSearchType = aSearchType;
		search();
		itsTaqManSearchType = 0;
	}
	/**
	 * Runs the manual TaqMan search with the given search type.
	 */
	public void manaulTaqManSearch( int aSearchType ) {
		// The type lasts for this one call; afterwards it returns to 0.
		itsTaqManSearchType = aSearchType;
		manaulTaqManSearch();
		itsTaqManSearchType = 0;
	}
	/**
	 * Rebuilds itsTableModel through init, which leaves it with no rows.
	 */
	public void updateTableHeaders(){init();}
	/**
	 * A BLAST id of -1 marks a sequence with no BLAST run; lookup errors are printed.
	 */
	private List getBlastNotPerformedSeqList() {
		List aNotPerformedBlastSeqList = new ArrayList();
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		Iterator aIterator = aSelectedSeqInfo.iterator();
		SelectedSeqInfo aSelSeqInfo;
		int aBlastId = -1;
		while(aIterator.hasNext()) {
			aSelSeqInfo = (SelectedSeqInfo)aIterator.next();
			try {
				aBlastId = DBModuleFactory.getBlastModuleInstance().
										getBlastIdForSeq(aSelSeqInfo.getSeqNo());
			}
			catch(Exception aExp) { aExp.printStackTrace(); }
			if(aBlastId == -1) {
				aNotPerformedBlastSeqList.add(aSelSeqInfo);
			}
		}
		return aNotPerformedBlastSeqList;
	}
	/**
	 * A sequence counts as not performed in the given column when its cell is blank or equals
	 * SEARCH_STATUS[0] or SEARCH_STATUS[3]; any other text counts as done. The result keeps
	 * selection order.
	 */
	public static List findNotPerformedInColumnIndex(
			TableModel aTableModel, List aSelectedSeqInfo,
										int PrimerColIndex ) {
		
		List a_list = new ArrayList();
		SelectedSeqInfo aSelectedSeqInfoObj;
		String a_PrimerTaqStatus;
		for(int i=0; i<aSelectedSeqInfo.size();i++) {
			aSelectedSeqInfoObj = (SelectedSeqInfo)aSelectedSeqInfo.get(i);
			a_PrimerTaqStatus = (String)aTableModel.getValueAt(aSelectedSeqInfoObj.getTableIndex(),
													PrimerColIndex);
			if( a_PrimerTaqStatus.trim().length()      > 0    &&
					!a_PrimerTaqStatus.equals(IAppParameters.SEARCH_STATUS[0]) &&
						!a_PrimerTaqStatus.equals(IAppParameters.SEARCH_STATUS[3])) 	{
				continue;
			}
			else {
				a_list.add(aSelectedSeqInfoObj);
			}
		}
		return a_list;
	}
	
	/**
	 * This method is called to show the alternate dialog
	 * based on the results selected.
	 */
	
	public void showAlternateTaqManResults() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(! aSeqList.isEmpty() ){
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqList.get( 0 );
			int aSeqno = aSeqInfo.getSeqNo();
			// The alternates shown are those tied to the sequence's current primer pair, which
			// stays the same after the update.
			int aSelPrimerNo = DBModuleFactory.getTaqManPrimerModule().
			getPrimerPairNum(aSeqno);
			int aNoOfRows = itsAssayPanel.getProbePanel().getTable().getRowCount();
			int aSelTqNo =10;
			boolean aPassed = false;
			// A probe pair makes fetchData merge two rows into one and moves the type column to
			// 11.
			if(aNoOfRows == 2){
				aSelTqNo = 11;
				aPassed = true;
			}
			Vector aProbeData = fetchData( aSelPrimerNo, aPassed );
			Vector aProbeColNames =  getColNameVector(aPassed);
			PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(),aProbeColNames);
			aTableModel.setModel( aProbeData );
			int aSelProbe = itsAssayPanel.getProbePanel().getTable().getSelectedRow();
			String aFileName = null;
			String aHelpID = null;
			int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().
				getProbeSearchType(((SelectedSeqInfo)aSeqList.get( 0 )).getSeqNo());
			if(aProbeSearchType == 11) {
				aFileName = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
				aHelpID = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}
			if(aProbeSearchType == 12) {
				aFileName = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
				aHelpID = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
			}	
			AlternateTaqManOligoDlg aAstDlg = new AlternateTaqManOligoDlg(itsTopFrame,
					BDMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"),aTableModel,
						this,aFileName,aHelpID,true,aSelTqNo, 3);	
			TaqManModule aTaqModule = DBModuleFactory.getTaqManModuleInstance();
			if(aAstDlg.showDialog() == 0) {
				// The old probe number comes from the probe row selected before the dialog opened;
				// for a pair the new numbers are n and n+1.
				int aOldTqNo = 
				 Integer.parseInt( (String)itsTableModel.getValueAt(aSelProbe,PROBENUM_COL) ); 
				int aNewTqNo = aAstDlg.getNewTqNum();
				int[] aSelTqNoArr = new int[2];
				if(aNoOfRows == 2) {
					aSelTqNoArr[0]	= aNewTqNo;
					aSelTqNoArr[1] = aNewTqNo+1;
				}
				else
				aSelTqNoArr[0] = aNewTqNo;
				aTaqModule.updateSelectedTaqMan(aSeqno, aOldTqNo, aSelTqNoArr,aSelPrimerNo);
			
				// Only the TaqMan status is recomputed here; the primer status is not touched.
				TableModel aStatusTbModel = itsTopFrame.getSearchStatusTable().getModel();
				String  aGetTxStatus	= SequenceUtil.searchStatusFor(aAstDlg.getRatingLvl());
				String aPresentTxStatus = (String)aStatusTbModel.getValueAt(aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
				if(!aPresentTxStatus.equals(aGetTxStatus)) {
					PApplication.itsSeqModule.updateSearchStatus(aSeqno,"PROBESEARCHSTATUS", aGetTxStatus);
					aStatusTbModel.setValueAt(aGetTxStatus,aSeqInfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
				}
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
		
		
	}
	/**
	 * Builds the rows of the alternate TaqMans that belong to the given primer pair.
	 * When aPassed is set, two probes of a pair are merged into one row.
	 */
	private Vector fetchData(int aSelPrimerNo, boolean aPassed) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);		
		ResultSet aResult = 
			DBModuleFactory.getTaqManModuleInstance().getAlternateRS(aSeqInfo.getSeqNo());
		Vector aResultSetData = new Vector();
		StructureOligoData.setForProbe(1);
		// Row numbers shown in the first column start at 1 and count pairs in pair mode, rows
		// otherwise.
		int aCount = 1;
		if(aPassed){
			int i = 0;
    		Vector aProbeVector = new Vector();
    		StructureOligoData aTypeModel = new StructureOligoData();
    		StructureOligoData aSeqModel = new StructureOligoData();
    		StructureOligoData aRatModel = new StructureOligoData();
    		StructureOligoData aBaseModel = new StructureOligoData();
    		StructureOligoData aPosModel = new StructureOligoData();
    		StructureOligoData aLenModel = new StructureOligoData();
    		StructureOligoData aTmModel = new StructureOligoData();
    		StructureOligoData aGcModel = new StructureOligoData();
    		StructureOligoData aHrmModel = new StructureOligoData();
    		StructureOligoData aDimerModel = new StructureOligoData();		
    		try {
    			// Consecutive matching rows form a pair: the first fills the upper values and
    			// creates the row, the second fills the mid values of the same cells and adds the
    			// row. A matching row left without a partner is not added; rows of other primer
    			// pairs are skipped without breaking a pair.
    			while(aResult.next()) {
    				List a_probes=(List)aResult.getObject("PPAIRLIST");	  							
    				if(!a_probes.contains(new Integer(aSelPrimerNo)))
    					 continue;
    				// Types 0, 2 and 3 set the up flag, 1, 4 and 5 clear it.
    				int aTqType = ((Integer)aResult.getObject("TYPE")).intValue();
    				boolean aUp = false;
    				switch(aTqType) {
    				case 0	:
    				case 2	:
    				case 3	:
    						aUp = true;break;
    				case 1	:
    				case 4	:
    				case 5	:
    						aUp = false;break;
    				}
    				
    				
    				if(i == 0) {
    					aProbeVector = new Vector();
    					aTypeModel = new StructureOligoData();
    					aSeqModel = new StructureOligoData();
    					aRatModel = new StructureOligoData();
    					aBaseModel = new StructureOligoData();
    					aPosModel = new StructureOligoData();
    					aLenModel = new StructureOligoData();
    					aTmModel = new StructureOligoData();
    					aGcModel = new StructureOligoData();
    					aHrmModel = new StructureOligoData();
    					aDimerModel = new StructureOligoData();
    					aTypeModel.setMidVal("  "+
    														 Integer.toString(aCount++)+".");
    					
    					aTypeModel.setChecked(aResult.getInt("CHECKED"));
    					aTypeModel.setType(1);
    					aTypeModel.setCompFlag(true);
    					aSeqModel.setUpperVal(SequenceUtil.strandName(aTqType), aUp);
    					aSeqModel.setChecked(aResult.getInt("CHECKED"));
    					aSeqModel.setType(1);
    					aRatModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("RATING")), aUp);
    					aRatModel.setChecked(aResult.getInt("CHECKED"));
    					aRatModel.setType(1);
    					aBaseModel.setUpperVal(aResult.getString("SEQBASE"), aUp);        					
    					aBaseModel.setCompFlag(true);
    					aBaseModel.setChecked(aResult.getInt("CHECKED"));
    					aBaseModel.setType(1);
    					aPosModel.setUpperVal(Integer.toString(aResult.getInt("STARTPOS")), aUp);
    					aPosModel.setChecked(aResult.getInt("CHECKED"));
    					aPosModel.setType(1);
    					aLenModel.setUpperVal(Integer.toString(aResult.getInt("LENGTH")), aUp);
    					aLenModel.setChecked(aResult.getInt("CHECKED"));
    					aLenModel.setType(1);
    					aTmModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("TM")), aUp);
    					aTmModel.setChecked(aResult.getInt("CHECKED"));
    					aTmModel.setType(1);
    					aGcModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("GCPER")), aUp);
    					aGcModel.setChecked(aResult.getInt("CHECKED"));
    					aGcModel.setType(1);
    					aHrmModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("HPDGINTR")), aUp);
    					aHrmModel.setChecked(aResult.getInt("CHECKED"));
    					aHrmModel.setType(1);
    					aDimerModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("DIMERDGINTR")), aUp);				
    					aDimerModel.setChecked(aResult.getInt("CHECKED"));
    					aDimerModel.setType(1);
    					
    					// Pair rows hold ten display cells, then TAQMANNO at 10, the type at 11,
    					// PPAIRLIST at 12 and SELPPAIRNO at 13; 11 is the type column
    					// showSecStructure(int, TableModel) reads for pairs.
    					aProbeVector.add(aTypeModel);
    					aProbeVector.add(aSeqModel);
    					aProbeVector.add(aRatModel);
    					aProbeVector.add(aBaseModel);
    					aProbeVector.add(aPosModel);
    					aProbeVector.add(aLenModel);
    					aProbeVector.add(aTmModel);
    					aProbeVector.add(aGcModel);
    					aProbeVector.add(aHrmModel);
    					aProbeVector.add(aDimerModel);
    					aProbeVector.add(aResult.getObject("TAQMANNO"));
    					aProbeVector.add(new Integer(aTqType));
    					aProbeVector.add(aResult.getObject("PPAIRLIST"));
    					aProbeVector.add(new Integer(aResult.getInt("SELPPAIRNO")));
    					
    					i++;
    				}
    				else {
    					aSeqModel.setMidVal(SequenceUtil.strandName(aTqType), aUp);
    					aSeqModel.setChecked(aResult.getInt("CHECKED"));
    					aSeqModel.setType(1);
    					aRatModel.setMidVal(SequenceUtil.formatFloat(aResult.getFloat("RATING")), aUp);
    					aRatModel.setChecked(aResult.getInt("CHECKED"));
    					aRatModel.setType(1);
    					aBaseModel.setMidVal(aResult.getString("SEQBASE"), aUp);        					
    					aBaseModel.setCompFlag(true);
    					aBaseModel.setChecked(aResult.getInt("CHECKED"));
    					aBaseModel.setType(1);
    					aPosModel.setMidVal(Integer.toString(aResult.getInt("STARTPOS")), aUp);
    					aPosModel.setChecked(aResult.getInt("CHECKED"));
    					aPosModel.setType(1);
    					aLenModel.setMidVal(Integer.toString(aResult.getInt("LENGTH")), aUp);
    					aLenModel.setChecked(aResult.getInt("CHECKED"));
    					aLenModel.setType(1);
    					aTmModel.setMidVal(SequenceUtil.formatFloat(aResult.getFloat("TM")), aUp);
    					aTmModel.setChecked(aResult.getInt("CHECKED"));
    					aTmModel.setType(1);
    					aGcModel.setMidVal(SequenceUtil.formatFloat(aResult.getFloat("GCPER")), aUp);
    					aGcModel.setChecked(aResult.getInt("CHECKED"));
    					aGcModel.setType(1);
    					aHrmModel.setMidVal(SequenceUtil.formatFloat(aResult.getFloat("HPDGINTR")), aUp);
    					aHrmModel.setChecked(aResult.getInt("CHECKED"));
    					aHrmModel.setType(1);
    					aDimerModel.setMidVal(SequenceUtil.formatFloat(aResult.getFloat("DIMERDGINTR")), aUp);				
    					aDimerModel.setChecked(aResult.getInt("CHECKED"));
    					aDimerModel.setType(1);
    					aResultSetData.add(aProbeVector);
    					i=0;        					    					
    				}
    			}
    		}
    		catch(Exception aExp) { aExp.printStackTrace(); }
    		
		}
		else {
			try {
				
				while(aResult.next()) {
					
					List a_probes=(List)aResult.getObject("PPAIRLIST");	  							
					if(!a_probes.contains(new Integer(aSelPrimerNo)))
					 continue;
					// In single mode only type 0 sets the up flag.
					Integer aTqType = (Integer)aResult.getObject("TYPE");
					boolean aUp = false;
					if( aTqType.intValue() == 0)
						aUp = true;
					else
						aUp = false;
					Vector aCurRow = new Vector(); 
					StructureOligoData aTypeModel = new StructureOligoData();
					StructureOligoData aRatModel = new StructureOligoData();
					StructureOligoData aBaseModel = new StructureOligoData();
					StructureOligoData aPosModel = new StructureOligoData();
					StructureOligoData aLenModel = new StructureOligoData();
					StructureOligoData aTmModel = new StructureOligoData();
					StructureOligoData aGcModel = new StructureOligoData();
					StructureOligoData aHrmModel = new StructureOligoData();
					StructureOligoData aDimerModel = new StructureOligoData();
					aTypeModel.setMidVal("  "+
							 Integer.toString(aCount++)+".");
					aTypeModel.setChecked(aResult.getInt("CHECKED"));
					aTypeModel.setType(1);
					aRatModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("RATING")), aUp);
					aRatModel.setChecked(aResult.getInt("CHECKED"));
					aRatModel.setType(1);
					aBaseModel.setUpperVal(aResult.getString("SEQBASE"), aUp);        					
					aBaseModel.setCompFlag(true);
					aBaseModel.setChecked(aResult.getInt("CHECKED"));
					aBaseModel.setType(1);
					aPosModel.setUpperVal(Integer.toString(aResult.getInt("STARTPOS")), aUp);
					aPosModel.setChecked(aResult.getInt("CHECKED"));
					aPosModel.setType(1);
					aLenModel.setUpperVal(Integer.toString(aResult.getInt("LENGTH")), aUp);
					aLenModel.setChecked(aResult.getInt("CHECKED"));
					aLenModel.setType(1);
					aTmModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("TM")), aUp);
					aTmModel.setChecked(aResult.getInt("CHECKED"));
					aTmModel.setType(1);
					aGcModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("GCPER")), aUp);
					aGcModel.setChecked(aResult.getInt("CHECKED"));
					aGcModel.setType(1);
					aHrmModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("HPDGINTR")), aUp);
					aHrmModel.setChecked(aResult.getInt("CHECKED"));
					aHrmModel.setType(1);
					aDimerModel.setUpperVal(SequenceUtil.formatFloat(aResult.getFloat("DIMERDGINTR")), aUp);				
					aDimerModel.setChecked(aResult.getInt("CHECKED"));
					aDimerModel.setType(1);
					// Single rows hold nine display cells, then TAQMANNO at 9, the type at 10,
					// PPAIRLIST at 11 and SELPPAIRNO at 12.
					aCurRow.add(aTypeModel);
					aCurRow.add(aRatModel);
					aCurRow.add(aBaseModel);
					aCurRow.add(aPosModel);
					aCurRow.add(aLenModel);
					aCurRow.add(aTmModel);
					aCurRow.add(aGcModel);
					aCurRow.add(aHrmModel);
					aCurRow.add(aDimerModel);
					aCurRow.add(aResult.getObject("TAQMANNO"));
					aCurRow.add(aTqType);
					aCurRow.add(aResult.getObject("PPAIRLIST"));
					aCurRow.add(new Integer(aResult.getInt("SELPPAIRNO")));
					aResultSetData.add(aCurRow);
				}
			}
			catch(Exception aExp) { aExp.printStackTrace(); }
		
		}
				
		return aResultSetData;
	}
	/**
	 * Headers for the alternate table: #, an optional Type column, then the eight value columns;
	 * the trailing entries of fetchData's rows have no header.
	 */
	public Vector getColNameVector(boolean aPassed) {
		Vector aHeadingCol = new Vector();
        aHeadingCol.add( new ColumnHeader( "#" ) );
		if(aPassed)
        aHeadingCol.add( new ColumnHeader( "Type" ) );
		  aHeadingCol.add( new ColumnHeader(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("BASES" )));		
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		  aHeadingCol.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		
		return aHeadingCol;
	}
	
	
	
	
    /**
	 * This method is called to show the alternate dialog
	 * based on the results selected.
	 */
	
	public void showAlternateAssayResultsForPrimer() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(! aSeqList.isEmpty() ){
		    AlternatePrimerTaqManDlg aAlternetTaqManDlg; 
		int aNoOfRows = itsAssayPanel.getProbePanel().getTable().getRowCount();		
		Vector aPrimerHeaders = new Vector();
		SelectedSeqInfo asinfo =  (SelectedSeqInfo)aSeqList.get( 0 );
		int aSeqNo=asinfo.getSeqNo();
		aPrimerHeaders.add(new ColumnHeader(" # "));
		if(aNoOfRows == 2) 
			aPrimerHeaders.add(new ColumnHeader("Type"));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("BASES")));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		  aPrimerHeaders.add( new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));		
		  Vector aProbeRows = new Vector();
		  Vector aProbeColNames = new Vector();		
		  aProbeColNames.add(new ColumnHeader(" #"));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		  aProbeColNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));		
		  
		  PDefaultTableModel aPrimerTableModel = new PDefaultTableModel(aProbeRows,aPrimerHeaders);
		  PDefaultTableModel aProbeTableModel = new PDefaultTableModel( new Vector(),aProbeColNames);	  
			  
		  TaqManModule aTaqManModule = DBModuleFactory.getTaqManModuleInstance();		  
		  itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		  int aRowNumber = itsAssayPanel.getProbePanel().getTable().getSelectedRow();
		  // Unlike the probe-sorted variant, the old probe number is read before the dialog opens,
		  // from the row selected at that moment.
		  int aProbeNo = Integer.parseInt((String)itsTableModel.getValueAt(aRowNumber,PROBENUM_COL));
		  int aProbePos;
		  if(aNoOfRows == 2) {
			  aProbePos = 11;
		  }
		  else {
			  aProbePos = 10;
		  }
		  int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().
		  											getProbeSearchType(((SelectedSeqInfo)aSeqList.get( 0 )).getSeqNo());
		  String aFileName = null;
		  String aHelpID = null;
		  if(aProbeSearchType == 11) {
			  aFileName = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
			  aHelpID = BDFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
		  }
		  if(aProbeSearchType == 12) {
			  aFileName = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INDEX");
			  aHelpID = BDFileBundle.getValue("LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
		  }
		  aAlternetTaqManDlg = new  AlternatePrimerTaqManDlg(itsTopFrame,
								BDMSGBundle.getValue("ALT_ASSAY_DLG_TITLE"),aPrimerTableModel,aProbeTableModel, this,
									aFileName,aHelpID,aRowNumber >= 0,aProbePos, 3);
		  
		// On accept the new probe and primer pair are stored and both status cells are recomputed,
		// each written only when it changes.
		if(aAlternetTaqManDlg.showDialog() == 0)
		{
			int aProbeNo1 = aAlternetTaqManDlg.getNewTqNum();
			int aPrimerNo = aAlternetTaqManDlg.getNewPrimerNum();
			int[] aSelTqNo1 = new int[2];
			if(aNoOfRows == 2) {
				aSelTqNo1[0] = aProbeNo1;
				aSelTqNo1[1] = aProbeNo1+1;
			}
			else
				aSelTqNo1[0] = aProbeNo1;
			int aSelPprimeNo = 
				DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(aSeqNo);		
				aTaqManModule.updateSelectedTaqMan
										(aSeqNo, aProbeNo, aSelTqNo1,aPrimerNo);
				DBModuleFactory.getTaqManPrimerModule().updateSelectedPrimerPair(aSeqNo,aSelPprimeNo, aPrimerNo);
			
			TableModel aStatusTbModel = itsTopFrame.getSearchStatusTable().getModel();
			String  aGetTxStatus	= SequenceUtil.searchStatusFor(aAlternetTaqManDlg.getRatingLvl());
			String aPresentTxStatus = (String)aStatusTbModel.getValueAt(asinfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
			String aGetPrimerStatus	= SequenceUtil.searchStatusFor(aAlternetTaqManDlg.getPrimerRating());
			String aPresentPrimStatus = (String)aStatusTbModel.getValueAt(asinfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			if(!aPresentTxStatus.equals(aGetTxStatus)) {
				PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"PROBESEARCHSTATUS", aGetTxStatus);
				aStatusTbModel.setValueAt(aGetTxStatus,asinfo.getTableIndex(),GUIConstants.TAQMAN_COLUMN_INDEX);
			}
			if(!aPresentPrimStatus.equals(aGetPrimerStatus)) {
				PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"TAQMANPRIMERSEARCHSTATUS", aGetPrimerStatus);
				aStatusTbModel.setValueAt(aGetPrimerStatus,asinfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			}
			itsTopFrame.showResultsPerSeq();
		}
		
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
		
	}
	public void searchPrimersOnJunction() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsSeqTable.getSelectedRows();
		int aSeqLen = SequenceUtil.snpSelectionState(aSelectedSeqInfo);
		SequenceUtil.isSnpSelected((SelectedSeqInfo)aSelectedSeqInfo.get( 0 ));
	
		TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
			GUIConstants.TEMPLATE_COLUMN_INDEX);
		TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelectedSeqInfo,
				GUIConstants.BLAST_COLUMN_INDEX);
		
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
		
		// The exon and intron locations of the first selected sequence go to the junction search
		// dialog.
		Map exonsIntronLocationMap = DBModuleFactory.getSeqFeatureModule().getExonsIntronLocationMap(aSeqInfo.getSeqNo());
		
		List aBlastPerformedSeqList = getBlastPerformedSeqList();
		List aNotPerformedTemplateSeqList =
			findNotPerformedInColumnIndex(itsSeqTable.getModel(),aSelectedSeqInfo,GUIConstants.TEMPLATE_COLUMN_INDEX );
		JunctionTaqManSearchDlg aTaqManSearchDlg = new JunctionTaqManSearchDlg(itsTopFrame,aSeqLen,
				aBlastPerformedSeqList,aNotPerformedTemplateSeqList, 
				aSelectedSeqInfo,
				BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm",
				BDFileBundle.getValue("TAQMAN_PRIMER_JUNCTION_SEARCH")+".htm",
				BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"),exonsIntronLocationMap);
		
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		if(aTaqManSearchDlg.showDlg() == 0){
			itsTopFrame.getStatusBar().setStatusBarLbl(
					BDMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			TaqManSearchParameters aTaqManSearchParameters = 
				(TaqManSearchParameters)aTaqManSearchDlg.getParameters();
			// Uses the application's current reaction conditions without calling
			// updateReactionCondition.
			ReactionConditions aReactionCondition = 
					itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					MenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			TaqManSearchManager aTaqManSearchManger;
			// The junction mode is chosen by the JUNCTION_PRIMER_SEARCH tag passed to the search
			// manager, with search mode 4.
			aTaqManSearchManger =new TaqManSearchManager(
					aSelectedSeqInfo,aSearchProgressModel,
					aReactionCondition,itsSeqTable.getModel(),
					4
					,(TaqManSearchParameters)aTaqManSearchDlg.getParameters()
					,"JUNCTION_PRIMER_SEARCH");
			
			aSearchProgressModel.setSearchType(aTaqManSearchDlg.getSearchType());
			SearchProgressDialog aSearchProgressDialog = 
				new  SearchProgressDialog(itsTopFrame,aSearchProgressModel);
			
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aTaqManSearchManger.analyze();
			aSearchProgressDialog.showDlg();
			
		}
		
		// Runs after both accept and cancel.
		itsTopFrame.showResultsPerSeq();
		
		
	}
	private List getBlastPerformedSeqList() {
		List aBlastPerformedSeqList = new ArrayList();
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		Iterator aIterator = aSelectedSeqInfo.iterator();
		SelectedSeqInfo aSelSeqInfo;
		int aBlastId = -1;
		while(aIterator.hasNext()) {
			aSelSeqInfo = (SelectedSeqInfo)aIterator.next();
			try {
				aBlastId = DBModuleFactory.getBlastModuleInstance().
										getBlastIdForSeq(aSelSeqInfo.getSeqNo());
			}
			catch(Exception aExp) { aExp.printStackTrace(); }
			if(aBlastId == -1) {
				aBlastPerformedSeqList.add(aSelSeqInfo);
			}
		}
		return aBlastPerformedSeqList;
	}
	
	
}
