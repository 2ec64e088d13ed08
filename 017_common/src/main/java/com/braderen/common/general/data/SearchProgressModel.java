package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress model that broadcasts each change to registered ModelChangeListeners in registration
 * order.
 */
public class SearchProgressModel extends ProgressBarModel {
		
	protected int itsNumSequences = 1;
	protected int itsNumSeqsProcessed = 0;
	protected int itsNumErrorMsgs = 0;
	protected boolean itsConnOff = false;
	protected String itsAccNo;
	protected String[] itsAccNoStr;
	protected String itsOligoName = "";
	protected int itsProcessType = 0;
	protected String itsSearchType = "";
	
	//list of listeners
	protected List itsListenersList = new ArrayList();
	/**
	 * Constructor
	 * @param primer oligo name used in the message
	 *        such as "Sequence(s) with no Primers found"
	 */
	public SearchProgressModel(String primer) {
		this.itsOligoName = primer;
		// E.g. the name "Primers" gives "Sequence(s) with no Primers found".
		itsMessage = "Sequence(s) with no " + this.itsOligoName + " found";
	}
	
	public SearchProgressModel(String oligoName, String message) {
		this.itsOligoName = oligoName;
		itsMessage = message;
	}

	/**
	 * getConnOff
	 * @return connection off flag
	 */
	public boolean getConnOff() {
		return this.itsConnOff;
	}

	public void setConnOff() {
		this.itsConnOff = true;
	}

	public int getNumErrorMsgs() {
		return this.itsNumErrorMsgs;
	}

	/**
	 * Adds the given amount rather than one, so callers choose the step size.
	 */
	public void incrementNumErrorMsgs(int barLength) {
		itsNumErrorMsgs += barLength;
	}

	/**
	 * Get Accession
	*/
	public String getAccession() {
		return itsAccNo;
	}

	/**
	 * Set Accession
	 */
	public void setAccession(String accessionno) {
		itsAccNo = accessionno;
	}

	/**
	 * getNumSeqsProcessed
	 * @return number of processed sequences
	 */
	public int getNumSeqsProcessed() {
		return itsNumSeqsProcessed;
	}
	
	public void incrementNumSeqsProcessed(int barLength) {
		itsNumSeqsProcessed += barLength;
	}
	
	public boolean getContinueSearch() {
		// True until the inherited interrupt flag is set.
		return !isIntrupted;
	}	
	
	/**
	 * getAccNoArr
	 * @return String[]
	 */
	public String[] getAccNoArr() {
		 return itsAccNoStr;
	}
	
	/**
	 * setAccNoArr
	 * @param String str[]
	 */
	public void setAccNoArr(String str[]) {
		itsAccNoStr = str;
	}
	
	/**
	 * setSearchType
	 * @param String type
	 */
	public void setSearchType(String type) {
		itsSearchType = type;
	}
	
	/**
	 * getSearchType
	 * @return search type
	 */
	public String getSearchType() {
		return itsSearchType;
	} 
	
	/**
	 * getOligoName
	 * @return String
	 */
	public String getOligoName() {
		return itsOligoName;
	}   
	
	/**
	 * setOligoName
	 */
	public void setOligoName(String name) {
		itsOligoName = name;
	}      
	
	
	/**
	 * setProcessType
	*/
	public void setProcessType(int processType ) {
		itsProcessType = processType;
	}
	/**
	 * getProcessType
	 * 
	 * @return process type
	 */
	public int getProcessType() {
		return itsProcessType;
	}
	
	/**
	 * setSelNumSequences
	 * @param numSeq
	 */
	public void setSelNumSequences(int numSeq){
		itsNumSequences = numSeq;
	}
	
	/**
	 * getSelNumSequences
	 * @return itsNumSequences
	 */
	public int getSelNumSequences(){
		return itsNumSequences;
	}
	
	/**
	 * setCurrentValue
	 * @param numSeq
	 */
	public void setCurrentValue(int numSeq){
		super.itsCurrentValue = numSeq;
	}
	
	//Registers a listener notified when the model changes
	public void addModelChangeListener(ModelChangeListener aModelChangeListener) {
		itsListenersList.add(aModelChangeListener);
		
	}
	//Getter method for listeners
	public List getModelChangeListenerList() {
		// Returns the live list; changes made through it affect who is notified.
		return itsListenersList;
	}
	
	/**
	 * Listeners are called synchronously after the value changes, so they see the new value.
	 */
	public int updateCurrentValue(int aDelta) {
		super.itsCurrentValue += aDelta;		
		for (int i=0; i<itsListenersList.size();i++) {
			((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);
		}
		return super.itsCurrentValue;
	}
	
	/**
	 * Sets done and notifies every listener once; repeated calls notify again.
	 */
	public void setDone() {
		super.isDone = true;		
		for (int i=0; i<itsListenersList.size();i++) {
			((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);
		}
	}
	
	
}
