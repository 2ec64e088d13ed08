/*
 * Parses one AccessQuery's reply on its own thread inside the LoadManager's thread group, then
 * saves the result and refreshes that sequence's table row.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.blast.data.BlastResult;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.tempstruct.control.QuikfoldQuery;

import java.io.BufferedReader;
import java.util.Map;

public class Loader extends Thread {

	public Map itsOligoInfoMap;
	BufferedReader itsReader;
	AccessQuery itsAccessQuery;
	LoadManager itsLoadManager;

	public Loader(LoadManager aLoadManager, AccessQuery aAccessQuery,
			BufferedReader aBufferedReader) {

		super(aLoadManager.getThreadGroup(), "");
		itsOligoInfoMap = aLoadManager.getOligoBlastMap();

		itsReader = aBufferedReader;
		itsAccessQuery = aAccessQuery;
		itsLoadManager = aLoadManager;

	}

	/**
	 * Saving and status updates are skipped if the thread was interrupted or the manager stopped
	 * querying. The count update and parent notification still run, so the manager sees this
	 * loader finish either way.
	 */
	public void run() {

		itsAccessQuery.load(itsReader);

		if (!isInterrupted() && itsLoadManager.getContinueQry()) {

			itsAccessQuery.setLoader(this);
			itsAccessQuery.save();

			// If the blast search based on the query, then this works to update
			// the status of the blast search
			if (itsAccessQuery.getDownLoadMsgKey().equals("BLAST_SEARCH_SUCCESS")) {

				BlastQuery rBQuery = (BlastQuery) itsAccessQuery;
				BlastResult rBr = (BlastResult) itsAccessQuery.result();
				rBQuery.updateStatus(itsLoadManager.getSeqTableModel(),
						itsLoadManager.getSeqTableIndex(rBr.getSeqNo()));

			}

			
			// Manager type 4 with a successful file download is handled as a QuikfoldQuery; the
			// cast fails for any other query type carrying that key.
			if ((itsLoadManager.getManagerFor() == 4)
					&& itsAccessQuery.getDownLoadMsgKey().equals("FILE_DL_SUCCESS")) {

				QuikfoldQuery rQfQuery = (QuikfoldQuery) itsAccessQuery;
				rQfQuery.updateStatus(itsLoadManager.getSeqTableModel(),
						itsLoadManager.getSeqTableIndex(rQfQuery.getSeqNo()));

				}

		}
		itsLoadManager.updateCount();
		itsLoadManager.getSeqThreadCreator().notifyParent();
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public Map getOligoInfoMap() {

		return itsOligoInfoMap;
	}


}
