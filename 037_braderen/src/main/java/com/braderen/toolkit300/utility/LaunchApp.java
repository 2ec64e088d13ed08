package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

public class LaunchApp
{

	public static String ERROR_IN_ASSOCIATION = "ERROR_IN_ASSOCIATION";
	public static String FOUND_ASSOCIATION = "FOUND_ASSOCIATION";

	/**
	 * This is a native method which is for getting the type of the extension name of a
	 * particular file in the system.
	 * @param str String.
	 */
	private native String getLine(String str);

	/**
	 * This method launches the application which is associated in the system.
	 *@param fileName The name of the file.
	 */
	public String launchApplication(String fileName)
	{
		int errorCode;

		if((System.getProperty("os.name").indexOf(
					IApplication.RES_FILES.getString("Win_ID"))) != -1)
		{
			errorCode=FileHandler.displayFile(fileName);

			switch(errorCode)
			{
				case 0: return "Success";
				case 1: return "Error in Association";
				case 2: return fileName +" not exists.";
				default : return "Unknown Error";
			}
		}
		else if (System.getProperty("os.name").equalsIgnoreCase(
			IApplication.RES_FILES.getString("Mac_ID")) )
		{
			String retValue = launchFileOnMac(fileName);
			return retValue;
		}
		return ERROR_IN_ASSOCIATION;
	}

	private String launchFileOnMac( String aFile )
	{

		try
		{
			String[] arr = {"open", aFile};

			Runtime.getRuntime().exec(arr);

		}
		catch ( Exception ioe )
		{
			return ERROR_IN_ASSOCIATION;
		}
		return FOUND_ASSOCIATION;
	}
}
