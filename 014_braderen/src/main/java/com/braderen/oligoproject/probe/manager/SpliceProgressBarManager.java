/*
 * Turns progress reports from a single splice probe analysis into increments on a shared
 * SearchProgressModel. A default AnalysisProgressModel, replaced or reset through
 * getNewProgressModel, reset and getDefaultProgressModel, reports its current value to notify,
 * which forwards only the change since the last report. getDefaultProgressModel also scales the
 * model's maximum by a per-model weight.
 */
package com.braderen.oligoproject.probe.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

public class SpliceProgressBarManager extends ProgressBarManager {

	public static final int SPLICE_PROBE_SEARCH = 0;

	private final String SPLICE_SEARCH_STR 	= "Splice Probe";

	/**
	 * Holds one weight per model ID; only index SPLICE_PROBE_SEARCH exists, set to 0.6 in init.
	 */
	float[] itsWtArray;
	/**
	 * Last absolute value seen by notify; every reset or replacement of the model sets it back to
	 * 0.
	 */
	int     itsPrevCurrValue = 0;

	public SpliceProgressBarManager(SearchProgressModel searchPrgModel) {
		super(searchPrgModel);
		init();
	}

	public void init() {
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel(SPLICE_SEARCH_STR, this);
		itsWtArray = new float[1];

		itsWtArray[SPLICE_PROBE_SEARCH] 	= 0.6f;
	}


	public void notify(AnalysisProgressModel progressModel) {
		if (!itsSearchProgressModel.isIntrupted()) {
			int currCurrValue = progressModel.getCurrentValue();
			// Converts the absolute value to a delta; for example, a previous value of 30 and a
			// current value of 45 add 15.
			int diffVal 	  = currCurrValue - itsPrevCurrValue;
			itsSearchProgressModel.updateCurrentValue(diffVal);
			itsPrevCurrValue = currCurrValue;
		}
	}

	public void stop() {
		itsDefaultAnalysisProgressModel.setIntrupted();
	}

	public AnalysisProgressModel getNewProgressModel(int maxVal) {
		 itsDefaultAnalysisProgressModel = new AnalysisProgressModel("", this);
		 itsDefaultAnalysisProgressModel.setMinValue(0);
		 itsDefaultAnalysisProgressModel.setMaxValue(maxVal);
		 itsDefaultAnalysisProgressModel.setCurrentValue(0);
		 itsPrevCurrValue = 0;
		 return itsDefaultAnalysisProgressModel;
	}


	public AnalysisProgressModel reset(int maxVal, int modelID) {
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(maxVal);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsDefaultAnalysisProgressModel.setModelID(modelID);
		itsPrevCurrValue = 0;
		return itsDefaultAnalysisProgressModel;
	}

	/**
	 * @param analysisProgressModel AnalysisProgressModel
	 */
	private void setWeightage(AnalysisProgressModel analysisProgressModel) {
		int modelID    = analysisProgressModel.getModelID();
		int maxValue   = itsDefaultAnalysisProgressModel.getMaxValue();
		// For example, a maximum of 1000 with weight 0.6 becomes 600; a model ID other than 0 has
		// no entry in itsWtArray.
		itsDefaultAnalysisProgressModel.setMaxValue((int) (maxValue * itsWtArray[modelID]));
	}


	/**
	 * Resets the default progress model and scales its maximum value by the weight of the given model ID.
	 *
	 * @return AnalysisProgressModel
	 */
	public AnalysisProgressModel getDefaultProgressModel(int maxVal, int registrationID) {
		reset(maxVal, registrationID);
		// reset sets the maximum again before the weight is applied, so repeated calls do not
		// compound the scaling.
		setWeightage(itsDefaultAnalysisProgressModel);

		return itsDefaultAnalysisProgressModel;
	}

}
