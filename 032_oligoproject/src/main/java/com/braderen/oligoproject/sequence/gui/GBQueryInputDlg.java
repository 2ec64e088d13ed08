/*
 * A dialog where the user types or pastes a list of accession identifiers; on OK it turns the text
 * into a list without duplicates that the caller reads with getAccNoList. In the dbSNP-titled
 * dialog each entry gets an ss prefix if it lacks one; in other dialogs entries are upper-cased.
 * If OK yields no entries, the dialog stays open and, for the dbSNP or Entrez titles, shows an
 * error. Help opens a HelpDialog with the file and link given to the constructor.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GBQueryInputDlg extends PAbstractDlg {

	/**
	 * Holds the identifiers from the latest OK; it stays empty until then and each OK replaces it.
	 */
	private List itsAccNoList = new ArrayList();
	private PEditorPane itsAccnTextArea;
	private JScrollPane itsScrollPane;
	private String itsText = "";
	private String itsBorderTitle;
	private String itsHelpFile = "";
	private String itsInternalHelpLink = "";
	private String itsDialogTitle = "";

	public GBQueryInputDlg(TopFrame parentFrame, String title,
			String borderTitle, String helpFile, String internalHelpLink) {
		super(parentFrame, title);

		// The title is kept because actions compares it with bundle titles to choose the error
		// message.
		itsDialogTitle = title;
		itsHelpFile = helpFile;
		itsInternalHelpLink = internalHelpLink;
		itsBorderTitle = borderTitle;

		initializeComponents();
		setLayout();
		// When PApplication.itsOS is 2, c.a is applied to the dialog before pack.
		if (PApplication.itsOS == 2) {
			c.a(this);

		}
		pack();
		// Focus goes to the text area both when the dialog opens and when it is activated, so
		// typing lands there at once.
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent event) {
				itsAccnTextArea.requestFocus();
			}

			public void windowOpened(WindowEvent event) {
				itsAccnTextArea.requestFocus();
			}
		});

	}

	protected void setLayout() {
		JPanel centerPanel = new JPanel();
		centerPanel
				.setBorder(BorderFactory.createTitledBorder(BorderFactory
						.createEtchedBorder(), itsBorderTitle));
		centerPanel.add(itsScrollPane);
		getContentPane().setLayout(
				new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(centerPanel);
		getContentPane().add(btnPanel());

	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsOkBtn.setMnemonic(KeyEvent.VK_O);

		itsAccnTextArea = new PEditorPane();
		itsScrollPane = new JScrollPane(itsAccnTextArea);
		// The scroll pane's preferred size of 350 by 204 largely sets the dialog's packed size.
		itsScrollPane.setPreferredSize(new Dimension(350, 204));

	}

	private JPanel btnPanel() {
		JPanel heightPanel = new JPanel();
		heightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		heightPanel.add(itsOkBtn);
		heightPanel.add(itsCancelBtn);
		heightPanel.add(itsHelpBtn);

		// OK is default button
		getRootPane().setDefaultButton(itsOkBtn);

		return heightPanel;
	}

	/**
	 * Returns the field itself rather than a copy, and the next OK replaces it with a new list.
	 */
	public List getAccNoList() {
		return itsAccNoList;

	}

	protected void actions(ActionEvent e) {
		// Buttons are told apart by their action command, compared with the localized labels from
		// MenuBundle.
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			try {
				// store text
				itsText = itsAccnTextArea.getText();
				// maintain a set of accn
				createAccNoSet(itsText);
				// With at least one entry the dialog hides and sets itsOption to 0. With none it
				// stays open, and only the two titles below produce an error message.
				if (!itsAccNoList.isEmpty()) {
					setVisible(false);
					itsOption = 0;

				} else {

					if (itsDialogTitle.equals(MenuBundle
							.getValue("DBSNP_DLG_TITLE"))) {
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONFIRM_DBSNP_DLG_MSG"), MSGBundle
								.getValue("CONFIRM_DBSNP_DLG_TITLE"),
								JOptionPane.ERROR_MESSAGE);
					}
					if (itsDialogTitle.equals(MSGBundle
							.getValue("ENTREZ_DIALOG_TITLE"))) {
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONFIRM_GB_DLG_MSG"), MSGBundle
								.getValue("CONFIRM_GB_DLG_TITLE"),
								JOptionPane.ERROR_MESSAGE);

					}
				}
			} catch (Exception e1) {
				// Any error is only printed, and the dialog stays as it was.
				e1.printStackTrace();
			}
		}
		if (e.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Each Help press builds a new help dialog, opened at the internal link given to
				// the constructor.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile,
						itsInternalHelpLink);
				itsHelpDialog.showHelp();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Splits the text on spaces, commas, newlines, tabs, carriage returns and form feeds. The
	 * HashSet drops duplicates, so the resulting list need not follow the input order.
	 */
	private void createAccNoSet(String text) {
		Set set = new HashSet();
		StringBuffer token;
		token = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(text, " ,\n\t\r\f");
		while (tokenizer.hasMoreTokens()) {
			String token1 = tokenizer.nextToken();

			boolean containsSS;
			String strValue = token1;
			// The prefix test ignores case, so SS12 counts as already prefixed.
			containsSS = strValue.toLowerCase(Locale.ENGLISH).startsWith("ss");
			// dbSNP ids get an "ss" prefix if it is missing
			if (this.getTitle().equals(MenuBundle.getValue("DBSNP_DLG_TITLE"))) {
				if (containsSS) {
					set.add(token1);
				} else {
					StringBuffer sbuff = new StringBuffer();
					sbuff.append("ss").append(token1);
					set.add(sbuff.toString());
				}
			}
			else {
				set.add(token1.toUpperCase(Locale.ENGLISH));
			}
		}
		itsAccNoList = new ArrayList(set);
	}

	/**
	 * Hands the accession text area to the superclass as this dialog's initiator component.
	 */
	protected Component getIntiatorComponent() {
		return itsAccnTextArea;
	}

}
