/*
 * Abstract base for a remote query. It keeps the server address, query parameter and download
 * format, message and key, and leaves building the query, parsing the reply, saving and exposing
 * the result to subclasses. A Loader thread drives each instance: it calls load with the reply
 * reader, then, unless stopped, sets itself as the loader and calls save. The Loader also reads
 * the download message key to decide which status update to run.
 */
package com.braderen.oligoproject.general.control;

import java.io.BufferedReader;
import java.util.Map;

public abstract class AccessQuery {

	/**
	 * Base wait in milliseconds added to every delay call, so delay(5000) waits up to 65000 ms.
	 */
	public static final long MAX_DELAY = 60000;

	protected String itsServerAddress;
	protected String itsQueryParam;

	protected String itsDownLoadMsg;
	protected String itsDownLoadMsgKey;
	protected String itsDownLoadFormat;

	protected Loader itsLoader;

	public AccessQuery(String aServerAddress, String aQueryParam, String aDownLoadFormat,
			String aDownLoadMsg, String aDownLoadMsgKey) {

		itsServerAddress = aServerAddress;
		itsQueryParam = aQueryParam;
		itsDownLoadFormat = aDownLoadFormat;
		itsDownLoadMsg = aDownLoadMsg;
		itsDownLoadMsgKey = aDownLoadMsgKey;

	}

	public abstract Object result();

	public abstract void clearResult();

	public abstract String query();

	public abstract void load(BufferedReader aBufferedReader);

	public abstract void save();

	public void saveOtherBlastResults(Map aResultsMap) {
	}

	public void setDownLoadFormat(String aDownLoadFormat) {
		itsDownLoadFormat = aDownLoadFormat;
	}

	public void setServerAddress(String aServerAddress) {
		itsServerAddress = aServerAddress;
	}

	public void setDownLoadMsg(String aDownLoadMsg) {
		itsDownLoadMsg = aDownLoadMsg;
	}

	public void setDownLoadMsgKey(String aDownLoadMsgKey) {
		itsDownLoadMsgKey = aDownLoadMsgKey;
	}

	public void setQueryParam(String aQueryParam) {
		itsQueryParam = aQueryParam;
	}

	public String getDownLoadFormat() {

		return itsDownLoadFormat;
	}

	public String getServerAddress() {

		return itsServerAddress;
	}

	public String getDownLoadMsg() {

		return itsDownLoadMsg;
	}

	public String getDownLoadMsgKey() {

		return itsDownLoadMsgKey;
	}

	public String getQueryParam() {

		return itsQueryParam;
	}

	/**
	 * Blocks on this object's monitor, so the caller must hold it (synchronized on this); an
	 * interrupt is printed and swallowed, and the method then returns early.
	 */
	protected void delay(long aQueryDelay) {

		try {

			wait(MAX_DELAY + aQueryDelay);

		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}

	@Override
	public String toString() {

		return "Server Address  : " + itsServerAddress + "Query Parameter : " + itsQueryParam
				+ "Download Format : " + itsDownLoadFormat + "DownLoad Key    : "
				+ itsDownLoadMsgKey + "DownLoad Message: " + itsDownLoadMsg;

	}


	public void setLoader(Loader loader) {
		itsLoader = loader;

	}

	public Loader getLoader() {
		return itsLoader;
	}

}
