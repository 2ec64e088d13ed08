package com.braderen.toolkit300.utility;

import java.io.File;

/**
 * File name checks of the file dialogs.
 */
public class FileUtil
{
	private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";

	/**
	 * True when the last part of the path is a usable file name: not blank and free of the
	 * characters no file system takes in a name.
	 */
	public static boolean verifyFileName(String theFilePath)
	{
		String aName = new File(theFilePath).getName();
		if (aName.trim().length() == 0)
		{
			return false;
		}
		for (int i = 0; i < aName.length(); i++)
		{
			if (INVALID_NAME_CHARS.indexOf(aName.charAt(i)) != -1 || aName.charAt(i) < ' ')
			{
				return false;
			}
		}
		return true;
	}
}
