/*
 * Builds a two-tab Swing chooser of primer-pair export fields and turns the user's ticks into an
 * ordered list of table-qualified database columns with matching header labels. Construction
 * creates every check box from the current flags of a PrimerExpParameters object, then lays the
 * boxes out in a primer tab and a product tab. The layout depends on the internal free energy flag
 * and the CpG flag. One of setValues, setBeaconValues or setHRMValues must run before the list
 * getters, because each rebuilds both lists through its own builder method and then writes the box
 * states back into the shared parameters object. The 3-end boxes exist only when internal free
 * energy is off, so every use of them is guarded by that flag.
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
 * The panel is itself a JTabbedPane; both constructors add exactly two tabs, primer then product,
 * and callers read the choices back through the getters after a set*Values call.
 */
public class PrimerPairExpPanel extends JTabbedPane {
	/**
	 * List of the selected columns to be exported. 
	 */
	private List itsPrimerDBColsList;
	/**
	 * List of the header of the selected columns to be exported which appears in the header
	 * of the exported file. 
	 */
	private List itsHeaderList;
	
	/**
	 * Check box for the status primer pair.
	 */
	private JCheckBox itsStatusChkBox;

	/**
	 * Rating check box.
	 */
	private JCheckBox itsPrimerRatingChkBox;
	/**
	 * Position check box.
	 */
	private JCheckBox itsPrimerPosChkBox;
	/**
	 * <code>JCheckBox</code> for length.
	 */  
	private JCheckBox itsPrimerLenChkBox;
	/**
	 * <code>JCheckBox</code> for Tm (celcius).
	 */  
	private JCheckBox itsPrimerTmChkBox;
	/**
	 * <code>JCheckBox</code> for maximum 3 end delta g.
	 */    
	private JCheckBox itsMax3EndDGChkBox;
	/**
	 * Minimum GC clamp of the primer.
	 */
	private JCheckBox itsMinGCClampChkBox;
	/**
	 * GC per check box.
	 */
	private JCheckBox itsGCPercentChkBox;
	/**
	 * Internal hairpin delta g check box.
	 */
	private JCheckBox itsHairpinDgChkBox;
	/**
	 * Maximum 3 end hairpin delta g check box.
	 */
	private JCheckBox itsHairpin3EndDgChkBox;
	/**
	 * Maximum internal self dimer delta g check box.
	 */
	private JCheckBox itsSelfDimerDgChkBox;
	/**
	 * Maximum 3 end self dimer delta g check box.
	 */
	private JCheckBox itsSelfDimer3EndDgChkBox;
	/**
	 * <code>JCheckBox</code> for maximum hairpin bonds.
	 */ 
	private JCheckBox itsHairpinBondsChkBox;
	/**
	 * <code>JCheckBox</code> for maximum self 3 end hairpin bonds.
	 */ 
	private JCheckBox itsHairpin3EndBondsChkBox;
	/**
	 * <code>JCheckBox</code> for maximum self dimer bonds.
	 */ 
	private JCheckBox itsSelfDimerBondsChkBox;
	/**
	 * <code>JCheckBox</code> for maximum 3 end self dimer bonds.
	 */ 
	private JCheckBox itsSelf3EndDimerBondsChkBox;
	/**
	 * Max run length of nucleotides check box.
	 */
	private JCheckBox itsRunLenChkBox;
	/**
	 * <code>JCheckBox</code> for primer pair rating.
	 */
	private JCheckBox itsPairRatingChkBox;
	/**
	 * <code>JCheckBox</code> for product length.
	 */ 
	private JCheckBox itsProdLengthChkBox;
	/**
	 * <code>JCheckBox</code> for no of ambiguous bases.
	 */ 
	private JCheckBox itsAmbiguousBaseChkBox;
	/**
	 * <code>JCheckBox</code> for product Tm.
	 */ 
	private JCheckBox itsProductTmChkBox;
	/**
	 * <code>JCheckBox</code> for product TaOpt.
	 */ 
	private JCheckBox itsTaOptChkBox;
	/**
	 * <code>JCheckBox</code> for cross dimer 3end delta g.
	 */ 
	private JCheckBox itsCrossDimerDg3EndChkBox;
	/**
	 * <code>JCheckBox</code> for cross dimer internal delta g.
	 */ 
	private JCheckBox itsCrossDimerDgIntrChkBox;
	/**
	 * <code>JCheckBox</code> for cross dimer 3end bonds.
	 */ 
	private JCheckBox itsCrossDimerBonds3EndChkBox;
	/**
	 * <code>JCheckBox</code> for cross dimer internal bonds.
	 */ 
	private JCheckBox itsCrossDimerBondsIntrChkBox;
	
	/**
	 * Boolean flag for internal free energy parameters; if set, the 3 end
	 * check boxes are not created. 
	 */
	private boolean isInternalFreeEngs;
	/**
	 * Export parameters of the primer pair. 
	 */
	private PrimerExpParameters itsPPairExpProps;
	
