/*
 * Shows a row of check boxes that choose which probe columns are printed. Each box starts from the
 * matching flag in ProbePrintParameters, and setValues writes every box back. The layout runs left
 * to right: a column of probe boxes, a spacer, a second column of boxes, then a wider spacer. The
 * CpG count box appears and is saved only when the panel is built with isCGCount true. That
 * constructor also switches the parameters into methyl mode. The list getters and setters just
 * hold references supplied by callers.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class allow you to select the fields to be displayed in Probe Finder
 */
public class ProbePrintPanel extends JPanel {

	/**
	 * Set only by the second constructor. It decides whether the CpG box is laid out, whether
	 * selectAll touches it and whether setValues saves it. When false, the CG count flag is forced
	 * off.
	 */
	protected boolean isCGCount = false;

	/**
	 * Read once when the boxes are built and written by setValues. setProbePrintParams swaps the
	 * reference without rebuilding the boxes, so they keep their old states. The next setValues
	 * writes those states into the new object.
	 */
	private ProbePrintParameters itsProbePrintParameters;
	
	final String TM_UNIT = "" + (char) 176 + "C";
	final String DG_UNIT = "" + (char) 916 + "G";
	final String CAL_UNIT = "Kcal/Mol";
	final String LENGTH_UNIT = "bp";
	final String NO_UNIT = "na";
	protected HashMap itsColNamesHashMap;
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
	private JCheckBox itsNoOfCpGChkBox;

	/**
	 * Constructor create the gui for seleting options for printing in probe
	 * finder
	 * 
	 * @param aParams
	 *            the print parameters shown and edited by this panel
	 */
	public ProbePrintPanel(ProbePrintParameters aParams) {
		// initializeComponents must run before probePanel and dgPanel, because they add the check
		// box fields, which are null until created there.
		itsProbePrintParameters = aParams;

		initializeComponents();
		setLayout(new javax.swing.BoxLayout(this, BoxLayout.X_AXIS));
		setAlignmentY(Component.TOP_ALIGNMENT);
		add(probePanel());
		add(emptyPanel());
		
		add(dgPanel());
		add(endEmptyPanel());
	}

	public ProbePrintPanel(ProbePrintParameters aParams, boolean isCGCount) {
		itsProbePrintParameters = aParams;
		// isCGCount is assigned before dgPanel runs, so the CpG box is added. setIsMethylMode
		// changes the caller's own parameters object.
		this.isCGCount = isCGCount;
		aParams.setIsMethylMode(true);
		initializeComponents();
		setLayout(new javax.swing.BoxLayout(this, BoxLayout.X_AXIS));
		setAlignmentY(Component.TOP_ALIGNMENT);
		add(probePanel());
		add(emptyPanel());
		
		add(dgPanel());
		add(endEmptyPanel());
	}

