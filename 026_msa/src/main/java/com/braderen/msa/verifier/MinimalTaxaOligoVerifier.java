/*
 * Accepts an oligo taken from one sequence of the alignment only when no set B sequence contains
 * it as an exact substring. Positions are converted through a SequencePositionMap that is kept
 * between calls and rebuilt only when a different sequence index is asked for, so repeated checks
 * on one sequence reuse the mapping.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class MinimalTaxaOligoVerifier implements IMSAOligoVerifier
{
	private int itsSeqMapCompleteIndex;
	private SequencePositionMap itsMapedPos = null;
	private InputAln itsSequences;
	private String itsOligo;
	private int itsMismatchLimitInSeq;
	List itsAlignedSeqInfoList;
	public List getAlignedSeqInfoList() { return itsAlignedSeqInfoList; }

	public MinimalTaxaOligoVerifier(List aAlignedSeqInfoList, List aCollectionA, List aCollectionB, int aMismatchLimitInSeq)
	{
		super();
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsMismatchLimitInSeq = aMismatchLimitInSeq;
		itsSequences = new InputAln(aAlignedSeqInfoList, aCollectionA, aCollectionB);
		itsSeqMapCompleteIndex = -1;
	}

	public int getIndexInAlignedSeqInfoList(String aString)
	{
		return itsSequences.getIndexInAlignedSeqInfoList(aString);
	}

	public boolean isValidOligo(
		int aSeqMapCompleteIndex,
		int aStartPos,
		int aEndPos,
		int aBackwardOffset,
		boolean aIsChoosePlusStrand)
	{
		int seqMapCompleteMappedStartPos;
		int seqMapCompleteMappedEndPos;
		//Check if the mapped positions are already there
		if((itsMapedPos == null) || (itsSeqMapCompleteIndex != aSeqMapCompleteIndex))
		{
			itsSeqMapCompleteIndex = aSeqMapCompleteIndex;
			itsMapedPos = new SequencePositionMap(itsSequences.getSequence(aSeqMapCompleteIndex),aBackwardOffset);
			// Called once on a fresh map before the real lookups; its result is discarded.
			itsMapedPos.mapPosition(aBackwardOffset - 1); //just for the mapping
			seqMapCompleteMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			seqMapCompleteMappedEndPos = 1 + itsMapedPos.mapPosition(aEndPos);
		}
		else
		{
			seqMapCompleteMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			seqMapCompleteMappedEndPos = 1 + itsMapedPos.mapPosition(aEndPos);
		}

		String aOligo;
		if(aIsChoosePlusStrand)
		{
			aOligo = itsSequences.getOligoAtPositions(aSeqMapCompleteIndex, seqMapCompleteMappedStartPos, seqMapCompleteMappedEndPos);
		}
		else
		{
			aOligo = itsSequences.getOligoAtPositions(aSeqMapCompleteIndex, seqMapCompleteMappedStartPos, seqMapCompleteMappedEndPos);
		}
		int aNoOfSeq = itsSequences.getNumberOfSequences();
		// Set A sequences are skipped, and the search runs over each full aligned sequence with
		// its gaps, so a match split by a gap character is not found.
		for(int i = 0; i < aNoOfSeq; i++)
		{
			if(itsSequences.isInSetB(i))
			{
				if (itsSequences.getSequence(i).indexOf(aOligo) != -1)
					return false;
			}
		}
		return true;
	}

	public String toString()
	{
		return "Hello this is an object of MINIMAL TAXA OLIGO VERIFIER";
	}
	/**
	 * Identifies this verifier as analysis type 1 to callers of IMSAOligoVerifier.
	 */
	public int getAnalysisType()
	{
		return 1;
	}

}
