package com.braderen.oligoproject.sequence.command;

/**
 * UndoCommand controls undo operations on a CommandManager.
 * This command has the following characteristics:
 *  <ul>
 *   <li>It implements the IUndo interface so that when invokeCommand
 *   is called with an UndoCommand, the CommandManager
 *   will perform an undo operation.
 * </ul>

 */
public class UnDoCommand extends AbstractCommand implements IUndo {

     /**
     *  UndoCommand does not do anything. This will not be called.
     * @return boolean
     */
    public boolean undoIt() {
        // The manager only checks for IUndo and never runs this.
        throw new NoSuchMethodError();
    }

    /**
     *  Should not execute an UndoCommand.
     * @return boolean
     */
    public boolean doIt() {
        throw new NoSuchMethodError();
    }

    /**
     *  Not supported.
     * @return int
     */
    public int getManagerIndex() {
        // Not supported on this command.
        throw new NoSuchMethodError();
    }

}
