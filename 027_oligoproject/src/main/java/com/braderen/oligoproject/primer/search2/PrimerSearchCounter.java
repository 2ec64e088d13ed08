/*
 * Holds its own counter in the inherited counter field and forwards each change to the shared
 * progress model. lastValue records the last count it reported, and it is reset to 0 whenever a
 * counter is created or configured, so the next delta starts from zero. The sense and antisense
 * weights scale a weighted counter's maximum down to 70% or 30%.
 */
package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.data.SearchProgressModel;

/**
 * Reports one search's progress to the shared SearchProgressModel as deltas, so several counters can
 * feed one overall total.
 */
public class PrimerSearchCounter extends com.braderen.common.general.progress.ProgressHandler {

	private final java.lang.String searchName = "Primer Search";
	float[] weights;
	public static final int SENSE_INDEX = 0;
	public static final int ANTISENSE_INDEX = 1;
	int lastValue = 0;

	public PrimerSearchCounter(SearchProgressModel prog) {
		super(prog);
		initCounter();
	}

	public void initCounter() {
		counter = new SearchProgressModel(searchName, this);
		weights = new float[2];
		weights[SENSE_INDEX] = 0.70f;
		weights[ANTISENSE_INDEX] = 0.30f;
	}

	public void updateProgress(SearchProgressModel currentCounter) {
		// skip the update once the search has been interrupted,
		// else pass on the change in the current count
		if ( ! progress.isIntrupted()) {
			int newValue = currentCounter.getCurrentValue();
			// Only the difference is sent. If the last count was 30 and the counter now reads 45,
			// 15 is added to the shared total.
			int updateValue = newValue - lastValue;
			progress.updateCurrentValue(updateValue);
			lastValue = newValue;
		}
	}

	public void interrupt() {
		// This marks only this object's own counter, while updateProgress checks the interrupted
		// flag on the shared progress model.
		counter.setIntrupted();
	}

	public SearchProgressModel createCounter(int maxValue) {
		counter = new SearchProgressModel("", this);
		counter.setCurrentCount(0);
		counter.setMaxValue(maxValue);
		counter.setStartCount(0);
		lastValue = 0;
		return counter;
	}

	public SearchProgressModel configureCounter(int maxValue, int countName) {
		counter.setCurrentCount(0);
		counter.setStartCount(0);
		counter.setProcessType(countName);

		// A countName of 1 takes the shared model's maximum instead of the maxValue argument.
		if (countName == 1)
			counter.setMaxValue(progress.getMaxValue());
		else
			counter.setMaxValue(maxValue);
		lastValue = 0;
		return counter;
	}

	private void applyWeight(SearchProgressModel sourceCounter) {
		int index = sourceCounter.getProcessType();
		int startWeight = counter.getMaxValue();
		// The process type, set earlier in configureCounter, indexes weights, so it must be 0 or
		// 1. A maximum of 1000 becomes 700 for sense and 300 for antisense.
		counter.setMaxValue((int) (startWeight * weights[index]));
	}

	public SearchProgressModel createWeightedCounter(int maxValue, int countName) {
		configureCounter(maxValue, countName);
		applyWeight(counter);
		return counter;
	}

}
