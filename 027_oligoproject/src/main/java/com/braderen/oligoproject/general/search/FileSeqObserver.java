/*
 * Handles sequences reported one by one by a SequenceFileReader during SearchTask.loadFiles, and
 * gets a fresh instance per file. Accepted sequences go to the owner's saveSequences; rejected
 * ones are logged with file, display name and filter name.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.common.sequence.io.SequenceFileReader;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

class FileSeqObserver implements Observer
{
	int index;
	final SearchTask owner;
	private final File file;

	FileSeqObserver(SearchTask searchTask, File aFile)
	{
		owner = searchTask;
		file = aFile;
		index = 0;
	}

	@Override
	public void update(Observable o, Object arg)
	{
		NSequence data = (NSequence) arg;
		SequenceFileReader reader = (SequenceFileReader) o;
		// Naming falls back from accession to sequence number; a 0 number yields the position,
		// e.g. the first sequence in each file with number 0 becomes Seq1.
		String seqName = data.getAccNo();
		if (seqName == null)
			seqName = data.getSeqNo() + "";
		if (seqName.trim()
				.equalsIgnoreCase("0"))
			seqName = "Seq" + (index + 1);
		if (owner.sequenceValidator.accept(data))
		{
			List dataList = new ArrayList();
			dataList.add(data);
			owner.saveSequences(dataList);
		}
		else
		{
			AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(file.getName()
					+ " " + seqName
					+ "-" + owner.sequenceValidator.getName()
					+ System.getProperty("line.separator"));
		}
		// Counts accepted and rejected sequences alike, so generated names track position.
		index++;
	}
}
