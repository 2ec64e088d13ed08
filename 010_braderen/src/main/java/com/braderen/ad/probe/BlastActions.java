/*
 * Drives the BLAST features of the main window: it shows the parameter dialogs, filters the
 * selected sequences, builds per-sequence query lists and runs them as background tasks behind
 * progress dialogs, then writes stored BLAST output to a shared output file and opens it.
 * runBlastSearch and runSearch both end in runBlast, which relies on the frame's current
 * selection, the manager registry and the shared message document, clearing that document between
 * runs. The export methods read stored output from the blast result manager, pick hit ids through
 * getHitIds or getHitCount, merge XML blocks with wrapXmlOutput where needed and hand the written
 * file to the site launcher. allProbesChecked is written by runSearch and read by runBlast through
 * getHitIds, so that call order matters.
 */
package com.braderen.ad.probe;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.feature.FeatureValueMap;
import com.braderen.ad.gui.ADBlastSearchDlg;
import com.braderen.ad.project.SequenceDao;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.BlastViewerUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.TextFileUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.CrossHomologyDlg;
import com.braderen.oligoproject.blast.gui.ExportXMLResultDlg;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.ProjectBlastDlg;
import com.braderen.oligoproject.blast.gui.ViewMicobialCHThresholdDlg;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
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

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Extends the shared BlastAction, whose frame field every method here reads; it overrides the
 * project BLAST, plain BLAST and oligo search entry points and the result export hooks.
 */
public class BlastActions extends com.braderen.oligoproject.blast.action.BlastAction
{

	public BlastActions(TopFrame windowRef)
	{
		super(windowRef);
	}

