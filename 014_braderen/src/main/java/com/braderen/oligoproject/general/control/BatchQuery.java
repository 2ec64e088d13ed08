package com.braderen.oligoproject.general.control;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The queries of one LoadManager run, walked in order by getNextQuery. A rerun keeps the
 * queries left in the batch and starts again from index 0.
 */
public class BatchQuery {

	private List itsQueryList = new ArrayList();
	private int itsIndex = 0;
	private boolean isNextQuery = true;

	public void addQuery(AccessQuery aQuery) {
		itsQueryList.add(aQuery);
	}

	public void removeQuery(AccessQuery aQuery) {
		itsQueryList.remove(aQuery);
	}

	public boolean hasNextQuery() {
		return isNextQuery && itsIndex < itsQueryList.size();
	}

	public AccessQuery getNextQuery() {
		return (AccessQuery) itsQueryList.get(itsIndex++);
	}

	public void setNextQuery(boolean aNextQuery) {
		isNextQuery = aNextQuery;
	}

	public void setIndex(int aIndex) {
		itsIndex = aIndex;
	}

	public int getQuerySize() {
		return itsQueryList.size();
	}

	public Iterator getIterator() {
		return itsQueryList.iterator();
	}
}
