package com.braderen.toolkit300.data;

/**
 * The state a progress dialog polls from a running task: the bar range, the current value, a
 * message, and the done and interrupted flags.
 */
public interface IProgressBarModel {

	public int getMinValue();

	public int getMaxValue();

	public int getCurrentValue();

	/**
	 * Adds theDelta to the current value and returns the new value.
	 */
	public int updateCurrentValue(int theDelta);

	public String getMessage();

	public void setMessage(String theMessage);

	public boolean isDone();

	public void setDone();

	public boolean isIntrupted();

	public void setIntrupted();
}
