package com.braderen.common.probe.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

/**
 * Probe search settings on top of OligoParameters. Each setting has a current value and, for most
 * of them, a default, a lower range (LR) and an upper range (UR). No setter checks a value against
 * these bounds, so callers must clamp values themselves.
 */
public class ProbeParameters extends OligoParameters implements Serializable {
	static final long serialVersionUID = 478163225846457531L;

	/**
	 * These "constants" are instance finals, not static. Each instance carries its own copy, and
	 * they are written out with the object when it is serialized.
	 */
	public final int MIN_PROBES_DISTANCE_DEFAULT = 1;
	public final int MIN_PROBES_DISTANCE_LOWRANGE = 1;
	public final int MIN_PROBES_DISTANCE_UPRANGE = 999;
	/** Default output of sense/antisense probes. */
	public static final boolean OUTPUT_SENSE_PROBE = true;
	public static final boolean OUTPUT_ANTISENSE_PROBE = false;

	public static final boolean DEFAULT_SNP_AT_CENTRE = true;
	public static final int MAX_WILDMUTANT_PAIR = 1; // max number of pairs of wild/mutants
	public static final String BEST_SEARCHTYPE = "A";
	public static final String MULTIPLE_SEARCHTYPE = "B";

	/** Expression probe type:
	 * 0 for a conventional expression probes;
	 * 1 for a SNP probes. */
	public static final int EXPRESSION_PROBE = 0;
	public static final int SNP_PROBE = 1;

	public static final int EXON_EXON_COMBINATION = 1;
	public static final int EXON_INTRON_COMBINATION = 2;
	public static final int USER_DEFINED_COMBINATION = 3;
	public static final int EXON_SPANNING = 4;

	/** For exon probe search:
	 * 1 for exon-exon junction probe(s).
	 * 2 for adjacent exon-intron probe(s).
	 * 3 for user defined combination of any: exon-exon/exon-intron/exon-spanning
	 * probes respectively in term of search priority.
	 * 4 for exon-spanning probes
	 */
	public int itsExonProbeSearchType = EXON_EXON_COMBINATION;

	/** Number of probe(s) that span the exon junction site to be designed. */
	public int itsNumSpanningProbes;

	public final int DEFAULT_EXON_NUMBER_OF_OVERLAPPING_PROBES = 1;
	public final int MIN_EXON_NUMBER_OF_OVERLAPPING_PROBES = 1;
	public final int MAX_EXON_NUMBER_OF_OVERLAPPING_PROBES = 10;
	public final int DEFAULT_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 3;
	public final int MIN_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 1;
	public final int MAX_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 5;

	public final int DEFAULT_NUM_EXON_SPAN_PROBES = 3;
	public final int MIN_NUM_EXON_SPAN_PROBES = 1;
	public final int MAX_NUM_EXON_SPAN_PROBES = 50;

	public final int DEFAULT_MIN_DIST_BETWEEN_PROBES = 1;
	public final int LR_MIN_DIST_BETWEEN_PROBES = 1;
	/**
	 * The UR of 5 here differs from MIN_PROBES_DISTANCE_UPRANGE of 999. The two distance settings
	 * are separate and have separate bounds.
	 */
	public final int UR_MIN_DIST_BETWEEN_PROBES = 5;

	/**
	 * Field initializers run in textual order. Each derived field below must come after the
	 * constant or field it reads. Reordering them could make a field read 0 before its source is
	 * set.
	 */
	protected int itsMinProbeDistDefault = MIN_PROBES_DISTANCE_DEFAULT;
	protected int itsMinProbeDistLR = MIN_PROBES_DISTANCE_LOWRANGE;
	/**
	 * The upper range is final, so only the default and the lower range can be changed by
	 * subclasses.
	 */
	protected final int itsMinProbeDistUR = MIN_PROBES_DISTANCE_UPRANGE;
	/**
	 * The current distance starts from the default, 1. It can be changed with setMinProbesDist.
	 */
	protected int itsMinProbesDist = itsMinProbeDistDefault;

	protected boolean isBestProbeSearch = true;

	/** Number of potential probes that don't overlap. */
	private int itsNumNonOverlapProbes = 0;

