package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

/**
 * A Progressbar Manager for Capture Probe Design
 *
 */
public class CaptureProbeProgressBarManager extends ProgressBarManager
{
	private final String CP_SEARCH_STR = "Capture Probe"; // for user description
	float[] itsWtArray; // weight array
	public static final int CAPTURE_PROBE_SEARCH = 0; // Capture Probe Id
	public static final int AMP_PRIMER_SEARCH = 1; // Amplification Primer Id
	public static final int MULTIPLEXING = 2; // Multiplexing Id

	int itsPrevCurrValue = 0;

	public CaptureProbeProgressBarManager(SearchProgressModel searchProgressModel){
		super(searchProgressModel);
		init();
	}

	/**
	 * Specific initialization method for this manager.
	 */
	@Override
	public void init()
	{
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel(CP_SEARCH_STR, this); // Default Analysis Progress Model

		// Indexed by the three id constants above; weights need not sum to 1.
		itsWtArray = new float[3];  // 3 Type of Progress Bar. Capture Probe Search, Amplification Primer Search, Multiplexing
		itsWtArray[CAPTURE_PROBE_SEARCH] = 0.25f;
		itsWtArray[AMP_PRIMER_SEARCH] = 0.25f;
		itsWtArray[MULTIPLEXING] = 0.25f;
	}

	public void setWeight(float w0, float w1, float w2)
	{
		itsWtArray[CAPTURE_PROBE_SEARCH] = w0;
		itsWtArray[AMP_PRIMER_SEARCH] = w1;
		itsWtArray[MULTIPLEXING] = w2;
	}

	@Override
	public void notify(AnalysisProgressModel notifyFrom)
	{
		if ( !itsSearchProgressModel.isIntrupted() ) // if not cleared
		{
			// notify From is supposed to be Current Analysis progress model
			int currValue = notifyFrom.getCurrentValue();

			// The search model takes increments, so only the change since the last notification is
			// passed on; itsPrevCurrValue must be reset whenever a new model starts at 0.
			int newValue = currValue - itsPrevCurrValue;

			itsSearchProgressModel.updateCurrentValue(newValue); // update Search Progress Model with incremental value of Current Value
			itsPrevCurrValue = currValue;

		}
	}

	@Override
	public void stop()
	{
		itsDefaultAnalysisProgressModel.setIntrupted();
	}

	@Override
	public AnalysisProgressModel getNewProgressModel(int span)
	{
		// Replaces the default model, so earlier holders of it no longer receive updates through
		// this manager.
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel("", this);
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(span);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsPrevCurrValue = 0;

		return itsDefaultAnalysisProgressModel;
	}

	/**
	 * Reuses the existing default model rather than creating a new one.
	 */
	public AnalysisProgressModel reset(int span, int modelID)
	{
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(span);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsDefaultAnalysisProgressModel.setModelID(modelID);
		itsPrevCurrValue = 0;
		return itsDefaultAnalysisProgressModel;
	}

	private void setWeightage(AnalysisProgressModel model)
	{
		int id = model.getModelID();
		int max = itsDefaultAnalysisProgressModel.getMaxValue();
		// Scales the span by the weight for the model's id, truncating to int. Example: span 1000,
		// weight 0.25 gives max 250. An id outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		max *= itsWtArray[id];
		itsDefaultAnalysisProgressModel.setMaxValue(max);
	}

	public AnalysisProgressModel getDefaultProgressModel(int span, int modelID)
	{
		// Reset must come first so the weight is applied to the fresh span, not to an already
		// scaled maximum.
		reset(span, modelID);

		// for fresh defaultAnalysisProgressModel;
		setWeightage(itsDefaultAnalysisProgressModel);

		return itsDefaultAnalysisProgressModel;
	}

}
