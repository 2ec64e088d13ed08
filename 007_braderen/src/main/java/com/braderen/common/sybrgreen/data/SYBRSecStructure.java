/*
 * Extends the base secondary-structure result with the same analyses for a mutant primer, and with
 * cross-dimers that involve it. The constructor hands the flank strings to SecStructure and keeps
 * the primer and mutation type. It then computes sorted dimer, hairpin, run and repeat lists for
 * the mutant primer. getCrossDimerList builds a fresh list on each call from the parent's
 * cross-dimers. For mutation types 3 and 5 it adds the mutant primer paired with each other primer
 * and records where each added block starts, so the two index getters are meaningful only after
 * that call and are 0 before it.
 */
package com.braderen.common.sybrgreen.data;

import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SYBRSecStructure extends SecStructure {
	private List itsMutantDimerList = new ArrayList();
	private List itsMutantHairPinList = new ArrayList();
	private List itsMutantRunList = new ArrayList();
	private List itsMutantRepeatList = new ArrayList();
	private String itsMutantPrimer;
	/**
	 * Only the values 3 and 5 add mutant cross-dimers in getCrossDimerList.
	 */
	private int itsMutType;
	private int itsMutWildIndex;
	private int itsMutantIndex;

	
	
	
	/**
	 * @return Returns the itsMutWildIndex.
	 */
	public int getMutWildIndex() {
		return itsMutWildIndex;
	}

	/**
	 * @return Returns the itsMutantIndex.
	 */
	public int getMutantIndex() {
		return itsMutantIndex;
	}

	public SYBRSecStructure(ReactionConditions oReactionConditions,
							String senseFlankStr, String mutantFlankStr,
							String antiSenseFlankStr, String iMutantPrimer,
							int iMutType) {
		super(oReactionConditions, senseFlankStr, mutantFlankStr,
				antiSenseFlankStr);
		itsMutantPrimer = iMutantPrimer;
		itsMutType = iMutType;
		calSecondaryStructures(itsMutantPrimer);
		}
	
	/**
	 * Each analysis gets its own StringBuffer built from the same primer text, so no buffer is
	 * passed to two calls. Every result list is sorted by its elements' natural order.
	 */
	public void calSecondaryStructures(String iPrimerString){
		OligoAnalyzer2 oSecStructureAnalyzer = getSecStructAnalysis();
		StringBuffer primer1 = new StringBuffer(iPrimerString);
		itsMutantDimerList = oSecStructureAnalyzer.getDimers(primer1);
		Collections.sort(itsMutantDimerList);
		
		StringBuffer primer2 = new StringBuffer(iPrimerString);
		itsMutantHairPinList = oSecStructureAnalyzer.getHairpins(primer2);
		Collections.sort(itsMutantHairPinList);

		StringBuffer primer3 = new StringBuffer(iPrimerString);
		itsMutantRunList = oSecStructureAnalyzer.getRuns(primer3);
		// Prints every run to standard output in the order the analyzer returned them, before
		// sorting.
		for(int index = 0; index < itsMutantRunList.size(); index++){
			System.out.println("RunRepeat > "+itsMutantRunList.get(index));
		}
		Collections.sort(itsMutantRunList);

		StringBuffer primer4 = new StringBuffer(iPrimerString);
		itsMutantRepeatList = oSecStructureAnalyzer.getRepeats(primer4);
		Collections.sort(itsMutantRepeatList);
	} 

	public List calculateCrossDimers(String iPrimer1,String iPrimer2) {
		String primer1= iPrimer1;
		String primer2 = iPrimer2; 
		OligoAnalyzer2 oSecStructureAnalyzer = getSecStructAnalysis();
		StringBuffer primer1Strbuff = new StringBuffer(primer1);
		StringBuffer primer2Strbuff = new StringBuffer(primer2);
		List crossDimerList = oSecStructureAnalyzer.getCrossDimers(primer1Strbuff,primer2Strbuff);
		return crossDimerList;
	}

	public List getMutantDimerList(){
		return itsMutantDimerList;
	}

	public List getMutantHairPinList() {
		return itsMutantHairPinList;
	}

	public List getMutantRunList() {
		return itsMutantRunList;
	}

	public List getMutantRepeatList() {
		return itsMutantRepeatList;
	}

	public String getMutantPrimer() {
		return itsMutantPrimer;
	}

	public String toString() {
		return super.toString()+" "+"MutantDimerList "+itsMutantDimerList + " " +
		"MutantHairPinList "+itsMutantHairPinList + " " +
		"MutantRunList "+itsMutantRunList + " " +
		"MutantRepeatList "+itsMutantRepeatList;
	}


	public List getCrossDimerList() {
		List crossDimerList = new ArrayList();
		crossDimerList.addAll(super.getCrossDimerList());

		// mutation type 3: mutant primer is paired first; type 5: mutant primer is paired second
		if(itsMutType == 3) {
			// With 4 parent cross-dimers and 2 mutant/antisense ones, itsMutantIndex is 4 and
			// itsMutWildIndex is 6, the start of the mutant/sense block.
			itsMutantIndex = crossDimerList.size();
			List mutantAndAntiMirnaCrossDimer = calculateCrossDimers(getMutantPrimer(),getAntiSensePrimer());
			crossDimerList.addAll(mutantAndAntiMirnaCrossDimer);
			itsMutWildIndex = crossDimerList.size();
			List mutantAndSenseMirnaCrossDimer = calculateCrossDimers(getMutantPrimer(),getSensePrimer());
			crossDimerList.addAll(mutantAndSenseMirnaCrossDimer);
		}else if(itsMutType == 5) {
			// Here the sense pairing is added before the antisense one, the reverse of type 3's
			// block order.
			itsMutantIndex = crossDimerList.size();
			List mutantAndSenseMirnaCrossDimer = calculateCrossDimers(getSensePrimer(),getMutantPrimer());
			crossDimerList.addAll(mutantAndSenseMirnaCrossDimer);
			itsMutWildIndex = crossDimerList.size();
			List mutantAndAntiMirnaCrossDimer = calculateCrossDimers(getAntiSensePrimer(),getMutantPrimer());
			crossDimerList.addAll(mutantAndAntiMirnaCrossDimer);
		}
		// Any other type returns a copy of the parent's list and leaves both indices unchanged.
		return crossDimerList;
	}
}
