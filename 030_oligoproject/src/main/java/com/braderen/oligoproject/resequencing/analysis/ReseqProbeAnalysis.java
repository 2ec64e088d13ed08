/*
 * Designs resequencing probes for one target. The target's sequence is checked for ambiguous bases
 * and for the avoid-region and repeat-ambiguity flags, then evaluated four times: once as given
 * and once for each other base substituted at the central position. Each evaluation recomputes the
 * run-length, hairpin, dimer and GC arrays inherited from OligoAnalysis. It then scores a sense
 * and an antisense probe at position 0 against a threshold, appending accepted probes to one list
 * and counting rejections. Status ends as 1 unless all eight candidates pass, and describeResult
 * turns the flags and counts into a message.
 */
package com.braderen.oligoproject.resequencing.analysis;

import com.braderen.common.general.data.SeqInfoHolder;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.task.AnalysisTask;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.OligoPosition;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.resequencing.data.ReseqProbeParameters;
import com.braderen.common.resequencing.data.ReseqTarget;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.resequencing.ResequencingBundle;

import java.util.ArrayList;
import java.util.List;

public class ReseqProbeAnalysis extends OligoAnalysis implements AnalysisTask{
    
    /**
     * Static, so one value is shared by all instances; each constructor assigns it only while
     * copying settings into fields, then sets it back to null.
     */
    private static ReseqProbeParameters probeParameters;
    protected float    [][] scores;
    /**
     * A candidate scoring at or above this value is rejected; resetArrays sets it back to 4 before
     * each evaluation.
     */
    protected float threshold = 0;   
    
    /**
     * Accepted Probe objects from all four sequence variants accumulate here, at most two per
     * variant, so at most eight.
     */
    private ArrayList probes=new ArrayList();
    /**
     * Static, so shared by all instances; this class reads and writes it only through getCounter
     * and setCounter.
     */
    private static int counter = 0;
    private ReseqTarget source ;
    private boolean ambiguous = false;
    private boolean inAvoidRegion = false;
    private int maxRunLength;
    /**
     * Copies the probe settings into inherited fields, then clears the parameter and input
     * references so later work reads only the copied values.
     */
    private ReseqProbeAnalysis (String sName, Snp snp, SeqInfoHolder seq, 
                               ReseqProbeParameters params,
                               ReactionConditions conditions, 
                               SequenceInfo seqInfo, 
                               OligoFilter filter) 
    {
        super(sName, snp, seq, params, conditions, seqInfo, filter);
        probeParameters=params;
        maxBasesFromEnd=probeParameters.getMaxBasesFromEnd();
        // Each weight is 0.999 divided by its tolerance, so a weighted, squared term stays below 1
        // exactly while the raw value is within tolerance: with a Tm tolerance of 5, a deviation
        // of 5 gives 0.999 squared, about 0.998, while 5.01 gives about 1.002.
        selfDimer3EndWeight = 0.999F/probeParameters.getSelfDimer3EndDG();
        hairpin3EndWeight = 0.999F/probeParameters.getHairpin3EndDG();
        tmWeight = 0.999F/probeParameters.getTmTolerance();
        threshold = 4;
        oligoType = "resequencing probe";
        rejectedCount = 0;
        maxRunLength = probeParameters.getMaxRunLen();
        maxProbeLength = probeParameters.getProbeLength();
        // Minimum and maximum lengths are equal, so lengthCount is 1 and every length index used
        // below is 0.
        minProbeLength = maxProbeLength;
        lengthCount = maxProbeLength - minProbeLength + 1;
        direction=2;
        probeParameters=null;
        setParameters((OligoParameters) null);
        snpData=null;
        seqHolder=null;
        conditionData=null;
        sequenceInfo=null;
        filterData=null;
        
    }
    /**
     * Delegates to the private constructor with the target sequence as the name, then reassigns
     * probeParameters because that constructor nulled it.
     */
    public ReseqProbeAnalysis(ReseqTarget source , Snp snp,
                              SeqInfoHolder seq, ReseqProbeParameters params,
                              ReactionConditions conditions, SequenceInfo seqInfo , 
                              OligoFilter filter) {
        
        this(source.getSequence().toString(), snp, seq, params, conditions, seqInfo, filter);
        probeParameters=params;
        this.source = source;
        ambiguous = this.source.isAmbiguous();
        inAvoidRegion = this.source.isInAvoidRegion();
        // The target's ambiguity flag only counts when avoiding repeat regions is enabled.
        if (!probeParameters.getAvoidRptRgn()) ambiguous = false;
        // The target start; generateMutants adds it to report the absolute position of an
        // unrecognized central base.
        offset= this.source.getStart();
        probeParameters=null;
        
    }
    
