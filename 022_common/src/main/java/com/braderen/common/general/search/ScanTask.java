package com.braderen.common.general.search;

import com.braderen.common.general.data.Sequence;
import com.braderen.common.general.data.TaskProgress;

/**
 * Defines how to scan the stages of a sequence task
 *
 */
public abstract class ScanTask {
    protected Sequence sequence ;
	public TaskProgress currentStage;
    public ScanTask(Sequence seq){
        sequence = seq;
    }
    
    /**
     * Called by TaskProgress.updateCurrentValue after every value change, so an implementation
     * runs once per progress update.
     */
    public abstract void begin(TaskProgress stage);
    
    public abstract void step() ;
    
    public abstract TaskProgress createStage(int step);
    
    public abstract  void finish();

	/**
	 * check if the scanner is intrupted
	 * @param currentStage
	 * @return true if it is intrupted
	 */
    public boolean checkInterrupted(TaskProgress currentStage) {
    	// Interruption is read from the wrapped sequence; the flag is set on the field
    	// currentStage, not on the stage passed in, so currentStage must be set first.
    	if(sequence.isIntrupted()) {
    		this.currentStage.setIntrupted();
    		return true;
    	}
		return false;
	}
    
    public boolean canContinue() {
    	return sequence.canContinue();
    }
    
    public void log(String msg) {
    	sequence.setLabel(msg);
    }

}
