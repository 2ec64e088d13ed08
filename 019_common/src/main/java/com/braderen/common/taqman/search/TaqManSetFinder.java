/*
 * Searches lists of candidate probes for combinations that take one probe from each list, such
 * that every pair in the combination has a ThermoCalculator.minScore energy within a threshold. It
 * then ranks the passing combinations. The constructors turn the threshold into scale, and each
 * energy is tested as the square of scale times energy against 1. Each find method first sets the
 * shared weights, pairWeight and singleWeight for its tuple size. It then scores passing tuples
 * with scoreSet and passes them to addSet, which maintains the capped, ordered taqManSet.
 * findTriples and findQuadruples also collect fullHits and partialHits, and may send the partial
 * ones through filterHits. The SearchProgressModel's getContinueSearch is polled so a search can
 * end early.
 */
package com.braderen.common.taqman.search;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqManGroup;
import com.braderen.common.taqman.data.TaqManMultiplexGroup;
import com.braderen.common.taqman.data.TaqMan;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * One instance keeps the results of every search run on it: no method of this class clears
 * taqManSet, fullHits or partialHits, so a second find call adds to what the first one left.
 */
public class TaqManSetFinder
{
  /**
   * addSet compares against the literal 200 rather than reading this field, so changing this value
   * alone does not change the cap.
   */
  protected final int maxSetSize = 200;
  /**
   * Built without a comparator, so TaqManGroup's natural ordering ranks the entries, and a group
   * that compares equal to one already present is not stored twice.
   */
  protected TreeSet taqManSet = new TreeSet();
  /**
   * Only the four-argument constructor changes this, storing its limit truncated to an int.
   */
  protected int resultLimit = 5;
  List items = new ArrayList();
  public static final float INITIAL_WEIGHT = 100.0F;
  /**
   * Holds the constructor's threshold negated; scale is derived from it.
   */
  protected float energyThreshold = -6.0F;
  /**
   * One factor per list position, 0.999 divided by that list's size, so weights[j] times any valid
   * index stays below 0.999 (size 10 gives 0.0999, and the largest index 9 gives 0.8991).
   */
  protected float[] weights;
  /**
   * In scoreSet this multiplies the index term, while singleWeight multiplies the energy score;
   * each find method assigns both before scoring.
   */
  protected float pairWeight;
  protected float scale;
  protected float singleWeight;
  protected ThermoCalculator model;
  /**
   * Polled by the search loops and computeMatrix; once getContinueSearch returns false, outer
   * loops stop starting new rows.
   */
  protected SearchProgressModel running;
  /**
   * findPairs through findQuintuples each replace this with an all-zero index array of their tuple
   * size and demerit 100.
   */
  protected TaqManGroup bestSet;
  /**
   * Filled by findTriples and findQuadruples with tuples whose pairs all pass; the demerit is the
   * sum of the squared scaled energies.
   */
  protected List fullHits = new ArrayList();
  protected List partialHits = new ArrayList();
  private int[] counts = new int[2];
  /**
   * Returns the live set, so changes the caller makes show up in this finder.
   */
  public TreeSet getTaqManSet()
  {
    return this.taqManSet;
  }
  public TaqManGroup getBestSet(){
	  return this.bestSet;
  }

  /**
   * With threshold 6, energyThreshold is -6 and scale is 0.999 / -6 = -0.1665. An energy of -6
   * then scales to 0.999 and squares to 0.998, which passes. An energy of -7 gives 1.1655, squared
   * 1.358, which fails. The cut-off sits near an absolute energy of 6.006. Because the value is
   * squared, +7 fails as well. A threshold of 0 makes scale an infinite float.
   */
  public TaqManSetFinder(ReactionConditions conditions, float threshold, SearchProgressModel aligner)
  {
    this.model = new ThermoCalculator(conditions);
    this.energyThreshold = (-1.0F * threshold);
    this.running = aligner;
    this.scale = (0.999F / this.energyThreshold);
    int[] indices = new int[1];
    // Placeholder holding a one-slot all-zero index array until a find method resets it.
    this.bestSet = new TaqManGroup(indices, 100.0F);
  }

  public TaqManSetFinder(ReactionConditions conditions, float threshold, SearchProgressModel aligner, float limit)
  {
    this.model = new ThermoCalculator(conditions);
    this.energyThreshold = (-1.0F * threshold);
    this.running = aligner;
    this.scale = (0.999F / this.energyThreshold);
    int[] indices = new int[1];
    this.bestSet = new TaqManGroup(indices, 100.0F);
    // The float limit is truncated, so 5.9 becomes 5.
    this.resultLimit = ((int)limit);
  }

  // Keeps at most 200 sets, dropping the last one in the set's order.
  public void addSet(int[] indices, float score)
  {
    // TreeSet.add ignores a group that compares equal to one already stored, so the size only
    // grows for new positions in the ordering.
    this.taqManSet.add(new TaqManGroup(indices, score));
    if (this.taqManSet.size() > 200)
    {
      // last() is the greatest element by TaqManGroup's ordering; if the group just added is the
      // greatest, it is the one removed.
      this.taqManSet.remove(this.taqManSet.last());
    }
  }

  /**
   * The list argument is not read; the reset gives bestSet demerit 0 rather than the 100 the find
   * methods use.
   */
  public void initBestSet(List list)
  {
    int[] indices = new int[1];
    this.bestSet = new TaqManGroup(indices, 0.0F);
  }

