/*
 * Stand-in for Borland JDataStore's com.borland.datastore.TxManager (transaction log settings),
 * which no package registry serves. It holds only the setters this program calls and keeps their
 * values; nothing reads them, since no DataStore is opened here (projects use HSQLDB).
 */
package com.borland.datastore;

public class TxManager {

	private String aLogDir;
	private String bLogDir;
	private int logBlockSize;
	private int maxOpenLogs;
	private boolean softCommit;
	private boolean recordStatus;
	private boolean enabled;

	public void setALogDir(String dir) {
		aLogDir = dir;
	}

	public void setBLogDir(String dir) {
		bLogDir = dir;
	}

	public void setLogBlockSize(int size) {
		logBlockSize = size;
	}

	public void setMaxOpenLogs(int count) {
		maxOpenLogs = count;
	}

	public void setSoftCommit(boolean soft) {
		softCommit = soft;
	}

	public void setRecordStatus(boolean record) {
		recordStatus = record;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
