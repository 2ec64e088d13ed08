package com.braderen.oligoproject.resequencing.probewindow;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.SequenceString;
import com.braderen.common.oligo.data.RepeatRegion;
import com.braderen.common.resequencing.data.ReseqProbeParameters;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.resequencing.ResequencingBundle;
import com.braderen.oligoproject.sequence.iteration.SequenceIterator;

import java.util.List;

/**
 * Walks the 0-based positions lowerVal..upperVal and yields one probe centred on each, flagged
 * from masks built once in the constructor.
 */
public class ProbeWindowIterator extends SequenceIterator {

    public int resultCount = 0;

    /** Keeps current position while iterating through window */
    private int currentPosition;

    private ReseqProbeParameters probeParameters;
    
    private List homologySeqs;
    private List repeatRegions;
    
    /** Array, for every position in the sequence, that says if
     * the position lies in a hybridization region
     */
    private boolean[] hybridMask;
    /** Array, for every position in the sequence, that says if
     * the position lies in a repeat region
     */    
    private boolean[] repeatMask;
    

    /** Creates new ProbeWindowIterator, that iterates through the range
     * given by the probe parameters
     *
     */
    public ProbeWindowIterator(SequenceRecord newSeq, int newLowerVal, int newUpperVal,
            int newProbeLen, ReseqProbeParameters newProbeParams, List newHomologySeqs,
            List newRepeatRegions) {

        super(newSeq, newLowerVal, newUpperVal, newProbeLen);
        probeParameters = newProbeParams;
        
        homologySeqs = newHomologySeqs;
        repeatRegions = newRepeatRegions;
        
        // The range passed to super is overwritten here: the bounds always come from the probe
        // parameters, converted from 1-based to 0-based, so the constructor arguments newLowerVal
        // and newUpperVal have no effect on the walk.
        lowerVal = probeParameters.getReseqLowerRange()-1;
        upperVal = probeParameters.getReseqUpperRange()-1;
        
        // If inverted range (lowerVal > upperVal) revert values
        int origLowerVal = lowerVal;
        int origUpperVal = upperVal;
        
        // Swaps the bounds when given reversed, e.g. a range of 50..10 becomes 0-based 9..49, so
        // hasNext and size work on an ascending range.
        if(origLowerVal <= origUpperVal) {
            lowerVal = origLowerVal;
        } else {
            lowerVal = origUpperVal;
        }        
        
        if(origUpperVal >= origLowerVal) {
            upperVal = origUpperVal;
        } else {
            upperVal = origLowerVal;
        }        

        currentPosition = lowerVal;

        buildMasks();        
    }

    /** Creates new ProbeWindowIterator, that iterates through the whole sequence
     */
    public ProbeWindowIterator(SequenceRecord aSeq, int aProbeLen,
            ReseqProbeParameters newProbeParams, List newHomologySeqs,
            List newRepeatRegions) {
        // Passes 1..length, but the range used is still the one in the probe parameters.
        this((SequenceRecord) aSeq, 1, aSeq.getLength(),
                aProbeLen, newProbeParams, newHomologySeqs, newRepeatRegions);

    }

    /**
     * Provides next probe in iteration and advances to the following position.
     *
     * @return <code>SequenceRecord</code>
     */
    @Override
    public SequenceRecord nextProbe() {
    	
        int firstPos, lastPos, deltaU, deltaL, revU, revD;
        boolean exFound, hybridizationHit, repeatHit;
        com.braderen.common.resequencing.data.ReseqProbe awayProbe = null;    	
        
        // Calculate how far the probe can reach on both sides
        // of the current position
        deltaU = probeLength/2;
        // Left reach is half the probe length, cut to the distance from position 0 near the start.
        // For an even length one base is taken off the left, so length 20 at position 100 spans
        // 91..110.
        revU = currentPosition-deltaU;
        if(revU<0) {
           deltaU = currentPosition;
        } else if(probeLength%2==0){
        	deltaU=deltaU-1;
        }
        
        deltaL = probeLength/2;
        revD = currentPosition+deltaL;
        // Right reach is cut so the window never passes the last base; windows at either end come
        // out shorter than probeLength.
        if(revD>sequence.getLength()-1) {
           deltaL = sequence.getLength()-currentPosition-1;
        }
                
        firstPos = currentPosition-deltaU;
        lastPos = currentPosition+deltaL;

        exFound = false;
        // Runs at most once: exFound is set on the first pass. When hasNext is false, null is
        // returned and the position is not moved.
        while(hasNext() & !exFound) {
            
            hybridizationHit = hybridMask[currentPosition];
            repeatHit = repeatMask[currentPosition];
       
            // Create probe
            awayProbe = new com.braderen.common.resequencing.data.ReseqProbe();
                fillProbe(awayProbe, firstPos, lastPos, currentPosition);
                awayProbe.setHybridizationHit(hybridizationHit);
                awayProbe.setRepeatHit(repeatHit);
                

            exFound = true;
            
            // Advances one base per call, so consecutive probes overlap by all but one base.
            currentPosition++;
        }
        
        // if no element is found in iteration return null
        return awayProbe;
    }


