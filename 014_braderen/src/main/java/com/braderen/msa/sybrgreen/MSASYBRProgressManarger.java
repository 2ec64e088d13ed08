/*
 * Turns the absolute progress values reported by one primer-search sub-task into increments on a
 * shared search progress model. The sub-task's model is created or reset here, with its maximum
 * scaled by a per-model weight, and its updates come back through notify.
 */
package com.braderen.msa.sybrgreen;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;

public class MSASYBRProgressManarger extends ProgressBarManager{

	private final String PRIMER_SEARCH_STR = "SYBR Green Primer";

	/**
	 * Weight per model id, indexed by SYBR_PRIMER_SEARCH; only that one entry exists.
	 */
	float itsWtArray[] ;
	
	public static final int SYBR_PRIMER_SEARCH =0 ;
	
	int itsPrevCurrValue =0; 
	
	public MSASYBRProgressManarger(SearchProgressModel searchProgressModel) {
		super(searchProgressModel);
		init();
	}

	public void init()
	{
		itsDefaultAnalysisProgressModel = new AnalysisProgressModel(PRIMER_SEARCH_STR,this);
		
		itsWtArray = new float[1];
		
		itsWtArray [ SYBR_PRIMER_SEARCH ] = (float)0.80;
	}
	
	public void notify(AnalysisProgressModel analysisProgressModel) {
	
		if(itsSearchProgressModel.isIntrupted())
			return;
		
		int i= analysisProgressModel.getCurrentValue();
		
		int tCurrValue =  i;
		
		// Forward only the change since the last call: values 10 then 25 send 10 then 15.
		i -= this.itsPrevCurrValue; 
		
		itsSearchProgressModel.updateCurrentValue(i);
		
		itsPrevCurrValue = tCurrValue;
		
	}
	
	public void stop()
	{
		itsDefaultAnalysisProgressModel.setIntrupted();
	}
	
	public AnalysisProgressModel getNewProgressModel(int maxValue)
	{
		itsDefaultAnalysisProgressModel= new AnalysisProgressModel("",this);
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(maxValue);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		// Zero the baseline so the first notify on the new model is not reduced by the old one's
		// progress.
		itsPrevCurrValue=0;
		return itsDefaultAnalysisProgressModel;
	}
	public AnalysisProgressModel reset(int maxValue,int modelId)
	{
		itsDefaultAnalysisProgressModel.setMinValue(0);
		itsDefaultAnalysisProgressModel.setMaxValue(maxValue);
		itsDefaultAnalysisProgressModel.setCurrentValue(0);
		itsDefaultAnalysisProgressModel.setModelID(modelId);
		itsPrevCurrValue=0;
		return itsDefaultAnalysisProgressModel;
	}
	
	private void setWeightage(AnalysisProgressModel analysisProgressModel) 
	{
		int modelID = analysisProgressModel.getModelID();
		
		int maxVal = itsDefaultAnalysisProgressModel.getMaxValue();
		
		// Scales the maximum by the weight, so 1000 becomes 800 for model 0; any other model id
		// indexes past the array.
		itsDefaultAnalysisProgressModel.setMaxValue((int)((float)maxVal * itsWtArray[modelID]));
	}
	
	public AnalysisProgressModel getDefaultProgressModel(int maxValue, int modelId)
	{
		// reset must come first because setWeightage scales the maximum it has just set.
		reset(maxValue,modelId);
		
		setWeightage(itsDefaultAnalysisProgressModel);
		
		return itsDefaultAnalysisProgressModel;
	}
}
