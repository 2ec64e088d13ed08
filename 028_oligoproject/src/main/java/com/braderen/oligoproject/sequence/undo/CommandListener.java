package com.braderen.oligoproject.sequence.undo;

/**
 * Listener interface for an UndoableCommand
 *
 */
public interface CommandListener { 
	
	/**
	 * Called after the command was executed.
	 * 
	 * @param cmd the executed command.
	 */
	public void commandExecuted(UndoableCommand cmd);
	
	/**
	 * Called after the command was undone.
	 * 
	 * @param cmd the undone command.
	 */
	public void commandUndone(UndoableCommand cmd);
}
