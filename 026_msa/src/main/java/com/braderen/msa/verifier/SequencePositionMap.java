/*
 * Builds, on demand, a table from positions in an ungapped sequence to columns of its aligned
 * string, where '-' marks a gap. The constructor finds entry 0 by skipping leading gaps.
 * mapPosition then extends the table one entry at a time, deriving each new entry from the one
 * before, and remembers how far it has filled so that repeated lookups are plain array reads. The
 * verifiers in this package build one map per scanned sequence and call mapPosition with the last
 * index first to fill the whole table. After that they read start positions from it.
 */
package com.braderen.msa.verifier;

public class SequencePositionMap {
	/**
	 * Number of table entries: valid positions run from 0 to this value minus one, and larger
	 * requests throw ArrayIndexOutOfBoundsException.
	 */
	private int itsSequenceLength;
	private String itsAlignedSequence;
	private int []itsPositionInAlignedSequence;
	/**
	 * Highest index already filled; entries above it still hold zero.
	 */
	private int itsMapCompletePosition;
	/**
	 * Set once the last entry has been filled, after which every lookup skips the extension loop.
	 */
	private boolean itsMappingComplete;
	public SequencePositionMap(String aSequence, int aSeqLength){
		itsSequenceLength = aSeqLength;
		itsAlignedSequence = aSequence;
		itsMapCompletePosition = 0;
		itsMappingComplete = false;
		itsPositionInAlignedSequence = new int[itsSequenceLength];		
		// Entry 0 must exist before mapPosition runs, because every extension step starts from the
		// last filled entry; a length below 1 fails here on the array access.
		itsPositionInAlignedSequence[0] = initializePositionAtZero();		
	}
	/**
	 * Returns the first column that is not '-'; for "--AC" that is 2. A string of gaps only runs
	 * past its end and throws StringIndexOutOfBoundsException.
	 */
	private int initializePositionAtZero(){
		int aPosition = 0;
		while(baseAtPositionInAlignedSequence(aPosition) == '-'){
			aPosition++;
		}
		
		return aPosition;
	}
	public char baseAtPositionInAlignedSequence(int aPosition){
		return itsAlignedSequence.charAt(aPosition);
	}
	/**
	 * Returns the column stored for aPosition, first filling entries from itsMapCompletePosition +
	 * 1 through aPosition if they are not yet known.
	 */
	public int mapPosition(int aPosition){
		int aMappedPos = -1;
		if (itsMappingComplete || (aPosition <= itsMapCompletePosition)) {
			aMappedPos = itsPositionInAlignedSequence[aPosition];
		} else {
			// extend the mapping lazily up to the requested position
			for (int k = itsMapCompletePosition + 1; k <= aPosition; k++) {
				int aHowManyGaps = 0;
				// Each step starts from the entry just filled, because itsMapCompletePosition is
				// incremented inside the loop.
				int aPreviousPos = itsPositionInAlignedSequence[itsMapCompletePosition];
				int aSeqMaxLength = itsAlignedSequence.length(); 
				// The gap run is measured from the previous entry's own column, so it lengthens
				// the step only when that column holds '-'; the new entry is the previous one plus
				// the run plus one.
				while (baseAtPositionInAlignedSequence(aPreviousPos	+ aHowManyGaps) == '-') {
					aHowManyGaps++;
				}
				itsMapCompletePosition++;
				itsPositionInAlignedSequence[itsMapCompletePosition] = aPreviousPos + aHowManyGaps + 1;				
			}
			aMappedPos = itsPositionInAlignedSequence[aPosition];			
		}
		// Checked after every call, so a call that fills the last index, such as
		// mapPosition(length - 1), switches later calls to direct reads.
		if (itsMapCompletePosition >= itsSequenceLength -1) {
			itsMappingComplete = true;
		}
		return aMappedPos;
	}
	/**
	 * Demonstrates the map on a hard-coded aligned sequence with a 1000-entry table.
	 */
	public static void main(String[] args) {
		String str = "GTGCAATCAAACCAACCAATATGTATGGATATAGAATGGGGGTGGTAACCTCCAGACACAGCTCTTGGCTACGGAAGACCCTTAA-TGTTTCATTCTTCTTGGATTTTTCCCCA-TGGCAAAAACTTTTGCCGGTGAGAGGAGGCTGCAA-CACCGAGCGGAGGAGGCAG--GAACCGGAGCGCGAGCAGTAGCTGGGTGGGCACCAC-GGCTGGGATCACCACCATTGAGGCGGTGAAGCGCAAGATCCAGGTTCTGCAGCAGCAGGCAGATGATGCAGAGGAGCGAGCTGAGCGCC-TCCAGCAAGAAGTTGAGGGAGAAAGGCG-GGCCCGGAAACAGG----CTGAGGCTGAGG---TGGCCTCCTTGAACCGTAGGATCCAGCTGGTTGAAGAAGAGCTGGATCGTCCTCAGGAGCGCCTGGCCACTGCCCTGCAAAAGCTGGAAGAAGCAGAAAAAGCT--------GCTGGTGAGAGTG---AGAGAGGTATGAAGGTTATTGAAAACCGGGCTTTAGAAGATGAAGAAAAGATGGAACTCCAAGAACTCCAACTCAA--AGAAGCTAAG------CACATT--GCAGAAGAG-GCAGATAGGAAGTATGAAGAGGTGGCTCGTAAGT----TGGTGA---------CCATTGAAGGAGACTTGGAACGCACAGAGGAACG-----AGCTG------AGCTGACAG---AGTCC----CGTTGCCGAGAGATGGAT---GAGCAGATTAG--ACTG--ATGGACCAGAACCTGAAGTGTCTGAGTGCTGCT---GAAGAAAA--GT----ACTCTCAAAAAGAAGACAA-----ATATGAGGAAG--AAATCAAGATTTTTAC--TGA---TAAACCCAAGGA--GGCAGAGACCTGTGCTGAGTTTGCTG-AGCGATC---GGTAGCCAA--GC----TGGAAAAGACAATTGATGACTTGGAAGATAAACTGAAATGCACCAAAGAGGAGCACCTC-TGTACACAAA-----------GGATGCTGGACCAGACTCTGCTT---GACCTGAATGAGATGTAGAATGCCCCAGTCCCACCCTGCT-GCTGCTCCTCCCTGTGAC-CCAGACTCCGCCTGAGGCCAGCCTGCCAGAAGCTGACCTTTAACTGAGGGCTGA---TCTTTAACTGGAAGGCTGCTTTCTCCTTTCACCGCCCCCTCCTTCCCTG--TGTCTTTTT---CGCCAAACTGTCTCTGCCTTTTCCCGGAGAATCCAGCTGGGCTAGAGGCTGAGCACCTTTGGAAACAA---CATTT---------AAGGGAATGTGAGCACAATGCATAATGTCTTTA------------AAAAG---CGTGTTGTGATGTACACATTTTGTAATTACCTTTTTTGTTGTT---TTGTAGCAAACATTTGTAAAACATTCC----AAATAATTCCACAGCCCTGAAGCAGCAATCNAATCCCTTT--CTCACTTTTGG-AAGGTGACTTTTCA--CCTTA-ATGCATATTCCCC------TCTCCATAGAGGAGA---GGAAAAGGTATAGGCTTGC--CTTGCTGAGAGCC--AAACAGA-GCCCAGGGAGA-------CTCCACTGTGGG--AA--ACCTCATTGCTCTGTACAAAGTACTAG--CTAAACCAGAAAGGTGATTCCA-GGAGGAGTTAGCCCAACAACAACAAAAACAAAAATGTGCTGTTCAAGTTTTCAGCTTTAAGAT-ATCTT-TGGATAATATTATTTCTATTTTTTATTTTTTTCATTAGAAATGATCAAAT--TAAGATGGTTAAGACCTCTGAG-----ACCAAAACT---------TTCTCTCATCTCTAC-------------------CCCCTCCCAACTGCTCACAGAACGGATCATGTCCCC--CTTATGTTGAGGTGACCACTTAATTGCTTTCCTGCCTCCTTGAAAGAAAGAAGAT-----TGTGTT------TTCTCCA-----------CCTGATTTAGCCATGTGA---AACTCA------TCTCGTTACC--CTTT------TCTGGGTTTCAAGCTG---CTGTCTCTAGAAGTGCC-ACTCTCATTGTGCTTCGTATCAGTC-AGTGCTG-----GAGAAATCTTGAATAGCTTATGTACAA-AAC--TTTTTAA--ATTTTATATTATTTTAAAACTTTGCTTCTTTGGGTTTG----TGGCAC--------CTGGCCAC------CCATGTGGCTGTGAC----AGCC-----TCT--------GCAGTCCGTGG----GCTGGCAGTTTGCTGATCTGTTA---AAATTTCTTTCCCTACCCAGTCCCCATTTTCTGGTAAGGTTTCTAGGAGGTCTGTTAGGTG--TACATC-CTGCAGCTTATTGGCTTAA----AATGTACTCTCCTTTTATGTCGTCTCT------TTGGGGCTGATTGGGAGAAAGAGAAATCAATAGTGCAACTGT-----TTTGATACTGAATATTGACA-------AGTGTCTTT------TTG----AAATAAAGAACCAGT-CCCTCCAAAAAAAAAAAAAAAAAAAA---------------AA------AACACTTTTGCCAT--------GTTTT--GG-----TAGAAA---------AGATCTCT-----------ACTTTAGAT-TCTAAGGT--GGCAGAGGA--AAGCCTCTCTTTG--GAGAT---GACTTTTAAGCTGAATGG--ATGTCACACATTCTTCTTATTCTCCATGAAACATC------------TCTGA--TTCCTGC-TGGTCA-------CAGATAATCT-----CTTCCTTCTCATAATGTCTCAGAGTG----------------------CTGAGAATGA-TGTCAGC---AAGA--TGCCTGACTAAA---------------GAGGCCTGGTGCTCATCCTCACCACAAAGAAAGACCAAAGCAACAAATAAATAGATATGGTAT--";
		SequencePositionMap aMapedPos = new SequencePositionMap(str,1000);
		System.out.println("Position in Aligned Sequence = "+ aMapedPos.mapPosition(1021));
	}
}
