package com.braderen.common.oligo.analysis;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.ReactionConditions;

import java.text.DecimalFormat;
import java.text.ParseException;

public class ThermoCalculator {

	/**
	 * The temperature is expressed in celius. It's used for thermodynamic calculations
	 */
	protected float temperature;
	/**
	 * Specifies the reaction condition used for the thermodynamic calculations.
	 * See {@link ReactionConditions}
	 */
	protected ReactionConditions conditions;
	/**
	 * 0.001987 * ln(1e-9 * nucleic acid concentration)
	 */
	protected float rtLogTerm = 0.0f;
	protected float saltLog = 0.0f;
	protected int scanPos;
	protected int matchLength; // length of the best match, 0 if there is none
	/**
	 * Format to show DG and Tm with no decimal place.
	 */
	protected DecimalFormat integerFormat;
	/**
	 * Format to show DG and Tm with one decimal place.
	 */
	protected DecimalFormat oneDecimalFormat;
	/**
	 * Format to show DG and Tm with two decimal place.
	 */
	protected DecimalFormat twoDecimalFormat;
	/**
	 * The string containing the best match
	 */
	protected String bestMatch = "";

	/** Enthalpy parameters for nearest-neighbour and terminal interactions. */
	protected final float dhTable[][] = {
		{ 0.0f,
		  2.3f,
		  0.1f,
		  0.1f,
		  2.3f,
		  1.2f
		},
		{ 2.3f,
		 -7.9f,
		 -8.4f,
		 -7.8f,
		 -7.2f,
		 -7.8f
		},
		{ 0.1f,
		 -8.5f,
		 -8.0f,
		-10.6f,
		 -7.8f,
		 -8.7f
		},
		{ 0.1f,
		 -8.2f,
		 -9.8f,
		 -8.0f,
		 -8.4f,
		 -8.6f
		},
		{ 2.3f,
		 -7.2f,
		 -8.2f,
		 -8.5f,
		 -7.9f,
		 -8.0f
		},
		{ 1.2f,
		 -8.0f,
		 -8.6f,
		 -8.7f,
		 -7.8f,
		  0.0f
		}
	};

	/** Entropy parameters for nearest-neighbour and terminal interactions. */
	protected final float dsTable[][] =
	{
		{ 0.0f,
		  0.0041f,
		 -0.0028f,
		 -0.0028f,
		  0.0041f,
		  0.0006f
		},
		{ 0.0041f,
		 -0.0222f,
		 -0.0224f,
		 -0.0210f,
		 -0.0204f,
		 -0.0215f
		},
		{ -0.0028f,
		 -0.0227f,
		 -0.0199f,
		 -0.0272f,
		 -0.0210f,
		 -0.0227f
		},
		{ -0.0028f,
		 -0.0222f,
		 -0.0244f,
		 -0.0199f,
		 -0.0224f,
		 -0.0222f
		},
		{ 0.0041f,
		 -0.0213f,
		 -0.0222f,
		 -0.0227f,
		 -0.0222f,
		 -0.0221f
		},
		{ 0.0006f,
		 -0.0221f,
		 -0.0222f,
		 -0.0227f,
		 -0.0215f,
		  0.0f
		}
	};

	/**
	 * Thermodynamic calculator. Must specify the reaction conditions; the temperature
	 * used for calculations is taken from them.
	 * @param conditions reaction conditions for the calculations
	 */

	public ThermoCalculator(ReactionConditions conditions) {
		this.conditions = conditions;
		// The nucleic acid concentration is scaled by 1e-9 before the log; a concentration of 0
		// gives log(0) = -Infinity, and meltingTemp would then divide by an infinite term.
		rtLogTerm = (float)(0.001987 * Math.log(1e-09F * this.conditions.getNucleicAcidConc()));
		// Natural log of the salt equivalent, used by freeEnergy and meltingTemp as 0.000368 * (n
		// - 1) * saltLog; a salt equivalent of 1 makes the correction zero.
		saltLog = (float) Math.log(this.conditions.getSaltEquiv());
		// Shared formats keep display and rounding consistent; the negative subpattern only
		// changes the sign display.
		integerFormat = new DecimalFormat("###0;-##0");
		oneDecimalFormat = new DecimalFormat("###0.#;-##0.#");
		twoDecimalFormat = new DecimalFormat("###0.##;-##0.##");
		// The temperature is read once here; later changes to the conditions object are not seen
		// unless setTemperature is called.
		temperature = this.conditions.getTemperature();
	}

