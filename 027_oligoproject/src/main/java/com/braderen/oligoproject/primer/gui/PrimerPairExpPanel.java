/*
 * Presents two tabs of checkboxes, one for per-primer properties and one for pair and product
 * properties, and turns the ticked boxes into table-qualified database column names plus export
 * headers. Each box starts from a flag read from a PrimerExpParameters object, and the
 * isInternalFreeEngs flag, fixed at construction, decides the labels, the layout and whether the
 * six 3End boxes exist at all. A caller then runs setValues, setBeaconValues or setHRMValues; each
 * first rebuilds the column and header lists from the current box states and then writes those
 * states back into the same parameters object. getPrimerDBColsList and getHeaderList return null
 * until one of those calls has run. All three builders fill separate sense, antisense and product
 * lists and join them product first, then sense, then antisense.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Extends JTabbedPane, so the constructors add the primer and product panels as tabs on this
 * object itself rather than on a child component.
 */
public class PrimerPairExpPanel extends JTabbedPane 
{
	/**
	 * Table-qualified column names from the last build, each formed as the TABLENAME value, a dot,
	 * then a mapped name. It is null until addSelColumn, addSelBeaconColumn or addHRMSelColumn
	 * first runs, and each build assigns a new list.
	 */
	private List itsPrimerDBColsList;
	/**
	 * Export headers from the last build; addSelColumn keeps them aligned one-for-one with
	 * itsPrimerDBColsList, while the beacon and HRM builders change that alignment as described at
	 * those methods.
	 */
	private List itsHeaderList;
	/**
	 * Product-tab box read from isProdQuality and stored through setIsProdQuality; its export
	 * header is EXPORT_PAIR_STATUS, or EXPORT_STATUS in the HRM build.
	 */
	private JCheckBox itsStatusChkBox; 
	private JCheckBox itsPrimerRatingChkBox; 
	private JCheckBox itsPrimerPosChkBox; 
    private JCheckBox itsPrimerLenChkBox; 
	private JCheckBox itsPrimerTmChkBox; 
	private JCheckBox itsMax3EndDGChkBox; 
	private JCheckBox itsMinGCClampChkBox; 
	private JCheckBox itsGCPercentChkBox; 
    private JCheckBox itsHairpinDgChkBox; 
	/**
	 * One of six 3End boxes, along with the 3End self-dimer dG, hairpin bonds and self-dimer bonds
	 * boxes and the two 3End cross-dimer boxes. initializeComponents creates them only when
	 * isInternalFreeEngs is false, so they stay null otherwise, and every later use of them sits
	 * behind a check of that flag.
	 */
	private JCheckBox itsHairpin3EndDgChkBox; 
	private JCheckBox itsSelfDimerDgChkBox;
	private JCheckBox itsSelfDimer3EndDgChkBox;
	private JCheckBox itsHairpinBondsChkBox;
	private JCheckBox itsHairpin3EndBondsChkBox; 
	private JCheckBox itsSelfDimerBondsChkBox;
	private JCheckBox itsSelf3EndDimerBondsChkBox; 
	private JCheckBox itsRunLenChkBox; 
	private JCheckBox itsPairRatingChkBox; 
	private JCheckBox itsProdLengthChkBox; 
	private JCheckBox itsAmbiguousBaseChkBox;
	private JCheckBox itsProductTmChkBox; 
	private JCheckBox itsTaOptChkBox; 
	private JCheckBox itsCrossDimerDg3EndChkBox; 
	private JCheckBox itsCrossDimerDgIntrChkBox; 
	private JCheckBox itsCrossDimerBonds3EndChkBox;
	private JCheckBox itsCrossDimerBondsIntrChkBox ;
	private JCheckBox itsNoOfCpGChkBox;
	/**
	 * Set once by the constructor. When true, the internal boxes get the HAIRPIN_DG_CHKBOX-style
	 * labels and no 3End boxes are created. When false, the alternative labels are used and the
	 * 3End boxes are built, shown and exported.
	 */
	private boolean isInternalFreeEngs;
	/**
	 * Only the four-argument constructor assigns this, so after the three-argument one it keeps
	 * the default false. When true, the CpG box takes the third column of the primer tab and
	 * addSelColumn may export the CpG count columns.
	 */
	private boolean isCpGCount;

	/**
	 * The parameters object passed to the constructor, held by reference. Its getters seed the
	 * initial box states and the set*Values methods write box states back into it, so the caller's
	 * object sees the changes and getPrimerExpParams returns that same object.
	 */
	private PrimerExpParameters itsPPairExpProps;
	
	// column name for primers table
	protected HashMap itsColNamesHashMap;
	
	/**
	 * Counts status, pair-rating and product-length selections seen by addSelColumn. Nothing in
	 * this class resets it, so two calls with all three boxes ticked leave it at 6. The beacon and
	 * HRM builders do not change it.
	 */
	private int selectedColCount=0;
	
	/**
	 * Builds the panel without the CpG option, since isCpGCount keeps its default false on this
	 * path.
	 */
	public PrimerPairExpPanel
	(
		PrimerExpParameters primerExpParams, 
		boolean isInternalFreeEngs, 
		HashMap itsColNamesHashMap
	) 
	{
		this.itsColNamesHashMap = itsColNamesHashMap;
		itsPPairExpProps = primerExpParams;
		this.isInternalFreeEngs = isInternalFreeEngs;
		// The fields above must be set first, because initializeComponents reads the parameters
		// object and isInternalFreeEngs to pick labels and initial states. It must also run before
		// the panel builders, which add the checkbox fields to containers and would otherwise be
		// handed nulls.
		initializeComponents();
		// Tabs are added in this order, so the primer tab has index 0 and the product tab index 1;
		// both titles come from MenuBundle.
		add(MenuBundle.getValue("PRIMER_BORDER_TITLE"),primerPanel());
		add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"),productPanel());
		
	}
	
