package com.braderen.toolkit300.utility;

import java.io.File;

/**
 * Debug.java
 * Description: This class is used for print the diagonastics message through the console.
 *		Messages are printed only if Debug.txt exists in the current directory.
 */
public class Debug
{

//This variable tells whether Debug.txt exists in the current directory
	private static boolean isDebug = false;
//This is the debug level variable
	public static int DEBUG_VALUE;

//This static block checks for the debug file
	static
	{
//The file is looked up in the current directory
		String aDebugFile = new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).
			append("Debug.txt").toString();
		// The check runs once at class load, so creating Debug.txt later has no effect until
		// restart.
		File aFile = new File(aDebugFile);
//If file exists then set the debug variable as true 
		if (aFile.exists())
		{
			isDebug = true;
		}
		
// the debug level is always 5
		DEBUG_VALUE = 5;
	}

/**
 * This method prints message on the console
 */


	public static void print(String theStr) 
	{
		if (isDebug == true)
		{
			System.out.print(theStr);
		}
	}

	public static void println(String theStr) 
	{
		{
			if (isDebug == true)
			{
				System.out.println(theStr);
			}
		}
	}

}
