package com.braderen.common.probe.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

/**
 * Probe search settings. Each option has a default, a lowest value (LR) and a highest value (UR);
 * the setters do not check values against these bounds.
 */
public  class ProbeParameters extends OligoParameters implements
Serializable {

static final long serialVersionUID = 478163225846457531L;


/**
 * These are instance finals, not static, so each object carries its own copy.
 */
public final int MIN_PROBES_DISTANCE_DEFAULT = 1;
public final int MIN_PROBES_DISTANCE_LOWRANGE = 1;
public final int MIN_PROBES_DISTANCE_UPRANGE = 999;

public  static final boolean OUTPUT_SENSE_PROBE = true;
public  static final boolean OUTPUT_ANTISENSE_PROBE = false;
public  static final boolean DEFAULT_SNP_AT_CENTRE = true;



public static final int MAX_WILDMUTANT_PAIR = 1;

public static final String BEST_SEARCHTYPE = "A";
public static final String MULTIPLE_SEARCHTYPE = "B";

public static final int EXPRESSION_PROBE = 0;
public static final int SNP_PROBE = 1;

public final static int EXON_EXON_COMBINATION = 1;
public final static int EXON_INTRON_COMBINATION = 2;
public final static int USER_DEFINED_COMBINATION = 3;
public final static int EXON_SPANNING = 4;
/*****************EXON **************/
public int itsExonProbeSearchType = EXON_EXON_COMBINATION; // Default

public int itsNumSpanningProbes;



// overlapping probe
public final int DEFAULT_EXON_NUMBER_OF_OVERLAPPING_PROBES = 1;
public final int MIN_EXON_NUMBER_OF_OVERLAPPING_PROBES = 1;
public final int MAX_EXON_NUMBER_OF_OVERLAPPING_PROBES = 10;
public final int DEFAULT_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 3;
public final int MIN_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 1;
public final int MAX_STEP_DEVIATION_EXON_OVERLAPPING_PROBES = 5;

// Exon spanning probe

public final int DEFAULT_NUM_EXON_SPAN_PROBES = 3;
public final int MIN_NUM_EXON_SPAN_PROBES = 1;
public final int MAX_NUM_EXON_SPAN_PROBES = 50;

// Min of distance between probe
public final int DEFAULT_MIN_DIST_BETWEEN_PROBES = 1;
public final int LR_MIN_DIST_BETWEEN_PROBES = 1;
public final int UR_MIN_DIST_BETWEEN_PROBES = 5;


protected int itsMinProbeDistDefault = MIN_PROBES_DISTANCE_DEFAULT;
protected int itsMinProbeDistLR = MIN_PROBES_DISTANCE_LOWRANGE;
/**
 * This upper limit is final, while the default and the lowest value can be changed by subclasses.
 */
protected final int itsMinProbeDistUR = MIN_PROBES_DISTANCE_UPRANGE;

protected int itsMinProbesDist = itsMinProbeDistDefault;

protected boolean isBestProbeSearch = true;

private int itsNumNonOverlapProbes = 0;

/**
 * Display labels in this order: sense, anti-sense, wild, mutant.
 */
public static final String[] itsLabes = new String[] { "Sense",
		"Anti-sense", "Wild", "Mutant" };

/**
 * This default of 4 matches the search location that SnpProbeFinder uses for SNP-specific
 * evaluation.
 */
private int itsSNPProbeSearchLocation = 4; //default;
private int itsExpProbeSearchLocation = 2;
private boolean isSNPCentreLocation = true;
private boolean isOutputSenseProbe = OUTPUT_SENSE_PROBE;
private boolean isOutputAntiSenseProbe = OUTPUT_ANTISENSE_PROBE;
public ProbeParameters() {
	super();
}

/**
 * Only the minimum probe distance, the best-search flag and the non-overlap count are copied.
 * Search locations, output flags, exon settings and search positions go back to their defaults.
 */
public ProbeParameters(ProbeParameters p) {
	super (p);
	this.itsMinProbesDist = p.itsMinProbesDist;
	this.isBestProbeSearch = p.isBestProbeSearch;
	this.itsNumNonOverlapProbes = p.itsNumNonOverlapProbes;
}
/**
 * Set the number of bases two oligos should be away from each other.
 * 
 * @param n
 *            minimum number of bases between oligos
 */
public void setMinProbesDist(int n) {
	itsMinProbesDist = n;
}

public int getMinProbesDist() {
	return itsMinProbesDist;
}

/**
 * Allows users to view the DefaultDist value.
 * 
 * @return Minimum Probes DefaultDist value
 */
public int getMinProbeDistDefault() {

	return itsMinProbeDistDefault;
}

/**
 * Allows users to view the LR DefaultDist value.
 * 
 * @return Minimum Probes DefaultDist LR value
 */

public int getMinProbeDistLR() {
	return itsMinProbeDistLR;
}

/**
 * Allows users to view the UR DefaultDist value.
 * 
 * @return Minimum Probes DefaultDist UR value
 */
public int getMinProbeDistUR() {
	return itsMinProbeDistUR;
}

public void setBestProbeSearch(boolean b) {
	isBestProbeSearch = b;
}

public boolean isBestProbeSearch() {
	return isBestProbeSearch;
}

/**
 * @return the numNonOverlapProbes
 */
public int getNumNonOverlapProbes() {
	return itsNumNonOverlapProbes;
}

/**
 * @param numNonOverlapProbes
 *            the numNonOverlapProbes to set
 */
public void setNumNonOverlapProbes(int numNonOverlapProbes) {
	itsNumNonOverlapProbes = numNonOverlapProbes;
}

/**
 * @return the isCentreSNPSearchLocation
 */
public boolean isSnpCentreLocation() {
	return isSNPCentreLocation;
}



/**
 * @param isCentreSNPSearchLocation the isCentreSNPSearchLocation to set
 */
public void setSnpCentreLocation(boolean isCentreSNPSearchLocation) {
	this.isSNPCentreLocation = isCentreSNPSearchLocation;
}

public int getExpProbeSearchLocation() {
	return itsExpProbeSearchLocation;
}

public void setExpProbeSearchLocation(int searchLocation) {
	itsExpProbeSearchLocation = searchLocation;
}

public int getSNPProbeSearchLocation() {
	return itsSNPProbeSearchLocation;
}

public void setSNPProbeSearchLocation(int location) {
	itsSNPProbeSearchLocation = location;
}

public boolean isOutputSenseProbe() {
	return isOutputSenseProbe;
}



public void setOutputSenseProbe(boolean isOutputSenseProbe) {
	this.isOutputSenseProbe = isOutputSenseProbe;
}

public boolean isOutputAntiSenseProbe() {
	return isOutputAntiSenseProbe;
}


public void setOutputAntiSenseProbe(boolean isOutputAntiSenseProbe) {
	this.isOutputAntiSenseProbe = isOutputAntiSenseProbe;
}

@Override
public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append(super.toString()).append("\n");
	sb.append(" \nsnpProbeSearchLocation ").append(this.itsSNPProbeSearchLocation);
	sb.append(", \nexpProbeSearchLocation ").append(this.itsExpProbeSearchLocation);
	sb.append(", \nitsMinProbesDist ").append(this.itsMinProbesDist);
	return sb.toString();
}

