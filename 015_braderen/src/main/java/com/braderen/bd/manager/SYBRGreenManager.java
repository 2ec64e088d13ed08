/*
 * Drives the SYBR Green primer workflows by reading the current sequence selection and search
 * status table from itsTopFrame, opening dialogs, and handing the chosen parameters to
 * SYBRPrimerSearchAnaMng. Its analyze call runs while a SearchProgressDialog shares the same
 * progress model. Results are read back through DBModuleFactory modules to fill the result table,
 * draw primer images, export files and build report XML. Export and sequence-view export run their
 * fetch step on a new thread that reports through a ProgressBarModel. Printing keeps state in
 * three fields: readSYBRAssayPrintParam must fill itsSYBRGreenAssayPrintParam before
 * prepareAppReportRoot calls fetchDataForXML and stores the resulting itsAppReport.
 */
package com.braderen.bd.manager;

import com.braderen.app.report.AppReport;
import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.sybrgreen.data.SYBRSecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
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
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TemplateIndependentEvalOligoDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.primer.gui.JunctionSYBRPrimerSearchDlg;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRPrimerEvaluateDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.primer.manager.SYBRPrimerSearchAnaMng;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The manager handles the use cases of SYBR Green Branch related activities.
 * It contains the Business logic for SYBR Green Branch of the Application. 
 * 
 */
public class SYBRGreenManager extends PrimerManager {

	/**
	 * fetchDataForXML also compares this key against the sequence-detail parameter names to decide
	 * whether the used SNP is looked up and stored at all.
	 */
	final String SNP ="SNP";	// To Hashmap the used SNP.
	final String RC_HEADERS ="RC_HEADERS";	// To Hashmap the reaction Condition Headers details.
	final String RC_VALUES ="RC_VALUES";	// To Hashmap the reaction Condition Values details.
	final String RC_UNITS  ="RC_UNITS";	// To Hashmap unit of reaction Condition details.
	/**
	 * Key for the list of sense and antisense oligo column names that fetchDataForXML puts into
	 * the report info.
	 */
	final String OLIGO_DB_COL_NAMES  = "OLIGOS_DB_COL_NAMES";
	/**
	 * S_PRIMER_DB_COL and A_PRIMER_DB_COL are the keys that fetchDataForXML maps to the sense and
	 * antisense sequence-base columns, SENSESEQBASE and ANTISEQBASE.
	 */
	final String S_PRIMER_DB_COL     = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL     = "ANTISENSE_PRIMER_DB_COL";
	final String M_PRIMER_DB_COL     = "MUTANT_PRIMER_DB_COL";
	/**
	 * prepareAppReportRoot and fetchDataForXML store a Boolean under this key, which stays false
	 * whenever itsParamToInclude is 39.
	 */
	final String TM_TA          	 = "TM_TA";	// Denotes whether the printed values are Tm or Ta.
	
	/**
	 * Loaded from a serialized file by readSYBRAssayPrintParam and replaced by the print
	 * preference dialog; it is null until one of those runs, and prepareAppReportRoot dereferences
	 * it.
	 */
	private OligoAssayPrintParam itsSYBRGreenAssayPrintParam;	// The Assay Printing Parameter details.
	/**
	 * Read from the print parameters; the value 39 marks that no search parameters are printed,
	 * and prepareAppReportRoot forces 39 when the first selected sequence has no stored primer
	 * parameters.
	 */
	private int itsParamToInclude;		// The kind of search parameters to include in the report.
	/**
	 * Reset to true at the start of print, printPreview and setPrintPref, then overwritten from
	 * the print parameters; prepareAppReportRoot can clear it, and fetchDataForXML uses it to add
	 * or leave out parameter group 47.
	 */
	private boolean isBlastParamToInclude=true; // To Know about the Blast Parameters used or not.
	/*
	 * The ReportInfo contains the description about the various values like,HashMap, List, String etc.
	 */
	ReportInfo itsReportInfo; 		
	/**
	 * Filled by fetchDataForXML with four sense names followed by four antisense names; the
	 * antisense names are appended after the list has been put into the report info.
	 */
	List itsOligosDBColNames;
	/**
	 * Replaced by getRowVector; getRowVectorForSense and getRowVectorForAntiSense append one row
	 * each to whatever vector is current and return it.
	 */
	Vector itsRowVector;
	
