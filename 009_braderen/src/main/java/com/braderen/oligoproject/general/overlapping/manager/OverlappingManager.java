/*
 * Finds where oligos designed for the same sequence collide. It builds one amplicon per primer
 * pair, capture probe or ASPE primer from the first set of a PPMasterSet, chosen by the set's
 * search type (7 or 9, 3 or 4, 1 or 2), then pairs amplicons on the same sequence.
 * searchOverlappingReagions first splits the pairs by whether their whole amplicon ranges
 * intersect. It then runs the per-kind comparison on each intersecting pair, which appends
 * OverlappingInfo records for overlapping oligo ranges and for a mutation position inside the
 * other amplicon's oligo; pairs that yield no record move to the non-overlapping list.
 * updateOverlappingAmpliconList and getIndividualOverlappingMap merge and deduplicate those
 * records per group, sort the groups and index them by amplicon id, so the constructor and
 * searchOverlappingReagions must run before them.
 */
package com.braderen.oligoproject.general.overlapping.manager;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.overlapping.data.ASPEPrimerAmplicon;
import com.braderen.oligoproject.general.overlapping.data.Amplicon;
import com.braderen.oligoproject.general.overlapping.data.AmpliconGroup;
import com.braderen.oligoproject.general.overlapping.data.CaptureProbeAmplicon;
import com.braderen.oligoproject.general.overlapping.data.OverlappingInfo;
import com.braderen.oligoproject.general.overlapping.data.PrimerPairAmplicon;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Each instance is tied to one master set and search type. The result lists are replaced by new
 * lists on each search, not cleared, so a list obtained earlier from
 * getAllOverlappingAmpliconsList keeps its old contents. The AmpliconGroup objects inside such a
 * list are shared, though, and their record lists can still change.
 */
public class OverlappingManager{
	/**
	 * Holds pairs (AmpliconGroup) whose amplicon ranges intersect. After searchOverlappingReagions
	 * only pairs with at least one OverlappingInfo remain, and updateOverlappingAmpliconList swaps
	 * in a deduplicated, sorted list of distinct groups.
	 */
	private List itsOverlappingAmpliconsList;
	/**
	 * Holds pairs whose amplicon ranges do not intersect at all, plus pairs that intersect but
	 * produced no oligo or mutation-site record; only searchOverlappingReagions fills it.
	 */
	private List itsNonOverlappingAmpliconsList;
	/**
	 * Amplicons are built once in the constructor, and their concrete class follows the search
	 * type. The search methods cast group members back to that class, so the constructor's type
	 * mapping and the branches in searchOverlappingReagions must stay aligned.
	 */
	private List itsAmpliconInfoList;
	/**
	 * Copied from the master set at construction. Values 1/2 select ASPE primers, 3/4 capture
	 * probes and 7/9 primer pairs; value 3 alone also compares the primer pairs attached to
	 * capture probes.
	 */
	private int itsSearchType;
	private TopFrame itsParentFrame;
	private PPMasterSet itsMasterSet;
	
	public static final int ACC_NO_ROW = 1;
	public static final int SIMPLE_PROBE_ROW = 2;
	public static final int WILD_PROBE_ROW = 3;
	public static final int MUTANT_PROBE_ROW = 4;
	public static final int SENSE_PRIMER_ROW = 5;
	public static final int ANTISENSE_PRIMER_ROW = 6;
	public static final int PRODUCT_ROW = 7;
	public static final int WILD_ASPE_ROW = 8;
	public static final int MUTANT_ASPE_ROW = 9;
	
	/**
	 * getOligoLabel indexes this array with types 2, 4, 3 and 5 mapping to positions 0 through 3
	 * in that order, so reordering the entries changes every generated label.
	 */
	public static final String[] itsTypeLabes = {"Sense Wild","Anti-sense Wild","Sense Mutant","Anti-sense Mutant"};
	/**
	 * Index 0 is used for search types 3 and 4, and index 1 for search types 1 and 2.
	 */
	public static final String[] itsOligoTypeLabes = {"Capture Probe","ASPE"};
	
	/**
	 * Leaves every list null and itsSearchType at 0, so searchOverlappingReagions and the group
	 * methods need the other constructor. The per-pair comparison methods can still be called
	 * directly; with search type 0, getOligoLabel adds no oligo kind to the labels.
	 */
	public OverlappingManager(){
		
	}
	
	public OverlappingManager(TopFrame aParentFrame, PPMasterSet aMasterSet){
		itsParentFrame = aParentFrame;
		itsMasterSet = aMasterSet;
		itsSearchType = itsMasterSet.getSearchType();
		// At most one of these branches matches. Any other search type, such as 5, 6 or 8, leaves
		// itsAmpliconInfoList null, and searchOverlappingReagions then has no list to pair.
		if(itsSearchType == 1||itsSearchType == 2){
			itsAmpliconInfoList = getASPEAmpliconList(itsMasterSet);
		}
		if(itsSearchType == 3||itsSearchType == 4){
			itsAmpliconInfoList = getCaptureProbeAmpliconList(itsMasterSet);
		}
		if(itsSearchType == 7||itsSearchType == 9){
			itsAmpliconInfoList = getPrimerPairAmpliconList(itsMasterSet);
		}
	}	
	
	/**
	 * Resets both result lists, lets filterCompleteNonOverlappingAmplicons fill them from the
	 * amplicon pairs, then refines every intersecting pair with the per-kind search. Only pairs
	 * with at least one concrete overlap stay in itsOverlappingAmpliconsList. The AmpliconGroup
	 * objects are created anew on each call, so records from an earlier run are not carried over.
	 */
	public void searchOverlappingReagions() {
		itsNonOverlappingAmpliconsList = new ArrayList();
		itsOverlappingAmpliconsList = new ArrayList();
		filterCompleteNonOverlappingAmplicons();
		if(itsOverlappingAmpliconsList.size() > 0){
			// An explicit Iterator is used because iterator.remove is how a group leaves the list
			// being walked without ArrayList's iterator throwing ConcurrentModificationException.
			for (Iterator amplicons = itsOverlappingAmpliconsList.iterator();amplicons.hasNext();){
				AmpliconGroup thisGroup = (AmpliconGroup)amplicons.next();
				if(itsSearchType == 7||itsSearchType == 9){
					// The per-kind methods add records to the group in place and return that same
					// object, so updatedGroup and thisGroup are one instance.
					AmpliconGroup updatedGroup = searchOverlappingsForPrimers(thisGroup);
					// An empty record list means the amplicon ranges touch but neither oligos nor
					// mutation positions collide, so the pair is reclassified as non-overlapping.
					if(updatedGroup.getOverlappingInfoList().isEmpty()){
						itsNonOverlappingAmpliconsList.add(updatedGroup);
						amplicons.remove();
					}
				} else if(itsSearchType == 3||itsSearchType == 4){
					AmpliconGroup updatedGroup = searchOverlappingsForCaptureProbe(thisGroup);
					if(updatedGroup.getOverlappingInfoList().isEmpty()){
						itsNonOverlappingAmpliconsList.add(updatedGroup);
						amplicons.remove();
					}
				} else if(itsSearchType == 1||itsSearchType == 2){
					AmpliconGroup updatedGroup = searchOverlappingsForASPE(thisGroup);
					if(updatedGroup.getOverlappingInfoList().isEmpty()){
						itsNonOverlappingAmpliconsList.add(updatedGroup);
						amplicons.remove();
					}
				}
			}	
		}
	}
	
