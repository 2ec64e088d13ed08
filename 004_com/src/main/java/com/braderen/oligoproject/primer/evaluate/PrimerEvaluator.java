/*
 * Evaluates PCR primers against the selected sequences, then stores the outcome through
 * DatabaseHub and shows it in the table model and the sequence module. execute picks one of three
 * paths from the analysis type: evaluateAll runs a PairEvaluation on each sequence,
 * evaluateSelected runs a SingleEvaluation of a manually entered pair on the first sequence, and
 * evaluateEach checks a single primer on each sequence. Each path first calls setSelectedSeqInfo,
 * because homologyType, buildPairs, handleResult and saveResults all read itsSelSeqInfo. The
 * shared primerParams object is changed along the way (multiplex off, search ranges, search
 * location, max bases from end). Every entry method ends by calling setDone on the progress model,
 * including when the user declines a confirmation dialog.
 */
package com.braderen.oligoproject.primer.evaluate;

import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.SearchConfig;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.oligo.calc.OligoFactory;
import com.braderen.common.oligo.homology.HomologyFilter;
import com.braderen.common.oligo.homology.NoHomologyFilter;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.evaluation.EvaluationResult;
import com.braderen.common.primer.evaluation.SingleEvaluation;
import com.braderen.common.primer.evaluation.PairEvaluation;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.analysis.SequenceAnalysis;
import com.braderen.oligoproject.general.db.DatabaseHub;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Relies on state inherited from SequenceAnalysis: the selected sequence list, the current
 * itsSelSeqInfo, the progress model, the table model, the reaction conditions and the analysis
 * type.
 */
public class PrimerEvaluator extends SequenceAnalysis {

	/**
	 * Copies of the parameter values taken in the constructor. applySnpRange overwrites these
	 * settings in primerParams for each sequence, so it restores them from these copies first.
	 */
	private int searchLocation;
	private int maxBasesFromEnd;
	private int minLength;
	private int minProductLength;
	
	/**
	 * Start and end values for each sequence, in the same order as the selected sequence list.
	 * evaluateAll reads them by a counter that only advances while range mode is active.
	 */
	private List bpStartRanges = new ArrayList();
	private List bpEndRanges = new ArrayList();
	
	private boolean hasResult = false;
	/**
	 * Set to true by evaluateEach before it calls handleResult. While it is true and the
	 * evaluation is not SNP-specific, handleResult deletes the sequence's evaluation data a second
	 * time.
	 */
	private boolean pendingCheck = false;
	
	/**
	 * Shared with the caller and changed in place. For analysis type 7 it is cast to
	 * ManualPrimerParams, so the caller must pass that subtype.
	 */
	protected PrimerParameters primerParams;
	/**
	 * When this is non-null, saved pairs get junction strings from calculateJunctionStr. Only the
	 * third constructor sets it.
	 */
	private String junctionStr;
	/**
	 * Only the second constructor reads this from the parameters; the other constructors leave it
	 * false. When it is false, most paths use a fresh Snp instead of loading one from the
	 * database.
	 */
	private boolean snpSpecific;
	
	/** evaluation status passed along when the pairs are saved */
	private int evalStatus = 0;
	
	/**
	 * Type 7 evaluates the manual pair and type 16 checks a single primer. Type 1 and every
	 * unrecognised value run evaluateAll.
	 */
	public void execute(){
		
		switch(itsAnalysisType){
			case 1:
				evaluateAll();
				break;
			
			case 7:
				evaluateSelected();
				break;
			
			case 16:
				evaluateEach();
				break;
				
			default:
				evaluateAll();
		}
		
	}
	
