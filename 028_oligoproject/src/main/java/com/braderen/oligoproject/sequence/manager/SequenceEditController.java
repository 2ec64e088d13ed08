/*
 * Performs edit operations on a SequenceDocument for the edit dialog, and moves the editor view
 * when undoable commands run or are undone. Insert, cut, delete, paste and replace are handed to
 * command objects built with the dialog's command manager, with this controller passed as their
 * listener. Ranges are inclusive at both ends and wrap past the end of the sequence when the start
 * is greater than the end. Paste text comes from the system clipboard.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.utility.DialogLocator;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.gui.SequenceEditor;
import com.braderen.oligoproject.sequence.undo.CommandListener;
import com.braderen.oligoproject.sequence.undo.UndoableCommand;
import com.braderen.oligoproject.sequence.edit.DeleteCommand;
import com.braderen.oligoproject.sequence.edit.PasteCommand;
import com.braderen.oligoproject.sequence.edit.ReplaceCommand;
import com.braderen.oligoproject.sequence.undo.edit.InsertCommand;
import com.braderen.toolkit300.activation.Application;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

import sun.awt.datatransfer.ClipboardTransferable;

public class SequenceEditController
implements CommandListener {
    private SequenceDocument document;
    private EditSequenceAndManualSearchDlg dialog;

    public SequenceEditController(EditSequenceAndManualSearchDlg dialog, SequenceDocument document) {
        this.document = document;
        this.dialog = dialog;
    }

    /**
     * When undoable, the edit goes through an InsertCommand. Otherwise it is written straight into
     * the document.
     */
    public void insertText(int insertionPoint, String text, boolean undoable) {
        if (undoable) {
            InsertCommand insert = new InsertCommand(this.dialog.getCommandManager(), this.document, insertionPoint, text, this);
        } else {
            try {
                this.document.insertString(insertionPoint, text, null);
            }
            catch (BadLocationException e) {
                // Only the rejection carrying the SEQ_LARGER message is reported; any other
                // BadLocationException shows no message.
                if (e.getMessage().equals(MSGBundle.getValue("SEQ_LARGER"))) {
                    // Message type 0 is JOptionPane.ERROR_MESSAGE. The text states the maximum
                    // sequence length and that the bases could not be pasted.
                    JOptionPane.showMessageDialog(this.dialog, String.valueOf(MSGBundle.getValue("MAXIMUM_SEQ_LEN")) + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " + MenuBundle.getValue("MAX_BASES") + ".\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES"), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), 0);
                }
            }
        }
    }

    /**
     * Example on a 10-base sequence: from 3 to 5 copies 3 bases. A wrapped range from 8 to 1
     * copies bases 8 and 9, then 0 and 1, four bases in all.
     */
    public void copyRange(int from, int to) {
        int oldLen = this.document.getLength();
        String str = null;
        try {
            if (from <= to) {
                str = this.document.getText(from, to - from + 1);
            } else {
                // range wraps around the end of the sequence
                str = this.document.getText(from, oldLen - from);
                str = String.valueOf(str) + this.document.getText(0, to + 1);
            }
        }
        catch (BadLocationException e) {
        }
        DialogLocator.copyToClipboard(str);
    }

    /**
     * The DeleteCommand is named with CUT_COMMAND, and the first entry of its removed text goes to
     * the clipboard.
     */
    public void cutRange(int from, int to) {
        String commandName = MenuBundle.getValue("CUT_COMMAND");
        DeleteCommand del = new DeleteCommand(from, to, this.document, this.dialog.getCommandManager(), this, commandName);
        DialogLocator.copyToClipboard(del.getRemovedText()[0]);
    }

    public void deleteRange(int from, int to) {
        // The same DeleteCommand as cutRange, labelled with the delete menu text and with nothing
        // copied to the clipboard.
        String commandName = MenuBundle.getValue("DELETE_FILE_MENUITEM");
        DeleteCommand del = new DeleteCommand(from, to, this.document, this.dialog.getCommandManager(), this, commandName);
    }

    /**
     * Returns false when the clipboard cannot be read as a string, or when the PasteCommand
     * reports it was not applied.
     */
    public boolean pasteAt(int position) {
        String str = null;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents((Object)this);
        try {
            if (clipboard.getContents((Object)this) instanceof ClipboardTransferable) {
                Object strObj = null;
                try {
                    strObj = clipboard.getContents((Object)this).getTransferData(DataFlavor.stringFlavor);
                }
                catch (Exception ex) {
                }
                StringSelection stringSelection = new StringSelection(strObj.toString());
                clipboard.setContents(stringSelection, stringSelection);
            } else {
                try {
                    if (contents instanceof Transferable) {
                    }
                }
                catch (Exception ex) {
                }
            }
            Object strObj = clipboard.getContents((Object)this).getTransferData(DataFlavor.stringFlavor);
            StringSelection stringSelection = new StringSelection(strObj.toString());
            // Puts the same text back on the clipboard as a plain StringSelection before it is
            // pasted at position.
            clipboard.setContents(stringSelection, stringSelection);
            str = strObj.toString();
        }
        catch (Exception ioEx) {
            return false;
        }
        PasteCommand pasteCommand = new PasteCommand(this.dialog.getCommandManager(), this.document, str, position, this);
        if (!pasteCommand.wasApplied()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike pasteAt, this upper-cases the clipboard text and checks capacity before building the
     * ReplaceCommand. It returns false if no string was read or if the result would exceed the
     * limit.
     */
    public boolean pasteReplacing(int startPosition, int endPosition) {
        String str = null;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents((Object)this);
        try {
            if (clipboard.getContents((Object)this) instanceof ClipboardTransferable) {
                Object strObj = null;
                try {
                    strObj = clipboard.getContents((Object)this).getTransferData(DataFlavor.stringFlavor);
                }
                catch (Exception ex) {
                }
            } else {
                try {
                    if (contents instanceof Transferable) {
                    }
                }
                catch (Exception ex) {
                }
            }
            // Reads from the contents fetched at the start of the method, not from a fresh
            // getContents call.
            str = ((String)contents.getTransferData(DataFlavor.stringFlavor)).toUpperCase();
        }
        catch (Exception ex) {
        }
        if (str == null || !this.checkCapacity(startPosition, endPosition, str.length())) {
            return false;
        }
        ReplaceCommand replace = new ReplaceCommand(startPosition, endPosition, this.document, this.dialog.getCommandManager(), this, str);
        return true;
    }

    /**
     * Computes the length after replacing the inclusive range with length characters. Example:
     * with 100 bases, range 10 to 19 removes 10 and pasting 25 gives 115. A wrapped range from 95
     * to 4 removes 5 + 5 = 10. The result is compared with itsmaxCharacters.
     */
    private boolean checkCapacity(int startPosition, int endPosition, int length) {
        int oldLen = this.document.getLength();
        int deletedLen = 0;
        try {
            if (startPosition <= endPosition) {
                deletedLen = this.document.getText(startPosition, endPosition - startPosition + 1).length();
            } else {
                // range wraps around the end of the sequence
                int topLen = oldLen - startPosition;
                int bottomLen = endPosition + 1;
                deletedLen = this.document.getText(startPosition, topLen).length();
                deletedLen += this.document.getText(0, bottomLen).length();
            }
        }
        catch (BadLocationException e) {
        }
        if (oldLen + length - deletedLen > SequenceDocument.itsmaxCharacters) {
            // The error is shown here, so callers only need to return false.
            JOptionPane.showMessageDialog(this.dialog, String.valueOf(MSGBundle.getValue("MAXIMUM_SEQ_LEN")) + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " + MenuBundle.getValue("MAX_BASES") + ".\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES"), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), 0);
            return false;
        }
        return true;
    }

    /**
     * After a delete or replace is undone, scrolls to the command's start and highlights through
     * its inclusive end, passing end + 1 to highLight.
     */
    @Override
    public void commandUndone(UndoableCommand undoableCommand) {
        SequenceEditor seqEditor = this.dialog.getSequenceEditor();
        if (undoableCommand instanceof DeleteCommand) {
            DeleteCommand deleteCommand = (DeleteCommand)undoableCommand;
            seqEditor.gotoIndex(deleteCommand.getStart(), false);
            seqEditor.highLight(deleteCommand.getStart(), deleteCommand.getEnd() + 1);
        }
        if (undoableCommand instanceof ReplaceCommand) {
            ReplaceCommand replaceCommand = (ReplaceCommand)undoableCommand;
            this.dialog.getSequenceEditor().gotoIndex(replaceCommand.getStart(), false);
            this.dialog.getSequenceEditor().highLight(replaceCommand.getStart(), replaceCommand.getEnd() + 1);
        }
    }

    /**
     * After a paste, replace or insert runs, scrolls to and highlights the span the document holds
     * as its highlight start and end bases. Other command types, such as deletes, leave the view
     * where it is.
     */
    @Override
    public void commandExecuted(UndoableCommand undoableCommand) {
        SequenceEditor seqEditor = this.dialog.getSequenceEditor();
        if (undoableCommand instanceof PasteCommand) {
            seqEditor.gotoIndex(this.document.getHighligtStartBase(), false);
            seqEditor.highLight(this.document.getHighligtStartBase(), this.document.getHighligtEndBase());
        }
        if (undoableCommand instanceof ReplaceCommand) {
            seqEditor.gotoIndex(this.document.getHighligtStartBase(), false);
            seqEditor.highLight(this.document.getHighligtStartBase(), this.document.getHighligtEndBase());
        }
        if (undoableCommand instanceof InsertCommand) {
            seqEditor.gotoIndex(this.document.getHighligtStartBase(), false);
            seqEditor.highLight(this.document.getHighligtStartBase(), this.document.getHighligtEndBase());
        }
    }
}
