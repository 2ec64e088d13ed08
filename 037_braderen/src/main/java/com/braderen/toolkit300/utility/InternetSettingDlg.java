/*
 * Lets the user turn use of a proxy server on or off and edit its host and port, working on the
 * InternetSettings object that the manager returns. The constructor copies the stored flag, port
 * and host into fields, builds the widgets, lays them out, and picks the first focus from the
 * checkbox state. On OK, entries are checked only when the proxy is on and then written back into
 * the settings object. With the proxy on, the manager's verification result decides whether the
 * dialog closes; with it off, the manager's settings file is deleted and the dialog closes. The
 * checkbox listener enables or disables the host and port widgets to match its selection.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.data.InternetSettings;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This class is for configuring the Internet settings. The user can, based
 * on his or her requirement, specify the host and port of the Proxy server.
 */

public class InternetSettingDlg extends AbstractDlg
{
	/**
	 * Lowest port accepted by both the port field and isValidProxy; the highest comes from the
	 * MAX_PORT_NO resource.
	 */
	public static final int MIN_PORT = 1;

	private IntegerField itsProxyPortFld;
	JTextField itsHostAddressFld;
    private JLabel itsProxyPortLbl;
    private JLabel itsHostAddressLbl;
    private JButton itsDefaultBtn;
    JCheckBox itsProxyServerCkbx;
	/**
	 * Working copies of the settings; the port is kept as text because it goes to and from the
	 * port field's text.
	 */
	private boolean itsProxySet;
	private String itsProxyHost;
	private String itsProxyPort;
	private String itsHelpPageIndex;
	private InternetSettings itsInternetSettings;
	private InternetSettingMng itsISettingManager;

	/**
	 * @param theFrame The parent frame.
	 * @param theHelpPageIndex The help page index.
	 * @param theISettingManager The <tt>InternetSettingMng</tt> object.
	 */
	public InternetSettingDlg(JFrame theFrame, String theHelpPageIndex, InternetSettingMng theISettingManager)
	{
		super(theFrame, (String) IApplication.RES_MSG.getString("INTERNET_SETTING_DLG_TITLE"));

		this.itsISettingManager = theISettingManager;
		this.itsHelpPageIndex = theHelpPageIndex;
		// This object is kept for the whole dialog, updated in place when OK is accepted, and
		// handed out by getInternetSettings.
		this.itsInternetSettings = itsISettingManager.getInternetSettings();
		this.itsProxySet = itsInternetSettings.isProxySet();
		// The stored int port becomes text for the field, e.g. 8080 gives "8080".
		this.itsProxyPort = Integer.toString(itsInternetSettings.getPort());
		this.itsProxyHost = itsInternetSettings.getHost();

		// initializeComponents must run before setLayout, because the panel builders add the
		// widgets it creates.
		initializeComponents();
		setLayout();
		pack();
		setResizable(true);
		addWindowListener(new WindowAdapter()
		{
			// Host field gets focus when the proxy is on, otherwise the checkbox, the same rule
			// getIntiatorComponent uses.
			public void windowOpened(WindowEvent theWEvent)
			{
				if (itsProxyServerCkbx.isSelected())
				{
					itsHostAddressFld.requestFocus();
				}
				else
				{
					itsProxyServerCkbx.requestFocus();
				}
			}
		});
	}

	/**
	 * This method sets the layout of the internet setting dialog.
	 */
	protected void setLayout()
	{
		// BoxLayout ignores the "Center" and "South" strings, so the add order alone stacks the
		// proxy panel above the buttons.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add("Center", proxyServerPanel());
		getContentPane().add("South", btnPanel());
	}