  /**
   * Each index pair that passes the threshold goes straight to addSet, with no full and partial
   * split. A squared value of exactly 1.0 is excluded here by the strict test, whereas findTriples
   * and findQuadruples only reject values above 1.0.
   */
  public void findPairs(List firstList, List secondList)
  {
    int firstSize = firstList.size();
    int secondSize = secondList.size();
    // These equal what findSets computes for two lists: one pair gives 0.999 / 1, and 0.999 / 2
    // gives 0.4995.
    this.singleWeight = 0.999F;
    this.pairWeight = 0.4995F;
    this.weights = new float[2];
    this.weights[0] = (0.999F / firstSize);
    this.weights[1] = (0.999F / secondSize);
    float score01 = 0.0F;
    // The same array is filled in and passed to addSet for every pair.
    int[] indices = new int[2];
    this.bestSet = new TaqManGroup(indices, 100.0F);
    float[][] energies01 = computeMatrix(firstList, secondList);
    // The stop flag is only checked per first index, so a stop request still finishes the current
    // row of seconds.
    for (int first = 0; (first < firstSize) && (this.running.getContinueSearch()); ++first)
    {
      indices[0] = first;
      for (int second = 0; second < secondSize; ++second)
      {
        indices[1] = second;
        float scaled01 = this.scale * energies01[first][second];
        float squared01 = scaled01 * scaled01;
        if (squared01 < 1.0F)
          addSet(indices, scoreSet(squared01, indices));
      }
    }
  }

  // Hits where every pair passes go to fullHits; the others go to partialHits with failing positions set to -1.
  public void findTriples(List firstList, List secondList, List thirdList)
  {
    int hitCount = 0;
    int firstSize = firstList.size();
    int secondSize = secondList.size();
    int thirdSize = thirdList.size();
    // Matches findSets for three lists: three pairs give 0.999 / 3 = 0.333 for both weights.
    this.singleWeight = 0.333F;
    this.pairWeight = 0.333F;
    this.weights = new float[3];
    this.weights[0] = (0.999F / firstSize);
    this.weights[1] = (0.999F / secondSize);
    this.weights[2] = (0.999F / thirdSize);
    float score01 = 0.0F;
    float score12 = 0.0F;
    float score20 = 0.0F;
    int[] indices = new int[3];
    this.bestSet = new TaqManGroup(indices, 100.0F);
    // Mirrors indices but puts -1 in each slot whose probe was rejected; the same array object is
    // passed to every partial hit built below.
    int[] partialIndices = new int[3];
    // Precomputing the three matrices means minScore runs once per probe pair rather than once per
    // tuple in the nested loops.
    float[][] energies01 = computeMatrix(firstList, secondList);
    float[][] energies12 = computeMatrix(secondList, thirdList);
    // Built third list by first list, so it is read as energies20[third][first].
    float[][] energies20 = computeMatrix(thirdList, firstList);
    for (int first = 0; (first < firstSize) && (this.running.getContinueSearch()); ++first)
    {
      // Nothing below sets this, so slot 0 is never marked -1.
      boolean firstRejected = false;
      indices[0] = first;
      partialIndices[0] = first;
      for (int second = 0; second < secondSize; ++second)
      {
        boolean secondRejected = false;
        // Resetting slot 1 for each second undoes a -1 left by the previous second; the -1 set
        // below then holds for every third under this second.
        partialIndices[1] = second;
        indices[1] = second;
        float scaled01 = this.scale * energies01[first][second];
        float squared01 = scaled01 * scaled01;
        if (squared01 > 1.0F)
        {
          // Rejecting the second probe only marks its slot; the third loop still runs, so partial
          // hits record what survives.
          partialIndices[1] = -1;
          secondRejected = true;
        }
        for (int third = 0; third < thirdSize; ++third)
        {
          boolean thirdRejected = false;
          partialIndices[2] = third;
          indices[2] = third;
          float scaled12 = this.scale * energies12[second][third];
          float squared12 = scaled12 * scaled12;
          if (squared12 > 1.0F)
          {
            thirdRejected = true;
            partialIndices[2] = -1;
          }
          // A third probe is rejected if it clashes with either the second or the first, because
          // its single -1 slot cannot say which pair failed.
          float scaled20 = this.scale * energies20[third][first];
          float squared20 = scaled20 * scaled20;
          if (squared20 > 1.0F)
          {
            thirdRejected = true;
            partialIndices[2] = -1;
          }
          // A full hit's demerit is the sum of its three squared energies, for example 0.2 + 0.3 +
          // 0.1 = 0.6.
          if (!firstRejected && !secondRejected && !thirdRejected)
          {
            float partialScore = 0.0F;
            TaqManGroup fullHit = new TaqManGroup(indices, squared01 + squared20 + squared12);
            this.fullHits.add(fullHit);
          }
          else
          {
            // Only pairs whose later member survived are counted. With the second rejected
            // (squared01 1.4) and the third passing (squared12 0.2, squared20 0.3), the partial
            // score is 0.5.
            float partialScore = 0.0F;
            if (!secondRejected)
              partialScore += squared01;
            if (!thirdRejected)
              partialScore = partialScore + squared12 + squared20;
            TaqManGroup partialHit = new TaqManGroup(partialIndices, partialScore);
            this.partialHits.add(partialHit);
          }
        }
      }
    }

    // With more than 50 full hits, every full hit is scored. Otherwise only the filtered partial
    // hits reach addSet and no full hit is added; with 30 full hits, for example, the partial path
    // is taken.
    if (this.fullHits.size() > 50)
    {
      for (Object hit : this.fullHits)
      {
        TaqManGroup set = (TaqManGroup) hit;
        // The stored demerit is passed to scoreSet as its energy score, together with the hit's
        // index array.
        float score = scoreSet(set.getDemerit(), set.getTaqManIndexArr());
        addSet(set.getTaqManIndexArr(), score);
      }
    }
    else
    {
      // Partial hits from this method have slot 0 plus at most one other slot set. filterHits can
      // therefore only return from its two-position group, and hits with only slot 0 set are
      // dropped.
      for (Object hit : filterHits(this.partialHits))
      {
        TaqManGroup set = (TaqManGroup) hit;
        float score = scoreSet(set.getDemerit(), set.getTaqManIndexArr());
        addSet(set.getTaqManIndexArr(), score);
      }
    }
  }

