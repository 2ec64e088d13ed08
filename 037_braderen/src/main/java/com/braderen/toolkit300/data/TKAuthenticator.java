/*
 * Supplies proxy credentials to Java's Authenticator from the internet settings held by an
 * InternetSettingMng, and prompts the user first when that manager's dialog flag is set.
 */
package com.braderen.toolkit300.data;

import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.manager.StandardURLManager;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class TKAuthenticator extends Authenticator {
	
	private InternetSettingMng itsISettingManager;
	
	/**
	 * Constructor of TKAuthenticator
	 * @param theISettingManager
	 */
	public TKAuthenticator(InternetSettingMng theISettingManager){
		itsISettingManager = theISettingManager;
	}

	/* 
	 * Overrides getPasswordAuthentication() from java.net.Authenticator.
	 * If the UserPWDlg is closed then a NULL is returned as PasswordAuthentication
	 */
	protected PasswordAuthentication getPasswordAuthentication() {
				
		// When the dialog flag is set, a non-zero dialog result marks StandardURLManager as
		// cancelled and returns null, so no credentials are supplied. Otherwise the login info is
		// read after the dialog returns.
		if(itsISettingManager.getUserPWDlgVisible()){
				
			if(itsISettingManager.showUserPWDlg() != 0)
			{
				StandardURLManager.setIsCancelled(true);
				return null;
			}
			LoginInfo aLoginInfo = itsISettingManager.getInternetSettings().getLoginInfo();
			return new PasswordAuthentication(aLoginInfo.getUserName(), aLoginInfo.getPassWord().toCharArray());
			
		}
		// Without a prompt, the stored credentials are sent as they are; a null password would
		// throw at toCharArray.
		LoginInfo aLoginInfo = itsISettingManager.getInternetSettings().getLoginInfo();
		return new PasswordAuthentication(aLoginInfo.getUserName(), aLoginInfo.getPassWord().toCharArray());
		
	}
	
	public String toString(){
		return "TKAuthenticator ";
	}
}
