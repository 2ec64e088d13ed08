/*
 * Shows a fixed-size modal dialog with a caller-given title and message, opened through showDlg.
 */
package com.braderen.gui;

import com.zerog.awt.ZGStandardDialog;

	public class CustomMessageDlg extends ZGStandardDialog
	{
		public CustomMessageDlg(String theMessage, String theTitle)
		{
			super(theTitle, theMessage, "");
			this.pack();
			this.setResizable(false);
			this.setModal(true);
		}
		public void showDlg()
		{
			this.setVisible(true);
		}
	}
