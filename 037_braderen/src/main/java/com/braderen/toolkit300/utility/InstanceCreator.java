package com.braderen.toolkit300.utility;

import java.lang.reflect.Constructor;

/**
 * Creates an object of a class named at run time, such as the proxy handler saved in the
 * internet settings.
 */
public class InstanceCreator {

	/**
	 * Creates an instance of theClassName through its constructor with theArgsType, passing
	 * theArgsValues; returns null when the class or constructor cannot be found or fails.
	 */
	public static Object createObj(String theClassName, Object[] theArgsValues, Class[] theArgsType) {
		try {
			Class aClass = Class.forName(theClassName);
			Constructor aConstructor = aClass.getConstructor(theArgsType);
			return aConstructor.newInstance(theArgsValues);
		}
		catch (Exception theExcp) {
			theExcp.printStackTrace();
			return null;
		}
	}
}
