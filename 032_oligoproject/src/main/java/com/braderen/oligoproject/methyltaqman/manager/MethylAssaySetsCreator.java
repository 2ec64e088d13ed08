package com.braderen.oligoproject.methyltaqman.manager;

import com.braderen.common.methylprimer.data.MethylAssayPrimerPairSet;
import com.braderen.common.methyltaqman.data.MethylAssayProbeSet;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.utility.sort.OligoListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds methyl (M) assay probe sets and primer pair sets for one analysis and strand. It pairs M
 * oligos with unmethylated (UM) and UT counterparts where it can, stores the chosen sets through
 * DBModuleFactory and updates the search status. Instances keep the last error count, so each run
 * overwrites the previous one.
 */
public class MethylAssaySetsCreator{

	boolean isEvaluate_Manual_Analysis = false;
	int itsIncompatibleSeqErrCount = 0;
	/**
	 * The number of probe sets to keep beyond the top one. Zero, the default, saves only the
	 * single best set (count + 1).
	 */
	int itsProbeAssayCount = 0;
	
	
	public MethylAssaySetsCreator(){
		
	}
	public MethylAssaySetsCreator(boolean isEvaluate_Manual_Analysis){
		this.isEvaluate_Manual_Analysis = isEvaluate_Manual_Analysis;
	}
	public MethylAssaySetsCreator(boolean anisEvaluate_Manual_Analysis, int aProbeAssayCount){
		this.isEvaluate_Manual_Analysis = anisEvaluate_Manual_Analysis;
		this.itsProbeAssayCount = aProbeAssayCount;
	}
	