  public void findQuadruples(List firstList, List secondList, List thirdList, List fourthList)
  {
    int firstSize = firstList.size();
    int secondSize = secondList.size();
    int thirdSize = thirdList.size();
    int fourthSize = fourthList.size();
    // Matches findSets for four lists: six pairs give 0.999 / 6 = 0.1665, and 0.999 / 4 = 0.24975.
    this.singleWeight = 0.1665F;
    this.pairWeight = 0.24975F;
    this.weights = new float[4];
    this.weights[0] = (0.999F / firstSize);
    this.weights[1] = (0.999F / secondSize);
    this.weights[2] = (0.999F / thirdSize);
    this.weights[3] = (0.999F / fourthSize);
    float score01 = 0.0F;
    float score02 = 0.0F;
    float score03 = 0.0F;
    float score12 = 0.0F;
    float score13 = 0.0F;
    float score23 = 0.0F;
    int[] indices = new int[4];
    this.bestSet = new TaqManGroup(indices, 100.0F);
    int[] partialIndices = new int[4];
    // Six matrices, one for each pair of lists, each with the earlier list as rows, so each is
    // read as [earlier][later].
    float[][] energies01 = computeMatrix(firstList, secondList);
    float[][] energies02 = computeMatrix(firstList, thirdList);
    float[][] energies03 = computeMatrix(firstList, fourthList);
    float[][] energies12 = computeMatrix(secondList, thirdList);
    float[][] energies13 = computeMatrix(secondList, fourthList);
    float[][] energies23 = computeMatrix(thirdList, fourthList);
    for (int first = 0; (first < firstSize) && (this.running.getContinueSearch()); ++first)
    {
      boolean firstRejected = false;
      indices[0] = first;
      partialIndices[0] = first;
      for (int second = 0; second < secondSize; ++second)
      {
        boolean secondRejected = false;
        indices[1] = second;
        partialIndices[1] = second;
        float scaled01 = this.scale * energies01[first][second];
        float squared01 = scaled01 * scaled01;
        if (squared01 > 1.0F)
        {
          partialIndices[1] = -1;
          secondRejected = true;
        }
        for (int third = 0; third < thirdSize; ++third)
        {
          boolean thirdRejected = false;
          indices[2] = third;
          partialIndices[2] = third;
          float scaled12 = this.scale * energies12[second][third];
          float squared12 = scaled12 * scaled12;
          if (squared12 > 1.0F)
          {
            partialIndices[2] = -1;
            thirdRejected = true;
          }
          // The third probe must pass against both the second and the first; either failure marks
          // slot 2.
          float scaled02 = this.scale * energies02[first][third];
          float squared02 = scaled02 * scaled02;
          if (squared02 > 1.0F)
          {
            partialIndices[2] = -1;
            thirdRejected = true;
          }
          for (int fourth = 0; fourth < fourthSize; ++fourth)
          {
            boolean fourthRejected = false;
            indices[3] = fourth;
            partialIndices[3] = fourth;
            // The fourth probe is tested against all three earlier probes, and any failure marks
            // slot 3.
            float scaled03 = this.scale * energies03[first][fourth];
            float squared03 = scaled03 * scaled03;
            if (squared03 > 1.0F)
            {
              partialIndices[3] = -1;
              fourthRejected = true;
            }
            float scaled13 = this.scale * energies13[second][fourth];
            float squared13 = scaled13 * scaled13;
            if (squared13 > 1.0F)
            {
              partialIndices[3] = -1;
              fourthRejected = true;
            }
            float scaled23 = this.scale * energies23[third][fourth];
            float squared23 = scaled23 * scaled23;
            if (squared23 > 1.0F)
            {
              partialIndices[3] = -1;
              fourthRejected = true;
            }
            if (!firstRejected && !secondRejected && !thirdRejected && !fourthRejected)
            {
              float partialScore = 0.0F;
              TaqManGroup fullHit = new TaqManGroup(indices,
                  squared01 + squared02 + squared12 + squared03 + squared13 + squared23);
              this.fullHits.add(fullHit);
            }
            else
            {
              // The score groups follow the rejected slots: squared01 when the second survives,
              // squared12 and squared02 when the third does, and the three fourth-probe pairs when
              // the fourth does. With only the third rejected, the score is squared01 + squared03
              // + squared13 + squared23.
              float partialScore = 0.0F;
              if (!secondRejected)
                partialScore += squared01;
              if (!thirdRejected)
                partialScore = partialScore + squared12 + squared02;
              if (!fourthRejected)
                partialScore = partialScore + squared03 + squared13 + squared23;
              TaqManGroup partialHit = new TaqManGroup(partialIndices, partialScore);
              this.partialHits.add(partialHit);
            }
          }
        }
      }
    }
    // Partial hits here have two or three slots set. filterHits therefore uses its three-position
    // group when that group has more than 50 hits, and its two-position group otherwise.
    if (this.fullHits.size() > 50)
    {
      for (Object hit : this.fullHits)
      {
        TaqManGroup set = (TaqManGroup) hit;
        float score = scoreSet(set.getDemerit(), set.getTaqManIndexArr());
        addSet(set.getTaqManIndexArr(), score);
      }
    }
    else
    {
      for (Object hit : filterHits(this.partialHits))
      {
        TaqManGroup set = (TaqManGroup) hit;
        float score = scoreSet(set.getDemerit(), set.getTaqManIndexArr());
        addSet(set.getTaqManIndexArr(), score);
      }
    }
  }

