/*
 * Starts Loader threads for a LoadManager's queries and blocks on this object's monitor until a
 * Loader calls notifyParent. For queries other than BLAST and template structure searches, it
 * first opens the query URL and hands the reader to the Loader. A failed open records a message on
 * the query, clears isConnected and starts no Loader for it. In that case waitForLoader returns
 * without waiting.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Starts the Loader threads of a LoadManager: up to MIN_THREAD at first, then one for each
 * next query, and waits until a Loader ends (notifyParent).
 */
public class ThreadCreator {

	/**
	 * Set by openReader on each open; waitForLoader and createNextThread read it to tell whether a
	 * Loader was started.
	 */
	private boolean isConnected = true;

	public synchronized void createMinThreads(LoadManager aLoadManager) {
		int count = 0;
		while (count < PApplication.MIN_THREAD && aLoadManager.hasNextQuery()
				&& aLoadManager.getContinueQry()) {
			AccessQuery aQuery = aLoadManager.getNextQuery();
			BufferedReader aReader = null;
			// BLAST and template structure queries run their own search in load()
			if (aLoadManager.getManagerFor() != LoadManager.BLAST_SEARCH
					&& aLoadManager.getManagerFor() != LoadManager.TEMP_STRUCT_SEARCH) {
				aReader = openReader(aQuery);
				// A failed open ends the start-up loop: the query is not counted and no Loader
				// runs for it.
				if (aReader == null)
					break;
			}
			count++;
			startLoader(aLoadManager, aQuery, aReader);
		}
		// Waits only when at least one Loader started; with none, no thread would call
		// notifyParent.
		if (count > 0)
			waitForLoader();
	}

	public synchronized void createNextThread(LoadManager aLoadManager, AccessQuery aQuery) {
		BufferedReader aReader = null;
		if (aLoadManager.getManagerFor() != LoadManager.BLAST_SEARCH
				&& aLoadManager.getManagerFor() != LoadManager.TEMP_STRUCT_SEARCH) {
			aReader = openReader(aQuery);
		}
		if (isConnected)
			startLoader(aLoadManager, aQuery, aReader);
		waitForLoader();
	}

	public synchronized void waitManager() throws InterruptedException {
		wait();
	}

	public synchronized void notifyParent() {
		notify();
	}

	private void startLoader(LoadManager aLoadManager, AccessQuery aQuery, BufferedReader aReader) {
		Loader aLoader = new Loader(aLoadManager, aQuery, aReader);
		// Priority 3 is below Thread.NORM_PRIORITY, which is 5.
		aLoader.setPriority(3);
		aLoader.start();
	}

	private void waitForLoader() {
		// when no connection was made no Loader is left to wake this
		if (!isConnected)
			return;
		try {
			wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private BufferedReader openReader(AccessQuery aQuery) {
		isConnected = true;
		try {
			URL aUrl = new URL(aQuery.query());
			return new BufferedReader(new InputStreamReader(aUrl.openStream()));
		} catch (UnknownHostException e) {
			aQuery.setDownLoadMsg(QueryBundle.getValue("USER_OFFLINE"));
			aQuery.setDownLoadMsgKey("USER_OFFLINE");
		} catch (Exception e) {
			aQuery.setDownLoadMsg(QueryBundle.getValue("IO_EXCEPTION") + "\n");
			aQuery.setDownLoadMsgKey("IO_EXCEPTION");
		}
		// Reached only from a catch block, because a successful open returns inside the try.
		isConnected = false;
		return null;
	}
}
