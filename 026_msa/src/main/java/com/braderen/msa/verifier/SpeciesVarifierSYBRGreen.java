/*
 * Rejects a candidate oligo when its inner part occurs in another sequence, working in aligned
 * coordinates. Each call maps the oligo's start through a SequencePositionMap for the scanned
 * sequence. That map is cached across calls and rebuilt only when the sequence index changes. The
 * call then takes a column span of the oligo's length, trims 5 columns at one end and 3 at the
 * other, and searches the rest in every other aligned sequence, gaps included.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class SpeciesVarifierSYBRGreen implements IMSAOligoVerifier{
	private int itsMaxBasesAt5End;
	private int itsMaxBasesAt3End;
	List itsAlignedSeqInfoList;
	public List getAlignedSeqInfoList(){ return itsAlignedSeqInfoList; }
	public SpeciesVarifierSYBRGreen(List aAlignedSeqInfoList,
			List aSequenceToBeConserved, List aSequenceToAvoid,int a5EndMismatchCount,int a3EndMismatchCount ) {
		itsAlignedSeqInfoList = aAlignedSeqInfoList;
		itsMaxBasesAt5End = a5EndMismatchCount;
		itsMaxBasesAt3End = itsMaxBasesAt5End;
		itsSequences = new InputAln(itsAlignedSeqInfoList,
				aSequenceToBeConserved, aSequenceToAvoid);
		// -1 matches no sequence index, so the first isValidOligo call always builds a map.
		itsSeqMapCompleteIndex = -1;
	}
	public int getIndexInAlignedSeqInfoList(String str) {
	
		return itsSequences.getIndexInAlignedSeqInfoList(str);
	}
	public boolean isValidOligo(int SequenceIndex, int aStartPos, int aEndPos,
			int aMaxLength, boolean buildFiveEndCloseToScanningSeqEnd) {
		int aMappedStartPos = aStartPos;
		int aMappedEndPos = aEndPos;
		int aPrimerLength = aEndPos-aStartPos+1;
		
		int aSeqLengthIncGap = itsSequences.getSequence(SequenceIndex).length();
		
	    // Rebuilt only when the scanned sequence changes; mapPosition(aMaxLength-1) fills the
	    // whole table at once so later lookups are plain reads.
	    if (itsSeqMapCompleteIndex != SequenceIndex) {
			itsSeqMapCompleteIndex = SequenceIndex;
			itsMapedPos = new SequencePositionMap(itsSequences
					.getSequence(SequenceIndex),aMaxLength);
			itsMapedPos.mapPosition(aMaxLength-1);
			// Only the start is mapped, and the end is the mapped start plus the oligo length. For
			// example, start 10 mapping to column 14 with positions 10 to 29 gives an end argument
			// of 34.
			aMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			aMappedEndPos = aMappedStartPos + aPrimerLength;
		} else {
			aMappedStartPos = itsMapedPos.mapPosition(aStartPos);
			aMappedEndPos = aMappedStartPos + aPrimerLength;
		}
	    
		int aNumberOfSequencesA = itsSequences.getNumberOfSequences();
		itsOligo = itsSequences.getOligoAtPositions(SequenceIndex,
				aMappedStartPos, aMappedEndPos);

		String tempOligo;
		int aMaxBasesAtEnd = 5;
		int aScanningEndLength = 3;
		// only the inner part of the oligo is searched in the other sequences
		if(buildFiveEndCloseToScanningSeqEnd)
		{
			// For start column 14 and end 34, the core passed to getOligoAtPositions runs from
			// column 19 to column 31.
			tempOligo = itsSequences.getOligoAtPositions(SequenceIndex,
				aMappedStartPos+aMaxBasesAtEnd, aMappedEndPos-aScanningEndLength);
		}
		else
		{
			tempOligo = itsSequences.getOligoAtPositions(SequenceIndex,
					aMappedStartPos+aScanningEndLength, aMappedEndPos-aMaxBasesAtEnd);
		}
		for (int i = 0; i < aNumberOfSequencesA; i++) {
			if (i == SequenceIndex)
				continue;
			// Other sequences are searched in aligned form, so gaps in them are part of the text
			// matched.
			String aSeqToSearch = itsSequences.getSequence(i);			
			int index = aSeqToSearch.indexOf(tempOligo);
			if (index != -1) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		return "Hello this is an object of SPECIES OLIGO VERIFIER";
	}
	public int getAnalysisType(){
		return 3;
	}

	private SequencePositionMap itsMapedPos = null;
	private InputAln itsSequences;
	private String itsOligo;
	private int itsSeqMapCompleteIndex;		
}
