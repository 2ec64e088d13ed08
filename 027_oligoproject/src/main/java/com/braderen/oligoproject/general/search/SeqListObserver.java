/*
 * Passes each sequence a SequenceListReader reports during SearchTask.parseFiles to the owner's
 * saveSequence, together with the reader's current sequence list, without filtering.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.common.sequence.io.SequenceListReader;
import com.braderen.common.sequence.data.NSequence;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

class SeqListObserver implements Observer
{
	final SearchTask owner;

	SeqListObserver(SearchTask searchTask)
	{
		owner = searchTask;
	}

	@Override
	public void update(Observable o, Object arg)
	{
		NSequence data = (NSequence) arg;
		SequenceListReader reader = (SequenceListReader) o;
		List dataList = reader.getSequenceList();
		owner.saveSequence(data, dataList);
	}
}
