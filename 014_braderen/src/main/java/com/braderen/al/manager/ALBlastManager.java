/*
 * Runs BLAST searches and shows their results for the aligned-sequence, group-analysis and
 * multiplex views of the top frame, building on the inherited BlastManager. A search entry point
 * first shows a parameter dialog. blastSearch then turns the chosen sequences into one list of
 * BlastSearchInfo records per sequence and passes those lists, with matching sequence-number
 * strings, to BDBlastUtility. It runs a LoadManager on a worker thread while a progress dialog
 * waits. The app mode and the selected sequence tab of itsTopFrame decide where sequences, set
 * numbers and probe or pair numbers come from, which is why the same mode checks recur in nearly
 * every method. The result viewers fetch pages from the blast module, join them into one string,
 * write it to one output file under the working directory and open that file through SiteLauncher.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.bd.data.BDBlastUtility;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.utility.FormatDbRunner;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.OligoBlastSearchDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Reaches the database only through the static DBModuleFactory and MSADBModuleFactory accessors
 * and the UI only through the inherited itsTopFrame. Most methods therefore act on whatever tab,
 * selection and app mode are current when they run, and a change to those UI getters changes the
 * search input.
 */
public class ALBlastManager extends BlastManager {
	/**
	 * The four-argument blastSearch reads this field to decide whether mux group and set numbers
	 * are used. blastSearchPrimer(int, boolean) sets it before that call and puts it back to false
	 * on the way out.
	 */
	private boolean isMux = false;
	public static final int MUX_SEARCH_STATUS_COLUMN = 4;
	public static final int MUX_BLAST_FOR_INDEX_COLUMN = 5;
	public static final int MUX_SEQ_NO_INDEX_COLUMN = 7;
	
	/**
	 * Stored by setMuxBlastStatusModel and handed back unchanged by getMuxBlastStatusModel.
	 */
	private PDefaultTableModel itsMuxBlastStatusModel;

	/**
	 * The multiplex flag goes to BlastManager. init reads the inherited isMultiplex to decide
	 * whether the results table gets an extra leading column.
	 */
	public ALBlastManager(TopFrame topFrame,boolean isMultiplex) {
		super(topFrame,isMultiplex);
	}
	
	public ALBlastManager(TopFrame topFrame) {
		super(topFrame);
	}
	
	/**
	 * Builds the empty results table. With multiplex on, an accession/name column comes first and
	 * every later column moves right by one. The headers then become [accession, blank, genome,
	 * database, status], so the status column is at index 4 instead of 3.
	 */
	protected void init(){
		
		Vector headerVect = new Vector();
		
		if(isMultiplex) {
			headerVect.add(ALMenuBundle.getValue("ACCNO_NAME_LBL"));
		}
		
		// The blank header labels the first data column of each row that load and loadResults
		// supply.
		headerVect.add(" ");
		headerVect.add(ALMenuBundle.getValue("GENOME_LBL"));
		headerVect.add(ALMenuBundle.getValue("DATABASE_LBL"));
		headerVect.add(ALMenuBundle.getValue("SEARCHSTATUS_LBL"));
		
		Vector rowVect = new Vector();				
		// Rows start empty. load and loadResults later replace them with data vectors from the
		// blast module.
		itsTableModel = new PDefaultTableModel(rowVect, headerVect);	
	}

	@Override
	public void search() {
		// Asks for a garbage collection before building the dialog. The JVM is free to ignore the
		// request.
		System.gc();
		BlastSearchDialog blastDialog = null;
		// On the aligned-sequence tab the dialog is built with an extra false flag. Otherwise the
		// same help files and blastFor are used.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == (itsTopFrame.ALIGN_SEQ_TAB)) {
			blastDialog = new BlastSearchDialog(itsTopFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"), 
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 
					100, false);
		} else {
			blastDialog = new BlastSearchDialog(itsTopFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					100);
		}
		// A return of 0 from showDlg counts as confirmation. Any other value releases the dialog
		// and switches back to the primer tab.
		int confirm = blastDialog.showDlg();
		if (confirm == 0) {
			List selectedSeqList = itsTopFrame.getSelectedSeqInfo();				
			// Only in app mode 99: every selected sequence shorter than 250 is collected so the
			// user can choose to reselect before anything is sent.
			if(itsTopFrame.getApp().getAppMode()==99) {					
				List shortLenSeqList = new ArrayList();
				StringBuffer shortSeqAccNoBuff = new StringBuffer();
				for(Iterator itr=selectedSeqList.iterator(); itr.hasNext();){
					SelectedSeqInfo info = (SelectedSeqInfo)itr.next();
					// For example, selected lengths 180, 250 and 300 put only the 180 sequence on
					// the short list, because the test is strictly less than 250.
					if(info.getSeqLength()<250){
						shortLenSeqList.add(info);						
						shortSeqAccNoBuff.append(info.getAccNo()+", ");
					}
				}
				
				if(shortLenSeqList.size()>0){
					// Removes the last comma of the accession list and then appends a period. The
					// list "A1, B2, " becomes "A1, B2 ." because the trailing space stays in
					// place.
					shortSeqAccNoBuff.deleteCharAt(shortSeqAccNoBuff.toString().lastIndexOf(","));
					shortSeqAccNoBuff.append(".");
					
					String dlgTitle = "Reselect BLAST Fragment";
					int confirmResult = JOptionPane.NO_OPTION;
					// Up to five short sequences are reported in a Yes/No option dialog. Six or
					// more go to a ViewLog window that shows the same message text through the
					// shared message document.
					if(shortLenSeqList.size()<6){
						String[] options = new String[]{"Yes", "No"};
						// The two message keys differ only by the count of short sequences, one or
						// several.
						if(shortLenSeqList.size()==1){				
							confirmResult = JOptionPane.showOptionDialog(itsTopFrame,
									MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_1")+"\n"+shortSeqAccNoBuff+" Reselect?",
									dlgTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);			
						}else{												
							confirmResult = JOptionPane.showOptionDialog(itsTopFrame,
									MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_2")+"\n"+shortSeqAccNoBuff+" Reselect?",
									dlgTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);						
						}						
						
						// Yes abandons the search so the user can pick other fragments. No or
						// closing the dialog falls through and searches with the short sequences
						// included.
						if(confirmResult==JOptionPane.YES_OPTION){
							return ;
						}
					}else {
						// The warning icon is resolved through this class's class loader from
						// images/warning.gif on the class path.
						final ClassLoader c = this.getClass().getClassLoader();
						final ImageIcon icon = new ImageIcon(c.getResource("images/warning.gif"));
						
						// The shared static message document is cleared first so the log shows
						// only this warning. It is also cleared after each search round in
						// blastSearch.
						PApplication.itsMessageDoc.clear();
						boolean forLog = true;
						ViewLog viewLog = new ViewLog(itsTopFrame);
						viewLog.addImage(icon);					
						
						PApplication.itsMessageDoc.insertNormalMsg("  "+MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_2")+"\n"+shortSeqAccNoBuff);
						viewLog.setTitle(dlgTitle);				
						viewLog.setOkCancelBtnTxt("Yes", "No");
						viewLog.setMessageOptions("Reselect?");
						
						confirmResult = viewLog.showLog(forLog);
						// A result of 0 from showLog abandons the search, the same as Yes in the
						// short-list branch above.
						if(confirmResult==0){
							return ;
						}
					}
				}
			}
			
			// The advanced thresholds live in the dialog's selection model, not in the
			// BlastParameter it returns. They are copied in here because blastSearch copies them
			// onto each blastFor 100 BlastSearchInfo, and without this step those records would
			// carry the parameter's own values.
			BlastParameter params = blastDialog.getBlastParameter();
			int blastFor = blastDialog.getBlastFor();
			double eVal = blastDialog.getBlastSelectionModel().getAdvParam().getThrshldEVal();
			float iVal = blastDialog.getBlastSelectionModel().getAdvParam().getThrshldIdenVal();
			int cVal = blastDialog.getBlastSelectionModel().getAdvParam().getThrshldCondVal();
			params.setThrshldEVal(eVal);
			params.setThrshldIdenVal(iVal);
			params.setThrshldCondVal(cVal);	
			params.setIsEValCondSelected(blastDialog.getBlastSelectionModel().getAdvParam().isEValCondSelected());
			params.setIsIValCondSelected(blastDialog.getBlastSelectionModel().getAdvParam().isIValCondSelected());
			params.setIsHomologyCondSelected(blastDialog.getBlastSelectionModel().getAdvParam().isHomologyCondSelected());
			
			// Returns only after the progress dialog inside blastSearch has closed. The tab switch
			// below therefore happens once the results are stored.
			blastSearch(params, blastFor, itsTopFrame.getSelectedSeqInfo());

			// makeParamNull is called on both the confirm path and the cancel path before the
			// dialog reference is dropped.
			blastDialog.makeParamNull();
			blastDialog = null;
			
			// After a search the view moves to the BLAST results tab and showResultsPerSeq
			// refreshes the per-sequence results.
			itsTopFrame.getTabbedPane().setSelectedIndex(GUIConstants.BLAST_TAB);
			itsTopFrame.showResultsPerSeq();
		}else {
			blastDialog.makeParamNull();
			itsTopFrame.getTabbedPane().setSelectedIndex(GUIConstants.PRIMER_TAB);
			blastDialog = null;
		}		
	}
	
