/*
 * Checks a user-chosen amplicon range for a target sequence and, if the target is there, runs a
 * probe search over that range and collects the hits as TaqMan objects. evaluateRange validates
 * the range and cuts the amplicon from the original sequence. When a SNP is set, it also cuts a
 * copy with the SNP base substituted. checkTargetPresent must run before the probe search is
 * built, because it sets snpMatched, which is passed to the search and later makes addProbes swap
 * probe types. applyDemerit turns accumulated demerits into a rating against maxScore, which
 * evaluateRange raises by one.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.analysis.SnpProbeFinder;
import com.braderen.common.probe.analysis.SnpProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.TaqManBundle;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

/**
 * This only deals with probe search.
 */
public class TaqManAmpliconAnalysis extends TaqManSearch 
{
    /**
     * Same object as the params passed to the superclass, kept with its TaqManParameters type so
     * getTaqManType and the probe search constructors can use it.
     */
    private TaqManParameters taqManParams3;
    private String targetSeq;
    /**
     * Amplicon with the SNP base substituted; it stays empty when no SNP is set, so the second
     * lookup in checkTargetPresent cannot match a non-empty target.
     */
    private String snpSeq = "";
    /**
     * Set by checkTargetPresent when the target occurs only in the SNP variant; read by addProbes
     * and passed to the probe search.
     */
    private boolean snpMatched = false;
    /**
     * Given by the caller; it only picks which not-found message checkTargetPresent shows.
     */
    private boolean inAmplicon = false;
        
    /**
     * @param seq
     * @param snp
     * @param pm
     * @param params probe params
     * @param spParams
     * @param info
     * @param caseSensitivity
     * @param TargetSeq
     * @param targetSeqProof
     */
    public TaqManAmpliconAnalysis(String seq, Snp snp,
            SearchProgressModel pm, TaqManParameters params, 
            ReactionConditions spParams, 
            SelectedSeqInfo info, int caseSensitivity, String TargetSeq, 
            boolean targetSeqProof)
    {
        // A new, unshared HomologyAvoidRegions is passed rather than one from the caller.
        super(seq, snp, pm, params, spParams, info, caseSensitivity, 
                new HomologyAvoidRegions());
        
        taqManParams3 = params;
                       
        this.targetSeq = TargetSeq;
        inAmplicon = targetSeqProof; 
    }
    
    /**
     * Returns the error count, where 0 means probes were found and added. startPos and stopPos are
     * 1-based and inclusive; a too-short sequence or a stopPos not above startPos returns
     * itsNumErrorMsgs right after setErrorMsg.
     */
    public int evaluateRange(int startPos, int stopPos)
    {
        initialize();
        
        // Raises the ceiling used by applyDemerit by one after initialize; a larger maxScore gives
        // the same demerit a higher rating.
        maxScore = maxScore + 1f;
       
        // Example: with a minimum length of 18, a 30-base sequence is rejected since 30 < 36; the
        // message ends with the length and a closing parenthesis.
        if(itsOrigSeqLen < 2*itsMinLen){
            this.setErrorMsg(TaqManBundle.getValue("TAQMAN_ADD_ERR_SMLSEQ")
                    + itsOrigSeqLen + ").");
            return itsNumErrorMsgs;
        }else if(stopPos <= startPos){
            //reject an empty or inverted amplicon range
            setErrorMsg(TaqManBundle.getValue("SMALL_MANUUAL_TAQMAN_AMPLICON"));
            
            return itsNumErrorMsgs;
            
        }
        
        //when SNP is present in the sequence, build the amplicon 
        //with the SNP base substituted.  
        if(itsSnp.getSNPLocation() != Integer.MAX_VALUE){
            // Integer.MAX_VALUE in the test above means no SNP; the location is 1-based, so
            // position p is string index p - 1.
            int snpLoc = itsSnp.getSNPLocation();
            String base = itsSnp.getCurrentFeatureBases();
            StringBuffer tempSeq = new StringBuffer(itsOrigSeq);
            // Replaces the single character at the SNP position with the current feature bases; a
            // longer replacement string shifts later positions in the copy.
            tempSeq.replace(snpLoc - 1, snpLoc, base);
            // Cuts 1-based bases startPos..stopPos inclusive: startPos 3 and stopPos 7 give
            // indices 2 to 6, five bases.
            snpSeq = tempSeq.toString().substring(startPos - 1, stopPos);
            
        } 
        // Same cut from the unmodified sequence; itsBaseSeq is overwritten on every call.
        itsBaseSeq = itsOrigSeq.substring(startPos - 1, stopPos);
        // Must come before the probe search is built, since it sets snpMatched, which the
        // constructors below take.
        if(checkTargetPresent(targetSeq) != 0)
            return itsNumErrorMsgs;
	        
        ProbeSearch probeSearch = null;
            
        // TaqMan type 0 uses SnpProbeSearch, any other value SnpProbeFinder; both get the full
        // sequence, and the range is applied later by searchSubRange.
        if(taqManParams3.getTaqManType() == 0)
            probeSearch = new SnpProbeSearch(itsOrigSeq, itsSnp, 
                    itsSearchPrgModel, taqManParams3, itsReactionConditions, itsSelectedSeqInfo, 
                    targetSeq, snpMatched);
        else
            probeSearch = new SnpProbeFinder(itsOrigSeq, itsSnp, 
                    itsSearchPrgModel, taqManParams3, itsReactionConditions, itsSelectedSeqInfo, 
                    targetSeq, snpMatched);
        
        // SNP-specific evaluation is on exactly when a SNP location is set.
        if(itsSnp.getSNPLocation() != Integer.MAX_VALUE)
            probeSearch.setSnpSpecificEvaluate(true);
        else
            probeSearch.setSnpSpecificEvaluate(false);
            
        // The search's error count replaces the one held so far; probes are added only when it is
        // zero.
        itsNumErrorMsgs = probeSearch.searchSubRange(startPos, stopPos);
        if(itsNumErrorMsgs == 0){
            addProbes(probeSearch.getProbes());
        }	       
        return itsNumErrorMsgs;
       
    }
    
