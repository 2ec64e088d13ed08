/*
 * Static helpers shared across the application. They cover nucleotide strings (complement,
 * reversal, normalization to ACTGN, base-to-index codes) and locale-aware number formatting and
 * parsing that falls back to zero. They also give status checks and counts over SelectedSeqInfo
 * lists, file writing, clipboard copy, and Swing helpers for mnemonics, table checks and two-part
 * HTML labels. State is shared through static fields: removeMatching leaves its result in
 * joinedNames, and one NumberFormat serves both formatting and parsing. The supported OS version
 * is read from a data file once, at class load.
 */
package com.braderen.common.general.utility;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.RepeatRegion;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.QueryBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

public class SequenceUtil {

	public static String fontName = "Courier New";

	/**
	 * Comma-separated names of the items removed by the last call to
	 * removeMatching.
	 */
	public static String joinedNames = "";

	/**
	 * Gives at least one and at most five fraction digits: 3 formats as 3.0 and 1.234567 as
	 * 1.23457, using the default locale's separators.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("#0.0####");

	/**
	 * This default-locale instance is used both for formatting and for parsing, so with US-style
	 * grouping 1234 formats as 1,234 and parses back to 1234.
	 */
	public static NumberFormat numberFormat = NumberFormat.getInstance();

	/*
	 * Used when the OS description file is missing, blank or unreadable.
	 */
	private static String defaultOsVersion = "6.1";

	public static String blastQueryAddress = QueryBundle.getValue("BLAST_QUERY_ADDRESS");
	public static final String[] strandNames = { "Sense", "Anti-sense", "Wild", "Mutant" };
	public static final String[] strandStatusNames = { "Sense", "Anti-sense", "Sense Wild", "Anti-sense Wild",
			"Sense Mutant", "Anti-sense Mutant" };
	public static final String blueColor = "#0000ff";
	public static final String redColor = "#960033";
	public static final String whiteColor = "#FFFFFF";
	public static final String navyColor = "#0A246A";
	public static final String osVersion = System.getProperty("os.version");
	/**
	 * Runs readOsVersion during class initialization. It must stay below defaultOsVersion, because
	 * static initializers run in textual order and that field would otherwise still be null here.
	 */
	public static final String fileOsVersion = readOsVersion();

	/**
	 * Removes items from removeList, not from fullList: every item also found in fullList is
	 * dropped and its name is recorded in joinedNames. Items must be Strings, and removeList must
	 * support Iterator.remove. Example: fullList [a, c] with removeList [a, b, c] returns [b] and
	 * sets joinedNames to a, c.
	 */
	public static List removeMatching(List fullList, List removeList) {

		Object item;
		Iterator removeIter;

		SequenceUtil.joinedNames = "";
		removeIter = removeList.iterator();
		while (removeIter.hasNext()) {
			item = removeIter.next();
			if (fullList.contains(item)) {
				SequenceUtil.joinedNames = SequenceUtil.joinedNames + (String) item + ", ";
				removeIter.remove();
			}
		}

		// Cuts the trailing comma and space; when nothing matched, the string stays empty.
		if (SequenceUtil.joinedNames.lastIndexOf(",") != -1)
			SequenceUtil.joinedNames = SequenceUtil.joinedNames.substring(0,
					SequenceUtil.joinedNames.lastIndexOf(","));

		return removeList;
	}

	/**
	 * Normalizes the String so that all its chars are one of ACTGN. Any other
	 * char is replaced with an N.
	 *
	 * @param strIn
	 */
	public static String normalizeBases(String strIn) {
		// Only upper-case letters pass, so ACgT becomes ACNT. The length never changes, which
		// keeps size valid for the loop.
		StringBuffer strOut = new StringBuffer(strIn);
		int i, size;
		String legalChars = new String("ACTGN");
		char currChar;

		size = strOut.length();

		for (i = 0; i < size; i++) {
			currChar = strOut.charAt(i);
			if (legalChars.indexOf(currChar) < 0) {
				strOut.replace(i, i + 1, "N");
			}
		}

		return strOut.toString();

	}

