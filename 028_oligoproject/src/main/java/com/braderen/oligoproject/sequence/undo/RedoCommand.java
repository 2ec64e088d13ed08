package com.braderen.oligoproject.sequence.undo;

/**
 * Class to redo the a command in the CommandHistory.
 *
 */
public class RedoCommand extends UndoableCommand implements Redoable {

	/**
	 * Not used
	 */
	
	@Override
	public boolean undo() {
		// A marker command: CommandHistory.execute calls redo() and never calls this method.
		throw new NoSuchMethodError();
	}
	
	/**
	 * Not used
	 */
	
	@Override
	public boolean execute() {
		throw new NoSuchMethodError();
	}
	
	/**
	 * Not supported.
	 * 
	 * @return int
	 */
	public int getPosition() {
		// Throws on every call, like the other methods of this marker.
		throw new NoSuchMethodError();
	}
}