	/**
	 * Primer or amplicon search for the current selection, with blastFor from the caller. On the
	 * group-analysis tab the sequence list passed on depends on the app mode (102, 107 or any
	 * other).
	 */
	public void blastSearchPrimer(int blastFor) {
		System.gc();
		MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
		
		// Expects at least one selected sequence. get(0) throws IndexOutOfBoundsException on an
		// empty selection before any dialog appears.
		SelectedSeqInfo sInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		TableModel seqManTblModel = itsTopFrame.getSearchStatusTable().getModel();
		// Reads the BLAST status cell of the first selected sequence from the search status table,
		// using that sequence's own table row index.
		String seqStatus = (String)seqManTblModel.getValueAt(sInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
		boolean checkStatus = false;
		
		if(seqStatus.equals(IAppParameters.SEARCH_STATUS[0]))checkStatus = true;
		if(seqStatus.equals(IAppParameters.SEARCH_STATUS[3]))checkStatus = true;
		
		BlastSearchDialog blastDialog = null;
		// The aligned tab is found by looking up its title, "Aligned Sequences". Renaming that tab
		// changes which dialog variant is built here, in blastSearch and in crossHomologyAction.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
			blastDialog = new BlastSearchDialog(itsTopFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"), 
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 
					blastFor, false);
		} else {
			blastDialog = new BlastSearchDialog(itsTopFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					blastFor);
		}
		int confirm = blastDialog.showDlg();
		if (confirm == 0) {			
			BlastParameter params = blastDialog.getBlastParameter();
			int blastType = blastDialog.getBlastFor();
			
			// On the group-analysis tab the set's sequences are used: PamArray sets in mode 102,
			// NEAT sets in mode 107, and getSetSeqInfo for every other mode. Other tabs use the
			// plain selection.
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				if(itsTopFrame.getApp().getAppMode()==102) {
					blastSearch(params, blastType, ((ALTopFrame)itsTopFrame).getPamArraySetSeqInfo());
				}else if(itsTopFrame.getApp().getAppMode()==107) {
					blastSearch(params, blastType, ((ALTopFrame)itsTopFrame).getNEATSetSeqInfo());
				}else {
					blastSearch(params, blastType, ((ALTopFrame)itsTopFrame).getSetSeqInfo());
				}
			}else {
				blastSearch(params, blastType, itsTopFrame.getSelectedSeqInfo());
			}
			
			
			blastDialog.makeParamNull();
			blastDialog = null;
			// A confirmed search ends on the BLAST tab. Cancelling returns to the primer tab, as
			// in search.
			itsTopFrame.getTabbedPane().setSelectedIndex(GUIConstants.BLAST_TAB);
			itsTopFrame.showResultsPerSeq();
			
		}else {
			blastDialog.makeParamNull();
			itsTopFrame.getTabbedPane().setSelectedIndex(GUIConstants.PRIMER_TAB);
			blastDialog = null;
		}		
	}
	
	/**
	 * Search from the multiplex view. The isMux argument is copied to the field for the length of
	 * the call, so the four-argument blastSearch can see it, and is cleared at the end on both the
	 * confirm path and the cancel path.
	 */
	public void blastSearchPrimer(int blastFor, boolean isMux) {		
		System.gc();
		this.isMux = isMux;
		MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
		// The BLAST result tab is selected before the dialog opens, so it stays selected even if
		// the user cancels.
		itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
		
		BlastSearchDialog blastDialog = null;
		blastDialog = new BlastSearchDialog(itsTopFrame,
				ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
				ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
				ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"), 
				ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 
				blastFor, false);
		
		int confirm = blastDialog.showDlg();
		if (confirm == 0) {			
			BlastParameter params = blastDialog.getBlastParameter();
			int blastType = blastDialog.getBlastFor();
			
			// Refreshes the frame's selected-sequence state before it is read. The mux search then
			// takes its sequences from getMuxSelectedSeqInfo instead.
			itsTopFrame.updateSelectedSeqInfo();
			if(this.isMux) blastSearch(params, blastFor, itsTopFrame.getSelectedSeqInfo(), true);
			else blastSearch(params, blastFor, itsTopFrame.getSelectedSeqInfo());
			
			blastDialog.makeParamNull();
			blastDialog = null;
			((ALTopFrame)itsTopFrame).showMuxBlastResults();
			
		}else {
			blastDialog.makeParamNull();
			blastDialog = null;
		}	
		this.isMux = false;
	}		

	/**
	 * Core search for the three-argument path. First it picks the sequence source from the current
	 * tab. Then it builds one BlastSearchInfo list per kept sequence, depending on blastFor and
	 * app mode. Finally it runs LoadManager on a thread until no retry is requested, and may open
	 * the result page.
	 */
	protected void blastSearch(BlastParameter blastParam, int blastFor, List selectedSeqInfo) {
		System.gc();		
		int ppairNo = -1;
		boolean isMultiProbeTab = false;
		int groupNo	= -1;
		int setNo = -1;				
		
		// Search types 2 and 6 skip the connection check. Every other type needs verifyConnection
		// to succeed, otherwise the method returns before touching the status bar.
		if( (blastParam.getSearchType() == 2) ||
			(blastParam.getSearchType() == 6)) {
		}else {			
			if( !InternetSettingMng.getISettingMgr().verifyConnection()){
				return;
			}						
		}
				
		List subSelSeqs = null;

		// Stays -1 unless the aligned tab is selected. The minimal-set and analysis-type lookups
		// below then receive -1 as the master sequence number.
		int mainMasterSeqNo = -1;
		// On the aligned tab the first selected row is the master alignment, and the sub-sequences
		// to search come from getSelectedALNSeqInfoList for that master number.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")){
			
			SelectedSeqInfo sInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			mainMasterSeqNo = sInfo.getSeqNo();
			subSelSeqs = itsTopFrame.getSelectedALNSeqInfoList(mainMasterSeqNo);
		}else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			// On the group-analysis tab, modes 102, 107 and 99 each read the first selected set.
			// setNo receives its master set number and groupNo its set number. Both later travel
			// into BlastSearchInfo and into the NEAT probe lookup.
			if(itsTopFrame.getApp().getAppMode()==102) {
				subSelSeqs = ((ALTopFrame)itsTopFrame).getPamArraySetSeqInfo();
				isMultiProbeTab = true;
				setNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getMasterSetNo();
				groupNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getSetNo();
			}else if(itsTopFrame.getApp().getAppMode()==107) {
				subSelSeqs = itsTopFrame.getNEATSetSeqInfo();
				isMultiProbeTab = true;
				setNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getMasterSetNo();
				groupNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getSetNo();
			}else if(itsTopFrame.getApp().getAppMode()==99) {
				subSelSeqs = ((ALTopFrame)itsTopFrame).getSetSeqInfo();
				isMultiProbeTab = true;
				setNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getMasterSetNo();
				groupNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getSetNo();
			}
		}else{
			subSelSeqs = itsTopFrame.getSelectedSeqInfo();
		}
		
		// With nothing to search the method stops before the status bar changes and before any
		// database files are deleted.
		if(subSelSeqs.isEmpty()) {
			return;	
		}

		int analysisType = -1;
		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		// Sets the application-wide static MIN_THREAD to 1 for this run. Any other reader of
		// PApplication.MIN_THREAD sees the change too.
		PApplication.MIN_THREAD = 1;
		List probeInfoLists = new ArrayList();		
		String[] seqAccessionNo = new String[subSelSeqs.size()];
		List newSubSeqs = new ArrayList();
		List seqNos = new ArrayList();

		// Each sequence that is kept adds exactly one entry to newSubSeqs, probeInfoLists and
		// seqNos, in the same order. Skipped sequences add to none of them, which keeps
		// LoadManager and BDBlastUtility aligned by index.
		for(int j = 0; j < subSelSeqs.size(); j++) {
			int pairNo = -1;
			List probeInfoList = new ArrayList();	
			SelectedSeqInfo sInfo2 = (SelectedSeqInfo)subSelSeqs.get(j);
			// Every blastFor other than 100 (whole sequence), 101 and 102 (pair searches) is
			// treated as a probe search. It needs a stored pair or checked probes for the
			// sequence.
			if( (blastFor != 100) &&
			    (blastFor != 102) && (blastFor != 101) ) {							
				
				pairNo = -1;
				
				int aSetNo = -1;
				// The default minimal set is looked up with type 1. Modes 0, 1 and 2 look it up
				// again with their own type and may replace aSetNo. If no matrix exists, aSetNo
				// stays -1.
				MinimumProbeMatrix minProbeMatrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(mainMasterSeqNo, 1);
				if(minProbeMatrix != null) aSetNo = minProbeMatrix.getMinimalSetNo();
				
				// Each mode finds out whether the sequence has anything to search, and pairNo
				// stays -1 when it does not. analysisType is declared outside the loop and is set
				// only in modes 0, 1 and 2. In all other modes it stays -1, and those modes take
				// the getSelectedProbeNo branch below.
				switch(itsTopFrame.getApp().getAppMode()) {
					case 0:
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 0);
						pairNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						
						minProbeMatrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(mainMasterSeqNo, 0);
						if(minProbeMatrix != null) aSetNo = minProbeMatrix.getMinimalSetNo();
						
					break;
					case 1:
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 1);
						pairNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						
						minProbeMatrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(mainMasterSeqNo, 1);
						if(minProbeMatrix != null) aSetNo = minProbeMatrix.getMinimalSetNo();
						
					break;
					case 2:
						minProbeMatrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(mainMasterSeqNo, 2);
						if(minProbeMatrix != null) aSetNo = minProbeMatrix.getMinimalSetNo();
						
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 2);
						Vector expProbeList = new Vector();
						
						// For analysis types 2 and 6 only probes of the minimal set aSetNo count,
						// and the inner break leaves the switch before the unrestricted lookup.
						// Any other type counts every probe of the sequence.
						if((analysisType == 2) || (analysisType == 6)) {
							expProbeList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(sInfo2.getSeqNo(),aSetNo);
							if(expProbeList.size()!=0){
								pairNo = 1;
							}
							break;
						}
						
						expProbeList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(sInfo2.getSeqNo());
						if(expProbeList.size()!=0){
							pairNo = 1;
						}
						
					break;
					case 4:
						pairNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
					break;
					case 5:
						pairNo = DBModuleFactory.getLAMPPrimerModule().getSetNoBySequenceNo(sInfo2.getSeqNo(), 1);
					break;
					
					// Modes 99, 102 and 107 count a sequence only if it has checked probe pairs in
					// the selected group. Mode 107 also passes setNo, which holds the master set
					// number.
					case 99:
						List mlpaProbeList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(sInfo2.getSeqNo(), groupNo);  	
						if(mlpaProbeList.size()!=0){		
							pairNo = 1;
						}
						
					break;
					
					case 102:
						List pamArrayProbeList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(sInfo2.getSeqNo(), groupNo);
						if(pamArrayProbeList.size()!=0){		
							pairNo = 1;
						}
						
					break;
					
					case 107:
						List neatProbeList = DBModuleFactory.getNEATProbeModule().getCheckedNEATProbePairList(sInfo2.getSeqNo(), groupNo, setNo);
						if(neatProbeList.size()!=0){		
							pairNo = 1;
						}					
					break;
				}
				
				// No pair or checked probe found: the sequence is skipped without a record, so it
				// is neither searched nor sent to LoadManager.
				if(pairNo==-1){
					continue;
				}
					
				newSubSeqs.add(subSelSeqs.get(j));
				
				int seqNo = ((SelectedSeqInfo)subSelSeqs.get(j)).getSeqNo();	
				List probeNoList = new ArrayList();
				// For analysis types 2 and 6 the probe objects of modes 1, 2 and 0 are loaded for
				// the minimal set, and their probe numbers are searched. In any other mode the
				// list stays empty, so no record is added.
				if((analysisType == 2) || (analysisType == 6)) {						
					Vector expProbeList = new Vector();
					if(itsTopFrame.getApp().getAppMode()==1) {
						expProbeList = DBModuleFactory.getTaqManModuleInstance().getAllTaqMan(sInfo2.getSeqNo(), aSetNo);
					}else if(itsTopFrame.getApp().getAppMode()==2) {
						expProbeList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(sInfo2.getSeqNo(), aSetNo);
					}else if(itsTopFrame.getApp().getAppMode()==0) {
						expProbeList = DBModuleFactory.getBeaconModuleInstance().getAllBeacon(sInfo2.getSeqNo(), aSetNo);
					}
					
					// The list holds whichever type the mode's module returns. TaqMan, Probe and
					// Beacon entries each give their probe number, and entries of any other type
					// are dropped.
					for(int k =0; k < expProbeList.size(); k++) {
						Object obj = (Object)expProbeList.get(k);
						if(obj instanceof TaqMan ) {
							TaqMan taqManProbes = (TaqMan)expProbeList.get(k);
							probeNoList.add(new Integer(taqManProbes.getProbeNo()));						
						}else if(obj instanceof Probe) {
							Probe taqManProbes = (Probe)expProbeList.get(k);
							probeNoList.add(new Integer(taqManProbes.getProbeNo()));						
						}else if(obj instanceof Beacon) {
							Beacon taqManProbes = (Beacon)expProbeList.get(k);
							probeNoList.add(new Integer(taqManProbes.getProbeNo()));						
						}
					}
					// Adds one record per probe number. ppairNo keeps the last number seen: with
					// probes [11, 12], a later result launch opens the page for 12.
					for(int i = 0; i < probeNoList.size(); i++) {	
																				
						int probeNo = ((Integer)probeNoList.get(i)).intValue();
						BlastSearchInfo cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
								   										  blastParam.getSearchType(), 
																		  sInfo2.getSeqLength(),
																		  blastFor,
																		  probeNo,
																		  itsTopFrame.getApp().getAppMode());
						probeInfoList.add(cSearchInfo);
						ppairNo = probeNo;												
					}				
				}else {
					// In every other case the probe numbers come from getSelectedProbeNo for the
					// current app mode and tab.
					List<Integer> probeNums = getSelectedProbeNo(sInfo2.getSeqNo());
					
					for(int i = 0; i < probeNums.size(); i++) {																							
						int probeNo = probeNums.get(i);		
						BlastSearchInfo cSearchInfo = null;
						// Only on the group-analysis tab does the record also carry setNo, groupNo
						// and the multi-probe flag. Other tabs use the six-argument constructor.
						if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
							cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
															  blastParam.getSearchType(), 
															  sInfo2.getSeqLength(),
															  blastFor,
															  probeNo,
															  itsTopFrame.getApp().getAppMode(),
															  setNo,
															  groupNo,//groupNo equal to setNo							  
															  isMultiProbeTab);
						}else{
							cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
															  blastParam.getSearchType(), 
															  sInfo2.getSeqLength(),
															  blastFor,
															  probeNo,
															  itsTopFrame.getApp().getAppMode());
						}						
						probeInfoList.add(cSearchInfo);
						ppairNo = probeNo;												
					}
				}
				
			} else {
				
				// Whole-sequence search: one record per sequence, with pairNo still -1. The
				// e-value, identity and condition thresholds and their on/off flags are copied
				// from the parameter, which search() fills from the dialog.
				if(blastFor == 100){
					newSubSeqs.add(subSelSeqs.get(j));
					BlastSearchInfo sInfo3 = new BlastSearchInfo(blastParam.getGenomeType(), 
																 blastParam.getSearchType(), 
																 sInfo2.getSeqLength(),
																 blastFor,
																 pairNo,
																 itsTopFrame.getApp().getAppMode());
					double thrshldEVal = blastParam.getThrshldEVal();
					float thrshldIdenVal = blastParam.getThrshldIdenVal();
					int thrshldCondVal = blastParam.getThrshldCondVal();
					sInfo3.setThrshldEVal(thrshldEVal);
					sInfo3.setThrshldIdenVal(thrshldIdenVal);
					sInfo3.setThrshldCondVal(thrshldCondVal);
					sInfo3.setIsEValCondSelected(blastParam.isEValCondSelected());
					sInfo3.setIsIValCondSelected(blastParam.isIValCondSelected());
					sInfo3.setIsHomologyCondSelected(blastParam.isHomologyCondSelected());				
					
					probeInfoList.add(sInfo3);
					
					// For a whole-sequence search the remembered id becomes -1, and
					// viewBlastResult receives that value.
					ppairNo = pairNo;
				
				}
				
				else if((blastFor == 102) || (blastFor==101)){
					switch(itsTopFrame.getApp().getAppMode()) {
					case 0:
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 0);
						pairNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						break;
					case 1:
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 1);
						pairNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						break;
					case 2:
						analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(mainMasterSeqNo, 2);
						pairNo = DBModuleFactory.getExpPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						break;
					case 4:
						pairNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(sInfo2.getSeqNo());
						break;
					case 5:
						pairNo = DBModuleFactory.getLAMPPrimerModule().getSetNoBySequenceNo(sInfo2.getSeqNo(), 1);
						break;					
					}
					
					if(pairNo==-1){					
						continue;				
					}
					newSubSeqs.add(subSelSeqs.get(j));
					int seqNo = ((SelectedSeqInfo)subSelSeqs.get(j)).getSeqNo();
					
					// For analysis types 2 and 6 every pair number from getPPairNoList is
					// searched. That list is keyed by the sequence and the master alignment
					// number. In this branch ppairNo is not changed.
					if((analysisType == 2) || (analysisType == 6)) {
						List exppairList = itsTopFrame.getPPairNoList(seqNo, mainMasterSeqNo);
						
						for(int i = 0; i < exppairList.size(); i++) {
							int probeNo = ((Integer)exppairList.get(i)).intValue(); 											
							BlastSearchInfo cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
																			  blastParam.getSearchType(), 
																			  sInfo2.getSeqLength(),
																			  blastFor,
																			  probeNo,
																			  itsTopFrame.getApp().getAppMode());
							probeInfoList.add(cSearchInfo);
						}
						
						pairNo = -1;
						
					}else {					
						// Otherwise a single record is built for the pair from getSelectedPPairNo,
						// the number it returns.
						pairNo = getSelectedPPairNo(sInfo2.getSeqNo());
						BlastSearchInfo cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
																		  blastParam.getSearchType(), 
																		  sInfo2.getSeqLength(),
																		  blastFor,
																		  pairNo,
																		  itsTopFrame.getApp().getAppMode());
						probeInfoList.add(cSearchInfo);
						
					}
				}
			}
			probeInfoLists.add(probeInfoList);
			// seqNos holds strings and lines up index for index with probeInfoLists.
			// BDBlastUtility gets both lists together.
			seqNos.add(new Integer(sInfo2.getSeqNo()).toString());
		}
		
		// BDBlastUtility receives the sequence-number strings and the per-sequence record lists as
		// two parallel lists.
		BDBlastUtility blastUtil = new BDBlastUtility(seqNos,probeInfoLists);
		int status = 1;	
		int gCount = 1;
		
		// Search type 6 deletes the formatted database files both before and after the run. Failures are only printed,
		// so the search goes ahead either way.
		if(blastParam.getSearchType() == 6) {
			try{
				BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// The sequence manager's status model is shared with LoadManager, so status cells in the
		// main table change while the worker runs.
		PDefaultTableModel seqStatusModel = itsTopFrame.getSeqManager().getModel();
		
		// Only the kept sequences (newSubSeqs) are given to LoadManager, which keeps its batch
		// aligned with seqNos and probeInfoLists.
		LoadManager lm = new LoadManager(newSubSeqs,blastParam,seqStatusModel,blastUtil);		
		boolean hasQueries = true;
		
		// For every search except whole-sequence, each queued BlastQuery gets
		// updateOligoBlastStatus(false) before the first run.
		if(blastFor!=100){
			for(Iterator itr = lm.getBatchQuery().getIterator(); itr.hasNext();){
				((BlastQuery)itr.next()).updateOligoBlastStatus(false);
			}				
		}
		
		boolean cancelled = false;
		// Repeats while the user asks for a retry from the log (status 0). Each retry builds a new
		// LoadManager from the previous BatchQuery and the same sequences and status model.
		do {
			// An empty batch sets hasQueries to false. status is still 1 from before the loop, so
			// the loop ends at once and the result launch below is skipped.
			if (lm.getBatchQuery().getQuerySize() == 0) {
				hasQueries = false;
			} else {
				// The worker runs at priority 4, one below Thread.NORM_PRIORITY. The progress
				// dialog created next waits on the same LoadManager.
				Thread t = new Thread(lm);
				t.setPriority(4);
				t.start();

				DownLoadPrgDlg prgDlg = new DownLoadPrgDlg(itsTopFrame,lm,MSGBundle.getValue("BLAST_LOAD_TITLE"));
				// The progress dialog's return value is kept in gCount. A value of 2 stops the
				// result page from opening.
				gCount = prgDlg.showDownLoadPrgDlg();

				if (lm.isOffLine()) {
					MessageDialog.showDlg(lm.getIOMessage());
				}

				// If LoadManager left messages for the user, the log is shown. 0 means retry with
				// the remaining batch, and any other answer marks the run as cancelled and ends
				// the loop.
				boolean popUpMessage = lm.isPopUpMessage();
				status = 1;
				if (popUpMessage) {
					ViewLog viewLog = new ViewLog(itsTopFrame);
					status = viewLog.showLog(true);
					if (status == 0) {
						BatchQuery bq = lm.getBatchQuery();
						lm = new LoadManager(bq,newSubSeqs,seqStatusModel);
					} else {
						cancelled = true;
					}
				}
				// The shared message document is cleared after every round so the next log starts
				// empty.
				PApplication.itsMessageDoc.clear();
			}
		} while (status == 0);

		
		if(blastParam.getSearchType() == 6) {
			try{
					BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// The result page opens only when the user asked for it in the parameters, the dialog did
		// not return 2, LoadManager is online, there was no cancel and at least one query existed.
		if (gCount != 2 && blastParam.isResultLaunch()
				&& lm.isOffLine() == false && !cancelled && hasQueries) {  
			viewBlastResult(blastFor, ppairNo);
		}

		// Scrolls the selected row into view and puts the status bar back to READY, even when no
		// result page was opened.
		itsTopFrame.scrollRectVisible();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Pair number for a sequence in a multiplex group and set, read from the TaqMan multiplex
	 * module.
	 */
	protected int getMuxSelectedPPairNo(int seqNo,int groupNo,int setNo) {
		int ppairNo = -1;
		ppairNo = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerPairNum(seqNo,groupNo,setNo);		
		return ppairNo;
	}
	
	/**
	 * Copies the multiplex TaqMan list for the sequence, group and set into a new list without
	 * changing its elements. The mux search casts each element to Integer, while
	 * viewMuxBlastResult accepts either Integer or String through toString.
	 */
	protected List getMuxSelectedProbeNo(int seqNo,int groupNo,int setNo) {
		List resultNos = new ArrayList();
		
		List prbList = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManList(seqNo,groupNo,setNo);	
		for(int k =0; k < prbList.size(); k++) {			
			resultNos.add(prbList.get(k));			
		}
		
		return resultNos;
	}

	/**
	 * Keeps the sequences whose status cell in the column for this search kind is neither the
	 * completed status nor a single space. Values of blastFor not listed leave columnIndex at 0.
	 * For example, with blastFor 103 the probe column is read, and a row showing the completed
	 * status in any letter case is dropped.
	 */
	private List getSeqsWithResults(List seqs, int blastFor) {
		int columnIndex = 0;
		switch (blastFor) {

		case 101:
		case 102:
			columnIndex = GUIConstants.PRIMER_COLUMN_INDEX;
			break;
		case 103:
		case 104:
		case 105:	
		case 106:
		case 108:
			columnIndex = GUIConstants.PROBE_COLUMN_INDEX;
		break;
		case 109:
			columnIndex = GUIConstants.PROBE_COLUMN_INDEX;
		break;
		case 110:
			columnIndex = GUIConstants.PROBE_COLUMN_INDEX;
		break;
		}
		TableModel seqManModel = itsTopFrame.getSearchStatusTable().getModel();
		List seqsWithResults = new ArrayList();
		// Both sides are upper-cased with Locale.ENGLISH, so the comparison ignores case and does
		// not depend on the default locale.
		String seqStatusCompleted = IAppParameters.SEARCH_STATUS[3].toUpperCase(Locale.ENGLISH);
		String seqStatusBusy = " ";
		for (int i=0;i<seqs.size();i++) {
			SelectedSeqInfo seq = (SelectedSeqInfo)seqs.get(i);
			// Assumes each cell in the chosen column holds a String. The row comes from each
			// sequence's own table index, not from its position in the list.
			String seqStatus = ((String)seqManModel.getValueAt(seq.getTableIndex(), columnIndex)).toUpperCase(Locale.ENGLISH);
			if (!seqStatus.equals(seqStatusCompleted) && !seqStatus.equals(seqStatusBusy)) {
				seqsWithResults.add(seq);
			}
		}
		return seqsWithResults;
	}
	
	/**
	 * Collects the probe numbers to search or display for one sequence, depending on the app mode.
	 * Modes without a branch return an empty list. Mode 0 returns the Beacon module's list
	 * directly, and every other branch builds a new list of Integer values.
	 */
	protected List getSelectedProbeNo(int seqNo) {
		List resultNos = new ArrayList();
		
		if(itsTopFrame.getApp().getAppMode()==0){
			resultNos = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo);
		}else if(itsTopFrame.getApp().getAppMode()==1){
			List taqMans = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(seqNo);
			
			for(int k =0; k < taqMans.size(); k++) {
				TaqMan taq = (TaqMan)taqMans.get(k);
				int proNo = taq.getProbeNo();
				resultNos.add(new Integer(proNo));				
			}
		}else if(itsTopFrame.getApp().getAppMode()==4){
			List fretProbes = DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(seqNo);
			
			for(int k =0; k < fretProbes.size(); k++) {
				FRETProbe fretProbe = (FRETProbe)fretProbes.get(k);
				int proNo = fretProbe.getProbeNo();
				resultNos.add(new Integer(proNo));				
			}
		}else if(itsTopFrame.getApp().getAppMode()==2){
			Vector prbList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(seqNo);
			
			for(int k =0; k < prbList.size(); k++) {
				
				Probe probe = (Probe)prbList.get(k);
				int prbNo = probe.getProbeNo();
				resultNos.add(new Integer(prbNo));				
			}
		}else if(itsTopFrame.getApp().getAppMode()==99) {				
			
			// setNo stays -1 unless the group-analysis tab is selected. In that case the first
			// selected MLPA set supplies it, and the checked-pair lookup then runs with -1 or with
			// that set.
			int setNo = -1;
			if(this.itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				SelectedMLPASetInfo sInfo = (SelectedMLPASetInfo)((ALTopFrame)itsTopFrame).getSelectedMLPASetInfo().get(0);								
				setNo = sInfo.getSetNo();
			}
			
			List checkedMlpaList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(seqNo,setNo);	
			
			// Flattens the checked MLPA pairs into probe numbers in pair order. Two pairs of two
			// probes each give four numbers, first pair first.
			for(int i =0; i < checkedMlpaList.size(); i++) {
								
				MLPAProbePair ppair = (MLPAProbePair)checkedMlpaList.get(i);
				
				List probes = ppair.getProbesList();
				
				for(int j=0; j<probes.size(); j++){
					Probe mlpaProbe = (Probe)probes.get(j);
					resultNos.add(new Integer(mlpaProbe.getProbeNo()));				
				}
				
			}
			
			
		}else if(itsTopFrame.getApp().getAppMode()==102) {				
			
			// Same pattern as mode 99 for PamArray sets: setNo stays -1 off the group-analysis
			// tab, and the checked pairs are flattened into probe numbers.
			int setNo = -1;
			if(this.itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				SelectedPamArraySetInfo sInfo = (SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0);								
				setNo = sInfo.getSetNo();
			}
			
			List checkedPamArrayList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(seqNo,setNo);	
			
			for(int i =0; i < checkedPamArrayList.size(); i++) {
								
				PamArrayProbePair ppair = (PamArrayProbePair)checkedPamArrayList.get(i);
				
				List probes = ppair.getProbesList();
				
				for(int j=0; j<probes.size(); j++){
					Probe mlpaProbe = (Probe)probes.get(j);
					resultNos.add(new Integer(mlpaProbe.getProbeNo()));				
				}
				
			}
			
		}else if(itsTopFrame.getApp().getAppMode()==107) {				
			
			int setNo = -1;
			int masterSetNo = -1;
			
			if(this.itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				// The NEAT set numbers are read only when a set is selected. Otherwise both stay
				// -1 and the lookup runs with those values.
				if(itsTopFrame.getSelectedNEATSetInfo().size()>0) {
					setNo = ((SelectedNEATSetInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetInfo().get(0)).getSetNo();
					masterSetNo = ((SelectedNEATSetInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetInfo().get(0)).getMasterSetNo();
				}								
			}
			
			List checkedNEATList = DBModuleFactory.getNEATProbeModule().getCheckedNEATProbePairList(seqNo,setNo, masterSetNo);	
			
			for(int i =0; i < checkedNEATList.size(); i++) {
								
				NEATProbePair ppair = (NEATProbePair)checkedNEATList.get(i);
				
				List probes = ppair.getProbesList();
				
				for(int j=0; j<probes.size(); j++){
					Probe mlpaProbe = (Probe)probes.get(j);
					resultNos.add(new Integer(mlpaProbe.getProbeNo()));				
				}
				
			}
			
		}
		
		return resultNos;
	}
	
	/**
	 * Result viewer without an explicit id. Modes 99, 102 and 107 take the sequence from the set
	 * lists on the group-analysis tab and from the plain selection elsewhere. Other modes use the
	 * aligned sub-sequence or the first selected sequence.
	 */
	protected void viewBlastResult(int blastFor) {		
		if( (itsTopFrame.getApp().getAppMode()==99) ||
				(itsTopFrame.getApp().getAppMode()==102) ||
					(itsTopFrame.getApp().getAppMode()==107)) {
			String resultStrg = "";
			List blastList = null;
			int seqNo = -1;
			List selectedSeqInfo = new ArrayList();
			
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				if(itsTopFrame.getApp().getAppMode()==99) {
					seqNo = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0)).getSeqNo();
				}else if(itsTopFrame.getApp().getAppMode()==102) {
					seqNo = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();					
				}else if(itsTopFrame.getApp().getAppMode()==107) {
					seqNo = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetSeqInfo().get(0)).getSeqNo();					
				}					
			}else {
				seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();	
			}					
			
			try {
				int blastId = -1;
				// blastList is filled only for blastFor 100, with one string id from
				// getBlastIdForCompleteSequence.
				if(blastFor==100){
					blastList = new ArrayList();
					blastList.add(Integer.toString(this.getBlastIdForCompleteSequence(seqNo)));
				}
				// For blastFor 102 the entries are read as Integer ids, and for 105 as numeric
				// strings. For any other value the current blastId is passed unchanged for each
				// entry, and each entry adds one page.
				for(int i=0; i<blastList.size();i++) {
					if(blastFor==102){							
						blastId = ((Integer)blastList.get(i)).intValue();
					}						
					
					if(blastFor==105){							
						blastId = Integer.parseInt((String)blastList.get(i));
					}
					
					resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
										   .getBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, blastId);
				}
				String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
											+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
				com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);					
				SiteLauncher.displaySite("file://" + outputFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
						e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
			
		}else {
			String resultStrg = "";
			int seqNo = -1;
			int ppairNo = -1;
			int alnSeqNo = -1;
			
			
			// Does nothing when nothing is selected. On the aligned tab the searched sequence is
			// the sub-sequence that getSelAlignSubSeq returns for the selected alignment.
			if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
				List selectedSeqInfo = new ArrayList();
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
					alnSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
					seqNo = itsTopFrame.getSelAlignSubSeq(alnSeqNo);
				}else {
					seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();					
				}
				

				try {
					List resultNos = null;
					
					// Probe searches get their numbers from the two-argument getSelectedProbeNo.
					// Pair searches get the aligned tab's pair list or the single selected pair.
					// Whole-sequence searches get one string id from
					// getBlastIdForCompleteSequence.
					if(blastFor!=100){
						if((blastFor!=102) && (blastFor!=101)){
							resultNos = getSelectedProbeNo(seqNo, false);
						} else {
							resultNos = new ArrayList();
							if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
								List exppairList = itsTopFrame.getPPairNoList(seqNo, alnSeqNo);
								
								for(int i = 0; i < exppairList.size(); i++) {
									 	resultNos.add(exppairList.get(i));
								}
							}else {
								ppairNo = getSelectedPPairNo(seqNo);
								resultNos.add(new Integer(ppairNo));							
							}
						}
					}
					
					if(blastFor==100){
						resultNos = new ArrayList();
						resultNos.add(Integer.toString(this.getBlastIdForCompleteSequence(seqNo)));
					}
					
					// Each number in resultNos adds one page, in list order. ppairNo is updated
					// from the entry only for blastFor 102 (Integer) and 105 (String).
					for(int i=0; i<resultNos.size();i++) {
						
						if(blastFor==102){
							ppairNo = ((Integer)resultNos.get(i)).intValue();
						}
						if(blastFor==105){
							ppairNo = Integer.parseInt((String)resultNos.get(i));
						}
						
						resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
											   .getBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, ppairNo);
					}
					
					String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
												+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
					com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);
					SiteLauncher.displaySite("file://" + outputFile);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (IOException e) {
							e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Viewer called after a search with the id remembered there. For modes 99, 102 and 107 the
	 * sequence and its master and set numbers are taken from the selected set, or otherwise from
	 * the selected row of the mode's probe panel table.
	 */
	@Override
	public void viewBlastResult(int blastFor, int id) {		
		if( (itsTopFrame.getApp().getAppMode()==99) ||
				(itsTopFrame.getApp().getAppMode()==102) ||
					(itsTopFrame.getApp().getAppMode()==107)) {
			String resultStrg = "";
			int seqNo = -1;
			int setNo = -1;
			int masterSetNo = -1;
			
			
			if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
				List selectedSeqInfo = new ArrayList();
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					// On the group-analysis tab with the BLAST result tab showing, the first
					// selected set sequence and set info are used: PamArray in mode 102, NEAT in
					// mode 107, and MLPA in every other mode.
					if(((ALTopFrame)itsTopFrame).getTabbedPane().getSelectedIndex()==((ALTopFrame)itsTopFrame).getTabbedPane().indexOfTab(MenuBundle.getValue("BLAST_TAB"))) {
						if(itsTopFrame.getApp().getAppMode()==102) {
							seqNo = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();
							masterSetNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getMasterSetNo();
							setNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getSetNo();
						}else if(itsTopFrame.getApp().getAppMode()==107) {
							seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedNEATSetSeqInfo().get(0)).getSeqNo();
							masterSetNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getMasterSetNo();
							setNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getSetNo();
						}else {
							seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSetSeqInfo().get(0)).getSeqNo();
							masterSetNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getMasterSetNo();
							setNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getSetNo();
						}
					}else if(itsTopFrame.getApp().getAppMode()==99) {
						int selectedRow = ((ALTopFrame)itsTopFrame).getMLPAProbePanel().getTable().getSelectedRow();
						// no row selected: use the first one
						if(selectedRow < 0) {
							selectedRow = 0;
						}
						seqNo = ((Integer)((ALTopFrame)itsTopFrame).getMLPAProbePanel().getTable().getModel().getValueAt(selectedRow, MLPAManager.SEQNO_INDEX)).intValue();
					}else if(itsTopFrame.getApp().getAppMode()==102) {
						// Besides the sequence number, the PamArray and NEAT panels give the
						// master set and set numbers from fixed model columns, each read as an
						// Integer.
						int selectedRow = ((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getSelectedRow();
						if(selectedRow < 0) {
							selectedRow = 0;
						}
						seqNo = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayManager.SEQNO_INDEX)).intValue();
						masterSetNo = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayManager.MSETNO_INDEX)).intValue();
						setNo = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayManager.SETNO_INDEX)).intValue();
					}else if(itsTopFrame.getApp().getAppMode()==107) {
						int selectedRow = ((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getSelectedRow();
						if(selectedRow < 0) {
							selectedRow = 0;
						}
						seqNo = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.SEQNO_INDEX)).intValue();
						masterSetNo = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.MSETNO_INDEX)).intValue();
						setNo = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.SETNO_INDEX)).intValue();
					}
				}else {
					seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();	
				}					
				
				try {
					List resultNos = null;
					if(blastFor!=100){
						if((blastFor!=102) && (blastFor!=101)){
							resultNos = getSelectedProbeNo(seqNo, false);
						}else {
							resultNos = new ArrayList();
							resultNos.add(new Integer(id));
						}
					}
					
					if(blastFor==100){
						resultNos = new ArrayList();
						resultNos.add(Integer.toString(this.getBlastIdForCompleteSequence(seqNo)));
					}
					
					// On the group-analysis tab every search kind except whole-sequence fetches
					// the mux page, keyed by master set and set number. Otherwise the plain page
					// for the id is fetched. Only one page is produced either way.
					if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
							&& (blastFor != 100)) {
						resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
										   								.getMuxBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, id, masterSetNo, setNo);
					}else {
						resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
									   								.getBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, id);
					}
					String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
												+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
					com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);					
					SiteLauncher.displaySite("file://" + outputFile);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (IOException e) {
							e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			
		}else {
			// Modes other than 99, 102 and 107 resolve the sequence as in the single-argument
			// viewer and fetch one plain page for the given id.
			String resultStrg = "";
			int seqNo = -1;
			int alnSeqNo = -1;
			
			
			if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
				List selectedSeqInfo = new ArrayList();
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
					alnSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
					seqNo = itsTopFrame.getSelAlignSubSeq(alnSeqNo);
				}else {
					seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();					
				}
				

				try {
					List resultNos = null;
					
					if(blastFor!=100){
						if((blastFor!=102) && (blastFor!=101)){
							resultNos = getSelectedProbeNo(seqNo, false);
						}else {
							resultNos = new ArrayList();
							resultNos.add(new Integer(id));
						}
					}
					
					if(blastFor==100){
						resultNos = new ArrayList();
						resultNos.add(Integer.toString(this.getBlastIdForCompleteSequence(seqNo)));
					}
					
					resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
										   								.getBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, id);
					
					String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
												+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
					com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);
					SiteLauncher.displaySite("file://" + outputFile);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (IOException e) {
							e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds an array with the selected pair number first and the selected probe numbers after it.
	 * Pair 7 with probes [3, 5] gives [7, 3, 5], so the array is never shorter than one.
	 */
	public int[] getSelResultNos(int seqNo) {
		int ppairNo = getSelectedPPairNo(seqNo);
		List probeNos = getSelectedProbeNo(seqNo);
		int[] resultNos = new int[probeNos.size() + 1];
		resultNos[0] = ppairNo;
		for (int i=0;i<probeNos.size();i++) {
			resultNos[i+1] = ((Integer)probeNos.get(i)).intValue();
		}
		return resultNos;
	}
	
	/**
	 * Variant for aligned sub-sequences: pair numbers come from getPPairNoList for the sequence
	 * and the alignment, and probe numbers from getSelectedProbeNo. The array is sized for both
	 * lists plus one slot.
	 */
	public int[] getSelResultNos(int seqNo, int altSeqNo) {
		List ppairNos = itsTopFrame.getPPairNoList(seqNo, altSeqNo);
		List probeNos = getSelectedProbeNo(seqNo);
		int[] resultNos = new int[ppairNos.size() + probeNos.size() + 1];
		for (int i=0;i<ppairNos.size();i++) {
			resultNos[i] = ((Integer)ppairNos.get(i)).intValue();
		}
		for (int i=0;i<probeNos.size();i++) {
			resultNos[i+1] = ((Integer)probeNos.get(i)).intValue();
		}
		return resultNos;
	}
	
	public void setMuxBlastStatusModel(SearchStatusModel itsMuxBlastStatusModel) {
		this.itsMuxBlastStatusModel = itsMuxBlastStatusModel;
	}
	
	public PDefaultTableModel getMuxBlastStatusModel() {
		return itsMuxBlastStatusModel;
	}
	
	/**
	 * Export and view share one path: the mux result pages are written to the output file and
	 * opened.
	 */
	public void exportMuxResults(int blastFor, int seqNo) {
		viewMuxBlastResult(blastFor, seqNo);
	}
	
	/**
	 * Shows mux results for one sequence in the first selected mux group. Pair searches (101, 102)
	 * use one pair number stored as a string, and other kinds use the multiplex probe list. Each
	 * entry is parsed through toString, so Integer and String entries both work. Probes [4, 9]
	 * give two pages, appended in that order.
	 */
	public void viewMuxBlastResult(int blastFor, int seqNo) {
		String resultStrg = "";
		// Expects a selected mux group. get(0) on an empty list throws before the try block.
		SelectedMuxGroupInfo muxSelGrpInfo = (SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0);
		int muxGroupNo = muxSelGrpInfo.getGroupNo();
		int muxSetNo = muxSelGrpInfo.getSetNo();
		try {
			List resultNos;
			if((blastFor!=102) && (blastFor!=101)) {
				resultNos = getMuxSelectedProbeNo(seqNo,muxGroupNo,muxSetNo);
			}else {
				int ppairNo = getMuxSelectedPPairNo(seqNo,muxGroupNo,muxSetNo);
				resultNos = new ArrayList();
				resultNos.add(Integer.toString(ppairNo));
			}
			for(int i=0; i<resultNos.size();i++) {
				int resultNo = Integer.parseInt(resultNos.get(i).toString());
				resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
									   .getMuxBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, resultNo, muxGroupNo, muxSetNo);
			}
			String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
										+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
			com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);
			SiteLauncher.displaySite("file://" + outputFile);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Viewer for set sequences. It runs when either the MLPA set list or the PamArray set list is
	 * non-empty. In mode 102 the first PamArray set sequence is used, and in every other mode the
	 * first MLPA set sequence.
	 */
	public void viewBlastResultForSet(int blastFor) {
		String resultStrg = "";
		List blastList = null;
		if(!((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().isEmpty()
				|| !((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().isEmpty()) {
			SelectedSeqInfo sInfo;
			if(itsTopFrame.getApp().getAppMode()==102) {
				sInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
			}else {
				sInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
			}
			int seqNo = sInfo.getSeqNo();
			try {
				int blastId = -1;
				// blastList is filled only for blastFor 100. Each entry adds one page, looked up
				// with blastId, which this method leaves at -1.
				if(blastFor==100){
					blastList = new ArrayList();
					blastList.add(Integer.toString(this.getBlastIdForCompleteSequence(seqNo)));
				}
				for(int i=0; i<blastList.size();i++) {
					resultStrg = resultStrg+ DBModuleFactory.getBlastModuleInstance()
										   .getBlastResultPg(seqNo,itsTopFrame.getApp().getAppMode(),blastFor, blastId);
				}
				String outputFile = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
											+ System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
				com.braderen.common.general.utility.SequenceUtil.writeFile(resultStrg, outputFile);
				SiteLauncher.displaySite("file://" + outputFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
						e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Refills the results table from the blast module's mux data vector for the first selected mux
	 * group and set in the current app mode.
	 */
	public void loadResults() {
		String resultStrg = "";
		Vector blastList = null;
		int seqNo = -1;
		int ppairNo = -1;
		int alnSeqNo = -1;
		List selectedSeqInfo = new ArrayList();
		
		SelectedMuxGroupInfo muxSelGrpInfo = (SelectedMuxGroupInfo)((ALTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
		int muxGroupNo = muxSelGrpInfo.getGroupNo();
		int muxSetNo = muxSelGrpInfo.getSetNo();
		
		Vector dataVect = DBModuleFactory.getBlastModuleInstance().getMuxDataVector(muxGroupNo,muxSetNo,itsTopFrame.getApp().getAppMode());
		// itsTableModel is the PDefaultTableModel created in init, so this cast holds as long as
		// nothing else replaces the field.
		PDefaultTableModel dtm = ((PDefaultTableModel)itsTableModel);
		dtm.setModel(dataVect);
		
	}

	public void export() {	
		
	}

	/**
	 * Oligo search entry point. It selects the result tab for the search kind, narrows the
	 * sequences to those whose status allows a search, then reports that nothing qualifies or
	 * opens the oligo parameter dialog and runs the search.
	 */
	public void blastSearch(int blastFor) {
		String title = "";
		switch(blastFor){
			case 101:
			case 102: 
				itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			break;
			case 103: 
				itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
			break;
			case 104: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			case 105: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			case 106: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			case 108: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			case 109: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			case 110: 
				itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
			break;
			
		}
		
		List selectedSeqs;
		// On the aligned tab the candidates are the sub-sequences of the first selected alignment.
		// Otherwise the plain selection is used.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
			SelectedSeqInfo aSInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			int mainSeqNo = aSInfo.getSeqNo();
			selectedSeqs = itsTopFrame.getSelectedSeqInfoList(mainSeqNo);
		}else{
			selectedSeqs = itsTopFrame.getSelectedSeqInfo();
		}
		
		// Filters by status through getSeqsWithResults. Sequences whose column shows the completed
		// status or a single space are removed before the dialog opens.
		selectedSeqs = getSeqsWithResults(selectedSeqs,blastFor);
		if (selectedSeqs.isEmpty()) {
			String seqsForMessage = "";
			// The category text defaults to primer search and switches to probe search only for
			// blastFor 103.
			String seqCategory = ALMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
			if(blastFor==103)
				seqCategory = ALMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH");
			
			switch(blastFor){
			case 101:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
			break;
			case 102:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
			break;
			case 103:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_PROBE");
			break;
			case 104:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_BEACON_PROBE");
			break;
			case 105:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_TAQMAN_PROBE");
			break;
			case 106:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_FRET_PROBE");
			break;
			case 108:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_MLPA_PROBE");
			break;
			case 109:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_PAMARRAY_PROBE");
			break;
			case 110:
				seqsForMessage = ALMSGBundle.getValue("BLAST_MESSAGE_NEAT_PROBE");
			break;
			
			}
			// The message is put together from three bundle fragments around the oligo kind and
			// the search category, and is shown with the application title.
			JOptionPane.showMessageDialog(itsTopFrame,ALMSGBundle.getValue("BLAST_MESSAGE_1")+" "+seqsForMessage+" "+
					ALMSGBundle.getValue("BLAST_MESSAGE_2")+" "+seqCategory+
					" "+ALMSGBundle.getValue("BLAST_MESSAGE_3"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		OligoBlastSearchDlg blastSearchDialog = null;
		BlastParameter params;
		String searchType = "";
		
		title = ALMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");							
		
		// Unlike search(), this dialog uses BLAST_ADV_HELP_INDEX, has a title from the menu bundle
		// and takes the caller's blastFor.
		blastSearchDialog = new OligoBlastSearchDlg(itsTopFrame,ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",ALFileBundle.getValue("BLAST_ADV_HELP_INDEX"),ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), title, blastFor, false);
		
		int gCount = blastSearchDialog.showDlg();
				
		// Only a confirmed dialog (0) runs the search and refreshes the per-sequence results.
		if (gCount == 0) {
			params =blastSearchDialog.getBlastParameter();
			blastSearch(params, blastFor, selectedSeqs);
			itsTopFrame.showResultsPerSeq();
		}
	}	
	
	/**
	 * Search variant for the multiplex view. Its sequences always come from getMuxSelectedSeqInfo.
	 * With the isMux field set, each record and the BDBlastUtility carry the group and set numbers
	 * of the first selected mux group.
	 */
	protected void blastSearch(BlastParameter blastParam, int blastFor, List selectedSeqInfo, boolean isMuxSearch) {	
		
		// Same rule as the three-argument search: types 2 and 6 run without checking the
		// connection, and every other type needs verifyConnection.
		if( (blastParam.getSearchType() == 2) ||
			(blastParam.getSearchType() == 6)) {
		}else {			
			if( !InternetSettingMng.getISettingMgr().verifyConnection()){
				return;
			}			
		}			
		
		List subSelSeqs = null;
		subSelSeqs = ((ALTopFrame)itsTopFrame).getMuxSelectedSeqInfo();
		
		
		if(subSelSeqs.isEmpty()) {
			return;	
		}
		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		PApplication.MIN_THREAD = 1;
		List probeInfoLists = new ArrayList();		
		String[] seqAccessionNo = new String[subSelSeqs.size()];
		List seqNos = new ArrayList();
		
		int groupNo = 0;
		int setNo = 0;
		int mainMasterSeqNo = 0;
		// Group, set and master number stay 0 unless the field isMux is set. mainMasterSeqNo comes
		// from the first mux sequence.
		if(isMux) {
			SelectedMuxGroupInfo muxSelGrpInfo = (SelectedMuxGroupInfo)((ALTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
			groupNo = muxSelGrpInfo.getGroupNo();
			setNo = muxSelGrpInfo.getSetNo();
			mainMasterSeqNo = ((SelectedSeqInfo)subSelSeqs.get(0)).getSeqNo();
		}		

		for(int j = 0; j < subSelSeqs.size(); j++) {
			int pairNo = -1;
			List probeInfoList = new ArrayList();	
			SelectedSeqInfo sInfo2 = (SelectedSeqInfo)subSelSeqs.get(j);
			seqAccessionNo[j] = sInfo2.getAccNo();
					
			// Unlike the three-argument search, no sequence is skipped here. A sequence with no
			// probe numbers still adds an empty record list, keeping probeInfoLists aligned with
			// subSelSeqs.
			if( (blastFor != 100) &&
			    (blastFor != 102) && (blastFor != 101) ) {							
				
				pairNo = -1;
				
				List probeNoList = new ArrayList();
				
				// Mux runs take probe numbers from the multiplex TaqMan list for the group and
				// set. Otherwise the selected probes for the current app mode are used.
				if(isMux) {
					probeNoList = getMuxSelectedProbeNo(sInfo2.getSeqNo(),groupNo,setNo);
				}else {
					probeNoList = getSelectedProbeNo(sInfo2.getSeqNo());
				}
				
				for(int i = 0; i < probeNoList.size(); i++) {						
					int probeNo = ((Integer)probeNoList.get(i)).intValue();	
					
					BlastSearchInfo cSearchInfo = null;
					
					if(isMux) {
						cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
								   										  blastParam.getSearchType(), 
																		  sInfo2.getSeqLength(),
																		  blastFor,
																		  probeNo,
																		  itsTopFrame.getApp().getAppMode(),groupNo,setNo,isMux);
					}else {
						cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
								   										  blastParam.getSearchType(), 
																		  sInfo2.getSeqLength(),
																		  blastFor,
																		  probeNo,
																		  itsTopFrame.getApp().getAppMode());
					}
											
					
					probeInfoList.add(cSearchInfo);
					pairNo = probeNo;												
				}				
				
			} else if(blastFor == 100) {
				BlastSearchInfo sInfo3 = new BlastSearchInfo(blastParam.getGenomeType(), 
															 blastParam.getSearchType(), 
															 sInfo2.getSeqLength(),
															 blastFor,
															 pairNo,
															 itsTopFrame.getApp().getAppMode());
				double thrshldEVal = blastParam.getThrshldEVal();
				float thrshldIdenVal = blastParam.getThrshldIdenVal();
				int thrshldCondVal = blastParam.getThrshldCondVal();
				sInfo3.setThrshldEVal(thrshldEVal);
				sInfo3.setThrshldIdenVal(thrshldIdenVal);
				sInfo3.setThrshldCondVal(thrshldCondVal);
				sInfo3.setIsEValCondSelected(blastParam.isEValCondSelected());
				sInfo3.setIsIValCondSelected(blastParam.isIValCondSelected());
				sInfo3.setIsHomologyCondSelected(blastParam.isHomologyCondSelected());				
				
				probeInfoList.add(sInfo3);
			} else {
														
						// Pair searches use the multiplex pair number when isMux is set, and the
						// plain selected pair otherwise.
						BlastSearchInfo cSearchInfo = null;
						 
						if(isMux) {
							pairNo = getMuxSelectedPPairNo(sInfo2.getSeqNo(),groupNo,setNo);	
							cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
															  blastParam.getSearchType(), 
															  sInfo2.getSeqLength(),
															  blastFor,
															  pairNo,
															  itsTopFrame.getApp().getAppMode(),groupNo,setNo,isMux);
						}else {
							pairNo = getSelectedPPairNo(sInfo2.getSeqNo());	
							cSearchInfo = new BlastSearchInfo(blastParam.getGenomeType(), 
															  blastParam.getSearchType(), 
															  sInfo2.getSeqLength(),
															  blastFor,
															  pairNo,
															  itsTopFrame.getApp().getAppMode());
						}
						probeInfoList.add(cSearchInfo);						
			}
			probeInfoLists.add(probeInfoList);
			seqNos.add(new Integer(sInfo2.getSeqNo()).toString());
		}
		
		BDBlastUtility blastUtil;
		// The four-argument BDBlastUtility constructor carries the group and set numbers that the
		// mux records were built with.
		if(isMux) {
			blastUtil = new BDBlastUtility(seqNos,probeInfoLists,groupNo,setNo);
		}else {
			blastUtil = new BDBlastUtility(seqNos,probeInfoLists);
		}
		
		int status = 1;	
		int gCount = 1;
		
		if(blastParam.getSearchType() == 6) {
			try{
				BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		PDefaultTableModel seqStatusModel = itsTopFrame.getSeqManager().getModel();
		
		LoadManager lm = new LoadManager(subSelSeqs,blastParam,seqStatusModel,blastUtil);		
		
		if(blastFor!=100){
			for(Iterator itr = lm.getBatchQuery().getIterator(); itr.hasNext();){
				((BlastQuery)itr.next()).updateOligoBlastStatus(false);
			}				
		}
		
		// Each round starts a worker thread and waits on the progress dialog. A 0 from the log
		// restarts with a new LoadManager built from the previous BatchQuery.
		do {
			Thread t = new Thread(lm);
			t.setPriority(4);
			t.start();

			DownLoadPrgDlg prgDlg = new DownLoadPrgDlg(itsTopFrame,lm,MSGBundle.getValue("BLAST_LOAD_TITLE"));
			gCount = prgDlg.showDownLoadPrgDlg();

			if (lm.isOffLine()) {
				MessageDialog.showDlg(lm.getIOMessage());
			}

			boolean popUpMessage = lm.isPopUpMessage();
			status = 1;
			if (popUpMessage) {
				ViewLog viewLog = new ViewLog(itsTopFrame);
				status = viewLog.showLog(true);
				if (status == 0) {
					BatchQuery bq = lm.getBatchQuery();
					lm = new LoadManager(bq,subSelSeqs,seqStatusModel);
				}
			}
			PApplication.itsMessageDoc.clear();
		} while (status == 0);

		
		if(blastParam.getSearchType() == 6) {
			try{
					BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Results are exported only for non-mux runs, under the same conditions on gCount,
		// isResultLaunch and online state as the three-argument search.
		if (gCount != 2 && blastParam.isResultLaunch()
				&& lm.isOffLine() == false && isMux==false) {
			export(blastFor);
		}

		itsTopFrame.scrollRectVisible();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Stores the parameters under the given blastFor through the blast parameter module.
	 */
	public void saveBlastParameterstoDB(BlastParameter blastParams,int blastFor){
		DBModuleFactory.getBlastParameterModule().add(blastParams,blastFor);
	}
	
	public void showCHomology(){		
		crossHomologyAction();
	}
	
	/**
	 * Finds the sequence for the current tab and loads its cross-homology sequences. It then shows
	 * them in MicrobCHomologyDlg with the frame's blast detail action, and saves the checks when
	 * the dialog returns 0. Any exception is printed and the method returns.
	 */
	private void crossHomologyAction()
	{
		try{
			List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			
			// Nothing happens without a selection, even on the group-analysis tab, where the set
			// lists are used instead.
			if(selectedSeqInfo.isEmpty())return;
							
			int seqno = -1;
			
			// On the aligned tab the sub-sequence of the first selected alignment is used. On the
			// group-analysis tab the first PamArray or NEAT set sequence is used in modes 102 and
			// 107 when one exists, and the MLPA set sequence otherwise.
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				SelectedSeqInfo info = (SelectedSeqInfo) selectedSeqInfo.get(0);
				seqno = itsTopFrame.getSelAlignSubSeq(info.getSeqNo());
				
			}else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				SelectedSeqInfo info = null;
				if((itsTopFrame.getApp().getAppMode()==102) && ((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().size()>0) {
					info = (SelectedSeqInfo) ((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
				}else if((itsTopFrame.getApp().getAppMode()==107) && (itsTopFrame.getSelectedNEATSetSeqInfo().size()>0)) {
					info = (SelectedSeqInfo) ((ALTopFrame)itsTopFrame).getSelectedNEATSetSeqInfo().get(0);
				}else {
					info = (SelectedSeqInfo) ((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
				}					
				
				seqno = info.getSeqNo();
				
			}else {
				SelectedSeqInfo info = (SelectedSeqInfo) selectedSeqInfo.get(0);
				seqno = info.getSeqNo();
			}			
			
			
			
			List chomologySeqs = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqno);
			int alignType = DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(seqno);
			
			MicrobCHomologyDlg crossDlg = new MicrobCHomologyDlg(itsTopFrame,chomologySeqs,ALFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
			crossDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			int gCount = crossDlg.showDlg();
		
			// The checks edited in the dialog are written back only on confirmation (0), and the
			// list shown in the dialog is passed to updateCHomologyCheck.
			if(gCount==0)
			{
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqno,chomologySeqs);	
			}
			
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Refills the results table for the current selection. Modes 99 and 102 use the first set
	 * sequence on the group-analysis tab, or return when none is selected. Mode 107 does the same
	 * with NEAT sets. Other modes use the aligned sub-sequence or the plain selection.
	 */
	@Override
	public void load() {
		int h = 0;
		int j =3;
		// Expects a selected sequence: get(0) is read before any branch, so an empty selection
		// throws even in the set modes.
		SelectedSeqInfo info = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0));
		String seqName = "";
		Vector dataVect = new Vector();
		int alnSeqNo = 0;
		if( (itsTopFrame.getApp().getAppMode()==99) ||
				(itsTopFrame.getApp().getAppMode()==102)) {								
						
			SelectedSeqInfo sInfo2 = null;
				
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){		
				if((itsTopFrame.getApp().getAppMode()==102) && ((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().size()>0) {
					sInfo2 = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
				}else if((itsTopFrame.getApp().getAppMode()==99) && ((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().size()>0) {
					sInfo2 = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
				}else {
					return;
				}
			}else {
				sInfo2 = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			}
			
			int seqNo = sInfo2.getSeqNo();
			
			// In the set modes the data vector is keyed by the sequence number and the probe
			// numbers from getSelectedProbeNo.
			List probeNoList = getSelectedProbeNo(seqNo);								
					
			dataVect = DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,itsTopFrame.getApp().getAppMode(),probeNoList);							
		}else if(itsTopFrame.getApp().getAppMode()==107) {
			
			SelectedSeqInfo sInfo2 = null;
			
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){		
				if(itsTopFrame.getSelectedNEATSetSeqInfo().size()>0) {
					sInfo2 = (SelectedSeqInfo)itsTopFrame.getSelectedNEATSetSeqInfo().get(0);
				}else {
					return;
				}
			}else {
				sInfo2 = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			}
			
			int seqNo = sInfo2.getSeqNo();
			
			List probeNoList = getSelectedProbeNo(seqNo);								
					
			dataVect = DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,itsTopFrame.getApp().getAppMode(),probeNoList);							
		}else {
			// On the aligned tab the data vector is keyed by the sub-sequence, with pair and probe
			// numbers from getSelResultNos for the sub-sequence and the alignment.
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")){
				alnSeqNo = itsTopFrame.getSelAlignSubSeq(info.getSeqNo());
				int seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
				int[] selAResultNo = this.getSelResultNos(alnSeqNo, seqNo);
				dataVect = DBModuleFactory.getBlastModuleInstance().getDataVector(alnSeqNo,itsTopFrame.getApp().getAppMode(),selAResultNo);	
			}else {

				SelectedSeqInfo mlpaInfo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0));
				
				int seqNo = mlpaInfo.getSeqNo();
				
				// Outside the aligned tab the LAMP set number from getSetNoBySequenceNo(seqNo, 1)
				// is passed along with the selected pair and probe numbers to the four-argument
				// getDataVector.
				int selSetNo = DBModuleFactory.getLAMPPrimerModule().getSetNoBySequenceNo(seqNo,1);
				
				int[] selcResNo = this.getSelResultNos(mlpaInfo.getSeqNo());
				
				dataVect = DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,itsTopFrame.getApp().getAppMode(),selcResNo,selSetNo);	
								
			}
		}
		if(!dataVect.isEmpty()) {
			String accName = (String)((Vector)dataVect.get(0)).get(h);
			h = accName.toLowerCase().indexOf("complete sequence");			
		}
		// The data vector replaces the rows of the model created in init. An empty vector clears
		// the table.
		PDefaultTableModel dtm = ((PDefaultTableModel)itsTableModel);
		dtm.setModel(dataVect);
	}
}
