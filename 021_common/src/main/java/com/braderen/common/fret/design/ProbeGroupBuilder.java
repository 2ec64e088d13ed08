package com.braderen.common.fret.design;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.FRETProbeBundle;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.fret.data.FRETProbeResult;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.ProbeCandidate;
import com.braderen.common.oligo.data.OligoSpan;
import com.braderen.common.oligo.data.NetEnergy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Builds and scores pairs of FRET probe candidates, keeps the best pairs in
 * groups of fixed size and turns the selected pairs into FRET probe sets.
 */
public class ProbeGroupBuilder {
	
	private int baseIndex;
	protected AbstractRBundle bundle;
	protected boolean multiProbeMode = false;
	protected List leftProbes;
	protected List rightProbes;
	private int leftCode;
	private int rightCode;
	private int lastPos;
	protected DecimalFormat format;
	
	/** The Probes. */
	protected List probes;
	
	/** Reference value for normalising the pair score. */
	protected float pairTm;
	
	/** Reference value passed to the engine when probes are created. */
	protected float refEnergy;
	
	/** Scaling factor for dimer dg. */
	protected float dgScale = 0.0f;
	
	/** Scaling factor for the tm difference. */
	protected float tmScale = 0.0f;

	/** The reject score. */	
	public static final float REJECT_SCORE = 99.9f;
	
	/** The group size. */ 
	int groupSize = 25;
	
	/** The Oligos. */
	protected List oligos;
	
	/** The Current group. */
	protected List currentGroup;
	
	/** The Results. */
	protected List results = new ArrayList();
	
	/** The params. */
	protected FRETProbeParameters params;

	/** The min len. */
	protected int minLen;
	
	/** Scratch pair reused while scoring. */
	private OligoSpan pairScratch = new OligoSpan();	
	
	/** The tm rejects. */
	protected int tmRejects = 0;
	
	/** The dimer rejects. */
	protected int dimerRejects = 0;
	
	/** The position rejects. */
	protected int positionRejects = 0;
	
	/** Rejects for avoiding a G base. */
	protected int gBaseRejects = 0; 
		
	/** The engine. */
	protected PrimerEngine engine;
	
	/** Sequence offset supplied by the engine. */
	protected int offset = 0;
	
	/**
	 * Instantiates a new probe group builder.
	 *
	 * @param primers the primers
	 * @param networkEnergy the reaction conditions
	 * @param fretProbeParameters the FRET probe parameters
	 * @param optPrimerParameters the opt primer parameters
	 * @param engine the engine
	 * @param bundle the bundle
	 */
	public ProbeGroupBuilder(TreeSet primers, ReactionConditions networkEnergy, FRETProbeParameters fretProbeParameters, 
			FRETOptPrimerParameters optPrimerParameters, PrimerEngine engine, AbstractRBundle bundle) {
		
		this(primers, networkEnergy, fretProbeParameters, optPrimerParameters, engine);
		
		this.bundle = bundle;
		
	}
	
	/**
	 * Instantiates a new probe group builder.
	 *
	 * @param primers the primers
	 * @param networkEnergy the reaction conditions
	 * @param fretProbeParameters the FRET probe parameters
	 * @param optPrimerParameters the opt primer parameters
	 * @param engine the engine
	 */
	public ProbeGroupBuilder(TreeSet primers, ReactionConditions networkEnergy, FRETProbeParameters fretProbeParameters, 
			FRETOptPrimerParameters optPrimerParameters, PrimerEngine engine) {
		
		this.engine = engine;
		
		// This value normalises the pair score in the quality score: 100*(1 - sqrt(score/pairTm)).
		// For example a reference value of 1 gives pairTm 4, and a score of 1 gives a quality of
		// 50.
		pairTm = engine.getReferenceValue()*2 + 2.0f;

		oligos = new ArrayList(primers);

		refEnergy = engine.getReferenceValue(); 
		
		params = fretProbeParameters;
		dgScale = 0.999f/params.getMulMaxDG();
		// This is a fixed scale, so pairs whose tm values differ by 2 or more are rejected in
		// scorePair.
		tmScale = 0.4995f;
		minLen = params.getMinLength();
		offset = engine.getOffset();
		
		format = new DecimalFormat("###0.#;-##0.#");
		
		this.bundle = new FRETProbeBundle();
		
	}
	
	
	/**
	 * Instantiates a new probe group builder for HybProbe.
	 *
	 * @param oligoProbes the oligo probes
	 * @param lProbes the l probes
	 * @param rProbes the r probes
	 * @param networkEnergy the reaction conditions
	 * @param fretProbeParameters the FRET probe parameters
	 * @param optPrimerParameters the opt primer parameters
	 * @param engine the engine
	 * @param bundle the bundle
	 */
	public ProbeGroupBuilder(List oligoProbes, List lProbes, List rProbes, 
			ReactionConditions networkEnergy, FRETProbeParameters fretProbeParameters, 
			FRETOptPrimerParameters optPrimerParameters, PrimerEngine engine, AbstractRBundle bundle) {
		
		this(oligoProbes, lProbes, rProbes, networkEnergy, fretProbeParameters, 
				optPrimerParameters, engine);
		
		this.bundle = bundle;
		
	}

	
	/**
	 * Instantiates a new probe group builder for HybProbe.
	 *
	 * @param oligoProbes the oligo probes
	 * @param lProbes the l probes
	 * @param rProbes the r probes
	 * @param networkEnergy the reaction conditions
	 * @param fretProbeParameters the FRET probe parameters
	 * @param optPrimerParameters the opt primer parameters
	 * @param engine the engine
	 */
	public ProbeGroupBuilder(List oligoProbes, List lProbes, List rProbes, 
			ReactionConditions networkEnergy, FRETProbeParameters fretProbeParameters, 
			FRETOptPrimerParameters optPrimerParameters, PrimerEngine engine) {
		
		this.engine = engine;
		
		oligos = oligoProbes;
		leftProbes = lProbes;
		rightProbes = rProbes;
		
		// This mode sums three candidate scores, so the normaliser uses three times the reference
		// value; with 1 that is 1*3 - 1 + 2 = 4.
		pairTm = engine.getReferenceValue()*3 - 1.0f + 2.0f;

		refEnergy = engine.getReferenceValue(); 
		
		params = fretProbeParameters;
		dgScale = 0.999f/params.getMulMaxDG();
		tmScale = 0.999f/params.getMaxTmProbeDiff();
		
		minLen = params.getMinLength();
		offset = engine.getOffset();
		
		format = new DecimalFormat("###0.#;-##0.#");
		
		this.bundle = new FRETProbeBundle();
		
	}
	
