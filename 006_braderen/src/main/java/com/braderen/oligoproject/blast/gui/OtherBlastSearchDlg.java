/*
 * Collects BLAST search options for a blastn search against a server. It shows read-only program,
 * genome and database fields, a server address field that only an edit dialog changes, a
 * launch-results check box and an Advanced button. The constructor first loads the stored server
 * name from a serialized parameter file into the given BlastParameter, then builds the components,
 * the layout and the listeners, in that order. Button presses arrive in actions: OK copies the
 * check box and server into the BlastParameter and disposes the dialog, and Default re-ticks the
 * check box. Help and Advanced open further dialogs, and Edit asks for a server address, keeping
 * it only if its blast.rc URL can be opened.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class : OtherBlastSearchDlg<BR>
 * Description : Blast search dialog with the additional components
 * 'Database', 'ServerName'<BR>
 * 
 */

public class OtherBlastSearchDlg extends PAbstractDlg {
	protected JButton itsDefaultBtn;
	protected BlastParameter itsBlastParam;
	protected JTextField itsProgramNameTxtFld;
	protected JTextField itsGenomeTxtFld;
	protected JTextField itsDatabaseTxtFld;
	private JCheckBox itsLaunchResultChkBox;
	protected JLabel itsServerLbl;
	/**
	 * Last server address that passed the probe in parseLocalDB; written back into the server
	 * field when a newly entered address fails.
	 */
	protected String itsPreviousServer = "";
	protected JTextField itsServerTxtField;
	protected JButton itsHostBtn;
	/**
	 * Help file shown from the invalid-host message and handed to the server edit dialog.
	 */
	protected String itsLocalBlastHelpFile = "";
	protected JButton itsAdvanceBtn;
	protected AdvanceBlastDlg itsAdvanceDlg;
	/**
	 * Used by the Help button and passed to the advanced dialog together with
	 * itsAdvanceHelpFileName.
	 */
	private String itsHelpFileName = "";
	private String itsAdvanceHelpFileName = "";
	private String itsEditServerHelpFilePage = "";

