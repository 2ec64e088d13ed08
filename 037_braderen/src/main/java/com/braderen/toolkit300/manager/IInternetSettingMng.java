package com.braderen.toolkit300.manager;

import com.braderen.toolkit300.data.InternetSettings;

import javax.swing.JFrame;

/**
 * The internet settings (direct or proxy connection) and the check of the connection with them.
 */
public interface IInternetSettingMng {

	public void showISettingDlg(JFrame theFrame);

	public InternetSettings getInternetSettings();

	public boolean verifyConnection();
}
