package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * The Abstract Dialog is the base class for all the Dialog so that we can keep all the look 
 * and feel similar for all the dialogs. Also, basic features such as pack(), formatting 
 * the buttons etc. are coded here.
 */
public abstract class AbstractDlg extends JDialog 
{
	/**Base value of the options */
	public static final int BASE = 0;
	/**By default if OK button is pressed then ok options = 0 */
	public static final int OK_OPTION = 0;
	/**By default if CANCEL button is pressed then ok option = 1 */
	public static final int CANCEL_OPTION = 1;
	/**by defulat the Option is CANCEL_OPTION */
	protected int itsOption = CANCEL_OPTION;
	/**Instance variable for ok button */
	public JButton itsOkBtn;
	/**Instance variable for cancel button */
	protected JButton itsCancelBtn;
	/**Instance variable for help button */
	protected JButton itsHelpBtn;
	/**holds the reference to the parent frame */
	protected JFrame itsParentFrame;
	/**variable for help dialog*/
	public HelpDialog itsHelpDialog = null;
	/**Listening to Buttons on the dialog */
	protected BtnListener	itsBtnListener	=	new BtnListener();
	protected TKFldFocusManager itsTKFldFocusManager;
	/**
	 * Set the layout for the panel
	 */
    protected abstract void setLayout();
    /**
	 * Actions to be performed upon the buttons. This method is invoked
	 * depending onthe button pressed. Every Dialog will have different
	 * List of actions.
	 */
	protected abstract void actions(ActionEvent theEvent);

	/**
		* Constructs the dialog, installs the focus manager and the close handler
		*/
		public  AbstractDlg(JFrame theFrame)
		{
			// Modal dialog, so showDlg blocks in setVisible until the dialog is disposed and only
			// then reads itsOption.
			super(theFrame,true);
			itsParentFrame = theFrame;
			char aChar[] = {'C','H'};
			int aKeyEvent[] = {KeyEvent.VK_ESCAPE};
			// 'C' and 'H' with Escape are handed to the focus manager; the same set is used by
			// every constructor.
			itsTKFldFocusManager = new TKFldFocusManager(aChar,aKeyEvent);
			// This replaces the process-wide focus manager, so every dialog constructed installs
			// its own and the last one built wins.
			FocusManager.setCurrentManager(itsTKFldFocusManager);
			// The window close box goes through closeDialog so the option is reset to
			// CANCEL_OPTION and field validation is switched off.
			addWindowListener( new WindowAdapter()
				{
					public void	windowClosing(WindowEvent	theEvent)
					{
						closeDialog();
					}
				}
			);
	}
	
	/**
		* Constructs the dialog, installs the focus manager and the close handler
		*/
		public  AbstractDlg(JFrame theFrame, String theTitle)
		{
			super(theFrame,theTitle, true);
			itsParentFrame = theFrame;
			char aChar[] = {'C','H'};
			int aKeyEvent[] = {KeyEvent.VK_ESCAPE};
			itsTKFldFocusManager = new TKFldFocusManager(aChar,aKeyEvent);
			FocusManager.setCurrentManager(itsTKFldFocusManager);
			addWindowListener( new WindowAdapter()
				{
					public void	windowClosing(WindowEvent	theEvent)
					{
						closeDialog();
					}
				}
			);
	}
		
