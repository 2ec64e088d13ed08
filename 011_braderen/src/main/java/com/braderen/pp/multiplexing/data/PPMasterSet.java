/*
 * Holds one master set: its number and name, the sets created under it, lists of sequences and
 * sequence features, and search and analysis type codes. createSet builds an inner SetInfo
 * numbered from a counter, adds it to the set list and returns it for the caller to fill in. Every
 * list and map getter returns the collection held here, not a copy, so callers change these
 * collections directly. Each SetInfo keeps its own oligo list, capture probe/primer pair list,
 * status and error maps, and scores.
 */
package com.braderen.pp.multiplexing.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PPMasterSet
{

   private int itsMSetNo;

   private String itsMSetName;

   /**
    * Raw List; createSet adds PPMasterSet.SetInfo objects to it in creation order.
    */
   private List itsSetList = new ArrayList();

   private List itsSeqList = new ArrayList();

   private List itsSeqFeaturesList = new ArrayList();

   private int itsSearchType;

   private int itsAnalysisType = 0;

   /**
    * Starts at -1 but the constructor sets it to 1, so sets from createSet are numbered 1, 2, 3
    * and so on. The counter only goes up, so a number is not handed out again even if a set is
    * taken out of the list.
    */
   private int itsNextSetNo = -1;

   public PPMasterSet(int lSetNo, String lSetName)
   {
      itsMSetNo = lSetNo;
      itsMSetName = lSetName;
      itsNextSetNo = 1;
   }

   /**
    * Uses itsNextSetNo before incrementing it: on a new master set the first call returns set 1
    * and leaves the counter at 2.
    */
   public PPMasterSet.SetInfo createSet()
   {
      PPMasterSet.SetInfo lSetInfo = new PPMasterSet.SetInfo(itsNextSetNo);
      itsSetList.add(lSetInfo);
      itsNextSetNo++;
      return lSetInfo;
   }

   public void setMSetNo(int lMSetNo)
   {
      itsMSetNo = lMSetNo;
   }

   public int getMSetNo()
   {
      return itsMSetNo;
   }

   public void setMSetName(String lMSetName)
   {
      itsMSetName = lMSetName;
   }

   public String getMSetName()
   {
      return itsMSetName;
   }

   /**
    * Returns the held list itself, so adding or removing through it changes this master set.
    */
   public List getSetList()
   {
      return itsSetList;
   }

   public List getSeqList()
   {
      return itsSeqList;
   }

   public List getSeqFeaturesList()
   {
      return itsSeqFeaturesList;
   }

   public int getSearchType()
   {
      return itsSearchType;
   }

   /**
    * The parameter has the same name as the field, so this. is needed to assign the field.
    */
   public void setSearchType(int itsSearchType)
   {
      this.itsSearchType = itsSearchType;
   }

   public int getAnalysisType()
   {
      return itsAnalysisType;
   }

   public void setAnalysisType(int lAnalysisType)
   {
      itsAnalysisType = lAnalysisType;
   }

   /**
    * Each list prints its elements' toString, so every SetInfo in the set list starts on a new
    * line.
    */
   public String toString()
   {
      StringBuffer lBuf = new StringBuffer(" itsSeqList  " + itsSeqList);
      lBuf.append("\n itsSeqFeaturesList " + itsSeqFeaturesList);
      lBuf.append("\n itsSetList " + itsSetList);
      return lBuf.toString();
   }
   
   
   /**
    * Non-static inner class: each instance needs an enclosing PPMasterSet to be constructed, and
    * createSet supplies it.
    */
   public class SetInfo
   {

      private int itsChecked;

      private String itsSearchStatus;

      private float itsRating;

      private int itsSetNo;

      private float itsCrossDimerDG;

      /**
       * This one list backs the ASPE primer, capture probe and primer pair getters alike.
       */
      private List itsOligoList = new ArrayList();

      private List itsCaptureProbe_PrimerPairList = new ArrayList();

      private Map itsSeqPrimerStatusMap = new HashMap();

      private Map itsSeqProbeStatusMap = new HashMap();

      private Map itsSeqASPEStatusMap = new HashMap();

      private Map itsSeqErrorMap = new HashMap();

      private Map itsAnaysisTypeMap = new HashMap();

      private int itsMaxSeqsPassed = 0;

      public SetInfo(int lSetNo)
      {
         itsSetNo = lSetNo;
      }

      /**
       * Changing the number here does not touch the master set's counter, so two sets can end up
       * with the same number.
       */
      public void setSetNo(int lSetNo)
      {
         itsSetNo = lSetNo;
      }

      public int getSetNo()
      {
         return itsSetNo;
      }

      public Map getSeqPrimerStatusMap()
      {
         return itsSeqPrimerStatusMap;
      }

      public Map getSeqProbeStatusMap()
      {
         return itsSeqProbeStatusMap;
      }

      public Map getSeqASPEStatusMap()
      {
         return itsSeqASPEStatusMap;
      }

      public Map getSeqErrorMap()
      {
         return itsSeqErrorMap;
      }

      public void setChecked(int lCheck)
      {
         itsChecked = lCheck;
      }

      public void setSearchStatus(String lStatus)
      {
         itsSearchStatus = lStatus;
      }

      public void setRating(float lRating)
      {
         itsRating = lRating;
      }

      public int getChecked()
      {
         return itsChecked;
      }

      /**
       * The three getters below return the same list object, so an oligo added through one is seen
       * through the other two.
       */
      public List getASPEPrimerList()
      {
         return itsOligoList;
      }

      public List getCaptureProbeList()
      {
         return itsOligoList;
      }

      public List getPrimerPairList()
      {
         return itsOligoList;
      }

      public String getSearchStatus()
      {
         return itsSearchStatus;
      }

      public float getRating()
      {
         return itsRating;
      }

      public float getCrossDimer()
      {
         return itsCrossDimerDG;
      }

      public void setCrossDimer(float lCrossDimerDG)
      {
         itsCrossDimerDG = lCrossDimerDG;
      }

      public void setMaxSeqPassed(int lMaxSeqsPassed)
      {
         itsMaxSeqsPassed = lMaxSeqsPassed;
      }

      public int getMaxSeqPassed()
      {
         return itsMaxSeqsPassed;
      }

      public List getCaptureProbe_PrimerPairList()
      {
         return itsCaptureProbe_PrimerPairList;
      }

      /**
       * Replaces the list object itself; a list fetched earlier through the getter is no longer
       * the one this set holds.
       */
      public void setCaptureProbe_PrimerPairList(List lSetInfo)
      {
         itsCaptureProbe_PrimerPairList = lSetInfo;
      }

      public Map getAnalysisTypeMap()
      {
         return itsAnaysisTypeMap;
      }

      /**
       * The status, error and analysis type maps, itsChecked and itsSearchStatus are not part of
       * this text.
       */
      public String toString()
      {
         StringBuffer lBuf = new StringBuffer("\n itsSetNo  " + itsSetNo);
         lBuf.append("  itsMaxSeqsPassed    " + itsMaxSeqsPassed);
         lBuf.append("  itsRating  " + itsRating);
         lBuf.append("  itsCrossDimerDG    " + itsCrossDimerDG);
         lBuf.append(" itsOligoList " + itsOligoList);
         lBuf.append(" itsCaptureProbePrimerList " + itsCaptureProbe_PrimerPairList);
         return lBuf.toString();
      }

   }

}
