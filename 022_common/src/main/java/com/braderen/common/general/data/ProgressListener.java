/*
 * Callback that Sequence invokes through onChanged, passing itself, when its progress value
 * changes or it is marked done.
 */
package com.braderen.common.general.data;

public interface ProgressListener {
	public void onChanged(Sequence sequence) ;

	public void progressUpdated(ProgressTask task);
}