	/**
	 * Make all possible pairs; produce a side effect on results object.
	 */
	public void buildPairs() {

		int count = 0;
		
		int minSeparation = 0;
		int maxSeparation = 6;

		oligos.iterator();

		int size = oligos.size();
		for (int i=0; i < size-1; i++) {
			currentGroup = new ArrayList();
			ProbeCandidate rs = (ProbeCandidate) oligos.get(i);
			
			for (int j = i+1; j < size; j++) {
				ProbeCandidate ps = (ProbeCandidate) oligos.get(j);
				// Candidates with the same start are skipped without counting as a position
				// reject.
				if (rs.start != ps.start) {
					// Separation is the gap between the end of rs (start + extraLength + minLen)
					// and the start of ps; for example rs at 100 with extraLength 2 and minLen 20
					// ends at 122, so ps at 125 gives a separation of 3.
					int separation = ps.start - (rs.start + rs.extraLength + minLen);  
					// The inner loop breaks at the first gap above 5; this relies on oligos being
					// ordered by start, because the list is built from a TreeSet.
					if (separation > 5) {
						break; // no need to continue inner loop
					}
					// Only gaps 1 to 5 are accepted; a gap of 0 or an overlap counts as a position
					// reject.
					if (separation > minSeparation && separation < maxSeparation) {
						int dist = 0;
						if (params.isAvoidGBase() && hasGBaseClash(rs, ps)) {
							gBaseRejects++;
						} else {
							OligoSpan cand = scorePair(rs, ps);
							if (cand.score != REJECT_SCORE) {
								insertCandidate(cand);
							}
						}
						
					} else {
						positionRejects++;
					}
				} 
			}
			// Each outer step appends its group and re-sorts the whole results list, so results
			// stays in score order after every step.
			results.addAll(currentGroup);
			Collections.sort(results, new CandidateScoreComparator(this));
		}

	}

	
	/**
	 * Make all possible pairs; produce a side effect on results object.
	 */
	public void buildProbePairs() {

		multiProbeMode = true;
		int count = 0;

		// baseIndex turns the one-based variant position into a zero-based index into the sequence
		// codes, shifted by the engine offset.
		lastPos = engine.getVariantPosition();
		baseIndex = lastPos - 1 - offset;
		
		int minSeparation = 0;
		int separation;
		int maxSeparation = 6;
		// separation has to be more than 0 and less than 6

		oligos.iterator();

		float maxTm = params.getIdealTm() + params.getTmTolerance();
		
		// leftCode is the reference code at the variant and rightCode the alternate one;
		// dimerScore switches the engine between them.
		leftCode = engine.getSequenceCodes()[baseIndex];
		rightCode = engine.getAlternateCode();

		for (int m=0; m < leftProbes.size(); m++) {
			currentGroup = new ArrayList();
			ProbeCandidate rs = (ProbeCandidate) leftProbes.get(m);
			
			for (int i=0; i < oligos.size(); i++) {
				ProbeCandidate ps = (ProbeCandidate) oligos.get(i);
				
				boolean isLeft;
				
				// The pair may lie on either side of rs; isLeft records whether ps lies before rs,
				// so the gap is always measured from the end of the earlier candidate.
				if (rs.start > ps.start) {
					separation = rs.start - (ps.start + ps.extraLength + minLen);
					isLeft = true;
				} else {
					separation = ps.start - (rs.start + rs.extraLength + minLen);
					isLeft = false;
				}
				
				if (separation > minSeparation && separation < maxSeparation) {
					int dist = 0;
					// applying restriction
					if (!(ps.tm > maxTm) && !(rs.tm > maxTm - params.getMinTmProbeDiff())) {
						tmRejects++;

						boolean reject = false;
						if (params.isAvoidGBase() && hasGBaseClashDirected(rs, ps, isLeft)) {
							gBaseRejects++;
							reject = true;
						}
						
						if (!reject) {
							// rightProbes is read at the same index m as leftProbes, so both lists
							// must have the same length and order.
							OligoSpan cand = scorePairWithProbe(rs, ps, (ProbeCandidate) rightProbes.get(m), isLeft);
							if (cand.score != REJECT_SCORE) {
								insertCandidate(cand);
							}
						}
					}
					
				} else {
					positionRejects++;
				}
			}
			results.addAll(currentGroup);
			Collections.sort(results, new CandidateScoreComparator(this));
		}
	}
	
	
	/**
	 * Iterates over the given list.
	 *
	 * @param header the header
	 * @param lst the lst
	 */
	public void drainList(String header, List lst) {
		for (Iterator i=lst.iterator(); i.hasNext();) {
			i.next();
		}
		
	}
	
