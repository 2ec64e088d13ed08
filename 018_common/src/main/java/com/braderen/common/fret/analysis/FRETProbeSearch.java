package com.braderen.common.fret.analysis;

import com.braderen.common.fret.AbstractRBundle;
import com.braderen.common.fret.FRETProbeBundle;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.fret.data.FRETProbeParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The Class deals with search of FRET probes for the sequence(s) passed. Currently, this class deals
 * with one or two target sequences only. FRET probe can be single probe
 * (Scorpion like) or two probes (LightCycler like).
 * 
 */

public class FRETProbeSearch extends ProbeSearch {
	EvaluateFRETSearchParameters searchParams;
	FRETProbeParameters probeParams;
	FRETOptPrimerParameters optPrimerParams;
	String[] targetSeqs;
	boolean inAmplicon;
	boolean dualTarget;
	public static final float DISQUALIFY = (float) 99.9;
	
	/**
	 * All three lists and the reject counters accumulate across calls and are never cleared, so a
	 * second searchForProbes call appends to the earlier results.
	 */
	List probes = new ArrayList();
	List firstProbes = new ArrayList();
	List secondProbes = new ArrayList();

	protected AbstractRBundle msgBundle;
	protected DecimalFormat decimalFormat;

	protected int tmRejects;
	protected int crossDimerRejects;
	protected int spacingRejects;
	protected int avoidGRejects;
	protected float dgScale;
	protected float tmTolerance;
	protected float ratingBase;
	protected List groups;

	private int seqIndex;
	private String errorMsg = "";
	private String searchSeq; // store the string being searched
	private int foundPos =0;
	private int foundFlag=0;
	private Probe probe;
	private boolean reverseMatch = false;
	private int searchStatus;

	/**
	 * Constructor.
	 * 
	 * @param info
	 *            The Sequence name.
	 * @param snp
	 *            The Snp details like location of the SNP etc.
	 * @param progressModel
	 *            The model for the status/progress shown in Progress Bar.
	 * @param searchParams
	 *            The search parameters for the FRET probe search as entered in the Search
	 *            Parameters dialog.
	 * @param reactionConditions
	 *            The reaction conditions as provided in Search Parameters dialog.
	 * @param selectedSeqInfo
	 *            Contain the Sequence and the annotations for the same
	 * @param seqIndex
	 *            Sequence index
	 * @param targetSeqs
	 *            The Sequence(s) for which the FRET probes need to be searched
	 * @param inAmplicon
	 *            A boolean value. This value remains TRUE if the probe(s) assocated with the FRET
	 *            probes lie inside the Amplicon.
	 */

	public FRETProbeSearch(String info, Snp snp, SearchProgressModel progressModel,
			EvaluateFRETSearchParameters searchParams, ReactionConditions reactionConditions,
			SelectedSeqInfo selectedSeqInfo, int seqIndex, String[] targetSeqs, boolean inAmplicon) {
		super(info, snp, progressModel, searchParams.getFRETParameters(), reactionConditions, 
				selectedSeqInfo, searchParams.getFRETOptPrimerParameters(), seqIndex, new HomologyAvoidRegions());
		
		this.searchParams = searchParams;
		this.optPrimerParams = this.searchParams.getFRETOptPrimerParameters();
		probeParams = this.searchParams.getFRETParameters();

		this.targetSeqs = targetSeqs;
		this.inAmplicon = inAmplicon;
		if (this.targetSeqs.length == 2) {
			this.dualTarget = true;
		} else {
			this.dualTarget = false;
		}
		this.tmRejects = 0;
		this.crossDimerRejects = 0;
		this.spacingRejects = 0;
		this.avoidGRejects = 0;
		this.dgScale = 0.0f;
		this.tmTolerance = 0.0f;

		this.groups = new ArrayList();
		
		// A cross-dimer dG of magnitude getMulMaxDG() gives a penalty of 0.999 squared, just under
		// 1. Any larger magnitude is rejected in evaluatePair. A getMulMaxDG() of zero makes this
		// infinite.
		dgScale = 0.999F / probeParams.getMulMaxDG();
		// With this tolerance a Tm difference of 2.002 degrees or more gives a penalty of at least
		// 1 and is rejected. For example, a 2.0 degree difference gives (0.999)^2, about 0.998,
		// which passes.
		tmTolerance = 0.4995F;
		decimalFormat = new DecimalFormat("###0.#;-##0.#");
		msgBundle = new FRETProbeBundle();
	}

