package com.braderen.toolkit300.data;

import java.io.Serializable;

/**
 *
 *	Holds Internet Settings such as Proxy, Proxy port and LoginInfo
 *	Proxy allows Authenticate Proxy with username and password
 *
 */



public class InternetSettings implements Serializable {
	/**
	 * A fixed serialVersionUID keeps saved settings readable after the class changes; any field
	 * change must stay compatible.
	 */
	static final long serialVersionUID = -661296778104606775L;	
	protected boolean isProxySet  = false;
	/**
	 * These two fields are package-private rather than protected, unlike the other settings.
	 */
	String itsProxyHandlerName = "";
	boolean isProxySetPrev 		  = false;
	protected String itsHost = "";
	/**
	 * A new instance defaults to port 8080 with no host.
	 */
	protected int itsPort = 8080;
	protected boolean isAuthenticateProxy = false;
	/**
	 * Each instance starts with its own empty LoginInfo, so getLoginInfo() does not return null
	 * unless null is set.
	 */
	protected LoginInfo itsLoginInfo = new LoginInfo();

	/**
	 * @return Returns the isProxySet.
	 */

	public boolean isProxySet() {
		return isProxySet;
	}

	public boolean isAuthenticateProxy() {
		return isAuthenticateProxy;
	}

	public void setAuthenticateProxy(boolean theAuthenticateProxy) {
		this.isAuthenticateProxy = theAuthenticateProxy;
	}


	/**
	 * @param theStatus The isProxySet to set.
	 */

	public void setProxySet(boolean theStatus) {
		isProxySet = theStatus;
	}

	/**
	 *
	 * @return Returns the itsHost.
	 */
	public String getHost() {
		return itsHost;
	}
	/**
	 *
	 * @param theHost The itsHost to set.
	 */
	public void setHost(String theHost) {
		itsHost = theHost;
	}
	/**
	 *
	 * @return Returns the itsPort.
	 */
	public int getPort() {
		return itsPort;
	}
	/**
	 *
	 * @param thePort The itsPort to set.
	 */
	public void setPort(int thePort) {
		itsPort = thePort;
	}

	/**
	 *
	 * @return Returns the itsLoginInfo.
	 */
	public LoginInfo getLoginInfo() {
		return itsLoginInfo;
	}
	/**
	 *
	 * @param theLoginInfo The itsLoginInfo to set.
	 */
	public void setLoginInfo(LoginInfo theLoginInfo) {
		itsLoginInfo = theLoginInfo;
	}
/**
 * The output includes LoginInfo.toString(), which contains the password in plain text.
 */
public String toString() {
	return 	("Proxy Set ").concat(isProxySet + "\t").
	concat("Address ").concat(itsHost + "\t").concat("Port ").concat(itsPort + "\n").
	concat("LoginInfo  ").concat(String.valueOf(itsLoginInfo));

}

public void setProxyHandlerName(String theProxyHandlerName){
	itsProxyHandlerName = theProxyHandlerName;
}
public String getProxyHandlerName(){
	return itsProxyHandlerName;
}
public void setIsProxySetPrev(boolean theProxySetPrev){
	isProxySetPrev = theProxySetPrev;
}
public boolean getIsProxySetPrev(){
	return isProxySetPrev;
}
}