/**
 * Search begin and end positions default to 0 and are not copied by the copy constructor.
 */
private int itsSearchBegPos;
private int itsSearchEndPos;
/**
 * @param itsSearchBegPos the itsSearchBegPos to set
 */
public void setSearchBegPos(int itsSearchBegPos) {
	this.itsSearchBegPos = itsSearchBegPos;
}

/**
 * @return the itsSearchBegPos
 */
public int getSearchBegPos() {
	return itsSearchBegPos;
}

/**
 * @param itsSearchEndPos the itsSearchEndPos to set
 */
public void setSearchEndPos(int itsSearchEndPos) {
	this.itsSearchEndPos = itsSearchEndPos;
}

/**
 * @return the itsSearchEndPos
 */
public int getSearchEndPos() {
	return itsSearchEndPos;
}


/**************** EXON **********************************/

/**
 * @param numSpanningProbes
 *            the numSpanningProbes to set
 */
public void setNumSpanningProbes(int numSpanningProbes) {
	itsNumSpanningProbes = numSpanningProbes;
}

/**
 * @return the numSpanningProbes
 */
public int getNumSpanningProbes() {
	return itsNumSpanningProbes;
}



/**
 * DEFAULT_EXON_NUMBER_OF_OVERLAPPING_PROBES is the initial value for itsExonNumOverlappingProbes
 */

