/*
 * Searches a sequence for AlphaProbe oligos, adding tail and bead checks to the probe search it
 * extends. search() runs the shared pipeline: it sets up the sequence arrays, scores every start
 * and length through evaluateSense or evaluateAntiSense, then ranks and selects. getProbes() then
 * builds AlphaProbe objects for one strand, or, when the search location is 4, pairs each probe
 * with one re-scored against the sequence carrying the SNP base. Each candidate must match a tail
 * phase and must not dimerize too strongly with other tails' bead repeats. Rejections from either
 * check are counted in two fields that genSearchErrStr reports and zeroTheFailureCount clears.
 */
package com.braderen.common.alphaprobe.analysis;

import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaProbeTail;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.analysis.DimerCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlphaProbeSearch extends ProbeSearch
{
    private final int   noMatchIndex = -1;
    protected int       searchType;
    private OligoParameters itsProbeParameters;
    protected DimerCalculator itsDimerCalc;
    protected int       itsBeadDimerCount = 0;
    protected int       itsTailPhaseCount = 0;
    /**
     * Set in the constructor to 0.999 / CDimerDG, so a dimer dG equal to CDimerDG scales to 0.999,
     * squares to about 0.998 and still passes the "< 1" test, while a slightly stronger dG fails.
     */
    protected float     itsDimerScale = 0;
    /**
     * Tails indexed by itsTailIndex; the mutant path also reads itsTailIndex+1, and minBeadDimerDG
     * reads entries 0 and 1.
     */
    protected List 	itsTails;
    protected int 	itsTailIndex;

    public AlphaProbeSearch
    (
        String                    aOligoName,
        Snp                 a_Snp,
        SearchProgressModel   a_SearchPrgModel,
        OligoParameters aOligoParams,
        ReactionConditions     a_ReactionCond,
        SelectedSeqInfo            a_SelectedSeqInfo,
        List tails, int tailIndex, int aSearchType
    )
    {
        super( aOligoName, a_Snp, a_SearchPrgModel, aOligoParams,  a_ReactionCond,  a_SelectedSeqInfo, new DefaultAvoidRegions());
        itsProbeParameters = aOligoParams;
        itsTails = tails;
        itsTailIndex = tailIndex;
        searchType = aSearchType;
        // Example: CDimerDG of -10 gives a scale of -0.0999, so a dimer dG of -5 scales to about
        // 0.4995 and adds about 0.25 to the score.
        itsDimerScale = 0.999F/((AlphaProbeParameters)itsProbeParameters).getCDimerDG();
	itsOligoName = "AlphaProbe";
	itsTm_Weighting = false;
        itsTail = new ArrayList();
	// The dimer calculator is used for comparing oligo to the universal tails. The temp is
	// set to 25 degrees.
	ReactionConditions rc = new ReactionConditions( 2 );
	// Only the salt and nucleic acid concentrations are copied from the caller; the temperature is
	// then fixed at 25 degrees.
	rc.setMgConc(a_ReactionCond.getMgConc());
	rc.setMonovalentConc(a_ReactionCond.getMonovalentConc());
	rc.setNucleicAcidConc(a_ReactionCond.getNucleicAcidConc());
        rc.setTemperature( 25.0f );
        itsDimerCalc = new DimerCalculator( rc );
    }
    public AlphaProbeSearch
    (
        String                        aOligoName,
        Snp                   a_Snp,
        SearchProgressModel   a_SearchPrgModel,
        OligoParameters aOligoParams,
        ReactionConditions     a_ReactionCond,
        SelectedSeqInfo            a_SelectedSeqInfo,
        List tails, int tailIndex, int aSearchType, AvoidRegions itsAvoidRegions
    )
    {
    		this(aOligoName, a_Snp, a_SearchPrgModel, aOligoParams,
    				a_ReactionCond, a_SelectedSeqInfo, tails, tailIndex, aSearchType);
    		// Replaces the DefaultAvoidRegions that the delegated constructor passed to the
    		// superclass.
    		this.itsAvoidRegions = itsAvoidRegions;
    }
    protected void initialize() {
		super.initializeDefaults();
		if ( itsOligoSearchLocation == 4 )
			itsPosWt = (float).333;
		// Raises the reject threshold by one over the defaults, which leaves room for the dimer
		// term of up to just under 1 that evaluateSense and evaluateAntiSense add to the base
		// score.
		itsMaxDemerit += 1;
	}
    
    public int search()
    {
        // Example: a 600-base selected sequence gives 600/6/2 = 50 as the progress value, reported
        // before and after the search.
        int pctIdx = itsSelectedSeqInfo.getSeqLength()/6/2;
        itsSearchPrgModel.updateCurrentValue( pctIdx );

        resetSearch();

        // The analysis steps run only when search positions are found without error; otherwise
        // only the progress updates happen and the error count is returned.
        if( calculateSearchPositions() == 0 )
        {
            initialize();
            // The avoid-region arrays are sized from the sequence length, offset and lengths
            // computed just above, so this must follow calculateSearchPositions.
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths,
                                       itsMinLen);
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            findInternalHairpinsAndDimers();
            evaluateAllOligos();
	        rankOligos();
            if ( itsOligoSearchLocation == 4 )
			itsFailedPos = 0;        // Don't use the failed position array when looking at the mutant.
            select();
        }

        itsSearchPrgModel.updateCurrentValue( pctIdx );
        return itsNumErrorMsgs;

    }

    // Builds a probe for every accepted oligo on the given strand.
    protected ArrayList createProbes(int droplet)
    {
        ArrayList probes = new ArrayList();

        TPrimer primer;
        // droplet selects the strand set: 0 gives sense properties, any other value gives
        // antisense properties.
        Iterator it = itsOligoSetArray[droplet].iterator();
        while( it.hasNext() )
        {
                primer = (TPrimer)it.next();

                // check if primer is in the avoided region
                if(!isInAvoidRegion(primer.iB,primer.iL) &&
                   primer.itsDemerit != 99.9F)
                {

                AlphaProbe probeData = new AlphaProbe();
		probeData.setType(droplet);
		if(searchType == 4) {
			// Search type 4 marks probe type 4; every other search type gives probe type 3.
			probeData.setProbeType(4);
		} else {
			probeData.setProbeType(3);
		}
		if(droplet == 0) {
                	setSenseProperties(primer.iB, primer.iL, probeData);
		} else {
                	setAntiSenseProperties(primer.iB, primer.iL, probeData);
		}
                probeData.setStatus(SequenceUtils.ratingToStatus(probeData.getRating()));

                probes.add(probeData);
                }
        }
        return probes;
    }

    public List getProbes()
    {
        List data = new ArrayList();

        if(itsOligoSearchLocation == 4)
            data = createMutantProbes();
        else
            data = createProbes(getProbeStrand());

        return(data);
    }
    
    protected float evaluateSense(int iB, int iL)
    {
    		// Calculate thermodynamic properties of the oligo.
    		float thermodyanmic_c = itsMaxDemerit;  

        float thermodynamic_a = super.evaluateSense(iB, iL);

	if(thermodynamic_a<itsMaxDemerit) {
		// The window iB to iB+itsMinLen+iL-1 must lie inside the sequence before its bases are
		// read.
		if(iB>=0 && iB+itsMinLen+iL<=itsSeqLen) {
			// Calculate specificity properties of the oligo.
			int tailPhase = findSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex));
			// A phase of -1 means no usable tail phase, which counts as a tail phase failure.
			if(tailPhase != -1) {
				float dgBeadDimer = minOtherTailDimer(TranslateNumericToBase(
					iB, iB+itsMinLen+iL-1));
				float scaledBeadDimer = itsDimerScale * dgBeadDimer;
				float thermodynamic_d = scaledBeadDimer * scaledBeadDimer;
				// A squared scaled dG of 1 or more rejects the oligo as a bead cross dimer and
				// leaves the score at itsMaxDemerit.
				if(thermodynamic_d < 1) {
					thermodyanmic_c = thermodynamic_a + thermodynamic_d;
				} else {
					itsBeadDimerCount++;
				}
			} else {
				itsTailPhaseCount++;
			}
		} 
	}
	return ( thermodyanmic_c );
    }
    protected float evaluateAntiSense(int iB, int iL)
    {
    		// Calculate thermodynamic properties of the oligo.
        float thermodyanmic_c = itsMaxDemerit;
        float thermodynamic_a = super.evaluateAntiSense(iB, iL);

        // Unlike evaluateSense, this continues only when the base antisense score is greater than
        // itsMaxDemerit.
        if ( thermodynamic_a > itsMaxDemerit )
        {
		// Calculate specificity properties of the oligo.
		if(iB>=0 && iB+itsMinLen+iL<=itsSeqLen) {
			int tailPhase = findAntiSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex));
			if(tailPhase != -1) {
				// The antisense probe is reverse-complemented before it is compared with the other
				// tails' bead repeats.
				float dgBeadDimer = minOtherTailDimer(SequenceUtils
					.reverseComplement(TranslateNumericToBase(iB, iB+itsMinLen+iL-1)));
				float scaledBeadDimer = itsDimerScale * dgBeadDimer;
				float thermodynamic_d = scaledBeadDimer * scaledBeadDimer;
				if(thermodynamic_d < 1) {
					thermodyanmic_c = thermodynamic_a + thermodynamic_d;
				} else {
					itsBeadDimerCount++;
				}
			} else {
				itsTailPhaseCount++;
			}
		}
        }

        return ( thermodyanmic_c );
    }

    protected void setSenseProperties(int iB, int iL, Oligo aProperties )
    {
        // The cast requires an AlphaProbe; any exception, including a failed cast, is printed and
        // the properties set so far are kept.
        try {
                super.setSenseProperties( iB, iL, aProperties );
                ((AlphaProbe)aProperties).
			setTailPhase(findSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex)));
        } catch (Exception e) { e.printStackTrace(); }
    }

    protected void setAntiSenseProperties(int iB, int iL, Oligo aProperties )
    {
        try {
                super.setAntiSenseProperties(iB,iL,aProperties);
                ((AlphaProbe)aProperties).
			setTailPhase(findAntiSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex)));
        } catch (Exception e) { e.printStackTrace(); }
     }

    // Return sense or antisense primer
    public int getProbeStrand()
    {
        // Sense output gives strand 0 and antisense gives strand 1, matching the droplet values
        // used in createProbes.
        if( ((ProbeParameters )itsProbeParameters).isOutputSenseProbe())
            return(0);
        else
            return(1);
    }

    // Return if overlap is allowed
    public boolean isOverlapAllowed()
    {
    		return false;
    }

    public  int getNumNonOverlapProbes2()
    {
        return( ((ProbeParameters)itsProbeParameters).getNumNonOverlapProbes());
    }

    public void setNumNonOverlapProbes2(int aTmp)
    {
        ((ProbeParameters)itsProbeParameters).setNumNonOverlapProbes(aTmp);
    }

    protected String genSearchErrStr()
    {
	StringBuffer strBuf = new StringBuffer(super.genSearchErrStr());
	int totalFaluireCount = itsBeadDimerCount + itsTailPhaseCount;

    	if (totalFaluireCount > 0) {
		// Each call adds the current tail and dimer failure counts to itsRejectedOligos again, so
		// calls between resets add them more than once.
		itsRejectedOligos += totalFaluireCount;

		if (itsBeadDimerCount > 0) {
			strBuf.append("  Bead Cross Dimer: ");
			strBuf.append(itsBeadDimerCount);
		}

		if (itsTailPhaseCount > 0) {
			strBuf.append("  Phase with tail: ");
			strBuf.append(itsTailPhaseCount);
		}
        }
	
	return strBuf.toString();
    }

    protected void zeroTheFailureCount()
    {
        super.zeroTheFailureCount();
	itsBeadDimerCount = 0;
	itsTailPhaseCount = 0;
    }
    // Returns the tail phase (offset from the start of the tail repeat region) of the end of the sense primer.
    // Check the base after the primer.
    private int findSenseTailPhase(int iB, int iL, AlphaProbeTail tail)
    {
	// The base just after the sense oligo; an oligo that ends at the sequence end returns -1.
	int checkBase = iB + itsMinLen + iL;
	if(checkBase<itsSeqLen) {
		char baseSeq=itsBaseSeq.charAt(checkBase);
		String rptRegion = tail.getCompTailRptRegion();
		// Returns the first repeat position whose base differs from checkBase. Example: checkBase
		// 'A' against a repeat starting "AC" returns 1; if every position equals checkBase the
		// result is -1.
		for(int i=0 ; i<tail.getTailRepeatLength() ; i++) {
			if(baseSeq != rptRegion.charAt(i)) {
				return i;
			}
		}
	}
	return -1;
    }
    // Returns the tail phase (offset from the start of the tail repeat region) of the end of the antisense primer.
    // Check the base before the primer.
    private int findAntiSenseTailPhase(int iB, int iL, AlphaProbeTail tail)
    {
	int checkBase = iB - 1;
	// The base just before the antisense oligo; iB of 1 or less returns -1, so index 0 is never
	// used as the check base.
	if(checkBase>0) {
		char baseSeq=itsBaseSeq.charAt(checkBase);
		String rptRegion = tail.getCompTailRptRegion();
		for(int i=0 ; i<tail.getTailRepeatLength() ; i++) {
			if(baseSeq != rptRegion.charAt(i)) {
				return i;
			}
		}
	}
	return -1;
    }
    
    protected ArrayList createMutantProbes()
    {
       	ArrayList data = new ArrayList();
       	String primerPair, primerIds, primerIdCounts;
       	primerPair = primerIds = primerIdCounts = "";

       	int droplet = getProbeStrand();
       	// Probes are built from the unmutated sequence before itsBaseSeq is changed below, and
       	// they keep their original bases and scores.
       	ArrayList props = createProbes(droplet);
       	Iterator iterator = props.iterator();

       	String snpBase = itsSnp.getBase();
       	StringBuffer strBuf = new StringBuffer(itsBaseSeq);
       	// Converts the one-based SNP location to an index within the substring. Example: location
       	// 150 and offset 100 give index 49.
       	int snpOffset = itsSeqSnpLocation - itsSubStringOffset - 1;

       	strBuf.replace(snpOffset, snpOffset+1, snpBase);
       	// itsBaseSeq keeps the mutated base after this method returns, and the derived arrays are
       	// recomputed from it in the order search() uses.
       	itsBaseSeq = strBuf.toString();
       	zeroTheFailureCount();
       	TranslateBaseToNumeric();
       	calcCumulativeDHandDS();
       	findRuns();
       	setAmbiguousBaseArray();
       	findInternalHairpinsAndDimers();
       	String tailedDroplet = "";
	int index=0;
       	while( iterator.hasNext() ) {
		index++;
       		AlphaProbe primerData = (AlphaProbe )iterator.next();
		if(droplet==0) {
			primerData.setType(2);
		} else {
			primerData.setType(4);
		}
		// The length index iL is the probe length minus itsMinLen, matching the second index of
		// the per-oligo arrays.
		int tailRegionLength = primerData.getLength() - itsMinLen;
		int iB;
		if(getProbeStrand() == 0) {
			iB = primerData.getstartPos() - itsSubStringOffset - 1;
		} else {
			// Antisense start positions mark the high end of the window. Example: start 180,
			// offset 100 and length 25 give iB 55, so both strands cover indices 55 to 79.
			iB = primerData.getstartPos() - itsSubStringOffset - tailRegionLength - itsMinLen;
		}
		// The original probe bases are passed so the score can include the dimer between the
		// original probe and the mutated one.
		float score = evaluateTailedProbe(iB,tailRegionLength,primerData.getBases());

       		// Only probes that pass on the mutated sequence are output, each as a pair: a copy of
       		// the original with probe type 1, then the mutant version with probe type 2.
       		if( score != 99.9F ) {
			// Copy of the original probe
			AlphaProbe highProbeData = new AlphaProbe(primerData);
               		highProbeData.setProbeType(1);
			highProbeData.setType(droplet);
			data.add(highProbeData);
		
			// Probe on the mutated sequence
			primerData = new AlphaProbe(primerData);
			primerData.setDemerit(score);
           		// Example: score 1 with itsMaxDemerit 4 gives 100 * (1 - sqrt(0.25)) = 50.
           		float rating = (float)(100.0*(1.0-Math.sqrt(score/itsMaxDemerit)));
               		try {
               			// round through the number format
				rating = itsNumberFormat
					.parse(itsNumberFormat.format(rating))
					.floatValue();
               			primerData.setRating(rating);
                   		primerData.setStatus(SequenceUtils.ratingToStatus(rating));
				primerData.setRunLength(itsRunLen[iB][tailRegionLength]);
				primerData.setTm(itsNumberFormat.parse(itsNumberFormat
					.format(itsTm[iB][tailRegionLength]))
					.floatValue());
				primerData.setGCPer(itsNumberFormat.parse(itsNumberFormat
					.format(calcGCPercent(iB,tailRegionLength)))
					.floatValue());
				primerData.setDimerBondIntr((byte)itsDimerLen[iB][tailRegionLength]);
				primerData.setDimerDgIntr(itsNumberFormat.parse(itsNumberFormat
					.format(itsDimerDG[iB][tailRegionLength]))
					.floatValue());
				primerData.setHPBondIntr(itsHpinLen[iB][tailRegionLength]);
				primerData.setHPDgIntr(itsNumberFormat.parse(itsNumberFormat
					.format(itsHpinDG[iB][tailRegionLength]))
					.floatValue());
			} catch (ParseException e) {
				e.printStackTrace();
			}	

			if(droplet == 0) {
				// Mutant bases come from the mutated sequence; the antisense window is
				// reverse-complemented, and the tail phase is checked against the next tail,
				// itsTailIndex+1.
				primerData.setBases(itsBaseSeq.substring(iB,iB+itsMinLen+tailRegionLength));
				primerData.setType(3);
				primerData.setTailPhase(
					findSenseTailPhase(iB,tailRegionLength,(AlphaProbeTail)itsTails.get(itsTailIndex+1)));
			}
			if(droplet == 1) {
				primerData.setBases(SequenceUtils.reverseComplement(itsBaseSeq.substring(iB, iB+itsMinLen+tailRegionLength)));
				primerData.setType(5);
				primerData.setTailPhase(
					findAntiSenseTailPhase(iB,tailRegionLength,(AlphaProbeTail)itsTails.get(itsTailIndex+1)));
			}
			primerData.setProbeType(2);
			primerData.setType(droplet);
			data.add(primerData);
		}
      }

       if(data.isEmpty())
	{
        // With no mutant pairs at all, an error message naming the mutant search is recorded.
        setErrorMsg(formaSearchErrMsg("Mutant " + itsOligoName));
	}

       return(data);
    }
    protected float evaluateTailedProbe(int iB, int iL, String tailedProbe)
    {
	float thermodynamic_b = 99.9F;
	// 99.9 from evaluateOligo marks a failed oligo, and the result then stays 99.9 without running
	// the tail checks.
	float thermodynamic_a = super.evaluateOligo(iB,iL);
	if(thermodynamic_a!=99.9F) {
		int tailPhase;
		String probe;
		if(getProbeStrand() == 0) {
			tailPhase = findSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex+1));
			probe = itsBaseSeq.substring(iB,iB+itsMinLen+iL);
		} else {
			tailPhase = findAntiSenseTailPhase(iB, iL, (AlphaProbeTail)itsTails.get(itsTailIndex+1));
			probe = SequenceUtils.reverseComplement(itsBaseSeq.substring(iB,iB+itsMinLen+iL));
		}
		if(tailPhase != -1) {
			float	dgTailDimer,dgBeadDimer;
			// The stronger, more negative, of the dimer with the original probe and the dimer with
			// the bead repeats is scaled and squared as in evaluateSense.
			dgTailDimer = itsDimerCalc.calcDimerDG(tailedProbe,probe);
			dgBeadDimer = minBeadDimerDG(probe);
			if(dgBeadDimer < dgTailDimer) {
				dgTailDimer = dgBeadDimer;
			}
			float scaledBeadDimer = itsDimerScale * dgTailDimer;
			float unscaledBeadDimer = scaledBeadDimer * scaledBeadDimer;
			if(unscaledBeadDimer < 1) {
				thermodynamic_b = thermodynamic_a + unscaledBeadDimer;
			} else {
				itsBeadDimerCount++;
			}
		} else {
			itsTailPhaseCount++;
		}
	}
	return thermodynamic_b;
    }
    private float minBeadDimerDG(String sequence)
    {
	float minDG = 0.0f;	
	AlphaProbeTail firstTail = (AlphaProbeTail)itsTails.get(0);
	AlphaProbeTail secondTail = (AlphaProbeTail)itsTails.get(1);
	// Only tails 0 and 1 are compared, each bead repeat region doubled; the result is the lowest
	// dG, or 0 if none is negative.
	String [] beadSequences = {secondTail.getBeadOligoRptRegion() + secondTail.getBeadOligoRptRegion(),
		firstTail.getBeadOligoRptRegion() + firstTail.getBeadOligoRptRegion()};
	for(int i=0 ; i<beadSequences.length ; i++) {
		float dgDimer = itsDimerCalc.calcDimerDG(sequence,beadSequences[i]);
		if(dgDimer < minDG)
			minDG = dgDimer;
	}
	return minDG;
    }
    private float minOtherTailDimer(String sequence)
    {
	float minDG = 0.0f;

	// Every tail except itsTailIndex is compared using its doubled bead repeat region; the result
	// is the lowest dG, or 0 when no dG is negative or there is only one tail.
	for(int i=0 ; i<itsTails.size() ; i++) {
		if(i != itsTailIndex) {
			AlphaProbeTail currTail = (AlphaProbeTail)itsTails.get(i);
			String beadOligoSeq = currTail.getBeadOligoRptRegion() + currTail.getBeadOligoRptRegion();
			float dgDimer = itsDimerCalc.calcDimerDG(sequence,beadOligoSeq);
			if(dgDimer < minDG)
				minDG = dgDimer;
		}	
	}
	return minDG;
    }
}
