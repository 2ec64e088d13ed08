package com.braderen.common.general.utility;

/**
 * The sequence helpers under the name the design classes call them by; reverseComplement,
 * formatValue and the others come from SequenceUtil.
 */
public class SequenceUtils extends SequenceUtil {

	public static String complement(String input) {
		return complementString(input);
	}

	public static char complement(char base) {
		return complementBase(base);
	}

	/**
	 * @param code base code, 1 to 4 for A, C, G and T
	 */
	public static char codeToBase(int code) {
		return indexToBase(code);
	}

	/**
	 * @return percentage of G and C among the bases, e.g. 45.0 for 9 of 20
	 */
	public static float gcContent(String bases) {
		int gc = 0;
		for (int i = 0; i < bases.length(); i++) {
			char base = Character.toUpperCase(bases.charAt(i));
			if (base == 'G' || base == 'C')
				gc++;
		}
		return bases.length() == 0 ? 0.0f : 100f * gc / bases.length();
	}

	/**
	 * The concentration of an oligo in nmol per OD260 unit (the nmol/OD column of the LAMP
	 * primers): 10^6 over its molar extinction coefficient at 260 nm, summed from the bases (A
	 * 15400, C 7400, G 11500, T 8700 per M per cm; other bases add nothing). For example a 20-mer
	 * of five of each base gives 10^6 / 215000 = 4.65.
	 */
	public static float primerConcentration(String bases) {
		float extinction = 0;
		for (int i = 0; i < bases.length(); i++) {
			switch (Character.toUpperCase(bases.charAt(i))) {
			case 'A': extinction += 15400f; break;
			case 'C': extinction += 7400f; break;
			case 'G': extinction += 11500f; break;
			case 'T': extinction += 8700f; break;
			default: break;
			}
		}
		return extinction == 0 ? 0.0f : 1000000f / extinction;
	}

	/**
	 * The other strand of an oligo, read 5' to 3'.
	 */
	public static String oppositeStrand(String bases) {
		return reverseComplement(bases);
	}

	public static String toAntiSense(String bases) {
		return reverseComplement(bases);
	}

	public static String replace(String fullString, String textToFind, String replaceWithText) {
		return replaceAll(fullString, textToFind, replaceWithText);
	}

	public static String replaceText(String fullString, String textToFind, String replaceWithText) {
		return replaceAll(fullString, textToFind, replaceWithText);
	}

	/**
	 * The search status of a rating (019 BeaconEvaluator form of searchStatusFor).
	 */
	public static String ratingToStatus(float rating) {
		return searchStatusFor(rating);
	}
}
