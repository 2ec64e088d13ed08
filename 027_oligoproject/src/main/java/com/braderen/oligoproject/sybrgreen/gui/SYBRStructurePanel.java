/*
 * Shows up to four sequence strings as labels stacked top to bottom (upper, two middle, lower) on
 * a white panel, in the sequence font at 14 points. Each text setter with a sense flag colours its
 * label blue for sense or the antisense colour otherwise; setters without the flag keep the
 * label's colour. Every setter and setLabelForeground stores the label's current colour, so
 * resetColor returns the labels to the colours they had before the latest recolouring.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SYBRStructurePanel extends JPanel{
	private JLabel itsUpperLbl = new JLabel();
	private JLabel itsLowerLbl = new JLabel();
	private JLabel itsMidLbl1 = new JLabel();
	private JLabel itsMidLbl2 = new JLabel();

	/**
	 * Colours to restore in resetColor; null until the matching label's setter or
	 * setLabelForeground runs.
	 */
	private Color itsUpperLblPrevColor, itsMidLbl1PrevColor, itsLowerLblPrevColor, itsMidLbl2PrevColor;


	public SYBRStructurePanel(){
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));


		add(itsUpperLbl);
		add(itsMidLbl1);
		add(itsMidLbl2);
		add(itsLowerLbl);
		setBackground(Color.white);

	}
	/**
	 * The colour chosen here is also saved, so a later resetColor brings back blue or the
	 * antisense colour.
	 */
	public void setLowerLabelText(String seq, boolean isSence){
		itsLowerLbl.setText(seq);
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));


		// blue for the sense strand, antisense colour otherwise
		if(isSence)
			itsLowerLbl.setForeground(Color.blue);

		else
			itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);


		itsLowerLblPrevColor = itsLowerLbl.getForeground();

	}
	/**
	 * Keeps the current foreground and records it as the colour to restore.
	 */
	public void setLowerLabelText(String seq){
		itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsLowerLbl.setText(seq);

		itsLowerLblPrevColor = itsLowerLbl.getForeground();
	}
	public String getLowerLabelText(){
		return itsLowerLbl.getText();

	}
	public void setUpperLabelText(String seq, boolean isSence){
		itsUpperLbl.setText(seq);
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));

		// blue for the sense strand, antisense colour otherwise
		if(isSence)
			itsUpperLbl.setForeground(Color.blue);

		else
			itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);


		itsUpperLblPrevColor = itsUpperLbl.getForeground();

	}
	public String getUpperLabelText(){
		return itsUpperLbl.getText();

	}

	public void setMidLabel1Text(String seq, boolean isSence){
		itsMidLbl1.setText(seq);
		itsMidLbl1.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));


		if(isSence)
			itsMidLbl1.setForeground(Color.blue);

		else
			itsMidLbl1.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		itsMidLbl1PrevColor = itsMidLbl1.getForeground();

	}

	public String getMidLabel1Text(){
		return itsMidLbl1.getText();

	}
	public void setMidLabel1Text(String seq){
		itsMidLbl1.setText(seq);
		itsMidLbl1.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsMidLbl1PrevColor = itsMidLbl1.getForeground();

	}
	public void setUpperLabelText(String seq){
		itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsUpperLbl.setText(seq);

		itsUpperLblPrevColor = itsUpperLbl.getForeground();

	}



	/**
	 * Replaces any sequence text on the lower label with the free energy string in a 2-point
	 * dialog font; because adding a component that is already a child removes it first, the label
	 * is not duplicated.
	 */
	public void setDGStr(String deltaG){
		itsLowerLbl.setFont(new Font("dialog", Font.PLAIN, 2));
		itsLowerLbl.setText(deltaG);

		add(itsLowerLbl,"Center");
	}

	/**
	 * Lower, first middle and upper texts, one per line; the second middle label is left out.
	 */
	public String toString(){
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("lower:");
		strBuf.append(itsLowerLbl.getText());
		strBuf.append("\n");
		strBuf.append("middle:");
		strBuf.append(itsMidLbl1.getText());
		strBuf.append("\n");
		strBuf.append("Upper:");
		strBuf.append(itsUpperLbl.getText());
		return strBuf.toString();

	}


	/**
	 * Saves each label's colour before painting all four with the given colour; calling this twice
	 * without resetColor in between makes the first call's colour the one restored.
	 */
	public void setLabelForeground(Color color){



		itsUpperLblPrevColor = itsUpperLbl.getForeground();
		itsMidLbl1PrevColor = itsMidLbl1.getForeground();
		itsMidLbl2PrevColor = itsMidLbl2.getForeground();
		itsLowerLblPrevColor = itsLowerLbl.getForeground();

		itsLowerLbl.setForeground(color);
		itsMidLbl1.setForeground(color);
		itsMidLbl2.setForeground(color);
		itsUpperLbl.setForeground(color);


	}

	public void resetColor(){

		itsLowerLbl.setForeground(itsLowerLblPrevColor);
		itsMidLbl1.setForeground(itsMidLbl1PrevColor);
		itsMidLbl2.setForeground(itsMidLbl2PrevColor);
		itsUpperLbl.setForeground(itsUpperLblPrevColor);

	}
	public void setMidLabel2Text(String seq, boolean isSence){
		itsMidLbl2.setText(seq);
		itsMidLbl2.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));


		if(isSence)
			itsMidLbl2.setForeground(Color.blue);

		else
			itsMidLbl2.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		itsMidLbl2PrevColor = itsMidLbl2.getForeground();

	}

	public String getMidLabel2Text(){
		return itsMidLbl2.getText();

	}
	public void setMidLabel2Text(String seq){
		itsMidLbl2.setText(seq);
		itsMidLbl2.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		itsMidLbl2PrevColor = itsMidLbl2.getForeground();

	}
}
