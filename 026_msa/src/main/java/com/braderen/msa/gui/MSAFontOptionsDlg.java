/*
 * Lets the user pick a font size between 1 and 20 and stores it in an MSA color code loaded from
 * ColorCodeUtility when the dialog is created. Choosing a combo box entry changes that in-memory
 * color code at once. Only OK writes it back through ColorCodeUtility.writeMSAColorCode and sets
 * itsOption to 0, while closing the window sets 1. The constructor builds the components before
 * laying them out, and showDlg returns itsOption as it stands when setVisible returns.
 */
package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.ColorCodeUtility;
import com.braderen.oligoproject.msa.data.MSAColorCode;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class MSAFontOptionsDlg extends AbstractDlg {
	// Color code
	private MSAColorCode itsColorCode = ColorCodeUtility.readMSAColorCode();

	// Components
	private JComboBox itsFontComboBox;

	/**
	 * Constructor
	 */
	public MSAFontOptionsDlg() {
		super(null);

		// Must run before setLayout, because getComboBoxPanel places itsFontComboBox and would
		// otherwise have no combo box to add.
		initializeComponents();
		setLayout();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				itsOption = 1;
				dispose();
			}
		});

		pack();
	}

	/**
	 * Initialize act components and variables
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		itsFontComboBox = new JComboBox(getFontVector());
		itsFontComboBox.setBackground(Color.white);
		// The selection is set before the listener is attached, so this initial choice fires no
		// FontSize action. The Integer matches a list entry by equals. For a stored size outside 1
		// to 20, the uneditable box stays on its first entry while the color code keeps the stored
		// value.
		itsFontComboBox.setSelectedItem(new Integer(itsColorCode.getFontSize()));
		itsFontComboBox.setActionCommand("FontSize");
		// The action command lets actions tell combo box events apart from button events arriving
		// on the same listener.
		itsFontComboBox.addActionListener(itsBtnListener);

		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * Set layout for the components
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), "South");
		getContentPane().add(getFontComboPanel(), "Center");
	}

	private JPanel getFontComboPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		panel.add(getFontLabelPanel());
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(getComboBoxPanel());
		panel.add(Box.createRigidArea(new Dimension(5, 0)));

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	private JPanel getFontLabelPanel() {
		JPanel panel = new JPanel(new GridLayout(1, 1));

		panel.add(new JLabel("Font Size:", JLabel.LEFT));
		return panel;
	}

	private JPanel getComboBoxPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		panel.add(getFontComboBox(), "Center");
		return panel;
	}

	private JComboBox getFontComboBox() {
		return itsFontComboBox;
	}

	/**
	 * @return font sizes 1 to 20
	 */
	private Vector getFontVector() {
		Vector retVector = new Vector();

		for (int i = 1; i <= 20; i++) {
			retVector.add(new Integer(i));
		}

		return retVector;
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		// Pins Cancel's computed preferred size and caps both buttons at it, so the X-axis
		// BoxLayout cannot stretch them and OK is no wider than Cancel.
		itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		panel.add(itsOkBtn);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(itsCancelBtn);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	public static void main(String[] args) {
		MSAFontOptionsDlg itsOptionDlg = new MSAFontOptionsDlg();
		itsOptionDlg.showDlg();
	}

	/**
	 * Actions for the buttons
	 * 
	 * @param e
	 *            ActionEvent
	 */
	protected void actions(ActionEvent e) {
		String actStr = "nothing";

		// The default keeps actStr non-null for a source that is neither a button nor a combo box,
		// so it matches no branch.
		if (e.getSource() instanceof JButton)
			actStr = ((JButton) e.getSource()).getActionCommand();
		else if (e.getSource() instanceof JComboBox)
			actStr = ((JComboBox) e.getSource()).getActionCommand();

		if (actStr.equals("FontSize")) {
			// The cast holds because getFontVector fills the model with Integer values only.
			itsColorCode.setFontSize(((Integer) itsFontComboBox
					.getSelectedItem()).intValue());
		} else if (actStr.equals("OK")) {
			ColorCodeUtility.writeMSAColorCode(itsColorCode);
			itsOption = 0;
			dispose();
		}
	}

	/**
	 * @return color code
	 */
	public MSAColorCode getColorCode() {
		return itsColorCode;
	}

	/**
	 * @return font size
	 */
	public int getFontSize() {
		return itsColorCode.getFontSize();
	}

	public int showDlg() {
		this.setVisible(true);
		return itsOption;
	}
}// end of MSAFontOptionsDlg