    @Override
    public int analyze() {
        initialize();
        if (prepareSequence() == 0) {
            markAmbiguousBases();
            int length = maxProbeLength;
            // Index of the central base: length 25 gives 25/2 = 12, length 24 gives 24/2-1 = 11.
            int refBase = (length % 2 == 0) ? (length/2-1) : length/2;
            int ambigSites = countAmbiguousBases(0, sequenceLength);
            // An ambiguous base anywhere, or one flagged at the central base, rejects the whole
            // target; rejectedCount 8 equals all candidates, which describeResult reports as no
            // probes found.
            if (ambigSites >= 1 || ambiguousFlags[refBase][0]) {
                rejectedCount = 8;
                failureCount = rejectedCount;
                status = 1;
                return status;
            }
            if (ambiguous) {
                failureCount = ambigSites;
                rejectedCount = 8;
                status = 1;
                return status;
            }
            if (inAvoidRegion ) {
                status=1;
                return status;
            }
            // Four variants times two strands give eight candidates; resetArrays sets status to 0
            // during each evaluation, so this size check alone decides the final status.
            generateMutants();
            if (probes.size()==0 || probes.size()<8) status=1;
        }
        return status;
    }
    
    /**
     * Takes the whole input as both search and target range; a sequence shorter than the probe
     * length sets the SMALL_SEQ message and status 1, but the bounds are still assigned.
     */
    protected int prepareSequence() {
        sequence = inputSequence;
        sequenceLength = sequence.length();
        if (sequenceLength< minProbeLength) {
            setMessage(ResequencingBundle.getValue("SMALL_SEQ"));
            status = 1;
        }
        searchStart = 1;
        searchEnd = sequence.length();
        targetEnd = sequence.length();
        
        targetStart = 1;
        return status;
    }
    
    // evaluates the reference sequence, then each of the three substitutions at the central base
    private void generateMutants() {
        int len = maxProbeLength;
        int refBase = (len % 2 == 0) ? (len/2-1) : len/2;
        char [] charSeq = sequence.toCharArray();
        char mList;
        mList = charSeq[refBase];
        String tempSeq = new String(charSeq);
        // The unaltered reference is evaluated first, so its probes come first in the list.
        evaluateSequence(tempSeq);
        switch (mList) {
            case 'A':
                charSeq[refBase] = 'G';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'C';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'T';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
            break;
            case 'C':
                charSeq[refBase] = 'T';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'A';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'G';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
            break;
            case 'G':
                charSeq[refBase] = 'C';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'T';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'A';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
            break;
            case 'T':
                charSeq[refBase] = 'A';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'G';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
                charSeq[refBase] = 'C';
                tempSeq = new String(charSeq);
                evaluateSequence(tempSeq);
            break;
            default:
                // Only the reference has been evaluated on this path, so at most two probes exist
                // and analyze ends with status 1.
                System.out.println("Unkonwn Base at  " + (offset + refBase));
        }
        
    }
    /**
     * Swaps in the variant and recomputes every per-position array for it; the compute steps must
     * finish before addEndProbes, which scores from their arrays.
     */
    private void evaluateSequence(String seq) {
        
        sequence=seq;
        sequenceLength=sequence.length(); 
        
        searchStart=1;
        
        searchEnd=sequence.length();
        
        resetArrays();
        computeRunLengths();
        computeHairpins();
        computeDimers();
        computeGcContent();
        addEndProbes();
        
        
    }
    