	/**
	 * Chooses the final sets in this priority: combined M+UM+UT, then M+UM, then M+UT, then
	 * methyl-only. The sampling-sequence lists are the methyl-only fallback input. theStrand is
	 * expected to be 0 or 1. The methyl, UM and UT TaqMan lists line up index-for-index with their
	 * primer pair lists, because match indexes from one are used to look up the other.
	 */
	public void createAndUpdateMethylAssaySets(List aMeth_TaqMan_List, 
								List aUM_TaqMan_List, 
								List aUT_TaqMan_List, 
								List aM_PrimerPair_List, 
								List aUM_PrimerPair_List,
								List aUT_PrimerPair_List,
								List theSamplingSequencesMTaqMans,
								List theSamplingSequencesMPrimerPairs,
								int[] theCpGSeqTypes,
								int theStrand, int theAnalysisNum){
		
		// Reset first so a failed or partial run does not report the previous run's count.
		itsIncompatibleSeqErrCount = 0;
		
		List mSensePrimerList = new ArrayList();
		List mAntiSensePrimerList = new ArrayList();
		// The sense and antisense lists keep the primer pair order, so a match index in them is
		// also an index into aM_PrimerPair_List.
		for(int index=0; index<aM_PrimerPair_List.size(); index++){
			mSensePrimerList.add(((PrimerPair)aM_PrimerPair_List.get(index)).getSensePrimer());
			mAntiSensePrimerList.add(((PrimerPair)aM_PrimerPair_List.get(index)).getAntiSensePrimer());
		}
	
		List umSensePrimerList = new ArrayList();
		List umAntiSensePrimerList = new ArrayList();
		for(int index=0; index<aUM_PrimerPair_List.size(); index++){
			umSensePrimerList.add(((PrimerPair)aUM_PrimerPair_List.get(index)).getSensePrimer());
			umAntiSensePrimerList.add(((PrimerPair)aUM_PrimerPair_List.get(index)).getAntiSensePrimer());
		}

		List utSensePrimerList = new ArrayList();
		List utAntiSensePrimerList = new ArrayList();
		for(int index=0; index<aUT_PrimerPair_List.size(); index++){
			utSensePrimerList.add(((PrimerPair)aUT_PrimerPair_List.get(index)).getSensePrimer());
			utAntiSensePrimerList.add(((PrimerPair)aUT_PrimerPair_List.get(index)).getAntiSensePrimer());
		}
		
		boolean isFinalCombinedSetsFound = false;
		
		//methPrimerSetList_List is either set to the fallback list, or to the methyl-only sets
		List methPrimerSetList_List = new ArrayList();
		// Methyl-only sets are built here only when there are no UM or UT probes at all. Otherwise
		// they are built further down, as a fallback, from the sampling sequences.
		if((aMeth_TaqMan_List.size() > 0) && (aUM_TaqMan_List.size()==0) && (aUT_TaqMan_List.size()==0)){
			//if UM probes and UT probes are both absent, return only the methyl list
			methPrimerSetList_List = prepareMethylAssaySets(aMeth_TaqMan_List, aM_PrimerPair_List);
		}

		
		
		//first m and um sets must be prepared - so that they can be compared for creating combined sets
		 
		List methylUM_CombinedSetsList_List = new ArrayList();
		boolean isMUM_ProbeMatchFound = false;
		// The match flag records that a comparison was attempted. It is cleared again below if the
		// comparison produced nothing.
		if((aMeth_TaqMan_List.size()>0) && (aUM_TaqMan_List.size()>0)){
			//if there are both m and um probes, return the um sets list - even if the list is empty
			methylUM_CombinedSetsList_List = filterM_UM_UT_Oligos_And_PrepareMethylAssaySets(aMeth_TaqMan_List, aUM_TaqMan_List, aM_PrimerPair_List, 
																aUM_PrimerPair_List, mSensePrimerList, umSensePrimerList, 
																mAntiSensePrimerList, umAntiSensePrimerList, theStrand, true);
			isMUM_ProbeMatchFound = true;
		}
		List methylUM_ProbeSetList = new ArrayList();
		List methylUM_PrimerSetList = new ArrayList();
		HashMap MProbeNo_UMProbeNoArrList_Map = new HashMap();
		HashMap methPrimerNo_M_UM_SetIndex_Map = new HashMap();
		// The helper returns either an empty list or six entries: 0 probe sets, 1 primer pair
		// sets, 2 M probe no to probe sets, 3 M primer pair no to primer pair sets, 4 probe set no
		// to probe set, and 5 primer pair set no to primer pair set. Only entries 0 to 3 are used
		// here.
		if(methylUM_CombinedSetsList_List.size() > 0){
			methylUM_ProbeSetList = (List) methylUM_CombinedSetsList_List.get(0);
			methylUM_PrimerSetList = (List) methylUM_CombinedSetsList_List.get(1);
			//retrieves the m probe no to probe sets map and the m primer pair no to primer pair sets map
			MProbeNo_UMProbeNoArrList_Map = (HashMap) methylUM_CombinedSetsList_List.get(2);
			methPrimerNo_M_UM_SetIndex_Map = (HashMap) methylUM_CombinedSetsList_List.get(3);
		}
		
		List methylUT_CombinedSetsList_List = new ArrayList();
		boolean isMUT_ProbeMatchFound = false;
		if((aMeth_TaqMan_List.size()>0) && (aUT_TaqMan_List.size()>0)){
			//if there are both m and ut probes, return the ut sets list - even if the list is empty
			methylUT_CombinedSetsList_List = filterM_UM_UT_Oligos_And_PrepareMethylAssaySets(aMeth_TaqMan_List, aUT_TaqMan_List, aM_PrimerPair_List, 
																aUT_PrimerPair_List, mSensePrimerList, utSensePrimerList, 
																mAntiSensePrimerList, utAntiSensePrimerList, theStrand, false);
			isMUT_ProbeMatchFound = true;
		}
		List methylUT_ProbeSetList = new ArrayList();
		List methylUT_PrimerSetList = new ArrayList();
		HashMap methProbeNo_M_UT_SetIndexArrList_Map = new HashMap();
		HashMap methPrimerNo_M_UT_SetIndex_Map = new HashMap();
		if(methylUT_CombinedSetsList_List.size() > 0){
			methylUT_ProbeSetList = (List) methylUT_CombinedSetsList_List.get(0);
			methylUT_PrimerSetList = (List) methylUT_CombinedSetsList_List.get(1);
			//retrieves the m probe no to probe sets map and the m primer pair no to primer pair sets map
			methProbeNo_M_UT_SetIndexArrList_Map = (HashMap) methylUT_CombinedSetsList_List.get(2);
			methPrimerNo_M_UT_SetIndex_Map = (HashMap) methylUT_CombinedSetsList_List.get(3);
		}
		List combinedProbeList = new ArrayList();
		List combinedPrimerList = new ArrayList();
		// Both results are either empty or six long, so "> 2" means both the UM and the UT
		// comparisons yielded sets.
		if(methylUM_CombinedSetsList_List.size() > 2 && methylUT_CombinedSetsList_List.size() >2){
			//create combined methyl+um+ut TaqMans Sets
			MethylAssayProbeSetsJoiner psJoiner = new MethylAssayProbeSetsJoiner();
			psJoiner.combinedMap(MProbeNo_UMProbeNoArrList_Map, methProbeNo_M_UT_SetIndexArrList_Map);
			//get the available combined m probenos list
			List updated_MUMMUT_MProbeNoList = psJoiner.getAllCombinedSetsList();
			
			HashMap updatedPrimerSets_Map_With_NewIndex = new HashMap();
			// The primer pair sets are joined only when some M probe shares UM and UT probe sets.
			// Probe sets are then re-pointed at the renumbered combined primer pair sets.
			if(updated_MUMMUT_MProbeNoList.size() > 0){
				MethylAssayPrimerPairSetsJoiner ppJoiner = new MethylAssayPrimerPairSetsJoiner();
				ppJoiner.combineMap(methPrimerNo_M_UM_SetIndex_Map, methPrimerNo_M_UT_SetIndex_Map);
				//create the list form the combined primer sets
				List updated_CombinedSet_PrimerPairList = ppJoiner.getAllCombinedSetsList();
				combinedPrimerList = updated_CombinedSet_PrimerPairList;

				updatedPrimerSets_Map_With_NewIndex = ppJoiner.getCombined_MPPariNo_MethylAssayPrimerPairSetObjects_Map();
				
				combinedProbeList = psJoiner.updatePrimerPairSetIndexesForProbeSets(updated_MUMMUT_MProbeNoList, updatedPrimerSets_Map_With_NewIndex);
				
			}
			// Set even when the join comes out empty. The check further down clears it if no
			// combined probe sets resulted.
			isFinalCombinedSetsFound = true;
		}
		
		// The comparison ran but found nothing, so the UM path is dropped and the methyl-only
		// fallback is built from the sampling sequences instead.
		if((isMUM_ProbeMatchFound) && (methylUM_CombinedSetsList_List.size()==0)){
			//previously set methylUM_CombinedSetsList_List is empty, so means fallback list is required 
			methPrimerSetList_List = prepareMethylAssaySets(theSamplingSequencesMTaqMans, theSamplingSequencesMPrimerPairs);
			isMUM_ProbeMatchFound = false;
		}
		
		// Same fallback for UT. When both comparisons come back empty, the fallback is simply
		// rebuilt with the same inputs.
		if((isMUT_ProbeMatchFound) && (methylUT_CombinedSetsList_List.size()==0)){
			//previously set methylUT_CombinedSetsList_List is empty, so means fallback list is required
			methPrimerSetList_List = prepareMethylAssaySets(theSamplingSequencesMTaqMans, theSamplingSequencesMPrimerPairs);
			isMUT_ProbeMatchFound = false;
		}
		
		// Combined primer pair sets without combined probe sets cannot be saved as an assay, so
		// this falls through to the UM, UT or methyl-only choice.
		if((isFinalCombinedSetsFound) && (combinedProbeList.size() == 0)){
			//combined probe list is empty
			//does not matter if combined primerpair sets found, it is useless without combined probe sets
			isFinalCombinedSetsFound = false;
		}
		
		
		//Detect first whether combined sets are found - the desired set to be stored in DB
		//if combined sets not found, check UM and UT sets, and add preferentially UM sets first
		//if combined, UM and UT sets not found, add methyl-only based sets
		
		List finalMethProbeSetList_List = new ArrayList();
		List finalMethPrimerSetList_List = new ArrayList();
		
		// When UM and UT both matched but no combined probe sets resulted, the UM sets take
		// precedence over the UT sets.
		if(isFinalCombinedSetsFound){
			//set probe sets with combined probe sets
			finalMethProbeSetList_List = combinedProbeList;
			//set primer sets with combined sets
			finalMethPrimerSetList_List = combinedPrimerList;
			
		}else if(isMUM_ProbeMatchFound){
			
			//set probe sets as in methylUM_CombinedSetsList_List
			finalMethProbeSetList_List = methylUM_ProbeSetList;
			
			//set primer sets as in methylUM_CombinedSetsList_List
			finalMethPrimerSetList_List = methylUM_PrimerSetList;
			
		}else if(isMUT_ProbeMatchFound){
			
			//set probe sets as in methylUT_CombinedSetsList_List
			finalMethProbeSetList_List = methylUT_ProbeSetList;
			//set primer sets as in methylUT_CombinedSetsList_List
			finalMethPrimerSetList_List = methylUT_PrimerSetList;
			
		}else{
			//set probe sets as in methPrimerSetList_List
			finalMethProbeSetList_List = (List) methPrimerSetList_List.get(0);
			//set primer sets as in methPrimerSetList_List
			finalMethPrimerSetList_List = (List) methPrimerSetList_List.get(1);
			
		}
	
		//select and store only the needed number of methyl probes
		//save the top most (one more than required) probe sets and methyl primer sets
		itsIncompatibleSeqErrCount = saveAndUpdateSearchResultsStatus(theAnalysisNum, finalMethProbeSetList_List, 
								finalMethPrimerSetList_List, theCpGSeqTypes, theStrand);

	}
	
	public int getIncompatibleSeqErrCount(){
		return this.itsIncompatibleSeqErrCount;
	}

