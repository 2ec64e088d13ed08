/*
 * Sends the window close box to closeDialog, the same path the close listener uses, and gives the
 * initiating text field focus once the window opens.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.JTextField;

class FindDialogWindowListener extends java.awt.event.WindowAdapter
	{
		final FindSequenceDlg dialog;

		FindDialogWindowListener(FindSequenceDlg dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			dialog.closeDialog();
		}

		/**
		 * The initiator component must be a JTextField, or the cast throws ClassCastException.
		 */
		public void windowOpened(java.awt.event.WindowEvent e)
		{
			((JTextField) dialog.getIntiatorComponent()).grabFocus();
		}
	}
