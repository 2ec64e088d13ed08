/*
 * Shows two side-by-side columns of checkboxes whose initial states come from a
 * FRETPrintParameters object: six probe properties in one column, and ΔG and run length in the
 * other. setValues writes the nine states back into that same object, so it must be called before
 * the parameters are read. selectAll ticks or clears all nine boxes together. fillAllParamLists
 * separately builds three parallel lists of parameter column names, header labels and units,
 * aligned by index.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Panel to set Print parameters for FRET Probe */

public class FRETPrintPanel extends JPanel
{
	// Units
	
	final String TM_UNIT = "°C";
	/**
	 * These unit strings are what fillAllParamLists stores in the units list; NO_UNIT marks run
	 * length, which has no unit.
	 */
	final String DG_UNIT = "ΔG";
	final String CAL_UNIT="Kcal/Mol";
	final String LENGTH_UNIT="bp";
	final String NO_UNIT="na";
	
	/**
	 * Maps parameter keys such as PROBEMINLENGTH to column names; each mapped value is appended to
	 * itsParamTableName to form a column entry.
	 */
	private HashMap itsParamColNamesHashMap;
	
	List itsProbeUnitList;
	private List itsProbeParamDBColsList;

	private List itsProbeParamHeaderList;
	
	private List itsProbeParamUnitsList;
	private ArrayList itsHeaderList;
	private List itsProbeDBColsList;

	private JCheckBox itsTypeChkBox;
	private JCheckBox itsStatusChkBox;
	private JCheckBox itsRatingChkBox;
	private JCheckBox itsStartposChkBox;
	private JCheckBox itsLengthChkBox;
	private JCheckBox itsTmChkBox;
	private JCheckBox itsGcperChkBox;
	private JCheckBox itsHPDgInternalChkBox;
	private JCheckBox itsDimerDgInternalChkBox;
	private JCheckBox itsRunlengthChkBox;

	private FRETPrintParameters itsFRETPrintParameters;

	protected HashMap itsColNamesHashMap;

	 final int INCLUDE_CORRESPONDING_PARAM=0;	
	 final int INCLUDE_ALL_PARAM=1;
	 final int NO_PARAM=2;

	 
	private int itsParamToInclude;
	private String itsParamTableName;
	
	/**
	 * Components are created before the column panels are built, because probePanel and dgPanel
	 * only add existing boxes; X_AXIS places the two columns side by side.
	 */
	public FRETPrintPanel(FRETPrintParameters aPrintParam){
		itsFRETPrintParameters = aPrintParam;
		initializeComponents();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setAlignmentY(TOP_ALIGNMENT);
		add(probePanel());
		add(dgPanel());
	}
	
