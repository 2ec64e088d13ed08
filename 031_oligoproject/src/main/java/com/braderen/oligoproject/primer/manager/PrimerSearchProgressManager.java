package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.AnalysisProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.manager.ProgressBarManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

public class PrimerSearchProgressManager extends ProgressBarManager
{

	private final String PRIMER_SEARCH_STR = "Primer Search";
	
	/**
	 * Previous Value Degeff for Progress Bar 
	 */
	int itsPrevCurrValue = 0;

	/**
	 * Id for Primer Search Model
	 */
	public static final int PRIMER_SEARCH = 0;
	
	/**
	 * Id for Multiplexing Primers Search Model
	 */
	public static final int MULTIPLEXING_PRIMERS = 1; 
	
	float itsWtArray[];
	
	/**
	 * @param inSearchProgressModel
	 */
	public PrimerSearchProgressManager(SearchProgressModel inSearchProgressModel)
	{
		super(inSearchProgressModel);

		 // The default model and the weights exist only after init, so every later call depends on
		 // it.
		 init();
	}
	
	
	/**
	 * Creates the default progress model and the weightage of each search
	 */
	public void init()
	{
		// Initialize Default Progress Bar Model. 
		super.itsDefaultAnalysisProgressModel = new AnalysisProgressModel(PRIMER_SEARCH_STR,this);

		// Weights are indexed by model ID, so PRIMER_SEARCH and MULTIPLEXING_PRIMERS must stay 0
		// and 1. The two shares add up to 1.0.
		itsWtArray = new float[2];
		itsWtArray[PRIMER_SEARCH] = .7f;
		itsWtArray[MULTIPLEXING_PRIMERS] = .3f;
	}
	
	/**
	 * Method used to notify Overall Progress Bar about the progress of Search
	 * @param inAnalysisProgressModel
	 */
	public void notify(AnalysisProgressModel inAnalysisProgressModel)
	{
		// Once the overall search model is flagged as interrupted, later notifications are dropped
		// and itsPrevCurrValue stays unchanged.
		if(!(((DefaultProgressBarModel)super.itsSearchProgressModel).isIntrupted()))
		{
			// Get currrent value of search
			int newValue = ((DefaultProgressBarModel)inAnalysisProgressModel).getCurrentValue();
			// Only the increase since the last notification is passed on, because
			// updateCurrentValue adds to the overall value. A sub-search reporting 40 and then 55
			// adds 40 and then 15.
			int newCurrValue = newValue - itsPrevCurrValue;		
			
			// Updat the Progress value 
			super.itsSearchProgressModel.updateCurrentValue(newCurrValue);
			// This must be stored after the update, or the next notification would count the same
			// progress twice.
			itsPrevCurrValue = newValue;
		}		
	}
	
	
	/**
	 * Method used to stop this model
	 */
	public void stop()
	{
		((DefaultProgressBarModel)super.itsDefaultAnalysisProgressModel).setIntrupted();
	}
	
	
	/**
	 * @return New Model for Progress Model
	 */
	public AnalysisProgressModel getNewProgressModel(int inMaxValue)
	{
		AnalysisProgressModel newAnalysisProgModel = new AnalysisProgressModel("",this);
		
		
		newAnalysisProgModel.setMinValue(0);
		newAnalysisProgModel.setMaxValue(inMaxValue);
		newAnalysisProgModel.setCurrentValue(0);
		// A new model starts from zero, so the delta baseline is cleared too.
		itsPrevCurrValue = 0;

		// The new model replaces the default, so later reset and stop calls act on it.
		super.itsDefaultAnalysisProgressModel = newAnalysisProgModel;
		return newAnalysisProgModel;
	}
	
	/**
	 * Method used to reset Primer Search Progress Bar Model
	 */
	public AnalysisProgressModel reset(int inMaxValue,int inModelID)
	{
		super.itsDefaultAnalysisProgressModel.setMinValue(0);
		super.itsDefaultAnalysisProgressModel.setCurrentValue(0);
		super.itsDefaultAnalysisProgressModel.setModelID(inModelID);
		
		// Multiplexing ignores inMaxValue and takes its maximum from the overall search model.
		if(inModelID == MULTIPLEXING_PRIMERS)
			((DefaultProgressBarModel)super.itsDefaultAnalysisProgressModel).setMaxValue(((DefaultProgressBarModel)super.itsSearchProgressModel).getMaxValue());
		else
			((DefaultProgressBarModel)super.itsDefaultAnalysisProgressModel).setMaxValue(inMaxValue);
		
		itsPrevCurrValue = 0;
		return super.itsDefaultAnalysisProgressModel;
	}

	
	/**
	 * Method to set Weightage of Each search to be used upon Default Progress Model
	 * @param inAnalysisProgressModel
	 */
	private void setWeightage(AnalysisProgressModel inAnalysisProgressModel)
	{
		int id = inAnalysisProgressModel.getModelID();
		// This scales the current maximum by the share for the model ID. A maximum of 1000 becomes
		// 700 for PRIMER_SEARCH and 300 for MULTIPLEXING_PRIMERS. The int cast truncates, and an
		// ID outside 0..1 throws ArrayIndexOutOfBoundsException.
		int max = ((DefaultProgressBarModel)super.itsDefaultAnalysisProgressModel).getMaxValue();
		((DefaultProgressBarModel)super.itsDefaultAnalysisProgressModel).setMaxValue( (int)(max * itsWtArray[id]) );
	}
	
	
	/**
	 * Getter Method for Default Analysis Progress Model
	 */
	public AnalysisProgressModel getDefaultProgressModel(int inMaxValue,int inModelID)
	{
		// Reset has to run first so that the weight scales a freshly set maximum and not one that
		// was already scaled.
		reset(inMaxValue,inModelID);
		setWeightage(super.itsDefaultAnalysisProgressModel);

		return super.itsDefaultAnalysisProgressModel;
	}

}