	/**
	 * The order of these labels is fixed. Code that indexes into this array depends on it.
	 */
	public static final String[] itsLabes = {"Sense", "Anti-sense", "Wild", "Mutant"};

	/** Probe search location within the SNP segment. */
	private int itsSNPProbeSearchLocation = 4;

	/** Probe search location for expressed sequence. */
	private int itsExpProbeSearchLocation = 2;

	/** * Indicate whether the snp is at the centre of the probe. */
	private boolean isSNPCentreLocation = true;

	/** * Indicate whether the sense sequence will be output for design probes. */
	private boolean isOutputSenseProbe = true;
	/** * Indicate whether the Anti-sense sequence will be output for design probes. */
	private boolean isOutputAntiSenseProbe = false;

	/** Search begin position. */
	private int itsSearchBegPos;
	/** Search end position. */
	private int itsSearchEndPos;

	public int itsExonNumOverlappingProbesDefault = DEFAULT_EXON_NUMBER_OF_OVERLAPPING_PROBES;
	public int itsExonNumOverlappingProbesLR = MIN_EXON_NUMBER_OF_OVERLAPPING_PROBES;
	public int itsExonNumOverlappingProbesUR = MAX_EXON_NUMBER_OF_OVERLAPPING_PROBES;
	/** Number of probe(s) to be designed to overlap each other on the same exon. */
	public int itsExonNumOverlappingProbes = itsExonNumOverlappingProbesDefault;

	/** For probes that span the exon junctions: allow a deviation from the
	 * user defined step size up to this number of base pairs. Default is
	 * 3bp.  User defined.
	 */
	public int itsStepDeviationDefault = DEFAULT_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
	public int itsStepDeviationLR = MIN_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
	public int itsStepDeviationUR = MAX_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
	public int itsStepDeviation = itsStepDeviationDefault;

	/** Number of probe(s) to be designed to span the exon junction site. */
	public int itsNumOfExonSpanningProbes = DEFAULT_NUM_EXON_SPAN_PROBES;
	public int itsNumOfExonSpanningProbesLR = MIN_NUM_EXON_SPAN_PROBES;
	public int itsNumOfExonSpanningProbesUR = MAX_NUM_EXON_SPAN_PROBES;
	/**
	 * This default is copied from the current value at construction, which is 3. A later
	 * setNumOfExonSpanningProbes changes the current value but leaves the default at 3.
	 */
	public int itsNumOfExonSpanningProbesDefault = itsNumOfExonSpanningProbes;

	/** Minimum distance in basepairs between the probes. */
	public int itsMinDistBetweenProbesDefault = DEFAULT_MIN_DIST_BETWEEN_PROBES;
	public int itsMinDistBetweenProbesLR = LR_MIN_DIST_BETWEEN_PROBES;
	public int itsMinDistBetweenProbesUR = UR_MIN_DIST_BETWEEN_PROBES;
	public int itsMinDistBetweenProbes = itsMinDistBetweenProbesDefault;

	/** If exon-exon junction probe selected as search criterion. */
	protected boolean isAdjExonExonJunSel = true;
	/** If adjacent exon-intron sequence probe selected as search criterion. */
	protected boolean isAdjExonIntronJunSel = true;
	/** If user defined combination of probes types are selected as search criteria. */
	protected boolean isExonCombinationSel = true;
	/** If exon-spanning probe selected as search criterion. */
	protected boolean isExonSpanningSel = true;

	/**
	 * Default constructor.
	 */
	public ProbeParameters() {
		super();
	}

	/**
	 * Copy constructor.
	 * @param probeParameters ProbeParameters instance to copy from.
	 */
	public ProbeParameters(ProbeParameters probeParameters) {
		super(probeParameters);
		// Only the distance, the best-search flag and the non-overlap count are copied here. All
		// exon, SNP, output, search-range and junction-selection settings in the copy go back to
		// their field defaults. Copying a configured instance therefore loses those settings.
		itsMinProbesDist = probeParameters.itsMinProbesDist;
		isBestProbeSearch = probeParameters.isBestProbeSearch;
		itsNumNonOverlapProbes = probeParameters.itsNumNonOverlapProbes;
	}

	/**
	 * Sets the minimum distance between probes in base pairs.
	 * @param minProbesDist Minimum distance between probes in bases.
	 */
	public void setMinProbesDist(int minProbesDist) {
		itsMinProbesDist = minProbesDist;
	}

