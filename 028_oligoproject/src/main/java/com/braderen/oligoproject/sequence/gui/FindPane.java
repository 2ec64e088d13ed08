/*
 * Provides a non-modal Find dialog that searches the editor pane of an InsertDialog for the typed
 * string, ignoring case, and selects each match in turn. Pressing Find Next, the default button,
 * reads the field and calls find with the direction given by the radio buttons. find keeps its
 * place in baseIndex between calls and moves it one past or one before the last match. It uses the
 * down flag to notice a change of direction and restart from the caret. Listener classes attached
 * in init handle the window, key, action and caret events.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.PRStringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.text.BadLocationException;

public class FindPane extends AbstractDlg
{
	JEditorPane itsPEditorPane;
	PRStringField itsTextField;
	JRadioButton itsSense;
	JRadioButton itsAntiSense;
	/**
	 * Start offset for the next indexOf or lastIndexOf; it is updated after every search, so
	 * repeated presses step through the matches.
	 */
	int baseIndex = 0;
	int index;
	/**
	 * True after an upward search and false after a downward one; when this disagrees with the
	 * requested direction, find recomputes baseIndex from the caret.
	 */
	private boolean down = false;
	private boolean up;
	JDialog itsDialog;
	/**
	 * Direction codes passed to find: the Up button maps to FINDUP and the Down button to
	 * FINDDOWN.
	 */
	static final int FINDUP = 0;	
	static final int FINDDOWN = 1;
	public FindPane(InsertDialog a_InsertDialog)
	{
		super(a_InsertDialog, MenuBundle.getValue("FIND_LBL"));
		itsDialog = a_InsertDialog;
		itsPEditorPane = a_InsertDialog.getEditorPane();
		init();
		// Replaces the search field's document after init has attached listeners to the field
		// itself, so those listeners stay in place.
		itsTextField.setDocument(new SequenceDocument());
		getRootPane().setDefaultButton(itsOkBtn);
	}
	private void init()
	{
		initializeComponents();
		setModal(false);
		itsOkBtn.setText(MenuBundle.getValue("FIND_NEXT_BUTTON"));
		setLayout();
		addWindowListener(new FindPaneActivateListener(this));
		addKeyListener(new FindPaneKeyListener(this));
		// Find Next starts disabled.
		itsOkBtn.setEnabled(false);
		itsTextField.addActionListener(new FindPaneActionListener(this));
		itsTextField.addCaretListener(new FindPaneTextCaretListener(this));
		pack();
	}
	public void showFindDialog()
	{
		setVisible(true);
	}
	public void setLayout()
	{
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(createMiddlePanel(), BorderLayout.CENTER);
		contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(contentPanel);
	}
	public void actions(ActionEvent a_ActionEvent)
	{
		if (a_ActionEvent.getSource().equals(itsOkBtn))
		{
			itsPEditorPane.requestFocus();
			String searchWhat = itsTextField.getText();
			// The two radio buttons share a ButtonGroup and Down starts selected, so exactly one
			// find runs per press.
			if (itsSense.isSelected())
			{
				find(searchWhat, FINDUP);
			}
			if (itsAntiSense.isSelected())
			{				
				find(searchWhat, FINDDOWN);
			}
		}
	}
	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		buttonPanel.add(itsCancelBtn);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return buttonPanel;
	}
	private JPanel createMiddlePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel findPanel = new JPanel();
		findPanel.setLayout(new BoxLayout(findPanel, BoxLayout.X_AXIS));
		findPanel.setAlignmentX(0.0f);
		String label = MenuBundle.getValue("FIND_WHAT_LABEL") + " ";
		JLabel findWhatlb = new JLabel(label);
		findWhatlb.setFont(new Font(findWhatlb.getFont().getName(), Font.PLAIN, 12));
		findWhatlb.setDisplayedMnemonic('N');
	    findPanel.add(findWhatlb);
	    itsTextField = new PRStringField ();
	    itsTextField.setColumns(10);
	    findWhatlb.setLabelFor(itsTextField);
	    itsTextField.addCaretListener(new FindPaneTextFieldCaretListener(this));
	    if (Application.OS_NAME == 1)
	    {
		    itsTextField.setPreferredSize(new Dimension(220, 24));
			itsTextField.setMaximumSize(new Dimension(220, 24));
			itsTextField.setMinimumSize(new Dimension(220, 24));
	    }
	     
		findPanel.add(itsTextField);
		JPanel rButtonPanel = new JPanel();
		rButtonPanel.setLayout(new BoxLayout(rButtonPanel, BoxLayout.X_AXIS));
		rButtonPanel.setAlignmentX(0.0f);
		itsSense = new JRadioButton(MenuBundle.getValue("UP_RBUTTON"));
		itsSense.setMnemonic('U');
		itsAntiSense = new JRadioButton(MenuBundle.getValue("DOWN_RBUTTON"), true);
		itsAntiSense.setMnemonic('D');
		ButtonGroup group = new ButtonGroup();
		group.add(itsSense);
		group.add(itsAntiSense);
		rButtonPanel.add(itsSense);
		rButtonPanel.add(itsAntiSense);
		rButtonPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DIRECTION")));
		panel.add(findPanel);
		panel.add(Box.createRigidArea(new Dimension(0,5)));
		panel.add(rButtonPanel);
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
		return panel;
	}
	public void find(String a_What, int a_Direction)
	{
		String result = null;
		// Both the search text and the document text are uppercased, so matching ignores case.
		String whatString = a_What.toUpperCase();
		String docString = "";
		try
		{
			docString = itsPEditorPane.getDocument().getText(0, (itsPEditorPane.getDocument().getLength())).toUpperCase();
		}
		catch (BadLocationException blExc)
		{
		}
		index = 0;
		int length = whatString.length();
		if (a_Direction == FINDDOWN)
		{
			if (down)
			{
				// Switching from up to down: the caret sits at the end of the last selection, so
				// caret - length + 1 is one past the match start. A match at 10 of length 3 leaves
				// the caret at 13 and restarts the search at 11.
				baseIndex = itsPEditorPane.getCaretPosition() - length +1;
				down = false;
			}
			index = docString.indexOf(whatString, baseIndex);
			// After a hit the next search starts one character further on, so overlapping matches
			// are also found.
			baseIndex = index + 1;
		}
		else
		{
			if (!down)
			{
				// Switching from down to up, and also on the first upward search because down
				// starts false: a match at 10 of length 3 gives 13 - 3 - 1 = 9, so lastIndexOf
				// skips the current match.
				baseIndex = itsPEditorPane.getCaretPosition() - length -1;
				down = true;
			}
			index = docString.lastIndexOf(whatString, baseIndex);
			baseIndex = index - 1;
		}
		if (index < 0)
		{
			JOptionPane.showMessageDialog(itsDialog.getParent(), MSGBundle.getValue("FINISHED_SEARCHING_NOTE"),
				(String)Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.INFORMATION_MESSAGE);
			if (itsAntiSense.isSelected())
			{
				baseIndex = docString.length();
			}
			else
			{
				baseIndex = 0;
			}
			// Before returning, re-enables the owning InsertDialog if it was disabled.
			if (!itsDialog.isEnabled())
			{
				itsDialog.setEnabled(true);
			}
			return;
		}
		if (index >= 0)
		{
			itsPEditorPane.setEnabled(true);
			itsPEditorPane.requestFocus();
			// Selecting the match moves the caret to index + length, which the direction-switch
			// arithmetic above relies on.
			itsPEditorPane.select(index , index + length);
			// When Application.OS_NAME is not 1, focus returns to this dialog's Find Next button
			// so that Enter continues the search; any exception raised while moving focus is
			// ignored.
			if (Application.OS_NAME != 1)
			{
				try{
					requestFocus();
					itsOkBtn.requestFocus();
				}
				catch(NullPointerException nulptrExc2)
				{
				}
				catch(Exception ex)
				{
				}
			}
	    }
	}
}
