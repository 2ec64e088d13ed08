/*
 * Builds a support-message dialog whose sender fields are seeded from activation or registration
 * data, and hands the result back to its caller as an EmailParam. The constructor must fill
 * itsEmailParam before initializeComponents runs, because the text fields take their initial
 * values from it. A caller invokes getOption, which blocks while the modal dialog is open.
 * Pressing Send checks the From address, copies every field into itsEmailParam and disposes the
 * dialog. Clicking the Attachment label opens a file chooser, which records both the full path and
 * the bare file name of the chosen file.
 */
package com.braderen.toolkit300.mail;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ICrypt;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EmailDialog extends AbstractDlg {

	JTextField itsFromNameTxt;

	EmailIDField itsFromTxt;

	JTextField itsToTxt;

	JTextField itsCC;

	JTextField itsSubjectTxt;

	JTextField itsAttachmentTxt;

	JTextField itsHostNameTxt;

	JTextArea itsContentArea;

	/**
	 * The single result object, shared by the constructor, setValues and getParameter; each
	 * successful Send overwrites the same instance.
	 */
	EmailParam itsEmailParam;

	public EmailDialog() {
		super(new JFrame(), "Example Labs Support");
		// Field initializers run only after the superclass constructor returns, so the option is
		// set here as well. Within this class, only a successful Send changes it.
		itsOption = 1;

		itsEmailParam = new EmailParam();
		// Slots 0, 1 and 2 hold CC, From and the sender name, in the order getPIUserEmail fills
		// them.
		String[] aEmailArray = getPIUserEmail();
		itsEmailParam.setCC(aEmailArray[0]); //Registrant email is saved in CC .
		itsEmailParam.setFrom(aEmailArray[1]);
		itsEmailParam.setName(aEmailArray[2]);
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent theEvent) {
				closeDialog();
			}
		});

	}

	@Override
	public void initializeComponents() {
		super.initializeComponents();
		itsSubjectTxt = new JTextField(30);
		// Fixes the 30-column subject width as the preferred size, which every other field below
		// copies so that all rows line up.
		itsSubjectTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());
		itsFromNameTxt = new JTextField();
		itsFromNameTxt.setText(itsEmailParam.getName());
		itsFromNameTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());

		itsFromTxt=new EmailIDField();
		itsFromTxt.setText(itsEmailParam.getFrom());
		itsFromTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());

		itsToTxt = new JTextField();
		itsToTxt.setText(itsEmailParam.getTo());
		itsToTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());
		itsCC = new JTextField();
		itsCC.setText(itsEmailParam.getCC());
		itsCC.setPreferredSize(itsSubjectTxt.getPreferredSize());
		itsAttachmentTxt = new JTextField(20);
		itsAttachmentTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());
		itsHostNameTxt = new JTextField(itsEmailParam.getHostName(), 20);
		itsHostNameTxt.setPreferredSize(itsSubjectTxt.getPreferredSize());
		itsContentArea = new JTextArea(8, 15);
		// A JButton without an explicit action command uses its text as the command, so this
		// rename is what lets actions recognise the Send button.
		itsOkBtn.setText("Send");
	}

	@Override
	protected void actions(final ActionEvent theAEvent) {
		// Proceeds only for the Send command and only when checkBounds passes; otherwise the
		// dialog stays open and itsOption keeps its value.
		if (theAEvent.getActionCommand().equals(itsOkBtn.getText())
				&& checkBounds()) {
			System.out.println("inside ifffff ");
			setValues();

			// JOptionPane.OK_OPTION is 0, so getOption returns 0 after a successful Send, against
			// the starting value of 1.
			itsOption = JOptionPane.OK_OPTION;
			dispose();
			System.out.println(" itsEmailParam  "+itsEmailParam);
		}

	}

	/**
	 * Validates only the From address, through EmailIDField.validateText. A null field fails the
	 * instanceof test and therefore passes, while any exception thrown during validation counts as
	 * a failure.
	 */
	private boolean checkBounds() {

		boolean status = false;
		try {

			Component aComp =itsFromTxt;
			if (!(aComp instanceof EmailIDField))
				return true;

			System.out.println(" in checkBounds ");

			status = ((EmailIDField) aComp).validateText();
			if (status) {
				return true;
			}

			((EmailIDField) aComp).getText();
			return status;
		} catch (Exception theExcep) {
			theExcep.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies the current text of every field into itsEmailParam, together with the file name
	 * chosen in locateFile. An exception stops the copy at that point and is only printed, so the
	 * remaining setters keep their earlier values.
	 */
	public void setValues() {
		try {
			itsEmailParam.setName(itsFromNameTxt.getText());
			itsEmailParam.setFrom(itsFromTxt.getText());
			itsEmailParam.setTo(itsToTxt.getText());
			itsEmailParam.setCC(itsCC.getText());
			itsEmailParam.setSubject(itsSubjectTxt.getText());
			itsEmailParam.setMessage(itsContentArea.getText());
			itsEmailParam.setAttachment(itsAttachmentTxt.getText());
			itsEmailParam.setHostName(itsHostNameTxt.getText());
			itsEmailParam.setAttachmentFileName(itsAttachFileName);
		} catch (Exception exp) {
			exp.printStackTrace();
		}

	}

	protected void setLayout() {
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new BorderLayout());
		aPanel.add(getEmailPanel(), BorderLayout.NORTH);
		aPanel.add(getContentPanel(), BorderLayout.CENTER);
		aPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(aPanel);
		pack();

	}

	public JPanel getEmailPanel() {
		JPanel aPanel = new JPanel(new BorderLayout());
		JPanel aTextLabelPanel = new JPanel();
		aTextLabelPanel.setLayout(new BoxLayout(aTextLabelPanel,BoxLayout.Y_AXIS));
		aTextLabelPanel
				.add(new JLabel(
						"If you have any questions, suggestions or want to report a problem,"));

		aTextLabelPanel.add(new JLabel(
				" please type in your message and press \"Send\""));

		aTextLabelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 20, 5));

		JPanel aAddressPanel = new JPanel();
		// The label column and the field column each use six grid rows and must list their entries
		// in the same order (From, To, CC, Subject, Attachment, Host), or labels and fields would
		// be paired wrongly.
		aAddressPanel.setLayout(new GridLayout(6, 1, 0, 10));
		aAddressPanel.add(new JLabel("From:"));
		aAddressPanel.add(new JLabel("To:"));
		aAddressPanel.add(new JLabel("CC:"));
		aAddressPanel.add(new JLabel("Subject:"));
		// Styled as a link; LabelListener opens the file chooser when it is clicked.
		final JLabel aJLabel = new JLabel(
				"<html><body><A href= >Attachment:</A></body></html>");
		final LabelListener aLabelListener = new LabelListener(this);
		aJLabel.addMouseListener(aLabelListener);
		aAddressPanel.add(aJLabel);

		aAddressPanel.add(new JLabel("Host:"));
		JPanel aAddressTxtPanel = new JPanel();
		aAddressTxtPanel.setLayout(new GridLayout(6, 1, 0, 5));
		aAddressTxtPanel.add(itsFromTxt);
		aAddressTxtPanel.add(itsToTxt);
		aAddressTxtPanel.add(itsCC);
		aAddressTxtPanel.add(itsSubjectTxt);
		aAddressTxtPanel.add(itsAttachmentTxt);
		aAddressTxtPanel.add(itsHostNameTxt);
		JPanel aAddPanel = new JPanel();
		aAddPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aAddPanel.add(aAddressPanel);
		aAddPanel.add(aAddressTxtPanel);
		aPanel.add(aTextLabelPanel, BorderLayout.NORTH);
		aPanel.add(aAddPanel, BorderLayout.CENTER);
		return aPanel;
	}

	public JPanel getContentPanel() {
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new GridLayout());
		final JScrollPane aScrollPane = new JScrollPane(itsContentArea);
		aPanel.add(aScrollPane);
		aPanel.setBorder(BorderFactory
				.createTitledBorder("Type in your message here"));
		return aPanel;
	}

	public JPanel getButtonPanel() {
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		aPanel.add(itsOkBtn);
		aPanel.add(itsCancelBtn);
		return aPanel;
	}

	/**
	 * This inner class is used for override the mouseClicked
	 * operation of mouse. It displayes the file chooser dialog.
	 */
	private static class LabelListener extends MouseAdapter {

		/**
		 * The dialog whose file chooser is opened on click.
		 */
		private final EmailDialog dialog;

		/**
		 * Parameterised Constructor.
		 * 
		 * @param theDialog
		 *            the email dialog.
		 */
		private LabelListener(final EmailDialog theDialog) {
			dialog = theDialog;
		}

		/**
		 * Override the mouseClicked() method.
		 * 
		 * @param theE
		 *            the MouseEvent.
		 */
		@Override
		public void mouseClicked(final MouseEvent theE) {
			dialog.locateFile();
		}

		/**
		 * This listener is only attached to the Attachment label, so the cast on the event source
		 * holds.
		 */
		@Override
		public void mouseEntered(MouseEvent e) {
			final JLabel aLabel = (JLabel) e.getSource();
			aLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));

		}
	}

	/**
	 * Bare name of the chosen file, empty until one is picked; setValues passes it on as the
	 * attachment's file name.
	 */
	String itsAttachFileName = "";

	/**
	 * Opens the chooser at the working directory with a default file name, and treats a result of
	 * 0 as approval. The text field then gets the full path and itsAttachFileName gets only its
	 * last element; for example, a path ending in docs/log.txt gives log.txt.
	 */
	public void locateFile() {
		final String aDefaultPath = System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "abc.txt";
		final PFileChooser aFileChooser = createFileChooser(aDefaultPath);
		int aOption = 0;
		aFileChooser.setDialogTitle("Open File");
		aOption = aFileChooser.showOpenDialog(this);
		if (aOption == 0) {
			File aFile = null;
			try {
				aFile = aFileChooser.getSelectedFile();
			} catch (Exception theException) {
				theException.printStackTrace();
			}
			itsAttachmentTxt.setText(aFile.getPath());
			itsAttachFileName = aFile.getName();
		}
	}

	public PFileChooser createFileChooser(final String theDefaultPath) {
		final File aDefaultPathFile = new File(theDefaultPath);
		final PFileChooser aFileChooser 
		= new PFileChooser(aDefaultPathFile);
		return aFileChooser;
	}

	public EmailParam getParameter() {
		return itsEmailParam;
	}

	int itsOption = 1;

	/**
	 * setModal must come before setVisible so that setVisible blocks until the dialog closes; only
	 * then is itsOption read.
	 */
	public int getOption() {
		setModal(true);
		setVisible(true);
		return itsOption;
	}

	/**
	 * Returns CC, From and the sender name in slots 0 to 2. In mode 3 the values come from an
	 * ActivationModel built on a BCCrypt over the public key file in the data folder. If STEmail
	 * is null or blank, From is PIEmail, the name is PIFirstName and CC is empty. Otherwise From
	 * and the name come from the ST values, and PIEmail stays in CC. In other modes only From is
	 * filled, from the registration file.
	 */
	private String[] getPIUserEmail() {
		String aEmailID = "";
		final String[] aEmailArray = new String[3];
		if (Application.MODE == 3) {
			final String aPublicKeyPath = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ IApplication.RES_FILES.getString("DATA_FOLDER")
					+ System.getProperty("file.separator")
					+ IApplication.RES_FILES.getString("PUB_KEY_FILE");

			final ICrypt aCrypt = new BCCrypt(aPublicKeyPath, 0);
			final ActivationModel  itsActModel = new ActivationModel(aCrypt);
			aEmailID = (String) itsActModel.getValue("PIEmail");
			aEmailArray[0] = aEmailID;
			if ((String) itsActModel.getValue("STEmail") == null
					|| ((String) itsActModel.getValue("STEmail")).trim()
							.equals("")) {
				final String aUserName = (String) itsActModel
						.getValue("PIFirstName");
				aEmailArray[0] = "";
				aEmailArray[1] = aEmailID;
				aEmailArray[2] = aUserName;
			} else {

				final String aStudentEmailID = (String) itsActModel
						.getValue("STEmail");
				aEmailArray[1] = aStudentEmailID;
				final String aUserName = (String) itsActModel
						.getValue("STFirstName");
				aEmailArray[2] = aUserName;

			}

		} else {
			aEmailID =RegistrationManager.getInstance().getEmailFromFile();
			aEmailArray[0] = "";
			aEmailArray[1] = aEmailID;
			aEmailArray[2] = "";

		}
		return aEmailArray;

	}

	/**
	 * Shows the dialog directly for a manual run, without going through the modal getOption path.
	 */
	public static void main(final String[] theArg)

	{
		final EmailDialog aEmailDialog = new EmailDialog();
		aEmailDialog.setVisible(true);

	}
}
