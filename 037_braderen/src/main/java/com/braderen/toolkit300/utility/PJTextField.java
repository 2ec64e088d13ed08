/*
 * Extends JTextField with a history of its document's edits and a right-click menu. At
 * construction the field's own editor-kit actions are gathered into a table by name, and the menu
 * is built from two undo and redo actions plus cut, copy, paste, delete and select all looked up
 * in that table. A listener feeds each edit to one UndoManager and refreshes both actions. On a
 * popup trigger the mouse adapter sets each item's enabled state from the text, the selection and
 * the field's editability, then shows the menu kept on screen.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Text field with undo/redo support and a context popup menu offering undo,
 * redo, cut, copy, paste, delete and select all. The toolkit's value fields
 * extend it and attach itsUndoableListener to the document they install.
 */
public class PJTextField extends JTextField {
	/**
	 * Keys are the action NAME values; if two actions share a name, the later one replaces the
	 * earlier.
	 */
	private Hashtable itsActions = new Hashtable();
	private JPopupMenu itsPopupMenu;
	private UndoAction itsUndoAction;
	private RedoAction itsRedoAction;
	private UndoManager itsUndo = new UndoManager();
	protected UndoableEditListener itsUndoableListener = new TextFieldUndoableEditListener();
	/**
	 * A static adapter holding the field, so it reaches the private popup methods only through
	 * that reference.
	 */
	private TextFieldMouseAdapter itsTextFieldMouseAdapter = new TextFieldMouseAdapter(this);

	public PJTextField() {
		super();
		init();
	}

	public PJTextField(String theText) {
		super(theText);
		init();
	}

	public PJTextField(int theColumns) {
		super(theColumns);
		init();
	}

	public PJTextField(String theText, int theColumns) {
		super(theText, theColumns);
		init();
	}

	private void init() {
		// The action table must exist before createPopupMenu looks up the editor actions in it.
		createActionTable();
		createPopupMenu();
		addMouseListener(itsTextFieldMouseAdapter);
		// Only the document present at construction is watched here.
		getDocument().addUndoableEditListener(itsUndoableListener);
	}