	/**
	 * Merge groups. A tail pair that is similar to one of the last len pairs of head
	 * is not added (that head pair takes its values if the tail pair scores better);
	 * the other tail pairs are appended to head.
	 * @param head the group that receives the pairs
	 * @param tail the group whose pairs are merged into head
	 * @param len the number of pairs at the end of head that are compared
	 *
	 * @return the number of pairs appended
	 */
	public int mergeGroups(List head, List tail, int len) {

		// With len 0 nothing is compared, so every tail pair is appended as is and the return
		// value is the full tail size.
		if (len == 0) {
			head.addAll(tail);
			return tail.size();
		}
		
		OligoSpan rs = null;
		OligoSpan ps = null;
		
		int addCount = 0;
		int size;
		
		boolean accept;
		boolean hit;
		
		List additions = new ArrayList();
		size = head.size();
		int startPos = size - len;
		
		for (Iterator h=tail.iterator(); h.hasNext();) {
			rs = (OligoSpan) h.next();
			accept = true;
			for (int j = startPos; j < size; j++) {
				ps = (OligoSpan) head.get(j);
				hit = (rs.isSimilar(ps));
				if (hit) { 
					accept = false;
					if (rs.score < ps.score) 
						ps.copyFrom(rs);
					break;
					
				} 
			}
			
			if (accept) {
				additions.add(rs);
			}
		}

		addCount = additions.size();
		head.addAll(additions);
		
		return addCount;
	}

	
	/**
	 * Calculate score for a pair from the tm difference and the dimer dg of both candidates.
	 *
	 * @param rs the rs
	 * @param ps the ps
	 * @return the scratch pair, with REJECT_SCORE if the pair is rejected or else with its score
	 */
	private OligoSpan scorePair(ProbeCandidate rs, ProbeCandidate ps) {

		// The scratch pair is reset to the reject marker first, so a rejected pair returns
		// REJECT_SCORE even though the same object carried a valid score on the previous call.
		pairScratch.score = REJECT_SCORE;
		float k;
		float tmDif;
		float selfDg;
		float dimerDg;
		float score;
		
		// With tmScale at 0.4995, a tm difference of 2 gives 0.999 and a square of about 0.998, so
		// pairs whose tm values differ by 2 or more are rejected.
		tmDif = Math.abs(rs.tm - ps.tm)*tmScale;
		k = tmDif * tmDif;	
				
		if (k < 1.0f) {
			float[] minG = engine.computeDimerDg(rs.start - offset, rs.extraLength + minLen, ps.start - offset, ps.extraLength + minLen);
			// The smaller of the two dg values returned by the engine is scaled by dgScale
			// (0.999/mulMaxDG), so a dg equal to the configured maximum squares to about 0.998,
			// and one at or beyond it is rejected.
			selfDg = Math.min(minG[0], minG[1])*dgScale;
			dimerDg = selfDg * selfDg;
			if (dimerDg < 1.0f) {	
				// Lower is better: each penalty is below 1, so the score is the two candidate
				// scores plus at most about 2.
				score = rs.score + ps.score + k + dimerDg;
				pairScratch.set(rs, ps, score);
			} else {
				dimerRejects++;
			}
		} else {
			tmRejects++;
		}		
		
		return pairScratch;
	}

	
	/**
	 * Calculate the score for a first probe, second probe and third candidate (3 sequences) 
	 * used for evaluating FRET sets.
	 *
	 * @param rs the rs
	 * @param ps the ps
	 * @param pp the pp
	 * @param isLeft the is left
	 * @return the scratch pair, with REJECT_SCORE if the pair is rejected or else with its score
	 */
	private OligoSpan scorePairWithProbe(ProbeCandidate rs, ProbeCandidate ps, ProbeCandidate pp, boolean isLeft) {

		pairScratch.score = REJECT_SCORE;
		float tmDel;
		float dimerDg;
		float score;
		
		tmDel = tmDiffScore(rs, ps, pp);
				
		if (tmDel < 1.0f) {
			dimerDg = dimerScore(rs, ps, pp);
			if (dimerDg < 1.0f) {	
				score = rs.score + pp.score + ps.score + tmDel + dimerDg;
				pairScratch.set(rs, ps, score);
			} else {
				dimerRejects++;
			}
		} else {
			tmRejects++;
		}

		return pairScratch;
	}

	
	/**
	 * Tm difference score.
	 *
	 * @param rs the rs
	 * @param ps the ps
	 * @param pp the pp
	 * @return the float
	 */
	private float tmDiffScore(ProbeCandidate rs, ProbeCandidate ps, ProbeCandidate pp) {
		float k = REJECT_SCORE;
		// The difference is signed: ps must be hotter than rs by at least the minimum and at most
		// the maximum probe tm difference, otherwise REJECT_SCORE is returned.
		float tmDifference = ps.tm - rs.tm;
		if (tmDifference >= params.getMinTmProbeDiff() &&  tmDifference <= params.getMaxTmProbeDiff()) {
			 // In this mode tmScale is 0.999/maxTmProbeDiff, so a difference at the maximum
			 // squares to about 0.998 and stays just below the rejection limit of 1.
			 float tmDif = tmDifference * tmScale;
			 k = tmDif * tmDif;
		}
		return k;
	}

	
	/**
	 * Dimer score.
	 *
	 * @param rs the rs
	 * @param ps the ps
	 * @param pp the pp
	 * @return the float
	 */
	private float dimerScore(ProbeCandidate rs, ProbeCandidate ps, ProbeCandidate pp) {

		float dimerDg = REJECT_SCORE;
		
		float selfDg;
		float anchorDg;
		float dimerDg1;
		float dimerDg2;
		float[] minG; 
		
		// The rs/ps dimer is computed with the reference base at the variant and the pp/ps dimer
		// with the alternate base. The engine is left holding the alternate code whenever the
		// first check passes.
		engine.setBaseCode(baseIndex, leftCode);
		
		minG = engine.computeDimerDg(rs.start - offset, rs.extraLength + minLen, ps.start - offset, ps.extraLength + minLen);
		selfDg = Math.min(minG[0], minG[1])*dgScale;
		dimerDg1 = selfDg * selfDg;	
		
		if (dimerDg1 < 1.0f) {
			engine.setBaseCode(baseIndex, rightCode);
			
			minG = engine.computeDimerDg(pp.start - offset, pp.extraLength + minLen, ps.start - offset, ps.extraLength + minLen);
			anchorDg = Math.min(minG[0], minG[1])*dgScale;
			dimerDg2 = anchorDg * anchorDg;
			if (dimerDg2 < 1.0f) {	
				// average of both dimer scores
				dimerDg = (dimerDg1 + dimerDg2)/2.0f;
			} 
		} 
		
		return dimerDg;
	}
	
	/**
	 * Insert candidate into the current group; the group is of fixed size and kept
	 * sorted by score once full; the pair that falls out of the full group becomes
	 * the new scratch pair and its score is set to REJECT_SCORE.
	 *
	 * @param rp the rp
	 */
	private void insertCandidate(OligoSpan rp) {
		boolean inserted = false;
		float k;
		int index;
		
		if (currentGroup.size() < groupSize) { //not full
			// While the group is not full, copies are stored, because pairScratch is overwritten
			// by the next scoring call.
			currentGroup.add(new OligoSpan(rp));
			// The group is sorted only once it becomes full; before that it stays in insertion
			// order, and the search below relies on ascending score order.
			if (currentGroup.size() == groupSize) {
				Collections.sort(currentGroup, new CandidateScoreComparator(this));
			}
			
			return;
		}
		
		k = rp.score;
		index = -1;
		for (Iterator i1 = currentGroup.iterator(); i1.hasNext();) { // for group already accepted
			OligoSpan rs = (OligoSpan) i1.next();
			index++;
			// The first pair with a higher score marks the insertion point; a candidate that ties
			// or beats no pair is not inserted into a full group.
			if (k < rs.score) {
				inserted = true;
				break;
			} 
		}
		
		if (inserted) {
			// The scratch pair itself is stored here, not a copy; this only stays sound because
			// the next line hands a different object to pairScratch.
			currentGroup.add(index, rp);
			// After the add the full group holds groupSize+1 pairs, so the pair at index groupSize
			// is the worst one and falls out; it is reused as the scratch pair, so the group never
			// shares an object with pairScratch.
			pairScratch = (OligoSpan) currentGroup.remove(groupSize);
			pairScratch.setScore(REJECT_SCORE);
		}
	}