	public int getMinProbesDist() {
		return itsMinProbesDist;
	}

	public int getMinProbeDistDefault() {
		return itsMinProbeDistDefault;
	}

	public int getMinProbeDistLR() {
		return itsMinProbeDistLR;
	}

	public int getMinProbeDistUR() {
		return itsMinProbeDistUR;
	}

	public void setBestProbeSearch(boolean isBestProbeSearch) {
		this.isBestProbeSearch = isBestProbeSearch;
	}

	public boolean isBestProbeSearch() {
		return isBestProbeSearch;
	}

	/**
	 * Returns number of probes that don't overlap.
	 * @return itsNumNonOverlapProbes Number of non-overlap probes.
	 */
	public int getNumNonOverlapProbes() {
		return itsNumNonOverlapProbes;
	}

	/**
	 * Sets number of potential probes that don't overlap.
	 * @param numNonOverlapProbes Number of potential probes that don't overlap.
	 */
	public void setNumNonOverlapProbes(int numNonOverlapProbes) {
		itsNumNonOverlapProbes = numNonOverlapProbes;
	}

	/**
	 * Returns true if the snp is at the centre of the probe.
	 * @return isSNPCentreLocation True if the snp is at the centre of the probe;
	 * else false (i.e. snp somewhere near the border).
	 */
	public boolean isSnpCentreLocation() {
		return isSNPCentreLocation;
	}

	/**
	 * Sets true if the snp is at the centre of the probe.
	 * @param isSNPCentreLocation True if the snp is at the centre of the probe;
	 * else false (i.e. snp somewhere near the border).
	 */
	public void setSnpCentreLocation(boolean isSNPCentreLocation) {
		this.isSNPCentreLocation = isSNPCentreLocation;
	}

	public int getExpProbeSearchLocation() {
		return itsExpProbeSearchLocation;
	}

	public void setExpProbeSearchLocation(int expProbeSearchLocation) {
		itsExpProbeSearchLocation = expProbeSearchLocation;
	}

	public int getSNPProbeSearchLocation() {
		return itsSNPProbeSearchLocation;
	}

	public void setSNPProbeSearchLocation(int snpProbeSearchLocation) {
		itsSNPProbeSearchLocation = snpProbeSearchLocation;
	}

	/**
	 * Returns true if the sense sequence is to be output for design probes.
	 * Else false is returned.
	 * @return isOutputSenseProbe True if the sense sequence is to be
	 * output for design probes; else false.
	 */
	public boolean isOutputSenseProbe() {
		return isOutputSenseProbe;
	}

	/**
	 * Sets true if the sense sequence is to be output for design probes.
	 * @param isOutputSenseProbe True if the sense sequence is to be output;
	 * else false.
	 */
	public void setOutputSenseProbe(boolean isOutputSenseProbe) {
		this.isOutputSenseProbe = isOutputSenseProbe;
	}

	/**
	 * Returns true if anti-sense sequence is to be output for design probes.
	 * Else false is returned.
	 * @return isOutputAntiSenseProbe True if anti-sense sequence is to be
	 * output for design probes; else false.
	 */
	public boolean isOutputAntiSenseProbe() {
		return isOutputAntiSenseProbe;
	}

	/**
	 * Sets true if the anti-sense sequence is to be output for design probes.
	 * @param isOutputAntiSenseProbe True if the anti-sense sequence is to be
	 * output; else false.
	 */
	public void setOutputAntiSenseProbe(boolean isOutputAntiSenseProbe) {
		this.isOutputAntiSenseProbe = isOutputAntiSenseProbe;
	}

	/**
	 * String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuffer stringBuffer;

        // Only the two search locations and the probe distance are added to the parent's text.
        // Other settings here do not appear in toString.
        stringBuffer = new StringBuffer(super.toString());
        stringBuffer.append("\n");
        stringBuffer.append(" snpProbeSearchLocation " + itsSNPProbeSearchLocation);
        stringBuffer.append(", expProbeSearchLocation " + itsExpProbeSearchLocation);
        stringBuffer.append(", itsMinProbesDist " + itsMinProbesDist);

        return stringBuffer.toString();
	}

    /**
     * Sets the genomic segment scan begin position.
     * @param beg Position.
     */
    public void setSearchBegPos(int beg) {
    	itsSearchBegPos = beg;
    }

