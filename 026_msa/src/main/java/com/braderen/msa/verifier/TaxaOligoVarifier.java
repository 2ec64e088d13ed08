/*
 * Decides whether a window of alignment columns yields an oligo that tells the set-A sequences
 * apart from set B. isValidOligo maps the oligo's start and end on a reference sequence to
 * alignment columns through a SequencePositionMap that is cached per reference index. It builds a
 * set-A consensus one column at a time while summing mismatches, and rejects the window when
 * mismatches exceed the block limit or fall in the wrong part of the oligo. It then checks each
 * set-A sequence against the consensus and rejects the oligo if it occurs in any set-B sequence.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class TaxaOligoVarifier implements IMSAOligoVerifier
{
    /**
     * Index of the reference sequence that itsMapedPos was built for; -1 until the first call, so
     * together with the null check the first call always builds a map.
     */
    private int itsSeqMapCompleteIndex = -1;
    private boolean isBooleanArrayComplete = false;
    private boolean[] itsConsensusRegion;
    private SequencePositionMap itsMapedPos = null;
    private List itsAlignedSeqInfoList;
    private int itsMismatchLimitInBlock;
    private int itsMismatchLimitInSeq;

    private InputAln itsSequences;
    /**
     * Consensus of the last window examined, one character per column, replaced on every
     * isValidOligo call.
     */
    private char[] itsOligo;
    private List itsSeqsInSetA;
    private List itsSeqsInSetB;
    boolean isMismatchedOligos = false;

    public List getAlignedSeqInfoList()
    {
        return this.itsAlignedSeqInfoList;
    }

    public TaxaOligoVarifier(List itsAlignedSeqInfoList, List itsSeqsInSetA, List itsSeqsInSetB, int itsMismatchLimitInSeq, int itsMismatchLimitInBlock)
    {
        this.itsAlignedSeqInfoList = itsAlignedSeqInfoList;
        this.itsMismatchLimitInBlock = itsMismatchLimitInBlock;
        this.itsMismatchLimitInSeq = itsMismatchLimitInSeq;
        this.itsSeqsInSetA = itsSeqsInSetA;
        this.itsSeqsInSetB = itsSeqsInSetB;

        // All sequence access in isValidOligo goes through this InputAln, built from the same list
        // and set memberships passed in here.
        this.itsSequences = new InputAln(this.itsAlignedSeqInfoList, this.itsSeqsInSetA, this.itsSeqsInSetB);
    }

    public int getIndexInAlignedSeqInfoList(String sequenceName)
    {
        return itsSequences.getIndexInAlignedSeqInfoList(sequenceName);
    }

    /**
     * oligoStart and oligoEnd are inclusive positions on the sequence at seqCompareIndex, turned
     * into the alignment columns [start, end); the method returns false at the first rule broken,
     * so each later check sees only windows that passed the earlier ones.
     */
    public boolean isValidOligo(int seqCompareIndex, int oligoStart, int oligoEnd, int itsConserveBaseStart, boolean isreversePrimer)
    {
        int seqCompareLen = itsSequences.getSequence(seqCompareIndex).length();

        int windlen = oligoEnd - oligoStart + 1;
        int start = 0;
        int end = 0;
        // the position map is rebuilt only when the reference sequence changes
        if (this.itsMapedPos == null || this.itsSeqMapCompleteIndex != seqCompareIndex)
        {
            this.itsSeqMapCompleteIndex = seqCompareIndex;
            this.itsMapedPos = new SequencePositionMap(itsSequences.getSequence(seqCompareIndex), itsConserveBaseStart);
            // The return value is discarded; this call runs only right after a new map is built,
            // before the oligo ends are mapped.
            this.itsMapedPos.mapPosition(itsConserveBaseStart - 1);
            start = this.itsMapedPos.mapPosition(oligoStart);
            // Adding one makes end exclusive, so the loops below visit every column from start
            // through the mapped oligoEnd.
            end = this.itsMapedPos.mapPosition(oligoEnd) + 1;
        }
        else
        {
            start = this.itsMapedPos.mapPosition(oligoStart);
            end = this.itsMapedPos.mapPosition(oligoEnd);
            end++;
        }

        int countnumberOfSequences = itsSequences.getNumberOfSequences();

        int cons = 0;
        int tem = 0;
        int totalMismatches = 0;

        this.itsOligo = new char[windlen];

        int olilen = 0;

        for (int p = start; p < end; p++)
        {
            int countA = 0, countT = 0, countG = 0, countC = 0, countGap = 0;
            for (int i = 0; i < countnumberOfSequences; i++)
            {
                // Only set-A sequences shape the consensus; set B is used only in the final
                // occurrence check.
                if (!itsSequences.isInSetA(i))
                    continue;
                char c = itsSequences.getBaseOfSequencsAtPosition(i, p);
                // Characters other than A, C, G or T in either case and '-' are not counted, so
                // they neither vote nor count as mismatches, while gaps do count as mismatches.
                switch (c)
                {
                    case 'a':
                    case 'A':
                        countA++;
                        break;
                    case 't':
                    case 'T':
                        countT++;
                        break;
                    case 'g':
                    case 'G':
                        countG++;
                        break;
                    case 'c':
                    case 'C':
                        countC++;
                        break;
                    case '-':
                        countGap++;
                        break;
                }
            }
            // consensus base of set A at this column
            if (countA >= countT)
            {
                // Ties go to the earlier base in the order A, T, G, C; for example A=2, T=2, G=0,
                // C=0 gives A, and a column of only gaps also gives A, with every gap counted as a
                // mismatch.
                if (countA >= countG)
                {
                    if (countA >= countC)
                    {
                        // cons holds a character code: 65, 67, 71 and 84 are 'A', 'C', 'G' and
                        // 'T', cast back to char when stored in itsOligo.
                        cons = (int) 65;
                    }
                    else
                    {
                        cons = (int) 67;
                    }
                }
                else if (countG >= countC)
                {
                    cons = (int) 71;
                }
                else
                {
                    cons = (int) 67;
                }
            }
            else if (countT >= countG)
            {
                if (countT >= countC)
                {
                    cons = (int) 84;
                }
                else
                {
                    cons = (int) 67;
                }
            }
            else if (countG >= countC)
            {
                cons = (int) 71;
            }
            else
            {
                cons = (int) 67;
            }

            if (cons == 65)
            {
                // tem is this column's mismatch count, the set-A sequences not carrying the
                // consensus base, gaps included; 10 sequences with A=7, G=2 and one gap give
                // tem=3.
                tem = countT + countG + countC + countGap;
                totalMismatches += tem;
            }
            else if (cons == (int) 84)
            {
                tem = countA + countG + countC + countGap;
                totalMismatches += tem;
            }
            else if (cons == (int) 71)
            {
                tem = countT + countA + countC + countGap;
                totalMismatches += tem;
            }
            else if (cons == (int) 67)
            {
                tem = countT + countG + countA + countGap;
                totalMismatches += tem;
            }
            this.itsOligo[p - start] = (char) cons;

            // totalMismatches builds up over the whole window, so the block limit caps all
            // mismatches in the oligo rather than those in one column.
            if (totalMismatches > this.itsMismatchLimitInBlock)
            {
                return false;
            }

            if (!isreversePrimer)
            {
                if (totalMismatches > 0)
                {
                    // For a forward oligo, any mismatch so far fails while p <= end -
                    // itsMismatchLimitInSeq; with start=100, end=120 and a limit of 3, columns 100
                    // to 117 must be clean and mismatches may appear only at 118 and 119.
                    if (p <= (end - itsMismatchLimitInSeq))
                    {
                        return false;
                    }
                }
            }
            else
            {
                if (tem > 0)
                {
                    // For a reverse oligo only this column's count is tested; with start=100 and a
                    // limit of 3, mismatches are allowed only at columns 100, 101 and 102.
                    if (p >= start + itsMismatchLimitInSeq)
                    {
                        return false;
                    }
                }
            }
            tem = 0;
        }
        // In mismatched-oligo mode, a window whose set-A sequences all carry the consensus is
        // rejected, so only windows with at least one mismatch reach the checks below.
        if (this.isDesignMismatchedOligos() && totalMismatches <= 0)
        {
            return false;
        }
        else
        {
            String oligo = new String(this.itsOligo);
            int len = oligo.length();
            int conservedMisMatch = 0;
            for (int i = 0; i < countnumberOfSequences; i++)
            {
                if (!this.itsSequences.isInSetA(i))
                    continue;
                // Each set-A sequence's own characters over the same columns; an exact
                // case-insensitive match skips the count.
                String comp = itsSequences.getOligoAtPositions(i, start, end);

                if (comp.equalsIgnoreCase(oligo))
                {
                    continue;
                }
                int g = 0;
                // Differences are counted for each sequence separately, character by character, so
                // one sequence that differs at more than itsMismatchLimitInSeq columns rejects the
                // oligo.
                for (int l = 0; l < len; l++)
                {
                    if (oligo.charAt(l) != comp.charAt(l))
                    {
                        g++;
                        if (g > itsMismatchLimitInSeq)
                        {
                            return false;
                        }
                    }
                }
            }
            for (int i = 0; i < countnumberOfSequences; i++)
            {
                if (!this.itsSequences.isInSetB(i))
                    continue;
                String fixedSeq = itsSequences.getSequence(i);
                // The consensus is searched for as an exact, case-sensitive substring of each
                // whole set-B sequence, and finding it anywhere rejects the oligo.
                if (fixedSeq.indexOf(oligo) != -1)
                {
                    return false;
                }
            }
        }
        return true;
    }

    public String toString()
    {
        return "Hello this is an object of TAXA OLIGO VERIFIER";
    }

    public int getAnalysisType()
    {
        return 1;
    }

    /**
     * The flag stays in effect for every later isValidOligo call until it is set again.
     */
    public void designMismatchedOligos(boolean isMismatchedOligos)
    {
        this.isMismatchedOligos = isMismatchedOligos;
    }

    public boolean isDesignMismatchedOligos()
    {
        return this.isMismatchedOligos;
    }
}
