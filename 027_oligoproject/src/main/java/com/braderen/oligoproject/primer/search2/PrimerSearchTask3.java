package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.calc.DimerCalculator;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.DimerStructure;
import com.braderen.common.oligo.data.HairpinScores;
import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.scoring.TemplateStructScorer;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.search.ManualPrimerPairSearch;
import com.braderen.common.primer.search.PrimerPairSearch;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Keeps the user's settings captured at construction and mutates the same PrimerParameters object
 * during a run: multiplex is switched off, and search location, limits and base-pair ranges are
 * rewritten per sequence.
 */
public class PrimerSearchTask3 extends SeqAnalysisTask {
	/**
	 * The user's limit as read at construction; applySnpSearchLocation writes it back into
	 * primerParams before each sequence, because it may overwrite that value for the previous one.
	 */
	private int maxBasesFromEnd;
	/**
	 * minProductLength and minLength keep the smaller of each min/max pair, so swapped bounds
	 * still give the lower one.
	 */
	private int searchLocation, minProductLength, minLength;
	/**
	 * One entry per sequence, consumed in list order by designPrimerPairs once search location 5
	 * is seen.
	 */
	private List bpStartRanges = new ArrayList();
	private List bpEndRanges = new ArrayList();
	/**
	 * Set true only when a user-given pair passes evaluation; saveSearchResult relies on it to
	 * cast the search to ManualPrimerPairSearch rather than PrimerPairSearch.
	 */
	private boolean pairFound = false;
	protected PrimerParameters primerParams;
	/**
	 * Copied from the manual pair search and read by saveSearchResult to add remarks; the other
	 * paths leave them false.
	 */
	private boolean inHomologyRegion = false;
	private boolean inAvoidTemplateRegion = false;
	/**
	 * Indexes into the two-element array returned by ManualPrimerParams.getPrimers.
	 */
	private final int SENSE_INDEX=0, ANTISENSE_INDEX=1;
	/**
	 * mismatchType holds one of the three mismatch codes below, written by isHomologous and read
	 * by evaluatePrimerPair to pick the status message.
	 */
	private int pairIndex=0, mismatchType;
	/**
	 * Set only by the junction constructor; when non-null, design passes it to PrimerPairSearch
	 * and saveSearchResult stores a junction string list with the primers.
	 */
	private String junction;

	private final int SENSE_MISMATCH = 0;
	private final int ANTISENSE_MISMATCH = 1;
	private final int PAIR_MISMATCH = 2;
	/**
	 * Copied from isSnpSpecificEvaluate in the first two constructors; the junction constructor
	 * leaves it false.
	 */
	private boolean snpSpecific;

