/*
 * Builds candidate MethylTaqMan products by crossing the forward and reverse product groups that
 * share a key, then filters those products against a probe index. buildPairs calls combineGroups,
 * which for each shared key has combineLists pair every forward item with every reverse item
 * through createPair, numbering each pair from pairCounter and storing the group in pairGroups.
 * collectPairs then flattens pairGroups into allPairs before the selector sorts and renumbers
 * them. pairGroups, allPairs and pairCounter persist on the instance, so repeated builds on one
 * builder accumulate. filterPairs is separate: it keeps only products that match at least one
 * probe and records up to three probe ids per key.
 */
package com.braderen.oligoproject.methyltaqman.pairing;

import com.braderen.common.methylprimer.data.MethylPrimer;
import com.braderen.common.methyltaqman.data.MethylTaqmanProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class MethylTaqManPairBuilder{

	// create hashmap with lists of pairs using common prime key from master probe list
	private HashMap pairGroups = new HashMap();
	/**
	 * This counter is never reset, so ids keep rising across groups and across calls to
	 * buildPairs.
	 */
	private int pairCounter = 0;
	private ArrayList allPairs = new ArrayList();
	
	public MethylTaqManPairBuilder() {

	}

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
		// keySet returns a live view, so retainAll removes the unshared entries from the larger
		// input map itself, and the caller sees that map trimmed.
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
			// The int key is autoboxed to Integer for the lookup, so the input maps must be keyed
			// by Integer.
			group1 = (ArrayList) forGroups.get(key);
			group2 = (ArrayList) revGroups.get(key);
			combineLists(group1, group2);
		}

	}

	private void combineLists(ArrayList group1, ArrayList group2) {
		
		MethylTaqmanProduct prime1;
		MethylTaqmanProduct prime2;
		MethylTaqmanProduct newPair;
		ArrayList newGroup;
		Iterator it1;
		Iterator it2;
		int seq1;
		int probeKey = 0;
		
		
		newGroup = new ArrayList();
		
		// The larger list drives the outer loop, but in both branches the pair takes its forward
		// position from the group1 item and its reverse position from the group2 item. For
		// example, with sizes 2 and 3 the else branch makes 6 pairs, numbered pairCounter+1 to
		// pairCounter+6.
		if (group1.size() > group2.size()) {
			it1 = group1.iterator();
			while (it1.hasNext()) {
				prime1 = (MethylTaqmanProduct) it1.next();
				seq1 = prime1.getForwardPos();
				// The stored key comes from the last outer item, not from the map key; if the
				// outer list is empty, an empty group is stored under 0.
				probeKey = prime1.getProbeKey();
				it2 = group2.iterator();
				while (it2.hasNext()) {
					prime2 = (MethylTaqmanProduct) it2.next();
					newPair = createPair(seq1, prime2.getReversePos(), prime1, prime2);
					pairCounter++;
					newPair.setId(pairCounter);
					newGroup.add(newPair);
				}
			}
		} else {
			it1 = group2.iterator();
			while (it1.hasNext()) {
				prime1 = (MethylTaqmanProduct) it1.next();
				seq1 = prime1.getReversePos();
				probeKey = prime1.getProbeKey();
				it2 = group1.iterator();
				while (it2.hasNext()) {
					prime2 = (MethylTaqmanProduct) it2.next();
					newPair = createPair(prime2.getForwardPos(), seq1, prime2,prime1);
					pairCounter++;
					newPair.setId(pairCounter);
					newGroup.add(newPair);
				}
			}
		}
		// put replaces any group stored earlier under the same key, while allPairs keeps whatever
		// it has already collected.
		pairGroups.put(new Integer(probeKey), newGroup);
	}
	
	private ArrayList collectPairs(Map pairGroups) {
		
		Iterator it = pairGroups.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			// Groups are appended to the allPairs field, not to a fresh list, so every group
			// collected on earlier calls is still there.
			allPairs.addAll((ArrayList) pairs.getValue());
		}
		return allPairs;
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
	
	public MethylTaqmanProduct createPair(int seq1, int seq2, MethylTaqmanProduct prime1, MethylTaqmanProduct prime2) {

		MethylTaqmanProduct newPair;
		
		newPair = new MethylTaqmanProduct();
		// The probe, forward primer, sequence, region and forward keys come from the forward item;
		// only the reverse primer and reverse keys come from the reverse item.
		newPair.setProbeKey(prime1.getProbeKey());
		newPair.setForwardPos(seq1);
		newPair.setReversePos(seq2);
		newPair.setProbe(prime1.getProbe());
		newPair.setForwardPrimer(prime1.getForwardPrimer());
		newPair.setReversePrimer(prime2.getReversePrimer());		
		newPair.setSequence(prime1.getSequence());
		newPair.setRegion(prime1.getRegion());
		// addProbeKeys is called on the forward item with the reverse item's keys before the
		// forward item's keys are copied onto the pair.
		prime1.addProbeKeys(prime2.getProbeKeys());
		newPair.setProbeKeys(prime1.getProbeKeys());
		newPair.setForwardKeys(prime1.getForwardKeys());
		newPair.setReverseKeys(prime2.getReverseKeys());
	
		return newPair;
	}
	
	/**
	 * Pairs the forward and reverse product groups that share a key, collects
	 * all pairs and renumbers them.
	 */	
	public void buildPairs(Map fwdProdMap, Map reverseProdMap) {
		
		combineGroups(fwdProdMap, reverseProdMap);
		
		// now create a new list from all pairs
		allPairs = collectPairs(pairGroups);
		    
		// sort and renumber the collected pairs
		MethylTaqmanSelector.sortAndRenumberProbes(allPairs);

	}
	
	public List filterPairs(List prodList,Map probeMap) {

		List probes;
		List tempVect;
		Set probeKeys;
		Set forwardKeys;
		Set reverseKeys;
		MethylTaqmanProduct product;
		Set tempHash;
		MethylPrimer probe;
		int maxProds;

		// Caps how many matching probe ids one probe key may add to a product.
		maxProds = 3;
		
		tempVect = new ArrayList();
		
		// for each product, collect up to maxProds matching ids per probe key
		for(int i=0;i<prodList.size();i++) {
		
			product = (MethylTaqmanProduct)prodList.get(i);
			probeKeys = product.getProbeKeys();
			// A TreeSet drops duplicate ids found under different keys and keeps the rest in
			// ascending order.
			tempHash = new TreeSet ();
			forwardKeys = product.getForwardKeys();
			reverseKeys = product.getReverseKeys();
			
			// a product has a list of match keys		
			Iterator probeIt = probeKeys.iterator();
			while (probeIt.hasNext()) {

				// probeMap must hold a list for every probe key of every product; a missing key
				// gives null and a NullPointerException here.
				probes = (List) probeMap.get (probeIt.next());
				
				int count = 0;
				for (int j=0;j<probes.size();j++) {

					probe = (MethylPrimer) probes.get(j);
					
					// A probe matches only when its forward position is among the product's
					// forward keys and its reverse position is among its reverse keys.
					if (forwardKeys.contains(new Integer (probe.getForwardPos())) && reverseKeys.contains(new Integer (probe.getReversePos()))) {

						if (count < maxProds) {

							tempHash.add (new Integer (probe.getId()));
							count++;
						} else {
							// Stopping ends the scan for this key only, so other keys can still
							// add up to three ids each.
							break;
						}

					}
				} 
			}

			// Products with no matching probe are left out of the result.
			if (!tempHash.isEmpty()) {

				product.setProbeIds(new ArrayList (tempHash));
				// use the first matching id as the align id
				product.setAlignId(((Integer)product.getProbeIds().get(0)).intValue());
				tempVect.add (product);
			}

		}

		return tempVect;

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
