/*
 * Configures and checks plain java.net proxy access. doSettings writes the proxy host and port
 * into system properties and installs a TKAuthenticator as the default Authenticator, so both are
 * process-wide. verifyProxy applies those settings and fetches a test URL on a worker thread
 * behind a progress dialog. On success it makes this URL's manager and records connection status;
 * otherwise it turns a failure flagged by the worker into an exception. Static flags carry the
 * failure reason from the worker thread back to the caller.
 */
package com.braderen.toolkit300.proxy.manager;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.data.InternetSettings;
import com.braderen.toolkit300.data.TKAuthenticator;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.IURL;
import com.braderen.toolkit300.proxy.StandardURL;
import com.braderen.toolkit300.proxy.URL;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.IOException;
import java.net.Authenticator;
import java.net.UnknownHostException;

/**
 * Standard proxy except the NTLM
 */
public class StandardURLManager implements IURLManager
{
	IURL itsURL=null;
 	InternetSettingMng itsInternetSettingMng =null;
	InternetSettings itsInternetSettings = null;
	Authenticator itsTKAuthenticator  =null;
	/**
	 * Set by the worker when the test URL throws UnknownHostException and the fallback request
	 * then fails; verifyProxy resets it when throwing.
	 */
	static boolean itsIsUnknownHostException = false;
	/**
	 * Set from outside through setIsCancelled; verifyProxy turns it into setOperationCancelled
	 * plus an IOException, and resets it.
	 */
	static boolean itsIsCancelled = false;
	private ProgressDlg itsProgressDlg;
	String itsParams;
	

	public StandardURLManager()
 	{
		
	}

	public StandardURLManager(InternetSettingMng theInternetSettingMng)
	{
		itsInternetSettingMng = theInternetSettingMng;
		itsInternetSettings = itsInternetSettingMng.getInternetSettings();
	}
	
	
	public void doSettings()
	{
    	// Written as process-wide system properties, so they reach every code path that reads
    	// these keys, not only this manager.
    	System.getProperties().put("proxySet", new Boolean(itsInternetSettings.isProxySet()));
    	if(itsInternetSettings.isProxySet()) 
	    {
	    	System.getProperties().put("proxyHost", itsInternetSettings.getHost());
	    	System.getProperties().put("proxyPort", itsInternetSettings.getPort() + "");
	    	
	    	// The authenticator is installed once per manager instance; later calls keep the first
	    	// one.
	    	if(itsTKAuthenticator == null)
	    	{
	    		itsTKAuthenticator = new TKAuthenticator(itsInternetSettingMng);
	    		Authenticator.setDefault(itsTKAuthenticator);
	    	}
	    }
	    else {
	    	// Empty strings rather than removal: verifyProxy compares proxyHost with "" with no
	    	// null check.
	    	System.getProperties().put("proxyHost", ""); 
	    	System.getProperties().put("proxyPort", ""); 
	    } 
	}

	public boolean verifyProxy() throws UnknownHostException, IOException
	{
		// Must run first, because the status check below reads the proxyHost property written
		// here.
		doSettings();
		boolean aVerified = false;
		aVerified = verifyProxy(false);
		if(aVerified)
		{
			URL.setIURLMgr(this);
			// Status 0 when no proxy host is set, 1 when one is.
			if(System.getProperty("proxyHost").equals(""))
				itsInternetSettingMng.setConStatus(0);
			else
				itsInternetSettingMng.setConStatus(1);
		}
		else
		{
			// An unknown host takes precedence over cancellation; when neither flag is set the
			// method just returns false.
			if(itsIsUnknownHostException)
			{
				itsIsUnknownHostException = false;
				throw new UnknownHostException();
			}
			else if(itsIsCancelled)
			{
				itsIsCancelled = false;
				itsInternetSettingMng.setOperationCancelled(true);
				throw new IOException();
			}
		}
		return aVerified;
	}

  
  	public IURL getNewURL(String theURLStr)
   	{	
		itsURL = new StandardURL(theURLStr);
		return itsURL;
	}

