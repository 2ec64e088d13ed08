package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The primer search Manager
 * Extends OligoAnalysisManager
 * @see OligoAnalysisManager
 */

public class ExpPrimerSearchAnaMng extends OligoAnalysisManager {
    // primer search options data
    private int itsSelSearchOption;
    private int itsMaxBasesFromEnd;  
    private int itsMinPrimerLen;                 // in case that the user types in weird numbers...
    private int itsMinProdLen;                   // in case that the user types in weird numbers...

    
    protected PrimerParameters itsParameter;
    // properties of the evaluated primer pairs (pp evaluate screen, analysis type 1)
    private List itsSeqAndOligoPropsInfoList = new ArrayList();
    

    /**
     * Performs the Primer Search Analysis
     * @see j
     */
   
    public void execute() {
        if (itsAnalysisType == 1) {
            manualPrimerSearch();
            return;
        }
        primerSearch(); 
    }

    /**
     * Constructor calls super() OligoAnalysisManager
     * Set all necesary data members to construst a PrimerSearch
     * @param seqInfo1 list of selected sequences
     * @param searchPrgModel SearchProgressModel 
     * @param rConds1 reaction conditions
     * @param tableModel  table model
     * @param parameter primer parameters
     */
    public ExpPrimerSearchAnaMng(List seqInfo1, SearchProgressModel searchPrgModel,
		ReactionConditions rConds1, TableModel tableModel, PrimerParameters parameter){

	super(seqInfo1, searchPrgModel,  rConds1, tableModel);
	itsParameter = parameter;
	itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
        itsSelSearchOption = itsParameter.getSearchLocation();
	// Min of min and max keeps the lower bound valid even if the user entered min above max; the
	// product-length floor is used to clamp maxBasesFromEnd in setSearchOption.
	itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
	itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
	// Each manager searches one sequence at a time, so multiplex is always switched off on the
	// shared parameter object.
	itsParameter.setMultiplex(false);
    }
    

