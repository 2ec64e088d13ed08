package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.sequence.command.AbstractCommand;
import com.braderen.oligoproject.sequence.command.ICommandService;
import com.braderen.oligoproject.sequence.command.edit.InsertCommand;
import com.braderen.oligoproject.sequence.command.editBases.CutCommand;
import com.braderen.oligoproject.sequence.command.editBases.PasteCommand;
import com.braderen.oligoproject.sequence.command.editBases.ReplaceCommand;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.gui.SequenceEditor;
import com.braderen.toolkit300.activation.Application;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

import sun.awt.datatransfer.ClipboardTransferable;

public class SeqEditManager implements ICommandService {

    /**
     * Reference to the SequenceDocument.
     */
    private SequenceDocument itsSeqDoc;
    /**
     * Reference to EditSequenceAndManualSearchDlg.
     */
    private EditSequenceAndManualSearchDlg itsEditSequenceDlg;

    /**
     * SeqEditManager( ) creates instance of SeqEditManager.
     *
     * @param aEditSequenceAndSearchPanel .
     * @param aSeqDoc
     */
    public SeqEditManager(EditSequenceAndManualSearchDlg aEditSequenceAndSearchPanel, SequenceDocument aSeqDoc) {
        itsSeqDoc = aSeqDoc;
        itsEditSequenceDlg = aEditSequenceAndSearchPanel;
    }

