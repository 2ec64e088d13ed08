package com.braderen.oligoproject.sequence.undo;

/**
 * Undoable command for the CommandHistory class.
 *
 */
public abstract class UndoableCommand {
	/**
	 * Starts as true; subclasses set it from the result of their last execute.
	 */
	protected boolean done = true;
	protected String description = "";
	/**
	 * May be null when the no-argument or one-argument constructor is used.
	 */
	protected CommandHistory history;
	/**
	 * Null unless the two-argument constructor is used; subclasses that notify it must be built
	 * with a listener.
	 */
	protected CommandListener listener;
	
	/**
	 * Execution behavior.
	 * @return true if command was successful; false otherwise
	 */
	abstract public boolean execute();

	/**
	 * Undo behavior.
	 * @return true if command was successful; false otherwise
	 */
	abstract public boolean undo();
	
	/**
	 * Default constructor
	 */
	protected UndoableCommand() {}
	
	/**
	 * Constructor.  
	 * @param hist a reference to the CommandHistory
	 */
	protected UndoableCommand(CommandHistory hist) {
		history = hist;
	}
	
	/**
	 * Constructor.
	 * @param hist a reference to the CommandHistory
	 * @param listener CommandListener
	 */
	protected UndoableCommand(CommandHistory hist,
			CommandListener listener) {
		history = hist;
		this.listener = listener;
	}
	
	/**
	 * Returns true if the command was successfully executed.
	 * @return true if the command was successfully executed; false otherwise
	 */		
	public boolean getDone() { return done; }
	
	/**
	 * Sets true if the command was successfully executed.
	 * @param done true if the command was successfully executed; false otherwise
	 */		
	public void setDone(boolean done) { this.done = done; }	

	/**
	 * Sets the description of the commmand.
	 *
	 * @param description The description of the commmand. 
	 */
	public void setDescription(String description) {
		this.description = description;
		return;
	}
	
	/**
	 * Returns the description of the command.
	 * @return the description of the command.
	 */		
	public String getDescription() { return description; }
}
