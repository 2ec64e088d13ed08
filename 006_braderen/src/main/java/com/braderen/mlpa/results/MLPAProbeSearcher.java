/*
 * Designs MLPA probe pairs for each selected sequence as a background task, then stores the pairs
 * or an error through the DAOs from DataManager. The constructor sizes the progress bar, and
 * dispatchSearch runs one of three searches chosen by the same test: per mutation SNP, per exon
 * feature, or per sequence region. Each search retries MLPAProbeDesigner with growing left and
 * right hybridized lengths and gathers the best pairs in TreeSets. It then hands them to
 * pairAndStore (SNP search) or processResult (the other two), which write results, keep the best
 * rating per sequence in ratingsBySeq and set the status once a sequence's last item is done.
 * While they run, the searches overwrite the shared nucleic acid concentration in the reaction
 * conditions and the hybridized lengths held in searchParameter.
 */
package com.braderen.mlpa.results;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPAProbeSet;
import com.braderen.mlpa.data.MLPASearchParameter;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.mlpa.design.MLPAProbeDesigner;
import com.braderen.mlpa.mutation.MLPAProbeDao;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Works through inherited task state: itsSelSeqInfoList and the current itsSelSeqInfo, the
 * progress model itsSearchPrgModel that the per-sequence loops poll with isRunning, the reaction
 * conditions itsRConds and the results table itsTableModel.
 */
public class MLPAProbeSearcher extends SeqAnalysisTask {
    
    private ProbeParameters probeParameters;
    private MLPASearchParameter searchParameter;
    /**
     * Starts empty; only its probe type is read, to pick which stored probes to delete and to tag
     * region search errors.
     */
    private MLPAProbeSet mlpaProbes;
    /**
     * Number of the SNP being designed, set before each design so that error rows written by
     * pairAndStore and processResult point at it.
     */
    private int currentSnpNumber = 0;
    /**
     * Number of the exon being designed; processResult attaches it to exon search errors.
     */
    private int currentExonNumber = 0;
    private int count = 0;
    /**
     * Maps a sequence number to the best rating stored for it so far. A missing key at the
     * sequence's last item means nothing was stored, which becomes the failed label and a failed
     * count.
     */
    private Map ratingsBySeq = new HashMap();
    private List probeGroups = new ArrayList();
    private String[] labels;
    
    /**
     * Sets the progress maximum with the same type test that dispatchSearch uses, so the bar is
     * sized for the search that will run. Type 1 counts mutation SNPs, type 0 with location
     * "Exons" counts exon features, and anything else counts whole sequence lengths.
     */
    public MLPAProbeSearcher(List seqInfoList, SearchProgressModel progressModel, 
                           ReactionConditions conditions, TableModel tableModel, 
                           ProbeParameters probeParameters, MLPASearchParameter searchParam) {
        super(seqInfoList, progressModel, conditions, tableModel);

        this.probeParameters = probeParameters;
        this.searchParameter = searchParam;
        mlpaProbes = new MLPAProbeSet();
        count = 0;
        
        // The location string is read only when the type is 0, because && stops at a false type
        // test.
        if(searchParameter.getMLPASearchType() == 1) {
            computeSnpMaxProgress();
        }
        else if(searchParameter.getMLPASearchType() == 0 && searchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
            computeExonMaxProgress();
        }
        else {
            computeRegionMaxProgress();
        }
    }
    
    @Override
    public void execute() {
         dispatchSearch();
    }
    
    @Override
    public void dispatchSearch() {

        // Type 1 searches mutation SNPs; type 0 with LHS/RHS location "Exons" searches exon
        // features; any other combination searches one region per sequence.
        if(searchParameter.getMLPASearchType() == 1) {
            searchSnpVariants();
        }
        else if(searchParameter.getMLPASearchType() == 0 && searchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
            searchExons();
        }
        else {
            searchRegions();
        }
    }
      
    /**
     * Stores the result of one exon or one region. When pairs is non-empty it saves every probe of
     * every pair, the pairs themselves and the reaction conditions; otherwise it saves an error
     * row. isLastSnp marks the sequence's last item, which triggers the status and progress
     * update.
     */
    public void processResult(List pairs, String errorMsg, boolean isLastSnp) {
        
        MLPAProbeDao mlpaProbeDao = DataManager.getMLPAProbeDao();
        TableModel tableModel = itsTableModel;
        
        int seqNo = getSelectedSeqInfo().getSeqNo();
        List probeList = new ArrayList();
        
        Iterator itPair = pairs.iterator();
        
        // The while has no braces, so its body is the for loop; it flattens the probes of all
        // pairs, in pair order, into one list for the DAO.
        while (itPair.hasNext())
            for(MLPAProbe probe : (List<MLPAProbe>)((MLPAProbePair)itPair.next()).getProbesList()) {
                probeList.add(probe);
            }

        // Results are written only while the progress model is running; after a stop nothing is
        // stored and no status changes.
        if (itsSearchPrgModel.isRunning()) {
            
            // The first pair in list order is marked checked and its rating stands for this batch;
            // both callers here pass pairs cut from a TreeSet, so this is that set's first
            // element.
            if (!pairs.isEmpty()) {
                ((MLPAProbePair) pairs.get(0)).setChecked(1);
                float rating = ((MLPAProbePair) pairs.get(0)).getRating();
                String status = SequenceUtil.searchStatusFor(rating);
                mlpaProbeDao.addProbesAndPairs(seqNo, probeList, pairs);
                DataManager.getReactionConditionsDao().saveConditions(seqNo, 0, itsRConds);
                // Keeps the higher of the previous and new ratings: a stored 0.8 followed by a new
                // 0.6 leaves 0.8, so a sequence's status reflects its best item.
                if(ratingsBySeq.containsKey(new Integer(seqNo))) {
                    float ratingPrev = ((Float)ratingsBySeq.get(new Integer(seqNo))).floatValue();
                    if(ratingPrev > rating)
                        rating = ratingPrev;
                }
                ratingsBySeq.put(new Integer(seqNo), new Float(rating));
            } else {
                // Error rows are keyed by SNP number for type 1, by exon number when the location
                // is "Exons", and by probe type otherwise.
                if (searchParameter.getMLPASearchType() == 1) {
                    mlpaProbeDao.addMutationSearchError(-1, seqNo, currentSnpNumber, -1, errorMsg);
                } else if(searchParameter.getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons")) {
                    mlpaProbeDao.addMutationSearchError(-1, seqNo, 0, currentExonNumber, errorMsg);                    
                }
                else {
                    mlpaProbeDao.addError(seqNo, mlpaProbes.getProbeType(), errorMsg);
                }
            }
            
            // A sequence with no stored rating gets labelNames[3] and counts as failed; otherwise
            // its status comes from searchStatusFor on the best rating. Either status goes through
            // setSearchStatus and into the table's status column.
            if (isLastSnp) {
                String status;
                if(ratingsBySeq.containsKey(new Integer(seqNo))) {
                    status = SequenceUtil.searchStatusFor(((Float)ratingsBySeq.get(new Integer(seqNo))).floatValue());
                } else {
                    status = PrimerConstants.labelNames[3];
                    itsSearchPrgModel.addFailedCount(1);
                }
                setSearchStatus(seqNo, status);
                tableModel.setValueAt(status, this.getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL);
                // Integer division: a 1000-base sequence adds 333 to the progress value.
                int increment = itsSelSeqInfo.getSeqLength() / 3;
                itsSearchPrgModel.updateCurrentValue(increment);
                itsSearchPrgModel.addProcessedCount(1);
            }
        }
    }
    