	/// Single primer evaluation
	public void evaluateSinglePrimer() {

		// For each selected sequence, checks that the user primer occurs in it; a miss stores a
		// one-entry result, a strand-specific message and a failure count, while a hit runs
		// PrimerPairSearch in single-primer mode and saves through saveSearchResult. An exception
		// ends the loop, but the error flag and done state are still set after the catch.
		try {
			int bpIndex = 0;
			boolean applyToAll = false;
			// An interrupt during this 200 ms pause skips every sequence and goes straight to the
			// catch.
			Thread.sleep(200);

			//For each Sequences
			for (Iterator itr = this.itsSelSeqInfoList.iterator(); itr.hasNext() && this.itsSearchPrgModel.isRunning();) {
				SelectedSeqInfo si = (SelectedSeqInfo) itr.next();
				// Must come before isHomologous and the saving helpers, since they all read
				// itsSelSeqInfo.
				this.setSelectedSeqInfo(si);

				String seq = getSeqFromDB(si.getSeqNo());

				// If is not homologous to the target it won't find a primer to design
				if (!isHomologous(seq)) {
					// For analysis type 9, which execute routes here, createMismatchResult returns
					// exactly one Primer, so get(0) finds it.
					List ps = createMismatchResult();
					savePrimerList(ps);
					Primer p = (Primer)ps.get(0);
					String primerStatus = "";
					
					if (primerParams.isSense()) primerStatus = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
					else primerStatus = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
					//Update status field
					updateStatusMessage(si.getSeqNo(), primerStatus);
					
					//Update progress bar
					itsSearchPrgModel.addProgress(1);	
					// A non-homologous primer advances the progress bar and also counts as a
					// failure.
					itsSearchPrgModel.addFailures(1);	
					
					continue;
				}
				
				List exBPList = new ArrayList();
				if ((primerParams.getSearchLocation() == 5) || (applyToAll == true) ) {
					applyToAll = true;
				}

				// Homology regions are loaded only when avoidance is on and the sequence state is
				// not "Selected"; otherwise exSet receives an empty list.
				if (primerParams.isAvoidCHomology() && !si.getState().equals("Selected")) {
					exBPList = ManagerRegistry.getBlastSettings().getHomologyRegions(si.getSeqNo());
				}
				AvoidRegions exSet = new HomologyAvoidRegions();
				exSet.setRegions(0, exBPList);

				seq = getSeqFromDB(si.getSeqNo());
				// Without SNP-specific evaluation a default Snp is passed, and no SNP is read from
				// the database.
				Snp snp = new Snp();
				if (snpSpecific) snp = getSnpFromDB(si);
				TemplateStruct tmpStruct = new TemplateStruct();
				// The template structure is loaded only when template avoidance is on; otherwise a
				// default instance is passed.
				if(primerParams.isAvoidTemplateStruct()) tmpStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(si.getSeqNo());

				PrimerPairSearch ps = new PrimerPairSearch(seq, snp, itsSearchPrgModel, primerParams, itsRConds, si, exSet, tmpStruct);
				// saveSearchResult later checks isSinglePrimerSearch to decide which SNP primer
				// list to store.
				ps.setSinglePrimerSearch(true);
				ps.setSnpSpecific(snpSpecific);
				
				// Conforms to PrimerPair Parameters
				ps.search();
				saveSearchResult(ps);

			}
		} catch (Exception ex) {
			// A failure here sets no per-sequence status; later sequences in the list are not
			// processed.
			ex.printStackTrace();
		}

		// Flags whether any status reports errors
		itsSearchPrgModel.setHasErrors(hasStatusErrors(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	/// Evaluation of a user-given primer pair
	public void evaluatePrimerPair() {

		// Evaluates only the first selected sequence, and primerParams must be a
		// ManualPrimerParams here. An empty list throws at get(0); the catch still leads to the
		// error flag and done.
		try {
			SelectedSeqInfo si = (SelectedSeqInfo) getSelSeqInfoList().get(0);
			this.setSelectedSeqInfo(si);

			String seq = getSeqFromDB(si.getSeqNo());
			
			TemplateStruct tmpStruct = new TemplateStruct();
			// Unlike the search paths, template structure and homology regions are always loaded
			// here, whatever the avoid settings.
			tmpStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(si.getSeqNo());

			List exBPList = new ArrayList();

			exBPList = ManagerRegistry.getBlastSettings().getHomologyRegions(si.getSeqNo());

			AvoidRegions exSet = new HomologyAvoidRegions();
			exSet.setRegions(0, exBPList);

			// When this returns false it has also set mismatchType, which the switch in the else
			// branch reads.
			if (this.isHomologous(seq)) {
				ManualPrimerPairSearch ps = new ManualPrimerPairSearch(seq, getSnpFromDB(si), itsSearchPrgModel,
						(ManualPrimerParams) primerParams, itsRConds, si, exSet, tmpStruct);
				ps.evaluate();
				// These flags feed the remarks written at the end of saveSearchResult.
				inHomologyRegion = ps.isInHomologyRegion();
				inAvoidTemplateRegion = ps.isInAvoidTemplateRegion();
				
				// Conforms to PrimerPair Parameters
				if (ps.getStatus() == 0) {
					pairFound = true;
					saveSearchResult(ps);
				//If is not primer pair compliant it handles the error
				} else if (ps.getStatus() == 1) {
					// If it has a SNP in span it's valid
					if (primerParams.isSnpSpecificEvaluate()) {
						savePrimerList(createPairResult());
						updateStatusMessage(si.getSeqNo(), MSGBundle.getValue("PPAIR_SNPSPAN_STATUS_MSG"));
					} else {

						// Modal Yes/No dialog; any answer other than Yes marks the run done and
						// returns, saving nothing and adding no progress or error flag.
						int ans = JOptionPane.showConfirmDialog(new JFrame(),
								PrimerBundle.getValue("PRIMER_PAIR_HOMOLOGOUS"),
								"Evaluate confirm", JOptionPane.YES_NO_OPTION);

						if (ans != JOptionPane.YES_OPTION) {
							itsSearchPrgModel.setDone();
							return;
						}
						
						// After Yes the pair is stored anyway, with a message marking it as not
						// valid.
						savePrimerList(createPairResult());
						updateStatusMessage(si.getSeqNo(), PrimerBundle.getValue("NOT_VALID_PAIR_STATUS_MSG"));

					}
				}
				
			} else {
				// NO the PrimerPair sequence is not homologous to the Target
				savePrimerList(createMismatchResult());
				// This default is kept only if mismatchType matches none of the cases below.
				String msg = PrimerBundle.getValue("PAIR_NOT_FOUND");
				
				switch (mismatchType) {
				case SENSE_MISMATCH:
					msg = MSGBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGUS");
					break;
				case ANTISENSE_MISMATCH:
					msg = MSGBundle.getValue("ANTISENSE_PRIMER_NOT_HOMOLOGUS");
					break;
				case PAIR_MISMATCH:
					msg = PrimerBundle.getValue("PAIR_NOT_FOUND");
					break;
				}
				
				updateStatusMessage(si.getSeqNo(), msg);
			}

			// Updates the progress bar
			itsSearchPrgModel.addProgress(1);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Flags whether any status reports errors
		itsSearchPrgModel.setHasErrors(hasStatusErrors(getSelSeqInfoList()));
		itsSearchPrgModel.setDone();
	}

	/// Runs the search that fits the analysis type
	public void execute() {
		// Type 7 evaluates a user pair, type 9 a single primer; 1 and every other value run pair
		// design.
		switch (itsAnalysisType) {
		case 1:
			designPrimerPairs();
			break;
		case 7:
			evaluatePrimerPair();
			break;
		case 9:
			evaluateSinglePrimer();
			break;
		default:
			designPrimerPairs();
		}
		
	}

	/**
	 * Ranges constructor: bpStart and bpEnd must hold an Integer per sequence when search location
	 * 5 is used. setMultiplex(false) changes the caller's PrimerParameters object itself.
	 */
	public PrimerSearchTask3(List sh, SearchProgressModel spm,
			ReactionConditions rc, TableModel tm, int iat, PrimerParameters pp, List bpStart, List bpEnd) {
		super(sh, spm, rc, tm);
		primerParams = pp;
		itsAnalysisType = iat;
		bpStartRanges = bpStart;
		bpEndRanges = bpEnd;
	
		maxBasesFromEnd = primerParams.getMaxBasesFromEnd();
		searchLocation = primerParams.getSearchLocation();
		// Example: min product 300 and max 100 give minProductLength 100.
		minProductLength = Math.min(primerParams.getMinProductLen(), primerParams.getMaxProductLen());
		minLength = Math.min(primerParams.getMinLength(), primerParams.getMaxLength());
		primerParams.setMultiplex(false);
		
		snpSpecific = primerParams.isSnpSpecificEvaluate();
	}

	/**
	 * Leaves both base-pair range lists empty.
	 */
	public PrimerSearchTask3(List sh, SearchProgressModel spm,
			ReactionConditions rc, TableModel tm, int iat, PrimerParameters pp) {
		super(sh, spm, rc, tm);
		primerParams = pp;
		maxBasesFromEnd = primerParams.getMaxBasesFromEnd();
		searchLocation = primerParams.getSearchLocation();
		minProductLength = Math.min(primerParams.getMinProductLen(), primerParams.getMaxProductLen());
		minLength = Math.min(primerParams.getMinLength(), primerParams.getMaxLength());
		itsAnalysisType = iat;
		primerParams.setMultiplex(false);
		
		snpSpecific = primerParams.isSnpSpecificEvaluate();
	}
	
	/**
	 * Junction constructor; snpSpecific is not read from the parameters here, so it stays false.
	 */
	public PrimerSearchTask3(List sh, SearchProgressModel spm,
			ReactionConditions rc, TableModel tm, int iat, PrimerParameters pp, List bpStart, List bpEnd, String junct) {
		super(sh, spm, rc, tm);
		primerParams = pp;
		junction = junct;
		maxBasesFromEnd = primerParams.getMaxBasesFromEnd();
		searchLocation = primerParams.getSearchLocation();
		minProductLength = Math.min(primerParams.getMinProductLen(), primerParams.getMaxProductLen());
		minLength = Math.min(primerParams.getMinLength(), primerParams.getMaxLength());
		itsAnalysisType = iat;
		primerParams.setMultiplex(false);
		bpStartRanges = bpStart;
		bpEndRanges = bpEnd;
	}

	/// PrimerPair Design
	public void designPrimerPairs() {
	
	// Per sequence: applies base-pair ranges when needed, builds avoid regions, loads SNP data,
	// lets applySnpSearchLocation rewrite primerParams, then runs PrimerPairSearch with the
	// junction and saves the result.
	try {
		int bpIndex = 0;
		boolean applyToAll = false;
		Thread.sleep(200);

		//For each Sequences
		for (Iterator itr = this.itsSelSeqInfoList.iterator(); itr.hasNext() && this.itsSearchPrgModel.isRunning();) {
			SelectedSeqInfo si = (SelectedSeqInfo) itr.next();
			this.setSelectedSeqInfo(si);

			List exBPList = new ArrayList();
			// For each base pair
			if ((primerParams.getSearchLocation() == 5) || (applyToAll == true) ) {
				applyToAll = true;
				// bpIndex grows once per sequence, so with three sequences the entries 0, 1 and 2
				// are read and each list needs at least that many.
				primerParams.setBPStartRange((Integer) bpStartRanges.get(bpIndex));
				primerParams.setBPEndRange((Integer) bpEndRanges.get(bpIndex++));
			}

			if (primerParams.isAvoidCHomology() && !si.getState().equals("Selected")) {
				exBPList = ManagerRegistry.getBlastSettings().getHomologyRegions(si.getSeqNo());
			}
			AvoidRegions exSet = new HomologyAvoidRegions();
			exSet.setRegions(0, exBPList);

			String seq = getSeqFromDB(si.getSeqNo());
			Snp snp = getSnpFromDB(si);
			// Has to run before PrimerPairSearch is built, because it rewrites location and limits
			// in the shared primerParams.
			this.applySnpSearchLocation(snp, seq.length());
			TemplateStruct tmpStruct = new TemplateStruct();
			if(primerParams.isAvoidTemplateStruct()) tmpStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(si.getSeqNo());

			PrimerPairSearch ps = new PrimerPairSearch(seq, snp, itsSearchPrgModel, primerParams, itsRConds, si, exSet, tmpStruct, junction);

			//Conforms to PrimerPair Parameters
			ps.search();
			saveSearchResult(ps);
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	
	// Flags whether any status reports errors
	itsSearchPrgModel.setHasErrors(hasStatusErrors(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
}
	
	
	/**
	 * Saves the result of a primer search and updates the status
	 * @param ps
	 */
	private void saveSearchResult(PrimerSearchResult ps) {
		// Status 0 ranks the primers, stores them (with junction strings or SNP primers as the
		// case needs), the conditions, the parameters and the status text; status 1 stores a
		// mismatch entry for type 9 or otherwise deletes primers and marks the search failed.
		// Remarks for region flags are then added for all types except 9.
		TableModel tm = this.itsTableModel;
		int row = itsSelSeqInfo.getSeqNo();
		int catPrimer = 6;
		
		// A stopped search stores nothing here, not even the region remarks.
		if (!itsSearchPrgModel.isRunning()) {
			return;
		}

		switch (ps.getStatus()) {
		case 0: {

			List ps1 = ps.getPrimers();
			
			if (ps.getStatus() == 1) {
				// Marks the search as failed
				saveFailedStatus(row, ps.getMessage());
				itsSearchPrgModel.addFailures(1);
				break;
			}
			
			ps.rankPrimers(ps1);
			
			// Status 0 needs at least one primer; an empty list throws here, and the caller's
			// catch ends the run.
			Primer ps0 = (Primer) ps1.get(0);
			ps0.setRank(1);
			// putting the best score/primer in first place
			// get status of KIT search
			String ps4 = SequenceUtil.statusText(ps0.getStatus());
			
			// Category 6 is reset for the row and for every SNP feature of the sequence before new
			// primers are saved.
			ManagerRegistry.getSequenceSettings().resetCategory(row, 6);
			List ps5 = ManagerRegistry.getSequenceSettings().getSnps(itsSelSeqInfo.getSeqNo());
			
			for (int i = 0; i < ps5.size(); i++) {
				int dfVal = ((Snp) ps5.get(i)).getFeatureNo();
				ManagerRegistry.getSequenceSettings().resetSnpCategory(itsSelSeqInfo.getSeqNo(), dfVal, catPrimer);
			}
			
			if (( ps.isSinglePrimerSearch() || this.itsAnalysisType == 7 ) && !snpSpecific) ManagerRegistry.getSequenceSettings().resetCategory(row, 6);

			// Without a junction the primers are saved plainly; otherwise a junction string list
			// is computed and saved with them.
			if (junction == null) ManagerRegistry.getPrimerScoring().savePrimers(ps1, row);
			else {
				List junctionStr = calculateJunctionStr(ps1, primerParams);
				ManagerRegistry.getPrimerScoring().savePrimers(ps1, row, junctionStr);
			}

			// Single search stores SNP primers only when SNP-specific; design (pairFound false)
			// stores them when category 6 has status -1; a user pair (pairFound true) stores the
			// manual search's SNP list when SNP-specific.
			if (ps.isSinglePrimerSearch()) {
				if (snpSpecific) ManagerRegistry.getPrimerScoring().savePrimers(((PrimerPairSearch) ps).getSnpPrimers(), row, ((PrimerPairSearch) ps).getSnpData());
			} else if (!pairFound) {
				if (ManagerRegistry.getSequenceSettings().hasCategoryStatus(row, 6, -1)) ManagerRegistry.getPrimerScoring().savePrimers(((PrimerPairSearch) ps).getSnpPrimers(), row, ((PrimerPairSearch) ps).getSnpData());
			}
			else if (snpSpecific) ManagerRegistry.getPrimerScoring().savePrimers(((ManualPrimerPairSearch) ps).getSnpPrimerList(), row, ((ManualPrimerPairSearch) ps).getSnpDetails());

			// registering conditions
			ManagerRegistry.getDesignSettings().saveConditions(row, 9, itsRConds);
			// registering params
			ManagerRegistry.getPrimerSearch().saveParameters(primerParams, row, 5, null);
			
			// The status is written to the sequence module by sequence number and to the table by
			// table index, which can differ.
			AbstractOligoApplication.itsSeqModule.setField(row, "SYBRPRIMERSTATUS", ps4);
			tm.setValueAt(ps4, itsSelSeqInfo.getTableIndex(), TableColumns.STATUS);
			
			// Old category-6 homology results are cleared before the search is marked done.
			clearPreviousResults(row);
			updateSearchStatus(row, false, tm);
			
			break;
		}
		case 1: {
			// For type 9 a failed search keeps a one-entry mismatch result and the search message
			// instead of deleting primers.
			if (itsAnalysisType == 9) {
				savePrimerList(createMismatchResult());
				updateStatusMessage(row, ps.getMessage());
				break;
			}
			
			// Other types delete stored primers, record the message, show SEARCH_STATUS[3] and
			// mark the search failed.
			ManagerRegistry.getPrimerScoring().deletePrimers(row);
			ManagerRegistry.getPrimerScoring().setStatusMessage(row, ps.getMessage());
			
			AbstractOligoApplication.itsSeqModule.setField(row, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
			tm.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), TableColumns.STATUS);
			
			updateSearchStatus(row, true, tm);
			break;
		}
		}
		
		//Update Remarks field
		if (itsAnalysisType != 9) {
			// Both remarks go through setStatusMessage after the status message above, the
			// template remark last.
			if (inHomologyRegion) ManagerRegistry.getPrimerScoring().setStatusMessage(row, "Primer pair falls in homology region.");
			if (inAvoidTemplateRegion) ManagerRegistry.getPrimerScoring().setStatusMessage(row, "Primer pair falls in avoid template region.");
		}
		
	}

	/**
	 * Saves a failed search status for a sequence
	 * @param row
	 * @param desc
	 */
	private void saveFailedStatus(int row, String desc) {
		// Same steps as the status-1 branch of saveSearchResult: primers deleted, message stored,
		// SEARCH_STATUS[3] shown and the search marked failed.
		ManagerRegistry.getPrimerScoring().deletePrimers(row);
		ManagerRegistry.getPrimerScoring().setStatusMessage(row, desc);
	
		AbstractOligoApplication.itsSeqModule.setField(row, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
		itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo
					.getTableIndex(), TableColumns.STATUS);
		
		updateSearchStatus(row, true, itsTableModel);
	}
	
	/** Erases previous Primer Pair outputs */
	private void clearPreviousResults(int sId) {
		// Deletes category-6 homology results; with homology avoidance on, updateResults then runs
		// for the same category.
		int primerType = 6;
		
		ManagerRegistry.getBlastSearch().deleteResults(sId, primerType);
		if (primerParams.isAvoidCHomology()) ManagerRegistry.getBlastSearch().updateResults(sId, primerType);
	}
	
	/**
	 * Apply Primer Pair params if have SNP
	 * @param snp
	 * @param seqlen
	 */
	private void applySnpSearchLocation(Snp snp, int seqlen) {
		// Restores the user's location and limit first, so one sequence's overrides do not carry
		// into the next.
		primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
		primerParams.setSearchLocation(searchLocation);
		
		// This local shadows the field; this.maxBasesFromEnd still holds the user's limit.
		int maxBasesFromEnd = 0;
		
		// A SNP position within 1..seqlen fixes location 2; otherwise the limit is derived from
		// the sequence and product lengths.
		if (!(((snp.getSNPLocation() <= 0) || (snp.getSNPLocation() > seqlen))))
			primerParams.setSearchLocation(2); 
		else {
			// Example: seqlen 500 and minProductLength 150 give 351; seqlen 100 gives -49, raised
			// to 1.
			maxBasesFromEnd =  Math.max(1, seqlen - minProductLength + 1);
			
			// With the check on, the user's limit caps it: a limit of 200 against 351 gives 200.
			if (primerParams.isMaxBasesFromEndCheck()) maxBasesFromEnd = Math.min(this.maxBasesFromEnd, maxBasesFromEnd);
			
			// Locations 7 and 0 map to 0 and locations 8 and 1 map to 1, both taking the derived
			// limit; 5 stays 5; any other value keeps the restored settings.
			if ((searchLocation == 7) || (searchLocation == 0)) {
				primerParams.setSearchLocation(0);
				primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
			}
			else if ((searchLocation == 8) || (searchLocation == 1)) {
				primerParams.setSearchLocation(1);
				primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
			}
			else if (searchLocation == 5) primerParams.setSearchLocation(5);
		}
	}

	/**
	 * Updates the stored search status of a sequence
	 * @param seqId
	 * @param aval true if the search failed
	 * @param tm
	 */
	private void updateSearchStatus(int seqId, boolean aval, TableModel tm) {
		// Category 5 status: a failure marks the search failed, success marks it done with 1 or 0
		// for homology avoidance, and refreshStatus runs in both cases.
		int catPrimer = 5;
		
		if (aval) ManagerRegistry.getBlastSettings().setSearchFailed(seqId, catPrimer);
		else {
			int chkHomology = primerParams.isAvoidCHomology() ? 1 : 0;
			ManagerRegistry.getBlastSettings().setSearchDone(seqId, catPrimer, chkHomology);
		}
		
		ManagerRegistry.getBlastSettings().refreshStatus(seqId, catPrimer);
	}

	/**
	 * Checks that the primers are found in the sequence
	 * @param seq
	 */
	private boolean isHomologous(String seq) {
		// For type 7, reports whether both user primers (the antisense one reverse-complemented)
		// occur in the sequence and sets mismatchType when not; for type 9 it checks the single
		// primer. With a SNP, a copy whose SNP base is replaced also counts as a match; other
		// types return true.
		boolean isValid = true;
		Snp snp = new Snp();
		if (snpSpecific) snp = getSnpFromDB(itsSelSeqInfo);
				
		// No SNP: no modification of the sequence is expected
		if (snp.getSNPLocation() == Integer.MAX_VALUE) {
			
			if (itsAnalysisType == 7) {
				String [] primers = ((ManualPrimerParams)primerParams).getPrimers();
				
				String sensPrimer = primers[SENSE_INDEX];
				// The antisense primer is matched as reverse-complemented, and indexOf is
				// case-sensitive, so no case conversion is applied on this path.
				String antiSensePrimer = SequenceUtil.reverseComplement(primers[ANTISENSE_INDEX]);

				// Check that both primers exist in the sequence.
				if ((seq.indexOf(sensPrimer) != -1) && (seq.indexOf(antiSensePrimer) != -1))
					return true;
				else if ((seq.indexOf(sensPrimer) == -1) && (seq.indexOf(antiSensePrimer) == -1))
					mismatchType = PAIR_MISMATCH;
				else if (seq.indexOf(sensPrimer) == -1)
					mismatchType = SENSE_MISMATCH;
				else 
					mismatchType = ANTISENSE_MISMATCH;
				
				// Both primers missing gives PAIR_MISMATCH; only the sense primer missing gives
				// SENSE_MISMATCH; otherwise ANTISENSE_MISMATCH.
				return false;
			} else if (itsAnalysisType == 9) {
				String singlePrimer = primerParams.getSinglePrimer();

				if (primerParams.isSense()) {
					// The single primer is upper-cased before searching; an antisense primer is
					// reverse-complemented and then upper-cased.
					if (seq.indexOf(singlePrimer.toUpperCase()) == -1) return false;
				} else {
					if (seq.indexOf(SequenceUtil.reverseComplement(singlePrimer).toUpperCase()) == -1) return false;
				}
			}
		} else {
			int pos = snp.getSNPLocation();
			String base = snp.getFeatureBases();

			StringBuffer currentSeq = new StringBuffer(seq);
			// The SNP position is 1-based: position 10 replaces index 9 with the feature bases, so
			// it must lie within 1..length or replace throws.
			currentSeq.replace(pos - 1, pos, base);
			String modSeq = currentSeq.toString();

			if (itsAnalysisType == 7) {
				String [] primers = ((ManualPrimerParams)primerParams).getPrimers();
				
				String sensPrimer = primers[SENSE_INDEX];
				String antiSensePrimer = SequenceUtil.reverseComplement(primers[ANTISENSE_INDEX]);

				// A primer counts as present if it occurs in either the original or the
				// SNP-substituted sequence.
				if (((seq.indexOf(sensPrimer) == -1) && (modSeq.indexOf(sensPrimer) == -1))
						|| ((seq.indexOf(antiSensePrimer) == -1) && (modSeq.indexOf(antiSensePrimer) == -1))) {
					
					if ((seq.indexOf(sensPrimer) == -1) && (modSeq.indexOf(sensPrimer) == -1)) {
						if ((seq.indexOf(antiSensePrimer) == -1) && (modSeq.indexOf(antiSensePrimer) == -1))
							mismatchType = PAIR_MISMATCH;
						else
							mismatchType = SENSE_MISMATCH;

					} else 
						mismatchType = ANTISENSE_MISMATCH;
					
					return false;
				} else 
					return true;
				
			} else if (itsAnalysisType == 9) {
				// Here the primer is upper-cased before it is reverse-complemented, the reverse of
				// the order in the no-SNP branch.
				String singlePrimer = primerParams.getSinglePrimer().toUpperCase();

				if (primerParams.isSense()) {
					if ((seq.indexOf(singlePrimer) == -1) && (modSeq.indexOf(singlePrimer) == -1))
						return false;
					else return true;
					
				} else {
					if ((seq.indexOf(SequenceUtil.reverseComplement(singlePrimer)) == -1) && (modSeq.indexOf(SequenceUtil.reverseComplement(singlePrimer)) == -1))
						return false;
					else return true;
				}
			}
		}
	
		// Reached for types other than 7 and 9, and for type 9 when the primer was found without a
		// SNP.
		return isValid;
	}
	
	/**
	 * Builds the primer list for the given primers with their locations and scores
	 */
	private List createMismatchResult() {
		// Builds one Primer for type 7 or type 9, with rank 1 and SEARCH_STATUS[5]; for any other
		// type the list is empty.
		ArrayList primerList = new ArrayList();
		
		if (itsAnalysisType == 7) {
			Primer p = new Primer();
			OligoCalculator ps = new OligoCalculator(itsRConds);
			String [] primers = ((ManualPrimerParams)primerParams).getPrimers();
			
			String sensPrimer = primers[SENSE_INDEX];
			String antiSensePrimer = SequenceUtil.reverseComplement(primers[ANTISENSE_INDEX]);
			
			PrimerData bd = ps.calculate(sensPrimer);
			PrimerData ed = ps.calculate(antiSensePrimer);
			// The antisense data is calculated from the reverse complement, then its sequence is
			// set back to the primer as the user entered it.
			ed.setSequence(primers[ANTISENSE_INDEX]);

			p.setSensePrimer(bd);
			p.setAntisensePrimer(ed);
			
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			// indexOf is 0-based: a sense position is stored as index + 1, an antisense position
			// as its end, e.g. index 40 with length 20 gives 60; 0 marks not found.
			int sensePoisition = seq.indexOf(sensPrimer);
			int antiSenseOosition = seq.indexOf(antiSensePrimer);
			
			// With SNP-specific evaluation, side 1 means the sense primer occurs in either
			// sequence, side 2 means only the antisense one does, and -1 means neither; only the
			// located primer is placed and scored.
			if (snpSpecific) {
				
				Snp snp = new Snp();
				if (snpSpecific) snp = getSnpFromDB(itsSelSeqInfo);
				
				String originalSequence = seq;
				int pos = snp.getSNPLocation();
				String base = snp.getFeatureBases();

				String modSeq = "";

				// The modified copy is built only when a SNP location is set.
				if (pos != Integer.MAX_VALUE) {
					StringBuffer currentSeq = new StringBuffer(originalSequence);
					currentSeq.replace(pos - 1, pos, base);
					modSeq = currentSeq.toString();
				}
		
				int side = 0;
				if ((sensePoisition == -1) && (modSeq.indexOf(sensPrimer) == -1))
					if ((antiSenseOosition != -1) || (modSeq.indexOf(antiSensePrimer) != -1)) side = 2;
					else side = -1;
				else side = 1;
		
				if (side == 1) {
					if (sensePoisition != -1) bd.setPosition(sensePoisition + 1);
					else bd.setPosition(modSeq.indexOf(sensPrimer) + 1);

					ed.setPosition(0);
					scorePrimer(true, bd, sensPrimer);
				} else if (side == 2) {
					bd.setPosition(0);

					if (antiSenseOosition != -1) ed.setPosition(antiSenseOosition + antiSensePrimer.length());
					else ed.setPosition(modSeq.indexOf(antiSensePrimer) + antiSensePrimer.length());
					scorePrimer(false, ed, antiSensePrimer);
				} else {
					bd.setPosition(0);
					ed.setPosition(0);
				}
			} else {
				//Calculate sense Primer location and scores 
				if (sensePoisition != -1) {
					bd.setPosition(sensePoisition + 1);
					scorePrimer(true, bd, sensPrimer);
				} else { 
					bd.setPosition(0);
					// On the non-SNP path the antisense primer is scored only when the sense
					// primer is missing, so at most one primer of the pair gets a score.
					if (antiSenseOosition != -1) scorePrimer(false, ed, antiSensePrimer);
				}
				//Calculate antisense Primer location and scores 
				if (antiSenseOosition != -1) ed.setPosition(antiSenseOosition + antiSensePrimer.length());
				else ed.setPosition(0);
			}
			
			// The dimer free energy of the two primers is used both as the dimer value and as the
			// pair score.
			float dg = ps.calculateDimerDG(bd.getBases(), ed.getBases());
			p.setDimerDG(dg);
			p.setScore(dg);
			p.setSequenceId(itsSelSeqInfo.getSeqNo());
			p.setRank(1);
			p.setStatus(IAppParameters.SEARCH_STATUS[5]);
			primerList.add(p);
			
		} else if (itsAnalysisType == 9) {
			Primer p = new Primer();
			OligoCalculator ps = new OligoCalculator(itsRConds);
			PrimerData bd, ed;
			
			// Only the user's primer is calculated; the other strand gets a placeholder sequence
			// "-", and neither position nor score is set.
			if (primerParams.isSense()) {
				bd = ps.calculate(primerParams.getSinglePrimer());
				ed = new PrimerData(); ed.setSequence("-");
			} else {
				ed = ps.calculate(primerParams.getSinglePrimer());
				bd = new PrimerData(); bd.setSequence("-");
			}
			
			p.setSensePrimer(bd);
			p.setAntisensePrimer(ed);
			p.setSequenceId(itsSelSeqInfo.getSeqNo());
			p.setRank(1);
			p.setStatus(IAppParameters.SEARCH_STATUS[5]);
			primerList.add(p);
		}
		
		return primerList;
	}

	/**
	 * Saves the primers and updates the status in the table and the database.
	 * 
	 * @param ps
	 */
	private void savePrimerList(List ps) {
		
		// Stores the given list as the sequence's result: the first entry becomes rank 1 and the
		// shown status is always SEARCH_STATUS[5], whatever that primer's own status. The search
		// is marked done, never failed, and nothing happens once the search is stopped; the list
		// must not be empty.
		TableModel tm = this.itsTableModel;
		int row = itsSelSeqInfo.getSeqNo();
		int catPrimer = 6;
		
		if (!itsSearchPrgModel.isRunning()) {return;}

		Primer p1 = (Primer) ps.get(0);
		p1.setRank(1);
		
		// putting the best score/primer in first place
		p1.getStatus();
		String ps0 = IAppParameters.SEARCH_STATUS[5];

		ManagerRegistry.getSequenceSettings().resetCategory(row, 6);
		List ps1 = ManagerRegistry.getSequenceSettings().getSnps(itsSelSeqInfo.getSeqNo());
		
		for (int i = 0; i < ps1.size(); i++) {
			int dfVal = ((Snp) ps1.get(i)).getFeatureNo();
			ManagerRegistry.getSequenceSettings().resetSnpCategory(itsSelSeqInfo.getSeqNo(), dfVal, catPrimer);
		}
		
		
		// Primers are saved between two category-6 resets, after the SNP categories are cleared.
		ManagerRegistry.getPrimerScoring().savePrimers(ps, row);

		ManagerRegistry.getSequenceSettings().resetCategory(row, 6);

		// registering conditions
		ManagerRegistry.getDesignSettings().saveConditions(row, 9, itsRConds);
		
		// registering params
		ManagerRegistry.getPrimerSearch().saveParameters(primerParams, row, 5, null);
		
		// updating info for the Table
		AbstractOligoApplication.itsSeqModule.setField(row, "SYBRPRIMERSTATUS", ps0);
		tm.setValueAt(ps0, itsSelSeqInfo.getTableIndex(), TableColumns.STATUS);
		
		clearPreviousResults(row);
		updateSearchStatus(row, false, tm);
	}

	/**
	 * Sets the status message of a sequence
	 * @param row
	 * @param desc
	 */
	private void updateStatusMessage(int row, String desc) {
		ManagerRegistry.getPrimerScoring().setStatusMessage(row, desc);
	}
	
	private boolean hasStatusErrors(List sql) {
		// Gathers the non-empty status messages of the selected sequences, then reports an error
		// when any contains '('; for example "Failed (x)" makes it true. A stop request ends the
		// gathering early, so unvisited sequences are not checked.
		boolean hasStatuswithErrors = false;
		List ps1 = new ArrayList();
		
		for (Iterator itr = sql.iterator(); itr.hasNext() && itsSearchPrgModel.isRunning();) {
			int row = ((SelectedSeqInfo) itr.next()).getSeqNo();
			String aps = ManagerRegistry.getPrimerScoring().getStatusMessage(row);
			if ((aps != null) && !aps.equals("")) ps1.add(aps);
		}
		
		for (Iterator itr = ps1.iterator(); itr.hasNext();) {
			String aps = (String) itr.next();
			if ((aps != null) && (aps.indexOf('(') != -1)) hasStatuswithErrors = true;
		}
		return hasStatuswithErrors;
	}
	
	/**
	 * Calculates the primer score from its structures and properties
	 * @param side
	 * @param bd
	 * @param primer
	 */
	private void scorePrimer(boolean side, PrimerData bd, String primer) {

		// Sums squared, normalised penalties plus templateStructScore, then stores 100 * (1 -
		// sqrt(sum / 8)) rounded to one decimal, only when positive. Example: a sum of 2 gives
		// sqrt(0.25) = 0.5 and a score of 50.0; a sum of 8 or more stores nothing.
		float runScore = 0, hairpinScore = 0, CGClampScore = 0, GTailScore = 0, selfDimerScore = 0, tmScore = 0, tmGC_Score = 0, t3End_Self_Score = 0;
		float crossDimerScore = 0, t3End_Cross_Score = 0;

		// for calculating primer score
		float maxRunScore = 0;

		// Each limit is turned into a scale factor 0.999 / limit; a zero limit gives an infinite
		// float rather than an exception.
		maxRunScore = 0.999f / primerParams.getMaxRunLen();
		
		float hairpinScoreIdl = 0.999f / primerParams.getHairpinInternalDG();
		float dimerScoreIdl = 0.999f / primerParams.getSelfDimerInternalDG();

		float maxtmGCScore = 0.999f / primerParams.getTmTolerance();
		float maxTmScore = 0.999f / primerParams.getTaTolrence();

		// Runs from 1 up to the maximum lose one base before scaling. Example: max run 4 and run 3
		// give 0.24975 * 2 = 0.4995, squared about 0.2495.
		int netRun = bd.getMaxRun();
		if (netRun != 0) {
			if ((netRun > 0) && (netRun <= (primerParams.getMaxRunLen())))
				netRun = netRun - 1;
		}

		float run1 = maxRunScore * netRun;
		float runScoreX = runScore = run1 * run1;

		float gcCLamp = primerParams.getMinGCClamp();

		// Example: a minimum clamp of 2 against a clamp of 1 gives 0.5, squared 0.25; a clamp at
		// or above the minimum gives a negative ratio, clamped to 0.
		if (gcCLamp > 0) {
			GTailScore = (gcCLamp - bd.getGCClamp()) / gcCLamp;
			GTailScore = (GTailScore < 0) ? 0 : GTailScore * GTailScore;
		}

		StringBuffer primerS = new StringBuffer(primer);
		// The internal hairpin penalty goes into hairpinScore and the end hairpin penalty into
		// score3, each as (scale * dG) squared.
		HairpinScores structureScores = calculateHairpins(primerS);

		float score1 = hairpinScoreIdl * structureScores.internalDG;

		float score2 = hairpinScore = structureScores.internalDG * hairpinScoreIdl;
		hairpinScore = score2 * score2;

		score2 = hairpinScoreIdl * structureScores.endDG;

		float score3 = structureScores.endDG * hairpinScoreIdl;
		score3 = score2 * score2;

		DimerCalculator dimerCorrelation = new DimerCalculator(itsRConds);
		// Keeps the most negative dG separately for end dimers and for other dimers; both start at
		// 0, so dimers with positive dG add no penalty.
		List hairp = dimerCorrelation.findDimers(new StringBuffer(primer));

		float minDimerDG_H = 0;
		float minDimerDG_AT = 0;

		if (hairp.size() != 0) {
				for (int i = 0; i < hairp.size(); i++) {
					DimerStructure symm = (DimerStructure)hairp.get(i);

					if (symm.isEndDimer()) {
						if (symm.getDeltaG() < minDimerDG_H) minDimerDG_H = symm.getDeltaG();
					} else if (symm.getDeltaG() < minDimerDG_AT) minDimerDG_AT = symm.getDeltaG();

			}
		}
		
		score1 = (dimerScoreIdl * minDimerDG_AT);
		selfDimerScore = score1 * score1;

		score2 = (dimerScoreIdl * minDimerDG_H);
		float score5 = (score2 * score2);

		// The Tm deviation from the ideal Ta is halved before squaring: scale 0.999 / 5 with Tm 62
		// against Ta 60 gives 0.1998, squared about 0.04.
		tmScore = (maxTmScore * (bd.getTm() - (primerParams.getIdealTa()))) / 2;
		tmScore = tmScore * tmScore;

		float score4 = 4;
		float _3dgLimit = primerParams.get3EndDGlimit();

		// A 3' end dG beyond the limit scores a full 1; below -4 the penalty is 1 - ((|dG| -
		// limit) / (limit - 4))^2, e.g. limit 9 and dG -6 give 1 - 0.36 = 0.64; from -4 upward it
		// is 0.
		if (Math.abs(bd.get3EndDG()) > _3dgLimit) {
			t3End_Self_Score = 1;
		} else {
			if (!(score4 + bd.get3EndDG() >= 0)) {
				t3End_Self_Score = 1 - (float) Math.pow(
						(Math.abs(bd.get3EndDG()) - primerParams.get3EndDGlimit())
								/ (primerParams.get3EndDGlimit() - 4), 2);
			}
		}

		float avScore = tmGC_Score + runScore + GTailScore + hairpinScore
				+ score3 + selfDimerScore + score5 + crossDimerScore + t3End_Cross_Score
				+ tmScore + t3End_Self_Score
				+ templateStructScore(side, bd, primer);
		try {
			float finalScore = (float) (100 * (1 - Math.sqrt(avScore / 8)));
			// The pattern rounds to one decimal before parsing back, e.g. 83.46 becomes 83.5; a
			// parse failure is swallowed and the score stays unchanged.
			DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
			if (df.parse(df.format(finalScore)).floatValue() > 0) bd.setScore(df.parse(df.format(finalScore)).floatValue());
		} catch (Exception ex) {}
	}

	public float templateStructScore(boolean sense, PrimerData primerData, String description) {
		// Scores only a primer lying wholly inside the template structure's range. Example: stored
		// position 101 (index 100), length 22, minimum 18 give an extension of 4; with range
		// 50..200, 122 <= 200 holds, so the scorer gets offset 50 and extension 4; otherwise the
		// result is 0.
		float criteriaScore = 0;
		int position = primerData.getPosition() - 1;
		int o = description.length() - primerParams.getMinLength();
		
		TemplateStruct tmpStruct = new TemplateStruct();
		try {
			// If loading fails, the default TemplateStruct built above is used instead.
			tmpStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
		} catch (Exception e) {}
		
		TemplateStructScorer scorerd = new TemplateStructScorer(tmpStruct , primerParams.getMinLength());

		if ((position >= tmpStruct.getRangeFrom()) && ((position + o + primerParams.getMinLength()) <= tmpStruct.getRangeTo())) {
			criteriaScore = scorerd.score(position - tmpStruct.getRangeFrom(), o, sense);
		}
		
		return criteriaScore;
	}

	public HairpinScores calculateHairpins(StringBuffer primerS) {
		
		// Folds the primer at each point i from 3 to length - 4, twice per point (k 0 and 1),
		// comparing the reversed left part with the right part. A third consecutive complementary
		// position seeds a structure, whose dG is computed and kept when it is the lowest so far,
		// as end or internal. Primers shorter than 7 bases are never folded and keep the initial
		// scores.
		HairpinScores structureScores = new HairpinScores();		
		
		float aScore = 0, bScore = 0;
		int aLength = 0, bLength = 0;

		String sInitialCharacter = GeneralBundle.getValue("UP_CORNER1");
		String sEndCharacter = GeneralBundle.getValue("DOWN_CORNER1");
		String sCrossCharacter = GeneralBundle.getValue("MID_BOND1");

		StringBuffer str1, str2, str4;
		String str5, str6;

		StringBuffer middleString = null;

		int tempFirstIdx = 0;
		int firstIdx = 0;
		int dim1 = 0, dim2 = 0;
		int ht2 = 0;

		String CC[] = new String[4];
		int sun = 0;

		int cnt = 0, count = 0;
		int len = primerS.length(), len1, len2;
		int intCount = 0;

		String hairpinString1, hairpinString2;
		float wsun = 0;

		int wtemp = 0, wj = 0,stp = 1;
		int ctr, cn, cn1;
		String symstr1;

		// The buffer is normalised in place before any base is compared.
		OligoStructureSet.normalize(primerS);

		StringBuffer tmp1 = new StringBuffer();
		StringBuffer tmp2 = new StringBuffer();
		StringBuffer tmp3 = new StringBuffer();
		StringBuffer MidArr = new StringBuffer(2 * primerS.length() + 1);
		StringBuffer MidArr1 = new StringBuffer(" ");

		StringBuffer score = null, score1 = null;

		for (int j1 = 0; j1 < primerS.length(); j1++) {
			MidArr.append(' ');
		}

		// With k 0 the base at i stays unpaired between the arms; with k 1 it joins the left arm
		// and comparison starts one position further out.
		for (int i = 3; i < len - 3; i++) {
			for (int k = 0; k <= stp; k++) {

				str1 = new StringBuffer(primerS.toString().substring(0, (i - 1) + k + 1));
				str1.reverse();
				str2 = new StringBuffer(primerS.toString().substring(i + 1, primerS.length()));

				middleString = new StringBuffer(2 * primerS.length() + 1);

				if (k == 1)
					MidArr1.setCharAt(0, ' ');
				else
					MidArr1.setCharAt(0, primerS.charAt(i));

				if (k == 1) intCount = 2;
				else intCount = 1;

				// The stp test stops this scan right after the first seeded structure, so at most
				// one structure is scored per fold point and k.
				for (int j = intCount; j < str1.length() && j < str2.length() && stp != 0
						; j++) {
					if (str1.charAt(j) == OligoStructureSet.complement(str2
							.charAt(j))) {
						cnt++;

						if (cnt >= 3) {
							if (cnt == 3 && j >= str2.length() - 1 - 7 + 3) {
								stp = 0;
								ht2 = 4;
							}

							if (cnt == 3) {
								stp = 0;
								ht2 = 4;
							}

							if (stp == 0) {
								count = 0;
								tempFirstIdx = 0;

								// Counts the first contiguous run of complementary positions from
								// three before the seed onward; only those left-arm bases go into
								// middleString, other matches get a different mark.
								for (int X = 1; X < str1.length()
										&& X < str2.length(); X++) {

									if (str1.charAt(X) == OligoStructureSet
											.complement(str2.charAt(X))) {
										if (X > (j - ht2) 
												&& (X - tempFirstIdx == 1 || tempFirstIdx == 0)) {
											if (++count == 1) firstIdx = X;
											if ((k == 1) && (X == 1)) MidArr.setCharAt(X, (char) 166);
											else {
												MidArr.setCharAt(X, '|');
												middleString.append(str1.charAt(X));
											}
											tempFirstIdx = X;
										} else MidArr.setCharAt(X, (char) 166);
									}
								}
								
								middleString.reverse();
								symstr1 = middleString.toString();

								// The dG of the paired run is computed on the bases in their
								// original order, restored by the reverse above.
								float ps = calculateDeltaG(middleString.toString());
								
								// bonds near the 3' end count as end hairpin
								if (MidArr.toString().lastIndexOf('|') >= 
									(str2.length() - 4)) {
									cn = 1;
									
									if (structureScores.endDG > ps) {
										structureScores.endDG = ps;
										structureScores.endLength = count;
									}
								} else {
									cn = 0;
									
									if (structureScores.internalDG > ps) {
										structureScores.internalDG = ps;
										structureScores.internalLength = count;
									}
								}

								ctr = 0;

								if (k == 1) ctr = (firstIdx + 1) * 2 - 2;
								else ctr = (firstIdx + 1) * 2 + 1
										- 2;

								String str3 = "";
								if (MidArr1.toString().equals(" ")) {
									str3 = sCrossCharacter + MidArr;
								} else {
									str3 = MidArr1.toString() + MidArr;
								}

								// Resetting the counter here and stp after the scan lets the next
								// fold point start fresh.
								cnt = 0;
							}
						}
					} else cnt = 0;
				}

				cnt = 0;
				stp = 1;
				
				// The bond marks are cleared so one fold's marks do not leak into the next.
				for (int j1 = 0; j1 < MidArr.length(); j1++) {
					MidArr.setCharAt(j1, ' ');
				}

				middleString = null;
			}
		}

		return structureScores;
	}

	/**
	 * Builds the primer pair result for the user-given primers
	 */
	public List createPairResult() {
		// For type 7 only, builds a rank-1 entry from the user's pair with positions taken
		// straight from indexOf (e.g. sense at index 0 gives 1, antisense at 180 with length 20
		// gives 200) and the dimer dG as score; no per-primer scoring is done, and other types get
		// an empty list.
		ArrayList primerList = new ArrayList();
		
		if (itsAnalysisType == 7) {
			Primer p = new Primer();
			OligoCalculator ps = new OligoCalculator(itsRConds);
			String [] primers = ((ManualPrimerParams)primerParams).getPrimers();
			
			String sensPrimer = primers[SENSE_INDEX];
			String antiSensePrimer = SequenceUtil.reverseComplement(primers[ANTISENSE_INDEX]);
			
			PrimerData bd = ps.calculate(sensPrimer);
			PrimerData ed = ps.calculate(antiSensePrimer);
			ed.setSequence(primers[ANTISENSE_INDEX]);

			p.setSensePrimer(bd);
			p.setAntisensePrimer(ed);
			
			String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
			int sensePosition = seq.indexOf(sensPrimer);
			int antiSensePosition = seq.indexOf(antiSensePrimer);
			
			bd.setPosition(sensePosition + 1);
			ed.setPosition(antiSensePosition + antiSensePrimer.length());
			
			float dg = ps.calculateDimerDG(bd.getBases(), ed.getBases());
			p.setDimerDG(dg);
			p.setScore(dg);
			p.setSequenceId(itsSelSeqInfo.getSeqNo());
			p.setRank(1);
			p.setStatus(IAppParameters.SEARCH_STATUS[5]);
			primerList.add(p);
		}
		
		return primerList;
	}

	/**
	 * Calculates the free energy (dG) of the given sequence
	 * @param primer
	 * @return
	 */
	public float calculateDeltaG(String primer) {
		// Adds one table entry per adjacent base pair, plus row-0 entries for the first and last
		// bases, to both dg and ds; ds then gets a salt term, and dg ends as the dg sum minus
		// (temperature + 273.15) * ds. The primer must have at least one character.
		double tsalt;
		float dg = 0, ds = 0, dh;
		final double update_Ds = 0.000368;
		float[][] dTH = {{  0.0f,  2.3f,  0.1f,  0.1f,  2.3f,  1.2f },
						 {  2.3f, -7.9f, -8.4f, -7.8f, -7.2f, -7.8f },
						 {  0.1f, -8.5f, -8.0f,-10.6f, -7.8f, -8.7f },
						 {  0.1f, -8.2f, -9.8f, -8.0f, -8.4f, -8.6f },
						 {  2.3f, -7.2f, -8.2f, -8.5f, -7.9f, -8.0f },
						 {  1.2f, -8.0f, -8.6f, -8.7f, -7.8f,  0.0f }};
		float[][] dTS = {{  0.0f,  0.0041f, -0.0028f, -0.0028f,  0.0041f,  0.0006f },
						 {  0.0041f, -0.0222f, -0.0224f, -0.0210f, -0.0204f, -0.0215f },
						 { -0.0028f, -0.0227f, -0.0199f, -0.0272f, -0.0210f, -0.0227f },
						 { -0.0028f, -0.0222f, -0.0244f, -0.0199f, -0.0224f, -0.0222f },
						 {  0.0041f, -0.0213f, -0.0222f, -0.0227f, -0.0222f, -0.0221f },
						 {  0.0006f, -0.0221f, -0.0222f, -0.0227f, -0.0215f,	0.0f }};

		int i, j, k, l, m, length, r, sl, dl, nn;


		length = primer.length();
		String nts = "ACGTN";
		// Tables are indexed by position in "ACGTN" plus one, so a character outside that set maps
		// to index 0, the row and column used for end terms.
		sl = j = nts.indexOf( primer.charAt(0));
		 // Example: for "AC", j starts at 0 for A, then r is 1 for C, adding entry [1][2]; j then
		 // follows r along the primer.
		 for (k=0; k<=length-2; k++) {
			  r = nts.indexOf( primer.charAt(k+1) );
			  dg += dTH[j+1][r+1];
			  ds += dTS[j+1][r+1];
			  j=r;
		  }

		  dg += (dTH[0][nts.indexOf( primer.charAt(0) ) + 1] +
			  dTH[0][nts.indexOf( primer.charAt(length-1) ) + 1]);

		  ds += (dTS[0][nts.indexOf( primer.charAt(0) ) + 1] +
			  dTS[0][nts.indexOf( primer.charAt(length-1) ) + 1]);
		 // salt correction for dS
		  dh = ds;

		  // The salt term scales with the number of adjacent pairs, length - 1, times the natural
		  // log of the salt equivalent.
		  ds += (update_Ds * (length-1) * (float)Math.log(itsRConds.getSaltEquiv()));

		  dg -= (itsRConds.getTemperature() + 273.15f) * ds;

		  return  dg;

	}	
	
	
}