	/**
	 * For the sequence index passed, generates the FRET probe for the first target sequence. If
	 * there are two target sequences, the probe of the second target sequence is also generated
	 * and the pair is checked for compatibility.
	 * 
	 * @param seqIndex
	 *            The sequence index for which the FRET probes need to be searched.
	 * @return Integer value represent the search status
	 */
	public int searchForProbes(int seqIndex) {

		int status = 0;
		int status2 = 0;
		
		
		if (dualTarget) {
			this.seqIndex = seqIndex;
			if (!checkSeqsPresent()) {
				itsNumErrorMsgs = -1;
				return -1;
			}
			status = searchSeq(targetSeqs[0]);
			// This probe is added before status is checked, so on failure it still holds whatever
			// getBestOligo returned.
			firstProbes.add(getBestOligo());
			itsNumErrorMsgs = status;
			if (status != 0)
				return itsNumErrorMsgs;
			status2 = searchSeq(targetSeqs[1]);
			secondProbes.add(getBestOligo());
			itsNumErrorMsgs = status2;
			if (status2 != 0)
				return itsNumErrorMsgs;
			// check if the types of the 2 oligos are the same
			if (((Probe) firstProbes.get(0)).getType() != ((Probe) secondProbes.get(0)).getType()) {
				errorMsg = msgBundle.getValue("FRET_NOT_FOUND_2");
				if (inAmplicon)
					errorMsg = msgBundle.getValue("FRET_NOT_FOUND_IN_AMPL");
				itsNumErrorMsgs = -1;
				return -1;
			}
			// The strand of the first probe sets the orientation used by the spacing and G-clash
			// checks in checkPrimaryPair.
			if (((Probe) firstProbes.get(0)).getType() == 0) {
				probeParams.setOutputSenseProbe(true);
			} else {
				probeParams.setOutputSenseProbe(false);
			}
			status = checkPrimaryPair();
			if (status == 0) {
				// sets the min length of group of probes as per requirement
				Probe probe1 = (Probe) firstProbes.get(0);
				Probe probe2 = (Probe) secondProbes.get(0);
				probeParams.setMinLength(Math.min(probe1.getLength(), probe2.getLength()));
			}
		} else {
			this.seqIndex = seqIndex;
			if (!checkSeqsPresent()) {
				itsNumErrorMsgs = -1;
				return -1;
			}
			status = searchSeq(targetSeqs[0]);
			itsNumErrorMsgs = status;
			if (status == 0) {
				if (getBestOligo().getType() == 0) {
					probeParams.setOutputSenseProbe(true);
					probeParams.setOutputAntiSenseProbe(false);
				} else {
					probeParams.setOutputSenseProbe(false);
					probeParams.setOutputAntiSenseProbe(true);
				}
			}
		}
		return status;
	}

	/**
	 * Validates whether the search sequences can be found in the base sequence. For Dual Probe FRET,
	 * either the probe sequences can be found or their reverse compliments can be found in the base
	 * sequence to be considered as a valid search
	 * 
	 * @return Boolean value
	 */
	private boolean checkSeqsPresent() {
		if (dualTarget) {
			// Either both targets are found as given, or both reverse complements are found. A mix
			// of one forward and one reverse-complement match fails.
			if (itsOrigSeq.indexOf(targetSeqs[0]) == -1 || itsOrigSeq.indexOf(targetSeqs[1]) == -1) {
				if (itsOrigSeq.indexOf(SequenceUtil.reverseComplement(targetSeqs[0])) == -1
						|| itsOrigSeq.indexOf(SequenceUtil.reverseComplement(targetSeqs[1])) == -1) {
					errorMsg = msgBundle.getValue("FRET_NOT_FOUND_2");
					if (inAmplicon)
						errorMsg = msgBundle.getValue("FRET_NOT_FOUND_IN_AMPL");
					return false;
				}
			}
		} else {
			if (itsOrigSeq.indexOf(targetSeqs[0]) == -1
					&& itsOrigSeq.indexOf(SequenceUtil.reverseComplement(targetSeqs[0])) == -1) {
				errorMsg = msgBundle.getValue("FRET_NOT_FOUND_1");
				if (inAmplicon)
					errorMsg = msgBundle.getValue("FRET_NOT_FOUND_IN_AMPL");
				return false;
			}
		}
		return true;
	}