	public IURL getNewURL(java.lang.String theURLStr,java.lang.String theParams)
	{
		itsParams=theParams;
		itsURL = new StandardURL(theURLStr,itsParams,"POST");
		return itsURL;
	}
	
	public static void setIsCancelled(boolean isCancelled) {
		itsIsCancelled = isCancelled;
	}
	
	public boolean verifyProxy(boolean isToShowMsg)
	{
		return verifyProxy(isToShowMsg, IApplication.RES_MSG.getString("PROXY_VERIFYING_TITLE"));		
	}
	
	public boolean verifyProxy(boolean isToShowMsg, String theTitle)
	{
		String aURLStr = IApplication.RES_FILES.getString("TESTING_URL");
    	return verifyProxy(isToShowMsg, theTitle, aURLStr);
	}
		
	public boolean verifyProxy(boolean isToShowMsg, final String theTitle, final String theURLStr)
	{
		// A connection already verified is not tested again.
		if(itsInternetSettingMng.getStatus())
			return true;
		
		itsInternetSettingMng.setStatus(false);
		final IProgressBarModel aProgressBarModel = new DefaultProgressBarModel();			
		
		itsProgressDlg = new ProgressDlg(itsInternetSettingMng.getParentFrame(),aProgressBarModel,theTitle,false);
		
		Thread aThread = new Thread()
		 {
			public void run()
				{
					try
					{	
						System.out.println("Verifying Internet settings....");
						java.net.URL aURL= new java.net.URL(theURLStr);
						Debug.println("Opening connection.....");
						java.net.URLConnection aURLCon = aURL.openConnection();
						Debug.println("Done. Now getting input stream.....");	
						// Checked between opening and reading, so an interruption ends the test
						// before the network read; setDone is called here because the return skips
						// the final one.
						if(aProgressBarModel.isIntrupted())
						{
							System.out.println("Interrupted");
							itsInternetSettingMng.setStatus(false);
							aProgressBarModel.setDone();
							return;
						}
						// Reading the input stream is what sends the request and confirms the
						// route.
						aURLCon.getInputStream();
						Debug.println("Done. Now Set Status");
						itsInternetSettingMng.setStatus(true);
						Debug.println("Done. Now set Model status done");
						aProgressBarModel.setDone();					
						System.out.println("All the steps of Verifying Internet connection Done.......... verified successfully");
					}
					catch(java.net.UnknownHostException uhe)
					{
						try
						{
							System.out.println("Trying once again.................");
							// Fallback address tried once when the test host cannot be resolved;
							// the unknown-host flag is raised only if this also fails.
							java.net.URL aURL= new java.net.URL("http://www.toolkit-vendor.example");
							java.net.URLConnection aURLCon = aURL.openConnection();
							if(aProgressBarModel.isIntrupted())
							{
								itsInternetSettingMng.setStatus(false);
								aProgressBarModel.setDone();
								return;
							}
							aURLCon.getInputStream();
							itsInternetSettingMng.setStatus(true);
							
						}
						catch(Exception theExcp)
						{
							itsInternetSettingMng.setStatus(false);
							
							System.out.println("ZZZZZZZZZZZZZZZZ This is an UnknownHostException  ...In the InternetSettingMng..."+uhe.getMessage()+"\n"+theExcp.getMessage());
							itsIsUnknownHostException = true;
							
						}
					}
					catch(java.io.IOException ioe)
					{
						itsInternetSettingMng.setStatus(false);
					}
					catch(Exception theExcep)
					{
						theExcep.printStackTrace();
						itsInternetSettingMng.setStatus(false);
						System.out.println("ISA - Proxy ...");
					}	
					
					aProgressBarModel.setDone();
				}
		 };
		aThread.setPriority(Thread.MAX_PRIORITY);
		aThread.start();
		// The status returned below is whatever the worker has set by the time showDlg returns.
		itsProgressDlg.showDlg();
		return itsInternetSettingMng.getStatus();
		
	}

	public ProgressDlg getProgressDlg()
	{
		return itsProgressDlg;
	}
	
}