	/**
	 * Compares M probes and primers against one other type (UM when isUM_TaqManDetection is true,
	 * otherwise UT) and builds matched probe sets and primer pair sets. It returns the six-entry
	 * list described in createAndUpdateMethylAssaySets, or an empty list when no probe set or no
	 * primer pair set results. The primer index sets of the passed probe objects are trimmed in
	 * place.
	 */
	public ArrayList filterM_UM_UT_Oligos_And_PrepareMethylAssaySets(List aMeth_TaqMan_List, 
													List aOtherTypeTaqMan_List,
													List aM_PrimerPair_List,
													List aOtherTypeTaqMap_PrimerPair_List,
													List mSensePrimerList,
													List otherSensePrimerList,
													List mAntiSensePrimerList,
													List otherAntiSensePrimerList,
													int theStrand,
													boolean isUM_TaqManDetection){
	
		//get all probe matches
		OligoListComparator oligoListComparatorObj = new OligoListComparator();
		if(isUM_TaqManDetection){
			// The list labels are only passed to the comparator. Matching does not depend on them.
			oligoListComparatorObj.setListTypes("M-"+ theStrand +"- TaqMan List", "UM-"+theStrand+"- TaqMan List ");
		}else{
			oligoListComparatorObj.setListTypes("M-"+theStrand+"- TaqMan List", "UT-"+theStrand+"- TaqMan List ");
		}
		
		// Strand 0 compares as reverse and strand 1 as forward. Any other value keeps the forward
		// default.
		boolean isForwardStrand = true;
		if(theStrand == 0){
			isForwardStrand = false;
			
		}else if(theStrand == 1){
			isForwardStrand = true;
		}
		
		// The result maps an M probe index to a list of matching other-type probe indexes.
		HashMap probeMatchesIndexes = (HashMap) oligoListComparatorObj.compareLists(aMeth_TaqMan_List, aOtherTypeTaqMan_List, isForwardStrand, isUM_TaqManDetection);
		
		ArrayList finalCombinedAssaySetsList = new ArrayList();
		ArrayList methylAssayProbeSetsList = new ArrayList();
		ArrayList methylAssayPrimerPairSetsList = new ArrayList();
		HashMap methPrimerNo_M_UM_SetIndex_Map = new HashMap();
		HashMap methPrimerSetIndx_MethPrimerSet_Map = new HashMap();
		HashMap methPrimerNo_M_PrimerSetsList_Map = new HashMap();
		
		HashMap MProbeNo_M_OtherTypeProbeSetsList_Map = new HashMap();
		
		//maps the probe set no to the probe set
		HashMap methProbeNo_M_OtherTypeProbeSetIndx_Map = new HashMap();
		if(probeMatchesIndexes.size() > 0){
			
			//compare the sense primers
			if(isUM_TaqManDetection){
				oligoListComparatorObj.setListTypes("M  - Sense Primer List", "UM - Sense Primer List ");
			}else{
				oligoListComparatorObj.setListTypes("M  - Sense Primer List", "UT - Sense Primer List ");
			}
			// Sense primers are always compared with the forward flag and antisense primers with
			// the reverse flag, whatever theStrand is.
			HashMap senseProbeMatchesIndexes = (HashMap) oligoListComparatorObj.compareLists(mSensePrimerList, otherSensePrimerList, true, isUM_TaqManDetection);
			
			//if sense primers and counter matches found, then add the pair to the set
			if(senseProbeMatchesIndexes.size() > 0){
				
				//compare the antisense primers
				if(isUM_TaqManDetection){
					oligoListComparatorObj.setListTypes("M  - AntiSense Primer List", "UM - AntiSense Primer List ");
				}else{
					oligoListComparatorObj.setListTypes("M  - AntiSense Primer List", "UT - AntiSense Primer List ");
				}
				HashMap antiSenseProbeMatchesIndexes = (HashMap) oligoListComparatorObj.compareLists(mAntiSensePrimerList, otherAntiSensePrimerList, false, isUM_TaqManDetection);
				
				//filter the SenseProbeMatchesIndexes (here MPrimerIndex: UMPrimerIndexes List) using the antisense indexes
				//both maps used MPrimerIndex as keys
				Set mapset = senseProbeMatchesIndexes.entrySet();
				Iterator mapit = mapset.iterator();
				while(mapit.hasNext()){
					Map.Entry me = (Map.Entry)mapit.next();
					//for ex: me is MPrimer Index:UMPrimerList
					List antiSenseProbeMatchesList = (List) antiSenseProbeMatchesIndexes.get(me.getKey()); //get antisense based UM primerindexes
					if(antiSenseProbeMatchesList != null){
						//m/um primer pairs match found based on anti-sense primers comparison
						List senseProbeMatchesList = (List) me.getValue();
						senseProbeMatchesList.retainAll(antiSenseProbeMatchesList);
						if(senseProbeMatchesList.size() == 0){
							mapit.remove();
						}
					}else{
						//no common matches found in antisense primer list
						//thus these primers cant be added to PrimerSet
						mapit.remove();
					}
				}//end of while loop for MPPairs
					
				// These numbers are temporary. The sort below renumbers the sets 1..n by rating
				// order.
				int primerSetIndex = 1; //will be used for uniquely representing primer sets
				//prepare the primer pair sets with the primer matches hashmap
				Set primerMatchmapset = senseProbeMatchesIndexes.entrySet();
				for(Iterator primerIt = primerMatchmapset.iterator();primerIt.hasNext();){
					Map.Entry me = (Map.Entry)primerIt.next();
											
					List otherTypeProbeNoList_AssociatedWithThisMTaqManProbe = (List) me.getValue();
																				
					for(int index=0; index<otherTypeProbeNoList_AssociatedWithThisMTaqManProbe.size(); index++){
						// Map keys are indexes into the M primer pair list, and the list values
						// are indexes into the other-type primer pair list, not primer pair
						// numbers.
						PrimerPair methylPrimerPObj = (PrimerPair) aM_PrimerPair_List.get(((Integer)me.getKey()).intValue());
						
						//prepare the primer pair sets
						//each probe set will contain a list of primer pair sets for the selection of user
						// these sets will also be used to find combined probe-primer pair sets
						MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = new MethylAssayPrimerPairSet();
						Integer otherProbeNo = (Integer) otherTypeProbeNoList_AssociatedWithThisMTaqManProbe.get(index);						
						aMAssayPrimerPairSetObj.setMPPairNo(methylPrimerPObj.getPrimerPairNo());
						aMAssayPrimerPairSetObj.setM_OligoRating(methylPrimerPObj.getPairRating());
						if(isUM_TaqManDetection){
							PrimerPair unMethylPrimerPObj = (PrimerPair) aOtherTypeTaqMap_PrimerPair_List.get(otherProbeNo.intValue());
							aMAssayPrimerPairSetObj.setUMPPairNo(unMethylPrimerPObj.getPrimerPairNo());
							aMAssayPrimerPairSetObj.setUM_OligoRating(unMethylPrimerPObj.getPairRating());
						}else{
							PrimerPair unMethylPrimerPObj = (PrimerPair) aOtherTypeTaqMap_PrimerPair_List.get(otherProbeNo.intValue());
							aMAssayPrimerPairSetObj.setUTPPairNo(unMethylPrimerPObj.getPrimerPairNo());
							aMAssayPrimerPairSetObj.setUT_OligoRating(unMethylPrimerPObj.getPairRating());
						}
						aMAssayPrimerPairSetObj.setPPairSetNo(primerSetIndex++);

						//methylAssayPrimerPairSetsList contains the primer pair sets
						methylAssayPrimerPairSetsList.add(aMAssayPrimerPairSetObj);
						
						
					}//end of for loop for otherTypeProbeNoList_AssociatedWithThisMTaqManProbe
					
				}//end of for loop for all primer pair sets
				
				//sorts and assigns primerpair set index after modifications to ratings and already set values
				updateAvgRatings_PPairSetNo_And_SortPrimerPairSetList(methylAssayPrimerPairSetsList);	
				
				//check all primer pair sets for same primer pair no to group them for a methylprobe
				List primerPairSetIndexes = new ArrayList();
				// Groups the sorted primer pair set objects by M primer pair number. This map
				// becomes entry 3 of the result.
				for(int index=0; index<methylAssayPrimerPairSetsList.size(); index++){
					MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) methylAssayPrimerPairSetsList.get(index);
					Integer mPrimerNoInPrimerSet = new Integer(aMAssayPrimerPairSetObj.getMPPairNo());
					
					//primer pair nos are not sequential, so the primer pair sets of the same no. are grouped by it
					if(methPrimerNo_M_PrimerSetsList_Map.get(mPrimerNoInPrimerSet) !=null){
						//pair set no existing 
						((List)methPrimerNo_M_PrimerSetsList_Map.get(mPrimerNoInPrimerSet)).add(aMAssayPrimerPairSetObj);
						
					}else{
						//new primer pair set added
						List aTempPairSetList = new ArrayList();
						aTempPairSetList.add(aMAssayPrimerPairSetObj);
						methPrimerNo_M_PrimerSetsList_Map.put(mPrimerNoInPrimerSet, aTempPairSetList);
					}
					
				}//end of for loop for methylAssayPrimerPairSetsList
				
				// Builds the M primer pair no to set-number index lists. An existing key gets its
				// number appended to the list created most recently, not to the list looked up by
				// the key.
				for(int index=0; index<methylAssayPrimerPairSetsList.size(); index++){
					MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) methylAssayPrimerPairSetsList.get(index);
					Integer mPrimerNoInPrimerSet = new Integer(aMAssayPrimerPairSetObj.getMPPairNo());
					
					if(methPrimerNo_M_UM_SetIndex_Map.get(mPrimerNoInPrimerSet) !=null){
						//pair set no existing, added to the last created index list
						primerPairSetIndexes.add(new Integer(aMAssayPrimerPairSetObj.getPPairSetNo()));
						
					}else{
						primerPairSetIndexes = new ArrayList();
						primerPairSetIndexes.add(new Integer(aMAssayPrimerPairSetObj.getPPairSetNo()));
						methPrimerNo_M_UM_SetIndex_Map.put(mPrimerNoInPrimerSet, primerPairSetIndexes);
					}
					
					//maps the primer pair set no to the primer pair set
					methPrimerSetIndx_MethPrimerSet_Map.put(new Integer(aMAssayPrimerPairSetObj.getPPairSetNo()), aMAssayPrimerPairSetObj);
					
				}//end of for loop for methylAssayPrimerPairSetsList
				
			}
			
