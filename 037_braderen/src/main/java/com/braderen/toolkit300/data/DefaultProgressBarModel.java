package com.braderen.toolkit300.data;

/**
 * Default progress model: a range of 0 to 100 unless given, a current value that tasks advance,
 * a message, and the done and interrupted flags that end the task and its progress dialog.
 */
public class DefaultProgressBarModel implements IProgressBarModel {
	protected int itsMinValue = 0;
	protected int itsMaxValue = 100;
	protected int itsCurrentValue = 0;
	protected String itsMessage = "";
	protected boolean isDone = false;
	protected boolean isIntrupted = false;
	protected boolean isShowEndMsg = true;

	public DefaultProgressBarModel() {
	}

	public DefaultProgressBarModel(int theMinValue, int theMaxValue) {
		itsMinValue = theMinValue;
		itsMaxValue = theMaxValue;
		itsCurrentValue = theMinValue;
	}

	public int getMinValue() {
		return itsMinValue;
	}

	public int getMaxValue() {
		return itsMaxValue;
	}

	public void setMaxValue(int theMaxValue) {
		itsMaxValue = theMaxValue;
	}

	public int getCurrentValue() {
		return itsCurrentValue;
	}

	public void setCurrentValue(int theCurrentValue) {
		itsCurrentValue = theCurrentValue;
	}

	public int updateCurrentValue(int theDelta) {
		itsCurrentValue += theDelta;
		return itsCurrentValue;
	}

	public String getMessage() {
		return itsMessage;
	}

	public void setMessage(String theMessage) {
		itsMessage = theMessage;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setDone() {
		isDone = true;
	}

	public boolean isIntrupted() {
		return isIntrupted;
	}

	public void setIntrupted() {
		isIntrupted = true;
	}

	/**
	 * A task keeps running until it is interrupted.
	 */
	public boolean isRunning() {
		return !isIntrupted;
	}

	public boolean isShowEndMsg() {
		return isShowEndMsg;
	}

	public void setShowEndMsg(boolean theShowEndMsg) {
		isShowEndMsg = theShowEndMsg;
	}
}
