/*
 * Base class for undoable commands: subclasses implement doIt and undoIt, CommandManager calls
 * them and keeps them in its undo and redo lists, and the end label names a command for the
 * undo/redo labels and for removal by label.
 */
package com.braderen.oligoproject.sequence.command;

/**
 * <p>Title: AbstractCommand</p>
 * <p>Description: Abstract class command</p>
 */
public abstract class AbstractCommand {
	   
	protected CommandManager itsCommandManager;
	protected ICommandService itsCmdService;
	protected boolean isSuccessful = true;
	protected String itsEndLabel = "";

    protected AbstractCommand() {
    }

    protected AbstractCommand(CommandManager itsCommandManager) {
        this.itsCommandManager = itsCommandManager;
    }

    protected AbstractCommand(CommandManager itsCommandManager, 
                              ICommandService itsCmdService) {
        this.itsCommandManager = itsCommandManager;
        this.itsCmdService = itsCmdService;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
    
    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
    
    public void setEndLabel(String itsEndLabel) {
    	this.itsEndLabel = itsEndLabel;
    }
    
    public String getEndLabel() {
    	return itsEndLabel;
    }
    
    /**
     * Returning true lets CommandManager add the command to history; returning false makes it
     * clear the whole history.
     */
    public abstract boolean doIt();
    
    /**
     * CommandManager ignores the value returned here.
     */
    public abstract boolean undoIt();
    
 }
