package com.braderen.oligoproject.general.search;

import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.parser.SequenceTableParser;
import com.braderen.oligoproject.app.PApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes the parse of a sequence from some input file.
 */
class FileSequenceObserver implements Observer{


	/**
	 * The owner of this observer
	 */
	final QueryRunner owner;

	/**
	 * Current index of the sequence
	 */
	int index;

	private final File file;


	/**
	 * The default constructor
	 *
	 * @param aOwner
	 */
	FileSequenceObserver(QueryRunner aOwner, File file){
		owner = aOwner;
		this.file = file;
		index=0;
	}


	/**
	 * Update the implementation:
	 * Stores the sequence if it passes the filter, otherwise reports it
	 */
	@Override
	public void update(Observable o, Object arg){
	    NSequence sequence=(NSequence)arg;
	    SequenceTableParser parser=(SequenceTableParser)o;
	    String label = sequence.getLabel();
	   // A missing label falls back to the sequence id, and "0" becomes a position name such as
	   // "Seq1".
	   if(label==null) label= sequence.getSeqNo() + "";     // If label doesn't exist use the id instead
		if(label.trim().equalsIgnoreCase("0")){
			 label = "Seq" + (index + 1);
		}

	    if(owner.sequenceFilter.accept(sequence)){
	     List sData = new ArrayList();
	  	 sData.add(sequence);
  		 owner.saveSequences(sData);

  		}else{
	 		PApplication.itsMessageDoc.insertExceptionMsg(file.getName()+" " +label + "-" + owner.sequenceFilter.getRejectMessage() + System.getProperty("line.separator"));

 	 	  }

 		// index counts every sequence, accepted or not, so the position names follow file order.
 		index++;

	   }

}