	/**
	 * checks for clash of terminal G and probe 3'end 
	 * @param forw the forw
	 * @param rev the rev
	 * @return true if a clash
	 */
	private boolean hasGBaseClash(ProbeCandidate forw, ProbeCandidate rev) {
		int[] refSeq = engine.getSequenceCodes();
		boolean clash = false;
		// With the sense option the base code 3 at the end of forw, or at the start of rev, counts
		// as a clash; otherwise the code 2 does.
		if (params.isOutputSenseProbe()) {
			if ((refSeq[forw.start + forw.extraLength + minLen - 1 - offset] == 3)
					|| (refSeq[rev.start - offset] == 3)) clash = true;
		} else {
			if ((refSeq[forw.start + forw.extraLength + minLen - 1 - offset] == 2)
					|| (refSeq[rev.start - offset] == 2)) clash = true;
		}
		return clash;
	}

	/**
	 * checks for clash of terminal G and probe 3'end
	 * @param rightPrimer the first candidate
	 * @param leftPrimer the second candidate
	 * @param isLeftAnchor true if the second candidate lies before the first
	 * @return true if a clash
	 */
	private boolean hasGBaseClashDirected(ProbeCandidate rightPrimer,
			ProbeCandidate leftPrimer, boolean isLeftAnchor) {
		int[] refSeq = engine.getSequenceCodes();
		boolean clash = false;
		// isLeftAnchor picks which candidate is the earlier one: the end of the earlier one and
		// the start of the later one are checked.
		if (isLeftAnchor) {
			if (params.isOutputSenseProbe()) {
				if ((refSeq[leftPrimer.start + leftPrimer.extraLength + minLen - 1 - offset] == 3)
						|| (refSeq[rightPrimer.start - offset] == 3)) clash = true;
			} else {
				if ((refSeq[leftPrimer.start + leftPrimer.extraLength + minLen - 1 - offset] == 2)
						|| (refSeq[rightPrimer.start - offset] == 2)) clash = true;
			}
		} else {
			if (params.isOutputSenseProbe()) {
				if ((refSeq[rightPrimer.start + rightPrimer.extraLength + minLen - 1 - offset] == 3)
						|| (refSeq[leftPrimer.start - offset] == 3)) clash = true;
			} else {
				if ((refSeq[rightPrimer.start + rightPrimer.extraLength + minLen - 1 - offset] == 2)
						|| (refSeq[leftPrimer.start - offset] == 2)) clash = true;
			}
		}
		return clash;
	}
	
	/**
	 * Replace candidates which are dominated, i. e. are similar to the candidate
	 * and have a higher score.
	 *
	 * @param rp the rp
	 */
	private void replaceDominated(OligoSpan rp) {
		OligoSpan rs;
		TreeSet replacements= new TreeSet();
		for (int i=0; i < currentGroup.size(); i++) {
			rs = (OligoSpan) currentGroup.get(i);
			if (rs.isSimilar(rp) && rs.score > rp.score) {
				replacements.add(rs);
			}
		}
		
		// The TreeSet needs OligoSpan to be comparable, and pairs equal under that order are
		// collapsed.
		currentGroup.removeAll(replacements);
		currentGroup.add(rp);
	}

	/**
	 * release memory and return results
	 * @return List
	 */
	public List takeResults() {
		// After this call the build and design methods cannot be used again, because the engine
		// and inputs are set to null.
		releaseInputs();
		return results;
	}

	/**
	 * Gets the results.
	 *
	 * @return the results
	 */
	public List getResults() {
		return results;
	}
	
	/**
	 * Dereference input objects to save memory.
	 */
	private void releaseInputs() {
		oligos = null;
		currentGroup = null;
		engine = null;
		leftProbes = null;
	}

	/**
	 * Gets the reference value used for normalising the pair score.
	 *
	 * @return the reference value
	 */
	public float getRefEnergy() {
		// This returns pairTm, not refEnergy.
		return pairTm;
	}

	/**
	 * Gets the rejection summary.
	 *
	 * @return the rejection summary
	 */
	public String getRejectionSummary() {
		StringBuffer  msg;
		int total = dimerRejects + tmRejects + positionRejects;
		if (total > 0) {
			msg = new StringBuffer(bundle.getValue("NO_PROBE_GROUP_FOUND") 
					+ total + " rejected" + " (");
			if (dimerRejects > 0) msg.append("Cross Dimer " + dimerRejects + ", ");
			if (tmRejects > 0) 	msg.append( "Tm " + tmRejects + ", ");
			if (positionRejects > 0) 	msg.append( "Position " + positionRejects + ", ");
			if (gBaseRejects > 0) 	msg.append( "Avoid G base " + gBaseRejects + ", ");
			// The trailing ", " is replaced by the closing bracket. The G-base count is listed but
			// is not part of the total, so G-base rejects alone give an empty summary.
			msg = msg.replace(msg.length() - 2, msg.length(), ")");
			return msg.toString();
		} else return  "";
	}
	
	/**
	 * Sets the engine.
	 *
	 * @param primer3Engine the new engine
	 */
	public void setEngine(PrimerEngine primer3Engine) {
		this.engine = primer3Engine;
	}

	
	/**
	 * Evaluate and sort probes against group and ideal Tm.
	 * @param headGroup the current group
	 * @param tailGroup the previous group
	 * @param groupId the start position
	 * @param jumpBottomUp false for bottom up, true for top down
	 * @param groupNo the group No
	 * @return List probes
	 */
	public List designProbes(List headGroup, List tailGroup, int groupId, boolean jumpBottomUp, int groupNo) {
		
		probes = new ArrayList();
		List probeList; 
		
		if (jumpBottomUp)
			probeList = createProbesWithTm(headGroup, tailGroup, groupId, groupNo);
		else probeList = createProbesWithTmReverse(headGroup, tailGroup, groupId, groupNo);
		
		// An empty head group makes get(0) throw; the first result is marked as selected.
		FRETProbeResult result = (FRETProbeResult) probeList.get(0);
		result.setSelected(1);
		
		return probeList;

	}
	
	/**
	 * Gets the probes. 
	 *
	 * @return the probes
	 */
	public List getProbes() {
		return probes;
	}

