/*
 * Keeps performed commands in a history list and undone commands in a redo list, both with the
 * newest entry at the head. invokeCommand is the single entry point: an IUndo command moves the
 * newest history entry to the redo list after calling undoIt, an IRedo command moves the newest
 * redo entry back after calling doIt again, and any other command is executed and recorded. The
 * label getters read the head of each list, so they name the command the next undo or redo would
 * act on. History is capped at ten entries.
 */
package com.braderen.oligoproject.sequence.command;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * <p>Title: CommandManager</p>
 *  <p>Description: CommandManager controls creation/execution/undo/redo of
 * command. It has two LinkedLists for storing command.</p>
 */
public class CommandManager {

    /** List of commands that have been performed */
    private LinkedList itsHistory;
    /** List of commands that have been undone */
    private LinkedList itsRedoList;
    /** Stack size of history */
    private int itsMaxHistoryLength = 10;

    public CommandManager() {
        itsHistory = new LinkedList();
        itsRedoList = new LinkedList();
    }

    /**
     * The marker interfaces are tested before anything else, so undo and redo commands are never
     * executed themselves or recorded. A new ordinary command clears the redo list before it runs,
     * so anything undone earlier can no longer be redone.
     */
    public void invokeCommand(AbstractCommand command) {
        if (command instanceof IUndo) {
            undo();
            return;
        } 
        if (command instanceof IRedo) {
            redo();
            return;
        }
        if (itsRedoList.size() > 0) {
            itsRedoList.clear();
        }
        if (command.doIt()) {
            addToHistory(command);
        } else {
            // A failed command empties the history, so earlier commands can no longer be undone.
            itsHistory.clear();
        }
    }

    private void undo() {
        if (itsHistory.size() > 0) {
            AbstractCommand abstractCommand = 
                (AbstractCommand)itsHistory.removeFirst();
            abstractCommand.undoIt();
            // Adding at the head makes repeated undos pop the redo list in reverse order of
            // undoing.
            itsRedoList.addFirst(abstractCommand);
        }
    }

    private void redo() {
        if (itsRedoList.size() > 0) {
            AbstractCommand abstractCommand = 
                  (AbstractCommand)itsRedoList.removeFirst();
            abstractCommand.doIt();
            itsHistory.addFirst(abstractCommand);
        }
    }

    /**
     * Newest at head, oldest dropped from the tail: with the cap of 10, adding an 11th command
     * discards the first one recorded.
     */
    private void addToHistory(AbstractCommand command) {
        itsHistory.addFirst(command);
        if (itsHistory.size() > itsMaxHistoryLength) {
            itsHistory.removeLast();
        }
    }

    public boolean getUndoState() {
        if (itsHistory.size() > 0) {
            return true;
        }
        return false;
    }

    public static void main() {
        CommandManager commandManager = new CommandManager();
        commandManager.invokeCommand(new UnDoCommand());
    }

	public String getUndoEndLabel() {
    
		String endLabel = "";
		
		if (itsHistory.size() > 0) {
			
			endLabel = ((AbstractCommand)itsHistory.get(0)).getEndLabel();
		}
		
		return endLabel;
    }
    
    public String getRedoEndLabel() {
    	
    	String endLabel = "";
    	
    	if (itsRedoList.size() > 0) { 
			 
    		endLabel = ((AbstractCommand)itsRedoList.get(0)).getEndLabel();
    	}
    	
    	return endLabel;
    }
    
    /**
     * Drops every command in both lists whose end label equals any of the given labels.
     */
    public void removeCommand(String commandLabels[]) { 
    	
    	Iterator iterator = itsHistory.iterator();
    	
    	while (iterator.hasNext()) {
    		
    		AbstractCommand cmd = (AbstractCommand)iterator.next();
    		
    		for (int index = 0; index < commandLabels.length; index++) {
    			
	    		if (cmd.getEndLabel().equals(commandLabels[index])) {
	    			
	    			iterator.remove();
	    		}
    		}
    	}
    	
    	iterator = itsRedoList.iterator();
    	
    	while (iterator.hasNext()) {
    		
    		AbstractCommand cmd = (AbstractCommand)iterator.next();
    		
    		for (int index = 0; index < commandLabels.length; index++) {
    			
	    		if (cmd.getEndLabel().equals(commandLabels[index])) {
	    			
	    			iterator.remove();
	    		}
    		}
    	}
    }
    
    /**
     * Returns the live list, so changes made by the caller alter this manager's history.
     */
    public LinkedList getUnDoList() { 
    	
    	return itsHistory;
    }
    
    public LinkedList getReDoList() { 
    	
    	return itsRedoList;
    }
}
