/*
 * Checks whether a primer-length window of alignment columns gives a primer that separates set-A
 * sequences from set B. isValidOligo maps only the primer start on a reference sequence to an
 * alignment column and takes a fixed-length window from there, using a SequencePositionMap cached
 * per reference index. It builds a set-A consensus column by column while summing mismatches, and
 * lets itsConservedBasesInSeq decide which end of the primer must be free of them. Windows that
 * pass are checked against each set-A sequence, allowing at most itsMismatchLimitInSeq differing
 * columns per sequence, and are rejected if the consensus occurs in any set-B sequence.
 */
package com.braderen.msa.verifier;

import com.braderen.common.msa.verifier.IMSAOligoVerifier;

import java.util.List;

public class TaxaPrimerVerifier implements IMSAOligoVerifier
{
    /**
     * Index of the reference the cached itsMapedPos was built for; -1 forces a build on the first
     * call.
     */
    private int itsSeqMapCompleteIndex = -1;
    private boolean isBooleanArrayComplete = false;
    private boolean[] itsConsensusRegion;
    private SequencePositionMap itsMapedPos = null;
    private List itsAlignedSeqInfoList;
    private int itsMismatchLimitInBlock;
    private int itsMismatchLimitInSeq;
    /**
     * Count of primer columns that must carry no mismatch; the other windlen -
     * itsConservedBasesInSeq columns at one end may differ.
     */
    private int itsConservedBasesInSeq;

    private InputAln itsSequences;
    private char[] itsOligo;
    private List itsSeqsInSetA;
    private List itsSeqsInSetB;
    boolean isMismatchedOligos = false;

    public List getAlignedSeqInfoList()
    {
        return this.itsAlignedSeqInfoList;
    }

    public TaxaPrimerVerifier(List itsAlignedSeqInfoList, List itsSeqsInSetA, List itsSeqsInSetB, int itsMismatchLimitInSeq, int itsMismatchLimitInBlock, int itsConservedBasesInSeq)
    {
        this.itsAlignedSeqInfoList = itsAlignedSeqInfoList;
        this.itsMismatchLimitInBlock = itsMismatchLimitInBlock;
        this.itsMismatchLimitInSeq = itsMismatchLimitInSeq;
        this.itsConservedBasesInSeq = itsConservedBasesInSeq;
        this.itsSeqsInSetA = itsSeqsInSetA;
        this.itsSeqsInSetB = itsSeqsInSetB;

        // Every sequence lookup in isValidOligo goes through this InputAln, built from the same
        // list and set memberships.
        this.itsSequences = new InputAln(this.itsAlignedSeqInfoList, this.itsSeqsInSetA, this.itsSeqsInSetB);
    }

    public int getIndexInAlignedSeqInfoList(String sequenceName)
    {
        return itsSequences.getIndexInAlignedSeqInfoList(sequenceName);
    }

    /**
     * oligoEnd is used only to get the window length; the window always spans windlen alignment
     * columns from the mapped start, whatever gaps lie in the reference.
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
            // The return value is discarded; this call runs only when a fresh map has just been
            // built, before the start is mapped.
            this.itsMapedPos.mapPosition(itsConserveBaseStart - 1);
            start = this.itsMapedPos.mapPosition(oligoStart);
            // Fixing end at start + windlen keeps the column count equal to the length of
            // itsOligo, so itsOligo[p - start] stays in range; oligoStart=50, oligoEnd=69 and a
            // mapped start of 120 use columns 120 to 139.
            end = start + windlen;
        }
        else
        {
            start = this.itsMapedPos.mapPosition(oligoStart);
            end = start + windlen;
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
                // Only set-A sequences vote for the consensus; set B matters only in the final
                // substring check.
                if (!itsSequences.isInSetA(i))
                    continue;
                char c = itsSequences.getBaseOfSequencsAtPosition(i, p);
                // Characters other than A, C, G, T in either case and '-' are not counted at all;
                // gaps count as mismatches.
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
                // Ties go to the earlier base in the order A, T, G, C, and a column of only gaps
                // gives A.
                if (countA >= countG)
                {
                    if (countA >= countC)
                    {
                        // cons holds a character code: 65, 67, 71 and 84 are 'A', 'C', 'G' and
                        // 'T', stored in itsOligo as chars.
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
            else
            {
                if (countG >= countC)
                {
                    cons = (int) 71;
                }
                else
                    cons = (int) 67;

            }

            if (cons == 65)
            {
                // tem counts the set-A sequences without the consensus base in this column, gaps
                // included; A=7, G=2 and one gap give tem=3.
                tem = countT + countG + countC + countGap;
                totalMismatches = totalMismatches + tem;
            }
            else if (cons == (int) 84)
            {
                tem = countA + countG + countC + countGap;
                totalMismatches = totalMismatches + tem;

            }
            else if (cons == (int) 71)
            {
                tem = countT + countA + countC + countGap;
                totalMismatches = totalMismatches + tem;
            }
            else if (cons == (int) 67)
            {
                tem = countT + countG + countA + countGap;
                totalMismatches = totalMismatches + tem;
            }
            this.itsOligo[p - start] = (char) cons;

            // The total builds up over the window, so the block limit caps mismatches across the
            // whole primer.
            if (totalMismatches > this.itsMismatchLimitInBlock)
            {
                return false;
            }

            // mismatches are only allowed outside the conserved bases of the primer
            if (!isreversePrimer)
            {
                if (totalMismatches > 0)
                {
                    // end - (windlen - itsConservedBasesInSeq) equals start +
                    // itsConservedBasesInSeq; with start=100, windlen=20 and 15 conserved bases,
                    // any mismatch at or before column 115 fails, so mismatches may appear only at
                    // columns 116 to 119.
                    if (p <= (end - (windlen - this.itsConservedBasesInSeq)))
                    {
                        return false;
                    }
                }
            }
            else
            {
                if (tem > 0)
                {
                    // For a reverse primer the conserved bases lie at the far end; with the same
                    // numbers, a mismatching column at 105 or later fails, leaving 100 to 104 free
                    // to differ.
                    if (p >= start + (windlen - this.itsConservedBasesInSeq))
                    {
                        return false;
                    }
                }
            }
            tem = 0;
        }
        // When mismatched primers are requested, a window with no mismatches in set A is rejected
        // here.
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
                // Each set-A sequence's characters over the same window; an exact case-insensitive
                // match skips the per-character count.
                String comp = itsSequences.getOligoAtPositions(i, start, end);

                if (comp.equalsIgnoreCase(oligo))
                {
                    continue;
                }
                int g = 0;
                // Differences are counted per sequence, so a single sequence differing at more
                // than itsMismatchLimitInSeq columns rejects the primer.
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
                // An exact, case-sensitive occurrence of the consensus anywhere in a set-B
                // sequence rejects the primer.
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
        return "Hello this is an object of TAXA PRIMER VERIFIER";
    }

    public int getAnalysisType()
    {
        return 1;
    }

    public void designMismatchedOligos(boolean isMismatchedOligos)
    {
        // Stays in effect for all later isValidOligo calls until set again.
        this.isMismatchedOligos = isMismatchedOligos;
    }

    public boolean isDesignMismatchedOligos()
    {
        return this.isMismatchedOligos;
    }

}
