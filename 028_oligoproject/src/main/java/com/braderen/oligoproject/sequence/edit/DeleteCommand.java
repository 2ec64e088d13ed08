/*
 * Deletes an inclusive character range from a SequenceDocument as an undoable command, keeping the
 * removed text so undo can insert it back at the same start. The main constructor stores the range
 * and hands the command to the history at once. Execute and undo each report to the listener, and
 * getters expose the range, the removed text and a caller-set selection mark.
 */
package com.braderen.oligoproject.sequence.edit;

import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.undo.CommandHistory;
import com.braderen.oligoproject.sequence.undo.CommandListener;
import com.braderen.oligoproject.sequence.undo.UndoableCommand;

public class DeleteCommand extends UndoableCommand {
    protected SequenceDocument document;
    /**
     * Only slot 0 is written, by execute, and undo reads it back.
     */
    protected String removedText[]= new String[2];
    protected boolean truncated = false;
    protected int start;
    protected int end;
    protected int anchor       = -1;
    private int selectionMark  = 0;

    public DeleteCommand(int start, int end, SequenceDocument document,
                         CommandHistory history, CommandListener listener,
                         String description)
    {
        super(history, listener);
        this.description = description;
        this.start = start;
        this.end = end;
        this.document = document;
        // This call comes last so every field is set before the history receives the command.
        this.history.execute(this);
    }

    /**
     * Creates the command without executing it.
     */
    public DeleteCommand(CommandHistory history, CommandListener listener) {
        // Leaves document null and start and end at zero.
        super(history, listener);
    }

    @Override
    public boolean execute() {
        int length = this.document.getLength();

        // A reversed range is flagged, and the removal below still runs with a length of zero or
        // less.
        if (this.end < this.start)
            this.truncated = true;

        try {
            // The end is inclusive: start 2 and end 4 give length 3, covering positions 2, 3 and
            // 4.
            length = this.end - this.start + 1;
            removedText[0] = document.getText(this.start, length);
            document.remove(this.start, length);
            done = true;
        }
        catch (javax.swing.text.BadLocationException ex) {}

        if (done) {
            listener.commandExecuted(this);
        }
        return done;
    }

    @Override
    public boolean undo() {
        try {
            document.insertString(start, removedText[0], null);
        }
        catch (javax.swing.text.BadLocationException ex) {}

        listener.commandUndone(this);
        return true;
    }

    public String[] getRemovedText() {
        return this.removedText;
    }

    public boolean getTruncated() {
        return this.truncated;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public int getAnchor()
    {
        return anchor;
    }

    public int getSelectionMark()
    {
        return selectionMark;
    }

    public void setSelectionMark(int selectionMark)
    {
        this.selectionMark = selectionMark;
    }
}
