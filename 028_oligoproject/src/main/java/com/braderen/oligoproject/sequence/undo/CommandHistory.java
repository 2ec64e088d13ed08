package com.braderen.oligoproject.sequence.undo;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Stores a history of undoable commands.
 * Undoable commands can be undone, redone, or removed from the list by 
 * description.
 *
 */
public class CommandHistory {
	private int historyLimit = 10;
	/**
	 * Head of each list is the most recent entry: addFirst pushes and removeFirst pops.
	 */
	private LinkedList undoStack = new LinkedList();  
	private LinkedList redoStack = new LinkedList();	

	/**
	 * Executes/redoes/undoes the given command.
	 * 
	 * @param command the command to execute. 
	 */
	public void execute(UndoableCommand command) {
		// UndoCommand and RedoCommand are only markers that select undo or redo; their own execute
		// is never called.
		if (command instanceof Undoable) {
			undo();
		} else if (command instanceof Redoable) {
			redo();
		} else {				
			// Any newly executed command invalidates everything that could be redone.
			if (redoStack.size() > 0) {
				redoStack.clear();
			}
			if (command.execute()) {
				addToUndo(command);
			} else {
				// A failed command is not recorded, and all earlier undo history is dropped with
				// it.
				undoStack.clear();
			}
		}
	}

	/**
	 * Undo last command.
	 */
	private void undo() {
		if (undoStack.size() > 0) {
			UndoableCommand command = 
				(UndoableCommand) undoStack.removeFirst();
			// The result of undo is ignored; the command moves to the redo stack even if undo
			// fails.
			command.undo();
			redoStack.addFirst(command);
		}
	}

	/**
	 * Redo the last undone command.
	 */
	private void redo() {
		if (redoStack.size() > 0) {
			UndoableCommand command = 
				(UndoableCommand) redoStack.removeFirst();
			// The result of re-executing is ignored; the command goes back on the undo stack
			// either way.
			command.execute();
			undoStack.addFirst(command);
		}
	}

	/**
	 * Add a command to the Undo history.
	 * 
	 * @param command The command to add.
	 */
	private void addToUndo(UndoableCommand command) {
		undoStack.addFirst(command);
		// Keeps at most historyLimit (10) entries by dropping the oldest, at the tail.
		if (undoStack.size() > historyLimit) {
			undoStack.removeLast();
		}
	}

	/**
	 * Return true if undo history is not empty.
	 * @return true if undo is available; false otherwise
	 */
	public boolean canUndo() {
		if (undoStack.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Basic implementation test for <code>CommandHistory</code> and 
	 * <code>UndoCommand</code>.
	 */
	public static void selfTest() {
		new CommandHistory().execute(new UndoCommand());
	}

	/** 
	 * Returns the description of the first command in the undoStack.
	 * If undoStack is empty, returns "".
	 * 
	 * @return the description of the first command in the undoStack.
	 */
	public String undoDescription() {
		String desc = "";
		if (undoStack.size() > 0) {
			UndoableCommand first = (UndoableCommand)undoStack.get(0);
			desc = first.getDescription();
		}
		return desc;		
	}

	/** 
	 * Returns the description of the first command in the redoStack.
	 * If redoStack is empty, returns "".
	 * 
	 * @return the description of the first command in the redoStack.
	 */
	public String redoDescription() {
		String desc = "";
		if (redoStack.size() > 0) {
			UndoableCommand first = (UndoableCommand)redoStack.get(0);
			desc = first.getDescription();
		}
		return desc;
	}

	/**
	 * Remove undo and redo commands from the stacks
	 * that match the given descriptions.
	 * 
	 * @param description the descriptions of the commands to remove.
	 */ 
	public void removeByDescription(String[] description) {
		Iterator it = undoStack.iterator();
		UndoableCommand cmd;
		while (it.hasNext()) {
			cmd = (UndoableCommand)it.next();
			// Every entry is compared against each description; once one matches and is removed,
			// later matches in the same inner loop would call remove again on the same element.
			for (int i = 0; i < description.length; i ++) {
				if (cmd.getDescription().equals(description[i])) {
					it.remove();
				}
			}
		}
		it = redoStack.iterator();
		while (it.hasNext()) {
			cmd = (UndoableCommand)it.next();
			for (int i = 0; i < description.length; i ++) {
				if (cmd.getDescription().equals(description[i])) {
					it.remove();
				}
			}
		}			
	}

	/**
	 * @return the undoStack
	 */
	public LinkedList getUndoStack() {
		// Returns the live list, so any change made by a caller alters the history directly.
		return undoStack;
	}

	/**
	 * @return the redoStack
	 */
	public LinkedList getRedoStack() {
		return redoStack;
	}
}
