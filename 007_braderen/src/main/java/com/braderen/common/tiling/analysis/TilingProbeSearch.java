package com.braderen.common.tiling.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tiling.data.TilingProbeParameters;

/**
 * Tiling Probe Search.
 * This class is a specialized ProbeSearch that evaluates a single fixed-length tile.
 *
 */
public class TilingProbeSearch extends ProbeSearch{
	private String sequence;
	//specialized parameter for tiling search
	private TilingProbeParameters tilingParams;
	private int startPosition;
	private int tileIndex;

	public TilingProbeSearch(String sequence, Snp snp, SearchProgressModel progessModel,
								OligoParameters probeParameters, ReactionConditions reactionCondition,
								SelectedSeqInfo selectedSeqInfo,
								AvoidRegions avoidRegions, int startPosition, boolean completeDesign,
								int tileIndex){
		super(sequence, snp, progessModel, probeParameters, reactionCondition, selectedSeqInfo, avoidRegions, startPosition, completeDesign);
		this.sequence = sequence;
		// Throws ClassCastException unless the caller passes TilingProbeParameters.
		tilingParams = (TilingProbeParameters)probeParameters;
		itsAlternateOligoCount = tilingParams.getAlternateOligoCount();
		this.startPosition = startPosition;
		// The tile is the whole sequence, so min and max length are equal and there is exactly one
		// oligo length (itsNumOligoLengths is 1).
		itsMinLen = sequence.length();
		itsMaxLen = itsMinLen;
		itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
		this.tileIndex = tileIndex;
	}

	@Override
	protected void setSenseProperties(int row, int index2, Oligo oligo) {
		try {
			super.setSenseProperties(row, index2, oligo);

			//to handle edge case - in this case search start position is actually 0
			if(startPosition == 0){
				oligo.setStartPos(startPosition + 1);
			}
			else{
				oligo.setStartPos(startPosition);
			}
			// Bases and length are overwritten with the tile itself, upper-cased, after the
			// superclass has filled the oligo.
			oligo.setBases(sequence.toUpperCase());
			oligo.setLength(sequence.length());
		}
		catch(Exception e){
			// Failures are only printed; the oligo keeps whatever the superclass set before the
			// exception.
			e.printStackTrace();
		}
	}

