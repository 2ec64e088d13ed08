/*
 * Runs a probe search on top of ProbeSearch. genResultData collects sense probes and, unless the
 * MSA analysis type is 2, antisense probes; it merges them in rating order and trims the list to
 * the alternate oligo count. collectProbes chooses probes for a strand by the search location: the
 * top probe of each strand, probes tied to a location, or probes from overhang oligos followed by
 * a capped set of the rest. setMsaAnalysisParams must be called before genResultData, which reads
 * those parameters without a null check.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ProbeDesignAnalysis extends ProbeSearch {


	ProbeParameters probeParams;

	// MSA Analysis
	public MSAAnalysisParameters msaAnalysisParams;

	public void setMsaAnalysisParams(MSAAnalysisParameters params) {

		msaAnalysisParams = params;

	}

	public MSAAnalysisParameters getMsaAnalysisParams() {

		return msaAnalysisParams;

	}

	public ProbeDesignAnalysis(String name, Snp snpInfo, SearchProgressModel searchModel, OligoParameters oligoParams,
			ReactionConditions reacConditions, SelectedSeqInfo selSeqInfo, AvoidRegions avoidRegions,
			IMSAOligoVerifier itsOligoVerifier) {

		super(name, snpInfo, searchModel, oligoParams, reacConditions, selSeqInfo, avoidRegions);

		// Passing anything but a ProbeParameters as oligoParams makes this cast throw
		// ClassCastException.
		probeParams = (ProbeParameters) oligoParams;

		// A NullOligoVerifier is used when none is given, so the field is never null after
		// construction.
		if (itsOligoVerifier != null)
			this.itsOligoVerifier = itsOligoVerifier;
		else
			this.itsOligoVerifier = new NullOligoVerifier();

	}

	@Override
	public List genResultData() {
		List ret = new ArrayList();
		List senseProbeList = new ArrayList();
		List antiSenseProbeList = new ArrayList();

		// Reset on every call; the stage becomes 1 only when a SNP location is set.
		itsSearchStage = 0;

		// With pending error messages nothing is searched, and the method returns an empty list.
		if (itsNumErrorMsgs == 0) {

			senseProbeList = collectProbes(0);

			if (msaAnalysisParams.getSelectedAnalysisType() != 2)
				antiSenseProbeList = collectProbes(1);

			// Higher ratings sort first; on equal ratings the comparator returns 0 only when
			// length and start position also match, and the TreeSet keeps one element for a 0
			// result.
			Set sortedProbeSet =
					new TreeSet(new OligoRatingComparator());

			sortedProbeSet.addAll(senseProbeList);
			sortedProbeSet.addAll(antiSenseProbeList);

			ret = new ArrayList();
			ret.addAll(sortedProbeSet);

			Object bestPrimer = null;
			Object alternatePrimer = null;

			itsSearchMode = getDefaultSearchMode();

			// Integer.MAX_VALUE marks the absence of a SNP; with a SNP the search moves to stage 1
			// and mode 2, and an empty result at location 4 counts as one error.
			if (itsSnp.getSNPLocation() != Integer.MAX_VALUE) {
				itsSearchStage = 1;
				itsSearchMode = 2;

				if (getOligoSearchLocation() == 4
				    && ret.isEmpty()) {
					itsNumErrorMsgs = 1;
				}

			} else if (((ProbeParameters) itsOligoParams).isBestProbeSearch())
				itsSearchMode = 1;
		}
		// For example, 7 probes with an alternate count of 5 return the first 5; the result is a
		// view backed by ret.
		return ret.subList(0, Math.min(itsOligoParams.getAlternateOligoCount(),
		                               ret.size()));
	}



	/**
	 * set selects the strand slot in itsOligoSetArray, 0 for sense and 1 for antisense as
	 * genResultData calls it; location 3 ignores it and returns at most two probes, the first from
	 * each strand's getProbes list.
	 */
	public List collectProbes(int set) {

		ArrayList listProbes = new ArrayList();

		if (itsOligoSearchLocation == 3) {

			List both_senseProbeList = getProbes(0);
			if (both_senseProbeList.size() > 0) {
				Probe pbi0 = (Probe) both_senseProbeList.get(0);
				listProbes.add(pbi0);
			}

			List both_antiSenseProbeList = getProbes(1);
			if (both_antiSenseProbeList.size() > 0) {
				Probe pbi1 = (Probe) both_antiSenseProbeList.get(0);
				listProbes.add(pbi1);
			}

		} else if (itsOligoSearchLocation == 4) {

			// The cast requires getLocationProbes to return an ArrayList.
			listProbes = (ArrayList) getLocationProbes();

		} else {

			if (!isOverhangIgnored) {

			  	TreeSet overHangSet =
					 getOverhangOligos(itsOligoSetArray[set]);

				synchronized (itsSearchPrgModel) {
					itsSearchPrgModel.updateCurrentValue(
					                itsSelectedSeqInfo.getSeqLength()
									/ 2);
				}
				int candidateOligoSize =
						overHangSet.size();
				setCandidateOligoCount(
				                                   candidateOligoSize);

				// After the overhangs are removed, the loop copies at most reqCount of the
				// remaining oligos in set order; with 30 oligos, 4 overhangs and a count of 10,
				// tempSet gets the first 10 of the 26 left. tempSet uses natural ordering, so its
				// elements must be Comparable.
				itsOligoSetArray[set].removeAll(overHangSet);

				Iterator tPrimItr =
						itsOligoSetArray[set].iterator();

				int count = 0;
				int reqCount = itsOligoParams.getAlternateOligoCount();
				TreeSet tempSet = new TreeSet();
				for (;tPrimItr.hasNext() && count < reqCount; count++)
					tempSet.add((TPrimer) tPrimItr.next());

				// probes from the overhang oligos first, then from the best remaining ones
				itsOligoSetArray[set] = overHangSet;

				listProbes.addAll(getProbes(set));

				// The slot is left holding tempSet, so a later call for the same set starts from
				// this capped remainder rather than the full candidate set.
				itsOligoSetArray[set] = tempSet;

				listProbes.addAll(getProbes(set));

			} else

				listProbes = getProbes(set);

		}

		return listProbes;

	}

	class OligoRatingComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {

			Oligo t1 = (Oligo) o1;
			Oligo t2 = (Oligo) o2;

			if (t1.getRating() < t2.getRating())
				return 1;
      		else if (t1.getRating() > t2.getRating())
				return -1;
			else {

				// if ratings are same check for length and start position
				if (t1.getLength() == t2.getLength() &&
			          t1.getstartPos() == t2.getstartPos())
					return 0;
				else
					return 1;

			}

		}
	}



}