    /**
     * Reallocates the arrays at the current sequence length and clears status and score sum, so
     * values from the previous variant cannot carry into the next.
     */
    protected void resetArrays() 
    {
        meltingTemps = new float[sequenceLength][lengthCount];
        scores = new float[sequenceLength][lengthCount];
        status = 0;
        scoreSum = (float) 0.0;
        threshold = 4;
    }
    
    // adds a sense and an antisense probe at the start of the sequence when they score below the threshold
    private void addEndProbes() {
        // The sense probe is filled before scores[0][0] is overwritten with the antisense score
        // below; swapping the order would store the wrong score in probe1.
        scores[0][0] = scoreProbe(0, 0);
        Probe probe1 = new Probe();
        Probe probe2 = new Probe();
        if (scores[0][0]<threshold) {
            OligoPosition position= new OligoPosition(0,0,scores[0][0]);
            probe1.setStrand(0);
            fillProbe(position.start, position.lengthIndex,probe1);
            probe1.setFormattedSequence(GeneralUtil.formatSequence(probe1.getSequence()));
            probe1.setCount(1);
            probe1.setTargetId(this.source.getTargetId());
            probes.add(probe1);
        } else {
            rejectedCount++;
        }
        // The antisense candidate is scored here and filled through fillMutantProbe, which reads
        // this new value of scores[0][0].
        scores[0][0] = scoreOffset(0, 0);               
        if (scores[0][0]<threshold) {
            OligoPosition position= new OligoPosition(0,0,scores[0][0]);
            probe2.setStrand(1);
            fillMutantProbe(position.start,position.lengthIndex,probe2);
            probe2.setFormattedSequence(GeneralUtil.formatSequence(probe2.getSequence()));
            probe2.setCount(1);
            probe2.setTargetId(this.source.getTargetId());
            probes.add(probe2);
        } else {
            rejectedCount++;
        }
    }
    
    /**
     * Scores the antisense candidate with the same run-length, hairpin, dimer and Tm terms as
     * scoreProbe, but always from the forward hairpin and dimer arrays; each term is weighted and
     * squared, and a term reaching 1 returns 99.9.
     */
    protected float scoreOffset(int start, int gap) {
        float mutTm = (float) 0.0;
        float mutGC = (float) 0.0;
        float mutEnd = (float) 0.0;
        float mutHairpin = (float) 0.0;
        float mutDimer = (float) 0.0;
        
        float score=99.9f, a1, b1, b2, c1, c2, c3;
        // A window running past the end of the sequence cannot be scored and gets 99.9, which is
        // above the threshold.
        if (start<0 || start+minProbeLength+gap>sequenceLength) 
            return score;
        int len = minProbeLength + gap;
        if (mutHairpin >= 1 || mutDimer>=1) {
            endRejectCount++;
            return score;
        } else {
            a1 = (float) runLengths[start][gap];
            // A run no longer than maxRunLength is shortened by one before weighting, so a run of
            // 1 contributes nothing.
            if (a1 >0 && a1<=maxRunLength) a1--;
            a1 *= runLengthWeight;
            a1 *= a1;
            if (a1 >=1) {
                runRejectCount++;
                return score;
            }
            b1 = 0;
            b2 = 0;
            
            b1 = (float) hairpinEnergies[start][gap];
            b2 = (float) dimerEnergies[start][gap];
            b1 *= hairpinWeight;
            b1 *= b1;
            if (b1 >= 1 || mutTm >= 1) {
                hairpinRejectCount++;
                return score;
            }
            c1 = dimerWeight * b2;
            c1 *= c1;
            if (c1 >= 1 || mutGC >= 1) {
                dimerRejectCount++;
                return score;
            }
            meltingTemps[start][gap] =calculateTm(start, start + len-1);
            // High or low Tm is counted before squaring: c2 of 1 or more is too hot, -1 or less
            // too cold.
            c2 = tmWeight* (meltingTemps[start][gap] - targetTm);
            if (c2 >= 1) tmHighCount++;
            if (c2 <= -1) tmLowCount++;
            c2 *= c2;
            if (c2 >= 1)  {
                return score;
            }
            c3 = c1;
            // Every accepted term lies below 1; addEndProbes compares this sum against the
            // threshold of 4.
            score = a1 + c2 + b1 + c3 + mutEnd + mutGC + mutTm;
        }
        return score;
        
    }
    
