/*
 * Contract for a proxy mode: apply its settings, test connectivity, create IURLs of that mode, and
 * expose the verification progress dialog.
 */
package com.braderen.toolkit300.proxy.manager;

import com.braderen.toolkit300.proxy.IURL;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.IOException;
import java.net.UnknownHostException;

public interface IURLManager
{
	public void doSettings();
	public boolean verifyProxy() throws UnknownHostException, IOException;
	public IURL getNewURL(String theURLStr);
	public IURL getNewURL(java.lang.String theURLStr,java.lang.String theParams);
	public ProgressDlg getProgressDlg();
	
}
