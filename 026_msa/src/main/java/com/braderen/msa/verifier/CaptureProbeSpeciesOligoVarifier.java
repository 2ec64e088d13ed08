package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class CaptureProbeSpeciesOligoVarifier implements IMSAOligoVerifier 
{
	List itsAlignedSeqInfoList;
	public List getAlignedSeqInfoList() { return itsAlignedSeqInfoList; }
	private int itsSeqMapCompleteIndex;
	private SequencePositionMap itsMapedPos = null;
	private InputAln itsSequences;
	private String itsOligo;
	private int itsAlignedSeqStartPos, itsAlignedSeqEndPos;
	private String[] itsOriginalSequences;
	public static final int MISMATCH_FROM_CENTER_MIN = 1;
	private int itsMismatchFromCenterParam = MISMATCH_FROM_CENTER_MIN;
	private int itsMismatchFromCenter = 0;

	public CaptureProbeSpeciesOligoVarifier(List aAlignedSeqInfoList, List aCollectionA, List aCollectionB, int aAlignedSeqStartPos, int aAlignedSeqEndPos, int aMismatchFromCenterParam)
	{
		super();
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsAlignedSeqStartPos = aAlignedSeqStartPos;
		itsAlignedSeqEndPos = aAlignedSeqEndPos;
		itsSequences = new InputAln(aAlignedSeqInfoList, aCollectionA, aCollectionB);
		itsSeqMapCompleteIndex = -1;
		itsMismatchFromCenterParam = aMismatchFromCenterParam;
		
		//generate original sequences
		itsOriginalSequences = new String[aAlignedSeqInfoList.size()];
		for(int i = 0; i < itsOriginalSequences.length; i++)
			itsOriginalSequences[i] = genOriSeqFromAligned(itsSequences.getSequence(i));
	}

	public int getIndexInAlignedSeqInfoList(String aString)
	{
		return itsSequences.getIndexInAlignedSeqInfoList(aString);
	}

	/**
	 * Widens the center part of the oligo one base per side at a time until no other
	 * sequence (within the aligned region, gaps removed) contains it; the number of
	 * steps before that is kept as the mismatch from center.
	 */
	public boolean isValidOligo(
		int aSeqMapCompleteIndex,
		int aStartPos,
		int aEndPos,
		int aBackwardOffset,
		boolean aIsChoosePlusStrand)
	{
		int oligoLength = aEndPos - aStartPos + 1;
		int aSeqCount = itsSequences.getNumberOfSequences();
		int startPos = aStartPos;
		int lastPos = aEndPos;
		String oriseq;
		//the oligo sequence
		itsOligo = itsOriginalSequences[aSeqMapCompleteIndex].substring(startPos, lastPos + 1);
		//limit the mismatch from center value because of short/small oligo length
		itsMismatchFromCenterParam = Math.min(itsMismatchFromCenterParam, oligoLength / 2 - 1);
		
		String oligoSeq = "";
		boolean isValid = false;
		for(int i = 1; i <= itsMismatchFromCenterParam; i++)
		{
			//get the center string
			int centerStart = oligoLength / 2 - i;
			int centerLast = oligoLength / 2 + i + 1;
			String centerPart = itsOligo.substring(centerStart, centerLast);
			for(int j = 0; j < aSeqCount; j++)
			{
				//the oligo comes from this sequence
				//no need check this sequence
				if(j == aSeqMapCompleteIndex)
					continue;
				oriseq = genOriSeqFromAligned(itsSequences.getSequence(j).substring(itsAlignedSeqStartPos - 1, itsAlignedSeqEndPos));
				if(oriseq.indexOf(centerPart) != -1)
				{
					isValid = false;
					break;
				}
				isValid = true;
			}
			if(isValid)
			{
				itsMismatchFromCenter = i - 1;
				return true;
			}
		}
		return false;
	}

	public String toString()
	{
		return "Hello this is an object of CAPTURE PROBE SPECIES OLIGO VERIFIER";
	}

	public int getAnalysisType()
	{
		return 3;
	}

	/**
	 * generate the original sequence by removing the gap in the alignment sequence
	 */
	public String genOriSeqFromAligned(String aAlignedSeq)
	{
		String seq = aAlignedSeq;
		StringBuffer aBuffer = new StringBuffer(seq.length());
		for(int i = 0; i < seq.length(); i++)
		{
			if(seq.charAt(i) != '-')
			{
				aBuffer.append(seq.charAt(i));
			}
		}
		return aBuffer.toString();
	}

	public int getMismatchFromCenter()
	{
		return itsMismatchFromCenter;
	}

	public void setMismatchFromCenter(int aMismatchFromCenter)
	{
		itsMismatchFromCenter = aMismatchFromCenter;
	}
}
