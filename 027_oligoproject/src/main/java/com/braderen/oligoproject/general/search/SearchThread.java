/*
 * Worker thread that lets one RemoteQueryTask parse its response. Unless interrupted or the owner
 * has stopped, it cleans up and writes a successful BLAST or template result into the owner's
 * table at the row mapId gives. It then counts itself done and wakes pool waiters so
 * SearchTask.run re-checks its active thread count.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.common.blast.data.BlastRequest;
import com.braderen.oligoproject.blast.search.BlastSearchItem;
import com.braderen.oligoproject.tempstruct.fetch.TemplateStructSearchTask;

import java.io.BufferedReader;

public class SearchThread extends Thread
{
	BufferedReader reader;
	RemoteQueryTask item;
	SearchTask owner;

	public SearchThread(SearchTask aBlastSearcher, RemoteQueryTask aSearchItem,
			BufferedReader aReader)
	{
		// Joining the owner's thread group lets run count live workers with activeCount.
		super(aBlastSearcher.getThreadGroup(), "");
		reader = aReader;
		item = aSearchItem;
		owner = aBlastSearcher;
	}

	@Override
	public void run()
	{
		item.parseResponse(reader);
		// After stop or an interrupt the parsed response is left unused.
		if (isInterrupted() || (!owner.isRunning()))
		{
			// Do nothing.
		}
		else
		{
			item.cleanUp();
			if (item.getDownloadKey().equals(
					"BLAST_SEARCH_SUCCESS"))
			{
				BlastSearchItem blastSearchItem = (BlastSearchItem) item;
				BlastRequest blastRequest = (BlastRequest) item.fetchResult();
				// The request's sequence id is mapped to the table row before the table is
				// updated.
				blastSearchItem.updateTable(owner.getTableModel(), owner
						.mapId(blastRequest.getSeqId()));
			}
			if (owner.getMode() == SearchTask.MODE_TEMPLATE
					&& item.getDownloadKey().equals(
							"FILE_DL_SUCCESS"))
			{
				TemplateStructSearchTask taskTemplate = (TemplateStructSearchTask) item;
				taskTemplate.updateTable(owner.getTableModel(), owner.mapId(taskTemplate.getSeqNo()));
			}
		}
		// Done on every path, so the owner's wait loop learns of skipped tasks too.
		owner.incrementCounter();
		owner.getPool().wakeWaiters();
		try
		{
			finalize();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