public int itsExonNumOverlappingProbesDefault = DEFAULT_EXON_NUMBER_OF_OVERLAPPING_PROBES;
/**
 * These bounds are public and not final, so callers can change them directly.
 */
public int itsExonNumOverlappingProbesLR = MIN_EXON_NUMBER_OF_OVERLAPPING_PROBES;
public int itsExonNumOverlappingProbesUR = MAX_EXON_NUMBER_OF_OVERLAPPING_PROBES;
public int itsExonNumOverlappingProbes = itsExonNumOverlappingProbesDefault;

/**
 * @param exonNumOverlappingProbes
 *            the exonNumOverlappingProbes to set
 */
public void setExonNumOverlappingProbes(int exonNumOverlappingProbes) {
	this.itsExonNumOverlappingProbes = exonNumOverlappingProbes;
}

/**
 * @return the exonNumOverlappingProbes
 */
public int getExonNumOverlappingProbes() {
	return itsExonNumOverlappingProbes;
}

/**
 * @return the itsExonNumOverlappingProbesLR
 */
public int getExonNumOverlappingProbesLR() {
	return itsExonNumOverlappingProbesLR;
}

/**
 * @return the itsExonNumOverlappingProbesUR
 */
public int getExonNumOverlappingProbesUR() {
	return itsExonNumOverlappingProbesUR;
}

/**
 * @return the itsExonNumOverlappingProbesDefault
 */
public int getExonNumOverlappingProbesDefault() {
	return itsExonNumOverlappingProbesDefault;
}

/**
 * Step deviation length of overlapping probes between two exons combination.
 */

public int itsStepDeviationDefault = DEFAULT_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
public int itsStepDeviationLR = MIN_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
public int itsStepDeviationUR = MAX_STEP_DEVIATION_EXON_OVERLAPPING_PROBES;
public int itsStepDeviation = itsStepDeviationDefault;

/**
 * @param stepDeviation the stepDeviation to set
 */
public void setStepDeviation(int stepDeviation) {
	this.itsStepDeviation = stepDeviation;
}

/**
 * @return the stepDeviation
 */
public int getStepDeviation() {
	return itsStepDeviation;
}

/**
 * @return the itsStepDeviationLR
 */
public int getStepDeviationLR() {
	return itsStepDeviationLR;
}

/**
 * @return the itsStepDeviationUR
 */
public int getStepDeviationUR() {
	return itsStepDeviationUR;
}

/**
 * @return the itsStepDeviationDefault
 */
public int getStepDeviationDefault() {
	return itsStepDeviationDefault;
}

/**
 * Number of Exon spanning probes
 */
public int itsNumOfExonSpanningProbes = DEFAULT_NUM_EXON_SPAN_PROBES;
public int itsNumOfExonSpanningProbesLR = MIN_NUM_EXON_SPAN_PROBES;
public int itsNumOfExonSpanningProbesUR = MAX_NUM_EXON_SPAN_PROBES;
/**
 * This default is taken from the initial count, which is 3.
 */
public int itsNumOfExonSpanningProbesDefault = itsNumOfExonSpanningProbes;

/**
 * @param numOfExonSpanningProbes
 *            the numOfExonSpanningProbes to set
 */
