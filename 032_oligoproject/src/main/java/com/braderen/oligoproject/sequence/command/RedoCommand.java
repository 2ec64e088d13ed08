package com.braderen.oligoproject.sequence.command;

/**
 * RedoCommand controls redo operations on a CommandManager.
 * This command has the following characteristics:
 *  <ul>
 *   <li>It implements the IRedo interface so that when invokeCommand
 *   is called with an RedoCommand, the CommandManager
 *   will perform a redo operation.
 *  </ul>
 */
public class RedoCommand extends AbstractCommand implements IRedo {

    /**
     *  Should not undo a RedoCommand.
     * @return boolean
     */
    public boolean undoIt() {
        // The manager only checks for IRedo and never runs this.
        throw new NoSuchMethodError();
    }

    /**
     *  RedoCommand does not do anything. This will not be called.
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