	/**
	 * Each box starts from its matching getter. Mnemonics are given as raw key codes, for example
	 * 82 is the same code as KeyEvent.VK_R.
	 */
	private void initializeComponents() {

		// The status box is bound to the prodQuality flag, both here and in setValues.
		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsFRETPrintParameters.isProdQuality());
		itsStatusChkBox.setMnemonic(81);

		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsFRETPrintParameters.isRating());
		itsRatingChkBox.setMnemonic(82);

		itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsFRETPrintParameters.isPosition());
		itsStartposChkBox.setMnemonic(80);

		itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsFRETPrintParameters.isLength());
		itsLengthChkBox.setMnemonic(76);

		itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsFRETPrintParameters.isRunLength());
		itsRunlengthChkBox.setMnemonic(85);

		itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsFRETPrintParameters.isTM());
		itsTmChkBox.setMnemonic(84);

		itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsFRETPrintParameters.isGCPer());
		itsGcperChkBox.setMnemonic(71);

		itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsFRETPrintParameters.isInternalHairpinDg());
		itsHPDgInternalChkBox.setMnemonic(73);

		itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsFRETPrintParameters.isInternalSelfDimerDg());
		itsDimerDgInternalChkBox.setMnemonic(70);

	}

	
	
	/**
	 * Writes into the object passed to the constructor, which getFRETProbePrintParams also
	 * returns, so callers see the new states without any further copy.
	 */
	public void setValues(){
		itsFRETPrintParameters.setIsProdQuality(itsStatusChkBox.isSelected());
		itsFRETPrintParameters.setIsRating(itsRatingChkBox.isSelected());
		itsFRETPrintParameters.setIsPosition(itsStartposChkBox.isSelected());
		itsFRETPrintParameters.setIsLength(itsLengthChkBox.isSelected());
		itsFRETPrintParameters.setIsTM(itsTmChkBox.isSelected());
		itsFRETPrintParameters.setIsGCPer(itsGcperChkBox.isSelected());
		itsFRETPrintParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
		itsFRETPrintParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
		itsFRETPrintParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
	}

	/**
	 * Holds six boxes; dgPanel holds the remaining three, giving nine in all, the same nine that
	 * setValues and selectAll handle.
	 */
	protected JPanel probePanel() {
		JPanel printPanel1 = new JPanel();
		printPanel1.setLayout(new VerticalFlowLayout());

		printPanel1.add(itsStatusChkBox);
		printPanel1.add(itsRatingChkBox);
		printPanel1.add(itsStartposChkBox);
		printPanel1.add(itsLengthChkBox);
		printPanel1.add(itsTmChkBox);
		printPanel1.add(itsGcperChkBox);

		return printPanel1;
	}

	protected JPanel dgPanel() {
		JPanel printPanel2 = new JPanel();
		printPanel2.setLayout(new VerticalFlowLayout());

		printPanel2.add(itsDimerDgInternalChkBox);
		printPanel2.add(itsHPDgInternalChkBox);
		printPanel2.add(itsRunlengthChkBox);

		return printPanel2;
	}


	
	
	
	/**
	 * Changes only the on-screen states; the parameters object keeps its old values until
	 * setValues runs.
	 */
	public void selectAll(boolean aVal) {
		itsStatusChkBox.setSelected(aVal);
		itsRatingChkBox.setSelected(aVal);
		itsStartposChkBox.setSelected(aVal);
		itsGcperChkBox.setSelected(aVal);
		itsLengthChkBox.setSelected(aVal);
		itsTmChkBox.setSelected(aVal);
		itsRunlengthChkBox.setSelected(aVal);
		itsHPDgInternalChkBox.setSelected(aVal);
		itsDimerDgInternalChkBox.setSelected(aVal);
	}

	public List getProbeDBColsList() {
		return itsProbeDBColsList;
	}

	public ArrayList getHeaderList() {
		return itsHeaderList;
	}

	
	public FRETPrintParameters getFRETProbePrintParams(){
		return itsFRETPrintParameters;
	}


	public List getProbeUnitList() {
		return itsProbeUnitList;
	}
	
	public List getProbeParamHeaderList()
	{
		return itsProbeParamHeaderList;
	}
	
	public List getProbeParamUnitList()
	{
		return  itsProbeParamUnitsList;
	}
	
	public List getProbeParamDBColsList()
	{
		return itsProbeParamDBColsList;
	}
	
	/**
	 * Each call replaces all three lists, so repeated calls do not accumulate entries. Every step
	 * appends one column, one header and one unit, keeping index i aligned across the lists; seven
	 * entries result. Table name T and mapped column C give the entry T+C with no separator
	 * between them.
	 */
	public void fillAllParamLists()
	{
		itsProbeParamDBColsList =  new ArrayList();
		itsProbeParamUnitsList = new ArrayList();
		itsProbeParamHeaderList =  new ArrayList();
		  // min. length
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
			itsProbeParamHeaderList.add(MenuBundle.getValue("LENGTH_RANGE_LBL"));
			itsProbeParamUnitsList.add(LENGTH_UNIT);
			// max. length
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
			// Minimum and maximum length share LENGTH_RANGE_LBL, so the header list repeats that
			// label.
			itsProbeParamHeaderList.add(MenuBundle.getValue("LENGTH_RANGE_LBL"));
			itsProbeParamUnitsList.add(LENGTH_UNIT);
			// FRET PROBE TM.
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("FRETPRMTMDIFF"));
			itsProbeParamHeaderList.add(MenuBundle.getValue("TARGET_PRB_TM_LBL"));
			itsProbeParamUnitsList.add(TM_UNIT);
			// FRET PROBE TM TOLERANCE .
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("FRETPRMTMDIFFTOLERANCE"));
			// TM difference and its tolerance both appear under TARGET_PRB_TM_LBL with the °C
			// unit.
			itsProbeParamHeaderList.add(MenuBundle.getValue("TARGET_PRB_TM_LBL"));
			itsProbeParamUnitsList.add(TM_UNIT);
			
			// HairPin INTERNAL Delta G
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("FRET_HAIRPININTERNALDG"));
			itsProbeParamHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
			itsProbeParamUnitsList.add(DG_UNIT);
			// SelfDimer INTERNAL Delta G
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("FRET_SELFDIMERINTERNALDG"));
			itsProbeParamHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
			itsProbeParamUnitsList.add(DG_UNIT);
			// Run length
			itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("FRET_MAXRUNLEN"));
			itsProbeParamHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
			itsProbeParamUnitsList.add(NO_UNIT);
	}
	
	}
