/*
 * Static helpers around JOptionPane: showDialog returns the user's choice as one of these
 * constants, and showInvalidFileNameDialog reports a bad file name.
 */
package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Confirmation and error message boxes of the file dialogs. A box closed without a choice
 * counts as CANCEL.
 */
public class PMessageDialogs
{
	public static final int OK_CANCEL = JOptionPane.OK_CANCEL_OPTION;
	public static final int OK = JOptionPane.OK_OPTION;
	public static final int CANCEL = JOptionPane.CANCEL_OPTION;

	public static int showDialog(Component theParent, String theMessage, String theTitle, int theOptionType)
	{
		int aChoice = JOptionPane.showConfirmDialog(theParent, theMessage, theTitle, theOptionType);
		// Mapping a closed box to CANCEL lets callers test only for OK and CANCEL.
		if (aChoice == JOptionPane.CLOSED_OPTION)
		{
			aChoice = CANCEL;
		}
		return aChoice;
	}

	public static void showInvalidFileNameDialog(String theFilePath, Component theParent)
	{
		// Only the last part of the path is named, the same part FileUtil.verifyFileName checks.
		JOptionPane.showMessageDialog(theParent, "Invalid file name: " + new File(theFilePath).getName(),
				"Invalid file name", JOptionPane.ERROR_MESSAGE);
	}
}
