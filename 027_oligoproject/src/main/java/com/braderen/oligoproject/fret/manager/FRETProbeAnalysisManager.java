/*
 * Runs FRET probe and primer design for the selected sequences as a background task, then saves
 * each sequence's results through ManagerRegistry and updates the progress model and table cells.
 * execute picks the path: search() loops over sequences through searchFretProbes (probe pairs,
 * then primers, then final groups); importSYBRPrimers evaluates given primers and then searches
 * probes between them; manualFRETSearch evaluates a user-given primer pair, probe or probe pair
 * and fills in the rest. The steps pass work through the shared its* lists, and they change the
 * parameter objects in place, so the order of calls matters. Failures are written per sequence by
 * saveProbeErr or savePrimerErr, while an error code of -1 from an analysis shows a dialog and
 * ends the whole task.
 */
package com.braderen.oligoproject.fret.manager;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.FRETProbeBundle;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.fret.data.ProbeData;
import com.braderen.common.fret.data.ProbeGroup;
import com.braderen.common.general.GeneralBundle;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.oligo.data.ProbeOligo;
import com.braderen.common.oligo.data.ProbePair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.primer.analysis.PrimerEvaluation;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.common.fret.analysis.FRETProbeEvaluation;
import com.braderen.common.fret.analysis.FRETProbeSearch;
import com.braderen.common.fret.analysis.FRETGroupAnalysis;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.table.TableModel;

public class FRETProbeAnalysisManager extends SeqAnalysisTask implements Serializable {
    /**
     * Starts empty and is reloaded from the database per sequence in searchFretProbes and
     * manualSearch; getOrgSeq shifts its location when it trims the template.
     */
    Snp itsSnp = new Snp();
    /**
     * Wraps the shared progress model so that each search or evaluation gets its own scaled
     * progress range.
     */
    FRETProbeManager itsProgressManager;
    AbstractRBundle itsProbeBundle = new FRETProbeBundle();
    /**
     * Set by searchProbePairs when the sequence type is exactly "Selected"; it picks the mutant
     * branch there and the two-argument setProbePairs call in primerSearch.
     */
    boolean isSNPSelected = false;
    protected List itsMutantProbesList;
    protected FRETGroupAnalysis itsGroupAnalysis;
    /**
     * Candidate ProbePairs: first from group analysis or probe evaluation, then replaced by the
     * pairs that primer search kept. isGroupAssosiated and setPrimerIdealTm read whichever list is
     * current.
     */
    protected List itsTProbePairList;
    /**
     * Copy of the evaluated probe pairs, kept by index in step with the ProbeGroup list that
     * createFinalProbePairList walks, because itsTProbePairList is overwritten by primer search.
     */
    protected List itsTempFPGroupList;
    protected List itsPPairList;
    /**
     * One list of primer ids per accepted probe group; the first id of each list becomes that
     * group's pair number.
     */
    protected List itsPPairsNumList;
    /**
     * Ranked ProbeGroups to be saved; entry 0 supplies the status text and the pair id whose
     * product Tm is shown.
     */
    protected List itsFinalProbePairList;
    protected List itsProbesList;
    int itsRedundantResults = 0;
    /**
     * Count of bases cut from the template's start by getOrgSeq, passed to every search so that
     * positions can be reported against the full sequence.
     */
    protected int itsSeqOffSet = 0;
    protected FRETSearchParameters itsFretSearchParams;
    /**
     * Parameters read from the saved parameter file at construction; the evaluation paths take
     * their probe and primer parameter objects from here and then overwrite fields on them.
     */
    protected FRETSearchParameters itsLastFRETSearchParams;
    protected EvaluateFRETSearchParameters itsEvalFRETParams;
    protected FRETProbeParameters itsProbeParams;
    protected FRETOptPrimerParameters itsPrimerParams;
    /**
     * These three values are copied out of the caller's probe parameters before itsProbeParams is
     * replaced, then written back onto the replacement.
     */
    private float itsCDimerDgLimit;
    private float itsTmDiff;
    private float itsTmTolerance;
    /**
     * Imported primer sequences, taken from key Integer(1) of the profile map when primers are
     * imported.
     */
    private List itsPrimerSeqList = new ArrayList();
    private PrimerEvaluation itsEvalPrimerAnalysis;

    /**
     * Constructor for the automatic search path; every construction reads the saved parameter file
     * again.
     */
    public FRETProbeAnalysisManager(List selSeqInfoList, SearchProgressModel progress, ReactionConditions r, TableModel model, FRETSearchParameters frP) {
	super(selSeqInfoList, progress, r, model);
	itsFretSearchParams = frP;
	itsProbeParams = itsFretSearchParams.getFRETProbeParameters();
	itsPrimerParams = itsFretSearchParams.getFRETOptPrimerParameters();
	itsProgressManager = new FRETProbeManager(progress);
	itsLastFRETSearchParams = readFRETParam();
    }

    /**
     * Same as the constructor above, plus the imported primer list; a map with no key 1 leaves
     * itsPrimerSeqList null.
     */
    public FRETProbeAnalysisManager(List selSeqInfoList, SearchProgressModel progress, ReactionConditions r, TableModel model, FRETSearchParameters frP,HashMap importedProfile) {
	super(selSeqInfoList, progress, r, model);
	itsFretSearchParams = frP;
	itsProbeParams = itsFretSearchParams.getFRETProbeParameters();
	itsPrimerParams = itsFretSearchParams.getFRETOptPrimerParameters();
	itsPrimerSeqList = (List) importedProfile.get(new Integer(1));
	itsProgressManager = new FRETProbeManager(progress);
	itsLastFRETSearchParams = readFRETParam();
    }

    /**
     * Constructor for the evaluation path: only itsEvalFRETParams is set and itsFretSearchParams
     * stays null, and the profile is read only when primers are imported.
     */
    public FRETProbeAnalysisManager(List selSeqInfoList, SearchProgressModel progress, ReactionConditions r, TableModel model, 
            int analysisType, EvaluateFRETSearchParameters frP,HashMap profile) {
        super(selSeqInfoList, progress, r, model,analysisType);
	itsEvalFRETParams = frP;
	itsProbeParams = itsEvalFRETParams.getFRETParameters();
	itsPrimerParams = itsEvalFRETParams.getFRETOptPrimerParameters();
	itsProgressManager = new FRETProbeManager(progress);
	itsLastFRETSearchParams = readFRETParam();
        if(itsPrimerParams.isImportPrimers()){
            itsPrimerSeqList = (List) profile.get(new Integer(1));
        }
    }

    /**
     * Analysis type 8 is the manual evaluation; type 4 and every other value take the same
     * import-or-search branch.
     */
    public void execute() {
	switch (itsAnalysisType) {
	case 4:
	    if (itsPrimerParams.isImportPrimers()) {
                importSYBRPrimers();
            }else{
		search();
            }
	    break;
	case 8:
	    manualFRETSearch();
	    break;
	default:
	    if (itsPrimerParams.isImportPrimers()) {
                    importSYBRPrimers();
            }else{
                search();
            }
	    break;
	}
    }

