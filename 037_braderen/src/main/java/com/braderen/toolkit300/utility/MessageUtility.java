package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;

import java.util.Map;

/**
 * Shows a message, or the message that a server response holds under a key, in a message dialog.
 */
public class MessageUtility {

	/**
	 * Shows the value of theKey in theResponseMap; nothing is shown when the response has no
	 * such message or it is blank.
	 */
	public static void showMessage(Map theResponseMap, String theKey) {
		if (theResponseMap == null) {
			return;
		}
		Object aMessage = theResponseMap.get(theKey);
		if (aMessage != null && aMessage.toString().trim().length() > 0) {
			showMessage(aMessage.toString());
		}
	}

	public static void showMessage(String theMessage) {
		String aTitle = "";
		if (Application.PROD_INFO_HASHMAP != null && Application.PROD_INFO_HASHMAP.get("appTitle") != null) {
			aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
		}
		MessageUtilityDlg aDlg = new MessageUtilityDlg(aTitle, theMessage);
		aDlg.setModal(true);
		aDlg.setVisible(true);
	}
}
