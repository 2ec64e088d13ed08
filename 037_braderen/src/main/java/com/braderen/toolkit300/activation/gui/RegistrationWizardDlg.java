/*
 * Builds the modal activation wizard shown at startup or during a trial, and runs its page
 * switching. A constructor builds the buttons, the left image panel and a front page whose hover
 * text explains each choice, then may jump straight to the activation or email pages. Pressing a
 * choice swaps the centre and bottom panels for a MainPanel plus a Back/Next bar. From then on the
 * OK button's action command records which flow is active and routes each Next press to
 * MainPanel.update. showDialog blocks until a branch disposes the dialog, then returns the last
 * response code.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Modal Dialog that asks for Activation and other operation permitted during
 * trial version
 * 
 */
public class RegistrationWizardDlg extends JDialog
{
	/**
	 * Cleared only by the Reactivate button before it calls MainPanel.backAction; other classes
	 * read it through isReplace() and can reset it with setReplace.
	 */
	private boolean isReplace = true;

	public boolean isOldCust = false; // if the customer details found in the
										// file
										// during first activation itself then
										// set this variable true

	private JButton itsReactivateBtn, // hidden when the button panel is built
	itsEvaluateBtn, itsDemoModeBtn, itsShowPrevPanelBtn, itsBackBtn;

	/**
	 * Package-visible so RegisterMouseListener can read its action command. That command is
	 * "ShowRPanel" on the front page, then "", "DEMO", "TIMEACTIVATION" or "EMAIL_MODE" on the
	 * MainPanel pages.
	 */
	JButton itsOkBtn;

	private JButton itsCancelBtn, itsProxySettingBtn, itsTutorialLnkBtn;

	/**
	 * Replaced by the map returned from validateTutorials on the worker thread. It is read on the
	 * event thread after the progress dialog returns.
	 */
	HashMap itsResponseMap = new HashMap(); // only come under tutorial demo

	/**
	 * Starts at 1, so a plain close before any update still lets showDialog return 1. The demo
	 * branch also tests this initial value when registration info already exists.
	 */
	private int itsResponse = 1;

	private MainPanel itsMainPanel;

	private JPanel itsRightPanel = null, itsBtnPanel = null;

	private int itsOption = 0;

	private RegistrationManager itsRegistrationManager;

	/**
	 * Static and rebuilt by every constructor from the content pane's font family, so the last
	 * dialog created decides its value for all readers.
	 */
	public static String TABLE_HEADER_FONT;

	/**
	 * Must be set before initializeComponents runs, because that method disables the evaluate and
	 * demo buttons when the application is already running. False means closing the dialog exits
	 * the JVM.
	 */
	boolean isAppRunning = false;

	/**
	 * Shared message pane on the front page; both listeners replace its HTML text and background
	 * as buttons are hovered.
	 */
	private JEditorPane itsMsgTextArea;
	/**
	 * Stays 0 in the constructors that take a parent frame. getTopLeftPanel compares it with 1000
	 * to pick the image, so the email constructor assigns it before setLayout.
	 */
	private int itsMode;

	/**
	 * Normal startup or in-app dialog that opens on the front page with its four choices.
	 */
	public RegistrationWizardDlg(JFrame theParentFrame, boolean theAppRunning)
	{
		super(theParentFrame);
		itsRegistrationManager = RegistrationManager.getInstance();
		isAppRunning = theAppRunning;
		TABLE_HEADER_FONT = "<PRE><FONT FACE=  "
				+ getContentPane().getFont().getFamily() + " SIZE=2>";
		setTitle((String) Application.PROD_INFO_HASHMAP.get("appTitle"));
		initializeComponents();
		setLayout();

		// When no application window is showing, the parent frame is moved along with the dialog
		// so it stays under it.
		if (!isAppRunning)
		{
			addComponentListener(new ComponentAdapter()
			{
				public void componentMoved(ComponentEvent e)
				{
					getParent().setLocation(
							(int) getLocation().getX(),
							(int) getLocation().getY());
				}
			});
		}

		// The same closing and opening handling is repeated in each constructor. On open, focus
		// goes to the OK button. When the app is not running, the parent is moved to the dialog,
		// shown, and focus is handed back to the dialog.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (!isAppRunning)
					System.exit(0);
				else
					closeDlg();
			}

