/*
 * Shows four text labels stacked top to bottom as upper, middle, second middle and lower on a
 * white background. Each text setter also sets a 14-point font from SequenceUtil.fontName and,
 * depending on an int or boolean colour argument, a blue or IToolkitConstants.ANTISENSE_COLOR
 * foreground, then records the resulting foreground. setLabelForeground paints all four labels one
 * colour, and resetColor puts back the colours recorded last.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StructurePanel extends JPanel {

	/**
	 * The same four label objects are kept for the panel's lifetime; setters change only their
	 * text, font and colour.
	 */
	private JLabel itsUpperLbl, itsLowerLbl, itsMidLbl, itsMidLbl2;

	/**
	 * Foreground each label had at its last text setter or setLabelForeground call; resetColor
	 * restores these.
	 */
	private Color itsUpperLblPrevColor, itsMidLblPrevColor, itsMidLbl2PrevColor,
			itsLowerLblPrevColor;

	public StructurePanel() {
		itsUpperLbl = new JLabel();
		itsLowerLbl = new JLabel();
		itsMidLbl = new JLabel();
		itsMidLbl2 = new JLabel();
		// The add order below fixes the vertical order of the labels under the Y_AXIS BoxLayout.
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(itsUpperLbl);
		add(itsMidLbl);
		add(itsMidLbl2);
		add(itsLowerLbl);
		setBackground(Color.white);
	}

	public void setLowerLabelText(String text, int color) {
		itsLowerLbl.setText(text);
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		// Colour code -1 keeps the label's current foreground, 0 selects blue and any other value
		// selects ANTISENSE_COLOR; for example setLowerLabelText("ACGT", 1) shows the text in
		// ANTISENSE_COLOR.
		if(color!=-1)
		{
			if (color==0)
			itsLowerLbl.setForeground(Color.blue);
			else
			itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		// Recorded after the colour choice, so a later resetColor returns to this colour rather
		// than to one set by setLabelForeground.
		itsLowerLblPrevColor=itsLowerLbl.getForeground();
		
	}

	public String getLowerLabelText() {
		return itsLowerLbl.getText();
	}

	public void setUpperLabelText(String text, int color) {
		itsUpperLbl.setText(text);
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		if(color!=-1)
		{
			if (color==0)
			itsUpperLbl.setForeground(Color.blue);
			else
			itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		
		itsUpperLblPrevColor=itsUpperLbl.getForeground();
	}

	public String getUpperLabelText() {
		return itsUpperLbl.getText();
	}
	public void setMidLabelText(String text, int color) {
		itsMidLbl.setText(text);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		if(color!=-1)
		{
			if (color==0)
			itsMidLbl.setForeground(Color.blue);
			else
			itsMidLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		
		itsMidLblPrevColor=itsMidLbl.getForeground();
	}

	public String getMidLabelText() {
		return itsMidLbl.getText();
	}

	public void setDGStr(String text) {
		// Uses a 2-point dialog font instead of the 14-point sequence font, and leaves
		// itsLowerLblPrevColor unchanged.
		itsLowerLbl.setFont(new Font("dialog", Font.PLAIN, 2));
	
		itsLowerLbl.setText(text);
		add(itsLowerLbl,BorderLayout.CENTER);
	}
	public String toString(){
		// Lists the lower, middle and upper texts in that order, one per line.
		StringBuilder sb = new StringBuilder("lower:");
		sb.append(itsLowerLbl.getText()).append("\n");
		sb.append("middle:").append(itsMidLbl.getText()).append("\n");
		sb.append("Upper:").append(itsUpperLbl.getText());
		return sb.toString();
	}

	public void setLabelForeground(Color color) {
		// The snapshot is taken before overriding; calling this twice without resetColor in
		// between makes the second snapshot hold the first override colour, so resetColor would
		// then restore that colour.
		itsUpperLblPrevColor=itsUpperLbl.getForeground();
		itsMidLblPrevColor=itsMidLbl.getForeground();
		itsLowerLblPrevColor=itsLowerLbl.getForeground();
		itsMidLbl2PrevColor=itsMidLbl2.getForeground();
		
		itsLowerLbl.setForeground(color);
		itsMidLbl.setForeground(color);
		itsMidLbl2.setForeground(color);
		itsUpperLbl.setForeground(color);
		
	}

	public void resetColor() {
		itsLowerLbl.setForeground(itsLowerLblPrevColor);
		itsMidLbl.setForeground(itsMidLblPrevColor);
		itsMidLbl2.setForeground(itsMidLbl2PrevColor);
		itsUpperLbl.setForeground(itsUpperLblPrevColor);
		
	}

	public void setMidLabel2Text(String text, int color) {
		itsMidLbl2.setText(text);
		itsMidLbl2.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		if(color!=-1)
		{
			if (color==0)
			itsMidLbl2.setForeground(Color.blue);
			else
			itsMidLbl2.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		
		itsMidLbl2PrevColor=itsMidLbl2.getForeground();
		
	}

	public String getMidLabel2Text() {
		return itsMidLbl2.getText();
		
	}
	
	public void setLowerLabelText(String text, boolean isBlue) {
		itsLowerLbl.setText(text);
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		// Unlike the int overload there is no keep-current option: false selects ANTISENSE_COLOR.
		if(isBlue)
		itsLowerLbl.setForeground(Color.blue);
		else
			itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		
		itsLowerLblPrevColor=itsLowerLbl.getForeground();
		
	}
	public void setLowerLabelText(String text) {
		// Leaves the current foreground as is and only re-records it as the colour to restore.
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsLowerLbl.setText(text);
		itsLowerLblPrevColor=itsLowerLbl.getForeground();
		
	}

	
	public void setMidLabelText(String text, boolean isBlue) {
		itsMidLbl.setText(text);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		if(isBlue)
			itsMidLbl.setForeground(Color.blue);
			else
			itsMidLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		
		itsMidLblPrevColor=itsMidLbl.getForeground();
		
		
	}
	public void setMidLabelText(String text) {
		itsMidLbl.setText(text);
		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		itsMidLblPrevColor=itsMidLbl.getForeground();
		
		
	}

	
	public void setUpperLabelText(String text, boolean isBlue) {
		itsUpperLbl.setText(text);
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		
		if(isBlue)
			itsUpperLbl.setForeground(Color.blue);
			else
			itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		
		itsUpperLblPrevColor=itsUpperLbl.getForeground();
		
		
	}
	public void setUpperLabelText(String text) {
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsUpperLbl.setText(text);
		itsUpperLblPrevColor=itsUpperLbl.getForeground();
	}
	
}
