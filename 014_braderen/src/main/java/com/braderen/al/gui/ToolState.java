/*
 * Holds one toolbar's ID and show flag; the fixed serialVersionUID keeps saved state files
 * readable.
 */
package com.braderen.al.gui;

import java.io.Serializable;

class ToolState implements Serializable
{
	static final long serialVersionUID =-7108405369943859630L;
	public String itsID;
	public boolean isToShow = true;
	
	
	public ToolState(String theID, boolean isSet)
	{
		itsID = theID;
		isToShow = isSet;
	}

	public String toString()
	{
		return "ToolID: " + itsID + " State: " + isToShow;
	}
}