	@Override
	protected void setAntiSenseProperties(int row, int index2, Oligo oligo){
		try{
			super.setAntiSenseProperties(row, index2, oligo);
			//to handle edge case - in this case search start position is actually 0
			if(startPosition == 0){
				oligo.setStartPos(startPosition + 1);
			}
			else{
				oligo.setStartPos(startPosition);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Calculates the dest and begin positions to and from which the search
	 * will take place.
	 */
	@Override
	protected int calculateSearchPositions() {
		int maxBasesFromEnd = tilingParams.getMaxBasesFromEnd();
		int maxLengthRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));

		int senseRetrieved = itsOrigSeq.length();
		// Any sequence shorter than the tile is rejected before positions are computed.
		if ( senseRetrieved <= itsMinLen - 1 ) {
			setErrorMsg( ProbeBundle.getValue("SMALL_SEQ") );
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}

		itsSubStringOffset = 0;
		itsSenseStartPos = 1;

		switch (itsOligoSearchLocation){
			case 0: {
				// Search window ends at the sequence end and reaches back at most the smaller of
				// the two limits plus one tile length. Example: 500 bases, limits 100 and 200,
				// tile 20 gives start max(500-119,1)=381.
				itsSenseStartPos = Math.max(senseRetrieved - (Math.min(maxBasesFromEnd, maxLengthRange) + itsMaxLen - 1), 1);
				itsSenseEndPos = senseRetrieved;
				itsSubStringOffset = itsSenseStartPos - 1;
			}
			break;

			case 1: {
				if(itsOrigSeq.length() > maxLengthRange)
					itsBaseSeq = itsOrigSeq.substring(0, maxLengthRange);
				else
					itsBaseSeq = itsOrigSeq;

				itsSeqLen = itsBaseSeq.length();

				// Example: range 200, tile 20, maxBasesFromEnd 150 gives reference 150 and end
				// position min(seqLen, 169).
				int endPosReference = Math.min(maxLengthRange - itsMinLen, maxBasesFromEnd);

				//if the sequence itself is shorter than the reference end position then set endPos
				//at end of sequence
				itsSenseEndPos = Math.min(itsSeqLen, endPosReference + itsMaxLen -1);
			}
			break;

			case 2: {
				if (itsOrigSeq.length() > maxLengthRange) {
					itsBaseSeq = itsOrigSeq.substring(0, maxLengthRange);
				} else {
					itsBaseSeq = itsOrigSeq;
					// itsSenseEndPos is only set when the sequence fits in the range; otherwise it
					// keeps its earlier value.
					itsSenseEndPos = itsBaseSeq.length();
				}
			}
			break;

			case 3: {
				int snpLoc = itsSnp.getSNPLocation();
				// Window spans one tile length either side of the SNP, clipped to the sequence.
				itsSenseStartPos = Math.max(1, snpLoc - itsMaxLen);
				itsSenseEndPos = Math.min(snpLoc+itsMaxLen, senseRetrieved);
				itsSubStringOffset = itsSenseStartPos - 1;
				// Antisense positions are SNP-relative within the trimmed substring, so they must
				// be computed after the offset.
				itsAntiSenseStartPos = snpLoc - itsSubStringOffset;
				itsAntiSenseEndPos = snpLoc - itsMinLen - itsSubStringOffset;
			}
			break;

			case 4: {
				int minLen = Math.min(tilingParams.getMinLength(), tilingParams.getMinLength());
				int snpLoc = itsSnp.getSNPLocation();
				// The SNP must lie at least half the minimum length from either end, so a probe
				// can centre on it.
				if(snpLoc < (minLen/2)){
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;
				}
				if (snpLoc> (senseRetrieved- (minLen/2 -1))){
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;
				}
				itsSenseStartPos = Math.max(1,  snpLoc - (itsMaxLen -1));
				itsSenseEndPos = Math.min(senseRetrieved, snpLoc+itsMaxLen -1);
				itsSubStringOffset =  itsSenseStartPos -1;
			}
			break;
		}

		// Positions are 1-based and inclusive, hence start - 1 for the substring start.
		itsBaseSeq =itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos); //nucleotide sequence from start to end to look for suitable oligos
		itsSeqLen = itsBaseSeq.length();

		//If the sequence length is less than minimum oligo length required, then return
		//an error message
		if ( itsSeqLen  < itsMinLen) {
			setErrorMsg( ProbeBundle.getValue("SMALL_SEQ") );
			itsNumErrorMsgs = 1;
		}

		//if the amplicon (sense to anti-sense end) as selected by, for example,
		//applying SNP-based constraints is so small as to be smaller than the minimum
		//oligo length, then return an error message
		if (itsSenseEndPos - itsSenseStartPos + 1 < itsMinLen){
			setErrorMsg( ProbeBundle.getValue("SMALL_AMPLICON") );
			itsNumErrorMsgs = 1;
		}
		if (itsOligoSearchLocation == 3){
			// Sense probes must fit entirely before the SNP, antisense ones entirely after it.
			if (itsMinLen > (itsAntiSenseStartPos - 1)){
				setErrorMsg(ProbeBundle.getValue("MIN_SENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}
			if ((itsAntiSenseStartPos + itsMinLen) > (itsSeqLen)){
				setErrorMsg(ProbeBundle.getValue("MIN_ANTISENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}
		}
		return itsNumErrorMsgs;
	}


	/**
	 * Do a search for sense and anti-sense oligos at start to end lengths
	 * (inclusive). Returns 0 for success, or 1 for failure.
	 *
	 * @return an error indicator
	 */
	@Override
	public int search() {
		resetSearch();

		// Any nonzero result means an error message was set, and the rest of the search is
		// skipped.
		if(calculateSearchPositions() == 0){
			initialize();

			//set up arrays to avoid regions, if needed
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);

			TranslateBaseToNumeric();
			calcCumulativeDHandDS(); //calculate dh and ds across the sequence
			findRuns();
			setAmbiguousBaseArray();

			if (itsOligoSearchLocation != 3)
				findInternalHairpinsAndDimers(); //assess hairpins and dimers
			else
				findAllHairpinsAndDimers(); //assess hairpins and dimers

			evaluateAndAddPrimers();//evaluate sense oligos and add them to the sense oligo set
			prepareSelection();

			//reset the failed position before selection
			if(itsOligoSearchLocation == 4)
				itsFailedPos = 0;

			select(); //select the best oligos
		}
		return itsNumErrorMsgs;
	}

	@Override
	protected int evaluateAndAddPrimers(){
		int i, j, finalMotifPos;
		switch (itsOligoSearchLocation){
			case 3: {
				finalMotifPos = itsSnp.getSNPLocation() - itsSubStringOffset; // use the snp location in the sequence
				{
					for (i=0, j=0; j<itsNumOligoLengths; j++) {
						// Each sense candidate ends two bases before the SNP; candidates that
						// would start before the substring are skipped.
						int firstMotifPos = finalMotifPos - 2 - (itsMinLen + j - 1);
						if(firstMotifPos<0)
							continue;
						itsSenseScores[firstMotifPos][j] = evaluateSense(firstMotifPos, j);
						if (itsSenseScores[firstMotifPos][j] < itsScoreThreshold)
							//first index is the position, second is the length index of the oligo
							itsOligoSetArray[0].add(new TPrimer(firstMotifPos, j, itsSenseScores[firstMotifPos][j]));
					}
				}
			}
			break;
			default:
				{
					i = 0;
					j = 0;
					// Outside location 3 only position 0, length index 0 exists: the tile itself.
					// Negative scores are clamped to 0 and the tile is always added regardless of
					// threshold.
					itsSenseScores[i][j] = evaluateSense(i, j);
					if (itsSenseScores[i][j] < 0)
						itsSenseScores[i][j] = 0;
					itsOligoSetArray[0].add(new TPrimer(i, j, itsSenseScores[i][j]));
					if (itsLimitOligoSets)  {
						// Drops the worst-ranked entry once the set grows past the allowed
						// alternate count.
						if (itsOligoSetArray[0].size() > itsAlternateOligoCount)
							itsOligoSetArray[0].remove(itsOligoSetArray[0].last());
					}
				}
		}

		return itsNumErrorMsgs;
	}
}
