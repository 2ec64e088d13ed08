/*
 * Shows eleven check boxes, initialised from a BeaconExpParameters object, that choose which
 * beacon result columns to export. The boxes are laid out in two columns of six and five.
 * setValues writes the box states back into the same parameters object, then rebuilds two parallel
 * lists: qualified database column names and their header labels. Columns are named from
 * itsColNamesHashMap, with the TABLENAME entry and a dot as prefix. The beacon sequence column is
 * always included. Both lists stay null until setValues or addSelColumn has run.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BeaconExpPanel extends JPanel
{
	/**
	 * Qualified column names in export order. Each index matches the same index in itsHeaderList.
	 */
	private List itsBeaconDBColsList;
	/**
	 * Header labels, one per entry of itsBeaconDBColsList at the same index.
	 */
	private List itsHeaderList;
	
	//Beacon Check boxes
	private JCheckBox itsQualityChkBox;
	private JCheckBox itsRatingChkBox;
	private JCheckBox itsPosChkBox;
	private JCheckBox itsLenChkBox;
	private JCheckBox itsTmChkBox;
	private JCheckBox itsCompBeaconChkBox;
	private JCheckBox itsProbeTmChkBox;
	private JCheckBox itsDimerDGChkBox;
	private JCheckBox itsHPDGChkBox;
	private JCheckBox itsRunRepeatChkBox;
	private JCheckBox itsCrossDimerDGChkBox;
	
	//Beacon Properties and Mapping
	private BeaconExpParameters itsBeaconExpProp; 
	/**
	 * Read only by addSelColumn. A missing key turns into the text "null" through string
	 * concatenation, for example "null.null" when the map is empty.
	 */
	protected HashMap itsColNamesHashMap;
	

	public BeaconExpPanel(BeaconExpParameters beaconExpProp, HashMap colNamesHashMap)
	{
		// The reference is stored, not copied, so setValues later changes the caller's object.
		itsBeaconExpProp = beaconExpProp;
		itsColNamesHashMap = colNamesHashMap;
		
		// Must run before the add calls below, because the check box fields are null until it
		// creates them.
		initializeComponents();
		new JPanel();
		// X_AXIS places the left and right column panels side by side.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new VerticalFlowLayout());
		leftPanel.add(itsQualityChkBox);
		leftPanel.add(itsRatingChkBox);
		leftPanel.add(itsPosChkBox);
		leftPanel.add(itsLenChkBox);
		leftPanel.add(itsTmChkBox);
		leftPanel.add(itsCompBeaconChkBox);
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new VerticalFlowLayout());
		rightPanel.add(itsProbeTmChkBox);
		rightPanel.add(itsDimerDGChkBox);
		rightPanel.add(itsHPDGChkBox);
		rightPanel.add(itsRunRepeatChkBox);
		rightPanel.add(itsCrossDimerDGChkBox);
		
		add(leftPanel);
		add(rightPanel);
	}

	public JPanel getBeaconPanel()
	{
		// Returns this same instance, not a new panel.
		return this;
	}
	
	/**
	Create the check boxes, initialised from the beacon export parameters.
	*/
	private void initializeComponents()
	{
		// Each box takes its label from a MenuBundle key and its initial tick from the matching
		// parameter getter.
		itsQualityChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsBeaconExpProp.isQuality());
		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsBeaconExpProp.isRating());
		itsPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsBeaconExpProp.isPosition());
		itsLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsBeaconExpProp.isLength());
		itsTmChkBox = new JCheckBox(MenuBundle.getValue("BEACON_TM"), itsBeaconExpProp.isBeaconTM());
		itsCompBeaconChkBox = new JCheckBox(MenuBundle.getValue("BEACON_COMP_SEQ"), itsBeaconExpProp.isBeaconCompSeq());
		itsProbeTmChkBox = new JCheckBox(MenuBundle.getValue("PROBE_TM"), itsBeaconExpProp.isProbeTM());
		itsDimerDGChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsBeaconExpProp.isInternalSelfDimerDg());
		itsHPDGChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsBeaconExpProp.isInternalHairpinDg());
		itsRunRepeatChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX"), itsBeaconExpProp.isRunLength());
		itsCrossDimerDGChkBox = new JCheckBox(MenuBundle.getValue("BEACON_CROSS_DIMER"), itsBeaconExpProp.isInternalCrossDimerDg());
		
		//Set the Mnemonics for the beacon check boxes
		itsQualityChkBox.setMnemonic(KeyEvent.VK_Q);
		// All eleven mnemonics use different letters, so Alt shortcuts do not clash within this
		// panel.
		itsRatingChkBox.setMnemonic(KeyEvent.VK_R);
		itsPosChkBox.setMnemonic(KeyEvent.VK_P);
		itsLenChkBox.setMnemonic(KeyEvent.VK_L);

		itsTmChkBox.setMnemonic(KeyEvent.VK_B);
		itsCompBeaconChkBox.setMnemonic(KeyEvent.VK_M);
		itsProbeTmChkBox.setMnemonic(KeyEvent.VK_T);
		itsDimerDGChkBox.setMnemonic(KeyEvent.VK_E);
		itsHPDGChkBox.setMnemonic(KeyEvent.VK_I);
		itsRunRepeatChkBox.setMnemonic(KeyEvent.VK_U);
		itsCrossDimerDGChkBox.setMnemonic(KeyEvent.VK_O);
	}

	//Sets all the Beacon check boxes to the value selected.
	public void selectAll(boolean val)
	{
		// Only the on-screen state changes. The parameters object and the column lists are updated
		// only when setValues is called.
		itsQualityChkBox.setSelected(val);
		itsRatingChkBox.setSelected(val);
		itsPosChkBox.setSelected(val);
		itsLenChkBox.setSelected(val);
		itsTmChkBox.setSelected(val);
		itsCompBeaconChkBox.setSelected(val);
		itsProbeTmChkBox.setSelected(val);
		itsDimerDGChkBox.setSelected(val);
		itsHPDGChkBox.setSelected(val);
		itsRunRepeatChkBox.setSelected(val);
		itsCrossDimerDGChkBox.setSelected(val);
	}
	
	//Store the check box values in the export parameters and then build the selected columns
	public void setValues()
	{
		// The parameters are updated first. addSelColumn then reads the check boxes themselves, so
		// the lists match what is shown.
		itsBeaconExpProp.setIsQuality(itsQualityChkBox.isSelected());
		itsBeaconExpProp.setIsRating(itsRatingChkBox.isSelected());
		itsBeaconExpProp.setIsPosition(itsPosChkBox.isSelected());
		itsBeaconExpProp.setIsLength(itsLenChkBox.isSelected());
		itsBeaconExpProp.setIsBeaconTM(itsTmChkBox.isSelected());
		itsBeaconExpProp.setBeaconCompSeq(itsCompBeaconChkBox.isSelected());
		itsBeaconExpProp.setIsProbeTM(itsProbeTmChkBox.isSelected());
		itsBeaconExpProp.setIsInternalSelfDimerDg(itsDimerDGChkBox.isSelected());
		itsBeaconExpProp.setIsInternalHairpinDg(itsHPDGChkBox.isSelected());
		itsBeaconExpProp.setIsRunLength(itsRunRepeatChkBox.isSelected());
		itsBeaconExpProp.setIsInternalCrossDimerDg(itsCrossDimerDGChkBox.isSelected());
		
		addSelColumn();
	}
	
	//Main function used for testing purpose
	public static void main(String st[])
	{         
        // With an empty map, any column names built from this panel would read "null.null".
        BeaconExpPanel panel = new BeaconExpPanel(new BeaconExpParameters(), new HashMap());

        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Centres the frame. For example, with a screen 1920 wide and a frame 400 wide, x = 960 -
        // 200 = 760.
        frame.setLocation(screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2);
        frame.setVisible(true);
    }

	public List getBeaconDBColsList()
	{
		// Returns the list built by the latest addSelColumn call, or null before the first call.
		// Later calls create new lists, so a reference held earlier keeps its old contents.
		return itsBeaconDBColsList;
	}

	public List getHeaderList()
	{
		return itsHeaderList;
	}
	
	//Add Selected Beacon Columns to the select Query
	protected void addSelColumn()
	{
		// New lists on each call keep repeated setValues calls from accumulating entries.
		itsBeaconDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();
	
		// For example, TABLENAME "T" and STATUS "S" give the field "T.S".
		String tableName=itsColNamesHashMap.get("TABLENAME") + ".";

		if(itsQualityChkBox.isSelected())
		{
			String field=tableName+itsColNamesHashMap.get("STATUS");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));
		}
		if(itsRatingChkBox.isSelected())
		{
			String field=tableName+itsColNamesHashMap.get("BEACONRATING");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));		   					
		}
		
		// Added without a check box test. With every box cleared, both lists hold exactly this one
		// entry.
		String field=tableName+itsColNamesHashMap.get("BEACONSEQ");
		itsBeaconDBColsList.add(field);
		itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_SEQ"));

		// Output order differs from the on-screen order: complement sequence, position, length,
		// probe Tm, beacon Tm, run length, self dimer, hairpin, cross dimer.
		if(itsCompBeaconChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("COMPBEACONSEQ");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_COMP_SEQ"));
		}

		if(itsPosChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("BEACONPOS");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
		}
		if(itsLenChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("LENGTH");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
		}

		if(itsProbeTmChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("PROBETM");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_TM"));
		}
		if(itsTmChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("BEACONTM");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_BEACON_TM"));
		}
		
		if(itsRunRepeatChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("RUNLENGTH");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
		}
		
		if(itsDimerDGChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("DIMERDGINTR");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
		}

		if(itsHPDGChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("HPDGINTR");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
		}

		if(itsCrossDimerDGChkBox.isSelected())
		{
			field=tableName+itsColNamesHashMap.get("CROSSDIMERDG");
			itsBeaconDBColsList.add(field);
			itsHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
		}
	}
	public BeaconExpParameters getBeaconExpParams()
	{
		// Returns the same object passed to the constructor, carrying any values written by
		// setValues.
		return itsBeaconExpProp;
	}

}
