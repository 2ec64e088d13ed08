/*
 * Drives BLAST work for the sequences selected in the top frame. It shows the search dialogs,
 * builds BlastSearchInfo lists for each sequence, runs a LoadManager on a background thread behind
 * a progress dialog, loads stored results into the table model, and opens or exports stored result
 * pages. Many methods first test whether the multiplexed tab is showing. If it is, sequences and
 * set and master set numbers come from the first selected set of the PPTopFrame; otherwise they
 * come from the plain selection, with set numbers left at -1. XML export runs BlastExportThread,
 * which starts one BlastExportItemThread per sequence and waits for each; the items share the
 * manager's public isBlastPerf flag and a list of failed accession numbers.
 */
package com.braderen.ad.manager;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.data.ADBlastUtility;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.ad.gui.ADBlastSearchDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.utility.FormatDbRunner;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.CrossHomologyDlg;
import com.braderen.oligoproject.blast.gui.ExportXMLResultDlg;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.ProjectBlastDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.blast.manager.ProjectBlastSearchJobHandler;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;
import com.braderen.common.general.utility.SequenceUtil;

/**
 * Works through itsTopFrame, which it inherits from BlastManager, for every selection, tab, table
 * and status bar access. Several methods cast that frame to PPTopFrame, so the multiplexed paths
 * assume the frame given to the constructor is one.
 */
public class ADBlastManager extends BlastManager {
	
	/**
	 * Set from the search dialog's all-probes check box each time blastSearch(int) gets OK.
	 */
	boolean isBlastAllChkProbes = false;
	/**
	 * Written by the export item threads: 1 when a sequence has no XML result, 2 once XML output
	 * was found. Once it is 2, the no-result branches leave it at 2, but an HTML result for a
	 * whole-sequence export sets it back to 1. It starts at 0 and is not reset here between
	 * exports, so an earlier export's value carries into the next one.
	 */
	public int isBlastPerf;
	/**
	 * Same values that the export threads write into isBlastPerf as literals.
	 */
	private final int NOT_FOUND = 1;
	private final int FOUND = 2;
	
	/**
	 * The frame is handed to BlastManager and is then reached through itsTopFrame.
	 */
	public ADBlastManager(TopFrame pTopFrame) {
		super(pTopFrame);
	}
	