	/**
	 * This method initializes the components of the dialog to their default values.
	 */
	protected void initializeComponents() 
	{
		// The base class runs first; itsBtnListener and itsTKFldFocusManager, used below, are
		// inherited, not declared here.
		super.initializeComponents();

		this.itsDefaultBtn = new JButton(
		IApplication.RES_LABEL.getString("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		// Not default capable, so Enter stays bound to OK.
		itsDefaultBtn.setDefaultCapable(false);
		char[] aChar = new char[2];
		aChar[0] = 'D';
		aChar[1] = 'H';
		itsTKFldFocusManager.setIgnoreChars(aChar);

		itsHostAddressFld = new JTextField(itsProxyHost);
		itsHostAddressFld.setColumns(9);
		try
		{
			// An empty port is replaced with 8080 before it reaches the field.
			if (itsProxyPort.length() <= 0)
			{
				itsProxyPort = "8080";
			}
			itsProxyPortFld = new IntegerField(5);
			itsProxyPortFld.setMinimumValue(MIN_PORT);
			// If MAX_PORT_NO is not a number, parseInt throws and the catch below prints the
			// trace; the minimum is already set, but the maximum and the text are not.
			int aMaxport = Integer.parseInt(IApplication.RES_FILES.
											getString("MAX_PORT_NO"));
			itsProxyPortFld.setMaximumValue(aMaxport);
			itsProxyPortFld.setColumns(6);
			itsProxyPortFld.setText(itsProxyPort);

		}
		catch(Exception theExcep)
		{
			theExcep.printStackTrace();
		}
		itsProxyPortLbl = new JLabel(
			IApplication.RES_LABEL.getString("PROXY_PORT"));
		// setLabelFor makes the P mnemonic move focus to the port field.
		itsProxyPortLbl.setLabelFor(itsProxyPortFld);
		itsProxyPortLbl.setDisplayedMnemonic(KeyEvent.VK_P);

		itsProxyPortFld.setColumns(6);
		itsHostAddressLbl = new JLabel(
			IApplication.RES_LABEL.getString("PROXY_ADDRESS"));
		itsHostAddressLbl.setLabelFor(itsHostAddressFld);
		itsHostAddressLbl.setDisplayedMnemonic(KeyEvent.VK_A);

		itsProxyServerCkbx = new JCheckBox(
			IApplication.RES_LABEL.getString("DIALOG_CKBX_USE_PROXY"));
		itsProxyServerCkbx.setMnemonic(KeyEvent.VK_U);

		// The listener is added before setSelected, so selecting the box fires it. The explicit
		// call after that covers a box that stays unselected, which fires no event.
		itsProxyServerCkbx.addItemListener(new ItemSelectionListener());
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsProxyServerCkbx.setSelected(itsProxySet);
		setServerPnlState(itsProxyServerCkbx.isSelected());
	}

	/**
	 * Keeps the enabled state of the host and port widgets in step with the checkbox.
	 */
	private class ItemSelectionListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent theEvent)
		{
			if (itsProxyServerCkbx.isSelected())
			{
				setServerPnlState(true);
			}
			else
			{
				setServerPnlState(false);
			}
		}
	}

