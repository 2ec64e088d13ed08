/*
 * Holds one candidate multiplex design: forward and reverse primer lists, probe lists, a TaqMan
 * probe array, matches, alternates and amplicons, plus a score, a position range and a label. Each
 * constructor stores its lists and score and creates a zeroed three-slot count array, while
 * positions, label and amplicons keep their defaults until set. Lists and arrays are stored and
 * returned by reference, so callers share them with this object. Candidates compare by score, so
 * sorting them puts the lowest score first.
 */
package com.braderen.oligoproject.multiplex.data;

import java.util.List;

import com.braderen.common.probe.data.Probe;

public class MuxCandidate implements Comparable
{
   private int itsStartPos;
   private int itsEndPos;
   private float itsScore;
   private String itsLabel;
   /**
    * Each constructor creates this as three zeros; setCounts may swap in an array of any length.
    */
   private int[] itsCounts;
   private Probe[] itsTaqmanProbes;
   private List itsProbes;
   private List itsForwardPrimers;
   private List itsReversePrimers;
   private List itsAmplicons;
   private List itsAlternates;
   private List itsMatches;
   private int itsFlags;

   /**
    * The first list is stored as the forward primers, the second as the reverse primers, the third
    * as the probes and the fourth as the matches; alternates and amplicons stay null.
    */
   public MuxCandidate(List pPrimers, List pProbes, List top, List alternates, 
                                Probe[] taqmanProbes, float score)
   {
      itsForwardPrimers = pPrimers;
      itsReversePrimers = pProbes;
      itsCounts = new int[3];
      itsProbes = top;
      itsMatches = alternates;
      itsTaqmanProbes = taqmanProbes;
      itsScore = score;
   }

   /**
    * Same mapping as the other constructor, except that the fifth argument is a list stored as the
    * alternates, and the TaqMan array stays null.
    */
   public MuxCandidate(List pPrimers, List pProbes, 
                                List top, List alternates, 
                                List amplicons, float score)
   {
      itsForwardPrimers = pPrimers;
      itsReversePrimers = pProbes;
      itsCounts = new int[3];
      itsProbes = top;
      itsMatches = alternates;
      itsAlternates = amplicons;
      itsScore = score;
   }

   public void setForwardPrimers(List forwardPrimers)
   {
      itsForwardPrimers = forwardPrimers;
   }

   public List getForwardPrimers()
   {
      return itsForwardPrimers;
   }

   public void setReversePrimers(List reversePrimers)
   {
      itsReversePrimers = reversePrimers;
   }

   public List getReversePrimers()
   {
      return itsReversePrimers;
   }

   public void setCounts(int[] counts)
   {
      itsCounts = counts;
   }

   public int[] getCounts()
   {
      return itsCounts;
   }

   public void setAmplicons(List amplicons)
   {
      itsAmplicons = amplicons;
   }

   public List getAmplicons()
   {
      return itsAmplicons;
   }

   public void setStartPos(int startPos)
   {
      itsStartPos = startPos;
   }

   public int getStartPos()
   {
      return itsStartPos;
   }

   public void setEndPos(int endPos)
   {
      itsEndPos = endPos;
   }

   public int getEndPos()
   {
      return itsEndPos;
   }

   public void setLabel(String label)
   {
      itsLabel = label;
   }

   public String getLabel()
   {
      return itsLabel;
   }

   public void setProbes(List probes)
   {
      itsProbes = probes;
   }

   public List getProbes()
   {
      return itsProbes;
   }

   public void setTaqmanProbes(Probe[] taqmanProbes)
   {
      itsTaqmanProbes = taqmanProbes;
   }

   public Probe[] getTaqmanProbes()
   {
      return itsTaqmanProbes;
   }

   public void setAlternates(List alternates)
   {
      itsAlternates = alternates;
   }

   public List getAlternates()
   {
      return itsAlternates;
   }

   public void setMatches(List matches)
   {
      itsMatches = matches;
   }

   public List getMatches()
   {
      return itsMatches;
   }

   public void setScore(float score)
   {
      itsScore = score;
   }

   public float getScore()
   {
      return itsScore;
   }

   /**
    * Orders by ascending score, so 0.5 against 0.8 gives -1. A NaN on either side fails both tests
    * and gives 0, and an argument that is not a MuxCandidate throws ClassCastException.
    */
   public int compareTo(Object o)
   {
      float otherScore = ((MuxCandidate)o).getScore();

      if (itsScore < otherScore)
      {
         return -1;
      }
      else if (itsScore > otherScore)
      {
         return 1;
      }
      else
      {
         return 0;
      }
   }
}