	/**
	 * Collects FRET oligo groups by finding suitable partners for the probe incl its Tm, Demerit
	 * etc. Checks for spacing for addendum etc.
	 * 
	 * @param primaryProbe
	 *            The probe for which the other probe need to be located
	 * @param oligoList
	 *            List of all possible partner probes for the selected primary probe
	 * @return the total number of rejected pairs
	 */
	public int collectGroups(Probe primaryProbe, List oligoList) {
		int spacing;
		int minOffset = 0;
		int maxOffset = 5 + 1;
		Probe primer1 = null;
		Probe primer2 = null;
		FRETProbeGroup group;

		// This is the largest penalty two probes at the maximum demerit can reach, plus 1 each for
		// the Tm and cross-dimer penalties, which are always below 1. It keeps the group rating in
		// buildGroup between 0 and 100.
		ratingBase = itsMaxDemerit * 2.0F + 2.0F;
		for (int i = 0; i < oligoList.size(); i++) {
			primer1 = (Probe) oligoList.get(i);
			primer2 = primaryProbe;

			// In the sense orientation primer1 must lie upstream of primer2. Otherwise primer2
			// must lie upstream of primer1.
			if (probeParams.isOutputSenseProbe())
				spacing = primer2.getstartPos() - (primer1.getstartPos() + primer1.getLength());
			else
				spacing = primer1.getstartPos() - (primer2.getstartPos() + primer2.getLength());

			// Only gaps of 1 to 5 bases pass. Touching or overlapping probes (spacing 0 or less)
			// and gaps of 6 or more each count as a spacing reject.
			if (spacing > minOffset && spacing < maxOffset) {
				if ((probeParams.isAvoidGBase()) && (isGBaseClash(primer1, primer2))) {
					avoidGRejects++;
				} else {
					group = evaluatePair(primer1, primer2);
					if (group.getDemerit() != DISQUALIFY) {
						groups.add(group);
					}
				}
			} // end if spacing ok

			else {
				spacingRejects++;
			} // end if spacing not ok
		} // end for each oligo at this endpoint

		// Each partner is tried again with the roles swapped, so pairs with the primary probe on
		// either side are considered.
		for (int i = 0; i < oligoList.size(); i++) {
			primer1 = primaryProbe;
			primer2 = (Probe) oligoList.get(i);

			if (probeParams.isOutputSenseProbe()) {
				spacing = primer2.getstartPos() - (primer1.getstartPos() + primer1.getLength());
			}
			else {
				spacing = primer1.getstartPos() - (primer2.getstartPos() + primer2.getLength());
			}
			if (spacing > minOffset && spacing < maxOffset) {
				if ((probeParams.isAvoidGBase()) && (isGBaseClash(primer1, primer2))) {
					avoidGRejects++;
				} // end if G base clash
				else {
					group = evaluatePair(primer1, primer2);
					if (group.getDemerit() != DISQUALIFY) {
						groups.add(group);
					}
				} // end else no G base clash
			} // end if spacing ok
			else {
				spacingRejects++;
			} // end if spacing not ok
		} // end for each oligo at this endpoint

		// sort the valid groups in order
		if (groups != null)
			Collections.sort(groups, new DemeritComparator());

		// The counters are cumulative fields, so this total includes rejects from earlier calls.
		return avoidGRejects + crossDimerRejects + tmRejects + spacingRejects;
	}

	/**
	 * Checks and selects the primary pair of Probe(s) for Two probes
	 */
	public int checkPrimaryPair() {
		FRETProbeGroup group;
		int spacing;
		int minOffset = 0;
		int maxOffset = 5 + 1;
		Probe primer1 = null;
		Probe primer2 = null;
		ratingBase = itsMaxDemerit * 2.0F + 2.0F;
		primer1 = (Probe) firstProbes.get(0);
		primer2 = (Probe) secondProbes.get(0);

		if (probeParams.isOutputSenseProbe()) {
			spacing = primer2.getstartPos() - (primer1.getstartPos() + primer1.getLength());
		}
		else {
			// This antisense spacing formula differs from the one in collectGroups, which
			// subtracts primer2's start plus length from primer1's start.
			spacing = primer1.getstartPos() - primer1.getLength() - primer2.getstartPos();
		}

		if (spacing > minOffset && spacing < maxOffset) {
			if ((probeParams.isAvoidGBase()) && (isGBaseClash(primer1, primer2))) {
				avoidGRejects++;
				// On a G clash this returns only the G-reject count, not the full total returned
				// at the end of the method.
				return avoidGRejects;
			} // end if G base clash
			else {
				group = evaluatePair(primer1, primer2);
				if (group.getDemerit() != DISQUALIFY) {
					groups.add(group);
				}
			} // end else no G base clash
		} // end if spacing ok
		else {
			spacingRejects++;
		} // end if spacing not ok

		return avoidGRejects + crossDimerRejects + tmRejects + spacingRejects;
	} // end checkPrimaryPair()

