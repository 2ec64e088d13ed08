package com.braderen.common.general.data;

/**
 * Told by a progress model each time its values change.
 */
public interface ModelChangeListener {

	public void modelChanged(Object model);
}
