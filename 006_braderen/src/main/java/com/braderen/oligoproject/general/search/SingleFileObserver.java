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
 * Receives each sequence from one parsed file and either stores it or reports it through the
 * owner's filter.
 */
class SingleFileObserver implements Observer{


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
	SingleFileObserver(QueryRunner aOwner, File file){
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
	   if(label==null) label= sequence.getSeqNo() + "";     // If label doesn't exist use the id instead
		// A label of "0" becomes "Seq" plus the position counted from 1.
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

 		// The counter advances for rejected sequences as well.
 		index++;

	   }
}
