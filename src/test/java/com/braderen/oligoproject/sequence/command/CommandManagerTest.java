/*
 * Runs cut and paste commands on a sequence document, then undoes, redoes and makes a new edit,
 * checking the text and labels after each step. Commands take effect as soon as they are
 * constructed. The service records d for each forward run and u for each undo, so the final dduudd
 * shows that a redo is reported as a forward run.
 */
package com.braderen.oligoproject.sequence.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braderen.oligoproject.sequence.command.editBases.CutCommand;
import com.braderen.oligoproject.sequence.command.editBases.PasteCommand;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import org.junit.Test;

public class CommandManagerTest
{
  @Test
  public void cutAndPasteAreUndoneAndRedoneInOrder() throws Exception
  {
    SequenceDocument doc = new SequenceDocument(100, "ACGTN");
    doc.insertString(0, "ACGTACGT", null);
    final StringBuilder posted = new StringBuilder();
    ICommandService service = new ICommandService() {
      public void doPostOperation(AbstractCommand command) { posted.append('d'); }
      public void undoPostOperation(AbstractCommand command) { posted.append('u'); }
    };
    CommandManager manager = new CommandManager();

    // Positions 2 to 4 are inclusive and counted from 0, so GTA is removed from ACGTACGT, leaving
    // ACCGT.
    new CutCommand(2, 4, doc, manager, service, "Cut");
    assertEquals("ACCGT", doc.getText(0, doc.getLength()));
    new PasteCommand(manager, doc, "GTA", 0, service);
    assertEquals("GTAACCGT", doc.getText(0, doc.getLength()));

    manager.invokeCommand(new UnDoCommand());
    assertEquals("ACCGT", doc.getText(0, doc.getLength()));
    manager.invokeCommand(new UnDoCommand());
    assertEquals("ACGTACGT", doc.getText(0, doc.getLength()));
    // After both undos nothing is left to undo, and the next command to redo is the cut.
    assertFalse(manager.getUndoState());
    assertEquals("Cut", manager.getRedoEndLabel());

    manager.invokeCommand(new RedoCommand());
    assertEquals("ACCGT", doc.getText(0, doc.getLength()));
    // a new edit drops what is left to redo
    new CutCommand(0, 0, doc, manager, service, "Cut");
    assertEquals("", manager.getRedoEndLabel());
    assertEquals("CCGT", doc.getText(0, doc.getLength()));
    assertEquals("dduudd", posted.toString());
  }
}
