/*
 * Removes an inclusive range of bases from a SequenceDocument and keeps the removed text so undo
 * can put it back. The full constructor records the range and label and then passes the command to
 * the CommandManager, which runs doIt immediately. The short constructor does not invoke the
 * manager and leaves the document and range unset, so these protected fields must be filled in
 * before doIt runs. The getters expose the range and the stored text to the command service's post
 * operations.
 */
package com.braderen.oligoproject.sequence.command.editBases;

import com.braderen.oligoproject.sequence.command.AbstractCommand;
import com.braderen.oligoproject.sequence.command.CommandManager;
import com.braderen.oligoproject.sequence.command.ICommandService;
import com.braderen.oligoproject.sequence.data.SequenceDocument;

import javax.swing.text.BadLocationException;

/**
 * <p>Title: CutCommand</p>
 * <p>Description: Cutting of bases.</p>
 */
public class CutCommand extends AbstractCommand {

    protected SequenceDocument itsSeqDocument;
    protected int itsCutFromPos;
    protected int itsCutToPos;
    protected boolean isCZFeatureCut = false;
    /**
     * Only slot 0 is written here; it holds the text that undoIt reinserts.
     */
    protected String itsCutString[] = new String[2];
    private   int itsInsertIndex = 0;
    /**
     * Stays -1 unless a subclass assigns it.
     */
    protected int itsSelectedFeatureNo = -1;

    public CutCommand(CommandManager itsCommandManager, ICommandService cmdService) {
        super(itsCommandManager, cmdService);
    }

    public CutCommand(int cutFromPos, int cutToPos, SequenceDocument seqDocument,
        CommandManager itsCommandManager, ICommandService cmdService,
        String endLabel) {
        super(itsCommandManager, cmdService);
		itsEndLabel = endLabel;
        itsCutFromPos = cutFromPos;
        itsCutToPos = cutToPos;
        itsSeqDocument = seqDocument;
        itsCommandManager.invokeCommand(this);
    }

    public boolean doIt() {
        itsSeqDocument.getLength();
        // a cut whose end lies before its start is flagged
        if (itsCutToPos < itsCutFromPos ) {
            // With a reversed range the length computed below is zero or negative.
            isCZFeatureCut = true;
        }

        try {
            // The end position is inclusive: cutting from 3 to 7 gives a length of 5.
            int lenToCut = (itsCutToPos - itsCutFromPos) + 1;
            String strCut = itsSeqDocument.getText(itsCutFromPos, lenToCut);
            itsCutString[0] = strCut;
            itsSeqDocument.remove(itsCutFromPos, lenToCut);
            isSuccessful = true;
        } catch(BadLocationException loc) {
        }
        if (isSuccessful) {
			itsCmdService.doPostOperation(this);
		}
        return isSuccessful;
    }

    public boolean undoIt() {
        try {
            // Reinserting at the start position restores the document, because the cut removed
            // text beginning exactly there.
            itsSeqDocument.insertString(itsCutFromPos, itsCutString[0], null);
        } catch(BadLocationException loc) {
        }

		itsCmdService.undoPostOperation(this);
        return true;
	}

    /*
     *  Returns cut strings in string.
     */
    public String[] getCutString() {
        return this.itsCutString;
    }

    public boolean isCZFeatureCut() {
        return this.isCZFeatureCut;
    }

    public int getCutFrom() {
        return this.itsCutFromPos;
    }

    public int getCutTo() {
        return this.itsCutToPos;
    }

    public int getSelectedFeatureNo() {
        return itsSelectedFeatureNo;
    }

    public int getInsertIndex() {
        return itsInsertIndex;
    }

    public void setInsertIndex(int insertIndex) {
        this.itsInsertIndex = insertIndex;
    }

}
