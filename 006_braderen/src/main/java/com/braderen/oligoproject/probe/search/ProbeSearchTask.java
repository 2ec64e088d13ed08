package com.braderen.oligoproject.probe.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.search.ProbeFinder;
import com.braderen.common.probe.search.SearchResult;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.probe.store.ProbePropertiesTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * This class executes the probe search call on probe search module and runs the probe search algorithm through a single thread.
 * whenever probe found live updates are sent from this class to the calling class.
 */



public class ProbeSearchTask extends SeqAnalysisTask{

	private int searchLocation;
	private int maxBasesFromEnd;
	private int minimumLength;
	private ProbeParameters probeParameters;
	public ProbeSearchTask(List seqInfoList, SearchProgressModel searchPrgModel,  
            ReactionConditions rcond, TableModel model, ProbeParameters probeParams){
        super(seqInfoList,searchPrgModel, rcond, model);
        probeParameters=probeParams;
        // The original settings are kept because adjustSearchLocation overwrites them in the
        // shared ProbeParameters for every sequence.
        maxBasesFromEnd = probeParameters.getMaxBasesFromEnd();
		searchLocation = probeParameters.getExpProbeSearchLocation();
		
		// The smaller of min and max length, so a reversed range still gives the shortest probe
		// used for end limits.
		minimumLength=Math.min(probeParameters.getMinLength(),probeParameters.getMaxLength());        
	}

	@Override
	public void execute() {
		runSearch();		
	}

	public void runSearch() {
		try {
			// short delay before the search starts
			Thread.sleep(200);
			Iterator seqIt = getSelSeqInfoList().iterator();

			while (seqIt.hasNext() && itsSearchPrgModel.isRunning()) {
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqIt.next();
				setSelectedSeqInfo(selectedSeqInfo);
				
				// read sequence and SNP from database
				String seq = getSeqFromDB(selectedSeqInfo.getSeqNo());
				Snp snp = getSnpFromDB(selectedSeqInfo);

				// IF there is a SNP, set the search location to
				// SNP location. otherwise adjust location as
				// described in probeSearchParameters
				adjustSearchLocation(snp, seq.length());

				
				// get list of sequences to avoid homology check
				List vAvoidSeqList = new ArrayList<>();
				// if parameter is selected incluidng c-homology check
				// get the list of sequences for which there is homology
				if (probeParameters.isAvoidCHomology()) {
					// skip sequences whose source is "Selected"
					if (!selectedSeqInfo.getSource().equals("Selected"))
						vAvoidSeqList = DataManager.getBlastStore().getHomologyList(itsSelSeqInfo.getSeqNo()); 
				}
				OligoFilter homFilter = new OligoHomologyFilter();
				homFilter.setAvoidSeqList(0, vAvoidSeqList);
				// The same ProbeParameters object, already adjusted for this sequence, is passed
				// to the finder.
				ProbeFinder pb = new ProbeFinder(seq, snp, itsSearchPrgModel, probeParameters, itsRConds, selectedSeqInfo, homFilter);
				pb.findProbes();
				// A cancel during findProbes leaves this sequence unsaved and skips setDone.
				if (!itsSearchPrgModel.isRunning())
                    return;
				handleResult(pb);
			}
		} catch (Exception e) {
			// Any failure ends the whole batch; setDone still runs.
			e.printStackTrace();
		}
		itsSearchPrgModel.setDone();
	}
	