  /**
   * Prunes as it goes. Each deeper loop runs only when every pair among the indices chosen so far
   * passes, and each passing five-tuple goes straight to addSet with no partial hits kept.
   */
  public void findQuintuples(List firstList, List secondList, List thirdList, List fourthList, List fifthList)
  {
    int firstSize = firstList.size();
    int secondSize = secondList.size();
    int thirdSize = thirdList.size();
    int fourthSize = fourthList.size();
    int fifthSize = fifthList.size();
    int hitCount = 0;
    // Matches findSets for five lists: ten pairs give 0.999 / 10 = 0.0999, and 0.999 / 5 = 0.1998.
    this.singleWeight = 0.0999F;
    this.pairWeight = 0.1998F;
    this.weights = new float[5];
    this.weights[0] = (0.999F / firstSize);
    this.weights[1] = (0.999F / secondSize);
    this.weights[2] = (0.999F / thirdSize);
    this.weights[3] = (0.999F / fourthSize);
    this.weights[4] = (0.999F / fifthSize);
    float score01 = 0.0F;
    float score02 = 0.0F;
    float score03 = 0.0F;
    float score04 = 0.0F;
    float score12 = 0.0F;
    float score13 = 0.0F;
    float score14 = 0.0F;
    float score23 = 0.0F;
    float score24 = 0.0F;
    float score34 = 0.0F;
    int[] indices = new int[5];
    this.bestSet = new TaqManGroup(indices, 100.0F);
    float[][] energies01 = computeMatrix(firstList, secondList);
    float[][] energies02 = computeMatrix(firstList, thirdList);
    float[][] energies03 = computeMatrix(firstList, fourthList);
    float[][] energies04 = computeMatrix(firstList, fifthList);
    float[][] energies12 = computeMatrix(secondList, thirdList);
    float[][] energies13 = computeMatrix(secondList, fourthList);
    float[][] energies14 = computeMatrix(secondList, fifthList);
    float[][] energies23 = computeMatrix(thirdList, fourthList);
    float[][] energies24 = computeMatrix(thirdList, fifthList);
    float[][] energies34 = computeMatrix(fourthList, fifthList);
    for (int first = 0; (first < firstSize) && (this.running.getContinueSearch()); ++first)
    {
      indices[0] = first;
      for (int second = 0; second < secondSize; ++second)
      {
        indices[1] = second;
        float scaled01 = this.scale * energies01[first][second];
        float squared01 = scaled01 * scaled01;
        // The strict test rejects a squared value of exactly 1.0. If the first two probes clash,
        // none of the thirdSize × fourthSize × fifthSize combinations under them is visited.
        if (squared01 < 1.0F)
        {
          for (int third = 0; third < thirdSize; ++third)
          {
            indices[2] = third;
            float scaled12 = this.scale * energies12[second][third];
            float squared12 = scaled12 * scaled12;
            if (squared12 < 1.0F)
            {
              float scaled02 = this.scale * energies02[first][third];
              float squared02 = scaled02 * scaled02;
              if (squared02 < 1.0F)
              {
                // Each list's checks happen as soon as its index is chosen, so the fourth loop
                // only runs for third probes already cleared against the first and second.
                for (int fourth = 0; fourth < fourthSize; ++fourth)
                {
                  indices[3] = fourth;
                  float scaled03 = this.scale * energies03[first][fourth];
                  float squared03 = scaled03 * scaled03;
                  if (squared03 < 1.0F)
                  {
                    float scaled13 = this.scale * energies13[second][fourth];
                    float squared13 = scaled13 * scaled13;
                    if (squared13 < 1.0F)
                    {
                      float scaled23 = this.scale * energies23[third][fourth];
                      float squared23 = scaled23 * scaled23;
                      if (squared23 < 1.0F)
                      {
                        for (int fifth = 0; fifth < fifthSize; ++fifth)
                        {
                          indices[4] = fifth;
                          float scaled04 = this.scale * energies04[first][fifth];
                          float squared04 = scaled04 * scaled04;
                          if (squared04 < 1.0F)
                          {
                            float scaled14 = this.scale * energies14[second][fifth];
                            float squared14 = scaled14 * scaled14;
                            if (squared14 < 1.0F)
                            {
                              float scaled24 = this.scale * energies24[third][fifth];
                              float squared24 = scaled24 * scaled24;
                              if (squared24 < 1.0F)
                              {
                                float scaled34 = this.scale * energies34[fourth][fifth];
                                float squared34 = scaled34 * scaled34;
                                if (squared34 < 1.0F)
                                {
                                  // The demerit is the sum of all ten squared pair energies, and
                                  // it is then weighted by scoreSet.
                                  float total = squared01 + squared02 + squared03 + squared04 + squared12 + squared13
                                      + squared14 + squared23 + squared24 + squared34;
                                  // Counts every passing tuple, including ones addSet then trims
                                  // once the set exceeds 200.
                                  hitCount++;
                                  addSet(indices, scoreSet(total, indices));
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Both lines write to standard output; the second prints the TreeSet's toString of the whole
    // result set.
    System.out.println("  aCounter  " + hitCount);

    System.out.println("  itsTaqManSet  " + this.taqManSet);
  }

  // Extends the candidate tuples one list at a time, keeping only those whose pairs all stay below the threshold.
  public void findSets(List[] probeLists){
	  	int listCount = probeLists.length;
	  int pairCount = 0;
	  // Adds 0 + 1 + … + (n−1), which is n(n−1)/2 pairs; four lists give 6.
	  for( int k = 0; k < probeLists.length ; k++){
		  pairCount = pairCount+k ;
	  }
	  // For four lists, singleWeight is 0.1665 and pairWeight 0.24975, the same constants as
	  // findQuadruples; two lists reproduce findPairs. A single list gives zero pairs and an
	  // infinite singleWeight.
	  this.singleWeight = (0.999F / pairCount);
	  this.pairWeight = (0.999F / listCount);

	  this.weights = new float[listCount];
	    for(int k = 0; k < this.weights.length ; k++){
		  // An empty list would make its weight infinite.
		  this.weights[k] = (0.999F / probeLists[k].size());
	  }

	  List candidates = new ArrayList();
	  new ArrayList();
	    // Seeds one candidate per index of the first list, each with demerit 0.
	    for (int start = 0; (start < probeLists[0].size()) && (this.running.getContinueSearch()); ++start)
	    {
	        int[] emptyIndices = {};
	    	TaqManMultiplexGroup startTuple = new TaqManMultiplexGroup(emptyIndices, start, 0.0F);
	        candidates.add(startTuple);
	    }
	  int comparisons = 0;
	  // Pass k tries every probe of list k against every candidate built from lists 0 to k−1.
	  for(int k = 1 ; k < probeLists.length && this.running.getContinueSearch(); ++ k){

		  List probeList = probeLists[k];
		  List nextCandidates = new ArrayList();

		  // From the fifth list on, only the first 500 candidates are extended; they stay in list
		  // order, since nothing here sorts them by score. subList returns a view of the existing
		  // list.
		  if(k > 3){
			  candidates = candidates.subList(0, Math.min(500, candidates.size()));
		  }
		  for(int m = 0; m < probeList.size() && this.running.getContinueSearch(); ++ m){
			  // Elements are cast to TaqMan here, whereas computeMatrix casts them to Probe.
			  String bases = ((TaqMan) probeList.get(m)).getBases();
			  for(Object candidate : candidates){
	          		TaqManMultiplexGroup partialHit = (TaqManMultiplexGroup) candidate;
	          		int[] tqIndices = partialHit.getTaqManIndexArr();
	          		if(candidates.size() == 10)
	  				{System.out.println("aTqIndexArr.length == "+tqIndices.length);}

	          		float score = partialHit.getDemerit();
	          		boolean flag = true;
	          	   // tqIndices[p] indexes probeLists[p], so a candidate's slots follow the list
	          	   // order. The loop stops at the first failing pair, so no further minScore calls
	          	   // are made for that candidate.
	          	   for(int p = 0; p < tqIndices.length; ++p){
	  				String otherBases = ((TaqMan) probeLists[p].get(tqIndices[p])).getBases();
	  				float energyScore = this.model.minScore(bases, otherBases);
	  				float scaledScore = this.scale * energyScore;
	          		float squaredScore = scaledScore * scaledScore;
	          		comparisons++;
	          	   // Writing the test as not-below-1 also rejects a NaN energy, because
	          	   // comparisons with NaN are false.
	          	   if( !(squaredScore < 1.0F) ){
	          		 flag=false;
	          		break;
	          	   }
				  // The squared energies are added to the candidate's existing demerit, so an
				  // extended tuple's demerit sums every pair it contains.
				  score +=  squaredScore;
				}
	          		if(flag){
	          			// Cloning gives each extension its own index array, so several extensions
	          			// of one parent do not share or overwrite each other's indices.
	          			TaqManMultiplexGroup extended = new TaqManMultiplexGroup((int[]) tqIndices.clone(), m, score);
	          			 if( candidates.size() == 10){nextCandidates.add(extended); }
	          		}
	          	}
	  		}
	  		candidates.clear();
	  		// The copy is needed because nextCandidates is cleared on the next line. Clearing
	  		// candidates first, when it is a subList view, also removes those entries from the
	  		// list behind it.
	  		candidates = new ArrayList(nextCandidates);
	  		nextCandidates.clear();
	  		}

	  		// The remaining candidates are scored with their accumulated demerits. weights must
	  		// have a slot for every index position, or scoreSet runs past its end.
	  		for(Object candidate : candidates){
	  			TaqManMultiplexGroup hit = (TaqManMultiplexGroup) candidate;
	  			float score = scoreSet(hit.getDemerit(), hit.getTaqManIndexArr());
	  			addSet(hit.getTaqManIndexArr(), score);
	  		}
  }

  // Combines the weighted index positions (skipping -1 entries) with the energy score.
  private float scoreSet(float energyScore, int[] indices)
  {
    float unusedScore = 0.0F;
    float indexSum = 0.0F;
    // For list sizes 10 and 20, the weights are 0.0999 and 0.04995. Indices [2, 4] then give
    // 0.1998 each, and the index sum is 0.0399 + 0.0399 = 0.0798.
    for (int j = 0; j < indices.length; ++j)
      if (indices[j] != -1) {
    	  float weighted = this.weights[j] * indices[j];
    	  indexSum += weighted * weighted;
   }

   // Continuing the example with findPairs' weights: pairTerm = 0.4995 × 0.0798 = 0.0399, which
   // squares to 0.0016. An energy score of 0.5 gives 0.999 × 0.5 = 0.4995, squared 0.2495, so the
   // result is about 0.2511. The result rises with both index position and energy.
   float pairTerm = this.pairWeight * indexSum;
   float f2 = pairTerm * pairTerm;
   float f3 = this.singleWeight * energyScore;
   return f2 + f3 * f3;
  }

  /**
   * Row k and column m hold minScore for item k of the first list against item m of the second.
   * The stop flag is checked per row, and rows not reached stay at 0.0. Both lists must hold Probe
   * objects.
   */
  private float[][] computeMatrix(List firstList, List secondList)
  {
    int firstSize = firstList.size();
    int secondSize = secondList.size();

    float[][] energies = new float[firstSize][secondSize];
    for (int k = 0; (k < firstSize) && (this.running.getContinueSearch()); ++k)
    {
      String firstBases = ((Probe)firstList.get(k)).getBases();

      for (int m = 0; m < secondSize; ++m)
      {
        String secondBases = ((Probe)secondList.get(m)).getBases();
        energies[k][m] = this.model.minScore(firstBases, secondBases);
      }
    }

    return energies;
  }

  private static void logSet(int[] indices, float score)
  {
    String str = "";
    for (int i = 0; i < indices.length; ++i)
      str = str + indices[i] + " ";
    str = str + score;
  }

  private static void scanMatrix(float[][] matrix)
  {
    for (int i = 0; i < matrix.length; ++i)
    {
      int width = matrix[0].length;
      for (int k = 0; k < width; ++k)
      {
      }
    }}

  /**
   * Copies each probe array into its own local list, once per repeat and in array order.
   */
  public static void loadSequences(String[] args)
  {
 List firstSequences = new ArrayList();
 List secondSequences = new ArrayList();
 List thirdSequences = new ArrayList();
 List fourthSequences = new ArrayList();
 String[] firstProbes={
"AGCTTGCAAATGATGTAGTCAC",
"AGCTTGCAAATTATGTAGTCAC",
"CAGCTTGCAAATGATGTAGTCA",
"CAGCTTGCAAATTATGTAGTCA",
"GCTTGCAAATGATGTAGTCACT",
"GCTTGCAAATTATGTAGTCACT",
"CAGCTTGCAAATGATGTAGTCACT",
"CAGCTTGCAAATTATGTAGTCACT",
"GCTTGCAAATGATGTAGTCACTG",
"GCTTGCAAATTATGTAGTCACTG",
"CAGCTTGCAAATGATGTAGTCAC",
"CAGCTTGCAAATTATGTAGTCAC",
"AGCTTGCAAATGATGTAGTCA",
"AGCTTGCAAATTATGTAGTCA",
"AGCTTGCAAATGATGTAGTCACTG",
"AGCTTGCAAATTATGTAGTCACTG",
"ACAGCTTGCAAATGATGTAGTCAC",
"ACAGCTTGCAAATTATGTAGTCAC",
"AGCTTGCAAATGATGTAGTCACTGA",
"AGCTTGCAAATTATGTAGTCACTGA",
"CTTGCAAATGATGTAGTCACTGA",
"CTTGCAAATTATGTAGTCACTGA",
"ACAGCTTGCAAATGATGTAGTC",
"ACAGCTTGCAAATTATGTAGTC",
"ACAGCTTGCAAATGATGTAGTCA",
"ACAGCTTGCAAATTATGTAGTCA",
"CAGCTTGCAAATGATGTAGTC",
"CAGCTTGCAAATTATGTAGTC",
"AACAGCTTGCAAATGATGTAGTCA",
"AACAGCTTGCAAATTATGTAGTCA",
"GCTTGCAAATGATGTAGTCACTGA",
"GCTTGCAAATTATGTAGTCACTGA",
"GCTTGCAAATGATGTAGTCACTGAA",
"GCTTGCAAATTATGTAGTCACTGAA",
"AACAGCTTGCAAATGATGTAGTCAC",
"AACAGCTTGCAAATTATGTAGTCAC",
"AGCTTGCAAATGATGTAGTCACTGAA",
"AGCTTGCAAATTATGTAGTCACTGAA"
};

String[] secondProbes=
{
"GCATTAGCTAGTTGGTGAGGTAATGG",
"GCATTAGCTAGTTGGTGAGGTAATGG",
"GCGCATTAGCTAGTTGGTGAGGTAAT",
"GCGCATTAGCTAGTTGGTGAGGTAAT",
"GCGCATTAGCTAGTTGGTGAGGTAATGG",
"GCGCATTAGCTAGTTGGTGAGGTAATGG",
"GCGCATTAGCTAGTTGGTGAGGTAATG",
"GCGCATTAGCTAGTTGGTGAGGTAATG",
"CGCATTAGCTAGTTGGTGAGGTAATGGC",
"CGCATTAGCTAGTTGGTGAGGTAATGGC",
"CGCATTAGCTAGTTGGTGAGGTAAT",
"CGCATTAGCTAGTTGGTGAGGTAAT",
"GCATTAGCTAGTTGGTGAGGTAATG",
"GCATTAGCTAGTTGGTGAGGTAATG",
"CGCATTAGCTAGTTGGTGAGGTAA",
"CGCATTAGCTAGTTGGTGAGGTAA",
"GGCGCATTAGCTAGTTGGTGAGGTAATG",
"GGCGCATTAGCTAGTTGGTGAGGTAATG",
"CGCATTAGCTAGTTGGTGAGGTAATGGCT",
"CGCATTAGCTAGTTGGTGAGGTAATGGCT",
"CATTAGCTAGTTGGTGAGGTAATGGCT",
"CATTAGCTAGTTGGTGAGGTAATGGCT",
"GGCGCATTAGCTAGTTGGTGAGGTAATGG",
"GGCGCATTAGCTAGTTGGTGAGGTAATGG",
"GCATTAGCTAGTTGGTGAGGTAATGGCT",
"GCATTAGCTAGTTGGTGAGGTAATGGCT",
"CATTAGCTAGTTGGTGAGGTAATGGC",
"CATTAGCTAGTTGGTGAGGTAATGGC",
"GCGCATTAGCTAGTTGGTGAGGTAA",
"GCGCATTAGCTAGTTGGTGAGGTAA",
"GCGCATTAGCTAGTTGGTGAGGTA",
"GCGCATTAGCTAGTTGGTGAGGTA",
"GGCGCATTAGCTAGTTGGTGAGGTAA",
"GGCGCATTAGCTAGTTGGTGAGGTAA",
"GGCGCATTAGCTAGTTGGTGAGGTAAT",
"GGCGCATTAGCTAGTTGGTGAGGTAAT",
"ATTAGCTAGTTGGTGAGGTAATGGC",
"ATTAGCTAGTTGGTGAGGTAATGGC",
"CGCATTAGCTAGTTGGTGAGGT",
"CGCATTAGCTAGTTGGTGAGGT",
"CGCATTAGCTAGTTGGTGAGGTA",
"CGCATTAGCTAGTTGGTGAGGTA",
"CGGCGCATTAGCTAGTTGGTGAGGTAAT",
"CGGCGCATTAGCTAGTTGGTGAGGTAAT",
"CGCATTAGCTAGTTGGTGAGGTAATGGCTC",
"CGCATTAGCTAGTTGGTGAGGTAATGGCTC"
};

String[] thirdProbes={
"CCGCCCGCCGCTTCTGTCCGAG",
"AGCATCTCTCGGGAGCCGCAAGGC",
"AATGCACCCTCCTTCCACCTGGCC",
"AGCGTCGGGTCCCAGAGCCGGG",
"AGCGTGCATCCCTGTGCCCCAGTG",
"TGAGTGGAGAAGCACACACGAGGC",
"CCCGCGAGGCGCATCCTGACCG",
"AGTCGTCCTGCCTAAGCTTCCCCA ",
"ACGCACAGGAGAAGCCGCACAGCC",
"GAGCCTGGACAGCGGTGGACACGG",
"TCGCAGGTGAGGCAGCCAGCAGTG",
"CTCCTCCTTCCAGCTCCGCCGCAG",
"AAGAGGGAGTGGGCAGGCGGAGGG",
"GGGAAGAGGGCAGCACGCAGCAGG",
"CTAAGCGGCGGGAGGGCAAGCAGC",
"GGGTGACGAGGGAGGCAGGGAGGC",
"GCTCGCCCGCCTCGTCTCCCAC",
"GGTCCAGCCATCCCAGGTCGGTGC",
"AGTGGGCAAAGGGAGGCAGCGGG",
"TGCTCACCGCCTCGCTCACCATCT",
"TGATTGCCGCCGTGGACACAGACT",
"CGGGAGCGGCTGTTGGGCTGGAT",
"AGGGTGGTTGGGACGGCCTCCTCT",
"AAACTGGTGCTCAAGGCCCTGTGC",
"TGGACGGGTCCGGGGAGCAGCC",
"TCTGACGGCAACTTCAACTGGGGC",
"GGCCCACCAGCTCTGAGCAGATCA",
"GACCGTGACCATCTTTGTGGCGGG",
"GCACTTTGGGAGGCTGAGGCGGGT",
"TGAGGAGGTCTGGTGAGGCAGCGG",
"TGGTGGAGGGTCGCAGGAGCAGC",
"AGCCCGTCTAGCCGCACCCTCCAG",
"CTCTGCCCACGCCCTCCGCCCG",
"CCCGCCCACCTGGATGTCCTGCTT",
"CCCGCCAAGTAGCCCGAGAGAGCA",
"GCTGTGTGAGGCGGGTGAGGAGGA",
"GAGGCGGAGGTTGCAGTGACAGCG",
"CCCAACAGCCCTCCCAGCCGTG",
"GCTCACCATCAACGAGGCTGCTGC",
"GGGCAGAGGCACAGACAGAGGCG",
"GAGGAGAAGAGGAGGCTGGCTCGC",
"CAGAAGTGCGGACAGAGAGGCGGG",
"CGGTGGTGGGTTGCAGAGGCGGG",
"CCCAAGCCCGCCCTGCACAGCC",
"GACTCTCCTGGCTGCCCTCCCTCC",
"CCTGAGTATGGGCAACGGGCGTCC",
"CCCGTCTCGCCTCTCCCAGTCTCT",
"CGGCTCGACAGGAACCTCTGGGGC",
"GGCGGGCTTGAATTCCTGTCCTGT",
"TGTCCCTTCCTGGCTCTTGGCAGT",
"TGGGAGAGCAGCAACCGACGACTT",
"TGGGTTTGCGGCTGCTGAGCGAAA"
};

	String[] fourthProbes={
 "TGGTGGTAGCAGCGGCGGCAGC",
 "GTTAGGAGCGAGCGGCGGCGGTG",
 "GGTGGCGGTGGCGGTGGCAGAT",
 "CCGAACGCTGGAGCCGCTGAGGT",
 "ACCACGGATCGCCTCTCGGATGCC",
 "CCCACGACCCAGCCTCATACCGCA",
 "CCCAGGGAGCACAGCAGCCGCC",
 "CCCATGCTCCCGCCCTCTCCTCCC",
 "CCGCCTCCCTGGGTGACGCTACA",
 "GCTCACACCGCCGCCCACGCCC",
 "GTGGGTTCGGCGTCCTCCTTCTGG",
 "CCTCCACCACAACGTGCAGCTCGG",
 "AGGCTGGTGGAGTTCCCTGGCTGG",
 "CCGAAGCTCGCTGGTTGCCGCC",
 "CCCAGGCAGGAACCCGTGGAGACC",
 "CGCAGCAGGAAGCACTCTGGAGGG",
 "GGGGAGGGGAGGGGAGCGAGGTTG",
 "ACCCCACCGCCCACCTCTCCCC",
 "AGGGGCAGGGGCGGCGAATCAGA",
 "CGGCGGCGGCAGCTCGGGAGTG",
 "TGCTCCGAATCTCCTCGCCACTGC",
 "CGGCAGGCAGCAATGGGGACAGC",
 "GGAAGCAACAAGTCCAGCGTGCCG",
 "CCTTCGCAGGCAGCAGTAGACAGC",
 "GCAACGCACGCCTTCCGGGTTCCC",
 "GGAGTGGGGAGCCTGGCGGGAGAG",
 "CCTGCCACACACGAGAGGGAAGGG",
 "AGGAGGGGACGAGGGATTCACCGC",
 "GCTTCCACTGCCTCTGCCTTTCCC",
 "CCTTCGGCTGGGCTTTGTCTGTCC",
 "TGCCTTCACAGCCAGCTCCACGAA",
 "AGCGGTGTAGAAGCGGCACTGAGT",
 "TCGGCCATGACTGCGGAGCTGC",
 "GGTTCCTGGCTGCCTGCCTCTTGC",
 "GGTGATGCTGAGCCCTGCCATGC",
 "ACCGAGATGGGTCTGAAGCAGGGC",
 "GCGGCAGACGGCCACGGCTCGA",
 "GCGATCCTCTCCTTCGTCAGGTGC",
 "AGAGGGGAGTGCTGCCAACAAGGA",
 "TCAGTCCCTTGGGCAGCCAGAGAA",
 "TGCCTACCAGAGCAATGCTGCCCT",
 "GCCTCTTCTCATGGGGTTCGCTGC",
 "CCGATCAGACCCCAACCATGCTGC",
 "AACCCCGACAGAGCTGGCTCAAGT",
 "GCAGAGGCAGCCCCAACTGAATCA",
 "GCTCCTGGATTGGCTAGAGGACGC",
 "TGCAAACACAGCCCGTGCCTATGA",
 "CCCGCTCCCGGACATGCTGAAAT",
 "AAATATGGCTCAGGCCCAGCTCGG",
 "CCGGCAACTTTGTCCACGGACACA",
 "GCTTACGAAGGCGGCTTTGGCAAG",
 "CGGTGGTCGGTTCATCTCGAAGCG"
	};

	int repeats = 1;
	for (int i = 0; i < repeats; i++) {
	for (int k = 0; k < firstProbes.length ; k++){
	firstSequences.add(firstProbes[k]);
	}}
	for (int i = 0; i < repeats; i++) {
	for (int k = 0; k < secondProbes.length ; k++){
	secondSequences.add(secondProbes[k]);
	}}
	for (int i = 0; i < repeats; i++) {
	for (int k = 0; k < thirdProbes.length; k++){
	thirdSequences.add(thirdProbes[k]);
	}}
	for (int i = 0; i < repeats; i++) {
	for (int k = 0; k < fourthProbes.length; k++){
		fourthSequences.add(fourthProbes[k]);
	}}
  }

	/**
	 * Returns the internal two-slot array itself, so writes by the caller change this finder's
	 * copy.
	 */
	public int[] getCounts() {
		return this.counts;
	}

	// Groups hits by how many positions are set and keeps those whose set positions match the first hit of the chosen group.
	public List filterHits(List hits) {
		int fourTaqIndex = 5;

		List aTwoTaq = new ArrayList();
		List aThreeTaq = new ArrayList();
		List aFourTaq = new ArrayList();
		List aFourTaqList = new ArrayList();
		// Counts the slots not set to -1 in each hit; only hits with 2, 3 or 4 set slots are
		// grouped, and all others are dropped.
		for(int n = 0;n < hits.size();n++){
			int setCount = 0;
			TaqManGroup scoredIndexSet = (TaqManGroup) hits.get(n);
			int[] tqIndices = scoredIndexSet.getTaqManIndexArr();
			for(int g = 0; g < tqIndices.length;g++){
				if(tqIndices[g] != -1)
					setCount++;
			}
			switch(setCount){
			case 2 : aTwoTaq.add(scoredIndexSet); break;
			case 3 : aThreeTaq.add(scoredIndexSet); break;
			case 4 : aFourTaq.add(scoredIndexSet); break;
			default : break;
			}
		}

		// The four-slot group is used only when it holds more than 50 hits, then the three-slot
		// group under the same rule, then the two-slot group if it holds any hit at all. With 40
		// four-slot and 60 three-slot hits, for example, the three-slot group is returned.
		if (aFourTaq.size() > 50) {
			int kept = 0;
			int removed = 0;
			int compared = 0;
			// The whole group is copied into the result first, and hits are then removed from it,
			// so the first hit always stays.
			aFourTaqList.addAll(aFourTaq);
			// The first hit's pattern of set and -1 slots is the reference every other hit in the
			// group must match.
			int[] first = ((TaqManGroup) aFourTaq.get(0)).getTaqManIndexArr();
			for (int j = 1; j < aFourTaq.size(); j++) {
				compared++;
				boolean flag = true;
				TaqManGroup other = (TaqManGroup) aFourTaq.get(j);
				int[] otherIndices = other.getTaqManIndexArr();
				// Slots are compared by set or unset only, not by value; the first mismatch ends
				// the check. With reference [3, -1, 5], [1, -1, 0] is kept and [7, 2, -1] is
				// removed.
				for (int k = 0; k < first.length; k++) {
					if (first[k] != -1) {
						if (otherIndices[k] == -1) {
							flag = false;
							break;
						}
						flag = true;
					} else if (first[k] == -1) {
						if (otherIndices[k] != -1) {
							flag = false;
							break;
						}
						flag = true;
					}
				}
				if (!flag) {
					// List.remove(Object) removes the first element equal to other by
					// TaqManGroup's equals, which may not be the same object if equal hits exist.
					aFourTaqList.remove(other);
					removed++;
				} else {
					kept++;
				}
			}
			return aFourTaqList;
		}
		if (aThreeTaq.size() > 50) {
			int kept = 0;
			int removed = 0;
			int compared = 0;
			aFourTaqList.addAll(aThreeTaq);
			// Same pattern filter as above, applied to the three-slot group.
			int[] first = ((TaqManGroup) aThreeTaq.get(0)).getTaqManIndexArr();
			System.out.println("aFourTaqIndexList == " + aThreeTaq.size());
			for (int j = 1; j < aThreeTaq.size(); j++) {
				compared++;
				boolean flag = true;
				TaqManGroup other = (TaqManGroup) aThreeTaq.get(j);
				int[] otherIndices = other.getTaqManIndexArr();
				for (int k = 0; k < first.length; k++) {
					if (first[k] != -1) {
						if (otherIndices[k] == -1) {
							flag = false;
							break;
						}
						flag = true;
					} else if (first[k] == -1) {
						if (otherIndices[k] != -1) {
							flag = false;
							break;
						}
						flag = true;
					}
				}
				if (!flag) {
					aFourTaqList.remove(other);
					removed++;
				} else {
					kept++;
				}
			}
			return aFourTaqList;
		}
		// Unlike the larger groups, this group needs only one hit to be used.
		if (aTwoTaq.size() != 0) {
			int kept = 0;
			int removed = 0;
			int compared = 0;
			aFourTaqList.addAll(aTwoTaq);
			// Same pattern filter, applied to the two-slot group.
			int[] first = ((TaqManGroup) aTwoTaq.get(0)).getTaqManIndexArr();
			System.out.println("aTwoTaqIndexList == " + aTwoTaq.size());
			for (int j = 1; j < aTwoTaq.size(); j++) {
				compared++;
				boolean flag = true;
				TaqManGroup other = (TaqManGroup) aTwoTaq.get(j);
				int[] otherIndices = other.getTaqManIndexArr();
				for (int k = 0; k < first.length; k++) {
					if (first[k] != -1) {
						if (otherIndices[k] == -1) {
							flag = false;
							break;
						}
						flag = true;
					} else if (first[k] == -1) {
						if (otherIndices[k] != -1) {
							flag = false;
							break;
						}
						flag = true;
					}
				}
				if (!flag) {
					aFourTaqList.remove(other);
					removed++;
				} else {
					kept++;
				}
			}
			return aFourTaqList;
		}
		// Reached only when the two-slot group is empty and neither larger group has more than 50
		// hits, so the list returned is empty.
		return aFourTaqList;
	}
}