    /**
     * Scores the sense candidate as a sum of squared weighted terms, returning 99.9 and bumping
     * the matching reject counter as soon as one term reaches 1.
     */
    protected float scoreProbe(int start, int gap) {
        
        float mutHairpin = (float) 0.0;
        float mutDimer = (float) 0.0;
        float mutEnd = (float) 0.0;
        float score= 99.9F, a1, b1, b2, c1, c2, c3;
        if (start<0 || start+minProbeLength+gap>sequenceLength) 
            return score;
        int len = minProbeLength + gap;
        if (start < 0 || start+len > sequenceLength) return score;
        if (mutEnd >=1) {
            endRejectCount++;
            return score;
        }
        a1 = (float) runLengths[start][gap];
        if (a1 >0 && a1<=maxRunLength) a1--;
        a1 *= runLengthWeight;
        a1 *= a1;
        if (a1 >=1) {
            runRejectCount++;
            return score;
        }
        b1 = 0;
        b2 = 0;
        // Direction 3 reads reverse-strand energies below regionLimit minus offset and adds
        // squared 3'-end hairpin and self-dimer terms; any other direction, including the 2 set by
        // the constructor, reads the forward arrays only.
        if (direction == 3) {
            if  (start < regionLimit - offset) {
                b1 = (float) reverseHairpinEnergies[start][gap];
                b2 = (float) reverseDimerEnergies[start][gap];
                mutHairpin = (float) hairpin3EndEnergies[start][gap];
                mutDimer = (float) selfDimer3EndEnergies[start][gap];
                mutHairpin = hairpin3EndWeight * mutHairpin;
                mutHairpin *= mutHairpin;
                mutDimer = selfDimer3EndWeight * mutDimer;
                mutDimer *= mutDimer;
            }
        } else {
            b1 = (float) hairpinEnergies[start][gap];
            b2 = (float) dimerEnergies[start][gap];
        }
        b1 *= hairpinWeight;
        b1 *= b1;     
        if (b1 >= 1 || mutHairpin >= 1) {
            hairpinRejectCount++;
            return score;
        }
        c1 = dimerWeight * b2;
        c1 *= c1;
        if (c1 >= 1 || mutDimer >= 1) {
            dimerRejectCount++;
            return score;
        }
        meltingTemps[start][gap] =calculateTm(start, start + len-1);
        c2 = tmWeight * (meltingTemps[start][gap] - targetTm);
        if (c2 >= 1) tmHighCount++;
        if (c2 <= -1) tmLowCount++;
        c2 *= c2;
        if (c2 >= 1)  {
            return score;
        }
        c3 = c1;
        score = a1 + c2 + b1 + c3 + mutEnd + mutHairpin + mutDimer;
        return score;
    }
    /**
     * A stored message such as SMALL_SEQ wins unless a region flag is set; otherwise text is built
     * from the flags and counts, so rejectedCount 8 gives "No probes found: 4 sense probe(s) and 4
     * anti-sense probe(s) rejected. " plus any base-class details in parentheses.
     */
    public String describeResult(String messageType) {
        String resultClause = getMessage();
        if (resultClause!=null && resultClause.trim().length()>0 && !inAvoidRegion && !ambiguous) return resultClause;
        StringBuffer str = new StringBuffer();
        if (inAvoidRegion ) {
            str.append(ResequencingBundle.getValue("NO_PROBE_FOUND"));
            str.append(": ");
            str.append(ResequencingBundle.getValue("RESEQ_BASE_IN_AVOID_REGION"));
        }else if (ambiguous) {
            str.append(ResequencingBundle.getValue("NO_PROBE_FOUND"));
            str.append(": ");
            str.append(ResequencingBundle.getValue("ERR_RESEQ_BASE_AMBIGOUS"));
        }
        if (rejectedCount == 8 && !ambiguous && !inAvoidRegion ) {
            str.append(ResequencingBundle.getValue("NO_PROBE_FOUND"));
            str.append(": ");
        }
        if (rejectedCount > 0 && !ambiguous && !inAvoidRegion ) {
            // Half of rejectedCount, by integer division, is shown for each strand, so 5 shows as
            // 2 and 2.
            str.append(rejectedCount/2);
            str.append(ResequencingBundle.getValue("ERR_SENSE_PROBE"));
            str.append(rejectedCount/2);
            str.append(ResequencingBundle.getValue("ERR_ANTISENSE_PROBE"));
            str.append(". ");
        }
        String specificResultClause = super.getDetails();
        if (specificResultClause.trim().length()>0) {
            str.append('(');
            str.append(specificResultClause.trim());
            str.append(')');
        }
        return str.toString();
    }
    
