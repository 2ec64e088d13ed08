/*
 * Stores or rejects each sequence a SequenceFileReader reports while SearchTask.loadFile reads one
 * file. The owning task's filter decides: an accepted sequence is saved through the owner, and a
 * rejected one is logged with the file name, a display name and the filter's name.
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

class FileSeqLoadObserver implements Observer
{
	int index;
	final SearchTask owner;
	private final File file;

	FileSeqLoadObserver(SearchTask searchTask, File aFile)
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
		// The display name comes from the accession, then the sequence number; a number of 0
		// becomes a 1-based position, e.g. the third reported sequence with accession null and
		// number 0 is named Seq3.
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
		// Counted for rejected sequences too, so the generated name always follows the position in
		// the file.
		index++;
	}
}