	/*************************************************************************
	 * Constructor taking search ranges for each sequence
	 * @param sequenceList
	 * @param config
	 * @param tableModel The table model, so that updates can be made while the
	 * search happens.
	 * @param primerParams - primerparameters
	 *************************************************************************/
	public PrimerEvaluator(List sequenceList, SearchConfig config,
			ReactionConditions rConds, TableModel tableModel, 
			PrimerParameters primerParams, List bpStartRanges, List bpEndRanges){
		
		// This constructor leaves itsAnalysisType as the superclass holds it and does not set
		// snpSpecific. It is the only constructor that supplies per-sequence ranges.
		super(sequenceList, config, rConds, tableModel);
		this.primerParams = primerParams;
		this.bpStartRanges = bpStartRanges;
		this.bpEndRanges = bpEndRanges;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		// Taking the smaller of the two bounds gives a usable lower limit even if the bounds were
		// entered in reverse order. For example, a minimum of 200 and a maximum of 150 gives 150.
		minProductLength = Math.min(this.primerParams.getMinProductLen(),
				this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		
		//multiplex checking is off
		this.primerParams.setMultiplex(false);
		
	}
	
	/*****************************************************
	 * Constructor
	 * @param sequenceList
	 * @param config
	 * @param tableModel The table model, so that updates can be made while the
	 * search happens.
	 * @param primerParams - PCR primer parameters
	 *****************************************************/
	public PrimerEvaluator(List sequenceList, SearchConfig config,
			ReactionConditions rConds, TableModel tableModel, 
			int analysisType , PrimerParameters primerParams) {
		
		super(sequenceList, config, rConds, tableModel);
		this.primerParams = primerParams;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLength = Math.min(this.primerParams.getMinProductLen(),
				this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		// execute dispatches on this value. The setMultiplex(false) call that follows changes the
		// caller's parameter object as well.
		this.itsAnalysisType = analysisType;
		//multiplex checking is off
		this.primerParams.setMultiplex(false);
		
		//check whether or not use specify snp and its location
		snpSpecific = this.primerParams.isSnpSpecificEvaluate();
	}
	
	/*****************************************************
	 * Constructor
	 * @param sequenceList
	 * @param config
	 * @param tableModel The table model, so that updates can be made while the
	 * search happens.
	 * @param primerParams - PCR primer parameters
	 * @param junctionStr - junction position
	 *****************************************************/
	public PrimerEvaluator(List sequenceList, SearchConfig config,
			ReactionConditions rConds, TableModel tableModel,
			int analysisType, PrimerParameters primerParams, String junctionStr) {
		
		super(sequenceList, config, rConds, tableModel);
		this.primerParams = primerParams;
		// Storing the junction string switches handleResult and handleSingleResult to
		// savePairsWithJunctions.
		this.junctionStr = junctionStr;
		maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
		searchLocation = this.primerParams.getSearchLocation();
		minProductLength = Math.min(this.primerParams.getMinProductLen(),
				this.primerParams.getMaxProductLen());
		minLength = Math.min(this.primerParams.getMinLength(), this.primerParams.getMaxLength());
		this.itsAnalysisType = analysisType;
		//multiplex checking is off
		this.primerParams.setMultiplex(false);
		
	}
	
	/*****************************************************
	 * Evaluates a manually entered primer pair on the first selected sequence
	 *****************************************************/
	public void evaluateSelected() {
		
		// Any exception is printed and swallowed, so setDone below still runs. An empty selection
		// fails at get(0) and ends up here.
		try {
			SeqInfo seqInfo = (SeqInfo) getSelSeqInfoList().get(0);
			// This must come before homologyType and buildPairs, which read the sequence from
			// itsSelSeqInfo.
			setSelectedSeqInfo(seqInfo);
			
			//template sec. structure prediction result
			TemplateStruct tempStruct = new TemplateStruct();
			// Without the avoid-template-structure option, an empty TemplateStruct is passed on.
			if(primerParams.isAvoidTemplateStruct()){
				tempStruct = DatabaseHub.templateStructs().getBySeqNo(seqInfo.getSeqNo());
			}
			
			List homologyList = new ArrayList();
			if(primerParams.isAvoidCHomology()){
				homologyList = DatabaseHub.sequenceStatus().getHomologyList(seqInfo.getSeqNo());
			}
			
			//homology check
			HomologyFilter homologyChk = new NoHomologyFilter();
			// The filter gets the stored homology list, or an empty list when homology avoidance
			// is off.
			homologyChk.setHomologies(0, homologyList);
			
			Snp snpData = new Snp();
			if(this.snpSpecific){
				snpData = getSnpFromDB(itsSelSeqInfo);
			}
			
			String seq = getSeqFromDB(seqInfo.getSeqNo());
			// Returns 0 when both primers occur in the sequence (or in its SNP-mutated copy), 1
			// when only the sense primer does, 2 when only the antisense primer does, and 3 when
			// neither does.
			int homologyType = homologyType(seq);
			
			// A full SingleEvaluation runs only when both primers are found. Every other case asks
			// the user whether to store the pair anyway.
			if(homologyType == 0){
				
				SingleEvaluation evaluation = new SingleEvaluation(seq,
						snpData,
						itsSearchPrgModel,
						(ManualPrimerParams)primerParams,
						itsRConds,
						seqInfo,
						homologyChk,
						tempStruct);
				
				evaluation.evaluatePair();
				
				// A result code of 0 is saved as a rated pair. Any other code leads to a dialog,
				// and then either an abort or the pair is stored with evalStatus 1.
				if(evaluation.getResultCode() == 0){
					hasResult = true;
					handleSingleResult(evaluation);
					
					//add message
					String msg = evaluation.getResultMessage();
					if(msg.length() > 0){
						saveMessage(seqInfo.getSeqNo(), msg);
					}
				}else{
					if(JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle.getValue("PRIMER_PAIR_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION){
						itsSearchPrgModel.setDone();
						return;
					}
					
					// With 0, buildPairs places both primers at the positions where they were
					// found.
					List pairList = buildPairs(0);
					
					// evalStatus has to be set before saveResults, which passes it to
					// savePairsWithStatus. It is never reset, so later saves by this instance also
					// use 1.
					evalStatus = 1;
					
					saveResults(pairList);
					
					//add message
					String msg = PrimerBundle.getValue("INVALID_PRIMER_PAIR");
					saveMessage(seqInfo.getSeqNo(), msg);
				}
				
			}else{
				
				int pairType;
				int select;
				String msg;
				
				// The homology type selects the dialog text and the stored message, and it is
				// passed on as the pair type, so buildPairs only positions the primers that were
				// found.
				if(homologyType == 1){
					pairType = 1;
					select = JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle.getValue("SENSE_PRIMER_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION);
					msg = PrimerBundle.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
				}else if(homologyType == 2){
					pairType = 2;
					select = JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION);
					msg = PrimerBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
				}else{
					pairType = 3;
					select = JOptionPane.showConfirmDialog(new JFrame(),
							PrimerBundle.getValue("PRIMER_PAIR_NOT_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION);
					msg = PrimerBundle.getValue("BOTH_PRIMER_NOT_HOMOLOGOUS");
				}
				
				// Declining ends the run right away, without the addFinished call below.
				if(select != JOptionPane.YES_OPTION){
					itsSearchPrgModel.setDone();
					return;
				}
				
				List pairList = buildPairs(pairType);
				
				evalStatus = 1;
				
				saveResults(pairList);
				
				//add message
				saveMessage(seqInfo.getSeqNo(), msg);
			}
			
			// One finished unit is counted for the single sequence handled here.
			itsSearchPrgModel.addFinished(1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		itsSearchPrgModel.setDone();
	}
	
	/*****************************************************
	 * Evaluates the primer pair on every selected sequence
	 *****************************************************/
	public void evaluateAll() {
		
		try {
			
			//short pause before the search starts
			Thread.sleep(200);
			
			Iterator it = itsSelSeqInfoList.iterator();
			// A latch: once range mode is seen it stays on. Later iterations may find search
			// location 2 in primerParams, because applySnpRange sets it for SNP sequences, yet
			// they still get their ranges. For example, with three sequences each one uses index
			// 0, 1 or 2 of the range lists.
			int enablePrimerSearch = 0;
			int counter = 0;
			
			// A cancelled progress model stops the loop before the next sequence.
			while (it.hasNext() && itsSearchPrgModel.isRunning()) {
				SeqInfo seqInfo = (SeqInfo) it.next();
				setSelectedSeqInfo(seqInfo);
				
				List homologyList = new ArrayList();
				
				//in range mode, apply the search range of each sequence
				//to the primer design parameters.
				if(primerParams.getSearchLocation() == 5
				|| enablePrimerSearch != 0){
					enablePrimerSearch = 1;
					primerParams.setBPStartRange((Integer)this.bpStartRanges.get(counter));
					primerParams.setBPEndRange((Integer)this.bpEndRanges.get(counter++));
				}
				
				// Homology data is only loaded for sequences whose state is not "Selected".
				if(primerParams.isAvoidCHomology() 
						&& !seqInfo.getState().equals("Selected")){
					homologyList = DatabaseHub.sequenceStatus().getHomologyList(
							seqInfo.getSeqNo());
				}
				
				//homology check
				HomologyFilter homologyChk = new NoHomologyFilter();
				homologyChk.setHomologies(0, homologyList);
				
				String seq = getSeqFromDB(seqInfo.getSeqNo());
		
				// This path always loads the SNP, whatever snpSpecific says.
				Snp snpData = getSnpFromDB(seqInfo);
				// This must run before the PairEvaluation is built, because it rewrites the search
				// location and the max bases from end in the shared primerParams.
				applySnpRange(snpData, seq.length());
				
				//template sec. structure prediction result
				TemplateStruct tempStruct = new TemplateStruct();
				
				if(primerParams.isAvoidTemplateStruct()){
					tempStruct = DatabaseHub.templateStructs().getBySeqNo(seqInfo.getSeqNo());
				}
				
				PairEvaluation mPair = new PairEvaluation(seq, snpData, 
						itsSearchPrgModel,
						primerParams,
						itsRConds,
						seqInfo,
						homologyChk, 
						tempStruct,
						junctionStr);
				
				mPair.evaluate();
				// Saves the result before the next sequence replaces itsSelSeqInfo.
				handleResult(mPair);
					
			}
			
		} 
		
		catch (Exception e) {
			e.printStackTrace();
		}

		itsSearchPrgModel.setDone();
	}
	
	/*****************************************************
	 * Handles a primer search, also saving the results.  
	 *****************************************************/
	private void handleResult(EvaluationResult result){
		
		TableModel tableModel = this.itsTableModel;
		
		int seqNo = itsSelSeqInfo.getSeqNo();
		
		// Nothing is saved once the search has been cancelled.
		if(itsSearchPrgModel.isRunning()){
			
			// Result code 0 saves the representative pair and 1 records a failure. Other codes
			// save nothing.
			switch (result.getResultCode()) {
			
			case 0:
				
				List pairList = result.getPairList();
				
				if(result.getResultCode() == 1){
					saveFailure(seqNo, result.getFailureMessage());
				}
				
				else{
					
					//success. Get only the representative pair.
					result.selectRepresentative(pairList);
					
					//update pair table
					PrimerPair pair = (PrimerPair)pairList.get(0);
					pair.setChecked(1);
					
					// The status text shown in the table and the module is the pair rating
					// formatted by NumberParser.
					String status = NumberParser.formatRating(pair.getPairRating());
					
					//delete existing data from evaluation folder.
					DatabaseHub.evaluationData().deleteData(seqNo, 
							6);
					
					List feaList = DatabaseHub.evaluationData().getFeatures(
							itsSelSeqInfo.getSeqNo());
					// Evaluation data stored for each feature of the sequence under folder 6 is
					// removed as well.
					for(int i=0; i<feaList.size(); i++){
						int featId = ((SequenceFeature)feaList.get(i)).getFeatureId();
						DatabaseHub.evaluationData().deleteFeatureData(
								itsSelSeqInfo.getSeqNo(), 
								featId,
								6);
					}
					
					if(pendingCheck && !this.snpSpecific){
						DatabaseHub.evaluationData().deleteData(seqNo, 
								6);
					}
					
					// Pairs are saved plainly, or with one junction string each when a junction
					// string was supplied.
					if(junctionStr == null){
						DatabaseHub.primerPairs().savePairs(pairList, seqNo);
					}else{
						//calculate junction position
						List eachJunStr = calculateJunctionStr(pairList, primerParams);
						
						DatabaseHub.primerPairs().savePairsWithJunctions(pairList, seqNo, eachJunStr);
					}
					
					//matching saving data for other pairs which did not show in the result table
					if(DatabaseHub.evaluationData().hasData(seqNo, 
							6, 
							-1)){
						DatabaseHub.primerPairs().saveMatchingPairs(((PairEvaluation)result).getUnlistedPairs(), 
								seqNo, 
								((PairEvaluation)result).getUnlistedRatings());
					}
					

					// Update primer/hybridization analysis tables and sequence module.
					DatabaseHub.reactionConditions().save(seqNo, 9, itsRConds);
					// The reaction conditions and parameters used are stored with the sequence so
					// the run can be seen later.
					DatabaseHub.primerParameters().save(
							primerParams, 
							seqNo, 
							5, 
							null);

					AppConstants.itsSeqModule.setAttribute(seqNo, "SYBRPRIMERSTATUS", status);
					tableModel.setValueAt(status, itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);
					// Invalid verification data is cleared before the status is marked completed.
					clearEvaluation(seqNo);
					updateStatus(seqNo, false, tableModel);
					
					//add message
					String msg = ((PairEvaluation)result).getWarningMessage();
					if(msg.length() > 0){
						saveMessage(seqNo, msg);
					}
					
				}
				
				break;

			// For analysis type 16 a failed single-primer check is still stored as a placeholder
			// pair. buildPairs ignores the -1 in that branch and places the single primer where it
			// occurs.
			case 1: 
				
				if(itsAnalysisType == 16){
					
					pairList = buildPairs(-1);
					
					evalStatus = 1;
					
					saveResults(pairList);
					
					//add message
					saveMessage(seqNo, result.getFailureMessage());
					
				}
				
				else{
					//delete test result from DB
					DatabaseHub.primerPairs().deleteResults(
							seqNo);
					// For other analysis types, earlier results are removed and the failure
					// message is stored in their place.
					DatabaseHub.primerPairs().addMessage(
							seqNo, 
							result.getFailureMessage());
					
					AppConstants.itsSeqModule.setAttribute(
							seqNo, 
							"SYBRPRIMERSTATUS", 
							DataConstants.STATUS_NAMES[3]);
					
					tableModel.setValueAt(DataConstants.STATUS_NAMES[3], 
							itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);

					// true takes the setFailed branch of updateStatus.
					updateStatus(seqNo, true, tableModel);
				}
				break;

			default:
				break;
			}
			
		}
		
	}
	
	/*****************************************************
	 * Handles the result of evaluating a manually entered primer pair.  
	 *****************************************************/
	private void handleSingleResult(SingleEvaluation pair){
		
		TableModel tableModel = this.itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo();
		boolean iscontained = false;
		
		// Nothing is saved once the search has been cancelled.
		if(itsSearchPrgModel.isRunning()){
			
			switch (pair.getResultCode()) {
			
			case 0:
				
				// The pair at index 0 after selectRepresentative becomes the checked, rated pair.
				List pairList = pair.getPairList();
				
				//success. Get only the representative pair.
				pair.selectRepresentative(pairList);
				
				//update pair table
				PrimerPair mPair = (PrimerPair)pairList.get(0);
				mPair.setChecked(1);
				
				String status = NumberParser.formatRating(mPair.getPairRating());
				
				//delete existing data from evaluation folder.
				DatabaseHub.evaluationData().deleteData(seqNo, 
						6);
				
				List feaList = DatabaseHub.evaluationData().getFeatures(
						itsSelSeqInfo.getSeqNo());
				for(int i=0; i<feaList.size(); i++){
					int featId = ((SequenceFeature)feaList.get(i)).getFeatureId();
					DatabaseHub.evaluationData().deleteFeatureData(
							itsSelSeqInfo.getSeqNo(), 
							featId,
							6);
				}
				
				// The second deletion here depends only on snpSpecific, not on pendingCheck as in
				// handleResult.
				if(!this.snpSpecific){
					DatabaseHub.evaluationData().deleteData(seqNo, 
							6);
				}
				
				if(junctionStr == null){
					
					//save data
					DatabaseHub.primerPairs().savePairs(pairList, seqNo);
					
				}else{
					//calculate junction position
					List eachJunStr = calculateJunctionStr(pairList, primerParams);
					
					//save data
					DatabaseHub.primerPairs().savePairsWithJunctions(pairList, seqNo, eachJunStr);
					
				}
				
				
				//matching saving data for other pairs which did not show in the result table
				if(DatabaseHub.evaluationData().hasData(seqNo, 
						6, 
						-1)){
					
					// Matching pairs and ratings come from getMatchingPairs and
					// getMatchingRatings, and are saved only when hasData reports data.
					DatabaseHub.primerPairs().saveMatchingPairs(pair.getMatchingPairs(), 
							seqNo, 
							pair.getMatchingRatings());
				}
					

				// Update primer/hybridization analysis tables and sequence module.
				DatabaseHub.reactionConditions().save(seqNo, 9, itsRConds);
				DatabaseHub.primerParameters().save(
						primerParams, 
						seqNo, 
						5, 
						null);

				AppConstants.itsSeqModule.setAttribute(seqNo, "SYBRPRIMERSTATUS", status);
				tableModel.setValueAt(status, itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);
				clearEvaluation(seqNo);
				updateStatus(seqNo, false, tableModel);
				
				// The combined condition is tested first, so a primer found on both the template
				// and a homology gets a single combined message.
				if(pair.existsOnHomology() && pair.existsOnTemplate()){
					//add message
					saveMessage(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
					iscontained = true;
				}
				else if(pair.existsOnTemplate()){
					//add message
					saveMessage(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));
					iscontained = true;
				}
				else if(pair.existsOnHomology()){
					//add message
					saveMessage(seqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
				}
				
				break;

			// Failure: results are removed, the message is stored, the status becomes
			// STATUS_NAMES[3] and the sequence is marked failed.
			case 1: 
				//delete test result from DB
				DatabaseHub.primerPairs().deleteResults(
						seqNo);
				DatabaseHub.primerPairs().addMessage(
						seqNo, 
						pair.getFailureMessage());
				
				AppConstants.itsSeqModule.setAttribute(
						seqNo, 
						"SYBRPRIMERSTATUS", 
						DataConstants.STATUS_NAMES[3]);
				
				tableModel.setValueAt(DataConstants.STATUS_NAMES[3], 
						itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);
	
				updateStatus(seqNo, true, tableModel);
				break;

			default:
				break;
			}
			
		}
		
	}
	
	/**
	 * Records a failed evaluation for one sequence, using the same steps as the failure branches
	 * of the two result handlers.
	 */
	private void saveFailure(int seqNo, String msg){
		
		//delete test result from DB
		DatabaseHub.primerPairs().deleteResults(
				seqNo);
		DatabaseHub.primerPairs().addMessage(
				seqNo, 
				msg);
		
		AppConstants.itsSeqModule.setAttribute(
				seqNo, 
				"SYBRPRIMERSTATUS", 
				DataConstants.STATUS_NAMES[3]);
		
		itsTableModel.setValueAt(DataConstants.STATUS_NAMES[3], 
				itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);

		updateStatus(seqNo, true, itsTableModel);
	}
	
	/**
	 * Invalid verification data is always removed; homology verification data is removed only when
	 * homology avoidance is on.
	 */
	private void clearEvaluation(int seqNo){
		
		//delete invalid data from verification folder
		DatabaseHub.verificationData().deleteInvalid(
				seqNo, 6);
		if (primerParams.isAvoidCHomology())
			DatabaseHub.verificationData().deleteHomologyData(
					seqNo, 6);
	}
	
	private void applySnpRange(Snp snpData, int seqLen){
		// Restoring both values first keeps one sequence's SNP setting from carrying over to the
		// next.
		primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParams.setSearchLocation(searchLocation);
		
		//if snp location was specified , snp location is searched
		if(0 < snpData.getSNPLocation() && snpData.getSNPLocation() <= seqLen){
			primerParams.setSearchLocation(2);
		}
		
		//if snp location was not specified, use general search location (max-base-from-end or range)
		else{
			//Calculate the maximum start pos on the sense strand.
			int maxStartPos 
			= Math.max(1, seqLen - minProductLength + 1);
		
			//Check max number of bases from end of seq, 			
			//and set it to an adjusted value if needed.
			//Math.min() is used to allow all legal start positions 
			//if 'maxBasesFromEnd' is larger than the seq length.  
			int numBasesFromEndSens = maxStartPos;
			// The limit is capped at maxStartPos. With maxStartPos 401, a limit of 300 stays 300
			// and a limit of 600 becomes 401.
			if(primerParams.isMaxBasesFromEndCheck()){
	
				numBasesFromEndSens 
				= Math.min(maxBasesFromEnd, maxStartPos);
				
			}
			
			// Map the search location to its basic form and adjust the 
			// maxBasesFrEnd variable.
			if(searchLocation == 7 || searchLocation == 0){
				
				primerParams.setSearchLocation(0);
				primerParams.setMaxBasesFromEnd(numBasesFromEndSens);
				
			}
			else if(searchLocation == 8 || searchLocation == 1){
				primerParams.setSearchLocation(1);
				primerParams.setMaxBasesFromEnd(numBasesFromEndSens);
			}
			else if(searchLocation == 5){
				primerParams.setSearchLocation(5);
			}
		}
	}
	
	/*****************************************************
	 * Updates the stored status of a sequence.
	 * @param seqNo sequence number
	 * @param isSuccessfuleUpdate true when the evaluation failed
	 * @param tableModel tableModel
	 *****************************************************/
	private void updateStatus(int seqNo, boolean isSuccessfuleUpdate, TableModel tableModel){
		
		if(isSuccessfuleUpdate){
			DatabaseHub.sequenceStatus().setFailed(
					seqNo, 5);
		}
		else{
			int avoidHomology = 0;
			if(primerParams.isAvoidCHomology()){
				avoidHomology = 1;
			}
			DatabaseHub.sequenceStatus().setCompleted(
					seqNo, 5, avoidHomology);
		}
		
		DatabaseHub.sequenceStatus().refresh(
				seqNo, 5);
		
		}

	/*****************************************************
	 * Evaluates a single primer on every selected sequence
	 *****************************************************/
	public void evaluateEach() {
		// As in the other entry methods, exceptions are printed and setDone still runs.
		try {
			//short pause before the search starts
			Thread.sleep(200);
			
			Iterator it = itsSelSeqInfoList.iterator();
			// Declared outside the loop and only ever set to true. Once one sequence contains the
			// primer, every later sequence is evaluated without a dialog.
			boolean needCheck = false;
			
			while (it.hasNext() && itsSearchPrgModel.isRunning()) {
				SeqInfo seqInfo = (SeqInfo) it.next();
				setSelectedSeqInfo(seqInfo);
				
				String seq = getSeqFromDB(seqInfo.getSeqNo());
				// For analysis type 16 this gives 1 or 2 when the primer is found in its own
				// direction, and 3 when it is not.
				int homologyType = homologyType(seq);
				if(homologyType == 1 || 
						homologyType == 2){
					needCheck = true;
				}
				
				if(needCheck){
					
					List homologyList = new ArrayList();
					
					if(primerParams.isAvoidCHomology()){
						homologyList = DatabaseHub.sequenceStatus().getHomologyList(
								seqInfo.getSeqNo());
					}
					
					//homology check
					HomologyFilter homologyChk = new NoHomologyFilter();
					homologyChk.setHomologies(0, homologyList);
					
					String sequence = getSeqFromDB(seqInfo.getSeqNo());
		
					Snp snpData = new Snp();
					if(this.snpSpecific){
						snpData = getSnpFromDB(seqInfo);
					}
					
					//template sec. structure prediction result
					TemplateStruct tempStruct = new TemplateStruct();
					
					if(primerParams.isAvoidTemplateStruct()){
						tempStruct = DatabaseHub.templateStructs().getBySeqNo(seqInfo.getSeqNo());
					}
					
					
					PairEvaluation mPair = new PairEvaluation(sequence, 
							snpData, 
							itsSearchPrgModel,
							primerParams,
							itsRConds,
							seqInfo,
							homologyChk, 
							tempStruct);
					
					// Single mode is set before evaluateSingle so that only the given primer is
					// evaluated.
					mPair.setSingleMode(true);
					mPair.evaluateSingle();
					// Set before handleResult so that its extra evaluation-data deletion takes
					// effect.
					this.pendingCheck = true;
					
					handleResult(mPair);
				}else{
					
					String msg = "";
					int select;
					
					// The dialog and message keys are chosen by the primer's direction.
					if(primerParams.isSense()){
						select = JOptionPane.showConfirmDialog(new JFrame(),
								PrimerBundle.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION);
						msg = PrimerBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
					}else{
						select = JOptionPane.showConfirmDialog(new JFrame(),
								PrimerBundle.getValue("SENSE_PRIMER_HOMOLOGOUS") , "Evaluate confirm" , JOptionPane.YES_NO_OPTION);
						msg = PrimerBundle.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
					}
					
					// Declining stops the whole loop, skips any remaining sequences, and also
					// skips the setHasWarnings call below.
					if(select != JOptionPane.YES_OPTION){
						itsSearchPrgModel.setDone();
						return;
					}
					
					// The value is ignored by the type-16 branch of buildPairs, which places the
					// primer wherever it occurs.
					List pairList = buildPairs(homologyType);
					
					evalStatus = 1;
					
					saveResults(pairList);
					
					//add message
					saveMessage(seqInfo.getSeqNo(), msg);
					
					// Finished and progress counts are added here only for sequences stored
					// without an evaluation.
					itsSearchPrgModel.addFinished(1);
					
					itsSearchPrgModel.addProgress(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Warnings are flagged when any stored message for the selected sequences contains an
		// opening bracket.
		itsSearchPrgModel.setHasWarnings(hasOpenBracket(getSelSeqInfoList()));
		
		itsSearchPrgModel.setDone();
	}
	
	/*****************************************************
	 * Returns 0 when both primers occur in the sequence, 1 when only the
	 * sense primer does, 2 when only the antisense primer does, else 3.
	 *****************************************************/
	private int homologyType(String seq){
		
		int isForward = -1;
		Snp snpData = new Snp();
		if(this.snpSpecific){
			snpData = getSnpFromDB(itsSelSeqInfo);
		}
		
		// Integer.MAX_VALUE is treated as no SNP, so only the unchanged sequence is searched.
		if(snpData.getSNPLocation() == Integer.MAX_VALUE){
			if(this.itsAnalysisType == 7){
				String[] primerStr = ((ManualPrimerParams)primerParams).getPrimers();
				String sens = primerStr[0];
				// The antisense primer is reverse-complemented so it can be found on the given
				// strand. Type 7 searches the primers as entered; type 16 uppercases them.
				String antisens = NumberParser.reverseComplement(primerStr[1]);
				
				if(seq.indexOf(sens) != -1 && seq.indexOf(antisens) != -1){
					isForward = 0;
				}else if(seq.indexOf(sens) != -1){
					isForward = 1;
				}else if(seq.indexOf(antisens) != -1){
					isForward = 2;
				}else{
					isForward = 3;
				}
			}else if(this.itsAnalysisType == 16){
				String primer = primerParams.getSinglePrimer();
				if(primerParams.isSense() && 
						seq.indexOf(primer.toUpperCase()) != -1){
					isForward = 1;
				}else if(!primerParams.isSense() && 
						seq.indexOf(NumberParser.reverseComplement(primer).toUpperCase()) != -1){
					isForward = 2;
				}else{
					isForward = 3;
				}
			}
		}else{
			int snpLocation = snpData.getSNPLocation();
			String snpBase = snpData.getBase();
			
			StringBuffer sb = new StringBuffer(seq);
			// Replaces the base at the 1-based SNP position. For example, "ACGT" with location 2
			// and base "T" becomes "ATGT". A primer counts as present when it matches either
			// sequence.
			sb.replace(snpLocation - 1, snpLocation, snpBase);
			String mutantSeq = sb.toString();
			
			if(this.itsAnalysisType == 7){
				String[] primerStr = ((ManualPrimerParams)primerParams).getPrimers();
				String sens = primerStr[0];
				String antisens = NumberParser.reverseComplement(primerStr[1]);
				
				if((seq.indexOf(sens) != -1 || mutantSeq.indexOf(sens) != -1)
					&& (seq.indexOf(antisens) != -1 || mutantSeq.indexOf(antisens) != -1)){
					isForward = 0;
				}else if(seq.indexOf(sens) != -1 || mutantSeq.indexOf(sens) != -1){
					isForward = 1;
				}else if(seq.indexOf(antisens) != -1 || mutantSeq.indexOf(antisens) != -1){
					isForward = 2;
				}else{
					isForward = 3;
				}
			}else if(this.itsAnalysisType == 16){
				// Here the primer is uppercased before the reverse complement; in the no-SNP
				// branch it is uppercased after.
				String primer = primerParams.getSinglePrimer().toUpperCase();
				if(primerParams.isSense() && 
						(seq.indexOf(primer) != -1 || mutantSeq.indexOf(primer) != -1)){
					isForward = 1;
				}else if(!primerParams.isSense() && 
						(seq.indexOf(NumberParser.reverseComplement(primer)) != -1 || 
								mutantSeq.indexOf(NumberParser.reverseComplement(primer)) != -1)){
					isForward = 2;
				}else{
					isForward = 3;
				}
			}
		}
		
		return isForward;
	}
	
	/**
	 * Builds a one-pair list for analysis types 7 and 16 and an empty list for any other type. The
	 * pair gets status STATUS_NAMES[12] and is marked checked.
	 */
	private List buildPairs(int isForward){
		
		List pairList = new ArrayList();
		
		//create pair by specified primer pair
		if(this.itsAnalysisType == 7){
			
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			Snp snpData = new Snp();
			if(this.snpSpecific){
				snpData = getSnpFromDB(itsSelSeqInfo);
			}
			int snpLocation = snpData.getSNPLocation();
			String snpBase = snpData.getBase();
			
			String mutantSeq = "";
			// Without a SNP, mutantSeq stays empty, so a primer missing from seq also gives -1 on
			// the fallback search.
			if(snpLocation != Integer.MAX_VALUE){
				StringBuffer sb = new StringBuffer(seq);
				sb.replace(snpLocation - 1, snpLocation, snpBase);
				mutantSeq = sb.toString();
			}
			
			PrimerPair mPair = new PrimerPair();
			OligoFactory oligoFactry = new OligoFactory(itsRConds);
			
			String[] primerStr = ((ManualPrimerParams)primerParams).getPrimers();
			String sens = primerStr[0];
			String antisens = NumberParser.reverseComplement(primerStr[1]);
			
			Primer senseOligo = oligoFactry.createPrimer(sens, true);
			Primer antiSenseOligo = oligoFactry.createPrimer(antisens, false);
			// The antisense oligo is created from the reverse complement but keeps the bases as
			// entered.
			antiSenseOligo.setBases(primerStr[1]);
			
			
			
			if(isForward == 0){
				
				if(seq.indexOf(sens) != -1){
					// The sense start is 1-based. For example, a match at index 9 is stored as 10.
					senseOligo.setStartPos(seq.indexOf(sens) + 1);
				}else{
					senseOligo.setStartPos(mutantSeq.indexOf(sens) + 1);
				}
				
				if(seq.indexOf(antisens) != -1){
					// The antisense start is index plus length. For example, a 20-base match at
					// index 100 covers 1-based bases 101..120, so 120 is stored.
					antiSenseOligo.setStartPos(seq.indexOf(antisens)
							+ antisens.length());
				}else{
					antiSenseOligo.setStartPos(mutantSeq.indexOf(antisens)
							+ antisens.length());
				}
				
			}else if(isForward == 1){
				
				if(seq.indexOf(sens) != -1){
					senseOligo.setStartPos(seq.indexOf(sens) + 1);
				}else{
					senseOligo.setStartPos(mutantSeq.indexOf(sens) + 1);
				}
				
				// A primer that was not found gets start position 0.
				antiSenseOligo.setStartPos(0);
				
			}else if(isForward == 2){
				
				senseOligo.setStartPos(0);
				
				if(seq.indexOf(antisens) != -1){
					antiSenseOligo.setStartPos(seq.indexOf(antisens) 
							+ antisens.length());
				}else{
					antiSenseOligo.setStartPos(mutantSeq.indexOf(antisens)
							+ antisens.length());
				}
				
			}else{
				senseOligo.setStartPos(0);
				antiSenseOligo.setStartPos(0);
			}
			
			mPair.setSensePrimer(senseOligo);
			mPair.setAntiSensePrimer(antiSenseOligo);
			
			mPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			
			mPair.setChecked(1);
			
			String status =  DataConstants.STATUS_NAMES[12];
			mPair.setStatus(status);
			
			pairList.add(mPair);
			
		}

    	//create pair by specified primer
		else if(this.itsAnalysisType == 16){
			
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			Snp snpData = new Snp();
			if(this.snpSpecific){
				snpData = getSnpFromDB(itsSelSeqInfo);
			}
			
			int snpLocation = snpData.getSNPLocation();
			String snpBase = snpData.getBase();
			
			String mutantSeq = "";
			if(snpLocation != Integer.MAX_VALUE){
				StringBuffer sb = new StringBuffer(seq);
				sb.replace(snpLocation - 1, snpLocation, snpBase);
				mutantSeq = sb.toString();
			}
			
			PrimerPair mPair = new PrimerPair();
			OligoFactory oligoFactry = new OligoFactory(itsRConds);
			
			Primer senseOligo;
			Primer antiSenseOligo;
			
			if(primerParams.isSense())
			{
				String sense = primerParams.getSinglePrimer();
				
				senseOligo = oligoFactry.createPrimer(sense, true);
				
				// When the primer is found in neither sequence, the start position stays as the
				// factory created it.
				if(seq.indexOf(sense) != -1)
				senseOligo.setStartPos(seq.indexOf(sense) + 1);
				else if(mutantSeq.indexOf(sense) != -1)
				senseOligo.setStartPos(mutantSeq.indexOf(sense) + 1);
				
				// The missing partner is an empty Primer with bases "-", so a pair can still be
				// saved.
				antiSenseOligo = new Primer();
				antiSenseOligo.setBases("-");
			}
			else
			{
				String antisense = primerParams.getSinglePrimer();
				
				antiSenseOligo = oligoFactry.createPrimer(antisense, false);
				
				// Positions follow the antisense rule of index plus length, applied to the reverse
				// complement.
				if(seq.indexOf(NumberParser.reverseComplement(antisense)) != -1)
					antiSenseOligo.setStartPos(seq.indexOf(NumberParser.reverseComplement(antisense))
							+ antisense.length());
					else if(mutantSeq.indexOf(NumberParser.reverseComplement(antisense)) != -1)
					antiSenseOligo.setStartPos(mutantSeq.indexOf(NumberParser.reverseComplement(antisense))
							+ antisense.length());
					
				senseOligo = new Primer();
				senseOligo.setBases("-");
			}
			
			mPair.setSensePrimer(senseOligo);
			mPair.setAntiSensePrimer(antiSenseOligo);
			
			mPair.setSeqNo(itsSelSeqInfo.getSeqNo());
			
			mPair.setChecked(1);
			
			String status =  DataConstants.STATUS_NAMES[12];
			mPair.setStatus(status);
			
			pairList.add(mPair);
		}
		
		return pairList;
	}
	
	/**
	 * Stores a placeholder pair from buildPairs with evalStatus instead of a rating. pairList must
	 * not be empty, and nothing is stored once the progress model has stopped running.
	 */
	private void saveResults(List pairList){
		
		TableModel tableModel = this.itsTableModel;

		int seqNo = itsSelSeqInfo.getSeqNo();
		
		if(itsSearchPrgModel.isRunning()){
			
			//update pair table
			PrimerPair mPair = (PrimerPair)pairList.get(0);
			mPair.setChecked(1);
			mPair.getPairRating();
			
			// The status shown is STATUS_NAMES[12] rather than a formatted rating.
			String status = DataConstants.STATUS_NAMES[12];
			
			//delete existing data from evaluation folder.
			DatabaseHub.evaluationData().deleteData(seqNo, 
					6);
			
			List feaList = DatabaseHub.evaluationData().getFeatures(
					itsSelSeqInfo.getSeqNo());
			for(int i=0; i<feaList.size(); i++){
				int featId = ((SequenceFeature)feaList.get(i)).getFeatureId();
				DatabaseHub.evaluationData().deleteFeatureData(
						itsSelSeqInfo.getSeqNo(), 
						featId,
						6);
			}
			
			DatabaseHub.primerPairs().savePairsWithStatus(pairList, 
					seqNo, 
					this.evalStatus);
			
			// Evaluation data is deleted both before and after the pairs are saved.
			DatabaseHub.evaluationData().deleteData(seqNo, 
					6);

			// Update primer/hybridization analysis tables and sequence module.
			DatabaseHub.reactionConditions().save(seqNo, 9, itsRConds);
			DatabaseHub.primerParameters().save(
					primerParams, 
					seqNo, 
					5, 
					null);

			AppConstants.itsSeqModule.setAttribute(seqNo, "SYBRPRIMERSTATUS", status);
			tableModel.setValueAt(status, itsSelSeqInfo.getRow(), GuiConstants.STATUS_COLUMN);
			
			clearEvaluation(seqNo);
			
			updateStatus(seqNo, false, tableModel);
		
		}
	}
	
	/**
	 * Stores a message for the sequence; evaluateEach later scans these messages in
	 * hasOpenBracket.
	 */
	private void saveMessage(int seqNo, String msg){
		
		//add message
		DatabaseHub.primerPairs().addMessage(seqNo, msg);
		
	}
	
	private boolean hasOpenBracket(List list){
		
		boolean hasOpenBracket = false;
		List msgList = new ArrayList();
		
		Iterator it = list.iterator();
		// Collects the non-empty stored messages, stopping early once the progress model is no
		// longer running.
		while(it.hasNext() && !(!itsSearchPrgModel.isRunning())){
			int seqNo = ((SeqInfo)it.next()).getSeqNo();
			String msg = DatabaseHub.primerPairs().getMessage(seqNo);
			if(msg != null && !msg.equals(""))
			msgList.add(msg);
		}
		
		Iterator msgIte = msgList.iterator();
		while(msgIte.hasNext()){
			String msg = (String)msgIte.next();
			// A single message containing '(' is enough to return true; an empty list returns
			// false.
			if(msg != null && msg.indexOf('(') != -1){
				hasOpenBracket = true;
			}
		}
		
		return hasOpenBracket;
	}

}