	/**
	 * <code>HashMap</code> for the primer columns names.
	 */
	protected HashMap itsColNamesHashMap;
	/**
	 * <code>JCheckBox</code> for the amplicons.
	 */ 
	private JCheckBox itsAmpliconChkBox;
	/**
	 * Boolean flag for check whether the primer is aligned for a given sequence 
	 * or not. 
	 */
	private boolean isAligned;
	/**
	 * The CpG count box, and whether the panel shows and exports it (the MethyLight primers).
	 */
	private JCheckBox itsNoOfCpGChkBox;
	/**
	 * The three-argument constructor never assigns this, so there it stays false. The CpG box is
	 * then built but never placed on a tab, and addSelColumn never exports the CpG columns.
	 */
	private boolean isCpGCount;
	/**
	 * Constructor for the Primer Pair panel. 
	 * @param aPrimerPairExpProps export parameters of the primer pair
	 * @param isFreeEngs Boolean flag for choosing internal free energy parameters.
	 * @param aColNamesHashMap HashMap of the primer columns.
	 */
	public PrimerPairExpPanel(final PrimerExpParameters aPrimerPairExpProps,
		final boolean isFreeEngs, final HashMap aColNamesHashMap) {
		// super() gives an empty tabbed pane. The fields below must be stored before
		// initializeComponents runs, because it reads itsPPairExpProps for every initial tick and
		// isInternalFreeEngs to choose which boxes to create. The two tab builders then read those
		// boxes, so box creation has to come first.
		super();
    // The map is kept by reference, so an AMPLICON entry that addSelColumn may put into it is also
    // seen by whoever passed it in.
    itsColNamesHashMap = aColNamesHashMap;
    itsPPairExpProps = aPrimerPairExpProps;
    // isCpGCount keeps its default false, so primerPanel adds the 3-end centre column rather than
    // the CpG column. That centre column stays empty when internal free energy is on.
    isInternalFreeEngs = isFreeEngs;
    	/*
    	 * Initialize the primer pair components
    	 */
    	initializeComponents();
    	/*
    	 * add primer panel
    	 */
		 add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
		 /*
		  * add product panel
		  */
		 add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
	}

	/**
	 * Same sequence as the three-argument constructor, plus the CpG flag. When the flag is true,
	 * the primer tab shows the CpG count box in place of the 3-end centre column, and addSelColumn
	 * may export the sense and antisense CpG count columns.
	 */
	public PrimerPairExpPanel(final PrimerExpParameters aPrimerPairExpProps,
		final boolean isFreeEngs, final HashMap aColNamesHashMap, final boolean isCpgcount) {
		super();
		itsColNamesHashMap = aColNamesHashMap;
		itsPPairExpProps = aPrimerPairExpProps;
		isInternalFreeEngs = isFreeEngs;
		// Must be assigned before primerPanel runs below, since that method branches on it to pick
		// the third column.
		isCpGCount = isCpgcount;
		// Fills every check box field from the parameters object before either tab is built.
		initializeComponents();
		// Tab titles come from MenuBundle. The primer tab is added first, so it sits at index 0
		// and the product tab at index 1.
		add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
		add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
	}