	/**
	 * Check for G base clash for two oligos. If oligos start/end with G base then there will be
	 * clash between the probes
	 * 
	 * @param primer1
	 *            Oligo 1
	 * @param primer2
	 *            Oligo 2
	 * @return Returns true if there is G base clash, false otherwise.
	 */
	private boolean isGBaseClash(Probe primer1, Probe primer2) {
		boolean clash = false;

		// For sense probes a G at the junction between primer1's 3' end and primer2's 5' end
		// counts as a clash. For antisense probes the same junction shows up as C at primer1's
		// start and C at primer2's end.
		if (probeParams.isOutputSenseProbe()) {
			if (primer1.getBases().endsWith("G") && primer2.getBases().startsWith("G")) {
				clash = true;
			}
		}
		else {
			if (primer1.getBases().startsWith("C") && primer2.getBases().endsWith("C")) {
				clash = true;
			}
		}
		return clash;
	}

	/**
	 * Evaluate the FRET probe pair.
	 * 
	 * @param primer1
	 *            The FRET probe 1
	 * @param primer2
	 *            The FRET probe 2
	 * @return FRETProbeGroup
	 */
	private FRETProbeGroup evaluatePair(Probe primer1, Probe primer2) {
		float tmPenalty;
		float crossDimerPenalty;
		float penalty;
		FRETProbeGroup group = new FRETProbeGroup();
		// The group starts out disqualified, so callers drop it unless both the Tm and cross-dimer
		// penalties are below 1.
		group.setDemerit(DISQUALIFY);

		/* tmPenalty is the weighted squared difference in the Tms */
		float difference = Math.abs(primer1.getTm() - primer2.getTm());
		tmPenalty = ((tmTolerance * difference) * (tmTolerance * difference));

		if (tmPenalty < 1.0F) {
			// rate cross dimer
			StringBuffer p1, p2;
			p1 = new StringBuffer(primer1.getBases());
			p2 = new StringBuffer(primer2.getBases());
			// The result of this call is not used. The dG comes from calcCrossDimerDg below.
			super.calcCDimersAndBonds(p1, p2);

			// Returns the dimer value calculated with Bonds
			float dimer = super.calcCrossDimerDg(primer1.getBases(), primer2.getBases());
			// A squared scaled dG. Values of 1 or more mean the cross dimer is too strong.
			crossDimerPenalty = (dgScale * dimer) * (dgScale * dimer);

			if (crossDimerPenalty < 1.0F) {
				penalty = primer1.getDemerit() + primer2.getDemerit() + tmPenalty + crossDimerPenalty;
				group = buildGroup(primer1, primer2, penalty);
			} // end if no cross dimer
			else {
				crossDimerRejects++;
			} // end else cross dimer rejected
		} // end if no Tm mismatch
		else {
			tmRejects++;
		} // end else Tm mismatch rejected
		return group;
	} // end evaluatePair(FRETProbe, FRETProbe)