	/**
	 * Builds the titled "Proxy server" box: the checkbox row on top, then the host and port
	 * label/field pairs side by side. The title text is a literal, not a resource.
	 */
	private JPanel proxyServerPanel()
	{
		// add the host and port address text box
		JPanel aHostPortPanel = new JPanel();

		// the host address panel.
		JPanel aHostLbPanel = new JPanel();
		aHostLbPanel.add(itsHostAddressLbl);
		JPanel aHostTxPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT));
		aHostTxPanel.add(itsHostAddressFld);
		JPanel aAddressPanel = new JPanel();
		aAddressPanel.add(aHostLbPanel);
		aAddressPanel.add(aHostTxPanel);

		// the port panel.
		JPanel aPortLbPanel = new JPanel();
		aPortLbPanel.add(itsProxyPortLbl);
		JPanel aPortTxPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT));
		aPortTxPanel.add(itsProxyPortFld);
		JPanel aPortPanel = new JPanel();
		aPortPanel.add(aPortLbPanel);
		aPortPanel.add(aPortTxPanel);

		aHostPortPanel.add(aAddressPanel);
		aHostPortPanel.add(aPortPanel);

		JPanel aSubPanel = new JPanel();
		aSubPanel.setLayout(new BoxLayout(aSubPanel, BoxLayout.Y_AXIS));
		aSubPanel.add(aHostPortPanel);

		JPanel aProxyChkBoxPanel = new JPanel(new FlowLayout(
			FlowLayout.LEFT));
		aProxyChkBoxPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0,0));
		aProxyChkBoxPanel.add(itsProxyServerCkbx);

		JPanel aProxyServerPanel = new JPanel();
		aProxyServerPanel.setLayout(new BoxLayout(aProxyServerPanel,
												  BoxLayout.Y_AXIS));
		Border aBorder = BorderFactory.createCompoundBorder(BorderFactory.
		createTitledBorder(
		BorderFactory.createEtchedBorder(), "Proxy server"),
		BorderFactory.createEmptyBorder(0, 5, 5, 5));
		aProxyServerPanel.setBorder(aBorder);
		aProxyServerPanel.add(aProxyChkBoxPanel);

		aProxyServerPanel.add(aSubPanel);
		return aProxyServerPanel;
	}

	/**
	 * Puts the Default button at the west and OK, Cancel and Help right-aligned at the east.
	 */
	private JPanel btnPanel()
	{
		JPanel aAllBtnPanel = new JPanel();
		aAllBtnPanel.setLayout(new BorderLayout());
		JPanel aButtonPanel = new JPanel();
		aButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JPanel aDefaultPanel = new JPanel();
		aDefaultPanel.add(this.itsDefaultBtn);

		aButtonPanel.add(itsOkBtn);
		aButtonPanel.add(itsCancelBtn);
		aButtonPanel.add(itsHelpBtn);

		// ENTER triggers the OK button
		setRootPaneCheckingEnabled(false);
		// Enter triggers OK.
		getRootPane().setDefaultButton(this.itsOkBtn);

		aAllBtnPanel.add(aDefaultPanel, BorderLayout.WEST);
		aAllBtnPanel.add(aButtonPanel, BorderLayout.EAST);
		return aAllBtnPanel;
	}

	/**
	 * This method decides as to what should happen once
	 * a particular button on this dialog is pressed.
	 * @param theEvent The <tt>ActionEvent</tt> object.
	 */
	protected void actions(ActionEvent theEvent)
	{
		if (theEvent.getSource().equals(itsOkBtn))
		{
			// The current entries are read before validation, so a rejected attempt still leaves
			// them in the fields.
			itsProxySet = itsProxyServerCkbx.isSelected();
			itsProxyHost = itsHostAddressFld.getText();
			itsProxyPort = itsProxyPortFld.getText();
			// isValidProxy returns true whenever the proxy is off, so only an enabled but invalid
			// proxy keeps the dialog open, with its error shown.
			if (isValidProxy() || !itsProxySet)
			{
				// Option 0 records that OK was accepted.
				itsOption = 0;
				itsInternetSettings.setProxySet(itsProxySet);
				// An empty port is stored as 8080 so parseInt cannot fail on it, e.g. proxy off
				// with a blank port field stores 8080.
				if (itsProxyPort.equals(""))
				{
					itsProxyPort = "8080";
				}
				itsInternetSettings.setPort(Integer.parseInt(itsProxyPort));
				itsInternetSettings.setHost(itsProxyHost);

				boolean aStatus = true;

				if (itsProxySet)
				{
					// With the proxy on, the dialog closes only if the manager's verification
					// returns true.
					aStatus = verifyProxy();
				}
				else
				{
					// With the proxy off, the manager status is cleared, any settings file at the
					// manager's path is deleted and the previous-proxy flag is reset.
					itsISettingManager.setStatus(false);
					try
					{
						File aISettingFile = new File(itsISettingManager.getFilePath());
						if (aISettingFile.exists())
						{
							aISettingFile.delete();
							itsISettingManager.getInternetSettings().
								setIsProxySetPrev(false);
						}
						dispose();
					}
					catch(Exception theE)
					{
						theE.printStackTrace();
					}
				}
				if (aStatus)
				{
					dispose();
				}
			}
		}
		else if (theEvent.getSource().equals(itsHelpBtn))
		{
			try
			{
				// Help dialog failures are silently ignored.
				itsHelpDialog = new HelpDialog(itsParentFrame);
				itsHelpDialog.showHelp();
			}
			catch(Exception theExcep)
			{
				;
			}

		}
		else if (theEvent.getSource().equals(itsDefaultBtn))
		{
			// Default only unchecks the box, and the item listener then disables the fields. Their
			// text stays, and nothing is saved until OK.
			itsProxyServerCkbx.setSelected(false);
		}
	}

	/**
	 * Runs the checks in order: both empty, host empty, port empty, above MAX_PORT_NO, below
	 * MIN_PORT. The first failure shows its message, focuses the field at fault and returns false.
	 * For example, with MAX_PORT_NO at 65535, host "proxy" and port "70000" fail the fourth check.
	 */
	private boolean isValidProxy()
	{
		if (itsProxySet)
		{
			itsProxyHost = itsHostAddressFld.getText();
			itsProxyPort = itsProxyPortFld.getText();
			String aStrMsg = "";
			if ( (itsProxyHost.trim().length() == 0) &&
				(itsProxyPort.trim().length() == 0))
			{
				JOptionPane.showMessageDialog(this,
				IApplication.RES_MSG.getString("INVALID_HOST_PORT") ,
				(String) Application.PROD_INFO_HASHMAP.get("appTitle"),
				JOptionPane.ERROR_MESSAGE);
				itsHostAddressFld.grabFocus();
				return false;
			}
			else if (itsProxyHost.trim().length() == 0)
			{
				JOptionPane.showMessageDialog(this,
				IApplication.RES_MSG.getString("INVALID_HOST") ,
				(String) Application.PROD_INFO_HASHMAP.get("appTitle"),
				JOptionPane.ERROR_MESSAGE);
				itsHostAddressFld.grabFocus();
				return false;
			}
			else if (itsProxyPort.trim().length() == 0)
			{
				JOptionPane.showMessageDialog(this,
				IApplication.RES_MSG.getString("INVALID_PORT") ,
				(String) Application.PROD_INFO_HASHMAP.get("appTitle"),
				JOptionPane.ERROR_MESSAGE);
				itsProxyPortFld.grabFocus();
				return false;
			}
			else if (Integer.parseInt(itsProxyPort) >
					 Integer.parseInt(IApplication.RES_FILES.getString("MAX_PORT_NO")))
			{
				JOptionPane.showMessageDialog(this,
					IApplication.RES_MSG.getString("LARGE_PORT_NO") + " " +
					IApplication.RES_FILES.getString("MAX_PORT_NO") + ".",
					(String) Application.PROD_INFO_HASHMAP.get("appTitle"),
					JOptionPane.ERROR_MESSAGE);
					itsProxyPortFld.grabFocus();
					return false;
			}
			else if (Integer.parseInt(itsProxyPort) < MIN_PORT)
			{
			 aStrMsg = IApplication.RES_MSG.getString("INVALID_PORT_RANGE") +
					MIN_PORT + " and " + Integer.parseInt(IApplication.RES_FILES.getString("MAX_PORT_NO")) +
					".";
				JOptionPane.showMessageDialog(this,
					aStrMsg,
					(String) Application.PROD_INFO_HASHMAP.get("appTitle"),
					JOptionPane.ERROR_MESSAGE);
					itsProxyPortFld.grabFocus();
					return false;
			 }

		}
		else
		{
			// With the proxy off, no check is made and the result is true.
			itsProxySet = false;
		}
		return true;
	}

	private void setServerPnlState(boolean theEnabled)
	{

		if (theEnabled)
		{
			this.itsHostAddressFld.setEnabled(true);
			this.itsProxyPortFld.setEnabled(true);
			// A fresh JTextField supplies the look-and-feel's normal field background, undoing the
			// dialog-colored background set when the fields were disabled.
			itsHostAddressFld.setBackground(
				new JTextField().getBackground());
			itsProxyPortFld.setBackground(
				new JTextField().getBackground());

			this.itsHostAddressLbl.setEnabled(true);
			this.itsProxyPortLbl.setEnabled(true);
		}
		else
		{
			itsHostAddressFld.setEnabled(false);
			// The dialog's own background makes the disabled fields blend in with the panel.
			itsHostAddressFld.setBackground(getBackground());

			itsProxyPortFld.setEnabled(false);
			itsProxyPortFld.setBackground(getBackground());

			itsHostAddressLbl.setEnabled(false);
			itsProxyPortLbl.setEnabled(false);
		}
	}

	private boolean verifyProxy()
	{
		// The manager status is reset before each verification, so the result reflects only this
		// attempt.
		itsISettingManager.setStatus(false);
		return itsISettingManager.verifyProxyServer();
	}

	/**
	 * This method gives the <tt>InternetSettings</tt>.
	 * @return The <tt>InternetSettings</tt> which contains the host and the port of the proxy server.
	 */
	public InternetSettings getInternetSettings()
	{
		return itsInternetSettings;
	}

	/**
	 * This method gives the intial component where the focus is set initially.
	 * @return the initial component where the focus is set.
	 */
	protected Component getIntiatorComponent()
	{
		if ( itsProxyServerCkbx.isSelected())
		{
			return itsHostAddressFld;
		}
		else
		{
			return itsProxyServerCkbx;
		}
	}

}