			public void windowOpened(WindowEvent e)
			{
				itsOkBtn.setFocusPainted(true);
				itsOkBtn.grabFocus();

				if (!isAppRunning)
				{

					getParent().setLocation(
							(int) getLocation().getX(),
							(int) getLocation().getY());
					getParent().setVisible(true);
					getParent().transferFocus();
					requestFocus();
				}
			}
		});
	}

	/**
	 * Email-mode entry point. It has no parent frame, uses the manager instance for the given mode
	 * and jumps straight to the email page. setEmailPanel exits the JVM if the connection check
	 * fails.
	 */
	public RegistrationWizardDlg(int theEmailMode)
	{
		itsRegistrationManager = RegistrationManager
				.getInstance(theEmailMode);
		TABLE_HEADER_FONT = "<PRE><FONT FACE=  "
				+ getContentPane().getFont().getFamily() + " SIZE=2>";
		setTitle((String) Application.PROD_INFO_HASHMAP.get("appTitle"));
		isAppRunning = false;
		itsMode = theEmailMode;
		initializeComponents();
		setLayout();

		setEmailPanel();

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (!isAppRunning)
					System.exit(0);
				else
					closeDlg();
			}

			public void windowOpened(WindowEvent e)
			{
				if (!isAppRunning)
				{

					getParent().setLocation(
							(int) getLocation().getX(),
							(int) getLocation().getY());
					getParent().setVisible(true);
					getParent().transferFocus();
					requestFocus();
				}
			}
		});
	}

	/**
	 * Like the first constructor but opens directly on the activation page. theRegistrationMode is
	 * not read, and if the connection check fails the front page stays.
	 */
	public RegistrationWizardDlg(JFrame theParentFrame, boolean theAppRunning,
			int theRegistrationMode)
	{
		super(theParentFrame);
		itsRegistrationManager = RegistrationManager.getInstance();
		isAppRunning = theAppRunning;
		TABLE_HEADER_FONT = "<PRE><FONT FACE=  "
				+ getContentPane().getFont().getFamily() + " SIZE=2>";
		setTitle((String) Application.PROD_INFO_HASHMAP.get("appTitle"));

		initializeComponents();
		setLayout();

		setActivatePanel();

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (!isAppRunning)
					System.exit(0);
				else
					closeDlg();
			}

			public void windowOpened(WindowEvent e)
			{
				itsOkBtn.setFocusPainted(true);
				itsOkBtn.grabFocus();

				if (!isAppRunning)
				{

					getParent().setLocation(
							(int) getLocation().getX(),
							(int) getLocation().getY());
					getParent().setVisible(true);
					getParent().transferFocus();
					requestFocus();
				}
			}
		});
	}

	/**
	 * Builds every button and wires the shared listeners. Any exception is printed and the dialog
	 * continues with whatever was built.
	 */
	private void initializeComponents()
	{
		try
		{
			RegisterActionListener aListener = new RegisterActionListener();
			RegisterMouseListener aMouseListener = new RegisterMouseListener(
					RegistrationWizardDlg.this);

			itsEvaluateBtn = new JButton(IApplication.RES_LABEL
					.getString("EVALUATE_BTN_TXT"));
			itsEvaluateBtn.addActionListener(aListener);
			itsEvaluateBtn.addMouseListener(aMouseListener);
			// Evaluate and demo are only offered at startup, when isAppRunning is still false.
			itsEvaluateBtn.setEnabled(!isAppRunning);

			itsDemoModeBtn = new JButton(IApplication.RES_LABEL.getString("DEMO_BTN_TXT"));
			itsDemoModeBtn.addActionListener(aListener);
			itsDemoModeBtn.addMouseListener(aMouseListener);
			itsDemoModeBtn.setEnabled(!isAppRunning);

			itsBackBtn = new JButton(IApplication.RES_LABEL.getString("BACK_BTN_TXT"));
			itsBackBtn.addActionListener(aListener);
			itsBackBtn.setEnabled(true);

			itsShowPrevPanelBtn = new JButton(IApplication.RES_LABEL.getString("BACK_BTN_TXT"));
			itsShowPrevPanelBtn.setMnemonic(KeyEvent.VK_B);
			itsShowPrevPanelBtn.addActionListener(aListener);
			itsShowPrevPanelBtn.setVisible(false);

			itsOkBtn = new JButton(IApplication.RES_LABEL.getString("ACTIVATE_BTN_TXT"));
			// "ShowRPanel" marks the front page; the action listener and mouse listener both
			// branch on it.
			itsOkBtn.setActionCommand("ShowRPanel");
			itsOkBtn.addActionListener(aListener);
			itsOkBtn.addMouseListener(aMouseListener);

			getRootPane().setDefaultButton(itsOkBtn);

			// Created hidden-capable: getBtnPanel adds it and then hides it, and it is reached
			// only through getReactivateBtn.
			itsReactivateBtn = new JButton("Reactivate");
			itsReactivateBtn.setActionCommand("Reactivate");
			itsReactivateBtn.addActionListener(aListener);

			itsProxySettingBtn = new JButton("Set Proxy Server");
			itsProxySettingBtn.setActionCommand("Proxy");
			itsProxySettingBtn.addActionListener(aListener);
			itsProxySettingBtn.addMouseListener(aMouseListener);

			itsTutorialLnkBtn = new JButton(IApplication.RES_LABEL
					.getString("TUTORIAL_BTN_TXT"));
			itsTutorialLnkBtn.setActionCommand("tutorial");
			itsTutorialLnkBtn.addActionListener(aListener);
			itsTutorialLnkBtn.addMouseListener(aMouseListener);

			itsCancelBtn = new JButton(IApplication.RES_LABEL.getString("CANCEL_BTN_TXT"));
			itsCancelBtn.addActionListener(aListener);

			itsMsgTextArea = new JEditorPane();
			itsMsgTextArea.setEditable(false);
			itsMsgTextArea.setContentType("text/html");
			itsMsgTextArea.addHyperlinkListener(getHyperlinkListener());
			itsMsgTextArea.setBackground(new Color(216, 214, 167)); // yellowish
			itsMsgTextArea
					.setText("<html>" + IApplication.RES_LABEL.getString("ACTI_DESC") + "</html>");

			// Lengthens the shared tooltip dismiss delay by 10 seconds for the whole application.
			// Each dialog built adds a further 10 seconds.
			int aCurrentDelay = ToolTipManager.sharedInstance()
					.getDismissDelay();
			ToolTipManager.sharedInstance().setDismissDelay(
					aCurrentDelay + 10000);
		} catch (Exception theExcep)
		{
			theExcep.printStackTrace();
		}
	}

	/**
	 * Builds the front page each time it is called: the choice buttons on the left, the message
	 * pane in the centre and the proxy button at the bottom. Adding itsOkBtn here takes it back
	 * from the Back/Next bar, because a Swing component can have only one parent.
	 */
	private JPanel getRightPanel()
	{
		JScrollPane aScrollPane = new JScrollPane(itsMsgTextArea);
		itsMsgTextArea.setCaretPosition(0);
		aScrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		aScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		// Nine rows with blank labels: two above and three below keep the four buttons in rows
		// three to six, evenly spaced 5 px apart.
		JPanel aBtnPanel = new JPanel(new GridLayout(9, 1, 0, 5));
		aBtnPanel.setBorder(BorderFactory
				.createEmptyBorder(30, 30, 30, 30));
		aBtnPanel.add(new JLabel(" "));
		aBtnPanel.add(new JLabel(" "));
		aBtnPanel.add(itsTutorialLnkBtn);
		aBtnPanel.add(itsDemoModeBtn);
		aBtnPanel.add(itsOkBtn);
		aBtnPanel.add(itsEvaluateBtn);
		aBtnPanel.add(new JLabel(" "));
		aBtnPanel.add(new JLabel(" "));
		aBtnPanel.add(new JLabel(" "));
		JPanel aProxyPanel = new JPanel(new BorderLayout());
		// The 220 px strut on the left and 8 px strut on the right push the proxy button toward
		// the lower right corner.
		aProxyPanel.add(Box.createRigidArea(new Dimension(220, 10)),
				BorderLayout.WEST);
		aProxyPanel.add(itsProxySettingBtn, BorderLayout.CENTER);
		aProxyPanel.add(Box.createRigidArea(new Dimension(8, 10)),
				BorderLayout.EAST);

		JPanel aMsgPanel = new JPanel();
		aMsgPanel.setBorder(BorderFactory
				.createEmptyBorder(40, 0, 40, 10));
		aMsgPanel.setLayout(new BoxLayout(aMsgPanel, BoxLayout.Y_AXIS));
		aMsgPanel.add(aScrollPane);

		Border aBorder = BorderFactory.createCompoundBorder(BorderFactory
				.createEmptyBorder(5, 0, 0, 5), BorderFactory.createTitledBorder(
				""));

		JPanel aPanel = new JPanel(new BorderLayout());
		aPanel.setBorder(aBorder);
		aPanel.add(aBtnPanel, BorderLayout.WEST);
		aPanel.add(aMsgPanel, BorderLayout.CENTER);
		aPanel.add(aProxyPanel, BorderLayout.SOUTH);
		return aPanel;
	}

	/**
	 * Lays out the first screen: image on the west, front page in the centre, a Cancel-only bar in
	 * the south. It also makes the dialog modal, so showDialog blocks, then sizes it by
	 * Application.OS_NAME and centres it.
	 */
	private void setLayout()
	{
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getTopLeftPanel(), BorderLayout.WEST);
		itsRightPanel = getRightPanel();
		getContentPane().add(itsRightPanel, BorderLayout.CENTER);
		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsBtnPanel.add(itsCancelBtn);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);

		setModal(true);
		if (Application.OS_NAME == 2)
		{
			setSize(640, 500);
		}
		else if (Application.OS_NAME == 1)
		{
			setSize(630, 494);
		}
		else
		{
			setSize(590, 494);
		}
		// Must run after setSize, because the centring uses the current dialog size.
		setDlgLocation();
	}

	/**
	 * When itsMode is 1000 it loads a fixed image from the data folder; otherwise it loads the
	 * resource named by APP_SPLASH_IMAGE. If loading throws, it falls back to a text-only label
	 * panel.
	 */
	private JPanel getTopLeftPanel()
	{
		JPanel aPanel = new JPanel();

		try
		{
			if (itsMode == 1000)
			{
				aPanel.setLayout(new VerticalFlowLayout());
				String aFileName = "PP_Activation.gif";
				URL aImageURL = getClass().getClassLoader().getResource(
						"data/" + aFileName);
				ImageIcon aIcon = new ImageIcon(aImageURL);
				JLabel aLbl = new JLabel(aIcon);

				aPanel.add(Box.createVerticalStrut(1));
				aPanel.add(aLbl);
			}
			else
			{
				aPanel.setLayout(new VerticalFlowLayout());

				String aFileName = IApplication.RES_FILES.getString("APP_SPLASH_IMAGE");
				URL aImageURL = getClass().getClassLoader().getResource(
						aFileName);
				ImageIcon aIcon = new ImageIcon(aImageURL);
				JLabel aLbl = new JLabel(aIcon);

				aPanel.add(Box.createVerticalStrut(1));
				aPanel.add(aLbl);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			aPanel = new JPanel();
			aPanel.add(new JLabel(
					"<HTML>Add valid images here<BR>, read How to use Toolkit</HTML>"));
		}

		return aPanel;
	}

	/**
	 * Centres on the screen, not the parent. For example, a 1280x1024 screen and a 640x500 dialog
	 * give the location (320, 262).
	 */
	private void setDlgLocation()
	{
		Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aDlgSize = getSize();

		int aHorzLocation = aParentSize.width / 2 - aDlgSize.width / 2;
		int aVertLocation = aParentSize.height / 2 - aDlgSize.height / 2;

		setLocation(aHorzLocation, aVertLocation);
	}

	/**
	 * Builds a new Back/Next bar each call. It moves the shared buttons, including OK and Cancel,
	 * out of whatever panel held them and restores OK as the default button.
	 */
	public JPanel getBtnPanel()
	{
		setBtnSize();
		JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		aBtnPanel.add(itsShowPrevPanelBtn);
		aBtnPanel.add(itsBackBtn);
		aBtnPanel.add(itsReactivateBtn);
		itsReactivateBtn.setVisible(false);
		aBtnPanel.add(itsOkBtn);
		aBtnPanel.add(itsCancelBtn);
		getRootPane().setDefaultButton(itsOkBtn);
		return aBtnPanel;
	}

	/**
	 * Sets each bar button's preferred width to that of a throwaway "ReActivate" button while
	 * keeping its own height. It must be rerun after button text changes, as updateBtn and
	 * setEnabledBtn do.
	 */
	private void setBtnSize()
	{
		// gives all the buttons the width of a "ReActivate" button

		JButton aReplaceBtn = new JButton("ReActivate");
		int aReplaceWidth = aReplaceBtn.getPreferredSize().width;
		itsShowPrevPanelBtn.setPreferredSize(new Dimension(aReplaceWidth,
				(int) itsShowPrevPanelBtn.getPreferredSize().height));
		itsBackBtn.setPreferredSize(new Dimension(aReplaceWidth,
				(int) itsBackBtn.getPreferredSize().height));
		itsOkBtn.setPreferredSize(new Dimension(aReplaceWidth,
				(int) itsOkBtn.getPreferredSize().height));
		itsCancelBtn.setPreferredSize(new Dimension(aReplaceWidth,
				(int) itsCancelBtn.getPreferredSize().height));
	}

	/**
	 * Blocks because the dialog is modal, and returns the response recorded when a branch disposed
	 * it.
	 */
	public int showDialog()
	{
		setVisible(true);
		return itsResponse;
	}

	/**
	 * Static, so it reaches the dialog only through the dlg reference it was given.
	 */
	private static class RegisterMouseListener extends MouseAdapter
	{

		private final RegistrationWizardDlg dlg;

		private RegisterMouseListener(final RegistrationWizardDlg dlg)
		{
			this.dlg = dlg;
		}

		public void mouseEntered(MouseEvent theEvent)
		{
			JButton aButton = (JButton) theEvent.getSource();

			if (aButton.isEnabled())
			{
				// Hover focus happens only on the front page; on the MainPanel pages hovering
				// leaves focus alone.
				if (dlg.itsOkBtn.getActionCommand().equals("ShowRPanel"))
				{
					aButton.setFocusPainted(true);
					aButton.grabFocus();
				}

				if (aButton == dlg.itsEvaluateBtn)
				{
					dlg.itsMsgTextArea.setBackground(new Color(155, 227, 225));
					dlg.itsMsgTextArea.setText("<html>"
							+ IApplication.RES_LABEL.getString("EVAL_DESC")
							+ "</html>");
				}

				if (aButton == dlg.itsDemoModeBtn)
				{
					dlg.itsMsgTextArea.setBackground(new Color(216, 214, 167));
					dlg.itsMsgTextArea.setText("<html>"
							+ IApplication.RES_LABEL.getString("DEMO_DESC")
							+ "</html>");
				}

				// Also checks the command, so hovering OK on later pages leaves the message pane
				// as it is.
				if (aButton == dlg.itsOkBtn
						&& dlg.itsOkBtn.getActionCommand().equals("ShowRPanel"))
				{
					dlg.itsMsgTextArea.setBackground(new Color(155, 227, 191));
					dlg.itsMsgTextArea.setText("<html>"
							+ IApplication.RES_LABEL.getString("ACTI_DESC")
							+ "</html>");
				}

				if (aButton == dlg.itsProxySettingBtn)
				{
					dlg.itsMsgTextArea.setBackground(new Color(170, 250, 240));
					dlg.itsMsgTextArea.setText("<html>"
							+ IApplication.RES_LABEL.getString("PROXY_DESC")
							+ "</html>");
				}

				if (aButton == dlg.itsTutorialLnkBtn)
				{
					dlg.itsMsgTextArea.setBackground(new Color(220, 200, 128));
					dlg.itsMsgTextArea.setText("<html>"
							+ IApplication.RES_LABEL.getString("TUTORIAL_DESC")
							+ "</html>");
				}

				// Scrolls the newly set HTML back to its top.
				dlg.itsMsgTextArea.setCaretPosition(0);
			}
		}

		public void mouseExited(MouseEvent theMouseEvent)
		{
			JButton aButton = (JButton) theMouseEvent.getSource();

			// Resets the hovered button's border to Cancel's default border, only while the front
			// page is active.
			if (aButton.isEnabled()
					&& dlg.itsOkBtn.getActionCommand().equals("ShowRPanel"))
			{
				aButton.setBorder(dlg.itsCancelBtn.getBorder());
			}
		}
	}

	/**
	 * Also disposes the parent when the app is not running, so that parent must be a
	 * GeneralParentFrame.
	 */
	final void closeDlg()
	{
		if (!isAppRunning)
		{
			((GeneralParentFrame) getParent()).dispose();
		}

		dispose();
	}

	/**
	 * Used by the email flow. It ignores its argument and disposes only this dialog, leaving any
	 * parent frame alone.
	 */
	private void closeDlg(final int EMAIL_MODE)
	{
		dispose();
	}

	/**
	 * Opens activated links from the message pane through SiteLauncher. Hover and exit events are
	 * ignored, and failures are only printed.
	 */
	private HyperlinkListener getHyperlinkListener()
	{
		return new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent theEvent)
			{
				if (theEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				{
					try
					{
						String aURL = theEvent.getURL().toString();
						SiteLauncher.displaySite(aURL);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		};
	}

	class RegisterActionListener implements ActionListener
	{

		private RegisterActionListener()
		{
		}

		/**
		 * Dispatches on which button fired. For OK it then dispatches on the action command, which
		 * encodes the current flow.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			JButton aBtn = (JButton) e.getSource();

			if (aBtn.equals(itsOkBtn))
			{
				if (itsOkBtn.getActionCommand().equals("ShowRPanel"))
				{
					// Leaves the front page only if the connection check passes; otherwise it
					// stays put.
					boolean isConnectionAvailable = InternetSettingMng
							.getISettingMgr().verifyConnection();
					if (!isConnectionAvailable)
						return;

					getContentPane().remove(itsRightPanel);
					getContentPane().remove(itsBtnPanel);

					itsRightPanel = null;
					itsBtnPanel = null;

					itsMainPanel = new MainPanel(RegistrationWizardDlg.this);
					itsRightPanel = itsMainPanel;
					itsBtnPanel = getBtnPanel();

					getContentPane().add(itsRightPanel, BorderLayout.CENTER);
					getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
					getContentPane().validate();
					itsOkBtn.setText("Next>>");
					// An empty command sends later Next presses to the final else branch, where an
					// update result of 3 closes the dialog.
					itsOkBtn.setActionCommand("");
				}
				else if (itsOkBtn.getActionCommand().equals("DEMO"))
				{
					// In the demo flow the dialog closes only when MainPanel.update returns 1; any
					// other result keeps the wizard open on its current page.
					itsResponse = itsMainPanel.update();
					if (itsResponse == 1)
					{
						closeDlg();
					}
				}
				else if (itsOkBtn.getActionCommand().equals("TIMEACTIVATION"))
				{
					itsResponse = itsMainPanel.update();
					// Result 2 opens the time-activation dialog. A reply of 2 closes the wizard; a
					// reply of 5 opens the days dialog, and a reply of 1 from it closes the
					// wizard.
					if (itsResponse == 2)
					{
						TimeActivationDlg aDlg = new TimeActivationDlg(
								RegistrationWizardDlg.this, isAppRunning);
						itsResponse = aDlg.showDialog();

						if (itsResponse == 2)
						{
							closeDlg();
						}
						else if (itsResponse == 5)
						{
							DaysForTAKDlg aDaysDlg = new DaysForTAKDlg(
									RegistrationWizardDlg.this, isAppRunning);

							itsResponse = aDaysDlg.showDialog();

							if (itsResponse == 1)
							{
								closeDlg();
							}
						}
					}
				}

				else if (itsOkBtn.getActionCommand().equals("EMAIL_MODE"))
				{
					itsResponse = itsMainPanel.update();
					if (itsResponse == 1000)
					{
						closeDlg(1000);
					}
				}
				else
				{
					itsResponse = itsMainPanel.update();
					if (itsResponse == 3)
					{
						closeDlg();
					}
				}
			}
			else if (aBtn.equals(itsDemoModeBtn))
			{
				// With no stored registration info the demo flow starts on a MainPanel page. With
				// stored info it closes at once only while itsResponse is still 1.
				if (!itsRegistrationManager.isInfoExists())
				{
					boolean isConnectionAvailable = InternetSettingMng
							.getISettingMgr().verifyConnection();
					if (!isConnectionAvailable)
						return;

					getContentPane().remove(itsRightPanel);
					getContentPane().remove(itsBtnPanel);

					itsRightPanel = null;
					itsBtnPanel = null;

					String aDummy = "";
					itsMainPanel = new MainPanel(RegistrationWizardDlg.this,
							aDummy);

					itsRightPanel = itsMainPanel;

					itsBtnPanel = getBtnPanel();

					getContentPane().add(itsRightPanel, BorderLayout.CENTER);
					getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);

					getContentPane().validate();
					itsOkBtn.setText("Next>>");
					itsOkBtn.setActionCommand("DEMO");
				}
				else
				{
					if (itsResponse == 1)
					{
						closeDlg();
					}
				}
			}
			else if (aBtn.equals(itsBackBtn))
			{
				// backAction decides whether leaving is allowed. If it returns true, the front
				// page and a Cancel-only bar are rebuilt and OK reverts to "ShowRPanel".
				boolean aActionResponse = itsMainPanel.backAction();

				if (aActionResponse)
				{
					itsOkBtn.setText(IApplication.RES_LABEL.getString("ACTIVATE_BTN_TXT"));
					itsOkBtn.setActionCommand("ShowRPanel");

					getContentPane().remove(itsRightPanel);
					getContentPane().remove(itsBtnPanel);

					itsRightPanel = null;
					itsBtnPanel = null;

					itsRightPanel = getRightPanel();

					itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
					itsBtnPanel.add(itsCancelBtn);

					getContentPane()
							.add(itsRightPanel, BorderLayout.CENTER);
					getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
					getContentPane().validate();
				}
			}
			else if (aBtn.equals(itsShowPrevPanelBtn))
			{
				itsMainPanel.showPrevPanel();
			}
			else if (aBtn.equals(itsEvaluateBtn))
			{
				// Same page swap as demo mode when no info is stored, but tagged "TIMEACTIVATION".
				// With stored info it skips straight to the time-activation dialogs, using the
				// same reply codes as the OK branch.
				if (!itsRegistrationManager.isInfoExists())
				{
					boolean isConnectionAvailable = InternetSettingMng
							.getISettingMgr().verifyConnection();
					if (!isConnectionAvailable)
						return;

					getContentPane().remove(itsRightPanel);
					getContentPane().remove(itsBtnPanel);

					itsRightPanel = null;
					itsBtnPanel = null;

					String aDummy = "";
					itsMainPanel = new MainPanel(RegistrationWizardDlg.this,
							aDummy);

					itsRightPanel = itsMainPanel;

					itsBtnPanel = getBtnPanel();

					getContentPane().add(itsRightPanel, BorderLayout.CENTER);
					getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);

					getContentPane().validate();
					itsOkBtn.setText("Next>>");
					itsOkBtn.setActionCommand("TIMEACTIVATION");
				}
				else
				{
					TimeActivationDlg aDlg = new TimeActivationDlg(
							RegistrationWizardDlg.this, isAppRunning);
					itsResponse = aDlg.showDialog();

					if (itsResponse == 2)
					{
						closeDlg();
					}
					else if (itsResponse == 5)
					{
						DaysForTAKDlg aDaysDlg = new DaysForTAKDlg(
								RegistrationWizardDlg.this, isAppRunning);

						itsResponse = aDaysDlg.showDialog();

						if (itsResponse == 1)
						{
							closeDlg();
						}
					}
				}
			}
			else if (aBtn.equals(itsReactivateBtn))
			{
				// Cleared before backAction so MainPanel can see through isReplace() that a
				// reactivation was chosen.
				isReplace = false;
				itsMainPanel.backAction();
			}
			else if (aBtn.equals(itsProxySettingBtn))
			{
				InternetSettingMng.getISettingMgr().showISettingDlg(
						new GeneralParentFrame());
			}
			else if (aBtn.equals(itsTutorialLnkBtn))
			{
				// Fetches tutorial data on a worker thread while a progress dialog is shown. No
				// request is made if the connection check fails.
				boolean isConnectionAvailable = InternetSettingMng
						.getISettingMgr().verifyConnection();
				if (!isConnectionAvailable)
					return;

				DefaultProgressBarModel aModel = new DefaultProgressBarModel(
						1, 100);

				String aTitle = IApplication.RES_MSG.getString("REGISTRATION_PROCESS_MSG");
				aModel.setMessage(aTitle);
				aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");

				ProgressDlg aDlg = new ProgressDlg(
						RegistrationWizardDlg.this, aModel, aTitle, false);

				Thread aThread = new Thread(){
					public void run()
					{
						VerifyForTutorials();
						aModel.setDone();
					}
				};

				aThread.start();
				aDlg.showDlg();

				if (aModel.isIntrupted())
				{
					aDlg.dispose();
				}

				// 116 is the fallback status when the map is null or has no "Status" entry. Only
				// 100 opens the tutorial dialog; any other status is turned into text by
				// RegistrationManager.getMessage.
				int aStatus = 116;
				if (itsResponseMap != null
						&& itsResponseMap.get("Status") != null)
				{
					aStatus = Integer.parseInt(itsResponseMap.get("Status")
							.toString());
				}

				if (aStatus == 100)
				{
					TutorialDlg aTutorialDlg = new TutorialDlg(
							RegistrationWizardDlg.this, itsResponseMap);
					aTutorialDlg.showDialog();
				}
				else
				{
					String aMsg = itsRegistrationManager.getMessage(aStatus);
					String aTitleMsg = (String) Application.PROD_INFO_HASHMAP
							.get("appTitle");
					MessageDlg aMsgDlg = new MessageDlg(
							RegistrationWizardDlg.this, aTitleMsg, aMsg);

					aMsgDlg.showDialog();
				}

			}
			else
			{
				// Any other button, such as Cancel, exits the JVM at startup or just closes the
				// dialog when the app is running.
				if (!isAppRunning)
					System.exit(0);
				else
					closeDlg();
			}
		}
	}

	public boolean isAppRunning()
	{
		return isAppRunning;
	}

	/**
	 * Only sets mnemonics when the texts match the resource labels. A mnemonic set earlier stays
	 * when the text later changes.
	 */
	public void updateBtnMnemonic(String theBackBtnText, String theOKBtnText)
	{
		if (theBackBtnText.equals(IApplication.RES_LABEL.getString("BACK_BTN_TXT")))
		{
			itsBackBtn.setMnemonic(KeyEvent.VK_B);
		}

		if (theOKBtnText.equals(IApplication.RES_LABEL.getString("NEXT_BTN_TXT")))
		{
			itsOkBtn.setMnemonic(KeyEvent.VK_N);
		}
	}

	/**
	 * Called by wizard pages to relabel the bar; widths are then recomputed.
	 */
	public void updateBtn(String theBackBtnText, String theOKBtnText)
	{
		itsBackBtn.setText(theBackBtnText);
		itsOkBtn.setText(theOKBtnText);
		setBtnSize();
	}

	/**
	 * The first flag controls the visibility of the previous-page button, not whether it is
	 * enabled; the second enables Back.
	 */
	public void setEnabledBtn(boolean thePreBtnEnable, boolean theBBtnEnable)
	{
		itsShowPrevPanelBtn.setVisible(thePreBtnEnable);
		itsBackBtn.setEnabled(theBBtnEnable);
		setBtnSize();
		getRootPane().setDefaultButton(itsOkBtn);

	}

	public RegistrationManager getRegistrationManager()
	{
		return itsRegistrationManager;
	}

	public JButton getOkBtn()
	{
		return itsOkBtn;
	}

	public boolean isReplace()
	{
		return isReplace;
	}

	public JButton getReactivateBtn()
	{
		return itsReactivateBtn;
	}

	public JButton getBackBtn()
	{
		return itsBackBtn;
	}

	public JButton getShowPrevPanelBtn()
	{
		return itsShowPrevPanelBtn;
	}

	public void setReplace(boolean theReplace)
	{
		isReplace = theReplace;
	}

	/**
	 * Builds the email page at construction time: the bar is built, Back is hidden, and OK routes
	 * to "EMAIL_MODE". There Next closes only on update result 1000. With no connection the
	 * process exits instead.
	 */
	public void setEmailPanel()
	{
		boolean isConnectionAvailable = InternetSettingMng.getISettingMgr()
				.verifyConnection();
		if (!isConnectionAvailable)
		{
			System.out.println("closing...................................");
			System.exit(0);
		}

		getContentPane().remove(itsRightPanel);
		getContentPane().remove(itsBtnPanel);

		itsRightPanel = null;
		itsBtnPanel = null;

		itsMainPanel = new MainPanel(this, " ");

		itsBtnPanel = getBtnPanel();

		itsRightPanel = itsMainPanel;
		itsBtnPanel = getBtnPanel();

		getContentPane().add(itsRightPanel, BorderLayout.CENTER);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);
		getContentPane().validate();
		itsBackBtn.setVisible(false);
		itsOkBtn.setText("Next>>");
		itsOkBtn.setActionCommand("EMAIL_MODE");

	}

	/**
	 * Same swap as the OK front-page branch, with Back disabled so the user cannot return to the
	 * front page. With no connection it returns, leaving the front page in place.
	 */
	public void setActivatePanel()
	{
		boolean isConnectionAvailable = InternetSettingMng.getISettingMgr()
				.verifyConnection();
		if (!isConnectionAvailable)
			return;

		getContentPane().remove(itsRightPanel);
		getContentPane().remove(itsBtnPanel);

		itsRightPanel = null;
		itsBtnPanel = null;

		String aDummy = "";
		itsMainPanel = new MainPanel(RegistrationWizardDlg.this);

		itsRightPanel = itsMainPanel;

		itsBtnPanel = getBtnPanel();

		getContentPane().add(itsRightPanel, BorderLayout.CENTER);
		getContentPane().add(itsBtnPanel, BorderLayout.SOUTH);

		getContentPane().validate();
		itsBackBtn.setEnabled(false);
		itsOkBtn.setText("Next>>");
		itsOkBtn.setActionCommand("");

	}

	/**
	 * Runs on the tutorial worker thread and replaces the shared response map.
	 */
	final void VerifyForTutorials()
	{
		itsResponseMap = itsRegistrationManager.validateTutorials();
	}
}
