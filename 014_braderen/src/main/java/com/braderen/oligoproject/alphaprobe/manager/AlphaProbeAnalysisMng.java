package com.braderen.oligoproject.alphaprobe.manager;

import com.braderen.common.alphaprobe.analysis.b;
import com.braderen.common.alphaprobe.analysis.c;
import com.braderen.common.alphaprobe.analysis.d;
import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.a;
import com.braderen.common.primer.data.AlphaPrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class AlphaProbeAnalysisMng extends OligoAnalysisManager {
	
	
	/** parameter object used by probe design tool */
	protected AlphaProbeParameters itsParameter;
  private AlphaSearchParameters itsAlphaSearchParams;
  private AlphaProbeParameters itsAlphaProbeParams;
	private AlphaPrimerParameters itsAlphaPrimerParams;

	

	/**
	 * Constructor
	 * 
	 * @param selSeqInfoList
	 * @param srchPrgModel
	 * @param selCond
	 * @param tableModel
	 * @param alphaParams
	 */
	public AlphaProbeAnalysisMng(List selSeqInfoList,
			SearchProgressModel srchPrgModel, ReactionConditions selCond,
			TableModel tableModel,AlphaSearchParameters alphaParams) {
		super(selSeqInfoList, srchPrgModel, selCond, tableModel);
		itsAlphaSearchParams=alphaParams;
		itsAlphaProbeParams=itsAlphaSearchParams.getAlphaProbeParameters();
		itsAlphaPrimerParams=itsAlphaSearchParams.getAlphaPrimerParameters();
	}

		
	public void execute() {
		alphaSearch();
	}
	/**
	 * Runs the probe search for each selected sequence
	 */
	public void alphaSearch() {
		// Any exception ends the whole loop, not just the current sequence. setDone() still runs
		// afterwards, so the progress dialog always closes.
		try {
			// add a delay to prevent updating the search progress
			// dialog before it becomes visible
			Thread.sleep(200L);

			Iterator itrList = getSelSeqInfoList().iterator();
			// Cancellation is checked between sequences. searchProbes also checks it between its
			// stages.
			while (itrList.hasNext()
					&& itsSearchPrgModel.getContinueSearch() == true) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itrList.next();
				// The save helpers read the current sequence through getSelectedSeqInfo(), so it
				// has to be set before searchProbes runs.
				setSelectedSeqInfo(selSeqInfo);
				// run search
				searchProbes(selSeqInfo);
			} // end of while
		} // end of try
		catch (Exception exce) {
			exce.printStackTrace();
		} // end of catch
		itsSearchPrgModel.setDone();
	}


	private void searchProbes(SelectedSeqInfo selSeqInfo) throws Exception {
		// itsParameter is the same object as itsAlphaProbeParams, so the setIdealTm and
		// setTmTolerance calls below overwrite the stored probe parameters. Both passes read
		// getDonorTm() before any write, so the acceptor pass still sees the donor value.
		itsParameter=itsAlphaProbeParams;
		String seqData = getSeqFromDB(selSeqInfo.getSeqNo());
		boolean issnpSeq=true;
		Snp objSnp=getSnpFromDB(selSeqInfo);
		// Integer.MAX_VALUE as the SNP location marks a sequence with no SNP. That choice decides
		// both the tail list and the issnpSeq flag passed to the pair check.
		if(objSnp.getSNPLocation()== Integer.MAX_VALUE){
			//Sequence is not a SNP sequence
			issnpSeq=false;
		}
		//Analysis for identifying Homologous regions 
		DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(selSeqInfo.getSeqNo());
		List objTailList=getProbesTailList(issnpSeq);
		List<List> probesCoupleList=new ArrayList();
		// Two passes: i == 0 finds donor probes with priority 1 and direction 3, and i == 1 finds
		// acceptor probes with priority 0 and direction 4. probesCoupleList.get(0) and get(1)
		// below rely on this order.
		for(int i=0;i<2;i++){
			// A cancel before the second pass leaves probesCoupleList short. The
			// getContinueSearch() check after the loop returns before get(1) is reached.
			if (!itsSearchPrgModel.getContinueSearch()){
				break;
			}
			int probePriority=1-i;
			int selDentDir=3;
			Snp refSnp=objSnp;
			//Donor Probes
			if(i==0){
				itsParameter.setIdealTm(itsAlphaProbeParams.getDonorTm());
				itsParameter.setTmTolerance(itsAlphaProbeParams.getDonorTmTolerance());
				selDentDir=3;
			}else{
			//Acceptor Probe
				itsParameter.setIdealTm(itsAlphaProbeParams.getDonorTm()+itsAlphaProbeParams.getAcceptorExcessTm());
				// The acceptor tolerance adds the excess tolerance to the donor tolerance. For
				// example, a donor tolerance of 2 plus an excess tolerance of 3 gives 5.
				itsParameter.setTmTolerance(itsAlphaProbeParams.getAcceptorExcessTmTol()+itsAlphaProbeParams.getDonorTmTolerance());
				// An empty Snp is passed for the acceptor pass, so the search treats it as a
				// normal probe. The donor pass keeps the real SNP from the database.
				refSnp=new Snp();//To identify Normal(Acceptor) Probe this approach is used rather than creating new table
				selDentDir=4;
				
			}
			d probeSearch=new d(
					seqData, refSnp,
					itsSearchPrgModel,itsParameter,itsRConds,selSeqInfo,objTailList,probePriority,selDentDir);
			probeSearch.search();
			if(probeSearch.getNumErrorMsg()==0) {
				List probesList=probeSearch.getProbesList();
				if(probeSearch.getNumErrorMsg()==0){
					probesCoupleList.add(probesList);
				} else{
					//No probeset found
					saveProbeSearchError(probeSearch.getErrorMsg());
					return;
				}
			} else{
				//No probeset found
				saveProbeSearchError(probeSearch.getErrorMsg());
				return;
			}
		}
		if(itsSearchPrgModel.getContinueSearch()==false){
			return;
		}
		//Pair Check 
		c objPairCheck=new c(
				itsSearchPrgModel,probesCoupleList.get(0),probesCoupleList.get(1),5,itsRConds,issnpSeq,itsAlphaProbeParams,itsSelSeqInfo);
		objPairCheck.int_();
		if(itsSearchPrgModel.getContinueSearch()==false){
			return;
		}
		if(objPairCheck.for_()==1){
			//Save message
			saveProbeSearchError(objPairCheck.a());
			return;
		}
		a objPrimerSearch = new a(
				seqData, getSnpFromDB(selSeqInfo),
				itsSearchPrgModel,itsAlphaPrimerParams,itsRConds,selSeqInfo,itsAlphaProbeParams);
		
		objPrimerSearch.search();	
		if(itsSearchPrgModel.getContinueSearch()==false){
			return;
		}
							//primerSearch fails to obtain suitable results
		if(objPrimerSearch.getNumErrorMsg() == 1){
				//Save message
				savePrimerErr(objPrimerSearch.getErrorMsg());
			    // A primer failure writes the primer error and then the probe error. saveError
			    // clears earlier probe results for this sequence.
			    saveError("No AlphaScreen probes found: Failed in designing optimum primer pair.");
			    removeSearchParams();
			    return;
		}
		List alphsPrimers=objPrimerSearch.genResultData();
		if(itsSearchPrgModel.getContinueSearch()==false){
			return;
		}
		//Primer-Probe Check 
		b objPairCheck1=new b(
				itsSearchPrgModel,new ArrayList(objPairCheck.try_()),alphsPrimers,
				itsRConds,probesCoupleList.get(0),probesCoupleList.get(1),objPairCheck.do_(),itsAlphaProbeParams,itsSelSeqInfo);
		objPairCheck1.byte_();
		if(objPairCheck1.new_()==1){
			//Save message
			saveProbeSearchError(objPairCheck1.case_());
			return;
		}
		// Results are written only after every stage has passed. Any earlier failure returns
		// through an error path instead.
		saveResults(objPairCheck1.try_(), objTailList,objPairCheck1.for_());
		savePrimerResult(objPairCheck1.int_(), "Good");
		saveSearchParams(itsAlphaSearchParams);
	}
	
	/**
	 * A probe failure also clears stale primer results and saved search parameters, so the
	 * database never pairs old primers with a failed probe search.
	 */
	private void saveProbeSearchError(String errorMsg){
		saveError(errorMsg);
		removePrimerResult();
		removeSearchParams();
	}
	/**
	 * saves results to DB and Table
	 * 
	 * @param finalProbeSet
	 *            List containing Alphaprobes set
	 * @param tailSeqPair
	 *            List of tail sequences
	 * @param pairScores
	 *            List of pair scores
	 */
	private void saveResults(List finalProbeSet,List tailSeqPair,List pairScores) {
		// add new results to DB
		AlphaProbeModule objAlphaProbeModule = DBModuleFactory.getAlphaProbeModuleInstance();
		TableModel objTableModel = itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();
		if (itsSearchPrgModel.getContinueSearch()) {
			String strcellValue = com.braderen.common.general.utility.SequenceUtil
					.searchStatusFor(((AlphaProbe)finalProbeSet.get(0)).getRating());
					objAlphaProbeModule.addAlphProbe(seqNo, finalProbeSet,tailSeqPair,pairScores);
			DBModuleFactory.getRCondModuleInstance().add(seqNo, 0,
					itsRConds);
			// update Status description
			PApplication.itsSeqModule.updateSearchStatus(seqNo, "ALPHAPROBESTATUS",
					strcellValue);
			// update GUI
			objTableModel.setValueAt(strcellValue,
					getSelectedSeqInfo().getTableIndex(),
					GUIConstants.ALPHA_PROBE_COL_INDEX);
		}	
	}	
	
	private void saveError(String errorMessage) {
		itsSearchPrgModel.incrementNumErrorMsgs(1);
		// add new error messages to DB
        AlphaProbeModule objAlphaProbeModule = DBModuleFactory.getAlphaProbeModuleInstance();
		TableModel objTableModel = itsTableModel;
		int seqNo = getSelectedSeqInfo().getSeqNo();
		// The write-back helpers skip all database and table updates once the search is cancelled.
		// A cancel in the middle can therefore leave earlier writes in place.
		if (itsSearchPrgModel.getContinueSearch()) {
			// we must clear previous results in order to make sure there
			// is no repition occurs in results table
			objAlphaProbeModule.delete(seqNo);
			objAlphaProbeModule.addSearchError(
					"ALPHAPROBESERROR", seqNo, errorMessage);
			// update Status description
			PApplication.itsSeqModule.updateSearchStatus(seqNo,
					"ALPHAPROBESTATUS", IAppParameters.SEARCH_STATUS[3]);
			// update GUI
			objTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
					getSelectedSeqInfo().getTableIndex(),
					GUIConstants.ALPHA_PROBE_COL_INDEX);
		}
	}

	/**
	 * Write the list of optimum primers to database
	 * 
	 * @param primerList
	 *            list of primer objects
	 * @param status
	 *            search status description
	 */
	private void savePrimerResult(List primerList, String status) {
		int seqno = getSelectedSeqInfo().getSeqNo();
		if (itsSearchPrgModel.getContinueSearch()) {
			TableModel objTableModel = itsTableModel;
			DBModuleFactory.getAlphaPrimerModule().add(primerList, seqno);
			
			// Update DB
			PApplication.itsSeqModule.updateSearchStatus(seqno,
					"ALPHAPRIMERSTATUS", status);
			// update table
			objTableModel.setValueAt(status,
					getSelectedSeqInfo().getTableIndex(),
					GUIConstants.PRIMER_COLUMN_INDEX);

		}
	}
	
	private void savePrimerErr(String errStr)
	{
		if (itsSearchPrgModel.getContinueSearch()) {
			int seqNo = getSelectedSeqInfo().getSeqNo();
			TableModel objTableModel = itsTableModel;
			PApplication.itsSeqModule.updateSearchStatus(seqNo,
					"ALPHAPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
			DBModuleFactory.getAlphaPrimerModule().addPrimerSearchError(seqNo,
					errStr);

			// update Table
			objTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
					getSelectedSeqInfo().getTableIndex(),
					GUIConstants.PRIMER_COLUMN_INDEX);
		}	
	}
	private void removePrimerResult() {
		if (itsSearchPrgModel.getContinueSearch()) {
			TableModel objTableModel = itsTableModel;
			int seqno = getSelectedSeqInfo().getSeqNo();
			DBModuleFactory.getAlphaPrimerModule().delete(seqno);
			// update status description in DB
			PApplication.itsSeqModule.updateSearchStatus(seqno,
					"ALPHAPRIMERSTATUS", IAppParameters.SEARCH_STATUS[0]);
			// update table
			objTableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],
					getSelectedSeqInfo().getTableIndex(),
					GUIConstants.PRIMER_COLUMN_INDEX);
		}
	}

	/**
	 * Saves search parameters in database
	 * 
	 * @param objSearchParams
	 *            search parameters
	 */
	private void saveSearchParams(Object objSearchParams) {
		if (itsSearchPrgModel.getContinueSearch()) {
			int seqNo = getSelectedSeqInfo().getSeqNo();
			// Search parameters are keyed by the sequence number and type 6. removeSearchParams
			// deletes the same key.
			DBModuleFactory.getSearchParamsModule().add(seqNo, 6, objSearchParams);
		}
	}
	// Method to remove the parameter details if error occured while running.
	private void removeSearchParams() {
		if (itsSearchPrgModel.getContinueSearch()) {
			int seqNo = getSelectedSeqInfo().getSeqNo();
			DBModuleFactory.getSearchParamsModule().delete(seqNo, 6);	
		}	
	
	}

	/**
	 * The tail order depends on the sequence type. SNP sequences get entries 3, 0 and 1, and other
	 * sequences get entries 3 and 2. The tail list must hold at least four entries.
	 */
	private List getProbesTailList(boolean issnpSeq) {
		List tailSeqList=new ArrayList();
		if(issnpSeq==true){
			tailSeqList.add(itsAlphaProbeParams.getAlphaProbeTailList().get(3));
			tailSeqList.add(itsAlphaProbeParams.getAlphaProbeTailList().get(0));
			tailSeqList.add(itsAlphaProbeParams.getAlphaProbeTailList().get(1));
		}else{
			tailSeqList.add(itsAlphaProbeParams.getAlphaProbeTailList().get(3));
			tailSeqList.add(itsAlphaProbeParams.getAlphaProbeTailList().get(2));
		}
		return tailSeqList;
	}

}