    /**
     * Gets the genomic segment scan begin position.
     * @return Begin position.
     */
    public int getSearchBegPos() {return itsSearchBegPos; }

    /**
     * Sets the genomic segment scan end position.
     * @param end Position.
     */
    public void setSearchEndPos(int end) { itsSearchEndPos = end; }

    /**
     * Gets the genomic segment scan end position.
     * @return End position.
     */
    public int getSearchEndPos() { return itsSearchEndPos; }

    /**
     * Sets the number of probes that span the exon junction site to be designed.
     * @param numSpanningProbes Number of probes that span the exon junction site
     * to be designed.
     */
    public void setNumSpanningProbes(int numSpanningProbes) {
    	// This is not the same value as itsNumOfExonSpanningProbes. This field starts at 0, while
    	// the other starts at 3 and has its own range.
    	itsNumSpanningProbes = numSpanningProbes;
    }

    public int getNumSpanningProbes() {
    	return itsNumSpanningProbes;
    }

	/**
	 * Sets number of probe(s) to be designed to overlap each other on the same exon.
	 * @param exonNumOverlappingProbes Number of probe(s) to be designed to
	 * overlap each other.
	 */
	public void setExonNumOverlappingProbes(int exonNumOverlappingProbes) {
		itsExonNumOverlappingProbes = exonNumOverlappingProbes;
	}

	/** Gets number of probe(s) to be designed to overlap each other on the same exon.
	 * @return itsExonNumOverlappingProbes.
	 */
	public int getExonNumOverlappingProbes() {
		return itsExonNumOverlappingProbes;
	}

	/**
	 * Gets the minimum number of exon overlapping probes allowed, i.e. lower range.
	 * @return itsExonNumOverlappingProbesLR.
	 */
	public int getExonNumOverlappingProbesLR() {
		return itsExonNumOverlappingProbesLR;
	}

	/**
	 * Gets the maximum number of exon overlapping probes allowed, i.e. upper range.
	 * @return itsExonNumOverlappingProbesUR.
	 */
	public int getExonNumOverlappingProbesUR() {
		return itsExonNumOverlappingProbesUR;
	}

	/** Gets the default number of exon overlapping probes set. */
	public int getExonNumOverlappingProbesDefault() {
		return itsExonNumOverlappingProbesDefault;
	}

	/** Sets the allowed step deviation for exon overlapping and exon spanning probes. */
	public void setStepDeviation(int stepDeviation) {
		itsStepDeviation = stepDeviation;
	}

	/** Gets the allowed step deviation for exon overlapping and exon spanning probes.
	 * User defined.  Default is 3bp.
	 */
	public int getStepDeviation() {
		return itsStepDeviation;
	}

	/** Gets the LR step deviation for exon overlapping and exon spanning probes. */
	public int getStepDeviationLR() {
		return itsStepDeviationLR;
	}

	/** Gets the UR step deviation for exon overlapping and exon spanning probes. */
	public int getStepDeviationUR() {
		return itsStepDeviationUR;
	}

	/** Gets the default step deviation for exon overlapping and exon spanning probes. */
	public int getStepDeviationDefault() {
		return itsStepDeviationDefault;
	}

	/** Sets the number of probes that span the exon junction sites. */
	public void setNumOfExonSpanningProbes(int itsNumOfExonSpanningProbes) {
		this.itsNumOfExonSpanningProbes = itsNumOfExonSpanningProbes;
	}

	/** Gets the number of probes that span the exon junction sites. */
	public int getNumOfExonSpanningProbes() {
		return itsNumOfExonSpanningProbes;
	}

	/** Gets the LR number of probes that span the exon junction sites. */
	public int getNumOfExonSpanningProbesLR() {
		return itsNumOfExonSpanningProbesLR;
	}

	/** Gets the UR number of probes that span the exon junction sites. */
	public int getNumOfExonSpanningProbesUR() {
		return itsNumOfExonSpanningProbesUR;
	}

	/** Gets the default number of probes that span the exon junction sites. */
	public int getNumOfExonSpanningProbesDefault() {
		return itsNumOfExonSpanningProbesDefault;
	}

