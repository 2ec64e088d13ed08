package com.braderen.common.blast.data;

import java.util.HashMap;

/**
 * The local BLAST databases and the genome group each one is assigned to (1 human, 2 microbe,
 * 3 other, -1 none), as the genome dialog edits them. The given assignments are copied, so the
 * caller's map keeps its values until the dialog's result is taken; a database it does not hold
 * starts unassigned.
 */
public class LocalDBModel {

	private String[] itsDBArr;

	private HashMap itsLocalHashMap = new HashMap();

	public LocalDBModel(String[] dbNames, HashMap localDBHashMap) {
		itsDBArr = dbNames;
		for (int i = 0; i < dbNames.length; i++) {
			Object group = localDBHashMap == null ? null : localDBHashMap.get(dbNames[i]);
			itsLocalHashMap.put(dbNames[i], group == null ? new Integer(-1) : group);
		}
	}

	/**
	 * @return the database names, in the order of the list the dialog shows
	 */
	public String[] getDBArr() {
		return itsDBArr;
	}

	/**
	 * @return database name → genome group
	 */
	public HashMap getLocalHashMap() {
		return itsLocalHashMap;
	}

	/**
	 * Assigns the database to a genome group (-1 removes the assignment).
	 */
	public void replaceToLocalDBHashMap(String dbName, Integer genomeGroup) {
		itsLocalHashMap.put(dbName, genomeGroup);
	}
}
