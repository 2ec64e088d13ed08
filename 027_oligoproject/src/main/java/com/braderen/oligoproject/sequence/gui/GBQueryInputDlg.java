/*
 * Collects a list of accession identifiers typed into a text pane, and closes only when at least
 * one identifier was found. The constructor stores the heading, border title and help target, then
 * builds the components, lays them out and packs the window. On OK, actions passes the text to
 * createAccNoSet, which rebuilds the list that getAccNoList returns, and sets itsOption to
 * YES_OPTION when that list is non-empty. Help opens a HelpDialog on the stored file and link.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

	/**	 * List of accession number	 */
	private List itsAccNoList = new ArrayList();

	/**	 * Text area where the user enters the query data.	 */
	PEditorPane itsAccnTextArea;

	/**	 * Scroll pane for the text area.	 */
	private JScrollPane itsScrollPane;

	/**	 * Text entered by user in text field.	 */
	private String itsText = "";

	/**	 * Border title.	 */
	private String itsBorderTitle;

	/**	 * Path for help file.	 */
	private String itsHelpFile = "";

	/**	 * Internal help link.	 */
	private String itsInternalHelpLink = "";

	/**	 * Dialog title.	 */
	private String itsDialogTitle = "";

	/**	 * Constructor.
	 * 
	 * @param aFrame	 * @param aHeading	 * @param borderTitle	 * @param helpFile	 * @param helpLink	 */
	public GBQueryInputDlg(TopFrame aFrame, String aHeading, String borderTitle, String helpFile, String helpLink) {
		super(aFrame, aHeading);

		// Kept so that actions can choose which empty-input message to show, by comparing it
		// against the dbSNP and Entrez titles.
		itsDialogTitle = aHeading;

		itsHelpFile = helpFile;

		itsInternalHelpLink = helpLink;

		itsBorderTitle = borderTitle;

		// Components must exist before setLayout runs, because it adds itsScrollPane and the
		// buttons made by the superclass initializer.
		initializeComponents();

		setLayout();

		// Mnemonics are applied only when the application's itsOS value equals 2.
		if (AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}

		// Packing after layout sizes the window from the scroll pane's 350 by 204 preferred size
		// plus the button row.
		pack();

		addWindowListener(new GBQueryInputDlgFocusListener(this));
	}

	/**	 * Method to set layout.	 */
	protected void setLayout() {
		JPanel north_panel = new JPanel();

		north_panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), itsBorderTitle));

		north_panel.add(itsScrollPane);

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		getContentPane().add(north_panel);

		getContentPane().add(btnPanel());
	}

	/**	 * Method to Initialise components.	 */
	@Override
	protected void initializeComponents() {
		super.initializeComponents();

		// itsOkBtn is created by super.initializeComponents, so this call must come after it.
		itsOkBtn.setMnemonic(KeyEvent.VK_O);

		itsAccnTextArea = new PEditorPane();

		itsScrollPane = new JScrollPane(itsAccnTextArea);

		itsScrollPane.setPreferredSize(new Dimension(350, 204));
	}

	/**	 * Method to initialise button panel.
	 */
	private JPanel btnPanel() {
		JPanel jp = new JPanel();

		jp.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jp.add(itsOkBtn);

		jp.add(itsCancelBtn);

		jp.add(itsHelpBtn);

		// Registers OK as the root pane's default button for this dialog.
		getRootPane().setDefaultButton(itsOkBtn);

		return jp;
	}

	/**	 * To get List of accession number.
	 * 
	 * @return	 */
	public List getAccNoList() {
		return itsAccNoList;
	}

	/**
	 *
	 * <i>Description copied from the superclass:</i><br>
	 *
	 * Actions performed as per button clicks.
	 *
	 * @param e
	 * 
	 * @see com.braderen.oligoproject.general.gui.PAbstractDlg#actions(java.awt.event.ActionEvent)
	 */
	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			try {
				itsText = itsAccnTextArea.getText();

				// Replaces itsAccNoList on every OK press, so a result from an earlier attempt
				// never survives a later one.
				createAccNoSet(itsText);

				// Only a non-empty list hides the dialog and records YES_OPTION; otherwise the
				// dialog stays open and itsOption is left unchanged.
				if (!itsAccNoList.isEmpty()) {
					setVisible(false);

					itsOption = JOptionPane.YES_OPTION;
				}
				else {
					// A message appears only when the stored heading matches one of these two
					// titles; with any other heading, empty input shows nothing.
					if (itsDialogTitle.equals(MenuBundle.getValue("DBSNP_DLG_TITLE"))) {
						JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONFIRM_DBSNP_DLG_MSG"),
								MSGBundle.getValue("CONFIRM_DBSNP_DLG_TITLE"), JOptionPane.YES_OPTION);
					}

					if (itsDialogTitle.equals(MSGBundle.getValue("ENTREZ_DIALOG_TITLE"))) {
						JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONFIRM_GB_DLG_MSG"),
								MSGBundle.getValue("CONFIRM_GB_DLG_TITLE"), JOptionPane.YES_OPTION);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpLink);

				itsHelpDialog.showHelp();
			} catch (Exception ae) {
				ae.printStackTrace();
			}
		}
	}

	/**	 * Create accession number set.
	 * 
	 * @param text	 */
	private void createAccNoSet(String text) {
		// The HashSet drops duplicates, so the final list holds each identifier once, in no
		// guaranteed order.
		Set acc_no_set = new HashSet();

		StringBuffer retelements = new StringBuffer();

		// Splits on spaces, commas, tabs, line feeds, carriage returns and form feeds. Runs of
		// separators produce no empty tokens, so blank input gives an empty list.
		StringTokenizer elements = new StringTokenizer(text, " ,\n\t\r\f");

		String aSingleToken;

		while (elements.hasMoreTokens()) {
			aSingleToken = elements.nextToken();

			// The prefix test ignores case, so rs12 and RS12 both count as already prefixed.
			boolean flag = (aSingleToken.toLowerCase(Locale.ENGLISH).startsWith("ss")
					|| aSingleToken.toLowerCase(Locale.ENGLISH).startsWith("rs"));

			// In the dbSNP dialog, input "rs12, 45" keeps rs12 unchanged and turns 45 into ss45,
			// and tokens keep their case, so rs12 and RS12 stay separate. Any other title
			// upper-cases each token, so nm_1 and NM_1 collapse into a single NM_1 entry.
			if (getTitle().equals(MenuBundle.getValue("DBSNP_DLG_TITLE"))) {
				if (flag) {
					acc_no_set.add(aSingleToken);
				}
				else {
					acc_no_set.add("ss" + aSingleToken);
				}
			}
			else {
				acc_no_set.add(aSingleToken.toUpperCase(Locale.ENGLISH));
			}
		}

		itsAccNoList = new ArrayList(acc_no_set);
	}

	/**
	 *
	 * <i>Description copied from the superclass:</i><br>
	 *
	 * Returns the initiator Component.
	 * @return
	 */
	@Override
	protected Component getIntiatorComponent() {
		return itsAccnTextArea;
	}
}
