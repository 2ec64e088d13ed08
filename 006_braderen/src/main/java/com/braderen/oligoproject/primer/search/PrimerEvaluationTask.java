/*
 * Evaluates primers for sequences and saves the outcome. execute picks the mode from
 * itsAnalysisType: 7 checks a user-entered primer pair against the first selected sequence, and
 * every other value runs a BeaconPrimerResult search over each selected sequence. All selected
 * sequences share one PrimerParameters object, so the values the task changes per sequence are
 * snapshotted in the constructors and restored by configureSearchRange before each search. Both
 * modes write pairs, messages, feature flags, reaction conditions and parameters through
 * DataManager and refresh the status cell of the sequence table. They finish by calling setDone on
 * the progress model, even after an exception.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.builder.OligoCreator;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.result.BeaconPrimerResult;
import com.braderen.common.primer.result.ManualPrimerResult;
import com.braderen.common.primer.result.PrimerResult;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class PrimerEvaluationTask extends SeqAnalysisTask {

	/**
	 * Search location as the parameters held it at construction, restored onto primerParams before
	 * each sequence.
	 */
	private int searchLocation;
	/**
	 * Max-bases-from-end value as held at construction, restored per sequence and used as a cap in
	 * configureSearchRange.
	 */
	private int maxBasesFromEnd;
	private int minLength;
	/**
	 * Smaller of the min and max product lengths, so swapped bounds still give the lower one, e.g.
	 * min 300 and max 100 give 100.
	 */
	private int minProductLength;
	/**
	 * Per-sequence start positions, read in the same order as the selected-sequence list when
	 * search location 5 is in use.
	 */
	private List bpStartRanges = new ArrayList();
	private List bpEndRanges = new ArrayList();
	/**
	 * Set only by runSelectedSequence when the manual pair evaluates with status 0; storeResult
	 * reads it to choose between storing optimum annealing data and resetting features.
	 */
	private boolean homologyFound = false;
	protected PrimerParameters primerParams;
	/**
	 * When null, pairs are stored without junction data; otherwise it is passed to each
	 * BeaconPrimerResult and junction lengths are stored with the pairs.
	 */
	private String junctionString;
	/**
	 * Passed to storeManualPrimerPairs; stays 0 unless the user accepts a pair that was not
	 * cleanly confirmed, when it becomes 1.
	 */
	private int recheckMode = 0;

	/**
	 * Used for the range-based search: the two lists give one start and one end position per
	 * selected sequence. itsAnalysisType is not set here, so the inherited value decides the mode
	 * in execute.
	 */
	public PrimerEvaluationTask(
			List selSeqInfoList, 
			SearchProgressModel sprgModel, 
			ReactionConditions RConds, 
			TableModel tableModel, 
			PrimerParameters primerParams, 
			List bpStartRanges,
			List bpEndRanges) {
		
		super(selSeqInfoList, sprgModel, RConds, tableModel);
		
		this.primerParams = primerParams;
		this.bpStartRanges = bpStartRanges;
		this.bpEndRanges = bpEndRanges;
		
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLength = Math.min(this.primerParams.getMinProductLen(),this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(),this.primerParams.getMaxLength());
		
		// Multiplexing is switched off on the shared parameters for every sequence this task
		// handles.
		this.primerParams.setMultiplex(false);
	
	}
	
	public PrimerEvaluationTask(
			List selSeqInfoList, 
			SearchProgressModel sprgModel, 
			ReactionConditions RConds, 
			TableModel tableModel,
			int analysisType,
			PrimerParameters primerParams) {
		
		super(selSeqInfoList, sprgModel, RConds, tableModel);
		
		this.primerParams = primerParams;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLength = Math.min(this.primerParams.getMinProductLen(), this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		
		itsAnalysisType = analysisType;
		this.primerParams.setMultiplex(false);
	
	}
	
	/**
	 * Like the analysis-type constructor, but keeps a junction string, which switches storage to
	 * storePrimerPairsWithJunctions.
	 */
	public PrimerEvaluationTask(
			List selSeqInfoList, 
			SearchProgressModel sprgModel, 
			ReactionConditions RConds, 
			TableModel tableModel,
			int analysisType,
			PrimerParameters primerParams,
			String junctionString) {
		
		super(selSeqInfoList, sprgModel, RConds, tableModel);
		
		this.primerParams = primerParams;
		this.junctionString = junctionString;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLength = Math.min(this.primerParams.getMinProductLen(), this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		
		itsAnalysisType = analysisType;
		this.primerParams.setMultiplex(false);
	
	}

	/**
	 * Type 7 is the manual-pair evaluation; type 1 and every other value run the full search, so
	 * an unknown type never leaves the task idle.
	 */
	public void execute() {
		switch (itsAnalysisType) {
			case 1:
				runAllSequences();
				break;
			case 7:
				runSelectedSequence();
				break;
			default:
				runAllSequences();
				break;
		}
	}

	public void runAllSequences() {
	
		try {
			
			Thread.sleep(200);
		
			Iterator infoIterator = itsSelSeqInfoList.iterator();
			BeaconPrimerResult result;
			boolean rangeSet = false;
			int rangeCounter= 0;
			
			// The running flag is checked before each sequence, so a cancel lets the current
			// search finish; storeResult checks it again, so that result is then not saved.
			while(infoIterator.hasNext() && itsSearchPrgModel.isRunning()) {
				// get the next record and refresh the display information
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) infoIterator.next();
				setSelectedSeqInfo(seqInfo);
			
				List matchSeqNames = new ArrayList();
				
				// rangeSet keeps range mode on after the first sequence, because
				// configureSearchRange may have left a different location, such as 2, on the
				// shared parameters. The lists need at least one entry per sequence reached; a
				// shorter list throws, and the catch below ends the loop.
				if (primerParams.getSearchLocation() == 5 || rangeSet) {
					rangeSet = true;
					primerParams.setBPStartRange((Integer) this.bpStartRanges.get(rangeCounter));
					primerParams.setBPEndRange((Integer) this.bpEndRanges.get(rangeCounter++));
				}
			
				// do we need to check for homology with any of the chosen sequences?
				if (primerParams.isAvoidCHomology() && !seqInfo.getSelectionStatus().equals("Selected"))
					matchSeqNames = DataManager.getSequenceManager().getHomologousSequences(seqInfo.getSeqNo());
			
				// With no homology check needed, or when the sequence itself has status
				// "Selected", the filter gets an empty match list.
				OligoFilter filter = new OligoHomologyFilter();
				filter.setMatchSequences(0, matchSeqNames);
				
				String seq = getSeqFromDB(seqInfo.getSeqNo());
				Snp SNP = getSnpFromDB(seqInfo);
				
				// Must run after the range is set and before the result is built, since the result
				// reads the location and end limits from primerParams.
				configureSearchRange(SNP, seq.length());
				
				// load the template structure if it should be avoided
				TemplateStruct tstruct = new TemplateStruct();
				// The empty TemplateStruct stands whenever template structure is not to be
				// avoided.
				if( this.primerParams.isAvoidTemplateStruct())
					tstruct = DataManager.getTemplateStructManager().getTemplateStruct(seqInfo.getSeqNo());
				
				// junctionString is null unless the junction constructor was used.
				result = new BeaconPrimerResult(seq, SNP, itsSearchPrgModel, primerParams, itsRConds, seqInfo, filter, tstruct, this.junctionString );
				result.search();
				
				// save the result
				storeResult(result);
				
			}
		} catch (Exception e) {
			// Any exception ends processing of the rest of the list; control still reaches setDone
			// below.
			e.printStackTrace();
		}
		
		itsSearchPrgModel.setDone();
	}

	public void runSelectedSequence(){
		
		try {
	
			// Only the first selected sequence is evaluated; an empty list throws here and goes
			// straight to the catch and setDone.
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
			setSelectedSeqInfo(seqInfo);
			
			TemplateStruct tstruct = new TemplateStruct();
			if(this.primerParams.isAvoidTemplateStruct())
			tstruct = DataManager.getTemplateStructManager().getTemplateStruct(seqInfo.getSeqNo());
		
			List matchSeqNames = new ArrayList();
			
			// do we need to check for homology with any of the chosen sequences?
			if (primerParams.isAvoidCHomology())
				matchSeqNames = DataManager.getSequenceManager().getHomologousSequences(seqInfo.getSeqNo());
			
			OligoFilter filter = new OligoHomologyFilter();
			filter.setMatchSequences(0, matchSeqNames);
			
			String seq = getSeqFromDB(seqInfo.getSeqNo());
			
			// check whether both primers occur in the sequence
			if (checkHomology(seq) == 0) {
				ManualPrimerResult result = new ManualPrimerResult (
						seq, getSnpFromDB(seqInfo), itsSearchPrgModel, 
						(ManualPrimerParams) primerParams, itsRConds, seqInfo, filter, tstruct);
				result.evaluate();
				// Status 0 sets homologyFound before the pair is stored, and storePairResult saves
				// the pair with a rating-based status.
				if (result.getStatus() == 0) {
					homologyFound = true;
					storePairResult(result);
				} else {
					// The modal dialog blocks this thread until the user answers; answering no
					// ends the task through setDone and skips setProgress.
					int userOption = JOptionPane.showConfirmDialog(
							new JFrame(),PrimerBundle.getValue("PRIMER_PAIR_HOMOLOGOUS"),"Evaluate confirm", JOptionPane.YES_NO_OPTION);
					if (userOption == JOptionPane.YES_OPTION) {
						// Type 0 because both primer sites were found, so buildPrimerPair fills in
						// both start positions.
						List primerPairs = buildPrimerPair(0);
						recheckMode = 1;
						savePrimerPairs(primerPairs);
						// save warning message
						String msgKey = PrimerBundle.getValue("INVALID_PRIMER_PAIR");
						// The INVALID_PRIMER_PAIR text is saved as the sequence's message, so the
						// stored pair carries a warning.
						saveWarning(seqInfo.getSeqNo(), msgKey);
					} else {
						itsSearchPrgModel.setDone();
						return;
					}
				}
			} else {
				// The check result picks the dialog text and the warning; each warning names the
				// primer that was not found, e.g. result 1 (sense only) stores the
				// antisense-not-homologous text.
				int result = -1;
				String msgKey = "";
				int primerHomologyType;
				// only the sense primer occurs in the sequence
				if (checkHomology(seq) == 1) {
					primerHomologyType = 1;
					result = JOptionPane.showConfirmDialog(
							new JFrame(),
							PrimerBundle.getValue("SENSE_PRIMER_HOMOLOGOUS"),
							"Evaluate confirm", JOptionPane.OK_CANCEL_OPTION);
					msgKey = PrimerBundle.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
				} else if (checkHomology(seq) == 2){
					primerHomologyType = 2;
					result = JOptionPane.showConfirmDialog(
							new JFrame(),
							PrimerBundle.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS"),
							"Evaluate confirm", JOptionPane.OK_CANCEL_OPTION);
					msgKey = PrimerBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
				} else {
					primerHomologyType = 3;
					result = JOptionPane.showConfirmDialog(
							new JFrame(), PrimerBundle.getValue("PRIMER_PAIR_NOT_HOMOLOGOUS"),
							"Evaluate confirm", JOptionPane.OK_CANCEL_OPTION);
					msgKey = PrimerBundle.getValue("BOTH_PRIMER_NOT_HOMOLOGOUS");
				}
				// The dialog uses OK_CANCEL, but OK_OPTION and YES_OPTION are both 0 in
				// JOptionPane, so OK accepts; Cancel or closing the dialog leads to the else
				// branch.
				if (result == JOptionPane.YES_OPTION) {
					// The homology type, 1 to 3, tells buildPrimerPair which start positions to
					// leave at 0.
					List primerPairs = buildPrimerPair(primerHomologyType);
					recheckMode = 1;
					savePrimerPairs(primerPairs);
					saveWarning(seqInfo.getSeqNo(), msgKey);
				} else {
					itsSearchPrgModel.setDone();
					return;
				}
			}
			
			// Reached only when a pair was stored or accepted; the early returns skip it.
			itsSearchPrgModel.setProgress(1);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		itsSearchPrgModel.setDone();
		
	}
	
	/**
	 * Returns 0 when both primers occur, 1 when only the sense primer does, 2 when only the
	 * antisense primer does, and 3 when neither does. The antisense primer is reverse-complemented
	 * first, so it is matched on the same strand as the sense primer. primerParams must be
	 * ManualPrimerParams, or the cast throws.
	 */
	private int checkHomology(String sequence){
		String primers[] = ((ManualPrimerParams) primerParams).getPrimers();
		String sensePrimer = primers[0];
		String antiSensePrimer = SequenceUtil.reverseComplement(primers[1]);
		if (sequence.indexOf(sensePrimer) != -1 && sequence.indexOf(antiSensePrimer) != -1)
			return 0;
		else if (sequence.indexOf(sensePrimer) != -1)
			return 1;
		else if (sequence.indexOf(antiSensePrimer) != -1)
			return 2;
		else 
			return 3;
	}
	
	private List buildPrimerPair(int homologyType) {
		
		List primerPairs = new ArrayList();
		PrimerPair primerPair = new PrimerPair();
		OligoCreator oligoCreator = new OligoCreator(itsRConds);
		String primers[] = ((ManualPrimerParams) primerParams).getPrimers();
		
		String sensePrimerStr = primers[0];
		// Reverse-complemented so that it can be located in the stored strand, just as
		// checkHomology locates it.
		String antiSensePrimerStr = SequenceUtil.reverseComplement(primers[1]);
		Primer sensePrimer = oligoCreator.createPrimer(sensePrimerStr, true);
		Primer antiSensePrimer = oligoCreator.createPrimer(antiSensePrimerStr, false);
		// The oligo is built from the reverse complement, then its bases are set back to the
		// primer as entered.
		antiSensePrimer.setBases(primers[1]);
		// The sequence is read again from the database for the current selected sequence and is
		// not passed in from the caller.
		String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
		
		if (homologyType == 0) {
			// The sense start is the 1-based position of the first matched base. The antisense
			// start is the 1-based position of the last base of its site: a match at 0-based index
			// 9 with length 20 spans bases 10 to 29, and 9 + 20 gives 29.
			sensePrimer.setStartPos(sequence.indexOf(sensePrimerStr)+1);
			antiSensePrimer.setStartPos(sequence.indexOf(antiSensePrimerStr)+antiSensePrimerStr.length());
		} else if (homologyType == 1) {
			sensePrimer.setStartPos(sequence.indexOf(sensePrimerStr)+1);
			// A primer that was not found in the sequence gets start position 0.
			antiSensePrimer.setStartPos(0);
		} else if (homologyType == 2) {
			sensePrimer.setStartPos(0);
			antiSensePrimer.setStartPos(sequence.indexOf(antiSensePrimerStr)+antiSensePrimerStr.length());
		} else {
			sensePrimer.setStartPos(0);
			antiSensePrimer.setStartPos(0);
		}

		primerPair.setSensePrimer(sensePrimer);
		primerPair.setAntiSensePrimer(antiSensePrimer);
		primerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
		primerPair.setChecked(1);
		// The pair is marked checked and given the same status label, index 12, that
		// savePrimerPairs writes to the sequence.
		primerPair.setStatus(PrimerConstants.labelNames[12]);
		
		primerPairs.add(primerPair);
		
		return primerPairs;
	}
	
	/**
	 * Stores the user-accepted manual pair with recheckMode and writes status label 12. It runs
	 * only if the search is still running, so a cancel saves nothing.
	 */
	private void savePrimerPairs(List pairs) {
		
		TableModel mdl = itsTableModel;
		int n = itsSelSeqInfo.getSeqNo();
		
		// save the results in the database if the user has not cancelled the search
		if (itsSearchPrgModel.isRunning()) {

			// during multiplexing, the pair(s) is marked valid if there is no homology with the 
			// other sequences in the multiplex set
			((PrimerPair) pairs.get(0)).setChecked(1);
			
			double pair_rating = ((PrimerPair) pairs.get(0)).getPairRating();
			
			// get the status string
			String statusString = PrimerConstants.labelNames[12];
			
			// Analysis features of kind 6 are reset both before and after storing, and every
			// feature is deselected for kind 6, so the stored pair is not linked to any earlier
			// feature selection.
			DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);
			
			// get the features for this sequence
			List featureInfoList = DataManager.getFeatureManager().getFeatures(itsSelSeqInfo.getSeqNo());
	  			
			// mark them unselected for primer view for specificity analysis
			for (int i=0; i<featureInfoList.size(); i++) {
				SeqFeature featureInfo = (SeqFeature) featureInfoList.get(i);
				int featureNumber = featureInfo.getFeatureNumber();
				DataManager.getFeatureManager().deselectFeature(itsSelSeqInfo.getSeqNo(), featureNumber, 6);
			}

			// store the primer pairs in the database
			DataManager.getPrimerPairManager().storeManualPrimerPairs(pairs, n, recheckMode);
			
			DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);
			// Reaction conditions are saved under kind 9 and parameters under kind 5, each keyed
			// by sequence number.
			DataManager.getReactionConditionsManager().saveReactionConditions(n, 9, itsRConds);
			DataManager.getPrimerParamsManager().saveParameters(primerParams, n, 5, null);
			PApplication.itsSeqModule.setFieldValue(n, "SYBRPRIMERSTATUS", statusString);
			
			// update status in sequence table
			mdl.setValueAt(statusString, itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
			
			// clearPrimerStatus and updateRowStatus also run in storeResult and storePairResult,
			// so all success paths leave the same status records behind.
			clearPrimerStatus(n);
			
			updateRowStatus(n, false, mdl);
			
		}
		
	}
	
	private void saveWarning(int seqNo, String message) {
		DataManager.getPrimerPairManager().saveMessage(seqNo, message);
	}

	/**
	 * Saves a BeaconPrimerResult by status. Status 0 stores its pairs and a rating-based status,
	 * and status 1 deletes any pairs, saves the result message and marks the row invalid with
	 * label 3. Any other status stores nothing and leaves the row status unchanged.
	 */
	private void storeResult(PrimerResult result) {
		
		TableModel mdl = itsTableModel;
		int n = itsSelSeqInfo.getSeqNo();
		
		// save the results in the database if the user has not cancelled the search
		if (itsSearchPrgModel.isRunning()) {
			
			switch (result.getStatus()) {
			case 0:

				// store the results in the database
				List primerPairs = result.getPrimerPairs();
				
				//mark the primer results invalid as beacon generation failed.
				if (result.getStatus() == 1) {
					markFailed(n, result.getMessage());
					break;
				}
				
				// The pairs are prepared before the first one is used, and that pair is read
				// without a size check, so status 0 needs at least one pair.
				result.preparePrimerPairs(primerPairs);
	            
				// during multiplexing, the pair(s) is marked valid if there is no homology with the 
				// other sequences in the multiplex set
				((PrimerPair) primerPairs.get(0)).setChecked(1);
				
				double pair_rating = ((PrimerPair) primerPairs.get(0)).getPairRating();
				
				// get the status string
				String statusString = SequenceUtil.searchStatusFor(pair_rating);
				
				DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);

				// get the features for this sequence
				List featureInfoList = DataManager.getFeatureManager().getFeatures(itsSelSeqInfo.getSeqNo());
		  			
				// mark them unselected for primer view for specificity analysis
				for (int i=0; i<featureInfoList.size(); i++) {
					SeqFeature featureInfo = (SeqFeature) featureInfoList.get(i);
					int featureNumber = featureInfo.getFeatureNumber();
					DataManager.getFeatureManager().deselectFeature(itsSelSeqInfo.getSeqNo(), featureNumber, 6);
				}
				
				// store the primer pairs in the database
				
				if (junctionString == null){
				DataManager.getPrimerPairManager().storePrimerPairs(primerPairs, n);
				}
				
				else{				
				// calculateJunctionStr produces the junction lengths that are stored together with
				// the pairs.
				List junctionLength = calculateJunctionStr(primerPairs, primerParams);				
					DataManager.getPrimerPairManager().storePrimerPairsWithJunctions(primerPairs, n, junctionLength);
				}

				// homologyFound is set only by runSelectedSequence, so on this path it keeps its
				// initial false unless the same task ran that path first. The cast holds because
				// runAllSequences only passes BeaconPrimerResult.
				if (!homologyFound) {
					// store optimum annealing temp and primer pairs for the probe
					if (DataManager.getFeatureManager().checkAnalysisFeature(n, 6, -1))
						DataManager.getPrimerPairManager().storeOptimumAnnealing(((BeaconPrimerResult) result).getOptimumAnnealingTemp(), n, ((BeaconPrimerResult) result).getProbePrimerPairs());
				} else {
					DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);					
				}
				DataManager.getReactionConditionsManager().saveReactionConditions(n, 9, itsRConds);
				DataManager.getPrimerParamsManager().saveParameters(primerParams, n, 5, null);

				PApplication.itsSeqModule.setFieldValue(n, "SYBRPRIMERSTATUS", statusString);
				
				// update status in sequence table
				mdl.setValueAt(statusString, itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				
				clearPrimerStatus(n);
				
				updateRowStatus(n, false, mdl);
	            
				break;
			case 1:
				DataManager.getPrimerPairManager().deletePrimerPairs(n);        	
				DataManager.getPrimerPairManager().saveMessage(n, result.getMessage());
				PApplication.itsSeqModule.setFieldValue(n, "SYBRPRIMERSTATUS", PrimerConstants.labelNames[3]);
				mdl.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				updateRowStatus(n, true, mdl);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Saves a ManualPrimerResult in the same way as storeResult, without the annealing step. After
	 * a successful store, one message is saved when the pair lies on the template structure, on a
	 * homologous sequence, or on both.
	 */
	private void storePairResult(ManualPrimerResult result) {
		TableModel mdl = itsTableModel;
		int n = itsSelSeqInfo.getSeqNo();
		boolean warningSaved = false;
		// save the results in the database if the user has not cancelled the search
		if (itsSearchPrgModel.isRunning()) {
			
			switch (result.getStatus()) {
			case 0:

				// store the results in the database
				List primerPairs = result.getPrimerPairs();
				result.preparePrimerPairs(primerPairs);
	            
				// during multiplexing, the pair(s) is marked valid if there is no homology with the 
				// other sequences in the multiplex set
				((PrimerPair) primerPairs.get(0)).setChecked(1);
				
				double pair_rating = ((PrimerPair) primerPairs.get(0)).getPairRating();
				
				// get the status string
				String statusString = SequenceUtil.searchStatusFor(pair_rating);
				
				DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);

				// get the features for this sequence
				List featureInfoList = DataManager.getFeatureManager().getFeatures(itsSelSeqInfo.getSeqNo());
		  			
				// mark them unselected for primer view for specificity analysis
				for (int i=0; i<featureInfoList.size(); i++) {
					SeqFeature featureInfo = (SeqFeature) featureInfoList.get(i);
					int featureNumber = featureInfo.getFeatureNumber();
					DataManager.getFeatureManager().deselectFeature(itsSelSeqInfo.getSeqNo(), featureNumber, 6);
				}
				
				// store the primer pairs in the database
				
				if (junctionString == null){
				DataManager.getPrimerPairManager().storePrimerPairs(primerPairs, n);
				}
				
				else{				
				List junctionLength = calculateJunctionStr(primerPairs, primerParams);				
					DataManager.getPrimerPairManager().storePrimerPairsWithJunctions(primerPairs, n, junctionLength);
				}

				// Features are reset unconditionally here, as in the homology-found branch of
				// storeResult.
				DataManager.getFeatureManager().resetAnalysisFeatures(n, 6);
				
				DataManager.getReactionConditionsManager().saveReactionConditions(n, 9, itsRConds);
				DataManager.getPrimerParamsManager().saveParameters(primerParams, n, 5, null);

				PApplication.itsSeqModule.setFieldValue(n, "SYBRPRIMERSTATUS", statusString);
				
				// update status in sequence table
				mdl.setValueAt(statusString, itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				clearPrimerStatus(n);
				updateRowStatus(n, false, mdl);
				// The combined case is tested first; otherwise a pair found on both would get only
				// the template message.
				if (result.isOnHomology() && result.isOnTemplate()) {
					DataManager.getPrimerPairManager().saveMessage(n, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
					warningSaved = true;
				} else if (result.isOnTemplate()) {
					DataManager.getPrimerPairManager().saveMessage(n, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));
					warningSaved = true;
				} else if (result.isOnHomology()) {
					DataManager.getPrimerPairManager().saveMessage(n, MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
					warningSaved = true;
				}
				break;
			// Same failure handling as markFailed: pairs deleted, message saved, label 3 and
			// invalid row status.
			case 1:
				DataManager.getPrimerPairManager().deletePrimerPairs(n);        	
				DataManager.getPrimerPairManager().saveMessage(n, result.getMessage());
				PApplication.itsSeqModule.setFieldValue(n, "SYBRPRIMERSTATUS", PrimerConstants.labelNames[3]);
				mdl.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
				updateRowStatus(n, true, mdl);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Clears stored pairs and records the message, then marks the sequence failed with label 3
	 * both in the sequence field and in the table cell.
	 */
	private void markFailed(int seqNo, String message) {
		DataManager.getPrimerPairManager().deletePrimerPairs(seqNo);
		DataManager.getPrimerPairManager().saveMessage(seqNo, message);
		PApplication.itsSeqModule.setFieldValue(seqNo, "SYBRPRIMERSTATUS", PrimerConstants.labelNames[3]);
		itsTableModel.setValueAt(PrimerConstants.labelNames[3], itsSelSeqInfo.getTableIndex(), GUIConstants.STATUS_COL);
		updateRowStatus(seqNo, true, itsTableModel);
	}
	
	/**
	 * Updates the primer status of kind 6, and also its homology status when homology avoidance is
	 * on.
	 */
	private void clearPrimerStatus(int n) {

		// update primer status
		DataManager.getPrimerStatusManager().updateStatus(n, 6);
		
		if (primerParams.isAvoidCHomology()) {
			DataManager.getPrimerStatusManager().updateHomologyStatus(n, 6);
		}
	}

	/**
	 * Restores the constructor snapshot first, because the previous sequence may have changed
	 * these values on the shared parameters. A SNP within 1..seqLength forces location 2; SNP must
	 * not be null.
	 */
	private void configureSearchRange(Snp SNP, int seqLength) {
		primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParams.setSearchLocation(searchLocation);
        
		// only adjust the search location if no SNP lies within the sequence
		int snpLocation = SNP.getSNPLocation();
		
		
		if (snpLocation > 0 && snpLocation <= seqLength) {
			primerParams.setSearchLocation(2);
		} else {
            
			// calculate the region that can be included at either end of the sequence for 
			// an internal reverse primer search. The region must be large enough to fit in a primer.
			int maxAllowedRevPrimerStart = Math.max(1, seqLength-minProductLength+1);

			// set the maxBasesFromEnd so that a primer will lie between end of sequence and maxBasesFromEnd
			// from the end if searching from either end around an internal region
			int maxBasesFrom5End = maxAllowedRevPrimerStart;
			if (primerParams.isMaxBasesFromEndCheck()) {
				// With the check on, the user limit applies but may not exceed that bound: a limit
				// of 150 with bound 401 gives 150.
				maxBasesFrom5End = Math.min(maxBasesFromEnd, maxAllowedRevPrimerStart);
			}
			
			// Locations 7 and 0 both become 0, and 8 and 1 both become 1, each with the computed
			// end limit; 5 keeps its per-sequence ranges, and any other value keeps the restored
			// location and limit.
			if (searchLocation == 7 || searchLocation == 0) {
				primerParams.setSearchLocation(0);
				primerParams.setMaxBasesFromEnd(maxBasesFrom5End);
			} else if (searchLocation == 8 || searchLocation == 1) {
				primerParams.setSearchLocation(1);
				primerParams.setMaxBasesFromEnd(maxBasesFrom5End);
			} else if (searchLocation == 5){
				primerParams.setSearchLocation(5);
			} 
		}
	}

	/**
	 * An invalid row is marked invalid under kind 5. A valid one is marked valid with flag 1 when
	 * homology avoidance is on and 0 otherwise. The row is refreshed in both cases.
	 */
	private void updateRowStatus(int n, boolean invalid, TableModel mdl) {
		// update primer status in the sequence table
		if (invalid) {
			DataManager.getSequenceManager().markPrimerStatusInvalid(n, 5);
		} else {
			boolean homologous = false;
			if (primerParams.isAvoidCHomology() ){
				homologous = true;
			}
			DataManager.getSequenceManager().markPrimerStatusValid(n, 5, homologous?1:0);
		}
		DataManager.getSequenceManager().refreshPrimerStatus(n, 5);
	}

	
}
