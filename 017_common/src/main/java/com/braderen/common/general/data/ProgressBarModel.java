/*
 * Progress model whose bounds and current value are set directly on inherited fields.
 * updateProgressBar advances the value by a preset step.
 */
package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

public class ProgressBarModel extends DefaultProgressBarModel{
	
	private int itsUpdateFactor=0;
	
	public ProgressBarModel(){
		super();		
	}
	
	public ProgressBarModel(int aMinValue, int aMaxValue){
		super.itsMinValue=aMinValue;
		super.itsMaxValue=aMaxValue;
	}
	
	public void setMinValue(int aMinValue){
		super.itsMinValue=aMinValue;
	}
	
	public void setUpdateFactor(int aUpdateFactor){
		itsUpdateFactor=aUpdateFactor;
	}
	
	public void updateProgressBar(){
		// Adds the step without checking the maximum, so with the default factor of 0 nothing
		// changes and with 5 the value goes from 10 to 15.
		super.itsCurrentValue+=itsUpdateFactor;
	}    

}
