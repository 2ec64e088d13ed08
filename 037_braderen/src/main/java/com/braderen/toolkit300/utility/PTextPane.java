/*
 * A styled text pane that keeps the undoable edits of its document in one UndoManager and offers
 * undo, redo, cut, copy, paste, delete and select all through a context popup menu. The
 * constructor first indexes the pane's built-in editor actions by name. It then builds the popup
 * from those actions plus its own undo and redo actions, and finally attaches the edit listener.
 * Each recorded edit, undo or redo refreshes the enabled state of both the undo and redo actions.
 * On a popup trigger the mouse adapter enables or disables menu items by their fixed position in
 * the menu, and showPopup places the menu so it stays on screen.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Text pane with undo/redo support and a context popup menu offering undo,
 * redo, cut, copy, paste, delete and select all.
 */
public class PTextPane extends JTextPane {
	private StyledEditorKit itsEditorKit = new StyledEditorKit();
	private Hashtable itsActions = new Hashtable();
	private JPopupMenu itsPopupMenu;
	private UndoAction itsUndoAction;
	private RedoAction itsRedoAction;
	private UndoManager itsUndo = new UndoManager();
	private TextPaneUndoableEditListener itsUndoableListener = new TextPaneUndoableEditListener();
	private TextPaneMouseAdapter itsTextPaneMouseAdapter = new TextPaneMouseAdapter(this);
	
	public PTextPane() {
		super();
		// Replaces the kit created by the field initializer with the kit the pane actually uses.
		itsEditorKit = (StyledEditorKit) this.getStyledEditorKit();

		// Must run before createPopupMenu, which looks up cut, copy, paste, delete and select all
		// in the table this fills; without it those lookups return null.
		createActionTable();
		createPopupMenu();
		setFont(new Font("Courier New", Font.PLAIN, 13));
		addMouseListener(itsTextPaneMouseAdapter);
		// Added after createPopupMenu because the listener calls into itsUndoAction and
		// itsRedoAction, which exist only once the menu is built.
		getDocument().addUndoableEditListener(itsUndoableListener);

		setCaretColor(Color.black);
	}
	
	 /**
	  * Creates the text pane and uses the given styled document.
	  * 
	  * @param theStyledDocument
	  */
	public PTextPane(StyledDocument theStyledDocument) {
		this();
		super.setStyledDocument(theStyledDocument);
	}
	