	/**
	 * Item order: 0 undo, 1 redo, 2 separator, 3 cut, 4 copy, 5 paste, 6 delete, 7 separator,
	 * 8 select all; the mouse adapter enables the items by these indices.
	 */
	private void createPopupMenu() {
		itsPopupMenu = new JPopupMenu();
		// Gives the menu an owner, since showPopup shows it with setLocation and setVisible
		// instead of show.
		itsPopupMenu.setInvoker(this);
		itsUndoAction = new UndoAction(this);
		// Adding an action creates a menu item bound to it; the text comes from the label bundle
		// because the actions were built with empty names.
		JMenuItem aMenuItem = itsPopupMenu.add(itsUndoAction);
		aMenuItem.setText(IApplication.RES_LABEL.getString("UNDO"));
		itsRedoAction = new RedoAction(this);
		aMenuItem = itsPopupMenu.add(itsRedoAction);
		aMenuItem.setText(IApplication.RES_LABEL.getString("REDO"));
		itsPopupMenu.addSeparator();
		aMenuItem = itsPopupMenu.add(getActionByName(DefaultEditorKit.cutAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("CUT"));
		aMenuItem = itsPopupMenu.add(getActionByName(DefaultEditorKit.copyAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("COPY"));
		aMenuItem = itsPopupMenu.add(getActionByName(DefaultEditorKit.pasteAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("PASTE"));
		// The delete-previous-character action removes the selection when there is one, and the
		// popup enables this item only then.
		aMenuItem = itsPopupMenu.add(getActionByName(DefaultEditorKit.deletePrevCharAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("DELETE"));
		itsPopupMenu.addSeparator();
		aMenuItem = itsPopupMenu.add(getActionByName(DefaultEditorKit.selectAllAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("SELECT_ALL"));
	}

	private class TextFieldUndoableEditListener implements UndoableEditListener {
		public void undoableEditHappened(UndoableEditEvent theEvent) {
			// Same bookkeeping as the actions: a new edit clears the redo tail, so both states are
			// refreshed.
			itsUndo.addEdit(theEvent.getEdit());
			itsUndoAction.updateUndoState();
			itsRedoAction.updateRedoState();
		}
	}

	static class UndoAction extends AbstractAction {
		private final PJTextField textField;

		public UndoAction(PJTextField textField) {
			super("");
			this.textField = textField;
			setEnabled(false);
		}

		/**
		 * A failed undo is only printed; the manager is unchanged and the states are refreshed
		 * anyway.
		 */
		public void actionPerformed(ActionEvent theEvent) {
			try {
				textField.itsUndo.undo();
			}
			catch (CannotUndoException ex) {
				ex.printStackTrace();
			}
			updateUndoState();
			// An undone edit becomes redoable, so the redo action may turn on.
			textField.itsRedoAction.updateRedoState();
		}

		protected void updateUndoState() {
			setEnabled(textField.itsUndo.canUndo());
		}
	}

	static class RedoAction extends AbstractAction {
		private final PJTextField textField;

		public RedoAction(PJTextField textField) {
			super("");
			this.textField = textField;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent theEvent) {
			try {
				textField.itsUndo.redo();
			}
			catch (CannotRedoException ex) {
				ex.printStackTrace();
			}
			updateRedoState();
			// A redone edit can be undone again, so the undo action is refreshed.
			textField.itsUndoAction.updateUndoState();
		}

		protected void updateRedoState() {
			setEnabled(textField.itsUndo.canRedo());
		}
	}

	private void createActionTable() {
		// getActions gives the actions of the field's editor kit and UI, so the popup reuses the
		// same cut, copy and paste that the keyboard uses.
		Action[] anActionsArray = this.getActions();
		for (int i = 0; i < anActionsArray.length; i++) {
			Action anAction = anActionsArray[i];
			itsActions.put(anAction.getValue(Action.NAME), anAction);
		}
	}

	private Action getActionByName(String theName) {
		return (Action) itsActions.get(theName);
	}

	/**
	 * A plain field holds any text, so it is always valid; the value fields override this with
	 * their own checks.
	 */
	public boolean validateText() {
		return true;
	}

	public JPopupMenu getPopupMenu() {
		return itsPopupMenu;
	}

	private static class TextFieldMouseAdapter extends MouseAdapter {
		private final PJTextField textField;

		private TextFieldMouseAdapter(PJTextField textField) {
			this.textField = textField;
		}

		public void mouseReleased(final MouseEvent theEvent) {
			// Platforms differ on whether the press or the release is the popup trigger, so both
			// handlers check it.
			if (theEvent.isPopupTrigger()) {
				textField.updatePopupState();
				textField.showPopup(theEvent);
			}
		}

		public void mousePressed(final MouseEvent theEvent) {
			if (theEvent.isPopupTrigger()) {
				textField.updatePopupState();
				textField.showPopup(theEvent);
			}
		}
	}

	/**
	 * Sets the items' enabled states from the current text, selection and editability; a
	 * read-only or disabled field offers only copy and select all.
	 */
	private void updatePopupState() {
		boolean anEditable = isEditable() && isEnabled();
		boolean aSelected = getSelectedText() != null;
		// Indices 2 and 7 are the separators and are skipped.
		itsPopupMenu.getComponent(0).setEnabled(anEditable && itsUndo.canUndo());
		itsPopupMenu.getComponent(1).setEnabled(anEditable && itsUndo.canRedo());
		// Cut and delete need an editable field with a selection, copy only a selection, and paste
		// only an editable field.
		itsPopupMenu.getComponent(3).setEnabled(anEditable && aSelected);
		itsPopupMenu.getComponent(4).setEnabled(aSelected);
		itsPopupMenu.getComponent(5).setEnabled(anEditable);
		itsPopupMenu.getComponent(6).setEnabled(anEditable && aSelected);
		// Select all is offered whenever the field holds any text, even when it is read-only.
		itsPopupMenu.getComponent(8).setEnabled(!getText().equals(""));
	}

	/**
	 * Shows the popup at the mouse point, flipped left or up where it would pass the screen edge.
	 */
	private void showPopup(MouseEvent theME) {
		Point aPoint = theME.getPoint();
		// The point is converted to screen coordinates, because it is compared with the screen
		// size and the popup is placed in screen coordinates.
		SwingUtilities.convertPointToScreen(aPoint, this);
		Dimension aScreen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aPopUpDm = itsPopupMenu.getPreferredSize();
		int aNewXPos = aPoint.x;
		int aNewYPos = aPoint.y;
		// For example, on a screen 1280 wide, a click at x 1200 with a menu 150 wide would end at
		// 1350, so x becomes 1050 and the menu opens to the left of the click.
		if (aNewXPos + aPopUpDm.width > aScreen.width) {
			aNewXPos = aNewXPos - aPopUpDm.width;
		}
		// The same flip applies upward: the menu's bottom edge then sits at the click point.
		if (aNewYPos + aPopUpDm.height > aScreen.height) {
			aNewYPos = aNewYPos - aPopUpDm.height;
		}
		itsPopupMenu.setLocation(aNewXPos, aNewYPos);
		itsPopupMenu.setVisible(true);
	}
}