	/**
	 * Builds the primer tab as a horizontal row of vertical columns. The left column holds the
	 * basic properties. The right column holds run length, the 3-end maximum and the internal
	 * dimer and hairpin boxes. The third column holds either the 3-end self dimer and hairpin
	 * boxes or, when isCpGCount is set, the CpG count box alone. Each call makes new panels but
	 * places the same check box fields.
	 */
	protected JPanel primerPanel(){
		/*
		 * split the panels to three parts
		 */
		final JPanel primerPanelLeft =  new JPanel();
		final JPanel primerPanelRight =  new JPanel();
		/*
		 * third column, holds the 3 end components
		 */
		final JPanel primerPanelCent =  new JPanel();
		primerPanelLeft.setLayout(new VerticalFlowLayout());
		primerPanelRight.setLayout(new VerticalFlowLayout());
		primerPanelCent.setLayout(new VerticalFlowLayout());
		/*
		 * add the components to the panels
		 */
	  primerPanelLeft.add(itsPrimerRatingChkBox);
	  primerPanelLeft.add(itsPrimerPosChkBox);
	  primerPanelLeft.add(itsPrimerLenChkBox);
	  primerPanelLeft.add(itsPrimerTmChkBox);
	  primerPanelLeft.add(itsGCPercentChkBox);
		primerPanelLeft.add(itsMinGCClampChkBox);
		/*
		 * initiate new panel
		 */
		final JPanel primerPanelLeftSub =  new JPanel();
		primerPanelLeftSub.setLayout(new VerticalFlowLayout());
		/*
		 * check whether the parameters are internal
		 */
		if (!isInternalFreeEngs) {
			/*
			 * the parameters are for thermodynamic
			 */
			primerPanelRight.add(itsRunLenChkBox);
			// In non-internal mode the four 3-end self dimer and hairpin boxes exist and go to the
			// centre column. In internal mode initializeComponents never created them, so the else
			// branch must not touch them. Both branches put run length and the 3-end maximum first
			// on the right.
			primerPanelRight.add(itsMax3EndDGChkBox);
			primerPanelCent.add(itsSelfDimer3EndDgChkBox);
			primerPanelCent.add(itsSelf3EndDimerBondsChkBox);
			primerPanelCent.add(itsHairpin3EndDgChkBox);
			primerPanelCent.add(itsHairpin3EndBondsChkBox);
		} else {
			/*
			 * the parameters are for internal
			 */
			primerPanelRight.add(itsRunLenChkBox);
			// The else branch places only the two boxes that exist in both modes.
			primerPanelRight.add(itsMax3EndDGChkBox);
		}
		// These four boxes exist in both modes. Their labels and some of their mnemonics change
		// with isInternalFreeEngs, as chosen in initializeComponents.
		primerPanelRight.add(itsSelfDimerDgChkBox);
		primerPanelRight.add(itsSelfDimerBondsChkBox);
		primerPanelRight.add(itsHairpinDgChkBox);
		primerPanelRight.add(itsHairpinBondsChkBox);
		/*
		 * add the panels to the panel
		 */
		JPanel primerPanelTables =  new JPanel();
		// BoxLayout takes its target container in the constructor, and that must be the same panel
		// whose layout it becomes. Otherwise Swing throws an AWTError when the panel is laid out.
		primerPanelTables.setLayout(new BoxLayout( primerPanelTables,BoxLayout.X_AXIS ));
		primerPanelTables.add(primerPanelLeft);
		primerPanelTables.add(primerPanelRight);
		// With isCpGCount set, the centre column is not added, so in non-internal mode the four
		// 3-end self dimer and hairpin boxes stay off screen. They keep their initial ticks and
		// are still read by setValues and addSelColumn.
		if (!isCpGCount) {
		primerPanelTables.add(primerPanelCent);
		} else {
			// A fresh vertical panel holds the CpG box so that it takes the third column's place.
			// This is the only place the CpG box reaches the screen.
			final JPanel primerPanelCpG = new JPanel();
			primerPanelCpG.setLayout(new VerticalFlowLayout());
			primerPanelCpG.add(itsNoOfCpGChkBox);
			primerPanelTables.add(primerPanelCpG);
		}
		return primerPanelTables;
	}
	/**
   * Builds the product tab.
   */
	protected JPanel productPanel(){
		/*
		 * split the panel to two panels
		 */
		JPanel productPanelLeft = new JPanel();
		// The product tab is built as two vertical columns. The left column always starts with
		// status, pair rating, product length and product Tm.
		productPanelLeft.setLayout(new VerticalFlowLayout());
		productPanelLeft.add(itsStatusChkBox);
		productPanelLeft.add(itsPairRatingChkBox);
		productPanelLeft.add(itsProdLengthChkBox);
		productPanelLeft.add(itsProductTmChkBox);
		JPanel productPanelRight = new JPanel();
		// The branch is needed because the two 3-end cross dimer boxes are null in internal mode.
		// TaOpt moves too: in non-internal mode it ends the left column's product group, and in
		// internal mode it opens the right column.
		if (!isInternalFreeEngs) {
			productPanelLeft.add(itsTaOptChkBox);
			productPanelRight.add(itsAmbiguousBaseChkBox);
			productPanelRight.add(itsCrossDimerDg3EndChkBox);
			productPanelRight.add(itsCrossDimerBonds3EndChkBox);
		} else {
			productPanelRight.add(itsTaOptChkBox);
			productPanelRight.add(itsAmbiguousBaseChkBox);
		}
		productPanelRight.setLayout(new VerticalFlowLayout());
		// In both modes the amplicon box closes the left column, and the two internal cross dimer
		// boxes close the right column.
		productPanelLeft.add(itsAmpliconChkBox);
		productPanelRight.add(itsCrossDimerDgIntrChkBox);
		productPanelRight.add(itsCrossDimerBondsIntrChkBox);
		/*
		 * add the panels to the product panel
		 */ 
		JPanel productPanels = new JPanel();
		productPanels.setLayout(new BoxLayout(productPanels, BoxLayout.X_AXIS));
		// Left column first, then right, side by side along the X axis.
		productPanels.add(productPanelLeft);
		productPanels.add(productPanelRight);
		
		return productPanels;
	}
	/**
   * Initialize primer pair components.
   */
  private void initializeComponents() {
  	// Each box starts ticked or not from the matching flag in itsPPairExpProps. Reopening the
  	// panel with the same parameters object therefore shows the choices that the last set*Values
  	// call wrote back.
  	itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsPPairExpProps.isProdQuality());
  	itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
    itsPrimerRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsPPairExpProps.isRating());
    itsPrimerRatingChkBox.setMnemonic(KeyEvent.VK_R);
    itsPrimerPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsPPairExpProps.isPosition());
    itsPrimerPosChkBox.setMnemonic(KeyEvent.VK_N);
    itsPrimerLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsPPairExpProps.isLength());
    itsPrimerLenChkBox.setMnemonic(KeyEvent.VK_L);
    itsPrimerTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsPPairExpProps.isTM());
    itsPrimerTmChkBox.setMnemonic(KeyEvent.VK_T);
    itsGCPercentChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsPPairExpProps.isGCPer());
    itsGCPercentChkBox.setMnemonic(KeyEvent.VK_G);
    itsMinGCClampChkBox = new JCheckBox(MenuBundle.getValue("GC_CLAMP_CHKBOX"), itsPPairExpProps.isGCClamp());
    itsMinGCClampChkBox.setMnemonic(KeyEvent.VK_M);
    itsRunLenChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX"), itsPPairExpProps.isRunLength());
    itsRunLenChkBox.setMnemonic(KeyEvent.VK_U);
    itsMax3EndDGChkBox = new JCheckBox(MenuBundle.getValue("3END_MAX_CHKBOX"), itsPPairExpProps.is3EndMaxDg());
    itsMax3EndDGChkBox.setMnemonic(KeyEvent.VK_X);
    /**
     * Product panel components
     */
    itsPairRatingChkBox = new JCheckBox(MenuBundle.getValue("PROD_RATING_CHKBOX"), itsPPairExpProps.isProdRating());
    // Product-tab boxes start here; they are created in both modes.
    itsPairRatingChkBox.setMnemonic(KeyEvent.VK_T);
    itsProdLengthChkBox = new JCheckBox(MenuBundle.getValue("PROD_LEN_CHKBOX"), itsPPairExpProps.isProdLength());
    itsProdLengthChkBox.setMnemonic(KeyEvent.VK_L);
    itsProductTmChkBox = new JCheckBox(MenuBundle.getValue("PRODUCTTM_CHKBOX"), itsPPairExpProps.isProdTm());
    itsProductTmChkBox.setMnemonic(KeyEvent.VK_M);
    itsTaOptChkBox = new JCheckBox(MenuBundle.getValue("PRODUCT_TA_CHKBOX"), itsPPairExpProps.isProdTaOpt());
    itsTaOptChkBox.setMnemonic(KeyEvent.VK_O);
    // The CpG box is created in every mode even though primerPanel shows it only when isCpGCount
    // is set, so setValues can read it without a null check.
    itsNoOfCpGChkBox = new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"), itsPPairExpProps.isCpGCount());
    itsNoOfCpGChkBox.setMnemonic(KeyEvent.VK_O);
    itsAmbiguousBaseChkBox = new JCheckBox(MenuBundle.getValue("AMBIGUOUSBASES_CHKBOX"), itsPPairExpProps.isNoOfAmbiguousBases());
    itsAmbiguousBaseChkBox.setMnemonic(KeyEvent.VK_B);
    // The label is a literal string rather than a MenuBundle lookup, so it is not localised
    // through the bundle.
    itsAmpliconChkBox = new JCheckBox("Amplicon", itsPPairExpProps.isAmplicon());
    itsAmpliconChkBox.setMnemonic(KeyEvent.VK_P);
    // The six internal dimer and hairpin boxes are made in both branches, from different bundle
    // keys but the same parameter flags. The internal branch creates nothing else, so the six
    // 3-end fields stay null in that mode.
    if(isInternalFreeEngs) {
    itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_DG_CHKBOX"), itsPPairExpProps.isInternalHairpinDg());
    itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_DG_CHKBOX"), itsPPairExpProps.isInternalHairpinBonds());
    itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_DG_CHKBOX"), itsPPairExpProps.isInternalSelfDimerDg());
    itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_BOND_CHKBOX"), itsPPairExpProps.isInternalSelfDimerBonds());
    itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("PRIMER_CROSSDIMER_DG_CHKBOX"), itsPPairExpProps.isInternalCrossDimerDg());
    itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMERS_BONDS_CHKBOX"), itsPPairExpProps.isInternalCrossDimerBonds());
    itsHairpinDgChkBox.setMnemonic(KeyEvent.VK_P);
    itsHairpinBondsChkBox.setMnemonic(KeyEvent.VK_B);
    itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);
    itsSelfDimerBondsChkBox.setMnemonic(KeyEvent.VK_E);
    itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);
    itsCrossDimerBondsIntrChkBox.setMnemonic(KeyEvent.VK_N);
  } else {
	  // The non-internal branch builds the same six boxes under the alternative labels. It then
	  // creates the six 3-end boxes, which exist only after this branch runs; every later use of
	  // them checks !isInternalFreeEngs first.
	  itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_CHKBOX"), itsPPairExpProps.isInternalHairpinDg());
	  itsHairpinBondsChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_BOND_CHKBOX"), itsPPairExpProps.isInternalHairpinBonds());
	  itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_CHKBOX"), itsPPairExpProps.isInternalSelfDimerDg());
	  itsSelfDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("MAX_SELFDIMER_CHKBOX"), itsPPairExpProps.isInternalSelfDimerBonds());
	  itsCrossDimerDgIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"), itsPPairExpProps.isInternalCrossDimerDg());
	  itsCrossDimerBondsIntrChkBox = new JCheckBox(MenuBundle.getValue("INT_CROSSDIMER_BONDS_CHKBOX"), itsPPairExpProps.isInternalCrossDimerBonds());
	  itsHairpinDgChkBox.setMnemonic(KeyEvent.VK_I);
	  itsHairpinBondsChkBox.setMnemonic(KeyEvent.VK_O);
	  itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);
	  itsSelfDimerBondsChkBox.setMnemonic(KeyEvent.VK_D);
	  itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);
	  itsCrossDimerBondsIntrChkBox.setMnemonic(KeyEvent.VK_N);
	  /**
	   * initialize thermodynamic components
	   */
	 itsCrossDimerBonds3EndChkBox = new JCheckBox(MenuBundle.getValue("CROSSDIMER_BONDS_CHKBOX"), itsPPairExpProps.is3EndCrossDimerBonds());
	 itsCrossDimerDg3EndChkBox = new JCheckBox(MenuBundle.getValue("PRIMERCROSSDIMESR_DG_CHKBOX"), itsPPairExpProps.is3EndCrossDimerDg());
	 itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERDG_CHKBOX"), itsPPairExpProps.is3EndSelfDimerDg());
	 itsSelf3EndDimerBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERBOND_CHKBOX"), itsPPairExpProps.is3EndSelfDimerBonds());
	 itsHairpin3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPDG_CHKBOX"), itsPPairExpProps.is3EndHairpinDg());
	 itsHairpin3EndBondsChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPBOND_CHKBOX"), itsPPairExpProps.is3EndHairpinBonds());
	 /**
		* Set the coresponding mnemonics for thermodynamic components
		*/
	 itsCrossDimerBonds3EndChkBox.setMnemonic(KeyEvent.VK_E);
	 itsCrossDimerDg3EndChkBox.setMnemonic(KeyEvent.VK_I);
	 itsSelfDimer3EndDgChkBox.setMnemonic(KeyEvent.VK_3);
	 itsSelf3EndDimerBondsChkBox.setMnemonic(KeyEvent.VK_E);
	 itsHairpin3EndDgChkBox.setMnemonic(KeyEvent.VK_P);
	 itsHairpin3EndBondsChkBox.setMnemonic(KeyEvent.VK_B);
  }

}
	/**
   * Set the data
   */ 
	public void setValues() {
		/*
		 * Initiate the selected  list.
		 */
		addSelColumn();
		/*
		 * Initiate the primer properties.
		 */
		itsPPairExpProps.setIsProdQuality(itsStatusChkBox.isSelected());
		// setValues first rebuilds the column and header lists from the current ticks through
		// addSelColumn. It then copies each tick into the parameters object, so the lists and the
		// object reflect the same state. The status box has just been copied into the product
		// quality flag.
		itsPPairExpProps.setIsRating(itsPrimerRatingChkBox.isSelected());
		// Original position is only ever switched on here, when the sequence is aligned and
		// position is ticked. If either condition is false, the existing original position value
		// in the parameters object is left as it was.
		if(isAligned() && itsPrimerPosChkBox.isSelected()) { 
			itsPPairExpProps.setIsOriginalPos(true);
		}
		
		// Unlike original position, the plain position flag always mirrors its box, true or false.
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
		itsPPairExpProps.setIsAmplicon(itsAmpliconChkBox.isSelected());
		// The CpG flag is copied in every mode, even when the box was never shown.
		itsPPairExpProps.setIsCpGCount(itsNoOfCpGChkBox.isSelected());
		// 3-end flags are written only when their boxes exist. In internal mode the parameters
		// object keeps whatever 3-end values it already held.
		if(!isInternalFreeEngs) {
	    itsPPairExpProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
	    itsPPairExpProps.setIs3EndHairpinBonds(itsHairpin3EndBondsChkBox.isSelected());
	    itsPPairExpProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
	    itsPPairExpProps.setIs3EndSelfDimerBonds(itsSelf3EndDimerBondsChkBox.isSelected());
	    itsPPairExpProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
	    itsPPairExpProps.setIs3EndCrossDimerBonds(itsCrossDimerBonds3EndChkBox.isSelected());
		}
	}
	/**
	 * Selects or clears all check boxes in the primer panel.
	 */
	public void selectAllPrimers(boolean checkBox) {
		// Sets every primer-tab box that exists in the current mode to the given state. The CpG
		// box is not included, so a select-all leaves its tick unchanged.
		itsPrimerRatingChkBox.setSelected(checkBox);
	  itsPrimerPosChkBox.setSelected(checkBox);
	  itsGCPercentChkBox.setSelected(checkBox);
	  itsHairpinBondsChkBox.setSelected(checkBox);
	  itsHairpinDgChkBox.setSelected(checkBox);
	  itsMax3EndDGChkBox.setSelected(checkBox);
	  itsMinGCClampChkBox.setSelected(checkBox);
	  itsPrimerLenChkBox.setSelected(checkBox);
	  itsPrimerTmChkBox.setSelected(checkBox);
	  itsRunLenChkBox.setSelected(checkBox);
	  itsSelfDimerBondsChkBox.setSelected(checkBox);
	  itsSelfDimerDgChkBox.setSelected(checkBox);
	  if(!isInternalFreeEngs) {
	  // Guarded because these four boxes are null in internal mode.
	  itsSelfDimer3EndDgChkBox.setSelected(checkBox);
	  itsSelf3EndDimerBondsChkBox.setSelected(checkBox);
	  itsHairpin3EndDgChkBox.setSelected(checkBox);
	  itsHairpin3EndBondsChkBox.setSelected(checkBox);
	  }
	}
	/**
	 * Selects or clears all check boxes in the product panel.
	 */
	public void selectAllProduct(boolean checkBox) {
		// Covers every product-tab box, amplicon and status included. The two 3-end cross dimer
		// boxes are set only when they exist.
		itsStatusChkBox.setSelected(checkBox);
		itsPairRatingChkBox.setSelected(checkBox);
	  itsProdLengthChkBox.setSelected(checkBox);
	  itsAmbiguousBaseChkBox.setSelected(checkBox);
	  itsCrossDimerBondsIntrChkBox.setSelected(checkBox);
	  itsCrossDimerDgIntrChkBox.setSelected(checkBox);
	  itsProductTmChkBox.setSelected(checkBox);
	  itsTaOptChkBox.setSelected(checkBox);
	  itsAmpliconChkBox.setSelected(checkBox);
	  if(!isInternalFreeEngs) {
	  itsCrossDimerBonds3EndChkBox.setSelected(checkBox);
	  itsCrossDimerDg3EndChkBox.setSelected(checkBox);
	  }
	}
	/**
	 * Builds the lists of the selected database columns and their export headers.
	 */
	protected void addSelColumn() {
		// Pair, sense and antisense entries are collected in separate lists and joined at the end,
		// so the order of the checks below sets order only within each group. Each strand always
		// starts with its sequence column and header, and each ticked primer property adds one
		// column per strand plus the same header to both strand groups. Example: with TABLENAME
		// mapped to PAIRS and only status and rating ticked, the columns are PAIRS.STATUS-col,
		// PAIRS.sense-seq, PAIRS.sense-rating, PAIRS.anti-seq, PAIRS.anti-rating, and the headers
		// are pair status, sense sequence, rating, antisense sequence, rating.
		itsHeaderList = new ArrayList();
		
	  final List senseHeaderList = new ArrayList();
	  final List antiSenseHeaderList = new ArrayList();
	  final List pairHeaderList = new ArrayList();
	  final List senseDBColsList = new ArrayList();
	  final List antiSenseDBColsList = new ArrayList();
	  final List pairDBColsList = new ArrayList();

		itsPrimerDBColsList = new ArrayList();
		final List ampliconList = new ArrayList();
		// HashMap.get returns null for a missing key, and string concatenation turns that into the
		// text "null". So a missing TABLENAME gives the prefix "null.", and the same applies to
		// any missing column key below.
		String tableName = itsColNamesHashMap.get("TABLENAME") + ".";
    /*
     * initialize required components
     */
    senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSESEQBASE"));
    // The sequence columns are unconditional, so neither strand group is ever empty.
    antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTISEQBASE"));
    
    senseHeaderList.add(MenuBundle.getValue("EXPORT_SENSE_SEQ"));
    antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));
    if(itsPrimerRatingChkBox.isSelected()) {
      senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSERATING"));
      antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIRATING"));
      
      senseHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
      antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
		}
		if(itsPrimerPosChkBox.isSelected()) {
			// When aligned, the original position column comes before the plain position column in
			// both strands. Without alignment only the plain position column is exported.
			if(isAligned()) {
				senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEORIGINALPOSITION"));
				antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTISENSEORIGINALPOSITION"));
				
				senseHeaderList.add(MenuBundle.getValue("ORIGINAL_POSITION"));
				antiSenseHeaderList.add(MenuBundle.getValue("ORIGINAL_POSITION"));
			}
      senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEPOS"));
      antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIPOS"));
      
      senseHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
      antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_POS"));
		}
		if(itsPrimerLenChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSELENGTH"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTILENGTH"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));
		}
		// This requires both the CpG mode flag and the tick. The box is ticked from the parameters
		// even when it is not shown, so the flag check stops a hidden tick from adding columns.
		if(isCpGCount && itsNoOfCpGChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSECGCOUNT"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTISENSECGCOUNT"));

			senseHeaderList.add(MenuBundle.getValue("METHYL_CG_COUNT"));
			antiSenseHeaderList.add(MenuBundle.getValue("METHYL_CG_COUNT"));
		}
		if(itsPrimerTmChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSETM"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTITM"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_TM"));
		}
		if(itsGCPercentChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEGCPER"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTISENSEGCPER"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));
		}
		if(itsMinGCClampChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEGCCLAMP"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIGCCLAMP"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_GC_CLAMP"));
		}
		if(itsMax3EndDGChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSE3ENDDG"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTI3ENDDG"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_MAX_3END_DG"));
		}
		if(itsSelfDimerDgChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEDIMERDGINTR"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIDIMERDGINTR"));
			
	   	senseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
	   	antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));
		}
		if(itsHairpinDgChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEHPDGINTR"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIHPDGINTR"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
		  antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));
		}
		if(itsHairpinBondsChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEHPBONDINTR"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIHPBONDINTR"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
		  antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_INT"));
		}
		if(itsSelfDimerBondsChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEDIMERBONDINTR"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIDIMERBONDINTR"));
			
	   	senseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
	   	antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_INT"));
		}
		if(itsRunLenChkBox.isSelected()) {
			senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSERUNLENGTH"));
			antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIRUNLENGTH"));
			
			senseHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
			antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));
		}
		// Product-tab properties go into the pair group, each adding one column and one header
		// with no strand split.
		if(itsStatusChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("STATUS"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_PAIR_STATUS"));
		}
		if(itsPairRatingChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("PAIRRATING"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_PAIR_RATING"));
		}
		if(itsProdLengthChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("PRODLENGTH"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_PROD_LENGTH"));
		}
		if(itsProductTmChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("PRODTM"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_PROD_TM"));
		}
		if(itsTaOptChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("PRODTAOPT"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_PROD_TA"));
		}
		if(itsCrossDimerDgIntrChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("CROSSDIMERDGINTR"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
		}
		if(itsCrossDimerBondsIntrChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("CROSSDIMERBONDSINTR"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_INTR_BOND"));
		}
		if(itsAmbiguousBaseChkBox.isSelected()) {
			pairDBColsList.add(tableName+itsColNamesHashMap.get("AMBIGUOUSBASES"));
			
			pairHeaderList.add(MenuBundle.getValue("EXPORT_AMBI_BASE"));
		}
		// 3-end entries are appended after all other entries of their group. Within each strand
		// they follow the run length column, and in the pair group the two 3-end cross dimer
		// columns follow the ambiguous bases column.
		if(!isInternalFreeEngs) {
			if(itsHairpin3EndDgChkBox.isSelected()) {
				senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEHPDG3END"));
				antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIHPDG3END"));
				
				senseHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
				antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_3END"));
			}
			if(itsHairpin3EndBondsChkBox.isSelected()) {
				senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEHPBOND3END"));
				antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIHPBOND3END"));
				
				senseHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
				antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_HP_BOND_3END"));
			}
			if(itsSelfDimer3EndDgChkBox.isSelected()) {
				senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEDIMERDG3END"));
				antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIDIMERDG3END"));
				
				senseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
				antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_3END"));
			}
			if(itsSelf3EndDimerBondsChkBox.isSelected()) {
				senseDBColsList.add(tableName+itsColNamesHashMap.get("SENSEDIMERBOND3END"));
				antiSenseDBColsList.add(tableName+itsColNamesHashMap.get("ANTIDIMERBOND3END"));
				
				senseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
				antiSenseHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_BOND_3END"));
			}
			if(itsCrossDimerDg3EndChkBox.isSelected()) {
				pairDBColsList.add(tableName+itsColNamesHashMap.get("CROSSDIMERDG3END"));
				
				pairHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"));
			}
			if(itsCrossDimerBonds3EndChkBox.isSelected()) {
				pairDBColsList.add(tableName+itsColNamesHashMap.get("CROSSDIMERBONDS3END"));
				
				pairHeaderList.add(MenuBundle.getValue("EXPORT_CROSS_DIMER_3END_BOND"));
			}
		}
		if(itsAmpliconChkBox.isSelected()) {
			// The shared map gets a default AMPLICON entry the first time the key is missing, so
			// later calls and other holders of the map see it.
			if(itsColNamesHashMap.get("AMPLICON") == null) {
				itsColNamesHashMap.put("AMPLICON", "AMPLICON");
			}
			// This column uses the fixed prefix AMPLICON_RESULT instead of the TABLENAME prefix.
			// The column itself ends the pair group, while its header is kept in ampliconList and
			// placed after all strand headers.
			pairDBColsList.add("AMPLICON_RESULT"+ "." + itsColNamesHashMap.get("AMPLICON"));
			
			ampliconList.add(MenuBundle.getValue("EXPORT_AMPLICON"));
		}
		/*
		 * finalise the ordering based on the header
		 * primer pair header-sense header
		 *                   -anti-sense header 
		 */
		itsPrimerDBColsList.addAll(pairDBColsList);
		itsPrimerDBColsList.addAll(senseDBColsList);
		itsPrimerDBColsList.addAll(antiSenseDBColsList);
		
		itsHeaderList.addAll(pairHeaderList);
		itsHeaderList.addAll(senseHeaderList);
	  itsHeaderList.addAll(antiSenseHeaderList);
		// The amplicon header, if any, is always last in the header list, after both strand
		// groups.
		itsHeaderList.addAll(ampliconList);
	}

	/**
	 * Returns the list built by the most recent set*Values call, or null if none has run. The
	 * caller gets the panel's own list object, which is replaced, not cleared, on the next
	 * rebuild.
	 */
	public List getPrimerDBColsList() {
		return itsPrimerDBColsList;
	}
	
	/**
	 * Same lifecycle as the column list: null before the first set*Values call and replaced by
	 * each one.
	 */
	public List getHeaderList() {
		return itsHeaderList;
	}
	/**
	 * This is the object passed to the constructor, which the set*Values methods update in place.
	 */
	public PrimerExpParameters getPrimerExpParams() {
		return itsPPairExpProps;
	}
	/**
	 * @param aisAligned the isAligned to set
	 */
	public void setIsAligned(boolean aisAligned) {
		// setValues and addSelColumn read this to add the original position flag and columns; the
		// beacon and HRM paths ignore it. It defaults to false and must be set before setValues
		// for it to take effect.
		isAligned = aisAligned;
	}
	/**
	 * @return the isAligned
	 */
	public boolean isAligned() {
		return isAligned;
	}

	
	/**
	 * Beacon variant of setValues. It rebuilds the lists through addSelBeaconColumn, then writes
	 * the same flags as setValues except original position, CpG count and amplicon. Those three
	 * keep their previous values in the parameters object.
	 */
	public void setBeaconValues()
	{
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
		
		// 3-end flags are copied only when the boxes exist, as in setValues.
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
	 * Builds the beacon lists with the same pair, sense, antisense grouping and the same table
	 * prefix as addSelColumn. It has no original position, CpG or amplicon handling, and it adds a
	 * few fixed antisense entries that do not depend on any tick.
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

		// Sequence columns and headers always lead their strand groups, as in addSelColumn.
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
		// Position has no aligned variant here, so only the plain position columns are ever
		// exported by this builder.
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
		// The antisense tag-Tm column and its literal "Tm with Tag" header are added on every
		// call, ticked or not. They sit right after the optional Tm entry, and the column name is
		// a literal rather than a map lookup.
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
		// Product-tab entries use the same map keys and header keys as addSelColumn.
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
		// The 3-end boxes exist only in non-internal mode, so the whole block, including the two
		// literal columns at its end, is skipped in internal mode.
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
		// Two more antisense columns are appended by literal name with no headers, so in
		// non-internal mode the column list is two entries longer than the header list.
		antiSenseColsName.add(strTablename + "PURINESEQ");
		antiSenseColsName.add(strTablename + "SEARCHTYPE");

		}
		// Final order for both lists is product, sense, antisense.
		itsPrimerDBColsList.addAll(productColsName);
		itsPrimerDBColsList.addAll(sanseColsName);
		itsPrimerDBColsList.addAll(antiSenseColsName);
		
		itsHeaderList.addAll(productHeadersList); 
		itsHeaderList.addAll(senseHeadersList); 
		itsHeaderList.addAll(antiSenseHeadersList); 
	}

	/**
	 * HRM variant: rebuilds the lists through addHRMSelColumn, then copies the same flags as
	 * setBeaconValues. Original position, CpG count and amplicon are not written.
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
	 * Product entries come first, then strand entries. Each strand property adds a column to both
	 * strands but only one header, to the sense list. The final header list is the product headers
	 * followed by those sense headers not already present, so the antisense columns have no
	 * headers of their own.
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

				// Both sequence columns are always exported, but unlike the other two builders no
				// sequence header is added.
				sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSESEQBASE"));
				antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTISEQBASE"));

				
				if (itsStatusChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("STATUS"));
					// This builder uses the EXPORT_STATUS key, where the other two use
					// EXPORT_PAIR_STATUS.
					productHeadersList.add(MenuBundle.getValue("EXPORT_STATUS"));
				}
				// The oligo name and bases headers are added on every call and have no matching
				// column in this method. They follow status when status is ticked, and otherwise
				// open the header list.
				productHeadersList.add(MenuBundle.getValue("EXPORT_OLIGO_NAME"));
				productHeadersList.add(MenuBundle.getValue("BASES"));
				if (itsPairRatingChkBox.isSelected())
				{
					productColsName.add(strTablename + itsColNamesHashMap.get("PAIRRATING"));
					// Product headers here reuse the generic rating, length and Tm labels that the
					// strand entries below also use, so the closing loop drops the strand copies
					// of those labels.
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
					// The self/cross dimer labels are shared with the sense self dimer entries
					// below, which lets the closing loop merge them.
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
				// Strand entries are added only after all product entries, including the 3-end
				// cross dimer ones.
				if (itsPrimerRatingChkBox.isSelected())
				{
					sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSERATING"));
					antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIRATING"));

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
						senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_DG"));
					}
					if (itsSelf3EndDimerBondsChkBox.isSelected())
					{
						sanseColsName.add(strTablename + itsColNamesHashMap.get("SENSEDIMERBOND3END"));
						antiSenseColsName.add(strTablename + itsColNamesHashMap.get("ANTIDIMERBOND3END"));
						senseHeadersList.add(MenuBundle.getValue("EXPORT_SELFCROSS_DIMER_3END_BOND"));
					}
				
				}
				
				itsPrimerDBColsList.addAll(productColsName);
				itsPrimerDBColsList.addAll(sanseColsName);
				itsPrimerDBColsList.addAll(antiSenseColsName);
				// Example: with pair rating, primer rating and primer Tm ticked and status off,
				// the headers become oligo name, bases, rating, then Tm from the sense list, since
				// rating is already present. The columns are pair rating, sense sequence, sense
				// rating, sense Tm, antisense sequence, antisense rating, antisense Tm.
				itsHeaderList.addAll(productHeadersList); 
				// primer headers are shared by sense and antisense, so add each only once
				for(int i=0;i<senseHeadersList.size();i++)
				{
					// contains compares by equals against everything added so far, product headers
					// included. So a sense label that a product entry already used, such as
					// rating, length or Tm, is skipped, and so is any repeat among the sense
					// labels themselves.
					if(!itsHeaderList.contains(((String)senseHeadersList.get(i)))){
						itsHeaderList.add( senseHeadersList.get(i));
					}
				}
				
	}
}
