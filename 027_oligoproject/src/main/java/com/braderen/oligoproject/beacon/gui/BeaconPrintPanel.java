/*
 * A panel of ten check boxes that chooses which beacon fields a report prints, backed by one
 * BeaconPrintParameters object. Each box is seeded from its matching getter, and the boxes are
 * laid out in two vertical columns of five, side by side. After that, the boxes and the parameters
 * stay apart until setValues copies every box back through its matching setter. selectAll changes
 * only the boxes, so a caller that wants the parameters changed must call setValues afterwards.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * This class allow you to select the beacon fields to be printed in the report
 */
public class BeaconPrintPanel extends JPanel {

	/**
	 * This is the caller's own object, not a copy, so the caller sees whatever setValues writes
	 * into it.
	 */
	private BeaconPrintParameters itsBeaconPrintParameters;

	private JCheckBox itsStatusChkBox;
	private JCheckBox itsRatingChkBox;
	private JCheckBox itsStartposChkBox;
	private JCheckBox itsLengthChkBox;
	private JCheckBox itsProbeTmChkBox;
	private JCheckBox itsBeaconTmChkBox;
	private JCheckBox itsRunlengthChkBox;
	private JCheckBox itsDimerDgInternalChkBox;
	private JCheckBox itsHPDgInternalChkBox;
	private JCheckBox itsCrossDimerDgChkBox;

	/**
	 * The check boxes start from the given parameters and only write back to them when setValues
	 * is called.
	 */
	public BeaconPrintPanel(BeaconPrintParameters aParams) {
		itsBeaconPrintParameters = aParams;

		// The boxes must be created before beaconPanel and dgPanel add them; otherwise those
		// panels would be handed null components.
		initializeComponents();
		// X_AXIS places the two column panels side by side, left to right.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// This is the vertical alignment the panel reports to a parent BoxLayout, so it lines up
		// along the top.
		setAlignmentY(Component.TOP_ALIGNMENT);
		add(beaconPanel());
		add(dgPanel());
	}

	private void initializeComponents() {
		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsBeaconPrintParameters.isQuality());
		itsStatusChkBox.setMnemonic('Q');
		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsBeaconPrintParameters.isRating());
		itsRatingChkBox.setMnemonic('R');
		itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsBeaconPrintParameters.isPosition());
		itsStartposChkBox.setMnemonic('P');
		itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsBeaconPrintParameters.isLength());
		itsLengthChkBox.setMnemonic('L');
		itsProbeTmChkBox = new JCheckBox(MenuBundle.getValue("PROBE_TM"), itsBeaconPrintParameters.isProbeTM());
		itsProbeTmChkBox.setMnemonic('T');
		itsBeaconTmChkBox = new JCheckBox(MenuBundle.getValue("BEACON_TM"), itsBeaconPrintParameters.isBeaconTM());
		itsBeaconTmChkBox.setMnemonic('B');
		itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsBeaconPrintParameters.isRunLength());
		itsRunlengthChkBox.setMnemonic('U');
		itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsBeaconPrintParameters.isInternalSelfDimerDg());
		itsDimerDgInternalChkBox.setMnemonic('F');
		itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsBeaconPrintParameters.isInternalHairpinDg());
		itsHPDgInternalChkBox.setMnemonic('I');
		itsCrossDimerDgChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMERDG"), itsBeaconPrintParameters.isInternalCrossDimerDg());
		itsCrossDimerDgChkBox.setMnemonic('C');
	}

	/**
	 * The first column holds status, rating, position, length and probe Tm.
	 */
	private JPanel beaconPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new VerticalFlowLayout());
		panel.add(itsStatusChkBox);
		panel.add(itsRatingChkBox);
		panel.add(itsStartposChkBox);
		panel.add(itsLengthChkBox);
		panel.add(itsProbeTmChkBox);
		return panel;
	}

	/**
	 * The second column holds beacon Tm, run length and the three internal ΔG boxes.
	 */
	private JPanel dgPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new VerticalFlowLayout());
		panel.add(itsBeaconTmChkBox);
		panel.add(itsRunlengthChkBox);
		panel.add(itsDimerDgInternalChkBox);
		panel.add(itsHPDgInternalChkBox);
		panel.add(itsCrossDimerDgChkBox);
		return panel;
	}

	/**
	 * Only changes what the boxes show; setValues still has to be called to store the choice.
	 */
	public void selectAll(boolean aFlag) {
		// Calling this with false, and then setValues, leaves the report with no beacon fields.
		itsStatusChkBox.setSelected(aFlag);
		itsRatingChkBox.setSelected(aFlag);
		itsStartposChkBox.setSelected(aFlag);
		itsLengthChkBox.setSelected(aFlag);
		itsProbeTmChkBox.setSelected(aFlag);
		itsBeaconTmChkBox.setSelected(aFlag);
		itsRunlengthChkBox.setSelected(aFlag);
		itsDimerDgInternalChkBox.setSelected(aFlag);
		itsHPDgInternalChkBox.setSelected(aFlag);
		itsCrossDimerDgChkBox.setSelected(aFlag);
	}

	/**
	 * Copies the check box selections into the print parameters
	 */
	public void setValues() {
		// Each box maps to exactly one setter, in the same pairs used to seed the boxes in
		// initializeComponents. A new field needs a line here, a line there, and a place in one of
		// the two columns.
		itsBeaconPrintParameters.setIsQuality(itsStatusChkBox.isSelected());
		itsBeaconPrintParameters.setIsRating(itsRatingChkBox.isSelected());
		itsBeaconPrintParameters.setIsPosition(itsStartposChkBox.isSelected());
		itsBeaconPrintParameters.setIsLength(itsLengthChkBox.isSelected());
		itsBeaconPrintParameters.setIsProbeTM(itsProbeTmChkBox.isSelected());
		itsBeaconPrintParameters.setIsBeaconTM(itsBeaconTmChkBox.isSelected());
		itsBeaconPrintParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
		itsBeaconPrintParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
		itsBeaconPrintParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
		itsBeaconPrintParameters.setIsInternalCrossDimerDg(itsCrossDimerDgChkBox.isSelected());
	}
}