    /**
     * Records the BLAST state for module 2: either skipped, or options saved with the
     * avoid-C-homology flag as 1 or 0. In both cases status code 103 is then saved and the
     * PROBEBLASTSEARCHSTATUS field is set to labelNames[0].
     */
    private void setBlastStatus(int intSeqNo, boolean blastskip, TableModel tableModel) {
        if(blastskip)
            DataManager.getSeqSearchDao().setBlastSkipped(intSeqNo, 2);
        else {
            int avoidCHomology = 0;
            if(probeParameters.isAvoidCHomology())
                avoidCHomology = 1; 
            DataManager.getSeqSearchDao().setBlastOptions(intSeqNo, 2, avoidCHomology);
        }
        DataManager.getSeqSearchDao().setBlastSearchStatus(intSeqNo, 2, 103);
        PApplication.itsSeqModule.updateField(intSeqNo, "PROBEBLASTSEARCHSTATUS", PrimerConstants.labelNames[0]);
    }
    
    /**
     * Only module id 99 maps to a column, MLPAPROBESEARCHSTATUS; updateField is called whatever
     * the module is.
     */
    public void setSearchStatus(int seqNo, String status) {
        int module = PApplication.itsSeqModule.getModuleId();
        String fieldColumn = "";
        switch(module) {
            case 99:
                fieldColumn = "MLPAPROBESEARCHSTATUS";
                break;
        }
        PApplication.itsSeqModule.updateField(seqNo, fieldColumn, status);
    }
    
