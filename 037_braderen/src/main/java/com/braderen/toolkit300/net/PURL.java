/*
 * Opens a connection for a stored URL string through the proxy package's URL class. Before
 * opening, a random roll can ask the registration manager to update activation while permanent
 * activation is off.
 */
package com.braderen.toolkit300.net;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.proxy.URL;

import java.net.URLConnection;

public class PURL
{
	/**
	 * Static and public, so every instance shares it; it is set only after updateActivation
	 * returns, so a thrown exception leaves it false.
	 */
	public static boolean isCheckedOnce = false;
	private String itsURL = "";

	/** Creates a new instance of PURL */
	public PURL(String theURLSpec)
	{
		itsURL = theURLSpec;
	}

	public URLConnection openConnection()
		throws java.lang.Exception
	{

		// Math.random returns a value in [0, 1), so the open interval (0.2, 0.3) is hit on about
		// one call in ten.
		double aRandomNum = Math.random();

		// Occasionally re-checks the activation, at most once per run.
		if ((aRandomNum > 0.2) && (aRandomNum < 0.3) && (
				 !isCheckedOnce )&&( !Application.IS_PERMANENTACTIVE ) )
		{
			// In any other mode the flag stays false, so later calls keep rolling.
			if (Application.MODE == 3)
			{
					RegistrationManager aRMgr = RegistrationManager.getInstance();
					aRMgr.setAppRunning( true );
					aRMgr.getSecurityManager().updateActivation();

				isCheckedOnce = true;
			}
		}
		
		URL aURL = new com.braderen.toolkit300.proxy.URL( itsURL );
		return aURL.openConnection();
	}
}
