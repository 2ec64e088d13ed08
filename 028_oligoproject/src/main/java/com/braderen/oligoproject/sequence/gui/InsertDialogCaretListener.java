/*
 * Keeps the insert dialog's status label and Cut, Copy, Paste and Find buttons in step with its
 * editor pane's caret. Dot and mark are shifted by itsInsertIndex into whole-sequence positions,
 * though the total shown is only the pane's own text length. With no selection the label shows the
 * caret index and only Paste is enabled; with a selection it shows the range, and Cut and Copy are
 * enabled instead.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class InsertDialogCaretListener implements CaretListener
{
	
	final InsertDialog dialog;
	InsertDialogCaretListener(final InsertDialog inDialog)
	{
		dialog = inDialog;
	}
	public void caretUpdate(CaretEvent e)
	{
		dialog.itsPEditorPane.requestFocus();
		
		// For example, itsInsertIndex 100 with the caret at pane offset 5 gives index 105.
		int dotIndex = e.getDot() + dialog.itsInsertIndex;
		int markIndex = e.getMark() + dialog.itsInsertIndex;
		if(dotIndex == markIndex)
		{
			
			dialog.itsLabel.setText(MenuBundle.getValue("BASE_INDEX_LABEL") + "     " + dotIndex + "      " + MenuBundle.getValue("TOTAL_LBL") + " " +
						dialog.itsPEditorPane.getText().length());

			
			dialog.itsCutButton.setEnabled(false);
			dialog.itsCopyButton.setEnabled(false);
			dialog.itsPasteButton.setEnabled(true);
		}
		else if(dotIndex < markIndex)
		{
			dialog.itsLabel.setText(MenuBundle.getValue("BASE_INDEX_LABEL") + " " + dotIndex + " to " + 
									 				(markIndex) + "      " + MenuBundle.getValue("TOTAL_LBL") + " " + dialog.itsPEditorPane.getText().length());
									 
			dialog.itsCutButton.setEnabled(true);
			dialog.itsCopyButton.setEnabled(true);
			dialog.itsPasteButton.setEnabled(false);
		}
		else
		{
			// Mark is printed first here, so the range reads low to high whichever way the
			// selection was made.
			dialog.itsLabel.setText(MenuBundle.getValue("SELECTION_FROM_LABEL") + " " + markIndex + " to " + dotIndex + "      " + 
									MenuBundle.getValue("TOTAL_LBL") + " " + dialog.itsPEditorPane.getText().length());
			dialog.itsCutButton.setEnabled(true);
			dialog.itsCopyButton.setEnabled(true);
			dialog.itsPasteButton.setEnabled(false);
		}
		
		// An empty pane overrides the choices above: Cut, Copy and Find are all disabled.
		if(dialog.itsPEditorPane.getText().length() == 0)
		{
			dialog.itsCutButton.setEnabled(false);
			dialog.itsFindButton.setEnabled(false);
			dialog.itsCopyButton.setEnabled(false);
		}
		else
			dialog.itsFindButton.setEnabled(true);
	}
}