	/**
	 * Sets the minimum number of bases apart from each other between the probes
	 * for both the exon overlap and exon spanning probes.
	 * @param minDistBetweenProbes User defined number of minimum distance
	 * in basepair between the probes.
	 */
	public void setMinDistBetweenProbes(int minDistBetweenProbes) {
		itsMinDistBetweenProbes = minDistBetweenProbes;
	}

	/**
	 * Gets the minimum number of bases apart from each other between the probes
	 * for both the exon overlap and exon spanning probes.
	 * @return itsMinDistBetweenProbes User defined number of minimum distance
	 * in basepair between the probes.
	 */
	public int getMinDistBetweenProbes() {
		return itsMinDistBetweenProbes;
	}

	/**
	 * Gets the default minimum number of bases apart from each other between the probes
	 * for both the exon overlap and exon spanning probes.
	 * @return itsMinDistBetweenProbesDefault Default minimum distance in basepair between the probes.
	 */
	public int getMinDistBetweenProbesDefault() {
		return itsMinDistBetweenProbesDefault;
	}

	/**
	 * Gets the LR minimum number of bases apart from each other between the probes
	 * for both the exon overlap and exon spanning probes.
	 * @return itsMinDistBetweenProbesLR LR minimum distance in basepair between the probes.
	 */
	public int getMinDistBetweenProbesLR() {
		return itsMinDistBetweenProbesLR;
	}

	/**
	 * Gets UR the minimum number of bases apart from each other between the probes
	 * for both the exon overlap and exon spanning probes.
	 * @return itsMinDistBetweenProbesUR UR minimum distance in basepair between the probes.
	 */
	public int getMinDistBetweenProbesUR() {
		return itsMinDistBetweenProbesUR;
	}

    /**
     * Sets the exon probe search type.
     * @param exonProbeSearchType. 1 for exon-exon, 2 for exon-intron, 3 for
     * both 1 and 2 user defined search priority type and 4 for exon-spanning.
     */
    public void setExonProbeSearchType(int exonProbeSearchType) {
    	// Expected values are the EXON_* constants 1 to 4. Any other int is stored without
    	// complaint.
    	itsExonProbeSearchType = exonProbeSearchType;
    }

    /**
     * Gets the exon probe search type. 1 for exon-exon, 2 for exon-intron,
     * 3 for both 1 and 2 user defined search priority type  and 4 for exon-spanning.
     * @return itsExonProbeSearchType
     */
    public int getExonProbeSearchType() {
    	return itsExonProbeSearchType;
    }

    /**
     * Sets true if the exon-exon junction probe is selected as search criterion.
     */
    public void setAdjExonExonJunSel(boolean isAdjExonExonJunSel) {
    	this.isAdjExonExonJunSel = isAdjExonExonJunSel;
    }

    /**
     * Gets true if the exon-exon junction probe is selected as search criterion.
     */
    public boolean isAdjExonExonJunSel() {
    	return isAdjExonExonJunSel;
    }

    /**
     * Sets true if the exon-intron sequence probe is selected as search criterion.
     */
    public void setAdjExonIntronJunSel(boolean isAdjExonIntronJunSel) {
    	this.isAdjExonIntronJunSel = isAdjExonIntronJunSel;
    }

    /**
     * Gets true if the exon-intron sequence probe is selected as search criterion.
     */
    public boolean isAdjExonIntronJunSel() {
    	return isAdjExonIntronJunSel;
    }

    /**
     * Sets true if the user defined combination of probes types as search priority is selected.
     */
    public void setExonCombinationSel(boolean isExonCombinationSel) {
    	this.isExonCombinationSel = isExonCombinationSel;
    }

    /** Gets true if the user defined combination of probes types as search
     * priority is selected.
     */
    public boolean isExonCombinationSel() {
    	return isExonCombinationSel;
    }

    /**
     * Sets true if the exon-spanning probe selected as search criterion.
     */
    public void setExonSpanningSel(boolean isExonSpanningSel) {
    	this.isExonSpanningSel = isExonSpanningSel;
    }

    /** Gets true if the exon-spanning probe selected as search criterion. */
    public boolean isExonSpanningSel() {
    	return isExonSpanningSel;
    }
}