	/**
	 * Creates the probe sets from the current results for the given list update mode.
	 *
	 * @param groupNo the group no
	 * @param requestNo the request no
	 * @param listUpdate -1, 0 or 1
	 * @return the list
	 */
	public List designProbesMode(int groupNo, int requestNo, int listUpdate) {
		
		List probeList = new ArrayList();
		probes = new ArrayList();

		if (listUpdate == -1) {
			Collections.sort(results, new CandidateScoreComparator(this));
			probeList = createProbeSet(groupNo, requestNo);
			ArrayList anchorList = new ArrayList();
			// New probes get numbers after those already in probes (probes.size() + list size +
			// 1), so the ids of both lists do not overlap. The sub-list is only merged into probes
			// after the call.
			List allList = createProbesFromList(anchorList, groupNo, requestNo, probeList.size());
			probeList.addAll(allList);
			probes.addAll(anchorList);
			Collections.sort(probeList, new ResultComparator(this));
			
			// probeList.get(0) throws if there are no results, so designProbesMode assumes results
			// is not empty. For a listUpdate value other than -1, 0 or 1, an empty list is
			// returned.
			FRETProbeResult result = (FRETProbeResult) probeList.get(0);
			result.setSelected(1);
		}
		
		if (listUpdate == 0) {
			Collections.sort(results, new CandidateScoreComparator(this));
			probeList = createProbeSet(groupNo, requestNo);
			Collections.sort(probeList, new ResultComparator(this));
			FRETProbeResult result = (FRETProbeResult) probeList.get(0);
			result.setSelected(1);
		}
		
		if (listUpdate == 1) {
			Collections.sort(results, new CandidateScoreComparator(this));
			ArrayList anchorList = new ArrayList();
			probeList = createProbesFromList(anchorList, groupNo, requestNo, 0);
			probes.addAll(anchorList);
			Collections.sort(probeList, new ResultComparator(this));
			FRETProbeResult result = (FRETProbeResult) probeList.get(0);
			result.setSelected(1);
		}			
	
		return probeList;
		
	}
	