	/**
	 * Initializes components for the gui
	 */
	private void initializeComponents() 
	{
		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
				itsProbePrintParameters.isProdQuality());
		itsStatusChkBox.setMnemonic('Q');
		
		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),
				itsProbePrintParameters.isRating());
		itsRatingChkBox.setMnemonic('R');

		itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"),
				itsProbePrintParameters.isPosition());
		itsStartposChkBox.setMnemonic('P');
		
		itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),
				itsProbePrintParameters.isLength());
		itsLengthChkBox.setMnemonic('L');
		
		itsRunlengthChkBox=new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsProbePrintParameters.isRunLength());
        itsRunlengthChkBox.setMnemonic('U');
		
		// The CpG box is created even when it will not be shown. selectAll and setValues can
		// therefore reference it without a null check.
		itsNoOfCpGChkBox=new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"), itsProbePrintParameters.isCGCount());
		itsNoOfCpGChkBox.setMnemonic('N');
		
		itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"),
				itsProbePrintParameters.isTM());
		itsTmChkBox.setMnemonic('T');
		
		
		itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"),
                itsProbePrintParameters.isGCPer());
        itsGcperChkBox.setMnemonic('G');
		
        itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"),
                itsProbePrintParameters.isInternalHairpinDg());
        itsHPDgInternalChkBox.setMnemonic('I');
        
        itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"),
                itsProbePrintParameters.isInternalSelfDimerDg());
        itsDimerDgInternalChkBox.setMnemonic('F');

	}

	/**
	 * Copies the check box selections into the print parameters
	 */
	public void setValues() {
		itsProbePrintParameters.setIsProdQuality(itsStatusChkBox.isSelected());
        itsProbePrintParameters.setIsRating(itsRatingChkBox.isSelected());
		itsProbePrintParameters.setIsPosition(itsStartposChkBox.isSelected());
		itsProbePrintParameters.setIsLength(itsLengthChkBox.isSelected());
		itsProbePrintParameters.setIsTM(itsTmChkBox.isSelected());
		itsProbePrintParameters.setIsGCPer(itsGcperChkBox.isSelected());
        itsProbePrintParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
        itsProbePrintParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
        itsProbePrintParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
        // Built with the first constructor, isCGCount is false. The CG count flag is then set to
        // false, even if the hidden box started checked from isCGCount().
        if(isCGCount)
        	itsProbePrintParameters.setIsCGCount(itsNoOfCpGChkBox.isSelected());
        else
        	itsProbePrintParameters.setIsCGCount(false);
	}

	protected JPanel probePanel() {
		JPanel probePanel = new JPanel();

		// VerticalFlowLayout stacks the five boxes in one column.
		probePanel.setLayout(new VerticalFlowLayout());
		
		probePanel.add(itsStatusChkBox);
		probePanel.add(itsRatingChkBox);
		probePanel.add(itsStartposChkBox);
		probePanel.add(itsLengthChkBox);
		probePanel.add(itsTmChkBox);
		return probePanel;
	}

	protected JPanel dgPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new VerticalFlowLayout());
		panel.add(itsGcperChkBox);
		panel.add(itsDimerDgInternalChkBox);
		
        panel.add(itsHPDgInternalChkBox);
        panel.add(itsRunlengthChkBox);
        // This column holds four boxes, or five when the CpG box is included.
        if(isCGCount)
            panel.add(itsNoOfCpGChkBox);
		return panel;

	}
	
	/**
	 * Changes only the boxes, not the parameters, so setValues is still needed. The hidden CpG box
	 * is left as it was, and setValues ignores it anyway.
	 */
	public void selectAll(boolean aFlag) {
		itsStatusChkBox.setSelected(aFlag);
		itsRatingChkBox.setSelected(aFlag);
		itsStartposChkBox.setSelected(aFlag);
		itsGcperChkBox.setSelected(aFlag);
		itsLengthChkBox.setSelected(aFlag);
		itsTmChkBox.setSelected(aFlag);
		itsRunlengthChkBox.setSelected(aFlag);
		if(isCGCount)
		itsNoOfCpGChkBox.setSelected(aFlag);
        itsHPDgInternalChkBox.setSelected(aFlag);
        itsDimerDgInternalChkBox.setSelected(aFlag);

	}

	/**
	 * Six labels holding only spaces form a blank column whose width comes from the label text.
	 */
	protected JPanel emptyPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new VerticalFlowLayout());
		panel.add(new JLabel("             "));
		panel.add(new JLabel("             "));
		panel.add(new JLabel("             "));
		panel.add(new JLabel("             "));
		panel.add(new JLabel("             "));
		panel.add(new JLabel("             "));
		return panel;

	}
	protected JPanel endEmptyPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new VerticalFlowLayout());
		// Longer space strings than emptyPanel make the trailing gap wider.
		panel.add(new JLabel("                     "));
		panel.add(new JLabel("                     "));
		panel.add(new JLabel("                     "));
		panel.add(new JLabel("                     "));
		panel.add(new JLabel("                     "));
		panel.add(new JLabel("                     "));
		return panel;

	}

	public List getProbeUnitList() {
		return itsProbeUnitList;
	}

	/**
	 * @return Returns the itsProbePrintParameters.
	 */
	public ProbePrintParameters getProbePrintParams() {
		return itsProbePrintParameters;
	}

	/**
	 * @param aProbePrintParams
	 *            The itsProbePrintParameters to set.
	 */
	public void setProbePrintParams(ProbePrintParameters aProbePrintParams) {
		this.itsProbePrintParameters = aProbePrintParams;
	}

	/**
	 * @return Returns the itsProbeParamHeaderList.
	 */
	public List getProbeParamHeaderList() {
		return itsProbeParamHeaderList;
	}

	/**
	 * Lists are stored as given, with no copy, so later changes made by the caller show up through
	 * the getters.
	 */
	public void setProbeParamHeaderList(ArrayList aProbeParamHeaderList) {
		this.itsProbeParamHeaderList = aProbeParamHeaderList;
	}

	/**
	 * @return Returns the itsProbeParamUnitsList.
	 */
	public List getProbeParamUnitList() {
		return itsProbeParamUnitsList;
	}

	
	/**
	 * @return Returns the itsProbeParamDBColsList.
	 */
	public List getProbeParamDBColsList() {
		return itsProbeParamDBColsList;
	}
	/**
	 * @param aProbeParamUnitsList
	 *            The itsProbeParamUnitsList to set.
	 */
	public void setProbeParamUnitsList(ArrayList aProbeParamUnitsList) {
		this.itsProbeParamUnitsList = aProbeParamUnitsList;
	}

	public void setProbeUnitList(ArrayList aProbeUnitList) {
		this.itsProbeUnitList = aProbeUnitList;
	}
}
