/*
 * Shows four stacked text labels (upper, middle, second middle, lower) on a white background and
 * colours each one according to a code passed with its text. Each text setter also records the
 * label's resulting foreground colour, so setLabelForeground can briefly recolour the labels and
 * resetColor can restore the colours from the last setter calls. Colour code 0 is resolved through
 * getColourForLAMPPrimer using the primer name given at construction.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StructurePanel extends JPanel {

	private JLabel itsUpperLbl;

	private JLabel itsLowerLbl;

	private JLabel itsMidLbl;

	private JLabel itsMidLbl2;

	/**
	 * Foreground colour recorded by the last upper-label setter; resetColor puts it back after
	 * setLabelForeground overrides it.
	 */
	private Color itsUpperLblPrevColor;

	private Color itsMidLblPrevColor;

	private Color itsMidLbl2PrevColor;

	private Color itsLowerLblPrevColor;

	/**
	 * Primer name matched in getColourForLAMPPrimer whenever a setter receives colour code 0; the
	 * no-argument constructor leaves it null.
	 */
	private String itsLAMPPrimerName;

	public StructurePanel(String LAMPPrimerName) {
		itsLAMPPrimerName = LAMPPrimerName;
		itsUpperLbl = new JLabel();
		itsLowerLbl = new JLabel();
		itsMidLbl = new JLabel();
		itsMidLbl2 = new JLabel();
		// BoxLayout on the Y axis stacks the labels top to bottom in the order they are added:
		// upper, middle, second middle, lower.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(itsUpperLbl);
		add(itsMidLbl);
		add(itsMidLbl2);
		add(itsLowerLbl);
		setBackground(Color.white);
	}

	public StructurePanel() {
		itsUpperLbl = new JLabel();
		itsLowerLbl = new JLabel();
		itsMidLbl = new JLabel();
		itsMidLbl2 = new JLabel();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(itsUpperLbl);
		add(itsMidLbl);
		add(itsMidLbl2);
		add(itsLowerLbl);
		setBackground(Color.white);
	}

	/**
	 * Colour code -1 keeps the label's current foreground, 0 picks the primer colour, and any
	 * other value picks the antisense colour.
	 */
	public void setLowerLabelText(String lblTxt, int color) {

		itsLowerLbl.setText(lblTxt);
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (color != -1) {
			if (color == 0) {
				Color primerColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsLowerLbl.setForeground(primerColor);
			} else
				itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		// The colour is recorded even when code -1 left it unchanged, so resetColor later restores
		// whatever colour the label had.
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}

	public void setLowerLabelText(String lblTxt, boolean isSense) {
		itsLowerLbl.setText(lblTxt);
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (isSense)
			itsLowerLbl.setForeground(Color.blue);
		else
			itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}

	/**
	 * The foreground is not changed here; the current colour is only recorded as the one to
	 * restore.
	 */
	public void setLowerLabelText(String lblTxt) {
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsLowerLbl.setText(lblTxt);
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}

	public String getLowerLabelText() {
		return itsLowerLbl.getText();
	}

	public void setUpperLabelText(String lblTxt, boolean isSense) {
		itsUpperLbl.setText(lblTxt);
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (isSense)
			itsUpperLbl.setForeground(Color.blue);
		else
			itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
	}

	public String getUpperLabelText() {
		return itsUpperLbl.getText();
	}

	/**
	 * Same colour codes as the int setLowerLabelText; resetColor and setLabelForeground do not
	 * touch this label, so its recorded colour is only stored.
	 */
	public void setMidLabel2Text(String lblTxt, int color) {
		itsMidLbl2.setText(lblTxt);
		itsMidLbl2.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (color != -1) {
			if (color == 0) {
				Color primerColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsMidLbl2.setForeground(primerColor);

			} else
				itsMidLbl2.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		}
		itsMidLbl2PrevColor = itsMidLbl2.getForeground();
	}

	public void setMidLabelText(String lblTxt, int color) {
		itsMidLbl.setText(lblTxt);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (color != -1) {
			if (color == 0) {
				Color primerColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsMidLbl.setForeground(primerColor);

			} else
				itsMidLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		}
		itsMidLblPrevColor = itsMidLbl.getForeground();
	}

	/**
	 * Here true selects blue and false the antisense colour.
	 */
	public void setMidLabelText(String lblTxt, boolean isSelected) {
		itsMidLbl.setText(lblTxt);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (isSelected)
			itsMidLbl.setForeground(Color.blue);
		else
			itsMidLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsMidLblPrevColor = itsMidLbl.getForeground();
	}

	public String getMidLabelText() {
		return itsMidLbl.getText();
	}

	public void setMidLabelText(String lblTxt) {
		itsMidLbl.setText(lblTxt);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsMidLblPrevColor = itsMidLbl.getForeground();
	}

	public void setUpperLabelText(String lblTxt, int color) {
		itsUpperLbl.setText(lblTxt);
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		if (color != -1) {
			if (color == 0) {
				Color primerColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsUpperLbl.setForeground(primerColor);

			} else
				itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		}
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
	}

	public void setUpperLabelText(String lblTxt) {
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsUpperLbl.setText(lblTxt);
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
	}

	/**
	 * The font is shrunk to size 2 and the label is added again. Container.add first removes a
	 * child from its current parent, so the lower label goes back to the end of the stack, which
	 * is where it already sits.
	 */
	public void setDGStr(String string) {
		itsLowerLbl.setFont(new Font("dialog", Font.PLAIN, 2));
		itsLowerLbl.setText(string);
		add(itsLowerLbl, BorderLayout.CENTER);

	}

	@Override
	public String toString() {
		// Only the lower, first middle and upper labels are included; the second middle label is
		// left out.
		return "lower:" + itsLowerLbl.getText() + "\nmiddle:" + itsMidLbl.getText() + "\nUpper:" + itsUpperLbl.getText();
	}

	/**
	 * Recolours the lower, first middle and upper labels at once without updating the recorded
	 * colours, so resetColor can undo it.
	 */
	public void setLabelForeground(Color col) {
		itsLowerLbl.setForeground(col);
		itsMidLbl.setForeground(col);
		itsUpperLbl.setForeground(col);
	}

	public void resetColor() {
		itsLowerLbl.setForeground(itsLowerLblPrevColor);
		itsMidLbl.setForeground(itsMidLblPrevColor);
		itsUpperLbl.setForeground(itsUpperLblPrevColor);

	}

	/**
	 * Compares the name with localized labels from MenuBundle. For example, a name equal to the
	 * F1C_LABEL or B1C_LABEL value gets F1CB1C_PRIMER_COLOR, any of the four loop keys get
	 * FBLOOP_PRIMER_COLOR, and an unmatched name gets black. The name must not be null because
	 * equals is called on it.
	 */
	public Color getColourForLAMPPrimer(String primerName) {
		Color colour;
		if (primerName.equals(MenuBundle.getValue("F2_LABEL")) || primerName.equals(MenuBundle.getValue("B2_LABEL")))
			colour = GUIConstants.F2B2_PRIMER_COLOR;
		else if (primerName.equals(MenuBundle.getValue("F1C_LABEL")) || primerName.equals(MenuBundle.getValue("B1C_LABEL")))
			colour = GUIConstants.F1CB1C_PRIMER_COLOR;
		else if (primerName.equals(MenuBundle.getValue("LOOPF_LABEL")) || primerName.equals(MenuBundle.getValue("LOOPB_LABEL"))
				|| primerName.equals(MenuBundle.getValue("LOOPF")) || primerName.equals(MenuBundle.getValue("LOOPB")))
			colour = GUIConstants.FBLOOP_PRIMER_COLOR;
		else
			colour = Color.black;

		return colour;
	}
}
