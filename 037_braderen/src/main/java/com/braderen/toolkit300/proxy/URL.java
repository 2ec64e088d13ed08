/*
 * Stands in for java.net.URL: each instance asks the current IURLManager for an IURL and passes
 * stream and connection calls to it. The manager is static and starts as a StandardURLManager.
 * After a successful check, a manager's verifyProxy installs itself through setIURLMgr, so URLs
 * created later follow the verified proxy mode, while existing ones keep their IURL.
 */
package com.braderen.toolkit300.proxy;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.manager.IURLManager;
import com.braderen.toolkit300.proxy.manager.StandardURLManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class URL
{
	static InternetSettingMng itsInternetSettingMng=null;
	/**
	 * Static, so isVerifiedPrev and setVerifiedPrev read and write one flag shared by every
	 * instance.
	 */
	static boolean itsVerifiedPrev=false;
	/**
	 * New instances are built from this manager; changing it does not affect instances already
	 * created.
	 */
	static IURLManager itsIURLMgr = new StandardURLManager();
	IURL itsURL=null;
	String itsURLStr="";
 	String itsParams;
 	
 	static Class classString;
 	static Class classObject;
 	  	

  	
  	public URL() { }
  	public URL(java.lang.String theURLStr) throws MalformedURLException, UnknownHostException, IOException
    { 
    	itsURLStr=theURLStr;
		itsURL=itsIURLMgr.getNewURL(theURLStr);	
    }
    
    public URL(java.lang.String theURLStr,java.lang.String theParams,java.lang.String theMethod ) throws MalformedURLException, UnknownHostException, IOException
  	{
  		
  		itsURLStr=theURLStr;
  		itsParams=theParams;
		// The manager decides how parameters travel: StandardURL posts them, NtlmURL appends them
		// as a query string.
		itsURL=itsIURLMgr.getNewURL(theURLStr,itsParams);
  	}

  	public InputStream openStream()throws IOException, UnknownHostException, Exception 
  	{
  		java.io.InputStream aIStream=null;
  		aIStream=itsURL.openStream();
  		return aIStream;
  	}
  	
  	public URLConnection openConnection() throws IOException, UnknownHostException, Exception 
  	{
  		URLConnection aURLConnection=null;
		aURLConnection=itsURL.openConnection();
  		return aURLConnection;
  	}
  	
  	public String toString()
  	{
  		return itsURLStr;
  	}
  	
  	public static void setIURLMgr(IURLManager theIURLMgr)
  	{
		itsIURLMgr=theIURLMgr;
  	}
  	
  	public static IURLManager getIURLMgr()
  	{
		return itsIURLMgr;
  	}
	
	public boolean isVerifiedPrev()
	{
		return itsVerifiedPrev;
	}
	
	public void setVerifiedPrev(boolean theVarifiedPre)
	{
		itsVerifiedPrev = theVarifiedPre;
	}
	/**
	 * Builds an HttpClient and a type array, then constructs one URL for the PROXY_TEST_URL
	 * resource through the current manager.
	 */
	public static void main(String[] Args) throws Exception
  {
		java.lang.Object aObj=new org.apache.commons.httpclient.HttpClient();
		Object[] aArgs = {"StandardURL",aObj}; 
		
		Class[] aArgType = { 
		classString == null 
		? (classString = loadClass("java.lang.String")) 
		: classString, classObject == null 
		? (classObject =loadClass("java.lang.Object")) 
		: classObject};
		
		new URL(IApplication.RES_FILES.getString("PROXY_TEST_URL"));
		
	}
	
	public static void setISettingMng(InternetSettingMng theInternetSettingMng)
	{
		itsInternetSettingMng = theInternetSettingMng;
	}

	public static InternetSettingMng getISettingMng()
	{
		return itsInternetSettingMng;
	}
	
	public String getURLStr() {
		return itsURLStr;
	}

	public void setURLStr(String theURLStr) {
		this.itsURLStr = theURLStr;
	}
	
	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError, so the conditional
	 * initialisers in main need no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