    @Override
    public List getProbes(){
        return probes;
    }
    
    @Override
    protected void fillProbe(int pos, int dir, Oligo  probe){
        try {
            super.fillProbe(pos,dir,probe);
            float temp = 0;
            probe.setScore(scores[pos][dir]);
            temp = (float) (100*(1 - Math.sqrt(scores[pos][dir]/threshold)));
            // Formatting and then parsing rounds the value to numberFormat's pattern; any
            // exception is printed, leaving later fields as the base class set them.
            probe.setQuality(numberFormat.parse(numberFormat.format(temp)).floatValue());
            probe.setEndGcCount((byte) endGcCounts[pos][dir]);
            probe.setDimerEnergy(numberFormat.parse(numberFormat.format(dimerEnergies[pos][dir])).floatValue());
            probe.setGcContent(gcContents[pos][dir]);
            probe.setHairpinEnergy(numberFormat.parse(numberFormat.format(hairpinEnergies[pos][dir])).floatValue());
        } catch (Exception exe){
            exe.printStackTrace();
        }
    }
    
    @Override
    protected void fillMutantProbe(int pos, int dir, Oligo  probe){
        try {
            super.fillMutantProbe(pos, dir,probe);
            
            float temp = 0;
            temp = scores[pos][dir];
            probe.setScore(temp);
            temp = (float) (100*(1 - Math.sqrt(temp/threshold)));
            probe.setQuality(numberFormat.parse(numberFormat.format(temp)).floatValue());
            probe.setEndGcCount((byte) endGcCounts[pos][dir]);
            probe.setDimerEnergy(numberFormat.parse(numberFormat.format(dimerEnergies[pos][dir])).floatValue());
            probe.setGcContent(gcContents[pos][dir]);
            probe.setHairpinEnergy(numberFormat.parse(numberFormat.format(hairpinEnergies[pos][dir])).floatValue());
        } catch (Exception exe){
            exe.printStackTrace();
        }
    }
    
    /**
     * Returns false, so both strands are candidates.
     */
    protected boolean isSenseOnly() { return false; }
    
    public void reset(){
    }
    public void setOffset(int off) { offset=off;}
    public int getOffset() { return offset;}
    public SequenceRecord getSource() { return source; }
    
    public void runAnalysis() {
        analyze();
    }
    
    public int getDefaultScore() {
        return 75;
    }
    
    @Override
    public Object getResults() {
        return getProbes();
    }
    @Override
    public String toString() {
        // Reports start plus half the length plus one, so start 100 and length 25 give 113.
        return "Resequencing Analysis for Index : " + (this.source.getStart()+ this.source.getLength()/2 + 1);
    }
    /**
     * The <code>getCounter</code> method.
     *
     * @return an <code>int</code> value
     */
    public static int getCounter()
    {
        return counter;
    }
    /**
     * The <code>setCounter</code> method.
     *
     * @param aCounter an <code>int</code> value
     */
    public static void setCounter(int aCounter)
    {
        counter=aCounter;
    }
}
