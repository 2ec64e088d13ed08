/*
 * Fetches a URL through Apache Commons HttpClient for NTLM proxy access. One static client, set by
 * the two-argument constructor, is shared by all instances. openStream builds a fresh GET and runs
 * it on that client. It reports a proxy-authentication failure (status 407) back to NtlmURLManager
 * through that class's static itsCheckUNamePswd flag.
 */
package com.braderen.toolkit300.proxy;

import com.braderen.toolkit300.proxy.manager.NtlmURLManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.HttpURLConnection;

public class NtlmURL implements IURL
{
  /**
   * Static, so the client passed to any instance is the one every instance uses afterwards.
   */
  public static org.apache.commons.httpclient.HttpClient itsClient=null;
  public org.apache.commons.httpclient.HttpMethod itsMethod = null;
  String itsURLStr=null;
  int HTTP_BAD_GATEWAY=502;
  
  public NtlmURL()
  {
  }
  
  public NtlmURL(String theURLStr) 
  {
  	itsURLStr=theURLStr;
  	itsMethod = new GetMethod(itsURLStr);
  }
  
  public NtlmURL(String theURLStr,Object theClient) 
  {
  	itsURLStr=theURLStr;
  	// Replaces the shared static client for all instances, including ones created earlier.
  	itsClient=(org.apache.commons.httpclient.HttpClient)theClient; 
		itsMethod = new GetMethod(itsURLStr);
  }
  
  public NtlmURL(java.lang.String theURLStr,java.lang.String theParams,java.lang.String theMethod) 
  	  {
  	  	itsURLStr=theURLStr+"?"+theParams;
  	  	itsMethod = new GetMethod(itsURLStr);
  	  }
  
  	  public InputStream openStream()throws UnknownHostException, IOException
  	  {
  	  	InputStream aIStream = null;
  	  	int aStatus=-1;
  	  	try
  	  	{
			if(itsClient==null)
			{
			}
			// A new GetMethod is built on each call, so an already executed method is never run
			// again.
			itsMethod = new GetMethod(itsURLStr);
			aStatus = itsClient.executeMethod(itsMethod);
			if(aStatus==HTTP_BAD_GATEWAY)
			{
				aIStream=null;
			}
			else	
				aIStream = itsMethod.getResponseBodyAsStream();
  	  	}
  	  	catch(Exception e)
  	  	{
			e.printStackTrace();
  	  		NtlmURLManager.itsCheckUNamePswd=false;
			aIStream= null;
  	  	}
  	  	
  	  	// A 407 (proxy authentication required) marks the credentials for re-entry and returns
  	  	// null even if a body arrived.
  	  	if(aStatus == 407)
  	  	{
  	  		NtlmURLManager.itsCheckUNamePswd=true;
  	  		aIStream= null;
  	  	}
  	  	return aIStream;
  	  }
  	  
  	  public URLConnection openConnection() throws UnknownHostException, IOException
  	  {
  	  	URLConnection aURLConnection=null;
  	  	try
  	  	{
  	  		 // Wraps the current method in HttpClient's URLConnection adapter; any failure is
  	  		 // printed and null is returned.
  	  		 aURLConnection=new HttpURLConnection(itsMethod,new java.net.URL(itsURLStr));
  	  	}
  	  	catch(Exception e)
  	  	{
  	  		e.printStackTrace();	
  	  	}
  	  	return aURLConnection;
  	  }
  }
