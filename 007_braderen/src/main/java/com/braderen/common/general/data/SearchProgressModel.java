/*
 * Tracks a sequence search for progress display. It holds the selected and processed sequence
 * counts, an error-message count, a connection flag, accession numbers, oligo and search-type
 * names, and four label texts. Progress changes made through updateCurrentValue,
 * updateProgressValue or setDone call modelChanged on each registered listener, in registration
 * order, on the calling thread. setCurrentValue changes the value without notifying anyone. Stop
 * and done state live in the inherited isIntrupted and isDone flags.
 */
package com.braderen.common.general.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model used for search progress bars
 */
public class SearchProgressModel extends ProgressBarModel{

	protected int itsNumSequences;           // Number of selected sequences
	protected int itsNumSeqsProcessed;       // Number of sequences processed
	protected int itsNumErrorMsgs;           // Number of error messages popped out
	protected boolean itsConnOff;            // Flag for connection off
  protected String itsAccNo;               // Accession number of selected sequence
	protected String [] itsAccNoStr;               // Array of accession numbers of selected sequences
	protected String itsOligoName = "";                 // Oligo name : Capture Probe / ASPE / Primers
	protected int itsProcessType;            // Probe Search / Primer Search type
	private String itsMessageForSingleSeq = "";   // Message for single sequence
	private  List itsProcessedSeqNoList;
	private int itsSeqNo = -1;



  protected String itsSearchType = "";     // Search Type
	protected List itsListenersList;    // List of all listeners listening to us
	private String itsLabel1Text;
	private String itsLabel2Text;
	private String itsLabel3Text;
	private String itsLabel4Text;



  public SearchProgressModel(String oligoName) {
    // Starts the selected count at 1, so a model for a single sequence works without a
    // setSelNumSequences call. Both messages are built from the oligo name; for example, "Primers"
    // gives "Sequences with no Primers found".
    itsNumSequences = 1;
    itsNumSeqsProcessed = 0;
    itsNumErrorMsgs = 0;
    itsConnOff = false;
    itsListenersList = new ArrayList();
    itsSearchType = "";
    itsOligoName = oligoName;
    itsMessage = "Sequences with no " + itsOligoName +  " found";
		itsMessageForSingleSeq = "Sequence with no "  + itsOligoName  + " found";
    itsProcessedSeqNoList = new ArrayList();
  }

  /**
   * Uses the given message as is; the single-sequence message keeps its empty default and the four
   * label texts stay null.
   */
  public SearchProgressModel (String oligoName, String message) {
    itsNumSequences = 1;
    itsNumSeqsProcessed = 0;
    itsNumErrorMsgs = 0;
    itsConnOff = false;
		itsOligoName = oligoName;
    itsListenersList = new ArrayList();
    itsMessage = message;
    itsProcessedSeqNoList = new ArrayList();
  }

	/**
	 * labels must hold at least four entries, or this throws ArrayIndexOutOfBoundsException; any
	 * extra entries are ignored.
	 */
	public SearchProgressModel (String oligoName, String message, String[] labels) {
    itsNumSequences = 1;
    itsNumSeqsProcessed = 0;
    itsNumErrorMsgs = 0;
    itsConnOff = false;
		itsOligoName = oligoName;
    itsListenersList = new ArrayList();
    itsMessage = message;
		itsLabel1Text = labels[0];
		itsLabel2Text = labels[1];
		itsLabel3Text = labels[2];
		itsLabel4Text = labels[3];
		itsProcessedSeqNoList = new ArrayList();
  }

	public boolean getConnOff () {
    return itsConnOff;
  }

  /**
   * The change goes one way: no method here clears the flag once it is set.
   */
  public void setConnOff () {
    itsConnOff = true;
  }

  public int getNumErrorMsgs () {
    return itsNumErrorMsgs;
  }

	public void setNumErrorMsgs (int value) {
    itsNumErrorMsgs = value;
  }

	/**
	 * Adds to the running total, so a negative value lowers it.
	 */
	public void incrementNumErrorMsgs (int value) {
    itsNumErrorMsgs = itsNumErrorMsgs + value;
  }

  public String getAccession() {
    return itsAccNo;
  }

  public void setAccession(String value) {
    itsAccNo = value;
  }

  public int getNumSeqsProcessed () {
    return itsNumSeqsProcessed;
  }