	/**
	*  Constructs the dialog, 
	*/
	public AbstractDlg(JDialog theParent, String theTitle)
	{
		// This constructor leaves itsParentFrame null, so getParentFrame returns null for dialogs
		// owned by another dialog.
		super(theParent,theTitle,true);
		char aChar[] = {'C','H'};
		int aKeyEvent[] = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager = new TKFldFocusManager(aChar,aKeyEvent);
		FocusManager.setCurrentManager(itsTKFldFocusManager);
		addWindowListener( new WindowAdapter()
			{
				public void	windowClosing(WindowEvent	theEvent)
				{
					closeDialog();
				}
			}
		);
	}


/**
 * Adjust the buttons in the dialog and pack it.
 */
public	void pack()
{
	// Layout is computed first so the dialog size read below for centring is the packed size.
	super.pack();
	setResizable(false);
	/**To make the button width equal, the preferred size of the wider of the
	OK and Cancel buttons is assigned to the remaining buttons*/
	if( itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) 
	{
		// Requires initializeComponents to have run first; otherwise the three buttons are null
		// and this throws.
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
	}
	else 
	{
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	}
	Dimension	aParentSize	=	Toolkit.getDefaultToolkit().getScreenSize();
	Dimension	aDlgSize	=	getSize();
	// Centres on the screen, not on the parent: a 1280x800 screen and a 400x300 dialog give a
	// location of (440, 250).
	int aHorzLocation	=	aParentSize.width / 2  - aDlgSize.width / 2;
	int	aVertLocation =	aParentSize.height / 2 - aDlgSize.height / 2;
	setLocation(aHorzLocation, aVertLocation);
}

/**
 * Used to pack the dialog with size
 */

public	void pack(int theWidth, int theHeight, boolean isResizable)
{
	// An explicit size replaces layout; the button widths are not equalised on this path.
	setSize(new Dimension(theWidth, theHeight));
	setResizable(isResizable);
	
	Dimension	aParentSize	=	Toolkit.getDefaultToolkit().getScreenSize();
	Dimension	aDlgSize	=	getSize();
	int aHorzLocation	=	aParentSize.width / 2  - aDlgSize.width / 2;
	int	aVertLocation =	aParentSize.height / 2 - aDlgSize.height / 2;
	setLocation(aHorzLocation, aVertLocation);
	// The close listener is added again on every call, so closeDialog can run more than once per
	// close.
	addWindowListener( new WindowAdapter()
		{
			public void	windowClosing(WindowEvent	theEvent)
			{
				closeDialog();
			}
		}
	);
}

protected	void initializeComponents()
{
	itsOkBtn = new JButton(IApplication.RES_LABEL.getString("DIALOG_BUTTON_OK"));
	itsOkBtn.addActionListener(itsBtnListener);
	itsCancelBtn = new JButton(IApplication.RES_LABEL.getString("DIALOG_BUTTON_CANCEL"));
	// The Cancel button gets a field mouse listener, which plays a part in focus-lost validation
	// before the cancel action runs.
	itsCancelBtn.addMouseListener(new TKFldMouseListener());
	itsHelpBtn = new JButton(IApplication.RES_LABEL.getString("DIALOG_BUTTON_HELP"));
	itsHelpBtn.addActionListener(itsBtnListener);
	itsHelpBtn.setMnemonic(KeyEvent.VK_H);
	ActionListener	aCancelActionListener	= new ActionListener()
	{
			public	void actionPerformed(ActionEvent	theEvent)
			{
				// Escape and the Cancel button share this listener, so both close the dialog the
				// same way as the close box.
				closeDialog();
			}
	};
	// Escape closes the dialog while it is the focused window.
	this.getRootPane().registerKeyboardAction(aCancelActionListener,
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
		JComponent.WHEN_IN_FOCUSED_WINDOW);

	itsCancelBtn.addActionListener(aCancelActionListener);
	// Enter activates OK; Cancel and Help are kept from ever becoming the default button.
	this.getRootPane().setDefaultButton(itsOkBtn);
	itsCancelBtn.setDefaultCapable(false);
	itsHelpBtn.setDefaultCapable(false);
}

/**
	 * Shows up the dialog.
	 */
	public	int showDlg()
	{
		// Returns only after the dialog is disposed; the result is CANCEL_OPTION unless a subclass
		// sets itsOption before closing.
		setVisible(true);
		return	itsOption;
	}

	/**
	 * Listening to action performed on the buttons.
	 */
	private class BtnListener implements ActionListener
	{
		public void actionPerformed(ActionEvent theEvent)
		{
			// OK and Help both land here; the subclass tells them apart from the event source.
			actions(theEvent);
		}
	}

//gets the reference of the parent frame
	public JFrame getParentFrame()
	{
		return itsParentFrame;
	}

	public void closeDialog()
	{
		// These static flags are shared by every field of these types, so disposing a dialog stops
		// focus-lost validation across the application.
		IntegerField.VALIDATE_ON_FOCUSLOST = false;
		FloatField.VALIDATE_ON_FOCUSLOST = false;
		StringField.VALIDATE_ON_FOCUSLOST = false;
		URLTextField.VALIDATE_ON_FOCUSLOST = false;
		itsOption = CANCEL_OPTION;
		dispose();
	}

}