	public static Set collectHomologyRegions(List homologyList) {
		int i;
		int numOfSeqs = homologyList.size();
		// The TreeSet merges every sequence's regions, dropping duplicates and sorting by natural
		// order, so the region objects must be mutually comparable.
		TreeSet prelimRegions = new TreeSet();

		for (i = 0; i < numOfSeqs; i++) {
			prelimRegions.addAll(((CHomologySeq) homologyList.get(i)).getRegionsSet());
		}

		return prelimRegions;
	}

	public static Set collectRepeatRegions(List repeatRegionList) {
		int i;
		int numOfSeqs = repeatRegionList.size();
		// Same merge as collectHomologyRegions, over the RepeatRegion region sets.
		TreeSet prelimRegions = new TreeSet();

		for (i = 0; i < numOfSeqs; i++) {
			prelimRegions.addAll(((RepeatRegion) repeatRegionList.get(i)).getRegionSet());
		}

		return prelimRegions;
	}

	public static String formatFloat(float number) {
		return decimalFormat.format(number);
	}

	public static String formatDouble(double number) {
		return decimalFormat.format(number);
	}

	/**
	 * Converts value to a String, formatting numbers with numberFormat.
	 */
	public static String formatValue(Object value) {
		String formattedValue = "";

		// Numbers go through the shared locale formatter and anything else uses toString, so a
		// null value throws NullPointerException.
		if (value instanceof Number) {
			formattedValue = SequenceUtil.numberFormat.format(value);
		} else {
			formattedValue = value.toString();
		}

		return formattedValue;
	}

	public static void writeFile(String contentToWrite, String fileName) throws IOException {
		File myFile = new File(fileName);
		// getParentFile is null for a bare file name, so fileName needs a directory part. Missing
		// directories are created, and an existing file is overwritten.
		if (!myFile.getParentFile().exists())
			myFile.getParentFile().mkdirs();
		BufferedWriter out = new BufferedWriter(new FileWriter(myFile));
		out.write(contentToWrite);
		out.close();
	}

	public static void writeFileWithAppend(String contentToWrite, String fileName, boolean append) throws IOException {
		File myFile = new File(fileName);
		if (!myFile.getParentFile().exists())
			myFile.getParentFile().mkdirs();
		// With append true, text is added to the end of an existing file; with false, the file is
		// truncated as in writeFile.
		BufferedWriter out = new BufferedWriter(new FileWriter(myFile, append));
		out.write(contentToWrite);
		out.close();
	}

	/**
	 * Copies the content to clipboard
	 *
	 * @param content content that copies to clipboard
	 */
	public static void copyToClipboard(String content) {
		if (content != null) {
			StringSelection clipText = new StringSelection(content);
			Clipboard systemClip = Toolkit.getDefaultToolkit().getSystemClipboard();
			// The selection is also passed as its own ClipboardOwner; null content is ignored.
			systemClip.setContents(clipText, clipText);
		}
	}

	public static String formatInt(int number) {
		return SequenceUtil.numberFormat.format(number);
	}

