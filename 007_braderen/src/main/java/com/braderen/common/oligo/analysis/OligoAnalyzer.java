/*
 * Turns a base sequence into a Primer, Probe or Oligo record. It combines thermodynamic values
 * from ThermoCalculator (melting temperature, GC percent, alignment free energy) with structure
 * lists from StructureAnalyzer (dimers, hairpins, single-base runs). Each build method reduces
 * those lists to one number apiece: the lowest dimer dG, the lowest hairpin dG and the longest
 * run. Tm and GC percent are rounded to one decimal by formatting and reparsing. Both analyzers
 * are made from the same ReactionConditions, so one instance serves one set of conditions.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class OligoAnalyzer {

	/**
	 * <p>Description: This is the primary analysis class for any oligo. A instance of OligoAnalyzer class should be
	 * instantiated with appropriate reaction condition and then used for analysis. </p>
	 */

	StructureAnalyzer hairpinCalc;
	ThermoCalculator thermo;
	private DecimalFormat oneDecimal;

	public OligoAnalyzer(ReactionConditions conditions) {
		hairpinCalc = new StructureAnalyzer(conditions);
		thermo = new ThermoCalculator(conditions);
		oneDecimal = new DecimalFormat("###0.#;-##0.#");
	}

	/**
	 * hairpinCalc stays null here, and buildPrimer, buildProbe and buildOligo all dereference it,
	 * so an instance made this way is for alignmentScore.
	 */
	public OligoAnalyzer(ReactionConditions conditions, int forPrimer) {
		thermo = new ThermoCalculator(conditions);
		oneDecimal = new DecimalFormat("###0.#;-##0.#");
	}


	public Primer buildPrimer(String primer) {
		float Length;
		float Tm;
		float GCPer;
		float DimerDGIntr;
		float HPDGIntr;
		float RunLength;
		int countGC5End = 0;

		// gcPercent and trailingGcCount count only uppercase C and G, so the primer's case changes
		// both results; buildProbe and buildOligo upper-case the sequence before gcPercent.
		Tm = thermo.meltingTemp(primer);
		GCPer = thermo.gcPercent(primer);
		Length = primer.length();
		// The primer needs at least five bases, or the substring inside trailingGcCount throws.
		countGC5End = trailingGcCount(primer);

		ArrayList dimers = (ArrayList) hairpinCalc.findDimers(new StringBuffer(primer));
		ArrayList hairpins = (ArrayList) hairpinCalc.findHairpins(new StringBuffer(primer));
		ArrayList runs = (ArrayList) hairpinCalc.findRepeatRuns(new StringBuffer(primer));
		Primer currPrimer = new Primer();
		try {
			// Formatting then parsing rounds to one decimal, so 58.347 becomes 58.3. If parsing
			// fails, the trace is printed and the remaining setter in the block is skipped.
			currPrimer.setTm(oneDecimal.parse(oneDecimal.format(Tm)).floatValue());
			currPrimer.setGCPer(oneDecimal.parse(oneDecimal.format(GCPer)).floatValue());
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		currPrimer.setLength((int) Length);

		// With no dimers found the record gets 0, the same value minDimerDg returns for an empty
		// list.
		if (dimers.size() != 0) {
			Dimer d = (Dimer) dimers.get(0);
			DimerDGIntr = minDimerDg(dimers);
			currPrimer.setDimerDgIntr(DimerDGIntr);
		} else
			currPrimer.setDimerDgIntr(0f);

		HPDGIntr = minHairpinDg(hairpins);
		RunLength = maxRepeatRun(runs);

		currPrimer.setHPDgIntr(HPDGIntr);
		currPrimer.setRunLength((int) RunLength);

		currPrimer.setGCClamp(countGC5End);

		currPrimer.setBases(primer);

		return currPrimer;
	}

	public Probe buildProbe(String probe) {
		float Length;
		float Tm;
		float GCPer;
		float DimerDGIntr;
		float HPDGIntr;
		float RunLength;
		int countGC5End = 0;

		// With the TMAC buffer option, Tm depends on length alone through probeTempFromLength
		// instead of the nearest-neighbour sum.
		if (thermo.conditions.isIncludeTMACBuffer())
			Tm = probeTempFromLength(probe.length());
		else
			Tm = thermo.meltingTemp(probe);

		GCPer = thermo.gcPercent(probe.toUpperCase());
		Length = probe.length();
		countGC5End = trailingGcCount(probe);

		ArrayList dimers = (ArrayList) hairpinCalc.findDimers(new StringBuffer(probe));
		ArrayList hairpins = (ArrayList) hairpinCalc.findHairpins(new StringBuffer(probe));
		ArrayList runs = (ArrayList) hairpinCalc.findRepeatRuns(new StringBuffer(probe));
		Probe currProbe = new Probe();
		try {
			currProbe.setTm(oneDecimal.parse(oneDecimal.format(Tm)).floatValue());
			currProbe.setGCPer(oneDecimal.parse(oneDecimal.format(GCPer)).floatValue());
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		currProbe.setLength((int) Length);

		if (dimers.size() != 0) {
			Dimer d = (Dimer) dimers.get(0);

			DimerDGIntr = minDimerDg(dimers);
			currProbe.setDimerDgIntr(DimerDGIntr);
		} else
			currProbe.setDimerDgIntr(0f);

		HPDGIntr = minHairpinDg(hairpins);
		RunLength = maxRepeatRun(runs);

		currProbe.setHPDgIntr(HPDGIntr);
		currProbe.setRunLength((int) RunLength);

		currProbe.setBases(probe);
		return currProbe;
	}

	/**
	 * Follows buildProbe without the TMAC branch: Tm always comes from meltingTemp, and no G/C
	 * count is stored.
	 */
	public Oligo buildOligo(String oligo) {
		float Length;
		float Tm;
		float GCPer;
		float DimerDGIntr;
		float HPDGIntr;
		float RunLength;

		Tm = thermo.meltingTemp(oligo);

		GCPer = thermo.gcPercent(oligo.toUpperCase());
		Length = oligo.length();

		ArrayList dimers = (ArrayList) hairpinCalc.findDimers(new StringBuffer(oligo));
		ArrayList hairpins = (ArrayList) hairpinCalc.findHairpins(new StringBuffer(oligo));
		ArrayList runs = (ArrayList) hairpinCalc.findRepeatRuns(new StringBuffer(oligo));
		Oligo currOligo = new Oligo();
		try {
			currOligo.setTm(oneDecimal.parse(oneDecimal.format(Tm)).floatValue());
			currOligo.setGCPer(oneDecimal.parse(oneDecimal.format(GCPer)).floatValue());
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		currOligo.setLength((int) Length);

		if (dimers.size() != 0) {
			Dimer d = (Dimer) dimers.get(0);
			DimerDGIntr = minDimerDg(dimers);
			currOligo.setDimerDgIntr(DimerDGIntr);
		} else
			currOligo.setDimerDgIntr(0f);

		HPDGIntr = minHairpinDg(hairpins);
		RunLength = maxRepeatRun(runs);

		currOligo.setHPDgIntr(HPDGIntr);
		currOligo.setRunLength((int) RunLength);

		currOligo.setBases(oligo);

		return currOligo;
	}

	/**Minimum DimerDG */
	private float minDimerDg(ArrayList dimerList) {

		// The first entry seeds the minimum, so a list of only positive dG values returns the
		// smallest positive one; an empty list returns 0.
		float r = 0.0f;
		for (int i = 0; i < dimerList.size(); i++) {
			Dimer dim = (Dimer) dimerList.get(i);
			if (i == 0)
				r = dim.getDg();
			else if (dim.getDg() < r)
				r = dim.getDg();
		}
		return r;
	}

	/**Minimum hairpin DG */
	private float minHairpinDg(ArrayList hairpinList) {

		// Same rule as minDimerDg: an empty list gives 0, and otherwise the lowest dG, even if it
		// is positive.
		float r = 0.0f;
		for (int i = 0; i < hairpinList.size(); i++) {
			Hairpin hpin = (Hairpin) hairpinList.get(i);
			if (i == 0)
				r = hpin.getDg();
			else if (hpin.getDg() < r)
				r = hpin.getDg();
		}

		return r;
	}


	/**Maximum Single Base RunLength */
	private int maxRepeatRun(ArrayList runs) {

		// Starting at 0 means an empty list gives 0.
		int r = 0, currNo = 0;
		for (int i = 0; i < runs.size(); i++) {
			RepeatRun run = (RepeatRun) runs.get(i);
			currNo = run.getNoOfRepeat();
			if (currNo > r)
				r = currNo;
		}
		return (int) r;
	}


	/** Counts the G/C run within the last five bases, starting from the last base. */
	private int trailingGcCount(String primer) {
		// Only the last five characters are read; a string shorter than five makes substring throw
		// StringIndexOutOfBoundsException.
		String substr = primer.substring(primer.length() - 5);
		char c;
		int gcCount = 0;
		c = substr.charAt(substr.length() - 1);
		if (c == 'G' || c == 'C')
			++gcCount;
		// Non-G/C bases met before any G/C are passed over, and the first one after a G/C ends the
		// count. For example, ending GCGTA skips A and T and then counts G, C, G for 3, while
		// ending ATGCG counts G, C, G and stops at T.
		for (int i = substr.length() - 2; i >= 0; --i) {
			if ((substr.charAt(i) != 'G') && (substr.charAt(i) != 'C')) {
				if (gcCount != 0)
					return gcCount;
			} else {
				++gcCount;
			}
		}
		return gcCount;

	}

	/**
	 * Returns the score of the alignment of best match between target and primer
	 * @param seq1 This is string of target base
	 * @param seq2 This is string of primer base
	 * @return float the score of the optimal alignment
	 */
	public float alignmentScore(String seq1, String seq2) {

		float score;

		// minScore slides the reversed, complemented primer along the target. It scores each run
		// of at least three matching bases with freeEnergy and returns the lowest value, or 0 when
		// no run qualifies.
		score = thermo.minScore(seq1, seq2);

		try {
			// If the reparse fails, the trace is printed and the unrounded score is returned.
			score = oneDecimal.parse(oneDecimal.format(score)).floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return score;
	}


	public static void main(String args[]) {

	}

	protected float probeTempFromLength(int lengthProbe) {
		float temp;
		// Tm = 97 - 682 / n, so a 20-base probe gets 97 - 34.1 = 62.9.
		temp = -682 * (1 / (float) lengthProbe) + 97f;
		return temp;
	}


}