    /**
     * For each selected sequence, loads it, deletes all its probes (type -1), resets module 99's
     * search, builds the homology filter and fetches its mutation SNPs. For each SNP it then
     * designs wild-type and mutant pairs on a window around the SNP and sends both sets to
     * pairAndStore. A sequence with no mutation SNPs never reaches pairAndStore, so its status is
     * not updated.
     */
    private void searchSnpVariants() {
        
        Iterator itr = getSelSeqInfoList().iterator();
        SelectedSeqInfo seqInfo = null;
        String seq = null;
        String wtseq = null;
        String mutseq = null;
        // Saved so the concentration can be put back after the per-window conversions below have
        // overwritten it.
        float oldCNA = itsRConds.getNucleicAcidConc();

        try {
            Thread.sleep(200);
            int leftHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
            while (itr.hasNext() && itsSearchPrgModel.isRunning()) {                
                seqInfo = (SelectedSeqInfo) itr.next();
                setSelectedSeqInfo(seqInfo);
                seq = getSeqFromDB(seqInfo.getSeqNo());
                // Type -1 is passed here, while the exon and region searches pass this set's probe
                // type.
                DataManager.getMLPAProbeDao().deleteProbes(seqInfo.getSeqNo(), -1);
                DataManager.getSeqSearchDao().resetSearch(seqInfo.getSeqNo(), 99);
                Snp snp = new Snp();
                List avoidCHomologyRegions = new ArrayList();
                if(probeParameters.isAvoidCHomology()) {                
                    avoidCHomologyRegions = DataManager.getSeqSearchDao().getCHomologyRegions(itsSelSeqInfo.getSeqNo());
                }
                OligoFilter oligoFilter = new OligoHomologyFilter();
                oligoFilter.setRegions(0, avoidCHomologyRegions);                    
                // Created once per sequence and passed to every wild-type and mutant design of all
                // its SNPs.
                ArrayList oligoFoundList = new ArrayList();
                String strNewBase = "";
                StringBuffer sbWt;
                
                List mlpaSnpInfoList = DataManager.getMLPAProbeDao().getMutationSnpInfoList(seqInfo.getSeqNo());
                
                for(int iSnp=0; iSnp < mlpaSnpInfoList.size(); iSnp++) {
                    MLPASnpInfo mlpaSnpInfo = (MLPASnpInfo)mlpaSnpInfoList.get(iSnp);
                    int snpNumber = mlpaSnpInfo.getSNo();
                    int intSnpPos = mlpaSnpInfo.getSNPPosition();
                    strNewBase = mlpaSnpInfo.getNewBases();
                    sbWt = new StringBuffer(seq);
                    // SNP positions are 1-based, and the window runs 75 bases either side, clipped
                    // to the sequence. For position 100 this is substring(25, 175), where the SNP
                    // is the window's 75th character; for position 30 it is substring(0, 105).
                    wtseq = sbWt.substring(Math.max(0, intSnpPos - 75), Math.min(intSnpPos + 75, seq.length()));
                    // The mutant window is cut with the same bounds from the edited copy, so with
                    // a single new base both windows line up base for base.
                    sbWt.replace(intSnpPos-1, intSnpPos, strNewBase);
                    mutseq = sbWt.substring(Math.max(0, intSnpPos - 75), Math.min(intSnpPos + 75, seq.length()));
                    
                    int startPos = Math.max(0, intSnpPos - 75);
                    currentSnpNumber = snpNumber;
                    
                    // When the concentration is given in ng/µl, it is converted with the wild-type
                    // window's mass before the wild-type design. It is converted again at the
                    // mutant step with the mutant window, since the shared itsRConds is passed to
                    // each designer.
                    if(itsRConds.isNucAcidConcInNgUl()) {
                        float convertedConc =  convertConcentration(itsRConds.getNucleicAcidConcInNgUl(), wtseq.toUpperCase());       
                        itsRConds.setNucleicAcidConc(convertedConc);
                    }
                    
                    TreeSet wildTypeTreeSet = new TreeSet();
                    TreeSet mutantTreeSet = new TreeSet();
                    
                    String wtErrorMsg = "";
                    String mutErrorMsg = "";
                    int rhsHybridLen = rightHybridizeSeqLen;
                    MLPAProbeDesigner probeDesignWT;
                    MLPAProbeDesigner probeDesignMut;
                    
                    int iTry = 0;
                                    
                    // Both hybridized lengths grow by 10 per try, capped at 50, and the loop runs
                    // while both are under 50. With left 20 and right 25 the tries are (20,25),
                    // (30,35) and (40,45); the next step gives (50,50) and ends the loop. If
                    // either length starts at 50 or more, no design runs and both sets stay empty.
                    for(int i = leftHybridizeSeqLen; i < 50 && rhsHybridLen < 50; i = Math.min(i + 10, 50), rhsHybridLen = Math.min(rhsHybridLen + 10, 50)) {
                        
                        iTry++;
                        
                        // The lengths are written into the shared searchParameter that each
                        // designer receives. The starting values were read once before the
                        // sequence loop, so every SNP starts from the same lengths.
                        searchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(i);
                        searchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(rhsHybridLen);
                        
                        //Wild Type//
                        probeDesignWT = new MLPAProbeDesigner(wtseq, snp, itsSearchPrgModel, searchParameter, itsRConds, seqInfo, oligoFilter, startPos, mlpaSnpInfo, true, oligoFoundList);  
                        probeDesignWT.runDesign();
                        
                        // Best pairs from every try are merged into one set; a try with no pairs
                        // overwrites the message, so the message kept comes from the last failed
                        // try.
                        if(!probeDesignWT.getBestPairs().isEmpty()) {
                            wildTypeTreeSet.addAll(probeDesignWT.getBestPairs());
                        }
                        else {
                            wtErrorMsg = probeDesignWT.getErrorMessage();
                        }
                            
                        if(itsRConds.isNucAcidConcInNgUl()) {
                            float convertedConc =  convertConcentration(itsRConds.getNucleicAcidConcInNgUl(), mutseq.toUpperCase());
                            itsRConds.setNucleicAcidConc(convertedConc);
                        }
                        
                        //Mutant//
                        probeDesignMut = new MLPAProbeDesigner(mutseq, snp, itsSearchPrgModel, searchParameter, itsRConds, seqInfo, oligoFilter, startPos, mlpaSnpInfo, false, oligoFoundList);
                        probeDesignMut.runDesign();
                        
                        if(!probeDesignMut.getBestPairs().isEmpty()){                
                            mutantTreeSet.addAll(probeDesignMut.getBestPairs());
                        }                                                
                        else {
                            mutErrorMsg = probeDesignMut.getErrorMessage();
                        }
                    }
                    
                    // A stop request ends the method here without storing this SNP's pairs.
                    if (!itsSearchPrgModel.isRunning()) {
                        return;
                    }
                    
                    // The sequence's last SNP tells pairAndStore to set the sequence's status and
                    // progress.
                    boolean isLast = false;
                    if(iSnp == mlpaSnpInfoList.size()-1) {
                        isLast = true;
                    }
                    
                    iTry = 0;
                    // pairAndStore adds one to this, so it is the number of alternatives beyond
                    // the main pair.
                    int altOligoCount = searchParameter.getMLPAProbeParameter1().getAlternateOligoCount();                            
                    pairAndStore(wildTypeTreeSet, mutantTreeSet, wtErrorMsg, mutErrorMsg, isLast, altOligoCount);                        
                }                       
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
        // Puts back the concentration the conversions replaced, then marks the progress model
        // done.
        itsRConds.setNucleicAcidConc(oldCNA);                    
        itsSearchPrgModel.setDone();                
    }    
        
    /**
     * For each selected sequence, deletes its probes of this set's type, resets the module 99
     * search and optionally masks known SNPs. It then designs pairs for every exon feature
     * separately and stores each exon's result through processResult, with the last exon closing
     * the sequence.
     */
    private void searchExons() {
        
        Iterator itr = getSelSeqInfoList().iterator();
        SelectedSeqInfo seqInfo = null;
        float oldCNA = itsRConds.getNucleicAcidConc();

        try {
            Thread.sleep(200);
            int leftHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();            

            while (itr.hasNext() && itsSearchPrgModel.isRunning()) {                
                seqInfo = (SelectedSeqInfo) itr.next();
                setSelectedSeqInfo(seqInfo);                    
                String seq = getSeqFromDB(seqInfo.getSeqNo());
                DataManager.getMLPAProbeDao().deleteProbes(seqInfo.getSeqNo(), mlpaProbes.getProbeType());
                DataManager.getSeqSearchDao().resetSearch(seqInfo.getSeqNo(), 99);
                
                // Each listed position up to the sequence length is replaced by N on the whole
                // sequence before exons are cut, so both the exon windows and the mass used for
                // the concentration see the masks.
                if(searchParameter.getMLPAProbeParameter1().isAvoidSnp()) {

                    List mlpaSnpInfoList = DataManager.getMLPAProbeDao().getSnpInfoList(seqInfo.getSeqNo());       

                    // known SNP positions are masked with N
                    for(int iSnp=0; iSnp < mlpaSnpInfoList.size(); iSnp++) {
                        MLPASnpInfo mlpaSnpInfo = (MLPASnpInfo)mlpaSnpInfoList.get(iSnp);
                        int intSnpPos = mlpaSnpInfo.getSNPPosition();
                        if(intSnpPos <=seq.length()) {
                            StringBuffer sbWt = new StringBuffer(seq);
                            sbWt.replace(intSnpPos-1, intSnpPos, "N");
                            seq = sbWt.toString();
                        }
                    }
                }
                
                Snp snp = new Snp();
                List avoidCHomologyRegions = new ArrayList();
                if(probeParameters.isAvoidCHomology()) {                
                    avoidCHomologyRegions = DataManager.getSeqSearchDao().getCHomologyRegions(itsSelSeqInfo.getSeqNo());
                }
                OligoFilter oligoFilter = new OligoHomologyFilter();
                oligoFilter.setRegions(0, avoidCHomologyRegions);
                
                List avoidRepeatsRegions = new ArrayList();         
                if(searchParameter.isAvoidRepeats()) {
                    avoidRepeatsRegions = DataManager.getMLPAProbeDao().getRepeatRegions(itsSelSeqInfo.getSeqNo());
                }
                
                int exonNumber=0;
                String exonName="";
                int startPos = 0;
                int endPos = 0;
                int offset=0;
                String[] typesCpG = {"exon"};
                // Features are read by type "exon"; a sequence with none never calls
                // processResult, so its status is not set.
                List sequenceFeaturesList = DataManager.getSeqFeatureDao().getFeatures(itsSelSeqInfo.getSeqNo(), typesCpG);

                for(int iSeq=0; iSeq < sequenceFeaturesList.size(); iSeq++) {
                    SeqFeature seqFeature = (SeqFeature)sequenceFeaturesList.get(iSeq);
                    exonNumber = seqFeature.getNumber();
                    exonName = seqFeature.getName();  
                    startPos = seqFeature.getStart();
                    endPos = seqFeature.getEnd();
                    // Feature coordinates are 1-based and inclusive: an exon from 101 to 250 gives
                    // substring(100, 250), 150 bases, and offset 100 is passed to the designer.
                    String rawSeq = seq.substring(startPos-1, endPos);
                    offset = startPos-1;
                    currentExonNumber = exonNumber;
                    
                    if(itsRConds.isNucAcidConcInNgUl()) {
                        float convertedConc =  convertConcentration(itsRConds.getNucleicAcidConcInNgUl(), rawSeq.toUpperCase());       
                        itsRConds.setNucleicAcidConc(convertedConc);
                    }
                    
                    MLPAProbeDesigner probeDesign;
                    
                    // The main pair plus the alternatives: an alternate count of 2 asks for 3
                    // pairs.
                    int getMaxPairs = searchParameter.getMLPAProbeParameter1().getAlternateOligoCount()+1;
                    boolean getOverlaps = searchParameter.getMLPAProbeParameter1().isAlternateCanOverlap();                        
                    String tempErrorMsg = "";
                    
                    int rhsHybridLen = rightHybridizeSeqLen;
                    TreeSet exonTreeSet = new TreeSet();
                    TreeSet overlapTreeSet = new TreeSet();
                    
                    int iTry = 0;
                    
                    // Same length schedule as the SNP search: both lengths step by 10, capped at
                    // 50, while both are under 50.
                    for(int i = leftHybridizeSeqLen; i < 50 && rhsHybridLen < 50; i = Math.min(i + 10, 50), rhsHybridLen = Math.min(rhsHybridLen + 10, 50)) {
                        
                        iTry++;
                        
                        searchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(i);
                        searchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(rhsHybridLen);
                        
                        probeDesign = new MLPAProbeDesigner(rawSeq, snp, itsSearchPrgModel, searchParameter, itsRConds, seqInfo, oligoFilter, offset, exonNumber, exonName, avoidRepeatsRegions);
                        probeDesign.runDesign();
                        
                        // Status 0 is treated as success; any other status counts as a failed try.
                        if(probeDesign.getStatus()==0) {
                            exonTreeSet.addAll(probeDesign.getBestPairs());
                            
                            // Without overlaps, the accumulated pairs are split by the type of
                            // their first probe (0 or other) and each group is thinned by
                            // selectNonOverlapping. The union replaces the previous selection, and
                            // the loop stops once it holds enough pairs.
                            if(!getOverlaps) {
                                TreeSet treeStart = new TreeSet();
                                TreeSet treeEnd = new TreeSet();
                                Iterator iTreeSet = exonTreeSet.iterator();
                                
                                while(iTreeSet.hasNext()) {
                                    MLPAProbePair pair = (MLPAProbePair)iTreeSet.next();

                                    if(((MLPAProbe)pair.getProbesList().get(0)).getType()==0) {
                                        treeStart.add(pair);
                                    }
                                    else {
                                        treeEnd.add(pair);
                                    }
                                }                                    
                                
                                overlapTreeSet = new TreeSet();
                                
                                overlapTreeSet.addAll(selectNonOverlapping(treeStart, 0));
                                overlapTreeSet.addAll(selectNonOverlapping(treeEnd, 1));
                                
                                if(overlapTreeSet.size()>=getMaxPairs) {
                                    break;
                                }
                            }
                            else {
                                // With overlaps allowed, the loop stops only at the second try,
                                // and only if enough pairs exist by then. With 3 wanted and 4
                                // found after the first try, the second try still runs; if 3 first
                                // appear after the third try, the loop runs on to the length cap.
                                if(exonTreeSet.size()>=getMaxPairs && iTry==2)
                                    break;                                    
                            }                                
                        }                            
                        else {
                            // Only the first try's error message is kept, and processResult uses
                            // it only if the exon ends with no pairs.
                            if(iTry==1)
                                tempErrorMsg = probeDesign.getErrorMessage();
                            probeDesign =  null;
                        }
                    }
                    
                    // Without overlaps the result is the last non-overlapping selection, which is
                    // empty when no try succeeded, so processResult then records the error.
                    if(!getOverlaps) {

                        exonTreeSet = new TreeSet();
                        exonTreeSet.addAll(overlapTreeSet);
                    }                                                
                    
                    if (!itsSearchPrgModel.isRunning()) {
                        return;
                    }

                    boolean isLast = false;
                    if(iSeq == sequenceFeaturesList.size()-1) {
                        isLast = true;
                    }
                    
                    iTry = 0;
                    
                    List<MLPAProbePair> pairs = new ArrayList(exonTreeSet);
                    // Trims to the wanted count, keeping the first pairs in the TreeSet's order.
                    if(pairs.size()>getMaxPairs) {
                        pairs = pairs.subList(0, getMaxPairs);
                    }
                    processResult(pairs, tempErrorMsg, isLast);
                }                    
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } 

        itsRConds.setNucleicAcidConc(oldCNA);                    
        itsSearchPrgModel.setDone();
    }
           
    /**
     * Handles one region per selected sequence: the n-th sequence uses the n-th entries of the
     * search-from and search-to arrays. Each region is designed with a shrinking length step. The
     * sequence's old probes are deleted only after the design, and the result is stored with
     * isLastSnp true because the region is the sequence's only item.
     */
    private void searchRegions() {        
        Iterator itr = getSelSeqInfoList().iterator();
        SelectedSeqInfo seqInfo = null;
        int iRegion = 0;
        float oldCNA = itsRConds.getNucleicAcidConc();

        try {
            int[] searchFrom = searchParameter.getSearchFromValueArr();
            int[] searchTo = searchParameter.getSearchToValueArr();
            int leftHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getLeftHybridizedSeqLen();
            int rightHybridizeSeqLen = searchParameter.getMLPAProbeParameter1().getRightHybridizedSeqLen();
                
            Thread.sleep(200);

            while (itr.hasNext() && itsSearchPrgModel.isRunning()) {                
                seqInfo = (SelectedSeqInfo) itr.next();
                setSelectedSeqInfo(seqInfo);                    
                String sbWt = getSeqFromDB(seqInfo.getSeqNo());
                // From and to are 1-based and inclusive: from 51 to 200 gives substring(50, 200),
                // 150 bases, with offset 50.
                String rawSeq = sbWt.substring(searchFrom[iRegion]-1, searchTo[iRegion]);
                int offset = searchFrom[iRegion]-1;
                
                // Here the concentration is converted before SNP masking, so the mass counts the
                // original bases.
                if(itsRConds.isNucAcidConcInNgUl()) {
                    float convertedConc =  convertConcentration(itsRConds.getNucleicAcidConcInNgUl(), rawSeq.toUpperCase());       
                    itsRConds.setNucleicAcidConc(convertedConc);
                }
                
                if(searchParameter.getMLPAProbeParameter1().isAvoidSnp()) {

                    List mlpaSnpInfoList = DataManager.getMLPAProbeDao().getSnpInfoList(seqInfo.getSeqNo());       

                    // known SNP positions inside the region are masked with N
                    for(int iSnp=0; iSnp < mlpaSnpInfoList.size(); iSnp++) {
                        MLPASnpInfo mlpaSnpInfo = (MLPASnpInfo)mlpaSnpInfoList.get(iSnp);
                        int intSnpPos = mlpaSnpInfo.getSNPPosition();
                        // SNP positions are shifted into the region: position 60 with offset 50
                        // gives 10, so index 9 of the region becomes N. Positions outside 1 to the
                        // region length are skipped.
                        int oldPos = intSnpPos - offset;
                        if(oldPos > 0 && oldPos <= rawSeq.length()) {
                            StringBuffer sbWt1 = new StringBuffer(rawSeq);
                            sbWt1.replace(oldPos-1, oldPos, "N");
                            rawSeq = sbWt1.toString();
                        }
                    }
                }                    
                
                Snp snp = new Snp();
                List avoidCHomologyRegions = new ArrayList();
                if(probeParameters.isAvoidCHomology()) {                
                    avoidCHomologyRegions = DataManager.getSeqSearchDao().getCHomologyRegions(itsSelSeqInfo.getSeqNo());
                }
                OligoFilter oligoFilter = new OligoHomologyFilter();
                oligoFilter.setRegions(0, avoidCHomologyRegions);
            
                MLPAProbeDesigner probeDesign;                
                
                List avoidRepeatsRegions = new ArrayList();         
                if(searchParameter.isAvoidRepeats()) {
                    avoidRepeatsRegions = DataManager.getMLPAProbeDao().getRepeatRegions(itsSelSeqInfo.getSeqNo());
                }
                
                int getMaxPairs = searchParameter.getMLPAProbeParameter1().getAlternateOligoCount()+1;
                boolean getOverlaps = searchParameter.getMLPAProbeParameter1().isAlternateCanOverlap();
                String tempErrorMsg = "";
                    
                int rhsHybridLen = rightHybridizeSeqLen;
                TreeSet regionTreeSet = new TreeSet();
                TreeSet overlapTreeSet = new TreeSet();

                int iTry = 0;
                // step size shrinks by 3 after each attempt, down to 5
                int stepTry = 10;
                
                // The loop update runs after stepTry has already been reduced, so the first try
                // uses step 10 for the designer and later tries grow by 7, then 5. With both
                // lengths at 20 the tries are at 20, 27, 32, 37 and 42; the next value is capped
                // at 45 and ends the loop.
                for(int i = leftHybridizeSeqLen; i < 45 && rhsHybridLen < 45; i = Math.min(i + stepTry, 45), rhsHybridLen = Math.min(rhsHybridLen + stepTry, 45)) {
                    
                    iTry++;

                    searchParameter.getMLPAProbeParameter1().setLeftHybridizedSeqLen(i);
                    searchParameter.getMLPAProbeParameter1().setRightHybridizedSeqLen(rhsHybridLen);

                    probeDesign = new MLPAProbeDesigner(rawSeq, snp, itsSearchPrgModel, searchParameter, itsRConds, seqInfo, oligoFilter, offset, avoidRepeatsRegions, stepTry);
                    probeDesign.runDesign();

                    stepTry-=3;
                    if(stepTry<5) {
                        stepTry = 5;
                    }
                    
                    if(probeDesign.getStatus()==0) {
                        regionTreeSet.addAll(probeDesign.getBestPairs());
                        
                        if(!getOverlaps) {
                            TreeSet treeStart = new TreeSet();
                            TreeSet treeEnd = new TreeSet();
                            Iterator iTreeSet = regionTreeSet.iterator();

                            while(iTreeSet.hasNext()) {
                                MLPAProbePair pair = (MLPAProbePair)iTreeSet.next();

                                if(((MLPAProbe)pair.getProbesList().get(0)).getType()==0) {
                                    treeStart.add(pair);
                                }
                                else {
                                    treeEnd.add(pair);
                                }
                            }                                    

                            overlapTreeSet = new TreeSet();

                            overlapTreeSet.addAll(selectNonOverlapping(treeStart, 0));
                            overlapTreeSet.addAll(selectNonOverlapping(treeEnd, 1));
                            
                            if(overlapTreeSet.size()>=getMaxPairs) {
                                break;
                            }
                        }
                        else {
                            // With overlaps allowed, the loop stops from the third try on as soon
                            // as any pair has been found.
                            if(iTry >= 3 && !regionTreeSet.isEmpty())
                                break;
                        }
                    }                            
                    else {
                        // As in the exon search, only the first try's error message survives.
                        if(iTry==1)
                            tempErrorMsg = probeDesign.getErrorMessage();
                        probeDesign =  null;
                    }
                }
                
                if(!getOverlaps) {
                    regionTreeSet = new TreeSet();
                    regionTreeSet.addAll(overlapTreeSet);
                }
                
                if (!itsSearchPrgModel.isRunning()) {
                    return;
                }

                // Deleting here, after the design and before storing, replaces the sequence's
                // probes of this type with the new result; a stop request returns above before
                // anything is deleted.
                DataManager.getMLPAProbeDao().deleteProbes(seqInfo.getSeqNo(), mlpaProbes.getProbeType());
                
                List<MLPAProbePair> pairs = new ArrayList(regionTreeSet);
                if(pairs.size()>getMaxPairs) {
                    pairs = pairs.subList(0, getMaxPairs);
                }
                
                processResult(pairs, tempErrorMsg, true);
                DataManager.getSeqSearchDao().resetSearch(seqInfo.getSeqNo(), 99);
                // Moves to the next region entry in step with the sequence iterator.
                iRegion++;
            }
        } catch (Exception ex) {
           ex.printStackTrace();
        } 
        
        itsRConds.setNucleicAcidConc(oldCNA);                    
        itsSearchPrgModel.setDone();    
    }      
    
    /**
     * Replaces labels with an array of numOfGroups entries and probeGroups with numOfGroups empty
     * lists.
     */
    private void initGroups(int numOfGroups) {
        labels = new String[numOfGroups];
        probeGroups = new ArrayList();
        for(int i=0; i<numOfGroups; i++) {
            probeGroups.add(new ArrayList());
        }
    }

    /**
     * True only for a list holding exactly one variant that is a single-base substitution
     * (operator ">") between C and T in either direction. Any other count, length, operator or
     * base pair gives false.
     */
    boolean isCtoTConversion(Vector vtrMutations) {
        boolean isCtoTConversion = false;
        if (vtrMutations.size() == 1) {
            MlpaVariant mutation = (MlpaVariant) vtrMutations.get(vtrMutations.size() - 1);
            int startPos = mutation.getStart();
            // End is inclusive, so start 10 and end 10 give length 1.
            int variantLength = mutation.getEnd() + 1 - startPos;
            if (variantLength == 1 && mutation.getOperator().equals(">")) {
                if ((mutation.getOldBase().equals("C") && mutation.getNewBase().equals("T"))
                        || (mutation.getOldBase().equals("T") && mutation.getNewBase().equals("C"))) {
                    return true;
                }
            }
        }
        return isCtoTConversion;
    }
    
    /**
     * Sums 2.5 × sequence length × number of mutation SNPs, rounded per sequence: a 400-base
     * sequence with 3 SNPs adds 3000.
     */
    protected void computeSnpMaxProgress() {
        int totalProgress = 0;
        List seqInfoList = itsSelSeqInfoList;
        Iterator i = seqInfoList.iterator();
        while (i.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) i.next();
            MLPAProbeDao mlpaProbeDao = DataManager.getMLPAProbeDao();
            List mlpaSnpInfoList = mlpaProbeDao.getMutationSnpInfoList(seqInfo.getSeqNo()); 
            totalProgress = totalProgress + Math.round(2.5f * seqInfo.getSeqLength() *  mlpaSnpInfoList.size());
        }

        itsSearchPrgModel.setMaxValue(totalProgress);
    }
    
    /**
     * Same weighting per exon feature: a 1000-base sequence with 4 exons adds 10000, and a
     * sequence without exons adds nothing.
     */
    protected void computeExonMaxProgress() {
        int totalProgress = 0;
        List seqInfoList = itsSelSeqInfoList;
        Iterator i = seqInfoList.iterator();
        while (i.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) i.next();
            String[] typesCpG = {"exon"};
            List sequenceFeaturesList = DataManager.getSeqFeatureDao().getFeatures(seqInfo.getSeqNo(), typesCpG);
            totalProgress = totalProgress + Math.round(2.5f * seqInfo.getSeqLength() *  sequenceFeaturesList.size());
        }

        itsSearchPrgModel.setMaxValue(totalProgress);
    }    
    
    /**
     * Counts each sequence once, at 3 × length when alternates may overlap and 2.5 × length
     * otherwise; 2.5 × 401 = 1002.5 rounds to 1003.
     */
    protected void computeRegionMaxProgress() {
        int totalProgress = 0;
        List seqInfoList = itsSelSeqInfoList;
        Iterator i = seqInfoList.iterator();
        while (i.hasNext()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) i.next();
            if(searchParameter.getMLPAProbeParameter1().isAlternateCanOverlap())
                totalProgress = totalProgress + Math.round(3 * seqInfo.getSeqLength());
            else                
                totalProgress = totalProgress + Math.round(2.5f * seqInfo.getSeqLength());
        }
        itsSearchPrgModel.setMaxValue(totalProgress);
    }        