	/**
	 * Creates a FRETProbeGroup with information such as GroupNumber, Type, Rating, Demerit etc and
	 * the primer details
	 * 
	 * @param primer1
	 *            Primer 1
	 * @param primer2
	 *            Primer 2
	 * @param penalty
	 *            The Demerit or penalty for the FRET probe
	 * @return FRETProbeGroup object containing all info
	 */
	private FRETProbeGroup buildGroup(Probe primer1, Probe primer2, float penalty) {
		FRETProbeGroup g = new FRETProbeGroup();
		Integer[] probeIDs = new Integer[2];
		BondsDGInfo dimrInfo;

		int cur = 0;
		g.setNumber(groups.size());
		g.setSeqNo(seqIndex);
		g.setDemerit(penalty);
		g.setType(0);

		// primer2 is numbered and stored first with type 2, then primer1 with type 1. Probe
		// numbers are 1-based and follow the order of the probes list.
		FRETProbe p2 = new FRETProbe(primer2);
		p2.setProbeNo(probes.size() + 1);
		p2.setProbeType(2);
		probeIDs[cur++] = new Integer(p2.getProbeNo());
		probes.add(p2);

		FRETProbe p1 = new FRETProbe(primer1);
		p1.setProbeNo(probes.size() + 1);
		probeIDs[cur++] = new Integer(p1.getProbeNo());
		p1.setProbeType(1);
		probes.add(p1);

		try {
			// calculate actual dimer values for internal dimers

			dimrInfo = super.calcCDimersAndBonds(new StringBuffer(p2.getBases()), new StringBuffer(p1.getBases()));


			g.setCDBonds3End(dimrInfo.itsBondValue3End);
			g.setCDBondsInternal(dimrInfo.itsBondValueInternal);
			// Format then parse rounds to one decimal place. For example, -3.46 becomes -3.5.
			g.setCDDg3End(decimalFormat.parse(decimalFormat.format(dimrInfo.itsDgValue3End)).floatValue());
			g.setCDDgInernal(decimalFormat.parse(decimalFormat.format(dimrInfo.itsDgValueInternal)).floatValue());

			// For example, a penalty equal to a quarter of ratingBase gives a sqrt of 0.5 and a
			// rating of 50.
			float rating = (float) (100 * (1.0 - Math.sqrt(penalty / ratingBase)));
			g.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
			g.setStatus(SequenceUtil.searchStatusFor(g.getRating()));
		} // end try getting dimer value
		catch (Exception problem) {
			problem.printStackTrace();
		}
		List pNums = new ArrayList();
		for (int k = 0; k < probeIDs.length; k++) {
			pNums.add(probeIDs[k]);
		}
		g.setProbeNumsList(pNums);
		return g;
	} // end buildGroup(FRETProbe, FRETProbe, float)

	public List getGroups() {
		return groups;
	}

	public List getProbes() {
		return probes;
	}

	@Override
	public String getErrorMessage() {
		return errorMsg;
	}
	public String getRejectSummary() {
		String summary = "";
		int totalRejects = crossDimerRejects + tmRejects + spacingRejects + avoidGRejects;
		if (totalRejects > 0) {
			StringBuffer failMsg = new StringBuffer(msgBundle.getValue("NO_PROBE_GROUP_FOUND") + totalRejects
					+ " rejected (");
			if (crossDimerRejects > 0)
				failMsg.append("Cross Dimer " + crossDimerRejects + ", ");
			if (tmRejects > 0)
				failMsg.append("Tm " + tmRejects + ", ");
			if (spacingRejects > 0)
				failMsg.append("Primer/probe spacing: " + spacingRejects + ", ");
			if (avoidGRejects > 0)
				failMsg.append("Avoid G base " + avoidGRejects + ", ");
			// This replaces the trailing ", " with the closing parenthesis. It is safe because
			// totalRejects > 0 guarantees at least one entry was appended.
			failMsg.replace(failMsg.length() - 2, failMsg.length(), ")");
			summary = failMsg.toString();
		} // end total rejects > 0

		return summary;
	} // end getRejectSummary()
	
	/**
	 * Searches the base sequence for the given sequence and stores the probe found.
	 * 
	 * @param searchSeq
	 *            input string for which the probes to be created.
	 * @return the search status
	 */
	public int searchSeq(String searchSeq) {
		this.searchSeq = searchSeq;
		// The base sequence is reset to the full original sequence on every call, so each target
		// is searched over the whole sequence.
		itsOligoSearchLocation = 2;
		itsBaseSeq = itsOrigSeq;
		itsSeqLen = itsBaseSeq.length();		
		
		// locates the sequence
		if (locateSeq() == 1) {
			return searchStatus;
		}

		// initialization required for probe search
		initialize();

		// store probe (if any) with other bookkeeping
		storeProbe();

		return searchStatus;
	}// searchSeq end
	
