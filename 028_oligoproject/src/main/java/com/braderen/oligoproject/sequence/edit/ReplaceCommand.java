/*
 * Replaces an inclusive character range of a SequenceDocument with new text as one undoable
 * command: execute removes the range and inserts the replacement at its start, and undo reverses
 * both steps. The removed text and the insert offset are kept between the two calls.
 */
package com.braderen.oligoproject.sequence.edit;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.undo.CommandHistory;
import com.braderen.oligoproject.sequence.undo.CommandListener;
import com.braderen.oligoproject.sequence.undo.UndoableCommand;

public class ReplaceCommand extends UndoableCommand
{
    private SequenceDocument document;
    private String removedText[]= new String[2];
    private boolean applied   = false;
    private int start;
    private int end;
    private String replacement;
    private int insertOffset;

    public ReplaceCommand(int start, int end, SequenceDocument document,
                          CommandHistory history, CommandListener listener,
                          String replacement)
    {
        super(history, listener);
        description = MenuBundle.getValue("REPLACE_COMMAND");
        this.start = start;
        this.end = end;
        this.document = document;
        this.replacement = replacement;
        this.history.execute(this);
    }

    @Override
    public boolean execute()
    {
        try {
            int length = 0;
            // The range is inclusive: start 5 and end 7 remove 3 characters.
            length = end - start + 1;

            removedText[0] = document.getText(start, length);

            document.remove(start, length);
        }
        catch (javax.swing.text.BadLocationException ex) {}

        // The replacement goes in where the removed range began.
        insertOffset = start;

        try {
            document.insertString(insertOffset, replacement, null);
        }
        catch (javax.swing.text.BadLocationException ex) {}

        // done does not depend on what the two document calls did, so the listener is notified on
        // every run.
        done = true;

        if (done) {
            listener.commandExecuted(this);
        }
        return done;
    }


    @Override
    public boolean undo() {
        try {
            // Removal must come first: with start 5, end 7 and replacement ACGT, the four inserted
            // characters at 5 are taken out before the three original ones go back at 5; inserting
            // first would push the replacement to offset 8.
            document.remove(insertOffset, replacement.length());
            document.insertString(start, removedText[0], null);
        }
        catch (javax.swing.text.BadLocationException ex) {}

        listener.commandUndone(this);
        return true;
    }

    public String[] getRemovedText()
    {
        return this.removedText;
    }

    public boolean isApplied()
    {
        return applied;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public int getInsertOffset()
    {
        return insertOffset;
    }

    public String getReplacement()
    {
        return replacement;
    }
}