public void setNumOfExonSpanningProbes(int numOfExonSpanningProbes) {
	this.itsNumOfExonSpanningProbes = numOfExonSpanningProbes;
}

/**
 * @return the numOfExonSpanningProbes
 */
public int getNumOfExonSpanningProbes() {
	return itsNumOfExonSpanningProbes;
}

/**
 * @return the itsNumOfExonSpanningProbesLR
 */
public int getNumOfExonSpanningProbesLR() {
	return itsNumOfExonSpanningProbesLR;
}

/**
 * @return the itsNumOfExonSpanningProbesUR
 */
public int getNumOfExonSpanningProbesUR() {
	return itsNumOfExonSpanningProbesUR;
}

/**
 * @return the itsNumOfExonSpanningProbesDefault
 */
public int getNumOfExonSpanningProbesDefault() {
	return itsNumOfExonSpanningProbesDefault;
}

/**
 * Min Distance between Probes
 */
public int itsMinDistBetweenProbesDefault = DEFAULT_MIN_DIST_BETWEEN_PROBES;
public int itsMinDistBetweenProbesLR = LR_MIN_DIST_BETWEEN_PROBES;
public int itsMinDistBetweenProbesUR = UR_MIN_DIST_BETWEEN_PROBES;
public int itsMinDistBetweenProbes = itsMinDistBetweenProbesDefault;

/**
 * @param minDistBetweenProbes
 *            the minDistBetweenProbes to set
 */
public void setMinDistBetweenProbes(int minDistBetweenProbes) {
	this.itsMinDistBetweenProbes = minDistBetweenProbes;
}

/**
 * @return the minDistBetweenProbes
 */
public int getMinDistBetweenProbes() {
	return itsMinDistBetweenProbes;
}

/**
 * @return the itsMinDistBetweenProbesDefault
 */
public int getMinDistBetweenProbesDefault() {
	return itsMinDistBetweenProbesDefault;
}

/**
 * @return the itsMinDistBetweenProbesLR
 */
public int getMinDistBetweenProbesLR() {
	return itsMinDistBetweenProbesLR;
}

/**
 * @return the itsMinDistBetweenProbesUR
 */
public int getMinDistBetweenProbesUR() {
	return itsMinDistBetweenProbesUR;
}

/**
 * Type of Exon probe search, for example exon-exon and exon-intron
 */
public void setExonProbeSearchType(int exonProbeSearchType) {
	this.itsExonProbeSearchType = exonProbeSearchType;
}

public int getExonProbeSearchType() {
	return this.itsExonProbeSearchType;
}

/**
 * Select or not the adjacent exon-exon junction.
 */
public void setAdjExonExonJunSel(boolean isAdjJunSel) {
	this.isAdjExonExonJunSel = isAdjJunSel;
}

public boolean isAdjExonExonJunSel() {
	return this.isAdjExonExonJunSel;
}

/**
 * These flags are declared after their accessors; field order has no effect on when they are
 * initialised.
 */
protected boolean isAdjExonExonJunSel = true;

public void setAdjExonIntronJunSel(boolean isAdjExonIntronJunSel) {
	this.isAdjExonIntronJunSel = isAdjExonIntronJunSel;
}

public boolean isAdjExonIntronJunSel() {
	return this.isAdjExonIntronJunSel;
}

protected boolean isAdjExonIntronJunSel = true;

/**
 * Select or not Exon Combination selection
 */
public void setExonCombinationSel(boolean isSelChkBxEnable) {
	this.isExonCombinationSel = isSelChkBxEnable;
}

public boolean isExonCombinationSel() {
	return this.isExonCombinationSel;
}

protected boolean isExonCombinationSel = true;

/**
 * Select or not Exon Spanning selection
 */
public void setExonSpanningSel(boolean isSelChkBxEnable) {
	this.isExonSpanningSel = isSelChkBxEnable;
}

public boolean isExonSpanningSel() {
	return this.isExonSpanningSel;
}

protected boolean isExonSpanningSel = true;
}
