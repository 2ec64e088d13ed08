/*
 * Shows checkboxes for choosing which scorpion result columns are exported, each seeded from a
 * ScorpionExpParameters object. setValues writes the box states back into that object. It then
 * rebuilds two parallel lists: table-qualified database column names and their display headers,
 * which the two list getters return. Column names come from maps given to the constructor, keyed
 * by names such as TABLENAME and SCORPIONSEQ. The probe-target hybrid box is placed only by the
 * three-argument constructor, which also supplies that table's map.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.scorpion.data.ScorpionExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScorpionExpPanel extends JPanel
{
	// DATA MEMBER
	private ScorpionExpParameters itsScorpionExpProp;
    /**
     * Maps column keys to database column names, and the TABLENAME key to the table used as
     * prefix.
     */
    protected HashMap itsColNamesHashMap;    
    /**
     * Null until setValues runs; a fresh list is built on each call.
     */
    private List itsScorpionDBColsList;
    /**
     * Each header sits at the same index as the column it labels in itsScorpionDBColsList.
     */
    private ArrayList itsHeaderList; 
	private JCheckBox itsQualityChkBox,itsRatingChkBox,itsLenChkBox,itsTmChkBox,itsPTHChkBox;
	/**
	 * Stays null when the two-argument constructor is used.
	 */
	private HashMap itsPTHColNamesHashMap;
	
	/**
	 * The PTH box is created but not added, so the panel shows only quality and rating in one
	 * column and length and Tm in the other.
	 */
	public ScorpionExpPanel(ScorpionExpParameters scorpionExpProp,HashMap columnNames)
	{
		itsScorpionExpProp = scorpionExpProp;
		itsColNamesHashMap=columnNames;
		// Must follow the assignment of itsScorpionExpProp, because it reads the initial box
		// states from it, and must precede the add calls, which use the boxes.
		initializeComponents();
		JPanel checkBoxPanel = new JPanel();
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		
		JPanel globalPanel1 = new JPanel();
		globalPanel1.setLayout(new VerticalFlowLayout());
		globalPanel1.add(itsQualityChkBox);
		globalPanel1.add(itsRatingChkBox);
		
		JPanel globalPanel2 = new JPanel();
		globalPanel2.setLayout(new VerticalFlowLayout());
		globalPanel2.add(itsLenChkBox);
		globalPanel2.add(itsTmChkBox);
		
		add(globalPanel1);
		add(globalPanel2);
	}

	/**
	 * Same layout as the other constructor, with the PTH box added under rating in the first
	 * column.
	 */
	public ScorpionExpPanel(ScorpionExpParameters scorpionExpProp,HashMap columnNames,HashMap pthColumnNames)
	{
		itsScorpionExpProp = scorpionExpProp;
		itsColNamesHashMap=columnNames;
		itsPTHColNamesHashMap = pthColumnNames;
		initializeComponents();
		JPanel checkBoxPanel = new JPanel();
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		
		JPanel globalPanel1 = new JPanel();
		globalPanel1.setLayout(new VerticalFlowLayout());
		globalPanel1.add(itsQualityChkBox);
		globalPanel1.add(itsRatingChkBox);
		globalPanel1.add(itsPTHChkBox);
		
		JPanel globalPanel2 = new JPanel();
		globalPanel2.setLayout(new VerticalFlowLayout());
		globalPanel2.add(itsLenChkBox);
		globalPanel2.add(itsTmChkBox);
		
		add(globalPanel1);
		add(globalPanel2);
	}

	private void initializeComponents()
	{
		itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),itsScorpionExpProp.isQuality());
		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),itsScorpionExpProp.isRating());
		itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),itsScorpionExpProp.isLength());
		itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM"),itsScorpionExpProp.isScorpionTM());
		// Always starts unselected rather than from the parameters object.
		itsPTHChkBox = new JCheckBox(MenuBundle.getValue("SCORP_PTH_CHKBX_LBL"),false);
		itsQualityChkBox.setMnemonic(KeyEvent.VK_Q);
		itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
		itsLenChkBox.setMnemonic(KeyEvent.VK_L);
		itsTmChkBox.setMnemonic(KeyEvent.VK_T);
		itsPTHChkBox.setMnemonic(KeyEvent.VK_P);
	}

	/**
	 * Sets the PTH box as well, even when it is not shown.
	 */
	public void selectAll(boolean value)
	{
		itsQualityChkBox.setSelected(value);
		itsRatingChkBox.setSelected(value);
		itsLenChkBox.setSelected(value);
		itsTmChkBox.setSelected(value);
		itsPTHChkBox.setSelected(value);		
	}

	/**
	 * Call this before the list getters. The parameters object is updated first, then the lists
	 * are rebuilt from the same box states.
	 */
	public void setValues()
	{
		itsScorpionExpProp.setIsQuality(itsQualityChkBox.isSelected());
		itsScorpionExpProp.setIsRating(itsRatingChkBox.isSelected());
		itsScorpionExpProp.setIsLength(itsLenChkBox.isSelected());
		itsScorpionExpProp.setIsScorpionTM(itsTmChkBox.isSelected());
		itsScorpionExpProp.setIsProbeTargetHybrid(itsPTHChkBox.isSelected());	
		addSelColumn();				
	}

