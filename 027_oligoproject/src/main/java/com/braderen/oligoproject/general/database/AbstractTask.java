package com.braderen.oligoproject.general.database;

import com.braderen.common.logging.Session;
import com.braderen.oligoproject.app.AbstractOligoApplication;

/**
 * Base class of tasks that share a logger and a status handler.
 */

public abstract class AbstractTask
{
	// Task Name
	
	private String title;
	
	private static XmlDataReader statusHandler;
	
	/**
	 * The task's logger object.
	 */
	
	private static Session logger;
		
	// Services
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String newTitle)
	{
		title = newTitle;
	}
	
	// Service
	
	/**
	 * Starts the task: prepares the logger, calls onStart() and stores
	 * the given float value and the OS name in the general settings.
	 * @param version First value passed to the logger
	 * @param platform Second value passed to the logger
	 * @param timestamp The value stored in the general settings
	 */
	
	public void startRun(String version, String platform, float timestamp)
	{
		// The logger is opened and cleared before onStart so the subclass logs into a fresh log.
		logger.open(version, platform);
		logger.reset();
		
		onStart();
		
		// Written after onStart, so the subclass cannot yet read the new value through getRatio
		// during onStart.
		ManagerRegistry.getGeneralSettings().insertVersion(timestamp);
		// The OS name goes into the same slot as setOutputPath, so starting a task replaces any
		// stored output path and getOutputPath then returns the OS name.
		ManagerRegistry.getGeneralSettings().insertName(
				AbstractOligoApplication.itsOS);
	}
	
	/**
	 * Invoked when the task is ready to start.
	 */
	
	protected abstract void onStart();
	
	/**
	 * Returns true if the thread is ready.
	 * @return True if the thread is ready.
	 */
	
	public abstract boolean isReady();
	
	/**
	 * Returns true if the task is logging.
	 * @return True if the task is logging.
	 */
	
	public boolean isLogging()
	{
		return logger.isLogging();
	}
	
	/**
	 * Stops the task logging.
	 */
	
	public void stopLogging()
	{
		logger.stop();
	}
	
	/**
	 * Updates the task logging.
	 * @param m1 the new log message to add.
	 * @param m2 the new log message to add.
	 */
	
	public void logMessage(String m1, String m2)
	{
		logger.log(m1, m2);
	}
	
	/**
	 * Resets the task logging.
	 */
	
	public void resetLog()
	{
		logger.reset();
	}
	
	/**
	 * Logs an error.
	 * @param where Where the error occurred.
	 * @param ex The error text.
	 */
	
	public void logError(String where, String ex)
	{
		logger.logError(where, ex);
	}
	
	/**
	 * Gets the task's count
	 * @return The task's count
	 */
	
	public int getCount()
	{		
		return ManagerRegistry.getGeneralSettings().getCount();
	}
	
	/**
	 * Gets the float value stored in the general settings.
	 * @return The stored float value.
	 */
	
	public float getRatio()
	{		
		// Returns the float stored by startRun through insertVersion.
		return ManagerRegistry.getGeneralSettings().getVersion();
	}
	
	/**
	 * Executes the task
	 * @param fileName The file name to write
	 * @param mode The task mode
	 * @param style The report style
	 */
	
	public abstract void execute(String fileName, String mode, float style);
	
	// Setters/Getters
	
	/**
	 * Sets the status handler.
	 * @param s The new status handler to use.
	 */
	
	public static void setStatusHandler(XmlDataReader s)
	{
		statusHandler = s;
	}
	
	/**
	 * Sets the task logger
	 * @param s The new logger to use.
	 */
	
	public static void setLogger(Session s)
	{
		logger = s;
	}
	
	/**
	 * Gets the task status handler.
	 * @return The task's status handler.
	 */
	
	public static XmlDataReader getStatusHandler()
	{
		return statusHandler;
	}
	
	/**
	 * Gets the task logger.
	 * @return The task's logger.
	 */
	
	public static Session getLogger()
	{
		return logger;
	}
	
	/**
	 * Stores the given path in the general settings.
	 * @param path The path to store.
	 */
	
	public static void setOutputPath(String path)
	{
		ManagerRegistry.getGeneralSettings().insertName(path);
	}
	
	/**
	 * Gets the path stored in the general settings.
	 * @return The stored path.
	 */
	
	public static String getOutputPath()
	{
		return ManagerRegistry.getGeneralSettings().getName();
	}
}
