/*
 * Progress model that routes its updates through a ProgressBarManager instead of a listener list.
 * Current value changes notify the manager. Interruption, the continue flag and the working
 * accession are all read from or written to the manager, so the manager passed in must be
 * non-null.
 */
package com.braderen.common.general.data;

import com.braderen.common.general.manager.ProgressBarManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

public class AnalysisProgressModel extends SearchProgressModel {
	protected int itsModelID;
	protected ProgressBarManager itsProgressBarManager;
	
	public AnalysisProgressModel(String aOligoName, ProgressBarManager aProgressBarManager) {
		super(aOligoName);
		this.itsProgressBarManager = aProgressBarManager;
	} 
	
	/**
	 * Overrides the parent's listener loop, so only the manager is notified here. The new total is
	 * returned, so 3 plus 2 gives 5.
	 */
	public int updateCurrentValue(int aDelta) {
		super.itsCurrentValue += aDelta;
		this.itsProgressBarManager.notify(this);
					
		return super.itsCurrentValue;
	}	
	
	public void setModelID(int aModelID) {
		this.itsModelID = aModelID;
	}
	
	public int getModelID() {
		return this.itsModelID;
	}
	
	public boolean isInterrupted(){		
		return this.itsProgressBarManager.isInterrupted(this);
	}
	
	public boolean getContinueSearch() {
		return itsProgressBarManager.getContinueSearch();
	}
	
	public void setAccession(String aWorkingSeqNo) {		
		itsProgressBarManager.setAccessionNo(aWorkingSeqNo);
	}
}