	/**
	 * This method verifies whether the search for probe is for forward strand or reverse strand and
	 * also keeps record of the same. Of all occurrences of the target sequence, the one closest to
	 * the middle of the search space is used.
	 * 
	 * @return 1 if neither the sequence nor its reverse complement is found, the search status
	 *         otherwise.
	 */
	private int locateSeq() {
		int firstpos = itsBaseSeq.indexOf(searchSeq);
		if (firstpos <= -1) // primer not found
		{
			firstpos = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(searchSeq));
			if (firstpos < 0) {
				searchStatus = 1;
				return 1;
			} //if rev comp sequence can not be found
			//Finds all occurances of reverse compliment sequences, the same way as the forward
			//search below, and keeps the occurance that is closest to the middle.
			int midPoint = itsBaseSeq.length() / 2;  //center of sequence (sort of a goal)
            int pos = firstpos;					  //begin with the first one found
            int bestDiff = Math.abs(midPoint - pos); //find distance to goal (midpoint)
            
            // The loop runs one extra time after indexOf returns -1, so the distance from the
            // midpoint to -1 is also compared. If the midpoint is near zero, that comparison can
            // set firstpos to -1.
            while (pos != -1) { //while there are more occurances of the search
            	pos = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(searchSeq), pos + 1);  //find it
            	int diff = Math.abs(midPoint - pos);  //find the distance away from the midpoint
            	if (diff < bestDiff) {                //if this occurance is the closest yet to the midpoint
            		bestDiff = diff;	 	  //remember the new best location
            		firstpos = pos;
            	}
            }

