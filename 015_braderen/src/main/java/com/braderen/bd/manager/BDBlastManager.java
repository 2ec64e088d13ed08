/*
 * Runs BLAST searches for the sequences selected in the top frame and shows their results, on top
 * of the BlastManager base class. The entry points search and the two blastSearchPrimer overloads
 * first check the selection against the search-status table, then show a BlastSearchDialog and
 * pass its BlastParameter to blastSearch. blastSearch builds one list of BlastSearchInfo per
 * sequence, runs a LoadManager on a background thread behind a progress dialog, and can then
 * export the results. In app mode 8, the strand codes chosen in the dialog are kept in
 * itsBlastStrandSearchType and used one per search entry, so the sequence list must repeat each
 * sequence once per strand search. The other methods load result rows into the table model, write
 * result pages to an HTML file and open it, and let the user review cross-homology hits.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.data.BDBlastUtility;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.b;
import com.braderen.common.blast.utility.d;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.c;
import com.braderen.common.general.utility.f;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * BlastManager subclass adding multiplex group/set lookups and mode-8 strand handling; the
 * instance fields below carry state from the screening and dialog steps into blastSearch and the
 * export methods.
 */
public class BDBlastManager extends BlastManager 
{
	/**
	 * True only while blastSearchPrimer(int, boolean) runs; blastSearch reads it to take the
	 * selection, the probe and pair numbers and the BDBlastUtility from the first selected
	 * multiplex group and set.
	 */
	private boolean isMux = false;
	public static final int MUX_SEARCH_STATUS_COLUMN = 4;
	public static final int MUX_BLAST_FOR_INDEX_COLUMN = 5;
	public static final int MUX_SEQ_NO_INDEX_COLUMN = 7;
	/**
	 * Kept only so getMuxBlastStatusModel can return it; nothing else in this class reads it.
	 */
	private PDefaultTableModel itsMuxBlastStatusModel;
	/**
	 * Stays -1 until a dialog is accepted in mode 8; search() uses it to decide how many entries
	 * each sequence gets (1 for strand types 2 and 3, otherwise 2).
	 */
	private int itsBlastStrandType = -1;
	/**
	 * Static and public, so every instance shares it; each accepted mode-8 search rewrites it as
	 * the length of itsBlastStrandSearchType.
	 */
	public static int TYPE_ARRAY_SIZE = 0;
	/**
	 * One strand code per search entry, in the order blastSearch visits them; also handed to
	 * exportMethylResults to choose the report sections.
	 */
	private int []itsBlastStrandSearchType;
	/**
	 * Refilled by getStatusStr with the selected sequences that have results; search() falls back
	 * to the whole selection only while it is still empty.
	 */
	private List itsSelSeqList = new ArrayList();
	
	/**
	 * Number of sequences getStatusStr removed on its last call; callers compare it with the
	 * selection size to detect that no selected sequence has results.
	 */
	private int itsNoResultCount = 0;
	
	/**
	 * Set by search(int) and passed to every BlastSearchDialog that search() opens, so it persists
	 * across later search() calls.
	 */
	int itsStrandTypeRedirect = -1;
	
	public BDBlastManager(TopFrame topFrame,boolean isMultiplex) 
	{
		super(topFrame,isMultiplex);
	}

	/**
	 * Builds the column headers of itsTableModel with no rows: an accession/name column only when
	 * isMultiplex, then a blank column, genome, database and search status. Without multiplex this
	 * gives four columns, so the status column is index 3, which load() relies on.
	 */
	protected void init() 
	{
		Vector localVector = new Vector();
		
		if(isMultiplex)
			localVector.add(BDMenuBundle.getValue("ACCNO_NAME_LBL"));
		localVector.add(" ");
		localVector.add(BDMenuBundle.getValue("GENOME_LBL"));
		localVector.add(BDMenuBundle.getValue("DATABASE_LBL"));
		localVector.add(BDMenuBundle.getValue("SEARCHSTATUS_LBL"));
		Vector localVector1 = new Vector();
		
		this.itsTableModel = new PDefaultTableModel(localVector1, localVector);
	}
	