    /**
     * @param targetSeq
     * @return
     */
    private int checkTargetPresent(String targetSeq)
    {
        // Looks for the target on either strand, first in the plain amplicon, then in the SNP
        // variant. A hit in the plain amplicon changes nothing, and a hit only in the SNP variant
        // sets snpMatched. With no hit, the error count becomes 1, the progress model ends without
        // its end message, and a message is shown, the amplicon-specific one when inAmplicon is
        // set.
        if(itsBaseSeq.indexOf(targetSeq) == -1 &&
           itsBaseSeq.indexOf(SequenceUtil.reverseComplement(targetSeq)) == -1)
        {
            if(snpSeq.indexOf(targetSeq) == -1 &&
               snpSeq.indexOf(SequenceUtil.reverseComplement(targetSeq)) == -1)
            {
                itsNumErrorMsgs = 1;
                itsSearchPrgModel.setShowEndMsg(false);
                itsSearchPrgModel.setDone();
                
                String errMsg = TaqManBundle.getValue("TAQMAN_NOT_FOUND");
                if(inAmplicon) 
                    errMsg = TaqManBundle.getValue("TAQMAN_NOT_FOUND_IN_AMPL");
                MessageUtility.showMessage(errMsg);
            }
            else
                snpMatched = true;
        }
            
        return itsNumErrorMsgs;
    }
        
    /**
     * @param arrList
     */
    public void addProbes(List arrList) 
    {         
        // Wraps each Probe in a new TaqMan and appends it to taqMans, which may already hold
        // entries.
        for(Iterator iter = arrList.iterator(); iter.hasNext();){
            Probe probe = (Probe)iter.next();
            TaqMan taqMan = new TaqMan(probe);
            //if the target was only found in the SNP variant of the amplicon,
            //swap each probe type with its paired type.
            if(snpMatched){
                // Types are swapped in the pairs 2/3 and 4/5; every other type is kept.
                switch(taqMan.getType()){
                case 2:
                    taqMan.setType(3);
                    break;
                case 3:
                    taqMan.setType(2);
                    break;
                case 4:
                    taqMan.setType(5);
                    break;
                case 5:
                    taqMan.setType(4);
                    break;
                default:
                    break;
                }
            }
            taqMans.add(taqMan);            
        }
        if(snpMatched){
            // With a SNP-only match, the first entry of taqMans is moved to the end after all
            // probes are appended.
            TaqMan ptaqMan = (TaqMan)taqMans.remove(0);
            taqMans.add(ptaqMan);            
            
        }
    }
    
    /**
     * @param probe
     */
    private void scoreProbe(TaqMan probe){
        // Base demerit is 0.01; a probe whose bases start with G gets 1 instead.
        float probeDemerit = 0.01f;        
        Object o = probe;
        String seq = ((Probe)o).getBases();
        
        
        if(seq.startsWith("G"))
            probeDemerit = 1f;
            
        applyDemerit(probe, probeDemerit);
        
    }

    /**
     * @param probe
     * @param demerit
     */
    private void applyDemerit(TaqMan probe, float demerit)
    {
        try{
            // Demerits add up over calls, and the total is clamped to just under maxScore so the
            // rating stays above zero.
            probe.setDemerit(demerit + probe.getDemerit());
            //make sure the probe demerit is below the maximum value
            if(probe.getDemerit() >= maxScore)
                probe.setDemerit(maxScore - 0.1f);
            //compute rating
            float rating = (float)(100.0 * 
                    (1.0 - Math.sqrt(probe.getDemerit()/maxScore)));
            // Formatting and then parsing rounds the rating to the precision of decimalFormat.
            rating = decimalFormat.parse(decimalFormat.format(rating)).
                    floatValue();
            // Example: maxScore 4 and a total demerit of 1 give 100 * (1 - sqrt(0.25)) = 50 before
            // rounding.
            probe.setRating(rating);
            
            // Status is derived from the rounded rating.
            probe.setStatus(SequenceUtil.searchStatusFor(rating));            
            
        }catch (ParseException e){
            // On a parse failure the demerit is already updated, but rating and status keep their
            // previous values.
            e.printStackTrace();
        }
    }

    /**
     * @param probe
     */
    public void applyHalfDemerit(TaqMan probe){
       
        // Adds half of maxScore; from zero demerit this gives 100 * (1 - sqrt(0.5)), about 29.3.
        applyDemerit(probe, maxScore/2f);
        
        
    }

}
