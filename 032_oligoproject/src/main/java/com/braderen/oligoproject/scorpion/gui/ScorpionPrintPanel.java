/*
 * Offers four checkboxes (quality, rating, length, Tm) that choose which scorpion fields are
 * printed. The boxes are seeded from a ScorpionPrintParameters object, and setValues writes their
 * states back into it. selectAll ticks or clears all four together. Unlike the export panel, it
 * builds no column or header lists.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.scorpion.data.ScorpionPrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScorpionPrintPanel extends JPanel{
	private List itsScorpionDBColsList;
	private HashMap itsParamColNamesHashMap;

  private JCheckBox itsQualityChkBox,itsRatingChkBox,itsLenChkBox,itsTmChkBox;

  private ScorpionPrintParameters itsScorpionPrintParam;
  protected HashMap itsColNamesHashMap;


    final String TM_UNIT = "\u00baC";
    final String DG_UNIT = "\u0394G";
    final String CAL_UNIT = "Kcal/Mol";
    final String LENGTH_UNIT = "bp";
    final String NO_UNIT = "na";
    private List itsScorpionUnitsList;



 /**
  * All four boxes sit in a single vertical column.
  */
 public ScorpionPrintPanel(ScorpionPrintParameters scorpionPrintParam)	{
  itsScorpionPrintParam = scorpionPrintParam;
  initializeComponents();
  JPanel checkBoxPanel = new JPanel();
  setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

  JPanel globalPanel1 = new JPanel();
  globalPanel1.setLayout(new VerticalFlowLayout());
  globalPanel1.add(itsQualityChkBox);
  globalPanel1.add(itsRatingChkBox);
  globalPanel1.add(itsLenChkBox);
  globalPanel1.add(itsTmChkBox);

  add(globalPanel1);

  }

  /**
   * Returns the panel itself, not a separate child panel.
   */
  public JPanel getScorpionPanel()
  {
     return this;
  }


	/**
	 * Initial states come from the parameters object, so a reopened panel shows the last saved
	 * choices.
	 */
	private void initializeComponents(){
      itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),itsScorpionPrintParam.isQuality());
      itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),itsScorpionPrintParam.isRating());
      itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),itsScorpionPrintParam.isLength());
  	  itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM"),itsScorpionPrintParam.isScorpionTM());

      itsQualityChkBox.setMnemonic(KeyEvent.VK_Q);
      itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
      itsLenChkBox.setMnemonic(KeyEvent.VK_L);
      // In this panel the Tm box uses the B mnemonic, not T.
      itsTmChkBox.setMnemonic(KeyEvent.VK_B);
	}

	public void selectAll(boolean value){
		itsQualityChkBox.setSelected(value);
		itsRatingChkBox.setSelected(value);
		itsLenChkBox.setSelected(value);
	    itsTmChkBox.setSelected(value);

	}

	/**
	 * Writes into the object passed to the constructor, so the caller sees the changes through its
	 * own reference.
	 */
	public void setValues()
	{
      itsScorpionPrintParam.setIsQuality(itsQualityChkBox.isSelected());
      itsScorpionPrintParam.setIsRating(itsRatingChkBox.isSelected());
      itsScorpionPrintParam.setIsLength(itsLenChkBox.isSelected());
   	  itsScorpionPrintParam.setIsScorpionTM(itsTmChkBox.isSelected());
	}

	public static void main(String args[])
	{
 	}
}
