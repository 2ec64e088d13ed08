/*
 * Fetches a query URL through the project's proxy URL class and reports the outcome as an int
 * code: 100 on success, 115 when the host cannot be resolved or routed to, and 116 for any other
 * failure. The reading variants append each response line to a shared string and collect the lines
 * into an array for getResponse. The no-argument variant only opens the stream and leaves the
 * reading to the caller through getInputStream.
 */
package com.braderen.toolkit300.activation.utility;

import com.braderen.toolkit300.proxy.URL;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ActQueryProcessor {

	/**
	 * Not cleared between calls, so text from a later query is appended after text from an earlier
	 * one.
	 */
	private String      itsResponseStr  = "";
	/**
	 * Stays null until a reading variant completes without error; a failed call leaves the
	 * previous array in place.
	 */
	private String[]    itsEncResponse  = null;
	private InputStream itsInputStream  = null;
	private String      itsQueryStr     = null;
		
	
	
	public ActQueryProcessor () {}
	
	public ActQueryProcessor (String theQuery) {
		itsQueryStr = theQuery;
	}
	/**
	 * 
	 * @param theQuery
	 * @param theResponseVarifier
	 * @return int - Error Code
	 */
	public int processQuery(String theQuery, IResponseVerifier theResponseVarifier) {
		List aResponseList = new ArrayList() ; 
		try {
			com.braderen.toolkit300.proxy.URL aURL = new URL(theQuery); 
			itsInputStream = aURL.openStream();
			BufferedReader aBr = new BufferedReader(new InputStreamReader(itsInputStream));
			String aStr = null;
			while ((aStr = aBr.readLine ()) != null) {
				itsResponseStr += aStr;
				aResponseList.add(aStr);
			}
			// Lines are joined with no separator, so "ab" and "c" are verified as "abc". A
			// rejected response returns 116 before the array is filled, although itsResponseStr
			// already holds the text.
			if(!theResponseVarifier.verify(itsResponseStr)) {
				return 116;
			}			
		}
		catch (NoRouteToHostException theExcp) {
			return 115;
		}
		catch(UnknownHostException theExcp) {
			return 115;
		}
		catch(ConnectException theExcp) {
			return 116;
		}
		catch(FileNotFoundException theExcp) {
			return 116;
		}
		catch(IOException theExcp) {
			return 116;
		}
		catch(Exception theExcp) {
			return 116;
		}
		
		itsEncResponse = new String [aResponseList.size()]; 
		for (int i = 0;i < aResponseList.size(); i++) {
			itsEncResponse[i] = (String)aResponseList.get(i);
		}
		
		return 100;
	}
	
	/**
	 * 
	 * @return int - Error Code
	 */
	public int processQuery() {
		List aResponseList = new ArrayList();
		try {
			// Only opens the stream. Nothing is read here, so getResponse and getResponseStr keep
			// whatever earlier calls left.
			com.braderen.toolkit300.proxy.URL aURL = new URL (itsQueryStr); 
			itsInputStream = aURL.openStream();
		}
		catch(NoRouteToHostException theExcp) {
			return 115;
		}
		catch(UnknownHostException theExcp) {
			return 115;
		}
		catch(ConnectException theExcp) {
			return 116;
		}
		catch(FileNotFoundException theExcp) {
			return 116;
		}
		catch(IOException theExcp) {
			return 116;
		}
		catch(Exception theExcp) {
			return 116;
		}
		
		return 100;
		
	}
	
	/**
	 * @return Returns the itsInputStream.
	 */
	public InputStream getInputStream() {
		return itsInputStream;
	}
	/**
	 * @return Returns the itsEncResponse.
	 */
	public String[] getResponse() {
		return itsEncResponse;
	}
	
	/**
	 * @return Returns the itsResponseStr.
	 */
	public String getResponseStr() {
		return itsResponseStr;
	}

	/**
	 * Works like the two-argument form without the verifier, so any response that can be read
	 * yields 100.
	 */
	public int processQuery(String theQuery)
	{
		List aResponseList = new ArrayList() ; 
		try {
			com.braderen.toolkit300.proxy.URL aURL = new URL(theQuery); 
			itsInputStream = aURL.openStream();
			BufferedReader aBr = new BufferedReader(new InputStreamReader(itsInputStream));
			String aStr = null;
			while ((aStr = aBr.readLine ()) != null) {
				itsResponseStr += aStr;
				aResponseList.add(aStr);
			}
		}
		catch (NoRouteToHostException theExcp) {
			return 115;
		}
		catch(UnknownHostException theExcp) {
			return 115;
		}
		catch(ConnectException theExcp) {
			return 116;
		}
		catch(FileNotFoundException theExcp) {
			return 116;
		}
		catch(IOException theExcp) {
			return 116;
		}
		catch(Exception theExcp) {
			return 116;
		}
		
		itsEncResponse = new String [aResponseList.size()]; 
		for (int i = 0;i < aResponseList.size(); i++) {
			itsEncResponse[i] = (String)aResponseList.get(i);
		}
		
		return 100;
	}
}
