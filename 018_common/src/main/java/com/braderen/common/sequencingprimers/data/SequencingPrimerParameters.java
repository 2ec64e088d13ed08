package com.braderen.common.sequencingprimers.data;

import com.braderen.common.primer.data.PrimerParameters;

import java.io.Serializable;

/**
 * Primer parameters of a sequencing primer search. The sequence is searched window by window:
 * the next forward primer is looked for between the minimum and maximum forward primer distance
 * downstream of the last one found, and the search may be kept to the CDS.
 */
public class SequencingPrimerParameters extends PrimerParameters implements Serializable {

	public static final int FORWARD_PRIMER_MIN_DISTANCE_DEFAULT = 300;
	public static final int FORWARD_PRIMER_MAX_DISTANCE_DEFAULT = 500;

	private int itsForwardPrimerMinDistance = FORWARD_PRIMER_MIN_DISTANCE_DEFAULT;

	private int itsForwardPrimerMaxDistance = FORWARD_PRIMER_MAX_DISTANCE_DEFAULT;

	private boolean isDesignPrimerOnCDS = false;

	public SequencingPrimerParameters() {
		super();
	}

	public int getForwardPrimerMinDistance() {
		return itsForwardPrimerMinDistance;
	}

	public int getForwardPrimerMaxDistance() {
		return itsForwardPrimerMaxDistance;
	}

	public boolean isDesignPrimerOnCDS() {
		return isDesignPrimerOnCDS;
	}
}
