/*
 * Holds one record of a mux set: its index, name, sequence, length, positions, probes, hits,
 * labels and rank, each read and replaced through its own getter and setter.
 */
package com.braderen.oligoproject.multiplex.data;

import java.util.List;

public class MuxSetRecord
{
   private int itsIndex;
   private String itsName;
   private String itsSequence;
   private int itsLength;
   private int[] itsPositions;
   private List itsProbes;
   private List itsHits;
   private String[] itsLabels;
   private int itsRank;

   /**
    * Only the index and name are set; the other reference fields stay null, and length and rank
    * stay 0 until their setters run.
    */
   public MuxSetRecord(int index, String name)
   {
      itsIndex = index;
      itsName = name;
   }

   public void setIndex(int index)
   {
      itsIndex = index;
   }

   public int getIndex()
   {
      return itsIndex;
   }

   public void setName(String name)
   {
      itsName = name;
   }

   public String getName()
   {
      return itsName;
   }

   public void setSequence(String seq)
   {
      itsSequence = seq;
   }

   public String getSequence()
   {
      return itsSequence;
   }

   /**
    * The length is stored on its own; it is not derived from or checked against the sequence.
    */
   public void setLength(int length)
   {
      itsLength = length;
   }

   public int getLength()
   {
      return itsLength;
   }

   /**
    * Arrays and lists are kept by reference, so later changes the caller makes to them show
    * through the getters.
    */
   public void setPositions(int[] positions)
   {
      itsPositions = positions;
   }

   public int[] getPositions()
   {
      return itsPositions;
   }

   public void setProbes(List probes)
   {
      itsProbes = probes;
   }

   public List getProbes()
   {
      return itsProbes;
   }

   public void setHits(List hits)
   {
      itsHits = hits;
   }

   public List getHits()
   {
      return itsHits;
   }

   public void setLabels(String[] labels)
   {
      itsLabels = labels;
   }

   public String[] getLabels()
   {
      return itsLabels;
   }

   public void setRank(int rank)
   {
      itsRank = rank;
   }

   public int getRank()
   {
      return itsRank;
   }
}
