/*
 * Sets up and checks NTLM proxy access. doSettings registers the SunJCE security provider and asks
 * the user for proxy credentials. It splits the user name into user and domain, then configures a
 * shared HttpClient with those credentials and the proxy host and port. verifyProxy runs the test
 * request on a worker thread behind a progress dialog. On success it installs this manager as
 * URL's manager; after a 407 with OK chosen, it prompts and tries again. Most state is static and
 * shared with NtlmURL.
 */
package com.braderen.toolkit300.proxy.manager;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.data.InternetSettings;
import com.braderen.toolkit300.data.LoginInfo;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.IURL;
import com.braderen.toolkit300.proxy.NtlmURL;
import com.braderen.toolkit300.proxy.URL;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.ProxyUserNameDlg;

import java.io.InputStream;
import java.net.NoRouteToHostException;
import java.security.Provider;
import java.security.Security;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.methods.GetMethod;

public class NtlmURLManager implements IURLManager
{
	
	/**
	 * doSettings hands this client to NtlmURL, whose own static field keeps it for every NtlmURL
	 * later built by getNewURL.
	 */
	public static org.apache.commons.httpclient.HttpClient itsClient = null;
	public static org.apache.commons.httpclient.HttpMethod itsGet=null;
	public static org.apache.commons.httpclient.NTCredentials itsNTC = null;
	public static org.apache.commons.httpclient.HostConfiguration itsHC = null;
	public static int itsStatus =-1;
	final IProgressBarModel aProgressBarModel = new DefaultProgressBarModel();
	InternetSettings itsInternetSettings = null;
	InternetSettingMng itsInternetSettingMng = null;
	ProgressDlg itsProgressDlg=null;
	IURL itsURL=null;
	public static boolean itsCheckProxysettings=false;
	/**
	 * Set by NtlmURL.openStream on a 407 and cleared on other exceptions there; verifyProxy reads
	 * it to decide whether to prompt again.
	 */
	public static boolean itsCheckUNamePswd=false;
	/**
	 * Dialog result: 0 for OK, 1 for cancel, -1 before any prompt.
	 */
	int itsUserPswdOption = -1;
	/**
	 * Written by the worker thread and read by verifyProxy after the dialog; recursive retries
	 * share it.
	 */
	boolean aVerified=false;
	ProxyUserNameDlg itsDlg = null;
	private static int itsCountOkClick = 0;

	public NtlmURLManager()
	{
		
	}

	public NtlmURLManager(InternetSettingMng theInternetSettingMng)
	{
		itsInternetSettingMng = theInternetSettingMng;
		itsInternetSettings = itsInternetSettingMng.getInternetSettings();
	}

    public void doSettings()
	{
		String itsUserName="";
		String itsPassword="";

		try
						 {
			//Registering the security provider for ntlm authentication
			Debug.println("checking......com.sun.crypto.provider.SunJCE");
			String secProviderName = "com.sun.crypto.provider.SunJCE";

			Provider secProvider =(Provider) Class.forName(secProviderName).newInstance();
			Security.addProvider(secProvider);
			Debug.println("done......com.sun.crypto.provider.SunJCE");

						}
		catch(Exception e)
		{

			e.printStackTrace();
		}

		itsDlg = new ProxyUserNameDlg(itsInternetSettingMng.getParentFrame(),itsInternetSettingMng.getUserNameDlgHelpIndex(),itsInternetSettings.getLoginInfo());
		itsUserPswdOption = itsDlg.showDlg();
		// Stored login values are read only on OK; otherwise the name and password stay empty
		// strings.
		if(itsUserPswdOption == 0) //ok
		{
			LoginInfo aLoginInfo=itsInternetSettingMng.getInternetSettings().getLoginInfo();
			itsUserName=aLoginInfo.getUserName();
			itsPassword =aLoginInfo.getPassWord();
		}
		else if(itsUserPswdOption == 1) //cancel
		{
			itsCheckUNamePswd = false;
			itsInternetSettingMng.setOperationCancelled(true);
		}



		itsClient = new HttpClient();
		Debug.println("Complete User Name "+itsUserName);
		
		String aUserName = new String(itsUserName);
		String aUser = null;
		String aDomain = null;

		if(aUserName.indexOf("\\") != -1)
		{
			aUser = aUserName.substring(aUserName.indexOf("\\") + 1);
			aDomain = aUserName.substring(0,aUserName.indexOf("\\"));
		}
		else if(aUserName.indexOf("@") != -1)
		{
			aUser = aUserName.substring(0,aUserName.indexOf("@"));
			aDomain = aUserName.substring(aUserName.indexOf("@") + 1);
		}
		
		itsUserName = aUser;
		Debug.println("User name "+itsUserName);
		Debug.println("Domain name "+aDomain);
		itsNTC = new NTCredentials(itsUserName,itsPassword,"alsdfjadf",aDomain);
		// The credentials are set on the client state for proxy authentication, and the proxy host
		// and port come from the saved internet settings.
		itsClient.getState().setProxyCredentials(null,itsNTC);
		itsHC = itsClient.getHostConfiguration();
		itsHC.setProxy(itsInternetSettings.getHost(),itsInternetSettings.getPort());
		itsGet = new GetMethod(IApplication.RES_FILES.getString("PROXY_TEST_URL"));
		itsGet.setDoAuthentication(true);
         				// This constructor stores itsClient in NtlmURL's static field, which later
         				// NtlmURL instances rely on.
         				itsURL = new NtlmURL(IApplication.RES_FILES.getString("PROXY_TEST_URL"),itsClient);

	}