    /**
     * Works on the first selected sequence only. The probe window starts 10 bases after the
     * smallest sense-primer start and ends one base before the largest value of antisense start
     * minus antisense length. Example: sense start 100, antisense start 300 and length 20 give the
     * window 110..279.
     */
    public void importSYBRPrimers() {
	SelectedSeqInfo s = (SelectedSeqInfo)getSelSeqInfoList().get(0);
        setSelectedSeqInfo(s);
	String orgSeq = getSeqFromDB(s.getSeqNo());
	List pairList = new ArrayList();
	List probeList = new ArrayList();

	// Besides returning the pairs, evaluatePrimer sets itsEvalPrimerAnalysis, which
	// assosiateEvalPrimersProbes needs later.
	List fretPrinmerList=evaluatePrimer(orgSeq,itsPrimerSeqList);
	// A null result means evaluatePrimer has already reported the failure; an empty list, or a
	// stopped model, advances the progress before returning.
	if(!checkForSearchStatus(fretPrinmerList)){
	    return;
	}
	int minLocation = Integer.MAX_VALUE;
	int maxLocation = 0;
	int maxproductSize = 0;
	int minLength = Integer.MAX_VALUE;
	for (int i = 0; i < fretPrinmerList.size(); i++) {
	    PrimerPair p = (PrimerPair) fretPrinmerList.get(i);
	    if (minLocation > p.getSensePrimer().getstartPos()) {
		minLocation = p.getSensePrimer().getstartPos();
	    }
	    int sLoc = p.getAntiSensePrimer().getstartPos() -
		p.getAntiSensePrimer().getLength();

	    if (maxLocation < sLoc) {
		maxLocation = sLoc;
	    }
	    if (maxproductSize < p.getProdLength()) {
		maxproductSize = p.getProdLength();
	    }
	    if (minLength > p.getSensePrimer().getLength()) {
		minLength = p.getSensePrimer().getLength();
	    }
	    if (minLength > p.getAntiSensePrimer().getLength()) {
		minLength = p.getAntiSensePrimer().getLength();
	    }
	}
	minLocation = minLocation+10;
	maxLocation = maxLocation-1;
        // With the import flag set, searchFRET builds the FRETProbeSearch that takes the primer
        // list, so probes are sought against these primers.
        if(!checkForSearchStatus(searchFRET(orgSeq,minLocation,maxLocation,fretPrinmerList))){
	    return;
        }
        // Links the imported primers to the probes found and saves them, or records a primer error
        // if none could be linked.
        assosiateEvalPrimersProbes(fretPrinmerList);
	itsSearchPrgModel.setErrorFlag(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }

    /**
     * Waits 200 ms, then handles each sequence until the list ends or the model stops running. An
     * exception is printed and the loop ends, but the error flag and done state are still set so
     * that the UI can finish.
     */
    public void search() {
	try {
	    Thread.sleep(200);
	    Iterator it = getSelSeqInfoList().iterator();
	    while (it.hasNext() && itsSearchPrgModel.isRunning()) {
		SelectedSeqInfo s = (SelectedSeqInfo) it.next();
		setSelectedSeqInfo(s);
		searchFretProbes();
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	
	itsSearchPrgModel.setErrorFlag(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }


    /**
     * Uses the same wrapper as search(): any exception is printed, and the model is still marked
     * done.
     */
    public void manualFRETSearch() {
	try {
	    Thread.sleep(200);
	    manualSearch();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	itsSearchPrgModel.setErrorFlag(getSelectedSequenceErrorsStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }

    /**
     * Runs on the first sequence only, with no offset. Primers come from the import list or from
     * the two sequences in the parameters. When no probe or probe pair is given, probes are
     * searched between the evaluated primers. When no primer pair is given, primers are searched
     * around the given probes instead.
     */
    public void manualSearch() {
	SelectedSeqInfo s = (SelectedSeqInfo)getSelSeqInfoList().get(0);
        setSelectedSeqInfo(s);
	itsSeqOffSet = 0;
	itsSnp = getSnpFromDB(itsSelSeqInfo);
	String orgSeq = getSeqFromDB(s.getSeqNo());
	List probeList = new ArrayList();
	List fretPrimerList=new ArrayList();
	if (itsEvalFRETParams.isEvalPPair()) {
	    List pList = new ArrayList();
	    if(itsPrimerParams.isImportPrimers()){
		pList=itsPrimerSeqList;
	    }else{
		String[] primerSeq = itsEvalFRETParams.getPPairSeq();
		pList.add(primerSeq[0]);
		pList.add(primerSeq[1]);
	    }
	    fretPrimerList=evaluatePrimer(orgSeq,pList);
            
	    if(!checkForSearchStatus(fretPrimerList)){
		return;
	    }
	}
	if (!itsEvalFRETParams.isEvalProbePair()&& !itsEvalFRETParams.isEvalProbe()) {
	    PrimerPair fprimer = (PrimerPair) fretPrimerList.get(0);
	    // Window between the primers: sense end plus 10 up to antisense start minus its length
	    // minus 1. Example: sense 50 with length 20 and antisense 250 with length 22 give 80..227.
	    int minLocation =  fprimer.getSensePrimer().getstartPos()+
		               fprimer.getSensePrimer().getLength();
	    int maxLocation = fprimer.getAntiSensePrimer().getstartPos()-
			      fprimer.getAntiSensePrimer().getLength();
	    minLocation = minLocation+10;
	    maxLocation = maxLocation-1;
	    // The probe Tm target must come from this primer pair before the search, because
	    // searchFRET reads itsProbeParams.
	    setFRETProbeSearchParams(fprimer);
	    probeList = searchFRET(orgSeq,minLocation,maxLocation,fretPrimerList);
	    if(!checkForSearchStatus(probeList)){
		return;
	    }
	    assosiateEvalPrimersProbes(fretPrimerList);
	}
	if (itsEvalFRETParams.isEvalProbePair()) {            
	    probeList = evaluateFRETProbePair(orgSeq);
	    if(!checkForSearchStatus(probeList)){
		return;
	    }
	}
	if (itsEvalFRETParams.isEvalProbe()) {
	    probeList = evaluateFRETProbe(orgSeq);
	    if(!checkForSearchStatus(probeList)){
		return;
	    }
	}
	if(!itsEvalFRETParams.isEvalPPair()){
	    try{
		// The overload that fixes the primer parameters, searches primers around the evaluated
		// probes, builds itsFinalProbePairList, and returns the primer pairs.
		fretPrimerList=primerSearch(orgSeq,probeList);
                if(!checkForSearchStatus(fretPrimerList)){
                    return;
                }
		saveProbesPrimers();
                
	    }catch(Exception e){
		e.printStackTrace();
	    }
	}
	// When both a probe pair and a primer pair are given, the evaluated groups become the final
	// list and are linked to the evaluated primers.
	if(itsEvalFRETParams.isEvalProbePair()&&itsEvalFRETParams.isEvalPPair()){
	    itsFinalProbePairList=new ArrayList(probeList);
	    assosiateEvalPrimersProbes(fretPrimerList);
	}
	itsSearchPrgModel.setDone();

    }

    /**
     * Does nothing if there are no final groups. It writes the primer and probe results,
     * parameters and design conditions for the current sequence. The probe and primer parameters
     * saved are the objects this run may have changed, not itsFretSearchParams.
     */
    public void saveProbesPrimers(){
	if (!itsFinalProbePairList.isEmpty()) {
	    int seqId = itsSelSeqInfo.getSeqNo();
	    int row = itsSelSeqInfo.getTableIndex();
            String statusString = "";
	    float pairTm=0.0f;
	    ProbeGroup p=(ProbeGroup) itsFinalProbePairList.get(0);
	    // Finds the product Tm of the primer pair whose number matches the top group's pair id;
	    // the last match wins, and with no match the cell shows 0.
	    for(int i=0;i<itsPPairList.size();i++){
		PrimerPair primer=(PrimerPair)itsPPairList.get(i);
		if(primer.getPrimerPairNo()==p.getPairId()){
		    pairTm=primer.getProdTm();
		}
	    }
            String str = SequenceUtil.formatFloat(pairTm);
            int usedBlastSearch = 0;
            if (itsPrimerParams.isAvoidCHomology()) {
                usedBlastSearch = 1;
            }
	    // The search flag is set and then removed straight away, so only the calls' side effects
	    // on the settings store remain.
	    ManagerRegistry.getBlastSettings().setSearchFlag(seqId,
							     4,
							     usedBlastSearch);
            ManagerRegistry.getBlastSettings().removeSearchFlag(seqId,4);
            ManagerRegistry.getSequenceSettings().setSearchStatus(seqId,
			 5);
	    ManagerRegistry.getPrimerAlignment().saveAlignments(itsPPairList,seqId);
	    AbstractOligoApplication.itsSeqModule.setValue(seqId,"FRETPRIMERSTATUS",str);
            itsTableModel.setValueAt(str,row,GUIConstants.PRIMER_COLUMN_INDEX);
	    ManagerRegistry.getFretSettings().saveProbeParameters(itsProbeParams,seqId,null);
	    ManagerRegistry.getPrimerSearch().savePrimerParameters(itsPrimerParams,seqId,4,
			    null);
	    ManagerRegistry.getFretSearch().saveFretResults(seqId,itsProbesList,
							    itsFinalProbePairList);
	    ManagerRegistry.getDesignSettings().saveDesignConditions(seqId,
			 8,itsRConds);
	    statusString=p.getStatusText();
	    AbstractOligoApplication.itsSeqModule.setValue(seqId,"FRETPROBESTATUS",statusString);
            itsSearchPrgModel.advance(1);
	    itsTableModel.setValueAt(statusString, row, GUIConstants.PROBE_COLUMN_INDEX);
	}
    }

    /**
     * Evaluates a user-given probe pair. Its Tm target comes from the primers: ideal = primer
     * ideal Tm + added Tm, tolerance = primer tolerance + added tolerance; for example 60 + 5 = 65
     * and 2 + 1 = 3. A null return makes the caller stop, and only the non-fatal error branch
     * records a per-sequence error.
     */
    private List evaluateFRETProbePair(String o) {
	List probeList = new ArrayList();
	String orgSeq=o;
	int seqLength = itsSelSeqInfo.getSeqLength();
	int seqOffSet=0;
	itsTmDiff = itsProbeParams.getAddFRETProbeTm();
        itsTmTolerance=itsProbeParams.getAddFRETProbeTmTol();
        itsCDimerDgLimit=itsProbeParams.getMulMaxDG();
        itsProbeParams=itsLastFRETSearchParams.getFRETProbeParameters();
	FRETProbeEvaluation probeEval;
        itsProbeParams.setIdealTm(itsPrimerParams.getIdealTm()+itsTmDiff);
	itsProbeParams.setTmTolerance(itsPrimerParams.getTmTolerance()+itsTmTolerance);
        // 3'-end hairpin and self-dimer dG limits are set equal to the internal limits, so both
        // ends are judged by the same threshold.
        itsProbeParams.setHairpin3EndDG(itsProbeParams.getHairpinInternalDG());
        itsProbeParams.setSelfDimerDG3EndDG(itsProbeParams.getSelfDimerInternalDG());
        itsProbeParams.setAddFRETProbeTm(itsTmDiff);
        itsProbeParams.setAddFRETProbeTmTol(itsTmTolerance);
        itsProbeParams.setMulMaxDG(itsCDimerDgLimit);
        itsPrimerParams.setMultiplex(false);
        itsProbeParams.setAvoidCHomology(false);
	// Written back into itsEvalFRETParams because FRETProbeEvaluation reads its settings from that
	// object, not from the fields.
	itsEvalFRETParams.setFRETParameters(itsProbeParams);
	itsEvalFRETParams.setFRETOptPrimerParameters(itsPrimerParams);
	probeEval = new FRETProbeEvaluation(orgSeq, new Snp(),
        				    itsProgressManager.
        				    createScaledProgress(seqLength, 0),
        				    itsEvalFRETParams,
        				    itsRConds, itsSelSeqInfo,
        				    seqOffSet,itsEvalFRETParams.getFRETProbeSeq(),itsEvalFRETParams.isEvalPPair());
	int errCode = probeEval.evaluate(itsSelSeqInfo.getSeqNo());

	// A code of -1 ends the whole task with a dialog and no end message; any code other than 0 or
	// -1 is saved as this sequence's probe error.
	if (errCode == -1) {
	    itsSearchPrgModel.setShowEndMsg(false);
	    itsSearchPrgModel.setDone();
	    MessageDialog.showDlg(probeEval.getErrorMessage());
	    return null;
	}
	else if (errCode == 0) {
	    probeList = probeEval.getCandidateList();
            itsProbesList = probeEval.getProbes();
            // itsProbesList must be set first, because makeTProbePairList looks up each probe id
            // in it.
            itsTProbePairList = makeTProbePairList(probeList,seqOffSet,itsProbeParams.getMinLength());
            itsTempFPGroupList = itsTProbePairList;
	}else{
            saveProbeErr(probeEval.getErrorText());
            itsSearchPrgModel.addError(1);
            itsSearchPrgModel.advance(1);
            return null;
        }
	probeEval = null;
	return probeList;
    }
    /**
     * Evaluates one user-given probe, searches for partner probes near it, and then scores the
     * partners. Unlike the probe-pair path, the tolerance adds to getTaTolrence, not to the primer
     * Tm tolerance.
     */
    private List evaluateFRETProbe(String o) {
	List probeList = new ArrayList();
	String orgSeq=o;
	int seqLength = itsSelSeqInfo.getSeqLength();
	int seqOffSet=0;
        int progressIncrement=seqLength/5;
	itsTmDiff = itsProbeParams.getAddFRETProbeTm();
        itsTmTolerance=itsProbeParams.getAddFRETProbeTmTol();
        itsCDimerDgLimit=itsProbeParams.getMulMaxDG();
        itsProbeParams=itsLastFRETSearchParams.getFRETProbeParameters();
	FRETProbeEvaluation probeEval;
        List excludeRegionList=new ArrayList();
        AvoidRegions oligoEx = new HomologyAvoidRegions();
        // The exclusion list is empty, so no homology regions are avoided in the partner search.
        oligoEx.loadList(0, excludeRegionList);      
        itsProbeParams.setIdealTm(itsPrimerParams.getIdealTm()+itsTmDiff);
        itsProbeParams.setTmTolerance(itsPrimerParams.getTaTolrence()+itsTmTolerance);
        itsProbeParams.setHairpin3EndDG(itsProbeParams.getHairpinInternalDG());
        itsProbeParams.setSelfDimerDG3EndDG(itsProbeParams.getSelfDimerInternalDG());
        itsProbeParams.setAddFRETProbeTm(itsTmDiff);
        itsProbeParams.setAddFRETProbeTmTol(itsTmTolerance);
        itsProbeParams.setMulMaxDG(itsCDimerDgLimit);
	itsEvalFRETParams.setFRETParameters(itsProbeParams);
	probeEval = new FRETProbeEvaluation(orgSeq, new Snp(),
        				    itsProgressManager.
        				    createScaledProgress(seqLength, 0),
        				    itsEvalFRETParams,
        				    itsRConds, itsSelSeqInfo,
        				    seqOffSet,itsEvalFRETParams.getFRETProbeSeq(),itsEvalFRETParams.isEvalPPair());
	int errCode = probeEval.evaluate(itsSelSeqInfo.getSeqNo());

	if(errCode ==0) {
            ProbeData probeData=new ProbeData(probeEval.getProbeData());
            int searchStart1=0;
            int searchEnd1=0;
            // Partner window of 5 bases plus the maximum probe length on each side. Example for
            // direction 0: start 200, length 25 and max length 30 give 165..260; the other
            // direction subtracts the length instead of adding it.
            if(probeData.getDirection()==0){
                searchStart1=probeData.getStart()-5-itsProbeParams.getMaxLength();
                searchEnd1=probeData.getStart()+probeData.getLength()+5+itsProbeParams.getMaxLength();
            }else{
               searchStart1=probeData.getStart()-probeData.getLength()-5-itsProbeParams.getMaxLength();
               searchEnd1=probeData.getStart()+5+itsProbeParams.getMaxLength();
            }
            // Primers need room outside the window: at least the minimum primer length plus 10
            // before it and plus 1 after it. With minimum 18 the example needs 137..279 to lie
            // inside the template.
            int primerMinloc=searchStart1-itsPrimerParams.getMinLength()-10;
            int primerMaxloc=searchEnd1+itsPrimerParams.getMinLength()+1;
            if(primerMinloc<0||primerMaxloc>orgSeq.length()){
                itsSearchPrgModel.setShowEndMsg(false);
                itsSearchPrgModel.setDone();
                MessageDialog.showDlg("Sense/Anti-sense primer cannot be found: The specified probe is too close to either the 5' or the 3' end of the template");
                return null;
            }
            // Uses the field offset, which manualSearch has just set to 0, and the SNP loaded from
            // the database.
            FRETProbeSearch fretSearch = new FRETProbeSearch(orgSeq, itsSnp,
        				    itsProgressManager.
        				    createScaledProgress(seqLength, 0),
        				    itsProbeParams,
        				    itsRConds, itsSelSeqInfo,itsPrimerParams,
        				    itsSeqOffSet,oligoEx,true);
            int errorAtSearch=fretSearch.searchRange(searchStart1,searchEnd1);
            if(errorAtSearch==-1){
                itsSearchPrgModel.setShowEndMsg(false);
                itsSearchPrgModel.setDone();
                MessageDialog.showDlg(fretSearch.getErrorMessage());
                return null;
            }else{
                // Partners are sought in the given probe's direction, and evaluatePartners then
                // fills the candidate list that is read below.
                List pps=fretSearch.searchProbes(probeData.getDirection());
                if(pps.size()<1){
                  saveProbeErr(fretSearch.getErrorText());
                  itsSearchPrgModel.addError(1);
                  itsSearchPrgModel.advance(1);
                  return null;
                }
                probeEval.evaluatePartners(probeData,pps);
                probeList=probeEval.getCandidateList();
                if(probeList.size()==0){
                    saveProbeErr(probeEval.getErrorText());
                    itsSearchPrgModel.addError(1);
                    itsSearchPrgModel.advance(1);
                    return null;
                }
                itsProbesList = probeEval.getProbes();
                itsTProbePairList = makeTProbePairList(probeList,seqOffSet,itsProbeParams.getMinLength());
                itsTempFPGroupList = itsTProbePairList;
                return probeList;
            }
	}else if(errCode==-1){
            itsSearchPrgModel.setShowEndMsg(false);
            itsSearchPrgModel.setDone();
            MessageDialog.showDlg(probeEval.getErrorMessage());
        }
	probeEval = null;
	return null;
    }



    /**
     * Searches probe pairs in minLoc..maxLoc and builds final groups. isExp is true only when
     * evaluation parameters exist and at least one evaluation flag is set. It returns the selected
     * pairs and leaves the built groups in itsFinalProbePairList.
     */
    public List searchFRET(String o, int minLoc, int maxLoc,List primerList) {
	String orgSeq=o;
	int seqLength = itsSelSeqInfo.getSeqLength();
	List excludeRegionList=new ArrayList();
	boolean isExp=false;
	if(itsEvalFRETParams ==null){
	    isExp=false;
	}else{
	    if(itsEvalFRETParams.isEvalPPair()!=true&&itsEvalFRETParams.isEvalProbe()!=true&&itsEvalFRETParams.isEvalProbePair()!=true){
		isExp=false;
	    }else{
        	isExp=true;
        }
	}
	AvoidRegions oligoEx = new HomologyAvoidRegions();
	oligoEx.loadList(0, excludeRegionList);
	FRETProbeSearch probeSearch;
	if(!itsPrimerParams.isImportPrimers()){
	    probeSearch = new FRETProbeSearch(orgSeq, itsSnp,
        				    itsProgressManager.
        				    createScaledProgress(seqLength, 0),
        				    itsProbeParams,
        				    itsRConds, itsSelSeqInfo,
        				    itsPrimerParams, itsSeqOffSet,
        				    oligoEx,isExp);
	}else{
	    probeSearch = new FRETProbeSearch(orgSeq, itsSnp,
        				    itsProgressManager.
        				    createScaledProgress(seqLength, 0),
        				    itsProbeParams,
        				    itsRConds, itsSelSeqInfo,
        				    itsPrimerParams, itsSeqOffSet,
        				    oligoEx,primerList,isExp);
	}
	int errCode = probeSearch.searchRange(minLoc, maxLoc);
	if (errCode == -1) {
	    itsSearchPrgModel.setShowEndMsg(false);
	    itsSearchPrgModel.setDone();
	    MessageDialog.showDlg(probeSearch.getErrorMessage());
	    return null;
	}
	TreeSet[] sets = probeSearch.getProbeSets();
	// A FRET group needs two probes, so fewer than two candidates ends this sequence with a probe
	// error.
	if (sets[0].size() < 2) {
	    saveProbeErr(probeSearch.getErrorText());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	    return null;
	}

	if (itsSearchPrgModel.isIntrupted()) {
	    return null;
	}

	// Candidates are re-sorted by OligoPositionComparator before group analysis, which takes them
	// in that order.
	OligoPositionComparator pComp = new OligoPositionComparator(this);
	TreeSet oligoSet = new TreeSet(pComp);
	oligoSet.addAll(sets[0]);
	itsGroupAnalysis = new FRETGroupAnalysis(oligoSet,itsRConds, itsProbeParams,
						 itsPrimerParams,probeSearch);
	itsGroupAnalysis.analyze();
	if (itsSearchPrgModel.isIntrupted()) {
	    return null;
	}
	itsTProbePairList = itsGroupAnalysis.getSelectedPairs();
	if(itsTProbePairList.isEmpty()){
	    saveProbeErr(itsGroupAnalysis.getErrorText());
            itsSearchPrgModel.addError(1);
            itsSearchPrgModel.advance(1);
	    itsSearchPrgModel.setDone();
            return null;
	}
	// The last argument of buildFinalPairs is -1 for the manual path (type 8), 0 when sense probes
	// are output, and 1 otherwise.
	if (itsAnalysisType==8) {
	    itsFinalProbePairList = itsGroupAnalysis.
		buildFinalPairs(itsSeqOffSet,itsSelSeqInfo.getSeqNo(),-1); 
	}else{
	    if(itsProbeParams.isOutputSenseProbe()){
		itsFinalProbePairList = itsGroupAnalysis.
		    buildFinalPairs(itsSeqOffSet,itsSelSeqInfo.getSeqNo(),
			0);
	    }else{
		itsFinalProbePairList = itsGroupAnalysis.
		    buildFinalPairs(itsSeqOffSet,itsSelSeqInfo.getSeqNo(),
			1);
	    }
	}
	itsProbesList = itsGroupAnalysis.getProbes();
	return itsTProbePairList;
    }

    /**
     * The argument is the primer list even though it is named probeList. itsEvalPrimerAnalysis
     * must already exist from evaluatePrimer. When no probes could be linked, a primer error is
     * saved instead of results.
     */
    public void assosiateEvalPrimersProbes(List probeList){
	itsProbesList=itsEvalPrimerAnalysis.associate(probeList,itsFinalProbePairList,itsProbesList);
	if(itsProbesList.size()>0){
	    itsPPairList=itsEvalPrimerAnalysis.getPPairList();
	    itsFinalProbePairList=itsEvalPrimerAnalysis.getFinalPairs();
	    itsPPairsNumList=itsEvalPrimerAnalysis.getPPairsNumList();
	    saveProbesPrimers();
	}else{
	    savePrimerErr(itsEvalPrimerAnalysis.getFallbackError());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	}
    }

    /**
     * Sets the probe Tm target from this primer pair. Ideal = mean primer Tm + added Tm; tolerance
     * = the primers' Tm gap + primer tolerance + added tolerance. Example: 59 and 61 with add 8
     * give 68; a gap of 2 plus 1 plus 1 gives 4.
     */
    private void setFRETProbeSearchParams(PrimerPair p) {
	float sTM = (p.getSensePrimer().getTm() + p.getAntiSensePrimer().getTm()) / 2.0f;
	float tmDiff = Math.abs(p.getSensePrimer().getTm() -
				p.getAntiSensePrimer().getTm());
	sTM = sTM + itsProbeParams.getAddFRETProbeTm() ;

	tmDiff = tmDiff + itsPrimerParams.getTmTolerance() + itsProbeParams.getAddFRETProbeTmTol();
  	itsProbeParams.setIdealTm(sTM);
	itsProbeParams.setTmTolerance(tmDiff);
        itsProbeParams.setHairpin3EndDG(itsProbeParams.getHairpinInternalDG());
        itsProbeParams.setSelfDimerDG3EndDG(itsProbeParams.getSelfDimerInternalDG());
	itsProbeParams.setAvoidCHomology(false);
        itsProbeParams.setExpProbeSearchLocation(itsPrimerParams.getSearchLocation());
    }
    /**
     * Fixed settings for primer evaluation: location 2, no homology or template-structure
     * avoidance, 100 alternates, effort 30, no multiplex, and the whole template 1..length.
     */
    private void setEvaluatePrimerParams(){
	itsPrimerParams.setSearchLocation(2);
	itsPrimerParams.setAvoidCHomology(false);
	itsPrimerParams.setAvoidTemplateStruct(false);
	itsPrimerParams.setAlternateOligoCount(100);
	itsPrimerParams.setSearchEffort(30);
	itsPrimerParams.setMultiplex(false);
	itsPrimerParams.setBPStartRange(1);
        itsPrimerParams.setBPEndRange(itsSelSeqInfo.getSeqLength());
    }
    /**
     * On evaluation paths it swaps itsPrimerParams for the saved primer parameters, keeps the
     * caller's import flag, and applies setEvaluatePrimerParams. Returns generated pairs, or the
     * imported primers when importing. Returns null on an error code or exception; only code -1
     * shows a dialog and ends the task.
     */
    private List evaluatePrimer(String seq, List pList) {
	try{
	    boolean importPrimers=itsPrimerParams.isImportPrimers();
	    if(itsEvalFRETParams !=null){
		itsPrimerParams=itsLastFRETSearchParams.getFRETOptPrimerParameters();
		itsPrimerParams.setImportPrimers(importPrimers);
		setEvaluatePrimerParams();
	    }
	    List primerList;
	    TemplateStruct ts = new TemplateStruct();

	    // On evaluation paths setEvaluatePrimerParams has just turned both avoidance flags off, so
	    // these lookups run only on the import path of the search constructors.
	    if (itsPrimerParams.isAvoidTemplateStruct()) {
		ts = ManagerRegistry.getTempStructSettings().
		    getTemplateStruct(itsSelSeqInfo.getSeqNo());

	    }

	    List homologyList = new ArrayList();
	    if (itsPrimerParams.isAvoidCHomology()) {
		homologyList = ManagerRegistry.getBlastSettings().
		    getHomologyList(itsSelSeqInfo.getSeqNo());

	    }
	    AvoidRegions oligoEx = new HomologyAvoidRegions();
	    oligoEx.loadList(0, homologyList);
	    int seqLength = itsSelSeqInfo.getSeqLength();
	    itsEvalPrimerAnalysis = new PrimerEvaluation(seq, itsSnp,
        				    itsProgressManager.
        				    createScaledProgress(seqLength,
        								     1),
        				    itsPrimerParams, itsProbeParams,
        				    itsRConds, itsSelSeqInfo,
        				    itsSeqOffSet,
        				    oligoEx, ts,pList);
	    int errCode = itsEvalPrimerAnalysis.evaluate();
	    if (errCode == 0) {
		if(!itsPrimerParams.isImportPrimers()){
		    primerList=itsEvalPrimerAnalysis.getPrimerPairs();
		}else{
		    primerList=itsEvalPrimerAnalysis.getImportedPrimers();
		}
		return primerList;
	    }
	    else if (errCode == -1) {
		itsSearchPrgModel.setShowEndMsg(false);
		itsSearchPrgModel.setDone();
		MessageDialog.showDlg(itsEvalPrimerAnalysis.getEvaluationError());
	    }
	    return null;
	}catch(Exception e){
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Returns true only for a non-empty list while the model is still running. null returns false
     * without advancing, since its producer has already handled progress or ended the task.
     */
    private boolean checkForSearchStatus(List list) {
	if (list == null) {
	    return false;
	}
	if (list.isEmpty() || itsSearchPrgModel.isRunning() == false) {
	    itsSearchPrgModel.advance(1);
	    return false;
	}
	return true;
    }

    /**
     * Order matters: offset reset, SNP load, template trimming (which may set the offset and shift
     * the SNP), search location, probe pairs, primers, then final groups. Each step returns early
     * after saving its own error.
     */
    private void searchFretProbes() {
	itsSeqOffSet = 0;
	itsSnp = getSnpFromDB(itsSelSeqInfo);
	String orgSeq = getOrgSeq();
	setSearchOption(orgSeq.length());
	if (searchProbePairs(orgSeq)) {
	    if (primerSearch(orgSeq)) {
		// This three-argument search object lets buildFinalPairs check the final groups against
		// the trimmed template.
		FRETProbeSearch probeSearch = new FRETProbeSearch(orgSeq,
		    			     itsRConds,
		    			     itsProbeParams.getMinLength());
		itsGroupAnalysis.setSearch(probeSearch);
		itsFinalProbePairList = itsGroupAnalysis.
		    buildFinalPairs(itsTProbePairList,itsPPairsNumList,
		    itsSeqOffSet, itsProbeParams.isOutputSenseProbe(),
		    itsSelSeqInfo.getSeqNo());
		itsProbesList = itsGroupAnalysis.getProbes();
		if (itsSearchPrgModel.isIntrupted()) {
		    return;
		}
		if(!itsFinalProbePairList.isEmpty()){
		    int seqId = itsSelSeqInfo.getSeqNo();
		    int row = itsSelSeqInfo.getTableIndex();
		    String statusString = "";
                    float pairTm=0.0f;
		    ProbeGroup p=(ProbeGroup) itsFinalProbePairList.get(0);
		    for(int i=0;i<itsPPairList.size();i++){
			PrimerPair primer=(PrimerPair)itsPPairList.get(i);
			if(primer.getPrimerPairNo()==p.getPairId()){
			    pairTm=primer.getProdTm();
			}
		    }
		    String str = SequenceUtil.formatFloat(pairTm);
                    int usedBlastSearch = 0;
                    if (itsPrimerParams.isAvoidCHomology()) {
                        usedBlastSearch = 1;
                    }
		    ManagerRegistry.getBlastSettings().setSearchFlag(seqId,
							     4,
							     usedBlastSearch);
                    ManagerRegistry.getBlastSettings().removeSearchFlag(seqId,4);
                    ManagerRegistry.getSequenceSettings().setSearchStatus(seqId,
			 5);
		    ManagerRegistry.getPrimerAlignment().saveAlignments(itsPPairList,seqId);
		    AbstractOligoApplication.itsSeqModule.setValue(seqId,"FRETPRIMERSTATUS",str);
		    itsTableModel.setValueAt(str,row,GUIConstants.PRIMER_COLUMN_INDEX);
		    // Saves the caller's original parameter objects from itsFretSearchParams, not
		    // itsProbeParams and itsPrimerParams, which setSearchOption may have changed.
		    ManagerRegistry.getFretSettings().saveProbeParameters(itsFretSearchParams.getFRETProbeParameters(),seqId,null);
		    ManagerRegistry.getPrimerSearch().savePrimerParameters(itsFretSearchParams.getFRETOptPrimerParameters(),seqId,4,
                    null);
		    ManagerRegistry.getFretSearch().saveFretResults(seqId,itsProbesList,
								    itsFinalProbePairList);
		    ManagerRegistry.getDesignSettings().saveDesignConditions(seqId,
			 8,itsRConds);
                    // Search status 5 is set and then cleared for this sequence before the blast
                    // usage is recorded.
                    ManagerRegistry.getSequenceSettings().clearSearchStatus(seqId,5);
		    saveBlastParametersUsage(seqId);
		    statusString=p.getStatusText();
		    AbstractOligoApplication.itsSeqModule.setValue(seqId,"FRETPROBESTATUS",statusString);
		    itsTableModel.setValueAt(statusString,row,GUIConstants.PROBE_COLUMN_INDEX);
		}else{
        	    saveProbeErr(itsGroupAnalysis.getErrorText());
		}
		itsSearchPrgModel.advance(1);
	    }
	}
    }

    /**
     * Always marks the search as used; marks homology as used only when homology avoidance was on.
     */
    private void saveBlastParametersUsage(int seqId){
        ManagerRegistry.getBlastSearch().markSearchUsed(seqId,5);
        if (itsPrimerParams.isAvoidCHomology()) {
            ManagerRegistry.getBlastSearch().markHomologyUsed(seqId,5);
        }
    }
    /**
     * A primer failure clears both the primer alignments and the FRET results, so both table
     * columns show SEARCH_STATUS[3], and the FRET error is the generic message from the bundle.
     */
    private void savePrimerErr(String primerError) {
	int seqId = itsSelSeqInfo.getSeqNo();
	int row = itsSelSeqInfo.getTableIndex();
        ManagerRegistry.getPrimerAlignment().clearAlignments(seqId);
	ManagerRegistry.getPrimerAlignment().saveAlignmentError(seqId, primerError);
	AbstractOligoApplication.itsSeqModule.setValue(seqId, "FRETPRIMERSTATUS",
					 IAppParameters.SEARCH_STATUS[3]);
	itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
				 row, GUIConstants.PRIMER_COLUMN_INDEX);
	ManagerRegistry.getBlastSettings().resetSearchFlag(seqId,
							   4);
        ManagerRegistry.getBlastSettings().removeSearchFlag(seqId,4);
                ManagerRegistry.getFretSearch().clearFretResults(seqId);
                ManagerRegistry.getSequenceSettings().setSearchStatus(seqId,
			 5);
                ManagerRegistry.getFretSearch().saveFretError(seqId,FRETMenuBundle.getValue("NO_FRET_OPT_PRIMER_MSG"));
		AbstractOligoApplication.itsSeqModule.setValue(seqId,
    			        	 "FRETPROBESTATUS",
    					 IAppParameters.
    					 SEARCH_STATUS[3]);
    	    	itsTableModel.setValueAt(IAppParameters.
    		    		 SEARCH_STATUS[3],
    		    		 row, GUIConstants.PROBE_COLUMN_INDEX);

    }

    /**
     * A probe failure also clears primer alignments, but the primer column gets SEARCH_STATUS[0]
     * while the probe column gets SEARCH_STATUS[3].
     */
    private void saveProbeErr(String errorText) {
	int seqId = itsSelSeqInfo.getSeqNo();
	int row = itsSelSeqInfo.getTableIndex();
	ManagerRegistry.getFretSearch().clearFretResults(seqId);
	ManagerRegistry.getFretSearch().saveFretError(seqId, errorText);
	AbstractOligoApplication.itsSeqModule.setValue(seqId, "FRETPROBESTATUS",
					 IAppParameters.
					 SEARCH_STATUS[3]);
	itsTableModel.setValueAt(IAppParameters.
				 SEARCH_STATUS[3],
				 row, GUIConstants.PROBE_COLUMN_INDEX);
        ManagerRegistry.getBlastSettings().resetSearchFlag(seqId,
							   4);
        ManagerRegistry.getBlastSettings().removeSearchFlag(seqId,4);
        ManagerRegistry.getSequenceSettings().setSearchStatus(seqId,
			 5);
        ManagerRegistry.getPrimerAlignment().clearAlignments(seqId);
        AbstractOligoApplication.itsSeqModule.setValue(seqId, "FRETPRIMERSTATUS",
                                                IAppParameters.
        					 SEARCH_STATUS[0]);
        itsTableModel.setValueAt(IAppParameters.
                                 SEARCH_STATUS[0],
                                 row, GUIConstants.PRIMER_COLUMN_INDEX);

    }

    /**
     * Cuts the template to the region to search and sets itsSeqOffSet. Location 5 uses the 1-based
     * inclusive range, swapped if reversed, or the whole template when importing. Example:
     * 101..400 gives substring(100,400), 300 bases, offset 100.
     */
    private String getOrgSeq() {
	int maxLen = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
	String orgSeq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
        if (itsPrimerParams.getSearchLocation() == 5) {
	    int start = itsPrimerParams.getBPStartRange();
	    int end = itsPrimerParams.getBPEndRange();
	    itsSeqOffSet = start - 1;

	    if(itsPrimerParams.isImportPrimers()){
		start=1;
		end=orgSeq.length();
		itsSeqOffSet = start - 1;
	    }
	    if (start > end) {
		int temp = start;
		start = end;
		end = temp;
	    }
	    orgSeq = orgSeq.substring(Math.max(start - 1, 0), Math.min(end,
		    orgSeq.length()));
	}
	else if (itsSelSeqInfo.getType().toUpperCase(Locale.ENGLISH).equals("Selected".toUpperCase(Locale.ENGLISH))) {
	    int snplocation = itsSnp.getSNPLocation();
	    int productLength = Math.max(itsPrimerParams.getMaxProductLen(),
					 itsPrimerParams.getMinProductLen());
	    int start = Math.max(1, snplocation - productLength);
	    int end = Math.min(orgSeq.length(),
			       snplocation + productLength);
	    orgSeq = orgSeq.substring(start, end);
	    itsSeqOffSet = Math.max(start, 0);
	    itsSnp.setSNPLocation(itsSnp.getSNPLocation() -
				  itsSeqOffSet);
	}
	else{
	    itsSeqOffSet = 0;
	} 
	// Probe or probe-pair evaluation keeps the full region; all other paths cut the end so that at
	// most MAX_LENGTH_RANGE bases remain.
	if(itsEvalFRETParams !=null){
	    if(itsEvalFRETParams.isEvalProbePair()==true||itsEvalFRETParams.isEvalProbe()==true){
		return orgSeq;
	    }
	}
	if(orgSeq.length()>maxLen){
	    orgSeq = orgSeq.substring(0, maxLen);
	}
	return orgSeq;
    }

    /**
     * Finds candidate probe pairs for searchFretProbes. Without a SNP it needs two or more probes,
     * which it sorts and groups. With a SNP it checks the search error code, then analyzes the
     * three mutant sets and keeps the mutant probes for primerSearch. Returns false after saving
     * an error or on interruption.
     */
    private boolean searchProbePairs(String orgSeq) {
	int seqLength = itsSelSeqInfo.getSeqLength();
	List excludeRegionList = new ArrayList();
	AvoidRegions oligoEx = new HomologyAvoidRegions();
	oligoEx.loadList(0, excludeRegionList);
	FRETProbeSearch probeSearch =
		new FRETProbeSearch(orgSeq, itsSnp,
				itsProgressManager.
				createScaledProgress(seqLength, 0),
				itsProbeParams,
				itsRConds, itsSelSeqInfo,
				itsPrimerParams, itsSeqOffSet,
				oligoEx);

	probeSearch.findProbes();
	TreeSet[] sets = probeSearch.getProbeSets();
	isSNPSelected = false;
	// This compare is case-sensitive, while getOrgSeq compares the same type ignoring case.
	if(itsSelSeqInfo.getType().equals("Selected")){
	    isSNPSelected = true;
	}

	if(isSNPSelected==false){
	    if (sets[0].size() < 2) {
		saveProbeErr(probeSearch.getErrorText());
		itsSearchPrgModel.addError(1);
		itsSearchPrgModel.advance(1);
		return false;
	    }
	    if (itsSearchPrgModel.isIntrupted()) {
		return false;
	    }

	    OligoPositionComparator pComp = new OligoPositionComparator(this);
	    TreeSet oligoSet = new TreeSet(pComp);
	    oligoSet.addAll(sets[0]);
	    itsGroupAnalysis = new FRETGroupAnalysis(oligoSet,itsRConds, itsProbeParams,
						 itsPrimerParams,probeSearch);
	    itsGroupAnalysis.analyze();
	    if (itsSearchPrgModel.isIntrupted()) {
		return false;
	    }
	    itsTProbePairList = itsGroupAnalysis.getProbePairs();
	}else{
	    if (probeSearch.getErrorCode() != 0) {
		saveProbeErr(probeSearch.getErrorText());
		itsSearchPrgModel.addError(1);
		itsSearchPrgModel.advance(1);
		return false;
	    }
	    if (itsSearchPrgModel.isIntrupted()) {
		return false;
	    }
	    itsGroupAnalysis = new FRETGroupAnalysis(probeSearch.getMutantSetA(),
        					   probeSearch.getMutantSetB(),
        					   probeSearch.getMutantSetC(),
        					   itsRConds, itsProbeParams,
        					   itsPrimerParams,probeSearch);
	    itsGroupAnalysis.analyzeMutants();
	    if (itsSearchPrgModel.isIntrupted()) {
		return false;
	    }
	    itsTProbePairList = itsGroupAnalysis.getProbePairs();
	    itsMutantProbesList = itsGroupAnalysis.getMutantProbes();
	}
	if(itsTProbePairList.isEmpty()){
            saveProbeErr(itsGroupAnalysis.getErrorText());
            itsSearchPrgModel.addError(1);
            itsSearchPrgModel.advance(1);
            return false;
        }
	return true;
    }


    /**
     * Finds primers for the current probe pairs. Template structure and homology regions are
     * loaded only when their flags are on. On success itsTProbePairList holds only the pairs that
     * got primers, and itsPPairList and itsPPairsNumList hold the primers and their ids per pair.
     */
    private boolean primerSearch(String orgSeq) {
	TemplateStruct ts = new TemplateStruct();
	if (itsPrimerParams.isAvoidTemplateStruct()) {
	    ts = ManagerRegistry.getTempStructSettings().
		getTemplateStruct(itsSelSeqInfo.getSeqNo());

	}
	List homologyList = new ArrayList();
	if (itsPrimerParams.isAvoidCHomology()) {
	    homologyList = ManagerRegistry.getBlastSettings().
		getHomologyList(itsSelSeqInfo.getSeqNo());

	}
	AvoidRegions oligoEx = new HomologyAvoidRegions();
	oligoEx.loadList(0, homologyList);

	int seqLength = itsSelSeqInfo.getSeqLength();
	boolean isExp=false;
	if(itsEvalFRETParams !=null){
	    if(itsEvalFRETParams.isEvalProbePair()==true||itsEvalFRETParams.isEvalProbe()==true){
		isExp=true;
	    }
	}
	PrimerSearch primerSearch = new PrimerSearch(orgSeq,
				itsSnp,
				itsProgressManager.createScaledProgress(
				seqLength, 1),
    				itsPrimerParams,itsProbeParams, itsRConds,
    				itsSelSeqInfo, itsSeqOffSet,itsProbeBundle,
    				oligoEx, ts,isExp);

	if(isSNPSelected==false){
	    // The search results are read right after setProbePairs, so this call is what supplies the
	    // pairs the primers are sought for.
	    primerSearch.setProbePairs(itsTProbePairList);
	}else{
	    primerSearch.setProbePairs(itsTProbePairList,itsMutantProbesList);
	}
	
	if (itsSearchPrgModel.isIntrupted()) {
	    return false;
	}

	if (primerSearch.getErrorCode() > 0) {
	    savePrimerErr(primerSearch.getErrorText());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	    return false;
	}
	itsTProbePairList = primerSearch.getPairs();
	if (itsTProbePairList.size() < 1) {
	    savePrimerErr(primerSearch.getFallbackError());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	    return false;
	}
	itsPPairList = primerSearch.getPPairList();
	itsPPairsNumList=primerSearch.getPPairsNumList();
	return true;
    }
    /**
     * Sets the primer Tm target from the probe Tm range: ideal = lowest probe Tm − added Tm;
     * tolerance grows by the added tolerance plus the spread. Example: probe Tms 66..70, add 8,
     * add tolerance 1 and tolerance 2 give ideal 58 and tolerance 7.
     */
    private void setPrimerIdealTm(){
	List primerList = new ArrayList();
	float lowTm = Float.MAX_VALUE;
	float highTm = 0.0f;
	for (int i = 0; i < itsTProbePairList.size(); i++) {
	    ProbePair pair = (ProbePair) itsTProbePairList.get(i);
	    if (lowTm > pair.probe1Tm) {
		lowTm = pair.probe1Tm;
	    }
	    if (lowTm > pair.probe2Tm) {
		lowTm = pair.probe2Tm;
	    }
	    if (highTm < pair.probe1Tm) {
		highTm = pair.probe1Tm;
	    }
	    if (highTm < pair.probe2Tm) {
		highTm = pair.probe2Tm;
	    }
	}
	itsPrimerParams.setIdealTm(lowTm-itsProbeParams.getAddFRETProbeTm());
	itsPrimerParams.setTmTolerance(itsPrimerParams.getTmTolerance()+
	    itsProbeParams.getAddFRETProbeTmTol()+highTm-lowTm);
    }
    /**
     * PrimerPair search for the manual path, where the probes are already fixed. It overrides the
     * stored primer parameters (location 2, no homology or template-structure avoidance, 100
     * alternates, effort 30, whole template) before searching.
     */
    private List primerSearch(String orgSeq,List probeList) {
	itsPrimerParams.setSearchLocation(2);
	// Must run while itsTProbePairList still holds the evaluated probe pairs, since the primer
	// search below replaces that list.
	setPrimerIdealTm();
	itsPrimerParams.setMultiplex(false);
	ProbePair p=(ProbePair)itsTProbePairList.get(0);

	itsPrimerParams.setAvoidCHomology(false);
	itsPrimerParams.setAvoidTemplateStruct(false);
	itsPrimerParams.setAlternateOligoCount(100);
	itsPrimerParams.setSearchEffort(30);
	itsPrimerParams.setBPStartRange(1);
        itsPrimerParams.setBPEndRange(itsSelSeqInfo.getSeqLength());




	TemplateStruct ts = new TemplateStruct();

	List homologyList = new ArrayList();
	AvoidRegions oligoEx = new HomologyAvoidRegions();
	oligoEx.loadList(0, homologyList);

	int seqLength = itsSelSeqInfo.getSeqLength();
	// The manual path searches the whole template, so the offset is reset to 0 before the search
	// object copies it.
	itsSeqOffSet=0;
	boolean isExp=false;
	if(itsEvalFRETParams !=null){
	    if(itsEvalFRETParams.isEvalProbePair()==true||itsEvalFRETParams.isEvalProbe()==true){
		isExp=true;
	    }
	}
	PrimerSearch primerSearch = new PrimerSearch(orgSeq,
				itsSnp,
				itsProgressManager.createScaledProgress(
				seqLength, 1),
    				itsPrimerParams,itsProbeParams, itsRConds,
    				itsSelSeqInfo, itsSeqOffSet,itsProbeBundle,
    				oligoEx, ts,isExp);
	if(isSNPSelected==false){
	    primerSearch.setProbePairs(itsTProbePairList);
	}
	if (itsSearchPrgModel.isIntrupted()) {
	    return null;
	}

	if (primerSearch.getErrorCode() > 0) {
	    savePrimerErr(primerSearch.getErrorText());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	    return null;
	}
	itsTProbePairList = primerSearch.getPairs();
	if (itsTProbePairList.size() < 1) {
	    savePrimerErr(primerSearch.getFallbackError());
	    itsSearchPrgModel.addError(1);
	    itsSearchPrgModel.advance(1);
	    return null;
	}
	itsPPairList = primerSearch.getPPairList();
	itsPPairsNumList=primerSearch.getPPairsNumList();
	// Must follow the primer search, because it compares the evaluated pairs with the surviving
	// pairs and indexes the new primer id lists.
	createFinalProbePairList(probeList);
	return itsPPairList;
    }

    /**
     * Keeps the groups whose probe pair survived primer search; the kept groups take primer id
     * lists in order. Example: if pair 1 of groups 0..2 is dropped, group 0 gets index 0 and group
     * 2 gets index 1. The first kept group is given rank 1.
     */
    public void createFinalProbePairList(List probeList){
	itsFinalProbePairList=new ArrayList();
	int paIndex=0;
	for(int i=0;i<probeList.size();i++){
	    ProbeGroup group= (ProbeGroup)probeList.get(i);
	    ProbePair pair=(ProbePair)itsTempFPGroupList.get(i);
	    if(isGroupAssosiated(pair)){
		group.setPairIndex(paIndex);
		group.setPrimerIds((List)itsPPairsNumList.get(paIndex));
		group.setPairNumber(Integer.parseInt(((List)itsPPairsNumList.get(paIndex)).get(0).toString()));
		itsFinalProbePairList.add(group);
		paIndex++;
	    }
	}
	((ProbeGroup) itsFinalProbePairList.get(0)).setRank(1);
    }

    /**
     * A pair counts as matched only if both probe starts and both lengths are equal; probe Tm and
     * other fields are not compared.
     */
    public boolean isGroupAssosiated(ProbePair pair){
	for(int i=0;i<itsTProbePairList.size();i++){
	    ProbePair p=(ProbePair)itsTProbePairList.get(i);
	    if(p.probe1Start==pair.probe1Start&&p.probe2Start==pair.probe2Start&&p.probe1Length==pair.probe1Length&&p.probe2Length==pair.probe2Length){
		return true;
	    }
	}
	return false;
    }


    /**
     * Converts evaluated groups into ProbePairs. The probe with id index 1 is taken first, and the
     * two are swapped if its strand is not 1. They are swapped again when antisense output is
     * chosen. Callers pass the minimum probe length as primerLength.
     */
    List makeTProbePairList(List finalPairList,int seqOffSet,int primerLength) {
	List pairList = new ArrayList();
	for (int i = 0; i < finalPairList.size(); i++) {
	    ProbeGroup grp = (ProbeGroup) finalPairList.get(i);
	    List probeList = grp.getProbeIds();
	    ProbeData p1 = getProbeFrmList(itsProbesList,
		(Integer) probeList.get(1));
	    ProbeData p2 = getProbeFrmList(itsProbesList,
		(Integer) probeList.get(0));
	    ProbeData temp;
	    if (p1.getStrand() != 1) {
		temp = p1;
		p1 = p2;
		p2 = temp;
	    }

	    if (!itsProbeParams.isOutputSenseProbe()) {
		temp = p1;
		p1 = p2;
		p2 = temp;
	    }
	    ProbeOligo pO1 = new ProbeOligo(p1, primerLength, seqOffSet);
	    ProbeOligo pO2 = new ProbeOligo(p2, primerLength, seqOffSet);
	    ProbePair pp = new ProbePair(pO1, pO2,grp.getPrimerIds());
	    pairList.add(pp);
	}
	return pairList;
    }

    /**
     * Linear search by id; returns null if no probe in the list has that id.
     */
    ProbeData getProbeFrmList(List probeList, Integer id) {
	for (int i = 0; i < probeList.size(); i++) {
	    ProbeData p = (ProbeData) probeList.get(i);
	    if (id.intValue() == p.getId()) {
		return p;
	    }
	}
	return null;
    }

    private void setProgressUpdateFactor() {
	// Five fixed steps plus the alternate count. Example: 20 alternates give 25, so a 1000-base
	// sequence gives a factor of 40.
	int proUpTime = 1+ 1 + (itsProbeParams.getAlternateOligoCount() + 1) + 1 + 1;
	int factor = itsSelSeqInfo.getSeqLength() / proUpTime;

    }

    /**
     * Search locations 7 and 8 become 0 and 1 for both probes and primers. Otherwise a SNP inside
     * 1..orgSeqLen forces location 4 for both, and with no such SNP the probes copy the primer
     * location.
     */
    private void setSearchOption(int orgSeqLen) {
	int option = itsPrimerParams.getSearchLocation();
	if(option==7){
	    itsProbeParams.setExpProbeSearchLocation(0);
	    itsPrimerParams.setSearchLocation(0);
	}else if(option==8){
	    itsProbeParams.setExpProbeSearchLocation(1);
            itsPrimerParams.setSearchLocation(1);
	}else{
	    if ( (itsSnp.getSNPLocation() > 0) && (itsSnp.getSNPLocation() <=
		orgSeqLen)) {
		itsProbeParams.
		    setExpProbeSearchLocation(4);
		itsPrimerParams.setSearchLocation(4);
	    }
	    else {
		itsProbeParams.setExpProbeSearchLocation(itsPrimerParams.
		    getSearchLocation());
	    }
	}
    }
    private FRETSearchParameters readFRETParam(){
	String filename=FRETMenuBundle.getValue("FRET_SEARCH_PARAM");
	FRETSearchParameters lastParam=null;
	try{
	    // The file path is the working directory, then the data folder and then the file name,
	    // both taken from the bundles.
	    ObjectInputStream in=new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
            FileBundle.getValue("DATA_FILES_FOLDER")+
	    System.getProperty("file.separator")+filename));
	    lastParam=(FRETSearchParameters)in.readObject();
	    in.close();
	}catch(Exception e){
	    // an unreadable or missing file falls back to default parameters below
	}
	// Any read or cast failure leaves lastParam null, so callers always get a parameter object,
	// with defaults if the file was not read.
	if(lastParam==null){
	    lastParam=new FRETSearchParameters();
	}
	return lastParam;
    }
    /**
     * Collects one error per sequence, preferring the primer alignment error over the FRET error,
     * and stops early if the model is no longer running. Returns true if any collected text
     * contains '('.
     */
    private boolean getSelectedSequenceErrorsStatus(List selSeqList) {
	boolean isOneError = false;
	List errorList = new ArrayList();
	Iterator it = selSeqList.iterator();
	while (it.hasNext() && itsSearchPrgModel.isRunning()) {
	    SelectedSeqInfo s = (SelectedSeqInfo) it.next();
	    int seqid = s.getSeqNo();
	    String primerError = ManagerRegistry.getPrimerAlignment().getAlignmentError(seqid);
	    String fretError = ManagerRegistry.getFretSearch().getFretError(seqid);
	    if(primerError!=null&&!primerError.equals("")){
		errorList.add(primerError);
	    }else if(fretError!=null&&!fretError.equals("")){
		errorList.add(fretError);
	    }
	}
	it = errorList.iterator();
	while (it.hasNext()) {
	    String errorStr = (String) it.next();
	    if(errorStr ==null){
		continue;
	    }
	    int counter = errorStr.indexOf('(');
	    if(counter ==-1){
		continue;
	    }
	    isOneError = true;
	}
	return isOneError;

    }
}