			reverseMatch = true;
			foundPos = firstpos;
			itsMatchStrand = 1;
			searchSeq = searchSeq;
		} // end if primer not found (firstpos <= -1)
		else {
			//find the result closest to the center position
			int midPoint = itsBaseSeq.length() / 2;
            int pos = firstpos;
            int bestDiff = Math.abs(midPoint - pos);
            
            while (pos != -1) {
            	pos = itsBaseSeq.indexOf(searchSeq, pos + 1);

            	int diff = Math.abs(midPoint - pos);
            	if (diff < bestDiff) {
            		bestDiff = diff;
            		firstpos = pos;
            	}
            }
			
			reverseMatch = false;
			itsMatchStrand = 0;
			foundPos = firstpos;
			foundFlag = 0;
		}
		return searchStatus;
	}// locateSeq end

	
	/**
	 * This method stores the probe(with details) found in an instance of Oligo called probe and
	 * adds it to itsOligoSetArray.
	 * 
	 * @return integer variable
	 */
	protected int storeProbe() {
		
		evaluateProbe();
		itsOligoSetArray[0].add(probe); 
		// Both type slots share the same set object, so getBestOligo returns the same probe
		// whatever getOligoType gives.
		itsOligoSetArray[1] = itsOligoSetArray[0]; //directly assigned to type 1
		return searchStatus;
	}

	
	/**
	 * This method evaluates the probe and creates an instance of class Oligo with information about
	 * the probe hairpin formation, self dimer formation etc. Returns the sum of squared sums of Tm,
	 * hp dg, hp 3 end, self dimer etc members calculated
	 * 
	 * @return the demerit of the probe
	 */
	protected float evaluateProbe() {
		float badness = DISQUALIFY;

		float tm, deltaG;
		float dimerDG;
		float dimer3EndDG, hairpin3EndDG;
		float runPenalty, tmPenalty;
		float dimerPenalty, dimer3EndPenalty, hairpinPenalty, hairpin3EndPenalty;
		StringBuffer probeBases;
		int fiveRun;

		probeBases = new StringBuffer(searchSeq);
		// calculate longest run of same bases in primer
		fiveRun = super.calcRuns(probeBases);
		// Runs up to the allowed maximum count one less, so a single-base run costs nothing. Runs
		// over the limit are penalized at full length.
		if ((fiveRun > 0) && (fiveRun <= probeParams.getMaxRunLen())) {
			fiveRun--;
		}
		runPenalty = itsRunLenWt * fiveRun;
		runPenalty *= runPenalty;

		BondsDGInfo hpDgInfo = super.calcHairpinsAndBonds(probeBases);
		BondsDGInfo dimDgInfo = super.calcDimersAndBonds(probeBases);

		hairpin3EndDG = 0.0f;
		dimer3EndDG = 0.0f;
		deltaG = hpDgInfo.itsDgValueInternal;
		dimerDG = dimDgInfo.itsDgValueInternal;
		hairpin3EndDG = hpDgInfo.itsDgValue3End;
		dimer3EndDG = dimDgInfo.itsDgValue3End;

		hairpin3EndPenalty = hairpin3EndDG;
		hairpin3EndPenalty *= its3EndHairpinWt;
		hairpin3EndPenalty *= hairpin3EndPenalty;

		dimer3EndPenalty = dimer3EndDG;
		dimer3EndPenalty *= itsSelf3EndDimerWt;
		dimer3EndPenalty *= dimer3EndPenalty;

		hairpinPenalty = deltaG;
		hairpinPenalty *= itsHairpinWt;
		hairpinPenalty *= hairpinPenalty;

		dimerPenalty = dimerDG;
		dimerPenalty *= itsSelfDimerWt;
		dimerPenalty *= dimerPenalty;

		tm = calcSeqTm(searchSeq);
		tmPenalty = itsTmWt * (tm - itsIdealTm);
		tmPenalty *= tmPenalty;

		// Every term is a squared weighted value, so the demerit is never negative.
		badness = (runPenalty + tmPenalty + hairpinPenalty + dimerPenalty + hairpin3EndPenalty + dimer3EndPenalty);

		probe = new Probe();
		fillProbe(tm, badness, hpDgInfo, dimDgInfo);

		return badness;
	}// evaluateProbe end

	/**
	 * This method fills the probe details into probe.
	 * 
	 * @param tm
	 *            Probe Tm
	 * @param badness
	 *            demerit
	 * @param hpBondInfo
	 *            hairpinBondsInfo
	 * @param dimDgInfo
	 *            self dimer Delta G Info
	 */
	public void fillProbe(float tm, float badness, BondsDGInfo hpBondInfo,
			BondsDGInfo dimDgInfo) {
		try {
			if (reverseMatch==false) {
				probe.setStartPos(foundPos + 1);
				probe.setType(0);
			} else {
				// For a reverse-strand match the start position is the 1-based index of the last
				// matched base. For example, a 20-base match at index 10 gives 30, while a forward
				// match at index 10 gives 11.
				probe.setStartPos((foundPos + searchSeq.length()));			
				probe.setType(1);
			}
			probe.setBases(searchSeq);
			probe.setLength(searchSeq.length());
			probe.setRunLength(super.calcRuns(new StringBuffer(searchSeq)));
			probe.setTm(decimalFormat.parse(decimalFormat.format(tm)).floatValue());
			probe.setGCPer(decimalFormat.parse(decimalFormat.format(super.calcGCPercent(searchSeq)))
					.floatValue());
			probe.setDemerit(badness);
			// For example, a badness of a quarter of itsMaxDemerit gives a rating of 50. A badness
			// above itsMaxDemerit gives a negative rating.
			float rating = (float) (100 * (1.0 - Math.sqrt(badness / itsMaxDemerit)));
			probe.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
			probe.setStatus(SequenceUtil.searchStatusFor(probe.getRating()));
			probe.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimDgInfo.itsDgValueInternal))
					.floatValue());
			probe.setDimerBondIntr(dimDgInfo.itsBondValueInternal);

			probe.setDimerDg3End(decimalFormat.parse(decimalFormat.format(dimDgInfo.itsDgValue3End))
					.floatValue());
			probe.setDimerBond3End(dimDgInfo.itsBondValue3End);

			probe.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hpBondInfo.itsDgValueInternal))
					.floatValue());
			probe.setHPBondIntr(hpBondInfo.itsBondValueInternal);
			probe.setHPDg3End(decimalFormat.parse(decimalFormat.format(hpBondInfo.itsDgValue3End))
					.floatValue());
			probe.setHPBond3End(hpBondInfo.itsBondValue3End);

		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}// end of fillProbe()

	public Probe getBestOligo() {
		return ((Probe) itsOligoSetArray[getOligoType()].first());
	}               

	
	class DemeritComparator implements Comparator {

		@Override
		public int compare(Object ob1, Object ob2) {
			FRETProbeGroup group1 = (FRETProbeGroup) ob1;
			FRETProbeGroup group2 = (FRETProbeGroup) ob2;
			// Groups are ordered by ascending demerit. Equal demerits compare as 0, so their order
			// after the sort depends on insertion order.
			return (group1.getDemerit() == group2.getDemerit() ? 0 : (group1.getDemerit() < group2
					.getDemerit() ? -1 : 1));
		}
	}
}
