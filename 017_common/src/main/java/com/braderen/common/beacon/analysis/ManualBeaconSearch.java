/*
 * Checks a user-supplied molecular beacon against the sequence and builds one scored Beacon from
 * it. search() strips the stem from both ends, requires the remaining probe or its reverse
 * complement to lie in the target region, and runs a ManualProbeSearch there to get the best
 * Probe. It then submits the full beacon to QuikFoldFetcher for folding structures and Tm. With a
 * primer pair, the region lies between the primers and the beacon is scored against the pair's
 * optimum annealing temperature; without one, the whole sequence is searched and scoring is
 * skipped. Errors accumulate in itsNumErrorMsgs, which search() returns.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.ExportDialog;
import com.braderen.common.general.utility.SeqUtils;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ManualProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

public class ManualBeaconSearch extends BeaconSearch
{

	private ManualBeaconParameters manualParams;
	private int stemLen;
	private String beaconSeq;
	/**
	 * Fixed at construction from whether a primer pair was given; it selects both the search
	 * region and whether scoreBeacon runs.
	 */
	private boolean wholeAmplicon = false;

	/**
	 * Default constructor for manual  Beacon search.
	 */
	public ManualBeaconSearch(String sequence, Snp snp,
			SearchProgressModel searchProgressModel,
			ManualBeaconParameters beaconParams,
			ReactionConditions  assayConditions, SelectedSeqInfo selectedSeqInfo, PrimerPair pair
	)
	{
		super(sequence, snp, searchProgressModel, beaconParams, assayConditions, selectedSeqInfo, pair,new HomologyAvoidRegions());
		this.manualParams = beaconParams;

		beaconSeq = this.manualParams.getBeaconSeq();
		stemLen = this.manualParams.getStemLen();

		if(itsPrimerPair == null)
			wholeAmplicon = true;

	}

	/**
	 * Search beacons for a design example.
	 * @return error message indicating problemswhen searching for beacon.
	 */
	public int search()
	{
		// Progress is reported as half the sequence length, or a quarter when the whole sequence
		// is searched, both before and after the work.
		int tmpSearchVal = ((itsSelectedSeqInfo.getSeqLength())/2);
		if(wholeAmplicon)
			tmpSearchVal = ((itsSelectedSeqInfo.getSeqLength())/4);
		itsSearchPrgModel.updateCurrentValue(tmpSearchVal);

		// The sequence must hold at least two minimum-length oligos.
		if(itsOrigSeqLen < 2*itsMinLen)
		{
			setErrorMsg(BeaconBundle.getValue("BCN_ADD_ERR_SMLSEQ") + itsOrigSeqLen+").");
			return itsNumErrorMsgs;
        }

		int seqStartPos;
		int seqEndPos;

		if(wholeAmplicon)
		{
			// Positions are 1-based and inclusive; the substring call below subtracts one from the
			// start only.
			seqStartPos = 1;
			seqEndPos   = itsOrigSeq.length();
		}
		else
		{
			// The region leaves room for the stem plus 6 bases after the sense primer; e.g. sense
			// start 100, length 20, stem 5 gives start 131, and antisense start 300, length 20
			// gives end 300-31 = 269.
			seqStartPos = itsPrimerPair.getSensePrimer().getstartPos() +
			itsPrimerPair.getSensePrimer().getLength() + stemLen + 6;

			seqEndPos   = itsPrimerPair.getAntiSensePrimer().getstartPos() -
			(itsPrimerPair.getAntiSensePrimer().getLength() + stemLen + 6);
		}

		if(seqEndPos <= seqStartPos)
		{
			setErrorMsg(BeaconBundle.getValue("SMALL_MANUUAL_BEACON_AMPLICON"));
		}
		else
		{

			itsBaseSeq = itsOrigSeq.substring(seqStartPos-1, seqEndPos);

			// Removes stemLen bases from each end; e.g. a 35-base beacon with stem 5 yields
			// substring(5,30), a 25-base probe, so the beacon must be at least 2*stemLen long.
			String probeSeq = beaconSeq.substring(stemLen,beaconSeq.length()-stemLen);
			// A non-zero result means the probe was absent and the user was already told, so no
			// further search is done.
			if(checkBeaconFound(probeSeq) != 0)
				return itsNumErrorMsgs;
			ManualProbeSearch probeSearch = new ManualProbeSearch(itsOrigSeq, itsSnp,
					itsSearchPrgModel,manualParams, itsAssayConditions, itsSelectedSeqInfo,probeSeq);

			// The probe search uses the beacon temperature from the assay conditions rather than
			// its own default.
			probeSearch.setTemperature(((itsAssayConditions.getBeaconTemperature())));
			itsNumErrorMsgs = probeSearch.searchRegion(seqStartPos,seqEndPos);
			if(itsNumErrorMsgs == 0)
			{
				Probe beaconProbe = probeSearch.getBestProbe();

				QuikFoldFetcher quickFetch = new QuikFoldFetcher(itsSearchPrgModel, itsSelectedSeqInfo);
				try {
					// The whole beacon, stems included, is folded, not just the probe.
					quickFetch.submitAndFetch(beaconSeq+";",
							manualParams.getEMailAdd());
				} catch (UnknownHostException ue) {
					// Without a network connection the search ends early with no beacon added.
					itsSearchPrgModel.setDone();
					itsSearchPrgModel.setConnOff();
					ExportDialog.showMessage(BeaconBundle.getValue("USER_OFFLINE"));
					return itsNumErrorMsgs;
				} catch (IOException ioe) {
					// An I/O failure only records an error; the beacon is still built from
					// whatever the fetcher holds.
					setErrorMsg(BeaconBundle.getValue("IO_EXCEPTION"));
				}
				Beacon oneBeacon =
					new Beacon(itsSelectedSeqInfo.getSeqNo(), beaconProbe);

				oneBeacon.setBeaconSeq(beaconSeq);
				// Only one sequence is submitted, so the first entry of each result array is used.
				oneBeacon.setStructure(quickFetch.getAllStructures()[0]);
				oneBeacon.setBeaconTm((quickFetch.getTms()[0]));
				oneBeacon.setAllStructure(quickFetch.getStructures()[0]);
				oneBeacon.setStem(beaconSeq.substring(0,stemLen));
				if(!wholeAmplicon)
					itsBeacons.add(scoreBeacon(oneBeacon,itsPrimerPair.getProdTaOpt()));
				else
					itsBeacons.add(oneBeacon);
				processBeacons(itsBeacons);

			}

		}
		itsSearchPrgModel.updateCurrentValue(tmpSearchVal);

		return itsNumErrorMsgs;
	}


	/**
	 * Check if its possible beacon probe can be found in the selected sequence.
	 * This is done by comparing user input beacon probe with the given sequence.
	 * @param probeSeq the probe sequence.
	 * @return itsNumErrorMsgs the error number.
	 */
	private int checkBeaconFound(String probeSeq)
	{
		// The search is limited to itsBaseSeq, the trimmed region, and a match on either strand is
		// enough.
		int positon = itsBaseSeq.indexOf(probeSeq);
		int rcPosition = itsBaseSeq.indexOf(SeqUtils.reverseComplement(probeSeq));

		if((positon == -1)&&(rcPosition == -1))
		{
			itsNumErrorMsgs = 1;
			((DefaultProgressBarModel)itsSearchPrgModel).setShowEndMsg(false);
			itsSearchPrgModel.setDone();

			String msg = BeaconBundle.getValue("BEACON_NOT_FOUND_IN_AMPL");
			if(wholeAmplicon)
				msg = BeaconBundle.getValue("BEACON_NOT_FOUND");
			ExportDialog.showMessage(msg);
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Score the beacon probe.
	 * @param beacon the scored beacon.
	 * @param tmOpt the optimum annealing temperature of the primer pair.
	 * @return beacon object with updated scores.
	 */
	public Beacon scoreBeacon(Beacon beacon, float tmOpt)
	{
		// The demerit is the squared, weight-scaled cross-dimer dG plus the squared, weight-scaled
		// Tm offset, plus 0.999 for an invalid structure, capped at 2.99. For example, a dG limit
		// of 10 with dG -5 gives about 0.25, and a tolerance of 5 with Tm off by 2.5 gives about
		// 0.25. A total of 0.5 gives a rating of 100*(1-sqrt(0.5/7)), about 73.3.
		float beaconRating = 0f;
		float oPenalty;
		float maxDemerit =7f;
		int intValid;
		float intTm,intTmDg;
		float tDemerit;

		float demeritRef =0f,stemWt=0f,crossDimerDGWt = 0f,hairpinDimerDGWt=0f,tmWt=0f;
		final float Max_PrimerRef= 3.0f;
		float trueRefTmOpt= 0f,lowerBound= 0f,upperBound= 0f;

		float dmStem = 0f; // stem demerit

		beacon.setCrossDimerDg(computePrimerDimerDg(itsPrimerPair,beaconSeq));
		try {
			intValid = 1;
			oPenalty = 0;
			demeritRef = 3f;

			trueRefTmOpt = tmOpt;

			crossDimerDGWt = 0.999f / manualParams.getCrossDimerDGlimit();
			dmStem = 0.0f;
			tmWt = 0.999f / manualParams.getBeaconTmTolerance();

			lowerBound = trueRefTmOpt+manualParams.getIdealBeaconTm() -
			manualParams.getBeaconTmTolerance();

			upperBound = trueRefTmOpt+manualParams.getIdealBeaconTm() +
			manualParams.getBeaconTmTolerance();

			if (!(QuikFoldFetcher.isValidStructure(beacon))) {
				intValid = 0;
				oPenalty = oPenalty + .999f;
			}

			intTm = beacon.getBeaconTm();

			// The target Tm is the primer pair's optimum plus the ideal beacon Tm offset.
			intTmDg = ((trueRefTmOpt+manualParams.getIdealBeaconTm()) - intTm);

			tDemerit = (crossDimerDGWt*beacon.getCrossDimerDg())*(crossDimerDGWt*beacon.getCrossDimerDg())+(tmWt*intTmDg)*(tmWt*intTmDg) + oPenalty ;

			if(tDemerit >= demeritRef)
				tDemerit = demeritRef - .01f;

			// The new demerit is added to the probe's existing demerit, not substituted for it.
			beacon.setBeaconSelDemerit(tDemerit + beacon.getDemerit());

			beacon.setDemerit(tDemerit + beacon.getDemerit());

			beaconRating = (float)(100*(1.0-(Math.sqrt(beacon.getDemerit()/maxDemerit))));
		
			if (intValid == 0 )
			{
				// An invalid fold can never rate 50 or above.
				if (beaconRating >= 50.0) beaconRating = (float)49.0;
			}
			// A format-then-parse round trip rounds the rating to itsNumberFormat's precision.
			beaconRating=itsNumberFormat.parse(itsNumberFormat.format(beaconRating)).floatValue();
			beacon.setBeaconRating(beaconRating);
			int searchStatus = SeqUtils.getSearchStatus(beaconRating);
			beacon.setStatus(searchStatus);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return beacon;

	}

	/**
	 * Compute cross dimer value in the amplicon.
	 * @param pair the primer pair.
	 * @param beaconSeq the given beacon sequence.
	 * */
	private float  computePrimerDimerDg(PrimerPair pair,String beaconSeq)
	{
		// The beacon is paired against the sense primer, then against the antisense primer, and
		// the most negative dG is kept.
		String seqs[] = {beaconSeq,pair.getSensePrimer().getBases()};
		float dg = 0f;
		// Starting at zero means any positive dG result is reported as 0.
		float minDg = 0f;
		int seq1Start = 0;
		int seq1End   = beaconSeq.length();
		int seq2Start = 0;
		int seq2End   = seqs[1].length();

		dg = computeDimerDg(0,1,seqs,seq1Start,seq1End,seq2Start,seq2End,true);
		if(dg <= minDg)
			minDg = dg;
		seqs[1] = pair.getAntiSensePrimer().getBases();
		seq2End = seqs[1].length();
		dg = computeDimerDg(0,1,seqs,seq1Start,seq1End,seq2Start,seq2End,true);
		if(dg <= minDg)
			minDg = dg;
		try {
			minDg=   itsNumberFormat.parse(itsNumberFormat.format(minDg)).floatValue();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (minDg);

	}

	/**
	 * Return the beacon probes.
	 * @return the beacons generated by search.
	 */
	public List getBeacons()
	{
		// Returns the live list that search() fills, not a copy.
		return itsBeacons;
	}

	/**
	 * Set the primer pair.
	 * @param pair the primer pair.
	 */
	public void setPrimerPair(PrimerPair pair)
	{
		itsPrimerPair = pair;
	}

}
