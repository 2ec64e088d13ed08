/*
 * Progress bar model that moves by a fixed increment: advance adds increment to the current value
 * with no bound check and no listener call, and with the default increment of 0 it does nothing
 * until setIncrement is called.
 */
package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

public class SteppedProgressModel extends DefaultProgressBarModel {
	private int increment = 0;

	public SteppedProgressModel() {

	}


	public SteppedProgressModel(int minValue, int maxValue) {

		super();

		itsMinValue = minValue;

		itsMaxValue = maxValue;

	}


	public void setMinValue(int v) {

		itsMinValue = v;

	}


	public void setIncrement(int increment) {

		this.increment = increment;

	}


	public void advance() {

		itsCurrentValue += increment;

	}


}
