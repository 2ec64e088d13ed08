/*
 * Inserts a block of text into a SequenceDocument at a fixed offset as an undoable command, which
 * the constructor hands to the history as soon as its fields are set. Undo removes exactly as many
 * characters as were inserted, starting at the same offset.
 */
package com.braderen.oligoproject.sequence.edit;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.undo.CommandHistory;
import com.braderen.oligoproject.sequence.undo.CommandListener;
import com.braderen.oligoproject.sequence.undo.UndoableCommand;
import com.braderen.toolkit300.activation.Application;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PasteCommand extends UndoableCommand
{
    private SequenceDocument document;
    private String text;
    private int offset;

    public PasteCommand(CommandHistory history, SequenceDocument document,
                        String text, int offset, CommandListener listener)
    {
        super(history, listener);
        description = MenuBundle.getValue("PASTE_COMMAND");
        this.document = document;
        this.offset = offset;
        this.text = text;
        this.history.execute(this);
    }

    @Override
    public boolean execute()
    {
        try {
            document.insertString(offset, text, null);
        }
        catch (javax.swing.text.BadLocationException ex) {
            // Only a BadLocationException whose message equals the SEQ_LARGER bundle text brings
            // up the maximum-length dialog; any other failure just returns false.
            if (ex.getMessage().equals(MSGBundle.getValue("SEQ_LARGER")))
            {
                JOptionPane.showMessageDialog(new JFrame(),
                        MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " +
                        MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " +
                        MenuBundle.getValue("MAX_BASES") + "." + "\n" +
                        MSGBundle.getValue("COULD_NOT_PASTE_BASES"),
                        (String) Application.PROD_INFO_HASHMAP.get("appTitle"),
                        JOptionPane.ERROR_MESSAGE);
            }
            // The listener is not notified of a failed paste.
            done = false;
            return done;
        }

        done = true;
        listener.commandExecuted(this);
        return done;
    }

    @Override
    public boolean undo()
    {
        try
        {
            // Removes text.length() characters from offset, so pasting ACGT at 10 is undone by
            // removing positions 10 to 13.
            document.remove(offset, text.length());
        }
        catch (javax.swing.text.BadLocationException ex)
        {

        }

        listener.commandUndone(this);
        return true;
    }
}