	/**
	 * Construct probe set from the current 'results' list.
	 * @param groupNo the group number
	 * @param requestNo the request No
	 * @return the array list
	 */
	private List createProbeSet(int groupNo, int requestNo) {
		
		List probeResult = new ArrayList();

		for (int i=0; i < results.size(); i++) {
			Integer[] anchors = new Integer[2];
			OligoSpan rp = (OligoSpan) results.get(i);			
			FRETProbeResult fretProbe = new FRETProbeResult();

			fretProbe.setGroupNo(requestNo);
			fretProbe.setScore(rp.score);
			fretProbe.setDirection(0);

			FRETProbe acceptor = null;
			// Probe positions are stored one-based and shifted by groupNo, hence the +1 in the
			// lookup. Reuse requires the same position, length and type, so each probe is built
			// once and referred to by its number.
			int id = findProbeNoOfType(rp.secondStart + 1 + groupNo, rp.secondExtraLength + minLen, 2); //left probe
			if (id == -1) {
				acceptor = new FRETProbe();
				acceptor.setProbeNo(probes.size() + 1);
				ProbeCandidate primer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
				engine.fillProbe(acceptor, primer,  groupNo, refEnergy);
				anchors[0] = new Integer(acceptor.getProbeNo());
				probes.add(acceptor);
				acceptor.setProbeType(2);
			} else {
				anchors[0] = new Integer(id);
				// Probe numbers are one-based positions in probes (size+1 at creation), so number
				// id is at index id-1.
				acceptor = (FRETProbe) probes.get(id - 1);
			}

			FRETProbe donor = null;

			id = findProbeNoOfType(rp.firstStart + 1 + groupNo, rp.firstExtraLength + minLen, 1); //right probe
			if (id == -1) {
				donor = new FRETProbe();
				donor.setProbeNo(probes.size() + 1);
				ProbeCandidate primer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
				engine.fillProbe(donor, primer, groupNo, refEnergy);
				anchors[1] = new Integer(donor.getProbeNo()); //fetch probe id
				donor.setProbeType(1);
				probes.add(donor);
			} else {
				anchors[1] = new Integer(id);
				donor = (FRETProbe) probes.get(id - 1);
			}

			try {
				NetEnergy net = engine.computeNetEnergy(new StringBuffer(acceptor.getBases()), 
				new StringBuffer(donor.getBases()));
				fretProbe.setTmIndex(net.tmIndex);
				fretProbe.setDeltaGIndex(net.deltaGIndex);
				// Each value is formatted to one decimal place and parsed back to round it. A
				// parse failure is caught below, leaving the remaining fields of this result
				// unset.
				fretProbe.setTm(format.parse(format.format(net.tm)).floatValue());
				fretProbe.setDeltaG(format.parse(format.format(net.deltaG)).floatValue());
				// If the pair score exceeds pairTm, the square root term passes 1 and the quality
				// score is negative.
				float nsScore = (float)(100*(1 - Math.sqrt(rp.score/pairTm)));
				fretProbe.setQualityScore(format.parse(format.format(nsScore)).floatValue());
				fretProbe.setGcContent(SequenceUtils.gcContent(fretProbe.getSequence()));
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			List anchorList = new ArrayList();
			for (int t=0; t < anchors.length; t++) {
				anchorList.add(anchors[t]);
			}
			fretProbe.setProbeNumbers(anchorList);

			probeResult.add(fretProbe);
			
		}
		return probeResult;
	}
	

	/**
	 * Creates list of ranked probes by Tm.
	 *
	 * @param headGroup the head group
	 * @param tailGroup the tail group
	 * @param startPos the start pos
	 * @param ptNo the pt no
	 * @return the list
	 */
	private List createProbesWithTm(List headGroup, List tailGroup, int startPos, int ptNo) {
		
		StringBuffer template = new StringBuffer();
		char baseA = ' ';
		char baseB = ' ';
		
		if (multiProbeMode) {
			template = new StringBuffer(engine.getTemplate());
			baseA = SequenceUtils.codeToBase(leftCode);
			baseB = SequenceUtils.codeToBase(rightCode);
		}
		
		List probeResult =  new ArrayList();
		
		for (int i=0; i < headGroup.size(); i++) {
			Integer[] anchors;
			if (multiProbeMode) {
				anchors = new Integer[3];
			} else {
				anchors = new Integer[2];
			}
			
			OligoSpan rp = (OligoSpan) headGroup.get(i);			
			FRETProbeResult fretProbe = new FRETProbeResult();
			fretProbe.setIndex(i);
			fretProbe.setGroupNo(ptNo);
			fretProbe.setScore(rp.score);
			// tailGroup must have at least as many entries as headGroup. The first element of each
			// entry must parse as an integer, because it becomes the linked group number.
			fretProbe.setLinkedGroup((List) tailGroup.get(i));
			fretProbe.setLinkedGroupNo(Integer.parseInt(((List) tailGroup.get(i)).get(0).toString()));
			fretProbe.setDirection(0);

			FRETProbe acceptor = null;
			int id = findProbeNo(rp.secondStart + 1 + startPos, rp.secondExtraLength + minLen);
			if (id == -1) {
				if (multiProbeMode) {
					acceptor = new FRETProbe();
					acceptor.setProbeNo(probes.size() + 1);
					ProbeCandidate leftPrimer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
					// The multi-probe acceptor is filled with a reference value one lower than the
					// other probes.
					engine.fillProbe(acceptor, leftPrimer, startPos, refEnergy - 1.0f);
					anchors[2] = new Integer(acceptor.getProbeNo());
					acceptor.setProbeType(5);
					probes.add(acceptor);
				} else {
					acceptor = new FRETProbe();
					acceptor.setProbeNo(probes.size() + 1);
					ProbeCandidate leftPrimer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
					engine.fillProbe(acceptor, leftPrimer, startPos, refEnergy);
					anchors[0] = new Integer(acceptor.getProbeNo());
					probes.add(acceptor);
					acceptor.setProbeType(2);
				}
			} else {
				if (multiProbeMode) {
					anchors[2] = new Integer(id);
				} else {
					anchors[0] = new Integer(id);
				}
				acceptor = (FRETProbe) probes.get(id - 1);
			}
			
			FRETProbe donor = null;
			FRETProbe donor2 = null;
			id = findProbeNo(rp.firstStart + 1 + startPos, rp.firstExtraLength + minLen);
			if (id == -1) {
				if (multiProbeMode) {
					donor = new FRETProbe();
					donor.setProbeNo(probes.size() + 1);
					ProbeCandidate rightPrimer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
					engine.fillProbe(donor, rightPrimer, startPos, refEnergy);
					anchors[0] = new Integer(donor.getProbeNo());
					donor.setProbeType(3);
					probes.add(donor);
					
					// The template is switched to the alternate base only while the second donor
					// is filled, then restored to the reference base, so the later probes see the
					// reference template.
					template.setCharAt(lastPos - 1, baseB);
					engine.setTemplate(template.toString());

					donor2 = new FRETProbe();
					donor2.setProbeNo(probes.size() + 1);
					// findOligo returns an empty candidate when rightProbes has no match, and the
					// second donor is then filled from it.
					ProbeCandidate rightPrimer2 = findOligo(rightPrimer.start, rightPrimer.extraLength);					
					engine.fillProbe(donor2, rightPrimer2, startPos, refEnergy);
					anchors[1] = new Integer(donor2.getProbeNo());
					donor2.setProbeType(4);
					probes.add(donor2);

					template.setCharAt(lastPos - 1, baseA);
					engine.setTemplate(template.toString());
					
				} else {
					donor = new FRETProbe();
					donor.setProbeNo(probes.size() + 1);
					ProbeCandidate rightPrimer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
					engine.fillProbe(donor, rightPrimer, startPos, refEnergy);
					anchors[1] = new Integer(donor.getProbeNo());
					donor.setProbeType(1);
					probes.add(donor);
				}
			} else {
				if (multiProbeMode) {
					anchors[0] = new Integer(id);
					// In this mode each donor is followed by its alternate donor, so the alternate
					// probe has number id+1 (index id).
					anchors[1] = new Integer(id + 1);
					donor = (FRETProbe) probes.get(id - 1);
					donor2 = (FRETProbe) probes.get(id);
				} else {
					anchors[1] = new Integer(id);
					donor = (FRETProbe) probes.get(id - 1);
				} 
			}
			
			try {
				if (multiProbeMode) {
					NetEnergy net1 = engine.computeNetEnergy(new StringBuffer(acceptor.getBases()), 
					new StringBuffer(donor.getBases()));
					
					NetEnergy net2 = engine.computeNetEnergy(new StringBuffer(donor2.getBases()), 
							new StringBuffer(donor.getBases()));
					float minTm = 0;
					float minDg = 0;
					int toBlock = 0;
					int toReport = 0;
					// Of the two donor pairings, the lower tm and the lower deltaG are reported,
					// each with the index from the pairing it came from.
					if (net1.tm < net2.tm) {
						minTm = net1.tm;
						toReport = net1.tmIndex;
					} else {
						minTm = net2.tm;
						toReport = net2.tmIndex;
					}
					
					if (net1.deltaG < net2.deltaG) {
						minDg = net1.deltaG;
						toBlock = net1.deltaGIndex;
					} else {
						minDg = net2.deltaG;
						toBlock = net2.deltaGIndex;
					}
					
					minTm = format.parse(format.format(minTm)).floatValue();
					minDg = format.parse(format.format(minDg)).floatValue();
					fretProbe.setTmIndex(toReport);
					fretProbe.setDeltaGIndex(toBlock);
					fretProbe.setTm(minTm);
					fretProbe.setDeltaG(minDg);
					
				} else {
					NetEnergy net = engine.computeNetEnergy(new StringBuffer(acceptor.getBases()), 
						new StringBuffer(donor.getBases()));
					fretProbe.setTmIndex(net.tmIndex);
					fretProbe.setDeltaGIndex(net.deltaGIndex);
					fretProbe.setTm(format.parse(format.format(net.tm)).floatValue());
					fretProbe.setDeltaG(format.parse(format.format(net.deltaG)).floatValue());
				}
				float nsScore = (float)(100*(1 - Math.sqrt(rp.score/pairTm)));
				fretProbe.setQualityScore(format.parse(format.format(nsScore)).floatValue());
				fretProbe.setGcContent(SequenceUtils.gcContent(fretProbe.getSequence()));
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			List anchorList = new ArrayList();
			for (int t=0; t < anchors.length; t++) {
				anchorList.add(anchors[t]);
			}
			fretProbe.setProbeNumbers(anchorList);
			probeResult.add(fretProbe);
		
		}
		
		return probeResult;
		
	}

	
	/**
	 * Creates the list of ranked probes by Tm.
	 *
	 * @param headGroup the head group
	 * @param tailGroup the tail group
	 * @param startPos the start pos
	 * @param ptNo the pt no
	 * @return the list
	 */
	private List createProbesWithTmReverse(List headGroup, List tailGroup, int startPos, int ptNo) {
		
		StringBuffer template = new StringBuffer();
		char baseA = ' ';
		char baseB = ' ';
		
		FRETProbe leftReporter;
		FRETProbe rightReporter; 
		
		if (multiProbeMode) {
			template = new StringBuffer(engine.getTemplate());
			baseA = SequenceUtils.codeToBase(leftCode);
			baseB = SequenceUtils.codeToBase(rightCode);
		}
		
		List probeResult =  new ArrayList();
		
		for (int i=0; i < headGroup.size(); i++) {
			Integer[] anchors;
			if (multiProbeMode) {
				anchors = new Integer[3];
			} else {
				anchors = new Integer[2];
			}
			
			OligoSpan rp = (OligoSpan) headGroup.get(i);			
			FRETProbeResult fretProbe = new FRETProbeResult();
			fretProbe.setIndex(i);
			fretProbe.setGroupNo(ptNo);
			fretProbe.setScore(rp.score);
			fretProbe.setLinkedGroup((List) tailGroup.get(i));
			fretProbe.setLinkedGroupNo(Integer.parseInt(((List) tailGroup.get(i)).get(0).toString()));
			fretProbe.setDirection(1);


			FRETProbe donor = null;
			FRETProbe donor2 = null;
			// In reverse direction a probe is looked up by its end position (start + length +
			// startPos), not by start + 1.
			int id = findProbeNo(rp.firstStart + minLen + rp.firstExtraLength + startPos, rp.firstExtraLength + minLen);
			if (id == -1) {
				if (multiProbeMode) {
					donor = new FRETProbe();
					donor.setProbeNo(probes.size() + 1);
					ProbeCandidate rightPrimer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
					engine.fillReverseProbe(donor, rightPrimer, startPos, refEnergy);
					anchors[0] = new Integer(donor.getProbeNo());
					donor.setProbeType(3);
					probes.add(donor);
					
					template.setCharAt(lastPos - 1, baseB);
					engine.setTemplate(template.toString());

					donor2 = new FRETProbe();
					donor2.setProbeNo(probes.size() + 1);
					ProbeCandidate rightPrimer2 = findOligo(rightPrimer.start, rightPrimer.extraLength);					
					engine.fillReverseProbe(donor2, rightPrimer2, startPos, refEnergy);
					anchors[1] = new Integer(donor2.getProbeNo());
					donor2.setProbeType(4);
					probes.add(donor2);

					template.setCharAt(lastPos - 1, baseA);
					engine.setTemplate(template.toString());
					
				} else {
					donor = new FRETProbe();
					donor.setProbeNo(probes.size() + 1);
					ProbeCandidate rightPrimer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
					engine.fillReverseProbe(donor, rightPrimer, startPos, refEnergy);
					anchors[0] = new Integer(donor.getProbeNo());
					donor.setProbeType(2);
					probes.add(donor);
				}
			} else {
				if (multiProbeMode) {
					anchors[0] = new Integer(id);
					anchors[1] = new Integer(id + 1);
					donor = (FRETProbe) probes.get(id - 1);
					donor2 = (FRETProbe) probes.get(id);
				} else {
					anchors[0] = new Integer(id);
					donor = (FRETProbe) probes.get(id - 1);
				} 
			}
			
			FRETProbe acceptor = null;
			id = findProbeNo(rp.secondStart + minLen + rp.secondExtraLength + startPos, rp.secondExtraLength + minLen);
			if (id == -1) {
				if (multiProbeMode) {
					acceptor = new FRETProbe();
					acceptor.setProbeNo(probes.size() + 1);
					ProbeCandidate leftPrimer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
					engine.fillReverseProbe(acceptor, leftPrimer, startPos, refEnergy - 1.0f);
					anchors[2] = new Integer(acceptor.getProbeNo());
					acceptor.setProbeType(5);
					probes.add(acceptor);
				} else {
					acceptor = new FRETProbe();
					acceptor.setProbeNo(probes.size() + 1);
					ProbeCandidate leftPrimer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
					engine.fillReverseProbe(acceptor, leftPrimer, startPos, refEnergy);
					anchors[1] = new Integer(acceptor.getProbeNo());
					acceptor.setProbeType(1);
					probes.add(acceptor);
				}
			} else {
				if (multiProbeMode) {
					anchors[2] = new Integer(id);
				} else {
					anchors[1] = new Integer(id);
				}
				acceptor = (FRETProbe) probes.get(id - 1);
			}
			
			try {
				if (multiProbeMode) {
					NetEnergy net1 = engine.computeNetEnergy(new StringBuffer(donor.getBases()), 
					new StringBuffer(acceptor.getBases()));
					
					NetEnergy net2 = engine.computeNetEnergy(new StringBuffer(donor2.getBases()), 
							new StringBuffer(acceptor.getBases()));
					float minTm = 0;
					float minDg = 0;
					int toBlock = 0;
					int toReport = 0;
					if (net1.tm < net2.tm) {
						minTm = net1.tm;
						toReport = net1.tmIndex;
					} else {
						minTm = net2.tm;
						toReport = net2.tmIndex;
					}
					
					if (net1.deltaG < net2.deltaG) {
						minDg = net1.deltaG;
						toBlock = net1.deltaGIndex;
					} else {
						minDg = net2.deltaG;
						toBlock = net2.deltaGIndex;
					}
					minTm = format.parse(format.format(minTm)).floatValue();
					minDg = format.parse(format.format(minDg)).floatValue();
					fretProbe.setTmIndex(toReport);
					fretProbe.setDeltaGIndex(toBlock);
					fretProbe.setTm(minTm);
					fretProbe.setDeltaG(minDg);
					
				} else {
					NetEnergy net = engine.computeNetEnergy(new StringBuffer(donor.getBases()), 
						new StringBuffer(acceptor.getBases()));
					fretProbe.setTmIndex(net.tmIndex);
					fretProbe.setDeltaGIndex(net.deltaGIndex);
					fretProbe.setTm(format.parse(format.format(net.tm)).floatValue());
					fretProbe.setDeltaG(format.parse(format.format(net.deltaG)).floatValue());					
				}
				float nsScore = (float)(100*(1 - Math.sqrt(rp.score/pairTm)));
				fretProbe.setQualityScore(format.parse(format.format(nsScore)).floatValue());
				fretProbe.setGcContent(SequenceUtils.gcContent(fretProbe.getSequence()));
			} catch (Exception e) {
				e.printStackTrace();
			} 

			List anchorList = new ArrayList();
			for (int t=0; t < anchors.length; t++) {
				anchorList.add(anchors[t]);
			}
			fretProbe.setProbeNumbers(anchorList);
			probeResult.add(fretProbe);
		
			leftReporter = null;
			rightReporter = null;
		}
		
		return probeResult;
		
	}

	
	/**
	 * Creates probes from list.
	 *
	 * @param anchorList the anchor list
	 * @param groupNo the group no
	 * @param requestNo the request no
	 * @param startPos the start pos
	 * @return the list
	 */
	private List createProbesFromList(List anchorList, int groupNo, int requestNo, int startPos) {
		
		List probeResult =  new ArrayList();
		
		List probeObjects = anchorList;
		
		FRETProbe leftReporter;
		FRETProbe rightReporter;
		
		for (int i=0; i < results.size(); i++) {
			Integer[] anchors = new Integer[2];
			OligoSpan rp = (OligoSpan) results.get(i);			
			FRETProbeResult fretProbe = new FRETProbeResult();
			fretProbe.setIndex(i + startPos);
			fretProbe.setGroupNo(requestNo);
			fretProbe.setScore(rp.score);
			fretProbe.setDirection(1);

			FRETProbe acceptor = null;
			int id = findProbeInList(rp.firstStart + minLen + rp.firstExtraLength + groupNo, rp.firstExtraLength + minLen, probeObjects, 2);
			if (id == -1) {
				acceptor = new FRETProbe();
				acceptor.setProbeNo(probes.size() + probeObjects.size() + 1);
				ProbeCandidate leftPrimer = new ProbeCandidate(rp.firstStart, rp.firstExtraLength, rp.firstTm, rp.firstScore);
				engine.fillReverseProbe(acceptor, leftPrimer, groupNo, refEnergy);
				anchors[0] = new Integer(acceptor.getProbeNo());
				acceptor.setProbeType(2);
				probeObjects.add(acceptor);
			} else {
				anchors[0] = new Integer(id);
				// The id is global, so subtracting probes.size() gives its one-based position in
				// the local list.
				acceptor = (FRETProbe) probeObjects.get(id - probes.size() - 1);
			}
			
			FRETProbe donor = null;
			id = findProbeInList(rp.secondStart + minLen + rp.secondExtraLength + groupNo, rp.secondExtraLength + minLen, probeObjects, 1);
			if (id == -1) {
				donor = new FRETProbe();
				donor.setProbeNo(probes.size() + probeObjects.size() + 1);
				ProbeCandidate rightPrimer = new ProbeCandidate(rp.secondStart, rp.secondExtraLength, rp.secondTm, rp.secondScore);
				engine.fillReverseProbe(donor, rightPrimer, groupNo, refEnergy);
				anchors[1] = new Integer(donor.getProbeNo());
				donor.setProbeType(1);
				probeObjects.add(donor);
			} else {
				anchors[1] = new Integer(id);
				donor = (FRETProbe) probeObjects.get(id - probes.size() - 1);
			}
			
			try {
				NetEnergy net = engine.computeNetEnergy(new StringBuffer(acceptor.getBases()), 
					new StringBuffer(donor.getBases()));
				fretProbe.setTmIndex(net.tmIndex);
				fretProbe.setDeltaGIndex(net.deltaGIndex);
				fretProbe.setTm(format.parse(format.format(net.tm)).floatValue());
				fretProbe.setDeltaG(format.parse(format.format(net.deltaG)).floatValue());
				float nsScore = (float)(100*(1 - Math.sqrt(rp.score/pairTm)));
				fretProbe.setQualityScore(format.parse(format.format(nsScore)).floatValue());
				fretProbe.setGcContent(SequenceUtils.gcContent(fretProbe.getSequence()));
			} catch (Exception e) {
				e.printStackTrace();
			} 

			List anchorList2 = new ArrayList();
			for (int t=0; t < anchors.length; t++) {
				anchorList2.add(anchors[t]);
			}
			fretProbe.setProbeNumbers(anchorList2);
			
			probeResult.add(fretProbe);
			
			rightReporter = null;
			leftReporter = null;
		}
		return probeResult;
	}

	
	/**
	 * Find probe number for the Probe given position and length.
	 *
	 * @param pos the position
	 * @param len the length
	 * @return the probe number, or -1 if not found
	 */
	private int findProbeNo(int pos, int len) {
		
		if (probes.isEmpty()) return -1;
		for (int i=0; i< probes.size(); i++) {
			FRETProbe probe = (FRETProbe) probes.get(i);
			int probePos = probe.getstartPos();
			int probeLen = probe.getLength();
			if (pos == probePos && len == probeLen) return probe.getProbeNo();
		}

		return -1;
	}

	
	/**
	 * Find probe number for the Probe given position and length of a given type.
	 *
	 * @param pos the position
	 * @param len the length
	 * @param type the probe type
	 * @return the probe number, or -1 if not found
	 */
	private int findProbeNoOfType(int pos, int len, int type) {
		
		if (probes.isEmpty()) return -1;
		for (int i=0; i< probes.size(); i++) {
			FRETProbe probe = (FRETProbe) probes.get(i);
			int probePos = probe.getstartPos();
			int probeLen = probe.getLength();
			if (pos == probePos && len == probeLen && type == probe.getProbeType()) return probe.getProbeNo();
		}

		return -1;
	}
	
	
	/**
	 * Find probe number for the Probe given position and length from the specified list.
	 *
	 * @param pos the position
	 * @param len the length
	 * @param list the list
	 * @param probeType the probe type
	 * @return the probe number, or -1 if not found
	 */
	private int findProbeInList(int pos, int len, List list, int probeType) {
		
		if (list.isEmpty()) return -1;
		for (int i=0; i< list.size(); i++) {
			FRETProbe probe = (FRETProbe) list.get(i);
			int probePos = probe.getstartPos();
			int probeLen = probe.getLength();
			if (pos == probePos && len == probeLen && probeType == probe.getProbeType()) return probe.getProbeNo();
		}

		return -1;
	}


	/**
	 * Gets the right probes.
	 *
	 * @return the right probes
	 */
	public List getRightProbes() {
		return rightProbes;
	}
	
	
	/**
	 * Returns an oligo encoded by the start and length.
	 *
	 * @param start the start
	 * @param len the len
	 * @return the oligo
	 */
	private ProbeCandidate findOligo(int start, int len) {
		ProbeCandidate candidate;
		for (int i=0 ; i < rightProbes.size(); i++) {
			candidate = (ProbeCandidate) rightProbes.get(i);
			if (candidate.start == start && candidate.extraLength == len) {
				return candidate;
			}
		}
		return new ProbeCandidate();
	}

}