	public static double parseDoubleOrZero(String number) {
		try {
			// NumberFormat.parse reads the leading number and ignores trailing text, so 12abc
			// gives 12. A null or unparsable input returns 0.
			return SequenceUtil.numberFormat.parse(number).doubleValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static float parseFloatOrZero(String number) {
		try {
			return SequenceUtil.numberFormat.parse(number).floatValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseIntOrZero(String number) {
		try {
			// intValue truncates, so 3.9 gives 3.
			return SequenceUtil.numberFormat.parse(number).intValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static char complementBase(char base) {
		if (base == 'A')
			return 'T';
		if (base == 'T')
			return 'A';
		if (base == 'C')
			return 'G';
		if (base == 'G')
			return 'C';
		if (base == 'N')
			return 'N';
		// Lower-case letters and any other character map to N.
		return 'N';
	}

	public static String reverseComplement(String input) {
		StringBuffer output = new StringBuffer(input);
		output.reverse();
		// Complements after reversing. Characters other than upper-case ACGT are kept as they are,
		// so AcGN becomes NCcT.
		for (int i = 0; i < output.length(); i++) {
			switch (output.charAt(i)) {
			case 'A':
				output.setCharAt(i, 'T');
				break;
			case 'T':
				output.setCharAt(i, 'A');
				break;
			case 'C':
				output.setCharAt(i, 'G');
				break;
			case 'G':
				output.setCharAt(i, 'C');
				break;
			}
		}
		return output.toString();
	}

	public static String reverseString(String input) {
		StringBuffer output = new StringBuffer(input);
		output.reverse();
		return output.toString();
	}

	public static String complementString(String input) {
		StringBuffer output = new StringBuffer(input);
		// Same mapping as reverseComplement, without the reversal.
		for (int i = 0; i < output.length(); i++) {
			switch (output.charAt(i)) {
			case 'A':
				output.setCharAt(i, 'T');
				break;
			case 'T':
				output.setCharAt(i, 'A');
				break;
			case 'C':
				output.setCharAt(i, 'G');
				break;
			case 'G':
				output.setCharAt(i, 'C');
				break;
			}
		}
		return output.toString();
	}

	/*
	 * This method returns a 0, 1, or 2, where 0 denotes the all the SNP is NOT
	 * SELECTED, 1 denotes Selected (all are selected), and 2 denotes
	 * multi-status.
	 */
	public static int snpSelectionState(List selSeqInfos) {
		int numSelSeqs = 0;
		int numNotSelSeqs = 0;
		for (int i = 0; i < selSeqInfos.size(); i++) {
			if (((SelectedSeqInfo) selSeqInfos.get(i)).getSnpStatus().equals("Selected")) {
				numSelSeqs++;
			} else {
				numNotSelSeqs++;
			}
		}
		// The not-selected test comes first, so an empty list returns 0.
		if (numNotSelSeqs == selSeqInfos.size()) {
			return 0;
		} else if (numSelSeqs == selSeqInfos.size()) {
			return 1;
		} else {
			return 2;
		}

	}

	public static int countSnpSelectionState(List selSeqInfos) {
		int numSelSeqs = 0;
		int numNotSelSeqs = 0;
		for (int i = 0; i < selSeqInfos.size(); i++) {
			if (((SelectedSeqInfo) selSeqInfos.get(i)).getSnpStatus().equals("Selected")) {
				numSelSeqs++;
			} else {
				numNotSelSeqs++;
			}
		}
		// Same logic as snpSelectionState, including 0 for an empty list.
		if (numNotSelSeqs == selSeqInfos.size()) {
			return 0;
		} else if (numSelSeqs == selSeqInfos.size()) {
			return 1;
		} else {
			return 2;
		}

	}

	public static boolean isMutationSelected(SelectedSeqInfo selSeqInfo) {
		// Only the exact string Selected counts, and the mutation status must not be null.
		if (selSeqInfo.getMutationStatus().equals("Selected")) {
			return true;
		}
		return false;
	}

	public String listLongSequences(List sortedrows) {
		// Unlike the other helpers this is an instance method. MAX_LENGTH_RANGE must hold an
		// integer, or parseInt throws NumberFormatException.
		int maxSequenceLength = Integer.parseInt(GeneralBundle.getRBInstance().getString("MAX_LENGTH_RANGE"));

		List longSequencesNames = new ArrayList();
		int counter = 0;
		Iterator it = sortedrows.iterator();
		SelectedSeqInfo selSeqInfo;
		while (it.hasNext()) {
			selSeqInfo = (SelectedSeqInfo) it.next();
			if (selSeqInfo.getSeqLength() > maxSequenceLength) {
				longSequencesNames.add(selSeqInfo.getAccNo());
			}
		}
		if (!longSequencesNames.isEmpty()) {
			// The result is the List toString form, such as [X1, X2]. An empty string means no
			// sequence exceeded the limit.
			return longSequencesNames.toString();
		}
		return "";
	}

	public static String searchStatusFor(float score) {
		// Scores of 75 and above keep index 1, as does NaN because its comparisons are false.
		// Scores from 50 up to 75 give index 2 and below 50 give index 4, so 60 yields
		// SEARCH_STATUS[2].
		String searchStatus = IAppParameters.SEARCH_STATUS[1];

		/* Initialize search status label */
		if (score < 50) {
			searchStatus = IAppParameters.SEARCH_STATUS[4];
		} else if (score < 75) {
			searchStatus = IAppParameters.SEARCH_STATUS[2];
		}
		return searchStatus;
	}

	public static String searchStatusWithMode(float score, int assayMode) {
		// Uses the same thresholds as searchStatusFor; an assayMode other than 0 or 1 adds no
		// suffix.
		String searchStatus = IAppParameters.SEARCH_STATUS[1];

		/* Initialize search status label */
		if (score < 50) {
			searchStatus = IAppParameters.SEARCH_STATUS[4];
		} else if (score < 75) {
			searchStatus = IAppParameters.SEARCH_STATUS[2];
		}
		// 1 is the MGB assay mode, 0 the standard one
		if (assayMode == 1) {
			searchStatus += "-MGB";
		} else if (assayMode == 0) {
			searchStatus += "-Standard";
		}
		return searchStatus;
	}

	public static boolean isSnpSelected(SelectedSeqInfo selSeqInfo) {
		if (selSeqInfo.getSnpStatus().equals("Selected")) {
			return true;
		}
		return false;
	}

	public static void main(String[] args) {
	}

	public static int screenDimensionFraction(double fraction, boolean isVertical) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (isVertical) {
			// The cast truncates toward zero: a fraction of 0.75 on a 1080-pixel height gives 810.
			return (int) (screenSize.height * fraction);
		} else {
			return (int) (screenSize.width * fraction);
		}
	}

	public static String strandName(int index) {
		String name = "";
		// Indexes 2 and 4 both map to Wild, and 3 and 5 to Mutant; any index outside 0 to 5 gives
		// an empty string.
		switch (index) {
		case 0:
			name = strandNames[0];
			break;
		case 1:
			name = strandNames[1];
			break;
		case 2:
		case 4:
			name = strandNames[2];
			break;
		case 3:
		case 5:
			name = strandNames[3];
			break;
		}
		return name;
	}

	public static String strandStatusName(int index) {
		String name = "";
		// Indexes 3 and 4 cross over: 3 gives Sense Mutant and 4 gives Anti-sense Wild.
		// Out-of-range indexes give an empty string.
		switch (index) {
		case 0:
			name = strandStatusNames[0];
			break;
		case 1:
			name = strandStatusNames[1];
			break;
		case 2:
			name = strandStatusNames[2];
			break;
		case 3:
			name = strandStatusNames[4];
			break;
		case 4:
			name = strandStatusNames[3];
			break;
		case 5:
			name = strandStatusNames[5];
			break;
		}
		return name;
	}

	public static void setDialogMnemonics(JDialog dialog) {
		int numElements = dialog.getContentPane().getComponentCount();
		for (int i = 0; i < numElements; i++) {
			// Each direct child of the content pane is cast to JComponent, so a plain AWT child
			// would throw ClassCastException.
			setComponentMnemonics((JComponent) dialog.getContentPane().getComponent(i));
		}
	}

	public static void setComponentMnemonics(JComponent component) {
		Component[] subComponents = component.getComponents();
		for (int i = 0; i < subComponents.length; i++) {
			// Every label and button at any depth gets the same fixed mnemonic code, 150, and
			// every JComponent child is searched recursively.
			if (subComponents[i] instanceof JLabel) {
				((JLabel) subComponents[i]).setDisplayedMnemonic(150);
			} else if (subComponents[i] instanceof AbstractButton) {
				((AbstractButton) subComponents[i]).setMnemonic(150);
			}
			if (subComponents[i] instanceof JComponent) {
				setComponentMnemonics((JComponent) subComponents[i]);
			}
		}
	}

	public static String replaceAll(String fullString, String textToFind, String replaceWithText) {
		int findLength = textToFind.length();
		StringBuffer fullStringBuffer = new StringBuffer(fullString);
		int nextIndex = -1;
		do {
			// The search restarts one character past the previous match's start, in the updated
			// buffer; replacing - with + in a-b-c gives a+b+c.
			nextIndex = fullStringBuffer.toString().indexOf(textToFind, nextIndex + 1);
			if (nextIndex != -1) {
				fullStringBuffer.replace(nextIndex, nextIndex + findLength, replaceWithText);
			} else {
				break;
			}
		} while (true);

		return fullStringBuffer.toString();
	}

	public static String formatListAsParens(List list) {
		String formattedValue;

		// An empty list gets the element -1 in place, which changes the caller's list, so the list
		// must be modifiable. [] becomes (-1) and [3, 5] becomes (3, 5).
		if (list.isEmpty()) {
			list.add(new Integer(-1));
		}

		formattedValue = list.toString();

		// A bracket inside an element's own text is converted as well.
		formattedValue = formattedValue.replace('[', '(');
		formattedValue = formattedValue.replace(']', ')');

		return formattedValue;
	}

	public static boolean isColumnSelectionValid(JTable table, int col) {
		int numSelectedRows, i;
		String selValue;

		int[] selectedRows = table.getSelectedRows();
		numSelectedRows = selectedRows.length;
		// With no selected rows the loop is skipped and the result is true. Cells in column col
		// must be non-null Strings.
		for (i = 0; i < numSelectedRows; i++) {
			selValue = (String) table.getModel().getValueAt(selectedRows[i], col);
			if (selValue.trim().length() <= 0 || selValue.equals(IAppParameters.SEARCH_STATUS[0])
					|| selValue.equals(IAppParameters.SEARCH_STATUS[3])) {
				return false;
			}
		}
		return true;
	}

	public static int baseToIndex(char base) {
		// Matching ignores case: A is 1, C is 2, G is 3, T is 4, and anything else is 5.
		switch (base) {
		case 'A':
			return 1;
		case 'a':
			return 1;
		case 'C':
			return 2;
		case 'c':
			return 2;
		case 'G':
			return 3;
		case 'g':
			return 3;
		case 'T':
			return 4;
		case 't':
			return 4;
		default:
			return 5;
		}
	}

	public static char indexToBase(int index) {
		// Reverses baseToIndex for 1 to 4 and gives N for 5 or any other index. A round trip
		// therefore upper-cases bases and turns unknown ones into N.
		switch (index) {
		case 1:
			return 'A';
		case 2:
			return 'C';
		case 3:
			return 'G';
		case 4:
			return 'T';
		default:
			return 'N';
		}
	}

	public static String indexesToBases(int[] indices) {
		StringBuffer outStr = new StringBuffer("");
		// Uses the same code table as indexToBase, so {1, 4, 0} gives ATN.
		for (int i = 0; i < indices.length; i++) {
			switch (indices[i]) {
			case 1:
				outStr.append('A');
				break;
			case 2:
				outStr.append('C');
				break;
			case 3:
				outStr.append('G');
				break;
			case 4:
				outStr.append('T');
				break;
			default:
				outStr.append('N');
				break;
			}
		}
		return outStr.toString().trim();
	}

	public static int countSelected(List sequenceList) {
		int cnt = 0;
		for (int i = 0; i < sequenceList.size(); i++) {
			// Counts only entries whose SNP status is exactly Selected; an empty list gives 0.
			if (((SelectedSeqInfo) sequenceList.get(i)).getSnpStatus().equals("Selected")) {
				cnt++;
			}
		}
		return cnt;
	}

	public static String buildColoredHtml(String myString, int extent, String twoRowsColor) {
		// The last extent characters form the plain second part, and the rest is underlined and
		// italic; ACGTAC with extent 2 splits into ACGT and AC. An extent at or above the length
		// leaves the first part empty. A negative extent pushes splitPoint past the end, and
		// substring throws.
		int splitPoint = myString.length() - extent;
		if (splitPoint <= 0)
			splitPoint = 0;
		String firstPart = myString;
		String secondPart;
		String upperLowerColor = twoRowsColor.equals(SequenceUtil.whiteColor) ? SequenceUtil.navyColor
				: SequenceUtil.whiteColor;
		String fontText = "<FONT face = " + "\"" + fontName + "\"" + " SIZE=3>";
		firstPart = "<U><I>" + fontText + myString.substring(0, splitPoint) + "</FONT></U></I>";
		secondPart = fontText + myString.substring(splitPoint) + "</FONT>";

		return "<html><table border=0 cellspacing=0 cellpadding=0 >"
				+ "<tr><td color= " + twoRowsColor + " valign=TOP>"
				+ firstPart + "</td>"
				+ "<td color= " + twoRowsColor + ">" + secondPart
				+ "</TD>" + "</TR></table></html>";
	}

	/**
	 * Extracts the text of an HTML string as built by buildColoredHtml: the
	 * upper-cased contents of its two FONT tags are joined. A string without
	 * HTML is returned upper-cased.
	 *
	 * @param htmlStr
	 * @return the text of the html content
	 */
	public static String extractHtmlText(String htmlStr) {
		String html = "HTML";
		String font = "SIZE=3>";
		String setA = "<";
		String htmlUpStr = htmlStr.toUpperCase(Locale.ENGLISH);
		String reString = htmlUpStr;
		// The test runs on the upper-cased copy, so the html tag matches in any case. Each of the
		// two steps skips past SIZE=3> and keeps the text up to the next tag, so the label that
		// buildColoredHtml builds for ACGTAC gives back ACGTAC.
		if (htmlUpStr.indexOf(html) != -1) {
			reString = "";
			htmlUpStr = htmlUpStr.substring(htmlUpStr.indexOf(font) + font.length());
			reString += htmlUpStr.substring(0, htmlUpStr.indexOf(setA));
			htmlUpStr = htmlUpStr.substring(htmlUpStr.indexOf(setA));
			htmlUpStr = htmlUpStr.substring(htmlUpStr.indexOf(font) + font.length());
			reString += htmlUpStr.substring(0, htmlUpStr.indexOf(setA));
		}
		return reString;
	}

	public static boolean isOsVersionSupported() {
		boolean supportedOs = false;
		// Both versions are parsed as doubles, so os.version must be a plain number. For an
		// unsupported version the method only prints a stack trace for a locally created exception
		// and returns false.
		if (Double.parseDouble(osVersion) <= Double.parseDouble(fileOsVersion)) {
			supportedOs = true;
		} else {
			try {
				throw (new IOException("IOE-OS110"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return supportedOs;
	}

	public static String readOsVersion() {
		FileReader fileReader = null;
		BufferedReader reader;
		String line;
		String fileOsVersion = defaultOsVersion;

		try {
			// The file sits in the DATA_FILES_FOLDER folder under the working directory, and only
			// its first line is read.
			File osVersionFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
					+ FileBundle.getValue("OS_DESCRIPTION_FILE"));
			if (osVersionFile.exists()) {
				fileReader = new FileReader(osVersionFile);
				reader = new BufferedReader(fileReader);
				if ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						// Parsing and converting back to a string normalizes the value, so a line
						// holding 6 becomes 6.0. A non-numeric line throws, and the catch returns
						// the default.
						fileOsVersion = "" + Double.parseDouble(line.trim());
					} else {
						fileOsVersion = defaultOsVersion;
					}
				}
				reader.close();
				fileReader.close();
			} else {
				fileOsVersion = defaultOsVersion;
			}
		} catch (Exception e) {
			fileOsVersion = defaultOsVersion;
		}
		return fileOsVersion;
	}

}
