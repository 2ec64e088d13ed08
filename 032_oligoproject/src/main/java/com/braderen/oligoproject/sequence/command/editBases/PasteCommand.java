/*
 * Pastes a string into a SequenceDocument at a given position as an undoable command. The
 * constructor stores the document, text and position, labels the command, and hands itself to the
 * CommandManager, so creation performs the paste. doIt notifies the command service only when
 * insertion succeeds; a failure returns false, which makes the manager clear its history. undoIt
 * deletes the pasted span and notifies the service.
 */
package com.braderen.oligoproject.sequence.command.editBases;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.command.AbstractCommand;
import com.braderen.oligoproject.sequence.command.CommandManager;
import com.braderen.oligoproject.sequence.command.ICommandService;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

/**
 * <p>Title: PasteCommand</p>
 * <p>Description: Pasting of a Sequence.</p>
 */
public class PasteCommand extends AbstractCommand{

    private SequenceDocument itsSeqDocument;
    private int itsPastePos;
    private String itsPasteSeq;

    public PasteCommand(CommandManager itsCommandManager, SequenceDocument seqDocument,
        String pasteSeq, int pastePos, ICommandService cmdService) {
        super(itsCommandManager, cmdService);
        itsEndLabel = MenuBundle.getValue("PASTE_COMMAND");
        itsSeqDocument = seqDocument;
        itsPastePos = pastePos;
        itsPasteSeq = pasteSeq;
	// Invoked last so that doIt sees every field already set.
	itsCommandManager.invokeCommand(this);
    }

    public boolean doIt() {
        try {
            itsSeqDocument.insertString(itsPastePos, itsPasteSeq, null);
        } catch (BadLocationException locationExep) {
            // The size-limit dialog appears only when the exception message matches the bundle's
            // SEQ_LARGER text.
            if (locationExep.getMessage().equals(MSGBundle.getValue("SEQ_LARGER"))) {
                JOptionPane.showMessageDialog(new JFrame(), (MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " +
                    MenuBundle.getValue("MAX_SEQUENCE_LEN") + " " + MenuBundle.getValue("MAX_BASES") + "." +
                    "\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES")), (String)Application.PROD_INFO_HASHMAP.get("appTitle"),
                    JOptionPane.ERROR_MESSAGE);
            }
            isSuccessful = false;
            return isSuccessful;
        }
        isSuccessful = true;
        itsCmdService.doPostOperation(this);
        return isSuccessful;
    }

    public boolean undoIt() {
	try {
            // Pasting "GATC" at 10 is undone by remove(10, 4); exceptions are swallowed and the
            // service is notified regardless.
            itsSeqDocument.remove(itsPastePos, itsPasteSeq.length());
        } catch(BadLocationException e) {
        }
	itsCmdService.undoPostOperation(this);
        return true;
    }

}