    /**
     * Combines the wild-type and mutant designs of one SNP. A mutant pair and a wild-type pair
     * match when both probes share start position and length. Each match becomes the wild-type
     * pair's clone with the mutant probes appended, rated by the mean of the two ratings. Up to
     * getMaxPairs+1 combined pairs are kept, with a fallback to mutant pairs alone when nothing
     * matches. They are then stored or recorded as an error, and the sequence status is closed
     * when isLast is set.
     */
    public void pairAndStore(TreeSet wt, TreeSet mut, String wtErrorMsg, String mutErrorMsg, boolean isLast, int getMaxPairs) {

        if (this.itsSearchPrgModel.isRunning()) {
            
            // Adds the main pair to the alternate count: 2 alternates keep 3 pairs.
            getMaxPairs+=1;
            
            TreeSet pairs = new TreeSet();
            List allProbeList = new ArrayList();
            List wtList = new ArrayList(wt);
            List mutList = new ArrayList(mut);
            
            for(int j = 0; j < mutList.size(); j++) {
                MLPAProbePair mutPair = (MLPAProbePair)mutList.get(j);
                MLPAProbe mutProbe1 = (MLPAProbe)mutPair.getProbesList().get(0);
                MLPAProbe mutProbe2 = (MLPAProbe)mutPair.getProbesList().get(1);
                int startPos1 = mutProbe1.getstartPos();
                int startPos2 = mutProbe2.getstartPos();
                int probelen1 = mutProbe1.getLength();
                int probelen2 = mutProbe2.getLength();

                for(int i = 0; i < wtList.size(); i++) {
                    MLPAProbePair wtPair = (MLPAProbePair)wtList.get(i);
                    MLPAProbe wtProbe1 = (MLPAProbe)wtPair.getProbesList().get(0);
                    MLPAProbe wtProbe2 = (MLPAProbe)wtPair.getProbesList().get(1);
                    int wtstartPos1 = wtProbe1.getstartPos();
                    int wtstartPos2 = wtProbe2.getstartPos();
                    int wtLen1 = wtProbe1.getLength();
                    int wtLen2 = wtProbe2.getLength();

                    // Every mutant pair is compared with every wild-type pair; both the first and
                    // second probes must agree in start and length.
                    if ((startPos1 == wtstartPos1 && startPos2 == wtstartPos2)
                            && (probelen1 == wtLen1 && probelen2 == wtLen2)) {
                        MLPAProbePair commonPair = (MLPAProbePair)wtPair.clone();
                        commonPair.getProbesList().addAll(mutPair.getProbesList());
                        // Example: wild-type 0.8 and mutant 0.6 give 0.7, which also sets the
                        // status text.
                        commonPair.setRating((mutPair.getRating() + wtPair.getRating()) / 2.0f);
                        commonPair.setStatus(SequenceUtil.searchStatusFor((mutPair.getRating() + wtPair.getRating()) / 2.0f));
                        
                        pairs.add(commonPair);
                        
                        // Once the set exceeds the limit, its last element in TreeSet order is
                        // dropped, so it holds the first getMaxPairs pairs in that order.
                        if(pairs.size()>getMaxPairs) {
                            pairs.remove(pairs.last());
                        }
                    }
                }
            }
            
            MLPAProbeDao mlpaProbeDao = DataManager.getMLPAProbeDao();
            TableModel tableModel = itsTableModel;
            int seqNo = getSelectedSeqInfo().getSeqNo();

            // With no matching pair, up to getMaxPairs mutant pairs, in their TreeSet order, are
            // stored on their own.
            if(pairs.size()==0 && mutList.size()>0) {
                if(mutList.size()>getMaxPairs)
                    pairs.addAll(mutList.subList(0, getMaxPairs));
                else
                    pairs.addAll(mutList);
            }
            
            if (pairs.size() != 0) {
                
                Iterator itPair = pairs.iterator();
                while (itPair.hasNext()) {
                    MLPAProbePair pair = (MLPAProbePair) itPair.next();
                    allProbeList.addAll(pair.getProbesList());
                }

                // The first pair in set order is marked checked. Its rating, merged with any
                // earlier one in ratingsBySeq by keeping the higher, feeds the final status.
                List pairList1 = new ArrayList(pairs);
                ((MLPAProbePair)pairList1.get(0)).setChecked(1);
                float rating = ((MLPAProbePair) pairList1.get(0)).getRating();
                mlpaProbeDao.addProbesAndPairs(seqNo, allProbeList, pairList1);
                if(ratingsBySeq.containsKey(new Integer(seqNo))) {
                    float ratingPrev = ((Float) ratingsBySeq.get(new Integer(seqNo))).floatValue();
                    if(ratingPrev > rating)
                        rating = ratingPrev;                
                }
                ratingsBySeq.put(new Integer(seqNo), new Float(rating));
            } else {
                // When nothing is stored, the error row is keyed by the current SNP number; with
                // no mutant pairs, the mutant design's message is used.
                String errorMsg = "";
                if(mutList.size()==0) {
                    errorMsg = new StringBuffer(mutErrorMsg).toString();
                }
                else if(wtList.size()==0) {
                    errorMsg = new StringBuffer(wtErrorMsg).toString();
                }
                else {
                    errorMsg = "No MLPA\u00ae oligo found.";
                }
                mlpaProbeDao.addMutationSearchError(-1, seqNo, currentSnpNumber, -1, errorMsg);
            }
            
            // Same closing step as processResult: status from the best rating, or labelNames[3]
            // with a failed count, then length / 3 added to the progress.
            if(isLast) {
                String status;
                if(ratingsBySeq.containsKey(new Integer(seqNo))) {
                    status = SequenceUtil.searchStatusFor(((Float)ratingsBySeq.get(new Integer(seqNo))).floatValue());
                } else {
                    status = PrimerConstants.labelNames[3];
                    itsSearchPrgModel.addFailedCount(1);
                }
                setSearchStatus(seqNo, status);
                tableModel.setValueAt(status, this.getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL);
                int increment = itsSelSeqInfo.getSeqLength() / 3;
                itsSearchPrgModel.updateCurrentValue(increment);
                itsSearchPrgModel.addProcessedCount(1);
            }
        }                                                
    }
    