	/**
	 * Scans the target sequence and the primer sequence for the best match score
	 *@return minimal score
	 */
	public float minScore(String target, String primer) {
		int gStart = 0; // index
		int targetLength = target.length();
		int pStart = 0;
		int primerLength = primer.length();

		String primerRev = (new StringBuffer(primer)).reverse().toString();
		// With pStart 0 this is always 0, so the whole reversed primer is scanned.
		int prStart = primerRev.length() - pStart - (primerLength);

		String baseCompli = new String("ACGTN"); // complement bases

		float min = 0.0f; // minimer stores the minimum DG value
		char compli;
		int matchBegin = -1, matchEnd = -1;
		// primer steps through target one position at a time; var is the current offset
		int minTarget = (-1) * (primerLength - 3); // at least the last 3 nts of the primer overlap
		int maxTarget = targetLength - 3; // at least the last 3 nts of the target overlap
		for (int var = minTarget; var <= maxTarget; ++var) {
			matchEnd = -1;
			matchBegin = -1;
			int upperBound = 0;
			// upperBound is the number of overlapping positions at this offset, e.g. var = -17
			// with a 20-nt primer gives min(50, 3) = 3.
			if (var < 0)
				upperBound = Math.min(targetLength, primerLength + var);
			else
				upperBound = Math.min(primerLength, targetLength - var);
			for (int i = 0; i < upperBound; i++) {
				int targIndex, primIndex;
				if (var < 0) {
					targIndex = gStart + i;
					primIndex = prStart + i - var;
				} else {
					targIndex = gStart + i + var;
					primIndex = prStart + i;
				}
				compli = primerRev.charAt(primIndex);

				compli = GeneralUtility.complement(compli);

				// A match run is recorded as matchBegin..matchEnd in target coordinates, and it is
				// reset after each mismatch.
				if (target.charAt(targIndex) == compli) // match
				{
					if (matchBegin < 0)
						matchBegin = targIndex;
					else
						matchEnd = targIndex;
					// A run that reaches the end of the overlap has no closing mismatch, so it
					// must be scored here, or it would be lost.
					if ((i + 1) == upperBound) // last primer nt followed by match
					{
						// matchEnd - matchBegin >= 2 means at least 3 matched bases. A single
						// match leaves matchEnd at -1, so it never qualifies.
						if ((matchEnd - matchBegin) >= (3 - 1)) {
							String mStr = "";
							for (int j = matchBegin; j <= matchEnd; j++) {
								mStr += target.charAt(j);
							}
							float gibbs = freeEnergy(mStr);
							if (gibbs < min) // minimal DG value found so far
							{
								min = gibbs;
							}
						}

					}
				} else // no match
				{
					if (matchBegin >= 0) {
						// The same 3-base minimum is applied when a mismatch closes the run.
						if (matchEnd >= (matchBegin + (3 - 1))) {
							String mStr = "";
							for (int j = matchBegin; j <= matchEnd; j++) {
								mStr += target.charAt(j);
							}
							float gibbs = freeEnergy(mStr);
							if (gibbs < min) // minimal value found so far
							{
								min = gibbs;
							}
						}
						matchBegin = matchEnd = -1;
					}
				}
			}
		}
		return min;
	}

	/**
	 * Scores the reverse complement of the primer with the target and returns a minimal score
	 *@return minimal score
	 */

	public float scoreAlignment(String target, String primer) {

		String[] sliceTargetPrimer = new String[2];

		sliceTargetPrimer[0] = target;
		sliceTargetPrimer[1] = primer;

		return scanAlignment(0, 1, sliceTargetPrimer, 0, sliceTargetPrimer[0].length(), 0, sliceTargetPrimer[1].length(), true);
	}

	/**
	 * Scans the target and primer and returns a minimal score. The primer is reverse-complimented if <tt>primerRevComp</tt> flag is true.
	 * @param targetId target slice id from  <tt>sliceTargetPrimer</tt> array, usually id = 0
	 * @param primerId primer slice id from  <tt>sliceTargetPrimer</tt> array, usually id = 1
	 * @param sliceTargetPrimer takes a pair of string, one representing the target and other, primer
	 * @param targetStart The start position of the target or template
	 * @param targetLength length of search ie scanning to be done in the target
	 * @param pStart start location of the primer
	 * @param primerLength length of the primer to be scanned
	 * @param primerRevComp if true the primer will be reverse complimented, false otherwise
	 * @return float minimal score found
	 */

