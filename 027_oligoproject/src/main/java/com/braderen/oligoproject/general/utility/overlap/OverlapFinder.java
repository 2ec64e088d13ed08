package com.braderen.oligoproject.general.utility.overlap;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class matches two lists and provides a map (HashMap) of matching objects.
 * The map is between indices of the two lists. Each index in the first list
 * is mapped to the indices of matching elements in the second list. In case there is a perfect
 * match then the list for each index in the first list has just one element
 * corresponding to the index in the second list. If there are multiple matches then
 * all matching indices appear in the list. If there
 * is no matching object, then the index of the first list maps to
 * null.<br><br>
 *
 * Comparison between two objects is done by {@link #compareSites(Object, Object)}.
 *
 */
public class OverlapFinder {

   ArrayList currentHits;

   // This is the computed maps of the two input lists.
   Map matchMap;

   // true if sites extend forward from their start, false if they extend backward
   boolean forward ;

   // true to count <tg> dinucleotides in the second sequence instead of <cg>
   boolean topStrand ;

   /**
    * The window around each end of the first site is [pos-2, pos+2]; the comparison in
    * compareSites includes both limits.
    */
   public static int upperOffset = 2;
   public static int lowerOffset = -2;

   /**
    * Shared by the offset difference and the unmatched-site count in compareSites; 0 demands exact
    * agreement.
    */
   public static int tolerance = 0;

   String firstLabel;
   String secondLabel;
  /**
   * Constructor.
   */
   public OverlapFinder() {
     forward = true;
     topStrand = true;
  }


  /**
   * Computes, for each element of the first array, the indices of all matching
   * elements in the second array and stores them in the match map. Elements
   * without a match are mapped to null.
   * @param list1 array of elements from first list.
   * @param list2 array hits from second array
   */
  public void computeMatches(Object[] list1, Object[] list2)
  {
    int len1 = list1.length;
    int start = 0;
    int end = 0;
    matchMap = new HashMap();
    for (int i = 0; i < len1; i++)
    {
       // A scan from 0 finds the first hit; the loop then resumes after each hit, so the hits are
       // stored in ascending index order. The cost is O(n*m) per call.
       start = indexOfMatch(list2, list1[i], 0);

       // Unmatched indices are kept as null keys here; findOverlaps removes them.
       if (start == -1)
         matchMap.put(new Integer(i), null);

       else
       {
          end = start;
          currentHits = new ArrayList();
          currentHits.add(new Integer(start));
          while (start != -1)
          {
             start = indexOfMatch(list2, list1[i], end + 1);
             if (start != -1)
             {
               end = start;
               currentHits.add(new Integer(start));
             }
          }
          matchMap.put(new Integer(i), currentHits);
       }
    }
  }
  /**
   * uses a simple search algo.
   * @param hits the array which we want to compare site by site.
   * @param hit the element which we want to compare against the hits array.
   * @param start Start position in the hits array
   * @return first index of the match, or -1 if there is none.
   */
  public int indexOfMatch(Object[] hits, Object hit, int start)
  {
    for (int i = start; i < hits.length; i++)
    {
      if (compareSites(hit, hits[i]) == 0)
        return i;
    }
    return -1;
  }

  /**
   *  comparing two objects. This is based on clash conditions between sites:
	1] the start and end positions of the second site must lie within the offsets
		around the start and end of the first site.
	2] for probes and primers the offsets must match within the tolerance, and the
		number of unmatched <c><g> dinucleotides must be within the tolerance too.
	@param site1  First site.
	@param site2  Secondsite.
	@return      0 when the sites collide, -1 otherwise.
  */
  public int compareSites(Object site1, Object site2)
  {

    Oligo f = (Oligo) site1;
    Oligo s = (Oligo) site2;

    // This is computed from the parameter forward.
    int off11 = 0;
    int off12 = 0;
    int off21 = 0;
    int off22 = 0;
    int start2 = 0;
    int end2 = 0;

    if (forward) {
       off11 = f.getstartPos() + upperOffset;
       off12 = f.getstartPos() + lowerOffset;
       // The inclusive end is start + length - 1; a start of 100 with length 20 ends at 119,
       // giving the window [117, 121].
       off21 = f.getstartPos() + (f.getLength() - 1) + upperOffset;
       off22 = f.getstartPos() + (f.getLength() - 1) + lowerOffset;
       start2 = s.getstartPos();
       end2 = s.getstartPos() + (s.getLength() - 1);
    }
    else
    {
       off11 = f.getstartPos() + upperOffset;
       off12 = f.getstartPos() + lowerOffset;
       // Reverse sites run downward from the start, so the end is start - (length - 1).
       off21 = f.getstartPos() - (f.getLength() - 1) + upperOffset;
       off22 = f.getstartPos() - (f.getLength() - 1) + lowerOffset;
       start2 = s.getstartPos();
       end2 = s.getstartPos() - (s.getLength() - 1);
    }

      // checking homologous
      if ((off11 >= start2) && (off12 <= start2))
      {
        // checking heterologous
        if ((off21 >= end2) && (off22 <= end2))
        {
           /* these are specific for meTaqman probes and primers */
          if (site1 instanceof MethylTaqMan)
          {
            // site2 is cast to the same class as site1, so mixed lists of probe and non-probe
            // oligos throw ClassCastException.
            if (Math.abs(((MethylTaqMan) site1).getCGDiNucleotideCount() - ((MethylTaqMan) site2).getCGDiNucleotideCount()) <= tolerance)
            {
               int cnt = countUnmatchedSites(f.getBases(), s.getBases(), f.getstartPos(), s.getstartPos(), ((MethylTaqMan) site2).getCGDiNucleotideCount());
               if (cnt <= tolerance)
                  return 0;
               else
                  return -1;
            }
            else
               return -1;
         }
         else if (site1 instanceof Primer)
         {
           if (Math.abs(((Primer) site1).getCgCount() - ((Primer) site2).getCgCount()) <= tolerance)
           {
              int cnt = countUnmatchedSites(f.getBases(), s.getBases(), f.getstartPos(), s.getstartPos(), ((Primer) site2).getCgCount());
              if (cnt <= tolerance)
                 return 0;
              else
                 return -1;
           }
           else
              return -1;

         }
         else
            return 0;
       }
        else
           return -1;
      }
      else
            return -1;
  }

  public Map findOverlaps(List list1, List list2, boolean forward, boolean topStrand)
  {
    this.forward = forward;
    this.topStrand = topStrand;

    // Sets forward and topStrand before matching, because compareSites and countUnmatchedSites
    // read these fields.
    computeMatches(list1.toArray(), list2.toArray());

     Iterator it = matchMap.entrySet().iterator();
      boolean flag = false;
      while (it.hasNext())
      {
	 Map.Entry m= (Map.Entry) it.next();

	 if (m.getValue() != null) {
            flag = true;
         }
         else { // removing entry of no matches.
            it.remove();
         }
       }
       if (!flag) {
          // Once null entries are removed, the map is already empty when nothing matched; the new
          // map only replaces it.
          matchMap = new HashMap(); // if nothing matches then clearing whole list
       }

       return matchMap;
  }

   private int countUnmatchedSites(String s1, String s2, int lastS, int lastS1, int offset)
   {
      ArrayList S1 = new ArrayList();
      ArrayList S2 = new ArrayList();
      ArrayList matched = new ArrayList();
      ArrayList unmatched = new ArrayList();
      int ct = 0;
      int er = 0;

      if (!forward) {
         s1 = SequenceUtil.reverseString(s1);
         s2 = SequenceUtil.reverseString(s2);
                 // After reversing, the base positions are shifted down by the sequence length so
                 // that the CG and TG positions of both strands use matching coordinates.
                 lastS = lastS-s1.length();
                 lastS1 = lastS1-s2.length();
      }

        // Positions of CG dinucleotides are recorded in absolute coordinates (index + start),
        // ignoring case.
        for (int i = 0; i < s1.length()-1; i++)
        {
          if (((s1.charAt(i) == 'C')|| (s1.charAt(i) == 'c')) && ((s1.charAt(i + 1) == 'G')||(s1.charAt(i + 1) == 'g')))
             S1.add(new Integer(i+lastS));
        }

         if (topStrand) {
            for (int i = 0; i < s2.length()-1; i++)
            {
              if (((s2.charAt(i) == 'T')|| (s2.charAt(i) == 't')) && ((s2.charAt(i + 1) == 'G')|| (s2.charAt(i + 1) == 'g')))
                 S2.add(new Integer(i+lastS1));
            }
            // the number of <tg> sites in s2 is compared with the offset
            if (S2.size() != offset)
               er = Math.abs(S2.size() - offset);
         }
         else {
            for (int i = 0; i < s2.length()-1; i++)
            {
              if (((s2.charAt(i) == 'C')|| (s2.charAt(i) == 'c')) && ((s2.charAt(i + 1) == 'G')|| (s2.charAt(i + 1) == 'g')))
                 S2.add(new Integer(i+lastS1));
            }
         }
 
        for (Iterator i =S1.iterator(); i.hasNext();)
        {
           Integer temp = (Integer) i.next();
           if (S2.contains(new Integer(temp)))
             matched.add(new Integer(temp));
           else
             unmatched.add(new Integer(temp));
        }
        for (Iterator i =S2.iterator(); i.hasNext();)
        {
           Integer temp = (Integer) i.next();
            if (S1.contains(new Integer(temp)))
              matched.add(new Integer(temp));
           else
              unmatched.add(new Integer(temp));
        }

        // A position present in only one list is unmatched. Sets remove duplicates, so each
        // position counts once.
        HashSet uniqueMatched = new HashSet(matched);
        HashSet uniqueUnmatched = new HashSet(unmatched);

        Object[] match = null;
        Object[] uMatch = null;
        match = null;

      // This can go negative when er exceeds the unique unmatched count, and a negative result
      // still passes the tolerance check.
      return (uniqueUnmatched.size()- er);
   }

   public void setLabels(String label1, String label2) {
      firstLabel = label1;
      secondLabel = label2;
   }

  public void printResults()
  {
    Iterator it = matchMap.entrySet().iterator();
    int cnt = 0;

    System.out.println("For <" + firstLabel + "> : AND : <" + secondLabel + ">");
    while (it.hasNext())
    {
      cnt++;
      Map.Entry m = (Map.Entry) it.next();
      System.out.println("element at index [" + m.getKey() + "]in " + firstLabel + " found at : " +
                          "indices " + ((m.getValue() == null) ? "not found" : m.getValue() ) +" on " + secondLabel);
   }
  if (cnt == 0) {
     System.out.println("No element matching..." + "in < " + firstLabel + " > and  < " + secondLabel +" >");
  }
   System.out.println("\n");
 }

}
