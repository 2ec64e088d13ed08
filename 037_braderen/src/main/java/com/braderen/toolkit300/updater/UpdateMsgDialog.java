/*
 * Shows a modal dialog with an HTML update message in a scrolling pane, with links that open
 * through SiteLauncher, and optionally a panel with a check box and buttons. showDlg shows the
 * dialog; the setVisible call on a modal dialog blocks until it closes, then returns the response
 * stored by the button listener. Escape, the window close box, or a button matching no stored
 * field closes the dialog without changing the response, so it stays LATER_OPTION. theLocation
 * chooses the button labels and whether the never-remind check box is shown; isRemindNever reads
 * that box after the dialog closes.
 */
package com.braderen.toolkit300.updater;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.utility.PTextPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * <p>Description: The Dialog to show when Update is available</p>
 */
public class UpdateMsgDialog extends JDialog {
	private PTextPane itsTextPane;
	//Dialog USer Responses
	public static int YES_OPTION=0;
	public static int NO_OPTION=1;
	public static int LATER_OPTION=2;
	//Default USer Respnse
	private int itsUsrResponse=LATER_OPTION;
	private JButton aYesBtn;
	private JButton aNoBtn;
	private JButton aLater;
	private boolean isLocation=true;
	private JCheckBox itsNeverRemindChkBox;
	/**
	 * Only the value 1 adds the button panel; any other value shows the message alone.
	 */
	int itsIsBtnPanel;

	public UpdateMsgDialog(JFrame theFrame,String theMessage,boolean theLocation,int theBtnPanel)
	{
		// The true argument makes the dialog modal, which is what lets showDlg wait for the user.
		super(theFrame,IApplication.RES_MSG.getString("UPDATE_AVAILABLE_TITLE"),true);
		isLocation=theLocation;
		itsIsBtnPanel=theBtnPanel;
		// initialize reads isLocation and itsIsBtnPanel, so both must be set before this call.
		initialize(theMessage);

	}
	/**
	 * Creates all the Components and arranges them
	 * @param theMessage the HTML message to display
	 */
	private void initialize(String theMessage)
	{
		itsNeverRemindChkBox=new JCheckBox(IApplication.RES_LABEL.getString("NEVER_REMIND_CHKBOX"));
		itsNeverRemindChkBox.setMnemonic('D');
		itsTextPane=new PTextPane();
		itsTextPane.setEditable(false);
		itsTextPane.setContentType("text/html");
		itsTextPane.addHyperlinkListener(new HyperLinkAction());
		// If setText throws, the error is printed and the dialog is still built and shown.
		try{
			itsTextPane.setText(theMessage);
		}catch(Exception theExcep)
		{
			theExcep.printStackTrace();
		}
		ActionListener aCancelActionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent theEvent)
			{
				closeDialog();
			}
		};
		// Escape closes the dialog from any focused component without setting a response.
		getRootPane().registerKeyboardAction(aCancelActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);


			JScrollPane aScrollPane= new JScrollPane(itsTextPane,  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(aScrollPane,BorderLayout.CENTER);
			if(itsIsBtnPanel==1)
			{
				getContentPane().add(btnPanel(),BorderLayout.SOUTH);
			}
		Dimension aParentSize=Toolkit.getDefaultToolkit().getScreenSize();
		// Half the screen in each direction, e.g. 1920x1080 gives 2*(1920/4)=960 by
		// 2*(1080/4)=540.
		setSize(new Dimension(2*(aParentSize.width/4),2*(aParentSize.height/4)));
		// Must come after setSize, because setDlgLocation centers using getSize.
		setDlgLocation();
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent theEvent)
			{
				closeDialog();

			}
		});
	}
	public boolean isRemindNever()
	{
		// The check box is created even when the button panel is left out; it starts unchecked.
		return itsNeverRemindChkBox.isSelected();
	}
	/**
	 * Creates the Btn Pnnel
	 * @return the panel holding the check box and the buttons
	 */
	private JPanel btnPanel()
	{
		JPanel aChkBoxPanel=new JPanel();
		aChkBoxPanel.add(itsNeverRemindChkBox);


		JPanel aBtnPanel=new JPanel();

		// The Yes button's label depends on the theLocation flag.
		if(isLocation)
		{
			aYesBtn=new JButton(IApplication.RES_LABEL.getString("DOWNLOADNOW_BTN"));
		}
		else
		{
			aYesBtn=new JButton(IApplication.RES_LABEL.getString("DWNL_YES_BTN"));
		}

		aYesBtn.setDefaultCapable(true);
		aYesBtn.addActionListener(new UpdateActionListener());
		aNoBtn=new JButton(IApplication.RES_LABEL.getString("DWNL_NEVER_BTN"));
		// The No button's mnemonic depends on the value of Application.OS_NAME.
		if(Application.OS_NAME==1)
		{
			aNoBtn.setMnemonic(150);
		}
		else
		{
			aNoBtn.setMnemonic('N');
		}

		aNoBtn.addActionListener(new UpdateActionListener());
		if(isLocation)
		{
			aLater=new JButton(IApplication.RES_LABEL.getString("DWNL_LATER_BTN"));
		}
		else
		{
			aLater=new JButton(IApplication.RES_LABEL.getString("DWNL_NO_BTN"));
		}
		aLater.setMnemonic('L');
		aLater.addActionListener(new UpdateActionListener());
		aBtnPanel.add(aYesBtn);
		aBtnPanel.add(aLater);
		// Pressing Enter in the dialog activates the Yes button.
		getRootPane().setDefaultButton(aYesBtn);

		JPanel aAllPanel=new JPanel(new BorderLayout());
		// The never-remind check box is placed in the panel only when isLocation is true.
		if(isLocation){
		aAllPanel.add(aChkBoxPanel,BorderLayout.WEST);}
		aAllPanel.add(aBtnPanel,BorderLayout.EAST);
		return aAllPanel;
	}
	public int showDlg()
	{
		setVisible(true);
		return itsUsrResponse;
	}

	/**
	 * SEts the Location of the Dialog to the center of the screen
	 */
	private void setDlgLocation()
	{
		Dimension aParentSize=Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aDlgSize=getSize();
		// Centers the dialog on the screen, e.g. a 960x540 dialog on 1920x1080 lands at (480,
		// 270).
		int aHorzLocation=(aParentSize.width/2-(aDlgSize.width/2));
		int aVertLocation=(aParentSize.height/2-(aDlgSize.height/2));
		setLocation(aHorzLocation,aVertLocation);
	}
	/**
	 * Close the Dialog
	 */
	public void closeDialog()
	{
		dispose();
	}
	/**
	 * This HyperLink Action will be called when the user clicks on a hyperlink.
	 */

	private class HyperLinkAction implements HyperlinkListener {
		public void hyperlinkUpdate(HyperlinkEvent theEvent) {
			// Only clicks (ACTIVATED) open the link; hover enter and exit events are ignored.
			if(theEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED  )
		{
			try{
			String aURL=theEvent.getURL().toString();
			SiteLauncher.displaySite(aURL);

			}catch(Exception e)
			{
				e.printStackTrace();
			}


		}
	}
	}
	private class UpdateActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			// Compares the event source with the stored buttons; a button matching neither leaves
			// itsUsrResponse unchanged before the dialog closes.
			JButton aBtn=(JButton)e.getSource();
			if(aBtn.equals(aYesBtn))
			{
				itsUsrResponse=YES_OPTION;
			}else if(aBtn.equals(aLater))
			{
				itsUsrResponse=LATER_OPTION;
			}

			closeDialog();
		}
	}
}
