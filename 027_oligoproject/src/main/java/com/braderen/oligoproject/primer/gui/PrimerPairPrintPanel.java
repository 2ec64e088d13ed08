/*
 * Lets the user pick which primer and product properties are printed, using a two-tab pane of
 * check boxes. Each box starts from a PrimerPrintParameters getter, and setValues writes the box
 * states back. The isInternalFreeEngs flag changes labels, seed values and where boxes sit. When
 * it is set, the 3'-end hairpin box is never created, and no method shows, stores or toggles any
 * 3'-end box. isCGCount decides whether the CpG count box is shown and stored. The selectAll
 * methods toggle a whole tab, and one PrimerPairDimerCheckListener watches the dimer boxes.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PrimerPairPrintPanel extends JTabbedPane {
	private JCheckBox itsStatusChkBox;

	private JCheckBox itsPrimerRatingChkBox;

	private JCheckBox itsPrimerPosChkBox;

	private JCheckBox itsPrimerLenChkBox;

	/**
	 * Left package-visible like the other three dimer boxes below; these four are exactly the
	 * boxes the shared listener is attached to in the non-internal layout.
	 */
	JCheckBox itsSelfDimerDgChkBox;

	JCheckBox itsSelfDimer3EndDgChkBox;

	private JCheckBox itsPrimerTmChkBox;

	private JCheckBox itsMax3EndDGChkBox;

	private JCheckBox itsMinGCClampChkBox;

	private JCheckBox itsGCPercentChkBox;

	private JCheckBox itsHairpinDgChkBox;

	/**
	 * Created only when isInternalFreeEngs is false; otherwise it stays null, and every method
	 * that uses it is guarded by the same flag.
	 */
	private JCheckBox itsHairpin3EndDgChkBox;

	JCheckBox itsCrossDimerDg3EndChkBox;

	JCheckBox itsCrossDimerDgIntrChkBox;

	private JCheckBox itsRunLenChkBox;

	private JCheckBox itsPairRatingChkBox;

	private JCheckBox itsProdLengthChkBox;

	private JCheckBox itsProductTmChkBox;

	private JCheckBox itsTaOptChkBox;

	private JCheckBox itsNoOfCpGChkBox;

	/**
	 * Fixed at construction; it selects label keys, seed values and placement for the dimer,
	 * hairpin and itsTaOptChkBox boxes.
	 */
	private boolean isInternalFreeEngs;

	private PrimerPrintParameters itsPPairPrintProps;

	protected HashMap itsColNamesHashMap;

	protected HashMap itsParamColNamesHashMap;

	/**
	 * Stays false with the first constructor, so the CpG box is built but never shown, and
	 * setValues stores false for it.
	 */
	protected boolean isCGCount = false;

	public PrimerPairPrintPanel(PrimerPrintParameters iObj, boolean isInternalFreeEngs) {
		itsPPairPrintProps = iObj;
		this.isInternalFreeEngs = isInternalFreeEngs;
		// initializeComponents reads itsPPairPrintProps and isInternalFreeEngs, and both tab
		// builders add the boxes it creates, so these steps must run in this order.
		initializeComponents();
		add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
		add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
		this.setBorder(BorderFactory.createEmptyBorder());
	}

	public PrimerPairPrintPanel(PrimerPrintParameters iObj, boolean isInternalFreeEngs, boolean isCGCount) {
		itsPPairPrintProps = iObj;
		this.isInternalFreeEngs = isInternalFreeEngs;
		this.isCGCount = isCGCount;
		// isCGCount is assigned before the tabs are built because primerPanel reads it.
		initializeComponents();
		add(MenuBundle.getValue("PRIMER_BORDER_TITLE"), primerPanel());
		add(MenuBundle.getValue("PRODUCT_BORDER_TITLE"), productPanel());
		this.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Builds the primer tab as three vertical columns set side by side: the basic values (plus CpG
	 * count when isCGCount is set), then the GC and run-length values, then the dimer and hairpin
	 * energies.
	 */
	protected JPanel primerPanel() {

		JPanel primerPanel = new JPanel();
		JPanel primerPH = new JPanel();
		JPanel primerPH4 = new JPanel();

		primerPanel.setLayout(new VerticalFlowLayout());
		primerPH.setLayout(new VerticalFlowLayout());
		primerPH4.setLayout(new VerticalFlowLayout());

		primerPanel.add(itsPrimerRatingChkBox);
		primerPanel.add(itsPrimerPosChkBox);
		primerPanel.add(itsPrimerLenChkBox);
		primerPanel.add(itsPrimerTmChkBox);
		if (isCGCount) {
			primerPanel.add(itsNoOfCpGChkBox);
		}
		primerPH4.add(itsGCPercentChkBox);
		primerPH4.add(itsMinGCClampChkBox);
		JPanel primerPH5 = new JPanel();
		primerPH5.setLayout(new VerticalFlowLayout());

		// Both branches put run length and the maximum 3'-end energy in the second column. Only
		// the non-internal layout adds the 3'-end self-dimer and hairpin boxes, placing them above
		// the overall self-dimer and hairpin boxes.
		if (!isInternalFreeEngs) {
			primerPH4.add(itsRunLenChkBox);
			primerPH4.add(itsMax3EndDGChkBox);
			primerPH.add(itsSelfDimer3EndDgChkBox);
			primerPH.add(itsHairpin3EndDgChkBox);
		} else {
			primerPH4.add(itsRunLenChkBox);
			primerPH4.add(itsMax3EndDGChkBox);
		}
		primerPH.add(itsSelfDimerDgChkBox);
		primerPH.add(itsHairpinDgChkBox);
		JPanel primer_pnl = new JPanel();
		primer_pnl.setLayout(new BoxLayout(primer_pnl, BoxLayout.X_AXIS));
		primer_pnl.add(primerPanel);
		primer_pnl.add(primerPH4);
		primer_pnl.add(primerPH);
		primer_pnl.setBorder(BorderFactory.createEmptyBorder());

		return primer_pnl;
	}

	/**
	 * Builds the product tab as two columns side by side.
	 */
	protected JPanel productPanel() {

		JPanel productPanel = new JPanel();

		productPanel.setLayout(new VerticalFlowLayout());

		productPanel.add(itsStatusChkBox);
		productPanel.add(itsPairRatingChkBox);
		productPanel.add(itsProdLengthChkBox);
		productPanel.add(itsProductTmChkBox);

		JPanel productPH7 = new JPanel();
		// With isInternalFreeEngs false, the first column holds five boxes including
		// itsTaOptChkBox, and the second holds the 3'-end cross-dimer box, then the other
		// cross-dimer box. With the flag true, the first column holds four boxes, and the second
		// holds itsTaOptChkBox, then the cross-dimer box.
		if (!isInternalFreeEngs) {
			productPanel.add(itsTaOptChkBox);
			productPH7.add(itsCrossDimerDg3EndChkBox);
		} else {
			productPH7.add(itsTaOptChkBox);
		}
		productPH7.setLayout(new VerticalFlowLayout());
		productPH7.add(itsCrossDimerDgIntrChkBox);
		JPanel product_pnl = new JPanel();

		product_pnl.setLayout(new BoxLayout(product_pnl, BoxLayout.X_AXIS));
		product_pnl.add(productPanel);
		product_pnl.add(productPH7);
		product_pnl.setBorder(BorderFactory.createEmptyBorder());
		return product_pnl;
	}

	/**
	 * Creates each box selected or not from the matching PrimerPrintParameters getter. A single
	 * listener instance, built with this panel, is shared by every box that gets one.
	 */
	private void initializeComponents() {
		PrimerPairDimerCheckListener ppairDimerCheckListnr = new PrimerPairDimerCheckListener(this);

		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"),
				itsPPairPrintProps.isProdQuality());
		itsStatusChkBox.setMnemonic(KeyEvent.VK_Q);
		itsPrimerRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"),
				itsPPairPrintProps.isRating());
		itsPrimerRatingChkBox.setMnemonic(KeyEvent.VK_R);
		itsPrimerPosChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"),
				itsPPairPrintProps.isPosition());
		itsPrimerPosChkBox.setMnemonic(KeyEvent.VK_N);
		itsPrimerLenChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"),
				itsPPairPrintProps.isLength());
		itsPrimerLenChkBox.setMnemonic(KeyEvent.VK_L);
		itsPrimerTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"),
				itsPPairPrintProps.isTM());
		itsPrimerTmChkBox.setMnemonic(KeyEvent.VK_T);
		itsNoOfCpGChkBox = new JCheckBox(MenuBundle.getValue("CPG_COUNT_CHKBOX"),
				itsPPairPrintProps.isCGCount());
		itsNoOfCpGChkBox.setMnemonic(KeyEvent.VK_T);

		itsGCPercentChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"),
				itsPPairPrintProps.isGCPer());
		itsGCPercentChkBox.setMnemonic(KeyEvent.VK_G);

		itsMinGCClampChkBox = new JCheckBox(MenuBundle.getValue("GC_CLAMP_CHKBOX"),
				itsPPairPrintProps.isGCClamp());
		itsMinGCClampChkBox.setMnemonic(KeyEvent.VK_M);
		itsRunLenChkBox = new JCheckBox(MenuBundle.getValue("RUNREPEAT_CHKBOX"),
				itsPPairPrintProps.isRunLength());
		itsRunLenChkBox.setMnemonic(KeyEvent.VK_U);
		itsMax3EndDGChkBox = new JCheckBox(MenuBundle.getValue("3END_MAX_CHKBOX"),
				itsPPairPrintProps.is3EndMaxDg());
		itsMax3EndDGChkBox.setMnemonic(KeyEvent.VK_X);

		itsPairRatingChkBox = new JCheckBox(MenuBundle.getValue("PROD_RATING_CHKBOX"),
				itsPPairPrintProps.isProdRating());
		itsPairRatingChkBox.setMnemonic(KeyEvent.VK_T);
		itsProdLengthChkBox = new JCheckBox(MenuBundle.getValue("PROD_LEN_CHKBOX"),
				itsPPairPrintProps.isProdLength());
		itsProdLengthChkBox.setMnemonic(KeyEvent.VK_L);
		itsProductTmChkBox = new JCheckBox(MenuBundle.getValue("PRODUCTTM_CHKBOX"),
				itsPPairPrintProps.isProdTm());
		itsProductTmChkBox.setMnemonic(KeyEvent.VK_M);
		itsTaOptChkBox = new JCheckBox(MenuBundle.getValue("PRODUCT_TA_CHKBOX"),
				itsPPairPrintProps.isProdTaOpt());
		itsTaOptChkBox.setMnemonic(KeyEvent.VK_O);

		// In the internal layout, the hairpin and self-dimer boxes take different label keys, and
		// only the cross-dimer box gets the listener. The two 3'-end dimer boxes start unselected
		// whatever is stored, and the 3'-end hairpin box is not created.
		if (isInternalFreeEngs) {
			itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_DG_CHKBOX"),
					itsPPairPrintProps.isInternalHairpinDg());

			itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_DG_CHKBOX"),
					itsPPairPrintProps.isInternalSelfDimerDg());

			itsCrossDimerDgIntrChkBox = new JCheckBox(
					MenuBundle.getValue("PRIMER_CROSSDIMER_DG_CHKBOX"),
					itsPPairPrintProps.isInternalCrossDimerDg());
			itsCrossDimerDgIntrChkBox.addItemListener(ppairDimerCheckListnr);
			itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);

			itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);
			itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERDG_CHKBOX"), false);
			itsCrossDimerDg3EndChkBox = new JCheckBox(
					MenuBundle.getValue("PRIMERCROSSDIMESR_DG_CHKBOX"), false);

		} else {
			itsHairpinDgChkBox = new JCheckBox(MenuBundle.getValue("HAIRPIN_CHKBOX"),
					itsPPairPrintProps.isInternalHairpinDg());
			itsSelfDimerDgChkBox = new JCheckBox(MenuBundle.getValue("SELFDIMER_CHKBOX"),
					itsPPairPrintProps.isInternalSelfDimerDg());
			itsSelfDimerDgChkBox.addItemListener(ppairDimerCheckListnr);

			itsCrossDimerDgIntrChkBox = new JCheckBox(
					MenuBundle.getValue("INT_PRIMERCROSSDIMESR_DG_CHKBOX"),
					itsPPairPrintProps.isInternalCrossDimerDg());
			itsCrossDimerDgIntrChkBox.addItemListener(ppairDimerCheckListnr);
			itsHairpinDgChkBox.setMnemonic(KeyEvent.VK_I);
			itsSelfDimerDgChkBox.setMnemonic(KeyEvent.VK_F);
			itsCrossDimerDgIntrChkBox.setMnemonic(KeyEvent.VK_R);

			itsCrossDimerDg3EndChkBox = new JCheckBox(
					MenuBundle.getValue("PRIMERCROSSDIMESR_DG_CHKBOX"),
					itsPPairPrintProps.is3EndCrossDimerDg());
			itsCrossDimerDg3EndChkBox.addItemListener(ppairDimerCheckListnr);

			itsSelfDimer3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDDIMERDG_CHKBOX"),
					itsPPairPrintProps.is3EndSelfDimerDg());
			itsSelfDimer3EndDgChkBox.addItemListener(ppairDimerCheckListnr);

			itsHairpin3EndDgChkBox = new JCheckBox(MenuBundle.getValue("3ENDHPDG_CHKBOX"),
					itsPPairPrintProps.is3EndHairpinDg());
			itsCrossDimerDg3EndChkBox.setMnemonic(KeyEvent.VK_I);

			itsSelfDimer3EndDgChkBox.setMnemonic(KeyEvent.VK_3);
			itsHairpin3EndDgChkBox.setMnemonic(KeyEvent.VK_P);

		}

	}

	/**
	 * Copies each box state back into itsPPairPrintProps, so choices reach it only when this is
	 * called. In the internal layout the three 3'-end values keep what was stored. The CpG value
	 * is forced to false unless its box is shown.
	 */
	public void setValues() {
		itsPPairPrintProps.setIsProdQuality(itsStatusChkBox.isSelected());
		itsPPairPrintProps.setIsRating(itsPrimerRatingChkBox.isSelected());
		itsPPairPrintProps.setIsPosition(itsPrimerPosChkBox.isSelected());
		itsPPairPrintProps.setIsLength(itsPrimerLenChkBox.isSelected());
		itsPPairPrintProps.setIsTM(itsPrimerTmChkBox.isSelected());
		itsPPairPrintProps.setIsGCPer(itsGCPercentChkBox.isSelected());
		itsPPairPrintProps.setIsGCClamp(itsMinGCClampChkBox.isSelected());
		itsPPairPrintProps.setIs3EndMaxDg(itsMax3EndDGChkBox.isSelected());
		itsPPairPrintProps.setIsInternalHairpinDg(itsHairpinDgChkBox.isSelected());
		itsPPairPrintProps.setIsInternalSelfDimerDg(itsSelfDimerDgChkBox.isSelected());
		itsPPairPrintProps.setIsInternalCrossDimerDg(itsCrossDimerDgIntrChkBox.isSelected());
		itsPPairPrintProps.setIsRunLength(itsRunLenChkBox.isSelected());
		itsPPairPrintProps.setIsProdTm(itsProductTmChkBox.isSelected());
		itsPPairPrintProps.setIsProdTaOpt(itsTaOptChkBox.isSelected());
		itsPPairPrintProps.setIsProdRating(itsPairRatingChkBox.isSelected());
		itsPPairPrintProps.setIsProdLength(itsProdLengthChkBox.isSelected());
		if (!isInternalFreeEngs) {
			itsPPairPrintProps.setIs3EndHairpinDg(itsHairpin3EndDgChkBox.isSelected());
			itsPPairPrintProps.setIs3EndSelfDimerDg(itsSelfDimer3EndDgChkBox.isSelected());
			itsPPairPrintProps.setIs3EndCrossDimerDg(itsCrossDimerDg3EndChkBox.isSelected());
		}
		if (isCGCount) {
			itsPPairPrintProps.setIsCGCount(itsNoOfCpGChkBox.isSelected());
		} else {
			itsPPairPrintProps.setIsCGCount(false);
		}
	}

	/**
	 * Swing fires an item event when setSelected changes a box's state, so the shared dimer
	 * listener also runs for the dimer boxes changed here. The 3'-end boxes are set only in the
	 * non-internal layout, where they are shown.
	 */
	public void selectAllPrimers(boolean isSel) {
		itsPrimerRatingChkBox.setSelected(isSel);
		itsPrimerPosChkBox.setSelected(isSel);
		itsGCPercentChkBox.setSelected(isSel);
		itsHairpinDgChkBox.setSelected(isSel);
		itsMax3EndDGChkBox.setSelected(isSel);
		itsMinGCClampChkBox.setSelected(isSel);
		itsPrimerLenChkBox.setSelected(isSel);
		itsPrimerTmChkBox.setSelected(isSel);
		itsRunLenChkBox.setSelected(isSel);
		itsSelfDimerDgChkBox.setSelected(isSel);
		if (!isInternalFreeEngs) {
			itsSelfDimer3EndDgChkBox.setSelected(isSel);
			itsHairpin3EndDgChkBox.setSelected(isSel);

		}
		if (isCGCount) itsNoOfCpGChkBox.setSelected(isSel);
	}
	
	/**
	 * Sets every product-tab box; the 3'-end cross-dimer box is set only in the non-internal
	 * layout, matching what productPanel shows.
	 */
	public void selectAllProduct(boolean isSel) {
		itsStatusChkBox.setSelected(isSel);
		itsPairRatingChkBox.setSelected(isSel);
		itsProdLengthChkBox.setSelected(isSel);
		itsCrossDimerDgIntrChkBox.setSelected(isSel);
		itsProductTmChkBox.setSelected(isSel);
		itsTaOptChkBox.setSelected(isSel);
		if (!isInternalFreeEngs) {
			itsCrossDimerDg3EndChkBox.setSelected(isSel);
		}
	}

}