	@Override
	public void search() 
	{
		System.gc();
		// In bisulfite mode, report sequences without search results before running BLAST.
		if(itsTopFrame.getApp().getAppMode()==8)
		{
			// getStatusStr(108) reads the primer column, removes the sequences without results
			// from itsSelSeqList and returns their accession numbers, so a non-empty value means
			// at least one sequence was dropped.
			String value = getStatusStr(108);
			if(value.length()>0)
			{
				ViewLog viewLog = new ViewLog(this.itsTopFrame);
				
				PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("CPGISLAND_SEARCH_NOT_PERFORMED_BLAST")+value);
				int response=-1;
				// When the dropped count equals the selection size, no sequence is left to BLAST.
				// The user is instead offered to continue the CpG island search for the first
				// selected sequence, and the method returns whatever the answer.
				if(itsNoResultCount == itsTopFrame.getSelectedSeqInfo().size())
				{
					String accno = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
					viewLog.setMessageOptions(BDMSGBundle.getValue("CONTINUE_CPG_BLAST1")+accno+BDMSGBundle.getValue("CONTINUE_CPG_BLAST2"));
					viewLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle.getValue("NO_OPTION"));
					response = viewLog.showLog(true);
					
					PApplication.itsMessageDoc.a();
					
					// Response 0 is the first (Yes) button; the row selection is narrowed to that
					// single sequence before the CpG island search continues.
					if(response == 0)
					{
						List selSeqList = new ArrayList();
						selSeqList.add((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0));
						((PRTopFrame)itsTopFrame).updatedRowSelection(selSeqList);
						((PRTopFrame)itsTopFrame).continueCpGIslandSearch();
					}
					return;
				}
				
				// Some sequences do have results: their accession numbers are listed and the user
				// confirms BLAST for them only; any response other than 0 cancels the whole
				// search.
				String foundSeq = getFoundStatusStr(108);
				
				viewLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
				PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("BLAST_SEARCH_RUN")+foundSeq);
				viewLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle.getValue("NO_OPTION"));
				response = viewLog.showLog(true);
				
				PApplication.itsMessageDoc.a();
				
				if(response != 0)
					return;
			}
		}
			
		// Switches to the BLAST results tab before the dialog opens, so finished results land in
		// view.
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
		// In mode 8, getStatusStr has just refilled itsSelSeqList; otherwise the current selection
		// is taken only if the list is still empty.
		if(itsSelSeqList.size()==0)
			itsSelSeqList = itsTopFrame.getSelectedSeqInfo();
		
		List resultsAvailable = new ArrayList();
		
		// The dialog is opened with search target 100, the stored strand redirect and the screened
		// sequence list; resultsAvailable is passed empty.
		BlastSearchDialog dlg = new BlastSearchDialog(itsTopFrame, HelpBundle.getValue("BLAST_Search_Parameters")+".htm", HelpBundle.getValue("BLAST_ADV_HELP_INDEX"),
				HelpBundle.getValue("BLAST_LOCAL_HELP_FILE"),HelpBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),100,true, true,resultsAvailable,itsStrandTypeRedirect,itsSelSeqList);
		
		// showDlg returning 0 means the user accepted; any other value leaves without searching.
		if (dlg.showDlg() == 0) 
		{
			List seqList = new ArrayList();
			if(itsTopFrame.getApp().getAppMode()==8)
			{
				itsBlastStrandType = dlg.getBlastStrandType();
				// The copy loop below reads TYPE_ARRAY_SIZE entries from the dialog's strand
				// array, so that array must be at least that long.
				TYPE_ARRAY_SIZE = dlg.getBlastStrandArrayLength();
				
				itsBlastStrandSearchType = new int[TYPE_ARRAY_SIZE];
				int []arrayType = new int[TYPE_ARRAY_SIZE];
				arrayType = dlg.getBlastStrandArray();
				
				for(int i=0;i<TYPE_ARRAY_SIZE;i++)
					itsBlastStrandSearchType[i] = arrayType[i];
					
				int primerSeqsToBeProcessed=0;
				// Builds the list blastSearch walks in mode 8, repeating each sequence once per
				// strand search. For example, three sequences with strand type 1 give six entries;
				// with strand type 2 they give three. blastSearch reads one
				// itsBlastStrandSearchType entry per list entry, so that array must be at least as
				// long as this list.
				for(int seqCount=0;seqCount<itsSelSeqList.size();seqCount++)
				{
					SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsSelSeqList.get(seqCount);
					
					if(false)
					{
						if(itsBlastStrandType!=2 && itsBlastStrandType!=3)
							primerSeqsToBeProcessed = 6;
						else
							primerSeqsToBeProcessed = 3;
					}
					else
					{
						if(itsBlastStrandType!=2 && itsBlastStrandType!=3)
							primerSeqsToBeProcessed = 2;
						else
							primerSeqsToBeProcessed = 1;
					}
					
					// One entry per strand search of the sequence.
					for(int i=0;i<primerSeqsToBeProcessed;i++)
						seqList.add(selSeqInfo);
				}
			}
			
			BlastParameter blastParameter = dlg.getBlastParameter();
			int blastFor = dlg.getBlastFor();
			
			// Advanced parameter set up code.
			double thrshldEval = dlg.getBlastSelectionModel().getAdvParam().getThrshldEVal();
			float thrshldIdentity = dlg.getBlastSelectionModel().getAdvParam().getThrshldIdenVal();
			int thrshldCondVal = dlg.getBlastSelectionModel().getAdvParam().getThrshldCondVal();

			// The advanced thresholds are copied onto the BlastParameter because blastSearch reads
			// them back from it when building the whole-sequence (100) search entries.
			blastParameter.setThrshldEVal(thrshldEval);
			blastParameter.setThrshldIdenVal(thrshldIdentity);
			blastParameter.setThrshldCondVal(thrshldCondVal);
			blastParameter.setIsEValCondSelected(dlg.getBlastSelectionModel().getAdvParam().isEValCondSelected());
			blastParameter.setIsIValCondSelected(dlg.getBlastSelectionModel().getAdvParam().isIValCondSelected());
			
			// Word size comes from the data model, separate from the selection model's advanced
			// parameters.
			blastParameter.setWordSize(dlg.getBlastDataModel().getWordSize());
			
			// Mode 8 needs the expanded per-strand list to keep the strand array index in step;
			// other modes search the screened list as is.
			if(itsTopFrame.getApp().getAppMode()==8)
				blastSearch(blastParameter, blastFor, seqList);
			else
				blastSearch(blastParameter, blastFor, itsSelSeqList);
			itsTopFrame.showResultsPerSeq();
		}
	}

	/**
	 * Primer/probe variant of search. It screens the selection with getStatusStr(blastFor), asks
	 * for confirmation when some sequences lack results, opens the parameter dialog for blastFor,
	 * and sends the accepted parameters to blastSearch.
	 */
	public void blastSearchPrimer(int blastFor)
	{
		System.gc();
		String statusValue = getStatusStr(blastFor);
		if(statusValue.length()>0)
		{
			ViewLog viewLog = new ViewLog(this.itsTopFrame);
			viewLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
			// Targets 101 and 102 get the primer wording; every other target gets the probe
			// wording.
			if(blastFor==102 || blastFor==101)
			{
				PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("NO_PRIMER_SEARCH")+statusValue);
			}
			else
			{
				PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("NO_PROBE_SEARCH")+statusValue);
			}
			int response=-1;
			// When no selected sequence has results, only the notice is shown, with no Yes/No
			// choice, and nothing is searched.
			if(itsNoResultCount == itsTopFrame.getSelectedSeqInfo().size())
			{
				viewLog.showLog(false);
				PApplication.itsMessageDoc.a();
				return;
			}
			
			// Lists the sequences that will be searched and asks to go on; any answer other than 0
			// stops here.
			String foundSeq = getFoundStatusStr(blastFor);
			
			PApplication.itsMessageDoc.if_(BDMSGBundle.getValue("BLAST_SEARCH_RUN")+foundSeq);
			viewLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle.getValue("NO_OPTION"));
			response = viewLog.showLog(true);
			
			PApplication.itsMessageDoc.a();
			
			if(response != 0)
				return;
		}
		
		MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);	
		
		// Uses the first selected sequence; an empty selection makes get(0) throw.
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		String status = "";
		
		// Mode 8 keeps its BLAST status in the strand column; other modes use the plain BLAST
		// column.
		if(itsTopFrame.getApp().getAppMode() == 8)
		{
			status = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.BLAST_STRAND_COLUMN_INDEX);
		}
		else
			status = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
		
		boolean isSelectedForPrintMap = false;
		
		if(!(status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3])))
			isSelectedForPrintMap = true;
		
		if(isSelectedForPrintMap)
		{
			itsTableModel.getValueAt(0,1).toString();
			Integer.parseInt(itsTableModel.getValueAt(0,5).toString());
			itsTableModel.getValueAt(0,2).toString();
		}
		
		Iterator selSeqInfoIterator = this.itsSelSeqList.iterator();
		
		List stack1 = new ArrayList();
		List stack2 = new ArrayList();
		List stack3 = new ArrayList();
		
		for(Iterator iterator = this.itsSelSeqList.iterator();iterator.hasNext();)
		{
			SelectedSeqInfo selectedSeqInfo1 = (SelectedSeqInfo)iterator.next();
		}
		
		BlastSearchDialog dlg = new BlastSearchDialog(itsTopFrame, HelpBundle.getValue("BLAST_Search_Parameters")+".htm", HelpBundle.getValue("BLAST_ADV_HELP_INDEX"),
				HelpBundle.getValue("BLAST_LOCAL_HELP_FILE"),HelpBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),blastFor,stack1,stack2,stack3,itsSelSeqList);
		
		if (dlg.showDlg() == 0) 
		{
			List seqList = new ArrayList();
			if(itsTopFrame.getApp().getAppMode()==8)
			{
				// Dialog strand types 2 and 3 are turned into 0 and 1; any other value is kept as
				// it is.
				itsBlastStrandType = dlg.getBlastStrandType();
				if(itsBlastStrandType==2)
					itsBlastStrandType = 0;
				else if(itsBlastStrandType==3)
					itsBlastStrandType = 1;
				
				List strandTypeList = new ArrayList();
				for(Iterator iterator = this.itsSelSeqList.iterator();iterator.hasNext();)
				{
					SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iterator.next();
					List seqStrandTypes = new ArrayList();
					for(int i=0;i<seqStrandTypes.size();i++)
						seqList.add(selSeqInfo);
					strandTypeList.addAll(seqStrandTypes);
				}
				
				TYPE_ARRAY_SIZE = strandTypeList.size();
				itsBlastStrandSearchType = new int[TYPE_ARRAY_SIZE];
				for(int i=0;i<TYPE_ARRAY_SIZE;i++)
					itsBlastStrandSearchType[i] = (Integer)strandTypeList.get(i);
			}
			
			// Unlike search(), only the word size is copied onto the parameter here, not the
			// advanced thresholds.
			BlastParameter blastParameter = dlg.getBlastParameter();
			int blastSearchFor = dlg.getBlastFor();
			
			blastParameter.setWordSize(dlg.getBlastDataModel().getWordSize());
			
			if(itsTopFrame.getApp().getAppMode()==8)
				blastSearch(blastParameter, blastSearchFor, seqList);
			else
				blastSearch(blastParameter, blastSearchFor, itsSelSeqList);
			itsTopFrame.showResultsPerSeq();
		}
	}
	
	/**
	 * Multiplex variant: isMux stays true for the whole call so blastSearch uses group and set
	 * lookups. The blastFor argument, not the dialog's choice, is passed on, and the frame's
	 * selection is refreshed before searching.
	 */
	public void blastSearchPrimer(int blastFor, boolean isMux)
	{
		System.gc();
		
		this.isMux = isMux;
		
		MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
				
		itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
		
		BlastSearchDialog dlg = new BlastSearchDialog(itsTopFrame, HelpBundle.getValue("BLAST_Search_Parameters")+".htm", HelpBundle.getValue("BLAST_ADV_HELP_INDEX"),
				HelpBundle.getValue("BLAST_LOCAL_HELP_FILE"),HelpBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),blastFor,false);
		
		if (dlg.showDlg() == 0) 
		{
			BlastParameter blastParameter = dlg.getBlastParameter();
			int blastSearchOption = dlg.getBlastFor();
			itsTopFrame.updateSelectedSeqInfo();
			blastSearch(blastParameter, blastFor, itsTopFrame.getSelectedSeqInfo());
			((PRTopFrame)itsTopFrame).showMuxBlastResults();
		}
		
		// Restores the default so later blastSearch calls take the non-multiplex paths.
		this.isMux = false;
	}
	
	/**
	 * Builds and runs one BLAST batch. It picks the sequence list, makes one inner list of
	 * BlastSearchInfo per sequence (parallel to listSeqNo), wraps both in a BDBlastUtility, and
	 * runs a LoadManager until the user stops retrying. Afterwards it exports results when asked
	 * and resets the status bar. In mode 8 it consumes itsBlastStrandSearchType in order, one code
	 * per entry.
	 */
	protected void blastSearch(BlastParameter blastParam, int blastFor, List selSeqInfoList) 
	{
		// Search types 2 and 6 skip the connection check; for any other type, a failed
		// InternetSettingMng check ends the method before anything changes.
		if ((blastParam.getSearchType() != 2) && (blastParam.getSearchType() != 6)&&!InternetSettingMng.getISettingMgr().verifyConnection())
			return;
		
		List seqInfoList;
		// In multiplex mode the argument is ignored and the frame's current selection is used.
		if(isMux)
			seqInfoList = itsTopFrame.getSelectedSeqInfo();
		else
			seqInfoList = selSeqInfoList;
		
		// Target 100 overrides the choice above: mode 8 keeps the passed list, which repeats
		// sequences per strand, while other modes take the frame's selection.
		if(blastFor == 100)
		{
			if(itsTopFrame.getApp().getAppMode()==8)
				seqInfoList = selSeqInfoList;
			else
				seqInfoList = itsTopFrame.getSelectedSeqInfo();
		}
		
		// An empty list returns before the status bar or threads are touched.
		if(seqInfoList.isEmpty())
			return;
		
		this.itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		
		PApplication.MIN_THREAD = 1;
						
		List listSearchInfo = new ArrayList();
		String[] accNo = new String[seqInfoList.size()];
		List listSeqNo = new ArrayList();
		
		int seqNo=0,groupNo = 0,setNo = 0;
		
		if(isMux)
		{
			// Every sequence in a multiplex batch uses the group and set of the first selected
			// multiplex group.
			SelectedMuxGroupInfo selectedMuxGroupInfo = (SelectedMuxGroupInfo)((PRTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
			groupNo = selectedMuxGroupInfo.getGroupNo();
			setNo = selectedMuxGroupInfo.getSetNo();
			seqNo = ((SelectedSeqInfo)seqInfoList.get(0)).getSeqNo();
		}
		
		// Position in itsBlastStrandSearchType, advanced once per search entry in bisulfite mode.
		int strandArrayIndex=0;
		
		// Each pass adds exactly one inner list to listSearchInfo and one seqNo string to
		// listSeqNo, so index i of both refers to sequence i.
		for(int i = 0; i < seqInfoList.size(); i++) 
		{
			List listPrimerNo = new ArrayList(); 
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) seqInfoList.get(i);
			accNo[i] = selSeqInfo.getAccNo();
			
			// Target 100 builds one whole-sequence entry; 101 and 102 build one primer-pair entry;
			// any other target builds one entry per selected probe.
			if(blastFor != 100)
			{
				if(blastFor != 102 && blastFor != 101)
				{
					// The strand code is taken once per sequence entry, before the probes are
					// looked up, so all probes of that entry share it. For example, a list [A, A]
					// with strand array [2, 22] searches A's probes for strand 2, then for strand
					// 22.
					int strandType = -1;
					if(itsTopFrame.getApp().getAppMode()==8)
					{
						strandType = itsBlastStrandSearchType[strandArrayIndex];
						strandArrayIndex++;
					}
					
					List probeNos;
					// Probe numbers come from the multiplex group/set table, from the mode-8 list
					// filtered by strand, or from the mode-dependent checked list. Each element is
					// cast to Integer below, so these lists must hold Integers.
					if(isMux)
						probeNos = getMuxSelectedProbeNo(selSeqInfo.getSeqNo(), groupNo, setNo);
					else if(itsTopFrame.getApp().getAppMode()==8 && strandType != -1)
						probeNos = getSelectedProbeNo(selSeqInfo.getSeqNo(), strandType);
					else
						probeNos = getSelectedProbeNo(selSeqInfo.getSeqNo());
					
					for(int count=0; count<probeNos.size(); count++)
					{
						int probeNo = (Integer)probeNos.get(count);
						BlastSearchInfo blastSrhInfo;
						if(isMux)
							blastSrhInfo = new BlastSearchInfo(blastParam.getGenomeType(),
									blastParam.getSearchType(), selSeqInfo.getSeqLength(), blastFor,  
									probeNo,itsTopFrame.getApp().getAppMode(), groupNo, setNo, isMux);
						else
							blastSrhInfo = new BlastSearchInfo(blastParam.getGenomeType(),
									blastParam.getSearchType(), selSeqInfo.getSeqLength(), blastFor,  
									probeNo,itsTopFrame.getApp().getAppMode());
						
						if(itsTopFrame.getApp().getAppMode()==8)
							blastSrhInfo.setStrandType(strandType);
						listPrimerNo.add(blastSrhInfo);
					}
				}
				else
				{
					BlastSearchInfo blastSrhInfo;
					if(isMux)
					{
						int primerPairNo = getMuxSelectedPPairNo(selSeqInfo.getSeqNo(), groupNo, setNo);
						blastSrhInfo = new BlastSearchInfo(blastParam.getGenomeType(),
								blastParam.getSearchType(), selSeqInfo.getSeqLength(), blastFor,  
								primerPairNo,itsTopFrame.getApp().getAppMode(), groupNo, setNo, isMux);
					}
					else
					{
						int primerPairNo = getSelectedPPairNo(selSeqInfo.getSeqNo());
						blastSrhInfo = new BlastSearchInfo(blastParam.getGenomeType(),
								blastParam.getSearchType(), selSeqInfo.getSeqLength(), blastFor,  
								primerPairNo,itsTopFrame.getApp().getAppMode());
					}
					
					// A primer pair also consumes one strand index per sequence entry, the same as
					// the probe and whole-sequence branches.
					if(itsTopFrame.getApp().getAppMode()==8)
					{
						blastSrhInfo.setStrandType(itsBlastStrandSearchType[strandArrayIndex]);
						strandArrayIndex++;
					}
					listPrimerNo.add(blastSrhInfo);
				}
			}
			else
			{
				// Whole-sequence entries use probe number -1 and carry the advanced thresholds
				// that search() stored on the parameter.
				double thrshldEval = blastParam.getThrshldEVal();
				float thrshldIdentity = blastParam.getThrshldIdenVal();
				int thrshldCondVal = blastParam.getThrshldCondVal();
				
				BlastSearchInfo blastSrhInfo = new BlastSearchInfo(blastParam.getGenomeType(),
													blastParam.getSearchType(), selSeqInfo.getSeqLength(), blastFor,  
													-1,itsTopFrame.getApp().getAppMode());

				blastSrhInfo.setThrshldEVal(thrshldEval);
				blastSrhInfo.setThrshldIdenVal(thrshldIdentity);
				blastSrhInfo.setThrshldCondVal(thrshldCondVal);
				blastSrhInfo.setIsEValCondSelected(blastParam.isEValCondSelected());
				blastSrhInfo.setIsIValCondSelected(blastParam.isIValCondSelected());
				
				if(itsTopFrame.getApp().getAppMode()==8)
				{
					blastSrhInfo.setStrandType(itsBlastStrandSearchType[strandArrayIndex]);
					strandArrayIndex++;
				}
				listPrimerNo.add(blastSrhInfo);	
			}

			listSearchInfo.add(listPrimerNo);
			// Sequence numbers are stored as decimal strings, e.g. seqNo 42 becomes "42".
			listSeqNo.add(new StringBuilder(String.valueOf(selSeqInfo.getSeqNo())).toString());
		}
		
		BDBlastUtility blastUtility = null;
		// The multiplex constructor also records the group and set chosen above.
		if(isMux)
			blastUtility = new BDBlastUtility(listSeqNo, listSearchInfo, groupNo, setNo);
		else
			blastUtility = new BDBlastUtility(listSeqNo, listSearchInfo);
		
		// For search type 6, b.a(d.a) is called before the load, after it and after the export; an
		// exception from it is only printed and the search carries on.
		if(blastParam.getSearchType() == 6 )
		{
			try 
			{
				b.a(d.a);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// The sequence manager's table model is handed to LoadManager together with the list and
		// parameters.
		PDefaultTableModel tableModel = this.itsTopFrame.getSeqManager().getModel();
		
		LoadManager loadManager = new LoadManager(seqInfoList ,blastParam, tableModel, blastUtility);
		
		int val;
		int checkValue;
		// Each pass starts loadManager on a new thread at one below normal priority and blocks on
		// the progress dialog, whose result is kept in val. If the load raised a pop-up message
		// and the user answers 0, a new LoadManager is built from its BatchQuery and the loop runs
		// again; otherwise the loop ends.
		do
		{
			Thread appThread = new Thread(loadManager);
			
			appThread.setPriority(Thread.NORM_PRIORITY-1);
			
			appThread.start();
			
			val = new DownLoadPrgDlg(this.itsTopFrame, loadManager, MSGBundle.getValue("BLAST_LOAD_TITLE")).showDownLoadPrgDlg();
			
			if(loadManager.isOffLine())
				f.if_(loadManager.getIOMessage());
			
			// 1 is the default so the loop ends unless a pop-up was shown and answered with 0.
			checkValue = 1; 
			
			if(loadManager.isPopUpMessage())
			{
				checkValue = new ViewLog(this.itsTopFrame).showLog(true);
			
				if (checkValue == 0)
				{						
					BatchQuery batchQuery = loadManager.getBatchQuery();
										
					loadManager = new LoadManager(batchQuery ,seqInfoList,tableModel);
				}				
			}
			
			PApplication.itsMessageDoc.a();
							
		}while(checkValue == 0);
		
		if(blastParam.getSearchType() == 6 )
		{
			try 
			{
				b.a(d.a);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Results are exported only when the progress dialog did not return 2, the parameter asks
		// for a launch, the load was online and the search was not multiplex. Mode 8
		// whole-sequence searches use the strand array; everything else goes to the inherited
		// export(int).
		if(val != 2 && blastParam.isResultLaunch()&&!loadManager.isOffLine() && !isMux)
		{
			if(itsTopFrame.getApp().getAppMode()==8)
			{
				if(blastFor == 100)
					exportMethylResults(100, itsBlastStrandSearchType);
				else
					this.export(blastFor);
			}
			else
				this.export(blastFor);
		}
		if(blastParam.getSearchType() == 6 )
		{
			try 
			{
				b.a(d.a);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		this.itsTopFrame.scrollRectVisible();
		
		this.itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Multiplex export shows the result page for the given target and number through
	 * viewMuxBlastResult.
	 */
	public void exportMuxResults(int blastFor, int primerNo)
	{
		viewMuxBlastResult(blastFor, primerNo);
	}
	
	/**
	 * Looks up the primer pair number for a sequence inside a multiplex group and set; searchCode
	 * is passed where the module takes the sequence number.
	 */
	protected int getMuxSelectedPPairNo(int searchCode,int groupNo,int setNo)
	{
		int ret=DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerPairNum(searchCode,groupNo,setNo);
		
		return ret;
	}
	
	/**
	 * Stores the parameters for one search target through the BLAST parameter database module.
	 */
	public void saveBlastParameterstoDB(BlastParameter blastParameter, int blastFor)
	{
		DBModuleFactory.getBlastParameterModule().add(blastParameter,blastFor);
	}

	/**
	 * Mode 8 reviews cross-homology per strand, taking the strand from the selected row of the
	 * BLAST panel; other modes review per sequence only.
	 */
	public void showCHomology()
	{
		if(itsTopFrame.getApp().getAppMode() == 8)
		{
				crossHomologyMethylAction();
		}
		else
		{
			crossHomologyAction();
		}
	}
	
	/**
	 * Cross-homology review for the first selected sequence, keyed by blastFor. For alignment type
	 * 2, the dialog's hit list itself is saved; for any other type, the dialog's checked-value
	 * array is saved. Acceptance (0) also refreshes the detail view. Exceptions are printed and
	 * the method returns quietly.
	 */
	public void showMethylCHomology(int blastFor)
	{
		try
		{
			List selList = itsTopFrame.getSelectedSeqInfo();
			
			if(selList.isEmpty())
				return;
			
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selList.get(0);
			
			int seqNo = selSeqInfo.getSeqNo();
			
			List cHomologySequenceList = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(seqNo,blastFor);
			
			if("".equals(IAppParameters.SEARCH_STATUS[3]))
			{
				JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"), BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			int alignmentType = DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(seqNo,blastFor);
			
			if(alignmentType == 2)
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",blastFor);
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo,cHomologySequenceList,blastFor);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails(blastFor);
					}
			}
			else
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",blastFor);
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						boolean []checkValues=dlg.getCheckedValues();
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo,checkValues,blastFor);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails(blastFor);
					}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Non-methyl cross-homology review of the first selected sequence. When accepted, the dialog's
	 * hit list is written back and the detail view refreshed; any exception is printed.
	 */
	private void crossHomologyAction()
	{
		try
		{
			List selList = itsTopFrame.getSelectedSeqInfo();
			
			if(selList.isEmpty())
				return;
			
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selList.get(0);
			
			int seqNo = selSeqInfo.getSeqNo();
			
			List cHomologySequenceList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);
			
			int alignmentType = DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(seqNo);
			
			if(alignmentType == 2)
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,cHomologySequenceList);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails();
					}
			}
			else
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,cHomologySequenceList);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails();
					}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same review as showMethylCHomology, but keyed by the strand code in column 6 of the selected
	 * BLAST panel row. A row must be selected and that cell must parse as an int; otherwise the
	 * exception lands in the catch below and nothing is shown.
	 */
	private void crossHomologyMethylAction()
	{
		try
		{
			List selList = itsTopFrame.getSelectedSeqInfo();
			if(selList.isEmpty())
				return;
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selList.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			JTable table=((PRTopFrame)itsTopFrame).getBlastPanel().getTable();
			int strandtype=Integer.parseInt(table.getModel().getValueAt(table.getSelectedRow(), 6).toString());
			List cHomologySequenceList = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(seqNo, strandtype);
			if("".equals(IAppParameters.SEARCH_STATUS[3]))
			{
				JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"), BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			int alignmentType = DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(seqNo, strandtype);
			if(alignmentType == 2)
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",strandtype);
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo,cHomologySequenceList,strandtype);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails(strandtype);
					}
			}
			else
			{
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(this.itsTopFrame, cHomologySequenceList, HelpBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",strandtype);
			
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				
				int value = dlg.showDlg();
				
				if (value == 0)
					{
						boolean []checkValues=dlg.getCheckedValues();
						//Save the newly selected cross homology Information.
						DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(seqNo,checkValues,strandtype);
						//Update the View Details.
						itsTopFrame.updateViewSeqDetails(strandtype);
					}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills itsTableModel with the BLAST rows of the first selected sequence, limited to its
	 * selected primer pair and probes. An empty selection makes get(0) throw.
	 */
	@Override
	public void load() 
	{
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String tempStr;
				
		tempStr = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
		
		int seqNo = selectedSeqInfo.getSeqNo();
			
		Vector localVectort= DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo, itsTopFrame.getApp().getAppMode(), getSelResultNos(seqNo));
		
		// if complete sequence, show the search status in the status column.
		int firstIndex = 0;
		// Column 3 is the search-status column of the non-multiplex header from init. When the
		// first cell of the first row contains "complete sequence" in any case, that row shows the
		// sequence's BLAST status instead.
		int status = 3;
		if(localVectort.size()>0) 
		{
			Vector localVector = (Vector)localVectort.get(firstIndex);
			String acc = (String) localVector.get(firstIndex);
			if(acc.toLowerCase().indexOf("complete sequence")>-1)
			localVector.set(status, tempStr);
		}
		((PDefaultTableModel)itsTableModel).setModel(localVectort);
		
		// In mode 8 the first result row is pre-selected, which crossHomologyMethylAction needs to
		// read a strand code.
		if(itsTopFrame.getApp().getAppMode() == 8 && ((PRTopFrame)itsTopFrame).getBlastPanel().getTable().getRowCount()>0)
		((PRTopFrame)itsTopFrame).getBlastPanel().getTable().setRowSelectionInterval(0, 0);
	}
	 
	/**
	 * Loads the multiplex result rows of the first selected group and set; an empty group
	 * selection makes get(0) throw.
	 */
	public void loadResults() 
	{
	List selList = ((PRTopFrame)itsTopFrame).getMuxSelectedGroupInfo();
	
	SelectedMuxGroupInfo muxSelInfo = (SelectedMuxGroupInfo)selList.get(0);
	
	int groupNo = muxSelInfo.getGroupNo();
	int setNo = muxSelInfo.getSetNo();
	
	Vector localVectort= DBModuleFactory.getBlastModuleInstance().getMuxDataVector(groupNo, setNo, itsTopFrame.getApp().getAppMode());
	
	((PDefaultTableModel)itsTableModel).setModel(localVectort);
	}
	
	/**
	 * Returns the pair number followed by the probe numbers, e.g. pair 7 with probes [3, 5] gives
	 * [7, 3, 5]; the array always has one more slot than there are probes.
	 */
	public int[] getMuxSelResultNos(int seqNo, int groupNo, int setNo)
	{
		int primerPairNo = getMuxSelectedPPairNo(seqNo,groupNo,setNo);
		List probeNos = getMuxSelectedProbeNo(seqNo, groupNo, setNo);
		int []selProbeNos = new int[probeNos.size()+1];
		selProbeNos[0] = primerPairNo;
		for(int i=0; i<probeNos.size(); i++)
			selProbeNos[i+1] = (Integer)probeNos.get(i);
		return selProbeNos;
	}
	
	/**
	 * Non-multiplex form of getMuxSelResultNos with the same layout, e.g. pair 4 and no probes
	 * gives [4].
	 */
	public int[] getSelResultNos(int seqNo)
	{
		int primerPairNo = getSelectedPPairNo(seqNo);
		List probeNos = getSelectedProbeNo(seqNo);
		int []selProbeNos = new int[probeNos.size()+1];
		selProbeNos[0] = primerPairNo;
		for(int i=0; i<probeNos.size(); i++)
			selProbeNos[i+1] = (Integer)probeNos.get(i);
		return selProbeNos;
	}
	
	public void export()
	{
	}

	/**
	 * Target 100 shows the whole-sequence page for one strand; any other target shows the oligo
	 * page for that target and strand.
	 */
	public void export(int blastFor,int strandSearchType)
	{
		if(blastFor==100)
			viewMethylBlastResult(strandSearchType);
		else
			viewMethylBlastOligoResult(blastFor,strandSearchType);
	}
	
	/**
	 * Reads the strand codes stored for the first selected sequence. Exactly one code shows a
	 * single-strand page; any other count, including zero, builds a combined page. For example,
	 * [2, 22] becomes the array {2, 22}, and each element must be an Integer for the cast.
	 */
	public void exportMethylResults(int blastFor)
	{
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		int seqNo = selectedSeqInfo.getSeqNo();
		Vector v = DBModuleFactory.getBlastModuleInstance().getMethylDataVector(seqNo);
		int index = -1;
		
		if(v.size()!=1)
		{
			int []searchStrandType = new int[v.size()];
			
			for(Iterator itr = v.iterator();itr.hasNext();)
				searchStrandType[++index] = (Integer)itr.next();
			viewCompleteMethylBlastResult(searchStrandType);
		}
		else
		viewMethylBlastResult(Integer.parseInt(v.get(0).toString()));
	}
	
	/**
	 * Like the single-argument form, but a non-single count uses the caller's strand array rather
	 * than the stored codes.
	 */
	public void exportMethylResults(int blastFor, int []searchStrandType)
	{
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		int seqNo = selectedSeqInfo.getSeqNo();
		Vector v = DBModuleFactory.getBlastModuleInstance().getMethylDataVector(seqNo);
		
		if(v.size()==1)
			viewMethylBlastResult(Integer.parseInt(v.get(0).toString()));
		else
		viewCompleteMethylBlastResult(searchStrandType);
	}

	/**
	 * Keeps the sequences whose status in the chosen column, upper-cased in the English locale, is
	 * neither SEARCH_STATUS[3] upper-cased nor a single space. Targets 101 and 102 read the primer
	 * column, 103 to 106 the probe column, and anything else column 0.
	 */
	private List getSeqsWithResults(List seqList, int blastFor)
	{
		int searchStatusCol = 0;
		switch(blastFor)
		{
		case 101:
		case 102:
			searchStatusCol = GUIConstants.PRIMER_COLUMN_INDEX;
			break;
		case 103:
		case 104:
		case 105:
		case 106:
			searchStatusCol = GUIConstants.PROBE_COLUMN_INDEX;
			break;
		default:
			break;
		}
		TableModel tableModel = itsTopFrame.getSearchStatusTable().getModel();
		List retList = new ArrayList();
		String noResultStr = IAppParameters.SEARCH_STATUS[3].toUpperCase(Locale.ENGLISH);
		String nA = " ";
		for(int i=0; i<seqList.size(); i++)
		{
			SelectedSeqInfo selSeq = (SelectedSeqInfo)seqList.get(i);
			String searchStatus = (String)tableModel.getValueAt(selSeq.getTableIndex(), searchStatusCol);
			searchStatus = searchStatus.toUpperCase(Locale.ENGLISH);
			if(!searchStatus.equals(noResultStr) && !searchStatus.equals(nA))
				retList.add(selSeq);
		}
		return retList; 
	}
	
	/**
	 * Returns the checked probe numbers of a sequence by app mode: modes 1, 4 and 8 map their
	 * probe objects to Integer numbers, modes 0 and 10 return their module's list directly, and
	 * any other mode gets an empty list.
	 */
	protected List getSelectedProbeNo(int seqNo)
	{
		List selectedProbeNo = new ArrayList();
		if(this.itsTopFrame.getApp().getAppMode()==0)
		{
			selectedProbeNo = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo);
		}
		else if(this.itsTopFrame.getApp().getAppMode()==1)
		{
			List list = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(seqNo);
			for(int j=0;j<list.size();j++)
			{
				TaqMan t = (TaqMan)list.get(j);
				int number = t.getProbeNo();
				selectedProbeNo.add(new Integer(number));
				
			}
			return selectedProbeNo;
		}
		else if(this.itsTopFrame.getApp().getAppMode()==4)
		{
			List list = DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(seqNo);
			for(int j=0;j<list.size();j++)
			{
				FRETProbe fretProbeInfo = (FRETProbe)list.get(j);
				int number = fretProbeInfo.getProbeNo();
				selectedProbeNo.add(new Integer(number));
				
			}
			return selectedProbeNo;
		}
		else if(this.itsTopFrame.getApp().getAppMode()==8)
		{
			List list = DBModuleFactory.getMethylTaqManModuleInstance().getCheckedMethylTaqManList(seqNo);
			for(int j=0;j<list.size();j++)
			{
				MethylTaqMan t = (MethylTaqMan)list.get(j);
				int number = t.getProbeNo();
				selectedProbeNo.add(new Integer(number));
				
			}
			return selectedProbeNo;
		}
		else if(this.itsTopFrame.getApp().getAppMode()==10)
		{
				selectedProbeNo = DBModuleFactory.getScorpBeaconModuleInstance().getCheckedScorpionNoList(seqNo);
		}
		
		return selectedProbeNo;
	}
	
	/**
	 * Strand-filtered probe numbers, only in mode 8; any other mode returns an empty list.
	 */
	protected List getSelectedProbeNo(int seqNo, int methylType)
	{
		List selectedProbeNo = new ArrayList();
		
			if(itsTopFrame.getApp().getAppMode() == 8) 
			{
				List list =  DBModuleFactory.getMethylTaqManModuleInstance().getCheckedMethylTaqManList(seqNo,methylType);
				
				for(int j=0;j<list.size();j++)
				{
					MethylTaqMan methylTaqman = (MethylTaqMan)list.get(j);
					int number = methylTaqman.getProbeNo();
					selectedProbeNo.add(new Integer(number));
					
				}
				return selectedProbeNo;
			}
			
		return selectedProbeNo;
	}
	
	/**
	 * Copies the multiplex module's list into a new ArrayList, so callers may change it without
	 * touching the module's list.
	 */
	protected List getMuxSelectedProbeNo(int seqNo, int groupNo, int setNo)
	{
		List retList = new ArrayList();
		List list = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManList(seqNo, groupNo, setNo);
		for(int i=0; i<list.size(); i++)
		{
			retList.add(list.get(i));
		}
		return retList;
	}
	
	public void updateReactionCondition(int blastFor)
	{
	}
	

	/**
	 * Writes and opens the whole-sequence page for one strand. The header is chosen by strand code
	 * 2, 3, 22, 33 or 222; any other code, including 333, gets the untreated anti-sense header. If
	 * the id lookup fails, -1 is used for the page request. An empty selection returns before any
	 * file is written.
	 */
	public void viewMethylBlastResult(int searchStrandType)
	{
		String tempStr = "";
		
		String header;
		
		if(searchStrandType==2)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==3)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==22)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==33)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==222)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")+"</U>\n\n";
		else
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")+"</U>\n\n";
		
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) 
		{
			return;
		}
		
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		try 
		{
			int blastId = -1;
			
			List list = new ArrayList();
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),searchStrandType); 
			
			list.add(Integer.toString(blastId));
			
			for(int j=0; j<list.size(); j++)
			{
				blastId = Integer.parseInt((String)list.get(j));
				tempStr += header;
				tempStr += DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId);
			}
			String outPutFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUTPUT_FILE");
				
			c.a(tempStr,outPutFileName);
			
			SiteLauncher.displaySite("file://"+outPutFileName);

		}//end try
		catch (Exception e)
		{
			e.printStackTrace();
		}								
	}
	
	
	/**
	 * Same as viewMethylBlastResult, but the BLAST id is looked up for the oligo of the given
	 * target and strand.
	 */
	public void viewMethylBlastOligoResult(int blastFor,int searchStrandType)
	{
		String tempStr = "";
		
		String header;
		
		if(searchStrandType==2)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==3)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==22)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==33)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")+"</U>\n\n";
		else if(searchStrandType==222)
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")+"</U>\n\n";
		else
			header = "<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")+"</U>\n\n";
		
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) 
		{
			return;
		}
		
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		try 
		{
			List list = new ArrayList();
		
			int	blastId = getMethylBlastIdForOligo(selectedSeqInfo.getSeqNo(), blastFor,searchStrandType);
			list.add(Integer.toString(blastId));
			
			for(int j=0; j<list.size(); j++)
			{
				blastId = Integer.parseInt((String)list.get(j));
				tempStr += header;
				tempStr += DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId);
			}
			String outPutFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUTPUT_FILE");
				
			c.a(tempStr,outPutFileName);
			
			SiteLauncher.displaySite("file://"+outPutFileName);

		}//end try
		catch (Exception e)
		{
			e.printStackTrace();
		}								
	}
	
	/**
	 * Builds one page with all six strand sections in the fixed order 2, 3, 22, 33, 222, 333,
	 * separated by rules; only the first section opens the HTML element and the page ends with its
	 * closing tag.
	 */
	protected void viewCompleteMethylBlastResult()
	{
		StringBuffer buffer = new StringBuffer();
		
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) 
		{
			return;
		}
		
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		try 
		{
			buffer.append("<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")+"</U>\n\n");
			
			int blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),2); 
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("<HR>\n\n\n");
			
			buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")+"</U>");
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),3);
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("<HR>\n\n\n");
			
			buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")+"</U>");
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),22); 
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("<HR>\n\n\n");
			
			
			buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")+"</U>");
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),33); 
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("<HR>\n\n\n");
			
			
			buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")+"</U>");
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),222); 
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("<HR>\n\n\n");
			
			
			buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")+"</U>");
			
			blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),333); 
			
			buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
			buffer.append("</HTML>");
					
			String outPutFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUTPUT_FILE");
				
			c.a(buffer.toString(),outPutFileName);
			
			SiteLauncher.displaySite("file://"+outPutFileName);

		}//end try
		catch (Exception e)
		{
			e.printStackTrace();
		}								
	}
	
	/**
	 * Builds one page with a section for each array entry in array order; codes other than the six
	 * known ones add nothing, and a repeated code repeats its section. For example, {3, 22} gives
	 * the methyl anti-sense section, then the unmethyl sense section.
	 */
	protected void viewCompleteMethylBlastResult(int []searchStrandType)
	{
		StringBuffer buffer = new StringBuffer();
		
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) 
		{
			return;
		}
		
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		
		try 
		{
			int blastId = -1;
			for(int count = 0;count<searchStrandType.length;count++)
			{
				if(searchStrandType[count] == 2)
				{
					buffer.append("<HTML><U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND")+"</U>\n\n");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),2); 
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				else if(searchStrandType[count] == 3)
				{
					buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND")+"</U>");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),3);
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				else if(searchStrandType[count] == 22)
				{
					buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND")+"</U>");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),22); 
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				else if(searchStrandType[count] == 33)
				{
					buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND")+"</U>");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),33); 
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				else if(searchStrandType[count] == 222)
				{
					buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND")+"</U>");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),222); 
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				else if(searchStrandType[count] == 333)
				{
					buffer.append("<U>"+MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")+"</U>");
					
					blastId = getMethylBlastIdForCompleteSequence(selectedSeqInfo.getSeqNo(),333); 
					
					buffer.append(DBModuleFactory.getBlastModuleInstance().getMethylBlastResultPg(blastId));
					buffer.append("<HR>\n\n\n");
				}
				
			}
			
			buffer.append("</HTML>");
					
			String outPutFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + 
			FileBundle.getValue("OUTPUT_FILE");
				
			c.a(buffer.toString(),outPutFileName);
			
			SiteLauncher.displaySite("file://"+outPutFileName);

		}//end try
		catch (Exception e)
		{
			e.printStackTrace();
		}								
	}

	
	/**
	 * Returns the stored BLAST id for a sequence and strand, or -1 when the lookup throws; the
	 * exception is swallowed.
	 */
	public int getMethylBlastIdForCompleteSequence(int seqNo, int searchStrandType)
	{
		int blastId = -1;
		try
		{
			blastId = DBModuleFactory.getBlastModuleInstance().getMethylBlastIdForSeq(seqNo,searchStrandType);
		}
		catch(Exception e)
		{
		}
		
		return blastId;
	}
	
	/**
	 * Oligo form of the id lookup, also giving -1 when the lookup throws.
	 */
	public int getMethylBlastIdForOligo(int seqNo, int blastFor, int searchStrandType)
	{
		int blastId = -1;
		try
		{
			blastId = DBModuleFactory.getBlastModuleInstance().getMethylBlastIdForOligoBlast(seqNo,blastFor,searchStrandType);
		}
		catch(Exception e)
		{
		}
		
		return blastId;
	}
	
	/**
	 * Joins the result pages for a multiplex entry in the first selected group and set, with
	 * primerNo passed where the lookups take a sequence number. Targets 101 and 102 use the single
	 * pair number; others use every probe number. Each number is parsed from toString, so Integer
	 * and String entries both work.
	 */
	public void viewMuxBlastResult(int blastFor, int primerNo)
	{
		String tempStr = "";
		
		SelectedMuxGroupInfo selectedMuxGroupInfo = (SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0);
		
		int grpNo = selectedMuxGroupInfo.getGroupNo();
		int setNo = selectedMuxGroupInfo.getSetNo();
		
		
		try 
		{
			List probeNos = null;
			
			if(blastFor != 102 && blastFor != 101)
			{
				probeNos = getMuxSelectedProbeNo(primerNo,grpNo,setNo);
			}
			else
			{
				int primerPairNo = getMuxSelectedPPairNo(primerNo,grpNo,setNo);
				probeNos = new ArrayList();
				probeNos.add(Integer.toString(primerPairNo));
			}
			
			for(int count=0; count<probeNos.size(); count++)
			{
				int repProbeNo = Integer.parseInt(probeNos.get(count).toString());
				tempStr += DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(primerNo,itsTopFrame.getApp().getAppMode(),blastFor,repProbeNo,grpNo,setNo);
			}
			
			String outPutFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + 
									FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + 
									FileBundle.getValue("OUTPUT_FILE");
				
			c.a(tempStr,outPutFileName);
			
			SiteLauncher.displaySite("file://"+outPutFileName);
	
		}//end try
		catch (Exception e)
		{
			e.printStackTrace();
		}								
	}
	
	/**
	 * SearchStatusModel must be a PDefaultTableModel subtype for this assignment to compile.
	 */
	public void setMuxBlastStatusModel(SearchStatusModel searchStatusModel)
	{
		itsMuxBlastStatusModel = searchStatusModel;
	}
	
	public PDefaultTableModel getMuxBlastStatusModel()
	{
		return itsMuxBlastStatusModel;
	}
	
	// Removes the sequences without search results from itsSelSeqList and returns their accession numbers.
	private String getStatusStr(int blastFor)
	{
			// Each call resets the count and re-reads the selection, so results from an earlier
			// call never carry over.
			itsNoResultCount=0;
			itsSelSeqList = itsTopFrame.getSelectedSeqInfo();
		
			TableModel tableModel = itsTopFrame.getSearchStatusTable().getModel();
			
			boolean canContinueSearch = true;
		
			Iterator iterator = itsSelSeqList.iterator();
		
			StringBuffer accNos = new StringBuffer();
			
			
			String tempStr = "";
			while(iterator.hasNext()) 
			{
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)iterator.next();
				
				try
				{
					// Targets 101 and 102 read the methyl TaqMan column in mode 8 and the primer
					// column otherwise; target 103 reads the TaqMan column and 108 the primer
					// column.
					if(blastFor != 102 && blastFor != 101)
					{
						if(blastFor == 103)
							tempStr = (String)tableModel.getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.TAQMAN_COLUMN_INDEX);
						else if(blastFor == 108)
							tempStr = (String)tableModel.getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					}
					else if(itsTopFrame.getApp().getAppMode()==8)
						tempStr = (String)tableModel.getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
					else
						tempStr = (String)tableModel.getValueAt(selectedSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					
					boolean noResultFound = false;
					// For 102, statuses 0 and 3 mean no result; for every other target, status 5
					// also counts.
					if(blastFor == 102)
					{
						if(tempStr.equals(IAppParameters.SEARCH_STATUS[0])||tempStr.equals(IAppParameters.SEARCH_STATUS[3]))
							noResultFound = true;
					}
					else
					{
						if(tempStr.equals(IAppParameters.SEARCH_STATUS[0])||tempStr.equals(IAppParameters.SEARCH_STATUS[3])||
								tempStr.equals(IAppParameters.SEARCH_STATUS[5]))
							noResultFound = true;
					}
					if(noResultFound)
					{
						canContinueSearch = false;
						accNos.append(selectedSeqInfo.getAccNo()+", ");
						// Removal goes through the iterator, so itsSelSeqList shrinks in place; a
						// row whose read throws is printed and kept.
						iterator.remove();
						itsNoResultCount++;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		// Trims the trailing separator, e.g. "A1, B2, " loses the last comma to become "A1, B2 ",
		// then the last space to become "A1, B2", and ends as "A1, B2.".
		if(!canContinueSearch)
		{
			accNos.deleteCharAt(accNos.toString().lastIndexOf(", "));
			accNos.deleteCharAt(accNos.toString().lastIndexOf(" "));
			accNos.append(".");
			return accNos.toString();
		}
		// An empty string tells the caller that every selected sequence had results.
		return new String("");
		}

	// Returns the accession numbers of the selected sequences that have search results.
	private String getFoundStatusStr(int blastFor) {

			// Reads the same columns and statuses as getStatusStr but neither removes entries nor
			// counts them; here the flag turns false once any sequence has results.
			List<SelectedSeqInfo> iterList = itsTopFrame.getSelectedSeqInfo();

			TableModel tableModel = itsTopFrame.getSearchStatusTable()
					.getModel();
			boolean canContinueSearch = true;

			Iterator iterator = iterList.iterator();
			StringBuffer accNos = new StringBuffer();
			String tempStr = "";
			while (iterator.hasNext()) {
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iterator
						.next();

				try {
					if (blastFor != 102 && blastFor != 101) {
						if (blastFor == 103)
							tempStr = (String) tableModel
									.getValueAt(selectedSeqInfo.getTableIndex(),
											GUIConstants.TAQMAN_COLUMN_INDEX);
						else if (blastFor == 108)
							tempStr = (String) tableModel
									.getValueAt(selectedSeqInfo.getTableIndex(),
											GUIConstants.PRIMER_COLUMN_INDEX);
					} else if (itsTopFrame.getApp().getAppMode() == 8) {
						tempStr = (String) tableModel
								.getValueAt(selectedSeqInfo.getTableIndex(),
										GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
					} else {
						tempStr = (String) tableModel
								.getValueAt(selectedSeqInfo.getTableIndex(),
										GUIConstants.PRIMER_COLUMN_INDEX);
					}

					boolean resultFound = true;
					
					if(blastFor == 102)
					{
						if (tempStr.equals(IAppParameters.SEARCH_STATUS[3])
							|| tempStr.equals(IAppParameters.SEARCH_STATUS[0]) )
						resultFound = false;
					}
					else
					{
						if (tempStr.equals(IAppParameters.SEARCH_STATUS[3])
								|| tempStr.equals(IAppParameters.SEARCH_STATUS[0])
								|| tempStr.equals(IAppParameters.SEARCH_STATUS[5]))
							resultFound = false;
					}

					if (resultFound) {
						canContinueSearch = false;
						accNos.append(selectedSeqInfo.getAccNo() + ", ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Same trimming as getStatusStr; an empty result means no selected sequence has
			// results.
			if (!canContinueSearch) {
				accNos.deleteCharAt(accNos.toString().lastIndexOf(", "));
				accNos.deleteCharAt(accNos.toString().lastIndexOf(" "));
				accNos.append(".");
				return accNos.toString();
			}
			return new String("");
		}
	
	/**
	 * Stores the strand redirect for this and every later search() dialog, then runs the normal
	 * search flow.
	 */
	public void search(int itsStrandTypeRedirect)
	{
		this.itsStrandTypeRedirect = itsStrandTypeRedirect;
		search();
	}

	public void blastSearch(int blastFor) {
	}
	
}
