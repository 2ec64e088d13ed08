package com.braderen.oligoproject.methyltaqman.pairing;

import com.braderen.common.methylprimer.data.MethylPrimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pairs forward and reverse primers that share a probe key into new MethylPrimer pairs.
 */
public class MethylPrimerPairBuilder {

	// create hashmap with lists of pairs using common prime key from master probe list
	private HashMap pairGroups = new HashMap();
	private int pairCounter;
	private ArrayList allPairs = new ArrayList();
	
	public MethylPrimerPairBuilder() {

	}

	/**
	 * The key sets are live views of the input maps, so retainAll removes the non-shared keys from
	 * the larger map itself.
	 */
	public void combineGroups(Map forGroups, Map revGroups) {
		
		int key;
		ArrayList group1;
		ArrayList group2;
		Set commonKeys;
		
		group1 = new ArrayList();
		group2 = new ArrayList();
		
		// keep only the keys present in both maps
		Set keySet1 = forGroups.keySet();
		Set keySet2 = revGroups.keySet();
		// Trimming the larger set makes the smaller one act as the filter; either way only shared
		// keys remain.
		if (keySet1.size() > keySet2.size()) {
			keySet1.retainAll(keySet2);
			commonKeys = keySet1;
		} else {
			keySet2.retainAll(keySet1);
			commonKeys = keySet2;
		}
		
		// build all the groups for probe pairs
		for (Iterator it = commonKeys.iterator(); it.hasNext();) {
			key = ((Integer) it.next()).intValue();
			group1 = (ArrayList) forGroups.get(key);
			group2 = (ArrayList) revGroups.get(key);
			combineLists(group1, group2);
		}

	}

	/**
	 * Builds the cross product of the two groups, e.g. 3 forward and 2 reverse primers give 6
	 * pairs, each with a fresh id.
	 */
	private void combineLists(ArrayList group1, ArrayList group2) {
		
		MethylPrimer prime1;
		MethylPrimer prime2;
		MethylPrimer newPair;
		ArrayList newGroup;
		Iterator it1;
		Iterator it2;
		int seq1;
		int probeKey = 0;
		
		newGroup = new ArrayList();
		
		// The larger group drives the outer loop, but every pair still takes its forward position
		// from group1 and its reverse position from group2.
		if (group1.size() > group2.size()) {
			it1 = group1.iterator();
			while (it1.hasNext()) {
				prime1 = (MethylPrimer) it1.next();
				seq1 = prime1.getForwardPos();
				probeKey = prime1.getProbeKey();
				it2 = group2.iterator();
				while (it2.hasNext()) {
					prime2 = (MethylPrimer) it2.next();
					newPair = createPair(seq1, prime2.getReversePos(), prime1, prime2);
					pairCounter++;
					newPair.setId(pairCounter);
					newGroup.add(newPair);
				}
			}
		} else {
			it1 = group2.iterator();
			while (it1.hasNext()) {
				prime1 = (MethylPrimer) it1.next();
				seq1 = prime1.getReversePos();
				probeKey = prime1.getProbeKey();
				it2 = group1.iterator();
				while (it2.hasNext()) {
					prime2 = (MethylPrimer) it2.next();
					newPair = createPair(prime2.getForwardPos(), seq1, prime2,prime1);
					pairCounter++;
					newPair.setId(pairCounter);
					newGroup.add(newPair);
				}
			}
		}
		// The group is stored under the probe key of the last outer element; an empty outer group
		// stores it under key 0.
		pairGroups.put(new Integer(probeKey), newGroup);
	}
	
	/**
	 * Appends to the existing allPairs, so calling it twice duplicates pairs.
	 */
	public ArrayList collectPairs(Map pairGroups) {
		
		Iterator it = pairGroups.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			allPairs.addAll((ArrayList) pairs.getValue());
		}
		return allPairs;
	}
	
	/**
	 * Maps each probe key to the list of probe ids that have that key.
	 */
	private Map indexByKey(ArrayList source)
	{
	  Map map = new HashMap();
	  MethylPrimer probe;
	  int key;
	  ArrayList list = new ArrayList();
	 
	  // build hash map indexed by probe key containing a list of ids
	  Iterator iterator = source.iterator();
		for (int i=0;i<source.size();i++) {
	      
		// Try to get a list from the map
			  probe = (MethylPrimer)source.get(i);
			  key = probe.getProbeKey();
			  if (map.get(new Integer(key)) != null) {
			  // We already have a list for this key, so add to existing list
				((ArrayList)map.get(new Integer(key))).add(new Integer(probe.getId()));
			  } else {
			  // Create a new list append the new value, and put the list in the map
				list = new ArrayList();
				list.add(new Integer(probe.getId()));
				map.put(new Integer(key),list);
			  }
		}
		return map;
	}
	
	public void printMap(String mapName, Map map) {
		System.out.println(mapName);	
		Set entrySet = map.entrySet();
	    
		// Obtain an Iterator for the entries Set
		Iterator it = entrySet.iterator();
	    
		// Iterate through HashMap entries(Key-Value pairs)
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry) it.next();
			System.out.println("Key = " + entry.getKey() + "\n Value = " + entry.getValue());
		}
	}
	
	/**
	 * The probe key, sequence and region come from prime1 only; prime2 supplies nothing beyond the
	 * given position.
	 */
	public MethylPrimer createPair(int seq1, int seq2, MethylPrimer prime1, MethylPrimer prime2) {

		MethylPrimer newPair;
		
		newPair = new MethylPrimer();
		newPair.setProbeKey(prime1.getProbeKey());
		newPair.setForwardPos(seq1);
		newPair.setReversePos(seq2);
		newPair.setSequence(prime1.getSequence());
		newPair.setRegion(prime1.getRegion());
		return newPair;
	}
	
	/**
	 * Pairs the forward and reverse groups that share a key, collects all
	 * pairs and renumbers them.
	 */	
	public void buildPairs(Map forGroups, Map revGroups) {
		
		combineGroups(forGroups, revGroups);
		
		// now create a new list from all pairs
		allPairs = collectPairs(pairGroups);
		    
		// sort and renumber the collected pairs
		MethylTaqmanSelector.sortAndRenumberPrimers(allPairs);

	}
	
	public HashMap getPairGroups() {
		return pairGroups;
	}

	public List getAllPairs() {
		return allPairs;
	}
	
	public static void main(String[] args) {
	
		
	}
	

}
