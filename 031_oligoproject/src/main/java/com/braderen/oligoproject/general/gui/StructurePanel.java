/*
 * Shows three labels stacked top, centre and bottom on a white panel. Each text setter applies a
 * plain 14-point font, and the two-argument forms also pick a blue or ANTISENSE_COLOR foreground.
 * Every setter then records the label's current foreground as its saved color. setLabelForeground
 * saves all three colors and paints the labels in one color, and resetColor puts the saved colors
 * back, so the pair works as a temporary highlight.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.d;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StructurePanel extends JPanel {

	private JLabel itsUpperLbl,	itsLowerLbl, itsMidLbl;
	/**
	 * Colors that resetColor restores; each stays null until a setter for its label or
	 * setLabelForeground has run.
	 */
	private Color itsUpperLblPrevColor,	itsMidLblPrevColor,	itsLowerLblPrevColor;
	
	public StructurePanel() {

		itsUpperLbl = new JLabel();
		itsLowerLbl = new JLabel();
		itsMidLbl = new JLabel();
		setLayout(new BorderLayout());
		add(itsUpperLbl, BorderLayout.NORTH);
		add(itsLowerLbl, BorderLayout.SOUTH);
		add(itsMidLbl, BorderLayout.CENTER);
		setBackground(Color.white);
	}

	/**
	 * flag true gives blue and false gives ANTISENSE_COLOR; the chosen color becomes the saved
	 * color, so a later resetColor returns to it rather than to an older highlight.
	 */
	public void setLowerLabelText(String s, boolean flag) {

		itsLowerLbl.setText(s);
		itsLowerLbl.setFont(new Font(d.case_, 0, 14));
		if (flag)
			itsLowerLbl.setForeground(Color.blue);
		else
			itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}

	
	/**
	 * Keeps whatever foreground the label already has; if a setLabelForeground highlight is
	 * active, that highlight color becomes the saved color.
	 */
	public void setLowerLabelText(String s) {

		itsLowerLbl.setFont(new Font(d.case_, 0, 14));
		itsLowerLbl.setText(s);
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}
	
	public String getLowerLabelText() {
		return itsLowerLbl.getText();
	}
	
	public void setUpperLabelText(String s, boolean flag) {

		itsUpperLbl.setText(s);
		itsUpperLbl.setFont(new Font(d.case_, 0, 14));
		if (flag)
			itsUpperLbl.setForeground(Color.blue);
		else
			itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
	}
	
	public String getUpperLabelText() {
		return itsUpperLbl.getText();
	}

	public void setMidLabelText(String s, boolean flag) {

		itsMidLbl.setText(s);
		itsMidLbl.setFont(new Font(d.case_, 0, 14));
		if (flag)
			itsMidLbl.setForeground(Color.blue);
		else
			itsMidLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		itsMidLblPrevColor = itsMidLbl.getForeground();
	}

	public String getMidLabelText() {
		return itsMidLbl.getText();
	}
	
	public void setMidLabelText(String s) {

		itsMidLbl.setText(s);
		itsMidLbl.setFont(new Font(d.case_, 0, 14));
		itsMidLblPrevColor = itsMidLbl.getForeground();
	}
	
	public void setUpperLabelText(String s) {

		itsUpperLbl.setFont(new Font(d.case_, 0, 14));
		itsUpperLbl.setText(s);
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
	}
	
	/**
	 * Uses a 2-point dialog font and moves the lower label from the south to the centre position;
	 * its saved color is left unchanged.
	 */
	public void setDGStr(String buffer) {
		itsLowerLbl.setFont(new Font("dialog", 0, 2));
		itsLowerLbl.setText(buffer);
		this.add(itsLowerLbl, BorderLayout.CENTER);
	}

	public String toString() {

		StringBuffer str = new StringBuffer();
		str.append("lower:").append(itsLowerLbl.getText()).append("\n").append(
				"middle:").append(itsMidLbl.getText()).append("\n").append(
				"Upper:").append(itsUpperLbl.getText());
		return str.toString();
	}
	
	/**
	 * Saves the colors before painting so resetColor can undo the change. With two calls in a row,
	 * say red then green, the second call saves red, so resetColor then gives red.
	 */
	public void setLabelForeground(Color c) {
		itsUpperLblPrevColor = itsUpperLbl.getForeground();
		itsMidLblPrevColor = itsMidLbl.getForeground();
		itsLowerLblPrevColor = itsLowerLbl.getForeground();
		itsLowerLbl.setForeground(c);
		itsMidLbl.setForeground(c);
		itsUpperLbl.setForeground(c);
	}
	
	public void resetColor() {
		itsLowerLbl.setForeground(itsLowerLblPrevColor);
		itsMidLbl.setForeground(itsMidLblPrevColor);
		itsUpperLbl.setForeground(itsUpperLblPrevColor);
	}

}