	/**
	 * Merges the record lists of groups that AmpliconGroup's equals and hashCode treat as one key;
	 * the first such group stays as the key and the combined list becomes the value. It walks
	 * itsOverlappingAmpliconsList directly, so searchOverlappingReagions must have run first.
	 * Repeated records produced by the merge are removed later by updateOverlappingAmpliconList.
	 */
	public Map manageAmpliconGroups(){
		Iterator iterator = itsOverlappingAmpliconsList.iterator();
		Map overlappingInfoMap = new HashMap();
		while(iterator.hasNext()){
			AmpliconGroup thisAmpGroup = (AmpliconGroup)iterator.next();
			thisAmpGroup.getAmpliconGrpId();
			if(overlappingInfoMap.containsKey(thisAmpGroup)){
				List overlappingInfoList = (List)overlappingInfoMap.get(thisAmpGroup);
				overlappingInfoList.addAll(thisAmpGroup.getOverlappingInfoList());
				// After this line the later group's own list also carries the merged records,
				// keeping it in step with the value stored under the key.
				thisAmpGroup.getOverlappingInfoList().addAll(overlappingInfoList);
				// A put on an existing HashMap key keeps the original key object and only replaces
				// the value.
				overlappingInfoMap.put(thisAmpGroup,overlappingInfoList);
			}else{
				overlappingInfoMap.put(thisAmpGroup,thisAmpGroup.getOverlappingInfoList());
			}	
		}
		
		return overlappingInfoMap;
	}
	
	/**
	 * Collapses the merged map into one entry per distinct group and removes repeated records. It
	 * writes the records back into each group's own list, then replaces
	 * itsOverlappingAmpliconsList with the distinct groups in their natural order.
	 */
	public void updateOverlappingAmpliconList(){
		// The cast holds because manageAmpliconGroups always builds a HashMap.
		Map ampliconIdMap = (HashMap)manageAmpliconGroups();
		Map uniqueAmpliconGrpMap = new HashMap();
		Set AmpliconIdSet = ampliconIdMap.entrySet();
		Iterator mapIterator =  AmpliconIdSet.iterator();
		while(mapIterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry)mapIterator.next();
			AmpliconGroup amlpiGrp = (AmpliconGroup)mapEntry.getKey();
			List overlappingInfoList = (List)mapEntry.getValue();		
			// The HashSet drops records that OverlappingInfo's equals and hashCode consider equal,
			// and its iteration order replaces the order in which the records were found.
			Set demoSet = new HashSet(overlappingInfoList);
			// The set copy must be taken before clearing. For a group stored without a merge, the
			// map value is the group's own list, so the clear empties overlappingInfoList as well,
			// and only demoSet still holds the records.
			amlpiGrp.getOverlappingInfoList().clear();
			amlpiGrp.getOverlappingInfoList().addAll(demoSet);
			uniqueAmpliconGrpMap.put(amlpiGrp,demoSet);
		}
		
