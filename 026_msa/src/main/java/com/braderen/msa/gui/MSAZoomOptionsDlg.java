/*
 * Lets the user pick a zoom factor from a fixed list and stores it in an MSA color code read from
 * ColorCodeUtility when the dialog is created. Each combo box choice updates that in-memory color
 * code. Only OK persists it through ColorCodeUtility.writeMSAColorCode with itsOption 0, while
 * closing the window gives 1. Components are built in initializeComponents before setLayout
 * arranges them, and showDlg returns itsOption once setVisible returns.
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
public class MSAZoomOptionsDlg extends AbstractDlg {
	// Color code
	private MSAColorCode itsColorCode = ColorCodeUtility.readMSAColorCode();

	// Components
	private JComboBox itsZoomComboBox;

	/**
	 * Constructor
	 */
	public MSAZoomOptionsDlg() {
		super(null);

		// Must run before setLayout, which places itsZoomComboBox and the OK and Cancel buttons
		// into panels.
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

		itsZoomComboBox = new JComboBox(getZoomVector());
		itsZoomComboBox.setBackground(Color.white);
		// Set before the listener is attached, so no ZoomFactor action fires here. A stored factor
		// not in the list, such as 110, leaves the uneditable box on its first entry, 20, while
		// the color code keeps 110.
		itsZoomComboBox
				.setSelectedItem(new Integer(itsColorCode.getZoomFactor()));
		// The action command lets actions tell this combo box apart from the buttons sharing
		// itsBtnListener.
		itsZoomComboBox.setActionCommand("ZoomFactor");
		itsZoomComboBox.addActionListener(itsBtnListener);

		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * Set layout for the components
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getButtonPanel(), "South");
		getContentPane().add(getZoomComboPanel(), "Center");
	}

	private JPanel getZoomComboPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		panel.add(getZoomLabelPanel());
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(getComboBoxPanel());
		panel.add(Box.createRigidArea(new Dimension(5, 0)));

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	private JPanel getZoomLabelPanel() {
		JPanel panel = new JPanel(new GridLayout(1, 1));

		panel.add(new JLabel("Zoom Factor:", JLabel.LEFT));
		return panel;
	}

	private JPanel getComboBoxPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		panel.add(getZoomComboBox(), "Center");
		return panel;
	}

	private JComboBox getZoomComboBox() {
		return itsZoomComboBox;
	}

	/**
	 * @return zoom factors 20 to 100 in steps of 5, plus 150 and 200
	 */
	private Vector getZoomVector() {
		Vector retVector = new Vector();

		// Seventeen steps from 20 to 100 inclusive, then 150 and 200, give 19 entries in ascending
		// order.
		for (int i = 20; i <= 100; i += 5) {
			retVector.add(new Integer(i));
		}

		retVector.add(new Integer(150));
		retVector.add(new Integer(200));

		return retVector;
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		// Pins Cancel's computed size and caps both buttons at it, so the horizontal BoxLayout
		// keeps them from stretching.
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
		MSAZoomOptionsDlg itsOptionDlg = new MSAZoomOptionsDlg();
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

		// The default keeps actStr non-null when the source is neither a button nor a combo box.
		if (e.getSource() instanceof JButton)
			actStr = ((JButton) e.getSource()).getActionCommand();
		else if (e.getSource() instanceof JComboBox)
			actStr = ((JComboBox) e.getSource()).getActionCommand();

		// The cast is valid because getZoomVector adds only Integer entries.
		if (actStr.equals("ZoomFactor")) {
			itsColorCode.setZoomFactor(((Integer) itsZoomComboBox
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
	 * @return zoom factor
	 */
	public int getZoomFactor() {
		return itsColorCode.getZoomFactor();
	}

	public int showDlg() {
		this.setVisible(true);
		return itsOption;
	}
}// end of MSAZoomOptionsDlg