	/**
	 * Needs more than one selected sequence; with one or none it only shows an information
	 * message. On OK (showDlg returns 0) it loads each selected sequence's fragment, clears the
	 * message document and starts two threads on the same ProjectBlastTask, then returns at once
	 * without waiting for either.
	 */
	@Override
	public void runProjectBlast()
	{

		if(frame.getSelectedSeqInfo().size() <= 1)
		{
			JOptionPane.showMessageDialog(frame, ADMSGBundle.getValue("PROJECT_BLAST_BOUNDATION"), PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			ProjectBlastDlg projectBlastDlg =                              new ProjectBlastDlg(frame,
 																								ADFileBundle.getValue("PROJECT_BLAST_HELP")+".htm",
																								ADFileBundle.getValue("PROJECT_BLAST_ADV_HELP"),
																								107);
			
			int r = projectBlastDlg.showDlg();
			if(r == 0)
			{
				frame.getStatusBar().setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROJECT_BLAST"));
				frame.getSeqInfoTabPane().setSelectedIndex(1);
				ProjectBlastParameter param = projectBlastDlg.getBlastParameter();
				// Makes sure the output folder under the working directory exists before the task
				// can write to it; mkdir creates only this last folder level.
				File blastOutputDir = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER"));
				if (!blastOutputDir.exists()) {
					blastOutputDir.mkdir();
				}
				int blastFor = projectBlastDlg.getBlastFor();
				List selectedSeqList = frame.getSelectedSeqInfo();
				List fragmentList = new ArrayList();
				frame.getApp();
				// The static sequence module is cast to SequenceDao to reach getFragment;
				// fragmentList keeps the same order as selectedSeqList, index for index, which the
				// task receives side by side.
				SequenceDao itsSeqModule = (SequenceDao) PApplication.itsSeqModule;
				for(int i=0; i<selectedSeqList.size(); i++)
				{
					fragmentList.add(itsSeqModule.getFragment(((SeqInfo)(selectedSeqList.get(i))).getSeqId()));
				}
				int flag = 1;
				PDefaultTableModel model = frame.getSeqManager().getTableModel();
				// Cleared before the task starts so the message document holds only this run's
				// messages.
				PApplication.itsMessageDoc.clear();
				com.braderen.oligoproject.blast.action.ProjectBlastTask blastWorkerTaskefragment =
						new com.braderen.oligoproject.blast.action.ProjectBlastTask(frame,model, selectedSeqList, fragmentList, param);
				DownLoadPrgDlg progressDialog = new DownLoadPrgDlg(frame, blastWorkerTaskefragment, MSGBundle.getValue("PROJECT_BLAST_LOAD_TITLE"));

				// One thread shows the progress dialog and the other refreshes results; both share
				// blastWorkerTaskefragment as their source of progress and output.
				ProgressDialogTask dialogTask = new ProgressDialogTask(this, progressDialog);
				new Thread(dialogTask).start();
				ResultRefreshTask getByproductTask = new ResultRefreshTask(this,  blastWorkerTaskefragment);
				new Thread(getByproductTask).start();
			}
		}
	}
	/**
	 * Runs a plain BLAST of the selected sequences with search type 100. Tab index 1 is selected
	 * unless the resequencing tab is showing; on OK the dialog's e-value threshold is stored for
	 * every selected sequence before runBlast, and per-sequence results are shown afterwards.
	 */
	@Override
	public void runBlastSearch()
	{
		if(frame.getSeqInfoTabPane().getSelectedIndex() != GuiConstants.RESEQ_TAB)
			frame.getSeqInfoTabPane().setSelectedIndex(1);
		BlastSearchDialog blastSearchDlg =
		new BlastSearchDialog(frame, ADFileBundle.getValue("BLAST_Search_Parameters")+".htm",
		ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
		ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
		ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
		100,false);
		int response = blastSearchDlg.showDlg();
		if (response == JOptionPane.OK_OPTION) {
			BlastParameter param = blastSearchDlg.getBlastParameter();
			// The threshold comes from the dialog's advanced parameters, not from the
			// BlastParameter passed to runBlast.
			double eValue = blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldEVal();

			int blastFor = blastSearchDlg.getBlastFor();
			// Stored before the run starts, so the settings are already written when runBlast
			// reads them back for type 100.
			applyEValueThreshold(eValue,blastFor);

			runBlast(param, blastFor,frame.getSelectedSeqInfo());

			frame.showResultsPerSeq();

		}
	}

	/**
	 * Writes eValue as the threshold of each selected sequence, with kind 0, only when blastFor is
	 * 100; for any other value the loop runs and writes nothing. The selection list is fetched
	 * from the frame again on each pass.
	 */
	private void applyEValueThreshold(double eValue, int blastFor){
	int selSeqId;
	for(int i=0; i<frame.getSelectedSeqInfo().size(); i++) {
		selSeqId=((SeqInfo)(frame.getSelectedSeqInfo().get(i))).getSeqId();

			if (blastFor == 100)
			{
				ManagerRegistry.getBlastSettingMgr().setThreshold(selSeqId, eValue,0);
			}
	}		

}

	// search types: 101 amplicon, 102 primer, 103 probe
	@Override
	public void runSearch(int searchType)
	{
		// Tab index 1 is selected unless the resequencing tab is showing, and then the primer
		// result tab is shown for 101 and 102 and the probe result tab for 103.
		if(frame.getSeqInfoTabPane().getSelectedIndex() != GuiConstants.RESEQ_TAB)
			frame.getSeqInfoTabPane().setSelectedIndex(1);
		switch(searchType) {
			case 101 :
			case 102 :
				frame.setSelectedResultTab(GuiConstants.PRIMER_RESULT_TAB);
				break;
			case 103:
				frame.setSelectedResultTab(GuiConstants.PROBE_RESULT_TAB);
				break;
		}
		// Only sequences whose search succeeded go on; see filterSuccessful for the status test.
		List selectedSeqList = 
				filterSuccessful(frame.getSelectedSeqInfo(),searchType);
		if(selectedSeqList.isEmpty())
		{
			
			// The message is joined from bundle parts with single spaces; e.g. for 101 it is
			// BLAST_MESSAGE_1, the primer search text, BLAST_MESSAGE_2, BLAST_MESSAGE_3 and the
			// amplicon text.
			String probePrimerStr =
					(searchType == 103) ? ADMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH") : ADMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
					String paramStr = "";
			switch (searchType) {

				case 101 :
					paramStr = ADMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
					break;
				case 102 :
					paramStr = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
					break;
				case 103 :
					paramStr = ADMSGBundle.getValue("BLAST_MESSAGE_PROBE");
					break;
			}
			String msg = ADMSGBundle.getValue("BLAST_MESSAGE_1") + " " + probePrimerStr + " "
					+ ADMSGBundle.getValue("BLAST_MESSAGE_2") + " " + ADMSGBundle.getValue("BLAST_MESSAGE_3")
					+ " " + paramStr;

			// On the resequencing or tiling tab the composed text is replaced entirely by a
			// tab-specific message.
			if(frame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.RESEQ_TAB)
				msg = ADMSGBundle.getValue("RESEQ_PROBE_BLAST_BOUNDATION");
			if(frame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.TILING_TAB)
				msg = ADMSGBundle.getValue("TILING_PROBE_BLAST_BOUNDATION");
			JOptionPane.showMessageDialog(frame,msg,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
		}else
		{
			String blastOligoTitle = "";
			String oligoTitle = "";
			blastOligoTitle = ADMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");
			// dbMode copies searchType for 101, 102 and 103 and stays 0 for any other value; it is
			// handed to the dialog as its mode.
			int dbMode = 0;
			switch (searchType) {
				case 101 : 
					dbMode=101;
					  break;
					case 102:
					dbMode=102;
					  break;
					case 103:
					dbMode=103;
					  break;
				}
			
			ADBlastSearchDlg blastSearchDlg =
			new ADBlastSearchDlg(frame, ADFileBundle.getValue("BLAST_Search_Parameters")+".htm",
			ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
			ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
			ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
			dbMode,false);
			int r = blastSearchDlg.showDlg();
			if(r == 0){
				// Kept in the field so that runBlast, through getHitIds, knows whether every probe
				// or only the probe table's selection is queried.
				allProbesChecked = blastSearchDlg.isAllProbesChecked();
				BlastParameter param = blastSearchDlg.getBlastParameter();
				// The output folder is created here as well, before runBlast writes any results.
				File enteredSeqDir = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER"));
				if (!enteredSeqDir.exists()) {
					enteredSeqDir.mkdir();
				}
				 runBlast(param, searchType,selectedSeqList);

				frame.showResultsPerSeq();
			}
		}
	}


	public void onSelectionChanged() {
	}

	public void onRefresh() {
	}

	@Override
	public void exportXmlResults(int searchType) {
		// Unless the app type is 10, tab index 1 is selected for every search type except probe
		// (103), where mode becomes 1 and the tab is left alone.
		int mode = 0;
		if (PApplication.itsSeqModule.getAppType() != 10) {
			if(searchType == 103)
				mode = 1;
			if(mode != 1)
				frame.getSeqInfoTabPane().setSelectedIndex(1);
		}
		String defaulatFileName = ADFileBundle.getValue("XML_BLAST_RESULT_TAG");
		ExportXMLResultDlg eXMLDlg = new ExportXMLResultDlg(frame,defaulatFileName);
		
		// Search type 1 marks project BLAST, the same code appendResultSuffix maps to
		// _ProjectBLAST.
		if(searchType == 1)
			eXMLDlg.setTitle("Export Project BLAST Results in XML");
		else
			eXMLDlg.setTitle("Export BLAST Results in XML");
			
		// from_tiling is true only in app mode 9 with the tiling tab showing; it turns off the
		// probe option below and is passed on to the export thread.
		boolean from_tiling=false;
		
		if(frame.getApp().getAppMode() == 9 && (frame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.TILING_TAB))
			from_tiling=true;
			
		if(searchType == 103 && !from_tiling)	//Probe Search
			eXMLDlg.UpdateRBtn(true,searchType);
		else
			eXMLDlg.UpdateRBtn(false,searchType);
		// Read before the dialog opens; its size sets the total of the shared ProgressData that
		// the export thread updates and the progress dialog shows.
		List seqList =  frame.getSelectedSeqInfo();	
		int r = eXMLDlg.showDlg();
		String selectedExportFileName = eXMLDlg.getOutputFile();
		List allHitList = new ArrayList();
		if(r == 0) {	
			// Taken from the dialog's radio button state and passed to the export thread as its
			// view flag.
			boolean viewXML = eXMLDlg.getParams().getAllRBtnStatus();
			com.braderen.common.general.data.ProgressData pData = new com.braderen.common.general.data.ProgressData(0,seqList.size());
			ProgressDlg progDlg = new ProgressDlg(frame,pData,ADMenuBundle.getValue("EXPORT_XML_BLAST_TITLE"),true);
			try {
				PApplication.itsMessageDoc.clear();
				XMLExportThread xmlThread=null;
				// With an empty selection neither the thread nor the progress dialog is started,
				// so nothing is exported.
				if(!frame.getSelectedSeqInfo().isEmpty()) {
					xmlThread = new XMLExportThread(this,pData,allHitList,searchType,viewXML,from_tiling,selectedExportFileName);
					// The thread starts before progDlg.showDlg; once that call returns, any
					// messages logged during the export are shown in a ViewLog.
					xmlThread.start();
					progDlg.showDlg();
					if(PApplication.itsMessageDoc.getLength() != 0) {
						ViewLog viewLog = new ViewLog(frame);
						viewLog.showLog(false);
					}
				}
			}catch(Exception e) {
				// Any failure is only printed, and the export ends without a message to the user.
				e.printStackTrace();
			}
		}	
	}


	/**
	 * Builds a result name: text after the last hyphen becomes a tag, the part before it the base,
	 * then a suffix chosen by app type and search type is appended. Example for app type 9,
	 * "Seq1-PP3" and 102: index 4, base "Seq1", tag "PP3" trimmed to "3", result "Seq1_PP3". App
	 * type 2 drops the tag, so the same input with 103 gives "Seq1_PR". With no hyphen or one at
	 * index 0 the caller's own buffer is appended to and returned.
	 */
	public StringBuffer appendResultSuffix(StringBuffer str,int searchType) {
		StringBuffer strBuffer = str;
		String t = new String(str);
		String tag = "";
		int index = t.lastIndexOf("-");
		if(index>0) {
			strBuffer = new StringBuffer(str.substring(0,index));
			tag = str.substring(index+1,str.length());
		}
		// Any app type other than 2, 9, 7 and 10, or a search type not listed for that app type,
		// appends nothing, so only the base is returned.
		int type = PApplication.itsSeqModule.getAppType();
		if (type == 2) {
		switch(searchType) {
						case 101 :
								strBuffer.append("_Amplicon");break;
						case 102 :
								strBuffer.append("_PP");break;
						case 103 :
								strBuffer.append("_PR");break;
						case 1 :
								strBuffer.append("_ProjectBLAST");break;
						}
		} else if (type == 9) {
				// Drops everything up to and including the first "PP" in the tag, keeping what
				// follows.
				if(tag.indexOf("PP")!=-1)
					tag = tag.substring(tag.indexOf("PP")+2, tag.length());
		switch(searchType) {
						case 101 :
								strBuffer.append("_Amplicon"+tag);break;
						case 102 :
								strBuffer.append("_PP"+tag);break;
						case 103 :
								strBuffer.append("_PR"+tag);break;
						case 0 :
								strBuffer.append("_Subsequence"+tag);break;
						}
		}
	  else if (type == 7) {
		  // Drops everything up to and including the first "PR" in the tag, keeping what follows.
		  if(tag.indexOf("PR")!=-1)
				tag = tag.substring(tag.indexOf("PR")+2, tag.length());
		  switch(searchType) {
						case 101 :
								strBuffer.append("_Amplicon"+tag);break;
						case 102 :
								strBuffer.append("_PP"+tag);break;
						case 103 :
								strBuffer.append("_PR"+tag);break;
						case 0 :
								strBuffer.append("_Fragment"+tag);break;
						}
	  }
	else if (type == 10) {
		 // Keeps only the text before the first "BP" in the tag; e.g. "12BP" becomes "12".
		 if(tag.indexOf("BP")!=-1)
				tag = tag.substring(0,tag.indexOf("BP"));
		  switch(searchType) {
						case 101 :
								strBuffer.append("_Amplicon"+tag);break;
						case 102 :
								strBuffer.append("_PP"+tag);break;
						case 103 :
								strBuffer.append("_BP"+tag);break;
						case 1 :
								strBuffer.append("_ProjectBLAST");break;
						}
	  }
		
		return strBuffer;
	}

	public int countHits(int selSeqId, int blastFor) {
		int hitCount = 0;
		// Returns the probe manager's hit count for the sequence and search type.
		return ManagerRegistry.getProbeMgr().getHitCount(selSeqId, blastFor);

	}

	/**
	 * Runner shared by runBlastSearch and runSearch. It builds one list of BlastQuery objects per
	 * sequence, keyed by sequence id in a FeatureValueMap, runs a BlastTask on a lower-priority
	 * worker thread behind a progress dialog, and repeats while the user asks for a rerun from the
	 * log. It then refreshes resequencing or tiling tables, restores their row selection and
	 * launches results when requested.
	 */
	protected void runBlast(BlastParameter blastParam, int searchType,List pselSeqList)
	{
		int sucess;
		// Parameter search types 2 and 6 skip the internet check; every other type returns with
		// nothing done when verifyConnection fails.
		if(
			(blastParam.getSearchType() != 2) &&
			(blastParam.getSearchType() != 6)
		  ){
			if(InternetSettingMng.getISettingMgr().verifyConnection() == false)
				return;
		}
		List selSeqList = pselSeqList;
		
		int selSeqInfoSize = selSeqList.size();
		// An empty list returns before the status bar or any shared state is touched.
		if(selSeqInfoSize == 0)
			return;

		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));

		PApplication.MIN_THREAD=1;
		int selSeqId;
		List blastResultList = new ArrayList();
		String seqNames[] = new String [selSeqList.size()];
		List selCellID =  new ArrayList();

		for(int i=0; i<selSeqList.size(); i++) {
			List hitList = new ArrayList();
			SeqInfo selSeqInfo = (SeqInfo)(selSeqList.get(i));
			seqNames[i] = selSeqInfo.getSeqName();
			int hits = -1;

			// For type 100 the PROJECTEXPECT setting is read; when several rows come back the last
			// one wins, and on any error the expect stays 0.0. hits stays -1 for this query.
			if(searchType == 100){
				double projExpect = 0.0;
				try {
				    ResultSet rs = ManagerRegistry.getBlastSettingMgr().getSettings(selSeqInfo.getSeqId(),0);
					while(rs.next()) {
						projExpect = Double.valueOf(rs.getString("PROJECTEXPECT")).doubleValue();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
		
				hitList.add(new com.braderen.common.blast.data.BlastQuery(blastParam.getGenomeType(),blastParam.getSearchType(),
									selSeqInfo.getSequence(),searchType,hits,frame.getApp().getAppMode(),0.0F,projExpect));
			}else if(searchType == 102 || searchType == 101){
				// Amplicon and primer searches send a single query whose hit value is the primer
				// manager's id for the sequence.
				hits = getHitCount(selSeqInfo.getSeqId());
				hitList.add(new com.braderen.common.blast.data.BlastQuery(blastParam.getGenomeType(),blastParam.getSearchType(),
									selSeqInfo.getSequence(),searchType,hits,frame.getApp().getAppMode()));
			}else{
				// Probe searches send one query per probe id; when the sequence's selection state
				// is 0, allProbesChecked decides between all ids and the table selection,
				// otherwise all ids are used. An empty id list leaves an empty query list for that
				// sequence.
				List ids;
				if(ManagerRegistry.getProbeMgr().getSelectionState(selSeqInfo.getSeqId()) == 0)
					ids = getHitIds(selSeqInfo.getSeqId(),allProbesChecked);
				else
					ids = getHitIds(selSeqInfo.getSeqId(),true);
				for(int j =0; j<ids.size(); j++) {
					hits = ((Integer)(ids.get(j))).intValue();

					hitList.add(new com.braderen.common.blast.data.BlastQuery(blastParam.getGenomeType(),blastParam.getSearchType(),
										selSeqInfo.getSequence(),searchType,hits,frame.getApp().getAppMode()));
				}
			}
			// blastResultList and selCellID grow together, so index i of both refers to the same
			// sequence when the FeatureValueMap pairs them.
			blastResultList.add(hitList);
			selCellID.add((new StringBuilder(String.valueOf(selSeqInfo.getSeqId()))).toString());
		}

		int outputFormat = -1;

		// outputFormat only decides whether the output folder is created; any format other than
		// HTML or XML leaves it at -1.
		if(blastParam.getOutputFormat().equals("HTML"))
			outputFormat = 0;
		else if(blastParam.getOutputFormat().equals("XML"))
			outputFormat = 1;
		if (outputFormat == 1){
			File fileDir = new File(System.getProperty("user.dir")+System.getProperty("file.separator")
									+FileBundle.getValue("OUT_FILES_FOLDER"));
			if (!fileDir.exists()) {
				fileDir.mkdir();
			}
		}
		FeatureValueMap blastFVM = new FeatureValueMap(selCellID, blastResultList);

		int workerTask = 1;
		int selBlastFor = 1;
		
		// Replaced by the real table selection only in the resequencing and tiling cases below,
		// and reapplied after the run.
		int[] selRows = new int[1];
		PDefaultTableModel model = frame.getSeqManager().getTableModel();

		// Probe searches in app mode 10 update the resequencing results table instead of the
		// sequence table; its selected rows are saved because fireTableDataChanged makes the table
		// clear its selection.
		if(searchType == 103 && frame.getApp().getAppMode() == 10){
			model = (PDefaultTableModel) frame.getReseqResultsTable().getModel();
			selRows = frame.getReseqResultsTable().getSelectedRows();
		}
		if(searchType == 103 && frame.getApp().getAppMode() == 9 && (frame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.TILING_TAB)){
				System.out.println("going to set status for tilling probe");
				model =(PDefaultTableModel)  frame.getTilingResultsTable().getModel();
			selRows = frame.getTilingResultsTable().getSelectedRows();
		}
		 // For parameter search type 6 the runner is configured to its default mode before the
		 // run, and again after the loop ends.
		 if(blastParam.getSearchType()== 6){
			try{
					com.braderen.common.blast.runner.BlastRunner.configure(com.braderen.common.blast.runner.BlastRunnerMode.DEFAULT);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		com.braderen.oligoproject.general.task.BlastTask selBlastTask =
					new com.braderen.oligoproject.general.task.BlastTask(selSeqList, blastParam, model, blastFVM);
		int isRerun;
		do {
			// Each pass starts a fresh thread for the current task; with a rebuilt task the next
			// pass runs the new object.
			Thread workerThread = new Thread(selBlastTask);
			workerThread.setPriority(Thread.NORM_PRIORITY - 1);
			workerThread.start();


			DownLoadPrgDlg progressDialog =  new DownLoadPrgDlg(frame, selBlastTask, MSGBundle.getValue("BLAST_LOAD_TITLE"));
			// The dialog's return value is kept in sucess and later compared with 2 to decide
			// whether results are launched.
			sucess = progressDialog.showDownLoadPrgDlg();
			if (selBlastTask.hasError()) {
				
				MessageDialog.showDlg(selBlastTask.getErrorMessage());
				}

			// Defaults to no rerun, so the loop ends unless the log dialog returns 0.
			isRerun = 1;
			// the log dialog lets the user rerun the task from its last state
			if (selBlastTask.hasLogMessages()) {
				isRerun = new ViewLog(frame).showLog(true);
				// The rebuilt task is given only the saved state, the selection and the model;
				// blastParam and blastFVM are not passed again.
				if (isRerun == 0) {
					com.braderen.oligoproject.general.task.BlastTaskState sStateDesc = selBlastTask.getState();
					selBlastTask = new com.braderen.oligoproject.general.task.BlastTask(sStateDesc, selSeqList, model);
				}
			}
			// Cleared after every pass so the log of a rerun holds only that run's messages.
			PApplication.itsMessageDoc.clear();
		}
		while (isRerun == 0);

		if(blastParam.getSearchType()== 6){
			try{
					com.braderen.common.blast.runner.BlastRunner.configure(com.braderen.common.blast.runner.BlastRunnerMode.DEFAULT);
			}catch(Exception e){
					e.printStackTrace();
			}
		}
		// After the run the table is told all data changed, then each saved row is added back to
		// the selection one by one.
		if(searchType == 103 && (frame.getApp().getAppMode() == 10)) {

			((PDefaultTableModel) frame.getReseqResultsTable().getModel()).fireTableDataChanged();
			for (int i = 0; i < selRows.length; i++)
				frame.getReseqResultsTable().addRowSelectionInterval(selRows[i], selRows[i]);
		}	
		if(searchType == 103 && ((frame.getApp().getAppMode() == 9))) {

			((PDefaultTableModel) frame.getTilingResultsTable().getModel()).fireTableDataChanged();
			for (int i = 0; i < selRows.length; i++)
				frame.getTilingResultsTable().addRowSelectionInterval(selRows[i], selRows[i]);
		}
		// Results are launched only when the progress dialog did not return 2, the parameter asks
		// for launch and the task reported no error.
		if ((sucess != 2) && blastParam.isResultLaunch() &&!selBlastTask.hasError())
		{

			if(blastParam.getOutputFormat().equals("HTML"))
				sucess = 0;
			else if(blastParam.getOutputFormat().equals("XML"))
				sucess = 1;

			launchResults(searchType);

		}
		frame.scrollRectVisible();
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

	}

	public void openCrossHomologyView() {
		showCrossHomologyDialog();
	}

	public void openCrossHybridView() {
		showCrossHybridDialog();
	}

	/**
	 * Uses only the first selected sequence: loads its cross-homology list with kind 1 and saves
	 * the list back, as edited in the dialog, only when the dialog returns 0. Any exception is
	 * printed and the method ends.
	 */
	private void showCrossHybridDialog() {
			int seqNo;
			SeqInfo selSeq;
			try {
					List selSeqList = frame.getSelectedSeqInfo();
					if(selSeqList.isEmpty())
						return;
					selSeq=(SeqInfo)(selSeqList.get(0));
					seqNo = selSeq.getSeqId();

					List crossHomologyList =  ManagerRegistry.getBlastResultMgr().getCrossHomology(seqNo,1);
					ViewMicobialCHThresholdDlg viewCH = new ViewMicobialCHThresholdDlg(frame,crossHomologyList,
									ADFileBundle.getValue("CROSS_HYBRID_HELP")+".htm");
					viewCH.setBlastDetailAction(frame.getBlastResultAction());
					int r = viewCH.showDlg();
					if(r == 0){
								ManagerRegistry.getBlastResultMgr().saveCrossHomology(seqNo,crossHomologyList,1);
					}
			}catch(Exception e) {
					e.printStackTrace();
			}
	}

	/**
	 * Uses only the first selected sequence and reads its PROJECTEXPECT setting as the dialog's
	 * expect value (last row wins, 0.0 on error). Homology source 2 opens the microbial dialog,
	 * which on OK saves the list; any other source opens the standard dialog, which on OK saves
	 * the checked flags. Both then store the dialog's new threshold.
	 */
	private void showCrossHomologyDialog() {
			List selSeqList = frame.getSelectedSeqInfo();
			if(selSeqList.isEmpty())
				return;
			int seqNo;
			SeqInfo selSeq;
			CrossHomologyDlg dlgCH;
			double expect = 0.0;
			selSeq=(SeqInfo)(selSeqList.get(0));
			seqNo = selSeq.getSeqId();
			try {
					ResultSet rs = ManagerRegistry.getBlastSettingMgr().getSettings(seqNo,0);
					while(rs.next()) {
						expect = Double.valueOf(rs.getString("PROJECTEXPECT")).doubleValue();
					}
			}catch (Exception e) {
				e.printStackTrace();
			}

			try {
				List crossHomologyList =  ManagerRegistry.getBlastResultMgr().getCrossHomology(seqNo,0);
				if(ManagerRegistry.getBlastResultMgr().getHomologySource(seqNo,0) == 2) {
					MicrobCHomologyDlg viewCH =
									new MicrobCHomologyDlg(frame,crossHomologyList,
										 ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",expect);
					viewCH.setBlastDetailAction(frame.getBlastResultAction());
					int r = viewCH.showDlg();
					if(r == 0){
								ManagerRegistry.getBlastResultMgr().saveCrossHomology(seqNo,crossHomologyList,0);
								ManagerRegistry.getBlastSettingMgr().setThreshold(seqNo,viewCH.getThresholdVal(),0);
					}
				} else {
				 			dlgCH = new CrossHomologyDlg(frame, crossHomologyList,
								 (ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm"),expect);
								dlgCH.setBlastDetailAction(frame.getBlastResultAction());
				 			if( dlgCH.showDlg() == 0) {
								boolean[] valArr = dlgCH.getCheckedValues();
								ManagerRegistry.getBlastResultMgr().saveCheckedValues(seqNo,valArr,0);
								ManagerRegistry.getBlastSettingMgr().setThreshold(seqNo,dlgCH.getThresholdVal(),0);
				 			}
				 		}
			} catch(Exception e) {
			e.printStackTrace();
			}

	}

	 /**
	  * Returns the primer manager's hit id for the sequence; runBlast and the export methods use
	  * it as the single hit value for amplicon and primer searches.
	  */
	 protected int getHitCount(int selSeqId) {
		int count = -1;
		return ManagerRegistry.getPrimerMgr().getHitId(selSeqId);

	}

		

	/**
	 * In app mode 10 the resequencing probe ids are returned whole when hitCount is true;
	 * otherwise only those at the probe table's selected rows, in selection order. Example: ids
	 * [7, 8, 9] with rows {0, 2} selected gives [7, 9]. No selection gives an empty list. Other
	 * modes delegate to getProbeIds with the flag.
	 */
	protected List getHitIds(int selSeqId,boolean hitCount) {
		List ids;
		
		if(frame.getApp().getAppMode() == 10) {
			ids = ManagerRegistry.getProbeMgr().getReseqProbeIds(selSeqId);
			List temp = new ArrayList();
			if(hitCount) {
				temp=ids;
			} else {
				int selCount = ((ADProbePanel)frame.getProbePanel()).getTable().getSelectedRowCount();
				int[] rows = ((ADProbePanel)frame.getProbePanel()).getTable().getSelectedRows();

				if(selCount > 0) {
					for(int k=1;k <= selCount; k++) {
						temp.add(k-1, ids.get(rows[k-1]));
					}
				}

			}
		return temp;

		}
		else
			return ManagerRegistry.getProbeMgr().getProbeIds(selSeqId,hitCount);

	}

	/**
	 * Keeps each sequence whose status cell, read at its view row in the primer or probe status
	 * column, is neither the failure name STATUS_NAMES[3] nor a single space; both sides are
	 * upper-cased in the English locale before comparing. A search type outside 101 to 103 leaves
	 * the column at 0.
	 */
	private List filterSuccessful(List pselSeq, int searchType)
	{
		int blastFor = 0;
		switch (searchType) {
			case 101 :
			case 102 :
				blastFor = GuiConstants.PRIMER_STATUS_COLUMN;
				break;
			case 103 :
				blastFor = GuiConstants.PROBE_STATUS_COLUMN;
				break;
		}
		List selSeq = pselSeq;
		TableModel model = frame.getSearchStatusTable().getModel();
		List selectedSeq = new ArrayList();
		String failure = 
				(com.braderen.common.general.data.SearchStatus.STATUS_NAMES[3]).toUpperCase(Locale.ENGLISH);
		String notOp = " ";
		for(int i=0; i<selSeq.size(); i++) {
			SeqInfo selSeqInfo = (SeqInfo)(selSeq.get(i));
			int viewRowNum = selSeqInfo.getViewRow();
			String currValue = ((String)(model.getValueAt(viewRowNum,blastFor))).toUpperCase(Locale.ENGLISH);
			if(!currValue.equals(failure) && !currValue.equals(notOp)) {
				selectedSeq.add(selSeqInfo);
			}
		}
		return selectedSeq;
	}

		/**
		 * Writes the stored output of the first selected sequence for the given format to
		 * OUTPUT_FILE and opens it. Format 100 uses the project hit id, 101 and 102 the primer hit
		 * id, and any other format the probe ids from getHitIds with false.
		 */
		protected void exportAndView(int p_selResultViewFormat)
		{
			String blastFiles;
			int outputFormat = 0;
			int selResultViewFormat = p_selResultViewFormat;
			blastFiles = "";
			List selectedHitID = null;
			if(!frame.getSelectedSeqInfo().isEmpty())
			{
				SeqInfo selSeqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
	
				try
				{
					int hitCount = -1;
	
					if(selResultViewFormat != 100)
					{
						if((selResultViewFormat != 102) && (selResultViewFormat != 101) )
							selectedHitID = getHitIds(selSeqInfo.getSeqId(), false);
						else
						{
							hitCount = getHitCount(selSeqInfo.getSeqId());
							selectedHitID = new ArrayList();
							selectedHitID.add(Integer.toString(hitCount));				
						}
					}
					if(selResultViewFormat == 100)
					{
						selectedHitID = new ArrayList();
						selectedHitID.add(Integer.toString(getProjectHitId(selSeqInfo.getSeqId())));				
					}
					// Outputs of all chosen hits are concatenated in list order into one text
					// before writing.
					for(int i=0; i<selectedHitID.size(); i++)
						blastFiles += ManagerRegistry.getBlastResultMgr().getBlastOutput(selSeqInfo.getSeqId(),selResultViewFormat,Integer.parseInt((String)selectedHitID.get(i)));
						 
						String outputFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
											FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
										File outputFile = new File(outputFilePath);
										
										TextFileUtil.write(blastFiles,outputFilePath);
										if(outputFormat != 0)
										{
											String sourceFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
																								FileBundle.getValue("VIEWER_FLDR")+System.getProperty("file.separator")+"Blast"	+System.getProperty("file.separator")+FileBundle.getValue("BLAST_VIEWER_FILE");
											File sourceFile = new File(sourceFilePath);
											BlastViewerUtil.applyViewer(sourceFile,outputFile);
										}
										SiteLauncher.displaySite("file://"+outputFilePath);

				}
				catch(SQLException e){
					e.printStackTrace();
				}
				catch(IOException ie){
					ie.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	/**
	 * Reads the report's stored format first, then collects output of the first selected sequence.
	 * Format 100 fetches project BLAST output by the report hit id; others fetch view output by
	 * view type. XML results pass through the viewer before the file is opened; all errors are
	 * printed only.
	 */
	@Override
	public void exportAndOpenResults(int selResultViewFormat,int viewType,int reportFileTag)
	{
		String blastFiles = "";
		List selectedHitID = null;
		if(!frame.getSelectedSeqInfo().isEmpty())
		{
			SeqInfo selSeqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);

			try
			{
				int hitCount = -1;
				String formatBuff = getResultFormat(selSeqInfo.getSeqId(),reportFileTag);
				if(selResultViewFormat != 100)
				{
					if((selResultViewFormat != 102) && (selResultViewFormat != 101) )
						selectedHitID = getHitIds(selSeqInfo.getSeqId(), false);
					else
					{
						hitCount = getHitCount(selSeqInfo.getSeqId());
						selectedHitID = new ArrayList();
						selectedHitID.add(Integer.toString(hitCount));
					}
				}
				if(selResultViewFormat == 100)
				{
					selectedHitID = new ArrayList();
					selectedHitID.add(Integer.toString(getReportHitId(selSeqInfo.getSeqId(),reportFileTag)));				
				}
				for(int i=0; i<selectedHitID.size(); i++)
				{
					int selectedHitId = Integer.parseInt((String)selectedHitID.get(i));
					if(selResultViewFormat == 100){
						blastFiles += ManagerRegistry.getBlastResultMgr().getProjectBlastOutput(selectedHitId);
					}else
						blastFiles += ManagerRegistry.getBlastResultMgr().getBlastOutputForView(selSeqInfo.getSeqId(),viewType,selResultViewFormat,selectedHitId);				

					// Runs after each hit is appended, so for XML amplicon and primer output the
					// merged text is rewrapped on every pass.
					if((selResultViewFormat == 102) || (selResultViewFormat == 101)){
						if(formatBuff.equals("XML")){
							blastFiles  = wrapXmlOutput(blastFiles);
							}
					}
				}

				String outputFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
					FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
				File outputFile = new File(outputFilePath);

				TextFileUtil.write(blastFiles, outputFilePath);
				if(formatBuff.equals("XML")){
					String sourceFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
						FileBundle.getValue("VIEWER_FLDR")+System.getProperty("file.separator")+"Blast"	+System.getProperty("file.separator")+FileBundle.getValue("BLAST_VIEWER_FILE");
					File sourceFile = new File(sourceFilePath);
					BlastViewerUtil.applyViewer(sourceFile,outputFile);
				}
				SiteLauncher.displaySite("file://"+outputFilePath);

			}
			catch(SQLException e){
				e.printStackTrace();
			}
			catch(IOException ie){
				ie.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// keeps the first and the last BlastOutput block and wraps them in one XMLBlastOutput root
	public String wrapXmlOutput(String blastFiles) {
			
			// Example: for two documents A and B the result is A from its <?xml to its
			// </BlastOutput>, then B's <BlastOutput> element, with <XMLBlastOutput> inserted
			// before the first <BlastOutput> and </XMLBlastOutput> after the last </BlastOutput>.
			// 14 is the length of "</BlastOutput>". With one document buff stays empty.
			int startRoot   = blastFiles.indexOf("<?xml");
			int catFile=blastFiles.indexOf("</BlastOutput>")+14;
			String firstOutput = blastFiles.substring(startRoot,catFile);
			String buff="";
			int newStartIndex = blastFiles.lastIndexOf("<?xml");
			int newStartOut = blastFiles.lastIndexOf("<BlastOutput>");
			int newEndOut = blastFiles.lastIndexOf("</BlastOutput>");
				 
			if(newStartIndex != startRoot) {
				buff = blastFiles.substring(newStartOut,newEndOut+14);
			}
			blastFiles = firstOutput + buff;
				 
			StringBuffer sBuff = new StringBuffer(blastFiles);

				
			newStartOut = blastFiles.indexOf("<BlastOutput>");
			// Insertion needs the tag past index 0, which holds when the text starts with the XML
			// declaration.
			if(newStartOut > 0)
				sBuff.insert(newStartOut, "<XMLBlastOutput>"); 
				
			// Searched again in the buffer because the first insertion shifted later positions by
			// the length of <XMLBlastOutput>.
			newStartOut = sBuff.toString().lastIndexOf("</BlastOutput>");
			if(newStartOut > 0)
				sBuff.insert(newStartOut+14, "</XMLBlastOutput>"); 
			blastFiles= sBuff.toString();

			return blastFiles;
	}

	/**
	 * Writes one stored output, chosen by view type and report tag, for the first selected
	 * sequence and opens it as written, with no viewer step.
	 */
	public void exportFileAndView(int viewType,int reportFileTag)
	{
		String blastFiles = "";
		
			if(!frame.getSelectedSeqInfo().isEmpty())
			{
				SeqInfo selSeqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
	
				try
				{
						blastFiles = ManagerRegistry.getBlastResultMgr().getBlastOutput(selSeqInfo.getSeqId(),viewType,reportFileTag);
						String outputFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
										FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
										
										TextFileUtil.write(blastFiles,outputFilePath);
										SiteLauncher.displaySite("file://"+outputFilePath);

				}
				catch(SQLException e){
					e.printStackTrace();
				}
				catch(IOException ie){
					ie.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

	}

	@Override
	public void exportSelectedResults(int selResultViewFormat,List selectedHitID,int reportFileTag)
	{
		String blastFiles = "";

		// An empty selection or an empty hit list does nothing.
		if(!frame.getSelectedSeqInfo().isEmpty()	&& !selectedHitID.isEmpty())
		{
			SeqInfo selSeqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
			getResultFormat(selSeqInfo.getSeqId(),reportFileTag);
			try
			{
				for(int i=0; i<selectedHitID.size(); i++)
				{
					int selectedHitId = ((Integer)selectedHitID.get(i)).intValue();
					blastFiles += ManagerRegistry.getBlastResultMgr().getBlastOutput(selSeqInfo.getSeqId(),selResultViewFormat,selectedHitId);
				}
				String outputFormat;
				// The format is judged from the text itself: any <?xml makes it XML, which is
				// wrapped for 101 to 103 and passed through the viewer.
				if(blastFiles.indexOf("<?xml") != -1)
					outputFormat="XML";
				else
					outputFormat="HTML";
				if(((selResultViewFormat == 102) || (selResultViewFormat == 101) || (selResultViewFormat == 103)) &&
					(outputFormat.equals("XML")) && blastFiles.length() > 0) {
					blastFiles = wrapXmlOutput(blastFiles);
				}

				String outputFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
											FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
										File outputFile = new File(outputFilePath);
										
										TextFileUtil.write(blastFiles,outputFilePath);

				if(outputFormat.equals("XML"))
				{
											String sourceFilePath = System.getProperty("user.dir")+System.getProperty("file.separator")+
																								FileBundle.getValue("VIEWER_FLDR")+System.getProperty("file.separator")+"Blast"	+System.getProperty("file.separator")+FileBundle.getValue("BLAST_VIEWER_FILE");
											File sourceFile = new File(sourceFilePath);
											BlastViewerUtil.applyViewer(sourceFile,outputFile);
				}

					SiteLauncher.displaySite("file://"+outputFilePath);

			}
				catch(IOException ie){
					ie.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
	/**
	 * Returns the stored output format for the sequence and kind, or null when the lookup throws.
	 */
	public String getResultFormat(int itsSeqID,int blastFor) {
		String formatBuff="";
		try {
			formatBuff=ManagerRegistry.getBlastSettingMgr().getOutputFormat(itsSeqID,blastFor);
		} catch(Exception e) {
			return null;
		}
		return formatBuff;
	}
	private final int PROJECT_BLAST_CODE = 1;
	private final int SEARCH_CODE = 2;
	/**
	 * Set each time runSearch's dialog is accepted and read by runBlast when a sequence's
	 * selection state is 0; false until then.
	 */
	boolean allProbesChecked = false;
 	public int blastCount;

}