	public OtherBlastSearchDlg(TopFrame parentFrame, String dialogTitle,
			BlastParameter blastParam, String helpFileName,
			String advBlastHelpFile, String localBlastHelpFile, String editServerHelpFilePage) {
		super(parentFrame, dialogTitle);
		itsBlastParam = blastParam;
		itsParentFrame =parentFrame;
		itsLocalBlastHelpFile = localBlastHelpFile;
		itsAdvanceHelpFileName = advBlastHelpFile;
		itsHelpFileName = helpFileName;
		this.itsEditServerHelpFilePage = editServerHelpFilePage;
		// setServerName must run before initializeComponents, because the server text field is
		// filled from itsBlastParam's server name when it is created.
		setServerName();
		initializeComponents();
		initValues();
		setLayout();
		// Listeners are attached last, after initializeComponents has created the Advanced and
		// host buttons they are added to.
		setButtonsListener();

		pack();

		// The windowClosing body here is empty, so this listener adds nothing when the window
		// closes.
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
			}
		});
	}

	/**
	 * Creates the components of the dialog
	 */
	protected void initializeComponents() {
		// Base setup runs first; itsBtnListener, attached below to the Default button, is not
		// declared in this class.
		super.initializeComponents();

		itsLaunchResultChkBox = new JCheckBox(MenuBundle
				.getValue("LAUNCH_RES_CHKBOX_VAL"));
		// The check box starts from the launch flag stored in itsBlastParam, which setValues
		// writes back on OK.
		itsLaunchResultChkBox.setSelected(itsBlastParam.isResultLaunch());
		itsLaunchResultChkBox.setMnemonic(KeyEvent.VK_L);
		itsServerLbl = new JLabel(MenuBundle.getValue("HOST_LBL"));
		itsServerTxtField = new JTextField(itsBlastParam.getServerName(), 14);
		// Remembers the starting server so that a failed edit can restore it.
		itsPreviousServer = itsServerTxtField.getText();
		itsServerTxtField.getText();

		itsHostBtn = new JButton(MenuBundle.getValue("EDIT_LOCAL_ADD_BTN"));
		itsHostBtn.setMnemonic(KeyEvent.VK_E);
		itsHostBtn.setDefaultCapable(false);
		itsServerLbl.setLabelFor(itsServerTxtField);
		// The server field is read-only; only the edit-and-probe flow further down changes its
		// text.
		itsServerTxtField.setEditable(false);
		itsServerTxtField.setBackground(getBackground());
		// The host button, label and server field start disabled, and no code in this class
		// enables them again.
		setLocalCompEnabled(false);

		itsServerTxtField.setForeground(Color.black);

		itsDefaultBtn = new JButton(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT"));
		// Only the Default button gets the listener here; setButtonsListener wires the Advanced
		// and host buttons.
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
		itsAdvanceBtn.setDefaultCapable(false);

		// The program name is fixed as blastn; these disabled, non-editable fields use black
		// disabled text so their values stay readable.
		itsProgramNameTxtFld = new JTextField("blastn", 20);
		itsProgramNameTxtFld.setEditable(false);
		itsProgramNameTxtFld.setEnabled(false);
		itsProgramNameTxtFld.setDisabledTextColor(Color.black);
		itsProgramNameTxtFld.setBackground(getBackground());

		itsGenomeTxtFld = new JTextField(itsBlastParam.getGenome(), 20);
		itsGenomeTxtFld.setEditable(false);
		itsGenomeTxtFld.setEnabled(false);
		itsGenomeTxtFld.setDisabledTextColor(Color.black);
		itsGenomeTxtFld.setBackground(getBackground());

		itsDatabaseTxtFld = new JTextField(itsBlastParam.getDataBase(), 20);
		itsDatabaseTxtFld.setEditable(false);
		itsDatabaseTxtFld.setEnabled(false);
		itsDatabaseTxtFld.setDisabledTextColor(Color.black);
		itsDatabaseTxtFld.setBackground(getBackground());
		
	}

	protected void initValues() {
		// Does nothing by default
	}

	protected void defaultValues() {
		// Default resets only the launch check box; the server and the other fields keep their
		// values.
		itsLaunchResultChkBox.setSelected(true);
	}

	protected void setValues() {
		// Called from the OK branch of actions, copying the check box and server field into the
		// shared BlastParameter.
		itsBlastParam.setResultLaunch(itsLaunchResultChkBox.isSelected());
		itsBlastParam.setServerName(itsServerTxtField.getText());
	}

	protected void setLayout() {
		getContentPane().add(createSearchOptionsPanel(), BorderLayout.NORTH);
		getContentPane().add(createAdvanceButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createSearchOptionsPanel() {
		JPanel searchOptionsPanel = null, topPanel = null, DBTypePanel = null, serverPanelPnl = null, resultPnl = null, bottomPanelPnl = null;
		String p = MenuBundle.getValue("PROGRAM_LBL");
		JLabel programNameLabel = new JLabel(p);
		// Giving every row label the server label's preferred size lines the text fields up in one
		// column.
		programNameLabel.setPreferredSize(itsServerLbl.getPreferredSize());
		JLabel genomeLabel = new JLabel(MenuBundle
				.getValue("BLAST_GENOME_LBL"));
		genomeLabel.setPreferredSize(itsServerLbl.getPreferredSize());
		JLabel databaseLabel = new JLabel(MenuBundle
				.getValue("DATABASE_LABEL"));
		databaseLabel.setPreferredSize(itsServerLbl.getPreferredSize());

		topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topPanel.add(programNameLabel);
		topPanel.add(itsProgramNameTxtFld);

		JPanel genomePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		genomePanel.add(genomeLabel);
		genomePanel.add(itsGenomeTxtFld);

		DBTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		DBTypePanel.add(databaseLabel);
		DBTypePanel.add(itsDatabaseTxtFld);

		serverPanelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		serverPanelPnl.add(itsServerLbl);
		serverPanelPnl.add(itsServerTxtField);
		serverPanelPnl.add(itsHostBtn);

		resultPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

		resultPnl.add(itsLaunchResultChkBox);

		bottomPanelPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottomPanelPnl.add(itsAdvanceBtn);

		// The launch check box sits on the left and the Advanced button on the right of the same
		// row.
		JPanel resultRowPanel = new JPanel(new BorderLayout());
		resultRowPanel.add(resultPnl, BorderLayout.WEST);
		resultRowPanel.add(bottomPanelPnl, BorderLayout.EAST);

		searchOptionsPanel = new JPanel();
		searchOptionsPanel.setLayout(new BoxLayout(searchOptionsPanel,
				BoxLayout.Y_AXIS));

		searchOptionsPanel.add(topPanel);
		searchOptionsPanel.add(genomePanel);
		searchOptionsPanel.add(DBTypePanel);
		searchOptionsPanel.add(serverPanelPnl);
		searchOptionsPanel.add(resultRowPanel);
		searchOptionsPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), MenuBundle
						.getValue("BLAST_SEARCH_OPTION_BORDER_TITLE")));

		return searchOptionsPanel;
	}

	protected JPanel createAdvanceButtonPanel() {

		JPanel advButtonPanel = null;

		advButtonPanel = new JPanel(new BorderLayout());
		// A one-row grid gives OK, Cancel and Help equal widths, with 5-pixel gaps.
		JPanel dialogButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		dialogButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		dialogButtonPanel.add(itsOkBtn);
		dialogButtonPanel.add(itsCancelBtn);
		dialogButtonPanel.add(itsHelpBtn);

		JPanel defaultButtonPanel = new JPanel();
		defaultButtonPanel.add(itsDefaultBtn);
		JPanel buttonRowPanel = new JPanel(new BorderLayout());
		buttonRowPanel.add(defaultButtonPanel, BorderLayout.WEST);
		buttonRowPanel.add(dialogButtonPanel, BorderLayout.EAST);
		advButtonPanel.add(buttonRowPanel, BorderLayout.EAST);
		return buttonRowPanel;
	}

	protected void actions(ActionEvent actionEvent) {
		String actionCommand = actionEvent.getActionCommand();
		// Advanced is recognised by its source object. OK, Default and Help are recognised by
		// their MenuBundle labels, and the host button by the fixed "Edit" command.
		if (actionEvent.getSource().equals(itsAdvanceBtn)) {
			// Each click builds a new advanced dialog that receives this dialog's BlastParameter
			// and both help file names.
			itsAdvanceDlg = new AdvanceBlastDlg(this, itsBlastParam,
					itsHelpFileName, itsAdvanceHelpFileName);
			// for Advance Blast parameter dialog and to set access for changing
			// values in advance dialog
			itsAdvanceDlg.setDlgFor(2);
			itsAdvanceDlg.showDlg();
		} else if (actionCommand.equals(MenuBundle
				.getValue("DIALOG_BUTTON_OK"))) {
			setValues();
			// itsOption records OK for whoever opened the dialog, before the dialog is disposed.
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		} else if (actionCommand.equals(MenuBundle
				.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		} else if (actionCommand.equals(MenuBundle
				.getValue("DIALOG_BUTTON_HELP"))) {
			itsHelpDialog = new HelpDialog(itsParentFrame,
					itsHelpFileName, "Adance_Blast");
			itsHelpDialog.showHelp();
		} else if (actionEvent.getActionCommand().equals("Edit")) {
			showServerAddressDlg();
		}
	}

	/**
	 * Returns the blast parameters of this dialog
	 * 
	 * @return The blastParameter value
	 */
	public BlastParameter getBlastParameter() {
		return itsBlastParam;
	}

	/**
	 * Enables or disables the server address components
	 * 
	 * @param value
	 *            The new enabled state
	 */
	public void setLocalCompEnabled(boolean value) {
		itsHostBtn.setEnabled(value);
		itsServerLbl.setEnabled(value);
		itsServerTxtField.setEnabled(value);

	}

	/** Registers the button listener on the advance and host buttons */
	private void setButtonsListener() {
		itsAdvanceBtn.addActionListener(itsBtnListener);
		itsHostBtn.addActionListener(itsBtnListener);
		// The fixed "Edit" command lets actions recognise the host button whatever text its
		// localized label has.
		itsHostBtn.setActionCommand("Edit");

	}

	/**
	 * Checks whether the blast.rc file can be opened on the given server
	 * 
	 * @param serverName
	 *            The server address
	 * @return true if the server could be reached
	 */
	private boolean parseLocalDB(String serverName) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		URL url = null;
		BufferedReader br = null;
		boolean isValid = false;
		String seperator = System.getProperty("file.separator");
		String urlString = "http://".concat(serverName);
		String blastRcFilePath = urlString.concat("//blast//").concat(
				"blast.rc");
		try {
			url = new URL(blastRcFilePath);
			br = new BufferedReader(new InputStreamReader(url.openStream()));
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			isValid = true;
		} catch (Exception exception) {
			showLocalBlastErrMsg();
		}
		return isValid;
	}

	/** Shows the invalid host message and reopens the server address dialog */
	private void showLocalBlastErrMsg() {
		// When the dialog is no longer showing, only the cursor is reset: there is no message and
		// no retry.
		if (!isVisible()) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		String message = MSGBundle.getValue("VALID_HOSTADD");
		// Hints Buttons
		Object[] options = null;
		Object[] ok_Help_Buttons = {
				MenuBundle.getValue("DIALOG_BUTTON_OK"),
				MenuBundle.getValue("DIALOG_BUTTON_HELP") };
		options = ok_Help_Buttons;
		int option = JOptionPane.showOptionDialog(itsParentFrame, message,
				MSGBundle.getValue("INVALID_HOST_TITLE"),
				JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
				options, options[0]);

		// Index 1 is the Help entry in the two-option array; OK gives 0 and closing the message
		// gives -1, and both skip help.
		if (option == 1) // Help Button clicked
		{
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame,
						itsLocalBlastHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception helpEx) {
			}
		}
		// Each failure restores the last accepted server and reopens the edit dialog from inside
		// this call, so retries nest. When a nested attempt succeeds, the outer probe still
		// returns false and changes nothing further.
		itsServerTxtField.setText(itsPreviousServer);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		showServerAddressDlg();
	}

	private void showServerAddressDlg() {
		EditServerDlg dialog = new EditServerDlg(itsParentFrame, MenuBundle
				.getValue("SERVER_NAME_LBL"), MenuBundle
				.getValue("HOST_TITLE"), itsServerTxtField.getText(),
				itsLocalBlastHelpFile);

		// A null or empty address or a cancelled edit leaves the field as it was; a non-empty
		// address is kept only if parseLocalDB succeeds.
		if (dialog.showDlg() == JOptionPane.OK_OPTION) {

			String serverName = dialog.getServerAddress();
			if ((serverName != null) && (serverName.length() > 0)) {
				if (parseLocalDB(serverName)) {
					itsPreviousServer = serverName;
					itsServerTxtField.setText(serverName);
				}
			}
		}
	}

	/**
	 * Reads a serialized BlastParameterList from user.dir/DATA_FILES_FOLDER/ADV_BLAST_PARAM, with
	 * the folder and file names taken from FileBundle; any failure is swallowed and param stays
	 * null.
	 */
	private void setServerName() {
		ObjectInputStream in = null;
		BlastParameter param = null;
		BlastParameterList param_list = null;
		try {

			String seperator = System.getProperty("file.separator");
			String userDir = System.getProperty("user.dir");
			in = new ObjectInputStream(new FileInputStream(userDir + seperator
					+ FileBundle.getValue("DATA_FILES_FOLDER") + seperator
					+ FileBundle.getValue("ADV_BLAST_PARAM")));
			param_list = (BlastParameterList) in.readObject();
			param = param_list.getParameter();
			in.close();
		} catch (Exception exception) {
		}
		// Without a stored list, a new BlastParameterList supplies the server name instead.
		if (param == null) {
			param_list = new BlastParameterList();
			param = param_list.getParameter();
		}
		// Only the server name is copied from the stored parameters; the rest of itsBlastParam
		// stays as it was passed in.
		itsBlastParam.setServerName(param.getServerName());
	}
	
	/**
	 * The host button is this dialog's initiator component for the base class.
	 */
	@Override
	protected Component getIntiatorComponent() {
		return itsHostBtn;
	}

}