	/**
	 * Same as the three-argument constructor, but it also takes isCpGcount. That value decides
	 * whether the CpG box replaces the 3End column on the primer tab and whether addSelColumn
	 * exports the CpG columns.
	 */
	public PrimerPairExpPanel
	(
		PrimerExpParameters primerExpParams, 
		boolean isInternalFreeEngs, 
		HashMap itsColNamesHashMap,boolean isCpGcount
	) 
	{
		this.itsColNamesHashMap = itsColNamesHashMap;
		itsPPairExpProps = primerExpParams;
		this.isInternalFreeEngs = isInternalFreeEngs;
		// Assigned before primerPanel runs, because primerPanel reads isCpGCount to choose its
		// third column.
		isCpGCount=isCpGcount;
		initializeComponents();
		add(MenuBundle.getValue("PRIMER_BORDER_TITLE"),primerPanel());
		add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"),productPanel());
	}

	/**
	 * Lays out the primer tab as a horizontal row of vertically stacked columns. General
	 * properties go on the left; run length, maximum 3End dG and the internal dimer and hairpin
	 * boxes go in the middle; the right holds either the 3End boxes or the CpG box.
	 */
	protected JPanel primerPanel()
	{
		JPanel leftPane = new JPanel();
		JPanel rightPane = new JPanel();
		JPanel internalPanel = new JPanel();
		JPanel panel = new JPanel();
		leftPane.setLayout(new VerticalFlowLayout());
		rightPane.setLayout(new VerticalFlowLayout());
		internalPanel.setLayout(new VerticalFlowLayout());
		panel.setLayout(new VerticalFlowLayout());
		// Left column from top to bottom: rating, position, length, Tm, GC percent, GC clamp.
		leftPane.add(itsPrimerRatingChkBox);
		leftPane.add(itsPrimerPosChkBox);
		leftPane.add(itsPrimerLenChkBox);
		leftPane.add(itsPrimerTmChkBox);
		leftPane.add(itsGCPercentChkBox);
		leftPane.add(itsMinGCClampChkBox);
		
//		RightPanel
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new VerticalFlowLayout());
		// Both branches put run length and maximum 3End dG at the top of the middle column. Only
		// the false branch fills rightPane, because the 3End boxes exist only in that mode.
		if(!isInternalFreeEngs)
		{
			internalPanel.add(itsRunLenChkBox);
			internalPanel.add(itsMax3EndDGChkBox);
			rightPane.add(itsSelfDimer3EndDgChkBox);
			rightPane.add(itsSelf3EndDimerBondsChkBox);
			rightPane.add(itsHairpin3EndDgChkBox); 
			rightPane.add(itsHairpin3EndBondsChkBox);
		}
		else
		{
			internalPanel.add(itsRunLenChkBox);
			internalPanel.add(itsMax3EndDGChkBox);
		
		}
		// The internal self-dimer and hairpin boxes follow in the middle column in either mode;
		// only their labels differ, as chosen in initializeComponents.
		internalPanel.add(itsSelfDimerDgChkBox);
		internalPanel.add(itsSelfDimerBondsChkBox); 
		internalPanel.add(itsHairpinDgChkBox); 
		internalPanel.add(itsHairpinBondsChkBox);
		
		// The CpG box is always created and placed in its own panel, but that panel is attached to
		// the tab only when isCpGCount is true.
		panel.add(itsNoOfCpGChkBox);
		
		JPanel colsPanel = new JPanel();
		colsPanel.setLayout(new BoxLayout(colsPanel, BoxLayout.X_AXIS));
		colsPanel.add(leftPane); colsPanel.add(internalPanel);
		// With isCpGCount false, rightPane becomes the third column, and it is empty when
		// isInternalFreeEngs is true. With isCpGCount true, the CpG panel takes that slot, and the
		// 3End boxes, even when created, are not placed on the tab.
		if(!isCpGCount){
		colsPanel.add(rightPane);
		}else{
			colsPanel.add(panel);
		}
		return colsPanel;

	}

	/**
	 * Lays out the product tab as two side-by-side columns; which column holds the Ta-opt box
	 * depends on isInternalFreeEngs.
	 */
	protected JPanel productPanel()
	{
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new VerticalFlowLayout());
		leftPane.add(itsStatusChkBox);
		leftPane.add(itsPairRatingChkBox);
		leftPane.add(itsProdLengthChkBox);
		leftPane.add(itsProductTmChkBox);
		