		itsOverlappingAmpliconsList = new ArrayList();
		itsOverlappingAmpliconsList.addAll(uniqueAmpliconGrpMap.keySet());
		// Collections.sort requires AmpliconGroup to be Comparable, and the resulting order comes
		// from its compareTo.
		Collections.sort(itsOverlappingAmpliconsList);
	}
	
	// maps every amplicon id to the overlapping groups it belongs to
	public Map getIndividualOverlappingMap(){
		// Runs the merge and sort first, so the map reflects deduplicated groups; as a side
		// effect, itsOverlappingAmpliconsList is replaced.
		updateOverlappingAmpliconList();
		Iterator iterator = itsOverlappingAmpliconsList.iterator();
		String firstAmpliconId = "";
		String secondAmpliconId = "";
		Map individualOverlappingMap = new HashMap();
		while(iterator.hasNext()){
			AmpliconGroup thisAmpGroup = (AmpliconGroup)iterator.next();
			// Each group is filed under both member ids. For search types 7 and 9 the pairing
			// filter does not require different ids, so when both ids are equal the same group is
			// added twice to that id's list.
			firstAmpliconId = thisAmpGroup.getFirstAmplicon().getAmpliconId();
			secondAmpliconId = thisAmpGroup.getSecondAmplicon().getAmpliconId();
		
			// The list is changed in place, so putting it back only reassigns the same list to the
			// same key.
			if(individualOverlappingMap.containsKey(firstAmpliconId)){
				List overlappingGroupList = (List)individualOverlappingMap.get(firstAmpliconId);
				overlappingGroupList.add(thisAmpGroup);
				individualOverlappingMap.put(firstAmpliconId,overlappingGroupList);
			}else{
				List overlappingGroupList = new ArrayList();
				overlappingGroupList.add(thisAmpGroup);
				individualOverlappingMap.put(firstAmpliconId,overlappingGroupList);
			}
			if(individualOverlappingMap.containsKey(secondAmpliconId)){
				List overlappingGroupList = (List)individualOverlappingMap.get(secondAmpliconId);
				overlappingGroupList.add(thisAmpGroup);
				individualOverlappingMap.put(secondAmpliconId,overlappingGroupList);
			}else{
				List overlappingGroupList = new ArrayList();
				overlappingGroupList.add(thisAmpGroup);
				individualOverlappingMap.put(secondAmpliconId,overlappingGroupList);
			}
		}
		return individualOverlappingMap;
	}
	
	/**
	 * Compares every unordered pair once, because j starts at i + 1. For n amplicons that is
	 * n*(n-1)/2 pairs; for example, 5 amplicons give 10 checks. With zero or one amplicon the
	 * outer bound size()-1 is at most 0, so no group is created.
	 */
	private void filterCompleteNonOverlappingAmplicons(){
		AmpliconGroup group = null;
		for(int i = 0;i < itsAmpliconInfoList.size()-1;i++){
			Amplicon outerAmplicon = (Amplicon)itsAmpliconInfoList.get(i);
			for(int j = i+1;j < itsAmpliconInfoList.size();j++){
				Amplicon innerAmplicon = (Amplicon)itsAmpliconInfoList.get(j);
				// Pairs must lie on the same sequence (equal seqNo). For probe and ASPE searches
				// (types 1 to 4) the two amplicons must also have different ids and a non-zero
				// amplicon start on both sides. For primer-pair searches (7 and 9) the same
				// sequence is enough.
				if(outerAmplicon.getSeqNo() == innerAmplicon.getSeqNo() &&(!((itsSearchType == 3||itsSearchType == 4)||(itsSearchType == 1||itsSearchType == 2)) || ((!outerAmplicon.getAmpliconId().equals(innerAmplicon.getAmpliconId())) && outerAmplicon.getAmpliconStartPos() != 0 && innerAmplicon.getAmpliconStartPos() != 0))){
					group = new AmpliconGroup(outerAmplicon,innerAmplicon);
					
						// Only the whole amplicon ranges are tested here; the finer oligo checks
						// run later in searchOverlappingReagions, and only on groups placed in the
						// overlapping list.
						if(!isIntersectingAmpliconRegion(outerAmplicon, innerAmplicon)){
							group.setOverlapping(false);
							itsNonOverlappingAmpliconsList.add(group);
						}else{
							group.setOverlapping(true);
							itsOverlappingAmpliconsList.add(group);
						}
				}	
			}	
		}
	}
	
	/**
	 * Appends every primer-level overlap between the two primer-pair amplicons to the group's own
	 * list and returns the same group; calling it twice on one group appends the records again.
	 */
	public AmpliconGroup searchOverlappingsForPrimers(AmpliconGroup group){
		AmpliconGroup thisGroup = group;
		PrimerPairAmplicon firstAmlpicon = (PrimerPairAmplicon)group.getFirstAmplicon();
		PrimerPairAmplicon secondAmplicon = (PrimerPairAmplicon)group.getSecondAmplicon();
		List overlappingInfoList = getAllOverlappingsForPrimers(firstAmlpicon,secondAmplicon);
		thisGroup.getOverlappingInfoList().addAll(overlappingInfoList);
		return thisGroup;
	}
	
	/**
	 * Appends probe overlaps to the group. For search type 3 only, and only when both probes carry
	 * a primer pair, it also appends the overlaps of those primer pairs; the group is changed in
	 * place and returned.
	 */
	public AmpliconGroup searchOverlappingsForCaptureProbe(AmpliconGroup group){
		AmpliconGroup thisGroup = group;
		CaptureProbeAmplicon firstAmlpicon = (CaptureProbeAmplicon)group.getFirstAmplicon();
		CaptureProbeAmplicon secondAmplicon = (CaptureProbeAmplicon)group.getSecondAmplicon();	
		List overlappingInfoList = getAllProbeOverlappingInfo(firstAmlpicon,secondAmplicon);
		thisGroup.getOverlappingInfoList().addAll(overlappingInfoList);			

		if(itsSearchType == 3 && firstAmlpicon.getPrimerPairAmplicon() != null && secondAmplicon.getPrimerPairAmplicon() != null){
			List primerOverlappingInfoList = getAllOverlappingsForPrimers(firstAmlpicon.getPrimerPairAmplicon(),secondAmplicon.getPrimerPairAmplicon());
			thisGroup.getOverlappingInfoList().addAll(primerOverlappingInfoList);
		}
		return thisGroup;
	}
	
	/**
	 * ASPE counterpart of the capture-probe search, with no primer-pair step; it changes and
	 * returns the given group.
	 */
	public AmpliconGroup searchOverlappingsForASPE(AmpliconGroup group){
		AmpliconGroup thisGroup = group;
		ASPEPrimerAmplicon firstAmlpicon = (ASPEPrimerAmplicon)group.getFirstAmplicon();
		ASPEPrimerAmplicon secondAmplicon = (ASPEPrimerAmplicon)group.getSecondAmplicon();
		List overlappingInfoList = getAllASPEOverlappingInfo(firstAmlpicon,secondAmplicon);
		thisGroup.getOverlappingInfoList().addAll(overlappingInfoList);
		return thisGroup;
	}
	
	/**
	 * Returns new OverlappingInfo records for two capture-probe amplicons: one for the shared
	 * stretch of the two probe ranges (code 6), and one for each mutation position of one amplicon
	 * that lies inside the other's probe (code 5). Each amplicon uses its mutant probe range when
	 * getOligoType() is 2 and its plain probe range otherwise; the unused range stays at -1. One
	 * SeqFeature is read per amplicon through the database module.
	 */
	public List getAllProbeOverlappingInfo(CaptureProbeAmplicon firstAmplicon,CaptureProbeAmplicon secondAmplicon) {
		String thisFirstRegion;
		String thisSecondRegion;
		String firstProbeRegiona;
		String secondProbeRegiona;
		List overlappingInfoList = new ArrayList();
		OverlappingInfo firstinfo = null;
		boolean isSecondMutant = false;
		boolean isFirstMutant = false;
		// Labels such as "Sense Wild Capture Probe" come from getOligoLabel, built from the
		// amplicon's type and the current search type.
		String firstProbeRegion = getOligoLabel(firstAmplicon.getType(),itsSearchType);
		String secondProbeRegion = getOligoLabel(secondAmplicon.getType(),itsSearchType);
		int firstProbeStartPos = -1;
		int firstProbeEndPos = -1;
		int firstProbeStartPosMutant = -1;
		int firstProbeEndPosMutant = -1;
		int firstFeaturePos = firstAmplicon.getFeaturePos();
		int secondProbeStartPos = -1;
		int secondProbeEndPos = -1;
		int secondProbeStartPosMutant = -1;
		int secondProbeEndPosMutant = -1;
		int secondFeaturePos = secondAmplicon.getFeaturePos();
		
		String firstMutantsInfo = "";
		String secondMutantsInfo = "";
		
		String firstMutantsInfoProbe = "";
		String secondMutantsInfoProbe = "";
		SeqFeature feature = null;
		SeqFeatureModule featureModule = DBModuleFactory.getSeqFeatureModule();
		// A mutant amplicon stores its mutation text in firstMutantsInfo and a plain one stores it
		// in firstMutantsInfoProbe below, so exactly one of the two is filled for each amplicon.
		if (firstAmplicon.getOligoType() == 2) {
			isFirstMutant = true;
			firstProbeStartPosMutant = firstAmplicon.getMutantProbeStartPos();
			firstProbeEndPosMutant = firstAmplicon.getMutantProbeEndPos();
			int featureNo = firstAmplicon.getFeatureNo();
			int seqNo = firstAmplicon.getSeqNo();	
			feature = featureModule.getFeatureObject(seqNo, featureNo);
			firstMutantsInfo = feature.getFormattedMutationsInfo();
			
		}
		if (secondAmplicon.getOligoType() == 2) {
			isSecondMutant = true;
			secondProbeStartPosMutant = secondAmplicon.getMutantProbeStartPos();
			secondProbeEndPosMutant = secondAmplicon.getMutantProbeEndPos();
			int featureNo = secondAmplicon.getFeatureNo();
			int seqNo = secondAmplicon.getSeqNo();	
			feature = featureModule.getFeatureObject(seqNo, featureNo);
			secondMutantsInfo = feature.getFormattedMutationsInfo();
			
		}
		if (!isFirstMutant) {
			firstProbeStartPos = firstAmplicon.getProbeStartPos();
			firstProbeEndPos = firstAmplicon.getProbeEndPos(); 
			int featureNo = firstAmplicon.getFeatureNo();
			int seqNo = firstAmplicon.getSeqNo();	
			feature = featureModule.getFeatureObject(seqNo, featureNo);
			firstMutantsInfoProbe = feature.getFormattedMutationsInfo();
		}
		if (!isSecondMutant) {
			secondProbeStartPos = secondAmplicon.getProbeStartPos();
			secondProbeEndPos = secondAmplicon.getProbeEndPos();
			int featureNo = secondAmplicon.getFeatureNo();
			int seqNo = secondAmplicon.getSeqNo();	
			feature = featureModule.getFeatureObject(seqNo, featureNo);
			secondMutantsInfoProbe = feature.getFormattedMutationsInfo();	
		}
		
		// Each amplicon gets two labels: the "a" form carries the mutant range and mutant text,
		// the plain form the probe range and probe text. Only the form matching the amplicon's
		// kind has real positions; the other reads "[position -1--1]".
		firstProbeRegiona = firstProbeRegion+" [position "+firstProbeStartPosMutant+"-"+firstProbeEndPosMutant+"]" +" for mutation "+firstMutantsInfo;
		secondProbeRegiona = secondProbeRegion+" [position "+secondProbeStartPosMutant+"-"+secondProbeEndPosMutant+"]" + " for mutation "+secondMutantsInfo;
		
		firstProbeRegion = firstProbeRegion + " [position "+firstProbeStartPos+"-"+firstProbeEndPos+"]" + " for mutation "+firstMutantsInfoProbe;
		secondProbeRegion = secondProbeRegion+" [position "+secondProbeStartPos+"-"+secondProbeEndPos+"]" + " for mutation "+secondMutantsInfoProbe;
		
		// These texts are appended to the mutation-site records. They come from the plain-probe
		// lookup, so for a mutant amplicon the text is empty.
		thisFirstRegion = firstMutantsInfoProbe;
		thisSecondRegion = secondMutantsInfoProbe;
		//if both are simple capture probes and they overlaps	
		if (!isFirstMutant && !isSecondMutant) {
			// The record spans from the later start to the smaller end. For example, first 100-120
			// and second 110-130 give 100 ≤ 110 ≤ 120, and since 130 > 120 the span is 110-120. A
			// second probe lying inside the first, say 105-115, gives 105-115.
			if (firstProbeStartPos <= secondProbeStartPos	&& secondProbeStartPos <= firstProbeEndPos) {
				if(secondProbeEndPos <= firstProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,6,secondProbeStartPos,secondProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,6,secondProbeStartPos,firstProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}else if (secondProbeStartPos <= firstProbeStartPos && firstProbeStartPos <=secondProbeEndPos) {
				if(firstProbeEndPos <= secondProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,6,firstProbeStartPos,firstProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,6,firstProbeStartPos,secondProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
			
		}	
		//if both are mutant capture probes and they overlaps	
		if (isFirstMutant && isSecondMutant) {
			// The same later-start, smaller-end rule is applied to the two mutant ranges.
			if (firstProbeStartPosMutant <= secondProbeStartPosMutant	&& secondProbeStartPosMutant <= firstProbeEndPosMutant) {
				if(secondProbeEndPosMutant <= firstProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,6,secondProbeStartPosMutant,secondProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,6,secondProbeStartPosMutant,firstProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}else if (secondProbeStartPosMutant <= firstProbeStartPosMutant && firstProbeStartPosMutant <=secondProbeEndPosMutant) {
				if(firstProbeEndPosMutant <= secondProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,6,firstProbeStartPosMutant,firstProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,6,firstProbeStartPosMutant,secondProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		//if first one is simple and second one is mutant capture probes and they are overlapping
		if (isSecondMutant && !isFirstMutant) {
			// In the mixed cases the two checks are separate ifs, not an if/else. With equal
			// starts, for example first 100-120 and second mutant 100-125, both checks fire and
			// each adds a record spanning 100-120.
			if (firstProbeStartPos <= secondProbeStartPosMutant	&& secondProbeStartPosMutant <= firstProbeEndPos) {
				if(secondProbeEndPosMutant <= firstProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,6,secondProbeStartPosMutant,secondProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,6,secondProbeStartPosMutant,firstProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
			if (secondProbeStartPosMutant <= firstProbeStartPos	&& firstProbeStartPos <= secondProbeEndPosMutant) {
				if(firstProbeEndPos <= secondProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,6,firstProbeStartPos,firstProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,6,firstProbeStartPos,secondProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		//if first one is mutant and second one is simple capture probes and they are overlapping
		if (isFirstMutant && !isSecondMutant) {
			// Mirror of the previous mixed case with the mutant range on the first amplicon; the
			// same equal-start behaviour applies.
			if (firstProbeStartPosMutant <= secondProbeStartPos && secondProbeStartPos <= firstProbeEndPosMutant) {
				if(secondProbeEndPos <= firstProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,6,secondProbeStartPos,secondProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,6,secondProbeStartPos,firstProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
			if (secondProbeStartPos <= firstProbeStartPosMutant && firstProbeStartPosMutant <= secondProbeEndPos) {
				if(firstProbeEndPosMutant <= secondProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,6,firstProbeStartPosMutant,firstProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,6,firstProbeStartPosMutant,secondProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		
		//if first region is wild cp and within it there is second cp's mutant feature then
		if (!isFirstMutant && (firstProbeStartPos <= secondFeaturePos && secondFeaturePos <= firstProbeEndPos)) {
			firstinfo = new OverlappingInfo(firstProbeRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if second region is wild CP and within it there is first CP's mutant feature then
		if (!isSecondMutant && (secondProbeStartPos <= firstFeaturePos && firstFeaturePos <= secondProbeEndPos)){
			firstinfo = new OverlappingInfo(secondProbeRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if first region is mutant cp and within it there is second cp's mutant feature then
		if (isFirstMutant && (firstProbeStartPosMutant <= secondFeaturePos && secondFeaturePos <= firstProbeEndPosMutant)) {
			firstinfo = new OverlappingInfo(firstProbeRegiona,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if second region is mutant cp and within it there is first cp's mutant feature then
		if (isSecondMutant && (secondProbeStartPosMutant <= firstFeaturePos && firstFeaturePos <= secondProbeEndPosMutant)) {
			firstinfo = new OverlappingInfo(secondProbeRegiona,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}	
		return overlappingInfoList;
	}
	
	/**
	 * Performs the same comparison as getAllProbeOverlappingInfo for ASPE primers, with code 8 for
	 * primer-primer overlaps and 5 for mutation sites. Unlike the probe version, it reads the
	 * mutation text of both amplicons up front regardless of kind, so both label forms and all
	 * mutation-site records carry it.
	 */
	public List getAllASPEOverlappingInfo(ASPEPrimerAmplicon firstAmplicon,ASPEPrimerAmplicon secondAmplicon){
		String thisFirstRegion;
		String thisSecondRegion;
		String firstProbeRegiona;
		String secondProbeRegiona;
		List overlappingInfoList = new ArrayList();
		
		SeqFeature feature = null;
		SeqFeatureModule featureModule = DBModuleFactory.getSeqFeatureModule();			
		boolean isSecondMutant = false;
		boolean isFirstMutant = false;
		
		OverlappingInfo firstinfo = null;

		String firstProbeRegion = getOligoLabel(firstAmplicon.getType(),itsSearchType);
		String secondProbeRegion = getOligoLabel(secondAmplicon.getType(),itsSearchType);

		int firstProbeStartPos = -1;
		int firstProbeEndPos = -1;
		int firstProbeStartPosMutant = -1;
		int firstProbeEndPosMutant = -1;
		int firstFeaturePos = firstAmplicon.getFeaturePos();
		String firstMutantsInfoProbe = "";
		
		int secondProbeStartPos = -1;
		int secondProbeEndPos = -1;
		int secondProbeStartPosMutant = -1;
		int secondProbeEndPosMutant = -1;
		int secondFeaturePos = secondAmplicon.getFeaturePos();
		String secondMutantsInfoProbe = "";

		
		int featureNo = firstAmplicon.getFeatureNo();
		int seqNo = firstAmplicon.getSeqNo();	
		feature = featureModule.getFeatureObject(seqNo, featureNo);
		firstMutantsInfoProbe = feature.getFormattedMutationsInfo();
		
		featureNo = secondAmplicon.getFeatureNo();
		// Reuses the first amplicon's seqNo. filterCompleteNonOverlappingAmplicons only pairs
		// amplicons with equal seqNo, so for pairs from that path this is also the second
		// amplicon's sequence.
		feature = featureModule.getFeatureObject(seqNo, featureNo);
		secondMutantsInfoProbe = feature.getFormattedMutationsInfo();
		
		// A getOligoType() of 2 selects the mutant ASPE range; otherwise the following blocks read
		// the plain ASPE range.
		if (firstAmplicon.getOligoType() == 2) {
			isFirstMutant = true;
			firstProbeStartPosMutant = firstAmplicon.getMutantASPEStartPos();
			firstProbeEndPosMutant = firstAmplicon.getMutantASPEEndPos();
			
		}
		if (secondAmplicon.getOligoType() == 2) {
			isSecondMutant = true;
			secondProbeStartPosMutant = secondAmplicon.getMutantASPEStartPos();
			secondProbeEndPosMutant = secondAmplicon.getMutantASPEEndPos();
		}
		if (!isFirstMutant) {
			firstProbeStartPos = firstAmplicon.getASPEStartPos();
			firstProbeEndPos = firstAmplicon.getASPEEndPos(); 
			
		}
		if (!isSecondMutant) {
			secondProbeStartPos = secondAmplicon.getASPEStartPos();
			secondProbeEndPos = secondAmplicon.getASPEEndPos();
		}
		
		firstProbeRegiona = firstProbeRegion+" [position "+firstProbeStartPosMutant+"-"+firstProbeEndPosMutant+"]" +" for mutation "+firstMutantsInfoProbe;
		secondProbeRegiona = secondProbeRegion+" [position "+secondProbeStartPosMutant+"-"+secondProbeEndPosMutant+"]" + " for mutation "+secondMutantsInfoProbe;
		
		firstProbeRegion = firstProbeRegion + " [position "+firstProbeStartPos+"-"+firstProbeEndPos+"]" + " for mutation "+firstMutantsInfoProbe;
		secondProbeRegion = secondProbeRegion+" [position "+secondProbeStartPos+"-"+secondProbeEndPos+"]" + " for mutation "+secondMutantsInfoProbe;
		
		thisFirstRegion = firstMutantsInfoProbe;
		thisSecondRegion = secondMutantsInfoProbe;
 
		//if both are simple ASPE primers and they overlaps	
		if (!isFirstMutant && !isSecondMutant) {
			// The overlap rule matches the probe method: the record spans from the later start to
			// the smaller end, so 40-60 against 55-70 gives 55-60.
			if (firstProbeStartPos <= secondProbeStartPos	&& secondProbeStartPos <= firstProbeEndPos) {
				if(secondProbeEndPos <= firstProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,8,secondProbeStartPos,secondProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,8,secondProbeStartPos,firstProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}else if (secondProbeStartPos <= firstProbeStartPos && firstProbeStartPos <=secondProbeEndPos) {
				if(firstProbeEndPos <= secondProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,8,firstProbeStartPos,firstProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegion,8,firstProbeStartPos,secondProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
			
		}	
		//if both are mutant ASPE primers and they overlaps	
		if (isFirstMutant && isSecondMutant) {
			if (firstProbeStartPosMutant <= secondProbeStartPosMutant	&& secondProbeStartPosMutant <= firstProbeEndPosMutant) {
				if(secondProbeEndPosMutant <= firstProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,8,secondProbeStartPosMutant,secondProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,8,secondProbeStartPosMutant,firstProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}else if (secondProbeStartPosMutant <= firstProbeStartPosMutant && firstProbeStartPosMutant <=secondProbeEndPosMutant) {
				if(firstProbeEndPosMutant <= secondProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,8,firstProbeStartPosMutant,firstProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegiona,8,firstProbeStartPosMutant,secondProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		//if first one is simple and second one is mutant ASPE primer and they are overlapping
		if (isSecondMutant && !isFirstMutant) {
			// These are separate ifs again, so equal starts yield two records.
			if (firstProbeStartPos <= secondProbeStartPosMutant	&& secondProbeStartPosMutant <= firstProbeEndPos) {
				if(secondProbeEndPosMutant <= firstProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,8,secondProbeStartPosMutant,secondProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,8,secondProbeStartPosMutant,firstProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
			if (secondProbeStartPosMutant <= firstProbeStartPos	&& firstProbeStartPos <= secondProbeEndPosMutant) {
				if(firstProbeEndPos <= secondProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,8,firstProbeStartPos,firstProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegion,secondProbeRegiona,8,firstProbeStartPos,secondProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		//if first one is mutant and second one is simple ASPE primer and they are overlapping
		if (isFirstMutant && !isSecondMutant) {
			if (firstProbeStartPosMutant <= secondProbeStartPos && secondProbeStartPos <= firstProbeEndPosMutant) {
				if(secondProbeEndPos <= firstProbeEndPosMutant){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,8,secondProbeStartPos,secondProbeEndPos);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,8,secondProbeStartPos,firstProbeEndPosMutant);
				}
				overlappingInfoList.add(firstinfo);
			}
			if (secondProbeStartPos <= firstProbeStartPosMutant && firstProbeStartPosMutant <= secondProbeEndPos) {
				if(firstProbeEndPosMutant <= secondProbeEndPos){
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,8,firstProbeStartPosMutant,firstProbeEndPosMutant);
				}else{
					firstinfo = new OverlappingInfo(firstProbeRegiona,secondProbeRegion,8,firstProbeStartPosMutant,secondProbeEndPos);
				}
				overlappingInfoList.add(firstinfo);
			}
		}
		
		//if first region is wild ASPE and within it there is second ASPE's mutant feature then
		if (!isFirstMutant && (firstProbeStartPos <= secondFeaturePos && secondFeaturePos <= firstProbeEndPos)) {
			firstinfo = new OverlappingInfo(firstProbeRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if second region is wild ASPE and within it there is first ASPE's mutant feature then
		if (!isSecondMutant && (secondProbeStartPos <= firstFeaturePos && firstFeaturePos <= secondProbeEndPos)){
			firstinfo = new OverlappingInfo(secondProbeRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if first region is mutant ASPE and within it there is second ASPE's mutant feature then
		if (isFirstMutant && (firstProbeStartPosMutant <= secondFeaturePos && secondFeaturePos <= firstProbeEndPosMutant)) {
			firstinfo = new OverlappingInfo(firstProbeRegiona,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		//if second region is mutant ASPE and within it there is first ASPE's mutant feature then
		if (isSecondMutant && (secondProbeStartPosMutant <= firstFeaturePos && firstFeaturePos <= secondProbeEndPosMutant)) {
			firstinfo = new OverlappingInfo(secondProbeRegiona,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}	
		
		return overlappingInfoList;
	}
	
	/**
	 * Returns records for each amplicon's mutation position inside the other's sense or antisense
	 * primer (code 5), sense against sense (code 2), antisense against antisense (code 3), and at
	 * most one sense-against-antisense crossing (code 4). All four primer ranges of both pairs are
	 * read, and one SeqFeature lookup per pair supplies the mutation text.
	 */
	public List getAllOverlappingsForPrimers(PrimerPairAmplicon firstPrimerAmplicon,PrimerPairAmplicon secondPrimerAmplicon) {
		String thisFirstRegion;
		String thisSecondRegion;
		
		List overlappingInfoList = new ArrayList();

		String firstSenseRegion;
		int firstSenseStartPos = -1;
		int firstSenseEndPos = -1;
		String firstAntisenseRegion;
		int firstAntisenseStartPos = -1;
		int firstAntisenseEndPos = -1;
		int firstFeaturePos = firstPrimerAmplicon.getFeaturePos();
		String firstMutation = "";
		
		String secondSenseRegion;
		int secondSenseStartPos = -1;
		int secondSenseEndPos = -1;
		String secondAntisenseRegion;
		int secondAntisenseStartPos = -1;
		int secondAntisenseEndPos = -1;
		int secondFeaturePos = secondPrimerAmplicon.getFeaturePos();
		String secondMutation = "";
		
		SeqFeature feature = null;
		SeqFeatureModule featureModule = DBModuleFactory.getSeqFeatureModule();	
		
		firstSenseStartPos = firstPrimerAmplicon.getSensePrimerStartPos();
		firstSenseEndPos = firstPrimerAmplicon.getSensePrimerEndPos();
		firstAntisenseStartPos = firstPrimerAmplicon.getAntisensePrimerStartPos();
		firstAntisenseEndPos = firstPrimerAmplicon.getAntisensePrimerEndPos();
		int featureNo = firstPrimerAmplicon.getFeatureNo();
		int seqNo = firstPrimerAmplicon.getSeqNo();	
		feature = featureModule.getFeatureObject(seqNo, featureNo);
		firstMutation = feature.getFormattedMutationsInfo();
		
		secondSenseStartPos = secondPrimerAmplicon.getSensePrimerStartPos();
		secondSenseEndPos = secondPrimerAmplicon.getSensePrimerEndPos();
		secondAntisenseStartPos = secondPrimerAmplicon.getAntisensePrimerStartPos();
		secondAntisenseEndPos = secondPrimerAmplicon.getAntisensePrimerEndPos();
		featureNo = secondPrimerAmplicon.getFeatureNo();	
		// Reuses the first pair's seqNo, which the pairing filter makes equal to the second pair's
		// for groups built by this class.
		feature = featureModule.getFeatureObject(seqNo, featureNo);
		secondMutation = feature.getFormattedMutationsInfo();
						
		OverlappingInfo firstinfo = null;
		
		// These suffixes start with a space and are prefixed below with the SENSE_PRIMER or
		// ANTISENSE_PRIMER text from MenuBundle; a pair's sense and antisense labels share its
		// mutation text.
		firstSenseRegion = " [position "+firstSenseStartPos+"-"+firstSenseEndPos+"]" + " for mutation "+firstMutation;
		firstAntisenseRegion = " [position "+firstAntisenseStartPos+"-"+firstAntisenseEndPos+"]" + " for mutation "+firstMutation;
		
		secondSenseRegion = " [position "+secondSenseStartPos+"-"+secondSenseEndPos+"]" + " for mutation "+secondMutation;
		secondAntisenseRegion = " [position "+secondAntisenseStartPos+"-"+secondAntisenseEndPos+"]" + " for mutation "+secondMutation;
		
		thisFirstRegion = firstMutation;
		thisSecondRegion = secondMutation;
		
		// These four mutation checks are independent, so one pair can produce up to four code-5
		// records.
		if(firstAntisenseStartPos <= secondFeaturePos && secondFeaturePos <= firstAntisenseEndPos){
			firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		
		if(secondAntisenseStartPos <= firstFeaturePos && firstFeaturePos <= secondAntisenseEndPos){
			firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		
		if(secondSenseStartPos <= firstFeaturePos && firstFeaturePos <= secondSenseEndPos){
			firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisFirstRegion,5,firstFeaturePos,firstFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		if(firstSenseStartPos <= secondFeaturePos && secondFeaturePos <= firstSenseEndPos){
			firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")+thisSecondRegion,5,secondFeaturePos,secondFeaturePos);
			overlappingInfoList.add(firstinfo);
		}
		
		boolean isSenseOverlapping = ((firstSenseStartPos <= secondSenseStartPos && secondSenseStartPos <= firstSenseEndPos)||(secondSenseStartPos <= firstSenseStartPos && firstSenseStartPos <= secondSenseEndPos)) ? true : false;
		boolean isAntiSenseOverlapping = ((firstAntisenseStartPos <= secondAntisenseStartPos && secondAntisenseStartPos <= firstAntisenseEndPos)||(secondAntisenseStartPos <= firstAntisenseStartPos && firstAntisenseStartPos <= secondAntisenseEndPos)) ? true : false;
		// Sense-sense overlap uses the later-start, smaller-end span; for example, first sense
		// 10-30 and second sense 25-45 give 25-30.
		if (firstSenseStartPos <= secondSenseStartPos && secondSenseStartPos <= firstSenseEndPos) {
			if(secondSenseEndPos <= firstSenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,2,secondSenseStartPos,secondSenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,2,secondSenseStartPos,firstSenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}else if (secondSenseStartPos <= firstSenseStartPos && firstSenseStartPos <=secondSenseEndPos) {
			if(firstSenseEndPos <= secondSenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,2,firstSenseStartPos,firstSenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,2,firstSenseStartPos,secondSenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}
	
		// Antisense-antisense overlap uses the same span rule and code 3; the else if again avoids
		// a second record when the starts are equal.
		if (firstAntisenseStartPos <= secondAntisenseStartPos && secondAntisenseStartPos <= firstAntisenseEndPos) {
			if(secondAntisenseEndPos <= firstAntisenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,3,secondAntisenseStartPos,secondAntisenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,3,secondAntisenseStartPos,firstAntisenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}else if (secondAntisenseStartPos <= firstAntisenseStartPos && firstAntisenseStartPos <=secondAntisenseEndPos) {
			if(firstAntisenseEndPos <= secondAntisenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,3,firstAntisenseStartPos,firstAntisenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,3,firstAntisenseStartPos,secondAntisenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}

		// The crossing checks form one if/else chain, tried in this order: second sense starting
		// inside first antisense, first antisense starting inside second sense, first sense
		// starting inside second antisense, second antisense starting inside first sense. Only the
		// first match is recorded, so a pair where both crossings exist yields one code-4 record.
		if (firstAntisenseStartPos <= secondSenseStartPos && secondSenseStartPos <= firstAntisenseEndPos) {
			if(secondSenseEndPos <= firstAntisenseEndPos){
				// In crossing records the sense label always goes first, whichever pair it belongs
				// to.
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,4,secondSenseStartPos,secondSenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,4,secondSenseStartPos,firstAntisenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}else if (secondSenseStartPos <= firstAntisenseStartPos && firstAntisenseStartPos <=secondSenseEndPos) {
			if(firstAntisenseEndPos <= secondSenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,4,firstAntisenseStartPos,firstAntisenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+secondSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+firstAntisenseRegion,4,firstAntisenseStartPos,secondSenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}else if (secondAntisenseStartPos <= firstSenseStartPos && firstSenseStartPos <= secondAntisenseEndPos) {
			if(firstSenseEndPos <= secondAntisenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,4,firstSenseStartPos,firstSenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,4,firstSenseStartPos,secondAntisenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}else if (firstSenseStartPos <= secondAntisenseStartPos && secondAntisenseStartPos <= firstSenseEndPos) {
			if(secondAntisenseEndPos <= firstSenseEndPos){
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,4,secondAntisenseStartPos,secondAntisenseEndPos);
			}else{
				firstinfo = new OverlappingInfo(MenuBundle.getValue("SENSE_PRIMER")+firstSenseRegion,MenuBundle.getValue("ANTISENSE_PRIMER")+secondAntisenseRegion,4,secondAntisenseStartPos,firstSenseEndPos);
			}
			overlappingInfoList.add(firstinfo);
		}
		return overlappingInfoList;
	}
	
	/*
	 * Returns true if the given amplicons are overlapping otherwise false.
	 */
	public boolean isIntersectingAmpliconRegion(Amplicon outerAmplicon,Amplicon innerAmplicon){
		// Ranges are closed, so touching ends count. With outer 100-200, inner 200-250 intersects
		// through the first test, while inner 201-300 does not. The third test covers an inner
		// range enclosing the outer one, such as 50-250 around 100-200, where neither inner end
		// lies inside.
		boolean retVal = false;
		int outerAmplicon_startPos = outerAmplicon.getAmpliconStartPos();
		int outerAmplicon_endPos = outerAmplicon.getAmpliconEndPos();
		int innerAmplicon_startPos = innerAmplicon.getAmpliconStartPos();
		int innerAmplicon_endPos = innerAmplicon.getAmpliconEndPos();
		if((innerAmplicon_startPos >= outerAmplicon_startPos && innerAmplicon_startPos <= outerAmplicon_endPos) || (innerAmplicon_endPos >= outerAmplicon_startPos && innerAmplicon_endPos <= outerAmplicon_endPos)
				|| (innerAmplicon_startPos <= outerAmplicon_startPos && innerAmplicon_endPos >= outerAmplicon_endPos)){
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * Builds "<strand and kind> <oligo kind>": type 2 gives "Sense Wild", 4 "Anti-sense Wild", 3
	 * "Sense Mutant" and 5 "Anti-sense Mutant"; search type 1 or 2 adds "ASPE", and 3 or 4 adds
	 * "Capture Probe". For example, type 4 with search type 1 gives "Anti-sense Wild ASPE". An
	 * unmatched value leaves its part empty, and two unmatched values give a single space.
	 */
	public static String getOligoLabel(int type, int searchType){
		String typeLabel = "";
		String oligoTypeLabel = "";

		if(searchType == 1||searchType == 2){
			oligoTypeLabel = itsOligoTypeLabes[1];
		}
		if(searchType == 3||searchType == 4){
			oligoTypeLabel = itsOligoTypeLabes[0];	
		}
			
		switch(type){
			case 2:
					typeLabel = itsTypeLabes[0];
					break;
			case 4:
					typeLabel = itsTypeLabes[1];
					break;
			case 3:
					typeLabel = itsTypeLabes[2];
					break;
			case 5:
					typeLabel = itsTypeLabes[3];
					break;			
		}
		return typeLabel+" "+oligoTypeLabel;
	}
	
	/**
	 * Builds one PrimerPairAmplicon per primer pair of the first set only, using get(0), which
	 * throws IndexOutOfBoundsException on an empty set list. Each amplicon gets its feature's
	 * start position and the string from getFormattedAccSNPString, which costs two database module
	 * calls per pair.
	 */
	public List getPrimerPairAmpliconList(PPMasterSet aMasterSet){
		List amplicons = new ArrayList();
		List primerPairSet = ((PPMasterSet.SetInfo)aMasterSet.getSetList().get(0)).getPrimerPairList();
		for (Iterator primerPairs = primerPairSet.iterator();primerPairs.hasNext();){
			PrimerPair primerPair = (PrimerPair)primerPairs.next();
			SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(primerPair.getSeqNo(),primerPair.getFeatureNo());
			String accnos = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(primerPair.getSeqNo(),primerPair.getFeatureNo());
			int featurePos = feature.getStartPos();
			amplicons.add(new PrimerPairAmplicon(primerPair,accnos,featurePos)); 		
		}
		return amplicons;
	}
	
	/**
	 * Walks the first set's capture probe groups. probeGrpCount counts the groups so it can index
	 * the parallel getCaptureProbe_PrimerPairList, which, when non-empty, needs an entry for each
	 * group. Each inner group must be an ArrayList because of the cast below.
	 */
	public List getCaptureProbeAmpliconList(PPMasterSet aMasterSet){
		List amplicons = new ArrayList();
		List capturePs = ((PPMasterSet.SetInfo)aMasterSet.getSetList().get(0)).getCaptureProbeList();
		List captureProbePrimerPairList = ((PPMasterSet.SetInfo)aMasterSet.getSetList().get(0)).getCaptureProbe_PrimerPairList();
		CaptureProbeAmplicon captureProbeAmplicon = null;
		int probeGrpCount = -1;
		for (Iterator captureProbeGroup = capturePs.iterator();captureProbeGroup.hasNext();){
			
			probeGrpCount++;
			ArrayList captureProbes = (ArrayList)captureProbeGroup.next();
			Iterator itc = captureProbes.iterator();
			int innerCounter = -1;
			CaptureProbe captureProbe1 = null;
			while(itc.hasNext()){
				CaptureProbe captureProbe = null;
				innerCounter++;
				// The first element is kept as captureProbe1 and is also this iteration's probe:
				// captureProbe stays null and is replaced below. Later elements are compared with
				// it.
				if(innerCounter == 0){
					captureProbe1 = (CaptureProbe) itc.next();
				}else{
					captureProbe = (CaptureProbe) itc.next();
				}
			
				// stop once a probe repeats the first probe's length and start
				boolean flag = false;
				if (captureProbe != null){
					// For example, a group of A (start 50, 20 bases), B (start 80, 22 bases) and C
					// (start 50, 20 bases) turns A and B into amplicons; C matches A, and the
					// break also skips everything after C.
					if(captureProbe1.getBases().length() == captureProbe.getBases().length() && captureProbe1.getstartPos() == captureProbe.getstartPos()){
						flag = true;
					}
				}else{
					captureProbe = captureProbe1;
				}

				if(flag){
					break;
				}
				
				SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(captureProbe.getSeqNo(),captureProbe.getFeatureNo());
				int featurePos = feature.getStartPos();
				String accnos = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(captureProbe.getSeqNo(),captureProbe.getFeatureNo());
				PrimerPair primerPairASP = null;
				// Only the group's first probe (innerCounter 0) gets the group's primer pair, and
				// only when the pair list is non-empty. Later probes get an amplicon without one,
				// which is why search type 3 compares primer pairs only between first probes.
				if(!captureProbePrimerPairList.isEmpty()&&innerCounter <= 0){
					primerPairASP = (PrimerPair)captureProbePrimerPairList.get(probeGrpCount);
					if(flag){
						break;
					}
					// A null pair entry for the group skips its first probe entirely; the group's
					// remaining probes are still added.
					if(primerPairASP == null){
						continue;
					}
					
					captureProbeAmplicon = new CaptureProbeAmplicon(captureProbe, primerPairASP,accnos,featurePos);
				}else{
					captureProbeAmplicon = new CaptureProbeAmplicon(captureProbe,accnos,featurePos);
				}
				amplicons.add(captureProbeAmplicon);
			}
		}
		return amplicons;
	}
	
	/**
	 * Walks the first set's ASPE primer groups the same way as getCaptureProbeAmpliconList,
	 * without primer pairs. Each group's first primer is always added, and later ones are added
	 * until one repeats the first primer's base length and start position, which ends that group.
	 */
	public List getASPEAmpliconList(PPMasterSet aMasterSet){
		List amplicons = new ArrayList();
		List ASPEPrimers = ((PPMasterSet.SetInfo)aMasterSet.getSetList().get(0)).getASPEPrimerList();
		for (Iterator ASPEGroup = ASPEPrimers.iterator();ASPEGroup.hasNext();){
			List ASPEPs=(List)ASPEGroup.next();
			Iterator aspeIterator = ASPEPs.iterator();
			ASPEPrimer ASPEPrimer1 = null;	
			int counter = -1;
			while(aspeIterator.hasNext()){
				ASPEPrimer ASPEPrimer = null;
				counter++;		
				if(counter == 0){
					ASPEPrimer1 = (ASPEPrimer) aspeIterator.next();
				}else{
					ASPEPrimer = (ASPEPrimer) aspeIterator.next();
				}
			
				// stop once a primer repeats the first primer's length and start
				boolean flag = false;
				if (ASPEPrimer != null){
					if(ASPEPrimer1.getBases().length() == ASPEPrimer.getBases().length() && ASPEPrimer1.getstartPos() == ASPEPrimer.getstartPos()){
						flag = true;
					}
				}else{
					ASPEPrimer = ASPEPrimer1;
				}

				if(flag){
					break;
				}
				
				// Each primer costs two database module calls: one for the feature's start
				// position and one for the string stored with the amplicon.
				SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(ASPEPrimer.getSeqNo(),ASPEPrimer.getFeatureNo());
				int featurePos = feature.getStartPos();
				String accnos = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(ASPEPrimer.getSeqNo(),ASPEPrimer.getFeatureNo());
				ASPEPrimerAmplicon ASPEAmplicon = new ASPEPrimerAmplicon(ASPEPrimer,accnos,featurePos);
				amplicons.add(ASPEAmplicon);
			}
		}
		return amplicons;
	}
	
	private Vector getPrimerVector(Primer aPrimer, int aPrimerType, int senseGroupInfo, int regionInfo, int antiSenseGroupInfo, int productRegionInfo){
		Vector rowData = new Vector();
		
		if(aPrimerType == 1){
			rowData.add(SequenceUtil.formatValue((Object)PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		}else{
			rowData.add(SequenceUtil.formatValue((Object)PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));						
		}
		rowData.add(SequenceUtil.formatFloat(aPrimer.getRating()));
		rowData.add(SequenceUtil.formatValue((Object)aPrimer.getBases()));
		rowData.add(SequenceUtil.formatInt(aPrimer.getstartPos()));
		rowData.add(SequenceUtil.formatInt(aPrimer.getLength()));

		rowData.add(SequenceUtil.formatFloat( aPrimer.getTm()));
		rowData.add(SequenceUtil.formatFloat( aPrimer.getGCPer()));	
		rowData.add(SequenceUtil.formatFloat( aPrimer.getHPDgIntr()));
		rowData.add(SequenceUtil.formatFloat( aPrimer.getDimerDgIntr()));
		rowData.add(SequenceUtil.formatInt(aPrimer.getRunLength()));
		rowData.add(SequenceUtil.formatInt(aPrimer.getGCClamp()));
		rowData.add("");
		rowData.add("");
				
		rowData.add(new Integer(senseGroupInfo));
		rowData.add(new Integer(regionInfo));
		rowData.add(new Integer(antiSenseGroupInfo));
		rowData.add(new Integer(productRegionInfo));
		if(aPrimerType == 1){
			rowData.add(new Integer(5));
		}else{
			rowData.add(new Integer(6));
		}
		return rowData;
	}
	
	/**
	 * Returns the field itself, not a copy. It is null before the first search; after
	 * updateOverlappingAmpliconList or getIndividualOverlappingMap it is the sorted, deduplicated
	 * list.
	 */
	public List getAllOverlappingAmpliconsList(){
		return itsOverlappingAmpliconsList;
	}
}