	public void handleResult(SearchResult result) {
		ProbePropertiesTable probeDb = DataManager.getProbeTable();
		TableModel tableModel=itsTableModel;
		int seqId=getSelectedSeqInfo().getSeqNo();
		List primers=result.getProbes();
		 
		// Stop further saving and updating of table if search is interrupted
	
		if (!itsSearchPrgModel.isRunning())
			return;
		
		

		switch (result.getResultType()) {
		case 0:
			// Assumes at least one probe in a type 0 result; an empty list throws here.
			String status = SequenceUtil.searchStatusFor(((Probe) primers.get(0)).getRating());
			for (int i = 0; i < result.getProbeCount(); i++)
				((Probe) primers.get(i)).setChecked(1);

			probeDb.saveProbes(primers, seqId);
			probeDb.updateSearchType(seqId, itsSearchPrgModel.getStatus(), result.getSearchFlags());
			// If the sequence is spliced, insert entry into exon intron junction table
			DataManager.getSpliceStore().insertJunctions(seqId, 0, itsRConds);
			setSearchStatus(seqId, status);
			
			tableModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL);					
			markBlastStatus(seqId, false, tableModel);
			itsSearchPrgModel.setProgress(1);
			break;	
			
		case 1:
			// An error result removes earlier probe data for this module type before storing the
			// message.
			probeDb.deleteModeProbeData(seqId, PApplication.itsSeqModule.getSeqModuleType());
			probeDb.updateErrorResult(seqId, result.getErrorMessage());
			setSearchStatus(seqId, PrimerConstants.labelNames[3]);
			tableModel.setValueAt(PrimerConstants.labelNames[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL);
			markBlastStatus(seqId, true, tableModel);
			itsSearchPrgModel.addCount(1);
			itsSearchPrgModel.setProgress(1);
			break;			
		}
	} // end of handleResult()
		
	/**
	 * Records the blast status in the blastdb tables
	 * @param seqId  id of the sequence
	 * @param bError false if there is no error 
	 */
	private void markBlastStatus(int seqId, boolean bError, TableModel tableModel){
		String BLASTSTATUS ="PROBEBLASTSEARCHSTATUS"; 
		if(bError) {
			DataManager.getBlastStore().setBlastDone( seqId, 2);
		}else {
			// Update Blast Status
			int xHomology=0;
			if (probeParameters.isAvoidCHomology())
				xHomology=1;
			DataManager.getBlastStore().setBlastStatus( seqId, 2, xHomology );
		}
		DataManager.getBlastStore().setBlastResult( seqId, 2, 103) ;
		PApplication.itsSeqModule.setSeqStatus( seqId, BLASTSTATUS, PrimerConstants.labelNames[0]);
	}

	/**
	 * Adjusts the probe search location and the maximum bases from the end
	 * for the given sequence.
	 * @param snp the SNP of the sequence
	 * @param seqLen length of the sequence
	 */
	private void adjustSearchLocation(Snp snp, int seqLen) {
		int minProbeLength=minimumLength;
		// reset values of maxBasesFromEnd and searchLocation
		// from original search parameters
		probeParameters.setMaxBasesFromEnd(maxBasesFromEnd);
		probeParameters.setExpProbeSearchLocation(searchLocation);
		int snpLocation=snp.getSNPLocation();
		int maxLocFromEnd;

		// If there is a SNP in the sequence, the probe must span the SNP.
		if (snpLocation > 0 && snpLocation <= seqLen) {
			probeParameters.setExpProbeSearchLocation(2);
		} else {
			// Last start position that still fits the shortest probe, at least 1; e.g. seqLen 500,
			// min length 20 gives 481.
			int maxLocFromSnp = Math.max(1, seqLen - minProbeLength + 1); // 1-based
			// maximum location, expressed in number of bases from the end of the
			// sequence (optional)
			if( probeParameters.isMaxBasesFromEndCheck()){
				maxLocFromEnd = Math.min(maxBasesFromEnd, maxLocFromSnp);
			}
			else
				maxLocFromEnd = maxLocFromSnp;
 
			// Other location values keep the restored setting and end limit.
			if (searchLocation == 7 || searchLocation == 0) {
				probeParameters.setExpProbeSearchLocation(0);
				probeParameters.setMaxBasesFromEnd(maxLocFromEnd);
			} else if (searchLocation == 8 || searchLocation == 1) {
				probeParameters.setExpProbeSearchLocation(1)	;						
				probeParameters.setMaxBasesFromEnd(maxLocFromEnd);
			}
			
		}
	}
	public void setSearchStatus(int seqId, String status) {		 
		String expParam ="";
		switch (PApplication.itsSeqModule.getSeqModuleType()) {
		case 7:
			expParam="GENOMEPROBESEARCHSTATUS";			break;						
		case 9:
			expParam="TILINGPROBESEARCHSTATUS" ; break;
		case 2:
			expParam="EXPPROBESEARCHSTATUS";break;
		// Unlisted module types share the value used for type 2.
		default:
			expParam="EXPPROBESEARCHSTATUS";			
		}
		PApplication.itsSeqModule.setSeqStatus( seqId, expParam , status );
	}

}