	/**
	 * Item positions matter: undo 0, redo 1, separator 2, cut 3, copy 4, paste 5, delete 6,
	 * separator 7, select all 8. The setters below and the mouse adapter address items by these
	 * indexes, so inserting or reordering items shifts them all.
	 */
	public void createPopupMenu() {
		itsPopupMenu = new JPopupMenu();
		// Sets this pane as invoker so showPopup can display the menu with setLocation and
		// setVisible alone.
		itsPopupMenu.setInvoker(this);	
		
		itsUndoAction = new UndoAction(this);
		JMenuItem aMenuItem = itsPopupMenu.add(itsUndoAction);
		// Labels come from the application's label bundle, because both undo actions are created
		// with an empty name.
		aMenuItem.setText(IApplication.RES_LABEL.getString("UNDO"));
		itsRedoAction = new RedoAction(this);
		aMenuItem = itsPopupMenu.add(itsRedoAction);
		aMenuItem.setText(IApplication.RES_LABEL.getString("REDO")) ;
		itsPopupMenu.addSeparator();
		aMenuItem = itsPopupMenu.add(getActionByName
		(StyledEditorKit.cutAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("CUT"));
		aMenuItem = itsPopupMenu.add(getActionByName
		(StyledEditorKit.copyAction ));
		aMenuItem.setText(IApplication.RES_LABEL.getString("COPY")) ;
		aMenuItem = itsPopupMenu.add(getActionByName
		(StyledEditorKit.pasteAction ));
		aMenuItem.setText(IApplication.RES_LABEL.getString("PASTE"));
		aMenuItem = itsPopupMenu.add(getActionByName
		(StyledEditorKit.deletePrevCharAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("DELETE"));
		itsPopupMenu.addSeparator();
		
		aMenuItem = itsPopupMenu.add(getActionByName
		(StyledEditorKit.selectAllAction));
		aMenuItem.setText(IApplication.RES_LABEL.getString("SELECT_ALL")) ;
	}
	/**
	 * Sets the document and registers the undo listener on it.
	 */
	public void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		
		// Every document set here gets the same listener, so its edits feed the same UndoManager
		// as earlier documents.
		getDocument().addUndoableEditListener(itsUndoableListener);	
	}
	
	private class TextPaneUndoableEditListener implements UndoableEditListener{
		/**
		 * Records the edit, then recomputes the enabled state of both actions from canUndo and
		 * canRedo.
		 */
		public void undoableEditHappened(UndoableEditEvent theEvent) {
			itsUndo.addEdit(theEvent.getEdit());
			itsUndoAction.updateUndoState();
			itsRedoAction.updateRedoState();
		}
	}
	
	static class UndoAction extends AbstractAction {
		private final PTextPane textPane;

		public UndoAction(PTextPane textPane) {
			super("");
			this.textPane = textPane;
			setEnabled(false);
		}
		
		/**
		 * A failed undo is only printed; the refresh still runs, and the redo action is refreshed
		 * as well because an undo makes a redo possible.
		 */
		public void actionPerformed(ActionEvent theEvent) {
			try {
				textPane.itsUndo.undo();
				}
			catch(CannotUndoException ex) {
				ex.printStackTrace();
				}
			updateUndoState();
			textPane.itsRedoAction.updateRedoState();
		}
		protected void updateUndoState() {
			if (textPane.itsUndo.canUndo()) {
			setEnabled(true);
			}
			else {
			setEnabled(false);
			}
		}
	}
	
	static class RedoAction extends AbstractAction {
		private final PTextPane textPane;

		public RedoAction(PTextPane textPane) {
			super("");
			this.textPane = textPane;
			setEnabled(false);
		}
		
		/**
		 * Mirror of UndoAction: a redo changes what can be undone, so the undo action is refreshed
		 * after it.
		 */
		public void actionPerformed(ActionEvent theEvent) {
			try {
				textPane.itsUndo.redo();
			}
			catch(CannotRedoException ex) {
				ex.printStackTrace();
			}
			updateRedoState();
			textPane.itsUndoAction.updateUndoState();
		}
		protected void updateRedoState() {
			if (textPane.itsUndo.canRedo()) {
				setEnabled(true);
			}
			else {
				setEnabled(false);
			}
		}
	}
	
	/**
	 * Keys each built-in action by its NAME value, which is what the StyledEditorKit action-name
	 * constants match; if two actions share a name, the later one wins.
	 */
	private void createActionTable() {
		Action[] anActionsArray = this.getActions();
		for (int i=0; i<anActionsArray.length; i++) {
			Action anAction = anActionsArray[i];
			itsActions.put(anAction.getValue(Action.NAME), anAction);
		}
	}
	
	public Action getUndoAction() {
		return itsUndoAction;
	}
	
	public Action getRedoAction() {
		return itsRedoAction;
	}
	
	private Action getActionByName(String theName) {
		return (Action)itsActions.get(theName);
	}
	
	/**
	 * These setters address popup items by position (see createPopupMenu); indexes 2 and 7 are
	 * separators.
	 */
	public void setUndoActionEnabled(boolean theEnabled) {
		itsPopupMenu.getComponent(0).setEnabled(theEnabled);
	}
	
	public void setRedoActionEnabled(boolean theEnabled) {
		itsPopupMenu.getComponent(1).setEnabled(theEnabled);
	}
	
	public void setCutActionEnabled(boolean theEnabled) {
		itsPopupMenu.getComponent(3).setEnabled(theEnabled);
	}
	
	public void setPasteActionEnabled(boolean theEnabled) {
		itsPopupMenu.getComponent(5).setEnabled(theEnabled);
	}
	
	public void setDeleteActionEnabled(boolean theEnabled) {
		itsPopupMenu.getComponent(6).setEnabled(theEnabled);
	}
	
	public void removeUndoableEditListener() {
		getDocument().removeUndoableEditListener(itsUndoableListener);
	}
	
	public JPopupMenu getPopupMenu() {
		return itsPopupMenu;
	}
	
	private static class TextPaneMouseAdapter extends MouseAdapter {
		private final PTextPane textPane;

		private TextPaneMouseAdapter(PTextPane textPane) {
			this.textPane = textPane;
		}
		
		/**
		 * States are refreshed only on release; the press and click handlers below show the menu
		 * with whatever state was set last. Which of these events is the popup trigger depends on
		 * the platform.
		 */
		public void mouseReleased(final MouseEvent theEvent) {
			if (theEvent.isPopupTrigger()) {
				// Focus comes first because text actions fired from a menu item act on the focused
				// text component.
				textPane.grabFocus();
				// Select all (item 8) is offered only when there is text.
				if (textPane.getText().equals("")) {
					textPane.itsPopupMenu.getComponent(8).setEnabled(false);
				}
				else {
					textPane.itsPopupMenu.getComponent(8).setEnabled(true);
				}
				// In an editable pane, cut, copy and delete follow the selection. In a read-only
				// pane, undo, redo, cut, paste and delete are disabled, which leaves copy and
				// select all.
				if (textPane.isEditable()) {
					if (textPane.getSelectedText() == null) {
						textPane.itsPopupMenu.getComponent(3).setEnabled(false);
					textPane.itsPopupMenu.getComponent(4).setEnabled(false);
					textPane.itsPopupMenu.getComponent(6).setEnabled(false);
				}
					else {
						textPane.itsPopupMenu.getComponent(3).setEnabled(true);
						textPane.itsPopupMenu.getComponent(4).setEnabled(true);
						textPane.itsPopupMenu.getComponent(6).setEnabled(true);
					}
				}
				else {
					textPane.itsPopupMenu.getComponent(0).setEnabled(false);
					textPane.itsPopupMenu.getComponent(1).setEnabled(false);
					textPane.itsPopupMenu.getComponent(3).setEnabled(false);
					textPane.itsPopupMenu.getComponent(5).setEnabled(false);
					textPane.itsPopupMenu.getComponent(6).setEnabled(false);
				}
				// Copy is set again outside the editable check, so in a read-only pane it still
				// follows the selection.
				if (textPane.getSelectedText() == null) {
					textPane.itsPopupMenu.getComponent(4).setEnabled(false);
				}
				else {
					textPane.itsPopupMenu.getComponent(4).setEnabled(true);
				}
				textPane.showPopup(theEvent);
			}
		}
		public void mousePressed(final MouseEvent theEvent) {
			if (theEvent.isPopupTrigger()) {
				textPane.showPopup(theEvent);
			}
		}
		public void mouseClicked(final MouseEvent theEvent) {
			if (theEvent.isPopupTrigger()) {
				textPane.showPopup(theEvent);
			}
		}
	}
	
	/**
	 * shows the popup menu with valid position ,which totally depends on
	 * whether the popup menu fits the screen vertically or horizontally during
	 * that time or not.
	 * 
	 * @param theME
	 *            MouseEvent object
	 */
	private void showPopup(MouseEvent theME) {
		// Works in screen coordinates. The menu flips left when its right edge would pass the
		// screen width, and up when its bottom would pass the screen height. Example: screen
		// 1920x1080, click at screen point (1850, 500), menu 120x200; 1850+120=1970 exceeds 1920,
		// so x becomes 1730, while 500+200=700 fits, so y stays 500.
		Point aPoint = theME.getPoint();
		SwingUtilities.convertPointToScreen(aPoint, this);
		Dimension aTblRect = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aPopUpDm = itsPopupMenu.getPreferredSize();
		int aNewXPos = aPoint.x;
		int aNewYPos = aPoint.y;
		int aPopupWidth = aNewXPos + aPopUpDm.width;
		int aPopupHeight = aNewYPos + aPopUpDm.height;
		if (aPopupHeight <= aTblRect.height) {
			if (aPopupWidth <= aTblRect.width) {
				itsPopupMenu.setLocation(aNewXPos, aNewYPos);
				itsPopupMenu.setVisible(true);
			} else {
				aNewXPos = aNewXPos - aPopUpDm.width;
				itsPopupMenu.setLocation(aNewXPos, aNewYPos);
				itsPopupMenu.setVisible(true);
			}
		} else {
			aNewYPos = aNewYPos - aPopUpDm.height;
			if (aPopupWidth <= aTblRect.width) {
				itsPopupMenu.setLocation(aNewXPos, aNewYPos);
				itsPopupMenu.setVisible(true);
			} else {
				aNewXPos = aNewXPos - aPopUpDm.width;
				itsPopupMenu.setLocation(aNewXPos, aNewYPos);
				itsPopupMenu.setVisible(true);
			}
		}
	}
	
}