	public float scanAlignment(int targetId, int primerId, String[] sliceTargetPrimer, int targetStart, int targetLength, int pStart, int primerLength,
		boolean primerRevComp) {
		String target = sliceTargetPrimer[targetId];
		String primer = sliceTargetPrimer[primerId];

		if (primerRevComp) {
			// Reversing the primer mirrors pStart into the reversed coordinates: start' = length -
			// pStart - primerLength, e.g. a length of 20, pStart 2 and primerLength 10 gives 8.
			primer = (new StringBuffer(primer)).reverse().toString();
			pStart = primer.length() - pStart - (primerLength);
		}

		String baseCompli = new String("ACGTN"); // complement bases

		float min = 0.0f; // minimer stores the minimum DG value
		char compli;

		// scanPos, matchLength and the best value are reset for each call. bestMatch is not reset,
		// so it keeps the previous call's string when nothing qualifies.
		scanPos = 0;
		matchLength = 0;

		int matchBegin = -1, matchEnd = -1;
		// primer steps through target one position at a time; var is the current offset
		int minTarget = (-1) * (primerLength - 3); // at least the last 3 nts of the primer overlap
		int maxTarget = targetLength - 3; // at least the last 3 nts of the target overlap
		for (int var = minTarget; var <= maxTarget; ++var) {
			matchEnd = -1;
			matchBegin = -1;
			int upperBound = 0;
			if (var < 0)
				upperBound = Math.min(targetLength, primerLength + var);
			else
				upperBound = Math.min(primerLength, targetLength - var);
			for (int i = 0; i < upperBound; i++) {
				int targIndex, primIndex;
				if (var < 0) {
					// targetStart and pStart offset every index, so the window stays inside the
					// requested slice. Out-of-range slice values throw
					// StringIndexOutOfBoundsException.
					targIndex = targetStart + i;
					primIndex = pStart + i - var;
				} else {
					targIndex = targetStart + i + var;
					primIndex = pStart + i;
				}
				compli = primer.charAt(primIndex);
				// Bases are compared raw unless primerRevComp is set, so a false flag compares the
				// primer as given.
				if (primerRevComp)
					compli = GeneralUtility.complement(compli);

				if (target.charAt(targIndex) == compli) // match
				{
					if (matchBegin < 0)
						matchBegin = targIndex;
					else
						matchEnd = targIndex;
					if ((i + 1) == upperBound) // last primer nt followed by match
					{
						if ((matchEnd - matchBegin) >= (3 - 1)) {
							int start = 0;
							String mStr = "";
							for (int j = matchBegin; j <= matchEnd; j++) {
								mStr += target.charAt(j);
							}
							start = 1;
							float gibbs = freeEnergy(mStr);
							if (gibbs < min) // minimal DG value found so far
							{
								min = gibbs;
								bestMatch = mStr;
								// start = 1 turns the index difference into an inclusive length,
								// e.g. 5..9 gives 5.
								matchLength = matchEnd - matchBegin + start;
							}
						}

					}
				} else // no match
				{
					if (matchBegin >= 0) {
						if (matchEnd >= (matchBegin + (3 - 1))) {
							int start = 0;
							String mStr = "";
							for (int j = matchBegin; j <= matchEnd; j++) {
								mStr += target.charAt(j);
							}
							start = 1;
							float gibbs = freeEnergy(mStr);
							if (gibbs < min) // minimal value found so far
							{
								min = gibbs;
								bestMatch = mStr;
								matchLength = matchEnd - matchBegin + start;
							}
						}
						matchBegin = matchEnd = -1;
					}
				}
			}
		}
		try {
			// The result is rounded to one decimal through format and parse, so callers see values
			// like -7.3.
			min = oneDecimalFormat.parse(oneDecimalFormat.format(min)).floatValue();
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		return min;
	}

	/**
	 * Calculates the free energy of a particular primer based on the thermodynamic conditions set for the calculator and
	 * returns a free energy value.
	 * @param oligo base sequence of the primer for which free energy is to be calculated.
	 * @return free energy of the oligo (float)
	 */

	public float freeEnergy(String oligo) {

		/*
		*  dh = enthalpie
		*  ds = entropie
		*/
		float dh = 0.0f;
		float ds = 0.0f;
		int i = 0, k = 0;

		String baseString = "ACGTN";
		int nLength = oligo.length();

		// Any character outside "ACGTN", including lower case, gives indexOf -1, and the +1 offset
		// maps it to row or column 0, the terminal slot.
		int firstBase = baseString.indexOf(oligo.charAt(0));
		int secondBase = -1;

		for (i = 0; i <= nLength - 2; i++) {
			secondBase = baseString.indexOf(oligo.charAt(i + 1));

			// Table index 0 holds terminal terms, and indexes 1 to 5 hold A, C, G, T and N.
			dh += dhTable[firstBase + 1][secondBase + 1];
			ds += dsTable[firstBase + 1][secondBase + 1];
			firstBase = secondBase;
		}
		// Both ends add a terminal term, so a 1-base oligo gets the same base's term twice.
		dh += dhTable[0][baseString.indexOf(oligo.charAt(0)) + 1] + dhTable[0][baseString.indexOf(oligo.charAt(nLength - 1)) + 1];
		ds = (float) (ds + (dsTable[0][baseString.indexOf(oligo.charAt(0)) + 1] +
			dsTable[0][baseString.indexOf(oligo.charAt(nLength - 1)) + 1]) + 0.000368 * (nLength - 1) * (saltLog));

		// T is converted to kelvin; for 37 C, dS is multiplied by 310.15.
		return ((float) (dh - (ds * (temperature + 273.15f))));
	}

	/**
	 * Calculates the melting temperature of the  primer  based on the thermodynamic conditions set for the calculator
	 * and returns a temperature value in Celius.
	 * @param primer base sequence of the primer for which melting temperature is to be calculated.
	 * @return melting temperature of the primer in Celsius (float)
	 */
	public float meltingTemp(String primer) {

		float dh = 0.0f;
		float ds = 0.0f;
		int i, j, k;

		String baseString = "ACGTN";
		int nLength = primer.length();
		int firstBase = baseString.indexOf(primer.charAt(0));
		int secondBase = -1;

		for (i = 0; i <= nLength - 2; i++) {
			secondBase = baseString.indexOf(primer.charAt(i + 1));

			dh += dhTable[firstBase + 1][secondBase + 1];
			ds += dsTable[firstBase + 1][secondBase + 1];
			firstBase = secondBase;
		}

		// add the terminal base terms and a salt correction to entropy
		int f1 = baseString.indexOf(primer.charAt(0));
		int f2 = baseString.indexOf(primer.charAt(primer.length() - 1));
		float tmdh = dh + (dhTable[0][f1 + 1] + dhTable[0][f2 + 1]);

		float tmds = (float) (ds + (dsTable[0][f1 + 1] + dsTable[0][f2 + 1]) + 0.000368 * (primer.length() - 1) * (saltLog));

		// rtLogTerm is negative for concentrations below 1e9 and lowers the denominator, which
		// raises Tm, because dH and dS are both negative.
		float retval = tmdh / (tmds + rtLogTerm) - 273.15f;

		return retval;
	}

	/**
	 * Calculates the melting temperature of the  primer corrected for salt concentration based on the
	 * thermodynamic conditions set for the calculator and returns a temperature value in Celius.
	 * <tt>T<sub>m</sub>(˚C) = 81.5 + 0.41 (%GC) + 16.6 Log [salt] - 675/n</tt>
	 * @param primer base sequence of the primer for which melting temperature is to be calculated.
	 * @return melting temperature of the primer in Celsius (float)
	 */
	public float saltAdjustedTm(String primer) {
		float tempRt;
		int nLength = primer.length();

		float gcPercent = gcPercent(primer);

		double logVal = ((Math.log(conditions.getMonovalentConc() / 1000.0F)) / Math.log(10)); //log base 10

		// Example: 20 nt at 50% GC and 50 mM gives 81.5 + 20.5 - 21.6 - 33.75 ≈ 46.7.
		tempRt = (81.5f + 0.41f * gcPercent + 16.6f * (new Float(logVal)).floatValue() - (675f / (float) nLength));

		return tempRt;
	}

	/**
	 * Returns the percentage of GC present in the given primer which is expressed as a percentage number.
	 * @param primer base string of the primer for which %GC is to be calculated.
	 * @return percentage of GC in terms of number. e.g 30 means it contains 30% GC (float)
	 */
	protected float gcPercent(String primer) {
		float val = 0.0f;
		int numGC = 0;
		for (int i = 0; i < primer.length(); i++) {
			char base = primer.charAt(i);
			if (base == 'C' || base == 'G')
				++numGC;
		}
		// 100f is applied first, so the division is done in float, e.g. 9 of 20 gives 45.0.
		val = 100f * numGC / (float) primer.length();
		return val;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public String getBestMatch() {
		return this.bestMatch;
	}
}
