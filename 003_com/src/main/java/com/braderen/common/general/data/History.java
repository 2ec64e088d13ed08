/*
 * Keeps a most-recently-used list of up to four file paths, newest first. add puts a new path at
 * the front and drops the oldest when full. A path already present, ignoring case, is instead
 * moved to the front through isExist and getAndModify, keeping its stored spelling.
 * getFileNameForDisplay builds a numbered, shortened label for one entry.
 */
package com.braderen.common.general.data;

import java.util.LinkedList;

public class History extends LinkedList {
	private int itsHistoryLength = 4;
	private String itsExtension = "bdp";

	public History() {
	}

	/**
	 * @param extension project file extension of the app (PApplication.APP_EXTN), used in place of
	 *                  the beacon designer "bdp" default
	 */
	public History(String extension) {
		itsExtension = extension;
	}

	public void add(String f) {
		if (f.indexOf(".") == 0)
			f = f + "." + "." + itsExtension;
		if (!isExist(f)) {
			if (size() >= itsHistoryLength)
				super.removeLast();
			super.addFirst(f);
		} // if
	} // add

	public String getFilePath(String idx) {
		return (String) super.get(Integer.parseInt(idx));
	} // getFilePath

	public String getAndModify(String idx) {
		String f = getFilePath(idx);
		super.remove(f);
		add(f);
		return f;
	} // getAndModify

	public String getFileNameForDisplay(int i) {
		String displayString = "";
		String drvName = "";
		String seperator = System.getProperty("file.separator");

		String path = this.getFilePath(new String("" + i));
		// Long paths keep the text up to the first separator, the tail from one character before
		// the last separator (at most 45 characters), and a middle cut to diff/2 characters at
		// each end around "....". For example, a 20-character tail gives diff 25 and keeps 12
		// middle characters on each side.
		if (path.length() > 50) {
			int firstIdx = path.indexOf(seperator) + 1;
			drvName = path.substring(0, firstIdx);
			int lastIdx = path.lastIndexOf(seperator) - 1;
			// a path with a single separator has no middle part
			if (lastIdx < firstIdx)
				lastIdx = firstIdx;
			String tempfn = path.substring(lastIdx);
			String tempmidpath = path.substring(firstIdx, lastIdx);
			if (tempfn.length() > 45)
				tempfn = tempfn.substring(tempfn.length() - 45);
			int diff =  45 - tempfn.length();
			if (tempmidpath.length() > diff) {
				if (diff > 2) {
					tempmidpath = tempmidpath.substring(0, diff / 2) + "...."
							+ tempmidpath.substring(tempmidpath.length()	- (diff / 2));
				} else
					tempmidpath = ".....";

			}
			path = drvName + tempmidpath + tempfn;
		}
		displayString = (i + 1) + " " + path;
		return displayString;

	} // getFileNameForDisplay

	/**
	 * A match is also moved to the front. getAndModify removes it and re-adds it, and the nested
	 * isExist finds nothing, so add puts it first.
	 */
	public boolean isExist(String f) {
		boolean rtVal = false;
		if (super.size() > 0) {
			for (int i = 0; i < super.size(); i++) {
				if (((String) super.get(i)).equalsIgnoreCase(f)) {
					rtVal = true;
					getAndModify("" + i);
					break;
				} // if
			} // for
		} // if
		return rtVal;
	} // isExist

} // History