    /**
     * Counts only uppercase A, C, G and T, so N masks and other characters add no weight; callers
     * pass upper-cased sequences. The mass is the weighted base counts minus 61.1.
     */
    protected float calcOligoMass(String str) {
        int intA = 0;
        int intT = 0;
        int intG = 0;
        int intC = 0;
        char[] aStr = str.toCharArray();
        for (int i = 0; i < aStr.length; ++i) {
            switch (aStr[i]) {
                case 'A':
                    ++intA;
                    break;
                case 'C':
                    ++intC;
                    break;
                case 'G':
                    ++intG;
                    break;
                case 'T':
                    ++intT;
            }
        }
        // For "ACGT": 312.2 + 328.2 + 288.2 + 303.2 − 61.1 = 1170.7.
        float avgDNAWt = 312.2f * intA + 328.2f * intG + 288.2f * intC + 303.2f * intT - 61.1f;

        return avgDNAWt;
    }

    /**
     * Divides the given concentration by twice the sequence mass and scales by 10^6: 50 with
     * "ACGT" gives 50 / 2341.4 × 10^6, about 21355.
     */
    protected float convertConcentration(float intCNA, String oligoSeq) {
        float convertedCNA = 0.0F;
        convertedCNA = intCNA / (2.0f * calcOligoMass(oligoSeq)) * (float) Math.pow(10, 6);
        float test = intCNA / (2.0f * (oligoSeq.length() * 324.5f)) * (float) Math.pow(10, 6);
        return convertedCNA;
    }