//		RightPanel
		JPanel rightPanel = new JPanel();
		
		// When the 3End boxes exist, Ta-opt goes to the left column and the right column starts
		// with ambiguous bases and the two 3End cross-dimer boxes. Otherwise Ta-opt and ambiguous
		// bases start the right column.
		if(!isInternalFreeEngs)
		{
			leftPane.add(itsTaOptChkBox);
			rightPanel.add(itsAmbiguousBaseChkBox);
			rightPanel.add(itsCrossDimerDg3EndChkBox);
			rightPanel.add(itsCrossDimerBonds3EndChkBox);
		}
		else
		{
			rightPanel.add(itsTaOptChkBox);
			rightPanel.add(itsAmbiguousBaseChkBox);
		
	    }
		// The layout is set after the first boxes are already in rightPanel. In both modes the
		// internal cross-dimer dG and bonds boxes then end the right column.
		rightPanel.setLayout(new VerticalFlowLayout());
		rightPanel.add(itsCrossDimerDgIntrChkBox);
		rightPanel.add(itsCrossDimerBondsIntrChkBox);
		
		JPanel colsPanel = new JPanel();
		colsPanel.setLayout(new BoxLayout(colsPanel, BoxLayout.X_AXIS));
		// BoxLayout on the X axis places the two vertical columns next to each other.
		colsPanel.add(leftPane); colsPanel.add(rightPanel);
		
		return colsPanel;
	}
	
	/**
	 * Creates every checkbox with a MenuBundle label, takes its initial selected state from the
	 * matching itsPPairExpProps getter, and gives each a keyboard mnemonic. Shared boxes are made
	 * first. The six internal dimer and hairpin boxes get one of two label sets, and the six 3End
	 * boxes are created only in the false branch.
	 */
	private void initializeComponents()
	{
		// Each box's getter here must match the setter used in the set*Values methods, for example
		// isProdQuality with setIsProdQuality; otherwise a reopened panel would show a different
		// flag from the one saved.
		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),itsPPairExpProps.isProdQuality()); 
		itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
		itsPrimerRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),itsPPairExpProps.isRating()); 
		itsPrimerRatingChkBox.setMnemonic(KeyEvent.VK_R);
		
		itsPrimerPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"),itsPPairExpProps.isPosition()); 
		itsPrimerPosChkBox.setMnemonic(KeyEvent.VK_N);
		
		itsPrimerLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),itsPPairExpProps.isLength()); 
		itsPrimerLenChkBox.setMnemonic(KeyEvent.VK_L);
		
		itsPrimerTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"),itsPPairExpProps.isTM()); 
		itsPrimerTmChkBox.setMnemonic(KeyEvent.VK_T);
		
		itsGCPercentChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"),itsPPairExpProps.isGCPer()); 
		itsGCPercentChkBox.setMnemonic(KeyEvent.VK_G);
		
		itsMinGCClampChkBox = new JCheckBox(MenuBundle.getValue("GC_CLAMP_CHKBOX"),itsPPairExpProps.isGCClamp()); 
		itsMinGCClampChkBox.setMnemonic(KeyEvent.VK_M);
		
		itsRunLenChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX"),itsPPairExpProps.isRunLength()); 
		itsRunLenChkBox.setMnemonic(KeyEvent.VK_U);
		
		// Unlike the six 3End boxes, the maximum 3End dG box exists in both modes and always sits
		// in the middle column of the primer tab.
		itsMax3EndDGChkBox = new JCheckBox(MenuBundle.getValue("3END_MAX_CHKBOX"),itsPPairExpProps.is3EndMaxDg()); 
		itsMax3EndDGChkBox.setMnemonic(KeyEvent.VK_X);
		
		itsPairRatingChkBox = new JCheckBox(MenuBundle.getValue("PROD_RATING_CHKBOX"),itsPPairExpProps.isProdRating()); 
		itsPairRatingChkBox.setMnemonic(KeyEvent.VK_T);
		
		itsProdLengthChkBox = new JCheckBox(MenuBundle.getValue("PROD_LEN_CHKBOX"),itsPPairExpProps.isProdLength()); 
		itsProdLengthChkBox.setMnemonic(KeyEvent.VK_L);
		
		itsProductTmChkBox = new JCheckBox(MenuBundle.getValue("PRODUCTTM_CHKBOX"),itsPPairExpProps.isProdTm()); 
		itsProductTmChkBox.setMnemonic(KeyEvent.VK_M);
		
		itsTaOptChkBox = new JCheckBox(MenuBundle.getValue("PRODUCT_TA_CHKBOX"),itsPPairExpProps.isProdTaOpt()); 
		itsTaOptChkBox.setMnemonic(KeyEvent.VK_O);
		
		// Ambiguous bases is a product-tab box; its column goes into the product group of every
		// export build.
		itsAmbiguousBaseChkBox = new JCheckBox(MenuBundle.getValue("AMBIGUOUSBASES_CHKBOX"),itsPPairExpProps.isNoOfAmbiguousBases()); 
		itsAmbiguousBaseChkBox.setMnemonic(KeyEvent.VK_B);
		
		// Created in both modes and whatever isCpGCount is, so selectAllPrimers and setValues can
		// always call it without a null check.
		itsNoOfCpGChkBox = new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"),itsPPairExpProps.isCpGCount()); 
		itsNoOfCpGChkBox.setMnemonic(KeyEvent.VK_O);
		
		// Both branches read the same isInternal* getters for the six internal boxes; only the
		// label keys and some mnemonics differ.
		if(isInternalFreeEngs)
		{
			itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_DG_CHKBOX"),itsPPairExpProps.isInternalHairpinDg()); 
			itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_DG_CHKBOX"),itsPPairExpProps.isInternalHairpinBonds());
			itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_DG_CHKBOX"),itsPPairExpProps.isInternalSelfDimerDg());
			itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_BOND_CHKBOX"),itsPPairExpProps.isInternalSelfDimerBonds()); 
			itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("PRIMER_CROSSDIMER_DG_CHKBOX"),itsPPairExpProps.isInternalCrossDimerDg());
			itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMERS_BONDS_CHKBOX"),itsPPairExpProps.isInternalCrossDimerBonds());
		
			// P, B and E go to internal boxes here; in the false branch those letters belong to
			// 3End boxes, which this branch never creates.
			itsHairpinDgChkBox.setMnemonic(KeyEvent.VK_P);
			itsHairpinBondsChkBox.setMnemonic(KeyEvent.VK_B);
			itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);
			itsSelfDimerBondsChkBox.setMnemonic(KeyEvent.VK_E);
			itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);
			itsCrossDimerBondsIntrChkBox.setMnemonic(KeyEvent.VK_N);
		
		}
		else
		{
			// The false branch uses the alternative label keys for the same six internal boxes.
			itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_CHKBOX"),itsPPairExpProps.isInternalHairpinDg()); 
			itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_CHKBOX"),itsPPairExpProps.isInternalHairpinBonds());
			itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_CHKBOX"),itsPPairExpProps.isInternalSelfDimerDg());
			itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("MAX_SELFDIMER_CHKBOX"),itsPPairExpProps.isInternalSelfDimerBonds()); 
			itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"),itsPPairExpProps.isInternalCrossDimerDg());
			itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_CROSSDIMER_BONDS_CHKBOX"),itsPPairExpProps.isInternalCrossDimerBonds());
		
			itsHairpinDgChkBox.setMnemonic(KeyEvent.VK_I);
			itsHairpinBondsChkBox.setMnemonic(KeyEvent.VK_O);
			itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);
			itsSelfDimerBondsChkBox.setMnemonic(KeyEvent.VK_D);
			itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);
			itsCrossDimerBondsIntrChkBox.setMnemonic(KeyEvent.VK_N);
		
			// The six 3End boxes are created only here. Each reads its initial state from the
			// matching is3End* getter, and the set*Values methods write it back only when
			// isInternalFreeEngs is false.
			itsCrossDimerBonds3EndChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMER_BONDS_CHKBOX"),itsPPairExpProps.is3EndCrossDimerBonds()); 
			itsCrossDimerDg3EndChkBox = new JCheckBox(MenuBundle.getValue("PRIMERCROSSDIMESR_DG_CHKBOX"),itsPPairExpProps.is3EndCrossDimerDg());
			itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERDG_CHKBOX"),itsPPairExpProps.is3EndSelfDimerDg());
			itsSelf3EndDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERBOND_CHKBOX"),itsPPairExpProps.is3EndSelfDimerBonds()); 
			itsHairpin3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPDG_CHKBOX"),itsPPairExpProps.is3EndHairpinDg());
			itsHairpin3EndBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPBOND_CHKBOX"),itsPPairExpProps.is3EndHairpinBonds());
			
			itsCrossDimerBonds3EndChkBox.setMnemonic(KeyEvent.VK_E);
			itsCrossDimerDg3EndChkBox.setMnemonic(KeyEvent.VK_I);
			itsSelfDimer3EndDgChkBox.setMnemonic(KeyEvent.VK_3);
			itsSelf3EndDimerBondsChkBox.setMnemonic(KeyEvent.VK_E);
			itsHairpin3EndDgChkBox.setMnemonic(KeyEvent.VK_P);
			itsHairpin3EndBondsChkBox.setMnemonic(KeyEvent.VK_B);
		}
	}
	
	/**
	 * Standard export. It first rebuilds the column and header lists from the current boxes
	 * through addSelColumn, then copies every box's state into itsPPairExpProps. Of the three
	 * set*Values methods, only this one also stores the CpG box.
	 */
	public void setValues()
	{
		// addSelColumn reads only the checkboxes, the two mode flags and the column map, not
		// itsPPairExpProps, so the lists and the stored flags describe the same selections.
		addSelColumn(); 
		
       itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
		itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
		itsPPairExpProps.setIsPosition(itsPrimerPosChkBox.isSelected());
		itsPPairExpProps.setIsLength(itsPrimerLenChkBox.isSelected());
		itsPPairExpProps.setIsTM(itsPrimerTmChkBox.isSelected());
		itsPPairExpProps.setIsGCPer(itsGCPercentChkBox.isSelected());
		itsPPairExpProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());
		itsPPairExpProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());
		itsPPairExpProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());
		itsPPairExpProps.setIsInternalHairpinBonds(itsHairpinBondsChkBox.isSelected());
		itsPPairExpProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox.isSelected());
		itsPPairExpProps.setIsInternalSelfDimerBonds(itsSelfDimerBondsChkBox.isSelected());
		itsPPairExpProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox.isSelected());
		itsPPairExpProps.setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox.isSelected());
		itsPPairExpProps.setIsRunLength(itsRunLenChkBox.isSelected());
		itsPPairExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
		itsPPairExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
		itsPPairExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
		itsPPairExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
		itsPPairExpProps.setIsNoOfAmbiguousBases(itsAmbiguousBaseChkBox.isSelected());
		itsPPairExpProps.setIsCpGCount(itsNoOfCpGChkBox.isSelected());
		// The 3End boxes are null when isInternalFreeEngs is true, so their flags are written only
		// when it is false; otherwise the stored 3End flags keep their earlier values.
		if(!isInternalFreeEngs)
		{
			itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
			itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox.isSelected());
			itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
			itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox.isSelected());
			itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
			itsPPairExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox.isSelected());
		}
		
	
	}
	
	/**
	 * Beacon export. It does the same write-back as setValues but builds its columns through
	 * addSelBeaconColumn. It does not store the CpG box, so the stored CpG flag keeps its previous
	 * value.
	 */
	public void setBeaconValues()
	{
		// Replaces any lists left by an earlier call to another builder; the getters then return
		// only beacon results.
		addSelBeaconColumn(); 
		
    itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
		itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
		itsPPairExpProps.setIsPosition(itsPrimerPosChkBox.isSelected());
		itsPPairExpProps.setIsLength(itsPrimerLenChkBox.isSelected());
		itsPPairExpProps.setIsTM(itsPrimerTmChkBox.isSelected());
		itsPPairExpProps.setIsGCPer(itsGCPercentChkBox.isSelected());
		itsPPairExpProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());
		itsPPairExpProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());
		itsPPairExpProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());
		itsPPairExpProps.setIsInternalHairpinBonds(itsHairpinBondsChkBox.isSelected());
		itsPPairExpProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox.isSelected());
		itsPPairExpProps.setIsInternalSelfDimerBonds(itsSelfDimerBondsChkBox.isSelected());
		itsPPairExpProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox.isSelected());
		itsPPairExpProps.setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox.isSelected());
		itsPPairExpProps.setIsRunLength(itsRunLenChkBox.isSelected());
		itsPPairExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
		itsPPairExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
		itsPPairExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
		itsPPairExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
		itsPPairExpProps.setIsNoOfAmbiguousBases(itsAmbiguousBaseChkBox.isSelected());
		
		// The same null guard as in setValues, needed because the 3End boxes exist only when
		// isInternalFreeEngs is false.
		if(!isInternalFreeEngs)
		{
			itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
			itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox.isSelected());
			itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
			itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox.isSelected());
			itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
			itsPPairExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox.isSelected());
		}
		
	
	}
	/**
	 * Sets every primer-tab box to flag, including the CpG box even when it is not shown, and
	 * touches the 3End primer boxes only when they exist. Nothing reaches itsPPairExpProps until a
	 * set*Values call.
	 */
	public void selectAllPrimers(boolean flag)
	{
		itsPrimerRatingChkBox.setSelected(flag);
		itsPrimerPosChkBox.setSelected(flag);
		itsGCPercentChkBox.setSelected(flag);
        itsHairpinBondsChkBox.setSelected(flag);
		itsHairpinDgChkBox.setSelected(flag);
		itsMax3EndDGChkBox.setSelected(flag);
		itsMinGCClampChkBox.setSelected(flag);
		itsPrimerLenChkBox.setSelected(flag);
		itsPrimerTmChkBox.setSelected(flag);
		itsRunLenChkBox.setSelected(flag);
		itsSelfDimerBondsChkBox.setSelected(flag);
		itsSelfDimerDgChkBox.setSelected(flag); 
		itsNoOfCpGChkBox.setSelected(flag); 
		
		if(!isInternalFreeEngs)
		{
			itsSelfDimer3EndDgChkBox.setSelected(flag);
			itsSelf3EndDimerBondsChkBox.setSelected(flag); 
			itsHairpin3EndDgChkBox.setSelected(flag); 
			itsHairpin3EndBondsChkBox.setSelected(flag);
		}
	}
	/**
	 * Does the same for the product tab. The two 3End cross-dimer boxes are skipped when
	 * isInternalFreeEngs is true, because they are null then.
	 */
	public void selectAllProduct(boolean flag)
	{
		itsStatusChkBox.setSelected(flag); 
		itsPairRatingChkBox.setSelected(flag); 
		itsProdLengthChkBox.setSelected(flag); 
		itsAmbiguousBaseChkBox.setSelected(flag);
		itsCrossDimerBondsIntrChkBox.setSelected(flag); 
		itsCrossDimerDgIntrChkBox.setSelected(flag); 
		itsProductTmChkBox.setSelected(flag); 
		itsTaOptChkBox.setSelected(flag); 
		
		if(!isInternalFreeEngs)
		{
			itsCrossDimerBonds3EndChkBox.setSelected(flag); 
			itsCrossDimerDg3EndChkBox.setSelected(flag); 
		}
	}
	/**
	 * Returns the running total kept by addSelColumn; it is 0 before the first call and grows on
	 * each call by the number of ticked status, pair-rating and product-length boxes.
	 */
	public int getselectedColCount()
	{
		return selectedColCount; 
		}
	
	/**
	 * Builds the standard export. For each ticked property it adds a table-qualified column name
	 * and a header to separate sense, antisense and product lists, which are joined at the end.
	 * Every column add is paired with a header add in the same group, so the final column and
	 * header lists line up index for index.
	 */
	protected void addSelColumn()
	{
		// list containing name of columns, user wants to export
		itsHeaderList = new ArrayList();

		// lists for final sanse, antisense and product headers and cols
		List senseHeadersList = new ArrayList();
		List antiSenseHeadersList = new ArrayList();
		List productHeadersList = new ArrayList();
		List sanseColsName = new ArrayList();
		List antiSenseColsName = new ArrayList();
		List productColsName = new ArrayList();
		
		// list for columns fields
		itsPrimerDBColsList = new ArrayList();

		// column names
		// tablename
		String strTablename = itsColNamesHashMap.get("TABLENAME") + ".";

		// strTablename is the TABLENAME value plus a dot. HashMap.get returns null for a missing
		// key and string concatenation turns that into the text null, so a missing key yields a
		// name ending in null rather than an exception. The sequence columns are added
		// unconditionally, so each primer group has at least one column even when nothing is
		// ticked.
		sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSESEQBASE"));
		antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISEQBASE"));

		senseHeadersList.add(MenuBundle.getValue("EXPORT_SENSE_SEQ"));
		antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));

		// Worked example: with table name T, only rating and Tm ticked and no product box, the
		// columns are T.SENSESEQBASE-value, T.SENSERATING-value, T.SENSETM-value, then the three
		// ANTI counterparts. The headers follow the same order, with EXPORT_RATING and EXPORT_TM
		// text appearing once in each group.
		if (itsPrimerRatingChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERATING"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRATING"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));

		}
		if (itsPrimerPosChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEPOS"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIPOS"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_POS"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_POS"));

		}
		if (itsPrimerLenChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSELENGTH"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTILENGTH"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));

		}
		// CpG columns need both isCpGCount and the ticked box, so after the three-argument
		// constructor a ticked CpG box adds nothing here. When present, they sit between length
		// and Tm in each primer group.
		if(isCpGCount){
			if (itsNoOfCpGChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSECGCOUNT"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISENSECGCOUNT"));

				senseHeadersList.add( MenuBundle.getValue("METHYL_CG_COUNT"));
				antiSenseHeadersList.add(MenuBundle.getValue("METHYL_CG_COUNT"));

			}	
		
		}
		if (itsPrimerTmChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSETM"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTITM"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_TM"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_TM"));

		}
		if (itsGCPercentChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCPER"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISENSEGCPER"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_PER"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_GC_PER"));

		}
		if (itsMinGCClampChkBox.isSelected())
		{
				
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCCLAMP"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIGCCLAMP"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));

		}
		if (itsMax3EndDGChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSE3ENDDG"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTI3ENDDG"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));

		}
		if (itsSelfDimerDgChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDGINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDGINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));

		}
		if (itsHairpinDgChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDGINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDGINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));

		}
		if (itsHairpinBondsChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBONDINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBONDINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));

		}
		if (itsSelfDimerBondsChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBONDINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBONDINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));

		}
		if (itsRunLenChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERUNLENGTH") );
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRUNLENGTH"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));

		}
		// Only status, pair rating and product length increase selectedColCount; the remaining
		// product boxes below add columns without counting.
		if (itsStatusChkBox.isSelected())
		{
			selectedColCount++; 
			productColsName.add(strTablename + itsColNamesHashMap.get("STATUS"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PAIR_STATUS"));
		}
		if (itsPairRatingChkBox.isSelected())
		{
			selectedColCount++; 
			productColsName.add(strTablename + itsColNamesHashMap.get("PAIRRATING"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PAIR_RATING"));
		}
		if (itsProdLengthChkBox.isSelected())
		{
			selectedColCount++; 
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODLENGTH"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_LENGTH"));
		}
		if (itsProductTmChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODTM"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_TM"));
		}
		if (itsTaOptChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODTAOPT"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_TA"));
		}
		if (itsCrossDimerDgIntrChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDGINTR"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
		}
		if (itsCrossDimerBondsIntrChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDSINTR"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_BOND"));
		}
		if (itsAmbiguousBaseChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("AMBIGUOUSBASES"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_AMBI_BASE"));
		}
		// This block comes after the product checks in the code, but because the groups are
		// separate lists, its sense and antisense entries still end up last within their own
		// groups. The two cross-dimer entries likewise end up last in the product group.
		if(!isInternalFreeEngs)
		{
			if (itsHairpin3EndDgChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDG3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDG3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
			}
			if (itsHairpin3EndBondsChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBOND3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBOND3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
			}
			if (itsSelfDimer3EndDgChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDG3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDG3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
			}
			if (itsSelf3EndDimerBondsChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBOND3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBOND3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
			}
			if (itsCrossDimerDg3EndChkBox.isSelected())
			{
				productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDG3END"));
				productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"));
			}
			if (itsCrossDimerBonds3EndChkBox.isSelected())
			{
				productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDS3END"));
				productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_BOND"));
			}

		}
		// Final order is product group, then sense, then antisense. Headers are joined in the same
		// order, so position i in each list refers to the same column.
		itsPrimerDBColsList.addAll(productColsName);
		itsPrimerDBColsList.addAll(sanseColsName);
		itsPrimerDBColsList.addAll(antiSenseColsName);
		
		itsHeaderList.addAll(productHeadersList); 
		itsHeaderList.addAll(senseHeadersList); 
		itsHeaderList.addAll(antiSenseHeadersList); 
	}

	/**
	 * Beacon variant of addSelColumn with the same selections and order. It adds no CpG columns,
	 * leaves selectedColCount unchanged, and adds some fixed antisense columns whatever the boxes
	 * say.
	 */
	protected void addSelBeaconColumn()
	{
		// list containing name of columns, user wants to export
		itsHeaderList = new ArrayList();

		// lists for final sanse, antisense and product headers and cols
		List senseHeadersList = new ArrayList();
		List antiSenseHeadersList = new ArrayList();
		List productHeadersList = new ArrayList();
		List sanseColsName = new ArrayList();
		List antiSenseColsName = new ArrayList();
		List productColsName = new ArrayList();
		
		// list for columns fields
		itsPrimerDBColsList = new ArrayList();

		// column names
		// tablename
		String strTablename = itsColNamesHashMap.get("TABLENAME") + ".";

		sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSESEQBASE"));
		antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISEQBASE"));

		senseHeadersList.add(MenuBundle.getValue("EXPORT_SENSE_SEQ"));
		antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));

		if (itsPrimerRatingChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERATING"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRATING"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));

		}
		if (itsPrimerPosChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEPOS"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIPOS"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_POS"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_POS"));

		}
		if (itsPrimerLenChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSELENGTH"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTILENGTH"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));

		}
	
		if (itsPrimerTmChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSETM"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTITM"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_TM"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_TM"));

		}
		// Added whether or not Tm is ticked: an antisense column built from the literal
		// ANTITMWITHTAG instead of a column-map lookup, with a literal header instead of a
		// MenuBundle value. When antisense Tm is ticked, it follows that column.
		antiSenseColsName.add(strTablename + "ANTITMWITHTAG");
		antiSenseHeadersList.add("Tm with Tag");
		
		if (itsGCPercentChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCPER"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISENSEGCPER"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_PER"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_GC_PER"));

		}
		if (itsMinGCClampChkBox.isSelected())
		{
				
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCCLAMP"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIGCCLAMP"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));

		}
		if (itsMax3EndDGChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSE3ENDDG"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTI3ENDDG"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));

		}
		if (itsSelfDimerDgChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDGINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDGINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));

		}
		if (itsHairpinDgChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDGINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDGINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));

		}
		if (itsHairpinBondsChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBONDINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBONDINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));

		}
		if (itsSelfDimerBondsChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBONDINTR"));
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBONDINTR"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));

		}
		if (itsRunLenChkBox.isSelected())
		{
			sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERUNLENGTH") );
			antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRUNLENGTH"));

			senseHeadersList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
			antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));

		}
		// These product checks match those in addSelColumn, except that none of them touch
		// selectedColCount.
		if (itsStatusChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("STATUS"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PAIR_STATUS"));
		}
		if (itsPairRatingChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PAIRRATING"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PAIR_RATING"));
		}
		if (itsProdLengthChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODLENGTH"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_LENGTH"));
		}
		if (itsProductTmChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODTM"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_TM"));
		}
		if (itsTaOptChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("PRODTAOPT"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_PROD_TA"));
		}
		if (itsCrossDimerDgIntrChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDGINTR"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
		}
		if (itsCrossDimerBondsIntrChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDSINTR"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_BOND"));
		}
		if (itsAmbiguousBaseChkBox.isSelected())
		{
			productColsName.add(strTablename + itsColNamesHashMap.get("AMBIGUOUSBASES"));
			productHeadersList.add(MenuBundle.getValue("EXPORT_AMBI_BASE"));
		}
		if(!isInternalFreeEngs)
		{
			if (itsHairpin3EndDgChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDG3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDG3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
			}
			if (itsHairpin3EndBondsChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBOND3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBOND3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
			}
			if (itsSelfDimer3EndDgChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDG3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDG3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
			}
			if (itsSelf3EndDimerBondsChkBox.isSelected())
			{
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBOND3END"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBOND3END"));
				senseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
				antiSenseHeadersList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
			}
			if (itsCrossDimerDg3EndChkBox.isSelected())
			{
				productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDG3END"));
				productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"));
			}
			if (itsCrossDimerBonds3EndChkBox.isSelected())
			{
				productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDS3END"));
				productHeadersList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_BOND"));
			}
		// These two literal columns are added only when isInternalFreeEngs is false, and no header
		// is added for them. In that mode the column list ends two entries longer than the header
		// list. Because the antisense group is joined last, they are the final two columns, and
		// all earlier positions still line up.
		antiSenseColsName.add(strTablename + "PURINESEQ");
		antiSenseColsName.add(strTablename + "SEARCHTYPE");

		}
		// Joined in the same product, sense, antisense order as addSelColumn.
		itsPrimerDBColsList.addAll(productColsName);
		itsPrimerDBColsList.addAll(sanseColsName);
		itsPrimerDBColsList.addAll(antiSenseColsName);
		
		itsHeaderList.addAll(productHeadersList); 
		itsHeaderList.addAll(senseHeadersList); 
		itsHeaderList.addAll(antiSenseHeadersList); 
	}

	/**
	 * Returns the field itself, so the caller shares this list. A later build assigns a new list,
	 * so a list fetched earlier keeps its old contents. The result is null before any build.
	 */
	public List getPrimerDBColsList()
	{
		return itsPrimerDBColsList;
		
	}

	/**
	 * Same sharing and null rules as getPrimerDBColsList. Check which builder ran before pairing
	 * the two lists by index, since only addSelColumn keeps them the same length.
	 */
	public List getHeaderList()
	{
		return itsHeaderList;
	}
	
	/**
	 * Returns the object given to the constructor, holding whatever the last set*Values call wrote
	 * into it.
	 */
	public PrimerExpParameters getPrimerExpParams()
	{
		return itsPPairExpProps; 
	}
	
	/**
	 * HRM export. It rebuilds the lists through addHRMSelColumn, then does the same write-back as
	 * setBeaconValues, again leaving the stored CpG flag untouched.
	 */
	public void setHRMValues(){
		addHRMSelColumn();
		
	    
		itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
			itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
			itsPPairExpProps.setIsPosition(itsPrimerPosChkBox.isSelected());
			itsPPairExpProps.setIsLength(itsPrimerLenChkBox.isSelected());
			itsPPairExpProps.setIsTM(itsPrimerTmChkBox.isSelected());
			itsPPairExpProps.setIsGCPer(itsGCPercentChkBox.isSelected());
			itsPPairExpProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());
			itsPPairExpProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());
			itsPPairExpProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());
			itsPPairExpProps.setIsInternalHairpinBonds(itsHairpinBondsChkBox.isSelected());
			itsPPairExpProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox.isSelected());
			itsPPairExpProps.setIsInternalSelfDimerBonds(itsSelfDimerBondsChkBox.isSelected());
			itsPPairExpProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox.isSelected());
			itsPPairExpProps.setIsInternalCrossDimerBonds(itsCrossDimerBondsIntrChkBox.isSelected());
			itsPPairExpProps.setIsRunLength(itsRunLenChkBox.isSelected());
			itsPPairExpProps.setIsProdTm(itsProductTmChkBox.isSelected());
			itsPPairExpProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
			itsPPairExpProps.setIsProdRating(itsPairRatingChkBox.isSelected());
			itsPPairExpProps.setIsProdLength(itsProdLengthChkBox.isSelected());
			itsPPairExpProps.setIsNoOfAmbiguousBases(itsAmbiguousBaseChkBox.isSelected());
			
			// The 3End flags are stored only when those boxes exist, as in the other two
			// write-back methods.
			if(!isInternalFreeEngs)
			{
				itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
				itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox.isSelected());
				itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
				itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox.isSelected());
				itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
				itsPPairExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox.isSelected());
			}
			
		
	}
	
	/**
	 * HRM variant. The column list keeps the product, sense, antisense order, but the header list
	 * holds product headers followed by one shared set of primer headers, so headers no longer
	 * match columns one for one. No antisense header list is built; each primer property adds a
	 * sense and an antisense column but only a sense header.
	 */
	protected void addHRMSelColumn(){
		// list containing name of columns, user wants to export
				itsHeaderList = new ArrayList();

				// lists for final sanse, antisense and product headers and cols
				List senseHeadersList = new ArrayList();
				List productHeadersList = new ArrayList();
				List sanseColsName = new ArrayList();
				List antiSenseColsName = new ArrayList();
				List productColsName = new ArrayList();
				
				// list for columns fields
				itsPrimerDBColsList = new ArrayList();

				// column names
				// tablename
				String strTablename = itsColNamesHashMap.get("TABLENAME") + ".";

				// The two sequence columns are added without any header in this builder.
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSESEQBASE"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISEQBASE"));

				
				// Status uses the EXPORT_STATUS header here, where the other two builders use
				// EXPORT_PAIR_STATUS.
				if (itsStatusChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("STATUS"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_STATUS"));
				}
				// These two headers are always added, with no column added alongside them. If
				// status is ticked they follow its header; otherwise they open the header list.
				productHeadersList.add(MenuBundle.getValue("EXPORT_OLIGO_NAME"));
				productHeadersList.add(MenuBundle.getValue("BASES"));
				if (itsPairRatingChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("PAIRRATING"));
					// Pair rating, product length and product Tm use the EXPORT_RATING,
					// EXPORT_LENGTH and EXPORT_TM keys, which the primer properties below also
					// use. This matters for the de-duplication at the end.
					productHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));
				}
				
				if (itsProdLengthChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("PRODLENGTH"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));
				}
				if (itsProductTmChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("PRODTM"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_TM"));
				}
				if (itsTaOptChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("PRODTAOPT"));
					productHeadersList.add(MenuBundle.getValue("TAOPT"));
				}
				if (itsCrossDimerDgIntrChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDGINTR"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_DG"));
				}
				if (itsCrossDimerBondsIntrChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDSINTR"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_BOND"));
				}
				if (itsAmbiguousBaseChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("AMBIGUOUSBASES"));
					productHeadersList.add(MenuBundle.getValue("EXPORT_AMBI_BASE"));
				}
				// The 3End cross-dimer product entries exist only when isInternalFreeEngs is
				// false, as elsewhere.
				if(!isInternalFreeEngs)
				{
					if (itsCrossDimerDg3EndChkBox.isSelected())
					{
						productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERDG3END"));
						productHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"));
					}
					if (itsCrossDimerBonds3EndChkBox.isSelected())
					{
						productColsName.add(strTablename + itsColNamesHashMap.get("CROSSDIMERBONDS3END"));
						productHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"));
					}
				
				}
				// The primer properties start here. In the header list they come after every
				// product header, because the product headers are joined first.
				if (itsPrimerRatingChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERATING"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRATING"));

					// Only a sense header is recorded; the antisense column added just above
					// shares it.
					senseHeadersList.add(MenuBundle.getValue("EXPORT_RATING"));
				}
				if (itsPrimerPosChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEPOS"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIPOS"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_POS"));
				}
				if (itsPrimerLenChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSELENGTH"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTILENGTH"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_LENGTH"));
				}
				if (itsPrimerTmChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSETM"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTITM"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_TM"));
				}
				if (itsGCPercentChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCPER"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISENSEGCPER"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_PER"));
				}
				if (itsMinGCClampChkBox.isSelected())
				{
						
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEGCCLAMP"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIGCCLAMP"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
				}
				if (itsMax3EndDGChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSE3ENDDG"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTI3ENDDG"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
				}
				if (itsSelfDimerDgChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDGINTR"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDGINTR"));

					// The self-dimer header reuses the key of the internal cross-dimer product
					// header, so when both boxes are ticked the de-duplication below keeps only
					// one copy.
					senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_DG"));
				}
				if (itsHairpinDgChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDGINTR"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDGINTR"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
				}
				if (itsHairpinBondsChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBONDINTR"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBONDINTR"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
				}
				if (itsSelfDimerBondsChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBONDINTR"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBONDINTR"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_INTR_BOND"));
				}
				if (itsRunLenChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERUNLENGTH"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRUNLENGTH"));

					senseHeadersList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
				}
				// The 3End primer entries are added only when those boxes exist, and again carry
				// just the sense header.
				if(!isInternalFreeEngs)
				{
					if (itsHairpin3EndDgChkBox.isSelected())
					{
						sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPDG3END"));
						antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPDG3END"));
						senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
					}
					if (itsHairpin3EndBondsChkBox.isSelected())
					{
						sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEHPBOND3END"));
						antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIHPBOND3END"));
						senseHeadersList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
					}
					if (itsSelfDimer3EndDgChkBox.isSelected())
					{
						sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERDG3END"));
						antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERDG3END"));
						// The 3End self-dimer headers reuse the 3End cross-dimer product keys, so
						// they are dropped when the matching product box is ticked.
						senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"));
					}
					if (itsSelf3EndDimerBondsChkBox.isSelected())
					{
						sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBOND3END"));
						antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBOND3END"));
						senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"));
					}
				
				}
				
				// Columns are joined product, sense, antisense, as in the other builders.
				itsPrimerDBColsList.addAll(productColsName);
				itsPrimerDBColsList.addAll(sanseColsName);
				itsPrimerDBColsList.addAll(antiSenseColsName);
				itsHeaderList.addAll(productHeadersList); 
				// primer headers are shared by sense and antisense, so add each only once
				for(int i=0;i<senseHeadersList.size();i++)
				{
					// contains compares header text, so a primer header equal to any product
					// header, or to an earlier primer header, is skipped. Example: with product Tm
					// and primer Tm both ticked, the columns include the PRODTM, SENSETM and
					// ANTITM names, but the EXPORT_TM header appears once.
					if(!itsHeaderList.contains(((String)senseHeadersList.get(i)))){
						itsHeaderList.add( senseHeadersList.get(i));
					}
				}
				
	}
}