	public boolean verifyProxy()
	{
		// An already confirmed connection skips both the prompt and the test.
		if(itsInternetSettingMng.getStatus())
		{
			return itsInternetSettingMng.getStatus();
		}
		doSettings();

		// Shadows the field of the same name; the worker thread signals this local model.
		final IProgressBarModel aProgressBarModel = new DefaultProgressBarModel();
		itsProgressDlg = new ProgressDlg(itsInternetSettingMng.getParentFrame(),aProgressBarModel,IApplication.RES_MSG.getString("PROXY_VERIFYING_TITLE"),false);
		itsProgressDlg.disableCancelBtn();

		
		Thread aThread = new Thread()
		{
			public void run()
			{
				try
				{
					String aReadUrl="";
					InputStream aIStream = itsURL.openStream();
					if(aIStream!=null)
					{  
						aVerified=true;             
						// proxy.URL objects created from now on use this manager.
						URL.setIURLMgr(NtlmURLManager.this);
						itsInternetSettingMng.setConStatus(1);
					}  
				}
				catch(NoRouteToHostException theNRH)
				{
					Debug.println("THE NOROUTETOHOST EXCEPTION >.....");
					theNRH.printStackTrace();
				}
				catch(Exception e)
				{
					Debug.println("In the NtlmProxyHandler Excepion Message ..."+e.getMessage());
					aVerified=false;
	        		itsInternetSettingMng.setConStatus(2);

				}

				// Reached after success and after any caught exception, marking the progress model
				// done.
				aProgressBarModel.setDone();
			}
		};
		aThread.start();
		itsProgressDlg.showDlg();
		// After the dialog returns: a 407 with OK chosen counts the retry and calls verifyProxy
		// again, which prompts for new credentials. The recursive call updates the shared
		// aVerified, which this call then returns. Cancel clears the flag.
		if(!aVerified)
		{
			if(itsCheckUNamePswd && itsUserPswdOption == 0)
			{
				itsCountOkClick++;
				verifyProxy();
			}
			else if(itsUserPswdOption == 1)
				itsCheckUNamePswd = false;
		}
		else
			itsCheckUNamePswd = false;
		return aVerified;
	}

	/**
	 * Uses the one-argument NtlmURL, which relies on the static client set during doSettings.
	 */
	public IURL getNewURL(String theURLStr)
 	{
		itsURL = new NtlmURL(theURLStr);
		return itsURL;
	}

	public IURL getNewURL(java.lang.String theURLStr,java.lang.String theParams)
	{
		// NtlmURL sends the parameters as a query string on a GET.
		itsURL = new NtlmURL(theURLStr,theParams,"POST");
		return itsURL;
	}

	public ProgressDlg getProgressDlg()
	{
		return itsProgressDlg;
	}
	
}