    /**
     * Creates new probe with properties set from given sequence and positions
     */
    private void fillProbe(SequenceRecord aProbe, int firstPos, int lastPos, int targetPos) {
    	
        // subSequence takes an exclusive end, hence lastPos+1 to keep the last base.
        aProbe.setSequence(new SequenceString(sequence.getSequence().subSequence(firstPos, lastPos+1)));
        aProbe.setStartPosition(firstPos);
        StringBuffer sb = new StringBuffer("*");
        // Name and description use the 1-based position, e.g. target 0-based 99 gives
        // "*name-100BP".
        sb = sb.append(sequence.getName()).append("-").append(targetPos+1).append("BP");
        aProbe.setName(sb.toString());
        sb = new StringBuffer(ResequencingBundle.getValue("RESEQ_BASE_AT"));
        sb.append(targetPos+1);
        aProbe.setDescription(sb.toString());
        aProbe.setProject(PApplication.itsSeqModule.getCurrentProject());
        aProbe.setSequenceType(2);
        aProbe.setParentSeqId(sequence.getSeqId());
    }

    /** Returns true if there are more items in the iteration */
    @Override
    public boolean hasNext() {
        // upperVal is inclusive.
        if(currentPosition<=upperVal) {
            return true;
        }
        return false;
    }

    /** Returns number of positions the iterator contains
     */
    @Override
    public int size() {
        // Inclusive count, e.g. 0-based 9..49 gives 41 positions.
        return upperVal-lowerVal+1;
    }

    /**
     * Creates a mask for each position in the sequence, that allows checking
     * wether a probe generated over this position will have a potentially
     * cross hybridizing homologous sequence.
     */
    private void buildMasks() {

        // initialize masks
        repeatMask = new boolean[sequence.getLength()];
        hybridMask = new boolean[sequence.getLength()];
        
        // Handle repeat region masks
        for(int i=0; i<repeatRegions.size(); i++) {

            RepeatRegion rep = (RepeatRegion) repeatRegions.get(i);
            int repeatStart;
            int repeatEnd;
            if (rep.getToVal()>rep.getFromVal()) {
                    repeatStart = rep.getFromVal();
            } else {
                repeatStart = rep.getToVal();
            }
            if (rep.getToVal()>rep.getFromVal()) {
                    repeatEnd = rep.getToVal();
            } else {
                repeatEnd = rep.getFromVal();
            }
        	
            // Converts to 0-based. A region reaching past the sequence end would index beyond the
            // mask.
            repeatStart = repeatStart-1;
            repeatEnd = repeatEnd-1;
        	
            for(int j=repeatStart; j<=repeatEnd; ) {
            	repeatMask[j++] = true;
            }
        	
        }
        
        // Handle hybridization masks
        if (probeParameters.getAvoidCrsHybrid()) {
            for(int c=0; c<homologySeqs.size(); c++) {

                CHomologySeq cHomol = (CHomologySeq) homologySeqs.get(c);

                if (cHomol.isChecked()) {

                    List regions = cHomol.getHomologyRegionList();

                    for(int i=0; i<regions.size(); i++) {

                        HomologyRegion actRegion
                            = (HomologyRegion) regions.get(i);

                        // Only regions of checked homology sequences that are themselves not
                        // checked are marked.
                        if(!actRegion.isChecked()) {
                            int fromVal;
                            int toVal;

                            if (actRegion.getToVal()>actRegion.getFromVal()) {
                                    fromVal = actRegion.getFromVal();
                            } else {
                                fromVal = actRegion.getToVal();
                            }
                            if (actRegion.getToVal()>actRegion.getFromVal()) {
                                    toVal = actRegion.getToVal();
                            } else {
                                toVal = actRegion.getFromVal();
                            }

                            fromVal = fromVal-1;
                            toVal = toVal-1;

                            for(int k=fromVal; k<=toVal; ) {
                                hybridMask[k++] = true;
                            }
                        }
                    }
                }
            }
        }
    }    
}
