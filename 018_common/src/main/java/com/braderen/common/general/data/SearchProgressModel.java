/*
 * Tracks the progress of a sequence search for a progress bar: counts of processed sequences and
 * error messages, accession numbers, search settings, and the messages shown when an oligo is not
 * found. updateCurrentValue pushes progress and setDone finishes it, and both notify each
 * registered ModelChangeListener in the order it was added, passing this model. Processed counts
 * come either from plain increments or from the list of distinct sequence numbers that
 * incrementNumSeqsProcessed(int, int) fills. When that list is non-empty, setDone overwrites the
 * count with the list's size.
 */
package com.braderen.common.general.data;

import java.util.ArrayList;
import java.util.List;

public class SearchProgressModel extends ProgressBarModel {

  /**
   * Builds both not-found messages from the oligo name, plural for many sequences and singular for
   * one; for the name probe the plural reads Sequences with no probe found.
   */
  public SearchProgressModel(String oligoName) {
    itsOligoName = oligoName;
    itsMessage = "Sequences with no " + itsOligoName + " found";
    itsSingleSeqMsg = "Sequence with no " + itsOligoName + " found";
    itsProcessedSeqNoList = new ArrayList();
  }

  /**
   * Uses the given message for both the plural and the single-sequence text.
   */
  public SearchProgressModel(String oligoName, String message) {
    itsOligoName = oligoName;
    itsMessage = message;
    itsSingleSeqMsg = itsMessage;
    itsProcessedSeqNoList = new ArrayList();
  }

  /**
   * Passes the range to the parent model and leaves the oligo name and both messages empty.
   */
  public SearchProgressModel(int min, int max) {
    super(min, max);
    itsOligoName = "";
    itsMessage = "";
    itsSingleSeqMsg = "";
    itsProcessedSeqNoList = new ArrayList();
  }

  public boolean getConnOff() {
    return itsConnOff;
  }

  /**
   * Only sets the flag to true; no method here clears it.
   */
  public void setConnOff() {
    itsConnOff = true;
  }

  public int getNumErrorMsgs() {
    return itsNumErrorMsgs;
  }

  public void setNumErrorMsgs(int nErrorMsgs) {

    itsNumErrorMsgs = nErrorMsgs;
  }

  public void incrementNumErrorMsgs(int nErrorMsgs) {
    itsNumErrorMsgs += nErrorMsgs;
  }

  public String getAccession() {
    return itsAccNo;
  }

  public void setAccession(String accession) {
    itsAccNo = accession;
  }

  public int getNumSeqsProcessed() {
    return itsNumSeqsProcessed;
  }

  public void setNumSeqsProcessed(int nSeqsProcessed) {
    itsNumSeqsProcessed = nSeqsProcessed;
  }

  public void incrementNumSeqsProcessed(int delta) {
    itsNumSeqsProcessed += delta;
  }

  public boolean getContinueSearch() {
    // Returns the inverse of the interrupted flag inherited from ProgressBarModel, so a search
    // continues until that flag is set.
    return !super.isIntrupted;
  }

  public String[] getAccNoArr() {
    return itsAccNoStr;
  }

  public void setAccNoArr(String[] accArr) {
    itsAccNoStr = accArr;
  }

  public void setSearchType(String searchType) {
    itsSearchType = searchType;
  }

  public String getSearchType() {
    return itsSearchType;
  }

  public String getOligoName() {
    return itsOligoName;
  }

  public void setOligoName(String oligoName) {
    itsOligoName = oligoName;
  }

  public void setProcessType(int type) {
    itsProcessType = type;
  }

  public int getProcessType() {
    return itsProcessType;
  }

  public void setSelNumSequences(int nSeq) {
    itsNumSequences = nSeq;
  }

  public int getSelNumSequences() {
    return itsNumSequences;
  }

  /**
   * Sets the value without notifying listeners, unlike updateCurrentValue.
   */
  public void setCurrentValue(int value) {
    itsCurrentValue = value;
  }

  public void addModelChangeListener(ModelChangeListener l) {
    itsListenersList.add(l);
  }

  /**
   * Returns the list itself, so a caller that changes it changes who is notified.
   */
  public List getModelChangeListenerList() {
    return itsListenersList;
  }

  /**
   * Adds the increment, which may be negative, then notifies each listener before returning the
   * new total: from 10 with an increment of 5, listeners see 15 and 15 is returned.
   */
  public int updateCurrentValue(int increment) {
    itsCurrentValue += increment;

    for (int i = 0; i < itsListenersList.size(); i++) {
      ((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);
    }
    return itsCurrentValue;
  }

  public void setDone() {
    isDone = true;
    // Replaces the count only when distinct sequence numbers were recorded; otherwise the count
    // built from plain increments stands.
    if (!itsProcessedSeqNoList.isEmpty()) {
      itsNumSeqsProcessed = itsProcessedSeqNoList.size();
    }
    for (int i = 0; i < itsListenersList.size(); i++) {
      ((ModelChangeListener)itsListenersList.get(i)).modelChanged(this);
    }
  }

  public String getSignleSeqMsg() {
    return itsSingleSeqMsg;
  }

  public void setSignleSeqMsg(String singleSeqMsg) {
    itsSingleSeqMsg = singleSeqMsg;
  }

  public void setShowHintForError(boolean isToShow) {
    isToShowHint = isToShow;
  }

  public boolean isToShowHint() {
    return isToShowHint;
  }

  /**
   * Records the given sequence no as processed and sets the
   * processed count from the size of the processed list.
   * A sequence no that was already recorded is not counted again.
   * @param delta not used
   * @param currentProcessingSeqNo the sequence no being processed
   */
  public void incrementNumSeqsProcessed(int delta, int currentProcessingSeqNo) {
    Integer seqNoObj = new Integer(currentProcessingSeqNo);
    if (!itsProcessedSeqNoList.contains(seqNoObj)) {
      itsProcessedSeqNoList.add(seqNoObj);
      // Stores one less than the list size, so the first new sequence number gives 0 and the third
      // gives 2; setDone later stores the full size.
      itsNumSeqsProcessed = itsProcessedSeqNoList.size() - 1;
    }

  }

  protected int itsNumSequences = 1;

  protected int itsNumSeqsProcessed = 0;

  protected int itsNumErrorMsgs = 0;

  protected boolean itsConnOff = false;

  protected String itsAccNo;

  protected String[] itsAccNoStr;

  private String itsOligoName = "";

  /** indicates whether or not to show a hint for individual errors. */
  protected boolean isToShowHint = true;

  /** Process type. */
  protected int itsProcessType = 0;

  /** Search Type. */
  protected String itsSearchType = "";

  /** listener list for model change listeners. */
  protected List itsListenersList = new ArrayList();

  /** Message for a single sequence. */
  String itsSingleSeqMsg = "";

  /** ProcessedSeqNo list which contains the list of sequence nos that
   * are processed once.
   */
  private List itsProcessedSeqNoList;

}
