/*
 * Turns progress from one reusable AnalysisProgressModel into increments on a shared
 * SearchProgressModel. Each notify passes the model's current value minus the last value seen,
 * then remembers the new value. reset and getNewProgressModel zero that memory so a restarted
 * model starts again from zero. getDefaultProgressModel scales the maximum by the weight of the
 * stage named by the model ID.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

public class CaptureProbeProgressBarManager extends ProgressBarManager{
	private final String CP_SEARCH_STR="Capture Probe";
	float[] itsWtArray;
	public static final int CAPTURE_PROBE_SEARCH = 0;
	public static final int AMP_PRIMER_SEARCH = 1;
	public static final int MULTIPLEXING = 2;
	int itsPrevCurrValue;
	
	public CaptureProbeProgressBarManager(SearchProgressModel aSearchProgressModel){
		super(aSearchProgressModel);
		itsPrevCurrValue = 0;
		init();
	}
	
	public void init(){
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel(CP_SEARCH_STR,this);
		// One weight per stage, indexed by CAPTURE_PROBE_SEARCH, AMP_PRIMER_SEARCH and
		// MULTIPLEXING; each defaults to 0.25.
		itsWtArray = new float[3];
		itsWtArray[0] = 0.25f;
		itsWtArray[1] = 0.25f;
		itsWtArray[2] = 0.25f;
	}

	public void setWeight(float aCaptureProbePercent, float aAmpPrimerPercent, float aMultiPlexPercent){
		itsWtArray[0]=aCaptureProbePercent;
		itsWtArray[1]=aAmpPrimerPercent;
		itsWtArray[2]=aMultiPlexPercent;
	}
	public void notify(AnalysisProgressModel aAnalysisProgressModel) {
		// While interrupted no increment is sent and the last-seen value stays unchanged.
		if (!itsSearchProgressModel.isIntrupted()){
			int itsCurrentLabelText = aAnalysisProgressModel.getCurrentValue();
		    // Values 10 then 25 send increments of 10 and then 15.
		    int increValue = itsCurrentLabelText - itsPrevCurrValue;
		    itsSearchProgressModel.updateCurrentValue(increValue);
			itsPrevCurrValue = itsCurrentLabelText;
		}
		
	}
	public void stop() {
		itsDefaultAnalysisProgressModel.setIntrupted();
	}
		
	
	public AnalysisProgressModel getNewProgressModel(int aMaxValue){
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel("",this);
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(aMaxValue);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsPrevCurrValue = 0;
		return itsDefaultAnalysisProgressModel;	
	}
	
	public AnalysisProgressModel reset(int aMaxValue,int aModelID){
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(aMaxValue);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsDefaultAnalysisProgressModel.setModelID(aModelID);
		itsPrevCurrValue = 0;
		return itsDefaultAnalysisProgressModel;
	}
	private void setWeightage(AnalysisProgressModel aModel){
		int modelID= aModel.getModelID();
		int newMaxValue = itsDefaultAnalysisProgressModel.getMaxValue();
		// The product is computed in float and truncated back to int: a maximum of 100 with weight
		// 0.25 gives 25, and 10 gives 2. IDs outside 0 to 2 throw ArrayIndexOutOfBoundsException.
		newMaxValue *= itsWtArray[modelID];
		itsDefaultAnalysisProgressModel.setMaxValue(newMaxValue);
	}
	
	public AnalysisProgressModel getDefaultProgressModel(int aMaxValue,int aModelID){
		// reset must run first so the weight is applied to the fresh maximum, not to an already
		// scaled one.
		reset(aMaxValue, aModelID);
		setWeightage(itsDefaultAnalysisProgressModel);
		return itsDefaultAnalysisProgressModel;
	}
}