	/**
	 * performs blast search action for project blast 
	 */
	public void projectBlastSearch() {
		// Project BLAST needs at least two selected sequences; with one or none, only the
		// information message below is shown.
		if (itsTopFrame.getSelectedSeqInfo().size() > 1) {
			// 107 is the blast-type code handed to the project dialog, next to its help page and
			// advanced help index.
			ProjectBlastDlg dlg = new ProjectBlastDlg(itsTopFrame,
					ADFileBundle.getValue("PROJECT_BLAST_HELP") + ".htm",
					ADFileBundle.getValue("PROJECT_BLAST_ADV_HELP"),
					107); 
			
			// A return of 0 from showDlg is the OK path, as in the other dialogs here; any other
			// value leaves without searching.
			if (dlg.showDlg() == 0) { 
				itsTopFrame.getStatusBar()
						.setStatusBarLbl(
								ADMSGBundle.getValue("STATUSBAR_PROJECT_BLAST"));
				// Switches to tab index 1 so that results show up when the job finishes.
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
				ProjectBlastParameter blastParameter = dlg.getBlastParameter();
				
				// The output folder under the working directory must exist before results are
				// written. mkdir creates only its last level, and its boolean result is not
				// checked.
				File file = new File(System.getProperty("user.dir") 
						+ System.getProperty("file.separator") 
						+ FileBundle.getValue("OUT_FILES_FOLDER"));
				
				if(!file.exists()){
					file.mkdir();
				}
				
				dlg.getBlastFor();
				// blastSequences is built in the same order as selectedSeqInfo, so the job handler
				// can pair entry i of one list with entry i of the other.
				List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
				List blastSequences = new ArrayList();
				// The cast throws ClassCastException if the application's sequence module is not
				// an ADSequenceModule.
				ADSequenceModule itsSeqModule = (ADSequenceModule) itsTopFrame.getApp().itsSeqModule;
				for(int index = 0; index < selectedSeqInfo.size();index++)
					blastSequences.add(  itsSeqModule.getNSequenceObj( ( (SelectedSeqInfo) selectedSeqInfo.get(index)).getSeqNo()));
				
				int rowCount = 1;// Selected project is in 1st row 
				PDefaultTableModel model = (PDefaultTableModel) itsTopFrame.getSeqManager().getModel();
				// Clears the shared message log so that it holds only messages from this project
				// run.
				PApplication.itsMessageDoc.clear();
				// The handler gets the table model, both parallel lists and the dialog parameters;
				// the progress dialog is built around the same handler so that it can follow its
				// progress.
				final ProjectBlastSearchJobHandler aBlastSearchJobHandler =new ProjectBlastSearchJobHandler( itsTopFrame,model,selectedSeqInfo,blastSequences, blastParameter);
				final DownLoadPrgDlg aDlg = new DownLoadPrgDlg(itsTopFrame, aBlastSearchJobHandler,MSGBundle.getValue( "PROJECT_BLAST_LOAD_TITLE"));

				// The progress dialog and the job run on two separate threads, both started here;
				// the method returns at once without waiting for either of them.
				Runnable dialogThread = new Runnable() {
					public void run() {
						aDlg.showDownLoadPrgDlg( );
					}
				};
				Thread dialogThd = new Thread( dialogThread);
				dialogThd.start();

				Runnable handlerThread = new Runnable() {
					public void run() {
						aBlastSearchJobHandler.execute( );	
					}
				};
				Thread handlerThd = new Thread( handlerThread);
				handlerThd.start();

			} 
		} else {
			JOptionPane.showMessageDialog(itsTopFrame, ADMSGBundle
					.getValue("PROJECT_BLAST_BOUNDATION"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * performs search action for all selected sequences
	 */
	public void search() {
		
		// Only forces tab 1 when the resequencing results tab is not showing, so a search started
		// from that tab keeps it in view.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != GUIConstants.RESEQUENCING_RESULTS_TAB){
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1 );
		}
		
		// 100 is the blast-type code for this dialog, and saveEValToDb only stores a value for
		// that code.
		BlastSearchDialog dialog = new BlastSearchDialog(itsTopFrame,
				ADFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
				ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
				ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
				ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 
				100, false);
		if (dialog.showDlg() == 0) {
			BlastParameter blastParameter = dialog.getBlastParameter();
			// The threshold e-value comes from the dialog's advanced parameters and is saved
			// before the search runs, so the search reads the new value back.
			double eValue = dialog.getBlastSelectionModel().getAdvParam().getThrshldEVal();
			int blastFor = dialog.getBlastFor();
			// For blastFor 100, blastSearch reads PROJECTEXPECT back from the database for each
			// sequence, so this update must come first.
			saveEValToDb(eValue, blastFor);
			blastSearch(blastParameter, blastFor,
					itsTopFrame.getSelectedSeqInfo());
			// To display result for 1st selected sequence
			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * saves expect value of the selected sequences for complete sequence BLAST
	 * @param eVal expect value
	 * @param blastFor type of BLAST
	 */
	private void saveEValToDb(double eVal, int blastFor){
		// Walks every selected sequence, but writes only when blastFor is 100, storing eVal as the
		// expect value of region 0. For any other code the loop makes no database calls.
		int count = 0;
		for (int i = 0; i < itsTopFrame.getSelectedSeqInfo().size(); i++) {
			SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame
					.getSelectedSeqInfo().get(i);
			int seqNo = info.getSeqNo();
			if (blastFor == 100){
				// modify expect value for entire sequence
				DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo, eVal, 0);
			}
		}
	}
	
	/**
	 * Picks the sequences (the set's sequences on the multiplexed tab, otherwise the selection)
	 * and keeps those that have search results. It shows a message if none are left; otherwise it
	 * opens the oligo BLAST dialog and, on OK, runs the search and shows the results of the first
	 * sequence.
	 */
	public void blastSearch(int blastFor) {

		List selectedSeqInfo = null;
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{						
				// On the multiplexed tab the set's sequence list is used, and result tab 0 is
				// selected instead of the per-type tab chosen below.
				selectedSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
				itsTopFrame.setSelectedResultTab(0); 				
		}else{
				selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
				// To display result tab for 1st selected sequence				
				switch(blastFor){
				case 101:
				case 102:
					itsTopFrame.setSelectedResultTab( GUIConstants.PRIMER_TAB ); 
					break;
				case 103:
				case 109:
				case 110:
					itsTopFrame.setSelectedResultTab( GUIConstants.PROBE_TAB ); 																	
				}					
		}
					
		// Drops sequences whose search status for this code is the no-result status or a single
		// blank, so only sequences with something to BLAST go on.
		List blastSequences = getSeqsWithResults(selectedSeqInfo, blastFor);
		if (blastSequences.isEmpty()) {
			String blastStage = "";
			String blastType = "";					
			// Picks the stage text for the message; only blastStage goes into the message string.
			// For a code outside the cases, such as 100, both stay empty and the message is
			// BLAST_MESSAGE_1 and BLAST_MESSAGE_3 joined by two spaces.
			switch (blastFor) {
				case 101:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
					break;
				case 102:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
					break;
				case 103:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_PROBE");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH");
					break;
				case 108:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_ASPE");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_ASPESEARCH");
					break;
					
				case 109:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_AMP_PRIMER");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_AMPPRIMERSEARCH");
					break;
				case 110:
					blastType = ADMSGBundle.getValue("BLAST_MESSAGE_CP_AMP");
					blastStage = ADMSGBundle.getValue("BLAST_MESSAGE_AMPPRIMERSEARCH");
					break;					
				default:
			}
			String message = ADMSGBundle.getValue("BLAST_MESSAGE_1") + " "
					+ blastStage + " " + ADMSGBundle.getValue("BLAST_MESSAGE_3");
			JOptionPane.showMessageDialog(itsTopFrame, message,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		} else {
			String typeOfBlast = "";
			String title = ADMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");		
			int paramBlastType = 0;
			// paramBlastType copies blastFor for the six listed codes and stays 0 for any other.
			// For example 108 gives 108, while 100 gives 0, and that value sets up the dialog.
			switch (blastFor) {
				case 101:					
					paramBlastType = 101;
					break;
				case 102:					
					paramBlastType = 102;
					break;
				case 103:					
					paramBlastType = 103;
					break;
				case 108:
					paramBlastType = 108;
					break;
				case 109:
					paramBlastType = 109;
					break;
				case 110:
					paramBlastType = 110;
					break;					
				default:
			}
		//Get blast parameter set by user and use these to perform blast search.
		ADBlastSearchDlg dlg = new ADBlastSearchDlg(itsTopFrame,ADFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
													ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
													ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
													ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
													paramBlastType, false);

		if (dlg.showDlg() == 0) { 	//OK clicked
			// The check box state is taken before the parameters, right after OK.
			isBlastAllChkProbes = dlg.isAllProbesChecked();
			BlastParameter blastParameter = (BlastParameter) dlg.getBlastParameter(); 
			
			// The same output folder check as in projectBlastSearch, done before the search may
			// write XML.
			File file = new File(System.getProperty("user.dir") 
					+ System.getProperty("file.separator") 
					+ FileBundle.getValue("OUT_FILES_FOLDER"));
			
			if(!file.exists()) {
				file.mkdir();
			}
			
			// Only the filtered sequences are searched, not the full selection.
			blastSearch(blastParameter, blastFor,blastSequences);
			itsTopFrame.showResultsPerSeq();
		}		
	}
		
	}
	
	/**
	 * Loads stored BLAST rows for the first selected sequence into itsTableModel. get(0) throws if
	 * nothing is selected. On the multiplexed tab the rows come from the set-level query;
	 * otherwise they come from the per-sequence query, limited to the result numbers of
	 * getSelResultNos.
	 */
	public void load() {	
		int age = 0;
		int loadStatus = 3;
		boolean loadPrevious = false;
		int setNo = -1;
		int mastersetNo = -1;
		SelectedSeqInfo info = null;
		
		if ( ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{						
			// The multiplexed tab takes both the sequence and the set numbers from the first
			// selected set entry.
			info = (SelectedSeqInfo) ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);		    	    
			SetInfo setinfoObj = (SetInfo) ((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);			
			setNo =setinfoObj.getSetNo();
			mastersetNo =  setinfoObj.getMasterSetNo();			
		}else{
			info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		}

		String fileName = "";
		Vector results = new Vector();
		int seqNo = info.getSeqNo();
		
		// setNo stays -1 off the multiplexed tab, and that is what selects getDataVector instead
		// of getMuxDataVector.
		results = (setNo < 0) ? DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,itsTopFrame.getApp().getAppMode(),getSelResultNos(seqNo)) : DBModuleFactory.getBlastModuleInstance().getMuxDataVector(mastersetNo,setNo,itsTopFrame.getApp().getAppMode());
		((PDefaultTableModel) itsTableModel).setModel(results);
	}

	/**
	 * Builds the array [primer pair no, amplicon primer no, probe nos...]. For example, pair 3,
	 * fragment 7 and probes 5 and 9 give {3, 7, 5, 9}; with no probes the array has length 2. Off
	 * the multiplexed tab, the fragment and probe lookups still use the set-based queries, with -1
	 * for both set numbers.
	 */
	public int[] getSelResultNos(int seqNo){
		
		int pPairNo= -1;		
		int setNo = -1;
		int mastersetNo = -1;
		
		// Reads the set numbers only on the multiplexed tab; elsewhere both stay -1 for the
		// set-based lookups below.
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{						
		    	SetInfo setinfoObj = (SetInfo) ((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);			
				setNo =setinfoObj.getSetNo();
				mastersetNo =  setinfoObj.getMasterSetNo();			
		}
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
			pPairNo = getSelectedPPairNo(seqNo, setNo, mastersetNo); 
		else			
			pPairNo = getSelectedPPairNo(seqNo);
		
		// Gives -1 when the set-based probe query returns no capture probe for this sequence.
		int fragNo = getSelectedAmpPPairNo(seqNo, setNo, mastersetNo);
		
		List probeNo = getSelectedProbeNo(seqNo,setNo,mastersetNo);
		
		int selResultNos [] = null;
		// The two leading slots are fixed, so the size is the probe count plus 2.
		selResultNos = new int[probeNo.size() + 2];
		
		selResultNos[0] = pPairNo;
		selResultNos[1] = fragNo;
		
		for (int i = 0; i < probeNo.size(); i++) {
			selResultNos[i + 2] = ((Integer) probeNo.get(i)).intValue();
		}
		
		return selResultNos;
		
	}
	
	/**
	 * The first argument goes to viewBlastResult as blastType and the second as blastFor; the app
	 * mode is taken from the sequence module.
	 */
	public void export(int pAppMode, int pBlastGroupNo) {
		viewBlastResult(pAppMode, PApplication.itsSeqModule.getAppMode(), pBlastGroupNo);
	}

	public void export() {
		
	}

	/**
	 * Exports BLAST results of the selected sequences as XML files. 
	 * 
	 * @param blastType- type of BLAST results to export
	 */
	public void exportBlastXMLResutls(int blastType){

		// Moves to tab 1 unless the app is in mode 10 or the export is for type 103, so those
		// exports keep the current tab.
		if ( !(PApplication.itsSeqModule.getAppMode() == 10 || blastType == 103) )
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1 );
		
		// The XML tag name from the bundle is passed to the export dialog as its table name.
		String tableName = ADFileBundle.getValue("XML_BLAST_RESULT_TAG");
		
		ExportXMLResultDlg dlg = new ExportXMLResultDlg(itsTopFrame,tableName);
		
		// Type 1 is the project export and gets its own title; every other type shares the general
		// one.
		if(blastType == 1)
			dlg.setTitle("Export Project BLAST Results in XML");
		else
			dlg.setTitle("Export BLAST Results in XML");
		
		// true when exporting from the tiling probe search tab in app mode 9
		boolean isExportTilProbeRsltTab = false;
		if(itsTopFrame.getApp().getAppMode() == 9 && itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB)
			isExportTilProbeRsltTab = true;
		
		// The dialog's radio buttons are switched on only for type 103 outside the tiling probe
		// tab; UpdateRBtn also receives the type.
		if(blastType== 103 && ! isExportTilProbeRsltTab)
			dlg.UpdateRBtn(true , blastType);
		else
			dlg.UpdateRBtn(false, blastType);
		
		final int aBlastType = blastType;
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// The output folder is read right after the dialog closes, whatever the return value; it
		// is used only on the OK path.
		int flag = dlg.showDlg();
		final String aFileSelected = dlg.getOutputFile();
		final List aFailedAccNoList = new ArrayList();
		
		if (flag == 0) {
			// The all-or-selected choice decides in each item thread whether every probe or only
			// the selected probes of a sequence are exported.
			final boolean isAllSelected= dlg.getParams().getAllRBtnStatus();
			// The bar runs from 0 to the number of selected sequences, and each XML file written
			// by an item thread adds 1.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,selectedSeqInfo.size());
			final  ProgressDlg aDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,ADMenuBundle.getValue("EXPORT_XML_BLAST_TITLE"), true);
			try {
				PApplication.itsMessageDoc.clear();
				DBModuleFactory itsDBItemModule = null; 				
				if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {	
					// The export thread starts before the progress dialog is shown, so the work
					// runs while the dialog is up. The thread calls setDone on the shared model
					// when it ends.
					Thread t1 = new BlastExportThread(this,aBlastType,aFailedAccNoList,isAllSelected,isExportTilProbeRsltTab,aFileSelected,aPrgBarModel);  
					t1.start();						
					aDlg.showDlg();
					// Anything logged by the export threads, such as sequences without XML output,
					// is shown in the log viewer once the progress dialog returns.
					if(PApplication.itsMessageDoc.getLength() != 0){

						new ViewLog(itsTopFrame).showLog(false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds an export file name from an accession label. If the label has a '-' after its first
	 * character, the part before the last '-' is the base and the part after it is a suffix. The
	 * app mode then decides which tag and which part of the suffix are appended. If there is no
	 * such '-', the caller's buffer itself is appended to and returned.
	 */
	public StringBuffer getXMLFileNameToBeExported(StringBuffer accNo, int aBlastType){
		StringBuffer xmlAccNo = accNo;

		String fileNamePrefixName = "";
		// The position must be above 0: a '-' at position 0 or no '-' at all leaves the whole
		// label as the base and the suffix empty.
		int index = new String(accNo).lastIndexOf("-");
		int appMode = PApplication.itsSeqModule.getAppMode();

		if (index > 0){xmlAccNo = new StringBuffer(accNo.substring(0, index));fileNamePrefixName = accNo.substring(index+1, accNo.length());}

		// App mode 2 ignores the suffix. For example, "AB12-X" with type 101 gives
		// "AB12_Amplicon".
		if (appMode==2){
			switch (aBlastType) {
			case 1:		xmlAccNo.append("_ProjectBLAST");		break;	
			case 101:			xmlAccNo.append("_Amplicon");	break;
			case 102:		xmlAccNo.append("_PP");			break;
			case 103:	xmlAccNo.append("_PR");			break;
			
			}			
		}
		else if (appMode==9){
			if (fileNamePrefixName.indexOf("PP") != -1)					
				fileNamePrefixName = fileNamePrefixName.substring(fileNamePrefixName.indexOf("PP")+2, fileNamePrefixName.length());

			switch (aBlastType) {
			case 0:  xmlAccNo.append("_Subsequence"+fileNamePrefixName);    break;	
			case 101:			xmlAccNo.append("_Amplicon"+fileNamePrefixName);	break;
			case 102:		xmlAccNo.append("_PP"+fileNamePrefixName);			break;
			case 103:	xmlAccNo.append("_PR"+fileNamePrefixName);			break;
			}
		}
		else if (appMode==7){
			if (fileNamePrefixName.indexOf("PR") != -1)
				fileNamePrefixName = fileNamePrefixName.substring(fileNamePrefixName.indexOf("PR")+2, fileNamePrefixName.length());

			switch (aBlastType) {
			case 0:	xmlAccNo.append("_Fragment"+fileNamePrefixName);    break;	
			case 101:					xmlAccNo.append("_Amplicon"+fileNamePrefixName);	break;
			case 102:			xmlAccNo.append("_PP"+fileNamePrefixName);			break;
			case 103:		xmlAccNo.append("_PR"+fileNamePrefixName);			break;
			}
		}				
		else if (appMode==10){

			// Mode 10 keeps the text before "BP". For example, "AB12-3BP" with type 103 gives
			// suffix "3" and the name "AB12_BP3".
			if (fileNamePrefixName.indexOf("BP") != -1)
				fileNamePrefixName = fileNamePrefixName.substring(0,fileNamePrefixName.indexOf("BP")  );	

			switch (aBlastType) {
			case 1:			xmlAccNo.append("_ProjectBLAST");		break;	
			case 101:				xmlAccNo.append("_Amplicon"+fileNamePrefixName);	break;
			case 102:		xmlAccNo.append("_PP"+fileNamePrefixName);			break;
			case 103:		xmlAccNo.append("_BP"+fileNamePrefixName);			break;
			}
		}				

		// Any other app mode, or a type missing from the switch, returns the base with nothing
		// appended.
		return xmlAccNo;
	}
	
	/**
	 * The export reads a result of 0 as a probe to name with "_SS" and any other value as one to
	 * name with "_AS".
	 */
	public int getProbeType(int seqNo, int probeNo){
		int probeType = 0;
		probeType = DBModuleFactory.getExpProbeModuleInstance().getProbeType(seqNo, probeNo);
		return probeType;
	}
	
	protected void blastSearch(BlastParameter blastParameter, int blastFor, List selectedSeqInfo) {
		// Search types 2 and 6 skip the connection check; any other type returns without a message
		// when verifyConnection fails.
		if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType() != 6 && !InternetSettingMng.getISettingMgr().verifyConnection())
			return;

		if (selectedSeqInfo.isEmpty())
			return;

		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("BLAST_RESULT"));
		// Sets the static MIN_THREAD setting to 1 for the load run.
		PApplication.MIN_THREAD = 1;
		List blastSearchInfoLists = new ArrayList();
		String[] accNo = new String[selectedSeqInfo.size()];
		List seqLabels = new ArrayList();
		int mastersetNo = -1 ;
		int setNo = -1 ;
		// On the multiplexed tab every sequence's lookups use the first selected set; otherwise
		// both numbers stay -1.
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{	    	    
			SetInfo setinfoObj = (SetInfo) ((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);	
			mastersetNo =  setinfoObj.getMasterSetNo();
			setNo = setinfoObj.getSetNo();			
		}
		// Adds one inner list of BlastSearchInfo per sequence, with a matching label (the sequence
		// number as text) at the same index. ADBlastUtility receives both lists in that order.
		for (int i = 0; i < selectedSeqInfo.size(); i++) { // for each selected
			// seq
			List accSeqBlastSearchInfo = new ArrayList();
			SelectedSeqInfo selectedSeq = (SelectedSeqInfo) selectedSeqInfo
					.get(i);
			accNo[i] = selectedSeq.getAccNo();
			// -1 stays as the result number for the whole-sequence case, 100.
			int selResultNo = -1; // For complete seq
			// Primer codes 101 and 102 give one entry per sequence, keyed by the primer pair
			// number.
			if (blastFor == 101 || blastFor == 102) {
				if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
					selResultNo = getSelectedPPairNo(selectedSeq.getSeqNo(),setNo,mastersetNo);
				else			
					selResultNo = getSelectedPPairNo(selectedSeq.getSeqNo());	

				accSeqBlastSearchInfo.add(new BlastSearchInfo(blastParameter
						.getGenomeType(), blastParameter.getSearchType(),
						selectedSeq.getSeqLength(), blastFor, selResultNo,
						itsTopFrame.getApp().getAppMode(),mastersetNo,setNo,false));
			} else if (blastFor == 103) {
				// Code 103 gives one entry per probe number, so a sequence with three probes gets
				// three entries.
				List probeNo = getSelectedProbeNo(selectedSeq.getSeqNo(),setNo,mastersetNo);
				for (int j = 0; j < probeNo.size(); j++) { // for each selected
					// probe
					int pNo = ((Integer) probeNo.get(j)).intValue();
					accSeqBlastSearchInfo.add(new BlastSearchInfo(blastParameter
							.getGenomeType(), blastParameter.getSearchType(),
							selectedSeq.getSeqLength(), blastFor, pNo,
							itsTopFrame.getApp().getAppMode(),mastersetNo,setNo,false));
				}
			} else if (blastFor == 108) {			 //for ASPE
				List selASPENo = getSelectedASPENo(selectedSeq.getSeqNo(),setNo,mastersetNo);
				for (int j = 0; j < selASPENo.size(); j++) { 			// for each selected
					int pNo = ((Integer) selASPENo.get(j)).intValue();
					accSeqBlastSearchInfo.add(new BlastSearchInfo(blastParameter
							.getGenomeType(), blastParameter.getSearchType(),
							selectedSeq.getSeqLength(), blastFor, pNo,
							itsTopFrame.getApp().getAppMode(),mastersetNo,setNo,false));
				}
			} else if (blastFor == 109) {
				selResultNo = getSelectedAmpPPairNo(selectedSeq.getSeqNo(),setNo,mastersetNo);
				accSeqBlastSearchInfo.add(new BlastSearchInfo(blastParameter.getGenomeType(),
														blastParameter.getSearchType(),
														selectedSeq.getSeqLength(), blastFor, selResultNo,
														itsTopFrame.getApp().getAppMode(),mastersetNo,setNo,false));
				
			} else if (blastFor == 110) {
				selResultNo = getSelectedAmpPPairNo(selectedSeq.getSeqNo(),setNo,mastersetNo);
				accSeqBlastSearchInfo.add(new BlastSearchInfo(blastParameter.getGenomeType(),
														blastParameter.getSearchType(),
														selectedSeq.getSeqLength(), blastFor, selResultNo,
														itsTopFrame.getApp().getAppMode(),mastersetNo,setNo,false));
			}
			else if (blastFor == 100) 
			{
				// The loop keeps the PROJECTEXPECT value of the last row. If there are no rows or
				// reading fails, the threshold stays 0.0 and the exception is only printed.
				double expTh =0.0;
				try{
					ResultSet rs =DBModuleFactory.getBlastParameterModule().getBlastParameterRS(selectedSeq.getSeqNo(),0);
							
					while (rs.next()){
						expTh =  Double.valueOf(rs.getString("PROJECTEXPECT")).doubleValue();
						
					}
				}catch(Exception e){e.printStackTrace();}
				// This entry uses the shorter constructor without set numbers, and its identity
				// threshold is forced to 0.
				BlastSearchInfo searchInfo = new BlastSearchInfo(blastParameter.getGenomeType(),
														blastParameter.getSearchType(),
														selectedSeq.getSeqLength(), blastFor, 
														selResultNo,itsTopFrame.getApp().getAppMode());
				searchInfo.setThrshldIdenVal(0.0F);
				searchInfo.setThrshldEVal(expTh);
				accSeqBlastSearchInfo.add(searchInfo);
			}
			
			// A code not handled above still adds an empty inner list, so the labels and info
			// lists stay aligned.
			blastSearchInfoLists.add(accSeqBlastSearchInfo);
			seqLabels.add(selectedSeq.getSeqNo() + "");

		}

		boolean isXML = false;
		// Only XML output needs the output folder here.
		if (blastParameter.getOutputFormat().equals("HTML")) {
			isXML = false;
		} else if (blastParameter.getOutputFormat().equals("XML")) {
			isXML = true;
			File file = new File(System.getProperty("user.dir") 
					+ System.getProperty("file.separator") 
					+ FileBundle.getValue("OUT_FILES_FOLDER"));
			
			if(!file.exists()){
				file.mkdir();
			}
		}
		
		ADBlastUtility aBlastUtil = new ADBlastUtility(itsTopFrame, seqLabels, blastSearchInfoLists);
		boolean isBlastDone = true; // Default true
		int lowComplexityFilter = 1;
		int[] setBy = { 0 };

		PDefaultTableModel model = (PDefaultTableModel) itsTopFrame.getSeqManager().getModel(); 
		// For search type 6, the formatted database files are deleted before the run and again
		// after it.
		if (blastParameter.getSearchType() == 6) {
			try {
				BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The same LoadManager is handed to both the load thread and the progress dialog so that
		// the dialog can follow its progress.
		LoadManager loadMgr = new LoadManager(selectedSeqInfo, blastParameter, model, aBlastUtil);
		int returnVal;
		int result;

		// Runs the load at slightly lower priority while the dialog blocks. If the load reports a
		// pop-up message and the log dialog returns 0, a new LoadManager is built from the batch
		// query and the loop runs again; any other result ends the loop.
		do {

			Thread loadThread = new Thread(loadMgr);
			// Priority one below normal leaves the dialog thread more CPU time.
			loadThread.setPriority(Thread.NORM_PRIORITY - 1);
			loadThread.start();
			returnVal = new DownLoadPrgDlg(itsTopFrame, loadMgr, MSGBundle .getValue("BLAST_LOAD_TITLE")).showDownLoadPrgDlg();

			if (loadMgr.isOffLine()) {
				MessageDialog.showDlg(loadMgr.getIOMessage());
			}

			// runs again with the batch query when the log dialog returns 0
			result = 1;
			if (loadMgr.isPopUpMessage()) {
				ViewLog viewLogDlg = new ViewLog(itsTopFrame);
				result = viewLogDlg.showLog(true);
				
				if (result == 0) {
					loadMgr = new LoadManager(loadMgr.getBatchQuery(),
							selectedSeqInfo, model);
				}
			}
			// The log is cleared after each pass so that a rerun starts with an empty log.
			PApplication.itsMessageDoc.clear();

		} while (result == 0);// end while

		if (blastParameter.getSearchType() == 6) {
			try {
				BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
				
		// A dialog return of 2 skips launching results. Launching also needs isResultLaunch and a
		// load manager that is not offline; only the last pass's loadMgr and returnVal count.
		if ( returnVal != 2 ) {			
			if ( (blastParameter.isResultLaunch()) && (!loadMgr.isOffLine()) ) {
				if (blastParameter.getOutputFormat().equals("HTML")) {
					isXML = false;
				} else if (blastParameter.getOutputFormat().equals("XML")) {
					isXML = true;
				}				
				export( blastFor); 
			}
		}	
		// Scrolls the view and resets the status bar whatever the outcome.
		itsTopFrame.scrollRectVisible();
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY") );
	}
	
	/**
	 * Public entry that delegates to crossHomologyAction.
	 */
	public void showCHomology(){
		crossHomologyAction();
	}
	
	
	/**
	 * Public entry that delegates to crossHThresholdAction.
	 */
	public void showCHThreshold() {
			crossHThresholdAction();
	}
	
	/**
	 * Shows the cross-homology list of the first selected sequence in the MicrobCHomologyDlg and,
	 * on OK, stores the list's check state. An empty selection returns at once, and any exception
	 * is printed and swallowed.
	 */
	private void crossHThresholdAction(){
				
		try {
			List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			if (selectedSeqInfo.isEmpty())
				return;
			int seqNo = ((SelectedSeqInfo) selectedSeqInfo.get(0)).getSeqNo();

			List cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);
			MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(itsTopFrame,
																	cHomologySeqList,
																	ADFileBundle.getValue("CROSS_HYBRID_HELP")+ ".htm");
			// The dialog gets the frame's BLAST result action so that rows can open detail views.
			dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			if (dlg.showDlg() == 0){ // OK selected
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,cHomologySeqList);						
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void crossHomologyAction() {

		List selectedSeqInfo;
		// The sequence comes from the selected set on the multiplexed tab, otherwise from the
		// plain selection; only the first one is used.
		if ( ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{												
			selectedSeqInfo = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();			    					
		}else{
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();           
		}				
		
		if (selectedSeqInfo.isEmpty())
			return;
		int seqNo = ((SelectedSeqInfo) selectedSeqInfo.get(0)).getSeqNo();
		//Fetch the expect value
		double expValue=0.0;
		// As in blastSearch, the last row's PROJECTEXPECT wins, and 0.0 stays if there are no rows
		// or reading fails.
		try{
			ResultSet rs =DBModuleFactory.getBlastParameterModule().getBlastParameterRS(seqNo,0);
			while (rs.next())
				expValue = Double.valueOf(rs.getString("PROJECTEXPECT")).doubleValue();	
		}catch(Exception e){e.printStackTrace();}

		try {
		
			List cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);	    
			
			// Alignment type 2 uses the MicrobCHomologyDlg, which is saved from the list itself;
			// any other type uses the CrossHomologyDlg, saved from a boolean array. Both store the
			// dialog's threshold as the region 0 expect value.
			if ((DBModuleFactory.getBlastModuleInstance().
					getBlastAlignmentType(seqNo)) == 2){
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(itsTopFrame, cHomologySeqList,ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm", expValue);					
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				if (dlg.showDlg() == 0){ // OK selected					
					DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,cHomologySeqList);
					DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo,dlg.getThresholdVal(),0);						
				}						
			}
			else{   
		       CrossHomologyDlg dlg = new CrossHomologyDlg(itsTopFrame, cHomologySeqList,ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+ ".htm", expValue);		
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				if (dlg.showDlg() == 0){ // OK selected	
					// The boolean array is passed to the array overload of updateCHomologyCheck.
					boolean[] resultCheckValues = (boolean[])(dlg.getCheckedValues());
					DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,resultCheckValues);
					DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo,dlg.getThresholdVal(),0);						
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns whatever the experiment primer module gives; the -1 start value is always
	 * overwritten.
	 */
	protected int getSelectedPPairNo(int seqNo){
		int pPairNo= -1;			
		pPairNo = DBModuleFactory.getExpPrimerModule().getPrimerPairNum(seqNo);		
		return pPairNo;
	}
	
	/**
	 * Set-scoped version, answered by the multiplex primer module.
	 */
	protected int getSelectedPPairNo(int seqNo, int setNo,int mastersetNo){
		int pPairNo= -1;			
		pPairNo = DBModuleFactory.getPPlexPrimerModule().getPrimerPairNum(seqNo,setNo,mastersetNo);		
		return pPairNo;
	}
	
	protected List getSelectedASPENo(int seqNo, int setNo,int mastersetNo){
		return DBModuleFactory.getPPlexPrimerModule().getASPENumList(seqNo,setNo,mastersetNo);
	}	
	
	/**
	 * Returns the selected primer of the first capture probe found for this sequence in the set,
	 * or -1 when the set has no probes for it.
	 */
	protected int getSelectedAmpPPairNo(int seqNo, int setNo,int mastersetNo){
		int pPairNo= -1;			
		List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(mastersetNo,setNo, seqNo); 
		
			if (probeList.size()>0){
				CaptureProbe probe = (CaptureProbe)probeList.get(0);
				pPairNo=probe.getSelectedPrimer();                
			}          
		
		return pPairNo;
	}
	

	/**
	 * returns a list of selected probe nos for particular sequence
	 * @param seqNo - sequence no
	 * @param isSelected - whether all probes of the sequence are taken
	 * @return List of probe nos
	 */
	protected List getSelectedProbeNo(int seqNo, boolean isSelected) {

		// Returns probe numbers for one sequence. In app mode 10 it takes the sorted full list;
		// with isSelected it returns that list, otherwise only the entries at the probe table's
		// selected row indexes. Other modes pass isSelected straight to the module.
		List sortedListOfProbeNos = new ArrayList();

		if(itsTopFrame.getApp().getAppMode() == 10){

			// Fetched with true, so the list holds every probe in table order; the row indexes
			// below index into it.
			List sortedProbeNum= DBModuleFactory.getExpProbeModuleInstance().getProbeNum(seqNo, true);
				
			if(isSelected)
				sortedListOfProbeNos = sortedProbeNum;
			else{
				// The double cast through Object lets the panel be treated as an ADProbePanel to
				// reach its table.
				int selProbesCount = ((ADProbePanel)(Object)itsTopFrame.getProbePanel()).getTable().getSelectedRowCount();
				int[] probeIndexes = ((ADProbePanel)(Object)itsTopFrame.getProbePanel()).getTable().getSelectedRows();
	    
				if( selProbesCount > 0) // one or more probes are selected
				{
					// Adds entries in selection order. For example, sorted list [4, 9, 12] with
					// rows {0, 2} selected gives [4, 12]; with no row selected the result is
					// empty.
					for(int i=1; i <= selProbesCount; i++)
					{
						sortedListOfProbeNos.add(i-1, sortedProbeNum.get( probeIndexes[i-1]) ) ;
					}
				}	   
	    
			}
			return sortedListOfProbeNos;	
		}
		else
			return DBModuleFactory.getExpProbeModuleInstance().getProbeNum(seqNo, isSelected);
	}

	/**
	 * returns a list of selected probe nos for particular sequence
	 * @param seqNo - sequence no
	 * @param setNo - set no
	 * @param mastersetNo - master set no
	 * @return List of probe nos	 
	 */
	protected List getSelectedProbeNo(int seqNo, int setNo, int mastersetNo) {	
		// Set-scoped probe list from the multiplex probe module; the -1 set numbers used off the
		// multiplexed tab are passed unchanged.
		return DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqNo,setNo,mastersetNo);		
	}
	
	/**
	 * returns the selected seqs on which blast search can be executed
	 * @param selectedSeqInfo - list of selected seqs 
	 * @param blastFor - blast for : primer or probe or whole seq
	 * @return List of used seqs in blast
	 */
	private List getSeqsWithResults(List selectedSeqInfo, int blastFor) {
		// Keeps the sequences whose uppercased search status is neither SEARCH_STATUS[3] nor a
		// single blank. On the multiplexed tab the status is read from the database column for
		// this code; otherwise it comes from the search status table row of each sequence.
		List blastSequences = new ArrayList();
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			SetInfo setinfoObj = (SetInfo) ((PPTopFrame) itsTopFrame).getSelectedSetInfo().get(0);
			int mastersetNo = setinfoObj.getMasterSetNo();
			int setNo = setinfoObj.getSetNo();			
			String tableField = "";
			// 101, 102, 109 and 110 all read PRIMERSEARCHSTATUS, 108 reads ASPESEARCHSTATUS, 103
			// reads CAPTUREPROBESEARCHSTATUS, and 100 leaves the field name empty.
			switch (blastFor) {
			case 101:
			case 102:
			case 109:			
				tableField = "PRIMERSEARCHSTATUS";
				break;
			case 110:				
				tableField = "PRIMERSEARCHSTATUS";
				break;				
			case 108:
				tableField = "ASPESEARCHSTATUS";
				break;				
				
			case 103:
				tableField = "CAPTUREPROBESEARCHSTATUS";
				break;
			case 100:
				
			}
			;
			// Both sides are uppercased with Locale.ENGLISH so that the comparison does not depend
			// on the default locale's case rules.
			String strSearchStatus = IAppParameters.SEARCH_STATUS[3]
					.toUpperCase(Locale.ENGLISH);
			String pendingSearchStatus = " ";
			for (int i = 0; i < selectedSeqInfo.size(); i++) {
				SelectedSeqInfo selectedSeqInfoObj = (SelectedSeqInfo) selectedSeqInfo.get(i);
				int seqID = selectedSeqInfoObj.getSeqNo();
				String searchStatus = DBModuleFactory.getPPlexMultiplexModule().getSearchStatus(tableField,seqID, setNo,mastersetNo).toUpperCase(Locale.ENGLISH);
				if (!(searchStatus.equals(strSearchStatus))&& !(searchStatus.equals(pendingSearchStatus)))
					blastSequences.add(selectedSeqInfoObj);
			}
		}else{
			int columnNo = 0;
			// 101 and 102 read the primer column, 109 and 110 the amplicon primer status column,
			// and 103 the probe column; any other code reads column 0.
			switch (blastFor) {
			case 101:
			case 102:
				columnNo = GUIConstants.PRIMER_COLUMN_INDEX;
				break;
			case 109:	
			case 110:
				columnNo = GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX;
				break;
			case 103:
				columnNo = GUIConstants.PROBE_COLUMN_INDEX;
				break;
			}
			;
			TableModel tmodel = itsTopFrame.getSearchStatusTable().getModel();

			String strSearchStatus = IAppParameters.SEARCH_STATUS[3]
					.toUpperCase(Locale.ENGLISH);
			String pendingSearchStatus = " ";
			for (int i = 0; i < selectedSeqInfo.size(); i++) {
				SelectedSeqInfo selectedSeqInfoObj = (SelectedSeqInfo) selectedSeqInfo.get(i);
				// getTableIndex gives the sequence's row in the status table, and the cell is cast
				// to String before uppercasing.
				String searchStatus = ((String) tmodel.getValueAt(selectedSeqInfoObj.getTableIndex(), columnNo)).toUpperCase(Locale.ENGLISH);
				if (!(searchStatus.equals(strSearchStatus))&& !(searchStatus.equals(pendingSearchStatus)))
					blastSequences.add(selectedSeqInfoObj);
			}		
			
		}	
		
		return blastSequences;
	}

	/**
	 * performs action for view
	 *
	 */
	protected void viewBlastResult(int blastType){
		boolean isXML = false;
		String blastOutput = "";
		List dbIdList = null;
		if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			try {
				int	dbId = -1;	
				// Every type other than 100, 101 and 102 takes the sequence's selected probes; 101
				// and 102 take the primer pair; 100 is handled just below.
				if(blastType != 100 && blastType != 102 && blastType != 101){		
					dbIdList = getSelectedProbeNo(info.getSeqNo(),false); //list of selected probe nos for particular Seq
				} else if (blastType == 101 || blastType == 102) {
					dbId = getSelectedPPairNo(info.getSeqNo());
					dbIdList = new ArrayList();
					dbIdList.add(Integer.toString(dbId));
				}
				if (blastType == 100) {
					dbIdList = new ArrayList();
					dbId = getBlastIdForCompleteSequence(info.getSeqNo());
					dbIdList.add(Integer.toString(dbId));
				}
				
				// Ids are parsed from String here, so the id lists must hold strings of digits;
				// the pages are concatenated in list order.
				for (int i = 0; i < dbIdList.size(); i++) {
					dbId = Integer.parseInt((String) dbIdList.get(i));
					blastOutput =  blastOutput + DBModuleFactory.getBlastModuleInstance().getBlastResultPg(info.getSeqNo(),blastType,dbId);
				}

				// Every view writes to the same OUTPUT_FILE in the output folder, so each view
				// replaces the previous one.
				String aFileSelected = System.getProperty("user.dir") 
						+ System.getProperty("file.separator") 
						+ FileBundle.getValue("OUT_FILES_FOLDER") 						
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				File fd = new File(aFileSelected);
				SequenceUtil.writeFile(blastOutput,aFileSelected);

				if(isXML) {
					String systemRootPath = System.getProperty("user.dir");
					String separator = System.getProperty("file.separator");
					String xmlToHTMLPath =  systemRootPath + separator 
						+ FileBundle.getValue("VIEWER_FLDR")  + separator 
						+ "Blast" + separator 
						+ FileBundle.getValue("BLAST_VIEWER_FILE");  
					BlastFiles.copyFile(new File(xmlToHTMLPath), fd);
				}
				
				SiteLauncher.displaySite("file://" + aFileSelected);

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Main viewer. It collects result ids for the first selected sequence by blastType, using set
	 * numbers on the multiplexed tab, and concatenates the pages. For primer types with XML format
	 * it merges the documents, then writes the output file and opens it. Any exception, including
	 * database and IO errors, is printed and swallowed.
	 */
	public void viewBlastResult(int blastType, int appMode, int blastFor){
		String blastOutput = "";
		List dbIdList = null;
		List selectedSeqInfo;
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
		{												
			selectedSeqInfo = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();			    					
		}else{
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();           
		}				
		
		if (!selectedSeqInfo.isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfo.get(0);
			try {
				int	dbId = -1;
				int setNo= -1;
				int mastersetNo= -1;			
				
				if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
				{						
						SetInfo setinfoObj = (SetInfo) ((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);			
						setNo =setinfoObj.getSetNo();
						mastersetNo =  setinfoObj.getMasterSetNo();
				}
				
				// The stored output format is read once per sequence, before any page is fetched.
				String outputFormat = getOutputFormat(info.getSeqNo(),blastFor);
				if(blastType == 103 ) {					
					dbIdList = getSelectedProbeNo(info.getSeqNo(),setNo,mastersetNo); // List of  probe nos for Seq
				} else if (blastType == 101 || blastType == 102) {
					
					if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) 
						dbId = getSelectedPPairNo(info.getSeqNo(),setNo,mastersetNo);
					else			
						dbId = getSelectedPPairNo(info.getSeqNo());		
					
					dbIdList = new ArrayList();
					dbIdList.add( new Integer(dbId));
				} else if (blastType == 108) { // For aspe
					dbIdList = getSelectedASPENo(info.getSeqNo(),setNo,mastersetNo);					
				}
				else if(blastType == 109) {
					dbId = getSelectedAmpPPairNo(info.getSeqNo(),setNo,mastersetNo);
					dbIdList = new ArrayList();
					dbIdList.add( new Integer(dbId));
				} else if(blastType == 110) {
					dbId = getSelectedAmpPPairNo(info.getSeqNo(),setNo,mastersetNo);
					dbIdList = new ArrayList();
					dbIdList.add( new Integer(dbId));
				}
				if (blastType == 100) {
					dbIdList = new ArrayList();
					dbId = getBlastIdForCompleteSequence(info.getSeqNo());
					dbIdList.add( new Integer(dbId));
				}
				
				// Type 100 reads the page by id alone through getMethylBlastResultPg. Other types
				// use the multiplex query when setNo was set from the selected set, otherwise the
				// plain query.
				for (int i = 0; i < dbIdList.size(); i++) {
					dbId = ((Integer) dbIdList.get(i)).intValue();
					if (blastType == 100)
						blastOutput =  blastOutput + DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(dbId);
					else
						blastOutput =  blastOutput + ((setNo < 0) ? DBModuleFactory.getBlastModuleInstance().getBlastResultPg(info.getSeqNo(),appMode,blastType,dbId) : DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(info.getSeqNo(),appMode,blastType,dbId,mastersetNo,setNo));
					
					// For 101 and 102 the id list holds a single entry, so the merge runs once, on
					// the full output.
					if(((blastType == 102) || (blastType == 101)) && outputFormat.equals("XML")) {
						blastOutput =  processOutputXML(blastOutput);
					}
				}

				String aFileSelected = System.getProperty("user.dir") 
						+ System.getProperty("file.separator") 
						+ FileBundle.getValue("OUT_FILES_FOLDER") 						
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				File fd = new File(aFileSelected);
				SequenceUtil.writeFile(blastOutput,aFileSelected);

				// For XML, BlastFiles.copyFile is called with the viewer file from the viewer
				// folder and the output file, before the browser opens it.
				if(outputFormat.equals("XML")) {
					String systemRootPath = System.getProperty("user.dir");
					String separator = System.getProperty("file.separator");
					String xmlToHTMLPath =  systemRootPath + separator 
						+ FileBundle.getValue("VIEWER_FLDR")  + separator 
						+ "Blast" + separator 
						+ FileBundle.getValue("BLAST_VIEWER_FILE");  
					BlastFiles.copyFile(new File(xmlToHTMLPath), fd);
				}
				
				SiteLauncher.displaySite("file://" + aFileSelected);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps the first document of the string, from its <?xml through its first </BlastOutput>. If
	 * another <?xml appears later, it also keeps the last <BlastOutput> block, dropping any
	 * documents between them. It then wraps the kept blocks in <XMLBlastOutput>. The string must
	 * contain "<?xml" and "</BlastOutput>", or substring throws.
	 */
	public String processOutputXML(String outputXML){
		
		// First BlastOutput block, including the XML header
		String header = "";
		int startXML = outputXML.indexOf("<?xml");
		int endXMLBlastOutput = outputXML.indexOf("</BlastOutput>");
		
		// 14 is the length of "</BlastOutput>", so the end index lands just past that tag.
		int endXML = endXMLBlastOutput + 14;
		header = outputXML.substring(startXML, endXML);
		
		String footer = "";
		int lastStartXML = outputXML.lastIndexOf("<BlastOutput>");
		int lastEndXML = outputXML.lastIndexOf("</BlastOutput>");
		int lastStartXMLIdentifier = outputXML.lastIndexOf("<?xml");
		
		// Last BlastOutput block, taken only when a second XML document exists
		if( lastStartXMLIdentifier != startXML )
			footer = outputXML.substring(lastStartXML, lastEndXML + 14 );
		
		// For example, "<?xml?><BlastOutput>A</BlastOutput><?xml?><BlastOutput>B</BlastOutput>"
		// gives header "<?xml?><BlastOutput>A</BlastOutput>" and footer
		// "<BlastOutput>B</BlastOutput>". With a single document the footer is empty.
		String finalResultStr = header + footer;
		
		StringBuffer finalResultStrBuf = new StringBuffer(finalResultStr);
		
		//Adds XMLBlastOutput tag in the beginning
		int startInputXML = finalResultStr.indexOf("<BlastOutput>");
		// Insertion needs the tag after position 0, which holds whenever the string starts with
		// the <?xml header.
		if(startInputXML > 0)
			finalResultStrBuf.insert(startInputXML, "<XMLBlastOutput>");
		
		//Closes XMLBlastOutput after the last BlastOutput block
		int endInputXMLBlastOutput = finalResultStrBuf.toString().lastIndexOf("</BlastOutput>");
		
		// The example above ends as
		// "<?xml?><XMLBlastOutput><BlastOutput>A</BlastOutput><BlastOutput>B</BlastOutput></XMLBlastOutput>".
		if(endInputXMLBlastOutput > 0)
			finalResultStrBuf.insert(endInputXMLBlastOutput + 14 , "</XMLBlastOutput>");
		
		outputXML = finalResultStrBuf.toString();
		
		return outputXML;
	}
	
	/**
	 * Opens a single stored page for the first selected sequence by result number. It writes the
	 * page as fetched, with no XML merge or viewer copy.
	 */
	public void viewBlastResult(int blastType, int resultNo){
		String blastOutput = "";
		if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
			SelectedSeqInfo info = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			try {
				
					String tempoutput = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(info.getSeqNo(),blastType,resultNo);
					blastOutput = tempoutput;		
				String aFileSelected = 	System.getProperty("user.dir") 
						+ System.getProperty("file.separator") 
						+ FileBundle.getValue("OUT_FILES_FOLDER") 						
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				SequenceUtil.writeFile(blastOutput,aFileSelected);
				SiteLauncher.displaySite("file://" + aFileSelected);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	

	/**
	 * Views pages for a given id list. It needs both a selection and a non-empty list, and the
	 * list must hold Integer values.
	 */
	public void viewBlastResult(int blastType, List idList,  int blastFor){
		String blastOutput = "";
		if (!itsTopFrame.getSelectedSeqInfo().isEmpty() && !idList.isEmpty() ) {
			SelectedSeqInfo info = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			String outputFormat = getOutputFormat(info.getSeqNo(),blastFor);
						
			try {
				for (int i = 0; i < idList.size(); i++) {
					int dbId = ((Integer) idList.get(i)).intValue();
					String tempoutput = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(info.getSeqNo(),blastType,dbId);
					blastOutput =  blastOutput + tempoutput ;		
				}				
				
				// The format stored in the database is replaced by detection: any "<?xml" in the
				// joined pages makes it XML. For example, two XML probe pages for type 103 are
				// merged into one wrapped document.
				if (blastOutput.indexOf("<?xml")!= -1)
					outputFormat = "XML";
				else
					outputFormat = "HTML";
				
				// The length check keeps an empty result away from processOutputXML, which needs
				// its markers.
				if((( blastType == 102) || (blastType == 101) || (blastType == 103))&& outputFormat.equals("XML")&& blastOutput.length()>0) {
					blastOutput =  processOutputXML(blastOutput);
				}
				
				String aFileSelected = 	System.getProperty("user.dir") 
						+ System.getProperty("file.separator") 
						+ FileBundle.getValue("OUT_FILES_FOLDER") 						
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");
				
				File fd = new File(aFileSelected);
				SequenceUtil.writeFile(blastOutput,aFileSelected);
				
				if(outputFormat.equals("XML")) {
					String systemRootPath = System.getProperty("user.dir");
					String separator = System.getProperty("file.separator");
					String xmlToHTMLPath =  systemRootPath + separator 
						+ FileBundle.getValue("VIEWER_FLDR")  + separator 
						+ "Blast" + separator 
						+ FileBundle.getValue("BLAST_VIEWER_FILE");  
					BlastFiles.copyFile(new File(xmlToHTMLPath), fd);
				}				
				
				SiteLauncher.displaySite("file://" + aFileSelected);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	
	/**
	 * The result depends only on seqNo. Any exception from the database module gives null, which
	 * callers then compare with equals.
	 */
	public String getOutputFormat(int seqNo, int blastFor){
		try{			
			return DBModuleFactory.getBlastModuleInstance().getOutputFromat(seqNo);
		}catch(Exception e)
		{
			return null;
		}
		
	}		


/**
 * Started by ADBlastManager.exportBlastXMLResutls: runs one BlastExportItemThread per selected
 * sequence, one after the other, to save its BLAST results as XML files in the chosen folder,
 * then lists in the message log the sequences without XML output and ends the progress dialog.
 */
static class BlastExportThread extends Thread {

	/**
	 * The item threads read these values straight through exportThread. aFailedAccNoList and
	 * aPrgBarModel are also shared with exportBlastXMLResutls, which built them.
	 */
	final ADBlastManager blastManager;
	final int aBlastType;
	final List aFailedAccNoList;
	final boolean isAllSelected;
	final boolean isExportTilProbeRsltTab;
	final String aFileSelected;
	final ProgressBarModel aPrgBarModel;

	/**
	 * Stores the export settings; the caller must start the thread afterwards.
	 */
	BlastExportThread(ADBlastManager blastManager, int blastType, List failedAccNoList, boolean isAllSelected,
			boolean isExportTilProbeRsltTab, String fileSelected, ProgressBarModel prgBarModel) {
		this.blastManager = blastManager;
		aBlastType = blastType;
		aFailedAccNoList = failedAccNoList;
		this.isAllSelected = isAllSelected;
		this.isExportTilProbeRsltTab = isExportTilProbeRsltTab;
		aFileSelected = fileSelected;
		aPrgBarModel = prgBarModel;
	}

	/**
	 * Starts one item thread per selected sequence and joins it before starting the next, so items
	 * run one at a time over the shared flag and list. An interrupted join is printed and the loop
	 * moves on.
	 */
	public void run() {
		List selectedSeqInfo = blastManager.itsTopFrame.getSelectedSeqInfo();
		for (int index = 0; index < selectedSeqInfo.size(); index++) {
			Thread itemThread = new BlastExportItemThread(this, (SelectedSeqInfo) selectedSeqInfo.get(index));
			itemThread.start();
			try {
				itemThread.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		// Failed entries are joined with ", ". For example, ["A1", "B2"] gives "A1, B2" under the
		// fixed heading.
		if (!aFailedAccNoList.isEmpty()) {
			String message = "";
			for (int i = 0; i < aFailedAccNoList.size(); i++) {
				message = message + (i == 0 ? "" : ", ") + aFailedAccNoList.get(i);
			}
			PApplication.itsMessageDoc.insertExceptionMsg("No BLAST XML output is available for following sequence(s):\n"
					+ message);
		}
		// Signals the progress dialog once every item has run, whether or not any file was
		// written.
		aPrgBarModel.setDone();
	}
}

/**
 * Exports one sequence's BLAST results as XML files into the chosen folder. It reads the
 * sequence's search status, collects its result ids, fetches each page and names each file. It
 * writes a file when XML output is present, or records the sequence or file name as failed
 * otherwise.
 */
static class BlastExportItemThread extends Thread {
	private final BlastExportThread exportThread;
	private final SelectedSeqInfo aFirstBlastInfo;

	BlastExportItemThread(BlastExportThread exportThread,SelectedSeqInfo aFirstBlastInfo){
		this.exportThread = exportThread;
		this.aFirstBlastInfo = aFirstBlastInfo;
	}
	
	/**
	 * Every exception is printed here, so one failing sequence does not stop the outer thread from
	 * going on to the next.
	 */
	public void run() { 
		try {
			String blastOutput = "";
			int dbId = -1;
			List selResultNos = null;
			// Starts at SEARCH_STATUS[0], so a type outside 0, 1, 101, 102 and 103 is treated as
			// having no result.
			String searchStatus = IAppParameters.SEARCH_STATUS[0];
			// Fetched once; for most types it is replaced below by detection from the fetched
			// page.
			String outputFormat = exportThread.blastManager.getOutputFormat( aFirstBlastInfo.getSeqNo(), exportThread.aBlastType );
			
			// Each type reads its status from its own status table column. Type 1 uses the project
			// BLAST column index minus 1; type 103 reads column 2, or column 1 of the resequencing
			// results table in app mode 10.
			if(exportThread.aBlastType == 1 ){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.PROJECTBLAST_COLUMN_INDEX -1 ); 
			}
		
			else if(exportThread.aBlastType == 0){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
			}
					
			else if(exportThread.aBlastType == 101){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
			}
			
			else if(exportThread.aBlastType==102){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
			}
			else if(exportThread.aBlastType==103){
				if (PApplication.itsSeqModule.getAppMode()!=10)
					searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
							aFirstBlastInfo.getTableIndex(), 2);
				else
					searchStatus = (String) exportThread.blastManager.itsTopFrame.getReseqResultsTable().getModel().getValueAt(aFirstBlastInfo.getTableIndex(), 1);				
			}
			
			// isBlastPerf: 1 = not found, 2 = found
			if(searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) ) {
				// The sequence is listed as failed right away, and no result ids are fetched for
				// it below.
				if(exportThread.blastManager.isBlastPerf != 2) exportThread.blastManager.isBlastPerf=1;								
				exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
			}
			
			if(!searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) ) {
                 
				// Types 0 and 1 export the whole-sequence result id and 101 and 102 the primer
				// pair. All other types export the probe list: every probe if "all" was chosen,
				// otherwise the selected ones.
				if(exportThread.aBlastType == 0 || exportThread.aBlastType == 1){
					selResultNos = new ArrayList();
					dbId = exportThread.blastManager.getBlastIdForCompleteSequence(aFirstBlastInfo.getSeqNo());
					selResultNos.add(new Integer(dbId));									
				}
				else if( exportThread.aBlastType == 101 || exportThread.aBlastType == 102 )
				{
					dbId = exportThread.blastManager.getSelectedPPairNo(aFirstBlastInfo.getSeqNo()); 
					selResultNos = new ArrayList();
					selResultNos.add(new Integer(dbId));
				}
				else if (exportThread.isAllSelected)
					selResultNos = exportThread.blastManager.getSelectedProbeNo(aFirstBlastInfo.getSeqNo(),true); //list of selected probe nos for particular Seq
				else
					selResultNos = exportThread.blastManager.getSelectedProbeNo(aFirstBlastInfo.getSeqNo(),false); 	
				
				// Numbering counters for the _SS and _AS file name suffixes of probe exports.
				int psCount =0;
				int asCount =0;
				// Each id normally yields one file; a 103 export with several probes writes one
				// file per probe.
				for(int j=0; j < selResultNos.size(); j++) {
					int sRowNo = ((Integer) selResultNos.get(j)).intValue();  //selected row no in db
					// The whole-sequence branch keeps adding pages to blastOutput and detects the
					// format from the combined text. An empty result keeps a 2 flag, XML sets 2
					// and HTML sets 1.
					if( exportThread.aBlastType == 0 || exportThread.aBlastType == 1) {//if whole seq blast is there
						blastOutput = blastOutput + DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(sRowNo);
						
						if(blastOutput.indexOf("<?xml")!= -1)
							outputFormat = "XML";
						else
							outputFormat = "HTML";
						
						if(blastOutput.equals("") && exportThread.blastManager.isBlastPerf!= 2) {exportThread.blastManager.isBlastPerf=1; }
						else if(outputFormat.equals("XML")) {exportThread.blastManager.isBlastPerf= 2 ;}
						else if(outputFormat.equals("HTML")) {exportThread.blastManager.isBlastPerf= 1 ;}
					}
					else{
						// This branch replaces the output with just this id's page. The flag check
						// below uses outputFormat before it is detected again, so on the first id
						// it is the database format and after that the previous page's format.
						blastOutput =  "" + DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aFirstBlastInfo.getSeqNo(),PApplication.itsSeqModule.getAppMode(),exportThread.aBlastType,sRowNo);
						if( blastOutput.equals("") && exportThread.blastManager.isBlastPerf != 2 ){ 
							exportThread.blastManager.isBlastPerf = 1;
						}
						else if(outputFormat.equals("XML")) exportThread.blastManager.isBlastPerf = 2 ;
						
						if (blastOutput.indexOf("<?xml")!= -1)
							outputFormat = "XML";
						else
							outputFormat = "HTML";
								
						// A non-empty XML page is merged into one wrapped document before it is
						// written.
						if(blastOutput.length()>0 && outputFormat.equals("XML"))
							blastOutput =  exportThread.blastManager.processOutputXML(blastOutput);
						
					}
					
									
					// Copies the accession number without any '*'. For example, "AB*12" becomes
					// "AB12".
					StringBuffer aFileSelectedBuff = new StringBuffer(); 
					for(int count = 0; count <aFirstBlastInfo.getAccNo().length(); count++ )
						if (aFirstBlastInfo.getAccNo().charAt(count) != '*')
							aFileSelectedBuff.append(aFirstBlastInfo.getAccNo().charAt(count)); 
					// Types other than 103 get the app-mode name from getXMLFileNameToBeExported.
					// A type 1 export in HTML goes back to the raw accession number, '*' included.
					if(exportThread.aBlastType!=103){
						aFileSelectedBuff = exportThread.blastManager.getXMLFileNameToBeExported(aFileSelectedBuff,exportThread.aBlastType);
						
						if(exportThread.aBlastType == 1 && outputFormat.equals("HTML")) {
							aFileSelectedBuff = new StringBuffer(aFirstBlastInfo.getAccNo());
						}
					}
					else{
						
						// With selected probes, both counters restart from the probe table's
						// selected row on every id. For example, with 10 rows and row 6 selected,
						// psCount is 6 and asCount is 1, so the next file is _SS7 or _AS2. With
						// "all" they count up from 0 across the ids.
						if(!exportThread.isAllSelected){
							psCount = exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getSelectedRow();
							asCount = (exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getSelectedRow() )-
							(  exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getRowCount() / 2 ) ;
						}
						// Probe type 0 gets the _SS suffix and any other type _AS. On the tiling
						// probe tab no suffix is added, but the counters still advance.
						if (exportThread.blastManager.getProbeType(aFirstBlastInfo.getSeqNo(), sRowNo)== 0){
							psCount = psCount +1;
							if(!exportThread.isExportTilProbeRsltTab)
								aFileSelectedBuff.append("_SS"+ psCount );
						}
						else{
							asCount=asCount +1;
							if(!exportThread.isExportTilProbeRsltTab)
								aFileSelectedBuff.append("_AS"+ asCount );
						}
						
					} 
					// A file is written only when the format is not HTML, the status is not the
					// no-result status and isBlastPerf is not 1. Otherwise the entry is recorded
					// as failed.
					if (!outputFormat.equals("HTML") && outputFormat!= null && !searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) && exportThread.blastManager.isBlastPerf != 1 ){ 
						
						// The name is the chosen folder, the platform separator, the built name
						// and ".xml". For example, folder "out" and name "AB12_PP4" give
						// "out/AB12_PP4.xml" where the separator is '/'.
						String aFileSelected = exportThread.aFileSelected + System.getProperty("file.separator") + aFileSelectedBuff + ".xml";
						File fd = new File(aFileSelected);
						// The file is created first if missing, then writeFile puts the output
						// text in it.
						if (!fd.exists())
							fd.createNewFile();
						SequenceUtil.writeFile(blastOutput.toString(),aFileSelected);

						// Only written files advance the bar, so the bar can stop short of its
						// maximum or pass it when a sequence has several probes.
						exportThread.aPrgBarModel.updateCurrentValue(1);
					}	
					else{	
						// Failures are recorded by accession number, except for probe exports
						// outside the tiling tab, which record the built file name so that the log
						// shows which probe failed.
						if(exportThread.aBlastType != 103)
							exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
						else if(exportThread.blastManager.itsTopFrame.getApp().getAppMode() == 9 &&
								exportThread.blastManager.itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB)
							exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
						else
							exportThread.aFailedAccNoList.add( aFileSelectedBuff );
						// A 2 from an earlier success is kept; otherwise the flag becomes 1.
						if(exportThread.blastManager.isBlastPerf != 2 ) exportThread.blastManager.isBlastPerf=1;
					}					
				}							
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
}
