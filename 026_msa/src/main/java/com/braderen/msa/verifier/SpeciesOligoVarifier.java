/*
 * Rejects a candidate oligo when its inner part also occurs in another sequence of the alignment.
 * The constructor strips gaps from every aligned sequence once. isValidOligo cuts the oligo from
 * the scanned sequence's stripped copy, trims both ends and searches the remaining core in every
 * other stripped copy.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class SpeciesOligoVarifier implements IMSAOligoVerifier {

	List itsAlignedSeqInfoList;
	public List getAlignedSeqInfoList(){ return itsAlignedSeqInfoList; }
	private int itsMismatchLimitInSeq;
	 
	public SpeciesOligoVarifier(List aAlignedSeqInfoList,
			List aSequenceToBeConserved, List aSequenceToAvoid,int aMismatchCount) {
		
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsMismatchLimitInSeq = aMismatchCount;
		itsSequences = new InputAln(itsAlignedSeqInfoList,
				aSequenceToBeConserved, aSequenceToAvoid);
		itsSeqMapCompleteIndex = -1;
		// Index i here matches sequence index i of itsSequences, so isValidOligo can use the
		// caller's SequenceIndex directly.
		itsOriginalSequences = new String[itsAlignedSeqInfoList.size()];
		for(int i=0;i<itsOriginalSequences.length;i++){
			itsOriginalSequences[i] = genOriSeqFromAligned(itsSequences.getSequence(i));
		}
	}

	/**
	 * aStartPos and aEndPos are inclusive positions in the gap-stripped sequence; aMaxLength is
	 * not used here.
	 */
	public boolean isValidOligo(int SequenceIndex, int aStartPos, int aEndPos,
			int aMaxLength, boolean buildFiveEndCloseToScanningSeqEnd) {
		int aPrimerLength = aEndPos-aStartPos+1;
		int aNumberOfSequencesA = itsSequences.getNumberOfSequences();
		itsOligo = itsOriginalSequences[SequenceIndex].substring(aStartPos,
				aEndPos + 1);
		String tempOligo;
		int aScanningEndLength = 3;
		if(buildFiveEndCloseToScanningSeqEnd)
		{
			// Drops itsMismatchLimitInSeq bases at the start and 3 at the end. For positions 10 to
			// 29 and a limit of 2, the core is oligo characters 2 to 16, which is 15 bases. An
			// oligo shorter than the limit plus 3 makes substring throw.
			tempOligo = itsOligo.substring(itsMismatchLimitInSeq, aPrimerLength - aScanningEndLength);
		}
		else
		{
			// Mirror case: 3 bases are dropped at the start and itsMismatchLimitInSeq bases at the
			// end.
			tempOligo = itsOligo.substring(aScanningEndLength, aPrimerLength - itsMismatchLimitInSeq);
		}

		// the oligo is invalid if its core occurs in any other gap-stripped sequence
		for (int i = 0; i < aNumberOfSequencesA; i++) {
			if (i == SequenceIndex)
				continue;
			int index = itsOriginalSequences[i].indexOf(tempOligo);
			if (index != -1) {
				return false;
			}
		}
		return true;
	}

	public int getIndexInAlignedSeqInfoList(String str) {
	
		return itsSequences.getIndexInAlignedSeqInfoList(str);
	}

	public String toString() {
		return "Hello this is an object of SPECIES OLIGO VERIFIER";
	}
	/**
	 * Same value as SpeciesVarifierSYBRGreen; TaxaMismatchOligoVarifier returns 1.
	 */
	public int getAnalysisType(){
		return 3;
	}

	private SequencePositionMap itsMapedPos = null;
	private InputAln itsSequences;
	private String itsOligo;
	private int itsSeqMapCompleteIndex;
	private String []itsOriginalSequences;
	/**
	 * Copies every character except '-', so "AC--G" becomes "ACG".
	 */
	public String genOriSeqFromAligned(String aAlignedStr){
		String alignedStr = aAlignedStr;
		StringBuffer aOriSeq = new StringBuffer(alignedStr.length());
		
		for(int z=0;z<alignedStr.length();z++){
			if(alignedStr.charAt(z)!='-'){
				aOriSeq.append(alignedStr.charAt(z));
			}
		}
		return aOriSeq.toString();
	}	
}
