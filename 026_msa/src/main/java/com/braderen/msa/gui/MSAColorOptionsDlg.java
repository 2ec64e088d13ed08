/*
 * Colour options dialog for the alignment views. It reads the stored colour code once, builds one
 * label and colour button per colour that applies to the view type and application mode, and keeps
 * every choice in that in-memory code. Each button carries a key as its action command; getColor
 * and setColor map that key to the matching colour of the code. Only OK writes the code back
 * through ColorCodeUtility.
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.msa.data.ColorCodeUtility;
import com.braderen.oligoproject.msa.data.MSAColorCode;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lets the user pick the colours of the consensus view (view type 0) or of the sequences view
 * (view type 1), together with the primer colours and, but in SYBR Green mode, the probe colours.
 * OK stores the colour code.
 */
@SuppressWarnings("serial")
public class MSAColorOptionsDlg extends AbstractDlg {
	// Color code
	private MSAColorCode itsColorCode = ColorCodeUtility.readMSAColorCode();

	/**
	 * 0 selects the consensus colours; any other value selects the base colours.
	 */
	private int itsViewType;
	private int itsAppMode;

	// Components
	private JPanel itsColorPanel;

	/**
	 * Frame and dialog parents take the same path through init.
	 */
	public MSAColorOptionsDlg(JFrame aParent, int aViewType, int aAppMode) {
		super(aParent, MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
		init(aViewType, aAppMode);
	}

	public MSAColorOptionsDlg(JDialog aParent, int aViewType, int aAppMode) {
		super(aParent, MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM"));
		init(aViewType, aAppMode);
	}

	/**
	 * The view type and mode are stored before the components are made, because they decide which
	 * colour rows exist.
	 */
	private void init(int aViewType, int aAppMode) {
		itsViewType = aViewType;
		itsAppMode = aAppMode;

		initializeComponents();
		setLayout();
		pack();
		setLocationRelativeTo(getParent());
	}

	/**
	 * Initialize act components and variables
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		// Zero rows with two columns lets the grid grow by one row per label and button pair: view
		// type 0 outside SYBR Green mode gives 9 rows, in SYBR Green mode 7.
		itsColorPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		if (itsViewType == 0) {
			addColorRow("Conserved", "Conserved");
			addColorRow("Moderate Match", "ModerateMatch");
			addColorRow("Moderate Mismatch", "ModerateMisMatch");
			addColorRow("Unique", "Unique");
			addColorRow("Consensus Region", "ConsensusRegion");
		} else {
			addColorRow("A", "BaseA");
			addColorRow("T", "BaseT");
			addColorRow("G", "BaseG");
			addColorRow("C", "BaseC");
			addColorRow("Gap", "BaseSpace");
		}
		addColorRow("Sense Primer", "SensePrimer");
		addColorRow("Anti-sense Primer", "AntiSensePrimer");
		// SYBR Green designs have no probe
		if (itsAppMode != 5) {
			addColorRow("Sense Probe", "SenseProbe");
			addColorRow("Anti-sense Probe", "AntiSenseProbe");
		}
		itsColorPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	/**
	 * The action command is the key that actions later passes to getColor and setColor, and the
	 * button background shows the current colour.
	 */
	private void addColorRow(String aLabel, String aCommand) {
		JButton colorBtn = new JButton("   ");
		colorBtn.setBackground(getColor(aCommand));
		colorBtn.setActionCommand(aCommand);
		colorBtn.addActionListener(itsBtnListener);
		itsColorPanel.add(new JLabel(aLabel + ":", JLabel.LEFT));
		itsColorPanel.add(colorBtn);
	}

	/**
	 * Set layout for the components
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BorderLayout());
		// Buttons go at the bottom and the colour grid fills the centre.
		getContentPane().add(getButtonPanel(), "South");
		getContentPane().add(itsColorPanel, "Center");
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		// Both buttons are capped at Cancel's preferred size so they get the same width in the box
		// layout.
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

	/**
	 * Keys are matched in order, and any key not listed falls through to the anti-sense probe
	 * colour, so a new row needs its key added here and in setColor with the same spelling.
	 */
	private Color getColor(String aName) {
		if (aName.equals("Conserved")) return itsColorCode.getConservedColor();
		if (aName.equals("ModerateMatch")) return itsColorCode.getModerateMatchColor();
		if (aName.equals("ModerateMisMatch")) return itsColorCode.getModerateMisMatchColor();
		if (aName.equals("Unique")) return itsColorCode.getUniqueColor();
		if (aName.equals("ConsensusRegion")) return itsColorCode.getConsensusRegionColor();
		if (aName.equals("BaseA")) return itsColorCode.getBaseAColor();
		if (aName.equals("BaseT")) return itsColorCode.getBaseTColor();
		if (aName.equals("BaseG")) return itsColorCode.getBaseGColor();
		if (aName.equals("BaseC")) return itsColorCode.getBaseCColor();
		if (aName.equals("BaseSpace")) return itsColorCode.getBaseSpaceColor();
		if (aName.equals("SensePrimer")) return itsColorCode.getSensePrimerColor();
		if (aName.equals("AntiSensePrimer")) return itsColorCode.getAntiSensePrimerColor();
		if (aName.equals("SenseProbe")) return itsColorCode.getSenseProbeColor();
		return itsColorCode.getAntiSenseProbeColor();
	}

	/**
	 * Mirrors getColor key for key; an unmatched key sets the anti-sense probe colour.
	 */
	private void setColor(String aName, Color aColor) {
		if (aName.equals("Conserved")) itsColorCode.setConservedColor(aColor);
		else if (aName.equals("ModerateMatch")) itsColorCode.setModerateMatchColor(aColor);
		else if (aName.equals("ModerateMisMatch")) itsColorCode.setModerateMisMatchColor(aColor);
		else if (aName.equals("Unique")) itsColorCode.setUniqueColor(aColor);
		else if (aName.equals("ConsensusRegion")) itsColorCode.setConsensusRegionColor(aColor);
		else if (aName.equals("BaseA")) itsColorCode.setBaseAColor(aColor);
		else if (aName.equals("BaseT")) itsColorCode.setBaseTColor(aColor);
		else if (aName.equals("BaseG")) itsColorCode.setBaseGColor(aColor);
		else if (aName.equals("BaseC")) itsColorCode.setBaseCColor(aColor);
		else if (aName.equals("BaseSpace")) itsColorCode.setBaseSpaceColor(aColor);
		else if (aName.equals("SensePrimer")) itsColorCode.setSensePrimerColor(aColor);
		else if (aName.equals("AntiSensePrimer")) itsColorCode.setAntiSensePrimerColor(aColor);
		else if (aName.equals("SenseProbe")) itsColorCode.setSenseProbeColor(aColor);
		else itsColorCode.setAntiSenseProbeColor(aColor);
	}

	/**
	 * Actions for the buttons
	 * 
	 * @param e
	 *            ActionEvent
	 */
	protected void actions(ActionEvent e) {
		// OK stores the edited code, sets option 0 and closes the dialog.
		JButton aButton = (JButton) e.getSource();
		if (aButton == itsOkBtn) {
			ColorCodeUtility.writeMSAColorCode(itsColorCode);
			itsOption = 0;
			dispose();
		} else if (aButton != itsHelpBtn) {
			String aName = aButton.getActionCommand();
			// The chooser starts on the current colour and returns null when dismissed, in which
			// case nothing changes.
			Color aColor = JColorChooser.showDialog(this, getTitle(), getColor(aName));
			if (aColor != null) {
				setColor(aName, aColor);
				// The button background follows the new colour so the grid shows the pending
				// choice.
				aButton.setBackground(aColor);
			}
		}
	}

	/**
	 * @return color code
	 */
	public MSAColorCode getColorCode() {
		// Returns the working colour code, including changes made before OK or without it.
		return itsColorCode;
	}
}// end of MSAColorOptionsDlg