	/**
	 * Parameterized Constructor
	 * @param aTopFrame type of TopFrame.
	 */
	public SYBRGreenManager(TopFrame aTopFrame) {
		// Hands the SYBR Green primer module from DBModuleFactory to PrimerManager; later code
		// reaches primer data both through the inherited itsPrimerModule and through
		// DBModuleFactory directly.
		super(aTopFrame, DBModuleFactory.getSYBRGreenPrimerModule(), 1);	
		/**
		 * Setting the HTML help files.
		 */
		setMultiplexingHlpFileName(HelpBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX")+".htm");
		setSecStructHlpFileName(HelpBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm"); //Inserting help file names
	}

	/**
	 * The method invoked when User wants to evaluate the primer pair  
	 */
	public void addManualPrimer() {
		// Evaluates a user-entered primer pair for the first selected sequence, or with no
		// sequence at all when nothing is selected; after the dialog is accepted the flow splits
		// three ways.
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelSeqInfo = null;
		boolean isDeSelectAction=false;
		// A null or empty selection counts as a deselect action, otherwise the first selected
		// sequence is used; the placeholder built below keeps a one-element list for the dialog
		// and the analysis, and turns the template and blast options off.
		if(aSelSeqInfoList==null || aSelSeqInfoList.isEmpty()){
			isDeSelectAction=true;
		}else{
			aSelSeqInfo = (SelectedSeqInfo) (aSelSeqInfoList).get(0);
		}
		// Template-specific and blast options are offered only when TableRanges.allFilled reports
		// the template or blast column filled for the selection; both flags are computed from the
		// list as it comes from itsTopFrame.
		boolean isTemplSpecificSearchAplic = TableRanges.allFilled(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX);
		boolean isBlastSearchAplic = TableRanges.allFilled(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.BLAST_COLUMN_INDEX);
		boolean isSNPSelected=false;
		SYBRGreenPrimerParams aSearchParams = new SYBRGreenPrimerParams();
		
		if (isDeSelectAction){
			aSelSeqInfoList = new ArrayList();
			isSNPSelected=false;
			aSelSeqInfo = new SelectedSeqInfo(new Integer(1)," ", -1, -1, -1," ", null);
			aSelSeqInfoList.add(aSelSeqInfo);
			isBlastSearchAplic = false;
			isTemplSpecificSearchAplic = false;
		}else{
			// SNP evaluation is offered only when the first selected sequence's SNP status is the
			// exact string Selected.
			if(aSelSeqInfo.getSnpStatus().equals("Selected"))
				isSNPSelected = true;
			else
				isSNPSelected = false;
		}
		SYBRPrimerEvaluateDlg aPrimerEvalDlg = new SYBRPrimerEvaluateDlg(itsTopFrame,aSelSeqInfo.getAccNo(),
				HelpBundle.getValue("SYBRPRIMER_EVAL_HELP_INDEX"),HelpBundle.getValue("PRIMER_PAIR_ADV_EVAL_HELP_INDEX")+".htm",
				HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX"), isTemplSpecificSearchAplic, 
				isBlastSearchAplic,isSNPSelected,isDeSelectAction);
		
		// A return of 0 accepts the dialog; any other value skips the evaluation, but the result
		// view, status bar and cursor are still reset at the end.
		if (aPrimerEvalDlg.showDlg() == 0) {
			/*
			 * get the user input sequence.
			 */
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));     //setting status
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// Index 0 holds the sense primer and index 1 the antisense primer typed by the user;
			// ManualPrimerParams pairs these strings with the parameters chosen next.
			String oligoSeqs[] = new String[2];
			oligoSeqs[0] = aPrimerEvalDlg.getSensePrimer();
			oligoSeqs[1] = aPrimerEvalDlg.getAntiSensePrimer();
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel=null;
			// With no real sequence selected, default parameters are used; otherwise the stored
			// evaluation parameters of the first selected sequence come back through
			// readEvalPrimerParam.
			if(isDeSelectAction)
				aSearchParams = new SYBRGreenPrimerParams();
			else
				aSearchParams = readEvalPrimerParam();
			ManualPrimerParams aManualPrimerParams = new ManualPrimerParams(aSearchParams, oligoSeqs);
			aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			// Passes 7 as the mode argument, where search and searchPrimersOnJunction pass 1 and
			// compatiblePrimerSearch passes 9.
			SYBRPrimerSearchAnaMng aPrimerSearchAnaMng = new SYBRPrimerSearchAnaMng(aSelSeqInfoList,aSearchProgressModel,
					aReactionConditions, itsSeqTable.getModel(),
					7,aManualPrimerParams);
			// When getItsTempleteSpecificRB is selected, templateIndpendentPrimerAnalysis returns
			// a PrimerPair that is shown directly in a TemplateIndependentEvalOligoDlg, and no
			// progress dialog runs on this path.
			if(aPrimerEvalDlg.getItsTempleteSpecificRB().isSelected()){
				PrimerPair aPrimerPair = aPrimerSearchAnaMng.templateIndpendentPrimerAnalysis();
				TemplateIndependentEvalOligoDlg aTemplateIndependentEvalOligoDlg = new TemplateIndependentEvalOligoDlg(itsTopFrame,
						MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),aPrimerPair,
						HelpBundle.getValue("NO_TEMPLATE_EVALUTE_HELP"), 
						HelpBundle.getValue("NO_TEMPLATE_EVALUTE_HELP"));
				if(aTemplateIndependentEvalOligoDlg.showDlg() == 0){
					aTemplateIndependentEvalOligoDlg.dispose();
				}		
			}else {
				// Pair evaluation starts analyze and then shows the progress dialog bound to the
				// same model; single-primer evaluation instead runs compatiblePrimerSearch with
				// the dialog's parameters, which switches them to search location 5.
				if(!aPrimerEvalDlg.isSinglePrimerEvaluate()){
					SearchProgressDialog aBlastSearchProgressDialog = new SearchProgressDialog(itsTopFrame, 
							aSearchProgressModel);
					aPrimerSearchAnaMng.analyze();
					aBlastSearchProgressDialog.showDlg();
				}else{
					compatiblePrimerSearch(aPrimerEvalDlg.getPrimerParameters());
				}
			}			
		}
		// Runs on every path after the evaluation dialog, including cancel, so the result view is
		// refreshed and the wait cursor left by compatiblePrimerSearch is restored.
		itsTopFrame.showResultsPerSeq(); 		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * The method invoked when User wants to evaluate previously designed primer pairs 
	 */
	public void showAlternetResults()  {
		// Lets the user pick one of the stored primer pairs of the first selected sequence as the
		// selected pair, and updates the primer search status when the chosen rating maps to a
		// different status.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelSeqInfoList=null;
		aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		// The list from getSelectedSeqInfo is expected to be non-null here; with an empty
		// selection nothing happens except the cursor reset at the end.
		if (!aSelSeqInfoList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);		
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqInfoList.get(0);
			int aSeqNo = aSelSeqInfo.getSeqNo();
			// The current primer parameter number is read before the dialog so
			// updateSelectedPrimerPair can tie the chosen pair to it.
			int aPrimerParamNo = itsPrimerModule.getPrimerPairNum(aSeqNo);			
			ResultSet aAlternetRS = itsPrimerModule.getAlternateRS(aSeqNo);
			Vector aColNamesVector = getColNameVector();
			Vector aAlternateRowVector = new Vector();
			// Rows come from this class's getRowVector override, which here returns
			// super.getRowVector for the result set of stored pairs.
			PDefaultTableModel aTableModel = new PDefaultTableModel(aAlternateRowVector, aColNamesVector);
			aAlternateRowVector.addAll(getRowVector(aAlternetRS));
			boolean isRowSelced=false;
			if(aTableModel.getRowCount() <=1){
				isRowSelced = false;		// At most one primer pair, nothing to choose from.
			}else{
				isRowSelced = true;		// Several primer pairs, a row can be selected.
			}
			AlternateOligoDlg aAlternateOligoDlg=new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"), 
					aTableModel,this,HelpBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"),
					BDFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),isRowSelced,0);
			JTable aTable = aAlternateOligoDlg.getTable();
			if(aAlternateOligoDlg.showDialog()==0){
				try{
					TableModel aSearchStatusTableModel = itsTopFrame.getSearchStatusTable().getModel();
					Integer aSelectedPrimerPairNoInt = null;
					
					// More than ten column names selects index 11 for the primer pair number,
					// otherwise index 10; showSecStructure with a table model uses the same rule.
					if(aColNamesVector.size()>10){
						aSelectedPrimerPairNoInt = (Integer)aTable.getModel().getValueAt(aAlternateOligoDlg.getSelectedRow(),11);			//The primer Pair no. is in the last column
					}else{
						aSelectedPrimerPairNoInt = (Integer)aTable.getModel().getValueAt(aAlternateOligoDlg.getSelectedRow(),10);
					}
					
					// SequenceUtil.searchStatusFor turns the chosen rating level into a status
					// string; the database and the status table are written only when that string
					// differs from the one shown.
					String aSearchStatus =SequenceUtil.searchStatusFor(aAlternateOligoDlg.getRatingLvl());		//The Primer Search Status from the selected rating level
					if(!((String)aSearchStatusTableModel.getValueAt(aSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX)).equals(aSearchStatus)){ //updating the search status in table
						// Writes the PRIMERSEARCHSTATUS field in the database, then mirrors the
						// same value in the table model cell so both agree without a reload.
						PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"PRIMERSEARCHSTATUS",aSearchStatus);
						aSearchStatusTableModel.setValueAt(aSearchStatus,aSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
					}			
					int aPrimerPairNo = aSelectedPrimerPairNoInt.intValue();
					String aBeaconStatus = IAppParameters.SEARCH_STATUS[0];
					if(DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(aSeqNo, 5, 102, aPrimerPairNo)){		//Checking whether sense specific results available or not.
						aBeaconStatus = IAppParameters.SEARCH_STATUS[2];
					}
					aBeaconStatus =IAppParameters.SEARCH_STATUS[0];
					if(DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(aSeqNo, 5, 101, aPrimerPairNo)){	//Checking whether antisense specific results available or not
						aBeaconStatus = IAppParameters.SEARCH_STATUS[2];
					}
					// Records the chosen pair number as the selected pair for this sequence and
					// parameter number; any exception in this block is printed and the results
					// view is still refreshed.
					DBModuleFactory.getSYBRGreenPrimerModule().updateSelectedPrimerPair(aSeqNo, aPrimerParamNo, aPrimerPairNo);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				itsTopFrame.showResultsPerSeq();	
			}			
		}		
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * The Method performs the primer design.
	 */
	public void search() {
		// Runs a full primer design over all selected sequences; the dialog receives lists of
		// sequences lacking template ranges, blast results or SNP search results, together with
		// the range bounds.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		boolean isSnpSearchRes = true;
		boolean isBlastResultPresent = true;
		List aSelSeqInfoList =  itsTopFrame.getSelectedSeqInfo();
		int[] seletedRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
	
		// snpSelectionState reduces the SNP selection of the whole list to the int passed to the
		// dialog as length.
		int length = SequenceUtil.snpSelectionState(aSelSeqInfoList);		

		// Ids of selected sequences whose template column is empty, as reported by
		// TableRanges.getEmptyIds.
		List aNotPerformedBlastList = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX);		
		// seletedRows and aSelSeqInfoList are walked with the same index, so the i-th selected
		// table row is paired with the i-th SelectedSeqInfo; the loop stops at the first blast
		// status equal to SEARCH_STATUS[3] or SEARCH_STATUS[0].
		for(int i=0;i<seletedRows.length;i++){
			String blastColScolVal=(String)itsSeqTable.getValueAt(seletedRows[i],GUIConstants.BLAST_COLUMN_INDEX);
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(i);
			if(blastColScolVal.equals(IAppParameters.SEARCH_STATUS[3]) || 
					blastColScolVal.equals(IAppParameters.SEARCH_STATUS[0]) ){
				isBlastResultPresent = false;
				break;
			}
			if(!aSelectedSeqInfo.getSnpStatus().equals("Selected")){
				isSnpSearchRes = false;
			}			
		}
		// The same helper on the blast column yields the list the dialog receives as
		// aNotPerformedSnpSearchResList.
		List aNotPerformedSnpSearchResList = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.BLAST_COLUMN_INDEX);
		// getRangeBounds is called with 0 for the sense side and 1 for the antisense side, giving
		// the dialog the template range bounds of the selection.
		int[] aSeSeqArray = TableRanges.getRangeBounds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX, 0);		// Sequences for the sense primer.
		int[] aAntiSeSeqArray = TableRanges.getRangeBounds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX, 1); 	// Sequences for the antisense primer.
		// Holds the selected sequences for which getBlastIdForSeq returned -1.
		List blastPerformedList = getBlastPerformedSeqList();
		// Uses this class's static findNotPerformedInColumnIndex, which lists the SelectedSeqInfo,
		// not the accession names TableRanges.getEmptyIds lists just above.
		List rangeMappedList = findNotPerformedInColumnIndex(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX);
		// Three help names reach the dialog: the advanced pair help and the general SYBR help with
		// .htm appended, and the SYBR advanced help without it.
		SYBRPrimerSearchDlg aPrimerDlg = new SYBRPrimerSearchDlg(itsTopFrame, length,blastPerformedList,rangeMappedList,aNotPerformedBlastList,	aNotPerformedSnpSearchResList,
				aSeSeqArray,aAntiSeSeqArray,HelpBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm",HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"), 
				HelpBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX")+".htm");
		
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Only an accepted dialog (0) starts the search; the result view and status bar are
		// refreshed on both paths.
		if (aPrimerDlg.showDlg() == 0) {
			/* get the user input sequence,parameters set. */
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));     //setting status
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// Makes the SYBRGREEN_RCOND entry of the application's reaction-condition map the
			// current reaction conditions, which the next line reads; the argument 6 is not read
			// by updateReactionCondition.
			updateReactionCondition(6);		
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel("Primer");
			// The start and end position lists from the dialog are passed with the parameters, and
			// mode argument 1 is the same value searchPrimersOnJunction passes.
			SYBRPrimerSearchAnaMng aPrimerSearchAnaMng = new SYBRPrimerSearchAnaMng(aSelSeqInfoList,aSearchProgressModel,
					aReactionConditions, itsSeqTable.getModel(),
					1,(PrimerParameters)aPrimerDlg.getParameters(),
					aPrimerDlg.getRangeStartPosList(),
					aPrimerDlg.getRangeEndPosList());
			SearchProgressDialog aBlastSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);						
			// analyze is called before the progress dialog is shown; the dialog and the analysis
			// share aSearchProgressModel.
			aPrimerSearchAnaMng.analyze();
			aBlastSearchProgressDialog.showDlg();
		}		
		itsTopFrame.showResultsPerSeq();  
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Starts the manual design of a primer pair.
	 * @param aBranchType the branch type passed to the manual search dialog
	 */
	public void manualPrimerSearch(int aBranchType) {
		
		// Opens the edit and manual-search dialog for the first selected sequence with its current
		// primer images and table rows, then stores the edited pair, its feature usage, status and
		// reaction conditions.
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		itsTopFrame.setSelectedSeqTab(0);
		List aSelSeqList = (List) itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSelSeqList.get(0);
		String errorMessage = itsPrimerModule.getSearchError(aSelectedSeqInfo.getSeqNo());
		List aUpdatedList = new ArrayList();
		// getOligoImageData returns the SNP marker, if any, plus two primer images when a result
		// exists, so fewer than two entries means no stored pair was drawn.
		List aImageDataList = getOligoImageData();
		
		if(aImageDataList.size()<2){
			if(SequenceUtil.isSnpSelected(aSelectedSeqInfo) && ((ImageData)aImageDataList.get(0)).getStartPos() == 0 ){
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSelectedSeqInfo.getSeqNo());
				aImageDataList.add(new ImageData(aSnp.getSNPLocation(),1,true,5,MenuBundle.getValue("TOOLTIP_SNP")));
			}
			// Zero-position, zero-length placeholders for the sense (true) and antisense (false)
			// primer give the dialog primer images to edit when no stored pair was drawn.
			ImageData senseImage = new ImageData(0, 0, true, 0,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
			ImageData anitSenseImage = new ImageData(0, 0, false, 0,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
			aImageDataList.add(senseImage);
			aImageDataList.add(anitSenseImage);
		}
		
		Vector aRowVector = itsPrimerModule.getDataVector(aSelectedSeqInfo.getSeqNo());
		// getUpdatedColumnVector(0) builds the headers for analysis type 0, the same type written
		// back below through updateEvalAnalysisType.
		PDefaultTableModel aTableModel = new PDefaultTableModel(aRowVector,getUpdatedColumnVector(0));	
		PrimerPair primerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(aSelectedSeqInfo.getSeqNo());
		List parameterObjects =  new ArrayList();
		// The current stored pair is handed to the dialog as the only parameter object; the edited
		// pair comes back as element 0 of getPrimerPropertiesList.
		parameterObjects.add(primerPair);
		EditSequenceAndManualSearchDlg aPrimerManualSearchDlg = 
			new EditSequenceAndManualSearchDlg((TopFrame)itsTopFrame,
					aBranchType,
					aImageDataList,
					errorMessage,
					aTableModel,
					parameterObjects,"Manual_Primer_Search.htm");
		
		 // Any result other than 0 leaves the database and both tables untouched.
		 if (aPrimerManualSearchDlg.showDlg() != 0)
	            return;		
		int aSeqNo = ((SelectedSeqInfo) aSelSeqList.get(0)).getSeqNo() ;
		PrimerPair primerPairProperty = (PrimerPair)aPrimerManualSearchDlg.getPrimerPropertiesList().get(0);
		// Marks the edited pair as checked before it is stored.
		primerPairProperty.setChecked(1);
		List aManualSearchSeqInfoList = null;
		// Feature usage of kind 6 is rebuilt from scratch: old rows are deleted and one row is
		// added per currently selected feature, so repeated saves do not pile up entries.
		DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(aSeqNo,6);
		List featureList = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(aSeqNo);
		for(int i=0;i<featureList.size();i++){
			int featureNo = ((SeqFeature)featureList.get(i)).getFeatureNo();
			DBModuleFactory.getSeqFeatureModule().addFeatureUsage(aSeqNo,featureNo, 6);
		}
		String aPrimerSearchStatus = null; 
		// When both edited primers start at position 0 the status becomes SEARCH_STATUS[0] and
		// nothing is added; otherwise the status follows the pair rating and the whole property
		// list is stored.
		if(((PrimerPair)aPrimerManualSearchDlg.getPrimerPropertiesList().get(0)).getSensePrimer().getstartPos() == 0 &&
				((PrimerPair)aPrimerManualSearchDlg.getPrimerPropertiesList().get(0)).getAntiSensePrimer().getstartPos() == 0){
			aPrimerSearchStatus =IAppParameters.SEARCH_STATUS[0];

		}else{
			aPrimerSearchStatus = SequenceUtil.searchStatusFor(primerPairProperty.getPairRating());
			DBModuleFactory.getSYBRGreenPrimerModule().add((List)aPrimerManualSearchDlg.getPrimerPropertiesList(),aSeqNo);
		}
		
		// A non-empty error message from the dialog is stored with the sequence; null and empty
		// strings are skipped.
		if(aPrimerManualSearchDlg.getErrorMessage()!=null && aPrimerManualSearchDlg.getErrorMessage().length()>0)
			DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(aSeqNo,aPrimerManualSearchDlg.getErrorMessage());
		
		//Resetting the analysis type of the sequence in the database and in the sequence table
		PApplication.itsSeqModule.updateEvalAnalysisType(aSeqNo, 0);
		PDefaultTableModel aTableMode = (PDefaultTableModel)itsTopFrame.getSequencePanel().getTable().getModel();
		int aSeqListRow = itsTopFrame.getSequencePanel().getTable().getSelectedRow();
		// The selected row of the sequence panel table is taken as the edited sequence; its
		// analysis-type cell becomes 0 and fireTableRowsUpdated repaints only that row.
		aTableMode.setValueAt(new Integer(0),aSeqListRow,GUIConstants.ANALYSISTYPE_COLUMN_INDEX);
		aTableMode.fireTableRowsUpdated(aSeqListRow,aSeqListRow);																	   
		// Stores the current application reaction conditions under type 9 for this sequence, the
		// same type fetchDataForXML reads back for the report.
		DBModuleFactory.getRCondModuleInstance().add(aSeqNo,9,itsTopFrame.getApp().getReactionConditions());
		// The status goes to the SYBRPRIMERSTATUS field and to the primer column of the search
		// status table at the sequence's table index.
		PApplication.itsSeqModule.updateSearchStatus(aSeqNo,"SYBRPRIMERSTATUS",aPrimerSearchStatus);	//Updating the contents of table
		itsSeqTable.getModel().setValueAt(aPrimerSearchStatus,aSelectedSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
		itsTopFrame.showResultsPerSeq();
		}
	
	/**
	 * The method performs the compatible primer search on specific templates only
	 * @param aParam specific the primer design parameters
	 */
	public void compatiblePrimerSearch(PrimerParameters aParam){
		// Sets search location 5 on the caller's own parameter object, so the caller sees the
		// change.
		aParam.setSearchLocation(5);	
		// Repeats the selection checks of search but opens no dialog: the search runs at once with
		// mode 9.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		boolean isSnpSearchRes = true;
		boolean isBlastResultPresent = true;
		List aSelSeqInfoList =  itsTopFrame.getSelectedSeqInfo();
		int[] seletedRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
	
		int length = SequenceUtil.snpSelectionState(aSelSeqInfoList);
		List aNotPerformedBlastList = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX);		
		for(int i=0;i<seletedRows.length;i++){
			String aBlastStatus=(String)itsSeqTable.getValueAt(seletedRows[i],GUIConstants.BLAST_COLUMN_INDEX);
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(i);
			if(aBlastStatus.equals(IAppParameters.SEARCH_STATUS[3]) || 
					aBlastStatus.equals(IAppParameters.SEARCH_STATUS[0]) ){
				isBlastResultPresent = false;
				break;
			}
			if(!aSelectedSeqInfo.getSnpStatus().equals("Selected")){
				isSnpSearchRes = false;
			}			
		}
		List aNotPerformedSnpSearchResList = TableRanges.getEmptyIds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.BLAST_COLUMN_INDEX);
		int[] aSeSeqArray = TableRanges.getRangeBounds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX, 0);		
		int[] aAntiSeSeqArray = TableRanges.getRangeBounds(itsSeqTable.getModel(),aSelSeqInfoList,GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
		PrimerParameters primerParameters = aParam;	
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));   
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			updateReactionCondition(6);		
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel("Primer");
			// Empty start and end lists are passed, so this search gets no per-sequence position
			// ranges.
			SYBRPrimerSearchAnaMng aPrimerSearchAnaMng = new SYBRPrimerSearchAnaMng(aSelSeqInfoList,aSearchProgressModel,
					aReactionConditions, itsSeqTable.getModel(),
					9,primerParameters, new ArrayList(), new ArrayList());
			SearchProgressDialog aBlastSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);						
			// analyze starts before showDlg, as in search; the wait cursor set above is left for
			// the caller, and addManualPrimer restores it after this returns.
			aPrimerSearchAnaMng.analyze();
			aBlastSearchProgressDialog.showDlg();
	}
	
	/**
	 * The method invoked when the user wants to export the primer search detail to external file 
	 */
	public void export(){ 	
		// Exports the primer results of the selected sequences to a file chosen in
		// SYBRGreenExportDlg; the export runs on a new thread while ProgressDlg is shown on the
		// calling thread.
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		final SYBRGreenExportDlg aPrimerExportDlg = new SYBRGreenExportDlg(itsTopFrame, HelpBundle.getValue("SYBR_EXPORT_RESULTS"));
		final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if (aPrimerExportDlg.showDlg() == 0) {
			// The progress range runs from 0 to the number of selected sequences.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aExportProgressDlg = new ProgressDlg(itsTopFrame,aPrgBarModel, MSGBundle.getValue("EXPORT_PRIMER_TITLE"), true);
			// The worker converts the dialog's export info and calls fetchDataAndExport; on an
			// exception it marks the model done, shows the message in an error dialog and returns,
			// otherwise it marks done after success, so the model ends done in both cases.
			new Thread() {
				public void run() {					
					try {
						ExportInfo aExportInfo = aPrimerExportDlg.getExportInfo().toExportInfo();
						SYBRGreenManager.this.fetchDataAndExport(aExportInfo,aPrgBarModel,aSelSeqList);	
					}					
					catch (Exception e) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame,e.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aPrgBarModel.setDone();
						e.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			}.start();
			// Shown after start so the worker and the dialog share aPrgBarModel from the first
			// update on.
			aExportProgressDlg.showDlg();
		}
	}

	/**
	 * The primer search details data is fetched from the database by <CODE>Export</CODE> type.
	 * @param aExportInfo <CODE>ExportInfo</CODE> represents the type of exporting file selected by the user
	 * @param aPrgBarModel  <CODE>ProgressBarModel</CODE> represents the <CODE>ProgressBarModel</CODE> dialog 
	 * @param aSelSeqList List of selected sequence in sequence table
	 * @throws Exception it will throw the Exception, if the primer search detail cannot be exported
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo,ProgressBarModel aPrgBarModel,List aSelSeqList) throws Exception {
		// Sorts the selected sequences by primer status into four groups and exports each group
		// with its own column list: full results, error messages, evaluation messages and a
		// not-searched message.
		int aExportOligoType = aExportInfo.getExportOutputInfo().getExportOligoType();
		Export aExport = new Export(itsTopFrame,aExportInfo.getExportOutputInfo(),aExportInfo.getHeaderList(), aPrgBarModel);
		List aSeqParamList =aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aPrimerParamList =aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
		// aAllParamList takes every chosen sequence and primer column before the first primer
		// column is removed below, so full results keep all of them.
		List aAllParamList = new ArrayList();
		aAllParamList.addAll(aSeqParamList);
		aAllParamList.addAll(aPrimerParamList);
		// Error rows export the sequence columns plus the literal column text ' Error '.
		List aErrorParamList = new ArrayList();
		aErrorParamList.addAll(aSeqParamList);
		aErrorParamList.add(" Error ");
		// Evaluation rows get the sequence columns, the literal Error, then the primer columns
		// without their first entry.
		List aEvalParamList = new ArrayList();
		aEvalParamList.addAll(aSeqParamList);
		aEvalParamList.add("Error");
		// Removed only after aAllParamList received the full primer list, so this affects only the
		// evaluation column list.
		aPrimerParamList.remove(0);
		aEvalParamList.addAll(aPrimerParamList);
		List aNotPerformParamList = new ArrayList();
		aNotPerformParamList.addAll(aSeqParamList);
		// The not-searched column is a quoted literal made of 'Primer ' and the NOT_SEARCHED
		// message, so every not-searched row carries that text.
		aNotPerformParamList.add(" 'Primer "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		List aPerformSeqNoList = new ArrayList();
		List aErrorSeqNoList = new ArrayList();
		List anEvalSeqNoList = new ArrayList();
		List aNotPerformSeqNoList = new ArrayList();
		// Status SEARCH_STATUS[3] goes to the error list, [0] to not performed, [5] to evaluated,
		// and any other status to the performed list.
		for (Iterator iterator = aSelSeqList.iterator(); iterator.hasNext();) {
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) iterator.next();
			String aPrimerStatus =(String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelectedSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])){
				aErrorSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
			}else if(aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])){
				aNotPerformSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
			}else if(aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5])){
				anEvalSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
			}else{
				aPerformSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
			}
		}
		// Performed sequences are exported in batches of 100, e.g. 250 sequences give batches
		// starting at 0, 100 and 200 of sizes 100, 100 and 50; the interrupt flag is checked
		// before each batch, not inside it.
		if(aPerformSeqNoList.size()>0){
			for (int i = 0;i<aPerformSeqNoList.size() && !aPrgBarModel.isIntrupted() ;i=i+100) {
			List aSubList = new ArrayList();
			aSubList.addAll(aPerformSeqNoList.subList(i,Math.min(i+100,aPerformSeqNoList.size())));
			for (int j = 0;j<aSubList.size();j++) {
				ResultSet aPrimerResultSet = null;
				// Export oligo type 1 uses getBestExportRS and any other type getAllSNPExportRS;
				// each sequence is queried and exported on its own.
				if(aExportOligoType==1){
					aPrimerResultSet =DBModuleFactory.getSYBRGreenPrimerModule().getBestExportRS(aAllParamList,(Integer)aSubList.get(j));
				}else{
					aPrimerResultSet =DBModuleFactory.getSYBRGreenPrimerModule().getAllSNPExportRS(aAllParamList,(Integer)aSubList.get(j));
				}				
				aExport.exportProps(aPrimerResultSet);
			}
		}
		}
		// Each of the three message groups is fetched in one query over its whole sequence list,
		// without batching, and written with exportSearchMessage.
		if(aErrorSeqNoList.size()>0){
			ResultSet aPrimerErrorResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getExportErrorRS(aErrorParamList,aErrorSeqNoList);
			aExport.exportSearchMessage(aPrimerErrorResultSet);
		}
		if(anEvalSeqNoList.size()>0){
			ResultSet aBeaconEvalResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getExportEvalRS(aEvalParamList,anEvalSeqNoList);
			aExport.exportSearchMessage(aBeaconEvalResultSet);
		}
		if(aNotPerformSeqNoList.size()>0){
			ResultSet aBeaconErrorResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getExportNotPerfRS(aNotPerformParamList,aNotPerformSeqNoList);
			aExport.exportSearchMessage(aBeaconErrorResultSet);
		}
		// exportComplete runs after all groups, also when the batch loop stopped on an
		// interruption.
		aExport.exportComplete();				
	}
	
	/**
	 * Search details data is fetched from the database by <CODE>SeqViewExporter</CODE> type.
	 * @param aSeqViewExportParam <CODE>SeqViewExportParam</CODE> represents the type of exporting file selected by the user
	 * @param aPrgBarModel the progress model of the export
	 */
	protected void fetchDataAndExportSeqView(SeqViewExportParam aSeqViewExportParam,ProgressBarModel aPrgBarModel) {
		// One sorted list of oligo export data per selected sequence.
		List aRootList = new ArrayList();
		// Each selected sequence's stored pair becomes two OligoExportData entries tagged 1 and 2;
		// the per-sequence list is added only when oligos are to be exported, so aRootList stays
		// empty otherwise.
		for (SelectedSeqInfo aSelectedSeqInfo : (List<SelectedSeqInfo>) itsTopFrame.getSelectedSeqInfo()) {
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			PrimerPair aPrimerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(aSeqNo);
			Primer aSensePrimer = aPrimerPair.getSensePrimer();
			Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
			List aFeatureList = new ArrayList();
			if(aSeqViewExportParam.isExportWithOligos()){
				aFeatureList.add(new OligoExportData(aSensePrimer,1,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				aFeatureList.add(new OligoExportData(aAntiSensePrimer,2,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				
				// Sorting follows the natural ordering of OligoExportData.
				Collections.sort(aFeatureList);
				aRootList.add(aFeatureList);
			}
		}
		// The exporter gets the parameters, the progress model and the root list of per-sequence
		// lists.
		new SeqViewExporter(aSeqViewExportParam,aPrgBarModel,aRootList).exportSeqView();
		
	}

	/**
	 * Export Results in Seq View Format.
	 */
	public void exportSeqView(SeqViewExportParam aSeqViewExportParam){
		// Held in a final local so the anonymous Thread below can capture it.
		final SeqViewExportParam aSeqViewExportParam2 = aSeqViewExportParam;
		try{
			// The progress range is the base count of the first selected sequence, e.g. 0 to 1500
			// for 1500 bases; an exception here, such as from an empty selection, is only printed
			// and no export starts.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,
					PApplication.itsSeqModule.getBases(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo()).length()
			);
			aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));			
			final ProgressDlg aExportProgressDlg = new ProgressDlg(itsTopFrame,aPrgBarModel, BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			// Same worker pattern as export: the fetch runs on a new thread, an error is shown in
			// a dialog and the model is marked done on both outcomes.
			new Thread() {
				public void run() {					
					try {						
						SYBRGreenManager.this.fetchDataAndExportSeqView(aSeqViewExportParam2,aPrgBarModel);
					}					
					catch (Exception e1) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame,e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aPrgBarModel.setDone();
						e1.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			}.start();
			
			aExportProgressDlg.showDlg();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The Method is invoked when user wants to view the Designed Primer results graphically
	 */
	public List getOligoImageData () {
		// Builds the drawing entries for the first selected sequence: an optional SNP marker, then
		// sense and antisense images from the stored pair; an exception is printed and the entries
		// built so far are returned.
		List aList = new ArrayList();
		try{
			// To the get selected Sequence details.			
			List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
			// No selection yields an empty list.
			if(aSelSeqList.isEmpty()){
				return aList;
			}
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqList.get(0);
			// To know whether SNP is present or not. it present then only SNP region is highlighted.
			if (SequenceUtil.isSnpSelected(aSelSeqInfo)){
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSelSeqInfo.getSeqNo());
				// The SNP marker has length 1 at the SNP location and is added before any primer
				// image.
				aList.add(new ImageData(aSnp.getSNPLocation(),1,true,5,MenuBundle.getValue("TOOLTIP_SNP")));
			}
			//Obtaining the search status from the search status table.
			String aPrimerStatus =(String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			// Status SEARCH_STATUS[3] or [0] means there is no pair to draw, so only the SNP
			// marker, if any, is returned.
			if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])){
				return aList;
			}else{
				PrimerPair aPrimerPair = ((AbstractPrimerModule) DBModuleFactory.getSYBRGreenPrimerModule()).getPrimerPair(aSelSeqInfo.getSeqNo());
				Primer aSensePrimer = aPrimerPair.getSensePrimer();
				Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
				// Each primer image spans the primer's start position and length, with true for
				// the sense and false for the antisense image.
				ImageData senseImage = new ImageData(aSensePrimer.getstartPos(), aSensePrimer.getLength(), true, 0,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				ImageData anitSenseImage = new ImageData(aAntiSensePrimer.getstartPos(), aAntiSensePrimer.getLength(), false, 0,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				aList.add(senseImage);
				aList.add(anitSenseImage);
				// To get the error message.
				if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5])){
					// For status SEARCH_STATUS[5] the stored search error is also shown on the
					// oligo panel, a side effect of this getter.
					String aMessage = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(aSelSeqInfo.getSeqNo());
					itsOligoPanel.setError(aMessage);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return aList;		
	}
	
	/**
	 * Return the objects of <CODE>ImageData</CODE> type for a particular primer
	 * @param index Index represents the particular primer for which Image info is to be fetched
	 * @return List of <CODE>ImageData</CODE> type
	 */
	public List getOligoImageData (int index) {
		// Same as the no-argument version except the pair comes from getPrimerPair(seqNo, index),
		// so any stored pair of the sequence can be drawn.
		List aList = new ArrayList();
		try{
			// To the get selected Sequence details.			
			List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
			if(aSelSeqList.isEmpty()){
				return aList;
			}
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqList.get(0);
			// To know whether SNP is present or not. it present then only SNP region is highlighted.
			if (SequenceUtil.isSnpSelected(aSelSeqInfo)){
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSelSeqInfo.getSeqNo());
				aList.add(new ImageData(aSnp.getSNPLocation(),1,true,5,MenuBundle.getValue("TOOLTIP_SNP")));
			}
			//Obtaining the search status from the search status table.
			String aPrimerStatus =(String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])){
				return aList;
			}else{
				// index selects which stored pair of the first selected sequence is drawn.
				PrimerPair aPrimerPair =  ((AbstractPrimerModule) DBModuleFactory.getSYBRGreenPrimerModule()).getPrimerPair(aSelSeqInfo.getSeqNo(),index);
				Primer aSensePrimer = aPrimerPair.getSensePrimer();
				Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
				ImageData senseImage = new ImageData(aSensePrimer.getstartPos(), aSensePrimer.getLength(), true, 0,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				ImageData anitSenseImage = new ImageData(aAntiSensePrimer.getstartPos(), aAntiSensePrimer.getLength(), false, 0,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				aList.add(senseImage);
				aList.add(anitSenseImage);
				// To get the error message.
				if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5])){
					String aMessage = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(aSelSeqInfo.getSeqNo());
					itsOligoPanel.setError(aMessage);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return aList;		
	}
	
	/**
	 * Reads the stored primer search parameters of the selected sequences.
	 * Primer Search Parameters got stored in database in the form of Java Object 
	 */
	public SYBRGreenPrimerParams readSearchPrimerParam() {		
		// Loops over every selected sequence but keeps only the last hit: e.g. with three selected
		// sequences where only the first two have stored rows, the second one's parameters are
		// returned.
		SYBRGreenPrimerParams aSearchParam=null;
		String aSearchParamQry = "";
		List aSelSeqList=itsTopFrame.getSelectedSeqInfo();
		try{
			for(int i=0;i<aSelSeqList.size();i++){			
				// The query template is fetched on each pass and filled by replacing #SEQNO#,
				// #MODETYPE# and #ANALYSISTYPE# with the sequence number, 5 and 0;
				// readEvalPrimerParam uses the same query with analysis type 1.
				aSearchParamQry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_QRY"); 
				HashMap queryParam = new HashMap();
				int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(i)).getSeqNo();
				queryParam.put("#SEQNO#",aSeqNo+"");
				queryParam.put("#MODETYPE#","5"); 
				queryParam.put("#ANALYSISTYPE#","0");
				aSearchParamQry = PAppDataBase.getQueryManager().getQuery(aSearchParamQry, queryParam);
				ResultSet aSearchParamRs = PAppDataBase.getDatabase().executeQuery(aSearchParamQry); 
				if(aSearchParamRs.next()){
					// Column 2 of the row holds the stored parameter object, cast to
					// SYBRGreenPrimerParams.
					aSearchParam = (SYBRGreenPrimerParams)aSearchParamRs.getObject(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No stored row, or any exception along the way, yields default parameters; a found object
		// is passed to new SYBRGreenPrimerParams(aSearchParam) instead of being returned as it is.
		if(aSearchParam==null)
			return new SYBRGreenPrimerParams();
		else
			return new SYBRGreenPrimerParams(aSearchParam);
	}
	
	/**
	 * The following method to read Primer Evaluation Parameters from database
	 * Primer Evaluation Parameters got stored in database in the form of Java Object 
	 */
	public SYBRGreenPrimerParams readEvalPrimerParam() {		
		// Reads only the first selected sequence's row with analysis type 1; an empty selection
		// makes get(0) throw inside the try, so defaults are returned.
		SYBRGreenPrimerParams aSearchParam=null;
		String aSearchParamQry = "";
		List aSelSeqList=itsTopFrame.getSelectedSeqInfo();
		try{
			aSearchParamQry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_QRY"); 
			HashMap queryParam = new HashMap();
			int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
			queryParam.put("#SEQNO#",aSeqNo+"");
			queryParam.put("#MODETYPE#","5");
			queryParam.put("#ANALYSISTYPE#","1");
			aSearchParamQry = PAppDataBase.getQueryManager().getQuery(aSearchParamQry, queryParam);
			ResultSet aSearchParamRs = PAppDataBase.getDatabase().executeQuery(aSearchParamQry); 
			if(aSearchParamRs.next()){
				aSearchParam = (SYBRGreenPrimerParams)aSearchParamRs.getObject(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(aSearchParam==null)
			return new SYBRGreenPrimerParams();
		else
			return new SYBRGreenPrimerParams(aSearchParam);
	}
	
	/**
	 * Has no body; print, printPreview and setPrintPref call the two-argument generateReport
	 * defined outside this class.
	 */
	public void generateReport(){
		
	}

	/**
	 * Return the Primer Print preference parameters which are serialized.
	 * @param aFileName Name of the file.
	 * @return Primer Print Preference parameters.
	 */
	private Object readExportParam(String aFileName) {
		// Deserializes one object from user.dir, DATA_FILES_FOLDER and aFileName joined with the
		// platform separator; any failure, such as a missing file, is swallowed and a new
		// SYBRAssayPrintParam takes its place.
		ObjectInputStream aObjStream=null;
		Object anObj = null ;
		try {
			aObjStream = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir") +
							System.getProperty("file.separator") +
							FileBundle.getValue("DATA_FILES_FOLDER") +
							System.getProperty("file.separator") +
							aFileName));
			
			anObj = aObjStream.readObject();
			aObjStream.close();
		} catch (Exception e) {
		}				
		if(anObj==null){
			anObj = new SYBRAssayPrintParam();
		}
		return anObj;
	}
	
	/**
	 * Returns no report root.
	 */
	public AppReport getAppReportRoot() {
		// Returns null here; prepareAppReportRoot keeps its report in itsAppReport.
		return null;
	}
	
	/**
	 * Reads the SYBRGreen printing parameters.
	 */
	public void readSYBRAssayPrintParam(List aSelSeqList){		
		// The cast expects the file, when present, to hold a SYBRAssayPrintParam; the
		// search-parameter and blast choices are copied from it into the fields
		// prepareAppReportRoot reads later.
		itsSYBRGreenAssayPrintParam = (SYBRAssayPrintParam)readExportParam(FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM"));
		itsParamToInclude = itsSYBRGreenAssayPrintParam.getSearchParamToInclude();
		isBlastParamToInclude = itsSYBRGreenAssayPrintParam.getIsBlastParamToInclude();
		
		List aSeqInfoList = aSelSeqList;
			// The project print info combines the project name, the accession of the first
			// sequence selected in itsTopFrame (not from aSelSeqList) and the application name,
			// and is tagged SYBRGreen.
			String aProjectName = itsTopFrame.getProjectManager().getProjectInfo().getProjectName();
			String aAccID = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
			itsTopFrame.getApp();
			String aAppName  =  PApplication.APP_NAME;
			ProjectPrintInfo aProjectPrintInfo = new ProjectPrintInfo(aProjectName,aAccID,aAppName);
			itsSYBRGreenAssayPrintParam.setProjectPrintInfo(aProjectPrintInfo,"SYBRGreen");
	}
	
	/**
	 * To Prepare the Application report root which contains the various results information.This information 
	 * is used for export, print, print preview or report generation.
	 * @param aSelSeqList List of seletcted sequnece.
	 * @param anExportParamFile serialized File name.
	 * @param aProgressBarModel type of <code>ProgressBarModel</code>
	 * @return true if the Application report root is prepared
	 * 
	 */
	public boolean prepareAppReportRoot(List aSelSeqList,String anExportParamFile,ProgressBarModel aProgressBarModel){
		
		// To include the default primer parameter if they are not there.
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo(),5)){
			// Forcing 39 also skips the Tm/Ta lookup below and every primer parameter group in
			// fetchDataForXML.
			itsParamToInclude = 39;
		}
		List aSeqInfoList = aSelSeqList;
		ReportInfo aReportInfo = new ReportInfo();
		boolean aTM_TA=false;
		// The Tm/Ta flag is looked up only when parameters are printed; otherwise false is stored.
		if(itsParamToInclude !=39)
			aTM_TA = DBModuleFactory.getPrimerParameterModule().isPrimerParamTmOptimized(((SelectedSeqInfo)aSeqInfoList.get(0)).getSeqNo(),5);
		aReportInfo.put(TM_TA,new Boolean (aTM_TA)); //	To Hashmap the Tm or Ta optimized information.
		
		// Obtaining the Column names for using with Sequence table.
		HashMap aTableColNames = PApplication.itsSeqModule.getColNamesMap(0);
		// Column-name maps of the sequence, primer, primer-parameter and mutant tables are handed
		// to the print parameters before getReportInfo is called.
		itsSYBRGreenAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(aTableColNames);
		
		// Obtaining column names for using with Primer table.
		HashMap aPrimerTableColNames = DBModuleFactory.getSYBRGreenPrimerModule().getColNamesMap(0);
		HashMap aPrimerParamTableColNames = DBModuleFactory.getPrimerParameterModule().getColNamesMap(0);
		itsSYBRGreenAssayPrintParam.getPrimerParameters().setColNamesHashMap(aPrimerTableColNames);
		itsSYBRGreenAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(aPrimerParamTableColNames);
		
		//To Hashmap the Mutant Table Coulmn names.
		HashMap aMutantTableColNames = DBModuleFactory.getSYBRGreenPrimerModule().getColNamesMap(10);
		itsSYBRGreenAssayPrintParam.getPrimerParameters().setMutantPrimerColNamesHashMap(aMutantTableColNames);
		
		itsSYBRGreenAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);  //	To set the ReportInfo containing the TM_TA details
		/*
		 * Blast parameters are included only if blast parameters were used for the first selected sequence.
		 */
		try {
			// The blast flag can only be switched off here, never on; an exception from the lookup
			// leaves it unchanged.
			if(isBlastParamToInclude){
				if(!DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo(),6)){
					isBlastParamToInclude = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInfo aReportInfoForXML = itsSYBRGreenAssayPrintParam.getReportInfo(itsParamToInclude,isBlastParamToInclude);
		
		// Generate XML data from ResultSets.
		Report aSYBRGreenReport = null;
		try {
			aSYBRGreenReport = fetchDataForXML(aReportInfoForXML,aProgressBarModel,aSelSeqList);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		// The XMLExporter behind the report holds the built AppReport, which is kept in the
		// inherited itsAppReport; the method returns true whenever it gets this far.
		itsAppReport = ((XMLExporter)aSYBRGreenReport.getExporter()).getAppReport();		
		return true;
	}
	
	/**
	 * The Primer search details data is fetched from the database by <CODE>Report</CODE> type.
	 * @param aReportInfo <CODE>ReportInfo</CODE> represents the type of exporting file selected by the user
	 * @param aPrgBarModel  <CODE>ProgressBarModel</CODE> represents the <CODE>ProgressBarModel</CODE> dialog 
	 * @param aSelSeqList List of selected sequence in sequence table
	 * @throws Exception it will throw the Exception, if the primer search detail cannot be exported
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo,ProgressBarModel aPrgBarModel,List aSelSeqList) throws Exception{
		// Kept in a field so the keys added below stay reachable through itsReportInfo after this
		// call.
		itsReportInfo = aReportInfo;	
		/*
		 * Storing the ReactionConditions,Headers,Values,Units for use in the report
		 */
		ReactionConditions aReactionConditions=(ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(((SelectedSeqInfo)(itsTopFrame.getSelectedSeqInfo().get(0))).getSeqNoObj(),9);
		itsReportInfo.put(RC_HEADERS, aReactionConditions.getRCHeaders());
		itsReportInfo.put(RC_VALUES, aReactionConditions.getRCValues());
		itsReportInfo.put(RC_UNITS, aReactionConditions.getRCUnits());
		
		/*
		 * The following code separates the parameters and adds parameters to oligos and so on.
		 */
		List aSeqDetailsParamList = itsReportInfo.getParamsList(new Integer(50));
		List aSequenceSummaryList = itsReportInfo.getParamsList(new Integer(2));
		List aPrimerSummaryList = itsReportInfo.getParamsList(new Integer(3));
		List aSenseLeftPrimerParamList = itsReportInfo.getParamsList(new Integer(22));
		List aAntiSenseLeftPrimerParamList = itsReportInfo.getParamsList(new Integer(25));
		List aPrimerPairParamList = itsReportInfo.getParamsList(new Integer(28));
		List aPrimerMutantParamList = itsReportInfo.getParamsList(new Integer(31));
		List aBlastResultLists = itsReportInfo.getParamsList(new Integer(34));

		// Group 47 leads the column list only when blast parameters are included.
		List aRCParamList = new ArrayList();
		if(isBlastParamToInclude)
			aRCParamList.addAll(itsReportInfo.getParamsList(new Integer(47)));

		// Storing the OligoDetails Column Names to print result of SENSE.
		itsOligosDBColNames = new ArrayList();
		// The four sense names are put into the report info before the four antisense names are
		// appended to the same list object.
		itsOligosDBColNames.add("SENSESEQBASE");
		itsOligosDBColNames.add("SENSEPOS");
		itsOligosDBColNames.add("SENSELENGTH");
		itsOligosDBColNames.add("SENSETYPE");
		itsReportInfo.put(OLIGO_DB_COL_NAMES,itsOligosDBColNames);
		itsReportInfo.put(S_PRIMER_DB_COL, new String("SENSESEQBASE"));
		
		SelectedSeqInfo aSelectedSeqInfo = null;
		// The first sequence of aSelSeqList decides whether the used SNP is stored; the same
		// variable is reused as the loop variable further down.
		aSelectedSeqInfo =  (SelectedSeqInfo) aSelSeqList.get(0); 
		
		// Storing the OligoDetails Column Names to print result of ANTISENSE.
		itsOligosDBColNames.add("ANTISEQBASE");
		itsOligosDBColNames.add("ANTIPOS");
		itsOligosDBColNames.add("ANTILENGTH");
		itsOligosDBColNames.add("ANTISENSETYPE");
		itsReportInfo.put(A_PRIMER_DB_COL, new String("ANTISEQBASE"));
		
		boolean isPrintSNP = false;
		// isPrintSNP becomes true when any sequence-detail parameter equals the SNP key string.
		for(int i=0;i<aSeqDetailsParamList.size();i++){
			String aVar = (String) aSeqDetailsParamList.get(i);
			if(aVar.equals(this.SNP)){
				isPrintSNP = true;
			}			
		}
		if(isPrintSNP){
			/*
			 * Hashmaping the used SNP data.
			 */
			if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSelectedSeqInfo.getSeqNo(),6, -1)){
				Snp aUsedSNP = DBModuleFactory.getSeqFeatureModule().getUsedSNP(aSelectedSeqInfo.getSeqNo(), 6);
				itsReportInfo.put(SNP,aUsedSNP);
			}
		}
		
		/*
		 * To get the Oligo parameters details (All oligo primer parameters).
		 */
		aRCParamList.addAll(aSequenceSummaryList);
		aRCParamList.addAll(aPrimerSummaryList);
		// With itsParamToInclude 39 only the sequence and primer summaries are exported; otherwise
		// the sense, antisense, pair, mutant and blast groups follow in that order.
		if(itsParamToInclude !=39){
			aRCParamList.addAll(aSenseLeftPrimerParamList);
			aRCParamList.addAll(aAntiSenseLeftPrimerParamList);
			aRCParamList.addAll(aPrimerPairParamList);
			aRCParamList.addAll(aPrimerMutantParamList);
			aRCParamList.addAll(aBlastResultLists);
		}
		
		// To Export Error.
		List aErrorParamList = new ArrayList();
		aErrorParamList.addAll(aSequenceSummaryList);
		aErrorParamList.add(" Error ");
		
		// To Export Not_Performed oligos.
		List aNotPerformParamList = new ArrayList();
		aNotPerformParamList.addAll(aSequenceSummaryList);
		aNotPerformParamList.add(" 'Primer "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		
		// Obtaining the status of Primer search for selected Sequences from search status table.
		List aErrorSeqNoList = new ArrayList();
		List anEvalSeqNoList = new ArrayList();
		List aNotPerformSeqNoList = new ArrayList();
		List aTemplateSpecificList = new ArrayList();
		// Routing reads two columns of the status table: with the beacon column at
		// SEARCH_STATUS[0], a primer status of [0] goes to aErrorSeqNoList, [3] to anEvalSeqNoList
		// and any other to aTemplateSpecificList; any other beacon status goes to
		// aNotPerformSeqNoList.
		for (Iterator iterator = aSelSeqList.iterator(); iterator.hasNext();) {
			aSelectedSeqInfo = (SelectedSeqInfo) iterator.next();
			String aBeaconStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelectedSeqInfo.getTableIndex(),GUIConstants.BEACON_COLUMN_INDEX);
			String aPrimerStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelectedSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
			if(aBeaconStatus.equals(IAppParameters.SEARCH_STATUS[0])){	
				if(aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])){
					if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])){
						aErrorSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
					}else{
						anEvalSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
					}
				}else{
					aTemplateSpecificList.add(aSelectedSeqInfo.getSeqNoObj());
				}
			}else{
				aNotPerformSeqNoList.add(aSelectedSeqInfo.getSeqNoObj());
			}		
		}

		// Initializing ProgressBar dialog.
		Report aSyberReport = new Report((TopFrame)itsTopFrame,itsReportInfo,aPrgBarModel);		
		// Exporting the sequences whose beacon status is not "not performed"
		if(aNotPerformSeqNoList.size()>0){
			// Batches of 100 sequences, each checked against the interrupt flag; the five position
			// and length columns are appended on the first batch, and the contains checks stop
			// duplicates on later ones.
			for (int i = 0;i<aNotPerformSeqNoList.size()&& !aPrgBarModel.isIntrupted() ;i=i+100) {
			List aSubList = new ArrayList();
			aSubList.addAll(aNotPerformSeqNoList.subList(i,Math.min(i+100,aNotPerformSeqNoList.size())));
			if(!aRCParamList.contains("SENSEPOS"))
				aRCParamList.add("SENSEPOS");
			if(!aRCParamList.contains("SENSELENGTH"))
				aRCParamList.add("SENSELENGTH");
			if(!aRCParamList.contains("ANTIPOS"))
				aRCParamList.add("ANTIPOS");
			if(!aRCParamList.contains("ANTILENGTH"))
				aRCParamList.add("ANTILENGTH");
			if(!aRCParamList.contains("SEQLENGTH"))
				aRCParamList.add("SEQLENGTH");
			
			ResultSet aSYBRPrimerMutantResultSet= null;
			// No mutant result set is built for this group, so null is passed to
			// createAppReportRoot.
			ResultSet aPrimerResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getPrintRS(aRCParamList,aSubList,isBlastParamToInclude,itsParamToInclude);
		    // Generating XML
		   ((XMLExporter)aSyberReport.getExporter()).createAppReportRoot(aPrimerResultSet,aSYBRPrimerMutantResultSet,"SYBRGREEN");
			}
		}	

		// Repeats the group order of aRCParamList but without the blast-parameter group 47 at its
		// head.
		List aPerformedParamList = new ArrayList();
		aPerformedParamList.addAll(aSequenceSummaryList);
		aPerformedParamList.addAll(aPrimerSummaryList);
		if(itsParamToInclude !=39){
			aPerformedParamList.addAll(aSenseLeftPrimerParamList);
			aPerformedParamList.addAll(aAntiSenseLeftPrimerParamList);
			aPerformedParamList.addAll(aPrimerPairParamList);
			aPerformedParamList.addAll(aPrimerMutantParamList);
			aPerformedParamList.addAll(aBlastResultLists);
		}

		// Exporting "performed details"
		if(aTemplateSpecificList.size()>0){
			// Same batching for aTemplateSpecificList; the Tm/Ta flag is re-read from each batch's
			// first sequence and overwrites the TM_TA entry before that batch is exported, e.g.
			// the batch starting at index 100 uses its 101st sequence.
			for (int i = 0;i<aTemplateSpecificList.size() && !aPrgBarModel.isIntrupted();i=i+100) {
			List aSubList = new ArrayList();
			aSubList.addAll(aTemplateSpecificList.subList(i,Math.min(i+100,aTemplateSpecificList.size())));
			
			boolean aTM_TA_boolean=false;
			/*
			 * itsParamToInclude=39 means no search parameters are printed. So no need to check 'Tm/Ta' values.
			 */
			if(itsParamToInclude !=39)
				aTM_TA_boolean = DBModuleFactory.getPrimerParameterModule().isPrimerParamTmOptimized(((Integer)aSubList.get(0)).intValue(),5);
			itsReportInfo.put(TM_TA,new Boolean (aTM_TA_boolean)); //	To set Tm or Ta optimized information.
			
			if(!aPerformedParamList.contains("SENSEPOS"))
				aPerformedParamList.add("SENSEPOS");
			if(!aPerformedParamList.contains("SENSELENGTH"))
				aPerformedParamList.add("SENSELENGTH");
			if(!aPerformedParamList.contains("ANTIPOS"))
				aPerformedParamList.add("ANTIPOS");
			if(!aPerformedParamList.contains("ANTILENGTH"))
				aPerformedParamList.add("ANTILENGTH");
			if(!aPerformedParamList.contains("SEQLENGTH"))
				aPerformedParamList.add("SEQLENGTH");
			ResultSet aSYBRPrimerMutantResultSet=null;
			List aMutantParamList = new ArrayList();
			boolean isMutantUsed = false;
			if(isMutantUsed){
				if(isSenseMutant()){
					itsReportInfo.put("FORWARD_MUTANT_PRIMER_DB_COL", new String("MUTANTSEQBASE"));
				}else{
					itsReportInfo.put("REVERSE_MUTANT_PRIMER_DB_COL", new String("MUTANTSEQBASE"));
				}
				aMutantParamList.add("SEQNO");
				aMutantParamList.add("MUTANTSEQBASE");
				aMutantParamList.add("MUTANTPOS");
				aMutantParamList.add("MUTANTLENGTH");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.PAIRRATING"))
					aMutantParamList.add("MUTANTRATING");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSETM"))
					aMutantParamList.add("MUTANTTM");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEGCPER"))
					aMutantParamList.add("MUTANTGCPER");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEHPDGINTR"))
					aMutantParamList.add("MUTANTHPDGINTR");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
					aMutantParamList.add("MUTANTHPDG3END");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEHPDG3END"))
					aMutantParamList.add("MUTANTHPDG3END");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDGINTR"))
					aMutantParamList.add("MUTANTDIMERDGINTR");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEDIMERDG3END"))
					aMutantParamList.add("MUTANTDIMERDG3END");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSERUNLENGTH"))
					aMutantParamList.add("MUTANTRUNLENGTH");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSEGCCLAMP"))
					aMutantParamList.add("MUTANTGCCLAMP");
				if(aPerformedParamList.contains("SYBRGREENPRIMERRESULT.SENSE3ENDDG"))
					aMutantParamList.add("MUTANT3ENDDG");
				aSYBRPrimerMutantResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getMutantPrintRS(aMutantParamList,aSubList);
			}
			// getPrintRS receives the blast flag and the parameter choice along with the columns
			// and the batch, and the rows go to createAppReportRoot under the SYBRGREEN tag.
			ResultSet aPrimerResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getPrintRS(aPerformedParamList,aSubList,isBlastParamToInclude,itsParamToInclude);
			// Generate XML
			((XMLExporter)aSyberReport.getExporter()).createAppReportRoot(aPrimerResultSet,aSYBRPrimerMutantResultSet,"SYBRGREEN");
			}
		}
		// Returned to prepareAppReportRoot, which takes the AppReport from its exporter.
		return 	aSyberReport;	
	}

	/**
	 * Method invoked when user pressed Print.
	 */
	public void print(String aReportTitle) {
		// The blast flag is reset before readSYBRAssayPrintParam reloads the saved choices;
		// generateReport gets 1 here, while printPreview passes 3 and setPrintPref 2.
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		List aSelSeqList = (List)itsTopFrame.getSelectedSeqInfo();
		readSYBRAssayPrintParam(aSelSeqList);			
		generateReport(aReportTitle,1);
	}
	
	/**
	 * Method invoked when user pressed Print Preview.
	 */
	public void printPreview(String aReportTitle) {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		List aSelSeqList = (List)itsTopFrame.getSelectedSeqInfo();
		readSYBRAssayPrintParam(aSelSeqList);			
		generateReport(aReportTitle,3);		
	}

	/**
	 * Method invoked when user presses Print Preference 
	 */
	public void setPrintPref() {
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		List aSelSeqList = (List)itsTopFrame.getSelectedSeqInfo();
		readSYBRAssayPrintParam(aSelSeqList);
		// The preference dialog is told whether the first selected sequence has stored primer
		// parameters and used blast parameters.
		boolean isPrimerParamExist=true;
		boolean isBlastParamExist=true;
		// To include the default primer parameter if they are not there.
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo(),5)){
			isPrimerParamExist = false;
		}
		if(!DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo(),6)){
			isBlastParamExist =false;
		}
		PrintPrefDlg aPrintDlg = new PrintPrefDlg(itsTopFrame, 45,
				itsSYBRGreenAssayPrintParam,isPrimerParamExist,isBlastParamExist,HelpBundle.getValue("REPORT_PREFERENCES_HELP_INDEX")+".htm");
		aPrintDlg.setHelpFileName(HelpBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aResponse = aPrintDlg.showDlg();
		// Response 0 keeps the dialog's choices and calls generateReport with 2; response 2 keeps
		// them and calls print, which reloads the print parameters from the file through
		// readSYBRAssayPrintParam before generating.
		if (aResponse == 0) {
			itsSYBRGreenAssayPrintParam=aPrintDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrintDlg.getParamToInclude();
			isBlastParamToInclude = aPrintDlg.isBlastParamToInclude();
			generateReport(BDMenuBundle.getValue("PRINT_TITLE"),2);
		}
		if (aResponse == 2) {
			itsSYBRGreenAssayPrintParam=aPrintDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrintDlg.getParamToInclude();
			isBlastParamToInclude = aPrintDlg.isBlastParamToInclude();
			print(BDMenuBundle.getValue("PRINT_TITLE"));
		}
		// Repainted on every response, including cancel.
		itsTopFrame.repaint();
	}
	
	/**
	 * Returns the mutant type; always 0 for this branch.
	 * @param aBranchType denotes the primer or oligo branch.
	 * @return 0
	 */
	public int getMutantType(int aBranchType){
		int aType = 0;
		return aType;
	}
	
	/**
	 * Returns the type of mutant used in primer/oligo search for highlighting purpose
	 * @return boolean true or false
	 */
	public boolean isSenseMutant () {
		// With a null selection true is returned without any lookup; with an empty selection
		// getMutantType is asked about sequence -1.
		int aSeqNo=-1;
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		boolean status=true;
		if(aSelSeqList!=null){
			if(!aSelSeqList.isEmpty()){
				aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
			}			
			status = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(aSeqNo);
		}		
		return status;		
	}

	/**
	 * Returns the mutant type the SYBR Green primer module reports for the given sequence; the
	 * initial true is always overwritten.
	 */
	public boolean isSenseMutant (int aSeqNo) {
		boolean status = true;
		status = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(aSeqNo);
		return status;
	}
	
	/**
	 * Same lookup, narrowed to one primer pair of the sequence.
	 */
	public boolean isSenseMutant (int aSeqNo,int primerPairNo) {
		boolean status = true;
		status = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(aSeqNo,primerPairNo);
		return status;
	}
	
	/**
	 * Returns the list of StructureOligoData. Elements of vector contains individual columns of row.
	 * @param aRs ResultSet from which RowVector will be generated
	 * @return List of StructureOligoData
	 */
	@Override
	protected Vector getRowVector(ResultSet aRs) {
		// With status false as set here, itsRowVector is replaced by the superclass rows for aRs;
		// a selection also switches the result tab to the primer tab.
		int aSeqNo=-1;
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		boolean status = false;
		if(!aSelSeqList.isEmpty()){
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		}
		itsRowVector = new Vector();
		int aRow = 1;
		if(!status){
			itsRowVector = super.getRowVector(aRs);
		}else{
			try {
				while (aRs.next()) {
					int aMutantType;
					if (aRs.getBoolean("MUTANTTYPE"))
						aMutantType = 3;	// sense mutant
					else
						aMutantType = 5;	// antisense mutant
					switch (aMutantType) {
					case 3:
						itsRowVector = getRowVectorForSense(aRs,aRow);
						break;
					case 5:
						itsRowVector = getRowVectorForAntiSense(aRs,aRow);
						break;
					default:
						break;
					}
					aRow++;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return itsRowVector;
	}
	
	/**
	 * the method returns the row vector for sense type of mutant
	 * @param aRs ResultSet from which RowVector will be generated
	 * @param aRowNum denotes the row number
	 */
	public Vector getRowVectorForSense(ResultSet aRs,int aRowNum) {
		// Appends one row of twelve entries to itsRowVector: a row-number cell, ten
		// StructureOligoData cells and PRIMERPAIRNO last at index 11, the value
		// showAlternetResults reads.
		try {
			// Each cell stacks four values: upper for the wild sense primer, mid for the mutant
			// sense, mid2 for the antisense and lower for the pair, and each cell also carries the
			// row's CHECKED value.
			StructureOligoData aName = new StructureOligoData();
			aName.setUpperVal("Wild-Sense",true);
			aName.setMidVal("Mutant-Sense",true);
			aName.setMidVal2("AntiSense",false);
			aName.setLowerVal("");
			aName.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aRating = new StructureOligoData();
			aRating.setUpperVal(SequenceUtil.formatDouble(aRs.getDouble("SENSERATING")),true);
			aRating.setMidVal(SequenceUtil.formatDouble(aRs.getDouble("MUTANTRATING")),true);
			aRating.setMidVal2(SequenceUtil.formatDouble(aRs.getDouble("ANTIRATING")),false);
			// Pair-level values such as PAIRRATING, PRODLENGTH and PRODTM go in the lower slot;
			// cells without one get blanks.
			aRating.setLowerVal(SequenceUtil.formatDouble(aRs.getDouble("PAIRRATING")));
			aRating.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aSequence = new StructureOligoData();
			aSequence.setUpperVal(aRs.getString("SENSESEQBASE"),true);
			aSequence.setMidVal(aRs.getString("MUTANTSEQBASE"),true);
			aSequence.setMidVal2(aRs.getString("ANTISEQBASE"),false);
			aSequence.setLowerVal("  ");
			aSequence.setChecked(aRs.getInt("CHECKED"));
			aSequence.setCompFlag(true);
			
			StructureOligoData aPos = new StructureOligoData();
			aPos.setUpperVal(Integer.toString(aRs.getInt("SENSEPOS")),true);
			aPos.setMidVal(Integer.toString(aRs.getInt("MUTANTPOS")),true);
			aPos.setMidVal2(Integer.toString(aRs.getInt("ANTIPOS")),false);
			aPos.setLowerVal("  ");
			aPos.setChecked(aRs.getInt("CHECKED"));
					
			StructureOligoData aLength = new StructureOligoData();
			aLength.setUpperVal(Integer.toString(aRs.getInt("SENSELENGTH")),true);
			aLength.setMidVal(Integer.toString(aRs.getInt("MUTANTLENGTH")),true);	
			aLength.setMidVal2(Integer.toString(aRs.getInt("ANTILENGTH")),false);
			aLength.setLowerVal(Integer.toString(aRs.getInt("PRODLENGTH")));
			aLength.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aTmTaOligo = new StructureOligoData();
			aTmTaOligo.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSETM")),true);
			aTmTaOligo.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("MUTANTTM")),true);
			aTmTaOligo.setMidVal2(SequenceUtil.formatFloat(aRs.getFloat("ANTITM")),false);
			aTmTaOligo.setLowerVal(SequenceUtil.formatFloat(aRs.getFloat("PRODTM")));
			aTmTaOligo.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aGCPercentage = new StructureOligoData();
			aGCPercentage.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSEGCPER")),true);
			aGCPercentage.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("MUTANTGCPER")),true);
			aGCPercentage.setMidVal2(SequenceUtil.formatFloat(aRs.getFloat("ANTISENSEGCPER")),false);
			aGCPercentage.setLowerVal("  ");
			aGCPercentage.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aHairPinDGValues = new StructureOligoData();
			// Hairpin cells show the lower of the INTR and 3END values, e.g. -1.2 and -2.5 show
			// -2.5; the dimer cells below follow the same min rule.
			aHairPinDGValues.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEHPDGINTR"),aRs.getFloat("SENSEHPDG3END"))),true);
			aHairPinDGValues.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("MUTANTHPDGINTR"),aRs.getFloat("MUTANTHPDG3END"))),true);
			aHairPinDGValues.setMidVal2(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIHPDGINTR"),aRs.getFloat("ANTIHPDG3END"))),false);
			aHairPinDGValues.setLowerVal(" ");
			aHairPinDGValues.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aDmierDGValues = new StructureOligoData();
			aDmierDGValues.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEDIMERDGINTR"),aRs.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
			aDmierDGValues.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("MUTANTDIMERDGINTR"),aRs.getFloat("MUTANTDIMERDG3END".toUpperCase()))),true);
			aDmierDGValues.setMidVal2(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIDIMERDGINTR"),aRs.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
			aDmierDGValues.setLowerVal(" ");
			aDmierDGValues.setChecked(aRs.getInt("CHECKED"));
			
			// The cross-dimer cell fills only its lower slot, with the minimum of CROSSDIMERDGINTR
			// and CROSSDIMERDG3END.
			StructureOligoData aDmierDGValueForSenseAndAntiSense = new StructureOligoData();
			aDmierDGValueForSenseAndAntiSense.setUpperVal(" ");
			aDmierDGValueForSenseAndAntiSense.setMidVal(" ");
			aDmierDGValueForSenseAndAntiSense.setMidVal2(" ");
			aDmierDGValueForSenseAndAntiSense.setChecked(aRs.getInt("CHECKED"));
			aDmierDGValueForSenseAndAntiSense.setLowerVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("CROSSDIMERDGINTR"),aRs.getFloat("CROSSDIMERDG3END"))));
				
			StructureOligoData aRowNumObj =new StructureOligoData();
			aRowNumObj.setUpperVal(" ");
			// The row number appears in the mid slot as, for example, ' 3.' for row 3.
			aRowNumObj.setMidVal(" "+aRowNum+".");
			aRowNumObj.setMidVal2(" ");
			aRowNumObj.setLowerVal(" ");
			aRowNumObj.setCompFlag(true);
			aRowNumObj.setChecked(aRs.getInt("CHECKED"));
			
			Integer primerPairNo = (Integer)aRs.getObject("PRIMERPAIRNO");
			
			Vector aVector = new Vector();
			aVector.add(aRowNumObj);
			aVector.add(aName);
			aVector.add(aRating);
			aVector.add(aSequence);
			aVector.add(aPos);
			aVector.add(aLength);
			
			aVector.add(aTmTaOligo);
			aVector.add(aGCPercentage);
			aVector.add(aHairPinDGValues);
			aVector.add(aDmierDGValues);
			aVector.add(aDmierDGValueForSenseAndAntiSense);
			aVector.add(primerPairNo);
			// The same itsRowVector is returned after each call, so successive calls build one
			// growing table.
			itsRowVector.add(aVector);
		} catch (SQLException e) {		
			e.printStackTrace();
		}
		return itsRowVector;
	}
	
	/**
	 * the method returns the row vector for antisense type of mutant
	 * @param aRs ResultSet from which RowVector will be generated
	 * @param aRowNum denotes the row number
	 */
	public Vector getRowVectorForAntiSense(ResultSet aRs,int aRowNum) {
		// Mirrors getRowVectorForSense with the antisense side mutated: upper holds sense, mid the
		// wild antisense and mid2 the mutant antisense, with false marking the antisense values.
		try {
			StructureOligoData aName = new StructureOligoData();
			aName.setUpperVal("Sense",true);
			aName.setMidVal("Wild-AntiSense",false);
			aName.setMidVal2("Mutant-AntiSense",false);
			aName.setLowerVal("");
			aName.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aRating = new StructureOligoData();
			aRating.setUpperVal(SequenceUtil.formatDouble(aRs.getDouble("SENSERATING")),true);
			aRating.setMidVal(SequenceUtil.formatDouble(aRs.getDouble("ANTIRATING")),false);
			aRating.setMidVal2(SequenceUtil.formatDouble(aRs.getDouble("MUTANTRATING")),false);
			aRating.setLowerVal(SequenceUtil.formatDouble(aRs.getDouble("PAIRRATING")));
			aRating.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aSequence = new StructureOligoData();
			aSequence.setUpperVal(aRs.getString("SENSESEQBASE"),true);
			aSequence.setMidVal(aRs.getString("ANTISEQBASE"),false);
			aSequence.setMidVal2(aRs.getString("MUTANTSEQBASE"),false);
			aSequence.setChecked(aRs.getInt("CHECKED"));
			aSequence.setLowerVal("  ");
			
			StructureOligoData aPos = new StructureOligoData();
			aPos.setUpperVal(Integer.toString(aRs.getInt("SENSEPOS")),true);
			aPos.setMidVal(Integer.toString(aRs.getInt("ANTIPOS")),false);
			aPos.setMidVal2(Integer.toString(aRs.getInt("MUTANTPOS")),false);
			aPos.setLowerVal("  ");
			aPos.setChecked(aRs.getInt("CHECKED"));
					
			StructureOligoData aLength = new StructureOligoData();
			aLength.setUpperVal(Integer.toString(aRs.getInt("SENSELENGTH")),true);
			aLength.setMidVal(Integer.toString(aRs.getInt("ANTILENGTH")),false);	
			aLength.setMidVal2(Integer.toString(aRs.getInt("MUTANTLENGTH")),false);
			aLength.setLowerVal(Integer.toString(aRs.getInt("PRODLENGTH")));
			aLength.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aTmTaOligo = new StructureOligoData();
			aTmTaOligo.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSETM")),true);
			aTmTaOligo.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("ANTITM")),false);
			aTmTaOligo.setMidVal2(SequenceUtil.formatFloat(aRs.getFloat("MUTANTTM")),false);
			aTmTaOligo.setLowerVal(SequenceUtil.formatFloat(aRs.getFloat("PRODTM")));
			aTmTaOligo.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aGCPercentage = new StructureOligoData();
			aGCPercentage.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSEGCPER")),true);
			aGCPercentage.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("ANTISENSEGCPER")),false);
			aGCPercentage.setMidVal2(SequenceUtil.formatFloat(aRs.getFloat("MUTANTGCPER")),false);
			aGCPercentage.setLowerVal("  ");
			aGCPercentage.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aHairPinDGValues = new StructureOligoData();
			aHairPinDGValues.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEHPDGINTR"),aRs.getFloat("SENSEHPDG3END"))),true);
			aHairPinDGValues.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIHPDGINTR"),aRs.getFloat("ANTIHPDG3END"))),false);
			aHairPinDGValues.setMidVal2(SequenceUtil.formatFloat(Math.min(aRs.getFloat("MUTANTHPDGINTR"),aRs.getFloat("MUTANTHPDG3END"))),false);
			aHairPinDGValues.setLowerVal(" ");
			aHairPinDGValues.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aDmierDGValues = new StructureOligoData();
			aDmierDGValues.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEDIMERDGINTR"),aRs.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
			aDmierDGValues.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIDIMERDGINTR"),aRs.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
			aDmierDGValues.setMidVal2(SequenceUtil.formatFloat(Math.min(aRs.getFloat("MUTANTDIMERDGINTR"),aRs.getFloat("MUTANTDIMERDG3END".toUpperCase()))),false);
			aDmierDGValues.setLowerVal(" ");
			aDmierDGValues.setChecked(aRs.getInt("CHECKED"));
			
			StructureOligoData aDmierDGValueForSenseAndAntiSense = new StructureOligoData();
			aDmierDGValueForSenseAndAntiSense.setUpperVal(" ");
			aDmierDGValueForSenseAndAntiSense.setMidVal(" ");
			aDmierDGValueForSenseAndAntiSense.setMidVal2(" ");
			aDmierDGValueForSenseAndAntiSense.setChecked(aRs.getInt("CHECKED"));
			aDmierDGValueForSenseAndAntiSense.setLowerVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("CROSSDIMERDGINTR"),aRs.getFloat("CROSSDIMERDG3END"))));

			StructureOligoData aRowNumObj =new StructureOligoData();
			aRowNumObj.setUpperVal(" ");
			aRowNumObj.setMidVal(" "+aRowNum+".");
			aRowNumObj.setMidVal2(" ");
			aRowNumObj.setLowerVal(" ");
			aRowNumObj.setChecked(aRs.getInt("CHECKED"));
			
			Integer primerPairNo = (Integer)aRs.getObject("PRIMERPAIRNO");
			
			Vector aVector = new Vector();
			aVector.add(aRowNumObj);			
			aVector.add(aName);
			aVector.add(aRating);
			aVector.add(aSequence);
			aVector.add(aPos);
			aVector.add(aLength);
			
			aVector.add(aTmTaOligo);
			aVector.add(aGCPercentage);
			aVector.add(aHairPinDGValues);
			aVector.add(aDmierDGValues);
			aVector.add(aDmierDGValueForSenseAndAntiSense);
			aVector.add(primerPairNo);
			itsRowVector.add(aVector);
		} catch (SQLException e) {		
			e.printStackTrace();
		}
		return itsRowVector;
	}
	
	/**
	 * Get the secondary structure
	 */
	@Override
	protected void secondaryStruct(SelectedSeqInfo aSelectedSeqInfo, String senseOligo, String sense2ndOligo, int aBranchType) {
		// In application mode 5 the inherited reaction-condition type is switched to 9 before it
		// is read, and the field keeps that value afterwards.
		if(itsTopFrame.getApp().getAppMode() == 5) itsRCondType = 9;
		ReactionConditions aReactionConditions = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(aSelectedSeqInfo.getSeqNo(),itsRCondType);	
		
		// A null or '-' oligo becomes an empty string before SecStructure is built.
		if(senseOligo==null || senseOligo.trim().equals("-")){
			senseOligo="";
		}
		if(sense2ndOligo==null || sense2ndOligo.trim().equals("-")){
			sense2ndOligo="";
		}
		SecStructure aSecStructure = new SecStructure(aReactionConditions,aSelectedSeqInfo.getAccNo(),senseOligo, sense2ndOligo);		
		//The flags array holds a 0 and a 1
		int[] aFlagsArray=new int[2];
		aFlagsArray[1] = 1;
		ViewSecStructDlg secondaryStructureDlg = new ViewSecStructDlg(itsTopFrame, aSecStructure, aFlagsArray,4,itsSecStructHlpFileName,MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		secondaryStructureDlg.showDlg();
	}
	
	/**
	 * Returns the columns name of particular primer search to be displayed in the selected table
	 * @return Vector containing column names
	 */
	@Override
	public Vector getColNameVector(){	
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		return super.getColNameVector();
	}
	
	/**
	 * display the sec structure of the primers in case of mutation detection primer design
	 * @param aBranchType 3 for a sense mutant, otherwise an antisense mutant
	 */
	protected void secondaryStruct(SelectedSeqInfo aSelectedSeqInfo,
			String forwardMutBase, String forwardOligoProp, String senseOligo, int aBranchType) {
		// Same mode-5 switch of itsRCondType as the four-argument overload.
		if(itsTopFrame.getApp().getAppMode() == 5) itsRCondType = 9;
		ReactionConditions aReactionConditions = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(aSelectedSeqInfo.getSeqNo(),itsRCondType);	
			
		SYBRSecStructure aSecStructure;
		if(forwardMutBase==null || forwardMutBase.trim().equals("-")){
			forwardMutBase="";
		}
		if(forwardOligoProp==null || forwardOligoProp.trim().equals("-")){
			forwardOligoProp="";
		}
		
		// aImage holds three image codes for the dialog, 2, 3, 1 for branch type 3 and 0, 4, 5
		// otherwise; senseOligo is passed before forwardOligoProp for type 3 and after it
		// otherwise, and the structure gets 3 or 5 to match.
		int[] aImage = new int[3];
		if (aBranchType == 3) {
			aImage[0]=2;
			aImage[1]=3;
			aImage[2]=1;
			aSecStructure = new SYBRSecStructure(aReactionConditions,aSelectedSeqInfo.getAccNo(),forwardMutBase, senseOligo,forwardOligoProp,3);
		}else {
			aImage[0]=0;
			aImage[1]=4;
			aImage[2]=5;
			aSecStructure = new SYBRSecStructure(aReactionConditions,aSelectedSeqInfo.getAccNo(),forwardMutBase, forwardOligoProp,senseOligo,5);
		}
		ViewSecStructDlg secondaryStructureDlg = new ViewSecStructDlg(itsTopFrame, aSecStructure, aImage,4,itsSecStructHlpFileName,MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"),true);
		secondaryStructureDlg.showDlg();
	}

	/**
	 * View Structure of Primers
	 */
	public void showSecStructure(){		
		// Shows the secondary structure of the chosen pair's sense and antisense bases through the
		// four-argument secondaryStruct with branch type 0; pair 1 is used when no row is
		// selected.
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);	
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		JTable aTemplateTable = itsOligoPanel.getTable();
		int aPrimerParamNo = 1;
		if(aTemplateTable.getSelectedRow() != -1){
			 aPrimerParamNo = Integer.parseInt((String)aTemplateTable.getModel().getValueAt(aTemplateTable.getSelectedRow(),aTemplateTable.getColumnCount()));
		}
		PrimerPair aPrimerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(aSelectedSeqInfo.getSeqNo(),aPrimerParamNo);
		secondaryStruct(aSelectedSeqInfo, aPrimerPair.getSensePrimer().getBases(),
				aPrimerPair.getAntiSensePrimer().getBases(), 0);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * View detailed structure of primers
	 */
	public void showSecStructure(int aSelRow,TableModel aAltetOligoTableModel) {
		// Passes the upper and mid values of the column-2 cell of the chosen row to the superclass
		// secondaryStruct with branch type -1, bypassing the overloads in this class.
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		Integer primerPairNoInt= null;
		if(getColNameVector().size()>10){
			primerPairNoInt = (Integer)aAltetOligoTableModel.getValueAt(aSelRow,11);
		}else{
			primerPairNoInt = (Integer)aAltetOligoTableModel.getValueAt(aSelRow,10);
		}
		int primerPairNo = primerPairNoInt.intValue();
		StructureOligoData wildSense =(StructureOligoData)aAltetOligoTableModel.getValueAt(aSelRow,2);
		super.secondaryStruct(aSelectedSeqInfo, wildSense.getUpperVal(), wildSense.getMidVal(), -1);
	}
	
	  /**
	   * Updates the reaction conditions for the current search	  
	   */
	 public void updateReactionCondition(int aAppMode){
		  // aAppMode is not read; the SYBRGREEN_RCOND entry of the application's map becomes the
		  // current reaction conditions.
		  ReactionConditions aReactionConditions = (ReactionConditions)itsTopFrame.getApp().getRCondMap().get("SYBRGREEN_RCOND");
		  itsTopFrame.getApp().setReactionConditions(aReactionConditions);
	  }
	  	  
	  /**
	   * Returns the selected sequences for which no blast id is found.
	   */	  
	  private List getBlastPerformedSeqList(){
		  // Collects the selected sequences whose getBlastIdForSeq result is -1.
		  List aBlastSearchPerformedList = new ArrayList();
		  List aSelSeqInfoList =itsTopFrame.getSelectedSeqInfo();
		  // blastId persists across iterations: when a lookup throws, the value left from the
		  // previous sequence decides, or -1 for the first sequence.
		  int blastId = -1;
		  for(SelectedSeqInfo aSelectedSeqInfo : (List<SelectedSeqInfo>)aSelSeqInfoList){
			  try {
				blastId = DBModuleFactory.getBlastModuleInstance().getBlastIdForSeq(aSelectedSeqInfo.getSeqNo());
			} catch (Exception e) {
				e.printStackTrace();
			}
			  if(blastId==-1){
				  aBlastSearchPerformedList.add(aSelectedSeqInfo);				 
			  }
		  }	
		  return aBlastSearchPerformedList;
	  }
	  /**
	   * Returns the selected sequences whose status in the given column is empty,
	   * SEARCH_STATUS[0] or SEARCH_STATUS[3].
	   * 
	   * @param aTable the table model
	   * @param aSelPosList list of selected sequences
	   * @param aColIndex the column index to check
	   * @return list of the matching selected sequences
	   */
	  public static List findNotPerformedInColumnIndex(TableModel aTable,List aSelPosList,int aColIndex){
	    	
	    	// Checks each selected sequence's cell at its table index in aColIndex;
	    	// whitespace-only text such as '  ' selects the sequence just like SEARCH_STATUS[0]
	    	// and [3], and the result keeps the order of aSelPosList.
	    	List aSelList = new ArrayList();
	    	for(int i=0;i<aSelPosList.size();i++){ 
	    		SelectedSeqInfo aSelectedSeqInfo =(SelectedSeqInfo)aSelPosList.get(i);	    		 
	    		String aResult = (String)aTable.getValueAt(aSelectedSeqInfo.getTableIndex(),aColIndex);	    		
	    		if(aResult.trim().length() <=0 || aResult.equals(IAppParameters.SEARCH_STATUS[0]) 
	    				||aResult.equals(IAppParameters.SEARCH_STATUS[3]))
	    		{
	    			aSelList.add(aSelectedSeqInfo);
	    		}
	    	}
	    	return aSelList;
	    }
	  
	  /**
	   * Analysis type 0 gives true, 1 gives false, and any other value also gives false because
	   * the flag starts false.
	   */
	  public boolean isDesignPrimers(int seqNo){
		     boolean isDesignPrimer=false;
		  int value = PApplication.itsSeqModule.getAnalysisType(seqNo);
		     if(value == 0){
		    	   isDesignPrimer=true;
		     }else if(value == 1){
		    	   isDesignPrimer=false;
		     }
		     return isDesignPrimer;
		  }
	  /**
	    * Loads the search parameters/results for selected sequence in the selected table
	    */
	   
	  @Override
	  public void load(){
		 	  
		   
			 // Rebuilds the result table for the first selected sequence from the selected row of
			 // the search status table, then sets the panel headers, selects the first row and
			 // fills the mutant fields.
			 String aWarningMsg = "";
			itsSeqTable =  itsTopFrame.getSearchStatusTable();
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			// Stays empty on the SEARCH_STATUS[3] path, so setting it as the model below clears
			// the result table.
			Vector aRowVector = new Vector(); 

			if(!((String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(),GUIConstants.PRIMER_COLUMN_INDEX)).equals(IAppParameters.SEARCH_STATUS[3])){// if results performed
				
				// The analysis-type cell of the selected row picks both the headers and the data:
				// 1 reads evaluation rows through getModifiedPrimerData, any other value the
				// stored data vector.
				int aAnalysisType = (Integer) itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(),GUIConstants.ANALYSISTYPE_COLUMN_INDEX);
				
				((PDefaultTableModel)itsTableModel).setColumnIdentifiers(getUpdatedColumnVector(aAnalysisType));  // set ups the column names for selected row									 
				
				if(aAnalysisType==1){
					aRowVector = getModifiedPrimerData();				
				}else{
					aRowVector = itsPrimerModule.getDataVector(aSelSeqInfo.getSeqNo());
				}
				
				// A stored search error takes precedence over the warning built by
				// updateWarningMessage.
				if(itsPrimerModule.getSearchError(aSelSeqInfo.getSeqNo())==null){
					aWarningMsg = updateWarningMessage(itsPrimerModule,aSelSeqInfo.getSeqNo()); 
				}else{
					aWarningMsg = itsPrimerModule.getSearchError(aSelSeqInfo.getSeqNo());
				}
				
			}else{	//if search errror
				aWarningMsg = itsPrimerModule.getSearchError(aSelSeqInfo.getSeqNo());
			}	
			
			((PDefaultTableModel)itsTableModel).setModel(aRowVector);	
			itsOligoPanel.setError(aWarningMsg);
			
			// to highlight the column header in search result section if necessary
			((SYBRGreenPrimerPanel) itsOligoPanel).initTableHeaderRenderer();
			((SYBRGreenPrimerPanel) itsOligoPanel).setColumnSize();
			//Selecting the first row of the table
		    if(((SYBRGreenPrimerPanel)itsOligoPanel).getModel().getRowCount() > 0)		
				{
		    	((SYBRGreenPrimerPanel)itsOligoPanel).getTable().setRowSelectionInterval(0,0);
	    	  }
			// Mutant base and position are cleared first, then filled from the used SNP of kind 6
			// only when isFeatureUsed reports a feature, so values of a previously loaded sequence
			// are removed.
			int seqNo = aSelSeqInfo.getSeqNo();
			//Resetting the Mutant text	
			((SYBRGreenPrimerPanel)itsOligoPanel).setMutantBase("");
			((SYBRGreenPrimerPanel)itsOligoPanel).setMutantPos("");
			//Setting mutant base and position to the oligo panel 
			if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo)){				
				Snp aUsedSnp = DBModuleFactory.getSeqFeatureModule().getUsedSNP(seqNo,6);					
				((SYBRGreenPrimerPanel)itsOligoPanel).setMutantBase(aUsedSnp.getBase());
				((SYBRGreenPrimerPanel)itsOligoPanel).setMutantPos(aUsedSnp.getSNPLocation()+"");
			}
	}
	  
	  public Vector getModifiedPrimerData(){
			// Copies each evaluation row cell by cell and replaces only column 2, the sequence,
			// with HTML colouring; column 0 names the row Sense or AntiSense and column 3 gives
			// the orientation passed on.
			Vector aRow = new Vector();
			SelectedSeqInfo selectedSeqInfo = ((SelectedSeqInfo) (itsTopFrame.getSelectedSeqInfo().get(0)));
			Vector alternetRS = ((SYBRGreenPrimerModule)itsPrimerModule).getDataVectorForEvaluate(selectedSeqInfo.getSeqNo());
			String evalOligoBases[] = ((SYBRGreenPrimerModule)itsPrimerModule).getEvalOligoBases(selectedSeqInfo.getSeqNo());
			// Index 0 holds the sense bases and index 1 the antisense bases; an empty string turns
			// colouring off for that side.
			String senseBases  = evalOligoBases[0];
			String antiSenseBases = evalOligoBases[1];
			for(int i=0;i<alternetRS.size();i++){
				Vector aInnerVector = new Vector();
				Vector tmpVectorInner = (Vector)alternetRS.get(i);
				for(int k=0;k<tmpVectorInner.size();k++){
					String aInnerContent = (String)tmpVectorInner.get(k);
					if(k==2 ){ //For the sequence column, format the bases against the evaluated oligo bases.
						if(tmpVectorInner.get(0).equals("Sense") && senseBases.length()!=0){
							aInnerVector.add(getFormattedBases(senseBases,(String)tmpVectorInner.get(k),(String)tmpVectorInner.get(3),"BLUE"));
						} else if (tmpVectorInner.get(0).equals("AntiSense") && antiSenseBases.length()!=0) {
							// Antisense bases are coloured rgb(150,0,51) and sense bases BLUE.
							aInnerVector.add(getFormattedBases(antiSenseBases,(String)tmpVectorInner.get(k),(String)tmpVectorInner.get(3),"rgb(150,0,51)"));
						}else{
							aInnerVector.add(aInnerContent);
						}											
					} else{
						aInnerVector.add(aInnerContent);
					}					
				}
				aRow.add(aInnerVector);
			}	 
				return aRow;
		}
	 
	  public String getFormattedBases(String oriBases,String afterEditValue,String orientation,String seqColor){
		  	// Orients the original bases like the edited value, then compares position by
		  	// position: e.g. original ACGT with Reverse gives TGCA, and an edited TGGA shows T, G
		  	// and A in seqColor and the third base G in BLACK.
		  	String baseSeq = oriBases;
			String afterEditBases = afterEditValue;
			String preString="<HTML>";
			// Any orientation other than the four handled keeps the original bases, the same as
			// Forward.
			if(orientation.equals("Forward")){
				baseSeq = oriBases;
			}else if(orientation.equals("Reverse")){
				baseSeq = SequenceUtil.reverseString(oriBases);// obtain the reverse of the sequence and display.
			}
			else if(orientation.equals("Complement")){
				baseSeq = SequenceUtil.complementString(oriBases);
			}else if(orientation.equals("Reverse Complement")){
				baseSeq = SequenceUtil.reverseComplement(oriBases);
			}
			// The loop runs over the length of the oriented original and reads the edited value at
			// the same positions.
			for(int i=0;i<baseSeq.length();i++){
				if(afterEditBases.charAt(i)==baseSeq.charAt(i)){
					preString = preString+"<FONT COLOR = "+seqColor+">"+afterEditBases.charAt(i)+"</FONT>";
				}else{
					preString = preString+"<FONT COLOR = BLACK>"+afterEditBases.charAt(i)+"</FONT>";
				}
			}
			preString = preString+"</HTML>";
			return preString;	
		}

	/**
	 * Searches SYBR Green primers on the exon junctions of the first selected sequence (the exon
	 * junction dialog takes the exon ranges and the search parameters), as BeaconOptPrimerManager
	 * does for beacon primers.
	 */
	public void searchPrimersOnJunction() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(0);
		// The exon ranges of the first selected sequence feed the junction dialog, but the search
		// below still runs over every selected sequence.
		List aExonsRangeList = DBModuleFactory.getSeqFeatureModule().getExonsLocationList(aSeqInfo.getSeqNo());
		JunctionSYBRPrimerSearchDlg aPrimerDlg = new JunctionSYBRPrimerSearchDlg(itsTopFrame, aExonsRangeList,
				HelpBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm", HelpBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
				HelpBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX")+".htm", BDFileBundle.getValue("SYBR_PRIMER_JUNCTION_SEARCH")+".htm");
		// The cursor is reset before the dialog opens; this method never sets a wait cursor
		// itself.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aPrimerDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			updateReactionCondition(6);
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel("Primer");
			// Uses the six-argument constructor without range lists and with mode 1, as search
			// does; the parameters come from the junction dialog.
			SYBRPrimerSearchAnaMng aPrimerSearchAnaMng = new SYBRPrimerSearchAnaMng(aSelSeqInfoList, aSearchProgressModel,
					aReactionConditions, itsSeqTable.getModel(), 1, (PrimerParameters)aPrimerDlg.getParameters());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			aPrimerSearchAnaMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
}
