/*
 * Gathers stateless static helpers: float parsing and two-decimal formatting, rating-to-status
 * text, substring replacement, complement and reversal of DNA strings, and unions of position
 * sets. It also counts SNP-selected sequences and provides clipboard, file and window-centering
 * utilities. The only shared state is the public decimalFormat used by format and formatValue.
 * DecimalFormat is not synchronized, so use from several threads needs outside locking.
 */
package com.braderen.common.general.utility;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.RepeatRegion;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Static helpers for numbers, sequence strings and text, shared by the
 * searches, parsers and dialogs.
 */
public class NumberParser {

	/**
	 * The pattern "#0.0#" keeps at least one integer digit and one or two decimals: 3.456 becomes
	 * "3.46" and 2 becomes "2.0".
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("#0.0#");

	/**
	 * Parses the text as a float; throws NumberFormatException when it is no number.
	 */
	public static float parseFloat(String text) {
		// Trimming first lets text with surrounding spaces parse; null text throws
		// NullPointerException.
		return Float.parseFloat(text.trim());
	}

	/**
	 * Formats a value with at most two decimals.
	 */
	public static String format(float value) {
		return decimalFormat.format(value);
	}

	public static String formatValue(float value) {
		return decimalFormat.format(value);
	}

	public static String toText(float value) {
		return String.valueOf(value);
	}

	public static int roundValue(float value) {
		// Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
		return Math.round(value);
	}

	/**
	 * Rating below 50 is Poor, below 75 Good, else Best.
	 */
	public static String formatRating(float rating) {
		// For example, 74.9 takes the second branch and gives SEARCH_STATUS[2], while exactly 75
		// falls through to SEARCH_STATUS[1].
		if (rating < 50) {
			return IAppParameters.SEARCH_STATUS[4];
		} else if (rating < 75) {
			return IAppParameters.SEARCH_STATUS[2];
		}
		return IAppParameters.SEARCH_STATUS[1];
	}

	/**
	 * Replaces every occurrence of oldStr in str by newStr.
	 */
	public static String replace(String str, String oldStr, String newStr) {
		StringBuffer sb = new StringBuffer();
		int from = 0;
		int index;
		// The search resumes after each match, so inserted text is not rescanned: replace("aaa",
		// "a", "aa") gives "aaaaaa". oldStr must not be empty, since indexOf would then keep
		// matching at the same index.
		while ((index = str.indexOf(oldStr, from)) != -1) {
			sb.append(str.substring(from, index)).append(newStr);
			from = index + oldStr.length();
		}
		// Appends the tail after the last match, or the whole string when there was no match.
		sb.append(str.substring(from));
		return sb.toString();
	}

	public static char complementBase(char base) {
		switch (base) {
		case 'A':
			return 'T';
		case 'T':
			return 'A';
		case 'C':
			return 'G';
		case 'G':
			return 'C';
		default:
			// Other characters, such as N or lower-case bases, pass through unchanged.
			return base;
		}
	}

	public static String complement(String seq) {
		StringBuffer sb = new StringBuffer(seq);
		for (int i = 0; i < sb.length(); i++) {
			sb.setCharAt(i, complementBase(sb.charAt(i)));
		}
		return sb.toString();
	}

	public static String reverse(String seq) {
		return new StringBuffer(seq).reverse().toString();
	}

	public static String reverseComplement(String seq) {
		// Reverses first, then complements: "AACG" becomes "GCAA" and then "CGTT".
		return complement(reverse(seq));
	}

	/**
	 * Union of the homology positions of the checked hits (CHomologySeq list).
	 */
	public static Set getHomologyPositions(List homologyList) {
		// A TreeSet drops positions shared by several hits and keeps the rest sorted, provided the
		// region sets hold mutually comparable values.
		TreeSet positions = new TreeSet();
		for (int i = 0; i < homologyList.size(); i++) {
			positions.addAll(((CHomologySeq) homologyList.get(i)).getRegionsSet());
		}
		return positions;
	}

	/**
	 * Union of the positions of the repeat regions (RepeatRegion list).
	 */
	public static Set getRepeatPositions(List repeatList) {
		TreeSet positions = new TreeSet();
		for (int i = 0; i < repeatList.size(); i++) {
			positions.addAll(((RepeatRegion) repeatList.get(i)).getRegionSet());
		}
		return positions;
	}

	public static boolean hasSnp(SelectedSeqInfo seqInfo) {
		// The constant comes first, so a null SNP status counts as not selected instead of
		// throwing.
		return "Selected".equals(seqInfo.getSnpStatus());
	}

	public static int countSnpSeqs(List seqInfoList) {
		int count = 0;
		for (int i = 0; i < seqInfoList.size(); i++) {
			if (hasSnp((SelectedSeqInfo) seqInfoList.get(i))) {
				count++;
			}
		}
		return count;
	}

	public static void copyToClipboard(String text) {
		if (text != null) {
			StringSelection selection = new StringSelection(text);
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// The selection also serves as the clipboard owner; null text leaves the clipboard
			// untouched.
			clipboard.setContents(selection, selection);
		}
	}

	public static void writeToFile(String text, String fileName) throws IOException {
		BufferedWriter out = new BufferedWriter(new FileWriter(fileName));
		try {
			out.write(text);
		} finally {
			// Closing in finally releases the file even when the write fails; FileWriter replaces
			// any existing file and uses the platform default charset.
			out.close();
		}
	}

	/**
	 * Centers the window on the screen.
	 */
	public static void centerOnScreen(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		// A window larger than the screen gets negative coordinates; a 1920-wide screen and an
		// 800-wide window give x = 560.
		window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}
}
