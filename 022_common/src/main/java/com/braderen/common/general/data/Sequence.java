/*
 * Progress model for one sequence task that also carries match and mismatch counters, a copy
 * number, a label, options, a note, an index and four names. updateCurrentValue,
 * setCurrentValueNotify and setDone each change the inherited state and then call onChanged(this)
 * on every registered listener in the order they were added, while setCurrentValue changes the
 * value without notifying anyone. canContinue reads the inherited interrupt flag, and subclasses
 * may override it.
 */
package com.braderen.common.general.data;

import java.util.ArrayList;
import java.util.List;

public class Sequence extends  SteppedProgressModel {
	protected int copyNumber = 1;
    protected int matchCount = 0;
    protected int mismatchCount = 0;
    protected boolean finished = false;
    protected String label;
    protected String[] options;
    protected String type = "";
    protected int index = 0;
    protected String note = "";
    /**
     * Raw list of ProgressListener objects; the notify loops cast each entry, so adding anything
     * else through getListeners makes them throw ClassCastException.
     */
    protected List listeners = new ArrayList();
    private String forwardName;
    private String reverseName;
    private String probeName;
    private String extraName;

	/**
     * Default Constructor 
     * @param type The type of Sequence Object
     */
	public Sequence(String type) {
		super();
		this.type = type;
        // A type of "primer" gives the message "Sequence(s) with no primer found".
        itsMessage = "Sequence(s) with no " + this.type + " found";
	}

	/**
	 * Constructor
	 * @param type message
	 */
    public Sequence(String type, String message) {
        super();
        this.type = type;
        itsMessage = message;
    }
	/**
	 * The names array must hold at least four entries, read as forward, reverse, probe and extra
	 * name in that order; a shorter array throws ArrayIndexOutOfBoundsException and entries past
	 * the fourth are ignored.
	 */
	public Sequence(String type, String message, String[] names) {
		super();		
		this.type = type;
		itsMessage = message;
		
		forwardName = names[0];
		reverseName = names[1];
		probeName = names[2];
		extraName  = names[3];
	}
	public boolean isFinished () {
    	return finished;
    }
    
    public void markFinished () {
    	finished = true;
    }
    
    
	public int getMismatchCount() {
		return mismatchCount;
	}

	/**
	 * A negative inc lowers the total, and nothing here keeps it at or above zero.
	 */
	public void addMismatches(int inc) {
		// set or increase the number of mismatches
		this.mismatchCount += inc;
	}
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		;
	}	
	public int getMatchCount() {
		return matchCount;
	}

	public void addMatches(int inc) {
		this.matchCount += inc;

	}	
	public boolean canContinue() {
		return !isIntrupted;
	}
	public String[] getOptions() {
		return options;
	}
	public void setOptions(String[] options) {
		this.options = options;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getNote() {
		return note;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
	public void setCopyNumber(int copyNumber) {
		this.copyNumber = copyNumber;
	}
	public int getCopyNumber() {
		return copyNumber;
	}
	/**
	 * Sets the value without notifying listeners; setCurrentValueNotify is the variant that lets
	 * them see the change.
	 */
	public void setCurrentValue (int value) {
		itsCurrentValue = value;
	}
	/**
	 * add a listener
	 * @param listener
	 */
	public void addListener (ProgressListener listener) {
		listeners.add(listener);
	}
	public List getListeners() {
		return listeners;
	}
	
	/**
	 * Adds value before notifying, so each listener already sees the new total, e.g. 10 plus 5
	 * reports 15 and returns 15. The loop reads the list size on every pass, so a listener added
	 * during notification is also called.
	 */
	public int  updateCurrentValue(int value){
        itsCurrentValue += value;
        for (int i = 0 ; i < listeners.size() ; i++) {
        	((ProgressListener)listeners.get(i)).onChanged(this);
        }
        return itsCurrentValue;
    }

	/**
	 * Sets the current value and notifies the listeners
	 * @param value
	 * @return
	 */
    public int setCurrentValueNotify(int value){
        itsCurrentValue = value;
        for (int i = 0 ; i < listeners.size() ; i++) {
        	((ProgressListener)listeners.get(i)).onChanged(this);
        }
        return itsCurrentValue;
    }
    
    /**
     * It notify the listeners when done
     */
    @Override
    public void setDone(){
        // isDone is set before the loop so listeners see the task as done when onChanged runs.
        isDone = true; 
        for (int i = 0 ; i < listeners.size() ; i++) {
        	((ProgressListener)listeners.get(i)).onChanged(this);
        }
    }
	/**
	 * @param forwardName the forwardName to set
	 */
	public void setForwardName(String forwardName) {
		this.forwardName = forwardName;
	}
	/**
	 * @return the forwardName
	 */
	public String getForwardName() {
		return forwardName;
	}
	/**
	 * @return the reverseName
	 */
	public String getReverseName() {
		return reverseName;
	}
	/**
	 * @return the probeName
	 */
	public String getProbeName() {
		return probeName;
	}
	/**
	 * @return the extraName
	 */
	public String getExtraName() {
		return extraName;
	}
	/**
	 * @param reverseName the reverseName to set
	 */
	public void setReverseName(String reverseName) {
		this.reverseName = reverseName;
	}
	/**
	 * @param probeName the probeName to set
	 */
	public void setProbeName(String probeName) {
		this.probeName = probeName;
	}
	/**
	 * Has the same effect as setForwardName.
	 */
	public void resetForwardName(String forwardName) {
		this.forwardName = forwardName;
	}

}
