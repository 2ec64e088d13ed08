package com.braderen.toolkit300.handler;

/**
 * Registers an application's handlers for the events the operating system sends it.
 */
public interface IAppHandler {

	public void registerAppHandler();
}
