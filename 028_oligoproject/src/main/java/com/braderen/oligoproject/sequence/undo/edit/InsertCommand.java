package com.braderen.oligoproject.sequence.undo.edit;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.undo.CommandHistory;
import com.braderen.oligoproject.sequence.undo.CommandListener;
import com.braderen.oligoproject.sequence.undo.UndoableCommand;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

/**
 * This class inserts bases into the sequence view document.
 * 
 *
 */
public class InsertCommand extends UndoableCommand {
	private SequenceDocument document;
	private String text;
	private int offset;

	/**
	 * Inserts text into the document at the given location.
	 *
	 * @param hist the command history that executes this command.
	 * @param document The sequence document to manipulate.
	 * @param loc The offset at which, the text should be inserted.
	 * @param data The string to be inserted.
	 * @param listener the listener notified on execute and undo.
	 */
	public InsertCommand(CommandHistory hist, SequenceDocument document, int loc, String data, CommandListener listener) {
		super(hist, listener);
		description = MenuBundle.getValue("INSERT_COMMAND");
		this.document = document;
		offset = loc;
		text = data;
		// The command runs itself through the history during construction, so every field has to
		// be assigned before this call.
		hist.execute(this);
	}

	/**
	 * @see UndoableCommand#execute()
	 */
	@Override
	public boolean execute() {
		try {
			document.insertString(offset, text, null);
		} catch(BadLocationException ble) {
			// Only the sequence-too-long failure shows a message; any other bad location fails
			// silently.
			if (ble.getMessage().equals(MSGBundle.getValue("SEQ_LARGER"))) {
				JOptionPane.showMessageDialog(new JFrame(), 
						MSGBundle.getValue("MAXIMUM_SEQ_LEN") + 
						" " + MenuBundle.getValue("MAX_SEQUENCE_LEN") 
						+ " " + MenuBundle.getValue("MAX_BASES")+ "." +
						"\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES"), 
						(String)Application.PROD_INFO_HASHMAP.get("appTitle"), 
						JOptionPane.ERROR_MESSAGE);
			}
			// A false result makes CommandHistory clear the whole undo stack.
			done = false;
			return done;
		} 
		done = true;
		// Assumes a non-null listener; a null one throws here after the insert has already been
		// made.
		listener.commandExecuted(this);
		return done;
	}

	/**
	 * @see UndoableCommand#undo()
	 */
	@Override
	public boolean undo() {
		try {
			// Removes exactly the inserted length at the same offset, e.g. inserting "ACG" at 5
			// removes offsets 5 to 7; this only holds if the document has not shifted since.
			document.remove(offset, text.length()); 
		}catch(Exception e) {
		}
		// The listener is notified and true is returned even if the removal threw.
		listener.commandUndone(this);
		return true;
	}
}
