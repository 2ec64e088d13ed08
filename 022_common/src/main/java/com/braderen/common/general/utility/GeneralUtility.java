package com.braderen.common.general.utility;

import com.braderen.common.general.data.IAppParameters;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers of the searches and their dialogs: number and text formats,
 * sequence strings, rating status, screen fractions and maps kept in files.
 */
public class GeneralUtility {

	public static DecimalFormat decimalFormat = new DecimalFormat("#0.0#");

	public static NumberFormat numberFormat = NumberFormat.getInstance();

	public static String formatFloat(float value) {
		return decimalFormat.format(value);
	}

	public static String formatInt(int value) {
		return numberFormat.format(value);
	}

	/**
	 * Numbers are formatted with numberFormat, anything else by toString.
	 */
	public static String toText(Object value) {
		if (value instanceof Number) {
			return numberFormat.format(value);
		}
		return value.toString();
	}

	/**
	 * Rating below 50 is Poor, below 75 Good, else Best.
	 */
	public static String statusFor(float rating) {
		if (rating < 50) {
			return IAppParameters.SEARCH_STATUS[4];
		} else if (rating < 75) {
			return IAppParameters.SEARCH_STATUS[2];
		}
		return IAppParameters.SEARCH_STATUS[1];
	}

	public static String getRatingStatus(float rating) {
		return statusFor(rating);
	}

	public static char complement(char base) {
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
			return base;
		}
	}

	public static String reverseSequence(String seq) {
		return new StringBuffer(seq).reverse().toString();
	}

	public static String reverseComplement(String seq) {
		StringBuffer sb = new StringBuffer(seq).reverse();
		for (int i = 0; i < sb.length(); i++) {
			sb.setCharAt(i, complement(sb.charAt(i)));
		}
		return sb.toString();
	}

	/**
	 * The given fraction of the screen height (vertical) or width.
	 */
	public static int screenFraction(double fraction, boolean isVertical) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (isVertical) {
			return (int) (screenSize.height * fraction);
		}
		return (int) (screenSize.width * fraction);
	}

	public static int scaledInt(double fraction, boolean isVertical) {
		return screenFraction(fraction, isVertical);
	}

	/**
	 * Reads the map saved by saveMap; an empty map when the file is missing or unreadable.
	 */
	public static Map loadMap(String fileName) {
		File file = new File(fileName);
		if (!file.exists()) {
			return new HashMap();
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return (Map) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new HashMap();
		}
	}

	public static void saveMap(String fileName, Map map) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
			try {
				out.writeObject(map);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