    // Keeps the pairs whose probes do not overlap any pair already kept.
    public TreeSet selectNonOverlapping(TreeSet tree, int mode) {
        
        // Greedy selection in the set's order: the first pair is kept, then each pair is kept only
        // if it overlaps none of the pairs kept so far. Adding the first pair again when the loop
        // reaches it has no effect on the TreeSet.
        TreeSet overlapTreeSet = new TreeSet();
        
        if(tree.size() > 0) {                  
                            
            overlapTreeSet.add(tree.first());
            
            Iterator iTree = tree.iterator();
            
            while(iTree.hasNext()) {
                MLPAProbePair pair = (MLPAProbePair)iTree.next();
                
                MLPAProbe mlpaProbeLeftProbe = (MLPAProbe)pair.getProbesList().get(0);
                MLPAProbe mlpaProbeRightProbe = (MLPAProbe)pair.getProbesList().get(1);

                boolean noOverlap = true;
                
                Iterator polyTree = overlapTreeSet.iterator();
                
                while(polyTree.hasNext()) {
                                        
                    MLPAProbePair pair1 = (MLPAProbePair)polyTree.next();
                    
                    MLPAProbe mlpaProbeLeftProbe1 = (MLPAProbe)pair1.getProbesList().get(0);
                    MLPAProbe mlpaProbeRightProbe1 = (MLPAProbe)pair1.getProbesList().get(1);  

                    // Mode 0 treats each pair as the span from its left probe's start to its right
                    // probe's start plus length, and flags an overlap when two spans intersect. A
                    // kept span 100–160 (right probe at 130, length 30) rejects a pair starting at
                    // 150 that ends after 100; one starting at 160 passes because 160 < 160 is
                    // false.
                    if(mode==0) {
                        if((mlpaProbeLeftProbe1.getstartPos()<(mlpaProbeRightProbe.getstartPos()+mlpaProbeRightProbe.getLength()))
                            && (mlpaProbeLeftProbe.getstartPos())<(mlpaProbeRightProbe1.getstartPos()+mlpaProbeRightProbe1.getLength())) {
                            noOverlap = false;
                            break;                    
                        }                                            
                    }
                    
                    else {
                        // Mode 1 mirrors the test for spans measured downward, from the left
                        // probe's start to the right probe's start minus its length; callers use
                        // it for pairs whose first probe type is not 0.
                        if((mlpaProbeLeftProbe1.getstartPos()>(mlpaProbeRightProbe.getstartPos()-mlpaProbeRightProbe.getLength()))
                            && (mlpaProbeLeftProbe.getstartPos())>(mlpaProbeRightProbe1.getstartPos()-mlpaProbeRightProbe1.getLength())) {
                            noOverlap = false;
                            break;                    
                        }                          
                    }
                }
                
                if(noOverlap) {
                    overlapTreeSet.add(pair);
                }
            }
            
            return overlapTreeSet;
        }
        else {
            // An empty input is returned as it is, not as a new set.
            return tree;
        }
    }
}
