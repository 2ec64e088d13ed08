/*
 * Inserts a string into a SequenceDocument at a fixed position as an undoable command. The
 * constructor stores its arguments and then hands itself to the CommandManager, so constructing
 * the object performs the insertion at once. doIt notifies the command service only after a
 * successful insert, and undoIt removes the same span again and notifies the service.
 */
package com.braderen.oligoproject.sequence.command.edit;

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
 * <p>Title: InsertCommand</p>
 * <p>Description: Insertion of a Sequence.</p>
 */
public class InsertCommand extends AbstractCommand {

    private SequenceDocument itsSeqDocument;
    private int itsInsertPos;
    private String itsInsertSeq;

    public InsertCommand(CommandManager itsCommandManager, SequenceDocument seqDocument,
        int insertPos, String insertSeq, ICommandService cmdService) {
        super(itsCommandManager, cmdService);
        itsEndLabel = MenuBundle.getValue("INSERT_COMMAND");
        itsSeqDocument = seqDocument;
        itsInsertPos = insertPos;
        itsInsertSeq = insertSeq;
	// Must come after the assignments above, because doIt reads these fields during this call.
	itsCommandManager.invokeCommand(this);
    }

    public boolean doIt() {
        try {
            itsSeqDocument.insertString(itsInsertPos, itsInsertSeq, null);
        } catch (BadLocationException locationExep) {
            // A dialog is shown only when the exception message equals the bundle's SEQ_LARGER
            // text; other location errors fail without a message but still return false.
            if (locationExep.getMessage().equals(MSGBundle.getValue("SEQ_LARGER"))) {
                JOptionPane.showMessageDialog(new JFrame(), (MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN") + 
                    " " + MenuBundle.getValue("MAX_BASES") + "." + "\n" + MSGBundle.getValue("COULD_NOT_PASTE_BASES")), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.ERROR_MESSAGE);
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
            // Removes exactly as many characters as were inserted: inserting "ACG" at 5 is undone
            // by remove(5, 3). Any exception is swallowed and the service is still notified.
            itsSeqDocument.remove(itsInsertPos, itsInsertSeq.length());
        } catch(Exception exp) {
        }
	itsCmdService.undoPostOperation(this);
        return true;
    }

}
