/*
 * Replaces an inclusive range of a SequenceDocument with a new string as one undoable command.
 * doIt saves the text in the range, removes it, then inserts the new string at the range start and
 * notifies the command service. undoIt reverses both steps in the opposite order. The constructor
 * passes the command to the CommandManager, so creating it performs the replacement, and the
 * getters let post operations read the range, saved text and pasted string.
 */
package com.braderen.oligoproject.sequence.command.editBases;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.command.AbstractCommand;
import com.braderen.oligoproject.sequence.command.CommandManager;
import com.braderen.oligoproject.sequence.command.ICommandService;
import com.braderen.oligoproject.sequence.data.SequenceDocument;

import javax.swing.text.BadLocationException;

/**
 * <p>Title: ReplaceCommand</p>
 * <p>Description: Replacement of a Sequence.</p>
 */
public class ReplaceCommand extends AbstractCommand {

    private SequenceDocument itsSeqDocument;
    private int itsReplaceFromPos;
    private int itsReplaceToPos;
    private String itsPasteSeq;
    private int itsPastePos;
    private boolean isCZFeatureReplace = false;
    /**
     * Slot 0 holds the text removed by doIt, which undoIt reinserts.
     */
    private String itsDeletedSeq[] = new String[2];

    public ReplaceCommand(int replaceFromPos, int replaceToPos, SequenceDocument seqDocument,
        CommandManager itsCommandManager, ICommandService cmdService, String pasteSeq) {
        super(itsCommandManager, cmdService);
        itsEndLabel = MenuBundle.getValue("REPLACE_COMMAND");
        itsReplaceFromPos = replaceFromPos;
        itsReplaceToPos = replaceToPos;
        itsSeqDocument = seqDocument;
        itsPasteSeq = pasteSeq;
	itsCommandManager.invokeCommand(this);
    }

    public boolean doIt() {
	try {
	    // The end is inclusive: replacing from 2 to 4 removes 3 characters.
	    int replaceLen = (itsReplaceToPos - itsReplaceFromPos) + 1;
	    String deletedStr = itsSeqDocument.getText(itsReplaceFromPos, replaceLen);
	    itsDeletedSeq[0] = deletedStr;
	    itsSeqDocument.remove(itsReplaceFromPos, replaceLen);
        } catch(BadLocationException locExep) {
	}

        // The new text goes where the removed range began; this position is kept for undoIt.
        itsPastePos = itsReplaceFromPos;

        try {
            itsSeqDocument.insertString(itsPastePos, itsPasteSeq, null);
        } catch(BadLocationException locationExep) {
        }
        isSuccessful = true;
	if (isSuccessful) {
	    itsCmdService.doPostOperation(this);
	}
        return isSuccessful;
    }

    public boolean undoIt() {
	try {
            // The order matters: the pasted text must be removed before the saved text is put back
            // at the same start. Replacing "TTT" at 2..4 with "GA" is undone by removing 2
            // characters at 2, then inserting "TTT" at 2.
            itsSeqDocument.remove(itsPastePos, itsPasteSeq.length());
	    itsSeqDocument.insertString(itsReplaceFromPos, itsDeletedSeq[0], null);
        } catch(BadLocationException e) {
        }
	itsCmdService.undoPostOperation(this);
        return true;
    }

    public String[] getReplaceString() {
	return itsDeletedSeq;
    }

    public boolean isCZFeatureReplace() {
	return this.isCZFeatureReplace;
    }

    public int getReplaceFrom() {
        return itsReplaceFromPos;
    }

    public int getReplaceTo() {
	return itsReplaceToPos;
    }

    public int getPastePos() {
	return itsPastePos;
    }

    public String getPasteSeq() {
	return itsPasteSeq;
    }

}
