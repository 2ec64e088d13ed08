/*
 * Shows four check boxes, for quality, rating, length and Tm, in a vertical column and keeps them
 * in step with a ScorpionPrintParameters object. The constructor builds the boxes from that
 * object's current flags. selectAll changes only the boxes, and setValues writes their states back
 * into the same object.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.scorpion.data.ScorpionPrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * This class <code>ScorpionPrintPanel</code> is used to  create scorpion print panel
 * 
 * 
 *
 */
public class ScorpionPrintPanel extends JPanel  {
	
		private List itsScorpionDBColsList;
		private HashMap itsParamColNamesHashMap;
		private JCheckBox itsQualityChkBox ;
		private JCheckBox itsRatingChkBox;
		private JCheckBox itsLenChkBox;
		private JCheckBox itsTmChkBox;
		private ScorpionPrintParameters itsScorpionPrintParam;
		protected HashMap itsColNamesHashMap;
		final String TM_UNIT = "\u00b0C";
		final String DG_UNIT = "\u0394G";
		final String CAL_UNIT = "Kcal/Mol";
		final String LENGTH_UNIT = "bp";
		final String NO_UNIT = "na";
		private List itsScorpionUnitsList;
		

	/**
	 * initializeComponents must run before the boxes are added, because they are null until then.
	 * The panel lays out along X with one child, the vertically flowing column of boxes.
	 */
	public ScorpionPrintPanel(ScorpionPrintParameters aScorpionPrintParam) {
		this.itsScorpionPrintParam = aScorpionPrintParam;
		initializeComponents();
		
		JPanel ttlChkBoxPnl = new JPanel();
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		JPanel secondPnl = new JPanel();
		secondPnl.setLayout(new VerticalFlowLayout());
		secondPnl.add(itsQualityChkBox);
		secondPnl.add(itsRatingChkBox);
		secondPnl.add(itsLenChkBox);
		secondPnl.add(itsTmChkBox);
		this.add(secondPnl);		
	}
	
	/**
	 * Returns this same panel instance.
	 */
	public JPanel getScorpionPanel(){
		return this;
	}
	
	
	/**
	 * Each box starts checked or unchecked according to the matching flag of the parameters passed
	 * to the constructor.
	 */
	private void initializeComponents(){
		itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),itsScorpionPrintParam.isQuality());
		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),itsScorpionPrintParam.isRating());
		itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),itsScorpionPrintParam.isLength());
		itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM"),itsScorpionPrintParam.isScorpionTM());
		itsQualityChkBox.setMnemonic('Q');
		itsRatingChkBox.setMnemonic('R');
		itsLenChkBox.setMnemonic('L');
		itsTmChkBox.setMnemonic('B');
	}// end initializeComponents
	
	/**
	 * The parameters object changes only when setValues is called afterwards.
	 */
	public void selectAll(boolean aSelected){
		itsQualityChkBox.setSelected(aSelected);
		itsRatingChkBox.setSelected(aSelected);
		itsLenChkBox.setSelected(aSelected);
		itsTmChkBox.setSelected(aSelected);
	}// end selectAll
	
	
	/**
	 * Copies each box's state into its flag, so an unchecked box writes false.
	 */
	public void setValues(){
		itsScorpionPrintParam.setIsQuality(itsQualityChkBox.isSelected());
		itsScorpionPrintParam.setIsRating(itsRatingChkBox.isSelected());
		itsScorpionPrintParam.setIsLength(itsLenChkBox.isSelected());
		itsScorpionPrintParam.setIsScorpionTM(itsTmChkBox.isSelected());		
	}
	

	public static void main(String[] args) {
	}

}