			//get all primer pair nos associated with the primer pair sets - M and UM (or UT) primer pairs
			TreeSet mPPAIR_Set = new TreeSet();
			TreeSet umPPAIR_Set = new TreeSet();
			
			for(int index=0; index<methylAssayPrimerPairSetsList.size(); index++){
				MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) methylAssayPrimerPairSetsList.get(index);
				mPPAIR_Set.add(new Integer(aMAssayPrimerPairSetObj.getMPPairNo()));
				if(isUM_TaqManDetection){
					umPPAIR_Set.add(new Integer(aMAssayPrimerPairSetObj.getUMPPairNo()));
					
				}else{
					umPPAIR_Set.add(new Integer(aMAssayPrimerPairSetObj.getUTPPairNo()));
					
				}
			}
			
			List tempList = new ArrayList();
			
			MethylTaqMan aMethylProbeObj = null;
			MethylTaqMan aOtherTypeProbeObj = null;
			MethylAssayProbeSet aMAssayProbeSetObj = null;
			//for each match, create the probe set
			int probeSetIndex = 0;
			Set probeMatchmapset = probeMatchesIndexes.entrySet();
			// One probe set is made for every M/other probe match, so one M probe can appear in
			// several probe sets.
			for(Iterator it = probeMatchmapset.iterator();it.hasNext();){
				Map.Entry me = (Map.Entry)it.next();
				for(int index=0; index<((List)me.getValue()).size(); index++){
					aMAssayProbeSetObj = new MethylAssayProbeSet();
					List associatedPrimerPairSetNoList = new ArrayList();
					
					int aMethProbe_Index = ((Integer)me.getKey()).intValue();
					int aUNMethProbe_Index = ((Integer)((List)me.getValue()).get(index)).intValue();
					aMethylProbeObj= (MethylTaqMan) aMeth_TaqMan_List.get(aMethProbe_Index);
					
					//all the associated primer pair nos of methylProbe may not be in the primer pair sets
					aMethylProbeObj.getPrimerIndexSet().retainAll(mPPAIR_Set);
					
					if(aMethylProbeObj.getPrimerIndexSet().size() > 0){
						aOtherTypeProbeObj = (MethylTaqMan) aOtherTypeTaqMan_List.get(aUNMethProbe_Index);
						
						//now update the umProbeObj with the UM primer nos from set for setting the um mpp index set
						aOtherTypeProbeObj.getPrimerIndexSet().retainAll(umPPAIR_Set);
						
						List aPrimerPairSetList = new ArrayList();
						Iterator mppnosit = aMethylProbeObj.getPrimerIndexSet().iterator();
						while(mppnosit.hasNext()){
							
					    	// Every number left in the probe's primer index set is a key in this
					    	// map, since both derive from the surviving primer pair sets, so the
					    	// lookup returns a list.
					    	List primerPairSets = (List) methPrimerNo_M_UM_SetIndex_Map.get(((Integer)mppnosit.next()));
					    	//primer pair sets list does not need sorting because it is sorted at time of creation (before mapping to probe object)
					    	aPrimerPairSetList.addAll(primerPairSets);
						    	
						}
						
						
						//now for each and every probe set Object we need to update the aPrimerPairSetList
						//here each m and um probe match is added as a probe set separately. So the update is also performed separately
						
						associatedPrimerPairSetNoList = updateMethylAssayPrimerPairSetIndexList_With_Associated_MTaqMan_UTaqMan_PrimerPairIndexList(aPrimerPairSetList, 
										aMethylProbeObj.getPrimerIndexSet(), 
										aOtherTypeProbeObj.getPrimerIndexSet(), 
										methPrimerSetIndx_MethPrimerSet_Map,
										isUM_TaqManDetection);
												
						// Matches with no shared primer pair set produce no probe set.
						if(associatedPrimerPairSetNoList.size() > 0){
							//only the applicable primer pair sets are added for the (multiple) m-um probe matches
							aMAssayProbeSetObj.setPrimerPairSetIndexList(associatedPrimerPairSetNoList);
							// The first listed set becomes the default selection. The lists come
							// from the rating-sorted primer pair sets.
							aMAssayProbeSetObj.setSelectedPrimerPairSetIndex((Integer)associatedPrimerPairSetNoList.get(0));
							aMAssayProbeSetObj.setAssociatedMPPairNoList(aMethylProbeObj.getPrimerIndexSet());
						
							//the probe set no is assigned again after sorting of the assay sets
							aMAssayProbeSetObj.setProbeSetNo(++probeSetIndex);
							
							aMAssayProbeSetObj.setMProbeNo(aMethylProbeObj.getProbeNo());
							aMAssayProbeSetObj.setM_OligoRating(aMethylProbeObj.getRating());
							
							if(isUM_TaqManDetection){
								//assign the um probe no
								aMAssayProbeSetObj.setUMProbeNo(aOtherTypeProbeObj.getProbeNo());
								aMAssayProbeSetObj.setUM_OligoRating(aOtherTypeProbeObj.getRating());
								aMAssayProbeSetObj.setAssociatedUMPPairNoList(aOtherTypeProbeObj.getPrimerIndexSet());
							}else{
								//assign the ut probe no
								aMAssayProbeSetObj.setUTProbeNo(aOtherTypeProbeObj.getProbeNo());
								aMAssayProbeSetObj.setUT_OligoRating(aOtherTypeProbeObj.getRating());
								aMAssayProbeSetObj.setAssociatedUTPPairNoList(aOtherTypeProbeObj.getPrimerIndexSet());
							}
							
							methylAssayProbeSetsList.add(aMAssayProbeSetObj);
							
						}//end of if(associatedPrimerPairSetNoList.size() > 0)
						
					}// end of if for (aMethylProbeObj.getPrimerIndexSet().size() > 0)
				}//end of for loop for probe matches list associated with each m probe
			}
	    	
	    	
			//updates the probe sets with avg ratings, sorts them and renumbers them
			updateAvgRatings_ProbeSetNo_And_SortProbeSetList(methylAssayProbeSetsList);
			
			//maps the probe set objects to probe set no and to m probe no
			for(int index=0; index<methylAssayProbeSetsList.size(); index++){
				aMAssayProbeSetObj = (MethylAssayProbeSet) methylAssayProbeSetsList.get(index);
				methProbeNo_M_OtherTypeProbeSetIndx_Map.put(new Integer(aMAssayProbeSetObj.getProbeSetNo()), aMAssayProbeSetObj);
					
				//update the methylAssayProbeSetsList hashmap with probeno
				Integer mProbeNo = new Integer(aMAssayProbeSetObj.getMProbeNo());
				List probeSets = new ArrayList();
				if(MProbeNo_M_OtherTypeProbeSetsList_Map.get(mProbeNo)!=null){
					probeSets = (List) MProbeNo_M_OtherTypeProbeSetsList_Map.get(mProbeNo);
					probeSets.add(aMAssayProbeSetObj);
					MProbeNo_M_OtherTypeProbeSetsList_Map.put(mProbeNo, probeSets);
				}else{
					probeSets = new ArrayList();
					probeSets.add(aMAssayProbeSetObj);
					MProbeNo_M_OtherTypeProbeSetsList_Map.put(mProbeNo, probeSets);
				}
			}
					
			
		}// end of if for (probeMatchesIndexes.size() > 0)

		// Both lists must be non-empty for the result to be usable. Otherwise the caller gets an
		// empty list and takes the fallback path.
		if(methylAssayProbeSetsList.size()>0 && methylAssayPrimerPairSetsList.size()>0){
			finalCombinedAssaySetsList.add(methylAssayProbeSetsList);
			finalCombinedAssaySetsList.add(methylAssayPrimerPairSetsList);
			finalCombinedAssaySetsList.add(MProbeNo_M_OtherTypeProbeSetsList_Map);
			finalCombinedAssaySetsList.add(methPrimerNo_M_PrimerSetsList_Map);
			finalCombinedAssaySetsList.add(methProbeNo_M_OtherTypeProbeSetIndx_Map);
			finalCombinedAssaySetsList.add(methPrimerSetIndx_MethPrimerSet_Map);
		}
	
		return finalCombinedAssaySetsList;	
		
	}
	
	/**
	 * Saves the top itsProbeAssayCount + 1 probe sets and the primer pair sets they reference,
	 * deletes the rest from the database, and then updates the search status. Example: count 2
	 * with 10 sets saves sets 1 to 3. With 1 set it saves that one only.
	 */
	public int saveAndUpdateSearchResultsStatus(int theAnalysisNum, 
			List theMethProbeSetList_List, 
			List theMethPrimerSetList_List, 
			int[] theCpGSeqTypes, 
			int theStrand){
	
		
		//save and update only the most selective set and all corresponding records
		//save the top most (one more than required) probe sets and methyl primer sets
		//	delete only the extra probe sets and methyl primer sets
				
		
		//save the number specified (count specified+1 ie. the most selective set) 
		List saveProbeSetList = theMethProbeSetList_List.subList(0, Math.min(itsProbeAssayCount+1, theMethProbeSetList_List.size()));
		
		//saves all the top most probe sets specified in count
		saveMethylProbeSetResults(theAnalysisNum, saveProbeSetList, theStrand);
		
		//m, um, ut probe nos and primer pair set indexes of the saved probe sets
		List methProbeSetIndexList = getProbeIndexesList(saveProbeSetList);
		
		//deletes extra probe results in DB
		deleteExtraProbeResults(theAnalysisNum, methProbeSetIndexList, theStrand);
			
		//get the filtered set of primer pair sets based on the primer pair set indexes in probe sets (methProbeSetIndexList.get(3))
		List filteredpPairSetsList = 
			getFilteredPrimerPairSetsList((Set)methProbeSetIndexList.get(3), theMethPrimerSetList_List);
		
		//save the primer pair sets
		saveMethylPrimerPairSetResults(theAnalysisNum, filteredpPairSetsList, theStrand);
		
		//get the list of available primer index list for mp, ump, utp (from pps)- all are treesets
		List availpPairIndexList = getPrimerPairIndexesList(filteredpPairSetsList);
		//delete records associated only with the primer pairs not found in probe records in the DB
		deleteExtraPrimerPairResults(theAnalysisNum, availpPairIndexList, theStrand);
		
		
		// The inner size check repeats the outer condition, so the selection update always runs
		// here.
		if((theMethProbeSetList_List.size()>0) && (filteredpPairSetsList.size()>0)){
			//update the probe results in DB
			//replace the selected primer pair sets in the updated set of filtered probe records in the DB 
			updateProbeResultsInDB(theAnalysisNum, availpPairIndexList, theStrand);
			
			//update the selected indexes to the first available set (the most selective one)
			if(theMethProbeSetList_List.size()>0){
				//save the selected probe and primer pair set 
				DBModuleFactory.getMethylTaqManModuleInstance().updateSelectedProbeIndex(theAnalysisNum, ((MethylAssayProbeSet)theMethProbeSetList_List.get(0)).getProbeSetNo(), theStrand);
				DBModuleFactory.getMethylTaqManPrimerModule().updateSelectedPrimerPairIndex(theAnalysisNum, ((MethylAssayProbeSet)theMethProbeSetList_List.get(0)).getSelectedPrimerPairSetIndex(), theStrand);
			}
		}
		
		// The status is updated even when nothing was saved, so the search is recorded for every
		// requested sequence type.
		Map theSearchTypesMap = prepareSeqStrandSearchTypesMap(theCpGSeqTypes, theStrand);
			
		return DBModuleFactory.getCpGIslandModuleInstance().updateSearchStatus(theAnalysisNum, theSearchTypesMap, this.isEvaluate_Manual_Analysis);
		
	}
		
	
	public static void saveMethylProbeSetResults(int theAnalysisNum, List theMethProbeSetResultsList, int theStrand){
		DBModuleFactory.getMethylTaqManModuleInstance().addMethylProbeSetResults(theMethProbeSetResultsList, theAnalysisNum, theStrand);
	}

	/**
	 * The order matters: the primer pair sets must be stored before the best probe set is read
	 * back to pick the selected primer pair set.
	 */
	public static void saveMethylPrimerPairSetResults(int theAnalysisNum, List theMethPrimerPairSetResults, int theStrand){		
		//store the primer pair sets
		DBModuleFactory.getMethylTaqManPrimerModule().addMethylPrimerPairSetResults(theMethPrimerPairSetResults, theAnalysisNum, theStrand);
		
		//based on the best probe set, update the selected primer pair set
		MethylAssayProbeSet theMethylAssayProbeObj = DBModuleFactory.getMethylTaqManModuleInstance().getBestMethylAssayProbeSet(theAnalysisNum, theStrand);
		//sets of primer pair nos associated with the probe
		if(!theMethylAssayProbeObj.getPrimerPairSetIndexList().isEmpty()){
			int aPrimerPairSetIndex = ((Integer)theMethylAssayProbeObj.getPrimerPairSetIndexList().get(0)).intValue();
			DBModuleFactory.getMethylTaqManPrimerModule().updateSelectedPrimerPairSetNo(theAnalysisNum, aPrimerPairSetIndex, theStrand);
		}		
	}
		
	/**
	 * Collects the m, um and ut probe numbers and primer pair set indexes of the given probe sets
	 * as sorted sets, in that fixed order. Probe sets without a UM or UT match contribute whatever
	 * value those getters return.
	 */
	public List getProbeIndexesList(List theProbeNoList_List){
		
		List methProbeSetIndexes_List = new ArrayList();
		
		Set mMethylList = new TreeSet();
		Set umMethylList = new TreeSet();
		Set utMethylList = new TreeSet();
		Set primerPairSetList = new TreeSet();//its actually primer pair set index list
		for(int index=0; index<theProbeNoList_List.size(); index++){
			MethylAssayProbeSet aMethAssayProbeSetObj = (MethylAssayProbeSet) theProbeNoList_List.get(index);
			mMethylList.add(new Integer(aMethAssayProbeSetObj.getMProbeNo()));
			umMethylList.add(new Integer(aMethAssayProbeSetObj.getUMProbeNo()));
			utMethylList.add(new Integer(aMethAssayProbeSetObj.getUTProbeNo()));
			primerPairSetList.addAll(aMethAssayProbeSetObj.getPrimerPairSetIndexList());
		}
		
		// An empty input yields {-1} in every set, so each set prints as "(-1)" and never as an
		// empty "()" list.
		if(theProbeNoList_List.size()==0){
			mMethylList.add(new Integer(-1));
			umMethylList.add(new Integer(-1));
			utMethylList.add(new Integer(-1));
			primerPairSetList.add(new Integer(-1));
		}
		
		methProbeSetIndexes_List.add(mMethylList);
		methProbeSetIndexes_List.add(umMethylList);
		methProbeSetIndexes_List.add(utMethylList);
		methProbeSetIndexes_List.add(primerPairSetList);
		
		return methProbeSetIndexes_List;
		
	}

	/**
	 * Same layout for primer pair sets: m, um and ut pair numbers, with {-1} when the list is
	 * empty.
	 */
	public List getPrimerPairIndexesList(List theMPrimerPairSetsList){
		
		List methPrimerPairIndexes_List = new ArrayList();
		
		Set mPrimerList = new TreeSet();
		Set umPrimerList = new TreeSet();
		Set utPrimerList = new TreeSet();
		for(int index=0; index<theMPrimerPairSetsList.size(); index++){
			MethylAssayPrimerPairSet aMethylAssayPrimerPairSet = (MethylAssayPrimerPairSet) theMPrimerPairSetsList.get(index);
			mPrimerList.add(new Integer(aMethylAssayPrimerPairSet.getMPPairNo()));
			umPrimerList.add(new Integer(aMethylAssayPrimerPairSet.getUMPPairNo()));
			utPrimerList.add(new Integer(aMethylAssayPrimerPairSet.getUTPPairNo()));
		}
		
		if(theMPrimerPairSetsList.size()==0){
			mPrimerList.add(new Integer(-1));
			umPrimerList.add(new Integer(-1));
			utPrimerList.add(new Integer(-1));
		}
		
		methPrimerPairIndexes_List.add(mPrimerList);
		methPrimerPairIndexes_List.add(umPrimerList);
		methPrimerPairIndexes_List.add(utPrimerList);
		
		return methPrimerPairIndexes_List;
		
	}
	
	/**
	 * Turns each set into a parenthesised list for the delete call. Example: a TreeSet {3, 7}
	 * prints "[3, 7]" and becomes "(3, 7)". The list order m, um, ut must match
	 * theMTaqManIndexedLists.
	 */
	public void deleteExtraProbeResults(int theAnalysisNum, List theMTaqManIndexedLists, int theStrand){
		List theMTaqManRemovableProbeNosLists = new ArrayList();
		
		String theMProbeStr = "";
		Set mTreeSet = (Set) theMTaqManIndexedLists.get(0);
		// An empty set leaves an empty string. Sets from getProbeIndexesList are never empty.
		if(mTreeSet.size()>0){
			theMProbeStr = mTreeSet.toString().replace('[', '(');
			theMProbeStr = theMProbeStr.replace(']', ')');
		}
		
		String theUMProbeStr = "";
		Set umTreeSet = (Set) theMTaqManIndexedLists.get(1);
		if(umTreeSet.size()>0){
			theUMProbeStr = umTreeSet.toString().replace('[', '(');
			theUMProbeStr = theUMProbeStr.replace(']', ')');
		}
		
		String theUTProbeStr = "";
		Set utTreeSet = (Set) theMTaqManIndexedLists.get(2);
		if(utTreeSet.size()>0){
			theUTProbeStr = utTreeSet.toString().replace('[', '(');
			theUTProbeStr = theUTProbeStr.replace(']', ')');
		}
		
		theMTaqManRemovableProbeNosLists.add(theMProbeStr);
		theMTaqManRemovableProbeNosLists.add(theUMProbeStr);
		theMTaqManRemovableProbeNosLists.add(theUTProbeStr);
		
		DBModuleFactory.getMethylTaqManModuleInstance().delete(theAnalysisNum, theMTaqManRemovableProbeNosLists, theStrand);
	
	}
	
	/**
	 * Same string conversion and m, um, ut order as deleteExtraProbeResults, applied to primer
	 * pair numbers.
	 */
	public void deleteExtraPrimerPairResults(int theAnalysisNum, List theMPrimerPairIndexedLists, int theStrand){
		
		List theMPrimerRemovablelists = new ArrayList();

		String mPairStr = "";
		Set theMPPairTreeSet = (Set) theMPrimerPairIndexedLists.get(0);
		if(theMPPairTreeSet.size()>0){
			mPairStr = theMPPairTreeSet.toString().replace('[', '(');
			mPairStr = mPairStr.replace(']', ')');
		}

		String umPairStr = "";
		Set theUMPPairTreeSet = (Set) theMPrimerPairIndexedLists.get(1);
		if(theUMPPairTreeSet.size()>0){
			umPairStr = theUMPPairTreeSet.toString().replace('[', '(');
			umPairStr = umPairStr.replace(']', ')');
		}

		String utPairStr = "";
		Set theUTPPairTreeSet = (Set) theMPrimerPairIndexedLists.get(2);
		if(theUTPPairTreeSet.size()>0){
			utPairStr = theUTPPairTreeSet.toString().replace('[', '(');
			utPairStr = utPairStr.replace(']', ')');
		}

		theMPrimerRemovablelists.add(mPairStr);
		theMPrimerRemovablelists.add(umPairStr);
		theMPrimerRemovablelists.add(utPairStr);
		
		DBModuleFactory.getMethylTaqManPrimerModule().delete(theAnalysisNum, theMPrimerRemovablelists, theStrand);
	
	}
	
	/**
	 * Picks the existing primer pair sets whose set number appears in the given set, in ascending
	 * set-number order. indexOf matches a probe object holding only the set number, so this relies
	 * on MethylAssayPrimerPairSet.equals. Numbers with no match, including the -1 placeholder, are
	 * skipped.
	 */
	public List getFilteredPrimerPairSetsList(Set theAssociatedPPSetList, List theExistingPPSetList){
		
		ArrayList filteredPrimerPSetIndexList = new ArrayList();

		ArrayList theFilteredPPairSetList = new ArrayList();

		Iterator nosit = theAssociatedPPSetList.iterator();
		while(nosit.hasNext()){
			MethylAssayPrimerPairSet primerPSetObj = new MethylAssayPrimerPairSet();
			primerPSetObj.setPPairSetNo(((Integer)nosit.next()).intValue());

			int index = -1;
			index = theExistingPPSetList.indexOf(primerPSetObj);
			
			if(index != -1){
				//true if match found
				filteredPrimerPSetIndexList.add(new Integer(index));
			}
			
		}
		
		for(int index=0; index<filteredPrimerPSetIndexList.size(); index++){
			int primerPairSetIndex = ((Integer)filteredPrimerPSetIndexList.get(index)).intValue();
			MethylAssayPrimerPairSet primerPairSetObj = (MethylAssayPrimerPairSet) theExistingPPSetList.get(primerPairSetIndex);
			theFilteredPPairSetList.add(primerPairSetObj);
		}
		
		return theFilteredPPairSetList;
	}
	

	/**
	 * Strand 0 uses sequence types 2, 22 and 222, and strand 1 uses 3, 33 and 333. They pair by
	 * position with the m, um and ut primer pair sets in theAvailMethPairIndexlists. Any other
	 * strand updates nothing.
	 */
	public void updateProbeResultsInDB(int aAnalysisNum, List theAvailMethPairIndexlists, int theStrand){
		
		List seqTypesList = new ArrayList();
		
		if(theStrand == 0){
			seqTypesList.add(new Integer(2));
			seqTypesList.add(new Integer(22));
			seqTypesList.add(new Integer(222));
		}else if(theStrand == 1){
			seqTypesList.add(new Integer(3));
			seqTypesList.add(new Integer(33));
			seqTypesList.add(new Integer(333));
		}
		
		for(int index=0; index<seqTypesList.size(); index++){
			updateAssociatedPrimerPairIndexesWithProbesInDB(aAnalysisNum, ((Integer)seqTypesList.get(index)).intValue(), (Set)theAvailMethPairIndexlists.get(index));
		}

	}
	
	/**
	 * The probes are read before the delete because the delete removes them from the database.
	 * They are then trimmed in memory and written back.
	 */
	public void updateAssociatedPrimerPairIndexesWithProbesInDB(int aAnalysisId, int theSeqId, Set theAvailablePrimerPairSetIndexList_Set){
		
		List methylAssayProbeList = DBModuleFactory.getMethylTaqManModuleInstance().getAllMethylTaqManListForStrand(aAnalysisId, theSeqId);
		//remove all probe results of current analysis for this strand type
		DBModuleFactory.getMethylTaqManModuleInstance().deleteForStrandType(aAnalysisId,  theSeqId);
		updateAssociatedPrimerPairIndexesWithProbes(methylAssayProbeList, theAvailablePrimerPairSetIndexList_Set);
		//add the updated results to db
		DBModuleFactory.getMethylTaqManModuleInstance().add(methylAssayProbeList, aAnalysisId, theSeqId, false);

	}
	
		
	/**
	 * Drops from each probe's primer index set every pair number no longer stored. The probe
	 * objects are changed in place.
	 */
	public void updateAssociatedPrimerPairIndexesWithProbes(List aMethylTaqManList, Set theAvailMethylPPIndexList){
	
		for(int index=0; index<aMethylTaqManList.size(); index++){
			MethylTaqMan aMethylProbe = (MethylTaqMan) aMethylTaqManList.get(index);
			//last updation on primerlist must be done for probes as per available primer pair list
			aMethylProbe.getPrimerIndexSet().retainAll(theAvailMethylPPIndexList);	
		}

	}

	/**
	 * Every sequence type of the strand gets a key set to false, and those listed in
	 * theCpGSeqTypes are set to true. Unlisted or unknown values are ignored. A strand other than
	 * 0 or 1 yields an empty map.
	 */
	public Map prepareSeqStrandSearchTypesMap(int[] theCpGSeqTypes, int theStrand){
	
		//sets the hashmap according to the types of strands available for searching
		Map searchTypesMap = new HashMap();
		
			if(theStrand == 0){
					searchTypesMap.put(new Integer(2), new Boolean(false));
					searchTypesMap.put(new Integer(22), new Boolean(false));
					searchTypesMap.put(new Integer(222), new Boolean(false));
				
					for(int index=0; index<theCpGSeqTypes.length; index++){
						switch(theCpGSeqTypes[index]){
							case 2:	
								searchTypesMap.put(new Integer(2), new Boolean(true));
								break;
	
							case 22:	
								searchTypesMap.put(new Integer(22), new Boolean(true));
								break;
								
							case 222:	
								searchTypesMap.put(new Integer(222), new Boolean(true));
								break;
								
						}
						
					}
					
			}else if(theStrand == 1){
	
				searchTypesMap.put(new Integer(3), new Boolean(false));
				searchTypesMap.put(new Integer(33), new Boolean(false));
				searchTypesMap.put(new Integer(333), new Boolean(false));
			
					for(int index=0; index<theCpGSeqTypes.length; index++){
						switch(theCpGSeqTypes[index]){
							case 3:	
									searchTypesMap.put(new Integer(3), new Boolean(true));
									break;
									
							case 33:	
								searchTypesMap.put(new Integer(33), new Boolean(true));
								break;

							case 333:	
								searchTypesMap.put(new Integer(333), new Boolean(true));
								break;

						}
						
					}
					
			}
	
			return searchTypesMap;
	}
	
	/**
	 * Builds methyl-only sets: one primer pair set per M primer pair, and one probe set per M
	 * probe that keeps at least one primer pair. It always returns exactly two entries, probe sets
	 * and primer pair sets, both empty when there are no M probes.
	 */
	public static ArrayList prepareMethylAssaySets(List aMeth_TaqMan_List, List aM_PrimerPair_List){
			
			ArrayList combinedList = new ArrayList();
			ArrayList methylAssayProbeSetsList = new ArrayList();
			ArrayList methylAssayPrimerPairSetsList = new ArrayList();
			HashMap methPrimerNo_M_SetIndex_Map = new HashMap();
			
			if(aMeth_TaqMan_List.size()>0){
				
				int primerSetIndex = 1; //will be used for uniquely representing primer sets
				for(int pPairIndex=0; pPairIndex<aM_PrimerPair_List.size(); pPairIndex++){
						
					// Primer pair numbers are the key. The list position only orders the input.
					int aMPPairNo = ((PrimerPair) aM_PrimerPair_List.get(pPairIndex)).getPrimerPairNo(); 
							
					MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = new MethylAssayPrimerPairSet();
					
					aMAssayPrimerPairSetObj.setMPPairNo(aMPPairNo);
					aMAssayPrimerPairSetObj.setM_OligoRating(((PrimerPair) aM_PrimerPair_List.get(pPairIndex)).getPairRating());
						
					aMAssayPrimerPairSetObj.setPPairSetNo(primerSetIndex++);
	
					//methylAssayPrimerPairSetsList contains the primer pair sets
					methylAssayPrimerPairSetsList.add(aMAssayPrimerPairSetObj);
					
				}//end of for loop for methyl primer pairs
							
				//sorts and assigns primerpair set index after modifications to ratings and already set values
				updateAvgRatings_PPairSetNo_And_SortPrimerPairSetList(methylAssayPrimerPairSetsList);	
	
				//check all primer pair sets for same primer pair no to group their set indexes for a methylprobe
				List primerPairSetIndexes = new ArrayList();
				for(int index=0; index<methylAssayPrimerPairSetsList.size(); index++){
					MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) methylAssayPrimerPairSetsList.get(index);
					Integer mPrimerNoInPrimerSet = new Integer(aMAssayPrimerPairSetObj.getMPPairNo());
					
					//primer pair nos are not sequential, so the primer pair set indexes of the same no. are grouped by it
					if(methPrimerNo_M_SetIndex_Map.get(mPrimerNoInPrimerSet) !=null){
						//pair set no existing, added to the last created index list
						primerPairSetIndexes.add(new Integer(aMAssayPrimerPairSetObj.getPPairSetNo()));
						
					}else{
						//new primer pair set added
						primerPairSetIndexes = new ArrayList();
						primerPairSetIndexes.add(new Integer(aMAssayPrimerPairSetObj.getPPairSetNo()));
						methPrimerNo_M_SetIndex_Map.put(mPrimerNoInPrimerSet, primerPairSetIndexes);
					}
					
				}//end of for loop for methylAssayPrimerPairSetsList
				
				
				//get all m primer pair nos of the primer pair sets
				TreeSet mPPAIR_Set = new TreeSet();
				
					for(int index=0; index<methylAssayPrimerPairSetsList.size(); index++){
						MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) methylAssayPrimerPairSetsList.get(index);
						
						mPPAIR_Set.add(new Integer(aMAssayPrimerPairSetObj.getMPPairNo()));
					}
				
				MethylTaqMan aMethylProbeObj = null;
				MethylAssayProbeSet aMAssayProbeSetObj = null;
				//for each methyl probe, create the probe set
				int probeSetIndex = 0;
				for(int methProbeIndex=0; methProbeIndex<aMeth_TaqMan_List.size(); methProbeIndex++){
				
					aMAssayProbeSetObj = new MethylAssayProbeSet();
					List associatedPrimerPairSetNoList = new ArrayList();
					
					aMethylProbeObj = (MethylTaqMan) aMeth_TaqMan_List.get(methProbeIndex);
					
					//all the associated primer pair nos of methylProbe may not be in the primer pair sets
					aMethylProbeObj.getPrimerIndexSet().retainAll(mPPAIR_Set);
					
					// The probe set is added inside this check, so probes with no remaining primer
					// pair are left out.
					if(aMethylProbeObj.getPrimerIndexSet().size() > 0){

						Iterator mppnosit = aMethylProbeObj.getPrimerIndexSet().iterator();
						while(mppnosit.hasNext()){
							
					    	List primerPairSets = (List) methPrimerNo_M_SetIndex_Map.get(((Integer)mppnosit.next()));
					    	//primer pair sets list does not need sorting because it is sorted at time of creation (before mapping to probe object)
					    	associatedPrimerPairSetNoList.addAll(primerPairSets);
						    	
						}
												
						if(associatedPrimerPairSetNoList.size() > 0){
							//the probe set no is assigned again after sorting of the assay sets
							aMAssayProbeSetObj.setProbeSetNo(++probeSetIndex);
							
							aMAssayProbeSetObj.setMProbeNo(aMethylProbeObj.getProbeNo());
							aMAssayProbeSetObj.setM_OligoRating(aMethylProbeObj.getRating());
							
							aMAssayProbeSetObj.setPrimerPairSetIndexList(associatedPrimerPairSetNoList);
							aMAssayProbeSetObj.setSelectedPrimerPairSetIndex((Integer)associatedPrimerPairSetNoList.get(0));
							
						}//end of if(associatedPrimerPairSetNoList.size() > 0)
						
						methylAssayProbeSetsList.add(aMAssayProbeSetObj);
						
					}// end of if for (aMethylProbeObj.getPrimerIndexSet().size() > 0)
				}//end of for loop for methyl probes
					
			}
				
			//updates the probe sets with avg ratings, sorts them and renumbers them
			updateAvgRatings_ProbeSetNo_And_SortProbeSetList(methylAssayProbeSetsList);
			
				
	
			combinedList.add(methylAssayProbeSetsList);
			combinedList.add(methylAssayPrimerPairSetsList);
			
			return combinedList;	
		
	}

	/**
	 * Keeps the primer pair set numbers, in input order, whose M pair is in aProbeNoList and whose
	 * UM pair (or UT pair when isUM_Selected is false) is in aOtherProbeNoList. Despite the
	 * parameter names, both sets hold primer pair numbers, and the map is keyed by primer pair set
	 * number.
	 */
	public List updateMethylAssayPrimerPairSetIndexList_With_Associated_MTaqMan_UTaqMan_PrimerPairIndexList(List aPrimerSetNoList, Set aProbeNoList,
										  										   Set aOtherProbeNoList,
										  										   HashMap MProbeNo_MProbeObjectHashMap,
										  										   boolean isUM_Selected){
		
		List updatedPrimerPairSetNOList = new ArrayList();
		
		for(int index=0; index<aPrimerSetNoList.size(); index++){
			
		    int mProbeNo = -1;
			int unMprobeNo = -1;
			
		    // Every number in aPrimerSetNoList is expected to be a key of the map. A missing key
		    // would give null here.
		    MethylAssayPrimerPairSet aMAssayPrimerPairSetObj = (MethylAssayPrimerPairSet) MProbeNo_MProbeObjectHashMap.get((Integer)aPrimerSetNoList.get(index));
		    mProbeNo = aMAssayPrimerPairSetObj.getMPPairNo();
		    
		    if(isUM_Selected){
		    	unMprobeNo = aMAssayPrimerPairSetObj.getUMPPairNo();
		    }else{
		    	unMprobeNo = aMAssayPrimerPairSetObj.getUTPPairNo();
		    }
										 
		    //check if methylassayprimerpair is found in associated pair list and 
		    //check if methylassayprimerpair is found in associated probenolist
			
		    
		    if(aOtherProbeNoList.contains(new Integer(unMprobeNo)) && aProbeNoList.contains(new Integer(mProbeNo))){						
		    	updatedPrimerPairSetNOList.add(new Integer((aMAssayPrimerPairSetObj.getPPairSetNo())));
		    }
					    
				
		}//end of for
		
		return updatedPrimerPairSetNOList;
		
	}

	/**
	 * Average ratings must be computed before sorting, because the sort order uses them.
	 * Renumbering then makes set numbers 1..n follow the sorted order. Example: three sets sorted
	 * as B, A, C get numbers 1, 2, 3 in that order.
	 */
	public static void updateAvgRatings_PPairSetNo_And_SortPrimerPairSetList(List aPrimerPairSetList){
	
		for(int index=0; index<aPrimerPairSetList.size(); index++){
			((MethylAssayPrimerPairSet) aPrimerPairSetList.get(index)).calcAndUpdateAverageSetRating();
		}
	
		Collections.sort(aPrimerPairSetList);
		//renumber the sorted primer pair sets
		for(int index=0; index<aPrimerPairSetList.size(); index++){
			((MethylAssayPrimerPairSet) aPrimerPairSetList.get(index)).setPPairSetNo(index+1);
		}
			
	
	}

	/**
	 * Same rating, sort and renumber steps for probe sets. Probe set numbers 1..n then follow the
	 * sorted order, so set 1 is the one saved and selected first.
	 */
	public static void updateAvgRatings_ProbeSetNo_And_SortProbeSetList(List aPrimerPairSetList){
		
		for(int index=0; index<aPrimerPairSetList.size(); index++){
			((MethylAssayProbeSet) aPrimerPairSetList.get(index)).calcAndUpdateAverageSetRating();
		}
	
		Collections.sort(aPrimerPairSetList);
		//renumber the sorted probe sets
		for(int index=0; index<aPrimerPairSetList.size(); index++){
			((MethylAssayProbeSet) aPrimerPairSetList.get(index)).setProbeSetNo(index+1);
		}
	
	}

}
