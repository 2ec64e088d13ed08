/*
 * Accepts an oligo only if the sequences of set A agree on it closely and no sequence of set B
 * contains it. For each aligned column it counts the set A bases and picks the most frequent as
 * the consensus base. The other bases, gaps included, go into a running mismatch total that is
 * checked against a block limit and against a rule that keeps one end free of mismatches. The
 * consensus is then compared with each set A sequence under a per-sequence mismatch limit and
 * searched in each set B sequence. Aligned positions come from a cached SequencePositionMap.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class TaxaMismatchOligoVarifier implements IMSAOligoVerifier{
	/**
	 * Largest number of differing characters allowed between the consensus and any one set A
	 * sequence.
	 */
	private int itsMismatchLimitInSeq;
	/**
	 * How many bases at the guarded end must be free of mismatches.
	 */
	private int itsConservedBasesInSeq;
	/**
	 * Largest total of non-consensus bases allowed over all columns of the oligo.
	 */
	private int itsMismatchLimitInBlock;
	private int itsSeqMapCompleteIndex;
	private InputAln itsSequences;
	private char []itsOligo;// consensus oligo in alignment coordinates
	private List itsSeqsInSetA,itsSeqsInSetB;
	private List itsAlignedSeqInfoList;
	public List getAlignedSeqInfoList(){ return itsAlignedSeqInfoList; }
	private boolean []itsConsensusRegion;
	public TaxaMismatchOligoVarifier(List aAlignedSeqInfoList
			, List aSequenceToBeConserved, List aSequenceToAvoid
			,int aMismatchCount,int aBlockMisMatch,int aConservedBase){
		itsSeqMapCompleteIndex=-1;
		isBooleanArrayComplete = false;
		itsMapedPos = null;
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsMismatchLimitInBlock = aBlockMisMatch;
		itsMismatchLimitInSeq=aMismatchCount;
		itsConservedBasesInSeq=aConservedBase;
		itsSeqsInSetA=aSequenceToBeConserved;
		itsSeqsInSetB=aSequenceToAvoid;
		itsSequences = new InputAln(itsAlignedSeqInfoList,itsSeqsInSetA, itsSeqsInSetB);
	}
	/**
	 * Off by default; when set through designMismatchedOligos, oligos with no set A variation are
	 * rejected.
	 */
	boolean isMismatchedOligos=false;
	public int getIndexInAlignedSeqInfoList(String str) {
		
		return itsSequences.getIndexInAlignedSeqInfoList(str);
	}
	public boolean isValidOligo(int SequenceIndex, int aStartPos, int aEndPos,int aMaxLength,boolean build5PrimeEndFromScanningSeqEnd) { 
		int aMappedStartPos = aStartPos;
		int aMappedEndPos = aEndPos;
		int aSeqLengthIncGap = itsSequences.getSequence(SequenceIndex).length();
		int aPrimerLength = aEndPos-aStartPos+1;
		// Built on first use and again whenever the scanned sequence changes;
		// mapPosition(aMaxLength-1) fills the table up to aMaxLength - 1 at once.
		if(itsMapedPos == null || itsSeqMapCompleteIndex != SequenceIndex)
		{
			itsSeqMapCompleteIndex = SequenceIndex;
			itsMapedPos = new SequencePositionMap(itsSequences.getSequence(SequenceIndex),aMaxLength);
			itsMapedPos.mapPosition(aMaxLength-1);
			aMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			aMappedEndPos = aMappedStartPos + aPrimerLength;//only map the start position
		}
		else
		{
			aMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			aMappedEndPos = aMappedStartPos + aPrimerLength;
		}
		int aNumberOfSequencesA = itsSequences.getNumberOfSequences();
		int aCounterForMismatchSeqs = 0;
		
		int aCounterInBloackMismatchBases = 0;
		itsOligo = new char[aPrimerLength];
		int iCnt = 0;
		// Covers aPrimerLength columns starting at the mapped start; iCnt tracks the matching slot
		// in itsOligo.
		for(int i=aMappedStartPos;i<aMappedEndPos;i++)
		{
			// count the bases of set A at this column
			int aConservedSpAbaseA = 0;
			int aConservedSpAbaseT = 0;
			int aConservedSpAbaseG = 0;
			int aConservedSpAbaseC = 0;
			int aConservedSpAbaseGap = 0;
			// Letters are counted without regard to case; characters other than A, T, G, C and '-'
			// fall into no count.
			for(int j=0;j<aNumberOfSequencesA;j++)
			{
				if(itsSequences.isInSetA(j))
				{
					if('a'==(itsSequences.getBaseOfSequencsAtPosition(j, i))
							|| 'A'==(itsSequences.getBaseOfSequencsAtPosition(j, i)))
					{
						aConservedSpAbaseA ++;
					}
					else if('t'==(itsSequences.getBaseOfSequencsAtPosition(j, i))
							|| 'T'==(itsSequences.getBaseOfSequencsAtPosition(j, i)))
					{
						aConservedSpAbaseT++;
						
					}
					else if('g'==(itsSequences.getBaseOfSequencsAtPosition(j, i))
							|| 'G'==(itsSequences.getBaseOfSequencsAtPosition(j, i)))
					{
						aConservedSpAbaseG++;
					}
					else if('c'==(itsSequences.getBaseOfSequencsAtPosition(j, i))
							|| 'C'==(itsSequences.getBaseOfSequencsAtPosition(j, i)))
					{
						aConservedSpAbaseC++;
					}else if('-'==(itsSequences.getBaseOfSequencsAtPosition(j, i))
							)
					{
						aConservedSpAbaseGap++;
					}
				}
			}

			// The cascade yields the largest count, with ties going to A, then T, then G, then C.
			// For counts A=2, T=2, G=0, C=1 it picks A, and a column of gaps only also yields A.
			char consensusBase = 'c';
			if(aConservedSpAbaseA>=aConservedSpAbaseT)
			{			
				if(aConservedSpAbaseA>=aConservedSpAbaseG)
				{				
					if(aConservedSpAbaseA>=aConservedSpAbaseC)
					{
						consensusBase = 'A';				
					}
					else
					{
						consensusBase = 'C';
					}
				}
				else
				{
					if(aConservedSpAbaseG>=aConservedSpAbaseC)
					{
						consensusBase = 'G';
					}
					else
					{
						consensusBase = 'C';
					}
				}
			}
			else
			{
				if(aConservedSpAbaseT>=aConservedSpAbaseG)
				{				
					if(aConservedSpAbaseT>=aConservedSpAbaseC)
					{
						consensusBase = 'T';				
					}
					else
					{
						consensusBase = 'C';
					}
				}
				else
				{
					if(aConservedSpAbaseG>=aConservedSpAbaseC)
					{
						consensusBase = 'G';
					}
					else
					{
						consensusBase = 'C';
					}
				}
			}
			
			// gaps count as mismatch bases
			int iMismatchBaseCountPerBase = 0;
			if(consensusBase=='A'){
				iMismatchBaseCountPerBase = aConservedSpAbaseT + aConservedSpAbaseG + aConservedSpAbaseC + aConservedSpAbaseGap;
				aCounterInBloackMismatchBases += iMismatchBaseCountPerBase;
			}else if(consensusBase=='T'){
				iMismatchBaseCountPerBase = aConservedSpAbaseA + aConservedSpAbaseG + aConservedSpAbaseC + aConservedSpAbaseGap;
				aCounterInBloackMismatchBases += iMismatchBaseCountPerBase;
			}else if(consensusBase=='G'){
				iMismatchBaseCountPerBase = aConservedSpAbaseT + aConservedSpAbaseA + aConservedSpAbaseC + aConservedSpAbaseGap;
				aCounterInBloackMismatchBases += iMismatchBaseCountPerBase;
			}else if(consensusBase=='C'){
				iMismatchBaseCountPerBase = aConservedSpAbaseT + aConservedSpAbaseG + aConservedSpAbaseA + aConservedSpAbaseGap;
				aCounterInBloackMismatchBases += iMismatchBaseCountPerBase;
			}
			
			itsOligo[iCnt] = consensusBase;
			// The total is cumulative, so a single column can push the oligo over the block limit
			// even after earlier columns were clean.
			if(aCounterInBloackMismatchBases>itsMismatchLimitInBlock)
				return false;
			if(!build5PrimeEndFromScanningSeqEnd)
			{
				// With start column 100, length 20 and 5 conserved bases, any mismatch counted so
				// far at columns 100 through 105 rejects the oligo.
				if(aCounterInBloackMismatchBases>0 && i<=(aMappedEndPos-(aPrimerLength-itsConservedBasesInSeq)))
					return false;
			}
			else
			{
				// Here the per-column count is used: with the same numbers, a mismatch at any of
				// columns 115 through 119 rejects the oligo, keeping the last 5 bases clean.
				if(iMismatchBaseCountPerBase>0 && i>=(aMappedStartPos+(aPrimerLength-itsConservedBasesInSeq)))
					return false;
			}
			iCnt++;
		}
		// In mismatched-oligo mode, a block with no non-consensus base at all is rejected.
		if(isDesignMismatchedOligos() && aCounterInBloackMismatchBases<=0){
			return false;
		}
		
		
		String tempOligo = new String(itsOligo);
		int tempOligoLength = tempOligo.length();

		// check that every sequence of set A matches the oligo within the allowed mismatch count
		int aMaxMisMatch = itsMismatchLimitInSeq;
		for(int i=0;i<aNumberOfSequencesA;i++){
			if(itsSequences.isInSetA(i)){
				String aSeqGot = itsSequences.getOligoAtPositions(i, aMappedStartPos, aMappedEndPos);
				// Sequences equal to the consensus ignoring case skip the count; the others are
				// compared character by character until the mismatch limit is exceeded.
				if(!tempOligo.equalsIgnoreCase(aSeqGot)){
					int aCounterMisMatch = 0;//counter for mismatch	
					for(int j=0;j<tempOligoLength;j++){
						if(tempOligo.charAt(j)!=aSeqGot.charAt(j))
						{
							aCounterMisMatch++;
							if(aCounterMisMatch>aMaxMisMatch)
								return false;
						}
					}
				}

			}
		}

		// reject the oligo if it occurs in any sequence of set B
		for(int i=0;i<aNumberOfSequencesA;i++){
			if(itsSequences.isInSetB(i)){
				
				// The full aligned sequence, gaps included, is searched, so any occurrence of the
				// consensus string in a set B sequence rejects the oligo.
				if(itsSequences.getSequence(i).indexOf(tempOligo)!=-1)
				{
						return false;
				}	
				
			}
		}
		return true;
	}

	public String toString(){
		return "Hello this is an object of TaxaMismatchOligoVarifier";
	}
	public int getAnalysisType(){
		// Differs from the 3 returned by the species verifiers.
		return 1;
	}
	private SequencePositionMap itsMapedPos = null;
	private boolean isBooleanArrayComplete = false;
	
	/**
	 * Switches the mode tested after the column loop; it affects later isValidOligo calls.
	 */
	public void designMismatchedOligos(boolean aIsMismatchedOligos){
		isMismatchedOligos = aIsMismatchedOligos;
	}
	public boolean isDesignMismatchedOligos(){
		return isMismatchedOligos;
	}
}
