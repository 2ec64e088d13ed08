/*
 * Builds a modal dialog for editing one array binding sequence, with a read-only ID field above an
 * editable sequence field and an OK button wired to a listener supplied by the caller. The
 * constructor lays out and packs the dialog but does not show it, so the caller fills the fields
 * through the getters or public fields, shows the dialog and reads the sequence back when its
 * listener receives the OK command.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.StringField;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class EditDialog extends JDialog
{
	private TopFrame itsTopFrame;

	private JLabel itsEditSeqIdLbl, itsEditSeqLbl;

	public JTextField itsEditSeqIdTxt;

	public StringField itsEditSeqTxt;

	private JButton itsEditOkBut;

	public EditDialog(TopFrame inFrame, ActionListener inListener)
	{
		// The true argument makes the dialog modal, so showing it blocks the caller until it is
		// hidden.
		super(inFrame, MenuBundle.getValue("EDIT_ARR_BINDING_SEQ"), true);
		itsTopFrame = inFrame;

		itsEditSeqIdLbl = new JLabel(MenuBundle
				.getValue("ARRAY_SEQUENCE_ID_LBL"));
		itsEditSeqLbl = new JLabel(MenuBundle.getValue("ARRAY_SEQUENCE_LBL"));

		itsEditSeqIdTxt = new JTextField(35);
		// Only the sequence can change; the ID is for display.
		itsEditSeqIdTxt.setEditable(false);
		// Built with the bundle's allowed-sequence value for arrays, which differs from the label
		// dialog's key.
		itsEditSeqTxt = new StringField(MenuBundle
				.getValue("ARRAY_ALLOWED_SEQUENCE"));
		itsEditSeqTxt.setShowCaps(true);
		itsEditSeqTxt.setColumns(35);
		itsEditOkBut = new JButton(MenuBundle.getValue("ARRAY_EDIT_OK_BTN"));
		// The command is a separate bundle value rather than the button text, so the caller's
		// listener must compare against that key's value.
		itsEditOkBut.setActionCommand(MenuBundle
				.getValue("ARRAY_EDIT_OK_BTN_ACTION_COMMAND"));
		itsEditOkBut.addActionListener(inListener);

		// Pressing Enter anywhere in the dialog fires the OK button.
		getRootPane().setDefaultButton(itsEditOkBut);

		// This panel holds the labels for seq id and seq
		JPanel EditDlgSeqLabelPanel = new JPanel(new GridLayout(0, 1));
		JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aPanel.add(itsEditSeqIdLbl);
		JPanel bPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bPanel.add(itsEditSeqLbl);
		EditDlgSeqLabelPanel.add(aPanel);
		EditDlgSeqLabelPanel.add(bPanel);

		// This panel holds the entry fields for seq id and seq
		JPanel EditDlgSeqFieldPanel = new JPanel(new GridLayout(0, 1));
		JPanel bEditDlgSeqLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bEditDlgSeqLblPanel.add(itsEditSeqIdTxt);
		JPanel bPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bPanel1.add(itsEditSeqTxt);
		EditDlgSeqFieldPanel.add(bEditDlgSeqLblPanel);
		EditDlgSeqFieldPanel.add(bPanel1);

		JPanel aSubPanel1 = new JPanel();

		aSubPanel1.setLayout(new BoxLayout(aSubPanel1, BoxLayout.X_AXIS));
		aSubPanel1.add(EditDlgSeqLabelPanel);
		aSubPanel1.add(EditDlgSeqFieldPanel);

		JPanel ptemp1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ptemp1.add(itsEditOkBut);

		// Parent panel: the label/field rows above the OK button
		JPanel aParentPanel = new JPanel();
		aParentPanel.setLayout(new BoxLayout(aParentPanel, BoxLayout.Y_AXIS));
		aParentPanel.add(aSubPanel1);
		aParentPanel.add(ptemp1);
		aParentPanel.setBorder(BorderFactory
				.createTitledBorder(MenuBundle
						.getValue("EDIT_ARRAY_BIND_SEQ_BORDER_TITLE")));

		getContentPane().add(aParentPanel);

		pack();
		setResizable(false);

	}

	public JTextField getEditSeqIdTxt()
	{
		return itsEditSeqIdTxt;
	}

	public StringField getEditSeqTxt()
	{
		return itsEditSeqTxt;
	}

}
