/*
 * Collects export choices for alpha probes, primer pairs, sequences and output settings, and hides
 * itself once they are confirmed. The constructor builds the buttons, then lays them out around
 * the panels, then packs the dialog; layout needs the buttons to exist first. Clicks from every
 * button arrive in actions, which tells them apart by comparing the action command with bundle
 * strings. On a confirmed export, the chosen settings are pushed into each panel and itsOption is
 * set to 0 before the dialog hides.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AlphaProbeExportDlg extends AbstractAdvDlg {

	private JButton itsSelectAllBtn;

	private JButton itsClearAllBtn;

	private OutputOptPanel itsOutputOptPanel;

	private SequenceExpPanel itsSeqExpPanel;

	private ProbeExpPanel itsAlphaProbeExpPanel;

	private PrimerPairExpPanel itsPrimerExpPanel;

	/**
	 * Page name for the help button; ".htm" is appended to it when the help dialog opens.
	 */
	private String itsHelpIndex = "";

	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;

	private JTabbedPane itsAlphaProbeTabPane;

	public AlphaProbeExportDlg(JFrame aTopFrame, String aHelpIndex) {
		super(aTopFrame);
		itsParentFrame = aTopFrame;
		itsHelpIndex = aHelpIndex;
		initializeComponents();
		setLayout();
		pack();
	}

	protected void initializeComponents() {
		createPanels();

		super.initializeComponents();

		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		// The button text reads as export, but the action command is set to the OK string so that
		// actions still treats the click as confirmation.
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		// No action command is set here, so Swing uses the label text as the command, which is the
		// same bundle value that actions compares against.
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);

		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		// Keeps these buttons from becoming the dialog's default (Enter) button.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);

	}

	private void createPanels() {

		setTitle(AlphaProbeBundle.getValue("EXP_ALPHASCREEN_TITLE"));

	}

	private void setValues() {
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
		itsPrimerExpPanel.setValues();
		itsAlphaProbeExpPanel.setValues();
	}

	protected void actions(ActionEvent aEvent) {

		if (aEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// An output path that fails the check leaves the dialog open with nothing written to
			// the panels.
			if (!itsOutputOptPanel.checkPath()) {
				return;
			}
			setValues();

			// Option 0 marks the dialog as confirmed for callers that read itsOption after it
			// hides.
			itsOption = 0;
			setVisible(false);
		}

		if (aEvent.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Any failure while opening help is printed and the dialog stays usable.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex
						+ ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception aEx) {
				aEx.printStackTrace();
			}
		}

		if (aEvent.getActionCommand().equals(
				MenuBundle.getValue("EDIT_SELECTALL"))) {
			selectAll(true);
		}
		if (aEvent
				.getActionCommand()
				.equals(MenuBundle.getValue("CLEARALL_BTN"))) {
			selectAll(false);
		}
	}

	protected void setLayout() {

		Container aContainer = new JPanel();

		aContainer.setLayout(new BoxLayout(aContainer, BoxLayout.Y_AXIS));
		aContainer.add(alphaProbePanel());
		aContainer.add(itsSeqExpPanel);
		aContainer.add(itsOutputOptPanel);

		getContentPane().add(aContainer);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	private JTabbedPane alphaProbePanel() {

		itsAlphaProbeTabPane = new JTabbedPane();
		itsAlphaProbeTabPane.add(AlphaProbeBundle
				.getValue("EXP_ALPHASCREEN_PROBE_BORDER_TITLE"),
				itsAlphaProbeExpPanel);

		itsAlphaProbeTabPane.add(
				MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),
				itsPrimerExpPanel);

		return itsAlphaProbeTabPane;
	}

	/**
	 * True ticks and false clears, but only on the tab in view. Tab 0 is the probe panel. On the
	 * primer tab, the primer panel's own sub-tab picks primers (index 0) or products. The sequence
	 * panel is toggled in every case.
	 */
	private void selectAll(boolean aBoolean) {
		if (itsAlphaProbeTabPane.getSelectedIndex() == 0) {
			itsAlphaProbeExpPanel.selectAll(aBoolean);
		}else {
			if (itsPrimerExpPanel.getSelectedIndex() == 0) {
				itsPrimerExpPanel.selectAllPrimers(aBoolean);
			} else {
				itsPrimerExpPanel.selectAllProduct(aBoolean);
			}
		}

		itsSeqExpPanel.selectAll(aBoolean);

	}

	/**
	 * Reads one serialized object from user.dir/DATA_FILES_FOLDER/aFileName. Any exception,
	 * including a missing file or an unknown class, is swallowed and the method returns null.
	 */
	private Object readExportParam(String aFileName) {
		Object aValue = null;
		try {
			ObjectInputStream aInStream = new ObjectInputStream(
					new FileInputStream(
							System.getProperty("user.dir")
									+ System.getProperty("file.separator")
									+ FileBundle.getValue("DATA_FILES_FOLDER")
									+ System.getProperty("file.separator")
									+ aFileName));
			aValue = aInStream.readObject();
			aInStream.close();
		} catch (Exception aEx) {
		}

		return aValue;
	}

	/**
	 * Serializes aObject to the same folder that readExportParam reads from; an IOException is
	 * only printed.
	 */
	private void writeExportParam(Object aObject, String aFileName) {
		try {
			ObjectOutputStream aOutStream = new ObjectOutputStream(
					new FileOutputStream(
							System.getProperty("user.dir")
									+ System.getProperty("file.separator")
									+ FileBundle.getValue("DATA_FILES_FOLDER")
									+ System.getProperty("file.separator")
									+ aFileName));
			aOutStream.writeObject(aObject);
		} catch (IOException aEx) {
			aEx.printStackTrace();
		}
	}

	private JPanel btnPanel() {

		Container aBtnContainer = new JPanel();
		aBtnContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
		aBtnContainer.add(itsSelectAllBtn);
		aBtnContainer.add(itsClearAllBtn);

		Container aOkCancelBtnContainer = new JPanel();
		aOkCancelBtnContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
		aOkCancelBtnContainer.add(itsOkBtn);
		aOkCancelBtnContainer.add(itsCancelBtn);
		aOkCancelBtnContainer.add(itsHelpBtn);

		JPanel aBtnPane = new JPanel();
		aBtnPane.setLayout(new BorderLayout());
		aBtnPane.add(aBtnContainer, BorderLayout.WEST);
		// The glue is added with no constraint, so BorderLayout places it in the centre between
		// the west and east button groups.
		aBtnPane.add(Box.createHorizontalGlue());
		aBtnPane.add(aOkCancelBtnContainer, BorderLayout.EAST);

		return aBtnPane;
	}

	/**
	 * Gives the base dialog the output file text field as its initiator component.
	 */
	protected Component getIntiatorComponent() {
		return itsOutputOptPanel.getOutputFileTextFld();
	}

}
