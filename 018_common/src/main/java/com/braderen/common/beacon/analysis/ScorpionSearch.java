package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.RequestIdException;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.scorpion.ScorpionBundle;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.common.scorpion.data.ScorpionPathData;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.toolkit300.utility.MessageUtility;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Designs the scorpions of one scorpion primer pair: the scorpion probes found next to the
 * scorpion primer (ScorpionProbeSearch) get each stem of the parameters (stem + probe + the
 * stem's reverse complement), the beacons and the scorpions (beacon + scorpion primer) are folded
 * (BeaconFoldAnalyzer), and those with a valid structure and a beacon Tm in the window above the
 * probe Tm are rated.
 * A sense scorpion probe goes with the anti-sense primer, an anti-sense probe with the sense
 * primer (isOutputSenseBeacon). A predesigned probe (setGivenBeacon) is evaluated the same way.
 * With ScorpionProbeParameters.isToCalculateDG the probe-target hybrid of each scorpion is worked
 * out too: the scorpion extended on its template up to the probe's target folds the probe onto
 * that target (its structures come from the same fold request), and its Tm and dG are those of
 * the probe with its target by the nearest-neighbour tables (ThermoCalculator).
 */
public class ScorpionSearch extends ScorpionProbeSearch {

	/** The largest demerit a scorpion beacon is rated against (ScorpionDesigner.scoreBeacon). */
	private static final float MAX_DEMERIT = 5.0f;

	/** Beacons kept per stem before folding, as BeaconSearch keeps them. */
	private static final int BEACONS_PER_STEM = 3;

	private ScorpionProbeParameters scorpionParams;

	private List beacons = new ArrayList();

	private List scorpions = new ArrayList();

	/** The probe-target hybrid of each rated scorpion (ScorpionPathData), when the dG is asked for. */
	private List hybrids = new ArrayList();

	private int tmRejects = 0, structureRejects = 0;

	/** A predesigned scorpion probe (loop with both stems) and its stem length, or null. */
	private String givenBeaconSeq = null;
	private int givenStemLength = 0;

	/** Number of the primer pair among the stored scorpion primer pairs, and of the first beacon. */
	private int primerPairNo = 0, firstBeaconNo = 0;

	public ScorpionSearch(String sequence, Snp snp, SearchProgressModel searchProgressModel,
			ScorpionProbeParameters scorpionParams, ReactionConditions assayConditions,
			SelectedSeqInfo selectedSeqInfo, PrimerPair primerPair, AvoidRegions avoidRegions) {
		super(sequence, snp, searchProgressModel, toBeaconParameters(scorpionParams), assayConditions,
				selectedSeqInfo, primerPair, avoidRegions);
		this.scorpionParams = scorpionParams;
		senseScorpion = scorpionParams.isOutputSenseBeacon();
	}

	/**
	 * Sets the numbers the scorpions of this search are stored under: the primer pair's number and
	 * the number of the first beacon (the beacons follow in the order they are rated).
	 */
	public void setNumbers(int primerPairNo, int firstBeaconNo) {
		this.primerPairNo = primerPairNo;
		this.firstBeaconNo = firstBeaconNo;
	}

	/**
	 * Evaluates a predesigned scorpion probe: only the probe whose bases are the loop of the
	 * given beacon (the beacon without its stems) is taken, with the given beacon sequence.
	 */
	public void setGivenBeacon(String beaconSeq, int stemLength) {
		givenBeaconSeq = beaconSeq.toUpperCase();
		givenStemLength = stemLength;
	}

	/**
	 * The scorpion probe parameters in the form ScorpionProbeSearch reads them.
	 */
	private static BeaconParameters toBeaconParameters(ScorpionProbeParameters sp) {
		BeaconParameters bp = new BeaconParameters();
		bp.setMinLength(sp.getMinLength());
		bp.setMaxLength(sp.getMaxLength());
		bp.setIdealTm(sp.getIdealProbeTm());
		bp.setTmTolerance(sp.getProbeTmTolerance());
		bp.setHairpinInternalDG(sp.getHairpinInternalDG());
		bp.setHairpin3EndDG(sp.getHairpin3EndDG());
		bp.setSelfDimerInternalDG(sp.getSelfDimerInternalDG());
		bp.setSelfDimerDG3EndDG(sp.getSelfDimer3EndDG());
		bp.setMaxRunLen(sp.getMaxRunLen());
		bp.setAlternateOligoCount(sp.getAlternateOligoCount());
		bp.setMultipleOligoCount(sp.getMultipleOligoCount());
		bp.setStemSeq5(sp.getStemSeq5());
		bp.setStemSeq6(sp.getStemSeq6());
		bp.setStemSeq7(sp.getStemSeq7());
		bp.setCrossDimerDGlimit(sp.getCrossDimerDGlimit());
		bp.setEMailAdd(sp.getEMailAdd());
		bp.setOutputSenseBeacon(sp.isOutputSenseBeacon());
		bp.setOutputSenseProbe(sp.isOutputSenseBeacon());
		return bp;
	}

	/**
	 * Finds the scorpion probes, builds, folds and rates the scorpions.
	 * @return the number of errors (0 when scorpions were found).
	 */
	public int search() {
		try {
			super.search();
		} catch (StringIndexOutOfBoundsException e) {
			// the probe window next to the primer runs past an end of the sequence
			setErrorMsg(BeaconBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}
		if (itsNumErrorMsgs != 0 || !itsSearchPrgModel.getContinueSearch())
			return itsNumErrorMsgs;
		List probes = collectProbes(senseScorpion ? 0 : 1);
		if (probes.isEmpty()) {
			setErrorMsg(BeaconBundle.getValue("PROBES_NOT_FOUND"));
			return itsNumErrorMsgs;
		}
		if (givenBeaconSeq != null) {
			buildGivenBeacon(probes);
			if (beacons.isEmpty()) {
				setErrorMsg(ScorpionBundle.getValue("SCORPION_NOT_FOUND_IN_AMPL"));
				return itsNumErrorMsgs;
			}
		} else
			buildBeacons(probes);
		if (beacons.isEmpty()) {
			setErrorMsg(BeaconBundle.getValue("BEACON_ERROR_CROSSDIMER") + " "
					+ BeaconBundle.getValue("BEACON_DG_LIM") + " " + BeaconBundle.getValue("KCAL_LBL") + ").");
			return itsNumErrorMsgs;
		}
		if (!foldAndRate())
			beacons.clear();
		else if (scorpions.isEmpty())
			setErrorMsg(" No Scorpion found: " + (tmRejects + structureRejects) + " rejected ( Tm: "
					+ tmRejects + ", Structure: " + structureRejects + " )");
		return itsNumErrorMsgs;
	}

	/** The primer the scorpion probe is joined to. */
	private Oligo getScorpionPrimer() {
		return senseScorpion ? (Oligo)primerPair.getAntiSensePrimer() : (Oligo)primerPair.getSensePrimer();
	}

	/**
	 * Puts each stem around the probes; a beacon whose cross dimer with the scorpion primer
	 * passes the limit is kept, the best BEACONS_PER_STEM of each stem.
	 */
	private void buildBeacons(List probes) {
		String[] stems = { scorpionParams.getStemSeq5(), scorpionParams.getStemSeq6(),
				scorpionParams.getStemSeq7() };
		String primerBases = getScorpionPrimer().getBases();
		float limit = scorpionParams.getCrossDimerDGlimit();
		for (int i = 0; i < stems.length; i++) {
			if (stems[i] == null || stems[i].length() == 0)
				continue;
			int kept = 0;
			for (int j = 0; j < probes.size() && kept < BEACONS_PER_STEM; j++) {
				Probe probe = (Probe)probes.get(j);
				String beaconSeq = stems[i] + probe.getBases() + SequenceUtil.reverseComplement(stems[i]);
				float dg = calcCDimersAndBonds(new StringBuffer(primerBases),
						new StringBuffer(beaconSeq)).itsDgValueInternal;
				if (Math.abs(dg) > limit)
					continue;
				Beacon beacon = new Beacon(itsSelectedSeqInfo.getSeqNo(), probe);
				beacon.setType(senseScorpion ? 0 : 1);
				beacon.setBeaconSeq(beaconSeq);
				beacon.setStem(stems[i]);
				beacon.setCrossDimerDg(dg);
				beacons.add(beacon);
				kept++;
			}
		}
	}

	/**
	 * Takes the probe placed next to the scorpion primer whose bases are the loop of the given
	 * beacon.
	 */
	private void buildGivenBeacon(List probes) {
		String loop = givenBeaconSeq.substring(givenStemLength, givenBeaconSeq.length() - givenStemLength);
		for (int j = 0; j < probes.size(); j++) {
			Probe probe = (Probe)probes.get(j);
			if (!probe.getBases().equalsIgnoreCase(loop))
				continue;
			Beacon beacon = new Beacon(itsSelectedSeqInfo.getSeqNo(), probe);
			beacon.setType(senseScorpion ? 0 : 1);
			beacon.setBeaconSeq(givenBeaconSeq);
			beacon.setStem(givenBeaconSeq.substring(0, givenStemLength));
			beacon.setCrossDimerDg(calcCDimersAndBonds(new StringBuffer(getScorpionPrimer().getBases()),
					new StringBuffer(givenBeaconSeq)).itsDgValueInternal);
			beacons.add(beacon);
			return;
		}
	}

	/**
	 * Folds the beacons and the scorpions in one request, then rates them.
	 * @return false when the fold server could not be used (the search is stopped).
	 */
	private boolean foldAndRate() {
		StringBuffer sequence = new StringBuffer();
		for (int i = 0; i < beacons.size(); i++)
			sequence.append(((Beacon)beacons.get(i)).getBeaconSeq()).append(";");
		for (int i = 0; i < beacons.size(); i++)
			sequence.append(((Beacon)beacons.get(i)).getBeaconSeq())
				.append(getScorpionPrimer().getBases()).append(";");
		boolean withHybrids = scorpionParams.isToCalculateDG();
		String[] extraBases = new String[beacons.size()];
		if (withHybrids) {
			for (int i = 0; i < beacons.size(); i++) {
				extraBases[i] = getExtraBases((Beacon)beacons.get(i));
				sequence.append(getFoldedHybridSeq((Beacon)beacons.get(i), extraBases[i])).append(";");
			}
		}
		BeaconFoldAnalyzer foldAnalyzer = new BeaconFoldAnalyzer(itsSearchPrgModel, itsSelectedSeqInfo,
				0, itsReactionConditions);
		try {
			foldAnalyzer.foldSequence(sequence.toString(), scorpionParams.getEMailAdd());
		} catch (UnknownHostException e) {
			itsNumErrorMsgs = 1;
			itsSearchPrgModel.setIntrupted();
			itsSearchPrgModel.setDone();
			itsSearchPrgModel.setConnOff();
			MessageUtility.showMessage(BeaconBundle.getValue("USER_OFFLINE"));
			return false;
		} catch (RequestIdException e) {
			itsNumErrorMsgs = 1;
			itsSearchPrgModel.setIntrupted();
			itsSearchPrgModel.setDone();
			itsSearchPrgModel.setConnOff();
			MessageUtility.showMessage(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
			return false;
		} catch (Exception e) {
			setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
			return false;
		}
		int n = beacons.size();
		List rated = new ArrayList();
		for (int i = 0; i < n; i++) {
			Beacon beacon = (Beacon)beacons.get(i);
			beacon.setStructure(foldAnalyzer.getStructures()[i]);
			beacon.setBeaconTm(foldAnalyzer.getTmValues()[i]);
			beacon.setAllStructure(foldAnalyzer.getAllStructures()[i]);
			// the beacon Tm window lies above the probe Tm (ScorpionDesigner.scoreBeacon)
			float minTm = beacon.getProbeTm() + scorpionParams.getIdealBeaconTmMin();
			float maxTm = beacon.getProbeTm() + scorpionParams.getIdealBeaconTmMax();
			if (beacon.getBeaconTm() < minTm || beacon.getBeaconTm() > maxTm) {
				tmRejects++;
				continue;
			}
			Scorpion scorpion = new Scorpion(beacon, primerPair, firstBeaconNo + rated.size(), primerPairNo);
			scorpion.setScorpionSeq(beacon.getBeaconSeq() + getScorpionPrimer().getBases());
			scorpion.setStructure(foldAnalyzer.getStructures()[n + i]);
			scorpion.setScorpionTm(foldAnalyzer.getTmValues()[n + i]);
			scorpion.setAllStructure(foldAnalyzer.getAllStructures()[n + i]);
			if (!BeaconFoldAnalyzer.isValidBeacon(beacon) || !BeaconFoldAnalyzer.isValidScorpion(scorpion)) {
				structureRejects++;
				continue;
			}
			rate(beacon, scorpion);
			if (withHybrids)
				hybrids.add(calculateHybrid(beacon, scorpion, extraBases[i], foldAnalyzer.getStructures()[2 * n + i],
						foldAnalyzer.getAllStructures()[2 * n + i]));
			TreeSet primerIndexSet = new TreeSet();
			primerIndexSet.add(new Integer(primerPairNo));
			beacon.setPrimerIndexSet(primerIndexSet);
			rated.add(beacon);
			scorpions.add(scorpion);
		}
		beacons = rated;
		Collections.sort(scorpions, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Float.compare(((Scorpion)o2).getScorpionRating(), ((Scorpion)o1).getScorpionRating());
			}
		});
		return true;
	}

	/**
	 * Beacon rating from the probe demerit and the cross dimer with the scorpion primer, scaled
	 * against MAX_DEMERIT; the scorpion, one molecule of beacon and primer pair, takes the mean of
	 * the beacon and the pair rating.
	 */
	private void rate(Beacon beacon, Scorpion scorpion) {
		float crossDimer = 0.999f / scorpionParams.getCrossDimerDGlimit() * beacon.getCrossDimerDg();
		float demerit = beacon.getDemerit() + crossDimer * crossDimer;
		beacon.setBeaconSelDemerit(demerit);
		beacon.setDemerit(demerit);
		float beaconRating = (float)(100 * (1 - Math.sqrt(demerit / MAX_DEMERIT)));
		beaconRating = Math.round(beaconRating * 10) / 10.0f;
		beacon.setBeaconRating(beaconRating);
		beacon.setStatus(SequenceUtil.searchStatusFor(beaconRating));

		float scorpionRating = Math.round((beaconRating + primerPair.getPairRating()) * 5) / 10.0f;
		scorpion.setScorpionRating(scorpionRating);
		scorpion.setStatus(SequenceUtil.searchStatusFor(scorpionRating));
		scorpion.setScorpionLength(scorpion.getScorpionSeq().length());
		scorpion.setHPDgIntr(beacon.getHPDgIntr());
		scorpion.setDimerDgIntr(beacon.getDimerDgIntr());
		scorpion.setRunLength(beacon.getRunLength());
		scorpion.setCrossDimerDg(beacon.getCrossDimerDg());
	}

	/**
	 * The template bases the scorpion primer is extended over before it reaches the probe's
	 * target: between the primer and the probe, as the extended strand reads them (the bases
	 * ScorpionProbeSearch.buildSQObjects puts between primer and target).
	 */
	private String getExtraBases(Beacon beacon) {
		Oligo primer = getScorpionPrimer();
		int from, to;
		if (senseScorpion) {
			// anti-sense primer ending (3') at startPos - length + 1, sense probe from its startPos
			from = beacon.getstartPos() - 1 + beacon.getLength();
			to = primer.getstartPos() - primer.getLength();
		} else {
			// sense primer from its startPos, anti-sense probe ending (5') at its startPos
			from = primer.getstartPos() - 1 + primer.getLength();
			to = beacon.getstartPos() - beacon.getLength();
		}
		if (from >= to)
			return "";
		String bases = itsOrigSeq.substring(from, to);
		return senseScorpion ? SequenceUtil.reverseComplement(bases) : bases;
	}

	/** The probe bases of a beacon: the beacon sequence without its stems. */
	private static String getProbeBases(Beacon beacon) {
		int stem = beacon.getStem().length();
		return beacon.getBeaconSeq().substring(stem, beacon.getBeaconSeq().length() - stem);
	}

	/**
	 * The probe-target hybrid molecule: the scorpion (beacon + primer) extended over the extra
	 * bases and the probe's target (the reverse complement of the probe).
	 */
	private String getHybridSeq(Beacon beacon, String extraBases) {
		return beacon.getBeaconSeq() + getScorpionPrimer().getBases() + extraBases
			+ SequenceUtil.reverseComplement(getProbeBases(beacon));
	}

	/**
	 * The part of the hybrid molecule that is folded, from the probe on (the form
	 * ScorpionProbeSearch.buildSQObjects builds: probe, quencher stem, primer, extension, target).
	 */
	private String getFoldedHybridSeq(Beacon beacon, String extraBases) {
		String stem = beacon.getStem();
		return getHybridSeq(beacon, extraBases).substring(stem.length());
	}

	/**
	 * The probe-target hybrid of a rated scorpion: its numbers, the length of the extended
	 * scorpion, the Tm (C) and dG (kcal/mol, at the search temperature) of the probe with its
	 * target, the folded structures and the extra bases.
	 */
	private ScorpionPathData calculateHybrid(Beacon beacon, Scorpion scorpion, String extraBases,
			String structure, String allStructure) {
		String probe = getProbeBases(beacon);
		ScorpionPathData hybrid = new ScorpionPathData();
		hybrid.setPrimerPairNo(scorpion.getPrimerPairNum());
		hybrid.setBeaconNo(scorpion.getBeaconNum());
		hybrid.setLength(getHybridSeq(beacon, extraBases).length());
		hybrid.setTm(Math.round(itsCalculator.meltingTemp(probe) * 10) / 10.0f);
		hybrid.setPathDg(Math.round(itsCalculator.freeEnergy(probe) * 10) / 10.0f);
		hybrid.setStructure(structure == null ? "" : structure);
		hybrid.setAllStructure(allStructure == null ? "" : allStructure);
		hybrid.setExtraBases(extraBases);
		return hybrid;
	}

	/**
	 * The probe-target hybrids of the rated scorpions (ScorpionPathData, in the order the scorpions
	 * were rated); empty unless ScorpionProbeParameters.isToCalculateDG.
	 */
	public List getHybrids() {
		return hybrids;
	}

	/** The rated beacons, in the order they were built. */
	public List getBeacons() {
		return beacons;
	}

	/** The rated scorpions of this primer pair, best first. */
	public List getScorpions() {
		return scorpions;
	}
}
