/*
 * Opens a URL through java.net, which uses the proxy settings that StandardURLManager places in
 * system properties. When parameters are given, openStream sends them as a POST body before
 * reading the response; otherwise it makes a plain request. A malformed address is reported at
 * construction and leaves itsURL null.
 */
package com.braderen.toolkit300.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class StandardURL implements IURL
{
  	java.net.URL itsURL=null;
  	String itsURLStr,itsParams;
  	public StandardURL()
  	{
  		
  	}
  	public StandardURL(String theURLStr)
  	{
  		itsURLStr=theURLStr;
  		itsParams=null;
		try
		{
			itsURL= new java.net.URL(itsURLStr);
		}
		catch(Exception e)
		{
			System.out.println("In the StandardURL ..."+e.getMessage());
			e.printStackTrace();
		}

  	}
  	
  	public StandardURL(java.lang.String theURLStr,java.lang.String theParams,java.lang.String theMethod ) 
  	{
  		itsURLStr=theURLStr;
  		itsParams=theParams;
		try
		{
			itsURL= new java.net.URL(itsURLStr);
		}
		catch(Exception e)
		{
			System.out.println("In the StandardURL ..."+e.getMessage());
			e.printStackTrace();
		}
  		
  	}
  	
  	/**
  	 * Neither the string nor the object is stored; only the parsed URL is kept.
  	 */
  	public StandardURL(java.lang.String theURLStr,java.lang.Object theObj ) 
  	{
		itsParams=null;
		try
		{
			itsURL= new java.net.URL(theURLStr);
		}
		catch(Exception e)
		{
			System.out.println("In the StandardURL ..."+e.getMessage());
		}

  	}
  	

  	public InputStream openStream() throws UnknownHostException, IOException 
  	{
  		java.io.InputStream aIStream=null;
		// The cast requires an http or https URL.
		HttpURLConnection aCon=(HttpURLConnection)itsURL.openConnection();
		if(itsParams!=null)
		{
			// Input and output are enabled and the method is set before the body is written;
			// closing the writer sends the body before the response is read.
			aCon.setDoInput(true);
			aCon.setDoOutput(true);
			aCon.setRequestMethod("POST");
			java.io.PrintWriter aOut= new 	java.io.PrintWriter(aCon.getOutputStream());
			aOut.println(itsParams);
			aOut.close();
		}
		// Without parameters this is the call that connects and sends the request.
		aIStream= aCon.getInputStream();
  		return aIStream;
  	}
  	
  	public URLConnection openConnection() throws UnknownHostException, IOException 
  	{
  		URLConnection aURLConnection=null;
		aURLConnection=itsURL.openConnection();
  		return aURLConnection;
  	}
}