	/**
	 * Adds directly without recording a sequence number. A later call to the seqNo overload, or
	 * setDone with a non-empty list, recomputes the count from the list and discards these
	 * additions.
	 */
	public void incrementNumSeqsProcessed (int value) {
    itsNumSeqsProcessed = itsNumSeqsProcessed + value;
  }

	/**
	 * incrementValue is not used. The count is the number of distinct sequence numbers seen, minus
	 * one, so the sequence being worked on is not yet counted. For example, seqNo 4 gives the list
	 * [4] and a count of 0, seqNo 7 gives 1, and 7 again changes nothing; setDone later raises the
	 * count to 2.
	 */
	public void incrementNumSeqsProcessed (int incrementValue, int seqNo) {

		if (!itsProcessedSeqNoList.contains(new Integer(seqNo))) {
			itsProcessedSeqNoList.add(new Integer(seqNo));
			itsNumSeqsProcessed = itsProcessedSeqNoList.size() - 1;
		}
  }

	/**
	 * Returns the inverse of the inherited interrupt flag.
	 */
	public boolean getContinueSearch () {
		  if (!isIntrupted)
			return true;
		  else
	      return false;
  }

	public String[] getAccNoArr() {
    return itsAccNoStr;
  }

  public void setAccNoArr(String[] value) {
    itsAccNoStr = value;
  }

	public void setSearchType (String value) {
    itsSearchType = value;
  }

	public String getSearchType() {
    return itsSearchType;
  }

  public String getOligoName () {
    return itsOligoName;
  }

	public void setOligoName (String value) {
    itsOligoName = value;
  }

  public void setProcessType (int value) {
    itsProcessType = value;
  }

 	public int getProcessType () {
    return itsProcessType;
  }

  public void setSelNumSequences (int value) {
    itsNumSequences = value;
  }

  public int getSelNumSequences (){
    return itsNumSequences;
  }

	public void setCurrentValue(int value){
    itsCurrentValue = value;
  }

	/**
	 * Duplicates are kept, so a listener added twice is notified twice per change; no method
	 * removes a listener.
	 */
	public void addModelChangeListener (ModelChangeListener listener) {
    itsListenersList.add (listener);
  }

	/**
	 * Returns the model's own list rather than a copy, so changes made through it affect who is
	 * notified.
	 */
	public List getModelChangeListenerList() {
    return itsListenersList;
  }

  @Override
  public int updateCurrentValue(int increment){
    // Adds to the current value; for example, 30 with an increment of 5 becomes 35.
    itsCurrentValue += increment;

    // size() is read on every pass, so a listener added during notification is also notified in
    // this same pass.
    for(int i = 0; i < itsListenersList.size(); ++i) {
      ((ModelChangeListener)itsListenersList.get (i)).modelChanged(this);
    }
    return itsCurrentValue;
  }

  public int updateProgressValue(int value) {
    // Sets an absolute value rather than adding one, then notifies in the same way as
    // updateCurrentValue.
    itsCurrentValue = value;

    for(int i = 0; i < itsListenersList.size(); ++i)
      ((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);

    return itsCurrentValue;
  }

  @Override
  public void setDone() {
    isDone = true;
    // Replaces the lagging count from the seqNo overload with the full number of distinct
    // sequences. When none were recorded, the count built by the plain increment is kept.
    if(!itsProcessedSeqNoList.isEmpty()) {
			itsNumSeqsProcessed = itsProcessedSeqNoList.size();
		}
    for (int i = 0; i < itsListenersList.size(); ++i) {
      ((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);
    }
  }

	public void setLabel1Text(String value) {
    itsLabel1Text = value;
  }

	public String getLabel1Text() {
    return itsLabel1Text;
  }

	public String getLabel2Text() {
    return itsLabel2Text;
  }

	public String getLabel3Text() {
    return itsLabel3Text;
  }

	public String getLabel4Text() {
    return itsLabel4Text;
  }

	public void setLabel2Text(String value) {
    itsLabel2Text = value;
  }

	public void setLabel3Text(String value) {
    itsLabel3Text = value;
  }

	public void setLabel4Text(String value) {
    itsLabel4Text = value;
  }

	public void setMessageForSingleSeq (String value) {
    itsMessageForSingleSeq = value;
  }

	public String getMessageForSingleSeq() {
    return itsMessageForSingleSeq;
  }

}
