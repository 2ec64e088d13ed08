/*
 * Stores a proxy user name and password, plus a flag for whether they may be persisted; both
 * strings start out empty.
 */
package com.braderen.toolkit300.data;

import java.io.Serializable;

/**
 *
 *	Authentication info for authenticate proxy
 *
 */

public class LoginInfo implements Serializable {
	static final long serialVersionUID = -3555925764627198696L;
	/**
	 * Defaults to false, so persistence has to be switched on explicitly.
	 */
	protected  boolean isPersistanceAllow = false;
	
	protected String  itsUserName	  = "";	
	protected String  itsPassWord	  = "";

	/**
	 * Delegates to the two-argument constructor, so both fields begin as empty strings instead of
	 * null.
	 */
	public LoginInfo() {
		this("","");
	}
	
	public LoginInfo (String theUserName, String thePassWord) {
		itsUserName = theUserName;
		itsPassWord = thePassWord;
	}
	
	public String getUserName() {
		return itsUserName;
	}
	
	public void setUserName(String theUserName) {		
		itsUserName = theUserName;
	}

	public String getPassWord() {
		return itsPassWord;
	}

	public void setPassWord(String thePassWord) {
		itsPassWord = thePassWord;
	}
	public boolean isPersistanceAllow() {
		return isPersistanceAllow;
	}
	public void setPersistanceAllow(boolean theState) {
		isPersistanceAllow = theState;
	}
	public String toString() {
		return "UserName: " + itsUserName + " PassWord: " +itsPassWord;
	}
}