/**
 * The sequence column always comes first, and the other columns follow in box order. With only
 * rating and Tm ticked, the result is prefix+SCORPIONSEQ, prefix+SCORPIONRATING,
 * prefix+SCORPIONTM, each with its header in the same order.
 */
protected void addSelColumn()
      {
        itsScorpionDBColsList = new ArrayList(); 
        itsHeaderList = new ArrayList(); 
        // If TABLENAME maps to T, each column becomes "T." followed by the column name.
        String scorpionTable =itsColNamesHashMap.get("TABLENAME") + ".";
       	itsScorpionDBColsList.add(scorpionTable + itsColNamesHashMap.get("SCORPIONSEQ"));	
       	itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORPIONSEQ"));	
        	
        if(itsQualityChkBox.isSelected())
       	{
       		itsScorpionDBColsList.add(scorpionTable + itsColNamesHashMap.get("SCORPIONSTATUS"));
       		itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
       	}
		if(itsRatingChkBox.isSelected())
       	{   	
       		itsScorpionDBColsList.add(scorpionTable + itsColNamesHashMap.get("SCORPIONRATING"));
       		itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
       	 }	
		if(itsLenChkBox.isSelected())
   		{
			itsScorpionDBColsList.add(scorpionTable + itsColNamesHashMap.get("SCORPIONLENGTH"));
			itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
		} 
		if(itsTmChkBox.isSelected())
		{
       		itsScorpionDBColsList.add(scorpionTable + itsColNamesHashMap.get("SCORPIONTM"));
       		itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORPION_TM"));
		}
		// One box adds four columns at once: the SCORP_PTH_SEQ, _LENGTH, _TM and _DG entries,
		// qualified by the PTH map's own TABLENAME.
		if(itsPTHChkBox.isSelected())
		{
				// Probe-target hybrid data comes from a separate table.
       			String scorpterm = itsPTHColNamesHashMap.get("TABLENAME") + "."; 
		        itsScorpionDBColsList.add(scorpterm + itsPTHColNamesHashMap.get("SCORP_PTH_SEQ"));	
		       	itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORP_PTH_SEQ"));
		        itsScorpionDBColsList.add(scorpterm + itsPTHColNamesHashMap.get("SCORP_PTH_LENGTH"));
		       	itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORP_PTH_LENGTH"));
		        itsScorpionDBColsList.add(scorpterm + itsPTHColNamesHashMap.get("SCORP_PTH_TM"));
		       	itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORP_PTH_TM"));
		        itsScorpionDBColsList.add(scorpterm + itsPTHColNamesHashMap.get("SCORP_PTH_DG"));
		       	itsHeaderList.add(MenuBundle.getValue("EXPORT_SCORP_PTH_DG"));		
		}
	}
	
	/**
	 * The same object given to the constructor, holding the box states as of the last setValues.
	 */
	public ScorpionExpParameters getScorpionExpParams()
	{
		return itsScorpionExpProp;
	}
	

	public List getScorpionDBColsList()
	{
	    return itsScorpionDBColsList;
	}
	
	public ArrayList getHeaderList()
	{
	    return itsHeaderList;
	}
}