    /**
     * Starts primer search
     * Loops through each selected sequence
     * @see j
     * @see #saveResults(j)
     */
    public void primerSearch() {
        try {
            Thread.sleep(200);
	    // The loop stops as soon as getContinueSearch turns false, so a cancelled run leaves the
	    // later sequences untouched.
	    for ( Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()  && itsSearchPrgModel.getContinueSearch();  ) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
                setSelectedSeqInfo(seqInfo);

		List cHomologyList = new ArrayList();
		// Homology regions are only looked up when avoidance is on and the sequence is not
		// SNP-selected; otherwise an empty list is passed and nothing is avoided.
		if (itsParameter.isAvoidCHomology() && !seqInfo.getSnpStatus().equals("Selected")) {
		    cHomologyList =  DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo());
		}
		AvoidRegions avoidRegions  = new HomologyAvoidRegions();
		avoidRegions.addAvoidedRegions(0, cHomologyList);
		
		String sequence = getSeqFromDB(seqInfo.getSeqNo());
		Snp snpInfo = getSnpFromDB(seqInfo);
                // Must run before the search object is built, because it rewrites search location
                // and maxBasesFromEnd on the shared itsParameter for this sequence.
                setSearchOption(snpInfo, sequence.length());
		PrimerSearch primerSearch = new PrimerSearch (sequence, snpInfo, itsSearchPrgModel, itsParameter, itsRConds,  seqInfo, avoidRegions, new TemplateStruct());
		primerSearch.search();
                saveResults(primerSearch);
            }
        } catch (Exception e ) {
            // Any exception ends the whole batch, but setDone below still runs so the progress
            // model is never left waiting.
            e.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

   
    /**
       Saves the primer pair results (or the search error)
       to the database and updates the table status.
    */
    private void saveResults(PrimerSearch primerSearch) {
	TableModel tableModel = itsTableModel;
	int seqNo = itsSelSeqInfo.getSeqNo();
        if (itsSearchPrgModel.getContinueSearch()) {
	   
	    // Only error counts of 0 and 1 are saved; any other count leaves the database and table as
	    // they were.
	    switch (primerSearch.getNumErrorMsg()) {
	    case 0:
		List primerList = primerSearch.genResultData();
		primerSearch.shiftPrimerStartPos(primerList);
		// Assumes a zero-error search yields at least one pair; an empty list would throw here and
		// end the batch.
		PrimerPair primerPair = (PrimerPair) primerList.get(0);
		primerPair.setChecked(1); // make the first one in the list high lightened
		String primerPairStatus = SequenceUtil.searchStatusFor(primerPair.getPairRating());
		DBModuleFactory.getExpPrimerModule().add(primerList,  seqNo);
		DBModuleFactory.getRCondModuleInstance().add(seqNo, 1, itsRConds);
		updateSearchStatus(seqNo, primerPairStatus);
		tableModel.setValueAt(primerPairStatus,  itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// update job alert and chomology status for primer-blast
		updateBlastStatus(seqNo, false, tableModel);
		break;
	    case 1:
		// Old primers are removed first so a failed search does not leave stale results beside the
		// error record.
		DBModuleFactory.getExpPrimerModule().delete(seqNo, PApplication.itsSeqModule.getAppMode()); // reset to previous status
		DBModuleFactory.getExpPrimerModule().addPrimerSearchError(seqNo, primerSearch.getErrorMsg());
		updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
		tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// update job alert and chomology status for primer-blast
		updateBlastStatus(seqNo, true, tableModel);
		break;
	    default:
		break;
	     }

       }
     }

  
    /**
     * Unknown application modes fall back to the same column as mode 2.
     */
    public void updateSearchStatus( int seqNo, String searchStatus) {
	int appMode = PApplication.itsSeqModule.getAppMode();
	String  searchColumnName = "";
	// status column depends on the application mode
	switch (appMode) {
	case 2:
	    searchColumnName = "EXPPRIMERSEARCHSTATUS";
	    break;
	case 9:
	    searchColumnName = "TILINGPRIMERSEARCHSTATUS";
	    break;
	case 7:
	    searchColumnName = "GENOMEPRIMERSEARCHSTATUS";
	    break;
	default:
	    searchColumnName = "EXPPRIMERSEARCHSTATUS";
	    break;		
	}
	PApplication.itsSeqModule.updateSearchStatus(seqNo, searchColumnName, searchStatus);

   }

    /**
     * Method to set the values for parameter from the search options
     * sets values for:
     * maxBasesFromEnd, searchLocation
     */
    private void setSearchOption(Snp snpInfo, int seqLen){
	// The values read in the constructor are restored first, since the previous sequence may have
	// overwritten them.
	itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
	itsParameter.setSearchLocation(itsSelSearchOption);
	// SNP lies within the sequence
	if (snpInfo.getSNPLocation() > 0 && snpInfo.getSNPLocation() <=  seqLen) {
	    itsParameter.setSearchLocation(2);
	}
	else {
	    // Last start that still leaves room for the shortest product, never below 1; e.g. seqLen
	    // 500 and min product 100 give 401.
	    int boundary  = Math.max(1, seqLen - itsMinProdLen +1);
	    int maxBasesFromEnd = boundary;
	    if (itsParameter.isMaxBasesFromEndCheck()) {
		maxBasesFromEnd = Math.min(itsMaxBasesFromEnd, boundary);
	    }
	    // Options 7 and 8 map onto 0 and 1; other options keep the location set above and the
	    // original maxBasesFromEnd.
	    if (itsSelSearchOption == 7 || itsSelSearchOption == 0) {
		itsParameter.setSearchLocation(0);
		itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);
	    }
	    else if (itsSelSearchOption == 8 || itsSelSearchOption == 1) {
		itsParameter.setSearchLocation(1);
		itsParameter.setMaxBasesFromEnd(maxBasesFromEnd);
	    }
	}
    }

    private void updateBlastStatus(final int seqNo, final boolean hasError, final TableModel tableModel) {
	// Chomology status
	if (hasError) {
	    // A failed search removes the homology status instead of recording one.
	    DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
	}
	else {
	    int selected = 0;
	    if (itsParameter.isAvoidCHomology()) {
		selected =1;
	    }
	    DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, selected);
	}
	
	// Primer Blast
	DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 102);
	// Both old primer-blast results are cleared and the job-alert columns reset, since they refer
	// to primers that have just been replaced.
	DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 101);

	// Job Alert
	List searchColumnName = new  ArrayList();
	searchColumnName.add("PPAIRBLASTSEARCHSTATUS");
	searchColumnName.add("AMPLICONBLASTSEARCHSTATUS");
	PApplication.itsSeqModule.updateSearchStatus(seqNo, searchColumnName, IAppParameters.SEARCH_STATUS[0]);
        
    }


    /**
     * Constructor of the pp evaluate screen (PrimerEvaluateAndMuxDlg): analysis type 1 evaluates
     * the entered primer pairs (manualPrimerSearch). The multiplex flag and master set number are
     * those of the screen; this copy runs no multiplex set search.
     */
    public ExpPrimerSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel,
		ReactionConditions rConds, TableModel tableModel, PrimerParameters parameters,
		boolean isMultiplex, int pMasterSetNo, int pAnalysisType) {
	this(selSeqInfoList, searchPrgModel, rConds, tableModel, parameters);
	itsAnalysisType = pAnalysisType;
    }

    /**
     * This method calculates properties of selected primer pairs for specific gene in Evaluate analysis.
     * Here if primers sequences selected for sequences whose state is failed then we need to show properties even after selecting sequence in primer design dialog
     * @pre It is internally used after Evaluate button press.
     * @post It calculates properties selected primer pair for each selected genes.
     */
    public void manualPrimerSearch() {
	try {
	    Thread.sleep(200);

	    int count = -1;
	    Iterator itr = itsSelSeqInfoList.iterator();

	    while (itr.hasNext() && itsSearchPrgModel.getContinueSearch()) {
		count++;

		SelectedSeqInfo currentSeq = (SelectedSeqInfo)itr.next();
		setSelectedSeqInfo(currentSeq);
		int featureNo = currentSeq.getFeatureNo();

		String sequence = getSeqFromDB(currentSeq.getSeqNo());

		List avoidedRegionsList = new ArrayList();

		Mutation snpObj;

		if (itsParameter.getSequenceType() == 0) {
		    SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(currentSeq.getSeqNo(), currentSeq.getFeatureNo());
		    snpObj = new Mutation(seqFeature);
		}
		else {
		    snpObj = new Mutation();
		    if (itsParameter.isAvoidCHomology()) {
			avoidedRegionsList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(currentSeq.getSeqNo());
		    }
		}

		AvoidRegions avoidRegions = new HomologyAvoidRegions();
		avoidRegions.addAvoidedRegions(0, avoidedRegionsList);

		setSearchOption(snpObj, sequence.length());
		boolean bPrimerSeqExist = false;
		int seqLen = currentSeq.getSeqLength();
		SeqAndOligoPropsInfo primerPairProps = new SeqAndOligoPropsInfo();
		primerPairProps.setFeatureNo(featureNo);

		if (isPrimerSeqExist(sequence, count) && isValidPrimerPair(sequence, count)) {
		    String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(count).toString();
		    String anti_SenseSeq = SequenceUtil.reverseComplement(((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(count).toString());

		    // An empty primer on either side records a placeholder entry with no pairs and
		    // skips the search for this sequence.
		    if (senseSeq.equals("") || anti_SenseSeq.equals("")) {
			primerPairProps.setSeqAccNo(currentSeq.getAccNo());
			primerPairProps.setSeqNo(currentSeq.getSeqNo());
			itsSeqAndOligoPropsInfoList.add(primerPairProps);
			continue;
		    }

		    PrimerSearch primerDesignAnaMng = new PrimerSearch(sequence, snpObj, itsSearchPrgModel,
			    itsParameter, itsRConds, currentSeq, avoidRegions, new TemplateStruct());

		    primerDesignAnaMng.setIsEvalAnalysis(true);
		    primerDesignAnaMng.setSenseSeq(senseSeq);
		    primerDesignAnaMng.setAntiSenseSeq(anti_SenseSeq);
		    // the search scores only the entered primers: the oligos at their places on the template
		    primerDesignAnaMng.setOligoVerifier(new EvalPrimerVerifier(sequence, senseSeq, anti_SenseSeq));
		    primerDesignAnaMng.search();

		    updateSeqAndOligoPropsInfoList(primerDesignAnaMng, currentSeq.getSeqNo(), currentSeq.getFormattedAccNo());

		    if (primerDesignAnaMng.getNumErrorMsg() != 0) {
			itsSearchPrgModel.incrementNumErrorMsgs(1);
		    }

		    // The search above has already added the entry through
		    // updateSeqAndOligoPropsInfoList, so this flag keeps it from being added twice below.
		    bPrimerSeqExist = true;
		    itsSearchPrgModel.incrementNumSeqsProcessed(1);
		}
		else if (!((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(count).equals("") && !((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(count).toString().equals("")) {
		    itsSearchPrgModel.updateCurrentValue(seqLen);
		    primerPairProps = calculateProps(currentSeq.getSeqNo(), currentSeq.getFeatureNo(), count);
		    itsSearchPrgModel.incrementNumSeqsProcessed(1);
		    itsSearchPrgModel.incrementNumErrorMsgs(1);
		}

		primerPairProps.setSeqAccNo(currentSeq.getFormattedAccNo());
		primerPairProps.setSeqNo(currentSeq.getSeqNo());

		if (!bPrimerSeqExist) {
		    itsSeqAndOligoPropsInfoList.add(primerPairProps);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	itsSearchPrgModel.setDone();
    }

    /**
     * Method updates information in seqAndOligoPropsInfoList
     * @param primerDesignAnaMng primer search instance whose results are stored
     * @param seqNo sequence number of sequence for which current analysis is carried out
     * @param seqAccNo accession number of sequence for which current analysis is carried out
     */
    public void updateSeqAndOligoPropsInfoList(PrimerSearch primerDesignAnaMng, int seqNo, String seqAccNo) {
	int featureNo = primerDesignAnaMng.getSnp().getFeatureNo();
	SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
	seqAndOligoPropsInfo.setSeqNo(seqNo);
	seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);
	seqAndOligoPropsInfo.setFeatureNo(featureNo);

	if (primerDesignAnaMng.getNumErrorMsg() != 0) {
	    // In type 1 a failed search still records a pair built from the entered primers, so
	    // their properties can be shown.
	    if (itsAnalysisType == 1) {
		String senseSeq = primerDesignAnaMng.getSenseSeq();
		String anti_SenseSeq = SequenceUtil.reverseComplement(primerDesignAnaMng.getAntiSenseSeq());
		PrimerPair primerPair = calcPropsPrimerPair(senseSeq, anti_SenseSeq);
		String templateSeq = getSeqFromDB(seqNo);
		Primer sensePrimer = primerPair.getSensePrimer();
		Primer antiSenseSeqObj = primerPair.getAntiSensePrimer();

		int pos = templateSeq.indexOf(senseSeq);

		if (pos != -1) {
		    // Positions are 1-based: the sense primer begins at index+1, and the antisense
		    // position is taken at its last base, index+length.
		    sensePrimer.setStartPos(pos+1);
		}

		pos = templateSeq.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));

		if (pos != -1) {
		    antiSenseSeqObj.setStartPos(pos+antiSenseSeqObj.getLength());
		}

		primerPair.setSeqNo(seqNo);
		List primerPairProps = new ArrayList();
		primerPairProps.add(primerPair);

		seqAndOligoPropsInfo.setPrimerPairPropsList(primerPairProps);
		seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
		seqAndOligoPropsInfo.setAnalysisStatus(2);
		seqAndOligoPropsInfo.setSelectedForAnalysis(true);
		seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
		itsSearchPrgModel.incrementNumErrorMsgs(1);
	    }
	    else {
		seqAndOligoPropsInfo.setPrimerPairPropsList(new ArrayList());
		seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
		seqAndOligoPropsInfo.setAnalysisStatus(2);
		seqAndOligoPropsInfo.setSelectedForAnalysis(true);
		itsSearchPrgModel.incrementNumErrorMsgs(1);
	    }
	}
	else {
	    if (itsAnalysisType == 1) {
		seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
	    }
	    seqAndOligoPropsInfo.setPrimerPairPropsList(primerDesignAnaMng.genResultData());
	    seqAndOligoPropsInfo.setAnalysisErrorMsg(primerDesignAnaMng.getErrorMsg());
	    seqAndOligoPropsInfo.setAnalysisStatus(3);
	    seqAndOligoPropsInfo.setSelectedForAnalysis(true);
	}

	itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    private boolean isPrimerSeqExist(String pSequence, int pPrimerNo) {
	String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(pPrimerNo).toString();
	String anti_SenseSeq = SequenceUtil.reverseComplement(((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(pPrimerNo).toString());

	if (pSequence.indexOf(senseSeq.toUpperCase()) != -1 && pSequence.indexOf(anti_SenseSeq.toUpperCase()) != -1) {
	    return true;
	}
	else {
	    return false;
	}
    }

    private boolean isValidPrimerPair(String pSequence, int pPrimerNo) {
	String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(pPrimerNo).toString();
	String anti_SenseSeq = ((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(pPrimerNo).toString();

	int I_n_sense_primer = pSequence.indexOf(senseSeq);
	int I_n_antisense_primer = pSequence.indexOf(anti_SenseSeq);

	if (I_n_antisense_primer == -1) {
	    I_n_antisense_primer = pSequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));
	}

	// A pair is valid only if the sense primer ends before the antisense match starts; the
	// antisense is tried as entered first, then reverse complemented. If neither primer is
	// found, both indexes are -1 and the pair is rejected.
	if (I_n_sense_primer >= I_n_antisense_primer) {
	    return false;
	}

	if ((I_n_sense_primer+senseSeq.length()) >= I_n_antisense_primer) {
	    return false;
	}

	return true;
    }

    private SeqAndOligoPropsInfo calculateProps(int seqNo, int featureNo, int primerNo) {
	SeqAndOligoPropsInfo primerPairProps = new SeqAndOligoPropsInfo();
	primerPairProps.setFeatureNo(featureNo);
	List primerPairList = new ArrayList();
	String senseSeq = ((EvalPrimerParameters)itsParameter).getSensePrimerSeqList().get(primerNo).toString();
	String anti_SenseSeq = ((EvalPrimerParameters)itsParameter).getAntisensePrimerSeqList().get(primerNo).toString();
	String sequence = getSeqFromDB(seqNo);
	String errorMsg = "";

	boolean bSenseSeqFound = false;
	boolean bAntiSenseSeqFound = false;

	if (sequence.indexOf(senseSeq) != -1) {
	    bSenseSeqFound = true;
	}

	if (sequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq)) != -1) {
	    bAntiSenseSeqFound = true;
	}

	// Any primer missing from the template gives an error message, but properties are still
	// calculated from the entered sequences.
	if (bAntiSenseSeqFound == false && bSenseSeqFound == false) {
	    errorMsg = MSGBundle.getValue("PP_NOT_HOMOLOGOUS");
	}
	else if (bAntiSenseSeqFound == false) {
	    errorMsg = MSGBundle.getValue("ANTISENSE_PRIMER_NOT_HOMOLOGOUS");
	}
	else if (bSenseSeqFound == false) {
	    errorMsg = MSGBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
	}

	PrimerPair primerPair = calcPropsPrimerPair(senseSeq, anti_SenseSeq);
	Primer sensePrimer = primerPair.getSensePrimer();
	Primer antiSenseSeqObj = primerPair.getAntiSensePrimer();

	int pos = sequence.indexOf(senseSeq);

	if (pos != -1) {
	    sensePrimer.setStartPos(pos+1);
	}

	pos = sequence.indexOf(SequenceUtil.reverseComplement(anti_SenseSeq));

	if (pos != -1) {
	    antiSenseSeqObj.setStartPos(pos+antiSenseSeqObj.getLength());
	}

	primerPair.setSeqNo(seqNo);
	primerPairList.add(primerPair);

	primerPairProps.setSeqNo(seqNo);
	primerPairProps.setAnalysisStatus(2);
	primerPairProps.setPrimerPairPropsList(primerPairList);
	primerPairProps.setAnalysisType(1);
	primerPairProps.setSelectedForAnalysis(true);
	primerPairProps.setAnalysisErrorMsg(errorMsg);

	return primerPairProps;
    }

    /**
     * Method calculates properties for primer pair.
     * @param senseSeq sequence of sense oligo
     * @param antiSenseSeq sequence of antisense oligo
     * @return primer pair holding the calculated properties
     */
    private PrimerPair calcPropsPrimerPair(String senseSeq, String antiSenseSeq) {
	PrimerPair primerPairProps = null;
	OligoAnalyzer tmCalc = new OligoAnalyzer(itsRConds);
	Primer senseOligo = null;
	Primer antiSenseOligo = null;
	float crossDimerTm;

	primerPairProps = new PrimerPair();

	senseOligo = tmCalc.analyzePrimer(senseSeq);
	antiSenseOligo = tmCalc.analyzePrimer(antiSenseSeq);

	primerPairProps.setSensePrimer(senseOligo);
	primerPairProps.setAntiSensePrimer(antiSenseOligo);

	crossDimerTm = tmCalc.calcPairEnergy(senseOligo.getBases(), antiSenseOligo.getBases());
	// The same value fills both the 3'-end and the internal cross-dimer fields.
	primerPairProps.setCrossDimerDg3End(crossDimerTm);
	primerPairProps.setCrossDimerDgIntr(crossDimerTm);

	return primerPairProps;
    }

    /**
     * Method to set the values for parameter from the search options around a mutation
     * (the pp evaluate screen); sets maxBasesFromEnd, searchLocation.
     */
    private void setSearchOption(Mutation snpObj, int seqLen) {
	// The shared parameter object is reset to the constructor's saved values before each
	// sequence, because the branches below overwrite search location and max bases from end.
	itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
	itsParameter.setSearchLocation(itsSelSearchOption);

	int minBases = 0;
	int seqStart = snpObj.getStartPos();

	// A mutation start inside the sequence (1..seqLen) forces search location 2 around that
	// position; only positions outside that range fall through to the end-based options.
	if (seqStart > 0 && seqStart <= seqLen) {
	    itsParameter.setSearchLocation(2);
	}
	else {
	    minBases = Math.max(1, seqLen - itsMinProdLen + 1);

	    if (itsParameter.isMaxBasesFromEndCheck()) {
		minBases = Math.min(itsMaxBasesFromEnd, minBases);
	    }

	    if (itsSelSearchOption == 7 || itsSelSearchOption == 0) {
		itsParameter.setSearchLocation(0);
		itsParameter.setMaxBasesFromEnd(minBases);
	    }
	    else if (itsSelSearchOption == 8 || itsSelSearchOption == 1) {
		itsParameter.setSearchLocation(1);
		itsParameter.setMaxBasesFromEnd(minBases);
	    }
	}
    }

    public List getSeqAndOligoPropsInfoList() {
	return itsSeqAndOligoPropsInfoList;
    }

    /**
     * Lets the primer search of an evaluation keep only the entered primers: the sense primer
     * and the antisense primer (as it stands on the template) at their places on the sequence.
     */
    private static class EvalPrimerVerifier implements IMSAOligoVerifier {
	private final int itsSenseStart;
	private final int itsSenseEnd;
	private final int itsAntiSenseStart;
	private final int itsAntiSenseEnd;

	EvalPrimerVerifier(String sequence, String senseSeq, String antiSenseOnTemplate) {
	    itsSenseStart = sequence.indexOf(senseSeq);
	    itsSenseEnd = itsSenseStart + senseSeq.length() - 1;
	    itsAntiSenseStart = sequence.indexOf(antiSenseOnTemplate, itsSenseStart + 1);
	    itsAntiSenseEnd = itsAntiSenseStart + antiSenseOnTemplate.length() - 1;
	}

	public int getIndexInAlignedSeqInfoList(String sequenceName) {
	    return 0;
	}

	// the sense scan passes true, the antisense scan false
	public boolean isValidOligo(int seqCompareIndex, int oligoStart, int oligoEnd, int conserveBaseStart,
		boolean isReversePrimer) {
	    if (isReversePrimer) {
		return oligoStart == itsSenseStart && oligoEnd == itsSenseEnd;
	    }
	    return oligoStart == itsAntiSenseStart && oligoEnd == itsAntiSenseEnd;
	}
    }
}
