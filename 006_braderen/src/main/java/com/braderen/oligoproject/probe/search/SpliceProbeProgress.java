package com.braderen.oligoproject.probe.search;

import com.braderen.common.general.progress.AbstractProgress;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SearchProgressModel;

/**
 * Keeps track of the progress of the splice probe search
 * and scales the progress bar.
 *
 */
public class SpliceProbeProgress extends AbstractProgress {

	private final String probeName = "Splice Probe";
	float[] scaleFactors;
	public static final int DEFAULT_STATE = 0;
	
	
	int lastValue=0;
	public SpliceProbeProgress(SearchProgressModel model) {
		super(model);
		initCounter();
	}

	public void initCounter() {
		counter = new SearchProgressModel(probeName, this);
		scaleFactors = new float[1];
		scaleFactors[0]=0.60f;	//intron search
	}
	
	/**
	 * Adds the increase of the counter since the last update to the progress.
	 */
	public void onCounterUpdate(SearchProgressModel counter) {
		if (!progress.isIntrupted()) {
			int currentVal = counter.getCurrentValue();			
			// Passes only the increase since the last callback, so the shared progress is not
			// counted twice; a counter reset makes this start from zero again.
			int addedVal = currentVal - lastValue;						
			progress.updateCurrentValue(addedVal);
			lastValue = currentVal;
		}
	}
	public void cancel() {
		counter.setIntrupted();	
	}
	/**
	 * 
	 * Start a new counter for a process by resetting the current values of the counter.
	 * @param maxValue	Maximum value to be set for the counter
	 * @return			Instance of counter 
	 */
	public SearchProgressModel startCounter(int maxValue) {
		// Replaces the counter, unlike the two-argument overload, which resets the existing one in
		// place.
		counter = new SearchProgressModel("", this);
		counter.setCurrentValue(0);
		counter.setMaxValue(maxValue);
		counter.setStartValue(0);
		lastValue = 0;
		return counter;
	}
	/**
	 * 
	 * Start a new counter for a process by resetting the current values of the counter.
	 * @param maxValue	Maximum value to be set for the counter
	 * @return			Instance of counter
	 */
	public SearchProgressModel startCounter(int maxValue, int step) {
		// Reset the current counter
		counter.setCurrentValue(0);
		counter.setMaxValue(maxValue);
		counter.setStartValue(0);
		counter.setStep(step);
		lastValue = 0;
		return counter;
	}	
	// Function to scale down the maxvalue depending on scaling index specified.
	private void applyScaling(SearchProgressModel counter) {
		int scaleIndex = counter.getScaleIndex();
		int maxValue = this.counter.getMaxValue();
		// Shrinks the maximum by the factor, e.g. 1000 times 0.60 gives 600; only index 0 exists,
		// so any other scale index throws.
		this.counter.setMaxValue((int) (maxValue * scaleFactors[scaleIndex]));		
	}	
	/**
	 * Function is used to call the function to start a new counter and scale the counter
	 * @param maxValue - value to be set as maxValue for newCounter
	 * @param step - step value of the new counter
	 * @return - Return the progress Counter.
	 */
	public SearchProgressModel createScaledCounter(int maxValue, int step) {
		startCounter(maxValue, step);
		// Must follow startCounter so the scaled maximum is not overwritten by the reset.
		applyScaling(counter);
		return counter;
	}	
	
}