    /**
     * Inserts the mentioned str to the specified pos. If the flag is set a new insert command is created and added to the
     * stack, otherwise the str is inserted directly into the document.
     *
     * @param index , specifies the index or position where the str should be inserted.
     * @param str
     * @param isUndoPerformed
     */
    public void insert(int index, String str, boolean isUndoPerformed) {
        if (isUndoPerformed)
        {
            // Constructing the command is the whole action; nothing here executes it or keeps the
            // reference.
            new InsertCommand(itsEditSequenceDlg.getCommandManager(), itsSeqDoc, index, str, this);
        } else {
            try {
                itsSeqDoc.insertString(index, str, null);
            } catch (BadLocationException e) {
                // Only the length-limit failure is reported to the user; any other bad location is
                // ignored silently.
                if (e.getMessage().equals(MSGBundle.getValue("SEQ_LARGER"))) {
                    JOptionPane.showMessageDialog(itsEditSequenceDlg, MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " + MenuBundle.getValue("MAX_BASES") + "." + "\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES"), (String) Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Copies the mentioned region(from till to) to the clipboard.
     *
     * @param from
     * @param till
     */
    public void copy(int from, int till) {
        String str = null;
        int docLength = itsSeqDoc.getLength();
        try {
            if (from <= till) {
                // from and till are both inclusive, so a forward range of from=3, till=5 copies 3
                // characters.
                str = itsSeqDoc.getText(from, till - from + 1);
            } else {
                str = itsSeqDoc.getText(from, docLength - from);
                str = str + itsSeqDoc.getText(0, till + 1);
            }
        } catch (BadLocationException e) {
        }
        // If getText fails the exception is swallowed and str stays null or holds only the tail
        // part, and that value is still handed to SequenceUtil.copyToClipboard.
        SequenceUtil.copyToClipboard(str);
    }

    /**
     * Cut the mentioned region(from till to) to the clipboard and deletes from the current position.
     *
     * @param from
     * @param till
     */
    public void cut(int from, int till) {
        String actionPerformedName = MenuBundle.getValue("CUT_COMMAND");
        CutCommand cutCommand = new CutCommand(from, till, itsSeqDoc, itsEditSequenceDlg.getCommandManager(), this, actionPerformedName);
        // Only the first element of the cut string array is placed on the clipboard.
        SequenceUtil.copyToClipboard(cutCommand.getCutString()[0]);
    }

    /**
     * Delete the mentioned region(from till to) and deletes from the current position.
     *
     * @param from
     * @param till
     */
    public void delete(int from, int till) {
        String actionPerformedName = MenuBundle.getValue("DELETE_FILE_MENUITEM");
        new CutCommand(from, till, itsSeqDoc, itsEditSequenceDlg.getCommandManager(), this, actionPerformedName);
    }

    /**
     * Paste the str from the clip board to the current position.
     *
     * @param index .
     * @return true, if paste operation succeeded
     */
    public boolean paste(int index) {
        Object clipboardData = null;
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable clipboardContents = systemClipboard.getContents(this);
        String str = null;
        try {
            // Clipboard contents that come from the native system are read as plain text and put
            // back as a StringSelection owned by this application before the text is used.
            if (systemClipboard.getContents(this) instanceof ClipboardTransferable) {
                clipboardData = null;
                try {
                    clipboardData = systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
                } catch (Exception e) {
                }
                // If reading the text failed, clipboardData is still null and this throws, which
                // the outer catch turns into a false return.
                StringSelection sel = new StringSelection(clipboardData.toString());
                systemClipboard.setContents(sel, sel);
            } else {
                try {
                    boolean isTransferable = clipboardContents instanceof Transferable;
                } catch (Exception e) {
                }
            }


            // The contents are read again after they may have been replaced above, so the text
            // comes from the current clipboard owner.
            clipboardData = systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
            StringSelection sel = new StringSelection(clipboardData.toString());
            systemClipboard.setContents(sel, sel);
            str = clipboardData.toString();

        } catch (Exception ufe) {
            // Any failure to get text from the clipboard, including non-text contents, means
            // nothing is pasted.
            return false;
        }
        PasteCommand pasteCommand = new PasteCommand(itsEditSequenceDlg.getCommandManager(), itsSeqDoc, str, index, this);
        // The result reports whether the paste command itself succeeded, not only whether the
        // clipboard could be read.
        if (pasteCommand.isSuccessful()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the substring betwwen from and till with the clipboard text.
     *
     * @param from
     * @param till
     * @return true, if replace operation is successful
     */
    public boolean replace(int from, int till) {

        String str = null;
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable clipboardContents = systemClipboard.getContents(this);
        Object clipboardData = null;
        try {
            if (systemClipboard.getContents(this) instanceof ClipboardTransferable) {
                try {
                    clipboardData = systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
                } catch (Exception e) {
                }
            } else {
                try {
                    boolean isTransferable = clipboardContents instanceof Transferable;
                } catch (Exception e) {
                }
            }
            // The text is read from the contents captured before the branch; a failure here leaves
            // str null, which the check below handles.
            str = (String) clipboardContents.getTransferData(DataFlavor.stringFlavor);
            // Clipboard text is upper-cased before it replaces bases.
            str = str.toUpperCase();
        } catch (Exception e) {
        }
        // No text on the clipboard, nothing to replace with
        if (str == null) {
            return false;
        }
        // The replacement is refused before any command is created if the result would exceed the
        // maximum length.
        if (baseOption(from, till, str.length()) == false) {
            return false;
        }
        new ReplaceCommand(from, till, itsSeqDoc, itsEditSequenceDlg.getCommandManager(), this, str);
        return true;

    }

    /**
     * Checks whether the sequence length after this operation stays within SequenceDocument.itsmaxCharacters; if not, notifies the user and returns false.
     */
    private boolean baseOption(int aStartPos, int aLastPos, int aReplaceStrLength) {

        int selectedStrLength = 0;
        int docLength = itsSeqDoc.getLength();
        try {
            if (aStartPos <= aLastPos) {
                // As in copy, both ends are inclusive and a start past the end wraps around the
                // end of the sequence.
                selectedStrLength = itsSeqDoc.getText(aStartPos, aLastPos - aStartPos + 1).length();
            } else {
                int rightLength = docLength - aStartPos;
                int leftLength = aLastPos + 1;
                selectedStrLength = itsSeqDoc.getText(aStartPos, rightLength).length() + itsSeqDoc.getText(0, leftLength).length();
            }
        } catch (BadLocationException e) {
        }
        // Example: a 100-base document, 10 bases selected and 25 on the clipboard gives 115 bases
        // after the replace, which is compared with the maximum.
        if (docLength + (aReplaceStrLength) - selectedStrLength > SequenceDocument.itsmaxCharacters) {
            JOptionPane.showMessageDialog(itsEditSequenceDlg, MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " + MenuBundle.getValue("MAX_BASES") + "." + "\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES"), (String) Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Undo post operation of the class.
     */
    public void undoPostOperation(AbstractCommand aCommand) {
        SequenceEditor sequenceEditor = itsEditSequenceDlg.getSequenceEditor();
        if (aCommand instanceof CutCommand) {
            CutCommand cutCommand = (CutCommand) aCommand;
            sequenceEditor.gotoIndex(cutCommand.getCutFrom(), false);
            // highLight is given an end one past the last cut index, so the restored bases are
            // highlighted inclusive of cutTo.
            sequenceEditor.highLight(cutCommand.getCutFrom(), cutCommand.getCutTo() + 1);
        }
        if (aCommand instanceof ReplaceCommand) {
            ReplaceCommand replaceCommand = (ReplaceCommand) aCommand;
            itsEditSequenceDlg.getSequenceEditor().gotoIndex(replaceCommand.getReplaceFrom(), false);
            // The same one-past-the-end convention applies to the restored replace range.
            itsEditSequenceDlg.getSequenceEditor().highLight(replaceCommand.getReplaceFrom(), replaceCommand.getReplaceTo() + 1);
        }
    }

    /**
     * Post operation of the class after a command is performed.
     */
    public void doPostOperation(AbstractCommand aCommand) {
        SequenceEditor sequenceEditor = itsEditSequenceDlg.getSequenceEditor();
        if (aCommand instanceof PasteCommand) {
            // After paste, replace or insert, the editor moves to and highlights the range the
            // document recorded as changed.
            sequenceEditor.gotoIndex(itsSeqDoc.getHighligtStartBase(), false);
            sequenceEditor.highLight(itsSeqDoc.getHighligtStartBase(), itsSeqDoc.getHighligtEndBase());
        }
        if (aCommand instanceof ReplaceCommand) {
            sequenceEditor.gotoIndex(itsSeqDoc.getHighligtStartBase(), false);
            sequenceEditor.highLight(itsSeqDoc.getHighligtStartBase(), itsSeqDoc.getHighligtEndBase());
        }
        if (aCommand instanceof InsertCommand) {
            sequenceEditor.gotoIndex(itsSeqDoc.getHighligtStartBase(), false);
            sequenceEditor.highLight(itsSeqDoc.getHighligtStartBase(), itsSeqDoc.getHighligtEndBase());
        }
    }

}
