/*
 * Stage of a ScanTask that hands its work to that scanner: updateCurrentValue adds the step and
 * then calls scanner.begin(this) instead of notifying listeners, and canContinue, checkInterrupted
 * and setLabel are answered by the scanner using its own sequence, so setLabel writes to the
 * scanner's sequence label rather than this stage's.
 */
package com.braderen.common.general.data;

import com.braderen.common.general.search.ScanTask;

public class TaskProgress extends Sequence{
	protected int stepCount;
	protected ScanTask scanner;
    public TaskProgress(String itsMessage, ScanTask scanner){
    	// The one-argument Sequence constructor treats its argument as the type, so a value of "x"
    	// gives the message "Sequence(s) with no x found".
    	super(itsMessage);
    	this.scanner = scanner;
    }
    public int updateCurrentValue(int step){
        itsCurrentValue += step;
        scanner.begin(this);
        return itsCurrentValue;
    }
    
    public void setStepCount(int stepCount) {
    	this.stepCount = stepCount;
    }
    
    public int getStepCount() {
    	return stepCount;
    }

    public boolean checkInterrupted() {
    	return scanner.checkInterrupted(this);
    }
    
    @Override
    public boolean canContinue() {
    	return scanner.canContinue();
    }
	
	@Override
	public void setLabel(String msg) {
		scanner.log(msg);
	}


}
