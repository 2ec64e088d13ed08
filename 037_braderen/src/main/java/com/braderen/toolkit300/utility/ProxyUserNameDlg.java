/*
 * Collects a proxy user name, password and a persist choice, prefilled from a LoginInfo that the
 * caller passes in. Both constructors route to init, which stores the LoginInfo before building
 * the fields from it and only then lays them out. Pressing OK copies the three values back into
 * that same LoginInfo object, sets itsOption to OK_OPTION and disposes the dialog, so the caller
 * reads the result from its own LoginInfo or from getLoginInfo. The Help button opens a help
 * window and leaves the dialog open.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.data.LoginInfo;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ProxyUserNameDlg extends AbstractDlg {

	private JTextField itsProxyUserNameFld;
	private JPasswordField itsProxyPasswordFld;

	private JCheckBox itsPersistChBox;
	private String itsHelpPageIndex;
	private LoginInfo itsLoginInfo;
	
	private JDialog itsParentDlg;

	public ProxyUserNameDlg(JDialog theDlg, String theHelpPageIndex, LoginInfo theLoginInfo) {
		super(theDlg, IApplication.RES_MSG.getString("PROXY_AUTH_DLG_TITLE"));

		itsParentDlg = theDlg;
		init(theHelpPageIndex, theLoginInfo);
	}

	public ProxyUserNameDlg(JFrame theFrame, String theHelpPageIndex, LoginInfo theLoginInfo) {
		super(theFrame, IApplication.RES_MSG.getString("PROXY_AUTH_DLG_TITLE"));
		init(theHelpPageIndex, theLoginInfo);
	}

	private void init(String theHelpPageIndex, LoginInfo theLoginInfo) {

		// Must be set before initializeComponents, which reads the user name, password and persist
		// flag from it; setLayout in turn needs the fields that initializeComponents creates.
		itsLoginInfo = theLoginInfo;
		itsHelpPageIndex = theHelpPageIndex;

		initializeComponents();
		setLayout();
		setResizable(true);
		pack(300, 160, false);

	}

	/* Creates the layout for proxy server dialog */
	protected void setLayout() {

		// BoxLayout ignores the "Center" and "South" strings, so the two panels stack top to
		// bottom in the order they are added.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add("Center", proxyServerPanel());
		getContentPane().add("South", btnPanel());
	}

	/* Creates the components in the proxy server dialog */
	protected void initializeComponents() {

		super.initializeComponents();

		// Registers 'H' as an ignore character with the inherited field focus manager;
		// TKFldFocusManager clears the fields' focus-lost validation flags when Alt plus a listed
		// key is pressed.
		char[] aChar = { 'H' };
		itsTKFldFocusManager.setIgnoreChars(aChar);

		itsProxyUserNameFld = new JTextField(itsLoginInfo.getUserName());
		itsProxyUserNameFld.setColumns(6);

		itsProxyPasswordFld = new JPasswordField(itsLoginInfo.getPassWord());

		/* set the same size for both the entry fields */
		itsProxyPasswordFld.setColumns(itsProxyUserNameFld.getColumns());

		itsPersistChBox = new JCheckBox(IApplication.RES_LABEL.getString("PROXY_LOGINIFO_PERSIST"), itsLoginInfo
				.isPersistanceAllow());
		itsPersistChBox.setMnemonic('S');
	}

	/* All the components for the server dialog are set */
	private JPanel proxyServerPanel() {

		JLabel aProxyUserNameLbl = new JLabel(IApplication.RES_LABEL.getString("PROXY_USERNAME"));
		aProxyUserNameLbl.setLabelFor(itsProxyUserNameFld);

		// When Application.OS_NAME equals 1, both labels show the ampersand key code as their
		// mnemonic; otherwise the name label uses N and the password label P.
		if (Application.OS_NAME == 1) {
			aProxyUserNameLbl.setDisplayedMnemonic(KeyEvent.VK_AMPERSAND);
		} else {
			aProxyUserNameLbl.setDisplayedMnemonic('N');
		}

		JLabel aProxyPasswordLbl = new JLabel(IApplication.RES_LABEL.getString("PROXY_PASSWORD"));
		aProxyPasswordLbl.setLabelFor(itsProxyPasswordFld);

		if (Application.OS_NAME == 1) {
			aProxyPasswordLbl.setDisplayedMnemonic(KeyEvent.VK_AMPERSAND);
		} else {
			aProxyPasswordLbl.setDisplayedMnemonic('P');
		}

		JPanel aNamePaswdPanel = new JPanel();
		aNamePaswdPanel.setLayout(new BoxLayout(aNamePaswdPanel, BoxLayout.Y_AXIS));
		// An outer 5-pixel empty border wraps a raised bevel, so the bevel sits inset from the
		// dialog edge.
		aNamePaswdPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createRaisedBevelBorder()));

		JPanel aUserNamePanel = new JPanel();
		// Each row is a one-by-two grid, so the label and the field share the row width equally.
		aUserNamePanel.setLayout(new GridLayout(1, 2));
		aUserNamePanel.add(aProxyUserNameLbl);
		aUserNamePanel.add(itsProxyUserNameFld);

		JPanel aPasswordPanel = new JPanel();
		aPasswordPanel.setLayout(new GridLayout(1, 2));
		aPasswordPanel.add(aProxyPasswordLbl);
		aPasswordPanel.add(itsProxyPasswordFld);

		JPanel aPersistChBoxPanel = new JPanel();
		aPersistChBoxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aPersistChBoxPanel.add(itsPersistChBox);

		aNamePaswdPanel.add(aUserNamePanel);
		aNamePaswdPanel.add(aPasswordPanel);
		aNamePaswdPanel.add(aPersistChBoxPanel);

		return aNamePaswdPanel;
	}

	/* All the components for the buttons in server dialog are set */
	private JPanel btnPanel() {

		JPanel aAllBtnPanel = new JPanel();
		aAllBtnPanel.setLayout(new BorderLayout());

		JPanel aButtonPanel = new JPanel();
		aButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// Gives OK the Cancel button's preferred size so both buttons render at the same width.
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

		aButtonPanel.add(itsOkBtn);
		aButtonPanel.add(itsCancelBtn);
		aButtonPanel.add(itsHelpBtn);
		aAllBtnPanel.add(aButtonPanel, BorderLayout.EAST);
		return aAllBtnPanel;
	}

	protected void actions(ActionEvent theEvent) {

		// Only OK and Help are handled here, and only the OK branch writes to itsLoginInfo;
		// itsOption becomes OK_OPTION so the caller can tell OK from other ways of closing.
		if (theEvent.getSource().equals(itsOkBtn)) {
			itsOption = JOptionPane.OK_OPTION;
			itsLoginInfo.setUserName(itsProxyUserNameFld.getText());
			itsLoginInfo.setPassWord(itsProxyPasswordFld.getText());
			itsLoginInfo.setPersistanceAllow(itsPersistChBox.isSelected());
			dispose();
		}

		else if (theEvent.getSource().equals(itsHelpBtn)) {
			try {
				itsHelpDialog = new HelpDialog(new GeneralParentFrame());
				itsHelpDialog.showHelp();
			} catch (Exception theExcep) {
				System.out.println("Exception in launching help:" + theExcep);
			}
		}

	}
	
	/**
	 * Returns the same LoginInfo passed to the constructor, updated in place if OK was pressed.
	 */
	public LoginInfo getLoginInfo(){
		return itsLoginInfo;
	}

}
